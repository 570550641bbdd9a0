package com.apps.dream.love.messenger.ad.source;

import com.apps.dream.love.messenger.ad.source.network.AdMobBannerAdapter;
import com.apps.dream.love.messenger.ad.source.network.AdMobInterstitialAdapter;
import com.apps.dream.love.messenger.ad.source.network.AdMobNativeExpressAdapter;
import com.apps.dream.love.messenger.ad.source.network.AppnextInterstitialAdapter;
import com.apps.dream.love.messenger.ad.source.network.AppnextNativeAdapter;
import com.apps.dream.love.messenger.ad.source.network.FacebookBannerAdapter;
import com.apps.dream.love.messenger.ad.source.network.FacebookInterstitialAdapter;
import com.apps.dream.love.messenger.ad.source.network.FacebookNativeAdapter;
import com.apps.dream.love.messenger.ad.source.network.MoPubInterstitialAdapter;
import com.apps.dream.love.messenger.ad.source.network.MoPubNativeAdapter;
import com.apps.dream.love.messenger.ad.source.supers.AdLoader;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The loader per network is chosen by ad type (1 native banner, 2 banner, 3 native, 4 interstitial) and source. */
public class AdSourceFactoryTest {

    private static Class<?> loader(int type, int source) {
        AdViewParameter parameter = new AdViewParameter();
        parameter.setAdType(type);
        parameter.setAdSource(source);
        AdLoader loader = AdSourceFactory.createAdSource(parameter);
        if (loader == null) {
            return null;
        }
        assertSame(parameter, loader.getParameter());
        return loader.getClass();
    }

    @Test
    public void loaderByTypeAndSource() {
        assertEquals(FacebookBannerAdapter.class, loader(1, 2));
        assertEquals(AdMobBannerAdapter.class, loader(1, 13));
        assertNull(loader(1, 14));
        assertEquals(AdMobBannerAdapter.class, loader(2, 9));
        assertNull(loader(2, 2));
        assertEquals(FacebookNativeAdapter.class, loader(3, 12));
        assertEquals(AdMobNativeExpressAdapter.class, loader(3, 3));
        assertEquals(MoPubNativeAdapter.class, loader(3, 14));
        assertEquals(AppnextNativeAdapter.class, loader(3, 15));
        assertNull(loader(3, 11));
        assertEquals(FacebookInterstitialAdapter.class, loader(4, 8));
        assertEquals(AdMobInterstitialAdapter.class, loader(4, 11));
        assertEquals(MoPubInterstitialAdapter.class, loader(4, 14));
        assertEquals(AppnextInterstitialAdapter.class, loader(4, 15));
        assertNull(loader(4, 99));
        assertNull(loader(5, 2));
    }
}
