/*
 * Builds the AdViewParameter list for an ad position by trying a chain of sources in order.
 * loadAdParameters first asks AdViewPoolManager for the position. On a miss, loadCachedAdInfos
 * reads records from the cache database, or else from AdInfoSource, in which case each record is
 * written back to the database under a composite id. Each record is then expanded into parameters:
 * by a single id for positive positions, or by an id set per style for negative ones. The result
 * is stored in the pool for later calls.
 */
package com.apps.dream.love.messenger.ad.loader;

import com.apps.dream.love.messenger.ad.analytics.AdIdProvider;
import com.apps.dream.love.messenger.ad.analytics.AdInfoSource;
import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.ad.analytics.AdViewPoolManager;
import com.apps.dream.love.messenger.ad.mode.StringUtils;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.apps.dream.love.messenger.bean.ui.TInfo;
import com.apps.dream.love.messenger.storage.AdCacheDatabase;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdLoader {
    /**
     * Any exception, including one from the database, is logged and returns null rather than a
     * partial list.
     */
    public static List<TInfo.AdRecord> loadCachedAdInfos(int position) {
        List<TInfo.AdRecord> infos = null;
        try {
            infos = AdCacheDatabase.getInstance().queryAdRecordsByPosition(position);

            // On a cache miss, records come from AdInfoSource. If loadInfos returns null, the loop
            // below throws, and the catch block turns that into a null result.
            if (infos == null || infos.isEmpty()) {
                infos = AdInfoSource.loadInfos(position);
                for(TInfo.AdRecord info : infos) {
                    // The cache key joins the three numbers with "_". For example, position 5,
                    // partner 3 and style 4 give "5_3_4".
                    info.id = info.position + "_" + info.partner + "_" + info.style;
                    AdCacheDatabase.getInstance().insertAdRecord(info);
                }
            }
        }catch (Exception e) {
            AdStatistics.logException(e);
            infos = null;
        }
        return infos;
    }

    public static List<AdViewParameter> loadAdParameters(int position) {
        List<AdViewParameter> parameters = null;

        // Position 0 returns null at once, without touching the pool or the database.
        if (position == 0) {
            return parameters;
        }

        AdViewPoolManager poolManager = AdViewPoolManager.getInstance();
        AdViewPoolManager.PoolRequest request = new AdViewPoolManager.PoolRequest(position);
        parameters = poolManager.get(request);

        
        if (parameters == null || parameters.isEmpty()) {
            List<TInfo.AdRecord> infos = loadCachedAdInfos(position);
            if (infos != null && !infos.isEmpty()) {
                parameters = new ArrayList<>();

                for(TInfo.AdRecord info: infos) {
                    // Negative positions expand each record into every id of its style set; all
                    // other positions give one id per cache slot.
                    if (position < 0) {
                        parameters.addAll(buildParametersWithIds(info));
                    } else {
                        parameters.addAll(buildParameters(info));
                    }
                }

                // The list is pooled only when records were found, so an empty result is not
                // cached and the next call searches again.
                poolManager.add(new AdViewPoolManager.PoolRequest(position, parameters));
            }
        }

        return parameters;
    }

    private static Set<AdViewParameter> buildParameters(TInfo.AdRecord info) {
        // One parameter is built per cache slot, with slot numbers 0 to cacheCount-1. A cacheCount
        // of 0 yields an empty set.
        Set<AdViewParameter> parameters = new LinkedHashSet<>(info.cacheCount);
        for(int i=0;i<info.cacheCount; i++ ) {
            AdViewParameter parameter = new AdViewParameter();
            parameter.setAdSource(info.partner);
            parameter.setAdType(info.style);
            parameter.setAdCacheId(i);
            // The record's own id is kept; without one the database id is tried first and the
            // built-in table second; either may still be null or empty.
            parameter.setAdId(info.adId);
            if (StringUtils.isEmpty(info.adId)) {
                String adId = AdCacheDatabase.getInstance().queryAdId(info);
                if (StringUtils.isEmpty(adId)) {
                    adId = AdIdProvider.getPlacementId(info);
                }
                parameter.setAdId(adId);
            }

            parameters.add(parameter);
        }

        return parameters;
    }

    private static Set<AdViewParameter> buildParametersWithIds(TInfo.AdRecord info) {
        Set<String> adIds = null;

        Set<AdViewParameter> parameters = new LinkedHashSet<>(info.cacheCount);

        // The id set is queried again on each pass. With cacheCount 2 and ids {A, B}, four
        // parameters are built: slot 0 gets A and B, then slot 1 gets A and B.
        for(int i=0; i < info.cacheCount; i++) {
            adIds = AdCacheDatabase.getInstance().queryAdIdsByStyle(info);
            if (adIds == null || adIds.isEmpty()) {
                adIds = AdIdProvider.getPlacementIds(info);
            }

            if (adIds == null || adIds.isEmpty()) {
                // When neither source has ids, the loop stops and returns whatever was built in
                // earlier passes, which may be nothing.
                break;
            }

            for(String adId: adIds) {
                AdViewParameter parameter = new AdViewParameter();
                parameter.setAdSource(info.partner);
                parameter.setAdType(info.style);
                parameter.setAdCacheId(i);
                parameter.setAdId(adId);

                parameters.add(parameter);
            }
        }

        return parameters;
    }
}
