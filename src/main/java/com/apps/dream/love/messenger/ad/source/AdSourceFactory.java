/*
 * Maps an AdViewParameter to the network adapter that loads it. createAdSource first branches on
 * the ad type: 1 goes to createNativeBannerSource, 2 to createBannerSource, 3 to
 * createNativeSource and 4 to createInterstitialSource. The chosen helper then branches on the ad
 * source code to pick a Facebook, AdMob, MoPub or Appnext adapter. Any type or source code without
 * a case yields null, so callers must handle a null loader.
 */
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

public class AdSourceFactory {
    /**
     * Example: type 4 with source 11 reaches createInterstitialSource and yields an
     * AdMobInterstitialAdapter. Type 2 with source 2 yields null, because the banner branch has no
     * Facebook case.
     */
    public static AdLoader createAdSource(AdViewParameter parameter) {
        AdLoader source = null;
        switch (parameter.getAdType()) {
            case 1:
                source = createNativeBannerSource(parameter);
                break;
            case 2:
                source = createBannerSource(parameter);
                break;
            case 3:
                source = createNativeSource(parameter);
                break;
            case 4:
                source = createInterstitialSource(parameter);
                break;
        }
        return source;
    }

    /**
     * Sources 2, 8 and 12 share the Facebook native adapter, and 3 and 9 share the AdMob native
     * express one. Codes 11 and 13, which other branches send to AdMob, return null here.
     */
    private static AdLoader createNativeSource(AdViewParameter parameter) {
        AdLoader source = null;
        switch (parameter.getAdSource()){
            case 2:
            case 8:
            case 12:
                source = new FacebookNativeAdapter(parameter);
                break;
            case 3:
            case 9:
                source = new AdMobNativeExpressAdapter(parameter);
                break;
            case 14:
                source = new MoPubNativeAdapter(parameter);
                break;
            case 15:
                source = new AppnextNativeAdapter(parameter);
                break;

        }
        return source;
    }

    /**
     * Uses the same Facebook group as the native branch, but 11 and 13 join 3 and 9 for AdMob; 14
     * goes to MoPub and 15 to Appnext.
     */
    private static AdLoader createInterstitialSource(AdViewParameter parameter) {
        AdLoader source = null;
        switch (parameter.getAdSource()) {
            case 2:
            case 8:
            case 12:
                source = new FacebookInterstitialAdapter(parameter);
                break;
            case 3:
            case 9:
            case 11:
            case 13:
                source = new AdMobInterstitialAdapter(parameter);
                break;
            case 14:
                source = new MoPubInterstitialAdapter(parameter);
                break;
            case 15:
                source = new AppnextInterstitialAdapter(parameter);
                break;
        }
        return source;
    }

    /**
     * Only the AdMob codes 3, 9, 11 and 13 produce a loader. Every Facebook, MoPub or Appnext code
     * returns null.
     */
    private static AdLoader createBannerSource(AdViewParameter parameter) {
        AdLoader source = null;
        switch (parameter.getAdSource()) {
            case 3:
            case 9:
            case 11:
            case 13:
                source = new AdMobBannerAdapter(parameter);
                break;
        }
        return source;
    }

    /**
     * Unlike the plain banner branch, this one accepts the Facebook codes and gives them
     * FacebookBannerAdapter. AdMob codes reuse AdMobBannerAdapter, so types 1 and 2 share one
     * AdMob adapter class. MoPub and Appnext codes return null.
     */
    private static AdLoader createNativeBannerSource(AdViewParameter parameter) {
        AdLoader source = null;
        switch (parameter.getAdSource()) {
            case 2:
            case 8:
            case 12:
                source = new FacebookBannerAdapter(parameter);
                break;
            case 3:
            case 9:
            case 11:
            case 13:
                source = new AdMobBannerAdapter(parameter);
                break;
        }
        return source;
    }
}
