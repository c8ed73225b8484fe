/*
 * Turns intersection broadcasts into signal arrows and driver alerts. handleIncomingMessage parses
 * each byte message by type and queues the SPaT result. processSpatQueue merges queued entries
 * into the static TsManager.spatList, requests MAP files and calls updateIntersectionState. That
 * method takes the device and lane from findActiveLaneAndDevice, fills the three arrow states from
 * the lane's MAP details and runs the green, red-light, pedestrian and left-turn checks.
 * processSignalPhases turns the arrow states into icon codes and dark, flash, preempt and priority
 * displays. updatePhaseCounters and updateAlerts run as periodic ticks. State is shared through
 * TsManager fields, Constants.mapFileArray and PrefsStore preferences, which also supply speed,
 * bearing and position.
 */
package com.calvebex.travelsafely.lib;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;

import com.calvebex.travelsafely.lib.enums.MessageType;
import com.calvebex.travelsafely.lib.interfaces.TsManagerListener;
import com.calvebex.travelsafely.lib.models.AIMapLanesDetail;
import com.calvebex.travelsafely.lib.models.BeaconSpatData;
import com.calvebex.travelsafely.lib.models.MapData;
import com.calvebex.travelsafely.lib.models.MapFileStatusData;
import com.calvebex.travelsafely.lib.models.MapLanesStruct;
import com.calvebex.travelsafely.lib.models.MapNodePointStruct;
import com.calvebex.travelsafely.lib.models.SpatData;
import com.calvebex.travelsafely.lib.models.TsAlerts;
import com.calvebex.travelsafely.lib.ublox.interfaces.UbloxListener;
import com.calvebex.travelsafely.lib.utils.Constants;
import com.calvebex.travelsafely.lib.utils.TravelSafely;
import com.calvebex.travelsafely.lib.utils.TsSettings;
import com.google.android.gms.maps.model.LatLng;

import holders.CountdownText;
import holders.DataListener;
import entries.LaneMatch;
import holders.SignalPhaseState;
import app.alert.ByteUtils;
import app.alert.PrefsStore;
import app.alert.SpatParser;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Processes SPaT, MAP and detector data for the nearest intersection:
 * message parsing, lane matching, signal phase arrows and the intersection alerts
 * (green prompt, red light, unsafe left turn, pedestrians, flash and dark states).
 */
public final class IntersectionAlertHandler {

    /**
     * Owner of nearly all shared state read and written here: alert slots, listener, throttle
     * timestamps, latch flags, walk countdowns in alertDistances and the arrow icon codes. Methods
     * here report their results mostly by mutating these fields rather than by return values.
     */
    public final TsManager manager;
    /**
     * MAP of the device chosen by the last findActiveLaneAndDevice call. It is reloaded from
     * Constants.mapFileArray whenever the device ID differs. It becomes null when no MAP is stored
     * for that device, and updateIntersectionState and processSignalPhases dereference it directly
     * afterwards.
     */
    public MapData currentMap;

    // Counter snapshots from the previous tick (16 entries each)
    public final short[] pedCounterCopy;
    /**
     * Phase counters as they were after the previous checkGreenPhaseAlert call. The "get ready"
     * prompt compares these against the current values to find when a whole second has just been
     * crossed.
     */
    public final short[] phaseCounterCopy;
    /**
     * Filled only when the SPaT carries overlap counters. A compact message has four of them, so
     * only the first four entries are overwritten and the rest keep older values.
     */
    public final short[] overlapCounterCopy;

    // Signal phase state of the three arrows (left, middle, right)
    public final SignalPhaseState leftArrowState;
    /**
     * Each arrow state is filled by updateIntersectionState from the lane detail whose ID is 2, or
     * fixed by the demo branch of processSpatQueue. It is read by processSignalPhases, the
     * countdown text and the pedestrian checks.
     */
    public final SignalPhaseState middleArrowState;
    /**
     * Filled from lane detail ID 3. Its leftTurnState is set by processSignalPhases like the other
     * two arrows.
     */
    public final SignalPhaseState rightArrowState;

    /**
     * Set to 6 when a heading jump of more than 120 degrees locks lane matching. updateAlerts
     * decrements it once per call and releases the lock when it reaches 0, so the lock lasts six
     * updateAlerts ticks.
     */
    public int turnCooldownTicks;
    /**
     * Bearing from the vehicle to the intersection at the last lane-matching pass. A value of 0
     * means none is stored, and the 120-degree jump test is skipped.
     */
    public float previousBearing;
    /**
     * Active phase from the previous updateIntersectionState call, with -1 for none. A difference
     * from the new phase is what triggers processSignalPhases at the end of that method.
     */
    public int lastIntersectionIndex;
    /**
     * Index into TsManager.spatList of the device in use, or -1. updateAlerts sorts the list and
     * removes entries from it, so a stored index is valid only until the next
     * findActiveLaneAndDevice call or demo selection rewrites it.
     */
    public int selectedSpatIndex;
    /**
     * Lane number connected to the matched lane, or -1 when nothing is active. processSpatQueue
     * runs processSignalPhases only while this is above -1.
     */
    public int selectedLaneNumber;
    /**
     * While true, findActiveLaneAndDevice skips lane matching entirely, so it returns no lane for
     * that device until updateAlerts counts turnCooldownTicks down to zero.
     */
    public boolean bearingChangeLock;
    /**
     * Latch that keeps the "get ready for green" prompt to one per red countdown window. It is
     * cleared when the counter of the red group leaves the window of 11 to 49.
     */
    public boolean intersectionAlarmSent;
    /**
     * Sticky lane choice. It is replaced only when a new closest candidate beats the runner-up by
     * more than the MissDistanceMargin preference, and it is dropped when the matched device
     * changes.
     */
    public LaneMatch lastLaneMatch;

    /**
     * Starts with no device, lane or arrow selection (all indexes -1) and with an empty MapData
     * rather than null. The first findActiveLaneAndDevice call then compares the device ID against
     * that empty map and loads the real one.
     */
    public IntersectionAlertHandler(TsManager manager) {
        this.manager = manager;
        currentMap = new MapData();
        pedCounterCopy = new short[16];
        phaseCounterCopy = new short[16];
        overlapCounterCopy = new short[16];
        leftArrowState = new SignalPhaseState();
        middleArrowState = new SignalPhaseState();
        rightArrowState = new SignalPhaseState();
        turnCooldownTicks = 0;
        previousBearing = 0.0F;
        lastIntersectionIndex = -1;
        selectedSpatIndex = -1;
        selectedLaneNumber = -1;
        bearingChangeLock = false;
        intersectionAlarmSent = false;
        lastLaneMatch = null;
    }

    /**
     * Finds the first SPaT device closer than 500 m.
     *
     * @return [0] = index in spatList, [1] = device ID, or [-1, -1] if none found
     */
    public static int[] findNearbySpatIndex() {
        // With an empty list both slots are -1, so callers can test slot 0 alone.
        if (TsManager.spatList.isEmpty()) {
            return new int[]{-1, -1};
        }
        // Returns the first entry in list order that is under the limit, not the closest overall.
        // updateAlerts sorts the list by distance, so after a sort this is the nearest device
        // under 500 m.
        for (int i = 0; i < TsManager.spatList.size(); i++) {
            SpatData spat = TsManager.spatList.get(i);
            if (spat.getDistance() < 500.0) {
                return new int[]{i, spat.getSpatDeviceID()};
            }
        }
        return new int[]{-1, -1};
    }

