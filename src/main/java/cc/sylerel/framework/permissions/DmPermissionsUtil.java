/*
 * Keeps one activity in a static field; each setActivity call replaces it.
 */
package cc.sylerel.framework.permissions;

import android.app.Activity;

/** 当前申请权限的 Activity. */
public class DmPermissionsUtil {
	private static Activity sActivity;

	public static void setActivity(Activity activity) {
		sActivity = activity;
	}
}
