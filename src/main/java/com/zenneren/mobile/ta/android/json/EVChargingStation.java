/*
 * Models one charging station as Gson reads it from JSON: identity, address and pricing text, map
 * coordinates, a list of EVSInfo entries and network details. Unannotated fields take their JSON
 * keys from the field names as written under Gson's default naming, so the keys are capitalized,
 * for example "Name" and "Ports". Two overlap flags and a marker detail string sit beside the
 * parsed data and are only stored and returned here.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EVChargingStation {
    private String Id;
    private String Name;
    private String Address;
    private String Charging;
    private String WebsiteLink;
    /**
     * Deserialization accepts either "Latitude" or "latitude", while serialization always writes
     * "Latitude". A station with neither key keeps 0.0, and this field alone cannot tell that
     * apart from a real zero latitude.
     */
    @SerializedName(value = "Latitude", alternate = {"latitude"})
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = {"longitude"})
    private double Longitude;

    /**
     * Null when the JSON has no "Evses" key. The getter hands out this same list, so changes made
     * through it alter the station.
     */
    private ArrayList<EVSInfo> Evses;
    private String Type;
    private String Pricing;
    private String Availability;
    private String Organization;
    /**
     * Primitive int, so an absent "Ports" key reads as 0 ports.
     */
    private int Ports;
    private String ConnectorTypes;
    private String FacilityType;
    private String ChargingNetwork;
    private String LastConfirmedDate;

    /**
     * Both flags start false and change only through their setters. They are not annotated, so
     * Gson would also fill them from "isOverLapped" and "isVisibleByOverLapped" keys if a payload
     * carried them.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public void setOverLapped(boolean overLapped) {
        isOverLapped = overLapped;
    }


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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCharging() {
        return Charging;
    }

    public void setCharging(String charging) {
        Charging = charging;
    }

    public String getWebsiteLink() {
        return WebsiteLink;
    }

    public void setWebsiteLink(String websiteLink) {
        WebsiteLink = websiteLink;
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

    public ArrayList<EVSInfo> getEvses() {
        return Evses;
    }

    public void setEvses(ArrayList<EVSInfo> evses) {
        Evses = evses;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getPricing() {
        return Pricing;
    }

    public void setPricing(String pricing) {
        Pricing = pricing;
    }

    public String getAvailability() {
        return Availability;
    }

    public void setAvailability(String availability) {
        Availability = availability;
    }

    public String getOrganization() {
        return Organization;
    }

    public void setOrganization(String organization) {
        Organization = organization;
    }

    public int getPorts() {
        return Ports;
    }

    public void setPorts(int ports) {
        Ports = ports;
    }

    public String getConnectorTypes() {
        return ConnectorTypes;
    }

    public void setConnectorTypes(String connectorTypes) {
        ConnectorTypes = connectorTypes;
    }

    public String getFacilityType() {
        return FacilityType;
    }

    public void setFacilityType(String facilityType) {
        FacilityType = facilityType;
    }

    public String getChargingNetwork() {
        return ChargingNetwork;
    }

    public void setChargingNetwork(String chargingNetwork) {
        ChargingNetwork = chargingNetwork;
    }

    public String getLastConfirmedDate() {
        return LastConfirmedDate;
    }

    public void setLastConfirmedDate(String lastConfirmedDate) {
        LastConfirmedDate = lastConfirmedDate;
    }

    /**
     * Stored and returned unchanged. Like the other fields, it is also filled from a matching
     * "markerDetailData" key when one is present.
     */
    private String markerDetailData;

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }
}
