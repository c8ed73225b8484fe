/*
 * Handles each location result unless RunRecordDrive or RunRecordRoute is set. It accepts at most
 * one result every two seconds, moves the old fix into previousLocation and takes the new one. It
 * then fills in speed and time and may override the coordinates for the demo or DeviceFinder
 * settings. It writes the coordinates to preferences, logs a capture point while recording and
 * finally calls TsLocationManager.updateLocation. All of its state lives in the manager's fields:
 * lastUpdateTime, lastLocation, previousLocation and previousBearing.
 */
package app.alert;

import com.calvebex.travelsafely.lib.utils.TsLocationManager;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import model.CaptureData;

/**
 * Keeps only the manager it was built with, reading and writing the manager's fields on every
 * result.
 */
public final class LocationUpdateCallback extends LocationCallback {
    public final TsLocationManager locationManager;

    public LocationUpdateCallback(TsLocationManager manager) {
        super();
        this.locationManager = manager;
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        // The preferences.getClass() calls only throw a NullPointerException if preferences is
        // null; every value is actually read from the static PrefsStore.prefs.
        locationManager.preferences.getClass();
        // Both flags must be false for the result to be handled at all; if either is set, the
        // result is dropped before the throttle runs.
        if (!PrefsStore.prefs.getBoolean("RunRecordDrive", false)) {
            locationManager.preferences.getClass();
            if (!PrefsStore.prefs.getBoolean("RunRecordRoute", false)) {
                // Throttle check
                long currentTime = System.currentTimeMillis();
                // A result within 2000 ms of the last accepted one is dropped without changing
                // anything. For example, if the last result was accepted at 10000 ms, one at 11500
                // is skipped and one at 12000 is accepted.
                if (currentTime - locationManager.lastUpdateTime < 2000) { // 2000 ms = 2 seconds
                    return;
                }

                // The old fix becomes previousLocation before it is replaced, so previousBearing
                // holds the prior fix's bearing. When previousLocation is null, previousBearing
                // keeps its old value.
                locationManager.previousLocation = locationManager.lastLocation;
                if (locationManager.previousLocation != null) {
                    locationManager.previousBearing = locationManager.previousLocation.getBearing();
                }
                locationManager.lastUpdateTime = currentTime;

                // The lat and lng preferences are written from the raw fix, before any demo or
                // DeviceFinder override; LastKnownLat and LastKnownLng are written further down,
                // after the overrides.
                locationManager.lastLocation = result.getLastLocation();
                locationManager.preferences.getClass();
                String latitude = String.valueOf(locationManager.lastLocation.getLatitude());
                locationManager.preferences.getClass();
                PrefsStore.putString("lat", latitude);
                locationManager.preferences.getClass();
                String longitude = String.valueOf(locationManager.lastLocation.getLongitude());
                locationManager.preferences.getClass();
                PrefsStore.putString("lng", longitude);

                // The timestamp is in whole seconds. It is compared with LocationTimeStamp in
                // seconds and handed to setTime as the same seconds value.
                long timestamp = System.currentTimeMillis() / 1000;
                float speed = 0.0f;
                if (locationManager.lastLocation.hasSpeed()) {
                    speed = locationManager.lastLocation.getSpeed();
                } else {
                    locationManager.preferences.getClass();
                    // With no reported speed, the stored Speed is reused only if LocationTimeStamp
                    // is at most 3 seconds old. For example, at 1000 s a stamp of 998 reuses it,
                    // while a stamp of 996, or the default of 0, gives a speed of 0.
                    if (timestamp - (long) PrefsStore.prefs.getLong("LocationTimeStamp", 0L) <= (long) 3)  {
                        // fall back to the stored speed while it is recent
                        locationManager.preferences.getClass();
                        speed = (float) PrefsStore.prefs.getFloat("Speed", speed);
                    } else {
                        speed = 0.0f;
                    }
                }

                // The chosen speed is written back so that later readers of lastLocation see it.
                locationManager.lastLocation.setSpeed(speed);

                // Always set timestamp
                locationManager.lastLocation.setTime(timestamp);

                locationManager.preferences.getClass();
                // With DemoEnabled set, the coordinates are replaced. TestOnDesk takes them from
                // stored floats, and otherwise a fixed point is used; both pass through
                // AppUtils.roundCoordinate.
                if (PrefsStore.prefs.getBoolean("DemoEnabled", false)) {
                    locationManager.preferences.getClass();
                    if (PrefsStore.prefs.getBoolean("TestOnDesk", false)) {

                        locationManager.preferences.getClass();
                        double defaultLatitude = 0.0f;
                        // An absent preference falls back to the default of 0.0.
                        double latitude1 = AppUtils.roundCoordinate(PrefsStore.prefs.getFloat("ts_test_on_desk_lat", (float) defaultLatitude));
                        locationManager.lastLocation.setLatitude(latitude1);

                        locationManager.preferences.getClass();
                        double defaultLongitude = 0.0f;
                        double longitude1 = AppUtils.roundCoordinate(PrefsStore.prefs.getFloat("ts_test_on_desk_lon", (float) defaultLongitude));
                        locationManager.lastLocation.setLongitude(longitude1);
                    } else {
                        // Fixed demo location
                        locationManager.lastLocation.setLatitude(AppUtils.roundCoordinate(29.7383724));
                        locationManager.lastLocation.setLongitude(AppUtils.roundCoordinate(-95.4248837));
                    }
                } else {
                    locationManager.preferences.getClass();
                    if (!PrefsStore.prefs.getBoolean("DemoEnabled", false)) {
                        locationManager.preferences.getClass();
                        // DeviceFinder replaces the coordinates with the LanePointLat and
                        // LanePointLong strings. A value that is absent or cannot be parsed
                        // throws, and the exception is swallowed. The fix then keeps whatever
                        // coordinates were set before the failure, so latitude alone may be
                        // replaced.
                        if (PrefsStore.prefs.getBoolean("DeviceFinder", false)) {
                            try {
                                locationManager.preferences.getClass();
                                double latitude1 = Double.parseDouble(PrefsStore.prefs.getString("LanePointLat", ""));
                                locationManager.lastLocation.setLatitude(latitude1);

                                locationManager.preferences.getClass();
                                double longitude1 = Double.parseDouble(PrefsStore.prefs.getString("LanePointLong", ""));
                                locationManager.lastLocation.setLongitude(longitude1);
                            } catch (Exception exception) {
                            }
                        } else {
                            // Reuse the stored values while RunRecordDrive or RunRecordRoute is set
                            locationManager.preferences.getClass();
                            if (PrefsStore.prefs.getBoolean("RunRecordDrive", false)
                                    || PrefsStore.prefs.getBoolean("RunRecordRoute", false)) {
                                locationManager.preferences.getClass();
                                locationManager.lastLocation.setLatitude(Float.parseFloat(PrefsStore.prefs.getString("LastKnownLat", "")));
                                locationManager.preferences.getClass();
                                locationManager.lastLocation.setLongitude(Float.parseFloat(PrefsStore.prefs.getString("LastKnownLng", "")));
                                locationManager.preferences.getClass();
                                locationManager.lastLocation.setSpeed(PrefsStore.prefs.getFloat("Speed", 0.0f));
                                locationManager.preferences.getClass();
                                locationManager.lastLocation.setBearing(PrefsStore.prefs.getFloat("Bearing", 0.0f));
                            }
                        }
                    }
                }

                // LastKnownLat and LastKnownLng store the final coordinates, after any override,
                // as strings.
                locationManager.preferences.getClass();
                String latitude2 = String.valueOf(locationManager.lastLocation.getLatitude());
                locationManager.preferences.getClass();
                PrefsStore.putString("LastKnownLat", latitude2);

                locationManager.preferences.getClass();
                String longitude2 = String.valueOf(locationManager.lastLocation.getLongitude());
                locationManager.preferences.getClass();
                PrefsStore.putString("LastKnownLng", longitude2);

                // Capture the point while a drive or route is being recorded
                locationManager.preferences.getClass();
                // While RecordDrive or RecordRoute is set, each accepted fix is saved through a
                // new LogWriter. Its tick is in milliseconds, unlike the seconds stored in the
                // fix's time.
                if ((PrefsStore.prefs.getBoolean("RecordDrive", false) && !PrefsStore.prefs.getBoolean("RunRecordDrive", false))
                        || (PrefsStore.prefs.getBoolean("RecordRoute", false) && !PrefsStore.prefs.getBoolean("RunRecordRoute", false))) {
                    long tick = System.currentTimeMillis();
                    double latitude3 = locationManager.lastLocation.getLatitude();
                    double longitude3 = locationManager.lastLocation.getLongitude();
                    float capturedspeed = locationManager.lastLocation.getSpeed();
                    float capturedbearing = locationManager.lastLocation.getBearing();

                    CaptureData captureData = new CaptureData(latitude3, longitude3, capturedspeed, capturedbearing, tick);
                    LogWriter logWriter = new LogWriter(locationManager.context);
                    logWriter.saveLog(captureData);
                }

                // This runs last, so updateLocation receives the manager with its final
                // lastLocation.
                TsLocationManager.updateLocation(locationManager);
            }
        }
    }
}
