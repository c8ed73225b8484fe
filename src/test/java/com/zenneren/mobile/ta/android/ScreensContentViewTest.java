package com.zenneren.mobile.ta.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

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

    // the back and favourite buttons that the screens tint carry icons
    @Test
    public void controlsCarryIcons() {
        Activity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).create().get();
        Activity camera = Robolectric.buildActivity(NewTrafficCameraNoGroupingActivity.class).create().get();
        for (ImageView control : new ImageView[]{disclaimer.findViewById(R.id.iv_back), camera.findViewById(R.id.btn_back), camera.findViewById(R.id.iv_fav)}) {
            assertTrue(control.getDrawable().getIntrinsicWidth() > 1);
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
