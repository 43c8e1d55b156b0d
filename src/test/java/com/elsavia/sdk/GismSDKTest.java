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

    @Test
    public void eventsReachTheServerAsUploads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int before = DkmServer.start().uploads("/gism/upload").size();
        dkmHttp.OAID = "oaid-7";
        final String[] oaid = {null};
        GismSDK.getOaid(id -> oaid[0] = id);
        assertEquals("oaid-7", oaid[0]);

        // init runs in the game Activity's onCreate (ucPlugin, through AkSDK.init)
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).create();
        GismSDK.init(GismConfig.newBuilder(app).appID("1001").appName("security").appChannel("_default_").build());
        game.start().resume();
        GismSDK.onEvent(GismEventBuilder.onUpgradeEvent().level(7).build());
        List<byte[]> uploads = DkmServer.get().uploads("/gism/upload");
        for (int i = 0; i < 100 && uploads.size() == before; i++) {
            Thread.sleep(50);
            uploads = DkmServer.get().uploads("/gism/upload");
        }
        assertEquals(before + 1, uploads.size());
        JSONObject head = new JSONObject(new String(uploads.get(before), "UTF-8")).getJSONObject("head");
        assertEquals("1001", head.getString("app_id"));
        assertEquals("_default_", head.getString("channel"));
        assertEquals("oaid-7", head.getString("did"));
        String batch = CacheEventTaskTest.batches("1001", uploads.get(before)).get(0);
        assertTrue(batch, batch.contains("ev_ac=upgrade`") && batch.contains("level=7`") && batch.contains("ev_vl=1`"));

        // launch: its event, then (after the permission ask) the session start, without the phone-state permission
        GismSDK.onLaunchApp();
        shadowOf(Looper.getMainLooper()).idle();
        String sent = "";
        for (int i = 0; i < 100 && !sent.contains("ev_ac=session`"); i++) {
            Thread.sleep(50);
            uploads = DkmServer.get().uploads("/gism/upload");
            sent = "";
            for (byte[] upload : uploads.subList(before + 1, uploads.size())) {
                sent += CacheEventTaskTest.batches("1001", upload);
            }
        }
        assertTrue(sent, sent.contains("ev_ac=launch`") && sent.contains("app_start=1`"));

        // the permission ask opens over the game and closes; at exit the time in front is reported in one record since the start
        Thread.sleep(2);
        game.pause();
        ActivityController<Activity> ask = Robolectric.buildActivity(Activity.class).setup();
        Thread.sleep(2);
        ask.pause().stop().destroy();
        game.resume();
        Thread.sleep(2);
        GismSDK.onExitApp();
        List<String> foreground = new ArrayList<String>();
        for (int i = 0; i < 100 && foreground.isEmpty(); i++) {
            Thread.sleep(50);
            uploads = DkmServer.get().uploads("/gism/upload");
            for (byte[] upload : uploads.subList(before + 1, uploads.size())) {
                for (String events : CacheEventTaskTest.batches("1001", upload)) {
                    for (String line : events.split("\n")) {
                        if (line.contains("ev_ac=foreground`")) {
                            foreground.add(line);
                        }
                    }
                }
            }
        }
        assertEquals(1, foreground.size());
        String record = "`" + foreground.get(0);
        assertTrue(record, record.contains("`st=") && !record.contains("`st=0`") && record.split("\\|").length == 4);
    }
}
