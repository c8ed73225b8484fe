/*
 * Fetches a tow zone feed periodically, converts it into TowZone objects held in the shared
 * CurrentServerResponses cache, and tells registered listeners when a new list is available. A
 * Runnable posted on a Handler calls getTowZone and reschedules itself; getTowZone sends a Volley
 * GET via getTowZonesResponse, and the success callback parses, swaps the cached list and calls
 * fireTowZoneChanged. The finishLoading flag becomes true on notification and is reset by
 * immediatelyRefresh. Start the cycle with start or immediatelyRefresh on the getInstance
 * singleton.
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
import com.zenneren.mobile.ta.android.json.TowZone;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TowZoneManager {

  /**
   * Lazily created shared instance; only getInstance can construct it because the constructor is
   * private.
   */
  private static TowZoneManager instance;
  /**
   * Set true when listeners are notified after a successful parse; reset to false by
   * immediatelyRefresh.
   */
  private boolean finishLoading;
  /**
   * Most recent request, kept so a forced refresh can cancel it first.
   */
  private Request apiRequest;
  private ArrayList<TowZoneListener> towZoneListeners;
  /**
   * Bound to the Looper of the thread that constructs the manager, where the polling Runnable
   * executes.
   */
  private Handler handler = new Handler();

  private TowZoneManager() {
    towZoneListeners = new ArrayList<TowZoneListener>();
    finishLoading = false;

  }

  public boolean isFinishLoading() {
    return finishLoading;
  }

  public void setFinishLoading(boolean finishLoading) {
    this.finishLoading = finishLoading;
  }

  /**
   * The inner null check under the class lock prevents two threads from both creating an instance
   * after passing the outer check.
   */
  public static TowZoneManager getInstance() {
    if (instance == null) {
      synchronized (TowZoneManager.class) {
        if (instance == null) {
          instance = new TowZoneManager();
        }
      }
    }
    return instance;
  }

  /**
   * The response must be a JSON array of objects; otherwise an exception propagates and the caller
   * skips the update.
   */
  private ArrayList<TowZone> generateDataByJsonObject(String jsonResponse) throws Exception {
    ArrayList<TowZone> TowZones = new ArrayList<TowZone>();
    JSONArray TowZoneJsonArray = new JSONArray(jsonResponse);
    Gson gson = new Gson();
    for (int i = 0; i < TowZoneJsonArray.length(); i++) {
      JSONObject TowZoneObj = TowZoneJsonArray.getJSONObject(i);
      TowZone TowZone = gson.fromJson(TowZoneObj.toString(), TowZone.class);
      // Stores each element's raw JSON text on the zone as well as the Gson-mapped fields.
      TowZone.setMarkerDetailData(TowZoneObj.toString());
      TowZones.add(TowZone);
    }
    return TowZones;
  }

  private Runnable runnable = new Runnable() {

    @Override
    public void run() {
      getTowZone();
      // Always reschedules; the 60-second default yields 60 × 1000 = 60000 ms between polls.
      handler.postDelayed(this, TAConfigurations.getInt("towzone_feed_refresh_rate", 60) * 1000);
    }
  };


  /**
   * Removes any pending run so repeated start calls keep a single polling loop; the first run
   * comes after one second.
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
   * Cancels the outstanding request, marks loading unfinished and posts an almost immediate run,
   * after which the regular interval resumes.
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

  private void getTowZone() {
    // Requests only go out while MainActivity is current; otherwise the cycle just reschedules.
    if (TAContext.getCurrentActivity() instanceof MainActivity) {
      // request the towzone feed every 1 minute
      Response.Listener listener = new Response.Listener<String>() {
        @SuppressWarnings("unused")
        @Override
        public void onResponse(String response) {
          // Empty or null responses are dropped without logging, so listeners keep the previous
          // list.
          if (response != null && !response.toString().isEmpty()) {
            Gson gson = new Gson();
            try {
              ArrayList<TowZone> towZones = generateDataByJsonObject(response);
              if (towZones != null) {
                // Locks the list currently in the cache while clearing and replacing it; if that
                // list is null, the resulting exception is caught and only printed.
                synchronized (CurrentServerResponses.getInstance().getTowZones()) {
                  CurrentServerResponses.getInstance().getTowZones().clear();
                  CurrentServerResponses.getInstance().setTowZones(towZones);
                }
                Logger.d("towzonetag", "fire tow zones...");
              }
              // Only reached after a successful parse, so listeners never fire for a malformed
              // response.
              fireTowZoneChanged();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      };

      Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          // Errors are logged only; finishLoading and the cached data stay as they were.
          Logger.e("get towzones error:", error.toString());
        }
      };
      try {
        getTowZonesResponse(listener, errorListener);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void getTowZonesResponse(Response.Listener listener, Response.ErrorListener errorListener) throws Exception {
    // Uses the configured tow zone URL, falling back to the APIResource constant, processed by
    // constructFeedUrl.
    String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("towzone_feed_url", APIResource.URL_TOWZONE_FEED));
    apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url,
        "", listener, errorListener);
    Logger.d("towzone url", url);
  }

  /**
   * add the towzone listener
   * 
   * @param listener
   */
  public void addListener(TowZoneListener listener) {
    // A listener equal to one already registered is not added again.
    if (!towZoneListeners.contains(listener)) {
      towZoneListeners.add(listener);
    }
  }

  /**
   * remove the towzone listener
   * 
   * @param listener
   */
  public void removeListener(TowZoneListener listener) {
    towZoneListeners.remove(listener);
  }

  private void fireTowZoneChanged() {
    // Set before notifying so listeners observe the finished state.
    finishLoading = true;
    for (TowZoneListener listener : towZoneListeners) {
      listener.towZoneChanged();
    }
  }

  public interface TowZoneListener {
    public void towZoneChanged();
  }

}
