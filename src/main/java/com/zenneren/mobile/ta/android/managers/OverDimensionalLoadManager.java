/*
 * Polls an over-dimensional-load feed on a Handler timer, turns each JSON array element into an
 * OverDimensionalLoad, stores the list in CurrentServerResponses and notifies registered
 * listeners. start() schedules runnable, which calls getOverDimensionalLoad and then reposts
 * itself. The response listener parses the body, swaps the cached list under a lock and calls
 * fireOverDimensionalLoadChanged, which sets finishLoading before notifying. immediatelyRefresh
 * cancels the last request and resets finishLoading, so callers can wait for the next load.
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
import com.zenneren.mobile.ta.android.json.OverDimensionalLoad;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OverDimensionalLoadManager {
	private static OverDimensionalLoadManager instance = null;
	/**
	 * Created without a Looper argument, so it posts to the looper of the thread that first builds
	 * the singleton; runnable and all its reposts run there.
	 */
	private Handler handler = new Handler();
	/**
	 * Becomes true only when a parsed response fires listeners, and is reset by
	 * immediatelyRefresh; empty, failed or unparsable responses leave it unchanged.
	 */
	private boolean finishLoading = false;
	private Request apiRequest;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	public static OverDimensionalLoadManager getInstance() {
		if (instance == null) {
			synchronized (OverDimensionalLoadManager.class) {
				if (instance == null) {
					instance = new OverDimensionalLoadManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Expects a top-level JSON array of objects; a non-object element makes getJSONObject throw
	 * and the whole batch is dropped. Each object is mapped by Gson and also keeps its raw JSON
	 * text as marker detail data, and "[]" yields an empty list.
	 */
	private ArrayList<OverDimensionalLoad> generateDataByJsonObject(String response) throws Exception {
		ArrayList<OverDimensionalLoad> OverDimensionalLoads = new ArrayList<OverDimensionalLoad>();
		JSONArray result = new JSONArray(response);
		Gson gson = new Gson();
		for (int i = 0; i < result.length(); i++) {
			JSONObject jsonObj = result.getJSONObject(i);
			OverDimensionalLoad overDimensionalLoad = gson.fromJson(jsonObj.toString(), OverDimensionalLoad.class);
			overDimensionalLoad.setMarkerDetailData(jsonObj.toString());
			OverDimensionalLoads.add(overDimensionalLoad);
		}
		return OverDimensionalLoads;
	}

	/**
	 * When the current activity is not MainActivity, no request is made, but runnable still
	 * reposts, so polling resumes once it is.
	 */
	public void getOverDimensionalLoad() {
		// if the current Activity isn't mainActivity, won't get data
		if (!MainActivity.class.isInstance(TAContext.getCurrentActivity())) {
			return;
		}

		Response.Listener<String> resListener = new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					// A null or empty body leaves the cache, finishLoading and listeners
					// untouched; a parse failure is caught below with the same effect.
					if (response != null && !response.isEmpty()) {
						Gson gson = new Gson();
						ArrayList<OverDimensionalLoad> receivedOverDimensionalLoads = generateDataByJsonObject(response);
						if (receivedOverDimensionalLoads != null) {
							// The old list is cleared under its own lock before the new one is
							// installed, so code still holding the old reference sees it empty.
							synchronized (CurrentServerResponses.getInstance().getOverDimensionalLoads()) {
								CurrentServerResponses.getInstance().getOverDimensionalLoads().clear();
								CurrentServerResponses.getInstance().setOverDimensionalLoads(receivedOverDimensionalLoads);
							}
							Logger.d("overDimensionalLoadtag", "fire border crossing listener...");
						}
						// Also runs for an empty array, so listeners learn that every load was
						// removed.
						fireOverDimensionalLoadChanged();
					} else {
						Log.d("borderWaitTimestag", "data is not correct:" + response);
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		};
		
		Response.ErrorListener errListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError err) {
				// Only logs; the cache and finishLoading keep their previous values and the next
				// timer tick retries.
				Logger.e("get bordercrossing feed error:", err.toString());
			}
		};
		
		// http request to the over dimensional load feed url.
		try {
			getOverDimensionalLoadFeedResponse(resListener, errListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getOverDimensionalLoadFeedResponse(Response.Listener<String> resListener,
			Response.ErrorListener errListener) throws Exception {
		// Keeps the built request so immediatelyRefresh can cancel it; the URL is the configured
		// value, or the APIResource constant as fallback, passed through constructFeedUrl.
		apiRequest = ServerDelegate.volleyStringRequest(
				Request.Method.GET,
				MapUtilities.constructFeedUrl(
						TAConfigurations.getString("overdimensionalloads_feed_url", APIResource.URL_OVER_DIMENSIONAL_LOAD_FEED)),
				"",
				resListener,
				errListener);
	}

	public void start() {
		if(handler != null) {
			// Removing first stops repeated start calls from stacking several polling loops; the
			// first fetch comes 1000 ms later.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}
	
	public void stop() {
	}

	public void immediatelyRefresh() {
		if (apiRequest != null) {
			// A cancelled Volley request does not deliver its response, so an older reply cannot
			// overwrite the refreshed data.
			apiRequest.cancel();
		}
		finishLoading = false;
		if(handler != null) {
			handler.removeCallbacks(runnable);
			// Replaces the pending tick with one due after 1 ms; run then reposts at the normal
			// interval.
			handler.postDelayed(runnable, 1);
		}
	}

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			getOverDimensionalLoad();
			// The configured rate is in seconds; with the default of 300, the next tick is posted
			// 300 * 1000 = 300000 ms later.
			handler.postDelayed(this, TAConfigurations.getInt("overdimensionalloads_feed_refresh_rate", 300) * 1000);
		}
	};

	public interface OverDimensionalLoadListener {
		void overDimensionalLoadChanged();
	}

	private ArrayList<OverDimensionalLoadListener> overDimensionalLoadListeners = new ArrayList<OverDimensionalLoadListener>();
	public void addListener(OverDimensionalLoadListener listener) {
		// Duplicates are detected with equals, so each listener is called once per change, in
		// registration order.
		if(!overDimensionalLoadListeners.contains(listener)) {
			overDimensionalLoadListeners.add(listener);
		}
	}

	public void removeListener(OverDimensionalLoadListener listener) {
		overDimensionalLoadListeners.remove(listener);
	}

	private void fireOverDimensionalLoadChanged() {
		finishLoading = true;
		for(OverDimensionalLoadListener listener : overDimensionalLoadListeners) {
			listener.overDimensionalLoadChanged();
		}
	}
}
