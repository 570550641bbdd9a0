// Stand-in for the MoPub SDK's BaseNativeAd: the common type of its native ads.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
