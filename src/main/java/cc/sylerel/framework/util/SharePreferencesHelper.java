/*
 * Wraps SharedPreferences string reads and writes, taking file, mode and key on each call, behind
 * one shared instance. Writes use apply, so they go to disk in the background while a later read
 * in the same process already sees the new value.
 */
package cc.sylerel.framework.util;

import android.content.Context;

public class SharePreferencesHelper {
	private static final SharePreferencesHelper INSTANCE = new SharePreferencesHelper();

	public static SharePreferencesHelper getInstance() {
		return INSTANCE;
	}

	public String getCommonPreferences(Context context, int mode, String file, String key, String def) {
		return context.getSharedPreferences(file, mode).getString(key, def);
	}

	public void setCommonPreferences(Context context, int mode, String file, String key, String value) {
		context.getSharedPreferences(file, mode).edit().putString(key, value).apply();
	}
}
