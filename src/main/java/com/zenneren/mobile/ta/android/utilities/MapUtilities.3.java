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
import com.zenneren.mobile.ta.android.json.Aerodromes;
import com.zenneren.mobile.ta.android.json.ClosureOnRoad;
import com.zenneren.mobile.ta.android.json.ExpressLanes;
import com.zenneren.mobile.ta.android.json.Incidents;
import com.zenneren.mobile.ta.android.json.OldCurveSpeed;
import com.zenneren.mobile.ta.android.json.Snowplow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MapUtilities {

    public static void drawIncidentMarkers(FragmentActivity myactivity, final GoogleMap Mymap, final String incTitle, final ArrayList<Incidents> incidentMarkers, ArrayList<String> filteredSubmodes) {
        ArrayList<Incidents> filteredIncs = new ArrayList<>();

        if(incidentMarkers != null) {

            myactivity.getWindow().getDecorView().getHandler();

            Gson gson = new Gson();

            String filteringField = TAConfigurations.getString("incidentmarker_filter_field","");
            if(filteredSubmodes != null) {
                for (Incidents inc:incidentMarkers) {
                    if(!filteringField.isEmpty()){
                        if(filteringField.equalsIgnoreCase("EventType")){
                            if(filteredSubmodes.contains(inc.getEventType())){
                                filteredIncs.add(inc);
                            }
                        }else if(filteringField.equalsIgnoreCase("DataSource")){
                            if(filteredSubmodes.contains(inc.getDataSource())){
                                filteredIncs.add(inc);
                            }
                        }
                    }
                }
            }else{
                filteredIncs.addAll(incidentMarkers);
            }

            BitmapDescriptor overLappedIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);
            BitmapDescriptor incIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_incident_v2);
            String markerTitle = null;
            BitmapDescriptor markerIcon = null;
            Integer zIndex = null;
            String details = myactivity.getString(R.string.marker_detail);
            String titleName = TAConfigurations.getString("incident_marker_popover_title", "");
            String titleMapping = TAConfigurations.getString("incident_marker_popover_mapping_title", "");
            String titleMappingKey = TAConfigurations.getString("incident_marker_popover_mapping_title_key", "");
            String iconMapping = TAConfigurations.getString("incident_marker_icon", "");
            String iconMappingColors = TAConfigurations.getString("incident_marker_mapping_icons", "");
            String iconMappingColorsKey = TAConfigurations.getString("incident_marker_mapping_icons_key", "");
            boolean multiMappingKey = TAConfigurations.getBoolean("incidentmultiple_marker_mapping_key_enabled", false);
            String multiMappingKeyTitle = TAConfigurations.getString("incidentsecond_marker_mapping_icons_key", "");

            Map<String, Integer> titleMappingIC = new HashMap<String, Integer>();
            Map<String,Integer> iconMappingIC=new HashMap<String,Integer>();
            Map<String,Integer> iconMappingTitle=new HashMap<String,Integer>();

            // when a mapping is configured, title/icon are resolved per incident instead of being cached
            boolean titleMappingFound = false;
            boolean iconMappingFound = false;

            if (titleMapping != null && !titleMapping.isEmpty() && titleMappingKey != null && !titleMappingKey.isEmpty()) {
                for (String s : titleMapping.split(";")) {
                    if (s != null) {
                        String[] s1 = s.split(",");
                        if (s1.length > 1) {
                            Integer res = Utilities.titleStringMapping.get(s1[0]);
                            if (res != null) {
                                titleMappingIC.put(s1[0], res);
                            }
                        }
                    }
                }
                titleMappingFound = true;
            }

            if (iconMappingColors != null && !iconMappingColors.isEmpty() && iconMappingColorsKey != null && !iconMappingColorsKey.isEmpty()) {
                for (String s : iconMappingColors.split(";")) {
                    if (s != null) {
                        String[] s1 = s.split(",");
                        if (s1.length > 1) {
                            Integer res = Utilities.titleStringMapping.get(s1[0]);
                            if (res!=null) {
                                iconMappingTitle.put(s1[0], res);
                            }
                            Integer res2 = Utilities.titleIconMapping.get(s1[1]);
                            if (res2!=null) {
                                iconMappingIC.put(s1[1], res2);
                            }
                        }
                    }
                }
                iconMappingFound = true;
            }

            for (Incidents incidents : filteredIncs){

                try {
                    if (incidents.isOverLapped() && !incidents.isVisibleByOverLapped()) {
                        continue;
                    }
                    MarkerOptions options = new MarkerOptions();

                    if (titleMappingFound || markerTitle == null) {
                        String json = gson.toJson(incidents);
                        String title = getMarkerTitleByLayerIDExt(myactivity, details, titleName, titleMapping, titleMappingKey, json, titleMappingIC);
                        if (title != null) {
                            markerTitle = title;
                        } else if (incTitle != null) {
                            markerTitle = incTitle;
                        } else {
                            markerTitle = myactivity.getResources().getString(R.string.incident);
                        }
                    }
                    options.title(markerTitle);

                    if (incidents.isOverLapped()) {
                        options.icon(overLappedIcon);
                    }else {
                        if (iconMappingFound || markerIcon == null){
                            //set marker icon
                            int iconResId = getMarkerIconByLayerIDExt(myactivity, iconMapping, iconMappingColors, iconMappingColorsKey, multiMappingKey, multiMappingKeyTitle, gson.toJson(incidents), iconMappingIC, iconMappingTitle);

                            if (iconResId != 0) {
                            if(isMarkerGlowTrueByLayerID("incident", gson.toJson(incidents)))
                                markerIcon = createShadowableMarkerResource(iconResId, true);
                            else
                                markerIcon = BitmapDescriptorFactory.fromResource(iconResId);
                            }else {
                                markerIcon = BitmapDescriptorFactory.fromResource(getIncidentIconImage(myactivity, incidents.getEventType()));
                            }
                        }
                        options.icon(markerIcon);
                    }

                    options.position(new LatLng(incidents.getLatitude(), incidents.getLongitude()));
                    options.anchor(0.5f, 1.0f);
                    options.clusterGroup(4);

                    if (zIndex == null)
                        zIndex = getZMarkerIndex(gson.toJson(incidents), "incident");

                    options.zIndex(zIndex);

                    Marker incidentMarker = Mymap.addMarker(options);
                    CurrentMapObjects.getInstance().getIncidentMarkers().add(incidentMarker);
                }catch (Exception e){
                    // skip incidents whose marker cannot be built
                }
            }
        }
    }

    /**
     * draw the PA incident markers in cluster group
     *
     * @param myactivity
     *            -current activity
     * @param Mymap
     *            -Google map object
     * @param incidentMarkers
     *            -array list of PA incident markers
     * @param selectedSubModes
     *            -sub modes used to filter the incidents, or null for all
     */
    public static void drawPAIncidentMarkers(final FragmentActivity myactivity, final GoogleMap Mymap, final ArrayList<Incidents> incidentMarkers, ArrayList<String> selectedSubModes) {

        Gson gson = new Gson();
        MarkerOptions options = new MarkerOptions();
        String markerTitle;

        String filteringField = TAConfigurations.getString("incidentmarker_filter_field","");

        if (incidentMarkers != null) {
            ArrayList<Incidents> incidents = new ArrayList<>(incidentMarkers);


            if(selectedSubModes != null) {
                ArrayList<Incidents> filteredIncidents = new ArrayList<Incidents>();
                for (Incidents inc: incidents) {
                    for (int i = 0; i < selectedSubModes.size(); i++) {
                        if(!filteringField.isEmpty()){
                            if(filteringField.equalsIgnoreCase("EventType")){
                                if(inc.getEventType().equals(selectedSubModes.get(i))){
                                    filteredIncidents.add(inc);
                                    break;
                                }
                            }else if(filteringField.equalsIgnoreCase("DataSource")){
                                if(inc.getDataSource().equals(selectedSubModes.get(i))){
                                    filteredIncidents.add(inc);
                                    break;
                                }
                            }
                        }
                        if(inc.getDataSource().equals(selectedSubModes.get(i))){
                            filteredIncidents.add(inc);
                            break;
                        }
                    }
                }
                incidents.clear();
                incidents.addAll(filteredIncidents);
            }

            for (Incidents inc:incidents){

                if (inc.isOverLapped() && !inc.isVisibleByOverLapped()) {
                    continue;
                }

                markerTitle = getMarkerTitleByLayerID(myactivity, "pa_incident", gson.toJson(inc));

                if (inc.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                }else {
                    int icon = getMarkerIconByLayerID(myactivity, "pa_incident", gson.toJson(inc));

                    if (icon != 0) {
                        if(isMarkerGlowTrueByLayerID("pa_incident", gson.toJson(inc)))
                            options.icon(createShadowableMarkerResource(icon, true));
                        else
                            options.icon(BitmapDescriptorFactory.fromResource(icon));
                    }else {
                        options.icon(BitmapDescriptorFactory.fromResource(getIncidentIconImage(myactivity, inc.getEventType())));
                    }
                }

                if(markerTitle != null)
                    options.title(markerTitle);
                else
                    options.title(mappingIncidentEventType(myactivity, inc.getEventType()));

                options.position(new LatLng(inc.getLatitude(), inc.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.clusterGroup(106);

                int paIndexType = getZMarkerIndex(gson.toJson(inc),"pa_incident");
                options.zIndex(paIndexType);


                Marker paIncidentMarker = Mymap.addMarker(options);
                CurrentMapObjects.getInstance().getPaIncidentMarkers().add(paIncidentMarker);
            }
        }
    }

    public static void drawClosuresOnRoadMarkers(final FragmentActivity myactivity, final GoogleMap Mymap, final ArrayList<ClosureOnRoad> closureOnRoadMarkers) {

        Gson gson = new Gson();
        MarkerOptions options = new MarkerOptions();
        String markerTitle;

        if (closureOnRoadMarkers != null) {
            ArrayList<ClosureOnRoad> closureMarkers = new ArrayList<>(closureOnRoadMarkers);
            for (ClosureOnRoad closureOnRoad:closureMarkers){

                if (closureOnRoad.isOverLapped() && !closureOnRoad.isVisibleByOverLapped()) {
                    continue;
                }

                markerTitle = getMarkerTitleByLayerID(myactivity, "incident", gson.toJson(closureOnRoad));

                if (closureOnRoad.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                }else {
                    int icon = getMarkerIconByLayerID(myactivity, "incident", gson.toJson(closureOnRoad));

                    if (icon != 0) {
                        if(isMarkerGlowTrueByLayerID("incident", gson.toJson(closureOnRoad)))
                            options.icon(createShadowableMarkerResource(icon, true));
                        else
                            options.icon(BitmapDescriptorFactory.fromResource(icon));
                    }else {
                        options.icon(BitmapDescriptorFactory.fromResource(getIncidentIconImage(myactivity, closureOnRoad.getEventType())));
                    }
                }

                if(markerTitle != null)
                    options.title(markerTitle);
                else
                    options.title(mappingIncidentEventType(myactivity, closureOnRoad.getEventType()));

                options.position(new LatLng(closureOnRoad.getLatitude(), closureOnRoad.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.clusterGroup(66);

                int incidentIndexType = getZMarkerIndex(gson.toJson(closureOnRoad),"incident");
                options.zIndex(incidentIndexType);

                Marker closureOnRoadMarker = Mymap.addMarker(options);
                CurrentMapObjects.getInstance().getIncidentMarkers().add(closureOnRoadMarker);
            }
        }
    }

    public static void drawSnowPlowMarkers(final FragmentActivity myactivity, final GoogleMap Mymap, final String layerTitle, final ArrayList<Snowplow> snowPlowMarkers) {

        Gson gson = new Gson();
        MarkerOptions options = new MarkerOptions();
        String markerTitle = null;
        BitmapDescriptor markerIcon = null;

        if (snowPlowMarkers != null) {
            ArrayList<Snowplow> snowPlows = new ArrayList<>(snowPlowMarkers);
            BitmapDescriptor ovelappingIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);

            if (snowPlows.size() >0){
                Snowplow closureOnRoad = snowPlows.get(0);
                markerTitle = getMarkerTitleByLayerID(myactivity, "snowplow", gson.toJson(closureOnRoad));
                int icon = getMarkerIconByLayerID(myactivity, "snowplow", gson.toJson(closureOnRoad));

                if (icon != 0) {
                    markerIcon = BitmapDescriptorFactory.fromResource(icon);
                }else {
                    markerIcon = BitmapDescriptorFactory.fromResource(getIncidentIconImage(myactivity, "snowplow"));
                }
            }

            for (Snowplow closureOnRoad:snowPlows){

                if (closureOnRoad.isOverLapped() && !closureOnRoad.isVisibleByOverLapped()) {
                    continue;
                }

                if (markerTitle == null)
                    markerTitle = getMarkerTitleByLayerID(myactivity, "snowplow", gson.toJson(closureOnRoad));

                if (closureOnRoad.isOverLapped()) {
                    options.icon(ovelappingIcon);
                }else {

                    if (markerIcon == null){
                        int icon = getMarkerIconByLayerID(myactivity, "snowplow", gson.toJson(closureOnRoad));

                        if (icon != 0) {
                            markerIcon = BitmapDescriptorFactory.fromResource(icon);
                        }else {
                            markerIcon = BitmapDescriptorFactory.fromResource(getIncidentIconImage(myactivity, "snowplow"));
                        }
                    }

                    options.icon(markerIcon);
                }

                if(markerTitle != null)
                    options.title(markerTitle);
                else if(layerTitle != null)
                    options.title(layerTitle);

                int snowPlowIndexType = getZMarkerIndex(gson.toJson(closureOnRoad),"snowplow");
                options.zIndex(snowPlowIndexType);


                options.position(new LatLng(closureOnRoad.getLatitude(), closureOnRoad.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.rotation(closureOnRoad.getBearing());
                options.flat(true);
                options.clusterGroup(14);

                Marker snowPlowMarker = Mymap.addMarker(options);
                CurrentMapObjects.getInstance().getSnowPlowMarkers().add(snowPlowMarker);
            }
        }
    }

    public static void drawExpressLanesMarkers(final FragmentActivity myactivity, final GoogleMap Mymap, final String layerTitle, final ArrayList<ExpressLanes> expressMarkers) {

        Gson gson = new Gson();
        MarkerOptions options = new MarkerOptions();
        String markerTitle;

        if (expressMarkers != null) {
            ArrayList<ExpressLanes> expressLanes = new ArrayList<>(expressMarkers);
            for (ExpressLanes expressLane:expressLanes){

                if (expressLane.isOverLapped() && !expressLane.isVisibleByOverLapped()) {
                    continue;
                }

                markerTitle = getMarkerTitleByLayerID(myactivity, "express_lanes", gson.toJson(expressLane));

                if (expressLane.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                }else {
                    int icon = getMarkerIconByLayerID(myactivity, "express_lanes", gson.toJson(expressLane));

                    if (icon != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(icon));
                    }else {
                        options.icon(BitmapDescriptorFactory.fromResource(getIncidentIconImage(myactivity, "express_lanes")));

                        if ( expressLane.getStatus() != null) {
                            if (expressLane.getStatus().equalsIgnoreCase("Northbound") || expressLane.getStatus().equalsIgnoreCase("Southbound")) {
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_expresslanes));
                            } else if (expressLane.getStatus().equalsIgnoreCase("Closed")) {
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_expressclosed));
                            } else if (expressLane.getStatus().equalsIgnoreCase("transition")) {
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_expresstransition));
                            } else if (expressLane.getStatus().equalsIgnoreCase("unknown")) {
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_expressunkown));
                            }
                        } else {
                            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_expresslanes));
                        }
                    }
                }

                if(markerTitle != null)
                    options.title(markerTitle);
                else if(layerTitle != null)
                    options.title(layerTitle);

                int expressLaneIndexType = getZMarkerIndex(gson.toJson(expressLane),"express_lanes");
                options.zIndex(expressLaneIndexType);

                options.position(new LatLng(expressLane.getLatitude(), expressLane.getLongitude()));
                options.anchor(0.5f, 1.0f);
                if( expressLane.getRotation() != null )
                    options.rotation(Float.parseFloat(expressLane.getRotation()));
                options.flat(true);
                options.clusterGroup(70);

                Marker expressLaneMarker = Mymap.addMarker(options);
                CurrentMapObjects.getInstance().getExpressLanesMarkers().add(expressLaneMarker);
            }
        }
    }

    public static void drawAerodromesMarkers(final FragmentActivity myactivity, final GoogleMap Mymap, final String layerTitle, final ArrayList<Aerodromes> aerodromesMarkers) {

        Gson gson = new Gson();
        MarkerOptions options = new MarkerOptions();
        String markerTitle;

        if (aerodromesMarkers != null) {
            ArrayList<Aerodromes> aerodromes = new ArrayList<>(aerodromesMarkers);
            for (Aerodromes aerodrome:aerodromes){

                if (aerodrome.isOverLapped() && !aerodrome.isVisibleByOverLapped()) {
                    continue;
                }

                markerTitle = getMarkerTitleByLayerID(myactivity, "aerodrome", gson.toJson(aerodrome));

                if (aerodrome.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                }else {
                    int icon = getMarkerIconByLayerID(myactivity, "aerodrome", gson.toJson(aerodrome));

                    if (icon != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(icon));
                    }else {
                        options.icon(BitmapDescriptorFactory.fromResource(getIncidentIconImage(myactivity, "aerodrome")));
                    }
                }

                if(markerTitle != null)
                    options.title(markerTitle);
                else if(layerTitle != null)
                    options.title(layerTitle);

                options.position(new LatLng(aerodrome.getLatitude(), aerodrome.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.flat(true);
                options.clusterGroup(71);

                int aerodromeIndexType = getZMarkerIndex(gson.toJson(aerodrome),"aerodrome");
                options.zIndex(aerodromeIndexType);


                Marker aerodromeMarker = Mymap.addMarker(options);
                CurrentMapObjects.getInstance().getAerodromeMarkers().add(aerodromeMarker);
            }
        }
    }

    public static void drawCurveSpeedMarkers(final FragmentActivity myactivity, final GoogleMap Mymap, final String layerTitle, final ArrayList<OldCurveSpeed> curveSpeedMarkers) {

        Gson gson = new Gson();
        MarkerOptions options = new MarkerOptions();
        String markerTitle;

        if (curveSpeedMarkers != null) {
            ArrayList<OldCurveSpeed> curveSpeeds = new ArrayList<>(curveSpeedMarkers);
            for (OldCurveSpeed curveSpeed:curveSpeeds){

                if (curveSpeed.isOverLapped() && !curveSpeed.isVisibleByOverLapped()) {
                    continue;
                }

                markerTitle = getMarkerTitleByLayerID(myactivity, "curvespeed", gson.toJson(curveSpeed));

                if (curveSpeed.isOverLapped()) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
                }else {
                    int icon = getMarkerIconByLayerID(myactivity, "curvespeed", gson.toJson(curveSpeed));

                    if (icon != 0) {
                        options.icon(BitmapDescriptorFactory.fromResource(icon));
                    }else {
                        options.icon(BitmapDescriptorFactory.fromResource(getIncidentIconImage(myactivity, "curvespeed")));
                    }
                }

                if(markerTitle != null)
                    options.title(markerTitle);
                else if(layerTitle != null)
                    options.title(layerTitle);

                int curveIndexType = getZMarkerIndex(gson.toJson(curveSpeed),"curvespeed");
                options.zIndex(curveIndexType);


                options.position(new LatLng(curveSpeed.getLatitude(), curveSpeed.getLongitude()));
                options.anchor(0.5f, 1.0f);
                options.flat(true);
                options.clusterGroup(99);

                Marker aerodromeMarker = Mymap.addMarker(options);
                CurrentMapObjects.getInstance().getCurveSpeedMarkers().add(aerodromeMarker);
            }
        }
    }


}
