/*
 * Polls the road weather alert feed on a self-rescheduling Handler timer, parses each JSON array
 * element into a RoadWeatherAlert that keeps its raw JSON, and stores the list in
 * CurrentServerResponses before notifying listeners. A successful response fills
 * newRoadWeatherAlerts, then fireRoadWeatherAlertChanged sets finishLoading and runs
 * synchronizeWithLocal. That merge carries each alert's played flag and timestamp over from the
 * cached alert with the same ID, so playback state survives refreshes. start and
 * immediatelyRefresh manage the single scheduled Runnable, and apiRequest holds the latest request
 * for cancellation.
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
import com.zenneren.mobile.ta.android.json.RoadWeatherAlert;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoadWeatherAlertManager    {
    private String pageKey = null;
    /**
     * Set once a parsed response has been stored; cleared by immediatelyRefresh.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;

    }

    /**
     * Latest parsed feed, written and consumed within the same response callback.
     */
    private ArrayList<RoadWeatherAlert> newRoadWeatherAlerts;
    /**
     * Copies played state from cached alerts with matching IDs into the new alerts; alerts with a
     * null or unmatched ID keep the values Gson gave them. The cached list is then emptied and
     * replaced while holding its lock, so an old reference to it becomes empty.
     */
    private void synchronizeWithLocal(){
        if (newRoadWeatherAlerts != null){

            ArrayList<RoadWeatherAlert> oldRoadWeatherAlerts = new ArrayList<>();
            // Copying under the lock lets the nested ID search run without holding it.
            synchronized(CurrentServerResponses.getInstance().getRoadWeatherAlerts()) {
                oldRoadWeatherAlerts.addAll(CurrentServerResponses.getInstance().getRoadWeatherAlerts());
            }

            for (int pos = newRoadWeatherAlerts.size() -1; pos >= 0 ; pos--){
                RoadWeatherAlert roadWeatherAlertMarker = newRoadWeatherAlerts.get(pos);
                if (roadWeatherAlertMarker != null){
                    String marker_id = roadWeatherAlertMarker.getId();
                    RoadWeatherAlert foundMarker = null;
                    for (RoadWeatherAlert road: oldRoadWeatherAlerts){
                        if (road!=null && road.getId()!=null&& road.getId().equals(marker_id)){
                            foundMarker = road;
                            break;
                        }
                    }
                    if (foundMarker != null){
                        roadWeatherAlertMarker.setPlayed(foundMarker.isPlayed());
                        roadWeatherAlertMarker.setPlayedTimestamp(foundMarker.getPlayedTimestamp());
                    }
                }
            }

                synchronized (CurrentServerResponses.getInstance().getRoadWeatherAlerts()) {
                    CurrentServerResponses.getInstance().getRoadWeatherAlerts().clear();
                    CurrentServerResponses.getInstance().setRoadWeatherAlerts(newRoadWeatherAlerts);
                }
            oldRoadWeatherAlerts.clear();

            Logger.d("roadworktag", "fire road work...");
        }
    }


    private static RoadWeatherAlertManager instance;


    /**
     * The first caller's thread supplies the Looper used by the Handler field.
     */
    public static RoadWeatherAlertManager getInstance() {
        if(instance == null) {
            synchronized(RoadWeatherAlertManager.class) {
                if(instance == null) instance = new RoadWeatherAlertManager();
            }
        }

        return instance;
    }

    private Handler handler = new Handler();
    /**
     * Fetches, then re-posts itself after the configured seconds (default 300, so 300000 ms),
     * whatever the fetch's outcome.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            getRoadWeatherAlerts();
            handler.postDelayed(this, 1000*TAConfigurations.getInt("road_weather_alerts_feed_refresh_rate", 300) );
        }
    };

    /**
     * Each element is mapped separately so its raw JSON text can be kept as marker detail data; a
     * malformed element throws and discards the whole list.
     */
    private ArrayList<RoadWeatherAlert> generateDataByJsonObject(String response) throws Exception{
        ArrayList<RoadWeatherAlert> roadWeatherAlertList = new ArrayList<>();

        JSONArray jsonArray = new JSONArray(response);
        Gson gson = new Gson();
        for (int i = 0; i<jsonArray.length();i++){
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
            RoadWeatherAlert roadWeatherAlert = gson.fromJson(jsonObject1.toString(), RoadWeatherAlert.class);
            roadWeatherAlert.setMarkerDetailData(jsonObject1.toString());
            roadWeatherAlertList.add(roadWeatherAlert);
        }
        return roadWeatherAlertList;
    }

    public void getRoadWeatherAlerts(){
        // Only fetches while MainActivity is current; otherwise the next timer run tries again.
        if( TAContext.getCurrentActivity() instanceof MainActivity) {

            Response.Listener<String> successListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    // Bodies that are empty or not a JSON array are ignored without logging,
                    // leaving the cache and finishLoading unchanged.
                    if (s != null && !s.isEmpty() && s.startsWith("[")) {
                        Gson gson = new Gson();
                        try {
                            // If parsing throws, the catch below skips the merge and listeners,
                            // and the previous cached alerts remain.
                            newRoadWeatherAlerts = generateDataByJsonObject(s);
                            fireRoadWeatherAlertChanged();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Logger.e("get weather alert feed error:", volleyError.toString());
                }
            };

            try {
                getRoadWeatherAlertResponse(successListener, errorListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Request apiRequest;

    public void getRoadWeatherAlertResponse(Response.Listener<String> successListener, Response.ErrorListener errorListener) throws Exception{
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("road_weather_alerts_feed_url", APIResource.URL_ROAD_WEATHER_ALERTS_FEED));
        Logger.i("data_manager", "getRoadWeatherAlertResponse url:"+url);
        // Kept so immediatelyRefresh can cancel a request still in flight.
        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", successListener, errorListener);
    }



    /**
     * Clearing pending callbacks first keeps a single polling loop; the first fetch comes after
     * one second.
     */
    public void start(){
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    public void stop(){
    }

    /**
     * Cancels any outstanding request, clears finishLoading and schedules a run in 1 ms, after
     * which the regular interval resumes.
     */
    public void immediatelyRefresh(){
        if(apiRequest != null) apiRequest.cancel();
        finishLoading = false;
        if(handler!= null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }

	private ArrayList<RoadWeatherAlertListener> roadWeatherAlertListeners = new ArrayList<RoadWeatherAlertListener>();

    public void addListener(RoadWeatherAlertListener listener) {
		// Duplicates are detected with equals, so each listener is notified once per refresh.
		if (!roadWeatherAlertListeners.contains(listener)) roadWeatherAlertListeners.add(listener);
	}
	
	public void removeListener(RoadWeatherAlertListener listener) {
        roadWeatherAlertListeners.remove(listener);
	}

	/**
	 * Listeners run after the merged list is stored, so they read it from CurrentServerResponses;
	 * they must not add or remove listeners during the callback, since that changes the ArrayList
	 * inside the for-each loop.
	 */
	private void fireRoadWeatherAlertChanged() {
        finishLoading = true;
        synchronizeWithLocal();

        for (RoadWeatherAlertListener listener : roadWeatherAlertListeners) {
            listener.roadWeatherAlertChanged();
        }
	}
	
	public interface RoadWeatherAlertListener {
		
		public void roadWeatherAlertChanged();
	}
}
