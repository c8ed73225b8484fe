package com.calvebex.travelsafely.lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import app.alert.PrefsStore;

/**
 * Singleton access to named settings kept in PrefsStore. Every accessor calls
 * PrefsStore.init(context) before reading or writing, so no accessor depends on another having run
 * first. A getter returns a fixed default when its key is absent: "" for strings, 0 for ints, 0
 * for the float and false for booleans, with -1 for getDeviceId.
 */
public class TsSettings {

    /**
     * volatile makes another thread see either null or a fully built object here, which the
     * unlocked null check in getInstance relies on.
     */
    public static volatile TsSettings instance;

    /**
     * The guard throws only once instance is set. A direct new TsSettings() succeeds while
     * instance is still null, and that object is not stored in instance.
     */
    public TsSettings() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static TsSettings getInstance() {
        // The unlocked check keeps later calls from taking the class lock once the instance
        // exists.
        if (instance == null) { //if there is no instance available... create new one
            synchronized (TsSettings.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and entering the synchronized block.
                if (instance == null) instance = new TsSettings();
            }
        }

        return instance;
    }

    /**
     * Returns false for null or an empty sequence without reaching the matcher. matches() needs
     * the whole text to fit the pattern, so leading or trailing spaces give false.
     */
    public boolean isValidEmail(CharSequence target) {
        return (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    /**
     * Set whether the user is new.
     * @param context   Context object.
     * @param uid   New user.
     */
    public void setNewUser(Context context, boolean uid) {
        PrefsStore.init(context);
        PrefsStore.putBoolean("NewUser", uid);
    }

    /**
     * Is new user?
     *
     * @param context   Context object.
     * @return  New User.
     */
    public boolean isNewUser(Context context) {
        // True once setInitialSettings has written its first-run defaults; false when the key was
        // never written.
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("NewUser", false);
    }

    /**
     * Set user email.
     *
     * @param context   Context object.
     * @param value   Email.
     */
    public void setEmail(Context context, String value) {
        PrefsStore.init(context);
        PrefsStore.putString("Email", value);
    }

    /**
     * Get user email.
     *
     * @param context   Context object.
     * @return String Email.
     */
    public String getEmail(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getString("Email", "");
    }

    /**
     * Set user password.
     *
     * @param context   Context object.
     * @param value   Password.
     */
    public void setPassword(Context context, String value) {
        PrefsStore.init(context);
        PrefsStore.putString("password", value);
    }

    /**
     * Get user password.
     *
     * @param context   Context object.
     * @return  Password.
     */
    public String getPassword(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getString("password", "");
    }

    /**
     * Set the recent map view visited by user.
     *
     * @param context   Context object.
     * @param value   Map id.
     */
    public void setRunMapView(Context context, int value) {
        PrefsStore.init(context);
        // PrefsStore.putInt takes the value first and the key second, the reverse of putString,
        // putBoolean and putFloat. Every int setter in this class follows that order.
        PrefsStore.putInt(value, "map");
    }

    /**
     * Get the recent map view visited by user.
     *
     * @param context   Context object.
     * @return  int Map id.
     */
    public int getRunMapView(Context context) {
        // Returns 0 when no map view was stored; setInitialSettings gives this key no default.
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("map", 0);
    }

    /**
     * Set the selected left arrow name by user.
     *
     * @param context   Context object.
     * @param uid   Left arrow name.
     */
    public void setLeftName(Context context, String uid) {
        PrefsStore.init(context);
        PrefsStore.putString("leftArrowName", uid);
    }

    /**
     * Get the selected left arrow name by user.
     * @param context   Context object.
     *
     * @return Selected left arrow name.
     */
    public String getLeftName(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getString("leftArrowName", "");
    }

    /**
     * Set the blind text for the left arrow.
     *
     * @param context   Context object.
     * @param uid   Left arrow text.
     */
    public void setLeftBlindText(Context context, String uid) {
        PrefsStore.init(context);
        PrefsStore.putString("leftBlindText", uid);
    }

    /**
     * Get the blind text for the left arrow.
     *
     * @param context   Context object.
     * @return Text blind for the left arrow.
     */
    public String getLeftBlindText(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getString("leftBlindText", "");
    }

    /**
     * Set the left image.
     *
     * @param context   Context object.
     * @param uid   Image id.
     */
    public void setLeftImage(Context context, int uid) {
        PrefsStore.init(context);
        PrefsStore.putInt(uid, "leftImage");
    }

    /**
     * Get the left image id.
     *
     * @param context   Context object.
     * @return  The image id.
     */
    public int getLeftImage(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("leftImage", 0);
    }

    /**
     * Set the selected right arrow name by user.
     *
     * @param context   Context object.
     * @param uid   Right arrow name.
     */
    public void setRightName(Context context, String uid) {
        PrefsStore.init(context);
        PrefsStore.putString("rightName", uid);
    }

    /**
     * Get the selected right arrow name by user.
     * @param context   Context object.
     *
     * @return Selected right arrow name.
     */
    public String getRightName(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getString("rightName", "");
    }

    /**
     * Set the blind text for the right arrow.
     *
     * @param context   Context object.
     * @param uid   Right arrow text.
     */
    public void setRightBlindText(Context context, String uid) {
        PrefsStore.init(context);
        PrefsStore.putString("rightBlindText", uid);
    }

    /**
     * Get the blind text for the right arrow.
     *
     * @param context   Context object.
     * @return Text blind for the right arrow.
     */
    public String getRightBlindText(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getString("rightBlindText", "");
    }

    /**
     * Set the right image.
     *
     * @param context   Context object.
     * @param uid   Image id.
     */
    public void setRightImage(Context context, int uid) {
        PrefsStore.init(context);
        PrefsStore.putInt(uid, "rightImage");
    }

    /**
     * Get the right image id.
     *
     * @param context   Context object.
     * @return  The image id.
     */
    public int getRightImage(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("rightImage", 0);
    }

    /**
     * Set the selected center arrow name by user.
     *
     * @param context   Context object.
     * @param uid   Center arrow name.
     */
    public  void setCenterName(Context context, String uid) {
        PrefsStore.init(context);
        PrefsStore.putString("centerName", uid);
    }

    /**
     * Get the selected center arrow name by user.
     * @param context   Context object.
     *
     * @return Selected center arrow name.
     */
     public String getCenterName(Context context) {
         PrefsStore.init(context);
         return PrefsStore.prefs.getString("centerName", "");
     }

    /**
     * Set the blind text for the center arrow.
     *
     * @param context   Context object.
     * @param uid   Center arrow text.
     */
    public void setCenterBlindText(Context context, String uid) {
        PrefsStore.init(context);
        PrefsStore.putString("centerBlindText", uid);
    }

    /**
     * Get the blind text for the center arrow.
     *
     * @param context   Context object.
     * @return Text blind for the center arrow.
     */
    public String getCenterBlindText(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getString("centerBlindText", "");
    }

    /**
     * Set the center image.
     *
     * @param context   Context object.
     * @param uid   Image id.
     */
    public void setCenterImage(Context context, int uid) {
        PrefsStore.init(context);
        PrefsStore.putInt(uid, "centerImage");
    }

    /**
     * Get the center image id.
     *
     * @param context   Context object.
     * @return  The image id.
     */
    public int getCenterImage(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("centerImage", 0);
    }

    /**
     * Set the ts color blind mode.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setColorBlindMode(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "colorblind");
    }

    /**
     * Get the ts color blind mode.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getColorBlindMode(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("colorblind", 0);
    }

    /**
     * Set the selected accessibility mode by user.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setAccessibility(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "AccessibilityMode");
    }

    /**
     * Get the selected accessibility mode by user.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getAccessibility(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("AccessibilityMode", 0);
    }

    /**
     * Set whether to use DSRC.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setDSRCEnabled(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "DSRCEnable");
    }

    /**
     * Get whether to use DSRC.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getDSRCEnabled(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("DSRCEnable", 0);
    }

    /**
     * Set whether to use audible alerts.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setAudibleAlerts(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "AudibleAlerts");
    }

    /**
     * Get whether to use audible alerts.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getAudibleAlerts(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("AudibleAlerts", 0);
    }

    /**
     * Set whether to use display alerts.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setDisplayAlerts(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "DisplayAlerts");
    }

    /**
     * Get whether to use display alerts.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getDisplayAlerts(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("DisplayAlerts", 0);
    }

    /**
     * Set whether to use curve warning setting for motorist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setCurveWarningSettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "CurveWarn");
    }

    /**
     * Get whether to use curve warning setting for motorist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getCurveWarningSettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("CurveWarn", 0);
    }

    /**
     * Set whether to use red light setting for motorist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setRedLightSettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "RedLightM");
    }

    /**
     * Get whether to use red light setting for motorist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getRedLightSettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("RedLightM", 0);
    }

    /**
     * Set whether to use pcss setting for motorist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setPCSSSettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "PcssEnabled");
    }

    /**
     * Get whether to use pcss setting for motorist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getPCSSSettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("PcssEnabled", 0);
    }

    /**
     * Set whether to use green prompt setting for motorist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setGreenPromptSettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "GreenPromptM");
    }

    /**
     * Get whether to use green prompt setting for motorist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getGreenPromptSettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("GreenPromptM", 0);
    }

    /**
     * Set whether to use left turn warning setting for motorist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setLeftTurnWarningSettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "LeftTurnWarn");
    }

    /**
     * Get whether to use left turn warning setting for motorist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getLeftTurnWarningSettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("LeftTurnWarn", 0);
    }

    /**
     * Set whether to use reversible lane setting for motorist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setReversibleLaneSettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "ReversibleLane");
    }

    /**
     * Get whether to use reversible lane setting for motorist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getReversibleLaneSettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("ReversibleLane", 0);
    }

    /**
     * Set whether to use wrong way setting for motorist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setWrongWaySettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "Wrongway");
    }

    /**
     * Get whether to use wrong way setting for motorist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getWrongWaySettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("Wrongway", 0);
    }

    /**
     * Set whether to use school bus setting for motorist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setSchoolBusSettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "Schoolbus");
    }

    /**
     * Get whether to use school bus setting for motorist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getSchoolBusSettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("Schoolbus", 0);
    }

    /**
     * Set whether to use work zone setting for motorist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setWorkZoneSettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "WorkZone");
    }

    /**
     * Get whether to use work zone setting for motorist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getWorkZoneSettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("WorkZone", 0);
    }

    /**
     * Set whether to use slow speed setting for motorist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setSlowSpeedSettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "SlowSpeed");
    }

    /**
     * Get whether to use slow speed setting for motorist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getSlowSpeedSettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("SlowSpeed", 0);
    }

    /**
     * Set whether to use school zone setting for motorist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setSchoolZoneSettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "SchoolZone");
    }

    /**
     * Get whether to use school zone setting for motorist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getSchoolZoneSettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("SchoolZone", 0);
    }

    /**
     * Set whether to use rear end collision setting for motorist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setRearEndCollisionSettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "RearEndCollision");
    }

    /**
     * Get whether to use rear end collision setting for motorist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getRearEndCollisionSettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("RearEndCollision", 0);
    }

    /**
     * Set whether to use pedestrian in crosswalk setting for motorist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setPedestrianInCrosswalkSettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "PedestrianInXwalk");
    }

    /**
     * Get whether to use pedestrian in crosswalk setting for motorist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getPedestrianInCrosswalkSettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("PedestrianInXwalk", 0);
    }

    /**
     * Set whether to use pedestrian ahead setting for motorist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setPedestrianAheadSettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "PedestrianAhead");
    }

    /**
     * Get whether to use pedestrian ahead setting for motorist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getPedestrianAheadSettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("PedestrianAhead", 0);
    }

    /**
     * Set whether to use cyclist ahead setting for motorist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setCyclistAheadSettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "CyclistAhead");
    }

    /**
     * Get whether to use cyclist ahead setting for motorist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getCyclistAheadSettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("CyclistAhead", 0);
    }

    /**
     * Set whether to use railroad setting for motorist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setRailRoadSettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "Railroad");
    }

    /**
     * Get whether to use railroad setting for motorist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getRailRoadSettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("Railroad", 0);
    }

    /**
     * Set whether to use speeding car setting for pedestrian.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setSpeedingCarSettingForPedestrian(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "SpeedingCar");
    }

    /**
     * Get whether to use speeding car setting for pedestrian.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getSpeedingCarSettingForPedestrian(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("SpeedingCar", 0);
    }

    /**
     * Set whether to use emergency vehicle setting for pedestrian.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setEmergencyVehicleSettingForPedestrian(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "PEmergencyVehicle");
    }

    /**
     * Get whether to use emergency vehicle setting for pedestrian.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getEmergencyVehicleSettingForPedestrian(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("PEmergencyVehicle", 0);
    }

    /**
     * Set whether to use proximity alert setting for pedestrian.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setProximityAlertForPedestrian(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "ProximityAlerts");
    }

    /**
     * Get whether to use proximity alert setting for pedestrian.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getProximityAlertForPedestrian(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("ProximityAlerts", 0);
    }

    /**
     * Set whether to use proximity alert setting for cyclist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setProximityAlertSettingForCyclist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "CProximityAlerts");
    }

    /**
     * Get whether to use proximity alert setting for cyclist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getProximityAlertSettingForCyclist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("CProximityAlerts", 0);
    }

    /**
     * Set whether to use emergency vehicle setting for cyclist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setEmergencyVehicleSettingForCyclist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "CEmergencyVehicle");
    }

    /**
     * Get whether to use emergency vehicle setting for cyclist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getEmergencyVehicleSettingForCyclist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("CEmergencyVehicle", 0);
    }

    /**
     * Set whether to use speeding car setting for cyclist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setSpeedingCarSettingForCyclist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "CSpeedingCar");
    }

    /**
     * Get whether to use speeding car setting for cyclist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getSpeedingCarSettingForCyclist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("CSpeedingCar", 0);
    }

    /**
     * Set whether to use red light mode setting for cyclist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setRedLightModeForCyclist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "CyclistRedLightMode");
    }

    /**
     * Get whether to use red light mode setting for cyclist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getRedLightModeForCyclist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("CyclistRedLightMode", 0);
    }

    /**
     * Set whether to use red light setting for cyclist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setRedLightSettingForCyclist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "RedLightC");
    }

    /**
     * Get whether to use red light setting for cyclist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getRedLightSettingForCyclist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("RedLightC", 0);
    }

    /**
     * Set whether to use green prompt for cyclist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setGreenPromptForCyclist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "GreenPromptC");
    }

    /**
     * Get whether to use green prompt for cyclist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getGreenPromptForCyclist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("GreenPromptC", 0);
    }

    /**
     * Set whether to run record Drive.
     *
     * @param context   Context object.
     * @param value   Run record enabled.
     */
    public void setRecordDrive(Context context, boolean value) {
        PrefsStore.init(context);
        PrefsStore.putBoolean("RecordDrive", value);
    }

    /**
     * Get whether record Drive is enabled.
     *
     * @param context   Context object.
     * @return  recordDrive Mode.
     */
    public boolean getRecordDrive(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("RecordDrive", false);
    }

    /**
     * Set whether record Drive recording is ongoing.
     *
     * @param context   Context object.
     * @param value   mode running.
     */
    public void setProcessRecordDrive(Context context, boolean value) {
        // RunRecordDrive is kept apart from RecordDrive. clearCache and the first-run block set
        // both to false.
        PrefsStore.init(context);
        PrefsStore.putBoolean("RunRecordDrive", value);
    }

    /**
     * Get whether record Drive recording is ongoing.
     *
     * @param context   Context object.
     * @return  running.
     */
    public boolean getProcessRecordDrive(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("RunRecordDrive", false);
    }

    /**
     * Set whether to run record route.
     *
     * @param context   Context object.
     * @param value   Run record enabled.
     */
    public void setRecordRoute(Context context, boolean value) {
        PrefsStore.init(context);
        PrefsStore.putBoolean("RecordRoute", value);
    }

    /**
     * Get whether record route is enabled.
     *
     * @param context   Context object.
     * @return  recordRoute Mode.
     */
    public boolean getRecordRoute(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("RecordRoute", false);
    }

    /**
     * Set whether record route recording is ongoing.
     *
     * @param context   Context object.
     * @param value   mode running.
     */
    public void setProcessRecordRoute(Context context, boolean value) {
        // RunRecordRoute is kept apart from RecordRoute. clearCache and the first-run block set
        // both to false.
        PrefsStore.init(context);
        PrefsStore.putBoolean("RunRecordRoute", value);
    }

    /**
     * Get whether record route recording is ongoing.
     *
     * @param context   Context object.
     * @return  running.
     */
    public boolean getProcessRecordRoute(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("RunRecordRoute", false);
    }


    /**
     * Set the record route state.
     *
     * @param context   Context object.
     * @param value   Record route state.
     */
    public void setRecordRouteState(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "RecordRouteState");
    }

    /**
     * Get the record route state.
     *
     * @param context   Context object.
     * @return  Record route state.
     */
    public int getRecordRouteState(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("RecordRouteState", 0);
    }


    /**
     * Set the record drive state. Neither clearCache nor setInitialSettings resets this state,
     * unlike the record flags.
     */
    public void setRecordDriveState(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "RecordDriveState");
    }

