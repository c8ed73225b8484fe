/*
 * Holds one rest-area record that Gson fills by reflection from JSON and that can pass through
 * Java serialization. JSON keys must match the field names, or the value and alternate names given
 * in @SerializedName. Every getter and setter is a plain pass-through with no checks or
 * conversions, so counts, hours and yes/no style values stay as the Strings the feed sent, and
 * callers parse them. Besides the feed attributes it carries two overlap flags and
 * markerDetailData. These keep their defaults unless a setter is called or the JSON happens to
 * hold keys with those exact names. No serialVersionUID is declared, so the JVM derives one from
 * the class shape, and adding or removing a member makes older serialized instances fail to read
 * back with InvalidClassException.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RestArea implements Serializable {
    /**
     * Gson builds instances through the implicit no-argument constructor, so this initializer runs
     * and the flag stays false when the JSON has no isOverLapped key.
     */
    private boolean isOverLapped = false;
    /**
     * Independent of isOverLapped: neither setter touches the other flag, so any caller that sets
     * one must keep the pair consistent itself.
     */
    private boolean isVisibleByOverLapped = false;

    public String getPublicDetails() {
        return PublicDetails;
    }

    public void setPublicDetails(String publicDetails) {
        PublicDetails = publicDetails;
    }

    /**
     * Unannotated, so under Gson's default naming only a key spelled exactly PublicDetails fills
     * it; a missing key leaves null.
     */
    private String PublicDetails;

    public boolean isVisibleByOverLapped() {
        return isVisibleByOverLapped;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    private String City;

    /**
     * Restroom, Ramada, VisitorCenter and the other amenity fields are stored separately from the
     * combined Amenities string, and no method derives one from the other.
     */
    public String getRestroom() {
        return Restroom;
    }

    public void setRestroom(String restroom) {
        Restroom = restroom;
    }

    private String Restroom;

    public String getRamada() {
        return Ramada;
    }

    public void setRamada(String ramada) {
        Ramada = ramada;
    }

    private String Ramada;

    public String getVisitorCenter() {
        return VisitorCenter;
    }

    public void setVisitorCenter(String visitorCenter) {
        VisitorCenter = visitorCenter;
    }

    private String VisitorCenter;

    public String getInformationCenter() {
        return InformationCenter;
    }

    public void setInformationCenter(String informationCenter) {
        InformationCenter = informationCenter;
    }

    private String InformationCenter;
    public String getVendingMachine() {
        return VendingMachine;
    }

    public void setVendingMachine(String vendingMachine) {
        VendingMachine = vendingMachine;
    }

    private String VendingMachine;

    /**
     * Returns the raw String, so comparing total and available spaces needs parsing first, and a
     * missing key yields null rather than 0.
     */
    public String getTotalTruckSpaces() {
        return TotalTruckSpaces;
    }

    public void setTotalTruckSpaces(String totalTruckSpaces) {
        TotalTruckSpaces = totalTruckSpaces;
    }

    public String getAvailableTruckSpaces() {
        return AvailableTruckSpaces;
    }

    public void setAvailableTruckSpaces(String availableTruckSpaces) {
        AvailableTruckSpaces = availableTruckSpaces;
    }

    /**
     * Both truck-space counts are Strings; for example "40" and "12" must be parsed before
     * computing that 28 spaces are taken.
     */
    private String TotalTruckSpaces;
    private String AvailableTruckSpaces;


    public void setVisibleByOverLapped(boolean visibleByOverLapped) {
        isVisibleByOverLapped = visibleByOverLapped;
    }

    public boolean isOverLapped() {
        return isOverLapped;
    }

    public void setOverLapped(boolean overLapped) {
        isOverLapped = overLapped;
    }

    /**
     * A primitive int, so a record whose JSON lacks Id reads back as 0 and cannot be told apart
     * from a real id of 0.
     */
    private int Id;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public String getRoadway() {
        return Roadway;
    }

    public void setRoadway(String roadway) {
        Roadway = roadway;
    }

    public String getMileMarker() {
        return MileMarker;
    }

    public void setMileMarker(String mileMarker) {
        MileMarker = mileMarker;
    }

    public String getAmenities() {
        return Amenities;
    }

    public void setAmenities(String amenities) {
        Amenities = amenities;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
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

    public String getHours() {
        return Hours;
    }

    public void setHours(String hours) {
        Hours = hours;
    }

    public String getTown() {
        return Town;
    }

    public void setTown(String town) {
        Town = town;
    }

    public String getFamilyAssistRestroom() {
        return FamilyAssistRestroom;
    }

    public void setFamilyAssistRestroom(String familyAssistRestroom) {
        FamilyAssistRestroom = familyAssistRestroom;
    }

    public String getHandicapAccessible() {
        return HandicapAccessible;
    }

    public void setHandicapAccessible(String handicapAccessible) {
        HandicapAccessible = handicapAccessible;
    }

    public String getVisitorCenterHours() {
        return VisitorCenterHours;
    }

    public void setVisitorCenterHours(String visitorCenterHours) {
        VisitorCenterHours = visitorCenterHours;
    }

    public String getTruckParkingSpaces() {
        return TruckParkingSpaces;
    }

    public void setTruckParkingSpaces(String truckParkingSpaces) {
        TruckParkingSpaces = truckParkingSpaces;
    }

    public String getVehicleParkingSpaces() {
        return VehicleParkingSpaces;
    }

    public void setVehicleParkingSpaces(String vehicleParkingSpaces) {
        VehicleParkingSpaces = vehicleParkingSpaces;
    }

    public String getHandicapParkingSpaces() {
        return HandicapParkingSpaces;
    }

    public void setHandicapParkingSpaces(String handicapParkingSpaces) {
        HandicapParkingSpaces = handicapParkingSpaces;
    }

    public String getYearBuilt() {
        return YearBuilt;
    }

    public void setYearBuilt(String yearBuilt) {
        YearBuilt = yearBuilt;
    }

    public String getCarStalls() {
        return CarStalls;
    }

    public void setCarStalls(String carStalls) {
        CarStalls = carStalls;
    }

    public String getTrucktalls() {
        return Trucktalls;
    }

    public void setTrucktalls(String trucktalls) {
        Trucktalls = trucktalls;
    }

    public String getNearestCommunities() {
        return NearestCommunities;
    }

    public void setNearestCommunities(String nearestCommunities) {
        NearestCommunities = nearestCommunities;
    }

    /**
     * Returns Object because the field is untyped; with Gson's default handling a JSON string
     * arrives as String, a number as Double, and an object as a map.
     */
    public Object getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(Object imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getReportUrl() {
        return ReportUrl;
    }

    public void setReportUrl(String reportUrl) {
        ReportUrl = reportUrl;
    }

    public String getDataUrl() {
        return DataUrl;
    }

    public void setDataUrl(String dataUrl) {
        DataUrl = dataUrl;
    }

    /**
     * On reading, Gson accepts either Latitude or latitude; on writing it always emits Latitude. A
     * missing key leaves 0.0, the same as a real coordinate on the equator.
     */
    @SerializedName(alternate = {"latitude"}, value = "Latitude")
    private double Latitude;
    @SerializedName(alternate = {"longitude"}, value = "Longitude")
    private double Longitude;
    private String Name;
    private String Website;
    private String Roadway;
    private String MileMarker;
    private String Amenities;
    private String Category;
    private String EventType;
    private String Location;
    private String Status;
    private String Hours;
    private String Town;
    private String FamilyAssistRestroom;
    private String HandicapAccessible;
    private String VisitorCenterHours;
    private String TruckParkingSpaces;
    private String VehicleParkingSpaces;
    private String HandicapParkingSpaces;
    private String YearBuilt;
    private String CarStalls;
    /**
     * Under default naming the JSON key must match this spelling exactly, Trucktalls, and the
     * value is unrelated to TruckParkingSpaces unless the feed makes it so.
     */
    private String Trucktalls;
    private String NearestCommunities;
    /**
     * Declared as Object rather than String, so whatever JSON type appears under ImageUrl is kept
     * as Gson parsed it, and callers must check the runtime type before casting.
     */
    private Object ImageUrl;
    private String ReportUrl;
    private String DataUrl;

    /**
     * The three detour fields follow the same pattern: the capitalized key is used on write, and
     * the lower-case alternate is also accepted on read.
     */
    @SerializedName(alternate = {"detourPolyline"}, value = "DetourPolyline")
    private String DetourPolyline;

    @SerializedName(alternate = {"detourColor"}, value = "DetourColor")
    private String DetourColor;

    /**
     * A primitive int, so an absent detourWidth key gives a width of 0.
     */
    @SerializedName(alternate = {"detourWidth"}, value = "DetourWidth")
    private int DetourWidth;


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


    public String getMarkerDetailData() {
        return markerDetailData;
    }

    public void setMarkerDetailData(String markerDetailData) {
        this.markerDetailData = markerDetailData;
    }

    /**
     * Unannotated and non-transient, so it is written by both Gson and Java serialization along
     * with the feed data, and a JSON key markerDetailData would also fill it.
     */
    private String markerDetailData;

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



    /**
     * Unlike the unannotated fields above, the encoded line fields accept both the capitalized and
     * the lower-case key.
     */
    @SerializedName(alternate = {"encodedPolyline"}, value = "EncodedPolyline")
    private String EncodedPolyline;

    @SerializedName(alternate = {"encodedColor"}, value = "EncodedColor")
    private String EncodedColor;

    /**
     * Defaults to 0 when neither EncodedWidth nor encodedWidth is present.
     */
    @SerializedName(alternate = {"encodedWidth"}, value = "EncodedWidth")
    private int EncodedWidth;
}
