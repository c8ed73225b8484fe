/*
 * Holds screen metrics that callers set, and converts dp to whole pixels.
 */
package com.zenneren.mobile.ta.android.utilities;

public class Convert {
    public static int mWidthPixels;
    public static int mHeightPixels;
    public static float mDensity;

    public static int dpToPx(int dp) {
        // A density still at its default 0 maps dp one to one.
        if (mDensity < 0.000001) return Math.round(1.0f * dp);
        return Math.round(mDensity * dp);
    }
}
