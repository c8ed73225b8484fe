package com.zenneren.mobile.ta.android;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.volley.Request;
import com.androidmapsextensions.ClusterGroup;
import com.androidmapsextensions.ClusterOptions;
import com.androidmapsextensions.ClusteringSettings;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MapView;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.Polyline;
import com.androidmapsextensions.TileOverlay;
import com.androidmapsextensions.TileOverlayOptions;
import com.calvebex.travelsafely.lib.TsAuthentication;
import com.calvebex.travelsafely.lib.TsManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Tile;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.analytics.ClickStreamV2;
import com.zenneren.mobile.ta.android.cache.CurrentFavouriteLists;
import com.zenneren.mobile.ta.android.cache.CurrentLocation;
import com.zenneren.mobile.ta.android.cache.CurrentMapObjects;
import com.zenneren.mobile.ta.android.cache.CurrentRoute;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.cache.CurrentTravelTimeMins;
import com.zenneren.mobile.ta.android.cache.CurrentWayPoints;
import com.zenneren.mobile.ta.android.databinding.ActivityMainBinding;
import com.zenneren.mobile.ta.android.databinding.DialogMy511RouteDetailBinding;
import com.zenneren.mobile.ta.android.databinding.ItemLayerBinding;
import com.zenneren.mobile.ta.android.databinding.ItemLayerTitleBinding;
import com.zenneren.mobile.ta.android.databinding.ItemLegendBinding;
import com.zenneren.mobile.ta.android.databinding.ItemOverlappedMarkerBinding;
import com.zenneren.mobile.ta.android.databinding.ItemRouteBinding;
import com.zenneren.mobile.ta.android.databinding.ItemSearchListBinding;
import com.zenneren.mobile.ta.android.databinding.ItemSubFilterLayerBinding;
import com.zenneren.mobile.ta.android.databinding.ItemWayPointBinding;
import com.zenneren.mobile.ta.android.databinding.LayoutClosureOnRouteBinding;
import com.zenneren.mobile.ta.android.databinding.LayoutCustomizeClusterBinding;
import com.zenneren.mobile.ta.android.databinding.LayoutEventOnRouteBinding;
import com.zenneren.mobile.ta.android.databinding.LayoutOverlappedMarkerListPopupBinding;
import com.zenneren.mobile.ta.android.databinding.MenuHeaderBinding;
import com.zenneren.mobile.ta.android.fragment.WeatherRadarFragment;
import com.zenneren.mobile.ta.android.fragment.WindDirectionFragment;
import com.zenneren.mobile.ta.android.json.Cameras;
import com.zenneren.mobile.ta.android.json.ClosureOnRoad;
import com.zenneren.mobile.ta.android.json.CombineRoute;
import com.zenneren.mobile.ta.android.json.DeleteRouteProfileRequest;
import com.zenneren.mobile.ta.android.json.DestinationProfile;
import com.zenneren.mobile.ta.android.json.EventData;
import com.zenneren.mobile.ta.android.json.ForecastedDrivingCondition;
import com.zenneren.mobile.ta.android.json.Incidents;
import com.zenneren.mobile.ta.android.json.My511Camera;
import com.zenneren.mobile.ta.android.json.NotificationData;
import com.zenneren.mobile.ta.android.json.OpenMarker;
import com.zenneren.mobile.ta.android.json.Polylines;
import com.zenneren.mobile.ta.android.json.Remote511Route;
import com.zenneren.mobile.ta.android.json.RouteETA;
import com.zenneren.mobile.ta.android.json.RouteProfile;
import com.zenneren.mobile.ta.android.json.Routes;
import com.zenneren.mobile.ta.android.json.WayPoints;
import com.zenneren.mobile.ta.android.json.config.DetailLayer;
import com.zenneren.mobile.ta.android.json.config.LayerFeatureDetail;
import com.zenneren.mobile.ta.android.json.config.ThemeColor;
import com.zenneren.mobile.ta.android.managers.*;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Constants;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.PolylineEncoding;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;
import com.zenneren.mobile.ta.android.utilities.TileProjection;
import com.zenneren.mobile.ta.android.utilities.ToastHelper;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    private static final int CAMERA_REQUEST = 7001;
    // layers whose manager already has our listener (managers are process-wide singletons)
    private static final Set<String> listening = new HashSet<>();

    private ActivityMainBinding binding;
    private MapView mapView;
    private GoogleMap map;
    private final LinkedHashMap<String, Layer> layers = new LinkedHashMap<>();
    private RouteProfile activeRoute;
    private OpenMarker pendingMarker;
    private TravelSafelyListener travelSafelyListener;

    private static class Layer {
        ArrayList<?> drawn;
        Supplier<?> data;
        Runnable draw;
        final ArrayList<ArrayList<?>> beside = new ArrayList<>();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Utilities.setLocaleOnAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mapView = new MapView(this);
        binding.rlMapView.addView(mapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mapView.onCreate(savedInstanceState);
        if (handleIntent(getIntent())) {
            return;
        }
        setupWidgets();
        mapView.getExtendedMapAsync(this::onMapReady);
        startLayers();
        setupMapControls();
        startLocation();
        startTravelSafely();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    // returns true when the screen is closing
    private boolean handleIntent(Intent intent) {
        if (intent.getBooleanExtra("EXIT", false)) {
            finish();
            return true;
        }
        if (intent.hasExtra("route_id")) {
            int routeId = intent.getIntExtra("route_id", 0);
            for (RouteProfile route : CurrentFavouriteLists.getInstance().getFavouriteRoutes()) {
                if (route.getId() == routeId) {
                    activate(saved(route));
                }
            }
        }
        String marker = intent.getStringExtra("open_marker");
        if (marker != null) {
            pendingMarker = new Gson().fromJson(marker, OpenMarker.class);
            openMarker();
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        AdManager.setupAd(this);
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        stopTravelSafely();
        stopAlerts();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onBrandInfoChanged() {
        moveToDefaultCenter();
    }

    @Override
    protected void onFeatureChanged() {
        startLayers();
        setupWidgets();
        setupMapControls();
    }

    @Override
    protected void onThemeChanged() {
        setupWidgets();
    }

    @Override
    protected void setupWidgets() {
        LinkedHashMap<String, Class<?>> menu = new LinkedHashMap<>();
        menu.put(getString(R.string.main_menu_settings), SettingActivity.class);
        if (TAConfigurations.getBoolean("enable_feature_feedback", false)) {
            menu.put(getString(R.string.main_menu_feedback), FeedbackActivity.class);
        }
        if (TAConfigurations.getBoolean("enable_feature_voice_recording", false)) {
            menu.put(getString(R.string.main_menu_voice_report), VoiceRecorderActivity.class);
        }
        menu.put(getString(R.string.main_menu_road_ranger), RoadRangerActivity.class);
        final ArrayList<Class<?>> screens = new ArrayList<>(menu.values());
        binding.leftDrawer.setAdapter(new ArrayAdapter<>(this, R.layout.item_menu, R.id.tv_menu_name, new ArrayList<>(menu.keySet())));
        binding.leftDrawer.setOnItemClickListener((parent, view, position, id) -> {
            position -= binding.leftDrawer.getHeaderViewsCount();
            binding.drawerLayout.closeDrawers();
            logMenuEvent(screens.get(position));
            startActivity(new Intent(this, screens.get(position)));
        });
        if (MyApplication.getInstance().configTheme != null) {
            binding.leftDrawer.setBackgroundColor(Color.parseColor(MyApplication.getInstance().configTheme.getColor().getPrimaryBackgroundColor()));
        }
        binding.ivShowMenuLayout.setOnClickListener(v -> binding.drawerLayout.openDrawer(binding.leftDrawer));
        binding.rlDriveMode.ivLeaveVoicemail.setOnClickListener(v -> startActivity(new Intent(this, VoiceRecorderActivity.class)));
        binding.ivMarkerDetailClose.setOnClickListener(v -> binding.rlMarkerDetailPopup.setVisibility(View.GONE));
        binding.ivMarkerWebDetailClose.setOnClickListener(v -> binding.clMarkerWebDetailPopup.setVisibility(View.GONE));
        binding.ivLocateMe.setOnClickListener(v -> {
            Location location = CurrentLocation.getInstance().getCurrentLocation();
            if (map != null && location != null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
            }
        });
        binding.tvActiveRouteExit.setOnClickListener(v -> {
            activeRoute = null;
            CurrentRoute.getInstance().setRouteActive(false);
            binding.rlActiveRoute.setVisibility(View.GONE);
            binding.tvActiveRouteDuration.setText("");
            clear(CurrentMapObjects.getInstance().getRouteSelectionPolylines());
            if (CurrentMapObjects.getInstance().getEndMarker() != null) {
                CurrentMapObjects.getInstance().getEndMarker().remove();
            }
        });
        // developer entry: the brand's control panel code typed into the search box
        binding.atSearchDestination.setOnEditorActionListener((v, actionId, event) -> {
            if (!v.getText().toString().trim().equals(TAConfigurations.getString("control_panel_code", "8668"))) {
                return search();
            }
            v.setText("");
            startActivity(new Intent(this, ConfigurationActivity.class));
            return true;
        });
        setupRoutes();
    }

    private void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        moveToDefaultCenter();
        map.setOnMarkerClickListener(this::onMarkerClick);
        setupMapLayers();
        map.setOnMapLongClickListener(this::addWayPoint);
        for (String prefix : layers.keySet()) {
            redraw(prefix);
        }
        showRoute();
        openMarker();
    }

    private void moveToDefaultCenter() {
        if (map != null) {
            float span = TAConfigurations.getFloat("default_span_of_map", 0.5f);
            LatLng center = new LatLng(TAConfigurations.getFloat("default_lat", 53.54611f), TAConfigurations.getFloat("default_lon", -113.4938f));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, (float) (Math.log(360 / span) / Math.log(2))));
        }
    }

    private void startLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager.getInstance(this).start();
        NewLocationManager.getInstance(this).startLocationUpdates();
        startAlerts();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            WorkManager.getInstance(this).enqueueUniqueWork("location_work", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(LocationWork.class));
        }
    }

    // TravelSafely: sign in with the config's credentials, then its manager runs with this screen, the alert page listening
    private void startTravelSafely() {
        if (!TAConfigurations.getBoolean("enable_feature_travel_safely", false)) {
            return;
        }
        TsAuthentication authentication = new TsAuthentication();
        MyApplication.getInstance().setTsAuthentication(authentication);
        authentication.init(this);
        authentication.authenticateTS(TAConfigurations.getString("travel_safely_auth_sign_in", ""),
                TAConfigurations.getString("travel_safely_password", ""), "", this, new TsAuthentication.TsAuthenticationApiResponse() {
                    @Override
                    public void onSuccess() {
                        travelSafelyListener = new TravelSafelyListener(MainActivity.this, binding);
                        TsManager manager = new TsManager(MainActivity.this, travelSafelyListener);
                        MyApplication.getInstance().setTsManager(manager);
                        manager.start();
                        // the u-blox device, once the Bluetooth permissions that TsPermissions asks for after location are granted
                        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
                            manager.selectUbloxDevice(MainActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(String responseMessage) {
                        Logger.e("TravelSafely", "sign-in failed: " + responseMessage);
                    }
                });
    }

    private void stopTravelSafely() {
        MyApplication app = MyApplication.getInstance();
        if (app.getTsManager() != null) {
            app.getTsManager().stop();
            travelSafelyListener.onDestroy();
            app.setTsManager(null);
        }
        if (app.getTsAuthentication() != null) {
            app.getTsAuthentication().onDestroy();
            app.setTsAuthentication(null);
        }
    }

    // one line per map layer: feature prefix, listener hook, start, drawn map objects, cached data, drawing
    private void startLayers() {
        CurrentServerResponses s = CurrentServerResponses.getInstance();
        CurrentMapObjects o = CurrentMapObjects.getInstance();
        layer("camera", l -> TrafficCameraManager.getInstance().addListener(l::run), TrafficCameraManager.getInstance()::start, o.getCameraMarkers(), s::getAmaCameras, (m, d) -> MapUtilities.drawAmaCameraMarkers(this, m, null, d, subModes("camera")));
        layer("pa_camera", l -> PATrafficCameraManager.getInstance().addListener(l::run), PATrafficCameraManager.getInstance()::start, o.getPaCameraMarkers(), s::getPaCameras, (m, d) -> MapUtilities.drawPACameraMarkers(this, m, null, d));
        layer("incident", l -> TrafficIncidentManager.getInstance().addListener(l::run), TrafficIncidentManager.getInstance()::start, o.getIncidentMarkers(), s::getIncidents, (m, d) -> MapUtilities.drawIncidentMarkers(this, m, null, d, subModes("incident")));
        layer("pa_incident", l -> TrafficPAIncidentManager.getInstance().addListener(l::run), TrafficPAIncidentManager.getInstance()::start, o.getPaIncidentMarkers(), s::getPaIncidents, (m, d) -> MapUtilities.drawPAIncidentMarkers(this, m, d, subModes("pa_incident")));
        layer("snowplow", l -> SnowPlowManager.getInstance().addListener(l::run), SnowPlowManager.getInstance()::start, o.getSnowPlowMarkers(), s::getSnowPlows, (m, d) -> MapUtilities.drawSnowPlowMarkers(this, m, null, d));
        layer("construction", l -> ConstructionManager.getInstance().addListener(l::run), ConstructionManager.getInstance()::start, o.getConstructionMarkers(), s::getConstructions, (m, d) -> MapUtilities.drawConstructionMarkers(this, m, null, d));
        layer("closures", l -> ClosuresManager.getInstance().addListener(l::run), ClosuresManager.getInstance()::start, o.getClosureMarkers(), s::getClosures, (m, d) -> MapUtilities.drawClosureMarkers(this, m, null, d, subModes("closures")));
        layer("closures_polyline", l -> ClosurePolylineManager.getInstance().addListener(l::run), ClosurePolylineManager.getInstance()::start, o.getClosurePolylines(), s::getClosures, (m, d) -> MapUtilities.drawClosurePolylines(this, m, null, d));
        layer("specialevent", l -> SpecialEventManager.getInstance().addListener(l::run), SpecialEventManager.getInstance()::start, o.getSpecialEventMarkers(), s::getSpecialEvents, (m, d) -> MapUtilities.drawSpecialEventMarkers(this, m, d));
        layer("weatheralert", l -> WeatherAlertManager.getInstance().addListener(l::run), WeatherAlertManager.getInstance()::start, o.getWeatherAlertMarkers(), s::getWeatherAlerts, (m, d) -> MapUtilities.drawWeatherAlertMarkers(this, m, null, d));
        layer("roadwork", l -> RoadWorkManager.getInstance().addListener(l::run), RoadWorkManager.getInstance()::start, o.getRoadWorkMarkers(), s::getRoadWorks, (m, d) -> MapUtilities.drawRoadWorkMarkers(this, m, d, subModes("roadwork")));
        layer("future_roadwork", l -> FutureRoadWorkManager.getInstance().addListener(l::run), FutureRoadWorkManager.getInstance()::start, o.getFutureRoadWorkMarkers(), s::getFutureRoadWorks, (m, d) -> MapUtilities.drawFutureRoadWorkMarkers(this, m, d, subModes("future_roadwork")));
        layer("pa_active_roadwork", l -> PAActiveRoadWorkManager.getInstance().addListener(l::run), PAActiveRoadWorkManager.getInstance()::start, o.getPaActiveRoadWorkMarkers(), s::getPaActiveRoadWorks, (m, d) -> MapUtilities.drawPAActiveRoadWorkMarkers(this, m, d));
        layer("pa_planned_roadwork", l -> PAPlannedRoadWorkManager.getInstance().addListener(l::run), PAPlannedRoadWorkManager.getInstance()::start, o.getPaPlannedRoadWorkMarkers(), s::getPaPlannedRoadWorks, (m, d) -> MapUtilities.drawPAPlannedRoadWorkMarkers(this, m, d));
        layer("truck_rest_area", l -> TruckRestManager.getInstance().addListener(l::run), TruckRestManager.getInstance()::start, o.getTruckRestMarkers(), s::getTruckRests, (m, d) -> MapUtilities.drawTruckRestMarkers(this, m, d));
        layer("truck_inspection", l -> TruckInspectionManager.getInstance().addListener(l::run), TruckInspectionManager.getInstance()::start, o.getTruckInspectionMarkers(), s::getTruckInspections, (m, d) -> MapUtilities.drawInspectionMarkers(this, m, null, d));
        layer("weight_station", l -> WeightStationManager.getInstance().addListener(l::run), WeightStationManager.getInstance()::start, o.getTruckInspectionMarkers(), s::getTruckInspections, (m, d) -> MapUtilities.drawWeightStationMarkers(this, m, null, d));
        layer("roundabout", l -> RoundaboutManager.getInstance().addListener(l::run), RoundaboutManager.getInstance()::start, o.getRoundaboutMarkers(), s::getRoundabouts, (m, d) -> MapUtilities.drawRoundaboutMarkers(this, m, null, d));
        layer("seasonal_load", l -> SeasonalLoadManager.getInstance().addListener(l::run), SeasonalLoadManager.getInstance()::start, o.getSeasonalLoadMarkers(), s::getSeasonalLoads, (m, d) -> MapUtilities.drawSeasonalLoadMarkers(this, m, null, d));
        layer("ferries", l -> FerryManager.getInstance().addListener(l::run), FerryManager.getInstance()::start, o.getFerryMarkers(), s::getFerries, (m, d) -> MapUtilities.drawFerryMarkers(this, m, null, d));
        layer("ferryterminal", l -> FerryTerminalManager.getInstance().addListener(l::run), FerryTerminalManager.getInstance()::start, o.getFerryTerminalMarkers(), s::getFerryTerminals, (m, d) -> MapUtilities.drawFerryTerminalMarkers(this, m, null, d));
        layer("message_sign", l -> MessageSignsManager.getInstance().addListener(l::run), MessageSignsManager.getInstance()::start, o.getMessageSignMarkers(), s::getMessageSignsArrayList, (m, d) -> MapUtilities.drawMessageSignMarkers(this, m, null, d));
        layer("truck_parking", l -> TruckParkingManager.getInstance().addListener(l::run), TruckParkingManager.getInstance()::start, o.getTruckParkingMarkers(), s::getTruckParkings, (m, d) -> MapUtilities.drawTruckParkingMarkers(this, m, null, d));
        layer("truck_restriction", l -> TruckRestrictionManager.getInstance().addListener(l::run), TruckRestrictionManager.getInstance()::start, o.getTruckRestrictionMarkers(), s::getTruckRestrictions, (m, d) -> MapUtilities.drawTruckRestrictionMarkers(this, m, null, d));
        layer("weather_restrictions", l -> RestrictionManager.getInstance().addListener(l::run), RestrictionManager.getInstance()::start, o.getRestrictionMarkers(), s::getRestrictions, (m, d) -> MapUtilities.drawRestrictionMarkers(this, m, null, d, subModes("weather_restrictions")));
        layer("border_wait_times", l -> BorderWaitTimesManager.getInstance().addListener(l::run), BorderWaitTimesManager.getInstance()::start, o.getBorderWaitTimeMarkers(), s::getBorderWaitTime, (m, d) -> MapUtilities.drawBorderWaitTimeMarkers(this, m, null, d));
        layer("rest_area", l -> RestAreaManager.getInstance().addListener(l::run), RestAreaManager.getInstance()::start, o.getRestAreaMarkers(), s::getRestAreas, (m, d) -> MapUtilities.drawRestAreaMarkers(this, m, d));
        layer("track_my_plow", l -> TrackMyPlowManager.getInstance().addListener(l::run), TrackMyPlowManager.getInstance()::start, o.getTrackMyPlowMarkers(), s::getTrackMyPlowMarkers, (m, d) -> MapUtilities.drawTrackMyPlowMarkers(this, m, null, d));
        layer("weatherIncident", l -> WeatherIncidentManager.getInstance().addListener(l::run), WeatherIncidentManager.getInstance()::start, o.getWeatherIncidentMarkers(), s::getWeatherIncidents, (m, d) -> MapUtilities.drawWeatherIncidentMarkers(this, m, null, d));
        layer("weatherClosure", l -> WeatherClosureManager.getInstance().addListener(l::run), WeatherClosureManager.getInstance()::start, o.getWeatherIncidentMarkers(), s::getWeatherClosures, (m, d) -> MapUtilities.drawWeatherClosureMarkers(this, m, null, d));
        layer("weatherreport", l -> WeatherReportManager.getInstance().addListener(l::run), WeatherReportManager.getInstance()::start, o.getWeatherReportMarkers(), s::getWeatherReports, (m, d) -> MapUtilities.drawWeatherReportMarkers(this, m, null, d, subModes("weatherreport")));
        layer("weather_stations", l -> WeatherStationManager.getInstance().addListener(l::run), WeatherStationManager.getInstance()::start, o.getWeatherStationMarkers(), s::getWeatherStations, (m, d) -> MapUtilities.drawWeatherStationMarkers(this, m, null, d));
        layer("pa_weather_stations", l -> PAWeatherStationManager.getInstance().addListener(l::run), PAWeatherStationManager.getInstance()::start, o.getPaWeatherStationMarkers(), s::getPaWeatherStations, (m, d) -> MapUtilities.drawPAWeatherStationMarkers(this, m, null, d));
        layer("express_lanes", l -> ExpressLanesManager.getInstance().addListener(l::run), ExpressLanesManager.getInstance()::start, o.getExpressLanesMarkers(), s::getExpressLanes, (m, d) -> MapUtilities.drawExpressLanesMarkers(this, m, null, d));
        layer("aerodrome", l -> AerodromesManager.getInstance().addListener(l::run), AerodromesManager.getInstance()::start, o.getAerodromeMarkers(), s::getAerodromes, (m, d) -> MapUtilities.drawAerodromesMarkers(this, m, null, d));
        layer("towzone", l -> TowZoneManager.getInstance().addListener(l::run), TowZoneManager.getInstance()::start, o.getTowZonePolylines(), s::getTowZones, (m, d) -> MapUtilities.drawTowZonePolylines(this, m, null, d));
        layer("towyard", l -> TowYardManager.getInstance().addListener(l::run), TowYardManager.getInstance()::start, o.getTowYardMarkers(), s::getTowYards, (m, d) -> MapUtilities.drawTowYardMarkers(this, m, null, d));
        layer("infocenter", l -> WelcomeCenterManager.getInstance().addListener(l::run), WelcomeCenterManager.getInstance()::start, o.getWelcomeCenterMarkers(), s::getWelcomeCenters, (m, d) -> MapUtilities.drawWelcomeCenterMarkers(this, m, null, d));
        layer("evacuationroutes", l -> EvacuationRoutesManager.getInstance().addListener(l::run), EvacuationRoutesManager.getInstance()::start, o.getEvacuationRoutesPolylines(), s::getEvacuationRoutes, (m, d) -> MapUtilities.drawEvacuationRoutesPolylines(this, m, null, d));
        layer("weight_restriction", l -> WeightRestrictionManager.getInstance().addListener(l::run), WeightRestrictionManager.getInstance()::start, o.getWeightRestrictionMarkers(), s::getWeightRestrictions, (m, d) -> MapUtilities.drawWeightRestrictionMarkers(this, m, null, d));
        layer("truck_ramps", l -> TruckRampManager.getInstance().addListener(l::run), TruckRampManager.getInstance()::start, o.getTruckRampMarkers(), s::getTruckRamps, (m, d) -> MapUtilities.drawTruckRampMarkers(this, m, null, d));
        layer("marineweather", l -> MarineWeatherManager.getInstance().addListener(l::run), MarineWeatherManager.getInstance()::start, o.getMarineWeatherMarkers(), s::getMarineWeathers, (m, d) -> MapUtilities.drawMarineWeatherMarkers(this, m, null, d));
        layer("wreckhousewind", l -> WreckhouseWindManager.getInstance().addListener(l::run), WreckhouseWindManager.getInstance()::start, o.getWreckedWindMarkers(), s::getWreckedWinds, (m, d) -> MapUtilities.drawWreckedWindMarkers(this, m, null, d));
        layer("mountainpasses", l -> MountainPassManager.getInstance().addListener(l::run), MountainPassManager.getInstance()::start, o.getMountainPassMarkers(), s::getMountainPasses, (m, d) -> MapUtilities.drawMountainPassMarkers(this, m, null, d));
        layer("weatherforecast", l -> WeatherForecastManager.getInstance().addListener(l::run), WeatherForecastManager.getInstance()::start, o.getWeatherForecastMarkers(), s::getWeatherForecasts, (m, d) -> MapUtilities.drawWeatherForecastMarkers(this, m, null, d));
        layer("futureclosures", l -> FutureClosureManager.getInstance().addListener(l::run), FutureClosureManager.getInstance()::start, o.getFutureClosureMarkers(), s::getFutureClosures, (m, d) -> MapUtilities.drawFutureClosureMarkers(this, m, d));
        layer("futureconstruction", l -> FutureConstructionManager.getInstance().addListener(l::run), FutureConstructionManager.getInstance()::start, o.getFutureConstructionMarkers(), s::getFutureConstruction, (m, d) -> MapUtilities.drawFutureConstructionMarkers(this, m, null, d));
        layer("bridge_restriction", l -> BridgeRestrictionManager.getInstance().addListener(l::run), BridgeRestrictionManager.getInstance()::start, o.getBridgeRestrictionMarkers(), s::getBridgeRestrictions, (m, d) -> MapUtilities.drawBridgeRestrictionMarkers(this, m, null, d));
        layer("radioevent", l -> RadioEventManager.getInstance().addListener(l::run), RadioEventManager.getInstance()::start, o.getRadioEventMarkers(), s::getRadioEvents, (m, d) -> MapUtilities.drawRadioEventMarkers(this, m, d));
        layer("winterroad", l -> WinterRoadManager.getInstance().addListener(l::run), WinterRoadManager.getInstance()::start, o.getWinterRoadMarkers(), s::getWinterRoads, (m, d) -> MapUtilities.drawWinterRoadMarkers(this, m, null, d));
        layer("winterroadzone", l -> WinterRoadZoneManager.getInstance().addListener(l::run), WinterRoadZoneManager.getInstance()::start, o.getWinterRoadZonePolylines(), s::getWinterRoadZones, (m, d) -> MapUtilities.drawWinterRoadZonePolylines(this, m, d));
        layer("workzone", l -> WorkZoneManager.getInstance().addListener(l::run), WorkZoneManager.getInstance()::start, o.getWorkzoneMarkers(), s::getWorkZones, (m, d) -> MapUtilities.drawWorkZoneMarkers(this, m, null, d));
        layer("congestion", l -> CongestionManager.getInstance().addListener(l::run), CongestionManager.getInstance()::start, o.getCongestionMarkers(), s::getCongestions, (m, d) -> MapUtilities.drawCongestionMarkers(this, m, null, d, subModes("congestion")));
        layer("detour", l -> DetourManager.getInstance().addListener(l::run), DetourManager.getInstance()::start, o.getDetourPolylines(), s::getDetours, (m, d) -> MapUtilities.drawDetourPolylines(this, m, null, d));
        layer("drawbridge", l -> DrawbridgeManager.getInstance().addListener(l::run), DrawbridgeManager.getInstance()::start, o.getDrawbridgeMarkers(), s::getDrawbridges, (m, d) -> MapUtilities.drawDrawbridgeMarkers(this, m, null, d));
        layer("road_weather_alerts", l -> RoadWeatherAlertManager.getInstance().addListener(l::run), RoadWeatherAlertManager.getInstance()::start, o.getRoadWeatherAlertMarkers(), s::getRoadWeatherAlerts, (m, d) -> MapUtilities.drawRoadWeatherAlertMarkers(this, m, null, d));
        layer("weather_warning", l -> WeatherWarningManager.getInstance().addListener(l::run), WeatherWarningManager.getInstance()::start, o.getWeatherWarningMarkers(), s::getWeatherWarnings, (m, d) -> MapUtilities.drawWeatherWarningMarkers(this, m, null, d));
        layer("overdimensionalloads", l -> OverDimensionalLoadManager.getInstance().addListener(l::run), OverDimensionalLoadManager.getInstance()::start, o.getOverDimensionalLoadMarkers(), s::getOverDimensionalLoads, (m, d) -> MapUtilities.drawOverDimensionalLoadMarkers(this, m, null, d));
        layer("variablespeed", l -> VariableSpeedManager.getInstance().addListener(l::run), VariableSpeedManager.getInstance()::start, o.getVariableSpeedMarkers(), s::getVariableSpeeds, (m, d) -> MapUtilities.drawVariableSpeedMarkers(this, m, null, d));
        layer("parkways", l -> ParkwayManager.getInstance().addListener(l::run), ParkwayManager.getInstance()::start, o.getParkwayPolylines(), s::getParkways, (m, d) -> MapUtilities.drawParkwayPolylines(this, m, null, d));
        layer("curvespeed", l -> CurveSpeedManager.getInstance().addListener(l::run), CurveSpeedManager.getInstance()::start, o.getCurveSpeedMarkers(), s::getCurveSpeeds, (m, d) -> MapUtilities.drawCurveSpeedMarkers(this, m, null, d));
        layer("traffic_speed", l -> TrafficSpeedManager.getInstance().addListener(l::run), TrafficSpeedManager.getInstance()::start, o.getTrafficSpeedMarkers(), s::getTrafficSpeeds, (m, d) -> MapUtilities.drawTrafficSpeedMarkers(this, m, null, d));
        layer("penndotbridges", l -> PenndotBridgeManager.getInstance().addListener(l::run), PenndotBridgeManager.getInstance()::start, o.getPenndotBridgeMarkers(), s::getPenndotBridges, (m, d) -> MapUtilities.drawPenndotBridgeMarkers(this, m, null, d, chosenFilters("penndotbridges", subFilters("penndotbridges"))));
        layer("tollplaza", l -> TollPlazaManager.getInstance().addListener(l::run), TollPlazaManager.getInstance()::start, o.getTollPlazaMarkers(), s::getTollPlazas, (m, d) -> MapUtilities.drawTollPlazaMarkers(this, m, null, d));
        layer("serviceplaza", l -> ServicePlazaManager.getInstance().addListener(l::run), ServicePlazaManager.getInstance()::start, o.getServicePlazaMarkers(), s::getServicePlazas, (m, d) -> MapUtilities.drawServicePlazaMarkers(this, m, null, d));
        layer("ev_charging", l -> EVChargingStationManager.getInstance().addListener(l::run), EVChargingStationManager.getInstance()::start, o.getEVChargingStationMarkers(), s::getEvChargingStations, (m, d) -> MapUtilities.drawEVChargingStationMarkers(this, m, null, d, subModes("ev_charging")));
        layer("harzards", l -> HazardManager.getInstance().addListener(l::run), HazardManager.getInstance()::start, o.getHazardMarkers(), s::getHazardArrayList, (m, d) -> MapUtilities.drawHazardMarkers(this, m, null, d));
        layer("traveladvice", l -> TravelAdviceManager.getInstance().addListener(l::run), TravelAdviceManager.getInstance()::start, o.getTravelAdviceMarkers(), s::getTravelAdviceArrayList, (m, d) -> MapUtilities.drawTravelAdviceMarkers(this, m, null, d));
        layer("safetymessage", l -> SafetyMessageManager.getInstance().addListener(l::run), SafetyMessageManager.getInstance()::start, o.getSafetyMessageMarkers(), s::getSafetyMessageArrayList, (m, d) -> MapUtilities.drawSafetyMessageMarkers(this, m, null, d));
        layer("airport", l -> AirportManager.getInstance().addListener(l::run), AirportManager.getInstance()::start, o.getAirportMarkers(), s::getAirports, (m, d) -> MapUtilities.drawAirportMarkers(this, m, null, d));
        layer("bridges", l -> BridgeManager.getInstance().addListener(l::run), BridgeManager.getInstance()::start, o.getBridgeMarkers(), s::getBridges, (m, d) -> MapUtilities.drawBridgeMarkers(this, m, null, d));
        layer("wildlife_alert", l -> WildlifeAlertManager.getInstance().addListener(l::run), WildlifeAlertManager.getInstance()::start, o.getWildlifeAlertMarkers(), s::getWildlifeAlerts, (m, d) -> MapUtilities.drawWildlifeAlertMarkers(this, m, null, d));
        layer("scenicbyway", l -> ScenicBywaysManager.getInstance().addListener(l::run), ScenicBywaysManager.getInstance()::start, o.getScenicBywaysMarkers(), s::getScenicBywayss, (m, d) -> MapUtilities.drawScenicBywaysMarkers(this, m, null, d));
        layer("public_rest_area", l -> PublicRestAreaManager.getInstance().addListener(l::run), PublicRestAreaManager.getInstance()::start, o.getPublicRestMarkers(), s::getPublicRests, (m, d) -> MapUtilities.drawPublicRestMarkers(this, m, null, d));
        layer("parkride", l -> ParkRideManager.getInstance().addListener(l::run), ParkRideManager.getInstance()::start, o.getParkRideMarkers(), s::getParkRides, (m, d) -> MapUtilities.drawParkRideMarkers(this, m, null, d));
        layer("septa", l -> SeptaManager.getInstance().addListener(l::run), SeptaManager.getInstance()::start, o.getSeptaMarkers(), s::getSeptas, (m, d) -> MapUtilities.drawSeptaMarkers(this, m, null, d));
        layer("road_condition", l -> RoadConditionManager.getInstance().addListener(l::run), RoadConditionManager.getInstance()::start, o.getRoadConditionPolylines(), s::getRoadConditions, (m, d) -> MapUtilities.drawRoadConditionPolylines(m));
        layer("construction_polyline", l -> ConstructionPolylineManager.getInstance().addListener(l::run), ConstructionPolylineManager.getInstance()::start, o.getConstructionLayerPolylines(), s::getConstructionPolylines, (m, d) -> MapUtilities.drawConstructionLayerPolylines(this, m));
        layer("roadwork_polyline", l -> RoadworkPolylineManager.getInstance().addListener(l::run), RoadworkPolylineManager.getInstance()::start, o.getRoadworkLayerPolylines(), s::getRoadworkPolylines, (m, d) -> MapUtilities.drawRoadworkLayerPolylines(this, m));
        layer("region_radio", l -> RegionRadioManager.getInstance().addListener(l::run), RegionRadioManager.getInstance()::start, NOT_DRAWN, s::getRegionRadios, (m, d) -> { });
        layer("bordercrossing", l -> BorderCrossingManager.getInstance().addListener(l::run), BorderCrossingManager.getInstance()::start, o.getBorderCrossingMarkers(), s::getBorderCrossings, (m, d) -> MapUtilities.drawBorderCrossingMarkers(this, m, null, d));
        layer("height", l -> HeightRestrictionManager.getInstance().addListener(l::run), HeightRestrictionManager.getInstance()::start, o.getHeightRestrictionMarkers(), s::getHeightRestrictions, (m, d) -> MapUtilities.drawHeightRestrictionMarkers(this, m, null, d));
        layer("incident_polyline", l -> IncidentPolylineManager.getInstance().addListener(l::run), IncidentPolylineManager.getInstance()::start, o.getIncidentLayerPolylines(), s::getIncidentPolylines, (m, d) -> MapUtilities.drawIncidentLayerPolylines(this, m));
        layer("forcasteddriving", l -> ForecastedDrivingConditionManager.getInstance().addListener(l::run), ForecastedDrivingConditionManager.getInstance()::start, o.getForecastedDrivingPolylines(), s::getForecastedDrivingConditions, (m, d) -> MapUtilities.drawForecastedDrivingPolylines(this, m, null, d, forecast(d)));
        // alert feeds with nothing to draw
        layer("bridgealert", l -> BridgeAlertManager.getInstance().addListener(l::run), BridgeAlertManager.getInstance()::start, NOT_DRAWN, s::getBridgeAlerts, (m, d) -> { });
        layer("parkwaysalert", l -> ParkwayAlertManager.getInstance().addListener(l::run), ParkwayAlertManager.getInstance()::start, NOT_DRAWN, s::getParkwayAlerts, (m, d) -> { });
        layer("schoolbus", l -> SchoolBusManager.getInstance().addListener(l::run), SchoolBusManager.getInstance()::start, NOT_DRAWN, s::getSchoolBuses, (m, d) -> { });
        layer("railcross", l -> RailCrossingManager.getInstance().addListener(l::run), RailCrossingManager.getInstance()::start, NOT_DRAWN, s::getRailCrosses, (m, d) -> { });
        layer("surroundingstates", l -> SurroundingStateManager.getInstance().addListener(l::run), SurroundingStateManager.getInstance()::start, NOT_DRAWN, () -> null, (m, d) -> { });
        layer("virtualhar", l -> VirtualHarManager.getInstance().addListener(l::run), VirtualHarManager.getInstance()::start, NOT_DRAWN, s::getVirtualHars, (m, d) -> { });
        // the lines and shapes of a layer's records, drawn beside its markers
        beside("incident", o.getIncidentPolylines(), s::getIncidents, r -> r.getEncodedPolyline() != null, (m, r) -> MapUtilities.drawIncidentPolyline(this, m, r));
        beside("incident", o.getIncidentDetourPolylines(), s::getIncidents, r -> r.getDetourPolyline() != null, (m, r) -> MapUtilities.drawIncidentDetourPolyline(this, m, r));
        beside("closures", o.getClosureDetourPolylines(), s::getClosures, r -> r.getDetourPolyline() != null, (m, r) -> MapUtilities.drawClosureDetourPolyline(this, m, r));
        beside("futureclosures", o.getFutureClosurePolylines(), s::getFutureClosures, r -> r.getEncodedPolyline() != null, (m, r) -> MapUtilities.drawFutureClosurePolyline(this, m, r));
        beside("futureclosures", o.getFutureClosureDetourPolylines(), s::getFutureClosures, r -> r.getDetourPolyline() != null, (m, r) -> MapUtilities.drawFutureClosureDetourPolyline(this, m, r));
        beside("snowplow", o.getSnowplowPolylines(), s::getSnowPlows, r -> r.getEncodedPolyline() != null, (m, r) -> MapUtilities.drawSnowplowPolyline(this, m, r));
        beside("curvespeed", o.getCurveSpeedPolylines(), s::getCurveSpeeds, r -> r.getPolyline() != null, (m, r) -> MapUtilities.drawCurveSpeedPolyline(this, m, r));
        beside("scenicbyway", o.getScenicBywaysPolylines(), s::getScenicBywayss, r -> r.getPolylines() != null, (m, r) -> MapUtilities.drawScenicBywaysPolyline(this, m, r));
        beside("weatheralert", o.getWeatherAlertPolygon(), s::getWeatherAlerts, r -> r.getPolygons() != null, (m, r) -> MapUtilities.drawWeatherAlertPolygon(this, m, new Gson().toJson(r)));
        beside("truck_restriction", o.getRestrictionPolylines(), s::getTruckRestrictions, r -> r.getEncodedPolyline() != null, (m, r) -> MapUtilities.drawRestrictionPolyline(this, m, r));
        beside("truck_restriction", o.getRestrictionDetourPolylines(), s::getTruckRestrictions, r -> r.getDetourPolyline() != null, (m, r) -> MapUtilities.drawRestrictionDetourPolyline(this, m, r));
        beside("bridge_restriction", o.getBridgeRestrictionPolylines(), s::getBridgeRestrictions, r -> r.getEncodedPolyline() != null, (m, r) -> MapUtilities.drawBridgeRestrictionPolyline(this, m, r));
        beside("bridge_restriction", o.getBridgeRestrictionDetourPolylines(), s::getBridgeRestrictions, r -> r.getDetourPolyline() != null, (m, r) -> MapUtilities.drawBridgeRestrictionDetourPolyline(this, m, r));
        beside("weight_restriction", o.getWeightRestrictionPolylines(), s::getWeightRestrictions, r -> r.getEncodedPolyline() != null, (m, r) -> MapUtilities.drawWeightRestrictionPolyline(this, m, r));
        beside("weight_restriction", o.getWeightRestrictionDetourPolylines(), s::getWeightRestrictions, r -> r.getDetourPolyline() != null, (m, r) -> MapUtilities.drawWeightRestrictionDetourPolyline(this, m, r));
        // drawers of a whole feed's lines
        beside("seasonal_load", o.getSeasonalLoadPolylines(), () -> List.of(s.getSeasonalLoads()), r -> true, (m, r) -> MapUtilities.drawSeasonalLoadPolylines(this, m, null, r));
        beside("weather_restrictions", o.getWeatherRestrictionPolylines(), () -> List.of(s.getRestrictions()), r -> true, (m, r) -> MapUtilities.drawWeatherRestrictionPolylines(this, m, r));
    }

    // starts an enabled layer's manager; its data is drawn when the layer is toggled on and the map is ready
    private <T> void layer(String prefix, Consumer<Runnable> listen, Runnable start, ArrayList<?> drawn, Supplier<T> data, BiConsumer<GoogleMap, T> draw) {
        if (!TAConfigurations.getBoolean("enable_feature_" + prefix, false) || layers.containsKey(prefix)) {
            return;
        }
        Layer layer = new Layer();
        layer.drawn = drawn;
        layer.data = data;
        layer.draw = () -> draw.accept(map, data.get());
        layers.put(prefix, layer);
        if (listening.add(prefix)) {
            listen.accept(() -> {
                Activity current = TAContext.getCurrentActivity();
                if (current instanceof MainActivity) {
                    ((MainActivity) current).redraw(prefix);
                }
            });
        }
        start.run();
    }

    private void redraw(String prefix) {
        Layer layer = layers.get(prefix);
        if (map == null || layer == null) {
            return;
        }
        clearLayer(layer);
        // layers sharing one list of map objects are drawn again together
        for (Map.Entry<String, Layer> entry : layers.entrySet()) {
            if (entry.getValue().drawn == layer.drawn && TAConfigurations.getBoolean("layer_" + entry.getKey() + "_toggle_default", true)) {
                entry.getValue().draw.run();
            }
        }
        openMarker();
    }

    private static void clear(ArrayList<?> drawn) {
        for (Object shape : drawn) {
            if (shape instanceof Marker) {
                ((Marker) shape).remove();
            } else if (shape instanceof Polyline) {
                ((Polyline) shape).remove();
            }
        }
        drawn.clear();
    }

    private void showRoute() {
        if (activeRoute == null) {
            return;
        }
        binding.rlActiveRoute.setVisibility(View.VISIBLE);
        binding.tvActiveRouteTitle.setText(activeRoute.getName());
        binding.tvActiveRouteDistance.setText(activeRoute.getTotalDistance());
        if (map != null) {
            clear(CurrentMapObjects.getInstance().getRouteSelectionPolylines());
            MapUtilities.drawPolylines(this, map, activeRoute.getStoredPolylines(), CurrentMapObjects.getInstance().getRouteSelectionPolylines(), false, true, true);
            if (activeRoute.getDestinationPoint() != null) {
                MapUtilities.drawDestinationMarker(this, map, activeRoute.getDestinationPoint());
            }
        }
    }

    // centres the map on the record named by the "open_marker" extra once its layer's data is on the map
    private void openMarker() {
        Layer layer = pendingMarker == null || map == null ? null : layers.get(pendingMarker.getLayerId());
        JsonElement records = layer == null ? null : new Gson().toJsonTree(layer.data.get());
        if (records == null || !records.isJsonArray()) {
            return;
        }
        for (JsonElement record : records.getAsJsonArray()) {
            JsonObject fields = record.getAsJsonObject();
            LatLng position = position(fields);
            if (pendingMarker.getMarkerId().equals(field(fields, "ID", "Id", "id")) && position != null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
                for (Object shape : layer.drawn) {
                    if (shape instanceof Marker && position.equals(((Marker) shape).getPosition())) {
                        ((Marker) shape).showInfoWindow();
                    }
                }
                pendingMarker = null;
                return;
            }
        }
    }

    private static LatLng position(JsonObject fields) {
        String lat = field(fields, "Latitude", "latitude");
        String lng = field(fields, "Longitude", "longitude");
        return lat == null || lng == null ? null : new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    private static String field(JsonObject fields, String... names) {
        for (String name : names) {
            if (fields.has(name) && !fields.get(name).isJsonNull()) {
                return fields.get(name).getAsString();
            }
        }
        return null;
    }

    private boolean onMarkerClick(Marker marker) {
        if (marker.isCluster()) {
            showOverlappedMarkers(marker.getMarkers());
            return true;
        }
        boolean pa = CurrentMapObjects.getInstance().getPaCameraMarkers().contains(marker);
        if (!pa && !CurrentMapObjects.getInstance().getCameraMarkers().contains(marker)) {
            return showMarkerDetail(marker);
        }
        ArrayList<Cameras> cameras = pa ? CurrentServerResponses.getInstance().getPaCameras() : CurrentServerResponses.getInstance().getAmaCameras();
        for (Cameras camera : new ArrayList<>(cameras)) {
            if (new LatLng(camera.getLatitude(), camera.getLongitude()).equals(marker.getPosition())) {
                Intent intent = new Intent(this, pa || TAConfigurations.getBoolean("enable_feature_group_camera", false) ? NewTrafficCameraActivity.class : NewTrafficCameraNoGroupingActivity.class);
                intent.putExtra("camera_id", camera.getId());
                intent.putExtra("camera_name", camera.getName());
                intent.putExtra("TrafficCameraGeoLocation", camera.getLatitude() + "|" + camera.getLongitude());
                intent.putExtra("isPACamera", pa);
                startActivityForResult(intent, CAMERA_REQUEST);
                return true;
            }
        }
        return false;
    }

    // a tapped marker's record, found by its position in the data of the layer that drew it
    private boolean showMarkerDetail(Marker marker) {
        for (Map.Entry<String, Layer> entry : layers.entrySet()) {
            JsonElement records = entry.getValue().drawn.contains(marker) ? new Gson().toJsonTree(entry.getValue().data.get()) : null;
            for (JsonElement record : records != null && records.isJsonArray() ? records.getAsJsonArray() : new JsonArray()) {
                if (marker.getPosition().equals(position(record.getAsJsonObject()))) {
                    // the feed's own record, as its manager kept it, where it did
                    String feed = field(record.getAsJsonObject(), "markerDetailData");
                    showMarkerDetail(entry.getKey(), marker.getTitle(), feed != null ? JsonParser.parseString(feed).getAsJsonObject() : record.getAsJsonObject());
                    return true;
                }
            }
        }
        return false;
    }

    // the web popup with the layer's popover template (its ${field}s filled, as the camera screens fill theirs) where
    // ConfigManager has it, else the plain popup: title, last update and description
    private void showMarkerDetail(String prefix, String title, JsonObject fields) {
        String name = TAConfigurations.getString(prefix + Constants.MARKER_POPOVER_HTML_TEMPLATE_KEY, "");
        String html = name.isEmpty() ? null : Utilities.isAssetFileExist(this, "template/" + name) ? Utilities.loadDataFromAsset(this, "template/" + name) : Utilities.readFromFile(this, name);
        binding.clMarkerWebDetailPopup.setVisibility(html != null ? View.VISIBLE : View.GONE);
        binding.rlMarkerDetailPopup.setVisibility(html != null ? View.GONE : View.VISIBLE);
        if (html != null) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                html = html.replace("${" + field.getKey() + "}", field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : "");
            }
            binding.ivMarkerWebDetailIcon.setImageResource(Utilities.getLayerIconByLayerID(prefix));
            binding.tvMarkerWebDetailTitle.setText(title);
            binding.wvMarkerWebDetail.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            return;
        }
        String updated = field(fields, "LastUpdated", "lastUpdated");
        binding.ivMarkerDetailIcon.setImageResource(Utilities.getLayerIconByLayerID(prefix));
        binding.tvMarkerDetailTitle.setText(title);
        binding.llMarkerDate.setVisibility(updated == null ? View.GONE : View.VISIBLE);
        binding.tvMarkerDetailDate.setText(updated == null || !updated.matches("\\d+") ? updated
                : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(Long.parseLong(updated) * 1000)));
        binding.tvMarkerDetailDescription.setText(field(fields, "Description", "description"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && map != null && data != null && data.hasExtra("selectedCameraLatitude")) {
            LatLng camera = new LatLng(data.getDoubleExtra("selectedCameraLatitude", 0), data.getDoubleExtra("selectedCameraLongitude", 0));
            map.animateCamera(CameraUpdateFactory.newLatLng(camera));
        }
    }

    // the drawer's taps as the analytics name them (ClickStreamV2's Menu_* events)
    private static void logMenuEvent(Class<?> screen) {
        if (screen == SettingActivity.class) {
            ClickStreamV2.logEvent(ClickStreamV2.Menu_Settings);
        } else if (screen == FeedbackActivity.class) {
            ClickStreamV2.logEvent(ClickStreamV2.Menu_Feedback);
        }
    }

    // spoken alerts and drive mode: NewLocationManager's fixes reach LocationManager, whose listener hands them on
    private AlertManager alertManager;
    private boolean aboveDriveModeSpeed;
    private final LocationManager.LocationListener alertListener = this::onFix;
    private final BroadcastReceiver fixReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Location location = intent.getParcelableExtra(NewLocationManager.getInstance().getExtraLocation());
            if (location != null) {
                LocationManager.getInstance().onLocationChanged(location);
            }
        }
    };

    private void startAlerts() {
        alertManager = new AlertManager(this);
        LocationManager.getInstance().addListener(alertListener);
        LocalBroadcastManager.getInstance(this).registerReceiver(fixReceiver, new IntentFilter(NewLocationManager.getInstance().getActionBroadcast()));
        binding.rlDriveMode.ivCloseDriveMode.setOnClickListener(v -> showDriveMode(false));
        binding.rlDriveMode.tvLeaveVoicemail.setText(TAConfigurations.getString("call_to_report_text", ""));
    }

    private void onFix(Location location) {
        showMyLocation(location);
        if (TAConfigurations.getBoolean("enable_auto_alert_mode", true) && (!TAConfigurations.getBoolean("enable_feature_alert_management", false)
                || TAConfigurations.getBoolean("enable_feature_auto_alert_incident", false) && TAConfigurations.getBoolean("auto_alert_incident_toggle", TAConfigurations.getBoolean("auto_alert_incident_toggle_default", true)))) {
            alertManager.checkAndPlayIncident(location);
        }
        // drive mode opens each time the speed passes the minimum while driving; its close button leaves it
        boolean above = location.getSpeed() * 3.6f >= TAConfigurations.getInt("minimum_speed_to_open_drivemode_kmh", 15);
        if (above && !aboveDriveModeSpeed && CurrentLocation.getInstance().isDriving() && TAConfigurations.getBoolean("enable_feature_drive_mode", false)
                && TAConfigurations.getBoolean("enable_auto_drive_mode", true)) {
            showDriveMode(true);
        }
        aboveDriveModeSpeed = above;
    }

    // drive mode keeps the screen on unless the user chose auto dim (SettingActivity)
    private void showDriveMode(boolean show) {
        binding.rlDriveMode.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
        if (show && !TAConfigurations.getBoolean("enable_auto_dim_mode", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void stopAlerts() {
        if (alertManager != null) {
            alertManager.onDestroy();
            LocationManager.getInstance().removeListener(alertListener);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(fixReceiver);
        }
    }

    // ---- routes and My511 favourites: the search bar and its route choices, the active route, the favourites panel
    // (saved and My511 routes, My511 cameras) and the My511 account in the drawer's header ----
    private ArrayList<Routes> choices = new ArrayList<>();
    private TileOverlay choicesOverlay;
    private Routes routeToSave;
    private DestinationProfile pickedOrigin;
    private DestinationProfile pickedDestination;
    private MenuHeaderBinding accountHeader;
    private Geocoder geocoder;

    private void setupRoutes() {
        geocoder = geocoder == null ? new Geocoder(this) : geocoder;
        CurrentFavouriteLists lists = CurrentFavouriteLists.getInstance();
        lists.initRecentlySearchedDestinations();
        lists.addCachedDataToFavouriteDestinations(this);
        lists.addCachedDataToCommunityFavourites(this);
        fillSearchLists();
        binding.lvRecentList.setOnItemClickListener((parent, view, position, id) -> {
            pickedDestination = (DestinationProfile) parent.getItemAtPosition(position);
            binding.atSearchDestination.setText(pickedDestination.toString(), false);
            search();
        });
        binding.atSearchOrigin.setOnItemClickListener((parent, view, position, id) -> pickedOrigin = (DestinationProfile) parent.getItemAtPosition(position));
        binding.atSearchDestination.setOnItemClickListener((parent, view, position, id) -> pickedDestination = (DestinationProfile) parent.getItemAtPosition(position));
        binding.ivSwap.setOnClickListener(v -> {
            String origin = binding.atSearchOrigin.getText().toString();
            DestinationProfile picked = pickedOrigin;
            binding.atSearchOrigin.setText(binding.atSearchDestination.getText().toString(), false);
            binding.atSearchDestination.setText(origin, false);
            pickedOrigin = pickedDestination;
            pickedDestination = picked;
        });
        binding.ivSearchOptions.setOnClickListener(v -> binding.rlSearchRouteOptions.setVisibility(View.VISIBLE));
        binding.ivSearchRouteOptionsClose.setOnClickListener(v -> binding.rlSearchRouteOptions.setVisibility(View.GONE));
        binding.ivSearchBack.setOnClickListener(v -> clearChoices());
        binding.rvRoutes.setLayoutManager(new LinearLayoutManager(this));
        binding.ivDetailsOfTripClose.setOnClickListener(v -> binding.llDetailsOfTrip.setVisibility(View.GONE));
        binding.tvWayPointClose.setOnClickListener(v -> binding.rlAddWayPoint.setVisibility(View.GONE));
        binding.tvWayPointAdd.setOnClickListener(v -> {
            binding.rlAddWayPoint.setVisibility(View.GONE);
            search();
        });
        binding.ivAddRouteClose.setOnClickListener(v -> binding.rlAddRoute.setVisibility(View.GONE));
        binding.tvAddRouteSave.setOnClickListener(v -> saveRoute());
        binding.ivFav.setOnClickListener(v -> {
            binding.svSearchList.setVisibility(View.GONE);
            binding.rlAddRoute.setVisibility(View.GONE);
            binding.layoutMyFavorite.getRoot().setVisibility(View.VISIBLE);
            fillFavourites();
            loadFavourites();
        });
        binding.layoutMyFavorite.ivMyFavoriteClose.setOnClickListener(v -> binding.layoutMyFavorite.getRoot().setVisibility(View.GONE));
        binding.rlMy511RouteDetail.ivMy511RouteDetailClose.setOnClickListener(v -> binding.rlMy511RouteDetail.getRoot().setVisibility(View.GONE));
        if (!MyApplication.getInstance().getToken().isEmpty() && accountHeader == null) {
            accountHeader = MenuHeaderBinding.inflate(getLayoutInflater(), binding.leftDrawer, false);
            accountHeader.tvUserName.setText(MyApplication.getInstance().getUserName());
            accountHeader.tvDeleteAccount.setOnClickListener(v -> confirm(R.string.route_delete_account_question, this::deleteAccount));
            binding.leftDrawer.addHeaderView(accountHeader.getRoot(), null, false);
        }
    }

    // the suggestions of both search boxes and the search panel's recent searches and saved routes, as kept now
    private void fillSearchLists() {
        CurrentFavouriteLists lists = CurrentFavouriteLists.getInstance();
        ArrayList<DestinationProfile> known = new ArrayList<>(lists.getFavouriteDestinations());
        known.addAll(lists.getCommunityFavourites());
        known.addAll(lists.getRecentlySearchedDestinations());
        binding.atSearchOrigin.setAdapter(new ArrayAdapter<>(this, R.layout.item_search_list, R.id.tv_address, known));
        binding.atSearchDestination.setAdapter(new ArrayAdapter<>(this, R.layout.item_search_list, R.id.tv_address, known));
        binding.lvRecentList.setAdapter(new ArrayAdapter<>(this, R.layout.item_search_list, R.id.tv_address, new ArrayList<>(lists.getRecentlySearchedDestinations())));
        binding.tvEmptySearchHistory.setVisibility(lists.getRecentlySearchedDestinations().isEmpty() ? View.VISIBLE : View.GONE);
        Utilities.setTotalHeightToListViewExt(getResources().getDisplayMetrics().widthPixels, binding.lvRecentList);
        ArrayList<RouteProfile> routes = new ArrayList<>(lists.getFavouriteRoutes());
        ArrayList<String> names = new ArrayList<>();
        for (RouteProfile route : routes) {
            names.add(route.getName());
        }
        binding.lvSavedRoutesList.setAdapter(new ArrayAdapter<>(this, R.layout.item_search_list, R.id.tv_address, names));
        binding.lvSavedRoutesList.setOnItemClickListener((parent, view, position, id) -> activate(saved(routes.get(position))));
        Utilities.setTotalHeightToListViewExt(getResources().getDisplayMetrics().widthPixels, binding.lvSavedRoutesList);
    }

    // origin (empty: where the phone is) and destination, as picked from the suggestions or found by the geocoder
    private boolean search() {
        String from = binding.atSearchOrigin.getText().toString().trim();
        String to = binding.atSearchDestination.getText().toString().trim();
        Location here = CurrentLocation.getInstance().getCurrentLocation();
        if (to.isEmpty() || from.isEmpty() && here == null) {
            ToastHelper.showLongDurationToast(this, getString(to.isEmpty() ? R.string.route_no_destination : R.string.route_no_origin));
            return true;
        }
        place(from, pickedOrigin, origin -> place(to, pickedDestination, destination -> {
            if (destination == null || origin == null && !from.isEmpty()) {
                ToastHelper.showLongDurationToast(this, getString(R.string.route_address_not_found, destination == null ? to : from));
                return;
            }
            CurrentFavouriteLists.getInstance().addRecentlySearchedDestinations(destination);
            fillSearchLists();
            String start = origin == null ? getString(R.string.route_my_location) : origin.toString();
            try {
                ServerDelegate.getRouteSelection(here, from, to, origin == null ? 0 : origin.getLat(), origin == null ? 0 : origin.getLog(), destination.getLat(), destination.getLog(),
                        binding.swAvoidTollRoad.isChecked(), binding.swAvoidHighway.isChecked(), CurrentWayPoints.getInstance().getWayPoints(), false,
                        response -> showChoices((JSONObject) response, start, destination.toString()),
                        error -> ToastHelper.showLongDurationToast(this, getString(R.string.route_search_failed)));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }));
        return true;
    }

    // the place picked from the suggestions, else the geocoder's first answer (null: none found, or no text)
    private void place(String text, DestinationProfile picked, Consumer<DestinationProfile> then) {
        if (text.isEmpty() || picked != null && picked.toString().equals(text)) {
            then.accept(text.isEmpty() ? null : picked);
            return;
        }
        Consumer<List<Address>> found = addresses -> {
            DestinationProfile place = null;
            if (addresses != null && !addresses.isEmpty()) {
                place = new DestinationProfile();
                place.setAddress(addresses.get(0).getMaxAddressLineIndex() >= 0 ? addresses.get(0).getAddressLine(0) : text);
                place.setLat(addresses.get(0).getLatitude());
                place.setLog(addresses.get(0).getLongitude());
                place.setRecentTime(System.currentTimeMillis());
            }
            then.accept(place);
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(text, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    runOnUiThread(() -> found.accept(addresses));
                }

                @Override
                public void onError(String message) {
                    runOnUiThread(() -> found.accept(null));
                }
            });
        } else {
            try {
                found.accept(geocoder.getFromLocationName(text, 1));
            } catch (IOException e) {
                found.accept(null);
            }
        }
    }

    private String address(double lat, double lng) {
        try {
            List<Address> found = geocoder.getFromLocation(lat, lng, 1);
            if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                return found.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return String.format(Locale.US, "%.5f, %.5f", lat, lng);
    }

    // the choices are drawn into the map's tiles and listed with their distance, time, events and closures
    private void showChoices(JSONObject response, String from, String to) {
        clearChoices();
        choices = new Gson().fromJson(response.optJSONArray("routes").toString(), new TypeToken<ArrayList<Routes>>() { }.getType());
        ArrayList<Polylines> lines = new ArrayList<>();
        for (Routes route : choices) {
            route.decodePolylines(route.getPolylines());
            route.setOriginalAddress(from);
            route.setDestinationAddress(to);
            lines.addAll(route.getDecodedPolylines());
        }
        choicesOverlay = map.addTileOverlay(new TileOverlayOptions().tileProvider((x, y, zoom) -> {
            Bitmap tile = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
            MapUtilities.drawRoutes(new Canvas(tile), new TileProjection(256, x, y, zoom), lines);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            tile.compress(Bitmap.CompressFormat.PNG, 100, png);
            return new Tile(256, 256, png.toByteArray());
        }));
        MapUtilities.zoomPanIntoMap(this, map, lines);
        MapUtilities.drawWayPointMarkers(this, map, CurrentWayPoints.getInstance().getWayPoints());
        binding.rvRoutes.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return choices.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(ItemRouteBinding.inflate(getLayoutInflater(), parent, false).getRoot()) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                showChoice(ItemRouteBinding.bind(holder.itemView), choices.get(position), position);
            }
        });
        binding.svSearchList.setVisibility(View.VISIBLE);
    }

    private void showChoice(ItemRouteBinding row, Routes route, int position) {
        String name = route.getAvoidReason() != null ? route.getAvoidReason() : getString(R.string.route_choice, position + 1, route.getDestinationAddress());
        row.tvRouteName.setText(name);
        row.tvDistance.setText(distance(route));
        row.tvDuration.setText(Utilities.getRemainingTime(route.getTravelTimeMins()));
        ArrayList<Incidents> incidents = route.getIncidents() == null ? new ArrayList<>() : new ArrayList<>(List.of(route.getIncidents()));
        ArrayList<ClosureOnRoad> closures = route.getClosuresOnRoad() == null ? new ArrayList<>() : route.getClosuresOnRoad();
        row.tvRouteDelay.setText(getString(R.string.route_delay, route.getTravelTimeMins() - route.getTravelTimeMinsNoTraffic(), incidents.size(), closures.size()));
        row.llRouteContent.removeViews(3, row.llRouteContent.getChildCount() - 3);
        for (Incidents incident : incidents) {
            LayoutEventOnRouteBinding card = LayoutEventOnRouteBinding.inflate(getLayoutInflater(), row.llRouteContent, true);
            card.tvEventOnRouteHeaderTitle.setText(MapUtilities.mappingIncidentEventType(this, incident.getEventType()));
            card.tvEventOnRouteContent.setText(incident.getDescription());
            card.tvEventOnRouteContent.setOnClickListener(v -> showEvent(incident));
            card.tvEventOnRouteAddWayPoint.setOnClickListener(v -> showWayPoints());
        }
        for (ClosureOnRoad closure : closures) {
            LayoutClosureOnRouteBinding card = LayoutClosureOnRouteBinding.inflate(getLayoutInflater(), row.llRouteContent, true);
            card.tvClosureAlertTitle.setText(MapUtilities.mappingIncidentEventType(this, closure.getEventType()));
            card.tvClosureAlertContent.setText(closure.getDescription());
            card.tvClosureAlertContent.setOnClickListener(v -> showEvent(closure));
            card.tvClosureAddWayPoint.setOnClickListener(v -> showWayPoints());
        }
        row.llRouteDetail.setOnClickListener(v -> {
            binding.lvDetailsOfTrip.setAdapter(new ArrayAdapter<>(this, R.layout.item_trip_detail, R.id.tv_trip_detail_instruction, route.getLegsInstructions()));
            binding.llDetailsOfTrip.setVisibility(View.VISIBLE);
        });
        row.llStartRoute.setOnClickListener(v -> {
            RouteProfile profile = new RouteProfile();
            profile.setName(name);
            profile.setStartPoint(new LatLng(route.getStartLat(), route.getStartLng()));
            profile.setDestinationPoint(new LatLng(route.getEndLat(), route.getEndLng()));
            profile.setStoredPolylines(route.getDecodedPolylines());
            profile.setDirections(route.getLegsInstructions());
            profile.setDistances(route.getLegsLengthsKM());
            profile.setTotalDistance(distance(route));
            profile.setOriginalAddress(route.getOriginalAddress());
            profile.setDestinationAddress(route.getDestinationAddress());
            activate(profile, route.getOverviewPolyline());
            MapUtilities.drawClosuresOnRoadMarkers(this, map, closures);
        });
        row.ivSaveRoute.setOnClickListener(v -> {
            routeToSave = route;
            binding.etAddRoute.setText(route.getDestinationAddress());
            binding.tvAddRouteMessage.setText("");
            binding.rlAddRoute.setVisibility(View.VISIBLE);
        });
    }

    private static String distance(Routes route) {
        return TAConfigurations.getBoolean("metric_system_enabled", true) ? String.format(Locale.CANADA, "%.2f km", route.getLengthKM()) : String.format(Locale.US, "%.2f mi", route.getLengthMI());
    }

    // an event or closure on a route: its place, and its road and detour lines
    private void showEvent(Object event) {
        EventData data = new Gson().fromJson(new Gson().toJson(event), EventData.class);
        clear(CurrentMapObjects.getInstance().getEventPopupPolylines());
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(data.getLatitude(), data.getLongitude()), 14));
        MapUtilities.drawEventPopupPolylines(this, map, data);
        MapUtilities.zoomPanIntoMapSmallPaddingForEventPopupPolylines(this, map, data, false);
    }

    // way points: a long press on the map while choices are shown adds one; the search runs again through them
    private void addWayPoint(LatLng point) {
        if (!choices.isEmpty()) {
            CurrentWayPoints.getInstance().getWayPoints().add(new WayPoints(point.latitude, point.longitude));
            showWayPoints();
        }
    }

    private void showWayPoints() {
        ArrayList<WayPoints> wayPoints = CurrentWayPoints.getInstance().getWayPoints();
        clear(CurrentMapObjects.getInstance().getWayPointMarkers());
        MapUtilities.drawWayPointMarkers(this, map, wayPoints);
        binding.lvWayPoints.setAdapter(new ArrayAdapter<WayPoints>(this, 0, wayPoints) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ItemWayPointBinding row = ItemWayPointBinding.inflate(getLayoutInflater(), parent, false);
                WayPoints wayPoint = getItem(position);
                row.tvWayPointAddress.setText(getString(R.string.route_way_point, position + 1, address(wayPoint.getLat(), wayPoint.getLog())));
                row.ivWayPointRemove.setOnClickListener(v -> {
                    wayPoints.remove(wayPoint);
                    showWayPoints();
                });
                return row.getRoot();
            }
        });
        binding.rlAddWayPoint.setVisibility(View.VISIBLE);
    }

    private void clearChoices() {
        if (choicesOverlay != null) {
            choicesOverlay.remove();
            choicesOverlay = null;
        }
        choices = new ArrayList<>();
        clear(CurrentMapObjects.getInstance().getWayPointMarkers());
        clear(CurrentMapObjects.getInstance().getEventPopupPolylines());
        binding.svSearchList.setVisibility(View.GONE);
        binding.llDetailsOfTrip.setVisibility(View.GONE);
    }

    // the route becomes the active one (CurrentRoute, the active-route panel), its arrival time from the ETA service
    private void activate(RouteProfile route, String polyline) {
        CurrentRoute current = CurrentRoute.getInstance();
        current.setRouteActive(true);
        current.setActiveRouteID(String.valueOf(route.getId()));
        current.setActiveRouteName(route.getName());
        current.setStartPoint(route.getStartPoint());
        current.setDestinationPoint(route.getDestinationPoint());
        current.setPolylines(route.getStoredPolylines());
        current.setOverviewPolyline(polyline);
        current.setDirections(route.getDirections());
        current.setDistances(route.getDistances());
        current.setTotalDistance(route.getTotalDistance());
        current.setOriginalAddress(route.getOriginalAddress());
        current.setDestinationAddress(route.getDestinationAddress());
        current.setTimeActivated(System.currentTimeMillis());
        clearChoices();
        CurrentWayPoints.getInstance().getWayPoints().clear();
        binding.rlAddWayPoint.setVisibility(View.GONE);
        binding.layoutMyFavorite.getRoot().setVisibility(View.GONE);
        binding.rlMy511RouteDetail.getRoot().setVisibility(View.GONE);
        activeRoute = route;
        showRoute();
        binding.tvActiveRouteDuration.setText("");
        ServerDelegate.getETARequest(polyline, response -> {
            RouteETA eta = new Gson().fromJson((String) response, RouteETA.class);
            current.setTravelTimeMins(eta.getTravelTimeMins());
            CurrentTravelTimeMins.getInstance().setTravelTimeMins(eta.getTravelTimeMins());
            binding.tvActiveRouteDuration.setText(getString(R.string.route_eta, CurrentTravelTimeMins.getInstance().getRemainingTime(), CurrentTravelTimeMins.getInstance().getArrivalTime()));
        }, error -> binding.tvActiveRouteDuration.setText(R.string.route_eta_failed));
    }

    // a saved route is named by the user (not one of the saved names) and kept as a route profile and on the phone
    private void saveRoute() {
        String name = binding.etAddRoute.getText().toString().trim();
        if (name.isEmpty() || MapUtilities.isRouteNameExist(name)) {
            binding.tvAddRouteMessage.setText(name.isEmpty() ? R.string.route_name_missing : R.string.route_name_taken);
            return;
        }
        Routes route = routeToSave;
        ServerDelegate.addProfile(name, route, true, false, response -> {
            CurrentFavouriteLists.getInstance().saveRouteToLocal(this, route, ((JSONObject) response).optString("profile_id"));
            route.setSaved(true);
            binding.rlAddRoute.setVisibility(View.GONE);
            ToastHelper.showLongDurationToast(this, getString(R.string.route_saved, name));
            loadFavourites();
        }, error -> binding.tvAddRouteMessage.setText(R.string.route_save_failed));
    }

    // the saved routes and their alerts, and the My511 routes and cameras, from the servers; the panel shows each answer
    private void loadFavourites() {
        CurrentFavouriteLists lists = CurrentFavouriteLists.getInstance();
        lists.updateFavouriteRoutes(response -> {
            ArrayList<RouteProfile> routes = new Gson().fromJson((String) response, new TypeToken<ArrayList<RouteProfile>>() { }.getType());
            lists.getFavouriteRoutes().clear();
            for (RouteProfile route : routes) {
                route.setRecentTime(route.getLastUpdatedTime() * 1000L);
                if (!route.isIs_favorite()) {
                    lists.getFavouriteRoutes().add(route);
                }
            }
            lists.addCachedDataToFavouriteRoutes(this);
            fillFavourites();
            fillSearchLists();
        });
        ServerDelegate.volleyJsonArrayRequest(Request.Method.GET, TAConfigurations.getString("base_url", "") + TAConfigurations.getString("app_identifier", "") + APIResource.URL_GET_ADVANCE_MONITOR_LIST
                + "?" + APIResource.KEY_DEVICE_ID + "=" + TAContext.getHashedDeviceID() + "&" + APIResource.KEY_API_KEY + "=" + TAConfigurations.getString(APIResource.KEY_API_KEY, ""), "", response -> {
            lists.setNotificationData(new Gson().fromJson(response.toString(), new TypeToken<ArrayList<NotificationData>>() { }.getType()));
            fillFavourites();
        }, null);
        if (!MyApplication.getInstance().getToken().isEmpty()) {
            String web = TAConfigurations.getString("web_url", "");
            ServerDelegate.get511RoutesRequest(web + TAConfigurations.getString("get_511_routes_url", "api/my511/GetMyRoutes"), "", response -> {
                lists.setRemote511Routes(new Gson().fromJson((String) response, new TypeToken<ArrayList<Remote511Route>>() { }.getType()));
                fillFavourites();
            }, null);
            ServerDelegate.getMy511CamerasRequest(web + TAConfigurations.getString("get_user_cameras_url", "api/my511/GetUserCameras"), "", response -> fillFavourites(), null);
        }
    }

    // each saved route with the My511 route of the same id, the My511 routes saved elsewhere, the My511 cameras
    private void fillFavourites() {
        CurrentFavouriteLists lists = CurrentFavouriteLists.getInstance();
        ArrayList<Object> rows = new ArrayList<>();
        ArrayList<Remote511Route> remotes = new ArrayList<>(lists.getRemote511Routes());
        for (RouteProfile route : lists.getFavouriteRoutes()) {
            CombineRoute row = new CombineRoute();
            row.setLocalRoute(route);
            for (Remote511Route remote : lists.getRemote511Routes()) {
                if (remote.getId() == route.getId()) {
                    row.setRemote511Route(remote);
                    remotes.remove(remote);
                }
            }
            rows.add(row);
        }
        for (Remote511Route remote : remotes) {
            CombineRoute row = new CombineRoute();
            row.setRemote511Route(remote);
            rows.add(row);
        }
        rows.addAll(lists.getMy511Cameras());
        binding.layoutMyFavorite.lvMyFavorite.setAdapter(new ArrayAdapter<Object>(this, 0, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return favourite(getItem(position), parent);
            }
        });
    }

    private View favourite(Object item, ViewGroup parent) {
        if (item instanceof My511Camera) {
            My511Camera favourite = (My511Camera) item;
            Cameras camera = null;
            for (Cameras known : new ArrayList<>(CurrentServerResponses.getInstance().getAmaCameras())) {
                camera = favourite.getCameraId().equals(known.getId()) ? known : camera;
            }
            String name = camera == null ? favourite.getCameraId() : camera.getName();
            ItemSearchListBinding row = ItemSearchListBinding.inflate(getLayoutInflater(), parent, false);
            row.tvAddress.setText(getString(R.string.route_favourite_camera, name));
            row.getRoot().setOnClickListener(v -> {
                boolean grouped = TAConfigurations.getBoolean("enable_feature_group_camera", false);
                String separator = grouped ? "$" : "|";
                Intent intent = new Intent(this, grouped ? NewTrafficCameraActivity.class : NewTrafficCameraNoGroupingActivity.class);
                intent.putExtra("from_fav_camera_list", true);
                intent.putExtra("TrafficCameraInfo", favourite.getCameraId() + separator + name + separator + favourite.getUrl());
                startActivityForResult(intent, CAMERA_REQUEST);
            });
            return row.getRoot();
        }
        CombineRoute route = (CombineRoute) item;
        RouteProfile local = route.getLocalRoute();
        Remote511Route remote = route.getRemote511Route();
        ItemRouteBinding row = ItemRouteBinding.inflate(getLayoutInflater(), parent, false);
        row.tvRouteName.setText(local != null ? local.getName() : remote.getName());
        row.tvDistance.setText(local != null && local.getTotalDistance() != null ? local.getTotalDistance() : "");
        row.tvDuration.setText(remote != null ? getString(R.string.route_in_my511) : "");
        row.tvRouteDelay.setText(alerts(local != null ? local.getId() : remote.getId()));
        row.tvRouteDetail.setText(R.string.route_open);
        row.llRouteDetail.setOnClickListener(v -> showRouteDetail(route));
        row.llStartRoute.setOnClickListener(v -> activate(route));
        row.ivSaveRoute.setImageResource(android.R.drawable.ic_menu_delete);
        row.ivSaveRoute.setOnClickListener(v -> confirm(R.string.route_delete_question, () -> deleteRoute(route)));
        return row.getRoot();
    }

    private String alerts(int routeId) {
        CurrentFavouriteLists lists = CurrentFavouriteLists.getInstance();
        return lists.notificationSetToRouteExist(routeId) ? getString(R.string.route_alerts, lists.notificationsCountSetToRoute(routeId)) : getString(R.string.route_no_alerts);
    }

    private void showRouteDetail(CombineRoute route) {
        DialogMy511RouteDetailBinding detail = binding.rlMy511RouteDetail;
        RouteProfile local = route.getLocalRoute();
        Remote511Route remote = route.getRemote511Route();
        String polyline = local != null ? local.getRoutePolyline() : remote.getRoutePolyline();
        List<LatLng> points = PolylineEncoding.decode(polyline);
        LatLng start = points.get(0), end = points.get(points.size() - 1);
        detail.tvMy511RouteDetailName.setText(local != null ? local.getName() : remote.getName());
        detail.tvMy511RouteDetailOrinAddress.setText(local != null && local.getOriginalAddress() != null ? local.getOriginalAddress() : address(start.latitude, start.longitude));
        detail.tvMy511RouteDetailDestinationAddress.setText(local != null && local.getDestinationAddress() != null ? local.getDestinationAddress() : address(end.latitude, end.longitude));
        detail.tvRouteAddsOnEmptyText.setText(alerts(local != null ? local.getId() : remote.getId()));
        detail.tvMy511RouteDetailTimeContent.setText("");
        ServerDelegate.getETARequest(polyline, response -> detail.tvMy511RouteDetailTimeContent.setText(
                Utilities.getRemainingTime(new Gson().fromJson((String) response, RouteETA.class).getTravelTimeMins())), null);
        detail.tvRouteAddsOn.setOnClickListener(v -> activate(route));
        detail.getRoot().setVisibility(View.VISIBLE);
    }

    // a My511 route opened here is kept on the phone as well
    private void activate(CombineRoute route) {
        RouteProfile local = route.getLocalRoute();
        Remote511Route remote = route.getRemote511Route();
        RouteProfile profile = local != null ? local : new RouteProfile();
        String polyline = local != null ? local.getRoutePolyline() : remote.getRoutePolyline();
        if (local == null) {
            profile.setId(remote.getId());
            profile.setName(remote.getName());
            profile.setStartPoint(new LatLng(remote.getStartLat(), remote.getStartLng()));
            profile.setDestinationPoint(new LatLng(remote.getEndLat(), remote.getEndLng()));
        }
        if (profile.getStoredPolylines() == null) {
            Routes decoded = new Routes();
            decoded.decodePolylines(new ArrayList<>(List.of(polyline)));
            profile.setStoredPolylines(decoded.getDecodedPolylines());
        }
        activate(profile, polyline);
        if (local == null) {
            CurrentFavouriteLists.getInstance().saveRemoteRouteToLocal(this, String.valueOf(remote.getId()));
        }
    }

    private static CombineRoute saved(RouteProfile route) {
        CombineRoute row = new CombineRoute();
        row.setLocalRoute(route);
        return row;
    }

    // from this phone's route profiles and from the My511 account
    private void deleteRoute(CombineRoute route) {
        if (route.getLocalRoute() != null) {
            DeleteRouteProfileRequest request = new DeleteRouteProfileRequest();
            request.getDelete_route_profiles_request().setApp_version(TAContext.getAppVersion());
            request.getDelete_route_profiles_request().setPhone_id(TAContext.getHashedDeviceID());
            request.getDelete_route_profiles_request().setProfile_id(String.valueOf(route.getLocalRoute().getId()));
            ServerDelegate.volleyJsonObjectRequest(Request.Method.POST, TAConfigurations.getString("base_url", "") + TAConfigurations.getString("app_identifier", "") + APIResource.URL_DELETE_ROUTE
                    + "?" + APIResource.KEY_API_KEY + "=" + TAConfigurations.getString(APIResource.KEY_API_KEY, ""), new Gson().toJson(request), response -> loadFavourites(), null);
        }
        if (route.getRemote511Route() != null) {
            ServerDelegate.delMy511RouteRequest(TAConfigurations.getString("web_url", "") + TAConfigurations.getString("delete_511_route_url", "api/my511/DeleteMyRoute"),
                    "?routeId=" + route.getRemote511Route().getId(), response -> loadFavourites(), null);
        }
    }

    private void deleteAccount() {
        ServerDelegate.delMy511UserAccount(TAConfigurations.getString("web_url", "") + TAConfigurations.getString("delete_511_account_url", "api/my511/DeleteAccount"), "", response -> {
            MyApplication.getInstance().setToken("");
            MyApplication.getInstance().setUserName("");
            CurrentFavouriteLists.getInstance().setRemote511Routes(new ArrayList<>());
            CurrentFavouriteLists.getInstance().setMy511Cameras(new ArrayList<>());
            binding.leftDrawer.removeHeaderView(accountHeader.getRoot());
            accountHeader = null;
            ToastHelper.showLongDurationToast(this, getString(R.string.route_account_deleted));
        }, error -> ToastHelper.showLongDurationToast(this, getString(R.string.route_account_not_deleted)));
    }

    private void confirm(int question, Runnable action) {
        new AlertDialog.Builder(this).setMessage(question).setPositiveButton(android.R.string.ok, (dialog, which) -> action.run())
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    // ---- map layers: lines beside markers, the layer panel and legend, clusters, my location, weather radar ----

    // the layers of alert feeds: nothing on the map, so neither in the layer panel nor in the legend
    private static final ArrayList<Object> NOT_DRAWN = new ArrayList<>();
    private final ArrayList<View> legend = new ArrayList<>();
    private WeatherRadarFragment radarFragment;

    // draws each record's line beside a layer's markers; cleared and drawn again with the layer
    private <T> void beside(String prefix, ArrayList<?> drawn, Supplier<? extends List<T>> records, Predicate<T> has, BiConsumer<GoogleMap, T> draw) {
        Layer layer = layers.get(prefix);
        if (layer == null || layer.beside.contains(drawn)) {
            return;
        }
        layer.beside.add(drawn);
        Runnable markers = layer.draw;
        layer.draw = () -> {
            markers.run();
            for (T record : new ArrayList<>(records.get())) {
                if (has.test(record)) {
                    draw.accept(map, record);
                }
            }
        };
    }

    // a layer's map objects and the lines beside them, cleared through MapUtilities
    @SuppressWarnings("unchecked")
    private void clearLayer(Layer layer) {
        ArrayList<ArrayList<?>> all = new ArrayList<>(layer.beside);
        all.add(layer.drawn);
        for (ArrayList<?> drawn : all) {
            Object first = drawn.isEmpty() ? null : drawn.get(0);
            if (first instanceof Marker) {
                MapUtilities.clearMarkers(this, (ArrayList<Marker>) drawn);
            } else if (first instanceof Polygon) {
                MapUtilities.clearPolygones(this, new ArrayList<>((ArrayList<Polygon>) drawn));
            } else if (first instanceof Polyline) {
                MapUtilities.clearPolylines(this, new ArrayList<>((ArrayList<Polyline>) drawn));
            }
            // clearMarkers empties its list; the line and shape clearers only take them off the map
            drawn.clear();
        }
    }

    private static DetailLayer configLayer(String prefix) {
        LayerFeatureDetail detail = new Gson().fromJson(TAConfigurations.getString(prefix + Constants.FEATURE_DATA, ""), LayerFeatureDetail.class);
        return detail == null || detail.getLayer() == null ? new DetailLayer() : detail.getLayer();
    }

    private static String layerTitle(String prefix) {
        String title = configLayer(prefix).getLayerTitle();
        return title != null ? title : prefix;
    }

    // the enabled layers that draw on the map, in the config's layer order
    private ArrayList<String> shownLayers() {
        ArrayList<String> shown = new ArrayList<>();
        for (Map.Entry<String, Layer> entry : layers.entrySet()) {
            if (entry.getValue().drawn != NOT_DRAWN && TAConfigurations.getBoolean("enable_feature_" + entry.getKey(), false)) {
                shown.add(entry.getKey());
            }
        }
        shown.sort(Comparator.comparingInt(prefix -> configLayer(prefix).getLayerOrder()));
        return shown;
    }

    private void setupMapControls() {
        binding.ivLayerController.setOnClickListener(v -> {
            if (binding.cvLayers.getVisibility() == View.VISIBLE) {
                binding.cvLayers.setVisibility(View.GONE);
            } else {
                fillLayerPanel();
                binding.cvLayers.setVisibility(View.VISIBLE);
            }
        });
        if (MyApplication.getInstance().configTheme != null) {
            binding.cvLayers.setCardBackgroundColor(Color.parseColor(MyApplication.getInstance().configTheme.getColor().getLayerPanelBackgroundColor()));
        }
        fillLegend();
        setupWeatherRadar();
    }

    // the layer panel: each enabled layer with its icon, title and switch (its layer_<id>_toggle_default), and the
    // sub-filters of the layers that have them
    private void fillLayerPanel() {
        binding.llLayers.removeAllViews();
        ItemLayerTitleBinding title = ItemLayerTitleBinding.inflate(getLayoutInflater(), binding.llLayers, true);
        title.tvLayerTitle.setText(R.string.layer_panel_title);
        title.getRoot().setOnClickListener(v -> binding.cvLayers.setVisibility(View.GONE));
        for (String prefix : shownLayers()) {
            ItemLayerBinding item = ItemLayerBinding.inflate(getLayoutInflater(), binding.llLayers, true);
            item.tvLayerName.setText(layerTitle(prefix));
            item.ivLayerType.setImageResource(Utilities.getLayerIconByLayerID(prefix));
            item.swLayerToggle.setChecked(TAConfigurations.getBoolean("layer_" + prefix + "_toggle_default", true));
            item.swLayerToggle.setOnCheckedChangeListener((toggle, on) -> {
                TAConfigurations.setBoolean("layer_" + prefix + "_toggle_default", on);
                redraw(prefix);
            });
            LinkedHashMap<String, String> filters = subFilters(prefix);
            View above = null;
            for (Map.Entry<String, String> filter : filters.entrySet()) {
                ItemSubFilterLayerBinding row = ItemSubFilterLayerBinding.inflate(getLayoutInflater());
                row.getRoot().setId(View.generateViewId());
                ConstraintLayout.LayoutParams at = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                at.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                if (above == null) {
                    at.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                } else {
                    at.topToBottom = above.getId();
                }
                item.clSubLayerModes.addView(row.getRoot(), at);
                above = row.getRoot();
                row.tvSubFilter.setText(filter.getValue());
                row.getRoot().setAlpha(chosenFilters(prefix, filters).contains(filter.getKey()) ? 1f : 0.4f);
                row.getRoot().setOnClickListener(v -> {
                    ArrayList<String> chosen = chosenFilters(prefix, filters);
                    if (!isForecasts(prefix) && TAConfigurations.getBoolean(prefix + "marker_filter_multiselection", false)) {
                        if (!chosen.remove(filter.getKey())) {
                            chosen.add(filter.getKey());
                        }
                    } else {
                        chosen.clear();
                        chosen.add(filter.getKey());
                    }
                    TAConfigurations.setString(prefix + "_sub_filter_modes", String.join("^", chosen));
                    redraw(prefix);
                    fillLayerPanel();
                });
            }
        }
    }

    private static boolean isForecasts(String prefix) {
        return prefix.equals(Constants.FORECASTED_DRIVING_CONDITION_LAYER_ID);
    }

    // a layer's sub-filters, value to name: the config's "<id>marker_filter_field_mapping" (name|value^name|value), or
    // the forecasts of the forecasted driving layer
    private static LinkedHashMap<String, String> subFilters(String prefix) {
        LinkedHashMap<String, String> filters = new LinkedHashMap<>();
        String mapping = TAConfigurations.getString(prefix + "marker_filter_field_mapping", "");
        for (String pair : mapping.isEmpty() ? new String[0] : mapping.split("\\^")) {
            String[] nameValue = pair.split("\\|");
            filters.put(nameValue[nameValue.length - 1], nameValue[0]);
        }
        if (isForecasts(prefix)) {
            for (ForecastedDrivingCondition forecast : CurrentServerResponses.getInstance().getForecastedDrivingConditions()) {
                filters.put(forecast.getId(), forecast.getId());
            }
        }
        return filters;
    }

    // the sub-filter values the user chose (kept under "<id>_sub_filter_modes"), handed to the layer's drawer; null,
    // every record, until the user chooses
    private static ArrayList<String> subModes(String prefix) {
        String chosen = TAConfigurations.getString(prefix + "_sub_filter_modes", null);
        return chosen == null ? null : chosen.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(chosen.split("\\^")));
    }

    private static ArrayList<String> chosenFilters(String prefix, LinkedHashMap<String, String> filters) {
        ArrayList<String> chosen = subModes(prefix);
        if (chosen == null) {
            chosen = new ArrayList<>(filters.keySet());
            if (isForecasts(prefix) && !chosen.isEmpty()) {
                chosen.subList(1, chosen.size()).clear();
            }
        }
        return chosen;
    }

    // the forecast that the forecasted driving layer draws: the one chosen in the panel, else the first
    private static String forecast(ArrayList<ForecastedDrivingCondition> forecasts) {
        ArrayList<String> chosen = subModes(Constants.FORECASTED_DRIVING_CONDITION_LAYER_ID);
        return chosen != null && !chosen.isEmpty() ? chosen.get(0) : forecasts.isEmpty() ? "-1" : forecasts.get(0).getId();
    }

    // the legend on the map: the enabled layers with their icons from the config, under a title that opens and closes it
    private void fillLegend() {
        for (View row : legend) {
            binding.legendControl.removeView(row);
        }
        legend.clear();
        ItemLayerTitleBinding title = ItemLayerTitleBinding.inflate(getLayoutInflater());
        title.tvLayerTitle.setText(R.string.legend_title);
        legend.add(title.getRoot());
        for (String prefix : shownLayers()) {
            ItemLegendBinding item = ItemLegendBinding.inflate(getLayoutInflater());
            item.ivLegendColor.setDefaultImageResId(Utilities.getLayerIconByLayerID(prefix));
            item.tvLegendName.setText(layerTitle(prefix));
            item.getRoot().setVisibility(View.GONE);
            legend.add(item.getRoot());
        }
        title.getRoot().setVisibility(legend.size() > 1 ? View.VISIBLE : View.GONE);
        title.getRoot().setOnClickListener(v -> {
            for (View row : legend.subList(1, legend.size())) {
                row.setVisibility(row.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        for (int i = 0; i < legend.size(); i++) {
            binding.legendControl.addView(legend.get(i), i);
        }
    }

    // the map's markers in clusters (each layer's clusterGroup apart); the radar player draws on this map
    private void setupMapLayers() {
        WeatherRadarManager.getInstance().setMap(map);
        map.setClustering(new ClusteringSettings().clusterOptionsProvider(this::clusterOptions).addMarkersDynamically(true));
    }

    // a cluster's icon: layout_customize_cluster with its layer's marker icon and the number of markers
    private ClusterOptions clusterOptions(List<Marker> markers) {
        LayoutCustomizeClusterBinding cluster = LayoutCustomizeClusterBinding.inflate(getLayoutInflater());
        cluster.ivClusterBackground.setImageResource(MapUtilities.getIconImageByClusterType(markers.get(0).getClusterGroup()));
        cluster.tvClusterSize.setText(String.valueOf(markers.size()));
        if (MyApplication.getInstance().configTheme != null) {
            ThemeColor color = MyApplication.getInstance().configTheme.getColor();
            cluster.getRoot().setBackgroundColor(Color.parseColor(color.getMapMarkerClusterBackgroundColor()));
            cluster.tvClusterSize.setTextColor(Color.parseColor(color.getMapMarkerClusterTextColor()));
        }
        View view = cluster.getRoot();
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap icon = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(icon));
        return new ClusterOptions().icon(BitmapDescriptorFactory.fromBitmap(icon)).anchor(0.5f, 0.5f);
    }

    // a tapped cluster lists its markers; a tapped item goes to its marker
    private void showOverlappedMarkers(List<Marker> markers) {
        LayoutOverlappedMarkerListPopupBinding popup = binding.rlOverlappedMarkerListPopup;
        popup.tvOverlappedMarkerListTitle.setText(getString(R.string.overlapped_marker_list_title, markers.size()));
        popup.lvOverlappedMarkerList.setAdapter(new ArrayAdapter<Marker>(this, 0, markers) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                ItemOverlappedMarkerBinding item = view == null ? ItemOverlappedMarkerBinding.inflate(getLayoutInflater(), parent, false) : ItemOverlappedMarkerBinding.bind(view);
                item.ivOverlappedMarker.setImageResource(MapUtilities.getIconImageByClusterType(getItem(position).getClusterGroup()));
                item.tvOverlappedMarkerDescription.setText(getItem(position).getTitle());
                return item.getRoot();
            }
        });
        popup.lvOverlappedMarkerList.setOnItemClickListener((parent, view, position, id) -> {
            popup.getRoot().setVisibility(View.GONE);
            Marker marker = markers.get(position);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), TAConfigurations.getFloat("maximum_uncluster_zoom_level", 14)));
            if (!onMarkerClick(marker)) {
                marker.showInfoWindow();
            }
        });
        popup.ivOverlappedMarkerListClose.setOnClickListener(v -> popup.getRoot().setVisibility(View.GONE));
        popup.getRoot().setVisibility(View.VISIBLE);
    }

    // the my-location marker, moved by LocationManager's fixes; in drive mode the map follows it
    private void showMyLocation(Location location) {
        if (map == null) {
            return;
        }
        Marker marker = CurrentMapObjects.getInstance().getMyLocationMarker();
        if (marker == null || !map.getMarkers().contains(marker)) {
            marker = map.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude()))
                    .flat(true).anchor(0.5f, 0.5f).clusterGroup(ClusterGroup.NOT_CLUSTERED));
            CurrentMapObjects.getInstance().setMyLocationMarker(marker);
        }
        if (binding.rlDriveMode.getRoot().getVisibility() == View.VISIBLE && TAConfigurations.getBoolean("enable_follow_me_by_default", true)) {
            MapUtilities.followMyLocationMarker(location, marker);
            map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(marker.getPosition(), map.getCameraPosition().zoom, 0, location.getBearing())));
        } else {
            MapUtilities.updateMyLocationMarker(location, marker);
        }
    }

    // ivWeatherRadar opens and closes the player: weather radar and wind direction, as the brand enables them
    private void setupWeatherRadar() {
        boolean enabled = TAConfigurations.getBoolean("enable_feature_weatherradar", false);
        binding.btnWeatherExpend.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled && binding.weatherRadarPager.getAdapter() == null) {
            binding.weatherRadarPager.setAdapter(new FragmentStateAdapter(this) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    if (position == 1) {
                        return new WindDirectionFragment();
                    }
                    radarFragment = WeatherRadarFragment.getInstance();
                    return radarFragment;
                }

                @Override
                public int getItemCount() {
                    return 2;
                }
            });
            new TabLayoutMediator(binding.weatherRadarTab, binding.weatherRadarPager,
                    (tab, position) -> tab.setText(position == 0 ? R.string.weather_radar_tab : R.string.wind_direction_tab)).attach();
        }
        binding.ivWeatherRadar.setOnClickListener(v -> {
            boolean show = binding.weatherRadarPlayer.getVisibility() != View.VISIBLE;
            TAConfigurations.setBoolean("layer_weatherradar_toggle_default", show);
            showWeatherRadar(show);
        });
        showWeatherRadar(enabled && TAConfigurations.getBoolean("layer_weatherradar_toggle_default", false));
    }

    // the radar fragment loads and plays once it is made; shown again, it loads again
    private void showWeatherRadar(boolean show) {
        binding.weatherRadarPlayer.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            WeatherRadarManager.getInstance().exit();
        } else if (radarFragment != null && radarFragment.isAdded()) {
            radarFragment.initRadarPlayer();
        }
    }
}
