/*
 * Polls the truck rest area feed, converts the JSON array into TruckRest objects, and carries each
 * area's played flag and played timestamp over from the previously cached list before replacing
 * it. A handler runnable calls getTruckRests and reschedules itself at the configured rate.
 * getTruckRests sends the request only while MainActivity is current. On success the new list is
 * merged with a locked copy of the old one, stored in CurrentServerResponses under the same lock,
 * and then listeners are fired and finishLoading set. immediatelyRefresh cancels the pending
 * request and forces a fetch almost at once.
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
import com.zenneren.mobile.ta.android.json.TruckRest;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TruckRestManager {

	/**
	 * Posts to the Looper of the thread that first creates the singleton.
	 */
	private Handler handler = new Handler();
	/**
	 * Holds the latest request so that immediatelyRefresh can cancel it.
	 */
	private Request apiRequest;
	private ArrayList<TruckRestListener> truckRestListeners = new ArrayList<TruckRestListener>();
	/**
	 * True once a merged list has been stored and listeners called; immediatelyRefresh resets it.
	 */
	private boolean finishLoading = false;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	private static TruckRestManager instance;

	/**
	 * Lazily builds the shared manager, checking again under the class lock so that only one
	 * instance is created.
	 */
	public static TruckRestManager getInstance() {
		if (instance == null) {
			synchronized (TruckRestManager.class) {
				if (instance == null)
					instance = new TruckRestManager();
			}
		}
		return instance;
	}

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			getTruckRests();
			// Re-posts itself every run; the configured value is in seconds, so the default 300
			// gives 300000 ms.
			handler.postDelayed(this, TAConfigurations.getInt(
					"truck_rest_area_feed_refresh_rate", 300) * 1000);
		}
	};

	/**
	 * Parses the body as one JSON array and converts each object with Gson, attaching its JSON
	 * text for marker details. "[]" gives an empty list, and any non-object element throws and
	 * aborts the batch.
	 */
	private ArrayList<TruckRest> generateDataByJsonObject(String jsonString)
			throws Exception {
		ArrayList<TruckRest> truckRests = new ArrayList<TruckRest>();
		TruckRest truckRest = null;
		JSONArray jsonArray = new JSONArray(jsonString);
		Gson gson = new Gson();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			truckRest = gson.fromJson(jsonObject.toString(), TruckRest.class);
			truckRest.setMarkerDetailData(jsonObject.toString());
			truckRests.add(truckRest);
		}
		return truckRests;
	}

	public void getTruckRests() {

		if (TAContext.getCurrentActivity() instanceof MainActivity) {
			Response.Listener<String> listener = new Response.Listener<String>() {
				
				@Override
				public void onResponse(String s) {
					// Null, empty or non-array bodies are logged and ignored, leaving the cached
					// list and its played states intact.
					if (s == null || s.isEmpty() || !s.startsWith("[")) {
						Log.d("truckresttag", "data is not correct:" + s);
						return;
					}
					Gson gson = new Gson();
					ArrayList<TruckRest> truckRests = null;
					try {
						truckRests = generateDataByJsonObject(s);
						if (truckRests != null) {
							
							//merge two truck rest for keep last playback status
							ArrayList <TruckRest> lastTruckRests = new ArrayList<TruckRest>();
							// Copies the old list under its own lock, because that list is cleared
							// below and the played states must be read from the copy.
							synchronized(CurrentServerResponses.getInstance().getTruckRests()){
								lastTruckRests.addAll(CurrentServerResponses.getInstance().getTruckRests());
							}
							for(int i=truckRests.size()-1; i>=0; i--){
								TruckRest rest = truckRests.get(i);
								if(rest != null){
									String restName = rest.getName();
									double latitude = rest.getLatitude();
									double longitude = rest.getLongitude();
									// An old entry matches only with the same non-null name and
									// latitude and longitude each within 0.001. For example, "Rest
									// A" at 40.0000,-75.0000 matches a new "Rest A" at
									// 40.0005,-75.0003, but not one at 40.0020. A new rest with a
									// null name never matches, and the first match wins.
									restloop: for(TruckRest entry : lastTruckRests){
										if(entry != null && entry.getName()!=null && entry.getName().equals(restName)){
											if(Math.abs(entry.getLatitude() - latitude) < 0.001 && Math.abs(entry.getLongitude() - longitude) < 0.001){
												//match
												rest.setPlayed(entry.isPlayed());
												rest.setPlayedTimestamp(entry.getPlayedTimestamp());
												break restloop;
											}
										}
									}
								}
							}
							// Locks the same old list object as the copy step, so readers
							// synchronizing on it do not see it half replaced.
							synchronized(CurrentServerResponses.getInstance().getTruckRests()){
								CurrentServerResponses.getInstance().getTruckRests().clear();
								CurrentServerResponses.getInstance().setTruckRests(
										truckRests);
							}
							lastTruckRests.clear();
							Log.d("truckresttag", "fire truckRests...");
							
						}
						// Called only when parsing and merging finished without an exception.
						fireTruckRestChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};

			Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Logs only; the old list and its played states stay in the cache until a
					// later fetch succeeds.
					Logger.e("get truck rest feed error:", error.toString());

				}
			};
			try {
				getTruckRestResponse(listener, errorListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void getTruckRestResponse(Response.Listener<String> listener,
			Response.ErrorListener errListener) throws Exception {
		String url = MapUtilities
				.constructFeedUrl(TAConfigurations.getString(
						"truck_rest_area_feed_url",
						APIResource.URL_TRUCK_REST));
		Logger.i("data_manager", "getTruckRestResponse url:" + url);
		// Sends a GET with an empty body and records the request for possible cancellation.
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", listener,
				errListener);
	}

	public void start() {
		if (handler != null) {
			handler.removeCallbacks(runnable);
			// Removing callbacks first stops a second loop from forming; the first fetch runs
			// after 1000 ms.
			handler.postDelayed(runnable, 1 * 1000);
		}
	}
	
	public void immediatelyRefresh(){
		if(apiRequest != null){ 
			// Cancelling prevents the old reply from being merged and fired after the refresh
			// starts.
			apiRequest.cancel();
		}
		finishLoading = false;
		if (handler != null) {
			handler.removeCallbacks(runnable);
			// Replaces the pending run with one due in 1 ms; that run then returns to the normal
			// interval.
			handler.postDelayed(runnable, 1);
		}
	}

	public void stop() {
	}

	public void addListener(TruckRestListener l) {
		// Uses equals, so a listener added twice is still called once per update.
		if (!truckRestListeners.contains(l)) {
			truckRestListeners.add(l);
		}
	}

	public void removeListener(TruckRestListener l) {
		truckRestListeners.remove(l);
	}

	private void fireTruckRestChanged() {
		// Sets the flag before calling listeners in registration order.
		finishLoading = true;
		for (TruckRestListener l : truckRestListeners) {
			l.truckRestChanged();
		}
	}

	public interface TruckRestListener {
		public void truckRestChanged();
	}
}
