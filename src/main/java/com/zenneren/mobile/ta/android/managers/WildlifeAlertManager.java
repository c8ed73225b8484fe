/*
 * Polls a wildlife-alert feed on a timer, turns each JSON array reply into WildlifeAlert objects,
 * and publishes them through the shared CurrentServerResponses cache and the registered listeners.
 * A Runnable posted on a Handler calls getWildlifeAlerts and then reposts itself.
 * getWildlifeAlerts builds the Volley listeners and hands them to getWildlifeAlertResponse, which
 * sends the GET. A successful reply is stored in newWildlifeAlerts, and fireWildlifeAlertChanged
 * then marks loading done, runs synchronizeWithLocal to merge and swap the cached list, and
 * notifies listeners. Nothing polls until start or immediatelyRefresh is called.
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
import com.zenneren.mobile.ta.android.json.WildlifeAlert;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WildlifeAlertManager {
	private static WildlifeAlertManager instance = null;
	private String pageKey = null;
	private Request apiRequest;

	/**
	 * Set to true each time a parsed reply reaches fireWildlifeAlertChanged, and set back to false
	 * by immediatelyRefresh.
	 */
	private boolean finishLoading = false;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	/**
	 * The no-argument constructor binds this Handler to the Looper of the thread that first calls
	 * getInstance. That thread must have a Looper, and every poll runs on it.
	 */
	private Handler handler = new Handler();

	/**
	 * Holds the latest parsed reply until synchronizeWithLocal moves it into the shared cache. It
	 * is still null before the first successful parse.
	 */
	private ArrayList<WildlifeAlert> newWildlifeAlerts;

	private Runnable runnable = new Runnable() {
		public void run() {
			getWildlifeAlerts();
			// This call only starts the fetch, and the reply arrives later through the Volley
			// listener. The configured rate is in seconds, so the default 300 becomes a 300000 ms
			// delay, counted from when the request is sent.
			int refreshRate = TAConfigurations
					.getInt("wildlife_alert_feed_refresh_rate",
							300);
			// Repeat every 5 mins
			handler.postDelayed(this, refreshRate * 1000);
		}
	};

	private ArrayList<WildlifeAlertListener> wildlifeAlertListeners = new ArrayList<WildlifeAlertListener>();

	/**
	 * Installs newWildlifeAlerts as the cached list. It does nothing before the first successful
	 * parse.
	 */
	private void synchronizeWithLocal() {
		if (newWildlifeAlerts != null) {
			ArrayList<WildlifeAlert> tmp = new ArrayList<>();
			// Copies the current cache while holding that list's own lock, so the matching loop
			// below reads a stable snapshot rather than the shared list.
			synchronized (CurrentServerResponses.getInstance()
					.getWildlifeAlerts()) {
				tmp.addAll(CurrentServerResponses.getInstance()
						.getWildlifeAlerts());
			}

			for (int i = newWildlifeAlerts.size() - 1; i >= 0; i--) {

				WildlifeAlert WildlifeAlert = newWildlifeAlerts.get(i);
				if (WildlifeAlert != null) {
					int backendId = WildlifeAlert.getId();
					for (WildlifeAlert oldWildlifeAlert : tmp) {
						if (oldWildlifeAlert != null
								&& oldWildlifeAlert.getId() > 0)
							continue;
						// When an old alert has the same id, its played flag and played timestamp
						// are copied onto the fresh alert, and the search stops at that first
						// match.
						if (oldWildlifeAlert != null
								&& oldWildlifeAlert.getId() == backendId) {
							WildlifeAlert.setPlayed(oldWildlifeAlert
									.isPlayed());
							WildlifeAlert.setPlayedTimestamp(oldWildlifeAlert
									.getPlayedTimestamp());
							break;
						}
					}

				}
			}

			// The old list is emptied and the new one installed under one lock, so code that
			// synchronizes on the cached list never sees a half-swapped state.
			synchronized (CurrentServerResponses.getInstance()
					.getWildlifeAlerts()) {
				CurrentServerResponses.getInstance().getWildlifeAlerts()
						.clear();
				CurrentServerResponses.getInstance().setWildlifeAlerts(
						newWildlifeAlerts);
			}

			tmp.clear();
			Logger.d("roadworktag", "fire road work...");

		}
	}

	/**
	 * Creates the single instance lazily, with a double null check that takes the class lock only
	 * while no instance exists yet.
	 */
	public static WildlifeAlertManager getInstance() {
		if (instance == null) {
			synchronized (WildlifeAlertManager.class) {
				if (instance == null)
					instance = new WildlifeAlertManager();
			}
		}
		return instance;
	}

	/**
	 * Parses JSON array text into alerts. Gson maps each element, and setMarkerDetailData also
	 * keeps that element's raw JSON. For example, "[]" yields an empty list, while text that is
	 * not an array, or an element that is not an object, throws to the caller.
	 */
	private ArrayList<WildlifeAlert> generateDataByJsonObject(
			String rawAPIKeyJson) throws Exception {
		ArrayList<WildlifeAlert> WildlifeAlerts = new ArrayList<WildlifeAlert>();
		JSONArray jsonArray = new JSONArray(rawAPIKeyJson);
		Gson gson = new Gson();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			WildlifeAlert WildlifeAlert = gson.fromJson(jsonObject.toString(),
					WildlifeAlert.class);
			WildlifeAlert.setMarkerDetailData(jsonObject.toString());
			WildlifeAlerts.add(WildlifeAlert);
		}
		return WildlifeAlerts;
	}

	public void getWildlifeAlerts() {
		// Nothing is requested unless the current activity is a MainActivity. The runnable still
		// reschedules itself, so polling resumes once one is current.
		if (TAContext.getCurrentActivity() instanceof MainActivity) {
			Response.Listener<String> dataResponseListener = new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					if (response != null && !response.isEmpty()) {
						// Only replies that start like a JSON array are parsed. Anything else is
						// dropped without touching the cache or the listeners.
						if (response.startsWith("[")) {
							Gson gson = new Gson();
							try {
								newWildlifeAlerts = generateDataByJsonObject(response);
								fireWildlifeAlertChanged();
							} catch (Exception e) {
								// A parse failure leaves newWildlifeAlerts and the cache as they
								// were and fires no listeners.
								e.printStackTrace();
							}
						}
					}
				}
			};
			Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError arg0) {
					Logger.e("get weather alert feed error:", arg0.toString());
				}

			};
			try {
				getWildlifeAlertResponse(dataResponseListener, errorListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void getWildlifeAlertResponse(
			Response.Listener dataResponseListener,
			Response.ErrorListener errorListener) throws Exception {
		// A configured feed URL takes precedence over the built-in default, and the result then
		// passes through MapUtilities.constructFeedUrl.
		String url = TAConfigurations.getString("wildlife_alert_feed_url",
				APIResource.URL_WILDLIFE_ALERTS_FEED);
		url = MapUtilities.constructFeedUrl(url);
		Logger.i("data_manager", "getWildlifeAlertResponse url:" + url);
		// The request is kept so immediatelyRefresh can cancel it.
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "",
				dataResponseListener, errorListener);
	}

	public void start() {
		if (handler != null) {
			// Removing any pending post first keeps a single polling chain even if start is called
			// repeatedly. The first poll runs one second later.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}

	public void stop() {
	}

	public void immediatelyRefresh() {
		// Volley does not deliver a cancelled request's reply to its listeners, so a stale reply
		// cannot land after a refresh is asked for.
		if (apiRequest != null)
			apiRequest.cancel();
		finishLoading = false;
		if (handler != null) {
			handler.removeCallbacks(runnable);
			// After this run the runnable reposts itself, so the regular cycle restarts from now.
			handler.postDelayed(runnable, 1); // Run once immediately.
		}
	}

	public void addListener(WildlifeAlertListener listener) {
		// contains uses the listener's equals, so an equal listener is never added twice.
		if (!wildlifeAlertListeners.contains(listener))
			wildlifeAlertListeners.add(listener);
	}

	public void removeListener(WildlifeAlertListener listener) {
		wildlifeAlertListeners.remove(listener);
	}

	/**
	 * Listeners run after the cache swap, so they read the new list. A listener must not add or
	 * remove listeners inside its callback, because the for-each over the ArrayList would throw
	 * ConcurrentModificationException.
	 */
	private void fireWildlifeAlertChanged() {
		finishLoading = true;
		synchronizeWithLocal();
		for (WildlifeAlertListener listener : wildlifeAlertListeners) {
			listener.wildlifeAlertChanged();
		}
	}

	public interface WildlifeAlertListener {
		public void wildlifeAlertChanged();
	}

}
