/*
 * Keeps the map markers, polylines and polygons currently drawn in one process-wide object, with
 * one list per feature layer, plus single route markers, the last map bounds, an XYZCoordinate and
 * a snowplow breadcrumb string. Callers reach it through getInstance, which builds it on first use
 * with every list empty, and then read or replace single lists through the getter and setter
 * pairs. Getters return the stored list itself and setters keep the passed reference, so adding to
 * or clearing a fetched list changes what every other caller sees. getAllMarkers and
 * getAllEventMarkers concatenate chosen marker lists into a new list so a caller can walk many
 * layers in one loop; polylines and polygons have no such aggregate.
 */
package com.zenneren.mobile.ta.android.cache;

import com.androidmapsextensions.Marker;
import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.Polyline;
import com.google.android.gms.maps.model.LatLngBounds;
import com.zenneren.mobile.ta.android.json.XYZCoordinate;

import java.util.ArrayList;

/**
 * The constructor is private, so an object comes only from getInstance, which creates one lazily,
 * or from setInstance, which installs one the caller supplies.
 */
public class CurrentMapObjects {
    /**
     * Stays null until the first getInstance call; setInstance(null) puts it back to null, so the
     * next getInstance builds a fresh object whose lists are all empty and whose single markers
     * are null.
     */
    private static CurrentMapObjects instance;

    /**
     * The single-marker fields are never assigned by the constructor, so their getters return null
     * until the matching setter runs, and neither aggregate method ever adds them to its result.
     */
    private Marker startMarker;
    private Marker endMarker;
    private Marker myLocationMarker;
    private Marker actualEndMarker;

    /**
     * Every list field in this class receives its own empty ArrayList in the constructor, so a
     * getter on a fresh object returns an empty list rather than null; that lasts only until a
     * setter stores null or a shared list.
     */
    private ArrayList<Marker> incidentMarkers;
    /**
     * The pa-prefixed lists are separate from their unprefixed partners; paIncidentMarkers goes
     * into getAllMarkers but, unlike incidentMarkers, not into getAllEventMarkers.
     */
    private ArrayList<Marker> paIncidentMarkers;
    private ArrayList<Marker> snowplowMarkers;
    private ArrayList<Marker> cameraMarkers;
    private ArrayList<Marker> paCameraMarkers;
    private ArrayList<Marker> wayPointMarkers;
    /**
     * The wayPointMap start and end markers and the wayPointMap waypoint list are kept apart from
     * startMarker, endMarker and wayPointMarkers; of these only wayPointMarkers is added by
     * getAllMarkers.
     */
    private Marker wayPointMapStartMarker;
    private Marker wayPointMapEndMarker;
    private ArrayList<Marker> wayPointMapWayPointMarkers;
    private ArrayList<Marker> trafficSpeedMarkers;
    private ArrayList<Marker> curveSpeedMarkers;
    private ArrayList<Marker> variableSpeedMarkers;
    private ArrayList<Marker> weatherAlertMarkers;
    /**
     * specialEventMarkers is added by neither aggregate, so it is reachable only through its own
     * getter.
     */
    private ArrayList<Marker> specialEventMarkers;
    private ArrayList<Marker> scenicBywaysMarkers;
    private ArrayList<Marker> roadWeatherAlertMarkers;
    private ArrayList<Marker> wildlifeAlertMarkers;
    /**
     * A Polyline list declared among the marker fields; like every polyline list here it is never
     * added by either aggregate method.
     */
    private ArrayList<Polyline> eventPopupPolylines;
    private ArrayList<Marker> weatherWarningMarkers;
    /**
     * weatherIncidentMarkers and weatherClosureMarkers, unlike weatherWarningMarkers just above,
     * are not added by getAllMarkers, so a pass over that result skips them.
     */
    private ArrayList<Marker> weatherIncidentMarkers;
    private ArrayList<Marker> weatherClosureMarkers;
    private ArrayList<Marker> weatherStationMarkers;
    /**
     * Also skipped by getAllMarkers, which does include weatherStationMarkers on the line above.
     */
    private ArrayList<Marker> paWeatherStationMarkers;
    private ArrayList<Marker> airportMarkers;
    private ArrayList<Marker> bridgeMarkers;
    /**
     * Polyline lists for tow zones, road conditions and scenic byways sit beside their marker
     * lists but reach callers only through their own getters.
     */
    private ArrayList<Polyline> towZonePolylines;
    private ArrayList<Polyline> roadConditionPolylines;
    private ArrayList<Polyline> scenicBywaysPolylines;

    /**
     * Every Marker list declared from here through bridgeRestrictionMarkers is one of the lists
     * getAllMarkers concatenates, so a marker added to any of them shows up in that result.
     */
    private ArrayList<Marker> expressLanesMarkers;
    private ArrayList<Marker> restAreaMarkers;
    private ArrayList<Marker> aerodromeMarkers;
    private ArrayList<Marker> towYardMarkers;
    private ArrayList<Marker> welcomeCenterMarkers;
    private ArrayList<Marker> parkRideMarkers;
    private ArrayList<Marker> truckRestMarkers;
    private ArrayList<Marker> publicRestMarkers;
    private ArrayList<Marker> trackMyPlowMarkers;

    /**
     * radioEventMarkers through servicePlazaMarkers are stored apart from one another even where
     * names overlap, such as truckRestrictionMarkers and restrictionMarkers; replacing one leaves
     * the other unchanged.
     */
    private ArrayList<Marker> radioEventMarkers;
    private ArrayList<Marker> ferryMarkers;
    private ArrayList<Marker> ferryTerminalMarkers;
    private ArrayList<Marker> borderWaitTimeMarkers;
    private ArrayList<Marker> borderCrossingMarkers;
    private ArrayList<Marker> weightRestrictionMarkers;
    private ArrayList<Marker> heightRestrictionMarkers;
    private ArrayList<Marker> messageSignMarkers;
    private ArrayList<Marker> truckParkingMarkers;
    private ArrayList<Marker> truckRestrictionMarkers;
    private ArrayList<Marker> restrictionMarkers;
    private ArrayList<Marker> truckInspectionMarkers;
    private ArrayList<Marker> septaMarkers;
    private ArrayList<Marker> seasonalLoadMarkers;
    private ArrayList<Marker> roundaboutMarkers;
    /**
     * The field is spelled pennDOTBridgeMarkers, but its accessors are getPenndotBridgeMarkers and
     * setPenndotBridgeMarkers.
     */
    private ArrayList<Marker> pennDOTBridgeMarkers;
    private ArrayList<Marker> tollPlazaMarkers;
    private ArrayList<Marker> servicePlazaMarkers;

    private ArrayList<Marker> weatherForecastMarkers;
    private ArrayList<Marker> weightStationMarkers;
    private ArrayList<Marker> winterRoadMarkers;
    private ArrayList<Marker> truckRampMarkers;
    private ArrayList<Marker> weatherReportMarkers;
    private ArrayList<Marker> marineWeatherMarkers;
    private ArrayList<Marker> wreckedWindMarkers;
    private ArrayList<Marker> mountainPassMarkers;

    /**
     * hazardMarkers, travelAdviceMarkers and safetyMessageMarkers are appended near the end of
     * getAllMarkers, after servicePlazaMarkers and before the two weather lists.
     */
    private ArrayList<Marker> hazardMarkers;
    private ArrayList<Marker> travelAdviceMarkers;
    private ArrayList<Marker> safetyMessageMarkers;

    /**
     * The four road-work lists are added by both aggregates, in the order declared here, just
     * after incidentMarkers in getAllEventMarkers.
     */
    private ArrayList<Marker> roadWorkMarkers;
    private ArrayList<Marker> futureRoadWorkMarkers;
    private ArrayList<Marker> paActiveRoadWorkMarkers;
    private ArrayList<Marker> paPlannedRoadWorkMarkers;
    private ArrayList<Marker> overDimensionalLoadMarkers;
    private ArrayList<Marker> workzoneMarkers;
    private ArrayList<Marker> evChargingStationMarkers;

