/*
 * Periodically downloads a ferry terminal feed and parses its JSON array into FerryTerminal
 * objects, each carrying its element's raw JSON. The list is published through
 * CurrentServerResponses, and subscribers are then told through FerryTerminalListener. Requests go
 * out only while MainActivity is current. The handler loop fires one second after start and then
 * at the configured interval. immediatelyRefresh cancels the outstanding request, resets
 * finishLoading and requeues the loop with almost no delay.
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
import com.zenneren.mobile.ta.android.json.FerryTerminal;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Manages Ferry terminals feed. 
 */

public class FerryTerminalManager {

	private static FerryTerminalManager instance;

	/**
	 * Holds the most recent request so a forced refresh can abort it.
	 */
	private Request apiRequest;
	/**
	 * False until a parsed response has been delivered; a forced refresh sets it back to false.
	 */
	private boolean finishLoading;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	public static FerryTerminalManager getInstance() {
		if (instance == null) {
			synchronized (FerryTerminalManager.class) {
				if (instance == null) {
					instance = new FerryTerminalManager();
				}
			}
		}

		return instance;
	}

	/**
	 * Public, so more than the shared instance may exist, each polling on its own.
	 */
	public FerryTerminalManager() {
		finishLoading = false;
	}

	/**
	 * Walks the array by index, mapping every element with Gson and storing its JSON string on the
	 * result, e.g. three elements give three terminals.
	 */
	private ArrayList<FerryTerminal> generateDataByJsonObject(String jsonObject) throws Exception {
		ArrayList<FerryTerminal> ferry = new ArrayList<FerryTerminal>();

		JSONArray jsonArray = new JSONArray(jsonObject);
		Gson gson = new Gson();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = jsonArray.getJSONObject(i);
			FerryTerminal obj = gson.fromJson(json.toString(), FerryTerminal.class);

			obj.setMarkerDetailData(json.toString());
			ferry.add(obj);
		}

		return ferry;
	}

	public void getFerryTerminals() {
		if (TAContext.getCurrentActivity() instanceof MainActivity) {
			Response.Listener<String> success = new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {

					// Only a response opening with "[" is parsed; an empty, null or non-array body
					// is logged, and nothing is cached or announced.
					if (response != null && !response.isEmpty() && response.startsWith("[")) {

						Gson gson = new Gson();

						try {
							ArrayList<FerryTerminal> expressLanes = generateDataByJsonObject(response);

							if (expressLanes != null) {
								// Replaces the cached terminal list directly, with no clear or
								// lock around it.
								CurrentServerResponses.getInstance().setFerryTerminals(expressLanes);

								Logger.d("ferryTerminaltag", "fire traffic ferries...");
							}

							// generateDataByJsonObject never returns null, so a successful parse
							// always updates the cache before this notification.
							fireFerryTerminalChanged();

						} catch (Exception ex) {
							ex.printStackTrace();
						}

					} else {
						Log.d("ferryTerminaltag", "data is not correct:" + response);
					}
				}
			};

			Response.ErrorListener error = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError err) {
					// Failed requests are logged only; the loop keeps its schedule and listeners
					// hear nothing.
					Logger.e("get ferryTerminal feed error:", err.toString());

				}
			};

			try {
				getFerryTerminalFeedResponse(success, error);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Takes the URL from the ferry terminal configuration key or its fallback constant and sends a
	 * GET with an empty body.
	 */
	public void getFerryTerminalFeedResponse(Response.Listener success, Response.ErrorListener error) throws Exception {
		apiRequest = ServerDelegate
				.volleyStringRequest(
						Request.Method.GET,
						MapUtilities.constructFeedUrl(TAConfigurations.getString(
								"ferryterminal_feed_url", APIResource.URL_FERRY_SERVICE_FEED)),
						"", success, error)
				;
	}

	private Handler handler = new Handler();

	/**
	 * Each run fetches and schedules the next run; the configured value is in seconds, so the
	 * default 300 becomes 300000 ms.
	 */
	private Runnable runnable = new Runnable() {
		public void run() {
			getFerryTerminals();
			handler.postDelayed(this,
					TAConfigurations.getInt("ferryterminal_feed_refresh_rate", 300) * 1000);
		}
	};

	/**
	 * Clears any queued run before posting, so calling start twice still leaves a single loop.
	 */
	public void start() {
		if (handler != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}

	/**
	 * Cancelling first stops the previous response from arriving after the reset and setting
	 * finishLoading again.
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

	public void stop() {
	}

	/**
	 * FerryTerminal Listener
	 */
	public interface FerryTerminalListener {
		public void ferryTerminalChanged();
	}

	private ArrayList<FerryTerminalListener> ferryTerminalListeners = new ArrayList<FerryTerminalListener>();

	/**
	 * A listener already registered, by equals, is not added twice.
	 */
	public void addListener(FerryTerminalListener l) {
		if (!ferryTerminalListeners.contains(l))
			ferryTerminalListeners.add(l);
	}

	public void removeListener(FerryTerminalListener l) {
		ferryTerminalListeners.remove(l);
	}

	private void fireFerryTerminalChanged() {
		finishLoading = true;
		
		for (FerryTerminalListener l : ferryTerminalListeners)
			l.ferryTerminalChanged();
	}

}
