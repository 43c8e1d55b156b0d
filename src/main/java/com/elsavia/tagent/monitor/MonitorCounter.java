/*
 * Keeps named integer counters in memory for debugging and writes log text into files under a
 * tagent_monitor folder in the app's files directory. init must run first: until it sets the
 * folder, write drops all file output, though the counters still change. Counter names and file
 * names are the same keys, so writeLog(name, count) both resets a counter and overwrites that file
 * with the number.
 */
package com.elsavia.tagent.monitor;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

/**
 * 调试用计数：事件、写文件、读文件次数，记入 monitor 目录下的日志
 */
public final class MonitorCounter {
    /**
     * Counter values keyed by log file name. A missing key reads as 0.
     */
    private static final HashMap<String, Integer> counters = new HashMap<String, Integer>();
    private static File dir;

    public static void init(Context context) {
        dir = new File(context.getFilesDir(), "tagent_monitor");
        dir.mkdirs();
    }

    /**
     * Adds count to the current value, starting from 0 for a name not seen before; increment("x",
     * 1) on a new name gives 1. This only changes memory and writes no file.
     */
    public static synchronized void increment(String name, int count) {
        counters.put(name, get(name) + count);
    }

    public static int getEventCount() {
        return get("on_event.log");
    }

    public static int getSaveCount() {
        return get("save_file.log");
    }

    public static int getGetCount() {
        return get("get_file.log");
    }

    /**
     * Appends one line to the named file without touching the counter.
     */
    public static void writeLog(String name, String line) {
        write(name, line + "\n", true);
    }

    /**
     * 重置计数并写入
     */
    public static synchronized void writeLog(String name, int count) {
        counters.put(name, count);
        write(name, String.valueOf(count), false);
    }

    private static synchronized int get(String name) {
        Integer count = counters.get(name);
        return count == null ? 0 : count;
    }

    /**
     * Any I/O error is swallowed, so writing a log never throws to the caller.
     */
    private static void write(String name, String text, boolean append) {
        if (dir == null) {
            return;
        }
        try {
            FileWriter writer = new FileWriter(new File(dir, name), append);
            try {
                writer.write(text);
            } finally {
                writer.close();
            }
        } catch (Exception ignored) {
        }
    }
}
