/*
 * Polls a plow tracking feed, caches the raw records, and reduces them in the background to one
 * newest record per vehicle for map markers before notifying listeners. A Handler-driven Runnable
 * calls getTrackMyPlows, which sends a Volley GET; the success callback accepts either a wrapper
 * object or a bare JSON array, stores the log records in CurrentServerResponses and starts a
 * LoadTrackMyPlows task. That task runs generateTrackMyPlowMarkersData off the main thread, and
 * its onPostExecute calls fireTrackMyPlowChanged on the main thread, which sets finishLoading and
 * calls listeners. The raw record list must be stored before the task runs, because the task reads
 * it back from the cache.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.AsyncTask;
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
import com.zenneren.mobile.ta.android.json.TrackMyPlow;
import com.zenneren.mobile.ta.android.json.TrackMyPlowResponse;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

public class TrackMyPlowManager {

  /**
   * Lazily created shared instance returned by getInstance.
   */
  private static TrackMyPlowManager instance;
  /**
   * True after the marker list has been rebuilt and listeners notified; reset by
   * immediatelyRefresh.
   */
  private boolean finishLoading;
  /**
   * Last request sent, kept so immediatelyRefresh can cancel it.
   */
  private Request apiRequest;
  private ArrayList<TrackMyPlowListener> trackMyPlowListeners;
  /**
   * Handler on the constructing thread's Looper; polling runs on that thread.
   */
  private Handler handler = new Handler();
  private Long currentTimeStamp;


  public TrackMyPlowManager() {
    trackMyPlowListeners = new ArrayList<TrackMyPlowListener>();
    finishLoading = false;
  }

  public boolean isFinishLoading() {
    return finishLoading;
  }

  public void setFinishLoading(boolean finishLoading) {
    this.finishLoading = finishLoading;
  }

  /**
   * Double-checked locking so the class lock is only taken while the instance is still missing.
   */
  public static TrackMyPlowManager getInstance() {
    if (instance == null) {
      synchronized (TrackMyPlowManager.class) {
        if (instance == null) {
          instance = new TrackMyPlowManager();
        }
      }
    }
    return instance;
  }

  private Runnable runnable = new Runnable() {

    @Override
    public void run() {
      getTrackMyPlows();
      // Reschedules after every run; the 60-second default gives 60000 ms between fetches.
      handler.postDelayed(this, TAConfigurations.getInt("track_my_plow_feed_refresh_rate", 60) * 1000);
    }
  };


  /**
   * Clears pending runs before posting so repeated start calls do not create parallel loops; the
   * first fetch is after one second.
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
   * Cancels the in-flight request, clears finishLoading and posts a run after 1 ms; regular
   * polling follows.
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

  public void getTrackMyPlows() {
    // Only sends a request while MainActivity is current; the Runnable keeps the cycle going
    // either way.
    if (TAContext.getCurrentActivity() instanceof MainActivity) {
      Response.Listener listener = new Response.Listener<String>() {
        @SuppressWarnings("unused")
        @Override
        public void onResponse(String response) {
          if (response != null && !response.isEmpty()) {
            Gson gson = new Gson();
            try {
              TrackMyPlowResponse trackMyPlowResponse = null;
              // A body starting with "{" is treated as the wrapper object; anything else is parsed
              // as a bare array and wrapped in a new response so both shapes yield log records.
              if (response.startsWith("{")) {
                trackMyPlowResponse = gson.fromJson(response, TrackMyPlowResponse.class);
              } else {
                trackMyPlowResponse = new TrackMyPlowResponse();
                // The TypeToken carries the generic element type, so Gson builds TrackMyPlow
                // instances rather than untyped maps.
                trackMyPlowResponse.setLogRecords((ArrayList<TrackMyPlow>) gson.fromJson(response.toString(),
                    new TypeToken<ArrayList<TrackMyPlow>>() {}.getType()));
              }
              // When the response has no records the cached list is left untouched, but the task
              // below still runs and rebuilds markers from whatever list the cache already holds.
              if (trackMyPlowResponse.getLogRecords() != null) {
                ArrayList<TrackMyPlow> trackMyPlows = trackMyPlowResponse.getLogRecords();
                CurrentServerResponses.getInstance().setTrackMyPlows(trackMyPlows);

                Log.d("trackmyplowtag", "fire trackmyplows...");
              }
              // Runs on the shared thread-pool executor, so this rebuild can run concurrently with
              // other AsyncTasks instead of waiting in the serial queue.
              new LoadTrackMyPlows().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else {
            // Null or empty bodies are logged and skipped, so no rebuild or notification happens.
            Log.d("trackMyPlowtag", "data is not correct:" + response);
          }
        }
      };

      Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          // Failures are only logged; the cached records and markers remain unchanged.
          Logger.e("get track My Plow feed error:", error.toString());
        }
      };
      try {
        getTrackMyPlowResponse(listener, errorListener);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Keeps one record per vehicle ID, preferring the largest lastUpdated. Trace: input [A@5, B@3,
   * A@9] gives [A@5], then [A@5, B@3], then A@9 is newer than A@5, so A@5 is removed and A@9
   * inserted at the front: [A@9, B@3]. A later A@7 would be ignored, and on equal timestamps the
   * earlier record stays. Null records and records without a vehicle ID are dropped.
   */
  private void generateTrackMyPlowMarkersData(ArrayList<TrackMyPlow> inputTrackMyPlowData) {
    ArrayList<String> equipmentsInHash = new ArrayList<String>();
    ArrayList<TrackMyPlow> trackMyPlows = new ArrayList<TrackMyPlow>();
    for (int i = 0; i < inputTrackMyPlowData.size(); i++) {
      TrackMyPlow trackMyPlow = inputTrackMyPlowData.get(i);
      if (trackMyPlow != null && trackMyPlow.getVehicleID() != null) {
        // The seen-ID list is searched linearly, and so is the inner loop, so the cost grows with
        // the square of the number of records.
        if (equipmentsInHash.contains(trackMyPlow.getVehicleID())) {
          // find the trackMyPlow, and check the timestamp
          for (int j = 0; j < trackMyPlows.size(); j++) {
            TrackMyPlow innerTrackMyPlow = trackMyPlows.get(j);
            if ((innerTrackMyPlow != null) && (innerTrackMyPlow.getVehicleID() != null)
                && (innerTrackMyPlow.getVehicleID().equals(trackMyPlow.getVehicleID()))) {
              if (trackMyPlow.getLastUpdated() > innerTrackMyPlow.getLastUpdated()) {
                trackMyPlows.remove(innerTrackMyPlow);
                // Replaced records move to index 0, so vehicles with newer duplicate records come
                // before those seen only once.
                trackMyPlows.add(0, trackMyPlow); // add to the top
              }
              break;
            }
          }
        } else {
          equipmentsInHash.add(trackMyPlow.getVehicleID());
          trackMyPlows.add(trackMyPlow);
        }
      }
    }
    // Stores the deduplicated list as the marker data that listeners read after notification.
    CurrentServerResponses.getInstance().setTrackMyPlowMarkers(trackMyPlows);
  }

  public void getTrackMyPlowResponse(Response.Listener listener, Response.ErrorListener errorListener) throws Exception {
    // The URL is the configured plow feed or the APIResource default, passed through
    // constructFeedUrl; the request is stored for cancellation.
    apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET,
        MapUtilities.constructFeedUrl(
            TAConfigurations.getString("track_my_plow_feed_url", APIResource.URL_TRACK_MY_PLOW_FEED)),
        "", listener, errorListener);
  }

  /**
   * add the track my plow listener
   * 
   * @param listener
   */
  public void addListener(TrackMyPlowListener listener) {
    // Ignores a listener already registered, by equals, so it is notified once per update.
    if (!trackMyPlowListeners.contains(listener)) {
      trackMyPlowListeners.add(listener);
    }
  }

  /**
   * remove the track my plow listener
   * 
   * @param listener
   */
  public void removeListener(TrackMyPlowListener listener) {
    trackMyPlowListeners.remove(listener);
  }

  private void fireTrackMyPlowChanged() {
    // Set before callbacks so listeners querying isFinishLoading see true.
    finishLoading = true;
    for (TrackMyPlowListener listener : trackMyPlowListeners) {
      listener.trackMyPlowChanged();
    }
  }

  public interface TrackMyPlowListener {
    public void trackMyPlowChanged();
  }


  /**
   * Moves the deduplication off the main thread, then returns to it to notify listeners.
   */
  private class LoadTrackMyPlows extends AsyncTask<Void, Void, Boolean> {

    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected Boolean doInBackground(Void... params) {
      // Reads the raw records back from the cache, so it sees the list stored just before the task
      // started, or an older one if the response had none.
      generateTrackMyPlowMarkersData(CurrentServerResponses.getInstance().getTrackMyPlows());
      return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(Boolean result) {
      // doInBackground only returns true, so listeners are notified whenever the rebuild
      // completes; AsyncTask runs this step on the main thread.
      if (result) {
        fireTrackMyPlowChanged();
      }
    }
  }

}
