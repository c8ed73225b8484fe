/*
 * Polls the planned road work feed on a Handler timer, parses each JSON array element into a
 * PAPlannedRoadWork and stores the list in CurrentServerResponses. Before swapping the cache, it
 * copies the played flag and timestamp from cached items with matching IDs, so that state persists
 * across polls. runnable fetches and reposts itself; start() arms it, and immediatelyRefresh
 * cancels the last request, clears finishLoading and pulls the next fetch forward to 1 ms.
 * fireOverDimensionalLoadChanged's counterpart here, firePAPlannedRoadWorkChanged, sets
 * finishLoading and then notifies registered listeners.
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
import com.zenneren.mobile.ta.android.json.PAPlannedRoadWork;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PAPlannedRoadWorkManager {
	private static PAPlannedRoadWorkManager instance = null;
	/**
	 * Bound to the looper of the thread that first creates the singleton, since no Looper is
	 * passed; every fetch starts on that thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Set true by a successful notification and false by immediatelyRefresh; failed or empty
	 * responses leave it as is.
	 */
	private boolean finishLoading = false;
	/**
	 * The most recent request, kept only so immediatelyRefresh can cancel it.
	 */
	private Request apiRequest;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	public static PAPlannedRoadWorkManager getInstance() {
		if (instance == null) {
			synchronized (PAPlannedRoadWorkManager.class) {
				if (instance == null) {
					instance = new PAPlannedRoadWorkManager();
				}
			}
		}
		return instance;
	}

	private PAPlannedRoadWorkManager() {
	}

	/**
	 * Accepts only a JSON array of objects; a malformed body or non-object element throws and
	 * nothing is stored. The raw JSON text of each object is also saved as marker detail data.
	 */
	private ArrayList<PAPlannedRoadWork> generateDataByJsonObject(String response) throws Exception {
		ArrayList<PAPlannedRoadWork> paPlannedRoadWorks = new ArrayList<PAPlannedRoadWork>();
		JSONArray result = new JSONArray(response);
		Gson gson = new Gson();
		for (int i = 0; i < result.length(); i++) {
			JSONObject jsonObj = result.getJSONObject(i);
			PAPlannedRoadWork roadWork = gson.fromJson(jsonObj.toString(), PAPlannedRoadWork.class);
			roadWork.setMarkerDetailData(jsonObj.toString());
			paPlannedRoadWorks.add(roadWork);
		}
		return paPlannedRoadWorks;
	}

	/**
	 * Does nothing outside MainActivity, although runnable keeps rescheduling, so fetching resumes
	 * once MainActivity is current.
	 */
	private void getPAPlannedRoadWorks() {
		// if the current Activity isn't mainActivity, won't get data
		if (!MainActivity.class.isInstance(TAContext.getCurrentActivity())) {
			return;
		}

		Response.Listener<String> resListener = new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Ignores null or empty bodies without touching the cache, finishLoading or
				// listeners.
				if (response != null && !response.toString().isEmpty()) {
					Gson gson = new Gson();
					try {
						ArrayList<PAPlannedRoadWork> receivedPaPlannedRoadWorks = generateDataByJsonObject(response);
						if (receivedPaPlannedRoadWorks != null) {
							// Copied under the cache list's lock so the ID matching below can
							// iterate without holding it.
							ArrayList<PAPlannedRoadWork> paPlannedRoadWorks = new ArrayList<PAPlannedRoadWork>();
							synchronized (CurrentServerResponses.getInstance().getPaPlannedRoadWorks()) {
								paPlannedRoadWorks.addAll(CurrentServerResponses.getInstance().getPaPlannedRoadWorks());
							}

							// carry the played state over from the previously cached road works
							for (int i = receivedPaPlannedRoadWorks.size() - 1; i >= 0; i--) {
								PAPlannedRoadWork paPlannedRoadWork = receivedPaPlannedRoadWorks.get(i);
								if (paPlannedRoadWork != null) {
									String paPlannedRoadWorkID = paPlannedRoadWork.getID();
									for (PAPlannedRoadWork pawk : paPlannedRoadWorks) {
										if (pawk != null && pawk.getID() != null
												&& pawk.getID().equals(paPlannedRoadWorkID)) {
											paPlannedRoadWork.setPlayed(pawk.isPlayed());
											paPlannedRoadWork.setPlayedTimestamp(pawk.getPlayedTimestamp());
											break;
										}
									}
								}
							}
							// The old list is emptied under its lock before the merged list
							// replaces it, so stale references see no items.
							synchronized (CurrentServerResponses.getInstance().getPaPlannedRoadWorks()) {
								CurrentServerResponses.getInstance().getPaPlannedRoadWorks().clear();
								CurrentServerResponses.getInstance().setPaPlannedRoadWorks(receivedPaPlannedRoadWorks);
							}
							paPlannedRoadWorks.clear();
							Logger.d("paplannedroadworktag", "Fire pa planned road work...");
						}
						// Runs for an empty array too, telling listeners the planned works are
						// gone.
						firePAPlannedRoadWorkChanged();
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		
		Response.ErrorListener errListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError err) {
				// Just logs; nothing else changes, and the next scheduled run retries.
				Logger.e("get road work feed error:", err.toString());
			}
		};
		
		// http request to the planned road work feed url.
		try {
			getPAPlannedRoadWorkResponse(resListener, errListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void getPAPlannedRoadWorkResponse(Response.Listener<String> resListener,
			Response.ErrorListener errListener) throws Exception {
		// Keeps the request for cancellation; the URL comes from configuration, or falls back to
		// the APIResource constant, and goes through constructFeedUrl.
		apiRequest = ServerDelegate.volleyStringRequest(
				Request.Method.GET,
				MapUtilities.constructFeedUrl(
						TAConfigurations.getString("pa_planned_roadwork_feed_url", APIResource.URL_PA_PLANNED_ROAD_WORK_FEED)),
				"",
				resListener,
				errListener);
	}

	public void start() {
		if(handler != null) {
			// Removing first means calling start twice still leaves a single polling loop, with
			// the first run 1000 ms later.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}

	public void stop() {
	}

	public void immediatelyRefresh() {
		if (apiRequest != null) {
			// Volley does not deliver responses for cancelled requests, so the older reply cannot
			// replace the refreshed data.
			apiRequest.cancel();
		}
		finishLoading = false;
		if(handler != null) {
			handler.removeCallbacks(runnable);
			// Swaps the pending tick for one due in 1 ms; run then reposts at the normal rate.
			handler.postDelayed(runnable, 1);
		}
	}
	
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			getPAPlannedRoadWorks();
			// The setting is in seconds; the default of 60 means a 60 * 1000 = 60000 ms delay
			// before the next run.
			handler.postDelayed(this, TAConfigurations.getInt("pa_planned_roadwork_feed_refresh_rate", 60) * 1000);
		}
	};

	public interface PAPlannedRoadWorkListener {
		void paPlannedRoadWorkChanged();
	}
	private ArrayList<PAPlannedRoadWorkListener> paPlannedRoadWorkListeners = new ArrayList<PAPlannedRoadWorkListener>();
	public void addListener(PAPlannedRoadWorkListener listener) {
		// Skips listeners already present by equals, so none is notified twice per change.
		if(!paPlannedRoadWorkListeners.contains(listener)) {
			paPlannedRoadWorkListeners.add(listener);
		}
	}
	public void removeListener(PAPlannedRoadWorkListener listener) {
		paPlannedRoadWorkListeners.remove(listener);
	}

	private void firePAPlannedRoadWorkChanged() {
		// Marked before notifying, so listeners already observe isFinishLoading as true.
		finishLoading = true;
		for(PAPlannedRoadWorkListener listener : paPlannedRoadWorkListeners) {
			listener.paPlannedRoadWorkChanged();
		}
	}

}
