/*
 * Polls a server feed of closure records on a repeating Handler timer and publishes each parsed
 * batch to the shared CurrentServerResponses cache. The self-rescheduling runnable calls
 * getFutureClosure, whose Volley listener parses the body into newClosures and calls
 * fireFutureClosureChanged. That method sets finishLoading, copies played state from the cached
 * list onto the new items, swaps the cache and then notifies registered listeners. start begins
 * the cycle, and immediatelyRefresh cancels any pending request and restarts it almost at once.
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
import com.zenneren.mobile.ta.android.json.Closure;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FutureClosureManager {

    private static FutureClosureManager instance = null;
    /**
     * Last request returned by ServerDelegate, kept so that immediatelyRefresh can cancel it.
     */
    private Request apiRequest;
    /**
     * Becomes true once a well-formed response is parsed and false again on immediatelyRefresh; a
     * rejected or unparsable body leaves it unchanged.
     */
    private boolean finishLoading = false;

    /**
     * Latest parsed feed; it stays null until the first good response, so synchronizeWithLocal
     * does nothing before then.
     */
    private ArrayList<Closure> newClosures;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * The no-argument constructor binds to the Looper of the thread that first calls getInstance,
     * so that thread must have one or construction throws.
     */
    private Handler handler = new Handler();
    /**
     * Each run fetches once and re-posts itself; a refresh rate of 60 gives 60 * 1000 = 60000 ms.
     * The setting is reread every cycle.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getFutureClosure();
            handler.postDelayed(this,
                    TAConfigurations.getInt("futureclosures_feed_refresh_rate", 60) * 1000);
        }
    };

    private void synchronizeWithLocal(){
        if(this.newClosures == null){
            return;
        }

        // The cached list is copied under its own lock, so the matching loop runs without holding
        // that lock.
        ArrayList<Closure> closures = new ArrayList<Closure>();
        synchronized (CurrentServerResponses.getInstance().getFutureClosures()) {
            closures.addAll(CurrentServerResponses.getInstance().getFutureClosures());
        }
        // Each new closure takes the played flag and timestamp of the first cached closure with an
        // equal ID. For example, cached {id "7", played} and new {id "7"} give a new "7" marked
        // played. A new item with no match or a null ID keeps its Gson values.
        for(int i = this.newClosures.size() - 1; i >= 0; i--){
            Closure closure = this.newClosures.get(i);
            if(closure == null){
                continue;
            }
            String id = closure.getID();
            for(Closure oldClosure : closures){
                if(oldClosure == null){
                    continue;
                }
                if(oldClosure.getID() != null && oldClosure.getID().equals(id)){
                    closure.setPlayed(oldClosure.isPlayed());
                    closure.setPlayedTimestamp(oldClosure.getPlayedTimestamp());
                    break;
                }
            }
        }

        // The old list object is emptied before the new one is set, so any holder of the old
        // reference sees it empty; the snapshot is a separate list and is unaffected.
        synchronized (CurrentServerResponses.getInstance().getFutureClosures()) {
            CurrentServerResponses.getInstance().getFutureClosures().clear();
            CurrentServerResponses.getInstance().setFutureClosures(newClosures);
        }
        closures.clear();

        Logger.d("Future Closure tag", "fire Future closure...");
    }

    public static FutureClosureManager getInstance() {
        if (FutureClosureManager.instance == null) {
            synchronized(FutureClosureManager.class){
                if(FutureClosureManager.instance == null){
                    FutureClosureManager.instance = new FutureClosureManager();
                }
            }
        }
        return FutureClosureManager.instance;
    }

    private FutureClosureManager() {
    }

    /**
     * Builds closures in array order from a JSON array string; a non-object element makes
     * getJSONObject throw, and the whole response is then dropped.
     */
    private ArrayList<Closure> generateDataByJsonObject(final String responseString) throws Exception{
        ArrayList<Closure> objects = new ArrayList<Closure>();
        JSONArray jsonArray = new JSONArray(responseString);
        Gson gson = new Gson();

        for (int i = 0; i < jsonArray.length(); i ++) {
            JSONObject object = jsonArray.getJSONObject(i);
            Closure closure = gson.fromJson(object.toString(), Closure.class);
            // Stores each element's raw JSON text on the object alongside the fields that Gson
            // mapped.
            closure.setMarkerDetailData(object.toString());
            objects.add(closure);
        }
        return objects;
    }

    private void getFutureClosure() {
        // The fetch is skipped unless MainActivity is current, but the runnable still reschedules,
        // so polling resumes when it is.
        if(!(TAContext.getCurrentActivity() instanceof MainActivity)){
            return;
        }

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            public void onResponse(String responseString) {
                // Null, empty or non-array bodies are dropped silently, and listeners are not
                // notified.
                if (responseString == null || responseString.isEmpty()) {
                    return;
                }
                if(!responseString.startsWith("[")){
                    return;
                }
                Gson gson = new Gson();
                try {
                    // A parse failure throws before this assignment, so newClosures and the cache
                    // keep their previous contents.
                    newClosures = generateDataByJsonObject(responseString);

                    fireFutureClosureChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Logger.e("get futureclosure error:", error.toString());
            }
        };
        try {
            getFutureClosureResponse(responseListener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getFutureClosureResponse(Response.Listener responseListener,
                                         Response.ErrorListener errorListener) throws Exception {
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("futureclosures_feed_url", APIResource.URL_FUTURE_CLOSURE_FEED));
        this.apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", responseListener, errorListener);
        Logger.d("future closure url", url);
    }

    public void start() {
        if(this.handler == null) {
            return;
        }

        // Clearing pending posts first stops repeated start calls from running two polling chains;
        // the first fetch comes one second later.
        this.handler.removeCallbacks(this.runnable);
        this.handler.postDelayed(this.runnable, 1000);
    }

    public void immediatelyRefresh() {
        if(this.apiRequest != null){
            this.apiRequest.cancel();
        }
        this.finishLoading = false;
        // A 1 ms post runs the fetch almost at once, and the runnable then returns to the normal
        // refresh schedule.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.runnable);
            this.handler.postDelayed(this.runnable, 1);
        }
    }

    public void stop() {
    }

    private ArrayList<FutureClosureManager.FutureClosureListener> futureClosureListeners = new ArrayList<FutureClosureManager.FutureClosureListener>();
    public interface FutureClosureListener{
        void futureClosureChanged();
    }
    /**
     * The contains check uses equals, so a listener is added only once; listeners are notified in
     * the order they were added.
     */
    public void addListener(FutureClosureManager.FutureClosureListener obj){
        if(!this.futureClosureListeners.contains(obj)){
            this.futureClosureListeners.add(obj);
        }
    }
    public void removeListener(FutureClosureManager.FutureClosureListener obj){
        this.futureClosureListeners.remove(obj);
    }
    private void fireFutureClosureChanged(){
        // finishLoading is set and the cache swapped before any listener runs, so listeners read
        // the merged list.
        this.finishLoading = true;
        synchronizeWithLocal();
        for(FutureClosureManager.FutureClosureListener obj : this.futureClosureListeners){
            obj.futureClosureChanged();
        }
    }
}
