/*
 * Shows a phone number from the "number" extra, with an in-layout ad at position 21. onCreate sets
 * the layout and theme, then passes the launching intent to onNewIntent, where the display, the ad
 * check and the click handler live. If no ad is loaded the screen finishes; otherwise onDestroy
 * asks for the interstitial at position 27 when the remote phone switch is on. Tapping the icon
 * opens the dialer and closes this screen.
 */
package com.apps.dream.love.messenger.ad.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.analytics.AdSettings;
import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.ad.source.core.listeners.DismissListener;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;

/**
 * Shows a phone number. The screen finishes at once unless an ad for position 21 is already
 * loaded.
 */
public class PhoneActivity extends AdBaseActivity {

    private static final String tag = PhoneActivity.class.getSimpleName();
    /**
     * Set by each onNewIntent call from isAdReady(21); read in onDestroy.
     */
    private boolean hasAd ;

    @Override
    public int getAdPosition() {
        return 21;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_act);
        Log.i("TAG","phone_act");
        applyThemeBackground();
        onNewIntent(getIntent());

    }

    public void  close(View view){
        finish();
        Log.i("TAG","finish()");
    }

    @Override
    protected void onDestroy() {
        if(hasAd) {
            showPhoneAd();
        }
        super.onDestroy();
        Log.i("TAG","hasAd");
    }

    private void callPhone() {
        Intent intent = new Intent();
        // ACTION_CALL_BUTTON opens the dialer screen; the shown number is not passed, so nothing
        // is dialed.
        intent.setAction(Intent.ACTION_CALL_BUTTON);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void showPhoneAd(){
        Log.i("TAG","hasAd");
        boolean openAd = AdSettings.isPhoneIntOpen();
        Log.e(tag, " remote_phone_ad " + (openAd ? "open" : "close"));
        if (openAd) {
            // The result is ignored, so ExternalActivity starts only when a shown ad is dismissed.
            showAdWithCallback(27, new DismissListener() {
                @Override
                public void onDismiss(AdItem ad) {
                    ExternalActivity.launch();
                }
            });
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Reads getIntent(), the activity's current intent, rather than the intent argument.
            final String number = getIntent().getStringExtra("number");
            Log.i("TAG","hasAd");
            TextView body = (TextView) findViewById(R.id.tv_number);
            // A null or empty number is shown as empty text.
            body.setText(TextUtils.isEmpty(number) ? "" : number);
            setAdContainer(R.id.ad_container);

            hasAd = isAdReady(21);
            if (!hasAd) {
                finish();
            }

            findViewById(R.id.iv_sms).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callPhone();
                        }
                    }
            );

            Log.i("TAG","ENTRY_PHONE_ACTIVITY_COUNT");
            AdStatistics.logEvent("entry_phone_activity_count");
        }
    }



}
