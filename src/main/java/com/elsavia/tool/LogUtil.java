/*
 * Writes Android debug log lines only when TagentDebug.DEBUG is set. The one-argument form uses
 * the tag Gism.
 */
package com.elsavia.tool;

import android.util.Log;

import com.elsavia.tagent.TagentDebug;

/**
 * Gism 内部日志，仅在调试模式下输出
 */
public final class LogUtil {

    public static void log(String msg) {
        log("Gism", msg);
    }

    public static void log(String tag, String msg) {
        if (TagentDebug.DEBUG) {
            Log.d(tag, msg);
        }
    }
}
