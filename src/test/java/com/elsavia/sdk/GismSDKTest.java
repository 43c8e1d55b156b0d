/*
 * Drives GismSDK the way a game would: init, launch, an upgrade event, a second Activity opened
 * over the game, then exit. It reads back what reached /gism/upload on the DkmServer. sent
 * decrypts every upload made after a given count through CacheEventTaskTest.batches and splits it
 * into event lines, and await polls sent until each wanted fragment appears. The first new
 * upload's head is checked for app id, channel and device id, and the exit must yield exactly one
 * foreground record.
 */
package com.elsavia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.elsavia.tagent.CacheEventTaskTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cc.sylerel.framework.util.dkmHttp;
import stub.dkmserver.DkmServer;

@RunWith(RobolectricTestRunner.class)
public class GismSDKTest {

    /** The events uploaded since the first `before` uploads, a line each. */
    private static List<String> sent(int before) throws Exception {
        List<byte[]> uploads = DkmServer.get().uploads("/gism/upload");
        List<String> lines = new ArrayList<String>();
        // Uploads below the count taken at the test's start come from earlier tests and are
        // skipped.
        for (byte[] upload : uploads.subList(before, uploads.size())) {
            for (String batch : CacheEventTaskTest.batches("1001", upload)) {
                for (String line : batch.split("\n")) {
                    // Each line gets a leading backtick, so its first field matches a pattern such
                    // as "`ev_ac=foreground`" the same way later fields do.
                    lines.add("`" + line);
                }
            }
        }
        return lines;
    }

    /** Waits until every one of the events is among the uploaded lines. */
    private static List<String> await(int before, String... events) throws Exception {
        List<String> lines = sent(before);
        // This polls at most 100 times at 50 ms. The lines are returned even if some events never
        // arrived, which leaves the caller's assertion to report them.
        for (int i = 0; i < 100 && !containsAll(lines.toString(), events); i++) {
            Thread.sleep(50);
            lines = sent(before);
        }
        return lines;
    }

    private static boolean containsAll(String lines, String... events) {
        for (String event : events) {
            if (!lines.contains(event)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void initSetsTheAgentUpAndTheGamesTimeInFrontIsReportedOnceAtExit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server's upload count before this test is the starting index for sent and await.
        int before = DkmServer.start().uploads("/gism/upload").size();
        // The OAID set here comes back as the head's did field, as checked below.
        dkmHttp.OAID = "oaid-7";
        // init runs in the game Activity's onCreate (ucPlugin, through AkSDK.init), then the launch
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).create();
        GismSDK.init(GismConfig.newBuilder(app).appID("1001").appName("security").appChannel("_default_").build());
        GismSDK.onLaunchApp();
        game.start().resume();
        GismSDK.onEvent(GismEventBuilder.onUpgradeEvent().level(7).build());
        shadowOf(Looper.getMainLooper()).idle();
        String events = await(before, "ev_ac=launch`", "ev_ac=upgrade`").toString();
        assertTrue(events, events.contains("ev_ac=upgrade`") && events.contains("`level=7`") && events.contains("ev_ac=launch`"));
        // The first upload after the count carries a JSON head next to its encrypted data.
        JSONObject head = new JSONObject(new String(DkmServer.get().uploads("/gism/upload").get(before), "UTF-8")).getJSONObject("head");
        assertEquals("1001|_default_|oaid-7", head.getString("app_id") + "|" + head.getString("channel") + "|" + head.getString("did"));

        // the permission ask opens over the game and closes; at exit one record holds the three stretches since the start
        Thread.sleep(2);
        // The 2 ms sleeps around each transition keep every stretch of time in the record above
        // zero.
        game.pause();
        ActivityController<Activity> ask = Robolectric.buildActivity(Activity.class).setup();
        Thread.sleep(2);
        ask.pause().stop().destroy();
        game.resume();
        Thread.sleep(2);
        GismSDK.onExitApp();
        List<String> foreground = new ArrayList<String>();
        for (String line : await(before, "ev_ac=foreground`")) {
            if (line.contains("`ev_ac=foreground`")) {
                foreground.add(line);
            }
        }
        assertEquals(1, foreground.size());
        String record = foreground.get(0);
        // The single record must carry a nonzero st field and split into exactly four pieces at
        // '|'.
        assertTrue(record, record.contains("`st=") && !record.contains("`st=0`") && record.split("\\|").length == 4);
    }
}
