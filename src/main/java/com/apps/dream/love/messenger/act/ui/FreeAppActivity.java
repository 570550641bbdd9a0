package com.apps.dream.love.messenger.act.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.act.AdBaseActivity;
import com.apps.dream.love.messenger.ad.analytics.AdStatistics;

public class FreeAppActivity extends AdBaseActivity {
    /**
     * Passes the url, label and logo resource id as extras. This activity reads only the url.
     */
    public static void start(Context context, String url, String label, int resId) {
        Intent starter = new Intent(context, FreeAppActivity.class);
        starter.putExtra("com.apps.dream.info.love.messenger.extra_url", url);
        starter.putExtra("com.apps.dream.info.love.messenger.extra_applabel", label);
        starter.putExtra("com.apps.dream.info.love.messenger.extra_logo", resId);
        context.startActivity(starter);
    }

    @Override
    public int getAdPosition() {
        return 35;
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        AdStatistics.logEvent("entry_free_app_activity_count");
        setContentView(R.layout.free_app_act_web);
        setAdContainer(R.id.ad_bottom_container);
        Log.i("TAG", "printStackTrace");
        try {
        	// Any exception during page setup is logged, and the activity stays open.
        	loadWebPage();
            Log.i("TAG", "printStackTrace");
		} catch (Exception e) {
 			e.printStackTrace();
		}
    }
    
    private void loadWebPage(){
  		   Log.i("TAG", "ProgressBar");
		   final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		   final WebView webview = (WebView) findViewById(R.id.web_app);
		   final WebSettings webSettings = webview.getSettings();
		   
		    if (webSettings != null) {  
		        webSettings.setJavaScriptEnabled(true);
		        // The app cache is enabled only when a cache directory exists to hold it.
		        if (getCacheDir() != null) {  
		            webSettings.setAppCachePath(getCacheDir().getAbsolutePath());  
		            webSettings.setAppCacheEnabled(true);  
		        }
		        webSettings.setDomStorageEnabled(true);
		        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
		        webSettings.setDisplayZoomControls(false);
				webSettings.setBuiltInZoomControls(true);
				webSettings.setSupportZoom(true);
		        webSettings.setAllowContentAccess(false);
		    }
		    webview.setWebChromeClient(new WebChromeClient(){ 
		        @Override
		        public void onProgressChanged(WebView view, int newProgress) {
		            super.onProgressChanged(view, newProgress);
		            // The bar hides at 100 and reappears for any lower value, so it shows again on
		            // each new navigation.
		            if (newProgress == 100) {  
		                progressBar.setVisibility(View.GONE);  
		            } else {  
		                progressBar.setVisibility(View.VISIBLE);  
		                progressBar.setProgress(newProgress);  
		            }
		        }
		    });
		    
		    webview.setWebViewClient(new WebViewClient() {

		        @Override
		        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		            super.onReceivedError(view, errorCode, description, failingUrl);
		            // A toast appears for each error reported. The WebView keeps showing whatever
		            // it rendered.
		            Toast.makeText(FreeAppActivity.this, "Failed to open web page", Toast.LENGTH_SHORT).show();
		        }

		        @Override
		        public boolean shouldOverrideUrlLoading(WebView view, String url) {
		            boolean flag;
		            // web links stay inside this WebView
		            if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
		                view.loadUrl(url);
		                flag = true;
		            } else {
		                // Other schemes get WebViewClient's default result of false, so the
		                // WebView handles them itself.
		                flag = super.shouldOverrideUrlLoading(view, url);
		            }
		            return flag;
		        }

		        @Override
		        public void onPageStarted(WebView view, String url, Bitmap favicon) {
		            super.onPageStarted(view, url, favicon);
		        }

		        @Override
		        public void onPageFinished(WebView view, String url) {
		            super.onPageFinished(view, url);
		        }
		    });
 		    // Read from the extra that start() sets.
 		    String url = getIntent().getStringExtra("com.apps.dream.info.love.messenger.extra_url");
		    webview.loadUrl(url);
		    Log.i("TAG", "EXTRA_URL");
    }
}
