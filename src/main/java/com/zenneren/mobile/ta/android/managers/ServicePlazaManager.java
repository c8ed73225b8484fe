/*
 * Periodically downloads a JSON array of ServicePlaza items, parses each element, replaces the
 * list held by CurrentServerResponses and notifies registered listeners. One shared instance owns
 * a Handler whose runnable starts a fetch and then reschedules itself after the configured
 * interval. start begins the cycle after one second, and immediatelyRefresh cancels the pending
 * request and reruns it almost at once. finishLoading goes true when listeners are notified and
 * false on a forced refresh.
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
import com.zenneren.mobile.ta.android.json.ServicePlaza;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServicePlazaManager {
	private boolean finishLoading = false;

	public boolean isFinishLoading() {
		return finishLoading;
	}
	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	private static ServicePlazaManager instance;
	
	/**
	 * Creates the single instance on first call; later calls return the same object.
	 */
	public static ServicePlazaManager getInstance() {
		if (instance == null) {
			synchronized (ServicePlazaManager.class) {
				if (instance == null) {
					instance = new ServicePlazaManager();
				}
			}
		}

		return instance;
	}

	
	/**
	 * Each element is mapped to a ServicePlaza by Gson, and its raw JSON text is kept through
	 * setMarkerDetailData. A malformed array or a non-object element throws, and the whole list is
	 * abandoned.
	 */
	private ArrayList<ServicePlaza> generateDataByJsonObject(String result) throws  Exception{
		ArrayList<ServicePlaza> alerts = new ArrayList<ServicePlaza>();
		JSONArray contents = null;
		contents = new JSONArray(result);

		Gson gson = new Gson();
		for (int i = 0; i < contents.length(); i++) {

				JSONObject obj = contents.getJSONObject(i);


				ServicePlaza alert = gson.fromJson(obj.toString(), ServicePlaza.class);
				alert.setMarkerDetailData(obj.toString());
				alerts.add(alert);

			}

		return alerts;
	}
	
	public void getServicePlaza() {
		// Fetches only while the current activity is a MainActivity; otherwise this tick does
		// nothing, but the runnable still reschedules.
		if(TAContext.getCurrentActivity() instanceof MainActivity) {
			Response.Listener<String> responseListener = new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						// Any non-empty body is parsed. A body that is not a JSON array makes the
						// JSONArray constructor throw, and the catch below then skips listener
						// notification.
						if (response != null && !response.isEmpty()) {
						    final Gson gson = new Gson();
						    final ArrayList<ServicePlaza> planzas = generateDataByJsonObject(response);
						    if(planzas != null) {
						    	// Holds the lock of the currently stored list while clearing it
						    	// and storing the new one. Code still holding the old list
						    	// reference therefore finds it empty afterwards.
						    	synchronized(CurrentServerResponses.getInstance().getServicePlazas()) {
						    		CurrentServerResponses.getInstance().getServicePlazas().clear();
						    		CurrentServerResponses.getInstance().setServicePlazas(planzas);
						    	}
								Logger.d("ServicePlazatag", "fire border crossing listener...");
						    }
						    // Listeners are notified even when the parsed list is empty.
						    fireServicePlazaChanged();
						} else {
							Log.d("borderWaitTimestag", "data is not correct:"+response);
						}
					}catch(Exception e) {
						e.printStackTrace();
					}
					
				}
			};
	
			Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Logger.e("get bordercrossing feed error:", error.toString());
				}
			};
			try {
				getServicePlazaFeedResponse(responseListener, errorListener);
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
	public void getServicePlazaFeedResponse(Response.Listener listener, Response.ErrorListener errListener) throws Exception {
		String url = (MapUtilities.constructFeedUrl(TAConfigurations
				.getString("serviceplaza_feed_url",
						APIResource.URL_SERVICE_PLAZA_FEED)));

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
		// Cancelling the request in flight means its response, if any, is not delivered before the
		// forced rerun.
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

			getServicePlaza();
			// The interval is configured in seconds (default 300) and converted to milliseconds,
			// so 300 becomes 300000 ms. The next run is scheduled right after the fetch is issued,
			// not after its response.
			handler.postDelayed(this, TAConfigurations.getInt(
					"serviceplaza_feed_refresh_rate", 300) * 1000);
		}
	};
	public interface ServicePlazaListener {
		public void servicePlazaChanged();
	}
	private ArrayList<ServicePlazaListener> servicePlazaListeners = new ArrayList<ServicePlazaListener>();

	public void addListener(ServicePlazaListener listener) {
		// Duplicate registrations are ignored, so each listener is called once per change.
		if (!servicePlazaListeners.contains(listener))
			servicePlazaListeners.add(listener);
	}

	public void removeListener(ServicePlazaListener listener) {
		servicePlazaListeners.remove(listener);
	}

	private void fireServicePlazaChanged() {
		// finishLoading is set before the listeners run, so a listener that reads isFinishLoading
		// sees true.
		finishLoading = true;
		for (ServicePlazaListener listener : servicePlazaListeners) {
			listener.servicePlazaChanged();
		}
	}
	
}
