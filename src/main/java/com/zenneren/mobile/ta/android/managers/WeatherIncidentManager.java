/*
 * Polls a weather incident feed on a repeating handler, stores each finished result in the shared
 * server-response cache, then notifies registered listeners. Each tick takes one of two paths. The
 * data-lake path requests page after page, following the pagination "next" key and building
 * incidents from hits. The other path sends a single string request and parses its JSON array with
 * Gson. Both paths end in fireWeatherIncidentChanged, which carries played state over from cached
 * incidents by ID, replaces the cache and calls listeners, and requests are only sent while the
 * current activity is MainActivity.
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
import com.zenneren.mobile.ta.android.json.WeatherIncident;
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

public class WeatherIncidentManager {

    /**
     * Pagination token for the data-lake feed; null means the next request asks for the first
     * page. It is set from each response's "next" value and reset to null at the start of every
     * tick.
     */
    private String pageKey = null;
    /**
     * Incidents gathered for the poll in progress; in the data-lake path it is recreated only when
     * a response arrives while pageKey is null, so later pages append to the same list.
     */
    private ArrayList<WeatherIncident> newWeatherIncidents;

    private static WeatherIncidentManager instance;

    /**
     * Most recently issued request, kept only so immediatelyRefresh can cancel it; during
     * pagination it is the latest page's request.
     */
    private Request apiRequest;

    /**
     * Set true each time listeners are fired and reset to false by immediatelyRefresh.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so getInstance must
     * first be called on a thread that has one.
     */
    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {

        // Reschedules itself after every run, even before the request it just started has
        // answered; the default of 5*60 seconds becomes 300000 ms.
        public void run() {
            if (Utilities.isDataLakeFeed("weatherIncident")) {
                pageKey = null;
                getDataLakeAPIWeatherIncidents();
            } else {
                 getWeatherIncidents();
            }

            // Repeat this runnable after the configured refresh rate
            handler.postDelayed(this, TAConfigurations.getInt("weatherIncident_feed_refresh_rate", 5*60) * 1000);
        }
    };

    /**
     * Listeners called on each change; addListener keeps out entries that are equal to one already
     * held.
     */
    private ArrayList<WeatherIncidentListener> weatherIncidentListeners = new ArrayList<WeatherIncidentListener>();

    public interface WeatherIncidentListener {
        public void weatherIncidentChanged();
    }

    /**
     * Copies the cached list under its lock so the matching below runs without holding it. For
     * each new incident whose ID equals a cached one, it copies the played flag and timestamp so
     * that state survives a refresh; unmatched incidents keep their parsed values. It then swaps
     * the new list into the cache under the lock again.
     */
    private void synchronizeWithLocal() {
        if (newWeatherIncidents != null) {
            ArrayList<WeatherIncident> currentWeatherIncidents = new ArrayList<>();
            synchronized (CurrentServerResponses.getInstance().getWeatherIncidents()) {
                currentWeatherIncidents.addAll(CurrentServerResponses.getInstance().getWeatherIncidents());
            }

            for (int i = newWeatherIncidents.size()-1; i >= 0; i--) {
                WeatherIncident newWeatherIncident = newWeatherIncidents.get(i);
                if (newWeatherIncident != null) {
                    String newWeatherIncidentId = newWeatherIncident.getID();
                    for (WeatherIncident currentWeatherIncident : currentWeatherIncidents) {
                        if (currentWeatherIncident != null) {
                            // A new incident with a null ID never matches, because equals(null)
                            // returns false.
                            if (currentWeatherIncident.getID() != null&&currentWeatherIncident.getID().equals(newWeatherIncidentId)) {
                                newWeatherIncident.setPlayed(currentWeatherIncident.isPlayed());
                                newWeatherIncident.setPlayedTimestamp(currentWeatherIncident.getPlayedTimestamp());
                                break;
                            }
                        }
                    }
                }
            }

            synchronized (CurrentServerResponses.getInstance().getWeatherIncidents()) {
                CurrentServerResponses.getInstance().getWeatherIncidents().clear();
                CurrentServerResponses.getInstance().setWeatherIncidents(newWeatherIncidents);
            }

            // Clears only the local copy; the cache now holds newWeatherIncidents.
            currentWeatherIncidents.clear();
            Logger.d("roadworktag", "fire road work...");
        }
    }

    /**
     * Requests one page of the "weatherIncident" data-lake feed using the current pageKey. The
     * response handler calls this method again while a "next" key is present. Example: page one
     * returns next "k1", so pageKey becomes "k1" and a second request is sent; page two has no
     * next, so pageKey returns to null and listeners receive both pages combined.
     */
    private void getDataLakeAPIWeatherIncidents() {
        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            // Receive listener from server
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        Gson gson = new Gson();
                        try {
                            // A null pageKey here means this response is the first page, so the
                            // list starts fresh.
                            if (pageKey == null) {
                                newWeatherIncidents = new ArrayList<>();
                            }

                            DataLakeAPIResponse dataLakeAPIResponse = gson.fromJson(response.toString(),DataLakeAPIResponse.class);
                            Boolean needToLoadMore = false;

                            if (dataLakeAPIResponse != null) {
                                // pageKey must be updated before the recursive call below, because
                                // that call reads it to choose the page.
                                if (dataLakeAPIResponse.getPagination() != null&&dataLakeAPIResponse.getPagination().getNext() != null) {
                                    pageKey = dataLakeAPIResponse.getPagination().getNext();
                                    needToLoadMore = true;
                                } else { needToLoadMore = false; pageKey = null;}

                                if (dataLakeAPIResponse.getHits() != null) {

                                    for (DataLakeAPIHit dlHit: dataLakeAPIResponse.getHits()) {
                                        if (dlHit != null) {
                                            WeatherIncident weatherIncident = new WeatherIncident();
                                            weatherIncident.setID(dlHit.getId());
                                            // Prefers the travel IQ description and falls back to
                                            // the plain description when it is absent.
                                            if (dlHit.getTravelIqDescription() != null) {
                                                weatherIncident.setDescription(dlHit.getTravelIqDescription());
                                            } else {
                                                weatherIncident.setDescription(dlHit.getDescription());
                                            }
                                            weatherIncident.setStartDate(dlHit.getStartDate());
                                            weatherIncident.setLastUpdated(dlHit.getLastUpdated());
                                            // Every incident built from the data lake gets the
                                            // fixed type "weatherRelated".
                                            weatherIncident.setEventType("weatherRelated");
                                            if (dlHit.getLocations() != null && dlHit.getLocations().getMain() != null) {
                                                if (dlHit.getLocations().getMain().getDirectionOfTravel() != null && dlHit.getLocations().getMain().getDirectionOfTravel().size() > 0) {
                                                    // Only the first listed direction of travel is kept.
                                                    weatherIncident.setDirectionOfTravel(dlHit.getLocations().getMain().getDirectionOfTravel().get(0));
                                                }

                                                if (dlHit.getLocations().getMain().getPointLocation() != null) {
                                                    weatherIncident.setLatitude(dlHit.getLocations().getMain().getPointLocation().getLat());
                                                    weatherIncident.setLongitude(dlHit.getLocations().getMain().getPointLocation().getLon());
                                                }
                                            }

                                            newWeatherIncidents.add(weatherIncident);
                                        }
                                    }
                                }
                            }

                            if (needToLoadMore) {
                                getDataLakeAPIWeatherIncidents();
                            } else {
                                fireWeatherIncidentChanged();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            // Define error callback for server communication
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.e("get weatherIncidents feed error:", error.toString());
                    // On error, listeners fire only if some incidents are held. These may be pages
                    // gathered so far, or an earlier poll's list if the first page failed.
                    if (newWeatherIncidents != null&&newWeatherIncidents.size() > 0) {
                        fireWeatherIncidentChanged();
                    }
                }
            };

            try {
                apiRequest = ServerDelegate.dataLakeAPIJsonObjectRequest("weatherIncident", pageKey, listener, errorListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static WeatherIncidentManager getInstance() {
        if (instance == null) {
            synchronized (WeatherIncidentManager.class) {
                if (instance == null) {
                    instance = new WeatherIncidentManager();
                }
            }
        }
        return instance;
    }

    /**
     * Parses the body as a JSON array and converts each element with Gson, storing the element's
     * raw JSON as marker detail data. An empty array gives an empty list, and a body that is not
     * an array of objects throws a JSON exception.
     */
    private ArrayList<WeatherIncident> generateDataByJsonObject(String dataJsonArray) throws Exception {

        ArrayList<WeatherIncident> weatherIncidents = new ArrayList<WeatherIncident>();

        JSONArray jsonArray = new JSONArray(dataJsonArray);

        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);

           WeatherIncident weatherIncident = gson.fromJson(json.toString(), WeatherIncident.class);
           weatherIncident.setMarkerDetailData(json.toString());
           weatherIncidents.add(weatherIncident);
        }
        return weatherIncidents;

    }

    /**
     * Single-request path: fetches the feed URL as a string and replaces newWeatherIncidents with
     * the parsed array.
     */
    public void getWeatherIncidents() {

        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            // Receive listener from server
            Response.Listener<String> listener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Null, empty or non-array bodies are ignored silently, leaving the cache and
                    // listeners untouched until the next tick.
                    if (response != null&&!response.isEmpty()) {
                        if (response.startsWith("[")) {
                            Gson gson = new Gson();

                            try {
                                newWeatherIncidents = generateDataByJsonObject(response);
                                Logger.e("data_manager", "getWeatherIncident size:" + newWeatherIncidents.size());
                                fireWeatherIncidentChanged();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };

            // Define error callback for server communication
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Unlike the data-lake path, an error here only logs and does not re-notify
                    // listeners.
                    Logger.e("get weather incident feed error:", error.toString());
                }
            };

            try {
                getWeatherIncidentResponse(listener, errorListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the URL from the configured feed URL, or the default resource URL, through
     * constructFeedUrl, then sends a GET with an empty body. Exceptions propagate to the caller.
     */
    public void getWeatherIncidentResponse(Response.Listener<String> listener, Response.ErrorListener errorListener) throws Exception {
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("weatherIncident_feed_url", APIResource.URL_WEATHER_INCIDENTS_FEED));

             Logger.e("data_manager", "getWeatherIncident url:" + url);

            apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", listener, errorListener);
    }

    /**
     * Removes any pending tick before posting a new one one second out, so repeated calls do not
     * start parallel polling loops.
     */
    public void start() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1 * 1000);
        }
    }

    /**
     * Cancels the in-flight request so its callbacks are not delivered, then runs the poll after 1
     * ms in place of the pending tick.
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

    public void addListener(WeatherIncidentListener listener) {
        if (!weatherIncidentListeners.contains(listener)) {
            weatherIncidentListeners.add(listener);
        }
    }

    public void removeListener(WeatherIncidentListener listener) {
        weatherIncidentListeners.remove(listener);
    }

    /**
     * finishLoading is set and the cache updated before listeners run, so a listener reading the
     * cache sees the new list.
     */
    private void fireWeatherIncidentChanged() {
        finishLoading = true;
        synchronizeWithLocal();
        for (WeatherIncidentListener listener : weatherIncidentListeners) {
            listener.weatherIncidentChanged();
        }
    }
}
