/*
 * Holds one rest-area record as mutable String fields plus double coordinates, populated by Gson
 * and exposed only through getters and setters. Facility details such as Open, Fuel, Lavatory and
 * TruckParking arrive as text rather than booleans or numbers, so callers must interpret them.
 * Only latitude and longitude accept lower-case keys; every other field depends on an exact
 * capitalised match under default naming. Extra fields hold map-overlap flags, a played flag with
 * a timestamp, and a detail string, which start false, 0 or null until set.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class TruckRest {
    /**
     * With no annotation, a lower-case "name" key is not matched and Name stays null; every plain
     * field in this class follows the same rule.
     */
    private String Name;
    /**
     * Image and IconMapping are stored as opaque text; no lookup or loading happens in this class.
     */
    private String Image;
    private String IconMapping;
    private String Accommodations;
    private String CarParking;
    private String CarTrailerParking;
    private String Phone;
    private String Amenities;
    private String Description;
    private String Roadway;
    private String Direction;
    private String Location;
    private String Type;
    private String Open;
    /**
     * This String field shares its simple name with the TruckParking class in the same package.
     * Inside this class, an expression naming TruckParking resolves to the field, so reaching the
     * type from here needs its qualified name.
     */
    private String TruckParking;
    private String Lavatory;
    private String Accessible;
    private String FoodServices;
    private String Fuel;
    private String Region;
    private String Comments;
    /**
     * Status is plain text, and no set of allowed values is enforced.
     */
    private String Status;
    /**
     * The coordinates accept "Latitude" or "latitude" on input and always write the capitalised
     * key; a missing key leaves 0.0.
     */
    @SerializedName(value = "Latitude", alternate = {"latitude"})
    private double Latitude;
    @SerializedName(value = "Longitude", alternate = {"longitude"})
    private double Longitude;
    /**
     * These start as false and 0, and Gson keeps those values because the implicit no-argument
     * constructor runs the initialisers. Nothing here links the two fields, so setting isPlayed
     * leaves playedTimestamp unchanged.
     */
    private boolean isPlayed = false;
    private long playedTimestamp = 0;
    /**
     * The overlap flags are not transient, so Gson reads and writes them as "isOverLapped" and
     * "isVisibleByOverLapped" alongside the feed fields.
     */
    private boolean isOverLapped = false;
    private boolean isVisibleByOverLapped = false;
    /**
     * This field is never computed from the other fields; it holds whatever string its setter last
     * received, or null.
     */
    private String markerDetailData;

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

    public String getName() {
        return Name;
    }

    public String getImage() {
        return Image;
    }

    public String getAccommodations() {
        return Accommodations;
    }

    public void setAccommodations(String accommodations) {
        Accommodations = accommodations;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getCarParking() {
        return CarParking;
    }

    public String getIconMapping() {
        return IconMapping;
    }

    public void setIconMapping(String iconMapping) {
        IconMapping = iconMapping;
    }

    public void setCarParking(String carParking) {
        CarParking = carParking;
    }

    public String getCarTrailerParking() {
        return CarTrailerParking;
    }

    public void setCarTrailerParking(String carTrailerParking) {
        CarTrailerParking = carTrailerParking;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getAmenities() {
        return Amenities;
    }

    public void setAmenities(String amenities) {
        Amenities = amenities;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRoadway() {
        return Roadway;
    }

    public void setRoadway(String roadway) {
        Roadway = roadway;
    }

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getOpen() {
        return Open;
    }

    public void setOpen(String open) {
        Open = open;
    }

    public String getTruckParking() {
        return TruckParking;
    }

    public void setTruckParking(String truckParking) {
        TruckParking = truckParking;
    }

    public String getLavatory() {
        return Lavatory;
    }

    public void setLavatory(String lavatory) {
        Lavatory = lavatory;
    }

    public String getAccessible() {
        return Accessible;
    }

    public void setAccessible(String accessible) {
        Accessible = accessible;
    }

    public String getFoodServices() {
        return FoodServices;
    }

    public void setFoodServices(String foodServices) {
        FoodServices = foodServices;
    }

    public String getFuel() {
        return Fuel;
    }

    public void setFuel(String fuel) {
        Fuel = fuel;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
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

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }

}
