package com.zenneren.mobile.ta.android.utilities;
import android.graphics.Color;
import androidx.fragment.app.FragmentActivity;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.PolylineOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RoundCap;
import com.zenneren.mobile.ta.android.cache.CurrentMapObjects;
import com.zenneren.mobile.ta.android.json.BridgeRestriction;
import com.zenneren.mobile.ta.android.json.Closure;
import com.zenneren.mobile.ta.android.json.Detour;
import com.zenneren.mobile.ta.android.json.EvacuationRoutes;
import com.zenneren.mobile.ta.android.json.EventData;
import com.zenneren.mobile.ta.android.json.ForecastedDrivingCondition;
import com.zenneren.mobile.ta.android.json.ForecastedDrivingPlacemark;
import com.zenneren.mobile.ta.android.json.Parkway;
import com.zenneren.mobile.ta.android.json.Point;
import com.zenneren.mobile.ta.android.json.Restriction;
import com.zenneren.mobile.ta.android.json.TowZone;
import com.zenneren.mobile.ta.android.json.WeightRestriction;

import java.util.ArrayList;
import java.util.List;

public class MapUtilities {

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
}
