package com.obbenex.sdk.aidl;

import cc.sylerel.IPublic;
import cc.sylerel.framework.util.AKLogUtil;

/** The login notice, shown by the RePlugin plugin "AkSDK_Notice" through AidlManager. */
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
