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

}
