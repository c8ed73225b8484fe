package com.zenneren.mobile.ta.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.zenneren.mobile.ta.android.setup.TAContext;

import java.io.InputStream;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TAConfigurationsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TAContext.setAppContext(app);
    }

    @Test
    public void shippedSettingsAreReadTypedAndPointAtThisMachine() throws Exception {
        assertEquals("http://127.0.0.1:8511/ext_api/", TAConfigurations.getString("base_url", ""));
        assertTrue(TAConfigurations.getBoolean("enable_feature_disclaimer", false));
        assertFalse(TAConfigurations.getBoolean("enable_app_attestation", true));
        assertEquals(0, TAConfigurations.getInt("revision", 5));
        assertEquals("fallback", TAConfigurations.getString("no_such_key", "fallback"));
        assertEquals(4129112437L, TAConfigurations.getLong("cloud_project_number", 4129112437L));
        Properties shipped = new Properties();
        try (InputStream in = app.getAssets().open("configurations.properties")) {
            shipped.load(in);
        }
        for (String key : shipped.stringPropertyNames()) {
            String value = shipped.getProperty(key);
            assertTrue(key, !value.contains("://") || value.startsWith("http://127.0.0.1:8511/"));
        }
    }

    @Test
    public void typedValuesAreStoredOnTheDevice() {
        TAConfigurations.setFloat("default_lat", 43.65f);
        TAConfigurations.setLong("overlap_marker_distance_meters", 25L);
        TAConfigurations.setBoolean("disclaimer_agreed", true);
        TAConfigurations.setInt("revision", 12);
        TAConfigurations.setString("device_token", "token-1");

        assertEquals(43.65f, app.getSharedPreferences("ta_configurations", Context.MODE_PRIVATE).getFloat("default_lat", 0f), 0f);
        assertEquals(25L, TAConfigurations.getLong("overlap_marker_distance_meters", 0L));
        assertTrue(TAConfigurations.getBoolean("disclaimer_agreed", false));
        assertEquals(12, TAConfigurations.getInt("revision", 0));
        assertEquals(12f, TAConfigurations.getFloat("revision", 0f), 0f);
        assertEquals("token-1", TAConfigurations.getConfigurations().getString("device_token", ""));
    }
}
