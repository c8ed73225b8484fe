/*
 * Wraps the single JSON value under the key Max Wind Direction, whose space requires the
 * SerializedName mapping. The value stays an unparsed string.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class MaxWindDirection {

    @SerializedName("Max Wind Direction")
    private String MaxWindDirection;

    public String getMaxWindDirection() {
        return MaxWindDirection;
    }

    public void setMaxWindDirection(String maxWindDirection) {
        MaxWindDirection = maxWindDirection;
    }
}
