/*
 * Holds one signal status snapshot for a device, extending DeviceEntry: phase, overlap and
 * pedestrian status integers, short countdown arrays for phases, overlaps and pedestrians, the raw
 * message bytes with their length and phase count, the device id and message counters, the device
 * position, current and previous distance, and several timestamps and status bytes. Every accessor
 * reads or writes a single field, so any relation between fields, such as distance and
 * prevDistance or the short and int message counters, has to be kept by the callers.
 */
package com.calvebex.travelsafely.lib.models;

import data.DeviceEntry;

import java.util.Arrays;

public class SpatData extends DeviceEntry {
    public int flashingOutputs;
    public int flashingOverlaps;
    public int overlapCountersRunning;
    /**
     * The three counter arrays stay null until their setters run, and each setter keeps the
     * caller's array rather than a copy, so later writes by the caller show through the getters.
     */
    public short[] overlapCounter;
    public int overlapStatusGreen;
    public int overlapStatusRed;
    public int overlapStatusYellow;
    public int pedCountersRunning;
    public short[] pedCounter;
    public int pedInCrosswalk;
    public int pedStatusDontWalk;
    public int pedStatusPedClear;
    public int pedStatusWalks;
    public int phaseCountersRunning;
    public short[] phaseCounter;
    public int spatPhaseStatusGreen;
    public int spatPhaseStatusRed;
    public int spatPhaseStatusYellow;
    public int systemMSeconds;
    public int systemSeconds;
    /**
     * speedCount, like the other int fields here without an initializer, starts at 0.
     */
    public  int speedCount;

    public int getSpeedCount() {
        return speedCount;
    }

    public void setSpeedCount(int speedCount) {
        this.speedCount = speedCount;
    }

    public float getMyDistanceFromDevice() {
        return myDistanceFromDevice;
    }

    public void setMyDistanceFromDevice(float myDistanceFromDevice) {
        this.myDistanceFromDevice = myDistanceFromDevice;
    }

    /**
     * myDistanceFromDevice is a float, separate from the double distance and prevDistance fields
     * below; no setter updates another of them.
     */
    public float myDistanceFromDevice;

    public boolean isFromUblox() {
        return fromUblox;
    }

    public void setFromUblox(boolean fromUblox) {
        this.fromUblox = fromUblox;
    }

    /**
     * fromUblox starts false and changes only through setFromUblox or a direct field write.
     */
    public boolean fromUblox=false;

    public byte getIntersectionStatus() {
        return intersectionStatus;
    }

    public void setIntersectionStatus(byte intersectionStatus) {
        this.intersectionStatus = intersectionStatus;
    }

    /**
     * intersectionStatus and isDoorOpen are signed bytes starting at 0, so they hold -128 to 127;
     * a caller passing 200 cast to byte reads back -56.
     */
    public byte intersectionStatus=0;
    public byte getIsDoorOpen() {
        return isDoorOpen;
    }

    public void setIsDoorOpen(byte isDoorOpen) {
        this.isDoorOpen = isDoorOpen;
    }

    public byte isDoorOpen=0;

    public long getTimeInMilliSeconds() {
        return timeInMilliSeconds;
    }

    public void setTimeInMilliSeconds(long timeInMilliSeconds) {
        this.timeInMilliSeconds = timeInMilliSeconds;
    }

    public long getSysTimeInMilliSeconds() {
        return sysTimeInMilliSeconds;
    }

    public void setSysTimeInMilliSeconds(long sysTimeInMilliSeconds) {
        this.sysTimeInMilliSeconds = sysTimeInMilliSeconds;
    }

    public   long timeInMilliSeconds=0;
    /**
     * timeInMilliSeconds and sysTimeInMilliSeconds are two independent longs, both 0 until set.
     */
    public   long sysTimeInMilliSeconds=0;

    /**
     * Boxes the primitive into a Double, so it never returns null; the matching setter unboxes its
     * argument, so setDistance(null) throws NullPointerException. getPrevDistance,
     * getSpatLatitude, getSpatLongitude and their setters behave the same way.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public double distance=0;
    /**
     * setDistance does not copy the old distance into prevDistance, so after
     * setPrevDistance(120.0) and setDistance(95.5) the two read back 120.0 and 95.5 only because
     * both were written.
     */
    public double prevDistance=0;

