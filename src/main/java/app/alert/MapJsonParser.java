/*
 * Turns the JSON text of a ConnectedVehicles MAP message into one MapData holding intersection
 * fields, a speed limit, a list of lanes and three point paths (main, RR and REV). The single
 * static parser reads a fixed chain of nested objects, then fills each section in order: scalar
 * intersection fields, lanes, then each point path, where consecutive points with the same lane
 * number are grouped into one MapNodePointStruct of parallel lists. The PedStopArea object is read
 * last, kept as a JSON string on the result and written into the supplied PrefsStore under
 * "ped_stop_json". Any exception anywhere in the chain discards the partial result.
 */
package app.alert;

import com.calvebex.travelsafely.lib.models.AIMapLanesDetail;
import com.calvebex.travelsafely.lib.models.MapData;
import com.calvebex.travelsafely.lib.models.MapLanesStruct;
import com.calvebex.travelsafely.lib.models.MapNodePointStruct;
import com.calvebex.travelsafely.lib.models.MapPathEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state; every call builds its own MapData, and the only effect outside the return value
 * is the single prefs write.
 */
public final class MapJsonParser {

    /**
     * Parse a ConnectedVehicles MAP message into a {@link MapData}. Returns null
     * if any part of the parsing fails. Persists PedStopArea to prefs as
     * a side effect.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static MapData parseMapData(String body, PrefsStore prefs) {
        // One try wraps the whole parse, so a missing required key, a wrong JSON type or a bad
        // number in any section aborts everything, not just that section.
        try {
            JSONObject json = new JSONObject(body);
            // ConnectedVehicles, mapData and mapIntersectionEntry are required; getJSONObject
            // throws if any of them is missing or is not an object.
            JSONObject cv = json.getJSONObject("ConnectedVehicles");
            JSONObject mapData = cv.getJSONObject("mapData");
            JSONObject mapIntersectionEntry = mapData.getJSONObject("mapIntersectionEntry");

            MapData m = new MapData();

            // This flag is read from the ConnectedVehicles level, not from mapData like the other
            // fields.
            if (cv.has("IDistanceConflict"))
                m.setIDistanceConflict(cv.getBoolean("IDistanceConflict"));

            // The order matters: this top-level radius is set first so that a radius inside
            // RegulatorySpeedLimit, read below, replaces it.
            if (mapData.has("radius")) m.setRadius(mapData.getInt("radius"));

            // Id, name and index are required, unlike the optional fields that follow; a missing
            // one ends the parse.
            m.setMapIntersectionID(mapIntersectionEntry.getInt("mapIntersectionId"));
            m.setMapIntersectionName(mapIntersectionEntry.getString("mapIntersectionName"));
            m.setMapIntersectionIndex(mapIntersectionEntry.getInt("mapIntersectionIndex"));

            // Latitude and longitude are each optional and independent; when absent the setter is
            // not called and MapData keeps whatever value it starts with.
            if (mapIntersectionEntry.has("mapIntersectionLatitude"))
                m.setMapIntersectionLatitude(AppUtils.roundCoordinate(
                        mapIntersectionEntry.getDouble("mapIntersectionLatitude")));
            if (mapIntersectionEntry.has("mapIntersectionLongitude"))
                m.setMapIntersectionLongitude(AppUtils.roundCoordinate(
                        mapIntersectionEntry.getDouble("mapIntersectionLongitude")));

            if (mapIntersectionEntry.has("mapIntersectionLaneWidth"))
                m.setMapIntersectionLaneWidth(
                        mapIntersectionEntry.getInt("mapIntersectionLaneWidth"));

            // Once RegulatorySpeedLimit is present, its type and speed are required, while radius
            // and isMetric stay optional.
            if (mapData.has("RegulatorySpeedLimit")) {
                m.setType(mapData.getJSONObject("RegulatorySpeedLimit").getInt("type"));
                m.setSpeed(mapData.getJSONObject("RegulatorySpeedLimit").getInt("speed"));
                // Overrides the mapData radius from above, e.g. mapData radius 100 and
                // RegulatorySpeedLimit radius 50 leave 50 on the result.
                if (mapData.getJSONObject("RegulatorySpeedLimit").has("radius"))
                    m.setRadius(
                            mapData.getJSONObject("RegulatorySpeedLimit").getInt("radius"));
                if (mapData.getJSONObject("RegulatorySpeedLimit").has("isMetric"))
                    m.setMetric(
                            mapData.getJSONObject("RegulatorySpeedLimit").getBoolean("isMetric"));
            }

            // ----- Lanes -----
            if (mapData.has("mapLaneEntry")) {
                JSONObject mapLaneEntry;
                // Raw list that collects MapLanesStruct objects; it is passed to the result
                // whether or not any lane was added.
                ArrayList mapLanesStructList = new ArrayList();

                // mapLaneEntry may be either a JSON array of lanes or one lane object; both
                // branches read the same fields, and any other type leaves the lane list empty.
                if (mapData.get("mapLaneEntry") instanceof JSONArray) {
                    JSONArray mapLaneEntries = mapData.getJSONArray("mapLaneEntry");
                    // org.json's isNull returns true when there is no value at the index, so an
                    // empty array, or one whose first element is null, adds no lanes.
                    if (!mapLaneEntries.isNull(0)) {
                        for (int i = 0; i < mapLaneEntries.length(); i++) {
                            mapLaneEntry = mapLaneEntries.getJSONObject(i);

                            // Each lane's MapLanesStruct is taken from its own fresh MapData, so
                            // lanes never share a struct object.
                            MapData mapLaneData = new MapData();
                            MapLanesStruct mapLanesStruct = mapLaneData.getMapLanesStruct();
                            mapLanesStruct.setLaneName(mapLaneEntry.getString("mapLaneName"));
                            mapLanesStruct.setLaneNumber(mapLaneEntry.getInt("mapLaneNumber"));
                            // The try gives LaneFlash a default of 2 whether the key is missing or
                            // its value cannot be read as an int.
                            try {
                                mapLanesStruct.setLaneFlashes(mapLaneEntry.getInt("LaneFlash"));
                            } catch (Exception e) {
                                mapLanesStruct.setLaneFlashes(2);
                            }

                            // UsePedButtOnLatch falls back to 0 in the same way, for a missing or
                            // non-integer value.
                            try {
                                mapLanesStruct.setUsePedButtOnLatch(mapLaneEntry.getInt("UsePedButtOnLatch"));
                            } catch (Exception e) {
                                mapLanesStruct.setUsePedButtOnLatch(0);
                            }

                            // The value is turned into text and split on commas, so both "1,3" and
                            // a bare number 4 are accepted, giving [1, 3] and [4].
                            if (mapLaneEntry.has("alarmStraightPed")) {
                                String[] alarmStrPed = String.valueOf(mapLaneEntry.get("alarmStraightPed")).split(",");
                                mapLanesStruct.setAlarmStraightPed(toIntList(alarmStrPed));
                            }
                            if (mapLaneEntry.has("alertLeftPed")) {
                                String[] alertLeftPed = String.valueOf(mapLaneEntry.get("alertLeftPed")).split(",");
                                mapLanesStruct.setAlertLeftPed(toIntList(alertLeftPed));
                            }
                            if (mapLaneEntry.has("alertRightPed")) {
                                String[] alertRightPed = String.valueOf(mapLaneEntry.get("alertRightPed")).split(",");
                                mapLanesStruct.setAlertRightPed(toIntList(alertRightPed));
                            }

                            // The cast keeps only the low eight bits, so values above 127 wrap,
                            // e.g. 200 is stored as -56.
                            if (mapLaneEntry.has("allowedManeuvers"))
                                mapLanesStruct.setAllowedManoeuvre((byte) mapLaneEntry.getInt("allowedManeuvers"));

                            // aiMapLaneDetail must be a JSON array; a single object here makes
                            // getJSONArray throw and the whole parse fails.
                            if (mapLaneEntry.has("aiMapLaneDetail")) {
                                JSONArray mapAIDetailsJson = mapLaneEntry.getJSONArray("aiMapLaneDetail");
                                ArrayList amapLanesDetail = new ArrayList();
                                // The detail list is set only when the array has a first element,
                                // so an empty array leaves the lane without a list set here.
                                if (!mapAIDetailsJson.isNull(0)) {
                                    for (int x = 0; x < mapAIDetailsJson.length(); x++) {
                                        JSONObject aimapLaneDetailEntry = mapAIDetailsJson.getJSONObject(x);
                                        MapData aimapLaneDetailData = new MapData();
                                        AIMapLanesDetail aiMapLanesDetail = aimapLaneDetailData.getAiMapLanesDetail();
                                        // Id, phase, RYG and icon group are required for every
                                        // detail entry; watch and advance-ped are optional.
                                        aiMapLanesDetail.setAiMapLaneDetailID(aimapLaneDetailEntry.getInt("aiMapLaneDetailID"));
                                        aiMapLanesDetail.setAiMapLanePhase(aimapLaneDetailEntry.getInt("aiMapLanePhase"));
                                        aiMapLanesDetail.setAiMapLaneRYG(aimapLaneDetailEntry.getInt("aiMapLaneRYG"));
                                        aiMapLanesDetail.setAiMapLaneIconGroup(aimapLaneDetailEntry.getInt("aiMapLaneIconGroup"));
                                        if (aimapLaneDetailEntry.has("aiMapLaneWatch"))
                                            aiMapLanesDetail.setAiWatch(aimapLaneDetailEntry.getInt("aiMapLaneWatch"));
                                        // The stored advance-ped value is ten times the message
                                        // value, e.g. 3 becomes 30.
                                        if (aimapLaneDetailEntry.has("aiMapLaneAdvancePed"))
                                            aiMapLanesDetail.setAiMapLaneDetailAdvancedPed(aimapLaneDetailEntry.getInt("aiMapLaneAdvancePed") * 10);
                                        amapLanesDetail.add(aiMapLanesDetail);
                                    }
                                    mapLanesStruct.setAiMapLanesDetailList(amapLanesDetail);
                                }
                            }
                            mapLanesStructList.add(mapLanesStruct);

                            // Sort lanes by number
                            {
                                ArrayList<MapLanesStruct> local = mapLanesStructList;
                                for (int j = 0; j < local.size(); j++) {
                                    for (int k = j + 1; k < local.size(); k++) {
                                        if (local.get(j).getLaneNumber() > local.get(k).getLaneNumber()) {
                                            MapLanesStruct laneStructK = local.get(j);
                                            local.set(j, local.get(k));
                                            local.set(k, laneStructK);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (mapData.get("mapLaneEntry") instanceof JSONObject) {
                    // A single lane object gets the same field handling and defaults as each array
                    // element, and needs no sort since it is the only lane.
                    JSONObject mapLaneEntry1 = mapData.getJSONObject("mapLaneEntry");
                    MapData mapLaneData = new MapData();
                    MapLanesStruct mapLanesStruct = mapLaneData.getMapLanesStruct();
                    mapLanesStruct.setLaneName(mapLaneEntry1.getString("mapLaneName"));
                    mapLanesStruct.setLaneNumber(mapLaneEntry1.getInt("mapLaneNumber"));
                    try {
                        mapLanesStruct.setLaneFlashes(mapLaneEntry1.getInt("LaneFlash"));
                    } catch (Exception e) {
                        mapLanesStruct.setLaneFlashes(2);
                    }

                    try {
                        mapLanesStruct.setUsePedButtOnLatch(mapLaneEntry1.getInt("UsePedButtOnLatch"));
                    } catch (Exception e) {
                        mapLanesStruct.setUsePedButtOnLatch(0);
                    }

                    if (mapLaneEntry1.has("alarmStraightPed")) {
                        String[] alarmStrPed = String.valueOf(mapLaneEntry1.get("alarmStraightPed")).split(",");
                        mapLanesStruct.setAlarmStraightPed(toIntList(alarmStrPed));
                    }
                    if (mapLaneEntry1.has("alertLeftPed")) {
                        String[] alertLeftPed = String.valueOf(mapLaneEntry1.get("alertLeftPed")).split(",");
                        mapLanesStruct.setAlertLeftPed(toIntList(alertLeftPed));
                    }
                    if (mapLaneEntry1.has("alertRightPed")) {
                        String[] alertRightPed = String.valueOf(mapLaneEntry1.get("alertRightPed")).split(",");
                        mapLanesStruct.setAlertRightPed(toIntList(alertRightPed));
                    }
                    if (mapLaneEntry1.has("allowedManeuvers"))
                        mapLanesStruct.setAllowedManoeuvre((byte) mapLaneEntry1.getInt("allowedManeuvers"));

                    if (mapLaneEntry1.has("aiMapLaneDetail")) {
                        JSONArray mapAIDetailsJson = mapLaneEntry1.getJSONArray("aiMapLaneDetail");
                        ArrayList amapLanesDetail = new ArrayList();
                        if (!mapAIDetailsJson.isNull(0)) {
                            for (int x = 0; x < mapAIDetailsJson.length(); x++) {
                                JSONObject aimapLaneDetailEntry = mapAIDetailsJson.getJSONObject(x);
                                MapData aimapLaneDetailData = new MapData();
                                AIMapLanesDetail aiMapLanesDetail = aimapLaneDetailData.getAiMapLanesDetail();
                                aiMapLanesDetail.setAiMapLaneDetailID(aimapLaneDetailEntry.getInt("aiMapLaneDetailID"));
                                aiMapLanesDetail.setAiMapLanePhase(aimapLaneDetailEntry.getInt("aiMapLanePhase"));
                                aiMapLanesDetail.setAiMapLaneRYG(aimapLaneDetailEntry.getInt("aiMapLaneRYG"));
                                aiMapLanesDetail.setAiMapLaneIconGroup(aimapLaneDetailEntry.getInt("aiMapLaneIconGroup"));
                                if (aimapLaneDetailEntry.has("aiMapLaneWatch"))
                                    aiMapLanesDetail.setAiWatch(aimapLaneDetailEntry.getInt("aiMapLaneWatch"));
                                if (aimapLaneDetailEntry.has("aiMapLaneAdvancePed"))
                                    aiMapLanesDetail.setAiMapLaneDetailAdvancedPed(aimapLaneDetailEntry.getInt("aiMapLaneAdvancePed") * 10);
                                amapLanesDetail.add(aiMapLanesDetail);
                            }
                            mapLanesStruct.setAiMapLanesDetailList(amapLanesDetail);
                        }
                    }
                    mapLanesStructList.add(mapLanesStruct);
                }

                // Set whenever mapLaneEntry exists, so the result can carry an empty lane list;
                // without the key the setter is not called.
                m.setMapLanesStructList(mapLanesStructList);
            }

            // ----- Path entry (mapPathEntry) -----
            if (mapData.has("mapPathEntry")) {
                // mapPathEntry must be an array; if it is empty or starts with null, neither path
                // list is set on the result.
                JSONArray mapPathEntryJson = mapData.getJSONArray("mapPathEntry");
                if (!mapPathEntryJson.isNull(0)) {
                    // mapPathEntryList keeps every point in message order, while
                    // mapNodePointStructList gets one struct per run of consecutive points on the
                    // same lane.
                    ArrayList<MapPathEntry> mapPathEntryList = new ArrayList(); // Path By Point
                    // These seven lists are parallel buffers for the run being built: index k in
                    // each refers to the same point.
                    ArrayList currentKeyNodeLanes = new ArrayList();
                    ArrayList currentKeyNodePoints = new ArrayList();
                    ArrayList currentKeyNodeX = new ArrayList();
                    ArrayList currentKeyNodeY = new ArrayList();
                    ArrayList currentKeyNodeWidth = new ArrayList();
                    ArrayList currentKeyNodeBearing = new ArrayList();
                    ArrayList currentKeyNodeDistance = new ArrayList();
                    ArrayList<MapNodePointStruct> mapNodePointStructList = new ArrayList();

                    // oldLane is the lane of the current run and j is the index of the last entry,
                    // used to close the final run.
                    int oldLane = 0;
                    int j = mapPathEntryJson.length() - 1;

                    for (int i = 0; i < mapPathEntryJson.length(); i++) {
                        JSONObject mapPathEntry = mapPathEntryJson.getJSONObject(i);
                        MapData pathEntryData = new MapData();
                        MapPathEntry mapPathEntry1 = pathEntryData.getMapPathEntry();
                        // All five point keys are required for every entry; X and Y pass through
                        // AppUtils.roundCoordinate before being stored.
                        mapPathEntry1.setMapNodePointNumber(mapPathEntry.getInt("mapNodePointNumber"));
                        mapPathEntry1.setMapNodePointX(AppUtils.roundCoordinate(mapPathEntry.getDouble("mapNodePointX")));
                        mapPathEntry1.setMapNodePointY(AppUtils.roundCoordinate(mapPathEntry.getDouble("mapNodePointY")));
                        mapPathEntry1.setAiMapLaneNumber(mapPathEntry.getInt("aiMapLaneNumber"));
                        mapPathEntry1.setMapNodePointWidth(mapPathEntry.getInt("mapNodePointWidth"));
                        // Distance and bearing are set to 0 and nothing in this method computes
                        // them, so the buffered values are always 0.
                        mapPathEntry1.setDistance(0);
                        mapPathEntry1.setBearing(0);
                        mapPathEntryList.add(mapPathEntry1);

                        // The first point opens the first run, so index 0 never counts as a lane
                        // change.
                        if (i == 0) oldLane = mapPathEntry1.getAiMapLaneNumber();

                        // A run closes when the lane changes or the last entry is reached on the
                        // same lane; for lanes 1, 1, 2, 2 the change at index 2 closes [p0, p1]
                        // and the last entry closes [p2, p3].
                        if (mapPathEntry1.getAiMapLaneNumber() != oldLane || (i == j && mapPathEntry1.getAiMapLaneNumber() == oldLane)) {
                            // On the last entry the point is appended before closing so it lands
                            // in its own run; on a lane change it is not, because it begins the
                            // next run instead.
                            if (mapPathEntry1.getAiMapLaneNumber() == oldLane) {
                                currentKeyNodeLanes.add(mapPathEntry1.getAiMapLaneNumber());
                                currentKeyNodePoints.add(mapPathEntry1.getMapNodePointNumber());
                                currentKeyNodeX.add(mapPathEntry1.getMapNodePointX());
                                currentKeyNodeY.add(mapPathEntry1.getMapNodePointY());
                                currentKeyNodeWidth.add(mapPathEntry1.getMapNodePointWidth());
                                currentKeyNodeBearing.add(mapPathEntry1.getBearing());
                                currentKeyNodeDistance.add(mapPathEntry1.getDistance());
                            }
                            MapData nodePointStructData = new MapData();
                            MapNodePointStruct mapNodePointStruct = nodePointStructData.getMapNodePointStruct();
                            // The struct receives the buffer lists themselves, which is why the
                            // buffers are replaced next rather than reused.
                            mapNodePointStruct.setLaneNumber(currentKeyNodeLanes);
                            mapNodePointStruct.setLanePointNumber(currentKeyNodePoints);
                            mapNodePointStruct.setPointX(currentKeyNodeX);
                            mapNodePointStruct.setPointY(currentKeyNodeY);
                            mapNodePointStruct.setPointWidth(currentKeyNodeWidth);
                            mapNodePointStruct.setBearing(currentKeyNodeBearing);
                            mapNodePointStruct.setDistance(currentKeyNodeDistance);
                            mapNodePointStructList.add(mapNodePointStruct);

                            // New lists, not clear(), so the lists just handed to the struct are
                            // never touched again by this loop.
                            currentKeyNodeLanes = new ArrayList();
                            currentKeyNodePoints = new ArrayList();
                            currentKeyNodeX = new ArrayList();
                            currentKeyNodeY = new ArrayList();
                            currentKeyNodeWidth = new ArrayList();
                            currentKeyNodeBearing = new ArrayList();
                            currentKeyNodeDistance = new ArrayList();
                            oldLane = mapPathEntry1.getAiMapLaneNumber();
                        }

                        // Every point is appended to the open run, including the one that just
                        // opened a new run after a lane change.
                        currentKeyNodeLanes.add(mapPathEntry1.getAiMapLaneNumber());
                        currentKeyNodePoints.add(mapPathEntry1.getMapNodePointNumber());
                        currentKeyNodeX.add(mapPathEntry1.getMapNodePointX());
                        currentKeyNodeY.add(mapPathEntry1.getMapNodePointY());
                        currentKeyNodeWidth.add(mapPathEntry1.getMapNodePointWidth());
                        currentKeyNodeBearing.add(mapPathEntry1.getBearing());
                        currentKeyNodeDistance.add(mapPathEntry1.getDistance());
                    }
                    // The node list is passed to the result before the sort below, which reorders
                    // that same list object in place.
                    m.setMapNodePointStructList(mapNodePointStructList);
                    m.setMapPathEntryList(mapPathEntryList);

                    // Sort node point structs by lane number ascending
                    {
                        ArrayList<MapNodePointStruct> local = mapNodePointStructList;
                        for (int a = 0; a < local.size(); a++) {
                            for (int b = a + 1; b < local.size(); b++) {
                                // Groups are ordered by the lane number of their first point;
                                // get(0) does not fail because every closed group holds at least
                                // one point.
                                if (local.get(a).getLaneNumber().get(0) > local.get(b).getLaneNumber().get(0)) {
                                    MapNodePointStruct laneStructK = local.get(a);
                                    local.set(a, local.get(b));
                                    local.set(b, laneStructK);
                                }
                            }
                        }
                    }
                }
            }

            // ----- RR path (mapRRPathEntry) -----
            if (mapData.has("mapRRPathEntry")) {
                // The RR path uses its own key names but the same grouping as the main path, plus
                // two text lists per group.
                JSONArray mapRRPathEntryJson = mapData.getJSONArray("mapRRPathEntry");

                if (!mapRRPathEntryJson.isNull(0)) {
                    ArrayList<MapPathEntry> mapRRPathEntryList = new ArrayList();
                    ArrayList currentKeyNodeLanes = new ArrayList();
                    ArrayList currentKeyNodePoints = new ArrayList();
                    ArrayList currentKeyNodeX = new ArrayList();
                    ArrayList currentKeyNodeY = new ArrayList();
                    ArrayList currentKeyNodeWidth = new ArrayList();
                    ArrayList currentKeyNodeBearing = new ArrayList();
                    ArrayList currentKeyNodeDistance = new ArrayList();
                    ArrayList currentKeyNodeVoiceTexts = new ArrayList();
                    ArrayList currentKeyNodeAlertTexts = new ArrayList();
                    ArrayList<MapNodePointStruct> mapRRNodePointStructList = new ArrayList();

                    int oldLane = 0;
                    int j = mapRRPathEntryJson.length() - 1;

                    for (int i = 0; i < mapRRPathEntryJson.length(); i++) {
                        JSONObject mapPathEntry = mapRRPathEntryJson.getJSONObject(i);
                        MapData pathEntryData = new MapData();
                        MapPathEntry mapPathEntry1 = pathEntryData.getMapPathEntry();
                        // Same five required point fields as the main path, read from the
                        // RR-prefixed keys.
                        mapPathEntry1.setMapNodePointNumber(mapPathEntry.getInt("mapRRNodePointNumber"));
                        mapPathEntry1.setMapNodePointX(AppUtils.roundCoordinate(mapPathEntry.getDouble("mapRRNodePointX")));
                        mapPathEntry1.setMapNodePointY(AppUtils.roundCoordinate(mapPathEntry.getDouble("mapRRNodePointY")));
                        mapPathEntry1.setAiMapLaneNumber(mapPathEntry.getInt("aiMapRRLaneNumber"));
                        mapPathEntry1.setMapNodePointWidth(mapPathEntry.getInt("mapRRNodePointWidth"));

                        // A missing or unreadable active text becomes an empty string, so the text
                        // lists stay the same length as the point lists.
                        try {
                            mapPathEntry1.setMapRRLaneActiveText(mapPathEntry.getString("mapRRLaneActiveText"));
                        } catch (Exception ex) {
                            mapPathEntry1.setMapRRLaneActiveText("");
                        }
                        try {
                            // The active voice text falls back to an empty string in the same way.
                            mapPathEntry1.setMapRRLaneActiveVoice(mapPathEntry.getString("mapRRLaneActiveVoice"));
                        } catch (Exception ex) {
                            mapPathEntry1.setMapRRLaneActiveVoice("");
                        }

                        mapPathEntry1.setDistance(0);
                        mapPathEntry1.setBearing(0);
                        mapRRPathEntryList.add(mapPathEntry1);

                        if (i == 0) oldLane = mapPathEntry1.getAiMapLaneNumber();

                        // Same run-closing rule as the main path: a lane change, or the last entry
                        // while still on the same lane.
                        if (mapPathEntry1.getAiMapLaneNumber() != oldLane || (i == j && mapPathEntry1.getAiMapLaneNumber() == oldLane)) {
                            if (mapPathEntry1.getAiMapLaneNumber() == oldLane) {
                                currentKeyNodeLanes.add(mapPathEntry1.getAiMapLaneNumber());
                                currentKeyNodePoints.add(mapPathEntry1.getMapNodePointNumber());
                                currentKeyNodeX.add(mapPathEntry1.getMapNodePointX());
                                currentKeyNodeY.add(mapPathEntry1.getMapNodePointY());
                                currentKeyNodeWidth.add(mapPathEntry1.getMapNodePointWidth());
                                currentKeyNodeBearing.add(mapPathEntry1.getBearing());
                                currentKeyNodeDistance.add(mapPathEntry1.getDistance());
                                // On the last entry the alert and voice texts are appended along
                                // with the point, keeping all nine lists the same length.
                                try {
                                    currentKeyNodeAlertTexts.add(mapPathEntry1.getMapRRLaneActiveText());
                                    currentKeyNodeVoiceTexts.add(mapPathEntry1.getMapRRLaneActiveVoice());
                                } catch (Exception ignored) {}
                            }
                            MapData nodePointStructData = new MapData();
                            MapNodePointStruct mapNodePointStruct = nodePointStructData.getMapNodePointStruct();
                            mapNodePointStruct.setLaneNumber(currentKeyNodeLanes);
                            mapNodePointStruct.setLanePointNumber(currentKeyNodePoints);
                            mapNodePointStruct.setPointX(currentKeyNodeX);
                            mapNodePointStruct.setPointY(currentKeyNodeY);
                            mapNodePointStruct.setPointWidth(currentKeyNodeWidth);
                            mapNodePointStruct.setBearing(currentKeyNodeBearing);
                            mapNodePointStruct.setDistance(currentKeyNodeDistance);
                            // Voice and alert texts are per point and parallel to the point lists,
                            // not one text per group.
                            mapNodePointStruct.setVoiceTexts(currentKeyNodeVoiceTexts);
                            mapNodePointStruct.setAlertTexts(currentKeyNodeAlertTexts);
                            mapRRNodePointStructList.add(mapNodePointStruct);

                            currentKeyNodeLanes = new ArrayList();
                            currentKeyNodePoints = new ArrayList();
                            currentKeyNodeX = new ArrayList();
                            currentKeyNodeY = new ArrayList();
                            currentKeyNodeWidth = new ArrayList();
                            currentKeyNodeBearing = new ArrayList();
                            currentKeyNodeDistance = new ArrayList();
                            currentKeyNodeAlertTexts = new ArrayList();
                            currentKeyNodeVoiceTexts = new ArrayList();
                            oldLane = mapPathEntry1.getAiMapLaneNumber();
                        }

                        // Every RR point, with both of its texts, goes into the open run, as on
                        // the main path.
                        currentKeyNodeLanes.add(mapPathEntry1.getAiMapLaneNumber());
                        currentKeyNodePoints.add(mapPathEntry1.getMapNodePointNumber());
                        currentKeyNodeX.add(mapPathEntry1.getMapNodePointX());
                        currentKeyNodeY.add(mapPathEntry1.getMapNodePointY());
                        currentKeyNodeWidth.add(mapPathEntry1.getMapNodePointWidth());
                        currentKeyNodeBearing.add(mapPathEntry1.getBearing());
                        currentKeyNodeDistance.add(mapPathEntry1.getDistance());
                        currentKeyNodeVoiceTexts.add(mapPathEntry1.getMapRRLaneActiveVoice());
                        currentKeyNodeAlertTexts.add(mapPathEntry1.getMapRRLaneActiveText());
                    }
                    // Unlike the main path, RR groups are kept in message order and are not sorted
                    // by lane.
                    m.setMapRRNodePointStructList(mapRRNodePointStructList);
                    m.setMapRRPathEntryList(mapRRPathEntryList);
                }
            }

            // ----- REV path (mapREVPathEntry) -----
            if (mapData.has("mapREVPathEntry")) {
                // The REV path repeats the main path's grouping with REV-prefixed keys and no text
                // fields.
                JSONArray mapREVPathEntryJson = mapData.getJSONArray("mapREVPathEntry");
                if (!mapREVPathEntryJson.isNull(0)) {
                    ArrayList<MapPathEntry> mapREVPathEntryList = new ArrayList();
                    ArrayList currentKeyNodeLanes = new ArrayList();
                    ArrayList currentKeyNodePoints = new ArrayList();
                    ArrayList currentKeyNodeX = new ArrayList();
                    ArrayList currentKeyNodeY = new ArrayList();
                    ArrayList currentKeyNodeWidth = new ArrayList();
                    ArrayList currentKeyNodeBearing = new ArrayList();
                    ArrayList currentKeyNodeDistance = new ArrayList();
                    ArrayList<MapNodePointStruct> mapREVNodePointStructList = new ArrayList();

                    int oldLane = 0;
                    int j = mapREVPathEntryJson.length() - 1;

                    for (int i = 0; i < mapREVPathEntryJson.length(); i++) {
                        JSONObject mapPathEntry = mapREVPathEntryJson.getJSONObject(i);
                        MapData pathEntryData = new MapData();
                        MapPathEntry mapPathEntry1 = pathEntryData.getMapPathEntry();
                        // All five REV point keys are required; a missing one aborts the whole
                        // parse.
                        mapPathEntry1.setMapNodePointNumber(mapPathEntry.getInt("mapREVNodePointNumber"));
                        mapPathEntry1.setMapNodePointX(AppUtils.roundCoordinate(mapPathEntry.getDouble("mapREVNodePointX")));
                        mapPathEntry1.setMapNodePointY(AppUtils.roundCoordinate(mapPathEntry.getDouble("mapREVNodePointY")));
                        mapPathEntry1.setAiMapLaneNumber(mapPathEntry.getInt("aiMapREVLaneNumber"));
                        mapPathEntry1.setMapNodePointWidth(mapPathEntry.getInt("mapREVNodePointWidth"));
                        mapPathEntry1.setDistance(0);
                        mapPathEntry1.setBearing(0);
                        mapREVPathEntryList.add(mapPathEntry1);

                        if (i == 0) oldLane = mapPathEntry1.getAiMapLaneNumber();

                        // Runs close on a lane change or on the last entry, exactly as on the main
                        // path.
                        if (mapPathEntry1.getAiMapLaneNumber() != oldLane || (i == j && mapPathEntry1.getAiMapLaneNumber() == oldLane)) {
                            if (mapPathEntry1.getAiMapLaneNumber() == oldLane) {
                                currentKeyNodeLanes.add(mapPathEntry1.getAiMapLaneNumber());
                                currentKeyNodePoints.add(mapPathEntry1.getMapNodePointNumber());
                                currentKeyNodeX.add(mapPathEntry1.getMapNodePointX());
                                currentKeyNodeY.add(mapPathEntry1.getMapNodePointY());
                                currentKeyNodeWidth.add(mapPathEntry1.getMapNodePointWidth());
                                currentKeyNodeBearing.add(mapPathEntry1.getBearing());
                                currentKeyNodeDistance.add(mapPathEntry1.getDistance());
                            }
                            MapData nodePointStructData = new MapData();
                            MapNodePointStruct mapNodePointStruct = nodePointStructData.getMapNodePointStruct();
                            mapNodePointStruct.setLaneNumber(currentKeyNodeLanes);
                            mapNodePointStruct.setLanePointNumber(currentKeyNodePoints);
                            mapNodePointStruct.setPointX(currentKeyNodeX);
                            mapNodePointStruct.setPointY(currentKeyNodeY);
                            mapNodePointStruct.setPointWidth(currentKeyNodeWidth);
                            mapNodePointStruct.setBearing(currentKeyNodeBearing);
                            mapNodePointStruct.setDistance(currentKeyNodeDistance);
                            mapREVNodePointStructList.add(mapNodePointStruct);

                            currentKeyNodeLanes = new ArrayList();
                            currentKeyNodePoints = new ArrayList();
                            currentKeyNodeX = new ArrayList();
                            currentKeyNodeY = new ArrayList();
                            currentKeyNodeWidth = new ArrayList();
                            currentKeyNodeBearing = new ArrayList();
                            currentKeyNodeDistance = new ArrayList();
                            oldLane = mapPathEntry1.getAiMapLaneNumber();
                        }

                        currentKeyNodeLanes.add(mapPathEntry1.getAiMapLaneNumber());
                        currentKeyNodePoints.add(mapPathEntry1.getMapNodePointNumber());
                        currentKeyNodeX.add(mapPathEntry1.getMapNodePointX());
                        currentKeyNodeY.add(mapPathEntry1.getMapNodePointY());
                        currentKeyNodeWidth.add(mapPathEntry1.getMapNodePointWidth());
                        currentKeyNodeBearing.add(mapPathEntry1.getBearing());
                        currentKeyNodeDistance.add(mapPathEntry1.getDistance());
                    }
                    // REV groups, like RR groups, are left in message order without a lane sort.
                    m.setMapREVNodePointStructList(mapREVNodePointStructList);
                    m.setMapREVPathEntryList(mapREVPathEntryList);
                }
            }

            // ----- PedStopArea -----
            if (mapData.has("PedStopArea")) {
                // The PedStopArea object is re-serialized as a JSON string rather than mapped to a
                // model type; a non-object value makes getJSONObject throw.
                String pedStopArea = "" + mapData.getJSONObject("PedStopArea").toString();
                m.setPedStopArea(pedStopArea);
                // This write is the last step, so prefs change only when every earlier section has
                // parsed; a null prefs here throws and the parse returns null.
                prefs.putString("ped_stop_json", pedStopArea);
            }

            // Sections whose keys are absent are simply left unset on the returned MapData.
            return m;
        } catch (Exception e) { e.printStackTrace(); }
        // Reached only after the catch has printed the stack trace; callers must handle null.
        return null;
    }

    /**
     * Parses each string as a base-10 int in order, e.g. ["1", "3"] gives [1, 3]; the result is
     * typed raw to match the lane setters.
     */
    public static ArrayList toIntList(String[] strParts) {
        ArrayList<Integer> ints = new ArrayList<>();
        for (String s : strParts) {
            // Integer.parseInt rejects spaces and empty parts, so "1, 3" or an empty value throws
            // NumberFormatException, which makes parseMapData return null.
            ints.add(Integer.parseInt(s));
        }
        return ints;
    }
}
