/*
 * Tests TagentManager's event store against the DkmServer's /gism/upload. Equal events fold into
 * one line with a count, and batches stay on disk until an upload succeeds. An upload receipt goes
 * out with the next upload, and events under the cache limit wait for a later session. batches
 * decrypts an upload, drain waits until an agent's handler thread runs out of work, and agent
 * builds a manager with a given store directory and upload URL. GismSDKTest reuses batches too.
 */
package com.elsavia.tagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.elsavia.tool.PrefsUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import cc.sylerel.framework.util.PlatformConfig;
import stub.dkmserver.DkmServer;

@RunWith(RobolectricTestRunner.class)
public class CacheEventTaskTest {
    static List<byte[]> uploads() {
        // start returns the server whose upload list the tests count before and after each step.
        return DkmServer.start().uploads("/gism/upload");
    }

    /** The batches of an upload, decrypted with the key of the app id. */
    public static List<String> batches(String appId, byte[] upload) throws Exception {
        // The upload body is JSON whose data array holds one Base64 string per batch.
        JSONArray data = new JSONObject(new String(upload, "UTF-8")).getJSONArray("data");
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < data.length(); i++) {
            byte[] all = Base64.getDecoder().decode(data.getString(i));
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first 16 bytes are the CBC IV and the rest is ciphertext under the key
            // TagentHost gives for the app id. A 48-byte entry yields a 16-byte IV and 32 bytes of
            // ciphertext.
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new TagentHost(appId).key, "AES"), new IvParameterSpec(all, 0, 16));
            out.add(new String(c.doFinal(all, 16, all.length - 16), "UTF-8"));
        }
        return out;
    }

    /** Waits until the handler's thread has nothing left to run. */
    static void drain(Handler handler) throws Exception {
        final boolean[] idle = {false};
        for (int i = 0; i < 50 && !idle[0]; i++) {
            final CountDownLatch done = new CountDownLatch(1);
            // The probe runs after everything already queued, so an empty queue at that moment
            // means no work was left. At most 50 probes are tried, and each is given 10 s before
            // the assertion fails.
            handler.post(() -> {
                idle[0] = Looper.myQueue().isIdle();
                done.countDown();
            });
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }

    static HashMap<String, String> event(String action) {
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("ev_ac", action);
        return values;
    }

    static TagentManager agent(Application app, String dir, String url) {
        TagentManager agent = new TagentManager(app, new TagentHost("1001"));
        TagentConfig config = new TagentConfig();
        config.fileDir = dir;
        config.uploadUrl = url;
        // The limit of 20 is large enough that the events in the first test never reach it; the
        // second test lowers it to 2.
        config.cacheLimit = 20;
        agent.configure(app, config);
        return agent;
    }

    @Test
    public void countsEqualEventsIntoOneBatchKeepsItUntilUploadedAndHoldsTheReceipt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This stores false under this preference key before any agent is built.
        PrefsUtil.get(app).edit().putBoolean("cf79c465b621", false).commit();
        File dir = new File(app.getFilesDir(), "t");
        int before = uploads().size();

        // the server cannot be reached: the batch stays in the store
        TagentManager offline = agent(app, dir.getPath(), "http://127.0.0.1:1/gism/upload");
        CountDownLatch gate = new CountDownLatch(1);
        // The handler is blocked on the gate, so all three recordEvent calls are queued before any
        // of them runs.
        offline.handler.post(() -> {
            try {
                gate.await();
            } catch (InterruptedException ignored) {
            }
        });
        offline.recordEvent("pay", event("pay"));
        offline.recordEvent("pay", event("pay"));
        offline.recordEvent("role", event("role"));
        gate.countDown();
        drain(offline.handler);
        // The failed upload leaves one file in the store, which holds the batch.
        assertEquals(1, dir.list().length);

        // next run: the kept batch goes out with the new one, then the files are gone
        TagentManager agent = agent(app, dir.getPath(), PlatformConfig.getInstance().getData("AK_GISM_UPLOAD_URL", ""));
        agent.recordEvent("launch", event("launch"));
        drain(agent.handler);
        List<byte[]> uploads = uploads();
        assertEquals(before + 1, uploads.size());
        String sent = batches("1001", uploads.get(before)).toString();
        // The two equal pay events become one line with ev_vl=2, followed by an stm timestamp and
        // the end of the line.
        assertTrue(sent, sent.matches("(?s).*ev_ac=pay`ev_vl=2`stm=\\d+`\n.*"));
        assertTrue(sent, sent.contains("ev_ac=role`ev_vl=1`") && sent.contains("ev_ac=launch`ev_vl=1`"));
        // After a successful upload, the store directory is empty.
        assertEquals(0, dir.list().length);

        // the upload receipt waits in the cache and leaves with the next upload
        assertEquals(1, agent.cache.size());
        agent.recordEvent("session", event("session"));
        drain(agent.handler);
        uploads = uploads();
        assertEquals(before + 2, uploads.size());
        sent = batches("1001", uploads.get(before + 1)).get(0);
        // The receipt, logged as upSuc, goes out in the same batch as the session event.
        assertTrue(sent, sent.contains("ev_ac=upSuc`") && sent.contains("ev_ac=session`ev_vl=1`"));
    }

    @Test
    public void theGamesEventsAreKeptInABatchAtTheCacheLimitAndGoOutAtTheNextSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.get(app).edit().putBoolean("cf79c465b621", false).commit();
        File dir = new File(app.getFilesDir(), "b");
        int before = uploads().size();
        TagentManager agent = agent(app, dir.getPath(), PlatformConfig.getInstance().getData("AK_GISM_UPLOAD_URL", ""));
        // With a limit of 2 and a 30 s flush interval, two events fill a batch that is written to
        // the store rather than uploaded.
        agent.cacheLimit = 2;
        agent.flushIntervalSeconds = 30;
        agent.recordEvent("pay", event("pay"));
        agent.recordEvent("role", event("role"));
        drain(agent.handler);
        assertEquals(before, uploads().size());
        assertEquals(1, dir.list().length);

        // The session event sends out the stored batch together with itself in one upload.
        agent.recordEvent("session", event("session"));
        drain(agent.handler);
        assertEquals(before + 1, uploads().size());
        String sent = batches("1001", uploads().get(before)).toString();
        assertTrue(sent, sent.contains("ev_ac=pay`ev_vl=1`") && sent.contains("ev_ac=role`ev_vl=1`") && sent.contains("ev_ac=session`"));
    }
}
