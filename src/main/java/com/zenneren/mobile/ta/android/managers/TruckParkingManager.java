/*
 * Fetches the truck parking feed on a repeating timer, converts the JSON array into TruckParking
 * objects that carry their raw JSON, caches them in CurrentServerResponses and notifies listeners.
 * A runnable on the handler calls getTruckParkings and then posts itself again. getTruckParkings
 * builds success and error callbacks and sends the request through getTruckParkingResponse, but
 * only while MainActivity is current. start begins the cycle after one second, and
 * immediatelyRefresh cancels the outstanding request, clears finishLoading and runs the cycle
 * almost at once.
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
import com.zenneren.mobile.ta.android.json.TruckParking;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TruckParkingManager {
	
	/**
	 * Bound to the Looper of the thread that first builds the singleton, so every scheduled fetch
	 * runs on that thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Remembered so that immediatelyRefresh can cancel a request still in flight.
	 */
	private Request apiRequest;
	private ArrayList<TruckParkingListener> truckParkingListeners = new ArrayList<TruckParkingListener>();
	/**
	 * Becomes true after each successful parse and notification; only immediatelyRefresh or
	 * setFinishLoading clear it.
	 */
	private boolean finishLoading = false;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	private static TruckParkingManager instance;

	/**
	 * Double-checked creation of the shared instance; the lock is taken only while no instance
	 * exists yet.
	 */
	public static TruckParkingManager getInstance() {
		if (instance == null) {
			synchronized (TruckParkingManager.class) {
				if (instance == null)
					instance = new TruckParkingManager();
			}
		}
		return instance;
	}

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			getTruckParkings();
			// The refresh rate is read again on every run, so a configuration change applies from
			// the next cycle; the default 300 seconds gives 300000 ms.
			handler.postDelayed(this, TAConfigurations.getInt(
					"truck_parking_feed_refresh_rate", 300) * 1000);
		}
	};

	/**
	 * Each array element is converted on its own and also stores its JSON string through
	 * setMarkerDetailData. A body of "[]" gives an empty list; any bad element throws, and no
	 * partial list is returned.
	 */
	private ArrayList<TruckParking> generateDataByJsonObject(String jsonString)
			throws Exception {
		ArrayList<TruckParking> truckParkings = new ArrayList<TruckParking>();
		TruckParking truckParking = null;
		JSONArray jsonArray = new JSONArray(jsonString);
		Gson gson = new Gson();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			truckParking = gson.fromJson(jsonObject.toString(),
					TruckParking.class);
			truckParking.setMarkerDetailData(jsonObject.toString());
			truckParkings.add(truckParking);
		}
		return truckParkings;
	}

	public void getTruckParkings() {

		if (TAContext.getCurrentActivity() instanceof MainActivity) {
			Response.Listener<String> listener = new Response.Listener<String>() {
				@Override
				public void onResponse(String s) {
					// Only a body starting with "[" reaches the parser; anything else is logged
					// and dropped without touching the cache or the flag.
					if (s == null || s.isEmpty() || !s.startsWith("[")) {
						Log.d("trucktag", "data is not correct:" + s);
						return;
					}
					Gson gson = new Gson();
					ArrayList<TruckParking> truckParkings = null;
					try {
						truckParkings = generateDataByJsonObject(s);
						if (truckParkings != null) {
							CurrentServerResponses.getInstance()
									.setTruckParkings(truckParkings);
							Log.d("trucktag", "fire truckParkings...");
						}
						// Notification follows the cache update, so listeners that read
						// CurrentServerResponses see the new list.
						fireTruckParkingChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};

			Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Errors are logged only, and the periodic runnable provides the retry.
					Logger.e("get truck parking feed error:", error.toString());

				}
			};
			try {
				getTruckParkingResponse(listener, errorListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void getTruckParkingResponse(Response.Listener<String> listener,
			Response.ErrorListener errListener) throws Exception {
		String url = MapUtilities.constructFeedUrl(TAConfigurations.getString(
				"truck_parking_feed_url", APIResource.URL_TRUCK_PARKING));
		Logger.i("data_manager", "getTruckParkingResponse url:" + url);
		// The returned request replaces any earlier one in apiRequest, so only the most recent
		// fetch can be cancelled.
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", listener,
				errListener);
	}

	public void start() {
		if (handler != null) {
			// Clears any queued run so that start can be called repeatedly without starting
			// parallel refresh loops.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1 * 1000);
		}
	}
	
	public void immediatelyRefresh(){
		// Cancelling stops the old response from arriving after finishLoading has been reset.
		if(apiRequest != null){ 
			apiRequest.cancel();
		}
		finishLoading = false;
		if (handler != null) {
			handler.removeCallbacks(runnable);
			// A 1 ms delay makes the fetch run almost immediately on the handler's thread rather
			// than inside this call.
			handler.postDelayed(runnable, 1);
		}
	}

	public void stop() {
	}

	public void addListener(TruckParkingListener l) {
		// Skips listeners already registered, compared with equals.
		if (!truckParkingListeners.contains(l)) {
			truckParkingListeners.add(l);
		}
	}

	public void removeListener(TruckParkingListener l) {
		truckParkingListeners.remove(l);
	}

	private void fireTruckParkingChanged() {
		// Marks loading done before telling listeners, in the order they registered.
		finishLoading = true;
		for (TruckParkingListener l : truckParkingListeners) {
			l.truckParkingChanged();
		}
	}

	public interface TruckParkingListener {
		public void truckParkingChanged();
	}

}
