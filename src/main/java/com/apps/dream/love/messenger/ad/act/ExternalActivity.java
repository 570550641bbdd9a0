package com.apps.dream.love.messenger.ad.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.apps.dream.love.messenger.ad.source.core.listeners.DismissListener;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.core.app.AppManager;

/**
 * Shows the interstitial of position 8 and closes once it is dismissed, at once when none shows.
 */
public class ExternalActivity extends AdBaseActivity {

    public static void launch() {
        Context context = AppManager.getInstance().getContext();
        Intent intent = new Intent(context, ExternalActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean shown = showAdWithCallback(8, new DismissListener() {
            @Override
            public void onDismiss(AdItem ad) {
                finish();
            }
        });
        if (!shown) {
            finish();
        }
    }
}