    /**
     * constructionMarkers and closureMarkers feed both aggregates; futureConstructionMarkers,
     * drawbridgeMarkers and congestionMarkers feed only getAllMarkers.
     */
    private ArrayList<Marker> constructionMarkers;
    private ArrayList<Marker> futureConstructionMarkers;
    private ArrayList<Marker> closureMarkers;
    private ArrayList<Marker> drawbridgeMarkers;
    private ArrayList<Marker> congestionMarkers;

    /**
     * futureClosureMarkers is added by getAllMarkers only, so getAllEventMarkers holds current
     * closures but not future ones.
     */
    private ArrayList<Marker> futureClosureMarkers;
    private ArrayList<Marker> bridgeRestrictionMarkers;

    /**
     * Starts null and changes only through setLatLngBounds; no method in this class reads it other
     * than its getter.
     */
    private LatLngBounds latLngBounds;
    /**
     * Starts null because the constructor does not assign it; the object is kept by reference as
     * set.
     */
    private XYZCoordinate xyzCoordinate;
    /**
     * Holds whatever string the last setter call stored, or null before any call; this class never
     * parses or checks it.
     */
    private String currentSnowPlowBreadCrumbData;

    /**
     * No method here combines polyline or polygon lists, so a caller that needs every drawn line
     * has to fetch each list through its getter.
     */
    private ArrayList<Polyline> trafficPolylines;
    private ArrayList<Polyline> highwayTrafficPolylines;
    private ArrayList<Polyline> routeSelectionPolylines;
    private ArrayList<Polyline> seasonalLoadPolylines;
    private ArrayList<Polyline> parkwayPolylines;
    /**
     * Holds Polygon objects, not Polyline, though its name is singular; its getter and setter keep
     * the ArrayList<Polygon> type.
     */
    private ArrayList<Polygon> weatherAlertPolygon;
    private ArrayList<Polyline> curveSpeedPolylines;

    /**
     * The closure, incident, restriction, weight restriction, future closure and bridge
     * restriction lists each have a separate detour list; replacing one list of a pair leaves its
     * partner as it was.
     */
    private ArrayList<Polyline> closurePolylines;
    private ArrayList<Polyline> closureDetourPolylines;
    private ArrayList<Polyline> incidentPolylines;
    private ArrayList<Polyline> incidentDetourPolylines;
    /**
     * The three layer lists are separate from incidentPolylines and the other event polylines
     * above, so clearing one does not clear the others.
     */
    private ArrayList<Polyline> incidentLayerPolylines;
    private ArrayList<Polyline> constructionLayerPolylines;
    private ArrayList<Polyline> roadworkLayerPolylines;
    private ArrayList<Polyline> snowplowPolylines;
    private ArrayList<Polyline> restrictionPolylines;
    private ArrayList<Polyline> weatherRestrictionPolylines;
    private ArrayList<Polyline> restrictionDetourPolylines;
    private ArrayList<Polyline> weightRestrictionPolylines;
    private ArrayList<Polyline> weightRestrictionDetourPolylines;
    private ArrayList<Polyline> futureClosurePolylines;
    private ArrayList<Polyline> futureClosureDetourPolylines;
    private ArrayList<Polyline> forecastedDrivingPolylines;
    private ArrayList<Polyline> evacuationRoutesPolylines;
    private ArrayList<Polyline> winterRoadZonePolylines;

    private ArrayList<Polyline> bridgeRestrictionPolylines;
    private ArrayList<Polyline> bridgeRestrictionDetourPolylines;

    /**
     * A general detour list kept apart from all the specific detour lists above;
     * setDetourPolylines does not affect them.
     */
    private ArrayList<Polyline> detourPolylines;

    /**
     * Creates a distinct ArrayList for each list field, so no two fields share a list at start and
     * each can be filled or cleared on its own; the single markers, bounds and coordinate stay
     * null.
     */
    private CurrentMapObjects() {
        incidentMarkers = new ArrayList<>();
        paIncidentMarkers = new ArrayList<>();
        snowplowMarkers = new ArrayList<>();
        scenicBywaysMarkers = new ArrayList<>();
        wildlifeAlertMarkers = new ArrayList<>();
        weatherWarningMarkers = new ArrayList<>();
        eventPopupPolylines = new ArrayList<>();
        scenicBywaysPolylines = new ArrayList<>();
        cameraMarkers = new ArrayList<>();
        paCameraMarkers = new ArrayList<>();
        wayPointMarkers = new ArrayList<>();
        wayPointMapWayPointMarkers = new ArrayList<>();
        trafficSpeedMarkers = new ArrayList<>();
        variableSpeedMarkers = new ArrayList<>();
        curveSpeedMarkers = new ArrayList<>();
        weatherAlertMarkers = new ArrayList<>();
        specialEventMarkers = new ArrayList<>();
        routeSelectionPolylines = new ArrayList<>();
        highwayTrafficPolylines = new ArrayList<>();
        trafficPolylines = new ArrayList<>();
        closurePolylines = new ArrayList<>();
        seasonalLoadPolylines = new ArrayList<>();
        incidentPolylines = new ArrayList<>();
        incidentLayerPolylines = new ArrayList<>();
        constructionLayerPolylines = new ArrayList<>();
        roadworkLayerPolylines = new ArrayList<>();
        snowplowPolylines = new ArrayList<>();
        restrictionPolylines = new ArrayList<>();
        weatherRestrictionPolylines = new ArrayList<>();
        incidentDetourPolylines = new ArrayList<>();
        restrictionDetourPolylines = new ArrayList<>();
        weightRestrictionPolylines = new ArrayList<>();
        weightRestrictionDetourPolylines = new ArrayList<>();
        futureClosurePolylines = new ArrayList<>();
        futureClosureDetourPolylines = new ArrayList<>();
        forecastedDrivingPolylines = new ArrayList<>();
        evacuationRoutesPolylines = new ArrayList<>();
        closureDetourPolylines = new ArrayList<>();
        parkwayPolylines = new ArrayList<>();
        ferryMarkers = new ArrayList<>();
        ferryTerminalMarkers = new ArrayList<>();
        borderWaitTimeMarkers = new ArrayList<>();
        messageSignMarkers = new ArrayList<>();
        airportMarkers = new ArrayList<>();
        bridgeMarkers = new ArrayList<>();
        pennDOTBridgeMarkers = new ArrayList<>();
        tollPlazaMarkers = new ArrayList<>();
        servicePlazaMarkers = new ArrayList<>();
        truckParkingMarkers = new ArrayList<>();
        truckRestrictionMarkers = new ArrayList<>();
        restrictionMarkers = new ArrayList<>();
        truckRestMarkers = new ArrayList<>();
        truckInspectionMarkers = new ArrayList<>();
        parkRideMarkers = new ArrayList<>();
        septaMarkers = new ArrayList<>();
        seasonalLoadMarkers = new ArrayList<>();
        roundaboutMarkers = new ArrayList<>();
        publicRestMarkers = new ArrayList<>();
        restAreaMarkers = new ArrayList<>();
        trackMyPlowMarkers = new ArrayList<>();
        weightStationMarkers = new ArrayList<>();
        truckRampMarkers = new ArrayList<>();
        marineWeatherMarkers = new ArrayList<>();
        wreckedWindMarkers = new ArrayList<>();
        winterRoadZonePolylines = new ArrayList<>();
        winterRoadMarkers = new ArrayList<>();

        // The only Polygon list; the list starts empty like the others even though its element
        // type differs.
        weatherAlertPolygon = new ArrayList<>();
        paWeatherStationMarkers = new ArrayList<>();
        heightRestrictionMarkers = new ArrayList<>();
        closureMarkers = new ArrayList<>();
        futureClosureMarkers = new ArrayList<>();
        futureConstructionMarkers = new ArrayList<>();
        constructionMarkers = new ArrayList<>();
        roadWorkMarkers = new ArrayList<>();
        futureRoadWorkMarkers = new ArrayList<>();
        paActiveRoadWorkMarkers = new ArrayList<>();
        paPlannedRoadWorkMarkers = new ArrayList<>();
        bridgeRestrictionMarkers = new ArrayList<>();
        radioEventMarkers = new ArrayList<>();
        curveSpeedPolylines = new ArrayList<>();
        roadConditionPolylines = new ArrayList<>();

        borderCrossingMarkers = new ArrayList<>();
        weightRestrictionMarkers = new ArrayList<>();
        weatherForecastMarkers = new ArrayList<>();
        mountainPassMarkers = new ArrayList<>();
        weatherIncidentMarkers = new ArrayList<>();
        weatherClosureMarkers = new ArrayList<>();
        weatherReportMarkers = new ArrayList<>();
        bridgeRestrictionPolylines = new ArrayList<>();
        bridgeRestrictionDetourPolylines = new ArrayList<>();

        // Created after the specific detour lists; the order of these assignments has no effect
        // because each creates an independent empty list.
        detourPolylines = new ArrayList<>();

        weatherStationMarkers = new ArrayList<>();
        expressLanesMarkers = new ArrayList<>();
        aerodromeMarkers = new ArrayList<>();
        welcomeCenterMarkers = new ArrayList<>();
        towYardMarkers = new ArrayList<>();
        towZonePolylines = new ArrayList<>();
        roadWeatherAlertMarkers = new ArrayList<>();

        drawbridgeMarkers = new ArrayList<>();
        congestionMarkers = new ArrayList<>();
        workzoneMarkers = new ArrayList<>();

        overDimensionalLoadMarkers = new ArrayList<>();
        evChargingStationMarkers = new ArrayList<>();

        hazardMarkers = new ArrayList<>();
        travelAdviceMarkers = new ArrayList<>();
        safetyMessageMarkers = new ArrayList<>();

        // Sets the breadcrumb string to null explicitly, the same value a String field holds by
        // default.
        currentSnowPlowBreadCrumbData = null;
    }

