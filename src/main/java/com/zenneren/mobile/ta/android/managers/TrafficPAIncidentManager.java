/*
 * Polls a PA incident feed on a repeating main-looper Handler, stores each result in the
 * CurrentServerResponses cache and then notifies registered listeners. Each run picks a source
 * from configuration: a paged data-lake API, where pageKey chains requests and pages accumulate in
 * newIncidents, or a single JSON-array feed that replaces newIncidents at once. Both paths end in
 * fireTrafficIncidentChanged, which sets finishLoading, copies the played state from cached
 * incidents onto new ones with the same ID, swaps the cache, and then calls each listener. Polling
 * begins only after start(); immediatelyRefresh reruns the poll at once.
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

public class TrafficPAIncidentManager {

    /**
     * Holds the latest request made by getIncidentResponse so immediatelyRefresh can cancel it;
     * data-lake page requests are not stored here.
     */
    private Request apiRequest;
    private static TrafficPAIncidentManager instance = null;
    /**
     * Cursor for the next data-lake page. Null means the next response begins a fresh accumulation
     * list, and the runnable resets it to null before every data-lake poll.
     */
    private String pageKey = null;
    /**
     * Set true by fireTrafficIncidentChanged and cleared by immediatelyRefresh, so callers can
     * tell whether the current refresh has delivered data yet.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    private TrafficPAIncidentManager(){}

    /**
     * Creates the shared instance lazily on the first call; later calls return the same object.
     */
    public static TrafficPAIncidentManager getInstance() {
        if (instance == null) {
            synchronized (TrafficIncidentManager.class) {
                instance = new TrafficPAIncidentManager();
            }
        }
        return instance;
    }

    /**
     * Carries the played flag and played timestamp over from the cached list onto the new list,
     * then makes the new list the cache. For example, if cached "A" was played at time t and the
     * new list holds "A" and "B", the new "A" gets played true with timestamp t and "B" keeps its
     * parsed defaults. A null list leaves the cache untouched.
     */
    private void synchronizeWithLocal(ArrayList<Incidents> incidents) {
        if (incidents != null)
        {
            // Copies the cache while holding its lock, so the matching loop below runs without
            // holding the lock.
            ArrayList<Incidents> localIncidents = new ArrayList();
            synchronized (CurrentServerResponses.getInstance().getPaIncidents()) {
                localIncidents.addAll(CurrentServerResponses.getInstance().getPaIncidents());
            }

            // Each new incident is compared with every cached one, and the first equal ID wins.
            // Null incidents and cached entries with null IDs are skipped.
            for (int i = incidents.size() -1; i >= 0; i--) {
                Incidents incident = incidents.get(i);
                if (incident != null) {
                    String id = incident.getID();
                    for (Incidents local : localIncidents) {
                        if (local != null && local.getID() != null && local.getID().equals(id)) {
                            incident.setPlayed(local.isPlayed());
                            incident.setPlayedTimestamp(local.getPlayedTimestamp());
                            break;
                        }
                    }
                }
            }
            synchronized (CurrentServerResponses.getInstance().getPaIncidents()) {
                // clear() empties the previous list object itself, so any other holder of that
                // reference sees it empty; the local snapshot above is a separate copy and is
                // unaffected.
                CurrentServerResponses.getInstance().getPaIncidents().clear();
                CurrentServerResponses.getInstance().setPaIncidents(incidents);
            }
            localIncidents.clear();
            Logger.d("incidenttag", "fire traffic incident...");
        }
    }

    /**
     * Incidents gathered by the current refresh. Data-lake pages append to it until the last page,
     * while the string feed replaces it wholesale.
     */
    private ArrayList<Incidents> newIncidents;

    /**
     * Requests one data-lake page of "pa_incident" from the current pageKey; it does nothing
     * unless the current activity is a MainActivity.
     */
    private void getDataLakeAPIIncidents() {
        if(!(TAContext.getCurrentActivity() instanceof MainActivity)) {
            return;
        }

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    Gson gson = new Gson();
                    try {
                        boolean hasNext = false;

                        // A null pageKey marks the first page, so a new list is started; later
                        // pages append to the list that page created.
                        if (pageKey == null){
                            newIncidents = new ArrayList<>();
                        }
                        DataLakeAPIResponse dataLakeAPIResponse = gson.fromJson(response.toString(), DataLakeAPIResponse.class);
                        if (dataLakeAPIResponse != null) {
                            // A non-null pagination.next both decides whether to fetch again and
                            // becomes the pageKey that the recursive call sends.
                            if (dataLakeAPIResponse.getPagination() != null && dataLakeAPIResponse.getPagination().getNext() != null) {
                                pageKey = dataLakeAPIResponse.getPagination().getNext();
                                hasNext = true;
                            } else {
                                pageKey = null;
                                hasNext = false;
                            }
                            if (dataLakeAPIResponse.getHits() != null) {
                                for (DataLakeAPIHit hit : dataLakeAPIResponse.getHits()) {
                                    if (hit != null) {
                                        Incidents incident = new Incidents();
                                        incident.setID(hit.getId());
                                        // Prefers travelIqDescription and falls back to the plain
                                        // description only when it is null.
                                        if (hit.getTravelIqDescription() != null) {
                                            incident.setDescription(hit.getTravelIqDescription());
                                        } else {
                                            incident.setDescription(hit.getDescription());
                                        }

                                        incident.setStartDate(hit.getStartDate());
                                        incident.setLastUpdated(hit.getLastUpdated());
                                        // Every data-lake hit gets the same fixed event type,
                                        // whatever the hit contains.
                                        incident.setEventType("accidentsAndIncidents");

                                        if (hit.getLocations() != null && hit.getLocations().getMain() != null) {
                                            // Only the first listed direction of travel is kept; a
                                            // null or empty list leaves it unset.
                                            if (hit.getLocations().getMain().getDirectionOfTravel() != null && hit.getLocations().getMain().getDirectionOfTravel().size() > 0) {
                                                incident.setDirectionOfTravel(hit.getLocations().getMain().getDirectionOfTravel().get(0));
                                            }

                                            if (hit.getLocations().getMain().getPointLocation() != null) {
                                                incident.setLatitude(hit.getLocations().getMain().getPointLocation().getLat());
                                                incident.setLongitude(hit.getLocations().getMain().getPointLocation().getLon());
                                            }
                                        }
                                        newIncidents.add(incident);
                                    }
                                }
                            }
                        }
                        // Fetches the next page before notifying anyone, so a three-page result
                        // makes three requests and fires listeners once, after the last page.
                        if (hasNext){
                            getDataLakeAPIIncidents();
                        }else{
                            fireTrafficIncidentChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("get incident feed error:", error.toString());
                // Publishes whatever newIncidents holds when a request fails: pages already
                // gathered in this run, or the list left by an earlier run. A null or empty list
                // notifies nobody.
                if (newIncidents != null && newIncidents.size() > 0) {
                    fireTrafficIncidentChanged();
                }
            }
        };
        try {
            ServerDelegate.dataLakeAPIJsonObjectRequest("pa_incident", this.pageKey, listener, responseErrorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a JSON array string element by element with Gson and keeps each element's raw JSON as
     * marker detail data. A string that is not a JSON array throws to the caller.
     */
    private ArrayList<Incidents> generateDataByJsonObject(String data) throws Exception {
        ArrayList<Incidents> incidents = new ArrayList<Incidents>();
        JSONArray jsonArray = new JSONArray(data);
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Incidents incident = gson.fromJson(jsonObject.toString(), Incidents.class);
            incident.setMarkerDetailData(jsonObject.toString());
            incidents.add(incident);
        }
        return incidents;
    }

    /**
     * Single-request path: fetches the whole feed as a string, replaces newIncidents and notifies.
     * Failures are only logged and leave the cache as it was.
     */
    private void getIncidents() {
        if(!(TAContext.getCurrentActivity() instanceof MainActivity)) {
            return;
        }

        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Null or empty bodies are ignored, and neither finishLoading nor the listeners
                // change.
                if(response != null && !response.isEmpty()) {
                    Gson gson = new Gson();
                    try {
                        newIncidents = generateDataByJsonObject(response);
                        fireTrafficIncidentChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("get incident feed error:", error.toString());
            }
        };
        try {
            getIncidentResponse(listener, responseErrorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the built-in URL, lets the "pa_incident_feed_url" setting override it, passes it
     * through constructFeedUrl, and keeps the request for cancellation. Callers supply their own
     * listeners.
     */
    public void getIncidentResponse(Response.Listener listener, Response.ErrorListener responseErrorListener) throws Exception {
        String url = APIResource.URL_PA_INCIDENT_FEED;
        url = TAConfigurations.getString("pa_incident_feed_url", url);
        url = MapUtilities.constructFeedUrl(url);

        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", listener, responseErrorListener);
    }

    /**
     * Bound to the main looper, so the polling runnable runs on the main thread whichever thread
     * calls start.
     */
    private android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
    private Runnable runnable = new Runnable() {
        public void run() {
            // The source is checked on every run, so a change to the data-lake setting takes
            // effect on the next poll.
            if (Utilities.isDataLakeFeed("pa_incident")) {
                pageKey = null;
                getDataLakeAPIIncidents();
            }else {
                getIncidents();
            }
            // Reschedules itself right after issuing the request, not after the response, and also
            // when the fetch returned early. The rate is in seconds, so the default 60 becomes
            // 60000 ms.
            handler.postDelayed(this, TAConfigurations.getInt("pa_incident_feed_refresh_rate", 60) * 1000);
        }
    };

    public void stop() {
    }

    /**
     * Removing pending callbacks first keeps repeated start calls from stacking several polling
     * loops; the first run comes after 1000 ms.
     */
    public void start() {
        if (handler != null) {
            //post the runnable
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    public void immediatelyRefresh() {
        if (this.apiRequest != null) {
            this.apiRequest.cancel();
        }
        // Resets the flag so isFinishLoading reports false until this refresh delivers data.
        this.finishLoading = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }

    public interface TrafficIncidentListener {
        public void trafficIncidentChanged();
    }

    private ArrayList<TrafficIncidentListener> trafficIncidentListeners = new ArrayList<TrafficIncidentListener>();

    /**
     * The duplicate check uses equals, so adding the same listener twice registers it once.
     */
    public void addListener(TrafficIncidentListener listener) {
        if (!trafficIncidentListeners.contains(listener)) {
            trafficIncidentListeners.add(listener);
        }
    }

    public void removeListener(TrafficIncidentListener listener) {
        trafficIncidentListeners.remove(listener);
    }

    /**
     * The order matters: the cache is swapped before the listeners run, so listeners that read
     * CurrentServerResponses see the new incidents.
     */
    private void fireTrafficIncidentChanged() {
        finishLoading = true;
        synchronizeWithLocal(newIncidents);
        for (TrafficIncidentListener listener : trafficIncidentListeners) {
            listener.trafficIncidentChanged();
        }
    }

}
