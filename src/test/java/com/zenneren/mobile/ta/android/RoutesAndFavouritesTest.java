package com.zenneren.mobile.ta.android;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidmapsextensions.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonParser;
import com.zenneren.mobile.ta.android.cache.CurrentFavouriteLists;
import com.zenneren.mobile.ta.android.cache.CurrentLocation;
import com.zenneren.mobile.ta.android.cache.CurrentMapObjects;
import com.zenneren.mobile.ta.android.cache.CurrentRoute;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.My511Camera;
import com.zenneren.mobile.ta.android.json.Routes;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

// Routes and My511 favourites on the map screen, on AppLauncherRun's phone with the stub server and the map stand-in
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoutesAndFavouritesTest {
    private static Process stubServer;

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

    // the phone is on Highway 401 west of Keele St; the geocoder finds the typed destination at Yonge St
    private static MainActivity searchFromHere(String destination, Address... found) throws Exception {
        Location fix = new Location("gps");
        fix.setLatitude(43.7230);
        fix.setLongitude(-79.5300);
        CurrentLocation.getInstance().setCurrentLocation(fix);
        MainActivity activity = MainActivityTest.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        shadowOf((Geocoder) ReflectionHelpers.getField(activity, "geocoder")).setFromLocation(List.of(found));
        TextView to = activity.findViewById(R.id.at_search_destination);
        to.setText(destination);
        to.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    private static Address yongeSt() {
        Address address = new Address(Locale.CANADA);
        address.setAddressLine(0, "Yonge St & Hwy 401, Toronto, ON");
        address.setLatitude(43.7245);
        address.setLongitude(-79.4300);
        return address;
    }

    private static RecyclerView choices(MainActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rv_routes);
        AppLauncherRun.runUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    // My511: signs in at the stub (web_url) and keeps the token as LoginActivity does
    private static String web(String method, String path, String body, String token) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:8511/web/" + path).openConnection();
        http.setRequestMethod(method);
        if (token != null) {
            http.setRequestProperty("Authorization", token);
        }
        if (body != null) {
            http.setDoOutput(true);
            http.getOutputStream().write(body.getBytes(UTF_8));
        }
        int status = http.getResponseCode();
        return status + " " + new String((status < 400 ? http.getInputStream() : http.getErrorStream()).readAllBytes(), UTF_8);
    }

    private static String signIn(String user, String password) throws Exception {
        String answer = web("POST", "api/AuthenticateUser", "{\"username\": \"" + user + "\", \"password\": \"" + password + "\"}", null);
        String token = JsonParser.parseString(answer.substring(4)).getAsJsonObject().get("token").getAsString();
        MyApplication.getInstance().setToken(token);
        MyApplication.getInstance().setUserName(user);
        return token;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    // the choices are drawn into the map's tiles and listed with distance, time, events and closures, below the recent
    // searches, the new one among them and among the suggestions; a long press adds a way point that the next search
    // goes through; the chosen one is the active route with its arrival time
    @Test
    public void searchListsChoicesAndTheChosenOneIsTheActiveRoute() throws Exception {
        MainActivity activity = searchFromHere("Yonge and 401", yongeSt());
        RecyclerView list = choices(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        View direct = list.getChildAt(0), around = list.getChildAt(1);
        assertEquals("Route 1 to Yonge St & Hwy 401, Toronto, ON", text(direct, R.id.tv_route_name));
        assertEquals("8.04 km", text(direct, R.id.tv_distance));
        assertEquals("Delay 20 min · 1 incidents · 1 closures", text(direct, R.id.tv_route_delay));
        assertTrue(text(direct, R.id.tv_event_on_route_content).startsWith("Highway 401 eastbound collector lanes at Keele St"));
        assertTrue(text(direct, R.id.tv_closure_alert_content).startsWith("Highway 401 westbound ramp to Highway 400"));
        assertTrue(text(around, R.id.tv_route_name).startsWith("Avoids Highway 401: "));
        ListView recent = activity.findViewById(R.id.lv_recent_list);
        assertEquals("Yonge St & Hwy 401, Toronto, ON", recent.getAdapter().getItem(0).toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty_search_history).getVisibility());
        assertEquals(recent.getAdapter().getItem(0), ((AutoCompleteTextView) activity.findViewById(R.id.at_search_origin)).getAdapter().getItem(0));

        GoogleMap map = ReflectionHelpers.getField(activity, "map");
        assertEquals(1, map.getTileOverlays().size());
        View mapView = activity.findViewById(R.id.rl_map_view);
        Bitmap shown = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(shown));
        android.graphics.Point onRoute = map.getProjection().toScreenLocation(new LatLng(43.72375, -79.48));
        int pixel = shown.getPixel(onRoute.x, onRoute.y);
        assertTrue(Integer.toHexString(pixel), Color.blue(pixel) > 200 && Color.red(pixel) < 100);

        android.graphics.Point north = map.getProjection().toScreenLocation(new LatLng(43.745, -79.48));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, north.x, north.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, north.x, north.y, 0));
        assertEquals(1, CurrentMapObjects.getInstance().getWayPointMarkers().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_add_way_point).getVisibility());
        activity.findViewById(R.id.tv_way_point_add).performClick();
        AppLauncherRun.runUntil(() -> ((ArrayList<Routes>) ReflectionHelpers.getField(activity, "choices")).get(0).getLegsLengthsKM().size() == 2);
        ArrayList<Routes> viaWayPoint = ReflectionHelpers.getField(activity, "choices");
        assertEquals("Drive 4.7 km northeast to way point 1", viaWayPoint.get(0).getLegsInstructions().get(0));

        choices(activity).getChildAt(0).findViewById(R.id.ll_start_route).performClick();
        assertTrue(CurrentRoute.getInstance().isRouteActive());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_active_route).getVisibility());
        assertEquals("Route 1 to Yonge St & Hwy 401, Toronto, ON", text(activity.findViewById(R.id.rl_active_route), R.id.tv_active_route_title));
        assertEquals(View.GONE, activity.findViewById(R.id.sv_search_list).getVisibility());
        assertTrue(map.getTileOverlays().isEmpty());
        TextView eta = activity.findViewById(R.id.tv_active_route_duration);
        AppLauncherRun.runUntil(() -> eta.getText().length() > 0);
        assertTrue(eta.getText().toString(), eta.getText().toString().matches("\\d+ min · arrive .+"));
        AppLauncherRun.runUntil(() -> !CurrentMapObjects.getInstance().getRouteSelectionPolylines().isEmpty());
    }

    // "avoid highways" chosen in the route options: the search leaves out the choice along Highway 401
    @Test
    public void avoidingHighwaysLeavesOutTheChoiceOnTheHighway() throws Exception {
        MainActivity activity = searchFromHere("Yonge and 401", yongeSt());
        RecyclerView list = choices(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        activity.findViewById(R.id.iv_search_options).performClick();
        activity.findViewById(R.id.sw_avoid_highway).performClick();
        activity.findViewById(R.id.iv_search_route_options_close).performClick();
        ((TextView) activity.findViewById(R.id.at_search_destination)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppLauncherRun.runUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(text(list.getChildAt(0), R.id.tv_route_name).startsWith("Avoids Highway 401: "));
    }

    // after two saved routes and a second search, the search panel lays out every row of its recent searches and saved routes
    @Test
    public void searchPanelShowsEveryRecentSearchAndSavedRoute() throws Exception {
        MainActivity activity = searchFromHere("Yonge and 401", yongeSt());
        for (int i = 0; i < 2; i++) {
            choices(activity).getChildAt(i).findViewById(R.id.iv_save_route).performClick();
            ((TextView) activity.findViewById(R.id.et_add_route)).setText("Route " + i);
            activity.findViewById(R.id.tv_add_route_save).performClick();
            AppLauncherRun.runUntil(() -> activity.findViewById(R.id.rl_add_route).getVisibility() == View.GONE);
        }
        Address airport = new Address(Locale.CANADA);
        airport.setAddressLine(0, "Toronto Pearson Airport, Mississauga, ON");
        airport.setLatitude(43.6777);
        airport.setLongitude(-79.6248);
        shadowOf((Geocoder) ReflectionHelpers.getField(activity, "geocoder")).setFromLocation(List.of(airport));
        TextView to = activity.findViewById(R.id.at_search_destination);
        to.setText("Pearson");
        to.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView recent = activity.findViewById(R.id.lv_recent_list), saved = activity.findViewById(R.id.lv_saved_routes_list);
        AppLauncherRun.runUntil(() -> recent.getCount() > 1 && saved.getCount() > 1);
        choices(activity);
        assertEquals(recent.getCount(), recent.getChildCount());
        assertEquals(saved.getCount(), saved.getChildCount());
    }

    // wrong entries the search checks: no destination, an address the geocoder can't find
    @Test
    public void searchTellsOfAMissingOrUnknownDestination() throws Exception {
        searchFromHere("");
        assertEquals("Please enter a destination.", ShadowToast.getTextOfLatestToast());
        MainActivity activity = searchFromHere("Nowhere Lane 99");
        assertEquals("Can't find the address \"Nowhere Lane 99\".", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.sv_search_list).getVisibility());
    }

    // a named route is saved (a name taken is refused) and comes back in the favourites panel, not in My511, beside the
    // account's My511 route and its alert; it opens in the detail dialog, starts, and is deleted from the profiles, the
    // My511 route from the account
    @Test
    public void savedRouteIsInTheFavouritesPanelOpensAndIsDeleted() throws Exception {
        String token = signIn("demo@on511.example", "Drive-Safe-511");
        MainActivity activity = searchFromHere("Yonge and 401", yongeSt());
        RecyclerView list = choices(activity);
        list.getChildAt(0).findViewById(R.id.iv_save_route).performClick();
        TextView name = activity.findViewById(R.id.et_add_route);
        assertEquals("Yonge St & Hwy 401, Toronto, ON", name.getText().toString());
        name.setText("Commute");
        activity.findViewById(R.id.tv_add_route_save).performClick();
        CurrentFavouriteLists lists = CurrentFavouriteLists.getInstance();
        AppLauncherRun.runUntil(() -> lists.getFavouriteRoutes().size() == 1);
        assertEquals("Commute", lists.getFavouriteRoutes().get(0).getName());
        assertEquals("Commute", ((ListView) activity.findViewById(R.id.lv_saved_routes_list)).getAdapter().getItem(0));
        list.getChildAt(1).findViewById(R.id.iv_save_route).performClick();
        name.setText("commute");
        activity.findViewById(R.id.tv_add_route_save).performClick();
        assertEquals("You already have a route with this name.", ((TextView) activity.findViewById(R.id.tv_add_route_message)).getText().toString());

        activity.findViewById(R.id.iv_fav).performClick();
        ListView panel = activity.findViewById(R.id.lv_my_favorite);
        AppLauncherRun.runUntil(() -> panel.getCount() == 2 && lists.notificationSetToRouteExist(501));
        View saved = row(panel, 0), mine = row(panel, 1);
        assertEquals("Commute", text(saved, R.id.tv_route_name));
        assertEquals("", text(saved, R.id.tv_duration));
        assertEquals("No alerts", text(saved, R.id.tv_route_delay));
        assertEquals("Office downtown", text(mine, R.id.tv_route_name));
        assertEquals("In My511", text(mine, R.id.tv_duration));
        assertEquals("Alerts: 1", text(mine, R.id.tv_route_delay));
        assertFalse(web("GET", "api/my511/GetMyRoutes", null, token).contains("Commute"));

        saved.findViewById(R.id.ll_route_detail).performClick();
        View detail = activity.findViewById(R.id.rl_my511_route_detail);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals("My location", text(detail, R.id.tv_my511_route_detail_orin_address));
        assertEquals("Yonge St & Hwy 401, Toronto, ON", text(detail, R.id.tv_my511_route_detail_destination_address));
        AppLauncherRun.runUntil(() -> text(detail, R.id.tv_my511_route_detail_time_content).length() > 0);
        assertEquals("27 min", text(detail, R.id.tv_my511_route_detail_time_content));
        detail.findViewById(R.id.tv_route_adds_on).performClick();
        assertEquals("Commute", text(activity.findViewById(R.id.rl_active_route), R.id.tv_active_route_title));

        activity.findViewById(R.id.iv_fav).performClick();
        AppLauncherRun.runUntil(() -> panel.getCount() == 2);
        row(panel, 0).findViewById(R.id.iv_save_route).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncherRun.runUntil(() -> lists.getFavouriteRoutes().isEmpty() && panel.getCount() == 1);
        assertEquals("Office downtown", text(row(panel, 0), R.id.tv_route_name));
        row(panel, 0).findViewById(R.id.iv_save_route).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncherRun.runUntil(() -> lists.getRemote511Routes().isEmpty());
        assertEquals(0, panel.getCount());
        assertEquals("200 []", web("GET", "api/my511/GetMyRoutes", null, token));
    }

    // a My511 camera in the panel opens the camera screen as from the favourite camera list
    @Test
    public void favouriteCameraOpensTheCameraScreen() throws Exception {
        String token = signIn("demo@on511.example", "Drive-Safe-511");
        assertTrue(web("POST", "api/my511/AddUserCamera", "[{\"id\": \"ON-CAM-401-0112\"}]", token).startsWith("200"));
        TAConfigurations.setBoolean("enable_feature_camera", true);
        MainActivity activity = MainActivityTest.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppLauncherRun.runUntil(() -> !CurrentServerResponses.getInstance().getAmaCameras().isEmpty());
        activity.findViewById(R.id.iv_fav).performClick();
        ListView panel = activity.findViewById(R.id.lv_my_favorite);
        AppLauncherRun.runUntil(() -> panel.getCount() > 0 && panel.getAdapter().getItem(panel.getCount() - 1) instanceof My511Camera);
        View camera = row(panel, panel.getCount() - 1);
        assertEquals("Camera: 401 at Keele St", text(camera, R.id.tv_address));
        camera.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTrafficCameraNoGroupingActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("from_fav_camera_list", false));
        Activity screen = Robolectric.buildActivity(NewTrafficCameraNoGroupingActivity.class, opened).setup().get();
        assertEquals("401 at Keele St", text(screen.getWindow().getDecorView(), R.id.tv_camera_location));
        ImageView image = screen.findViewById(R.id.iv_camera_shown);
        AppLauncherRun.runUntil(() -> image.getDrawable() != null);
        assertEquals(640, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    // the drawer's account header deletes the signed-in My511 account: signed out, and the account is gone
    @Test
    public void deletingTheMy511AccountSignsOut() throws Exception {
        String token = signIn("tester@on511.example", "Traffic-Check-42");
        MainActivity activity = MainActivityTest.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ListView drawer = activity.findViewById(R.id.left_drawer);
        assertEquals(1, drawer.getHeaderViewsCount());
        activity.findViewById(R.id.tv_delete_account).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncherRun.runUntil(() -> MyApplication.getInstance().getToken().isEmpty());
        assertEquals("Your My511 account was deleted.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, drawer.getHeaderViewsCount());
        assertTrue(web("GET", "api/my511/GetMyRoutes", null, token).startsWith("401"));
        assertTrue(web("POST", "api/AuthenticateUser", "{\"username\": \"tester@on511.example\", \"password\": \"Traffic-Check-42\"}", null).startsWith("401"));
    }
}
