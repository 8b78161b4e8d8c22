/*
 * Stand-in for the MoPub ad SDK's MoPubLog (the real SDK is not served here):
 * only the log levels.
 */
package com.mopub.common.logging;

public class MoPubLog {

    public enum LogLevel {
        DEBUG, INFO, NONE
    }
}
