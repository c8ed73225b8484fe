/*
 * Polls a road-work feed on a repeating Handler timer and turns each JSON array response into
 * RoadWork objects. Before replacing the shared cache in CurrentServerResponses, it copies each
 * item's played flag and timestamp from the cached entry with the same ID. start() or
 * immediatelyRefresh() schedules the runnable, which fetches and then reschedules itself. The
 * Volley listener parses, merges and swaps the cache, then marks loading finished and notifies
 * registered RoadWorkListeners.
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
import com.zenneren.mobile.ta.android.json.RoadWork;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoadWorkManager {
	/**
	 * Built with the singleton, so every post runs on the looper of the thread that first calls
	 * getInstance.
	 */
	private Handler handler = new Handler();
	/**
	 * Latest request returned by ServerDelegate, kept so immediatelyRefresh can cancel it before
	 * polling again.
	 */
	private Request apiRequest;
	private boolean finishLoading = false;
	
	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	public static RoadWorkManager getInstance(){
		if(instance == null){
			synchronized(RoadWorkManager.class){
				if(instance == null){
					instance = new RoadWorkManager();
				}
			}
		}
		
		return instance;
	}
	
	private static RoadWorkManager instance;
	
	private RoadWorkManager(){};
	
	/**
	 * Expects a JSON array of objects: "[]" gives an empty list, while malformed text or a
	 * non-object element throws and aborts the whole parse. Each item also keeps its element's raw
	 * JSON text through setMarkerDetailData.
	 */
	private ArrayList<RoadWork> generateDataByJsonObject(String data) throws Exception {
    	ArrayList<RoadWork> roadworks = new ArrayList<RoadWork>();
    	
        JSONArray jsonArrayRoadWork = new JSONArray(data);
        Gson gson = new Gson();
        for (int i = 0; i < jsonArrayRoadWork.length(); i++) {
            JSONObject element = (JSONObject) jsonArrayRoadWork.getJSONObject(i);
            RoadWork roadwork = gson.fromJson(element.toString(), RoadWork.class);
            roadwork.setMarkerDetailData(element.toString());
            roadworks.add(roadwork);
        }
        return roadworks;
    }
	
	private void getRoadWorks() {
        // Requests only while MainActivity is current; otherwise nothing is fetched, but the
        // runnable still schedules the next poll.
        if (TAContext.getCurrentActivity() instanceof MainActivity){
            Response.Listener<String> listener = new Response.Listener<String>(){

                @Override
                public void onResponse(String response) {
                    if (response == null || response.toString().isEmpty()){
                        return;
                    }
                    Gson gson = new Gson();
                    try {
						ArrayList<RoadWork> roadWorks = (ArrayList<RoadWork>) generateDataByJsonObject(response);
						if(roadWorks != null){
							ArrayList<RoadWork> caches = new ArrayList<RoadWork>();
							// Copies the cache under its lock so the ID matching below runs
							// without holding it.
							synchronized(CurrentServerResponses.getInstance().getRoadWorks()) {
							  caches.addAll(CurrentServerResponses.getInstance().getRoadWorks());
							}
							
							// The first cached entry with an equal non-null ID supplies a new
							// item's played state. For example, cached "A" played at T makes new
							// "A" played at T, while a new "B" with no match keeps what Gson
							// parsed. The labeled continue ends the search at that first match.
							OUTER:for(int i = roadWorks.size() - 1; i >= 0 ; i--) {
								final RoadWork roadWork = roadWorks.get(i);
								if(roadWork != null) {
									final String id = roadWork.getID();
							
									for(RoadWork cache : caches) {
										if(cache != null && cache.getID() != null && cache.getID().equals(id) ) {
											// copy played state
											roadWork.setPlayed(cache.isPlayed());
											roadWork.setPlayedTimestamp(cache.getPlayedTimestamp());
											continue OUTER;
										}
									}
								}
							}
							
							// The old list is emptied and the new one installed within one lock on
							// the cached list.
							synchronized(CurrentServerResponses.getInstance().getRoadWorks()) {
								CurrentServerResponses.getInstance().getRoadWorks().clear();
							    CurrentServerResponses.getInstance().setRoadWorks(roadWorks);
							}
							caches.clear();
							Logger.d("roadworktag", "fire road work...");
						}
						Logger.e("data_manager", "getRoadWork size:" + roadWorks.size());
						
						// An exception from parsing skips this call, so listeners are not notified
						// and finishLoading keeps its value.
						fireRoadWorkChanged();    				
						
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
            };

            Response.ErrorListener err = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                	Logger.e("get road work feed error:", error.toString());
                }
            };
            try {
            	getRoadWorkResponse(listener, err);
            }catch(Exception e){
            	e.printStackTrace();
            }
        }
    }
	
    public void getRoadWorkResponse(Response.Listener response, Response.ErrorListener err) throws Exception{
    	// A configured URL overrides the built-in default, and constructFeedUrl adjusts it before
    	// the GET is sent.
    	String url = TAConfigurations.getString("roadwork_feed_url", APIResource.URL_ROAD_WORK_FEED);
    	url = MapUtilities.constructFeedUrl(url);
		Logger.e("data_manager", "getRoadWork url:" + url);
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", response, err);
	}
    
    /**
     * Removing pending callbacks first keeps only one polling chain; the first fetch follows after
     * one second.
     */
    public void start() {
    	if(handler != null) {
    		handler.removeCallbacks(runnable);
    		handler.postDelayed(runnable, 1000);
    	}
    }
    
    /**
     * Clears finishLoading so callers know fresh data is pending, then restarts the chain after 1
     * ms.
     */
    public void immediatelyRefresh() {
    	if(apiRequest != null) apiRequest.cancel();
    	
    	// set data is NOT load complete
    	setFinishLoading(false);
    	if(handler != null) {
    		handler.removeCallbacks(runnable);
    		handler.postDelayed(runnable, 1);
    	}
    }
    
    private ArrayList<RoadWorkListener> roadWorkListeners = new ArrayList<RoadWorkListener>();
    public interface RoadWorkListener {
		public void roadWorkChanged();
	}
	public void addListener(RoadWorkListener pl) {
		if(roadWorkListeners.contains(pl) == false) roadWorkListeners.add(pl);
	}
	
	public void removeListener(RoadWorkListener pl) {
		roadWorkListeners.remove(pl);
	}
	
	private void fireRoadWorkChanged(){
		setFinishLoading(true);
        // notify to listener objects
		for(RoadWorkListener pl : roadWorkListeners){
        	pl.roadWorkChanged();
        }							
	}

    public void stop() {
    }

    private Runnable runnable = new Runnable() {
        public void run() {

            getRoadWorks();

            // Read on each pass, in seconds, so a changed setting applies at the next poll; the
            // default 60 gives 60000 ms.
            int roadWorkInterval = TAConfigurations.getInt("roadwork_feed_refresh_rate", 60);
            handler.postDelayed(this, roadWorkInterval * 1000);
         }
    };
}
