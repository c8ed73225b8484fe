package com.zenneren.mobile.ta.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.gson.JsonParser;

import java.io.FileReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensContentViewTest {

    // the theme the config server hands out, stored as ConfigManager stores it
    @Before
    public void storeConfiguredTheme() throws Exception {
        try (FileReader config = new FileReader("stubs/server/data/config.json")) {
            TAConfigurations.setString("theme", JsonParser.parseReader(config).getAsJsonObject().get("theme").toString());
        }
    }

    private static void assertShowsItsLayout(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).create().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(screen.getSimpleName(), content.getChildCount() > 0);
    }

    @Test
    public void onboardingScreensSetTheirLayouts() {
        for (Class<? extends Activity> c : java.util.List.of(WelcomeActivity.class, DisclaimerActivity.class,
                PermissionsActivity.class, AutoAlertFilterActivity.class, ChoosePushChannelsActivity.class,
                ChoosePushChannelsActivityLegacy.class, LoginActivity.class, AdsActivity.class)) {
            assertShowsItsLayout(c);
        }
    }

    @Test
    public void otherScreensSetTheirLayouts() {
        for (Class<? extends Activity> c : java.util.List.of(SettingActivity.class, FeedbackActivity.class,
                VoiceRecorderActivity.class, RoadRangerActivity.class, WebViewActivity.class,
                NewTrafficCameraActivity.class, NewTrafficCameraNoGroupingActivity.class, ConfigurationActivity.class,
                MenuAlertActivity.class)) {
            assertShowsItsLayout(c);
        }
    }
}
