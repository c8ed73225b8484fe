/*
 * Polls the road-condition feed on a self-rescheduling Handler timer, decodes each road's encoded
 * polyline into a thinned set of intermediate points, and stores the list in
 * CurrentServerResponses before notifying listeners. A successful response is parsed into
 * newRoadConditions and passed through generateIntermediatePoints. fireRoadConditionChanged then
 * merges it with the cached list and calls each listener. The merge copies the played flag and
 * timestamp from the cached entry with the same ID, so that state survives refreshes. start and
 * immediatelyRefresh control scheduling through the single Handler, and apiRequest holds the
 * latest request so a forced refresh can cancel it.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.Point;
import com.zenneren.mobile.ta.android.json.RoadCondition;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RoadConditionManager    {
    /**
     * False until a parsed response reaches fireRoadConditionChanged; reset by immediatelyRefresh.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;

    }

    private static RoadConditionManager instance;


    /**
     * The first caller's thread supplies the Looper for the Handler created in the field
     * initializers.
     */
    public static RoadConditionManager getInstance() {
        if(instance == null) {
            synchronized(RoadConditionManager.class) {
                if(instance == null) instance = new RoadConditionManager();
            }
        }

        return instance;
    }

    private Handler handler = new Handler();
    /**
     * Fetches, then re-posts itself after the configured number of seconds (default 300, i.e.
     * 300000 ms), regardless of the fetch's outcome.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getRoadConditions();
            handler.postDelayed(this, 1000* TAConfigurations.getInt("road_condition_feed_refresh_rate", 300) );
        }
    };
    /**
     * Latest parsed feed; written by the response listener and read by generateIntermediatePoints
     * and fireRoadConditionChanged, both called from that same response callback.
     */
    private ArrayList<RoadCondition> newRoadConditions;

    /**
     * Samples each road's decoded polyline at a fixed stride so roughly 100/percentage+1 points
     * are kept, always including the first and last points. With the default 10 percent,
     * points_count is 11; a 50-point polyline gives a stride of 50/11 = 4, keeping indices 0, 4,
     * ..., 48 and then appending index 49, 14 points in total. A percentage of 0 falls back to 10
     * points.
     */
    private void generateIntermediatePoints(){
        int percentage = TAConfigurations.getInt("road_condition_intermediate_points_distance_in_percentage_key", 10);
        int points_count = 10;
        if (percentage != 0) points_count = 100/percentage+1;
        if (newRoadConditions != null){
            for (RoadCondition road: newRoadConditions ){
                if (road !=null && road.getEncodedPolyline() != null){
                    ArrayList<Point> intermediatePoints = road.getIntermediatePoints();
                    // The road's own list is refilled in place, discarding points from an earlier
                    // refresh; it must be non-null, or the exception ends processing in
                    // onResponse's catch and listeners are not called.
                    intermediatePoints.clear();
                    List<Point> decodePoints = Utilities.decodeGPSPointsForRoute(road.getEncodedPolyline());
                    if (decodePoints.size() > 0){
                        int distancing = decodePoints.size()/points_count;
                        // Polylines shorter than points_count give a stride of 0, so a stride of 1
                        // keeps every point.
                        if (distancing <= 0) distancing =1;
                        boolean addLastPoint = true;
                        for (int index =0 ; index<decodePoints.size(); index += distancing){
                            Point point = new Point(decodePoints.get(index).getLog(), decodePoints.get(index).getLat());
                            // The integer copies truncate toward zero after scaling by 10, e.g. a
                            // latitude of 45.67 becomes 456 and -73.98 becomes -739.
                            point.setLatInt((int) (point.getLat() * 10));
                            point.setLogInt((int) (point.getLog() * 10));

                            intermediatePoints.add(point);
                            // When the stride lands exactly on the last index, e.g. 45 points with
                            // a stride of 4 ending at 44, the final point is already present and
                            // is not appended again.
                            if (index == decodePoints.size() -1) addLastPoint = false;
                        }
                        if (addLastPoint){
                            Point leastPoint = new Point(decodePoints.get(decodePoints.size()-1).getLog(), decodePoints.get(decodePoints.size()-1).getLat());
                            leastPoint.setLatInt((int) (leastPoint.getLat() * 10));
                            leastPoint.setLogInt((int) (leastPoint.getLog() * 10));
                            intermediatePoints.add(leastPoint);
                        }
                    }

                }
            }
        }
    }

    public void getRoadConditions(){
        // Fetches only while MainActivity is the current activity; otherwise the timer just tries
        // again later.
        if( TAContext.getCurrentActivity() instanceof MainActivity) {
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Only a non-empty body starting with '[' is parsed; anything else is logged and
                // the cache is left as it was.
                if (s != null && !s.isEmpty() && s.startsWith("[")) {
                    Gson gson = new Gson();
                    try {
                        // The TypeToken keeps the generic element type so Gson builds
                        // RoadCondition objects; points are generated before notification so
                        // listeners get roads with intermediate points filled in.
                        Type listType = new TypeToken<ArrayList<RoadCondition>>() {}.getType();
                        newRoadConditions = gson.fromJson(s, listType);
                        generateIntermediatePoints();
                        fireRoadConditionChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else Log.d("roadConditiontag", "data is not correct:"+ s);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.e("get roadCondition feed error:", volleyError.toString());
            }
        };

        try {
            getRoadConditionFeedResponse(successListener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
    }

    private Request apiRequest;

    public void getRoadConditionFeedResponse(Response.Listener<String> successListener, Response.ErrorListener errorListener) throws Exception{
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("road_condition_feed_url", APIResource.URL_ROAD_CONDITION_FEED));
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
            handler.postDelayed(runnable,1000);
        }
    }

    public void stop(){

    }

    /**
     * Cancels any outstanding request, clears finishLoading and schedules a run in 1 ms, after
     * which the normal interval resumes.
     */
    public void immediatelyRefresh(){
        if(apiRequest != null) apiRequest.cancel();
        finishLoading = false;
        if(handler!= null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }



	private ArrayList<RoadConditionListener> roadConditionListeners = new ArrayList<RoadConditionListener>();
    public void addListener(RoadConditionListener listener) {
		// Duplicates are detected with equals, so each listener is notified once per refresh.
		if (!roadConditionListeners.contains(listener))	roadConditionListeners.add(listener);
	}
	
	public void removeListener(RoadConditionListener listener) {
        roadConditionListeners.remove(listener);
	}

    /**
     * Snapshots the cached list, then for each server road finds a cached road with an equal ID by
     * linear search and copies its played flag and timestamp. A server road whose ID is null or
     * not cached keeps the values Gson gave it. Finally, still locking the old cached list, it
     * empties that list and installs the server list, so any holder of the old list reference sees
     * it empty.
     */
    private void synchronizeWithLocal(ArrayList<RoadCondition> serverRoadCondition){
        if (serverRoadCondition != null){
            ArrayList<RoadCondition> oldRoadConditions = new ArrayList<>();
            // Copying under the lock lets the matching loop below run without holding it.
            synchronized(CurrentServerResponses.getInstance().getRoadConditions()) {
                oldRoadConditions.addAll(CurrentServerResponses.getInstance().getRoadConditions());
            }


            for (int pos = serverRoadCondition.size() -1; pos >= 0 ; pos--){
                RoadCondition roadConditionMarker = serverRoadCondition.get(pos);
                if (roadConditionMarker != null){
                    String marker_id = roadConditionMarker.getID();
                    RoadCondition foundRoadConditionMarker = null;
                    for (RoadCondition road: oldRoadConditions){
                            if (road!=null && road.getID()!=null&& road.getID().equals(marker_id)){
                                foundRoadConditionMarker = road;
                                break;
                            }
                    }
                    if (foundRoadConditionMarker != null){
                        roadConditionMarker.setPlayed(foundRoadConditionMarker.isPlayed());
                        roadConditionMarker.setPlayedTimestamp(foundRoadConditionMarker.getPlayedTimestamp());
                    }
                }
            }

            synchronized(CurrentServerResponses.getInstance().getRoadConditions()) {
                CurrentServerResponses.getInstance().getRoadConditions().clear();
                CurrentServerResponses.getInstance().setRoadConditions(serverRoadCondition);
            }

            oldRoadConditions.clear();


            Logger.d("radioeventtag", "fire radio events...");
        }
    }
	/**
	 * finishLoading is set, the new list is merged and stored, and only then are listeners called,
	 * so they read the merged list from CurrentServerResponses.
	 */
	private void fireRoadConditionChanged() {
        finishLoading = true;
        synchronizeWithLocal(newRoadConditions);
        for (RoadConditionListener listener : roadConditionListeners) {
            listener.roadConditionChanged();
        }
	}
	
	public interface RoadConditionListener {
        void roadConditionChanged();
    }
}
