/*
 * Reacts to the system date-change broadcast by rolling the manager over to a new day. It
 * recomputes the stored date from the current time in seconds and creates the shared Room database
 * if it is missing. It then rebinds the manager's analytics DAO to that database and records an
 * analytics update, using the current vehicle mode and background flag as both the old and the new
 * state. Last, it posts the daily summary to the server.
 */
package com.calvebex.travelsafely.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.room.Room;

import app.alert.AppUtils;

import com.calvebex.travelsafely.lib.roomDB.AppDatabase;

import java.util.concurrent.TimeUnit;

    public final class DateChangeReceiver extends BroadcastReceiver {
        public final TsManager manager;

        public DateChangeReceiver(TsManager manager) {
            this.manager = manager;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Any other action delivered to this receiver is ignored.
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                // Date has changed or reached 12am
                long currentTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                manager.dateToday = AppUtils.getInstance2().timeToDateDb(currentTimeInSeconds);
                if (AppDatabase.instance == null)
                    // Create a new instance of AppDatabase if needed
                    AppDatabase.instance = Room.databaseBuilder(context, AppDatabase.class, "Analytics-database-").build();
                manager.analyticsDaoSecondary = AppDatabase.instance.analyticsDao();
                String oldPersona = manager.vehicleModeNow;
                boolean oldIsMoving = manager.inBackgroundNow;
                manager.updateAnalyticData(true, false, oldPersona,
                        oldIsMoving, currentTimeInSeconds,
                        oldPersona, oldIsMoving);
                manager.postDailySummaryToServer();
            }
        }
    }
