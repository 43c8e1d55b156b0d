/*
 * Sends batches of event records to the server at uploadUrl as one JSON POST. When the reply is
 * HTTP 200, it tells the file store to delete what it had loaded, reports the payload size and
 * notifies the idle listeners. buildPayload puts the batch strings under "data" next to an object
 * built from TagentSettings.header under "head", and send posts those bytes. setFileStore must be
 * called before any send that can succeed, because an accepted upload calls deleteLoaded on the
 * store.
 */
package com.elsavia.tagent;

import android.content.Context;

import com.elsavia.tool.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传事件批次到 uploadUrl
 */
public final class TagentUploader {

    /**
     * Called after each upload the server accepted, once per send, in the order the listeners were
     * added.
     */
    public interface Listener {
        void onIdle();
    }

    /**
     * Receives the byte length of each payload the server accepted.
     */
    public interface SizeReporter {
        void reportSize(int size);
    }

    public String uploadUrl;
    public Context context;
    public volatile boolean uploading = false;
    public SizeReporter sizeReporter;
    private final List<Listener> listeners = new ArrayList<Listener>();
    private TagentFileStore store;

    public TagentUploader(TagentHost host) {
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setFileStore(TagentFileStore store) {
        this.store = store;
    }

    /**
     * Each batch string becomes one element of the data array. For batches ["a","b"] the body is
     * {"head":{...},"data":["a","b"]}, encoded as UTF-8.
     */
    public byte[] buildPayload(List<String> batches) throws Exception {
        JSONObject payload = new JSONObject();
        payload.put("head", new JSONObject(TagentSettings.header));
        payload.put("data", new JSONArray(batches));
        return payload.toString().getBytes("UTF-8");
    }

    /**
     * POST 上传，成功后删除已上传文件并回报大小
     */
    public void send(byte[] payload) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(uploadUrl).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        // Both timeouts are ten seconds. A timeout throws out of send before the status check, so
        // no stored file is deleted.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestProperty("Content-Type", "application/json");
        int code;
        try {
            OutputStream out = conn.getOutputStream();
            try {
                out.write(payload);
            } finally {
                out.close();
            }
            // Reading the response code completes the request. The finally block releases the
            // connection even when writing or reading throws.
            code = conn.getResponseCode();
        } finally {
            conn.disconnect();
        }
        LogUtil.log("TagentUploader", "upload result " + code);
        // Any status other than 200, including other 2xx codes, returns here and leaves the stored
        // files in place.
        if (code != HttpURLConnection.HTTP_OK) {
            return;
        }
        // Deleting comes before the size report and listener calls, so listeners run only after
        // the loaded files are gone.
        store.deleteLoaded();
        if (sizeReporter != null) {
            sizeReporter.reportSize(payload.length);
        }
        for (Listener listener : listeners) {
            listener.onIdle();
        }
    }
}
