/*
 * Polls the mountain pass feed on a Handler, parses the text response into MountainPass objects,
 * stores them in CurrentServerResponses and notifies listeners. One self-rescheduling Runnable
 * drives the polling: start runs it after one second, and each run fetches and reposts after the
 * configured rate. immediatelyRefresh cancels the request in flight and reruns it at once.
 * finishLoading is reset by a forced refresh and set only when a parsed response reaches the
 * listeners. Fetching is skipped unless MainActivity is the current activity.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.MountainPass;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MountainPassManager {

    /**
     * True after a parsed response has been announced; failed or non-array responses leave it
     * unchanged.
     */
    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }


    public interface MountainPassListener {
        void mountainPassChanged();
    }

    private boolean finishLoading = false;
    private static MountainPassManager instance;
    private Request apiRequest;

    /**
     * Lazy creation, rechecked under a lock. The lock is the listener interface's class object,
     * not the manager's own class.
     */
    public static MountainPassManager getInstance() {
        if (instance == null) {
            synchronized (MountainPassListener.class) {
                if (instance == null) {
                    instance = new MountainPassManager();
                }
            }
        }
        return instance;
    }

    /**
     * Bound to the Looper of the thread that creates the instance, where every poll then runs.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getMountainPass();
            // Seconds converted to milliseconds on each run; the default 300 gives 300000 ms.
            int delay = TAConfigurations.getInt("mountainpasses_feed_refresh_rate", 300) * 1000; //milliseconds

            handler.postDelayed(this, delay);
        }
    };

    private ArrayList<MountainPassListener> mountainPassListeners = new ArrayList<MountainPassListener>();

    /**
     * Parses the array text and maps each element with Gson, keeping its raw JSON through
     * setMarkerDetailData. A non-object element throws and aborts the whole list.
     */
    private ArrayList<MountainPass> generateDataByJsonObject(String result) throws Exception {
        ArrayList<MountainPass> mountainPasses = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(result);
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            MountainPass mountainPass = gson.fromJson(jsonObject.toString(), MountainPass.class);
            mountainPass.setMarkerDetailData(jsonObject.toString());
            mountainPasses.add(mountainPass);
        }
        return mountainPasses;
    }

    public void getMountainPass() {
        // Skips the request away from MainActivity; the Runnable still reposts, so polling resumes
        // later.
        if(!(TAContext.getCurrentActivity() instanceof MainActivity)){
            return;
        }
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // Only text starting with "[" is parsed; anything else is logged and no listener
                // is notified.
                if(result != null && result.startsWith("[")) {
                    Gson gson = new Gson();
                    try {
                        ArrayList<MountainPass> mountainPasses = generateDataByJsonObject(result);
                        if(mountainPasses!=null){
                            CurrentServerResponses.getInstance().setMountainPasses(mountainPasses);
                            Log.d("mountainpass","fire mountainpass...");
                        }
                        // Reached only after a successful parse; an exception skips it and
                        // finishLoading stays as it was.
                        fireMountainPassChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    String receivedData = result;
                    Log.d("mountainpass","data is not correct:"+receivedData);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors are only logged, and the next cycle retries.
                Logger.e("get mountain pass feed error:", volleyError.toString());
            }
        };
        try {
            getMountainPassResponse(listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the URL from configuration or the built-in constant and passes it through
     * constructFeedUrl; the request is stored so immediatelyRefresh can cancel it.
     */
    public void getMountainPassResponse(Response.Listener<String> listener,
                                        Response.ErrorListener errListener) throws Exception {
        String urlString = TAConfigurations.getString("mountainpasses_feed_url", APIResource.URL_MOUNTAIN_PASS);
        urlString = MapUtilities.constructFeedUrl(urlString);
        Logger.i("data_manager", "getMountainPassResponse url:" + urlString);
        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, urlString, "", listener, errListener);

    }


    /**
     * Removing pending callbacks first keeps repeated start calls from stacking loops; the first
     * fetch comes after 1000 ms.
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
     * Cancels the request in flight so its response is not delivered, resets finishLoading and
     * reposts after 1 ms.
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

    /**
     * A listener already registered (by equals) is not added again.
     */
    public void addListener(MountainPassListener listener) {
        if (!mountainPassListeners.contains(listener)) mountainPassListeners.add(listener);
    }


    public void removeListener(MountainPassListener listener) {
        mountainPassListeners.remove(listener);
    }

    /**
     * Sets the flag before the callbacks. Listeners must not add or remove listeners during them,
     * or the for-each iterator throws ConcurrentModificationException.
     */
    private void fireMountainPassChanged() {
        finishLoading = true;
        for (MountainPassListener mountainPassListener : mountainPassListeners) {
            mountainPassListener.mountainPassChanged();
        }
    }
}
