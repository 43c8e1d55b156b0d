/*
 * Receives the OAID string; GismSDK.getOaid invokes it synchronously.
 */
package com.elsavia.sdk.callback;

/**
 * GismSDK.getOaid 的回调
 */
public interface onOaidGetCallback {
    void onOaidGet(String oaid);
}
