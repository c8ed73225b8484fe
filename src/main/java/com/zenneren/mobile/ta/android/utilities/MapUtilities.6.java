package com.zenneren.mobile.ta.android.utilities;
import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.PolygonOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentMapObjects;
import com.zenneren.mobile.ta.android.json.Construction;
import com.zenneren.mobile.ta.android.json.PAActiveRoadWork;
import com.zenneren.mobile.ta.android.json.PAPlannedRoadWork;
import com.zenneren.mobile.ta.android.json.Point;
import com.zenneren.mobile.ta.android.json.WeatherAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static androidx.core.graphics.ColorUtils.setAlphaComponent;
import static com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource;

public class MapUtilities {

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

}
