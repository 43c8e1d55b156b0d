/* Stand-in for Qihoo360 RePlugin's event callbacks (com.qihoo360.replugin.RePluginEventCallbacks), not served. */
package com.qihoo360.replugin;

import android.content.Context;

import com.qihoo360.replugin.model.PluginInfo;

public class RePluginEventCallbacks {
	/** Why a plugin install failed (none is installed here). */
	public enum InstallResult {
	}

	public RePluginEventCallbacks(Context context) {
	}

	public void onInstallPluginFailed(String path, InstallResult code) {
	}

	public void onInstallPluginSucceed(PluginInfo info) {
	}

	public void onStartActivityCompleted(String plugin, String activity, boolean result) {
	}
}
