/*
 * Keeps the cached list of virtual HAR items refreshed from a JSON feed and notifies listeners
 * after each update. The private constructor sets up a self-reposting Runnable on a Handler, and
 * getInstance creates the one shared instance. Each run calls getVirtualHars, which sends a GET
 * request built by getVirtualHarResponse. On success, the callback parses the array, copies the
 * played flag and timestamp from cached items with the same id, swaps the list into
 * CurrentServerResponses and fires listeners. It fetches regardless of which activity is current.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.VirtualHar;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class VirtualHarManager {

    private Handler handler;
    private Runnable runnable;
    private ArrayList<VirtualHarListener> virtualHarListeners;
    private static VirtualHarManager instance = null;

    /**
     * Last request, kept so immediatelyRefresh can cancel it.
     */
    private Request apiRequest;

    /**
     * Set true when listeners are notified and false by immediatelyRefresh; a failed parse leaves
     * it unchanged.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    private VirtualHarManager() {
        // The default refresh of 600 seconds gives 600 * 1000 = 600000 ms, ten minutes, between
        // fetches. The runnable reposts after every fetch.
        runnable = new Runnable() {
            @Override
            public void run() {
                getVirtualHars();
                handler.postDelayed(this,
                        TAConfigurations.getInt("virtualhar_feed_refresh_rate", 600) * 1000);
            }
        };
        virtualHarListeners = new ArrayList<>();
        // Bound to the Looper of the thread that first calls getInstance, which is where the
        // runnable runs.
        handler = new Handler();
    }

    /**
     * The second null check inside the class lock keeps two threads that both saw null from each
     * building an instance.
     */
    public static VirtualHarManager getInstance() {
        if (instance == null) {
            synchronized (VirtualHarManager.class) {
                if (instance == null) {
                    instance = new VirtualHarManager();
                }
            }
        }
        return instance;
    }

    /**
     * Parses a JSON array into VirtualHar items, keeping each element's raw JSON as marker detail
     * data. An empty array gives an empty list. Non-array text throws, and the caller catches it.
     */
    private ArrayList<VirtualHar> generateDataByJsonObject(String jsonStr)
            throws Exception {

        ArrayList<VirtualHar> vhList = new ArrayList<>();
        VirtualHar tmp = null;
        JSONArray array = new JSONArray(jsonStr);
        JSONObject object = null;
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            object = array.getJSONObject(i);
            tmp = gson.fromJson(object.toString(), VirtualHar.class);
            tmp.setMarkerDetailData(object.toString());
            vhList.add(tmp);
        }

        return vhList;
    }

    private void getVirtualHars() {

        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonString) {
                // Only null and empty bodies are rejected here. Other text that is not a JSON
                // array fails in parsing and is swallowed, so the cache is kept and listeners are
                // not called.
                if ((jsonString != null) && (!jsonString.isEmpty())) {
                    Gson gson = new Gson();
                    try {
                        ArrayList<VirtualHar> virtualHarColl = generateDataByJsonObject(jsonString);
                        if (virtualHarColl != null) {
                            // update just viewed state according to current
                            // data.
                            ArrayList<VirtualHar> originalColl = new ArrayList<>();
                            // Snapshots the cache under its lock so the matching below runs
                            // without holding it.
                            synchronized (CurrentServerResponses.getInstance().getVirtualHars()) {
                                originalColl.addAll(CurrentServerResponses.getInstance().getVirtualHars());
                            }
                            // Each new item takes the played flag and timestamp of the first
                            // cached item whose id, as text, equals its own. For example, a cached
                            // item with id "42" and played true makes a new "42" start as played.
                            // Items absent from the cache keep their parsed values.
                            for (int i = virtualHarColl.size() - 1; i >= 0; i--) {
                                VirtualHar virtualHar = virtualHarColl.get(i);
                                if (virtualHar != null) {
                                    String id = virtualHar.getId();
                                    for (Iterator<VirtualHar> iterator = originalColl.iterator(); iterator.hasNext(); ) {
                                        VirtualHar virtualHar0 = iterator.next();
                                        if (virtualHar0 != null) {
                                            // String.valueOf turns a null cached id into "null"
                                            // instead of throwing. A new item with a null id never
                                            // matches, because equals(null) is false.
                                            if (String.valueOf(virtualHar0.getId()).equals(id)) {
                                                virtualHar.setPlayed(virtualHar0.isPlayed());
                                                virtualHar.setPlayedTimestamp(virtualHar0.getPlayedTimestamp());
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // Clears the old list under its lock before handing over the new one,
                            // so code still holding the old list sees it empty.
                            synchronized (CurrentServerResponses.getInstance().getVirtualHars()) {
                                CurrentServerResponses.getInstance().getVirtualHars().clear();
                                CurrentServerResponses.getInstance()
                                        .setVirtualHars(virtualHarColl);
                            }
                            // Drops the snapshot's references once merging is done.
                            originalColl.clear();
                        }
                        // Called only after a successful parse.
                        fireVirtualHarChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        Response.ErrorListener errorLister = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the next scheduled run retries.
                Logger.e("virtual_har",
                        "get virtual har feed error:" + error.toString());
            }
        };
        try {
            this.getVirtualHarResponse(listener, errorLister);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void getVirtualHarResponse(Response.Listener<String> responseListener,
                                      Response.ErrorListener errorListener) throws Exception {

        // The feed path comes from configuration with a built-in default and is expanded into a
        // full URL. The request is stored so it can be cancelled.
        String apiPath = TAConfigurations.getString(
                "virtualhar_feed_url",
                APIResource.URL_VIRTUAL_HAR_FEED);

        String apiUrl = MapUtilities.constructFeedUrl(apiPath);
        Logger.e("virtual_har", "getVirtualhar url:" + apiUrl);

        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, apiUrl, "",
                responseListener, errorListener);
    }

    public void start() {
        if (handler != null) {
            // Clearing pending posts first avoids parallel cycles; the first fetch comes after
            // 1000 ms.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    public void stop() {

    }

    public void immediatelyRefresh() {
        if (apiRequest != null) {
            // Cancelling keeps a stale in-flight response from landing after the new one.
            apiRequest.cancel();
        }

        finishLoading = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            // A 1 ms delay fetches almost at once, and the runnable then resumes the configured
            // cycle.
            handler.postDelayed(runnable, 1);
        }
    }

    public void addListener(VirtualHarListener listener) {
        // Duplicate registrations are ignored, so each listener hears each change once.
        if (!virtualHarListeners.contains(listener)) {
            virtualHarListeners.add(listener);
        }
    }

    public void removeListener(VirtualHarListener listener) {
        virtualHarListeners.remove(listener);
    }

    /**
     * Listeners are called in registration order on the calling thread.
     */
    private void fireVirtualHarChanged() {
        finishLoading = true;
        for (Iterator<VirtualHarListener> iterator = virtualHarListeners
                .iterator(); iterator.hasNext(); ) {
            iterator.next().virtualHarChanged();
        }
    }

    public interface VirtualHarListener {
        void virtualHarChanged();
    }
}
