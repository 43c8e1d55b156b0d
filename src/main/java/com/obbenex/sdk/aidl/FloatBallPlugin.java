/*
 * Shows or closes the floating ball through the AkSDK_FloatBall plugin interface, looked up from
 * AidlManager on each call. One shared instance is used. If the plugin is missing, showing only
 * logs a message and closing does nothing. Any exception from a plugin call is logged, not thrown.
 */
package com.obbenex.sdk.aidl;

import cc.sylerel.IPublic;
import cc.sylerel.framework.util.AKLogUtil;

/** 悬浮球，由RePlugin插件AkSDK_FloatBall经AidlManager显示 */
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
