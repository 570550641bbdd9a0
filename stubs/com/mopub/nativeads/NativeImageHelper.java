// Stand-in for the MoPub SDK's NativeImageHelper: no network; images are not loaded, so the
// ImageView is left as it is.
package com.mopub.nativeads;

import android.widget.ImageView;

public class NativeImageHelper {
    public static void loadImageView(String url, ImageView imageView) {
    }
}
