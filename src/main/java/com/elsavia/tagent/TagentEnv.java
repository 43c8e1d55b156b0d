/*
 * Caches one device id in a volatile static: refresh recomputes it from the OAID, falling back to
 * IMEI below API 29, and getDeviceId refreshes only while the cache is empty.
 */
package com.elsavia.tagent;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cc.sylerel.framework.util.DeviceUtil;
import cc.sylerel.framework.util.dkmHttp;

/**
 * 运行环境：设备标识与时间
 */
public final class TagentEnv {
    private static volatile String deviceId = "";

    /**
     * 设备标识：OAID，Android 10 以下没有 OAID 时用 IMEI
     */
    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            refresh(context);
        }
        return deviceId;
    }

    public static String currentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static void refresh(Context context) {
        String id = dkmHttp.OAID;
        if (TextUtils.isEmpty(id) && Build.VERSION.SDK_INT < 29) {
            id = DeviceUtil.getImei();
        }
        // A null result is stored as empty, so getDeviceId retries refresh on its next call.
        deviceId = id == null ? "" : id;
    }
}
