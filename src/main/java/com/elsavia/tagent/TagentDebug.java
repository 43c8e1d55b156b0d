/*
 * Static and mutable, so the setting lasts for the whole process.
 */
package com.elsavia.tagent;

/**
 * 调试开关，GismSDK.debug() 打开
 */
public final class TagentDebug {
    public static boolean DEBUG = false;
}
