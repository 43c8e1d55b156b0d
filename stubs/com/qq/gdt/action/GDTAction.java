// Stand-in for Tencent GDT's user-action SDK (com.qq.gdt.action.GDTAction), an outside ad service not
// served here. It keeps every call it is told in `calls`.
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GDTAction {

    /** What the SDK was told, in order, e.g. "init(setId)", "logAction(PURCHASE,{"value":"600"})". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        calls.add("init(" + userActionSetId + ")");
    }

    public static void logAction(String actionType) {
        calls.add("logAction(" + actionType + ")");
    }

    public static void logAction(String actionType, JSONObject actionParam) {
        calls.add("logAction(" + actionType + "," + actionParam + ")");
    }

    public static void setUserUniqueId(String userId) {
        calls.add("setUserUniqueId(" + userId + ")");
    }
}
