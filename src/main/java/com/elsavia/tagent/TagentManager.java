/*
 * Runs an event statistics pipeline on one background HandlerThread. recordEvent posts a
 * CacheEventTask that counts events in TagentCache. runAction(1) serializes and encrypts the
 * counts and saves them through TagentFileStore. runAction(2) reads the stored files and sends
 * them through TagentUploader. configure must run first, and until it does, recordEvent and
 * runAction drop their calls. After a send, reportSize records a monitor event that goes back
 * through the same cache. All work is posted to one looper, so tasks run one at a time in posting
 * order.
 */
package com.elsavia.tagent;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.elsavia.tagent.monitor.MonitorCounter;
import com.elsavia.tagent.monitor.MonitorRecorder;
import com.elsavia.tool.LogUtil;
import com.elsavia.tool.PrefsUtil;

import java.util.HashMap;
import java.util.List;

public class TagentManager implements TagentCallback, TagentFileStore.Listener, TagentUploader.Listener, TagentUploader.SizeReporter {

    TagentCache cache;
    Handler handler;
    /**
     * The number of distinct cache keys at which CacheEventTask flushes immediately; it is set by
     * configure.
     */
    int cacheLimit;
    /**
     * The delay, in seconds, of the flush that CacheEventTask re-arms after each event.
     */
    long flushIntervalSeconds;

    private boolean initialized = false;
    /**
     * Loaded from preferences, so the first-upload wait happens once per stored flag rather than
     * once per process.
     */
    private volatile boolean firstUpload = true;
    private Context context;
    private TagentFileStore store;
    private TagentUploader uploader;
    private HandlerThread handlerThread;

    /**
     * 首次上传时清除标记，Android 10 及以上且设备标识为空时返回 true
     */
    private boolean consumeFirstUpload() {
        boolean shouldWait = false;
        // The flag is cleared in memory and in preferences before the device check, so even if the
        // identifier is still empty the wait happens only once.
        if (firstUpload) {
            firstUpload = false;
            PrefsUtil.get(context).edit().putBoolean("cf79c465b621", false).apply();
            // On API 29 and above, an empty device identifier makes the caller sleep 2 s before
            // reading files.
            if (Build.VERSION.SDK_INT >= 29 && TextUtils.isEmpty(TagentEnv.getDeviceId(context))) {
                shouldWait = true;
            }
        }
        return shouldWait;
    }

    public TagentManager(Context context, TagentHost host) {
        this.context = context;
        handlerThread = new HandlerThread("TagentManager", Process.THREAD_PRIORITY_DEFAULT);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        cache = new TagentCache();
        store = new TagentFileStore(context, host);
        uploader = new TagentUploader(host);
        uploader.addListener(this);
        uploader.setFileStore(store);
        store.listener = this;
        uploader.sizeReporter = this;
        // Defaults to true when nothing is stored yet.
        firstUpload = PrefsUtil.get(this.context).getBoolean("cf79c465b621", true);
    }

    // region api
    @Override
    public final void configure(Context context, TagentConfig config) {
        // A second configure call is ignored, so cacheLimit, flushIntervalSeconds and the settings
        // keep the values from the first call.
        if (handler == null || initialized) {
            return;
        }

        if (TagentDebug.DEBUG) {
            Log.d("TagentManager", config.toString());
        }

        store.fileDir = config.fileDir;
        uploader.uploadUrl = config.uploadUrl;
        uploader.context = context;
        // TagentSettings is initialised with the context before its setters run.
        TagentSettings.init(context);
        TagentSettings.setAppId(config.appId);
        TagentSettings.setAppKey(config.appKey);
        TagentSettings.setChannel(config.channel);
        TagentSettings.setVersion(config.version);
        TagentSettings.setUserId(config.userId);
        cacheLimit = config.cacheLimit;
        flushIntervalSeconds = config.flushIntervalSeconds;

        if (TagentDebug.DEBUG) {
            MonitorCounter.init(context);
        }

        initialized = true;
    }

    @Override
    public final void recordEvent(String eventName, HashMap<String, String> values) {
        if (handler == null || !initialized) {
            return;
        }
        handler.post(new CacheEventTask(this, values, eventName));
    }

    // endregion

