package com.calvebex.travelsafely.lib.enums;

/**
 * ArrowType defines a set of constants representing the types of arrows,
 * indicating directions.
 */
public class ArrowType {

    public static final int CENTER = 1;  // Represents a center arrow.
    public static final int LEFT = 2;    // Represents a left arrow.
    public static final int RIGHT = 3;   // Represents a right arrow.

    public final int id;

    /**
     * The id is not checked against CENTER, LEFT or RIGHT.
     */
    public ArrowType(int id) {
        this.id = id;
    }
}
