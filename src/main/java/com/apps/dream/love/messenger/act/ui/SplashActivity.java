package com.apps.dream.love.messenger.act.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.apps.dream.love.messenger.R;

/**
 * Launcher screen: shows the splash, then opens MainStatisticActivity and finishes. A quick
 * launch skips the wait.
 */
public class SplashActivity extends AppCompatActivity {

    private final Handler handler = new Handler();

    private final Runnable openMain = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashActivity.this, MainStatisticActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        if (isQuickLaunch()) {
            openMain.run();
        } else {
            handler.postDelayed(openMain, 1500);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(openMain);
        super.onDestroy();
    }

    protected boolean isQuickLaunch() {
        return false;
    }
}
