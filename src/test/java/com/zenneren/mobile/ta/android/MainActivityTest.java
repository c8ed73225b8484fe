package com.zenneren.mobile.ta.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.impl.foreground.SystemForegroundService;

import com.adobe.adms.measurement.ADMS_Measurement;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenneren.mobile.ta.android.cache.CurrentFavouriteLists;
import com.zenneren.mobile.ta.android.cache.CurrentLocation;
import com.zenneren.mobile.ta.android.cache.CurrentMapObjects;
import com.zenneren.mobile.ta.android.cache.CurrentRoute;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.databinding.ItemLayerBinding;
import com.zenneren.mobile.ta.android.json.Incidents;
import com.zenneren.mobile.ta.android.json.Point;
import com.zenneren.mobile.ta.android.json.RouteProfile;
import com.zenneren.mobile.ta.android.json.Routes;
import com.zenneren.mobile.ta.android.managers.NewLocationManager;
import com.zenneren.mobile.ta.android.setup.TAContext;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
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

    // the map screen as an onboarded launch opens it, with the stub's config, once the launch ad is closed
    static MainActivity startServed() throws Exception {
        AppLauncherRun.onboard();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppLauncherRun.runUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Activity ad = Robolectric.buildActivity(AdsActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        ad.findViewById(R.id.tv_close).performClick();
        return start(shadowOf(ad).getNextStartedActivity());
    }

    // a tap on a marker as the map stand-in passes it, the map zoomed in on it
    static void tap(MainActivity activity, Marker marker) {
        GoogleMap map = ReflectionHelpers.getField(activity, "map");
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 18));
        android.graphics.Point tap = map.getProjection().toScreenLocation(marker.getPosition());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.findViewById(R.id.rl_map_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, tap.x, tap.y, 0));
        }
    }

    // nothing chosen in the bridges' sub-filters, their config's types are drawn; the screen opens again in the same process
    @Test
    public void mapScreenOpensAgainAndDrawsTheBridges() throws Exception {
        startServed();
        List<Marker> bridges = CurrentMapObjects.getInstance().getPenndotBridgeMarkers();
        AppLauncherRun.runUntil(() -> bridges.size() == 2);
        assertEquals(2, bridges.size());
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals(2, bridges.size());
    }

    // a tapped incident shows its feed record in its layer's popover template, a bridge its title in the plain popup
    @Test
    public void tappedMarkersShowTheirDetails() throws Exception {
        MainActivity activity = startServed();
        CurrentMapObjects objects = CurrentMapObjects.getInstance();
        AppLauncherRun.runUntil(() -> objects.getIncidentMarkers().size() == 3 && objects.getPenndotBridgeMarkers().size() == 2
                && activity.getFileStreamPath("incident_popover.html").exists());
        Marker incident = objects.getIncidentMarkers().stream().filter(m -> m.getTitle().equals("Major incident")).findFirst().get();
        tap(activity, incident);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_marker_web_detail_popup).getVisibility());
        assertEquals("Major incident", ((TextView) activity.findViewById(R.id.tv_marker_web_detail_title)).getText().toString());
        String html = shadowOf((WebView) activity.findViewById(R.id.wv_marker_web_detail)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>Highway 401 Eastbound</h3><p>Highway 401 eastbound collector lanes at Keele St"));
        activity.findViewById(R.id.iv_marker_web_detail_close).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.cl_marker_web_detail_popup).getVisibility());

        tap(activity, objects.getPenndotBridgeMarkers().get(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_marker_detail_popup).getVisibility());
        assertEquals(objects.getPenndotBridgeMarkers().get(0).getTitle(), ((TextView) activity.findViewById(R.id.tv_marker_detail_title)).getText().toString());
    }

    // a Turnpike camera opens the camera screen that reads isPACamera; a camera screen's next walks the cameras and its
    // answer centres the map on the last one
    @Test
    public void camerasOpenWithTitleAndImageAndWalkToTheNext() throws Exception {
        MainActivity activity = startServed();
        CurrentMapObjects objects = CurrentMapObjects.getInstance();
        AppLauncherRun.runUntil(() -> objects.getPaCameraMarkers().size() == 2 && objects.getCameraMarkers().size() == 3);
        tap(activity, objects.getPaCameraMarkers().stream().filter(m -> m.getPosition().latitude == 43.842).findFirst().get());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTrafficCameraActivity.class.getName(), opened.getComponent().getClassName());
        Activity turnpike = Robolectric.buildActivity(NewTrafficCameraActivity.class, opened).setup().get();
        assertEquals("Turnpike Cameras 1", ((TextView) turnpike.findViewById(R.id.tv_camera_location)).getText().toString());
        ImageView image = turnpike.findViewById(R.id.iv_camera_shown);
        AppLauncherRun.runUntil(() -> image.getDrawable() != null);
        assertEquals(640, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        tap(activity, objects.getCameraMarkers().stream().filter(m -> m.getPosition().latitude == 43.72401).findFirst().get());
        Activity camera = Robolectric.buildActivity(NewTrafficCameraNoGroupingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        AppLauncherRun.runUntil(() -> camera.findViewById(R.id.progressBar2).getVisibility() == View.GONE);
        camera.findViewById(R.id.btn_next_camera).performClick();
        assertEquals("QEW at Burlington Skyway", ((TextView) camera.findViewById(R.id.tv_camera_location)).getText().toString());
        camera.finish();
        ReflectionHelpers.callInstanceMethod(activity, "onActivityResult", ClassParameter.from(int.class, 7001),
                ClassParameter.from(int.class, shadowOf(camera).getResultCode()), ClassParameter.from(Intent.class, shadowOf(camera).getResultIntent()));
        assertEquals(new LatLng(43.30118, -79.7986), ((GoogleMap) ReflectionHelpers.getField(activity, "map")).getCameraPosition().target);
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
        tap(activity, objects.getCameraMarkers().stream().filter(m -> m.getPosition().equals(camera)).findFirst().get());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTrafficCameraNoGroupingActivity.class.getName(), opened.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(NewTrafficCameraNoGroupingActivity.class, opened).setup().get();
        ImageView image = screen.findViewById(R.id.iv_camera_shown);
        AppLauncherRun.runUntil(() -> image.getDrawable() != null);
        assertEquals(640, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    // the route_id extra makes the saved route the active one, drawn and fitted, with its arrival time until it is left;
    // "locate me" centres on the fix; a camera screen's answer centres on its camera
    @Test
    public void mapShowsTheSavedRouteTheFixAndTheCameraAnswered() throws Exception {
        Routes route = new Gson().fromJson("{\"start_lat\": 38.5, \"start_lng\": -120.2, \"end_lat\": 43.252, \"end_lng\": -126.453,"
                + " \"originalAddress\": \"Home\", \"destinationAddress\": \"Work\"}", Routes.class);
        route.decodePolylines(new ArrayList<>(List.of("_p~iF~ps|U_ulLnnqC_mqNvxq`@")));
        CurrentFavouriteLists.getInstance().saveRouteToLocal(RuntimeEnvironment.getApplication(), route, "7");
        RouteProfile saved = new Gson().fromJson("{\"id\": 7, \"name\": \"Work\", \"routePolyline\": \"_p~iF~ps|U_ulLnnqC_mqNvxq`@\"}", RouteProfile.class);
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
        assertTrue(CurrentRoute.getInstance().isRouteActive());
        TextView eta = activity.findViewById(R.id.tv_active_route_duration);
        AppLauncherRun.runUntil(() -> eta.length() > 0);
        assertTrue(eta.getText().toString(), eta.getText().toString().matches(".*\\d+ min · arrive .+"));
        activity.findViewById(R.id.tv_active_route_exit).performClick();
        assertEquals("", eta.getText().toString());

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

    // the layer panel: a layer switched off is cleared from the map and drawn again when switched on; a sub-filter
    // (the config's marker_filter_field_mapping) leaves only the records it keeps
    @Test
    public void layerPanelClearsAndDrawsLayersAndFiltersThem() throws Exception {
        for (String layer : new String[]{"incident", "ev_charging"}) {
            TAConfigurations.setBoolean("enable_feature_" + layer, true);
            TAConfigurations.setString(layer + "_feature_data", "{\"layer\": {\"layer_title\": \"" + layer + "\", \"layer_order\": " + layer.length() + "}}");
        }
        TAConfigurations.setString("ev_chargingmarker_filter_field_mapping", "Level 2|Level 2^DC fast|DC Fast");
        TAConfigurations.setBoolean("ev_chargingmarker_filter_multiselection", true);
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        CurrentMapObjects objects = CurrentMapObjects.getInstance();
        AppLauncherRun.runUntil(() -> objects.getIncidentMarkers().size() == 3 && objects.getEVChargingStationMarkers().size() == 2);
        GoogleMap map = ReflectionHelpers.getField(activity, "map");
        List<Marker> incidents = new ArrayList<>(objects.getIncidentMarkers());

        activity.findViewById(R.id.iv_layer_controller).performClick();
        ViewGroup panel = activity.findViewById(R.id.ll_layers);
        ItemLayerBinding incident = ItemLayerBinding.bind(panel.getChildAt(1));
        assertEquals("incident", incident.tvLayerName.getText().toString());
        incident.swLayerToggle.performClick();
        assertFalse(TAConfigurations.getBoolean("layer_incident_toggle_default", true));
        assertTrue(objects.getIncidentMarkers().isEmpty());
        for (Marker marker : incidents) {
            assertFalse(map.getMarkers().contains(marker));
        }
        incident.swLayerToggle.performClick();
        Set<LatLng> drawn = new HashSet<>(), before = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            drawn.add(objects.getIncidentMarkers().get(i).getPosition());
            before.add(incidents.get(i).getPosition());
            assertTrue(map.getMarkers().contains(objects.getIncidentMarkers().get(i)));
        }
        assertEquals(before, drawn);

        ItemLayerBinding ev = ItemLayerBinding.bind(panel.getChildAt(2));
        TextView dcFast = (TextView) ((ViewGroup) ev.clSubLayerModes.getChildAt(1)).getChildAt(1);
        assertEquals("DC fast", dcFast.getText().toString());
        ((View) dcFast.getParent()).performClick();
        assertEquals(1, objects.getEVChargingStationMarkers().size());
        assertEquals("Level 2", CurrentServerResponses.getInstance().getEvChargingStations().stream()
                .filter(s -> new LatLng(s.getLatitude(), s.getLongitude()).equals(objects.getEVChargingStationMarkers().get(0).getPosition())).findFirst().get().getType());
    }

    // the radar player, its play button seen: the stub's radar frames are laid on the map over the feed's bounds one after
    // another, each with its time
    @Test
    public void weatherRadarPlaysTheFeedsFramesInOrder() throws Exception {
        TAConfigurations.setBoolean("enable_feature_weatherradar", true);
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals(View.GONE, activity.findViewById(R.id.weather_radar_player).getVisibility());
        activity.findViewById(R.id.iv_weather_radar).performClick();
        AppLauncherRun.runUntil(() -> activity.findViewById(R.id.tv_timestamp) != null && ((TextView) activity.findViewById(R.id.tv_timestamp)).length() > 0);
        TextView time = activity.findViewById(R.id.tv_timestamp);
        assertTrue(activity.findViewById(R.id.play_button).getBackground().getIntrinsicWidth() > 1);

        JsonObject radar = JsonParser.parseString(Files.readString(Path.of("stubs/server/data/feeds.json"))).getAsJsonObject().getAsJsonObject("weather_radar");
        SimpleDateFormat format = new SimpleDateFormat("hh:mma", Locale.US);
        GoogleMap map = ReflectionHelpers.getField(activity, "map");
        LatLng southwest = new LatLng(radar.getAsJsonObject("bound_sw").get("latitude").getAsDouble(), radar.getAsJsonObject("bound_sw").get("longitude").getAsDouble());
        int frames = radar.getAsJsonArray("times").size() - 1;
        for (int frame = 0; frame <= frames; frame++) {
            long shown = radar.getAsJsonArray("times").get(frame % frames).getAsLong() * 1000;
            assertEquals(format.format(new Date(shown)), time.getText().toString());
            assertEquals(1, map.getGroundOverlays().size());
            assertEquals(southwest, map.getGroundOverlays().get(0).getBounds().southwest);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(radar.get("frame_delay").getAsLong()));
        }
        activity.findViewById(R.id.iv_weather_radar).performClick();
        assertTrue(map.getGroundOverlays().isEmpty());
    }
}
