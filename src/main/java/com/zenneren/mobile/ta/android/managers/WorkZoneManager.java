/*
 * Polls the work-zone feed on a timer, parses JSON array replies into WorkZone objects, and
 * publishes them through CurrentServerResponses and the registered listeners. A Runnable posted on
 * a Handler calls getWorkZones and then reposts itself. getWorkZones wires the Volley listeners,
 * and getWorkZoneResponse sends the GET. A successful parse is stored in newWorkZones, and
 * fireWorkZoneChanged runs synchronizeWithLocal before setting finishLoading and notifying
 * listeners. synchronizeWithLocal carries each zone's played state over from the old cached list
 * by string ID, then swaps the lists. Polling begins with start or immediatelyRefresh.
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
import com.zenneren.mobile.ta.android.json.WorkZone;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkZoneManager {
	private static WorkZoneManager instance = null;
	private String pageKey = null;
	private Request apiRequest;

	/**
	 * Becomes true after each parsed reply has been merged, and is reset to false by
	 * immediatelyRefresh.
	 */
	private boolean finishLoading = false;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	/**
	 * Bound to the Looper of the thread that first calls getInstance, which must have one. Every
	 * poll runs on that thread.
	 */
	private Handler handler = new Handler();

	/**
	 * Latest parsed reply awaiting the merge. It is null until the first successful parse.
	 */
	private ArrayList<WorkZone> newWorkZones;

	private Runnable runnable = new Runnable() {
		public void run() {
			getWorkZones();
			// The rate is in seconds, so the default 300 becomes 300000 ms, counted from when the
			// request is sent.
			int refreshRate = TAConfigurations.getInt(
					"workzone_feed_refresh_rate",
					300);
			// Repeat every 5 mins
			handler.postDelayed(this, refreshRate * 1000);
		}
	};

	private ArrayList<WorkZoneListener> workZoneListeners = new ArrayList<WorkZoneListener>();

	/**
	 * Merges played state from the cached list into newWorkZones and then installs newWorkZones.
	 * It does nothing before the first successful parse.
	 */
	private void synchronizeWithLocal() {
		if (newWorkZones != null) {
			ArrayList<WorkZone> tmp = new ArrayList<>();
			// Snapshots the cache under the list's lock so the matching loop reads a stable copy.
			synchronized (CurrentServerResponses.getInstance().getWorkZones()) {
				tmp.addAll(CurrentServerResponses.getInstance().getWorkZones());
			}

			for (int i = newWorkZones.size() - 1; i >= 0; i--) {
				
				WorkZone workZone = newWorkZones.get(i);
				if (workZone != null) {
					// IDs are strings compared with equals, and old entries with a null ID are
					// skipped. For example, an old zone with ID "A" that was played passes its
					// played flag and timestamp to a fresh zone with ID "A". A fresh zone whose ID
					// is null matches nothing.
					String backendId = workZone.getID();
					for (WorkZone oldworkZone : tmp) {
						if (oldworkZone != null && oldworkZone.getID() == null)
							continue;
						if (oldworkZone != null
								&& oldworkZone.getID().equals(backendId)) {
							workZone.setPlayed(oldworkZone.isPlayed());
							workZone.setPlayedTimestamp(oldworkZone
									.getPlayedTimestamp());
							break;
						}
					}

				}
			}

			// Clears the old list and installs the merged one under one lock, so code that
			// synchronizes on the cached list never sees a half-swapped state.
			synchronized (CurrentServerResponses.getInstance().getWorkZones()) {
				CurrentServerResponses.getInstance().getWorkZones().clear();
				CurrentServerResponses.getInstance().setWorkZones(newWorkZones);
			}

			tmp.clear();
			Logger.d("roadworktag", "fire road work...");

		}
	}

	public static WorkZoneManager getInstance() {
		if (instance == null) {
			synchronized (WorkZoneManager.class) {
				if (instance == null)
					instance = new WorkZoneManager();
			}
		}
		return instance;
	}

	/**
	 * Parses JSON array text into WorkZone objects, storing each element's raw JSON via
	 * setMarkerDetailData. "[]" gives an empty list, and non-array text throws.
	 */
	private ArrayList<WorkZone> generateDataByJsonObject(String rawAPIKeyJson)
			throws Exception {
		ArrayList<WorkZone> workZones = new ArrayList<WorkZone>();
		JSONArray jsonArray = new JSONArray(rawAPIKeyJson);
		Gson gson = new Gson();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			WorkZone workZone = gson.fromJson(jsonObject.toString(),
					WorkZone.class);
			workZone.setMarkerDetailData(jsonObject.toString());
			workZones.add(workZone);
		}
		return workZones;
	}

	public void getWorkZones() {
		// No request is made unless a MainActivity is current, but the runnable keeps
		// rescheduling.
		if (TAContext.getCurrentActivity() instanceof MainActivity) {
			Response.Listener<String> dataResponseListener = new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					if (response != null && !response.isEmpty()) {
						// Only replies that start like a JSON array reach the parser. Anything
						// else is dropped silently.
						if (response.startsWith("[")) {
							Gson gson = new Gson();
							try {
								newWorkZones = generateDataByJsonObject(response);
								fireWorkZoneChanged();
							} catch (Exception e) {
								// A failed parse leaves newWorkZones, the cache and the listeners
								// untouched.
								e.printStackTrace();
							}
						}
					}
				}
			};
			Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError arg0) {
					Logger.e("get workZone feed error:", arg0.toString());
				}

			};
			try {
				getWorkZoneResponse(dataResponseListener, errorListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void getWorkZoneResponse(
			Response.Listener dataResponseListener,
			Response.ErrorListener errorListener) throws Exception {
		String url = TAConfigurations.getString("workzone_feed_url",
				APIResource.URL_CONSTRUCTION_FEED);
		url = MapUtilities.constructFeedUrl(url);
		Logger.i("data_manager", "getWorkZoneResponse url:" + url);
		// The request is kept so immediatelyRefresh can cancel it.
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "",
				dataResponseListener, errorListener);
	}

	public void start() {
		if (handler != null) {
			// Clearing any pending post first keeps one polling chain even if start is called
			// again.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}

	public void stop() {
	}

	public void immediatelyRefresh() {
		if (apiRequest != null) {
			// A cancelled Volley request delivers no reply, so an older response cannot arrive
			// after the refresh.
			apiRequest.cancel();
		}
		finishLoading = false;
		if (handler != null) {
			handler.removeCallbacks(runnable);
			// The runnable reposts itself after this run, restarting the periodic cycle from now.
			handler.postDelayed(runnable, 1); // Run once immediately.
		}
	}

	public void addListener(WorkZoneListener listener) {
		// contains uses equals, so an equal listener is not added twice.
		if (!workZoneListeners.contains(listener))
			workZoneListeners.add(listener);
	}

	public void removeListener(WorkZoneListener listener) {
		workZoneListeners.remove(listener);
	}

	/**
	 * The merge runs before finishLoading is set and before listeners are called, so both see the
	 * new list. A listener must not change the listener list inside its callback, because the
	 * for-each over the ArrayList would throw ConcurrentModificationException.
	 */
	private void fireWorkZoneChanged() {
		synchronizeWithLocal();
		finishLoading = true;
		for (WorkZoneListener listener : workZoneListeners) {
			listener.workZoneChanged();
		}
	}

	public interface WorkZoneListener {
		public void workZoneChanged();
	}

}
