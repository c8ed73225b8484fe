/*
 * Keeps a shared list of weather reports fresh by polling one of two feeds on a repeating Handler
 * task, choosing the feed again on every run. The data lake feed is paged: the response listener
 * stores each next-page key in pageKey, requests again, and appends every page to
 * newWeatherReports. The plain feed returns one JSON array that is parsed in a single step. Either
 * way, fireWeatherReportChanged copies each report's played state from the cached list by id,
 * swaps the new list into CurrentServerResponses, then notifies the listeners. Polling begins only
 * after start() is called, and immediatelyRefresh() cancels the last request and runs the task at
 * once.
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
import com.zenneren.mobile.ta.android.json.WeatherReport;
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

public class WeatherReportManager {
    private static WeatherReportManager instance;

    /**
     * Becomes true each time fireWeatherReportChanged runs, and false again when
     * immediatelyRefresh starts a new cycle.
     */
    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Read through isFinishLoading; only fireWeatherReportChanged sets it to true, and
     * immediatelyRefresh or the setter clears it.
     */
    private boolean finishLoading = false;

    /**
     * new Handler() binds to the looper of the thread that builds this instance, so the polling
     * runnable always runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Holds only the most recent request, which for the paged feed is the latest page;
     * immediatelyRefresh cancels this one request.
     */
    private Request apiRequest;

    /**
     * Snapshots the cached reports under the cache list's lock, so the id matching below runs
     * without holding that lock. For each non-null new report, the first cached report with an
     * equal non-null id passes on its played flag and timestamp. For example, if the cache holds A
     * (played) and B and the new list holds A and C, then the new A becomes played and C keeps its
     * defaults. A new report with a null id never matches, because equals(null) is false.
     */
    private void synchronizeWithLocal() {
        if (newWeatherReports != null) {
            ArrayList<WeatherReport> localWeatherReports = new ArrayList<WeatherReport>();
            synchronized (CurrentServerResponses.getInstance().getWeatherReports()) {
                localWeatherReports.addAll(CurrentServerResponses.getInstance().getWeatherReports());
            }

            for (int i = newWeatherReports.size() - 1; i >= 0; i--) {
                WeatherReport wr = newWeatherReports.get(i);
                if (wr != null) {
                    String id = wr.getId();

                    for (WeatherReport lwr : localWeatherReports) {
                        if (lwr != null && lwr.getId() != null && lwr.getId().equals(id)) {
                            wr.setPlayed(lwr.isPlayed());
                            wr.setPlayedTimestamp(lwr.getPlayedTimestamp());
                            break;
                        }
                    }

                }
            }

            // The lock is taken on the old cached list object, which is emptied before the new
            // list is installed.
            synchronized (CurrentServerResponses.getInstance().getWeatherReports()) {
                CurrentServerResponses.getInstance().getWeatherReports().clear();
                CurrentServerResponses.getInstance().setWeatherReports(newWeatherReports);
               }
            localWeatherReports.clear();
            Logger.d("weather_report_tag", "fire weather report...");
        }
    }

    /**
     * Each run picks the feed afresh. The delay is read in seconds and multiplied by 1000, so the
     * default of 300 reschedules the task after 300000 ms.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (Utilities.isDataLakeFeed("weatherreport")) {
                // A null key makes the first response start a new list instead of appending to the
                // previous cycle's list.
                pageKey = null;
                getDataLakeAPIWeatherReports();
            } else {
                getWeatherReports();
            }
            // Re-run the task after the wait period.
            handler.postDelayed(this, TAConfigurations.getInt("weatherreport_feed_refresh_rate", 300) * 1000);
        }
    };

    /**
     * Built across all pages of one cycle, and also what the error listener republishes.
     */
    private ArrayList<WeatherReport> newWeatherReports;
    /**
     * null means the next data lake request asks for the first page; otherwise it holds the
     * next-page key from the last response.
     */
    private String pageKey = null;

    /**
     * Runs only while the current activity is a MainActivity, and this check applies to every page
     * request. For example, if page 1 returns next "k1", pageKey becomes "k1" and the method calls
     * itself. If page 2 then has no next key, pageKey is reset to null and listeners are fired
     * once with the hits from both pages.
     */
    private void getDataLakeAPIWeatherReports() {
        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    if (response != null){
                        Gson gson = new Gson();

                        try {
                            // Only the first page replaces the list; later pages, with pageKey
                            // set, append to it.
                            if (pageKey == null) {
                                newWeatherReports = new ArrayList<WeatherReport>();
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
                                            WeatherReport weatherReport = new WeatherReport();

                                            weatherReport.setId(hit.getId());
                                            // The travel description wins when present; otherwise
                                            // the plain description is used, even if that is null.
                                            if (hit.getTravelIqDescription() != null) {
                                                weatherReport.setDescription(hit.getTravelIqDescription());
                                            } else {
                                                weatherReport.setDescription(hit.getDescription());
                                            }
                                            weatherReport.setStartDate(hit.getStartDate());
                                            weatherReport.setLastUpdated(hit.getLastUpdated());
                                            weatherReport.setEventType("weatherConditions");

                                            if (hit.getLocations() != null && hit.getLocations().getMain() != null) {

                                                // Only the first direction of travel is kept.
                                                if (hit.getLocations().getMain().getDirectionOfTravel() != null
                                                        && hit.getLocations().getMain().getDirectionOfTravel().size() > 0) {
                                                    weatherReport.setDirectionOfTravel(hit.getLocations().getMain().getDirectionOfTravel().get(0));
                                                }

                                                if (hit.getLocations().getMain().getPointLocation() != null) {
                                                    weatherReport.setLatitude(hit.getLocations().getMain().getPointLocation().getLat());
                                                    weatherReport.setLongitude(hit.getLocations().getMain().getPointLocation().getLon());
                                                }
                                            }
                                            newWeatherReports.add(weatherReport);
                                        }
                                    }
                                }
                            }

                            // Returning here stops listeners from seeing a partial list until the
                            // last page has arrived.
                            if (hasMoreData) {
                                getDataLakeAPIWeatherReports();
                                return;
                            }

                            fireWeatherReportChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            // Fires only if a list with entries is held. After a failed later page, that list
            // includes the pages already received. After a failed first page, it is still the list
            // from the previous cycle.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Logger.e("get weather reports feed error:", volleyError.toString());
                    if( newWeatherReports != null && newWeatherReports.size()>0){
                        fireWeatherReportChanged();
                    }
                }
            };

            // Catches synchronous failures while building the request; such a failure leaves the
            // cycle without any notification.
            try {
                apiRequest = ServerDelegate.dataLakeAPIJsonObjectRequest("weatherreport", pageKey, listener, errorListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lazily creates the single shared instance; the class lock is taken only while instance is
     * still null.
     */
    public static WeatherReportManager getInstance() {
        if (instance == null) {
            synchronized (WeatherReportManager.class) {
                if (instance == null) {
                    instance = new WeatherReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each array element is mapped by Gson, and its raw JSON text is stored on the report as
     * marker detail data. An empty array yields an empty list. Input that is not an array, or an
     * element that is not an object, throws a JSONException to the caller.
     */
    private ArrayList<WeatherReport> generateDataByJsonObject(String contentString) throws Exception {
        ArrayList<WeatherReport> weatherReports = new ArrayList<>();

        JSONArray rawArray = new JSONArray(contentString);
        Gson gson = new Gson();
        for (int i = 0; i < rawArray.length(); i++) {
            JSONObject jsonObject = rawArray.getJSONObject(i);
            WeatherReport weatherReport = gson.fromJson(jsonObject.toString(), WeatherReport.class);

            // cache raw JSON data here
            weatherReport.setMarkerDetailData(jsonObject.toString());

            weatherReports.add(weatherReport);
        }

        return weatherReports;
    }

    /**
     * Runs only while a MainActivity is current. A response that is null, empty or does not start
     * with "[" is dropped without notifying anyone. Unlike the data lake path, an error here is
     * only logged and nothing is republished.
     */
    public void getWeatherReports() {
        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener<String> listener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    if (response != null && !response.isEmpty() && response.startsWith("[")){
                        Gson gson = new Gson();

                        try {
                            newWeatherReports = generateDataByJsonObject(response);
                            Logger.e("data_manager", "getWeatherReport size:" + newWeatherReports.size());
                            fireWeatherReportChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Logger.e("Get weather Report feed error:", volleyError.toString());
                }
            };

            try {
                getWeatherReportResponse(listener, errorListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * The configured URL, or the default when none is set, is passed through constructFeedUrl
     * before the GET is sent; the request is kept in apiRequest so it can be cancelled.
     */
    public void getWeatherReportResponse(Response.Listener<String> listener, Response.ErrorListener errorListener)
            throws Exception {
        String url =  TAConfigurations.getString("weatherreport_feed_url", APIResource.URL_WEATHER_REPORTS_FEED);
        url = MapUtilities.constructFeedUrl(url);
        Logger.e("data_manager", "getWeatherReport url:" + url);
        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", listener, errorListener);
    }

    /**
     * Removing the pending runnable first means repeated start() calls leave a single schedule,
     * with the first run after 1000 ms.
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
     * Duplicates, as judged by contains/equals, are ignored, so each listener is called at most
     * once per change.
     */
    public void addListener(WeatherReportListener listener) {
        if (! weatherReportListeners.contains(listener)) {
            weatherReportListeners.add(listener);
        }
    }
    public void removeListener(WeatherReportListener listener) {
        weatherReportListeners.remove(listener);
    }
    private ArrayList<WeatherReportListener> weatherReportListeners = new ArrayList<>();

    /**
     * The flag is set before synchronizing and notifying, so listeners already see
     * isFinishLoading() as true. They are called in registration order after the cache has been
     * swapped.
     */
    private void fireWeatherReportChanged() {
        finishLoading = true;
        synchronizeWithLocal();
        for (WeatherReportListener listener : weatherReportListeners) {
            listener.weatherReportChanged();
        }
    }

    public interface WeatherReportListener {
        public void weatherReportChanged();
    }
}
