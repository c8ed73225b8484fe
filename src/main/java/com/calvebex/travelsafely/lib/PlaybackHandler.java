/*
 * Replays a recorded drive on a looper. Message 2 steps through the logged locations and message 1
 * through the logged raw messages; both lists, their counters and the shared waitTime live as
 * statics in Constants. Each handled message publishes one entry to the manager, then posts the
 * same message again through manager.nHandler, delayed by the gap to the next entry scaled by
 * timeScale. When a list runs out, its counter returns to 0 and the manager's state is reset, so
 * the replay loops. An exception skips the repost and ends that message's loop.
 */
package com.calvebex.travelsafely.lib;

import static com.calvebex.travelsafely.lib.utils.Constants.locationCounter;
import static com.calvebex.travelsafely.lib.utils.Constants.logLocationArray;
import static com.calvebex.travelsafely.lib.utils.Constants.logMessageArray;
import static com.calvebex.travelsafely.lib.utils.Constants.spatCounter;
import static com.calvebex.travelsafely.lib.utils.Constants.waitTime;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.alert.PrefsStore;

import com.calvebex.travelsafely.lib.utils.TravelSafely;

public final class PlaybackHandler extends Handler {
    public final TsManager manager;
    /**
     * Multiplier applied to each time stamp before the difference is taken; 1 replays the recorded
     * gaps unchanged.
     */
    public final int timeScale;

