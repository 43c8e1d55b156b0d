/*
 * Returns the app-private SharedPreferences file named gism_agent, so every caller reads and
 * writes the same store.
 */
package com.elsavia.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gism 私有的 SharedPreferences
 */
public final class PrefsUtil {

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("gism_agent", Context.MODE_PRIVATE);
    }
}
