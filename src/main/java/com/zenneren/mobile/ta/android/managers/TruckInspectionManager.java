/*
 * Periodically downloads the truck inspection feed as a JSON array and turns each element into a
 * TruckInspection that also keeps its raw JSON. It stores the list in CurrentServerResponses and
 * then notifies the registered listeners. start or immediatelyRefresh posts a runnable that
 * reschedules itself; each run calls getTruckInspections, which sends a request only while
 * MainActivity is the current activity. getTruckInspectionResponse builds the URL and keeps the
 * request so that a refresh can cancel it. A successful response is parsed, cached and fired,
 * which sets finishLoading; bad or failed responses are only logged, and the cache and flag keep
 * their old values.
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
import com.zenneren.mobile.ta.android.json.TruckInspection;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TruckInspectionManager {

	/**
	 * Created with the no-argument constructor, so it posts to the Looper of the thread that
	 * constructs the singleton, normally the thread of the first getInstance call.
	 */
	private Handler handler = new Handler();
	/**
	 * Holds the last request sent, kept only so that immediatelyRefresh can cancel it before it
	 * schedules a new fetch.
	 */
	private Request apiRequest;
	private ArrayList<TruckInspectionListener> truckInspectionListeners = new ArrayList<TruckInspectionListener>();
	/**
	 * False until a response has been parsed and listeners fired; immediatelyRefresh sets it back
	 * to false, but periodic runs do not.
	 */
	private boolean finishLoading = false;
	
	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	private static TruckInspectionManager instance;
	/**
	 * Creates the one shared manager lazily; the second null check inside the lock stops two
	 * threads that both saw null from each creating an instance.
	 */
	public static TruckInspectionManager getInstance() {
		if (instance == null) {
			synchronized (TruckInspectionManager.class) {
				if (instance == null)
					instance = new TruckInspectionManager();
			}
		}
		return instance;
	}

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			getTruckInspections();
			// Reschedules itself whether or not a request was sent; the configured rate is in
			// seconds, so the default 300 becomes 300 * 1000 = 300000 ms, or five minutes.
			handler.postDelayed(this, TAConfigurations.getInt(
					"truck_inspection_feed_refresh_rate", 300) * 1000);
		}
	};

	/**
	 * Parses the whole body as one JSON array and converts each element with Gson, keeping the
	 * element's JSON text for marker details. "[]" yields an empty list, while an element that is
	 * not an object makes getJSONObject throw and aborts the whole batch.
	 */
	private ArrayList<TruckInspection> generateDataByJsonObject(String jsonString)
			throws Exception {
		ArrayList<TruckInspection> truckInspections = new ArrayList<TruckInspection>();
		TruckInspection truckInspection = null;
		JSONArray jsonArray = new JSONArray(jsonString);
		Gson gson = new Gson();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			truckInspection = gson.fromJson(jsonObject.toString(),
					TruckInspection.class);
			truckInspection.setMarkerDetailData(jsonObject.toString());
			truckInspections.add(truckInspection);
		}
		return truckInspections;
	}

	public void getTruckInspections() {

		if (TAContext.getCurrentActivity() instanceof MainActivity) {
			Response.Listener<String> listener = new Response.Listener<String>() {
				@Override
				public void onResponse(String s) {
					// Rejects null, empty or non-array bodies before parsing; in that case nothing
					// is cached and no listener is notified.
					if (s == null || s.isEmpty() || !s.startsWith("[")) {
						Log.d("truckinspectiontag", "data is not correct:" + s);
						return;
					}
					Gson gson = new Gson();
					ArrayList<TruckInspection> truckInspections = null;
					try {
						truckInspections = generateDataByJsonObject(s);
						if (truckInspections != null) {
							CurrentServerResponses.getInstance()
									.setTruckInspections(truckInspections);
							Log.d("trucktag", "fire truckInspections...");
						}
						// Reached only when parsing succeeded, so listeners never hear about a
						// batch that threw.
						fireTruckInspectionChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};

			Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Failures are only logged; the cached list is left as it was and the next
					// scheduled run tries again.
					Logger.e("get truck inspection feed error:",
							error.toString());

				}
			};
			try {
				getTruckInspectionResponse(listener, errorListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void getTruckInspectionResponse(
			Response.Listener<String> listener,
			Response.ErrorListener errListener) throws Exception {
		String url = MapUtilities
				.constructFeedUrl(TAConfigurations.getString(
						"truck_inspection_feed_url",
						APIResource.URL_TRUCK_INSPECTION));
		Logger.i("data_manager", "getTruckInspectionResponse url:" + url);
		// Sends a GET with an empty body; the URL is the configured feed URL, or the APIResource
		// constant as fallback, passed through MapUtilities.constructFeedUrl.
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", listener,
				errListener);
	}

	public void start() {
		if (handler != null) {
			// Removing pending callbacks first keeps repeated start calls from queueing a second
			// loop; the first fetch then runs after 1000 ms.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1 * 1000);
		}
	}
	
	public void immediatelyRefresh(){
		if(apiRequest != null){ 
			// Volley does not deliver the callback of a cancelled request, so a stale response
			// cannot fire listeners after the reset below.
			apiRequest.cancel();
		}
		finishLoading = false;
		if (handler != null) {
			handler.removeCallbacks(runnable);
			// Replaces the pending periodic run with one due in 1 ms; that run then reschedules
			// itself at the normal rate.
			handler.postDelayed(runnable, 1);
		}
	}

	public void stop() {
	}

	public void addListener(TruckInspectionListener l) {
		// The check uses equals, so registering the same listener twice still gives one
		// notification per change.
		if (!truckInspectionListeners.contains(l)) {
			truckInspectionListeners.add(l);
		}
	}

	public void removeListener(TruckInspectionListener l) {
		truckInspectionListeners.remove(l);
	}

	private void fireTruckInspectionChanged() {
		// Set before the loop so that a listener reading isFinishLoading during notification sees
		// true; listeners are called in registration order.
		finishLoading = true;
		for (TruckInspectionListener l : truckInspectionListeners) {
			l.truckInspectionChanged();
		}
	}

	public interface TruckInspectionListener {
		public void truckInspectionChanged();
	}
}
