package app.alert;

import com.calvebex.travelsafely.lib.enums.ModeType;
import com.calvebex.travelsafely.lib.models.PSM_BSMSpatData;

/** PSM/BSM alert state: which safety alert or alarm is raised by the nearby road users. */
public final class AlertEvaluator {
    public final PrefsStore prefs = PrefsStore.INSTANCE;
    public boolean proximityAlertPedestrian, proximityAlertCyclist, proximityAlertMotorist, proximityAlertEV;
    public boolean speedingCarAlarm, speedingCarAlert;
    public boolean evAlarm, evAlarmLeft, evAlarmRight, evAlarmFront, evAlarmRear;
    public boolean cyclistAheadAlarm, cyclistAheadAlert, pedestrianAheadAlarm, pedestrianAheadAlert;
    public boolean schoolBusAlert, rearEndCollisionAlarm;

    /** The server's alarm thresholds (AlarmThresholdHandler): a road user's alert (PSM 32: pedestrian or cyclist, BSM 20:
     * motorist, BSM 6: emergency vehicle) is raised within TriggerDistance metres and held until it is beyond
     * ClearDistance. `before` is the same road user's last message. True when this message raises it. */
    public boolean evaluate(PSM_BSMSpatData before, PSM_BSMSpatData d, float distance) {
        boolean was = before != null && (before.proximityAlertPedestrian || before.proximityAlertCyclist
                || before.proximityAlertMotorist || before.proximityAlertEV);
        boolean on = distance <= PrefsStore.prefs.getLong(was ? "ClearDistance" : "TriggerDistance", 0L);
        int id = d.getMsgID();
        boolean cyclist = id == 32 && d.getMode_type() == ModeType.CYCLIST;
        d.setProximityAlertPedestrian(proximityAlertPedestrian = on && id == 32 && !cyclist);
        d.setProximityAlertCyclist(proximityAlertCyclist = on && cyclist);
        d.setProximityAlertMotorist(proximityAlertMotorist = on && id == 20);
        d.setProximityAlertEV(proximityAlertEV = evAlarm = on && id == 6);
        if (on) PrefsStore.putLong("psm_bsm_time", System.currentTimeMillis() / 1000L);
        return on && !was;
    }
}
