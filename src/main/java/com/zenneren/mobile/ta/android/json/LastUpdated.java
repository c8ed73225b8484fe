/*
 * Wraps one JSON value whose key, Last Updated, contains a space and so is mapped through
 * SerializedName. The value is kept as text.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class LastUpdated {

    @SerializedName("Last Updated")
    private String LastUpdated;

    public String getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        LastUpdated = lastUpdated;
    }
}
