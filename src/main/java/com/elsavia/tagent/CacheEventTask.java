/*
 * Runs on TagentManager's handler thread for each recorded event. It turns the event's key-value
 * map into a cache key and counts it. It then either asks the manager to flush at once (and to
 * upload for some events) or re-arms a delayed flush.
 */
package com.elsavia.tagent;

import android.text.TextUtils;
import android.util.Log;

import com.elsavia.tagent.monitor.MonitorCounter;

import java.util.HashMap;

final class CacheEventTask implements Runnable {
    final String eventName;
    final boolean uploadNow;

    final HashMap<String, String> values;
    final TagentManager manager;

    CacheEventTask(TagentManager manager, HashMap<String, String> values, String eventName) {
        this.manager = manager;
        this.values = values;
        // 启动、会话开始和前台时长回报时立即写入并上传，其余事件攒到缓存上限或延迟写入
        uploadNow = "launch".equals(eventName) || "session".equals(eventName) || "foreground".equals(eventName);
        this.eventName = eventName;
    }

    @Override
    public final void run() {

        if (TagentDebug.DEBUG) {
            MonitorCounter.increment("on_event.log", 1);
        }

        if (manager.handler == null || values == null) {
            if (TagentDebug.DEBUG) {
                Log.e("TagentManager", "handler is null ? " + (manager.handler == null));
                Log.e("TagentManager", "values is null ? " + (values == null));
            }
            return;
        }
        // Any pending delayed flush is cancelled first, so it is either replaced by an immediate
        // flush or pushed back by a full interval; a steady stream of events keeps pushing it
        // back.
        manager.handler.removeCallbacks(manager.flushRunnable);

        // 以键值对拼接成缓存键，累计出现次数
        TagentCache cache = manager.cache;
        StringBuilder builder = new StringBuilder();
        String key;
        if (!values.isEmpty()) {
            for (String name : values.keySet()) {
                // Example: {a=1, b=null} gives the key a=1`b=` in HashMap iteration order, and the
                // counter for that key is raised by one.
                builder.append(name).append("=").append(values.get(name) != null ? values.get(name) : "").append("`");
            }
            key = builder.toString();
        } else {
            if (TagentDebug.DEBUG) {
                Log.e("TagentCache", "kvs empty");
            }
            key = builder.toString();
        }
        // An empty map gives an empty key that is not counted, but the flush check below still
        // runs.
        if (!TextUtils.isEmpty(key)) {
            if (cache.counts.containsKey(key)) {
                int count = cache.counts.get(key).intValue() + 1;
                cache.counts.put(key, count);
            } else {
                cache.counts.put(key, 1);
            }
            if (TagentDebug.DEBUG) {
                Log.d("TagentCache", key + "ev_vl=" + String.valueOf(cache.counts.get(key)));
            }
        } else if (TagentDebug.DEBUG) {
            Log.e("TagentCache", "cache key empty");
        }

        // 达到存储大小或需要立马上传时
        if (cache.counts.size() >= manager.cacheLimit || uploadNow) {
            manager.runAction(1);

            if (uploadNow) {
                manager.runAction(2);
            }
        } else {
            // 延迟写入文件
            if (manager.handler != null && !eventName.equals("model") && !eventName.equals("upload")) {
                manager.handler.postDelayed(manager.flushRunnable, manager.flushIntervalSeconds * 1000);
            }
        }
    }
}
