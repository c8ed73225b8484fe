/*
 * Polls a future road work feed with a self-reposting Handler runnable, parses the JSON array into
 * FutureRoadWork objects, and places them in the CurrentServerResponses cache. getFutureRoadWorks
 * sends the request, and its listener stores the parsed list in newFutureRoadWorks and calls
 * fireFutureRoadWorkChanged. That method sets finishLoading, copies played state from matching
 * cached items, replaces the cache and notifies the listeners. The handler and runnable are
 * declared last but are still initialised when the instance is constructed. start and
 * immediatelyRefresh both remove queued runs before posting, so only one polling chain is active.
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
import com.zenneren.mobile.ta.android.json.FutureRoadWork;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FutureRoadWorkManager {

    private static FutureRoadWorkManager instance = null;
    /**
     * Request from the most recent fetch, kept for cancellation by immediatelyRefresh.
     */
    private Request apiRequest;
    /**
     * True after a response has been parsed and the listeners fired; immediatelyRefresh puts it
     * back to false.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Builds the single instance on first use, taking the class lock only while it is still null.
     */
    public static FutureRoadWorkManager getInstance() {
        if (FutureRoadWorkManager.instance == null) {
            synchronized(FutureRoadWorkManager.class){
                if(FutureRoadWorkManager.instance == null){
                    FutureRoadWorkManager.instance = new FutureRoadWorkManager();
                }
            }
        }
        return FutureRoadWorkManager.instance;
    }

    /**
     * Null until a valid response is parsed, so synchronizeWithLocal has nothing to merge before
     * the first success.
     */
    private ArrayList<FutureRoadWork> newFutureRoadWorks;
    private FutureRoadWorkManager() {
    }

    /**
     * Maps each array element to a FutureRoadWork in array order. Bad JSON or a non-object element
     * throws, and the listener then drops the whole response.
     */
    private ArrayList<FutureRoadWork> generateDataByJsonObject(final String responseString) throws Exception{
        ArrayList<FutureRoadWork> objects = new ArrayList<FutureRoadWork>();
        JSONArray jsonArray = new JSONArray(responseString);
        Gson gson = new Gson();

        for (int i = 0; i < jsonArray.length(); i ++) {
            JSONObject object = jsonArray.getJSONObject(i);
            FutureRoadWork roadWork = gson.fromJson(object.toString(), FutureRoadWork.class);
            // The raw JSON of the element is stored on the object next to the fields that Gson
            // filled in.
            roadWork.setMarkerDetailData(object.toString());
            objects.add(roadWork);
        }
        return objects;
    }

    private void synchronizeWithLocal(){
        if(this.newFutureRoadWorks == null){
            return;
        }

        ArrayList<FutureRoadWork> roadWorks = new ArrayList<FutureRoadWork>();
        // When the cache returns no list, the snapshot stays empty and no played state is carried
        // over.
        if(CurrentServerResponses.getInstance().getFutureRoadWorks() != null) {
            synchronized (CurrentServerResponses.getInstance().getFutureRoadWorks()) {
                roadWorks.addAll(CurrentServerResponses.getInstance().getFutureRoadWorks());
            }
        }
        // The first cached road work with the same non-null ID supplies played and
        // playedTimestamp. For example, new items "a", "b" with only "b" cached and played give
        // "a" unplayed and "b" played. Items with no match keep their parsed values.
        for(int i = this.newFutureRoadWorks.size() - 1; i >= 0; i--){
            FutureRoadWork roadWork = this.newFutureRoadWorks.get(i);
            if(roadWork == null){
                continue;
            }
            String id = roadWork.getID();
            for(FutureRoadWork oldRoadWork : roadWorks){
                if(oldRoadWork == null){
                    continue;
                }
                if(oldRoadWork.getID() != null && oldRoadWork.getID().equals(id)){
                    roadWork.setPlayed(oldRoadWork.isPlayed());
                    roadWork.setPlayedTimestamp(oldRoadWork.getPlayedTimestamp());
                    break;
                }
            }
        }

        // The old list is emptied inside the lock, so holders of that reference see no items, and
        // the new list is installed under the same lock.
        synchronized (CurrentServerResponses.getInstance().getFutureRoadWorks()) {
            CurrentServerResponses.getInstance().getFutureRoadWorks().clear();
            CurrentServerResponses.getInstance().setFutureRoadWorks(this.newFutureRoadWorks);
        }
        roadWorks.clear();

        Logger.d("futureRoadworktag", "fire future roadwork...");
    }

    private void getFutureRoadWorks() {
        // A fetch happens only while MainActivity is current; otherwise this cycle is skipped and
        // the runnable keeps its schedule.
        if(!(TAContext.getCurrentActivity() instanceof MainActivity)){
            return;
        }

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            public void onResponse(String responseString) {
                // Null, empty or non-array bodies end the callback early, with no state change and
                // no listener call.
                if (responseString == null || responseString.isEmpty()) {
                    return;
                }
                if(!responseString.startsWith("[")){
                    return;
                }
                try {
                    // If parsing throws, newFutureRoadWorks is not reassigned, and the exception
                    // is printed and swallowed.
                    newFutureRoadWorks = generateDataByJsonObject(responseString);

                    fireFutureRoadWorkChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Logger.e("get future roadwork feed error:", error.toString());
            }
        };
        try {
            getFutureRoadWorkResponse(responseListener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the "future_roadwork_feed_url" setting, falling back to the APIResource constant, and
     * keeps the resulting request; exceptions are left to the caller.
     */
    public void getFutureRoadWorkResponse(Response.Listener<String> responseListener,
                                          Response.ErrorListener errorListener) throws Exception {
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("future_roadwork_feed_url", APIResource.URL_FUTURE_ROAD_WORK_FEED));
        this.apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", responseListener, errorListener);
        Logger.d("futureRoadworktag", "url=" + url);
    }

    public void start() {
        if(this.handler == null) {
            return;
        }

        // Repeated calls replace the pending run instead of adding another, and the first fetch
        // waits one second.
        this.handler.removeCallbacks(this.runnable);
        this.handler.postDelayed(this.runnable, 1000);
    }

    /**
     * Cancels the outstanding request, marks loading unfinished, and posts the runnable after 1 ms
     * to fetch again almost at once.
     */
    public void immediatelyRefresh() {
        if(this.apiRequest != null){
            this.apiRequest.cancel();
        }
        this.finishLoading = false;
        if (this.handler != null) {
            this.handler.removeCallbacks(this.runnable);
            this.handler.postDelayed(this.runnable, 1);
        }
    }

    public void stop() {
    }

    private ArrayList<FutureRoadWorkManager.FutureRoadWorkListener> futureRoadWorkListeners = new ArrayList<FutureRoadWorkManager.FutureRoadWorkListener>();
    public interface FutureRoadWorkListener{
        void futureRoadWorkChanged();
    }
    /**
     * Registering the same listener twice, judged by equals, has no effect; registered listeners
     * are called in the order they were added.
     */
    public void addListener(FutureRoadWorkManager.FutureRoadWorkListener obj){
        if(!this.futureRoadWorkListeners.contains(obj)){
            this.futureRoadWorkListeners.add(obj);
        }
    }
    public void removeListener(FutureRoadWorkManager.FutureRoadWorkListener obj){
        this.futureRoadWorkListeners.remove(obj);
    }
    private void fireFutureRoadWorkChanged(){
        // Loading is flagged finished and the cache swapped before any listener runs, so callbacks
        // read the new, merged data.
        this.finishLoading = true;
        synchronizeWithLocal();
        for(FutureRoadWorkManager.FutureRoadWorkListener obj : this.futureRoadWorkListeners){
            obj.futureRoadWorkChanged();
        }
    }

    private Handler handler = new Handler();
    /**
     * Each run fetches and queues the next one after the configured number of seconds; the default
     * of 60 gives 60000 ms.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getFutureRoadWorks();
            handler.postDelayed(this, TAConfigurations.getInt("future_roadwork_feed_refresh_rate", 60) * 1000);
        }
    };
}
