package com.calvebex.travelsafely.lib.enums;

/**
 * `RecordDriveStates` defines constants representing the states of a record drive process.
 */
public class RecordDriveStates {
    // Defines constants representing different states.
    public static final int STOPPED = 0;
    /**
     * STOPPED is 0, so an int left at Java's default value reads as stopped.
     */
    public static final int RUNNING = 1;
    public static final int PAUSED = 2;

    public final int id;

    public RecordDriveStates(int id) {
        this.id = id;
    }
}
