/*
 * Holds one record about a nearby road user: its vehicle id, position as both double and integer
 * latitude and longitude, altitude, speed, heading, size and acceleration bytes, message counters
 * and timestamps, together with twenty boolean alarm and alert flags. The fields are public and
 * each accessor only reads or writes one field, so nothing keeps related fields consistent. The
 * constructor clears every flag, and equality rests on vehicleID alone.
 */
package com.calvebex.travelsafely.lib.models;

public class PSM_BSMSpatData {
    public int vehicleID;
    public float accuracy;
    /**
     * activeVRU is set to 0 by the constructor and otherwise changes only through setActiveVRU or
     * a direct field write.
     */
    public int activeVRU;
    /**
     * altitude, brakes, heading, secmark and shortSpeed are shorts with range -32768 to 32767; an
     * int larger than that cast in by a caller wraps, for example 40000 becomes -25536.
     */
    public short altitude;
    public int angle;
    public short brakes;
    /**
     * size and accelerationSet hold the array passed to the setter itself, not a copy, so later
     * changes the caller makes to that array show through the getter.
     */
    public byte[] size;
    /**
     * The alarm and alert flags are independent booleans; nothing here makes an alarm imply the
     * matching alert or clears one when the other is set.
     */
    public boolean cyclistAheadAlarm;
    public boolean cyclistAheadAlert;
    /**
     * dbLng and dblat are independent of intLat and intLong; setting one pair does not update the
     * other, so code that reads both must write both.
     */
    public double dbLng;
    public double dblat;
    public float distance;
    public byte[] accelerationSet;
    public boolean evAlarm;
    public boolean evAlarmFront;
    public boolean evAlarmLeft;
    public boolean evAlarmRear;
    public boolean evAlarmRight;
    /**
     * extended_type, intLat, intLong, mode_type and speedCount start at 0, the same value Java
     * would give them without an initializer.
     */
    public int extended_type = 0;
    public short heading;
    public int intLat = 0;
    public int intLong = 0;
    /**
     * messageCount is stored exactly as given; nothing here increments or wraps it.
     */
    public int messageCount;
    public float missDistance;
    public int mode_type = 0;
    /**
     * movementState starts as the text Unknown with movementStateID 0, so a record never told its
     * state still yields a non-null string.
     */
    public String movementState = "Unknown";
    public int movementStateID = 0;
    /**
     * msgID starts at -1 rather than the default 0, so a record whose message id was never set can
     * be told apart from one set to 0.
     */
    public int msgID = -1;
    public short secmark;
    public boolean pedestrianAheadAlarm;
    public boolean pedestrianAheadAlert;
    public boolean proximityAlertCyclist;
    public boolean proximityAlertEV;
    public boolean proximityAlertMotorist;
    public boolean proximityAlertPedestrian;
    public boolean rearEndCollisionAlarm;
    public boolean schoolBusAheadAlarm;
    public boolean schoolBusAlert;
    public boolean speedingCarAlarm;
    public boolean speedingCarAlert;
    public boolean stoppedBusAlarm;
    public boolean stoppedBusAlert;
    public short shortSpeed;
    public long time_inmills;
    public int speedCount = 0;

    /**
     * Sets each of the twenty boolean flags to false and activeVRU to 0; these match the Java
     * field defaults, so the constructor changes no starting value but spells out every flag a
     * record begins without.
     */
    public PSM_BSMSpatData() {
        proximityAlertPedestrian = false;
        proximityAlertCyclist = false;
        proximityAlertMotorist = false;
        proximityAlertEV = false;
        speedingCarAlarm = false;
        speedingCarAlert = false;
        schoolBusAlert = false;
        evAlarm = false;
        evAlarmLeft = false;
        evAlarmRight = false;
        evAlarmRear = false;
        evAlarmFront = false;
        cyclistAheadAlarm = false;
        cyclistAheadAlert = false;
        pedestrianAheadAlarm = false;
        pedestrianAheadAlert = false;
        rearEndCollisionAlarm = false;
        schoolBusAheadAlarm = false;
        stoppedBusAlert = false;
        stoppedBusAlarm = false;
        activeVRU = 0;
    }

