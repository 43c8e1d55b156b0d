/*
 * Static header map shared by uploads: init stores the application context and device fields,
 * setters add app, key, channel, version and user entries, and refresh updates device id and
 * timestamp. init must run before refresh, which needs the stored context.
 */
package com.elsavia.tagent;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

/**
 * 上传报文的公共头
 */
public final class TagentSettings {
    static final HashMap<String, String> header = new HashMap<String, String>();
    private static Context context;

    public static void init(Context ctx) {
        // Keeps the application context, not the caller's, so the static field does not hold an
        // Activity.
        context = ctx.getApplicationContext();
        header.put("os", "android");
        header.put("model", Build.MODEL);
        header.put("osv", Build.VERSION.RELEASE);
    }

    public static void setAppId(String appId) {
        header.put("app_id", appId);
    }

    public static void setAppKey(String appKey) {
        header.put("app_key", appKey);
    }

    public static void setChannel(String channel) {
        header.put("channel", channel);
    }

    public static void setVersion(String version) {
        header.put("ver", version);
    }

    public static void setUserId(String userId) {
        header.put("uid", userId);
    }

    /**
     * 上传前刷新设备标识和时间
     */
    public static void refresh() {
        header.put("did", TagentEnv.getDeviceId(context));
        header.put("ts", TagentEnv.currentTime());
    }
}
