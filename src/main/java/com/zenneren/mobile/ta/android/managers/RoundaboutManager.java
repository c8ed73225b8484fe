/*
 * Polls a roundabout feed on a repeating Handler timer and stores the parsed list in
 * CurrentServerResponses. Unlike the road-work managers, it replaces the cached list outright,
 * with no carry-over of per-item state. The Volley listener drops bodies that are not a JSON
 * array, parses the rest into Roundabout objects, sets the cache and then notifies
 * RoundaboutListeners. start() and immediatelyRefresh() schedule the runnable, which fetches and
 * then reschedules itself, by default every 300 seconds.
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
import com.zenneren.mobile.ta.android.json.Roundabout;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoundaboutManager {
	/**
	 * Created with the singleton; its posts run on the looper of the thread that first calls
	 * getInstance.
	 */
	private Handler handler = new Handler();
	/**
	 * Latest request from ServerDelegate, kept so immediatelyRefresh can cancel it.
	 */
	private Request apiRequest;
	private boolean finishLoading = false;
	
	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	/**
	 * Double-checked lazy creation under the class lock returns one shared instance.
	 */
	public static RoundaboutManager getInstance(){
		if(instance == null){
			synchronized(RoundaboutManager.class){
				if(instance == null){
					instance = new RoundaboutManager();
				}
			}
		}
		
		return instance;
	}
	
	private static RoundaboutManager instance;
	
	/**
	 * Expects a JSON array of objects. "[]" yields an empty list, while bad input throws and
	 * aborts the whole parse. Each roundabout keeps its raw element JSON via setMarkerDetailData.
	 */
	private ArrayList<Roundabout> generateDataByJsonObject(String data) throws Exception {
    	ArrayList<Roundabout> roadworks = new ArrayList<Roundabout>();
    	
        JSONArray jsonArrayRoadWork = new JSONArray(data);
        Gson gson = new Gson();
        for (int i = 0; i < jsonArrayRoadWork.length(); i++) {
            JSONObject element = (JSONObject) jsonArrayRoadWork.getJSONObject(i);
            Roundabout roundabout = gson.fromJson(element.toString(), Roundabout.class);
            roundabout.setMarkerDetailData(element.toString());
            roadworks.add(roundabout);
        }
        return roadworks;
    }
	
	public void getRoundabouts() {
        // Fetches only while MainActivity is current, but the runnable keeps rescheduling
        // regardless.
        if (TAContext.getCurrentActivity() instanceof MainActivity){
            Response.Listener<String> listener = new Response.Listener<String>(){

                @Override
                public void onResponse(String response) {
                    if (response == null || response.isEmpty()){
                        Log.d("roundabouttag", "data is not correct:" + response);
                        return;
                    }

                    // A body that does not start with "[" is logged and ignored, including one
                    // with leading whitespace, so the cache and finishLoading stay as they were.
                    if(!response.startsWith("[")){
                        Log.d("roundabouttag", "data is not correct:" + response);
                        return;
                    }

                    Gson gson = new Gson();

                    try {
						ArrayList<Roundabout> roundabouts = generateDataByJsonObject(response);
						if(roundabouts != null){
							// Replaces the cached roundabouts with the new list; an empty array
							// clears them.
							CurrentServerResponses.getInstance().setRoundabouts(roundabouts);
							Log.d("roundabouttag", "fire roundabout...");
						}	
						
						// Reached only when parsing succeeds, since an exception jumps to the
						// catch and skips notification.
						fireRoundaboutChanged();    				
						
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
            };

            Response.ErrorListener err = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                	Logger.e("get round about feed error:", error.toString());
                }
            };
            try {
            	getRoundaboutResponse(listener, err);
            }catch(Exception e){
            	e.printStackTrace();
            }
        }
    }
	
    public void getRoundaboutResponse(Response.Listener response, Response.ErrorListener err) throws Exception{
    	// A configured URL overrides the default before constructFeedUrl adjusts it.
    	String url = TAConfigurations.getString("roundabout_feed_url", APIResource.URL_ROUNDABOUT);
    	url = MapUtilities.constructFeedUrl(url);
		Logger.i("data_manager", "getRoundaboutResponse url:" + url);
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", response, err);
	}
    
    /**
     * Removing pending callbacks keeps one polling chain; the first fetch follows after one
     * second.
     */
    public void start() {
    	if(handler != null) {
    		handler.removeCallbacks(runnable);
    		handler.postDelayed(runnable, 1000);
    	}
    }
    
    /**
     * Cancels the in-flight request and marks data as not loaded, then restarts polling after 1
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
    
    private ArrayList<RoundaboutListener> roundaboutListeners = new ArrayList<RoundaboutListener>();
    public interface RoundaboutListener {
		public void roundaboutChanged();
	}
	public void addListener(RoundaboutListener pl) {
		if(roundaboutListeners.contains(pl) == false) roundaboutListeners.add(pl);
	}
	
	public void removeListener(RoundaboutListener pl) {
		roundaboutListeners.remove(pl);
	}
	
	private void fireRoundaboutChanged(){
		// Set before listeners run, so isFinishLoading reads true inside their callbacks.
		setFinishLoading(true);
        // notify to listener objects
		for(RoundaboutListener pl : roundaboutListeners){
        	pl.roundaboutChanged();
        }							
	}

    public void stop() {
    }

    private Runnable runnable = new Runnable() {
        public void run() {

            getRoundabouts();

            // Read in seconds on each pass; the default 300 gives a 300000 ms delay.
            int roundaboutInterval = TAConfigurations.getInt("roundabout_feed_refresh_rate", 300);
            handler.postDelayed(this, roundaboutInterval * 1000);
         }
    };
}
