/*
 * Holds one record that Gson builds from JSON, with text fields, two flags, two timestamps, a
 * coordinate pair and two polyline, color and width groups, plus fields the app sets itself after
 * parsing. A field without @SerializedName binds only to a JSON key spelled exactly like the
 * field, such as "Roadway". An annotated field also accepts the lower-camel key on input and
 * writes the capitalized key on output. Primitive fields fall back to 0, 0.0 or false when their
 * key is absent, while the two Long fields stay null. Implementing Serializable lets a whole
 * instance go through Java serialization, provided every field value it holds can too.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WinterRoad implements Serializable {
    private String Id;
    private String Roadway;
    private String Location;
    private String Status;
    private String Visibility;
    private boolean RoughSections;
    private boolean Impassable;
    /**
     * Boxed, so a missing or null key leaves it null. Its getter unboxes it, so read it only when
     * the payload is known to carry a value.
     */
    private Long AnticipatedClosingDate;
    /**
     * Input may use either "Latitude" or "latitude". If both appear, Gson keeps the one it reads
     * last. Output uses "Latitude"; Longitude below follows the same rule.
     */
    @SerializedName(value = "Latitude", alternate = "latitude")
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = "longitude")
    private double Longitude;
    /**
     * Boxed like AnticipatedClosingDate, and its getter unboxes it the same way.
     */
    private Long LastUpdated;
    private String Website;
    private String AdditionalInformation;
    @SerializedName(value = "DetourPolyline", alternate = "detourPolyline")
    private String DetourPolyline;
    @SerializedName(value = "DetourColor", alternate = "detourColor")
    private String DetourColor;
    @SerializedName(value = "DetourWidth", alternate = "detourWidth")
    private int DetourWidth;
    @SerializedName(value = "EncodedPolyline", alternate = "encodedPolyline")
    private String EncodedPolyline;
    @SerializedName(value = "EncodedColor", alternate = "encodedColor")
    private String EncodedColor;
    @SerializedName(value = "EncodedWidth", alternate = "encodedWidth")
    private int EncodedWidth;

    /**
     * Not annotated and not transient, so Gson writes it and reads it back under the key
     * "markerDetailData" just like the parsed fields. The setter lets code attach a string to the
     * record after parsing.
     */
    private String markerDetailData;

    /**
     * Both flags start false because the implicit no-arg constructor runs the initializers. They
     * change only through their setters and are also written and read under their own field names.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }

    public void setVisibleByOverLapped(boolean visibleByOverLapped) {
        isVisibleByOverLapped = visibleByOverLapped;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRoadway() {
        return Roadway;
    }

    public void setRoadway(String roadway) {
        Roadway = roadway;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getVisibility() {
        return Visibility;
    }

    public void setVisibility(String visibility) {
        Visibility = visibility;
    }

    public boolean isRoughSections() {
        return RoughSections;
    }

    public void setRoughSections(boolean roughSections) {
        RoughSections = roughSections;
    }

    public boolean isImpassable() {
        return Impassable;
    }

    public void setImpassable(boolean impassable) {
        Impassable = impassable;
    }

    /**
     * Unboxes the Long field. If it is null, for example because the key was missing, this call
     * throws NullPointerException. Example: after parsing {} this getter throws instead of
     * returning 0.
     */
    public long getAnticipatedClosingDate() {
        return AnticipatedClosingDate;
    }

    /**
     * The argument is autoboxed, so after any call to this setter the field is non-null.
     */
    public void setAnticipatedClosingDate(long anticipatedClosingDate) {
        AnticipatedClosingDate = anticipatedClosingDate;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    /**
     * Same unboxing rule as getAnticipatedClosingDate: a null field makes this call throw
     * NullPointerException.
     */
    public long getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        LastUpdated = lastUpdated;
    }

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public void setOverLapped(boolean overLapped) {
        isOverLapped = overLapped;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public String getAdditionalInformation() {
        return AdditionalInformation;
    }

    public void setAdditionalInformation(String additionalInformation) {
        AdditionalInformation = additionalInformation;
    }

    public String getDetourPolyline() {
        return DetourPolyline;
    }

    public void setDetourPolyline(String detourPolyline) {
        DetourPolyline = detourPolyline;
    }

    public String getDetourColor() {
        return DetourColor;
    }

    public void setDetourColor(String detourColor) {
        DetourColor = detourColor;
    }

    public int getDetourWidth() {
        return DetourWidth;
    }

    public void setDetourWidth(int detourWidth) {
        DetourWidth = detourWidth;
    }

    public String getEncodedPolyline() {
        return EncodedPolyline;
    }

    public void setEncodedPolyline(String encodedPolyline) {
        EncodedPolyline = encodedPolyline;
    }

    public String getEncodedColor() {
        return EncodedColor;
    }

    public void setEncodedColor(String encodedColor) {
        EncodedColor = encodedColor;
    }

    public int getEncodedWidth() {
        return EncodedWidth;
    }

    public void setEncodedWidth(int encodedWidth) {
        EncodedWidth = encodedWidth;
    }

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
