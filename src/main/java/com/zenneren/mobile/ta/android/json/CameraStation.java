/*
 * Holds one camera station as Gson maps it from JSON with snake_case keys, each key matched to the
 * field of the same name, so no annotation or alias is needed. Times stay as strings, ids and zoom
 * level as ints, and coordinates as doubles, with nothing converted or checked.
 */
package com.zenneren.mobile.ta.android.json;

public class CameraStation {
    /**
     * created_at, updated_at and image_time are kept as received text and not parsed into dates
     * here.
     */
    private String created_at;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * A missing highway_id, id or zoom_level reads as 0.
     */
    private int highway_id;

    public int getHighway_id() {
        return highway_id;
    }

    public void setHighway_id(int highway_id) {
        this.highway_id = highway_id;
    }

    private String highway_number;

    public String getHighway_number() {
        return highway_number;
    }

    public void setHighway_number(String highway_number) {
        this.highway_number = highway_number;
    }

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String image_time;

    public String getImage_time() {
        return image_time;
    }

    public void setImage_time(String image_time) {
        this.image_time = image_time;
    }

    /**
     * Only the lowercase latitude and longitude keys fill these, unlike the other classes here,
     * which also accept Latitude; absent keys read as 0.0.
     */
    private double latitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    private double longitude;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    private String provider;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Defaults to false when ptz_camera is absent, so a missing key and an explicit false look the
     * same.
     */
    private boolean ptz_camera;

    public boolean isPtz_camera() {
        return ptz_camera;
    }

    public void setPtz_camera(boolean ptz_camera) {
        this.ptz_camera = ptz_camera;
    }

    /**
     * slug and station_designation are plain strings, stored with no format check.
     */
    private String slug;

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    private String station_designation;

    public String getStation_designation() {
        return station_designation;
    }

    public void setStation_designation(String station_designation) {
        this.station_designation = station_designation;
    }

    private String town;

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    private String updated_at;

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    private int zoom_level;

    public int getZoom_level() {
        return zoom_level;
    }

    public void setZoom_level(int zoom_level) {
        this.zoom_level = zoom_level;
    }
}
