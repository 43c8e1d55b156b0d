package com.elsavia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elsavia.tagent.CacheEventTaskTest;
import com.elsavia.tagent.TagentEnv;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.utils.x;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GismSDKTest {

    @Test
    public void eventReachesTheServerAsAnUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        x.setApp(app);
        PlatformConfig.getInstance().load(app);
        List<byte[]> uploads = CacheEventTaskTest.uploads();
        int before = uploads.size();
        TagentEnv.oaid = "oaid-7";
        final String[] oaid = {null};
        GismSDK.getOaid(id -> oaid[0] = id);
        assertEquals("oaid-7", oaid[0]);

        GismSDK.init(GismConfig.newBuilder(app).appID("1001").appName("security").appChannel("_default_").build());
        GismSDK.onEvent(GismEventBuilder.onUpgradeEvent().level(7).build());
        for (int i = 0; i < 100 && uploads.size() == before; i++) {
            Thread.sleep(50);
        }
        assertEquals(before + 1, uploads.size());
        JSONObject head = new JSONObject(new String(uploads.get(before), "UTF-8")).getJSONObject("head");
        assertEquals("1001", head.getString("app_id"));
        assertEquals("_default_", head.getString("channel"));
        assertEquals("oaid-7", head.getString("did"));
        String batch = CacheEventTaskTest.batches("1001", uploads.get(before)).get(0);
        assertTrue(batch, batch.contains("ev_ac=upgrade`") && batch.contains("level=7`") && batch.contains("ev_vl=1`"));
    }
}
