/*
 * Periodically fetches traffic incidents, merges them with the shared incident cache and notifies
 * registered listeners. A main-looper Handler runs a self-rescheduling runnable that uses one of
 * two sources each cycle. One is a paged data-lake feed, chaining page requests through pageKey
 * and collecting hits into newIncidents. The other is a single JSON-array feed parsed into
 * newIncidents in one step. Both paths end in fireTrafficIncidentChanged, which copies the played
 * state of already-cached incidents to new ones with the same ID before replacing the cache.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.Incidents;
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

public class TrafficIncidentManager 
{	
    private Request apiRequest;
    
    /**
     * Next-page key from the data-lake feed; null means the next request asks for the first page
     * and its response starts a fresh list.
     */
    private String pageKey = null;
    /**
     * Incidents from the latest fetch; on the data-lake path they are collected across pages until
     * the last one arrives.
     */
    private ArrayList<Incidents> newIncidents;

    /**
     * Requests one data-lake page of "incident" records using pageKey, only while MainActivity is
     * current.
     */
    private void getDataLakeAPIIncidents()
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
                                newIncidents = new ArrayList<Incidents>();

                            boolean hasMore = false;
                            DataLakeAPIResponse result = gson.fromJson(response.toString(), DataLakeAPIResponse.class);
                            if (result != null)
                            {
                                // A next key means more pages follow; storing it in pageKey makes
                                // the recursive call below fetch that page.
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
                                            Incidents incident = new Incidents();
                                            // Every non-null hit is kept; the travelIq description
                                            // takes precedence over the plain one when present.
                                            incident.setID(hit.getId());

                                            if(hit.getTravelIqDescription() != null)
                                            {
                                                incident.setDescription(hit.getTravelIqDescription());
                                            }
                                            else
                                            {
                                                incident.setDescription(hit.getDescription());
                                            }

                                            incident.setStartDate(hit.getStartDate());
                                            incident.setLastUpdated(hit.getLastUpdated());
                                            // Every data-lake incident gets this fixed event type.
                                            incident.setEventType("accidentsAndIncidents");

                                            if (hit.getLocations() != null && hit.getLocations().getMain() != null)
                                            {
                                                if (hit.getLocations().getMain().getDirectionOfTravel() != null && hit.getLocations().getMain().getDirectionOfTravel().size() > 0)
                                                {
                                                    // Only the first listed direction is kept; an empty
                                                    // or missing list leaves it unset.
                                                    incident.setDirectionOfTravel(hit.getLocations().getMain().getDirectionOfTravel().get(0));
                                                }

                                                if (hit.getLocations().getMain().getPointLocation() != null)
                                                {
                                                    incident.setLatitude(hit.getLocations().getMain().getPointLocation().getLat());
                                                    incident.setLongitude(hit.getLocations().getMain().getPointLocation().getLon());
                                                }
                                            }

                                            newIncidents.add(incident);
                                        }
                                    }
                                }
                            }

                            // Publishing happens only after the final page; intermediate pages
                            // just trigger the next request.
                            if (hasMore)
                            {
                                getDataLakeAPIIncidents();
                                return;
                            }
                            else
                            {
                                fireTrafficIncidentChanged();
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
                    Logger.e("get incident feed error:", error.toString());

                    // A failed page still publishes what was gathered. newIncidents is replaced
                    // only when a first page arrives, so a failure on the first page republishes
                    // the previous cycle's list if it was non-empty.
                    if(newIncidents != null &&  newIncidents.size() > 0)
                    {
                        fireTrafficIncidentChanged();
                    }
                }
            };

            try
            {
                ServerDelegate.dataLakeAPIJsonObjectRequest("incident", pageKey, successListener, errorListener);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * False from construction and after immediatelyRefresh; set true on each publish.
     */
    private boolean finishLoading=false;
	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	private static TrafficIncidentManager _instance;
	/**
	 * Bound to the main looper, so runnable and its reposts run on the main thread whichever
	 * thread creates the instance.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Lazily creates the shared instance on first call.
	 */
	public static TrafficIncidentManager getInstance()
	{
		if(_instance == null)
		{
			synchronized(TrafficIncidentManager.class)
			{
				_instance = new TrafficIncidentManager();
			}
		}
		return _instance;
	}	

	/**
	 * Merges a fresh incident list into the shared cache. A snapshot of the cached incidents is
	 * copied under the cached list's lock, so matching runs without holding it. Each new incident
	 * whose ID equals a cached one takes over its played flag and played timestamp. For example,
	 * cached "42" played at time t makes the new "42" played at t, while unmatched incidents keep
	 * their parsed values. The cache is then cleared and replaced under the same lock; a null list
	 * leaves the cache untouched.
	 */
	private void synchronizeWithLocal(ArrayList<Incidents> _incidents)
	{
		if(_incidents != null)
		{
			ArrayList<Incidents> current = new ArrayList<Incidents>();
			synchronized(CurrentServerResponses.getInstance().getIncidents())
			{
				current.addAll(CurrentServerResponses.getInstance().getIncidents());
			}

			for(int i = _incidents.size() - 1; i >= 0; i--)
			{
				Incidents inc = _incidents.get(i);
				if(inc == null) continue;

				String id = inc.getID();
				
				for(Incidents i_obj : current)
				{
					// Cached entries without an ID never match, and a new incident with a null ID
					// matches nothing because equals(null) is false.
					if(i_obj == null || i_obj.getID() == null) continue;
					if(i_obj.getID().equals(id)) //already in our local list
					{
						inc.setPlayed(i_obj.isPlayed());
						inc.setPlayedTimestamp(i_obj.getPlayedTimestamp());
						break;
					}
				}

			}

			synchronized(CurrentServerResponses.getInstance().getIncidents())
			{
				CurrentServerResponses.getInstance().getIncidents().clear();

				CurrentServerResponses.getInstance().setIncidents(_incidents);
			}
			current.clear();
			Logger.d("incidenttag", "fire traffic incident...");
		}
	}
	
	/**
	 * Parses a JSON array string into incidents, one per element, keeping each element's raw JSON
	 * text on its incident via setMarkerDetailData. Input that is not an array, or an element that
	 * is not an object, throws, and the caller's catch drops the whole response.
	 */
	private ArrayList<Incidents> generateDataByJsonObject(String _data) throws Exception
	{
		ArrayList<Incidents> list = new ArrayList<Incidents>();
		
		JSONArray jsonArray = new JSONArray(_data);
		Gson gson = new Gson();
		
		for (int i = 0; i < jsonArray.length(); i++)
		{
			JSONObject  jsonObject = jsonArray.getJSONObject(i);
			Incidents data = gson.fromJson(jsonObject.toString(), Incidents.class);
				
			data.setMarkerDetailData(jsonObject.toString());
			list.add(data);
		}
		
		return list;
	}	
	
	/**
	 * Fetches the full incident list from the array feed in one request while MainActivity is
	 * current.
	 */
	private void getIncidents()
	{
		//call map server incidents get service
		if (TAContext.getCurrentActivity() instanceof MainActivity)
		{
			
			Response.Listener<String> successListener = new Response.Listener<String>()
            {
				@Override
				public void onResponse(String response) 
				{
					// Null or empty bodies are ignored and nothing is published.
					if (response == null || response.isEmpty())
					{
						return;
					}
					
					Gson gson = new Gson();
			        try 
			        {
			        	// Replaces newIncidents wholesale; on a parse failure the previous list
			        	// and the cache stay as they were and listeners are not called.
			        	newIncidents = generateDataByJsonObject(response);
			        	Logger.e("data_manager", "getIncident size:"+newIncidents.size());
			        	fireTrafficIncidentChanged();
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
						Logger.e("get incident feed error:", error.toString());
					}
	        };
	        
	        try 
	        {
	        	getIncidentResponse(successListener, errorListener);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	        }   
		
		}
	
	}

	/**
	 * "incident_feed_url" overrides the built-in default. The URL goes through
	 * MapUtilities.constructFeedUrl, and the request is kept in apiRequest so immediatelyRefresh
	 * can cancel it.
	 */
	public void getIncidentResponse(Response.Listener<String> successListener,Response.ErrorListener errorListener) throws Exception
	{
		String incidentFeedUrl = TAConfigurations.getString("incident_feed_url", APIResource.URL_INCIDENT_FEED);
		incidentFeedUrl = MapUtilities.constructFeedUrl(incidentFeedUrl);
		Logger.e("data_manager", "getIncident url:"+incidentFeedUrl);
        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, incidentFeedUrl, "", successListener, errorListener);

	}

	/**
	 * Runs one refresh cycle. The data-lake path resets pageKey so it starts at page one;
	 * otherwise the array feed is used. The runnable then reposts itself; with the default of 60
	 * seconds the next run comes 60000 ms later, whether or not the request has finished.
	 */
	private Runnable runnable = new Runnable()
	{
		@Override
		public void run() 
		{
            if (Utilities.isDataLakeFeed("incident"))
            {
                pageKey = null;
                getDataLakeAPIIncidents();
            }
            else
            {
                getIncidents();
            }

			handler.postDelayed(this, TAConfigurations.getInt("incident_feed_refresh_rate", 60) * 1000);
		}
	};
	
	public void stop() 
	{
	}
	
	/**
	 * Pending callbacks are removed first, so repeated calls keep a single repost chain; the first
	 * run comes after one second.
	 */
	public void start()
	{
		if(handler != null)
		{
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}
	
	/**
	 * Cancels the stored request, marks loading unfinished and reruns the cycle after 1 ms,
	 * restarting the periodic schedule from now.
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
			handler.postDelayed(runnable, 1);
		}		
	}
	
	private ArrayList<TrafficIncidentListener> trafficIncidentListeners = new ArrayList<TrafficIncidentListener>();

    /**
     * Private, so instances come only from getInstance.
     */
    private TrafficIncidentManager ()
    {

    }
	
    /**
     * Duplicate registrations are ignored, so each listener is notified once per publish.
     */
    public void addListener(TrafficIncidentListener listener)
    {
        if (!trafficIncidentListeners.contains(listener))
        {
        	trafficIncidentListeners.add(listener);
        }

    }
	    
    public void removeListener(TrafficIncidentListener listener)
    {
    	trafficIncidentListeners.remove(listener);
    }
    
    public interface TrafficIncidentListener 
	{
	     public void trafficIncidentChanged();       
	}
	
	/**
	 * finishLoading is set and the cache replaced before listeners run, so a listener reading
	 * CurrentServerResponses sees the new incidents.
	 */
	private void fireTrafficIncidentChanged()
	{
		setFinishLoading(true);
		synchronizeWithLocal(newIncidents);
		for (TrafficIncidentListener traffic : trafficIncidentListeners)
		{
			traffic.trafficIncidentChanged();
		}
	}
	
}
