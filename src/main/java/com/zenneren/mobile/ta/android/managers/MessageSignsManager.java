/*
 * Polls the message signs feed on a Handler, parses each element into MessageSigns, stores the
 * list in CurrentServerResponses and notifies listeners. Volley delivers the response as a
 * JSONArray. The last parsed list is also kept in a field. A single Runnable fetches and reposts
 * itself after the configured rate: start schedules it after one second, and immediatelyRefresh
 * cancels the request in flight and reruns it at once. finishLoading turns true only when
 * listeners are notified after a parse, and a forced refresh resets it.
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
import com.zenneren.mobile.ta.android.json.MessageSigns;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageSignsManager {
    /**
     * True once a response has been parsed and listeners notified; errors leave it unchanged.
     */
    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    public interface MessageSignsListener {
        void messageSignsChanged();
    }

    private boolean finishLoading = false;
    private static MessageSignsManager instance;
    /**
     * Last successfully parsed list; each response replaces it wholesale, and the same list goes
     * to CurrentServerResponses.
     */
    private ArrayList<MessageSigns> messageSignsArrayList;
    private Request apiRequest;

    /**
     * Lazy creation, rechecked under the class lock so concurrent first calls build one instance.
     */
    public static MessageSignsManager getInstance() {
        if (instance == null) {
            synchronized (MessageSignsManager.class) {
                if (instance == null) {
                    instance = new MessageSignsManager();
                }
            }
        }
        return instance;
    }


    /**
     * Bound to the Looper of the thread that creates the instance; every poll runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getMessageSigns();
            // The rate is in seconds; the default 60 becomes 60000 ms and is reread each cycle.
            int delay = TAConfigurations.getInt("message_sign_feed_refresh_rate", 60) * 1000; //milliseconds

            handler.postDelayed(this, delay);
        }
    };

    private ArrayList<MessageSignsListener> messageSignsListeners = new ArrayList<MessageSignsListener>();

    /**
     * Parses the array text element by element with Gson and stores each element's raw JSON
     * through setMarkerDetailData. A non-object element throws and aborts the whole list.
     */
    private ArrayList<MessageSigns> generateDataByJsonObject(String result) throws Exception {
        ArrayList<MessageSigns> messageSignsArrayList = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(result);
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            MessageSigns messageSigns = gson.fromJson(jsonObject.toString(), MessageSigns.class);
            messageSigns.setMarkerDetailData(jsonObject.toString());
            messageSignsArrayList.add(messageSigns);
        }
        return messageSignsArrayList;
    }


    public void getMessageSigns() {
        // Not on MainActivity means no request, but the timer keeps rescheduling.
        if(!(TAContext.getCurrentActivity() instanceof MainActivity)){
            return;
        }
        Response.Listener<JSONArray> listener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                try {
                    // A JSONArray never prints as an empty string, so any non-null response
                    // passes. An empty array "[]" yields an empty list, which is still stored and
                    // announced.
                    if (jsonArray != null && !jsonArray.toString().isEmpty()) {
                        Gson gson = new Gson();
                        // The already parsed array is turned back into text and reparsed, so each
                        // element's raw JSON can be kept alongside the mapped object.
                        messageSignsArrayList = generateDataByJsonObject(jsonArray.toString());
                        if(messageSignsArrayList!=null){
                            CurrentServerResponses.getInstance().setMessageSignsArrayList(messageSignsArrayList);
                            Logger.d("messagesignstag","fire message signs listener...");
                        }
                        fireMessageSignsChanged();
                    } else {
                        Log.d("messagesignstag","data is not correct:"+jsonArray);
                    }
                } catch (Exception e) {
                    // The try covers the whole handler, so a parse failure skips storing and
                    // notifying and leaves finishLoading unchanged.
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors are only logged; the next timed run retries.
                Logger.e("get message signs feed error:", volleyError.toString());
            }
        };

        try {
            getMessageSignsFeedResponse(listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the URL from configuration or the built-in constant and passes it through
     * constructFeedUrl; the request is kept so immediatelyRefresh can cancel it.
     */
    public void getMessageSignsFeedResponse(Response.Listener<JSONArray> listener, Response.ErrorListener errListener) throws Exception {
        String urlString = TAConfigurations.getString("message_sign_feed_url", APIResource.URL_MESSAGE_SIGNS_FEED);
        urlString = MapUtilities.constructFeedUrl(urlString);
        apiRequest = ServerDelegate.volleyJsonArrayRequest(Request.Method.GET, urlString, "", listener, errListener);
    }

    /**
     * Clears any pending run first so repeated calls keep one loop; the first fetch comes 1000 ms
     * later.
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
     * Cancels the request in flight, resets finishLoading and reruns after 1 ms, restarting the
     * refresh cycle from now.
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
     * Duplicates (by equals) are ignored, so each listener fires once per update.
     */
    public void addListener(MessageSignsListener listener) {
        if (!messageSignsListeners.contains(listener)) messageSignsListeners.add(listener);
    }


    public void removeListener(MessageSignsListener listener) {
        messageSignsListeners.remove(listener);
    }

    /**
     * Sets the flag before the callbacks. Listeners must not change the list from inside them, or
     * the for-each iterator throws ConcurrentModificationException.
     */
    private void fireMessageSignsChanged() {
        finishLoading = true;
        for (MessageSignsListener messageSignsListener : messageSignsListeners) {
            messageSignsListener.messageSignsChanged();
        }
    }


}
