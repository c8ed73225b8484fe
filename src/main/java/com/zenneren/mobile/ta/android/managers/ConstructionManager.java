/*
 * Polls a road construction feed on a repeating Handler timer and publishes each result to the
 * shared CurrentServerResponses cache and to registered ConstructionListener objects. On each
 * tick, Utilities.isDataLakeFeed decides the source: either the paginated Data Lake API, walked
 * one request per page until no next key remains, or a single JSON array from the configured feed
 * URL. Both paths end in fireConstructionChanged. It copies the played state of cached items onto
 * the fresh list, swaps that list into the cache, sets finishLoading and notifies listeners.
 * Polling begins only after start or immediatelyRefresh is called.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.Construction;
import com.zenneren.mobile.ta.android.json.datalake.DataLakeAPIHit;
import com.zenneren.mobile.ta.android.json.datalake.DataLakeAPIResponse;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Manager of road construction feed.
 */
public class ConstructionManager {
	/**
	 *  Instance.
	 */
	private static ConstructionManager instance;
	/**
	 *  ArrayList which is response from server, latest data.
	 */
	private ArrayList<Construction> newConstructions;

	/**
	 *  Pagination key for Data Lake
	 */
	private String pageKey = null;
	/**
	 * Request most recently built by either fetch path; each Data Lake page replaces it, so
	 * immediatelyRefresh cancels only the newest one.
	 */
	private Request apiRequest;

	/**
	 * Set true in fireConstructionChanged once fresh data is cached, and false by
	 * immediatelyRefresh; a failed or unparsable response leaves it unchanged.
	 */
	private boolean finishLoading = false;
	public boolean isFinishLoading(){
		return  finishLoading;
	}

	public void setFinishLoading(boolean value){
		finishLoading = value;
	}

	/**
	 * Get instance method.
	 * @return  instance
	 */
	public static ConstructionManager getInstance() {
		// The unlocked test skips the lock once the instance exists, and the locked test stops two
		// threads from both constructing one. The first call also creates the Handler field, which
		// binds to the calling thread's Looper, so that thread must have one.
		if (instance == null) {
			synchronized (ConstructionManager.class) {
				if (instance == null) {
					instance = new ConstructionManager();
				}
			}
		}
		return instance;
	}

	/**
	 *  Synchronize latest data with locally stored data.
	 */
	private void synchronizeWithLocal(){
		// Nothing fetched yet, so the cache is left untouched.
		if (newConstructions == null) {
			return;
		}
		// Snapshot taken under the cache list's lock so the nested matching loop below runs
		// without holding it.
		ArrayList<Construction> storedConstructions = new ArrayList<Construction>();
		synchronized (CurrentServerResponses.getInstance().getConstructions()) {
			storedConstructions.addAll(CurrentServerResponses.getInstance().getConstructions());
		}
		// Each new item takes the played flag and timestamp of the first cached item with an equal
		// ID, so an already played event stays played after a refresh; items with a null ID or no
		// match keep the values they were built with.
		for (int ni = newConstructions.size() - 1; ni >= 0; ni--) {
			Construction newEvent = newConstructions.get(ni);

			if (newEvent != null) {
				String eventNumber = newEvent.getID();
				for (Construction storedEvent: storedConstructions) {
					if (storedEvent != null && storedEvent.getID() != null) {
						if (storedEvent.getID().equals(eventNumber)) {
							newEvent.setPlayed(storedEvent.isPlayed());
							newEvent.setPlayedTimestamp(storedEvent.getPlayedTimestamp());
							break;
						}
					}
				}
			}
		}
		// Clears the cached list and hands newConstructions to the cache under the old list's
		// lock; an empty fetch therefore empties the cache.
		synchronized (CurrentServerResponses.getInstance().getConstructions()) {
			CurrentServerResponses.getInstance().getConstructions().clear();
			CurrentServerResponses.getInstance().setConstructions(newConstructions);
		}
		storedConstructions.clear();
		Logger.d("roadworktag", "fire road work...");
	}

