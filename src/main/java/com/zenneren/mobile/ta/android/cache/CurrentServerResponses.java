/*
 * Keeps the latest server feed data in one shared in-memory object, with one list field per feed
 * type. Callers fill the lists through setters and read them back through getters, which hand out
 * the stored list itself rather than a copy. Two families of lookup methods find a single item,
 * either by a key string or by map coordinates matched within 0.00001 degrees. They return the
 * item's detail text: a non-empty markerDetailData string when present, otherwise the item
 * serialized with Gson. getAllEvents merges eleven of the lists into one list of AllEvents tagged
 * with numeric type ids, while ferries and ferry terminals are also written to TAConfigurations
 * and reloaded from it on first read.
 */
package com.zenneren.mobile.ta.android.cache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.json.Aerodromes;
import com.zenneren.mobile.ta.android.json.Airport;
import com.zenneren.mobile.ta.android.json.AllEvents;
import com.zenneren.mobile.ta.android.json.BorderCrossing;
import com.zenneren.mobile.ta.android.json.BorderWaitTime;
import com.zenneren.mobile.ta.android.json.BorderWaitTimePort;
import com.zenneren.mobile.ta.android.json.Bridge;
import com.zenneren.mobile.ta.android.json.BridgeAlert;
import com.zenneren.mobile.ta.android.json.BridgeRestriction;
import com.zenneren.mobile.ta.android.json.Cameras;
import com.zenneren.mobile.ta.android.json.Closure;
import com.zenneren.mobile.ta.android.json.Congestion;
import com.zenneren.mobile.ta.android.json.Construction;
import com.zenneren.mobile.ta.android.json.ConstructionPolyline;
import com.zenneren.mobile.ta.android.json.Detour;
import com.zenneren.mobile.ta.android.json.Drawbridge;
import com.zenneren.mobile.ta.android.json.EVChargingStation;
import com.zenneren.mobile.ta.android.json.EvacuationRoutes;
import com.zenneren.mobile.ta.android.json.ExpressLanes;
import com.zenneren.mobile.ta.android.json.Ferry;
import com.zenneren.mobile.ta.android.json.FerryTerminal;
import com.zenneren.mobile.ta.android.json.ForecastedDrivingCondition;
import com.zenneren.mobile.ta.android.json.FutureRoadWork;
import com.zenneren.mobile.ta.android.json.Hazard;
import com.zenneren.mobile.ta.android.json.HeightRestriction;
import com.zenneren.mobile.ta.android.json.IncidentPolyline;
import com.zenneren.mobile.ta.android.json.Incidents;
import com.zenneren.mobile.ta.android.json.MarineWeather;
import com.zenneren.mobile.ta.android.json.MessageSigns;
import com.zenneren.mobile.ta.android.json.MountainPass;
import com.zenneren.mobile.ta.android.json.OldCurveSpeed;
import com.zenneren.mobile.ta.android.json.OverDimensionalLoad;
import com.zenneren.mobile.ta.android.json.PAActiveRoadWork;
import com.zenneren.mobile.ta.android.json.PAPlannedRoadWork;
import com.zenneren.mobile.ta.android.json.ParkRide;
import com.zenneren.mobile.ta.android.json.Parkway;
import com.zenneren.mobile.ta.android.json.ParkwayAlert;
import com.zenneren.mobile.ta.android.json.PenndotBridge;
import com.zenneren.mobile.ta.android.json.Polylines;
import com.zenneren.mobile.ta.android.json.RadioEvent;
import com.zenneren.mobile.ta.android.json.RailCross;
import com.zenneren.mobile.ta.android.json.RegionRadio;
import com.zenneren.mobile.ta.android.json.RestArea;
import com.zenneren.mobile.ta.android.json.Restriction;
import com.zenneren.mobile.ta.android.json.RoadCondition;
import com.zenneren.mobile.ta.android.json.RoadWeatherAlert;
import com.zenneren.mobile.ta.android.json.RoadWork;
import com.zenneren.mobile.ta.android.json.RoadworkPolyline;
import com.zenneren.mobile.ta.android.json.Roundabout;
import com.zenneren.mobile.ta.android.json.SafetyMessage;
import com.zenneren.mobile.ta.android.json.ScenicByways;
import com.zenneren.mobile.ta.android.json.SchoolBus;
import com.zenneren.mobile.ta.android.json.SeasonalLoad;
import com.zenneren.mobile.ta.android.json.Septa;
import com.zenneren.mobile.ta.android.json.ServicePlaza;
import com.zenneren.mobile.ta.android.json.Snowplow;
import com.zenneren.mobile.ta.android.json.SpecialEvent;
import com.zenneren.mobile.ta.android.json.SurroundingState;
import com.zenneren.mobile.ta.android.json.TollPlaza;
import com.zenneren.mobile.ta.android.json.TowYard;
import com.zenneren.mobile.ta.android.json.TowZone;
import com.zenneren.mobile.ta.android.json.TrackMyPlow;
import com.zenneren.mobile.ta.android.json.TrafficSpeed;
import com.zenneren.mobile.ta.android.json.TravelAdvice;
import com.zenneren.mobile.ta.android.json.TruckInspection;
import com.zenneren.mobile.ta.android.json.TruckParking;
import com.zenneren.mobile.ta.android.json.TruckRamp;
import com.zenneren.mobile.ta.android.json.TruckRest;
import com.zenneren.mobile.ta.android.json.TruckRestriction;
import com.zenneren.mobile.ta.android.json.VariableSpeed;
import com.zenneren.mobile.ta.android.json.VirtualHar;
import com.zenneren.mobile.ta.android.json.WeatherAlert;
import com.zenneren.mobile.ta.android.json.WeatherClosure;
import com.zenneren.mobile.ta.android.json.WeatherForecast;
import com.zenneren.mobile.ta.android.json.WeatherIncident;
import com.zenneren.mobile.ta.android.json.WeatherReport;
import com.zenneren.mobile.ta.android.json.WeatherStation;
import com.zenneren.mobile.ta.android.json.WeatherWarning;
import com.zenneren.mobile.ta.android.json.WeightRestriction;
import com.zenneren.mobile.ta.android.json.WelcomeCenters;
import com.zenneren.mobile.ta.android.json.WildlifeAlert;
import com.zenneren.mobile.ta.android.json.WinterRoad;
import com.zenneren.mobile.ta.android.json.WinterRoadZone;
import com.zenneren.mobile.ta.android.json.WorkZone;
import com.zenneren.mobile.ta.android.json.WreckedWind;
import com.zenneren.mobile.ta.android.utilities.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reached only through getInstance, because the constructor is private, so every caller sees and
 * replaces the same fields. Nothing here copies or locks the lists. A list obtained from a getter
 * reflects later in-place edits made through any other holder of that reference, and a setter call
 * swaps the reference for every reader that fetches it afterwards.
 */
public class CurrentServerResponses {

