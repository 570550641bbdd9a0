// Stand-in for the MoPub SDK's MoPubErrorCode: the reason an interstitial failed to load.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
