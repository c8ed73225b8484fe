/*
 * Polls the snow plow feed on a repeating Handler timer, turns each response into a list of
 * Snowplow objects, stores it in the shared CurrentServerResponses cache and notifies registered
 * listeners. start() or immediatelyRefresh() schedules the runnable, which calls getSnowPlows(),
 * which sends the request through getSnowPlowResponse(); the response listener then takes one of
 * two paths depending on whether the feed is flagged as special. Either path copies the played
 * flag and timestamp from the cached plow with the same vehicle ID before swapping the cached
 * list, so a refresh keeps that state. The cached list is locked on itself while it is read or
 * replaced, and finishLoading reports whether a load has been published since the last
 * immediatelyRefresh().
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.AsyncTask;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.SnowPlowResponse;
import com.zenneren.mobile.ta.android.json.Snowplow;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SnowPlowManager {

    /**
     * Notified in registration order by fireSnowPlowChanged(); addListener() refuses duplicates.
     */
    private ArrayList<SnowPlowListener> snowplowListeners;
    /**
     * Output of generateTrackMyPlowMarkersData(), written on the AsyncTask's background thread and
     * read back in its onPostExecute() on the main thread.
     */
    private ArrayList<Snowplow> newTrackMyPlows;

    /**
     * Created lazily by getInstance(); the private constructor routes all access through it.
     */
    private static SnowPlowManager instance = null;

    /**
     * The most recent feed request, kept so immediatelyRefresh() can cancel it.
     */
    private Request apiRequest;

    private SnowPlowManager() {
        super();

        snowplowListeners = new ArrayList<SnowPlowListener>();
    }

    /**
     * Set true by fireSnowPlowChanged() once a parsed list has been published and reset to false
     * by immediatelyRefresh(); a failed request leaves it unchanged because the error listener
     * only logs.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from building two managers. Because the
     * handler field is built with new Handler(), the first call must come from a thread that has a
     * Looper.
     */
    public static SnowPlowManager getInstance() {
        if (instance == null) {
            synchronized (SnowPlowManager.class) {
                if (instance == null)
                    instance = new SnowPlowManager();
            }
        }
        return instance;
    }

    /**
     * Turns a JSON array string into Snowplow objects, one per element, and also stores each
     * element's own JSON text on its object. An empty array gives an empty list; text that is not
     * an array of objects throws, and the caller's catch then drops the whole response.
     */
    private ArrayList<Snowplow> generateDataByJsonObject(String jsonString) throws Exception {

        ArrayList<Snowplow> markers = new ArrayList<Snowplow>();

        JSONArray objArr = new JSONArray(jsonString);

        Gson gson = new Gson();

        for (int i = 0; i < objArr.length(); i++) {
            JSONObject obj = objArr.getJSONObject(i);

            Snowplow marker = gson.fromJson(obj.toString(), Snowplow.class);
            marker.setMarkerDetailData(obj.toString());

            markers.add(marker);
        }

        return markers;
    }

    /**
     * Requests the feed only while MainActivity is the current activity; otherwise the timer keeps
     * ticking but nothing is fetched.
     */
    private void getSnowPlows() {
        if (!(TAContext.getCurrentActivity() instanceof MainActivity))
            return;

        Response.Listener<String> listener = new Response.Listener<String>() {
            public void onResponse(final String response) {
                if (response != null && !response.toString().isEmpty()) {
                    Gson gson = new Gson();

                    try {
                        // Special feed: the body is a wrapper object whose log records are stored
                        // as they are, then reduced to one entry per vehicle ID by
                        // LoadTrackMyPlows, which also carries over played state and fires the
                        // listeners; nothing is fired on this path directly.
                        if (Utilities.isSpecialFeed("snowplow")) {
                            SnowPlowResponse spr = gson.fromJson(response, SnowPlowResponse.class);
                            ArrayList<Snowplow> newSnowplowList = spr.getLogRecords();

                            CurrentServerResponses.getInstance()
                                    .setSnowPlowResponse(newSnowplowList);

                            new LoadTrackMyPlows().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            // Plain feed: a JSON array of plows, used as is with no
                            // de-duplication.
                            ArrayList<Snowplow> newSnowplowList = generateDataByJsonObject(response);
                            if (newSnowplowList != null) {
                                // Snapshot of the cached list, copied under its lock so the
                                // matching loop below runs without holding it.
                                ArrayList<Snowplow> tempSnowPlows = new ArrayList<Snowplow>();
                                synchronized (CurrentServerResponses
                                        .getInstance().getSnowPlows()) {
                                    tempSnowPlows.addAll(CurrentServerResponses
                                            .getInstance().getSnowPlows());

                                }
                                // For each new plow, the first cached plow with the same non-null
                                // vehicle ID supplies its played flag and timestamp; new plows
                                // with no match keep what Gson parsed.
                                for (int i = newSnowplowList.size() - 1; i >= 0; i--) {
                                    Snowplow newSnowplow = newSnowplowList.get(i);
                                    if (newSnowplow != null) {
                                        String newVehicleID = newSnowplow
                                                .getVehicleID();
                                        for (Snowplow existingSnowplow : tempSnowPlows) {
                                            if (existingSnowplow != null &&
                                                    existingSnowplow.getVehicleID() != null &&
                                                    existingSnowplow.getVehicleID().equals(newVehicleID)) {
                                                newSnowplow.setPlayed(existingSnowplow.isPlayed());
                                                newSnowplow.setPlayedTimestamp(existingSnowplow.getPlayedTimestamp());
                                                break;
                                            }
                                        }

                                    }

                                }

                                // Locks the old list object, empties it and hands the new list to
                                // the cache, so anything still holding the old reference sees an
                                // empty list rather than stale plows.
                                synchronized (CurrentServerResponses
                                        .getInstance().getSnowPlows()) {
                                    CurrentServerResponses
                                            .getInstance().getSnowPlows().clear();
                                    CurrentServerResponses
                                            .getInstance().setSnowPlows(newSnowplowList);
                                }
                                tempSnowPlows.clear();
                                Logger.d("snowplowtag", "fire snow plow...");
                            }
                            // Listeners are notified only after the cache has been swapped, so
                            // they read the new list.
                            fireSnowPlowChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Errors are only logged: no listener fires, finishLoading keeps its value, and the next
        // timer tick tries again.
        Response.ErrorListener errLisntener = new Response.ErrorListener() {
            public void onErrorResponse(final VolleyError error) {
                Logger.e("get snow plow feed error:", error.toString());
            }
        };

        try {
            getSnowPlowResponse(listener, errLisntener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps one plow per vehicle ID, preferring the larger lastUpdated, and drops null entries and
     * null IDs; ids mirrors the IDs already kept. A replaced entry moves to the front. Example:
     * A(5), B(3), A(9) gives [A(5)], then [A(5), B(3)], then A(9) is newer so A(5) is removed and
     * A(9) inserted at index 0, giving [A(9), B(3)]; a later A(7) would be ignored.
     */
    private void generateTrackMyPlowMarkersData(ArrayList<Snowplow> snowPlowResponses) {
        ArrayList<String> ids = new ArrayList<String>();
        newTrackMyPlows = new ArrayList<Snowplow>();
        for (int i = 0; i < snowPlowResponses.size(); i++) {
            Snowplow snowPlowResponse = snowPlowResponses.get(i);

            if (snowPlowResponse != null && snowPlowResponse.getVehicleID() != null) {
                if (ids.contains(snowPlowResponse.getVehicleID())) {
                    for (int j = 0; j < newTrackMyPlows.size(); j++) {
                        Snowplow snowPlow = newTrackMyPlows.get(j);
                        if (snowPlow != null && snowPlow.getVehicleID() != null && snowPlow.getVehicleID().equals(snowPlowResponse.getVehicleID())) {
                            if (snowPlowResponse.getLastUpdated() > snowPlow.getLastUpdated()) {
                                newTrackMyPlows.remove(snowPlow);
                                newTrackMyPlows.add(0, snowPlowResponse);
                            }
                            break;
                        }
                    }
                } else {
                    ids.add(snowPlowResponse.getVehicleID());
                    newTrackMyPlows.add(snowPlowResponse);
                }
            }

        }
    }

    /**
     * Builds the URL from the configured snowplow_feed_url, falling back to
     * APIResource.URL_SNOWPLOW_FEED, and sends a GET through ServerDelegate with the given
     * callbacks, keeping the request in apiRequest for cancellation.
     */
    public void getSnowPlowResponse(Response.Listener<String> callback,
                                    Response.ErrorListener errListener) throws Exception {

        String feedUrl = MapUtilities.constructFeedUrl(TAConfigurations.getString("snowplow_feed_url", APIResource.URL_SNOWPLOW_FEED));
        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, feedUrl, "", callback, errListener);

    }

    /**
     * Bound to the Looper of the thread that first builds the manager, so the polling runnable
     * runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Removing pending callbacks first keeps repeated start() calls from stacking several polling
     * loops; the first poll runs after one second.
     */
    public void start() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }


    }

    /**
     * Each run fetches once and then reschedules itself after snowplow_feed_refresh_rate seconds
     * (default 60, so 60000 ms), whether or not the current request succeeds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getSnowPlows();
            handler.postDelayed(this, TAConfigurations.getInt("snowplow_feed_refresh_rate", 60) * 1000);
        }
    };

    /**
     * Cancels the in-flight request so its result is not delivered after the refresh, clears
     * finishLoading, and restarts the polling loop with a 1 ms delay.
     */
    public void immediatelyRefresh(){
        if(apiRequest!=null){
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

    public void addListener(SnowPlowListener listener) {
        if (!snowplowListeners.contains(listener))
            snowplowListeners.add(listener);
    }

    public void removeListener(SnowPlowListener listener) {
        snowplowListeners.remove(listener);
    }

    /**
     * Marks loading finished before notifying, so a listener calling isFinishLoading() sees true.
     */
    private void fireSnowPlowChanged() {
        finishLoading = true;

        for (SnowPlowListener listener : snowplowListeners) {
            listener.snowplowChanged();
        }
    }

    public interface SnowPlowListener {
        public void snowplowChanged();
    }

    /**
     * Runs generateTrackMyPlowMarkersData() on the thread pool executor, then on the main thread
     * merges played state and publishes the result. doInBackground always returns true, so
     * onPostExecute always fires the listeners.
     */
    private class LoadTrackMyPlows extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            generateTrackMyPlowMarkersData(CurrentServerResponses.getInstance().getSnowPlowResponse());
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                if(newTrackMyPlows!=null) {
                    ArrayList<Snowplow> tempSnowPlows = new ArrayList<Snowplow>();
                    synchronized (CurrentServerResponses
                            .getInstance().getSnowPlows()) {
                        tempSnowPlows.addAll(CurrentServerResponses
                                .getInstance().getSnowPlows());

                    }
                    // Only cached plows marked played are matched; each copies its flag and
                    // timestamp onto the first new plow with the same vehicle ID.
                    for (Snowplow oldSnowPlow : tempSnowPlows) {
                        if (oldSnowPlow == null || !oldSnowPlow.isPlayed())
                            continue;

                        for (int i = newTrackMyPlows.size() - 1; i >= 0; i--) {
                            Snowplow newSnowPlow = newTrackMyPlows.get(i);
                            if (newSnowPlow == null)
                                continue;
                            String newVehicleID = newSnowPlow
                                    .getVehicleID();

                            if (oldSnowPlow.getVehicleID() != null && oldSnowPlow.getVehicleID().equals(newVehicleID)) {
                                newSnowPlow.setPlayed(oldSnowPlow.isPlayed());
                                newSnowPlow.setPlayedTimestamp(oldSnowPlow.getPlayedTimestamp());
                                break;
                            }

                        }

                    }

                    synchronized (CurrentServerResponses
                            .getInstance().getSnowPlows()) {
                        CurrentServerResponses
                                .getInstance().getSnowPlows().clear();
                        CurrentServerResponses
                                .getInstance().setSnowPlows(newTrackMyPlows);
                    }
                    tempSnowPlows.clear();
                    Logger.d("snowplowtag", "fire snow plow...");
                }


                fireSnowPlowChanged();
            }
        }
    }

}
