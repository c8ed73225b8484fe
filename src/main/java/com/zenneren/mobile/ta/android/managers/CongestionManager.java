/*
 * Polls a congestion feed on a Handler timer and publishes the parsed entries. Each run of r
 * fetches once and reschedules itself. A JSON array response becomes Congestion objects in
 * newCongestions. fireCongestionChanged then sets finishLoading, passes that list to
 * synchronizeWithLocal, which carries played state from the cached congestions in
 * CurrentServerResponses and swaps the cache to the new list, and finally notifies the listeners.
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
import com.zenneren.mobile.ta.android.json.Congestion;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CongestionManager {
	/**
	 * Latest parsed list, handed to synchronizeWithLocal on each change.
	 */
	private ArrayList<Congestion> newCongestions;
	private Request apiRequest;
	private boolean finishLoading = false;
	public boolean isFinishLoading() {
		return finishLoading;
	}
	
	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}
	private static CongestionManager instance;

	public static CongestionManager getInstance(){
		if (instance == null) {
			synchronized(CongestionManager.class){
				if (instance == null) {
					instance = new CongestionManager();
				}
			}
		}

		return instance;
	}


	/**
	 * Throws if data is not a JSON array of objects; each Congestion also stores its element's raw
	 * JSON as marker detail data.
	 */
	private ArrayList<Congestion> generateDataByJsonObject(String data) throws Exception{
		ArrayList<Congestion> feeds = new ArrayList<Congestion>();
		JSONArray jsonArray = new JSONArray(data);
		Gson gson = new Gson();
		JSONObject jsonObject = null;
		Congestion tempObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {

			jsonObject = jsonArray.getJSONObject(i);
			tempObject = gson.fromJson(jsonObject.toString(), Congestion.class);
			tempObject.setMarkerDetailData(jsonObject.toString());

			feeds.add(tempObject);
		}
		return feeds;
	}

	/**
	 * new Handler() binds to the creating thread's Looper, which is where r later runs.
	 */
	private Handler h = new Handler();
	private Runnable r = new Runnable() {
		@Override
		public void run() {
			getCongestion();
			// Rate is in seconds; the default 300 gives a 300000 ms delay, and it is applied even
			// when the fetch was skipped.
			h.postDelayed(this, TAConfigurations.getInt("congestion_feed_refresh_rate", 300)*1000);
		}
		};

	public void getCongestion() {
		// No request is made unless MainActivity is the current activity.
		if (!(TAContext.getCurrentActivity() instanceof MainActivity)) return;

		Response.Listener<String> responseData = new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					// Null or empty bodies are logged and dropped; there is no "[" check, so any
					// other non-array body fails in the JSONArray constructor and is caught below.
					if (response == null || response.isEmpty()) {
						Log.d("borderWaitTimestag", "data is not correct:" + response);
						return;
					}
					new Gson();

					// If parsing throws, neither this assignment nor the notification happens.
					newCongestions = generateDataByJsonObject(response);
					
					CongestionManager.this.fireCongestionChanged();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}


		};

		Response.ErrorListener errorData = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.e("get bordercrossing feed error:", error.toString());
			}
		};


		try {
			getCongestionFeedResponse(responseData, errorData);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void getCongestionFeedResponse(Response.Listener responseData, 
			Response.ErrorListener errorData) throws Exception {

		String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("congestion_feed_url", APIResource.URL_BORDER_CROSSING_FEED));

		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", responseData, errorData);
	}




	public void start() {
		if (h != null) {
			h.removeCallbacks(r);
			h.postDelayed(r, 1  * 1000);
		}
	}

	public void immediatelyRefresh() {
		// Cancelling stops Volley from delivering the old response after the refresh.
		if (apiRequest != null) {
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

	/**
	 * The parameter shadows the field; fireCongestionChanged passes the field in.
	 */
	private void synchronizeWithLocal(ArrayList<Congestion> newCongestions) {
		if (newCongestions==null) { return; }
		ArrayList<Congestion> localList = new ArrayList<Congestion>();

		synchronized(CurrentServerResponses.getInstance().getCongestions()){
			localList.addAll(CurrentServerResponses.getInstance().getCongestions());	
		}

		// Carry the played state over from the cached entry with the same ID
		for (int iArr =newCongestions.size()-1 ; iArr>=0 ;iArr--){  
			Congestion tempCongestion = newCongestions.get(iArr) ;

			if (tempCongestion != null) {
				String tempId = tempCongestion.getID();
				for (Congestion tempLocalVer : localList) {
					// Matching is by ID. For example, a cached "C1" marked played passes its flag
					// and timestamp to the new "C1", while a new entry with a null ID never
					// matches.
					if ((tempLocalVer != null) && (tempLocalVer.getID() != null) && (tempLocalVer.getID().equals(tempId))) {
						tempCongestion.setPlayed(tempLocalVer.isPlayed());
						tempCongestion.setPlayedTimestamp(tempLocalVer.getPlayedTimestamp());
						break;
					}
				}
			}
		}

		// The cache is cleared and replaced under its lock so readers never see old and new
		// entries together.
		synchronized (CurrentServerResponses.getInstance().getCongestions()) {
			CurrentServerResponses.getInstance().getCongestions().clear();
			CurrentServerResponses.getInstance().setCongestions(newCongestions);
		}

		localList.clear();
		Logger.d("congestiontag", "fire congestion...");

	}


	//listeners ******************************************
	private ArrayList<CongestionListener> congestionListeners = new ArrayList<CongestionListener>();
	public void addListener(CongestionListener congestionListener){
		// Equal listeners are added once, so each is notified once per change.
		if (!congestionListeners.contains(congestionListener)) {
			congestionListeners.add(congestionListener);
		}		
	}

	public void removeListener(CongestionListener congestionListener){
		congestionListeners.remove(congestionListener);
	}

	private void fireCongestionChanged(){
		// Set before the merge and notification so listeners see loading as finished.
		finishLoading = true;
		synchronizeWithLocal(newCongestions);
		for (CongestionListener l: congestionListeners) {
			l.congestionChanged();
		}
	}


	//listeners ******************************************

	public interface CongestionListener {
		public void congestionChanged();
	}

	private CongestionManager(){}
}
