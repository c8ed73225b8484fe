package com.zenneren.mobile.ta.android.utilities;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.zenneren.mobile.ta.android.MyApplication;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.TAConfigurations;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MapUtilities {

    private static int getMarkerIconByEventType(final String eventType) {
        int returnMarker = R.drawable.ic_marker_incident;

        if (eventType != null && !eventType.isEmpty()) {
            final String value = eventType.toLowerCase(Locale.ROOT);

            // Accidents and incidents marker
            if (value.equalsIgnoreCase("accidentsAndIncidents")) {
                returnMarker = R.drawable.ic_marker_incident;
            }
            // Obstruction marker
            else if (value.equalsIgnoreCase("obstruction")) {
                returnMarker = R.drawable.ic_marker_obstruction;
            }
            // Roadwork marker
            else if (value.equalsIgnoreCase("roadwork")) {
                returnMarker = R.drawable.ic_marker_construction;
            }
            // Future Roadwork marker
            else if (value.equalsIgnoreCase("future_roadwork")) {
                returnMarker = R.drawable.ic_marker_roadwork;
            }
            // Active Roadwork marker
            else if (value.equalsIgnoreCase("pa_active_roadwork")) {
                returnMarker = R.drawable.ic_marker_roadwork;
            }
            // Planned Roadwork marker
            else if (value.equalsIgnoreCase("pa_planned_roadwork")) {
                returnMarker = R.drawable.ic_marker_future_event;
            }
            // Roadwork marker
            else if (value.equalsIgnoreCase("wisconsinroadwork")) {
                returnMarker = R.drawable.ic_marker_roadwork;
            }
            // Construction marker
            else if (value.contains("construction")) {
                returnMarker = R.drawable.ic_marker_construction;
            }
            // Wide Load Reports marker
            else if (value.equalsIgnoreCase("wideLoadReport")) {
                returnMarker = R.drawable.ic_marker_wideload_reports;
            }
            // Special Events marker
            else if (value.equalsIgnoreCase("specialEvents")) {
                returnMarker = R.drawable.ic_marker_special_event;
            }
            // Road Closures marker
            else if (value.equalsIgnoreCase("closures")) {
                returnMarker = R.drawable.ic_marker_closure;
            }
            // Severe Weather marker
            else if (value.equalsIgnoreCase("weather") || value.equalsIgnoreCase("weatherConditions")) {
                returnMarker = R.drawable.ic_marker_severe_weather;
            }
            // Snowplow marker
            else if (value.equalsIgnoreCase("snowplow")) {
                returnMarker = R.drawable.ic_marker_snowplow;
            }
            // Express Lanes marker
            else if (value.equalsIgnoreCase("express_lanes")) {
                returnMarker = R.drawable.ic_marker_expresslanes;
            }
            // Aerodrome marker
            else if (value.equalsIgnoreCase("aerodrome")) {
                returnMarker = R.drawable.ic_marker_aerodrome;
            }
            // Info Center marker
            else if (value.equalsIgnoreCase("infocenter")) {
                returnMarker = R.drawable.ic_marker_infocenter;
            }
            // Rest Area marker
            else if (value.equalsIgnoreCase("rest_area")) {
                returnMarker = R.drawable.ic_marker_rest_area;
            }
            // Weather Alert marker
            else if (value.equalsIgnoreCase("weatheralert")) {
                returnMarker = R.drawable.ic_marker_weatheralert;
            }
            // Road Weather Alert marker
            else if (value.equalsIgnoreCase("road_weather_alerts")) {
                returnMarker = R.drawable.ic_marker_road_weather_alerts;
            }
            // Weather Warning marker
            else if (value.equalsIgnoreCase("weather_warning")) {
                returnMarker = R.drawable.ic_marker_weatherwarning;
            }
            // Oversized loads marker
            else if (value.equalsIgnoreCase("overdimensionalloads")) {
                returnMarker = R.drawable.ic_marker_wideload;
            }
            // EV charging station marker
            else if (value.equalsIgnoreCase("ev_charging")) {
                returnMarker = R.drawable.ic_marker_evstation;
            }
            // Weight Restrictions marker
            else if (value.equalsIgnoreCase("weight_restriction")) {
                returnMarker = R.drawable.ic_marker_weight_restriction;
            }
            // Truck weight station marker
            else if (value.equalsIgnoreCase("weight_station")) {
                returnMarker = R.drawable.ic_marker_inspection_station;
            }
            // Truck Ramps marker
            else if (value.equalsIgnoreCase("truck_ramps")) {
                returnMarker = R.drawable.ic_marker_truckramp;
            }
            // Weather Closures marker
            else if (value.equalsIgnoreCase("weatherClosures")) {
                returnMarker = R.drawable.ic_marker_weather_closure;
            }
            // Public Rest Areas marker
            else if (value.equalsIgnoreCase("restarea")) {
                returnMarker = R.drawable.ic_marker_public_rest_area_open;
            }
            // Welcome Center marker
            else if (value.equalsIgnoreCase("welcomecenter")) {
                returnMarker = R.drawable.ic_marker_infocenter;
            }
            // Weather Station marker
            else if (value.equalsIgnoreCase("weatherStation")) {
                returnMarker = R.drawable.ic_marker_weatherstation;
            }
            // Other markers
            else {
                returnMarker = R.drawable.ic_marker_incident;
            }
        }

        return returnMarker;
    }
    public static int getMarkerMappingIconByLayerID(final FragmentActivity activity, final String layerID, final String data) {
        int returnMarker = 0;

        if (layerID != null && data != null && !data.isEmpty()) {
            TAConfigurations.getString(layerID + "_marker_icon", "");
            final String markerMappingIcons = TAConfigurations.getString(layerID + "_marker_mapping_icons", "");
            final String markerMappingIconsKey = TAConfigurations.getString(layerID + "_marker_mapping_icons_key", "");

            String iconKey = null;
            if (markerMappingIcons != null && !markerMappingIcons.isEmpty() && markerMappingIconsKey != null && !markerMappingIconsKey.isEmpty()) {
                // Mappings are ';'-separated groups of ','-separated items; a matching item yields the item after it
                String[] markers = markerMappingIcons.split(";");
                for (String marker : markers) {
                    if (marker != null) {
                        String[] elements = marker.split(",");
                        if (elements.length > 1) {
                            for (int i = 0; i < elements.length; i++) {
                                final String itemToCompare = elements[i];
                                if (itemToCompare.equalsIgnoreCase(data)) {
                                    iconKey = elements[++i];
                                    break;
                                } else if (Utilities.titleStringMapping.containsKey(itemToCompare) && activity.getResources().getString(Utilities.titleStringMapping.get(itemToCompare)).equalsIgnoreCase(data)) {
                                    iconKey = elements[++i];
                                    break;
                                } else if (itemToCompare.equalsIgnoreCase("<replace>")) {
                                    iconKey = elements[++i].replace("<value>", data);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (iconKey != null && Utilities.titleIconMapping.containsKey(iconKey)) {
                returnMarker = Utilities.titleIconMapping.get(iconKey);
            }
        }

        return returnMarker;
    }

    public static int getMarkerIconByLayerIDExt(final FragmentActivity activity, final String markerIcon, final String markerMappingIcons, final String markerMappingIconsKey, final boolean multipleMarkerMappingkeyEnabled, final String secondMarkerMappingIconsKey, final String data, final Map<String, Integer> iconMappingFilter, final Map<String, Integer> iconTitleMappingFilter) {
        int returnMarker = 0;

        if (data != null) {
            final Map<String, Integer> iconMapping = iconMappingFilter != null && !iconMappingFilter.isEmpty() ? iconMappingFilter : Utilities.titleIconMapping;
            final Map<String, Integer> iconTitleMapping = iconTitleMappingFilter != null && !iconTitleMappingFilter.isEmpty() ? iconTitleMappingFilter : Utilities.titleStringMapping;
            String iconKey = markerIcon;

            if (markerMappingIcons != null && !markerMappingIcons.isEmpty() && markerMappingIconsKey != null && !markerMappingIconsKey.isEmpty()) {
                try {
                    final JSONObject payload = new JSONObject(data);
                    String value;
                    if (payload.has(markerMappingIconsKey)) {
                        value = payload.getString(markerMappingIconsKey);

                        if (multipleMarkerMappingkeyEnabled && secondMarkerMappingIconsKey != null && !secondMarkerMappingIconsKey.isEmpty() && payload.has(secondMarkerMappingIconsKey)) {
                            value = payload.getString(markerMappingIconsKey) + "-" + payload.getString(secondMarkerMappingIconsKey);
                        }
                    } else {
                        if (payload.has("EventType")) {
                            return getMarkerIconByEventType(payload.getString("EventType"));
                        }
                        value = null;
                    }

                    if (value != null) {
                        String[] markers = markerMappingIcons.split(";");
                        for (String marker : markers) {
                            if (marker != null) {
                                String[] elements = marker.split(",");
                                if (elements.length > 1) {
                                    for (int i = 0; i < elements.length; i++) {
                                        final String itemToCompare = elements[i];
                                        if (itemToCompare.equalsIgnoreCase(value)) {
                                            iconKey = elements[++i];
                                            break;
                                        } else if (iconTitleMapping.containsKey(itemToCompare) && activity.getResources().getString(iconTitleMapping.get(itemToCompare)).equalsIgnoreCase(value)) {
                                            iconKey = elements[++i];
                                            break;
                                        } else if (itemToCompare.equalsIgnoreCase("<replace>")) {
                                            iconKey = elements[++i].replace("<value>", value);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (iconKey != null) {
                Integer iconID = iconMapping.get(iconKey);
                if (iconID != null) {
                    returnMarker = iconID.intValue();
                }
            }
        }

        return returnMarker;
    }

    public static int getMarkerIconByLayerID(final FragmentActivity activity, final String layerID, final String data) {
        int returnMarker = 0;

        if (layerID != null && data != null) {
            final String markerIcon = TAConfigurations.getString(layerID + "_marker_icon", "");
            final String markerMappingIcons = TAConfigurations.getString(layerID + "_marker_mapping_icons", "");
            final String markerMappingIconsKey = TAConfigurations.getString(layerID + "_marker_mapping_icons_key", "");
            boolean multipleMarkerMappingkeyEnabled = TAConfigurations.getBoolean(layerID + "multiple_marker_mapping_key_enabled", false);
            String iconKey = markerIcon;

            if (markerMappingIcons != null && !markerMappingIcons.isEmpty() && markerMappingIconsKey != null && !markerMappingIconsKey.isEmpty()) {
                try {
                    final JSONObject payload = new JSONObject(data);
                    String value;
                    if (payload.has(markerMappingIconsKey)) {
                        value = payload.getString(markerMappingIconsKey);

                        if (multipleMarkerMappingkeyEnabled) {
                            String secondMarkerMappingIconsKey = TAConfigurations.getString(layerID + "second_marker_mapping_icons_key", "");
                            if (secondMarkerMappingIconsKey != null && !secondMarkerMappingIconsKey.isEmpty() && payload.has(secondMarkerMappingIconsKey)) {
                                value = payload.getString(markerMappingIconsKey) + "-" + payload.getString(secondMarkerMappingIconsKey);
                            }
                        }
                    } else {
                        if (payload.has("EventType")) {
                            return getMarkerIconByEventType(payload.getString("EventType"));
                        }
                        value = null;
                    }

                    if (value != null) {
                        String[] markers = markerMappingIcons.split(";");
                        for (String marker : markers) {
                            if (marker != null) {
                                String[] elements = marker.split(",");
                                if (elements.length > 1) {
                                    for (int i = 0; i < elements.length; i++) {
                                        final String itemToCompare = elements[i];
                                        if (itemToCompare.equalsIgnoreCase(value)) {
                                            iconKey = elements[++i];
                                            break;
                                        } else if (Utilities.titleStringMapping.containsKey(itemToCompare) && activity.getResources().getString(Utilities.titleStringMapping.get(itemToCompare)).equalsIgnoreCase(value)) {
                                            iconKey = elements[++i];
                                            break;
                                        } else if (itemToCompare.equalsIgnoreCase("<replace>")) {
                                            iconKey = elements[++i].replace("<value>", value);
                                            break;
                                        } else if (layerID.equals("rest_area") && value.toLowerCase().contains("closed")) {
                                            iconKey = elements[++i];
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (iconKey != null) {
                Integer iconID = Utilities.titleIconMapping.get(iconKey);
                if (iconID != null) {
                    returnMarker = iconID.intValue();
                }
            }
        }

        return returnMarker;
    }

    public static boolean isMarkerGlowTrueByLayerID(final String layerID, final String data) {
        if (layerID != null && data != null) {
            final String markerMappingIconsKey = TAConfigurations.getString(layerID + "_marker_mapping_icons_key", "");
            final String markerMappingIconsGlowKey = TAConfigurations.getString(layerID + "_marker_mapping_icons_glow_key", "");

            if (markerMappingIconsGlowKey != null && !markerMappingIconsGlowKey.isEmpty() && markerMappingIconsKey != null && !markerMappingIconsKey.isEmpty()) {
                try {
                    final JSONObject payload = new JSONObject(data);
                    String value = null;
                    if (payload.has(markerMappingIconsKey)) {
                        value = payload.getString(markerMappingIconsKey);
                    }

                    if (value != null && markerMappingIconsGlowKey.equalsIgnoreCase(value)) {
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    public static String getHeaderColorByLayerID(final FragmentActivity activity, final String layerID, final String data) {
        if (layerID != null && data != null) {
            final String markerMappingBackgroundHex = TAConfigurations.getString(layerID + "_marker_mapping_background_hex", "");
            final String markerMappingBackgroundHexKey = TAConfigurations.getString(layerID + "_marker_mapping_background_hex_key", "");

            if (markerMappingBackgroundHex != null && !markerMappingBackgroundHex.isEmpty() && markerMappingBackgroundHexKey != null && !markerMappingBackgroundHexKey.isEmpty()) {
                try {
                    final JSONObject payload = new JSONObject(data);
                    String value = null;
                    if (payload.has(markerMappingBackgroundHexKey)) {
                        value = payload.getString(markerMappingBackgroundHexKey);
                    }

                    if (value != null) {
                        String strHex = null;
                        String[] markers = markerMappingBackgroundHex.split(";");
                        for (String marker : markers) {
                            if (marker != null) {
                                String[] elements = marker.split(",");
                                if (elements.length > 1) {
                                    for (int i = 0; i < elements.length; i++) {
                                        final String itemToCompare = elements[i];
                                        if (itemToCompare.equalsIgnoreCase(value)) {
                                            strHex = elements[++i];
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        return strHex;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    public static int getZMarkerIndex(final String data, final String layerID) {
        int returnMarker = 1;

        if (layerID != null) {
            final String markerZIndexMapping = layerID + "" + "marker_mapping_zindex";
            final String markerZIndexKey = layerID + "" + "marker_mapping_zindex_key";
            final String zindex = layerID + "_z_index";
            final int defaultZMarkerIndex = TAConfigurations.getInt(zindex, 1);
            final String markerMappingIcons = TAConfigurations.getString(markerZIndexMapping, "");
            final String markerMappingIconsKey = TAConfigurations.getString(markerZIndexKey, "");

            if (data != null && !markerMappingIcons.isEmpty() && !markerMappingIconsKey.isEmpty()) {
                try {
                    final JSONObject payload = new JSONObject(data);
                    String value;
                    if (payload.has(markerMappingIconsKey)) {
                        value = String.valueOf(payload.get(markerMappingIconsKey));
                        String[] markers = markerMappingIcons.split(";");
                        for (final String marker : markers) {
                            String[] elements = marker.split(",");
                            if (elements[0].equalsIgnoreCase(value)) {
                                return Integer.parseInt(elements[1]);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            returnMarker = defaultZMarkerIndex;
        }

        return returnMarker;
    }

    public static BitmapDescriptor createShadowableMarkerResource(final int layoutResource, final Boolean glowMarker) {
        Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), layoutResource);

        // if no marker glow, just return the normal bitmap
        if(!glowMarker) {
            return BitmapDescriptorFactory.fromBitmap(bitmap);
        }

        // otherwise add a glow
        Bitmap srcImage = bitmap;
        Bitmap bitmapWithGlow = Bitmap.createBitmap(srcImage.getWidth() + 50, srcImage.getHeight() + 50, Bitmap.Config.ARGB_8888);
        Canvas glowCanvas = new Canvas(bitmapWithGlow);
        glowCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint paint = new Paint();
        paint.setMaskFilter(new BlurMaskFilter(25.0f, BlurMaskFilter.Blur.OUTER));

        int[] offsetXY = new int[2];
        Bitmap bmAlpha = srcImage.extractAlpha(paint, offsetXY);

        paint = new Paint();
        paint.setColor(Color.RED);

        glowCanvas.drawBitmap(bmAlpha, offsetXY[0] + 25, offsetXY[1] + 25, paint);
        bmAlpha.recycle();

        glowCanvas.drawBitmap(srcImage, 25, 25, null);

        return BitmapDescriptorFactory.fromBitmap(bitmapWithGlow);
    }

    public static Bitmap createShadowableMarkerBitmap(final int layoutResource, final Boolean glowMarker) {
        Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), layoutResource);

        // if no marker glow, just return the normal bitmap
        if(!glowMarker) {
            return bitmap;
        }

        // otherwise add a glow
        Bitmap srcImage = bitmap;
        Bitmap bitmapWithGlow = Bitmap.createBitmap(srcImage.getWidth() + 50, srcImage.getHeight() + 50, Bitmap.Config.ARGB_8888);
        Canvas glowCanvas = new Canvas(bitmapWithGlow);
        glowCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint paint = new Paint();
        paint.setMaskFilter(new BlurMaskFilter(25.0f, BlurMaskFilter.Blur.OUTER));

        int[] offsetXY = new int[2];
        Bitmap bmAlpha = srcImage.extractAlpha(paint, offsetXY);

        paint = new Paint();
        paint.setColor(Color.RED);

        glowCanvas.drawBitmap(bmAlpha, offsetXY[0] + 25, offsetXY[1] + 25, paint);
        bmAlpha.recycle();

        glowCanvas.drawBitmap(srcImage, 25, 25, null);

        return bitmapWithGlow;
    }
}
