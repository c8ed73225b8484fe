/*
 * Keeps a shared list of weather stations fresh by polling one of two feeds on a repeating Handler
 * task, choosing the feed again on each run. The paged data lake feed is followed through pageKey,
 * with every page appended to newWeatherStations before a single notification is sent. The plain
 * feed returns one JSON array. fireWeatherStationChanged then carries each station's played state
 * over from the cached list by ID, installs the new list in CurrentServerResponses, and calls the
 * listeners. Polling begins with start(), and immediatelyRefresh() cancels the last request and
 * reruns the task.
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
import com.zenneren.mobile.ta.android.json.WeatherStation;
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

public class WeatherStationManager {
    private static WeatherStationManager instance;

    /**
     * True once a cycle has fired; immediatelyRefresh sets it back to false.
     */
    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Only fireWeatherStationChanged sets this to true; immediatelyRefresh and the setter can
     * clear it.
     */
    private boolean finishLoading = false;

    /**
     * Bound to the looper of the thread that constructs this instance, so the polling runnable
     * always runs there.
     */
    private Handler handler = new Handler();
    /**
     * The latest request only, which for a paged cycle is the most recent page; immediatelyRefresh
     * cancels just this one.
     */
    private Request apiRequest;

    /**
     * Copies the cached stations under the cache list's lock, then matches outside it. Each
     * non-null new station takes the played flag and timestamp of the first cached station with
     * the same non-null ID. For example, if the cache holds S1 (played) and the new list holds S1
     * and S2, the new S1 becomes played and S2 keeps its defaults.
     */
    private void synchronizeWithLocal() {
        if (newWeatherStations != null) {
            ArrayList<WeatherStation> localWeatherStations = new ArrayList<WeatherStation>();
            synchronized (CurrentServerResponses.getInstance().getWeatherStations()) {
                localWeatherStations.addAll(CurrentServerResponses.getInstance().getWeatherStations());
            }

            for (int i = newWeatherStations.size() - 1; i >= 0; i--) {
                WeatherStation ws = newWeatherStations.get(i);
                if (ws != null) {
                    String id = ws.getID();

                    for (WeatherStation lws : localWeatherStations) {
                        if (lws != null && lws.getID() != null && lws.getID().equals(id)) {
                            ws.setPlayed(lws.isPlayed());
                            ws.setPlayedTimestamp(lws.getPlayedTimestamp());
                            break;
                        }
                    }

                }
            }

            // Locks the old cached list, empties it, then installs the new list.
            synchronized (CurrentServerResponses.getInstance().getWeatherStations())
                {
                CurrentServerResponses.getInstance().getWeatherStations().clear();
                CurrentServerResponses.getInstance().setWeatherStations(newWeatherStations);
            }
            localWeatherStations.clear();
            Logger.d("roadworktag", "fire road work...");
        }
    }

    /**
     * The feed choice is re-read on every run. The refresh rate is in seconds, so the default of
     * 300 means the next run comes after 300000 ms.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (Utilities.isDataLakeFeed("weather_stations")) {
                // Resetting the key makes the first response of this cycle start a fresh list.
                pageKey = null;
                getDataLakeAPIWeatherStations();
            } else {
                getWeatherStations();
            }
            // Re-run the task after the wait period.
            handler.postDelayed(this, TAConfigurations.getInt("weather_stations_feed_refresh_rate", 300) * 1000);
        }
    };

    /**
     * Accumulates stations across all pages of one cycle; the error listener republishes whatever
     * it holds.
     */
    private ArrayList<WeatherStation> newWeatherStations;
    /**
     * null asks for the first page; otherwise it holds the next-page key returned by the last data
     * lake response.
     */
    private String pageKey = null;

    /**
     * Requests one page, but only while a MainActivity is current, and that check applies to each
     * page request. A response with a next key stores the key and requests again without
     * notifying. The page without one clears pageKey and fires once for the whole list, so two
     * pages of 5 hits each yield one notification with 10 stations.
     */
    private void getDataLakeAPIWeatherStations() {
        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    if (response != null){
                        Gson gson = new Gson();

                        try {
                            // Only the first page creates a new list; later pages add to it.
                            if (pageKey == null) {
                                newWeatherStations = new ArrayList<WeatherStation>();
                            }

                            DataLakeAPIResponse dataLakeAPIResponse = gson.fromJson(response.toString(), DataLakeAPIResponse.class);

                            boolean hasMoreData = false;

                            if (dataLakeAPIResponse != null) {
                                if (dataLakeAPIResponse.getPagination() != null && dataLakeAPIResponse.getPagination().getNext() != null) {
                                    pageKey = dataLakeAPIResponse.getPagination().getNext();
                                    hasMoreData = true;
                                } else {
                                    pageKey = null;
                                }

                                if (dataLakeAPIResponse.getHits() != null) {
                                    for (DataLakeAPIHit hit : dataLakeAPIResponse.getHits()) {
                                        if (hit != null) {
                                            WeatherStation weatherStation = new WeatherStation();

                                            weatherStation.setID(hit.getId());
                                            // The travel description is preferred when present;
                                            // otherwise the plain description is used.
                                            if (hit.getTravelIqDescription() != null) {
                                                weatherStation.setDescription(hit.getTravelIqDescription());
                                            } else {
                                                weatherStation.setDescription(hit.getDescription());
                                            }
                                            weatherStation.setStartDate(hit.getStartDate());
                                            weatherStation.setLastUpdated(hit.getLastUpdated());
                                            // Every data lake station gets this fixed event type.
                                            weatherStation.setEventType("weatherRelated");

                                            if (hit.getLocations() != null && hit.getLocations().getMain() != null) {


                                                // Only the first listed direction of travel is kept.
                                                if (hit.getLocations().getMain().getDirectionOfTravel() != null
                                                        && hit.getLocations().getMain().getDirectionOfTravel().size() > 0) {
                                                    weatherStation.setDirectionOfTravel(hit.getLocations().getMain().getDirectionOfTravel().get(0));
                                                }

                                                if (hit.getLocations().getMain().getPointLocation() != null) {
                                                    weatherStation.setLatitude(hit.getLocations().getMain().getPointLocation().getLat());
                                                    weatherStation.setLongitude(hit.getLocations().getMain().getPointLocation().getLon());
                                                }
                                            }
                                            newWeatherStations.add(weatherStation);
                                        }
                                    }
                                }
                            }

                            // Returning skips the notification until the final page has been
                            // appended.
                            if (hasMoreData) {
                                getDataLakeAPIWeatherStations();
                                return;
                            }

                            fireWeatherStationChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            // Fires only if a list with entries is held. After a failed later page, that list
            // holds the pages already received. After a failed first page, it is still the
            // previous cycle's list.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Logger.e("get weatherStations feed error:", volleyError.toString());
                    if( newWeatherStations != null && newWeatherStations.size()>0){
                        fireWeatherStationChanged();
                    }
                }
            };

            // A synchronous failure while building the request is only printed, and this cycle
            // then sends no notification.
            try {
                apiRequest = ServerDelegate.dataLakeAPIJsonObjectRequest("weather_stations", pageKey, listener, errorListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lazily creates the single shared instance; the class lock is taken only while it is still
     * null.
     */
    public static WeatherStationManager getInstance() {
        if (instance == null) {
            synchronized (WeatherStationManager.class) {
                if (instance == null) {
                    instance = new WeatherStationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Maps each array element to a WeatherStation with Gson and keeps the element's raw JSON as
     * marker detail data. An empty array gives an empty list. A non-array string or a non-object
     * element throws.
     */
    private ArrayList<WeatherStation> generateDataByJsonObject(String contentString) throws Exception {
        ArrayList<WeatherStation> weatherStation = new ArrayList<>();

        JSONArray rawArray = new JSONArray(contentString);
        Gson gson = new Gson();
        for (int i = 0; i < rawArray.length(); i++) {
            JSONObject jsonObject = rawArray.getJSONObject(i);
            WeatherStation weatherInc = gson.fromJson(jsonObject.toString(), WeatherStation.class);

            // cache raw JSON data here
            weatherInc.setMarkerDetailData(jsonObject.toString());

            weatherStation.add(weatherInc);
        }

        return weatherStation;
    }

    /**
     * Runs only while a MainActivity is current. Responses that are null, empty or do not begin
     * with "[" are dropped silently. Errors are only logged, with no republish.
     */
    public void getWeatherStations() {
        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener<String> listener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    if (response != null && !response.isEmpty() && response.startsWith("[")) {
                        Gson gson = new Gson();

                        try {
                            newWeatherStations = generateDataByJsonObject(response);
                            fireWeatherStationChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Logger.e("get weather incident feed error:", volleyError.toString());
                }
            };

            try {
                getWeatherStationResponse(listener, errorListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the configured URL, or the default when none is set, expands it with constructFeedUrl,
     * sends a GET, and keeps the request so it can be cancelled.
     */
    public void getWeatherStationResponse(Response.Listener<String> listener, Response.ErrorListener errorListener)
            throws Exception {
        String url = TAConfigurations.getString("weather_stations_feed_url", APIResource.URL_WEATHER_STATIONS_FEED);
        url = MapUtilities.constructFeedUrl(url);
        Logger.i("data_manager", "getWeatherStationResponse url:" + url);
        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", listener, errorListener);
    }


    /**
     * Removing the pending run first keeps a single schedule; the first run comes after 1000 ms.
     */
    public void start() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }
    /**
     * Cancels the in-flight request, marks loading unfinished, and replaces any pending run with
     * one that fires after 1 ms.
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

    public void stop() {

    }
    /**
     * A listener already present, as judged by equals, is not added twice.
     */
    public void addListener(WeatherStationListener listener) {
        if (! weatherStationListeners.contains(listener)) {
            weatherStationListeners.add(listener);
        }
    }
    public void removeListener(WeatherStationListener listener) {
        weatherStationListeners.remove(listener);
    }
    private ArrayList<WeatherStationListener> weatherStationListeners = new ArrayList<>();

    /**
     * Sets the flag first, so listeners see loading finished, then swaps the cache and calls
     * listeners in registration order.
     */
    private void fireWeatherStationChanged() {
        finishLoading = true;
        synchronizeWithLocal();
        for (WeatherStationListener listener : weatherStationListeners) {
            listener.weatherStationChanged();
        }
    }

    public interface WeatherStationListener {
        public void weatherStationChanged();
    }
}
