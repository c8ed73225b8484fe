/*
 * Polls a safety-message feed on a repeating Handler timer and stores the parsed SafetyMessage
 * list in CurrentServerResponses, replacing the previous list outright. The Volley listener
 * discards empty or non-array bodies, parses the rest and sets the cache. It then marks loading
 * finished and notifies registered SafetyMessageListeners. start() and immediatelyRefresh()
 * schedule the runnable, which fetches and reschedules itself, by default every 300 seconds.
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
import com.zenneren.mobile.ta.android.json.SafetyMessage;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SafetyMessageManager {
	/**
	 * Built with the singleton, so posts run on the looper of the thread that first calls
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
	 * Double-checked lazy creation under the class lock yields one shared instance.
	 */
	public static SafetyMessageManager getInstance(){
		if(instance == null){
			synchronized(SafetyMessageManager.class){
				if(instance == null){
					instance = new SafetyMessageManager();
				}
			}
		}
		
		return instance;
	}
	
	private static SafetyMessageManager instance;
	
	/**
	 * Parses a JSON array of objects. "[]" gives an empty list, while malformed text or a
	 * non-object element throws and nothing from the response is kept. Each message also keeps its
	 * raw element JSON through setMarkerDetailData.
	 */
	private ArrayList<SafetyMessage> generateDataByJsonObject(String data) throws Exception {
    	ArrayList<SafetyMessage> safetyMessages = new ArrayList<SafetyMessage>();
    	
        JSONArray jsonSafetyMessage = new JSONArray(data);
        Gson gson = new Gson();
        for (int i = 0; i < jsonSafetyMessage.length(); i++) {
            JSONObject element = (JSONObject) jsonSafetyMessage.getJSONObject(i);
            SafetyMessage safetyMessage = gson.fromJson(element.toString(), SafetyMessage.class);
            
            safetyMessage.setMarkerDetailData(element.toString());
            
            safetyMessages.add(safetyMessage);
        }
        return safetyMessages;
    }
	
	public void getSafetyMessages() {
        // Fetches only when MainActivity is the current activity; polling continues either way.
        if (TAContext.getCurrentActivity() instanceof MainActivity){
            Response.Listener<String> listener = new Response.Listener<String>(){

                @Override
                public void onResponse(String response) {
                    if (response == null || response.isEmpty()){
                        Log.d("trucktag", "data is not correct:" + response);
                        return;
                    }

                    // Bodies that do not begin with "[", including ones with leading whitespace,
                    // are logged and ignored, so the cache and the flag are unchanged.
                    if(!response.startsWith("[")){
                        Log.d("trucktag", "data is not correct:" + response);
                        return;
                    }

                    Gson gson = new Gson();

                    try {
						ArrayList<SafetyMessage> safetyMessages = generateDataByJsonObject(response);
						if(safetyMessages != null){
							// Swaps in the new list; an empty feed array clears the cached
							// messages.
							CurrentServerResponses.getInstance().setSafetyMessageArrayList(safetyMessages);
							Log.d("trucktag", "fire SafetyMessages...");
						}	
						
						Logger.e("data_manager", "getSafetyMessage size:" + safetyMessages.size());
						
						// Runs only after a successful parse, because any exception above skips to
						// the catch without notifying.
						fireSafetyMessageChanged();    				
						
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
            };

            Response.ErrorListener err = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                	Logger.e("get SafetyMessage feed error:", error.toString());
                }
            };
            try {
            	getSafetyMessageResponse(listener, err);
            }catch(Exception e){
            	e.printStackTrace();
            }
        }
    }
	
    public void getSafetyMessageResponse(Response.Listener response, Response.ErrorListener err) throws Exception{
    	// A configured URL overrides the default, and constructFeedUrl then adjusts it.
    	String url = TAConfigurations.getString("safetymessage_feed_url", APIResource.URL_SAFETY_MESSAGE);
    	url = MapUtilities.constructFeedUrl(url);
		Logger.e("data_manager", "getSafetyMessage url:" + url);
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", response, err);
	}
    
    /**
     * Clears pending callbacks so one polling chain runs; the first fetch comes after one second.
     */
    public void start() {
    	if(handler != null) {
    		handler.removeCallbacks(runnable);
    		handler.postDelayed(runnable, 1000);
    	}
    }
    
    /**
     * Cancels the in-flight request and clears finishLoading, then restarts polling after 1 ms.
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
    
    private ArrayList<SafetyMessageListener> safetyMessageListeners = new ArrayList<SafetyMessageListener>();
    public interface SafetyMessageListener {
		public void safetyMessageChanged();
	}
	public void addListener(SafetyMessageListener pl) {
		if(safetyMessageListeners.contains(pl) == false) safetyMessageListeners.add(pl);
	}
	
	public void removeListener(SafetyMessageListener pl) {
		safetyMessageListeners.remove(pl);
	}
	
	private void fireSafetyMessageChanged(){
		// Set before notification, so listeners see isFinishLoading as true.
		setFinishLoading(true);
        // notify to listener objects
		for(SafetyMessageListener pl : safetyMessageListeners){
        	pl.safetyMessageChanged();
        }							
	}

    public void stop() {
    }

    private Runnable runnable = new Runnable() {
        public void run() {

            getSafetyMessages();

            // Seconds, read each pass; the default 300 means a 300000 ms wait before the next
            // fetch.
            int trucksInterval = TAConfigurations.getInt("safetymessage_feed_refresh_rate", 300);
            handler.postDelayed(this, trucksInterval * 1000);
         }
    };
}
