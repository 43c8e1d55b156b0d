/*
 * Measures how long the app's activities stay in the foreground and passes the totals to a
 * ReportListener. Lifecycle callbacks drive it. The first created activity starts a session. Each
 * resume opens a record keyed by the activity's hashCode and starts the main-thread TimerHandler.
 * Each pause or timer tick closes a record and adds the elapsed slice to totalDuration and
 * usageLog. Destroying the last activity reports and resets everything. Session start also makes
 * one phone state request through PhoneStateHelper, and its answer is forwarded to the listener.
 */
package com.elsavia.service.detect;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.SparseArray;

import com.elsavia.tool.LogUtil;

/**
 * 前台定时器
 */
public final class ForegroundTimer implements Application.ActivityLifecycleCallbacks, PhoneStateHelper.Callback, TimerHandler.Callback {

    public ReportListener listener;
    public TimerHandler timerHandler;

    private Context appContext;
    private PhoneStateHelper sender;

    /**
     * 总前台时长和页面使用记录
     */
    private long totalDuration;
    /**
     * Holds one entry per closed slice in the form name:slice-ms:record-start|, and is replaced
     * with an empty buffer after each report.
     */
    private StringBuffer usageLog;
    /**
     * Counts created minus destroyed activities; the change from 0 to 1 starts a session and the
     * change from 1 to 0 ends it.
     */
    public int activityCount = 0;
    /**
     * Set once by initSession and kept until reset, so a deferred initSession sends the same start
     * time as the first attempt.
     */
    private long startTime = 0L;

    /**
     * 页面计时上下文
     */
    private SparseArray<ActivityRecord> activityRecords = new SparseArray<>();
    public volatile int currentActivityId = 0;
    /**
     * Set once the phone state request has been sent, so each session sends it at most once.
     */
    private volatile boolean reported = false;

    /**
     * 构造器
     */
    public ForegroundTimer(Application application) {
        appContext = application.getApplicationContext();
        sender = new PhoneStateHelper(appContext);
        // 计时器
        timerHandler = new TimerHandler(Looper.getMainLooper(), this);
        application.registerActivityLifecycleCallbacks(this);
        // reset also runs at the end of stopTracking, so each new session starts with no records
        // and a zero startTime.
        reset();
    }

    /**
     * 重置
     */
    private void reset() {
        currentActivityId = 0;
        activityRecords.clear();
        resetUsage();
        reported = false;
        startTime = 0L;
    }

    /**
     * 重置使用时长
     */
    private void resetUsage() {
        totalDuration = 0L;
        usageLog = new StringBuffer();
    }

    /**
     * 上报
     */
    private void reportUsage() {
        if (null != listener && totalDuration > 0L) {
            listener.report(totalDuration, startTime, usageLog.toString());
        }
        resetUsage();
    }

    /**
     * 关闭记录
     */
    public final boolean closeRecord(int activityId, boolean restartWhenClose) {
        // A record is closed only when time has passed since its endTime, and the slice counted is
        // now minus endTime. When the record is restarted, its replacement has endTime now, so the
        // next close counts only the time after this one. Example: resumed at 1000, a tick at
        // 61000 adds 60000, and a pause at 75000 adds 14000. Returns false when there is no record
        // or no millisecond has passed.
        long now = System.currentTimeMillis();
        ActivityRecord record = activityRecords.get(activityId);
        boolean closed = false;
        if (null != record && record.endTime < now) {
            // 移除
            activityRecords.remove(activityId);
            // 继续计时，计数加1
            if (restartWhenClose) {
                // The replacement keeps the first resume time and raises count, so the log entry
                // still shows when the page was first resumed.
                activityRecords.append(activityId, new ActivityRecord(record.name, record.count + 1, record.startTime, now));
            }
            long usage = now - record.endTime;
            totalDuration += usage;
            usageLog.append(record.name).append(":").append(usage).append(":").append(record.startTime).append("|");
            closed = true;
        }
        return closed;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activityCount == 0) {
            // Requires the permission here; without it reported stays false, so a later
            // initSession(false) can still send the request.
            initSession(true);
        }
        activityCount++;
        LogUtil.log("onActivityCreated: " + activityCount);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        long now = System.currentTimeMillis();
        // 这里是当前活跃的页面
        currentActivityId = activity.hashCode();
        // Start and end are both now, so the first close counts from the moment of resume.
        activityRecords.append(currentActivityId, new ActivityRecord(activity.getClass().getName(), 0, now, now));
        // 开始计时
        if (!timerHandler.running) {
            // The timer is started only when it is not already running, so later resumes leave the
            // current tick schedule in place.
            LogUtil.log("TimerHandler", "start");
            timerHandler.running = true;
            timerHandler.sendEmptyMessageDelayed(1, timerHandler.interval);
        }
        LogUtil.log("onActivityResumed: " + activityRecords.size());
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Closes without restarting, so a later tick on this id finds no record and stops the
        // timer.
        closeRecord(activity.hashCode(), false);
        LogUtil.log("onActivityPaused: " + activityRecords.size());
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activityCount--;
        if (activityCount == 0) {
            // With the last activity gone, the remaining totals are reported before reset clears
            // them.
            stopTracking();
        }
        LogUtil.log("onActivityDestroyed: " + activityCount);
    }

    @Override
    public final void forwardReport(long startTime, boolean hasDeviceId, boolean appStart) {
        if (null != listener) {
            listener.report(startTime, hasDeviceId, appStart);
        }
    }

    /**
     * 计时间到上报
     */
    @Override
    public final void onTimerTick() {
        // A tick counts the slice since the last tick or resume. If the current activity is
        // already paused, closeRecord returns false and the timer stops, but reportUsage still
        // sends the totals that the pause added.
        boolean closed = closeRecord(currentActivityId, true);
        if (!closed) {
            timerHandler.stop();
        }
        reportUsage();
    }

    /**
     * 停止计时
     */
    public final void stopTracking() {
        timerHandler.stop();
        reportUsage();
        reset();
    }

    /**
     * 初始化会话
     */
    final void initSession(boolean validatePermission) {
        if (!reported) {
            if (0L == startTime) {
                startTime = System.currentTimeMillis();
            }
            // 启动初始化时，检查是否有权限
            if (!validatePermission || hasPhoneStatePermission()) {
                reported = true;
                sender.requestState(startTime, this);
            }
        }
    }

    /**
     * 检查权限
     */
    private boolean hasPhoneStatePermission() {
        // Below API 23 permissions are granted at install time, so no runtime check is made.
        return Build.VERSION.SDK_INT < 23 || appContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 页面记录
     */
    final class ActivityRecord {
        /**
         * name is the activity class name, count is the number of tick restarts, startTime is the
         * first resume, and endTime is the last point already counted.
         */
        String name;
        int count;
        long startTime;
        long endTime;

        public ActivityRecord(String name, int count, long startTime, long endTime) {
            this.name = name;
            this.count = count;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }
}
