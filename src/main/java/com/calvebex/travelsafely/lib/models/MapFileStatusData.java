package com.calvebex.travelsafely.lib.models;

import android.os.Parcel;
import android.os.Parcelable;

import data.DeviceEntry;

/**
* The MapFileStatusData class encapsulates information about the status and attributes of a map file.
* This class implements {@link Parcelable}, allowing instances to be passed between Android components.
*
* <p>The class contains several important attributes:
* <ul>
*   <li><b>deviceId</b>: An identifier for the device associated with the map file, default is -1.</li>
*   <li><b>status</b>: The current status of the map file. Possible values include:
*     <ul>
*       <li><b>0 - FileState.WAITING_FOR_FILE</b>: Indicates the file is waiting to be processed or is not yet available.</li>
*       <li><b>1 - FileState.VALID</b>: The map file is valid for use.</li>
*       <li><b>2 - FileState.NOT_AVAILABLE</b>: The map file is not available.</li>
*       <li><b>3 - FileState.MAP_FILE_TIME_VALIDATED</b>: The map file time has been validated.</li>
*       <li><b>4 - FileState.MAP_FILE_TIME_NOT_VALIDATED</b>: The map file time has not been validated.</li>
*     </ul>
*   </li>
*   <li><b>fileTimeStatus</b>: The current time status for the map file.</li>
*   <li><b>spat</b>: Spat flag of the map file.</li>
*   <li><b>mapData</b>: Attributes of the map file, represented as a {@link MapData} object.</li>
*   <li><b>retryCountMax</b>: The maximum number of retry attempts (default is 3).</li>
*   <li><b>retryCount</b>: The current count of retry attempts (default is 0).</li>
* </ul>
*
* <p>Only deviceId and status are written to and read from a {@link Parcel}.
*
* @see Parcelable for more information on parcelable objects.
* @see MapData for details on the map file attributes.
*/
public class MapFileStatusData extends DeviceEntry implements Parcelable {

    public int retryCountMax = 3;
    public int retryCount = 0;
    public int deviceId = -1;
    public int status = 0;
    public int fileTimeStatus = 0;
    public boolean spat = false;
    public MapData mapData;

    /**
     * Leaves every field at its initializer; mapData stays null until setMapData is called, so
     * getMapData can return null.
     */
    public MapFileStatusData() {
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getFileTimeStatus() {
        return fileTimeStatus;
    }

    public MapData getMapData() {
        return mapData;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSpat() {
        return spat;
    }

    public void setDeviceId(int spatDeviceId) {
        deviceId = spatDeviceId;
    }

    public void setFileTimeStatus(int fileTimeStatus) {
        this.fileTimeStatus = fileTimeStatus;
    }

    public void setMapData(MapData mapData) {
        this.mapData = mapData;
    }

    public void setSpat(boolean spat) {
        this.spat = spat;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void updateRetryCount() {
        // The check runs before the increment, so with retryCountMax 3 the count goes 0, 1, 2, 3,
        // 4 and stops at 4, one above the maximum.
        if (retryCount <= retryCountMax) {
            retryCount++;
        }
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read these back in the same order: deviceId first, then
        // status.
        dest.writeInt(deviceId);
        dest.writeInt(status);
    }

    /**
     * Fields not read from the parcel keep their initializers: retryCountMax 3, retryCount 0,
     * fileTimeStatus 0, spat false and mapData null. A parceled copy therefore loses them.
     */
    public MapFileStatusData(Parcel in) {
        deviceId = in.readInt();
        status = in.readInt();
    }

    public static final Creator<MapFileStatusData> CREATOR = new Creator<MapFileStatusData>() {
        public MapFileStatusData createFromParcel(Parcel in) {
            return new MapFileStatusData(in);
        }

        public MapFileStatusData[] newArray(int size) {
            return new MapFileStatusData[size];
        }
    };

}
