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
import com.zenneren.mobile.ta.android.json.BorderCrossing;
import com.zenneren.mobile.ta.android.json.BorderWaitTime;
import com.zenneren.mobile.ta.android.json.BorderWaitTimePort;
import com.zenneren.mobile.ta.android.json.ParkRide;
import com.zenneren.mobile.ta.android.json.Septa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MapUtilities {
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

}
