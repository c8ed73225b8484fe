/*
 * Writes configuration returned by the server into PrefsStore, choosing what to read by the Api
 * value given at construction. For AlarmThresholds it saves the thresholds time stamp and, when
 * present, the trigger and clear distances. For Debug it sets the ProStatusBool and DebugEnabled
 * flags by matching the stored Email against the server's lists. A missing key or wrong type
 * raises JSONException, which ends the handling silently and keeps whatever was already written.
 */
package com.calvebex.travelsafely.lib;

import android.util.Log;

import app.alert.PrefsStore;

import com.calvebex.travelsafely.lib.api.ApiResponseCallback;
import com.calvebex.travelsafely.lib.enums.Api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Handles the alarm threshold and debug configuration responses
 */
public final class ConfigResponseHandler implements ApiResponseCallback {

    public final Api api;

    public ConfigResponseHandler(Api api) {
        this.api = api;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        try {
            if (this.api == Api.AlarmThresholds) {
                JSONObject thresholds = object.getJSONObject("alarmthresholds");
                PrefsStore.putLong("alarmtime", thresholds.getLong("TimeStamp"));
                // The distances are read only when AlarmThresholdEntry is a single JSON object;
                // any other form leaves the stored distances unchanged.
                if (thresholds.has("AlarmThresholdEntry") && (thresholds.get("AlarmThresholdEntry") instanceof JSONObject)) {
                    PrefsStore.putLong("TriggerDistance", thresholds.getJSONObject("AlarmThresholdEntry").getLong("TriggerDistance"));
                    PrefsStore.putLong("ClearDistance", thresholds.getJSONObject("AlarmThresholdEntry").getLong("ClearDistance"));
                }
            } else if (this.api == Api.Debug) {
                JSONObject debug = object.getJSONObject("Debug");
                JSONArray oArray = debug.getJSONArray("DebugUser");
                JSONArray proArray = debug.getJSONArray("ProUser");

                // Each entry before a match writes false, and a match writes true and stops. So
                // with [{ProEnabled 0}, {ProEnabled 1, matching ProEmail}] the flag ends true,
                // while an empty array writes nothing and keeps the old value.
                for (int i = 0; i < proArray.length(); i++) {
                    if (proArray.getJSONObject(i).getInt("ProEnabled") == 1) {
                        if (proArray.getJSONObject(i).getString("ProEmail").equalsIgnoreCase(PrefsStore.prefs.getString("Email", ""))) {
                            PrefsStore.putBoolean("ProStatusBool", true);
                            break;
                        }
                    }
                    PrefsStore.putBoolean("ProStatusBool", false);
                }
                // The same rule applies to DebugEnabled, except that a match returns from the
                // method.
                for (int i = 0; i < oArray.length(); i++) {
                    if (oArray.getJSONObject(i).getInt("DebugEnabled") == 1) {
                        if (oArray.getJSONObject(i).getString("DebugEmail").equalsIgnoreCase(PrefsStore.prefs.getString("Email", ""))) {
                            PrefsStore.putBoolean("DebugEnabled", true);
                            return;
                        }
                    }
                    PrefsStore.putBoolean("DebugEnabled", false);
                }
            }
        } catch (JSONException ignore) { }
    }

    @Override
    public final void onError(String message) {
        Log.e("Error  -> ", message);
    }
}
