/*
 * Stand-in for the MoPub ad SDK's SdkConfiguration (the real SDK is not served here):
 * a plain holder of the values given to its Builder.
 */
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

/**
 * Unlike MoPub's class, which has getters such as getAdUnitId, this stub offers no way to read the
 * stored values back.
 */
public class SdkConfiguration {

    private final String adUnitId;
    private final MoPubLog.LogLevel logLevel;
    private final boolean legitimateInterestAllowed;

    private SdkConfiguration(String adUnitId, MoPubLog.LogLevel logLevel,
            boolean legitimateInterestAllowed) {
        this.adUnitId = adUnitId;
        this.logLevel = logLevel;
        this.legitimateInterestAllowed = legitimateInterestAllowed;
    }

    public static class Builder {

        private final String adUnitId;
        private MoPubLog.LogLevel logLevel;
        private boolean legitimateInterestAllowed;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder withLegitimateInterestAllowed(boolean allowed) {
            this.legitimateInterestAllowed = allowed;
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId, logLevel, legitimateInterestAllowed);
        }
    }
}
