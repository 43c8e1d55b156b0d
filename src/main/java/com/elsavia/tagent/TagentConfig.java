/*
 * Mutable settings bag for the stats agent, filled field by field in GismSDK.init; toString lists
 * every field.
 */
package com.elsavia.tagent;

/**
 * 统计代理配置
 */
public final class TagentConfig {
    public String fileDir;
    public String uploadUrl;
    public String appId;
    public String appKey;
    public String channel;
    public String version;
    /**
     * GismSDK.init does not set userId, so it stays null unless assigned.
     */
    public String userId;
    /** 缓存多少条不同事件后写入文件 */
    public int cacheLimit;
    /** 延迟写入文件的秒数 */
    public long flushIntervalSeconds;

    @Override
    public String toString() {
        return "TagentConfig{fileDir=" + fileDir + ", uploadUrl=" + uploadUrl + ", appId=" + appId + ", appKey=" + appKey
                + ", channel=" + channel + ", version=" + version + ", userId=" + userId + ", cacheLimit=" + cacheLimit
                + ", flushIntervalSeconds=" + flushIntervalSeconds + "}";
    }
}
