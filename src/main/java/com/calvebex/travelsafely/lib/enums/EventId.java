package com.calvebex.travelsafely.lib.enums;

/**
 * EventId defines a set of byte constants representing different event types
 * used within the application.
 */
public class EventId {
    /**
     * These are byte constants starting at 4; any new value must stay within byte range.
     */
    public static final byte DEMO = 4;
    public static final byte TODEV = 5;
    public static final byte SANDBOX = 6;
}
