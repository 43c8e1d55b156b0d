/*
 * Holds process-wide SDK state in static fields: whether initialization succeeded, the last
 * login's real-name check flag, and the callbacks registered for login, payment and account
 * change. initConfig resets both flags to false but keeps any callbacks already set.
 * getLoginCallback returns the stored raw callback typed for login results, with no check of its
 * actual type.
 */
package com.obbenex.sdk;

import com.obbenex.sdk.listener.DkmCallBack;
import com.obbenex.sdk.result.DkmLoginResult;

/** SDK状态：是否已初始化、给游戏的回调、上次登录的实名校验标志 */
public class DKMConfigManager {
	public static boolean idno_check = false;
	private static boolean sdkInit = false;
	private static DkmCallBack loginCallback;
	private static DkmCallBack payCallback;
	private static DkmCallBack changeAccountCallback;

	public static void initConfig() {
		sdkInit = false;
		idno_check = false;
	}

	public static void setSDKInitSuccess(boolean success) {
		sdkInit = success;
	}

	public static boolean isSDKInit() {
		return sdkInit;
	}

	public static void setLoginCallback(DkmCallBack callback) {
		loginCallback = callback;
	}

	@SuppressWarnings("unchecked")
	public static DkmCallBack<DkmLoginResult> getLoginCallback() {
		return loginCallback;
	}

	public static void setPayCallback(DkmCallBack callback) {
		payCallback = callback;
	}

	public static void setChangeAccountCallback(DkmCallBack callback) {
		changeAccountCallback = callback;
	}

	public static DkmCallBack getChangeAccountCallback() {
		return changeAccountCallback;
	}
}
