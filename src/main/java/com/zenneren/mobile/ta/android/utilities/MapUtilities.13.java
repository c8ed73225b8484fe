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
import com.zenneren.mobile.ta.android.json.MarineWeather;
import com.zenneren.mobile.ta.android.json.MountainPass;
import com.zenneren.mobile.ta.android.json.TruckRest;
import com.zenneren.mobile.ta.android.json.WeatherForecast;
import com.zenneren.mobile.ta.android.json.WreckedWind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The Class to get the Map related attributes
 */
public class MapUtilities {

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

}
