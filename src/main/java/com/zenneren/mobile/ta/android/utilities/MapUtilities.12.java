package com.zenneren.mobile.ta.android.utilities;

import androidx.fragment.app.FragmentActivity;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentMapObjects;
import com.zenneren.mobile.ta.android.json.Restriction;
import com.zenneren.mobile.ta.android.json.SafetyMessage;
import com.zenneren.mobile.ta.android.json.TruckInspection;
import com.zenneren.mobile.ta.android.json.TruckParking;
import com.zenneren.mobile.ta.android.json.TruckRamp;
import com.zenneren.mobile.ta.android.json.TruckRestriction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapUtilities {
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

}
