/*
 * Polls a weather-forecast JSON-array feed on a repeating Handler timer, stores the parsed list in
 * CurrentServerResponses and notifies registered listeners. The Runnable fetches and then reposts
 * itself after the configured rate, 300 seconds by default. start schedules the first run after
 * one second, and immediatelyRefresh cancels the in-flight request and reruns almost at once. Each
 * successful response replaces the cached forecasts outright, with no merging of earlier state.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.WeatherForecast;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherForecastManager {
    private static WeatherForecastManager instance;

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that first
     * creates the singleton.
     */
    private Handler handler = new Handler();
    /**
     * Latest request sent, kept only so immediatelyRefresh can cancel it.
     */
    private Request apiRequest;

    /**
     * Set true when a response is published and cleared by immediatelyRefresh.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getWeatherForecast();
            // Reposts whatever the request outcome; the rate is in seconds, so the default gives a
            // 300000 ms delay.
            handler.postDelayed(this,
                    1000 * TAConfigurations.getInt("weatherforecast_feed_refresh_rate", 300));
        }
    };

    public static WeatherForecastManager getInstance() {
        if (instance == null) {
            synchronized (WeatherForecastManager.class) {
                if (instance == null) {
                    instance = new WeatherForecastManager();
                }
            }
        }
        return instance;
    }

    /**
     * Maps each element of a top-level JSON array with Gson and keeps its raw JSON as marker
     * detail data. A non-object element throws and aborts the whole parse.
     */
    private ArrayList<WeatherForecast> generateDataByJsonObject(String data) throws Exception {
        ArrayList<WeatherForecast> weatherForecasts = new ArrayList<WeatherForecast>();
        JSONArray eventsJsonArray = new JSONArray(data);
        JSONObject eventJsonObject;
        Gson gson = new Gson();
        WeatherForecast weatherForecast;

        for (int i = 0; i < eventsJsonArray.length(); i++) {
            eventJsonObject = eventsJsonArray.getJSONObject(i);
            weatherForecast = gson.fromJson(eventJsonObject.toString(), WeatherForecast.class);
            weatherForecast.setMarkerDetailData(eventJsonObject.toString());
            weatherForecasts.add(weatherForecast);
        }
        return weatherForecasts;
    }

    public void getWeatherForecast() {

        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener volleyResponseListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Null, empty or non-array responses fall through to the else branch, which
                    // only logs them; the cache and listeners are left untouched.
                    if (response != null && response.startsWith("[")) {
                        Gson gson = new Gson();
                        try {
                            ArrayList<WeatherForecast> weatherForecasts = generateDataByJsonObject(response);
                            // Always true, since generateDataByJsonObject returns a list or
                            // throws; a parse exception skips both the cache update and the
                            // notification.
                            if (null != weatherForecasts) {
                                CurrentServerResponses.getInstance().setWeatherForecasts(
                                        weatherForecasts);
                                Log.d("weatherforecast", "fire weatherforecast...");
                            }
                            fireWeatherForecastChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        Log.d("weatherforecast", "data is not correct:"+response);
                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors are only logged; the cached forecasts and finishLoading keep their
                    // previous values.
                    Logger.e("get weather forecast error:", error.toString());
                }
            };

            try {
                getWeatherForecastResponse(volleyResponseListener, errorListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getWeatherForecastResponse(Response.Listener volleyResponseListener,
            Response.ErrorListener errorListener) throws Exception {
        String url;
        // URL from configuration, falling back to the built-in forecast URL, passed through
        // constructFeedUrl and sent as a GET with an empty body.
        url =
                MapUtilities.constructFeedUrl(TAConfigurations.getString(
                        "weatherforecast_feed_url", APIResource.URL_WEATHER_FORECAST));

        Logger.i("data_manager", "getWeatherForecastResponse url:" + url);
        apiRequest =
                ServerDelegate.volleyStringRequest(Request.Method.GET, url, "",
                        volleyResponseListener, errorListener);
    }

    public void start() {
        if (handler != null) {
            // Removing pending callbacks first keeps repeated start calls from running two timers.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    public void stop() {
    }

    public void immediatelyRefresh() {
        if (null != apiRequest) {
            // Cancelling the in-flight request keeps a stale response from publishing after the
            // forced refresh starts.
            apiRequest.cancel();
        }
        finishLoading = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }

    private ArrayList<WeatherForecastListener> weatherForecastListeners =
            new ArrayList<WeatherForecastListener>();

    public interface WeatherForecastListener {
        public void weatherForecastChanged();
    }

    public void addListener(WeatherForecastListener weatherForecastListener) {
        // Duplicates are skipped by an equals-based contains check.
        if (!weatherForecastListeners.contains(weatherForecastListener)) {
            weatherForecastListeners.add(weatherForecastListener);
        }
    }

    public void removeListener(WeatherForecastListener weatherForecastListener) {
        weatherForecastListeners.remove(weatherForecastListener);
    }

    private void fireWeatherForecastChanged() {
        // Does not touch the cache itself; onResponse has already stored the new list, so
        // listeners see the new data.
        finishLoading = true;
        for (WeatherForecastListener listener : weatherForecastListeners) {
            listener.weatherForecastChanged();
        }
    }
}
