package com.zenneren.mobile.ta.android.utilities;
import android.util.Log;
import androidx.fragment.app.FragmentActivity;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.cache.CurrentMapObjects;
import com.zenneren.mobile.ta.android.json.EVChargingStation;
import com.zenneren.mobile.ta.android.json.FutureRoadWork;
import com.zenneren.mobile.ta.android.json.OverDimensionalLoad;
import com.zenneren.mobile.ta.android.json.PenndotBridge;
import com.zenneren.mobile.ta.android.json.RoadWeatherAlert;
import com.zenneren.mobile.ta.android.json.RoadWork;
import com.zenneren.mobile.ta.android.json.ScenicByways;
import com.zenneren.mobile.ta.android.json.ServicePlaza;
import com.zenneren.mobile.ta.android.json.TollPlaza;
import com.zenneren.mobile.ta.android.json.WeatherWarning;
import com.zenneren.mobile.ta.android.json.WildlifeAlert;

import java.util.ArrayList;

public class MapUtilities {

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

}