    /**
     * Raw response text kept as a plain string and never parsed here. It is public, so it can be
     * written directly as well as through setHighwayRoadConditionResponse, and it stays null until
     * one of those writes happens.
     */
    public String highwayRoadConditionResponse;
    //PA INCIDENTS
    private ArrayList<Incidents> paIncidents = new ArrayList<>();
    /**
     * Declared without a value and given an empty list only by the constructor's
     * setFutureConstruction call. getFutureConstructionData checks it for null, so after
     * setFutureConstruction(null) both of its overloads simply return null.
     */
    private ArrayList<Construction> futureConstruction;
    /**
     * Starts as an empty list and is read both by getAllEvents, with type 221, and by the two
     * getFutureRoadworkData overloads. getAllEvents iterates it without a null check, so it must
     * hold a list whenever events are built.
     */
    private ArrayList<FutureRoadWork> futureRoadWorks = new ArrayList<>();
    /**
     * Two snowplow lists that start empty and are only stored and returned by their own setter and
     * getter pairs. getSnowPlowData does not search either of them; it searches the snowplows
     * field.
     */
    private ArrayList<Snowplow> snowPlowResponse = new ArrayList<>();
    private ArrayList<Snowplow> snowPlowDetailResponse = new ArrayList<>();
    /**
     * Created by getInstance on its first call and then kept for the life of the class, so all
     * feed data here is shared process-wide.
     */
    private static CurrentServerResponses instance;
    /**
     * Read by getAllEvents with event type 4 and by both getIncidentData overloads. The
     * constructor seeds it with an empty list, so building events works before any incident feed
     * has been stored.
     */
    private ArrayList<Incidents> incidents;
    private ArrayList<Aerodromes> aerodromes;
    private ArrayList<EvacuationRoutes> evacuationRoutes;
    private ArrayList<RoadWork> roadWorks;
    private ArrayList<PAActiveRoadWork> paActiveRoadWorks;
    private ArrayList<PAPlannedRoadWork> paPlannedRoadWorks;
    private ArrayList<Construction> constructions;
    private ArrayList<SpecialEvent> specialEvents;
    private ArrayList<ScenicByways> scenicBywayss;
    private ArrayList<WeatherAlert> weatherAlerts;
    private ArrayList<WeatherIncident> weatherIncidents;
    private ArrayList<WeatherClosure> weatherClosures;
    private ArrayList<WeatherStation> WeatherStations;
    private ArrayList<Closure> closures;
    private ArrayList<Closure> futureClosures;
    private ArrayList<Snowplow> snowplows;
    private ArrayList<SeasonalLoad> seasonalLoads;
    private ArrayList<Parkway> parkways;
    private ArrayList<MountainPass> mountainPasses;
    private ArrayList<Cameras> amaCameras;
    private ArrayList<Cameras> paCameras;
    private ArrayList<Cameras> favCamerasData;
    private ArrayList<Detour> detours = new ArrayList<>();
    private ArrayList<Drawbridge> drawbridges = new ArrayList<>();
    private ArrayList<Congestion> congestions = new ArrayList<>();
    /**
     * Like most list fields declared without a value, this one is seeded by a setter call in the
     * constructor. Fields that have an initializer start empty without that help.
     */
    private ArrayList<TowZone> towZones;
    private ArrayList<TowYard> towYards;
    private ArrayList<WorkZone> workZones = new ArrayList<>();
    private ArrayList<TruckRest> truckRests;
    private ArrayList<TruckInspection> truckInspections;
    private ArrayList<TruckRamp> truckRamps;
    private ArrayList<RestArea> restAreas;
    private ArrayList<Roundabout> roundabouts;
    private ArrayList<BorderCrossing> borderCrossings;
    private ArrayList<TrafficSpeed> trafficSpeeds;
    /**
     * Three lists of the same Polylines type, each with its own setter and getter. None of them is
     * read by getAllEvents or by any lookup method in this class.
     */
    private ArrayList<Polylines> trafficPolylines = new ArrayList<>();
    private ArrayList<Polylines> transitPolylines = new ArrayList<>();
    private ArrayList<Polylines> highwayTrafficConditionPolylines = new ArrayList<>();
    private ArrayList<WeatherForecast> weatherForecasts;
    private ArrayList<VirtualHar> virtualHars = new ArrayList<>();
    private ArrayList<RailCross> railCrosses = new ArrayList<>();
    private ArrayList<SurroundingState> surroundingStates = new ArrayList<>();
    /**
     * Maps a stop id to a direction string. It is filled one entry at a time through
     * setBusStopDirection instead of being replaced wholesale like the list fields.
     */
    private HashMap<String, String> stopDirectionMap = new HashMap<>();
    /**
     * Zero means no server timestamp has been stored yet. setServerTimestamp overwrites it with
     * whatever long the caller passes.
     */
    private long serverTimestamp = 0;
    /**
     * Null here means "not loaded yet": getFerries fills it from TAConfigurations when it finds
     * null. For that reason, unlike most lists, neither this field nor ferryTerminals gets an
     * empty list from the constructor.
     */
    private ArrayList<Ferry> ferries = null;
    private ArrayList<FerryTerminal> ferryTerminals = null;
    /**
     * A single object rather than a list. Both getBorderWaitTimeData overloads walk its getPort()
     * entries and return null while this field is still null.
     */
    private BorderWaitTime borderWaitTime;
    /**
     * The only list field that neither has an initializer nor is seeded by the constructor.
     * getMessageSignsArrayList therefore returns null until setMessageSignsArrayList runs, and
     * both getMessageSignsData overloads check for that null before iterating.
     */
    private ArrayList<MessageSigns> messagesSignsArrayList;
    private ArrayList<TruckParking> truckParkings;
    private ArrayList<SchoolBus> schoolBuses = new ArrayList<>();
    private ArrayList<BridgeRestriction> bridgeRestrictions;
    private ArrayList<OldCurveSpeed> curveSpeeds;
    private ArrayList<TruckRestriction> truckRestrictions;
    private ArrayList<Restriction> restrictions;
    private ArrayList<VariableSpeed> variableSpeeds;
    private ArrayList<WeightRestriction> weightRestrictions;
    private ArrayList<WreckedWind> wreckedWinds;
    private ArrayList<MarineWeather> marineWeathers;
    private ArrayList<ExpressLanes> expressLanes;
    private ArrayList<Bridge> bridges = new ArrayList<>();
    private ArrayList<WinterRoadZone> winterRoadZones = new ArrayList<>();
    private ArrayList<WinterRoad> winterRoads = new ArrayList<>();
    private ArrayList<Airport> airports = new ArrayList<>();
    private ArrayList<RoadWeatherAlert> roadWeatherAlerts = new ArrayList<>();
    private ArrayList<WeatherWarning> weatherWarnings = new ArrayList<>();
    private ArrayList<WildlifeAlert> wildlifeAlerts = new ArrayList<>();
    private ArrayList<WeatherReport> weatherReports = new ArrayList<>();
    private ArrayList<Septa> septas;
    private ArrayList<WelcomeCenters> welcomeCenters;
    private ArrayList<ParkRide> parkRides;
    private ArrayList<HeightRestriction> heightRestrictions;
    /**
     * Holds TruckRest items like truckRests but as a separate list. The getPublicRestData
     * overloads search this list, by position or by name, and never search truckRests.
     */
    private ArrayList<TruckRest> publicRests;
    private ArrayList<TrackMyPlow> trackMyPlows;
    /**
     * Same element type as trackMyPlows, but only this list is searched by the getTrackMyPlowData
     * overloads.
     */
    private ArrayList<TrackMyPlow> trackMyPlowMarkers;
    private ArrayList<Hazard> hazardArrayList = new ArrayList<>();
    private ArrayList<TravelAdvice> travelAdviceArrayList = new ArrayList<>();
    private ArrayList<SafetyMessage> safetyMessageArrayList = new ArrayList<>();
    /**
     * A second WeatherStation list, kept apart from WeatherStations. It is searched by
     * getPaWeatherStationData and getPAWeatherStationData.
     */
    private ArrayList<WeatherStation> paWeatherStations;
    private ArrayList<RadioEvent> radioEvents = new ArrayList<>();
    /**
     * The field name starts with a capital letter. Its setter assigns to it without a this
     * qualifier because the parameter name differs only in that first letter.
     */
    private ArrayList<ForecastedDrivingCondition> ForecastedDrivingConditions = new ArrayList<>();
    private ArrayList<EVChargingStation> evChargingStations = new ArrayList<>();
    private ArrayList<OverDimensionalLoad> overDimensionalLoads = new ArrayList<>();
    private ArrayList<PenndotBridge> penndotBridges = new ArrayList<>();
    private ArrayList<TollPlaza> tollPlazas = new ArrayList<>();
    private ArrayList<ServicePlaza> servicePlazas = new ArrayList<>();
    private ArrayList<RoadCondition> roadConditions = new ArrayList<>();
    private ArrayList<RegionRadio> regionRadios = new ArrayList<>();
    private ArrayList<ParkwayAlert> parkwayAlerts = new ArrayList<>();
    private ArrayList<BridgeAlert> bridgeAlerts = new ArrayList<>();
    private ArrayList<ConstructionPolyline> constructionPolylines = new ArrayList<>();
    private ArrayList<IncidentPolyline> incidentPolylines = new ArrayList<>();
    private ArrayList<RoadworkPolyline> roadworkPolylines = new ArrayList<>();

    /**
     * Calls setters to give an empty list to every list field that has no initializer, except
     * messagesSignsArrayList and the two ferry fields, which are left null on purpose of the lazy
     * loading below. This lets getters, lookups and getAllEvents iterate before any feed data
     * arrives. Fields with an initializer need no call here.
     */
    private CurrentServerResponses() {
        setEvacuationRoutes(new ArrayList<EvacuationRoutes>());
        setBorderCrossings(new ArrayList<BorderCrossing>());
        setIncidents(new ArrayList<Incidents>());
        // paIncidents already has an initializer, so this call only swaps one empty list for
        // another and does not change the starting state.
        setPaIncidents(new ArrayList<Incidents>());
        setRoadWorks(new ArrayList<RoadWork>());
        setPaActiveRoadWorks(new ArrayList<PAActiveRoadWork>());
        setPaPlannedRoadWorks(new ArrayList<PAPlannedRoadWork>());
        setConstructions(new ArrayList<Construction>());
        setSpecialEvents(new ArrayList<SpecialEvent>());
        setWeatherAlerts(new ArrayList<WeatherAlert>());
        setScenicBywayss(new ArrayList<ScenicByways>());
        setWeatherIncidents(new ArrayList<WeatherIncident>());
        setWeatherClosures(new ArrayList<WeatherClosure>());
        setWeatherStations(new ArrayList<WeatherStation>());
        setPaWeatherStations(new ArrayList<>());
        setClosures(new ArrayList<Closure>());
        setFutureClosures(new ArrayList<Closure>());
        setFutureConstruction(new ArrayList<Construction>());
        setSnowPlows(new ArrayList<Snowplow>());
        setAmaCameras(new ArrayList<Cameras>());
        setPaCameras(new ArrayList<>());
        setFavCamerasData(new ArrayList<>());
        setTruckParkings(new ArrayList<TruckParking>());
        setTruckRestrictions(new ArrayList<TruckRestriction>());
        setRestrictions(new ArrayList<Restriction>());
        setRoundabouts(new ArrayList<Roundabout>());
        setTruckInspections(new ArrayList<TruckInspection>());
        setSeptas(new ArrayList<Septa>());
        setParkRides(new ArrayList<ParkRide>());
        setTruckRests(new ArrayList<TruckRest>());
        setSeasonalLoads(new ArrayList<SeasonalLoad>());
        setTrackMyPlows(new ArrayList<TrackMyPlow>());
        setTrackMyPlowMarkers(new ArrayList<TrackMyPlow>());
        setPublicRests(new ArrayList<TruckRest>());
        setRestAreas(new ArrayList<RestArea>());
        setExpressLanes(new ArrayList<ExpressLanes>());
        setAerodromes(new ArrayList<Aerodromes>());
        setWelcomeCenters(new ArrayList<WelcomeCenters>());
        setTowZones(new ArrayList<TowZone>());
        setTowYards(new ArrayList<TowYard>());
        setCurveSpeeds(new ArrayList<OldCurveSpeed>());
        setTrafficSpeeds(new ArrayList<TrafficSpeed>());
        setWeightRestrictions(new ArrayList<WeightRestriction>());
        setBridgeRestrictions(new ArrayList<BridgeRestriction>());
        setTruckRamps(new ArrayList<TruckRamp>());
        setMarineWeathers(new ArrayList<MarineWeather>());
        setWreckedWinds(new ArrayList<WreckedWind>());
        setMountainPasses(new ArrayList<MountainPass>());
        setWeatherForecasts(new ArrayList<WeatherForecast>());
        setVariableSpeeds(new ArrayList<VariableSpeed>());
        setParkways(new ArrayList<Parkway>());
        setHeightRestrictions(new ArrayList<HeightRestriction>());
    }

    /**
     * Creates the store on the first call and returns that same object on every later call. The
     * constructor's setter calls run only once, on that first creation.
     */
    public static CurrentServerResponses getInstance() {
        if (instance == null)
            instance = new CurrentServerResponses();
        return instance;
    }

    public ArrayList<Construction> getFutureConstruction() {
        return futureConstruction;
    }

    public void setFutureConstruction(ArrayList<Construction> futureConstruction) {
        this.futureConstruction = futureConstruction;
    }

    public ArrayList<Snowplow> getSnowPlowResponse() {
        return snowPlowResponse;
    }

    public void setSnowPlowResponse(ArrayList<Snowplow> gson) {
        this.snowPlowResponse = gson;
    }

    public ArrayList<Snowplow> getSnowPlowDetailResponse() {
        return snowPlowDetailResponse;
    }

    public void setSnowPlowDetailResponse(ArrayList<Snowplow> gson) {
        this.snowPlowDetailResponse = gson;
    }

    public ArrayList<WeatherWarning> getWeatherWarnings() {
        return weatherWarnings;
    }

    public void setWeatherWarnings(ArrayList<WeatherWarning> weatherWarnings) {
        this.weatherWarnings = weatherWarnings;
    }

    public ArrayList<Bridge> getBridges() {
        return bridges;
    }

    public void setBridges(ArrayList<Bridge> bridges) {
        this.bridges = bridges;
    }

    public ArrayList<Airport> getAirports() {
        return airports;
    }

    public void setAirports(ArrayList<Airport> airports) {
        this.airports = airports;
    }

    public ArrayList<Hazard> getHazardArrayList() {
        return hazardArrayList;
    }

    public void setHazardArrayList(ArrayList<Hazard> hazardArrayList) {
        this.hazardArrayList = hazardArrayList;
    }

    public ArrayList<TravelAdvice> getTravelAdviceArrayList() {
        return travelAdviceArrayList;
    }

    public void setTravelAdviceArrayList(ArrayList<TravelAdvice> travelAdviceArrayList) {
        this.travelAdviceArrayList = travelAdviceArrayList;
    }

    public ArrayList<SafetyMessage> getSafetyMessageArrayList() {
        return safetyMessageArrayList;
    }

    public void setSafetyMessageArrayList(ArrayList<SafetyMessage> safetyMessageArrayList) {
        this.safetyMessageArrayList = safetyMessageArrayList;
    }