    /**
     * Builds a new ArrayList and appends the stored lists one after another in the fixed order
     * below, keeping each list's own order and any duplicates. The result is a new list, so adding
     * to or removing from it leaves the cached lists alone, but its elements are the same Marker
     * objects. A list field set to null makes addAll throw NullPointerException.
     */
    public ArrayList<Marker> getAllMarkers() {
        ArrayList<Marker> allMarkers = new ArrayList<>();

        // Order example: with two incident markers, an empty paIncidentMarkers and one snowplow
        // marker, the result begins [incident0, incident1, snowplow0].
        allMarkers.addAll(incidentMarkers);
        allMarkers.addAll(paIncidentMarkers);
        allMarkers.addAll(snowplowMarkers);
        allMarkers.addAll(roadWorkMarkers);
        allMarkers.addAll(futureRoadWorkMarkers);
        allMarkers.addAll(paActiveRoadWorkMarkers);
        allMarkers.addAll(paPlannedRoadWorkMarkers);
        allMarkers.addAll(constructionMarkers);
        allMarkers.addAll(closureMarkers);
        allMarkers.addAll(futureClosureMarkers);
        allMarkers.addAll(futureConstructionMarkers);
        allMarkers.addAll(cameraMarkers);
        allMarkers.addAll(paCameraMarkers);
        allMarkers.addAll(weatherAlertMarkers);
        allMarkers.addAll(roadWeatherAlertMarkers);
        allMarkers.addAll(scenicBywaysMarkers);
        allMarkers.addAll(wildlifeAlertMarkers);
        allMarkers.addAll(expressLanesMarkers);
        allMarkers.addAll(aerodromeMarkers);
        allMarkers.addAll(welcomeCenterMarkers);
        allMarkers.addAll(towYardMarkers);
        // The single markers and specialEventMarkers, wayPointMapWayPointMarkers,
        // weatherIncidentMarkers, weatherClosureMarkers and paWeatherStationMarkers never appear
        // in this result because no addAll below names them.
        allMarkers.addAll(winterRoadMarkers);

        allMarkers.addAll(airportMarkers);
        allMarkers.addAll(bridgeMarkers);
        allMarkers.addAll(weatherStationMarkers);
        // wayPointMarkers is included here, but the wayPointMap start, end and waypoint markers
        // are not.
        allMarkers.addAll(wayPointMarkers);

        allMarkers.addAll(ferryMarkers);
        allMarkers.addAll(ferryTerminalMarkers);
        allMarkers.addAll(borderWaitTimeMarkers);
        allMarkers.addAll(borderCrossingMarkers);

        allMarkers.addAll(weightRestrictionMarkers);
        allMarkers.addAll(heightRestrictionMarkers);
        allMarkers.addAll(messageSignMarkers);
        allMarkers.addAll(truckParkingMarkers);
        allMarkers.addAll(truckRestrictionMarkers);
        allMarkers.addAll(restrictionMarkers);

        // A marker held in two lists, or one list set into two fields, is added once per
        // occurrence, because addAll does not remove duplicates.
        allMarkers.addAll(variableSpeedMarkers);
        allMarkers.addAll(truckRestMarkers);
        allMarkers.addAll(truckInspectionMarkers);
        allMarkers.addAll(parkRideMarkers);
        allMarkers.addAll(septaMarkers);
        allMarkers.addAll(seasonalLoadMarkers);
        allMarkers.addAll(roundaboutMarkers);
        allMarkers.addAll(trackMyPlowMarkers);

        allMarkers.addAll(publicRestMarkers);
        allMarkers.addAll(restAreaMarkers);
        allMarkers.addAll(weightStationMarkers);
        allMarkers.addAll(truckRampMarkers);
        allMarkers.addAll(marineWeatherMarkers);
        allMarkers.addAll(wreckedWindMarkers);
        allMarkers.addAll(mountainPassMarkers);
        allMarkers.addAll(weatherForecastMarkers);

        // bridgeRestrictionMarkers, bridgeMarkers and pennDOTBridgeMarkers are three separate
        // lists, each appended at its own position.
        allMarkers.addAll(bridgeRestrictionMarkers);
        allMarkers.addAll(radioEventMarkers);
        allMarkers.addAll(curveSpeedMarkers);
        allMarkers.addAll(trafficSpeedMarkers);

        allMarkers.addAll(workzoneMarkers);
        allMarkers.addAll(congestionMarkers);
        allMarkers.addAll(drawbridgeMarkers);
        allMarkers.addAll(overDimensionalLoadMarkers);
        allMarkers.addAll(evChargingStationMarkers);

        allMarkers.addAll(pennDOTBridgeMarkers);
        allMarkers.addAll(tollPlazaMarkers);
        allMarkers.addAll(servicePlazaMarkers);

        allMarkers.addAll(hazardMarkers);
        allMarkers.addAll(travelAdviceMarkers);
        allMarkers.addAll(safetyMessageMarkers);

        // The two weather lists come last, so their markers sit at the end of the result after
        // safetyMessageMarkers.
        allMarkers.addAll(weatherWarningMarkers);
        allMarkers.addAll(weatherReportMarkers);

        // Returns an empty list, never null, when every included list is empty.
        return allMarkers;
    }

