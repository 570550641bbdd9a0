// Stand-in for the Facebook SDK's ImageResponse: the bitmap of a download (never made: no network).
package com.facebook.internal;

import android.graphics.Bitmap;

public class ImageResponse {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }
}
