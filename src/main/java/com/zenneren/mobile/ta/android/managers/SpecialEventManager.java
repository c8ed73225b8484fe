/*
 * Polls special event data on a repeating Handler timer, publishes the parsed SpecialEvent list to
 * the shared CurrentServerResponses cache and notifies registered listeners. Each timer tick picks
 * one of two sources: a paginated data-lake endpoint, walked page by page through
 * getDataLakeAPISpecialEvents() with pageKey carrying the next-page token, or a plain feed URL
 * that returns a JSON array. Both paths collect into newSpecialEvents and end in
 * fireSpecialEventChanged(), which copies each event's played flag and timestamp from the cached
 * event with the same ID, swaps the cached list and then calls the listeners. finishLoading tells
 * whether a load has been published since the last immediatelyRefresh().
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
import com.zenneren.mobile.ta.android.json.SpecialEvent;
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

public class SpecialEventManager {

    /**
     * Called by fireSpecialEventChanged() after the cache is updated; addListener() refuses
     * duplicates.
     */
    private ArrayList<SpecialEventManager.SpecialEventListener> specialEventListeners;
    /**
     * Set once by getInstance(); the constructor is public, so an instance built directly would
     * have its own timer and listeners.
     */
    private static SpecialEventManager instance = null;

    private Request apiRequest;

    /**
     * Events gathered for the current load; on the data-lake path the list grows across pages and
     * is replaced only when a new first page arrives.
     */
    private ArrayList<SpecialEvent> newSpecialEvents;

    /**
     * Next-page token from the data-lake response; null means the next response starts a new list.
     * The timer resets it before each data-lake load.
     */
    private String pageKey = null;
    public SpecialEventManager() {
        super();
        specialEventListeners = new ArrayList<SpecialEventManager.SpecialEventListener>();

    }

    /**
     * True once fireSpecialEventChanged() has run, reset by immediatelyRefresh(); a data-lake
     * error after at least one event was gathered still sets it.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    public static SpecialEventManager getInstance() {
        if (instance == null) {
            synchronized (SpecialEventManager.class) {
                if (instance == null) {
                    instance = new SpecialEventManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing until a load has produced newSpecialEvents. Otherwise each new event takes the
     * played flag and timestamp of the first cached event with the same non-null ID, matched
     * against a snapshot taken under the cached list's lock, and the old list is then emptied and
     * replaced under that same lock.
     */
    private void synchronizeWithLocal(){
        if(newSpecialEvents==null)return;

        ArrayList<SpecialEvent> tempSpecialEvents = new ArrayList<SpecialEvent>();
        synchronized (CurrentServerResponses
                .getInstance().getSpecialEvents()) {
            tempSpecialEvents.addAll(CurrentServerResponses
                    .getInstance().getSpecialEvents());

        }
        for (int i = newSpecialEvents.size() - 1; i >= 0; i--) {
            SpecialEvent newSpecialEvent = newSpecialEvents.get(i);
            if (newSpecialEvent != null) {
                String newRoadWorkID = newSpecialEvent
                        .getID();
                for (SpecialEvent existingSpecialEvent : tempSpecialEvents) {
                    if (existingSpecialEvent != null &&
                            existingSpecialEvent.getID() != null &&
                            existingSpecialEvent.getID().equals(newRoadWorkID)) {
                        newSpecialEvent.setPlayed(existingSpecialEvent.isPlayed());
                        newSpecialEvent.setPlayedTimestamp(existingSpecialEvent.getPlayedTimestamp());
                        break;
                    }
                }

            }

        }
        synchronized (CurrentServerResponses
                .getInstance().getSpecialEvents()) {
            CurrentServerResponses
                    .getInstance().getSpecialEvents().clear();
            CurrentServerResponses.getInstance()
                    .setSpecialEvents(newSpecialEvents);
        }
        tempSpecialEvents.clear();
        Logger.d("roadworktag", "fire road work...");
    }

    /**
     * Fetches one data-lake page and, while the response names a next page, calls itself again
     * from the response listener, so pages are requested one after another. Example: page one
     * returns a next token, so pageKey is set and page two is requested with it; page two has
     * none, so pageKey becomes null and the gathered events are published once.
     */
    private void getDataLakeAPISpecialEvents()
    {
        if(!(TAContext.getCurrentActivity() instanceof MainActivity))
            return;
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            public void onResponse(final JSONObject response) {
                if(response!=null) {
                    Gson gson = new Gson();

                    try {
                        // A null key means this response is the first page, so gathering starts
                        // over; later pages append to the same list.
                        if(pageKey==null) {
                            newSpecialEvents= new ArrayList<SpecialEvent>();
                        }
                        DataLakeAPIResponse dataLakeAPIResponse = gson.fromJson(response.toString(), DataLakeAPIResponse.class);
                        boolean hasMorePages = false;
                        if(dataLakeAPIResponse!=null) {

                            // A missing pagination block or next token ends the walk and resets
                            // pageKey for the next load.
                            if (dataLakeAPIResponse.getPagination() != null && dataLakeAPIResponse.getPagination().getNext() != null) {
                                pageKey = dataLakeAPIResponse.getPagination().getNext();
                                hasMorePages = true;
                            } else {
                                pageKey = null;
                                hasMorePages = false;
                            }
                            if (dataLakeAPIResponse.getHits() != null) {
                                for (DataLakeAPIHit hit : dataLakeAPIResponse.getHits()) {
                                    if(hit == null)
                                        continue;
                                    // The travelIq description wins over the plain one when
                                    // present, only the first direction of travel is kept, and
                                    // coordinates are set only when a point location exists;
                                    // otherwise the event keeps its defaults.
                                    SpecialEvent specialEvent = new SpecialEvent();
                                    specialEvent.setID(hit.getId());

                                    if(hit.getTravelIqDescription()!=null) {
                                        specialEvent.setDescription(hit.getTravelIqDescription());
                                    }else{
                                        specialEvent.setDescription(hit.getDescription());
                                    }
                                    specialEvent.setStartDate(hit.getStartDate());
                                    specialEvent.setLastUpdated(hit.getLastUpdated());

                                    specialEvent.setEventType("specialEvents");

                                    if(hit.getLocations()!=null){
                                        if(hit.getLocations().getMain()!=null){
                                            if(hit.getLocations().getMain().getDirectionOfTravel()!=null && hit.getLocations().getMain().getDirectionOfTravel().size()>0){
                                                specialEvent.setDirectionOfTravel(hit.getLocations().getMain().getDirectionOfTravel().get(0));
                                            }

                                            if(hit.getLocations().getMain().getPointLocation()!=null) {
                                                specialEvent.setLatitude(hit.getLocations().getMain().getPointLocation().getLat());
                                                specialEvent.setLongitude(hit.getLocations().getMain().getPointLocation().getLon());
                                            }

                                        }
                                    }

                                    newSpecialEvents.add(specialEvent);

                                }

                            }
                        }
                        // Only the last page fires the listeners.
                        if(hasMorePages){
                            getDataLakeAPISpecialEvents();
                        }else {
                            fireSpecialEventChanged();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };

        // On a failed page the events gathered from earlier pages are still published; an error
        // before any event was gathered publishes nothing.
        Response.ErrorListener errLisntener = new Response.ErrorListener() {
            public void onErrorResponse(final VolleyError error) {
                Logger.e("get specialEvents feed error:",error.toString());
                if(newSpecialEvents!=null && newSpecialEvents.size()>0)
                    fireSpecialEventChanged();

            }
        };

        try {

            // Requests the page named by pageKey, null for the first page, and keeps the request
            // so immediatelyRefresh() can cancel it.
            apiRequest = ServerDelegate.dataLakeAPIJsonObjectRequest("specialevent",pageKey,listener, errLisntener);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Parses a JSON array into SpecialEvent objects with Gson and stores each element's own JSON
     * text on its object; text that is not an array of objects throws.
     */
    private ArrayList<SpecialEvent> generateDataByJsonObject(String jsonString) throws Exception{

        ArrayList<SpecialEvent> markers = new ArrayList<SpecialEvent>();

        JSONArray objArr = new JSONArray(jsonString);

        Gson gson = new Gson();

        for (int i = 0; i < objArr.length(); i++) {
            JSONObject obj = objArr.getJSONObject(i);

            SpecialEvent marker = gson.fromJson(obj.toString(), SpecialEvent.class);
            marker.setMarkerDetailData(obj.toString());

            markers.add(marker);
        }

        return markers;
    }

    /**
     * Plain-feed load, only while MainActivity is the current activity. Responses that are empty
     * or do not begin with "[" are ignored, and a parse failure is only logged, so neither
     * replaces the cached events.
     */
    public void getSpecialEvents() {
        if(!(TAContext.getCurrentActivity() instanceof MainActivity))
            return;
        Response.Listener<String> listener = new Response.Listener<String>() {
            public void onResponse(final String response) {
                if (response != null && !response.isEmpty()&&response.startsWith("[")) {
                    Gson gson = new Gson();

                    try {
                        // The whole list is replaced on each response; no paging is involved on
                        // this path.
                        newSpecialEvents = generateDataByJsonObject(response);
                        Logger.e("data_manager","getSpecialEvent size:"+newSpecialEvents.size());
                        fireSpecialEventChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Errors are only logged; the cache and finishLoading stay as they were.
        Response.ErrorListener errLisntener = new Response.ErrorListener() {
            public void onErrorResponse(final VolleyError error) {
                Logger.e("get special event feed error:",error.toString());
            }
        };

        try {
            getSpecialEventResponse(listener, errLisntener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Builds the URL from specialevent_feed_url, falling back to
     * APIResource.URL_SPECIAL_EVENTS_FEED, logs it and sends a GET with the given callbacks.
     */
    public void getSpecialEventResponse(Response.Listener<String> callback,
                                      Response.ErrorListener errListener) throws Exception {

        String feedUrl = MapUtilities.constructFeedUrl(TAConfigurations.getString("specialevent_feed_url", APIResource.URL_SPECIAL_EVENTS_FEED));
        Logger.e("data_manager","getSpecialEvent url:"+feedUrl);
        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, feedUrl,
                "", callback, errListener);

    }

    private Handler handler = new Handler();

    /**
     * Clearing any pending run before posting leaves one polling loop however often this is
     * called; the first load starts after one second.
     */
    public void start() {
        if(handler!=null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Each tick asks Utilities.isDataLakeFeed which source to use, resetting pageKey first so a
     * data-lake load begins at the first page. It then reschedules itself after
     * specialevent_feed_refresh_rate seconds (default 300, so 300000 ms) without waiting for the
     * request to finish.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(Utilities.isDataLakeFeed("specialevent")) {
                pageKey = null;
                getDataLakeAPISpecialEvents();
            }else{
                getSpecialEvents();
            }
            handler.postDelayed(this, TAConfigurations.getInt("specialevent_feed_refresh_rate", 300) * 1000);
        }
    };

    /**
     * Cancels the current request, clears finishLoading and restarts the loop after 1 ms; on the
     * data-lake source the restarted tick resets pageKey, so a paginated walk in progress begins
     * again from the first page.
     */
    public void immediatelyRefresh() {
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

    public void addListener(SpecialEventManager.SpecialEventListener listener) {
        if (!specialEventListeners.contains(listener))
            specialEventListeners.add(listener);
    }

    public void removeListener(SpecialEventManager.SpecialEventListener listener) {
        specialEventListeners.remove(listener);
    }

    /**
     * Merges played state and updates the cache before notifying, so listeners read the merged
     * list.
     */
    private void fireSpecialEventChanged() {
        finishLoading = true;
        synchronizeWithLocal();
        for (SpecialEventManager.SpecialEventListener obj : specialEventListeners) {
            obj.specialEventChanged();
        }
    }

    public interface SpecialEventListener{
        public void specialEventChanged();
    }
}