    public ArrayList<HeightRestriction> getHeightRestrictions() {
        return this.heightRestrictions;
    }

    public void setHeightRestrictions(ArrayList<HeightRestriction> resp) {
        this.heightRestrictions = resp;
    }

    public ArrayList<Parkway> getParkways() {
        return this.parkways;
    }

    public void setParkways(ArrayList<Parkway> resp) {
        this.parkways = resp;
    }

    public ArrayList<Cameras> getPaCameras() {
        return this.paCameras;
    }

    public void setPaCameras(ArrayList<Cameras> resp) {
        this.paCameras = resp;
    }

    public ArrayList<PenndotBridge> getPenndotBridges() {
        return this.penndotBridges;
    }

    public void setPenndotBridges(ArrayList<PenndotBridge> resp) {
        this.penndotBridges = resp;
    }

    public ArrayList<TollPlaza> getTollPlazas() {
        return this.tollPlazas;
    }

    public void setTollPlazas(ArrayList<TollPlaza> resp) {
        this.tollPlazas = resp;
    }

    public ArrayList<ServicePlaza> getServicePlazas() {
        return this.servicePlazas;
    }

    public void setServicePlazas(ArrayList<ServicePlaza> resp) {
        this.servicePlazas = resp;
    }

    public ArrayList<OldCurveSpeed> getCurveSpeeds() {
        return curveSpeeds;
    }

    public void setCurveSpeeds(ArrayList<OldCurveSpeed> curveSpeeds) {
        this.curveSpeeds = curveSpeeds;
    }

    public ArrayList<TrafficSpeed> getTrafficSpeeds() {
        return trafficSpeeds;
    }

    public void setTrafficSpeeds(ArrayList<TrafficSpeed> trafficSpeed) {
        this.trafficSpeeds = trafficSpeed;
    }

    public ArrayList<WorkZone> getWorkZones() {
        return this.workZones;
    }

    public void setWorkZones(ArrayList<WorkZone> resp) {
        this.workZones = resp;
    }

    public ArrayList<Congestion> getCongestions() {
        return this.congestions;
    }

    public void setCongestions(ArrayList<Congestion> resp) {
        this.congestions = resp;
    }

    public ArrayList<Drawbridge> getDrawbridges() {
        return this.drawbridges;
    }

    public void setDrawbridges(ArrayList<Drawbridge> resp) {
        this.drawbridges = resp;
    }

    public ArrayList<Detour> getDetours() {
        return this.detours;
    }

    public void setDetours(ArrayList<Detour> resp) {
        this.detours = resp;
    }

    // Event type values are the numeric marker type ids
    public ArrayList<AllEvents> getAllEvents() {
        // Builds a new list on each call by copying position and text from eleven source lists
        // into fresh AllEvents objects, so editing the result never touches the stored feeds. The
        // order is fixed: incidents, PA incidents, roadworks, future roadworks, PA active
        // roadworks, PA planned roadworks, constructions, closures, weather alerts, road weather
        // alerts, then AMA cameras. For example, two incidents and one closure give three events:
        // the incidents first with type 4, the closure last with type 66. Each source is iterated
        // straight from its field, so all eleven must be non-null.
        ArrayList<AllEvents>tempEvents = new ArrayList<AllEvents>();
        // Each incident event copies only latitude, longitude and description. A caller that needs
        // the full record has to go back to getIncidentData with the same coordinates.
        for (Incidents incident: incidents){
            AllEvents e = new AllEvents();
            e.setLatitude(incident.getLatitude());
            e.setLongitude(incident.getLongitude());
            e.setDescription(incident.getDescription());
            e.setEventType(4);
            tempEvents.add(e);
        }   for (Incidents incident: paIncidents){
            // PA incidents share the Incidents type with the list above. The type id 106 instead
            // of 4 is the only thing that tells the two apart in the combined list.
            AllEvents e = new AllEvents();
            e.setLatitude(incident.getLatitude());
            e.setLongitude(incident.getLongitude());
            e.setDescription(incident.getDescription());
            e.setEventType(106);

            tempEvents.add(e);
        }
        // The loop variable has the same name as the roadWorks field, but the loop still iterates
        // the field, because the expression after the colon is evaluated before the variable comes
        // into scope. Entries are tagged 17.
        for (RoadWork roadWorks: roadWorks){
            AllEvents e = new AllEvents();
            e.setLatitude(roadWorks.getLatitude());
            e.setLongitude(roadWorks.getLongitude());
            e.setDescription(roadWorks.getDescription());
            e.setEventType(17);
            tempEvents.add(e);
        }
        // Future roadworks are tagged 221. This list gets its starting empty list from its
        // declaration, not from the constructor.
        for (FutureRoadWork futureRoadWork : futureRoadWorks) {
            AllEvents e = new AllEvents();
            e.setLatitude(futureRoadWork.getLatitude());
            e.setLongitude(futureRoadWork.getLongitude());
            e.setDescription(futureRoadWork.getDescription());
            e.setEventType(221);
            tempEvents.add(e);
        }
        // PA active and PA planned roadworks are distinguished in the combined list only by their
        // type ids, 104 and 105.
        for (PAActiveRoadWork paActiveRoadWork: paActiveRoadWorks){
            AllEvents e = new AllEvents();
            e.setLatitude(paActiveRoadWork.getLatitude());
            e.setLongitude(paActiveRoadWork.getLongitude());
            e.setDescription(paActiveRoadWork.getDescription());
            e.setEventType(104);
            tempEvents.add(e);
        }
        for (PAPlannedRoadWork paPlannedRoadWork: paPlannedRoadWorks){
            AllEvents e = new AllEvents();
            e.setLatitude(paPlannedRoadWork.getLatitude());
            e.setLongitude(paPlannedRoadWork.getLongitude());
            e.setDescription(paPlannedRoadWork.getDescription());
            e.setEventType(105);
            tempEvents.add(e);
        }
        // Current constructions use type 18. The futureConstruction list is not iterated, so
        // future construction items never appear among the events.
        for (Construction construction: constructions){
            AllEvents e = new AllEvents();
            e.setLatitude(construction.getLatitude());
            e.setLongitude(construction.getLongitude());
            e.setDescription(construction.getDescription());
            e.setEventType(18);
            tempEvents.add(e);
        }
        // Only the closures list is added, with type 66; futureClosures is not read here.
        for (Closure closure: closures){
            AllEvents e = new AllEvents();
            e.setLatitude(closure.getLatitude());
            e.setLongitude(closure.getLongitude());
            e.setDescription(closure.getDescription());
            e.setEventType(66);
            tempEvents.add(e);
        }
        // Weather alerts use type 68. weatherIncidents, weatherClosures and wildlifeAlerts are not
        // included in the combined list.
        for (WeatherAlert weatherAlert: weatherAlerts){
            AllEvents e = new AllEvents();
            e.setLatitude(weatherAlert.getLatitude());
            e.setLongitude(weatherAlert.getLongitude());
            e.setDescription(weatherAlert.getDescription());
            e.setEventType(68);
            tempEvents.add(e);
        }
        // Although the loop variable is called weatherAlert, the source here is roadWeatherAlerts,
        // and its entries take type 95.
        for (RoadWeatherAlert weatherAlert: roadWeatherAlerts){
            AllEvents e = new AllEvents();
            e.setLatitude(weatherAlert.getLatitude());
            e.setLongitude(weatherAlert.getLongitude());
            e.setDescription(weatherAlert.getDescription());
            e.setEventType(95);
            tempEvents.add(e);
        }
        // Camera events are filled differently from all the others: they get name, roadway name
        // and URL but no description. Only amaCameras is included; paCameras and favCamerasData
        // are skipped. Cameras use type 10.
        for (Cameras c: amaCameras){
            AllEvents e = new AllEvents();
            e.setLatitude(c.getLatitude());
            e.setLongitude(c.getLongitude());
            e.setName(c.getName());
            e.setRoadwayName(c.getRoadwayName());
            e.setUrl(c.getUrl());
            e.setEventType(10);
            tempEvents.add(e);
        }
        // Nothing else keeps a reference to this list, so the caller is free to sort or filter it.
        return tempEvents;
    }

    public ArrayList<VariableSpeed> getVariableSpeeds() {
        return variableSpeeds;
    }

    public void setVariableSpeeds(ArrayList<VariableSpeed> variableSpeeds) {
        this.variableSpeeds = variableSpeeds;
    }

    public ArrayList<Polylines> getTrafficPolylines() {
        return trafficPolylines;
    }

    public void setTrafficPolylines(ArrayList<Polylines> trafficPolylines) {
        this.trafficPolylines = trafficPolylines;
    }

    public ArrayList<Incidents> getIncidents() {
        return incidents;
    }

    /**
     * Replacing this list changes what getAllEvents emits with type 4 and what both
     * getIncidentData overloads search. The reference is stored as given, so later edits made
     * through the caller's reference show up here too.
     */
    public void setIncidents(ArrayList<Incidents> resp) {
        this.incidents = resp;
    }

    public ArrayList<Incidents> getPaIncidents() {
        return paIncidents;
    }

    /**
     * Feeds getAllEvents with type 106 and both getPAIncidentData overloads. A null argument makes
     * getAllEvents unable to iterate, while the lookups just return null.
     */
    public void setPaIncidents(ArrayList<Incidents> paIncidents) {
        this.paIncidents = paIncidents;
    }

    public ArrayList<Cameras> getAmaCameras() {
        return amaCameras;
    }

    /**
     * Feeds the type-10 camera events in getAllEvents and both getCameraData overloads.
     * getPACameraData searches paCameras instead.
     */
    public void setAmaCameras(ArrayList<Cameras> resp) {
        this.amaCameras = resp;
    }

    public ArrayList<Polylines> getHighwayTrafficConditionPolylines() {
        return highwayTrafficConditionPolylines;
    }

    public void setHighwayTrafficConditionPolylines(ArrayList<Polylines> trafficPolylines) {
        this.highwayTrafficConditionPolylines = trafficPolylines;
    }

    public String getHighwayRoadConditionResponse() {
        return highwayRoadConditionResponse;
    }

    public void setHighwayRoadConditionResponse(String highwayRoadConditionResponse) {
        this.highwayRoadConditionResponse = highwayRoadConditionResponse;
    }

    public ArrayList<Polylines> getTransitPolylines() {
        return transitPolylines;
    }

    public void setTransitPolylines(ArrayList<Polylines> transitPolylines) {
        this.transitPolylines = transitPolylines;
    }

    /**
     * Adds or overwrites a single entry. Setting the same stop id a second time replaces its
     * earlier direction, and HashMap accepts a null stop id or direction.
     */
    public void setBusStopDirection(String stopId, String direction) {
        stopDirectionMap.put(stopId, direction);
    }

