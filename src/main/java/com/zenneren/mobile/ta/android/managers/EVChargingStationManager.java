/*
 * Fetches EV charging station data from a configurable feed and keeps the shared
 * CurrentServerResponses list current. Polling is driven by a runnable on a Handler that calls
 * getEVChargingStation and then reschedules itself. The success callback turns the JSON array into
 * EVChargingStation models, replaces the cached list under a lock and notifies
 * EVChargingStationListeners. The singleton state, namely the flag, last request and listeners, is
 * shared by every caller of getInstance.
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
import com.zenneren.mobile.ta.android.json.EVChargingStation;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EVChargingStationManager {
    private static EVChargingStationManager instance = null;
    /**
     * Starts false. It becomes true only when a parsed response has been stored and listeners are
     * about to be notified, and it goes back to false when immediatelyRefresh is called.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    public static EVChargingStationManager getInstance() {
        if (instance == null) {
            synchronized (EVChargingStationManager.class) {
                if (instance == null) {
                    instance = new EVChargingStationManager();
                }
            }
        }
        return instance;
    }

    private Request apiRequest;

    public interface EVChargingStationListener {
        void evChargingStationChanged();
    }

    private ArrayList<EVChargingStation> generateDataByJsonObject(String jsonData) throws Exception {
        ArrayList<EVChargingStation> result = new ArrayList<>();
        JSONArray array = new JSONArray(jsonData);
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            // Each array element must be a JSON object, or getJSONObject throws and the whole
            // response is dropped. The object's own JSON text is kept on the station alongside the
            // Gson-mapped fields.
            JSONObject object = array.getJSONObject(i);
            EVChargingStation station = gson.fromJson(object.toString(), EVChargingStation.class);
            station.setMarkerDetailData(object.toString());
            result.add(station);
        }
        return result;
    }

    public void getEVChargingStation() {
        if (TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener<String> apiListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // A null or empty body is logged and ignored, leaving the previously
                        // cached stations in place.
                        if (response == null || response.isEmpty()) {
                            Log.d("borderWaitTimestag", "data is not correct:" + response);
                            return;
                        }
                        Gson gson = new Gson();
                        ArrayList<EVChargingStation> modelArray = generateDataByJsonObject(response);
                        if (modelArray != null) {
                            // The swap happens while holding the old cached list as a lock. That
                            // list is cleared and then the cache is pointed at the new list, so
                            // code synchronizing on the old list sees the change only as a whole.
                            synchronized (CurrentServerResponses.getInstance().getEvChargingStations()) {
                                CurrentServerResponses.getInstance().getEvChargingStations().clear();
                                CurrentServerResponses.getInstance().setEvChargingStations(modelArray);
                            }
                            Logger.d("evChargingStationtag", "fire border crossing listener...");
                        }

                        // Skipped when parsing throws, because the exception jumps straight to the
                        // catch. In that case listeners are not told and finishLoading keeps its
                        // old value.
                        fireEVChargingStationChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.e("get bordercrossing feed error:", error.toString());
                }
            };
            try {
                getEVChargingStationFeedResponse(apiListener, errorListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getEVChargingStationFeedResponse(Response.Listener listener, Response.ErrorListener errListener) throws Exception {
        // Reads ev_charging_feed_url, falling back to the EV charging constant in APIResource, and
        // passes it through MapUtilities.constructFeedUrl.
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("ev_charging_feed_url", APIResource.URL_EV_CHARGING_STATION_FEED));

        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", listener, errListener);
    }

    private Handler handler = new Handler();

    // Loads the feed and reschedules itself at the configured refresh rate (seconds)
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getEVChargingStation();
            // The configured value is in seconds. With the default of 300 the next poll is 300 *
            // 1000 = 300000 ms away, timed from the start of this run rather than from the
            // response.
            handler.postDelayed(runnable, TAConfigurations.getInt("ev_charging_feed_refresh_rate",300)*1000);
        }
    };

    public void stop() {
    }

    public void start() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    public void immediatelyRefresh() {
        // Cancelling stops a stale response from overwriting the data that the forced reload is
        // about to fetch.
        if (apiRequest != null) apiRequest.cancel();//cancel pending request
        finishLoading = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            // A 1 ms delay runs the poll on the next handler pass. After that the runnable goes
            // back to the configured interval.
            handler.postDelayed(runnable, 1);
        }
    }


    private ArrayList<EVChargingStationListener> evChargingStationListeners = new ArrayList<>();

    public void addListener(EVChargingStationListener listener) {
        if (!evChargingStationListeners.contains(listener)) {
            evChargingStationListeners.add(listener);
        }
    }

    public void removeListener(EVChargingStationListener listener) {
        evChargingStationListeners.remove(listener);
    }

    /**
     * Listeners are called in registration order on the caller's thread. Adding or removing one
     * during the loop would disturb the iteration.
     */
    private void fireEVChargingStationChanged() {
        finishLoading = true;
        for (EVChargingStationListener listener : evChargingStationListeners) {
            listener.evChargingStationChanged();
        }
    }
}