    public Double getSpatLatitude() {
        return spatLatitude;
    }

    public void setSpatLatitude(Double spatLatitude) {
        this.spatLatitude = spatLatitude;
    }

    public Double getSpatLongitude() {
        return spatLongitude;
    }

    public void setSpatLongitude(Double spatLongitude) {
        this.spatLongitude = spatLongitude;
    }

    /**
     * spatLatitude and spatLongitude start at 0.0 until set.
     */
    public double spatLatitude=0;
    public double spatLongitude=0;


    public int spatDeviceID;
    /**
     * spatMsgCounterInt is independent of the short spatMsgCounter declared below; setting one
     * leaves the other unchanged.
     */
    public int spatMsgCounterInt;
    /**
     * fileStatus and fileTimeStatus start at 0 and are stored as given, with no range check.
     */
    public int fileStatus=0;
    public int fileTimeStatus=0;

    public int getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public int getFileTimeStatus() {
        return fileTimeStatus;
    }

    public void setFileTimeStatus(int fileTimeStatus) {
        this.fileTimeStatus = fileTimeStatus;
    }



    /**
     * @return the flashingOverlaps
     */
    public int getFlashingOverlaps() {
        return flashingOverlaps;
    }

    /**
     * @return the flashingOutputs
     */
    public int getFlashingOutputs() {
        return flashingOutputs;
    }

    public int getMsgID() {
        return msgID;
    }

    public void setMsgID(int msgID) {
        this.msgID = msgID;
    }

    /**
     * msgID has no initializer, so it starts at 0.
     */
    public int msgID;


    /**
     * @return the overlapCounter
     */
    public short[] getOverlapCounter() {
        return overlapCounter;
    }

    /**
     * @return the overlapCountersRunning
     */
    public int getOverlapCountersRunning() {
        return overlapCountersRunning;
    }

    public int getOverlapStatusGreen() {
        return overlapStatusGreen;
    }

    public int getOverlapStatusRed() {
        return overlapStatusRed;
    }

    public int getOverlapStatusYellow() {
        return overlapStatusYellow;
    }

    /**
     * @return the pedCounter
     */
    public short[] getPedCounter() {
        return pedCounter;
    }

    /**
     * @return the pedCountersRunning
     */
    public int getPedCountersRunning() {
        return pedCountersRunning;
    }

    /**
     * @return the pedInCrosswalk
     */
    public int getPedInCrosswalk() {
        return pedInCrosswalk;
    }

    /**
     * @return the pedStatusDontWalk
     */
    public int getPedStatusDontWalk() {
        return pedStatusDontWalk;
    }

    /**
     * @return the pedStatusPedClear
     */
    public int getPedStatusPedClear() {
        return pedStatusPedClear;
    }

    /**
     * @return the pedStatusWalks
     */
    public int getPedStatusWalks() {
        return pedStatusWalks;
    }

    /**
     * @return the phaseCounter
     */
    public short[] getPhaseCounter() {
        return phaseCounter;
    }

    /**
     * @return the phaseCountersRunning
     */
    public int getPhaseCountersRunning() {
        return phaseCountersRunning;
    }

    public Double getPrevDistance() {
        return prevDistance;
    }

    public void setPrevDistance(Double prevDistance) {
        this.prevDistance = prevDistance;
    }

    /**
     * Returns a text form of the stored bytes rather than the array: bytes 1, -2 and 3 give [1,
     * -2, 3], and an unset array gives the string null through Arrays.toString.
     */
    public String getSpatComplete() {
        return Arrays.toString(spatComplete);
    }

    /**
     * Stores the caller's array itself, so later changes to it alter what getSpatComplete prints.
     */
    public void setSpatComplete(byte[] spatComplete) {
        this.spatComplete = spatComplete;
    }


    /**
     * @return the spatDeviceID
     */
    public int getSpatDeviceID() {
        return spatDeviceID;
    }



    /**
     * @return the spatLength
     */
    public int getSpatLength() {
        return spatLength;
    }

    /**
     * @return the spatMsgCounter
     */
    public short getSpatMsgCounter() {
        // Returns the short counter; a value above 32767 cast in by a caller wraps negative, which
        // the int spatMsgCounterInt would not.
        return spatMsgCounter;
    }

    public int getSpatMsgCounterInt() {
        return spatMsgCounterInt;
    }

