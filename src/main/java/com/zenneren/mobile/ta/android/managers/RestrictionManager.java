/*
 * Polls a restrictions feed on a repeating Handler timer, turns each element of the returned JSON
 * array into a Restriction, and stores the list in the CurrentServerResponses cache before
 * notifying registered listeners. The singleton holds one Handler and one self-rescheduling
 * Runnable. start or immediatelyRefresh posts the Runnable, which calls getRestrictions and then
 * re-posts itself after the configured interval. getRestrictions builds the Volley listeners and
 * passes them to getRestrictionResponse, which keeps the request in apiRequest so a forced refresh
 * can cancel it.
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
import com.zenneren.mobile.ta.android.json.Restriction;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestrictionManager {
    private static RestrictionManager instance;
    /**
     * Stays false until a parsed response reaches fireRestrictionChanged; immediatelyRefresh
     * resets it, so callers can poll isFinishLoading to tell whether the current refresh has
     * delivered data.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;

    }

    /**
     * Lazily creates the shared manager; the field initializers run at that point, so the Handler
     * is bound to the Looper of the thread making this first call, and that thread must have a
     * Looper.
     */
    public static RestrictionManager getInstance() {
        if(instance == null) {
            synchronized(RestrictionManager.class) {
                if(instance == null) instance = new RestrictionManager();
            }
        }

        return instance;
    }

    private Handler handler = new Handler();
    /**
     * Each run issues one fetch and then re-posts itself, so polling continues whether the fetch
     * succeeds, fails or is skipped; the interval is read in seconds on every run, e.g. the
     * default 300 gives 300000 ms.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getRestrictions();
            handler.postDelayed(this, 1000* TAConfigurations.getInt("weather_restrictions_feed_refresh_rate", 300) );
        }
    };

    /**
     * Parses the array with org.json and maps each element separately with Gson so the element's
     * raw JSON text can be kept on the Restriction as marker detail data; one malformed element
     * throws and discards the whole list.
     */
    private ArrayList<Restriction> generateDataByJsonObject(String response) throws Exception {
        ArrayList<Restriction> restrictionList = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(response);
        Gson gson = new Gson();
        for (int i = 0; i<jsonArray.length();i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Restriction restriction = gson.fromJson(jsonObject.toString(), Restriction.class);
            restriction.setMarkerDetailData(jsonObject.toString());
            restrictionList.add(restriction);
        }

        return  restrictionList;
    }

    public void getRestrictions(){
        // Fetches only while MainActivity is the current activity; otherwise nothing happens and
        // the timer tries again on its next run.
        if( TAContext.getCurrentActivity() instanceof MainActivity) {
            Response.Listener<String> successListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    // Only a non-empty body starting with '[' is treated as a JSON array; anything
                    // else is logged and leaves the cache and listeners untouched.
                    if (s != null && !s.isEmpty() && s.startsWith("[")) {
                        Gson gson = new Gson();
                        try {
                            ArrayList<Restriction> restrictionList = generateDataByJsonObject(s);
                            if (restrictionList != null) {
                                CurrentServerResponses.getInstance().setRestrictions(restrictionList);
                                Log.d("restrictiontag", "fire Restrictions...");
                            }
                            fireRestrictionChanged();
                        } catch (Exception ex) {
                            // A parse failure keeps the previously cached list, skips the
                            // listeners and leaves finishLoading false.
                            ex.printStackTrace();
                        }
                    } else Log.d("restrictiontag", "data is not correct:"+ s);
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Logger.e("get restriction feed error:", volleyError.toString());
                }
            };

            try {
                getRestrictionResponse(successListener, errorListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    private Request apiRequest;

    public void getRestrictionResponse(Response.Listener<String> successListener, Response.ErrorListener errorListener) throws Exception{
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("weather_restrictions_feed_url", APIResource.URL_RESTRICTION));
        // Keeps the returned request so immediatelyRefresh can cancel a fetch still in flight.
        apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", successListener, errorListener);
    }


    /**
     * Removing pending callbacks first keeps at most one scheduled run, so repeated start calls do
     * not create parallel polling loops; the first fetch comes one second later.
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
     * Cancels any outstanding request, marks loading unfinished and replaces the scheduled run
     * with one due in 1 ms, which then resumes the normal interval.
     */
    public void immediatelyRefresh(){
        if(apiRequest != null) apiRequest.cancel();
        finishLoading = false;
        if(handler!= null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }

	private ArrayList<RestrictionListener> restrictionListeners = new ArrayList<RestrictionListener>();

    public void addListener(RestrictionListener listener) {
		// Duplicates are detected with equals, so a listener registered twice is notified only
		// once.
		if (!restrictionListeners.contains(listener)) {
            restrictionListeners.add(listener);
			
		}
	}
	
	public void removeListener(RestrictionListener listener) {
        restrictionListeners.remove(listener);
	}

	/**
	 * finishLoading is set before any callback runs, so a listener checking isFinishLoading sees
	 * true; callbacks must not add or remove listeners, because changing the ArrayList during this
	 * for-each loop throws ConcurrentModificationException.
	 */
	private void fireRestrictionChanged() {
        finishLoading = true;
        for (RestrictionListener listener : restrictionListeners) {
            listener.restrictionChanged();
        }
	}
	
	/**
	 * Implemented by code that must react once the cached restriction list has been replaced.
	 */
	public interface RestrictionListener {

        void restrictionChanged();
    }
}
