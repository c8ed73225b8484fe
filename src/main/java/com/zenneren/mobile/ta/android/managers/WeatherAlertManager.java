/*
 * Polls weather alerts on a Handler loop and publishes them. On each run,
 * Utilities.isDataLakeFeed("weatheralert") decides the source: a paged data-lake API, or a plain
 * JSON-array feed. Both paths fill newWeatherAlerts and end in fireWeatherAlertChanged. That call
 * copies each alert's played state from the cached alert with the same ID, replaces the list in
 * CurrentServerResponses, and notifies listeners. In the paged path, pageKey carries the next-page
 * token between chained requests, so it must be null when a cycle starts.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.WeatherAlert;
import com.zenneren.mobile.ta.android.json.datalake.DataLakeAPIHit;
import com.zenneren.mobile.ta.android.json.datalake.DataLakeAPIResponse;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherAlertManager
{
    /**
     * False until fireWeatherAlertChanged runs; immediatelyRefresh resets it to false.
     */
    private boolean finishLoading = false;

    public interface WeatherAlertListener
    {
        void weatherAlertChanged();
    }
    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    private static WeatherAlertManager instance = null;
    private ArrayList<WeatherAlertListener> weatherAlertListeners = new ArrayList<>();
    /**
     * Bound to the Looper of the thread that creates the manager, so every timed run happens
     * there.
     */
    private Handler handler = new Handler();

    /**
     * The most recent request, which in paged mode is the latest page request; immediatelyRefresh
     * cancels it.
     */
    private Request apiRequest;

    /**
     * Next-page token for the data-lake path; null means the next reply is the first page of a new
     * cycle.
     */
    private String pageKey = null;
    /**
     * The list being built for the current cycle, shared by both fetch paths and read by
     * synchronizeWithLocal.
     */
    private ArrayList<WeatherAlert> newWeatherAlerts;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (Utilities.isDataLakeFeed("weatheralert")) {
                // Resetting the token makes the first reply start a new list rather than append to
                // the previous cycle's.
                pageKey = null;

                getDataLakeAPIWeatherAlerts();
            } else {
                getWeatherAlerts();
            }

            // The delay is configured in seconds. The default 300 becomes 300000 ms, and the loop
            // reposts itself until its callbacks are removed.
            handler.postDelayed(this, TAConfigurations.getInt("weatheralert_feed_refresh_rate", 5 * 60) * 1000);
        }
    };

    /**
     * Carries user state across refreshes. If the cache holds an alert with ID "A" marked played,
     * the new alert "A" gets played = true and the same timestamp. New IDs keep their defaults.
     * Returns without touching the cache if no list has been built yet.
     */
    private void synchronizeWithLocal() {
        if (newWeatherAlerts == null) {
            return;
        }

        // Snapshotting under the lock lets the matching loop below run without holding the cache
        // lock.
        ArrayList<WeatherAlert> oldLocalWeatherAlerts = new ArrayList<>();
        synchronized (CurrentServerResponses.getInstance().getWeatherAlerts())
        {
            oldLocalWeatherAlerts.addAll(CurrentServerResponses.getInstance().getWeatherAlerts());
        }

        for(int i = newWeatherAlerts.size() - 1; i >= 0; i--) {
            WeatherAlert weatherAlert = newWeatherAlerts.get(i);

            if (weatherAlert == null) {
                continue;
            }

            // A null ID never matches, because equals(null) is false, so such an alert keeps its
            // default played state.
            String id = weatherAlert.getID();

            for (WeatherAlert weatherAlertLocal : oldLocalWeatherAlerts) {
                if (weatherAlertLocal == null) {
                    continue;
                }

                if (weatherAlertLocal.getID() == null) {
                    continue;
                }

                if (!weatherAlertLocal.getID().equals(id)) {
                    continue;
                }

                weatherAlert.setPlayed(weatherAlertLocal.isPlayed());
                weatherAlert.setPlayedTimestamp(weatherAlertLocal.getPlayedTimestamp());

                // Stops at the first cached alert with this ID; any later duplicates are not
                // consulted.
                break;
            }
        }

        synchronized (CurrentServerResponses.getInstance().getWeatherAlerts())
        {
            // The cache swap happens under the lock on the current cached list, so readers using
            // the same lock never see it half replaced.
            CurrentServerResponses.getInstance().getWeatherAlerts().clear();
            CurrentServerResponses.getInstance().setWeatherAlerts(newWeatherAlerts);
        }
        oldLocalWeatherAlerts.clear();

        Logger.d("roadworktag", "fire road work...");
    }

    /**
     * Requests one page and is called again from its own reply while pages remain. For three
     * pages: page 1 arrives with pageKey null and starts a new list, then sets pageKey to the next
     * token. Page 2 appends and sets the following token. Page 3 appends, has no next token,
     * resets pageKey to null and fires listeners.
     */
    private void getDataLakeAPIWeatherAlerts() {
        if (!(TAContext.getCurrentActivity() instanceof MainActivity)) {
            return;
        }

        // Init original response
        Response.Listener<JSONObject> originalResponse = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject output) {
                if (output == null) {
                    return;
                }

                Gson gson = new Gson();
                try {
                    // pageKey is still null only for the first page of a cycle, so later pages
                    // append to the same list.
                    if (pageKey == null) {
                        newWeatherAlerts = new ArrayList<>();
                    }

                    boolean hasNext = false;

                    DataLakeAPIResponse response = gson.fromJson(output.toString(), DataLakeAPIResponse.class);
                    if (response != null) {
                        // The token must be stored before the recursive call below, because that
                        // call reads pageKey to choose the page.
                        if (response.getPagination() != null && response.getPagination().getNext() != null ) {
                            hasNext = true;
                            pageKey = response.getPagination().getNext();
                        } else {
                            hasNext = false;
                            pageKey = null;
                        }

                        if (response.getHits() != null) {
                            for (DataLakeAPIHit hit : response.getHits()) {
                                if (hit == null) {
                                    continue;
                                }

                                WeatherAlert weatherAlert = new WeatherAlert();
                                weatherAlert.setID(hit.getId());
                                // The TravelIq description is preferred; the plain description is
                                // used when it is absent.
                                if (hit.getTravelIqDescription() != null) {
                                    weatherAlert.setDescription(hit.getTravelIqDescription());
                                } else {
                                    weatherAlert.setDescription(hit.getDescription());
                                }
                                weatherAlert.setStartDate(hit.getStartDate());
                                weatherAlert.setLastUpdated(hit.getLastUpdated());
                                weatherAlert.setEventType("weatherAlerts");

                                if (hit.getLocations() != null && hit.getLocations().getMain() != null) {
                                    // Only the first direction of travel is kept.
                                    if (hit.getLocations().getMain().getDirectionOfTravel() != null && hit.getLocations().getMain().getDirectionOfTravel().size() > 0) {
                                        weatherAlert.setDirectionOfTravel(hit.getLocations().getMain().getDirectionOfTravel().get(0));
                                    }

                                    if (hit.getLocations().getMain().getPointLocation() != null) {
                                        weatherAlert.setLatitude(hit.getLocations().getMain().getPointLocation().getLat());
                                        weatherAlert.setLongitude(hit.getLocations().getMain().getPointLocation().getLon());
                                    }
                                }

                                newWeatherAlerts.add(weatherAlert);
                            }
                        }
                    }

                    // Listeners fire only after the last page, so they never see a partial cycle
                    // unless an error occurs.
                    if (hasNext) {
                        getDataLakeAPIWeatherAlerts();
                    } else {
                        fireWeatherAlertChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Init error response
        Response.ErrorListener errlistener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("get weatherAlerts feed error:", error.toString());

                // If a later page fails, whatever earlier pages gathered is still published. An
                // error before any hit arrives publishes nothing.
                if (newWeatherAlerts != null && newWeatherAlerts.size() > 0) {
                    fireWeatherAlertChanged();
                }
            }
        };

        // Send Request
        try {
            // pageKey is null on the first page and the stored token afterwards.
            apiRequest = ServerDelegate.dataLakeAPIJsonObjectRequest(
                    "weatheralert",
                    pageKey,
                    originalResponse,
                    errlistener
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WeatherAlertManager getInstance() {
        if (instance == null) {
            synchronized (WeatherAlertManager.class) {
                if (instance == null) {
                    instance = new WeatherAlertManager();
                }
            }
        }

        return instance;
    }

    // handle json
    private ArrayList<WeatherAlert> generateDataByJsonObject(String response) throws Exception {
        ArrayList<WeatherAlert> data = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(response);
        Gson gson = new Gson();

        for(int index = 0; index < jsonArray.length(); index++) {
            JSONObject attributes = jsonArray.getJSONObject(index);

            WeatherAlert weatherAlert = gson.fromJson(attributes.toString(), WeatherAlert.class);

            weatherAlert.setMarkerDetailData(attributes.toString());

            data.add(weatherAlert);
        }

        return data;
    }

    public void getWeatherAlerts() {
        if (!(TAContext.getCurrentActivity() instanceof MainActivity)) {
            return;
        }

        // Init original response
        Response.Listener<String> originalResponse = new Response.Listener<String>() {

            @Override
            public void onResponse(String output) {
                if (output == null || output.isEmpty()) {
                    return;
                }

                // Non-array bodies are dropped without logging, leaving the cache and listeners
                // unchanged.
                if (!output.startsWith("[")) {
                    return;
                }

                Gson gson = new Gson();
                try {
                    // Replaces the whole list from the array feed; played state is merged later,
                    // in fireWeatherAlertChanged.
                    newWeatherAlerts = generateDataByJsonObject(output);

                    fireWeatherAlertChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Init error response
        Response.ErrorListener errlistener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the paged path, a failure here publishes nothing.
                Logger.e("get weather alert feed error:", error.toString());
            }
        };

        // Send Request
        try {
            getWeatherAlertResponse(originalResponse, errlistener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getWeatherAlertResponse(Response.Listener<String> listener, Response.ErrorListener errlistener) throws Exception {
        // The configured URL, or the APIResource default, is passed through
        // MapUtilities.constructFeedUrl before use.
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("weatheralert_feed_url", APIResource.URL_WEATHER_ALERTS_FEED));
        Logger.i("data_manager", "getWeatherAlertResponse url:" + url);

        apiRequest = ServerDelegate.volleyStringRequest(
                Request.Method.GET,
                url,
                "",
                listener,
                errlistener);
    }

    public void start() {
        if (handler != null) {
            // Removing any pending run keeps a single loop when start is called repeatedly.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1 * 1000);
        }
    }

    public void stop() {

    }

    /**
     * Cancels the outstanding request, even mid-way through paging, and restarts the loop after 1
     * ms. In paged mode the runnable then resets pageKey, so the cycle starts over.
     */
    public void immediatelyRefresh() {
        if (apiRequest != null) {
            apiRequest.cancel();
        }

        setFinishLoading(false);

        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }

    public void addListener(WeatherAlertListener listener) {
        // Duplicates, compared by equals, are ignored.
        if (!weatherAlertListeners.contains(listener)) {
            weatherAlertListeners.add(listener);
        }
    }

    public void removeListener(WeatherAlertListener listener) {
        weatherAlertListeners.remove(listener);
    }

    private void fireWeatherAlertChanged() {
        // The flag is set and the cache merged before callbacks, so listeners read the new, merged
        // list with the loaded flag already true.
        setFinishLoading(true);

        synchronizeWithLocal();

        for (WeatherAlertListener listener : weatherAlertListeners) {
            listener.weatherAlertChanged();
        }
    }
}
