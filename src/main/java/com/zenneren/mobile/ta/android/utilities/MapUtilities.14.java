package com.zenneren.mobile.ta.android.utilities;
import android.graphics.Color;
import android.text.TextUtils;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.PolylineOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RoundCap;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentMapObjects;
import com.zenneren.mobile.ta.android.json.Airport;
import com.zenneren.mobile.ta.android.json.Bridge;
import com.zenneren.mobile.ta.android.json.Point;
import com.zenneren.mobile.ta.android.json.RestArea;
import com.zenneren.mobile.ta.android.json.SeasonalLoad;
import com.zenneren.mobile.ta.android.json.TrackMyPlow;
import com.zenneren.mobile.ta.android.json.TruckRest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapUtilities {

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


}
