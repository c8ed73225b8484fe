package com.calvebex.travelsafely.lib.enums;

/**
 * `ModeType` categorizes different transportation modes or user roles (such as pedestrians, cyclists, or motorists).
 */
public class ModeType {
    // Constants defining different types of modes (using integer values).
    public static final int UNKNOWN = 0;
    public static final int PEDESTRIAN = 1;
    public static final int CYCLIST = 2;
    public static final int MOTORIST = 3;
    /**
     * Each of these is its counterpart above plus 7; for example, ACYCLIST 9 = CYCLIST 2 + 7.
     */
    public static final int APEDESTRIAN = 8;
    public static final int ACYCLIST = 9;
    public static final int AMOTORIST = 10;

    public final int id;

    public ModeType(int id) {
        this.id = id;
    }
}
