package com.calvebex.travelsafely.lib.enums;

/**
 * `FileState` defines a set of constants that represent the status or state of a file.
 */
public class FileState {
    // VALID: Indicates that the file is valid and available for use.
    public static final int VALID = 1;

    // WAITING_FOR_FILE: Indicates that the system is waiting for the file to become available.
    public static final int WAITING_FOR_FILE = 0;

    // NOT_AVAILABLE: Indicates that the file is not available.
    public static final int NOT_AVAILABLE = 2;

    // MAP_FILE_TIME_VALIDATED: Indicates that the map file time has been validated.
    public static final int MAP_FILE_TIME_VALIDATED = 3;

    // MAP_FILE_TIME_NOT_VALIDATED: Indicates that the map file time has not been validated.
    public static final int MAP_FILE_TIME_NOT_VALIDATED = 4;

    /**
     * WAITING_FOR_FILE is 0, the Java default for int, so an unset int status, such as
     * MapFileStatusData.status, reads as waiting for the file.
     */
    public final int id;

    public FileState(int id) {
        this.id = id;
    }
}
