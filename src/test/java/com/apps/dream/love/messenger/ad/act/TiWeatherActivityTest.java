/*
 * Checks the weather pop-up's parsing of the WeatherData extra. The first test feeds a full
 * object, checks each label and the icon, and closes through the interstitial for 26. The second
 * test reuses one screen and delivers new payloads through newIntent. It covers "data" given as a
 * JSON string, missing fields, unknown and empty icon codes, and broken input that leaves the last
 * shown values in place.
 */
package com.apps.dream.love.messenger.ad.act;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.apps.dream.love.messenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.apps.dream.love.messenger.ad.act.ScreenAds.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TiWeatherActivityTest {

    /**
     * Returns the resource id the image's drawable was created from, so the icon can be compared
     * with an R.mipmap constant.
     */
    private static int icon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.iv_main)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsWeatherAndClosesThroughInterstitial_J18() throws Exception {
        awaitReady(26);
        ActivityController<TiWeatherActivity> c = open(TiWeatherActivity.class, "WeatherData",
                "{\"data\":{\"temp\":21.7,\"humidity\":60,\"windspeed\":3,\"icon\":\"10n\",\"main\":\"Rain\"}}").setup();
        TiWeatherActivity a = c.get();
        // A temperature of 21.7 is shown as "21", with the fraction dropped.
        assertEquals("21", text(a, R.id.tv_temp));
        // Humidity 60 is shown with a leading colon and a trailing percent sign.
        assertEquals(":60%", text(a, R.id.tv_humidity));
        assertEquals(":3", text(a, R.id.main_wind));
        assertEquals("Rain", text(a, R.id.tv_main));
        // Icon code 10n with main text Rain selects the rain_n image.
        assertEquals(R.mipmap.rain_n, icon(a));
        a.close(null);
        assertTrue(closesThroughInterstitial(c, 26));
    }

    // "data" as a string or an object, missing fields, unknown and empty icon codes, broken payloads
    @Test
    public void payloadForms_J18() throws Exception {
        awaitReady(25);
        ActivityController<TiWeatherActivity> c = open(TiWeatherActivity.class, "WeatherData",
                "{\"data\":\"{\\\"temp\\\":-3,\\\"icon\\\":\\\"99x\\\"}\"}").setup();
        TiWeatherActivity a = c.get();
        assertEquals("-3", text(a, R.id.tv_temp));
        // Missing humidity and wind speed are shown as dashes.
        assertEquals(":----%", text(a, R.id.tv_humidity));
        assertEquals(":----", text(a, R.id.main_wind));
        // With the unknown icon code 99x and no main text, the label reads Mist and the image is
        // few_clouds_d.
        assertEquals("Mist", text(a, R.id.tv_main));
        assertEquals(R.mipmap.few_clouds_d, icon(a));

        // newIntent updates the same instance. The missing temperature shows as 0, and the empty
        // icon and main text give Mist with mist_n.
        c.newIntent(new Intent().putExtra("WeatherData", "{\"data\":{\"humidity\":80,\"icon\":\"\",\"main\":\"\"}}"));
        assertEquals("0", text(a, R.id.tv_temp));
        assertEquals(":80%", text(a, R.id.tv_humidity));
        assertEquals("Mist", text(a, R.id.tv_main));
        assertEquals(R.mipmap.mist_n, icon(a));

        // A truncated JSON payload and one without "data" both leave the previous values on
        // screen, as the checks below show.
        c.newIntent(new Intent().putExtra("WeatherData", "{\"data\":{\"temp\":"));
        c.newIntent(new Intent().putExtra("WeatherData", "{\"city\":\"Oslo\"}"));
        assertEquals("0", text(a, R.id.tv_temp));
        assertEquals(":80%", text(a, R.id.tv_humidity));
    }
}