    /**
     * Concatenates ten of the marker lists in the same way as getAllMarkers: incidents, the four
     * road-work lists, construction, closure, camera, weather alert and road weather alert. For
     * example, one closure marker and two camera markers with the rest empty give [closure0,
     * camera0, camera1]. paIncidentMarkers, snowplowMarkers, futureClosureMarkers and
     * futureConstructionMarkers are not included.
     */
    public ArrayList<Marker> getAllEventMarkers() {
        ArrayList<Marker> allMarkers = new ArrayList<>();

        allMarkers.addAll(incidentMarkers);
        allMarkers.addAll(roadWorkMarkers);
        allMarkers.addAll(futureRoadWorkMarkers);
        allMarkers.addAll(paActiveRoadWorkMarkers);
        allMarkers.addAll(paPlannedRoadWorkMarkers);
        allMarkers.addAll(constructionMarkers);
        allMarkers.addAll(closureMarkers);
        allMarkers.addAll(cameraMarkers);
        allMarkers.addAll(weatherAlertMarkers);
        allMarkers.addAll(roadWeatherAlertMarkers);

        // The result is a fresh list, so removing from it leaves the cached lists unchanged.
        return allMarkers;
    }

    /**
     * The first call builds the object and stores it in the static field; later calls return that
     * same object until setInstance replaces it.
     */
    public static CurrentMapObjects getInstance() {
        if (instance == null) {
            instance = new CurrentMapObjects();
        }

        return instance;
    }

    /**
     * Feeds getAllMarkers but not getAllEventMarkers, unlike constructionMarkers.
     */
    public ArrayList<Marker> getFutureConstructionMarkers() {
        return futureConstructionMarkers;
    }

    /**
     * Stores the passed list itself rather than a copy, so changes the caller later makes to it
     * are seen here and by getAllMarkers, and a list fetched earlier from the getter is no longer
     * the stored one.
     */
    public void setFutureConstructionMarkers(ArrayList<Marker> futureConstructionMarkers) {
        this.futureConstructionMarkers = futureConstructionMarkers;
    }

    /**
     * Added near the end of getAllMarkers, just before weatherReportMarkers.
     */
    public ArrayList<Marker> getWeatherWarningMarkers() {
        return weatherWarningMarkers;
    }

    public void setWeatherWarningMarkers(ArrayList<Marker> weatherWarningMarkers) {
        this.weatherWarningMarkers = weatherWarningMarkers;
    }

    /**
     * Kept apart from seasonalLoadMarkers; only the marker list reaches getAllMarkers.
     */
    public ArrayList<Polyline> getSeasonalLoadPolylines() {
        return seasonalLoadPolylines;
    }

    public void setSeasonalLoadPolylines(ArrayList<Polyline> seasonalLoadPolylines) {
        this.seasonalLoadPolylines = seasonalLoadPolylines;
    }

    /**
     * One of three separate bridge-related marker lists, along with pennDOTBridgeMarkers and
     * bridgeRestrictionMarkers; all three feed getAllMarkers.
     */
    public ArrayList<Marker> getBridgeMarkers() {
        return bridgeMarkers;
    }

    public void setBridgeMarkers(ArrayList<Marker> bridgeMarkers) {
        this.bridgeMarkers = bridgeMarkers;
    }

    public ArrayList<Marker> getAirportMarkers() {
        return airportMarkers;
    }


    public void setAirportMarkers(ArrayList<Marker> airportMarkers) {
        this.airportMarkers = airportMarkers;
    }

    public ArrayList<Marker> getHeightRestrictionMarkers() {
        return heightRestrictionMarkers;
    }

    public void setHeightRestrictionMarkers(ArrayList<Marker> heightRestrictionMarkers) {
        this.heightRestrictionMarkers = heightRestrictionMarkers;
    }

    /**
     * Reachable only through this getter, as no aggregate covers polylines.
     */
    public ArrayList<Polyline> getParkwayPolylines() {
        return parkwayPolylines;
    }

    public void setParkwayPolylines(ArrayList<Polyline> parkwayPolylines) {
        this.parkwayPolylines = parkwayPolylines;
    }

    /**
     * Reads the field pennDOTBridgeMarkers despite the different capitalization in the method
     * name.
     */
    public ArrayList<Marker> getPenndotBridgeMarkers() {
        return pennDOTBridgeMarkers;
    }

    public void setPenndotBridgeMarkers(ArrayList<Marker> pennDOTBridgeMarkers) {
        this.pennDOTBridgeMarkers = pennDOTBridgeMarkers;
    }

    public ArrayList<Marker> getTollPlazaMarkers() {
        return tollPlazaMarkers;
    }

    public void setTollPlazaMarkers(ArrayList<Marker> tollPlazaMarkers) {
        this.tollPlazaMarkers = tollPlazaMarkers;
    }

    public ArrayList<Marker> getServicePlazaMarkers() {
        return servicePlazaMarkers;
    }

    public void setServicePlazaMarkers(ArrayList<Marker> servicePlazaMarkers) {
        this.servicePlazaMarkers = servicePlazaMarkers;
    }

    /**
     * trafficPolylines, highwayTrafficPolylines and trafficSpeedMarkers are separate; setting one
     * does not touch the others.
     */
    public ArrayList<Polyline> getTrafficPolylines() {
        return trafficPolylines;
    }

    public void setTrafficPolylines(ArrayList<Polyline> trafficPolylines) {
        this.trafficPolylines = trafficPolylines;
    }

    public ArrayList<Polyline> getHighwayTrafficPolylines() {
        return highwayTrafficPolylines;
    }

    public void setHighwayTrafficPolylines(ArrayList<Polyline> highwayTrafficPolylines) {
        this.highwayTrafficPolylines = highwayTrafficPolylines;
    }

    /**
     * Starts as an empty list; the setter can replace it with any list, including null.
     */
    public ArrayList<Polyline> getRouteSelectionPolylines() {
        return routeSelectionPolylines;
    }

    public void setRouteSelectionPolylines(ArrayList<Polyline> routeSelectionPolylines) {
        this.routeSelectionPolylines = routeSelectionPolylines;
    }

    /**
     * Null until setStartMarker runs; not part of either aggregate, so a caller must handle it on
     * its own.
     */
    public Marker getStartMarker() {
        return startMarker;
    }

    public void setStartMarker(Marker startMarker) {
        this.startMarker = startMarker;
    }

    public Marker getEndMarker() {
        return endMarker;
    }

    public void setEndMarker(Marker endMarker) {
        this.endMarker = endMarker;
    }

    /**
     * Kept as a single marker rather than a list, so setting a new one drops the reference to the
     * previous marker without removing it from the map.
     */
    public Marker getMyLocationMarker() {
        return myLocationMarker;
    }

    public void setMyLocationMarker(Marker myLocationMarker) {
        this.myLocationMarker = myLocationMarker;
    }

    /**
     * The first list appended by both aggregate methods, so its markers lead both results.
     */
    public ArrayList<Marker> getIncidentMarkers() {
        return incidentMarkers;
    }

    public void setIncidentMarkers(ArrayList<Marker> incidentMarkers) {
        this.incidentMarkers = incidentMarkers;
    }

    /**
     * Included by getAllMarkers only, right after incidentMarkers.
     */
    public ArrayList<Marker> getPaIncidentMarkers() {
        return paIncidentMarkers;
    }

    public void setPaIncidentMarkers(ArrayList<Marker> paIncidentMarkers) {
        this.paIncidentMarkers = paIncidentMarkers;
    }

    /**
     * The only waypoint list that getAllMarkers includes.
     */
    public ArrayList<Marker> getWayPointMarkers() {
        return wayPointMarkers;
    }

    public void setWayPointMarkers(ArrayList<Marker> wayPointMarkers) {
        this.wayPointMarkers = wayPointMarkers;
    }

