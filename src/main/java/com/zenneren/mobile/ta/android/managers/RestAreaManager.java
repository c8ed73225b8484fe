/*
 * Polls the rest area feed on a Handler timer and replaces the RestArea list in
 * CurrentServerResponses with each valid response. Requests go out only while MainActivity is
 * current, and the runnable reposts itself using rest_area_feed_refresh_rate. No state is carried
 * over from cached entries: the parsed list replaces the cache outright, and then listeners are
 * notified and finishLoading is set.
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
import com.zenneren.mobile.ta.android.json.RestArea;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestAreaManager {
	private static RestAreaManager instance = null;
	private ArrayList<RestAreaListener> restAreaListeners;

	private Request apiRequest;
	private boolean finishLoading = false;
	public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

	/**
	 * The no-argument constructor binds the handler to the looper of the constructing thread,
	 * where every poll runs.
	 */
	private Handler handler = new Handler();
	private Runnable runnable = new Runnable() {
		public void run() {
			getRestAreas();
			// With the default of 300, the next poll comes 300000 ms later, and the setting is
			// reread each cycle.
			handler.postDelayed(this, 1000 * TAConfigurations.getInt("rest_area_feed_refresh_rate", 300));
		}
	};

	/**
	 * The second null test inside the lock stops two racing callers from each creating an
	 * instance.
	 */
	public static RestAreaManager getInstance() {
		if (instance == null) {
			synchronized (RestAreaManager.class) {
				if (instance == null) {
					instance = new RestAreaManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Each element of the JSON array becomes a RestArea carrying its raw JSON text. Non-array text
	 * or a non-object element throws.
	 */
	private ArrayList<RestArea> generateDataByJsonObject(String response) throws Exception {
		ArrayList<RestArea> listReturn = new ArrayList<RestArea>();

		JSONArray obj = new JSONArray(response);
		Gson gson = new Gson();
		for (int i = 0; i < obj.length(); i++) {
			JSONObject eachObj = obj.getJSONObject(i);
			RestArea eachRestArea = gson.fromJson(eachObj.toString(), RestArea.class);
			eachRestArea.setMarkerDetailData(eachObj.toString());
			listReturn.add(eachRestArea);
		}
		return listReturn;
	}

	public void getRestAreas() {		
		
		// Outside MainActivity no request is sent, though the timer keeps running.
		if(TAContext.getCurrentActivity() instanceof MainActivity){
	
			com.android.volley.Response.Listener<String> listenerTruckRests = new com.android.volley.Response.Listener<String>() {
	
				@Override
				public void onResponse(String response) {
					// Null, empty or non-array text is logged and dropped, so listeners and
					// finishLoading are left untouched.
					if (response == null
							|| response.isEmpty() || !response.startsWith("[")) {
						Log.d("restareatag", "data is not correct:" + response);
						return;
					}
					Gson gson = new Gson();
					try {
						ArrayList<RestArea> restAreas = generateDataByJsonObject(response);
	
						if (restAreas != null) {
							// The old list is cleared under its own lock and replaced by the new
							// one.
							synchronized (CurrentServerResponses.getInstance().getRestAreas()) {
								CurrentServerResponses.getInstance().getRestAreas().clear();
								CurrentServerResponses.getInstance().setRestAreas(restAreas);
							}
						}
						Log.d("restareatag", "fire RestAreas...");
	
					} catch (Exception e) {
						e.printStackTrace();
					}
	
					// This is outside the try, so listeners fire even when parsing failed, with
					// the cache unchanged.
					fireRestAreaChanged();
	
				}
	
			};
	
			com.android.volley.Response.ErrorListener errorListenerRestAreas = new com.android.volley.Response.ErrorListener() {
	
				@Override
				public void onErrorResponse(VolleyError error) {
					Logger.e("get rest area feed error:", error.toString());
				}
			};
	
			try {
				
				getRestAreaResponse(listenerTruckRests, errorListenerRestAreas);
	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The URL comes from the APIResource default, then any rest_area_feed_url setting, then
	 * constructFeedUrl. The request is stored so it can be cancelled.
	 */
	public void getRestAreaResponse(com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errListener) throws Exception {
		
		String serverAddress = APIResource.URL_REST_AREA_FEED;
		serverAddress = TAConfigurations.getString("rest_area_feed_url", serverAddress);
		serverAddress = MapUtilities.constructFeedUrl(serverAddress);

		Logger.i("data_manager", "getRestAreaResponse url:" + serverAddress);
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, serverAddress, "", listener, errListener);
	}

	/**
	 * Any pending run is removed before the first poll is posted about one second out.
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
	 * Cancels the pending request and reschedules the poll for 1 ms from now.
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
	public void addListener(RestAreaListener restAreaListener) {
		// Duplicate listeners are skipped.
		if (!restAreaListeners.contains(restAreaListener)) {
			restAreaListeners.add(restAreaListener);
		}
	}

	public void removeListener(RestAreaListener restAreaListener) {
		restAreaListeners.remove(restAreaListener);
	}

	public interface RestAreaListener {
		public void restAreaChanged();
	}

	private void fireRestAreaChanged() {
		finishLoading = true;

		for (RestAreaListener eachListener : restAreaListeners) {
			eachListener.restAreaChanged();
		}
	}

	/**
	 * Being public, the constructor lets instances exist beside the getInstance one, each with its
	 * own listeners and timer.
	 */
	public RestAreaManager() {
		restAreaListeners = new ArrayList<RestAreaListener>();
	}
}
