/*
 * Keeps the app's default SharedPreferences and its one Editor in static fields, used through
 * static getters and setters. init must run before any other call, or the null fields throw.
 * Getters fall back to 0, an empty string or false. Each setter calls apply at once.
 */
package app.alert;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsStore {
    public static SharedPreferences prefs;
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static final PrefsStore INSTANCE = new PrefsStore();

    public static void init(Context context) {
        // Only the first call assigns; prefs and preferences then refer to the same object.
        if (prefs == null) { prefs = PreferenceManager.getDefaultSharedPreferences(context); editor = prefs.edit(); preferences = prefs; }
    }

    public static int getInt(String key) { return prefs.getInt(key, 0); }
    public static String getString(String key) { return prefs.getString(key, ""); }
    public static boolean getBoolean(String key) { return prefs.getBoolean(key, false); }
    public static void putString(String key, String value) { editor.putString(key, value); editor.apply(); }
    public static void putBoolean(String key, boolean value) { editor.putBoolean(key, value); editor.apply(); }
    /**
     * The value comes before the key here, unlike the other setters.
     */
    public static void putInt(int value, String key) {  editor.putInt(key, value); editor.apply(); }
    public static void putFloat(String key, float value) {  editor.putFloat(key, value); editor.apply(); }
    public static void putLong(String key, long value) { editor.putLong(key, value); editor.apply(); }
    public static float getLastKnownSpeed() { return prefs.getFloat("Speed", 0f); }
    public static void setLatitude(String key, String value) { putString(key, value); }
    public static void setLongitude(String key, String value) { putString(key, value); }
    /**
     * Stored under "PreBearing", not "Bearing".
     */
    public static void setPrevBearing(float bearing) { putFloat("PreBearing", bearing); }
    public static void setBearing(float bearing) { putFloat("Bearing", bearing); }
    public static void setLocationTimeStamp(long time) { putLong("LocationTimeStamp", time); }
    public static void setLastKnownSpeed(float speed) { putFloat("Speed", speed); }
    public static void setLastKnownSpeedKPH(float speed) { putFloat("SpeedKPH", speed); }
    public static boolean getDemoEnabled() { return prefs.getBoolean("DemoEnabled", false); }
    /**
     * Reads the int under "SwitchtoDev", defaulting to 0.
     */
    public static int switchToDev() { return prefs.getInt("SwitchtoDev", 0); }
}
