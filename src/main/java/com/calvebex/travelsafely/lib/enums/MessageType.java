package com.calvebex.travelsafely.lib.enums;

/**
 * `MessageType` defines various message types, such as safety or beacon related messages.
 */
public class MessageType {
    // Different types of message types using constant integer values.
    public static final int PERSONAL_SAFETY = 32;
    public static final int BASIC_SAFETY_EMERGENCY = 6;
    public static final int BASIC_SAFETY = 20;
    public static final int SPAT = 19;
    /**
     * Values 240 to 245 are above 127, so these ids do not fit a signed Java byte and must be kept
     * as int.
     */
    public static final int SHORT_SPAT = 241;
    public static final int BEACON_SPAT = 240;
    public static final int DMS_SPAT = 242;
    public static final int DETECTOR_SPAT = 245;

    public final int id;

    public MessageType(int id) {
        this.id = id;
    }
}
