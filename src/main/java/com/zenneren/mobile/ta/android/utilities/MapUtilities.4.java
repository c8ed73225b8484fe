package com.zenneren.mobile.ta.android.utilities;
import android.graphics.Color;
import androidx.fragment.app.FragmentActivity;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.PolylineOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RoundCap;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.cache.CurrentMapObjects;
import com.zenneren.mobile.ta.android.json.Closure;
import com.zenneren.mobile.ta.android.json.Incidents;
import com.zenneren.mobile.ta.android.json.OldCurveSpeed;
import com.zenneren.mobile.ta.android.json.Point;
import com.zenneren.mobile.ta.android.json.Snowplow;
import com.zenneren.mobile.ta.android.json.TowYard;
import com.zenneren.mobile.ta.android.json.TrafficSpeed;
import com.zenneren.mobile.ta.android.json.TruckRestriction;
import com.zenneren.mobile.ta.android.json.WelcomeCenters;
import com.zenneren.mobile.ta.android.json.WinterRoad;
import com.zenneren.mobile.ta.android.json.WinterRoadZone;

import java.util.ArrayList;
import java.util.List;

public class MapUtilities {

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

}
