package com.zenneren.mobile.ta.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.impl.foreground.SystemForegroundService;

import com.adobe.adms.measurement.ADMS_Measurement;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.cache.CurrentFavouriteLists;
import com.zenneren.mobile.ta.android.cache.CurrentLocation;
import com.zenneren.mobile.ta.android.cache.CurrentMapObjects;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.Incidents;
import com.zenneren.mobile.ta.android.json.Point;
import com.zenneren.mobile.ta.android.json.RouteProfile;
import com.zenneren.mobile.ta.android.json.Routes;
import com.zenneren.mobile.ta.android.managers.NewLocationManager;
import com.zenneren.mobile.ta.android.setup.TAContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

// The map screen on AppLauncherRun's phone (Play services installed, so the maps module of stubs/ draws the map).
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

    @Before
    public void device() throws Exception {
        AppLauncherRun.prepareDevice();
    }

    static MainActivity start(Intent intent) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppLauncherRun.runUntil(() -> ReflectionHelpers.getField(activity, "map") != null);
        return activity;
    }

    // the enabled layers' records from the stub are drawn at their places; the open_marker extra centres a camera,
    // and a tap on it opens the camera screen, which loads the camera's image from the stub
    @Test
    public void mapDrawsEnabledLayersAndATappedCameraOpensItsImages() throws Exception {
        TAConfigurations.setBoolean("enable_feature_incident", true);
        TAConfigurations.setBoolean("enable_feature_camera", true);
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("open_marker", "{\"layer_id\": \"camera\", \"marker_id\": \"ON-CAM-401-0112\"}"));
        assertSame(activity, TAContext.getCurrentActivity());
        CurrentMapObjects objects = CurrentMapObjects.getInstance();
        AppLauncherRun.runUntil(() -> objects.getIncidentMarkers().size() == 3 && objects.getCameraMarkers().size() == 3);

        Set<LatLng> drawn = new HashSet<>(), records = new HashSet<>();
        for (Marker marker : objects.getIncidentMarkers()) {
            drawn.add(marker.getPosition());
        }
        for (Incidents incident : CurrentServerResponses.getInstance().getIncidents()) {
            records.add(new LatLng(incident.getLatitude(), incident.getLongitude()));
        }
        assertEquals(3, records.size());
        assertEquals(records, drawn);

        GoogleMap map = ReflectionHelpers.getField(activity, "map");
        LatLng camera = new LatLng(43.72401, -79.47904);
        assertEquals(camera, map.getCameraPosition().target);
        android.graphics.Point tap = map.getProjection().toScreenLocation(camera);
        View mapView = activity.findViewById(R.id.rl_map_view);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, tap.x, tap.y, 0));
        }
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTrafficCameraNoGroupingActivity.class.getName(), opened.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(NewTrafficCameraNoGroupingActivity.class, opened).setup().get();
        ImageView image = screen.findViewById(R.id.iv_camera_shown);
        AppLauncherRun.runUntil(() -> image.getDrawable() != null);
        assertEquals(640, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    // the route_id extra draws the saved route and fits it; "locate me" centres on the fix; a camera screen's
    // answer centres on its camera
    @Test
    public void mapShowsTheSavedRouteTheFixAndTheCameraAnswered() throws Exception {
        Routes route = new Gson().fromJson("{\"start_lat\": 38.5, \"start_lng\": -120.2, \"end_lat\": 43.252, \"end_lng\": -126.453,"
                + " \"originalAddress\": \"Home\", \"destinationAddress\": \"Work\"}", Routes.class);
        route.decodePolylines(new ArrayList<>(List.of("_p~iF~ps|U_ulLnnqC_mqNvxq`@")));
        CurrentFavouriteLists.getInstance().saveRouteToLocal(RuntimeEnvironment.getApplication(), route, "7");
        RouteProfile saved = new RouteProfile();
        saved.setId(7);
        CurrentFavouriteLists.getInstance().getFavouriteRoutes().add(saved);
        CurrentFavouriteLists.getInstance().addCachedDataToFavouriteRoutes(RuntimeEnvironment.getApplication());
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("route_id", 7));
        AppLauncherRun.runUntil(() -> !CurrentMapObjects.getInstance().getRouteSelectionPolylines().isEmpty());

        GoogleMap map = ReflectionHelpers.getField(activity, "map");
        List<LatLng> points = new ArrayList<>();
        for (Point point : route.getSortedPoints()) {
            points.add(new LatLng(point.getLat(), point.getLog()));
        }
        assertEquals(3, points.size());
        assertEquals(points, CurrentMapObjects.getInstance().getRouteSelectionPolylines().get(0).getPoints());
        assertTrue(map.getProjection().getVisibleRegion().latLngBounds.contains(points.get(2)));

        Location fix = new Location("gps");
        fix.setLatitude(43.65);
        fix.setLongitude(-79.38);
        CurrentLocation.getInstance().setCurrentLocation(fix);
        activity.findViewById(R.id.iv_locate_me).performClick();
        assertEquals(new LatLng(43.65, -79.38), map.getCameraPosition().target);

        Intent answer = new Intent().putExtra("selectedCameraLatitude", 45.4158).putExtra("selectedCameraLongitude", -75.6874);
        ReflectionHelpers.callInstanceMethod(activity, "onActivityResult", ClassParameter.from(int.class, 7001),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, answer));
        assertEquals(new LatLng(45.4158, -75.6874), map.getCameraPosition().target);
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
