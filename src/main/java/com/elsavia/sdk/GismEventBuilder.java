/*
 * Each factory method creates an event whose values map starts with ev_ct "game" and ev_ac equal
 * to the event name; chained setters add further fields and build returns the same object.
 * GismSDK.onEvent copies the map and records it under name.
 */
package com.elsavia.sdk;

import java.util.HashMap;

/**
 * 业务事件构造：注册、支付、创建角色、升级
 */
public final class GismEventBuilder {
    final String name;
    final HashMap<String, String> values = new HashMap<String, String>();

    private GismEventBuilder(String name) {
        this.name = name;
        values.put("ev_ct", "game");
        values.put("ev_ac", name);
    }

    /**
     * Every setter routes here, so all values are stored as strings; a key set twice keeps the
     * last value, and null becomes "null".
     */
    private GismEventBuilder put(String key, Object value) {
        values.put(key, String.valueOf(value));
        return this;
    }

    public static GismEventBuilder onRegisterEvent() {
        return new GismEventBuilder("register");
    }

    public static GismEventBuilder onPayEvent() {
        return new GismEventBuilder("pay");
    }

    public static GismEventBuilder onRoleEVent() {
        return new GismEventBuilder("role");
    }

    public static GismEventBuilder onUpgradeEvent() {
        return new GismEventBuilder("upgrade");
    }

    public GismEventBuilder isRegisterSuccess(boolean success) {
        // Booleans go out as 1 or 0; isPaySuccess writes the same "success" key.
        return put("success", success ? 1 : 0);
    }

    public GismEventBuilder registerType(String type) {
        return put("type", type);
    }

    public GismEventBuilder isPaySuccess(boolean success) {
        return put("success", success ? 1 : 0);
    }

    public GismEventBuilder payAmount(float amount) {
        // A float such as 6.0f is stored as "6.0".
        return put("amount", amount);
    }

    public GismEventBuilder contentName(String contentName) {
        return put("content_name", contentName);
    }

    public GismEventBuilder contentID(long contentId) {
        return put("content_id", contentId);
    }

    public GismEventBuilder contentNum(int contentNum) {
        return put("content_num", contentNum);
    }

    public GismEventBuilder payChannelName(String channel) {
        return put("pay_channel", channel);
    }

    public GismEventBuilder moneyType(String moneyType) {
        return put("money_type", moneyType);
    }

    public GismEventBuilder level(int level) {
        return put("level", level);
    }

    public GismEventBuilder build() {
        return this;
    }
}
