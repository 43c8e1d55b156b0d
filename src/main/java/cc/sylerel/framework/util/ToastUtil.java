/*
 * Shows a short toast from any thread by posting it to the main looper. A null context or an empty
 * message shows nothing.
 */
package cc.sylerel.framework.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
	/** 调用方多是网络回调，所以toast投递到UI线程 */
	public static void showToast(final Context context, final String msg) {
		if (context == null || StringUtil.isEmpty(msg)) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
