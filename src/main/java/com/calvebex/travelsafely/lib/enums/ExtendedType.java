package com.calvebex.travelsafely.lib.enums;

/**
 * `ExtendedType` defines a set of constants to represent different types of vehicles or entities on the road.
 */
public class ExtendedType {
    // EMERGENCYVEHICLE: Represents the condition for an emergency vehicle.
    public static final int EMERGENCYVEHICLE = 1;

    // TSPRO: Represents a TSPro.
    public static final int TSPRO = 2;

    // SCHOOL_BUS_AHEAD: Represents the condition where a school bus is ahead.
    public static final int SCHOOL_BUS_AHEAD = 3;

    // PUBLICBUS: Represents a public bus.
    public static final int PUBLICBUS = 4;

    // SCHOOL_BUS_STOPPED: Represents the condition where a school bus is stopped.
    public static final int SCHOOL_BUS_STOPPED = 5;

    /**
     * Holds whatever int the constructor is given; it is not checked against the constants above,
     * and 0 matches none of them.
     */
    public final int id;

    public ExtendedType(int id) {
        this.id = id;
    }
}
