/*
 * Integer codes for kinds of alert and alarm; an instance only wraps one code in its final id,
 * with no check that it matches a constant.
 */
package com.calvebex.travelsafely.lib.enums;

public class AlertType {
    // Define constant values for alert types.
    public static final int BEACON_ALARM = 2;
    public static final int BEACON_ALERT = 1;
    public static final int GENERIC_ALARM = 4;
    public static final int GENERIC_ALERT = 3;
    public static final int PSM_BSM_ALARM = 5;
    public static final int PSM_BSM_ALERT = 6;
    public static final int RR_ALERT = 7;

    public final int id;

    public AlertType(int id) {
        this.id = id;
    }
}
