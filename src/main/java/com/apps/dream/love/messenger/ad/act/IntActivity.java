package com.apps.dream.love.messenger.ad.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;
import com.apps.dream.love.messenger.ad.source.view.FacebookInterstitialView;

/**
 * Shows a Facebook native ad full screen as an interstitial; closing reports it dismissed.
 */
public class IntActivity extends AdBaseActivity implements View.OnClickListener {

    private static FacebookInterstitialView cachedHolder;

    private FacebookInterstitialView holder;

    public static void setCachedHolder(FacebookInterstitialView view) {
        cachedHolder = view;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, IntActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_int);
        holder = cachedHolder;
        cachedHolder = null;
        View adView = holder.inflateView();
        // A view shown through an ad container is still attached there.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        ((ViewGroup) findViewById(R.id.int_container)).addView(adView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        findViewById(R.id.int_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        AdLifecycleTracker.onDismissed(holder.item);
        super.onDestroy();
    }
}
