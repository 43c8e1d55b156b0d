// Stand-in for ByteDance AppLog (com.bytedance.applog, the Toutiao/Ocean Engine ad attribution SDK),
// which is an outside ad service not served here. It keeps every call it is told in `calls`.
package com.bytedance.applog;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AppLog {

    /** What the SDK was told, in order, e.g. "init(123,_default_)", "onEventRegister(官方sdk,true)". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    static void record(String name, Object... args) {
        String list = Arrays.toString(args);
        calls.add(name + "(" + list.substring(1, list.length() - 1).replace(", ", ",") + ")");
    }

    public static void setEnableLog(boolean enable) {
    }

    /**
     * Only records the config's aid and channel; unlike the real init, nothing is started or
     * reported.
     */
    public static void init(Context context, InitConfig config) {
        record("init", config.aid, config.channel);
    }
}