    /**
     * Returns null both for a stop id that was never set and for one whose direction was stored as
     * null. No method in this class removes entries from the map.
     */
    public String getBusStopDirection(String stopId) {
        return stopDirectionMap.get(stopId);
    }

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    /**
     * Only stores the value. Nothing in this class compares it against the clock or against any
     * feed contents.
     */
    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    /**
     * Loads lazily: whenever ferries is null, reads the JSON text stored under ferries_feed_data
     * and parses it into a list of Ferry. Once that yields a list, later calls return it without
     * touching storage. Both getFerryData overloads go through this method, so they can trigger
     * the load.
     */
    public ArrayList<Ferry> getFerries() {
        if (ferries == null) {
            Gson gson = new Gson();
            // When no text has been stored, the default text {} is what gets parsed.
            String result = TAConfigurations.getString("ferries_feed_data", "{}");
            try {
                ferries = gson.fromJson(result, new TypeToken<ArrayList<Ferry>>() {
                }.getType());
            } catch (Exception e) {
                // A parsing failure is only printed. ferries stays null, so this call returns null
                // and the next call tries the stored text again.
                e.printStackTrace();
            }
        }
        return ferries;
    }

    /**
     * Updates memory and also persists the same list as JSON under ferries_feed_data, so
     * getFerries can rebuild it if the field is null later. Passing null makes Gson write the text
     * null, which parses back to null, so the next getFerries call again finds nothing.
     */
    public void setFerries(ArrayList<Ferry> ferries) {
        this.ferries = ferries;
        TAConfigurations.setString("ferries_feed_data", new Gson().toJson(ferries));
    }

