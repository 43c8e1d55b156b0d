/*
 * Holds the application and the id, name and channel strings, filled through the builder; the
 * fields are package-private so GismSDK.init reads them directly.
 */
package com.elsavia.sdk;

import android.app.Application;

/**
 * GismSDK 初始化配置
 */
public final class GismConfig {
    final Application application;
    String appId;
    String appName;
    String appChannel;

    private GismConfig(Application application) {
        this.application = application;
    }

    public static Builder newBuilder(Application application) {
        return new Builder(application);
    }

    public static final class Builder {
        private final GismConfig config;

        Builder(Application application) {
            config = new GismConfig(application);
        }

        public Builder appID(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder appChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        /**
         * Returns the same instance the builder writes to, so setter calls after build still
         * change it.
         */
        public GismConfig build() {
            return config;
        }
    }
}