    public PlaybackHandler(TsManager tsManager, Looper looper, int i) {
        super(looper);
        this.manager = tsManager;
        this.timeScale = i;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            int i = msg.what;
            if (i == 2) {
                // An empty location list posts nothing, so the location loop ends here.
                if (!logLocationArray.isEmpty()) {
                    float speed = logLocationArray.get(locationCounter).speed;
                    double latitude;
                    double longitude;
                    float bearing;
                    long timestamp;
                    float adjustedSpeed = speed;
                    // A recorded speed more than 1.34 below the last stored Speed is lowered by a
                    // further 2.2, then clamped at 0. With stored 10 and recorded 8 the result is
                    // 5.8; with recorded 1.5 it is -0.7, which becomes 0.
                    if (PrefsStore.prefs.getFloat("Speed", 0.0f) - speed > 1.34) {
                        adjustedSpeed = speed - 2.2f;
                    }
                    if (adjustedSpeed < 0.0f) {
                        adjustedSpeed = 0.0f;
                    }
                    latitude = logLocationArray.get(locationCounter).latitude;
                    longitude = logLocationArray.get(locationCounter).longitude;
                    bearing = logLocationArray.get(locationCounter).bearing;
                    timestamp = logLocationArray.get(locationCounter).timestamp;
                    this.manager.lastLocation = TravelSafely.getInstance().createLocation("capturedLoc", latitude, longitude);
                    this.manager.lastLocation.setTime(timestamp);
                    // lastLocation keeps the raw recorded speed; only the preferences get the
                    // adjusted one.
                    this.manager.lastLocation.setSpeed(speed);
                    this.manager.lastLocation.setBearing(bearing);
                    PrefsStore.putString("LastKnownLat", String.valueOf(latitude));
                    PrefsStore.putString("LastKnownLng", String.valueOf(longitude));
                    // The previous lat, lng and Bearing are copied to their pre_ keys before they
                    // are overwritten below, so this order must stay.
                    PrefsStore.putString("pre_lat", PrefsStore.prefs.getString("lat", ""));
                    PrefsStore.putString("pre_lng", PrefsStore.prefs.getString("lng", ""));
                    PrefsStore.putFloat("PreBearing", PrefsStore.prefs.getFloat("Bearing", 0.0f));
                    PrefsStore.putString("LastKnownLat", String.valueOf(latitude));
                    PrefsStore.putString("LastKnownLng", String.valueOf(longitude));
                    PrefsStore.putFloat("PreBearing", PrefsStore.prefs.getFloat("Bearing", 0.0f));
                    PrefsStore.putString("lat", String.valueOf(latitude));
                    PrefsStore.putString("lng", String.valueOf(longitude));
                    PrefsStore.putFloat("Bearing", bearing);
                    PrefsStore.putLong("LocationTimeStamp", timestamp);
                    PrefsStore.putFloat("Speed", adjustedSpeed);
                    // 3.6 turns the metres per second used for Location speeds into km/h.
                    PrefsStore.putFloat("SpeedKPH", adjustedSpeed * 3.6f);
                    // Drawing needs the previous point, so it starts at the second entry, and only
                    // while RunRecordRoute is set and map equals 1.
                    if (locationCounter > 0) {
                        if (PrefsStore.prefs.getBoolean("RunRecordRoute", false)) {
                            if (PrefsStore.prefs.getInt("map", 0) == 1) {
                                this.manager.listener.showLocationOnMap(latitude, longitude, logLocationArray.get(locationCounter - 1).latitude, logLocationArray.get(locationCounter - 1).longitude, locationCounter);
                            }
                        }
                    }
                    if (locationCounter == 0) {
                        this.manager.serviceAreaChecker.checkServiceArea();
                    }
                    if (locationCounter + 1 < logLocationArray.size()) {
                        // With time stamps 1000 and 1500 and timeScale 2, the next location is
                        // posted 1000 ms later; the service area is checked again after each step.
                        waitTime = (((long) this.timeScale) * logLocationArray.get(locationCounter + 1).timestamp) - (((long) this.timeScale) * logLocationArray.get(locationCounter).timestamp);
                        locationCounter++;
                        this.manager.serviceAreaChecker.checkServiceArea();
                    } else {
                        // End of the route: route recording is switched off and the map hidden.
                        // Note that putInt takes the value before the key.
                        this.manager.resetState();
                        if (PrefsStore.prefs.getBoolean("RunRecordRoute", false)) {
                            PrefsStore.putBoolean("RunRecordRoute", false);
                            PrefsStore.putInt(0, "map");
                            this.manager.listener.hideMap();
                        }
                        this.manager.listener.textToSpeech(this.manager.context.getString(R.string.record_route_completed));
                        locationCounter = 0;
                        // With the counter back at 0, this compares the first location time with
                        // the first message time, and a negative gap is clamped to 0. An empty
                        // message list makes get throw here, which the catch absorbs before the
                        // repost.
                        waitTime = (((long) this.timeScale) * logLocationArray.get(0).timestamp) - (((long) this.timeScale) * logMessageArray.get(locationCounter).timestamp);
                        if (waitTime < 0) {
                            waitTime = 0;
                        }
                    }
                    this.manager.nHandler.sendEmptyMessageAtTime(2, SystemClock.uptimeMillis() + waitTime);
                }
            } else if (i == 1) {
                // Each payload goes to processMessage as if it had just arrived; an empty message
                // list makes get throw and ends this loop.
                byte[] payload = logMessageArray.get(spatCounter).payload;
                this.manager.processMessage(payload, false);
                if (spatCounter + 1 < logMessageArray.size()) {
                    waitTime = (((long) this.timeScale) * logMessageArray.get(spatCounter + 1).timestamp) - (((long) this.timeScale) * logMessageArray.get(spatCounter).timestamp);
                    spatCounter++;
                } else {
                    spatCounter = 0;
                    this.manager.resetState();
                    // After a wrap, the first message is delayed by its scaled gap from the first
                    // location, clamped at 0, as in the location branch.
                    waitTime = (((long) this.timeScale) * logMessageArray.get(spatCounter).timestamp) - (((long) this.timeScale) * logLocationArray.get(spatCounter).timestamp);
                    if (waitTime < 0) {
                        waitTime = 0;
                    }
                }
                this.manager.nHandler.sendEmptyMessageAtTime(1, SystemClock.uptimeMillis() + waitTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
