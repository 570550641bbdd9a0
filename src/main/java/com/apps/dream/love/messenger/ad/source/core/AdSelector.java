/*
 * Singleton that chooses an ad for a position from the AdViewPool caches and reacts to changes in
 * those caches and in AdState objects. getAd asks AdLoader for the position's parameters and
 * collects candidates from the Displayed pool, or from the Loaded pool when a parameter has no
 * displayed items. It sorts the candidates and resolves the first one, and starts a background
 * load when nothing is found. Resolving can remove an item and call getAd again. A position whose
 * display reports show() false is kept in waitingPositions. When a loaded item for that position
 * arrives, the selector notifies its own observers once with that item.
 */
package com.apps.dream.love.messenger.ad.source.core;

import android.util.Log;

import com.apps.dream.love.messenger.ad.analytics.AdFormatter;
import com.apps.dream.love.messenger.ad.analytics.AdLogger;
import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.ad.analytics.AppInfo;
import com.apps.dream.love.messenger.ad.loader.AdLoader;
import com.apps.dream.love.messenger.ad.source.core.pool.cache.AdViewPool;
import com.apps.dream.love.messenger.ad.source.core.pool.cache.ClickedCache;
import com.apps.dream.love.messenger.ad.source.core.pool.cache.DismissedCache;
import com.apps.dream.love.messenger.ad.source.core.pool.cache.DisplayedCache;
import com.apps.dream.love.messenger.ad.source.core.pool.cache.ErrorCache;
import com.apps.dream.love.messenger.ad.source.core.pool.cache.LoadedCache;
import com.apps.dream.love.messenger.ad.source.core.pool.flags.PositionLoadTask;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public final class AdSelector extends Observable implements Observer {

    /**
     * Positions waiting for a fresh load, in insertion order and each stored once; entries leave
     * only when update sees a loaded item for that position.
     */
    private static final Set<Integer> waitingPositions = new LinkedHashSet<>();

    /**
     * Created when the class initialises, so the constructor subscribes to the five pools exactly
     * once.
     */
    private static final AdSelector instance = new AdSelector();

    public static AdSelector getInstance() {
        synchronized (AdSelector.class) {
            return instance;
        }
    }

    private AdSelector() {
        AdViewPool.Loaded.addObserver(this);
        AdViewPool.Error.addObserver(this);
        AdViewPool.Displayed.addObserver(this);
        AdViewPool.Clicked.addObserver(this);
        AdViewPool.Dismissed.addObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        // Debug output only; it does not change the handling below.
        if (o != null && o instanceof AdItem) {
            AdItem item = (AdItem) o;
            String position = AdFormatter.positionName(item.getPosition());
            Log.d("AdViewPool Observer", " >>> " + observable.getClass().getSimpleName() + " " + (o == null ? "o == null" : (o.getClass().getSimpleName())) + " position: " + position);
        }
        // DisplayInfo and DisplayState are handled alike, and the display count is logged for
        // every report, whether the ad was shown or not.
        if (observable instanceof AdState) {
            if (o instanceof AdState.DisplayInfo) {
                AdState.DisplayInfo info = (AdState.DisplayInfo) o;
                if (info != null) {
                    if (!info.show()) {
                        waitingPositions.add(info.getPosition());
                    }
                    AdStatistics.logCount("current_ad_position_display_count", info.getPosition());
                }
            } else if (o instanceof AdState.DisplayState) {
                AdState.DisplayState state = (AdState.DisplayState) o;
                if (state != null) {
                    if (!state.show()) {
                        waitingPositions.add(state.getPosition());
                    }
                    AdStatistics.logCount("current_ad_position_display_count", state.getPosition());
                }
            }

        } else if (observable instanceof LoadedCache && o instanceof AdItem) {
            AdItem item = (AdItem) o;

            // notifyObservers delivers only after setChanged, so observers hear about a load only
            // for a waiting position. Example: position 5 reports show() false, then a load for 5
            // arrives, and observers get the item. A second load for 5 is not delivered.
            if (waitingPositions.contains(item.getPosition())) {
                waitingPositions.remove(item.getPosition());
                setChanged();
            }
            Log.d("AdViewPool hasChange", (hasChanged() ? ">>>true" : ">>>false"));
            notifyObservers(o);
            clearChanged();
        } else if (observable instanceof ErrorCache && o instanceof AdItem) {
            // error events need no action here
        } else if (observable instanceof DisplayedCache && o instanceof AdItem) {
            // displayed events need no action here
        } else if (observable instanceof ClickedCache && o instanceof AdItem) {
            // Clicked and dismissed items are removed from their cache as soon as that cache
            // reports them.
            AdViewPool.Clicked.removeAd((AdItem) o);
        } else if (observable instanceof DismissedCache && o instanceof AdItem) {
            AdViewPool.Dismissed.removeAd((AdItem) o);
        }
    }

    public void loadAds(int position) {
        // Each call starts a new thread; this method does nothing to merge repeated requests for
        // one position.
        new Thread(new PositionLoadTask(position)).start();
    }

    public AdItem getAd(int position) {
        // Position 0 and a disabled ad setting return at once, before the loader is consulted.
        if (position == 0 || !AppInfo.isAdEnabled()) {
            return null;
        }
        List<AdViewParameter> parameters = AdLoader.loadAdParameters(position);
        if (parameters == null || parameters.isEmpty()) {
            return null;
        }
        AdItem item = collectAds(parameters);
        // The caller still gets null now, and the new load is reported later through the Loaded
        // pool.
        if (item == null) {
            loadAds(position);
            return null;
        }
        return item;
    }

    public AdItem collectAds(List<AdViewParameter> parameters) {
        final List<AdItem> items = new ArrayList<AdItem>();
        for (AdViewParameter parameter : parameters) {
            // For each parameter, displayed items take priority. Example: a parameter with one
            // displayed and two loaded items adds only the displayed one.
            List<AdItem> ads = AdViewPool.Displayed.getAds(parameter);
            if (ads == null || ads.isEmpty()){
                ads = AdViewPool.Loaded.getAds(parameter);
            }
            if (ads != null && !ads.isEmpty()) {
                items.addAll(ads);
            }
        }
        return selectBest(items);
    }

    /**
     * Sorts the combined list in place and looks only at the head. An interstitial head is
     * withheld while the tracker is not ready, even if other candidates exist.
     */
    private AdItem selectBest(List<AdItem> items) {
        if (items != null && !items.isEmpty()) {
            // Sorting changes only the local list built by collectAds, and the order comes from
            // AdItem's comparator.
            Collections.sort(items, AdItem.displayTimeComparator);

            AdItem item  = items.get(0);
            if (item.isInterstitial() && !AdLifecycleTracker.isReadyToShow()) {
                return null;
            }
            // The upper-cased source name forms statistics keys such as the name followed by
            // _displayed or _loaded.
            String source = AdFormatter.sourceName(item.getViewParameter().getAdSource()).toUpperCase(Locale.getDefault());
            AdLogger.debug("AdViewPool from", "position:" + AdFormatter.positionName(item.getPosition()) + " " + (item.isDisplayed() ? (source + "_displayed") : (source + "_loaded")));
            if (item.isDisplayed()) {
                AdStatistics.logSourceCount("current_ad_source_where_return_count", source + "_displayed", item.getPosition());
                return resolveDisplayed(item);
            } else {
                AdStatistics.logSourceCount("current_ad_source_where_return_count", source + "_loaded", item.getPosition());
                return resolveLoaded(item);
            }
        }
        return null;
    }

    /**
     * A Facebook ad is always discarded and the lookup repeated for the same position. This
     * recursion through getAd relies on removeAd taking the item out of the pool. Groups two and
     * three are reused until clicked, or at once if interstitial.
     */
    private AdItem resolveDisplayed(AdItem item) {
        // Any source outside these branches returns null and stays in the Displayed pool.
        if (item.isFacebook()) {
            AdViewPool.Displayed.removeAd(item);
            return getAd(item.getPosition());
        } else if (item.isSourceGroupThree() || item.isSourceGroupTwo()) {
            if (item.isClicked() || item.isInterstitial()) {
                AdViewPool.Displayed.removeAd(item);
                return getAd(item.getPosition());
            }
            return item;
        }
        return null;
    }

    /**
     * The item always leaves the loaded pool first, so that pool cannot hand it out twice. Sources
     * other than Facebook and group three get null.
     */
    private AdItem resolveLoaded(AdItem item) {
        AdViewPool.Loaded.removeAd(item);
        if (item.isFacebook()) {
            // An expired Facebook item has already left the pool, so the repeated lookup cannot
            // return it again; an item that has not expired is returned.
            if (item.isExpired()) {
                return getAd(item.getPosition());
            }
        } else if (!item.isSourceGroupThree()) {
            // This item has already been removed, so it is dropped from the Loaded pool without
            // being returned.
            return null;
        }
        return item;
    }

}
