package com.zenneren.mobile.ta.android.utilities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.Polyline;
import com.androidmapsextensions.PolylineOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentMapObjects;
import com.zenneren.mobile.ta.android.json.Polylines;
import com.zenneren.mobile.ta.android.json.WayPoints;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.zenneren.mobile.ta.android.MyApplication;
import java.util.Locale;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.json.Aerodromes;
import com.zenneren.mobile.ta.android.json.ClosureOnRoad;
import com.zenneren.mobile.ta.android.json.ExpressLanes;
import com.zenneren.mobile.ta.android.json.Incidents;
import com.zenneren.mobile.ta.android.json.OldCurveSpeed;
import com.zenneren.mobile.ta.android.json.Snowplow;
import java.util.HashMap;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.RoundCap;
import com.zenneren.mobile.ta.android.json.Closure;
import com.zenneren.mobile.ta.android.json.Point;
import com.zenneren.mobile.ta.android.json.TowYard;
import com.zenneren.mobile.ta.android.json.TrafficSpeed;
import com.zenneren.mobile.ta.android.json.TruckRestriction;
import com.zenneren.mobile.ta.android.json.WelcomeCenters;
import com.zenneren.mobile.ta.android.json.WinterRoad;
import com.zenneren.mobile.ta.android.json.WinterRoadZone;
import java.util.List;
import com.google.android.gms.maps.model.LatLngBounds;
import com.zenneren.mobile.ta.android.json.BridgeRestriction;
import com.zenneren.mobile.ta.android.json.Detour;
import com.zenneren.mobile.ta.android.json.EvacuationRoutes;
import com.zenneren.mobile.ta.android.json.EventData;
import com.zenneren.mobile.ta.android.json.ForecastedDrivingCondition;
import com.zenneren.mobile.ta.android.json.ForecastedDrivingPlacemark;
import com.zenneren.mobile.ta.android.json.Parkway;
import com.zenneren.mobile.ta.android.json.Restriction;
import com.zenneren.mobile.ta.android.json.TowZone;
import com.zenneren.mobile.ta.android.json.WeightRestriction;
import com.androidmapsextensions.PolygonOptions;
import com.zenneren.mobile.ta.android.json.Construction;
import com.zenneren.mobile.ta.android.json.PAActiveRoadWork;
import com.zenneren.mobile.ta.android.json.PAPlannedRoadWork;
import com.zenneren.mobile.ta.android.json.WeatherAlert;
import static androidx.core.graphics.ColorUtils.setAlphaComponent;
import static com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource;
import com.zenneren.mobile.ta.android.json.ScenicByways;
import android.util.Log;
import com.zenneren.mobile.ta.android.json.EVChargingStation;
import com.zenneren.mobile.ta.android.json.FutureRoadWork;
import com.zenneren.mobile.ta.android.json.OverDimensionalLoad;
import com.zenneren.mobile.ta.android.json.PenndotBridge;
import com.zenneren.mobile.ta.android.json.RoadWeatherAlert;
import com.zenneren.mobile.ta.android.json.RoadWork;
import com.zenneren.mobile.ta.android.json.ServicePlaza;
import com.zenneren.mobile.ta.android.json.TollPlaza;
import com.zenneren.mobile.ta.android.json.WeatherWarning;
import com.zenneren.mobile.ta.android.json.WildlifeAlert;
import com.zenneren.mobile.ta.android.json.Cameras;
import com.zenneren.mobile.ta.android.json.RadioEvent;
import com.zenneren.mobile.ta.android.json.SpecialEvent;
import com.zenneren.mobile.ta.android.json.WeatherClosure;
import com.zenneren.mobile.ta.android.json.WeatherIncident;
import com.zenneren.mobile.ta.android.json.WeatherReport;
import com.zenneren.mobile.ta.android.json.WeatherStation;
import com.zenneren.mobile.ta.android.json.BorderCrossing;
import com.zenneren.mobile.ta.android.json.BorderWaitTime;
import com.zenneren.mobile.ta.android.json.BorderWaitTimePort;
import com.zenneren.mobile.ta.android.json.ParkRide;
import com.zenneren.mobile.ta.android.json.Septa;
import com.zenneren.mobile.ta.android.json.Congestion;
import com.zenneren.mobile.ta.android.json.Drawbridge;
import com.zenneren.mobile.ta.android.json.Hazard;
import com.zenneren.mobile.ta.android.json.HeightRestriction;
import com.zenneren.mobile.ta.android.json.MessageSigns;
import com.zenneren.mobile.ta.android.json.TravelAdvice;
import com.zenneren.mobile.ta.android.json.VariableSpeed;
import com.zenneren.mobile.ta.android.json.WorkZone;
import com.zenneren.mobile.ta.android.json.SafetyMessage;
import com.zenneren.mobile.ta.android.json.TruckInspection;
import com.zenneren.mobile.ta.android.json.TruckParking;
import com.zenneren.mobile.ta.android.json.TruckRamp;
import com.zenneren.mobile.ta.android.json.MarineWeather;
import com.zenneren.mobile.ta.android.json.MountainPass;
import com.zenneren.mobile.ta.android.json.TruckRest;
import com.zenneren.mobile.ta.android.json.WeatherForecast;
import com.zenneren.mobile.ta.android.json.WreckedWind;
import android.text.TextUtils;
import androidx.core.content.res.ResourcesCompat;
import com.zenneren.mobile.ta.android.json.Airport;
import com.zenneren.mobile.ta.android.json.Bridge;
import com.zenneren.mobile.ta.android.json.RestArea;
import com.zenneren.mobile.ta.android.json.SeasonalLoad;
import com.zenneren.mobile.ta.android.json.TrackMyPlow;
import android.graphics.CornerPathEffect;
import android.graphics.Path;
import com.zenneren.mobile.ta.android.json.Ferry;
import com.zenneren.mobile.ta.android.json.FerryTerminal;
import com.zenneren.mobile.ta.android.json.Roundabout;
import android.graphics.Paint.Style;
import android.graphics.Path.Direction;
import com.zenneren.mobile.ta.android.cache.CurrentFavouriteLists;
import com.zenneren.mobile.ta.android.json.RouteProfile;
import com.zenneren.mobile.ta.android.utilities.TileProjection.DoublePoint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.ConstructionPolyline;
import com.zenneren.mobile.ta.android.json.IncidentPolyline;
import com.zenneren.mobile.ta.android.json.RoadCondition;
import com.zenneren.mobile.ta.android.json.RoadworkPolyline;
import java.util.Collections;
import java.util.Comparator;

/**
 * This class was implemented for the all Maps functionalities 
 *
 */
/**
 * The Class to get the Map related attributes
 */
/*
 * Static helpers that draw polyline routes, fit the camera to route bounds, toggle marker
 * visibility, check route names, and build feed and marker content URLs.
 */
public class MapUtilities {

    public static final int MARKER_TYPE_START  = 2;
    public static final int MARKER_TYPE_DESTINATION  = 3;
    public static final int MARKER_TYPE_INCIDENT  = 4;
    public static final int MARKER_TYPE_WAY_POINT  = 5;
    public static final int MARKER_TYPE_ACTUAL_DESTINATION  = 6;
    public static final int MARKER_TYPE_PARKING  = 7;
    public static final int MARKER_TYPE_TRANSIT_DETAIL  = 8;
    public static final int MARKER_TYPE_SMART_INCIDENT  = 9;
    public static final int MARKER_TYPE_AMA_CAMERA  = 10;
    public static final int MARKER_TYPE_FERRY  = 11;
    public static final int MARKER_TYPE_BORDER_WAIT_TIME  = 12;
    public static final int MARKER_TYPE_MESSAGE_SIGN  = 13;
    public static final int MARKER_TYPE_SNOWPLOW  = 14;
    public static final int MARKER_TYPE_TRUCK_PARKING  = 15;
    public static final int MARKER_TYPE_TRUCK_RESTRICTION  = 16;
    public static final int MARKER_TYPE_ROAD_WORK  = 17;
    public static final int MARKER_TYPE_CONSTRUCTION = 18;
    public static final int MARKER_TYPE_AL_TOP_PLACE = 20;
    public static final int MARKER_TYPE_TRUCK_INSPECTION = 21;
    public static final int MARKER_TYPE_TRUCK_REST = 22;
    public static final int MARKER_TYPE_SEASONAL_LOAD = 23;
    public static final int MARKER_TYPE_ROUNDABOUT = 24;
    public static final int MARKER_TYPE_TRACK_MY_PLOW = 25;
    public static final int MARKER_TYPE_PUBLIC_REST_AREA = 26;
    public static final int MARKER_TYPE_REST_AREA = 27;
    public static final int MARKER_TYPE_TOLL_PLAZA = 101;
    public static final int MARKER_TYPE_SERVICE_PLAZA = 102;
    public static final int MARKER_TYPE_PA_CAMERA = 103;
    public static final int MARKER_TYPE_PA_ACTIVE_ROADWORK = 104;
    public static final int MARKER_TYPE_PA_PLANNED_ROADWORK = 105;
    public static final int MARKER_TYPE_PA_WEATHER_STATION = 108;
    public static final int MARKER_TYPE_PA_INCIDENT = 106;
    public static final int MARKER_TYPE_RESTRICTION = 107;
    public static final int MARKER_TYPE_HEIGHT_RESTRICTION = 109;
    public static final int MARKER_TYPE_HAZARDS = 110;
    public static final int MARKER_TYPE_TRAVEL_ADVICE = 111;
    public static final int MARKER_TYPE_SAFETY_MESSAGE = 112;
    public static final int MARKER_TYPE_REGION_RADIO = 113;
    public static final int MARKER_TYPE_AIRPORT = 114;
    public static final int MARKER_TYPE_BRIDGE = 115;
    public static final int MARKER_TYPE_WILDLIFE_ALERT = 116;
    public static final int MARKER_TYPE_WEATHER_WARNING = 117;
    public static final int MARKER_TYPE_TRAFFIC_SPEED = 118;
    public static final int MARKER_TYPE_WEATHER_CLOSURE = 119;
    public static final int MARKER_TYPE_WEATHER_REPORT = 120;
    public static final int MARKER_TYPE_SCENIC_BYWAYS = 121;
    public static final int MARKER_TYPE_FERRY_TERMINAL = 122;

    public static final int MARKER_TYPE_CONGESTION = 93;

    public static final int MARKER_TYPE_ROAD_WEATHER_ALERT = 95;
    public static final int MARKER_TYPE_OVER_DIMENSIONAL_LOAD = 96;
    public static final int MARKER_TYPE_EV_CHARGING_STATION = 97;

    // Waypoint marker types
    public static final int WAY_POINT_MAP_MARKER_TYPE_START = 62;
    public static final int WAY_POINT_MAP_MARKER_TYPE_DESTINATION = 63;
    public static final int WAY_POINT_MAP_MARKER_TYPE_WAY_POINT = 65;

    public static final int MARKER_TYPE_CLOSURE = 66;
    public static final int MARKER_TYPE_SPECIAL_EVENT = 67;
    public static final int MARKER_TYPE_WEATHER_ALERT = 68;
    public static final int MARKER_TYPE_WEATHER_INCIDENT = 69;
    public static final int MARKER_TYPE_EXPRESS_LANES = 70;
    public static final int MARKER_TYPE_AERODROMES = 71;
    public static final int MARKER_TYPE_TOWZONE = 72;
    public static final int MARKER_TYPE_TOWYARD = 73;
    public static final int MARKER_TYPE_WELCOMECENTER = 74;
    public static final int MARKER_TYPE_BORDER_CROSSING = 75;
    public static final int MARKER_TYPE_WEIGHT_RESTRICTION = 76;
    public static final int MARKER_TYPE_WEATHER_STATION = 77;
    public static final int MARKER_TYPE_WEIGHT_STATION = 78;
    public static final int MARKER_TYPE_TRUCK_RAMP = 79;
    public static final int MARKER_TYPE_MARINE_WEATHER = 80;
    public static final int MARKER_TYPE_WRECKED_WIND = 81;
    public static final int MARKER_TYPE_MOUNTAIN_PASS = 82;
    public static final int MARKER_TYPE_WEATHER_FORECAST = 83;
    public static final int MARKER_TYPE_WINTER_ROAD = 85;
    public static final int MARKER_TYPE_FUTURE_CLOSURE = 86;
    public static final int MARKER_TYPE_BRIDGE_RESTRICTION = 87;
    public static final int MARKER_TYPE_WORK_ZONE = 92;
    public static final int MARKER_TYPE_RADIO_EVENT = 91;
    public static final int MARKER_TYPE_DRAWBRIDGE = 94;
    public static final int MARKER_TYPE_CURVE_SPEED = 99;
    public static final int MARKER_TYPE_VARIABLE_SPEED = 98;
    public static final int MARKER_TYPE_PENNDOT_BRIDGE = 100;
    public static final int MARKER_TYPE_PARKWAY_ALERT = 217;
    public static final int MARKER_TYPE_SCHOOL_BUS = 216;
    public static final int MARKER_TYPE_FUTURE_ROAD_WORK = 221;
    public static final int MARKER_TYPE_SEPTA = 220;
    public static final int MARKER_TYPE_PARK_RIDE = 219;
    public static final int MARKER_TYPE_FUTURE_CONSTRUCTION= 218;

    // Smart Incident marker types
    public static final int SMART_INCIDENT_TYPE_ACCIDENT = 1;
    public static final int SMART_INCIDENT_TYPE_CONSTRUCTION = 2;
    public static final int SMART_INCIDENT_TYPE_POOR_ROAD_CONDITION = 3;
    public static final int SMART_INCIDENT_TYPE_EVENT = 4;
    public static final int SMART_INCIDENT_TYPE_OTHER = 5;

    private static boolean first = true;
    private static Location previousLocation;
    private static Lock highwayTrafficLock = new ReentrantLock();
    private static Paint paint = new Paint();

    public static void updateMyLocationMarker(Location location, Marker myLocationMarker) {
        myLocationMarker.setRotation(location.getBearing());
        myLocationMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    public static void followMyLocationMarker(Location location, Marker myLocationMarker) {
        myLocationMarker.setRotation(360);
        myLocationMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    public static void drawPolylines(FragmentActivity activity, final GoogleMap mapView, final ArrayList<Polylines> polyline,
                                     final ArrayList<Polyline> mapPolylines) {
        drawPolylines(activity, mapView, polyline, mapPolylines, false, false, false);
    }

    public static void drawPolylines(final FragmentActivity activity, final GoogleMap mapView, final ArrayList<Polylines> polyline,
                                     final ArrayList<Polyline> mapPolylines, final boolean removeGreenLines, final boolean isSelectedRoute, final boolean zoomPan) {
        if (polyline != null && polyline.size() > 0) {
            final Handler handler = activity.getWindow().getDecorView().getHandler();
            int totalPointCount = 0;
            com.google.android.gms.maps.model.LatLngBounds bounds = null;
            com.google.android.gms.maps.model.LatLngBounds.Builder builder = null;
            if (zoomPan) {
                builder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
            }
            PolylineOptions p = new PolylineOptions();
            for (int i = 0; i < polyline.size(); i++) {
                Polylines temp = polyline.get(i);
                if(temp.getPoints().length < 1)
                    return;
                totalPointCount += temp.getPoints().length;
                if (builder != null) {
                    builder.include(new com.google.android.gms.maps.model.LatLng(temp.getPoints()[0].getLat(),
                            temp.getPoints()[0].getLog()));
                    builder.include(new com.google.android.gms.maps.model.LatLng(temp.getPoints()[temp.getPoints().length - 1].getLat(),
                            temp.getPoints()[temp.getPoints().length - 1].getLog()));
                }
                temp.setDisplay(temp.getDisplay());
                int color = Color.parseColor(temp.getDisplay().split("\\|")[0].replaceFirst("0x", "#"));
                if (temp.getDisplay().split("\\|")[0].replaceFirst("0x", "#").equalsIgnoreCase("#568b4b") && removeGreenLines) {
                    polyline.remove(i);
                } else {
                    p.color(color);
                    p.width(15);
                    if (isSelectedRoute) {
                        p.zIndex(10);
                    } else {
                        p.zIndex(1);
                    }
                    for (int j = 0; j < temp.getPoints().length; j++) {
                        p.add(new LatLng(temp.getPoints()[j].getLat(), temp.getPoints()[j].getLog()));
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Polyline line = mapView.addPolyline(p);
                            mapPolylines.add(line);
                        }
                    });
                }
            }
            Logger.i("counttag", "totalPointCount = "+totalPointCount);
            if (builder != null) {
                bounds = builder.build();
                final com.google.android.gms.maps.model.LatLngBounds bounds1 = bounds;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mapView.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds1, (int) Utilities.convertPxToDp(activity.getResources(), 50)));
                        } catch (IllegalStateException ex) {
                        }
                    }
                });
            }
        }
    }

    public static void clearPolylines(FragmentActivity activity, final ArrayList<Polyline> mapPolylines) {
        if (mapPolylines !=null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (Polyline polyline : mapPolylines) {
                        polyline.remove();
                    }
                }
            });
            mapPolylines.clear();
        }
    }

    public static void clearPolygones(FragmentActivity activity, final ArrayList<Polygon> mapPolygons) {
        if (mapPolygons !=null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (Polygon polygon : mapPolygons) {
                        polygon.remove();
                    }
                }
            });
            mapPolygons.clear();
        }
    }



    // Draw Waypoint markers
    public static void drawWayPointMarkers(FragmentActivity mainActivity, GoogleMap mapView, ArrayList<WayPoints> wayPointMarkers) {
        if (wayPointMarkers != null) {
            for (int i = 0; i < wayPointMarkers.size(); i++) {
                final MarkerOptions wayPointMarkerOptions = new MarkerOptions();
                wayPointMarkerOptions.flat(false);
                wayPointMarkerOptions.anchor(0.5f, 1.0f);
                wayPointMarkerOptions.clusterGroup(5);
                wayPointMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_waypoint));
                wayPointMarkerOptions.snippet(String.valueOf(i));
                wayPointMarkerOptions.position(new LatLng(wayPointMarkers.get(i).getLat(), wayPointMarkers.get(i).getLog()));
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Marker wayPointMarker = mapView.addMarker(wayPointMarkerOptions);
                        CurrentMapObjects.getInstance().getWayPointMarkers().add(wayPointMarker);
                    }
                });
            }
        }

    }

    public static String mappingIncidentEventType(Context activity, String eventType) {
        String tempVal = activity.getResources().getString(R.string.incident);
        if (eventType == null) {
            return tempVal;
        }
        if (eventType.equalsIgnoreCase("accidentsAndIncidents")) {
            tempVal = activity.getResources().getString(R.string.incident);
        } else if (eventType.equalsIgnoreCase("roadwork")) {
            tempVal = activity.getResources().getString(R.string.roadwork);
        } else if (eventType.equalsIgnoreCase("future_roadwork")) {
            tempVal = activity.getResources().getString(R.string.future_roadwork);
        } else if (eventType.equalsIgnoreCase("pa_active_roadwork")) {
            tempVal = activity.getResources().getString(R.string.pa_active_roadwork);
        } else if (eventType.equalsIgnoreCase("pa_planned_roadwork")) {
            tempVal = activity.getResources().getString(R.string.pa_planned_roadwork);
        }
        else if (eventType.equalsIgnoreCase("wideLoadReport")) {
            tempVal = activity.getResources().getString(R.string.wide_load_report);
        } else if (eventType.equalsIgnoreCase("specialEvents")) {
            tempVal = activity.getResources().getString(R.string.specialEvents);
        } else if (eventType.equalsIgnoreCase("closures")) {
            tempVal = activity.getResources().getString(R.string.closures_layer_name);
        } else if (eventType.equalsIgnoreCase("weather")) {
            tempVal = activity.getResources().getString(R.string.weather_incident);
        } else if (eventType.equalsIgnoreCase("weatherConditions")) {
            tempVal = activity.getResources().getString(R.string.severer_weather);
        } else if (eventType.equalsIgnoreCase("weatherClosures")) {
            tempVal = activity.getResources().getString(R.string.weather_closure);
        } else if (eventType.equalsIgnoreCase("obstruction")) {
            tempVal = activity.getResources().getString(R.string.obstruction);
        }
        else if (eventType.equalsIgnoreCase("trafficConditions")) {
            tempVal = activity.getResources().getString(R.string.congestion_layer_name);
        }
        else if (eventType.equalsIgnoreCase("safetymessage")) {
            tempVal = activity.getResources().getString(R.string.safety_message_layer_name);
        }
        else if (eventType.equalsIgnoreCase("traveladvice")) {
            tempVal = activity.getResources().getString(R.string.travel_advice_layer_name);
        }
        else if (!eventType.isEmpty()){
            tempVal = eventType;
        } else {
            tempVal = activity.getResources().getString(R.string.marker_detail);
        }
        return tempVal;
    }

    public static int getIncidentIconImage(FragmentActivity activity, final String eventType) {
        int imgResID = R.drawable.ic_marker_incident;
        if (eventType == null || eventType.isEmpty()) return imgResID;

        if (eventType.equalsIgnoreCase("accidentsAndIncidents")) {
            imgResID = R.drawable.ic_marker_incident;
        } else if (eventType.equalsIgnoreCase("obstruction")) {
            imgResID = R.drawable.ic_marker_obstruction;
        } else if (eventType.equalsIgnoreCase("roadwork")) {
            imgResID = R.drawable.ic_marker_construction;
        } else if (eventType.equalsIgnoreCase("future_roadwork")) {
            imgResID = R.drawable.ic_marker_roadwork;
        }else if (eventType.equalsIgnoreCase("wisconsinroadwork")){
            imgResID = R.drawable.ic_marker_roadwork;
        }else if (eventType.equalsIgnoreCase("pa_active_roadwork")){
            imgResID = R.drawable.ic_marker_roadwork;
        } else if (eventType.equalsIgnoreCase("pa_planned_roadwork")){
            imgResID = R.drawable.ic_marker_future_event;
        }
        else if (eventType.equalsIgnoreCase("wideLoadReport")) {
            imgResID = R.drawable.ic_marker_wideload_reports;
        } else if (eventType.equalsIgnoreCase("specialEvents")) {
            imgResID = R.drawable.ic_marker_special_event;
        } else if (eventType.equalsIgnoreCase("closures")) {
            imgResID = R.drawable.ic_marker_closure;
        } else if (eventType.equalsIgnoreCase("weather") || eventType.equalsIgnoreCase("weatherConditions")) {
            imgResID = R.drawable.ic_marker_severe_weather;
        } else if (eventType.equalsIgnoreCase("snowplow")) {
            imgResID = R.drawable.ic_marker_snowplow;
        } else if (eventType.equalsIgnoreCase("express_lanes")) {
            imgResID = R.drawable.ic_marker_expresslanes;
        }else if (eventType.equalsIgnoreCase("aerodrome")) {
            imgResID = R.drawable.ic_marker_aerodrome;
        } else if (eventType.equalsIgnoreCase("infocenter")) {
            imgResID = R.drawable.ic_marker_infocenter;
        } else if (eventType.equalsIgnoreCase("curvespeed")) {
            imgResID = R.drawable.ic_marker_curvespeed;
        } else if (eventType.equalsIgnoreCase("traffic_speed")) {
            imgResID = R.drawable.ic_marker_curvespeed;
        }else if (eventType.equalsIgnoreCase("rest_area")) {
            imgResID = R.drawable.ic_marker_rest_area;
        }else if (eventType.equalsIgnoreCase("weatherClosures")) {
            imgResID = R.drawable.ic_marker_weather_closure;
        }
        return imgResID;
    }

    // Marker title from the popover settings, mapped by a value of the marker data
    public static String getMarkerTitleByLayerIDExt(FragmentActivity activity, String markerTitle, String markerPopoverTitle, String markerPopoverMappingTitle, String markerPopoverMappingTitleKey, String result, final Map<String, Integer> titleStringMapping) {
        if (result != null) {
            // falls back to the shared title mapping when none is given
            Map<String, Integer> stringMapping = titleStringMapping;
            if (stringMapping == null || stringMapping.isEmpty()) {
                stringMapping = Utilities.titleStringMapping;
            }

            if (markerPopoverMappingTitle != null && !markerPopoverMappingTitle.isEmpty() && markerPopoverMappingTitleKey != null && !markerPopoverMappingTitleKey.isEmpty()) {
                try {
                    String newTitle = null;
                    String value = null;
                    JSONObject js = new JSONObject(result);

                    if (js.has(markerPopoverMappingTitleKey)) {
                        value = js.getString(markerPopoverMappingTitleKey);
                    }
                    if (value != null) {
                        for (String element : markerPopoverMappingTitle.split(";")) {
                            if (element == null) continue;
                            String[] items = element.split(",");
                            if (items.length > 1) {
                                // direct match
                                if (items[0].equalsIgnoreCase(value)) {
                                    newTitle = items[1];
                                    break;
                                }
                                // match pattern
                                else if (items[0].equalsIgnoreCase("<replace>")) {
                                    if (stringMapping.containsKey(items[1])) {
                                        try {
                                            newTitle = activity.getResources().getString(stringMapping.get(items[1]),value);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            newTitle = items[1].replace("<value>", value);
                                        }
                                    } else {
                                        newTitle = items[1].replace("<value>", value);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    if (newTitle != null) {
                        markerTitle = newTitle;
                    } else if (markerPopoverMappingTitle != null && !markerPopoverMappingTitle.isEmpty()) {
                        markerTitle = markerPopoverTitle;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                markerTitle = markerPopoverTitle;
            }

            // multi-language support
            if (markerTitle != null && !Utilities.isCurrentLanguageDefault()) {
                Integer val = stringMapping.get(markerTitle);
                if (val != null)
                    markerTitle = activity.getResources().getString(val);
            }
            return markerTitle;
        }

        return null;
    }


    // Set Marker title
    public static String getMarkerTitleByLayerID(FragmentActivity activity, String layerID, String result) {
        if (layerID != null && result != null) {

            String markerTitle = activity.getString(R.string.marker_detail);
            String markerPopoverTitle = TAConfigurations.getString(layerID + "_marker_popover_title", "");
            String markerPopoverMappingTitle = TAConfigurations.getString(layerID + "_marker_popover_mapping_title", "");
            String markerPopoverMappingTitleKey = TAConfigurations.getString(layerID + "_marker_popover_mapping_title_key", "");

            if (markerPopoverMappingTitle != null && !markerPopoverMappingTitle.isEmpty() && markerPopoverMappingTitleKey != null && !markerPopoverMappingTitleKey.isEmpty()) {
                try {
                    String newTitle = null;
                    String value = null;
                    JSONObject js = new JSONObject(result);
                    if (js.has(markerPopoverMappingTitleKey)) {
                        value = js.getString(markerPopoverMappingTitleKey);
                    }
                    if (value != null) {
                        for (String element : markerPopoverMappingTitle.split(";")) {
                            if (element == null) continue;
                            String[] items = element.split(",");
                            if (items.length > 1) {
                                // direct match
                                if (items[0].equalsIgnoreCase(value)) {
                                    newTitle = items[1];
                                    break;
                                }
                                // match pattern
                                else if (items[0].equalsIgnoreCase("<replace>")) {
                                    if (Utilities.titleStringMapping.containsKey(items[1])) {
                                        try {
                                            newTitle = activity.getResources().getString(Utilities.titleStringMapping.get(items[1]),value);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            newTitle = items[1].replace("<value>", value);
                                        }
                                    } else {
                                        newTitle = items[1].replace("<value>", value);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    if (newTitle != null) {
                        markerTitle = newTitle;
                    } else if (markerPopoverMappingTitle != null && !markerPopoverMappingTitle.isEmpty()) {
                        markerTitle = markerPopoverTitle;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                markerTitle = markerPopoverTitle;
            }

            // final mapping for title
            if (markerTitle != null && !Utilities.isCurrentLanguageDefault() && Utilities.titleStringMapping.containsKey(markerTitle)) {
                markerTitle = activity.getResources().getString(Utilities.titleStringMapping.get(markerTitle));
            }

            return markerTitle;
        }

        return null;
    }



    private static int getMarkerIconByEventType(final String eventType) {
        int returnMarker = R.drawable.ic_marker_incident;

        if (eventType != null && !eventType.isEmpty()) {
            final String value = eventType.toLowerCase(Locale.ROOT);

            // Accidents and incidents marker
            if (value.equalsIgnoreCase("accidentsAndIncidents")) {
                returnMarker = R.drawable.ic_marker_incident;
            }
            // Obstruction marker
            else if (value.equalsIgnoreCase("obstruction")) {
                returnMarker = R.drawable.ic_marker_obstruction;
            }
            // Roadwork marker
            else if (value.equalsIgnoreCase("roadwork")) {
                returnMarker = R.drawable.ic_marker_construction;
            }
            // Future Roadwork marker
            else if (value.equalsIgnoreCase("future_roadwork")) {
                returnMarker = R.drawable.ic_marker_roadwork;
            }
            // Active Roadwork marker
            else if (value.equalsIgnoreCase("pa_active_roadwork")) {
                returnMarker = R.drawable.ic_marker_roadwork;
            }
            // Planned Roadwork marker
            else if (value.equalsIgnoreCase("pa_planned_roadwork")) {
                returnMarker = R.drawable.ic_marker_future_event;
            }
            // Roadwork marker
            else if (value.equalsIgnoreCase("wisconsinroadwork")) {
                returnMarker = R.drawable.ic_marker_roadwork;
            }
            // Construction marker
            else if (value.contains("construction")) {
                returnMarker = R.drawable.ic_marker_construction;
            }
            // Wide Load Reports marker
            else if (value.equalsIgnoreCase("wideLoadReport")) {
                returnMarker = R.drawable.ic_marker_wideload_reports;
            }
            // Special Events marker
            else if (value.equalsIgnoreCase("specialEvents")) {
                returnMarker = R.drawable.ic_marker_special_event;
            }
            // Road Closures marker
            else if (value.equalsIgnoreCase("closures")) {
                returnMarker = R.drawable.ic_marker_closure;
            }
            // Severe Weather marker
            else if (value.equalsIgnoreCase("weather") || value.equalsIgnoreCase("weatherConditions")) {
                returnMarker = R.drawable.ic_marker_severe_weather;
            }
            // Snowplow marker
            else if (value.equalsIgnoreCase("snowplow")) {
                returnMarker = R.drawable.ic_marker_snowplow;
            }
            // Express Lanes marker
            else if (value.equalsIgnoreCase("express_lanes")) {
                returnMarker = R.drawable.ic_marker_expresslanes;
            }
            // Aerodrome marker
            else if (value.equalsIgnoreCase("aerodrome")) {
                returnMarker = R.drawable.ic_marker_aerodrome;
            }
            // Info Center marker
            else if (value.equalsIgnoreCase("infocenter")) {
                returnMarker = R.drawable.ic_marker_infocenter;
            }
            // Rest Area marker
            else if (value.equalsIgnoreCase("rest_area")) {
                returnMarker = R.drawable.ic_marker_rest_area;
            }
            // Weather Alert marker
            else if (value.equalsIgnoreCase("weatheralert")) {
                returnMarker = R.drawable.ic_marker_weatheralert;
            }
            // Road Weather Alert marker
            else if (value.equalsIgnoreCase("road_weather_alerts")) {
                returnMarker = R.drawable.ic_marker_road_weather_alerts;
            }
            // Weather Warning marker
            else if (value.equalsIgnoreCase("weather_warning")) {
                returnMarker = R.drawable.ic_marker_weatherwarning;
            }
            // Oversized loads marker
            else if (value.equalsIgnoreCase("overdimensionalloads")) {
                returnMarker = R.drawable.ic_marker_wideload;
            }
            // EV charging station marker
            else if (value.equalsIgnoreCase("ev_charging")) {
                returnMarker = R.drawable.ic_marker_evstation;
            }
            // Weight Restrictions marker
            else if (value.equalsIgnoreCase("weight_restriction")) {
                returnMarker = R.drawable.ic_marker_weight_restriction;
            }
            // Truck weight station marker
            else if (value.equalsIgnoreCase("weight_station")) {
                returnMarker = R.drawable.ic_marker_inspection_station;
            }
            // Truck Ramps marker
            else if (value.equalsIgnoreCase("truck_ramps")) {
                returnMarker = R.drawable.ic_marker_truckramp;
            }
            // Weather Closures marker
            else if (value.equalsIgnoreCase("weatherClosures")) {
                returnMarker = R.drawable.ic_marker_weather_closure;
            }
            // Public Rest Areas marker
            else if (value.equalsIgnoreCase("restarea")) {
                returnMarker = R.drawable.ic_marker_public_rest_area_open;
            }
            // Welcome Center marker
            else if (value.equalsIgnoreCase("welcomecenter")) {
                returnMarker = R.drawable.ic_marker_infocenter;
            }
            // Weather Station marker
            else if (value.equalsIgnoreCase("weatherStation")) {
                returnMarker = R.drawable.ic_marker_weatherstation;
            }
            // Other markers
            else {
                returnMarker = R.drawable.ic_marker_incident;
            }
        }

        return returnMarker;
    }
    public static int getMarkerMappingIconByLayerID(final FragmentActivity activity, final String layerID, final String data) {
        int returnMarker = 0;

        if (layerID != null && data != null && !data.isEmpty()) {
            TAConfigurations.getString(layerID + "_marker_icon", "");
            final String markerMappingIcons = TAConfigurations.getString(layerID + "_marker_mapping_icons", "");
            final String markerMappingIconsKey = TAConfigurations.getString(layerID + "_marker_mapping_icons_key", "");

            String iconKey = null;
            if (markerMappingIcons != null && !markerMappingIcons.isEmpty() && markerMappingIconsKey != null && !markerMappingIconsKey.isEmpty()) {
                // Mappings are ';'-separated groups of ','-separated items; a matching item yields the item after it
                String[] markers = markerMappingIcons.split(";");
                for (String marker : markers) {
                    if (marker != null) {
                        String[] elements = marker.split(",");
                        if (elements.length > 1) {
                            for (int i = 0; i < elements.length; i++) {
                                final String itemToCompare = elements[i];
                                if (itemToCompare.equalsIgnoreCase(data)) {
                                    iconKey = elements[++i];
                                    break;
                                } else if (Utilities.titleStringMapping.containsKey(itemToCompare) && activity.getResources().getString(Utilities.titleStringMapping.get(itemToCompare)).equalsIgnoreCase(data)) {
                                    iconKey = elements[++i];
                                    break;
                                } else if (itemToCompare.equalsIgnoreCase("<replace>")) {
                                    iconKey = elements[++i].replace("<value>", data);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (iconKey != null && Utilities.titleIconMapping.containsKey(iconKey)) {
                returnMarker = Utilities.titleIconMapping.get(iconKey);
            }
        }

        return returnMarker;
    }

    public static int getMarkerIconByLayerIDExt(final FragmentActivity activity, final String markerIcon, final String markerMappingIcons, final String markerMappingIconsKey, final boolean multipleMarkerMappingkeyEnabled, final String secondMarkerMappingIconsKey, final String data, final Map<String, Integer> iconMappingFilter, final Map<String, Integer> iconTitleMappingFilter) {
        int returnMarker = 0;

        if (data != null) {
            final Map<String, Integer> iconMapping = iconMappingFilter != null && !iconMappingFilter.isEmpty() ? iconMappingFilter : Utilities.titleIconMapping;
            final Map<String, Integer> iconTitleMapping = iconTitleMappingFilter != null && !iconTitleMappingFilter.isEmpty() ? iconTitleMappingFilter : Utilities.titleStringMapping;
            String iconKey = markerIcon;

            if (markerMappingIcons != null && !markerMappingIcons.isEmpty() && markerMappingIconsKey != null && !markerMappingIconsKey.isEmpty()) {
                try {
                    final JSONObject payload = new JSONObject(data);
                    String value;
                    if (payload.has(markerMappingIconsKey)) {
                        value = payload.getString(markerMappingIconsKey);

                        if (multipleMarkerMappingkeyEnabled && secondMarkerMappingIconsKey != null && !secondMarkerMappingIconsKey.isEmpty() && payload.has(secondMarkerMappingIconsKey)) {
                            value = payload.getString(markerMappingIconsKey) + "-" + payload.getString(secondMarkerMappingIconsKey);
                        }
                    } else {
                        if (payload.has("EventType")) {
                            return getMarkerIconByEventType(payload.getString("EventType"));
                        }
                        value = null;
                    }

                    if (value != null) {
                        String[] markers = markerMappingIcons.split(";");
                        for (String marker : markers) {
                            if (marker != null) {
                                String[] elements = marker.split(",");
                                if (elements.length > 1) {
                                    for (int i = 0; i < elements.length; i++) {
                                        final String itemToCompare = elements[i];
                                        if (itemToCompare.equalsIgnoreCase(value)) {
                                            iconKey = elements[++i];
                                            break;
                                        } else if (iconTitleMapping.containsKey(itemToCompare) && activity.getResources().getString(iconTitleMapping.get(itemToCompare)).equalsIgnoreCase(value)) {
                                            iconKey = elements[++i];
                                            break;
                                        } else if (itemToCompare.equalsIgnoreCase("<replace>")) {
                                            iconKey = elements[++i].replace("<value>", value);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (iconKey != null) {
                Integer iconID = iconMapping.get(iconKey);
                if (iconID != null) {
                    returnMarker = iconID.intValue();
                }
            }
        }

        return returnMarker;
    }

    public static int getMarkerIconByLayerID(final FragmentActivity activity, final String layerID, final String data) {
        int returnMarker = 0;

        if (layerID != null && data != null) {
            final String markerIcon = TAConfigurations.getString(layerID + "_marker_icon", "");
            final String markerMappingIcons = TAConfigurations.getString(layerID + "_marker_mapping_icons", "");
            final String markerMappingIconsKey = TAConfigurations.getString(layerID + "_marker_mapping_icons_key", "");
            boolean multipleMarkerMappingkeyEnabled = TAConfigurations.getBoolean(layerID + "multiple_marker_mapping_key_enabled", false);
            String iconKey = markerIcon;

            if (markerMappingIcons != null && !markerMappingIcons.isEmpty() && markerMappingIconsKey != null && !markerMappingIconsKey.isEmpty()) {
                try {
                    final JSONObject payload = new JSONObject(data);
                    String value;
                    if (payload.has(markerMappingIconsKey)) {
                        value = payload.getString(markerMappingIconsKey);

                        if (multipleMarkerMappingkeyEnabled) {
                            String secondMarkerMappingIconsKey = TAConfigurations.getString(layerID + "second_marker_mapping_icons_key", "");
                            if (secondMarkerMappingIconsKey != null && !secondMarkerMappingIconsKey.isEmpty() && payload.has(secondMarkerMappingIconsKey)) {
                                value = payload.getString(markerMappingIconsKey) + "-" + payload.getString(secondMarkerMappingIconsKey);
                            }
                        }
                    } else {
                        if (payload.has("EventType")) {
                            return getMarkerIconByEventType(payload.getString("EventType"));
                        }
                        value = null;
                    }

                    if (value != null) {
                        String[] markers = markerMappingIcons.split(";");
                        for (String marker : markers) {
                            if (marker != null) {
                                String[] elements = marker.split(",");
                                if (elements.length > 1) {
                                    for (int i = 0; i < elements.length; i++) {
                                        final String itemToCompare = elements[i];
                                        if (itemToCompare.equalsIgnoreCase(value)) {
                                            iconKey = elements[++i];
                                            break;
                                        } else if (Utilities.titleStringMapping.containsKey(itemToCompare) && activity.getResources().getString(Utilities.titleStringMapping.get(itemToCompare)).equalsIgnoreCase(value)) {
                                            iconKey = elements[++i];
                                            break;
                                        } else if (itemToCompare.equalsIgnoreCase("<replace>")) {
                                            iconKey = elements[++i].replace("<value>", value);
                                            break;
                                        } else if (layerID.equals("rest_area") && value.toLowerCase().contains("closed")) {
                                            iconKey = elements[++i];
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (iconKey != null) {
                Integer iconID = Utilities.titleIconMapping.get(iconKey);
                if (iconID != null) {
                    returnMarker = iconID.intValue();
                }
            }
        }

        return returnMarker;
    }

    public static boolean isMarkerGlowTrueByLayerID(final String layerID, final String data) {
        if (layerID != null && data != null) {
            final String markerMappingIconsKey = TAConfigurations.getString(layerID + "_marker_mapping_icons_key", "");
            final String markerMappingIconsGlowKey = TAConfigurations.getString(layerID + "_marker_mapping_icons_glow_key", "");

            if (markerMappingIconsGlowKey != null && !markerMappingIconsGlowKey.isEmpty() && markerMappingIconsKey != null && !markerMappingIconsKey.isEmpty()) {
                try {
                    final JSONObject payload = new JSONObject(data);
                    String value = null;
                    if (payload.has(markerMappingIconsKey)) {
                        value = payload.getString(markerMappingIconsKey);
                    }

                    if (value != null && markerMappingIconsGlowKey.equalsIgnoreCase(value)) {
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    public static String getHeaderColorByLayerID(final FragmentActivity activity, final String layerID, final String data) {
        if (layerID != null && data != null) {
            final String markerMappingBackgroundHex = TAConfigurations.getString(layerID + "_marker_mapping_background_hex", "");
            final String markerMappingBackgroundHexKey = TAConfigurations.getString(layerID + "_marker_mapping_background_hex_key", "");

            if (markerMappingBackgroundHex != null && !markerMappingBackgroundHex.isEmpty() && markerMappingBackgroundHexKey != null && !markerMappingBackgroundHexKey.isEmpty()) {
                try {
                    final JSONObject payload = new JSONObject(data);
                    String value = null;
                    if (payload.has(markerMappingBackgroundHexKey)) {
                        value = payload.getString(markerMappingBackgroundHexKey);
                    }

                    if (value != null) {
                        String strHex = null;
                        String[] markers = markerMappingBackgroundHex.split(";");
                        for (String marker : markers) {
                            if (marker != null) {
                                String[] elements = marker.split(",");
                                if (elements.length > 1) {
                                    for (int i = 0; i < elements.length; i++) {
                                        final String itemToCompare = elements[i];
                                        if (itemToCompare.equalsIgnoreCase(value)) {
                                            strHex = elements[++i];
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        return strHex;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    public static int getZMarkerIndex(final String data, final String layerID) {
        int returnMarker = 1;

        if (layerID != null) {
            final String markerZIndexMapping = layerID + "" + "marker_mapping_zindex";
            final String markerZIndexKey = layerID + "" + "marker_mapping_zindex_key";
            final String zindex = layerID + "_z_index";
            final int defaultZMarkerIndex = TAConfigurations.getInt(zindex, 1);
            final String markerMappingIcons = TAConfigurations.getString(markerZIndexMapping, "");
            final String markerMappingIconsKey = TAConfigurations.getString(markerZIndexKey, "");

            if (data != null && !markerMappingIcons.isEmpty() && !markerMappingIconsKey.isEmpty()) {
                try {
                    final JSONObject payload = new JSONObject(data);
                    String value;
                    if (payload.has(markerMappingIconsKey)) {
                        value = String.valueOf(payload.get(markerMappingIconsKey));
                        String[] markers = markerMappingIcons.split(";");
                        for (final String marker : markers) {
                            String[] elements = marker.split(",");
                            if (elements[0].equalsIgnoreCase(value)) {
                                return Integer.parseInt(elements[1]);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            returnMarker = defaultZMarkerIndex;
        }

        return returnMarker;
    }

    public static BitmapDescriptor createShadowableMarkerResource(final int layoutResource, final Boolean glowMarker) {
        Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), layoutResource);

        // if no marker glow, just return the normal bitmap
        if(!glowMarker) {
            return BitmapDescriptorFactory.fromBitmap(bitmap);
        }

        // otherwise add a glow
        Bitmap srcImage = bitmap;
        Bitmap bitmapWithGlow = Bitmap.createBitmap(srcImage.getWidth() + 50, srcImage.getHeight() + 50, Bitmap.Config.ARGB_8888);
        Canvas glowCanvas = new Canvas(bitmapWithGlow);
        glowCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint paint = new Paint();
        paint.setMaskFilter(new BlurMaskFilter(25.0f, BlurMaskFilter.Blur.OUTER));

        int[] offsetXY = new int[2];
        Bitmap bmAlpha = srcImage.extractAlpha(paint, offsetXY);

        paint = new Paint();
        paint.setColor(Color.RED);

        glowCanvas.drawBitmap(bmAlpha, offsetXY[0] + 25, offsetXY[1] + 25, paint);
        bmAlpha.recycle();

        glowCanvas.drawBitmap(srcImage, 25, 25, null);

        return BitmapDescriptorFactory.fromBitmap(bitmapWithGlow);
    }

    public static Bitmap createShadowableMarkerBitmap(final int layoutResource, final Boolean glowMarker) {
        Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), layoutResource);

        // if no marker glow, just return the normal bitmap
        if(!glowMarker) {
            return bitmap;
        }

        // otherwise add a glow
        Bitmap srcImage = bitmap;
        Bitmap bitmapWithGlow = Bitmap.createBitmap(srcImage.getWidth() + 50, srcImage.getHeight() + 50, Bitmap.Config.ARGB_8888);
        Canvas glowCanvas = new Canvas(bitmapWithGlow);
        glowCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint paint = new Paint();
        paint.setMaskFilter(new BlurMaskFilter(25.0f, BlurMaskFilter.Blur.OUTER));

        int[] offsetXY = new int[2];
        Bitmap bmAlpha = srcImage.extractAlpha(paint, offsetXY);

        paint = new Paint();
        paint.setColor(Color.RED);

        glowCanvas.drawBitmap(bmAlpha, offsetXY[0] + 25, offsetXY[1] + 25, paint);
        bmAlpha.recycle();

        glowCanvas.drawBitmap(srcImage, 25, 25, null);

        return bitmapWithGlow;
    }


    public static void drawIncidentMarkers(FragmentActivity myactivity, final GoogleMap Mymap, final String incTitle, final ArrayList<Incidents> incidentMarkers, ArrayList<String> filteredSubmodes) {
        ArrayList<Incidents> filteredIncs = new ArrayList<>();

        if(incidentMarkers != null) {

            myactivity.getWindow().getDecorView().getHandler();

            Gson gson = new Gson();

            String filteringField = TAConfigurations.getString("incidentmarker_filter_field","");
            if(filteredSubmodes != null) {
                for (Incidents inc:incidentMarkers) {
                    if(!filteringField.isEmpty()){
                        if(filteringField.equalsIgnoreCase("EventType")){
                            if(filteredSubmodes.contains(inc.getEventType())){
                                filteredIncs.add(inc);
                            }
                        }else if(filteringField.equalsIgnoreCase("DataSource")){
                            if(filteredSubmodes.contains(inc.getDataSource())){
                                filteredIncs.add(inc);
                            }
                        }
                    }
                }
            }else{
                filteredIncs.addAll(incidentMarkers);
            }

            BitmapDescriptor overLappedIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);
            BitmapDescriptor incIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_incident_v2);
            String markerTitle = null;
            BitmapDescriptor markerIcon = null;
            Integer zIndex = null;
            String details = myactivity.getString(R.string.marker_detail);
            String titleName = TAConfigurations.getString("incident_marker_popover_title", "");
            String titleMapping = TAConfigurations.getString("incident_marker_popover_mapping_title", "");
            String titleMappingKey = TAConfigurations.getString("incident_marker_popover_mapping_title_key", "");
            String iconMapping = TAConfigurations.getString("incident_marker_icon", "");
            String iconMappingColors = TAConfigurations.getString("incident_marker_mapping_icons", "");
            String iconMappingColorsKey = TAConfigurations.getString("incident_marker_mapping_icons_key", "");
            boolean multiMappingKey = TAConfigurations.getBoolean("incidentmultiple_marker_mapping_key_enabled", false);
            String multiMappingKeyTitle = TAConfigurations.getString("incidentsecond_marker_mapping_icons_key", "");

            Map<String, Integer> titleMappingIC = new HashMap<String, Integer>();
            Map<String,Integer> iconMappingIC=new HashMap<String,Integer>();
            Map<String,Integer> iconMappingTitle=new HashMap<String,Integer>();

            // when a mapping is configured, title/icon are resolved per incident instead of being cached
            boolean titleMappingFound = false;
            boolean iconMappingFound = false;

            if (titleMapping != null && !titleMapping.isEmpty() && titleMappingKey != null && !titleMappingKey.isEmpty()) {
                for (String s : titleMapping.split(";")) {
                    if (s != null) {
                        String[] s1 = s.split(",");
                        if (s1.length > 1) {
                            Integer res = Utilities.titleStringMapping.get(s1[0]);
                            if (res != null) {
                                titleMappingIC.put(s1[0], res);
                            }
                        }
                    }
                }
                titleMappingFound = true;
            }

            if (iconMappingColors != null && !iconMappingColors.isEmpty() && iconMappingColorsKey != null && !iconMappingColorsKey.isEmpty()) {
                for (String s : iconMappingColors.split(";")) {
                    if (s != null) {
                        String[] s1 = s.split(",");
                        if (s1.length > 1) {
                            Integer res = Utilities.titleStringMapping.get(s1[0]);
                            if (res!=null) {
                                iconMappingTitle.put(s1[0], res);
                            }
                            Integer res2 = Utilities.titleIconMapping.get(s1[1]);
                            if (res2!=null) {
                                iconMappingIC.put(s1[1], res2);
                            }
                        }
                    }
                }
                iconMappingFound = true;
            }

            for (Incidents incidents : filteredIncs){

                try {
                    if (incidents.isOverLapped() && !incidents.isVisibleByOverLapped()) {
                        continue;
                    }
                    MarkerOptions options = new MarkerOptions();

                    if (titleMappingFound || markerTitle == null) {
                        String json = gson.toJson(incidents);
                        String title = getMarkerTitleByLayerIDExt(myactivity, details, titleName, titleMapping, titleMappingKey, json, titleMappingIC);
                        if (title != null) {
                            markerTitle = title;
                        } else if (incTitle != null) {
                            markerTitle = incTitle;
                        } else {
                            markerTitle = myactivity.getResources().getString(R.string.incident);
                        }
                    }
                    options.title(markerTitle);

                    if (incidents.isOverLapped()) {
                        options.icon(overLappedIcon);
                    }else {
                        if (iconMappingFound || markerIcon == null){
                            //set marker icon
                            int iconResId = getMarkerIconByLayerIDExt(myactivity, iconMapping, iconMappingColors, iconMappingColorsKey, multiMappingKey, multiMappingKeyTitle, gson.toJson(incidents), iconMappingIC, iconMappingTitle);

                            if (iconResId != 0) {
                            if(isMarkerGlowTrueByLayerID("incident", gson.toJson(incidents)))
                                markerIcon = createShadowableMarkerResource(iconResId, true);
                            else
                                markerIcon = BitmapDescriptorFactory.fromResource(iconResId);
                            }else {
                                markerIcon = BitmapDescriptorFactory.fromResource(getIncidentIconImage(myactivity, incidents.getEventType()));
                            }
                        }
                        options.icon(markerIcon);
                    }

                    options.position(new LatLng(incidents.getLatitude(), incidents.getLongitude()));
                    options.anchor(0.5f, 1.0f);
                    options.clusterGroup(4);

                    if (zIndex == null)
                        zIndex = getZMarkerIndex(gson.toJson(incidents), "incident");

                    options.zIndex(zIndex);

                    Marker incidentMarker = Mymap.addMarker(options);
                    CurrentMapObjects.getInstance().getIncidentMarkers().add(incidentMarker);
                }catch (Exception e){
                    // skip incidents whose marker cannot be built
                }
            }
        }
    }

    /**
     * draw the PA incident markers in cluster group
     *
     * @param myactivity
     *            -current activity
     * @param Mymap
     *            -Google map object
     * @param incidentMarkers
     *            -array list of PA incident markers
     * @param selectedSubModes
     *            -sub modes used to filter the incidents, or null for all
     */
    public static void drawPAIncidentMarkers(final FragmentActivity myactivity, final GoogleMap Mymap, final ArrayList<Incidents> incidentMarkers, ArrayList<String> selectedSubModes) {

        Gson gson = new Gson();
        MarkerOptions options = new MarkerOptions();
        String markerTitle;

        String filteringField = TAConfigurations.getString("incidentmarker_filter_field","");

        if (incidentMarkers != null) {
            ArrayList<Incidents> incidents = new ArrayList<>(incidentMarkers);


            if(selectedSubModes != null) {
                ArrayList<Incidents> filteredIncidents = new ArrayList<Incidents>();
                for (Incidents inc: incidents) {
                    for (int i = 0; i < selectedSubModes.size(); i++) {
                        if(!filteringField.isEmpty()){
                            if(filteringField.equalsIgnoreCase("EventType")){
                                if(inc.getEventType().equals(selectedSubModes.get(i))){
                                    filteredIncidents.add(inc);
                                    break;
                                }
                            }else if(filteringField.equalsIgnoreCase("DataSource")){
                                if(inc.getDataSource().equals(selectedSubModes.get(i))){
                                    filteredIncidents.add(inc);
                                    break;
                                }
                            }
                        }
                        if(inc.getDataSource().equals(selectedSubModes.get(i))){
                            filteredIncidents.add(inc);
                            break;
                        }
                    }
                }
                incidents.clear();
                incidents.addAll(filteredIncidents);
            }

            for (Incidents inc:incidents){

                if (inc.isOverLapped() && !inc.isVisibleByOverLapped()) {
                    continue;
                }

                markerTitle = getMarkerTitleByLayerID(myactivity, "pa_incident", gson.toJson(inc));

                if (inc.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                }else {
                    int icon = getMarkerIconByLayerID(myactivity, "pa_incident", gson.toJson(inc));

                    if (icon != 0) {
                        if(isMarkerGlowTrueByLayerID("pa_incident", gson.toJson(inc)))
                            options.icon(createShadowableMarkerResource(icon, true));
                        else
                            options.icon(BitmapDescriptorFactory.fromResource(icon));
                    }else {
                        options.icon(BitmapDescriptorFactory.fromResource(getIncidentIconImage(myactivity, inc.getEventType())));
                    }
                }

                if(markerTitle != null)
                    options.title(markerTitle);
                else
                    options.title(mappingIncidentEventType(myactivity, inc.getEventType()));

                options.position(new LatLng(inc.getLatitude(), inc.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.clusterGroup(106);

                int paIndexType = getZMarkerIndex(gson.toJson(inc),"pa_incident");
                options.zIndex(paIndexType);


                Marker paIncidentMarker = Mymap.addMarker(options);
                CurrentMapObjects.getInstance().getPaIncidentMarkers().add(paIncidentMarker);
            }
        }
    }

    public static void drawClosuresOnRoadMarkers(final FragmentActivity myactivity, final GoogleMap Mymap, final ArrayList<ClosureOnRoad> closureOnRoadMarkers) {

        Gson gson = new Gson();
        MarkerOptions options = new MarkerOptions();
        String markerTitle;

        if (closureOnRoadMarkers != null) {
            ArrayList<ClosureOnRoad> closureMarkers = new ArrayList<>(closureOnRoadMarkers);
            for (ClosureOnRoad closureOnRoad:closureMarkers){

                if (closureOnRoad.isOverLapped() && !closureOnRoad.isVisibleByOverLapped()) {
                    continue;
                }

                markerTitle = getMarkerTitleByLayerID(myactivity, "incident", gson.toJson(closureOnRoad));

                if (closureOnRoad.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                }else {
                    int icon = getMarkerIconByLayerID(myactivity, "incident", gson.toJson(closureOnRoad));

                    if (icon != 0) {
                        if(isMarkerGlowTrueByLayerID("incident", gson.toJson(closureOnRoad)))
                            options.icon(createShadowableMarkerResource(icon, true));
                        else
                            options.icon(BitmapDescriptorFactory.fromResource(icon));
                    }else {
                        options.icon(BitmapDescriptorFactory.fromResource(getIncidentIconImage(myactivity, closureOnRoad.getEventType())));
                    }
                }

                if(markerTitle != null)
                    options.title(markerTitle);
                else
                    options.title(mappingIncidentEventType(myactivity, closureOnRoad.getEventType()));

                options.position(new LatLng(closureOnRoad.getLatitude(), closureOnRoad.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.clusterGroup(66);

                int incidentIndexType = getZMarkerIndex(gson.toJson(closureOnRoad),"incident");
                options.zIndex(incidentIndexType);

                Marker closureOnRoadMarker = Mymap.addMarker(options);
                CurrentMapObjects.getInstance().getIncidentMarkers().add(closureOnRoadMarker);
            }
        }
    }

    public static void drawSnowPlowMarkers(final FragmentActivity myactivity, final GoogleMap Mymap, final String layerTitle, final ArrayList<Snowplow> snowPlowMarkers) {

        Gson gson = new Gson();
        MarkerOptions options = new MarkerOptions();
        String markerTitle = null;
        BitmapDescriptor markerIcon = null;

        if (snowPlowMarkers != null) {
            ArrayList<Snowplow> snowPlows = new ArrayList<>(snowPlowMarkers);
            BitmapDescriptor ovelappingIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);

            if (snowPlows.size() >0){
                Snowplow closureOnRoad = snowPlows.get(0);
                markerTitle = getMarkerTitleByLayerID(myactivity, "snowplow", gson.toJson(closureOnRoad));
                int icon = getMarkerIconByLayerID(myactivity, "snowplow", gson.toJson(closureOnRoad));

                if (icon != 0) {
                    markerIcon = BitmapDescriptorFactory.fromResource(icon);
                }else {
                    markerIcon = BitmapDescriptorFactory.fromResource(getIncidentIconImage(myactivity, "snowplow"));
                }
            }

            for (Snowplow closureOnRoad:snowPlows){

                if (closureOnRoad.isOverLapped() && !closureOnRoad.isVisibleByOverLapped()) {
                    continue;
                }

                if (markerTitle == null)
                    markerTitle = getMarkerTitleByLayerID(myactivity, "snowplow", gson.toJson(closureOnRoad));

                if (closureOnRoad.isOverLapped()) {
                    options.icon(ovelappingIcon);
                }else {

                    if (markerIcon == null){
                        int icon = getMarkerIconByLayerID(myactivity, "snowplow", gson.toJson(closureOnRoad));

                        if (icon != 0) {
                            markerIcon = BitmapDescriptorFactory.fromResource(icon);
                        }else {
                            markerIcon = BitmapDescriptorFactory.fromResource(getIncidentIconImage(myactivity, "snowplow"));
                        }
                    }

                    options.icon(markerIcon);
                }

                if(markerTitle != null)
                    options.title(markerTitle);
                else if(layerTitle != null)
                    options.title(layerTitle);

                int snowPlowIndexType = getZMarkerIndex(gson.toJson(closureOnRoad),"snowplow");
                options.zIndex(snowPlowIndexType);


                options.position(new LatLng(closureOnRoad.getLatitude(), closureOnRoad.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.rotation(closureOnRoad.getBearing());
                options.flat(true);
                options.clusterGroup(14);

                Marker snowPlowMarker = Mymap.addMarker(options);
                CurrentMapObjects.getInstance().getSnowPlowMarkers().add(snowPlowMarker);
            }
        }
    }

    public static void drawExpressLanesMarkers(final FragmentActivity myactivity, final GoogleMap Mymap, final String layerTitle, final ArrayList<ExpressLanes> expressMarkers) {

        Gson gson = new Gson();
        MarkerOptions options = new MarkerOptions();
        String markerTitle;

        if (expressMarkers != null) {
            ArrayList<ExpressLanes> expressLanes = new ArrayList<>(expressMarkers);
            for (ExpressLanes expressLane:expressLanes){

                if (expressLane.isOverLapped() && !expressLane.isVisibleByOverLapped()) {
                    continue;
                }

                markerTitle = getMarkerTitleByLayerID(myactivity, "express_lanes", gson.toJson(expressLane));

                if (expressLane.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                }else {
                    int icon = getMarkerIconByLayerID(myactivity, "express_lanes", gson.toJson(expressLane));

                    if (icon != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(icon));
                    }else {
                        options.icon(BitmapDescriptorFactory.fromResource(getIncidentIconImage(myactivity, "express_lanes")));

                        if ( expressLane.getStatus() != null) {
                            if (expressLane.getStatus().equalsIgnoreCase("Northbound") || expressLane.getStatus().equalsIgnoreCase("Southbound")) {
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_expresslanes));
                            } else if (expressLane.getStatus().equalsIgnoreCase("Closed")) {
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_expressclosed));
                            } else if (expressLane.getStatus().equalsIgnoreCase("transition")) {
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_expresstransition));
                            } else if (expressLane.getStatus().equalsIgnoreCase("unknown")) {
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_expressunkown));
                            }
                        } else {
                            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_expresslanes));
                        }
                    }
                }

                if(markerTitle != null)
                    options.title(markerTitle);
                else if(layerTitle != null)
                    options.title(layerTitle);

                int expressLaneIndexType = getZMarkerIndex(gson.toJson(expressLane),"express_lanes");
                options.zIndex(expressLaneIndexType);

                options.position(new LatLng(expressLane.getLatitude(), expressLane.getLongitude()));
                options.anchor(0.5f, 1.0f);
                if( expressLane.getRotation() != null )
                    options.rotation(Float.parseFloat(expressLane.getRotation()));
                options.flat(true);
                options.clusterGroup(70);

                Marker expressLaneMarker = Mymap.addMarker(options);
                CurrentMapObjects.getInstance().getExpressLanesMarkers().add(expressLaneMarker);
            }
        }
    }

    public static void drawAerodromesMarkers(final FragmentActivity myactivity, final GoogleMap Mymap, final String layerTitle, final ArrayList<Aerodromes> aerodromesMarkers) {

        Gson gson = new Gson();
        MarkerOptions options = new MarkerOptions();
        String markerTitle;

        if (aerodromesMarkers != null) {
            ArrayList<Aerodromes> aerodromes = new ArrayList<>(aerodromesMarkers);
            for (Aerodromes aerodrome:aerodromes){

                if (aerodrome.isOverLapped() && !aerodrome.isVisibleByOverLapped()) {
                    continue;
                }

                markerTitle = getMarkerTitleByLayerID(myactivity, "aerodrome", gson.toJson(aerodrome));

                if (aerodrome.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                }else {
                    int icon = getMarkerIconByLayerID(myactivity, "aerodrome", gson.toJson(aerodrome));

                    if (icon != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(icon));
                    }else {
                        options.icon(BitmapDescriptorFactory.fromResource(getIncidentIconImage(myactivity, "aerodrome")));
                    }
                }

                if(markerTitle != null)
                    options.title(markerTitle);
                else if(layerTitle != null)
                    options.title(layerTitle);

                options.position(new LatLng(aerodrome.getLatitude(), aerodrome.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.flat(true);
                options.clusterGroup(71);

                int aerodromeIndexType = getZMarkerIndex(gson.toJson(aerodrome),"aerodrome");
                options.zIndex(aerodromeIndexType);


                Marker aerodromeMarker = Mymap.addMarker(options);
                CurrentMapObjects.getInstance().getAerodromeMarkers().add(aerodromeMarker);
            }
        }
    }

    public static void drawCurveSpeedMarkers(final FragmentActivity myactivity, final GoogleMap Mymap, final String layerTitle, final ArrayList<OldCurveSpeed> curveSpeedMarkers) {

        Gson gson = new Gson();
        MarkerOptions options = new MarkerOptions();
        String markerTitle;

        if (curveSpeedMarkers != null) {
            ArrayList<OldCurveSpeed> curveSpeeds = new ArrayList<>(curveSpeedMarkers);
            for (OldCurveSpeed curveSpeed:curveSpeeds){

                if (curveSpeed.isOverLapped() && !curveSpeed.isVisibleByOverLapped()) {
                    continue;
                }

                markerTitle = getMarkerTitleByLayerID(myactivity, "curvespeed", gson.toJson(curveSpeed));

                if (curveSpeed.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                }else {
                    int icon = getMarkerIconByLayerID(myactivity, "curvespeed", gson.toJson(curveSpeed));

                    if (icon != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(icon));
                    }else {
                        options.icon(BitmapDescriptorFactory.fromResource(getIncidentIconImage(myactivity, "curvespeed")));
                    }
                }

                if(markerTitle != null)
                    options.title(markerTitle);
                else if(layerTitle != null)
                    options.title(layerTitle);

                int curveIndexType = getZMarkerIndex(gson.toJson(curveSpeed),"curvespeed");
                options.zIndex(curveIndexType);


                options.position(new LatLng(curveSpeed.getLatitude(), curveSpeed.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.flat(true);
                options.clusterGroup(99);

                Marker aerodromeMarker = Mymap.addMarker(options);
                CurrentMapObjects.getInstance().getCurveSpeedMarkers().add(aerodromeMarker);
            }
        }
    }




    public static void drawTrafficSpeedMarkers(final FragmentActivity activity, final GoogleMap googleMap, final String markerTitle, final ArrayList<TrafficSpeed> trafficSpeedMarkers) {

        Gson gson = new Gson();
        MarkerOptions peopleMarkerOptions = new MarkerOptions();

        if (trafficSpeedMarkers != null) {

            List<TrafficSpeed> trafficSpeedMarkerDuplicate = new ArrayList<>(trafficSpeedMarkers);
            for (TrafficSpeed trafficSpeed : trafficSpeedMarkerDuplicate) {
                // Overlapped markers are only drawn when they are marked visible
                if (!(trafficSpeed.isOverLapped() && !trafficSpeed.isVisibleByOverLapped())) {

                    String infoTitle = getMarkerTitleByLayerID(activity, "traffic_speed", gson.toJson(trafficSpeed));
                    if (trafficSpeed.isOverLapped()) {
                        peopleMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                    } else {
                        int iconId = getMarkerIconByLayerID(activity, "traffic_speed", gson.toJson(trafficSpeed));
                        if (iconId != 0) {
                            peopleMarkerOptions.icon(BitmapDescriptorFactory.fromResource(iconId));
                        } else {
                            peopleMarkerOptions.icon(BitmapDescriptorFactory.fromResource(getIncidentIconImage(activity, "traffic_speed")));
                        }
                    }

                    if (infoTitle != null) {
                        peopleMarkerOptions.title(infoTitle);
                    } else if (markerTitle != null) {
                        peopleMarkerOptions.title(markerTitle);
                    }

                    peopleMarkerOptions.position(new LatLng(trafficSpeed.getLatitude(), trafficSpeed.getLongitude()));
                    peopleMarkerOptions.anchor(0.5f, 1.0f);
                    peopleMarkerOptions.flat(true);
                    peopleMarkerOptions.clusterGroup(118);

                    int zIndex = getZMarkerIndex(gson.toJson(trafficSpeed), "traffic_speed");
                    peopleMarkerOptions.zIndex(zIndex);

                    CurrentMapObjects.getInstance().getTrafficSpeedMarkers().add(googleMap.addMarker(peopleMarkerOptions));
                }
            }
        }
    }

    public static void drawWelcomeCenterMarkers(final FragmentActivity activity, final GoogleMap googleMap, final String markerTitle, final ArrayList<WelcomeCenters> welcomeCenterMarkers) {

        Gson gson = new Gson();
        MarkerOptions peopleMarkerOptions = new MarkerOptions();

        if (welcomeCenterMarkers != null) {

            List<WelcomeCenters> welcomeCentersDuplicate = new ArrayList<>(welcomeCenterMarkers);
            for (WelcomeCenters welcomeCenters : welcomeCentersDuplicate) {
                if (!(welcomeCenters.isOverLapped() && !welcomeCenters.isVisibleByOverLapped())) {

                    String infoTitle = getMarkerTitleByLayerID(activity, "infocenter", gson.toJson(welcomeCenters));
                    if (welcomeCenters.isOverLapped()) {
                        peopleMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                    } else {
                        int iconId = getMarkerIconByLayerID(activity, "infocenter", gson.toJson(welcomeCenters));
                        if (iconId != 0) {
                            peopleMarkerOptions.icon(BitmapDescriptorFactory.fromResource(iconId));
                        } else {
                            peopleMarkerOptions.icon(BitmapDescriptorFactory.fromResource(getIncidentIconImage(activity, "infocenter")));
                        }
                    }

                    if (infoTitle != null) {
                        peopleMarkerOptions.title(infoTitle);
                    } else if (markerTitle != null) {
                        peopleMarkerOptions.title(markerTitle);
                    }

                    peopleMarkerOptions.position(new LatLng(welcomeCenters.getLatitude(), welcomeCenters.getLongitude()));
                    peopleMarkerOptions.anchor(0.5f, 1.0f);
                    peopleMarkerOptions.flat(true);
                    peopleMarkerOptions.clusterGroup(74);

                    int zIndex = getZMarkerIndex(gson.toJson(welcomeCenters), "infocenter");
                    peopleMarkerOptions.zIndex(zIndex);

                    CurrentMapObjects.getInstance().getWelcomeCenterMarkers().add(googleMap.addMarker(peopleMarkerOptions));
                }
            }
        }
    }

    public static void drawTowYardMarkers(final FragmentActivity activity, final GoogleMap googleMap, final String markerTitle, final ArrayList<TowYard> towYardMarkers) {

        Gson gson = new Gson();
        MarkerOptions peopleMarkerOptions = new MarkerOptions();

        if (towYardMarkers != null) {

            List<TowYard> towYardsDuplicate = new ArrayList<>(towYardMarkers);
            for (TowYard towYard : towYardsDuplicate) {
                if (!(towYard.isOverLapped() && !towYard.isVisibleByOverLapped())) {

                    String infoTitle = getMarkerTitleByLayerID(activity, "towyard", gson.toJson(towYard));
                    if (towYard.isOverLapped()) {
                        peopleMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                    } else {
                        int iconId = getMarkerIconByLayerID(activity, "towyard", gson.toJson(towYard));
                        if (iconId != 0) {
                            peopleMarkerOptions.icon(BitmapDescriptorFactory.fromResource(iconId));
                        } else {
                            peopleMarkerOptions.icon(BitmapDescriptorFactory.fromResource(getIncidentIconImage(activity, "towyard")));
                        }
                    }

                    if (infoTitle != null) {
                        peopleMarkerOptions.title(infoTitle);
                    } else if (markerTitle != null) {
                        peopleMarkerOptions.title(markerTitle);
                    }

                    peopleMarkerOptions.position(new LatLng(towYard.getLatitude(), towYard.getLongitude()));
                    peopleMarkerOptions.anchor(0.5f, 1.0f);
                    peopleMarkerOptions.flat(true);
                    peopleMarkerOptions.clusterGroup(73);

                    int zIndex = getZMarkerIndex(gson.toJson(towYard), "towyard");
                    peopleMarkerOptions.zIndex(zIndex);

                    CurrentMapObjects.getInstance().getTowYardMarkers().add(googleMap.addMarker(peopleMarkerOptions));
                }
            }

        }
    }

    public static void drawWinterRoadMarkers(final FragmentActivity activity, final GoogleMap googleMap, final String markerTitle, final ArrayList<WinterRoad> winterRoadMarkers) {

        Gson gson = new Gson();
        MarkerOptions peopleMarkerOptions = new MarkerOptions();

        if (winterRoadMarkers != null) {

            List<WinterRoad> winterRoadMarkersDuplicate = new ArrayList<>(winterRoadMarkers);
            for (WinterRoad winterRoad : winterRoadMarkersDuplicate) {
                if (!(winterRoad.isOverLapped() && !winterRoad.isVisibleByOverLapped())) {

                    String infoTitle = getMarkerTitleByLayerID(activity, "winterroad", gson.toJson(winterRoad));
                    if (winterRoad.isOverLapped()) {
                        peopleMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                    } else {
                        int iconId = getMarkerIconByLayerID(activity, "winterroad", gson.toJson(winterRoad));
                        if (iconId != 0) {
                            peopleMarkerOptions.icon(BitmapDescriptorFactory.fromResource(iconId));
                        } else {
                            peopleMarkerOptions.icon(BitmapDescriptorFactory.fromResource(getIncidentIconImage(activity, "winterroad")));
                        }
                    }

                    if (infoTitle != null) {
                        peopleMarkerOptions.title(infoTitle);
                    } else if (markerTitle != null) {
                        peopleMarkerOptions.title(markerTitle);
                    }

                    peopleMarkerOptions.position(new LatLng(winterRoad.getLatitude(), winterRoad.getLongitude()));
                    peopleMarkerOptions.anchor(0.5f, 1.0f);
                    peopleMarkerOptions.flat(true);
                    peopleMarkerOptions.clusterGroup(85);
                    int zIndex = getZMarkerIndex(gson.toJson(winterRoad), "winterroad");
                    peopleMarkerOptions.zIndex(zIndex);

                    CurrentMapObjects.getInstance().getWinterRoadMarkers().add(googleMap.addMarker(peopleMarkerOptions));
                }
            }

        }
    }

    public static void drawWinterRoadZonePolylines(final FragmentActivity activity, final GoogleMap googleMap, final ArrayList<WinterRoadZone> winterRoadZones) {

        if (winterRoadZones != null && activity != null) {
            try {

                List<WinterRoadZone> winterRoadZonesDuplicate = new ArrayList<>(winterRoadZones);

                for (WinterRoadZone winterRoadZone : winterRoadZonesDuplicate) {

                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.color(Color.parseColor(winterRoadZone.getColor()));
                    Logger.e("polyline", "winterRoadZone.getWidth():" + winterRoadZone.getWidth());
                    if (winterRoadZone.getWidth() < 2) {
                        polylineOptions.width(8);
                    } else {
                        polylineOptions.width(Convert.dpToPx(winterRoadZone.getWidth()));
                    }

                    polylineOptions.zIndex(1);
                    polylineOptions.endCap(new RoundCap());
                    polylineOptions.startCap(new RoundCap());
                    polylineOptions.jointType(JointType.ROUND);

                    if (winterRoadZone.getEncodedPolyline() != null && !winterRoadZone.getEncodedPolyline().isEmpty()) {
                        List<Point> pointsList = Utilities.decodeGPSPointsForRoute(winterRoadZone.getEncodedPolyline());
                        for (int i = 0; i < pointsList.size(); i++) {
                            polylineOptions.add(new LatLng(pointsList.get(i).getLat(), pointsList.get(i).getLog()));
                        }
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CurrentMapObjects.getInstance().getWinterRoadZonePolylines() != null && googleMap != null) {
                                CurrentMapObjects.getInstance().getWinterRoadZonePolylines().add(googleMap.addPolyline(polylineOptions));
                            }
                        }
                    });
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void drawClosurePolylines(final FragmentActivity activity, final GoogleMap googleMap, final String Identifier, final ArrayList<Closure> closurePolylines) {

        if (closurePolylines != null) {
            try {
                List<Closure> Duplicated = new ArrayList<>(closurePolylines);
                for (Closure closure : Duplicated) {
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.color(Color.parseColor(closure.getEncodedColor()));
                    polylineOptions.width(Convert.dpToPx(closure.getEncodedWidth()));
                    polylineOptions.zIndex(1);
                    polylineOptions.endCap(new RoundCap());
                    polylineOptions.startCap(new RoundCap());
                    polylineOptions.jointType(JointType.ROUND);

                    if (closure.getEncodedPolyline() != null && !closure.getEncodedPolyline().isEmpty()) {
                        List<Point> listOfRoutePoint = Utilities.decodeGPSPointsForRoute(closure.getEncodedPolyline());
                        for (int j = 0; j < listOfRoutePoint.size(); j++) {
                            polylineOptions.add(new LatLng(listOfRoutePoint.get(j).getLat(), listOfRoutePoint.get(j).getLog()));
                        }
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CurrentMapObjects.getInstance().getClosurePolylines() != null && googleMap != null) {
                                CurrentMapObjects.getInstance().getClosurePolylines().add(googleMap.addPolyline(polylineOptions));
                            }
                        }
                    });
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void drawIncidentDetourPolyline(final FragmentActivity activity, final GoogleMap googleMap, final Incidents incidents) {

        if (incidents != null) {
            try {
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.color(Color.parseColor(incidents.getDetourColor()));
                polylineOptions.width(Convert.dpToPx(incidents.getDetourWidth()));
                polylineOptions.zIndex(1);
                polylineOptions.endCap(new RoundCap());
                polylineOptions.startCap(new RoundCap());
                polylineOptions.jointType(JointType.ROUND);

                if (incidents.getDetourPolyline() != null && !incidents.getDetourPolyline().isEmpty()) {
                    List<Point> listOfRoutePoint = Utilities.decodeGPSPointsForRoute(incidents.getDetourPolyline());
                    for (int j = 0; j < listOfRoutePoint.size(); j++) {
                        polylineOptions.add(new LatLng(listOfRoutePoint.get(j).getLat(), listOfRoutePoint.get(j).getLog()));
                    }
                }

                if (CurrentMapObjects.getInstance().getIncidentDetourPolylines() != null && googleMap != null) {
                    CurrentMapObjects.getInstance().getIncidentDetourPolylines().add(googleMap.addPolyline(polylineOptions));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void drawCurveSpeedPolyline(final FragmentActivity activity, final GoogleMap googleMap, final OldCurveSpeed curveSpeed) {

        if (curveSpeed != null) {
            try {
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.color(activity != null ? activity.getResources().getColor(R.color.black) : Color.BLACK);
                polylineOptions.width(Convert.dpToPx(2));
                polylineOptions.zIndex(1);
                polylineOptions.endCap(new RoundCap());
                polylineOptions.startCap(new RoundCap());
                polylineOptions.jointType(JointType.ROUND);

                if (curveSpeed.getPolyline() != null && !curveSpeed.getPolyline().isEmpty()) {
                    List<Point> listOfRoutePoint = Utilities.decodeGPSPointsForRoute(curveSpeed.getPolyline());
                    for (int j = 0; j < listOfRoutePoint.size(); j++) {
                        polylineOptions.add(new LatLng(listOfRoutePoint.get(j).getLat(), listOfRoutePoint.get(j).getLog()));
                    }
                }

                if (CurrentMapObjects.getInstance().getCurveSpeedPolylines() != null && googleMap != null) {
                    CurrentMapObjects.getInstance().getCurveSpeedPolylines().add(googleMap.addPolyline(polylineOptions));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void drawIncidentPolyline(final FragmentActivity activity, final GoogleMap googleMap, final Incidents incidents) {

        if (incidents != null) {
            try {
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.color(Color.parseColor(incidents.getEncodedColor()));
                polylineOptions.width(Convert.dpToPx(incidents.getEncodedWidth()));
                polylineOptions.zIndex(1);
                polylineOptions.endCap(new RoundCap());
                polylineOptions.startCap(new RoundCap());
                polylineOptions.jointType(JointType.ROUND);

                if (incidents.getEncodedPolyline() != null && !incidents.getEncodedPolyline().isEmpty()) {
                    List<Point> listOfRoutePoint = Utilities.decodeGPSPointsForRoute(incidents.getEncodedPolyline());
                    for (int j = 0; j < listOfRoutePoint.size(); j++) {
                        polylineOptions.add(new LatLng(listOfRoutePoint.get(j).getLat(), listOfRoutePoint.get(j).getLog()));
                    }
                }

                if (CurrentMapObjects.getInstance().getIncidentPolylines() != null && googleMap != null) {
                    CurrentMapObjects.getInstance().getIncidentPolylines().add(googleMap.addPolyline(polylineOptions));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void drawFutureClosurePolyline(final FragmentActivity activity, final GoogleMap googleMap, final Closure futureClosure) {

        if (futureClosure != null) {
            try {
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.color(Color.parseColor(futureClosure.getEncodedColor()));
                polylineOptions.width(Convert.dpToPx(futureClosure.getEncodedWidth()));
                polylineOptions.zIndex(1);
                polylineOptions.endCap(new RoundCap());
                polylineOptions.startCap(new RoundCap());
                polylineOptions.jointType(JointType.ROUND);

                if (futureClosure.getEncodedPolyline() != null && !futureClosure.getEncodedPolyline().isEmpty()) {
                    List<Point> listOfRoutePoint = Utilities.decodeGPSPointsForRoute(futureClosure.getEncodedPolyline());
                    for (int j = 0; j < listOfRoutePoint.size(); j++) {
                        polylineOptions.add(new LatLng(listOfRoutePoint.get(j).getLat(), listOfRoutePoint.get(j).getLog()));
                    }
                }

                if (CurrentMapObjects.getInstance().getFutureClosurePolylines() != null && googleMap != null) {
                    CurrentMapObjects.getInstance().getFutureClosurePolylines().add(googleMap.addPolyline(polylineOptions));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void drawFutureClosureDetourPolyline(final FragmentActivity activity, final GoogleMap googleMap, final Closure futureClosure) {

        if (futureClosure != null) {
            try {
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.color(Color.parseColor(futureClosure.getDetourColor()));
                polylineOptions.width(Convert.dpToPx(futureClosure.getDetourWidth()));
                polylineOptions.zIndex(1);
                polylineOptions.endCap(new RoundCap());
                polylineOptions.startCap(new RoundCap());
                polylineOptions.jointType(JointType.ROUND);

                if (futureClosure.getDetourPolyline() != null && !futureClosure.getDetourPolyline().isEmpty()) {
                    List<Point> listOfRoutePoint = Utilities.decodeGPSPointsForRoute(futureClosure.getDetourPolyline());
                    for (int j = 0; j < listOfRoutePoint.size(); j++) {
                        polylineOptions.add(new LatLng(listOfRoutePoint.get(j).getLat(), listOfRoutePoint.get(j).getLog()));
                    }
                }

                if (CurrentMapObjects.getInstance().getFutureClosureDetourPolylines() != null && googleMap != null) {
                    CurrentMapObjects.getInstance().getFutureClosureDetourPolylines().add(googleMap.addPolyline(polylineOptions));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void drawRestrictionPolyline(final FragmentActivity activity, final GoogleMap googleMap, final TruckRestriction weightRestriction) {

        if (weightRestriction != null) {
            try {
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.color(Color.parseColor(weightRestriction.getEncodedColor()));
                polylineOptions.width(Convert.dpToPx(weightRestriction.getEncodedWidth()));
                polylineOptions.zIndex(1);
                polylineOptions.endCap(new RoundCap());
                polylineOptions.startCap(new RoundCap());
                polylineOptions.jointType(JointType.ROUND);

                if (weightRestriction.getEncodedPolyline() != null && !weightRestriction.getEncodedPolyline().isEmpty()) {
                    List<Point> listOfRoutePoint = Utilities.decodeGPSPointsForRoute(weightRestriction.getEncodedPolyline());
                    for (int j = 0; j < listOfRoutePoint.size(); j++) {
                        polylineOptions.add(new LatLng(listOfRoutePoint.get(j).getLat(), listOfRoutePoint.get(j).getLog()));
                    }
                }

                if (CurrentMapObjects.getInstance().getRestrictionPolylines() != null && googleMap != null) {
                    CurrentMapObjects.getInstance().getRestrictionPolylines().add(googleMap.addPolyline(polylineOptions));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void drawSnowplowPolyline(final FragmentActivity activity, final GoogleMap googleMap, final Snowplow snowplow) {

        if (snowplow != null) {
            try {
                PolylineOptions polylineOptions = new PolylineOptions();
                if (snowplow.getEncodedColor() != null) {
                    polylineOptions.color(Color.parseColor(snowplow.getEncodedColor()));
                } else {
                    polylineOptions.color(activity.getResources().getColor(R.color.black));
                }
                if (snowplow.getEncodedWidth() != null) {
                    polylineOptions.width(Convert.dpToPx(snowplow.getEncodedWidth()));
                } else {
                    polylineOptions.width(Convert.dpToPx(2));
                }
                polylineOptions.zIndex(1);
                polylineOptions.endCap(new RoundCap());
                polylineOptions.startCap(new RoundCap());
                polylineOptions.jointType(JointType.ROUND);

                if (snowplow.getEncodedPolyline() != null && !snowplow.getEncodedPolyline().isEmpty()) {
                    List<Point> listOfRoutePoint = Utilities.decodeGPSPointsForRoute(snowplow.getEncodedPolyline());
                    for (int j = 0; j < listOfRoutePoint.size(); j++) {
                        polylineOptions.add(new LatLng(listOfRoutePoint.get(j).getLat(), listOfRoutePoint.get(j).getLog()));
                    }
                }

                if (CurrentMapObjects.getInstance().getRestrictionPolylines() != null && googleMap != null) {
                    CurrentMapObjects.getInstance().getSnowplowPolylines().add(googleMap.addPolyline(polylineOptions));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void drawRestrictionDetourPolyline(final FragmentActivity activity, final GoogleMap googleMap, final TruckRestriction weightRestriction) {

        if (weightRestriction != null) {
            try {
                PolylineOptions polylineOptions = new PolylineOptions();

                polylineOptions.color(Color.parseColor(weightRestriction.getDetourColor()));
                polylineOptions.width(Convert.dpToPx(weightRestriction.getDetourWidth()));
                polylineOptions.zIndex(1);
                polylineOptions.endCap(new RoundCap());
                polylineOptions.startCap(new RoundCap());
                polylineOptions.jointType(JointType.ROUND);

                if (weightRestriction.getDetourPolyline() != null && !weightRestriction.getDetourPolyline().isEmpty()) {
                    List<Point> listOfRoutePoint = Utilities.decodeGPSPointsForRoute(weightRestriction.getDetourPolyline());
                    for (int j = 0; j < listOfRoutePoint.size(); j++) {
                        polylineOptions.add(new LatLng(listOfRoutePoint.get(j).getLat(), listOfRoutePoint.get(j).getLog()));
                    }
                }

                if (CurrentMapObjects.getInstance().getRestrictionDetourPolylines() != null && googleMap != null) {
                    CurrentMapObjects.getInstance().getRestrictionDetourPolylines().add(googleMap.addPolyline(polylineOptions));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }



    /**
     * Will draw location's detour and encoded polyline objects to the map if not null or empty.
     *
     * @param activity  Activity context (not used here)
     * @param mapView   GoogleMap object to modify objects on
     * @param eventData EventData object to get data from
     */
    public static void drawEventPopupPolylines(final FragmentActivity activity, final GoogleMap mapView, final EventData eventData) {
        try {
            if (eventData != null) {
                if (eventData.getDetourPolyline() != null && !eventData.getDetourPolyline().isEmpty()) {
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.color(Color.parseColor(eventData.getDetourColor()));
                    polylineOptions.width(Convert.dpToPx(eventData.getDetourWidth()));
                    polylineOptions.zIndex(1F);
                    polylineOptions.endCap(new RoundCap());
                    polylineOptions.startCap(new RoundCap());
                    polylineOptions.jointType(2);
                    List<Point> points = Utilities.decodeGPSPointsForRoute(eventData.getDetourPolyline());
                    for (int i = 0; i < points.size(); i++) {
                        polylineOptions.add(new LatLng(points.get(i).getLat(), points.get(i).getLog()));
                    }
                    if (CurrentMapObjects.getInstance().getEventPopupPolylines() != null && mapView != null) {
                        CurrentMapObjects.getInstance().getEventPopupPolylines().add(mapView.addPolyline(polylineOptions));
                    }
                }
                if (eventData.getEncodedPolyline() != null && !eventData.getEncodedPolyline().isEmpty()) {
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.color(Color.parseColor(eventData.getEncodedColor()));
                    polylineOptions.width(Convert.dpToPx(eventData.getEncodedWidth()));
                    polylineOptions.zIndex(1F);
                    polylineOptions.endCap(new RoundCap());
                    polylineOptions.startCap(new RoundCap());
                    polylineOptions.jointType(2);
                    List<Point> points = Utilities.decodeGPSPointsForRoute(eventData.getEncodedPolyline());
                    for (int i = 0; i < points.size(); i++) {
                        polylineOptions.add(new LatLng(points.get(i).getLat(), points.get(i).getLog()));
                    }
                    if (CurrentMapObjects.getInstance().getEventPopupPolylines() != null && mapView != null) {
                        CurrentMapObjects.getInstance().getEventPopupPolylines().add(mapView.addPolyline(polylineOptions));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Will draw BridgeRestriction detour polylines to the map if not null or empty.
     *
     * @param activity  Activity context (not used here)
     * @param mapView   GoogleMap object to modify objects on
     * @param restriction BridgeRestriction object to get data from
     */
    public static void drawBridgeRestrictionDetourPolyline(final FragmentActivity activity, final GoogleMap mapView, final BridgeRestriction restriction) {
        try {
            if (restriction != null) {
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.color(Color.parseColor(restriction.getDetourColor()));
                polylineOptions.width(Convert.dpToPx(restriction.getDetourWidth()));
                polylineOptions.zIndex(1F);
                polylineOptions.endCap(new RoundCap());
                polylineOptions.startCap(new RoundCap());
                polylineOptions.jointType(2);
                if (restriction.getDetourPolyline() != null && !restriction.getDetourPolyline().isEmpty()) {
                    List<Point> points = Utilities.decodeGPSPointsForRoute(restriction.getDetourPolyline());
                    for (int i = 0; i < points.size(); i++) {
                        polylineOptions.add(new LatLng(points.get(i).getLat(), points.get(i).getLog()));
                    }
                }
                if (CurrentMapObjects.getInstance().getBridgeRestrictionDetourPolylines() != null && mapView != null) {
                    CurrentMapObjects.getInstance().getBridgeRestrictionDetourPolylines().add(mapView.addPolyline(polylineOptions));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Will draw WeightRestriction detour polylines to the map if not null or empty.
     *
     * @param activity  Activity context (not used here)
     * @param mapView   GoogleMap object to modify objects on
     * @param restriction WeightRestriction object to get data from
     */
    public static void drawWeightRestrictionDetourPolyline(final FragmentActivity activity, final GoogleMap mapView, final WeightRestriction restriction) {
        try {
            if (restriction != null) {
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.color(Color.parseColor(restriction.getDetourColor()));
                polylineOptions.width(Convert.dpToPx(restriction.getDetourWidth()));
                polylineOptions.zIndex(1F);
                polylineOptions.endCap(new RoundCap());
                polylineOptions.startCap(new RoundCap());
                polylineOptions.jointType(2);
                if (restriction.getDetourPolyline() != null && !restriction.getDetourPolyline().isEmpty()) {
                    List<Point> points = Utilities.decodeGPSPointsForRoute(restriction.getDetourPolyline());
                    for (int i = 0; i < points.size(); i++) {
                        polylineOptions.add(new LatLng(points.get(i).getLat(), points.get(i).getLog()));
                    }
                }
                if (CurrentMapObjects.getInstance().getWeightRestrictionDetourPolylines() != null && mapView != null) {
                    CurrentMapObjects.getInstance().getWeightRestrictionDetourPolylines().add(mapView.addPolyline(polylineOptions));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Will draw BridgeRestriction encoded polylines to the map if not null or empty.
     *
     * @param activity  Activity context (not used here)
     * @param mapView   GoogleMap object to modify objects on
     * @param restriction BridgeRestriction object to get data from
     */
    public static void drawBridgeRestrictionPolyline(final FragmentActivity activity, final GoogleMap mapView, final BridgeRestriction restriction) {
        try {
            if (restriction != null) {
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.color(Color.parseColor(restriction.getEncodedColor()));
                polylineOptions.width(Convert.dpToPx(restriction.getEncodedWidth()));
                polylineOptions.zIndex(1F);
                polylineOptions.endCap(new RoundCap());
                polylineOptions.startCap(new RoundCap());
                polylineOptions.jointType(2);
                if (restriction.getEncodedPolyline() != null&& !restriction.getEncodedPolyline().isEmpty()) {
                    List<Point> points = Utilities.decodeGPSPointsForRoute(restriction.getEncodedPolyline());
                    for (int i = 0; i < points.size(); i++) {
                        polylineOptions.add(new LatLng(points.get(i).getLat(), points.get(i).getLog()));
                    }
                }
                if (CurrentMapObjects.getInstance().getBridgeRestrictionPolylines() != null && mapView != null) {
                    CurrentMapObjects.getInstance().getBridgeRestrictionPolylines().add(mapView.addPolyline(polylineOptions));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Will draw WeightRestrictions encoded polylines to the map if not null or empty.
     *
     * @param activity  Activity context (not used here)
     * @param mapView   GoogleMap object to modify objects on
     * @param restriction WeightRestriction object to get data from
     */
    public static void drawWeightRestrictionPolyline(final FragmentActivity activity, final GoogleMap mapView, final WeightRestriction restriction) {
        try {
            if (restriction != null) {
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.color(Color.parseColor(restriction.getEncodedColor()));
                polylineOptions.width(Convert.dpToPx(restriction.getEncodedWidth()));
                polylineOptions.zIndex(1F);
                polylineOptions.endCap(new RoundCap());
                polylineOptions.startCap(new RoundCap());
                polylineOptions.jointType(2);
                if (restriction.getEncodedPolyline() != null && !restriction.getEncodedPolyline().isEmpty()) {
                    List<Point> points = Utilities.decodeGPSPointsForRoute(restriction.getEncodedPolyline());
                    for (int i = 0; i < points.size(); i++) {
                        polylineOptions.add(new LatLng(points.get(i).getLat(), points.get(i).getLog()));
                    }
                }
                if (CurrentMapObjects.getInstance().getWeightRestrictionPolylines() != null && mapView != null) {
                    CurrentMapObjects.getInstance().getWeightRestrictionPolylines().add(mapView.addPolyline(polylineOptions));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Will draw closure's detour and encoded polyline objects to the map if not null or empty.
     *
     * @param activity  Activity context (not used here)
     * @param mapView   GoogleMap object to modify objects on
     * @param closure   Closure object to get data from
     */
    public static void drawClosureDetourPolyline(final FragmentActivity activity, final GoogleMap mapView, final Closure closure) {
        try {
            if (closure != null) {
                if (closure.getDetourPolyline() != null && !closure.getDetourPolyline().isEmpty()) {
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.color(Color.parseColor(closure.getDetourColor()));
                    polylineOptions.width(Convert.dpToPx(closure.getDetourWidth()));
                    polylineOptions.zIndex(2F);
                    polylineOptions.endCap(new RoundCap());
                    polylineOptions.startCap(new RoundCap());
                    polylineOptions.jointType(2);
                    List<Point> points = Utilities.decodeGPSPointsForRoute(closure.getDetourPolyline());
                    for (int i = 0; i < points.size(); i++) {
                        polylineOptions.add(new LatLng(points.get(i).getLat(), points.get(i).getLog()));
                    }
                    if (CurrentMapObjects.getInstance().getClosureDetourPolylines() != null && mapView != null) {
                        CurrentMapObjects.getInstance().getClosureDetourPolylines().add(mapView.addPolyline(polylineOptions));
                    }
                }
                if (closure.getEncodedPolyline() != null && !closure.getEncodedPolyline().isEmpty()) {
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.color(Color.parseColor(closure.getEncodedColor()));
                    polylineOptions.width(Convert.dpToPx(closure.getEncodedWidth()));
                    polylineOptions.zIndex(2F);
                    polylineOptions.endCap(new RoundCap());
                    polylineOptions.startCap(new RoundCap());
                    polylineOptions.jointType(2);
                    List<Point> points = Utilities.decodeGPSPointsForRoute(closure.getEncodedPolyline());
                    for (int i = 0; i < points.size(); i++) {
                        polylineOptions.add(new LatLng(points.get(i).getLat(), points.get(i).getLog()));
                    }
                    if (CurrentMapObjects.getInstance().getClosureDetourPolylines() != null && mapView != null) {
                        CurrentMapObjects.getInstance().getClosureDetourPolylines().add(mapView.addPolyline(polylineOptions));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Will draw Restriction polylines to the map if not null or empty.
     *
     * @param activity     Activity used to add the polylines on the UI thread
     * @param mapView      GoogleMap object to modify objects on
     * @param restrictions ArrayList of Restriction objects to get data from
     */
    public static void drawWeatherRestrictionPolylines(final FragmentActivity activity, final GoogleMap mapView, final ArrayList<Restriction> restrictions) {
        try {
            if (restrictions != null) {
                ArrayList<Restriction> temp = new ArrayList<>(restrictions);
                for (Restriction restriction : temp) {
                    final PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.color(Color.parseColor(restriction.getEncodedColor()));
                    polylineOptions.width(Convert.dpToPx(restriction.getEncodedWidth()));
                    polylineOptions.zIndex(1F);
                    polylineOptions.endCap(new RoundCap());
                    polylineOptions.startCap(new RoundCap());
                    polylineOptions.jointType(2);
                    if (restriction.getEncodedPolyline() != null && !restriction.getEncodedPolyline().isEmpty()) {
                        List<Point> points = Utilities.decodeGPSPointsForRoute(restriction.getEncodedPolyline());
                        for (int i = 0; i < points.size(); i++) {
                            polylineOptions.add(new LatLng(points.get(i).getLat(), points.get(i).getLog()));
                        }
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CurrentMapObjects.getInstance().getWeatherRestrictionPolylines() != null && mapView != null) {
                                CurrentMapObjects.getInstance().getWeatherRestrictionPolylines().add(mapView.addPolyline(polylineOptions));
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Will draw TowZone polylines onto the map.
     *
     * @param activity   activity used to add the polylines on the UI thread
     * @param mapView    GoogleMap object to modify objects on
     * @param layerTitle title of the layer (not used here)
     * @param towZones ArrayList of TowZone objects to get data from
     */
    public static void drawTowZonePolylines(final FragmentActivity activity, final GoogleMap mapView, final String layerTitle, final ArrayList<TowZone> towZones) {
        try {
            if (towZones != null) {
                ArrayList<TowZone> temp = new ArrayList<>(towZones);
                for (TowZone towZone : temp) {
                    final PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.color(Color.parseColor(towZone.getColor()));
                    polylineOptions.width(Convert.dpToPx(towZone.getWidth()));
                    polylineOptions.zIndex(1F);
                    polylineOptions.endCap(new RoundCap());
                    polylineOptions.startCap(new RoundCap());
                    polylineOptions.jointType(2);
                    if (towZone.getPolylinePath() != null && !towZone.getPolylinePath().isEmpty()) {
                        List<Point> points = Utilities.decodeGPSPointsForRoute(towZone.getPolylinePath());
                        for (int i = 0; i < points.size(); i++) {
                            polylineOptions.add(new LatLng(points.get(i).getLat(), points.get(i).getLog()));
                        }
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CurrentMapObjects.getInstance().getTowZonePolylines() != null && mapView != null) {
                                CurrentMapObjects.getInstance().getTowZonePolylines().add(mapView.addPolyline(polylineOptions));
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Will draw Parkway polylines onto the map.
     *
     * @param activity    activity used to add the polylines on the UI thread
     * @param mapView     GoogleMap object to modify objects on
     * @param layerTitle  title of the layer (not used here)
     * @param parkways ArrayList of Parkway objects to get data from
     */
    public static void drawParkwayPolylines(final FragmentActivity activity, final GoogleMap mapView, final String layerTitle, final ArrayList<Parkway> parkways) {
        try {
            if (parkways != null) {
                ArrayList<Parkway> temp = new ArrayList<>(parkways);
                for (Parkway parkway : temp) {
                    final PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.color(Color.parseColor(parkway.getColor()));
                    polylineOptions.width(Convert.dpToPx(parkway.getWidth()));
                    polylineOptions.zIndex(1F);
                    polylineOptions.endCap(new RoundCap());
                    polylineOptions.startCap(new RoundCap());
                    polylineOptions.jointType(2);
                    if (parkway.getPolyline() != null && !parkway.getPolyline().isEmpty()) {
                        List<Point> points = Utilities.decodeGPSPointsForRoute(parkway.getPolyline());
                        for (int i = 0; i < points.size(); i++) {
                            polylineOptions.add(new LatLng(points.get(i).getLat(), points.get(i).getLog()));
                        }
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CurrentMapObjects.getInstance().getParkwayPolylines() != null && mapView != null) {
                                CurrentMapObjects.getInstance().getParkwayPolylines().add(mapView.addPolyline(polylineOptions));
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Will draw ForecastedDrivingConditions polylines onto the map.
     *
     * @param activity  activity used to add the polylines on the UI thread
     * @param mapView   GoogleMap object to modify objects on
     * @param layerTitle title of the layer (not used here)
     * @param tag String value containing the ForecastedDrivingCondition id, determines which
     *            ForecastedDrivingCondition to grab
     * @param forecastedDrivingConditions ArrayList of ForecastedDrivingCondition objects to get data from
     */
    public static void drawForecastedDrivingPolylines(final FragmentActivity activity, final GoogleMap mapView, final String layerTitle, final ArrayList<ForecastedDrivingCondition> forecastedDrivingConditions, final String tag) {
        try {
            if (!tag.equalsIgnoreCase("-1")) {
                if (forecastedDrivingConditions != null) {
                    ArrayList<ForecastedDrivingCondition> temp = new ArrayList<>(forecastedDrivingConditions);
                    for (ForecastedDrivingCondition tempforecastedDrivingCondition : temp) {
                        if (tempforecastedDrivingCondition.getId().equalsIgnoreCase(tag)) {
                            if (tempforecastedDrivingCondition.getPlacemarks() != null && tempforecastedDrivingCondition.getPlacemarks().size() > 0) {
                                for (ForecastedDrivingPlacemark placemark : tempforecastedDrivingCondition.getPlacemarks()) {
                                    final PolylineOptions polylineOptions = new PolylineOptions();
                                    polylineOptions.color(Color.parseColor(placemark.getColor()));
                                    polylineOptions.width(Convert.dpToPx((int)placemark.getWidth()));
                                    polylineOptions.zIndex(1F);
                                    polylineOptions.endCap(new RoundCap());
                                    polylineOptions.startCap(new RoundCap());
                                    polylineOptions.jointType(2);
                                    if (placemark.getPolyline() != null && !placemark.getPolyline().isEmpty()) {
                                        List<Point> points = Utilities.decodeGPSPointsForRoute(placemark.getPolyline());
                                        for (int i = 0; i < points.size(); i++) {
                                            polylineOptions.add(new LatLng(points.get(i).getLat(), points.get(i).getLog()));
                                        }
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (CurrentMapObjects.getInstance().getForecastedDrivingPolylines() != null && mapView != null) {
                                                CurrentMapObjects.getInstance().getForecastedDrivingPolylines().add(mapView.addPolyline(polylineOptions));
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Will draw Detour polylines onto the map.
     *
     * @param activity    activity used to add the polylines on the UI thread
     * @param mapView     GoogleMap object to modify objects on
     * @param layerTitle  title of the layer (not used here)
     * @param detours ArrayList of Detour objects to get data from
     */
    public static void drawDetourPolylines(final FragmentActivity activity, final GoogleMap mapView, final String layerTitle, final ArrayList<Detour> detours) {
        try {
            if (detours != null) {
                ArrayList<Detour> temp = new ArrayList<>(detours);
                for (Detour detour : temp) {
                    if (detour.getDetourPolyline() != null && !detour.getDetourPolyline().isEmpty()) {
                        final PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.color(Color.parseColor(detour.getDetourColor()));
                        polylineOptions.width(Convert.dpToPx(detour.getDetourWidth()));
                        polylineOptions.zIndex(1F);
                        polylineOptions.endCap(new RoundCap());
                        polylineOptions.startCap(new RoundCap());
                        polylineOptions.jointType(2);
                        List<Point> points = Utilities.decodeGPSPointsForRoute(detour.getDetourPolyline());
                        for (int i = 0; i < points.size(); i++) {
                            polylineOptions.add(new LatLng(points.get(i).getLat(), points.get(i).getLog()));
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (CurrentMapObjects.getInstance().getDetourPolylines() != null && mapView != null) {
                                    CurrentMapObjects.getInstance().getDetourPolylines().add(mapView.addPolyline(polylineOptions));
                                }
                            }
                        });
                    }
                    if (detour.getEncodedPolyline() != null && !detour.getEncodedPolyline().isEmpty()) {
                        final PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.color(Color.parseColor(detour.getEncodedColor()));
                        polylineOptions.width(Convert.dpToPx(detour.getEncodedWidth()));
                        polylineOptions.zIndex(1F);
                        polylineOptions.endCap(new RoundCap());
                        polylineOptions.startCap(new RoundCap());
                        polylineOptions.jointType(2);
                        List<Point> points = Utilities.decodeGPSPointsForRoute(detour.getEncodedPolyline());
                        for (int i = 0; i < points.size(); i++) {
                            polylineOptions.add(new LatLng(points.get(i).getLat(), points.get(i).getLog()));
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (CurrentMapObjects.getInstance().getDetourPolylines() != null && mapView != null) {
                                    CurrentMapObjects.getInstance().getDetourPolylines().add(mapView.addPolyline(polylineOptions));
                                }
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Will draw Evacuation Routes polylines onto the map.
     *
     * @param activity    activity used to add the polylines on the UI thread
     * @param mapView     GoogleMap object to modify objects on
     * @param layerTitle  title of the layer (not used here)
     * @param evacuationRoutes ArrayList of EvacuationRoutes objects to get data from
     */
    public static void drawEvacuationRoutesPolylines(final FragmentActivity activity, final GoogleMap mapView, final String layerTitle, final ArrayList<EvacuationRoutes> evacuationRoutes) {
        try {
            if (evacuationRoutes != null) {
                ArrayList<EvacuationRoutes> temp = new ArrayList<>(evacuationRoutes);
                for (EvacuationRoutes evacuationRoute : temp) {
                    final PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.color(Color.parseColor(evacuationRoute.getColor()));
                    polylineOptions.width(Convert.dpToPx(evacuationRoute.getWidth()));
                    polylineOptions.zIndex(1F);
                    polylineOptions.endCap(new RoundCap());
                    polylineOptions.startCap(new RoundCap());
                    polylineOptions.jointType(2);
                    if (evacuationRoute.getPolylinePath() != null && !evacuationRoute.getPolylinePath().isEmpty()) {
                        List<Point> points = Utilities.decodeGPSPointsForRoute(evacuationRoute.getPolylinePath());
                        for (int i = 0; i < points.size(); i++) {
                            polylineOptions.add(new LatLng(points.get(i).getLat(), points.get(i).getLog()));
                        }
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CurrentMapObjects.getInstance().getEvacuationRoutesPolylines() != null && mapView != null) {
                                CurrentMapObjects.getInstance().getEvacuationRoutesPolylines().add(mapView.addPolyline(polylineOptions));
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used to zoom the map into an area that has a small border around the edges.
     *
     * @param activity        Pointer to the activity
     * @param mapView         Pointer to the map view
     * @param eventData       EventData object whose polylines are framed on the map
     * @param isLandscape     Boolean true means the phone is in landscape mode, false is portrait
     */
    public static void zoomPanIntoMapSmallPaddingForEventPopupPolylines(final FragmentActivity activity, final GoogleMap mapView,
                                                            final EventData eventData, final boolean isLandscape) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<Point> tempPoints = new ArrayList<>();
        try {
            if (eventData != null) {
                if (eventData.getDetourPolyline() != null && !eventData.getDetourPolyline().isEmpty()) {
                    tempPoints.addAll(Utilities.decodeGPSPointsForRoute(eventData.getDetourPolyline()));
                }
                if (eventData.getEncodedPolyline() != null && !eventData.getEncodedPolyline().isEmpty()) {
                    tempPoints.addAll(Utilities.decodeGPSPointsForRoute(eventData.getEncodedPolyline()));
                }
            }
            if (tempPoints.size() > 0) {
                for (int i = 0; i < tempPoints.size(); i++) {
                    builder.include(new LatLng(tempPoints.get(i).getLat(), tempPoints.get(i).getLog()));
                }
                LatLngBounds bounds = builder.build();
                try {
                    // padding is applied only while the camera move is started, then reset
                    if (isLandscape)
                    {
                        mapView.setPadding(700, 0, 0, 0);
                        mapView.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, Convert.dpToPx(160)));
                        mapView.setPadding(0, 0, 0, 0);
                    }
                    else {
                        mapView.setPadding(0, 600, 0, 0);
                        mapView.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, Convert.dpToPx(160)));
                        mapView.setPadding(0, 0, 0, 0);
                    }
                }
                catch(IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }


    public static void zoomPanIntoMapSmallPaddingForPolyline(final FragmentActivity activity,
                                                             final GoogleMap mapView,
                                                             final String polyline,
                                                             final boolean isLandscape) {

        // Create a LatLngBounds.Builder
        // Include all the LatLng points we want the map to display in.
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        /* Grab List<Point> from the Formatted Polyline to zoom the map. */
        List<Point> pointsList = new ArrayList<>();

        try {

            if (polyline != null && !polyline.isEmpty()) {
                pointsList.clear();
                pointsList.addAll(Utilities.decodeGPSPointsForRoute(polyline));
            }

            if (pointsList.size() > 0) { // If we have any available points

                for (int i = 0; i < pointsList.size(); i++)
                    builder.include(new LatLng(pointsList.get(i).getLat(), pointsList.get(i).getLog()));

                // Create a LatLngBounds from the "builder"
                final LatLngBounds bounds = builder.build();

                try {
                    if (isLandscape) {
                        mapView.setPadding(700, 0, 0, 0);
                        // Animate the camera with the bounds and we're done!
                        int px = Convert.dpToPx(160);
                        mapView.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, px));
                        mapView.setPadding(0, 0, 0, 0);
                    } else {
                        mapView.setPadding(0, 600, 0, 0);
                        int px = Convert.dpToPx(160);
                        mapView.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, px));
                        mapView.setPadding(0, 0, 0, 0);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void zoomPanIntoMapSmallPaddingForPolylines(final FragmentActivity activity,
                                                              final GoogleMap mapView,
                                                              final ArrayList<String> polylines,
                                                              final boolean isLandscape) {

        // Create a LatLngBounds.Builder
        // Include all the LatLng points we want the map to display in.
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        /* Grab List<Point> from the Formatted Polyline to zoom the map. */
        List<Point> pointsList = new ArrayList<>();

        try {

            if (polylines != null && !polylines.isEmpty()) {
                pointsList.clear();
                pointsList.addAll(Utilities.decodeArraylistPolylinestoPoints(polylines));
            }

            if (pointsList.size() > 0) { // If we have any available points

                for (int i = 0; i < pointsList.size(); i++)
                    builder.include(new LatLng(pointsList.get(i).getLat(), pointsList.get(i).getLog()));

                // Create a LatLngBounds from the "builder"
                final LatLngBounds bounds = builder.build();

                try {
                    if (isLandscape) {
                        mapView.setPadding(700, 0, 0, 0);
                        // Animate the camera with the bounds and we're done!
                        int px = Convert.dpToPx(160);
                        mapView.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, px));
                        mapView.setPadding(0, 0, 0, 0);
                    } else {
                        mapView.setPadding(0, 600, 0, 0);
                        int px = Convert.dpToPx(160);
                        mapView.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, px));
                        mapView.setPadding(0, 0, 0, 0);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void zoomPanIntoMapSmallPaddingForPolygon(final FragmentActivity activity,
                                                            final GoogleMap mapView,
                                                            final String weatherAlert,
                                                            final boolean isLandscape) {

        // Create a LatLngBounds.Builder
        // Include all the LatLng points we want the map to display in.
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        /* Grab List<Point> from the Formatted Polygon to Mark on the map */
        List<Point> pointsList = new ArrayList<>();

        Gson gson = new Gson();

        try {
            WeatherAlert weatherAlertObj = gson.fromJson(weatherAlert, WeatherAlert.class);

            if (weatherAlertObj != null && weatherAlertObj.getPolygons() != null && weatherAlertObj.getPolygons().size() > 0) {
                pointsList.clear();

                for (String polygon : weatherAlertObj.getPolygons())
                    pointsList.addAll(Utilities.decodeGPSPointsForRoute(polygon));
            }

            if (pointsList.size() > 0) { // If we have any available points

                for (int i = 0; i < pointsList.size(); i++)
                    builder.include(new LatLng(pointsList.get(i).getLat(), pointsList.get(i).getLog()));

                // Create a LatLngBounds from the "builder"
                final LatLngBounds bounds = builder.build();

                try {
                    if (isLandscape) {
                        mapView.setPadding(700, 0, 0, 0);
                        // Animate the camera with the bounds and we're done!
                        int px = Convert.dpToPx(50);
                        mapView.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, px));
                        mapView.setPadding(0, 0, 0, 0);
                    } else {
                        mapView.setPadding(0, 600, 0, 0);
                        int px = Convert.dpToPx(50);
                        mapView.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, px));
                        mapView.setPadding(0, 0, 0, 0);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void drawWeatherAlertPolygon(FragmentActivity activity, final GoogleMap mapView,
                                               final String weatherAlert) {

        Gson gson = new Gson();

        try {
            WeatherAlert weatherAlertObj = gson.fromJson(weatherAlert, WeatherAlert.class);

            if (weatherAlertObj != null && weatherAlertObj.getPolygons() != null && weatherAlertObj.getPolygons().size() > 0) {
                for (String polygon : weatherAlertObj.getPolygons()) {
                    final PolygonOptions polygonOptions = new PolygonOptions();

                    int strokeColorAlpha = (int) (weatherAlertObj.getStrokeOpacity() * 255);
                    int fillColorAlpha = (int) (weatherAlertObj.getFillOpacity() * 255);
                    if (strokeColorAlpha < 1 && strokeColorAlpha > 255)
                        polygonOptions.strokeColor(Color.parseColor(weatherAlertObj.getStrokeColor()));
                    else
                        polygonOptions.strokeColor(setAlphaComponent(Color.parseColor(weatherAlertObj.getStrokeColor()), strokeColorAlpha));

                    if (fillColorAlpha < 1 && fillColorAlpha > 256)
                        polygonOptions.fillColor(Color.parseColor(weatherAlertObj.getFillColor()));
                    else
                        polygonOptions.fillColor(setAlphaComponent(Color.parseColor(weatherAlertObj.getFillColor()), fillColorAlpha));

                    if (polygon != null && !polygon.isEmpty()) {
                        List<Point> PointList = Utilities.decodeGPSPointsForRoute(polygon);
                        for (int i = 0; i < PointList.size(); i++) {
                            polygonOptions.add(new LatLng(PointList.get(i).getLat(), PointList.get(i).getLog()));
                        }
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CurrentMapObjects.getInstance().getWeatherAlertPolygon() != null && mapView != null)
                                CurrentMapObjects.getInstance().getWeatherAlertPolygon().add(mapView.addPolygon(polygonOptions));

                        }
                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void drawPAActiveRoadWorkMarkers(FragmentActivity activity,
                                                   final GoogleMap mapView,
                                                   final ArrayList<PAActiveRoadWork> activeRoadWorkMarkers) {
        Gson gson = new Gson();
        MarkerOptions markerOptions = new MarkerOptions();

        if (activeRoadWorkMarkers != null) {
            for (PAActiveRoadWork marker : new ArrayList<>(activeRoadWorkMarkers)) {
                if (marker.isOverLapped() && !marker.isVisibleByOverLapped())
                    continue;
                String markerTitle = getMarkerTitleByLayerID(activity, "pa_active_roadwork", gson.toJson(marker));
                if (marker.isOverLapped()) {
                    markerOptions.icon(fromResource(R.drawable.ic_overlapping));
                } else {
                    int markerIcon = getMarkerIconByLayerID(activity, "pa_active_roadwork", gson.toJson(marker));
                    if (markerIcon != 0) {
                        if (isMarkerGlowTrueByLayerID("pa_active_roadwork", gson.toJson(marker)))
                            markerOptions.icon(createShadowableMarkerResource(markerIcon, true));
                        else
                            markerOptions.icon(fromResource(markerIcon));
                    } else {
                        markerOptions.icon(fromResource(getIncidentIconImage(activity, marker.getEventType())));
                    }

                }
                if (markerTitle != null)
                    markerOptions.title(markerTitle);
                else
                    markerOptions.title(mappingIncidentEventType(activity, marker.getEventType()));

                markerOptions.position(new LatLng(marker.getLatitude(), marker.getLongitude()));
                markerOptions.anchor(0.5f, 1.0f);
                markerOptions.clusterGroup(104);
                markerOptions.zIndex(getZMarkerIndex(gson.toJson(marker), "pa_active_roadwork"));
                Marker aroadworkMarker = mapView.addMarker(markerOptions);
                CurrentMapObjects.getInstance().getPaActiveRoadWorkMarkers().add(aroadworkMarker);

            }
        }
    }

    public static void drawPAPlannedRoadWorkMarkers(FragmentActivity activity,
                                                    final GoogleMap mapView,
                                                    final ArrayList<PAPlannedRoadWork> plannedRoadWorkMarkers) {
        Gson gson = new Gson();
        MarkerOptions markerOptions = new MarkerOptions();

        if (plannedRoadWorkMarkers != null) {
            for (PAPlannedRoadWork marker : new ArrayList<>(plannedRoadWorkMarkers)) {
                if (marker.isOverLapped() && !marker.isVisibleByOverLapped())
                    continue;
                String markerTitle = getMarkerTitleByLayerID(activity, "pa_planned_roadwork", gson.toJson(marker));
                if (marker.isOverLapped()) {
                    markerOptions.icon(fromResource(R.drawable.ic_overlapping));
                } else {
                    int markerIcon = getMarkerIconByLayerID(activity, "pa_planned_roadwork", gson.toJson(marker));
                    if (markerIcon != 0) {
                        if (isMarkerGlowTrueByLayerID("pa_planned_roadwork", gson.toJson(marker)))
                            markerOptions.icon(createShadowableMarkerResource(markerIcon, true));
                        else
                            markerOptions.icon(fromResource(markerIcon));
                    } else {
                        markerOptions.icon(fromResource(getIncidentIconImage(activity, marker.getEventType())));
                    }

                }

                if (markerTitle != null)
                    markerOptions.title(markerTitle);
                else
                    markerOptions.title(mappingIncidentEventType(activity, marker.getEventType()));

                markerOptions.position(new LatLng(marker.getLatitude(), marker.getLongitude()));
                markerOptions.anchor(0.5f, 1.0f);
                markerOptions.clusterGroup(105);
                markerOptions.zIndex(getZMarkerIndex(gson.toJson(marker), "pa_planned_roadwork"));
                Marker plannedRoadWorkMarker = mapView.addMarker(markerOptions);
                CurrentMapObjects.getInstance().getPaPlannedRoadWorkMarkers().add(plannedRoadWorkMarker);

            }
        }
    }

    public static void drawFutureConstructionMarkers(final FragmentActivity activity, final GoogleMap mapView, String resName, final ArrayList<Construction> markers) {
        if (markers != null) {
            activity.getWindow().getDecorView().getHandler();
            Gson gson = new Gson();
            ArrayList<Construction> newMarkers = new ArrayList<>(markers);
            BitmapDescriptor tmpIconOverlapping = fromResource(R.drawable.ic_overlapping);
            BitmapDescriptor tmpIconDefaultConfusing = fromResource(R.drawable.ic_marker_futureconstruction);
            String detailString = activity.getString(R.string.marker_detail);
            String defaultTitle = TAConfigurations.getString("futureconstruction_marker_popover_title", "");
            String defaultMappingTitles = TAConfigurations.getString("futureconstruction_marker_popover_mapping_title", "");
            String defaultMappingTitleKey = TAConfigurations.getString("futureconstruction_marker_popover_mapping_title_key", "");
            String defaultIcon = TAConfigurations.getString("futureconstruction_marker_icon", "");
            String defaultMappingIcons = TAConfigurations.getString("futureconstruction_marker_mapping_icons", "");
            String defaultMappingIconsKey = TAConfigurations.getString("futureconstruction_marker_mapping_icons_key", "");
            boolean defaultMultipleMappingKeyEnabled = TAConfigurations.getBoolean("futureconstructionmultiple_marker_mapping_key_enabled", false);
            String defaultSpecialMappingsIconsKey = TAConfigurations.getString("futureconstructionsecond_marker_mapping_icons_key", "");

            Map<String, Integer> localMappingTitle = new HashMap<>();
            Map<String, Integer> localMappingIcon = new HashMap<>();
            Map<String, Integer> localSpecialMappingTitle = new HashMap<>();

            boolean useLastTitle = false;
            if (defaultMappingTitles != null && !defaultMappingTitles.isEmpty()) {
                if (defaultMappingTitleKey != null && !defaultMappingTitleKey.isEmpty()) {
                    useLastTitle = false;
                    String[] mappedTitles = defaultMappingTitles.split(";");
                    for (String s : mappedTitles) {
                        if (s != null) {
                            String[] ss = s.split(",");
                            if (ss.length > 1) {
                                Integer bitmapResource = Utilities.titleStringMapping.get(ss[0]);
                                if (bitmapResource != null) {
                                    localMappingTitle.put(ss[0], bitmapResource);
                                }
                            }
                        }
                    }
                } else {
                    useLastTitle = true;
                }
            } else {
                useLastTitle = true;
            }

            boolean useLastIcon = false;
            if (defaultMappingIcons != null && !defaultMappingIcons.isEmpty()) {
                if (defaultMappingIconsKey != null && !defaultMappingIconsKey.isEmpty()) {
                    useLastIcon = false;
                    String[] mappedIcons = defaultMappingIcons.split(";");
                    for (String s : mappedIcons) {
                        if (s != null) {
                            String[] ss = s.split(",");
                            if (ss.length > 1) {
                                Integer bitmapResource = Utilities.titleStringMapping.get(ss[0]);
                                if (bitmapResource != null) {
                                    localSpecialMappingTitle.put(ss[0], bitmapResource);
                                }
                                Integer bmpResource = Utilities.titleIconMapping.get(ss[1]);
                                if (bmpResource != null) {
                                    localMappingIcon.put(ss[1], bmpResource);
                                }
                            }
                        }

                    }
                } else {
                    useLastIcon = true;
                }
            } else {
                useLastIcon = true;
            }
            String lastTitle = null;
            BitmapDescriptor lastIcon = null;
            Integer zMarkerIndexInteger = null;

            for (Construction marker : newMarkers) {
                try {
                    if (marker.isOverLapped() && !marker.isVisibleByOverLapped())
                        continue;

                    MarkerOptions markerOptions = new MarkerOptions();
                    try {
                        if (useLastTitle && lastTitle != null) {
                            markerOptions.title(lastTitle);
                        } else {
                            String jsonMarker = gson.toJson(marker);
                            String markerTitle = getMarkerTitleByLayerIDExt(activity, detailString, defaultTitle, defaultMappingTitles, defaultMappingTitleKey, jsonMarker, localMappingTitle);
                            if (markerTitle != null) {
                                lastTitle = markerTitle;
                            } else if (resName != null) {
                                lastTitle = resName;
                            } else {
                                lastTitle = activity.getResources().getString(R.string.future_construction_layer_name);
                            }
                            markerOptions.title(lastTitle);
                        }
                    } catch (Exception ex) {
                        // a marker whose title fails is skipped
                        continue;
                    }
                    try {
                        if (marker.isOverLapped()) {
                            markerOptions.icon(tmpIconOverlapping);
                        } else {
                            if (useLastIcon && lastIcon != null) {
                                markerOptions.icon(lastIcon);
                            } else {
                                String jsonMarker = gson.toJson(marker);
                                int markerIcon = getMarkerIconByLayerIDExt(activity, defaultIcon, defaultMappingIcons, defaultMappingIconsKey, defaultMultipleMappingKeyEnabled, defaultSpecialMappingsIconsKey, jsonMarker, localMappingIcon, localSpecialMappingTitle);
                                if (markerIcon != 0)
                                    lastIcon = fromResource(markerIcon);
                                else
                                    lastIcon = tmpIconDefaultConfusing;

                                markerOptions.icon(lastIcon);

                            }
                        }
                    } catch (Exception ex) {
                        // a marker whose icon fails is skipped
                        continue;
                    }
                    try {
                        double latitude = marker.getLatitude();
                        double longitude = marker.getLongitude();
                        markerOptions.position(new LatLng(latitude, longitude));
                        markerOptions.anchor(0.5f, 1.0f);
                        markerOptions.clusterGroup(218);
                        if (zMarkerIndexInteger == null)
                            zMarkerIndexInteger = getZMarkerIndex(gson.toJson(marker), "futureconstruction");
                        markerOptions.zIndex(zMarkerIndexInteger);
                        Marker nMarker = mapView.addMarker(markerOptions);
                        CurrentMapObjects.getInstance().getFutureConstructionMarkers().add(nMarker);
                    } catch (Exception ex) {
                    }
                } catch (Exception ex) {
                }

            }
        }
    }

    public static void drawConstructionMarkers(final FragmentActivity activity, final GoogleMap mapView, String resName, final ArrayList<Construction> markers) {
        if (markers != null) {
            activity.getWindow().getDecorView().getHandler();
            Gson gson = new Gson();
            ArrayList<Construction> newMarkers = new ArrayList<>(markers);
            BitmapDescriptor tmpIconOverlapping = fromResource(R.drawable.ic_overlapping);
            BitmapDescriptor tmpIconDefaultConfusing = fromResource(R.drawable.ic_marker_construction);
            String detailString = activity.getString(R.string.marker_detail);
            String defaultTitle = TAConfigurations.getString("construction_marker_popover_title", "");
            String defaultMappingTitles = TAConfigurations.getString("construction_marker_popover_mapping_title", "");
            String defaultMappingTitleKey = TAConfigurations.getString("construction_marker_popover_mapping_title_key", "");
            String defaultIcon = TAConfigurations.getString("construction_marker_icon", "");
            String defaultMappingIcons = TAConfigurations.getString("construction_marker_mapping_icons", "");
            String defaultMappingIconsKey = TAConfigurations.getString("construction_marker_mapping_icons_key", "");
            boolean defaultMultipleMappingKeyEnabled = TAConfigurations.getBoolean("constructionmultiple_marker_mapping_key_enabled", false);
            String defaultSpecialMappingsIconsKey = TAConfigurations.getString("constructionsecond_marker_mapping_icons_key", "");

            Map<String, Integer> localMappingTitle = new HashMap<>();
            Map<String, Integer> localMappingIcon = new HashMap<>();
            Map<String, Integer> localSpecialMappingTitle = new HashMap<>();

            boolean useLastTitle = false;
            if (defaultMappingTitles != null && !defaultMappingTitles.isEmpty()) {
                if (defaultMappingTitleKey != null && !defaultMappingTitleKey.isEmpty()) {
                    useLastTitle = false;
                    String[] mappedTitles = defaultMappingTitles.split(";");
                    for (String s : mappedTitles) {
                        if (s != null) {
                            String[] ss = s.split(",");
                            if (ss.length > 1) {
                                Integer bitmapResource = Utilities.titleStringMapping.get(ss[0]);
                                if (bitmapResource != null) {
                                    localMappingTitle.put(ss[0], bitmapResource);
                                }
                            }
                        }

                    }
                } else {
                    useLastTitle = true;
                }
            } else {
                useLastTitle = true;
            }

            boolean useLastIcon = false;
            if (defaultMappingIcons != null && !defaultMappingIcons.isEmpty()) {
                if (defaultMappingIconsKey != null && !defaultMappingIconsKey.isEmpty()) {
                    useLastIcon = false;
                    String[] mappedIcons = defaultMappingIcons.split(";");
                    for (String s : mappedIcons) {
                        if (s != null) {
                            String[] ss = s.split(",");
                            if (ss.length > 1) {
                                Integer bitmapResource = Utilities.titleStringMapping.get(ss[0]);
                                if (bitmapResource != null) {
                                    localSpecialMappingTitle.put(ss[0], bitmapResource);
                                }
                                Integer bmpResource = Utilities.titleIconMapping.get(ss[1]);
                                if (bmpResource != null) {
                                    localMappingIcon.put(ss[1], bmpResource);
                                }
                            }
                        }
                    }
                } else {
                    useLastIcon = true;
                }
            } else {
                useLastIcon = true;
            }

            String lastTitle = null;
            BitmapDescriptor lastIcon = null;
            Integer zMarkerIndexInteger = null;

            for (Construction marker : newMarkers) {
                try {
                    if (marker.isOverLapped() && !marker.isVisibleByOverLapped())
                        continue;

                    MarkerOptions markerOptions = new MarkerOptions();
                    try {
                        if (useLastTitle && lastTitle != null) {
                            markerOptions.title(lastTitle);
                        } else {
                            String jsonMarker = gson.toJson(marker);
                            String markerTitle = getMarkerTitleByLayerIDExt(activity, detailString, defaultTitle, defaultMappingTitles, defaultMappingTitleKey, jsonMarker, localMappingTitle);
                            if (markerTitle != null) {
                                lastTitle = markerTitle;
                            } else if (resName != null) {
                                lastTitle = resName;
                            } else {
                                lastTitle = activity.getResources().getString(R.string.construction_layer_name);
                            }
                            markerOptions.title(lastTitle);
                        }
                    } catch (Exception ex) {
                        // a marker whose title fails is skipped
                        continue;
                    }
                    try {
                        if (marker.isOverLapped()) {
                            markerOptions.icon(tmpIconOverlapping);
                        } else {
                            if (useLastIcon && lastIcon != null) {
                                markerOptions.icon(lastIcon);
                            } else {
                                String jsonMarker = gson.toJson(marker);
                                int markerIcon = getMarkerIconByLayerIDExt(activity, defaultIcon, defaultMappingIcons, defaultMappingIconsKey, defaultMultipleMappingKeyEnabled, defaultSpecialMappingsIconsKey, jsonMarker, localMappingIcon, localSpecialMappingTitle);
                                if (markerIcon != 0)
                                    lastIcon = fromResource(markerIcon);
                                else
                                    lastIcon = tmpIconDefaultConfusing;
                                markerOptions.icon(lastIcon);

                            }
                        }
                    } catch (Exception ex) {
                        // a marker whose icon fails is skipped
                        continue;
                    }
                    try {
                        double latitude = marker.getLatitude();
                        double longitude = marker.getLongitude();
                        markerOptions.position(new LatLng(latitude, longitude));
                        markerOptions.anchor(0.5f, 1.0f);
                        markerOptions.clusterGroup(18);
                        if (zMarkerIndexInteger == null)
                            zMarkerIndexInteger = getZMarkerIndex(gson.toJson(marker), "construction");
                        markerOptions.zIndex(zMarkerIndexInteger);
                        Marker nMarker = mapView.addMarker(markerOptions);
                        CurrentMapObjects.getInstance().getConstructionMarkers().add(nMarker);
                    } catch (Exception ex) {
                    }
                } catch (Exception ex) {
                }
            }
        }
    }



	/**
	 * Draw Closure Markers on the map
	 * @param activity - FragmentActivity
	 * @param mapView - GoogleMap 
	 * @param layerTitle - The Title of the Layer
	 * @param closures - The Closures List to be drawn on the map
	 * @param selectedfilterValues - The filter values which are selected among the filter list options.
	 */
	public static void drawClosureMarkers(final FragmentActivity activity, final GoogleMap mapView,String layerTitle,
			final ArrayList<Closure> closures, ArrayList<String> selectedfilterValues)
	{
		if(closures != null)
		{
			activity.getWindow().getDecorView().getHandler();
			Gson gson = new Gson();
			
			MarkerOptions markerOption;
			ArrayList<Closure> filteredClosures = new ArrayList<Closure>();
			
			if(selectedfilterValues != null)
			{
				for(Closure closureMarker : closures)
				{
					if(selectedfilterValues.contains(closureMarker.getDataSource()))
					{
						filteredClosures.add(closureMarker);
					}
				}
			}
			else
			{
				filteredClosures.addAll(closures);
			}
			
			BitmapDescriptor defaultMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);
			BitmapDescriptor closureMarkerBitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_closure);
			
			String markerDetailString = activity.getString(R.string.marker_detail);
			String popOverTitle = TAConfigurations.getString("closures_marker_popover_title", "");
			String mappingTitle = TAConfigurations.getString("closures_marker_popover_mapping_title", "");
			String mappingTitleKey = TAConfigurations.getString("closures_marker_popover_mapping_title_key", "");
			String iconMarker = TAConfigurations.getString("closures_marker_icon", "");
			String mappingIcons = TAConfigurations.getString("closures_marker_mapping_icons","");
			String mappingIconsKey = TAConfigurations.getString("closures_marker_mapping_icons_key","");
			boolean isMultipleKeyFieldEnabled = TAConfigurations.getBoolean("closuresmultiple_marker_mapping_key_enabled",false);
			String mappingSecondIconKey = TAConfigurations.getString("closuressecond_marker_mapping_icons_key","");
			boolean isMarkerGlowEnabled = false;
			
			Map<String, Integer> mappingTitleLocMap = new HashMap<String, Integer>();
			Map<String, Integer> mappingIconMap = new HashMap<String, Integer>();
			Map<String, Integer> mappingTitleFMap = new HashMap<String, Integer>();
			
			boolean isTitleFilled = true;
			boolean isIconFilled = true;
		
			if(mappingTitle != null && !mappingTitle.isEmpty() && mappingTitleKey != null && !mappingTitleKey.isEmpty())
			{
				isTitleFilled = false;
				String[] keyTitlePairs = mappingTitle.split(";");
		    	for(String titlePair : keyTitlePairs)
		    	{
		    		if(titlePair != null)
		    		{
		    			String[] keyTitle = titlePair.split(",");
			    		if(keyTitle.length > 1)
			    		{
			    			Integer stringId = Utilities.titleStringMapping.get(keyTitle[0]);
			    			if(stringId != null)
			    			{
			    				mappingTitleLocMap.put(keyTitle[0], stringId);
			    			}
			    		}
		    		}
		    	}
			}
			if(mappingIcons != null && !mappingIcons.isEmpty() && mappingIconsKey != null && !mappingIconsKey.isEmpty())
			{
				isIconFilled = false;
				String[] keyIconsPairs = mappingIcons.split(";");
		    	for(String iconPair : keyIconsPairs)
		    	{
		    		if(iconPair != null)
		    		{
		    			String[] keyIcon = iconPair.split(",");
			    		if(keyIcon.length > 1)
			    		{
			    			Integer stringId = Utilities.titleStringMapping.get(keyIcon[0]);
			    			if(stringId != null)
			    			{
			    				mappingTitleFMap.put(keyIcon[0], stringId);
			    			}
			    			
			    			Integer iconId = Utilities.titleIconMapping.get(keyIcon[1]);
			    			if(iconId != null)
			    			{
			    				mappingIconMap.put(keyIcon[1],iconId);
			    			}
			    		}
		    		}
		    	}
			}
			
			// title and icon are reused for all markers when no mapping is configured
			BitmapDescriptor icon = null;
			String jsonZ = null;
	    	Integer indexZ = null;
			String title = null;
			for(Closure closureMarker : filteredClosures)
			{
				try {
					if(closureMarker.isOverLapped())
					{
						if (!closureMarker.isVisibleByOverLapped())
							continue;
					}
					
					markerOption = new MarkerOptions();
					
					if(isTitleFilled && title != null) {
						markerOption.title(title);
					} else {
						jsonZ = gson.toJson(closureMarker);
						title = getMarkerTitleByLayerIDExt(activity,markerDetailString,popOverTitle,mappingTitle, 
								mappingTitleKey, jsonZ, mappingTitleLocMap);
					
					if(title == null)
						if(layerTitle != null)
							title = layerTitle;
						else
							title = activity.getResources().getString(R.string.closure);
					
					markerOption.title(title);
					}
					
					if (closureMarker.isOverLapped()) {
						markerOption.icon(defaultMarker);
					} else {
						if(isIconFilled && icon != null) {
							markerOption.icon(icon);
						} else {
							jsonZ = gson.toJson(closureMarker);
							int iconResId = getMarkerIconByLayerIDExt(activity,iconMarker,mappingIcons,mappingIconsKey, isMultipleKeyFieldEnabled, mappingSecondIconKey, 
									jsonZ, mappingIconMap, mappingTitleFMap);
							if (iconResId != 0) {
								isMarkerGlowEnabled = isMarkerGlowTrueByLayerID("closures", jsonZ);
								if(isMarkerGlowEnabled) {
									icon = createShadowableMarkerResource(iconResId, true);
								} else {
									icon = BitmapDescriptorFactory.fromResource(iconResId);
								}
								markerOption.icon(icon);
							} else {
								icon = closureMarkerBitmap;
								markerOption.icon(icon);
							}	
						}	
					}
					
					markerOption.position(new LatLng(closureMarker.getLatitude(), closureMarker.getLongitude()));
					markerOption.anchor(0.5f,1);
					markerOption.clusterGroup(66);
					if(indexZ == null) {
						jsonZ = gson.toJson(closureMarker);
						indexZ = getZMarkerIndex(jsonZ, "closures");
					}
					markerOption.zIndex(indexZ);
					Marker marker = mapView.addMarker(markerOption);
					CurrentMapObjects.getInstance().getClosureMarkers().add(marker);
				} catch(Exception e) {
					continue;
				}
			}
		}
	}
	

	/**
	 * Draw Future Closure Markers on the map
	 * @param activity - FragmentActivity
	 * @param mapView - GoogleMap 
	 * @param futureClosures - The Future Closures List to be drawn on the map
	 */
	public static void drawFutureClosureMarkers(final FragmentActivity activity, final GoogleMap mapView, final ArrayList<Closure> futureClosures)
	{
		
		Gson gson = new Gson();
		MarkerOptions markerOption = new MarkerOptions();
		
		if(futureClosures != null)
		{
			
			BitmapDescriptor defaultMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);
			BitmapDescriptor futureClosureBitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_grey_closure);
			
			
			String title = "";
			String markerDetailString = activity.getString(R.string.marker_detail);
			String popOverTitle = TAConfigurations.getString("futureclosures_marker_popover_title", "");
			String mappingTitle = TAConfigurations.getString("futureclosures_marker_popover_mapping_title", "");
			String mappingTitleKey = TAConfigurations.getString("futureclosures_marker_popover_mapping_title_key", "");
			String iconMarker = TAConfigurations.getString("futureclosures_marker_icon", "");
			String mappingIcons = TAConfigurations.getString("futureclosures_marker_mapping_icons","");
			String mappingIconsKey = TAConfigurations.getString("futureclosures_marker_mapping_icons_key","");
			boolean isMultipleKeyFieldEnabled = TAConfigurations.getBoolean("futureclosuresmultiple_marker_mapping_key_enabled",false);
			String mappingSecondIconKey = TAConfigurations.getString("futureclosuressecond_marker_mapping_icons_key","");
			
			Map<String, Integer> mappingTitleLocMap = new HashMap<String, Integer>();
			Map<String, Integer> mappingIconMap = new HashMap<String, Integer>();
			Map<String, Integer> mappingTitleFMap = new HashMap<String, Integer>();
		
			if(mappingTitle != null && !mappingTitle.isEmpty() && mappingTitleKey != null && !mappingTitleKey.isEmpty())
			{
				String[] keyTitlePairs = mappingTitle.split(";");
		    	for(String titlePair : keyTitlePairs)
		    	{
		    		if(titlePair != null)
		    		{
		    			String[] keyTitle = titlePair.split(",");
			    		if(keyTitle.length > 1)
			    		{
			    			Integer stringId = Utilities.titleStringMapping.get(keyTitle[0]);
			    			if(stringId != null)
			    			{
			    				mappingTitleLocMap.put(keyTitle[0], stringId);
			    			}
			    		}
		    		}
		    	}
			}
			if(mappingIcons != null && !mappingIcons.isEmpty() && mappingIconsKey != null && !mappingIconsKey.isEmpty())
			{
				String[] keyIconsPairs = mappingIcons.split(";");
		    	for(String iconPair : keyIconsPairs)
		    	{
		    		if(iconPair != null)
		    		{
		    			String[] keyIcon = iconPair.split(",");
			    		if(keyIcon.length > 1)
			    		{
			    			Integer stringId = Utilities.titleStringMapping.get(keyIcon[0]);
			    			if(stringId != null)
			    			{
			    				mappingTitleFMap.put(keyIcon[0], stringId);
			    			}
			    			
			    			Integer iconId = Utilities.titleIconMapping.get(keyIcon[1]);
			    			if(iconId != null)
			    			{
			    				mappingIconMap.put(keyIcon[1],iconId);
			    			}
			    		}
		    		}
		    	}
			}
			
			
			/*
			 * to prevent multiple handling of the same object 
			 */
			ArrayList<Closure> clonedAllClosures = new ArrayList<Closure>(futureClosures);
			
			for(Closure closureMarker : clonedAllClosures)
			{
				if(!(closureMarker.isOverLapped() && ! closureMarker.isVisibleByOverLapped())) {
					
					title = getMarkerTitleByLayerID(activity,"futureclosures", gson.toJson(closureMarker));
					if (closureMarker.isOverLapped()) {
						markerOption.icon(defaultMarker);
					} else {
						
						int iconResId = getMarkerIconByLayerIDExt(activity,iconMarker,mappingIcons,mappingIconsKey, isMultipleKeyFieldEnabled, mappingSecondIconKey, 
								gson.toJson(closureMarker), mappingIconMap, mappingTitleFMap);
						
						if (iconResId != 0) {
							if(isMarkerGlowTrueByLayerID("futureclosures", gson.toJson(closureMarker))) {
								markerOption.icon(createShadowableMarkerResource(iconResId, true));
							} else {
								markerOption.icon(BitmapDescriptorFactory.fromResource(iconResId));	
							}
						} else {
							markerOption.icon(futureClosureBitmap);
						}	
					}
					
					if(title != null)
						markerOption.title(title);
					else
						markerOption.title(activity.getResources().getString(R.string.future_closure_layer_name));
					
					markerOption.position(new LatLng(closureMarker.getLatitude(), closureMarker.getLongitude()));
					markerOption.anchor(0.5f,1);
					markerOption.clusterGroup(86);
					markerOption.zIndex(getZMarkerIndex(gson.toJson(closureMarker), "futureclosures"));
					Marker marker = mapView.addMarker(markerOption);
					CurrentMapObjects.getInstance().getFutureClosureMarkers().add(marker);
				}
			}
		
		}
		
	}
	
	/**
	 * Draw Road Condition Closure Markers on the map
	 * @param activity - FragmentActivity
	 * @param mapView - GoogleMap 
	 * @param roadConditionClosures - The Road Condition Closures List to be drawn on the map
	 */
	public static void drawRoadConditionClosureMarkers(final FragmentActivity activity, final GoogleMap mapView, final ArrayList<Closure> roadConditionClosures)
	{
		
		Gson gson = new Gson();
		MarkerOptions markerOption = new MarkerOptions();
		
		if(roadConditionClosures != null)
		{
			
			String title = "";
			
			/*
			 * to prevent multiple handling of the same object 
			 */
			ArrayList<Closure> clonedAllClosures = new ArrayList<Closure>(roadConditionClosures);
			
			for(Closure closureMarker : clonedAllClosures)
			{
				if(!(closureMarker.isOverLapped() && ! closureMarker.isVisibleByOverLapped())) {
					
					title = getMarkerTitleByLayerID(activity,"closures", gson.toJson(closureMarker));
					if (closureMarker.isOverLapped()) {
						markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
					} else {
						int iconResId = getMarkerIconByLayerID(activity,"closures",
								gson.toJson(closureMarker));
						if (iconResId != 0) {
							markerOption.icon(BitmapDescriptorFactory.fromResource(iconResId));	
						} else {
							markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_closure));
						}	
					}
					
					if(title != null)
						markerOption.title(title);
					else
						markerOption.title(activity.getResources().getString(R.string.closure));
					
					markerOption.position(new LatLng(closureMarker.getLatitude(), closureMarker.getLongitude()));
					markerOption.anchor(0.5f,1);
					markerOption.clusterGroup(66);
					markerOption.snippet(gson.toJson(closureMarker));
					markerOption.zIndex(getZMarkerIndex(gson.toJson(closureMarker), "closures"));
					Marker marker = mapView.addMarker(markerOption);
					CurrentMapObjects.getInstance().getClosureMarkers().add(marker);
				}
			}
		
		}
		
	}
	
	/**
	 * Draw Weather Alert Markers on the map
	 * @param activity - FragmentActivity
	 * @param mapView - GoogleMap 
	 * @param layerTitle - The Title of the Layer
	 * @param weatherAlerts - The Weather Alert List to be drawn on the map
	 */
	public static void drawWeatherAlertMarkers(final FragmentActivity activity, final GoogleMap mapView, String layerTitle,
			final ArrayList<WeatherAlert> weatherAlerts)
	{
		
		if(weatherAlerts != null)
		{
			activity.getWindow().getDecorView().getHandler();
			Gson gson = new Gson();
			
			MarkerOptions markerOption;
			ArrayList<WeatherAlert> filteredWeatherAlerts = new ArrayList<WeatherAlert>();
			
			filteredWeatherAlerts.addAll(weatherAlerts);
			
			BitmapDescriptor defaultMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);
			BitmapDescriptor weatherAlertMarkerBitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_weatheralert);
			
			String markerDetailString = activity.getString(R.string.marker_detail);
			String popOverTitle = TAConfigurations.getString("weatheralert_marker_popover_title", "");
			String mappingTitle = TAConfigurations.getString("weatheralert_marker_popover_mapping_title", "");
			String mappingTitleKey = TAConfigurations.getString("weatheralert_marker_popover_mapping_title_key", "");
			String iconMarker = TAConfigurations.getString("weatheralert_marker_icon", "");
			String mappingIcons = TAConfigurations.getString("weatheralert_marker_mapping_icons","");
			String mappingIconsKey = TAConfigurations.getString("weatheralert_marker_mapping_icons_key","");
			boolean isMultipleKeyFieldEnabled = TAConfigurations.getBoolean("weatheralertmultiple_marker_mapping_key_enabled",false);
			String mappingSecondIconKey = TAConfigurations.getString("weatheralertsecond_marker_mapping_icons_key","");
			
			Map<String, Integer> mappingTitleLocMap = new HashMap<String, Integer>();
			Map<String, Integer> mappingIconMap = new HashMap<String, Integer>();
			Map<String, Integer> mappingTitleFMap = new HashMap<String, Integer>();
			
			boolean isTitleFilled = true;
			boolean isIconFilled = true;
		
			if(mappingTitle != null && !mappingTitle.isEmpty() && mappingTitleKey != null && !mappingTitleKey.isEmpty())
			{
				isTitleFilled = false;
				String[] keyTitlePairs = mappingTitle.split(";");
		    	for(String titlePair : keyTitlePairs)
		    	{
		    		if(titlePair != null)
		    		{
		    			String[] keyTitle = titlePair.split(",");
			    		if(keyTitle.length > 1)
			    		{
			    			Integer stringId = Utilities.titleStringMapping.get(keyTitle[0]);
			    			if(stringId != null)
			    			{
			    				mappingTitleLocMap.put(keyTitle[0], stringId);
			    			}
			    		}
		    		}
		    	}
			}
			if(mappingIcons != null && !mappingIcons.isEmpty() && mappingIconsKey != null && !mappingIconsKey.isEmpty())
			{
				isIconFilled = false;
				String[] keyIconsPairs = mappingIcons.split(";");
		    	for(String iconPair : keyIconsPairs)
		    	{
		    		if(iconPair != null)
		    		{
		    			String[] keyIcon = iconPair.split(",");
			    		if(keyIcon.length > 1)
			    		{
			    			Integer stringId = Utilities.titleStringMapping.get(keyIcon[0]);
			    			if(stringId != null)
			    			{
			    				mappingTitleFMap.put(keyIcon[0], stringId);
			    			}
			    			
			    			Integer iconId = Utilities.titleIconMapping.get(keyIcon[1]);
			    			if(iconId != null)
			    			{
			    				mappingIconMap.put(keyIcon[1],iconId);
			    			}
			    		}
		    		}
		    	}
			}
			
			// title and icon are reused for all markers when no mapping is configured
			BitmapDescriptor icon = null;
			String jsonZ = null;
	    	Integer indexZ = null;
			String title = null;
			for(WeatherAlert weatherAlertMarker : filteredWeatherAlerts)
			{
				try {
					
					if(weatherAlertMarker.isOverLapped())
					{
						if (!weatherAlertMarker.isVisibleByOverLapped())
							continue;
					}
					
					markerOption = new MarkerOptions();
					
					if(isTitleFilled && title != null) {
						markerOption.title(title);
					} else {
						jsonZ = gson.toJson(weatherAlertMarker);
						title = getMarkerTitleByLayerIDExt(activity,markerDetailString,popOverTitle,mappingTitle, 
								mappingTitleKey, jsonZ, mappingTitleLocMap);
					
					if(title == null)
						if(layerTitle != null)
							title = layerTitle;
						else
							title = activity.getResources().getString(R.string.weather_alerts_layer_name);
					
					markerOption.title(title);
					}
					
					if (weatherAlertMarker.isOverLapped()) {
						markerOption.icon(defaultMarker);
					} else {
						if(isIconFilled && icon != null) {
							markerOption.icon(icon);
						} else {
							jsonZ = gson.toJson(weatherAlertMarker);
							int iconResId = getMarkerIconByLayerIDExt(activity,iconMarker,mappingIcons,mappingIconsKey, isMultipleKeyFieldEnabled, mappingSecondIconKey, 
									jsonZ, mappingIconMap, mappingTitleFMap);
							if (iconResId != 0) {
								icon = BitmapDescriptorFactory.fromResource(iconResId);
								markerOption.icon(icon);
							} else {
								icon = weatherAlertMarkerBitmap;
								markerOption.icon(icon);
							}	
						}	
					}
					
					markerOption.position(new LatLng(weatherAlertMarker.getLatitude(), weatherAlertMarker.getLongitude()));
					markerOption.anchor(0.5f,1);
					markerOption.clusterGroup(68);
					if(indexZ == null) {
						jsonZ = gson.toJson(weatherAlertMarker);
						indexZ = getZMarkerIndex(jsonZ, "weatheralert");
					}
					markerOption.zIndex(indexZ);
					Marker marker = mapView.addMarker(markerOption);
					CurrentMapObjects.getInstance().getWeatherAlertMarkers().add(marker);
				} catch(Exception e) {
					continue;
				}
			}
		}
	}
	
	/**
	 * Drawing Scenic Byways Polyline, one polyline per encoded string
	 * @param activity 
	 * @param mapView
	 * @param scenicByways
	 */	
	
	public static void drawScenicBywaysPolyline(final FragmentActivity activity, final GoogleMap mapView, final ScenicByways scenicByways)
	{
		Gson gson = new Gson();
		try
		{
				for(String polyline : scenicByways.getPolylines()) {
				final PolylineOptions polylineOptions = new PolylineOptions();
				polylineOptions.color(Color.parseColor((scenicByways.getPolylineColor())));
				polylineOptions.width(Convert.dpToPx(scenicByways.getPolylineWidth()));
				polylineOptions.zIndex(1.0f);
				polylineOptions.endCap(new RoundCap());
				polylineOptions.startCap(new RoundCap());
				polylineOptions.jointType(JointType.ROUND); 
				
				if(polyline!=null && !polyline.isEmpty()) {
					List<Point> mappingData = Utilities.decodeGPSPointsForRoute(polyline);
					for(int i=0;i<mappingData.size();i++) {
						polylineOptions.add(new LatLng(mappingData.get(i).getLat(), mappingData.get(i).getLog())
						);	
					}
			      }
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(CurrentMapObjects.getInstance().getScenicBywaysPolylines()!=null && mapView!=null)
							CurrentMapObjects.getInstance().getScenicBywaysPolylines().add(mapView.addPolyline(polylineOptions));	
					}
				});
				
				}
		}
		catch(Exception err)
		{
			err.printStackTrace();
		}
	}
	
	/**
	 * Drawing Scenic Byways Polyline using PolyCode
	 * @param activity 
	 * @param mapView
	 * @param scenicByways
	 */	
	
	public static void drawScenicBywaysPolylines(final FragmentActivity activity, final GoogleMap mapView, final ScenicByways scenicByways)
	{
		
		PolylineOptions polylineOptions;
		List<Point> mappingData = null;
		
		
		if(scenicByways != null)
			{
			try
			{
					
					polylineOptions = new PolylineOptions();
					
					polylineOptions.color(Color.parseColor((scenicByways.getPolylineColor())));
					polylineOptions.width(Convert.dpToPx(scenicByways.getPolylineWidth()));
					polylineOptions.zIndex(1.0f);
					polylineOptions.endCap(new RoundCap());
					polylineOptions.startCap(new RoundCap());
					polylineOptions.jointType(JointType.ROUND); 
					
					if(scenicByways.getPolylines() != null && !scenicByways.getPolylines().isEmpty())
						{
							mappingData = Utilities.decodeArraylistPolylinestoPoints(scenicByways.getPolylines());
						
						for(int i=0;i<mappingData.size();i++) {
							polylineOptions.add(new LatLng(mappingData.get(i).getLat(), mappingData.get(i).getLog())
							);	
						}
					}
					
					
					if(CurrentMapObjects.getInstance().getScenicBywaysPolylines()!=null && mapView != null)
						CurrentMapObjects.getInstance().getScenicBywaysPolylines().add(mapView.addPolyline(polylineOptions));
			}
			
			catch(Exception err)
			{
				err.printStackTrace();
			}
		}
	}
		


    public static void drawScenicBywaysMarkers(FragmentActivity context,
                                               final GoogleMap mapView, String layerTitle,
                                               final ArrayList<ScenicByways> scenicBywayss) {
        Gson gson = new Gson();

        MarkerOptions options = new MarkerOptions();

        if (layerTitle == null) {
            layerTitle = context.getResources().getString(R.string.scenic_byways_layer_name);
        }

        if (scenicBywayss != null) {
            ArrayList<ScenicByways> scenicBywayssCopy = new ArrayList<ScenicByways>(scenicBywayss);
            for (ScenicByways scenic : scenicBywayssCopy) {
                if (scenic.isOverLapped()) {
                    if (!scenic.isVisibleByOverLapped()) {
                        continue;
                    }
                }
                String story = getMarkerTitleByLayerID(context, "scenicbyway",
                        gson.toJson(scenic));
                if (scenic.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int ico = getMarkerIconByLayerID(context, "scenicbyway",
                            gson.toJson(scenic));
                    if (ico != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(ico));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_road_weather_alerts));
                    }
                }
                if (story != null) {
                    options.title(story);
                } else {
                    options.title(layerTitle);
                }
                options.position(new LatLng(scenic.getLatitude(), scenic.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.clusterGroup(121);
                options.zIndex(getZMarkerIndex(gson.toJson(scenic), "scenicbyway"));
                Marker scenicSpotMarker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getScenicBywaysMarkers().add(scenicSpotMarker);
            }
        }
    }


    public static void drawRoadWeatherAlertMarkers(FragmentActivity context, final GoogleMap mapView, String layerTitle,
                                                   final ArrayList<RoadWeatherAlert> roadWeatherAlerts) {
        Gson gson = new Gson();

        MarkerOptions options = new MarkerOptions();

        if (layerTitle == null) {
            layerTitle = context.getResources().getString(R.string.road_weather_alerts);
        }

        if (roadWeatherAlerts != null) {
            ArrayList<RoadWeatherAlert> alert = new ArrayList<RoadWeatherAlert>(roadWeatherAlerts);
            for (RoadWeatherAlert weatherAlert : alert) {
                if (weatherAlert.isOverLapped()) {
                    if (!weatherAlert.isVisibleByOverLapped())
                        continue;
                }
                String story = getMarkerTitleByLayerID(context, "road_weather_alerts",
                        gson.toJson(weatherAlert));
                if (weatherAlert.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int ico = getMarkerIconByLayerID(context, "road_weather_alerts",
                            gson.toJson(weatherAlert));
                    if (ico != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(ico));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_road_weather_alerts));
                    }
                }
                if (story != null) {
                    options.title(story);
                } else {
                    options.title(layerTitle);
                }
                options.position(new LatLng(weatherAlert.getLatitude(), weatherAlert.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.clusterGroup(95);
                options.zIndex(getZMarkerIndex(gson.toJson(weatherAlert), "road_weather_alerts"));
                Marker roadWeatherAlertMarker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getRoadWeatherAlertMarkers().add(roadWeatherAlertMarker);
            }
        }
    }

    public static void drawWeatherWarningMarkers(FragmentActivity context, final GoogleMap mapView,
                                                 String layerTitle, final ArrayList<WeatherWarning> weatherWarnings) {
        Gson gson = new Gson();

        MarkerOptions options = new MarkerOptions();

        if (layerTitle == null) {
            layerTitle = context.getResources().getString(R.string.weather_warning);
        }

        if (weatherWarnings != null) {
            ArrayList<WeatherWarning> warningCopy = new ArrayList<WeatherWarning>(weatherWarnings);
            for (WeatherWarning warning : warningCopy) {
                if (warning.isOverLapped()) {
                    if (!warning.isVisibleByOverLapped())
                        continue;
                }
                String desc = getMarkerTitleByLayerID(context, "weather_warning",
                        gson.toJson(warning));
                if (warning.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int ico = getMarkerIconByLayerID(context, "weather_warning",
                            gson.toJson(warning));
                    if (ico != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(ico));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_weatherwarning));
                    }
                }
                if (desc != null) {
                    options.title(desc);
                } else {
                    options.title(layerTitle);
                }
                options.position(new LatLng(warning.getLatitude(), warning.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.clusterGroup(117);
                options.zIndex(getZMarkerIndex(gson.toJson(warning), "weather_warning"));
                Marker weatherWarningMarker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getWeatherWarningMarkers().add(weatherWarningMarker);
            }
        }
    }

    public static void drawWildlifeAlertMarkers(FragmentActivity context, final GoogleMap mapView, String layerTitle,
                                                final ArrayList<WildlifeAlert> wildlifeAlerts) {
        Gson gson = new Gson();

        MarkerOptions options = new MarkerOptions();

        if (layerTitle == null) {
            layerTitle = context.getResources().getString(R.string.wildlife_layer_name);
        }

        if (wildlifeAlerts != null) {
            ArrayList<WildlifeAlert> alert = new ArrayList<>(wildlifeAlerts);
            for (WildlifeAlert wildlifeAlert : alert) {
                if (wildlifeAlert.isOverLapped()) {
                    if (!wildlifeAlert.isVisibleByOverLapped())
                        continue;
                }
                String desc = getMarkerTitleByLayerID(context, "wildlife_alert",
                        gson.toJson(wildlifeAlert));
                if (wildlifeAlert.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int ico = getMarkerIconByLayerID(context, "wildlife_alert",
                            gson.toJson(wildlifeAlert));
                    if (ico != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(ico));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_wildlife));
                    }
                }
                if (desc != null) {
                    options.title(desc);
                } else {
                    options.title(layerTitle);
                }
                options.position(new LatLng(wildlifeAlert.getLatitude(), wildlifeAlert.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.clusterGroup(116);
                options.zIndex(getZMarkerIndex(gson.toJson(wildlifeAlert), "wildlife_alert"));
                Marker wildlifeAlertMarker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getWildlifeAlertMarkers().add(wildlifeAlertMarker);
            }
        }
    }

    public static void drawTollPlazaMarkers(FragmentActivity context, final GoogleMap mapView, String layerTitle,
                                            final ArrayList<TollPlaza> tollPlazas) {
        Gson gson = new Gson();

        MarkerOptions options = new MarkerOptions();

        if (layerTitle == null) {
            layerTitle = context.getResources().getString(R.string.toll_plazas);
        }

        if (tollPlazas != null) {
            ArrayList<TollPlaza> copyplazas = new ArrayList<TollPlaza>(tollPlazas);
            for (TollPlaza plaza : copyplazas) {
                if (plaza.isOverLapped()) {
                    if (!plaza.isVisibleByOverLapped())
                        continue;
                }
                String story = getMarkerTitleByLayerID(context, "tollplaza",
                        gson.toJson(plaza));
                if (plaza.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int ico = getMarkerIconByLayerID(context, "tollplaza",
                            gson.toJson(plaza));
                    if (ico != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(ico));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_wideload_reports));
                    }
                }
                if (story != null) {
                    options.title(story);
                } else {
                    options.title(layerTitle);
                }
                options.position(new LatLng(plaza.getLatitude(), plaza.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.clusterGroup(101);
                options.zIndex(getZMarkerIndex(gson.toJson(plaza), "tollplaza"));
                Marker tollPlazaMarker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getTollPlazaMarkers().add(tollPlazaMarker);
            }
        }
    }

    public static void drawServicePlazaMarkers(FragmentActivity context, final GoogleMap mapView, String layerTitle,
                                               final ArrayList<ServicePlaza> servicePlazas) {
        Gson gson = new Gson();

        MarkerOptions options = new MarkerOptions();

        if (layerTitle == null) {
            layerTitle = context.getResources().getString(R.string.service_plazas);
        }

        if (servicePlazas != null) {
            ArrayList<ServicePlaza> copyofServicePlazas = new ArrayList<ServicePlaza>(servicePlazas);
            for (ServicePlaza plaze : copyofServicePlazas) {
                if (plaze.isOverLapped()) {
                    if (!plaze.isVisibleByOverLapped()) {
                        continue;
                    }
                }
                String story = getMarkerTitleByLayerID(context, "serviceplaza",
                        gson.toJson(plaze));
                if (plaze.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int ico = getMarkerIconByLayerID(context, "serviceplaza",
                            gson.toJson(plaze));
                    if (ico != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(ico));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_wideload_reports));
                    }
                }
                if (story != null) {
                    options.title(story);
                } else {
                    options.title(layerTitle);
                }
                options.position(new LatLng(plaze.getLatitude(), plaze.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.clusterGroup(102);
                options.zIndex(getZMarkerIndex(gson.toJson(plaze), "serviceplaza"));
                Marker servicePlazaMarker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getServicePlazaMarkers().add(servicePlazaMarker);
            }
        }
    }

    public static void drawOverDimensionalLoadMarkers(FragmentActivity context, final GoogleMap mapView, String layerTitle,
                                                      final ArrayList<OverDimensionalLoad> overDimensionalLoads) {
        Gson gson = new Gson();

        MarkerOptions options = new MarkerOptions();

        if (layerTitle == null) {
            layerTitle = context.getResources().getString(R.string.over_dimensional_load);
        }

        if (overDimensionalLoads != null) {
            ArrayList<OverDimensionalLoad> overCopy = new ArrayList<OverDimensionalLoad>(overDimensionalLoads);
            for (OverDimensionalLoad over : overCopy) {
                if (over.isOverLapped()) {
                    if (!over.isVisibleByOverLapped())
                        continue;
                }
                String desc = getMarkerTitleByLayerID(context, "overdimensionalloads",
                        gson.toJson(over));
                if (over.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int ico = getMarkerIconByLayerID(context, "overdimensionalloads",
                            gson.toJson(over));
                    if (ico != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(ico));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_wideload_reports));
                    }
                }
                if (desc != null) {
                    options.title(desc);
                } else {
                    options.title(layerTitle);
                }
                options.position(new LatLng(over.getLatitude(), over.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.clusterGroup(96);
                options.zIndex(getZMarkerIndex(gson.toJson(over), "overdimensionalloads"));
                Marker overDimensionalLoadMarker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getOverDimensionalLoadMarkers().add(overDimensionalLoadMarker);
            }
        }
    }

    public static void drawPenndotBridgeMarkers(FragmentActivity context, final GoogleMap mapView, String layerTitle,
                                                final ArrayList<PenndotBridge> penndotBridges, ArrayList<String> penndotFilterType) {
        Gson gson = new Gson();

        MarkerOptions options = new MarkerOptions();

        if (layerTitle == null) {
            layerTitle = context.getResources().getString(R.string.penndot_bridge);
        }

        if (penndotBridges != null) {
            ArrayList<PenndotBridge> penndotCopy = new ArrayList<>();
            for (PenndotBridge bridge : penndotBridges) {
                for (int i = 0; i < penndotFilterType.size(); i++) {
                    if (bridge.getTypeCode().equals(penndotFilterType.get(i))) {
                        penndotCopy.add(bridge);
                        Log.i("filtervaluesutilities", penndotFilterType.get(i));
                        break;
                    }
                }
            }
            for (PenndotBridge bridge : penndotCopy) {
                if (bridge.isOverLapped()) {
                    if (!bridge.isVisibleByOverLapped())
                        continue;
                }
                String story = getMarkerTitleByLayerID(context, "penndotbridges",
                        gson.toJson(bridge));
                if (bridge.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int ico = getMarkerIconByLayerID(context, "penndotbridges",
                            gson.toJson(bridge));
                    if (ico != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(ico));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_bridgegeneral));
                    }
                }
                if (story != null) {
                    options.title(story);
                } else {
                    options.title(layerTitle);
                }
                options.position(new LatLng(bridge.getLatitude(), bridge.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.clusterGroup(100);
                options.zIndex(getZMarkerIndex(gson.toJson(bridge), "penndotbridges"));
                Marker penndotBridgeMarker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getPenndotBridgeMarkers().add(penndotBridgeMarker);
            }
        }
    }


    public static void drawRoadWorkMarkers(FragmentActivity context, final GoogleMap mapView,
                                           final ArrayList<RoadWork> roadWorkMarkers, ArrayList<String> selectedSubRoadWorkModes) {
        Gson gson = new Gson();

        MarkerOptions options = new MarkerOptions();
        if (roadWorkMarkers != null) {
            ArrayList<RoadWork> workMarkerTemp = new ArrayList<>();
            if (selectedSubRoadWorkModes != null) {
                for (RoadWork work : roadWorkMarkers) {
                    if (selectedSubRoadWorkModes.contains(work.getEventType())) {
                        workMarkerTemp.add(work);
                    }
                }
            } else {
                workMarkerTemp.addAll(roadWorkMarkers);
            }

            for (RoadWork work : workMarkerTemp) {

                if (work.isOverLapped()) {
                    if (!work.isVisibleByOverLapped())
                        continue;
                }
                String desc = getMarkerTitleByLayerID(context, "roadwork",
                        gson.toJson(work));

                if (work.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));

                } else {
                    int ico = getMarkerIconByLayerID(context, "roadwork",
                            gson.toJson(work));
                    if (ico != 0) {
                        if (isMarkerGlowTrueByLayerID("roadwork",
                                gson.toJson(work))) {
                            options.icon(createShadowableMarkerResource(ico,
                                    true));
                        } else {
                            options.icon(BitmapDescriptorFactory.fromResource(ico));
                        }
                    } else {
                        options.icon(BitmapDescriptorFactory
                                .fromResource(getIncidentIconImage(context, work.getEventType())));
                    }
                }
                if (desc != null) {
                    options.title(desc);
                } else {
                    options.title(mappingIncidentEventType(context, work.getEventType()));
                }
                options.position(new LatLng(work.getLatitude(), work.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.clusterGroup(17);
                options.zIndex(getZMarkerIndex(gson.toJson(work), "roadwork"));
                Marker roadWorkMarker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getRoadWorkMarkers().add(roadWorkMarker);
            }
        }
    }

    public static void drawFutureRoadWorkMarkers(FragmentActivity context, final GoogleMap mapView,
                                                 final ArrayList<FutureRoadWork> futureRoadWorkMarkers, ArrayList<String> selectedSubRoadWorkModes) {
        Gson gson = new Gson();

        MarkerOptions options = new MarkerOptions();
        if (futureRoadWorkMarkers != null) {
            ArrayList<FutureRoadWork> futureMarkerTemp = new ArrayList<>();
            if (selectedSubRoadWorkModes != null) {
                for (FutureRoadWork work : futureRoadWorkMarkers) {
                    if (selectedSubRoadWorkModes.contains(work.getEventType())) {
                        futureMarkerTemp.add(work);
                    }
                }
            } else {
                futureMarkerTemp.addAll(futureRoadWorkMarkers);
            }
            for (FutureRoadWork work : futureMarkerTemp) {
                if (work.isOverLapped()) {
                    if (!work.isVisibleByOverLapped())
                        continue;
                }
                String desc = getMarkerTitleByLayerID(context, "future_roadwork",
                        gson.toJson(work));
                if (work.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int ico = getMarkerIconByLayerID(context, "future_roadwork",
                            gson.toJson(work));
                    if (ico != 0) {
                        if (isMarkerGlowTrueByLayerID("future_roadwork",
                                gson.toJson(work))) {
                            options.icon(createShadowableMarkerResource(ico,
                                    true));
                        } else {
                            options.icon(BitmapDescriptorFactory.fromResource(ico));
                        }
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(getIncidentIconImage(context, work.getEventType())));
                    }
                }
                if (desc != null) {
                    options.title(desc);
                } else {
                    options.title(mappingIncidentEventType(context, work.getEventType()));
                }
                options.position(new LatLng(work.getLatitude(),
                        work.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.clusterGroup(221);
                options.zIndex(getZMarkerIndex(gson.toJson(work), "future_roadwork"));
                Marker futureRoadWorkMarker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getFutureRoadWorkMarkers().add(futureRoadWorkMarker);
            }
        }
    }

    public static void drawEVChargingStationMarkers(FragmentActivity context, final GoogleMap mapView,
                                                    String layerTitle, final ArrayList<EVChargingStation> evChargingStations, ArrayList<String> evSelectedFilterType) {

        Gson gson = new Gson();

        MarkerOptions options = new MarkerOptions();

        if (layerTitle == null) {
            layerTitle = context.getResources().getString(R.string.electric_vehicle_charging_station);
        }

        if (evChargingStations != null) {
            ArrayList<EVChargingStation> stationsTmp = new ArrayList<>();
            if (evSelectedFilterType != null) {
                for (EVChargingStation station : evChargingStations) {
                    for (int i = 0; i < evSelectedFilterType.size(); i++) {
                        if (station.getType().equals(evSelectedFilterType.get(i))) {
                            stationsTmp.add(station);
                            Logger.i("filtervaluesutilities", evSelectedFilterType.get(i));
                            break;
                        }
                    }
                }
            } else {
                stationsTmp.addAll(evChargingStations);
            }

            for (EVChargingStation eVS : stationsTmp) {
                if (eVS.isOverLapped()) {
                    if (!eVS.isVisibleByOverLapped())
                        continue;
                }
                String story = getMarkerTitleByLayerID(context, "ev_charging",
                        gson.toJson(eVS));
                if (eVS.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int select_marker_icon = getMarkerIconByLayerID(context, "ev_charging",
                            gson.toJson(eVS));
                    if (select_marker_icon != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(select_marker_icon));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_evstation));
                    }
                }
                if (story != null) {
                    options.title(story);
                } else {
                    options.title(layerTitle);
                }
                options.position(new LatLng(eVS.getLatitude(),
                        eVS.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.clusterGroup(97);
                options.snippet(gson.toJson(eVS));
                options.zIndex(getZMarkerIndex(gson.toJson(eVS), "ev_charging"));
                Marker eVChargingStationMarker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getEVChargingStationMarkers().add(eVChargingStationMarker);
            }
            stationsTmp.clear();
        }
    }



    public static void drawWeatherReportMarkers(
            final FragmentActivity act,
            final GoogleMap mMap,
            String layerTitle,
            final ArrayList<WeatherReport> weatherReportMarkers,
            ArrayList<String> subModeTypes) {

        Gson gson = new Gson();

        MarkerOptions markerOptions = new MarkerOptions();

        String markerFilter = TAConfigurations.getString("weatherreportmarker_filter_field", "");

        if (layerTitle == null) {
            layerTitle = act.getResources().getString(R.string.weather_report_layer_name);
        }

        if (weatherReportMarkers != null) {
            ArrayList<WeatherReport> weatherReportMarkersFiltered = new ArrayList<>(weatherReportMarkers);

            if(subModeTypes != null){

                ArrayList<WeatherReport> weatherReportMarkersFilteredInter = new ArrayList<>();

                for(WeatherReport weatherReport : weatherReportMarkersFiltered){
                    for (int i = 0; i < subModeTypes.size(); i++) {
                        if(!markerFilter.isEmpty()){

                            if(markerFilter.equalsIgnoreCase("EventType")) {

                                if(weatherReport.getEventType().equals(subModeTypes.get(i))) {
                                    weatherReportMarkersFilteredInter.add(weatherReport);
                                    break;
                                }

                            }else if(markerFilter.equalsIgnoreCase("DataSource")){

                                if(weatherReport.getDataSource().equals(subModeTypes.get(i))) {
                                    weatherReportMarkersFilteredInter.add(weatherReport);
                                    break;
                                }
                            }

                        }

                        // The data source is matched regardless of the configured filter field
                        if(weatherReport.getDataSource().equals(subModeTypes.get(i))) {
                            weatherReportMarkersFilteredInter.add(weatherReport);
                            break;
                        }

                    }
                }

                weatherReportMarkersFiltered.clear();
                weatherReportMarkersFiltered.addAll(weatherReportMarkersFilteredInter);

            }


            for (WeatherReport marker : weatherReportMarkersFiltered) {
                if (marker.isOverLapped() && !marker.isVisibleByOverLapped()) {
                    continue;
                }

                String title =
                        getMarkerTitleByLayerID(act, "weatherreport", gson.toJson(marker));
                if (marker.isOverLapped()) {
                    markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int resId =
                            getMarkerIconByLayerID(act, "weatherreport", gson.toJson(marker));
                    if (resId != 0) {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(resId));
                    } else {
                        markerOptions.icon(
                                BitmapDescriptorFactory.fromResource(
                                        R.drawable.ic_marker_weatheralert));
                    }
                }
                if (title != null) {
                    markerOptions.title(title);
                } else {
                    markerOptions.title(layerTitle);
                }

                markerOptions.position(new LatLng(marker.getLatitude(), marker.getLongitude()));
                markerOptions.anchor(0.5f, 1.0f);
                markerOptions.clusterGroup(120);
                markerOptions.zIndex(
                        getZMarkerIndex(
                                gson.toJson(marker),
                                "weatherreport"));
                com.androidmapsextensions.Marker mapMarker = mMap.addMarker(markerOptions);
                CurrentMapObjects.getInstance().getWeatherReportMarkers().add(mapMarker);
            }
        }
    }


    public static void drawWeatherIncidentMarkers(
            final FragmentActivity act,
            final GoogleMap mMap,
            String layerTitle,
            final ArrayList<WeatherIncident> weatherIncidentMarkers) {

        Gson gson = new Gson();

        MarkerOptions markerOptions = new MarkerOptions();

        if (layerTitle == null) {
            layerTitle = act.getResources().getString(R.string.weather_incident_layer_name);
        }

        if (weatherIncidentMarkers != null) {
            ArrayList<WeatherIncident> weatherIncidentMarkersFiltered =
                    new ArrayList<>(weatherIncidentMarkers);
            for (WeatherIncident marker : weatherIncidentMarkersFiltered) {
                if (marker.isOverLapped() && !marker.isVisibleByOverLapped()) {
                    continue;
                }

                String title =
                        getMarkerTitleByLayerID(act, "weatherIncident", gson.toJson(marker));
                if (marker.isOverLapped()) {
                    markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int resId =
                            getMarkerIconByLayerID(
                                    act, "weatherIncident", gson.toJson(marker));
                    if (resId != 0) {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(resId));
                    } else {
                        markerOptions.icon(
                                BitmapDescriptorFactory.fromResource(
                                        R.drawable.ic_marker_severe_weather));
                    }
                }
                if (title != null) {
                    markerOptions.title(title);
                } else {
                    markerOptions.title(layerTitle);
                }

                markerOptions.position(new LatLng(marker.getLatitude(), marker.getLongitude()));
                markerOptions.anchor(0.5f, 1.0f);
                markerOptions.clusterGroup(69);
                markerOptions.zIndex(
                        getZMarkerIndex(
                                gson.toJson(marker),
                                "weatherIncident"));
                com.androidmapsextensions.Marker mapMarker = mMap.addMarker(markerOptions);
                CurrentMapObjects.getInstance().getWeatherIncidentMarkers().add(mapMarker);
            }
        }
    }

    public static void drawWeatherClosureMarkers(
            final FragmentActivity act,
            final GoogleMap mMap,
            String layerTitle,
            final ArrayList<WeatherClosure> weatherClosureMarkers) {

        Gson gson = new Gson();

        MarkerOptions markerOptions = new MarkerOptions();

        if (layerTitle == null) {
            layerTitle = act.getResources().getString(R.string.weather_closure_layer_name);
        }

        if (weatherClosureMarkers != null) {
            ArrayList<WeatherClosure> weatherClosureMarkersFiltered =
                    new ArrayList<>(weatherClosureMarkers);
            for (WeatherClosure marker : weatherClosureMarkersFiltered) {
                if (marker.isOverLapped() && !marker.isVisibleByOverLapped()) {
                    continue;
                }

                String title =
                        getMarkerTitleByLayerID(act, "weatherClosure", gson.toJson(marker));
                if (marker.isOverLapped()) {
                    markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int resId =
                            getMarkerIconByLayerID(
                                    act, "weatherClosure", gson.toJson(marker));
                    if (resId != 0) {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(resId));
                    } else {
                        markerOptions.icon(
                                BitmapDescriptorFactory.fromResource(
                                        R.drawable.ic_marker_weatherclosures));
                    }
                }
                if (title != null) {
                    markerOptions.title(title);
                } else {
                    markerOptions.title(layerTitle);
                }

                markerOptions.position(new LatLng(marker.getLatitude(), marker.getLongitude()));
                markerOptions.anchor(0.5f, 1.0f);
                markerOptions.clusterGroup(119);
                markerOptions.zIndex(
                        getZMarkerIndex(
                                gson.toJson(marker),
                                "weatherClosure"));
                com.androidmapsextensions.Marker mapMarker = mMap.addMarker(markerOptions);
                CurrentMapObjects.getInstance().getWeatherIncidentMarkers().add(mapMarker);
            }
        }
    }

    public static void drawWeatherStationMarkers(
            final FragmentActivity act,
            final GoogleMap mMap,
            String layerTitle,
            final ArrayList<WeatherStation> weatherStationMarkers) {

        Gson gson = new Gson();

        MarkerOptions markerOptions = new MarkerOptions();

        if (layerTitle == null) {
            layerTitle = act.getResources().getString(R.string.weather_stations_layer_name);
        }

        if (weatherStationMarkers != null) {
            ArrayList<WeatherStation> weatherStationMarkersFiltered =
                    new ArrayList<>(weatherStationMarkers);
            for (WeatherStation marker : weatherStationMarkersFiltered) {
                if (marker.isOverLapped() && !marker.isVisibleByOverLapped()) {
                    continue;
                }

                String title =
                        getMarkerTitleByLayerID(
                                act,
                                "weather_stations",
                                gson.toJson(marker));
                if (marker.isOverLapped()) {
                    markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int resId =
                            getMarkerIconByLayerID(
                                    act,
                                    "weather_stations",
                                    gson.toJson(marker));
                    if (resId != 0) {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(resId));
                    } else {
                        markerOptions.icon(
                                BitmapDescriptorFactory.fromResource(
                                        R.drawable.ic_marker_weatherstation));
                    }
                }
                if (title != null) {
                    markerOptions.title(title);
                } else {
                    markerOptions.title(layerTitle);
                }

                markerOptions.position(new LatLng(marker.getLatitude(), marker.getLongitude()));
                markerOptions.anchor(0.5f, 1.0f);
                markerOptions.clusterGroup(77);
                markerOptions.zIndex(
                        getZMarkerIndex(
                                gson.toJson(marker),
                                "weather_stations"));
                com.androidmapsextensions.Marker mapMarker = mMap.addMarker(markerOptions);
                CurrentMapObjects.getInstance()
                        .getWeatherStationMarkers()
                        .add(mapMarker);
            }
        }
    }

    public static void drawPAWeatherStationMarkers(
            final FragmentActivity act,
            final GoogleMap mMap,
            String layerTitle,
            final ArrayList<WeatherStation> weatherStationMarkers) {

        Gson gson = new Gson();

        MarkerOptions markerOptions = new MarkerOptions();

        if (layerTitle == null) {
            layerTitle = act.getResources().getString(R.string.pa_weather_stations_layer_name);
        }

        if (weatherStationMarkers != null) {
            ArrayList<WeatherStation> weatherStationMarkersFiltered =
                    new ArrayList<>(weatherStationMarkers);
            for (WeatherStation marker : weatherStationMarkersFiltered) {
                if (marker.isOverLapped() && !marker.isVisibleByOverLapped()) {
                    continue;
                }

                String title =
                        getMarkerTitleByLayerID(
                                act,
                                "pa_weather_stations",
                                gson.toJson(marker));
                if (marker.isOverLapped()) {
                    markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int resId =
                            getMarkerIconByLayerID(
                                    act,
                                    "pa_weather_stations",
                                    gson.toJson(marker));
                    if (resId != 0) {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(resId));
                    } else {
                        markerOptions.icon(
                                BitmapDescriptorFactory.fromResource(
                                        R.drawable.ic_marker_weatherstation));
                    }
                }
                if (title != null) {
                    markerOptions.title(title);
                } else {
                    markerOptions.title(layerTitle);
                }

                markerOptions.position(new LatLng(marker.getLatitude(), marker.getLongitude()));
                markerOptions.anchor(0.5f, 1.0f);
                markerOptions.clusterGroup(108);
                markerOptions.zIndex(
                        getZMarkerIndex(
                                gson.toJson(marker),
                                "pa_weather_stations"));
                com.androidmapsextensions.Marker mapMarker = mMap.addMarker(markerOptions);
                CurrentMapObjects.getInstance()
                        .getPaWeatherStationMarkers()
                        .add(mapMarker);
            }
        }
    }

    public static void drawRadioEventMarkers(
            final FragmentActivity act,
            final GoogleMap mMap,
            final ArrayList<RadioEvent> radioEventMarkers) {

        Gson gson = new Gson();

        MarkerOptions markerOptions = new MarkerOptions();

        if (radioEventMarkers != null) {
            ArrayList<RadioEvent> radioEventMarkersFiltered =
                    new ArrayList<>(radioEventMarkers);
            for (RadioEvent marker : radioEventMarkersFiltered) {
                if (marker.isOverLapped() && !marker.isVisibleByOverLapped()) {
                    continue;
                }

                String title =
                        getMarkerTitleByLayerID(
                                act,
                                "radioevent",
                                gson.toJson(marker));
                if (marker.isOverLapped()) {
                    markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int resId =
                            getMarkerIconByLayerID(
                                    act,
                                    "radioevent",
                                    gson.toJson(marker));
                    if (resId != 0) {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(resId));
                    } else {
                        markerOptions.icon(
                                BitmapDescriptorFactory.fromResource(
                                        R.drawable.ic_marker_incident));
                    }
                }
                if (title != null) {
                    markerOptions.title(title);
                } else {
                    markerOptions.title(
                            act.getResources().getString(R.string.radio_event_layer_name));
                }

                markerOptions.position(new LatLng(marker.getLatitude(), marker.getLongitude()));
                markerOptions.anchor(0.5f, 1.0f);
                markerOptions.clusterGroup(91);
                markerOptions.zIndex(
                        getZMarkerIndex(
                                gson.toJson(marker),
                                "radioevent"));
                com.androidmapsextensions.Marker mapMarker = mMap.addMarker(markerOptions);
                CurrentMapObjects.getInstance()
                        .getRadioEventMarkers()
                        .add(mapMarker);
            }
        }
    }

    public static void drawSpecialEventMarkers(
            final FragmentActivity act,
            final GoogleMap mMap,
            final ArrayList<SpecialEvent> specialEventMarkers) {

        Gson gson = new Gson();

        MarkerOptions markerOptions = new MarkerOptions();

        if (specialEventMarkers != null) {
            ArrayList<SpecialEvent> specialEventMarkersFiltered =
                    new ArrayList<>(specialEventMarkers);
            for (SpecialEvent marker : specialEventMarkersFiltered) {
                if (marker.isOverLapped() && !marker.isVisibleByOverLapped()) {
                    continue;
                }

                String title =
                        getMarkerTitleByLayerID(
                                act,
                                "specialevent",
                                gson.toJson(marker));
                if (marker.isOverLapped()) {
                    markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int resId =
                            getMarkerIconByLayerID(
                                    act,
                                    "specialevent",
                                    gson.toJson(marker));
                    if (resId != 0) {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(resId));
                    } else {
                        markerOptions.icon(
                                BitmapDescriptorFactory.fromResource(
                                        R.drawable.ic_marker_special_event));
                    }
                }
                if (title != null) {
                    markerOptions.title(title);
                } else {
                    markerOptions.title(
                            act.getResources().getString(R.string.specialEvents));
                }

                markerOptions.position(new LatLng(marker.getLatitude(), marker.getLongitude()));
                markerOptions.anchor(0.5f, 1.0f);
                markerOptions.clusterGroup(67);
                markerOptions.zIndex(
                        getZMarkerIndex(
                                gson.toJson(marker),
                                "specialevent"));
                com.androidmapsextensions.Marker mapMarker = mMap.addMarker(markerOptions);
                CurrentMapObjects.getInstance()
                        .getSpecialEventMarkers()
                        .add(mapMarker);
            }
        }
    }

    public static void drawPACameraMarkers(
            final FragmentActivity act,
            final GoogleMap mMap,
            String layerTitle,
            final ArrayList<Cameras> amaCameraMarkers) {
        if (amaCameraMarkers == null) {
            return;
        }
        act.getWindow().getDecorView().getHandler();

        if (layerTitle == null) {
            layerTitle = act.getResources().getString(R.string.camera);
        }

        Gson gson = new Gson();

        ArrayList<Cameras> currentAmaMarkers =
                new ArrayList<>(amaCameraMarkers);
        for (Cameras marker : currentAmaMarkers) {
            try {
                if (marker.isOverLapped() && !marker.isVisibleByOverLapped()) {
                    continue;
                }

                MarkerOptions markerOptions = new MarkerOptions();

                String title =
                        getMarkerTitleByLayerID(act, "pa_camera", gson.toJson(marker));
                if (marker.isOverLapped()) {
                    markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int resId =
                            getMarkerIconByLayerID(act, "pa_camera", gson.toJson(marker));
                    if (resId != 0) {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(resId));
                    } else {
                        markerOptions.icon(
                                BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_camera));
                    }
                }
                if (title != null) {
                    markerOptions.title(title);
                } else {
                    markerOptions.title(layerTitle);
                }

                markerOptions.position(new LatLng(marker.getLatitude(), marker.getLongitude()));
                markerOptions.anchor(0.5f, 1.0f);
                markerOptions.clusterGroup(103);
                markerOptions.zIndex(
                        getZMarkerIndex(gson.toJson(marker), "pa_camera"));

                com.androidmapsextensions.Marker mapMarker = mMap.addMarker(markerOptions);
                CurrentMapObjects.getInstance().getPaCameraMarkers().add(mapMarker);

            } catch (Exception ep) {
                // do nothing
            }
        }
    }

    public static void drawAmaCameraMarkers(
            final FragmentActivity act,
            final GoogleMap mMap,
            String layerTitle,
            final ArrayList<Cameras> amaCameraMarkers,
            ArrayList<String> subModeTypes) {
        if (amaCameraMarkers == null) {
            return;
        }
        act.getWindow().getDecorView().getHandler();

        Gson gson = new Gson();
        ArrayList<Cameras> amaCameraMarkersFiltered = new ArrayList<>();
        if (subModeTypes != null) {
            for (Cameras marker : amaCameraMarkers) {
                if (subModeTypes.contains(marker.getOrganization())) {
                    amaCameraMarkersFiltered.add(marker);
                }
            }
        } else {
            amaCameraMarkersFiltered.addAll(amaCameraMarkers);
        }

        BitmapDescriptor bitmapDescriptorOverlapping = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_overlapping);
        BitmapDescriptor bitmapDescriptorCamera = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_marker_camera);

        Integer zIndex = null;
        String popOverTitle = act.getString(R.string.marker_detail);
        String leadingMarkerData = TAConfigurations.getString("camera_marker_popover_title", "");
        String title = null;

        String mappingMarkerTitle = TAConfigurations.getString("camera_marker_popover_mapping_title", "");
        String mappingMarkerTitleKey = TAConfigurations.getString("camera_marker_popover_mapping_title_key", "");

        String attributeMarkerId = TAConfigurations.getString("camera_marker_icon", "");
        BitmapDescriptor icon = null;

        String mappingMarkerIcons = TAConfigurations.getString("camera_marker_mapping_icons", "");
        String mappingMarkerIconsKey = TAConfigurations.getString("camera_marker_mapping_icons_key", "");

        boolean multipleMappingAvailable = TAConfigurations.getBoolean("cameramultiple_marker_mapping_key_enabled", false);
        String mappingMarkerIconsKeyOptional = TAConfigurations.getString("camerasecond_marker_mapping_icons_key", "");

        boolean titleEmpty = true;
        Map<String, Integer> titleNamesMap = new HashMap<>();
        if (mappingMarkerTitle != null && !mappingMarkerTitle.isEmpty() && mappingMarkerTitleKey != null && !mappingMarkerTitleKey.isEmpty()) {
            titleEmpty = false;
            String[] mappings = mappingMarkerTitle.split(";");
            for (String s : mappings) {
                if (s != null) {
                    String[] entry = s.split(",");
                    if (entry.length > 1) {
                        Integer id = Utilities.titleStringMapping.get(entry[0]);
                        if (id != null) {
                            titleNamesMap.put(entry[0], id);
                        }
                    }
                }
            }

        }

        boolean iconEmpty = true;
        Map<String, Integer> iconNamesMap = new HashMap<>();
        Map<String, Integer> binaryMappingNamesMap = new HashMap<>();
        if (mappingMarkerIcons != null && !mappingMarkerIcons.isEmpty() && mappingMarkerIconsKey != null && !mappingMarkerIconsKey.isEmpty()) {
            iconEmpty = false;
            String[] mappings = mappingMarkerIcons.split(";");
            for (String s : mappings) {
                if (s != null) {
                    String[] entry = s.split(",");
                    if (entry.length > 1) {
                        Integer id = Utilities.titleStringMapping.get(entry[0]);
                        if (id != null) {
                            binaryMappingNamesMap.put(entry[0], id);
                        }

                        Integer iconId = Utilities.titleIconMapping.get(entry[1]);
                        if (iconId != null) {
                            iconNamesMap.put(entry[1], iconId);
                        }
                    }
                }
            }

        }

        for (Cameras marker : amaCameraMarkersFiltered) {
            try {
                if (marker.isOverLapped() && !marker.isVisibleByOverLapped()) {
                    continue;
                }

                MarkerOptions markerOptions = new MarkerOptions();

                // Without a title mapping every marker shares the first computed title
                boolean titleCalculated = false;
                try {
                    if (titleEmpty && title != null) {
                        markerOptions.title(title);
                        titleCalculated = true;
                    }
                } catch (Exception ep) {
                    continue;
                }
                String markerJson;
                if (!titleCalculated) {
                    try {
                        markerJson = gson.toJson(marker);
                    } catch (Exception ep) {
                        continue;
                    }
                    title = getMarkerTitleByLayerIDExt(act, popOverTitle, leadingMarkerData, mappingMarkerTitle, mappingMarkerTitleKey, markerJson, titleNamesMap);
                    if (title != null) {
                        markerOptions.title(title);
                    } else {
                        if (layerTitle != null) {
                            title = layerTitle;
                        } else {
                            title = act.getResources().getString(R.string.camera);
                        }
                        markerOptions.title(title);
                    }
                }

                try {
                    if (marker.isOverLapped()) {
                        markerOptions.icon(bitmapDescriptorOverlapping);
                    } else {
                        // Without an icon mapping every marker shares the first computed icon
                        if (!iconEmpty || icon == null) {
                            try {
                                markerJson = gson.toJson(marker);
                            } catch (Exception ep) {
                                continue;
                            }
                            int resId = getMarkerIconByLayerIDExt(act, attributeMarkerId, mappingMarkerIcons,
                                    mappingMarkerIconsKey, multipleMappingAvailable, mappingMarkerIconsKeyOptional, markerJson, iconNamesMap,
                                    binaryMappingNamesMap);
                            if (resId != 0) {
                                icon = BitmapDescriptorFactory.fromResource(resId);
                            } else {
                                icon = bitmapDescriptorCamera;
                            }
                        }
                        markerOptions.icon(icon);
                    }
                } catch (Exception ep) {
                    continue;
                }

                double latitude = marker.getLatitude();
                double longitude = marker.getLongitude();

                markerOptions.position(new LatLng(latitude, longitude));
                markerOptions.anchor(0.5f, 1.0f);
                markerOptions.clusterGroup(10);
                if (zIndex == null) {
                    zIndex = getZMarkerIndex(
                            gson.toJson(marker),
                            "camera");
                }
                markerOptions.zIndex(zIndex);

                com.androidmapsextensions.Marker mapMarker = mMap.addMarker(markerOptions);
                CurrentMapObjects.getInstance().getCameraMarkers().add(mapMarker);

            } catch (Exception ep) {
                // do nothing
            }
        }
    }


    public static void drawBorderWaitTimeMarkers(final FragmentActivity activity, final GoogleMap mapView,
                                                 final String layerName, final BorderWaitTime borderWaitTime){
        if(borderWaitTime != null) {
            activity.getWindow().getDecorView().getHandler();
            Logger.d("border", "Markers size = " + borderWaitTime.getPort().size());
            final String layerMarkerName;
            if(layerName != null){
                layerMarkerName = layerName;
            } else {
                layerMarkerName = activity.getResources().getString(R.string.border_wait_times_layer_name);
            }
            final Gson gson = new Gson();
            for (BorderWaitTimePort port : borderWaitTime.getPort()) {
                try {

                    if (!port.isOverLapped() || (port.isOverLapped() && port.isVisibleByOverLapped())) {
                        MarkerOptions options = new MarkerOptions();
                        String markerTitle = MapUtilities.getMarkerTitleByLayerID(activity, "border_wait_times", gson.toJson(port));
                        if (port.isOverLapped()) {
                            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                        } else {
                            int iconResourceID = MapUtilities.getMarkerIconByLayerID(activity, "border_wait_times", gson.toJson(port));
                            if (iconResourceID != 0) {
                                options.icon(BitmapDescriptorFactory.fromResource(iconResourceID));
                            } else {
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_bordercrossing));
                            }
                        }
                        if (markerTitle != null) {
                            options.title(markerTitle);
                        } else {
                            options.title(layerMarkerName);
                        }
                        options.position(new LatLng(port.getLat(), port.getLng()));
                        options.anchor(0.5f, 1f);
                        options.clusterGroup(12);
                        // z index
                        options.zIndex(getZMarkerIndex(gson.toJson(port), "border_wait_times"));
                        if(port.getLast_updated_date() == null && borderWaitTime.getLast_updated_date() != null){
                            port.setLast_updated_date(borderWaitTime.getLast_updated_date());
                        }
                        if(port.getLast_updated_time() == null && borderWaitTime.getLast_updated_time() != null){
                            port.setLast_updated_time(borderWaitTime.getLast_updated_time());
                        }
                        final Marker myMarker = mapView.addMarker(options);
                        CurrentMapObjects.getInstance().getBorderWaitTimeMarkers().add(myMarker);
                    }
                } catch (Exception ex){
                }
            }
        }
    }

    public static void drawParkRideMarkers(final FragmentActivity activity, final GoogleMap mapView,
                                                 final String layerName, final ArrayList<ParkRide> parkRideList) {
        if (parkRideList != null) {
            activity.getWindow().getDecorView().getHandler();
            final Gson gson = new Gson();
            ArrayList<ParkRide> parkRideLocalList = new ArrayList<ParkRide>(parkRideList);
            final BitmapDescriptor defaultOverLappedMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);

            final BitmapDescriptor defaultMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_bordercrossing);

            String markerDetailsLabel = activity.getString(R.string.marker_detail);
            String defaultTitleField = TAConfigurations.getString("parkride_marker_popover_title", "");
            String titleConfiguration = TAConfigurations.getString("parkride_marker_popover_mapping_title", "");
            String titleSwiftId = TAConfigurations.getString("parkride_marker_popover_mapping_title_key", "");
            String iconConfig = TAConfigurations.getString("parkride_marker_icon", "");
            String iconMappings = TAConfigurations.getString("parkride_marker_mapping_icons", "");
            String iconSwiftId = TAConfigurations.getString("parkride_marker_mapping_icons_key", "");
            boolean isMultipleMappingKeyEnabled = TAConfigurations.getBoolean("parkridemultiple_marker_mapping_key_enabled", false);
            String multipleKeyConfiguration = TAConfigurations.getString("parkridesecond_marker_mapping_icons_key", "");
            final Map<String, Integer> titleMappings = new HashMap<>();
            final Map<String, Integer> iconMappingsMap = new HashMap<>();
            final Map<String, Integer> titleFieldMap = new HashMap<>();

            // Without a title mapping every marker shares the same title, so it is computed once
            boolean defaultTitleCorrect = true;
            if(titleConfiguration != null && !titleConfiguration.isEmpty() && titleSwiftId != null && !titleSwiftId.isEmpty()){
                String[] entries = titleConfiguration.split(";");
                if(entries != null){
                    for(String entry : entries){
                        if(entry != null){
                            String[] idetails = entry.split(",");
                            if(idetails.length > 1){
                                Integer titleLocalResourceID = Utilities.titleStringMapping.get(idetails[0]);
                                if(titleLocalResourceID != null){
                                    titleMappings.put(idetails[0], titleLocalResourceID);
                                }
                            }
                        }
                    }
                    defaultTitleCorrect = false;
                }
            }
            // Without an icon mapping every marker shares the same icon, so it is computed once
            boolean defaultIconCorrect = true;
            if(iconMappings != null && !iconMappings.isEmpty() && iconSwiftId != null && !iconSwiftId.isEmpty()){
                String[] entries = iconMappings.split(";");
                if(entries != null){
                    for(String entry : entries){
                        if(entry != null){
                            String[] idetails = entry.split(",");
                            if(idetails.length > 1){
                                Integer titleLocalResourceID = Utilities.titleStringMapping.get(idetails[0]);
                                if(titleLocalResourceID != null){
                                    titleFieldMap.put(idetails[0], titleLocalResourceID);
                                }
                                Integer iconLocalResourceID = Utilities.titleIconMapping.get(idetails[1]);
                                if(iconLocalResourceID != null){
                                    iconMappingsMap.put(idetails[1], iconLocalResourceID);
                                }
                            }
                        }
                    }
                    defaultIconCorrect = false;
                }
            }
            Integer zindex = null;
            String markerTitle = null;
            BitmapDescriptor markerIcon = null;
            for (ParkRide parkRide : parkRideLocalList) {
                try {

                    if (!parkRide.isOverLapped() || (parkRide.isOverLapped() && parkRide.isVisibleByOverLapped())) {
                        MarkerOptions options = new MarkerOptions();
                        if(!defaultTitleCorrect || markerTitle == null){
                            markerTitle = MapUtilities.getMarkerTitleByLayerIDExt(activity, markerDetailsLabel, defaultTitleField, titleConfiguration, titleSwiftId, gson.toJson(parkRide), titleMappings);
                        }
                        if (markerTitle != null) {
                            options.title(markerTitle);
                        } else if (layerName == null){
                            markerTitle = activity.getResources().getString(R.string.park_ride_layer_name);
                            options.title(markerTitle);
                        } else {
                            markerTitle = layerName;
                            options.title(markerTitle);
                        }

                        if (parkRide.isOverLapped()) {
                            options.icon(defaultOverLappedMarkerIcon);
                        } else {
                            if(!defaultIconCorrect || markerIcon == null){
                                int iconResourceID = getMarkerIconByLayerIDExt(activity, iconConfig, iconMappings, iconSwiftId, isMultipleMappingKeyEnabled, multipleKeyConfiguration, gson.toJson(parkRide), iconMappingsMap, titleFieldMap);
                                if (iconResourceID != 0) {
                                    markerIcon = BitmapDescriptorFactory.fromResource(iconResourceID);
                                    options.icon(markerIcon);
                                } else {
                                    options.icon(defaultMarkerIcon);
                                    markerIcon = defaultMarkerIcon;
                                }
                            } else {
                                options.icon(markerIcon);
                            }
                        }
                        options.position(new LatLng(parkRide.getLatitude(), parkRide.getLongitude()));
                        options.anchor(0.5f, 1f);
                        options.clusterGroup(219);
                        if(zindex == null){
                            zindex = getZMarkerIndex(gson.toJson(parkRide), "parkride");
                        }
                        options.zIndex(zindex);
                        final Marker myMarker = mapView.addMarker(options);
                        CurrentMapObjects.getInstance().getParkRideMarkers().add(myMarker);
                    }
                } catch (Exception ex){
                }
            }
        }
    }

    public static void drawSeptaMarkers(final FragmentActivity activity, final GoogleMap mapView,
                                           final String layerName, final ArrayList<Septa> septaList) {
        if (septaList != null) {
            activity.getWindow().getDecorView().getHandler();
            final Gson gson = new Gson();
            ArrayList<Septa> septaLocalList = new ArrayList<Septa>(septaList);
            final BitmapDescriptor defaultOverLappedMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);

            final BitmapDescriptor defaultMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_bordercrossing);

            String markerDetailsLabel = activity.getString(R.string.marker_detail);
            String defaultTitleField = TAConfigurations.getString("septa_marker_popover_title", "");
            String titleConfiguration = TAConfigurations.getString("septa_marker_popover_mapping_title", "");
            String titleSwiftId = TAConfigurations.getString("septa_marker_popover_mapping_title_key", "");
            String iconConfig = TAConfigurations.getString("septa_marker_icon", "");
            String iconMappings = TAConfigurations.getString("septa_marker_mapping_icons", "");
            String iconSwiftId = TAConfigurations.getString("septa_marker_mapping_icons_key", "");
            boolean isMultipleMappingKeyEnabled = TAConfigurations.getBoolean("septamultiple_marker_mapping_key_enabled", false);
            String multipleKeyConfiguration = TAConfigurations.getString("septasecond_marker_mapping_icons_key", "");
            final Map<String, Integer> titleMappings = new HashMap<>();
            final Map<String, Integer> iconMappingsMap = new HashMap<>();
            final Map<String, Integer> titleFieldMap = new HashMap<>();

            // Without a title mapping every marker shares the same title, so it is computed once
            boolean defaultTitleCorrect = true;
            if(titleConfiguration != null && !titleConfiguration.isEmpty() && titleSwiftId != null && !titleSwiftId.isEmpty()){
                String[] entries = titleConfiguration.split(";");
                if(entries != null){
                    for(String entry : entries){
                        if(entry != null){
                            String[] idetails = entry.split(",");
                            if(idetails.length > 1){
                                Integer titleLocalResourceID = Utilities.titleStringMapping.get(idetails[0]);
                                if(titleLocalResourceID != null){
                                    titleMappings.put(idetails[0], titleLocalResourceID);
                                }
                            }
                        }
                    }
                    defaultTitleCorrect = false;
                }
            }
            // Without an icon mapping every marker shares the same icon, so it is computed once
            boolean defaultIconCorrect = true;
            if(iconMappings != null && !iconMappings.isEmpty() && iconSwiftId != null && !iconSwiftId.isEmpty()){
                String[] entries = iconMappings.split(";");
                if(entries != null){
                    for(String entry : entries){
                        if(entry != null){
                            String[] idetails = entry.split(",");
                            if(idetails.length > 1){
                                Integer titleLocalResourceID = Utilities.titleStringMapping.get(idetails[0]);
                                if(titleLocalResourceID != null){
                                    titleFieldMap.put(idetails[0], titleLocalResourceID);
                                }
                                Integer iconLocalResourceID = Utilities.titleIconMapping.get(idetails[1]);
                                if(iconLocalResourceID != null){
                                    iconMappingsMap.put(idetails[1], iconLocalResourceID);
                                }
                            }
                        }
                    }
                    defaultIconCorrect = false;
                }
            }
            Integer zindex = null;
            String markerTitle = null;
            BitmapDescriptor markerIcon = null;
            for (Septa septa : septaLocalList) {
                try {

                    if (!septa.isOverLapped() || (septa.isOverLapped() && septa.isVisibleByOverLapped())) {
                        MarkerOptions options = new MarkerOptions();
                        if(!defaultTitleCorrect || markerTitle == null){
                            markerTitle = MapUtilities.getMarkerTitleByLayerIDExt(activity, markerDetailsLabel, defaultTitleField, titleConfiguration, titleSwiftId, gson.toJson(septa), titleMappings);
                        }
                        if (markerTitle != null) {
                            options.title(markerTitle);
                        } else if (layerName == null){
                            markerTitle = activity.getResources().getString(R.string.septa_layer_name);
                            options.title(markerTitle);
                        } else {
                            markerTitle = layerName;
                            options.title(markerTitle);
                        }

                        if (septa.isOverLapped()) {
                            options.icon(defaultOverLappedMarkerIcon);
                        } else {
                            if(!defaultIconCorrect || markerIcon == null){
                                int iconResourceID = getMarkerIconByLayerIDExt(activity, iconConfig, iconMappings, iconSwiftId, isMultipleMappingKeyEnabled, multipleKeyConfiguration, gson.toJson(septa), iconMappingsMap, titleFieldMap);
                                if (iconResourceID != 0) {
                                    markerIcon = BitmapDescriptorFactory.fromResource(iconResourceID);
                                    options.icon(markerIcon);
                                } else {
                                    options.icon(defaultMarkerIcon);
                                    markerIcon = defaultMarkerIcon;
                                }
                            } else {
                                options.icon(markerIcon);
                            }
                        }
                        options.position(new LatLng(septa.getLatitude(), septa.getLongitude()));
                        options.anchor(0.5f, 1f);
                        options.clusterGroup(220);
                        if(zindex == null){
                            zindex = getZMarkerIndex(gson.toJson(septa), "septa");
                        }
                        options.zIndex(zindex);
                        final Marker myMarker = mapView.addMarker(options);
                        CurrentMapObjects.getInstance().getSeptaMarkers().add(myMarker);
                    }
                } catch (Exception ex){
                }
            }
        }
    }

    public static void drawBorderCrossingMarkers(final FragmentActivity activity, final GoogleMap mapView,
                                        final String layerName, final ArrayList<BorderCrossing> borderCrossingList) {
        if(borderCrossingList != null) {
            activity.getWindow().getDecorView().getHandler();
            final Gson gson = new Gson();
            ArrayList<BorderCrossing> borderCrossingLocalList = new ArrayList<BorderCrossing>(borderCrossingList);
            final BitmapDescriptor defaultOverLappedMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);

            final BitmapDescriptor defaultMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_bordercrossing);

            String markerDetailsLabel = activity.getString(R.string.marker_detail);
            String defaultTitleField = TAConfigurations.getString("bordercrossing_marker_popover_title", "");
            String titleConfiguration = TAConfigurations.getString("bordercrossing_marker_popover_mapping_title", "");
            String titleSwiftId = TAConfigurations.getString("bordercrossing_marker_popover_mapping_title_key", "");
            String iconConfig = TAConfigurations.getString("bordercrossing_marker_icon", "");
            String iconMappings = TAConfigurations.getString("bordercrossing_marker_mapping_icons", "");
            String iconSwiftId = TAConfigurations.getString("bordercrossing_marker_mapping_icons_key", "");
            boolean isMultipleMappingKeyEnabled = TAConfigurations.getBoolean("bordercrossingmultiple_marker_mapping_key_enabled", false);
            String multipleKeyConfiguration = TAConfigurations.getString("bordercrossingsecond_marker_mapping_icons_key", "");
            final Map<String, Integer> titleMappings = new HashMap<>();
            final Map<String, Integer> iconMappingsMap = new HashMap<>();
            final Map<String, Integer> titleFieldMap = new HashMap<>();

            // Without a title mapping every marker shares the same title, so it is computed once
            boolean defaultTitleCorrect = true;
            if(titleConfiguration != null && !titleConfiguration.isEmpty() && titleSwiftId != null && !titleSwiftId.isEmpty()){
                String[] entries = titleConfiguration.split(";");
                if(entries != null){
                    for(String entry : entries){
                        if(entry != null){
                            String[] idetails = entry.split(",");
                            if(idetails.length > 1){
                                Integer titleLocalResourceID = Utilities.titleStringMapping.get(idetails[0]);
                                if(titleLocalResourceID != null){
                                    titleMappings.put(idetails[0], titleLocalResourceID);
                                }
                            }
                        }
                    }
                    defaultTitleCorrect = false;
                }
            }
            // Without an icon mapping every marker shares the same icon, so it is computed once
            boolean defaultIconCorrect = true;
            if(iconMappings != null && !iconMappings.isEmpty() && iconSwiftId != null && !iconSwiftId.isEmpty()){
                String[] entries = iconMappings.split(";");
                if(entries != null){
                    for(String entry : entries){
                        if(entry != null){
                            String[] idetails = entry.split(",");
                            if(idetails.length > 1){
                                Integer titleLocalResourceID = Utilities.titleStringMapping.get(idetails[0]);
                                if(titleLocalResourceID != null){
                                    titleFieldMap.put(idetails[0], titleLocalResourceID);
                                }
                                Integer iconLocalResourceID = Utilities.titleIconMapping.get(idetails[1]);
                                if(iconLocalResourceID != null){
                                    iconMappingsMap.put(idetails[1], iconLocalResourceID);
                                }
                            }
                        }
                    }
                    defaultIconCorrect = false;
                }
            }
            Integer zindex = null;
            String markerTitle = null;
            BitmapDescriptor markerIcon = null;
            for (BorderCrossing borderCrossing : borderCrossingLocalList) {
                try {

                    if (!borderCrossing.isOverLapped() || (borderCrossing.isOverLapped() && borderCrossing.isVisibleByOverLapped())) {
                        MarkerOptions options = new MarkerOptions();
                        if(!defaultTitleCorrect || markerTitle == null){
                            markerTitle = MapUtilities.getMarkerTitleByLayerIDExt(activity, markerDetailsLabel, defaultTitleField, titleConfiguration, titleSwiftId, gson.toJson(borderCrossing), titleMappings);
                        }
                        if (markerTitle != null) {
                            options.title(markerTitle);
                        } else if (layerName == null){
                            markerTitle = activity.getResources().getString(R.string.border_crossings_layer_name);
                            options.title(markerTitle);
                        } else {
                            markerTitle = layerName;
                            options.title(markerTitle);
                        }

                        if (borderCrossing.isOverLapped()) {
                            options.icon(defaultOverLappedMarkerIcon);
                        } else {
                            if(!defaultIconCorrect || markerIcon == null){
                                int iconResourceID = getMarkerIconByLayerIDExt(activity, iconConfig, iconMappings, iconSwiftId, isMultipleMappingKeyEnabled, multipleKeyConfiguration, gson.toJson(borderCrossing), iconMappingsMap, titleFieldMap);
                                if (iconResourceID != 0) {
                                    markerIcon = BitmapDescriptorFactory.fromResource(iconResourceID);
                                    options.icon(markerIcon);
                                } else {
                                    options.icon(defaultMarkerIcon);
                                    markerIcon = defaultMarkerIcon;
                                }
                            } else {
                                options.icon(markerIcon);
                            }
                        }
                        options.position(new LatLng(borderCrossing.getLatitude(), borderCrossing.getLongitude()));
                        options.anchor(0.5f, 1f);
                        options.clusterGroup(75);
                        if(zindex == null){
                            zindex = getZMarkerIndex(gson.toJson(borderCrossing), "bordercrossing");
                        }
                        options.zIndex(zindex);
                        final Marker myMarker = mapView.addMarker(options);
                        CurrentMapObjects.getInstance().getBorderCrossingMarkers().add(myMarker);
                    }
                } catch (Exception ex){
                }
            }
        }
    }



    public static void drawCongestionMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<Congestion> objects, ArrayList<String> selectedSubLayers) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("border", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.congestion_layer_name);
        }
        final Gson gson = new Gson();
        ArrayList<Congestion> list = new ArrayList<>(objects);

        // filter
        if (selectedSubLayers != null) {
            ArrayList<Congestion> shouldToShowList = new ArrayList<>();
            for (Congestion object : list) {
                for (int i = 0; i < selectedSubLayers.size(); i++) {
                    String sub = selectedSubLayers.get(i);
                    if (object.getDataSource().equals(sub)) {
                        shouldToShowList.add(object);
                        break;
                    }
                }
            }
            list.clear();
            list.addAll(shouldToShowList);
        }

        for (final Congestion object : list) {

            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }

                MarkerOptions options = new MarkerOptions();


                String iconTitle = getMarkerTitleByLayerID(activity, "congestion", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "congestion", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_congestion));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);

                options.clusterGroup(93);

                options.zIndex(getZMarkerIndex(gson.toJson(object), "congestion"));


                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getCongestionMarkers().add(marker);
            } catch (Exception e) {

            }

        }
    }

    public static void drawDrawbridgeMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<Drawbridge> objects) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("border", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.drawbridge_layer_name);
        }
        final Gson gson = new Gson();
        for (final Drawbridge object : new ArrayList<>(objects)) {

            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();



                String iconTitle = getMarkerTitleByLayerID(activity, "drawbridge", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    // Without a status the layer's own icon is used; otherwise the icon shows whether the bridge is up
                    if (object.getStatus() == null || object.getStatus().isEmpty()) {
                        int drawable = getMarkerIconByLayerID(activity, "drawbridge", gson.toJson(object));
                        if (drawable != 0) {
                            options.icon(BitmapDescriptorFactory.fromResource(drawable));
                        } else {
                            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_bridgedown));
                        }
                    } else {
                        int drawableId = object.getStatus().toLowerCase(Locale.ROOT).contains("up") ?
                                R.drawable.ic_marker_bridgeup :
                                R.drawable.ic_marker_bridgedown;
                        options.icon(BitmapDescriptorFactory.fromResource(drawableId));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);

                options.clusterGroup(94);

                options.zIndex(getZMarkerIndex(gson.toJson(object), "drawbridge"));

                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getDrawbridgeMarkers().add(marker);
            } catch (Exception e) {

            }

        }
    }

    public static void drawWorkZoneMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<WorkZone> objects) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("border", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.workzone_layer_name);
        }
        final Gson gson = new Gson();
        for (final WorkZone object : new ArrayList<>(objects)) {
            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();

                String iconTitle = getMarkerTitleByLayerID(activity, "workzone", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "workzone", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_construction));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);

                options.clusterGroup(92);

                options.zIndex(getZMarkerIndex(gson.toJson(object), "workzone"));
                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getWorkzoneMarkers().add(marker);
            } catch (Exception e) {

            }

        }
    }

    public static void drawBridgeRestrictionMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<BridgeRestriction> objects) {

        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("border", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.bridge_restriction_layer_name);
        }
        final Gson gson = new Gson();
        for (final BridgeRestriction object : new ArrayList<>(objects)) {
            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();


                String iconTitle = getMarkerTitleByLayerID(activity, "bridge_restriction", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "bridge_restriction", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_bridgerestiction));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);

                options.clusterGroup(87);

                options.zIndex(getZMarkerIndex(gson.toJson(object), "bridge_restriction"));

                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getBridgeRestrictionMarkers().add(marker);
            } catch (Exception e) {

            }

        }
    }

    public static void drawWeightRestrictionMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<WeightRestriction> objects) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("border", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.weight_restriction_layer_name);
        }
        final Gson gson = new Gson();
        for (final WeightRestriction object : new ArrayList<>(objects)) {
            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();


                String iconTitle = getMarkerTitleByLayerID(activity, "weight_restriction", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "weight_restriction", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_weight_restriction));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);

                options.clusterGroup(76);

                options.zIndex(getZMarkerIndex(gson.toJson(object), "weight_restriction"));

                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getWeightRestrictionMarkers().add(marker);
            } catch (Exception e) {

            }

        }
    }

    public static void drawHeightRestrictionMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<HeightRestriction> objects) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("border", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.height_restriction_layer_name);
        }
        final Gson gson = new Gson();
        for (final HeightRestriction object : new ArrayList<>(objects)) {
            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();

                String iconTitle = getMarkerTitleByLayerID(activity, "height", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "height", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_bridgerestiction));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);
                options.clusterGroup(109);
                options.zIndex(getZMarkerIndex(gson.toJson(object), "height"));


                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getHeightRestrictionMarkers().add(marker);
            } catch (Exception e) {

            }

        }
    }

    public static void drawVariableSpeedMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<VariableSpeed> objects) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("border", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.variable_speed_pop_up_title);
        }
        final Gson gson = new Gson();
        for (final VariableSpeed object : new ArrayList<>(objects)) {
            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();


                String iconTitle = getMarkerTitleByLayerID(activity, "variablespeed", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "variablespeed", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_variablespeedsigns));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);
                options.clusterGroup(98);
                options.zIndex(getZMarkerIndex(gson.toJson(object), "variablespeed"));


                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getVariableSpeedMarkers().add(marker);
            } catch (Exception e) {

            }

        }
    }

    public static void drawMessageSignMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<MessageSigns> objects) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("border", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.message_sign);
        }
        final Gson gson = new Gson();
        for (final MessageSigns object : new ArrayList<>(objects)) {

            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();

                String iconTitle = getMarkerTitleByLayerID(activity, "message_sign", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "message_sign", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_messagesignactive));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);
                options.clusterGroup(13);
                options.zIndex(getZMarkerIndex(gson.toJson(object), "message_sign"));


                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getMessageSignMarkers().add(marker);
            } catch (Exception e) {

            }

        }
    }

    public static void drawHazardMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<Hazard> objects) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("Hazards", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.hazard);
        }
        final Gson gson = new Gson();
        for (final Hazard object : new ArrayList<>(objects)) {

            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();

                String iconTitle = getMarkerTitleByLayerID(activity, "harzards", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "harzards", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_hazards));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);
                options.clusterGroup(110);
                options.zIndex(getZMarkerIndex(gson.toJson(object), "harzards"));


                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getHazardMarkers().add(marker);
            } catch (Exception e) {
                Logger.d("Hazards", "Exception: " + e.toString());
            }

        }
    }

    public static void drawTravelAdviceMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<TravelAdvice> objects) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("TravelAdvice", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.travel_advice);
        }
        final Gson gson = new Gson();
        for (final TravelAdvice object : new ArrayList<>(objects)) {

            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();

                String iconTitle = getMarkerTitleByLayerID(activity, "traveladvice", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "traveladvice", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_advice));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);
                options.clusterGroup(111);
                options.zIndex(getZMarkerIndex(gson.toJson(object), "traveladvice"));


                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getTravelAdviceMarkers().add(marker);
            } catch (Exception e) {
                Logger.d("TravelAdvice", "Exception: " + e.toString());
            }

        }
    }


    public static void drawSafetyMessageMarkers(FragmentActivity activity, final GoogleMap mGoogleMap, String title, final ArrayList<SafetyMessage> safetyMessageMarkers) {
        if (safetyMessageMarkers == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();

        Logger.d("SafetyMessage", "Markers size = " + safetyMessageMarkers.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.safety_message);
        }

        Marker m;
        Gson gson = new Gson();

        for (SafetyMessage sm : new ArrayList<>(safetyMessageMarkers)) {
            try {

                if (sm.isOverLapped() && !sm.isVisibleByOverLapped()) {
                    continue;
                }

                MarkerOptions markerOption = new MarkerOptions();

                String markerTitle = MapUtilities.getMarkerTitleByLayerID(activity, "safetymessage", gson.toJson(sm));
                if (sm.isOverLapped()) {
                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int markerIconRes = MapUtilities.getMarkerIconByLayerID(activity, "safetymessage", gson.toJson(sm));
                    if (markerIconRes != 0) {
                        markerOption.icon(BitmapDescriptorFactory.fromResource(markerIconRes));
                    } else {
                        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_safetymessage));
                    }
                }


                if (markerTitle != null) {
                    markerOption.title(markerTitle);
                } else {
                    markerOption.title(title);
                }


                markerOption.position(new LatLng(sm.getLatitude(), sm.getLongitude()));

                markerOption.anchor(0.5f, 1f);
                markerOption.clusterGroup(112);

                markerOption.zIndex(MapUtilities.getZMarkerIndex(gson.toJson(sm), "safetymessage"));
                m = mGoogleMap.addMarker(markerOption);

                CurrentMapObjects.getInstance().getSafetyMessageMarkers().add(m);

            } catch (Exception e) {
                Logger.d("SafetyMessage", "Exception: " + e.toString());
            }
        }
    }

    public static void drawTruckParkingMarkers(FragmentActivity activity, final GoogleMap mGoogleMap, String title, final ArrayList<TruckParking> truckParkingMarkers) {
        if (truckParkingMarkers == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();

        if (title == null) {
            title = activity.getResources().getString(R.string.truck_parking);
        }

        Marker m;
        Gson gson = new Gson();

        for (TruckParking sm : new ArrayList<>(truckParkingMarkers)) {
            try {

                if (sm.isOverLapped() && !sm.isVisibleByOverLapped()) {
                    continue;
                }

                MarkerOptions markerOption = new MarkerOptions();

                String markerTitle = MapUtilities.getMarkerTitleByLayerID(activity, "truck_parking", gson.toJson(sm));

                if (sm.isOverLapped()) {
                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int markerIconRes = MapUtilities.getMarkerIconByLayerID(activity, "truck_parking", gson.toJson(sm));
                    if (markerIconRes != 0) {
                        markerOption.icon(BitmapDescriptorFactory.fromResource(markerIconRes));
                    } else {
                        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_truck_parking));
                    }
                }

                if (markerTitle != null) {
                    markerOption.title(markerTitle);
                } else {
                    markerOption.title(title);
                }

                markerOption.position(new LatLng(sm.getLatitude(), sm.getLongitude()));

                markerOption.anchor(0.5f, 1f);
                markerOption.clusterGroup(15);

                markerOption.zIndex(MapUtilities.getZMarkerIndex(gson.toJson(sm), "truck_parking"));
                m = mGoogleMap.addMarker(markerOption);

                CurrentMapObjects.getInstance().getTruckParkingMarkers().add(m);

            } catch (Exception e) {
            }
        }
    }

    public static void drawTruckRestrictionMarkers(FragmentActivity activity, final GoogleMap mGoogleMap, String title, final ArrayList<TruckRestriction> truckRestrictionMarkers) {
        if (truckRestrictionMarkers == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();

        if (title == null) {
            title = activity.getResources().getString(R.string.truck_restriction);
        }

        Marker m;
        Gson gson = new Gson();

        for (TruckRestriction sm : new ArrayList<>(truckRestrictionMarkers)) {
            try {

                if (sm.isOverLapped() && !sm.isVisibleByOverLapped()) {
                    continue;
                }

                MarkerOptions markerOption = new MarkerOptions();

                String markerTitle = MapUtilities.getMarkerTitleByLayerID(activity, "truck_restriction", gson.toJson(sm));

                if (sm.isOverLapped()) {
                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int markerIconRes = MapUtilities.getMarkerIconByLayerID(activity, "truck_restriction", gson.toJson(sm));
                    if (markerIconRes != 0) {
                        markerOption.icon(BitmapDescriptorFactory.fromResource(markerIconRes));
                    } else {
                        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_truck_restriction));
                    }
                }

                if (markerTitle != null) {
                    markerOption.title(markerTitle);
                } else {
                    markerOption.title(title);
                }

                markerOption.position(new LatLng(sm.getLatitude(), sm.getLongitude()));

                markerOption.anchor(0.5f, 1f);
                markerOption.clusterGroup(16);

                markerOption.zIndex(MapUtilities.getZMarkerIndex(gson.toJson(sm), "truck_restriction"));
                m = mGoogleMap.addMarker(markerOption);

                CurrentMapObjects.getInstance().getTruckRestrictionMarkers().add(m);

            } catch (Exception e) {
            }
        }
    }

    public static void drawRestrictionMarkers(FragmentActivity activity, final GoogleMap mGoogleMap, String title, final ArrayList<Restriction> truckRestrictionMarkers, ArrayList<String> enableSubList) {
        if (truckRestrictionMarkers == null) {
            return;
        }

        activity.getWindow().getDecorView().getHandler();

        Marker marker;
        Gson gson = new Gson();

        List<Restriction> filterRestricts = new ArrayList<>();
        if (enableSubList != null) {
            for (Restriction sm : truckRestrictionMarkers) {
                if (enableSubList.contains(sm.getEventSubType())) {
                    filterRestricts.add(sm);
                }
            }
        } else {
            filterRestricts.addAll(truckRestrictionMarkers);
        }

        // Utilize caching
        BitmapDescriptor overLapBMD = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);
        BitmapDescriptor truckRestrictIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_truck_restriction);
        BitmapDescriptor normalIcon = null;

        String markerDetailStr = activity.getString(R.string.marker_detail);
        String popoverTitleConfig, popoverMappingTitleConfig, popoverMappingTitleConfigKey;
        String iconConfig, iconsConfig, iconsConfigKey, iconsConfigSecondKey;
        boolean enableMultipleKey;

        popoverTitleConfig = TAConfigurations.getString("weather_restrictions_marker_popover_title", "");
        popoverMappingTitleConfig = TAConfigurations.getString("weather_restrictions_marker_popover_mapping_title", "");
        popoverMappingTitleConfigKey = TAConfigurations.getString("weather_restrictions_marker_popover_mapping_title_key", "");
        iconConfig = TAConfigurations.getString("weather_restrictions_marker_icon", "");
        iconsConfig = TAConfigurations.getString("weather_restrictions_marker_mapping_icons", "");
        iconsConfigKey = TAConfigurations.getString("weather_restrictions_marker_mapping_icons_key", "");
        enableMultipleKey = TAConfigurations.getBoolean("weather_restrictionsmultiple_marker_mapping_key_enabled", false);
        iconsConfigSecondKey = TAConfigurations.getString("weather_restrictionssecond_marker_mapping_icons_key", "");

        Map<String, Integer> firstTitleIDs = new HashMap<>();
        Map<String, Integer> iconIDs = new HashMap<>();
        Map<String, Integer> secondTitleIDs = new HashMap<>();
        boolean firstAllowUseCache = true;
        boolean iconAllowUseCache = true;
        if ((popoverMappingTitleConfig != null && !popoverMappingTitleConfig.isEmpty()) && (popoverMappingTitleConfigKey != null && !popoverMappingTitleConfigKey.isEmpty())) {
            firstAllowUseCache = false;
            for (String mapping : popoverMappingTitleConfig.split(";")) {
                if (mapping != null) {
                    String[] mapValues = mapping.split(",");
                    if (mapValues.length > 1) {
                        Integer titleRes = Utilities.titleStringMapping.get(mapValues[0]);
                        if (titleRes != null) {
                            firstTitleIDs.put(mapValues[0], titleRes);
                        }
                    }
                }
            }
        }

        if ((iconsConfig != null && !iconsConfig.isEmpty()) && (iconsConfigKey != null && !iconsConfigKey.isEmpty())) {
            iconAllowUseCache = false;
            for (String mapping : iconsConfig.split(";")) {
                if (mapping != null) {
                    String[] mapValues = mapping.split(",");
                    if (mapValues.length > 1) {
                        Integer titleRes = Utilities.titleStringMapping.get(mapValues[0]);
                        if (titleRes != null) {
                            secondTitleIDs.put(mapValues[0], titleRes);
                        }
                        Integer iconId = Utilities.titleIconMapping.get(mapValues[1]);
                        if (iconId != null) {
                            iconIDs.put(mapValues[1], iconId);
                        }
                    }
                }
            }
        }

        String markerTitle = null;

        Integer defaultZidx = null;
        for (Restriction sm : filterRestricts) {
            try {
                if (sm.isOverLapped() && !sm.isVisibleByOverLapped()) {
                    continue;
                }

                MarkerOptions markerOption = new MarkerOptions();

                if (!firstAllowUseCache || markerTitle == null) {
                    markerTitle = MapUtilities.getMarkerTitleByLayerIDExt(activity, markerDetailStr, popoverTitleConfig, popoverMappingTitleConfig, popoverMappingTitleConfigKey, gson.toJson(sm), firstTitleIDs);
                    if (markerTitle == null) {
                        if (title != null) {
                            markerTitle = title;
                        } else {
                            markerTitle = activity.getResources().getString(R.string.restrictions);
                        }
                    }
                }

                markerOption.title(markerTitle);

                if (sm.isOverLapped()) {
                    markerOption.icon(overLapBMD);
                } else {
                    if (!iconAllowUseCache || normalIcon == null) {
                        int markerIconRes = MapUtilities.getMarkerIconByLayerIDExt(activity, iconConfig, iconsConfig, iconsConfigKey, enableMultipleKey, iconsConfigSecondKey, gson.toJson(sm), iconIDs, secondTitleIDs);
                        if (markerIconRes != 0) {
                            normalIcon = BitmapDescriptorFactory.fromResource(markerIconRes);
                        } else {
                            normalIcon = truckRestrictIcon;
                        }
                    }
                    markerOption.icon(normalIcon);
                }

                markerOption.position(new LatLng(sm.getLatitude(), sm.getLongitude()));
                markerOption.anchor(0.5f, 1f);
                markerOption.clusterGroup(107);

                if (defaultZidx == null) {
                    defaultZidx = MapUtilities.getZMarkerIndex(gson.toJson(sm), "weather_restrictions");
                }
                markerOption.zIndex(defaultZidx);
                markerOption.snippet(gson.toJson(sm));
                marker = mGoogleMap.addMarker(markerOption);
                CurrentMapObjects.getInstance().getRestrictionMarkers().add(marker);

            } catch (Exception e) {
            }
        }
    }

    public static void drawInspectionMarkers(FragmentActivity activity, final GoogleMap mGoogleMap, String title, final ArrayList<TruckInspection> truckRestrictionMarkers) {
        if (truckRestrictionMarkers == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();

        if (title == null) {
            title = activity.getResources().getString(R.string.truck_inspection);
        }

        Marker m;
        Gson gson = new Gson();

        for (TruckInspection sm : new ArrayList<>(truckRestrictionMarkers)) {
            try {

                if (sm.isOverLapped() && !sm.isVisibleByOverLapped()) {
                    continue;
                }

                MarkerOptions markerOption = new MarkerOptions();

                String markerTitle = MapUtilities.getMarkerTitleByLayerID(activity, "truck_inspection", gson.toJson(sm));

                if (sm.isOverLapped()) {
                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int markerIconRes = MapUtilities.getMarkerIconByLayerID(activity, "truck_inspection", gson.toJson(sm));
                    if (markerIconRes != 0) {
                        markerOption.icon(BitmapDescriptorFactory.fromResource(markerIconRes));
                    } else {
                        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_truck_inspection));
                    }
                }

                if (markerTitle != null) {
                    markerOption.title(markerTitle);
                } else {
                    markerOption.title(title);
                }

                markerOption.position(new LatLng(sm.getLatitude(), sm.getLongitude()));

                markerOption.anchor(0.5f, 1f);
                markerOption.clusterGroup(21);

                markerOption.zIndex(MapUtilities.getZMarkerIndex(gson.toJson(sm), "truck_inspection"));
                m = mGoogleMap.addMarker(markerOption);

                CurrentMapObjects.getInstance().getTruckInspectionMarkers().add(m);

            } catch (Exception e) {
            }
        }
    }

    public static void drawWeightStationMarkers(FragmentActivity activity, final GoogleMap mGoogleMap, String title, final ArrayList<TruckInspection> weightStationMarkers) {
        if (weightStationMarkers == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();

        if (title == null) {
            title = activity.getResources().getString(R.string.weight_station);
        }

        Marker m;
        Gson gson = new Gson();

        for (TruckInspection sm : new ArrayList<>(weightStationMarkers)) {
            try {

                if (sm.isOverLapped() && !sm.isVisibleByOverLapped()) {
                    continue;
                }

                MarkerOptions markerOption = new MarkerOptions();

                String markerTitle = MapUtilities.getMarkerTitleByLayerID(activity, "weight_station", gson.toJson(sm));

                if (sm.isOverLapped()) {
                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int markerIconRes = MapUtilities.getMarkerIconByLayerID(activity, "weight_station", gson.toJson(sm));
                    if (markerIconRes != 0) {
                        markerOption.icon(BitmapDescriptorFactory.fromResource(markerIconRes));
                    } else {
                        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_truck_inspection));
                    }
                }

                if (markerTitle != null) {
                    markerOption.title(markerTitle);
                } else {
                    markerOption.title(title);
                }

                markerOption.position(new LatLng(sm.getLatitude(), sm.getLongitude()));

                markerOption.anchor(0.5f, 1f);
                markerOption.clusterGroup(78);

                markerOption.zIndex(MapUtilities.getZMarkerIndex(gson.toJson(sm), "weight_station"));
                m = mGoogleMap.addMarker(markerOption);

                CurrentMapObjects.getInstance().getTruckInspectionMarkers().add(m);

            } catch (Exception e) {
            }
        }
    }

    public static void drawTruckRampMarkers(FragmentActivity activity, final GoogleMap mGoogleMap, String title, final ArrayList<TruckRamp> truckRampMarkers) {
        if (truckRampMarkers == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();

        if (title == null) {
            title = activity.getResources().getString(R.string.truck_ramp_layer_title);
        }

        Marker m;
        Gson gson = new Gson();

        for (TruckRamp sm : new ArrayList<>(truckRampMarkers)) {
            try {

                if (sm.isOverLapped() && !sm.isVisibleByOverLapped()) {
                    continue;
                }

                MarkerOptions markerOption = new MarkerOptions();

                String markerTitle = MapUtilities.getMarkerTitleByLayerID(activity, "truck_ramps", gson.toJson(sm));

                if (sm.isOverLapped()) {
                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int markerIconRes = MapUtilities.getMarkerIconByLayerID(activity, "truck_ramps", gson.toJson(sm));
                    if (markerIconRes != 0) {
                        markerOption.icon(BitmapDescriptorFactory.fromResource(markerIconRes));
                    } else {
                        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_truckramp));
                    }
                }

                if (markerTitle != null) {
                    markerOption.title(markerTitle);
                } else {
                    markerOption.title(title);
                }

                markerOption.position(new LatLng(sm.getLatitude(), sm.getLongitude()));

                markerOption.anchor(0.5f, 1f);
                markerOption.clusterGroup(79);

                markerOption.zIndex(MapUtilities.getZMarkerIndex(gson.toJson(sm), "truck_ramps"));
                m = mGoogleMap.addMarker(markerOption);

                CurrentMapObjects.getInstance().getTruckRampMarkers().add(m);

            } catch (Exception e) {
            }
        }
    }



    /**
     * initialize marine weather markers
     * @param activity activity
     * @param mMap maps
     * @param mLayerTitle layer title
     * @param mMarineWeatherList the list of marine weather data
     */
    public static void drawMarineWeatherMarkers(final FragmentActivity activity, final GoogleMap mMap, String mLayerTitle, final ArrayList<MarineWeather> mMarineWeatherList) {
        if (mMarineWeatherList != null) {
            activity.getWindow().getDecorView().getHandler();
            final Gson gson = new Gson();
            ArrayList<MarineWeather> models = new ArrayList<MarineWeather>(mMarineWeatherList);
            final BitmapDescriptor overlapIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);
            BitmapDescriptor rawIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_weatherclear);

            String markerTitle = activity.getString(R.string.marker_detail);
            String markerTitleKey = TAConfigurations.getString("marineweather_marker_popover_title", "");
            String mappingTitleKey = TAConfigurations.getString("marineweather_marker_popover_mapping_title", "");
            String mappingTitleJsonKey = TAConfigurations.getString("marineweather_marker_popover_mapping_title_key", "");
            String iconMarkerKey = TAConfigurations.getString("marineweather_marker_icon", "");
            String mappingIconKey = TAConfigurations.getString("marineweather_marker_mapping_icons", "");
            String mappingIconJsonKey = TAConfigurations.getString("marineweather_marker_mapping_icons_key", "");

            boolean isIconJsonMultipleKeyEnabled = TAConfigurations.getBoolean("marineweathermultiple_marker_mapping_key_enabled", false);
            String mappingMultipleIconJsonKey = TAConfigurations.getString("marineweathersecond_marker_mapping_icons_key", "");

            /*** TITLE MAP***/
            boolean isTitleMappingDone = false;
            Map<String, Integer> markerTitleResName = new HashMap<String, Integer>();
            // Populate maps
            if (mappingTitleKey != null && !mappingTitleKey.isEmpty() &&
                    mappingTitleJsonKey != null && !mappingTitleJsonKey.isEmpty()) {
                // 1) Title Map
                // 1.1) Parsed the map
                String[] arrayTitles = mappingTitleKey.split(";");
                if (arrayTitles != null) {
                    for (int i = 0; i < arrayTitles.length; i++) {
                        String title = arrayTitles[i];
                        if (title != null) {
                            String[] objTitle = title.split(",");
                            if (objTitle != null && objTitle.length > 1) {
                                String key = objTitle[0];
                                Integer value = Utilities.titleStringMapping.get(key);
                                if (value != null) {
                                    markerTitleResName.put(key, value);
                                }
                            }
                        }
                    }
                }
                isTitleMappingDone = true;
            }

            /** ICON MAP**/
            boolean isIconMappingDone = false;
            Map<String, Integer> markerIconResName = new HashMap<String, Integer>();
            Map<String, Integer> markerTitleRawName = new HashMap<String, Integer>();

            if (mappingIconKey != null && !mappingIconKey.isEmpty() &&
                    mappingIconJsonKey != null && !mappingIconJsonKey.isEmpty()) {
                // 1) Icon Map
                // 1.1) Parsed the map
                String[] arrayIcons = mappingIconKey.split(";");
                if (arrayIcons != null) {
                    for (int i = 0; i < arrayIcons.length; i++) {
                        String title = arrayIcons[i];
                        if (title != null) {
                            String[] objTitle = title.split(",");
                            if (objTitle != null && objTitle.length > 1) {
                                String key = objTitle[0];
                                Integer value = Utilities.titleStringMapping.get(key);
                                if (value != null) {
                                    markerTitleRawName.put(key, value);
                                }
                                key = objTitle[1];
                                value = Utilities.titleIconMapping.get(key);
                                if (value != null) {
                                    markerIconResName.put(key, value);
                                }
                            }
                        }
                    }
                }
                isIconMappingDone = true;
            }

            String previousMarkerTitle = null;
            BitmapDescriptor previousMarkerIcon = null;
            Integer zIndexNumber = null;
            for (MarineWeather marWeather : models) {
                try {
                    if (!marWeather.isOverLapped() || marWeather.isVisibleByOverLapped()) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        // without a title mapping every marker shares the same title, so it is resolved once
                        if (isTitleMappingDone || previousMarkerTitle == null) {
                            String markerJson = gson.toJson(marWeather);
                            String markerName = getMarkerTitleByLayerIDExt(activity, markerTitle, markerTitleKey, mappingTitleKey, mappingTitleJsonKey, markerJson, markerTitleResName);
                            if (markerName != null) {
                                previousMarkerTitle = markerName;
                            } else if (mLayerTitle != null) {
                                previousMarkerTitle = mLayerTitle;
                            } else {
                                previousMarkerTitle = activity.getResources().getString(R.string.marine_weather_marker_title);
                            }
                            markerOptions.title(previousMarkerTitle);
                        } else {
                            markerOptions.title(previousMarkerTitle);
                        }
                        if (marWeather.isOverLapped()) {
                            markerOptions.icon(overlapIcon);
                        } else {
                            // without an icon mapping every marker shares the same icon, so it is resolved once
                            if (isIconMappingDone || previousMarkerIcon == null) {
                                String markerJson = gson.toJson(marWeather);
                                int markerIconResId = getMarkerIconByLayerIDExt(activity, iconMarkerKey, mappingIconKey, mappingIconJsonKey, isIconJsonMultipleKeyEnabled, mappingMultipleIconJsonKey, markerJson, markerIconResName, markerTitleRawName);
                                if (markerIconResId != 0) {
                                    previousMarkerIcon = BitmapDescriptorFactory.fromResource(markerIconResId);
                                } else {
                                    previousMarkerIcon = rawIcon;
                                }
                                markerOptions.icon(previousMarkerIcon);

                            } else {
                                markerOptions.icon(previousMarkerIcon);
                            }
                        }

                        LatLng marinePos = new LatLng(marWeather.getLatitude(), marWeather.getLongitude());
                        markerOptions.position(marinePos);
                        markerOptions.anchor(0.5f, 1.0f);
                        markerOptions.clusterGroup(80);
                        if (zIndexNumber == null) {
                            String jsonStr = gson.toJson(marWeather);
                            zIndexNumber = MapUtilities.getZMarkerIndex(jsonStr, "marineweather");
                        }
                        markerOptions.zIndex(zIndexNumber);
                        Marker marker = mMap.addMarker(markerOptions);
                        CurrentMapObjects.getInstance().getMarineWeatherMarkers().add(marker);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * initialize mountain pass markers
     * @param activity activity
     * @param mMap map
     * @param mLayerTitle layer title
     * @param mMountainPass mountain pass list
     */
    public static void drawMountainPassMarkers(final FragmentActivity activity, final GoogleMap mMap, String mLayerTitle, final ArrayList<MountainPass> mMountainPass) {
        if (mMountainPass != null) {
            activity.getWindow().getDecorView().getHandler();
            if (mLayerTitle == null) {
                mLayerTitle = activity.getResources().getString(R.string.mountain_pass_marker_title);
            }
            final Gson gson = new Gson();
            ArrayList<MountainPass> models = new ArrayList<MountainPass>(mMountainPass);

            for (MountainPass mountainPass : models) {
                try {
                    if (!mountainPass.isOverLapped() || mountainPass.isVisibleByOverLapped()) {

                        MarkerOptions markerOptions = new MarkerOptions();
                        String markerName = MapUtilities.getMarkerTitleByLayerID(activity, "mountainpasses", gson.toJson(mountainPass));
                        if (mountainPass.isOverLapped()) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                        } else {
                            int markerIconResId = MapUtilities.getMarkerIconByLayerID(activity, "mountainpasses", gson.toJson(mountainPass));
                            if (markerIconResId != 0) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(markerIconResId));
                            } else {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_mountainpass));
                            }
                        }
                        if (markerName != null) {
                            markerOptions.title(markerName);
                        } else {
                            markerOptions.title(mLayerTitle);
                        }
                        LatLng marinePos = new LatLng(mountainPass.getLatitude(), mountainPass.getLongitude());
                        markerOptions.position(marinePos);
                        markerOptions.anchor(0.5f, 1.0f);
                        markerOptions.clusterGroup(82);
                        int orderNumber = MapUtilities.getZMarkerIndex(gson.toJson(mountainPass), "mountainpasses");
                        markerOptions.zIndex(orderNumber);

                        Marker marker = mMap.addMarker(markerOptions);


                        CurrentMapObjects.getInstance().getMountainPassMarkers().add(marker);


                    }
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * initialize wrecked winds
     * @param activity activity
     * @param mMap map
     * @param mLayerTitle layer title
     * @param mMarineWeatherList wrecked winds list
     */
    public static void drawWreckedWindMarkers(final FragmentActivity activity, final GoogleMap mMap, String mLayerTitle, final ArrayList<WreckedWind> mMarineWeatherList) {
        if (mMarineWeatherList != null) {
            activity.getWindow().getDecorView().getHandler();
            final Gson gson = new Gson();
            ArrayList<WreckedWind> models = new ArrayList<WreckedWind>(mMarineWeatherList);
            final BitmapDescriptor overlapIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);
            BitmapDescriptor rawIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_windgreen);

            String markerTitle = activity.getString(R.string.marker_detail);
            String markerTitleKey = TAConfigurations.getString("wreckhousewind_marker_popover_title", "");
            String mappingTitleKey = TAConfigurations.getString("wreckhousewind_marker_popover_mapping_title", "");
            String mappingTitleJsonKey = TAConfigurations.getString("wreckhousewind_marker_popover_mapping_title_key", "");
            String iconMarkerKey = TAConfigurations.getString("wreckhousewind_marker_icon", "");
            String mappingIconKey = TAConfigurations.getString("wreckhousewind_marker_mapping_icons", "");
            String mappingIconJsonKey = TAConfigurations.getString("wreckhousewind_marker_mapping_icons_key", "");

            boolean isIconJsonMultipleKeyEnabled = TAConfigurations.getBoolean("wreckhousewindmultiple_marker_mapping_key_enabled", false);
            String mappingMultipleIconJsonKey = TAConfigurations.getString("wreckhousewindsecond_marker_mapping_icons_key", "");

            /*** TITLE MAP***/
            boolean isTitleMappingDone = false;
            Map<String, Integer> markerTitleResName = new HashMap<String, Integer>();
            // Populate maps
            if (mappingTitleKey != null && !mappingTitleKey.isEmpty() &&
                    mappingTitleJsonKey != null && !mappingTitleJsonKey.isEmpty()) {
                // 1) Title Map
                // 1.1) Parsed the map
                String[] arrayTitles = mappingTitleKey.split(";");
                if (arrayTitles != null) {
                    for (int i = 0; i < arrayTitles.length; i++) {
                        String title = arrayTitles[i];
                        if (title != null) {
                            String[] objTitle = title.split(",");
                            if (objTitle != null && objTitle.length > 1) {
                                String key = objTitle[0];
                                Integer value = Utilities.titleStringMapping.get(key);
                                if (value != null) {
                                    markerTitleResName.put(key, value);
                                }
                            }
                        }
                    }
                }
                isTitleMappingDone = true;
            }

            /** ICON MAP**/
            boolean isIconMappingDone = false;
            Map<String, Integer> markerIconResName = new HashMap<String, Integer>();
            Map<String, Integer> markerTitleRawName = new HashMap<String, Integer>();

            if (mappingIconKey != null && !mappingIconKey.isEmpty() &&
                    mappingIconJsonKey != null && !mappingIconJsonKey.isEmpty()) {
                // 1) Icon Map
                // 1.1) Parsed the map
                String[] arrayIcons = mappingIconKey.split(";");
                if (arrayIcons != null) {
                    for (int i = 0; i < arrayIcons.length; i++) {
                        String title = arrayIcons[i];
                        if (title != null) {
                            String[] objTitle = title.split(",");
                            if (objTitle != null && objTitle.length > 1) {
                                String key = objTitle[0];
                                Integer value = Utilities.titleStringMapping.get(key);
                                if (value != null) {
                                    markerTitleRawName.put(key, value);
                                }
                                key = objTitle[1];
                                value = Utilities.titleIconMapping.get(key);
                                if (value != null) {
                                    markerIconResName.put(key, value);
                                }
                            }
                        }
                    }
                }
                isIconMappingDone = true;
            }

            String previousMarkerTitle = null;
            BitmapDescriptor previousMarkerIcon = null;
            Integer zIndexNumber = null;

            for (WreckedWind wreckedWind : models) {
                try {
                    if (!wreckedWind.isOverLapped() || wreckedWind.isVisibleByOverLapped()) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        // without a title mapping every marker shares the same title, so it is resolved once
                        if (isTitleMappingDone || previousMarkerTitle == null) {
                            String markerJson = gson.toJson(wreckedWind);
                            String markerName = getMarkerTitleByLayerIDExt(activity, markerTitle, markerTitleKey, mappingTitleKey, mappingTitleJsonKey, markerJson, markerTitleResName);

                            if (markerName != null) {
                                previousMarkerTitle = markerName;
                            } else if (mLayerTitle != null) {
                                previousMarkerTitle = mLayerTitle;
                            } else {
                                previousMarkerTitle = activity.getResources().getString(R.string.wrecked_wind_marker_title);
                            }
                            markerOptions.title(previousMarkerTitle);
                        } else {
                            markerOptions.title(previousMarkerTitle);
                        }
                        if (wreckedWind.isOverLapped()) {
                            markerOptions.icon(overlapIcon);
                        } else {
                            // without an icon mapping every marker shares the same icon, so it is resolved once
                            if (isIconMappingDone || previousMarkerIcon == null) {
                                String markerJson = gson.toJson(wreckedWind);

                                int markerIconResId = getMarkerIconByLayerIDExt(activity, iconMarkerKey, mappingIconKey, mappingIconJsonKey, isIconJsonMultipleKeyEnabled, mappingMultipleIconJsonKey, markerJson, markerIconResName, markerTitleRawName);
                                if (markerIconResId != 0) {
                                    previousMarkerIcon = BitmapDescriptorFactory.fromResource(markerIconResId);
                                } else {
                                    previousMarkerIcon = rawIcon;
                                }
                                markerOptions.icon(previousMarkerIcon);

                            } else {
                                markerOptions.icon(previousMarkerIcon);
                            }
                        }

                        LatLng marinePos = new LatLng(wreckedWind.getLatitude(), wreckedWind.getLongitude());
                        markerOptions.position(marinePos);
                        markerOptions.anchor(0.5f, 1.0f);
                        markerOptions.clusterGroup(81);
                        if (zIndexNumber == null) {
                            String jsonStr = gson.toJson(wreckedWind);
                            zIndexNumber = MapUtilities.getZMarkerIndex(jsonStr, "wreckhousewind");
                        }
                        markerOptions.zIndex(zIndexNumber);
                        Marker marker = mMap.addMarker(markerOptions);
                        CurrentMapObjects.getInstance().getWreckedWindMarkers().add(marker);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * initialize weather forecast markers
     * @param activity activity
     * @param mMap maps
     * @param mLayerTitle layer title
     * @param mMarineWeatherList weather forecast
     */
    public static void drawWeatherForecastMarkers(final FragmentActivity activity, final GoogleMap mMap, String mLayerTitle, final ArrayList<WeatherForecast> mMarineWeatherList) {
        if (mMarineWeatherList != null) {
            activity.getWindow().getDecorView().getHandler();
            final Gson gson = new Gson();
            ArrayList<WeatherForecast> models = new ArrayList<WeatherForecast>(mMarineWeatherList);
            final BitmapDescriptor overlapIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);
            BitmapDescriptor rawIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_weatherforecast);

            String markerTitle = activity.getString(R.string.marker_detail);

            String markerTitleKey = TAConfigurations.getString("weatherforecast_marker_popover_title", "");
            String mappingTitleKey = TAConfigurations.getString("weatherforecast_marker_popover_mapping_title", "");
            String mappingTitleJsonKey = TAConfigurations.getString("weatherforecast_marker_popover_mapping_title_key", "");
            String iconMarkerKey = TAConfigurations.getString("weatherforecast_marker_icon", "");
            String mappingIconKey = TAConfigurations.getString("weatherforecast_marker_mapping_icons", "");
            String mappingIconJsonKey = TAConfigurations.getString("weatherforecast_marker_mapping_icons_key", "");

            boolean isIconJsonMultipleKeyEnabled = TAConfigurations.getBoolean("weatherforecastmultiple_marker_mapping_key_enabled", false);
            String mappingMultipleIconJsonKey = TAConfigurations.getString("weatherforecastsecond_marker_mapping_icons_key", "");


            /*** TITLE MAP***/
            boolean isTitleMappingDone = false;
            Map<String, Integer> markerTitleResName = new HashMap<String, Integer>();
            // Populate maps
            if (mappingTitleKey != null && !mappingTitleKey.isEmpty() &&
                    mappingTitleJsonKey != null && !mappingTitleJsonKey.isEmpty()) {
                // 1) Title Map
                // 1.1) Parsed the map
                String[] arrayTitles = mappingTitleKey.split(";");
                if (arrayTitles != null) {
                    for (int i = 0; i < arrayTitles.length; i++) {
                        String title = arrayTitles[i];
                        if (title != null) {
                            String[] objTitle = title.split(",");
                            if (objTitle != null && objTitle.length > 1) {
                                String key = objTitle[0];
                                Integer value = Utilities.titleStringMapping.get(key);
                                if (value != null) {
                                    markerTitleResName.put(key, value);
                                }
                            }
                        }
                    }
                }
                isTitleMappingDone = true;
            }

            /** ICON MAP**/
            boolean isIconMappingDone = false;
            Map<String, Integer> markerIconResName = new HashMap<String, Integer>();
            Map<String, Integer> markerTitleRawName = new HashMap<String, Integer>();

            if (mappingIconKey != null && !mappingIconKey.isEmpty() &&
                    mappingIconJsonKey != null && !mappingIconJsonKey.isEmpty()) {
                // 1) Icon Map
                // 1.1) Parsed the map
                String[] arrayIcons = mappingIconKey.split(";");
                if (arrayIcons != null) {
                    for (int i = 0; i < arrayIcons.length; i++) {
                        String title = arrayIcons[i];
                        if (title != null) {
                            String[] objTitle = title.split(",");
                            if (objTitle != null && objTitle.length > 1) {
                                String key = objTitle[0];
                                Integer value = Utilities.titleStringMapping.get(key);
                                if (value != null) {
                                    markerTitleRawName.put(key, value);
                                }
                                key = objTitle[1];
                                value = Utilities.titleIconMapping.get(key);
                                if (value != null) {
                                    markerIconResName.put(key, value);
                                }
                            }
                        }
                    }
                }
                isIconMappingDone = true;
            }

            String previousMarkerTitle = null;
            BitmapDescriptor previousMarkerIcon = null;
            Integer zIndexNumber = null;

            for (WeatherForecast marWeather : models) {
                try {
                    if (!marWeather.isOverLapped() || marWeather.isVisibleByOverLapped()) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        // without a title mapping every marker shares the same title, so it is resolved once
                        if (isTitleMappingDone || previousMarkerTitle == null) {
                            String markerJson = gson.toJson(marWeather);
                            String markerName = getMarkerTitleByLayerIDExt(activity, markerTitle, markerTitleKey, mappingTitleKey, mappingTitleJsonKey, markerJson, markerTitleResName);
                            if (markerName != null) {
                                previousMarkerTitle = markerName;
                            } else if (mLayerTitle != null) {
                                previousMarkerTitle = mLayerTitle;
                            } else {
                                previousMarkerTitle = activity.getResources().getString(R.string.weather_forecast_marker_title);
                            }
                            markerOptions.title(previousMarkerTitle);
                        } else {
                            markerOptions.title(previousMarkerTitle);
                        }
                        if (marWeather.isOverLapped()) {
                            markerOptions.icon(overlapIcon);
                        } else {
                            // without an icon mapping every marker shares the same icon, so it is resolved once
                            if (isIconMappingDone || previousMarkerIcon == null) {
                                String markerJson = gson.toJson(marWeather);
                                int markerIconResId = getMarkerIconByLayerIDExt(activity, iconMarkerKey, mappingIconKey, mappingIconJsonKey, isIconJsonMultipleKeyEnabled, mappingMultipleIconJsonKey, markerJson, markerIconResName, markerTitleRawName);
                                if (markerIconResId != 0) {
                                    previousMarkerIcon = BitmapDescriptorFactory.fromResource(markerIconResId);
                                } else {
                                    previousMarkerIcon = rawIcon;
                                }
                                markerOptions.icon(previousMarkerIcon);

                            } else {
                                markerOptions.icon(previousMarkerIcon);
                            }
                        }
                        LatLng marinePos = new LatLng(marWeather.getLatitude(), marWeather.getLongitude());
                        markerOptions.position(marinePos);
                        markerOptions.anchor(0.5f, 1.0f);
                        markerOptions.clusterGroup(83);
                        if (zIndexNumber == null) {
                            String jsonStr = gson.toJson(marWeather);
                            zIndexNumber = MapUtilities.getZMarkerIndex(jsonStr, "weatherforecast");
                        }
                        markerOptions.zIndex(zIndexNumber);
                        Marker marker = mMap.addMarker(markerOptions);
                        CurrentMapObjects.getInstance().getWeatherForecastMarkers().add(marker);
                    }
                } catch (Exception e) {
                }
            }
        }


    }


    /** initialize truck rests area
     * @param activity activity
     * @param mMap maps
     * @param mMarineWeatherList truck rest list
     */
    public static void drawTruckRestMarkers(final FragmentActivity activity, final GoogleMap mMap, final ArrayList<TruckRest> mMarineWeatherList) {
        if (mMarineWeatherList != null) {
            activity.getWindow().getDecorView().getHandler();
            final Gson gson = new Gson();
            try {

                ArrayList<TruckRest> models = new ArrayList<TruckRest>(mMarineWeatherList);

                for (TruckRest truckRest : models) {
                    if (!truckRest.isOverLapped() || truckRest.isVisibleByOverLapped()) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        String markerName = getMarkerTitleByLayerID(activity, "truck_rest_area", gson.toJson(truckRest));
                        if (truckRest.isOverLapped()) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                        } else {
                            int markerIconResId = getMarkerIconByLayerID(activity, "truck_rest_area", gson.toJson(truckRest));
                            if (markerIconResId != 0) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(markerIconResId));
                            } else {
                                if (truckRest.getStatus() != null) {
                                    if (truckRest.getStatus().equalsIgnoreCase("closed") || truckRest.getStatus().equalsIgnoreCase(activity.getString(R.string.closed))) {
                                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_truck_restarea_closed));
                                    } else {
                                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_truck_restarea_open));

                                    }
                                } else {
                                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_truck_restarea_open));
                                }
                            }
                        }
                        if (markerName != null) {
                            markerOptions.title(markerName);
                        } else {
                            if (truckRest.getStatus() != null) {
                                if (truckRest.getStatus().equalsIgnoreCase("closed") || truckRest.getStatus().equalsIgnoreCase(activity.getString(R.string.closed))) {
                                    markerOptions.title(activity.getResources().getString(R.string.truck_restarea_closed));
                                } else {
                                    markerOptions.title(activity.getResources().getString(R.string.truck_restarea_open));

                                }
                            } else {
                                markerOptions.title(activity.getResources().getString(R.string.truck_restarea_open));
                            }

                        }
                        LatLng marinePos = new LatLng(truckRest.getLatitude(), truckRest.getLongitude());
                        markerOptions.position(marinePos);
                        markerOptions.anchor(0.5f, 1.0f);
                        markerOptions.clusterGroup(22);
                        int orderNumber = MapUtilities.getZMarkerIndex(gson.toJson(truckRest), "truck_rest_area");
                        markerOptions.zIndex(orderNumber);

                        Marker marker = mMap.addMarker(markerOptions);
                        CurrentMapObjects.getInstance().getTruckRestMarkers().add(marker);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    public static void drawPublicRestMarkers(final FragmentActivity activity, final GoogleMap mMap,
                                             String publicrestTitleProp, final ArrayList<TruckRest> publicRest) {
        if (publicRest != null) {
            activity.getWindow().getDecorView().getHandler();
            final Gson gson = new Gson();
            final ArrayList<TruckRest> rest = new ArrayList<>(publicRest);
            final BitmapDescriptor markerOverlapping = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);
            final BitmapDescriptor defaultMarkerResource = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_public_rest_area_open);
            String popoverTitle = activity.getString(R.string.marker_detail);
            final String publicRestPopoverTitle = TAConfigurations.getString("public_rest_area_marker_popover_title", "");
            final String publicRestMappingPopupTitle = TAConfigurations.getString("public_rest_area_marker_popover_mapping_title", "");
            final String publicRestMappingPopupTitleKey = TAConfigurations.getString("public_rest_area_marker_popover_mapping_title_key", "");
            final String publicRestMarkerResourcePart = TAConfigurations.getString("public_rest_area_marker_icon", "");
            final String publicRestIconResource = TAConfigurations.getString("public_rest_area_marker_mapping_icons", "");
            final String publicRestIconsMappingKey = TAConfigurations.getString("public_rest_area_marker_mapping_icons_key", "");
            final boolean multipleMappingKeyEnabled = TAConfigurations.getBoolean("public_rest_areamultiple_marker_mapping_key_enabled", false);
            final String publicRestSecondMappingKey = TAConfigurations.getString("public_rest_areasecond_marker_mapping_icons_key", "");
            final Map<String, Integer> iconsQueue = new HashMap<>();
            final Map<String, Integer> secondArrayQueue = new HashMap<>();
            final Map<String, Integer> mappingTitleStrings = new HashMap<>();
            // Without a title or icon mapping every marker gets the same title or icon, so the first one is reused.
            boolean skipTitle = false;
            boolean skipIcon = false;
            String title = null;
            BitmapDescriptor iconDescriptor = null;
            Integer zIndex = null;

            if (TextUtils.isEmpty(publicRestMappingPopupTitle) || TextUtils.isEmpty(publicRestMappingPopupTitleKey)) {
                skipTitle = true;
            } else {
                String[] strings = publicRestMappingPopupTitle.split(";");
                for (String titleString : strings) {
                    if (titleString != null) {
                        String[] keyValue = titleString.split(",");
                        if (keyValue.length > 1) {
                            Integer valueResource = Utilities.titleStringMapping.get(keyValue[0]);

                            if (valueResource != null) {
                                mappingTitleStrings.put(keyValue[0], valueResource);
                            }
                        }
                    }
                }
            }

            if (TextUtils.isEmpty(publicRestIconResource) || TextUtils.isEmpty(publicRestIconsMappingKey)) {
                skipIcon = true;
            } else {
                String[] strings = publicRestIconResource.split(";");
                for (String titleString : strings) {
                    if (titleString != null) {
                        String[] keyValue = titleString.split(",");
                        if (keyValue.length > 1) {
                            Integer valueResource = Utilities.titleStringMapping.get(keyValue[0]);
                            if (valueResource != null) {
                                secondArrayQueue.put(keyValue[0], valueResource);
                            }

                            valueResource = Utilities.titleIconMapping.get(keyValue[1]);

                            if (valueResource != null) {
                                iconsQueue.put(keyValue[1], valueResource);
                            }
                        }
                    }
                }
            }

            for (TruckRest publicRest1 : rest) {
                try {
                    if (publicRest1.isOverLapped() && !publicRest1.isVisibleByOverLapped()) {
                        continue;
                    }
                    MarkerOptions markerOptions = new MarkerOptions();
                    if (skipTitle && title != null) {
                        markerOptions.title(title);

                    } else {
                        try {
                            String data = gson.toJson(publicRest1);
                            title = getMarkerTitleByLayerIDExt(activity, popoverTitle, publicRestPopoverTitle, publicRestMappingPopupTitle, publicRestMappingPopupTitleKey, data, mappingTitleStrings);

                            if (title == null) {
                                if (publicrestTitleProp != null) {
                                    title = publicrestTitleProp;
                                } else {
                                    title = activity.getResources().getString(R.string.public_rest_layer_name);
                                }
                            }

                            markerOptions.title(title);
                        } catch (Exception e) {
                            continue;
                        }
                    }

                    try {
                        if (publicRest1.isOverLapped()) {
                            markerOptions.icon(markerOverlapping);
                        } else {

                            if (skipIcon && iconDescriptor != null) {
                                markerOptions.icon(iconDescriptor);
                            } else {
                                try {
                                    String data = gson.toJson(publicRest1);
                                    int iconResource = getMarkerIconByLayerIDExt(activity, publicRestMarkerResourcePart, publicRestIconResource, publicRestIconsMappingKey, multipleMappingKeyEnabled, publicRestSecondMappingKey, data, iconsQueue, secondArrayQueue);
                                    if (iconResource != 0) {
                                        iconDescriptor = BitmapDescriptorFactory.fromResource(iconResource);
                                    } else {
                                        iconDescriptor = defaultMarkerResource;
                                    }
                                    markerOptions.icon(iconDescriptor);

                                } catch (Exception e) {
                                    continue;
                                }
                            }
                        }
                    } catch (Exception e) {
                        continue;
                    }


                    double latitude = publicRest1.getLatitude();
                    double longitude = publicRest1.getLongitude();
                    LatLng marker = new LatLng(latitude, longitude);
                    markerOptions.position(marker);
                    markerOptions.anchor(0.5F, 1F);
                    markerOptions.clusterGroup(26);
                    if (zIndex == null) {
                        zIndex = getZMarkerIndex(gson.toJson(publicRest1), "public_rest_area");
                    }
                    markerOptions.zIndex(zIndex);
                    final Marker newMarker = mMap.addMarker(markerOptions);
                    CurrentMapObjects.getInstance().getPublicRestMarkers().add(newMarker);
                } catch (Exception e) {
                    continue;
                }
            }
        }
    }

    public static void drawRestAreaMarkers(final FragmentActivity activity, final GoogleMap mMap, final ArrayList<RestArea> restAreaRoot) {
        if (restAreaRoot != null) {
            activity.getWindow().getDecorView().getHandler();
            final Gson gson = new Gson();
            try {
                ArrayList<RestArea> restAreas = new ArrayList<>(restAreaRoot);

                for (RestArea restArea : restAreas) {

                    if (restArea.isOverLapped() && !restArea.isVisibleByOverLapped()) {
                        continue;
                    }
                    MarkerOptions markerOptions = new MarkerOptions();

                    String markerTitle = getMarkerTitleByLayerID(activity, "rest_area", gson.toJson(restArea));

                    if (restArea.isOverLapped()) {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                    } else {
                        int marker = getMarkerIconByLayerID(activity, "rest_area", gson.toJson(restArea));
                        if (marker != ResourcesCompat.ID_NULL) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(marker));
                        } else {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_rest_area));
                        }

                    }

                    if (markerTitle != null) {
                        markerOptions.title(markerTitle);
                    } else {
                        markerOptions.title(activity.getResources().getString(R.string.rest_area));

                    }
                    double latitude = restArea.getLatitude();
                    double longitude = restArea.getLongitude();
                    LatLng marker = new LatLng(latitude, longitude);
                    markerOptions.position(marker);
                    markerOptions.anchor(0.5F, 1F);
                    markerOptions.clusterGroup(27);
                    markerOptions.zIndex(getZMarkerIndex(gson.toJson(restArea), "rest_area"));

                    final Marker newMarker = mMap.addMarker(markerOptions);
                    CurrentMapObjects.getInstance().getRestAreaMarkers().add(newMarker);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    public static void drawTrackMyPlowMarkers(final FragmentActivity activity, final GoogleMap mMap, String trackMyPlowtitleprop, final ArrayList<TrackMyPlow> trackMyPlowMarkers) {

        Gson gson = new Gson();
        MarkerOptions markerOptions = new MarkerOptions();

        String title = null;
        if (trackMyPlowtitleprop != null) {
            title = trackMyPlowtitleprop;
        } else {
            title = activity.getResources().getString(R.string.track_my_plow_layer_name);
        }

        if (trackMyPlowMarkers != null) {

            // An unknown direction keeps the rotation of the previous marker.
            float rotation = 0.0F;
            for (TrackMyPlow trackMyPlowMarker : new ArrayList<>(trackMyPlowMarkers)) {

                if (trackMyPlowMarker.isOverLapped() && !trackMyPlowMarker.isVisibleByOverLapped()) {
                    continue;
                }

                String markerTitle = getMarkerTitleByLayerID(activity, "track_my_plow", gson.toJson(trackMyPlowMarker));

                if (trackMyPlowMarker.isOverLapped()) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {

                    int marker = getMarkerIconByLayerID(activity, "track_my_plow", gson.toJson(trackMyPlowMarker));
                    if (marker != ResourcesCompat.ID_NULL) {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(marker));
                    } else {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_track_my_plow));
                    }


                }


                if (markerTitle != null) {
                    markerOptions.title(markerTitle);
                } else {
                    markerOptions.title(title);
                }

                double latitude = trackMyPlowMarker.getLatitude();
                double longitude = trackMyPlowMarker.getLongitude();
                LatLng marker = new LatLng(latitude, longitude);

                markerOptions.position(marker);
                markerOptions.anchor(0.5F, 1F);


                if (trackMyPlowMarker.getDirection() != null) {
                    String direction = trackMyPlowMarker.getDirection();
                    if (direction.equalsIgnoreCase("n")) {
                        rotation = 0;
                    } else if (direction.equalsIgnoreCase("ne")) {
                        rotation = 45;
                    } else if (direction.equalsIgnoreCase("e")) {
                        rotation = 90;
                    } else if (direction.equalsIgnoreCase("se")) {
                        rotation = 135;
                    } else if (direction.equalsIgnoreCase("s")) {
                        rotation = 180;
                    } else if (direction.equalsIgnoreCase("sw")) {
                        rotation = 225;
                    } else if (direction.equalsIgnoreCase("w")) {
                        rotation = 270;
                    } else if (direction.equalsIgnoreCase("nw")) {
                        rotation = 315;
                    }
                } else if (trackMyPlowMarker.getBearing() != null) {
                    rotation = trackMyPlowMarker.getBearing().intValue();
                }

                markerOptions.rotation(rotation);
                markerOptions.flat(true);
                markerOptions.clusterGroup(25);
                markerOptions.zIndex(getZMarkerIndex(gson.toJson(trackMyPlowMarker), "track_my_plow"));
                Marker markerPoint = mMap.addMarker(markerOptions);
                CurrentMapObjects.getInstance().getTrackMyPlowMarkers().add(markerPoint);
            }
        }

    }

    public static void drawSeasonalLoadPolylines(final FragmentActivity activity, final GoogleMap mMap, String seasonalLoadTitleProp, final ArrayList<SeasonalLoad> seasonalLoads) {
        if (seasonalLoads != null) {
            try {

                for (SeasonalLoad seasonalLoad : new ArrayList<>(seasonalLoads)) {


                    final PolylineOptions polyLineOp = new PolylineOptions();

                    int polyLineColor = Color.parseColor(seasonalLoad.getColor());

                    polyLineOp.color(polyLineColor);
                    float polyLineWidth = Convert.dpToPx(seasonalLoad.getWidth());

                    polyLineOp.width(polyLineWidth);
                    polyLineOp.zIndex(1);
                    polyLineOp.endCap(new RoundCap());
                    polyLineOp.startCap(new RoundCap());
                    polyLineOp.jointType(JointType.ROUND);


                    if ((seasonalLoad.getPolyline() != null) && !seasonalLoad.getPolyline().isEmpty()) {
                        List<Point> pointsList = Utilities.decodeGPSPointsForRoute(seasonalLoad.getPolyline());
                        for (int c = 0; c < pointsList.size(); c++) {
                            polyLineOp.add(new LatLng(pointsList.get(c).getLat(), pointsList.get(c).getLog()));
                        }
                    }
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if ((CurrentMapObjects.getInstance().getSeasonalLoadPolylines() != null) && (mMap != null)) {
                                CurrentMapObjects.getInstance().getSeasonalLoadPolylines().add(mMap.addPolyline(polyLineOp));
                            }
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void drawSeasonalLoadMarkers(final FragmentActivity activity, final GoogleMap mMap, String seasonalLoadTitleProp, final ArrayList<SeasonalLoad> seasonalLoadRoot) {
        if (seasonalLoadRoot != null) {
            activity.getWindow().getDecorView().getHandler();
            String title = null;
            if (seasonalLoadTitleProp != null) {
                title = seasonalLoadTitleProp;
            } else {
                title = activity.getResources().getString(R.string.seasonal_load);
            }

            Gson gson = new Gson();
            for (SeasonalLoad seasonalLoad : new ArrayList<>(seasonalLoadRoot)) {

                try {
                    if (seasonalLoad.isOverLapped() && !seasonalLoad.isVisibleByOverLapped()) {
                        continue;
                    }
                    MarkerOptions markerOptions = new MarkerOptions();

                    String markerTitle = getMarkerTitleByLayerID(activity, "seasonal_load", gson.toJson(seasonalLoad));
                    if (seasonalLoad.isOverLapped()) {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));

                    } else {
                        int marker = getMarkerIconByLayerID(activity, "seasonal_load", gson.toJson(seasonalLoad));
                        if (marker != ResourcesCompat.ID_NULL) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(marker));
                        } else {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_seasonal_load));
                        }

                    }

                    if (markerTitle != null) {
                        markerOptions.title(markerTitle);
                    } else {
                        markerOptions.title(title);
                    }
                    double latitude = seasonalLoad.getLatitude();
                    double longitude = seasonalLoad.getLongitude();
                    LatLng marker = new LatLng(latitude, longitude);
                    markerOptions.position(marker);
                    markerOptions.anchor(0.5F, 1F);
                    markerOptions.clusterGroup(23);
                    markerOptions.zIndex(getZMarkerIndex(gson.toJson(seasonalLoad), "seasonal_load"));
                    Marker markerPoint = mMap.addMarker(markerOptions);
                    CurrentMapObjects.getInstance().getSeasonalLoadMarkers().add(markerPoint);
                } catch (Exception e) {

                }
            }
        }
    }

    public static void drawBridgeMarkers(final FragmentActivity activity, final GoogleMap mMap, String bridgeTitleProp, final ArrayList<Bridge> bridgeRoot) {
        if (bridgeRoot != null) {
            activity.getWindow().getDecorView().getHandler();
            Gson gson = new Gson();
            for (Bridge bridge : new ArrayList<>(bridgeRoot)) {
                try {
                    if (bridge.isOverLapped() && !bridge.isVisibleByOverLapped()) {
                        continue;
                    }
                    MarkerOptions markerOptions = new MarkerOptions();
                    String markerTitle = getMarkerTitleByLayerID(activity, "bridges", gson.toJson(bridge));

                    if (bridge.isOverLapped()) {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                    } else {
                        int marker = getMarkerIconByLayerID(activity, "bridges", gson.toJson(bridge));
                        if (marker != ResourcesCompat.ID_NULL) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(marker));
                        } else {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_bridgerestiction));
                        }

                    }

                    if (markerTitle != null) {
                        markerOptions.title(markerTitle);
                    } else {
                        if (bridgeTitleProp != null) {
                            markerOptions.title(bridgeTitleProp);
                        } else {
                            markerOptions.title(activity.getResources().getString(R.string.bridge_marker_name));
                        }

                    }

                    double latitude = bridge.getLatitude();
                    double longitude = bridge.getLongitude();
                    LatLng marker = new LatLng(latitude, longitude);

                    markerOptions.position(marker);
                    markerOptions.anchor(0.5F, 1F);
                    markerOptions.clusterGroup(115);
                    markerOptions.zIndex(getZMarkerIndex(gson.toJson(bridge), "bridges"));
                    Marker markerPoint = mMap.addMarker(markerOptions);
                    CurrentMapObjects.getInstance().getBridgeMarkers().add(markerPoint);

                } catch (Exception e) {
                    continue;
                }

            }

        }


    }

    public static void drawAirportMarkers(final FragmentActivity activity, final GoogleMap mMap, String airportTitleProperty, final ArrayList<Airport> aitports) {
        if (aitports != null) {
            activity.getWindow().getDecorView().getHandler();
            final Gson gson = new Gson();
            final ArrayList<Airport> airports = new ArrayList<>(aitports);
            final BitmapDescriptor markerOverlapping = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);
            final BitmapDescriptor defaultMarkerResource = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_airport);
            String popoverTitle = activity.getString(R.string.marker_detail);
            final String airportPopoverTitle = TAConfigurations.getString("airport_marker_popover_title", "");
            final String airportMappingPopupTitle = TAConfigurations.getString("airport_marker_popover_mapping_title", "");
            final String airportMappingPopupTitleKey = TAConfigurations.getString("airport_marker_popover_mapping_title_key", "");
            final String airportMarkerResourcePart = TAConfigurations.getString("airport_marker_icon", "");
            final String airportIconResource = TAConfigurations.getString("airport_marker_mapping_icons", "");
            final String airportIconsMappingKey = TAConfigurations.getString("airport_marker_mapping_icons_key", "");
            final boolean multipleMappingKeyEnabled = TAConfigurations.getBoolean("airportmultiple_marker_mapping_key_enabled", false);
            final String airportSecondMappingKey = TAConfigurations.getString("airportsecond_marker_mapping_icons_key", "");
            final Map<String, Integer> iconsQueue = new HashMap<>();
            final Map<String, Integer> secondArrayQueue = new HashMap<>();
            final Map<String, Integer> mappingTitleStrings = new HashMap<>();
            // Without a title or icon mapping every marker gets the same title or icon, so the first one is reused.
            boolean skipTitle = false;
            boolean skipIcon = false;
            String title = null;
            BitmapDescriptor iconDescriptor = null;
            Integer zIndex = null;

            if (TextUtils.isEmpty(airportMappingPopupTitle) || TextUtils.isEmpty(airportMappingPopupTitleKey)) {
                skipTitle = true;
            } else {
                String[] strings = airportMappingPopupTitle.split(";");
                for (String titleString : strings) {
                    if (titleString != null) {
                        String[] keyValue = titleString.split(",");
                        if (keyValue.length > 1) {
                            Integer valueResource = Utilities.titleStringMapping.get(keyValue[0]);

                            if (valueResource != null) {
                                mappingTitleStrings.put(keyValue[0], valueResource);
                            }
                        }
                    }
                }
            }

            if (TextUtils.isEmpty(airportIconResource) || TextUtils.isEmpty(airportIconsMappingKey)) {
                skipIcon = true;
            } else {
                String[] strings = airportIconResource.split(";");
                for (String titleString : strings) {
                    if (titleString != null) {
                        String[] keyValue = titleString.split(",");
                        if (keyValue.length > 1) {
                            Integer valueResource = Utilities.titleStringMapping.get(keyValue[0]);
                            if (valueResource != null) {
                                secondArrayQueue.put(keyValue[0], valueResource);
                            }

                            valueResource = Utilities.titleIconMapping.get(keyValue[1]);

                            if (valueResource != null) {
                                iconsQueue.put(keyValue[1], valueResource);
                            }
                        }
                    }
                }
            }

            for (Airport airport : airports) {
                try {
                    if (airport.isOverLapped() && !airport.isVisibleByOverLapped()) {
                        continue;
                    }
                    MarkerOptions markerOptions = new MarkerOptions();
                    if (skipTitle && title != null) {
                        markerOptions.title(title);

                    } else {
                        try {
                            String data = gson.toJson(airport);
                            title = getMarkerTitleByLayerIDExt(activity, popoverTitle, airportPopoverTitle, airportMappingPopupTitle, airportMappingPopupTitleKey, data, mappingTitleStrings);

                            if (title == null) {
                                if (airportTitleProperty != null) {
                                    title = airportTitleProperty;
                                } else {
                                    title = activity.getResources().getString(R.string.airport_layer_name);
                                }
                            }

                            markerOptions.title(title);
                        } catch (Exception e) {
                            continue;
                        }
                    }

                    try {
                        if (airport.isOverLapped()) {
                            markerOptions.icon(markerOverlapping);
                        } else {

                            if (skipIcon && iconDescriptor != null) {
                                markerOptions.icon(iconDescriptor);
                            } else {
                                try {
                                    String data = gson.toJson(airport);
                                    int iconResource = getMarkerIconByLayerIDExt(activity, airportMarkerResourcePart, airportIconResource, airportIconsMappingKey, multipleMappingKeyEnabled, airportSecondMappingKey, data, iconsQueue, secondArrayQueue);
                                    if (iconResource != 0) {
                                        iconDescriptor = BitmapDescriptorFactory.fromResource(iconResource);
                                    } else {
                                        iconDescriptor = defaultMarkerResource;
                                    }
                                    markerOptions.icon(iconDescriptor);

                                } catch (Exception e) {
                                    continue;
                                }
                            }
                        }
                    } catch (Exception e) {
                        continue;
                    }

                    double latitude = airport.getLatitude();
                    double longitude = airport.getLongitude();
                    LatLng marker = new LatLng(latitude, longitude);
                    markerOptions.position(marker);
                    markerOptions.anchor(0.5F, 1F);
                    markerOptions.clusterGroup(114);
                    if (zIndex == null) {
                        zIndex = getZMarkerIndex(gson.toJson(airport), "airport");
                    }
                    markerOptions.zIndex(zIndex);
                    Marker markerPoint = mMap.addMarker(markerOptions);
                    CurrentMapObjects.getInstance().getAirportMarkers().add(markerPoint);
                } catch (Exception e) {
                    continue;
                }
            }

        }


    }




    public static void drawRoundaboutMarkers(final FragmentActivity parentActivity, final GoogleMap mapFrag, final String title, final ArrayList<Roundabout> propertyList) {
        if (propertyList != null){
            parentActivity.getWindow().getDecorView().getHandler();
            Gson gson = new Gson();
            ArrayList<Roundabout> propertyList2 = new ArrayList<Roundabout>(propertyList);
            for (Roundabout obj: propertyList2) {
                try {
                    if (obj.isOverLapped() && !obj.isVisibleByOverLapped()) continue;
                    MarkerOptions markerOpt = new MarkerOptions();

                    // Prefer the mapped title, then the layer title, then the default layer name
                    String markerTitleCh = getMarkerTitleByLayerID(parentActivity, "roundabout", gson.toJson(obj));
                    if (obj.isOverLapped()) {
                        markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                    } else {
                        int masterIcon = getMarkerIconByLayerID(parentActivity, "roundabout", gson.toJson(obj));
                        if (masterIcon != 0)
                            markerOpt.icon(BitmapDescriptorFactory.fromResource(masterIcon));
                        else
                            markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_roundabout));

                    }
                    if (markerTitleCh != null)
                        markerOpt.title(markerTitleCh);
                    else if(title!=null)
                    markerOpt.title(title);
                    else {
                        markerOpt.title(parentActivity.getResources().getString(R.string.roundabout_layer_name));
                    }
                    markerOpt.position(new LatLng(((Roundabout) obj).getLatitude(), ((Roundabout) obj).getLongitude()));
                    markerOpt.anchor(0.5f, 1f);
                    markerOpt.clusterGroup(24);
                    markerOpt.zIndex(getZMarkerIndex(gson.toJson(obj), "roundabout"));
                    Marker objMarker = mapFrag.addMarker(markerOpt);
                    CurrentMapObjects.getInstance().getRoundaboutMarkers().add(objMarker);
                }catch (Exception parent) {
                }

            }

        }
    }

    public static Integer getFerryIconByStatus(String status) {
        if (status != null && !status.isEmpty()) {
            if (Utilities.ferryStatusIconMapping.containsKey(status)) {
                return Utilities.ferryStatusIconMapping.get(status);
            }
        }
        return null;
    }

    public static Integer getFerryTerminalIconByStatus(String status) {
        if (status != null && !status.isEmpty()) {
            if (Utilities.ferryStatusIconMapping.containsKey(status)) {
                return Utilities.ferryStatusIconMapping.get(status);
            }
        }
        return null;
    }

    public static void drawFerryMarkers(final FragmentActivity parentActivity, final GoogleMap mapFrag, final String title, final ArrayList<Ferry> propertyList) {
        if (propertyList != null){
            parentActivity.getWindow().getDecorView().getHandler();

            BitmapDescriptor icon = null;
            BitmapDescriptor overLappedIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);
            BitmapDescriptor defaultIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_ferry_no_service);
            String markerTitle = null;
            Integer masterZIndex = null;
            Gson gson = new Gson();
            ArrayList<Ferry> propertyList2 = new ArrayList<Ferry>(propertyList);

            String markerDetail = parentActivity.getString(R.string.marker_detail);
            String markerMappingTitlePopover = TAConfigurations.getString("ferries_marker_popover_title", "");
            String markerMappingTitleFormatPopover = TAConfigurations.getString("ferries_marker_popover_mapping_title", "");
            String markerMappingTitleKeyPopover = TAConfigurations.getString("ferries_marker_popover_mapping_title_key", "");
            String markerMappingIconDefaultFormat = TAConfigurations.getString("ferries_marker_icon", "");
            String markerMappingIconFormat = TAConfigurations.getString("ferries_marker_mapping_icons", "");
            String markerMappingIconKey = TAConfigurations.getString("ferries_marker_mapping_icons_key", "");
            boolean markerUseMultipleMappingKey = TAConfigurations.getBoolean("ferriesmultiple_marker_mapping_key_enabled", false);
            String markerSecondMappingIconKey = TAConfigurations.getString("ferriessecond_marker_mapping_icons_key", "");
            Map<String,Integer> titleStringMappingPopover = new HashMap<>();
            Map<String,Integer> titleStringMappingMarker = new HashMap<>();
            Map<String,Integer> titleIconMappingMarker = new HashMap<>();

            // Without a mapping, the first resolved icon or title is reused for every marker
            boolean iconPresent = markerMappingIconFormat == null || markerMappingIconFormat.isEmpty()
                    || markerMappingIconKey == null || markerMappingIconKey.isEmpty();
            boolean titlePresent2 = markerMappingTitleFormatPopover == null || markerMappingTitleFormatPopover.isEmpty()
                    || markerMappingTitleKeyPopover == null || markerMappingTitleKeyPopover.isEmpty();

            // Build the popover title mapping
            if (!titlePresent2) {
                for (String format : markerMappingTitleFormatPopover.split(";")) {
                    if (format == null) continue;
                    String[] markerMappingTitleFormatPopoverSplitArray = format.split(",");
                    if (markerMappingTitleFormatPopoverSplitArray.length > 1) {
                        Integer strCode = Utilities.titleStringMapping.get(markerMappingTitleFormatPopoverSplitArray[0]);
                        if (strCode != null)
                            titleStringMappingPopover.put(markerMappingTitleFormatPopoverSplitArray[0], strCode);
                    }
                }

            }
            // Build the marker title and icon mappings
            if (!iconPresent) {
                for (String format : markerMappingIconFormat.split(";")) {
                    if (format == null) continue;
                    String[] markerMappingIconFormatSplitArray = format.split(",");
                    if (markerMappingIconFormatSplitArray.length > 1) {
                        Integer strCode = Utilities.titleStringMapping.get(markerMappingIconFormatSplitArray[0]);
                        if (strCode != null)
                            titleStringMappingMarker.put(markerMappingIconFormatSplitArray[0], strCode);
                        Integer intCode = Utilities.titleIconMapping.get(markerMappingIconFormatSplitArray[1]);
                        if (intCode != null)
                            titleIconMappingMarker.put(markerMappingIconFormatSplitArray[1], intCode);
                    }
                }
            }
            for (Ferry obj: propertyList2) {
                try {
                    if (obj.isOverLapped() && !obj.isVisibleByOverLapped()) continue;

                    MarkerOptions markerOpt = new MarkerOptions();
                    // Prefer the mapped title, then the layer title, then the default layer name
                    if (!titlePresent2 || markerTitle == null) {
                        String markerTitleCh = getMarkerTitleByLayerIDExt(parentActivity, markerDetail, markerMappingTitlePopover, markerMappingTitleFormatPopover, markerMappingTitleKeyPopover, gson.toJson(obj), titleStringMappingPopover);
                        if (markerTitleCh != null)
                            markerTitle = markerTitleCh;
                        else if(title!=null)
                            markerTitle = title;
                        else {
                            markerTitle = parentActivity.getResources().getString(R.string.ferry_layer_name);
                        }
                    }
                    markerOpt.title(markerTitle);
                    if (obj.isOverLapped()) {
                        markerOpt.icon(overLappedIcon);
                    } else {
                        if (!iconPresent || icon == null) {
                            int masterIcon = getMarkerIconByLayerIDExt(parentActivity, markerMappingIconDefaultFormat, markerMappingIconFormat, markerMappingIconKey, markerUseMultipleMappingKey, markerSecondMappingIconKey, gson.toJson(obj), titleIconMappingMarker, titleStringMappingMarker);
                            if (masterIcon != 0)
                                icon = BitmapDescriptorFactory.fromResource(masterIcon);
                            else {
                                String masterStatus = obj.getStatus();
                                // Known statuses: In service(normal operating hours), In service(modified operation)
                                if (masterStatus.equalsIgnoreCase("In service(normal operating hours)"))
                                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_ferry_full_service);
                                else if (masterStatus.equalsIgnoreCase("In service(modified operation)"))
                                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_ferry_part_service);
                                else {
                                    Integer statusIcon = getFerryIconByStatus(masterStatus);
                                    if (statusIcon != null)
                                        icon = BitmapDescriptorFactory.fromResource(statusIcon);
                                    else
                                        icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_ferry_no_service);
                                }
                            }
                        }
                        markerOpt.icon(icon);
                    }

                    double lat = ((Ferry) obj).getLatitude();
                    double lng = ((Ferry) obj).getLongitude();
                    LatLng latLng = new LatLng(lat, lng);
                    markerOpt.position(latLng);
                    markerOpt.anchor(0.5f, 1f);
                    markerOpt.clusterGroup(11);
                    if (masterZIndex == null)
                        masterZIndex = getZMarkerIndex(gson.toJson(obj), "ferries");
                    markerOpt.zIndex(masterZIndex);
                    Marker objMarker = mapFrag.addMarker(markerOpt);
                    CurrentMapObjects.getInstance().getFerryMarkers().add(objMarker);
                }catch (Exception e) {
                }

            }
        }
    }

    public static void drawFerryTerminalMarkers(final FragmentActivity parentActivity, final GoogleMap mapFrag, final String title, final ArrayList<FerryTerminal> propertyList) {
        if (propertyList != null){
            parentActivity.getWindow().getDecorView().getHandler();
            Logger.d("amatag", "amaCameraMarkers size = " + propertyList.size());
            Gson gson = new Gson();
            ArrayList<FerryTerminal> propertyList2 = new ArrayList<FerryTerminal>(propertyList);
            for (FerryTerminal obj: propertyList2) {
                try {
                    if (obj.isOverLapped() && !obj.isVisibleByOverLapped()) continue;

                    MarkerOptions markerOpt = new MarkerOptions();

                    // Prefer the mapped title, then the layer title, then the default layer name
                    String markerTitleCh = getMarkerTitleByLayerID(parentActivity, "ferryterminal", gson.toJson(obj));
                    if (obj.isOverLapped()) {
                        markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                    } else {
                        int masterIcon = getMarkerIconByLayerID(parentActivity, "ferryterminal", gson.toJson(obj));
                        if (masterIcon != 0)
                            markerOpt.icon(BitmapDescriptorFactory.fromResource(masterIcon));
                        else {
                            String masterStatus = obj.getStatus();
                            // Known statuses: In service(normal operating hours), In service(modified operation)
                            if (masterStatus.equalsIgnoreCase("In service(normal operating hours)"))
                                markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_ferry_full_service));
                            else if (masterStatus.equalsIgnoreCase("In service(modified operation)"))
                                markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_ferry_part_service));
                            else {
                                Integer statusIcon = getFerryTerminalIconByStatus(masterStatus);
                                if (statusIcon != null)
                                    markerOpt.icon(BitmapDescriptorFactory.fromResource(statusIcon));
                                else
                                    markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_ferry_no_service));
                            }
                        }

                    }
                    if (markerTitleCh != null)
                        markerOpt.title(markerTitleCh);
                    else if(title!=null)
                        markerOpt.title(title);
                    else {
                        markerOpt.title(parentActivity.getResources().getString(R.string.ferry_terminal_layer_name));
                    }
                    markerOpt.position(new LatLng(((FerryTerminal) obj).getLatitude(), ((FerryTerminal) obj).getLongitude()));
                    markerOpt.anchor(0.5f, 1f);
                    markerOpt.clusterGroup(122);
                    markerOpt.zIndex(getZMarkerIndex(gson.toJson(obj), "ferryterminal"));
                    Marker objMarker = mapFrag.addMarker(markerOpt);
                    CurrentMapObjects.getInstance().getFerryTerminalMarkers().add(objMarker);

                }catch (Exception parent) {
                }

            }

        }
    }

    public static void clearMarkers(final FragmentActivity parentActivity, final ArrayList<Marker> overLayMarkers) {
        if (overLayMarkers != null){
            for (Marker aMarker: overLayMarkers) {
                if (aMarker != null)
                    aMarker.remove();
            }
            overLayMarkers.clear();

        }
    }

    public static void hideMarkers(final FragmentActivity parentActivity, final ArrayList<Marker> overLayMarkers) {
        if (overLayMarkers != null){

                    for (final Marker aMarker: overLayMarkers) {
                        parentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (aMarker != null)
                                    aMarker.setVisible(false);
                            }
                        });
                    }

        }
    }

    public static void clearMarker(final FragmentActivity parentActivity, final Marker overLayMarker) {
        if (overLayMarker != null)
            parentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    overLayMarker.remove();
                }
            });

    }

    public static void hideMarker(final FragmentActivity parentActivity, final Marker overLayMarker) {
        if (overLayMarker != null)
            parentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (overLayMarker != null)
                        overLayMarker.setVisible(false);
                }
            });

    }
    public static void drawTintMarker(final FragmentActivity parentActivity, final GoogleMap mapFrag, Bitmap tintedBitmap, LatLng latLng, final int markerType) {
        final MarkerOptions tintOpt = new MarkerOptions();

        tintOpt.position(latLng);
        tintOpt.anchor(0.5f, 1f);
        tintOpt.icon(BitmapDescriptorFactory.fromBitmap(tintedBitmap));
        tintOpt.clusterGroup(markerType);
        parentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Marker tintedMarker = mapFrag.addMarker(tintOpt);
                if (markerType == 4){
                    CurrentMapObjects.getInstance().getIncidentMarkers().add(tintedMarker);
                }
                else if (markerType == 2)
                    CurrentMapObjects.getInstance().setStartMarker(tintedMarker);
                else if (markerType == 3)
                    CurrentMapObjects.getInstance().setEndMarker(tintedMarker);
                else if(markerType == 5)
                    CurrentMapObjects.getInstance().getWayPointMarkers().add(tintedMarker);
                else if(markerType == 6)
                    CurrentMapObjects.getInstance().setActualEndMarker(tintedMarker);
                else if(markerType == 62)
                    CurrentMapObjects.getInstance().setWayPointMapStartMarker(tintedMarker);
                else if(markerType == 63)
                    CurrentMapObjects.getInstance().setWayPointMapEndMarker(tintedMarker);
                else if(markerType == 65)
                    CurrentMapObjects.getInstance().getWayPointMapWayPointMarkers().add(tintedMarker);
            }
        });


    }

    public static void drawMarker(final FragmentActivity parentActivity, final GoogleMap mapFrag, int markerIcon, LatLng latLng, final int markerType) {
        final MarkerOptions tintOpt = new MarkerOptions();

        tintOpt.position(latLng);
        tintOpt.anchor(0.5f, 1f);
        tintOpt.icon(BitmapDescriptorFactory.fromResource(markerIcon));
        tintOpt.clusterGroup(markerType);
        parentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Marker tintedMarker = mapFrag.addMarker(tintOpt);
                if (markerType == 4){
                    CurrentMapObjects.getInstance().getIncidentMarkers().add(tintedMarker);
                }
                else if (markerType == 106){
                    CurrentMapObjects.getInstance().getPaIncidentMarkers().add(tintedMarker);
                }
                else if (markerType == 2)
                    CurrentMapObjects.getInstance().setStartMarker(tintedMarker);
                else if (markerType == 3)
                    CurrentMapObjects.getInstance().setEndMarker(tintedMarker);
                else if(markerType == 5)
                    CurrentMapObjects.getInstance().getWayPointMarkers().add(tintedMarker);
                else if(markerType == 6)
                    CurrentMapObjects.getInstance().setActualEndMarker(tintedMarker);
                else if(markerType == 62)
                    CurrentMapObjects.getInstance().setWayPointMapStartMarker(tintedMarker);
                else if(markerType == 63)
                    CurrentMapObjects.getInstance().setWayPointMapEndMarker(tintedMarker);
                else if(markerType == 65)
                    CurrentMapObjects.getInstance().getWayPointMapWayPointMarkers().add(tintedMarker);
            }
        });


    }

    public static void drawDestinationMarker(final FragmentActivity parentActivity, final GoogleMap mapFrag, LatLng latLng) {
        final MarkerOptions tintOpt = new MarkerOptions();

        tintOpt.position(latLng);
        tintOpt.anchor(0.5f, 1f);
        tintOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_route_destination_map));
        tintOpt.clusterGroup(3);
        parentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Marker tintedMarker = mapFrag.addMarker(tintOpt);
                CurrentMapObjects.getInstance().setEndMarker(tintedMarker);
            }
        });


    }

    private static void drawPolyline(Canvas canvas, TileProjection projection, ArrayList<com.zenneren.mobile.ta.android.json.Location> locations){
        float bgWidth = 5;
        if (projection.getZoomLevel() >= 15)
            bgWidth = 16f;
        String polyBackgroundColor = TAConfigurations.getString("SmartIncidentPolylineBg", "#4A148C");

        if (locations != null && locations.size() > 0) {
            try {
                Paint templatePaint = new Paint();
                templatePaint.setStyle(Paint.Style.FILL);
                templatePaint.setColor(android.graphics.Color.TRANSPARENT);
                canvas.drawPaint(templatePaint);
                templatePaint.setStyle(Paint.Style.STROKE);
                templatePaint.setStrokeWidth(8);
                templatePaint.setAntiAlias(true);
                templatePaint.setColor(Color.WHITE);



                Paint bgTemplatePaint = new Paint();
                bgTemplatePaint.setStyle(Paint.Style.FILL);
                bgTemplatePaint.setColor(android.graphics.Color.TRANSPARENT);
                canvas.drawPaint(bgTemplatePaint);
                bgTemplatePaint.setStyle(Paint.Style.STROKE);
                bgTemplatePaint.setStrokeWidth(bgWidth);
                bgTemplatePaint.setAntiAlias(true);
                TileProjection.DoublePoint canvasPosition = new TileProjection.DoublePoint(0,0);

                TileProjection.DoublePoint point = new TileProjection.DoublePoint(0,0);
                TileProjection.DoublePoint point2 = new TileProjection.DoublePoint(0,0);
                TileProjection.DoublePoint point4 = new TileProjection.DoublePoint(0,0);
                TileProjection.DoublePoint point5 = new TileProjection.DoublePoint(0,0);

                Path path = new Path();

                double moveFactor = 0.00000001f * Utilities.getDistance(projection.getTileBounds().northeast, projection.getTileBounds().southwest)*5;

                canvasPosition.x = 0;
                canvasPosition.y = 0;

                bgTemplatePaint.setColor(Color.parseColor(polyBackgroundColor));
                bgTemplatePaint.setPathEffect(new CornerPathEffect(bgWidth / 2f));

                bgTemplatePaint.setStrokeJoin(Paint.Join.ROUND);
                bgTemplatePaint.setStrokeCap(Paint.Cap.ROUND);

                path.rewind();

                // Offsets that shift each point sideways, across the direction of its segment
                double lat = 0;
                double lng = 0;

                double firstToSecondCheck = 0;

                if (1 < locations.size()) {
                    if ((locations.get(1).getLng() - locations.get(0).getLng()) != 0) {
                        firstToSecondCheck = (locations.get(1).getLat() - locations.get(0).getLat()) / (locations.get(1).getLng() - locations.get(0).getLng());
                    }

                    if (firstToSecondCheck < -1 || firstToSecondCheck > 1) {
                        if (locations.get(1).getLat() - locations.get(0).getLat() > 0) {
                            lng = moveFactor;
                        } else if (locations.get(1).getLat() - locations.get(0).getLat() < 0) {
                            lng = -moveFactor;
                        }
                    } else {
                        if (locations.get(1).getLng() - locations.get(0).getLng() > 0) {
                            lat = -moveFactor;
                        } else {
                            lat = moveFactor;
                        }
                    }
                }

                projection.latLngToPoint(locations.get(0).getLat() + lat,
                        locations.get(0).getLng() + lng,
                        canvasPosition);
                path.moveTo((float) canvasPosition.x, (float) canvasPosition.y);
                point5.x = canvasPosition.x;
                point5.y = canvasPosition.y;
                for (int i = 1; i< locations.size(); i++) {
                    canvasPosition.x = 0;
                    canvasPosition.y = 0;

                    // The last point keeps the offsets of the segment before it
                    if ((i + 1) < locations.size()) {
                        if ((locations.get(i + 1).getLng() - locations.get(i).getLng()) != 0) {
                            firstToSecondCheck = (locations.get(i + 1).getLat() - locations.get(i).getLat()) /
                                    (locations.get(i + 1).getLng() - locations.get(i).getLng());
                        } else {
                            firstToSecondCheck = 0;
                        }

                        if (firstToSecondCheck < -1 || firstToSecondCheck > 1) {
                            if (locations.get(i + 1).getLat() - locations.get(i).getLat() > 0) {
                                lng = moveFactor;
                            } else if (locations.get(i + 1).getLat() - locations.get(i).getLat() < 0) {
                                lng = -moveFactor;
                            }
                        } else {
                            if ((locations.get(i + 1).getLng() - locations.get(i).getLng()) > 0) {
                                lat = -moveFactor;
                            } else {
                                lat = moveFactor;
                            }
                        }
                    }

                    projection.latLngToPoint(locations.get(i).getLat() + lat,
                            locations.get(i).getLng() + lng,
                            canvasPosition);
                    path.lineTo((float) canvasPosition.x, (float) canvasPosition.y);

                    // Remember the second, last and second-to-last projected points
                    if (i == 1) {
                        point.x = canvasPosition.x;
                        point.y = canvasPosition.y;
                    }
                    if (i == locations.size() - 1) {
                        point2.x = canvasPosition.x;
                        point2.y = canvasPosition.y;
                    }
                    if (i == locations.size() - 2) {
                        point4.x = canvasPosition.x;
                        point4.y = canvasPosition.y;
                    }

                }

                canvas.drawPath(path, templatePaint);
                canvas.drawPath(path, bgTemplatePaint);
            } catch (Exception e) {
                Logger.e("log",e.toString());
            }
        }
    }



	public static void drawRoutes(Canvas canvasTile, TileProjection projection, ArrayList<Polylines> points)
	{
		if (points != null && points.size() > 0)
		{
			try
			{
				Paint paint = new Paint();
				paint.setStyle(Style.FILL);
				paint.setColor(Color.TRANSPARENT);
				canvasTile.drawPaint(paint);

				// Reset our paint..
				paint.setStyle(Style.STROKE);
				paint.setStrokeWidth(12);
				paint.setAntiAlias(true);
				paint.setPathEffect(new CornerPathEffect(6));
				paint.setStrokeJoin(Paint.Join.ROUND);
				paint.setStrokeCap(Paint.Cap.ROUND);
				DoublePoint startPoint = new DoublePoint(0, 0);
				Path path = new Path();

				DoublePoint stopPoint;

				for (int i = 0; i < points.size(); i++)
				{

					startPoint.x = 0;
					startPoint.y = 0;
					stopPoint = new DoublePoint(0, 0);

					if (points.get(i).getDisplay() != null && !points.get(i).getDisplay().isEmpty())
					{
						String[] strArry = points.get(i).getDisplay().split("\\|");
						paint.setColor(Color.parseColor(strArry[0].replaceFirst("0x", "#")));
					}
					else
					{
						paint.setColor(Color.BLUE);
					}
					paint.setAlpha(216);

					path.rewind();

					double startLat = points.get(i).getPoints()[0].getLat();
					double startLng = points.get(i).getPoints()[0].getLog();
					projection.latLngToPoint(startLat, startLng, startPoint);

					if (points.get(i).getPoints().length == 1)
					{
						path.addCircle((float)startPoint.x, (float)startPoint.y, 1, Direction.CW);
					}
					else
					{
						path.moveTo((float)startPoint.x, (float)startPoint.y);
					}

					for (int j = 1; j < points.get(i).getPoints().length; j++)
					{
						stopPoint.x = 0;
						stopPoint.y = 0;

						projection.latLngToPoint(points.get(i).getPoints()[j].getLat(), points.get(i).getPoints()[j].getLog(), stopPoint);
						path.lineTo((float)stopPoint.x, (float)stopPoint.y);
					}

					canvasTile.drawPath(path, paint);

				}

			}
			catch (Exception ex)
			{
				Logger.e("log", ex.toString());
			}

		}

	}

	private static DoublePoint getRoundedPoint(DoublePoint startPoint, DoublePoint stopPoint, float strokeWidth)
	{
		DoublePoint doublePoint = new DoublePoint(0, 0);
		if (startPoint == null || stopPoint == null)
		{
			return doublePoint;
		}
		double routeX = 0;
		if (stopPoint.x > startPoint.x)
			routeX = startPoint.x - strokeWidth;
		else
			routeX = startPoint.x + strokeWidth;
		// y-intercept of the line through both points
		double coefficientA = startPoint.y - (startPoint.x * (stopPoint.y - startPoint.y)) / (stopPoint.x - startPoint.x);
		// y of that line at routeX
		double routeY = ((stopPoint.y - startPoint.y) * routeX) / (stopPoint.x - startPoint.x) + coefficientA;

		doublePoint.x = routeX;
		doublePoint.y = routeY;

		return doublePoint;

	}

	private static double calculateOffsetX(ArrayList<Polylines> encodedPolylinePoints, int knotIndex, int polylineIndex, float offset)
	{
		if (polylineIndex + 1 < encodedPolylinePoints.get(knotIndex).getPoints().length)
		{
			double difLng = encodedPolylinePoints.get(knotIndex).getPoints()[polylineIndex + 1].getLog() - encodedPolylinePoints.get(knotIndex).getPoints()[polylineIndex]
					.getLog();
			double difLat = encodedPolylinePoints.get(knotIndex).getPoints()[polylineIndex + 1].getLat() - encodedPolylinePoints.get(knotIndex).getPoints()[polylineIndex]
					.getLat();
			double slope = 0;
			if (difLng != 0) // is not vertical
				slope = difLat / difLng;
			// steep segment: slope outside -1..1
			if (slope < -1 || slope > 1)
			{
				if (difLat > 0)
					return -offset;
				else if (difLat < 0)
					return offset;
				else
					return 0;
			}
			else
				return 0;
		}
		else
			return 0;
	}

	private static double calculateOffsetY(ArrayList<Polylines> encodedPolylinePoints, int knotIndex, int polylineIndex, float offset)
	{
		if (polylineIndex + 1 < encodedPolylinePoints.get(knotIndex).getPoints().length)
		{
			double difLng = encodedPolylinePoints.get(knotIndex).getPoints()[polylineIndex + 1].getLog() - encodedPolylinePoints.get(knotIndex).getPoints()[polylineIndex]
					.getLog();
			double difLat = encodedPolylinePoints.get(knotIndex).getPoints()[polylineIndex + 1].getLat() - encodedPolylinePoints.get(knotIndex).getPoints()[polylineIndex]
					.getLat();
			double slope = 0;
			if (difLng != 0) // is not vertical
				slope = difLat / difLng;
			// flat segment: slope within -1..1
			if (slope >= -1 && slope <= 1)
			{
				if (difLng > 0)
					return offset;
				else
					return -offset;
			}
			else
				return 0;
		}
		else
			return 0;
	}

	private static boolean isPolylineOutOfBounds(Polylines currPolyline, TileProjection projection)
	{
		boolean isOutOfBounds = true;

		for (int i = 0; i < currPolyline.getPoints().length; ++i)
		{
			LatLng currLatLng = new LatLng(currPolyline.getPoints()[i].getLat(), currPolyline.getPoints()[i].getLog());
			LatLngBounds bounds = projection.getTileBounds();
			if (bounds.contains(currLatLng))
			{
				isOutOfBounds = false;
				break;
			}
		}

		return isOutOfBounds;
	}

	public static void zoomPanIntoMap(final FragmentActivity activity, final GoogleMap map, final ArrayList<Polylines> polylineLatLngs)
	{
		final LatLngBounds.Builder builder = new LatLngBounds.Builder();
		if (polylineLatLngs != null && polylineLatLngs.size() > 0)
		{
			Handler mainHandler = activity.getWindow().getDecorView().getHandler();
			if (mainHandler == null)
			{
				return;
			}
			for (int i = 0; i < polylineLatLngs.size(); i++)
			{
				Polylines polyline = polylineLatLngs.get(i);
				if (polyline.getPoints().length < 1)
				{
					return;
				}
				LatLng latlng = new LatLng(polyline.getPoints()[0].getLat(), polyline.getPoints()[0].getLog());
				builder.include(latlng);
				latlng = new LatLng(polyline.getPoints()[polyline.getPoints().length - 1].getLat(), polyline.getPoints()[polyline.getPoints().length - 1].getLog());
				builder.include(latlng);

			}

			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					LatLngBounds bounds = builder.build();
					int padding = 0;
					double diffLat = Math.abs(bounds.northeast.latitude - bounds.southwest.latitude);
					double diffLng = Math.abs(bounds.northeast.longitude - bounds.southwest.longitude);
					// near vertical route: shrink the fitted height by the padding (dp) on top and bottom
					if (diffLat > diffLng)
					{
						if (diffLat > 2. * diffLng)
							padding = 250;
						else
							padding = 166;

					}
					else
					{
						// near horizontal, get default map center
						padding = 0;

					}
					try
					{
						if (padding == 0)
						{
							map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, Convert.dpToPx(50)));
						}
						else
						{
							int width = activity.getResources().getDisplayMetrics().widthPixels;
							int height = activity.getResources().getDisplayMetrics().heightPixels - Convert.dpToPx(padding) * 2;
							if (height > 0)
								map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 0));

							else
								map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, Convert.dpToPx(50)));
						}

					}
					catch (IllegalStateException ise)
					{
					}
				}
			});

		}
	}

	public static void zoomPanIntoMapSmallPadding(final FragmentActivity activity, final GoogleMap map, final ArrayList<Polylines> polylineLatLngs)
	{
		final LatLngBounds.Builder builder = new LatLngBounds.Builder();

		if (polylineLatLngs != null && polylineLatLngs.size() > 0)
		{
			Handler mainHandler = activity.getWindow().getDecorView().getHandler();
			for (int i = 0; i < polylineLatLngs.size(); i++)
			{
				Polylines polyline = polylineLatLngs.get(i);
				if (polyline.getPoints().length < 1)
					return;
				LatLng latlng = new LatLng(polyline.getPoints()[0].getLat(), polyline.getPoints()[0].getLog());
				builder.include(latlng);
				latlng = new LatLng(polyline.getPoints()[polyline.getPoints().length - 1].getLat(), polyline.getPoints()[polyline.getPoints().length - 1].getLog());
				builder.include(latlng);
			}

			if (mainHandler == null)
			{
				mainHandler = new Handler();
			}
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					LatLngBounds bounds = builder.build();

					try
					{
						map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, Convert.dpToPx(50)));
					}
					catch (IllegalStateException ise)
					{
						ise.printStackTrace();
					}

				}
			});

		}

	}

	public static void hideMarkers(ArrayList<Marker> markers)
	{
		if (markers != null)
		{
			for (Marker m : markers)
				if (m != null)
					m.setVisible(false);
		}

	}

	public static void showMarkers(ArrayList<Marker> markers)
	{
		if (markers != null)
		{
			for (Marker m : markers)
				if (m != null)
					m.setVisible(true);

		}

	}

	public static boolean isRouteNameExist(String label)
	{
		if (label == null)
		{
			return false;
		}
		ArrayList<RouteProfile> routesProfileList = CurrentFavouriteLists.getInstance().getFavouriteRoutes();
		if (routesProfileList != null)
		{
			for (RouteProfile route : routesProfileList)
			{
				// ignore case for check
				if (label.equalsIgnoreCase(route.getName()))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * This method will formulate the request using API_KEY, API config parameters and bounds coordinate of the current map.
	 *
	 * @param feedUrl the resource endpoint
	 * @return a full URL of the request
	 */
	public static String constructFeedUrl(String feedUrl)
	{
		if (feedUrl != null)
		{
			if (feedUrl.contains("$<lang_code>"))
			{
				feedUrl = feedUrl.replace("$<lang_code>", Utilities.getCurrentLanguageCode());
			}
			if (feedUrl.contains("[langCode]"))
			{
				feedUrl = feedUrl.replace("[langCode]", Utilities.getCurrentLanguageCode());
			}

			if (!feedUrl.startsWith("http")
					&& (!feedUrl.contains("$<web_url>"))
					&& (!feedUrl.contains("$<base_url>")))
			{
				if (feedUrl.startsWith("/"))
				{
					feedUrl = TAConfigurations.getString("base_url", "https://feeds.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + feedUrl;
				}
				else
				{
					feedUrl = TAConfigurations.getString("base_url", "https://feeds.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + "/" + feedUrl;
				}
			}
			else
			{
				if (feedUrl.contains("$<web_url>"))
				{
					String webUrl = TAConfigurations.getString("web_url", "");
					if (webUrl != null)
					{
						feedUrl = feedUrl.replace("$<web_url>", webUrl.endsWith("/") ? webUrl.substring(0, webUrl.length() - 1) : webUrl);
					}
				}
				if (feedUrl.contains("$<base_url>"))
				{
					String baseUrl = TAConfigurations.getString("base_url", "");
					String appIdentifier = TAConfigurations.getString("app_identifier", "");
					if (baseUrl != null)
					{
						if (!appIdentifier.isEmpty() && feedUrl.contains(appIdentifier))
						{
							feedUrl = feedUrl.replace("$<base_url>", baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl);
						}
						else
						{
							if (baseUrl.endsWith("/"))
								feedUrl = feedUrl.replace("$<base_url>", baseUrl + appIdentifier);
							else
								feedUrl = feedUrl.replace("$<base_url>", baseUrl + "/" + appIdentifier);
						}

					}
				}
			}
			if (feedUrl.contains("$<web_api_key>"))
			{
				feedUrl = feedUrl.replace("$<web_api_key>", TAConfigurations.getString("web_api_key", ""));
			}
			else if (!feedUrl.contains(APIResource.KEY_API_KEY + "="))
			{
				String apiKey = TAConfigurations.getString(APIResource.KEY_API_KEY, "");
				if (feedUrl.endsWith("?"))
				{
					feedUrl += APIResource.KEY_API_KEY + "=" + apiKey;
				}
				else if (feedUrl.contains("?"))
				{
					feedUrl += "&" + APIResource.KEY_API_KEY + "=" + apiKey;
				}
				else
				{
					feedUrl += "?" + APIResource.KEY_API_KEY + "=" + apiKey;
				}

			}
			else if (feedUrl.contains("$<api_key>"))
			{
				feedUrl = feedUrl.replace("$<api_key>", TAConfigurations.getString("api_key", ""));
			}
			// set bounds coordinate
			final LatLngBounds bounds = CurrentMapObjects.getInstance().getLatLngBounds();
			if (bounds != null)
			{
				feedUrl = feedUrl
						.replace("$<area_tl_lat>", String.valueOf(bounds.northeast.latitude))
						.replace("$<area_tl_lon>", String.valueOf(bounds.northeast.longitude))
						.replace("$<area_br_lat>", String.valueOf(bounds.southwest.latitude))
						.replace("$<area_br_lon>", String.valueOf(bounds.southwest.longitude));
			}
			if (feedUrl.startsWith("/") && feedUrl.length() > 1)
			{
				feedUrl = feedUrl.substring(1);
			}
		}
		return feedUrl;
	}

	/**
	 * This method will formulate the request for marker polyline using API_KEY, API config parameters and bounds coordinate of the current map.
	 *
	 * @param feedUrl the resource endpoint
	 * @return a full URL of the request
	 */
	public static String constructMarkerPolylineUrl(String feedUrl)
	{
		if (feedUrl != null)
		{
			if (feedUrl.contains("$<lang_code>"))
			{
				feedUrl = feedUrl.replace("$<lang_code>", Utilities.getCurrentLanguageCode());
			}
			if (feedUrl.contains("[langCode]"))
			{
				feedUrl = feedUrl.replace("[langCode]", Utilities.getCurrentLanguageCode());
			}
			if (!feedUrl.startsWith("http")
					&& (!feedUrl.contains("$<web_url>"))
					&& (!feedUrl.contains("$<base_url>")))
			{
				feedUrl = TAConfigurations.getString("base_url", "https://feeds.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + feedUrl;
			}
			else
			{
				if (feedUrl.contains("$<web_url>"))
				{
					String webUrl = TAConfigurations.getString("web_url", "");
					if (webUrl != null)
					{
						feedUrl = feedUrl.replace("$<web_url>", webUrl.endsWith("/") ? webUrl.substring(0, webUrl.length() - 1) : webUrl);
					}
				}
				if (feedUrl.contains("$<base_url>"))
				{
					String baseUrl = TAConfigurations.getString("base_url", "");
					if (baseUrl != null)
					{
						feedUrl = feedUrl.replace("$<base_url>", (baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl) + "/"
								+ TAConfigurations.getString("app_identifier", ""));
					}
				}
			}
			if (feedUrl.contains("$<web_api_key>"))
			{
				feedUrl = feedUrl.replace("$<web_api_key>", TAConfigurations.getString("web_api_key", ""));
			}
			else if (!feedUrl.contains(APIResource.KEY_API_KEY + "="))
			{
				String apiKey = TAConfigurations.getString(APIResource.KEY_API_KEY, "");
				if (feedUrl.endsWith("?"))
				{
					feedUrl += APIResource.KEY_API_KEY + "=" + apiKey;
				}
				else if (feedUrl.contains("?"))
				{
					feedUrl += "&" + APIResource.KEY_API_KEY + "=" + apiKey;
				}
				else
				{
					feedUrl += "?" + APIResource.KEY_API_KEY + "=" + apiKey;
				}
			}
			else if (feedUrl.contains("$<api_key>"))
			{
				feedUrl = feedUrl.replace("$<api_key>", TAConfigurations.getString("api_key", ""));
			}
			// set bounds coordinate
			final LatLngBounds bounds = CurrentMapObjects.getInstance().getLatLngBounds();
			if (bounds != null)
			{
				feedUrl = feedUrl
						.replace("$<area_tl_lat>", String.valueOf(bounds.northeast.latitude))
						.replace("$<area_tl_lon>", String.valueOf(bounds.northeast.longitude))
						.replace("$<area_br_lat>", String.valueOf(bounds.southwest.latitude))
						.replace("$<area_br_lon>", String.valueOf(bounds.southwest.longitude));
			}
			if (feedUrl.startsWith("/") && feedUrl.length() > 1)
			{
				feedUrl = feedUrl.substring(1);
			}
		}
		return feedUrl;
	}

	/*
	 * This method will formulate the request using API_KEY, snowplow_device_id, and API config parameters.
	 *
	 * @param markerContentUrl the resource endpoint
	 *
	 * @param lazy_id_value the value substituted for the device id placeholders
	 *
	 * @return a full URL of the request
	 */
	public static String constructMarkerContentUrl(String markerContentUrl, String lazy_id_value)
	{
		if (markerContentUrl != null && lazy_id_value != null)
		{
			if (markerContentUrl.contains("$<lang_code>"))
			{
				markerContentUrl = markerContentUrl.replace("$<lang_code>", Utilities.getCurrentLanguageCode());
			}
			if (markerContentUrl.contains("[langCode]"))
			{
				markerContentUrl = markerContentUrl.replace("[langCode]", Utilities.getCurrentLanguageCode());
			}
			if (markerContentUrl.contains("$<web_url>"))
			{
				String webUrl = TAConfigurations.getString("web_url", "");
				if (webUrl != null)
				{
					markerContentUrl = markerContentUrl.replace("$<web_url>", webUrl.endsWith("/") ? webUrl.substring(0, webUrl.length() - 1) : webUrl);
				}
			}
			else if (markerContentUrl.contains("$<base_url>"))
			{
				String baseUrl = TAConfigurations.getString("base_url", "https://feeds.example/ext_api/") + TAConfigurations.getString("app_identifier", "");
				if (baseUrl != null)
				{
					markerContentUrl = markerContentUrl.replace("$<base_url>", baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl);
				}
			}
			else
			{
				markerContentUrl = TAConfigurations.getString("base_url", "https://feeds.example/ext_api/") + TAConfigurations.getString("app_identifier", "") +
						markerContentUrl;
			}
			final String apiKey = TAConfigurations.getString(APIResource.KEY_API_KEY, "");
			if (markerContentUrl.contains("$<web_api_key>"))
			{
				markerContentUrl = markerContentUrl.replace("$<web_api_key>", TAConfigurations.getString("web_api_key", ""));
			}
			else if (!markerContentUrl.contains("api_key"))
			{
				final String api_key_param = APIResource.KEY_API_KEY + "=" + apiKey;
				markerContentUrl += markerContentUrl.contains("?") ? "&" + api_key_param : "?" + api_key_param;
			}
			markerContentUrl = markerContentUrl
					.replace("$<api_key>", apiKey)
					.replace("$<snowplow_device_id>", lazy_id_value)
					.replace("[lazy_id_value]", lazy_id_value);
			if (markerContentUrl.startsWith("/") && markerContentUrl.length() > 1)
			{
				markerContentUrl = markerContentUrl.substring(1);
			}
		}
		return markerContentUrl;
	}




	// Looks up the configured content URL for a map object cluster type
	public static String getMarkerContentUrl(int clusterType) {

		String key = "";

		switch (clusterType) {
		case 112:
			key = "safetymessage_marker_content_url";
			break;
		case 70:
			key = "express_lanes_marker_content_url";
			break;
		case 111:
			key = "traveladvice_marker_content_url";
			break;
		case 10:
			key = "camera_marker_content_url";
			break;
		case 4:
			key = "incident_marker_content_url";
			break;
		case 23:
			key = "seasonal_load_marker_content_url";
			break;
		case 68:
			key = "weatheralert_marker_content_url";
			break;
		case 117:
			key = "weather_warning_marker_content_url";
			break;
		case 69:
			key = "weatherIncident_marker_content_url";
			break;
		case 67:
			key = "specialevent_marker_content_url";
			break;
		case 92:
			key = "workzone_marker_content_url";
			break;
		case 66:
			key = "closures_marker_content_url";
			break;
		case 221:
			key = "future_roadwork_marker_content_url";
			break;
		case 119:
			key = "weatherClosure_marker_content_url";
			break;
		case 18:
			key = "construction_marker_content_url";
			break;
		case 15:
			key = "truck_parking_marker_content_url";
			break;
		case 21:
			key = "truck_inspection_marker_content_url";
			break;
		case 79:
			key = "truck_ramps_marker_content_url";
			break;
		case 22:
			key = "truck_rest_area_marker_content_url";
			break;
		case 27:
			key = "rest_area_marker_content_url";
			break;
		case 26:
			key = "public_rest_area_marker_content_url";
			break;
		case 16:
			key = "truck_restriction_marker_content_url";
			break;
		case 17:
			key = "roadwork_marker_content_url";
			break;
		case 87:
			key = "bridge_restriction_marker_content_url";
			break;
		case 76:
			key = "weight_restriction_marker_content_url";
			break;
		case 100:
			key = "penndotbridges_marker_content_url";
			break;
		case 81:
			key = "wreckhousewind_marker_content_url";
			break;
		case 80:
			key = "marineweather_marker_content_url";
			break;
		case 83:
			key = "weatherforecast_marker_content_url";
			break;
		case 120:
			key = "weatherreport_marker_content_url";
			break;
		case 110:
			key = "harzards_marker_content_url";
			break;
		case 77:
			key = "weather_stations_marker_content_url";
			break;
		case 108:
			key = "pa_weather_stations_marker_content_url";
			break;
		case 82:
			key = "mountainpasses_marker_content_url";
			break;
		case 122:
			key = "ferryterminal_marker_content_url";
			break;
		case 75:
			key = "bordercrossing_marker_content_url";
			break;
		case 78:
			key = "weight_station_marker_content_url";
			break;
		case 103:
			key = "pa_camera_marker_content_url";
			break;
		case 104:
			key = "pa_active_roadwork_marker_content_url";
			break;
		case 105:
			key = "pa_planned_roadwork_marker_content_url";
			break;
		case 106:
			key = "pa_incident_marker_content_url";
			break;
		case 11:
			key = "ferries_marker_content_url";
			break;
		case 12:
			key = "border_wait_times_marker_content_url";
			break;
		case 96:
			key = "overdimensionalloads_marker_content_url";
			break;
		case 98:
			key = "variablespeed_marker_content_url";
			break;
		case 93:
			key = "congestion_marker_content_url";
			break;
		case 25:
			key = "track_my_plow_marker_content_url";
			break;
		case 13:
			key = "message_sign_marker_content_url";
			break;
		case 107:
			key = "weather_restrictions_marker_content_url";
			break;
		case 114:
			key = "airport_marker_content_url";
			break;
		case 116:
			key = "wildlife_alert_marker_content_url";
			break;
		case 121:
			key = "scenicbyway_marker_content_url";
			break;
		case 24:
			key = "roundabout_marker_content_url";
			break;
		case 115:
			key = "bridges_marker_content_url";
			break;
		case 95:
			key = "road_weather_alerts_marker_content_url";
			break;
		case 94:
			key = "drawbridge_marker_content_url";
			break;
		case 97:
			key = "ev_charging_marker_content_url";
			break;
		case 14:
			key = "snowplow_marker_content_url";
			break;
		default:
			break;
		}

		if (key.isEmpty()) {
			return "";
		} else {
			return TAConfigurations.getString(key, "");
		}

	}

	public static void drawDetailSnowPlowTrack(FragmentActivity activity, Canvas canvas, TileProjection projection,
			ArrayList<TrackMyPlow> trackMyPlowMarkers, String trackMyPlowString) {
		Gson gson = new Gson();
		ArrayList<TrackMyPlow> trackedPlowsArray = new ArrayList<>();

		try {

			if (trackMyPlowString != null) {
				TrackMyPlow trackMyPlow = gson.fromJson(trackMyPlowString, TrackMyPlow.class);
				if (trackMyPlow.getVehicleID() != null) {
					String vehicleId = trackMyPlow.getVehicleID();
					if (trackMyPlowMarkers == null) {
						return;
					}
					for (int index = 0; index < trackMyPlowMarkers.size(); index++) {
						if (trackMyPlowMarkers.get(index).getVehicleID() != null) {
							if (vehicleId.equalsIgnoreCase(trackMyPlowMarkers.get(index).getVehicleID())) {
								trackedPlowsArray.add(trackMyPlowMarkers.get(index));
							}
						}
					}
					if (trackedPlowsArray.size() > 0) {
						Collections.sort(trackedPlowsArray, new Comparator<TrackMyPlow>() {
							@Override
							public int compare(TrackMyPlow trackMyPlow, TrackMyPlow trackMyPlow2) {
								return (int) (trackMyPlow.getLastUpdated() - trackMyPlow2.getLastUpdated());
							}
						});
						Paint paint = new Paint();
						TileProjection.DoublePoint point = new TileProjection.DoublePoint(0, 0);
						for (int trackCnt = 0; trackCnt < trackedPlowsArray.size(); trackCnt++) {
							Bitmap bitmap;
							Drawable mDrawable;
							TileProjection finalProjection = projection;
							mDrawable = ((BitmapDrawable) activity.getApplicationContext().getResources()
									.getDrawable(R.drawable.ic_snowcircle));
							bitmap = ((BitmapDrawable) mDrawable).getBitmap();
							double latitude = trackedPlowsArray.get(trackCnt).getLatitude();
							double longitude = trackedPlowsArray.get(trackCnt).getLongitude();

							finalProjection.latLngToPoint(latitude, longitude, point);
							// older points are drawn more transparent
							paint.setAlpha(55 + ((trackCnt + 1) * 200) / trackedPlowsArray.size());

							canvas.drawBitmap(bitmap, (float) point.x - 10, (float) point.y - 10, paint);
						}
					}
				}

			} else {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void drawDetailTrackMyPlowTrack(FragmentActivity activity, Canvas canvas, TileProjection projection,
			ArrayList<Snowplow> trackMyPlowMarkers, String trackMyPlowString) {
		Gson gson = new Gson();
		ArrayList<Snowplow> trackedPlowsArray = new ArrayList<>();

		try {

			if (trackMyPlowString != null) {
				Snowplow trackMyPlow = gson.fromJson(trackMyPlowString, Snowplow.class);
				if (trackMyPlow.getVehicleID() != null) {
					String vehicleId = trackMyPlow.getVehicleID();
					if (trackMyPlowMarkers == null) {
						return;
					}
					for (int index = 0; index < trackMyPlowMarkers.size(); index++) {
						if (trackMyPlowMarkers.get(index).getVehicleID() != null) {
							if (vehicleId.equalsIgnoreCase(trackMyPlowMarkers.get(index).getVehicleID())) {
								trackedPlowsArray.add(trackMyPlowMarkers.get(index));
							}
						}
					}
					if (trackedPlowsArray.size() > 0) {
						Collections.sort(trackedPlowsArray, new Comparator<Snowplow>() {
							@Override
							public int compare(Snowplow o1, Snowplow o2) {
								return (int) (o1.getLastUpdated() - o2.getLastUpdated());
							}
						});
						Paint paint = new Paint();
						TileProjection.DoublePoint point = new TileProjection.DoublePoint(0, 0);
						for (int trackCnt = 0; trackCnt < trackedPlowsArray.size(); trackCnt++) {
							Bitmap bitmap;
							Drawable mDrawable;
							TileProjection finalProjection = projection;
							mDrawable = ((BitmapDrawable) activity.getApplicationContext().getResources()
									.getDrawable(R.drawable.ic_snowcircle));
							bitmap = ((BitmapDrawable) mDrawable).getBitmap();
							double latitude = trackedPlowsArray.get(trackCnt).getLatitude();
							double longitude = trackedPlowsArray.get(trackCnt).getLongitude();

							finalProjection.latLngToPoint(latitude, longitude, point);
							// older points are drawn more transparent
							paint.setAlpha(55 + ((trackCnt + 1) * 200) / trackedPlowsArray.size());

							canvas.drawBitmap(bitmap, (float) point.x - 10, (float) point.y - 10, paint);
						}
					}
				}

			} else {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void drawSnowPlowDetailTrack(FragmentActivity activity, Canvas canvas, TileProjection projection,
			ArrayList<Snowplow> trackMyPlowMarkers) {
		Gson gson = new Gson();

		try {

			if (trackMyPlowMarkers.size() > 0) {
				Collections.sort(trackMyPlowMarkers, new Comparator<Snowplow>() {
					@Override
					public int compare(Snowplow o1, Snowplow o2) {
						return (int) (o1.getLastUpdated() - o2.getLastUpdated());
					}
				});
				Paint paint = new Paint();
				TileProjection.DoublePoint point = new TileProjection.DoublePoint(0, 0);
				for (int trackCnt = 0; trackCnt < trackMyPlowMarkers.size(); trackCnt++) {
					Bitmap bitmap;
					Drawable mDrawable;
					TileProjection finalProjection = projection;
					mDrawable = ((BitmapDrawable) activity.getApplicationContext().getResources()
							.getDrawable(R.drawable.ic_snowcircle));
					bitmap = ((BitmapDrawable) mDrawable).getBitmap();
					double latitude = trackMyPlowMarkers.get(trackCnt).getLatitude();
					double longitude = trackMyPlowMarkers.get(trackCnt).getLongitude();

					finalProjection.latLngToPoint(latitude, longitude, point);
					// older points are drawn more transparent
					paint.setAlpha(55 + ((trackCnt + 1) * 200) / trackMyPlowMarkers.size());

					canvas.drawBitmap(bitmap, (float) point.x - 10, (float) point.y - 10, paint);
				}
			} else {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void drawRoadConditionPolylines(GoogleMap mapView) {
		try {

			if (CurrentMapObjects.getInstance().getRoadConditionPolylines() != null) {
				for (Polyline polyline : CurrentMapObjects.getInstance().getRoadConditionPolylines()) {
					polyline.remove();
				}
				CurrentMapObjects.getInstance().getRoadConditionPolylines().clear();
			}

			if (CurrentServerResponses.getInstance().getRoadConditions() != null) {
				for (RoadCondition roadCondition : CurrentServerResponses.getInstance().getRoadConditions()) {

					PolylineOptions options = new PolylineOptions();
					options.color(Color.parseColor(roadCondition.getColor()));
					options.width(Convert.dpToPx(roadCondition.getWidth()));
					options.zIndex(1.0f);
					options.endCap(new RoundCap());
					options.startCap(new RoundCap());
					options.jointType(JointType.ROUND);
					if (roadCondition.getEncodedPolyline() != null && !roadCondition.getEncodedPolyline().isEmpty()) {
						List<Point> decodePoints = Utilities
								.decodeGPSPointsForRoute(roadCondition.getEncodedPolyline());
						for (int i = 0; i < decodePoints.size(); i++) {
							options.add(new LatLng(decodePoints.get(i).getLat(), decodePoints.get(i).getLog()));
						}
					}
					if (CurrentMapObjects.getInstance().getRoadConditionPolylines() != null && mapView != null) {
						CurrentMapObjects.getInstance().getRoadConditionPolylines().add(mapView.addPolyline(options));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void hideRoadConditionPolylines() {
		if (CurrentMapObjects.getInstance().getRoadConditionPolylines() != null) {
			for (Polyline polyline : CurrentMapObjects.getInstance().getRoadConditionPolylines()) {
				polyline.setVisible(false);
			}
		}
	}

	public static void showRoadConditionPolylines() {
		if (CurrentMapObjects.getInstance().getRoadConditionPolylines() != null) {
			for (Polyline polyline : CurrentMapObjects.getInstance().getRoadConditionPolylines()) {
				polyline.setVisible(true);
			}
		}
	}

	public static void drawIncidentLayerPolylines(FragmentActivity activity, GoogleMap mapView) {
		if (activity != null) {
			try {
				ArrayList<IncidentPolyline> incidentPolylines = new ArrayList<>(
						CurrentServerResponses.getInstance().getIncidentPolylines());
				for (IncidentPolyline incidentPolyline : incidentPolylines) {
					PolylineOptions options = new PolylineOptions();
					options.color(Color.parseColor(incidentPolyline.getEncodedColor()));
					Logger.e("polyline", "incidentPolyline.getWidth():" + incidentPolyline.getEncodedWidth());
					if (incidentPolyline.getEncodedWidth() < 2) {
						// very thin lines get a fixed width instead
						options.width(8.0f);
					} else {
						options.width(Convert.dpToPx(incidentPolyline.getEncodedWidth()));
					}
					options.zIndex(1.0f);
					options.endCap(new RoundCap());
					options.startCap(new RoundCap());
					options.jointType(JointType.ROUND);
					if (incidentPolyline.getEncodedPolyline() != null
							&& !incidentPolyline.getEncodedPolyline().isEmpty()) {
						List<Point> decodePoints = Utilities
								.decodeGPSPointsForRoute(incidentPolyline.getEncodedPolyline());
						for (int i = 0; i < decodePoints.size(); i++) {
							options.add(new LatLng(decodePoints.get(i).getLat(), decodePoints.get(i).getLog()));
						}
					}
					if (CurrentMapObjects.getInstance().getIncidentLayerPolylines() != null && mapView != null) {
						CurrentMapObjects.getInstance().getIncidentLayerPolylines().add(mapView.addPolyline(options));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void drawRoadworkLayerPolylines(FragmentActivity activity, GoogleMap mapView) {
		if (activity != null) {
			try {
				ArrayList<RoadworkPolyline> roadworkPolylines = new ArrayList<>(
						CurrentServerResponses.getInstance().getRoadworkPolylines());
				for (RoadworkPolyline roadworkPolyline : roadworkPolylines) {
					PolylineOptions options = new PolylineOptions();
					options.color(Color.parseColor(roadworkPolyline.getEncodedColor()));
					Logger.e("polyline", "roadworkPolyline.getWidth():" + roadworkPolyline.getEncodedWidth());
					if (roadworkPolyline.getEncodedWidth() < 2) {
						options.width(8.0f);
					} else {
						options.width(Convert.dpToPx(roadworkPolyline.getEncodedWidth()));
					}
					options.zIndex(1.0f);
					options.endCap(new RoundCap());
					options.startCap(new RoundCap());
					options.jointType(JointType.ROUND);
					if (roadworkPolyline.getEncodedPolyline() != null
							&& !roadworkPolyline.getEncodedPolyline().isEmpty()) {
						List<Point> decodePoints = Utilities
								.decodeGPSPointsForRoute(roadworkPolyline.getEncodedPolyline());
						for (int i = 0; i < decodePoints.size(); i++) {
							options.add(new LatLng(decodePoints.get(i).getLat(), decodePoints.get(i).getLog()));
						}
					}
					if (CurrentMapObjects.getInstance().getRoadworkLayerPolylines() != null && mapView != null) {
						CurrentMapObjects.getInstance().getRoadworkLayerPolylines().add(mapView.addPolyline(options));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void drawConstructionLayerPolylines(FragmentActivity activity, GoogleMap mapView) {
		if (activity != null) {
			try {
				ArrayList<ConstructionPolyline> constructionPolylines = new ArrayList<>(
						CurrentServerResponses.getInstance().getConstructionPolylines());
				for (ConstructionPolyline constructionPolyline : constructionPolylines) {
					PolylineOptions options = new PolylineOptions();
					options.color(Color.parseColor(constructionPolyline.getEncodedColor()));
					Logger.e("polyline", "constructionPolyline.getWidth():" + constructionPolyline.getEncodedWidth());
					if (constructionPolyline.getEncodedWidth() < 2) {
						options.width(8.0f);
					} else {
						options.width(Convert.dpToPx(constructionPolyline.getEncodedWidth()));
					}
					options.zIndex(1.0f);
					options.endCap(new RoundCap());
					options.startCap(new RoundCap());
					options.jointType(JointType.ROUND);
					if (constructionPolyline.getEncodedPolyline() != null
							&& !constructionPolyline.getEncodedPolyline().isEmpty()) {
						List<Point> decodePoints = Utilities
								.decodeGPSPointsForRoute(constructionPolyline.getEncodedPolyline());
						for (int i = 0; i < decodePoints.size(); i++) {
							options.add(new LatLng(decodePoints.get(i).getLat(), decodePoints.get(i).getLog()));
						}
					}
					if (CurrentMapObjects.getInstance().getConstructionLayerPolylines() != null && mapView != null) {
						CurrentMapObjects.getInstance().getConstructionLayerPolylines().add(mapView.addPolyline(options));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static int getIconImageByClusterType(int type) {
		int iconId;
		switch (type) {
			case 4:
				iconId = R.drawable.ic_marker_incident;
				break;
			case 17:
			case 221:
			case 104:
				iconId = R.drawable.ic_marker_roadwork;
				break;
			case 18:
				iconId = R.drawable.ic_marker_construction;
				break;
			case 67:
				iconId = R.drawable.ic_marker_special_event;
				break;
			case 66:
				iconId = R.drawable.ic_marker_closure;
				break;
			case 119:
				iconId = R.drawable.ic_marker_weatherclosures;
				break;
			case 69:
				iconId = R.drawable.ic_marker_severe_weather;
				break;
			case 68:
			case 120:
				iconId = R.drawable.ic_marker_weatheralert;
				break;
			case 117:
				iconId = R.drawable.ic_marker_weatherwarning;
				break;
			case 77:
			case 108:
				iconId = R.drawable.ic_marker_weatherstation;
				break;
			case 105:
				iconId = R.drawable.ic_marker_future_event;
				break;
			case 95:
				iconId = R.drawable.ic_marker_road_weather_alerts;
				break;
			default:
				iconId = R.drawable.ic_marker_incident;
				break;
		}
		return iconId;
	}
}
