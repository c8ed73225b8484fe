/*
 * Wraps the fused location provider, caching each fix in PrefsStore and handing it to the client's
 * listener. startLocationUpdates needs fine-location permission, then checks the device location
 * mode: if the mode is inadequate it only opens the settings prompt in requestLocationSettings,
 * otherwise it registers one LocationUpdateCallback on the main looper with a 1 s high-accuracy
 * request. updateLocation takes a manager whose lastLocation is already set, adjusts its speed,
 * writes position, bearing, time and speed to preferences, then notifies the listener. The static
 * locationCallback is shared by all instances and guards against duplicate registration until
 * stopLocationUpdates clears it.
 */
package com.calvebex.travelsafely.lib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import callbacks.LocationUpdateListener;

import java.util.Objects;

import app.alert.LocationUpdateCallback;
import app.alert.PrefsStore;

public class TsLocationManager {
    public final PrefsStore preferences;
    public static final double demoFixedLatitude = 29.7383724;
    public static final double demoFixedLongitude = -95.4248837;
    public static final int RC_ENABLE_GPS = 1001;
    public final Context context;
    public final LocationUpdateListener locationUpdateListener;//This is the listener the TS Travel Library Client must supply to get the updated location

    /**
     * updateLocation reads both; previousLocation and previousBearing are persisted only when
     * previousLocation is non-null.
     */
    public Location lastLocation, previousLocation;

    public float previousBearing;
    public FusedLocationProviderClient fusedLocationClient = null;
    public LocationRequest locationRequest;
    public long lastUpdateTime = 0;
    /**
     * Static, so it is shared across every instance: non-null means updates are registered, and a
     * second manager's startLocationUpdates will not register again.
     */
    public static LocationUpdateCallback locationCallback;

    /**
     * PrefsStore is initialised here, so a manager must be built before updateLocation reads its
     * preferences.
     */
    public TsLocationManager(Context context, LocationUpdateListener locationUpdateListener,  Location location ) {
        this.context = context;
        this.locationUpdateListener = locationUpdateListener;
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        PrefsStore.init(context);
       preferences = PrefsStore.INSTANCE;
    }

