package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.SchoolBus;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton that polls the school bus feed, keeps each bus's played state across refreshes and
 * notifies registered listeners.
 */
public class SchoolBusManager {

	// represents the Singleton instance
	private static SchoolBusManager instance;
	private ArrayList<SchoolBusListener> schoolBusListeners;

	private Handler handler;
	private Runnable runnable;
	private Request apiRequest;
	private boolean finishLoading = false;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	/**
	 * Gets the single instance of {@code SchoolBusManager}.
	 * 
	 * @return single instance of {@code SchoolBusManager}
	 */
	public static SchoolBusManager getInstance() {
		if (instance == null) {
			synchronized (SchoolBusManager.class) {
				if (instance == null) {
					instance = new SchoolBusManager();
				}
			}
		}
		return instance;
	}

	/**
	 * The Handler binds to the Looper of the thread that first calls getInstance, so that thread
	 * must have one.
	 */
	private SchoolBusManager() {
		handler = new Handler();
		this.schoolBusListeners = new ArrayList<SchoolBusListener>();

		// Periodic refresh from server
		runnable = new Runnable() {
			public void run() {
				getSchoolBuses();
				// The default of 600 seconds gives 600 * 1000 = 600000 ms, ten minutes, between
				// requests. No activity check is made here, so polling runs whatever activity is
				// showing.
				handler.postDelayed(this,
						TAConfigurations.getInt("schoolbus_feed_refresh_rate", 600) * 1000);
			}
		};
	}


	/**
	 * Convert data from String to List<SchoolBus>
	 * 
	 * @param data
	 *            returned string content
	 * @return List of {@code SchoolBus}
	 * @throws Exception
	 */
	private ArrayList<SchoolBus> generateDataByJsonObject(String data)
			throws Exception {
		ArrayList<SchoolBus> dataList = new ArrayList<SchoolBus>();

		JSONArray jsonArray = new JSONArray(data);
		Gson gson = new Gson();
		JSONObject obj = null;
		SchoolBus schoolBus = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			obj = jsonArray.getJSONObject(i);
			schoolBus = gson
					.fromJson(obj.toString(), SchoolBus.class);

			schoolBus.setMarkerDetailData(obj.toString());

			dataList.add(schoolBus);
		}

		return dataList;
	}

	/**
	 * trig request for School Bus data from server
	 */
	private void getSchoolBuses() {
		// Response listener
		Listener<String> success = new Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (response == null || response.toString().isEmpty()) {
					return;
				} else {
					// Use Google Gson
					Gson gson = new Gson();
					// A parse error is thrown before the cache is read or replaced, leaving the
					// previous buses and their played state in place.
					try {
						// ------------------------getschoolBus--------------------------//
						ArrayList<SchoolBus> dataList = generateDataByJsonObject(response);
						if(dataList != null ) {
							// The snapshot is taken under the lock so the id matching below runs
							// without holding it.
							ArrayList<SchoolBus> oldDataList = new ArrayList<SchoolBus>();
							
							synchronized (CurrentServerResponses.getInstance().getSchoolBuses()) {
								oldDataList.addAll(CurrentServerResponses.getInstance().getSchoolBuses());	
							}
							
							// carry the played state over from the previous data
							for(int i = dataList.size() - 1; i >= 0; i -- ) {
								SchoolBus newSchoolBus = dataList.get(i);
								if(newSchoolBus != null){
									int id = newSchoolBus.getId();
									for(SchoolBus schoolBus : oldDataList) {
										if(schoolBus != null && schoolBus.getId() == id) {
											newSchoolBus.setPlayed(schoolBus.isPlayed());
											newSchoolBus.setPlayedTimestamp(schoolBus.getPlayedTimestamp());
											break;
										}
									}
								}								
							}
							
							// Clearing before the swap means any holder of the previous list sees
							// it empty.
							synchronized (CurrentServerResponses.getInstance().getSchoolBuses()) {
								CurrentServerResponses.getInstance().getSchoolBuses().clear();
								CurrentServerResponses.getInstance().setSchoolBuses(dataList);	
							}
							oldDataList.clear();
							Logger.d("school_bus", "fire shool bus...");
						}
						
						// Reached for an empty array too, which clears the cache and still fires
						// listeners.
						Logger.e("school_bus", "getschoolbus Size:" + dataList.size());
						fireSchoolBusChanged();
					} catch (Exception e) {
						Logger.e("school_bus", "Exception:" + e.toString());
						e.printStackTrace();
					}
				}
			}
		};

		// Error listener
		ErrorListener failed = new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.e("school_bus", "get school bus feed error:" + error.toString());
			}
		};

		try {
			getSchoolBusResponse(success, failed);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Get response from server
	 * 
	 * @param success
	 *            response when get school bus data successfully
	 * @param failed
	 *            response when get school bus data unsuccessfully
	 */
	public void getSchoolBusResponse(
			Listener<String> success, ErrorListener failed) throws Exception {
		// Both the feed URL and the HTTP method come from configuration, defaulting to the school
		// bus feed and "GET".
		String url = TAConfigurations.getString("schoolbus_feed_url",
				APIResource.URL_SCHOOL_BUS_FEED);
		String feedUrl = MapUtilities.constructFeedUrl(url);
		Logger.e("school_bus", "getschoolbus url:" + feedUrl);
		// execute get school bus request
		String method = TAConfigurations.getString(
				"schoolbus_marker_feeds_req_method", "GET");
		apiRequest = ServerDelegate.volleyStringRequest(
				Utilities.getRequestMethod(method), feedUrl, "", success,
				failed);
	}

	/**
	 * enabling the class to fetch data from server
	 */
	public void start() {
		if (handler != null) {
			// Removing first keeps repeated start calls from stacking two polling chains.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}

	/**
	 * force the School Bus Manager to fetch data from server in 1 ms and wait
	 * for the response
	 */
	public void immediatelyRefresh() {
		if (apiRequest != null) {
			// Volley delivers nothing for a cancelled request, so a reply from before the refresh
			// cannot set finishLoading or fire listeners.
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
	 * register School Bus Listener so the manager may callback marker data
	 * to the listener
	 * 
	 * @param listener
	 *            registered {@code SchoolBusListener} instance
	 */
	public void addListener(SchoolBusListener listener) {
		// Prevents double registration, so each listener is called once per update.
		if (!schoolBusListeners.contains(listener)) {
			schoolBusListeners.add(listener);
		}
	}

	/**
	 * Remove School Bus Listener
	 * 
	 * @param listener
	 *            registered SchoolBusListener listener
	 */
	public void removeListener(SchoolBusListener listener) {
		schoolBusListeners.remove(listener);
	}

	/**
	 * When School Bus updated, notify all registered listeners.
	 * 
	 */
	private void fireSchoolBusChanged() {
		finishLoading = true;
		for (SchoolBusListener listener : schoolBusListeners) {
			listener.schoolBusChanged();
		}
	}

	/**
	 * An School Bus Listener interface
	 * 
	 */
	public interface SchoolBusListener {
		public void schoolBusChanged();
	}
}
