/*
 * Fetches forecasted driving conditions on a timed loop and deserializes the whole JSON body in
 * one Gson call into a list of ForecastedDrivingCondition. Unlike the feed managers above, entries
 * get no copy of their raw JSON. The new list replaces the one in CurrentServerResponses under a
 * lock on the old list, and listeners are then notified. start schedules the first poll one second
 * ahead, and immediatelyRefresh cancels, resets finishLoading and polls right away.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.ForecastedDrivingCondition;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Manages Forecasted Driving Condition. 
 */

public class ForecastedDrivingConditionManager {

	private static ForecastedDrivingConditionManager instance;

	/**
	 * Last request sent, cancelled by immediatelyRefresh before it repolls.
	 */
	private Request apiRequest;
	private boolean finishLoading;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	public static ForecastedDrivingConditionManager getInstance() {
		if (instance == null) {
			synchronized (ForecastedDrivingConditionManager.class) {
				if (instance == null) {
					instance = new ForecastedDrivingConditionManager();
				}
			}
		}

		return instance;
	}

	/**
	 * Public, so extra instances with separate loops and listeners can be built next to the shared
	 * one.
	 */
	public ForecastedDrivingConditionManager() {
		finishLoading = false;
	}

	/**
	 * Skips the request unless MainActivity is the current activity; the polling loop still
	 * reschedules either way.
	 */
	public void getForecastedDrivingCondition() {
		if (TAContext.getCurrentActivity() instanceof MainActivity) {
			Response.Listener<String> success = new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {

					try {
						// A null or empty body returns early with a log line, so no cache change
						// and no notification happen.
						if (response == null || response.isEmpty()) {
							Log.d("borderWaitTimestag", "data is not correct:" + response);
							return;
						}

						Gson gson = new Gson();

						// The anonymous TypeToken subclass keeps the generic element type that
						// erasure would otherwise lose, so Gson builds ForecastedDrivingCondition
						// elements rather than generic maps.
						Type listType = new TypeToken<ArrayList<ForecastedDrivingCondition>>() {
						}.getType();

						ArrayList<ForecastedDrivingCondition> forecastedDrivingCondition = gson.fromJson(response,
								listType);

						// If Gson yields null, the cache is left untouched, but listeners are
						// still notified and finishLoading becomes true.
						if (forecastedDrivingCondition != null) {
							// Synchronizing on the existing list keeps code that locks the same
							// list from seeing the clear and replace half done.
							synchronized (CurrentServerResponses.getInstance().getForecastedDrivingConditions()) {
								CurrentServerResponses.getInstance().getForecastedDrivingConditions().clear();
								CurrentServerResponses.getInstance()
										.setForecastedDrivingConditions(forecastedDrivingCondition);
							}

							Logger.d("forecastedDrivingConditiontag", "fire border crossing listener...");
						}

						fireForecastedDrivingConditionChanged();

					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}
			};

			Response.ErrorListener error = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError err) {
					// Request errors are logged; nothing is cached, and listeners are not called.
					Logger.e("get bordercrossing feed error:", err.toString());

				}
			};

			try {
				getForecastedDrivingConditionFeedResponse(success, error);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Builds the URL from a configuration key, falling back to the built-in constant, and sends a
	 * GET with an empty body, keeping the request for cancellation.
	 */
	public void getForecastedDrivingConditionFeedResponse(Response.Listener success, Response.ErrorListener error)
			throws Exception {
		apiRequest = ServerDelegate
				.volleyStringRequest(
						Request.Method.GET,
						MapUtilities.constructFeedUrl(TAConfigurations.getString(
								"forcasteddriving_tile_polyline_url",
								APIResource.URL_FORECASTED_DRIVING_CONDITION_FEED)),
						"", success, error)
				;
	}

	private Handler handler = new Handler();

	/**
	 * Polls, then reposts itself; the default of 300 seconds is multiplied into 300000 ms.
	 */
	private Runnable runnable = new Runnable() {
		public void run() {
			getForecastedDrivingCondition();
			handler.postDelayed(this,
					TAConfigurations.getInt("forcasteddriving_feed_refresh_rate", 300)
							* 1000);
		}
	};

	/**
	 * Clears queued runs before posting so only one polling loop is active.
	 */
	public void start() {
		if (handler != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}

	/**
	 * A 1 ms delay queues the next poll on the handler's next turn rather than running it inside
	 * this call.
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
	 * ForecastedDrivingCondition Listener
	 */
	public interface ForecastedDrivingConditionListener {
		public void forecastedDrivingConditionChanged();
	}

	private ArrayList<ForecastedDrivingConditionListener> forecastedDrivingConditionListeners = new ArrayList<ForecastedDrivingConditionListener>();

	public void addListener(ForecastedDrivingConditionListener l) {
		if (!forecastedDrivingConditionListeners.contains(l))
			forecastedDrivingConditionListeners.add(l);
	}

	public void removeListener(ForecastedDrivingConditionListener l) {
		forecastedDrivingConditionListeners.remove(l);
	}

	/**
	 * Sets the flag before the loop, so a listener that checks isFinishLoading during notification
	 * sees true.
	 */
	private void fireForecastedDrivingConditionChanged() {
		finishLoading = true;

		for (ForecastedDrivingConditionListener l : forecastedDrivingConditionListeners) {
			l.forecastedDrivingConditionChanged();
		}
	}

}
