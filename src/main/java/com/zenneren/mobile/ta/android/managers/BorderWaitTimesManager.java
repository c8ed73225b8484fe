/*
 * Polls a border wait times feed on a timer, turns the JSON array it returns into a BorderWaitTime
 * stored in the shared CurrentServerResponses cache, and notifies registered listeners when new
 * data lands. The single instance owns a Handler whose runnable fetches and then reposts itself,
 * so the cycle keeps running once start or immediatelyRefresh has posted it. The finishLoading
 * flag is cleared by immediatelyRefresh and set again only when listeners are notified. Callers
 * can poll isFinishLoading to tell whether a refresh has completed.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.BorderWaitTime;
import com.zenneren.mobile.ta.android.json.BorderWaitTimePort;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BorderWaitTimesManager {

    /**
     * True once a response has been parsed and listeners fired; false again after
     * immediatelyRefresh until the next fire.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    private static BorderWaitTimesManager instance = null;

    /**
     * Creates the shared instance on first use, with a second null check inside the class lock so
     * concurrent first calls build one object; that first call also constructs the Handler below,
     * which binds to the calling thread's Looper.
     */
    public static BorderWaitTimesManager getInstance() {
        if (instance == null) {
            synchronized (BorderWaitTimesManager.class) {
                if (instance == null) {
                    instance = new BorderWaitTimesManager();
                }
            }
        }
        return instance;
    }

    //region Server requests
    public void getBorderWaitTimes() {
        // Fetches only while MainActivity is the current activity; otherwise nothing is requested,
        // but the runnable still reposts itself, so polling resumes on a later tick.
        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener<String> onLoadBorderWaitTimesComplete = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (response == null || response.isEmpty()) {
                            Log.d("borderWaitTimestag", "data is not correct:" + response);
                            return;
                        } else {
                            Gson gson = new Gson();
                            // The TypeToken keeps the generic element type, so Gson builds
                            // BorderWaitTimePort objects instead of untyped maps.
                            Type listType = new TypeToken<ArrayList<BorderWaitTimePort>>() {}.getType();
                            ArrayList<BorderWaitTimePort> dataList = gson.fromJson(response, listType);
                            // Gson yields null for a body of JSON null; the cache then keeps its
                            // old value, but listeners are still fired below.
                            if (dataList != null) {
                                BorderWaitTime borderWaitTime = new BorderWaitTime();
                                borderWaitTime.setPort(dataList);
                                CurrentServerResponses.getInstance().setBorderWaitTime(borderWaitTime);
                                Logger.d("borderWaitTimestag", "fire border wait times listener...");
                            }
                            // A parse exception skips to the catch below, so this call is missed
                            // and finishLoading stays false after a malformed body.
                            fireBorderWaitTimesChanged();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            Response.ErrorListener onLoadBorderWaitTimesError = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.e("get borderWaitTimes feed error:", error.toString());
                }
            };
            try {
                getBorderWaitTimesFeedResponse(onLoadBorderWaitTimesComplete, onLoadBorderWaitTimesError);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Request apiRequest;
    /**
     * Uses the configured feed URL, or the APIResource default when none is configured, and keeps
     * the returned Request so immediatelyRefresh can cancel it.
     */
    public void getBorderWaitTimesFeedResponse(Response.Listener listener,
                                               Response.ErrorListener errorListener) throws Exception {
        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET,
                MapUtilities.constructFeedUrl(TAConfigurations.getString("border_wait_times_feed_url",
                        APIResource.URL_BORDER_WAIT_TIME_FEED)),
                "", listener, errorListener);
    }
    //endregion

    //region Server refresh intervals
    public void start() {
        // Removing any pending run first means repeated start calls leave one fetch scheduled one
        // second out, not several parallel cycles.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    public void stop() {
    }

    public void immediatelyRefresh() {
        // Cancelling the in-flight request keeps Volley from delivering a stale response after the
        // fresh one.
        if (apiRequest != null){
            apiRequest.cancel();
        }
        // Cleared here so isFinishLoading reports false until the forced fetch completes.
        finishLoading = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            // A 1 ms delay runs the fetch almost at once, and the runnable then reschedules
            // itself, so the regular interval restarts from this refresh.
            handler.postDelayed(runnable, 1);
        }
    }

    private android.os.Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        public void run() {
            getBorderWaitTimes();
            // The refresh rate is configured in seconds: the default 300 becomes 300000 ms, five
            // minutes between fetches.
            handler.postDelayed(runnable, TAConfigurations.getInt("border_wait_times_feed_refresh_rate", 300) * 1000);
        }
    };
    //endregion

    //region BorderWaitTimesListener
    public interface BorderWaitTimesListener {
        void borderWaitTimesChanged();
    }

    /**
     * Duplicates are detected by equals, so a listener registered twice is notified once.
     */
    public void addListener(BorderWaitTimesListener newListener) {
        if (!borderWaitTimesListeners.contains(newListener)) {
            borderWaitTimesListeners.add(newListener);
        }
    }

    public void removeListener(BorderWaitTimesListener remov) {
        borderWaitTimesListeners.remove(remov);
    }

    /**
     * Sets the flag before notifying, so listeners that check isFinishLoading see true. Listeners
     * must not add or remove listeners inside the callback, because the for-each iterator would
     * then throw ConcurrentModificationException.
     */
    private void fireBorderWaitTimesChanged() {
        finishLoading = true;
        for (BorderWaitTimesListener listener : borderWaitTimesListeners) {
            listener.borderWaitTimesChanged();
        }
    }

    private ArrayList<BorderWaitTimesListener> borderWaitTimesListeners = new ArrayList<>();
    //endregion
}
