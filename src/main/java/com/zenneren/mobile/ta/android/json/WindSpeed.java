/*
 * Wraps a single "Wind Speed" value from JSON, kept as the text Gson reads.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class WindSpeed {


    @SerializedName("Wind Speed")
    private String WindSpeed;

    public String getWindSpeed() {
        return WindSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        WindSpeed = windSpeed;
    }
}
