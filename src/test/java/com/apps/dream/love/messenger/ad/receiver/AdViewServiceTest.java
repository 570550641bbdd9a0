/*
 * Tests AdViewService on top of AdSelector loads. The first test loads the built-in records for
 * positions 33 and 9, places 33's ad in a container and checks its title. It then shows 9 as an
 * interstitial and checks that the dismissal reaches the listener. The second test stores one
 * record for each partner and style pair at positions 201 to 210. It then checks the class of the
 * item each pair puts in the Loaded pool.
 */
package com.apps.dream.love.messenger.ad.receiver;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.source.core.AdSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.stream.IntStream;

import static com.apps.dream.love.messenger.ad.AdTestSupport.await;
import static com.apps.dream.love.messenger.ad.AdTestSupport.loaded;
import static com.apps.dream.love.messenger.ad.AdTestSupport.parameter;
import static com.apps.dream.love.messenger.ad.AdTestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdViewServiceTest {

    // The built-in records of positions 33 and 9 load through the Facebook loaders into the pools;
    // one is shown in a container, the other as an interstitial whose dismissal reaches the listener.
    @Test
    public void j21_adsShownInContainerAndAsInterstitial() throws Exception {
        Context screen = RuntimeEnvironment.getApplication();
        // loadAds starts the loads without waiting, so await idles the main looper until both
        // positions report a loaded ad.
        AdSelector.getInstance().loadAds(33);
        AdSelector.getInstance().loadAds(9);
        await(() -> AdViewService.isAdLoaded(33) && AdViewService.isAdLoaded(9));

        FrameLayout container = new FrameLayout(screen);
        // The null third argument passes no listener.
        assertTrue(AdViewService.showAdInGroup(33, container, null));
        TextView title = container.findViewById(R.id.nativeAdTitle);
        // The title is "Ad " followed by the ad id of the position's first parameter.
        assertEquals("Ad " + parameter(33).getAdId(), title.getText().toString());

        boolean[] dismissed = {false};
        assertTrue(AdViewService.showInterstitial(9, screen, item -> dismissed[0] = true));
        // The dismissal is delivered only after the main looper is idled.
        ShadowLooper.idleMainLooper();
        assertTrue(dismissed[0]);
    }

    // A stored record's partner and style pick the network loader whose item reaches the Loaded pool.
    @Test
    public void j21_eachNetworkLoaderFillsTheLoadedPool() throws Exception {
        // Each partner and style pair lines up with the expected class name at the same index.
        int[][] partnerStyle = {{2, 1}, {2, 3}, {2, 4}, {3, 2}, {3, 3}, {3, 4}, {14, 3}, {14, 4}, {15, 3}, {15, 4}};
        String[] expected = {"FacebookAdSource", "FacebookNativeSource", "FacebookInterstitialSource", "AdmobBannerSource",
                "AdmobNativeExpressSource", "AdmobInterstitialSource", "MopubNativeSource", "MopubInterstitialSource",
                "NativeAdSource", "InterstitialSource"};
        for (int i = 0; i < expected.length; i++) {
            // Each position from 201 to 210 gets one record with one cache slot and the ad id "id"
            // plus the position.
            store(201 + i, partnerStyle[i][0], partnerStyle[i][1], "id" + (201 + i));
            AdSelector.getInstance().loadAds(201 + i);
        }
        // range(201, 211) excludes its end, so it covers exactly the ten positions stored above.
        await(() -> IntStream.range(201, 211).allMatch(position -> loaded(position) != null));
        for (int i = 0; i < expected.length; i++) {
            // The simple class name of the pooled item shows which network loader the partner and
            // style selected.
            assertEquals(expected[i], loaded(201 + i).getClass().getSimpleName());
        }
    }
}
