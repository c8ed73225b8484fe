/*
 * Polls the winter-road-zone feed on a timer and publishes each parsed JSON array reply as the
 * shared zone list in CurrentServerResponses, then tells the registered listeners. A Runnable
 * posted on a Handler calls getWinterRoadZone and reposts itself. getWinterRoadZone wires the
 * Volley success and error listeners, and getWinterRoadZonesResponse builds the URL and sends the
 * GET. Each successful reply replaces the cached list entirely. Polling starts with start or
 * immediatelyRefresh.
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
import com.zenneren.mobile.ta.android.json.WinterRoadZone;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WinterRoadZoneManager {
	private static WinterRoadZoneManager instance = null;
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
	 * Bound to the Looper of the thread that first calls getInstance, which must have one. The
	 * polls all run there.
	 */
	private Handler handler = new Handler();

	private Runnable runnable = new Runnable() {
		public void run() {
			getWinterRoadZone();
			// The configured rate is in seconds, so the default 60 means one poll per 60000 ms,
			// timed from the send and not from the reply.
			int refreshRate = TAConfigurations.getInt(
					"winterroadzone_feed_refresh_rate",
					60);
			handler.postDelayed(this, refreshRate * 1000);
		}
	};

	private ArrayList<WinterRoadZoneListener> winterRoadZoneListeners = new ArrayList<WinterRoadZoneListener>();

	/**
	 * Private, so instances come only from getInstance.
	 */
	private WinterRoadZoneManager() {
	}

	/**
	 * Creates the instance lazily with a double null check, taking the class lock only on first
	 * use.
	 */
	public static WinterRoadZoneManager getInstance() {
		if (instance == null) {
			synchronized (WinterRoadZoneManager.class) {
				if (instance == null)
					instance = new WinterRoadZoneManager();
			}
		}
		return instance;
	}

	/**
	 * Turns JSON array text into WinterRoadZone objects via Gson, storing each element's raw JSON
	 * through setMarkerDetailData. "[]" yields an empty list, and a non-array or non-object
	 * element throws.
	 */
	private ArrayList<WinterRoadZone> generateDataByJsonObject(
			String rawAPIKeyJson) throws Exception {
		ArrayList<WinterRoadZone> WinterRoadZones = new ArrayList<WinterRoadZone>();
		JSONArray jsonArray = new JSONArray(rawAPIKeyJson);
		Gson gson = new Gson();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			WinterRoadZone WinterRoadZone = gson.fromJson(jsonObject.toString(),
					WinterRoadZone.class);
			WinterRoadZone.setMarkerDetailData(jsonObject.toString());
			WinterRoadZones.add(WinterRoadZone);
		}
		return WinterRoadZones;
	}

	private void getWinterRoadZone() {
		// Without a current MainActivity no request is made, though the runnable still reposts
		// itself.
		if (TAContext.getCurrentActivity() instanceof MainActivity) {
			Response.Listener<String> dataResponseListener = new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					// Non-array text is not filtered here. It throws inside
					// generateDataByJsonObject and is caught below, so the cache keeps its old
					// zones and listeners are not called.
					if (response != null && !response.toString().isEmpty()) {
							Gson gson = new Gson();
							try {
								ArrayList<WinterRoadZone> newWinterRoadZones = generateDataByJsonObject(response);
								if (newWinterRoadZones != null) {
									// Locks the currently cached list object while clearing it and
									// installing the new list, so code that synchronizes on it
									// never sees a partial swap.
									synchronized (CurrentServerResponses
											.getInstance()
											.getWinterRoadZones()) {
										CurrentServerResponses.getInstance()
												.getWinterRoadZones().clear();
										CurrentServerResponses.getInstance()
												.setWinterRoadZones(
														newWinterRoadZones);
									}
									Logger.d("towzonetag", "fire tow zones...");
								}
								// Fires after the swap, so listeners read the new zones. This
								// includes an empty reply array, which empties the cache.
								fireWinterRoadZoneChanged();
							} catch (Exception e) {
								e.printStackTrace();
							}
					}
				}
			};
			Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError arg0) {
					Logger.e("get towzones error:", arg0.toString());
				}

			};
			try {
				getWinterRoadZonesResponse(dataResponseListener, errorListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void getWinterRoadZonesResponse(
			Response.Listener dataResponseListener,
			Response.ErrorListener errorListener) throws Exception {
		String url = TAConfigurations.getString("winterroadzone_feed_url",
				APIResource.URL_WINTER_ROAD_ZONE_FEED);
		url = MapUtilities.constructFeedUrl(url);
		// The request is kept so immediatelyRefresh can cancel it.
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "",
				dataResponseListener, errorListener);
		Logger.i("data_manager", "getWinterRoadZonesResponse url:" + url);
	}

	public void start() {
		if (handler != null) {
			// Removing the runnable first means repeated start calls leave one polling chain. The
			// first poll follows one second later.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}

	public void stop() {
	}

	public void immediatelyRefresh() {
		
		// A cancelled Volley request delivers no reply, so a stale response cannot overwrite the
		// refreshed data.
		if (apiRequest != null)
			apiRequest.cancel();
		finishLoading = false;
		if (handler != null) {
			handler.removeCallbacks(runnable);
			// The runnable reposts itself after this run, so the periodic cycle restarts from this
			// moment.
			handler.postDelayed(runnable, 1); // Run once immediately.
		}
	}

	public void addListener(WinterRoadZoneListener listener) {
		// contains uses equals, so registering an equal listener again has no effect.
		if (!winterRoadZoneListeners.contains(listener))
			winterRoadZoneListeners.add(listener);
	}

	public void removeListener(WinterRoadZoneListener listener) {
		winterRoadZoneListeners.remove(listener);
	}

	/**
	 * A listener must not register or unregister listeners inside its callback, because the
	 * for-each over the ArrayList would throw ConcurrentModificationException.
	 */
	private void fireWinterRoadZoneChanged() {
		finishLoading = true;
		for (WinterRoadZoneListener listener : winterRoadZoneListeners) {
			listener.winterRoadZoneChanged();
		}
	}

	public interface WinterRoadZoneListener {
		public void winterRoadZoneChanged();
	}

}