    /**
     * Get the record drive state.
     *
     * @param context   Context object.
     * @return  Record drive state.
     */
    public int getRecordDriveState(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("RecordDriveState", 0);
    }

    /**
     * Set the auto motorist setting.
     *
     * @param context   Context object.
     * @param value   Run auto motorist enabled.
     */
    public void setAutoMotoristSetting(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "AutoMotorist");
    }

    /**
     * Get the selected auto motorist mode by user.
     *
     * @param context   Context object.
     * @return  autoMotorist Mode.
     */
    public int getAutoMotoristSetting(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("AutoMotorist", 0);
    }

    /**
     * Set whether use to auto pedestrian setting.
     *
     * @param context   Context object.
     * @param value   Run auto pedestrian enabled.
     */
    public void setAutoPedestrianSetting(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "AutoPedestrian");
    }

    /**
     * Get the selected auto pedestrian mode by user.
     *
     * @param context   Context object.
     * @return  autoPedestrian Mode.
     */
    public int getAutoPedestrianSetting(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("AutoPedestrian", 0);
    }

    /**
     * Set whether use to auto cyclist setting.
     *
     * @param context   Context object.
     * @param value   Run auto cyclist enabled.
     */
    public void setAutoCyclistSetting(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "AutoCyclist");
    }

    /**
     * Get the selected auto cyclist mode by user.
     *
     * @param context   Context object.
     * @return  autoCyclist Mode.
     */
    public int getAutoCyclistSetting(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("AutoCyclist", 0);
    }

    /**
     * Set the red light mode.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setRedLightModeSettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "MotoristRedLightMode");
    }

    /**
     * Get the selected red light mode by user.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getRedLightModeSettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("MotoristRedLightMode", 0);
    }

    /**
     * Set whether to use stop sign setting for motorist.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setStopSignSettingForMotorist(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "Stopsign");
    }

    /**
     * Get whether to use stop sign setting for motorist.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getStopSignSettingForMotorist(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("Stopsign", 0);
    }

    /**
     * Get miss distance margin value.
     *
     * @param context   Context object.
     * @return  Miss distance margin.
     */
    public float getMissDistanceMargin(Context context) {
        PrefsStore.init(context);
        // 0 only when nothing was stored, before the first run of setInitialSettings wrote its 4.0
        // default.
        return PrefsStore.prefs.getFloat("MissDistanceMargin", 0);
    }

    /**
     * Set miss distance margin value.
     *
     * @param context   Context object.
     * @param value   miss distance margin.
     */
    public void setMissDistanceMargin(Context context, float value) {
        PrefsStore.init(context);
        PrefsStore.putFloat("MissDistanceMargin", value);
    }

    /**
     * get whether the user has set the miss distance margin.
     *
     * @param context   Context object.
     * @return  Whether the margin is set.
     */
    public boolean getMissDistanceMarginBool(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("MissDistanceMarginBool", false);
    }

    /**
     * Set whether the user has set the miss distance margin.
     *
     * @param context   Context object.
     * @param value   Whether the margin is set.
     */
    public void setMissDistanceMarginBool(Context context, boolean value) {
        PrefsStore.init(context);
        PrefsStore.putBoolean("MissDistanceMarginBool", value);
    }

    /**
     * Get whether the user has set the default email.
     *
     * @param context   Context object.
     * @return  Whether the default email is set.
     */
    public boolean getDefaultEmailBool(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("defaultEmailBool", false);
    }

    /**
     * Set whether the user has set the default email.
     *
     * @param context   Context object.
     * @param value   Whether the default email is set.
     */
    public void setDefaultEmailBool(Context context, boolean value) {
        PrefsStore.init(context);
        PrefsStore.putBoolean("defaultEmailBool", value);
    }

    /**
     * Get the default email.
     *
     * @param context   Context object.
     * @return  Default email.
     */
    public String getDefaultEmail(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getString("defaultEmail", "");
    }

    /**
     * Set the default email.
     *
     * @param context   Context object.
     * @param value   Default email.
     */
    public void setDefaultEmail(Context context, String value) {
        PrefsStore.init(context);
        PrefsStore.putString("defaultEmail", value);
    }

    /**
     * Set whether the debug mode set by the user.
     *
     * @param context   Context object.
     * @param uid   Debug enabled.
     */
    public void setDebugEnabled(Context context, Boolean uid) {
        PrefsStore.init(context);
        PrefsStore.putBoolean("DebugEnabled", uid);
    }

    /**
     * Get whether the debug mode set by the user.
     *
     * @param context   Context object.
     * @return  Debug.
     */
    public boolean getDebugEnabled(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("DebugEnabled", false);
    }

    /**
     * Set whether the debug user set by the user.
     *
     * @param context   Context object.
     * @param value   Debug user.
     */
    public void setDebugUser(Context context, boolean value) {
        // This writes the DebugEnabled key, the same one setDebugEnabled writes. The two setters
        // overwrite each other, and getDebugUser and getDebugEnabled always return the same value.
        PrefsStore.init(context);
        PrefsStore.putBoolean("DebugEnabled", value);
    }

    /**
     * Get the debug user set by the user.
     *
     * @param context   Context object.
     * @return  Debug user.
     */
    public boolean getDebugUser(Context context) {
        // Reads DebugEnabled, the key shared with getDebugEnabled, which setInitialSettings sets
        // to true on every call.
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("DebugEnabled", false);
    }

    /**
     * Set the approaching bus setting for pedestrian.
     *
     * @param context   Context object.
     * @param value   Mode.
     */
    public void setBusApproachingSettingForPedestrian(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "BusApproaching");
    }

    /**
     * Get the approaching bus setting for pedestrian.
     *
     * @param context   Context object.
     * @return  Mode.
     */
    public int getApproachingBusSettingForPedestrian(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("BusApproaching", 0);
    }

    /**
     * Get the bus stop name for pedestrian mode.
     *
     * @param context   Context object.
     * @return Bus stop name.
     */
    public String getBusStopNameSettingForPedestrian(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getString("BusStopName", "");
    }

    /**
     * Set bus stop nearby.
     *
     * @param context   Context object.
     * @param value   internal.
     */
    public void setBusStopNameSettingForPedestrian(Context context, String value) {
        PrefsStore.init(context);
        PrefsStore.putString("BusStopName", value);
    }

    /**
     * Get the bus stop nearby true/false.
     *
     * @param context   Context object.
     * @return   Mode.
     */
    public boolean getBusActiveSettingForPedestrian(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("BusActive", false);
    }

    /**
     * Set bus stop true/false nearby.
     *
     * @param context   Context object.
     * @param value   internal.
     */
    public void setBusActiveSettingForPedestrian(Context context, boolean value) {
        // setInitialSettings puts BusActive back to false and BusStopName back to "" on every
        // call.
        PrefsStore.init(context);
        PrefsStore.putBoolean("BusActive", value);
    }

    /**
     * Reset the stored current location lat lng.
     *
     * @param context   Context object.
     */
    public void resetCurrentLocation(Context context) {
        PrefsStore.init(context);
        PrefsStore.putString("lat", String.valueOf(getDemoModeStatus(context) ? 29.7383724 : "LastKnownLat"));
        PrefsStore.putString("lng", String.valueOf(getDemoModeStatus(context) ? -95.4248837 : "LastKnownLng"));
    }

    /**
     * Get the demo mode.
     *
     * @param context   Context object.
     * @return   Mode.
     */
    public boolean getDemoModeStatus(Context context) {
        // No setter here; clearCache writes false to DemoEnabled.
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("DemoEnabled", false);
    }

    /**
     * Get the sandbox (test on desk) status.
     *
     * @param context   Context object.
     * @return   Mode.
     */
    public boolean getSandboxStatus(Context context) {
        // No setter here; clearCache writes false to TestOnDesk.
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("TestOnDesk", false);
    }

    /**
     * Get the device finder.
     *
     * @param context   Context object.
     * @return   Mode.
     */
    public boolean getDeviceFinder(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("DeviceFinder", false);
    }

    /**
     * Set device finder.
     *
     * @param context   Context object.
     * @param value   internal.
     */
    public void setDeviceFinder(Context context, boolean value) {
        // setInitialSettings writes false here on every call.
        PrefsStore.init(context);
        PrefsStore.putBoolean("DeviceFinder", value);
    }

    /**
     * Set device id.
     *
     * @param context   Context object.
     * @param value   internal.
     */
    public void setDeviceID(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "DeviceId");
    }

    /**
     * Get the set device id.
     *
     * @param context   Context object.
     * @return   Mode.
     */
    public int getDeviceID(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("DeviceId", 0);
    }

    /**
     * Set whether to locate the currently connected device.
     *
     * @param context   Context object.
     * @param value   internal.
     */
    public void setLocateDevice(Context context, boolean value) {
        PrefsStore.init(context);
        PrefsStore.putBoolean("LocateDevice", value);
    }

    /**
     * Get whether to locate the currently connected device.
     *
     * @param context   Context object.
     * @return   Mode.
     */
    public boolean getLocateDevice(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("LocateDevice", false);
    }

    /**
     * Get location name.
     *
     * @param context   Context object.
     * @return   Mode.
     */
    public int getLaneName(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("LaneName", 0);
    }

    /**
     * Set location name.
     *
     * @param context   Context object.
     * @param value   internal.
     */
    public void setLaneName(Context context, String value) {
        PrefsStore.init(context);
        PrefsStore.putString("LaneName", value);
    }

    /**
     * Get the set location id.
     *
     * @param context   Context object.
     * @return   Mode.
     */
    public int getLaneID(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("LaneID", 0);
    }

    /**
     * Set location id.
     *
     * @param context   Context object.
     * @param value   internal.
     */
    public void setLaneID(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "LaneID");
    }

    /**
     * Get the set location type.
     *
     * @param context   Context object.
     * @return   Mode.
     */
    public int getLaneType(Context context) {
        PrefsStore.init(context);
        // Keys are case-sensitive; this one is spelled LaneTYpe in every method of this class that
        // touches it.
        return PrefsStore.prefs.getInt("LaneTYpe", 0);
    }

    /**
     * Set location type.
     *
     * @param context   Context object.
     * @param value   internal.
     */
    public void setLaneType(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "LaneTYpe");
    }

    /**
     * Get the set location longitude.
     *
     * @param context   Context object.
     * @return   Mode.
     */
    public String getLanePointLong(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getString("LanePointLong", "");
    }

    /**
     * set location longitude.
     *
     * @param context   Context object.
     * @param value   internal.
     */
    public void setLanePointLong(Context context, String value) {
        PrefsStore.init(context);
        PrefsStore.putString("LanePointLong", value);
    }

    /**
     * Get the set location latitude.
     *
     * @param context   Context object.
     * @return   Mode.
     */
    public String getLanePointLat(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getString("LanePointLat", "");
    }

    /**
     * set location latitude
     *
     * @param context   Context object.
     * @param value   internal.
     */
    public void setLanePointLat(Context context, String value) {
        PrefsStore.init(context);
        PrefsStore.putString("LanePointLat", value);
    }

    /**
     * Clear location.
     *
     * @param context   Context object.
     */
    public void clearLaneData(Context context){
        // LaneID is cleared to -1 rather than removed. getLaneID returns -1 after a clear and 0
        // only when the key was never written. setInitialSettings writes these same cleared lane
        // values on every call.
        PrefsStore.init(context);
        PrefsStore.putInt(-1, "LaneID");
        PrefsStore.putInt(0, "LaneTYpe");
        PrefsStore.putString("LaneName", "");
        PrefsStore.putString("LanePointLat", "");
        PrefsStore.putString("LanePointLong", "");
    }

    /**
     * Get the set device id.
     *
     * @param context   Context object.
     * @return   Mode.
     */
    public int getDeviceId(Context context) {
        // This reads the same DeviceId key as getDeviceID, but returns -1 when the key is absent
        // where getDeviceID returns 0. setDeviceID and setDeviceId also write that one key. After
        // clearDeviceFinderData or setInitialSettings the stored -1 comes back through both
        // getters.
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("DeviceId", -1);
    }

    /**
     * Set device id
     * @param context   Context object.
     * @param uid   internal.
     */
    public void setDeviceId(Context context, int uid) {
        PrefsStore.init(context);
        PrefsStore.putInt(uid, "DeviceId");
    }

    /**
     * Get the set device name.
     *
     * @param context   Context object.
     * @return   Mode.
     */
    public int getDeviceName(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("DeviceName", 0);
    }

    public void setDeviceName(Context context, String value) {
        PrefsStore.init(context);
        PrefsStore.putString("DeviceName", value);
    }

    public void clearDeviceFinderData(Context context) {
        setDeviceId(context, -1);
        setDeviceName(context, "");
        PrefsStore.init(context);
        PrefsStore.putInt(-1, "DeviceId");
        PrefsStore.putString("DeviceName", "");
    }

    /**
     * Turns off demo mode, test-on-desk and both record modes, and sets AccessibilityMode to 0.
     * NewUser, the alert settings, the lane data and the device data are left as they are.
     */
    public void clearCache(Context context){
        PrefsStore.init(context);
        PrefsStore.putBoolean("TestOnDesk", false);
        PrefsStore.putBoolean("DemoEnabled", false);
        PrefsStore.putInt(0, "AccessibilityMode");
        PrefsStore.putBoolean("RunRecordDrive", false);
        PrefsStore.putBoolean("RecordDrive", false);
        PrefsStore.putBoolean("RecordRoute", false);
        PrefsStore.putBoolean("RunRecordRoute", false);
    }

    public boolean getIntersectionInPreempt(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("IntersectionInPreempt", false);
    }

    public void setIntersectionInPreempt(Context context, boolean value) {
        PrefsStore.init(context);
        PrefsStore.putBoolean("IntersectionInPreempt", value);
    }

    /**
     * setInitialSettings resets this id to 0 on every call. The priority device id is not reset
     * there.
     */
    public int getIntersectionInPreemptDeviceId(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("IntersectionInPreemptDeviceId", 0);
    }

    public void setIntersectionInPreemptDeviceId(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "IntersectionInPreemptDeviceId");
    }

    public boolean getIntersectionInPriority(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("IntersectionInPriority", false);
    }

    public void setIntersectionInPriority(Context context, boolean value) {
        PrefsStore.init(context);
        PrefsStore.putBoolean("IntersectionInPriority", value);
    }

    public int getIntersectionInPriorityDeviceId(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("IntersectionInPriorityDeviceId", 0);
    }

    public void setIntersectionInPriorityDeviceId(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "IntersectionInPriorityDeviceId");
    }

    /**
     * setInitialSettings gives FloodWarning no first-run default, so it reads 0 until set.
     */
    public int getFloodWarningSetting(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("FloodWarning", 0);
    }

    public void setFloodWarningSetting(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "FloodWarning");
    }

    /**
     * setInitialSettings gives OverHeight no first-run default, so it reads 0 until set.
     */
    public int getOverHeightDetectionSetting(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("OverHeight", 0);
    }

    public void setOverHeightDetectionSetting(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "OverHeight");
    }

    /**
     * Set whether disconnected from the server.
     *
     * @param context   Context object.
     * @param uid   internal.
     */
    public void setDisconnectedToServer(Context context, boolean uid) {
        // setInitialSettings writes false here on every call, so this state does not carry over to
        // the next initialization.
        PrefsStore.init(context);
        PrefsStore.putBoolean("DisconnectedToServer", uid);
    }

    /**
     * Get if state is disconnected or not.
     *
     * @param context   Context object.
     * @return   Boolean.
     */
    public boolean getDisconnectedToServer(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("DisconnectedToServer", false);
    }

    /**
     * get service area enable or disable.
     *
     * @param context   Context object.
     * @return   flag is service area enable or disable
     */
    public boolean getServiceAreaEnabled(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("ServiceAreaEnabled", false);
    }

    /**
     * service area enable or disable.
     *
     * @param context   Context object.
     * @param value   flag value
     */
    public void setServiceAreaEnabled(Context context, boolean value) {
        // setInitialSettings writes false here on every call, together with an empty
        // ServiceAreaName and a ServiceAreaId of -1.
        PrefsStore.init(context);
        PrefsStore.putBoolean("ServiceAreaEnabled", value);
    }

    /**
     * SpatGrid reads false when absent; setInitialSettings neither sets nor resets it.
     */
    public boolean getSpatGrid(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getBoolean("SpatGrid", false);
    }

    public void setSpatGrid(Context context, boolean value) {
        PrefsStore.init(context);
        PrefsStore.putBoolean("SpatGrid", value);
    }

    /**
     * SpatMessageLogger reads 0 when absent; setInitialSettings neither sets nor resets it.
     */
    public int getSpatMessageLogger(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("SpatMessageLogger", 0);
    }

    public void setSpatMessageLogger(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "SpatMessageLogger");
    }

    public int getSwitchToDevStatus(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("SwitchtoDev", 0);
    }

    /**
     * vru reads 0 when absent; setInitialSettings gives it no default.
     */
    public int getVRU(Context context) {
        PrefsStore.init(context);
        return PrefsStore.prefs.getInt("vru", 0);
    }

    public void setVRU(Context context, int value) {
        PrefsStore.init(context);
        PrefsStore.putInt(value, "vru");
    }

    /**
     * set default values for the application.
     *
     * @param context   Context object.
     */
    public void setInitialSettings(Context context) {
        PrefsStore.init(context);
        // Every write from here to the NewUser check happens on each call, whatever was stored
        // before. The service_area_json, bus_stop_json and ped_stop_json strings are emptied and
        // the two timestamps set to 0. The anonymous ids are cleared. ServiceAreaEnabled,
        // BusActive, DisconnectedToServer and DeviceFinder go to false. The lane and device keys
        // go back to the same cleared values that clearLaneData and clearDeviceFinderData write.
        PrefsStore.editor.putLong("service_area_timestamp", 0).apply();
        PrefsStore.editor.putLong("bus_stop_area_timestamp", 0).apply();
        PrefsStore.editor.putString("service_area_json", "").apply();
        PrefsStore.editor.putString("bus_stop_json", "").apply();
        PrefsStore.editor.putString("ped_stop_json", "").apply();
        PrefsStore.editor.putString("ServiceAreaName", "").apply();
        PrefsStore.editor.putInt("ServiceAreaId", -1).apply();
        PrefsStore.editor.putBoolean("ServiceAreaEnabled", false).apply();
        PrefsStore.editor.putString("ActiveAnonymousId", "").apply();
        PrefsStore.editor.putString("ActualAnonymousId", "").apply();
        PrefsStore.editor.putBoolean("updateAnonymousId", false).apply();
        PrefsStore.editor.putString("ValidUntil", "").apply();
        PrefsStore.editor.putBoolean("BusActive", false).apply();
        PrefsStore.editor.putString("BusStopName", "").apply();
        PrefsStore.editor.putInt("ts_ra_state", 0).apply();
        PrefsStore.editor.putBoolean("DisconnectedToServer", false).apply();
        PrefsStore.editor.putString("mode_txt_status", "").apply();
        PrefsStore.editor.putInt("selected_mode_type", 0).apply();
        PrefsStore.editor.putInt("CompassEnable", 0).apply();
        PrefsStore.editor.putInt("PedPhase", 0).apply();
        PrefsStore.editor.putString("PedStopName", "").apply();
        PrefsStore.editor.putBoolean("PedStopActive", false).apply();
        PrefsStore.editor.putString("PedStopMessage", "").apply();
        // DebugEnabled is written true on every call. A false stored through setDebugEnabled or
        // setDebugUser lasts only until this method runs again.
        PrefsStore.editor.putBoolean("DebugEnabled", true).apply();
        PrefsStore.editor.putBoolean("DeviceFinder", false).apply();
        PrefsStore.editor.putInt("LaneID", -1).apply();
        PrefsStore.editor.putInt("LaneTYpe", 0).apply();
        PrefsStore.editor.putString("LaneName", "").apply();
        PrefsStore.editor.putString("LanePointLat", "").apply();
        PrefsStore.editor.putString("LanePointLong", "").apply();
        PrefsStore.editor.putInt("DeviceId", -1).apply();
        PrefsStore.editor.putString("DeviceName", "").apply();
        PrefsStore.editor.putInt("IntersectionInPreemptDeviceId", 0).apply();
        // NewUser reads false both when it was never written and after setNewUser(context, false).
        // This branch sets it to true, so the first-run defaults below are written once per
        // install. Calling setNewUser(context, false) makes the next call of this method write
        // them all again, replacing every alert choice stored before.
        if (!PrefsStore.prefs.getBoolean("NewUser",false)) {
            PrefsStore.editor.putBoolean("NewUser", true).apply();
            // Alert settings start at 1 here, except ProximityAlerts, CProximityAlerts and
            // MProximityAlerts, which start at 0. Their getters return 0 when the key is absent.
            // Before this block has run every alert reads 0; afterwards most read 1.
            PrefsStore.editor.putInt("ProximityAlerts", 0).apply();
            PrefsStore.editor.putInt("SpeedingCar", 1).apply();
            PrefsStore.editor.putInt("BusApproaching", 1).apply();
            PrefsStore.editor.putInt("AutoPedestrian", 1).apply();
            PrefsStore.editor.putInt("PEmergencyVehicle", 1).apply();
            PrefsStore.editor.putInt("CProximityAlerts", 0).apply();
            PrefsStore.editor.putInt("CSpeedingCar", 1).apply();
            PrefsStore.editor.putInt("CEmergencyVehicle", 1).apply();
            PrefsStore.editor.putInt("AutoCyclist", 1).apply();
            PrefsStore.editor.putInt("RedLightC", 1).apply();
            PrefsStore.editor.putInt("GreenPromptC", 1).apply();
            PrefsStore.editor.putInt("CyclistRedLightMode", 1).apply();
            PrefsStore.editor.putInt("MProximityAlerts", 0).apply();
            PrefsStore.editor.putInt("CyclistAhead", 1).apply();
            PrefsStore.editor.putInt("PedestrianAhead", 1).apply();
            PrefsStore.editor.putInt("PedestrianInXwalk", 1).apply();
            PrefsStore.editor.putInt("MEmergencyVehicle", 1).apply();
            PrefsStore.editor.putInt("RearEndCollision", 1).apply();
            PrefsStore.editor.putInt("RedLightM", 1).apply();
            PrefsStore.editor.putInt("GreenPromptM", 1).apply();
            PrefsStore.editor.putInt("SchoolZone", 1).apply();
            PrefsStore.editor.putInt("CurveWarn", 1).apply();
            PrefsStore.editor.putInt("SlowSpeed", 1).apply();
            PrefsStore.editor.putInt("WorkZone", 1).apply();
            PrefsStore.editor.putInt("Schoolbus", 1).apply();
            PrefsStore.editor.putInt("Wrongway", 1).apply();
            PrefsStore.editor.putInt("Railroad", 1).apply();
            PrefsStore.editor.putInt("ReversibleLane", 1).apply();
            PrefsStore.editor.putInt("Stopsign", 1).apply();
            PrefsStore.editor.putInt("PcssEnabled", 1).apply();
            PrefsStore.editor.putInt("LeftTurnWarn", 1).apply();
            PrefsStore.editor.putInt("AutoMotorist", 1).apply();
            PrefsStore.editor.putLong("alarmtime", 0).apply();
            PrefsStore.editor.putLong("TriggerDistance", 0).apply();
            PrefsStore.editor.putLong("ClearDistance", 0).apply();
            PrefsStore.editor.putInt("MotoristRedLightMode", 1).apply();
            // A first run stores a margin of 4.0 together with MissDistanceMarginBool false. From
            // then on getMissDistanceMargin returns 4.0 until changed. Whether the user chose the
            // margin is told by the flag, not by the margin value.
            PrefsStore.editor.putFloat("MissDistanceMargin", 4.0f).apply();
            PrefsStore.editor.putBoolean("MissDistanceMarginBool", false).apply();
            PrefsStore.editor.putBoolean("defaultEmailBool", false).apply();
            PrefsStore.editor.putInt("LaneID", -1).apply();
            PrefsStore.editor.putInt("LaneTYpe", 0).apply();
            PrefsStore.editor.putString("LaneName", "").apply();
            PrefsStore.editor.putString("LanePointLat", "").apply();
            PrefsStore.editor.putString("LanePointLong", "").apply();
            PrefsStore.editor.putInt("DeviceId", -1).apply();
            PrefsStore.editor.putString("DeviceName", "").apply();
            // AccessibilityMode starts at 1 on a first run. clearCache resets it to 0, and
            // getAccessibility returns 0 when the key is absent.
            PrefsStore.editor.putInt("AccessibilityMode", 1).apply();
            // Both intersection flags start true on a first run, while their getters return false
            // when the key is absent.
            PrefsStore.editor.putBoolean("IntersectionInPreempt", true).apply();
            PrefsStore.editor.putBoolean("IntersectionInPriority", true).apply();
            PrefsStore.editor.putBoolean("RecordDrive", false).apply();
            PrefsStore.editor.putBoolean("RunRecordDrive", false).apply();
            PrefsStore.editor.putBoolean("RecordRoute", false).apply();
            PrefsStore.editor.putBoolean("RunRecordRoute", false).apply();
            // Only an empty or absent defaultEmail is filled. A default email stored before this
            // block runs again survives the rerun.
            if (PrefsStore.prefs.getString("defaultEmail","").isEmpty()){
                PrefsStore.editor.putString("defaultEmail", "debug@company.example").apply();
            }
        }
    }

}