    /**
     * Returns false when location is off with GPS disabled, when the mode is battery-saving or
     * sensors-only, or when reading the setting throws; any other mode, including OFF while the
     * GPS provider still reports enabled, returns true.
     */
    public boolean checkLocationAccess() {
        try {
            int locationMode = android.provider.Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Log.e("TsAuthentication->", "checkLocation checkLocationAccess 2");
            if ((locationMode == Settings.Secure.LOCATION_MODE_OFF) && (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
                Log.e("TsAuthentication->", "checkLocation checkLocationAccess 3");
                return false; // Location is turned off
            } else if ((locationMode == Settings.Secure.LOCATION_MODE_BATTERY_SAVING) || (locationMode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY)) {
                return false;
            }

        } catch (Exception e) {
            // Settings.Secure.getInt without a default throws SettingNotFoundException when the
            // key is absent, which lands here and counts as no access.
            Log.e("TsAuthentication->", "checkLocation  3" +e);
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Float versions of the demo coordinates; float precision rounds the digits, so they differ
     * slightly from the double constants.
     */
    public void resetTestOnDeskLocation() {
        preferences.putFloat("ts_test_on_desk_lat",29.738373f);
        preferences.putFloat("ts_test_on_desk_lon",-95.42488f);
    }
    public void setTestOnDeskLocation(float lat,float lon ) {
        preferences.putFloat("ts_test_on_desk_lat", lat);
        preferences.putFloat("ts_test_on_desk_lon",lon);
    }

    public void startLocationUpdates()  {
        try {
            // Request location updates if not already requesting

            Log.e("TsAuthentication->", "checkLocation startLocationUpdates");
            // Without fine-location permission the method does nothing, neither prompting nor
            // registering.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // When settings are inadequate only the prompt is shown; no updates are
                // registered, so this method must be called again after the user changes the
                // setting.
                if(!checkLocationAccess())
                    requestLocationSettings();
                else {
                    // The null check prevents a second registration while a callback is live.
                    if (locationCallback==null) {
                        locationCallback = new LocationUpdateCallback(this);
                        // Updates are delivered on the main looper, so callback work runs on the
                        // UI thread.
                        fusedLocationClient.requestLocationUpdates(Objects.requireNonNull(getLocationRequest()), locationCallback, Looper.getMainLooper());
                    }
                }
            }
        } catch (Exception e) {
            Log.e("TsAuthentication->", "checkLocation startLocationUpdates Exception  "+e.getMessage());
            Log.e("TsLocationManager", e.getMessage());
        }
    }

    /**
     * Built lazily once and cached, so later calls reuse the same 1000 ms high-accuracy request.
     */
    LocationRequest getLocationRequest() {
        try {
            if (locationRequest == null) {
                locationRequest = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 1000)
                        .build();
            }
        } catch (Exception e) {        }
        return locationRequest;
    }

    public void stopLocationUpdates() {
        try {
            if (locationCallback!=null) {
                Log.e("TsAuthentication->", "checkLocation removed  "+ locationCallback);
                fusedLocationClient.removeLocationUpdates(locationCallback);
                // Clearing the static field lets a later startLocationUpdates register a fresh
                // callback.
                locationCallback=null;
            }
        } catch (Exception e) { Log.e("TsLocationManager", e.getMessage());        }
    }

    public static void updateLocation(TsLocationManager tsLocationManager) {

        if(tsLocationManager.lastLocation!=null) {
            float speed = tsLocationManager.preferences.getLastKnownSpeed();
            // If the stored speed exceeds the new fix by more than 1.34 m/s, 2.2 is subtracted;
            // e.g. stored 10, new 8 gives 2 > 1.34, so 5.8; stored 5, new 4 gives 1, so 4 stays;
            // stored 5, new 1 gives -1.2, clamped to 0 below.
            speed = (speed - tsLocationManager.lastLocation.getSpeed()) > 1.34 ? tsLocationManager.lastLocation.getSpeed() - 2.2f : tsLocationManager.lastLocation.getSpeed();
            speed = speed < 0 ? 0 : speed;
            // The adjusted speed is written back into the Location, so the listener receives it
            // rather than the raw value.
            tsLocationManager.lastLocation.setSpeed(speed);
            try {
                tsLocationManager.preferences.setLatitude("lat", String.valueOf(tsLocationManager.lastLocation.getLatitude()));
                tsLocationManager.preferences.setLongitude("lng", String.valueOf(tsLocationManager.lastLocation.getLongitude()));
                if (tsLocationManager.previousLocation != null) {
                    tsLocationManager.preferences.setLatitude("pre_lat", String.valueOf(tsLocationManager.previousLocation.getLatitude()));
                    tsLocationManager.preferences.setLongitude("pre_lng", String.valueOf(tsLocationManager.previousLocation.getLongitude()));
                    tsLocationManager.preferences.setPrevBearing(tsLocationManager.previousBearing);
                }

                tsLocationManager.preferences.setBearing(tsLocationManager.lastLocation.getBearing());
                tsLocationManager.preferences.setLocationTimeStamp(tsLocationManager.lastLocation.getTime());

                tsLocationManager.preferences.setLastKnownSpeed(speed); //Set the Lastknown Speed
                // Location speed is metres per second, so multiplying by 3.6 gives km/h; 5.8 m/s
                // becomes 20.88.
                tsLocationManager.preferences.setLastKnownSpeedKPH(speed*3.6f); //Set the Lastknown SpeedKPH
                boolean isDemoEnabled = tsLocationManager.preferences.getDemoEnabled();
                int switchtoDev = tsLocationManager.preferences.switchToDev();
                Log.e("Loc-> ","Demo:"+isDemoEnabled+"Dev:"+switchtoDev+",LatLng: "+tsLocationManager.lastLocation.getLatitude()+":"+tsLocationManager.lastLocation.getLongitude()+",Sp: "+tsLocationManager.lastLocation.getSpeed()+"  locationCallback  "+locationCallback );
            } catch (Exception e) {
                Log.e("TsLocationManager", Objects.requireNonNull(e.getMessage()));
            }
            // Reached even when storing to preferences failed, because that exception is caught
            // above.
            if (tsLocationManager.locationUpdateListener != null)
                tsLocationManager.locationUpdateListener.getLocationUpdate(tsLocationManager.lastLocation, tsLocationManager.context);
        }
    }

    public final void requestLocationSettings() {
        SettingsClient settingsClient = LocationServices.getSettingsClient(context);
        // A separate request used only for the settings check; it does not replace the cached
        // locationRequest.
        LocationRequest locationRequest = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 1000)
                .setMinUpdateIntervalMillis(1000)
                .build();

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
               .addLocationRequest(locationRequest);
        LocationSettingsRequest settingsRequest = builder.build();
        builder.setAlwaysShow(true);
        final Task<LocationSettingsResponse> result = settingsClient.checkLocationSettings(settingsRequest);

        // Both listeners cast context to Activity, so this method requires the manager to have
        // been built with an Activity.
        result.addOnSuccessListener((Activity) context, locationSettingsResponse -> {
            // Location settings are satisfied
        }).addOnFailureListener((Activity) context, e -> {
            // Handle failure
            int statusCode = ((ApiException) e).getStatusCode();
            switch (statusCode) {
                // The system dialog's outcome returns to that Activity's result handler with
                // request code RC_ENABLE_GPS.
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Cast to a resolvable exception.
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        // Show the dialog by calling startResolutionForResult().
                        resolvable.startResolutionForResult(
                                (Activity) context,
                                RC_ENABLE_GPS
                        );
                    } catch (IntentSender.SendIntentException sendEx) {
                        Log.i("TsLocationManager", "PendingIntent unable to execute request.");
                    }
                    break;
                // This status has no dialog, so the user is told via a toast to change settings
                // manually; other status codes are ignored.
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are not satisfied. However, we have no way to fix the
                    // settings so we won't show the dialog.
                    Log.e("TsLocationManager", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                    Toast.makeText(context, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();
                    break;
            }
        });
    }
}
