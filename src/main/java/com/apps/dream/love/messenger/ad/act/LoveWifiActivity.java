/*
 * Shows a wifi network name from the intent and a download rate that refreshes once a second, with
 * an in-layout ad at position 24. onCreate sets the layout and passes the launching intent to
 * onNewIntent. onNewIntent fills the views, binds the ad container and starts speedUpdater on a
 * Handler. speedUpdater posts itself again every 1000 ms until onDestroy removes it. Before that,
 * onDestroy asks for the interstitial at position 29 when the remote wifi switch is on, and opens
 * ExternalActivity when the ad is dismissed or cannot be shown.
 */
package com.apps.dream.love.messenger.ad.act;

import android.content.Intent;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.analytics.AdLogger;
import com.apps.dream.love.messenger.ad.analytics.AdSettings;
import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.ad.source.core.listeners.DismissListener;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;

public class LoveWifiActivity extends AdBaseActivity {

    private static final String tag
        = LoveWifiActivity.class.getSimpleName();

    private TextView bodyText;

    /**
     * Counter reading and timestamp from the previous tick; both start at 0.
     */
    private long lastRxBytes = 0;
    private long lastTimeMillis = 0;
    private Handler handler;
    private Runnable speedUpdater = new Runnable() {
        @Override
        public void run() {
            long rxBytes = getRxBytes();
            // The time check avoids dividing by zero: if the clock has not moved, the divisor is
            // the time itself. For example, 250000 more bytes over 1000 ms gives 1000*250000/1000
            // = 250000 B/s. On the first tick the previous values are 0, so the divisor is the
            // whole epoch time and the result is near zero.
            long time = System.currentTimeMillis();
            // bytes received per second since the previous tick
            long speed = 1000 * (rxBytes - lastRxBytes) / (time == lastTimeMillis ? time : time - lastTimeMillis);
            String bytes = Formatter.formatFileSize(getApplicationContext(), speed);

            bodyText.setText(bytes + "/s");

            lastTimeMillis = time;
            lastRxBytes = rxBytes;

            // Reschedules itself, so the loop runs until removeCallbacks is called.
            handler.postDelayed(this, 1000);

        }
    };

    @Override
    public int getAdPosition() {
        return 24;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_layout_act);
        Log.i(tag,"savedInstanceState");
        applyThemeBackground();
        onNewIntent(getIntent());
    }

    /**
     * Returns 0 if per-UID traffic counters are unsupported for this app's uid; otherwise it
     * returns the device-wide received-byte total, not this app's own bytes.
     */
    private long getRxBytes() {
        return (TrafficStats.getUidRxBytes(getApplicationInfo().uid) ==
                TrafficStats.UNSUPPORTED) ? 0 : (TrafficStats.getTotalRxBytes());
    }

    private void showWifiAd(){
        boolean openAd = AdSettings.isWifiIntOpen();
        AdLogger.info(tag, " remote_wifi_ad "+ (openAd ? "open" : "close"));
        // The interstitial at position 29 is tried only when the remote wifi setting is on.
        if (openAd) {
            boolean showAd = showAdWithCallback(29, new DismissListener() {
                @Override
                public void onDismiss(AdItem ad) {
                    ExternalActivity.launch();
                }
            });
            // When no interstitial is shown, ExternalActivity is launched at once so that step
            // still happens without a dismiss.
            if (!showAd) {
                ExternalActivity.launch();
            }
        }
    }

        /**
         * Has the view-click signature; the view argument is not used.
         */
        public void close(View view) {

        finish();

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            try {
                // Reads the wifi_name extra from getIntent(), the activity's current intent,
                // rather than from the intent argument.
                String name = getIntent().getStringExtra("wifi_name");

                TextView nb = (TextView) findViewById(R.id.tv_number);
                nb.setText(name);

                setAdContainer(R.id.ad_container);
                bodyText = (TextView) findViewById(R.id.tv_body);

                // The Handler is bound to the calling thread's looper, and post runs the first
                // tick without delay.
                handler = new Handler();
                handler.post(speedUpdater);

                AdStatistics.logEvent("entry_wifia_activity_count");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The interstitial is requested before super.onDestroy unregisters the ad states, and
        // removing the callback ends the per-second loop.
        showWifiAd();
        handler.removeCallbacks(speedUpdater);
        super.onDestroy();
    }

}
