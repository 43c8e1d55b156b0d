/*
 * Stand-in for Qihoo360 RePlugin's host API (com.qihoo360.replugin.RePlugin, replugin-host-lib 2.3.x),
 * which is not served. It keeps the global binders the host registers and hands them out; no plugin
 * APK is installed here, so plugin look-ups find none and plugin versions are -1 (not installed).
 */
package com.qihoo360.replugin;

import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RePlugin {
	private static final Map<String, IBinder> sGlobalBinders = new ConcurrentHashMap<>();

	public static boolean registerGlobalBinder(String name, IBinder binder) {
		sGlobalBinders.put(name, binder);
		return true;
	}

	public static IBinder getGlobalBinder(String name) {
		return sGlobalBinders.get(name);
	}

	/** A binder a plugin exposes: none, no plugin is installed. */
	public static IBinder fetchBinder(String pluginName, String module) {
		return null;
	}

	public static ClassLoader fetchClassLoader(String pluginName) {
		return null;
	}

	public static int getPluginVersion(String pluginName) {
		return -1;
	}
}
