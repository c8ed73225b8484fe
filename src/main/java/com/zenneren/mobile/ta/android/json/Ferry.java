/*
 * Holds one ferry route or vessel as Gson reads it: route endpoints, status, position, service and
 * vessel names, region, operator and contact details, and three loosely typed blocks for area,
 * delays and service disruption. Most keys are the capitalized field names. "Service_Name" and
 * "Vessel_Name" use explicit names, and the coordinates and bearing also accept lower-case
 * spellings. Only getId changes what it returns, turning a missing id into an empty string; every
 * other accessor passes its field through.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Ferry {

    private String Id;
    private String Name;
    private String From;
    private String To;
    private String Status;
    private String AdditionalInformation;
    @SerializedName(value = "Latitude", alternate = {"latitude"})
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = {"longitude"})
    private double Longitude;
    private String Address;
    /**
     * Boxed Long, so an absent "LastUpdated" stays null. Unboxing it into a long without a check
     * throws NullPointerException.
     */
    private Long LastUpdated;
    private String IconColor;

    /**
     * Read from and written back as "Service_Name". A "ServiceName" key in the input is not
     * matched.
     */
    @SerializedName("Service_Name")
    private String ServiceName;
    /**
     * Expected as a JSON array of strings, and null when the key is missing.
     */
    private ArrayList<String> Details;
    @SerializedName("Vessel_Name")
    private String VesselName;
    private String Restriction;
    private String Region;
    private String Description;
    /**
     * Declared as Object, these accept any JSON shape. Gson turns an object into a Map, an array
     * into a List and a number into a Double, while text and booleans become String and Boolean.
     * Readers therefore have to check the runtime type before casting.
     */
    private Object Area;
    private Object Delays;
    private Object ServiceDisruption;
    private String LocationDescription;
    private String OperatedBy;
    private String Website;
    private String Twitter;
    /**
     * Boxed and explicitly null, so a ferry with no bearing stays distinguishable from one heading
     * 0 degrees. Callers that unbox it must check for null first.
     */
    @SerializedName(value = "Bearing", alternate = {"bearing"})
    private Float Bearing=null;

    /**
     * Both overlap flags are plain state, false until their setters run.
     */
    private boolean isOverLapped = false;

    private boolean isVisibleByOverLapped = false;

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }

    public void setVisibleByOverLapped(boolean visibleByOverLapped) {
        isVisibleByOverLapped = visibleByOverLapped;
    }
    public boolean isOverLapped() {
        return isOverLapped;
    }

    public void setOverLapped(boolean overLapped) {
        isOverLapped = overLapped;
    }

    public String getIconColor() {
        return IconColor;
    }


    public void setIconColor(String iconColor) {
        IconColor = iconColor;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

    public String getTo() {
        return To;
    }

    public void setTo(String to) {
        To = to;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getAdditionalInformation() {
        return AdditionalInformation;
    }

    public void setAdditionalInformation(String additionalInformation) {
        AdditionalInformation = additionalInformation;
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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public Long getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(Long lastUpdated) {
        LastUpdated = lastUpdated;
    }

    /**
     * For example, a ferry parsed without an "Id" key returns "" here instead of null, so
     * comparisons and keys built from the id need no null check. Calling setId(null) has the same
     * effect.
     */
    public String getId() {
        if (null != Id)
            return Id;
        else
            return "";
    }

    public void setId(String id) {
        Id = id;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public ArrayList<String> getDetails() {
        return Details;
    }

    public void setDetails(ArrayList<String> details) {
        Details = details;
    }

    public String getVesselName() {
        return VesselName;
    }

    public void setVesselName(String vesselName) {
        VesselName = vesselName;
    }

    public String getRestriction() {
        return Restriction;
    }

    public void setRestriction(String restriction) {
        Restriction = restriction;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public Object getArea() {
        return Area;
    }

    public void setArea(Object area) {
        Area = area;
    }

    public Object getDelays() {
        return Delays;
    }

    public void setDelays(Object delays) {
        Delays = delays;
    }

    public Object getServiceDisruption() {
        return ServiceDisruption;
    }

    public void setServiceDisruption(Object serviceDisruption) {
        ServiceDisruption = serviceDisruption;
    }

    public String getLocationDescription() {
        return LocationDescription;
    }

    public void setLocationDescription(String locationDescription) {
        LocationDescription = locationDescription;
    }

    public String getOperatedBy() {
        return OperatedBy;
    }

    public void setOperatedBy(String operatedBy) {
        OperatedBy = operatedBy;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public String getTwitter() {
        return Twitter;
    }

    public void setTwitter(String twitter) {
        Twitter = twitter;
    }

    /**
     * Stored and returned unchanged. It is also filled from a "markerDetailData" key if the
     * payload has one.
     */
    private String markerDetailData;

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }

    public Float getBearing() {
        return Bearing;
    }

    public void setBearing(Float bearing) {
        Bearing = bearing;
    }
}
