/*
 * Periodically fetches traffic camera records, stores them in the shared server-response cache,
 * then notifies registered listeners. A self-rescheduling runnable on a Handler picks one of two
 * sources each cycle. One is a paged data-lake feed, whose pages are chained by re-requesting with
 * the returned next key and collected into one list. The other is a single JSON-array feed fetched
 * as a string. When the group-camera flag is on, data-lake cameras at the same coordinates are
 * merged into one entry with several views before they are stored. start and immediatelyRefresh
 * arm the timer, and finishLoading is cleared on refresh and set just before listeners are called.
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
import com.zenneren.mobile.ta.android.json.Cameras;
import com.zenneren.mobile.ta.android.json.GroupedCameras;
import com.zenneren.mobile.ta.android.json.datalake.DataLakeAPIHit;
import com.zenneren.mobile.ta.android.json.datalake.DataLakeAPIResponse;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONObject;

public class TrafficCameraManager 
{
	/**
	 * False from construction and after immediatelyRefresh; set true each time results are
	 * published to listeners.
	 */
	private boolean finishLoading=false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }
    
    /**
     * Last request issued, kept so immediatelyRefresh can cancel it; on the data-lake path it is
     * the most recent page's request.
     */
    private Request apiRequest;
    
    /**
     * Next-page key from the data-lake feed; null means the next request asks for the first page
     * and its response starts a fresh list.
     */
    private String pageKey = null;
    /**
     * Cameras collected across the data-lake pages of the current cycle; published as a whole once
     * the last page arrives.
     */
    private ArrayList<Cameras> newCameras;
	/**
	 * Requests one data-lake page of "camera" records using pageKey, and does so only while
	 * MainActivity is the current activity.
	 */
	private void getDataLakeAPICameras()
	{
		if (TAContext.getCurrentActivity() instanceof MainActivity)
		{
			Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>()
            {
				@Override
				public void onResponse(JSONObject response) 
				{
					if (response != null)
	                {
						Gson gson = new Gson();
				        try 
				        {
				        	// pageKey is still null only when this response answers a first-page
				        	// request, so the list restarts here and later pages append to it.
				        	if (pageKey == null)
				        		newCameras = new ArrayList<Cameras>();
				        	
				        	boolean hasMore = false;
				        	DataLakeAPIResponse result = gson.fromJson(response.toString(), DataLakeAPIResponse.class);
				        	if (result != null)
				        	{
				        		// A next key means more pages follow; storing it in pageKey makes
				        		// the recursive call below request that page.
				        		if (result.getPagination() != null && result.getPagination().getNext() != null)
			        			{	
			        				pageKey = result.getPagination().getNext();
			        				hasMore = true;
			        			}
				        		else
				        		{
				        			pageKey = null;
				        			hasMore = false;
				        		}
				        		
				        		if (result.getHits() != null)
				        		{
				        			for (DataLakeAPIHit hit : result.getHits())
					        		{
					        			if (hit != null)
					        			{
					        				Cameras camera = new Cameras();
					        				// Hits with neither an image nor a video URL are
					        				// dropped.
					        				if (hit.getUrl() == null && hit.getVideoUrl() == null)
					        					continue;
					        				
					        				boolean videoURLIsUnSafe = false;
					        				if (hit.getVideoUrl() != null && !(hit.getVideoUrl().toLowerCase().startsWith("https")))
					        				{
					        					videoURLIsUnSafe = true;
					        				}
					        				
					        				boolean urlIsUnSafe = false;
					        				if (hit.getUrl() != null && !(hit.getUrl().toLowerCase().startsWith("https")))
					        				{
					        					urlIsUnSafe = true;
					        				}
					        				
					        				if (videoURLIsUnSafe || urlIsUnSafe)
					        					continue;
					        				
					        				camera.setId(hit.getId());
					        				camera.setDescription(hit.getDescription());
					        				camera.setUrl(hit.getUrl());
					        				camera.setVideoUrl(hit.getVideoUrl());
					        				camera.setName(hit.getName());
					        				
					        				// Coordinates are copied only when the whole location
					        				// path exists; otherwise the camera keeps whatever
					        				// defaults Cameras gives.
					        				if (hit.getLocations() != null && hit.getLocations().getMain() != null && hit.getLocations().getMain().getPointLocation() != null)
					        				{
					        					camera.setLatitude(hit.getLocations().getMain().getPointLocation().getLat());
					        					camera.setLongitude(hit.getLocations().getMain().getPointLocation().getLon());
					        				}
					        				
					        				newCameras.add(camera);
					        			}
					        		}
				        		}
				        	}
				        		
				        	// Results are published only after the final page; each intermediate
				        	// page triggers the next request and returns without notifying.
				        	if (hasMore)
				        	{
				        		getDataLakeAPICameras();
				        		return;
				        	}
				        	else
				        	{
				        		if (newCameras == null)
				        			newCameras = new ArrayList<Cameras>();
				        		
				        		// Grouping rewrites newCameras in place before the list is handed
				        		// to the cache.
				        		if (TAConfigurations.getBoolean("enable_feature_group_camera", false))
				        		{
				        			constructGroupCamera();
				        		}
				        		CurrentServerResponses.getInstance().setAmaCameras(newCameras);
				        		fireTrafficCameraChanged();
				        	}
				        } 
				        catch (Exception e)
				        {
				            e.printStackTrace();
				        }
	                }
				}
            };
            
            Response.ErrorListener errorListener = new Response.ErrorListener()
	        {
	            @Override
	            public void onErrorResponse(VolleyError error)
	            {                 
	            	// On a failed page, cameras gathered from earlier pages are still published;
	            	// nothing is published if none were gathered.
	            	Logger.e("get camerass feed error:", error.toString());
	                if(newCameras != null && newCameras.size() > 0)
	                {
	                	// Same flag check as the success path, so partial results get the same
	                	// grouping.
	                	if (TAConfigurations.getBoolean("enable_feature_group_camera", false))
	        			{
	        				constructGroupCamera();
	        			}
	        			CurrentServerResponses.getInstance().setAmaCameras(newCameras);
	                	fireTrafficCameraChanged();
	                }
	            }
	        };
	        
	        try 
	        {
	        	apiRequest = ServerDelegate.dataLakeAPIJsonObjectRequest("camera", pageKey, successListener, errorListener);
	        }
	        catch (Exception e) 
	        {
	            e.printStackTrace();
	        }   
		
		}
	
	}		
	/**
	 * Appends a view built from camera's id, URLs, name and description to matchingCamera's views,
	 * creating the list on first use; a null argument makes it a no-op.
	 */
	private void addCameraToGroupViews(Cameras camera, Cameras matchingCamera)
	{
		if (camera == null || matchingCamera == null)
		{
			return;		
        }
		
		if (matchingCamera.getViews() == null)
		{
			matchingCamera.setViews(new ArrayList<GroupedCameras>());
		}
        
        GroupedCameras groupCamera = new GroupedCameras();
        groupCamera.setId(camera.getId());
        groupCamera.setUrl(camera.getUrl());
        groupCamera.setName(camera.getName());
        groupCamera.setDescription(camera.getDescription());
        groupCamera.setVideoUrl(camera.getVideoUrl());
        matchingCamera.getViews().add(groupCamera);
	}
	
	/**
	 * Merges cameras that share a position into one entry per position. Each camera is compared
	 * with the group heads collected so far. If its latitude and longitude both differ from a
	 * head's by less than 0.000001, it becomes a view of that head; otherwise it becomes a new
	 * head and lists itself as its own first view. For example A(1,2), B(1,2), C(3,4) yields A
	 * with views [A, B] and C with views [C], with heads in first-occurrence order.
	 */
	private void constructGroupCamera()
	{
		if (newCameras != null && newCameras.size() > 0)
		{
	        ArrayList<Cameras> groupCameras = new ArrayList<Cameras>();
	        
	        for(Cameras camera : newCameras)
	        {
	        	boolean matched = false;
	        	
	        	for(Cameras groupCamera : groupCameras)
	        	{
	        		if (Math.abs(groupCamera.getLatitude() - camera.getLatitude()) < 0.000001 && Math.abs(groupCamera.getLongitude() - camera.getLongitude()) < 0.000001)
    				{
	        			addCameraToGroupViews(camera, groupCamera);
	    				matched = true;
	    				break;
    				}
	        	}
	        	
	        	if (!matched)
	        	{
	        		addCameraToGroupViews(camera, camera);
	        		groupCameras.add(camera);
	        	}
	        }
	        
	        // Contents are replaced in place, so newCameras keeps its identity.
	        newCameras.clear();
	        newCameras.addAll(groupCameras);
		}
	}
    
	private static TrafficCameraManager _instance;
	/**
	 * new Handler() binds to the looper of the thread that first creates the instance, so runnable
	 * runs on that thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Double-checked lazy creation of the single shared instance.
	 */
	public static TrafficCameraManager getInstance()
	{
		if(_instance == null)
		{
			synchronized(TrafficCameraManager.class)
			{
				if(_instance == null)
				{
					_instance = new TrafficCameraManager();
				}

			}
		}
		return _instance;
	}
	
	/**
	 * Fetches the whole camera list from the string feed in one request, only while MainActivity
	 * is current.
	 */
	public void getTrafficCameras()
	{
		if (TAContext.getCurrentActivity() instanceof MainActivity)
		{
			Response.Listener<String> successListener = new Response.Listener<String>()
            {
				@Override
				public void onResponse(String response) 
				{
					// Anything that is not a JSON array, judged by a leading "[", is logged and
					// ignored. The cached cameras and finishLoading stay untouched.
					if (response == null || response.isEmpty() || !response.startsWith("["))
					{
						Log.d("cameratag", "data is not correct:"+response);
						return;
					}
					
					Gson gson = new Gson();
			        try 
			        {
			            // The TypeToken carries the generic element type, so Gson builds Cameras
			            // objects rather than maps.
			            ArrayList<Cameras> list = gson.fromJson(response, new TypeToken<ArrayList<Cameras>>(){}.getType());
			            if( list != null )
			            {
			            	CurrentServerResponses.getInstance().setAmaCameras(list);
			            	Log.d("cameratag", "fire traffic cameras...");
			            }
			            
			            // Listeners are notified even when parsing gave null; in that case the
			            // cache keeps its old cameras.
			            fireTrafficCameraChanged();
			        } 
			        catch (Exception e)
			        {
			            e.printStackTrace();
			        }
				}
            };
            
            Response.ErrorListener errorListener = new Response.ErrorListener()
	        {
	            @Override
	            public void onErrorResponse(VolleyError error)
	            {                 
	            	Logger.e("get camera feed error:", error.toString());
	            }
	        };
	        
	        try 
	        {
	        	getCameraFeedResponse(successListener, errorListener);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	        }
		}
	}
	
	/**
	 * The configured "camera_feed_url" wins in both branches; the flag only chooses which built-in
	 * URL is the default. The chosen URL goes through MapUtilities.constructFeedUrl, and the
	 * request is stored so it can be cancelled.
	 */
	public void getCameraFeedResponse(Response.Listener<String> successListener,Response.ErrorListener errorListener) throws Exception 
	{
		String cameraFeedUrl = null;
		if (TAConfigurations.getBoolean("enable_feature_group_camera", false))
			cameraFeedUrl = TAConfigurations.getString("camera_feed_url", APIResource.URL_GROUP_CAMERA_FEED);
		else
			cameraFeedUrl = TAConfigurations.getString("camera_feed_url", APIResource.URL_CAMERA_FEED);
		cameraFeedUrl = MapUtilities.constructFeedUrl(cameraFeedUrl);
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, cameraFeedUrl, "", successListener, errorListener);
	}

	
	/**
	 * Runs one refresh cycle. The data-lake path resets pageKey so it starts at page one;
	 * otherwise the array feed is used. The runnable then reposts itself; with the default of 300
	 * seconds the next run comes 300000 ms later, whether or not the request has finished.
	 */
	private Runnable runnable = new Runnable()
	{
		@Override
		public void run() 
		{
            if (Utilities.isDataLakeFeed("camera"))
            {
                pageKey = null;
                getDataLakeAPICameras();
            }
            else
            {
                getTrafficCameras(); 
            }
			
			handler.postDelayed(this, TAConfigurations.getInt("camera_feed_refresh_rate", 300) * 1000);
		}
	};

	public void stop() 
	{
	}
	
	/**
	 * Pending callbacks are removed first, so repeated calls keep a single repost chain; the first
	 * run comes after one second.
	 */
	public void start() {
		if(handler != null)
		{
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}
	
	/**
	 * Cancels the in-flight request, marks loading unfinished and reruns the cycle after 1 ms,
	 * which also restarts the periodic schedule from now.
	 */
	public void immediatelyRefresh()
	{
		if (apiRequest != null)
        {
			apiRequest.cancel();
        }
		setFinishLoading(false);
		if(handler != null)
		{
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable,1);
		}		
	}
	
	private ArrayList<TrafficCameraListener> trafficCameraListeners = new ArrayList<TrafficCameraListener>();

	/**
	 * Duplicate registrations are ignored, so each listener is notified once per publish.
	 */
	public void addListener(TrafficCameraListener listener)
    {
        if (!trafficCameraListeners.contains(listener))
        {
        	trafficCameraListeners.add(listener);
        }

    }
	    
    public void removeListener(TrafficCameraListener listener)
    {
    	trafficCameraListeners.remove(listener);
    }
    
	// interface
	public interface TrafficCameraListener 
	{
	     public void trafficCameraChanged();      
	}
	
	/**
	 * finishLoading is set before notifying, so listeners that check it see true.
	 */
	private void fireTrafficCameraChanged()
	{
		setFinishLoading(true);
		for (TrafficCameraListener traffic : trafficCameraListeners) 
		{
			traffic.trafficCameraChanged();
        }
	}
	
}