    /**
     * Follows the same lazy pattern as getFerries but uses the ferryterminal_feed_data key. The
     * two cached texts are independent, so either can be loaded or fail without affecting the
     * other.
     */
    public ArrayList<FerryTerminal> getFerryTerminals() {
        if (ferryTerminals == null) {
            Gson gson = new Gson();
            String result = TAConfigurations.getString("ferryterminal_feed_data", "{}");
            try {
                ferryTerminals = gson.fromJson(result, new TypeToken<ArrayList<FerryTerminal>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ferryTerminals;
    }

    /**
     * Writes through to TAConfigurations on every call, so each update costs a full Gson
     * serialization of the list along with the in-memory swap.
     */
    public void setFerryTerminals(ArrayList<FerryTerminal> resp) {
        this.ferryTerminals = resp;
        TAConfigurations.setString("ferryterminal_feed_data", new Gson().toJson(resp));
    }

    public BorderWaitTime getBorderWaitTime() {
        return borderWaitTime;
    }

    /**
     * Replaces the whole object at once. The border wait time lookups then walk the new object's
     * port list.
     */
    public void setBorderWaitTime(BorderWaitTime borderWaitTime) {
        this.borderWaitTime = borderWaitTime;
    }

    public ArrayList<MessageSigns> getMessageSignsArrayList() {
        return messagesSignsArrayList;
    }

    public void setMessageSignsArrayList(ArrayList<MessageSigns> messagesSignsArrayList) {
        this.messagesSignsArrayList = messagesSignsArrayList;
    }

    public ArrayList<TruckParking> getTruckParkings() {
        return truckParkings;
    }

    public void setTruckParkings(ArrayList<TruckParking> truckParkings) {
        this.truckParkings = truckParkings;
    }

    public ArrayList<TruckRestriction> getTruckRestrictions() {
        return this.truckRestrictions;
    }

    public void setTruckRestrictions(ArrayList<TruckRestriction> resp) {
        this.truckRestrictions = resp;
    }

    public ArrayList<Restriction> getRestrictions() {
        return this.restrictions;
    }

    public void setRestrictions(ArrayList<Restriction> resp) {
        this.restrictions = resp;
    }

    public ArrayList<Roundabout> getRoundabouts() {
        return this.roundabouts;
    }

    public void setRoundabouts(ArrayList<Roundabout> resp) {
        this.roundabouts = resp;
    }

    public ArrayList<TruckRest> getTruckRests() {
        return this.truckRests;
    }

    public void setTruckRests(ArrayList<TruckRest> resp) {
        this.truckRests = resp;
    }

    public ArrayList<TruckInspection> getTruckInspections() {
        return this.truckInspections;
    }

    public ArrayList<ParkRide> getParkRides() {
        return this.parkRides;
    }

    public void setParkRides(ArrayList<ParkRide> resp) {
        this.parkRides = resp;
    }

    public ArrayList<Septa> getSeptas() {
        return this.septas;
    }

    public void setSeptas(ArrayList<Septa> resp) {
        this.septas = resp;
    }

    public void setTruckInspections(ArrayList<TruckInspection> resp) {
        this.truckInspections = resp;
    }

    public ArrayList<SeasonalLoad> getSeasonalLoads() {
        return seasonalLoads;
    }

    public void setSeasonalLoads(ArrayList<SeasonalLoad> seasonalLoad) {
        this.seasonalLoads = seasonalLoad;
    }

    public ArrayList<Snowplow> getSnowPlows() {
        return snowplows;
    }

    public void setSnowPlows(ArrayList<Snowplow> snowplow) {
        this.snowplows = snowplow;
    }

    public ArrayList<RoadWork> getRoadWorks() {
        return roadWorks;
    }

    public void setRoadWorks(ArrayList<RoadWork> resp) {
        this.roadWorks = resp;
    }

    public ArrayList<FutureRoadWork> getFutureRoadWorks() {
        return futureRoadWorks;
    }

    public void setFutureRoadWorks(ArrayList<FutureRoadWork> futureRoadWorks) {
        this.futureRoadWorks = futureRoadWorks;
    }

    public ArrayList<PAActiveRoadWork> getPaActiveRoadWorks() {
        return paActiveRoadWorks;
    }

    public void setPaActiveRoadWorks(ArrayList<PAActiveRoadWork> paActiveRoadWork) {
        this.paActiveRoadWorks = paActiveRoadWork;
    }

    public ArrayList<PAPlannedRoadWork> getPaPlannedRoadWorks() {
        return paPlannedRoadWorks;
    }

    public void setPaPlannedRoadWorks(ArrayList<PAPlannedRoadWork> paPlannedRoadWork) {
        this.paPlannedRoadWorks = paPlannedRoadWork;
    }

    public ArrayList<Construction> getConstructions() {
        return constructions;
    }

    public void setConstructions(ArrayList<Construction> resp) {
        this.constructions = resp;
    }

    public ArrayList<Closure> getClosures() {
        return closures;
    }

    public void setClosures(ArrayList<Closure> resp) {
        this.closures = resp;
    }

    public ArrayList<SpecialEvent> getSpecialEvents() {
        return specialEvents;
    }

    public void setSpecialEvents(ArrayList<SpecialEvent> resp) {
        this.specialEvents = resp;
    }

    public ArrayList<ScenicByways> getScenicBywayss() {
        return scenicBywayss;
    }

    public void setScenicBywayss(ArrayList<ScenicByways> resp) {
        this.scenicBywayss = resp;
    }

    public ArrayList<WeatherAlert> getWeatherAlerts() {
        return weatherAlerts;
    }

    public void setWeatherAlerts(ArrayList<WeatherAlert> resp) {
        this.weatherAlerts = resp;
    }

    public ArrayList<RoadWeatherAlert> getRoadWeatherAlerts() {
        return roadWeatherAlerts;
    }

    public void setRoadWeatherAlerts(ArrayList<RoadWeatherAlert> resp) {
        this.roadWeatherAlerts = resp;
    }

    public ArrayList<WildlifeAlert> getWildlifeAlerts() {
        return wildlifeAlerts;
    }

    public void setWildlifeAlerts(ArrayList<WildlifeAlert> resp) {
        this.wildlifeAlerts = resp;
    }

    public ArrayList<WeatherIncident> getWeatherIncidents() {
        return weatherIncidents;
    }

    public void setWeatherIncidents(ArrayList<WeatherIncident> resp) {
        this.weatherIncidents = resp;
    }

    public ArrayList<WeatherClosure> getWeatherClosures() {
        return weatherClosures;
    }

    public void setWeatherClosures(ArrayList<WeatherClosure> resp) {
        this.weatherClosures = resp;
    }

    public ArrayList<WeatherReport> getWeatherReports() {
        return weatherReports;
    }

    public void setWeatherReports(ArrayList<WeatherReport> resp) {
        this.weatherReports = resp;
    }

    public ArrayList<WeatherStation> getWeatherStations() {
        return WeatherStations;
    }

    public void setWeatherStations(ArrayList<WeatherStation> resp) {
        this.WeatherStations = resp;
    }

    public ArrayList<WeatherStation> getPaWeatherStations() {
        return paWeatherStations;
    }

    public void setPaWeatherStations(ArrayList<WeatherStation> resp) {
        this.paWeatherStations = resp;
    }

    public ArrayList<TrackMyPlow> getTrackMyPlows() {
        return trackMyPlows;
    }

    public void setTrackMyPlows(ArrayList<TrackMyPlow> resp) {
        this.trackMyPlows = resp;
    }

    public ArrayList<TrackMyPlow> getTrackMyPlowMarkers() {
        return trackMyPlowMarkers;
    }

    public void setTrackMyPlowMarkers(ArrayList<TrackMyPlow> trackMyPlowMarkers) {
        this.trackMyPlowMarkers = trackMyPlowMarkers;
    }

    public ArrayList<TruckRest> getPublicRests() {
        return this.publicRests;
    }

    public void setPublicRests(ArrayList<TruckRest> resp) {
        this.publicRests = resp;
    }

    public void setExpressLanes(ArrayList<ExpressLanes> resp) {
        this.expressLanes = resp;
    }

    public ArrayList<ExpressLanes> getExpressLanes() {
        return this.expressLanes;
    }

    public ArrayList<Aerodromes> getAerodromes() {
        return aerodromes;
    }

    public void setAerodromes(ArrayList<Aerodromes> resp) {
        this.aerodromes = resp;
    }

    public ArrayList<RestArea> getRestAreas() {
        return restAreas;
    }

    public void setRestAreas(ArrayList<RestArea> resp) {
        this.restAreas = resp;
    }

    public ArrayList<TowYard> getTowYards() {
        return towYards;
    }

    public void setTowYards(ArrayList<TowYard> resp) {
        this.towYards = resp;
    }

    public ArrayList<TowZone> getTowZones() {
        return towZones;
    }

    public void setTowZones(ArrayList<TowZone> resp) {
        this.towZones = resp;
    }

    public ArrayList<WeightRestriction> getWeightRestrictions() {
        return this.weightRestrictions;
    }

    public void setWeightRestrictions(ArrayList<WeightRestriction> resp) {
        this.weightRestrictions = resp;
    }

    public ArrayList<WinterRoadZone> getWinterRoadZones() {
        return this.winterRoadZones;
    }

    public void setWinterRoadZones(ArrayList<WinterRoadZone> resp) {
        this.winterRoadZones = resp;
    }

    public ArrayList<WinterRoad> getWinterRoads() {
        return this.winterRoads;
    }

    public void setWinterRoads(ArrayList<WinterRoad> resp) {
        this.winterRoads = resp;
    }

    public ArrayList<WelcomeCenters> getWelcomeCenters() {
        return this.welcomeCenters;
    }

    public void setWelcomeCenters(ArrayList<WelcomeCenters> resp) {
        this.welcomeCenters = resp;
    }

    public ArrayList<EvacuationRoutes> getEvacuationRoutes() {
        return this.evacuationRoutes;
    }

    public void setEvacuationRoutes(ArrayList<EvacuationRoutes> evacuationroutes) {
        this.evacuationRoutes = evacuationroutes;
    }

    public ArrayList<BorderCrossing> getBorderCrossings() {
        return this.borderCrossings;
    }

    public void setBorderCrossings(ArrayList<BorderCrossing> resp) {
        this.borderCrossings = resp;
    }

    public ArrayList<TruckRamp> getTruckRamps() {
        return this.truckRamps;
    }

    public void setTruckRamps(ArrayList<TruckRamp> resp) {
        this.truckRamps = resp;
    }
    public ArrayList<MarineWeather> getMarineWeathers() {
        return this.marineWeathers;
    }

    public void setMarineWeathers(ArrayList<MarineWeather> resp) {
        this.marineWeathers = resp;
    }
    public ArrayList<WreckedWind> getWreckedWinds() {
        return this.wreckedWinds;
    }

    public void setWreckedWinds(ArrayList<WreckedWind> resp) {
        this.wreckedWinds = resp;
    }

    public ArrayList<MountainPass> getMountainPasses() {
        return this.mountainPasses;
    }

    public void setMountainPasses(ArrayList<MountainPass> resp) {
        this.mountainPasses = resp;
    }

    public ArrayList<WeatherForecast> getWeatherForecasts() {
        return this.weatherForecasts;
    }

    public void setWeatherForecasts(ArrayList<WeatherForecast> resp) {
        this.weatherForecasts = resp;
    }

    public ArrayList<VirtualHar> getVirtualHars() {
        return virtualHars;
    }

    public void setVirtualHars(ArrayList<VirtualHar> virtualHars) {
        this.virtualHars = virtualHars;
    }

    public ArrayList<RailCross> getRailCrosses() {
        return railCrosses;
    }

    public void setRailCrosses(ArrayList<RailCross> railCrosses) {
        this.railCrosses = railCrosses;
    }

    public void setSurroundingStates(ArrayList<SurroundingState> surroundingStates) {
        this.surroundingStates = surroundingStates;
    }

    public ArrayList<Closure> getFutureClosures() {
        return this.futureClosures;
    }

    public void setFutureClosures(ArrayList<Closure> resp) {
        this.futureClosures = resp;
    }

    public ArrayList<BridgeRestriction> getBridgeRestrictions() {
        return this.bridgeRestrictions;
    }

    public void setBridgeRestrictions(ArrayList<BridgeRestriction> resp) {
        this.bridgeRestrictions = resp;
    }

    /**
     * radioEvents starts as an empty list. Both getRadioEventData overloads read it through this
     * getter.
     */
    public ArrayList<RadioEvent> getRadioEvents() {return this.radioEvents;}
    public void setRadioEvents(ArrayList<RadioEvent> resp){this.radioEvents=resp;};

    /**
     * Returns the capitalised ForecastedDrivingConditions field. No lookup method in this class
     * searches it.
     */
    public ArrayList<ForecastedDrivingCondition> getForecastedDrivingConditions() {
        return ForecastedDrivingConditions;
    }

    public void setForecastedDrivingConditions(ArrayList<ForecastedDrivingCondition> forecastedDrivingConditions) {
        ForecastedDrivingConditions = forecastedDrivingConditions;
    }

    public ArrayList<EVChargingStation> getEvChargingStations() {
        return evChargingStations;
    }

    public void setEvChargingStations(ArrayList<EVChargingStation> evChargingStations) {
        this.evChargingStations = evChargingStations;
    }

    public ArrayList<OverDimensionalLoad> getOverDimensionalLoads() {
        return overDimensionalLoads;
    }

    public void setOverDimensionalLoads(ArrayList<OverDimensionalLoad> overDimensionalLoads) {
        this.overDimensionalLoads = overDimensionalLoads;
    }

    /**
     * Finds the first safety message whose ID, turned into text with String.valueOf, equals id.
     * For example an ID of 42 becomes "42", so it matches id "42" but not "042". A null id, a null
     * list or no match all give null. The break stops at the first hit, so with duplicate IDs
     * later entries are never returned.
     */
    public String getSafetyMessageData(String id) {
        String temp = null;
        if (id != null && getSafetyMessageArrayList() != null) {
            for (SafetyMessage obj : getSafetyMessageArrayList()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    // A non-null but zero-length detail string counts as missing. Such an item
                    // falls back to the Gson serialization instead of returning empty text.
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Same ID lookup over bridges: the first bridge whose getId text equals id wins. The result is
     * its markerDetailData, or the Gson serialization when that is null or empty.
     */
    public String getBridgeData(String id) {
        String temp = null;
        if (id != null && getBridges() != null) {
            for (Bridge obj : getBridges()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Position lookup: an item matches only when both its latitude and its longitude lie within
     * 0.00001 of the requested values. For example a bridge at 40.000005, -75.0 matches a request
     * for 40.0, -75.0 (difference 0.000005), while one at 40.00002 does not (difference 0.00002).
     * The method returns on the first match in list order, so of two bridges inside the tolerance
     * the earlier one wins.
     */
    public String getBridgeData(double lat, double lng) {
        if (getBridges() != null) {
            for (Bridge obj : getBridges()) {
                // The comparison is strictly less-than on both axes. A request passes only if both
                // differences are under the tolerance; matching on latitude alone is not enough.
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * ID lookup over weatherWarnings using getId. Like the others, it returns detail text or the
     * Gson form of the first match, and null when there is no match.
     */
    public String getWeatherWarningData(String id) {
        String temp = null;
        if (id != null && getWeatherWarnings() != null) {
            for (WeatherWarning obj : getWeatherWarnings()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Position lookup over weatherWarnings with the same 0.00001 tolerance on both axes. The first
     * warning in list order that falls inside it decides the result.
     */
    public String getWeatherWarningData(double lat, double lng) {
        if (getWeatherWarnings() != null) {
            for (WeatherWarning obj : getWeatherWarnings()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Finds an airport by the string form of getId. A null id short-circuits to null before the
     * airports list is touched.
     */
    public String getAirportData(String id) {
        String temp = null;
        if (id != null && getAirports() != null) {
            for (Airport obj : getAirports()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Airport position lookup. It prefers markerDetailData and falls back to Gson when that string
     * is null or empty.
     */
    public String getAirportData(double lat, double lng) {
        if (getAirports() != null) {
            for (Airport obj : getAirports()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Position form of the safety message lookup. It reads the same safetyMessageArrayList as the
     * ID form, so both find the same items once the list is replaced.
     */
    public String getSafetyMessageData(double lat, double lng) {
        if (getSafetyMessageArrayList() != null) {
            for (SafetyMessage obj : getSafetyMessageArrayList()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Hazard lookup keyed on getID, the upper-case accessor, unlike the getId used by bridges and
     * airports.
     */
    public String getHazardData(String id) {
        String temp = null;
        if (id != null && getHazardArrayList() != null) {
            for (Hazard obj : getHazardArrayList()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Hazard position lookup. It returns as soon as an item matches, so the rest of the list is
     * not scanned.
     */
    public String getHazardData(double lat, double lng) {

        if (getHazardArrayList() != null) {
            for (Hazard obj : getHazardArrayList()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Travel advice lookup by the string form of getID, with the usual preference for non-empty
     * markerDetailData.
     */
    public String getTravelAdviceData(String id) {
        String temp = null;
        if (id != null && getTravelAdviceArrayList() != null) {
            for (TravelAdvice obj : getTravelAdviceArrayList()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Travel advice position lookup over travelAdviceArrayList, which starts as an empty list from
     * its declaration.
     */
    public String getTravelAdviceData(double lat, double lng) {
        if (getTravelAdviceArrayList() != null) {
            for (TravelAdvice obj : getTravelAdviceArrayList()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Rest area position lookup. The ID form, getRestAreaData(String), reads the same restAreas
     * list.
     */
    public String getRestAreaData(double lat, double lng) {
        if (getRestAreas() != null) {
            for (RestArea obj : getRestAreas()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Weather forecasts can be searched only by position; this class has no ID overload for them.
     */
    public String getWeatherForecastData(double lat, double lng) {
        if (getWeatherForecasts() != null) {
            for (WeatherForecast obj : getWeatherForecasts()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Radio event position lookup that prefers markerDetailData. The ID overload,
     * getRadioEventData(String), always serializes with Gson and ignores that field.
     */
    public String getRadioEventData(double lat, double lng) {
        if (getRadioEvents() != null) {
            for (RadioEvent obj : getRadioEvents()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Express lane position lookup. The list is seeded empty by the constructor, so a lookup
     * before the first feed returns null rather than failing.
     */
    public String getExpressLanesData(double lat, double lng) {
        if (getExpressLanes() != null) {
            for (ExpressLanes obj : getExpressLanes()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Variable speed position lookup over variableSpeeds, using the first item within 0.00001 on
     * both axes.
     */
    public String getVariableSpeedData(double lat, double lng) {
        if (getVariableSpeeds() != null) {
            for (VariableSpeed obj : getVariableSpeeds()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Unlike most position lookups, this one never consults markerDetailData. A matching incident
     * is always returned as its Gson serialization.
     */
    public String getIncidentData(double lat, double lng) {
        if (getIncidents() != null) {
            for (Incidents obj : getIncidents()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    return new Gson().toJson(obj);
                }
            }
        }
        return null;
    }
    /**
     * Same as getIncidentData but over paIncidents. Its result is Gson output only, even if the
     * item carries detail text.
     */
    public String getPAIncidentData(double lat, double lng) {
        if (getPaIncidents() != null) {
            for (Incidents obj : getPaIncidents()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    return new Gson().toJson(obj);
                }
            }
        }
        return null;
    }

    /**
     * Aerodrome position lookup that always returns the Gson form of the first item within
     * tolerance.
     */
    public String getAerdromesData(double lat, double lng) {
        if (getAerodromes() != null) {
            for (Aerodromes obj : getAerodromes()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    return new Gson().toJson(obj);
                }
            }
        }
        return null;
    }

    /**
     * Welcome center position lookup, Gson form only, with no markerDetailData preference.
     */
    public String getWelcomeCentersData(double lat, double lng) {
        if (getWelcomeCenters() != null) {
            for (WelcomeCenters obj : getWelcomeCenters()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    return new Gson().toJson(obj);
                }
            }
        }
        return null;
    }

    /**
     * Searches curveSpeeds, whose elements are OldCurveSpeed, and returns the Gson form of the
     * first item within tolerance.
     */
    public String getCurveSpeedData(double lat, double lng) {
        if (getCurveSpeeds() != null) {
            for (OldCurveSpeed obj : getCurveSpeeds()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    return new Gson().toJson(obj);
                }
            }
        }
        return null;
    }

    /**
     * Traffic speed position lookup. It serializes the match directly with Gson and has no ID
     * overload in this class.
     */
    public String getTrafficSpeedData(double lat, double lng) {
        if (getTrafficSpeeds() != null) {
            for (TrafficSpeed obj : getTrafficSpeeds()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    return new Gson().toJson(obj);
                }
            }
        }
        return null;
    }

    /**
     * Tow yard position lookup, Gson only. The towZones list is not searched by any lookup here.
     */
    public String getTowYardData(double lat, double lng) {
        if (getTowYards() != null) {
            for (TowYard obj : getTowYards()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    return new Gson().toJson(obj);
                }
            }
        }
        return null;
    }

    /**
     * Roadwork position lookup with detail preference. The entries it finds are the same ones
     * getAllEvents tags 17.
     */
    public String getRoadworkData(double lat, double lng) {
        if (getRoadWorks() != null) {
            for (RoadWork obj : getRoadWorks()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Searches futureRoadWorks, the list getAllEvents tags 221, with the same tolerance and detail
     * preference.
     */
    public String getFutureRoadworkData(double lat, double lng) {
        if (getFutureRoadWorks() != null) {
            for (FutureRoadWork obj : getFutureRoadWorks()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }
    /**
     * PA active roadwork position lookup; these are the items getAllEvents tags 104.
     */
    public String getPAActiveRoadworkData(double lat, double lng) {
        if (getPaActiveRoadWorks() != null) {
            for (PAActiveRoadWork obj : getPaActiveRoadWorks()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }
    /**
     * PA planned roadwork position lookup; these are the items getAllEvents tags 105.
     */
    public String getPAPlannedRoadworkData(double lat, double lng) {
        if (getPaPlannedRoadWorks() != null) {
            for (PAPlannedRoadWork obj : getPaPlannedRoadWorks()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Construction position lookup over constructions only. futureConstruction has its own method,
     * getFutureConstructionData.
     */
    public String getConstructionData(double lat, double lng) {
        if (getConstructions() != null) {
            for (Construction obj : getConstructions()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }

                }
            }
        }
        return null;
    }

    /**
     * Closure position lookup over closures. futureClosures holds the same Closure type but is
     * searched separately by getFutureClosureData.
     */
    public String getClosureData(double lat, double lng) {
        if (getClosures() != null) {
            for (Closure obj : getClosures()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }

                }
            }
        }
        return null;
    }

    /**
     * Searches futureClosures. An item stored in both closure lists can be found through either
     * method, and each returns its own copy of the detail.
     */
    public String getFutureClosureData(double lat, double lng) {
        if (getFutureClosures() != null) {
            for (Closure obj : getFutureClosures()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }

                }
            }
        }
        return null;
    }

    /**
     * Future construction position lookup. It returns null when futureConstruction has been set to
     * null.
     */
    public String getFutureConstructionData(double lat, double lng) {
        if (getFutureConstruction() != null) {
            for (Construction obj : getFutureConstruction()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }

                }
            }
        }
        return null;
    }


    /**
     * Scenic byway position lookup. It is read through getScenicBywayss, the accessor with the
     * doubled s.
     */
    public String getScenicBywaysData(double lat, double lng) {
        if (getScenicBywayss() != null) {
            for (ScenicByways obj : getScenicBywayss()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }

                }
            }
        }
        return null;
    }

    /**
     * Weather alert position lookup over the list that getAllEvents tags 68.
     */
    public String getWeatherAlertData(double lat, double lng) {
        if (getWeatherAlerts() != null) {
            for (WeatherAlert obj : getWeatherAlerts()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }

                }
            }
        }
        return null;
    }

    /**
     * Road weather alert position lookup over the list that getAllEvents tags 95.
     */
    public String getRoadWeatherAlertData(double lat, double lng) {
        if (getRoadWeatherAlerts() != null) {
            for (RoadWeatherAlert obj : getRoadWeatherAlerts()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }

                }
            }
        }
        return null;
    }

    /**
     * Wildlife alert position lookup. wildlifeAlerts starts empty from its declaration rather than
     * from the constructor.
     */
    public String getWildlifeAlertData(double lat, double lng) {
        if (getWildlifeAlerts() != null) {
            for (WildlifeAlert obj : getWildlifeAlerts()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }

                }
            }
        }
        return null;
    }

    /**
     * Weather incident position lookup with detail preference, first match within tolerance.
     */
    public String getWeatherIncidentData(double lat, double lng) {
        if (getWeatherIncidents() != null) {
            for (WeatherIncident obj : getWeatherIncidents()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Weather closure position lookup. Weather closures are a different list from closures and
     * futureClosures.
     */
    public String getWeatherClosureData(double lat, double lng) {
        if (getWeatherClosures() != null) {
            for (WeatherClosure obj : getWeatherClosures()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Weather report position lookup over weatherReports, which starts empty from its declaration.
     */
    public String getWeatherReportData(double lat, double lng) {
        if (getWeatherReports() != null) {
            for (WeatherReport obj : getWeatherReports()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Searches the WeatherStations field only. PA stations go through getPaWeatherStationData.
     */
    public String getWeatherStationData(double lat, double lng) {
        if (getWeatherStations() != null) {
            for (WeatherStation obj : getWeatherStations()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Searches paWeatherStations with the same tolerance. Note the mixed-case name, getPa, here
     * versus getPA in the ID overload.
     */
    public String getPaWeatherStationData(double lat, double lng) {
        if (getPaWeatherStations() != null) {
            for (WeatherStation obj : getPaWeatherStations()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Searches snowplows, not snowPlowResponse or snowPlowDetailResponse, even though all three
     * hold Snowplow items.
     */
    public String getSnowPlowData(double lat, double lng) {
        if (getSnowPlows() != null) {
            for (Snowplow obj : getSnowPlows()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }


    /**
     * Special event position lookup, first item within 0.00001 on both axes.
     */
    public String getSpecialEventData(double lat, double lng) {
        if (getSpecialEvents() != null) {
            for (SpecialEvent obj : getSpecialEvents()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Truck rest position lookup over truckRests. publicRests has its own method, even though it
     * holds the same type.
     */
    public String getTruckRestData(double lat, double lng) {
        if (getTruckRests() != null) {
            for (TruckRest obj : getTruckRests()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Truck inspection position lookup with the usual detail-or-Gson result.
     */
    public String getTruckInspectionData(double lat, double lng) {
        if (getTruckInspections() != null) {
            for (TruckInspection obj : getTruckInspections()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Park and ride position lookup. The matching ID overload is spelled getParkRidaData.
     */
    public String getParkRideData(double lat, double lng) {
        if (getParkRides() != null) {
            for (ParkRide obj : getParkRides()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Position lookup over septas; null when that list has been set to null or has no item within
     * tolerance.
     */
    public String getSeptaData(double lat, double lng) {
        if (getSeptas() != null) {
            for (Septa obj : getSeptas()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Truck ramp position lookup over truckRamps.
     */
    public String getTruckRampData(double lat, double lng) {
        if (getTruckRamps() != null) {
            for (TruckRamp obj : getTruckRamps()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Roundabout position lookup. The ID overload matches on name instead of an ID.
     */
    public String getRoundaboutData(double lat, double lng) {
        if (getRoundabouts() != null) {
            for (Roundabout obj : getRoundabouts()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Seasonal load position lookup. The string overload matches on segment name.
     */
    public String getSeasonalLoadData(double lat, double lng) {
        if (getSeasonalLoads() != null) {
            for (SeasonalLoad obj : getSeasonalLoads()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Goes through getFerries, so the first call can load and parse the stored JSON before
     * searching. A match is always returned as Gson output.
     */
    public String getFerryData(double lat, double lng) {
        if (getFerries() != null) {
            for (Ferry obj : getFerries()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    return new Gson().toJson(obj);
                }
            }
        }
        return null;
    }

    /**
     * Also goes through the lazy loader, getFerryTerminals. Unlike ferries, terminals prefer
     * markerDetailData.
     */
    public String getFerryTerminalData(double lat, double lng) {
        if (getFerryTerminals() != null) {
            for (FerryTerminal obj : getFerryTerminals()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Message sign position lookup. It returns null until setMessageSignsArrayList has been
     * called, because that list starts null.
     */
    public String getMessageSignsData(double lat, double lng) {
        if (getMessageSignsArrayList() != null) {
            for (MessageSigns obj : getMessageSignsArrayList()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Truck parking position lookup with detail preference.
     */
    public String getTruckParkingData(double lat, double lng) {
        if (getTruckParkings() != null) {
            for (TruckParking obj : getTruckParkings()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Truck restriction position lookup. The string overload matches on roadway rather than ID.
     */
    public String getTruckRestrictionData(double lat, double lng) {
        if (getTruckRestrictions() != null) {
            for (TruckRestriction obj : getTruckRestrictions()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * General restriction position lookup over restrictions, a separate list from
     * truckRestrictions, weightRestrictions and the others.
     */
    public String getRestrictionData(double lat, double lng) {
        if (getRestrictions() != null) {
            for (Restriction obj : getRestrictions()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * This position form always serializes with Gson, while getBorderCrossingData(String) prefers
     * markerDetailData.
     */
    public String getBorderCrossingData(double lat, double lng) {
        if (getBorderCrossings() != null) {
            for (BorderCrossing obj : getBorderCrossings()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    return new Gson().toJson(obj);
                }
            }
        }
        return null;
    }

    /**
     * Congestion position lookup over congestions, which starts empty from its declaration.
     */
    public String getCongestionData(double lat, double lng) {
        if (getCongestions() != null) {
            for (Congestion obj : getCongestions()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Over-dimensional load position lookup with detail preference.
     */
    public String getOverDimensionalLoadData(double lat, double lng) {
        if (getOverDimensionalLoads() != null) {
            for (OverDimensionalLoad obj : getOverDimensionalLoads()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * EV charging station position lookup; first station within tolerance on both axes.
     */
    public String getEvChargingStationData(double lat, double lng) {
        if (getEvChargingStations() != null) {
            for (EVChargingStation obj : getEvChargingStations()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Position lookup over penndotBridges. This list is separate from bridges, which getBridgeData
     * searches.
     */
    public String getPenndotBridgeData(double lat, double lng) {
        if (getPenndotBridges() != null) {
            for (PenndotBridge obj : getPenndotBridges()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Toll plaza position lookup with detail preference.
     */
    public String getTollPlazaData(double lat, double lng) {
        if (getTollPlazas() != null) {
            for (TollPlaza obj : getTollPlazas()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Service plaza position lookup with detail preference.
     */
    public String getServicePlazaData(double lat, double lng) {
        if (getServicePlazas() != null) {
            for (ServicePlaza obj : getServicePlazas()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Drawbridge position lookup; drawbridges starts as an empty list from its declaration.
     */
    public String getDrawbridgeData(double lat, double lng) {
        if (getDrawbridges() != null) {
            for (Drawbridge obj : getDrawbridges()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Work zone position lookup over workZones.
     */
    public String getWorkzoneData(double lat, double lng) {
        if (getWorkZones() != null) {
            for (WorkZone obj : getWorkZones()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Searches the ports inside the single BorderWaitTime object, reading their coordinates
     * through getLat and getLng instead of getLatitude and getLongitude.
     */
    public String getBorderWaitTimeData(double lat, double lng) {
        if (getBorderWaitTime() != null) {
            // Only the BorderWaitTime object itself is null-checked. Its port collection is
            // iterated exactly as getPort returns it.
            for (BorderWaitTimePort obj : getBorderWaitTime().getPort()) {
                if ((Math.abs(obj.getLat() - lat) < 0.00001) && (Math.abs(obj.getLng() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Searches publicRests, not truckRests, with the same tolerance and detail preference.
     */
    public String getPublicRestData(double lat, double lng) {
        if (getPublicRests() != null) {
            for (TruckRest obj : getPublicRests()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Searches trackMyPlowMarkers. trackMyPlows is not consulted by either overload.
     */
    public String getTrackMyPlowData(double lat, double lng) {
        if (getTrackMyPlowMarkers() != null) {
            for (TrackMyPlow obj : getTrackMyPlowMarkers()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Camera position lookup over amaCameras only, always returning Gson output.
     */
    public String getCameraData(double lat, double lng) {
        if (getAmaCameras() != null) {
            for (Cameras obj : getAmaCameras()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    return new Gson().toJson(obj);
                }
            }
        }
        return null;
    }

    /**
     * Unlike the other position lookups, this one does not stop at the first match; it keeps
     * scanning and overwrites markerData each time. So the last item in the list within tolerance
     * wins. For example, with two restrictions at 40.000002 and 40.000004 for a request at 40.0,
     * the second one's detail is returned.
     */
    public String getHeightRestrictionData(double lat, double lng) {
        String markerData = null;
        if (getHeightRestrictions() != null) {
            for (HeightRestriction obj : getHeightRestrictions()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        markerData = obj.getMarkerDetailData();
                    } else {
                        markerData = new Gson().toJson(obj);
                    }
                }
            }
        }
        return markerData;
    }

    /**
     * PA camera position lookup over paCameras, Gson output only.
     */
    public String getPACameraData(double lat, double lng) {
        if (getPaCameras() != null) {
            for (Cameras obj : getPaCameras()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    return new Gson().toJson(obj);
                }
            }
        }
        return null;
    }

    /**
     * Weight restriction position lookup with detail preference.
     */
    public String getWeightRestrictionData(double lat, double lng) {
        if (getWeightRestrictions() != null) {
            for (WeightRestriction obj : getWeightRestrictions()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Bridge restriction position lookup; the ID overload uses getID.
     */
    public String getBridgeRestrictionData(double lat, double lng) {
        if (getBridgeRestrictions() != null) {
            for (BridgeRestriction obj : getBridgeRestrictions()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Marine weather position lookup over marineWeathers.
     */
    public String getMarineWeatherData(double lat, double lng) {
        if (getMarineWeathers() != null) {
            for (MarineWeather obj : getMarineWeathers()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Mountain pass position lookup over mountainPasses.
     */
    public String getMountainPassData(double lat, double lng) {
        if (getMountainPasses() != null) {
            for (MountainPass obj : getMountainPasses()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Position lookup over wreckedWinds with the usual detail preference.
     */
    public String getWreckedWindData(double lat, double lng) {
        if (getWreckedWinds() != null) {
            for (WreckedWind obj : getWreckedWinds()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Favourite cameras are only stored and returned here. No lookup or event method reads this
     * list.
     */
    public ArrayList<Cameras> getFavCamerasData() {
        return favCamerasData;
    }

    public void setFavCamerasData(ArrayList<Cameras> favCamerasData) {
        this.favCamerasData = favCamerasData;
    }

    /**
     * Rest area ID lookup. The loop variable name does not change the source: items come from
     * restAreas and are matched on getId.
     */
    public String getRestAreaData(String id) {
        String temp = null;
        if (id != null && getRestAreas() != null) {
            for (RestArea tkrest : getRestAreas()) {
                if (String.valueOf(tkrest.getId()).equals(id)) {
                    if (tkrest.getMarkerDetailData() != null && !tkrest.getMarkerDetailData().isEmpty()) {
                        temp = tkrest.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(tkrest);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Express lane ID lookup over expressLanes, matching the string form of getId.
     */
    public String getExpressLanesData(String id) {
        String temp = null;
        if (id != null && getExpressLanes() != null) {
            for (ExpressLanes tkrest : getExpressLanes()) {
                if (String.valueOf(tkrest.getId()).equals(id)) {
                    if (tkrest.getMarkerDetailData() != null && !tkrest.getMarkerDetailData().isEmpty()) {
                        temp = tkrest.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(tkrest);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Compares with the ID's own equals, without String.valueOf, so a match needs getID to return
     * an object equal to the given String. The result is always the Gson form.
     */
    public String getIncidentData(String id) {
        if (id != null && getIncidents() != null) {
            for (Incidents incidents : getIncidents()) {
                if (incidents.getID().equals(id)) {
                    return new Gson().toJson(incidents);
                }
            }
        }
        return null;
    }

    /**
     * Same direct equals comparison as getIncidentData(String), but over paIncidents.
     */
    public String getPAIncidentData(String id) {
        if (id != null && getPaIncidents() != null) {
            for (Incidents incidents : getPaIncidents()) {
                if (incidents.getID().equals(id)) {
                    return new Gson().toJson(incidents);
                }
            }
        }
        return null;
    }

    /**
     * Aerodrome ID lookup, Gson only, returning at the first match.
     */
    public String getAerdromesData(String id) {
        if (id != null && getAerodromes() != null) {
            for (Aerodromes incidents : getAerodromes()) {
                if (String.valueOf(incidents.getId()).equals(id)) {
                    return new Gson().toJson(incidents);
                }
            }
        }
        return null;
    }

    /**
     * Welcome center ID lookup, Gson only.
     */
    public String getWelcomeCentersData(String id) {
        if (id != null && getWelcomeCenters() != null) {
            for (WelcomeCenters incidents : getWelcomeCenters()) {
                if (String.valueOf(incidents.getId()).equals(id)) {
                    return new Gson().toJson(incidents);
                }
            }
        }
        return null;
    }

    /**
     * Tow yard ID lookup, Gson only.
     */
    public String getTowYardData(String id) {
        if (id != null && getTowYards() != null) {
            for (TowYard incidents : getTowYards()) {
                if (String.valueOf(incidents.getId()).equals(id)) {
                    return new Gson().toJson(incidents);
                }
            }
        }
        return null;
    }

    /**
     * Returns the Gson form of the first radio event whose getID text equals id. This overload
     * never returns markerDetailData.
     */
    public String getRadioEventData(String id) {
        if (id != null && getRadioEvents() != null) {
            for (RadioEvent incidents : getRadioEvents()) {
                if (String.valueOf(incidents.getID()).equals(id)) {
                    return new Gson().toJson(incidents);
                }
            }
        }
        return null;
    }

    /**
     * Roadwork ID lookup with detail preference; null when id is null.
     */
    public String getRoadworkData(String id) {
        String temp = null;
        if (id != null && getRoadWorks() != null) {
            for (RoadWork obj : getRoadWorks()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }
    /**
     * Future roadwork ID lookup over futureRoadWorks.
     */
    public String getFutureRoadworkData(String id) {
        String temp = null;
        if (id != null && getFutureRoadWorks() != null) {
            for (FutureRoadWork obj : getFutureRoadWorks()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }
    /**
     * PA active roadwork ID lookup.
     */
    public String getPAActiveRoadworkData(String id) {
        String temp = null;
        if (id != null && getPaActiveRoadWorks() != null) {
            for (PAActiveRoadWork obj : getPaActiveRoadWorks()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * PA planned roadwork ID lookup.
     */
    public String getPAPlannedRoadworkData(String id) {
        String temp = null;
        if (id != null && getPaPlannedRoadWorks() != null) {
            for (PAPlannedRoadWork obj : getPaPlannedRoadWorks()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Construction ID lookup over constructions only.
     */
    public String getConstructionData(String id) {
        String temp = null;
        if (id != null && getConstructions() != null) {
            for (Construction obj : getConstructions()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Closure ID lookup over closures.
     */
    public String getClosureData(String id) {
        String temp = null;
        if (id != null && getClosures() != null) {
            for (Closure obj : getClosures()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Future closure ID lookup over futureClosures.
     */
    public String getFutureClosureData(String id) {
        String temp = null;
        if (id != null && getFutureClosures() != null) {
            for (Closure obj : getFutureClosures()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Future construction ID lookup; null when futureConstruction is null.
     */
    public String getFutureConstructionData(String id) {
        String temp = null;
        if (id != null && getFutureConstruction() != null) {
            for (Construction obj : getFutureConstruction()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Scenic byway ID lookup matching getId.
     */
    public String getScenicBywaysData(String id) {
        String temp = null;
        if (id != null && getScenicBywayss() != null) {
            for (ScenicByways obj : getScenicBywayss()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Weather alert ID lookup matching getID, the upper-case accessor.
     */
    public String getWeatherAlertData(String id) {
        String temp = null;
        if (id != null && getWeatherAlerts() != null) {
            for (WeatherAlert obj : getWeatherAlerts()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Road weather alert ID lookup matching getId, the lower-case accessor.
     */
    public String getRoadWeatherAlertData(String id) {
        String temp = null;
        if (id != null && getRoadWeatherAlerts() != null) {
            for (RoadWeatherAlert obj : getRoadWeatherAlerts()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Wildlife alert ID lookup matching getId.
     */
    public String getWildlifeAlertData(String id) {
        String temp = null;
        if (id != null && getWildlifeAlerts() != null) {
            for (WildlifeAlert obj : getWildlifeAlerts()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Weather incident ID lookup matching getID.
     */
    public String getWeatherIncidentData(String id) {
        String temp = null;
        if (id != null && getWeatherIncidents() != null) {
            for (WeatherIncident obj : getWeatherIncidents()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Weather closure ID lookup matching getId.
     */
    public String getWeatherClosureData(String id) {
        String temp = null;
        if (id != null && getWeatherClosures() != null) {
            for (WeatherClosure obj : getWeatherClosures()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Weather report ID lookup matching getId.
     */
    public String getWeatherReportData(String id) {
        String temp = null;
        if (id != null && getWeatherReports() != null) {
            for (WeatherReport obj : getWeatherReports()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Searches WeatherStations by getID; PA stations use the next method.
     */
    public String getWeatherStationData(String id) {
        String temp = null;
        if (id != null && getWeatherStations() != null) {
            for (WeatherStation obj : getWeatherStations()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }
    /**
     * Searches paWeatherStations. Its name uses getPA, while the position overload uses getPa.
     */
    public String getPAWeatherStationData(String id) {
        String temp = null;
        if (id != null && getPaWeatherStations() != null) {
            for (WeatherStation obj : getPaWeatherStations()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Matches on getVehicleID rather than an ID field. The first plow in snowplows with that
     * vehicle value wins.
     */
    public String getSnowPlowData(String id) {
        String temp = null;
        if (id != null && getSnowPlows() != null) {
            for (Snowplow obj : getSnowPlows()) {
                if (String.valueOf(obj.getVehicleID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Special event ID lookup matching getID.
     */
    public String getSpecialEventData(String id) {
        String temp = null;
        if (id != null && getSpecialEvents() != null) {
            for (SpecialEvent obj : getSpecialEvents()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Matches truck rests on getName. If two share a name, only the first is ever returned.
     */
    public String getTruckRestData(String id) {
        String temp = null;
        if (id != null && getTruckRests() != null) {
            for (TruckRest obj : getTruckRests()) {
                if (String.valueOf(obj.getName()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Truck inspections are matched by name, so id here must be the name text.
     */
    public String getTruckInspectionData(String id) {
        String temp = null;
        if (id != null && getTruckInspections() != null) {
            for (TruckInspection obj : getTruckInspections()) {
                if (String.valueOf(obj.getName()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Park and ride lookup by getId.
     */
    public String getParkRidaData(String id) {
        String temp = null;
        if (id != null && getParkRides() != null) {
            for (ParkRide obj : getParkRides()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * ID lookup over septas matching getId.
     */
    public String getSeptaData(String id) {
        String temp = null;
        if (id != null && getSeptas() != null) {
            for (Septa obj : getSeptas()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Truck ramp ID lookup matching getId.
     */
    public String getTruckRampData(String id) {
        String temp = null;
        if (id != null && getTruckRamps() != null) {
            for (TruckRamp obj : getTruckRamps()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Roundabouts are matched by getName. A name stored as null becomes the text "null" through
     * String.valueOf.
     */
    public String getRoundaboutData(String id) {
        String temp = null;
        if (id != null && getRoundabouts() != null) {
            for (Roundabout obj : getRoundabouts()) {
                if (String.valueOf(obj.getName()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Seasonal loads are keyed by segment name, so the first segment with that name is the one
     * returned.
     */
    public String getSeasonalLoadData(String id) {
        String temp = null;
        if (id != null && getSeasonalLoads() != null) {
            for (SeasonalLoad obj : getSeasonalLoads()) {
                if (String.valueOf(obj.getSegmentName()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Goes through getFerries, so it may trigger the stored-JSON load. A match is always returned
     * as Gson output.
     */
    public String getFerryData(String id) {
        String temp = null;
        if (id != null && getFerries() != null) {
            for (Ferry obj : getFerries()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    temp = new Gson().toJson(obj);
                    // The found JSON is passed to Logger.e under the tag openmarker before the
                    // loop ends.
                    Logger.e("openmarker", "Find ferry data:" + temp);
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Ferry terminal ID lookup with detail preference. Like getFerryData, it logs what it found.
     */
    public String getFerryTerminalData(String id) {
        String temp = null;
        if (id != null && getFerryTerminals() != null) {
            for (FerryTerminal obj : getFerryTerminals()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    // Logs the chosen result, detail text or Gson, under the same openmarker tag.
                    Logger.e("openmarker", "Find ferry terminal data:" + temp);
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Message sign ID lookup. It returns null until the message sign list has been set.
     */
    public String getMessageSignsData(String id) {
        String temp = null;
        if (id != null && getMessageSignsArrayList() != null) {
            for (MessageSigns obj : getMessageSignsArrayList()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Variable speed ID lookup matching getId.
     */
    public String getVariableSpeedData(String id) {
        String temp = null;
        if (id != null && getVariableSpeeds() != null) {
            for (VariableSpeed obj : getVariableSpeeds()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Truck parking is matched by getName.
     */
    public String getTruckParkingData(String id) {
        String temp = null;
        if (id != null && getTruckParkings() != null) {
            for (TruckParking obj : getTruckParkings()) {
                if (String.valueOf(obj.getName()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Matches on getRoadway, so it returns the first restriction on that roadway even when several
     * share it.
     */
    public String getTruckRestrictionData(String id) {
        String temp = null;
        if (id != null && getTruckRestrictions() != null) {
            for (TruckRestriction obj : getTruckRestrictions()) {
                if (String.valueOf(obj.getRoadway()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Restriction ID lookup matching getID.
     */
    public String getRestrictionData(String id) {
        String temp = null;
        if (id != null && getRestrictions() != null) {
            for (Restriction obj : getRestrictions()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Border crossing ID lookup. Unlike its position overload, it prefers markerDetailData.
     */
    public String getBorderCrossingData(String id) {
        String temp = null;
        if (id != null && getBorderCrossings() != null) {
            for (BorderCrossing obj : getBorderCrossings()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Congestion ID lookup matching getID.
     */
    public String getCongestionData(String id) {
        String temp = null;
        if (id != null && getCongestions() != null) {
            for (Congestion obj : getCongestions()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Over-dimensional load ID lookup matching getID.
     */
    public String getOverDimensionalLoadData(String id) {
        String temp = null;
        if (id != null && getOverDimensionalLoads() != null) {
            for (OverDimensionalLoad obj : getOverDimensionalLoads()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }


    /**
     * EV charging station ID lookup matching getId.
     */
    public String getEvChargingStationData(String id) {
        String temp = null;
        if (id != null && getEvChargingStations() != null) {
            for (EVChargingStation obj : getEvChargingStations()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * ID lookup over penndotBridges matching getId.
     */
    public String getPenndotBridgeData(String id) {
        String temp = null;
        if (id != null && getPenndotBridges() != null) {
            for (PenndotBridge obj : getPenndotBridges()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Toll plaza ID lookup matching getId.
     */
    public String getTollPlazaData(String id) {
        String temp = null;
        if (id != null && getTollPlazas() != null) {
            for (TollPlaza obj : getTollPlazas()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Service plaza ID lookup matching getId.
     */
    public String getServicePlazaData(String id) {
        String temp = null;
        if (id != null && getServicePlazas() != null) {
            for (ServicePlaza obj : getServicePlazas()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Work zone ID lookup matching getID.
     */
    public String getWorkzoneData(String id) {
        String temp = null;
        if (id != null && getWorkZones() != null) {
            for (WorkZone obj : getWorkZones()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Detours can be searched only by ID; this class has no position overload for them.
     */
    public String getDetourData(String id) {
        String temp = null;
        if (id != null && getDetours() != null) {
            for (Detour obj : getDetours()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Drawbridge ID lookup matching getID.
     */
    public String getDrawbridgeData(String id) {
        String temp = null;
        if (id != null && getDrawbridges() != null) {
            for (Drawbridge obj : getDrawbridges()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Ports are keyed by getPort_name. It returns null when no BorderWaitTime object has been set.
     */
    public String getBorderWaitTimeData(String id) {
        String temp = null;
        if (id != null && getBorderWaitTime() != null) {
            for (BorderWaitTimePort obj : getBorderWaitTime().getPort()) {
                if (String.valueOf(obj.getPort_name()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Matches publicRests by getName, in the same way getTruckRestData matches truckRests.
     */
    public String getPublicRestData(String id) {
        String temp = null;
        if (id != null && getPublicRests() != null) {
            for (TruckRest obj : getPublicRests()) {
                if (String.valueOf(obj.getName()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Matches trackMyPlowMarkers on getVehicleID. The first marker with that vehicle value wins.
     */
    public String getTrackMyPlowData(String id) {
        String temp = null;
        if (id != null && getTrackMyPlowMarkers() != null) {
            for (TrackMyPlow obj : getTrackMyPlowMarkers()) {
                if (String.valueOf(obj.getVehicleID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Camera ID lookup over amaCameras, Gson output only.
     */
    public String getCameraData(String id) {
        if (id != null && getAmaCameras() != null) {
            for (Cameras obj : getAmaCameras()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    return new Gson().toJson(obj);
                }
            }
        }
        return null;
    }

    /**
     * Matches on getBridgeId and stops at the first hit. This differs from the position overload,
     * where the last match wins.
     */
    public String getHeightRestrictionData(String id) {
        String temp = null;
        if (id != null && getHeightRestrictions() != null) {
            for (HeightRestriction obj : getHeightRestrictions()) {
                if (String.valueOf(obj.getBridgeId()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }


    /**
     * PA camera ID lookup over paCameras, Gson output only.
     */
    public String getPACameraData(String id) {
        if (id != null && getPaCameras() != null) {
            for (Cameras obj : getPaCameras()) {
                if (String.valueOf(obj.getId()).equals(id)) {
                    return new Gson().toJson(obj);
                }
            }
        }
        return null;
    }

    /**
     * Weight restriction ID lookup matching getID.
     */
    public String getWeightRestrictionData(String id) {
        String temp = null;
        if (id != null && getWeightRestrictions() != null) {
            for (WeightRestriction obj : getWeightRestrictions()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Bridge restriction ID lookup matching getID.
     */
    public String getBridgeRestrictionData(String id) {
        String temp = null;
        if (id != null && getBridgeRestrictions() != null) {
            for (BridgeRestriction obj : getBridgeRestrictions()) {
                if (String.valueOf(obj.getID()).equals(id)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        temp = obj.getMarkerDetailData();
                    } else {
                        temp = new Gson().toJson(obj);
                    }
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * The only lookup over winterRoads. winterRoadZones is not searched by any method here.
     */
    public String getWinterRoadData(double lat, double lng) {
        if (getWinterRoads() != null) {
            for (WinterRoad obj : getWinterRoads()) {
                if ((Math.abs(obj.getLatitude() - lat) < 0.00001) && (Math.abs(obj.getLongitude() - lng) < 0.00001)) {
                    if (obj.getMarkerDetailData() != null && !obj.getMarkerDetailData().isEmpty()) {
                        return obj.getMarkerDetailData();
                    } else {
                        return new Gson().toJson(obj);
                    }
                }
            }
        }
        return null;
    }

    /**
     * The lists from here to the end are plain stores. No lookup or event-building method in this
     * class reads them.
     */
    public ArrayList<RoadCondition> getRoadConditions() {
        return roadConditions;
    }

    public void setRoadConditions(ArrayList<RoadCondition> roadConditions) {
        this.roadConditions = roadConditions;
    }

    public ArrayList<RegionRadio> getRegionRadios() {
        return regionRadios;
    }

    public void setRegionRadios(ArrayList<RegionRadio> regionRadios) {
        this.regionRadios = regionRadios;
    }

    public ArrayList<SchoolBus> getSchoolBuses() {
        return schoolBuses;
    }

    public void setSchoolBuses(ArrayList<SchoolBus> schoolBuses) {
        this.schoolBuses = schoolBuses;
    }

    public ArrayList<ParkwayAlert> getParkwayAlerts() {
        return parkwayAlerts;
    }

    public void setParkwayAlerts(ArrayList<ParkwayAlert> parkwayAlerts) {
        this.parkwayAlerts = parkwayAlerts;
    }

    public ArrayList<BridgeAlert> getBridgeAlerts() {
        return bridgeAlerts;
    }

    public void setBridgeAlerts(ArrayList<BridgeAlert> bridgeAlerts) {
        this.bridgeAlerts = bridgeAlerts;
    }

    public ArrayList<ConstructionPolyline> getConstructionPolylines() {
        return constructionPolylines;
    }

    public void setConstructionPolylines(ArrayList<ConstructionPolyline> constructionPolylines) {
        this.constructionPolylines = constructionPolylines;
    }

    public ArrayList<IncidentPolyline> getIncidentPolylines() {
        return incidentPolylines;
    }

    public void setIncidentPolylines(ArrayList<IncidentPolyline> incidentPolylines) {
        this.incidentPolylines = incidentPolylines;
    }

    public ArrayList<RoadworkPolyline> getRoadworkPolylines() {
        return roadworkPolylines;
    }

    public void setRoadworkPolylines(ArrayList<RoadworkPolyline> roadworkPolylines) {
        this.roadworkPolylines = roadworkPolylines;
    }
}
