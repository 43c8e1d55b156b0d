package com.obbenex.sdk.aidl;

import cc.sylerel.IPublic;
import cc.sylerel.framework.util.AKLogUtil;

/** The float ball, shown by the RePlugin plugin "AkSDK_FloatBall" through AidlManager. */
public class FloatBallPlugin {
	private static final FloatBallPlugin INSTANCE = new FloatBallPlugin();
	private static final String PLUGIN = "AkSDK_FloatBall";

	public static FloatBallPlugin getInstance() {
		return INSTANCE;
	}

	public void showFloatBall() {
		IPublic plugin = AidlManager.getInstance().getIPublicInstance(PLUGIN);
		try {
			if (plugin == null) {
				AKLogUtil.d(PLUGIN + " not installed: no float ball");
			} else {
				plugin.showFloatBall();
			}
		} catch (Exception e) {
			AKLogUtil.e(PLUGIN + ".showFloatBall: " + e);
		}
	}

	public void closeFloat() {
		IPublic plugin = AidlManager.getInstance().getIPublicInstance(PLUGIN);
		try {
			if (plugin != null) {
				plugin.closeFloat();
			}
		} catch (Exception e) {
			AKLogUtil.e(PLUGIN + ".closeFloat: " + e);
		}
	}
}
