// Stand-in for the Facebook SDK's ImageRequest: built from a uri and a callback; the stand-in
// downloader never runs it.
package com.facebook.internal;

import android.content.Context;
import android.net.Uri;

public class ImageRequest {
    public interface Callback {
        void onCompleted(ImageResponse response);
    }

    public static class Builder {
        public Builder(Context context, Uri uri) {
        }

        public Builder setCallback(Callback callback) {
            return this;
        }

        public ImageRequest build() {
            return new ImageRequest();
        }
    }
}
