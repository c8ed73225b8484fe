package model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class CaptureData {
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private String platform;
    private String token;
    private String validUntil;
    private String timeNow;
    private String deviceId;
    private String status;
    private String spatArray;
    private double latitude;
    private double longitude;
    private float speed;
    private float bearing;
    private String comment;
    private String inBackground;
    private String areaChanged;
    private String areaName;
    private String oldAreaName;
    private String areaCheckedOn;
    private long timeStamp;

    public CaptureData() {
    }

    // A recorded position
    @Ignore
    public CaptureData(double latitude, double longitude, float speed, float bearing, long timeStamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.bearing = bearing;
        this.timeStamp = timeStamp;
    }

    // A service-area check: changed "Yes"/"No", when, app in background, current area
    @Ignore
    public CaptureData(long timeStamp, String areaChanged, String areaCheckedOn, String inBackground, String areaName) {
        this.timeStamp = timeStamp;
        this.areaChanged = areaChanged;
        this.areaCheckedOn = areaCheckedOn;
        this.inBackground = inBackground;
        this.areaName = areaName;
    }

    // A service-area change, with the area left behind
    @Ignore
    public CaptureData(long timeStamp, String areaCheckedOn, String inBackground, String areaName, String oldAreaName, int uid) {
        this(timeStamp, "Yes", areaCheckedOn, inBackground, areaName);
        this.oldAreaName = oldAreaName;
        this.uid = uid;
    }

    public int getUid() { return uid; }
    public void setUid(int v) { uid = v; }
    public String getPlatform() { return platform; }
    public void setPlatform(String v) { platform = v; }
    public String getToken() { return token; }
    public void setToken(String v) { token = v; }
    public String getValidUntil() { return validUntil; }
    public void setValidUntil(String v) { validUntil = v; }
    public String getTimeNow() { return timeNow; }
    public void setTimeNow(String v) { timeNow = v; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String v) { deviceId = v; }
    public String getStatus() { return status; }
    public void setStatus(String v) { status = v; }
    public String getSpatArray() { return spatArray; }
    public void setSpatArray(String v) { spatArray = v; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double v) { latitude = v; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double v) { longitude = v; }
    public float getSpeed() { return speed; }
    public void setSpeed(float v) { speed = v; }
    public float getBearing() { return bearing; }
    public void setBearing(float v) { bearing = v; }
    public String getComment() { return comment; }
    public void setComment(String v) { comment = v; }
    public String getInBackground() { return inBackground; }
    public void setInBackground(String v) { inBackground = v; }
    public String getAreaChanged() { return areaChanged; }
    public void setAreaChanged(String v) { areaChanged = v; }
    public String getAreaName() { return areaName; }
    public void setAreaName(String v) { areaName = v; }
    public String getOldAreaName() { return oldAreaName; }
    public void setOldAreaName(String v) { oldAreaName = v; }
    public String getAreaCheckedOn() { return areaCheckedOn; }
    public void setAreaCheckedOn(String v) { areaCheckedOn = v; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long v) { timeStamp = v; }
}
