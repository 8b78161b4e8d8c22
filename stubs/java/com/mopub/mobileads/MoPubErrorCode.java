/*
 * Stand-in for the MoPub ad SDK's MoPubErrorCode (the real SDK is not served here):
 * only the codes the app needs.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, NETWORK_INVALID_STATE
}
