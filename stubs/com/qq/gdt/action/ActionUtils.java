// Stand-in for Tencent GDT's ActionUtils (com.qq.gdt.action), an outside ad service not served here:
// each action is kept in GDTAction.calls.
package com.qq.gdt.action;

public class ActionUtils {

    public static void onLogin(String method, boolean isSuccess) {
        GDTAction.calls.add("onLogin(" + method + "," + isSuccess + ")");
    }

    public static void onCheckout(String type, String name, String id, int num, boolean isVirtual,
                                  String virtualType, String currency, boolean isSuccess) {
        GDTAction.calls.add("onCheckout(" + name + "," + id + "," + num + "," + currency + "," + isSuccess + ")");
    }

    public static void onCreateRole(String roleName) {
        GDTAction.calls.add("onCreateRole(" + roleName + ")");
    }

    public static void onUpdateLevel(int level) {
        GDTAction.calls.add("onUpdateLevel(" + level + ")");
    }
}
