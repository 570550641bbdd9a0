// Stand-in for the MoPub SDK's MoPub settings class: no network, no location is sent, so the
// location settings have no effect.
package com.mopub.common;

public class MoPub {
    public enum LocationAwareness { TRUNCATED }

    public static void setLocationAwareness(LocationAwareness awareness) {
    }

    public static void setLocationPrecision(int precision) {
    }
}
