package com.calvebex.travelsafely.lib;

import android.util.Log;

import com.calvebex.travelsafely.lib.api.ApiResponseCallback;
import com.calvebex.travelsafely.lib.enums.Api;
import com.calvebex.travelsafely.lib.interfaces.TsDeleteAccountAPICallback;

import org.json.JSONObject;

/**
 * Passes the delete-account reply to the app's callback: success() on a successful reply, failed()
 * with the reason otherwise.
 */
public final class DeleteAccountCallback implements ApiResponseCallback {
    public final TsDeleteAccountAPICallback callback;

    public DeleteAccountCallback(TsDeleteAccountAPICallback callback) {
        this.callback = callback;
    }

    @Override  // ← Tells Java this method belongs to an interface; catches typos at compile time
    public final void onSuccess(JSONObject response) {
        // If this step throws, failed() is reported and the method returns, so success() is never
        // called after it.
        try {
            Log.d("onTsFileApiSuccess ", "Calling POST_DELETE_ACCOUNT " + Api.POST_DELETE_ACCOUNT);
        } catch (Exception e) {
            callback.failed(e.getMessage());
            return;
        }
        try {
            callback.success();
        } catch (Exception e) {
            // errors thrown by the caller's callback are ignored
        }
    }

    @Override  // ← Tells Java this method belongs to an interface; catches typos at compile time
    public final void onError(String error) {
        // Forward the error reason to the App's callback so it knows what went wrong.
        callback.failed(error);
        // The log comes after the callback, so nothing is logged if failed() throws.
        Log.e("POST_DELETE_ACCOUNT Error-> ", error);
    }
}
