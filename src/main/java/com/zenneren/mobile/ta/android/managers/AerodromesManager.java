/*
 * Periodically downloads the aerodrome feed, parses it into Aerodromes objects, stores them in the
 * shared CurrentServerResponses cache and then notifies registered listeners. A Handler repeats a
 * Runnable that fetches and then reschedules itself at the configured refresh rate. Both start()
 * and immediatelyRefresh() remove any pending run before posting a new one, so repeated calls do
 * not stack loops. Requests are only sent while a MainActivity is current. finishLoading goes
 * false on a forced refresh and true once listeners are told of a parsed response.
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
import com.zenneren.mobile.ta.android.json.Aerodromes;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AerodromesManager {

    private static AerodromesManager instance;
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    /**
     * Creates the single instance on first call, taking the class lock only while instance is
     * still null.
     */
    public static AerodromesManager getInstance() {
        if (instance == null) {
            synchronized (AerodromesManager.class) {
                if (instance == null) {
                    instance = new AerodromesManager();
                }
            }
        }
        return instance;
    }

    private AerodromesManager() {
    }

    /**
     * Parses the body as a JSON array and maps each element to Aerodromes with Gson, also storing
     * the element's raw JSON text as marker detail data. Text that is not an array, or an element
     * that is not an object, throws; the caller catches this and leaves the cache unchanged. An
     * empty array yields an empty list.
     */
    private ArrayList<Aerodromes> generateDataByJsonObject(String jsonResult) throws Exception {
        ArrayList<Aerodromes> resultData = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(jsonResult);
        final Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Aerodromes aerodromes = gson.fromJson(jsonObject.toString(), Aerodromes.class);
            aerodromes.setMarkerDetailData(jsonObject.toString());
            resultData.add(aerodromes);
        }
        return resultData;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the singleton, so
     * getInstance must first run on a thread with a looper, and every poll then runs on that
     * thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getAerodromes();
            // The delay is read in seconds on every run, with a default of 60, so 60 becomes a
            // 60000 ms delay. The loop reschedules even when getAerodromes returns early.
            handler.postDelayed(this, TAConfigurations.getInt("aerodrome_feed_refresh_rate", 60) * 1000);
        }
    };

    public interface AerodromesListener {
        void aerodromesChanged();
    }

    /**
     * Listeners are called in registration order; addListener ignores one that is already
     * registered, judged by equals.
     */
    private ArrayList<AerodromesListener> aerodromesListeners = new ArrayList<>();

    private void getAerodromes() {
        // Outside MainActivity nothing is sent, but the loop keeps ticking, so fetching resumes on
        // a later tick once MainActivity is current again.
        if(!(TAContext.getCurrentActivity() instanceof MainActivity)){
            return;
        }
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Null or empty bodies return before fireAerodromesChanged, so listeners are not
                // called and finishLoading keeps its previous value.
                if (null == response || response.toString().isEmpty()) {
                    return;
                }
                Gson gson = new Gson();
                try {
                    ArrayList<Aerodromes> result = generateDataByJsonObject(response);
                    if (result != null) {
                        // Holds the lock of the list about to be replaced while it is cleared and
                        // the new list is installed.
                        synchronized (CurrentServerResponses.getInstance().getAerodromes()) {
                            CurrentServerResponses.getInstance().getAerodromes().clear();
                            CurrentServerResponses.getInstance().setAerodromes(result);
                        }
                        Logger.d("aerodromestag","fire aero dromes...");
                    }
                    // Runs after any successful parse, including one that produced an empty list.
                    fireAerodromesChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("get aerodrome error:", error.toString());
            }
        };
        try {
            getAerodromesResponse(responseListener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the feed address from configuration, falling back to APIResource.URL_AERODROMES_FEED,
     * and builds the final URL with MapUtilities.constructFeedUrl. The Request returned by
     * ServerDelegate is kept so immediatelyRefresh can cancel it. Because the listeners are passed
     * in, callers can fetch with their own handlers.
     */
    public void getAerodromesResponse(Response.Listener responseListener, Response.ErrorListener error) throws Exception {
        String aerodromeServer = TAConfigurations.getString("aerodrome_feed_url", APIResource.URL_AERODROMES_FEED);
        String aerodromeUrl = MapUtilities.constructFeedUrl(aerodromeServer);
        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, aerodromeUrl, "", responseListener, error);
        Logger.d("aerodrome url", aerodromeUrl);
    }
    private Request apiRequest;

    /**
     * The first fetch comes about one second later; calling start again drops the pending run
     * instead of adding a second loop.
     */
    public void start() {
        if (null != handler) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    public void stop() {
    }

    /**
     * Cancels the latest stored request so Volley does not deliver its response, marks loading as
     * unfinished, and reruns the loop after 1 ms.
     */
    public void immediatelyRefresh() {
        if (null != apiRequest) {
            apiRequest.cancel();
        }
        finishLoading = false;
        if (null != handler) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }

    public void addListener(AerodromesListener listener) {
        if (!aerodromesListeners.contains(listener)) {
            aerodromesListeners.add(listener);
        }
    }

    public void removeListener(AerodromesListener listener) {
        aerodromesListeners.remove(listener);
    }

    private void fireAerodromesChanged() {
        // Set before the listeners run, so a listener that calls isFinishLoading sees true.
        finishLoading = true;
        for (AerodromesListener listener : aerodromesListeners) {
            listener.aerodromesChanged();
        }
    }
}
