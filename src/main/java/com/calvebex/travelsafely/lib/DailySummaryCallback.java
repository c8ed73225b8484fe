/*
 * Handles the server's reply to the daily summary post. On success it clears the manager's
 * secondary analytics rows for the current date on a new thread; on error it only logs the reason.
 */
package com.calvebex.travelsafely.lib;

import android.util.Log;

import com.calvebex.travelsafely.lib.api.ApiResponseCallback;
import com.calvebex.travelsafely.lib.enums.Api;

import org.json.JSONObject;

    public final class DailySummaryCallback implements ApiResponseCallback {
        public final TsManager manager;

        public DailySummaryCallback(TsManager manager) {
            this.manager = manager;
        }

        @Override
        public final void onSuccess(JSONObject response) {
            Log.d("onTsFileApiSuccess", "Calling postDailySummary " + Api.POST_DAILY_SUMMARY);
            try {
                // The lambda reads manager.dateToday when the thread runs, not when onSuccess was
                // called, so a date change in between would clear the new day instead.
                new Thread(() -> {
                    manager.analyticsDaoSecondary.clearForDate(manager.dateToday);
                }).start();

            } catch (Exception e2) {
            }
        }

        @Override
        public final void onError(String error) {
            Log.e("DailySummaryError-> ", "Error sending daily summary response onPostError ." + error);
        }
    }
