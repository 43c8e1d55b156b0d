/*
 * isAppInstalled asks PackageManager for the package's info and is false only when the name is not
 * found; other exceptions propagate.
 */
package cc.sylerel.framework.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ComUtil {
	public static boolean isAppInstalled(Context context, String pkg) {
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
