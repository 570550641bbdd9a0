/*
 * Shows a sender number and message text from the "number" and "body" extras, with an in-layout ad
 * at position 22. hasAd records whether that ad was loaded at creation. It decides both whether
 * the screen closes at once and whether onDestroy asks for the interstitial at position 28 when
 * the remote SMS switch is on. Tapping the SMS icon opens a messaging app addressed to the number
 * and closes this screen.
 */
package com.apps.dream.love.messenger.ad.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.analytics.AdSettings;
import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.ad.source.core.listeners.DismissListener;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;

/**
 * Shows a sender and message body. The screen finishes at once unless an ad for position 22 is
 * already loaded.
 */
public class MSmsActivity extends AdBaseActivity {


    private static final String tag = MSmsActivity.class.getSimpleName();
    /**
     * False unless isAdReady(22) ran and returned true; an exception earlier in onCreate leaves it
     * false, so onDestroy then skips the interstitial.
     */
    private boolean hasAd ;

    @Override

    public int getAdPosition() {
        return 22;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)   {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sm_act_sms);
        Log.i("TAG","savedInstanceState");
 try {
     applyThemeBackground();
     Intent intent = getIntent();
     final String number = intent.getStringExtra("number");
     String msg = intent.getStringExtra("body");

     TextView nb = (TextView) findViewById(R.id.tv_number);
     nb.setText(number);

     TextView body = (TextView) findViewById(R.id.tv_body);
     body.setText(msg);

     setAdContainer(R.id.ad_container);
     // finish only schedules the close: the rest of this block still runs, so the click handler
     // and the entry event are set up even on a screen that is about to close.
     hasAd = isAdReady(22);
     if (!hasAd) {
         finish();
     }

     findViewById(R.id.iv_sms).setOnClickListener(
             new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     sendSms(number);
                 }
             }
     );
     Log.i("TAG","savedInstanceState");

     AdStatistics.logEvent("entry_sms_activity_count");
 }catch (Exception e){
     e.printStackTrace();
 }
    }



    private void showSmsAd(){
        boolean openAd = AdSettings.isSmsIntOpen();
        Log.e(tag, " remote_sms_ad "+ (openAd ? "open" : "close"));
        if (openAd) {
            // The result is ignored, so ExternalActivity starts only through the dismiss callback,
            // unlike in the wifi and weather screens.
            showAdWithCallback(28, new DismissListener() {
                @Override
                public void onDismiss(AdItem ad) {
                    ExternalActivity.launch();
                }
            });
            Log.i("TAG","savedInstanceState");
        }
    }

    private void sendSms(String number){
        Log.i("TAG","number=="+number);
        // ACTION_SENDTO with an smsto: URI opens a messaging app composing to that number;
        // NEW_TASK starts it in its own task before this screen finishes.
        Intent smsIntent =new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(smsIntent);
        finish();

    }

    public void close(View view) {
        finish();
        Log.i("TAG","number==");
    }

    @Override
    protected void onDestroy() {
        Log.i("TAG","number==");
        // The interstitial is asked for only if the position-22 ad was ready when the screen was
        // created.
        if(hasAd) {
            showSmsAd();
        }
        super.onDestroy();
        Log.i(tag,"hasAd");
    }
}
