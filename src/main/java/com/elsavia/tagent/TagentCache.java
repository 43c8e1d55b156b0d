/*
 * Counts per event key; getCounts returns the live map itself, so callers update it in place.
 */
package com.elsavia.tagent;

import java.util.HashMap;

/**
 * 内存中的事件缓存：事件键 -> 次数
 */
public final class TagentCache {
    final HashMap<String, Integer> counts = new HashMap<String, Integer>();

    public HashMap<String, Integer> getCounts() {
        return counts;
    }

    public int size() {
        return counts.size();
    }
}
