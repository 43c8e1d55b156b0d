/*
 * Stand-in for Qihoo360 RePlugin's host API (com.qihoo360.replugin.RePlugin, replugin-host-lib 2.3.x),
 * which is not served. The global binders the host registers are taken and not kept (nothing asks for
 * them here). Two plugins count as installed,
 * the stand-ins of AkSDK_Notice and AkSDK_FloatBall (stub.replugin): their binder
 * "AkSDK_Binder_PublicImpl" and class loader (which holds their HostConfig) are handed out, version 1.
 * Every other plugin is absent: no binder, no class loader, version -1.
 */
package com.qihoo360.replugin;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import cc.sylerel.publicclass.config.HostConfig;
import stub.replugin.FloatBallPluginImpl;
import stub.replugin.NoticePluginImpl;

public class RePlugin {
	private static final Map<String, IBinder> sInstalled = new HashMap<>();

	static {
		sInstalled.put("AkSDK_Notice", new NoticePluginImpl());
		sInstalled.put("AkSDK_FloatBall", new FloatBallPluginImpl());
	}

	public static boolean registerGlobalBinder(String name, IBinder binder) {
		return true;
	}

	/** The binder an installed plugin exposes under this name. */
	public static IBinder fetchBinder(String pluginName, String module) {
		return "AkSDK_Binder_PublicImpl".equals(module) ? sInstalled.get(pluginName) : null;
	}

	public static ClassLoader fetchClassLoader(String pluginName) {
		return sInstalled.containsKey(pluginName) ? HostConfig.class.getClassLoader() : null;
	}

	public static int getPluginVersion(String pluginName) {
		return sInstalled.containsKey(pluginName) ? 1 : -1;
	}
}
