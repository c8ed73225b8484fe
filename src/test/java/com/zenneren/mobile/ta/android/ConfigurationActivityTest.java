package com.zenneren.mobile.ta.android;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenneren.mobile.ta.android.setup.TAContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The settings screen behind the map's control-panel code
@RunWith(RobolectricTestRunner.class)
public class ConfigurationActivityTest {

    @Test
    public void backToDefaultRestoresTheShippedSettings() {
        TAConfigurations.setString("configuration_server_setting", "staging");
        TAConfigurations.setString("config_url", "https://config-dev.example");
        ConfigurationActivity screen = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();

        screen.findViewById(R.id.btn_back_to_default).performClick();

        assertEquals("http://127.0.0.1:8511/config", TAConfigurations.getString("config_url", ""));
        assertEquals("default", TAConfigurations.getString("configuration_server_setting", ""));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_default).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.iv_staging).getVisibility());
    }

    @Test
    public void closingTheScreenUnchangedKeepsTheDeviceId() {
        TAContext.setHashedDeviceID("3f9a1c");
        TAConfigurations.setString("device_id", "-7");
        TAConfigurations.setBoolean("enable_simulator", true);

        for (int i = 0; i < 2; i++) {
            Robolectric.buildActivity(ConfigurationActivity.class).setup().get().onBackPressed();
        }

        assertEquals("simulator-3f9a1c-7", TAContext.getHashedDeviceID());
    }
}