    public int getSpatPhaseStatusGreen() {
        return spatPhaseStatusGreen;
    }

    public int getSpatPhaseStatusRed() {
        return spatPhaseStatusRed;
    }

    public int getSpatPhaseStatusYellow() {
        return spatPhaseStatusYellow;
    }

    /**
     * @return the spatPhases
     */
    public byte getSpatPhases() {
        return spatPhases;
    }

    public int getSystemMSeconds() {
        return systemMSeconds;
    }

    public int getSystemSeconds() {
        return systemSeconds;
    }

    /**
     * The status setters store the int as given, with no masking or range check.
     */
    public void setFlashingOutputs(int i) {
        this.flashingOutputs = i;
    }

    public void setFlashingOverlaps(int i) {
        this.flashingOverlaps = i;
    }

    /**
     * @param i the overlapCountersRunning to set
     */
    public void setOverlapCountersRunning(int i) {
        this.overlapCountersRunning = i;
    }

    /**
     * @param a the overlapCounter to set
     */
    public void setOverlapCounter(short[] a) {
        this.overlapCounter = a;
    }

    public void setOverlapStatusGreen(int i) {
        this.overlapStatusGreen = i;
    }

    public void setOverlapStatusYellow(int i) {
        this.overlapStatusYellow = i;
    }

    public void setOverlapStatusRed(int i) {
        this.overlapStatusRed = i;
    }

    /**
     * @param i the pedCountersRunning to set
     */
    public void setPedCountersRunning(int i) {
        this.pedCountersRunning = i;
    }

    /**
     * @param a the pedCounter to set
     */
    public void setPedCounter(short[] a) {
        this.pedCounter = a;
    }

    /**
     * @param i the pedInCrosswalk to set
     */
    public void setPedInCrosswalk(int i) {
        this.pedInCrosswalk = i;
    }

    /**
     * @param i the pedStatusDontWalk to set
     */
    public void setPedStatusDontWalk(int i) {
        this.pedStatusDontWalk = i;
    }

    /**
     * @param i the pedStatusPedClear to set
     */
    public void setPedStatusPedClear(int i) {
        this.pedStatusPedClear = i;
    }

    /**
     * @param i the pedStatusWalks to set
     */
    public void setPedStatusWalks(int i) {
        this.pedStatusWalks = i;
    }

    /**
     * @param i the phaseCountersRunning to set
     */
    public void setPhaseCountersRunning(int i) {
        this.phaseCountersRunning = i;
    }

    /**
     * @param a the phaseCounter to set
     */
    public void setPhaseCounter(short[] a) {
        this.phaseCounter = a;
    }



    /**
     * @param i the spatDeviceID to set
     */
    public void setSpatDeviceID(int i) {
        this.spatDeviceID = i;
    }

    /**
     * @param i the spatLength to set
     */
    public void setSpatLength(int i) {
        this.spatLength = i;
    }

    /**
     * @param b the spatMsgCounter to set
     */
    public void setSpatMsgCounter(short b) {
        this.spatMsgCounter = b;
    }

    public void setSpatMsgCounterInt(int i) {
        this.spatMsgCounterInt = i;
    }

    public void setSpatPhaseStatusGreen(int i) {
        this.spatPhaseStatusGreen = i;
    }

    public void setSpatPhaseStatusYellow(int i) {
        this.spatPhaseStatusYellow = i;
    }

    public void setSpatPhaseStatusRed(int i) {
        this.spatPhaseStatusRed = i;
    }

    /**
     * @param a the spatPhases to set
     */
    public void setSpatPhases(byte a) {
        this.spatPhases = a;
    }

    public void setSystemMSeconds(int i) {
        this.systemMSeconds = i;
    }

    public void setSystemSeconds(int i) {
        this.systemSeconds = i;
    }

    /**
     * movementState is an int here, unlike the String movementState of PSM_BSMSpatData, and starts
     * at 0.
     */
    public int movementState=0;
    public int getMovementState() {
        return movementState;
    }

    public void setMovementState(int movementState) {
        this.movementState = movementState;
    }

    public byte[] spatComplete;
    public short spatMsgCounter;
    public byte spatPhases;
    /**
     * spatLength and spatPhases are set only by their own setters and are not derived from
     * spatComplete; spatLength stays 0 until set even when the byte array is filled.
     */
    public int spatLength;


}
