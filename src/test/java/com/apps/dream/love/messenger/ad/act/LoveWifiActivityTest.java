/*
 * Checks that the Wi-Fi pop-up shows the network name from its intent and refreshes a receive rate
 * each second. The test moves the shadowed total receive counter between one-second looper steps
 * and matches the formatted rate. The screen's package is instrumented so its clock follows the
 * idled looper. After close, the test checks that the interstitial for position 29 showed.
 */
package com.apps.dream.love.messenger.ad.act;

import android.net.TrafficStats;
import android.widget.TextView;

import com.apps.dream.love.messenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.concurrent.TimeUnit;

import static com.apps.dream.love.messenger.ad.act.ScreenAds.*;
import static org.junit.Assert.*;

/** The screen's package is instrumented to read the device clock; per-uid traffic counts are supported, as on a device. */
@Config(instrumentedPackages = "com.apps.dream.love.messenger.ad.act", shadows = LoveWifiActivityTest.UidTraffic.class)
@RunWith(RobolectricTestRunner.class)
public class LoveWifiActivityTest {

    /**
     * Shadows TrafficStats so that per-uid received bytes read as 0 for every uid, while the total
     * counter set by the test drives the rate.
     */
    @Implements(TrafficStats.class)
    public static class UidTraffic extends ShadowTrafficStats {
        @Implementation
        protected static long getUidRxBytes(int uid) {
            return 0;
        }
    }

    @Test
    public void showsNameAndRateEverySecond_J17() throws Exception {
        awaitReady(29);
        // Baseline total of 10,000 received bytes before the screen starts sampling.
        ShadowTrafficStats.setTotalRxBytes(10_000);
        ActivityController<LoveWifiActivity> c = open(LoveWifiActivity.class, "wifi_name", "HomeNet").setup();
        assertEquals("HomeNet", text(c.get(), R.id.tv_number));
        TextView rate = c.get().findViewById(R.id.tv_body);
        ShadowTrafficStats.setTotalRxBytes(13_000);
        // 13,000 − 10,000 = 3,000 bytes in one second is about 3.00 kB/s. The pattern also accepts
        // 2.90 to 2.99.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(rate.getText().toString(), rate.getText().toString().matches("(2\\.9\\d|3\\.00) kB/s"));
        ShadowTrafficStats.setTotalRxBytes(13_500);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // 13,500 − 13,000 = 500 bytes in one second is under a kilobyte, so the rate is shown in
        // B/s. Values from 490 to 500 are accepted.
        assertTrue(rate.getText().toString(), rate.getText().toString().matches("(49\\d|500) B/s"));
        // close takes a view argument and is called here with null, as the tests do when no button
        // is involved.
        c.get().close(null);
        assertTrue(closesThroughInterstitial(c, 29));
    }
}