    /**
     * Returns the stored array itself, or null if no array was ever set.
     */
    public byte[] getAccelerationSet() {
        return accelerationSet;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public int getActiveVRU() {
        return activeVRU;
    }

    public short getAltitude() {
        return altitude;
    }


    public int getAngle() {
        return angle;
    }


    public short getBrakes() {
        return brakes;
    }


    /**
     * The flag getters box the primitive field into a Boolean, so they never return null.
     */
    public Boolean getCyclistAheadAlarm() {
        return cyclistAheadAlarm;
    }


    public Boolean getCyclistAheadAlert() {
        return cyclistAheadAlert;
    }


    public double getDbLng() {
        return dbLng;
    }


    public double getDblat() {
        return dblat;
    }


    public float getDistance() {
        return distance;
    }


    public Boolean getEvAlarm() {
        return evAlarm;
    }


    public Boolean getEvAlarmFront() {
        return evAlarmFront;
    }


    public Boolean getEvAlarmLeft() {
        return evAlarmLeft;
    }


    public Boolean getEvAlarmRear() {
        return evAlarmRear;
    }


    public Boolean getEvAlarmRight() {
        return evAlarmRight;
    }


    public int getExtended_type() {
        return extended_type;
    }


    public short getHeading() {
        return heading;
    }


    public int getIntLat() {
        return intLat;
    }


    public int getIntLong() {
        return intLong;
    }


    public int getMessageCount() {
        return messageCount;
    }


    public float getMissDistance() {
        return missDistance;
    }


    public int getMode_type() {
        return mode_type;
    }


    public String getMovementState() {
        return movementState;
    }


    public int getMovementStateID() {
        return movementStateID;
    }


    public int getMsgID() {
        return msgID;
    }


    public Boolean getPedestrianAheadAlarm() {
        return pedestrianAheadAlarm;
    }


    public Boolean getPedestrianAheadAlert() {
        return pedestrianAheadAlert;
    }


    public Boolean getProximityAlertCyclist() {
        return proximityAlertCyclist;
    }


    public Boolean getProximityAlertEV() {
        return proximityAlertEV;
    }


    public Boolean getProximityAlertMotorist() {
        return proximityAlertMotorist;
    }


    public Boolean getProximityAlertPedestrian() {
        return proximityAlertPedestrian;
    }


    public Boolean getRearEndCollisionAlarm() {
        return rearEndCollisionAlarm;
    }


    public Boolean getSchoolBusAheadAlarm() {
        return schoolBusAheadAlarm;
    }


    public Boolean getSchoolBusAlert() {
        return schoolBusAlert;
    }


    public short getSecmark() {
        return secmark;
    }


    public short getShortSpeed() {
        return shortSpeed;
    }


    public byte[] getSize() {
        return size;
    }


    public float getSpeed() {
        return speed;
    }

    /**
     * speed is a float kept apart from shortSpeed; setSpeed writes only this field and
     * setShortSpeed only the short one.
     */
    public float speed;


    public int getSpeedCount() {
        return speedCount;
    }


    public Boolean getSpeedingCarAlarm() {
        return speedingCarAlarm;
    }


    public Boolean getSpeedingCarAlert() {
        return speedingCarAlert;
    }


    public Boolean getStoppedBusAlarm() {
        return stoppedBusAlarm;
    }


    public Boolean getStoppedBusAlert() {
        return stoppedBusAlert;
    }


    public long getTime_inmills() {
        return time_inmills;
    }


    public int getVehicleID() {
        return vehicleID;
    }


    public void setAccelerationSet(byte[] accelerationSet) {
        this.accelerationSet = accelerationSet;
    }


    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }


    public void setActiveVRU(int activeVRU) {
        this.activeVRU = activeVRU;
    }


    public void setAltitude(short altitude) {
        this.altitude = altitude;
    }


    public void setAngle(int angle) {
        this.angle = angle;
    }


    public void setBrakes(short brakes) {
        this.brakes = brakes;
    }


    /**
     * The flag setters take a Boolean and unbox it into the primitive field, so passing null
     * throws NullPointerException instead of clearing the flag.
     */
    public void setCyclistAheadAlarm(Boolean cyclistAheadAlarm) {
        this.cyclistAheadAlarm = cyclistAheadAlarm;
    }


    public void setCyclistAheadAlert(Boolean cyclistAheadAlert) {
        this.cyclistAheadAlert = cyclistAheadAlert;
    }


    public void setDbLng(double dbLng) {
        this.dbLng = dbLng;
    }


    public void setDblat(double dblat) {
        this.dblat = dblat;
    }


    public void setDistance(float distance) {
        this.distance = distance;
    }


    public void setEvAlarm(Boolean evAlarm) {
        this.evAlarm = evAlarm;
    }


    public void setEvAlarmFront(Boolean evAlarmFront) {
        this.evAlarmFront = evAlarmFront;
    }


