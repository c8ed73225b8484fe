/*
 * Reacts to the reply for a posted alert. A success deletes every stored analytics entry through
 * the manager's analyticsDao on a new thread, keeping that database work off the calling thread.
 * An error is only logged, and the entries are kept.
 */
package com.calvebex.travelsafely.lib;

import android.util.Log;

import com.calvebex.travelsafely.lib.api.ApiResponseCallback;
import com.calvebex.travelsafely.lib.enums.Api;

import org.json.JSONObject;

/**
 * After the alert was posted, the stored entries are
 * cleared on a background thread
 */
public final class PostAlertCallback implements ApiResponseCallback {
    public final TsManager manager;

    public PostAlertCallback(TsManager tsManager) {
        this.manager = tsManager;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        Log.d("onTsFileApiSuccess", "Calling postAlert " + Api.POST_ALERT);
        try {
            Runnable clearAlerts = () -> this.manager.analyticsDao.deleteAll();
            new Thread(clearAlerts).start();
        } catch (Exception ignored) { }
    }

    @Override
    public final void onError(String str) {
        Log.e("PostAlertError-> ", "Error sending alert response " + "onPostError . " + str);
    }
}
