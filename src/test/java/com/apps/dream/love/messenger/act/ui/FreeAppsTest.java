/*
 * Robolectric tests of the free-sites screens. The first covers a four-column grid built from
 * SocialSiteRegistry, whose cells open FreeAppActivity with the site's URL, and checks when
 * interstitials 12 and 9 interrupt a tap. The second covers that activity's web view, which loads
 * the given URL, handles link taps itself, shows page progress and shows a toast on load errors.
 * Both tests wait for ad pools first.
 */
package com.apps.dream.love.messenger.act.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.act.ScreenAds;
import com.apps.dream.love.messenger.bean.ui.SocialSiteRegistry.SocialSite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.apps.dream.love.messenger.bean.ui.SocialSiteRegistry.getInstance;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeAppsTest {

    /**
     * Intent extra key that carries the site URL into FreeAppActivity.
     */
    private static final String URL = "com.apps.dream.info.love.messenger.extra_url";

    @Test
    public void gridOfSitesOpensTheTappedSite_J11() throws Exception {
        ScreenAds.awaitReady(12);
        FreeAppsMenuActivity a = Robolectric.buildActivity(FreeAppsMenuActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.web_app_grid);
        List<SocialSite> sites = getInstance().getSites();
        assertEquals(4, grid.getNumColumns());
        assertTrue(sites.size() > 2);
        // each site shows its own icon
        Set<Integer> icons = new HashSet<>();
        for (SocialSite site : sites) {
            icons.add(site.iconRes);
        }
        // A set as large as the list proves that no two sites share an icon.
        assertEquals(sites.size(), icons.size());
        assertEquals(R.mipmap.fp_buzzfeed, sites.get(15).iconRes);
        assertEquals("Buzzfeed", sites.get(15).name);
        assertEquals(sites.size(), grid.getAdapter().getCount());
        // getView with no view to reuse returns a freshly built cell for the second site.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals(sites.get(1).name, ((TextView) cell.findViewById(R.id.app_name)).getText().toString());

        // interstitial 12 was just shown on resume, so 9 is held back: the site opens at once
        cell.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(FreeAppActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(sites.get(1).url, open.getStringExtra(URL));

        ScreenAds.awaitReady(9);
        grid.getAdapter().getView(2, null, grid).performClick();
        // With interstitial 9 ready, the tap starts nothing yet; the site opens only after the
        // interstitial shows on the next looper pass.
        assertNull(shadowOf(a).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        assertTrue(ScreenAds.displayed(9));
        assertEquals(sites.get(2).url, shadowOf(a).getNextStartedActivity().getStringExtra(URL));
    }

    @Test
    public void loadsTheSiteAndKeepsWebLinksInside_J12() throws Exception {
        ScreenAds.awaitReady(35); // every test lets the app's preload land: loads left in flight would block the next one's
        // The activity receives the URL under the extra key; the shadow's last loaded URL confirms
        // it was loaded during setup.
        FreeAppActivity a = ScreenAds.open(FreeAppActivity.class, URL, "https://m.example.com/").setup().get();
        WebView web = a.findViewById(R.id.web_app);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://m.example.com/", shadow.getLastLoadedUrl());
        WebViewClient client = shadow.getWebViewClient();
        // True means the client loaded the link in the same web view instead of handing it to
        // another app.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://m.example.com/inbox"));
        assertEquals("http://m.example.com/inbox", shadow.getLastLoadedUrl());
        // An empty URL is refused: false is returned and the last loaded URL stays unchanged.
        assertFalse(client.shouldOverrideUrlLoading(web, ""));
        assertEquals("http://m.example.com/inbox", shadow.getLastLoadedUrl());

        ProgressBar bar = a.findViewById(R.id.progressBar1);
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        // Reaching 100 hides the bar; values below 100 keep it visible with the value as its
        // progress.
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", "https://m.example.com/");
        assertEquals("Failed to open web page", ShadowToast.getTextOfLatestToast());
    }
}
