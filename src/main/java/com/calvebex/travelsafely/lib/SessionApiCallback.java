/*
 * Handles the reply to the periodic session request sent by SessionRunnable. Success passes the
 * response to TsAuthentication.storeAuthHeaders with mode 1. A failure is acted on only once the
 * stored LoginTime is old enough; the authentication is then torn down and a session retry is
 * scheduled at once with the same parameters.
 */
package com.calvebex.travelsafely.lib;

import android.content.Context;
import android.util.Log;

import app.alert.PrefsStore;

import com.calvebex.travelsafely.lib.api.ApiCallback;

import java.util.List;

import retrofit2.Response;

/**
 * Hearbeat for authentication
 */
public final class SessionApiCallback implements ApiCallback {
    public final TsAuthentication authentication;
    public final Context context;
    public final List params;

    public SessionApiCallback(TsAuthentication authentication, Context context, List list) {
        this.authentication = authentication;
        this.context = context;
        this.params = list;
    }

    @Override
    public final void onSuccess(Response response) {
        TsAuthentication.storeAuthHeaders(this.authentication, response, context, 1, params);
    }

    @Override
    public final void onFailure(String str) {
        Log.e("TsAuthentication->", "onTsAuthApiFailure    " + str);

        // Log in again when the last login is older than ten minutes
        if (System.currentTimeMillis() - PrefsStore.prefs.getLong("LoginTime", 0L) > 600000L) {
            this.authentication.onDestroy();
            this.authentication.scheduleSessionRetry(this.params, this.context, 0L);
        }
    }
}
