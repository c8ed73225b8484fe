/*
 * Decides when every alarm and alert shown through the manager's listener may be cleared, and
 * prunes and reorders the manager's pedestrian stop points. updateAlarmState reads flags on
 * TsManager and its AlertEvaluator plus values in TsManager.prefs, and clears only when nothing
 * blocks it and no alert flag is raised. cleanupPsmData changes manager.pedStopPoints in place, so
 * the list is state shared with TsManager.
 */
package com.calvebex.travelsafely.lib;

import app.alert.AlertEvaluator;
import com.calvebex.travelsafely.lib.models.PSM_BSMSpatData;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public final class AlarmController {
    public final TsManager manager;

    public AlarmController(TsManager manager) {
        this.manager = manager;
    }

    public final void updateAlarmState() {
        // ── GUARD 1: skip if any condition prevents alarm ────────────────
        if (manager.paused
                || manager.stopped
                || manager.disabled
                || manager.suspended
                || manager.alarmDisabled
                || manager.busApproachingLatched) return;

        // ── GUARD 2: skip if any active alert/alarm still exists ─────────
        AlertEvaluator alert = manager.alertCalculator;
        if (alert.proximityAlertPedestrian
                || alert.proximityAlertCyclist
                || alert.proximityAlertMotorist
                || alert.proximityAlertEV
                || alert.speedingCarAlarm
                || alert.speedingCarAlert
                || alert.evAlarm
                || alert.evAlarmLeft
                || alert.evAlarmRight
                || alert.evAlarmFront
                || alert.evAlarmRear
                || alert.cyclistAheadAlarm
                || alert.cyclistAheadAlert
                || alert.pedestrianAheadAlarm
                || alert.pedestrianAheadAlert
                || alert.schoolBusAlert
                || alert.rearEndCollisionAlarm) return;

        // ── GUARD 3: alarm types 5 and 6 are cleared only once the last PSM/BSM data is older than 2 seconds
        if (TsManager.prefs.preferences.getInt("alarm_type", 0) == 5
                || TsManager.prefs.preferences.getInt("alarm_type", 0) == 6) {
            // Seconds since the epoch, and psm_bsm_time is compared as seconds too. Example: now
            // 1000 and last 997 gives 3, which is over 2, so everything is hidden with 0L. A gap
            // of exactly 2 hides nothing. Both cases return, so types 5 and 6 never reach the
            // general clear below.
            long currentTime = System.currentTimeMillis() / 1000;
            long lastTime    = TsManager.prefs.preferences.getLong("psm_bsm_time", 0);
            if (currentTime - lastTime > 2) {
                manager.listener.hideAllAlarmAndAlerts(0L);
                TsManager.prefs.putBoolean("isAlarmSent", false);
            }
            return;
        }

        // All other alarm types clear with manager.isAlertLong and reset isAlarmSent to false. A
        // failure here only prints a stack trace.
        try {
            manager.listener.hideAllAlarmAndAlerts(manager.isAlertLong);
            TsManager.prefs.putBoolean("isAlarmSent", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes at most one entry per call: the lowest-indexed point older than 10000 ms. Example:
     * points 5 s, 12 s and 20 s old lose only the 12 s one, and the 20 s one waits for the next
     * call. The rest is then sorted by ascending distance.
     */
    public final void cleanupPsmData() {
        try {
            long tenSecondsAgo = System.currentTimeMillis() - 10000;
            if (!manager.pedStopPoints.isEmpty()) {
                int i = 0;

                // Remove the first object older than 10 seconds
                for (Iterator<PSM_BSMSpatData> iterator = manager.pedStopPoints.iterator(); iterator.hasNext(); ) {
                    if (manager.pedStopPoints.get(i).getTime_inmills() < tenSecondsAgo) {
                        manager.pedStopPoints.remove(i);
                        break;
                    }
                    iterator.next();
                    i++;
                }
            }

            if (manager.pedStopPoints.size() > 1) {
                Collections.sort(manager.pedStopPoints, Comparator.comparingDouble(PSM_BSMSpatData::getDistance));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
