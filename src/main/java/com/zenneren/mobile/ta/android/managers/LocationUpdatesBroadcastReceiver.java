package com.zenneren.mobile.ta.android.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.zenneren.mobile.ta.android.cache.CurrentLocation;

// Receives the fused provider's updates sent to LocationManager.getPendingIntent() and hands on the latest fix.
public class LocationUpdatesBroadcastReceiver extends BroadcastReceiver {
    static final String ACTION_PROCESS_UPDATES = "com.zenneren.mobile.ta.android.managers.action.PROCESS_UPDATES";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_PROCESS_UPDATES.equals(intent.getAction()) || !LocationResult.hasResult(intent)) {
            return;
        }
        Location location = LocationResult.extractResult(intent).getLastLocation();
        if (location == null) {
            return;
        }
        if (LocationManager.getInstance() != null) {
            LocationManager.getInstance().onLocationChanged(location);
        } else {
            CurrentLocation.getInstance().setCurrentLocation(location);
        }
    }
}
