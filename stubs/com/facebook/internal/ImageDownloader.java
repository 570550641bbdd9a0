// Stand-in for the Facebook SDK's ImageDownloader: no network; nothing is downloaded and the
// request's callback is never called (the stand-in ads have no images).
package com.facebook.internal;

public class ImageDownloader {
    public static void downloadAsync(ImageRequest request) {
    }
}
