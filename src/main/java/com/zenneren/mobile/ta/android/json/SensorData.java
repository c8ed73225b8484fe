/*
 * Groups six sensor readings, each held as its own object type, into one Gson-mapped record with
 * plain accessors. Nothing links the readings to one another, and any of them is null when the
 * JSON lacks its key. Callers therefore check each one before reading into the nested object.
 */
package com.zenneren.mobile.ta.android.json;

public class SensorData {

    /**
     * Each field shares its name with its type; the fully qualified names in the accessor
     * signatures point at these same classes in this package.
     */
    private Temperature Temperature;
    private Dewpoint Dewpoint;
    private RelativeHumidity RelativeHumidity;
    private WindSpeed WindSpeed;
    private MaxWindDirection MaxWindDirection;
    private LastUpdated LastUpdated;

    /**
     * Hands back the stored reference, so changes made through it alter this record.
     */
    public com.zenneren.mobile.ta.android.json.Temperature getTemperature() {
        return Temperature;
    }

    public void setTemperature(com.zenneren.mobile.ta.android.json.Temperature temperature) {
        Temperature = temperature;
    }

    public com.zenneren.mobile.ta.android.json.Dewpoint getDewpoint() {
        return Dewpoint;
    }

    public void setDewpoint(com.zenneren.mobile.ta.android.json.Dewpoint dewpoint) {
        Dewpoint = dewpoint;
    }

    public com.zenneren.mobile.ta.android.json.RelativeHumidity getRelativeHumidity() {
        return RelativeHumidity;
    }

    public void setRelativeHumidity(com.zenneren.mobile.ta.android.json.RelativeHumidity relativeHumidity) {
        RelativeHumidity = relativeHumidity;
    }

    public com.zenneren.mobile.ta.android.json.WindSpeed getWindSpeed() {
        return WindSpeed;
    }

    public void setWindSpeed(com.zenneren.mobile.ta.android.json.WindSpeed windSpeed) {
        WindSpeed = windSpeed;
    }

    public com.zenneren.mobile.ta.android.json.MaxWindDirection getMaxWindDirection() {
        return MaxWindDirection;
    }

    public void setMaxWindDirection(com.zenneren.mobile.ta.android.json.MaxWindDirection maxWindDirection) {
        MaxWindDirection = maxWindDirection;
    }

    public com.zenneren.mobile.ta.android.json.LastUpdated getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(com.zenneren.mobile.ta.android.json.LastUpdated lastUpdated) {
        LastUpdated = lastUpdated;
    }


}
