/*
 * Runnable that calls initSession(false), which sends the session's phone state request without
 * checking the permission.
 */
package com.elsavia.service.detect;

/**
 * 开始一个会话任务
 */
public final class StartSessionTask implements Runnable {

    final ForegroundTimer timer;

    public StartSessionTask(ForegroundTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        timer.initSession(false);
    }
}
