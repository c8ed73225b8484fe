package app.alert;

import com.calvebex.travelsafely.lib.models.PSM_BSMSpatData;

/** PSM/BSM alert state: which safety alert or alarm is raised by the nearby road users. */
public final class AlertEvaluator {
    public final PrefsStore prefs = PrefsStore.INSTANCE;
    public boolean proximityAlertPedestrian, proximityAlertCyclist, proximityAlertMotorist, proximityAlertEV;
    public boolean speedingCarAlarm, speedingCarAlert;
    public boolean evAlarm, evAlarmLeft, evAlarmRight, evAlarmFront, evAlarmRear;
    public boolean cyclistAheadAlarm, cyclistAheadAlert, pedestrianAheadAlarm, pedestrianAheadAlert;
    public boolean schoolBusAlert, rearEndCollisionAlarm;

    /** Raises the alerts of one road user at a distance in metres (PSM 32: pedestrian/cyclist by mode 2, BSM 20, emergency BSM 6). */
    public void evaluate(PSM_BSMSpatData d, float distance) {
        boolean near = distance <= PrefsStore.prefs.getInt("proximity_distance", 30);
        int id = d.getMsgID();
        boolean cyclist = id == 32 && d.getMode_type() == 2;
        proximityAlertPedestrian = near && id == 32 && !cyclist;
        proximityAlertCyclist = near && cyclist;
        proximityAlertMotorist = near && id == 20;
        proximityAlertEV = evAlarm = near && id == 6;
        speedingCarAlert = near && id == 20 && d.getSpeed() * 3.6f > PrefsStore.prefs.getInt("speeding_car_kph", 65);
        if (near) PrefsStore.putLong("psm_bsm_time", System.currentTimeMillis() / 1000L);
    }
}