    public void setEvAlarmLeft(Boolean evAlarmLeft) {
        this.evAlarmLeft = evAlarmLeft;
    }


    public void setEvAlarmRear(Boolean evAlarmRear) {
        this.evAlarmRear = evAlarmRear;
    }


    public void setEvAlarmRight(Boolean evAlarmRight) {
        this.evAlarmRight = evAlarmRight;
    }


    public void setExtended_type(int extended_type) {
        this.extended_type = extended_type;
    }


    public void setHeading(short heading) {
        this.heading = heading;
    }


    public void setIntLat(int intLat) {
        this.intLat = intLat;
    }


    public void setIntLong(int intLong) {
        this.intLong = intLong;
    }


    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }


    public void setMissDistance(float missDistance) {
        this.missDistance = missDistance;
    }


    public void setMode_type(int mode_type) {
        this.mode_type = mode_type;
    }


    public void setMovementState(String movementState) {
        this.movementState = movementState;
    }


    public void setMovementStateID(int movementStateID) {
        this.movementStateID = movementStateID;
    }


    public void setMsgID(int msgID) {
        this.msgID = msgID;
    }


    public void setPedestrianAheadAlarm(Boolean pedestrianAheadAlarm) {
        this.pedestrianAheadAlarm = pedestrianAheadAlarm;
    }


    public void setPedestrianAheadAlert(Boolean pedestrianAheadAlert) {
        this.pedestrianAheadAlert = pedestrianAheadAlert;
    }


    public void setProximityAlertCyclist(Boolean proximityAlertCyclist) {
        this.proximityAlertCyclist = proximityAlertCyclist;
    }


    public void setProximityAlertEV(Boolean proximityAlertEV) {
        this.proximityAlertEV = proximityAlertEV;
    }


    public void setProximityAlertMotorist(Boolean proximityAlertMotorist) {
        this.proximityAlertMotorist = proximityAlertMotorist;
    }


    public void setProximityAlertPedestrian(Boolean proximityAlertPedestrian) {
        this.proximityAlertPedestrian = proximityAlertPedestrian;
    }


    public void setRearEndCollisionAlarm(Boolean rearEndCollisionAlarm) {
        this.rearEndCollisionAlarm = rearEndCollisionAlarm;
    }


    public void setSchoolBusAheadAlarm(Boolean schoolBusAheadAlarm) {
        this.schoolBusAheadAlarm = schoolBusAheadAlarm;
    }


    public void setSchoolBusAlert(Boolean schoolBusAlert) {
        this.schoolBusAlert = schoolBusAlert;
    }


    public void setSecmark(short secmark) {
        this.secmark = secmark;
    }


    /**
     * The parameter is named speed but the value goes to shortSpeed; the float speed field is left
     * unchanged.
     */
    public void setShortSpeed(short speed) {
        this.shortSpeed = speed;
    }


    public void setSize(byte[] size) {
        this.size = size;
    }


    /**
     * Stores vehicleSpeed1 unchanged, with no unit conversion and no update of shortSpeed.
     */
    public void setSpeed(float vehicleSpeed1) {
        this.speed = vehicleSpeed1;
    }


    public void setSpeedCount(int speedCount) {
        this.speedCount = speedCount;
    }


    public void setSpeedingCarAlarm(Boolean speedingCarAlarm) {
        this.speedingCarAlarm = speedingCarAlarm;
    }


    public void setSpeedingCarAlert(Boolean speedingCarAlert) {
        this.speedingCarAlert = speedingCarAlert;
    }


    public void setStoppedBusAlarm(Boolean stoppedBusAlarm) {
        this.stoppedBusAlarm = stoppedBusAlarm;
    }


    public void setStoppedBusAlert(Boolean stoppedBusAlert) {
        this.stoppedBusAlert = stoppedBusAlert;
    }


    public void setTime_inmills(long time_inmills) {
        this.time_inmills = time_inmills;
    }


    public void setVehicleID(int vehicleID) {
        this.vehicleID = vehicleID;
    }


    /**
     * Compares vehicleID only: two records for vehicle 42 with different positions, speeds or
     * flags are equal, so list lookups such as contains, indexOf and remove match by vehicle
     * rather than by content.
     */
    @Override
    public boolean equals(Object anObject) {
        if (!(anObject instanceof PSM_BSMSpatData)) {
            return false;
        } else {
            PSM_BSMSpatData other = (PSM_BSMSpatData) anObject;

            return (
                    vehicleID == other.getVehicleID()
            );
        }


    }


}
