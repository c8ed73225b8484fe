package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.SeasonalLoad;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton that polls the seasonal load feed while MainActivity is current, stores the parsed
 * list in CurrentServerResponses and notifies listeners.
 */
public class SeasonalLoadManager {

	// represents the Singleton instance
	private static SeasonalLoadManager instance;
	private ArrayList<SeasonalLoadListener> seasonalLoadListeners;

	private Handler handler;
	private Runnable runnable;
	private Request apiRequest;
	/**
	 * False until a response has been parsed and listeners fired. immediatelyRefresh resets it,
	 * and a failed request leaves it as it was.
	 */
	private boolean finishLoading = false;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	/**
	 * Gets the single instance of {@code SeasonalLoadManager}.
	 * 
	 * @return single instance of {@code SeasonalLoadManager}
	 */
	public static SeasonalLoadManager getInstance() {
		if (instance == null) {
			synchronized (SeasonalLoadManager.class) {
				if (instance == null) {
					instance = new SeasonalLoadManager();
				}
			}
		}
		return instance;
	}

	public SeasonalLoadManager() {
		// The no-argument Handler binds to the Looper of the constructing thread, so the first
		// getInstance call must happen on a thread that has one.
		handler = new Handler();
		this.seasonalLoadListeners = new ArrayList<SeasonalLoadListener>();

		// Periodic refresh from server
		runnable = new Runnable() {
			// Reschedules itself even when the request is skipped, so polling resumes as soon as
			// MainActivity is current again. The default gives 300 * 1000 = 300000 ms, five
			// minutes.
			public void run() {
				getSeasonalLoads();
				handler.postDelayed(this,
						TAConfigurations.getInt(
								"seasonal_load_feed_refresh_rate", 300) * 1000);
			}
		};
	}


	/**
	 * Convert data from String to List<SeasonalLoad>
	 * 
	 * @param data
	 *            returned string content
	 * @return List of {@code SeasonalLoad}
	 * @throws Exception
	 */
	private ArrayList<SeasonalLoad> generateDataByJsonObject(String data)
			throws Exception {
		ArrayList<SeasonalLoad> dataList = new ArrayList<SeasonalLoad>();

		JSONArray jsonArray = new JSONArray(data);
		Gson gson = new Gson();
		JSONObject obj = null;
		SeasonalLoad seasonalload = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			obj = jsonArray.getJSONObject(i);
			seasonalload = gson
					.fromJson(obj.toString(), SeasonalLoad.class);
			seasonalload.setMarkerDetailData(obj.toString());

			dataList.add(seasonalload);
		}

		return dataList;
	}

	/**
	 * trig request for Seasonal Load data from server
	 */
	public void getSeasonalLoads() {
        // only request while the current activity is the Main Activity
        if(!(TAContext.getCurrentActivity() instanceof MainActivity)){
            return;
        }

		// Response listener
		Listener<String> success = new Listener<String>() {
			@Override
			public void onResponse(String response) {
				// A body that does not begin with "[" is rejected before parsing, which leaves the
				// cache and finishLoading unchanged. Leading whitespace before the bracket is
				// rejected as well.
				if (response == null || response.isEmpty() || !response.startsWith("[")) {
					Log.d("trucktag", "data is not correct:" + response);
					return;
				}
				// Use Google Gson
				Gson gson = new Gson();
				try {
					// Throws on an element that is not a JSON object. The cache then keeps its
					// previous list.
					ArrayList<SeasonalLoad> dataList = generateDataByJsonObject(response);
					if(dataList != null ) {
						// The old list is replaced, not cleared, so any holder of it keeps its
						// contents.
						CurrentServerResponses.getInstance().setSeasonalLoads(dataList);
						Log.d("trucktag", "fire SeasonalLoads...");
					}

					// Fires for every parsed array, including "[]", which leaves the cache empty.
					fireSeasonalLoadChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		// Error listener
		ErrorListener failed = new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.e("get SeasonalLoad feed error:", error.toString());
			}
		};

		try {
			getSeasonalLoadResponse(success, failed);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Get response from server
	 * 
	 * @param success
	 *            response when get seasonal load data successfully
	 * @param failed
	 *            response when get seasonal load data unsuccessfully
	 */
	public void getSeasonalLoadResponse(
			Listener<String> success, ErrorListener failed) throws Exception {
		String feedUrl = MapUtilities.constructFeedUrl(TAConfigurations
				.getString("seasonal_load_feed_url",
						APIResource.URL_SEASONAL_LOAD));
		// execute get seasonal load request
		apiRequest = ServerDelegate.volleyStringRequest(Method.GET,
				feedUrl, "", success, failed);
	}

	/**
	 * enabling the class to fetch data from server
	 */
	public void start() {
		if (handler != null) {
			// Removing first keeps repeated start calls from running two polling chains.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}

	/**
	 * force the Seasonal Load Manager to fetch data from server in 1 ms and wait
	 * for the response
	 */
	public void immediatelyRefresh() {
		if (apiRequest != null) {
			// A cancelled Volley request delivers no response, so an older reply cannot fire
			// listeners after the refresh.
			apiRequest.cancel();
		}
		finishLoading = false;
		if (handler != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1);
		}
	}

	/**
	 * stop hook; currently does nothing
	 */
	public void stop() {

	}

	/**
	 * register Seasonal Load Listener so the manager may callback marker data
	 * to the listener
	 * 
	 * @param listener
	 *            registered {@code SeasonalLoadListener} instance
	 */
	public void addListener(SeasonalLoadListener listener) {
		// Prevents double registration, so each listener is called once per update.
		if (!seasonalLoadListeners.contains(listener)) {
			seasonalLoadListeners.add(listener);
		}
	}

	/**
	 * Remove Seasonal Load Listener
	 * 
	 * @param listener
	 *            registered SeasonalLoadListener listener
	 */
	public void removeListener(SeasonalLoadListener listener) {
		seasonalLoadListeners.remove(listener);
	}

	/**
	 * When Seasonal Load updated, notify all registered listeners.
	 * 
	 */
	private void fireSeasonalLoadChanged() {
		finishLoading = true;
		for (SeasonalLoadListener listener : seasonalLoadListeners) {
			listener.seasonalLoadChanged();
		}
	}

	/**
	 * An Seasonal Load Listener interface
	 * 
	 */
	public interface SeasonalLoadListener {
		public void seasonalLoadChanged();
	}
}
