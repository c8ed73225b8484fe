/*
 * Polls a wind feed and shares the result: a Handler-driven runnable fetches a JSON array over
 * Volley, Gson turns each element into a WreckedWind, the list is stored in
 * CurrentServerResponses, and registered listeners are notified. After each fetch the runnable
 * reposts itself at a configured interval. start() and immediatelyRefresh() first remove pending
 * posts, so calling them again does not stack extra refresh chains. The finishLoading flag is
 * cleared by immediatelyRefresh and set just before listeners are notified.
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
import com.zenneren.mobile.ta.android.json.WreckedWind;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WreckhouseWindManager
{
	private static WreckhouseWindManager instance;
	private Request apiRequest;
	private boolean finishLoading = false;

	public boolean isFinishLoading() {
		return finishLoading;
	}

	public void setFinishLoading(boolean finishLoading) {
		this.finishLoading = finishLoading;
	}

	/**
	 * Lazily creates the single shared manager on first call; later calls return the same object.
	 */
	public static WreckhouseWindManager getInstance()
	{
		if(instance == null)
		{
			synchronized(WreckhouseWindManager.class)
			{
				if(instance == null)
				{
					instance = new WreckhouseWindManager();
				}
			}
		}
		return instance;
	}

	/**
	 * A Handler built without a Looper binds to the looper of the thread that constructs the
	 * manager, so getInstance must first run on a thread with a Looper, and the runnable runs on
	 * that thread.
	 */
	private Handler handler = new Handler();
	private Runnable runnable = new Runnable()
	{
		@Override
		public void run()
		{
			getWreckhouseWind();
			// The configured rate is in seconds: the default 300 gives 300000 ms, five minutes.
			// The fetch runs before the repost, and the chain keeps going even when
			// getWreckhouseWind skips the request.
			handler.postDelayed(this, TAConfigurations.getInt("wreckhousewind_feed_refresh_rate",300) * 1000);
		}
	};

	/**
	 * Each array element is turned back into text so Gson can map it, and the same raw JSON is
	 * kept on the entry through setMarkerDetailData. "[]" yields an empty list, and malformed JSON
	 * throws to the caller.
	 */
	private ArrayList<WreckedWind> generateDataByJsonObject(String response) throws Exception
	{
		ArrayList<WreckedWind> entries = new ArrayList<WreckedWind>();
		JSONArray array = new JSONArray(response);

		WreckedWind entry;
		Gson gson = new Gson();

		JSONObject jsonObject;
		for (int index = 0; index < array.length(); ++index)
		{
			jsonObject = array.getJSONObject(index);
			entry = gson.fromJson(jsonObject.toString(), WreckedWind.class);
			entry.setMarkerDetailData(jsonObject.toString());
			entries.add(entry);
		}
		return entries;
	}

	public void getWreckhouseWind()
	{
		// The feed is only refreshed while MainActivity is the current activity.

			if (TAContext.getCurrentActivity() instanceof MainActivity) {
				Response.Listener<String> listener = new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

					// Only bodies starting with "[" are parsed; anything else is logged and leaves
					// the stored list and finishLoading unchanged.
					if (response != null && response.startsWith("[")) {

						Gson gson = new Gson();
						try {
							ArrayList<WreckedWind> wrecks = generateDataByJsonObject(response);

							if(wrecks != null) {
								CurrentServerResponses.getInstance().setWreckedWinds(wrecks);
								Log.d("wreckedwind", "fire wreckedwind...");
							}
							// Listeners are notified only after the new list is stored. An empty
							// array still replaces the stored list and notifies them, while a
							// parse exception skips both.
							fireWreckedWindChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Log.d("wreckedwind","data is not correct:"+response);
					}
				}
			};

			Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Logger.e("get wrecked wind feed error:", error.toString());
				}
			};

					try {
						getWreckedWindResponse(listener, errorListener);
					} catch (Exception e) {
						e.printStackTrace();
					}
		}
	}

	/**
	 * The URL comes from the configured feed URL, or APIResource.URL_WRECKED_WIND by default. The
	 * request is kept so immediatelyRefresh can cancel it.
	 */
	public void getWreckedWindResponse(Response.Listener listener,Response.ErrorListener errListener) throws Exception
	{

		String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("wreckhousewind_feed_url",APIResource.URL_WRECKED_WIND));
		Logger.e("data_manager", "getWreckedWindResponse url:" + url);
		apiRequest = ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", listener, errListener);

	}

	public void start()
	{
		if(handler != null) {
			handler.removeCallbacks(runnable);
			// The first fetch comes one second after start.
			handler.postDelayed(runnable, 1000);
		}
	}

	/**
	 * Cancels any in-flight request, marks loading as unfinished and runs the fetch on the
	 * handler's next turn.
	 */
	public void immediatelyRefresh(){
		if (apiRequest != null)
			apiRequest.cancel();

		finishLoading = false;
		if(handler != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1);
		}
	}

	public void stop()
	{
	}

	public interface WreckhouseWindListener
	{
		void wreckhouseWindChanged();
	}

	private ArrayList<WreckhouseWindListener> wreckhouseWindListeners = new ArrayList<>();

	public void addListener(WreckhouseWindManager.WreckhouseWindListener listener)
	{
		// Duplicates are ignored, as judged by contains, so each listener is notified at most once
		// per change.
		if(!wreckhouseWindListeners.contains(listener))
		{
			wreckhouseWindListeners.add(listener);
		}
	}


	public void removeListener(WreckhouseWindManager.WreckhouseWindListener listener)
	{
		wreckhouseWindListeners.remove(listener);
	}

	private void fireWreckedWindChanged()
	{
		// The flag is set before the loop, so listeners already see loading as finished.
		finishLoading = true;

		for(WreckhouseWindListener listener : wreckhouseWindListeners)
		{
			listener.wreckhouseWindChanged();
		}
	}

}
