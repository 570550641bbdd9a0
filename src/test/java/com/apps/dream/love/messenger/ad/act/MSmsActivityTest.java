/*
 * Tests the SMS pop-up. With ads loaded for 22 and 28, it shows the number and body, places an ad
 * in its container, replies by starting an SENDTO intent and closes through the interstitial for
 * 28. The second test swaps the pool entries for 22 so no loaded ad matches. The screen then
 * finishes during create without an interstitial. With the sms_int_open preference off, closing
 * shows no interstitial even though one is loaded.
 */
package com.apps.dream.love.messenger.ad.act;

import android.content.Intent;
import android.view.ViewGroup;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.analytics.AdSettings;
import com.apps.dream.love.messenger.ad.analytics.AdViewPoolManager;
import com.apps.dream.love.messenger.ad.analytics.AdViewPoolManager.PoolRequest;
import com.apps.dream.love.messenger.ad.loader.AdLoader;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import static com.apps.dream.love.messenger.ad.act.ScreenAds.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MSmsActivityTest {

    @Test
    public void showsMessageRepliesAndClosesThroughInterstitial_J15() throws Exception {
        awaitReady(22);
        awaitReady(28);
        // The body extra is added before setup so that onCreate sees both extras in its intent.
        ActivityController<MSmsActivity> c = open(MSmsActivity.class, "number", "5550123");
        c.get().getIntent().putExtra("body", "See you at 8");
        MSmsActivity a = c.setup().get();
        assertFalse(a.isFinishing());
        assertEquals("5550123", text(a, R.id.tv_number));
        assertEquals("See you at 8", text(a, R.id.tv_body));
        // At least one child in ad_container shows that position 22's loaded ad was placed on the
        // screen.
        assertTrue(((ViewGroup) a.findViewById(R.id.ad_container)).getChildCount() > 0);
        a.findViewById(R.id.iv_sms).performClick();
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5550123", sms.getDataString());
        // Replying both starts the SMS intent and finishes the screen.
        assertTrue(a.isFinishing());
        assertTrue(closesThroughInterstitial(c, 28));
    }

    // No pop-up without a loaded ad for 22; no interstitial when the remote switch is off
    @Test
    public void needsLoadedAdAndSwitch_J15() throws Exception {
        // Only position 28 is awaited here: position 22 is given unloaded parameters below.
        awaitReady(28);
        // position 22 is pointed at an ad id nothing has loaded, as a new ad config would
        List<AdViewParameter> loaded = AdLoader.loadAdParameters(22);
        AdViewParameter unloaded = new AdViewParameter();
        unloaded.setAdSource(2);
        unloaded.setAdType(3);
        unloaded.setAdId("NOT_LOADED_YET");
        // A pool request with one parameter whose id was never loaded leaves position 22 with no
        // ready ad.
        AdViewPoolManager.getInstance().add(new PoolRequest(22, Collections.singletonList(unloaded)));
        ActivityController<MSmsActivity> c = open(MSmsActivity.class, "number", "5550123").create();
        // Put back only after create, so the screen saw only the unloaded parameter.
        AdViewPoolManager.getInstance().add(new PoolRequest(22, loaded));
        assertTrue(c.get().isFinishing());
        // The screen finished without a loaded ad, and destroying it shows no interstitial for 28.
        assertFalse(closesThroughInterstitial(c, 28));

        // commit writes at once, so the switch is off before the next screen is created.
        AdSettings.prefs().edit().putBoolean("sms_int_open", false).commit();
        c = open(MSmsActivity.class, "number", "5550123").setup();
        assertFalse(c.get().isFinishing());
        c.get().close(null);
        // With the switch off, closing the screen starts no interstitial for 28 even though an ad
        // for it is loaded.
        assertFalse(closesThroughInterstitial(c, 28));
    }
}
