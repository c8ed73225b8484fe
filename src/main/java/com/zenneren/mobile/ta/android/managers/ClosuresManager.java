/*
 * Keeps the shared list of closures current from one of two sources, chosen on every timer run.
 * For the data lake feed, each run resets pageKey and pages through getDataLakeAPIClosure,
 * building Closure objects field by field from each hit and requesting the next page until none is
 * left. For the plain feed, getClosures parses a JSON array string. Both paths end in
 * fireClosureChanged, which sets finishLoading, carries played state from the cached closures in
 * CurrentServerResponses, replaces that cached list and then notifies the listeners.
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
import com.zenneren.mobile.ta.android.json.Closure;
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

public class ClosuresManager {

	/**
	 * Collects closures across pages on the data lake path; a finished list is what replaces the
	 * cached closures.
	 */
	private ArrayList<Closure> newClosures;
	private boolean finishLoading = false;
	/**
	 * Pagination key for the next data lake request; null means the next response belongs to the
	 * first page of a cycle.
	 */
	private String pageKey = null;
	private Request apiRequest;
	public boolean isFinishLoading() {
		return finishLoading;
	}
	
	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}
	
	private void synchronizeWithLocal() {
		
		if (newClosures==null) { return; }
		ArrayList<Closure> localList = new ArrayList<Closure>();

		synchronized(CurrentServerResponses.getInstance().getClosures()){
			localList.addAll(CurrentServerResponses.getInstance().getClosures());	
		}

		// Carry the played state over from the cached entry with the same ID
		for (int iArr =newClosures.size()-1 ; iArr>=0 ;iArr--){  
			Closure tempClosure = newClosures.get(iArr) ;

			if (tempClosure != null) {
				String tempId = tempClosure.getID();
				for (Closure tempLocalVer : localList) {
					// A closure whose ID is null never matches, since equals(null) is false, so it
					// keeps its own played values.
					if ((tempLocalVer != null) && (tempLocalVer.getID() != null) && (tempLocalVer.getID().equals(tempId))) {
						tempClosure.setPlayed(tempLocalVer.isPlayed());
						tempClosure.setPlayedTimestamp(tempLocalVer.getPlayedTimestamp());
						break;
					}
				}
			}
		}

		// Clearing and replacing under the lock keeps readers of the cached list from seeing old
		// and new entries mixed.
		synchronized (CurrentServerResponses.getInstance().getClosures()) {
			CurrentServerResponses.getInstance().getClosures().clear();
			CurrentServerResponses.getInstance().setClosures(newClosures);
		}

		localList.clear();
		Logger.d("roadworktag", "fire road work...");
		

	}
	
	private void getDataLakeAPIClosure() {
		if (!(TAContext.getCurrentActivity() instanceof MainActivity)) return;

		Response.Listener<JSONObject> responseData = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					if (response == null){
						return;
					}

					Gson gson = new Gson();
					
					// The first page starts a fresh list; later pages append to it because pageKey
					// is then non-null.
					if (pageKey==null)
						newClosures			 =  new ArrayList<Closure>();
					DataLakeAPIResponse apiResponse  =  gson.fromJson(response.toString(),DataLakeAPIResponse.class);
					boolean hasMore = false;
                    
					if (apiResponse != null) {
						// Reads the next key from the response. For example, page one returning
						// next "k2" sets pageKey to "k2" and asks for another page, and a later
						// page with no next resets pageKey to null and ends the cycle.
						if(apiResponse.getPagination() != null && apiResponse.getPagination().getNext()!=null) {
							pageKey = apiResponse.getPagination().getNext();
							hasMore = true;
						}else {
							pageKey = null;
							hasMore = false;
						}

						if(apiResponse.getHits() != null) {
							for(DataLakeAPIHit hit : apiResponse.getHits()) {

								if(hit != null) {
									Closure closuress = new Closure();
									closuress.setID(hit.getId());
									// Prefers the travel description and falls back to the plain
									// description when it is null.
									closuress.setDescription(hit.getTravelIqDescription() != null ? hit.getTravelIqDescription() : hit.getDescription());
									closuress.setStartDate(hit.getStartDate());
									closuress.setLastUpdated(hit.getLastUpdated());
									closuress.setEventType("closures");

									if(hit.getLocations() != null && hit.getLocations().getMain() != null) {
										if(hit.getLocations().getMain().getDirectionOfTravel() != null && hit.getLocations().getMain().getDirectionOfTravel().size() > 0) {
											// Only the first listed direction is kept.
											closuress.setDirectionOfTravel((String) hit.getLocations().getMain().getDirectionOfTravel().get(0));
										}
										
										if(hit.getLocations().getMain().getPointLocation() != null) {
											closuress.setLatitude(hit.getLocations().getMain().getPointLocation().getLat());
											closuress.setLongitude(hit.getLocations().getMain().getPointLocation().getLon());
										}
										
									}

									newClosures.add(closuress);
								}
							}
						}
						
					}
					
					// Keep requesting until the last page has been read
					if (hasMore) {
						getDataLakeAPIClosure();
					} else {
						fireClosureChanged();	
					}
					

				} catch (Exception e) {
					e.printStackTrace();
				}

			}


		};

		Response.ErrorListener errorData = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.e("get closures feed error:", error.toString());
                // A failure partway through the pages still publishes the closures gathered so
                // far, as long as there are any.
                if (newClosures != null && newClosures.size() > 0) {
                    fireClosureChanged();
                }
			}
		};

		try {
			// pageKey selects the page; apiRequest always holds the latest page request, so
			// immediatelyRefresh cancels only that one.
			apiRequest = ServerDelegate.dataLakeAPIJsonObjectRequest("closures", pageKey, responseData, errorData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static ClosuresManager instance;

	public static ClosuresManager getInstance(){
		if (instance == null) {
			synchronized(ClosuresManager.class){
				if (instance == null) {
					instance = new ClosuresManager();
				}
			}
		}

		return instance;
	}



	/**
	 * Throws on a body that is not an array of objects, which makes getClosures drop the whole
	 * response.
	 */
	private ArrayList<Closure> generateDataByJsonObject(String data) throws Exception{
		ArrayList<Closure> feeds = new ArrayList<Closure>();
		JSONArray jsonArray = new JSONArray(data);
		Gson gson = new Gson();
		JSONObject jsonObject = null;
		Closure tempObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {

			jsonObject = jsonArray.getJSONObject(i);
			tempObject = gson.fromJson(jsonObject.toString(), Closure.class);
			tempObject.setMarkerDetailData(jsonObject.toString());

			feeds.add(tempObject);
		}
		return feeds;
	}

	/**
	 * Binds to the Looper of the thread that creates the instance, and r runs on that thread.
	 */
	private Handler h = new Handler();
	private Runnable r = new Runnable() {
		@Override
		public void run() {
			if(Utilities.isDataLakeFeed("closures")){
				// Each cycle restarts paging from the first page, so results from the previous
				// cycle are rebuilt rather than extended.
				pageKey = null;
				getDataLakeAPIClosure();
			}else{
				getClosures();
			}
			
			// Reschedules whatever the fetch did; the default 300 seconds gives a 300000 ms delay.
			h.postDelayed(this, TAConfigurations.getInt("closures_feed_refresh_rate", 300)*1000);
		}
		};

	public void getClosures() {
		if (!(TAContext.getCurrentActivity() instanceof MainActivity)) return;

		Response.Listener<String> responseData = new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Only bodies that start with "[" are parsed; anything else leaves the data and
				// finishLoading unchanged.
				if (response!= null && !response.isEmpty() && response.startsWith("[")) {
					new Gson();
					try {

						newClosures = generateDataByJsonObject(response);
						ClosuresManager.this.fireClosureChanged();

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}


		};

		Response.ErrorListener errorData = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.e("get closures feed error:", error.toString());
			}
		};


		try {
			getClosureResponse(responseData, errorData);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void getClosureResponse(Response.Listener responseData, 
			Response.ErrorListener errorData) throws Exception {
		String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("closures_feed_url", APIResource.URL_CLOSURES_FEED));
		Logger.i("data_manager", "getClosureResponse url:"+url);

		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", responseData, errorData);
	}




	public void start() {
		if (h != null) {
			h.removeCallbacks(r);
			// Removing the pending run first keeps repeated start calls from stacking extra
			// polling loops.
			h.postDelayed(r, 1  * 1000);
		}
	}

	public void immediatelyRefresh() {
		if (apiRequest != null) {
			apiRequest.cancel();
		}
		finishLoading = false;
		if (h != null) {
			h.removeCallbacks(r);
			// Runs r after 1 ms, after which it falls back to its normal interval.
			h.postDelayed(r, 1);
		}
	}

	public void stop() {
	}

	//listeners ******************************************
	private ArrayList<ClosureListener> constructionListeners = new ArrayList<ClosureListener>();
	public void addListener(ClosureListener constructionListener){
		if (!constructionListeners.contains(constructionListener)) {
			constructionListeners.add(constructionListener);
		}		
	}

	public void removeListener(ClosureListener constructionListener){
		constructionListeners.remove(constructionListener);
	}

	private void fireClosureChanged(){
		// Set before the merge so listeners that query isFinishLoading see true.
		finishLoading = true;
		synchronizeWithLocal();
		for (ClosureListener l: constructionListeners) {
			l.closureChanged();
		}
	}


	//listeners ******************************************

	public interface ClosureListener {
		public void closureChanged();
	}

	private ClosuresManager(){}

}
