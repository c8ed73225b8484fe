/*
 * Polls a bridge alert feed and parses each JSON array element into a BridgeAlert that also keeps
 * its raw JSON. It then replaces the cached alert list in CurrentServerResponses, carrying over
 * played state from cached alerts with the same ID. A Handler runnable fetches and reposts itself
 * at the configured interval; start and immediatelyRefresh schedule it. A successful parse sets
 * finishLoading and notifies registered listeners. Unlike the other feed managers, it has a
 * private constructor and fetches no matter which activity is current.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.BridgeAlert;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BridgeAlertManager {


    /**
     * True after a parsed response has been stored and listeners fired; immediatelyRefresh resets
     * it to false.
     */
    private boolean finishLoading = false;
    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private BridgeAlertManager() {}

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    private static BridgeAlertManager instance = null;

    /**
     * Builds the single instance under a class lock on first use; that first call also creates the
     * Handler, binding it to the calling thread's Looper.
     */
    public static BridgeAlertManager getInstance() {
        if (instance == null) {
            synchronized (BridgeAlertManager.class) {
                if (instance == null) {
                    instance = new BridgeAlertManager();
                }
            }
        }
        return instance;
    }

    //region Server requests
    private ArrayList<BridgeAlert> generateDataByJsonObject(String response) throws Exception {
        // Converts the body element by element rather than in one Gson call, so each alert can be
        // given its own element's raw JSON text. A body that is not a JSON array, or an element
        // that is not an object, throws JSONException. An empty array gives an empty list, never
        // null.
        ArrayList<BridgeAlert> bridgeAlertList = new ArrayList<>();

        JSONArray jSonTemplateArray = new JSONArray(response);
        Gson gson = new Gson();
        for (int t = 0; t < jSonTemplateArray.length(); t++) {
            JSONObject jSonTemplateObject = jSonTemplateArray.getJSONObject(t);
            BridgeAlert bridgeAlert = gson.fromJson(jSonTemplateObject.toString(), BridgeAlert.class);
            // The element's full JSON text is kept next to the parsed fields as marker detail
            // data.
            bridgeAlert.setMarkerDetailData(jSonTemplateObject.toString());
            bridgeAlertList.add(bridgeAlert);
        }
        return bridgeAlertList;
    }
    /**
     * Private and reached only from the runnable, so fetches happen on the Handler schedule.
     */
    private void getBridgeAlerts() {
        Response.Listener<String> onLoadBridgeAlertComplete = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null or empty body returns early without firing listeners, leaving
                // finishLoading unchanged.
                if (response == null || response.toString().isEmpty()) {
                    return;
                } else {
                    Gson gson = new Gson();

                    try {
                        ArrayList<BridgeAlert> dataList = generateDataByJsonObject(response);
                        if (dataList != null) {
                            //keep played flag for each messages
                            final ArrayList<BridgeAlert> temp = new ArrayList<>();
                            // Copies the cached alerts under the cached list's lock, so the
                            // matching below works on a snapshot rather than a list that may be
                            // replaced meanwhile.
                            synchronized (CurrentServerResponses.getInstance().getBridgeAlerts()) {
                                //copy from cache to temp list
                                temp.addAll(CurrentServerResponses.getInstance().getBridgeAlerts());
                            }

                            // For each new alert, finds the cached alert with the same ID and
                            // copies its played flag and timestamp, so a played alert is not
                            // treated as new after a refresh. Example: the cache holds alert A
                            // marked played, and the feed returns A and B. The new A comes out
                            // played with the old timestamp, B keeps its parsed values, and any
                            // cached alert missing from the feed is dropped.
                            for (int i = dataList.size() - 1; i >= 0; i--) {
                                BridgeAlert data = dataList.get(i);
                                if (data == null)//skip null entries
                                {
                                    continue;
                                }
                                //Confirm if the marker is played.
                                String alertID = data.getID(); //Run through temp list of messages
                                for (BridgeAlert bridgeAlert : temp) {
                                    if (bridgeAlert == null) {
                                        continue;
                                    }
                                    if (bridgeAlert.getID().equals(alertID)) {
                                        //the bridge alert exists in the temp list. Send over
                                        //the boolean played value to the new Bridge Alert and break
                                        //for the next marker
                                        data.setPlayed(bridgeAlert.isPlayed());
                                        data.setPlayedTimestamp(bridgeAlert.getPlayedTimestamp());
                                        // Only the first cached alert with a matching ID is
                                        // copied.
                                        break;
                                    }
                                }
                            }

                            // Clears the old list and installs the new one under the same lock, so
                            // code synchronising on the cache list never sees a half-replaced
                            // state.
                            synchronized (CurrentServerResponses.getInstance().getBridgeAlerts()) {
                                //The new alerts carry over the played flags,
                                //so now store them in the messages cache
                                CurrentServerResponses.getInstance().getBridgeAlerts().clear();
                                CurrentServerResponses.getInstance().setBridgeAlerts(dataList);
                            }
                            //Clear the temp messages
                            temp.clear();
                            Logger.d("bridge_alert","fire bridge_alert...");
                        }
                        Logger.e("bridge_alert","getBridgeAlert Size:"+dataList.size());
                        // Runs only after the cache is updated, so listeners read the new alerts;
                        // a parse exception skips it.
                        fireBridgeAlertChanged();
                    } catch (Exception ex) {
                        Logger.e("bridge_alert","Exception:"+ex.toString());
                        ex.printStackTrace();
                    }
                }
            }
        };
        Response.ErrorListener onLoadBridgeAlertError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("bridge_alert","get bridge_alert feed error:" + error.toString());
            }
        };
        try {
            getBridgeAlertResponse(onLoadBridgeAlertComplete, onLoadBridgeAlertError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Request apiRequest;
    public void getBridgeAlertResponse(Response.Listener listener, Response.ErrorListener errorListener) throws Exception {
        // Uses the configured feed URL, falling back to the APIResource default. The returned
        // Request is kept so immediatelyRefresh can cancel it.
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("bridgealert_feed_url", APIResource.URL_BRIDGE_ALERT_FEED));
        Logger.e("bridge_alert","getBridgeAlert url:"+url);
        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET,
                url,
                "", listener, errorListener);
    }
    //endregion

    //region Server refresh intervals
    public void start() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            // Removing any pending run first keeps one scheduled fetch, one second out, however
            // often start is called.
            handler.postDelayed(runnable, 1000);
        }
    }

    public void stop() {
    }

    public void immediatelyRefresh() {
        if (apiRequest != null){
            // Cancels the in-flight request so its late response is not delivered after the forced
            // one.
            apiRequest.cancel();
        }
        finishLoading = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            // A 1 ms delay fetches almost at once, and the runnable's own repost restarts the
            // regular interval from here.
            handler.postDelayed(runnable, 1);
        }
    }

    private android.os.Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        public void run() {
            getBridgeAlerts();
            // The rate is in seconds: the default 600 becomes 600000 ms, ten minutes between
            // fetches.
            handler.postDelayed(runnable,  TAConfigurations.getInt("bridgealert_feed_refresh_rate", 600)*1000);
        }
    };
    //endregion

    //region Bridge Alert Listener
    public interface BridgeAlertListener {
        void bridgeAlertChanged();
    }

    /**
     * Skips a listener already present by equals, so each one is notified once per change.
     */
    public void addListener(BridgeAlertListener newListener) {
        if (!bridgeAlertListeners.contains(newListener)) {
            bridgeAlertListeners.add(newListener);
        }
    }

    public void removeListener(BridgeAlertListener remov) {
        bridgeAlertListeners.remove(remov);
    }

    private void fireBridgeAlertChanged() {
        // Set before notifying so listeners see true. Callbacks must not add or remove listeners,
        // or the for-each iterator throws ConcurrentModificationException.
        finishLoading = true;
        for (BridgeAlertListener listener : bridgeAlertListeners) {
            listener.bridgeAlertChanged();
        }
    }

    private ArrayList<BridgeAlertListener> bridgeAlertListeners = new ArrayList<>();
    //endregion
}
