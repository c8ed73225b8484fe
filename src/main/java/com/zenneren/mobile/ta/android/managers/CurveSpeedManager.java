/*
 * Polls a curve speed feed on a repeating Handler timer and publishes the parsed OldCurveSpeed
 * list to the CurrentServerResponses cache and to registered CurveSpeedListener objects. Each tick
 * sends one GET request for the configured feed URL. A body that parses as a JSON array goes to
 * fireCurveSpeedChanged, which marks loading finished and carries each item's played state over
 * from the cached entry with the same object ID. It then replaces the cache and notifies
 * listeners.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.CurveSpeed;
import com.zenneren.mobile.ta.android.json.OldCurveSpeed;
import com.zenneren.mobile.ta.android.json.datalake.DataLakeAPIResponse;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurveSpeedManager {
	/**
	 * Instance.
	 */
	private static CurveSpeedManager instance;

	/**
	 * ArrayList which is response from server, latest data.
	 */
	private ArrayList<OldCurveSpeed> newCurveSpeeds;

	/**
	 *  Pagination key for Data Lake
	 */
	private String pageKey = null;
	/**
	 * Request built on the latest tick, cancelled by immediatelyRefresh.
	 */
	private Request apiRequest;

	/**
	 * True after a successful publish, false after immediatelyRefresh; parse failures and request
	 * errors leave it unchanged.
	 */
	private boolean finishLoading = false;
	public boolean isFinishLoading(){
		return  finishLoading;
	}

	public void setFinishLoading(boolean value){
		finishLoading = value;
	}

	private void synchronizeWithLocal() {
		// Nothing fetched yet, so the cache is left as it is.
		if (newCurveSpeeds == null) {
			return;
		}
		// Snapshot of the cache copied under its lock so the matching loop runs without holding
		// it.
		ArrayList<OldCurveSpeed> storedCurveSpeeds = new ArrayList<OldCurveSpeed>();
		synchronized (CurrentServerResponses.getInstance().getCurveSpeeds()) {
			storedCurveSpeeds.addAll(CurrentServerResponses.getInstance().getCurveSpeeds());
		}
		for (int ni = newCurveSpeeds.size() - 1; ni >= 0; ni--) {
			OldCurveSpeed newEvent = newCurveSpeeds.get(ni);

			if (newEvent != null) {
				// Items are matched on getObjectID; the first cached item with an equal ID gives
				// its played flag and timestamp, and a null ID never matches.
				String eventNumber = newEvent.getObjectID();
				for (OldCurveSpeed storedEvent : storedCurveSpeeds) {
					if (storedEvent != null && storedEvent.getObjectID() != null) {
						if (storedEvent.getObjectID().equals(eventNumber)) {
							newEvent.setPlayed(storedEvent.isPlayed());
							newEvent.setPlayedTimestamp(storedEvent.getPlayedTimestamp());
							break;
						}
					}
				}
			}
		}
		// Clears the cached list and installs newCurveSpeeds under the old list's lock; an empty
		// array empties the cache.
		synchronized (CurrentServerResponses.getInstance().getCurveSpeeds()) {
			CurrentServerResponses.getInstance().getCurveSpeeds().clear();
			CurrentServerResponses.getInstance().setCurveSpeeds(newCurveSpeeds);
		}
		storedCurveSpeeds.clear();
		Logger.d("CurveSpeedtag", "fire CurveSpeed...");
	}



	/**
	 * Get latest data from server and set it to newCurveSpeeds.
	 */
	private void getCurveSpeed() {
		// Only fetches while MainActivity is the current activity.
		if (TAContext.getCurrentActivity() instanceof MainActivity) {

			// Data Lake listeners are built but not used; the request below reads the plain feed.
			Listener<JSONObject> datalakeResponseListener = new Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					if (response != null) {
						Gson gs = new Gson();
						try {
							final JSONArray jsonPayload = response.optJSONArray("hits");
							DataLakeAPIResponse datalakeResponse = gs.fromJson(response.toString(), DataLakeAPIResponse.class);
							newCurveSpeeds = gs.fromJson(jsonPayload.toString(), new TypeToken<ArrayList<CurveSpeed>>() {
							}.getType());
							fireCurveSpeedChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			};
			ErrorListener datalakeErrListener = new ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Logger.e("get CurveSpeed feed error:", error.toString());
					if (newCurveSpeeds != null && newCurveSpeeds.size() > 0) {
						fireCurveSpeedChanged();
					}
				}
			};

			Listener<String> responseListener = new Listener<String>() {

				@Override
				public void onResponse(String response) {
					// Only a non-empty body starting with '[' is parsed; other bodies are dropped
					// silently.
					if (response != null && !response.isEmpty() && response.startsWith("[")) {
						Gson gs = new Gson();
						try {
							// The TypeToken supplies the generic element type, which a plain class
							// literal cannot carry, so Gson builds OldCurveSpeed objects for the
							// whole list.
							newCurveSpeeds = gs.fromJson(response, new TypeToken<ArrayList<OldCurveSpeed>>() {
							}.getType());
							fireCurveSpeedChanged();
						} catch (Exception e) {
							// A parse failure is only printed; listeners are not notified.
							e.printStackTrace();
						}
					}
				}
			};
			ErrorListener errListener = new ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// Only logged; the previous cached list stays in place.
					Logger.e("get workZone feed error:", error.toString());
				}
			};
			try {
				// URL from configuration, defaulting to APIResource.URL_CURVE_SPEED_FEED, passed
				// through MapUtilities.constructFeedUrl.
				String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("curvespeed_feed_url", APIResource.URL_CURVE_SPEED_FEED));
				Logger.i("data_manager", "curve speed url:" + url);
				apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", responseListener, errListener);


			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Get instance method.
	 *
	 * @return instance
	 */
	public static CurveSpeedManager getInstance() {
		// The first call also creates the Handler field on the calling thread's Looper, so that
		// thread must have one.
		if (instance == null) {
			synchronized (CurveSpeedManager.class) {
				if (instance == null) {
					instance = new CurveSpeedManager();
				}
			}
		}
		return instance;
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
			getCurveSpeed();
			// Reschedules on every tick; the default 300 seconds becomes 300000 ms.
			handler.postDelayed(this, TAConfigurations.getInt("curvespeed_feed_refresh_rate", 300) * 1000);
		}

	};

	public void start() {
		// Removing pending callbacks first stops repeated start calls from running parallel
		// chains.
		if (handler != null) {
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
	 * List of CurveSpeedListener.
	 */
	private ArrayList<CurveSpeedListener> curveSpeedListeners = new ArrayList<CurveSpeedListener>();

	/**
	 * Add Listener.
	 *
	 * @param listener
	 */
	public void addListener(CurveSpeedListener listener) {
		// A listener equal to one already registered is ignored.
		if (!curveSpeedListeners.contains(listener)) {
			curveSpeedListeners.add(listener);
		}
	}

	/**
	 * Remove listener.
	 *
	 * @param listener
	 */
	public void removeListener(CurveSpeedListener listener) {
		curveSpeedListeners.remove(listener);
	}

	/**
	 * Fire curve speed changed event to all CurveSpeedListeners.
	 */
	private void fireCurveSpeedChanged() {
		// Flag and cache are updated before listeners run, in registration order.
		finishLoading = true;
		synchronizeWithLocal();
		for (CurveSpeedListener listener : curveSpeedListeners) {
			listener.curveSpeedChanged();
		}
	}

	/**
	 * Curve speed listener for listen if CurveSpeed is changed.
	 */
	public interface CurveSpeedListener {
		/**
		 * Method executed when CurveSpeed is changed.
		 */
		public void curveSpeedChanged();
	}
}
