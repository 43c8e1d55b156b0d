package com.elsavia.service.detect;

/**
 * 开始一个会话任务
 */
public final class AClosure implements Runnable {

    final ForegroundTimer timer;

    public AClosure(ForegroundTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        ForegroundTimer.access$3000(timer);
    }
}
