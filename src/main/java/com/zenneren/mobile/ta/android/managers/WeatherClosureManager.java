/*
 * Polls a weather-closure feed on a repeating Handler timer and publishes each completed load to
 * registered listeners. Each tick the Runnable picks a source: a paginated data-lake feed, or a
 * plain JSON-array feed. Responses build newWeatherClosures. fireWeatherClosureChanged then copies
 * each known closure's played state from the list cached in CurrentServerResponses, swaps that
 * cache and notifies listeners. pageKey and newWeatherClosures are shared across the chained page
 * requests of one data-lake load. Polling begins only with start or immediatelyRefresh, and
 * requests go out only while the current activity is a MainActivity.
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
import com.zenneren.mobile.ta.android.json.WeatherClosure;
import com.zenneren.mobile.ta.android.json.datalake.DataLakeAPIHit;
import com.zenneren.mobile.ta.android.json.datalake.DataLakeAPIResponse;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherClosureManager {
    /**
     * Created lazily by getInstance; every caller shares this one manager, its timer and its
     * listener list.
     */
    private static WeatherClosureManager instance;

    /**
     * List being built by the current load. For the data-lake feed it grows across pages until the
     * last page arrives; synchronizeWithLocal then installs it in the cache.
     */
    private ArrayList<WeatherClosure> newWeatherClosures;

    /**
     * Data-lake pagination cursor. Null asks for the first page and tells the response handler to
     * start a fresh list; while more pages remain it holds the response's next key.
     */
    private String pageKey = null;
    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Set true each time a load is published and cleared by immediatelyRefresh, so callers can
     * tell whether fresh data has arrived since the last forced refresh.
     */
    private boolean finishLoading = false;

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that first
     * creates the singleton.
     */
    private Handler handler = new Handler();
    /**
     * Latest request sent, kept only so immediatelyRefresh can cancel it; in a data-lake chain it
     * is the most recent page request.
     */
    private Request apiRequest;

    // Carries the played state of already known closures over to the new list, then replaces the cached list.
    private void synchronizeWithLocal() {
        if (null != newWeatherClosures) {
            // Snapshot taken under the cache's lock, so the id matching below runs without holding
            // that lock.
            ArrayList<WeatherClosure> oldlist = new ArrayList<WeatherClosure>();
            synchronized (CurrentServerResponses.getInstance().getWeatherClosures()) {
                oldlist.addAll(CurrentServerResponses.getInstance().getWeatherClosures());
            }

            WeatherClosure tempItem;
            // Each new item is matched against the snapshot by a linear search on id. Example: old
            // list has "A" played, new list has "A" and "B"; the new "A" takes the played flag and
            // timestamp, and "B" keeps its defaults. A null new id never matches, because
            // equals(null) is false.
            for (int i = newWeatherClosures.size() - 1; i >= 0; i--) {
                tempItem = newWeatherClosures.get(i);
                if (tempItem != null) {
                    String id = tempItem.getId();
                        for (WeatherClosure oldItem : oldlist) {
                            if (null != oldItem && null != oldItem.getId() && oldItem.getId().equals(id)) {
                                tempItem.setPlayed(oldItem.isPlayed());
                                tempItem.setPlayedTimestamp(oldItem.getPlayedTimestamp());
                                break;
                            }
                        }
                }
            }

            // The old cached list object is emptied in place before the cache is pointed at the
            // new list, all inside one lock so readers never see a half-swapped state.
            synchronized (CurrentServerResponses.getInstance().getWeatherClosures()) {
                CurrentServerResponses.getInstance().getWeatherClosures().clear();
                CurrentServerResponses.getInstance().setWeatherClosures(newWeatherClosures);
            }

            oldlist.clear();
            Logger.d("weather closure tag", "fire weather closure...");

        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick resets pageKey, so a data-lake load always restarts at the first page even
            // if an earlier chain stopped midway.
            if (Utilities.isDataLakeFeed("weatherClosure")) {
                pageKey = null;
                getDataLakeAPIWeatherClosures();
            } else {
                getWeatherClosures();
            }

            // Reposts itself whatever the request outcome; the rate is in seconds, so the default
            // 300 gives a 300000 ms delay.
            handler.postDelayed(this,
                    1000 * TAConfigurations.getInt("weatherClosure_feed_refresh_rate", 300));
        }
    };

    /**
     * Requests the page named by pageKey. The response handler appends its hits and, when a next
     * key is present, calls this method again; otherwise it publishes. If the current activity
     * stops being a MainActivity mid-chain, no further page is requested and that load is never
     * published.
     */
    private void getDataLakeAPIWeatherClosures() {
        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener volleyResponseListener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        Gson gson = new Gson();
                        try {
                            boolean isNeedNextPage = false;
                            // A null page key marks the first page of a new load.
                            if (pageKey == null) {
                                newWeatherClosures = new ArrayList<WeatherClosure>();
                            }
                            DataLakeAPIResponse dataLakeAPIResponse = gson.fromJson(response.toString(), DataLakeAPIResponse.class);
                            if (dataLakeAPIResponse != null) {
                                // A non-null next key means more pages follow; its absence ends
                                // the chain and clears the cursor.
                                if (dataLakeAPIResponse.getPagination() != null && dataLakeAPIResponse.getPagination().getNext() != null) {
                                    isNeedNextPage = true;
                                    pageKey = dataLakeAPIResponse.getPagination().getNext();
                                } else {
                                    isNeedNextPage = false;
                                    pageKey = null;
                                }

                                if (dataLakeAPIResponse.getHits() != null) {
                                    for (DataLakeAPIHit dataLakeAPIHit : dataLakeAPIResponse.getHits()) {
                                        if (dataLakeAPIHit != null) {
                                            WeatherClosure weatherClosure = new WeatherClosure();
                                            weatherClosure.setId(dataLakeAPIHit.getId());
                                            // Prefers the TravelIq description and falls back to
                                            // the plain description when it is null.
                                            if (dataLakeAPIHit.getTravelIqDescription() != null) {
                                                weatherClosure.setDescription(dataLakeAPIHit.getTravelIqDescription());
                                            } else {
                                                weatherClosure.setDescription(dataLakeAPIHit.getDescription());
                                            }
                                            weatherClosure.setStartDate(dataLakeAPIHit.getStartDate());
                                            weatherClosure.setLastUpdated(dataLakeAPIHit.getLastUpdated());
                                            weatherClosure.setEventType("weatherRelated");
                                            if (dataLakeAPIHit.getLocations() != null && dataLakeAPIHit.getLocations().getMain() != null) {
                                                // Only the first direction of travel is kept.
                                                if (dataLakeAPIHit.getLocations().getMain().getDirectionOfTravel() != null && dataLakeAPIHit.getLocations().getMain().getDirectionOfTravel().size() > 0) {
                                                    weatherClosure.setDirectionOfTravel(dataLakeAPIHit.getLocations().getMain().getDirectionOfTravel().get(0));
                                                }
                                                if (dataLakeAPIHit.getLocations().getMain().getPointLocation() != null) {
                                                    weatherClosure.setLatitude(dataLakeAPIHit.getLocations().getMain().getPointLocation().getLat());
                                                    weatherClosure.setLongitude(dataLakeAPIHit.getLocations().getMain().getPointLocation().getLon());
                                                }
                                            }
                                            newWeatherClosures.add(weatherClosure);
                                        }
                                    }
                                }
                            }

                            if (isNeedNextPage) {
                                getDataLakeAPIWeatherClosures();
                            } else {
                                fireWeatherClosureChanged();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.e("Get weather closure feed error:", error.toString());
                    // Publishes the pages gathered so far. If the very first page fails,
                    // newWeatherClosures still holds the previous load, so that list is published
                    // again.
                    if (null != newWeatherClosures && !newWeatherClosures.isEmpty()) {
                        fireWeatherClosureChanged();
                    }
                }
            };

            try {
                apiRequest = ServerDelegate.dataLakeAPIJsonObjectRequest("weatherClosure", pageKey, volleyResponseListener, errorListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static WeatherClosureManager getInstance() {
        if (instance == null) {
            synchronized (WeatherClosureManager.class) {
                if (instance == null) {
                    instance = new WeatherClosureManager();
                }
            }
        }
        return instance;
    }

    /**
     * Parses a top-level JSON array. Each element is mapped by Gson and also keeps its raw JSON
     * text as marker detail data. An element that is not an object makes getJSONObject throw,
     * which aborts the whole parse.
     */
    private ArrayList<WeatherClosure> generateDataByJsonObject(String data) throws Exception {
        ArrayList<WeatherClosure> weatherClosures = new ArrayList<WeatherClosure>();
        JSONArray eventsJsonArray = new JSONArray(data);
        JSONObject eventJsonObject;
        Gson gson = new Gson();
        WeatherClosure weatherClosure;

        for (int i = 0; i < eventsJsonArray.length(); i++) {
            eventJsonObject = eventsJsonArray.getJSONObject(i);
            weatherClosure = gson.fromJson(eventJsonObject.toString(), WeatherClosure.class);
            weatherClosure.setMarkerDetailData(eventJsonObject.toString());
            weatherClosures.add(weatherClosure);
        }
        return weatherClosures;
    }

    /**
     * Plain-feed path: a single request with no pagination. Only a non-empty response starting
     * with "[" is parsed, and it replaces newWeatherClosures outright. On error the failure is
     * only logged and the cached list stays as it was.
     */
    public void getWeatherClosures() {

        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener volleyResponseListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (response != null && !response.isEmpty() && response.startsWith("[")) {
                        Gson gson = new Gson();
                        try {
                            newWeatherClosures = generateDataByJsonObject(response);
                            Logger.e("data_manager",
                                    "Get Weather Closure size:" + newWeatherClosures.size());
                            fireWeatherClosureChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.e("Get Weather Closure feed error:", error.toString());
                }
            };

            try {
                getWeatherClosureResponse(volleyResponseListener, errorListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getWeatherClosureResponse(Response.Listener volleyResponseListener,
            Response.ErrorListener errorListener) throws Exception {

        String url;
        // The URL comes from configuration, falling back to the built-in feed URL, and is then
        // passed through constructFeedUrl; the request is a GET with an empty body.
        url =
                MapUtilities.constructFeedUrl(TAConfigurations.getString("weatherClosure_feed_url",
                        APIResource.URL_WEATHER_CLOSURES_FEED));

        Logger.e("data_manager", "Get Weather Closure request url:" + url);
        apiRequest =
                ServerDelegate.volleyStringRequest(Request.Method.GET, url, "",
                        volleyResponseListener, errorListener);
    }

    public void start() {
        if (handler != null) {
            // Removing pending callbacks first keeps repeated start calls from running two timers;
            // the first fetch comes one second later.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    public void stop() {
    }

    public void immediatelyRefresh() {
        if (null != apiRequest) {
            // Cancels the in-flight request so its late response cannot publish over the refresh,
            // then reruns the timer after 1 ms; the regular cadence resumes from that run.
            apiRequest.cancel();
        }
        finishLoading = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }

    /**
     * Kept free of duplicates by addListener's contains check, which compares with equals.
     */
    private ArrayList<WeatherClosureListener> weatherClosureListeners =
            new ArrayList<WeatherClosureListener>();

    public interface WeatherClosureListener {
        public void weatherClosureChanged();
    }

    public void addListener(WeatherClosureListener weatherClosureListener) {
        if (!weatherClosureListeners.contains(weatherClosureListener)) {
            weatherClosureListeners.add(weatherClosureListener);
        }
    }

    public void removeListener(WeatherClosureListener weatherClosureListener) {
        weatherClosureListeners.remove(weatherClosureListener);
    }

    private void fireWeatherClosureChanged() {
        // The flag is set and the cache swapped before listeners are called, so a listener sees
        // isFinishLoading true and the new list.
        finishLoading = true;
        synchronizeWithLocal();
        for (WeatherClosureListener listener : weatherClosureListeners) {
            listener.weatherClosureChanged();
        }
    }
}
