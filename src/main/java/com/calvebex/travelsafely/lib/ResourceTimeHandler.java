/*
 * Checks whether the server's alarm threshold file has changed by comparing its time stamp with
 * the alarmtime preference. Only when they differ does it ask the manager to download
 * AlarmThresholds. Replies for any other Api value, and all errors, are ignored.
 */
package com.calvebex.travelsafely.lib;

import android.util.Log;

import app.alert.PrefsStore;

import com.calvebex.travelsafely.lib.api.ApiResponseCallback;
import com.calvebex.travelsafely.lib.enums.Api;

import org.json.JSONObject;

/**
 *  Handles the resource file time response and reloads the
 *  alarm thresholds when their time stamp changed
 */
public final class ResourceTimeHandler implements ApiResponseCallback {

    public final Api api;
    public final TsManager manager;

    public ResourceTimeHandler(TsManager tsManager, Api api) {
        this.manager = tsManager;
        this.api = api;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        Log.d("onTsFileApiSuccess ", "Calling getResourceFileTime " + Api.MAP_TIME + " for ");
        if (this.api == Api.AlarmThresholds_Time) {
            try {
                JSONObject fileTime = object.getJSONObject("getResourceFileTime");
                long timeStamp = fileTime.getLong("TimeStamp");
                // The new stamp is stored before the download. So with a stored 0 and a server
                // stamp of 1700, the thresholds are fetched once, and a later reply of 1700
                // returns here.
                if (PrefsStore.prefs.getLong("alarmtime", 0L) == timeStamp) { return;} else {
                    PrefsStore.putLong("alarmtime", fileTime.getLong("TimeStamp"));
                }
                manager.getResourceFile(Api.AlarmThresholds);
            } catch (Exception e) { }
        }
    }

    @Override
    public final void onError(String message) { }
}
