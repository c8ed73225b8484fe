/*
 * Wraps the fused location provider as a process-wide singleton that turns each location fix into
 * a local broadcast. getInstance(Context) must run first: it stores the context, creates the
 * provider client and callback, and builds the request; the no-argument getInstance returns null
 * until then. startLocationUpdates registers the callback on the main looper. Each delivered
 * result updates lastKnownLocation and is sent through LocalBroadcastManager. Receivers must
 * register with getActionBroadcast and read getExtraLocation to match what onNewLocation sends.
 */
package com.zenneren.mobile.ta.android.managers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.zenneren.mobile.ta.android.MyApplication;

/**
 * Manage getting data from fused location provider.
 */
public class NewLocationManager {
    //intent action
    public String getActionBroadcast() {
        // Uses the running application's package name when available, or the fixed package name
        // otherwise. For example, "com.zenneren.mobile.ta.android" gives the action
        // "com.zenneren.mobile.ta.android.broadcast".
        String packageName;
        if (MyApplication.getInstance() != null && MyApplication.getInstance().getPackageName() != null) {
            packageName = MyApplication.getInstance().getPackageName();
        } else {
            packageName = "com.zenneren.mobile.ta.android";
        }
        return packageName + ".broadcast";
    }

    //intent extra name
    public String getExtraLocation() {
        // Built the same way as the action but ending in ".location"; onNewLocation stores the
        // Location under this key.
        String packageName;
        if (MyApplication.getInstance() != null && MyApplication.getInstance().getPackageName() != null) {
            packageName = MyApplication.getInstance().getPackageName();
        } else {
            packageName = "com.zenneren.mobile.ta.android";
        }
        return packageName + ".location";
    }

    private static final String TAG = "NewLocationManager";
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 2000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Context from the first getInstance(Context) call, kept for the life of the process and used
     * for permission checks and broadcasts.
     */
    private Context context;

    private static NewLocationManager instance;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;

    private Location lastKnownLocation = null;

    /**
     * Default constructor (private to avoid accidental creation).
     */
    private NewLocationManager() {
    }

    /**
     * Returns the shared instance, creating and initializing it with the given context on first use.
     *
     * @param context the context used for initialization
     */
    public static NewLocationManager getInstance(Context context) {
        // Only the first call's context is used; later calls return the existing instance whatever
        // context they pass.
        if (instance == null) {
            instance = new NewLocationManager();
            instance.init(context);
        }
        return instance;
    }

    /**
     * Returns null until getInstance(Context) has run once.
     */
    public static NewLocationManager getInstance() {
        return instance;
    }

    /**
     * Initial method.
     */
    private void init(Context context) {
        this.context = context;
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);

        // One callback object serves every startLocationUpdates call, so the provider replaces the
        // earlier request instead of adding a second one.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // The latest fix in the batch is cached before broadcasting, so
                // getLastKnownLocation already reflects it when receivers run.
                lastKnownLocation = locationResult.getLastLocation();
                onNewLocation(lastKnownLocation);
            }
        };

        createLocationRequest();
    }

    private void onNewLocation(Location location) {
        Intent localIntent = new Intent(getActionBroadcast());
        localIntent.putExtra(getExtraLocation(), location);
        // Local broadcasts stay inside this process and reach only receivers registered for
        // getActionBroadcast.
        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
    }

    @SuppressLint("MissingPermission")
    public void startLocationUpdates() {
        // Proceeds with fine or coarse permission; with neither it returns without registering and
        // reports nothing.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The main looper means callbacks and broadcasts run on the UI thread, even when this is
        // called from the worker's thread.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    /**
     * Sets up the location request: a 2 second update interval, a 1 second fastest
     * interval and high accuracy priority.
     */
    protected void createLocationRequest() {
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Null until the first callback has delivered a fix.
     */
    public Location getLastKnownLocation(){
        return lastKnownLocation;
    }
}
