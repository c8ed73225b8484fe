/*
 * Polls the winter-road feed on a timer, parses each JSON array reply into WinterRoad objects,
 * replaces the shared winter-road list in CurrentServerResponses, and notifies the registered
 * listeners. A Runnable posted on a Handler calls getWinterRoad and then reposts itself.
 * getWinterRoad builds the Volley listeners, and getWinterRoadResponse sends the GET. No state
 * from the previous list is carried over: each successful reply replaces the list wholesale.
 * Polling begins only after start or immediatelyRefresh.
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
import com.zenneren.mobile.ta.android.json.WinterRoad;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WinterRoadManager  {
	private static WinterRoadManager instance = null;
	private Request apiRequest;

	/**
	 * Becomes true once a reply has been parsed and listeners fired. immediatelyRefresh sets it
	 * back to false.
	 */
	private boolean finishLoading = false;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	/**
	 * Bound to the Looper of the thread that first calls getInstance, which must have one. All
	 * polls run on that thread.
	 */
	private Handler handler = new Handler();

	private Runnable runnable = new Runnable() {
		public void run() {
			getWinterRoad();
			// The rate is in seconds, so the default 60 becomes a 60000 ms delay. That delay is
			// counted from when the request is sent, not from when the reply arrives.
			int refreshRate = TAConfigurations.getInt(
					"winterroad_feed_refresh_rate",
					60);
			handler.postDelayed(this, refreshRate * 1000);
		}
	};

	private ArrayList<WinterRoadListener> winterRoadListeners = new ArrayList<WinterRoadListener>();

	/**
	 * Private, so getInstance is the only way to obtain the manager.
	 */
	private WinterRoadManager() {
	}

	/**
	 * Creates the instance lazily, taking the class lock only while none exists yet.
	 */
	public static WinterRoadManager getInstance() {
		if (instance == null) {
			synchronized (WinterRoadManager.class) {
				if (instance == null)
					instance = new WinterRoadManager();
			}
		}
		return instance;
	}

	/**
	 * Parses JSON array text into WinterRoad objects, each keeping its raw element JSON through
	 * setMarkerDetailData. "[]" gives an empty list, and malformed or non-array text throws.
	 */
	private ArrayList<WinterRoad> generateDataByJsonObject(
			String rawAPIKeyJson) throws Exception {
		ArrayList<WinterRoad> WinterRoads = new ArrayList<WinterRoad>();
		JSONArray jsonArray = new JSONArray(rawAPIKeyJson);
		Gson gson = new Gson();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			WinterRoad WinterRoad = gson.fromJson(jsonObject.toString(),
					WinterRoad.class);
			WinterRoad.setMarkerDetailData(jsonObject.toString());
			WinterRoads.add(WinterRoad);
		}
		return WinterRoads;
	}

	private void getWinterRoad() {
		// Skips the request unless a MainActivity is current, while the runnable keeps
		// rescheduling.
		if (TAContext.getCurrentActivity() instanceof MainActivity) {
			Response.Listener<String> dataResponseListener = new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					// There is no leading-bracket check here. Non-array text makes
					// generateDataByJsonObject throw, the catch below logs it, and the cache and
					// listeners are left untouched.
					if (response != null && !response.toString().isEmpty()) {
							Gson gson = new Gson();
							try {
								ArrayList<WinterRoad> newWinterRoads = generateDataByJsonObject(response);
								if (newWinterRoads != null) {
									// Empties the old list and installs the new one under the old
									// list's lock, so code that synchronizes on it never sees a
									// half-swapped cache.
									synchronized (CurrentServerResponses
											.getInstance().getWinterRoads()) {
										CurrentServerResponses.getInstance()
												.getWinterRoads().clear();
										CurrentServerResponses.getInstance()
												.setWinterRoads(newWinterRoads);
									}
									Logger.d("towyardtag", "fire tow yard...");
								}
								// Listeners are told only after the swap. An empty array still
								// replaces the cache and fires them.
								fireWinterRoadChanged();
								
							} catch (Exception e) {
								e.printStackTrace();
							}
					}
				}
			};
			Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError arg0) {
					Logger.e("get towyards error:", arg0.toString());
				}

			};
			try {
				getWinterRoadResponse(dataResponseListener, errorListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void getWinterRoadResponse(
			Response.Listener dataResponseListener,
			Response.ErrorListener errorListener) throws Exception {
		String url = TAConfigurations.getString("winterroad_feed_url",
				APIResource.URL_WINTER_ROAD_FEED);
		url = MapUtilities.constructFeedUrl(url);
		// The request is kept so immediatelyRefresh can cancel it.
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "",
				dataResponseListener, errorListener);
		Logger.i("data_manager", "getWinterRoadResponse url:" + url);
	}

	public void start() {
		if (handler != null) {
			// Clearing any pending post first keeps one polling chain when start is called more
			// than once.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}

	public void stop() {
	}

	public void immediatelyRefresh() {
		// Cancelling stops Volley from delivering the in-flight reply, so only the fresh request
		// updates the cache.
		if (apiRequest != null)
			apiRequest.cancel();
		finishLoading = false;
		if (handler != null) {
			handler.removeCallbacks(runnable);
			// The runnable reposts itself after this run, restarting the regular cycle from now.
			handler.postDelayed(runnable, 1); // Run once immediately.
		}
	}

	public void addListener(WinterRoadListener listener) {
		if (!winterRoadListeners.contains(listener))
			winterRoadListeners.add(listener);
	}

	public void removeListener(WinterRoadListener listener) {
		winterRoadListeners.remove(listener);
	}

	/**
	 * A listener must not add or remove listeners in its callback, because the for-each over the
	 * ArrayList would throw ConcurrentModificationException.
	 */
	private void fireWinterRoadChanged() {
		finishLoading = true;
		for (WinterRoadListener listener : winterRoadListeners) {
			listener.winterRoadChanged();
		}
	}

	public interface WinterRoadListener {
		public void winterRoadChanged();
	}

}
