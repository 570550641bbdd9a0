package com.apps.dream.love.messenger.ad;

import com.apps.dream.love.messenger.ad.source.core.AdSelector;
import com.apps.dream.love.messenger.ad.source.core.pool.cache.AdViewPool;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdLoader;
import com.apps.dream.love.messenger.ad.source.supers.AdLoadListener;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.apps.dream.love.messenger.bean.ui.TInfo;
import com.apps.dream.love.messenger.storage.AdCacheDatabase;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Shared by the ad tests: stored records for test positions, bounded waits, the Loaded pool. */
public final class AdTestSupport {

    /** Records what a loader reports, and the last item loaded. */
    public static class Recorder implements AdLoadListener {
        public final List<String> events = new ArrayList<>();
        public AdItem item;
        public void onLoaded(AdLoader loader) { events.add("loaded"); }
        public void onLoadedItem(AdLoader loader, AdItem loadedItem) { events.add("item"); item = loadedItem; }
        public void onFailed(AdLoader loader, AdItem failed, String extra) { events.add("failed " + extra); }
    }

    /** Stores a record with one cache slot for the position. */
    public static void store(int position, int partner, int style, String adId) {
        TInfo.AdRecord record = new TInfo.AdRecord(position, partner, style);
        record.id = "t" + position + "_" + adId;
        record.adId = adId;
        record.cacheCount = 1;
        AdCacheDatabase.getInstance().insertAdRecord(record);
    }

    /** Idles the main looper until the condition holds (at most 5 s) and asserts it. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    public static AdViewParameter parameter(int position) {
        return com.apps.dream.love.messenger.ad.loader.AdLoader.loadAdParameters(position).get(0);
    }

    /** The newest item in the Loaded pool for the position's first parameter, or null. */
    public static AdItem loaded(int position) {
        List<AdItem> items = AdViewPool.Loaded.getAds(parameter(position));
        return items == null || items.isEmpty() ? null : items.get(items.size() - 1);
    }

    /** Stores the record, loads the position and returns the item pooled. */
    public static AdItem load(int position, int partner, int style, String adId) throws InterruptedException {
        store(position, partner, style, adId);
        AdSelector.getInstance().loadAds(position);
        await(() -> loaded(position) != null);
        return loaded(position);
    }
}
