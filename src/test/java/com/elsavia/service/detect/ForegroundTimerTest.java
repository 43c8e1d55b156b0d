/*
 * Checks ForegroundTimer's two reports: a session report once an Activity resumes, and a usage
 * report of foreground time after the Activity pauses. The usage report waits one timer interval
 * on the main looper. The test therefore advances that looper by exactly one interval, then finds
 * the report delivered and the timer stopped.
 */
package com.elsavia.service.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ForegroundTimerTest {

    @Test
    public void reportsSessionAndForegroundTimeAfterResumeAndPause() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ForegroundTimer timer = new ForegroundTimer(app);
        // A copy-on-write list lets the listener append while the test reads it, with no locking.
        final List<String> reports = new CopyOnWriteArrayList<String>();
        timer.listener = new ReportListener() {
            @Override
            public void report(long totalDuration, long startTime, String usageLog) {
                reports.add(totalDuration + "|" + usageLog);
            }

            @Override
            public void report(long startTime, boolean hasDeviceId, boolean appStart) {
                reports.add("session " + appStart);
            }
        };
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create().start().resume();
        // This polls for at most 100 × 20 ms for the first report, without running the main
        // looper.
        for (int i = 0; i < 100 && reports.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals("[session true]", reports.toString());
        assertTrue(timer.timerHandler.running);
        Thread.sleep(5); // the timer reads the real clock
        activity.pause();
        // Pausing alone sends nothing, because the usage report is still pending on the main
        // looper.
        assertEquals(1, reports.size());

        // Advancing the main looper by one interval delivers the pending usage report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(timer.timerHandler.interval));
        assertEquals(2, reports.size());
        String[] usage = reports.get(1).split("\\|");
        // The usage report has the form "total|log". The total must be positive, and the log must
        // open with the Activity's class name followed by a colon.
        assertTrue(reports.get(1), Long.parseLong(usage[0]) > 0 && usage[1].startsWith(Activity.class.getName() + ":"));
        assertFalse(timer.timerHandler.running);
    }
}
