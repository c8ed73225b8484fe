/*
 * Fetches a construction feed on a repeating Handler timer, converts each JSON array element into
 * a Construction, and publishes the list to the CurrentServerResponses cache. The timer runnable
 * calls getFutureConstruction, whose Volley listener parses the body into newConstructions and
 * calls fireFutureConstructionChanged. That method marks loading finished and carries each item's
 * played state over from the previously cached item with the same ID. It then replaces the cache
 * and calls every registered listener. start schedules the first run after a second, and
 * immediatelyRefresh cancels the outstanding request and reschedules at once.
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
import com.zenneren.mobile.ta.android.json.Construction;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FutureConstructionManager {
    private static FutureConstructionManager instance = null;
    /**
     * Holds the most recent request, so that immediatelyRefresh can cancel it before the next
     * poll.
     */
    private Request apiRequest;
    /**
     * Set by fireFutureConstructionChanged and cleared by immediatelyRefresh; responses that are
     * ignored or fail to parse do not touch it.
     */
    private boolean finishLoading = false;

    /**
     * Stays null until a response parses, which makes synchronizeWithLocal return early on calls
     * before then.
     */
    private ArrayList<Construction> newConstructions;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Created at field initialisation with the current thread's Looper, so the first getInstance
     * call must come from a thread that has one.
     */
    private Handler handler = new Handler();
    /**
     * After fetching, the runnable posts itself again after the configured seconds times 1000; the
     * default of 60 gives a 60000 ms wait.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getFutureConstruction();
            handler.postDelayed(this,
                    TAConfigurations.getInt("futureconstruction_feed_refresh_rate", 60) * 1000);
        }
    };

    private void synchronizeWithLocal(){
        if(this.newConstructions == null){
            return;
        }

        // The copy taken under the cache list's lock lets the comparison below run unlocked
        // against a stable snapshot.
        ArrayList<Construction> constructions = new ArrayList<Construction>();
        synchronized (CurrentServerResponses.getInstance().getFutureConstruction()) {
            constructions.addAll(CurrentServerResponses.getInstance().getFutureConstruction());
        }
        // A new construction copies played and playedTimestamp from the first snapshot entry with
        // a non-null, equal ID. Entries without a match keep the values Gson produced; null
        // entries on either side are skipped.
        for(int i = this.newConstructions.size() - 1; i >= 0; i--){
            Construction construction = this.newConstructions.get(i);
            if(construction == null){
                continue;
            }
            String id = construction.getID();
            for(Construction oldConstruction : constructions){
                if(oldConstruction == null){
                    continue;
                }
                if(oldConstruction.getID() != null && oldConstruction.getID().equals(id)){
                    construction.setPlayed(oldConstruction.isPlayed());
                    construction.setPlayedTimestamp(oldConstruction.getPlayedTimestamp());
                    break;
                }
            }
        }

        // Clearing the old list before setting the new one empties it for any code that still
        // holds the old reference.
        synchronized (CurrentServerResponses.getInstance().getFutureConstruction()) {
            CurrentServerResponses.getInstance().getFutureConstruction().clear();
            CurrentServerResponses.getInstance().setFutureConstruction(newConstructions);
        }
        constructions.clear();

        Logger.d("Future Construction tag", "fire Future Construction...");
    }

    /**
     * The instance is created lazily; the second null check inside the lock stops two racing
     * callers from both constructing one.
     */
    public static FutureConstructionManager getInstance() {
        if (FutureConstructionManager.instance == null) {
            synchronized(FutureConstructionManager.class){
                if(FutureConstructionManager.instance == null){
                    FutureConstructionManager.instance = new FutureConstructionManager();
                }
            }
        }
        return FutureConstructionManager.instance;
    }

    private FutureConstructionManager() {
    }

    /**
     * Returns one Construction per array element, in order. JSON that is not an array of objects
     * throws, and the caller discards the whole batch.
     */
    private ArrayList<Construction> generateDataByJsonObject(final String responseString) throws Exception{
        ArrayList<Construction> objects = new ArrayList<Construction>();
        JSONArray jsonArray = new JSONArray(responseString);
        Gson gson = new Gson();

        for (int i = 0; i < jsonArray.length(); i ++) {
            JSONObject object = jsonArray.getJSONObject(i);
            Construction construction = gson.fromJson(object.toString(), Construction.class);
            // The element's own JSON text is kept on the object together with the mapped fields.
            construction.setMarkerDetailData(object.toString());
            objects.add(construction);
        }
        return objects;
    }

    private void getFutureConstruction() {
        // When another activity is in front, no request is sent this cycle, but the runnable has
        // already queued its next run.
        if(!(TAContext.getCurrentActivity() instanceof MainActivity)){
            return;
        }

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            public void onResponse(final String responseString) {
                // A body that is null, empty or does not begin with "[" is ignored without
                // touching state or listeners.
                if (responseString == null || responseString.isEmpty()) {
                    return;
                }
                if(!responseString.startsWith("[")){
                    return;
                }
                Gson gson = new Gson();
                try {
                    // The parse runs before newConstructions is assigned, so a parse exception
                    // leaves the previous list and cache in place.
                    newConstructions = generateDataByJsonObject(responseString);

                    fireFutureConstructionChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Logger.e("get futureConstruction error:", error.toString());
            }
        };
        try {
            getFutureConstructionResponse(responseListener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the request that ServerDelegate returns in apiRequest; exceptions reach the caller,
     * and getFutureConstruction catches and prints them.
     */
    public void getFutureConstructionResponse(Response.Listener responseListener,
                                              Response.ErrorListener errorListener) throws Exception {
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("futureconstruction_feed_url", APIResource.URL_FUTURE_CONSTRUCTION_FEED));
        this.apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", responseListener, errorListener);
        Logger.d("future Construction url", url);
    }

    public void start() {
        if(this.handler == null) {
            return;
        }

        // Removing queued copies first means calling start again restarts a single chain, with its
        // first fetch due in 1000 ms.
        this.handler.removeCallbacks(this.runnable);
        this.handler.postDelayed(this.runnable, 1000);
    }

    /**
     * Cancels any pending request, resets finishLoading to false, and reposts the runnable with a
     * 1 ms delay so the fetch runs almost immediately.
     */
    public void immediatelyRefresh() {
        if (this.apiRequest != null) {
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

    private ArrayList<FutureConstructionManager.FutureConstructionListener> futureConstructionListeners = new ArrayList<FutureConstructionManager.FutureConstructionListener>();
    public interface FutureConstructionListener{
        void futureConstructionChanged();
    }
    /**
     * Duplicates, judged by equals, are rejected, so each listener is called once per update, in
     * the order it was registered.
     */
    public void addListener(FutureConstructionManager.FutureConstructionListener obj){
        if(!this.futureConstructionListeners.contains(obj)){
            this.futureConstructionListeners.add(obj);
        }
    }
    public void removeListener(FutureConstructionManager.FutureConstructionListener obj){
        this.futureConstructionListeners.remove(obj);
    }
    private void fireFutureConstructionChanged(){
        // The flag and cache are updated before the listeners loop, so callbacks see finished
        // loading and the merged data.
        this.finishLoading = true;
        synchronizeWithLocal();
        for(FutureConstructionManager.FutureConstructionListener obj : this.futureConstructionListeners){
            obj.futureConstructionChanged();
        }
    }

}
