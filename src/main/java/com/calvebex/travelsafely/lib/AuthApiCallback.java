/*
 * Receives the reply to an authentication request sent by TsAuthentication. On success the retry
 * counter is cleared and the response is passed to TsAuthentication.storeAuthHeaders with mode 0.
 * On failure the same parameters are sent again from the main looper after three seconds, until
 * the retry limit is reached; the failure then goes to the authentication's responseCallback.
 */
package com.calvebex.travelsafely.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calvebex.travelsafely.lib.api.ApiCallback;

import java.util.List;

import retrofit2.Response;

public final class AuthApiCallback implements ApiCallback {
    public final TsAuthentication authentication;
    public final Context context;
    public final List params;

    public AuthApiCallback(TsAuthentication authentication, Context context, List list) {
        this.authentication = authentication;
        this.context = context;
        this.params = list;
    }

    @Override
    public final void onSuccess(Response response) {
        Log.e("TsAuthentication->", "onTsAuthApiSuccess  " + "wlrjkebvho ");
        // Clearing the counter here gives the next series of failures its full set of retries.
        this.authentication.retryCount = 0;
        TsAuthentication.storeAuthHeaders(this.authentication, response, this.context, 0, this.params);
    }

    @Override
    public final void onFailure(String str) {
        Log.e("TsAuthentication->", "onTsAuthApiFailure " + "wlrjkebvho " + " " + str);
        // Rate-limited requests are always retried, other failures up to five times
        if (str.contains("429") || this.authentication.retryCount < 5) {
            // retryCount rises only after the resend runs, so counts 0 to 4 trigger a resend and a
            // failure at count 5 is passed on; a 429 resends whatever the count and still raises
            // it.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                this.authentication.sendAuthRequest(AuthApiCallback.this.params, AuthApiCallback.this.context);
                this.authentication.retryCount++;
            }, 3000L);
            return;
        }
        this.authentication.retryCount = 0;
        this.authentication.responseCallback.onFailure(str);
    }
}
