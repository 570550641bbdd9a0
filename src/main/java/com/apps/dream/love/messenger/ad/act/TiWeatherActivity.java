/*
 * Fills a weather card (temperature, humidity, wind speed, condition text and icon) from a JSON
 * string in the "WeatherData" extra, with an in-layout ad at position 25. onCreate binds the views
 * and the ad container before calling onNewIntent, so parseWeather finds them set. Malformed JSON
 * is caught in onNewIntent and leaves the layout's own text. onDestroy asks for the interstitial
 * at position 26 when the remote weather switch is on, and opens ExternalActivity on dismiss or
 * when no ad shows.
 */
package com.apps.dream.love.messenger.ad.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.analytics.AdSettings;
import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.ad.source.core.listeners.DismissListener;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;

import org.json.JSONException;
import org.json.JSONObject;

public class TiWeatherActivity extends AdBaseActivity {

    private ImageView iconView;
    private TextView tempView;
    private TextView mainView;
    private TextView windView;
    private TextView humidityView;

    private static final String tag = TiWeatherActivity.class.getSimpleName();
    /**
     * Raw JSON from the latest intent; parseWeather reads it.
     */
    private String weatherData;

    @Override
    public int getAdPosition(){
        return 25;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wq_act_weather);
        Log.i("TAG","hasAd");
        iconView = (ImageView)findViewById(R.id.iv_main);
        tempView = (TextView) findViewById(R.id.tv_temp);
        mainView = (TextView)findViewById(R.id.tv_main);
        humidityView = (TextView)findViewById(R.id.tv_humidity);
        windView = (TextView)findViewById(R.id.main_wind);

        setAdContainer(R.id.ad_container);
        onNewIntent(getIntent());
        Log.i("TAG","hasAd");
        Log.i("TAG","WEATHER");
        AdStatistics.logEvent("entry_weather_activity_count");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            parseWeather(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects an object whose "data" key holds either a nested object or a JSON string. optString
     * turns either into text, which is then parsed again. Missing keys get defaults: temperature
     * "0", humidity and wind "----", icon "50n", condition "Mist". optInt drops fractions and
     * gives 0 for non-numbers. For example, {"data":{"temp":21.7,"humidity":60,"icon":"10d"}}
     * shows 21, ":60%", ":----", rain_d and "Mist". An empty extra or a missing "data" key changes
     * nothing.
     */
    private void parseWeather(Intent intent) throws JSONException {
        weatherData = intent.getStringExtra("WeatherData");

        if (!TextUtils.isEmpty(weatherData)){
            JSONObject jsonObject = new JSONObject(weatherData);
            if (jsonObject.has("data")){
                String data = jsonObject.optString("data");
                if (!TextUtils.isEmpty(data)){
                    JSONObject dataObject = new JSONObject(data);
                    if (dataObject.has("temp")){
                        int temp = dataObject.optInt("temp", 0);
                        tempView.setText("" + temp);
                    }else {
                        tempView.setText("0");
                    }
                    if (dataObject.has("humidity")){
                        String humidity = dataObject.optInt("humidity", 0) + "";
                        setHumidity(humidity);
                    }else {
                        setHumidity("----");
                    }
                    if (dataObject.has("windspeed")){
                        String windSpeed = dataObject.optInt("windspeed", 0) + "";
                        setWind(windSpeed);
                    }else {
                        setWind("----");
                    }
                    if (dataObject.has("icon")){
                        String iconDes = dataObject.optString("icon", "50n");
                        if (!TextUtils.isEmpty(iconDes)){
                            setIcon(getIconRes(iconDes));
                        }else {
                            setIcon(getIconRes("50n"));
                        }
                    }else {
                        setIcon(getIconRes("50n"));
                    }
                    if (dataObject.has("main")){
                        String main = dataObject.optString("main", "Mist");
                        if (!TextUtils.isEmpty(main)){
                            mainView.setText(main);
                        }else{
                            mainView.setText("Mist");
                        }
                    }else{
                        mainView.setText("Mist");
                    }
                }
            }
        }
    }

    private void  showWeatherAd(){
            Log.i("TAG","WEATHER");
        boolean openAd = AdSettings.isWeatherIntOpen();
        Log.e(tag, " remote_weather_ad " + (openAd ? "open" : "close"));
        if (openAd) {
            // Unlike the phone and SMS screens, a false result here launches ExternalActivity
            // straight away.
            boolean showAd = showAdWithCallback(26, new DismissListener() {
                @Override
                public void onDismiss(AdItem ad) {
                    ExternalActivity.launch();
                }
            });
            if (!showAd) {
                ExternalActivity.launch();
            }
            Log.i("TAG","ExternalActivity");
        }
    }

    /**
     * Maps each of the listed icon codes to the mipmap of the matching name; any other code,
     * including null, falls back to few_clouds_d.
     */
    public int getIconRes(String iconDes) {
        int whichRes;

        if ("01d".equals(iconDes)) {
            whichRes = R.mipmap.clear_sky_d;
        } else if ("01n".equals(iconDes)) {
            whichRes = R.mipmap.clear_sky_n;
        } else if ("02d".equals(iconDes)) {
            whichRes = R.mipmap.few_clouds_d;
        } else if ("02n".equals(iconDes)) {
            whichRes = R.mipmap.few_clouds_n;
        } else if ("03d".equals(iconDes)) {
            whichRes = R.mipmap.scattered_clouds_d;
        } else if ("03n".equals(iconDes)) {
            whichRes = R.mipmap.scattered_clouds_n;
        } else if ("04d".equals(iconDes)) {
            whichRes = R.mipmap.broken_clouds_d;
        } else if ("04n".equals(iconDes)) {
            whichRes = R.mipmap.broken_clouds_n;
        } else if ("09d".equals(iconDes)) {
            whichRes = R.mipmap.shower_rain_d;
        } else if ("09n".equals(iconDes)) {
            whichRes = R.mipmap.shower_rain_n;
        } else if ("10d".equals(iconDes)) {
            whichRes = R.mipmap.rain_d;
        } else if ("10n".equals(iconDes)) {
            whichRes = R.mipmap.rain_n;
        } else if ("11d".equals(iconDes)) {
            whichRes = R.mipmap.thunderstorm_d;
        } else if ("11n".equals(iconDes)) {
            whichRes = R.mipmap.thunderstorm_n;
        } else if ("13d".equals(iconDes)) {
            whichRes = R.mipmap.snow_d;
        } else if ("13n".equals(iconDes)) {
            whichRes = R.mipmap.snow_n;
        } else if ("50d".equals(iconDes)) {
            whichRes = R.mipmap.mist_d;
        } else if ("50n".equals(iconDes)) {
            whichRes = R.mipmap.mist_n;
        } else {
            whichRes = R.mipmap.few_clouds_d;
        }
        return whichRes;
    }

    private void setHumidity(String humidity) {
        Log.i("TAG","WEATHER");
        // The null checks cover layouts without these ids; the output looks like ":60%" for
        // humidity and ":12" for wind.
        if (humidityView != null) {
            humidityView.setText(":" + humidity + "%");
        }
    }
    private void setWind(String wind) {
        if (windView != null) {
            windView.setText(":" + wind);
        }
    }
    private void setIcon(int icon) {
        if (iconView != null) {
            iconView.setImageResource(icon);
        }
    }

    public void close(View view){
        finish();
    }

    @Override
    protected void onDestroy() {
            // Requested before super.onDestroy unregisters the ad states.
            showWeatherAd();
        super.onDestroy();
        Log.i("TAG","ExternalActivity");
    }

}
