/*
 * Holds one map item decoded from JSON by Gson: coordinates and identity, event text, weather
 * readings kept as strings, a list of nested grouped stations, and client-side display flags. Gson
 * fills the fields by reflection, so each field name or @SerializedName value is the JSON key it
 * reads. The alternate names let the same class accept payloads that spell a key in more than one
 * way. The overlap, played and marker-detail fields start at fixed defaults and change only
 * through their setters or through a JSON key of the same name.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WeatherStation {

    /**
     * Gson reads the key "ID" or "Id" into this field and writes it back as "ID"; if a payload
     * carries both keys, the one that comes later in the object wins.
     */
    @SerializedName(alternate = "Id", value = "ID")
    private String ID;
    /**
     * Latitude and Longitude are primitive doubles, so a payload with neither spelling of the key
     * leaves 0.0 rather than null, and that looks the same as a real zero coordinate.
     */
    @SerializedName(alternate = "latitude", value = "Latitude")
    private double Latitude;
    @SerializedName(alternate = "longitude", value = "Longitude")
    private double Longitude;
    private String StationName;
    private String Type;
    /**
     * Each element is decoded as a GroupedWeatherStation; the list is null when the key is absent,
     * so callers that iterate getViews need a null check.
     */
    private ArrayList<GroupedWeatherStation> Views;

    /**
     * These readings are strings, so Gson keeps a JSON number as its text and does no numeric
     * parsing or unit conversion.
     */
    private String AirTemperature;

    private String RelativeHumidity;
    private String Rain;
    private String Dewpoint;

    private String Wind;
    private String WindGust;
    /**
     * Boxed Long, so an absent key stays null and unboxing it without a check throws
     * NullPointerException. It is separate from the String field lastUpdated, which reads the key
     * "Last Updated".
     */
    private Long LastUpdated;

    /**
     * Display state, not feed data: each instance starts with false flags and a zero timestamp,
     * and playedTimestamp holds whatever clock value a caller passes to setPlayedTimestamp.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;
    private boolean isPlayed = false;
    private long playedTimestamp = 0;

    private String Member;

    private String Organization;

    private String RoadwayName;


    /**
     * Primitive long, so a missing "StartDate" key reads as 0.
     */
    private long StartDate;

    private String EventType;

    private String DirectionOfTravel;

    private String Description;

    /**
     * Starts null and is not derived from the other fields; it holds only what a caller stores
     * through setMarkerDetailData.
     */
    private String markerDetailData = null;

    /**
     * Gson uses this no-arg constructor, so the field initializers above run first and any key
     * missing from the JSON keeps its default.
     */
    public WeatherStation() {
    }

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }

    public void setVisibleByOverLapped(boolean visibleByOverLapped) {
        isVisibleByOverLapped = visibleByOverLapped;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        this.Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        this.Longitude = longitude;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String stationName) {
        this.StationName = stationName;
    }


    public String getAirTemperature() {
        return AirTemperature;
    }

    public void setAirTemperature(String airTemperature) {
        AirTemperature = airTemperature;
    }

    public String getRelativeHumidity() {
        return RelativeHumidity;
    }

    public void setRelativeHumidity(String relativeHumidity) {
        RelativeHumidity = relativeHumidity;
    }

    public String getRain() {
        return Rain;
    }

    public void setRain(String rain) {
        Rain = rain;
    }

    public String getDewpoint() {
        return Dewpoint;
    }

    public void setDewpoint(String dewpoint) {
        Dewpoint = dewpoint;
    }

    public String getWind() {
        return Wind;
    }

    public void setWind(String wind) {
        Wind = wind;
    }

    public String getWindGust() {
        return WindGust;
    }

    public void setWindGust(String windGust) {
        WindGust = windGust;
    }

    public Long getLastUpdated() {
        return LastUpdated;
    }

    /**
     * Writes the Long field LastUpdated. setLastUpdated(String) further down writes the separate
     * text field, and a bare null argument is ambiguous between the two overloads, so it needs a
     * cast.
     */
    public void setLastUpdated(Long lastUpdated) {
        LastUpdated = lastUpdated;
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    public void setPlayed(boolean played) {
        isPlayed = played;
    }

    public long getPlayedTimestamp() {
        return playedTimestamp;
    }

    public void setPlayedTimestamp(long playedTimestamp) {
        this.playedTimestamp = playedTimestamp;
    }

    public String getMember() {
        return Member;
    }

    public void setMember(String member) {
        Member = member;
    }

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public void setOverLapped(boolean overLapped) {
        isOverLapped = overLapped;
    }

    public String getDirectionOfTravel() {
        return DirectionOfTravel;
    }

    public void setDirectionOfTravel(String directionOfTravel) {
        DirectionOfTravel = directionOfTravel;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public long getStartDate() {
        return StartDate;
    }

    public void setStartDate(long startDate) {
        StartDate = startDate;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
    }

    public String getOrganization() {
        return Organization;
    }

    public void setOrganization(String organization) {
        Organization = organization;
    }

    public String getRoadwayName() {
        return RoadwayName;
    }

    public void setRoadwayName(String roadwayName) {
        RoadwayName = roadwayName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    @SerializedName("Wind Speed (avg)")
    private String WindSpeedavg;
    @SerializedName("Wind Speed (gust)")
    private String WindSpeedgust;


    // Weather Station
    @SerializedName("Last Updated")
    private String lastUpdated;

    /**
     * Reads "Air Temp" or "Air Temperature". This is distinct from the AirTemperature field above,
     * whose key has no space, so a payload may fill either one or both.
     */
    @SerializedName(alternate = "Air Temperature", value = "Air Temp")
    private String AirTemp;

    @SerializedName("Surface Status")
    private String SurfaceStatus;
    /**
     * Kept as the text the feed sends, for example "Yes"; nothing here turns it into a boolean.
     */
    @SerializedName("Precip (Yes/No)")
    private String Precip;
    @SerializedName("Surface Friction")
    private String SurfaceFriction;
    private String Visibility;
    /**
     * Reads the spaced key "Relative Humidity", while RelativeHumidity reads "RelativeHumidity".
     * Gson rejects a class in which two fields claim the same key, so a rename that makes them
     * collide fails at first use with IllegalArgumentException.
     */
    @SerializedName("Relative Humidity")
    private String relativeHumidity;
    @SerializedName("Dewpoint Temp")
    private String DewpointTemp;
    /**
     * Both "Surface Temp" and "Surface Temperature" land in this one field.
     */
    @SerializedName(alternate = "Surface Temperature", value = "Surface Temp")
    private String SurfaceTemperature;
    @SerializedName("Atmospheric Pressure")
    private String AtmosphericPressure;
    /**
     * Accepts "TabularLink" or "tabularLink" and is stored as given.
     */
    @SerializedName(alternate = "tabularLink", value = "TabularLink")
    private String TabularLink;


    @SerializedName("Precip Rate")
    private String PrecipRate;
    /**
     * Unannotated, so it reads only the key "Precipitation", apart from "Precip (Yes/No)" and
     * "Precip Rate".
     */
    private String Precipitation;
    @SerializedName("Precip One Hour")
    private String PrecipOneHour;
    @SerializedName("Precip Three Hours")
    private String PrecipThreeHour;
    @SerializedName("Precip Six Hours")
    private String PrecipSixHour;
    @SerializedName("Precip Twelve Hours")
    private String PrecipTwelveHour;
    /**
     * Each time window has its own exact key; this one uses the digits "24" while the shorter
     * windows spell their hours as words.
     */
    @SerializedName("Precip 24 Hours")
    private String Precip24Hour;

    @SerializedName("Sub-Surface Temp")
    private String SubSurfaceTemperature;

    /**
     * The plain "Wind Direction" key is separate from the avg and gust direction fields declared
     * further down.
     */
    @SerializedName("Wind Direction")
    private String WindDirection;

    public String getAirTemp() {
        return AirTemp;
    }

    public void setAirTemp(String airTemp) {
        AirTemp = airTemp;
    }

    public String getSurfaceStatus() {
        return SurfaceStatus;
    }

    public void setSurfaceStatus(String surfaceStatus) {
        SurfaceStatus = surfaceStatus;
    }

    public String getPrecip() {
        return Precip;
    }

    public void setPrecip(String precip) {
        Precip = precip;
    }

    public String getSurfaceFriction() {
        return SurfaceFriction;
    }

    public void setSurfaceFriction(String surfaceFriction) {
        SurfaceFriction = surfaceFriction;
    }

    public String getVisibility() {
        return Visibility;
    }

    public void setVisibility(String visibility) {
        Visibility = visibility;
    }

    public String getWindSpeedavg() {
        return WindSpeedavg;
    }

    public void setWindSpeedavg(String windSpeedavg) {
        WindSpeedavg = windSpeedavg;
    }

    public String getWindSpeedgust() {
        return WindSpeedgust;
    }

    public void setWindSpeedgust(String windSpeedgust) {
        WindSpeedgust = windSpeedgust;
    }

    /**
     * Sets the text read from the "Last Updated" key; getLastUpdated returns the Long field, not
     * this one.
     */
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getDewpointTemp() {
        return DewpointTemp;
    }

    public void setDewpointTemp(String dewpointTemp) {
        DewpointTemp = dewpointTemp;
    }

    public String getSurfaceTemperature() {
        return SurfaceTemperature;
    }

    public void setSurfaceTemperature(String surfaceTemperature) {
        SurfaceTemperature = surfaceTemperature;
    }

    public String getAtmosphericPressure() {
        return AtmosphericPressure;
    }

    public void setAtmosphericPressure(String atmosphericPressure) {
        AtmosphericPressure = atmosphericPressure;
    }

    public String getWindDirectionavg() {
        return WindDirectionavg;
    }

    public void setWindDirectionavg(String windDirectionavg) {
        WindDirectionavg = windDirectionavg;
    }

    public String getWindDirectiongust() {
        return WindDirectiongust;
    }

    public void setWindDirectiongust(String windDirectiongust) {
        WindDirectiongust = windDirectiongust;
    }

    /**
     * Declared after the methods that use them; field order has no effect on how Gson maps keys.
     */
    @SerializedName("Wind Direction (avg)")
    private String WindDirectionavg;
    @SerializedName("Wind Direction (gust)")
    private String WindDirectiongust;

    public String getPrecipRate() {
        return PrecipRate;
    }

    public void setPrecipRate(String precipRate) {
        PrecipRate = precipRate;
    }

    public String getPrecipitation() {
        return Precipitation;
    }

    public void setPrecipitation(String precipitation) {
        Precipitation = precipitation;
    }

    public String getPrecipOneHour() {
        return PrecipOneHour;
    }

    public void setPrecipOneHour(String precipOneHour) {
        PrecipOneHour = precipOneHour;
    }

    public String getPrecipThreeHour() {
        return PrecipThreeHour;
    }

    public void setPrecipThreeHour(String precipThreeHour) {
        PrecipThreeHour = precipThreeHour;
    }

    public String getPrecipSixHour() {
        return PrecipSixHour;
    }

    public void setPrecipSixHour(String precipSixHour) {
        PrecipSixHour = precipSixHour;
    }

    public String getPrecipTwelveHour() {
        return PrecipTwelveHour;
    }

    public void setPrecipTwelveHour(String precipTwelveHour) {
        PrecipTwelveHour = precipTwelveHour;
    }

    public String getPrecip24Hour() {
        return Precip24Hour;
    }

    public void setPrecip24Hour(String precip24Hour) {
        Precip24Hour = precip24Hour;
    }

    /**
     * Returns the stored list itself, so changes made through it by a caller show up in this
     * object.
     */
    public ArrayList<GroupedWeatherStation> getViews() {
        return Views;
    }

    public void setViews(ArrayList<GroupedWeatherStation> views) {
        Views = views;
    }

    public String getSubSurfaceTemperature() {
        return SubSurfaceTemperature;
    }

    public void setSubSurfaceTemperature(String subSurfaceTemperature) {
        SubSurfaceTemperature = subSurfaceTemperature;
    }

    public String getWindDirection() {
        return WindDirection;
    }

    public void setWindDirection(String windDirection) {
        WindDirection = windDirection;
    }

    public String getTabularLink() {
        return TabularLink;
    }

    public void setTabularLink(String tabularLink) {
        TabularLink = tabularLink;
    }

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