    /**
     * Gives audio prompts for one signal group while the vehicle is slow. "Get ready for green"
     * plays during the last seconds of red, and "green" plays at the change when no ready prompt
     * was given. Per-group bits in manager.pedAlertFlag and pedAlertTime carry state between
     * ticks. The counter snapshots at the end must be taken on every call for the one-second
     * comparison to work.
     */
    public final void checkGreenPhaseAlert(int signalGroup) {
        try {
            // Modes 1 and 8 never prompt. Modes 9 and 2 need GreenPromptC, and modes 10 and 3 need
            // GreenPromptM. Any other mode falls through with no preference check.
            int modeType = PrefsStore.prefs.getInt("selected_mode_type", 0);

            if (modeType == 1) {
                return;
            } else if (modeType == 8) {
                return;
            } else if (modeType == 9 || modeType == 2) {
                if (PrefsStore.prefs.getInt("GreenPromptC", 0) == 0) {
                    return;
                }
            } else if (modeType == 10 || modeType == 3) {
                if (PrefsStore.prefs.getInt("GreenPromptM", 0) == 0) {
                    return;
                }
            }

            // The LeftTurnWarn preference also gates this prompt. Groups are limited to 1 to 24,
            // so of the overlap range only groups 17 to 24 (overlap bits 0 to 7) can reach the
            // overlap branch below.
            if (PrefsStore.prefs.getInt("LeftTurnWarn", 0) != 0
                    && selectedSpatIndex >= 0
                    && selectedSpatIndex < TsManager.spatList.size()
                    && signalGroup >= 1
                    && signalGroup <= 24) {

                // Only while slow (at most 4.44 m/s)
                if (PrefsStore.prefs.getFloat("Speed", 0.0F) > 4.44) {
                    return;
                }

                // The entry at selectedSpatIndex, which the range check above just validated
                // against the current list size.
                SpatData spat = TsManager.spatList.get(selectedSpatIndex);
                int bitPos;
                int bitMask;
                short shortMask;
                int mySignalRed;
                int greenStatus;

                // Groups 1 to 16 test phase bits and groups 17 to 32 test overlap bits. For
                // example, group 18 gives bitPos 1 and mask 0x0002 in the overlap red and green
                // words.
                if (isInRange(signalGroup, 1, 16)) {
                    bitPos = signalGroup - 1;
                    bitMask = 1 << bitPos;
                    shortMask = (short) bitMask;
                    mySignalRed = spat.getSpatPhaseStatusRed() & shortMask;
                    greenStatus = spat.getSpatPhaseStatusGreen();
                } else if (isInRange(signalGroup, 17, 32)) {
                    bitPos = signalGroup - 17;
                    bitMask = 1 << bitPos;
                    shortMask = (short) bitMask;
                    mySignalRed = spat.getOverlapStatusRed() & shortMask;
                    greenStatus = spat.getOverlapStatusGreen();
                } else {
                    return;
                }
                // Green bit of this group alone. The red bit was masked the same way above, so
                // both are either 0 or the mask value.
                int mySignalGreen = greenStatus & shortMask;

                // Red light: remember the phase and prompt shortly before green
                if ((mySignalRed & shortMask) > 0) {
                    // Remembers that this group was seen red, so the green branch knows a
                    // red-to-green change took place.
                    manager.pedAlertFlag |= bitMask;

                    // Counters are in tenths of a second, so 11 to 49 is roughly the last one to
                    // five seconds of red.
                    if (spat.getPhaseCounter()[bitPos] < 50
                            && spat.getPhaseCounter()[bitPos] > 10) {
                        // Passes when the previous snapshot, in whole seconds rounded down, equals
                        // the current value rounded up. For example, snapshot 31 and current 30
                        // give 3 equal to 3 and pass, while snapshot 32 and current 31 give 3
                        // against 4 and fail.
                        if (phaseCounterCopy[bitPos] / 10 == (spat.getPhaseCounter()[bitPos] + 9) / 10) {
                            long currentSec = System.currentTimeMillis() / 1000L;
                            // At least 4 s must have passed since any alarm, and the latch must be
                            // open. pedAlertTime then marks this group so the later "green"
                            // announcement is skipped.
                            if (currentSec - manager.lastAlarmSec > 4L && !intersectionAlarmSent) {
                                intersectionAlarmSent = true;
                                manager.pedAlertTime |= bitMask;
                                PrefsStore.putString("alarm_from", "INTERSECTION");
                                manager.alerts.set(3,
                                    manager.context.getString(R.string.get_ready_for_green),
                                    manager.context.getString(R.string.get_ready_for_green));
                                manager.showAlert(manager.alerts);
                                PrefsStore.putBoolean("isAlarmSent", true);
                                PrefsStore.putInt(3, "alarm_type");
                                manager.lastAlarmSec = System.currentTimeMillis() / 1000L;
                            }
                        }
                    } else {
                        // Outside the counter window the latch reopens, so the next red cycle of
                        // the group can prompt again.
                        intersectionAlarmSent = false;
                    }
                }

                // Green light: announce "green" unless the ready prompt was already given
                if ((mySignalGreen & shortMask) > 0) {
                    // Announces green only for a group first seen red whose ready prompt was not
                    // given. It also waits until more than 5 s have passed since the last alarm.
                    if ((manager.pedAlertFlag & bitMask) > 0
                            && (manager.pedAlertTime & bitMask) == 0) {
                        if (System.currentTimeMillis() / 1000L - manager.lastAlarmSec > 5L) {
                            manager.alerts.set(3,
                                manager.context.getString(R.string.green),
                                manager.context.getString(R.string.green));

                            PrefsStore.putString("alarm_from", "INTERSECTION");
                            manager.showAlert(manager.alerts);
                            PrefsStore.putBoolean("isAlarmSent", true);
                            PrefsStore.putInt(3, "alarm_type");
                            manager.lastAlarmSec = System.currentTimeMillis() / 1000L;
                        }
                    }
                    // Runs on every call while the group is green. The group's two bits are
                    // cleared and lastAlarmSec is refreshed for as long as green lasts.
                    manager.lastAlarmSec = System.currentTimeMillis() / 1000L;
                    manager.pedAlertTime &= ~bitMask;
                    manager.pedAlertFlag &= ~bitMask;
                }

                // Snapshot current counters for next tick comparison
                System.arraycopy(spat.getPhaseCounter(), 0, phaseCounterCopy, 0, spat.getPhaseCounter().length);
                if (spat.getOverlapCounter() != null) {
                    System.arraycopy(spat.getOverlapCounter(), 0, overlapCounterCopy, 0, spat.getOverlapCounter().length);
                }
                if (spat.getPedCounter() != null) {
                    System.arraycopy(spat.getPedCounter(), 0, pedCounterCopy, 0, spat.getPedCounter().length);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raises a red-light warning when the vehicle follows the lane toward the stop bar too fast to
     * stop while its signal group is red. Every rejected condition clears manager.redLightActive.
     * The alert fires on a false-to-true change of that flag, at most once per 5 s, and so fires
     * again only after some check has cleared the flag.
     */
    public final void checkRedLightAlert(MapData mapData, int laneIndex, int signalGroup) {
        try {
            // Not for pedestrian mode (1) and mode 8
            if (PrefsStore.prefs.getInt("selected_mode_type", 0) == 1) {
                manager.redLightActive = false;
                return;
            }
            if (PrefsStore.prefs.getInt("selected_mode_type", 0) == 8) {
                manager.redLightActive = false;
                return;
            }

            // Modes 10 and 3 are gated by RedLightM, and modes 9 and 2 by RedLightC. Other modes
            // pass without a preference check.
            boolean motoristMode =
                PrefsStore.prefs.getInt("selected_mode_type", 0) == 10 ||
                PrefsStore.prefs.getInt("selected_mode_type", 0) == 3;
            if (motoristMode) {
                if (PrefsStore.prefs.getInt("RedLightM", 0) == 0) {
                    manager.redLightActive = false;
                    return;
                }
            }
            boolean cyclistMode =
                PrefsStore.prefs.getInt("selected_mode_type", 0) == 9 ||
                PrefsStore.prefs.getInt("selected_mode_type", 0) == 2;
            if (cyclistMode) {
                if (PrefsStore.prefs.getInt("RedLightC", 0) == 0) {
                    manager.redLightActive = false;
                    return;
                }
            }

            // Minimum speed (m/s)
            double minSpeedMs;
            // 13.0 m/s applies when the user's mode has its RedLightMode preference set to 1,
            // otherwise 8.8 m/s. Modes outside both groups use 8.8.
            if (cyclistMode && PrefsStore.prefs.getInt("CyclistRedLightMode", 0) == 1) {
                minSpeedMs = 13.0;
            } else if (PrefsStore.prefs.getInt("selected_mode_type", 0) != 10
                    && PrefsStore.prefs.getInt("selected_mode_type", 0) != 3) {
                minSpeedMs = 8.8;
            } else {
                minSpeedMs = PrefsStore.prefs.getInt("MotoristRedLightMode", 0) == 1 ? 13.0 : 8.8;
            }
            if (PrefsStore.prefs.getFloat("Speed", 0.0F) < minSpeedMs) {
                manager.redLightActive = false;
                return;
            }

            // Only the upper bound is checked here, so a negative lane index reaches the get call
            // and ends in the catch.
            if (laneIndex >= mapData.getMapNodePointStructList().size()) {
                manager.redLightActive = false;
                return;
            }

            // spatList can shrink or be reordered by updateAlerts between calls, so the stored
            // index is checked again here.
            if (selectedSpatIndex < 0 || selectedSpatIndex >= TsManager.spatList.size()) {
                manager.redLightActive = false;
                return;
            }

            // Groups 25 to 32 are rejected here even though the overlap branch below would accept
            // them.
            if (signalGroup < 1 || signalGroup > 24) {
                manager.redLightActive = false;
                return;
            }

            // Heading must follow the lane
            float bearingDelta = angleDifference(
                    PrefsStore.prefs.getFloat("Bearing", 0.0F),
                    ((Integer) ((MapNodePointStruct) mapData.getMapNodePointStructList().get(laneIndex))
                            .getBearing().get(1)).floatValue());
            // angleDifference returns 0 to 180, so this accepts headings within 20 degrees of the
            // lane bearing, which is element 1 of the node's bearing list.
            if (bearingDelta > 20.0F) {
                manager.redLightActive = false;
                return;
            }

            // Braking distance vs actual distance to the stop bar
            double brakingDistComponent = PrefsStore.prefs.getFloat("Speed", 0.0F) * 1.0;
            float speedSquared = PrefsStore.prefs.getFloat("Speed", 0.0F)
                    * PrefsStore.prefs.getFloat("Speed", 0.0F);

            // The stop bar is the first node of the lane's point lists. The vehicle position comes
            // from the lat and lng preferences parsed as floats, and an empty preference makes
            // parseFloat throw into the catch.
            Location stopBarLocation = TravelSafely.getInstance().createLocation("l1",
                    (Double) ((MapNodePointStruct) mapData.getMapNodePointStructList().get(laneIndex))
                            .getPointX().get(0),
                    (Double) ((MapNodePointStruct) mapData.getMapNodePointStructList().get(laneIndex))
                            .getPointY().get(0));
            double myLatitude = Float.parseFloat(PrefsStore.prefs.getString("lat", ""));
            float actualDistance = stopBarLocation.distanceTo(
                    TravelSafely.getInstance().createLocation("l2", myLatitude,
                        Float.parseFloat(PrefsStore.prefs.getString("lng", ""))));

            // Continues only when the stopping distance exceeds the real distance. For example, 35
            // m against a 30 m gap passes, and against a 40 m gap it is rejected.
            if (!((int) (brakingDistComponent + speedSquared / 3.924) > actualDistance)) {
                manager.redLightActive = false;
                return;
            }

            // Minimum speed (km/h)
            double minSpeedKph;
            // A second speed gate in km/h, chosen by the same rule as the m/s threshold: 48 with
            // the mode's RedLightMode set to 1, otherwise 32.
            if (cyclistMode && PrefsStore.prefs.getInt("CyclistRedLightMode", 0) == 1) {
                minSpeedKph = 48.0;
            } else if (PrefsStore.prefs.getInt("selected_mode_type", 0) != 10
                    && PrefsStore.prefs.getInt("selected_mode_type", 0) != 3) {
                minSpeedKph = 32.0;
            } else {
                minSpeedKph = PrefsStore.prefs.getInt("MotoristRedLightMode", 0) == 1 ? 48.0 : 32.0;
            }
            if (!(PrefsStore.prefs.getFloat("SpeedKPH", 0.0F) > minSpeedKph)) {
                manager.redLightActive = false;
                return;
            }

            int bitPos;
            int mySignalRed;
            SpatData spat = TsManager.spatList.get(selectedSpatIndex);

            // Same group-to-bit mapping as the green prompt. For example, group 5 tests bit 4
            // (mask 0x10) of the phase red word.
            if (isInRange(signalGroup, 1, 16)) {
                bitPos = signalGroup - 1;
                mySignalRed = spat.getSpatPhaseStatusRed();
            } else {
                if (!isInRange(signalGroup, 17, 32)) {
                    manager.redLightActive = false;
                    return;
                }
                bitPos = signalGroup - 17;
                mySignalRed = spat.getOverlapStatusRed();
            }

            int bitMask = 1 << bitPos;

            // Also requires more than 10 tenths of red left and at most 60 m to the stop bar. The
            // alert sets a 2000 ms alert length, stores alarm type 3 and marks isAlarm true.
            if ((bitMask & mySignalRed) > 0) {
                // Red with more than one second left and within 60 m
                if (spat.getPhaseCounter()[bitPos] > 10 && actualDistance <= 60.0F) {
                    // lastRedLightSec advances only when this 5 s gate passes, so the gate
                    // measures time since the last check that passed it, not since the alert.
                    if (System.currentTimeMillis() / 1000L - manager.lastRedLightSec > 5L) {
                        if (!manager.redLightActive) {
                            manager.redLightActive = true;
                            manager.isAlertLong = 2000L;
                            manager.alerts.set(3,
                                manager.context.getString(R.string.red_light),
                                manager.context.getString(R.string.red_light));

                            PrefsStore.putString("alarm_from", "INTERSECTION");
                            manager.showAlert(manager.alerts);
                            PrefsStore.putBoolean("isAlarmSent", true);
                            PrefsStore.putInt(3, "alarm_type");
                            PrefsStore.putBoolean("isAlarm", true);
                            PrefsStore.putString("alarm_message",
                                manager.context.getString(R.string.red_light));
                        }
                        manager.lastRedLightSec = System.currentTimeMillis() / 1000L;
                    }
                }
                // While red, the flag is left as set, so a continuing red with the vehicle still
                // approaching does not re-alert.
                return;
            }
            // Group not red: clearing the flag lets the next red phase alert again.
            manager.redLightActive = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts down the running phase, overlap and pedestrian counters of every SPaT entry
     * and the pending walk alerts.
     */
    public final void updatePhaseCounters() {
        try {
            // Called once per tick, so each counter loses one unit, a tenth of a second, per call.
            if (TsManager.spatList.isEmpty()) {
                return;
            }

            // A counter is decremented only when it is above zero and its bit is set in the
            // matching running word. For example, phase running word 0x0005 decrements counters 0
            // and 2 only, and counters stop at 0.
            for (int i = 0; i < TsManager.spatList.size(); i++) {
                SpatData spat = TsManager.spatList.get(i);

                // Null and empty arrays are skipped, which covers entries without a given counter
                // set.
                if (spat.getPhaseCounter() != null && spat.getPhaseCounter().length > 0) {
                    for (int bit = 0; bit < spat.getPhaseCounter().length; bit++) {
                        if (spat.getPhaseCounter()[bit] > 0) {
                            short bitFlag = (short) (1 << bit);
                            if ((spat.getPhaseCountersRunning() & bitFlag) == bitFlag) {
                                spat.getPhaseCounter()[bit]--;
                            }
                        }
                    }
                }

                if (spat.getOverlapCounter() != null && spat.getOverlapCounter().length > 0) {
                    for (int bit = 0; bit < spat.getOverlapCounter().length; bit++) {
                        if (spat.getOverlapCounter()[bit] > 0) {
                            short bitFlag = (short) (1 << bit);
                            if ((spat.getOverlapCountersRunning() & bitFlag) == bitFlag) {
                                spat.getOverlapCounter()[bit]--;
                            }
                        }
                    }
                }

                if (spat.getPedCounter() != null && spat.getPedCounter().length > 0) {
                    for (int bit = 0; bit < spat.getPedCounter().length; bit++) {
                        if (spat.getPedCounter()[bit] > 0) {
                            short bitFlag = (short) (1 << bit);
                            if ((spat.getPedCountersRunning() & bitFlag) == bitFlag) {
                                spat.getPedCounter()[bit]--;
                            }
                        }
                    }
                }

                // The arrays were changed in place through their getters, so this writes the same
                // object back.
                TsManager.spatList.set(i, spat);
            }

            // Announce green when a pending walk countdown reaches zero
            for (int phase = 0; phase < 16; phase++) {
                // Each entry holds the remaining ticks of a walk countdown, or -1 when none is
                // pending. processSignalPhases starts a countdown by writing the lane's
                // advancedPed value there.
                int[] alertDistances = manager.alertDistances;
                int remaining = alertDistances[phase];
                // Values of 0 and -1 are left alone, so the announcement fires once, on the tick
                // that reaches 0. For example, a start value of 3 announces green on the third
                // tick.
                if (remaining > 0) {
                    remaining--;
                    alertDistances[phase] = remaining;
                    if (remaining == 0) {
                        manager.alerts.set(3,
                            manager.context.getString(R.string.green),
                            manager.context.getString(R.string.green));
                        PrefsStore.putString("alarm_from", "INTERSECTION");
                        manager.showAlert(manager.alerts);
                        PrefsStore.putBoolean("isAlarmSent", true);
                        PrefsStore.putInt(3, "alarm_type");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Periodic update: debug distances, demo mode, stale SPaT removal and intersection state.
     */
    public final void updateAlerts() {
        try {
            // Counts the heading-change lock down. The assignment inside the condition runs only
            // when the counter is positive, and the lock and stored bearing reset on the tick it
            // reaches 0.
            int cooldown = turnCooldownTicks;
            if (cooldown > 0 && (turnCooldownTicks = cooldown - 1) == 0) {
                bearingChangeLock = false;
                previousBearing = 0.0F;
            }

            // Debug mode annotates every beacon and SPaT entry with its distance from the current
            // position and with the status of its MAP file, then pushes both lists to the
            // listener.
            if (PrefsStore.prefs.getBoolean("DebugEnabled", false)) {
                double myLatitude = Float.parseFloat(PrefsStore.prefs.getString("lat", ""));
                Location me = TravelSafely.getInstance().createLocation("my_loc", myLatitude,
                    Float.parseFloat(PrefsStore.prefs.getString("lng", "")));

                if (!manager.beaconSpatList.isEmpty()) {
                    for (int i = 0; i < manager.beaconSpatList.size(); i++) {
                        float distance = me.distanceTo(TravelSafely.getInstance().createLocation(
                            "beacon_loc",
                            ((BeaconSpatData) manager.beaconSpatList.get(i)).getBeaconLatitude(),
                            ((BeaconSpatData) manager.beaconSpatList.get(i)).getBeaconLongitude()));

                        // Both statuses stay 0 when Constants.mapFileArray has no entry for the
                        // device.
                        int fileStatus = 0;
                        int fileTimeStatus = 0;
                        List<MapFileStatusData> mapFiles = Constants.mapFileArray;
                        for (int j = 0; j < mapFiles.size(); j++) {
                            if (mapFiles.get(j).getDeviceId()
                                    == ((BeaconSpatData) manager.beaconSpatList.get(i)).getBeaconDeviceID()) {
                                fileStatus = mapFiles.get(j).getStatus();
                                fileTimeStatus = mapFiles.get(j).getFileTimeStatus();
                                break;
                            }
                        }
                        BeaconSpatData target = (BeaconSpatData) manager.beaconSpatList.get(i);
                        target.setFileStatus(fileStatus);
                        target.setFileTimeStatus(fileTimeStatus);
                        target.setMyDistanceFromBeacon(distance);
                        manager.beaconSpatList.set(i, target);
                    }
                    manager.listener.onBeaconSpatArrayReceived(manager.beaconSpatList);
                }

                if (!TsManager.spatList.isEmpty()) {
                    for (int i = 0; i < TsManager.spatList.size(); i++) {
                        float distance = me.distanceTo(TravelSafely.getInstance().createLocation(
                            "spat_loc",
                            TsManager.spatList.get(i).getSpatLatitude(),
                            TsManager.spatList.get(i).getSpatLongitude()));

                        int fileStatus = 0;
                        int fileTimeStatus = 0;
                        List<MapFileStatusData> mapFiles = Constants.mapFileArray;
                        for (int j = 0; j < mapFiles.size(); j++) {
                            if (mapFiles.get(j).getDeviceId()
                                    == TsManager.spatList.get(i).getSpatDeviceID()) {
                                fileStatus = mapFiles.get(j).getStatus();
                                fileTimeStatus = mapFiles.get(j).getFileTimeStatus();
                                break;
                            }
                        }
                        SpatData spat = TsManager.spatList.get(i);
                        spat.setFileStatus(fileStatus);
                        spat.setFileTimeStatus(fileTimeStatus);
                        spat.setMyDistanceFromDevice(distance);
                        TsManager.spatList.set(i, spat);
                    }
                    manager.listener.onSpatArrayReceived(TsManager.spatList);
                    // The head of the list becomes the active device for message counting in
                    // handleIncomingMessage. The sort further down keeps the list ordered by
                    // distance between calls.
                    manager.activeDeviceId = TsManager.spatList.get(0).getSpatDeviceID();
                }
            }

            // Demo mode or fixed GPS: use the demo intersection
            if (PrefsStore.prefs.getBoolean("DemoEnabled", false)
                    || PrefsStore.prefs.getBoolean("FIXED_GPS", false)) {

                // The search only matches device ID 1086 or 63, and only while DemoEnabled is set.
                // With FIXED_GPS alone the index stays -1 and processing continues below.
                int selectedDemoIndex = -1;
                for (int i = 0; i < TsManager.spatList.size(); i++) {
                    if (PrefsStore.prefs.getBoolean("DemoEnabled", false)
                            && (TsManager.spatList.get(i).getSpatDeviceID() == 1086
                                || TsManager.spatList.get(i).getSpatDeviceID() == 63)) {
                        selectedDemoIndex = i;
                        break;
                    }
                }
                // Written even when nothing was found, which clears any earlier selection.
                selectedSpatIndex = selectedDemoIndex;

                if (selectedDemoIndex != -1) {
                    if (manager.intersectionName2.equalsIgnoreCase("")) {
                        manager.intersectionName2 = "DEMO MODE";
                    }
                    // The demo intersection gets only the green prompt for signal group 6. The
                    // early return skips pruning, sorting and the intersection update.
                    checkGreenPhaseAlert(6);
                    return;
                }
            }

            // Remove one SPaT entry older than 2 minutes
            long cutoff = System.currentTimeMillis() - 120000L;
            // At most one stale entry is removed per call because of the break, so three stale
            // entries take three calls. The matching MAP file entry is dropped too, so
            // ensureMapFile requests it again when that device reappears.
            if (!TsManager.spatList.isEmpty()) {
                for (int i = 0; i < TsManager.spatList.size(); i++) {
                    // An entry is stale when its receive time, stamped at parse time, is more than
                    // 120000 ms (two minutes) old.
                    if (TsManager.spatList.get(i).getTimeInMilliSeconds() < cutoff) {
                        try {
                            if (!Constants.mapFileArray.isEmpty()) {
                                for (int j = 0; j < Constants.mapFileArray.size(); j++) {
                                    if (Constants.mapFileArray.get(j).getDeviceId()
                                            == TsManager.spatList.get(i).getSpatDeviceID()) {
                                        Constants.mapFileArray.remove(j);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        TsManager.spatList.remove(i);
                        break;
                    }
                }
            }

            // Sort SPaT list by distance (closest first)
            if (TsManager.spatList.size() > 1) {
                // Closest first. Any index held across this call, such as selectedSpatIndex, may
                // now point at a different device until it is recomputed.
                Collections.sort(TsManager.spatList, (s1, s2) ->
                    Double.compare(s1.getDistance(), s2.getDistance()));
            }

            // Modes 1 and 8 take the pedestrian path below. All other modes run the full lane and
            // signal update.
            if (PrefsStore.prefs.getInt("selected_mode_type", 0) != 1
                    && PrefsStore.prefs.getInt("selected_mode_type", 0) != 8) {
                updateIntersectionState();
                return;
            }

            // Pedestrian modes use no lane matching, so the lane debug output is cleared before
            // the pedestrian display update.
            manager.listener.clearLanesDebugData();
            updatePedestrianDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the nearest usable SPaT device and the lane the vehicle is on.
     *
     * @return [device ID, lane number, node index], or [0, -1, -1] if none found
     */
    public final int[] findActiveLaneAndDevice() {
        // The result holds the device ID, the lane number and the node index. Device 0 means no
        // usable device was found.
        int[] result = new int[3];
        result[0] = 0;
        int foundIndex = -1;
        result[1] = -1;
        result[2] = -1;
        // Returns the default result without touching selectedSpatIndex.
        if (TsManager.spatList.isEmpty()) {
            return result;
        }

        // Goes in list order, which updateAlerts keeps sorted by distance. Entries 5000 or more
        // away are skipped, and the first device accepted by the check at the end ends the loop.
        for (int i = 0; i < TsManager.spatList.size(); i++) {
            SpatData spat = TsManager.spatList.get(i);
            if (!(spat.getDistance() < 5000.0)) {
                continue;
            }

            // Test, demo and device finder treat every device as approached
            int movementState;
            // TestOnDesk, DemoEnabled and DeviceFinder force movement state 1, so a stationary
            // phone still gets matched.
            if (PrefsStore.prefs.getBoolean("TestOnDesk", false)) {
                movementState = 1;
            } else if (PrefsStore.prefs.getBoolean("DemoEnabled", false)) {
                movementState = 1;
            } else if (PrefsStore.prefs.getBoolean("DeviceFinder", false)) {
                movementState = 1;
            } else {
                movementState = spat.getMovementState();
            }

            // Only entries whose movement state is 1 or 4 are considered.
            if (movementState != 1 && movementState != 4) {
                continue;
            }

            // This lookup is used only for the distance-conflict decision at the end of the loop.
            // Lane matching uses currentMap instead.
            int spatDeviceID = spat.getSpatDeviceID();
            MapData mapData = null;
            for (MapFileStatusData entry : Constants.mapFileArray) {
                if (entry.getDeviceId() == spatDeviceID) {
                    mapData = entry.getMapData();
                    break;
                }
            }

            int deviceId = spat.getSpatDeviceID();
            // Lane number and node index of the match, both -1 until a lane is accepted.
            int[] laneResult = {-1, -1};
            NumberFormat distFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            ArrayList<LaneMatch> laneMatches = new ArrayList<>();
            // One slot per lane in the node list, holding the chosen node index or -1.
            int[] nodeIndexes = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};

            // Reloads the map only when the device changes. The search result may be null, and the
            // next check handles that.
            if (currentMap == null || currentMap.getMapIntersectionID().intValue() != deviceId) {
                MapData loaded = null;
                for (MapFileStatusData entry : Constants.mapFileArray) {
                    if (entry.getDeviceId() == deviceId) {
                        loaded = entry.getMapData();
                        break;
                    }
                }
                currentMap = loaded;
            }

            // A map whose intersection ID is 0 counts as missing. That branch hides the railroad
            // and reversible-lane indicators by passing 8 to the listener.
            if (currentMap != null && currentMap.getMapIntersectionID().intValue() != 0) {

                // A sticky match from another device would bias the hysteresis below, so it is
                // discarded.
                if (lastLaneMatch != null && lastLaneMatch.deviceId != deviceId) {
                    lastLaneMatch = null;
                }

                Location intersection = TravelSafely.getInstance().createLocation(
                    "mapIntersection_loc",
                    currentMap.getMapIntersectionLatitude(),
                    currentMap.getMapIntersectionLongitude());

                // The vehicle position comes from preferences parsed as floats, and an empty
                // preference throws out of this method.
                float myLatitude = Float.parseFloat(PrefsStore.prefs.getString("lat", ""));
                Location vehicle = TravelSafely.getInstance().createLocation(
                    "my_loc", myLatitude,
                    Float.parseFloat(PrefsStore.prefs.getString("lng", "")));

                // Distance in whole metres and the bearing from the vehicle toward the
                // intersection centre drive both the node choice and the heading tests.
                int distanceFromIntersection = (int) vehicle.distanceTo(intersection);
                float vehicleBearing = vehicle.bearingTo(intersection);

                ArrayList<MapNodePointStruct> points = new ArrayList<>();
                ArrayList<Object> path = new ArrayList<>();

                // Lane type 1 uses the RR node and path lists and type 0 the regular ones. Any
                // other type leaves both lists empty, so nothing matches.
                if (manager.laneTypeHelper.getLaneType(manager.context) == 1) {
                    points = new ArrayList<>(currentMap.getMapRRNodePointStructList());
                    path = new ArrayList<>(currentMap.getMapRRPathEntryList());
                } else if (manager.laneTypeHelper.getLaneType(manager.context) == 0) {
                    points = new ArrayList<>(currentMap.getMapNodePointStructList());
                    path = new ArrayList<>(currentMap.getMapPathEntryList());
                }

                // For each lane, the farthest node whose distance range holds the vehicle
                boolean anyMatch = false;
                try {
                    if (!path.isEmpty()) {
                        // k runs from 9 down to 0 and later writes overwrite earlier ones, so each
                        // lane keeps the smallest node index whose distance exceeds the vehicle's.
                        // For example, node distances 20, 40, 60 and a vehicle at 45 m: nodes 9 to
                        // 2 match, 1 and 0 do not, so the result is node 2.
                        for (int k = 9; k >= 0; k--) {
                            for (int m = 0; m < points.size(); m++) {
                                MapNodePointStruct point = points.get(m);
                                // Besides the upper bound at node k, the vehicle must be more than
                                // node 0's distance minus 10 m from the intersection. Nodes beyond
                                // the lane's point count are skipped.
                                if (k < point.getPointX().size()
                                        && distanceFromIntersection
                                            > ((Integer) point.getDistance().get(0)).intValue() - 10
                                        && distanceFromIntersection
                                            < ((Integer) point.getDistance().get(k)).intValue()) {
                                    nodeIndexes[m] = k;
                                    anyMatch = true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Matching is skipped while the heading-change lock is on, which leaves the lane
                // result at -1.
                if (anyMatch && !bearingChangeLock) {
                    // Lock lane matching after a sudden heading change
                    float lastBearing = previousBearing;
                    // The stored bearing is compared only when positive, and 0 means none is
                    // stored. A jump of more than 120 degrees between passes locks matching for
                    // six updateAlerts ticks.
                    if (lastBearing > 0.0F && angleDifference(vehicleBearing, lastBearing) > 120.0F) {
                        bearingChangeLock = true;
                        turnCooldownTicks = 6;
                    }
                    // Stored on every unlocked matching pass, so the next comparison is against
                    // this pass.
                    previousBearing = vehicleBearing;

                    try {
                        // Collects a "lane name : offset" line per accepted candidate for the
                        // listener's debug display.
                        StringBuilder laneDebugStr = new StringBuilder();
                        for (int k = 0; k < points.size(); k++) {
                            int nodeIndex = nodeIndexes[k];
                            if (nodeIndex < 0) {
                                continue;
                            }
                            MapNodePointStruct point = points.get(k);
                            Location candidate = TravelSafely.getInstance().createLocation(
                                "coordPointBehind",
                                (Double) point.getPointX().get(nodeIndex),
                                (Double) point.getPointY().get(nodeIndex));
                            // The candidate node must lie on the way in: its bearing to the
                            // intersection must be within 45 degrees of the vehicle's. TestOnDesk
                            // and DeviceFinder bypass this test.
                            if (angleDifference(vehicleBearing, candidate.bearingTo(intersection)) > 45.0F
                                    && !PrefsStore.prefs.getBoolean("TestOnDesk", false)
                                    && !PrefsStore.prefs.getBoolean("DeviceFinder", false)) {
                                continue;
                            }
                            // Lane bearing stored for this node.
                            float nodeBearing = ((Integer) point.getBearing().get(nodeIndex)).floatValue();
                            // The angle between the lane direction at the node and the direction
                            // from the node to the vehicle feeds the perpendicular offset below.
                            float offsetAngle = angleDifference(candidate.bearingTo(vehicle), nodeBearing);
                            // Heading from the Bearing preference against the lane bearing. This
                            // heading test is waived in test, demo and finder modes, when speed
                            // truncates to 0, and when the bearing is exactly 0 or 180.
                            float headingDelta = angleDifference(
                                PrefsStore.prefs.getFloat("Bearing", 0.0F), nodeBearing);
                            // Heading off the lane by more than 15 degrees while really driving
                            if ((headingDelta > 15.0F || headingDelta < -15.0F)
                                    && !PrefsStore.prefs.getBoolean("TestOnDesk", false)
                                    && !PrefsStore.prefs.getBoolean("DemoEnabled", false)
                                    && !PrefsStore.prefs.getBoolean("DeviceFinder", false)
                                    && (int) PrefsStore.prefs.getFloat("Speed", 0.0F) != 0
                                    && PrefsStore.prefs.getFloat("Bearing", 0.0F) != 0.0F
                                    && PrefsStore.prefs.getFloat("Bearing", 0.0F) != 180.0F) {
                                continue;
                            }
                            // Sideways offset from the lane line is sin(angle) times the distance
                            // to the node, rounded to two decimals in US format. For example, 30 m
                            // at 10 degrees gives 30 × 0.1736 = 5.21 m.
                            double miss = Math.toRadians(offsetAngle);
                            float nodeDistance = vehicle.distanceTo(candidate);
                            double perp = Math.sin(miss) * nodeDistance;
                            // Rounding goes through the Locale.US formatter, so the decimal
                            // separator is a point that parseDouble can read.
                            double laneMiss = Double.parseDouble(distFormat.format(perp));
                            // Candidates 25 m or more off the lane line are discarded.
                            if (laneMiss < 25.0) {
                                LaneMatch match = new LaneMatch();
                                // Lane number is the first entry of the node's lane-number list,
                                // and laneIndex is the chosen node index, not a list position.
                                match.laneNumber = (Integer) point.getLaneNumber().get(0);
                                match.laneIndex = nodeIndexes[k];
                                match.distance = laneMiss;
                                match.deviceId = deviceId;
                                laneDebugStr.append("\n")
                                    .append(((MapLanesStruct) currentMap.getMapLanesStructList().get(k)).getLaneName())
                                    .append(" : ").append(laneMiss);
                                laneMatches.add(match);
                            }
                        }

                        if (!laneMatches.isEmpty()) {
                            // Sorted by LaneMatch's own ordering. The code below then takes
                            // element 0 as the closest candidate.
                            Collections.sort(laneMatches);
                            manager.listener.showLaneMissdistance(laneDebugStr.toString().trim());

                            // Switch lanes only when the new lane is clearly closer
                            if (lastLaneMatch != null && laneMatches.size() != 1) {
                                // The hysteresis runs only with a previous match and at least two
                                // candidates. For example, offsets 3.1 and 4.0 with margin 0.5
                                // switch lanes (0.9 > 0.5), while margin 1.0 keeps the previous
                                // lane.
                                LaneMatch closest = laneMatches.get(0);
                                double diff = laneMatches.get(1).distance - closest.distance;
                                // The margin preference defaults to 0, in which case any positive
                                // gap switches lanes.
                                if (diff > PrefsStore.prefs.getFloat("MissDistanceMargin", 0.0F)) {
                                    lastLaneMatch = laneMatches.get(0);
                                }
                            } else {
                                // With no previous match or only one candidate, the closest is
                                // taken directly.
                                lastLaneMatch = laneMatches.get(0);
                            }
                            // The result comes from lastLaneMatch, which may be a lane kept by the
                            // hysteresis rather than this pass's closest.
                            laneResult[0] = lastLaneMatch.laneNumber;
                            laneResult[1] = lastLaneMatch.laneIndex;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // No lane matched: the active lane display is cleared.
                    if (laneResult[0] < 0) {
                        manager.activeLaneId = "";
                        manager.listener.activeLane("");
                        laneResult = new int[]{-1, -1};
                    }
                    // A match at node 0 is dropped when that node's distance, read from the node
                    // list entry at the position equal to the lane number, exceeds the vehicle's
                    // distance by more than 5 m.
                    if (laneResult[1] == 0
                            && ((Integer) points.get(laneResult[0]).getDistance().get(0)).intValue()
                                - distanceFromIntersection > 5) {
                        laneResult = new int[]{-1, -1};
                    }
                }
            } else {
                // Hides both indicators by passing 8 when the device has no usable map.
                manager.listener.onRailRoadDetected(8);
                manager.listener.onReversibleLaneDetected(8);
            }

            // A device is accepted when it has no map, when its map reports no distance conflict,
            // or when a lane was found. Otherwise the loop tries the next device, and an accepted
            // device may still carry lane -1.
            if (mapData == null || !mapData.isIDistanceConflict()
                    || (laneResult[0] != -1 && laneResult[1] != -1)) {
                result[0] = spat.getSpatDeviceID();
                result[1] = laneResult[0];
                result[2] = laneResult[1];
                foundIndex = i;
                break;
            }
        }

        // Written even when no device qualified, so -1 clears any earlier selection.
        selectedSpatIndex = foundIndex;
        return result;
    }

    /**
     * Resets all pedestrian alarm flags.
     */
    public final void resetPedestrianAlarms() {
        // Clearing these latches lets checkPedestrianCrosswalk announce each pedestrian warning
        // again.
        manager.pedCrossActive = false;
        manager.pedRightActive = false;
        manager.pedLeftActive = false;
    }

    /**
     * Derives the arrow icons from the selected SPaT and handles dark and flash states.
     */
    public final void processSignalPhases() {
        try {
            // Reads the selection made by findActiveLaneAndDevice or by the demo branch, and
            // returns quietly when it no longer fits the list.
            int spatIndex = selectedSpatIndex;
            ArrayList<SpatData> spatList = TsManager.spatList;
            if (spatIndex < 0 || spatList.isEmpty() || spatIndex >= spatList.size()) {
                return;
            }

            // The per-group red, yellow and green words of this entry drive every arrow below.
            SpatData spat = spatList.get(spatIndex);
            long currentSec = System.currentTimeMillis() / 1000L;
            // Manager bookkeeping runs before any branch, so the flash and dark paths see the
            // reset state and the intersection position too.
            TsManager.resetState(manager);
            TsManager.setLastLatLng(manager,
                new LatLng(spat.getSpatLatitude().doubleValue(), spat.getSpatLongitude().doubleValue()));

            // Dark means no phase is red in a message of exactly 261 bytes. parseSpat sets no
            // length, so only full messages can report dark.
            boolean intersectionDark =
                spat.getSpatPhaseStatusRed() == 0 && spat.getSpatLength() == 261;

            // Status bit 0x04 or 0x80 sends the update to the flash branch at the end, and neither
            // bit set leads to the normal or dark display.
            if ((spat.getIntersectionStatus() & 4) != 4
                    && (spat.getIntersectionStatus() & 0x80) != 128) {

                if (!intersectionDark) {
                    // Normal operation clears any dark or flash text.
                    manager.darkFlashText = "";
                    TsManager.getListener(manager).setIntersectionInDarkFlash(8, "");

                    // Per arrow (0=left, 1=middle, 2=right)
                    boolean[] arrowActive = {false, false, false};
                    // Icon code per arrow, with 0 meaning no icon. These codes go to the listener
                    // and to manager's arrow code fields.
                    byte[] arrowIconCodes = {0, 0, 0};
                    // Set only for icon group 4: 1 red, 2 green, 3 yellow. Read later by
                    // buildLaneCountdown and the unsafe-left-turn check.
                    int[] leftTurnStates = {0, 0, 0};

                    // Working copies of the current arrow's state, refreshed at the top of each
                    // iteration.
                    int advancedPed = 0;
                    int signalRYG = 0;
                    int iconGroup = 0;
                    int watch = 0;
                    int straightArrow = -1;
                    int phase = -1;
                    // Arrow 0 is left, 1 middle and 2 right, matching the three state fields.
                    for (int arrow = 0; arrow < 3; arrow++) {
                        SignalPhaseState state = null;
                        if (arrow == 0) {
                            state = leftArrowState;
                        } else if (arrow == 1) {
                            state = middleArrowState;
                        } else if (arrow == 2) {
                            state = rightArrowState;
                        }
                        if (state != null) {
                            phase = state.phase;
                            iconGroup = state.iconGroup;
                            signalRYG = state.signalRYG;
                            advancedPed = state.advancedPed;
                            watch = state.watch;
                        }

                        // An arrow without a positive phase is hidden. The listener codes are 2
                        // for left, 1 for middle and 3 for right.
                        if (phase < 1) {
                            if (arrow == 0) {
                                manager.leftArrowCode = 0;
                                TsManager.getListener(manager).hideArrows(2);
                            } else if (arrow == 1) {
                                manager.middleArrowCode = 0;
                                TsManager.getListener(manager).hideArrows(1);
                            } else if (arrow == 2) {
                                manager.rightArrowCode = 0;
                                TsManager.getListener(manager).hideArrows(3);
                            }
                            // Clears all three pedestrian latches, not just this arrow's.
                            resetPedestrianAlarms();
                            continue;
                        }

                        // Clear pending walk countdowns of phases without walk
                        short walkBit = 1;
                        // Walk bits are tested one per phase. Every phase whose walk bit is clear
                        // gets -1, which cancels a pending countdown and re-arms the one-time
                        // start below.
                        for (int walkPhase = 0; walkPhase < 16; walkPhase++) {
                            if ((spat.getPedStatusWalks() & walkBit) == 0) {
                                manager.alertDistances[walkPhase] = -1;
                            }
                            walkBit <<= 1;
                        }

                        int redFlag;
                        int yellowFlag;
                        int greenFlag;

                        // Phases 1 to 16 map to bits 0 to 15 of the phase words. For example,
                        // phase 6 uses mask 0x20.
                        if (isInRange(phase, 1, 16)) {
                            int bitPos = phase - 1;
                            int phaseMask = (short) (1 << bitPos);
                            int redStatus = phaseMask & spat.getSpatPhaseStatusRed();
                            yellowFlag = phaseMask & spat.getSpatPhaseStatusYellow();
                            greenFlag = phaseMask & spat.getSpatPhaseStatusGreen();
                            redFlag = redStatus;

                            // Green plus a positive advancedPed plus the phase's walk bit starts a
                            // walk countdown. The -1 guard lets it start once per walk period.
                            if (greenFlag > 0 && advancedPed > 0
                                    && (phaseMask & spat.getPedStatusWalks()) > 0) {
                                int[] alertDistances = manager.alertDistances;
                                // -1 means no countdown is running. updatePhaseCounters then
                                // counts the value down and announces green at 0.
                                if (alertDistances[bitPos] == -1) {
                                    alertDistances[bitPos] = advancedPed;
                                    PrefsStore.putString("alarm_from", "INTERSECTION");
                                    TsManager.setAlerts(manager,
                                            TsManager.getAlertCalculator(manager));
                                    PrefsStore.putBoolean("isAlarmSent", true);
                                    PrefsStore.putInt(3, "alarm_type");
                                }

                                // Advance walk interval still running: show red
                                if (manager.alertDistances[bitPos] > 0) {
                                    // Shown as red until the countdown ends. For example,
                                    // advancedPed 3 keeps the arrow red for three ticks of
                                    // updatePhaseCounters.
                                    redFlag = phaseMask;
                                    greenFlag = 0;
                                }
                            }
                        } else if (isInRange(phase, 17, 32)) {
                            // Overlaps past the counter array are skipped. A compact message holds
                            // four, so only phases 17 to 20 are shown for it.
                            if (phase - 16 > spat.getOverlapCounter().length) {
                                continue;
                            }
                            short overlapMask = (short) (1 << (phase - 17));
                            redFlag = spat.getOverlapStatusRed() & overlapMask;
                            yellowFlag = overlapMask & spat.getOverlapStatusYellow();
                            greenFlag = overlapMask & spat.getOverlapStatusGreen();
                            resetPedestrianAlarms();
                        } else {
                            // Phases 33 to 36 are pedestrian groups. Any other value leaves the
                            // arrow without colour flags and skips it.
                            if (!isInRange(phase, 33, 36)) {
                                resetPedestrianAlarms();
                                continue;
                            }
                            // For pedestrian groups, don't-walk acts as red, pedestrian clear as
                            // yellow and walk as green.
                            short pedMask = (short) (1 << (phase - 33));
                            redFlag = spat.getPedStatusDontWalk() & pedMask;
                            yellowFlag = pedMask & spat.getPedStatusPedClear();
                            greenFlag = pedMask & spat.getPedStatusWalks();
                            resetPedestrianAlarms();
                        }

                        // Logged on every arrow of every update, tagged with the device ID.
                        Log.e("DeviceId" + spat.getSpatDeviceID(),
                                ", Phase: " + phase + ", mySignalGroup: " + iconGroup + ", mySignalRYG: " + signalRYG
                                + ", RedLight: " + redFlag + ", yellowLight: " + yellowFlag
                                + ", greenLight: " + greenFlag);

                        // Arrow shown only for the colours enabled in the lane's RYG mask
                        if ((signalRYG & 1) == 1 && redFlag > 0) {
                            // signalRYG bit 1 enables red, 2 yellow and 4 green. For example, RYG
                            // 4 shows the arrow only while its group is green, and RYG 7 shows all
                            // three colours.
                            arrowActive[arrow] = true;
                        }
                        if ((signalRYG & 2) == 2 && yellowFlag > 0) {
                            arrowActive[arrow] = true;
                        }
                        if ((signalRYG & 4) == 4 && greenFlag > 0) {
                            arrowActive[arrow] = true;
                        }

                        // Inactive arrows keep icon code 0.
                        if (arrowActive[arrow]) {
                            // The second test implies the first, so this is true exactly when bit
                            // 0 of watch is set. The watched variant of each icon is one code
                            // above the plain one.
                            boolean watched = (watch & 1) == 1 || (watch & 3) == 3;
                            // Icon group selects a family of codes for red, yellow and green.
                            // Unknown groups give code 0 even though the arrow stays active.
                            switch (iconGroup) {
                                case 1:
                                    if (redFlag > 0) {
                                        arrowIconCodes[arrow] = watched ? (byte) 4 : (byte) 3;
                                    } else if (yellowFlag > 0) {
                                        arrowIconCodes[arrow] = watched ? (byte) 6 : (byte) 5;
                                    } else if (greenFlag > 0) {
                                        arrowIconCodes[arrow] = watched ? (byte) 20 : (byte) 19;
                                    }
                                    break;
                                case 2:
                                    if (redFlag > 0) {
                                        arrowIconCodes[arrow] = watched ? (byte) 4 : (byte) 3;
                                    } else if (yellowFlag > 0) {
                                        arrowIconCodes[arrow] = watched ? (byte) 6 : (byte) 5;
                                    } else if (greenFlag > 0) {
                                        arrowIconCodes[arrow] = watched ? (byte) 2 : (byte) 1;
                                    }
                                    // Remembers which arrow carries the straight-arrow group, so
                                    // the rule below can hide it.
                                    straightArrow = arrow;
                                    break;
                                case 3:
                                    if (redFlag > 0) {
                                        arrowIconCodes[arrow] = watched ? (byte) 16 : (byte) 15;
                                    } else if (yellowFlag > 0) {
                                        arrowIconCodes[arrow] = watched ? (byte) 18 : (byte) 17;
                                    } else if (greenFlag > 0) {
                                        arrowIconCodes[arrow] = watched ? (byte) 14 : (byte) 13;
                                    }
                                    break;
                                case 4:
                                    if (redFlag > 0) {
                                        // Group 4 also records the colour as leftTurnState, the
                                        // only group that does so.
                                        leftTurnStates[arrow] = 1;
                                        arrowIconCodes[arrow] = watched ? (byte) 22 : (byte) 21;
                                    } else if (yellowFlag > 0) {
                                        leftTurnStates[arrow] = 3;
                                        arrowIconCodes[arrow] = watched ? (byte) 6 : (byte) 5;
                                    } else if (greenFlag > 0) {
                                        leftTurnStates[arrow] = 2;
                                        arrowIconCodes[arrow] = watched ? (byte) 20 : (byte) 19;
                                    }
                                    break;
                                case 5:
                                    if (redFlag > 0) {
                                        arrowIconCodes[arrow] = watched ? (byte) 10 : (byte) 9;
                                    } else if (yellowFlag > 0) {
                                        arrowIconCodes[arrow] = watched ? (byte) 12 : (byte) 11;
                                    } else if (greenFlag > 0) {
                                        arrowIconCodes[arrow] = watched ? (byte) 8 : (byte) 7;
                                    }
                                    break;
                                case 6:
                                    if (redFlag > 0) {
                                        arrowIconCodes[arrow] = watched ? (byte) 4 : (byte) 3;
                                    } else if (yellowFlag > 0) {
                                        arrowIconCodes[arrow] = watched ? (byte) 20 : (byte) 19;
                                    } else if (greenFlag > 0) {
                                        arrowIconCodes[arrow] = watched ? (byte) 2 : (byte) 1;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // A green straight arrow hides the left arrow
                    byte middleCode = arrowIconCodes[1];
                    // Codes 1 and 2 come only from green in groups 2 and 6. A green straight arrow
                    // therefore removes the left arrow.
                    if ((middleCode == 1 || middleCode == 2) && arrowActive[1]) {
                        arrowIconCodes[0] = 0;
                        arrowActive[0] = false;
                    }
                    // A ball-type left arrow hides the straight arrow
                    if (arrowActive[0]) {
                        // Codes 19 and 20 come from green in groups 1 and 4 or yellow in group 6.
                        byte firstArrowCode = arrowIconCodes[0];
                        // straightArrow > 0 excludes both "none" (-1) and the left arrow itself,
                        // so only a middle or right straight arrow is hidden.
                        if ((firstArrowCode == 20 || firstArrowCode == 19) && straightArrow > 0) {
                            arrowIconCodes[straightArrow] = 0;
                            arrowActive[straightArrow] = false;
                        }
                    }

                    // Active flags and left-turn states feed buildLaneCountdown and the
                    // unsafe-left-turn checks in updateIntersectionState.
                    leftArrowState.setActive(arrowActive[0]);
                    leftArrowState.leftTurnState = leftTurnStates[0];
                    middleArrowState.setActive(arrowActive[1]);
                    middleArrowState.leftTurnState = leftTurnStates[1];
                    rightArrowState.setActive(arrowActive[2]);
                    rightArrowState.leftTurnState = leftTurnStates[2];

                    spat.getSpatDeviceID();
                    // Stored codes let buildLaneCountdown skip arrows with no icon.
                    manager.leftArrowCode = arrowIconCodes[0];
                    manager.middleArrowCode = arrowIconCodes[1];
                    manager.rightArrowCode = arrowIconCodes[2];

                    // Preempt and priority are checked only in normal operation. The dark and
                    // flash branches do not reach this call.
                    TsManager.getListener(manager).showArrows(arrowIconCodes);
                    // Runs after the arrows, so its indicator reflects the same SPaT entry.
                    handlePreemptPriority(spat);
                    return;
                }

                // Intersection dark
                if (currentSec - TsManager.getLastClearTime(manager) > 7L) {
                    // The dark display is refreshed at most once per 7 s, measured against the
                    // manager's last clear time.
                    TsManager.setLastCheckTime(manager, currentSec);
                    leftArrowState.setActive(Boolean.FALSE);
                    middleArrowState.setActive(Boolean.FALSE);
                    rightArrowState.setActive(Boolean.FALSE);
                    TsManager.getListener(manager).clearArrows();
                    TsManager.getContext(manager).sendBroadcast(new Intent("tsv_clear_ford_buttons"));
                    TsManager.getListener(manager).setIntersectionInDarkFlash(0,
                            TsManager.getContext(manager).getString(R.string.intersection_in_dark));
                    manager.darkFlashText = TsManager.getContext(manager).getString(R.string.intersection_in_dark);
                }
            } else {
                // Intersection in flash
                leftArrowState.setActive(Boolean.FALSE);
                // Flash clears all arrows before choosing the message.
                middleArrowState.setActive(Boolean.FALSE);
                rightArrowState.setActive(Boolean.FALSE);
                TsManager.getListener(manager).clearArrows();

                // The message is chosen by the flash setting of the lane at
                // activeIntersectionIndex, which updateIntersectionState sets to the lane's list
                // position.
                if (((MapLanesStruct) currentMap.getMapLanesStructList()
                        .get(manager.activeIntersectionIndex)).getLaneFlashes() == 0) {
                    // Four-way stop
                    if (currentSec - TsManager.getLastFourWayTime(manager) > 10L) {
                        // The four-way-stop alert repeats at most once per 10 s, uses alert slot
                        // and alarm type 7, and sets a 5000 ms alert length.
                        TsManager.getAlertCalculator(manager).set(7,
                                TsManager.getContext(manager).getString(
                                        R.string.intersection_is_in_flash_treat_as_four_way_stop),
                                TsManager.getContext(manager).getString(
                                        R.string.intersection_is_in_flash_treat_as_four_way_stop));
                        PrefsStore.putBoolean("isAlarmSent", true);
                        manager.isAlertLong = 5000L;
                        PrefsStore.putInt(7, "alarm_type");
                        PrefsStore.putBoolean("isAlarm", true);
                        PrefsStore.putString("alarm_message",
                                TsManager.getContext(manager).getString(
                                        R.string.intersection_is_in_flash_treat_as_four_way_stop));
                        TsManager.setLastStopTime(manager, System.currentTimeMillis() / 1000L);
                        PrefsStore.putString("alarm_from", "INTERSECTION");

                        TsManager.setAlerts(manager,
                                TsManager.getAlertCalculator(manager));
                    }
                    // The text is updated on every call even when the throttle suppressed the
                    // alert, so onIntersectionDetected reports it.
                    manager.darkFlashText = TsManager.getContext(manager).getString(
                            R.string.intersection_is_in_flash_treat_as_four_way_stop);
                    // A flash setting other than 0 or 1 leaves the alerts and text unchanged.
                    return;
                }
                // Caution uses the same slot, type, length and 10 s throttle as the four-way stop,
                // with its own timestamp.
                if (((MapLanesStruct) currentMap.getMapLanesStructList()
                        .get(manager.activeIntersectionIndex)).getLaneFlashes() == 1) {
                    // Caution
                    if (currentSec - TsManager.getLastCautionTime(manager) > 10L) {
                        TsManager.getAlertCalculator(manager).set(7,
                                TsManager.getContext(manager).getString(
                                        R.string.intersection_is_in_flash_proceed_with_caution),
                                TsManager.getContext(manager).getString(
                                        R.string.intersection_is_in_flash_proceed_with_caution));
                        PrefsStore.putBoolean("isAlarmSent", true);
                        manager.isAlertLong = 5000L;
                        PrefsStore.putInt(7, "alarm_type");
                        PrefsStore.putBoolean("isAlarm", true);
                        PrefsStore.putString("alarm_message",
                                TsManager.getContext(manager).getString(
                                        R.string.intersection_is_in_flash_proceed_with_caution));
                        TsManager.setLastHeartbeat(manager, System.currentTimeMillis() / 1000L);
                        PrefsStore.putString("alarm_from", "INTERSECTION");

                        TsManager.setAlerts(manager,
                                TsManager.getAlertCalculator(manager));
                    }
                    // Kept current like the four-way-stop text.
                    manager.darkFlashText = TsManager.getContext(manager).getString(
                            R.string.intersection_is_in_flash_proceed_with_caution);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Warns about an unsafe left turn when approaching the stop bar too fast.
     */
    public final void checkUnsafeLeftTurn(MapData mapData, int laneIndex, int signalGroup) {
        try {
            // Each failed condition clears leftTurnActive, which re-arms the warning for the next
            // approach.
            if (PrefsStore.prefs.getInt("selected_mode_type", 0) == 8) {
                manager.leftTurnActive = false;
                return;
            }
            if (PrefsStore.prefs.getInt("selected_mode_type", 0) == 1) {
                manager.leftTurnActive = false;
                return;
            }

            // The signal group is only range-checked below and its colour is not read here.
            // updateIntersectionState calls this only for arrows whose leftTurnState is non-zero.
            if (PrefsStore.prefs.getInt("LeftTurnWarn", 0) == 0) {
                manager.leftTurnActive = false;
                return;
            }

            // A low-speed cut at 2.23 m/s ahead of the km/h gate further down.
            if (PrefsStore.prefs.getFloat("Speed", 0.0F) < 2.23) {
                manager.leftTurnActive = false;
                return;
            }

            // The lane index is bound-checked only from above, as in the red-light check.
            if (laneIndex >= mapData.getMapNodePointStructList().size()) {
                manager.leftTurnActive = false;
                return;
            }

            if (selectedSpatIndex < 0 || selectedSpatIndex >= TsManager.spatList.size()) {
                manager.leftTurnActive = false;
                return;
            }
            // Same 1 to 24 range as the other signal checks.
            if (signalGroup < 1 || signalGroup > 24) {
                manager.leftTurnActive = false;
                return;
            }

            // Stop line is the lane's first node, and the vehicle position comes from the lat and
            // lng preferences.
            Location stopLine = TravelSafely.getInstance().createLocation("l1",
                    (Double) ((MapNodePointStruct) mapData.getMapNodePointStructList().get(laneIndex))
                            .getPointX().get(0),
                    (Double) ((MapNodePointStruct) mapData.getMapNodePointStructList().get(laneIndex))
                            .getPointY().get(0));
            // An empty position preference throws here, and the catch leaves leftTurnActive
            // unchanged.
            double myLatitude = Float.parseFloat(PrefsStore.prefs.getString("lat", ""));
            float distance = stopLine.distanceTo(
                    TravelSafely.getInstance().createLocation("l2", myLatitude,
                        Float.parseFloat(PrefsStore.prefs.getString("lng", ""))));

            // Must be within 20 meters
            if (!(distance <= 20.0F)) {
                manager.leftTurnActive = false;
                return;
            }

            // Also faster than 16 km/h and, from the check above, within 20 m of the stop line.
            if (!(PrefsStore.prefs.getFloat("SpeedKPH", 0.0F) > 16.0F)) {
                manager.leftTurnActive = false;
                return;
            }

            // A 3 s throttle plus the latch: one warning per approach, and lastLeftTurnSec is
            // refreshed each time the throttle passes.
            if (System.currentTimeMillis() / 1000L - manager.lastLeftTurnSec > 3L) {
                if (!manager.leftTurnActive) {
                    manager.leftTurnActive = true;
                    manager.isAlertLong = 2000L;
                    manager.alerts.set(4,
                        manager.context.getString(R.string.unsafe_left_turn),
                        manager.context.getString(R.string.unsafe_left_turn));

                    PrefsStore.putString("alarm_from", "INTERSECTION");
                    manager.showAlert(manager.alerts);
                    PrefsStore.putBoolean("isAlarmSent", true);
                    PrefsStore.putInt(4, "alarm_type");
                    // Unlike the red-light alert, this stores isAlarm false and alarm type 4.
                    PrefsStore.putBoolean("isAlarm", false);
                    PrefsStore.putString("alarm_message",
                        manager.context.getString(R.string.unsafe_left_turn));
                }
                manager.lastLeftTurnSec = System.currentTimeMillis() / 1000L;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the countdown texts of the three arrows for the selected SPaT.
     */
    public static void updateCounterDisplay(IntersectionAlertHandler handler) {
        try {
            // Static so callers can run it with a handler instance. It does nothing when the
            // selection no longer fits the list.
            int spatIndex = handler.selectedSpatIndex;
            if (spatIndex >= 0 && spatIndex < TsManager.spatList.size()) {
                SpatData spat = TsManager.spatList.get(spatIndex);

                // An empty text comes back for arrows without a phase, inactive arrows and arrows
                // with icon code 0.
                CountdownText leftCountdown = handler.buildLaneCountdown(spat, handler.leftArrowState, handler.manager.leftArrowCode);
                CountdownText middleCountdown = handler.buildLaneCountdown(spat, handler.middleArrowState, handler.manager.middleArrowCode);
                CountdownText rightCountdown = handler.buildLaneCountdown(spat, handler.rightArrowState, handler.manager.rightArrowCode);

                // Sent only when at least one text is non-blank. Otherwise the listener keeps
                // whatever it last showed.
                if (!leftCountdown.text.trim().isEmpty()
                        || !middleCountdown.text.trim().isEmpty()
                        || !rightCountdown.text.trim().isEmpty()) {
                    handler.manager.listener.showCounter(new String[]{
                        leftCountdown.text, middleCountdown.text, rightCountdown.text
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Warns about pedestrians in the crosswalks listed for the lane
     * (1 = straight, 2 = left, 3 = right).
     */
    public final void checkPedestrianCrosswalk(int alertType, ArrayList<Integer> pedIndices) {
        try {
            // Only modes up to 2 get these warnings. Higher modes clear the latches and stop.
            if (PrefsStore.prefs.getInt("selected_mode_type", 0) > 2) {
                resetPedestrianAlarms();
                return;
            }

            // A lastMode of -1 or below means updateIntersectionState has not recorded an active
            // phase.
            if (manager.lastMode <= -1) {
                resetPedestrianAlarms();
                return;
            }

            // The three guards below check the stored index against the current list.
            if (selectedSpatIndex < 0) {
                resetPedestrianAlarms();
                return;
            }
            if (TsManager.spatList.isEmpty()) {
                resetPedestrianAlarms();
                return;
            }
            if (selectedSpatIndex >= TsManager.spatList.size()) {
                resetPedestrianAlarms();
                return;
            }

            // The pedestrian bits and phase colours all come from this one entry.
            SpatData spat = TsManager.spatList.get(selectedSpatIndex);
            boolean straightMatch = false;
            boolean leftMatch = false;
            boolean rightMatch = false;

            // The three arrows are checked in turn, but all share one lane list and one alertType,
            // so a match on any arrow triggers the same alert.
            for (int i = 0; i < 3; i++) {
                int phaseIndex = -1;
                if (i == 0) {
                    phaseIndex = leftArrowState.phase;
                } else if (i == 1) {
                    phaseIndex = middleArrowState.phase;
                } else if (i == 2) {
                    phaseIndex = rightArrowState.phase;
                }

                // Each skipped arrow clears all three latches, so any arrow without a usable phase
                // re-arms every pedestrian warning.
                if (phaseIndex < 1) {
                    resetPedestrianAlarms();
                    continue;
                }

                if (!isInRange(phaseIndex, 1, 16)) {
                    resetPedestrianAlarms();
                    continue;
                }

                // Only vehicle phases 1 to 16 are checked. For example, phase 4 uses mask 0x08.
                short bitMask = (short) (1 << (phaseIndex - 1));
                int yellowStatus = spat.getSpatPhaseStatusYellow() & bitMask;

                // The lane must be moving, green or yellow, for a crossing pedestrian to matter.
                if ((bitMask & spat.getSpatPhaseStatusGreen()) <= 0 && yellowStatus <= 0) {
                    resetPedestrianAlarms();
                    continue;
                }

                // Crosswalks 2, 4, 6 and 8 map to slots 0 to 3.
                boolean[] pedWalking = {false, false, false, false};

                // Bits 0x02, 0x08, 0x20 and 0x80 of the crosswalk byte flag pedestrians in
                // crosswalks 2, 4, 6 and 8.
                if ((spat.getPedInCrosswalk() & 2) == 2) pedWalking[0] = true;
                if ((spat.getPedInCrosswalk() & 8) == 8) pedWalking[1] = true;
                if ((spat.getPedInCrosswalk() & 0x20) == 32) pedWalking[2] = true;
                if ((spat.getPedInCrosswalk() & 0x80) == 128) pedWalking[3] = true;

                // This is a return, not a continue: with nobody in any crosswalk the remaining
                // arrows are not examined.
                if (!pedWalking[0] && !pedWalking[1] && !pedWalking[2] && !pedWalking[3]) {
                    return;
                }

                // A lane with no listed crosswalks cannot match.
                if (pedIndices.isEmpty()) {
                    continue;
                }

                // 1 is the straight alert, 2 left and 3 right. All three test the lane's crosswalk
                // numbers against the occupied crosswalks the same way.
                if (alertType == 1) {
                    // Pedestrian in crosswalk
                    boolean[] arrowFlags = {false, false, false, false};
                    if (pedIndices.contains(2)) arrowFlags[0] = true;
                    if (pedIndices.contains(4)) arrowFlags[1] = true;
                    if (pedIndices.contains(6)) arrowFlags[2] = true;
                    if (pedIndices.contains(8)) arrowFlags[3] = true;

                    for (int j = 0; j < 4; j++) {
                        // Amounts to both being true. For example, crosswalk byte 0x08 and lane
                        // list [4] match through slot 1.
                        if (pedWalking[j] == arrowFlags[j] && arrowFlags[j]) {
                            straightMatch = true;
                            break;
                        }
                    }

                    // A match alerts only when more than 8 s have passed since the last crosswalk
                    // alert and the latch is open. The timestamp is refreshed each time the 8 s
                    // gate passes.
                    if (straightMatch
                            && System.currentTimeMillis() / 1000L - manager.pedCrossSec > 8L) {
                        if (!manager.pedCrossActive) {
                            manager.pedCrossActive = true;
                            manager.isAlertLong = 2000L;
                            manager.alerts.set(3,
                                manager.context.getString(R.string.pedestrian_in_crosswalk),
                                manager.context.getString(R.string.pedestrian_in_crosswalk));

                            PrefsStore.putString("alarm_from", "INTERSECTION");
                            manager.showAlert(manager.alerts);
                            PrefsStore.putBoolean("isAlarmSent", true);
                            PrefsStore.putInt(3, "alarm_type");
                            PrefsStore.putBoolean("isAlarm", true);
                            PrefsStore.putString("alarm_message",
                                manager.context.getString(R.string.pedestrian_in_crosswalk));
                        }
                        // Refreshed each time the 8 s gate passes, even when the latch blocked the
                        // alert.
                        manager.pedCrossSec = System.currentTimeMillis() / 1000L;
                    }
                } else if (alertType == 2) {
                    // Watch for pedestrian on left
                    boolean[] arrowFlags = {false, false, false, false};
                    // Left and right warnings use alert slot and alarm type 4 with isAlarm false,
                    // whereas the straight warning uses 3 with isAlarm true.
                    if (pedIndices.contains(2)) arrowFlags[0] = true;
                    if (pedIndices.contains(4)) arrowFlags[1] = true;
                    if (pedIndices.contains(6)) arrowFlags[2] = true;
                    if (pedIndices.contains(8)) arrowFlags[3] = true;

                    for (int j = 0; j < 4; j++) {
                        if (pedWalking[j] == arrowFlags[j] && arrowFlags[j]) {
                            leftMatch = true;
                            break;
                        }
                    }

                    // Same 8 s gate and latch as the straight warning, using the left-side
                    // timestamp and flag.
                    if (leftMatch
                            && System.currentTimeMillis() / 1000L - manager.pedLeftSec > 8L) {
                        if (!manager.pedLeftActive) {
                            manager.pedLeftActive = true;
                            manager.isAlertLong = 2000L;
                            manager.alerts.set(4,
                                manager.context.getString(R.string.watch_for_pedestrian_left),
                                manager.context.getString(R.string.watch_for_pedestrian_left));

                            PrefsStore.putString("alarm_from", "INTERSECTION");
                            manager.showAlert(manager.alerts);
                            PrefsStore.putBoolean("isAlarmSent", true);
                            PrefsStore.putInt(4, "alarm_type");
                            PrefsStore.putBoolean("isAlarm", false);
                            PrefsStore.putString("alarm_message",
                                manager.context.getString(R.string.watch_for_pedestrian_left));
                        }
                        manager.pedLeftSec = System.currentTimeMillis() / 1000L;
                    }
                } else if (alertType == 3) {
                    // Watch for pedestrian on right
                    boolean[] arrowFlags = {false, false, false, false};
                    if (pedIndices.contains(2)) arrowFlags[0] = true;
                    if (pedIndices.contains(4)) arrowFlags[1] = true;
                    if (pedIndices.contains(6)) arrowFlags[2] = true;
                    if (pedIndices.contains(8)) arrowFlags[3] = true;

                    for (int j = 0; j < 4; j++) {
                        if (pedWalking[j] == arrowFlags[j] && arrowFlags[j]) {
                            rightMatch = true;
                            break;
                        }
                    }

                    // Same pattern again for the right side.
                    if (rightMatch
                            && System.currentTimeMillis() / 1000L - manager.pedRightSec > 8L) {
                        if (!manager.pedRightActive) {
                            manager.pedRightActive = true;
                            manager.isAlertLong = 2000L;
                            PrefsStore.putString("alarm_from", "INTERSECTION");

                            manager.alerts.set(4,
                                manager.context.getString(R.string.watch_for_pedestrian_right),
                                manager.context.getString(R.string.watch_for_pedestrian_right));
                            manager.showAlert(manager.alerts);

                            PrefsStore.putBoolean("isAlarmSent", true);
                            PrefsStore.putInt(4, "alarm_type");
                            PrefsStore.putBoolean("isAlarm", false);
                            PrefsStore.putString("alarm_message",
                                manager.context.getString(R.string.watch_for_pedestrian_right));
                        }
                        manager.pedRightSec = System.currentTimeMillis() / 1000L;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a full SPaT message (msg ID 19) into the parser's SPaT object.
     */
    public final SpatData parseSpatWithSource(byte[] rawData, boolean fromUblox) {
        // A fresh SpatData replaces the parser's previous object. The same object ends up in
        // manager.spatData and is returned, so callers share it.
        TsManager manager = this.manager;
        SpatParser parser = manager.spatParser;
        SpatData spatData = parser.spatData = new SpatData();
        SpatData result;
        try {
            // The length is stored so processSignalPhases can tell a full 261-byte message apart.
            spatData.setSpatLength(rawData.length);
            parser.spatData.setSpatComplete(rawData);
            ByteOrder order = ByteOrder.BIG_ENDIAN;
            // Byte 0 is read signed and corrected to 0 to 255. For example, 0xF1 reads as -15 and
            // becomes 241.
            int msgId = ByteBuffer.wrap(ByteUtils.subBytes(rawData, 0, 1)).order(order).get();
            parser.spatData.setMsgID(msgId < 0 ? msgId + 256 : msgId);
            // Bytes 1 to 4 are the device ID as a big-endian int.
            parser.spatData.setSpatDeviceID(ByteBuffer.wrap(ByteUtils.subBytes(rawData, 1, 4)).order(order).getInt());
            // Latitude and longitude are signed ints in units of 1e-7 degrees. For example,
            // 423456789 becomes 42.3456789.
            parser.spatData.setSpatLatitude(ByteBuffer.wrap(ByteUtils.subBytes(rawData, 5, 4)).order(order).getInt() / 1E07);
            parser.spatData.setSpatLongitude(ByteBuffer.wrap(ByteUtils.subBytes(rawData, 9, 4)).order(order).getInt() / 1E07);
            // The message counter is stored twice: as a signed short and as 0 to 255.
            // processSpatQueue uses the unsigned copy for the gap count.
            parser.spatData.setSpatMsgCounter((short) ByteBuffer.wrap(ByteUtils.subBytes(rawData, 13, 1)).order(order).get());
            int msgCounter = ByteBuffer.wrap(ByteUtils.subBytes(rawData, 13, 1)).order(order).get();
            parser.spatData.setSpatMsgCounterInt(msgCounter < 0 ? msgCounter + 256 : msgCounter);

            // Running bitmasks for phase, pedestrian and overlap counters come from the byte pairs
            // 14-15, 16-17 and 18-19.
            parser.spatData.setPhaseCountersRunning(SpatParser.readWord(rawData, 14, 15));
            parser.spatData.setPedCountersRunning(SpatParser.readWord(rawData, 16, 17));
            parser.spatData.setOverlapCountersRunning(SpatParser.readWord(rawData, 18, 19));
            // The phase count is a single signed byte at offset 21.
            parser.spatData.setSpatPhases(ByteBuffer.wrap(ByteUtils.subBytes(rawData, 21, 1)).order(order).get());

            // Phase counters: 16 entries of 2 bytes, stride 13, starting at 23
            short[] phaseCount = new short[16];
            // Each of the 16 records is 13 bytes long. For example, record 1 holds its phase
            // counter at 36-37, its pedestrian counter at 40-41 and its overlap counter at 44-45.
            for (int i = 0; i < 16; i++) {
                phaseCount[i] = ByteBuffer.wrap(ByteUtils.subBytes(rawData, i * 13 + 23, 2))
                        .order(ByteOrder.BIG_ENDIAN).getShort();
            }
            parser.spatData.setPhaseCounter(phaseCount);

            // Ped counters: starting at 27
            short[] pedCount = new short[16];
            // Offset 4 inside each record.
            for (int i = 0; i < 16; i++) {
                pedCount[i] = ByteBuffer.wrap(ByteUtils.subBytes(rawData, i * 13 + 27, 2))
                        .order(ByteOrder.BIG_ENDIAN).getShort();
            }
            parser.spatData.setPedCounter(pedCount);

            // Overlap counters: starting at 31
            short[] overlapCount = new short[16];
            // Offset 8 inside each record. The last record ends at byte 227, before the status
            // words.
            for (int i = 0; i < 16; i++) {
                overlapCount[i] = ByteBuffer.wrap(ByteUtils.subBytes(rawData, i * 13 + 31, 2))
                        .order(ByteOrder.BIG_ENDIAN).getShort();
            }
            parser.spatData.setOverlapCounter(overlapCount);

            // Colour status words, one bit per phase, from byte 230 on.
            parser.spatData.setSpatPhaseStatusRed(SpatParser.readWord(rawData, 230, 231));
            parser.spatData.setSpatPhaseStatusYellow(SpatParser.readWord(rawData, 232, 233));
            parser.spatData.setSpatPhaseStatusGreen(SpatParser.readWord(rawData, 234, 235));
            parser.spatData.setPedStatusDontWalk(SpatParser.readWord(rawData, 236, 237));
            parser.spatData.setPedStatusPedClear(SpatParser.readWord(rawData, 238, 239));
            // The crosswalk occupancy byte, whose bits 0x02 to 0x80 flag crosswalks 2, 4, 6 and 8.
            int pedInCrosswalk = ByteBuffer.wrap(ByteUtils.subBytes(rawData, 240, 1)).order(order).get();
            parser.spatData.setPedInCrosswalk(pedInCrosswalk < 0 ? pedInCrosswalk + 256 : pedInCrosswalk);
            // In full messages the walk status is a single byte, so only phases 1 to 8 can carry a
            // walk bit.
            int pedWalks = ByteBuffer.wrap(ByteUtils.subBytes(rawData, 241, 1)).order(order).get();
            parser.spatData.setPedStatusWalks(pedWalks < 0 ? pedWalks + 256 : pedWalks);
            parser.spatData.setOverlapStatusRed(SpatParser.readWord(rawData, 242, 243));
            parser.spatData.setOverlapStatusYellow(SpatParser.readWord(rawData, 244, 245));
            parser.spatData.setOverlapStatusGreen(SpatParser.readWord(rawData, 246, 247));
            // Flashing outputs and overlaps take bytes 248 to 251.
            parser.spatData.setFlashingOutputs(SpatParser.readWord(rawData, 248, 249));
            parser.spatData.setFlashingOverlaps(SpatParser.readWord(rawData, 250, 251));

            // Status byte 252 is stored signed. Other methods test it for 0x04, 0x08, 0x10 and
            // 0x80.
            parser.spatData.setIntersectionStatus(ByteBuffer.wrap(ByteUtils.subBytes(rawData, 252, 1)).order(order).get());
            // Local receive time. updateAlerts uses it to drop entries older than two minutes.
            parser.spatData.setTimeInMilliSeconds(System.currentTimeMillis());

            // BigInteger reads big-endian two's complement. For example, bytes 00 0E 10 give 3600
            // seconds. The milliseconds at 259-260 are the last field, which is why a full message
            // is 261 bytes.
            parser.spatData.setSystemSeconds(new BigInteger(ByteUtils.subBytes(rawData, 256, 3)).intValue());
            parser.spatData.setSystemMSeconds(new BigInteger(ByteUtils.subBytes(rawData, 259, 2)).intValue());
            // Door byte 254. A value of 1 makes updateIntersectionState raise the work-zone alert.
            parser.spatData.setIsDoorOpen(ByteBuffer.wrap(ByteUtils.subBytes(rawData, 254, 1)).order(order).get());
            SpatData parsed = parser.spatData;
            // Controller time in ms is seconds times 1000 plus ms. For example, 3600 and 250 give
            // 3600250. handleIncomingMessage uses it to drop messages that are too old.
            parsed.setSysTimeInMilliSeconds(parsed.getSystemSeconds() * 1000L + parser.spatData.getSystemMSeconds());
            // The source flag is kept on the object for later consumers.
            parser.spatData.setFromUblox(fromUblox);
            result = parser.spatData;
        } catch (Exception e) {
            // A short or malformed message ends up here and still returns the partly filled
            // object, without logging.
            result = parser.spatData;
        }
        // manager.spatData always points at the most recently parsed message from any device.
        manager.spatData = result;
        return this.manager.spatData;
    }

    /**
     * Parses a compact SPaT message (msg ID 241) into the parser's SPaT object.
     */
    public final SpatData parseSpat(byte[] payload) {
        TsManager manager = this.manager;
        SpatParser parser = manager.spatParser;
        // Like the full parser, a fresh object replaces the parser's previous one and becomes
        // manager.spatData.
        SpatData spatData = parser.spatData = new SpatData();
        SpatData result;
        try {
            // No length is stored here, so this message never meets the 261-byte dark test.
            spatData.setSpatComplete(payload);
            ByteOrder order = ByteOrder.BIG_ENDIAN;
            int msgId = ByteBuffer.wrap(ByteUtils.subBytes(payload, 0, 1)).order(order).get();
            // The header up to byte 13 has the same layout as the full message.
            parser.spatData.setMsgID(msgId < 0 ? msgId + 256 : msgId);
            parser.spatData.setSpatDeviceID(ByteBuffer.wrap(ByteUtils.subBytes(payload, 1, 4)).order(order).getInt());
            parser.spatData.setSpatLatitude(ByteBuffer.wrap(ByteUtils.subBytes(payload, 5, 4)).order(order).getInt() / 1E07);
            parser.spatData.setSpatLongitude(ByteBuffer.wrap(ByteUtils.subBytes(payload, 9, 4)).order(order).getInt() / 1E07);
            parser.spatData.setSpatMsgCounter((short) ByteBuffer.wrap(ByteUtils.subBytes(payload, 13, 1)).order(order).get());
            int msgCounter = ByteBuffer.wrap(ByteUtils.subBytes(payload, 13, 1)).order(order).get();
            parser.spatData.setSpatMsgCounterInt(msgCounter < 0 ? msgCounter + 256 : msgCounter);

            // Single byte status fields
            int red = ByteBuffer.wrap(ByteUtils.subBytes(payload, 14, 1)).order(order).get();
            // Single-byte colour words cover phases 1 to 8 only.
            parser.spatData.setSpatPhaseStatusRed(red < 0 ? red + 256 : red);
            int yellow = ByteBuffer.wrap(ByteUtils.subBytes(payload, 15, 1)).order(order).get();
            parser.spatData.setSpatPhaseStatusYellow(yellow < 0 ? yellow + 256 : yellow);
            int green = ByteBuffer.wrap(ByteUtils.subBytes(payload, 16, 1)).order(order).get();
            parser.spatData.setSpatPhaseStatusGreen(green < 0 ? green + 256 : green);

            // Packed nibbles (high/low 4 bits)
            byte packed = ByteBuffer.wrap(ByteUtils.subBytes(payload, 17, 1)).order(order).get();
            // Byte 17 splits into overlap red (high four bits) and overlap yellow (low four bits).
            // For example, 0x52 gives red 5 and yellow 2.
            parser.spatData.setOverlapStatusRed(packed >> 4);
            parser.spatData.setOverlapStatusYellow(packed & 0xf);

            // Byte 18 carries overlap green and pedestrian don't-walk.
            packed = ByteBuffer.wrap(ByteUtils.subBytes(payload, 18, 1)).order(order).get();
            parser.spatData.setOverlapStatusGreen(packed >> 4);
            parser.spatData.setPedStatusDontWalk(packed & 0xf);

            // Byte 19 carries pedestrian clear and walk, so only pedestrian groups 1 to 4 can show
            // walk.
            packed = ByteBuffer.wrap(ByteUtils.subBytes(payload, 19, 1)).order(order).get();
            parser.spatData.setPedStatusPedClear(packed >> 4);
            parser.spatData.setPedStatusWalks(packed & 0xf);

            // Phase counters (8 bytes, unit of 5)
            short[] counter = new short[8];
            // Each counter byte is read unsigned and multiplied by 5. For example, byte 12 becomes
            // 60, which getCountdownText turns into 6.
            for (int i = 0; i < 8; i++) {
                counter[i] = (short) ByteBuffer.wrap(ByteUtils.subBytes(payload, i + 20, 1))
                        .order(ByteOrder.BIG_ENDIAN).get();
                int unsigned = (byte) counter[i];
                if (unsigned < 0) {
                    unsigned += 256;
                }
                counter[i] = (short) (unsigned * 5);
            }
            parser.spatData.setPhaseCounter(counter);

            // Overlap counters (4 bytes, unit of 5)
            short[] counterB = new short[4];
            // Only four overlap counters, so overlap groups above 20 are out of range for this
            // message.
            for (int i = 0; i < 4; i++) {
                counterB[i] = (short) ByteBuffer.wrap(ByteUtils.subBytes(payload, i + 28, 1))
                        .order(ByteOrder.BIG_ENDIAN).get();
                int unsigned = (byte) counterB[i];
                if (unsigned < 0) {
                    unsigned += 256;
                }
                counterB[i] = (short) (unsigned * 5);
            }
            parser.spatData.setOverlapCounter(counterB);

            // Ped counters (4 bytes, unit of 5)
            short[] counterC = new short[4];
            // Four pedestrian counters. updatePedestrianDisplay labels them P1 to P4 because the
            // array is not 16 long.
            for (int i = 0; i < 4; i++) {
                counterC[i] = (short) ByteBuffer.wrap(ByteUtils.subBytes(payload, i + 32, 1))
                        .order(ByteOrder.BIG_ENDIAN).get();
                int unsigned = (byte) counterC[i];
                if (unsigned < 0) {
                    unsigned += 256;
                }
                counterC[i] = (short) (unsigned * 5);
            }
            parser.spatData.setPedCounter(counterC);

            // Bytes 36 and 37 are the flashing outputs and overlaps, read unsigned.
            int flashingOutputs = ByteBuffer.wrap(ByteUtils.subBytes(payload, 36, 1)).order(order).get();
            parser.spatData.setFlashingOutputs(flashingOutputs < 0 ? flashingOutputs + 256 : flashingOutputs);
            int flashingOverlaps = ByteBuffer.wrap(ByteUtils.subBytes(payload, 37, 1)).order(order).get();
            parser.spatData.setFlashingOverlaps(flashingOverlaps < 0 ? flashingOverlaps + 256 : flashingOverlaps);
            // A single byte of phase running bits, matching the eight phase counters.
            int phaseRunning = ByteBuffer.wrap(ByteUtils.subBytes(payload, 38, 1)).order(order).get();
            parser.spatData.setPhaseCountersRunning(phaseRunning < 0 ? phaseRunning + 256 : phaseRunning);

            // Byte 39 splits into pedestrian running (high four bits) and overlap running (low
            // four bits).
            packed = ByteBuffer.wrap(ByteUtils.subBytes(payload, 39, 1)).order(order).get();
            parser.spatData.setPedCountersRunning(packed >> 4);
            parser.spatData.setOverlapCountersRunning(packed & 0xf);

            // Stamped at parse time like full messages, so stale removal works the same.
            parser.spatData.setTimeInMilliSeconds(System.currentTimeMillis());
            // Zero status and door values keep compact messages out of the flash, preempt,
            // priority and work-zone paths.
            parser.spatData.setIntersectionStatus((byte) 0);
            parser.spatData.setIsDoorOpen((byte) 0);
            result = parser.spatData;
        } catch (Exception e) {
            // Partial objects are returned on failure, as in the full parser.
            result = parser.spatData;
        }
        manager.spatData = result;
        return this.manager.spatData;
    }

    /**
     * Shows the intersection name and pedestrian countdown in pedestrian mode.
     */
    public final void updatePedestrianDisplay() {
        try {
            ArrayList<SpatData> spatList = TsManager.spatList;
            // Movement states are refreshed before the nearby device is chosen.
            manager.psmFilter.updateMovementStates(spatList);

            // The nearest device under 500 m is used here, not the lane-matched one. With none
            // found, the pedestrian status text is cleared.
            int spatIndex = findNearbySpatIndex()[0];
            if (spatIndex < 0) {
                manager.listener.updatePedStatus("",
                    PrefsStore.prefs.getBoolean("DebugEnabled", false));
                return;
            }

            // Second call on the same list, so it returns the device of the entry found above as
            // long as the list has not changed.
            int spatDeviceID = findNearbySpatIndex()[1];

            MapData mapData = null;
            for (MapFileStatusData entry : Constants.mapFileArray) {
                if (entry.getDeviceId() == spatDeviceID) {
                    mapData = entry.getMapData();
                    break;
                }
            }

            // Without a MAP the previous display is left as it was.
            if (mapData == null) {
                return;
            }

            manager.intersectionName2 = mapData.getMapIntersectionName();
            // FIXED_GPS replaces the name with "DEMO MODE".
            if (PrefsStore.prefs.getBoolean("FIXED_GPS", false)) {
                manager.intersectionName2 = "Demo Mode";
                manager.intersectionName2 = "Demo Mode".toUpperCase();
            } else {
                manager.intersectionName2 = mapData.getMapIntersectionName();
            }
            manager.listener.activeIntersection(manager.intersectionName2);

            String pedText;
            // Pedestrian counters are shown raw, in tenths, not converted to seconds.
            short[] pedCounter = spatList.get(spatIndex).getPedCounter();

            // Full messages carry 16 counters, and crosswalks 2, 4, 6 and 8 are entries 1, 3, 5
            // and 7. Compact messages carry four, shown as P1 to P4.
            if (pedCounter.length == 16) {
                pedText = "P2:" + pedCounter[1] + ",P4:" + pedCounter[3]
                    + ",P6:" + pedCounter[5] + ",P8:" + pedCounter[7];
            } else {
                pedText = "P1:" + pedCounter[0] + ",P2:" + pedCounter[1]
                    + ",P3:" + pedCounter[2] + ",P4:" + pedCounter[3];
            }

            TsManagerListener listener = manager.listener;
            listener.updatePedStatus(pedText,
                PrefsStore.prefs.getBoolean("DebugEnabled", false));

            // Read before the mode check. It is used only by the styled text built below.
            int largeTextSize = manager.context.getResources()
                .getDimensionPixelSize(R.dimen.textSizeXLarge_28);

            // The countdown is only for modes 1 and 8. Other modes hide it by passing 8.
            if (PrefsStore.prefs.getInt("selected_mode_type", 0) != 1
                    && PrefsStore.prefs.getInt("selected_mode_type", 0) != 8) {
                manager.listener.updatePedCounter(8, "");
                return;
            }

            // Needs CompassEnable set to 1 and a non-zero PedPhase. Otherwise the counter is
            // hidden.
            if (PrefsStore.prefs.getInt("CompassEnable", 0) == 1) {
                // PedPhase names the signal group whose countdown is shown.
                if (PrefsStore.prefs.getInt("PedPhase", 0) != 0) {
                    SpatData pedSpat = manager.spatData;
                    // Read from manager.spatData, the most recently parsed message of any device,
                    // not from the entry chosen above.
                    String pedCountdown = getCountdownText(pedSpat, PrefsStore.prefs.getInt("PedPhase", 0));

                    new SpannableString(pedCountdown).setSpan(new AbsoluteSizeSpan(largeTextSize),
                        0, pedCountdown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // 0 makes the counter visible, and an empty countdown is shown as blank.
                    if (pedCountdown.equalsIgnoreCase("")) {
                        manager.listener.updatePedCounter(0, "");
                    } else {
                        manager.listener.updatePedCounter(0, pedCountdown);
                    }

                    // 30 seconds of walk left
                    if (Integer.parseInt(pedCountdown) == 30
                            && Integer.parseInt(manager.lastPedCountdown) != Integer.parseInt(pedCountdown)) {
                        // Fires once when the countdown reaches 30, because the comparison with
                        // lastPedCountdown stops repeats at the same value.
                        manager.alerts.set(3,
                            pedCountdown.concat(" seconds remaining to walk"),
                            pedCountdown.concat(" seconds remaining to walk"));

                        PrefsStore.putString("alarm_from", "INTERSECTION");
                        manager.showAlert(manager.alerts);
                        PrefsStore.putBoolean("isAlarmSent", true);
                        PrefsStore.putInt(3, "alarm_type");
                    }

                    // Countdown dropped below 10: stop message
                    if (Integer.parseInt(pedCountdown) > 0
                            && Integer.parseInt(pedCountdown) < 10
                            && Integer.parseInt(manager.lastPedCountdown) != Integer.parseInt(pedCountdown)
                            && Integer.parseInt(manager.lastPedCountdown) >= 10) {
                        // Fires when the countdown drops from 10 or more into 1 to 9. For example,
                        // 10 then 9 triggers it and 9 then 8 does not. The text comes from the
                        // PedStopMessage preference.
                        TsAlerts alerts = manager.alerts;
                        String stopMessage = PrefsStore.prefs.getString("PedStopMessage", "");
                        alerts.set(3, stopMessage, PrefsStore.prefs.getString("PedStopMessage", ""));

                        PrefsStore.putString("alarm_from", "INTERSECTION");
                        manager.showAlert(manager.alerts);
                        PrefsStore.putBoolean("isAlarmSent", true);
                        PrefsStore.putInt(3, "alarm_type");
                    }

                    // Stored after both checks, so the next call compares against this call's
                    // value.
                    manager.lastPedCountdown = pedCountdown;
                    return;
                }
                // Compass on but no pedestrian group set: the counter is hidden.
                manager.listener.updatePedCounter(8, "");
                return;
            }
            // Compass off: the counter is hidden.
            manager.listener.updatePedCounter(8, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts down the running counters of the SPaT shown in the SPaT grid and stores it.
     */
    public final void cacheSpatData(SpatData spatData) {
        // Decrements the given object's counters with the same rule as updatePhaseCounters: above
        // zero and running.
        SharedPreferences prefs = PrefsStore.prefs;
        // Does nothing unless the SpatGrid preference is on. A null object is ignored.
        if (prefs.getBoolean("SpatGrid", false) && spatData != null) {
            // Changes the arrays in place, so any other holder of this object sees the new values.
            if (spatData.getPhaseCounter() != null && spatData.getPhaseCounter().length > 0) {
                for (int bit = 0; bit < spatData.getPhaseCounter().length; bit++) {
                    if (spatData.getPhaseCounter()[bit] > 0) {
                        short bitFlag = (short) (1 << bit);
                        if ((spatData.getPhaseCountersRunning() & bitFlag) == bitFlag) {
                            spatData.getPhaseCounter()[bit]--;
                        }
                    }
                }
            }
            if (spatData.getOverlapCounter() != null && spatData.getOverlapCounter().length > 0) {
                for (int bit = 0; bit < spatData.getOverlapCounter().length; bit++) {
                    if (spatData.getOverlapCounter()[bit] > 0) {
                        short bitFlag = (short) (1 << bit);
                        if ((spatData.getOverlapCountersRunning() & bitFlag) == bitFlag) {
                            spatData.getOverlapCounter()[bit]--;
                        }
                    }
                }
            }
            if (spatData.getPedCounter() != null && spatData.getPedCounter().length > 0) {
                for (int bit = 0; bit < spatData.getPedCounter().length; bit++) {
                    if (spatData.getPedCounter()[bit] > 0) {
                        short bitFlag = (short) (1 << bit);
                        if ((spatData.getPedCountersRunning() & bitFlag) == bitFlag) {
                            spatData.getPedCounter()[bit]--;
                        }
                    }
                }
            }
            // Stores the counted-down object for the SPaT grid display.
            manager.currentSpat = spatData;
        }
    }

    /**
     * Shows the preempt or priority state of the intersection and speaks it once per device.
     */
    public final void handlePreemptPriority(SpatData spatData) {
        // Preempt (mask 0x08)
        if (spatData.getIntersectionStatus() > 0
                && (spatData.getIntersectionStatus() & 8) == 8) {
            // IntersectionInPreempt works as a switch. When it is off, the remembered device ID is
            // reset and the indicator hidden with 8, even during a preempt.
            if (!PrefsStore.prefs.getBoolean("IntersectionInPreempt", false)) {
                PrefsStore.init(manager.context);
                PrefsStore.putInt(0, "IntersectionInPreemptDeviceId");

                manager.listener.setIntersectionInPreemptOrPriority(8, "");
                return;
            }
            // Shown with visibility 0 on every call while the preempt bit is set.
            manager.listener.setIntersectionInPreemptOrPriority(0,
                    manager.context.getString(R.string.intersection_in_Preempt));

            // Spoken once per device: the stored ID suppresses repeats until it is reset or
            // another device enters preempt.
            if (PrefsStore.prefs.getInt("IntersectionInPreemptDeviceId", 0) != spatData.getSpatDeviceID()) {
                PrefsStore.init(manager.context);
                PrefsStore.putInt(spatData.getSpatDeviceID(), "IntersectionInPreemptDeviceId");

                manager.listener.textToSpeech(
                        manager.context.getString(R.string.intersection_in_Preempt));
            }
            // Preempt takes precedence. When bit 0x08 is set, the priority branch is not
            // evaluated.
            return;
        }

        // Priority (mask 0x10)
        if (spatData.getIntersectionStatus() <= 0
                || (spatData.getIntersectionStatus() & 0x10) != 16) {
            // Neither flag set: clear both
            PrefsStore.init(manager.context);
            // Both remembered IDs are cleared, so the next preempt or priority on any device is
            // spoken again.
            PrefsStore.putInt(0, "IntersectionInPreemptDeviceId");

            PrefsStore.init(manager.context);
            PrefsStore.putInt(0, "IntersectionInPriorityDeviceId");

            // Hides the indicator by passing 8.
            manager.listener.setIntersectionInPreemptOrPriority(8, "");
            return;
        }

        // Priority switch preference. Its off case mirrors the preempt one.
        if (!PrefsStore.prefs.getBoolean("IntersectionInPriority", false)) {
            PrefsStore.init(manager.context);
            PrefsStore.putInt(0, "IntersectionInPriorityDeviceId");

            manager.listener.setIntersectionInPreemptOrPriority(8, "");
            return;
        }

        // Bit 0x10 is set and the switch is on: the priority text is shown on every call.
        manager.listener.setIntersectionInPreemptOrPriority(0,
                manager.context.getString(R.string.intersection_in_Priority));

        // Spoken once per device, as for preempt.
        if (PrefsStore.prefs.getInt("IntersectionInPriorityDeviceId", 0) != spatData.getSpatDeviceID()) {
            PrefsStore.init(manager.context);
            PrefsStore.putInt(spatData.getSpatDeviceID(), "IntersectionInPriorityDeviceId");

            manager.listener.textToSpeech(
                    manager.context.getString(R.string.intersection_in_Priority));
        }
    }

    /**
     * Takes queued SPaT messages, merges them into the SPaT list and updates the intersection state.
     */
    public static void processSpatQueue(IntersectionAlertHandler handler) {
        // Holds the last element taken. The loop ends on a null entry or on an entry whose device
        // ID is -1.
        SpatData rawData = null;
        try {
            // Drains everything queued so far. take is reached only after the queue reported
            // entries.
            while (!handler.manager.beaconQueue.isEmpty()) {
                try {
                    // An interrupt is swallowed and processing continues with whatever rawData
                    // held.
                    rawData = (SpatData) handler.manager.beaconQueue.take();
                } catch (InterruptedException ignored) {
                }
                // A null entry or ID -1 stops draining and leaves later entries queued.
                if (rawData == null || rawData.getSpatDeviceID() == -1) {
                    return;
                }
                // Makes sure the MAP for this device is stored or requested before lane matching
                // needs it.
                handler.ensureMapFile(rawData.getSpatDeviceID(), true);

                ArrayList<SpatData> spatList = TsManager.spatList;
                if (!spatList.isEmpty()) {
                    // Gives the list position of the same device, or -1 when the device is new.
                    int index = TravelSafely.getInstance().findIndex(1, spatList, rawData.getSpatDeviceID());
                    // A known device is replaced in place. A new device is appended.
                    if (index != -1) {
                        TsManager manager = handler.manager;
                        // Message counter gap gives the number of missed packets
                        int diff = rawData.getSpatMsgCounterInt() - spatList.get(index).getSpatMsgCounterInt();
                        // The gap wraps at 256. For example, previous 250 and new 3 give -247 +
                        // 256 = 9, which counts 8 missed packets.
                        if (diff < 0) {
                            diff += 256;
                        }
                        try {
                            // Counts every merged message of a known device, including duplicates
                            // with a gap of 0.
                            int messageCount = ++manager.cvmCounter;
                            // A gap of 1 is normal and a gap of 0 a repeat, so neither adds. Gaps
                            // from 2 to 126 add gap minus 1.
                            if (diff < 127 && diff > 1) {
                                int missed = manager.cvmCount;
                                diff--;
                                manager.cvmCount = missed + (short) diff;
                            } else if (diff > 129) {
                                // Gaps above 129 add gap minus 129. For example, 200 adds 71. Gaps
                                // from 127 to 129 add nothing.
                                int missed = manager.cvmCount;
                                diff -= 129;
                                manager.cvmCount = missed + (short) diff;
                            }
                            // The listener gets the running totals after every merged message.
                            manager.listener.onMessageCountUpdate(messageCount);
                            manager.listener.onMissedPacketCountUpdate(manager.cvmCount);
                        } catch (Exception ignored) {
                        }
                        // The new parse lacks movement state and previous distance, so both are
                        // carried over from the entry it replaces.
                        rawData.setMovementState(spatList.get(index).getMovementState());
                        rawData.setPrevDistance(spatList.get(index).getPrevDistance());
                        spatList.set(index, rawData);
                    } else {
                        // First message from this device.
                        spatList.add(rawData);
                    }
                } else {
                    spatList.add(rawData);
                }

                // Modes other than 1 and 8 run the intersection logic once per message. Modes 1
                // and 8 take the pedestrian path at the bottom.
                if (PrefsStore.prefs.getInt("selected_mode_type", 0) != 1
                        && PrefsStore.prefs.getInt("selected_mode_type", 0) != 8) {
                    // Demo mode uses fixed arrows once device 1086 or 63 is in the list. Without
                    // either, it behaves like the normal path.
                    if (PrefsStore.prefs.getBoolean("DemoEnabled", false)) {
                        int demoIndex = -1;
                        for (int i = 0; i < TsManager.spatList.size(); i++) {
                            if (PrefsStore.prefs.getBoolean("DemoEnabled", false)
                                    && (TsManager.spatList.get(i).getSpatDeviceID() == 1086
                                        || TsManager.spatList.get(i).getSpatDeviceID() == 63)) {
                                demoIndex = i;
                                break;
                            }
                        }
                        // The fixed demo arrows: left is phase 1 with icon group 2, right is phase
                        // 6 with icon group 3, both showing all colours (RYG 7). The middle arrow
                        // is disabled.
                        if (demoIndex > -1) {
                            // Fixed signal phase state for the demo intersection
                            handler.manager.lastMode = 6;
                            // The middle arrow's -1 phase hides it in processSignalPhases.
                            handler.leftArrowState.phase = 1;
                            handler.leftArrowState.iconGroup = 2;
                            handler.leftArrowState.signalRYG = 7;
                            handler.middleArrowState.phase = -1;
                            handler.middleArrowState.iconGroup = -1;
                            handler.middleArrowState.signalRYG = -1;
                            handler.rightArrowState.phase = 6;
                            handler.rightArrowState.iconGroup = 3;
                            handler.rightArrowState.signalRYG = 7;
                            // Points the selection straight at the demo device, bypassing lane
                            // matching.
                            handler.selectedSpatIndex = demoIndex;
                            // processSignalPhases runs directly on every demo message, without
                            // updateIntersectionState.
                            handler.processSignalPhases();
                            continue;
                        }
                        // Lane matching and alerts run first. The arrows are refreshed on every
                        // message only while both a lane and a phase are known.
                        handler.updateIntersectionState();
                        // This runs in addition to the refresh that updateIntersectionState makes
                        // on a phase change.
                        if (handler.selectedLaneNumber > -1 && handler.manager.lastMode > -1) {
                            handler.processSignalPhases();
                        }
                        continue;
                    }
                    handler.updateIntersectionState();
                    if (handler.selectedLaneNumber > -1 && handler.manager.lastMode > -1) {
                        handler.processSignalPhases();
                    }
                    continue;
                }

                // Pedestrian modes clear lane debug data and the preempt indicator before showing
                // the pedestrian display.
                handler.manager.listener.clearLanesDebugData();
                handler.manager.listener.setIntersectionInPreemptOrPriority(8, "");
                handler.updatePedestrianDisplay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a detector message (msg ID 245) into the parser's detector object.
     */
    public final DataListener parseDetectorData(byte[] payload) {
        TsManager manager = this.manager;
        SpatParser parser = manager.spatParser;
        // Logged on every detector message.
        Log.e("ReceivedPSM_BSMData", "detectorSpatData");
        // A new detector object replaces the parser's previous one.
        parser.detectorData = new DataListener();
        DataListener result;
        try {
            ByteOrder order = ByteOrder.BIG_ENDIAN;
            // Of the header only the device ID is stored. The other fields are read past.
            ByteBuffer.wrap(ByteUtils.subBytes(payload, 0, 1)).order(order).get();
            // Bytes 1 to 4 are the device ID, the key used to replace entries in
            // manager.entryList.
            parser.detectorData.deviceId = ByteBuffer.wrap(ByteUtils.subBytes(payload, 1, 4)).order(order).getInt();
            ByteBuffer.wrap(ByteUtils.subBytes(payload, 5, 4)).order(order).getInt();
            ByteBuffer.wrap(ByteUtils.subBytes(payload, 9, 4)).order(order).getInt();
            ByteBuffer.wrap(ByteUtils.subBytes(payload, 13, 1)).order(order).get();

            // Bytes 16 to 19 are each unpacked into eight booleans, lowest bit first. For example,
            // 0x05 becomes true, false, true, then false five times.
            ArrayList<Boolean> entryPresence = new ArrayList<>(8);
            for (int i = 0; i < 8; i++) {
                entryPresence.add((payload[16] & (1 << i)) != 0);
            }

            // Byte 17 becomes the detected list. updateIntersectionState reads index k as
            // crosswalk k+1.
            ArrayList<Boolean> pedPresence = new ArrayList<>(8);
            for (int i = 0; i < 8; i++) {
                pedPresence.add((payload[17] & (1 << i)) != 0);
            }
            // Only this list is stored on the detector object.
            parser.detectorData.detected = pedPresence;

            ArrayList<Boolean> laneOccupancy = new ArrayList<>(8);
            for (int i = 0; i < 8; i++) {
                laneOccupancy.add((payload[18] & (1 << i)) != 0);
            }

            ArrayList<Boolean> laneEnablePresence = new ArrayList<>(8);
            for (int i = 0; i < 8; i++) {
                laneEnablePresence.add((payload[19] & (1 << i)) != 0);
            }

            // Local receive time of the detector reading.
            parser.detectorData.timestamp = System.currentTimeMillis();
            result = parser.detectorData;
        } catch (Exception e) {
            e.printStackTrace();
            result = parser.detectorData;
        }
        // manager.deviceScanner holds the most recent detector message from any device.
        // updateIntersectionState reads its detected list.
        manager.deviceScanner = result;
        return this.manager.deviceScanner;
    }

    /**
     * Parses an incoming message by type (19 = SPaT, 241 = compact SPaT, 245 = detector)
     * and queues the SPaT data for processing.
     */
    public final void handleIncomingMessage(byte[] payload, boolean isFromUblox) {
        try {
            // Starts empty and keeps that value for detector messages, which are queued like SPaT
            // messages below.
            SpatData spatResult = new SpatData();
            // The first byte is made unsigned before it is mapped to a type. For example, 0xF5
            // gives 245.
            int firstByte = ByteBuffer.wrap(ByteUtils.subBytes(payload, 0, 1)).order(ByteOrder.BIG_ENDIAN).get();
            int msgIdRaw = firstByte < 0 ? firstByte + 256 : firstByte;
            // 19 is a full SPaT, 241 a compact SPaT and 245 a detector message. Other IDs skip the
            // parsing branches.
            int msgType = new MessageType(msgIdRaw).id;

            if (msgType == 19) {
                spatResult = parseSpatWithSource(payload, isFromUblox);
                // activeLaneIndex holds the device ID of the matched lane, or -1. When it is set,
                // only that device feeds the SPaT grid. Otherwise activeDeviceId from the debug
                // list decides.
                if (manager.activeLaneIndex != -1) {
                    if (spatResult.getSpatDeviceID() == manager.activeLaneIndex) {
                        manager.spatGridX++;
                        manager.currentSpat = spatResult;
                    }
                } else if (spatResult.getSpatDeviceID() == manager.activeDeviceId) {
                    manager.spatGridX++;
                    manager.currentSpat = spatResult;
                }
            } else if (msgType == 241) {
                // Compact messages count in spatGridY, full ones in spatGridX.
                spatResult = parseSpat(payload);
                // Same device filter as for full messages.
                if (manager.activeLaneIndex != -1) {
                    if (spatResult.getSpatDeviceID() == manager.activeLaneIndex) {
                        manager.spatGridY++;
                        manager.currentSpat = spatResult;
                    }
                } else if (spatResult.getSpatDeviceID() == manager.activeDeviceId) {
                    manager.spatGridY++;
                    manager.currentSpat = spatResult;
                }
            } else if (msgType == 245) {
                // entryList keeps one detector entry per device: a known device is replaced in
                // place, a new one appended.
                DataListener detector = parseDetectorData(payload);
                // Searched linearly by device ID.
                if (!manager.entryList.isEmpty()) {
                    boolean found = false;
                    for (int i = 0; i < manager.entryList.size(); i++) {
                        if (((DataListener) manager.entryList.get(i)).deviceId == detector.deviceId) {
                            manager.entryList.set(i, detector);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        manager.entryList.add(detector);
                    }
                } else {
                    manager.entryList.add(detector);
                }
            }

            // Only full messages with a non-zero controller clock go into laneBuffer.
            int deviceId = spatResult.getSpatDeviceID();
            // System seconds above 0 are required because the timestamp comparison below depends
            // on them.
            if (spatResult.getMsgID() == 19 && spatResult.getSystemSeconds() > 0) {
                // laneBuffer keeps one entry per device.
                if (!manager.laneBuffer.isEmpty()) {
                    int matchIdx = -1;
                    // With duplicates, the last matching position wins because the loop does not
                    // break.
                    for (int i = 0; i < manager.laneBuffer.size(); i++) {
                        if (((SpatData) manager.laneBuffer.get(i)).getSpatDeviceID() == deviceId) {
                            matchIdx = i;
                        }
                    }
                    // First full message from this device is stored.
                    if (matchIdx == -1) {
                        manager.laneBuffer.add(spatResult);
                    } else {
                        // Drop messages more than 3 s older than the stored one
                        if (spatResult.getSysTimeInMilliSeconds()
                                < ((SpatData) manager.laneBuffer.get(matchIdx)).getSysTimeInMilliSeconds()
                                && ((SpatData) manager.laneBuffer.get(matchIdx)).getSysTimeInMilliSeconds()
                                    - spatResult.getSysTimeInMilliSeconds() > 3000L) {
                            // A message more than 3000 ms behind the stored one is dropped and not
                            // queued. For example, stored 10000 and new 6500 differ by 3500 and
                            // are dropped, while a new value of 8000 replaces the stored one.
                            return;
                        }
                        // A newer message, or one at most 3 s older, replaces the stored one.
                        manager.laneBuffer.set(matchIdx, spatResult);
                    }
                } else {
                    manager.laneBuffer.add(spatResult);
                }
            }
            // Skips queueing when the queue already holds an entry equal to this one.
            if (!manager.beaconQueue.contains(spatResult)) {
                manager.beaconQueue.put(spatResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes sure the MAP file of a device is loaded or requested.
     */
    public final void ensureMapFile(int deviceId, boolean isSpat) {
        try {
            // The shared static list, also read by lane matching and pruned by updateAlerts.
            List<MapFileStatusData> mapFiles = Constants.mapFileArray;

            // With an empty list the device is always new.
            if (mapFiles.isEmpty()) {
                MapFileStatusData newEntry = new MapFileStatusData();
                newEntry.setStatus(2);
                newEntry.setDeviceId(deviceId);
                newEntry.setSpat(isSpat);
                newEntry.setMapData(null);
                mapFiles.add(newEntry);

                // A file already stored locally goes through MAPTime, otherwise the MAP is
                // requested with MAP. Both branches set status 0 before the call.
                if (TravelSafely.getInstance().checkIfMapFileExist(String.valueOf(deviceId), manager.context)) {
                    newEntry.setStatus(0);
                    manager.MAPTime(String.valueOf(deviceId));
                } else {
                    newEntry.setStatus(0);
                    manager.MAP(String.valueOf(deviceId), true);
                }
            } else {
                // Gives the list position of the device's entry, or -1.
                int idx = TravelSafely.getInstance().findIndex(0, mapFiles, deviceId);

                // Known device: action depends on whether its map is loaded.
                if (idx != -1) {
                    // With no map loaded, another request is made only while status is 2 and the
                    // retry count has not passed retryCountMax.
                    if (mapFiles.get(idx).getMapData() == null) {
                        // Any other status leaves the entry waiting.
                        if (mapFiles.get(idx).getStatus() == 2
                                && mapFiles.get(idx).getRetryCount() <= mapFiles.get(idx).retryCountMax) {
                            if (TravelSafely.getInstance().checkIfMapFileExist(String.valueOf(deviceId), manager.context)) {
                                manager.MAPTime(String.valueOf(deviceId));
                            } else {
                                manager.MAP(String.valueOf(deviceId), true);
                            }
                        }
                    } else if (mapFiles.get(idx).getFileTimeStatus() == 4
                            && mapFiles.get(idx).getStatus() != 0
                            && mapFiles.get(idx).getRetryCount() <= mapFiles.get(idx).retryCountMax) {
                        // With a loaded map, file time status 4 together with a non-zero status
                        // refreshes the file through MAPTime, under the same retry limit.
                        manager.MAPTime(String.valueOf(deviceId));
                    }
                } else {
                    // Unknown device: same handling as the empty-list case.
                    MapFileStatusData newEntry = new MapFileStatusData();
                    newEntry.setStatus(2);
                    newEntry.setDeviceId(deviceId);
                    newEntry.setSpat(isSpat);
                    newEntry.setMapData(null);
                    mapFiles.add(newEntry);

                    if (TravelSafely.getInstance().checkIfMapFileExist(String.valueOf(deviceId), manager.context)) {
                        newEntry.setStatus(0);
                        manager.MAPTime(String.valueOf(deviceId));
                    } else {
                        newEntry.setStatus(0);
                        manager.MAP(String.valueOf(deviceId), true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the active intersection and lane, the arrow states and runs the intersection alerts.
     */
    public final void updateIntersectionState() {
        // While the ford flag is set the listener gets the current name, lane, dark or flash text
        // and position with flag 1. Otherwise it gets blanks and 0. The flag is cleared at the end
        // when no phase is active.
        if (manager.ford) {
            manager.listener.onIntersectionDetected(
                manager.intersectionName2,
                manager.activeLaneId,
                manager.darkFlashText,
                manager.lastLatLng.latitude,
                manager.lastLatLng.longitude,
                1);
        } else {
            // Blank report sent when the ford flag is off.
            manager.listener.onIntersectionDetected("", "", "", 0.0, 0.0, 0);
        }

        ArrayList<SpatData> spatList = TsManager.spatList;
        // Movement states must be fresh before findActiveLaneAndDevice filters on them.
        manager.psmFilter.updateMovementStates(spatList);

        // Also updates selectedSpatIndex and currentMap, which everything below relies on.
        int[] laneResult = findActiveLaneAndDevice();
        int deviceId = laneResult[0];
        int activePhase;

        // Device 0 means no device was accepted.
        if (deviceId != 0) {
            // Temporarily holds the lane number and node index. Further down
            // activeIntersectionIndex is overwritten with the lane's list position.
            int laneNumber = manager.activeIntersectionIndex = laneResult[1];
            int nodeIndex = manager.activeLanePoint = laneResult[2];

            // A device may be accepted without a lane, and then no alerts run.
            if (laneNumber != -1 && nodeIndex != -1) {
                // Reset the SPaT grid when switching to a different device
                if (manager.activeLaneIndex != deviceId) {
                    // Switching devices resets the SPaT grid counters and hides the grid, so it
                    // does not mix two devices.
                    manager.spatGridX = 0;
                    manager.spatGridY = 0;
                    manager.activeLaneIndex = -1;
                    manager.currentSpat = null;
                    manager.listener.hideSpatGrid();
                }

                // From here on activeLaneIndex holds the matched device ID.
                manager.activeLaneIndex = laneResult[0];
                int laneTurnIndex = laneResult[1];
                int laneRefPoint = laneResult[2];

                // Repeats the lane check, using the values just copied from the result.
                if (laneTurnIndex != -1 && laneRefPoint != -1) {
                    // Node list chosen by lane type, as in lane matching. Type 1 finds no arrow
                    // data below and ends with no active phase.
                    ArrayList<MapNodePointStruct> nodes = new ArrayList<>();
                    if (manager.laneTypeHelper.getLaneType(manager.context) == 1) {
                        nodes = new ArrayList<>(currentMap.getMapRRNodePointStructList());
                    } else if (manager.laneTypeHelper.getLaneType(manager.context) == 0) {
                        nodes = new ArrayList<>(currentMap.getMapNodePointStructList());
                    }

                    // Cleared here and set again only by the door-open case.
                    manager.detecting = false;

                    // Door open: work zone
                    if (spatList.get(selectedSpatIndex).getIsDoorOpen() == 1) {
                        // Door value 1 raises the work-zone alert from source BEACON on every call
                        // while it stays 1, and forces no active phase.
                        manager.detecting = true;
                        manager.workZoneActive = true;
                        PrefsStore.putString("alarm_from", "BEACON");
                        manager.alerts.set(1,
                            manager.context.getString(R.string.work_zone_speed_limit),
                            manager.context.getString(R.string.work_zone_speed_limit));
                        manager.showAlert(manager.alerts);
                        // -1 makes the cleanup block below clear the arrows.
                        activePhase = -1;
                    } else {
                        // Lane connected at the matched node
                        int connectedLane = 0;
                        // For the node whose first lane number is the matched lane, takes the lane
                        // number at the matched node index. For example, list [3, 3, 7] with node
                        // index 2 gives lane 7. An out-of-range index leaves 0.
                        for (int i = 0; i < nodes.size(); i++) {
                            if (((Integer) nodes.get(i).getLaneNumber().get(0)).intValue()
                                    == manager.activeIntersectionIndex) {
                                connectedLane = 0;
                                try {
                                    // If several nodes match, the last one wins because the loop
                                    // does not break.
                                    connectedLane = (Integer) nodes.get(i).getLaneNumber().get(manager.activeLanePoint);
                                } catch (Exception ignored) {
                                }
                            }
                        }

                        // Index of the matched lane
                        int foundLaneIdx;
                        // For lane type 0, looks up the matched lane's list position and name.
                        // Other types use position 0.
                        if (manager.laneTypeHelper.getLaneType(manager.context) == 0) {
                            foundLaneIdx = 0;
                            for (int i = 0; i < currentMap.getMapLanesStructList().size(); i++) {
                                int laneNum = ((MapLanesStruct) currentMap.getMapLanesStructList().get(i)).getLaneNumber();
                                if (laneNum == manager.activeIntersectionIndex) {
                                    try {
                                        manager.activeLaneId =
                                            ((MapLanesStruct) currentMap.getMapLanesStructList().get(i)).getLaneName();
                                        foundLaneIdx = i;
                                    } catch (Exception ignored) {
                                        manager.activeLaneId = "";
                                        foundLaneIdx = 0;
                                    }
                                }
                            }
                        } else {
                            foundLaneIdx = 0;
                        }
                        // From here activeIntersectionIndex is a position in the lanes list, which
                        // processSignalPhases uses for the flash setting.
                        manager.activeIntersectionIndex = foundLaneIdx;

                        // Crosswalk lists of the matched lane, used by the SPaT-based pedestrian
                        // checks further down.
                        ArrayList<Integer> straightPed =
                            ((MapLanesStruct) currentMap.getMapLanesStructList().get(foundLaneIdx)).getAlarmStraightPed();
                        ArrayList<Integer> leftPed =
                            ((MapLanesStruct) currentMap.getMapLanesStructList().get(foundLaneIdx)).getAlertLeftPed();
                        ArrayList<Integer> rightPed =
                            ((MapLanesStruct) currentMap.getMapLanesStructList().get(foundLaneIdx)).getAlertRightPed();

                        // Arrow data of the connected lane
                        int laneIdx = 0;
                        // Searches for the connected lane's entry. Without one, and with lane type
                        // 1, activePhase ends as 0, which the range check below turns into -1.
                        while (true) {
                            if (laneIdx >= currentMap.getMapLanesStructList().size()) {
                                activePhase = 0;
                                break;
                            }
                            MapLanesStruct lane = (MapLanesStruct) currentMap.getMapLanesStructList().get(laneIdx);
                            // Only type-0 maps carry the arrow details read here.
                            if (lane.getLaneNumber() == connectedLane
                                    && manager.laneTypeHelper.getLaneType(manager.context) == 0) {
                                int iconGroup = 0;
                                int signalRYG = 0;
                                int watchVal = 0;
                                int pedAdvanced = 0;
                                activePhase = 0;

                                // Up to three detail entries. A missing entry gives phase -1,
                                // while icon group, RYG and watch keep the previous entry's
                                // values.
                                for (int j = 0; j < 3; j++) {
                                    int mySignalGroup;
                                    if (j < lane.getAiMapLanesDetailList().size()) {
                                        AIMapLanesDetail detail = (AIMapLanesDetail) lane.getAiMapLanesDetailList().get(j);
                                        mySignalGroup = detail.getAiMapLanePhase();
                                        iconGroup = detail.getAiMapLaneIconGroup();
                                        signalRYG = detail.getAiMapLaneRYG();
                                        watchVal = detail.getAiWatch();
                                        // advancedPed is taken only when the detail has a value
                                        // above -1, otherwise the previous one is kept.
                                        if (detail.getAiMapLaneDetailAdvancedPed() > -1) {
                                            pedAdvanced = detail.getAiMapLaneDetailAdvancedPed();
                                        }
                                    } else {
                                        mySignalGroup = -1;
                                    }
                                    // Non-positive phases become -1, which hides the arrow.
                                    // Positive ones make activePhase the last positive phase seen.
                                    if (mySignalGroup <= 0) {
                                        mySignalGroup = -1;
                                    } else {
                                        activePhase = mySignalGroup;
                                    }

                                    if (j < lane.getAiMapLanesDetailList().size()) {
                                        int detailId = ((AIMapLanesDetail) lane.getAiMapLanesDetailList().get(j))
                                            .getAiMapLaneDetailID();
                                        SignalPhaseState state = null;
                                        // Detail ID 1 fills the left arrow, 2 the middle and 3 the
                                        // right. An arrow not named by any detail keeps its
                                        // previous state.
                                        if (detailId == 1) {
                                            state = leftArrowState;
                                        } else if (detailId == 2) {
                                            state = middleArrowState;
                                        } else if (detailId == 3) {
                                            state = rightArrowState;
                                        }
                                        if (state != null) {
                                            state.phase = mySignalGroup;
                                            state.iconGroup = iconGroup;
                                            state.signalRYG = signalRYG;
                                            state.watch = watchVal;
                                            state.advancedPed = pedAdvanced;
                                        }
                                    }
                                }
                                break;
                            }
                            laneIdx++;
                        }

                        // processSpatQueue refreshes the arrows only while this is above -1.
                        selectedLaneNumber = connectedLane;

                        // The entry chosen in findActiveLaneAndDevice on this same call.
                        SpatData spat = TsManager.spatList.get(selectedSpatIndex);
                        Location spatLoc = TravelSafely.getInstance().createLocation(
                            "spatLoc", spat.getSpatLatitude(), spat.getSpatLongitude());
                        // Distance from the manager's own location to the device.
                        float locationDistance = manager.location.distanceTo(spatLoc);
                        boolean farFromSignal =
                            locationDistance > 350.0F || locationDistance < 0.0F;

                        // Farther than 350 m sets the updateAnonymousId preference to true.
                        PrefsStore.putBoolean("updateAnonymousId", farFromSignal);

                        manager.listener.activeLane(manager.activeLaneId);

                        // FIXED_GPS shows "DEMO MODE" instead of the map name.
                        if (PrefsStore.prefs.getBoolean("FIXED_GPS", false)) {
                            manager.intersectionName2 = "Demo Mode";
                            manager.intersectionName2 = "Demo Mode".toUpperCase();
                        } else {
                            manager.intersectionName2 = currentMap.getMapIntersectionName();
                        }
                        manager.listener.activeIntersection(manager.intersectionName2);

                        // Pedestrian crosswalk status for debug display
                        int pedInCrosswalk = spat.getPedInCrosswalk();
                        // Builds the debug crosswalk string. For example, byte 0x0A gives
                        // "P2:1P4:1P6:0P8:0".
                        String pedStatusStr = (pedInCrosswalk & 2) == 2 ? "P2:1" : "P2:0";
                        pedStatusStr = pedStatusStr.concat((pedInCrosswalk & 8) == 8 ? "P4:1" : "P4:0");
                        pedStatusStr += (pedInCrosswalk & 0x20) == 32 ? "P6:1" : "P6:0";
                        pedStatusStr += (pedInCrosswalk & 0x80) == 128 ? "P8:1" : "P8:0";

                        TsManagerListener listener = manager.listener;
                        listener.getPedStatus(
                            pedStatusStr,
                            PrefsStore.prefs.getBoolean("DebugEnabled", false));

                        // Only phases 1 to 36 count as active, and anything else falls to -1.
                        if (activePhase > 0 && activePhase < 37) {
                            // With the SpatGrid preference on, no alerts run, though the phase
                            // stays active.
                            if (!PrefsStore.prefs.getBoolean("SpatGrid", false)) {
                                // Green prompts
                                if ((leftArrowState.watch & 1) == 1) {
                                    // Watch bit 0 requests green prompts for that arrow's group.
                                    checkGreenPhaseAlert(leftArrowState.phase);
                                }
                                if ((middleArrowState.watch & 1) == 1) {
                                    checkGreenPhaseAlert(middleArrowState.phase);
                                }
                                if ((rightArrowState.watch & 1) == 1) {
                                    checkGreenPhaseAlert(rightArrowState.phase);
                                }

                                // When the SPaT device matches the current MAP's intersection ID,
                                // pedestrian alerts come from detector data. Otherwise they come
                                // from the SPaT crosswalk bits.
                                if (spat.getSpatDeviceID() == currentMap.getMapIntersectionID().intValue()) {
                                    // Pedestrian alerts from the detector data of this device
                                    if ((spat.getPedStatusWalks() & 0xaa) != 0
                                            && !manager.entryList.isEmpty()) {
                                        // Needs a walk bit for crosswalk 2, 4, 6 or 8 (mask 0xaa)
                                        // and at least one detector entry.
                                        ArrayList entries = manager.entryList;
                                        int entryCount = entries.size();
                                        int entryIndex = 0;
                                        while (entryIndex < entryCount) {
                                            Object entry = entries.get(entryIndex);
                                            entryIndex++;
                                            // Detector entries of other devices are skipped. The
                                            // detections read below come from
                                            // manager.deviceScanner, the latest detector message.
                                            if (((DataListener) entry).deviceId != spat.getSpatDeviceID()) {
                                                continue;
                                            }
                                            // Repeated once per entry in the lane's lane-number
                                            // list, with the same lists each time.
                                            // alertPedestrian's 8 s throttle collapses repeated
                                            // alerts.
                                            for (int m = 0;
                                                 m < ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                         .get(manager.activeIntersectionIndex))
                                                         .getLaneNumber().size();
                                                 m++) {

                                                List straightAlarms =
                                                    ((MapLanesStruct) currentMap.getMapLanesStructList()
                                                        .get(manager.activeIntersectionIndex))
                                                        .getAlarmStraightPed();
                                                List leftAlarms =
                                                    ((MapLanesStruct) currentMap.getMapLanesStructList()
                                                        .get(manager.activeIntersectionIndex))
                                                        .getAlertLeftPed();
                                                List rightAlarms =
                                                    ((MapLanesStruct) currentMap.getMapLanesStructList()
                                                        .get(manager.activeIntersectionIndex))
                                                        .getAlertRightPed();

                                                // Crosswalk detections, where index k stands for
                                                // crosswalk k+1.
                                                ArrayList detected = manager.deviceScanner.detected;
                                                if (detected != null) {
                                                    // Counts how many crosswalks report a pedestrian.
                                                    int detectedCount = 0;
                                                    int detectedSize = detected.size();
                                                    int n = 0;
                                                    while (n < detectedSize) {
                                                        Object pressed = detected.get(n);
                                                        n++;
                                                        if ((Boolean) pressed) {
                                                            detectedCount++;
                                                        }
                                                    }
                                                    // With fewer than two detections the one crosswalk
                                                    // is matched against the lane's straight, left and
                                                    // right lists in that order. Two or more give the
                                                    // general crosswalk alert.
                                                    if (detectedCount < 2) {
                                                        for (int k = 0;
                                                             k < manager.deviceScanner.detected.size();
                                                             k++) {
                                                            if ((Boolean) manager.deviceScanner.detected.get(k)) {
                                                                // For example, index 1 detected gives pin 2. If the
                                                                // straight list holds 2, the crosswalk alert is
                                                                // used.
                                                                int pin = k + 1;
                                                                String alertStr;
                                                                // The first list containing the crosswalk decides
                                                                // the message.
                                                                if (straightAlarms.contains(pin)) {
                                                                    alertStr = manager.context.getString(
                                                                        R.string.pedestrian_in_crosswalk);
                                                                } else if (leftAlarms.contains(pin)) {
                                                                    alertStr = manager.context.getString(
                                                                        R.string.watch_for_pedestrian_left);
                                                                } else if (rightAlarms.contains(pin)) {
                                                                    alertStr = manager.context.getString(
                                                                        R.string.watch_for_pedestrian_right);
                                                                } else {
                                                                    alertStr = null;
                                                                }
                                                                if (alertStr != null) {
                                                                    alertPedestrian(alertStr);
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        // Several pedestrians at once: the general crosswalk
                                                        // message is shown.
                                                        alertPedestrian(
                                                            manager.context.getString(
                                                                R.string.pedestrian_in_crosswalk));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Crosswalk warnings from the SPaT data
                                    if (PrefsStore.prefs.getInt("PedestrianInXwalk", 0) == 1) {
                                        // Needs the PedestrianInXwalk preference at 1. A list
                                        // containing 0 is skipped. Left is checked first, then
                                        // right, then straight.
                                        if (leftPed != null
                                                && !leftPed.isEmpty()
                                                && !leftPed.contains(0)) {
                                            checkPedestrianCrosswalk(2, leftPed);
                                        }
                                        if (rightPed != null
                                                && !rightPed.isEmpty()
                                                && !rightPed.contains(0)) {
                                            checkPedestrianCrosswalk(3, rightPed);
                                        }
                                        if (straightPed != null
                                                && !straightPed.isEmpty()
                                                && !straightPed.contains(0)) {
                                            checkPedestrianCrosswalk(1, straightPed);
                                        }
                                    }
                                }

                                // Red light per arrow
                                if ((leftArrowState.watch & 2) == 2) {
                                    // Watch bit 1 requests red-light checks. The matched lane
                                    // number is passed as the laneIndex argument.
                                    checkRedLightAlert(currentMap, laneTurnIndex, leftArrowState.phase);
                                }
                                if ((middleArrowState.watch & 2) == 2) {
                                    checkRedLightAlert(currentMap, laneTurnIndex, middleArrowState.phase);
                                }
                                if ((rightArrowState.watch & 2) == 2) {
                                    checkRedLightAlert(currentMap, laneTurnIndex, rightArrowState.phase);
                                }

                                // Unsafe left turn
                                if (PrefsStore.prefs.getInt("LeftTurnWarn", 0) != 0) {
                                    // Only arrows that processSignalPhases gave a left-turn state,
                                    // which happens for icon group 4 with a colour flag.
                                    if (leftArrowState.leftTurnState != 0) {
                                        checkUnsafeLeftTurn(
                                            currentMap, laneTurnIndex, leftArrowState.phase);
                                    }
                                    if (middleArrowState.leftTurnState != 0) {
                                        checkUnsafeLeftTurn(
                                            currentMap, laneTurnIndex, middleArrowState.phase);
                                    }
                                    if (rightArrowState.leftTurnState != 0) {
                                        checkUnsafeLeftTurn(
                                            currentMap, laneTurnIndex, rightArrowState.phase);
                                    }
                                }
                            }
                        } else {
                            // A phase outside 1 to 36 counts as none.
                            activePhase = -1;
                        }
                    }
                } else {
                    // No lane: inactive.
                    activePhase = -1;
                }
            } else {
                // Device found but no lane or node: inactive.
                activePhase = -1;
            }
        } else {
            // No device: hides the railroad and reversible indicators, as the no-map case does.
            manager.listener.onRailRoadDetected(8);
            manager.listener.onReversibleLaneDetected(8);
            activePhase = -1;
        }

        // No active phase: clear all arrow and intersection state
        if (activePhase < 0) {
            // Clears the SPaT grid only if a device was active, so repeated inactive calls do not
            // re-hide it.
            if (manager.activeLaneIndex != -1) {
                manager.spatGridX = 0;
                manager.spatGridY = 0;
                manager.activeLaneIndex = -1;
                manager.currentSpat = null;
                manager.listener.hideSpatGrid();
            }

            // Clears arrows, the ford flag and the dark or flash text.
            manager.listener.clearArrows();
            manager.ford = false;
            manager.context.sendBroadcast(new Intent("tsv_clear_ford_buttons"));
            manager.listener.setIntersectionInDarkFlash(8, "");

            // Turns off the u-blox indicator unless the data source is local. A null listener is
            // skipped.
            if (!manager.isLocalSource) {
                UbloxListener ubloxListener = manager.ubloxListener;
                if (ubloxListener != null) {
                    ubloxListener.UbloxIndicator(Boolean.FALSE);
                }
            }

            // Without a lane, processSpatQueue stops refreshing arrows and the red-light and
            // pedestrian latches re-arm.
            selectedLaneNumber = -1;
            manager.redLightActive = false;
            manager.laneAlertActive = false;
            resetPedestrianAlarms();

            // Set to true whenever nothing is active.
            PrefsStore.putBoolean("updateAnonymousId", true);

            // With DeviceFinder on, the last names stay visible while no lane is matched.
            if (!TsSettings.getInstance().getDeviceFinder(manager.context)) {
                manager.activeLaneId = "";
                manager.intersectionName2 = "";
                manager.listener.showLaneMissdistance("");
                manager.listener.activeIntersection("");
                manager.listener.activeLane("");
                TsManagerListener listener = manager.listener;
                listener.getPedStatus(
                    "",
                    PrefsStore.prefs.getBoolean("DebugEnabled", false));
            }

            // Hides the preempt or priority indicator.
            manager.listener.setIntersectionInPreemptOrPriority(8, "");
        } else {
            // lastMode keeps the last active phase and is not reset to -1 when the phase becomes
            // inactive.
            manager.lastMode = activePhase;
        }

        // Update the arrows when the active phase changed
        if (lastIntersectionIndex != activePhase && manager.lastMode > -1) {
            // Runs when the phase differs from the previous call's and lastMode is not negative.
            // Because lastMode keeps its last value, a change to -1 after an active phase also
            // refreshes the arrows.
            processSignalPhases();
        }

        // Remembered for the next call's change test.
        lastIntersectionIndex = activePhase;
    }

    /**
     * Shows a pedestrian alert at most once every 8 seconds.
     */
    public final void alertPedestrian(String message) {
        // One throttle, lastPedStopSec, serves every message sent through here, so different
        // pedestrian messages within 8 s are also suppressed.
        long currentSec = System.currentTimeMillis() / 1000L;
        // More than 8 s since the last one.
        if (currentSec - manager.lastPedStopSec > 8L) {
            manager.isAlertLong = 2000L;
            manager.alerts.set(3, message, message);

            PrefsStore.putString("alarm_from", "INTERSECTION");
            manager.showAlert(manager.alerts);
            // Unlike the other alerts here, isAlarmSent is stored as false.
            PrefsStore.putBoolean("isAlarmSent", false);
            PrefsStore.putInt(3, "alarm_type");
            PrefsStore.putBoolean("isAlarm", true);
            PrefsStore.putString("alarm_message", message);
            manager.lastPedStopSec = currentSec;
        }
    }

    /**
     * Smallest angle between two bearings in degrees, rounded to two decimals.
     */
    public static float angleDifference(float bearing1, float bearing2) {
        // The Locale.US formatter writes a point as the decimal separator, so parseFloat can read
        // the result back in any device locale.
        NumberFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Both directed differences are wrapped into 0 to 360 and the smaller one is kept. For
        // example, 350 and 10 give 340 and 20, so the result is 20.00. For -170 and 170 it is also
        // 20.
        float d1 = bearing1 - bearing2;
        float d2 = bearing2 - bearing1;
        // The result is between 0 and 180 for inputs within one turn of each other.
        return Float.parseFloat(df.format(Math.min(d1 < 0.0F ? d1 + 360.0F : d1, d2 < 0.0F ? d2 + 360.0F : d2)));
    }

    /**
     * Countdown text of a signal group (1-16 phase, 17-32 overlap, 33-36 pedestrian)
     * while it is red; the raw seconds in debug mode.
     */
    public static String getCountdownText(SpatData spat, int mySignalGroup) {
        // Blank is returned for groups outside the known ranges, for counters missing from short
        // arrays, and for red-only text when the group is not red.
        String countdown = "";
        int val;
        short shift;
        int status;

        // Groups 1 to 16 are phases, 17 to 32 overlaps and 33 to 36 pedestrian groups.
        if (mySignalGroup <= 36) {
            if (isInRange(mySignalGroup, 1, 16)) {
                // Compact messages carry 8 phase counters, so groups 9 to 16 return blank for
                // them.
                if (mySignalGroup > spat.getPhaseCounter().length) return countdown;
                // Counters are in tenths, so integer division gives whole seconds. For example,
                // 257 becomes 25.
                val = spat.getPhaseCounter()[mySignalGroup - 1] / 10;
                shift = (short) (1 << (mySignalGroup - 1));
                status = spat.getSpatPhaseStatusRed() & shift;
            } else if (isInRange(mySignalGroup, 17, 32)) {
                // Only four overlap counters exist in compact messages.
                if (mySignalGroup - 16 > spat.getOverlapCounter().length) return countdown;
                val = spat.getOverlapCounter()[mySignalGroup - 17] / 10;
                shift = (short) (1 << (mySignalGroup - 17));
                status = spat.getOverlapStatusRed() & shift;
            } else if (isInRange(mySignalGroup, 33, 36)) {
                // Pedestrian countdowns are shown whatever the walk state, because status is set
                // to the mask itself.
                if (mySignalGroup - 32 > spat.getPedCounter().length) return countdown;
                val = spat.getPedCounter()[mySignalGroup - 33] / 10;
                shift = (short) (1 << (mySignalGroup - 33));
                // Forces the colour test below to pass.
                status = shift;
            } else {
                return countdown;
            }

            // Debug mode returns the raw seconds whatever the colour.
            if (PrefsStore.prefs.getBoolean("DebugEnabled", false)) {
                return "" + val;
            }
            // Phases and overlaps get text only while red.
            if ((status & shift) > 0) {
                // Buckets round down to the ten below: 0 to 4 stay blank, 5 to 10 give "5+", and
                // from 11 up N+1 to N+10 give "N+". For example, 37 gives "30+". Values above 255
                // stay blank.
                if (val >= 0 && val <= 4) countdown = "";
                else if (val >= 5 && val <= 10) countdown = "5+";
                else if (val >= 11 && val <= 20) countdown = "10+";
                else if (val >= 21 && val <= 30) countdown = "20+";
                else if (val >= 31 && val <= 40) countdown = "30+";
                else if (val >= 41 && val <= 50) countdown = "40+";
                else if (val >= 51 && val <= 60) countdown = "50+";
                else if (val >= 61 && val <= 70) countdown = "60+";
                else if (val >= 71 && val <= 80) countdown = "70+";
                else if (val >= 81 && val <= 90) countdown = "80+";
                else if (val >= 91 && val <= 100) countdown = "90+";
                else if (val >= 101 && val <= 110) countdown = "100+";
                else if (val >= 111 && val <= 120) countdown = "110+";
                else if (val >= 121 && val <= 130) countdown = "120+";
                else if (val >= 131 && val <= 140) countdown = "130+";
                else if (val >= 141 && val <= 150) countdown = "140+";
                else if (val >= 151 && val <= 160) countdown = "150+";
                else if (val >= 161 && val <= 170) countdown = "160+";
                else if (val >= 171 && val <= 180) countdown = "170+";
                else if (val >= 181 && val <= 190) countdown = "180+";
                else if (val >= 191 && val <= 200) countdown = "190+";
                else if (val >= 201 && val <= 210) countdown = "200+";
                else if (val >= 211 && val <= 220) countdown = "210+";
                else if (val >= 221 && val <= 230) countdown = "220+";
                else if (val >= 231 && val <= 240) countdown = "230+";
                else if (val >= 241 && val <= 250) countdown = "240+";
                else if (val >= 251 && val <= 255) countdown = "250+";
            }
        }
        // Blank unless a bucket matched.
        return countdown;
    }

    /**
     * Builds the countdown text of one arrow.
     */
    public final CountdownText buildLaneCountdown(SpatData spat, SignalPhaseState arrowState, byte laneCode) {
        // Always returns an object, with blank text when there is nothing to show.
        CountdownText result = new CountdownText();
        result.text = "";

        // An arrow with phase -1, or one switched off by processSignalPhases, shows nothing.
        if (arrowState.phase == -1 || !arrowState.active) {
            result.text = "";
            return result;
        }

        // Icon code 0 means the arrow has no icon. The text stays blank.
        if (laneCode > 0) {
            int leftTurnState = arrowState.leftTurnState;
            // Arrows without a left-turn state show the countdown. Group 4 arrows show left-turn
            // text instead.
            if (leftTurnState == 0) {
                // Blank here ends the method with blank text.
                String countdown = getCountdownText(spat, arrowState.phase);
                SpannableString ss = new SpannableString(countdown);
                ss.setSpan(new AbsoluteSizeSpan(manager.largeTextSize),
                    0, countdown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (countdown.equalsIgnoreCase("")) {
                    result.text = "";
                    return result;
                }

                // Outside debug mode a red group gets manager.countdownText appended after a
                // space.
                int phase = arrowState.phase;
                if (phase <= 36) {
                    // Debug mode shows the raw seconds from getCountdownText with nothing
                    // appended.
                    if (!PrefsStore.prefs.getBoolean("DebugEnabled", false)) {
                        short shift;
                        int status;

                        // The same range and bounds rules as getCountdownText, so a group whose
                        // counter is missing returns the bare text.
                        if (isInRange(phase, 1, 16)) {
                            if (phase > spat.getPhaseCounter().length) {
                                result.text = ss.toString();
                                return result;
                            }
                            shift = (short) (1 << (phase - 1));
                            status = spat.getSpatPhaseStatusRed() & shift;
                        } else if (!isInRange(phase, 17, 32)) {
                            // Pedestrian groups are treated as red via the mask, so they also get
                            // the suffix.
                            if (!isInRange(phase, 33, 36) || phase - 32 > spat.getPedCounter().length) {
                                result.text = ss.toString();
                                return result;
                            }
                            shift = (short) (1 << (phase - 33));
                            status = shift;
                        } else {
                            if (phase - 16 > spat.getOverlapCounter().length) {
                                result.text = ss.toString();
                                return result;
                            }
                            shift = (short) (1 << (phase - 17));
                            status = spat.getOverlapStatusRed() & shift;
                        }

                        // For example, a red phase at "20+" becomes "20+" followed by a space and
                        // the manager's countdown text.
                        if ((status & shift) > 0) {
                            result.text = TextUtils.concat(
                                ss, " ", manager.countdownText).toString();
                            return result;
                        }
                    }
                }
                // Not red: bare countdown.
                result.text = ss.toString();
                return result;
            }
            // leftTurnState 1 comes from red in icon group 4.
            if (leftTurnState == 1) {
                // Unsafe left turn
                SpannableString ss = new SpannableString("Left Turn Unsafe");
                ss.setSpan(new AbsoluteSizeSpan(manager.smallTextSize),
                    0, manager.countdownLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.text = ss.toString();
                return result;
            }
            // leftTurnState 2 comes from green. State 3 (yellow) falls through with blank text.
            if (leftTurnState == 2) {
                // Left turn caution
                SpannableString ss = new SpannableString("Left Turn Caution");
                ss.setSpan(new AbsoluteSizeSpan(manager.smallTextSize),
                    0, manager.countdownLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.text = ss.toString();
            }
        }

        // Reached for left-turn states 2 and 3, and for any other value.
        return result;
    }

    /**
     * Inclusive at both ends. For example, (16, 1, 16) is true and (17, 1, 16) is false.
     */
    public static boolean isInRange(int value, int lower, int upper) {
        return lower <= value && value <= upper;
    }
}
