package cc.sylerel.framework.plugin;

import android.content.Context;

/** Crash reporting plugin, created by AkSDK from the setting AK_CRASH_PLUGIN. */
public abstract class ICrashPlugin {
	public abstract void initCreash(Context context);

	public abstract void setUserSceneTag(int tag);

	public abstract void setUserId(String id);
}
