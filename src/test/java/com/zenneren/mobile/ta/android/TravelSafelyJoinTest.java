package com.zenneren.mobile.ta.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.alert.PrefsStore;

import com.calvebex.travelsafely.lib.TsManager;
import com.calvebex.travelsafely.lib.utils.TsLocationManager;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Tasks;

import java.nio.ByteBuffer;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The map screen with the Travel Safely feature on, against the TS and routing-agent stand-ins (started here unless
// already up). The test is the phone's GPS: Play services' location service is not here, so it hands the fixes over itself.
@RunWith(RobolectricTestRunner.class)
public class TravelSafelyJoinTest {
    private static Process tsServer, routingAgent;

    @BeforeClass
    public static void startServer() throws Exception {
        tsServer = StandInServers.start("stubs/ts_server/run", 8512);
        routingAgent = StandInServers.start("stubs/routing_agent/run", 8513);
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        StandInServers.stop(tsServer);
        StandInServers.stop(routingAgent);
    }

    private static ActivityController<MainActivity> mapScreen(String alertTypes, String alertTypesMapping) {
        TAConfigurations.setBoolean("enable_feature_travel_safely", true);
        TAConfigurations.setString("travel_safely_auth_sign_in", "ts-tester@example.com");
        TAConfigurations.setString("travel_safely_password", "ts-secret");
        TAConfigurations.setBoolean("travel_safely_display_alert_page", true);
        TAConfigurations.setString("travel_safely_alert_types", alertTypes);
        TAConfigurations.setString("travel_safely_alert_types_mapping", alertTypesMapping);
        AppLauncherRun.allowLocation();
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    // a road user 31 m north of the fix: BSM (6, emergency vehicle) or PSM (32, pedestrian) as the routing agent sends them
    private static byte[] roadUser(int messageId) {
        ByteBuffer b = ByteBuffer.allocate(40).put((byte) messageId);
        if (messageId == 32) {
            b.put((byte) 1).putShort((short) 0).put((byte) 1).putInt(77);
        } else {
            b.put((byte) 1).putInt(66).putShort((short) 0);
        }
        return b.putInt(402702800).putInt(-768800000).array();
    }

    @Test
    public void signedInOnTheMapScreenShowsAlertsOfToggledTypesOnly() throws Exception {
        TAConfigurations.setBoolean("auto_alert_emergency_vehicle_toggle", false);
        TAConfigurations.setBoolean("auto_alert_pedestrian_ahead_toggle", true);
        ActivityController<MainActivity> controller = mapScreen("3,5,6", "{\"5\":\"emergency_vehicle\",\"6\":\"pedestrian_ahead\"}");

        MyApplication.getInstance().getTsAuthentication().checkLocation(controller.get(), Tasks.forResult(fix(40.27, -76.88)));
        AppLauncherRun.runUntil(() -> MyApplication.getInstance().getTsManager() != null && PrefsStore.prefs.getLong("TriggerDistance", 0) > 0);
        TsManager manager = MyApplication.getInstance().getTsManager();
        assertNotNull(manager);
        TsLocationManager.locationCallback.onLocationResult(LocationResult.create(List.of(fix(40.27, -76.88))));

        View page = controller.get().findViewById(R.id.rl_layout_alert_page);
        manager.processMessage(roadUser(6), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.getVisibility());
        manager.processMessage(roadUser(32), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("Pedestrian", ((TextView) page.findViewById(R.id.tv_alert_message)).getText().toString());

        controller.destroy();
        assertEquals(null, MyApplication.getInstance().getTsManager());
    }

    // through the app's own connection to the routing agent: its SPaT shows 2nd St red while the phone drives up to it
    @Test
    public void approachingTheRoutingAgentsIntersectionOnRedRaisesTheRedLightAlert() throws Exception {
        ActivityController<MainActivity> controller = mapScreen("3", "{\"3\":\"red_light\"}");
        AppLauncherRun.approachOnRed(controller.get());
        View page = controller.get().findViewById(R.id.rl_layout_alert_page);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("Red light", ((TextView) page.findViewById(R.id.tv_alert_message)).getText().toString());
        controller.destroy();
    }
}