    // region task
    public final void runAction(final int action) {
        if (handler != null && initialized) {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    // Action 1 flushes the cache to a file, action 2 uploads the stored files, and
                    // any other value does nothing.
                    switch (action) {
                        case 1://flush
                        {
                            if (TagentDebug.DEBUG) {
                                Log.d("TagentManager", "action flush");
                            }
                            // Both actions lock on the class object, so they are serialized with
                            // each other and with any other code that locks TagentManager.class.
                            synchronized (TagentManager.class) {
                                HashMap<String, Integer> counts = cache.getCounts();
                                boolean saved;
                                if (counts.isEmpty()) {
                                    LogUtil.log("TagentModel", "begin save to file but cache empty, quit");
                                    saved = false;
                                } else {
                                    String time = TagentEnv.currentTime();
                                    StringBuilder builder = new StringBuilder();
                                    for (String key : counts.keySet()) {
                                        // Each line is the key, then ev_vl=count, then stm=time,
                                        // and all lines share one timestamp. Example: the key
                                        // ev_ct=monitor`ev_ac=upSuc` with count 3 gives
                                        // ev_ct=monitor`ev_ac=upSuc`ev_vl=3`stm=<time>` followed
                                        // by a newline.
                                        builder.append(key).append("ev_vl=").append(counts.get(key)).append("`stm=")
                                                .append(time).append("`\n");
                                    }
                                    if (TagentDebug.DEBUG) {
                                        Log.d("TagentModel", "save to file " + builder.toString());
                                    }
                                    String encrypted = store.encryptor.encrypt(builder.toString());
                                    LogUtil.log("TagentModel",
                                            "encrypted upload content: ".concat(String.valueOf(encrypted)));
                                    // An empty encryption result counts as a failed save.
                                    if (TextUtils.isEmpty(encrypted)) {
                                        saved = false;
                                    } else {
                                        // getBytes uses the platform default charset.
                                        saved = store.save(encrypted.getBytes());
                                        LogUtil.log("TagentModel",
                                                "save file result : ".concat(String.valueOf(saved)));
                                        if (saved && TagentDebug.DEBUG) {
                                            MonitorRecorder.logSaved(counts);
                                        }
                                    }
                                }
                                // Counts are cleared only after a successful save; on failure they
                                // stay in the cache and are written again, together with newer
                                // counts, by the next flush.
                                if (saved) {
                                    cache.counts.clear();
                                } else {
                                    if (TagentDebug.DEBUG) {
                                        Log.e("TagentManager", "save to file fail!!!");
                                    }
                                }
                            }
                        }
                        break;
                        case 2://upload
                        {
                            if (TagentDebug.DEBUG) {
                                Log.d("TagentManager", "action upload");
                            }
                            synchronized (TagentManager.class) {
                                TagentEnv.refresh(uploader.context);
                                if (uploader.uploading) {
                                    if (TagentDebug.DEBUG) {
                                        Log.d("TagentManager", "limit by time or uploading now");
                                    }
                                    // This break leaves the switch and releases the lock, so a
                                    // second upload request that arrives during an upload does
                                    // nothing.
                                    break;
                                }
                                uploader.uploading = true;
                                if (consumeFirstUpload()) {
                                    LogUtil.log("TagentManager", "upload checking...");
                                    try {
                                        // The sleep blocks the handler thread for 2 s, delaying
                                        // every queued event and flush.
                                        Thread.sleep(2000L);
                                    } catch (Throwable ignored) {
                                    }
                                }
                                List<String> files = store.readAll();
                                if (files != null && !files.isEmpty()) {
                                    if (TagentDebug.DEBUG) {
                                        MonitorRecorder.logLoaded(files);
                                    }
                                    try {
                                        TagentSettings.refresh();
                                        // Exceptions from building or sending the payload are
                                        // swallowed, and uploading is reset to false right after.
                                        uploader.send(uploader.buildPayload(files));
                                    } catch (Throwable ignored) {
                                    }
                                } else if (TagentDebug.DEBUG) {
                                    Log.d("TagentManager", "upload list from file is empty");
                                }
                                uploader.uploading = false;
                            }
                        }
                        break;
                        default:
                            break;
                    }
                }
            });
        }
    }
    // endregion

    // region TagentFileStore.Listener, TagentUploader.Listener
    @Override
    public final void onIdle() {
    }

    /**
     * CacheEventTask removes and reposts this same instance, so removeCallbacks matches only while
     * this field keeps one identity.
     */
    Runnable flushRunnable = new Runnable() {
        public final void run() {
            runAction(1);
        }
    };
    // endregion

    // region TagentUploader.SizeReporter
    @Override
    public final void reportSize(int size) {
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("rst", "1");
        // size is the value passed in by TagentUploader and is stored as text.
        values.put("size", String.valueOf(size));

        if (TagentDebug.DEBUG) {
            int evCnt = MonitorCounter.getEventCount();
            int saveCnt = MonitorCounter.getSaveCount();
            int getCnt = MonitorCounter.getGetCount();
            int cchCnt = cache.size();

            Log.d("TagentManager", "event count " + evCnt + " save count " + saveCnt + " get count " + getCnt + "cache count " + cchCnt);

            // The monitor counters are attached only when the save count is at least the get
            // count; the counter logs are then written with the cache size and zeros.
            if (saveCnt >= getCnt) {
                //记录监控统计数据
                values.put("ev_cnt", String.valueOf(evCnt));
                values.put("sv_cnt", String.valueOf(saveCnt));
                values.put("get_cnt", String.valueOf(getCnt));
                values.put("cch_cnt", String.valueOf(cchCnt));

                MonitorCounter.writeLog("upl_suc.log", String.valueOf(evCnt) + "," + saveCnt + "," + getCnt + "," + cchCnt);
            }

            MonitorCounter.writeLog("on_event.log", cchCnt);
            MonitorCounter.writeLog("save_file.log", 0);
            MonitorCounter.writeLog("get_file.log", 0);
        }

        values.put("ev_ct", "monitor");
        values.put("ev_ac", "upSuc");
        // Recorded under the name upload, so CacheEventTask does not re-arm a delayed flush for
        // it; it stays cached until the next flush.
        recordEvent("upload", values);
    }
    // endregion
}
