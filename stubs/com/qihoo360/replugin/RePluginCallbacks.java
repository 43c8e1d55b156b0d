/* Stand-in for Qihoo360 RePlugin's host callbacks (com.qihoo360.replugin.RePluginCallbacks), not served. */
package com.qihoo360.replugin;

import android.content.Context;
import android.content.Intent;

public class RePluginCallbacks {
	public RePluginCallbacks(Context context) {
	}

	/** A plugin Activity was asked for but its plugin is not installed: not handled. */
	public boolean onPluginNotExistsForActivity(Context context, String plugin, Intent intent, int process) {
		return false;
	}
}
