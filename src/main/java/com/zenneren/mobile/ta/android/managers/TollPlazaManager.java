/*
 * Polls a toll plaza feed on a timer and publishes the parsed results to the shared
 * CurrentServerResponses cache, then notifies registered listeners. A Handler repeatedly runs a
 * Runnable that calls getTollPlaza, which sends a Volley GET request; its response callback turns
 * the JSON array into TollPlaza objects, swaps them into the cache and fires listener callbacks.
 * The finishLoading flag is set to true only when listeners are notified after a successful parse,
 * and immediatelyRefresh resets it to false. Call start or immediatelyRefresh to begin polling;
 * getInstance returns the shared instance.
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
import com.zenneren.mobile.ta.android.json.TollPlaza;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TollPlazaManager {

  /**
   * Lazily created shared instance returned by getInstance.
   */
  private static TollPlazaManager instance;
  /**
   * False until a response has been parsed and listeners notified; immediatelyRefresh resets it so
   * callers can tell a reload is pending.
   */
  private boolean finishLoading;
  /**
   * Most recent Volley request, kept so immediatelyRefresh can cancel it before issuing a new one.
   */
  private Request apiRequest;
  private ArrayList<TollPlazaListener> tollPlazaListeners;
  /**
   * A no-argument Handler binds to the Looper of the thread that constructs this manager, so the
   * polling Runnable and request start run on that thread.
   */
  private Handler handler = new Handler();


  public TollPlazaManager() {
    tollPlazaListeners = new ArrayList<TollPlazaManager.TollPlazaListener>();
    finishLoading = false;
  }

  public boolean isFinishLoading() {
    return finishLoading;
  }

  public void setFinishLoading(boolean finishLoading) {
    this.finishLoading = finishLoading;
  }

  /**
   * Double-checked locking: the unsynchronized null test skips the lock once the instance exists,
   * and the second test inside the lock stops two racing threads from each creating one.
   */
  public static TollPlazaManager getInstance() {
    if (instance == null) {
      synchronized (TollPlazaManager.class) {
        if (instance == null) {
          instance = new TollPlazaManager();
        }
      }
    }
    return instance;
  }

  /**
   * Expects a top-level JSON array; a malformed string or a non-object element makes JSONArray or
   * getJSONObject throw, which the caller catches, so no listeners are notified for that response.
   */
  private ArrayList<TollPlaza> generateDataByJsonObject(String jsonResponse) throws Exception {
    ArrayList<TollPlaza> tollPlazas = new ArrayList<TollPlaza>();
    JSONArray tollPlazaJsonArray = new JSONArray(jsonResponse);
    Gson gson = new Gson();
    for (int i = 0; i < tollPlazaJsonArray.length(); i++) {
      JSONObject tollPlazaObj = tollPlazaJsonArray.getJSONObject(i);
      TollPlaza tollPlaza = gson.fromJson(tollPlazaObj.toString(), TollPlaza.class);
      // Each plaza also keeps its own raw JSON text alongside the Gson-mapped fields.
      tollPlaza.setMarkerDetailData(tollPlazaObj.toString());
      tollPlazas.add(tollPlaza);
    }
    return tollPlazas;
  }

  /**
   * generate the jsonobject request for this feed
   * 
   */
  public void getTollPlaza() {
    // Requests are only sent while MainActivity is the current activity; the Runnable still
    // reschedules itself, so polling resumes once MainActivity is current again.
    if (TAContext.getCurrentActivity() instanceof MainActivity) {
      Response.Listener listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
          try {
            if (response != null && !response.isEmpty()) {
              Gson gson = new Gson();
              ArrayList<TollPlaza> tollPlazas = generateDataByJsonObject(response);
              if (tollPlazas != null) {
                // Holds the monitor of the list currently in the cache while clearing it and
                // installing the new one; if the cache returns null here, synchronized throws
                // NullPointerException, which the catch below swallows.
                synchronized (CurrentServerResponses.getInstance().getTollPlazas()) {
                  CurrentServerResponses.getInstance().getTollPlazas().clear();
                  CurrentServerResponses.getInstance().setTollPlazas(tollPlazas);
                }
                Logger.d("TollPlazatag", "fire border crossing listener...");
              }
              // Reached only when parsing succeeded, so listeners are told about a fresh list.
              fireTollPlazaChanged();
            } else {
              Log.d("borderWaitTimestag", "data is not correct:" + response);
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      };

      Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          // Network failures are only logged; finishLoading keeps its value and no listener is
          // called.
          Logger.e("get bordercrossing feed error:", error.toString());
        }
      };
      try {
        getTollPlazaFeedResponse(listener, errorListener);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void getTollPlazaFeedResponse(Response.Listener listener, Response.ErrorListener errorListener)
      throws Exception {
    // The feed URL comes from configuration, falling back to the APIResource default, and is
    // passed through MapUtilities.constructFeedUrl; the returned request is stored for
    // cancellation.
    apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, MapUtilities
        .constructFeedUrl(TAConfigurations.getString("tollplaza_feed_url", APIResource.URL_TOLL_PLAZA_FEED)),
        "", listener, errorListener);
  }

  private Runnable runnable = new Runnable() {

    @Override
    public void run() {
      getTollPlaza();
      // Reschedules after each run; with the default of 300 seconds the delay is 300 × 1000 =
      // 300000 ms, five minutes.
      handler.postDelayed(this, TAConfigurations.getInt("tollplaza_feed_refresh_rate", 300) * 1000);
    }
  };


  /**
   * Removing pending callbacks first keeps repeated start calls from stacking several polling
   * loops; the first fetch happens after one second.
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
   * Cancels the in-flight request, marks loading as unfinished and replaces the schedule with a
   * run after 1 ms, after which normal periodic polling continues.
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
   * add the toll plaza listener
   * 
   * @param listener
   */
  public void addListener(TollPlazaListener listener) {
    // Skips a listener already registered, judged by equals, so it is not called twice per update.
    if (!tollPlazaListeners.contains(listener)) {
      tollPlazaListeners.add(listener);
    }
  }

  /**
   * remove the toll plaza listener
   * 
   * @param listener
   */
  public void removeListener(TollPlazaListener listener) {
    // Removes the first matching entry; does nothing if the listener was never added.
    tollPlazaListeners.remove(listener);
  }

  /**
   * Sets finishLoading before calling listeners so they see the load as finished when queried.
   */
  private void fireTollPlazaChanged() {
    finishLoading = true;
    for (TollPlazaListener listener : tollPlazaListeners) {
      listener.tollPlazaChanged();
    }
  }

  public interface TollPlazaListener {
    public void tollPlazaChanged();
  }

}
