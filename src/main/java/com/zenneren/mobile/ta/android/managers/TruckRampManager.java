/*
 * Keeps the truck ramp data in CurrentServerResponses current by polling a configured feed URL on
 * a handler-driven timer. Each tick calls getTruckRamp, which, while MainActivity is current,
 * sends a GET through getTruckRampResponse. The response callback parses the JSON array into
 * TruckRamp objects with their raw JSON attached, replaces the cached list, sets finishLoading and
 * calls every listener. start and immediatelyRefresh both remove the pending tick before posting a
 * new one, so at most one tick is queued.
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
import com.zenneren.mobile.ta.android.json.TruckRamp;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TruckRampManager {

	/**
	 * Uses the Looper of the thread that constructs the manager, so ticks and fetch setup run
	 * there.
	 */
	private Handler handler = new Handler();
	/**
	 * Tracks the most recent request for cancellation in immediatelyRefresh.
	 */
	private Request apiRequest;
	private ArrayList<TruckRampListener> truckRampListeners = new ArrayList<TruckRampListener>();
	/**
	 * Reports whether a parsed response has been delivered since the last immediatelyRefresh.
	 */
	private boolean finishLoading = false;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	private static TruckRampManager instance;

	/**
	 * Returns the single shared manager, creating it under the class lock on first use.
	 */
	public static TruckRampManager getInstance() {
		if (instance == null) {
			synchronized (TruckRampManager.class) {
				if (instance == null)
					instance = new TruckRampManager();
			}
		}
		return instance;
	}

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			getTruckRamp();
			// Posts the next tick after the configured number of seconds times 1000, so the
			// default 300 waits 300000 ms, even when no request was sent this time.
			handler.postDelayed(this, TAConfigurations.getInt(
					"truck_ramps_feed_refresh_rate", 300) * 1000);
		}
	};

	/**
	 * Builds the list element by element: each JSON object goes through Gson into a TruckRamp, and
	 * its text is stored for marker details. An empty array gives an empty list, and a non-object
	 * element throws and ends the parse.
	 */
	private ArrayList<TruckRamp> generateDataByJsonObject(String jsonString)
			throws Exception {
		ArrayList<TruckRamp> truckRamps = new ArrayList<TruckRamp>();
		TruckRamp truckRamp = null;
		JSONArray jsonArray = new JSONArray(jsonString);
		Gson gson = new Gson();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			truckRamp = gson.fromJson(jsonObject.toString(), TruckRamp.class);
			truckRamp.setMarkerDetailData(jsonObject.toString());
			truckRamps.add(truckRamp);
		}
		return truckRamps;
	}

	public void getTruckRamp() {

		if (TAContext.getCurrentActivity() instanceof MainActivity) {
			Response.Listener<String> listener = new Response.Listener<String>() {
				@Override
				public void onResponse(String s) {
					// An empty string is also rejected here, because it does not start with "[".
					if (s == null || !s.startsWith("[")) {
						Log.d("truckRamptag", "data is not correct:" + s);
						return;
					}
					Gson gson = new Gson();
					ArrayList<TruckRamp> truckRamps = null;
					try {
						truckRamps = generateDataByJsonObject(s);
						if (truckRamps != null) {
							CurrentServerResponses.getInstance().setTruckRamps(
									truckRamps);
							Log.d("trucktag", "fire truckramp...");
						}
						// Runs only after a successful parse; a parse exception skips both the
						// cache update and the notification.
						fireTruckRampChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};

			Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Logs the failure and leaves the cache and finishLoading unchanged until a
					// later tick succeeds.
					Logger.e("get weight station feed error:", error.toString());

				}
			};
			try {
				getTruckRampResponse(listener, errorListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void getTruckRampResponse(Response.Listener<String> listener,
			Response.ErrorListener errListener) throws Exception {
		String url = MapUtilities.constructFeedUrl(TAConfigurations.getString(
				"truck_ramps_feed_url", APIResource.URL_TRUCK_RAMP));
		Logger.i("data_manager", "getTruckRampResponse url:" + url);
		// Stores the new request, so a later refresh cancels this fetch rather than an older one.
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", listener,
				errListener);
	}

	public void start() {
		if (handler != null) {
			// The first tick comes after 1000 ms; removing callbacks first prevents two loops from
			// running side by side.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1 * 1000);
		}
	}
	
	public void immediatelyRefresh(){
		if(apiRequest != null){ 
			// Drops the outstanding request so that its reply is not delivered after the refresh
			// begins.
			apiRequest.cancel();
		}
		finishLoading = false;
		if (handler != null) {
			handler.removeCallbacks(runnable);
			// Schedules a tick 1 ms away in place of the pending one, which restarts the normal
			// cycle from now.
			handler.postDelayed(runnable, 1);
		}
	}

	public void stop() {
	}

	public void addListener(TruckRampListener l) {
		// Listeners are kept unique by equals, so each one is called once per update.
		if (!truckRampListeners.contains(l)) {
			truckRampListeners.add(l);
		}
	}

	public void removeListener(TruckRampListener l) {
		truckRampListeners.remove(l);
	}

	private void fireTruckRampChanged() {
		// Flag first, then listeners in registration order.
		finishLoading = true;
		for (TruckRampListener l : truckRampListeners) {
			l.truckRampChanged();
		}
	}

	public interface TruckRampListener {
		public void truckRampChanged();
	}
}
