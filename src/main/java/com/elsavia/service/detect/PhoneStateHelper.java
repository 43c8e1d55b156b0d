/*
 * Refreshes the cached device id on a new thread, then calls back with the given start time,
 * whether an id was found, and appStart true.
 */
package com.elsavia.service.detect;

import android.content.Context;
import android.text.TextUtils;

import com.elsavia.tagent.TagentEnv;

/**
 * 在后台线程读取设备标识，然后回报会话开始
 */
public final class PhoneStateHelper {

    public interface Callback {
        void forwardReport(long startTime, boolean hasDeviceId, boolean appStart);
    }

    private final Context context;

    public PhoneStateHelper(Context context) {
        this.context = context;
    }

    public void requestState(final long startTime, final Callback callback) {
        // A fresh thread per call; the callback runs on that thread, not the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TagentEnv.refresh(context);
                callback.forwardReport(startTime, !TextUtils.isEmpty(TagentEnv.getDeviceId(context)), true);
            }
        }, "PhoneStateHelper").start();
    }
}
