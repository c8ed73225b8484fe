/*
 * Holds one route: Gson fills the start and end coordinates, the overview polyline and other keys
 * that match field names from a response, and callers set the remaining values through plain
 * accessors. decodePolylines turns a list of encoded polyline strings into Polylines entries plus
 * one flat list of points, replacing both earlier results. Event counters, image values and marker
 * lists for seven event kinds are stored for callers, and the marker lists stay null until
 * initAllMarkers runs. Because the class is Serializable, Java serialization of an instance also
 * needs the types it references to be Serializable.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Routes implements Serializable {

    /**
     * Gson reads these four from start_lat, start_lng, end_lat and end_lng; they are boxed Double,
     * so a missing key leaves null rather than 0.0, and a caller that unboxes one must check for
     * null first.
     */
    @SerializedName("start_lat")
    Double startLat;
    @SerializedName("start_lng")
    Double startLng;
    @SerializedName("end_lat")
    Double endLat;
    @SerializedName("end_lng")
    Double endLng;

    /**
     * Route length in kilometres; getLengthMI converts it on every call, so no separate miles
     * value has to be kept in step.
     */
    private double lengthKM;

    /**
     * Whole minutes with traffic; the no-traffic time below is stored separately and nothing here
     * relates the two.
     */
    private int travelTimeMins;

    private int travelTimeMinsNoTraffic;

    private String avoidReason;
    
    /**
     * Gson maps the overview_polyline key here; decodePolylines never reads this field and works
     * only on the list passed to it.
     */
    @SerializedName("overview_polyline")
    private String overviewPolyline;
    /**
     * Encoded polyline strings, started as an empty list by the constructor; decodePolylines takes
     * a parameter of the same name, so this list is decoded only when a caller passes it in.
     */
    private ArrayList<String> polylines;
    
    /**
     * Results of decodePolylines: one Polylines per non-empty encoded string, and all their points
     * joined in one list; both stay null until the first call with a non-empty list.
     */
    private ArrayList<Polylines>decodedPolylines;
    private ArrayList<Point> sortedPoints;

    private ArrayList<Description_Mp3s> description_mp3s;

    private ArrayList<Time_Saving_Mp3s> time_saving_mp3s;

    private int routeType;

    private String id;

    /**
     * Incidents arrive as an array, while the per-road incident, roadwork and closure groupings
     * below are lists that callers set separately.
     */
    private Incidents[] incidents;
    private ArrayList<Incidents>incidentOnRoads;
    private ArrayList<Incidents>roadworkOnRoads;
    private ArrayList<Closure>closuresOnWinterRoads;
    private ArrayList<ClosureOnRoad> closuresOnRoad;

    private String originalAddress;
    private String destinationAddress;

    private String alerts;

    private AnnotationGeoPoint annotationGeoPoint;

    /**
     * Per-leg instruction strings and lengths in kilometres, both started empty by the
     * constructor; nothing here keeps the two lists the same length.
     */
    private ArrayList<String> legsInstructions;
    private ArrayList<Double> legsLengthsKM;
    
    // counter for events on route
    private int totalEvents = -1;
    /**
     * totalEvents above starts at -1, unlike these per-kind counters, which start at 0; only
     * setTotalEvents changes it, and the class never sums the per-kind counters into it.
     */
    private int incidentEvents = 0;
    private int roadworkEvents = 0;
    private int constructionEvents = 0;
    private int closureEvents = 0;
    private int cameraEvents = 0;
    private int weatherEvents = 0;
    private int weatherIncidentEvents = 0;
    
    /**
     * Counts of road closures that match and do not match the direction, stored as given and 0
     * until set.
     */
    private int numOfRoadClosureMatchDirection;
    private int numOfRoadClosureNotMatchDirection;
    
    // image for each event
    private int incidentImage;
    /**
     * Image values per event kind are plain ints, stored and returned unchanged, and each is 0
     * until set.
     */
    private int roadworkImage;
    private int constructionImage;
    private int closureImage;
    private int cameraImage;
    private int weatherImage;
    private int weatherIncidentImage;
    
    /**
     * Marker lists per event kind have no setters and stay null until initAllMarkers creates them;
     * callers add markers to the lists returned by the getters.
     */
    private ArrayList<AllEvents>incidentMarkers;
    private ArrayList<AllEvents>roadworkMarkers;
    private ArrayList<AllEvents>constructionMarkers;
    private ArrayList<AllEvents>closureMarkers;
    private ArrayList<AllEvents>cameraMarkers;
    private ArrayList<AllEvents>weatherMarkers;
    private ArrayList<AllEvents>weatherIncidentMarkers;

    /**
     * Starts false; only setSaved changes it.
     */
    private boolean isSaved = false;

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public String getOriginalAddress() {
        return originalAddress;
    }

    public void setOriginalAddress(String originalAddress) {
        this.originalAddress = originalAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }


    public String getAlerts() {
        return alerts;
    }

    public void setAlerts(String alerts) {
        this.alerts = alerts;
    }


    public  AnnotationGeoPoint getAnnotationGeoPoint() {
        return annotationGeoPoint;
    }

    public void setAnnotationGeoPoint( AnnotationGeoPoint annotationGeoPoint) {
        this.annotationGeoPoint = annotationGeoPoint;
    }

    // This method constructs an empty object of Routes but it initializes lists
    public Routes() {
        // Only these three lists start non-null; Gson uses this no-argument constructor, so they
        // remain empty lists when a response lacks those keys, while every other list and array
        // field stays null.
        setLegsInstructions(new ArrayList<String>());
        setLegsLengthsKM(new ArrayList<Double>());
        setPolylines(new ArrayList<String>());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Incidents[] getIncidents() {
        return incidents;
    }

    public void setIncidents(Incidents[] incidents) {
        // Stores the array reference itself, so later changes to the caller's array show through
        // getIncidents.
        this.incidents = incidents;
    }


    public double getLengthKM() {
        return lengthKM;
    }

    public void setLengthKM(double LengthKM) {
        this.lengthKM = LengthKM;
    }

    /**
     * Multiplies kilometres by 0.621371 to get miles; for example 10 km gives 6.21371 mi, and the
     * result is not rounded.
     */
    public double getLengthMI(){
        return lengthKM * 0.621371;
    }

    public int getTravelTimeMins() {
        return travelTimeMins;
    }

    public void setTravelTimeMins(int travelTimeMins) {
        this.travelTimeMins = travelTimeMins;
    }

    public void setTravelTimeMinsNoTraffic(int travelTimeMinsNoTraffic){
        this.travelTimeMinsNoTraffic = travelTimeMinsNoTraffic;
    }

    public int getTravelTimeMinsNoTraffic(){
        return travelTimeMinsNoTraffic;
    }

    public void setAvoidReason(String avoidReason){
        this.avoidReason = avoidReason;
    }

    public String getAvoidReason(){
        return avoidReason;
    }

    /**
     * @return the decodedPolylines
     */
    public ArrayList<Polylines> getDecodedPolylines() {
        return decodedPolylines;
    }

    /**
     * @param decodedPolylines the decodedPolylines to set
     */
    public void setDecodedPolylines(ArrayList<Polylines> decodedPolylines) {
        this.decodedPolylines = decodedPolylines;
    }
    
    /**
     * @return the all sorted points
     */
    public ArrayList<Point> getSortedPoints() {
        return sortedPoints;
    }

    /**
     * @param sortedPoints the sortedPoints to set
     */
    public void setSortedPoints(ArrayList<Point> sortedPoints) {
        this.sortedPoints = sortedPoints;
    }

    public ArrayList<Description_Mp3s> getDescription_mp3s() {
        return description_mp3s;
    }

    public void setDescription_mp3s(ArrayList<Description_Mp3s> description_mp3s) {
        this.description_mp3s = description_mp3s;
    }

    public ArrayList<Time_Saving_Mp3s> getTime_saving_mp3s() {
        return time_saving_mp3s;
    }

    public void setTime_saving_mp3s(ArrayList<Time_Saving_Mp3s> time_saving_mp3s) {
        this.time_saving_mp3s = time_saving_mp3s;
    }

    public int getRouteType(){
        return routeType;
    }

    public void setRouteType(int routeType){
        this.routeType = routeType;
    }

    public ArrayList<String> getLegsInstructions() {
        return legsInstructions;
    }

    public void setLegsInstructions(ArrayList<String> legsInstructions) {
        this.legsInstructions = legsInstructions;
    }

    public ArrayList<Double> getLegsLengthsKM() {
        return legsLengthsKM;
    }

    public void setLegsLengthsKM(ArrayList<Double> legsLengthsKM) {
        this.legsLengthsKM = legsLengthsKM;
    }

    public String getOverviewPolyline() {
        return overviewPolyline;
    }

    public void setOverviewPolyline(String overviewPolyline) {
        this.overviewPolyline = overviewPolyline;
    }

    public Double getStartLat() {
        return startLat;
    }

    public void setStartLat(Double startLat) {
        this.startLat = startLat;
    }

    public Double getStartLng() {
        return startLng;
    }

    public void setStartLng(Double startLng) {
        this.startLng = startLng;
    }

    public Double getEndLat() {
        return endLat;
    }

    public void setEndLat(Double endLat) {
        this.endLat = endLat;
    }

    public Double getEndLng() {
        return endLng;
    }

    public void setEndLng(Double endLng) {
        this.endLng = endLng;
    }

    public int getNumOfRoadClosureMatchDirection() {
        return numOfRoadClosureMatchDirection;
    }

    public void setNumOfRoadClosureMatchDirection(int numOfRoadClosureMatchDirection) {
        this.numOfRoadClosureMatchDirection = numOfRoadClosureMatchDirection;
    }

    public int getNumOfRoadClosureNotMatchDirection() {
        return numOfRoadClosureNotMatchDirection;
    }

    public void setNumOfRoadClosureNotMatchDirection(int numOfRoadClosureNotMatchDirection) {
        this.numOfRoadClosureNotMatchDirection = numOfRoadClosureNotMatchDirection;
    }

    public ArrayList<ClosureOnRoad> getClosuresOnRoad() {
        return closuresOnRoad;
    }

    public int getTotalEvents() {
        return totalEvents;
    }

    public void setTotalEvents(int totalEvents) {
        this.totalEvents = totalEvents;
    }

    public int getIncidentEvents() {
        return incidentEvents;
    }

    public void setIncidentEvents(int incidentEvents) {
        this.incidentEvents = incidentEvents;
    }

    public int getIncidentImage() {
        return incidentImage;
    }

    public void setIncidentImage(int incidentImage) {
        this.incidentImage = incidentImage;
    }

    public int getRoadworkEvents() {
        return roadworkEvents;
    }

    public void setRoadworkEvents(int roadworkEvents) {
        this.roadworkEvents = roadworkEvents;
    }

    public int getRoadworkImage() {
        return roadworkImage;
    }

    public void setRoadworkImage(int roadworkImage) {
        this.roadworkImage = roadworkImage;
    }

    public int getConstructionEvents() {
        return constructionEvents;
    }

    public void setConstructionEvents(int constructionEvents) {
        this.constructionEvents = constructionEvents;
    }

    public int getConstructionImage() {
        return constructionImage;
    }

    public void setConstructionImage(int constructionImage) {
        this.constructionImage = constructionImage;
    }

    public int getClosureEvents() {
        return closureEvents;
    }

    public void setClosureEvents(int closureEvents) {
        this.closureEvents = closureEvents;
    }

    public int getClosureImage() {
        return closureImage;
    }

    public void setClosureImage(int closureImage) {
        this.closureImage = closureImage;
    }

    public int getCameraEvents() {
        return cameraEvents;
    }

    public void setCameraEvents(int cameraEvents) {
        this.cameraEvents = cameraEvents;
    }

    public int getCameraImage() {
        return cameraImage;
    }

    public void setCameraImage(int cameraImage) {
        this.cameraImage = cameraImage;
    }

    public int getWeatherEvents() {
        return weatherEvents;
    }

    public void setWeatherEvents(int weatherEvents) {
        this.weatherEvents = weatherEvents;
    }

    public int getWeatherImage() {
        return weatherImage;
    }

    public void setWeatherImage(int weatherImage) {
        this.weatherImage = weatherImage;
    }

    public int getWeatherIncidentEvents() {
        return weatherIncidentEvents;
    }

    public void setWeatherIncidentEvents(int weatherIncidentEvents) {
        this.weatherIncidentEvents = weatherIncidentEvents;
    }

    public int getWeatherIncidentImage() {
        return weatherIncidentImage;
    }

    public void setWeatherIncidentImage(int weatherIncidentImage) {
        this.weatherIncidentImage = weatherIncidentImage;
    }

    public void setClosuresOnRoad(ArrayList<ClosureOnRoad> closuresOnRoad) {
        this.closuresOnRoad = closuresOnRoad;
    }

    public void setPolylines(ArrayList<String> polylines) {
        this.polylines = polylines;
    }

    public ArrayList<AllEvents> getIncidentMarkers() {
        return incidentMarkers;
    }

    public ArrayList<AllEvents> getRoadworkMarkers() {
        return roadworkMarkers;
    }

    public ArrayList<Closure> getClosuresOnWinterRoads() {
        return closuresOnWinterRoads;
    }

    public void setClosuresOnWinterRoads(ArrayList<Closure> closuresOnWinterRoads) {
        this.closuresOnWinterRoads = closuresOnWinterRoads;
    }

    public ArrayList<Incidents> getIncidentOnRoads() {
        return incidentOnRoads;
    }

    public void setIncidentOnRoads(ArrayList<Incidents> incidentOnRoads) {
        this.incidentOnRoads = incidentOnRoads;
    }

    public ArrayList<Incidents> getRoadworkOnRoads() {
        return roadworkOnRoads;
    }

    public void setRoadworkOnRoads(ArrayList<Incidents> roadworkOnRoads) {
        this.roadworkOnRoads = roadworkOnRoads;
    }

    public ArrayList<String> getPolylines() {
        return polylines;
    }
    
    public ArrayList<AllEvents> getConstructionMarkers() {
        return constructionMarkers;
    }

    public ArrayList<AllEvents> getClosureMarkers() {
        return closureMarkers;
    }

    public ArrayList<AllEvents> getCameraMarkers() {
        return cameraMarkers;
    }

    public ArrayList<AllEvents> getWeatherMarkers() {
        return weatherMarkers;
    }

    public ArrayList<AllEvents> getWeatherIncidentMarkers() {
        return weatherIncidentMarkers;
    }

    /**
     * Replaces all seven marker lists with new empty lists; markers added earlier are gone from
     * this object, though a caller still holding an old list keeps its entries.
     */
    public void initAllMarkers(){
        incidentMarkers = new ArrayList<>();
        roadworkMarkers = new ArrayList<>();
        constructionMarkers = new ArrayList<>();
        closureMarkers = new ArrayList<>();
        cameraMarkers = new ArrayList<>();
        weatherMarkers = new ArrayList<>();
        weatherIncidentMarkers = new ArrayList<>();
    }

    /**
     * Decodes a list of encoded polyline strings. Each non-empty string becomes one Polylines
     * entry, and all decoded points are also collected in sortedPoints.
     * Does nothing when the list is null or empty.
     * @param polylines the encoded polyline strings
     */
    public void decodePolylines(ArrayList<String>polylines){
        // A null or empty input returns before anything changes, so decodedPolylines and
        // sortedPoints keep their previous contents.
        if (polylines == null || polylines.isEmpty()){
            return;
        }
        // initialize decodedPolylines array
        ArrayList<Polylines> decodedPolylines = new ArrayList<>();
        // Clearing empties the old list in place, so a list returned earlier by getSortedPoints is
        // emptied too before the new list replaces it.
        if (sortedPoints != null)
            sortedPoints.clear();
        this.sortedPoints = new ArrayList<>();
        // iterate over polylines array
        for (int i = 0; i< polylines.size(); i++){

            // For example, input [a, "", b] where a decodes to 3 points and b to 4 gives two
            // Polylines entries and a sortedPoints list of 7 points, a's before b's, in decoded
            // order with no sorting applied.
            String encoded = polylines.get(i);
            // Null or empty strings are skipped, so the output can have fewer entries than the
            // input; if every string is skipped, both results end up as empty lists.
            if (encoded == null || encoded.isEmpty()){
                continue;
            }

            // decode points.
            List<Point> decodedPoints = Utilities.decodeGPSPointsForRoute(encoded);

            // create a polyline
            Polylines polyline = new Polylines();
            // Copies the decoded list into an array for setPoints, keeping the decoder's order;
            // the same points are also appended to sortedPoints.
            Point[] points = new Point[decodedPoints.size()];
            for (int j =0; j< decodedPoints.size(); j++){
                points[j] = decodedPoints.get(j);
            }

            // add sorted points to one ArrayList
            sortedPoints.addAll(decodedPoints);

            polyline.setPoints(points);
            // an encoded polyline carries no traffic colour: blue, as the map tiles draw a line without one
            polyline.setDisplay("0x0000FF");
            // store polyline in final decoded array
            decodedPolylines.add(polyline);
        }

        // As with sortedPoints, the previous list is cleared in place before being replaced; since
        // this runs after the loop, an exception from the decoder leaves the old decodedPolylines
        // while sortedPoints already holds a new partial list.
        if (this.decodedPolylines != null)
            this.decodedPolylines.clear();

        this.decodedPolylines = decodedPolylines;
    }

}
