package model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class PostAlert {
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private long TimeZone;
    private int EventType;
    @NonNull
    private String DateToday = "";
    private long LogTime;
    private int IsForeground;
    private float latitude;
    private float longitude;

    public int getUid() { return uid; }
    public void setUid(int v) { uid = v; }
    public long getTimeZone() { return TimeZone; }
    public void setTimeZone(long v) { TimeZone = v; }
    public int getEventType() { return EventType; }
    public void setEventType(int v) { EventType = v; }
    @NonNull
    public String getDateToday() { return DateToday; }
    public void setDateToday(@NonNull String v) { DateToday = v; }
    public long getLogTime() { return LogTime; }
    public void setLogTime(long v) { LogTime = v; }
    public int getIsForeground() { return IsForeground; }
    public void setIsForeground(int v) { IsForeground = v; }
    public float getLatitude() { return latitude; }
    public void setLatitude(float v) { latitude = v; }
    public float getLongitude() { return longitude; }
    public void setLongitude(float v) { longitude = v; }
}
