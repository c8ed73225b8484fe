package com.zenneren.mobile.ta.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.impl.foreground.SystemForegroundService;

import com.adobe.adms.measurement.ADMS_Measurement;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.Incidents;
import com.zenneren.mobile.ta.android.managers.NewLocationManager;
import com.zenneren.mobile.ta.android.setup.TAContext;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static Process stubServer;

    // the app's stand-in servers (stubs/server), started here unless already up
    @BeforeClass
    public static void startStubServer() throws Exception {
        stubServer = StandInServers.start("stubs/server/run", 8511);
    }

    @AfterClass
    public static void stopStubServer() throws InterruptedException {
        StandInServers.stop(stubServer);
    }

    @Test
    public void mapScreenBecomesCurrentAndLoadsAnEnabledLayerFeed() throws Exception {
        TAConfigurations.setBoolean("enable_feature_incident", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertSame(controller.get(), TAContext.getCurrentActivity());

        ArrayList<Incidents> incidents = CurrentServerResponses.getInstance().getIncidents();
        for (int i = 0; i < 200 && incidents.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            incidents = CurrentServerResponses.getInstance().getIncidents();
        }
        assertEquals(3, incidents.size());
        assertTrue(incidents.get(0).getID().startsWith("ON-"));
    }

    @Test
    public void exitExtraClosesTheMapScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("EXIT", true);
        assertTrue(Robolectric.buildActivity(MainActivity.class, intent).create().get().isFinishing());
    }

    // a fix as NewLocationManager broadcasts it: driving east at 90 km/h
    private static void drive(double lat, double lng) {
        Location fix = new Location("fused");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setSpeed(25);
        NewLocationManager fused = NewLocationManager.getInstance();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent(fused.getActionBroadcast()).putExtra(fused.getExtraLocation(), fix));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drivingTowardAnIncidentSpeaksItInDriveMode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TAConfigurations.setBoolean("enable_feature_incident", true);
        TAConfigurations.setBoolean("enable_feature_drive_mode", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppLauncherRun.runUntil(() -> !CurrentServerResponses.getInstance().getIncidents().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_drive_mode).getVisibility());

        // Highway 401 eastbound at Keele St lies ahead, 2.1 then 1.7 km east
        drive(43.72383, -79.50621);
        drive(43.72383, -79.50121);
        String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSynthesizeToFileText();
        assertTrue(spoken, spoken.contains("HIGHWAY 401 EASTBOUND COLLECTOR LANES AT KEELE"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_drive_mode).getVisibility());
    }

    @Test
    public void drawerTapIsLoggedToAdobe() {
        ListView drawer = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.left_drawer);
        drawer.performItemClick(null, 0, 0);
        List<Map<String, String>> hits = ADMS_Measurement.sharedInstance().hits;
        assertEquals("settings", hits.get(hits.size() - 1).get("v6"));
    }

    @Test
    public void backgroundLocationWorkShowsItsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication.setProcessName(app.getApplicationInfo().processName); // as AppLauncherRun.prepareDevice, without Play services
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Robolectric.buildActivity(MainActivity.class).setup();
        AppLauncherRun.runUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Robolectric.buildService(SystemForegroundService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(9096);
        assertEquals(app.getString(R.string.background_location_tracking_hint, app.getString(R.string.app_name)), shown.extras.getString(Notification.EXTRA_TEXT));
        Intent exit = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra("EXIT", false));
    }
}
