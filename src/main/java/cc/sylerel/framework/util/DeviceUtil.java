/*
 * Supplies a device id for server requests: the IMEI when it can be read, else the Android secure
 * id, else "". Both are read through the Application in x.
 */
package cc.sylerel.framework.util;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cc.sylerel.framework.utils.x;

public class DeviceUtil {
	/** 设备IMEI，读不到时（没有权限、不是手机）为"" */
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getImei() {
		try {
			TelephonyManager tm = (TelephonyManager) x.app().getSystemService(android.content.Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	/** 统计上报用的设备标识：IMEI，没有时用Android id */
	@SuppressLint("HardwareIds")
	public static String getImeiTongJi() {
		// getImei already turns a missing permission or a null id into "", so one empty check
		// covers every failure.
		String imei = getImei();
		if (!StringUtil.isEmpty(imei)) {
			return imei;
		}
		// Reached only when there is no IMEI; a null ANDROID_ID is also mapped to "".
		String androidId = Settings.Secure.getString(x.app().getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId == null ? "" : androidId;
	}
}
