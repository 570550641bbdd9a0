package com.apps.dream.love.messenger.ad.mode;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.apps.dream.love.messenger.ad.analytics.AdLogger;
import com.apps.dream.love.messenger.ad.analytics.AdSettings;
import com.apps.dream.love.messenger.ad.infos.LocationInfos;
import com.apps.dream.love.messenger.bean.ui.TInfo;
import com.apps.dream.love.messenger.storage.AdCacheDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fetches the remote ad config for the stored country on a worker thread and stores its ad records
 * and switches. The address is the ad setting "config_url" (default DEFAULT_URL), asked with
 * "?country=XX". A failed fetch keeps what was stored.
 */
public class InfoFetcher {

    public static final String DEFAULT_URL = "http://127.0.0.1:8765/config.json";

    private static InfoFetcher instance;

    private final String tag;

    private InfoFetcher(String tag) {
        this.tag = tag;
    }

    public static synchronized InfoFetcher getInstance(Context context, String tag) {
        if (instance == null) {
            instance = new InfoFetcher(tag);
        }
        return instance;
    }

    public void fetch() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    store(new JSONObject(download()));
                    AdLogger.info(tag, "ad config stored");
                } catch (Exception e) {
                    AdLogger.info(tag, "ad config not fetched: " + e);
                }
            }
        }).start();
    }

    private String download() throws Exception {
        String url = AdSettings.prefs().getString("config_url", DEFAULT_URL)
                + "?country=" + Uri.encode(new LocationInfos().getCountryOrDefault());
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * "ads" holds the ad records (fields as in TInfo.AdRecord), "settings" the switches, each kept
     * in the ad settings under its own key. Everything is read before anything is stored.
     */
    private void store(JSONObject config) throws Exception {
        JSONArray ads = config.getJSONArray("ads");
        List<TInfo.AdRecord> records = new ArrayList<>();
        for (int i = 0; i < ads.length(); i++) {
            JSONObject ad = ads.getJSONObject(i);
            TInfo.AdRecord record = new TInfo.AdRecord(ad.getInt("position"), ad.getInt("partner"), ad.getInt("style"));
            record.id = ad.getString("id");
            record.adId = ad.optString("adId", "");
            record.priority = ad.optInt("priority", 0);
            record.cacheCount = ad.optInt("cacheCount", record.cacheCount);
            records.add(record);
        }
        JSONObject settings = config.optJSONObject("settings");
        AdCacheDatabase.getInstance().clearAdRecords();
        for (TInfo.AdRecord record : records) {
            AdCacheDatabase.getInstance().insertAdRecord(record);
        }
        if (settings != null) {
            SharedPreferences.Editor editor = AdSettings.prefs().edit();
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = settings.get(key);
                if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Number) {
                    editor.putInt(key, ((Number) value).intValue());
                } else {
                    editor.putString(key, String.valueOf(value));
                }
            }
            editor.apply();
        }
    }
}