    /**
     * Feeds both aggregates; in getAllEventMarkers it comes after closureMarkers.
     */
    public ArrayList<Marker> getCameraMarkers() {
        return cameraMarkers;
    }

    public void setCameraMarkers(ArrayList<Marker> cameraMarkers) {
        this.cameraMarkers = cameraMarkers;
    }

    /**
     * Feeds getAllMarkers right after cameraMarkers, but not getAllEventMarkers.
     */
    public ArrayList<Marker> getPaCameraMarkers() {
        return paCameraMarkers;
    }

    public void setPaCameraMarkers(ArrayList<Marker> paCameraMarkers) {
        this.paCameraMarkers = paCameraMarkers;
    }

    /**
     * Stored apart from endMarker; setting one leaves the other as it was.
     */
    public Marker getActualEndMarker() {
        return actualEndMarker;
    }

    public void setActualEndMarker(Marker actualEndMarker) {
        this.actualEndMarker = actualEndMarker;
    }

    /**
     * Replaces the object every later getInstance call returns; passing null makes the next
     * getInstance build a new object with empty lists.
     */
    public static void setInstance(CurrentMapObjects instance) {
        CurrentMapObjects.instance = instance;
    }

    /**
     * Ferry markers and ferry terminal markers are separate lists, appended one after the other in
     * getAllMarkers.
     */
    public ArrayList<Marker> getFerryMarkers() {
        return ferryMarkers;
    }

    public void setFerryMarkers(ArrayList<Marker> ferryMarkers) {
        this.ferryMarkers = ferryMarkers;
    }

    public ArrayList<Marker> getFerryTerminalMarkers() {
        return ferryTerminalMarkers;
    }

    public void setFerryTerminalMarkers(ArrayList<Marker> ferryTerminalMarkers) {
        this.ferryTerminalMarkers = ferryTerminalMarkers;
    }

    public ArrayList<Marker> getBorderWaitTimeMarkers() {
        return borderWaitTimeMarkers;
    }

    public void setBorderWaitTimeMarkers(ArrayList<Marker> borderWaitTimeMarkers) {
        this.borderWaitTimeMarkers = borderWaitTimeMarkers;
    }

    public ArrayList<Marker> getMessageSignMarkers() {
        return messageSignMarkers;
    }

    public void setMessageSignMarkers(ArrayList<Marker> messageSignMarkers) {
        this.messageSignMarkers = messageSignMarkers;
    }

    /**
     * truckParkingMarkers, truckRestMarkers and truckInspectionMarkers each have their own list
     * and their own place in getAllMarkers.
     */
    public ArrayList<Marker> getTruckParkingMarkers() {
        return truckParkingMarkers;
    }

    public void setTruckParkingMarkers(ArrayList<Marker> truckParkingMarkers) {
        this.truckParkingMarkers = truckParkingMarkers;
    }

    public ArrayList<Marker> getTruckRestMarkers() {
        return truckRestMarkers;
    }

    public void setTruckRestMarkers(ArrayList<Marker> truckRestMarkers) {
        this.truckRestMarkers = truckRestMarkers;
    }

    public ArrayList<Marker> getTruckInspectionMarkers() {
        return truckInspectionMarkers;
    }

    public void setTruckInspectionMarkers(ArrayList<Marker> truckInspectionMarkers) {
        this.truckInspectionMarkers = truckInspectionMarkers;
    }

    public ArrayList<Marker> getParkRideMarkers() {
        return parkRideMarkers;
    }

    public void setParkRideMarkers(ArrayList<Marker> parkRideMarkers) {
        this.parkRideMarkers = parkRideMarkers;
    }

    /**
     * Used as stored, with no filtering by this class.
     */
    public ArrayList<Marker> getSeptaMarkers() {
        return septaMarkers;
    }

    public void setSeptaMarkers(ArrayList<Marker> septaMarkers) {
        this.septaMarkers = septaMarkers;
    }

    public ArrayList<Marker> getSeasonalLoadMarkers() {
        return seasonalLoadMarkers;
    }

    public void setSeasonalLoadMarkers(ArrayList<Marker> seasonalLoadMarkers) {
        this.seasonalLoadMarkers = seasonalLoadMarkers;
    }

    public ArrayList<Marker> getRoundaboutMarkers() {
        return roundaboutMarkers;
    }

    public void setRoundaboutMarkers(ArrayList<Marker> roundaboutMarkers) {
        this.roundaboutMarkers = roundaboutMarkers;
    }

    /**
     * Separate from restrictionMarkers, which getAllMarkers appends right after this list.
     */
    public ArrayList<Marker> getTruckRestrictionMarkers() {
        return truckRestrictionMarkers;
    }

    public void setTruckRestrictionMarkers(ArrayList<Marker> truckRestrictionMarkers) {
        this.truckRestrictionMarkers = truckRestrictionMarkers;
    }

    public ArrayList<Marker> getRestrictionMarkers() {
        return restrictionMarkers;
    }

    public void setRestrictionMarkers(ArrayList<Marker> restrictionMarkers) {
        this.restrictionMarkers = restrictionMarkers;
    }

    /**
     * Reads the same field as getSnowplowMarkers; either getter returns the one list, and either
     * setter replaces it for both.
     */
    public ArrayList<Marker> getSnowPlowMarkers() {
        return snowplowMarkers;
    }

    public void setSnowPlowMarkers(ArrayList<Marker> snowPlowMarkers) {
        this.snowplowMarkers = snowPlowMarkers;
    }

    /**
     * The road-work getters are grouped here and their setters follow; all four lists feed both
     * aggregates.
     */
    public ArrayList<Marker> getRoadWorkMarkers() {
        return roadWorkMarkers;
    }

    public ArrayList<Marker> getPaActiveRoadWorkMarkers() {
        return paActiveRoadWorkMarkers;
    }

    public ArrayList<Marker> getPaPlannedRoadWorkMarkers() {
        return paPlannedRoadWorkMarkers;
    }

    /**
     * Replacing this list also changes what both aggregates return, since they read the field at
     * call time.
     */
    public void setRoadWorkMarkers(ArrayList<Marker> roadWorkMarkers) {
        this.roadWorkMarkers = roadWorkMarkers;
    }

    public void setPaActiveRoadWorkMarkers(ArrayList<Marker> paActiveRoadWorkMarkers) {
        this.paActiveRoadWorkMarkers = paActiveRoadWorkMarkers;
    }

    public void setPaPlannedRoadWorkMarkers(ArrayList<Marker> paPlannedRoadWorkMarkers) {
        this.paPlannedRoadWorkMarkers = paPlannedRoadWorkMarkers;
    }

    /**
     * Feeds both aggregates; getAllMarkers adds it right after paPlannedRoadWorkMarkers.
     */
    public ArrayList<Marker> getConstructionMarkers() {
        return constructionMarkers;
    }

    public void setConstructionMarkers(ArrayList<Marker> constructionMarkers) {
        this.constructionMarkers = constructionMarkers;
    }

    /**
     * Feeds both aggregates; futureClosureMarkers is a separate list that feeds only
     * getAllMarkers.
     */
    public ArrayList<Marker> getClosureMarkers() {
        return closureMarkers;
    }

    public void setClosureMarkers(ArrayList<Marker> closureMarkers) {
        this.closureMarkers = closureMarkers;
    }

    /**
     * Null until set; kept apart from startMarker, so the two can point at different markers.
     */
    public Marker getWayPointMapStartMarker() {
        return wayPointMapStartMarker;
    }

    public void setWayPointMapStartMarker(Marker wayPointMapStartMarker) {
        this.wayPointMapStartMarker = wayPointMapStartMarker;
    }

    public Marker getWayPointMapEndMarker() {
        return wayPointMapEndMarker;
    }

    public void setWayPointMapEndMarker(Marker wayPointMapEndMarker) {
        this.wayPointMapEndMarker = wayPointMapEndMarker;
    }

