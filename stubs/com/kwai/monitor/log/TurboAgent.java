// Stand-in for Kuaishou's ad SDK (com.kwai.monitor.log.TurboAgent), an outside ad service not served
// here. It keeps every call it is told in `calls`; the activation report carries the OAID the app gives.
package com.kwai.monitor.log;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TurboAgent {

    /** What the SDK was told, in order, e.g. "init(appId,appName,channel)", "onAppActive(oaid)". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private static TurboConfig config;

    public static void init(TurboConfig turboConfig) {
        config = turboConfig;
        calls.add("init(" + turboConfig.appId + "," + turboConfig.appName + "," + turboConfig.appChannel + ")");
    }

    public static void onAppActive() {
        calls.add("onAppActive(" + (config == null || config.oaidProxy == null ? null : config.oaidProxy.getOAID()) + ")");
    }

    public static void onRegister() {
        calls.add("onRegister()");
    }

    public static void onPay(double amount) {
        calls.add("onPay(" + amount + ")");
    }

    public static void onPageResume(Activity activity) {
        calls.add("onPageResume(" + (activity == null ? null : activity.getClass().getSimpleName()) + ")");
    }

    public static void onPagePause(Activity activity) {
        calls.add("onPagePause(" + (activity == null ? null : activity.getClass().getSimpleName()) + ")");
    }
}
