/*
 * Forwards a notice JSON string to the IPublic binder of the AkSDK_Notice plugin, looked up from
 * AidlManager on each call. If the plugin is absent, or the call throws, it only logs, so a notice
 * never breaks the caller.
 */
package com.obbenex.sdk.aidl;

import cc.sylerel.IPublic;
import cc.sylerel.framework.util.AKLogUtil;

/** 登录公告，由RePlugin插件AkSDK_Notice经AidlManager显示 */
public class NoticePlugin {
	private static final NoticePlugin INSTANCE = new NoticePlugin();
	private static final String PLUGIN = "AkSDK_Notice";

	public static NoticePlugin getInstance() {
		return INSTANCE;
	}

	public void showNotice(String json) {
		IPublic plugin = AidlManager.getInstance().getIPublicInstance(PLUGIN);
		try {
			if (plugin == null) {
				AKLogUtil.d(PLUGIN + " not installed, notice not shown: " + json);
			} else {
				plugin.showNotice(json);
			}
		} catch (Exception e) {
			AKLogUtil.e(PLUGIN + ".showNotice: " + e);
		}
	}
}
