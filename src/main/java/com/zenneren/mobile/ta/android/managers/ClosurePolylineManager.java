/*
 * Polls a closure polyline feed on a repeating Handler timer, parses each JSON array response into
 * Closure objects, and publishes them. Each run of r fetches once and then reschedules itself, so
 * start and immediatelyRefresh only kick the loop. A parsed list lands in newClosures;
 * fireClosurePolylineChanged then sets finishLoading, carries played state over from the closures
 * held in CurrentServerResponses, swaps that shared list for the new one, and only after that
 * notifies the listeners.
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
import com.zenneren.mobile.ta.android.json.Closure;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClosurePolylineManager {
	private ArrayList<Closure> newClosures;
	/**
	 * Set true just before listeners hear of new data, cleared by immediatelyRefresh; callers may
	 * also set it directly.
	 */
	private boolean finishLoading = false;
	/**
	 * Kept so immediatelyRefresh can cancel the request still in flight.
	 */
	private Request apiRequest;
	public boolean isFinishLoading() {
		return finishLoading;
	}
		
	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}
	
	private void synchronizeWithLocal() {
		if (newClosures==null) { return; }
		ArrayList<Closure> localList = new ArrayList<Closure>();

		// Copies the cached closures under that list's own lock so the merge below reads a stable
		// snapshot.
		synchronized(CurrentServerResponses.getInstance().getClosures()){
			localList.addAll(CurrentServerResponses.getInstance().getClosures());	
		}

		// Carry the played state over from the cached entry with the same ID
		for (int iArr =newClosures.size()-1 ; iArr>=0 ;iArr--){
			Closure tempClosure = newClosures.get(iArr) ;

			if (tempClosure != null) {
				String tempId = tempClosure.getID();
				for (Closure tempLocalVer : localList) {
					// Matching is by ID only, and a new closure with a null ID never matches
					// because equals(null) is false. For example, if the cache holds "A" marked
					// played and the feed returns "A" and "B", the new "A" takes the played flag
					// and timestamp while "B" keeps what Gson gave it.
					if ((tempLocalVer != null) && (tempLocalVer.getID() != null) && (tempLocalVer.getID().equals(tempId))) {
						tempClosure.setPlayed(tempLocalVer.isPlayed());
						tempClosure.setPlayedTimestamp(tempLocalVer.getPlayedTimestamp());
						break;
					}
				}
			}
		}

		synchronized (CurrentServerResponses.getInstance().getClosures()) {
			CurrentServerResponses.getInstance().getClosures().clear();
			CurrentServerResponses.getInstance().setClosures(newClosures);
		}

		localList.clear();
		Logger.d("Closure polyline tag", "fire closure polylines...");
	}
	private static ClosurePolylineManager instance;
	

	/**
	 * The second null check inside the class lock stops two threads that both passed the first
	 * check from each constructing an instance.
	 */
	public static ClosurePolylineManager getInstance(){
		if (instance == null) {
			synchronized(ClosurePolylineManager.class){
				if (instance == null) {
					instance = new ClosurePolylineManager();
				}
			}
		}

		return instance;
	}



	/**
	 * Throws if data is not a JSON array or an element is not an object, so the caller drops the
	 * whole response; each Closure also keeps its element's raw JSON text as marker detail data.
	 */
	private ArrayList<Closure> generateDataByJsonObject(String data) throws Exception{
		ArrayList<Closure> feeds = new ArrayList<Closure>();
		JSONArray jsonArray = new JSONArray(data);
		Gson gson = new Gson();
		JSONObject jsonObject = null;
		Closure tempObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {

			jsonObject = jsonArray.getJSONObject(i);
			tempObject = gson.fromJson(jsonObject.toString(), Closure.class);
			tempObject.setMarkerDetailData(jsonObject.toString());

			feeds.add(tempObject);
		}
		return feeds;
	}

	/**
	 * new Handler() binds to the Looper of the thread that builds this instance, so the first
	 * getInstance call must come from a thread that has one.
	 */
	private Handler h = new Handler();
	private Runnable r = new Runnable() {
	@Override
	public void run() {
		getClosurePolyline();
		// Reschedules even when the fetch returned early; the setting is in seconds, so the
		// default 60 gives a 60000 ms delay.
		h.postDelayed(this, TAConfigurations.getInt("closures_polyline_feed_refresh_rate", 60)*1000);
		}
	};

	private void getClosurePolyline() {
		if (!(TAContext.getCurrentActivity() instanceof MainActivity)) return;

		Response.Listener<String> responseData = new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
		// Bodies that do not start with "[" are dropped without notifying listeners or touching
		// finishLoading.
		if (response!= null && !response.isEmpty() && response.startsWith("[")) {
		new Gson();
		try {

		// An exception while parsing skips both this assignment and the notification, leaving the
		// previous list in place.
		newClosures = generateDataByJsonObject(response);
		ClosurePolylineManager.this.fireClosurePolylineChanged();

		} catch (Exception e) {
		e.printStackTrace();
		}

		}

		}
		};


		Response.ErrorListener errorData = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
		Logger.e("get closurepolyline error:", error.toString());
		}
		};


		try {
		getClosurePolylineResponse(responseData, errorData);
		} catch (Exception e) {
		e.printStackTrace();
		}
	}

	public void getClosurePolylineResponse(Response.Listener responseData,
		Response.ErrorListener errorData) throws Exception {
		String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("closures_polyline_feed_url", APIResource.URL_CLOSURE_POLYLINE_FEED));

		apiRequest = (ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", responseData, errorData));

		Logger.d("closure polyline url", url);
	}




	public void start() {
		if (h != null) {
			// Removing the pending run first keeps repeated start calls from stacking parallel
			// polling loops.
			h.removeCallbacks(r);
			h.postDelayed(r, 1  * 1000);
		}
	}

	public void immediatelyRefresh() {
		if (apiRequest != null) {
			// Volley delivers no callback for a cancelled request, so a stale response cannot
			// overwrite the refreshed one.
			apiRequest.cancel();
		}
		finishLoading = false;
		if (h != null) {
			h.removeCallbacks(r);
			h.postDelayed(r, 1);
		}
	}

	public void stop() {
	}

	//listeners ******************************************
	private ArrayList<ClosurePolylineListener> closurePolylineListeners = new ArrayList<ClosurePolylineListener>();
	public void addListener(ClosurePolylineListener closurePolylinesListener){
		if (!closurePolylineListeners.contains(closurePolylinesListener)) {
			closurePolylineListeners.add(closurePolylinesListener);
		}		
	}

	public void removeListener(ClosurePolylineListener closurePolylinesListener){
		closurePolylineListeners.remove(closurePolylinesListener);
	}

	private void fireClosurePolylineChanged(){

		finishLoading = true;
		synchronizeWithLocal();
		for (ClosurePolylineListener l: closurePolylineListeners) {
			l.closurePolylineChanged();
		}
	}


	//listeners ******************************************

	public interface ClosurePolylineListener {
		public void closurePolylineChanged();
	}

	private ClosurePolylineManager(){}

}
