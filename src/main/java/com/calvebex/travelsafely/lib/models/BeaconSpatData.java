package com.calvebex.travelsafely.lib.models;

import data.DeviceEntry;

import java.util.Arrays;

/**
 * Represents the spat data associated with a beacon. This model contains information
 * about the beacon's state, message details, and other relevant attributes.
 *<p>
 * BeaconSpatData Class: attributes used here are explained below:
 *<p>
 * > dataFromBle: Indicates whether the data is received from a Bluetooth Low Energy (BLE) source.
 *<p>
 * > pcssStatus: A boolean flag holding the PCSS status.
 * <p>
 * > dmsReadBool: A boolean flag holding the DMS read state.
 * <p>
 * > beaconMsgCounter: A counter for messages received from the beacon.
 * <p>
 * > beaconState: Current state of the beacon.
 * <p>
 * > tsBeaconType: Indicates the type of beacon.
 * <p>
 * > beaconMsgId: Identifier for the beacon message.
 * <p>
 * > fileStatus: Status of the map file.
 * <p>
 * > fileTimeStatus: Time-related status of the map file.
 * <p>
 * > beaconDeviceID: Identifier for the device associated with the beacon.
 * <p>
 * > spatComplete: A byte array containing the Spat data.
 * <p>
 * > timeInMilliseconds: Timestamp of the data.
 * <p>
 * > beaconLatitude: Latitude coordinate of the beacon's location.
 * <p>
 * > beaconLongitude: Longitude coordinate of the beacon's location.
 * <p>
 * > distance: The distance to the beacon.
 * <p>
 * > prevDistance: The previous distance measurement to the beacon.
 * <p>
 * > distanceEndPt: The distance to the end point.
 * <p>
 * > prevDistanceEndPt: The previous distance measurement to the end point.
 * <p>
 * > myDistanceFromBeacon: The distance from the beacon.
 * <p>
 * > movementState: The current movement state.
 * <p>
 * > movementStateLastLanePoint: The movement state at the last lane point.
 * <p>
 * > speedCounter: Counts consecutive updates where the speed is approximately 0 m/s.
 * <p>
 * > dmsMsg: A DMS message.
 * <p>
 * > dmsDisplayMsg: A DMS message to display.
 */
public class BeaconSpatData extends DeviceEntry {

    public boolean dataFromBle;
    public boolean pcssStatus;
    public boolean dmsReadBool;
    /**
     * Stored as short, range -32768 to 32767; a larger value cast down wraps, e.g. (short) 40000
     * is -25536.
     */
    public short beaconMsgCounter;
    public short beaconState;
    public short tsBeaconType;
    public int beaconMsgId;
    public int fileStatus;
    public int fileTimeStatus;
    public int beaconDeviceId;
    public byte[] spatComplete;
    public long timeInMilliseconds;
    public double beaconLatitude;
    public double beaconLongitude;
    /**
     * Each pair holds a current and a previous reading. The setters do not copy one into the
     * other, so callers must update the previous value themselves.
     */
    public double distance;
    public double prevDistance;
    public double distanceEndPt;
    public double prevDistanceEndPt;
    public float myDistanceFromBeacon;
    public int movementState;
    public int movementStateLastLanePoint;
    public int speedCounter;   // count of consecutive speeds which are ~ 0 meter/second
    public String dmsMsg;
    public String dmsDisplayMsg;

    /**
     * Not set here, so these keep Java defaults: beaconMsgId 0, timeInMilliseconds 0,
     * myDistanceFromBeacon 0.0 and spatComplete null.
     */
    public BeaconSpatData() {
        beaconMsgCounter = 0;
        beaconState = 0;
        tsBeaconType = 0;
        fileStatus = 0;
        fileTimeStatus = 0;
        beaconDeviceId = 0;
        movementState = 0;
        speedCounter = 0;
        movementStateLastLanePoint = 0;
        beaconLatitude = 0.0;
        beaconLongitude = 0.0;
        distance = 0.0;
        prevDistance = 0.0;
        distanceEndPt = 0.0;
        prevDistanceEndPt = 0.0;
        // pcssStatus and dmsReadBool start true, while dataFromBle starts false.
        pcssStatus = true;
        dmsReadBool = true;
        dataFromBle = false;
        // The message strings start empty rather than null, so their getters never return null
        // unless a setter stores null.
        dmsMsg = "";
        dmsDisplayMsg = "";
    }

    public int getBeaconDeviceID() {
        return beaconDeviceId;
    }

    public double getBeaconLatitude() {
        return beaconLatitude;
    }

    public double getBeaconLongitude() {
        return beaconLongitude;
    }

    public short getBeaconMsgCounter() {
        return beaconMsgCounter;
    }

