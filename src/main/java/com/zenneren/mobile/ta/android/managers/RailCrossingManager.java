/*
 * Keeps a cached list of rail crossings refreshed from a JSON feed and tells registered listeners
 * when it changes. A self-reposting Runnable on a Handler calls getRailCrosses, which builds a GET
 * request through getRailCrossResponse. On success, the callback parses the array, carries each
 * crossing's played flag and timestamp over from the cached list by alias, swaps the result into
 * CurrentServerResponses and notifies listeners. start begins the cycle after one second, and
 * immediatelyRefresh cancels the pending request and restarts the cycle almost at once.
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
import com.zenneren.mobile.ta.android.json.RailCross;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class RailCrossingManager {

	private Handler handler;
	private Runnable runnable;
	private ArrayList<RailCrossListener> railCrossListeners;
	private static RailCrossingManager instance = null;

	/**
	 * Last request built by getRailCrossResponse, kept so immediatelyRefresh can cancel it before
	 * fetching again.
	 */
	private Request apiRequest;

	/**
	 * True once a parsed response has notified listeners. It stays false after a rejected or
	 * unparsable response, and immediatelyRefresh resets it.
	 */
	private boolean finishLoading = false;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	public RailCrossingManager() {
		// Fetches, then reposts itself, so the cycle continues until its callbacks are removed. A
		// refresh rate of 300 seconds gives a delay of 300 * 1000 = 300000 ms. It reposts even
		// when getRailCrosses returns early.
		runnable = new Runnable() {
			@Override
			public void run() {
				getRailCrosses();
				handler.postDelayed(this, TAConfigurations.getInt(
						"railcross_feed_refresh_rate",
						300) * 1000);
			}
		};
		railCrossListeners = new ArrayList<>();
		// Handler() binds to the Looper of the thread running the constructor, so the first
		// getInstance call must come from a thread that has one, and the runnable runs on that
		// thread.
		handler = new Handler();
	}

	public static RailCrossingManager getInstance() {
		if (instance == null) {
			synchronized (RailCrossingManager.class) {
				if (instance == null) {
					instance = new RailCrossingManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Turns a JSON array of objects into RailCross items, keeping each element's raw JSON as
	 * marker detail data. An empty array gives an empty list. Text that is not an array, or an
	 * element that is not an object, throws.
	 */
	private ArrayList<RailCross> generateDataByJsonObject(String jsonStr)
			throws Exception {

		ArrayList<RailCross> railCrossList = new ArrayList<>();
		RailCross railCross = null;
		JSONArray array = new JSONArray(jsonStr);
		JSONObject object = null;
		Gson gson = new Gson();
		for (int i = 0; i < array.length(); i++) {
			object = array.getJSONObject(i);
			railCross = gson.fromJson(object.toString(), RailCross.class);
			railCross.setMarkerDetailData(object.toString());
			railCrossList.add(railCross);
		}

		return railCrossList;
	}

	public void getRailCrosses() {

		// Only fetches while MainActivity is the current activity; otherwise no request is made.
		if (!(TAContext.getCurrentActivity() instanceof MainActivity)) {
			return;
		}

		Response.Listener<String> listener = new Response.Listener<String>() {

			@Override
			public void onResponse(String jsonString) {
				// Bodies that are null, empty or not starting with "[" are only logged, so the
				// cache, listeners and finishLoading are left untouched.
				if ((jsonString != null) && (!jsonString.isEmpty())
						&& jsonString.startsWith("[")) {
					try {
						ArrayList<RailCross> railCrossColl = generateDataByJsonObject(jsonString);
						if (railCrossColl != null) {
							// update just viewed state according to current
							// data.
							ArrayList<RailCross> originalColl = new ArrayList<>();
							// Copies the cache under its lock so the matching loop below works on
							// a snapshot without holding the lock.
							synchronized (CurrentServerResponses.getInstance()
									.getRailCrosses()) {
								originalColl.addAll(CurrentServerResponses
										.getInstance().getRailCrosses());
							}
							// For each new crossing, the first cached one with the same non-null
							// alias passes on its played flag and timestamp. New crossings with no
							// match keep their parsed values.
							for (int i = railCrossColl.size() - 1; i >= 0; i--) {
								RailCross railCross = railCrossColl.get(i);
								if (railCross != null) {
									String id = railCross.getAlias();
									for (Iterator<RailCross> iterator = originalColl
											.iterator(); iterator.hasNext();) {
										RailCross railCross0 = iterator.next();
										if (railCross0 != null) {
											if (railCross0.getAlias() != null
													&& railCross0.getAlias()
															.equals(id)) {
												railCross.setPlayed(railCross0
														.isPlayed());
												railCross
														.setPlayedTimestamp(railCross0
																.getPlayedTimestamp());
												break;
											}
										}
									}
								}
							}
							// Clears the old list under its lock before handing the new one to the
							// cache, so code still holding the old list sees it empty rather than
							// stale.
							synchronized (CurrentServerResponses.getInstance()
									.getRailCrosses()) {
								CurrentServerResponses.getInstance()
										.getRailCrosses().clear();
								CurrentServerResponses.getInstance()
										.setRailCrosses(railCrossColl);
							}
							Log.d("railcrosstag", "fire RailCrosses...");
						}
						// Reached only when parsing succeeded; an exception skips notification.
						fireRailCrossChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Log.d("RailCrossTag", "data is not correct:" + jsonString);
				}
			}
		};

		Response.ErrorListener errorLister = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Errors are only logged; nothing is retried until the next scheduled run.
				Logger.e("get rail crossing feed error:", error.toString());
			}
		};
		try
		{
			this.getRailCrossResponse(listener, errorLister);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Reads the feed path from configuration, falling back to the built-in constant, expands it
	 * into a URL and stores the resulting request in apiRequest.
	 */
	public void getRailCrossResponse(Response.Listener<String> responseListener,
			Response.ErrorListener errorListener) throws Exception {

		String apiPath = TAConfigurations.getString(
				"railcross_feed_url",
				APIResource.URL_RAIL_CROSS);
		String apiUrl = MapUtilities.constructFeedUrl(apiPath);
		Logger.i("data_manager", "getRailCrossResponse url:" + apiUrl);

		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, apiUrl, "",
				responseListener, errorListener);
	}

	public void start() {
		if (handler != null) {
			// Removing pending posts first keeps repeated start calls from running several cycles
			// side by side.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}

	public void stop() {
	}

	public void immediatelyRefresh() {
		// Cancelling the in-flight request keeps its stale response from landing after the new
		// one.
		if (apiRequest != null) {
			apiRequest.cancel();
		}

		finishLoading = false;
		if (handler != null) {
			handler.removeCallbacks(runnable);
			// A 1 ms delay runs the fetch on the next Handler pass, and the runnable then resumes
			// the normal refresh period.
			handler.postDelayed(runnable, 1);
		}
	}

	public void addListener(RailCrossListener listener) {
		// A listener already registered is not added twice, so each is notified once per change.
		if (!railCrossListeners.contains(listener)) {
			railCrossListeners.add(listener);
		}
	}

	public void removeListener(RailCrossListener listener) {
		railCrossListeners.remove(listener);
	}

	/**
	 * Marks loading finished, then calls every listener in registration order on the calling
	 * thread.
	 */
	private void fireRailCrossChanged() {
		finishLoading = true;
		for (Iterator<RailCrossListener> iterator = railCrossListeners
				.iterator(); iterator.hasNext();) {
			iterator.next().railCrossChanged();
		}
	}

	public interface RailCrossListener {
		void railCrossChanged();
	}
}
