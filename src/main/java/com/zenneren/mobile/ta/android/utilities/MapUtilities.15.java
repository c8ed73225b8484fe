package com.zenneren.mobile.ta.android.utilities;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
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
import com.zenneren.mobile.ta.android.json.Ferry;
import com.zenneren.mobile.ta.android.json.FerryTerminal;
import com.zenneren.mobile.ta.android.json.Roundabout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MapUtilities {
    private static Paint paint = new Paint();

    public static void drawRoundaboutMarkers(final FragmentActivity parentActivity, final GoogleMap mapFrag, final String title, final ArrayList<Roundabout> propertyList) {
        if (propertyList != null){
            parentActivity.getWindow().getDecorView().getHandler();
            Gson gson = new Gson();
            ArrayList<Roundabout> propertyList2 = new ArrayList<Roundabout>(propertyList);
            for (Roundabout obj: propertyList2) {
                try {
                    if (obj.isOverLapped() && !obj.isVisibleByOverLapped()) continue;
                    MarkerOptions markerOpt = new MarkerOptions();

                    // Prefer the mapped title, then the layer title, then the default layer name
                    String markerTitleCh = getMarkerTitleByLayerID(parentActivity, "roundabout", gson.toJson(obj));
                    if (obj.isOverLapped()) {
                        markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                    } else {
                        int masterIcon = getMarkerIconByLayerID(parentActivity, "roundabout", gson.toJson(obj));
                        if (masterIcon != 0)
                            markerOpt.icon(BitmapDescriptorFactory.fromResource(masterIcon));
                        else
                            markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_roundabout));

                    }
                    if (markerTitleCh != null)
                        markerOpt.title(markerTitleCh);
                    else if(title!=null)
                    markerOpt.title(title);
                    else {
                        markerOpt.title(parentActivity.getResources().getString(R.string.roundabout_layer_name));
                    }
                    markerOpt.position(new LatLng(((Roundabout) obj).getLatitude(), ((Roundabout) obj).getLongitude()));
                    markerOpt.anchor(0.5f, 1f);
                    markerOpt.clusterGroup(24);
                    markerOpt.zIndex(getZMarkerIndex(gson.toJson(obj), "roundabout"));
                    Marker objMarker = mapFrag.addMarker(markerOpt);
                    CurrentMapObjects.getInstance().getRoundaboutMarkers().add(objMarker);
                }catch (Exception parent) {
                }

            }

        }
    }

    public static Integer getFerryIconByStatus(String status) {
        if (status != null && !status.isEmpty()) {
            if (Utilities.ferryStatusIconMapping.containsKey(status)) {
                return Utilities.ferryStatusIconMapping.get(status);
            }
        }
        return null;
    }

    public static Integer getFerryTerminalIconByStatus(String status) {
        if (status != null && !status.isEmpty()) {
            if (Utilities.ferryStatusIconMapping.containsKey(status)) {
                return Utilities.ferryStatusIconMapping.get(status);
            }
        }
        return null;
    }

    public static void drawFerryMarkers(final FragmentActivity parentActivity, final GoogleMap mapFrag, final String title, final ArrayList<Ferry> propertyList) {
        if (propertyList != null){
            parentActivity.getWindow().getDecorView().getHandler();

            BitmapDescriptor icon = null;
            BitmapDescriptor overLappedIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);
            BitmapDescriptor defaultIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_ferry_no_service);
            String markerTitle = null;
            Integer masterZIndex = null;
            Gson gson = new Gson();
            ArrayList<Ferry> propertyList2 = new ArrayList<Ferry>(propertyList);

            String markerDetail = parentActivity.getString(R.string.marker_detail);
            String markerMappingTitlePopover = TAConfigurations.getString("ferries_marker_popover_title", "");
            String markerMappingTitleFormatPopover = TAConfigurations.getString("ferries_marker_popover_mapping_title", "");
            String markerMappingTitleKeyPopover = TAConfigurations.getString("ferries_marker_popover_mapping_title_key", "");
            String markerMappingIconDefaultFormat = TAConfigurations.getString("ferries_marker_icon", "");
            String markerMappingIconFormat = TAConfigurations.getString("ferries_marker_mapping_icons", "");
            String markerMappingIconKey = TAConfigurations.getString("ferries_marker_mapping_icons_key", "");
            boolean markerUseMultipleMappingKey = TAConfigurations.getBoolean("ferriesmultiple_marker_mapping_key_enabled", false);
            String markerSecondMappingIconKey = TAConfigurations.getString("ferriessecond_marker_mapping_icons_key", "");
            Map<String,Integer> titleStringMappingPopover = new HashMap<>();
            Map<String,Integer> titleStringMappingMarker = new HashMap<>();
            Map<String,Integer> titleIconMappingMarker = new HashMap<>();

            // Without a mapping, the first resolved icon or title is reused for every marker
            boolean iconPresent = markerMappingIconFormat == null || markerMappingIconFormat.isEmpty()
                    || markerMappingIconKey == null || markerMappingIconKey.isEmpty();
            boolean titlePresent2 = markerMappingTitleFormatPopover == null || markerMappingTitleFormatPopover.isEmpty()
                    || markerMappingTitleKeyPopover == null || markerMappingTitleKeyPopover.isEmpty();

            // Build the popover title mapping
            if (!titlePresent2) {
                for (String format : markerMappingTitleFormatPopover.split(";")) {
                    if (format == null) continue;
                    String[] markerMappingTitleFormatPopoverSplitArray = format.split(",");
                    if (markerMappingTitleFormatPopoverSplitArray.length > 1) {
                        Integer strCode = Utilities.titleStringMapping.get(markerMappingTitleFormatPopoverSplitArray[0]);
                        if (strCode != null)
                            titleStringMappingPopover.put(markerMappingTitleFormatPopoverSplitArray[0], strCode);
                    }
                }

            }
            // Build the marker title and icon mappings
            if (!iconPresent) {
                for (String format : markerMappingIconFormat.split(";")) {
                    if (format == null) continue;
                    String[] markerMappingIconFormatSplitArray = format.split(",");
                    if (markerMappingIconFormatSplitArray.length > 1) {
                        Integer strCode = Utilities.titleStringMapping.get(markerMappingIconFormatSplitArray[0]);
                        if (strCode != null)
                            titleStringMappingMarker.put(markerMappingIconFormatSplitArray[0], strCode);
                        Integer intCode = Utilities.titleIconMapping.get(markerMappingIconFormatSplitArray[1]);
                        if (intCode != null)
                            titleIconMappingMarker.put(markerMappingIconFormatSplitArray[1], intCode);
                    }
                }
            }
            for (Ferry obj: propertyList2) {
                try {
                    if (obj.isOverLapped() && !obj.isVisibleByOverLapped()) continue;

                    MarkerOptions markerOpt = new MarkerOptions();
                    // Prefer the mapped title, then the layer title, then the default layer name
                    if (!titlePresent2 || markerTitle == null) {
                        String markerTitleCh = getMarkerTitleByLayerIDExt(parentActivity, markerDetail, markerMappingTitlePopover, markerMappingTitleFormatPopover, markerMappingTitleKeyPopover, gson.toJson(obj), titleStringMappingPopover);
                        if (markerTitleCh != null)
                            markerTitle = markerTitleCh;
                        else if(title!=null)
                            markerTitle = title;
                        else {
                            markerTitle = parentActivity.getResources().getString(R.string.ferry_layer_name);
                        }
                    }
                    markerOpt.title(markerTitle);
                    if (obj.isOverLapped()) {
                        markerOpt.icon(overLappedIcon);
                    } else {
                        if (!iconPresent || icon == null) {
                            int masterIcon = getMarkerIconByLayerIDExt(parentActivity, markerMappingIconDefaultFormat, markerMappingIconFormat, markerMappingIconKey, markerUseMultipleMappingKey, markerSecondMappingIconKey, gson.toJson(obj), titleIconMappingMarker, titleStringMappingMarker);
                            if (masterIcon != 0)
                                icon = BitmapDescriptorFactory.fromResource(masterIcon);
                            else {
                                String masterStatus = obj.getStatus();
                                // Known statuses: In service(normal operating hours), In service(modified operation)
                                if (masterStatus.equalsIgnoreCase("In service(normal operating hours)"))
                                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_ferry_full_service);
                                else if (masterStatus.equalsIgnoreCase("In service(modified operation)"))
                                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_ferry_part_service);
                                else {
                                    Integer statusIcon = getFerryIconByStatus(masterStatus);
                                    if (statusIcon != null)
                                        icon = BitmapDescriptorFactory.fromResource(statusIcon);
                                    else
                                        icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_ferry_no_service);
                                }
                            }
                        }
                        markerOpt.icon(icon);
                    }

                    double lat = ((Ferry) obj).getLatitude();
                    double lng = ((Ferry) obj).getLongitude();
                    LatLng latLng = new LatLng(lat, lng);
                    markerOpt.position(latLng);
                    markerOpt.anchor(0.5f, 1f);
                    markerOpt.clusterGroup(11);
                    if (masterZIndex == null)
                        masterZIndex = getZMarkerIndex(gson.toJson(obj), "ferries");
                    markerOpt.zIndex(masterZIndex);
                    Marker objMarker = mapFrag.addMarker(markerOpt);
                    CurrentMapObjects.getInstance().getFerryMarkers().add(objMarker);
                }catch (Exception e) {
                }

            }
        }
    }

    public static void drawFerryTerminalMarkers(final FragmentActivity parentActivity, final GoogleMap mapFrag, final String title, final ArrayList<FerryTerminal> propertyList) {
        if (propertyList != null){
            parentActivity.getWindow().getDecorView().getHandler();
            Logger.d("amatag", "amaCameraMarkers size = " + propertyList.size());
            Gson gson = new Gson();
            ArrayList<FerryTerminal> propertyList2 = new ArrayList<FerryTerminal>(propertyList);
            for (FerryTerminal obj: propertyList2) {
                try {
                    if (obj.isOverLapped() && !obj.isVisibleByOverLapped()) continue;

                    MarkerOptions markerOpt = new MarkerOptions();

                    // Prefer the mapped title, then the layer title, then the default layer name
                    String markerTitleCh = getMarkerTitleByLayerID(parentActivity, "ferryterminal", gson.toJson(obj));
                    if (obj.isOverLapped()) {
                        markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                    } else {
                        int masterIcon = getMarkerIconByLayerID(parentActivity, "ferryterminal", gson.toJson(obj));
                        if (masterIcon != 0)
                            markerOpt.icon(BitmapDescriptorFactory.fromResource(masterIcon));
                        else {
                            String masterStatus = obj.getStatus();
                            // Known statuses: In service(normal operating hours), In service(modified operation)
                            if (masterStatus.equalsIgnoreCase("In service(normal operating hours)"))
                                markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_ferry_full_service));
                            else if (masterStatus.equalsIgnoreCase("In service(modified operation)"))
                                markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_ferry_part_service));
                            else {
                                Integer statusIcon = getFerryTerminalIconByStatus(masterStatus);
                                if (statusIcon != null)
                                    markerOpt.icon(BitmapDescriptorFactory.fromResource(statusIcon));
                                else
                                    markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_ferry_no_service));
                            }
                        }

                    }
                    if (markerTitleCh != null)
                        markerOpt.title(markerTitleCh);
                    else if(title!=null)
                        markerOpt.title(title);
                    else {
                        markerOpt.title(parentActivity.getResources().getString(R.string.ferry_terminal_layer_name));
                    }
                    markerOpt.position(new LatLng(((FerryTerminal) obj).getLatitude(), ((FerryTerminal) obj).getLongitude()));
                    markerOpt.anchor(0.5f, 1f);
                    markerOpt.clusterGroup(122);
                    markerOpt.zIndex(getZMarkerIndex(gson.toJson(obj), "ferryterminal"));
                    Marker objMarker = mapFrag.addMarker(markerOpt);
                    CurrentMapObjects.getInstance().getFerryTerminalMarkers().add(objMarker);

                }catch (Exception parent) {
                }

            }

        }
    }

    public static void clearMarkers(final FragmentActivity parentActivity, final ArrayList<Marker> overLayMarkers) {
        if (overLayMarkers != null){
            for (Marker aMarker: overLayMarkers) {
                if (aMarker != null)
                    aMarker.remove();
            }
            overLayMarkers.clear();

        }
    }

    public static void hideMarkers(final FragmentActivity parentActivity, final ArrayList<Marker> overLayMarkers) {
        if (overLayMarkers != null){

                    for (final Marker aMarker: overLayMarkers) {
                        parentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (aMarker != null)
                                    aMarker.setVisible(false);
                            }
                        });
                    }

        }
    }

    public static void clearMarker(final FragmentActivity parentActivity, final Marker overLayMarker) {
        if (overLayMarker != null)
            parentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    overLayMarker.remove();
                }
            });

    }

    public static void hideMarker(final FragmentActivity parentActivity, final Marker overLayMarker) {
        if (overLayMarker != null)
            parentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (overLayMarker != null)
                        overLayMarker.setVisible(false);
                }
            });

    }
    public static void drawTintMarker(final FragmentActivity parentActivity, final GoogleMap mapFrag, Bitmap tintedBitmap, LatLng latLng, final int markerType) {
        final MarkerOptions tintOpt = new MarkerOptions();

        tintOpt.position(latLng);
        tintOpt.anchor(0.5f, 1f);
        tintOpt.icon(BitmapDescriptorFactory.fromBitmap(tintedBitmap));
        tintOpt.clusterGroup(markerType);
        parentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Marker tintedMarker = mapFrag.addMarker(tintOpt);
                if (markerType == 4){
                    CurrentMapObjects.getInstance().getIncidentMarkers().add(tintedMarker);
                }
                else if (markerType == 2)
                    CurrentMapObjects.getInstance().setStartMarker(tintedMarker);
                else if (markerType == 3)
                    CurrentMapObjects.getInstance().setEndMarker(tintedMarker);
                else if(markerType == 5)
                    CurrentMapObjects.getInstance().getWayPointMarkers().add(tintedMarker);
                else if(markerType == 6)
                    CurrentMapObjects.getInstance().setActualEndMarker(tintedMarker);
                else if(markerType == 62)
                    CurrentMapObjects.getInstance().setWayPointMapStartMarker(tintedMarker);
                else if(markerType == 63)
                    CurrentMapObjects.getInstance().setWayPointMapEndMarker(tintedMarker);
                else if(markerType == 65)
                    CurrentMapObjects.getInstance().getWayPointMapWayPointMarkers().add(tintedMarker);
            }
        });


    }

    public static void drawMarker(final FragmentActivity parentActivity, final GoogleMap mapFrag, int markerIcon, LatLng latLng, final int markerType) {
        final MarkerOptions tintOpt = new MarkerOptions();

        tintOpt.position(latLng);
        tintOpt.anchor(0.5f, 1f);
        tintOpt.icon(BitmapDescriptorFactory.fromResource(markerIcon));
        tintOpt.clusterGroup(markerType);
        parentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Marker tintedMarker = mapFrag.addMarker(tintOpt);
                if (markerType == 4){
                    CurrentMapObjects.getInstance().getIncidentMarkers().add(tintedMarker);
                }
                else if (markerType == 106){
                    CurrentMapObjects.getInstance().getPaIncidentMarkers().add(tintedMarker);
                }
                else if (markerType == 2)
                    CurrentMapObjects.getInstance().setStartMarker(tintedMarker);
                else if (markerType == 3)
                    CurrentMapObjects.getInstance().setEndMarker(tintedMarker);
                else if(markerType == 5)
                    CurrentMapObjects.getInstance().getWayPointMarkers().add(tintedMarker);
                else if(markerType == 6)
                    CurrentMapObjects.getInstance().setActualEndMarker(tintedMarker);
                else if(markerType == 62)
                    CurrentMapObjects.getInstance().setWayPointMapStartMarker(tintedMarker);
                else if(markerType == 63)
                    CurrentMapObjects.getInstance().setWayPointMapEndMarker(tintedMarker);
                else if(markerType == 65)
                    CurrentMapObjects.getInstance().getWayPointMapWayPointMarkers().add(tintedMarker);
            }
        });


    }

    public static void drawDestinationMarker(final FragmentActivity parentActivity, final GoogleMap mapFrag, LatLng latLng) {
        final MarkerOptions tintOpt = new MarkerOptions();

        tintOpt.position(latLng);
        tintOpt.anchor(0.5f, 1f);
        tintOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_route_destination_map));
        tintOpt.clusterGroup(3);
        parentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Marker tintedMarker = mapFrag.addMarker(tintOpt);
                CurrentMapObjects.getInstance().setEndMarker(tintedMarker);
            }
        });


    }

    private static void drawPolyline(Canvas canvas, TileProjection projection, ArrayList<com.zenneren.mobile.ta.android.json.Location> locations){
        float bgWidth = 5;
        if (projection.getZoomLevel() >= 15)
            bgWidth = 16f;
        String polyBackgroundColor = TAConfigurations.getString("SmartIncidentPolylineBg", "#4A148C");

        if (locations != null && locations.size() > 0) {
            try {
                Paint templatePaint = new Paint();
                templatePaint.setStyle(Paint.Style.FILL);
                templatePaint.setColor(android.graphics.Color.TRANSPARENT);
                canvas.drawPaint(templatePaint);
                templatePaint.setStyle(Paint.Style.STROKE);
                templatePaint.setStrokeWidth(8);
                templatePaint.setAntiAlias(true);
                templatePaint.setColor(Color.WHITE);



                Paint bgTemplatePaint = new Paint();
                bgTemplatePaint.setStyle(Paint.Style.FILL);
                bgTemplatePaint.setColor(android.graphics.Color.TRANSPARENT);
                canvas.drawPaint(bgTemplatePaint);
                bgTemplatePaint.setStyle(Paint.Style.STROKE);
                bgTemplatePaint.setStrokeWidth(bgWidth);
                bgTemplatePaint.setAntiAlias(true);
                TileProjection.DoublePoint canvasPosition = new TileProjection.DoublePoint(0,0);

                TileProjection.DoublePoint point = new TileProjection.DoublePoint(0,0);
                TileProjection.DoublePoint point2 = new TileProjection.DoublePoint(0,0);
                TileProjection.DoublePoint point4 = new TileProjection.DoublePoint(0,0);
                TileProjection.DoublePoint point5 = new TileProjection.DoublePoint(0,0);

                Path path = new Path();

                double moveFactor = 0.00000001f * Utilities.getDistance(projection.getTileBounds().northeast, projection.getTileBounds().southwest)*5;

                canvasPosition.x = 0;
                canvasPosition.y = 0;

                bgTemplatePaint.setColor(Color.parseColor(polyBackgroundColor));
                bgTemplatePaint.setPathEffect(new CornerPathEffect(bgWidth / 2f));

                bgTemplatePaint.setStrokeJoin(Paint.Join.ROUND);
                bgTemplatePaint.setStrokeCap(Paint.Cap.ROUND);

                path.rewind();

                // Offsets that shift each point sideways, across the direction of its segment
                double lat = 0;
                double lng = 0;

                double firstToSecondCheck = 0;

                if (1 < locations.size()) {
                    if ((locations.get(1).getLng() - locations.get(0).getLng()) != 0) {
                        firstToSecondCheck = (locations.get(1).getLat() - locations.get(0).getLat()) / (locations.get(1).getLng() - locations.get(0).getLng());
                    }

                    if (firstToSecondCheck < -1 || firstToSecondCheck > 1) {
                        if (locations.get(1).getLat() - locations.get(0).getLat() > 0) {
                            lng = moveFactor;
                        } else if (locations.get(1).getLat() - locations.get(0).getLat() < 0) {
                            lng = -moveFactor;
                        }
                    } else {
                        if (locations.get(1).getLng() - locations.get(0).getLng() > 0) {
                            lat = -moveFactor;
                        } else {
                            lat = moveFactor;
                        }
                    }
                }

                projection.latLngToPoint(locations.get(0).getLat() + lat,
                        locations.get(0).getLng() + lng,
                        canvasPosition);
                path.moveTo((float) canvasPosition.x, (float) canvasPosition.y);
                point5.x = canvasPosition.x;
                point5.y = canvasPosition.y;
                for (int i = 1; i< locations.size(); i++) {
                    canvasPosition.x = 0;
                    canvasPosition.y = 0;

                    // The last point keeps the offsets of the segment before it
                    if ((i + 1) < locations.size()) {
                        if ((locations.get(i + 1).getLng() - locations.get(i).getLng()) != 0) {
                            firstToSecondCheck = (locations.get(i + 1).getLat() - locations.get(i).getLat()) /
                                    (locations.get(i + 1).getLng() - locations.get(i).getLng());
                        } else {
                            firstToSecondCheck = 0;
                        }

                        if (firstToSecondCheck < -1 || firstToSecondCheck > 1) {
                            if (locations.get(i + 1).getLat() - locations.get(i).getLat() > 0) {
                                lng = moveFactor;
                            } else if (locations.get(i + 1).getLat() - locations.get(i).getLat() < 0) {
                                lng = -moveFactor;
                            }
                        } else {
                            if ((locations.get(i + 1).getLng() - locations.get(i).getLng()) > 0) {
                                lat = -moveFactor;
                            } else {
                                lat = moveFactor;
                            }
                        }
                    }

                    projection.latLngToPoint(locations.get(i).getLat() + lat,
                            locations.get(i).getLng() + lng,
                            canvasPosition);
                    path.lineTo((float) canvasPosition.x, (float) canvasPosition.y);

                    // Remember the second, last and second-to-last projected points
                    if (i == 1) {
                        point.x = canvasPosition.x;
                        point.y = canvasPosition.y;
                    }
                    if (i == locations.size() - 1) {
                        point2.x = canvasPosition.x;
                        point2.y = canvasPosition.y;
                    }
                    if (i == locations.size() - 2) {
                        point4.x = canvasPosition.x;
                        point4.y = canvasPosition.y;
                    }

                }

                canvas.drawPath(path, templatePaint);
                canvas.drawPath(path, bgTemplatePaint);
            } catch (Exception e) {
                Logger.e("log",e.toString());
            }
        }
    }
}
