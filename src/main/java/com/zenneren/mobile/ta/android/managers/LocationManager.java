package com.zenneren.mobile.ta.android.managers;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.cache.CurrentLocation;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.ToastHelper;

import java.util.ArrayList;

public class LocationManager implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener {


    private static LocationManager instance;
    // Constants for location update parameters
    private final int MILLISECONDS_PER_SECOND = 1000;
    // Update frequency in seconds
    private final int UPDATE_INTERVAL_IN_SECONDS = 5;
    // Update frequency in milliseconds
    private final long UPDATE_INTERVAL =
            MILLISECONDS_PER_SECOND * UPDATE_INTERVAL_IN_SECONDS;
    // The fastest update frequency, in seconds
    private final int FASTEST_INTERVAL_IN_SECONDS = 1;
    // A fast frequency ceiling in milliseconds
    private final long FASTEST_INTERVAL =
            MILLISECONDS_PER_SECOND * FASTEST_INTERVAL_IN_SECONDS;


    // Google Location Services components
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    private ArrayList<LocationListener> locationListeners;
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    private FragmentActivity activity;
    private Location previousLocation = null;

    boolean mUpdatesRequested;

    public LocationManager(FragmentActivity activity) {
        this.activity = activity;
        this.instance = this;
        locationListeners = new ArrayList<>();
        // Create a new global location parameters object
        mLocationRequest = LocationRequest.create();

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(5000);
        mLocationRequest.setFastestInterval(1000);

        // Create a new location client, using the enclosing class to handle callbacks.
        mGoogleApiClient = new GoogleApiClient.Builder( activity)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mUpdatesRequested = true;

    }

    public static LocationManager getInstance(FragmentActivity activity) {
        if (instance == null) {
            instance = new LocationManager(activity);
        }
        return instance;
    }

    public static LocationManager getInstance(){
        return instance;
    }

    public void start() {


        if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.connect();
        } else {
            mGoogleApiClient.reconnect();
        }
    }

    public void setLocationRequestPriority(int priority) {
        if (priority == LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY) {
            Logger.d("priority", "PRIORITY_BALANCED_POWER_ACCURACY");
        } else if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY){
            Logger.d("priority", "PRIORITY_HIGH_ACCURACY");
        }
        mLocationRequest.setPriority(priority);
        mUpdatesRequested = true;

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            start();
        }
    }

    public void stop() {
        mGoogleApiClient.disconnect();

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {


        ToastHelper.showShortDurationToast(activity, TAContext.getAppContext().getString(R.string.Connection_failed) + connectionResult.getErrorCode());

        if (connectionResult.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(activity, CONNECTION_FAILURE_RESOLUTION_REQUEST);

            } catch (IntentSender.SendIntentException e) {
                // Log the error
                e.printStackTrace();
            }
        }
    }

    private PendingIntent getPendingIntent() {
        Intent intent = new Intent(activity, LocationUpdatesBroadcastReceiver.class);
        intent.setAction("com.zenneren.mobile.ta.android.managers.action.PROCESS_UPDATES");
        return PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


            return;
        }


        CurrentLocation.getInstance().setCurrentLocation(LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient));



        if (mUpdatesRequested) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        //Google location API will give an invalid bearing from time to time.
        //We need to save our values so that we don't revert to 0 or 90 as these are default values generated by the API
        if (location.getBearing() == 0f && previousLocation != null){
            location.setBearing(previousLocation.getBearing());

        }else if (previousLocation != null && location.getBearing() == 90){
            location.setBearing(previousLocation.bearingTo(location));
        }

        previousLocation = location;

            CurrentLocation.getInstance().setCurrentLocation(location);

            fireLocationChanged(location);

    }

    public Location getLastKnownLocation() {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


            return null;
        }
        return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
    }

    public void addListener(LocationListener locationListener){
        if (!locationListeners.contains(locationListener)){
            locationListeners.add(locationListener);
        }
    }

    public void removeListener(LocationListener locationListener){

        locationListeners.remove(locationListener);
    }

    private void fireLocationChanged(Location location){

        for (LocationListener locationListener : locationListeners){
            locationListener.locationChanged(location);
        }
    }

    public interface LocationListener{
        void locationChanged(Location location);
    }
}
