package com.obbenex.sdk.util;

import android.app.Activity;

import cc.sylerel.framework.plugin.AKStatistics;

/**
 * 第三方统计
 */
public class sdkStatistics {
	/**
	 * The forwarding methods below never read isActive or _act; they pass their arguments to the
	 * AKStatistics singleton with no null or empty checks.
	 */
	private static boolean isActive = true;// user is active
	private Activity _act;

	/**
	 * 初始化接口,act为Activity ,channelId为渠道号，当前为空实现
	 */
	public static void initWithKeyAndChannelId(Activity act, String channelId) {

	}

	/**
	 * 用户注册
	 * @hide
	 * @param accountId 用户账号ID
	 * @param visitors
	 */
	public static void setRegisterWithAccountID(String accountId, String visitors) {
		AKStatistics.getInstance().setRegisterWithAccountID( accountId,  visitors);

	}

	/**
	 * 提供登录接口
	 * @hide
	 * @param accountId 用户账号ID
	 */
	public static void setLoginSuccessBusiness(String accountId) {
		AKStatistics.getInstance().setLoginSuccessBusiness(accountId);

	}

	/**
	 * 支付开始
	 * @hide
	 * @param transactionId  订单ID
	 * @param paymentType    支付方式
	 * @param currencyType   支付货币种类
	 * @param currencyAmount 支付金额
	 */
	public static void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount) {

		// Reports the start of a payment, and setPayment reports its success; the float amount is
		// passed on as given.
		AKStatistics.getInstance().setPaymentStart(transactionId,paymentType,currencyType,currencyAmount);

	}

	/**
	 * 支付成功接口
	 * @hide
	 * @param transactionId  订单ID
	 * @param paymentType    支付方式
	 * @param currencyType   支付货币种类
	 * @param currencyAmount 支付金额
	 */
	public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
		AKStatistics.getInstance().setPayment( transactionId,  paymentType,  currencyType,  currencyAmount);

	}

	/**
	 *提供 事件接口
	 * @hide
	 * @param eventName
	 */
	public static void setEvent(String eventName) {
		AKStatistics.getInstance().setEvent(eventName);
	}

	/*提供退出接口
	 * @hide
	 * */
	public static void exitSdk() {
		AKStatistics.getInstance().exitSdk();
	}
}
