/*
 * Polls a ferries feed on a timed loop and parses the returned JSON array into Ferry objects. Each
 * object keeps its own raw JSON text, and the list is stored in the shared CurrentServerResponses
 * cache. Listeners are notified after every successful parse. The shared instance's start call
 * begins polling after one second. immediatelyRefresh cancels any pending request, clears
 * finishLoading and repolls at once. Unlike a plain non-empty check, the response must begin with
 * "[" before it is parsed.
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
import com.zenneren.mobile.ta.android.json.Ferry;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Manages Ferries feed. 
 */

public class FerryManager {

	private static FerryManager instance;

	private Request apiRequest;
	private boolean finishLoading ;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	public static FerryManager getInstance() {
		if (instance == null) {
			synchronized (FerryManager.class) {
				if (instance == null) {
					instance = new FerryManager();
				}
			}
		}

		return instance;
	}

	/**
	 * Public, so instances besides the shared one can be created, each with its own handler,
	 * request and listeners.
	 */
	public FerryManager() {
		
		finishLoading = false;
	}

	/**
	 * Converts each array element to a Ferry and attaches that element's JSON text. For example,
	 * "[{...}]" gives one Ferry, while a non-array string throws JSONException.
	 */
	private ArrayList<Ferry> generateDataByJsonObject(String jsonObject) throws Exception {
		ArrayList<Ferry> ferry = new ArrayList<Ferry>();

		JSONArray jsonArray = new JSONArray(jsonObject);
		Gson gson = new Gson();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = jsonArray.getJSONObject(i);
			Ferry obj = gson.fromJson(json.toString(), Ferry.class);

			obj.setMarkerDetailData(json.toString());
			ferry.add(obj);
		}

		return ferry;
	}

	/**
	 * Only issues a request while MainActivity is the current activity, so polls made under any
	 * other screen fetch nothing.
	 */
	public void getFerrys() {
		if (TAContext.getCurrentActivity() instanceof MainActivity) {
			Response.Listener<String> success = new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {

					// Text not starting with "[", such as an object or an error page, is logged
					// and dropped; listeners are not notified and finishLoading stays as it was.
					if (response != null && !response.isEmpty() && response.startsWith("[")) {

						Gson gson = new Gson();

						try {
							ArrayList<Ferry> expressLanes = generateDataByJsonObject(response);

							if (expressLanes != null) {
								// Hands over the new list in one call, without clearing or locking
								// the old one.
								CurrentServerResponses.getInstance().setFerries(expressLanes);

								Logger.d("ferrytag", "fire traffic ferries...");
							}

							fireFerryChanged();

						} catch (Exception ex) {
							// A parse failure is only printed, so listeners are not notified.
							ex.printStackTrace();
						}

					} else {
						Log.d("ferrytag", "data is not correct:" + response);
					}
				}
			};

			Response.ErrorListener error = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError err) {
					Logger.e("get ferry feed error:", err.toString());

				}
			};

			try {
				getFerryFeedResponse(success, error);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Sends a GET, with an empty body, to the configured ferries URL or the built-in fallback, and
	 * keeps the request for cancellation.
	 */
	public void getFerryFeedResponse(Response.Listener success, Response.ErrorListener error) throws Exception {
		apiRequest = ServerDelegate
				.volleyStringRequest(
						Request.Method.GET, MapUtilities
								.constructFeedUrl(TAConfigurations.getString("ferries_feed_url",
										APIResource.URL_FERRY_FEED)),
						"", success, error)
				;
	}

	private Handler handler = new Handler();

	/**
	 * Runs one fetch, then requeues itself; the default rate of 300 seconds gives a 300000 ms
	 * delay.
	 */
	private Runnable runnable = new Runnable() {
		public void run() {
			getFerrys();
			handler.postDelayed(this,
					TAConfigurations.getInt("ferries_feed_refresh_rate", 300) * 1000);
		}
	};

	public void start() {
		if (handler != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}
	
	/**
	 * The 1 ms delay runs the poll on the handler's next turn instead of synchronously in the
	 * caller.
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
	 * Ferry Listener
	 */
	public interface FerryListener {
		public void ferryChanged();
	}

	private ArrayList<FerryListener> ferryListeners = new ArrayList<FerryListener>();

	public void addListener(FerryListener l) {
		if (!ferryListeners.contains(l))
			ferryListeners.add(l);
	}

	public void removeListener(FerryListener l) {
		ferryListeners.remove(l);
	}

	/**
	 * Marks loading done first, then calls each listener in the order it was added.
	 */
	private void fireFerryChanged() {
		finishLoading = true;
		
		for (FerryListener l : ferryListeners) {
			l.ferryChanged();
		}
	}

}
