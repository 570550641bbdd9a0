package com.apps.dream.love.messenger.ad.analytics;

import com.apps.dream.love.messenger.bean.ui.TInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Built-in ad records, used when the database has none for a position. Partner 2 is Facebook, 3
 * and 11 AdMob (AdSelector hands out an AdMob interstitial only from 11); style 3 is native, 4
 * interstitial. Their ids come from AdIdProvider.
 */
public class AdInfoSource {

    public static List<TInfo.AdRecord> loadInfos(int position) {
        List<TInfo.AdRecord> infos = new ArrayList<>();
        switch (position) {
            case -1:
                // The start-up preload, expanded by style into AdIdProvider's ids.
                infos.add(new TInfo.AdRecord(position, 2, 3));
                infos.add(new TInfo.AdRecord(position, 2, 4));
                infos.add(new TInfo.AdRecord(position, 11, 4));
                break;
            case 3:
            case 21:
            case 22:
            case 24:
            case 25:
            case 33:
            case 34:
            case 35:
            case 36:
                infos.add(new TInfo.AdRecord(position, 2, 3));
                break;
            case 8:
            case 9:
            case 11:
            case 12:
            case 13:
            case 19:
            case 20:
                infos.add(new TInfo.AdRecord(position, 2, 4));
                break;
            case 26:
            case 27:
            case 28:
            case 29:
                infos.add(new TInfo.AdRecord(position, 11, 4));
                break;
        }
        return infos;
    }
}
