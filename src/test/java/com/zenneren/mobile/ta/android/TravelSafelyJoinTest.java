package com.zenneren.mobile.ta.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.alert.PrefsStore;
import app.alert.ServerFrameCodec;
import app.servicearea.TsServiceAreaTest;

import com.calvebex.travelsafely.lib.TsManager;
import com.calvebex.travelsafely.lib.ublox.utils.GattAttributes;
import com.calvebex.travelsafely.lib.utils.TsLocationManager;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Tasks;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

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

    // a first start: TravelSafely keeps its settings behind a static, which outlives a test
    private static ActivityController<MainActivity> mapScreen(String alertTypes, String alertTypesMapping) {
        PrefsStore.prefs = null;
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

    // the map screen signed in at the fix (40.27, -76.88), its alert page showing pedestrian alerts but not emergency vehicles
    private static ActivityController<MainActivity> signedIn() throws Exception {
        TAConfigurations.setBoolean("auto_alert_emergency_vehicle_toggle", false);
        TAConfigurations.setBoolean("auto_alert_pedestrian_ahead_toggle", true);
        ActivityController<MainActivity> controller = mapScreen("3,5,6", "{\"5\":\"emergency_vehicle\",\"6\":\"pedestrian_ahead\"}");

        MyApplication.getInstance().getTsAuthentication().checkLocation(controller.get(), Tasks.forResult(fix(40.27, -76.88)));
        AppLauncherRun.runUntil(() -> MyApplication.getInstance().getTsManager() != null && PrefsStore.prefs.getLong("TriggerDistance", 0) > 0);
        assertNotNull(MyApplication.getInstance().getTsManager());
        TsLocationManager.locationCallback.onLocationResult(LocationResult.create(List.of(fix(40.27, -76.88))));
        return controller;
    }

    @Test
    public void signedInOnTheMapScreenShowsAlertsOfToggledTypesOnly() throws Exception {
        ActivityController<MainActivity> controller = signedIn();
        TsManager manager = MyApplication.getInstance().getTsManager();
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

    // right after sign-in the library holds the TS stand-in's answer: the service area it serves the fix in and the
    // session's ValidUntil (the main looper run task by task: the library's own area check answers in a later task)
    @Test
    public void signInOnTheMapScreenKeepsTheServiceAreaAndValidUntilAnswered() throws Exception {
        ActivityController<MainActivity> controller = mapScreen("3", "{}");
        MyApplication.getInstance().getTsAuthentication().checkLocation(controller.get(), Tasks.forResult(fix(40.27, -76.88)));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 3000 && MyApplication.getInstance().getTsManager() == null; i++) {
            if (looper.isIdle()) Thread.sleep(10); else looper.runOneTask();
        }
        assertTrue(PrefsStore.prefs.getBoolean("ServiceAreaEnabled", false));
        assertTrue(PrefsStore.prefs.getInt("ServiceAreaId", -1) > 0);
        assertFalse(PrefsStore.prefs.getString("ServiceAreaName", "").isEmpty());
        Instant.parse(PrefsStore.prefs.getString("ValidUntil", ""));
        controller.destroy();
    }

    // auto mode as sign-in sets it up, on a first start and on the next start of the same install: the phone standing
    // still, then driving north at 13 m/s, the travel-mode popup shows "Not moving", then "Motorist"; then it is parked
    @Test
    public void drivingAfterStandingStillShowsTheMotoristModeOnEveryStart() throws Exception {
        for (int start = 0; start < 2; start++) {
            ActivityController<MainActivity> controller = signedIn();
            View popup = controller.get().findViewById(R.id.rl_mode_switch_popup);
            TextView mode = popup.findViewById(R.id.tv_mode_switch_type);
            double metres = 0;
            for (String expected : new String[]{"Not moving", "Motorist"}) {
                for (int i = 0; i < 300 && !mode.getText().toString().equals(expected); i++) {
                    if (expected.equals("Motorist")) metres += 1.3;
                    if (i % 20 == 0) {
                        Location location = fix(40.27 + metres / 111195, -76.88);
                        location.setSpeed(expected.equals("Motorist") ? 13 : 0);
                        TsLocationManager.locationCallback.onLocationResult(LocationResult.create(List.of(location)));
                    }
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(100);
                }
                assertEquals(View.VISIBLE, popup.getVisibility());
                assertEquals(expected, mode.getText().toString());
            }
            Location parked = fix(40.27, -76.88);
            parked.setSpeed(0);
            AppLauncherRun.runUntil(() -> {
                TsLocationManager.locationCallback.onLocationResult(LocationResult.create(List.of(parked)));
                return PrefsStore.prefs.getFloat("Speed", 1) == 0;
            });
            controller.destroy();
        }
    }

    // at the date change the day counted so far is posted to the TS stand-in with the area the sign-in answered
    @Test
    public void dailySummaryPostedAtTheDateChangeCarriesTheServiceAreaAndItsId() throws Exception {
        ActivityController<MainActivity> controller = signedIn();
        AppLauncherRun.runUntil(() -> PrefsStore.prefs.getInt("ServiceAreaId", -1) > 0);
        TsManager manager = MyApplication.getInstance().getTsManager();
        manager.analyticDate = "2000-01-02"; // the day counted since the last minute ends here
        manager.lastAnalyticSec -= 60;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        String expected = "\"ServiceArea\":\"TA Capital District\",\"ServiceAreaId\":9", url = "http://127.0.0.1:8512/postDailySummary";
        AppLauncherRun.runUntil(() -> {
            try {
                return TsServiceAreaTest.get(url).contains(expected);
            } catch (Exception e) {
                return false;
            }
        });
        String posted = TsServiceAreaTest.get(url);
        assertTrue(posted, posted.contains(expected));
        controller.destroy();
    }

    private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, String uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties, BluetoothGattCharacteristic.PERMISSION_READ);
        c.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(c);
        return c;
    }

    // Robolectric's Bluetooth is the u-blox device: the map screen, with Bluetooth granted, shows the picker; the device
    // advertises, is picked and connects; its PSM, framed as ServerFrameCodec frames, arrives as a FIFO notification
    @Test
    public void pickedUbloxDeviceNotifiesAPedestrianAlert() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("NINA-B1-1A2B3C");
        ActivityController<MainActivity> controller = signedIn();

        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -60, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getCount());
        shadowOf(list).performItemClick(0);

        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic battery = characteristic(service, GattAttributes.UUID_CHARACTERISTIC_BATTERY_LEVEL,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        battery.setValue(new byte[]{90});
        BluetoothGattCharacteristic fifo = characteristic(service, GattAttributes.UUID_CHARACTERISTIC_FIFO, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(battery);
        shadowOf(gatt).allowCharacteristicNotification(fifo);
        shadowOf(gatt).notifyConnection(device.getAddress());
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, battery.getDescriptors().get(0).getValue());

        ArrayList<?> framed = ServerFrameCodec.encodeFrame(new ArrayList<>(List.of(Arrays.copyOf(roadUser(32), 26))));
        byte[] notification = new byte[framed.size()];
        for (int i = 0; i < notification.length; i++) notification[i] = (Byte) framed.get(i);
        fifo.setValue(notification);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, fifo, notification);
        shadowOf(Looper.getMainLooper()).idle();
        View page = controller.get().findViewById(R.id.rl_layout_alert_page);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("Pedestrian", ((TextView) page.findViewById(R.id.tv_alert_message)).getText().toString());
        controller.destroy();
    }

    // through the app's own connection to the routing agent: its SPaT shows 2nd St green, then red, while the phone drives
    // up to it once, then three times with its fixes at other pacings against the SPaT; the alert page shows and speaks
    // the red light on each drive on red
    @Test
    public void approachingTheRoutingAgentsIntersectionOnRedRaisesTheRedLightAlert() throws Exception {
        ActivityController<MainActivity> controller = mapScreen("3", "{\"3\":\"red_light\"}");
        String redLight = "Red light (RED LIGHT)";
        assertEquals(List.of("", redLight, redLight, redLight), AppLauncherRun.driveUpOnGreenAndRed(controller.get()));
        controller.destroy();
    }
}
