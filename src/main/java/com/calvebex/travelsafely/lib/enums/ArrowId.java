/*
 * Byte codes 1 to 22 for signal arrows, each value distinct, matching the byte[] arrowIds taken by
 * TsManagerListener.showArrows.
 */
package com.calvebex.travelsafely.lib.enums;

// Identifiers of the signal arrows.
public class ArrowId {
    /**
     * L-prefixed codes take 1 to 6.
     */
    public static final byte LGD = 1;
    public static final byte LGG = 2;
    public static final byte LRD = 3;
    public static final byte LRG = 4;
    public static final byte LYD = 5;
    public static final byte LYG = 6;

    /**
     * R-prefixed codes continue at 7 to 12.
     */
    public static final byte RGD = 7;
    public static final byte RGG = 8;
    public static final byte RRD = 9;
    public static final byte RRG = 10;
    public static final byte RYD = 11;
    public static final byte RYG = 12;

    /**
     * S-prefixed codes take 13 to 18.
     */
    public static final byte SGD = 13;
    public static final byte SGG = 14;
    public static final byte SRD = 15;
    public static final byte SRG = 16;
    public static final byte SYD = 17;
    public static final byte SYG = 18;

    /**
     * Four further L codes are appended at 19 to 22 instead of joining the first group.
     */
    public static final byte LYFD = 19;
    public static final byte LYFG = 20;
    public static final byte LRFD = 21;
    public static final byte LRFG = 22;
}
