package com.apps.dream.love.messenger.ad.receiver;

import android.content.Context;
import android.view.ViewGroup;

import com.apps.dream.love.messenger.ad.loader.AdLoader;
import com.apps.dream.love.messenger.ad.source.core.AdSelector;
import com.apps.dream.love.messenger.ad.source.core.listeners.DismissListener;
import com.apps.dream.love.messenger.ad.source.core.pool.cache.AdViewPool;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;

import java.util.List;

/**
 * Shows the pooled ads of a position.
 */
public class AdViewService {

    /**
     * Shows the position's ad in the group; true when one was shown.
     */
    public static boolean showAdInGroup(int position, ViewGroup group, Object listener) {
        AdItem item = AdSelector.getInstance().getAd(position);
        if (item == null) {
            return false;
        }
        item.addListener(listener);
        item.showAdInto(position, group);
        return true;
    }

    /**
     * Shows the position's interstitial; true when one was shown, and the listener then hears the
     * dismissal.
     */
    public static boolean showInterstitial(int position, Context context, DismissListener listener) {
        AdItem item = AdSelector.getInstance().getAd(position);
        if (item == null) {
            return false;
        }
        item.addListener(listener);
        item.buildData(position, context);
        return true;
    }

    /**
     * Whether the pools hold an unused ad for the position's parameters; nothing is taken.
     */
    public static boolean isAdLoaded(int position) {
        List<AdViewParameter> parameters = AdLoader.loadAdParameters(position);
        if (parameters != null) {
            for (AdViewParameter parameter : parameters) {
                if (AdViewPool.Displayed.containsUnused(parameter) || AdViewPool.Loaded.containsUnused(parameter)) {
                    return true;
                }
            }
        }
        return false;
    }
}
