package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.HeightRestriction;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;

import java.util.ArrayList;

// The height restriction layer's feed ("height" of the config) into CurrentServerResponses.
public class HeightRestrictionManager {
    private static HeightRestrictionManager instance;
    private final ArrayList<HeightRestrictionListener> listeners = new ArrayList<>();
    private final Handler h = new Handler();
    private final Runnable r = new Runnable() {
        @Override
        public void run() {
            getHeightRestrictions();
            h.postDelayed(this, TAConfigurations.getInt("height_feed_refresh_rate", 300) * 1000);
        }
    };

    private HeightRestrictionManager() {}

    public static HeightRestrictionManager getInstance() {
        if (instance == null) {
            instance = new HeightRestrictionManager();
        }
        return instance;
    }

    public void getHeightRestrictions() {
        if (!(TAContext.getCurrentActivity() instanceof MainActivity)) return;
        String url = MapUtilities.constructFeedUrl(TAConfigurations.getString("height_feed_url", APIResource.URL_HEIGHT_RESTRICTION_FEED));
        ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", (Response.Listener<String>) response -> {
            ArrayList<HeightRestriction> list = new Gson().fromJson(response, new TypeToken<ArrayList<HeightRestriction>>() {}.getType());
            synchronized (CurrentServerResponses.getInstance().getHeightRestrictions()) {
                CurrentServerResponses.getInstance().setHeightRestrictions(list);
            }
            for (HeightRestrictionListener l : listeners) {
                l.heightRestrictionChanged();
            }
        }, error -> Logger.e("get height restriction feed error:", error.toString()));
    }

    public void start() {
        h.removeCallbacks(r);
        h.postDelayed(r, 1000);
    }

    public void addListener(HeightRestrictionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public interface HeightRestrictionListener {
        void heightRestrictionChanged();
    }
}
