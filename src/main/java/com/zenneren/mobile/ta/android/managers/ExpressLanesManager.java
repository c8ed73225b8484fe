/*
 * Polls an express lanes feed on a repeating handler loop and turns each element of the returned
 * JSON array into an ExpressLanes object. The result replaces the list in the shared
 * CurrentServerResponses cache, and registered listeners are then notified. Callers take the
 * shared instance from getInstance and call start, which begins polling after one second.
 * immediatelyRefresh cancels the in-flight request and polls again at once. finishLoading is
 * cleared by a forced refresh and set again once a parsed response has been stored.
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
import com.zenneren.mobile.ta.android.json.ExpressLanes;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Manages Express Lanes feed. 
 */

public class ExpressLanesManager {

	private static ExpressLanesManager instance;

	/**
	 * Latest feed request, kept so immediatelyRefresh can cancel it before polling again.
	 */
	private Request apiRequest;
	private boolean finishLoading;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	/**
	 * Creates the shared instance lazily, using double-checked locking on the class object.
	 */
	public static ExpressLanesManager getInstance() {
		if (instance == null) {
			synchronized (ExpressLanesManager.class) {
				if (instance == null) {
					instance = new ExpressLanesManager();
				}
			}
		}

		return instance;
	}

	private ExpressLanesManager() {
		finishLoading = false;
	}

	/**
	 * Parses a JSON array string: "[{...},{...}]" yields two ExpressLanes, and each one also gets
	 * the raw JSON text of its own element through setMarkerDetailData. "[]" yields an empty list.
	 * Input that is not a JSON array throws, and the caller catches it.
	 */
	private ArrayList<ExpressLanes> generateDataByJsonObject(String jsonObject) throws Exception {
		ArrayList<ExpressLanes> expressLanes = new ArrayList<ExpressLanes>();

		JSONArray jsonArray = new JSONArray(jsonObject);
		Gson gson = new Gson();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = jsonArray.getJSONObject(i);
			ExpressLanes obj = gson.fromJson(json.toString(), ExpressLanes.class);

			obj.setMarkerDetailData(json.toString());
			expressLanes.add(obj);
		}

		return expressLanes;
	}

	/**
	 * Builds both callbacks and sends one request, but only while the current activity is
	 * MainActivity; otherwise this poll does nothing and the loop waits for its next turn.
	 */
	private void getExpressLanes() {
		if (TAContext.getCurrentActivity() instanceof MainActivity) {
			Response.Listener<String> success = new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {

					if (response != null && !response.toString().isEmpty()) {

						Gson gson = new Gson();

						try {
							ArrayList<ExpressLanes> expressLanes = generateDataByJsonObject(response);

							if (expressLanes != null) {
								// Locks on the current cached list while clearing it and
								// installing the new one, so code synchronizing on that list never
								// sees it half-replaced.
								synchronized (CurrentServerResponses.getInstance().getExpressLanes()) {
									CurrentServerResponses.getInstance().getExpressLanes().clear();
									CurrentServerResponses.getInstance().setExpressLanes(expressLanes);
								}

								Logger.d("expresslanestag", "fire express lanes...");
							}

							// Reached after any successful parse, including an empty array; a
							// parse failure skips it and leaves finishLoading false.
							fireExpressLanesChanged();

						} catch (Exception ex) {
							ex.printStackTrace();
						}

					}
				}
			};

			Response.ErrorListener error = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError err) {
					Logger.e("get snow plow feed error:", err.toString());

				}
			};

			try {
				getExpressLanesResponse(success, error);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Reads the feed address from configuration, falling back to the built-in constant, and sends
	 * a GET with an empty body.
	 */
	public void getExpressLanesResponse(Response.Listener success, Response.ErrorListener error) throws Exception {
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET,
				MapUtilities.constructFeedUrl(TAConfigurations.getString("express_lanes_feed_url",
						APIResource.URL_EXPRESS_LANES_FEED)), "", success, error);
	}

	/**
	 * Built with no looper argument, so it posts to the looper of the thread that first created
	 * this instance.
	 */
	private Handler handler = new Handler();

	/**
	 * Fetches, then reschedules itself; the rate is read in seconds on every run, so the default
	 * 60 becomes 60000 ms.
	 */
	private Runnable runnable = new Runnable() {
		public void run() {
			getExpressLanes();
			handler.postDelayed(this,
					TAConfigurations.getInt("express_lanes_feed_refresh_rate", 60) * 1000);
		}
	};

	/**
	 * Removing pending callbacks first keeps repeated start calls from running parallel polling
	 * loops.
	 */
	public void start() {
		if (handler != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}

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
	 * Express Lanes Listener
	 */
	public interface ExpressLanesListener {
		public void expressLanesChanged();
	}

	private ArrayList<ExpressLanesListener> expressLanesListeners = new ArrayList<ExpressLanesListener>();

	public void addListener(ExpressLanesListener l) {
		if (!expressLanesListeners.contains(l))
			expressLanesListeners.add(l);
	}

	public void removeListener(ExpressLanesListener l) {
		expressLanesListeners.remove(l);
	}

	/**
	 * Sets the flag before notifying, so listeners that call isFinishLoading inside the callback
	 * see true.
	 */
	private void fireExpressLanesChanged() {
		finishLoading = true;

		for (ExpressLanesListener l : expressLanesListeners) {
			l.expressLanesChanged();
		}
	}

}
