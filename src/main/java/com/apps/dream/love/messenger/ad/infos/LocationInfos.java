package com.apps.dream.love.messenger.ad.infos;

import com.apps.dream.love.messenger.ad.analytics.AdSettings;

/**
 * The country the ad config is asked for, stored under "country" in the ad settings.
 */
public class LocationInfos {

    public String getCountryOrDefault() {
        return AdSettings.prefs().getString("country", "");
    }

    public void setCountry(String country) {
        AdSettings.prefs().edit().putString("country", country).apply();
    }
}
