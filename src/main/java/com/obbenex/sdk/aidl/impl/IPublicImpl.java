/*
 * Host binder that plugins call back into: showFloatBall and closeFloat go to the FloatBallPlugin
 * singleton, showNotice goes to the NoticePlugin singleton, and initStyle only logs the style it
 * receives.
 */
package com.obbenex.sdk.aidl.impl;

import cc.sylerel.IPublic;
import cc.sylerel.framework.util.AKLogUtil;

import com.obbenex.sdk.aidl.FloatBallPlugin;
import com.obbenex.sdk.aidl.NoticePlugin;

/** 宿主的binder，以"AkSDK_Global_Binder_PublicImpl"注册到RePlugin，插件经它调用宿主 */
public class IPublicImpl extends IPublic.Stub {
	@Override
	public void initStyle(String style) {
		AKLogUtil.d("IPublicImpl.initStyle: " + style);
	}

	@Override
	public void showFloatBall() {
		FloatBallPlugin.getInstance().showFloatBall();
	}

	@Override
	public void closeFloat() {
		FloatBallPlugin.getInstance().closeFloat();
	}

	@Override
	public void showNotice(String json) {
		NoticePlugin.getInstance().showNotice(json);
	}
}
