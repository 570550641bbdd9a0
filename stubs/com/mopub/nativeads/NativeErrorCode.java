// Stand-in for the MoPub SDK's NativeErrorCode: the reason a native ad failed to load.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL,
    NATIVE_RENDERER_CONFIGURATION_ERROR
}