    /**
     * Not included in getAllMarkers, unlike wayPointMarkers.
     */
    public ArrayList<Marker> getWayPointMapWayPointMarkers() {
        return wayPointMapWayPointMarkers;
    }

    public void setWayPointMapWayPointMarkers(ArrayList<Marker> wayPointMapWayPointMarkers) {
        this.wayPointMapWayPointMarkers = wayPointMapWayPointMarkers;
    }

    /**
     * Included in neither aggregate; a caller reaches these markers only through this getter.
     */
    public ArrayList<Marker> getSpecialEventMarkers() {
        return specialEventMarkers;
    }

    public void setSpecialEventMarkers(ArrayList<Marker> specialEventMarkers) {
        this.specialEventMarkers = specialEventMarkers;
    }

    /**
     * Feeds both aggregates, and in both it is followed directly by roadWeatherAlertMarkers.
     */
    public ArrayList<Marker> getWeatherAlertMarkers() {
        return weatherAlertMarkers;
    }

    public void setWeatherAlertMarkers(ArrayList<Marker> weatherAlertMarkers) {
        this.weatherAlertMarkers = weatherAlertMarkers;
    }

    public ArrayList<Marker> getScenicBywaysMarkers() {
        return scenicBywaysMarkers;
    }

    public void setScenicBywaysMarkers(ArrayList<Marker> scenicBywaysMarkers) {
        this.scenicBywaysMarkers = scenicBywaysMarkers;
    }

    /**
     * The last list appended by getAllEventMarkers.
     */
    public ArrayList<Marker> getRoadWeatherAlertMarkers() {
        return roadWeatherAlertMarkers;
    }

    public void setRoadWeatherAlertMarkers(ArrayList<Marker> roadWeatherAlertMarkers) {
        this.roadWeatherAlertMarkers = roadWeatherAlertMarkers;
    }

    public ArrayList<Marker> getWildlifeAlertMarkers() {
        return wildlifeAlertMarkers;
    }

    public void setWildlifeAlertMarkers(ArrayList<Marker> wildlifeAlertMarkers) {
        this.wildlifeAlertMarkers = wildlifeAlertMarkers;
    }

    /**
     * Not added by either aggregate.
     */
    public ArrayList<Marker> getWeatherIncidentMarkers() {
        return weatherIncidentMarkers;
    }

    public void setWeatherIncidentMarkers(ArrayList<Marker> weatherIncidentMarkers) {
        this.weatherIncidentMarkers = weatherIncidentMarkers;
    }

    /**
     * Not added by either aggregate, though closureMarkers is.
     */
    public ArrayList<Marker> getWeatherClosureMarkers() {
        return weatherClosureMarkers;
    }

    public void setWeatherClosureMarkers(ArrayList<Marker> weatherClosureMarkers) {
        this.weatherClosureMarkers = weatherClosureMarkers;
    }

    public ArrayList<Marker> getWeatherReportMarkers() {
        return weatherReportMarkers;
    }

    public void setWeatherReportMarkers(ArrayList<Marker> weatherReportMarkers) {
        this.weatherReportMarkers = weatherReportMarkers;
    }

    public ArrayList<Marker> getWeatherStationMarkers() {
        return weatherStationMarkers;
    }

    public void setWeatherStationMarkers(ArrayList<Marker> weatherStationMarkers) {
        this.weatherStationMarkers = weatherStationMarkers;
    }

    /**
     * getAllMarkers adds weatherStationMarkers but not this list.
     */
    public ArrayList<Marker> getPaWeatherStationMarkers() {
        return paWeatherStationMarkers;
    }

    public void setPaWeatherStationMarkers(ArrayList<Marker> paWeatherStationMarkers) {
        this.paWeatherStationMarkers = paWeatherStationMarkers;
    }

    /**
     * Keeps the passed bounds object; null is accepted and returned by the getter.
     */
    public void setLatLngBounds(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }

    public LatLngBounds getLatLngBounds() {
        return latLngBounds;
    }

    public ArrayList<Marker> getPublicRestMarkers() {
        return publicRestMarkers;
    }

    public void setPublicRestMarkers(ArrayList<Marker> publicRestMarkers) {
        this.publicRestMarkers = publicRestMarkers;
    }

    public ArrayList<Marker> getTrackMyPlowMarkers() {
        return trackMyPlowMarkers;
    }

    public void setTrackMyPlowMarkers(ArrayList<Marker> trackMyPlowMarkers) {
        this.trackMyPlowMarkers = trackMyPlowMarkers;
    }

    /**
     * Returns null until a string has been stored.
     */
    public String getCurrentSnowPlowBreadCrumbData() {
        return currentSnowPlowBreadCrumbData;
    }

    public void setCurrentSnowPlowBreadCrumbData(String currentSnowPlowBreadCrumbData) {
        this.currentSnowPlowBreadCrumbData = currentSnowPlowBreadCrumbData;
    }

    /**
     * Null until setXYZCoordinate runs; the method name capitalizes the field name differently.
     */
    public XYZCoordinate getXYZCoordinate() {
        return xyzCoordinate;
    }

    public void setXYZCoordinate(XYZCoordinate xyzCoordinate) {
        this.xyzCoordinate = xyzCoordinate;
    }

    public ArrayList<Marker> getExpressLanesMarkers() {
        return expressLanesMarkers;
    }

    public void setExpressLanesMarkers(ArrayList<Marker> expressLanesMarkers) {
        this.expressLanesMarkers = expressLanesMarkers;
    }

    public ArrayList<Marker> getRestAreaMarkers() {
        return restAreaMarkers;
    }

    public void setRestAreaMarkers(ArrayList<Marker> restAreaMarkers) {
        this.restAreaMarkers = restAreaMarkers;
    }

    public ArrayList<Marker> getAerodromeMarkers() {
        return aerodromeMarkers;
    }

    public void setAerodromeMarkers(ArrayList<Marker> aerodromeMarkers) {
        this.aerodromeMarkers = aerodromeMarkers;
    }

    /**
     * Polyline list with no marker partner here, reached only through this getter.
     */
    public ArrayList<Polyline> getTowZonePolylines() {
        return towZonePolylines;
    }

    public void setTowZonePolylines(ArrayList<Polyline> towZonePolylines) {
        this.towZonePolylines = towZonePolylines;
    }

    public ArrayList<Polyline> getForecastedDrivingPolylines() {
        return forecastedDrivingPolylines;
    }

    public void setForecastedDrivingPolylines(ArrayList<Polyline> forecastedDrivingPolylines) {
        this.forecastedDrivingPolylines = forecastedDrivingPolylines;
    }

    public ArrayList<Polyline> getEvacuationRoutesPolylines() {
        return evacuationRoutesPolylines;
    }

    public void setEvacuationRoutesPolylines(ArrayList<Polyline> evacuationRoutesPolylines) {
        this.evacuationRoutesPolylines = evacuationRoutesPolylines;
    }

    public ArrayList<Marker> getTowYardMarkers() {
        return towYardMarkers;
    }

    public void setTowYardMarkers(ArrayList<Marker> towYardMarkers) {
        this.towYardMarkers = towYardMarkers;
    }

    public ArrayList<Marker> getWelcomeCenterMarkers() {
        return welcomeCenterMarkers;
    }

    public void setWelcomeCenterMarkers(ArrayList<Marker> welcomeCenterMarkers) {
        this.welcomeCenterMarkers = welcomeCenterMarkers;
    }

    public ArrayList<Polyline> getScenicBywaysPolylines() {
        return scenicBywaysPolylines;
    }

    public void setScenicBywaysPolylines(ArrayList<Polyline> scenicBywaysPolylines) {
        this.scenicBywaysPolylines = scenicBywaysPolylines;
    }

