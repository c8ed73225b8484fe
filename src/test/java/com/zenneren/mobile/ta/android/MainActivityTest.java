package com.zenneren.mobile.ta.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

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
import com.zenneren.mobile.ta.android.setup.TAContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    private static MainActivity start(Intent intent) throws Exception {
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
}
