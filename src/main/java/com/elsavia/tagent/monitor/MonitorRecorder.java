/*
 * Logs each save or load of stored events and steps the matching counter in MonitorCounter. A save
 * adds 1 to save_file.log, and a load adds the number of files to get_file.log.
 */
package com.elsavia.tagent.monitor;

import com.elsavia.tool.LogUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 调试跟踪：写入和读出的事件
 */
public final class MonitorRecorder {

    /**
     * Logs one line per key with its count. The counter still goes up by one for an empty map.
     */
    public static void logSaved(HashMap<String, Integer> counts) {
        for (String key : counts.keySet()) {
            LogUtil.log("TagentMonitor", "saved " + key + " x" + counts.get(key));
        }
        MonitorCounter.increment("save_file.log", 1);
    }

    public static void logLoaded(List<String> files) {
        LogUtil.log("TagentMonitor", "loaded " + files.size() + " files");
        MonitorCounter.increment("get_file.log", files.size());
    }
}
