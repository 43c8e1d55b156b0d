package com.elsavia.service.detect;

/**
 * 前台计时的上报接收者
 */
public interface ReportListener {

    /**
     * 前台时长：总时长、会话开始时间、页面记录 name:usage:start|
     */
    void report(long totalDuration, long startTime, String usageLog);

    /**
     * 会话开始：开始时间、设备标识是否取到、是否应用启动
     */
    void report(long startTime, boolean hasDeviceId, boolean appStart);
}
