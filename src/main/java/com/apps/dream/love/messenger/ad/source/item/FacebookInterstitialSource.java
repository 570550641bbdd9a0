package com.apps.dream.love.messenger.ad.source.item;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewCreator;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.apps.dream.love.messenger.ad.util.AdConfig;
import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.core.app.AppManager;
import com.facebook.ads.InterstitialAd;

import java.util.HashMap;

public class FacebookInterstitialSource extends AdItem {
    /**
     * Runs on the main looper after the delay and checks isActive again at that point. If the item
     * is still inactive, it finishes activities and logs the position.
     */
    private Runnable autoCancelTask = new Runnable() {
        @Override
        public void run() {
            if (!isActive()) {
                AppManager.getInstance().finishActivities();

                HashMap<String, String> map = new HashMap<>();
                map.put("position", String.valueOf(getPosition()));
                AdStatistics.logEvent("fb_int_auto_cancel", map);
            }
        }
    };

    public FacebookInterstitialSource(int position, AdViewParameter parameter) {
        super(position, parameter);
    }

    @Override
    public AdViewCreator getViewBuilder(Context context) {
        return new AdViewCreator(this, context) {
            @Override
            public View createView(ViewGroup parent) {
                return null;
            }

            @Override
            public View createViewFromData(Object data) {
                InterstitialAd ad = (InterstitialAd) data;
                // The auto-cancel timer starts only when show() returns true.
                if (ad.show()) {
                    scheduleAutoCancel();
                }
                return null;
            }
        };
    }

    @Override
    public boolean isExpired() {
        // Same 30-minute rule as the other Facebook items: 1,800,000 ms after a non-zero load
        // time.
        return getLoadTime() != 0 && System.currentTimeMillis() - getLoadTime() > 1000*60*30;
    }

    @Override
    public void destroy() {
        InterstitialAd interstitialAd = getDataAs(InterstitialAd.class);
        // The only destroy() here that tolerates null data.
        if(interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    private void scheduleAutoCancel(){
        if (!isActive()) {
            // The remote value is in seconds; for example, 5 gives a 5000 ms delay. The long
            // multiply avoids int overflow on large values.
            int delay = AdConfig.getRemoteFbIntShowTime();
            // Scheduled only for position 8 and only when the delay is positive.
            if(delay > 0 && getPosition() == 8) {
                new Handler(Looper.getMainLooper()).postDelayed(autoCancelTask, delay * 1000L);
            }
        }
    }
}