    public int getBeaconMsgId() {
        return beaconMsgId;
    }

    public short getBeaconState() {
        return beaconState;
    }

    public double getDistance() {
        return distance;
    }

    public double getDistanceEndPt() {
        return distanceEndPt;
    }

    public String getDmsDisplayMsg() {
        return dmsDisplayMsg;
    }

    public String getDmsMsg() {
        return dmsMsg;
    }

    public boolean getDmsReadBool() {
        return dmsReadBool;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public int getFileTimeStatus() {
        return fileTimeStatus;
    }

    public int getMovementState() {
        return movementState;
    }

    public float getMyDistanceFromBeacon() {
        return myDistanceFromBeacon;
    }

    public boolean getPcssStatus() {
        return pcssStatus;
    }

    public double getPrevDistance() {
        return prevDistance;
    }

    public double getPrevDistanceEndPt() {
        return prevDistanceEndPt;
    }

    /**
     * Returns Arrays.toString of the bytes, e.g. "[1, 2, 3]", not the array itself; a null array
     * gives the text "null". Values print as signed bytes, so 0xF0 shows as -16.
     */
    public String getSpatComplete() {
        return Arrays.toString(spatComplete);
    }

    public int getSpeedCounter() {
        return speedCounter;
    }

    public long getTimeInMilliseconds() {
        return timeInMilliseconds;
    }

    public short getTsBeaconType() {
        return tsBeaconType;
    }

    /**
     * Spelled with a lowercase m, unlike the other accessors; callers must use this exact name, as
     * must the matching setter.
     */
    public int getmovementStateLastLanePoint() {
        return movementStateLastLanePoint;
    }

    public boolean isDataFromBLE() {
        return dataFromBle;
    }

    public void setBeaconDeviceID(int beaconDeviceId) {
        this.beaconDeviceId = beaconDeviceId;
    }

    /**
     * Takes a boxed Double and unboxes it into a primitive field, so passing null throws
     * NullPointerException; the same holds for setBeaconLongitude.
     */
    public void setBeaconLatitude(Double beaconLatitude) {
        this.beaconLatitude = beaconLatitude;
    }

    public void setBeaconLongitude(Double beaconLongitude) {
        this.beaconLongitude = beaconLongitude;
    }

    public void setBeaconMsgCounter(short beaconMsgCounter) {
        this.beaconMsgCounter = beaconMsgCounter;
    }

    public void setBeaconMsgId(int beaconMsgId) {
        this.beaconMsgId = beaconMsgId;
    }

    public void setBeaconState(short beaconState) {
        this.beaconState = beaconState;
    }

    public void setDataFromBLE(boolean dataFromBle) {
        this.dataFromBle = dataFromBle;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDistanceEndPt(double distanceEndPt) {
        this.distanceEndPt = distanceEndPt;
    }

    public void setDmsDisplayMsg(String dmsDisplayMsg) {
        this.dmsDisplayMsg = dmsDisplayMsg;
    }

    public void setDmsMsg(String dmsMsg) {
        this.dmsMsg = dmsMsg;
    }

    public void setDmsReadBool(boolean dmsReadBool) {
        this.dmsReadBool = dmsReadBool;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public void setFileTimeStatus(int fileTimeStatus) {
        this.fileTimeStatus = fileTimeStatus;
    }

    public void setMovementState(int movementState) {
        this.movementState = movementState;
    }

    /**
     * The parameter is named distance but it sets myDistanceFromBeacon, not the double distance
     * field.
     */
    public void setMyDistanceFromBeacon(float distance) {
        myDistanceFromBeacon = distance;
    }

    public void setPcssStatus(boolean pcssStatus) {
        this.pcssStatus = pcssStatus;
    }

    public void setPrevDistance(double prevDistance) {
        this.prevDistance = prevDistance;
    }

    public void setPrevDistanceEndPt(double prevDistanceEndPt) {
        this.prevDistanceEndPt = prevDistanceEndPt;
    }

    /**
     * Stores the caller's array reference without copying, so later changes to that array show
     * through.
     */
    public void setSpatComplete(byte[] spatComplete) {
        this.spatComplete = spatComplete;
    }

    public void setSpeedCounter(int speedCounter) {
        this.speedCounter = speedCounter;
    }

    public void setTimeInMilliseconds(long timeInMillis) {
        timeInMilliseconds = timeInMillis;
    }

    public void setTsBeaconType(short tsBeaconType) {
        this.tsBeaconType = tsBeaconType;
    }

    public void setmovementStateLastLanePoint(int movementStateLastLanePoint) {
        this.movementStateLastLanePoint = movementStateLastLanePoint;
    }

}
