/*
 * Keeps the cached radio event list in CurrentServerResponses in step with a feed polled on a
 * main-looper Handler. The runnable calls getRadioEvents and reposts itself using the
 * radioevent_feed_refresh_rate setting, and requests go out only while MainActivity is current. A
 * parsed response is held in newRadioEvents. fireRadioEventChanged then sets finishLoading, merges
 * played state from cached events with the same ID through synchronizeWithLocal, swaps the cached
 * list and notifies listeners.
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
import com.zenneren.mobile.ta.android.json.RadioEvent;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RadioEventManager {
	private static RadioEventManager instance = null;
	private ArrayList<RadioEventListener> radioEventListeners;
	private String pageKey = null;
	private boolean finishLoading = false;

	public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

	private Request apiRequest;
	/**
	 * The handler is bound to the main looper, so polling runs on the main thread whichever thread
	 * builds the instance.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable runnable = new Runnable() {
		public void run() {
			getRadioEvents();
			// With the default of 60, the next poll is posted 60000 ms after this one.
			handler.postDelayed(this, 1000 * TAConfigurations.getInt("radioevent_feed_refresh_rate", 60));
		}
	};

	public static RadioEventManager getInstance() {
		if (instance == null) {
			synchronized (RadioEventManager.class) {
				instance = new RadioEventManager();
			}
		}
		return instance;
	}

	private RadioEventManager() {
		radioEventListeners = new ArrayList<RadioEventListener>();
	}

	/**
	 * Holds the latest parsed response between onResponse and fireRadioEventChanged, which reads
	 * it.
	 */
	private ArrayList<RadioEvent> newRadioEvents;
	/**
	 * A null list leaves the cache untouched. The cached list is copied under its own lock so the
	 * matching loop runs without holding that lock.
	 */
	private void synchronizeWithLocal(ArrayList<RadioEvent> newRadioEvents) {

		if(newRadioEvents != null) {

			Integer eachID;

			ArrayList<RadioEvent> local_radioEvents = new ArrayList<RadioEvent>();

			synchronized(CurrentServerResponses.getInstance().getRadioEvents()) {
				local_radioEvents.addAll(CurrentServerResponses.getInstance().getRadioEvents());
			}

			// Events are matched by ID using Integer.equals, and the first cached match hands over
			// its played flag and timestamp. Unmatched events keep the server values.
			outer: for(int i=newRadioEvents.size()-1;i>=0;i--){

				RadioEvent server_data = newRadioEvents.get(i);
				if(server_data!=null){
					eachID =  server_data.getID();
					for(RadioEvent local_data:local_radioEvents){
						if(local_data != null && local_data.getID() != null && local_data.getID().equals(eachID)){
							server_data.setPlayed(local_data.isPlayed());
							server_data.setPlayedTimestamp(local_data.getPlayedTimestamp());
							continue outer;
						}
					}
					// not found then use this server data instead
				}
			}

			// The old cached list is cleared under its own lock before the new list replaces it.
			synchronized(CurrentServerResponses.getInstance().getRadioEvents()) {
				CurrentServerResponses.getInstance().getRadioEvents().clear();
				CurrentServerResponses.getInstance().setRadioEvents(newRadioEvents);
			}

			local_radioEvents.clear();
			Logger.d("radioeventtag", "fire radio events...");
		}
	}

	private ArrayList<RadioEvent> generateDataByJsonObject(String response) throws Exception {
		ArrayList<RadioEvent> listReturn = new ArrayList<RadioEvent>();

		JSONArray obj = new JSONArray(response);
		Gson gson = new Gson();
		for (int i = 0; i < obj.length(); i++) {
			JSONObject eachObj = obj.getJSONObject(i);
			RadioEvent eachIncident = gson.fromJson(eachObj.toString(), RadioEvent.class);
			eachIncident.setMarkerDetailData(eachObj.toString());
			listReturn.add(eachIncident);
		}
		return listReturn;
	}

	private void getRadioEvents() {
		
		if(TAContext.getCurrentActivity() instanceof MainActivity){
		
			Response.Listener<String> listener = new Response.Listener<String>() {
	
				@Override
				public void onResponse(String response) {
					// Text that does not start with a bracket is not rejected here; a non-array
					// makes the parser throw, and that skips notification.
					if (response == null || response.isEmpty()) {
						return;
					}
					Gson gson = new Gson();
					try {
						newRadioEvents = generateDataByJsonObject(response);
						// This is inside the try, so a parse failure leaves the cache as it was
						// and tells no listener.
						fireRadioEventChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
	
			Response.ErrorListener errorListener = new Response.ErrorListener() {
	
				@Override
				public void onErrorResponse(VolleyError error) {
					Logger.e("get incident feed error:", error.toString());
				}
			};
	
			try {
				getRadioEventResponse(listener, errorListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The URL comes from the APIResource default, then any radioevent_feed_url setting, then
	 * constructFeedUrl. The request is kept so immediatelyRefresh can cancel it.
	 */
	public void getRadioEventResponse(Response.Listener listener, Response.ErrorListener errListener) throws Exception {
		String serverAddress = APIResource.URL_RADIO_EVENT_FEED;
		serverAddress = TAConfigurations.getString("radioevent_feed_url", serverAddress);
		serverAddress = MapUtilities.constructFeedUrl(serverAddress);
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, serverAddress, "", listener, errListener);
	}

	/**
	 * Removing the pending run first keeps a single polling loop. The first poll comes after about
	 * one second.
	 */
	public void start() {
		if (handler != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
	}

	public void stop() {

	}

	/**
	 * Cancels the request in flight, clears finishLoading, and reschedules the poll for 1 ms from
	 * now.
	 */
	public void immediatelyRefresh() {
		if (apiRequest != null) {
			apiRequest.cancel();
		}

		finishLoading =false;
		
		if (handler != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1);
		}
	}

	////////////////// listener model
	public void addListener(RadioEventListener radioEventListener) {
		// Duplicate registrations are ignored.
		if (!radioEventListeners.contains(radioEventListener)) {
			radioEventListeners.add(radioEventListener);
		}
	}

	public void removeListener(RadioEventListener radioEventListener) {
		radioEventListeners.remove(radioEventListener);
	}


	public interface RadioEventListener {
		public void radioEventChanged();
	}

	/**
	 * The cache is merged and replaced before listeners run, so they see the new list.
	 */
	private void fireRadioEventChanged() {
		finishLoading = true;
		synchronizeWithLocal(newRadioEvents);
		for (RadioEventListener eachListener : radioEventListeners) {
			eachListener.radioEventChanged();
		}
	}
}
