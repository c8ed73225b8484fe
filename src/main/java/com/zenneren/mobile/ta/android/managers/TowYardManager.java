/*
 * Polls a tow yard feed on a timer, parses it into TowYard objects stored in the shared
 * CurrentServerResponses cache, and notifies registered listeners. A Handler-driven Runnable calls
 * getTowYard, which issues a Volley GET through getTowYardResponse; the success callback parses
 * the JSON array, replaces the cached list and calls fireTowYardChanged. The finishLoading flag
 * becomes true when listeners are notified and is reset by immediatelyRefresh. Polling starts with
 * start or immediatelyRefresh on the instance returned by getInstance.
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
import com.zenneren.mobile.ta.android.json.TowYard;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TowYardManager {

  /**
   * Lazily created shared instance; the private constructor makes getInstance the only way to
   * obtain one.
   */
  private static TowYardManager instance;
  /**
   * True once a response has been parsed and listeners notified; cleared by immediatelyRefresh.
   */
  private boolean finishLoading;
  /**
   * Last issued request, retained so immediatelyRefresh can cancel it.
   */
  private Request apiRequest;
  private ArrayList<TowYardListener> towYardListeners;
  /**
   * Created on the constructing thread's Looper; all scheduled polling runs there.
   */
  private Handler handler = new Handler();


  private TowYardManager() {
    towYardListeners = new ArrayList<TowYardListener>();
    finishLoading = false;

  }

  public boolean isFinishLoading() {
    return finishLoading;
  }

  public void setFinishLoading(boolean finishLoading) {
    this.finishLoading = finishLoading;
  }

  /**
   * Double-checked locking avoids taking the class lock once the instance exists while still
   * preventing two threads from creating separate instances.
   */
  public static TowYardManager getInstance() {
    if (instance == null) {
      synchronized (TowYardManager.class) {
        if (instance == null) {
          instance = new TowYardManager();
        }
      }
    }
    return instance;
  }

  /**
   * Requires a top-level JSON array of objects; anything else throws and the caller drops the
   * response without notifying listeners.
   */
  private ArrayList<TowYard> generateDataByJsonObject(String jsonResponse) throws Exception {
    ArrayList<TowYard> TowYards = new ArrayList<TowYard>();
    JSONArray TowYardJsonArray = new JSONArray(jsonResponse);
    Gson gson = new Gson();
    for (int i = 0; i < TowYardJsonArray.length(); i++) {
      JSONObject TowYardObj = TowYardJsonArray.getJSONObject(i);
      TowYard TowYard = gson.fromJson(TowYardObj.toString(), TowYard.class);
      // Keeps the element's raw JSON text on each tow yard alongside the mapped fields.
      TowYard.setMarkerDetailData(TowYardObj.toString());
      TowYards.add(TowYard);
    }
    return TowYards;
  }

  private Runnable runnable = new Runnable() {

    @Override
    public void run() {
      getTowYard();
      // Reschedules itself after every run; the default of 60 seconds gives 60 × 1000 = 60000 ms
      // between fetches.
      handler.postDelayed(this, TAConfigurations.getInt("towyard_feed_refresh_rate", 60) * 1000);
    }
  };


  /**
   * Clearing pending callbacks before posting prevents repeated start calls from running parallel
   * polling loops; the first run is one second later.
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
   * Cancels any in-flight request, resets finishLoading and runs the poll after 1 ms; the Runnable
   * then resumes the normal interval.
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

  private void getTowYard() {
    // Nothing is requested unless MainActivity is current, but the Runnable keeps rescheduling
    // regardless.
    if (TAContext.getCurrentActivity() instanceof MainActivity) {
      // request the TowYard feed every 1 minute
      Response.Listener listener = new Response.Listener<String>() {
        @SuppressWarnings("unused")
        @Override
        public void onResponse(String response) {
          // Null or empty responses are ignored silently, leaving the cached list and
          // finishLoading unchanged.
          if (response != null && !response.toString().isEmpty()) {
            Gson gson = new Gson();
            try {
              ArrayList<TowYard> TowYards = generateDataByJsonObject(response);
              if (TowYards != null) {
                // The current cached list is locked while it is cleared and replaced; a null list
                // here throws inside the try and is only printed.
                synchronized (CurrentServerResponses.getInstance().getTowYards()) {
                  CurrentServerResponses.getInstance().getTowYards().clear();
                  CurrentServerResponses.getInstance().setTowYards(TowYards);
                }
                Logger.d("towyardtag", "fire tow yard...");
              }
              // Called only after parsing succeeds, since a parse exception jumps to the catch.
              fireTowYardChanged();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      };

      Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          // Request failures are only logged; listeners are not called.
          Logger.e("get towyards error:", error.toString());
        }
      };
      try {
        getTowYardResponse(listener, errorListener);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void getTowYardResponse(Response.Listener listener, Response.ErrorListener errorListener) throws Exception {
    String url = MapUtilities
        .constructFeedUrl(TAConfigurations.getString("towyard_feed_url", APIResource.URL_TOWYARD_FEED));
    // The URL is the configured tow yard feed or the APIResource default, run through
    // constructFeedUrl; the request is stored for later cancellation.
    apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "",
        listener, errorListener);
    Logger.d("towyard url", url);
  }

  /**
   * add the towyard listener
   * 
   * @param listener
   */
  public void addListener(TowYardListener listener) {
    // Duplicate registrations, by equals, are ignored so each listener is notified once per
    // update.
    if (!towYardListeners.contains(listener)) {
      towYardListeners.add(listener);
    }
  }

  /**
   * remove the towyard listener
   * 
   * @param listener
   */
  public void removeListener(TowYardListener listener) {
    towYardListeners.remove(listener);
  }

  private void fireTowYardChanged() {
    // The flag is set before callbacks run so listeners querying isFinishLoading see true.
    finishLoading = true;
    for (TowYardListener listener : towYardListeners) {
      listener.towYardChanged();
    }
  }

  public interface TowYardListener {
    public void towYardChanged();
  }

}