    /**
     * Returns Polygon objects, the only accessor here that does.
     */
    public ArrayList<Polygon> getWeatherAlertPolygon() {
        return weatherAlertPolygon;
    }

    public void setWeatherAlertPolygon(ArrayList<Polygon> weatherAlertPolygon) {
        this.weatherAlertPolygon = weatherAlertPolygon;
    }

    public ArrayList<Marker> getBorderCrossingMarkers() {
        return borderCrossingMarkers;
    }

    public void setBorderCrossingMarkers(ArrayList<Marker> borderCrossingMarkers) {
        this.borderCrossingMarkers = borderCrossingMarkers;
    }

    public ArrayList<Marker> getWeightRestrictionMarkers() {
        return weightRestrictionMarkers;
    }

    public void setWeightRestrictionMarkers(ArrayList<Marker> weightRestrictionMarkers) {
        this.weightRestrictionMarkers = weightRestrictionMarkers;
    }

    public ArrayList<Marker> getWeightStationMarkers() {
        return weightStationMarkers;
    }

    public void setWeightStationMarkers(ArrayList<Marker> weightStationMarkers) {
        this.weightStationMarkers = weightStationMarkers;
    }

    public ArrayList<Marker> getTruckRampMarkers() {
        return truckRampMarkers;
    }

    public void setTruckRampMarkers(ArrayList<Marker> truckRampMarkers) {
        this.truckRampMarkers = truckRampMarkers;
    }

    public ArrayList<Marker> getMarineWeatherMarkers() {
        return marineWeatherMarkers;
    }

    public void setMarineWeatherMarkers(ArrayList<Marker> marineWeatherMarkers) {
        this.marineWeatherMarkers = marineWeatherMarkers;
    }

    public ArrayList<Marker> getWreckedWindMarkers() {
        return wreckedWindMarkers;
    }

    public void setWreckedWindMarkers(ArrayList<Marker> wreckedWindMarkers) {
        this.wreckedWindMarkers = wreckedWindMarkers;
    }

    public ArrayList<Marker> getMountainPassMarkers() {
        return mountainPassMarkers;
    }

    public void setMountainPassMarkers(ArrayList<Marker> mountainPassMarkers) {
        this.mountainPassMarkers = mountainPassMarkers;
    }

    public ArrayList<Marker> getWeatherForecastMarkers() {
        return weatherForecastMarkers;
    }

    public void setWeatherForecastMarkers(ArrayList<Marker> weatherForecastMarkers) {
        this.weatherForecastMarkers = weatherForecastMarkers;
    }

    /**
     * Winter road markers feed getAllMarkers; winterRoadZonePolylines, the next pair, does not.
     */
    public ArrayList<Marker> getWinterRoadMarkers() {
        return winterRoadMarkers;
    }

    public void setWinterRoadMarkers(ArrayList<Marker> winterRoadMarkers) {
        this.winterRoadMarkers = winterRoadMarkers;
    }

    public ArrayList<Polyline> getWinterRoadZonePolylines() {
        return winterRoadZonePolylines;
    }

    public void setWinterRoadZonePolylines(ArrayList<Polyline> winterRoadZonePolylines) {
        this.winterRoadZonePolylines = winterRoadZonePolylines;
    }

    /**
     * Each event polyline list and its detour partner are replaced separately; calling only one
     * setter leaves the other list in place.
     */
    public ArrayList<Polyline> getClosurePolylines() {
        return closurePolylines;
    }

    public void setClosurePolylines(ArrayList<Polyline> closurePolylines) {
        this.closurePolylines = closurePolylines;
    }

    public ArrayList<Polyline> getClosureDetourPolylines() {
        return closureDetourPolylines;
    }

    public void setClosureDetourPolylines(ArrayList<Polyline> closureDetourPolylines) {
        this.closureDetourPolylines = closureDetourPolylines;
    }

    /**
     * incidentPolylines differs from incidentLayerPolylines, which has its own accessors further
     * down.
     */
    public ArrayList<Polyline> getIncidentPolylines() {
        return incidentPolylines;
    }

    public void setIncidentPolylines(ArrayList<Polyline> incidentPolylines) {
        this.incidentPolylines = incidentPolylines;
    }

    public ArrayList<Polyline> getIncidentDetourPolylines() {
        return incidentDetourPolylines;
    }

    public void setIncidentDetourPolylines(ArrayList<Polyline> incidentDetourPolylines) {
        this.incidentDetourPolylines = incidentDetourPolylines;
    }

    /**
     * restrictionPolylines and weatherRestrictionPolylines are separate lists, as are their
     * accessors.
     */
    public ArrayList<Polyline> getRestrictionPolylines() {
        return restrictionPolylines;
    }

    public void setRestrictionPolylines(ArrayList<Polyline> restrictionPolylines) {
        this.restrictionPolylines = restrictionPolylines;
    }

    public ArrayList<Polyline> getWeatherRestrictionPolylines() {
        return weatherRestrictionPolylines;
    }

    public void setWeatherRestrictionPolylines(ArrayList<Polyline> weatherRestrictionPolylines) {
        this.weatherRestrictionPolylines = weatherRestrictionPolylines;
    }

    public ArrayList<Polyline> getRestrictionDetourPolylines() {
        return restrictionDetourPolylines;
    }

    public void setRestrictionDetourPolylines(ArrayList<Polyline> restrictionDetourPolylines) {
        this.restrictionDetourPolylines = restrictionDetourPolylines;
    }

    /**
     * Feeds getAllMarkers only.
     */
    public ArrayList<Marker> getFutureClosureMarkers() {
        return futureClosureMarkers;
    }

    public void setFutureClosureMarkers(ArrayList<Marker> futureClosureMarkers) {
        this.futureClosureMarkers = futureClosureMarkers;
    }

    public ArrayList<Polyline> getFutureClosurePolylines() {
        return futureClosurePolylines;
    }

    public void setFutureClosurePolylines(ArrayList<Polyline> futureClosurePolylines) {
        this.futureClosurePolylines = futureClosurePolylines;
    }

    /**
     * Polylines for weight restrictions; weightRestrictionMarkers is a separate list that feeds
     * getAllMarkers.
     */
    public ArrayList<Polyline> getWeightRestrictionPolylines() {
        return weightRestrictionPolylines;
    }

    public void setWeightRestrictionPolylines(ArrayList<Polyline> weightRestrictionPolylines) {
        this.weightRestrictionPolylines = weightRestrictionPolylines;
    }

    public ArrayList<Polyline> getWeightRestrictionDetourPolylines() {
        return weightRestrictionDetourPolylines;
    }

    public void setWeightRestrictionDetourPolylines(ArrayList<Polyline> weightRestrictionDetourPolylines) {
        this.weightRestrictionDetourPolylines = weightRestrictionDetourPolylines;
    }

    public ArrayList<Polyline> getFutureClosureDetourPolylines() {
        return futureClosureDetourPolylines;
    }

    public void setFutureClosureDetourPolylines(ArrayList<Polyline> futureClosureDetourPolylines) {
        this.futureClosureDetourPolylines = futureClosureDetourPolylines;
    }

    /**
     * Bridge restriction polylines and their detour list follow the same pairing as the other
     * detour lists.
     */
    public ArrayList<Polyline> getBridgeRestrictionPolylines() {
        return bridgeRestrictionPolylines;
    }

    public void setBridgeRestrictionPolylines(ArrayList<Polyline> bridgeRestrictionPolylines) {
        this.bridgeRestrictionPolylines = bridgeRestrictionPolylines;
    }

    public ArrayList<Polyline> getBridgeRestrictionDetourPolylines() {
        return bridgeRestrictionDetourPolylines;
    }

