/*
 * Contract for a crash reporter: it is set up with a context, then given a scene tag number and a
 * user id.
 */
package cc.sylerel.framework.plugin;

import android.content.Context;

/** 崩溃上报插件，由AkSDK按配置AK_CRASH_PLUGIN创建 */
public abstract class ICrashPlugin {
	public abstract void initCreash(Context context);

	public abstract void setUserSceneTag(int tag);

	public abstract void setUserId(String id);
}
