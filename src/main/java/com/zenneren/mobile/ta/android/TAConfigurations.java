package com.zenneren.mobile.ta.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenneren.mobile.ta.android.setup.TAContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

// The app's settings: SharedPreferences "ta_configurations", first filled from assets/configurations.properties.
// Values from that file are kept as text; the typed getters read them (or a value stored as another type) as text.
// Context: TAContext.getAppContext(), set by MyApplication.attachBaseContext.
public class TAConfigurations {
    private static final String PREFERENCES = "ta_configurations";
    private static SharedPreferences filled;

    private TAConfigurations() {}

    public static SharedPreferences getConfigurations() {
        SharedPreferences preferences = TAContext.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (preferences != filled) {
            filled = preferences;
            fillDefaults(preferences, false);
        }
        return preferences;
    }

    // "Back to default": every setting of configurations.properties takes its shipped value again
    public static void loadLocalConfigurations() {
        fillDefaults(getConfigurations(), true);
    }

    private static void fillDefaults(SharedPreferences preferences, boolean overwrite) {
        Properties defaults = new Properties();
        try (InputStream in = TAContext.getAppContext().getAssets().open("configurations.properties")) {
            defaults.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("configurations.properties is missing from the assets", e);
        }
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : defaults.stringPropertyNames()) {
            if (overwrite || !preferences.contains(key)) {
                editor.putString(key, defaults.getProperty(key));
            }
        }
        editor.apply();
    }

    public static String getString(String key, String defaultValue) {
        try {
            return getConfigurations().getString(key, defaultValue);
        } catch (ClassCastException e) {
            return String.valueOf(getConfigurations().getAll().get(key));
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            return getConfigurations().getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return Boolean.parseBoolean(getString(key, "").trim());
        }
    }

    public static int getInt(String key, int defaultValue) {
        try {
            return getConfigurations().getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return (int) number(key, defaultValue);
        }
    }

    public static long getLong(String key, long defaultValue) {
        try {
            return getConfigurations().getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return (long) number(key, defaultValue);
        }
    }

    public static float getFloat(String key, float defaultValue) {
        try {
            return getConfigurations().getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return (float) number(key, defaultValue);
        }
    }

    private static double number(String key, double defaultValue) {
        try {
            return Double.parseDouble(getString(key, ""));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static void setString(String key, String value) {
        getConfigurations().edit().putString(key, value).apply();
    }

    public static void setBoolean(String key, boolean value) {
        getConfigurations().edit().putBoolean(key, value).apply();
    }

    public static void setInt(String key, int value) {
        getConfigurations().edit().putInt(key, value).apply();
    }

    public static void setLong(String key, long value) {
        getConfigurations().edit().putLong(key, value).apply();
    }

    public static void setFloat(String key, float value) {
        getConfigurations().edit().putFloat(key, value).apply();
    }
}
