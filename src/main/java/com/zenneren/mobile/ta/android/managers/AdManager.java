/*
 * Exposes one static setupAd(Activity) method; calling it has no effect.
 */
package com.zenneren.mobile.ta.android.managers;

import android.app.Activity;

public class AdManager {
    public static void setupAd(final Activity activity) {
    }
}
