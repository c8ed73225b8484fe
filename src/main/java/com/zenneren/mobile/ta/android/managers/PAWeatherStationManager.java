/*
 * Polls a weather-station feed, builds WeatherStation objects, stores them in
 * CurrentServerResponses and notifies listeners. The Handler runnable chooses either the paged
 * data-lake feed or a single JSON-array feed and reposts itself at the configured interval.
 * pageKey and newWeatherStations are shared between the runnable and the response callbacks.
 * Unlike the camera manager, storage happens inside fireWeatherStationChanged:
 * synchronizeWithLocal first carries each stored station's played state over to the new station
 * with the same ID, then swaps the stored list under a lock.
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

public class PAWeatherStationManager {
    private static PAWeatherStationManager instance = null;
    private ArrayList<WeatherStationListener> weatherStationListeners;
    /**
     * Most recent request, kept for cancellation by immediatelyRefresh. In paged mode only the
     * newest page's request is held.
     */
    private Request apiRequest;
    /**
     * Stations gathered for the current cycle. In paged mode it is reset on the first page;
     * otherwise it is replaced by each full-feed parse.
     */
    private ArrayList<WeatherStation> newWeatherStations;
    private String pageKey=null;

    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Copies played and playedTimestamp from the currently stored stations onto new stations with
     * the same ID, then stores the new list. For example, a stored "S1" with played = true makes
     * the new "S1" played as well, while stations without a match keep their parsed values.
     */
    private void synchronizeWithLocal() {
        if(newWeatherStations != null) {

            ArrayList<WeatherStation> weatherStations = new ArrayList<>();
            // Takes a snapshot under the stored list's own lock, so the ID matching below runs
            // without holding the lock.
            synchronized (CurrentServerResponses.getInstance().getPaWeatherStations()) {
                weatherStations.addAll(CurrentServerResponses.getInstance().getPaWeatherStations());
            }

            for (int k = newWeatherStations.size() - 1; k >= 0; k--) {
                WeatherStation weatherStation = newWeatherStations.get(k);
                if(weatherStation != null) {
                    String weatherStationId = weatherStation.getID();
                    for (WeatherStation ws : weatherStations) {
                        if(ws != null) {
                            // Stations with a null stored ID never match, and the first match ends
                            // the search for that station.
                            if(ws.getID() != null && ws.getID().equals(weatherStationId)) {
                                weatherStation.setPlayed(ws.isPlayed());
                                weatherStation.setPlayedTimestamp(ws.getPlayedTimestamp());
                                break;
                            }
                        }
                    }
                }
            }

            // Clears the old stored list object and then installs the new one, all under the old
            // list's lock. Anyone holding the old reference therefore sees it empty.
            synchronized (CurrentServerResponses.getInstance().getPaWeatherStations()) {
                CurrentServerResponses.getInstance().getPaWeatherStations().clear();
                CurrentServerResponses.getInstance().setPaWeatherStations(newWeatherStations);
            }
            // Only the local snapshot is cleared; the stored data is not touched.
            weatherStations.clear();
            Logger.d("roadworktag", "fire road work...");
        }
    }

    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Resetting pageKey makes each periodic cycle start paging from the first page.
            if(Utilities.isDataLakeFeed("pa_weather_stations")){
                pageKey=null;
                getDataLakeAPIWeatherStations();
            }else {
                getWeatherStations();
            }
            // Reposts regardless of the result, using an interval in seconds: the default 300
            // gives 300000 ms.
            handler.postDelayed(this, TAConfigurations.getInt("pa_weather_stations_feed_refresh_rate", 300) * 1000);
        }
    };

    /**
     * Fetches one data-lake page. While the response has a next cursor, the listener calls this
     * method again, and only the final page triggers fireWeatherStationChanged.
     */
    private void getDataLakeAPIWeatherStations(){
        // Skips the fetch unless MainActivity is in front; the runnable keeps rescheduling.
        if (!(TAContext.getCurrentActivity() instanceof MainActivity)) {
            return;
        }

        Response.Listener listener=new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response!=null){

                    Gson g = new  Gson();
                    try {
                        // A null cursor means this is the first page, so the accumulated list
                        // starts over.
                        if(pageKey==null){
                            newWeatherStations=new ArrayList<>();
                        }
                        boolean isNext=false;
                        DataLakeAPIResponse dataLakeAPIResponse=g.fromJson(response.toString(),DataLakeAPIResponse.class);
                        if(dataLakeAPIResponse!=null){
                            if(dataLakeAPIResponse.getPagination()!=null&&dataLakeAPIResponse.getPagination().getNext()!=null){
                                pageKey=dataLakeAPIResponse.getPagination().getNext();
                                isNext=true;
                            }else {
                                isNext=false;
                                pageKey=null;
                            }

                            if(dataLakeAPIResponse.getHits()!=null){

                                for(DataLakeAPIHit feedHit:dataLakeAPIResponse.getHits()){
                                    if(feedHit!=null){
                                        WeatherStation weatherStationFeed=new WeatherStation();
                                        //Common field
                                        weatherStationFeed.setID(feedHit.getId());
                                        // Uses getTravelIqDescription when it is non-null and
                                        // falls back to getDescription otherwise.
                                        if(feedHit.getTravelIqDescription()!=null){
                                            weatherStationFeed.setDescription(feedHit.getTravelIqDescription());
                                        }else {
                                            weatherStationFeed.setDescription(feedHit.getDescription());
                                        }

                                        weatherStationFeed.setStartDate(feedHit.getStartDate());
                                        weatherStationFeed.setLastUpdated(Long.valueOf(feedHit.getLastUpdated()));
                                        // Every station from this feed gets the fixed event type
                                        // "weatherRelated".
                                        weatherStationFeed.setEventType("weatherRelated");
                                        //Location Field

                                        if(feedHit.getLocations()!=null&&feedHit.getLocations().getMain()!=null){
                                            // Only the first listed direction of travel is kept.
                                            if(feedHit.getLocations().getMain().getDirectionOfTravel()!=null&&feedHit.getLocations().getMain().getDirectionOfTravel().size()>0){
                                                weatherStationFeed.setDirectionOfTravel(feedHit.getLocations().getMain().getDirectionOfTravel().get(0));
                                            }


                                            if(feedHit.getLocations().getMain().getPointLocation()!=null){
                                                weatherStationFeed.setLatitude(feedHit.getLocations().getMain().getPointLocation().getLat());
                                                weatherStationFeed.setLongitude(feedHit.getLocations().getMain().getPointLocation().getLon());
                                            }
                                        }
                                        // Every non-null hit is added, with or without location
                                        // data; there is no URL filtering here.
                                        newWeatherStations.add(weatherStationFeed);
                                    }
                                }
                            }
                        }

                        if(isNext){
                            getDataLakeAPIWeatherStations();
                        }else {
                            fireWeatherStationChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // On a failed page, publishes the stations gathered so far, if any, through the same
        // synchronize-and-notify path.
        Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("get weatherStations feed error:", error.toString());
                if(newWeatherStations != null && newWeatherStations.size() > 0) {
                    fireWeatherStationChanged();
                }
            }
        };

        try {
            apiRequest = ServerDelegate.dataLakeAPIJsonObjectRequest("pa_weather_stations", pageKey, listener,errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static PAWeatherStationManager getInstance() {
        if (instance == null) {
            synchronized (PAWeatherStationManager.class) {
                if (instance == null) {
                    instance = new PAWeatherStationManager();
                }
            }
        }
        return instance;
    }

    public PAWeatherStationManager() {
        weatherStationListeners = new ArrayList<WeatherStationListener>();
    }

    /**
     * Parses each array element separately and keeps that element's raw JSON as marker detail
     * data. A non-object element or a malformed entry throws, and no partial list is returned.
     */
    private ArrayList<WeatherStation> generateDataByJsonObject(String response) throws Exception {
        ArrayList<WeatherStation> weatherStations = new ArrayList<WeatherStation>();

        JSONArray jsonArray = new JSONArray(response);
        Gson g = new Gson();
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            WeatherStation weatherStation = g.fromJson(jsonObject.toString(), WeatherStation.class);
            weatherStation.setMarkerDetailData(jsonObject.toString());
            weatherStations.add(weatherStation);
        }

        return weatherStations;
    }

    /**
     * Non-paged fetch: the whole feed arrives as one JSON array and replaces newWeatherStations
     * before notification.
     */
    public void getWeatherStations() {
        if (!(TAContext.getCurrentActivity() instanceof MainActivity)) {
            return;
        }
        Response.Listener listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Ignores empty bodies and bodies that do not start with "[", without notifying
                // listeners.
                if (response == null || response.isEmpty() || !response.startsWith("[")) {
                    return;
                }
                Gson g = new Gson();
                try {
                    newWeatherStations = generateDataByJsonObject(response);
                    // This notification also stores the list, through synchronizeWithLocal.
                    fireWeatherStationChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure is only logged; stored stations and finishLoading stay unchanged.
                Logger.e("get weather incident feed error:", error.toString());
            }
        };

        try {
            getWeatherStationResponse(listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A configured pa_weather_stations_feed_url overrides the default, and the resulting URL is
     * logged before the request is queued.
     */
    public void getWeatherStationResponse(Response.Listener listener, Response.ErrorListener errListener) throws Exception {

        String weatherStationFeedURL = MapUtilities.constructFeedUrl(TAConfigurations.getString("pa_weather_stations_feed_url", APIResource.URL_PA_WEATHER_STATIONS_FEED));
        Logger.i("data_manager", "getWeatherStationResponse url:" + weatherStationFeedURL);
        apiRequest = ServerDelegate.volleyStringRequest(
                Request.Method.GET,
                weatherStationFeedURL,
                "", listener, errListener);
    }

    /**
     * Removes any pending run so that only one is scheduled, then starts polling after 1000 ms.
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
     * Cancels the last request, marks loading as unfinished and reruns the cycle after 1 ms, which
     * restarts the periodic timer.
     */
    public void immediatelyRefresh() {
        if (null != apiRequest) {
            apiRequest.cancel();
        }
        finishLoading=false;

        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }

    /**
     * Ignores a listener that is already registered.
     */
    public void addListener(WeatherStationListener l) {
        if (!weatherStationListeners.contains(l)) {
            weatherStationListeners.add(l);
        }
    }

    public void removeListener(WeatherStationListener l) {
        weatherStationListeners.remove(l);
    }

    /**
     * Stores the new stations before calling listeners, so each callback reads the merged list
     * with played state carried over.
     */
    private void fireWeatherStationChanged() {
        finishLoading = true;
        synchronizeWithLocal();
        for (WeatherStationListener l : weatherStationListeners) {
            l.weatherStationChanged();
        }
    }

    public interface WeatherStationListener {
        public void weatherStationChanged();
    }
}
