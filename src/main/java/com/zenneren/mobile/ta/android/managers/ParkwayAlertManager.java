/*
 * Polls a parkway alert feed on a Handler timer, caches the parsed ParkwayAlert list in
 * CurrentServerResponses, and then notifies ParkwayAlertListeners. Each refresh keeps the played
 * flag and played timestamp of alerts already in the cache, matched by ID, so an alert that is
 * fetched again does not lose that state. The fetch is not tied to any activity and runs on every
 * timer tick. The constructor is private, so getInstance is the only way to get a manager.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.ParkwayAlert;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParkwayAlertManager {
	/**
	 * Built on the constructing thread's Looper, and that thread runs every tick of the polling
	 * runnable.
	 */
	private Handler handler = new Handler();
	private Runnable runnable;
	private Request apiRequest;
	private static ParkwayAlertManager instance;
	private ArrayList<ParkwayAlertListener> parkwayAlertListeners;
	/**
	 * Becomes true after a parsed response has been announced, and immediatelyRefresh resets it.
	 */
	private boolean finishLoading = false;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	public static ParkwayAlertManager getInstance() {
		if (instance == null) {
			synchronized (ParkwayAlertManager.class) {
				if (instance == null)
					instance = new ParkwayAlertManager();
			}
		}
		return instance;
	}

	private ParkwayAlertManager() {
		runnable = new Runnable() {
			public void run() {
				getParkwayAlerts();
				// The default of 600 seconds gives 600000 ms. The repost follows the call that
				// only queues the request, so intervals count from each tick, not from the
				// response.
				handler.postDelayed(this,
						TAConfigurations.getInt("parkwaysalert_feed_refresh_rate", 600) * 1000);
			}
		};
		
		parkwayAlertListeners = new ArrayList<ParkwayAlertListener>();
	}
	
	/**
	 * Maps each array element to a ParkwayAlert with Gson and keeps the element's raw JSON on it.
	 * Non-array text or a non-object element throws, and the whole fetch is abandoned.
	 */
	private ArrayList<ParkwayAlert> generateDataByJsonObject(String jsonString) throws Exception {
		ArrayList<ParkwayAlert> parkwayAlerts = new ArrayList<ParkwayAlert>();
		JSONArray currentArray = new JSONArray(jsonString);
		Gson gson = new Gson();
		for(int n = 0; n < currentArray.length(); n++) {
			JSONObject care = currentArray.getJSONObject(n);
			ParkwayAlert parkwayAlert = gson.fromJson(care.toString(), ParkwayAlert.class);
			parkwayAlert.setMarkerDetailData(care.toString());
			parkwayAlerts.add(parkwayAlert);
		}
		return parkwayAlerts;
	}

	private void getParkwayAlerts() {
		Response.Listener responseListener = new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

				// Null or empty text is dropped without touching the cache or calling listeners.
				if (response == null || response.toString().isEmpty())
				{
					return;
				}

				Gson gson = new Gson();

				try {
					ArrayList<ParkwayAlert> parkwayAlerts = generateDataByJsonObject(response);
					if (parkwayAlerts != null) {
						// save the current played status
						ArrayList<ParkwayAlert> alerts = new ArrayList<ParkwayAlert>();
						// The current cache is copied while holding that list's lock, so the ID
						// matching below reads a stable snapshot.
						synchronized(CurrentServerResponses.getInstance().getParkwayAlerts()) {
							alerts.addAll(CurrentServerResponses.getInstance().getParkwayAlerts());
						}
						// For example, if the cache holds alert "A" with played true and the new
						// fetch contains "A" again, the new "A" gets played true and the old
						// timestamp, while a new alert "B" keeps what Gson parsed.
						for(int i = parkwayAlerts.size() - 1; i >= 0; i--) {
							ParkwayAlert parkwayAlert = parkwayAlerts.get(i);
							if(parkwayAlert == null)
								continue;
							
							String id = parkwayAlert.getID();
							ParkwayAlert found = null;
							for(ParkwayAlert alert : alerts) {
								if(alert == null)
									continue;
								
								if(alert.getID().equals(id)) {
									found = alert;
									break;
								}
							}
							if(found != null) {
								parkwayAlert.setPlayed(found.isPlayed());
								parkwayAlert.setPlayedTimestamp(found.getPlayedTimestamp());
							}
						}
						
						// The old list is cleared and the new one installed under the same lock
						// used for the snapshot.
						synchronized(CurrentServerResponses.getInstance().getParkwayAlerts()) {
							CurrentServerResponses.getInstance().getParkwayAlerts().clear();
							CurrentServerResponses.getInstance().setParkwayAlerts(parkwayAlerts);
						}
						
						alerts.clear();
						Logger.d("parkway_alert", "fire parkway_alert...");
					}
					Logger.e("parkway_alert", "getParkwayAlert Size:"
							+ parkwayAlerts.size());

					// Listeners are told after any successful parse, an empty array included.
					fireParkwayAlertChanged();

				} catch (Exception e) {
					Logger.e("parkway_alert", "Exception:" + e.toString());
					e.printStackTrace();
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.e("parkway_alert", "get parkway_alert feed error:" + error.toString());
				
			}
		};

		// make volley call
		try {
			getParkwayAlertResponse(responseListener, errorListener);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the feed URL from the configured value, falling back to the APIResource default, and
	 * keeps the request so it can be cancelled.
	 */
	public void getParkwayAlertResponse(Response.Listener responseListener, Response.ErrorListener errorListener) throws Exception {
		
		String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("parkwaysalert_feed_url", APIResource.URL_PARKWAY_ALERT_FEED));
		Logger.e("parkway_alert", "getParkwayAlert url:" + url);
		apiRequest = ServerDelegate.volleyStringRequest(
				Request.Method.GET,
				url,
				"",
				responseListener,
				errorListener);
	}

	public void stop() {

	}

	public void start() {

		if (handler != null) {
			// Clearing pending callbacks first prevents a second polling loop when start is called
			// again.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}

	/**
	 * Cancels the current request, clears finishLoading, and runs a fetch after 1 ms, after which
	 * the regular interval resumes.
	 */
	public void immediatelyRefresh() {
		if(apiRequest!=null){
			apiRequest.cancel();
		}
		
		finishLoading = false;
		if (handler != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1);
		}
	}

	public interface ParkwayAlertListener {
		void parkwayAlertChanged();
	}

	public void addListener(ParkwayAlertListener bcherListener) {

		// Equal listeners are stored once.
		if (!parkwayAlertListeners.contains(bcherListener))
			parkwayAlertListeners.add(bcherListener);
	}

	public void removeListener(ParkwayAlertListener bcherListener) {
		parkwayAlertListeners.remove(bcherListener);
	}


	private void fireParkwayAlertChanged() {
		// This is set before notifying, so listeners that check isFinishLoading see true.
		finishLoading = true;
		for (ParkwayAlertListener listener : parkwayAlertListeners) {
			listener.parkwayAlertChanged();
		}
	}

}
