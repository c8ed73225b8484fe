/*
 * Polls the active road work feed on a Handler timer, parses each JSON array element into a
 * PAActiveRoadWork and stores the list in CurrentServerResponses. Before replacing the cache, it
 * copies each item's played flag and timestamp from the cached item with the same ID, so that
 * state survives refreshes. start() schedules runnable, which fetches and reposts itself. A
 * successful parse sets finishLoading and notifies listeners. immediatelyRefresh cancels the last
 * request, resets finishLoading and moves the next fetch to 1 ms.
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
import com.zenneren.mobile.ta.android.json.PAActiveRoadWork;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PAActiveRoadWorkManager {
	private static PAActiveRoadWorkManager instance = null;
	/**
	 * Posts to the looper of the thread that first calls getInstance, because it is built without
	 * an explicit Looper.
	 */
	private Handler handler = new Handler();
	/**
	 * True only after a parsed response has notified listeners; immediatelyRefresh sets it back to
	 * false.
	 */
	private boolean finishLoading = false;
	private Request apiRequest;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	public static PAActiveRoadWorkManager getInstance() {
		if (instance == null) {
			synchronized (PAActiveRoadWorkManager.class) {
				if (instance == null) {
					instance = new PAActiveRoadWorkManager();
				}
			}
		}
		return instance;
	}

	private PAActiveRoadWorkManager() {
	}

	/**
	 * Needs a top-level array of JSON objects; any other element type throws and drops the whole
	 * batch. The raw JSON of each object is kept as marker detail data alongside the Gson mapping.
	 */
	private ArrayList<PAActiveRoadWork> generateDataByJsonObject(String response) throws Exception {
		ArrayList<PAActiveRoadWork> paActiveRoadWorks = new ArrayList<PAActiveRoadWork>();
		JSONArray result = new JSONArray(response);
		Gson gson = new Gson();
		for (int i = 0; i < result.length(); i++) {
			JSONObject jsonObj = result.getJSONObject(i);
			PAActiveRoadWork roadWork = gson.fromJson(jsonObj.toString(), PAActiveRoadWork.class);
			roadWork.setMarkerDetailData(jsonObj.toString());
			paActiveRoadWorks.add(roadWork);
		}
		return paActiveRoadWorks;
	}

	/**
	 * Skips the fetch outside MainActivity, but the timer keeps reposting, so polling resumes when
	 * MainActivity is current again.
	 */
	private void getPAActiveRoadWorks() {
		// if the current Activity isn't mainActivity, won't get data
		if (!MainActivity.class.isInstance(TAContext.getCurrentActivity())) {
			return;
		}

		Response.Listener<String> resListener = new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Null or empty bodies are ignored entirely, so neither the cache nor
				// finishLoading changes.
				if (response != null && !response.toString().isEmpty()) {
					Gson gson = new Gson();
					try {
						ArrayList<PAActiveRoadWork> receivedPaActiveRoadWorks = generateDataByJsonObject(response);
						if (receivedPaActiveRoadWorks != null) {
							// Snapshot of the cached list, copied under its lock so the nested ID
							// scan below runs without holding the lock.
							ArrayList<PAActiveRoadWork> paActiveRoadWorks = new ArrayList<PAActiveRoadWork>();
							synchronized (CurrentServerResponses.getInstance().getPaActiveRoadWorks()) {
								paActiveRoadWorks.addAll(CurrentServerResponses.getInstance().getPaActiveRoadWorks());
							}

							// carry the played state over from the previously cached road works
							for (int i = receivedPaActiveRoadWorks.size() - 1; i >= 0; i--) {
								// Each received item takes the played state of the first cached
								// item whose non-null ID equals its own. For example, if cached A
								// is played at time T and B is absent, received A gets true and T,
								// while B keeps its parsed values.
								PAActiveRoadWork paActiveRoadWork = receivedPaActiveRoadWorks.get(i);
								if (paActiveRoadWork != null) {
									String paActiveRoadWorkID = paActiveRoadWork.getID();
									for (PAActiveRoadWork pawk : paActiveRoadWorks) {
										if (pawk != null && pawk.getID() != null
												&& pawk.getID().equals(paActiveRoadWorkID)) {
											paActiveRoadWork.setPlayed(pawk.isPlayed());
											paActiveRoadWork.setPlayedTimestamp(pawk.getPlayedTimestamp());
											break;
										}
									}
								}
							}
							// Clears the old list under its own lock and then installs the merged
							// list; holders of the old reference see it empty.
							synchronized (CurrentServerResponses.getInstance().getPaActiveRoadWorks()) {
								CurrentServerResponses.getInstance().getPaActiveRoadWorks().clear();
								CurrentServerResponses.getInstance().setPaActiveRoadWorks(receivedPaActiveRoadWorks);
							}
							paActiveRoadWorks.clear();
							Logger.d("paactiveroadworktag", "Fire pa active road work...");
						}
						// Fires even when the feed returns an empty array, so listeners see the
						// cleared cache.
						firePAActiveRoadWorkChanged();
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		
		Response.ErrorListener errListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError err) {
				// Only logs; the cache and finishLoading keep their values and the next tick
				// retries.
				Logger.e("get road work feed error:", err.toString());
			}
		};
		
		// http request to the active road work feed url.
		try {
			getPAActiveRoadWorkResponse(resListener, errListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void getPAActiveRoadWorkResponse(Response.Listener<String> resListener,
			Response.ErrorListener errListener) throws Exception {
		// Stores the request for cancellation by immediatelyRefresh; the URL is the configured
		// value, or the APIResource constant as fallback, through constructFeedUrl.
		apiRequest = ServerDelegate.volleyStringRequest(
				Request.Method.GET,
				MapUtilities.constructFeedUrl(
						TAConfigurations.getString("pa_active_roadwork_feed_url", APIResource.URL_PA_ACTIVE_ROAD_WORK_FEED)),
				"",
				resListener,
				errListener);
	}

	public void start() {
		if(handler != null) {
			// Removing the pending callback first stops repeated start calls from running parallel
			// loops; the first fetch is 1000 ms away.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}

	public void stop() {
	}

	public void immediatelyRefresh() {
		if (apiRequest != null) {
			// Cancelling stops Volley from delivering the older response, so it cannot overwrite
			// the refreshed cache.
			apiRequest.cancel();
		}
		finishLoading = false;
		if(handler != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1);
		}
	}
	
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			getPAActiveRoadWorks();
			// The rate is configured in seconds; the default of 60 gives a 60 * 1000 = 60000 ms
			// repost delay.
			handler.postDelayed(this, TAConfigurations.getInt("pa_active_roadwork_feed_refresh_rate", 60) * 1000);
		}
	};

	public interface PAActiveRoadWorkListener {
		void paActiveRoadWorkChanged();
	}
	private ArrayList<PAActiveRoadWorkListener> paActiveRoadWorkListeners = new ArrayList<PAActiveRoadWorkListener>();
	public void addListener(PAActiveRoadWorkListener listener) {
		// Equal listeners are added once, so each one receives one callback per change.
		if(!paActiveRoadWorkListeners.contains(listener)) {
			paActiveRoadWorkListeners.add(listener);
		}
	}
	public void removeListener(PAActiveRoadWorkListener listener) {
		paActiveRoadWorkListeners.remove(listener);
	}

	private void firePAActiveRoadWorkChanged() {
		// Set before the loop so a listener calling isFinishLoading already gets true.
		finishLoading = true;
		for(PAActiveRoadWorkListener listener : paActiveRoadWorkListeners) {
			listener.paActiveRoadWorkChanged();
		}
	}
}