	/**
	 * Requests one Data Lake page using pageKey as the cursor, only while MainActivity is current.
	 * The response listener calls this method again for each further page, so a full pass is a
	 * chain of requests ending in one fireConstructionChanged.
	 */
	private void getDataLakeAPIConstructions() {
		if (TAContext.getCurrentActivity() instanceof MainActivity) {

			Listener<JSONObject> responseListener = new Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					if (response != null) {
						Gson gs = new Gson();
						try {

							// Tested before pageKey is overwritten below. Example: page one is
							// requested with null, starts a new list and stores next key A; page
							// two is requested with A, appends to that list, finds no next key,
							// resets pageKey to null and fires.
							if(pageKey == null)
								newConstructions = new ArrayList<Construction>();

							DataLakeAPIResponse datalakeResponse = gs.fromJson(response.toString(), DataLakeAPIResponse.class);
							boolean hasNextPage = false;
							if (datalakeResponse != null)
							{
								if(datalakeResponse.getPagination() != null && datalakeResponse.getPagination().getNext() != null)
								{
									pageKey = datalakeResponse.getPagination().getNext();
									hasNextPage = true;
								}
								else
								{
									pageKey = null;
								}
								if(datalakeResponse.getHits() != null)
								{
									for(DataLakeAPIHit entry : datalakeResponse.getHits())
									{
										if (entry != null) {

											Construction construction = new Construction();

											construction.setID(entry.getId());

											// travelIqDescription is preferred; the plain
											// description is used only when it is null.
											if(entry.getTravelIqDescription() == null)
												construction.setDescription(entry.getDescription());
											else
												construction.setDescription(entry.getTravelIqDescription());

											construction.setStartDate(entry.getStartDate());
											construction.setLastUpdated(entry.getLastUpdated());
											construction.setEventType("constructions");

											if(entry.getLocations() != null && entry.getLocations().getMain() != null)
											{
												// Only the first direction of travel is kept; a
												// missing or empty list leaves it unset.
												if(entry.getLocations().getMain().getDirectionOfTravel() != null &&
														entry.getLocations().getMain().getDirectionOfTravel().size() > 0)
												{
													construction.setDirectionOfTravel(entry.getLocations().getMain().getDirectionOfTravel().get(0));
												}

												// Coordinates are set only when a point location
												// exists.
												if(entry.getLocations().getMain().getPointLocation() != null)
												{
													construction.setLatitude(entry.getLocations().getMain().getPointLocation().getLat());
													construction.setLongitude(entry.getLocations().getMain().getPointLocation().getLon());
												}
											}

											newConstructions.add(construction);
										}
									}
								}
							}

							if(hasNextPage)
							{
								getDataLakeAPIConstructions();
							}
							else
							{
								fireConstructionChanged();
							}
						} catch (Exception e) {
							// A parsing failure is only printed: no listener is notified and
							// finishLoading stays as it was.
							e.printStackTrace();
						}
					}
				}
			};
			ErrorListener errListener = new ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Logger.e("get constructions feed error:", error.toString());
					// Republishes newConstructions if non-empty: the pages gathered so far in this
					// pass, or the previous pass's list when the first page failed.
					if (newConstructions != null && newConstructions.size() > 0) {
						fireConstructionChanged();
					}
				}
			};
			try {
				apiRequest = ServerDelegate.dataLakeAPIJsonObjectRequest("construction", pageKey, responseListener, errListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Gson maps each array element to a Construction, and the element's raw JSON text is kept as
	 * marker detail data. An element that is not an object makes getJSONObject throw, aborting the
	 * whole parse; "[]" yields an empty list.
	 */
	private ArrayList<Construction> generateDataByJsonObject(String response) throws Exception{
		ArrayList<Construction> result = new ArrayList<Construction>();
		final JSONArray jsonPayload = new JSONArray(response);

		Gson gs = new Gson();
		for (int i = 0; i < jsonPayload.length(); i++) {
			JSONObject jsonObject = jsonPayload.getJSONObject(i);
			Construction construction = gs.fromJson(jsonObject.toString(), Construction.class);
			construction.setMarkerDetailData(jsonObject.toString());
			result.add(construction);
		}
		return result;
	}

	/**
	 * Get latest data from server and set it to newConstructions.
	 */
	public void getConstructions() {
		if (TAContext.getCurrentActivity() instanceof MainActivity) {

			Listener<String> responseListener = new Listener<String>() {

				@Override
				public void onResponse(String response) {
					// Only a non-empty body starting with '[' is parsed; anything else, such as a
					// JSON object, is dropped without notifying listeners.
					if (response != null && !response.isEmpty() && response.startsWith("[")) {
						Gson gs = new Gson();
						try {
							newConstructions = generateDataByJsonObject(response);
							fireConstructionChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			};
			ErrorListener errListener = new ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// Only logged; unlike the Data Lake path, the previous list is not
					// republished.
					Logger.e("get construction feed error:", error.toString());
				}
			};
			try {
				getConstructionResponse(responseListener, errListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * get construction response from server.
	 * @param responseListener responseListener
	 * @param errListener errListener
	 * @throws Exception
	 */
	public void getConstructionResponse(Listener<String> responseListener,
			ErrorListener errListener) throws Exception {
		// URL from configuration, defaulting to APIResource.URL_CONSTRUCTION_FEED, passed through
		// MapUtilities.constructFeedUrl; the built request is kept for cancellation.
		String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("construction_feed_url", APIResource.URL_CONSTRUCTION_FEED));
		Logger.i("data_manager", "getConstructionResponse url:" + url);
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", responseListener, errListener);
	}

	/**
	 * Managed timer.
	 */
	private Handler handler = new Handler();
	/**
	 * Managed timer runnable.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if(Utilities.isDataLakeFeed("construction"))
			{
				// Reset on every tick so each pass starts at page one, even if the previous pass
				// stopped midway.
				pageKey = null;
				getDataLakeAPIConstructions();
			}
			else
				getConstructions();
			// Reschedules regardless of the request's outcome; the rate is in seconds, so the
			// default 300 gives 300000 ms.
			handler.postDelayed(this, TAConfigurations.getInt("construction_feed_refresh_rate", 300) * 1000);
		}

	};
	public void start() {
		if (handler != null) {
			// Removing pending callbacks first keeps a single polling chain when start is called
			// repeatedly.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);//1000ms later,request the data.
		}
	}

	public void immediatelyRefresh() {
		// Cancels the last built request, clears finishLoading so callers can tell a reload is
		// pending, and moves the next tick to 1 ms from now.
		if (apiRequest != null) {
			apiRequest.cancel();
		}
		finishLoading = false;
		if (handler != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1);
		}
	}

	public void stop() {

	}

	/**
	 *  List of ConstructionListener.
	 */
	private ArrayList<ConstructionListener> constructionListeners = new ArrayList<ConstructionListener>();
	/**
	 *  Add Listener.
	 * @param listener
	 */
	public void addListener(ConstructionListener listener) {
		// A listener equal to one already registered is ignored, so each is notified once per
		// change.
		if (!constructionListeners.contains(listener)) {
			constructionListeners.add(listener);
		}
	}
	/**
	 *  Remove listener.
	 * @param listener
	 */
	public void removeListener(ConstructionListener listener) {
		constructionListeners.remove(listener);
	}
	/**
	 * Fire construction changed event to all ConstructionListeners.
	 */
	private void fireConstructionChanged() {
		// Caches first, then sets the flag, then notifies in registration order, so listeners read
		// the new data.
		synchronizeWithLocal();
		finishLoading = true;
		for (ConstructionListener listener: constructionListeners) {
			listener.constructionChanged();
		}
	}
	/**
	 *  Listener notified when the construction data is changed.
	 */
	public interface ConstructionListener {
		/**
		 *  Method executed when the construction data is changed.
		 */
		public void constructionChanged();
	}
}
