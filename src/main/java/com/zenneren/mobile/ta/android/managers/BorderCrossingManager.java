package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.BorderCrossing;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

// The border crossing layer's feed ("bordercrossing" of the config) into CurrentServerResponses.
public class BorderCrossingManager {
    private static BorderCrossingManager instance;
    private final ArrayList<BorderCrossingListener> listeners = new ArrayList<>();
    private final Handler h = new Handler();
    private final Runnable r = new Runnable() {
        @Override
        public void run() {
            getBorderCrossings();
            h.postDelayed(this, TAConfigurations.getInt("bordercrossing_feed_refresh_rate", 300) * 1000);
        }
    };

    private BorderCrossingManager() {}

    public static BorderCrossingManager getInstance() {
        if (instance == null) {
            instance = new BorderCrossingManager();
        }
        return instance;
    }

    public void getBorderCrossings() {
        if (!(TAContext.getCurrentActivity() instanceof MainActivity)) return;
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("bordercrossing_feed_url", APIResource.URL_BORDER_CROSSING_FEED));
        ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", (Response.Listener<String>) response -> {
            ArrayList<BorderCrossing> list = new Gson().fromJson(response, new TypeToken<ArrayList<BorderCrossing>>() {}.getType());
            synchronized (CurrentServerResponses.getInstance().getBorderCrossings()) {
                CurrentServerResponses.getInstance().setBorderCrossings(list);
            }
            for (BorderCrossingListener l : listeners) {
                l.borderCrossingChanged();
            }
        }, error -> Logger.e("get bordercrossing feed error:", error.toString()));
    }

    public void start() {
        h.removeCallbacks(r);
        h.postDelayed(r, 1000);
    }

    public void addListener(BorderCrossingListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public interface BorderCrossingListener {
        void borderCrossingChanged();
    }
}
