/*
 * Wraps a Facebook NativeAd as an ad item and supplies its texts and images. Title and body come
 * straight from the NativeAd. Icon and background bitmaps are first looked up through weak
 * references. On a miss they are downloaded asynchronously with Facebook's ImageDownloader, whose
 * callback stores the bitmap and passes it on to the caller's callback. The item expires once it
 * has loaded and 30 minutes have passed.
 */
package com.apps.dream.love.messenger.ad.source.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewCreator;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.apps.dream.love.messenger.ad.source.view.FacebookInterstitialView;
import com.apps.dream.love.messenger.ad.source.view.FacebookNativeView;
import com.apps.dream.love.messenger.core.app.AppManager;
import com.facebook.ads.NativeAd;
import com.facebook.internal.ImageDownloader;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;

import java.lang.ref.WeakReference;

public class FacebookNativeSource extends AdItem
{
    private static final String TAG = FacebookNativeSource.class.getSimpleName();

    public FacebookNativeSource(int position, AdViewParameter parameter) {
        super(position, parameter);
    }

    @Override
    public boolean isExpired() {
        // Ready only after a load and more than 30 minutes later (1,800,000 ms).
        return getLoadTime() != 0 && System.currentTimeMillis() - getLoadTime() > 1000*60*30;
    }

    @Override
    public void destroy() {
        // Requires a NativeAd in data, since the result is used directly.
        NativeAd ad = getDataAs(NativeAd.class);
        ad.destroy();
        Log.i(TAG, "item.destroy();");
    }

    @Override
    public AdViewCreator getViewBuilder(Context context) {
        // Positions 8, 16, 17 and 18 get the interstitial-style view. All others get the native
        // view.
        return (getPosition() == 8 ||
                getPosition() == 17 ||
                getPosition() == 16 ||
                getPosition() == 18) ?
                new FacebookInterstitialView(this, context) :
                new FacebookNativeView(this, context);
    }

    /**
     * Data must hold a NativeAd. The ad's title is used as the title text.
     */
    @Override
    public String getTitleKey() {
        NativeAd item = getDataAs(NativeAd.class);
        return item.getAdTitle();
    }

    /**
     * Same lookup as getTitleKey, but returns the ad's body text.
     */
    @Override
    public String getTextKey() {
        NativeAd item = getDataAs(NativeAd.class);
        return item.getAdBody();
    }

    /**
     * If loadBitmap finds a bitmap through the cover reference, it is returned and no download
     * starts. Otherwise the method returns null at once, and the bitmap reaches callback later.
     * Example: the first call returns null and starts a download; once that completes, getCoverRef
     * holds the new bitmap for later calls.
     */
    @Override
    public Bitmap getDefaultIcon(BitmapCallback callback) {
        Bitmap bitmap = loadBitmap(getCoverRef(), callback);
        if(bitmap == null) {
            NativeAd item = getDataAs(NativeAd.class);
            // The icon is the AdChoices image. Its result is cached in the cover reference, apart
            // from the bitmap reference the background uses.
            final NativeAd.Image icon = item.getAdChoicesIcon();
            ImageRequest.Builder builder = new ImageRequest.Builder(AppManager.getInstance().getContext(), Uri.parse(icon.getUrl()));
            builder.setCallback(new ImageRequest.Callback() {
                @Override
                public void onCompleted(ImageResponse response) {
                    // A null response is ignored, so the callback then never fires for this
                    // request.
                    if(response != null) {
                        setCoverRef(new WeakReference<Bitmap>(response.getBitmap()));
                        callback.onBitmap(response.getBitmap());
                    }
                }
            });
            ImageDownloader.downloadAsync(builder.build());
        }
        return bitmap;
    }

    /**
     * Same flow as getDefaultIcon, but it uses the ad's cover image and caches it in the bitmap
     * reference.
     */
    @Override
    public Bitmap getDefaultBackground(BitmapCallback callback) {
        Bitmap bitmap = loadBitmap(getBitmapRef(), callback);
        if(bitmap == null) {
            NativeAd data = getDataAs(NativeAd.class);
            final NativeAd.Image coverImage = data.getAdCoverImage();
            ImageRequest.Builder builder = new ImageRequest.Builder(AppManager.getInstance().getContext(), Uri.parse(coverImage.getUrl()));
            builder.setCallback(new ImageRequest.Callback() {
                @Override
                public void onCompleted(ImageResponse response) {
                    if(response != null) {
                        // Keeps only a weak reference, so the bitmap can be collected once nothing
                        // else holds it.
                        setBitmapRef(new WeakReference<Bitmap>(response.getBitmap()));
                        callback.onBitmap(response.getBitmap());
                    }
                }
            });
            ImageDownloader.downloadAsync(builder.build());
        }
        return bitmap;
    }
}
