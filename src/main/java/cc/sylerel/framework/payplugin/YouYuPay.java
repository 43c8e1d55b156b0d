/*
 * Opens the given URL with an ACTION_VIEW intent from the application context as soon as the
 * object is constructed.
 */
package cc.sylerel.framework.payplugin;

import android.content.Intent;
import android.net.Uri;

import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.utils.x;

/**
 * 游娱支付：把收银台地址交给游娱（或浏览器）打开，支付结果回到游戏后由checkOrderId查询
 */
public class YouYuPay {

	public YouYuPay(String url) {
		AKLogUtil.d("YouYuPay: " + url);
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// NEW_TASK is needed because the start comes from an application context, not from an
			// activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			x.app().startActivity(intent);
		} catch (Exception e) {
			// If no app can open the URL, the failure ends here with a toast and the constructor
			// still returns normally.
			e.printStackTrace();
			ToastUtil.showToast(x.app(), "打开游娱支付失败");
		}
	}
}
