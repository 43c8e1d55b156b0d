/*
 * Looper-bound tick loop: message what 1 triggers the callback and reschedules itself while
 * running is true; callers start it by setting running and sending message 1.
 */
package com.elsavia.service.detect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 定时器：running 时每 interval 毫秒回调一次
 */
public final class TimerHandler extends Handler {

    public interface Callback {
        void onTimerTick();
    }

    public boolean running = false;
    public long interval = 60 * 1000L;
    private final Callback callback;

    public TimerHandler(Looper looper, Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && running) {
            callback.onTimerTick();
            // Rechecked after the callback, which may call stop, so a stop during a tick queues
            // nothing further.
            if (running) {
                sendEmptyMessageDelayed(1, interval);
            }
        }
    }

    public void stop() {
        running = false;
        removeMessages(1);
    }
}
