/*
 * Polls the region radio feed on a Handler timer and keeps the RegionRadio list in
 * CurrentServerResponses current. No activity check is made, so every timer tick issues a request.
 * Parsed entries whose int id equals a cached entry's id inherit its played flag and timestamp.
 * The cached list is then replaced under a lock, and fireRegionRadioChanged sets finishLoading and
 * notifies listeners.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.RegionRadio;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegionRadioManager {
	private static RegionRadioManager instance = null;
	private ArrayList<RegionRadioListener> regionRadioListeners;
	private boolean finishLoading = false;
	private Request apiRequest;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	/**
	 * The no-argument constructor ties polling to the looper of the thread that first calls
	 * getInstance.
	 */
	private Handler handler = new Handler();
	private Runnable runnable = new Runnable() {
		public void run() {
			getRegionRadios();
			// With the default of 600, the next poll comes 600000 ms, or ten minutes, later.
			handler.postDelayed(this, 1000 * TAConfigurations.getInt("region_radio_feed_refresh_rate", 600));
		}
	};

	/**
	 * The second null check inside the class lock keeps concurrent first calls from building two
	 * instances.
	 */
	public static RegionRadioManager getInstance() {
		if (instance == null) {
			synchronized (RegionRadioManager.class) {
				if (instance == null) {
					instance = new RegionRadioManager();
				}
			}
		}
		return instance;
	}

	/**
	 * The constructor is private, so getInstance is the only way in.
	 */
	private RegionRadioManager() {
		regionRadioListeners = new ArrayList<RegionRadioListener>();
	}

	/**
	 * Each element of the JSON array becomes a RegionRadio that also carries its raw JSON text.
	 * This throws on text that is not an array.
	 */
	private ArrayList<RegionRadio> generateDataByJsonObject(String response) throws Exception {
		ArrayList<RegionRadio> listReturn = new ArrayList<RegionRadio>();

		JSONArray obj = new JSONArray(response);
		Gson gson = new Gson();
		for (int i = 0; i < obj.length(); i++) {
			JSONObject eachObj = obj.getJSONObject(i);
			RegionRadio eachRegionRadio = gson.fromJson(eachObj.toString(), RegionRadio.class);
			eachRegionRadio.setMarkerDetailData(eachObj.toString());
			listReturn.add(eachRegionRadio);
		}
		return listReturn;
	}

	private void getRegionRadios() {
		Response.Listener<String> listenerRegionRadio = new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// Empty text returns without notifying anyone. Other non-array text throws in the
				// parser and is caught below.
				if (response == null || response.toString().isEmpty()) {
					return;
				}
				Gson gson = new Gson();
				try {

					ArrayList<RegionRadio> regionRadios = generateDataByJsonObject(response);
					if (regionRadios != null) {

						// The cache is copied under its own lock so matching runs without holding
						// it.
						ArrayList<RegionRadio> local_regionRadios = new ArrayList<RegionRadio>();
						synchronized (CurrentServerResponses.getInstance().getRegionRadios()) {
							local_regionRadios.addAll(CurrentServerResponses.getInstance().getRegionRadios());
						}
						// Entries are compared as primitive ints, and the first cached match hands
						// over its played flag and timestamp. Entries without a match keep the
						// server values.
						outer: for (int i = regionRadios.size() - 1; i >= 0; i--) {
							RegionRadio server_data = regionRadios.get(i);
							if (server_data != null) {
								int id = server_data.getId();
								for (RegionRadio local_data : local_regionRadios) {
									if (local_data != null && local_data.getId() == id) {
										server_data.setPlayed(local_data
												.isPlayed());
										server_data.setPlayedTimestamp(local_data
												.getPlayedTimestamp());
										continue outer;
									}
								}
								// not found then use this server data instead
							}
						}

						// The old list is cleared under its lock before the new one replaces it.
						synchronized (CurrentServerResponses.getInstance().getRegionRadios()) {
							CurrentServerResponses.getInstance().getRegionRadios().clear();
							CurrentServerResponses.getInstance().setRegionRadios(regionRadios);
						}
						local_regionRadios.clear();
						Logger.d("region_radio", "fire region radio...");
					}
					Logger.e("region_radio", "getRegionRadio size:" + regionRadios.size());
					// This is inside the try, so listeners are skipped whenever parsing throws.
					fireRegionRadioChanged();
				} catch (Exception e) {
					Logger.e("region_radio", "Exception:" + e.toString());
					e.printStackTrace();
				}
			}
		};

		Response.ErrorListener errorListenerRegionRadio = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.e("region_radio","get region radio feed error:" + error.toString());
			}
		};

		try {
			getRegionRadioResponse(listenerRegionRadio, errorListenerRegionRadio);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The URL comes from the APIResource default, then any region_radio_feed_url setting, then
	 * constructFeedUrl. The request is kept for cancellation.
	 */
	public void getRegionRadioResponse(Response.Listener listener, Response.ErrorListener errListener) throws Exception {
		String serverAddress = APIResource.URL_REGION_RADIO_FEED;
		serverAddress = TAConfigurations.getString("region_radio_feed_url", serverAddress);
		serverAddress = MapUtilities.constructFeedUrl(serverAddress);
		Logger.e("region_radio", "getRegionRadio url:" + serverAddress);
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, serverAddress, "", listener, errListener);
	}

	/**
	 * Removing any pending run first ensures one loop; the first poll comes about one second
	 * later.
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
	 * Cancels the current request, clears finishLoading, and moves the next poll to 1 ms from now.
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

	////////////////// listener model
	public void addListener(RegionRadioListener regionRadioListener) {
		// Duplicate registrations are ignored.
		if (!regionRadioListeners.contains(regionRadioListener)) {
			regionRadioListeners.add(regionRadioListener);
		}
	}

	public void removeListener(RegionRadioListener regionRadioListener) {
		regionRadioListeners.remove(regionRadioListener);
	}

	public interface RegionRadioListener {
		public void regionRadioChanged();
	}

	/**
	 * finishLoading is set before the listeners run, so they see it as true.
	 */
	private void fireRegionRadioChanged() {
		finishLoading = true;
		for (RegionRadioListener eachListener : regionRadioListeners) {
			eachListener.regionRadioChanged();
		}
	}
}
