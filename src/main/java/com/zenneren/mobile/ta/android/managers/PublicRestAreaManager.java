/*
 * Keeps the shared public rest area list in CurrentServerResponses current by polling a feed on a
 * repeating Handler timer. start or immediatelyRefresh posts the runnable, which calls
 * getPublicRests and reposts itself after the configured interval. The response is parsed into
 * TruckRest objects, which inherit the played state of matching cached entries before the cached
 * list is replaced under a lock. Listeners are then notified, and finishLoading is set.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.TruckRest;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublicRestAreaManager {
	private static PublicRestAreaManager instance = null;
	private ArrayList<PublicRestListener> publicRestListeners;
	private Request apiRequest;
	/**
	 * Starts false, is cleared by immediatelyRefresh and is set by firePublicRestChanged, so it
	 * tells whether a response has been handled since the last forced refresh.
	 */
	private boolean finishLoading = false;
	public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

	/**
	 * The no-argument constructor binds the handler to the looper of the thread that first builds
	 * this object, and every poll runs there.
	 */
	private Handler handler = new Handler();
	private Runnable runnable = new Runnable() {
		public void run() {
			getPublicRests();
			// The delay is read again on each run, so a changed setting applies from the next
			// cycle; with the default of 300 the next poll comes 300000 ms later.
			handler.postDelayed(this, 1000 * TAConfigurations.getInt("public_rest_area_feed_refresh_rate", 300));
		}
	};

	/**
	 * The second null test inside the class lock keeps two threads that both saw null from each
	 * building an instance.
	 */
	public static PublicRestAreaManager getInstance() {
		if (instance == null) {
			synchronized (PublicRestAreaManager.class) {
				if (instance == null) {
					instance = new PublicRestAreaManager();
				}
			}
		}
		return instance;
	}

	public PublicRestAreaManager() {
		publicRestListeners = new ArrayList<PublicRestListener>();
	}

	/**
	 * Maps each element of the JSON array to a TruckRest with Gson and stores the element's raw
	 * JSON text on it. It throws if the text is not an array or an element is not an object, and
	 * an empty array yields an empty list.
	 */
	private ArrayList<TruckRest> generateDataByJsonObject(String response) throws Exception {
		ArrayList<TruckRest> listReturn = new ArrayList<TruckRest>();

		JSONArray obj = new JSONArray(response);
		Gson gson = new Gson();
		for (int i = 0; i < obj.length(); i++) {
			JSONObject eachObj = obj.getJSONObject(i);
			TruckRest eachPublicRest = gson.fromJson(eachObj.toString(), TruckRest.class);
			eachPublicRest.setMarkerDetailData(eachObj.toString());
			listReturn.add(eachPublicRest);
		}
		return listReturn;
	}

	public void getPublicRests() {		
		
		// Outside MainActivity nothing is requested, but the timer keeps rescheduling.
		if(TAContext.getCurrentActivity() instanceof MainActivity){
	
			com.android.volley.Response.Listener<String> listenerTruckRests = new com.android.volley.Response.Listener<String>() {
	
				@Override
				public void onResponse(String response) {
					// Text that is null, empty or not starting with a bracket is logged and
					// dropped, so listeners are not notified and finishLoading is unchanged.
					if (response == null
							|| response.isEmpty() || !response.startsWith("[")) {
						Log.d("truckresttag", "data is not correct:" + response);
						return;
					}
					Gson gson = new Gson();
					try {
						ArrayList<TruckRest> truckTruckRests = generateDataByJsonObject(response);
	
						int i;
						if (truckTruckRests != null) {
							String eachTruckRestName;
							double eachTruckRestLatitude, eachTruckRestLongitude;
	
							ArrayList<TruckRest> local_truckRests = new ArrayList<TruckRest>();
							synchronized (CurrentServerResponses.getInstance().getPublicRests()) {
								local_truckRests.addAll(CurrentServerResponses.getInstance().getPublicRests());
							}
							// Entries match on equal names and on latitude and longitude each
							// within 0.001. For example, 40.1234 against 40.1240 differs by 0.0006
							// and matches. The first match hands over its played flag and
							// timestamp, and unmatched entries keep the server values.
							outer: for (i = truckTruckRests.size() - 1; i >= 0; i--) {
								TruckRest server_data = truckTruckRests.get(i);
								if (server_data != null) {
									eachTruckRestName = server_data.getName();
									eachTruckRestLatitude = server_data.getLatitude();
									eachTruckRestLongitude = server_data.getLongitude();
									for (TruckRest local_data : local_truckRests) {
										if (local_data != null
												&& local_data.getName() != null
												&& local_data.getName().equals(eachTruckRestName)
												&& Math.abs(local_data.getLatitude() - eachTruckRestLatitude) < 0.001
												&& Math.abs(local_data.getLongitude() - eachTruckRestLongitude) < 0.001) {
											server_data.setPlayed(local_data.isPlayed());
											server_data.setPlayedTimestamp(local_data.getPlayedTimestamp());
											continue outer;
										}
									}
									// not found then use this server data instead
								}
							}
							// The lock is taken on the list that is current before setPublicRests,
							// and that list is cleared before the new one takes its place.
							synchronized (CurrentServerResponses.getInstance().getPublicRests()) {
								CurrentServerResponses.getInstance().getPublicRests().clear();
								CurrentServerResponses.getInstance().setPublicRests(truckTruckRests);
							}
	
							local_truckRests.clear();
						}
						Log.d("truckresttag", "fire truckRests...");
	
					} catch (Exception e) {
						e.printStackTrace();
					}
	
					// This runs even after a caught parse failure, so listeners still fire,
					// finishLoading is set, and the cached list stays unchanged.
					firePublicRestChanged();
	
				}
	
			};
	
			com.android.volley.Response.ErrorListener errorListenerTruckRests = new com.android.volley.Response.ErrorListener() {
	
				@Override
				public void onErrorResponse(VolleyError error) {
					Logger.e("get truck rest feed error:", error.toString());
				}
			};
	
			try {
				
				getTruckRestResponse(listenerTruckRests, errorListenerTruckRests);
	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The URL comes from the APIResource constant, then any public_rest_area_feed_url setting,
	 * then constructFeedUrl. The request is kept so immediatelyRefresh can cancel it.
	 */
	public void getTruckRestResponse(com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errListener) throws Exception {
		
		String serverAddress = APIResource.URL_PUBLIC_REST_AREA_FEED;
		serverAddress = TAConfigurations.getString("public_rest_area_feed_url", serverAddress);
		serverAddress = MapUtilities.constructFeedUrl(serverAddress);

		Logger.i("data_manager", "getTruckRestResponse url:" + serverAddress);
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, serverAddress, "", listener, errListener);
	}

	/**
	 * Removing any pending run first means repeated calls never start a second polling loop. The
	 * first poll comes about one second later.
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
	 * Cancels the request in flight and replaces any pending timed run with one due after 1 ms.
	 */
	public void immediatelyRefresh() {

		if (apiRequest != null) {
			apiRequest.cancel();
		}

		finishLoading =false;
		
		if (handler != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1);
		}
	}

	////////////////// listener model
	public void addListener(PublicRestListener publicRestListener) {
		// A listener that is already registered is ignored, so it is notified only once per
		// change.
		if (!publicRestListeners.contains(publicRestListener)) {
			publicRestListeners.add(publicRestListener);
		}
	}

	public void removeListener(PublicRestListener publicRestListener) {
		publicRestListeners.remove(publicRestListener);
	}

	public interface PublicRestListener {
		public void publicRestChanged();
	}

	private void firePublicRestChanged() {
		finishLoading = true;
		for (PublicRestListener eachListener : publicRestListeners) {
			eachListener.publicRestChanged();
		}
	}
}
