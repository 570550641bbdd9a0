package com.apps.dream.love.messenger.ad.source.network;

import android.app.Activity;
import android.content.Context;

import com.apps.dream.love.messenger.ad.AdTestSupport.Recorder;
import com.apps.dream.love.messenger.ad.analytics.AdSettings;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FacebookInterstitialAdapterTest.ShadowInterstitialAd.class, instrumentedPackages = "com.facebook.ads")
public class FacebookInterstitialAdapterTest {

    /** Keeps the adapter's SDK listener, so the test answers for Facebook, and counts requests. */
    @Implements(InterstitialAd.class)
    public static class ShadowInterstitialAd {
        static InterstitialAdListener listener;
        static int requests;

        @Implementation
        protected void setAdListener(InterstitialAdListener l) { listener = l; }

        @Implementation
        protected void loadAd() { requests++; }

        @Implementation
        protected boolean show() { return true; }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final Recorder recorder = new Recorder();

    /** Loads the key for the position and returns the number of requests made. */
    private int load(int position, String key) {
        int before = ShadowInterstitialAd.requests;
        AdViewParameter parameter = new AdViewParameter();
        parameter.setAdSource(2);
        parameter.setAdType(4);
        parameter.setAdId(key);
        FacebookInterstitialAdapter adapter = new FacebookInterstitialAdapter(parameter);
        adapter.configure(position, recorder);
        adapter.doLoad(context, recorder);
        return ShadowInterstitialAd.requests - before;
    }

    // After error 1002 loads end with onLoaded, unrequested, for 30 minutes; error 1203 marks the
    // key, whose loads then fail unrequested.
    @Test
    public void rateLimitAndMarked1203KeyEndLoadsWithoutRequest() {
        assertEquals(1, load(8, "k1"));
        ShadowInterstitialAd.listener.onError(null, new AdError(AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE, ""));
        assertEquals(0, load(8, "k1"));
        // 30 minutes after the rate-limit error
        context.getSharedPreferences("fb_graes23mn", Context.MODE_PRIVATE).edit()
                .putLong("fb_1002_hp_tm", System.currentTimeMillis() - 1800001L).commit();
        assertEquals(1, load(8, "k2"));
        ShadowInterstitialAd.listener.onError(null, new AdError(1203, ""));
        assertEquals(0, load(8, "k2"));
        assertEquals(1, load(8, "k3"));
        assertEquals("[failed 1002, loaded, failed 1203, failed 这是一个被标记的1203key]", recorder.events.toString());
    }

    /** Loads and shows an interstitial for the position, dismissed at once if asked. */
    private void show(int position, String key, boolean dismiss) {
        load(position, key);
        InterstitialAdListener sdk = ShadowInterstitialAd.listener;
        sdk.onAdLoaded(null);
        recorder.item.buildData(position, context);
        if (dismiss) {
            sdk.onInterstitialDismissed(null);
        }
    }

    // A Facebook interstitial of position 8 still open after fb_int_show_time s finishes the
    // app's screens; one dismissed before, or of another position, does not.
    @Test
    public void position8InterstitialAutoCancelsAfterRemoteShowTime() {
        AdSettings.prefs().edit().putInt("fb_int_show_time", 2).commit();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        show(8, "k8", false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(screen.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        show(8, "k8b", true);
        show(9, "k9", false);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(other.isFinishing());
    }
}
