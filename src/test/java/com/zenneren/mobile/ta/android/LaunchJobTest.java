package com.zenneren.mobile.ta.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.zenneren.mobile.ta.android.analytics.GATracker;
import com.zenneren.mobile.ta.android.managers.ConfigManager;
import com.zenneren.mobile.ta.android.setup.TAContext;

import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

// The launch job: WelcomeActivity against the stub server (started here unless already up), on AppLauncherRun's device.
@RunWith(RobolectricTestRunner.class)
public class LaunchJobTest {
    private ActivityController<WelcomeActivity> controller;

    @BeforeClass
    public static void startStubServer() throws Exception {
        AppLauncherRun.startStubServer();
    }

    @AfterClass
    public static void stopStubServer() throws InterruptedException {
        AppLauncherRun.stopStubServer();
    }

    @Before
    public void device() throws Exception {
        AppLauncherRun.prepareDevice();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private Intent launchUntilNextScreen() throws Exception {
        controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppLauncherRun.runUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    // the launch with the settings as shipped: Google Analytics gets a screen view of each screen opened
    @Test
    public void firstLaunchFetchesEncryptedConfigAndShowsDisclaimer() throws Exception {
        List<Map<String, String>> hits = GATracker.getInstance(MyApplication.getInstance()).getTracker().hits;
        int before = hits.size();
        boolean[] fired = new boolean[3];
        ConfigManager.getInstance().addBrandInfoListener(() -> fired[0] = true);
        ConfigManager.getInstance().addFeatureListener(() -> fired[1] = true);
        ConfigManager.getInstance().addThemeListener(() -> fired[2] = true);

        Intent next = launchUntilNextScreen();
        AppLauncherRun.runUntil(() -> fired[0] && fired[1] && fired[2]);

        assertEquals(DisclaimerActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(TAConfigurations.getString("session_data", "").isEmpty());
        assertTrue(TAConfigurations.getString("brand_info", "").contains("on511"));
        assertEquals("http://127.0.0.1:8511/ext_api/", TAConfigurations.getString("base_url", ""));
        assertTrue(TAConfigurations.getString("feature", "").contains("Incidents"));
        assertNotNull(MyApplication.getInstance().configTheme);
        assertTrue(fired[0] && fired[1] && fired[2]);

        Robolectric.buildActivity(DisclaimerActivity.class, next).setup();
        assertEquals(List.of("WelcomeActivity", "DisclaimerActivity"), hits.subList(before, hits.size()).stream()
                .filter(hit -> "screenview".equals(hit.get("&t"))).map(hit -> hit.get("&cd")).distinct().collect(Collectors.toList()));
        assertEquals("UA-511000-1", GATracker.getInstance(MyApplication.getInstance()).getTracker().trackingId);
    }

    // the brand's multilanguage flag shows the language row in Settings; with French chosen there, the voice report
    // plays its French prompt
    @Test
    public void frenchChosenInSettingsGivesTheVoiceReportsFrenchPrompt() throws Exception {
        launchUntilNextScreen();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View language = settings.findViewById(R.id.ll_language_setting);
        assertEquals(View.VISIBLE, language.getVisibility());
        language.performClick();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choose).clickOnItem(2);
        choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[Français]", ((TextView) settings.findViewById(R.id.tv_current_language)).getText().toString());

        // the prompts the media player is given, by name (Robolectric tells an asset's descriptor by its offset)
        Application app = RuntimeEnvironment.getApplication();
        Map<Long, String> prompts = new HashMap<>();
        for (String name : app.getAssets().list("")) {
            if (name.endsWith(".mp3")) {
                prompts.put(app.getAssets().openFd(name).getStartOffset(), name);
            }
        }
        List<String> played = new CopyOnWriteArrayList<>();
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            played.add(prompts.get(offset));
            return prompts.get(offset);
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        VoiceRecorderActivity voice = Robolectric.buildActivity(VoiceRecorderActivity.class).setup().get();
        AppLauncherRun.runUntil(() -> !played.isEmpty());
        voice.findViewById(R.id.btn_cancel).performClick();
        assertEquals("rs_julie_leaveustraffictip_long_fr_v5.mp3", played.get(0));
    }

    @Test
    public void deviceRegistrationReachesServer() throws Exception {
        TAConfigurations.setString("device_id", "-" + UUID.randomUUID());
        launchUntilNextScreen();
        AppLauncherRun.runUntil(() -> !TAConfigurations.getBoolean("re_install", true));

        assertEquals(AppLauncherRun.FCM_TOKEN, TAConfigurations.getString("device_token", ""));
        assertFalse(TAConfigurations.getBoolean("re_install", true));
        URL status = new URL(TAConfigurations.getString("base_url", "") + "on511/check_trans_status/get?api_key=ta-local-api-key&device_id="
                + URLEncoder.encode(TAContext.getHashedDeviceID(), "UTF-8"));
        assertTrue(new String(status.openStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"ready\""));
    }

    // onboarding done: the stub config's launch ad shows its page and, closed, leads to the map screen
    @Test
    public void onboardedDeviceGoesThroughTheLaunchAdToMainActivity() throws Exception {
        AppLauncherRun.onboard();

        Intent ad = launchUntilNextScreen();
        assertEquals(AdsActivity.class.getName(), ad.getComponent().getClassName());
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, ad).setup().get();
        String page = shadowOf((WebView) ads.findViewById(R.id.wv_ads)).getLastLoadedUrl();
        assertTrue(new String(new URL(page).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("Advertisement"));
        ads.findViewById(R.id.tv_close).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(ads).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void configFailureOffersRetry() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            TAConfigurations.setString("config_url", "http://127.0.0.1:" + closed.getLocalPort() + "/config");
        }
        controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppLauncherRun.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(controller.get().getString(R.string.load_config_failed_message), shadowOf(dialog).getMessage().toString());
        assertEquals(controller.get().getString(R.string.retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertTrue(TAConfigurations.getString("theme", "").isEmpty());
    }

    @Test
    public void rootedDeviceIsWarnedAndStops() {
        ShadowBuild.setTags("test-keys");
        controller = Robolectric.buildActivity(WelcomeActivity.class).setup();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(controller.get().getString(R.string.rooted_device_warning), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void pushIsShownAndItsTapOpensTheMarkerOnTheMap() throws Exception {
        String marker = "{\"layer_id\":\"incident\",\"marker_id\":\"ON-INC-20931\"}";
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage.Builder("on511@fcm.example")
                .addData("title", "Highway 401").addData("message", "Collision at Keele St").addData("open_marker", marker).build());
        Application app = RuntimeEnvironment.getApplication();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Collision at Keele St", shown.extras.getString(Notification.EXTRA_TEXT));

        TAContext.setCurrentActivity(null); // the app is not running
        shown.contentIntent.send();
        Robolectric.buildActivity(EmptyActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        controller = Robolectric.buildActivity(WelcomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        AppLauncherRun.runUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent map = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(marker, map.getStringExtra("open_marker"));
    }
}
