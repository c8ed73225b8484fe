package model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class PostDailySummary {
    @PrimaryKey(autoGenerate = true)
    private int uid;
    @NonNull
    private String DateToday = "";
    @NonNull
    private String ServiceArea = "";
    private int ServiceAreaId;
    private long LogTime;
    private long OlderTimeStamp;
    private long TimeZone;
    private long TimeInForegoundSeconds;
    private long TimeInBackground;
    private long TimeInAutoPedestrian;
    private long TimeInAutoCyclist;
    private long TimeInAutoMotorist;
    private long TimeInManualPedestrian;
    private long TimeInManualCyclist;
    private long TimeInManualMotorist;
    private long TimeDisconnected;

    public int getUid() { return uid; }
    public void setUid(int v) { uid = v; }
    @NonNull
    public String getDateToday() { return DateToday; }
    public void setDateToday(@NonNull String v) { DateToday = v; }
    @NonNull
    public String getServiceArea() { return ServiceArea; }
    public void setServiceArea(@NonNull String v) { ServiceArea = v; }
    public int getServiceAreaId() { return ServiceAreaId; }
    public void setServiceAreaId(int v) { ServiceAreaId = v; }
    public long getLogTime() { return LogTime; }
    public void setLogTime(long v) { LogTime = v; }
    public long getOlderTimeStamp() { return OlderTimeStamp; }
    public void setOlderTimeStamp(long v) { OlderTimeStamp = v; }
    public long getTimeZone() { return TimeZone; }
    public void setTimeZone(long v) { TimeZone = v; }
    public long getTimeInForegoundSeconds() { return TimeInForegoundSeconds; }
    public void setTimeInForegoundSeconds(long v) { TimeInForegoundSeconds = v; }
    public long getTimeInBackground() { return TimeInBackground; }
    public void setTimeInBackground(long v) { TimeInBackground = v; }
    public long getTimeInAutoPedestrian() { return TimeInAutoPedestrian; }
    public void setTimeInAutoPedestrian(long v) { TimeInAutoPedestrian = v; }
    public long getTimeInAutoCyclist() { return TimeInAutoCyclist; }
    public void setTimeInAutoCyclist(long v) { TimeInAutoCyclist = v; }
    public long getTimeInAutoMotorist() { return TimeInAutoMotorist; }
    public void setTimeInAutoMotorist(long v) { TimeInAutoMotorist = v; }
    public long getTimeInManualPedestrian() { return TimeInManualPedestrian; }
    public void setTimeInManualPedestrian(long v) { TimeInManualPedestrian = v; }
    public long getTimeInManualCyclist() { return TimeInManualCyclist; }
    public void setTimeInManualCyclist(long v) { TimeInManualCyclist = v; }
    public long getTimeInManualMotorist() { return TimeInManualMotorist; }
    public void setTimeInManualMotorist(long v) { TimeInManualMotorist = v; }
    public long getTimeDisconnected() { return TimeDisconnected; }
    public void setTimeDisconnected(long v) { TimeDisconnected = v; }
}
