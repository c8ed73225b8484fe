/*
 * Keeps the cached surrounding-state list refreshed from a JSON feed and notifies listeners after
 * each successful update. A Runnable on a Handler calls getSurroundingStates and reposts itself.
 * That method builds the GET request via getSurroundingStateResponse, and the success callback
 * parses the array, stores it in CurrentServerResponses as is and fires listeners. start,
 * immediatelyRefresh and stop control the cycle, and finishLoading tracks whether the latest
 * refresh has completed.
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
import com.zenneren.mobile.ta.android.json.SurroundingState;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SurroundingStateManager {

	private Handler handler;
	private Runnable runnable;
	private ArrayList<SurroundingStateListener> surroundingStateListeners;
	private static SurroundingStateManager instance = null;

	/**
	 * Latest request, kept so immediatelyRefresh can cancel it.
	 */
	private Request apiRequest;

	/**
	 * Set true when listeners are notified and false by immediatelyRefresh. A rejected or
	 * unparsable response leaves it as it was.
	 */
	private boolean finishLoading = false;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	public SurroundingStateManager() {
		// The default rate of 300 seconds gives 300 * 1000 = 300000 ms between fetches. The repost
		// happens even when the fetch is skipped.
		runnable = new Runnable() {
			@Override
			public void run() {
				getSurroundingStates();
				handler.postDelayed(
						this,
						TAConfigurations.getInt(
								"surroundingstates_feed_refresh_rate",
								300) * 1000);
			}
		};
		surroundingStateListeners = new ArrayList<>();
		// Bound to the Looper of the thread that first calls getInstance, which is where the
		// runnable runs.
		handler = new Handler();
	}

	public static SurroundingStateManager getInstance() {
		if (instance == null) {
			synchronized (SurroundingStateManager.class) {
				if (instance == null) {
					instance = new SurroundingStateManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Parses a JSON array into SurroundingState items, keeping each element's raw JSON as marker
	 * detail data. An empty array gives an empty list. Non-array text or non-object elements
	 * throw.
	 */
	private ArrayList<SurroundingState> generateDataByJsonObject(String jsonStr)
			throws Exception {

		ArrayList<SurroundingState> stateList = new ArrayList<>();
		SurroundingState state = null;
		JSONArray array = new JSONArray(jsonStr);
		JSONObject object = null;
		Gson gson = new Gson();
		for (int i = 0; i < array.length(); i++) {
			object = array.getJSONObject(i);
			state = gson.fromJson(object.toString(), SurroundingState.class);
			state.setMarkerDetailData(object.toString());
			stateList.add(state);
		}

		return stateList;
	}

	public void getSurroundingStates() {

		// Skips the fetch unless MainActivity is the current activity.
		if (!(TAContext.getCurrentActivity() instanceof MainActivity)) {
			return;
		}

		Response.Listener<String> listener = new Response.Listener<String>() {

			@Override
			public void onResponse(String jsonString) {
				// Only text starting with "[" is parsed; anything else is logged and ignored.
				if ((jsonString != null) && (!jsonString.isEmpty())
						&& jsonString.startsWith("[")) {
					try {
						ArrayList<SurroundingState> surroundingStateColl = generateDataByJsonObject(jsonString);
						// No played state is carried over here: the new list replaces the cached
						// one whole.
						if (surroundingStateColl != null) {
							CurrentServerResponses.getInstance()
									.setSurroundingStates(surroundingStateColl);
							Log.d("stateTag", "fire SurroundingStates...");
						}
						// Reached only after a successful parse; an exception skips notification.
						fireSurroundingStateChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Log.d("stateTag", "data is not correct:" + jsonString);
				}
			}
		};

		Response.ErrorListener errorLister = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures are only logged; the next scheduled run tries again.
				Logger.e("get surrounding state feed error:", error.toString());
			}
		};
		try
		{
			this.getSurroundingStateResponse(listener, errorLister);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void getSurroundingStateResponse(Response.Listener<String> responseListener,
			Response.ErrorListener errorListener) throws Exception {

		// The feed path comes from configuration with a built-in default and is then expanded into
		// a full URL.
		String apiPath = TAConfigurations.getString(
				"surroundingstates_feed_url",
				APIResource.URL_SURROUNDING_STATE);
		String apiUrl = MapUtilities.constructFeedUrl(apiPath);
		Logger.i("data_manager", "getSurroundingStateResponse url:" + apiUrl);

		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, apiUrl, "",
				responseListener, errorListener);
	}

	public void start() {
		if (handler != null) {
			// Clearing pending posts first prevents duplicate cycles; the first fetch comes one
			// second later.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}

	public void immediatelyRefresh() {
		if (apiRequest != null) {
			// Cancelling the in-flight request keeps its stale response from landing after the new
			// one.
			apiRequest.cancel();
		}

		finishLoading = false;
		if (handler != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1);
		}
	}

	public void stop() {
		if (handler != null) {
			// Stops future fetches. A request already sent is not cancelled and can still update
			// the cache and notify listeners.
			handler.removeCallbacks(runnable);
		}
	}

	public void addListener(SurroundingStateListener listener) {
		// Duplicate registrations are ignored, so each listener hears each change once.
		if (!surroundingStateListeners.contains(listener)) {
			surroundingStateListeners.add(listener);
		}
	}

	public void removeListener(SurroundingStateListener listener) {
		surroundingStateListeners.remove(listener);
	}

	/**
	 * Listeners are called in registration order on the calling thread.
	 */
	private void fireSurroundingStateChanged() {
		finishLoading = true;
		for (Iterator<SurroundingStateListener> iterator = surroundingStateListeners
				.iterator(); iterator.hasNext();) {
			iterator.next().surroundingStateChanged();
		}
	}

	public interface SurroundingStateListener {
		void surroundingStateChanged();
	}
}
