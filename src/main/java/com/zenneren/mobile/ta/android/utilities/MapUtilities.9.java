package com.zenneren.mobile.ta.android.utilities;
import androidx.fragment.app.FragmentActivity;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentMapObjects;
import com.zenneren.mobile.ta.android.json.Cameras;
import com.zenneren.mobile.ta.android.json.RadioEvent;
import com.zenneren.mobile.ta.android.json.SpecialEvent;
import com.zenneren.mobile.ta.android.json.WeatherClosure;
import com.zenneren.mobile.ta.android.json.WeatherIncident;
import com.zenneren.mobile.ta.android.json.WeatherReport;
import com.zenneren.mobile.ta.android.json.WeatherStation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MapUtilities {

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

}
