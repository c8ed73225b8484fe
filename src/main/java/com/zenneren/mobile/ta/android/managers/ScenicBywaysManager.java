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
import com.zenneren.mobile.ta.android.json.ScenicByways;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton that polls the scenic byway feed on a Handler, stores the parsed list in
 * CurrentServerResponses and notifies registered listeners after each parsed response.
 */
public class ScenicBywaysManager {

	// represents the Singleton instance
	private static ScenicBywaysManager instance;
	private ArrayList<ScenicBywaysListener> scenicBywaysListeners;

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
	 * Gets the single instance of {@code ScenicBywaysManager}.
	 * 
	 * @return single instance of {@code ScenicBywaysManager}
	 */
	public static ScenicBywaysManager getInstance() {
		if (instance == null) {
			synchronized (ScenicBywaysManager.class) {
				if (instance == null) {
					instance = new ScenicBywaysManager();
				}
			}
		}
		return instance;
	}

	public ScenicBywaysManager() {
		// The no-argument Handler binds to the Looper of the constructing thread, so the first
		// getInstance call must happen on a thread that has one.
		handler = new Handler();
		this.scenicBywaysListeners = new ArrayList<ScenicBywaysListener>();

		// Periodic refresh from server
		runnable = new Runnable() {
			// Reschedules itself after every run, including runs that skip the request, so polling
			// goes on until the callbacks are removed. With the default of 300 seconds the delay
			// is 300 * 1000 = 300000 ms, five minutes.
			public void run() {
				getScenicByways();
				handler.postDelayed(this,
						TAConfigurations.getInt(
								"scenicbyway_feed_refresh_rate", 300) * 1000);
			}
		};
	}


	/**
	 * Convert data from String to List<ScenicByways>
	 * 
	 * @param data
	 *            returned string content
	 * @return List of {@code ScenicByways}
	 * @throws Exception
	 */
	private ArrayList<ScenicByways> generateDataByJsonObject(String data)
			throws Exception {
		ArrayList<ScenicByways> dataList = new ArrayList<ScenicByways>();

		// Throws if the body is not a JSON array or an element is not an object. The whole list is
		// then dropped and the cache keeps its previous data.
		JSONArray jsonArray = new JSONArray(data);
		Gson gson = new Gson();
		JSONObject obj = null;
		ScenicByways scenicByways = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			obj = jsonArray.getJSONObject(i);
			scenicByways = gson
					.fromJson(obj.toString(), ScenicByways.class);
			// Each element keeps its own raw JSON text alongside the parsed fields.
			scenicByways.setMarkerDetailData(obj.toString());

			dataList.add(scenicByways);
		}

		return dataList;
	}

	/**
	 * trig request for Scenic Byways data from server
	 */
	public void getScenicByways() {
        // only request while the current activity is the Main Activity
        if(!(TAContext.getCurrentActivity() instanceof MainActivity)){
            return;
        }

		// Response listener
		Listener<String> success = new Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					if (response == null || response.isEmpty()) {
						Log.d("ScenicByways", "data is not correct:" + response);
						return;
					}
					// Use Google Gson
					Gson gson = new Gson();
					// Parsing finishes before the cache is touched, so a malformed response never
					// leaves a partly replaced list.
					ArrayList<ScenicByways> dataList = generateDataByJsonObject(response);
					if (dataList != null) {
						// The lock is the list being replaced. Any holder of the old list sees it
						// emptied before the new one is installed.
						synchronized (CurrentServerResponses.getInstance()
								.getScenicBywayss()) {
							CurrentServerResponses.getInstance()
									.getScenicBywayss().clear();
							CurrentServerResponses.getInstance()
									.setScenicBywayss(dataList);
						}
						Logger.d("ScenicBywaysag", "fire ScenicByways...");
					}

					// Runs for every parsed response, also for an empty array, which empties the
					// cache.
					fireScenicBywaysChanged();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		// Error listener
		ErrorListener failed = new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.e("get ScenicByways error:", error.toString());
			}
		};

		try {
			getScenicBywaysFeedResponse(success, failed);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Get response from server
	 * 
	 * @param success
	 *            response when get scenic byways data successfully
	 * @param failed
	 *            response when get scenic byways data unsuccessfully
	 */
	public void getScenicBywaysFeedResponse(
			Listener<String> success, ErrorListener failed) throws Exception {
		String feedUrl = MapUtilities.constructFeedUrl(TAConfigurations
				.getString("scenicbyway_feed_url",
						APIResource.URL_VARIABLE_SPEED_FEED));
		// execute get scenic byways request
		apiRequest = ServerDelegate.volleyStringRequest(Method.GET,
				feedUrl, "", success, failed);
	}

	/**
	 * enabling the class to fetch data from server
	 */
	public void start() {
		if (handler != null) {
			// Removing first keeps repeated start calls from running two polling chains side by
			// side.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}

	/**
	 * force the Scenic Byways Manager to fetch data from server in 1 ms and wait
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
	 * register Scenic Byways Listener so the manager may callback marker data
	 * to the listener
	 * 
	 * @param listener
	 *            registered {@code ScenicBywaysListener} instance
	 */
	public void addListener(ScenicBywaysListener listener) {
		// Prevents double registration, so each listener is called once per update.
		if (!scenicBywaysListeners.contains(listener)) {
			scenicBywaysListeners.add(listener);
		}
	}

	/**
	 * Remove Scenic Byways Listener
	 * 
	 * @param listener
	 *            registered ScenicBywaysListener listener
	 */
	public void removeListener(ScenicBywaysListener listener) {
		scenicBywaysListeners.remove(listener);
	}

	/**
	 * When Scenic Byways updated, notify all registered listeners.
	 * 
	 */
	private void fireScenicBywaysChanged() {
		finishLoading = true;
		for (ScenicBywaysListener listener : scenicBywaysListeners) {
			listener.scenicBywaysChanged();
		}
	}

	/**
	 * An Scenic Byways Listener interface
	 * 
	 */
	public interface ScenicBywaysListener {
		public void scenicBywaysChanged();
	}
}
