/*
 * Reads facts about the running app through the Application held by x, so x.setApp must have run
 * first. SupportAndroidVersion is true from API level 16 up.
 */
package cc.sylerel.framework.util;

import android.os.Build;

import cc.sylerel.framework.utils.x;

public class AppInfo {
	public static boolean SupportAndroidVersion() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static String getAppName() {
		return String.valueOf(x.app().getApplicationInfo().loadLabel(x.app().getPackageManager()));
	}

	public static String getAppPackage() {
		return x.app().getPackageName();
	}
}
