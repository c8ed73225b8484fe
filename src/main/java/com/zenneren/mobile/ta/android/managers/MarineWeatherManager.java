/*
 * Polls a marine weather feed on a Handler, stores the parsed list in CurrentServerResponses and
 * notifies registered listeners. The single instance holds one self-rescheduling Runnable. start
 * posts it after one second, and each run fetches the feed and reposts itself after the configured
 * refresh rate. immediatelyRefresh cancels the request in flight and reruns the Runnable almost at
 * once. finishLoading is cleared on a forced refresh and set just before listeners are told, so it
 * reads true only after a successful parse.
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
import com.zenneren.mobile.ta.android.json.MarineWeather;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarineWeatherManager {

    /**
     * True once a response has been parsed and listeners notified; failures and non-array
     * responses leave it unchanged.
     */
    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }


    public interface MarineWeatherListener {
        void marineWeatherChanged();
    }

    private boolean finishLoading = false;
    private static MarineWeatherManager instance;
    private Request apiRequest;

    /**
     * Creates the instance lazily and checks again inside the class lock, so two threads racing
     * here build only one.
     */
    public static MarineWeatherManager getInstance() {
        if (instance == null) {
            synchronized (MarineWeatherManager.class) {
                if (instance == null) {
                    instance = new MarineWeatherManager();
                }
            }
        }
        return instance;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the instance, so
     * every run executes on that thread, and that thread must have a Looper.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getMarineWeather();
            // The rate is read on every run in seconds and converted; the default 300 gives 300000
            // ms, so a changed setting takes effect on the next cycle.
            int delay = TAConfigurations.getInt("marineweather_feed_refresh_rate", 300) * 1000; //milliseconds

            handler.postDelayed(this, delay);
        }
    };

    private ArrayList<MarineWeatherListener> marineWeatherListeners = new ArrayList<MarineWeatherListener>();

    /**
     * Parses the text as a JSON array and maps each element with Gson, also storing the element's
     * raw JSON through setMarkerDetailData. An element that is not an object makes getJSONObject
     * throw, which aborts the whole list.
     */
    private ArrayList<MarineWeather> generateDataByJsonObject(String result) throws Exception {
        ArrayList<MarineWeather> marineWeathers = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(result);
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            MarineWeather marineWeather = gson.fromJson(jsonObject.toString(), MarineWeather.class);
            marineWeather.setMarkerDetailData(jsonObject.toString());
            marineWeathers.add(marineWeather);
        }
        return marineWeathers;
    }

    public void getMarineWeather() {
        // Skips the request while the foreground activity is not MainActivity; the Runnable still
        // reposts, so polling resumes when MainActivity is current again.
        if(!(TAContext.getCurrentActivity() instanceof MainActivity)){
            return;
        }
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // Only text beginning with "[" is treated as a feed; anything else is logged and
                // listeners are not notified.
                if(result != null && result.startsWith("[")) {
                    Gson gson = new Gson();
                    try {
                        ArrayList<MarineWeather> marineWeathers = generateDataByJsonObject(result);
                        if(marineWeathers!=null){
                            CurrentServerResponses.getInstance().setMarineWeathers(marineWeathers);
                            Log.d("marineweathertag","fire marine weather...");
                        }
                        // Reached only when parsing succeeds; a parse exception skips it and
                        // leaves finishLoading as it was.
                        fireMarineWeatherChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String receivedData = result;
                    Log.d("marineweathertag","data is not correct:"+receivedData);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors are only logged; the cached list and finishLoading stay as before, and
                // the next timed run tries again.
                Logger.e("get marine weather feed error:", volleyError.toString());
            }
        };
        try {
            getMarineWeatherResponse(listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the URL from configuration, falling back to the built-in constant, and passes it
     * through constructFeedUrl. The request is kept in apiRequest so immediatelyRefresh can cancel
     * it.
     */
    public void getMarineWeatherResponse(Response.Listener<String> listener,
                                                    Response.ErrorListener errListener) throws Exception {
        String urlString = TAConfigurations.getString("marineweather_feed_url", APIResource.URL_MARINE_WEATHER);
        urlString = MapUtilities.constructFeedUrl(urlString);
        Logger.i("data_manager", "getMarineWeatherResponse url:" + urlString);
        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, urlString, "", listener, errListener);

    }


    /**
     * Removing pending callbacks first keeps repeated start calls from stacking several polling
     * loops; the first fetch comes after 1000 ms.
     */
    public void start() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    public void stop() {

    }

    /**
     * Cancels the request in flight so its late response is not delivered, clears finishLoading,
     * and reposts the Runnable with a 1 ms delay, restarting the cycle from now.
     */
    public void immediatelyRefresh() {
        if (apiRequest != null) {
            apiRequest.cancel();
        }
        finishLoading = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }

    /**
     * Skips a listener that is already registered (compared by equals), so each listener is called
     * once per update.
     */
    public void addListener(MarineWeatherListener listener) {
        if (!marineWeatherListeners.contains(listener)) marineWeatherListeners.add(listener);
    }


    public void removeListener(MarineWeatherListener listener) {
        marineWeatherListeners.remove(listener);
    }

    /**
     * Sets the flag before notifying so listeners reading isFinishLoading see true. Listeners must
     * not add or remove listeners inside the callback, because the for-each iterator would then
     * throw ConcurrentModificationException.
     */
    private void fireMarineWeatherChanged() {
        finishLoading = true;
        for (MarineWeatherListener weatherListener : marineWeatherListeners) {
            weatherListener.marineWeatherChanged();
        }
    }
}
