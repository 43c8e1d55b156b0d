/*
 * When the game returns to the foreground, asks NativePayDialogController to check the payment it
 * last launched. Its flags are public static fields shared with other code.
 */
package cc.sylerel.framework.plugin;

import android.app.Activity;
import android.text.TextUtils;

import cc.sylerel.framework.dialog.NativePayDialogController;

/**
 * 支付插件：回到游戏时查询刚拉起的支付订单
 */
public class ImplPublicPayPlugin extends IPublicPlugin {

	public static int sPayNow = 0;//1:本次拉起的支付已查询过
	public static int sTipsPayNow = 0;//1:提示框点了"已完成支付"
	public static int sTipsNextPayNow = 0;//1:提示框点了"选择其他支付方式"

	public ImplPublicPayPlugin(Activity activity) {
	}

	@Override
	public void onResume() {
		//从收银台或支付应用回到游戏
		checkPayReturn();
	}

	/**
	 * 拉起的支付还没有查询过时，查询订单（微信和其他渠道只会有一个生效）
	 */
	public static void checkPayReturn() {
		// Runs only when sPayNow is 0 and a pay name is set. sPayNow is never changed here, so
		// other code must update it, or every resume repeats the check.
		if (sPayNow == 0 && !TextUtils.isEmpty(NativePayDialogController.sNowPayName)) {
			NativePayDialogController controller = NativePayDialogController.getInstance();
			controller.checkStateForWeiXin();
			controller.checkStateForOther();
		}
	}
}
