package com.apps.dream.love.messenger.ad.mode;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.apps.dream.love.messenger.ad.infos.LocationInfos;
import com.apps.dream.love.messenger.core.app.AppManager;

import java.util.Locale;

/**
 * Finds the country from the mobile network, else from the SIM, and stores it.
 */
public class LocationHelper {

    private static final LocationHelper instance = new LocationHelper();

    public static LocationHelper getInstance() {
        return instance;
    }

    public void requestLocation() {
        TelephonyManager tm = (TelephonyManager) AppManager.getInstance().getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm.getNetworkCountryIso();
        if (StringUtils.isEmpty(country)) {
            country = tm.getSimCountryIso();
        }
        if (!StringUtils.isEmpty(country)) {
            new LocationInfos().setCountry(country.toUpperCase(Locale.US));
        }
    }
}
