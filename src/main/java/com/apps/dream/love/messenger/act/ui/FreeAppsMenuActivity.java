/*
 * Shows the sites from SocialSiteRegistry as a four-column grid of icon-and-name cells and opens
 * FreeAppActivity for the tapped site. onCreate sets the layout and builds the grid, and building
 * the grid also wires the statistic button. onResume asks the ad base class for placement 12 each
 * time the screen comes back. A tap asks for placement 9 first. The site then opens either from
 * the dismiss callback or at once when showAdWithCallback returns false, so each path opens it
 * once per tap.
 */
package com.apps.dream.love.messenger.act.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.act.AdBaseActivity;
import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.ad.source.core.listeners.DismissListener;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.bean.ui.SocialSiteRegistry;

import java.util.List;

/**
 * 以网格列出可选的站点，点击后打开 FreeAppActivity。
 */

public class FreeAppsMenuActivity extends AdBaseActivity {
    /**
     * Each screen in this package returns its own ad position to the base class: 33 for
     * statistics, 34 here and 36 for settings.
     */
    @Override
    public int getAdPosition() {
        return 34;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdStatistics.logEvent("entry_free_apps_menu_activity_count");
        setContentView(R.layout.free_act_app);
        // setupGrid looks up views in this layout, so it has to run after setContentView.
        setAdContainer(R.id.ad_bottom_container);

        // A failure in setupGrid is only printed. Because setupGrid also calls
        // setupStatisticButton, the statistic button is left without a listener when the grid
        // setup throws before that call.
        try {
            setupGrid();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("TAG", "FREE_APP_MENU_INT");
            // Runs on every resume, including the first one right after onCreate; the dismiss
            // callback has nothing further to do here.
            showAdWithCallback(12, new  DismissListener() {
                                   @Override
                                   public void onDismiss(AdItem adClicked) {

                                   }
                               }
            );

    }

    private void setupGrid() {

        GridView gridView = (GridView) findViewById(R.id.web_app_grid);
        gridView.setNumColumns(4);
        // The adapter stores the list it is handed without copying it, so it shows whatever that
        // list holds.
        gridView.setAdapter(new AppGridAdapter(SocialSiteRegistry.getInstance().getSites()));
        Log.i("TAG", "findViewById");
        setupStatisticButton();
    }

    private void setupStatisticButton() {
        ImageView statistic = (ImageView) findViewById(R.id.statistic);
        statistic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupHelper comes from the base class and is shown with the tapped view.
                popupHelper.show(v);
                Log.i("TAG", "FreeAppsMenuActivity");
            }

        });

    }

    final class AppGridAdapter extends BaseAdapter {
        List<SocialSiteRegistry.SocialSite> items;

        public AppGridAdapter(List<SocialSiteRegistry.SocialSite> items) {

            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The list position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Only a fresh cell is inflated. Every cell, fresh or reused, is rebound below, so a
            // reused cell never keeps another site's icon, name or listener.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.cc_item_add_watched_app, parent, false);
            }

            final SocialSiteRegistry.SocialSite site = items.get(position);
            ImageView logo = (ImageView) convertView.findViewById(R.id.logo);
            TextView appName = (TextView) convertView.findViewById(R.id.app_name);
            logo.setImageResource(site.iconRes);
            appName.setText(site.name);

            // The listener is set again on each bind so a reused cell opens the site now at this
            // position; site is final so both callbacks can capture it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    boolean isShow = showAdWithCallback(9, new DismissListener() {
                        @Override
                        public void onDismiss(AdItem adClicked) {

                            FreeAppActivity.start(v.getContext(), site.url, site.name, site.iconRes);
                        }
                    });
                    // When showAdWithCallback returns false the site opens here directly; when it
                    // returns true, opening is left to onDismiss above.
                    if (!isShow) {
                        FreeAppActivity.start(v.getContext(), site.url, site.name, site.iconRes);
                    }
                }
            });
            return convertView;
        }

    }

}
