/*
 * Polls a construction polyline feed on a repeating Handler timer and publishes the parsed list to
 * the CurrentServerResponses cache and to registered ConstructionPolylineListener objects. Each
 * tick builds one GET request for a JSON array. A successful parse flows into
 * fireConstructionPolylineChanged, which marks loading finished and carries the played state of
 * cached polylines over to the fresh ones. It then replaces the cache and notifies listeners.
 * start or immediatelyRefresh begins the polling.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.ConstructionPolyline;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConstructionPolylineManager {
	/**
	 *  Instance.
	 */
	private static ConstructionPolylineManager instance;
	/**
	 *  ArrayList which is response from server, latest data.
	 */
	private ArrayList<ConstructionPolyline> newConstructionPolylines;

	private boolean finishLoading = false;
	/**
	 * Last request built by getConstructionPolylineResponse, kept so immediatelyRefresh can cancel
	 * it.
	 */
	private Request apiRequest;

	/**
	 * Private, so getInstance is the only way to obtain the manager.
	 */
	private ConstructionPolylineManager() {}

	public boolean isFinishLoading(){
		return  finishLoading;
	}

	public void setFinishLoading(boolean value){
		finishLoading = value;
	}

	private void synchronizeWithLocal(){
		// Nothing fetched yet, so the cache stays as it is.
		if (newConstructionPolylines == null) {
			return;
		}
		// Snapshot copied under the cache list's lock so matching below runs without holding it.
		ArrayList<ConstructionPolyline> storedConstructionPolylines = new ArrayList<ConstructionPolyline>();
		synchronized (CurrentServerResponses.getInstance().getConstructionPolylines()) {
			storedConstructionPolylines.addAll(CurrentServerResponses.getInstance().getConstructionPolylines());
		}
		// A new polyline whose ID equals a cached one takes that entry's played flag and
		// timestamp, the first match winning; a null ID never matches.
		for (int ni = newConstructionPolylines.size() - 1; ni >= 0; ni--) {
			ConstructionPolyline newEvent = newConstructionPolylines.get(ni);

			if (newEvent != null) {
				String eventNumber = newEvent.getID();
				for (ConstructionPolyline storedEvent: storedConstructionPolylines) {
					if (storedEvent != null && storedEvent.getID() != null) {
						if (storedEvent.getID().equals(eventNumber)) {
							newEvent.setPlayed(storedEvent.isPlayed());
							newEvent.setPlayedTimestamp(storedEvent.getPlayedTimestamp());
							break;
						}
					}
				}
			}
		}
		// Clears the cached list and installs the new one under the old list's lock; an empty
		// response empties the cache.
		synchronized (CurrentServerResponses.getInstance().getConstructionPolylines()) {
			CurrentServerResponses.getInstance().getConstructionPolylines().clear();
			CurrentServerResponses.getInstance().setConstructionPolylines(newConstructionPolylines);
		}
		storedConstructionPolylines.clear();
		Logger.d("ConstructionPolyline polyline tag", "fire construction polylines...");
	}

	/**
	 * Get instance method.
	 * @return  instance
	 */
	public static ConstructionPolylineManager getInstance() {
		// The first call also creates the Handler field, bound to the calling thread's Looper, so
		// that thread must have one.
		if (instance == null) {
			synchronized (ConstructionPolylineManager.class) {
				if (instance == null) {
					instance = new ConstructionPolylineManager();
				}
			}
		}
		return instance;
	}

	/**
	 * One ConstructionPolyline per array element via Gson, with the element's raw JSON kept as
	 * marker detail data; a non-object element throws and aborts the parse.
	 */
	private ArrayList<ConstructionPolyline> generateDataByJsonObject(String response) throws Exception{
		ArrayList<ConstructionPolyline> result = new ArrayList<ConstructionPolyline>();
		final JSONArray jsonPayload = new JSONArray(response);

		Gson gs = new Gson();
		for (int i = 0; i < jsonPayload.length(); i++) {
			JSONObject jsonObject = jsonPayload.getJSONObject(i);
			ConstructionPolyline constructionPolyline = gs.fromJson(jsonObject.toString(), ConstructionPolyline.class);
			constructionPolyline.setMarkerDetailData(jsonObject.toString());
			result.add(constructionPolyline);
		}
		return result;
	}

	/**
	 * Get latest data from server and set it to newConstructionPolylines.
	 */
	private void getConstructionPolyline() {
		// Runs only while MainActivity is the current activity; otherwise the tick fetches
		// nothing.
		if (TAContext.getCurrentActivity() instanceof MainActivity) {

			Listener<String> responseListener = new Listener<String>() {

				@Override
				public void onResponse(String response) {
					// Bodies that are empty or do not start with '[' are ignored, leaving cache,
					// flag and listeners untouched.
					if (response != null && !response.isEmpty() && response.startsWith("[")) {
						try {
							newConstructionPolylines = generateDataByJsonObject(response);
							fireConstructionPolylineChanged();
						} catch (Exception e) {
							// A parse failure is only printed; no notification follows.
							e.printStackTrace();
						}
					}
				}
			};
			ErrorListener errListener = new ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// Errors are only logged; the cached list is kept.
					Logger.e("get construction polyline error:", error.toString());
				}
			};
			try {
				getConstructionPolylineResponse(responseListener, errListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * get construction polyline response from server.
	 * @param responseListener responseListener
	 * @param errListener errListener
	 * @throws Exception
	 */
	public void getConstructionPolylineResponse(Listener<String> responseListener,
      ErrorListener errListener) throws Exception {
		// URL from configuration, defaulting to APIResource.URL_CONSTRUCTION_POLYLINE_FEED, then
		// passed through MapUtilities.constructFeedUrl.
		String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("construction_polyline_feed_url", APIResource.URL_CONSTRUCTION_POLYLINE_FEED));
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", responseListener, errListener);
    	Logger.d("construction polyline url", url);
	}
	/**
	 * Managed timer.
	 */
	private Handler handler = new Handler();
	/**
	 * Managed timer runnable.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			getConstructionPolyline();
			// Reschedules itself on every tick; the default 60 seconds becomes 60000 ms.
			handler.postDelayed(this, TAConfigurations.getInt("construction_polyline_feed_refresh_rate", 60) * 1000);
		}

	};
	public void start() {
		if (handler != null) {
			// Removing pending callbacks first keeps only one polling chain alive.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);//1000ms later,request the data.
		}
	}

	public void immediatelyRefresh() {
		// Cancels the last request, marks loading unfinished and runs the next tick after 1 ms.
		if (apiRequest != null) {
			apiRequest.cancel();
		}
		finishLoading = false;
		if (handler != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1);
		}
	}

	public void stop() {

	}

	/**
	 *  List of ConstructionPolylineListener.
	 */
	private ArrayList<ConstructionPolylineListener> constructionPolylineListeners = new ArrayList<ConstructionPolylineListener>();
	/**
	 *  Add Listener.
	 * @param listener
	 */
	public void addListener(ConstructionPolylineListener listener) {
		// Listeners equal to one already registered are not added twice.
		if (!constructionPolylineListeners.contains(listener)) {
			constructionPolylineListeners.add(listener);
		}
	}
	/**
	 *  Remove listener.
	 * @param listener
	 */
	public void removeListener(ConstructionPolylineListener listener) {
		constructionPolylineListeners.remove(listener);
	}
	/**
	 * Fire construction polyline changed event to all ConstructionPolylineListener.
	 */
	private void fireConstructionPolylineChanged() {
		// The flag is set before the cache swap, but listeners are called only after both, in
		// registration order.
		finishLoading = true;
		synchronizeWithLocal();
		for (ConstructionPolylineListener listener: constructionPolylineListeners) {
			listener.constructionPolylineChanged();
		}
	}
	/**
	 *  Road polyline listener for listen if ConstructionPolyline is changed.
	 */
	public interface ConstructionPolylineListener {
		/**
		 *  Method executed when ConstructionPolyline is changed.
		 */
		public void constructionPolylineChanged();
	}
}
