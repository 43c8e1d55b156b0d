/*
 * Static facade over one TagentManager and one ForegroundTimer. init must run first: it builds
 * both, configures the agent from GismConfig and platform settings, and wires the timer's two
 * report callbacks to record foreground and session events. Before init, onLaunchApp and onEvent
 * record nothing and onExitApp does nothing; a second init is ignored.
 */
package com.elsavia.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.elsavia.sdk.callback.onOaidGetCallback;
import com.elsavia.service.detect.ForegroundTimer;
import com.elsavia.service.detect.ReportListener;
import com.elsavia.service.detect.StartSessionTask;
import com.elsavia.tagent.TagentConfig;
import com.elsavia.tagent.TagentDebug;
import com.elsavia.tagent.TagentHost;
import com.elsavia.tagent.TagentManager;

import java.io.File;
import java.util.HashMap;

import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.dkmHttp;

/**
 * Gism 统计入口：启动统计代理和前台计时，把启动、业务事件和前台时长记为事件上传
 */
public final class GismSDK {
    /**
     * Set once in init and used as the not-initialised check by the other entry points.
     */
    private static TagentManager agent;
    private static ForegroundTimer timer;

    public static void debug() {
        TagentDebug.DEBUG = true;
    }

    public static synchronized void init(GismConfig config) {
        if (agent != null) {
            return;
        }
        Application app = config.application;
        agent = new TagentManager(app, new TagentHost(config.appId));
        TagentConfig tc = new TagentConfig();
        // Events are buffered in a "gism" subfolder of the app files dir.
        tc.fileDir = new File(app.getFilesDir(), "gism").getPath();
        tc.uploadUrl = PlatformConfig.getInstance().getData("AK_GISM_UPLOAD_URL", "");
        tc.appId = config.appId;
        tc.appKey = config.appName;
        tc.channel = config.appChannel;
        try {
            // A failed lookup leaves tc.version null instead of failing init.
            tc.version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        // Per the TagentConfig fields: write to file after 20 distinct cached events or after a
        // 30-second delay.
        tc.cacheLimit = 20;
        tc.flushIntervalSeconds = 30;
        agent.configure(app, tc);
        timer = new ForegroundTimer(app);
        timer.activityCount = 1;//init 在游戏 Activity 的 onCreate 中调用，它已打开
        timer.listener = new ReportListener() {
            @Override
            public void report(long totalDuration, long startTime, String usageLog) {
                // Total duration, session start and page log become dur, st and pages on a
                // "foreground" event.
                HashMap<String, String> values = values("app", "foreground");
                values.put("dur", String.valueOf(totalDuration));
                values.put("st", String.valueOf(startTime));
                values.put("pages", usageLog);
                agent.recordEvent("foreground", values);
            }

            @Override
            public void report(long startTime, boolean hasDeviceId, boolean appStart) {
                // Flags are sent as "1" or "0".
                HashMap<String, String> values = values("app", "session");
                values.put("st", String.valueOf(startTime));
                values.put("did_ok", hasDeviceId ? "1" : "0");
                values.put("app_start", appStart ? "1" : "0");
                agent.recordEvent("session", values);
            }
        };
    }

    private static HashMap<String, String> values(String category, String action) {
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("ev_ct", category);
        values.put("ev_ac", action);
        return values;
    }

    /**
     * 应用启动：记启动事件，并在权限询问之后开始会话（不再检查权限）
     */
    public static void onLaunchApp() {
        if (agent == null) {
            return;
        }
        agent.recordEvent("launch", values("app", "launch"));
        // Posted to the main looper rather than run inline, so it runs after the current
        // main-thread work whatever thread calls this.
        new Handler(Looper.getMainLooper()).post(new StartSessionTask(timer));
    }

    public static void onEvent(GismEventBuilder event) {
        if (agent != null) {
            // Copied so later builder changes do not alter the recorded event.
            agent.recordEvent(event.name, new HashMap<String, String>(event.values));
        }
    }

    public static void onExitApp() {
        if (timer != null) {
            timer.closeRecord(timer.currentActivityId, false);
            timer.stopTracking();
        }
    }

    /**
     * 设备的 OAID（应用启动时由 MSA 取得），没有时为空串
     */
    public static void getOaid(onOaidGetCallback callback) {
        // Calls back synchronously on the caller's thread with whatever dkmHttp.OAID holds now.
        callback.onOaidGet(dkmHttp.OAID);
    }
}
