package com.calvebex.travelsafely.lib.enums;

/**
 * `RecordRouteStates` defines constants related to the state of recording a route.
 */
public class RecordRouteStates {
    // Constants for the different states of a record route.
    public static final int STOPPED = 0;
    /**
     * Same values as RecordDriveStates; STOPPED is 0, matching an unset int.
     */
    public static final int RUNNING = 1;
    public static final int PAUSED = 2;

    public final int id;

    public RecordRouteStates(int id) {
        this.id = id;
    }
}
