/*
 * Sends one session request. When repeatDelay is positive it reposts itself on the
 * authentication's timeoutHandler after that many milliseconds, giving a repeating heartbeat. The
 * params list is shared and changed in place: slots 0 and 1 hold the stored login user and
 * password, and slots 2 and 3 the current latitude and longitude. The same list goes to
 * SessionApiCallback, so a retry reuses it.
 */
package com.calvebex.travelsafely.lib;

import android.content.Context;
import android.util.Log;

import com.calvebex.travelsafely.lib.api.RequestSender;
import com.calvebex.travelsafely.lib.utils.TravelSafely;

import app.alert.PrefsStore;
import params.ApiParam;

import java.util.List;

public final class SessionRunnable implements Runnable {
    public final long repeatDelay;
    public final Context context;
    public final List params;
    public final TsAuthentication authentication;

    public SessionRunnable(TsAuthentication authentication, List list, Context context, long j) {
        this.authentication = authentication;
        this.params = list;
        this.context = context;
        this.repeatDelay = j;
    }

    @Override
    public final void run() {
        // An empty list is filled with the stored credentials first, so the location follows them
        // at slots 2 and 3.
        if (this.params.size() == 0) {
            PrefsStore.init(this.context);
            this.params.add(new ApiParam(PrefsStore.prefs.getString("LoginUser", "")));
            this.params.add(new ApiParam(PrefsStore.prefs.getString("LoginPass", "")));
        }
        Log.e("TsAuthentication->", "callSessionApi  ");
        PrefsStore.init(this.context);
        // Slots 2 and 3 hold the current latitude and longitude
        if (this.params.size() > 3) {
            // An empty or non-numeric stored lat makes parseFloat throw before any request is
            // sent, which also skips the repost.
            this.params.set(2, new ApiParam(String.valueOf(Float.parseFloat(PrefsStore.prefs.getString("lat", "")))));
            this.params.set(3, new ApiParam(String.valueOf(PrefsStore.prefs.getString("lng", ""))));
        } else {
            this.params.add(new ApiParam(String.valueOf(Float.parseFloat(PrefsStore.prefs.getString("lat", "")))));
            this.params.add(new ApiParam(String.valueOf(PrefsStore.prefs.getString("lng", ""))));
        }
        // Server index 1 is chosen only when DebugEnabled is set and SwitchtoDev equals 1;
        // otherwise it is 0.
        int server = PrefsStore.prefs.getBoolean("DebugEnabled", false) && PrefsStore.prefs.getInt("SwitchtoDev", 0) == 1 ? 1 : 0;
        new RequestSender().send(this.params, TravelSafely.getInstance().getURL(server),
                new SessionApiCallback(this.authentication, this.context, this.params));
        if (this.repeatDelay > 0) {
            this.authentication.timeoutHandler.postDelayed(this, this.repeatDelay);
        }
    }
}
