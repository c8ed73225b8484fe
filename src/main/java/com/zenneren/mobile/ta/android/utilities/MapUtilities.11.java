package com.zenneren.mobile.ta.android.utilities;
import androidx.fragment.app.FragmentActivity;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.cache.CurrentMapObjects;
import com.zenneren.mobile.ta.android.json.BridgeRestriction;
import com.zenneren.mobile.ta.android.json.Congestion;
import com.zenneren.mobile.ta.android.json.Drawbridge;
import com.zenneren.mobile.ta.android.json.Hazard;
import com.zenneren.mobile.ta.android.json.HeightRestriction;
import com.zenneren.mobile.ta.android.json.MessageSigns;
import com.zenneren.mobile.ta.android.json.TravelAdvice;
import com.zenneren.mobile.ta.android.json.VariableSpeed;
import com.zenneren.mobile.ta.android.json.WeightRestriction;
import com.zenneren.mobile.ta.android.json.WorkZone;

import java.util.ArrayList;
import java.util.Locale;

public class MapUtilities {

    public static void drawCongestionMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<Congestion> objects, ArrayList<String> selectedSubLayers) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("border", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.congestion_layer_name);
        }
        final Gson gson = new Gson();
        ArrayList<Congestion> list = new ArrayList<>(objects);

        // filter
        if (selectedSubLayers != null) {
            ArrayList<Congestion> shouldToShowList = new ArrayList<>();
            for (Congestion object : list) {
                for (int i = 0; i < selectedSubLayers.size(); i++) {
                    String sub = selectedSubLayers.get(i);
                    if (object.getDataSource().equals(sub)) {
                        shouldToShowList.add(object);
                        break;
                    }
                }
            }
            list.clear();
            list.addAll(shouldToShowList);
        }

        for (final Congestion object : list) {

            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }

                MarkerOptions options = new MarkerOptions();


                String iconTitle = getMarkerTitleByLayerID(activity, "congestion", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "congestion", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_congestion));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);

                options.clusterGroup(93);

                options.zIndex(getZMarkerIndex(gson.toJson(object), "congestion"));


                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getCongestionMarkers().add(marker);
            } catch (Exception e) {

            }

        }
    }

    public static void drawDrawbridgeMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<Drawbridge> objects) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("border", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.drawbridge_layer_name);
        }
        final Gson gson = new Gson();
        for (final Drawbridge object : new ArrayList<>(objects)) {

            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();



                String iconTitle = getMarkerTitleByLayerID(activity, "drawbridge", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    // Without a status the layer's own icon is used; otherwise the icon shows whether the bridge is up
                    if (object.getStatus() == null || object.getStatus().isEmpty()) {
                        int drawable = getMarkerIconByLayerID(activity, "drawbridge", gson.toJson(object));
                        if (drawable != 0) {
                            options.icon(BitmapDescriptorFactory.fromResource(drawable));
                        } else {
                            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_bridgedown));
                        }
                    } else {
                        int drawableId = object.getStatus().toLowerCase(Locale.ROOT).contains("up") ?
                                R.drawable.ic_marker_bridgeup :
                                R.drawable.ic_marker_bridgedown;
                        options.icon(BitmapDescriptorFactory.fromResource(drawableId));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);

                options.clusterGroup(94);

                options.zIndex(getZMarkerIndex(gson.toJson(object), "drawbridge"));

                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getDrawbridgeMarkers().add(marker);
            } catch (Exception e) {

            }

        }
    }

    public static void drawWorkZoneMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<WorkZone> objects) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("border", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.workzone_layer_name);
        }
        final Gson gson = new Gson();
        for (final WorkZone object : new ArrayList<>(objects)) {
            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();

                String iconTitle = getMarkerTitleByLayerID(activity, "workzone", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "workzone", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_construction));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);

                options.clusterGroup(92);

                options.zIndex(getZMarkerIndex(gson.toJson(object), "workzone"));
                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getWorkzoneMarkers().add(marker);
            } catch (Exception e) {

            }

        }
    }

    public static void drawBridgeRestrictionMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<BridgeRestriction> objects) {

        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("border", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.bridge_restriction_layer_name);
        }
        final Gson gson = new Gson();
        for (final BridgeRestriction object : new ArrayList<>(objects)) {
            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();


                String iconTitle = getMarkerTitleByLayerID(activity, "bridge_restriction", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "bridge_restriction", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_bridgerestiction));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);

                options.clusterGroup(87);

                options.zIndex(getZMarkerIndex(gson.toJson(object), "bridge_restriction"));

                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getBridgeRestrictionMarkers().add(marker);
            } catch (Exception e) {

            }

        }
    }

    public static void drawWeightRestrictionMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<WeightRestriction> objects) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("border", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.weight_restriction_layer_name);
        }
        final Gson gson = new Gson();
        for (final WeightRestriction object : new ArrayList<>(objects)) {
            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();


                String iconTitle = getMarkerTitleByLayerID(activity, "weight_restriction", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "weight_restriction", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_weight_restriction));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);

                options.clusterGroup(76);

                options.zIndex(getZMarkerIndex(gson.toJson(object), "weight_restriction"));

                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getWeightRestrictionMarkers().add(marker);
            } catch (Exception e) {

            }

        }
    }

    public static void drawHeightRestrictionMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<HeightRestriction> objects) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("border", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.height_restriction_layer_name);
        }
        final Gson gson = new Gson();
        for (final HeightRestriction object : new ArrayList<>(objects)) {
            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();

                String iconTitle = getMarkerTitleByLayerID(activity, "height", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "height", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_bridgerestiction));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);
                options.clusterGroup(109);
                options.zIndex(getZMarkerIndex(gson.toJson(object), "height"));


                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getHeightRestrictionMarkers().add(marker);
            } catch (Exception e) {

            }

        }
    }

    public static void drawVariableSpeedMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<VariableSpeed> objects) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("border", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.variable_speed_pop_up_title);
        }
        final Gson gson = new Gson();
        for (final VariableSpeed object : new ArrayList<>(objects)) {
            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();


                String iconTitle = getMarkerTitleByLayerID(activity, "variablespeed", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "variablespeed", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_variablespeedsigns));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);
                options.clusterGroup(98);
                options.zIndex(getZMarkerIndex(gson.toJson(object), "variablespeed"));


                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getVariableSpeedMarkers().add(marker);
            } catch (Exception e) {

            }

        }
    }

    public static void drawMessageSignMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<MessageSigns> objects) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("border", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.message_sign);
        }
        final Gson gson = new Gson();
        for (final MessageSigns object : new ArrayList<>(objects)) {

            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();

                String iconTitle = getMarkerTitleByLayerID(activity, "message_sign", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "message_sign", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_messagesignactive));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);
                options.clusterGroup(13);
                options.zIndex(getZMarkerIndex(gson.toJson(object), "message_sign"));


                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getMessageSignMarkers().add(marker);
            } catch (Exception e) {

            }

        }
    }

    public static void drawHazardMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<Hazard> objects) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("Hazards", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.hazard);
        }
        final Gson gson = new Gson();
        for (final Hazard object : new ArrayList<>(objects)) {

            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();

                String iconTitle = getMarkerTitleByLayerID(activity, "harzards", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "harzards", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_hazards));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);
                options.clusterGroup(110);
                options.zIndex(getZMarkerIndex(gson.toJson(object), "harzards"));


                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getHazardMarkers().add(marker);
            } catch (Exception e) {
                Logger.d("Hazards", "Exception: " + e.toString());
            }

        }
    }

    public static void drawTravelAdviceMarkers(final FragmentActivity activity, final GoogleMap mapView, String title, final ArrayList<TravelAdvice> objects) {
        if (objects == null) {
            return;
        }
        activity.getWindow().getDecorView().getHandler();
        Logger.d("TravelAdvice", "Markers size = " + objects.size());
        if (title == null) {
            title = activity.getResources().getString(R.string.travel_advice);
        }
        final Gson gson = new Gson();
        for (final TravelAdvice object : new ArrayList<>(objects)) {

            try {
                if (object.isOverLapped() && !object.isVisibleByOverLapped()) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();

                String iconTitle = getMarkerTitleByLayerID(activity, "traveladvice", gson.toJson(object));

                if (object.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                } else {
                    int drawable = getMarkerIconByLayerID(activity, "traveladvice", gson.toJson(object));
                    if (drawable != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(drawable));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_advice));
                    }
                }

                if (iconTitle != null) {
                    options.title(iconTitle);
                } else {
                    options.title(title);
                }

                options.position(new LatLng(object.getLatitude(), object.getLongitude()));
                options.anchor(0.5f, 1f);
                options.clusterGroup(111);
                options.zIndex(getZMarkerIndex(gson.toJson(object), "traveladvice"));


                Marker marker = mapView.addMarker(options);
                CurrentMapObjects.getInstance().getTravelAdviceMarkers().add(marker);
            } catch (Exception e) {
                Logger.d("TravelAdvice", "Exception: " + e.toString());
            }

        }
    }

}
