/*
 * Stats agent contract: configure with a context and config, and record named events carrying
 * string key-value pairs.
 */
package com.elsavia.tagent;

import android.content.Context;

import java.util.HashMap;

/**
 * 统计代理对外接口
 */
public interface TagentCallback {

    void configure(Context context, TagentConfig config);

    void recordEvent(String eventName, HashMap<String, String> values);
}
