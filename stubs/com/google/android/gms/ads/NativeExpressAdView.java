// Stand-in for the Google Mobile Ads SDK's NativeExpressAdView: no network; it loads, clicks and
// is destroyed like the banner AdView stand-in it extends.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
