// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.TTAdConfig): the settings given to
// TTAdSdk.init. No ad is served here.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private final String appId;
    private final String appName;
    private final boolean debug;
    private final boolean personalised;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        debug = builder.debug;
        personalised = builder.personalised;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isPersonalised() {
        return personalised;
    }

    /**
     * This builder keeps only four settings; the Pangle TTAdConfig.Builder also has others, such
     * as useTextureView and supportMultiProcess.
     */
    public static final class Builder {
        private String appId;
        private String appName;
        private boolean debug;
        private boolean personalised = true;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** Personalised recommendation on or off. */
        public Builder personalised(boolean personalised) {
            this.personalised = personalised;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