    public void setBridgeRestrictionDetourPolylines(ArrayList<Polyline> bridgeRestrictionDetourPolylines) {
        this.bridgeRestrictionDetourPolylines = bridgeRestrictionDetourPolylines;
    }

    public ArrayList<Marker> getBridgeRestrictionMarkers() {
        return bridgeRestrictionMarkers;
    }

    public void setBridgeRestrictionMarkers(ArrayList<Marker> bridgeRestrictionMarkers) {
        this.bridgeRestrictionMarkers = bridgeRestrictionMarkers;
    }

    /**
     * Same field as getSnowPlowMarkers; the two spellings are interchangeable.
     */
    public ArrayList<Marker> getSnowplowMarkers() {
        return snowplowMarkers;
    }

    public void setSnowplowMarkers(ArrayList<Marker> snowplowMarkers) {
        this.snowplowMarkers = snowplowMarkers;
    }

    /**
     * Kept apart from snowplowMarkers and from currentSnowPlowBreadCrumbData.
     */
    public ArrayList<Polyline> getSnowplowPolylines() {
        return snowplowPolylines;
    }

    public void setSnowplowPolylines(ArrayList<Polyline> snowplowPolylines) {
        this.snowplowPolylines = snowplowPolylines;
    }

    /**
     * Feeds getAllMarkers, right after bridgeRestrictionMarkers.
     */
    public ArrayList<Marker> getRadioEventMarkers() {
        return radioEventMarkers;
    }

    public void setRadioEventMarkers(ArrayList<Marker> radioEventMarkers) {
        this.radioEventMarkers = radioEventMarkers;
    }

    /**
     * drawbridgeMarkers and congestionMarkers feed getAllMarkers but not getAllEventMarkers.
     */
    public ArrayList<Marker> getDrawbridgeMarkers() {
        return drawbridgeMarkers;
    }

    public void setDrawbridgeMarkers(ArrayList<Marker> drawbridgeMarkers) {
        this.drawbridgeMarkers = drawbridgeMarkers;
    }

    public ArrayList<Marker> getCongestionMarkers() {
        return congestionMarkers;
    }

    public void setCongestionMarkers(ArrayList<Marker> congestionMarkers) {
        this.congestionMarkers = congestionMarkers;
    }

    public ArrayList<Marker> getWorkzoneMarkers() {
        return workzoneMarkers;
    }

    public void setWorkzoneMarkers(ArrayList<Marker> workzoneMarkers) {
        this.workzoneMarkers = workzoneMarkers;
    }

    /**
     * Separate from the event-specific detour lists; setting it does not affect them.
     */
    public ArrayList<Polyline> getDetourPolylines() {
        return detourPolylines;
    }

    public void setDetourPolylines(ArrayList<Polyline> detourPolylines) {
        this.detourPolylines = detourPolylines;
    }

    /**
     * Polyline list with no aggregate; a caller must clear it through this getter.
     */
    public ArrayList<Polyline> getEventPopupPolylines() {
        return eventPopupPolylines;
    }

    public void setEventPopupPolylines(ArrayList<Polyline> eventPopupPolylines) {
        this.eventPopupPolylines = eventPopupPolylines;
    }

    public ArrayList<Marker> getOverDimensionalLoadMarkers() {
        return overDimensionalLoadMarkers;
    }

    public void setOverDimensionalLoadMarkers(ArrayList<Marker> overDimensionalLoadMarkers) {
        this.overDimensionalLoadMarkers = overDimensionalLoadMarkers;
    }

    /**
     * The accessor names capitalize EV, while the field is evChargingStationMarkers.
     */
    public ArrayList<Marker> getEVChargingStationMarkers() {
        return evChargingStationMarkers;
    }

    public void setEVChargingStationMarkers(ArrayList<Marker> evChargingStationMarkers) {
        this.evChargingStationMarkers = evChargingStationMarkers;
    }

    /**
     * variableSpeedMarkers, curveSpeedMarkers and trafficSpeedMarkers each feed getAllMarkers at a
     * different position.
     */
    public ArrayList<Marker> getVariableSpeedMarkers() {
        return variableSpeedMarkers;
    }

    public void setVariableSpeedMarkers(ArrayList<Marker> variableSpeedMarkers) {
        this.variableSpeedMarkers = variableSpeedMarkers;
    }

    public ArrayList<Marker> getCurveSpeedMarkers() {
        return curveSpeedMarkers;
    }

    public void setCurveSpeedMarkers(ArrayList<Marker> curveSpeedMarkers) {
        this.curveSpeedMarkers = curveSpeedMarkers;
    }

    public ArrayList<Marker> getTrafficSpeedMarkers() {
        return trafficSpeedMarkers;
    }

    public void setTrafficSpeedMarkers(ArrayList<Marker> trafficSpeedMarkers) {
        this.trafficSpeedMarkers = trafficSpeedMarkers;
    }

    /**
     * Polylines for curve speed, kept apart from curveSpeedMarkers and not aggregated.
     */
    public ArrayList<Polyline> getCurveSpeedPolylines() {
        return curveSpeedPolylines;
    }

    public void setCurveSpeedPolylines(ArrayList<Polyline> curveSpeedPolylines) {
        this.curveSpeedPolylines = curveSpeedPolylines;
    }

    /**
     * Starts empty and is replaced only by its setter.
     */
    public ArrayList<Polyline> getRoadConditionPolylines() {
        return roadConditionPolylines;
    }

    public void setRoadConditionPolylines(ArrayList<Polyline> roadConditionPolylines) {
        this.roadConditionPolylines = roadConditionPolylines;
    }

    /**
     * Feeds getAllMarkers, after servicePlazaMarkers.
     */
    public ArrayList<Marker> getHazardMarkers() {
        return hazardMarkers;
    }

    public void setHazardMarkers(ArrayList<Marker> hazardMarkers) {
        this.hazardMarkers = hazardMarkers;
    }

    public ArrayList<Marker> getTravelAdviceMarkers() {
        return travelAdviceMarkers;
    }

    public void setTravelAdviceMarkers(ArrayList<Marker> travelAdviceMarkers) {
        this.travelAdviceMarkers = travelAdviceMarkers;
    }

    public ArrayList<Marker> getSafetyMessageMarkers() {
        return safetyMessageMarkers;
    }

    public void setSafetyMessageMarkers(ArrayList<Marker> safetyMessageMarkers) {
        this.safetyMessageMarkers = safetyMessageMarkers;
    }

    /**
     * Feeds both aggregates, directly after roadWorkMarkers.
     */
    public ArrayList<Marker> getFutureRoadWorkMarkers() {
        return futureRoadWorkMarkers;
    }

    public void setFutureRoadWorkMarkers(ArrayList<Marker> futureRoadWorkMarkers) {
        this.futureRoadWorkMarkers = futureRoadWorkMarkers;
    }

    /**
     * The three layer polyline lists are independent of the event polylines with similar names;
     * each setter replaces only its own field.
     */
    public ArrayList<Polyline> getIncidentLayerPolylines() {
        return incidentLayerPolylines;
    }

    public void setIncidentLayerPolylines(ArrayList<Polyline> incidentLayerPolylines) {
        this.incidentLayerPolylines = incidentLayerPolylines;
    }

    public ArrayList<Polyline> getConstructionLayerPolylines() {
        return constructionLayerPolylines;
    }

    public void setConstructionLayerPolylines(ArrayList<Polyline> constructionLayerPolylines) {
        this.constructionLayerPolylines = constructionLayerPolylines;
    }

    public ArrayList<Polyline> getRoadworkLayerPolylines() {
        return roadworkLayerPolylines;
    }

    public void setRoadworkLayerPolylines(ArrayList<Polyline> roadworkLayerPolylines) {
        this.roadworkLayerPolylines = roadworkLayerPolylines;
    }

}
