/*
 * Maps an ad record to built-in placement ids, keyed by its partner code and then by its position
 * or style. getPlacementId returns one id chosen by record.position, and getPlacementIds returns a
 * set chosen by record.style. Both dispatch on record.partner (2, 11, 3, 14 or 15) to a private
 * table for that code. The set builders use LinkedHashSet, so repeated ids collapse and insertion
 * order is kept, and then drop empty and null entries. AdLoader calls these only after the cache
 * database has no id for the record.
 */
package com.apps.dream.love.messenger.ad.analytics;

import com.apps.dream.love.messenger.bean.ui.TInfo;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdIdProvider {

    /**
     * Returns null when the partner code is not one of the five handled below, and an empty set
     * when the partner is known but the style is not. For example, partner 11 with style 1 gives
     * {"YOUR_MOPUB_AD_UNIT_ID_1", "YOUR_MOPUB_AD_UNIT_ID_5"} in that order.
     */
    public static Set<String> getPlacementIds(TInfo.AdRecord record) {
        Set<String> ids = null;

        // There is no default branch, so any other partner leaves ids null.
        switch(record.partner) {
            case 2:
                ids = getFacebookPlacementIds(record);
                break;
            case 11:
                ids = getMopubPlacementIds(record);
                break;
            case 3:
                ids = getAdMobPlacementIds(record);
                break;
            case 14:
                ids = getNativePlacementIds(record);
                break;
            case 15:
                ids = getBannerPlacementIds(record);
                break;
        }

        return ids;
    }

    /**
     * Same dispatch as getPlacementIds, but the key is position rather than style. For example,
     * partner 3 at position 9 gives "YOUR_ADMOB_AD_UNIT_ID_2". Any partner outside the switch
     * returns null.
     */
    public static String getPlacementId(TInfo.AdRecord record) {
        String adId = null;

        switch(record.partner) {
            case 2:
                adId = getFacebookPlacementId(record);
                break;
            case 11:
                adId = getMopubPlacementId(record);
                break;
            case 3:
                adId = getAdMobPlacementId(record);
                break;
            case 14:
                adId = getNativePlacementId(record);
                break;
            case 15:
                adId = getBannerPlacementId(record);
                break;
        }

        return adId;
    }

    /***
     * Get Facebook Network placement id
     * ******/
    private static String getFacebookPlacementId(TInfo.AdRecord record) {
        String adId = null;

        // Positions that are not listed, such as 7, 10, 23 or 26 to 29, fall through every case
        // and return null.
        switch(record.position) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 15:
            case 21:
            case 22:
            case 24:
            case 25:
            case 30:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
                adId = "YOUR_FACEBOOK_PLACEMENT_ID_1";
                break;
            case 8:
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                adId = " YOUR_FACEBOOK_PLACEMENT_ID_2";
                break;
        }

        return adId;
    }

    private static Set<String> getFacebookPlacementIds(TInfo.AdRecord record) {
        Set<String> ids = new LinkedHashSet<>();

        // Only styles 3 and 4 add an id; any other style returns an empty set.
        switch(record.style) {
            case 3:
                ids.add("YOUR_FACEBOOK_PLACEMENT_ID_1");
                break;
            case 4:
                ids.add(" YOUR_FACEBOOK_PLACEMENT_ID_2");
                break;
        }

        // Dropping "" and null means callers can test isEmpty() alone to detect that no usable id
        // was found.
        ids.remove("");
        ids.remove(null);

        return ids;
    }

    /***
     * Get AdMob placement id
     * ******/
    private static String getAdMobPlacementId(TInfo.AdRecord record) {
        String adId = null;

        // Several branches assign the same string, so a lookup by id cannot tell those positions
        // apart. Positions 6, 7 and 10 return an empty string, while unlisted positions such as
        // 15, 23 or 32 to 37 return null.
        switch(record.position) {
            case 2:
                adId = "YOUR_ADMOB_AD_UNIT_ID_1";
                break;
            case 3:
                adId = "YOUR_ADMOB_AD_UNIT_ID_1";
                break;
            case 4:
            case 21:
            case 22:
            case 24:
            case 25:
            case 30:
                adId = "YOUR_ADMOB_AD_UNIT_ID_1";
                break;
            case 5:
                adId = "YOUR_ADMOB_AD_UNIT_ID_1";
                break;
            case 6:
                adId = "";
                break;
            case 7:
                adId = "";
                break;
            case 8:
            case 11:
            case 12:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 26:
            case 27:
            case 28:
            case 29:
            case 31:
                adId = "YOUR_ADMOB_AD_UNIT_ID_2";
                break;
            case 9:
            case 13:
            case 14:
                adId = "YOUR_ADMOB_AD_UNIT_ID_2";
                break;
            case 10:
                adId = "";
                break;
        }

        return adId;
    }

    private static Set<String> getAdMobPlacementIds(TInfo.AdRecord record) {
        Set<String> ids = new LinkedHashSet<>();

        // Duplicate adds collapse in the set. Style 3 adds "YOUR_ADMOB_AD_UNIT_ID_1" four times
        // and "" twice, so the set holds two entries, and after the removals below only the one id
        // is left.
        switch(record.style){
            case 3:
                ids.add("YOUR_ADMOB_AD_UNIT_ID_1");
                ids.add("YOUR_ADMOB_AD_UNIT_ID_1");
                ids.add("YOUR_ADMOB_AD_UNIT_ID_1");
                ids.add("YOUR_ADMOB_AD_UNIT_ID_1");
                ids.add("");
                ids.add("");
                break;
            case 4:
                ids.add("");
                ids.add("YOUR_ADMOB_AD_UNIT_ID_2");
                ids.add("YOUR_ADMOB_AD_UNIT_ID_2");
                break;
        }

        // The removals are needed here because both style branches add "".
        ids.remove("");
        ids.remove(null);

        return ids;
    }

    /***
     * Get Mopub placement id
     * ******/
    private static String getMopubPlacementId(TInfo.AdRecord record) {
        String adId = null;

        // Each listed position maps to exactly one of five ids. Position 23, position 1 and
        // anything above 37 are unlisted and return null.
        switch(record.position) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                adId = "YOUR_MOPUB_AD_UNIT_ID_1";
                break;
            case 7:
            case 8:
            case 9:
            case 13:
            case 14:
            case 16:
            case 17:
            case 28:
            case 29:
                adId = "YOUR_MOPUB_AD_UNIT_ID_2";
                break;
            case 10:
            case 11:
            case 12:
            case 18:
            case 19:
            case 20:
            case 26:
            case 27:
            case 31:
                adId = "YOUR_MOPUB_AD_UNIT_ID_3";
                break;
            case 15:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
                adId = "YOUR_MOPUB_AD_UNIT_ID_4";
                break;
            case 21:
            case 22:
            case 24:
            case 25:
            case 30:
                adId = "YOUR_MOPUB_AD_UNIT_ID_5";
                break;
        }

        return adId;
    }

    private static Set<String> getMopubPlacementIds(TInfo.AdRecord record) {
        Set<String> ids = new LinkedHashSet<>();
        // Style 3 is absent, so it yields an empty set. Style 4 gives ID_3 before ID_2, and
        // callers that iterate the set see that order.
        switch(record.style) {
            case 1:
                ids.add("YOUR_MOPUB_AD_UNIT_ID_1");
                ids.add("YOUR_MOPUB_AD_UNIT_ID_5");
                break;
            case 2:
                ids.add("YOUR_MOPUB_AD_UNIT_ID_4");
                break;
            case 4:
                ids.add("YOUR_MOPUB_AD_UNIT_ID_3");
                ids.add("YOUR_MOPUB_AD_UNIT_ID_2");
                break;
        }

        ids.remove("");
        ids.remove(null);

        return ids;
    }

    /***
     * Get AdMob Native placement id
     * ******/
    private static String getNativePlacementId(TInfo.AdRecord record) {
        String adId = null;

        // Both groups assign an empty string. Positions outside them, such as 1 or 23, return null
        // instead.
        switch(record.position) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 15:
            case 21:
            case 22:
            case 24:
            case 25:
            case 30:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
                adId = "";
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 26:
            case 27:
            case 28:
            case 29:
            case 31:
                adId = "";
                break;
        }

        return adId;
    }

    private static Set<String> getNativePlacementIds(TInfo.AdRecord record) {
        Set<String> ids = new LinkedHashSet<>();

        // Both styles add only "", which the removal below discards, so this method returns an
        // empty set for every style.
        switch(record.style){
            case 3:
                ids.add("");
                break;
            case 4:
                ids.add("");
                break;
        }

        ids.remove("");
        ids.remove(null);

        return ids;
    }

    /***
     * Get Banner placement id
     * ******/
    private static String getBannerPlacementId(TInfo.AdRecord record) {
        String adId = null;
        // As with the native table, every listed position yields "", and unlisted positions such
        // as 23 yield null.
        switch(record.position) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 21:
            case 22:
            case 24:
            case 25:
            case 30:
                adId = "";
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 26:
            case 27:
            case 28:
            case 29:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
                adId = "";
                break;
        }

        return adId;
    }

    private static Set<String> getBannerPlacementIds(TInfo.AdRecord record) {
        Set<String> ids = new LinkedHashSet<>();

        // Only "" is ever added, and it is removed below, so the result is always an empty set.
        switch(record.style){
            case 3:
                ids.add("");
                break;
            case 4:
                ids.add("");
                break;
        }

        ids.remove("");
        ids.remove(null);

        return ids;
    }
}
