/*
 * Holds a theme's font families and text sizes, read from snake_case JSON keys and exposed through
 * plain getters and setters.
 */
package com.zenneren.mobile.ta.android.json.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThemeFont implements Serializable {
    /**
     * Font family names are plain strings; nothing here checks that the named font exists.
     */
    @SerializedName("primary_font_family")
    private String primaryFontFamily;

    @SerializedName("secondary_font_family")
    private String secondaryFontFamily;

    /**
     * The three sizes are primitive ints, so a missing key yields 0 rather than null, and a caller
     * can't tell an absent size from an explicit 0. A fractional value such as 12.5 fails to read
     * into an int.
     */
    @SerializedName("body_font_size")
    private int bodyFontSize;

    @SerializedName("footnote_font_size")
    private int footnoteFontSize;

    @SerializedName("title_font_size")
    private int titleFontSize;

    public String getPrimaryFontFamily() {
        return primaryFontFamily;
    }

    public void setPrimaryFontFamily(String primaryFontFamily) {
        this.primaryFontFamily = primaryFontFamily;
    }

    public String getSecondaryFontFamily() {
        return secondaryFontFamily;
    }

    public void setSecondaryFontFamily(String secondaryFontFamily) {
        this.secondaryFontFamily = secondaryFontFamily;
    }

    public int getBodyFontSize() {
        return bodyFontSize;
    }

    public void setBodyFontSize(int bodyFontSize) {
        this.bodyFontSize = bodyFontSize;
    }

    public int getFootnoteFontSize() {
        return footnoteFontSize;
    }

    public void setFootnoteFontSize(int footnoteFontSize) {
        this.footnoteFontSize = footnoteFontSize;
    }

    public int getTitleFontSize() {
        return titleFontSize;
    }

    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }
}
