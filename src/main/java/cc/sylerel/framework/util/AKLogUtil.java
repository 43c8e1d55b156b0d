/*
 * Thin wrappers over android.util.Log that use the tag "AkSDK" unless one is given. String.valueOf
 * turns a null message into the text "null".
 */
package cc.sylerel.framework.util;

import android.util.Log;

public class AKLogUtil {
	private static final String TAG = "AkSDK";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
