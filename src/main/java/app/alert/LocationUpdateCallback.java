package app.alert;

import com.calvebex.travelsafely.lib.utils.TsLocationManager;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import model.CaptureData;

public final class LocationUpdateCallback extends LocationCallback {
    public final TsLocationManager locationManager;

    public LocationUpdateCallback(TsLocationManager manager) {
        super();
        this.locationManager = manager;
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        locationManager.prefsStore.getClass();
        if (!PrefsStore.prefs.getBoolean("RunRecordDrive", false)) {
            locationManager.prefsStore.getClass();
            if (!PrefsStore.prefs.getBoolean("RunRecordRoute", false)) {
                // Throttle check
                long currentTime = System.currentTimeMillis();
                if (currentTime - locationManager.lastUpdateMillis < 2000) { // 2000 ms = 2 seconds
                    return;
                }

                locationManager.previousLocation = locationManager.location;
                if (locationManager.previousLocation != null) {
                    locationManager.bearing = locationManager.previousLocation.getBearing();
                }
                locationManager.lastUpdateMillis = currentTime;

                locationManager.location = result.getLastLocation();
                locationManager.prefsStore.getClass();
                String latitude = String.valueOf(locationManager.location.getLatitude());
                locationManager.prefsStore.getClass();
                PrefsStore.putString("lat", latitude);
                locationManager.prefsStore.getClass();
                String longitude = String.valueOf(locationManager.location.getLongitude());
                locationManager.prefsStore.getClass();
                PrefsStore.putString("lng", longitude);

                long timestamp = System.currentTimeMillis() / 1000;
                float speed = 0.0f;
                if (locationManager.location.hasSpeed()) {
                    speed = locationManager.location.getSpeed();
                } else {
                    locationManager.prefsStore.getClass();
                    if (timestamp - (long) PrefsStore.prefs.getLong("LocationTimeStamp", 0L) <= (long) 3)  {
                        // fall back to the stored speed while it is recent
                        locationManager.prefsStore.getClass();
                        speed = (float) PrefsStore.prefs.getFloat("Speed", speed);
                    } else {
                        speed = 0.0f;
                    }
                }

                locationManager.location.setSpeed(speed);

                // Always set timestamp
                locationManager.location.setTime(timestamp);

                locationManager.prefsStore.getClass();
                if (PrefsStore.prefs.getBoolean("DemoEnabled", false)) {
                    locationManager.prefsStore.getClass();
                    if (PrefsStore.prefs.getBoolean("TestOnDesk", false)) {

                        locationManager.prefsStore.getClass();
                        double defaultLatitude = 0.0f;
                        double latitude1 = AppUtils.roundCoordinate(PrefsStore.prefs.getFloat("ts_test_on_desk_lat", (float) defaultLatitude));
                        locationManager.location.setLatitude(latitude1);

                        locationManager.prefsStore.getClass();
                        double defaultLongitude = 0.0f;
                        double longitude1 = AppUtils.roundCoordinate(PrefsStore.prefs.getFloat("ts_test_on_desk_lon", (float) defaultLongitude));
                        locationManager.location.setLongitude(longitude1);
                    } else {
                        // Fixed demo location
                        locationManager.location.setLatitude(AppUtils.roundCoordinate(29.7383724));
                        locationManager.location.setLongitude(AppUtils.roundCoordinate(-95.4248837));
                    }
                } else {
                    locationManager.prefsStore.getClass();
                    if (!PrefsStore.prefs.getBoolean("DemoEnabled", false)) {
                        locationManager.prefsStore.getClass();
                        if (PrefsStore.prefs.getBoolean("DeviceFinder", false)) {
                            try {
                                locationManager.prefsStore.getClass();
                                double latitude1 = Double.parseDouble(PrefsStore.prefs.getString("LanePointLat", ""));
                                locationManager.location.setLatitude(latitude1);

                                locationManager.prefsStore.getClass();
                                double longitude1 = Double.parseDouble(PrefsStore.prefs.getString("LanePointLong", ""));
                                locationManager.location.setLongitude(longitude1);
                            } catch (Exception exception) {
                            }
                        } else {
                            // Reuse the stored values while RunRecordDrive or RunRecordRoute is set
                            locationManager.prefsStore.getClass();
                            if (PrefsStore.prefs.getBoolean("RunRecordDrive", false)
                                    || PrefsStore.prefs.getBoolean("RunRecordRoute", false)) {
                                locationManager.prefsStore.getClass();
                                locationManager.location.setLatitude(Float.parseFloat(PrefsStore.prefs.getString("LastKnownLat", "")));
                                locationManager.prefsStore.getClass();
                                locationManager.location.setLongitude(Float.parseFloat(PrefsStore.prefs.getString("LastKnownLng", "")));
                                locationManager.prefsStore.getClass();
                                locationManager.location.setSpeed(PrefsStore.prefs.getFloat("Speed", 0.0f));
                                locationManager.prefsStore.getClass();
                                locationManager.location.setBearing(PrefsStore.prefs.getFloat("Bearing", 0.0f));
                            }
                        }
                    }
                }

                locationManager.prefsStore.getClass();
                String latitude2 = String.valueOf(locationManager.location.getLatitude());
                locationManager.prefsStore.getClass();
                PrefsStore.putString("LastKnownLat", latitude2);

                locationManager.prefsStore.getClass();
                String longitude2 = String.valueOf(locationManager.location.getLongitude());
                locationManager.prefsStore.getClass();
                PrefsStore.putString("LastKnownLng", longitude2);

                // Capture the point while a drive or route is being recorded
                locationManager.prefsStore.getClass();
                if ((PrefsStore.prefs.getBoolean("RecordDrive", false) && !PrefsStore.prefs.getBoolean("RunRecordDrive", false))
                        || (PrefsStore.prefs.getBoolean("RecordRoute", false) && !PrefsStore.prefs.getBoolean("RunRecordRoute", false))) {
                    long tick = System.currentTimeMillis();
                    double latitude3 = locationManager.location.getLatitude();
                    double longitude3 = locationManager.location.getLongitude();
                    float capturedspeed = locationManager.location.getSpeed();
                    float capturedbearing = locationManager.location.getBearing();

                    CaptureData captureData = new CaptureData(latitude3, longitude3, capturedspeed, capturedbearing, tick);
                    LogWriter logWriter = new LogWriter(locationManager.context);
                    logWriter.saveLog(captureData);
                }

                TsLocationManager.processUpdate(locationManager);
            }
        }
    }
}
