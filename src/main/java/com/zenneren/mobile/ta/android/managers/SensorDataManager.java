/*
 * Collects the latest readings from the device's motion sensors and GPS and packages them as JSON
 * for an alert-reporting endpoint. startSensorDataCollection registers one shared
 * SensorEventListener for the accelerometer, gyroscope and rotation-vector sensors, plus a
 * LocationListener for GPS. Each sensor callback replaces a small snapshot object held in a field.
 * generateSensorData and generateSensorDataObject read those snapshots at call time, so their JSON
 * holds whatever reading arrived last. sendDataToApi posts a built object with Volley.
 */
package com.zenneren.mobile.ta.android.managers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentLocation;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorDataManager {
    private static final String TAG = "SensorDataManager";
    /**
     * Used for the location permission checks and for creating the Volley request queue in
     * sendDataToApi.
     */
    private Context m_context;
    private SensorManager sensorManager;
    private LocationManager locationManager;

    /**
     * Latest-reading snapshots, each null until its first callback; the JSON builders write a null
     * or empty entry for a null snapshot. Each handler builds a new object and then assigns it to
     * the field.
     */
    private AccelerometerData accelerometerData;
    private GPSData gpsData;
    private GyroscopeData gyroscopeData;
    private HeadingData headingData;
    /**
     * Only looks up the system services; no listener is registered until startSensorDataCollection
     * is called.
     */
    public SensorDataManager(Context context) {
        m_context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void startSensorDataCollection() {
        // The three motion sensors start only if either configuration flag is true, and both flags
        // default to false; startGPS runs regardless of the flags.
        if(TAConfigurations.getBoolean("enable_feature_pedsafe", false) ||
                TAConfigurations.getBoolean("enable_feature_telemetric_tracking",false)){
            startAccelerometer();
            startGyroscope();
            startHeading();
        }
            startGPS();

    }

    /**
     * getDefaultSensor returns null on devices without this sensor; in that case nothing is
     * registered and accelerometerData stays null.
     */
    private void startAccelerometer() {
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            // The same listener object serves all three motion sensors; onSensorChanged routes
            // each event by its sensor type.
            sensorManager.registerListener(sensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * As with the accelerometer, a device without a gyroscope leaves gyroscopeData null.
     */
    private void startGyroscope() {
        Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscope != null) {
            sensorManager.registerListener(sensorEventListener, gyroscope, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Registers only when the GPS provider is enabled and at least one of the fine or coarse
     * location permissions is granted; otherwise it returns silently and no location callbacks
     * arrive.
     */
    private void startGPS() {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (ActivityCompat.checkSelfPermission(m_context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(m_context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // A minimum time of 0 and a minimum distance of 0 ask for every fix the provider
                // produces.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0F, locationListener);
            }
        }
    }

    /**
     * The heading comes from the rotation-vector sensor, which handleHeadingData turns into
     * azimuth, pitch and roll.
     */
    private void startHeading() {
        Sensor headingSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (headingSensor != null) {
            sensorManager.registerListener(sensorEventListener, headingSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Builds a snapshot with the keys accelerator, heading, gps and gyro, each stamped with the
     * current time in milliseconds. Returns null only if a JSONException is thrown.
     */
    public JSONObject generateSensorData() {
        try {
            JSONObject safesITData = new JSONObject();

            JSONObject accelerationObject = new JSONObject();
            if (accelerometerData != null) {
                accelerationObject.put("timestamp", System.currentTimeMillis());
                accelerationObject.put("x", accelerometerData.x);
                accelerationObject.put("y", accelerometerData.y);
                accelerationObject.put("z", accelerometerData.z);
                safesITData.put("accelerator", accelerationObject);
            } else {
                safesITData.put("accelerator", JSONObject.NULL);
            }

            JSONObject headingObject = new JSONObject();
            if (headingData != null) {
                headingObject.put("timestamp", System.currentTimeMillis());
                headingObject.put("magneticHeading", headingData.magneticHeading);
                headingObject.put("headingAccuracy", headingData.headingAccuracy);
                headingObject.put("trueNorth", headingData.trueNorth);
                safesITData.put("heading", headingObject);
            } else {
                safesITData.put("heading", JSONObject.NULL);
            }

            JSONObject locationObject = new JSONObject();
            if (gpsData != null) {
                locationObject.put("timestamp", System.currentTimeMillis());
                locationObject.put("speed", gpsData.speed);
                locationObject.put("altitude", gpsData.altitude);
                locationObject.put("latitude", gpsData.latitude);
                locationObject.put("longitude", gpsData.longitude);
                locationObject.put("bearing", gpsData.bearing);
                safesITData.put("gps", locationObject);
            } else {
                safesITData.put("gps", JSONObject.NULL);
            }
            JSONObject gyroscopeObject = new JSONObject();
            if (gyroscopeData != null) {
                gyroscopeObject.put("timestamp", System.currentTimeMillis());
                gyroscopeObject.put("x", gyroscopeData.x);
                gyroscopeObject.put("y", gyroscopeData.y);
                gyroscopeObject.put("z", gyroscopeData.z);
                safesITData.put("gyro", gyroscopeObject);
            } else {
                safesITData.put("gyro", gyroscopeObject);
            }


            return safesITData;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a full alert payload: the readings go under "sensors", alongside the caller's alert
     * type, sub-event type, data source and alertInfo, producer details and a timestamp. Here
     * timestamps are in seconds, and a missing reading yields an empty object rather than JSON
     * null. Returns null on JSONException.
     */
    public JSONObject generateSensorDataObject(JSONObject alertInfoData, String alertType, String eventType, String dataSource) {
        try {
            JSONObject sensorData = new JSONObject();
            // One value in whole seconds is reused for every timestamp in the payload; for
            // example, 12345 ms becomes 12.
            long currentTimestamp = System.currentTimeMillis() / 1000;

            JSONObject accelerationObject = new JSONObject();
            if (accelerometerData != null) {
                accelerationObject.put("timestamp", currentTimestamp);
                accelerationObject.put("x", accelerometerData.x);
                accelerationObject.put("y", accelerometerData.y);
                accelerationObject.put("z", accelerometerData.z);
            }
            sensorData.put("accelerator", accelerationObject);

            JSONObject headingObject = new JSONObject();
            if (headingData != null) {
                headingObject.put("timestamp", currentTimestamp);
                headingObject.put("magneticHeading", headingData.magneticHeading);
                headingObject.put("headingAccuracy", headingData.headingAccuracy);
                headingObject.put("trueNorth", headingData.trueNorth);
            }
            sensorData.put("heading", headingObject);

            JSONObject locationObject = new JSONObject();
            if (gpsData != null) {
                locationObject.put("timestamp", currentTimestamp);
                locationObject.put("speed", gpsData.speed);
                locationObject.put("altitude", gpsData.altitude);
                locationObject.put("latitude", gpsData.latitude);
                locationObject.put("longitude", gpsData.longitude);
                locationObject.put("bearing", gpsData.bearing);
            } else if(CurrentLocation.getInstance().getCurrentLocation() != null) {
                Location location = CurrentLocation.getInstance().getCurrentLocation();
                locationObject.put("timestamp", currentTimestamp);
                locationObject.put("speed", location.getSpeed());
                locationObject.put("altitude", location.getAltitude());
                locationObject.put("latitude", location.getLatitude());
                locationObject.put("longitude", location.getLongitude());
                locationObject.put("bearing", location.getBearing());
            }
            sensorData.put("gps", locationObject);

            JSONObject gyroscopeObject = new JSONObject();
            if (gyroscopeData != null) {
                gyroscopeObject.put("timestamp", currentTimestamp);
                gyroscopeObject.put("x", gyroscopeData.x);
                gyroscopeObject.put("y", gyroscopeData.y);
                gyroscopeObject.put("z", gyroscopeData.z);
            }
            sensorData.put("gyro", gyroscopeObject);

            // Identifies the sender as an Android mobile device with its model name and OS release
            // string.
            JSONObject producerData = new JSONObject();
            producerData.put("type", "mobile device");
            producerData.put("name", "android");
            producerData.put("model", android.os.Build.MODEL);
            producerData.put("version", android.os.Build.VERSION.RELEASE);



            JSONObject alertData = new JSONObject();
            alertData.put("sensors", sensorData);
            alertData.put("alertType", alertType);
            alertData.put("subEventType", eventType);
            alertData.put("dataSource", dataSource);
            alertData.put("timestamp", currentTimestamp);
            alertData.put("producer", producerData);
            // A fresh random UUID is made on each call, so two payloads from the same device carry
            // different deviceId values.
            alertData.put("deviceId", UUID.randomUUID().toString());
            alertData.put("alertInfo", alertInfoData);


            return alertData;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Posts the given JSON as the request body to the configured alert-report URL, or to the
     * APIResource default. The outcome is only logged; nothing is reported back to the caller.
     */
    public void sendDataToApi(JSONObject sensorData) {
        String sensorDataUrl = MapUtilities.constructFeedUrl(TAConfigurations.getString("alert_report_url", APIResource.URL_ALERT_REPORT));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sensorDataUrl, sensorData,
                response -> {
                    Logger.d(TAG, "Data submitted successfully");
                },
                error -> {
                    // networkResponse is present when the server answered with an error status,
                    // and then the status code and body are logged. Errors without a response,
                    // such as timeouts, log only the error's string form.
                    if (error.networkResponse != null) {
                        Logger.e(TAG, "Failed to submit data. Response Code: " + error.networkResponse.statusCode +
                                " Response: " + new String(error.networkResponse.data));
                    } else {
                        Logger.e(TAG, "Failed to submit data. Error: " + error.toString());
                    }
                }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // A new request queue is created from m_context on every call.
        Volley.newRequestQueue(m_context).add(jsonObjectRequest);
    }




    /**
     * Routes each event by sensor type to its handler; other sensor types match no case and are
     * ignored, as are accuracy changes.
     */
    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    handleAccelerometerData(event.values);
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    handleGyroscopeData(event.values);
                    break;
                case Sensor.TYPE_ROTATION_VECTOR:
                    handleHeadingData(event.values);
                    break;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * values[0], values[1] and values[2] are the acceleration along the device's x, y and z axes;
     * accelerometer events carry at least three entries.
     */
    private void handleAccelerometerData(float[] values) {
        AccelerometerData data = new AccelerometerData();
        data.x = values[0];
        data.y = values[1];
        data.z = values[2];
        accelerometerData = data;
    }

    /**
     * Same layout as the accelerometer, but the values are rotation rates around each axis.
     */
    private void handleGyroscopeData(float[] values) {
        GyroscopeData data = new GyroscopeData();
        data.x = values[0];
        data.y = values[1];
        data.z = values[2];
        gyroscopeData = data;
    }

    /**
     * Converts the rotation vector to a 3x3 rotation matrix, then to azimuth, pitch and roll in
     * radians, and stores each one in degrees. For example, an azimuth of pi/2 radians becomes a
     * magneticHeading of 90.
     */
    private void handleHeadingData(float[] values) {
        float[] rotationMatrix = new float[9];
        // A 9-element array receives the matrix in 3x3 form, which is the layout getOrientation
        // reads.
        SensorManager.getRotationMatrixFromVector(rotationMatrix, values);

        float[] orientations = new float[3];
        SensorManager.getOrientation(rotationMatrix, orientations);

        // getOrientation gives azimuth in the range -pi to pi, so after conversion facing west
        // yields about -90 rather than 270.
        float magneticHeading = (float) Math.toDegrees(orientations[0]);
        float pitch = (float) Math.toDegrees(orientations[1]);
        float roll = (float) Math.toDegrees(orientations[2]);

        // pitch and roll are reported in the headingAccuracy and trueNorth fields
        HeadingData data = new HeadingData();
        data.magneticHeading = magneticHeading;
        data.headingAccuracy = pitch;
        data.trueNorth = roll;
        headingData = data;
    }


    /**
     * Each fix's latitude, longitude, altitude, bearing and speed are only written to the debug
     * log here.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            double altitude = location.getAltitude();
            float bearing = location.getBearing();
            float speed = location.getSpeed();

            Logger.d(TAG, "Location Data: Latitude=" + latitude + ", Longitude=" + longitude +
                    ", Altitude=" + altitude + ", Bearing=" + bearing + ", Speed=" + speed);

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Plain holders for one three-axis reading; fields start at zero and are overwritten by the
     * handlers.
     */
    private static class AccelerometerData {
        float x = 0;
        float y = 0;
        float z = 0;
    }

    private static class GyroscopeData {
        float x = 0;
        float y = 0;
        float z = 0;
    }

    private static class HeadingData {
        float magneticHeading = 0;
        float headingAccuracy = 0;
        float trueNorth = 0;
    }

    /**
     * bearing starts at -1 rather than 0, while the other fields start at zero.
     */
    private static class GPSData {
        double speed = 0;
        double altitude = 0;
        double latitude = 0;
        double longitude = 0;
        int bearing = -1;
    }
}
