/*
 * Periodically downloads a JSON array of Septa items, parses each element, stores the list in
 * CurrentServerResponses and notifies registered listeners. One shared instance owns a Handler
 * whose runnable starts a fetch and then reschedules itself after the configured interval. start
 * begins the cycle after one second, and immediatelyRefresh cancels the pending request and reruns
 * it almost at once. finishLoading becomes true when listeners are notified and false again on a
 * forced refresh.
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
import com.zenneren.mobile.ta.android.json.Septa;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;


public class SeptaManager {
	private boolean finishLoading = false;

	public boolean isFinishLoading() {
		return finishLoading;
	}
	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	private static SeptaManager instance;
	
	/**
	 * Creates the single instance on first call; later calls return the same object.
	 */
	public static SeptaManager getInstance() {
		if (instance == null) {
			synchronized (SeptaManager.class) {
				if (instance == null) {
					instance = new SeptaManager();
				}
			}
		}

		return instance;
	}


	/**
	 * Each element is both mapped to a Septa by Gson and kept as raw JSON text through
	 * setMarkerDetailData. A malformed array or a non-object element throws, and the whole list is
	 * abandoned.
	 */
	private ArrayList<Septa> generateDataByJsonObject(String result) throws  Exception{
		ArrayList<Septa> alerts = new ArrayList<Septa>();
		JSONArray contents = null;
		contents = new JSONArray(result);

		Gson gson = new Gson();
		for (int i = 0; i < contents.length(); i++) {

				JSONObject obj = contents.getJSONObject(i);


				Septa alert = gson.fromJson(obj.toString(), Septa.class);
				alert.setMarkerDetailData(obj.toString());
				alerts.add(alert);

			}

		return alerts;
	}

	public void getSeptas() {


		// Fetches only while the current activity is a MainActivity; otherwise this tick does
		// nothing, but the runnable still reschedules.
		if (TAContext.getCurrentActivity() instanceof MainActivity) {

			Response.Listener<String> responseListener = new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					// A body that does not start with "[" is logged and dropped, so the previously
					// stored list stays and listeners are not notified.
					if (response != null && !response.isEmpty() && response.startsWith("[")) {
						Gson gson = null;
						try {
							gson = new Gson();
							final ArrayList<Septa> feeds = generateDataByJsonObject(response);
							if (feeds != null) {
								CurrentServerResponses
										.getInstance()
										.setSeptas(feeds);
								Log.d("trucktag", "fire Septas...");
							}

							// Listeners are notified even when the parsed list is empty; a parse
							// exception skips notification.
							fireSeptaChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {

						Log.d("Septatag", "data is not correct:"+response);
					}
				}
			};

			Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Logger.e("get truck inspection feed error:", error.toString());
				}
			};


			try {
				getSeptaResponse(responseListener, errorListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private Request apiRequest;

	/**
	 * Builds the feed URL from configuration and issues a GET through ServerDelegate, keeping the
	 * request so immediatelyRefresh can cancel it.
	 */
	public void getSeptaResponse(Response.Listener listener, Response.ErrorListener errListener) throws Exception {
		String url = (MapUtilities.constructFeedUrl(TAConfigurations.getString(
				"septa_feed_url", APIResource.URL_SEPTA)));

		Logger.i("data_manager","getSeptaResponse url:" + url);
		int method = Request.Method.GET;

		String requestData = "";

		apiRequest = ServerDelegate.volleyStringRequest(method, url, requestData, listener, errListener);

	}

	private Handler handler = new Handler();

	public void start() {
		if(handler != null) {
			// Removing pending runs first means repeated start calls leave only one scheduled run.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}

	public void stop() {

	}

	public void immediatelyRefresh() {
		if(apiRequest != null) {
			apiRequest.cancel();
		}
		finishLoading = false;
		if(handler != null) {
			handler.removeCallbacks(runnable);
			// A 1 ms delay runs the fetch almost immediately while still going through the
			// handler.
			handler.postDelayed(runnable, 1);
		}
	}

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			getSeptas();
			// The interval is configured in seconds (default 300) and multiplied to milliseconds,
			// so 300 becomes 300000 ms. The next run is scheduled right after the fetch is issued,
			// not after its response.
			handler.postDelayed(this, TAConfigurations.getInt(
					"septa_feed_refresh_rate", 300) * 1000);
		}
	};
	public interface SeptaListener {
		public void septaChanged();
	}
	private ArrayList<SeptaListener> septaListeners = new ArrayList<SeptaListener>();

	public void addListener(SeptaListener listener) {
		// Duplicate registrations are ignored, so each listener is called once per change.
		if (!septaListeners.contains(listener))
			septaListeners.add(listener);
	}

	public void removeListener(SeptaListener listener) {
		septaListeners.remove(listener);
	}

	private void fireSeptaChanged() {
		// finishLoading is set before the listeners run, so a listener that reads isFinishLoading
		// sees true.
		finishLoading = true;
		for (SeptaListener listener : septaListeners) {
			listener.septaChanged();
		}
	}

}
