/*
 * Decodes raw beacon payloads into BeaconSpatData records, keeps the manager's beacon list
 * current, and checks each listed beacon against its downloaded map to raise zone, lane and
 * wrong-way alerts. Parsed beacons go through enqueueBeacon into tsManager.pendingMessages.
 * drainPendingBeacons then moves them into tsManager.beaconSpatList, keeping one slot per device
 * id. expireStaleBeacons ages entries out, sorts them by distance and then runs
 * updateBeaconAlerts. updateBeaconAlerts finds each beacon's map file in Constants.mapFileArray,
 * branches on message id and map type, writes results into the beacon list, the AlertEntry list,
 * preferences and many TsManager fields, and reports the highest-priority entry to the listener.
 * findLaneAtIntersection and angleDifference serve the lane matching and share currentMap,
 * lastLane, lastBearing and turnDetected across calls.
 */
package com.calvebex.travelsafely.lib;

import android.location.Location;
import android.util.Log;

import app.alert.ByteUtils;
import app.alert.SpatParser;

import com.calvebex.travelsafely.lib.enums.MessageType;
import com.calvebex.travelsafely.lib.interfaces.TsManagerListener;
import com.calvebex.travelsafely.lib.models.BeaconSpatData;
import com.calvebex.travelsafely.lib.models.MapData;
import com.calvebex.travelsafely.lib.models.MapFileStatusData;
import com.calvebex.travelsafely.lib.models.MapLanesStruct;
import com.calvebex.travelsafely.lib.models.MapNodePointStruct;
import com.calvebex.travelsafely.lib.models.TsAlerts;
import com.calvebex.travelsafely.lib.utils.Constants;
import com.calvebex.travelsafely.lib.utils.TravelSafely;
import com.calvebex.travelsafely.lib.utils.TsSettings;
import com.google.android.gms.maps.model.LatLng;

import entries.AlertEntry;
import entries.LaneMatch;
import com.calvebex.travelsafely.lib.LanePoint;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Holds the lane-matching memory kept between calls for one TsManager. All other state it reads or
 * changes lives on that manager, in Constants.mapFileArray or in the stored preferences.
 */
public final class BeaconProcessor {
    /**
     * Manager whose queues, beacon list, alert entries, preferences and listener this processor
     * reads and writes. It is set once here and never reassigned.
     */
    public final TsManager tsManager;
    /**
     * Map of the beacon being worked on. updateBeaconAlerts replaces it for every beacon whose map
     * file has status 1. findLaneAtIntersection replaces it when the intersection id differs and
     * sets it to null when no map file carries the requested device id.
     */
    public MapData currentMap;
    /**
     * Set to true in findLaneAtIntersection once the bearing to the intersection swings by more
     * than 120 degrees between two calls. While it is true, findLaneAtIntersection skips all lane
     * matching and returns {-1, -1}. Apart from the constructor, nothing in this class sets it
     * back to false.
     */
    public boolean turnDetected;
    /**
     * Bearing from the current position to the intersection seen on the previous lane-matching
     * call. Only a positive stored value is compared against the new bearing, so the starting 0
     * never counts as a turn.
     */
    public float lastBearing;
    /**
     * Lane chosen on an earlier call. It makes the choice sticky, so a close runner-up does not
     * flip the result. It is dropped when a different device id is matched.
     */
    public LaneMatch lastLane;

    /**
     * Starts with an empty MapData rather than null, no remembered lane, no turn and a zero
     * bearing, so the first lane-matching call has no history to compare with.
     */
    public BeaconProcessor(TsManager tsManager) {
        this.tsManager = tsManager;
        currentMap = new MapData();
        turnDetected = false;
        lastBearing = 0.0F;
        lastLane = null;
    }

    /**
     * Moves queued beacons from tsManager.pendingMessages into tsManager.beaconSpatList until the
     * queue is empty or an unusable beacon is taken. Because isEmpty is checked first, take
     * normally returns at once instead of waiting. It is static and reaches all state through the
     * processor argument.
     */
    public static void drainPendingBeacons(BeaconProcessor processor) {
        // Declared outside the loop, so if take is interrupted the variable still holds the beacon
        // from the previous round.
        BeaconSpatData beacon = null;
        try {
            while (!processor.tsManager.pendingMessages.isEmpty()) {
                try {
                    beacon = (BeaconSpatData) processor.tsManager.pendingMessages.take();
                } catch (InterruptedException e) {
                }
                // Uses return rather than continue: the first beacon that is null, has message id
                // 0 or has device id -1 ends the whole drain. Anything queued behind it stays in
                // the queue for the next call.
                if (beacon == null || beacon.getBeaconMsgId() == 0 || beacon.getBeaconDeviceID() == -1) {
                    return;
                }
                // Every taken beacon with a usable id is reported to angleTracker before the sign
                // check below. Negative ids other than -1 are therefore marked even though they
                // are never stored.
                processor.tsManager.angleTracker.markBeacon(beacon.getBeaconDeviceID(), false);
                // Only device ids of zero or more enter the beacon list. A negative id is dropped
                // after being marked.
                if (beacon.getBeaconDeviceID() >= 0) {
                    if (!processor.tsManager.beaconSpatList.isEmpty()) {
                        // findIndex gives the list position of the entry with the same device id,
                        // or -1. Replacing in place keeps the entry's position and stops a beacon
                        // that reports repeatedly from filling the list with copies. Example: list
                        // [A(5), B(9)] plus a new beacon with id 9 gives [A(5), new(9)].
                        int findIndex = TravelSafely.getInstance().findIndex(2, processor.tsManager.beaconSpatList, beacon.getBeaconDeviceID());
                        if (findIndex != -1) {
                            processor.tsManager.beaconSpatList.set(findIndex, beacon);
                            continue;
                        }
                        // No entry for this device id yet, so the beacon is appended. The continue
                        // resumes the loop with the next queued item.
                        processor.tsManager.beaconSpatList.add(beacon);
                        continue;
                    }
                    // With an empty list there is nothing to search, so the first beacon is
                    // appended directly.
                    processor.tsManager.beaconSpatList.add(beacon);
                }
            }
        } catch (Exception e) {
            // Any exception, for example a queue item that is not a BeaconSpatData, is printed and
            // ends this drain. Items not yet taken stay queued.
            e.printStackTrace();
        }
    }

    /**
     * Removes at most one beacon older than 190 seconds. It then orders the list nearest first,
     * recomputes alerts and, once no zone is active, clears and announces an empty beacon state.
     * It is meant to be called repeatedly, since each pass drops only the first stale entry.
     */
    public final void expireStaleBeacons() {
        try {
            // One timestamp serves the whole pass, so every entry is aged against the same
            // instant.
            long currentTimeMillis = System.currentTimeMillis();
            if (!tsManager.beaconSpatList.isEmpty()) {
                Iterator it = tsManager.beaconSpatList.iterator();
                while (it.hasNext()) {
                    BeaconSpatData next = (BeaconSpatData) it.next();
                    // only the first stale beacon is dropped per pass
                    if (currentTimeMillis - next.getTimeInMilliseconds() > 190000L) {
                        // The id is read before removal because it is needed to find the matching
                        // map file afterwards.
                        int beaconDeviceID = next.getBeaconDeviceID();
                        // Removal goes through the list, not the iterator. The break after the
                        // map-file cleanup keeps the iterator from being advanced after the list
                        // has changed.
                        tsManager.beaconSpatList.remove(next);
                        try {
                            if (!Constants.mapFileArray.isEmpty()) {
                                // Drops the first map file registered for the same device id, so a
                                // beacon that comes back later needs its map again. Errors here
                                // are printed without stopping the age check.
                                for (int i = 0; i < Constants.mapFileArray.size(); i++) {
                                    if (Constants.mapFileArray.get(i).getDeviceId() == beaconDeviceID) {
                                        Constants.mapFileArray.remove(i);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
            // Sorts ascending by getDistance so the nearest beacon comes first. Lists of zero or
            // one entry are left untouched.
            if (tsManager.beaconSpatList.size() > 1) {
                Collections.sort(tsManager.beaconSpatList, Comparator.comparingDouble(BeaconSpatData::getDistance));
            }
            // Alerts are recomputed on every pass, even when the list is empty. updateBeaconAlerts
            // clears beaconZoneActive before looking at the list, which the test below depends on.
            updateBeaconAlerts();
            // Runs only when neither zone flag was set, and blanks the message, title, coordinates
            // and state that are shown for a detected beacon.
            if (!tsManager.beaconZoneActive && !tsManager.spatZoneActive) {
                tsManager.alarmPending = false;
                tsManager.beaconMessage = "";
                tsManager.detectedLatitude = 0.0d;
                tsManager.detectedLongitude = 0.0d;
                tsManager.detectedState = 0;
                tsManager.beaconTitle = "";
                // Times are whole seconds, so the empty state is announced only when at least 3
                // seconds have passed since the last reset. Example: with lastBeaconResetTime 100,
                // a pass at 102 stays silent and a pass at 103 notifies the listener and stores
                // 103.
                long now = System.currentTimeMillis() / 1000L;
                if (now - tsManager.lastBeaconResetTime > 2L) {
                    tsManager.listener.onBeaconDetected(tsManager.beaconTitle, tsManager.beaconMessage, "", 0, "", tsManager.detectedLatitude, tsManager.detectedLongitude, tsManager.detectedState);
                    tsManager.lastBeaconResetTime = now;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a BeaconSpatData from one raw payload. Ids 240 and 242 are decoded. Multi-byte fields
     * are read big-endian, and latitude and longitude are signed integers divided by 10,000,000.
     * The result is kept in the shared spatParser.beacon field and also returned, so for any other
     * id the beacon left by an earlier call is returned unchanged.
     */
    public final BeaconSpatData parseBeaconMessage(byte[] bytes, boolean fromBle) {
        SpatParser spatParser = tsManager.mapHelper;
        try {
            // Slices one byte and reads it with get(), which gives a signed value from -128 to
            // 127.
            int messageId = ByteBuffer.wrap(ByteUtils.getInstance().slice(bytes, 0, 1)).order(ByteOrder.BIG_ENDIAN).get();
            // message id is an unsigned byte
            if (messageId < 0) {
                // Example: the byte 0xF0 reads as -16 and becomes 240 after adding 256.
                messageId += 256;
            }
            // The id used for dispatch is taken from the MessageType built from the raw id, not
            // from the raw value itself.
            MessageType messageType = new MessageType(messageId);
            int typeId = messageType.id;
            // Default start of the text in a 242 message. It moves to 21 when the short length
            // byte is zero.
            int textOffset = 19;
            if (typeId == 240) {
                // A fresh object is created for each decoded message, so a beacon returned by an
                // earlier call is not changed by this one.
                spatParser.beacon = new BeaconSpatData();
                spatParser.beacon.setSpatComplete(bytes);
                spatParser.beacon.setBeaconMsgId(messageId);
                // The counter is cast from a signed byte, so counters above 127 are stored as
                // negative shorts.
                spatParser.beacon.setBeaconMsgCounter((short) ByteBuffer.wrap(ByteUtils.getInstance().slice(bytes, 1, 1)).order(ByteOrder.BIG_ENDIAN).get());
                // Bytes 2 to 5 hold the device id. drainPendingBeacons and every later lookup key
                // on this value.
                spatParser.beacon.setBeaconDeviceID(ByteBuffer.wrap(ByteUtils.getInstance().slice(bytes, 2, 4)).order(ByteOrder.BIG_ENDIAN).getInt());
                // Bytes 8 to 11 as a signed integer in units of 1e-7 degree. Example: 407128000
                // becomes 40.7128. Bytes 6 and 7 are not read.
                spatParser.beacon.setBeaconLatitude(((double) ByteBuffer.wrap(ByteUtils.getInstance().slice(bytes, 8, 4)).order(ByteOrder.BIG_ENDIAN).getInt()) / 10000000.0d);
                // Bytes 12 to 15, scaled the same way as latitude.
                spatParser.beacon.setBeaconLongitude(((double) ByteBuffer.wrap(ByteUtils.getInstance().slice(bytes, 12, 4)).order(ByteOrder.BIG_ENDIAN).getInt()) / 10000000.0d);
                // Byte 18 is the state for this id. It stays signed, so values above 127 come out
                // negative.
                spatParser.beacon.setBeaconState((short) ByteBuffer.wrap(ByteUtils.getInstance().slice(bytes, 18, 1)).order(ByteOrder.BIG_ENDIAN).get());
                spatParser.beacon.setTsBeaconType((short) ByteBuffer.wrap(ByteUtils.getInstance().slice(bytes, 19, 1)).order(ByteOrder.BIG_ENDIAN).get());
                // Receive time. expireStaleBeacons measures the 190-second age from it.
                spatParser.beacon.setTimeInMilliseconds(System.currentTimeMillis());
                spatParser.beacon.setDataFromBLE(fromBle);
                return spatParser.beacon;
            } else if (typeId == 242) {
                // The same header layout as id 240, but the state is fixed to 1 and byte 18
                // becomes a text length instead.
                spatParser.beacon = new BeaconSpatData();
                spatParser.beacon.setSpatComplete(bytes);
                spatParser.beacon.setBeaconMsgId(messageId);
                spatParser.beacon.setBeaconState((short) 1);
                spatParser.beacon.setTimeInMilliseconds(System.currentTimeMillis());
                spatParser.beacon.setBeaconMsgCounter((short) ByteBuffer.wrap(ByteUtils.getInstance().slice(bytes, 1, 1)).order(ByteOrder.BIG_ENDIAN).get());
                spatParser.beacon.setBeaconDeviceID(ByteBuffer.wrap(ByteUtils.getInstance().slice(bytes, 2, 4)).order(ByteOrder.BIG_ENDIAN).getInt());
                spatParser.beacon.setBeaconLatitude(((double) ByteBuffer.wrap(ByteUtils.getInstance().slice(bytes, 8, 4)).order(ByteOrder.BIG_ENDIAN).getInt()) / 10000000.0d);
                spatParser.beacon.setBeaconLongitude(((double) ByteBuffer.wrap(ByteUtils.getInstance().slice(bytes, 12, 4)).order(ByteOrder.BIG_ENDIAN).getInt()) / 10000000.0d);
                spatParser.beacon.setDataFromBLE(fromBle);
                // The mask turns the signed byte into a length from 0 to 255. Example: 0xC8 gives
                // 200 rather than -56.
                int textLength = ByteBuffer.wrap(ByteUtils.getInstance().slice(bytes, 18, 1)).order(ByteOrder.BIG_ENDIAN).get() & 255;
                // a zero length byte means the length follows at offset 19 and the text starts at 21
                if (textLength == 0 && bytes.length > 20) {
                    // Only the first of the two sliced bytes is read by get(), so the length is
                    // byte 19 masked to 0 to 255, and the text then starts at byte 21.
                    textLength = ByteBuffer.wrap(ByteUtils.getInstance().slice(bytes, 19, 2)).order(ByteOrder.BIG_ENDIAN).get() & 255;
                    textOffset = 21;
                }
                // Without a positive length no text fields are set, and DmsReadBool keeps its
                // default. The String constructor uses the platform default charset. If offset
                // plus length runs past the array, the exception falls to the catch and the beacon
                // is returned without text.
                if (textLength > 0) {
                    // Example: a length byte of 12 takes bytes 19 to 30 as the text before the
                    // markup is stripped.
                    String stripMarkup = SpatParser.stripMarkup(new String(bytes, textOffset, textLength));
                    spatParser.beacon.setDmsMsg(stripMarkup);
                    // The stored message keeps its commas for alert text. The display copy drops
                    // them and feeds AlertEntry messages.
                    spatParser.beacon.setDmsDisplayMsg(stripMarkup.replace(",", ""));
                    // Marks the text as waiting to be announced. The type 134 path of
                    // updateBeaconAlerts clears it after sending its alert.
                    spatParser.beacon.setDmsReadBool(true);
                }
            }
            // Reached for 242 and for any id that is not decoded. In the latter case the result is
            // whatever the previous call left in spatParser.beacon, which may be null.
            return spatParser.beacon;
        } catch (Exception e) {
            // A failure partway through returns the beacon with the fields set so far.
            return spatParser.beacon;
        }
    }

    /**
     * Queues a parsed beacon for drainPendingBeacons. A beacon that contains() already finds in
     * the queue is not added again, so how equality is defined decides what counts as a duplicate.
     */
    public final void enqueueBeacon(BeaconSpatData beaconSpatData) {
        try {
            if (!tsManager.pendingMessages.contains(beaconSpatData)) {
                // put may wait for room if the queue is bounded. If that wait is interrupted, the
                // beacon is dropped and the interruption is only printed.
                tsManager.pendingMessages.put(beaconSpatData);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the lane and node of the current map that the device is on, for the intersection with
     * this id. It returns {laneIndex, nodeIndex}, or {-1, -1} when no lane qualifies, when a turn
     * has been detected or when the match is rejected at the end. Position and heading come from
     * stored preferences. The choice is kept across calls through lastLane.
     */
    public final int[] findLaneAtIntersection(int deviceId) {
        // One slot per row of the node-point list, holding the chosen node index or -1. Only the
        // first 8 slots are read by the matching loop.
        int[] indexCol = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
        // Result pair {lane, node}. It stays {-1, -1} unless a match is chosen.
        int[] intersect = {-1, -1};
        // Used to round the sideways distance to two decimals before comparing it.
        NumberFormat numberFormat = new DecimalFormat("0.00");
        ArrayList results = new ArrayList<>();
        MapData map = currentMap;
        // Reloads the map only when the cached one belongs to another intersection. It takes the
        // map of the first file with the same device id. When none matches, currentMap becomes
        // null.
        if (map == null || map.getMapIntersectionID().intValue() != deviceId) {
            MapData mapData = null;
            for (MapFileStatusData fileStatus : Constants.mapFileArray) {
                if (fileStatus.getDeviceId() == deviceId) {
                    mapData = fileStatus.getMapData();
                    break;
                }
            }
            currentMap = mapData;
        }
        // A remembered lane from another intersection is forgotten, so the sticky choice below
        // never carries over between beacons.
        LaneMatch previousLane = lastLane;
        if (previousLane != null && previousLane.deviceId != deviceId) {
            lastLane = null;
        }
        // Intersection reference point used for the distance and bearing below and for the
        // per-lane direction check.
        Location intersection = TravelSafely.getInstance()
                .createLocation("mapIntersection_loc", currentMap.getMapIntersectionLatitude(),
                        currentMap.getMapIntersectionLongitude());
        TravelSafely instance = TravelSafely.getInstance();
        // Position is read from the stored "lat" and "lng" strings and parsed as float before use.
        double latitude = Float.parseFloat(TsManager.preferences.prefs.getString("lat", ""));
        Location myLocation = instance.createLocation("my_loc", latitude,
                Float.parseFloat(TsManager.preferences.prefs.getString("lng", "")));
        // Straight-line distance to the intersection in metres, truncated to an int. It is
        // compared with each node's distance range.
        int distanceTo = (int) myLocation.distanceTo(intersection);
        // Bearing in degrees east of true north, as Location.bearingTo reports it, from -180 to
        // 180.
        float bearingTo = myLocation.bearingTo(intersection);
        boolean laneFound = false;
        try {
            // A map with no path entries cannot be matched.
            if (currentMap.getMapPathEntryList().isEmpty()) {
                return intersect;
            }
            // for every lane, the farthest node (up to 9) whose distance range contains the current distance
            for (int point = 9; point >= 0; point--) {
                for (int row = 0; row < currentMap.getMapNodePointStructList().size(); row++) {
                    if (point < ((MapNodePointStruct) currentMap.getMapNodePointStructList().get(row)).getPointX().size()
                            && distanceTo > ((Integer) ((MapNodePointStruct) currentMap.getMapNodePointStructList().get(row))
                            .getDistance().get(0)).intValue() - 10
                            && distanceTo < ((Integer) ((MapNodePointStruct) currentMap.getMapNodePointStructList().get(row))
                            .getDistance().get(point)).intValue()) {
                        indexCol[row] = point;
                        laneFound = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Lane matching runs only when some node qualified and no turn has been seen. Otherwise
        // the final return gives {-1, -1}.
        if (laneFound && !turnDetected) {
            float previousBearing = lastBearing;
            // A jump of more than 120 degrees in bearing to the intersection since the last call
            // counts as a turn. Example: a stored 100 and a new 250 differ by 150, which sets
            // turnDetected. The new bearing is stored whether or not a turn was found.
            if (previousBearing > 0.0F && angleDifference(bearingTo, previousBearing) > 120.0F) {
                turnDetected = true;
            }
            lastBearing = bearingTo;
            try {
                StringBuilder sb = new StringBuilder();
                // Only lanes 0 to 7 are checked, even though indexCol has 12 slots.
                for (int lane = 0; lane < 8; lane++) {
                    int point = indexCol[lane];
                    if (point >= 0) {
                        // Location of the chosen node of this lane. Both its bearing to the
                        // intersection and the device's offset from it are measured from here.
                        Location pointBehind = TravelSafely.getInstance()
                                .createLocation("coordPointBehind",
                                        (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList().get(lane))
                                                .getPointX().get(point),
                                        (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList().get(lane))
                                                .getPointY().get(point));
                        float angleDifference = angleDifference(bearingTo, pointBehind.bearingTo(intersection));
                        // Drops a lane whose direction toward the intersection differs by more
                        // than 45 degrees from the device's. The lane is kept despite that only
                        // when both TestOnDesk and DeviceFinder are true.
                        if (angleDifference > 45.0F) {
                            if (!TsManager.preferences.prefs.getBoolean("TestOnDesk", false)) {
                                continue;
                            }
                            if (!TsManager.preferences.prefs.getBoolean("DeviceFinder", false)) {
                                continue;
                            }
                        }
                        // Angle between the line from the node to the device and the lane's stored
                        // bearing at that node, in radians, so its sine gives the share of the
                        // distance that is sideways.
                        double toRadians = Math.toRadians(angleDifference(pointBehind.bearingTo(myLocation),
                                ((Integer) ((MapNodePointStruct) currentMap.getMapNodePointStructList().get(lane))
                                        .getBearing().get(point)).floatValue()));
                        float pointDistance = myLocation.distanceTo(pointBehind);
                        // sideways distance from the lane line
                        double cross = Double.parseDouble(numberFormat.format(Math.sin(toRadians) * pointDistance));
                        // Compares the stored travel heading with the lane bearing.
                        // angleDifference returns a non-negative value for these inputs, so the
                        // test below is really a check for more than 15 degrees.
                        float headingDifference = angleDifference(TsManager.preferences.prefs.getFloat("Bearing", 0.0F),
                                ((Integer) ((MapNodePointStruct) currentMap.getMapNodePointStructList().get(lane))
                                        .getBearing().get(point)).floatValue());
                        if (headingDifference > 15.0F || headingDifference < -15.0F) {
                            // In normal driving (no test, demo or finder flag, nonzero speed,
                            // heading neither 0 nor 180), a lane more than 15 degrees off the
                            // heading is dropped. In the other cases it survives only if it lies
                            // within 10 m sideways.
                            if (!TsManager.preferences.prefs.getBoolean("TestOnDesk", false)
                                    && !TsManager.preferences.prefs.getBoolean("DemoEnabled", false)
                                    && !TsManager.preferences.prefs.getBoolean("DeviceFinder", false)
                                    && (int) TsManager.preferences.prefs.getFloat("Speed", 0.0F) != 0
                                    && TsManager.preferences.prefs.getFloat("Bearing", 0.0F) != 0.0F
                                    && TsManager.preferences.prefs.getFloat("Bearing", 0.0F) != 180.0F) {
                                continue;
                            }
                            if (cross > 10.0) {
                                continue;
                            }
                        }
                        // Lanes within 25 m sideways become candidates. Each candidate records its
                        // lane, node, offset and device id.
                        if (cross < 25.0) {
                            LaneMatch laneMatch = new LaneMatch();
                            laneMatch.laneIndex = lane;
                            laneMatch.pointIndex = indexCol[lane];
                            laneMatch.distance = cross;
                            laneMatch.deviceId = deviceId;
                            // Builds one line per candidate, lane name and offset, for the
                            // listener's display. Lane names are looked up by the same index as
                            // the node rows.
                            sb.append("\n")
                                    .append(((MapLanesStruct) currentMap.getMapLanesStructList().get(lane)).getLaneName())
                                    .append(" : ").append(cross);
                            results.add(laneMatch);
                        }
                    }
                }
                if (!results.isEmpty()) {
                    // Sorted by LaneMatch's own ordering, and the code takes element 0 as the best
                    // match.
                    Collections.sort(results);
                    tsManager.listener.showLaneMissdistance(sb.toString().trim());
                    // the previous lane is kept unless the best match wins by the configured margin
                    if (lastLane != null && results.size() != 1) {
                        LaneMatch best = (LaneMatch) results.get(0);
                        double margin = ((LaneMatch) results.get(1)).distance - best.distance;
                        if (margin > TsManager.preferences.prefs.getFloat("MissDistanceMargin", 0.0F)) {
                            lastLane = (LaneMatch) results.get(0);
                        }
                    } else {
                        lastLane = (LaneMatch) results.get(0);
                    }
                    // The result always comes from lastLane, so a kept earlier choice wins over
                    // this call's best.
                    LaneMatch selected = lastLane;
                    intersect[0] = selected.laneIndex;
                    intersect[1] = selected.pointIndex;
                    // Logged at error level so the chosen lane and node show up in device logs.
                    Log.e("Lane number and Node: ", deviceId + " -- " + intersect[0] + " -- " + intersect[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Normalises any negative lane to the plain {-1, -1} pair before the final check reads
            // the node list with it.
            if (intersect[0] < 0) {
                intersect = new int[]{-1, -1};
            }
            // A match on node 0 is rejected when the device is more than 5 m short of that node's
            // distance. Example: node 0 at 30 m and a distance of 24 gives 6 and returns {-1, -1}.
            // A distance of 26 gives 4 and keeps the match.
            return intersect[1] == 0 && ((Integer) ((MapNodePointStruct) currentMap.getMapNodePointStructList().get(intersect[0]))
                    .getDistance().get(0)).intValue() - distanceTo > 5 ? new int[]{-1, -1} : intersect;
        }
        // Reached when no node qualified or a turn was detected. It returns {-1, -1}.
        return intersect;
    }

    // smallest angle between two bearings, rounded to two decimals
    public static float angleDifference(float angleA, float angleB) {
        NumberFormat numberFormat = new DecimalFormat("0.00");
        float diff = angleA - angleB;
        if (diff < 0.0f) {
            diff += 360.0f;
        }
        float diffB = angleB - angleA;
        if (diffB < 0.0f) {
            diffB += 360.0f;
        }
        return Float.parseFloat(numberFormat.format(Math.min(diff, diffB)));
    }

    /**
     * Re-evaluates every beacon in the list against its map on each call. Each pass resets the
     * zone flags and entry activity, runs the branch for the beacon's message id and map type, and
     * then raises or repeats the stored alarm. It ends by pruning invalid AlertEntry objects and
     * reporting the highest-priority one through the voice handler. Any exception ends the whole
     * pass.
     */
    public final void updateBeaconAlerts() {
        try {
            String alertText = "";
            // Whole seconds. Every 5-second timeout below is true only after at least 6 seconds.
            long now = System.currentTimeMillis() / 1000L;
            // School warnings are cleared once their warning time is more than 5 seconds old. The
            // check on the school zone time below clears the same two fields independently.
            if (TsManager.getSchoolWarningCount(tsManager) != 0 && now - TsManager.getSchoolWarningTime(tsManager) > 5L) {
                tsManager.schoolZoneWarnings = 0;
                tsManager.schoolZoneDeviceId = 0;
            }
            if (now - TsManager.getSchoolZoneTime(tsManager) > 5L) {
                tsManager.schoolZoneWarnings = 0;
                tsManager.schoolZoneDeviceId = 0;
            }
            // School bus and flood state are each reset on their own timer once it is more than 5
            // seconds old.
            if (now - TsManager.getSchoolBusTime(tsManager) > 5L) {
                TsManager.resetSchoolBus(tsManager);
            }
            if (now - TsManager.getFloodTime(tsManager) > 5L) {
                TsManager.resetFlood(tsManager);
            }
            // Cleared at the start of every pass. Only branches that find an active zone set it
            // again, and expireStaleBeacons reads it right after this method returns.
            tsManager.beaconZoneActive = false;
            tsManager.beaconMessage = "";
            // Cleared here and set again by the branches that detect something. The alarm block
            // near the end of the loop reads the result through isAlarmEnabled.
            TsManager.setWrongWayDetected(tsManager, false);
            if (!TsManager.getBeaconSpatList(tsManager).isEmpty()) {
                // Every entry starts each pass inactive. Branches reactivate the entries for
                // beacons still in range, and the isValid pruning after the loop decides which
                // entries survive.
                if (!TsManager.getAlertEntries(tsManager).isEmpty()) {
                    for (int i = 0; i < TsManager.getAlertEntries(tsManager).size(); i++) {
                        ((AlertEntry) TsManager.getAlertEntries(tsManager).get(i)).active = false;
                    }
                }
                for (int i = 0; i < TsManager.getBeaconSpatList(tsManager).size(); i++) {
                    BeaconSpatData beacon = (BeaconSpatData) TsManager.getBeaconSpatList(tsManager).get(i);
                    TravelSafely instance = TravelSafely.getInstance();
                    // The stored position is read again for every beacon, so all checks in one
                    // iteration use the same location.
                    double latitude = Float.parseFloat(TsManager.getPreferences().getString("lat"));
                    Location myLocation = instance.createLocation("my_loc", latitude,
                            Float.parseFloat(TsManager.getPreferences().getString("lng")));
                    int beaconDeviceID = beacon.getBeaconDeviceID();
                    // map file of this beacon, or the first one when none matches
                    int fileIndex = 0;
                    List<MapFileStatusData> mapFileArray;
                    // Scans for this beacon's map file. When nothing matches, the index falls back
                    // to 0, the first file. With an empty mapFileArray, get(0) throws and the
                    // outer catch ends the whole pass.
                    while (true) {
                        mapFileArray = Constants.mapFileArray;
                        if (fileIndex >= mapFileArray.size()) {
                            fileIndex = 0;
                            break;
                        }
                        if (mapFileArray.get(fileIndex).getDeviceId() == beaconDeviceID) {
                            break;
                        }
                        fileIndex++;
                    }
                    // Only a map file with status 1 is used. Beacons whose map has another status
                    // are skipped without touching currentMap.
                    if (mapFileArray.get(fileIndex).getStatus() == 1) {
                        MapData mapData = mapFileArray.get(fileIndex).getMapData();
                        // currentMap is switched per beacon. findLaneAtIntersection, called in the
                        // type 134 branch, relies on this value.
                        currentMap = mapData;
                        if (mapData != null && mapData.getMapIntersectionID().intValue() > 0) {
                            List mapNodePointStructList = currentMap.getMapNodePointStructList();
                            // Map reference point. Several branches move this object to the
                            // beacon's own coordinates before measuring the radius.
                            Location intersection = TravelSafely.getInstance()
                                    .createLocation("coordinate", currentMap.getMapIntersectionLatitude(),
                                            currentMap.getMapIntersectionLongitude());
                            int messageId = new MessageType(beacon.getBeaconMsgId()).id;
                            // The labelled block lets the type 133 branch leave the type dispatch
                            // and still reach the logging and alarm steps after it. A continue
                            // inside the block skips those steps for this beacon.
                            zoneCheck:
                            {
                                // For ids other than 240, only 242 does anything. Any other id
                                // goes straight to the logging and alarm steps.
                                if (messageId != 240) {
                                    if (messageId == 242) {
                                        // The updated beacon replaces the list entry at the same
                                        // index. The branch then works on the updated copy.
                                        BeaconSpatData spat = TsManager.getBeaconCalculator(tsManager)
                                                .updateBeaconData(beacon, intersection, myLocation);
                                        TsManager.getBeaconSpatList(tsManager).set(i, spat);
                                        // Test, demo and finder modes force movement state 1 so
                                        // the zone logic runs without real approach data.
                                        if (TsManager.getPreferences().getBoolean("TestOnDesk")
                                                || TsManager.getPreferences().getBoolean("DemoEnabled")
                                                || TsManager.getPreferences().getBoolean("DeviceFinder")) {
                                            spat.setMovementState(1);
                                        }
                                        // Only movement states 1 and 4 are acted on. Other states
                                        // fall through to the logging and alarm steps.
                                        if (spat.getMovementState() == 1 || spat.getMovementState() == 4) {
                                            int spatDeviceId = spat.getBeaconDeviceID();
                                            if (spatDeviceId < 0) {
                                                // A negative device id skips the rest of this
                                                // beacon, including the logging and alarm steps.
                                                continue;
                                            }
                                            // Type 135 measures the map radius from the beacon's
                                            // own coordinates. A radius of 0 still passes the test
                                            // and needs the device to be at the beacon.
                                            if (currentMap.getType().intValue() == 135 && currentMap.getRadius().intValue() >= 0) {
                                                intersection.setLatitude(spat.getBeaconLatitude());
                                                intersection.setLongitude(spat.getBeaconLongitude());
                                                if (intersection.distanceTo(myLocation) <= currentMap.getRadius().intValue()) {
                                                    // Inside the radius the zone counts as active, and
                                                    // the entry for this device is reactivated with the
                                                    // latest display text. A new entry is added only
                                                    // when none exists.
                                                    tsManager.beaconZoneActive = true;
                                                    boolean entryFound = false;
                                                    for (int j = 0; j < TsManager.getAlertEntries(tsManager).size(); j++) {
                                                        AlertEntry entry = (AlertEntry) TsManager.getAlertEntries(tsManager).get(j);
                                                        if (entry.deviceId == spatDeviceId) {
                                                            entry.active = true;
                                                            entry.message = spat.getDmsDisplayMsg();
                                                            entryFound = true;
                                                            break;
                                                        }
                                                    }
                                                    if (!entryFound) {
                                                        TsManager.getAlertEntries(tsManager)
                                                                .add(new AlertEntry(spatDeviceId,
                                                                        currentMap.getType().intValue(),
                                                                        currentMap.getSpeed().intValue(),
                                                                        spat.getDmsDisplayMsg(),
                                                                        currentMap.getMapIntersectionName(), currentMap.isMetric(),
                                                                        spat.getBeaconState()));
                                                    }
                                                    // Sends the beacon text as a level-1 alert and
                                                    // records the source and type in preferences. Unlike
                                                    // the type 134 path, this path does not clear
                                                    // DmsReadBool.
                                                    if (spat.getDmsReadBool()) {
                                                        TsManager.getAlerts(tsManager).set(1, spat.getDmsMsg(), spat.getDmsMsg());
                                                        TsManager.getPreferences().putString("alarm_from", "BEACON");
                                                        TsManager.sendAlert(tsManager, TsManager.getAlerts(tsManager));
                                                        TsManager.getPreferences().putBoolean("isAlarmSent", true);
                                                        // putInt here takes the value first and the key
                                                        // second.
                                                        TsManager.getPreferences().putInt(1, "alarm_type");
                                                    }
                                                }
                                            } else if (currentMap.getType().intValue() == 134
                                                    && (TsManager.getBeaconType(tsManager) == 134 || TsManager.getBeaconType(tsManager) == 0)) {
                                                int[] lane = findLaneAtIntersection(currentMap.getMapIntersectionID().intValue());
                                                if (lane[0] == -1 || lane[1] == -1) {
                                                    // This is a return, not a continue: without a lane
                                                    // match the whole pass ends, so later beacons,
                                                    // pruning and reporting are skipped.
                                                    return;
                                                }
                                                // A matched lane activates the zone and refreshes or
                                                // adds this device's entry, the same way as the type
                                                // 135 path.
                                                tsManager.beaconZoneActive = true;
                                                boolean entryFound = false;
                                                for (int j = 0; j < TsManager.getAlertEntries(tsManager).size(); j++) {
                                                    AlertEntry entry = (AlertEntry) TsManager.getAlertEntries(tsManager).get(j);
                                                    if (entry.deviceId == spatDeviceId) {
                                                        entry.active = true;
                                                        entry.message = spat.getDmsDisplayMsg();
                                                        entryFound = true;
                                                        break;
                                                    }
                                                }
                                                if (!entryFound) {
                                                    TsManager.getAlertEntries(tsManager)
                                                            .add(new AlertEntry(spatDeviceId,
                                                                    currentMap.getType().intValue(),
                                                                    currentMap.getSpeed().intValue(), spat.getDmsDisplayMsg(),
                                                                    currentMap.getMapIntersectionName(), currentMap.isMetric(),
                                                                    spat.getBeaconState()));
                                                }
                                                if (spat.getDmsReadBool()) {
                                                    // A different beacon from the last one clears the
                                                    // stored lane state before the alert decision.
                                                    if (spat.getBeaconDeviceID() != TsManager.getLastBeaconId(tsManager)) {
                                                        TsManager.clearBeaconLane(tsManager);
                                                    }
                                                    // The text alert goes out only while fewer than 2
                                                    // beacon hits are counted. DmsReadBool is cleared
                                                    // afterwards, so the same text is not sent again
                                                    // until a newly parsed message sets the flag.
                                                    if (TsManager.getBeaconHits(tsManager) < 2) {
                                                        TsManager.setLastSelectedMode(tsManager, spat.getBeaconDeviceID());
                                                        TsManager.resetBeaconAlarm(tsManager);
                                                        TsManager.getPreferences().putString("alarm_from", "BEACON");
                                                        TsManager.getAlerts(tsManager).set(1, spat.getDmsMsg(), spat.getDmsMsg());
                                                        TsManager.sendAlert(tsManager, TsManager.getAlerts(tsManager));
                                                        TsManager.getPreferences().putBoolean("isAlarmSent", true);
                                                        TsManager.getPreferences().putInt(1, "alarm_type");
                                                        spat.setDmsReadBool(false);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (currentMap.getType().intValue() == 136 && currentMap.getRadius().intValue() > 0
                                        && (TsManager.getBeaconType(tsManager) == 136 || TsManager.getBeaconType(tsManager) == 0)) {
                                    // Records the type that was handled. The reporting step at the
                                    // end compares the type filter with this value.
                                    TsManager.getPreferences().putInt(136, "BEACON_TYPE");
                                    intersection.setLatitude(beacon.getBeaconLatitude());
                                    intersection.setLongitude(beacon.getBeaconLongitude());
                                    BeaconSpatData spat = TsManager.getBeaconCalculator(tsManager)
                                            .updateBeaconData(beacon, intersection, myLocation);
                                    TsManager.getBeaconSpatList(tsManager).set(i, spat);
                                    // The first beacon seen claims the work zone. Other beacons
                                    // are ignored until the claim is released by leaving the
                                    // radius.
                                    if (tsManager.workZoneDeviceId == 0) {
                                        tsManager.workZoneDeviceId = beaconDeviceID;
                                    }
                                    if (tsManager.workZoneDeviceId == beaconDeviceID) {
                                        // Active only inside the radius and with beacon state 1.
                                        // Otherwise the claim is released.
                                        if (intersection.distanceTo(myLocation) <= currentMap.getRadius().intValue()
                                                && spat.getBeaconState() == 1) {
                                            boolean entryFound = false;
                                            for (int j = 0; j < TsManager.getAlertEntries(tsManager).size(); j++) {
                                                AlertEntry entry = (AlertEntry) TsManager.getAlertEntries(tsManager).get(j);
                                                if (entry.deviceId == beaconDeviceID) {
                                                    entry.active = true;
                                                    entryFound = true;
                                                    break;
                                                }
                                            }
                                            if (!entryFound) {
                                                TsManager.getAlertEntries(tsManager)
                                                        .add(new AlertEntry(beaconDeviceID, currentMap.getType().intValue(),
                                                                currentMap.getSpeed().intValue(), spat.getDmsMsg(),
                                                                currentMap.getMapIntersectionName(), currentMap.isMetric(),
                                                                spat.getBeaconState()));
                                            }
                                            // The zone flag, voice cue and speed check run only
                                            // when the WorkZone preference is 1. The entry above
                                            // is refreshed either way.
                                            if (TsManager.getPreferences().getInt("WorkZone") == 1) {
                                                tsManager.beaconZoneActive = true;
                                                // On entry, a spoken caution plays and the session
                                                // start time is recorded.
                                                if (TsManager.isWorkZoneEntered(tsManager)) {
                                                    tsManager.workZoneExited = false;
                                                    TsManager.getVoiceHandler(tsManager)
                                                            .textToSpeech(TsManager.getContext(tsManager)
                                                                    .getString(R.string.caution_work_zone));
                                                    TsManager.setSessionStart(tsManager, System.currentTimeMillis() / 1000L);
                                                } else if (System.currentTimeMillis() / 1000L - TsManager.getLastWorkZoneTime(tsManager) > 2L) {
                                                    if (TsManager.getPreferences().prefs.getFloat("SpeedKPH", 0.0F) > 13.0) {
                                                        TsManager.setWrongWayDetected(tsManager, true);
                                                        TsManager.getPreferences().putBoolean("isAlarm", true);
                                                        tsManager.isAlertLong = 2000L;
                                                        TsManager.getPreferences().putString("alarm_message",
                                                                TsManager.getContext(tsManager).getString(R.string.speeding_in_work_zone));
                                                    }
                                                }
                                            }
                                        } else {
                                            // Leaving the radius or a state other than 1 releases
                                            // the claim and marks the zone as exited.
                                            tsManager.isAlertLong = 2000L;
                                            tsManager.workZoneDeviceId = 0;
                                            tsManager.workZoneExited = true;
                                        }
                                    }
                                } else if (currentMap.getType().intValue() == 131
                                        && (TsManager.getBeaconType(tsManager) == 131 || TsManager.getBeaconType(tsManager) == 0)) {
                                    TsManager.getPreferences().putInt(131, "BEACON_TYPE");
                                    int size = mapNodePointStructList.size();
                                    if (size < 1) {
                                        continue;
                                    }
                                    for (int lane = 0; lane < size; lane++) {
                                        int pointCount = ((MapNodePointStruct) mapNodePointStructList.get(lane))
                                                .getLanePointNumber().size();
                                        if (pointCount >= 2 && beacon.getBeaconState() != 0) {
                                            short beaconState = beacon.getBeaconState();
                                            // In state 3, a known node index together with a
                                            // stored entry device follows that device's lane. With
                                            // no node index, or an entry device of 0, the current
                                            // lane is checked. A stored entry device that differs
                                            // from this beacon does nothing.
                                            if (beaconState == 3) {
                                                if (TsManager.getWrongWayNodeIndex(tsManager) != -1) {
                                                    int entryDeviceId = tsManager.wrongWayEntryDeviceId;
                                                    if (entryDeviceId != 0) {
                                                        if (entryDeviceId == beaconDeviceID) {
                                                            if (!TsManager.isWrongWayRouteSet(tsManager)) {
                                                                // Builds the route once, as a LatLng per point of
                                                                // the tracked lane. isWrongWayRouteSet keeps later
                                                                // passes from rebuilding it.
                                                                tsManager.wrongWayRoute = new ArrayList<>();
                                                                for (int p = 0; p < ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                        .get(TsManager.getWrongWayNodeIndex(tsManager))).getPointX().size(); p++) {
                                                                    tsManager.wrongWayRoute.add(new LatLng(
                                                                            ((Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                    .get(TsManager.getWrongWayNodeIndex(tsManager))).getPointX().get(p)).doubleValue(),
                                                                            ((Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                    .get(TsManager.getWrongWayNodeIndex(tsManager))).getPointY().get(p)).doubleValue()));
                                                                }
                                                            }
                                                            // First and last points of the tracked lane. The
                                                            // beacon is updated against the start, then against
                                                            // the end.
                                                            Location laneStart = TravelSafely.getInstance()
                                                                    .createLocation("coordinate",
                                                                            (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                    .get(TsManager.getWrongWayNodeIndex(tsManager))).getPointX().get(0),
                                                                            (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                    .get(TsManager.getWrongWayNodeIndex(tsManager))).getPointY().get(0));
                                                            Location laneEnd = TravelSafely.getInstance()
                                                                    .createLocation("coordinate1",
                                                                            (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                    .get(TsManager.getWrongWayNodeIndex(tsManager))).getPointX()
                                                                                    .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                            .get(TsManager.getWrongWayNodeIndex(tsManager))).getPointX().size() - 1),
                                                                            (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                    .get(TsManager.getWrongWayNodeIndex(tsManager))).getPointY()
                                                                                    .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                            .get(TsManager.getWrongWayNodeIndex(tsManager))).getPointY().size() - 1));
                                                            // The list entry is replaced twice, and the
                                                            // end-point result remains. beacon now refers to
                                                            // that object for the state 1 check and the
                                                            // remaining lanes.
                                                            BeaconSpatData spat = TsManager.getBeaconCalculator(tsManager)
                                                                    .updateBeaconData(beacon, laneStart, myLocation);
                                                            TsManager.getBeaconSpatList(tsManager).set(i, spat);
                                                            beacon = TsManager.getBeaconCalculator(tsManager).updateBeaconEndPoint(spat, laneEnd, myLocation);
                                                            TsManager.getBeaconSpatList(tsManager).set(i, beacon);
                                                            int laneCount = ((MapNodePointStruct) mapNodePointStructList.get(TsManager.getWrongWayNodeIndex(tsManager)))
                                                                    .getLaneNumber().size();
                                                            // Demo mode always forces moving state 2 and
                                                            // last-point state 1. Without demo, only TestOnDesk
                                                            // or the device finder setting does.
                                                            if (!TsManager.getPreferences().getBoolean("DemoEnabled")) {
                                                                if (TsManager.getPreferences().getBoolean("TestOnDesk") || TsSettings.getInstance()
                                                                        .getDeviceFinder(TsManager.getContext(tsManager))) {
                                                                    beacon.setMovementState(2);
                                                                    beacon.setmovementStateLastLanePoint(1);
                                                                }
                                                            } else {
                                                                beacon.setMovementState(2);
                                                                beacon.setmovementStateLastLanePoint(1);
                                                            }
                                                            // While jsonLogged is set, the wrong-way decision is
                                                            // skipped. Movement state 2 or last-point state 1
                                                            // runs the check and stores its result. Otherwise
                                                            // the route is cleared when both states are nonzero.
                                                            // Example: 3 and 3 clear the route, while 2 and 3
                                                            // run the check.
                                                            if (!tsManager.jsonLogged) {
                                                                if (beacon.getMovementState() != 2
                                                                        && beacon.getmovementStateLastLanePoint() != 1) {
                                                                    if (beacon.getMovementState() != 0
                                                                            && beacon.getmovementStateLastLanePoint() != 0) {
                                                                        TsManager.clearWrongWayRoute(tsManager);
                                                                    }
                                                                } else {
                                                                    TsManager.setWrongWayDetected(tsManager,
                                                                            TsManager.checkWrongWay(tsManager, tsManager.wrongWayEntryDeviceId, laneCount, beacon,
                                                                                    currentMap, myLocation, TsManager.getWrongWayNodeIndex(tsManager)));
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        // The current lane is checked; its result is not
                                                        // stored in the detection flag.
                                                        TsManager.checkWrongWay(tsManager, beaconDeviceID, pointCount, beacon, currentMap, myLocation, lane);
                                                    }
                                                } else {
                                                    TsManager.checkWrongWay(tsManager, beaconDeviceID, pointCount, beacon, currentMap, myLocation, lane);
                                                }
                                            }
                                            // State 1 follows the exit device and its node index
                                            // in the same way, with two differences: the check
                                            // waits more than 1 second since the last street time,
                                            // and the tracked points are cleared instead of the
                                            // route.
                                            if (beacon.getBeaconState() == 1) {
                                                if (!tsManager.jsonLogged) {
                                                    if (TsManager.getNodeIndex2(tsManager) != -1) {
                                                        int exitDeviceId = tsManager.wrongWayExitDeviceId;
                                                        if (exitDeviceId != 0) {
                                                            if (exitDeviceId == beaconDeviceID) {
                                                                Location laneStart = TravelSafely.getInstance()
                                                                        .createLocation("coordinate",
                                                                                (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                        .get(TsManager.getNodeIndex2(tsManager))).getPointX().get(0),
                                                                                (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                        .get(TsManager.getNodeIndex2(tsManager))).getPointY().get(0));
                                                                Location laneEnd = TravelSafely.getInstance()
                                                                        .createLocation("coordinate1",
                                                                                (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                        .get(TsManager.getNodeIndex2(tsManager))).getPointX()
                                                                                        .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                                .get(TsManager.getNodeIndex2(tsManager))).getPointX().size() - 1),
                                                                                (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                        .get(TsManager.getNodeIndex2(tsManager))).getPointY()
                                                                                        .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                                .get(TsManager.getNodeIndex2(tsManager))).getPointY().size() - 1));
                                                                BeaconSpatData spat = TsManager.getBeaconCalculator(tsManager)
                                                                        .updateBeaconData(beacon, laneStart, myLocation);
                                                                TsManager.getBeaconSpatList(tsManager).set(i, spat);
                                                                beacon = TsManager.getBeaconCalculator(tsManager).updateBeaconEndPoint(spat, laneEnd, myLocation);
                                                                TsManager.getBeaconSpatList(tsManager).set(i, beacon);
                                                                int laneCount = ((MapNodePointStruct) mapNodePointStructList.get(TsManager.getNodeIndex2(tsManager)))
                                                                        .getLaneNumber().size();
                                                                if (!TsManager.getPreferences().getBoolean("DemoEnabled")) {
                                                                    if (TsManager.getPreferences().getBoolean("TestOnDesk")
                                                                            || TsSettings.getInstance()
                                                                            .getDeviceFinder(TsManager.getContext(tsManager))) {
                                                                        beacon.setMovementState(2);
                                                                        beacon.setmovementStateLastLanePoint(1);
                                                                    }
                                                                } else {
                                                                    beacon.setMovementState(2);
                                                                    beacon.setmovementStateLastLanePoint(1);
                                                                }
                                                                long nowSeconds = System.currentTimeMillis() / 1000L;
                                                                if (beacon.getMovementState() != 2
                                                                        && beacon.getmovementStateLastLanePoint() != 1) {
                                                                    if (beacon.getMovementState() != 0
                                                                            && beacon.getmovementStateLastLanePoint() != 0) {
                                                                        tsManager.clearWWDPoints();
                                                                    }
                                                                } else if (nowSeconds - TsManager.getLastStreetTime(tsManager) > 1L) {
                                                                    TsManager.setWrongWayDetected(tsManager,
                                                                            TsManager.checkWrongWay2(tsManager, tsManager.wrongWayExitDeviceId, laneCount, beacon,
                                                                                    currentMap, myLocation, TsManager.getNodeIndex2(tsManager)));
                                                                }
                                                            }
                                                            // Once an exit device is stored, this lane ends here
                                                            // whether or not the beacon matches it, skipping the
                                                            // per-lane check below.
                                                            continue;
                                                        }
                                                    }
                                                    // Reached when no exit node is known or the exit
                                                    // device is 0. It checks the current lane and
                                                    // records the time of this log.
                                                    TsManager.checkWrongWay2(tsManager, beaconDeviceID, pointCount, beacon, currentMap, myLocation, lane);
                                                    TsManager.setLastLogTime(tsManager, System.currentTimeMillis() / 1000L);
                                                } else {
                                                    // With jsonLogged set, the tracked points are
                                                    // cleared instead.
                                                    tsManager.clearWWDPoints();
                                                }
                                            }
                                        }
                                    }
                                } else if (currentMap.getType().intValue() == 1
                                        && (TsManager.getBeaconType(tsManager) == 1 || TsManager.getBeaconType(tsManager) == 0)) {
                                    TsManager.getPreferences().putInt(1, "BEACON_TYPE");
                                    int schoolDeviceId = tsManager.schoolZoneDeviceId;
                                    if (schoolDeviceId == 0 || beaconDeviceID == schoolDeviceId) {
                                        TsManager.setLastSpeedTime(tsManager, System.currentTimeMillis() / 1000L);
                                        // Collects the first point of each lane with its distance
                                        // to the device. The last-point location is built but not
                                        // kept. The index keys are used below to pick the lane.
                                        ArrayList<LanePoint> lanePoints = new ArrayList<>();
                                        ArrayList<Integer> laneKeys = new ArrayList<>();
                                        for (int lane = 0; lane < currentMap.getMapNodePointStructList().size(); lane++) {
                                            LanePoint lanePoint = new LanePoint();
                                            lanePoint.laneIndex = lane;
                                            lanePoint.location = TravelSafely.getInstance()
                                                    .createLocation("lanePoint",
                                                            (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                    .get(lane)).getPointX().get(0),
                                                            (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                    .get(lane)).getPointY().get(0));
                                            TravelSafely.getInstance()
                                                    .createLocation("lanePoint",
                                                            (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                    .get(lane)).getPointX()
                                                                    .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                            .get(lane)).getPointX().size() - 1),
                                                            (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                    .get(lane)).getPointY()
                                                                    .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                            .get(lane)).getPointY().size() - 1));
                                            lanePoint.distance = (int) Objects.requireNonNull(lanePoint.location).distanceTo(myLocation);
                                            laneKeys.add(Integer.valueOf(lanePoint.getIndexKey()));
                                            lanePoints.add(lanePoint);
                                        }
                                        try {
                                            // The first time only, the lane with the smallest
                                            // index key is chosen; if several share it, the last
                                            // one wins. The zone distance and start point are
                                            // taken from the lane given by getWwdIndex. Failures
                                            // here are ignored and leave the start point unset.
                                            if (tsManager.schoolZoneStartPoint == null) {
                                                ArrayList<Integer> sortedKeys = new ArrayList<>(laneKeys);
                                                Collections.sort(sortedKeys);
                                                for (int lane = 0; lane < lanePoints.size(); lane++) {
                                                    if (lanePoints.get(lane).getIndexKey() == sortedKeys.get(0).intValue()) {
                                                        TsManager.setSchoolLaneIndex(tsManager, lanePoints.get(lane).laneIndex);
                                                    }
                                                }
                                                Location laneLastPoint = TravelSafely.getInstance()
                                                        .createLocation("laneLastPoint",
                                                                (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                        .get(TsManager.getWwdIndex(tsManager))).getPointX()
                                                                        .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                .get(TsManager.getWwdIndex(tsManager))).getPointX().size() - 1),
                                                                (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                        .get(TsManager.getWwdIndex(tsManager))).getPointY()
                                                                        .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                .get(TsManager.getWwdIndex(tsManager))).getPointY().size() - 1));
                                                TsManager.setSchoolZoneDistance(tsManager, (int) laneLastPoint.distanceTo(myLocation));
                                                TsManager.setSchoolZoneStartPoint(tsManager,
                                                        TravelSafely.getInstance()
                                                                .createLocation("laneZerothPoint",
                                                                        ((Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                .get(TsManager.getWwdIndex(tsManager))).getPointX().get(0)).doubleValue(),
                                                                        ((Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                .get(TsManager.getWwdIndex(tsManager))).getPointY().get(0)).doubleValue()));
                                            }
                                        } catch (Exception e) {
                                        }
                                        // The beacon is measured against the zone start point and
                                        // written back at the same index.
                                        BeaconSpatData spat = TsManager.getBeaconCalculator(tsManager)
                                                .updateBeaconData(beacon, tsManager.schoolZoneStartPoint, myLocation);
                                        TsManager.getBeaconSpatList(tsManager).set(i, spat);
                                        int laneCount;
                                        // A missing lane clears the school-zone points and gives a
                                        // count of 0, so the checks below are skipped.
                                        try {
                                            laneCount = ((MapNodePointStruct) mapNodePointStructList.get(TsManager.getWwdIndex(tsManager)))
                                                    .getLaneNumber().size();
                                        } catch (Exception e) {
                                            tsManager.clearSchoolZonePoints();
                                            laneCount = 0;
                                        }
                                        // Fewer than two lane numbers skip the rest of this
                                        // beacon, including the logging and alarm steps.
                                        if (laneCount < 2) {
                                            continue;
                                        }
                                        // With no claimed device, the points are cleared and the
                                        // check runs for this beacon. Its result is not stored in
                                        // the detection flag.
                                        if (tsManager.schoolZoneDeviceId == 0) {
                                            tsManager.clearSchoolZonePoints();
                                            TsManager.checkBeaconSpat(tsManager, beaconDeviceID, laneCount, spat, currentMap, myLocation,
                                                    TsManager.getWwdIndex(tsManager));
                                        } else if (tsManager.schoolZoneDistance != 0) {
                                            Location startPoint = tsManager.schoolZoneStartPoint;
                                            if (startPoint != null) {
                                                if ((int) Objects.requireNonNull(startPoint).distanceTo(myLocation) <= tsManager.schoolZoneDistance
                                                        && spat.getMovementState() != 1) {
                                                    if (spat.getMovementState() == 2 && !TsManager.isSchoolZoneSet(tsManager)) {
                                                        TsManager.setWrongWayDetected(tsManager,
                                                                TsManager.checkBeaconSpat(tsManager, tsManager.schoolZoneDeviceId, laneCount, spat,
                                                                        currentMap, myLocation, TsManager.getWwdIndex(tsManager)));
                                                    }
                                                } else {
                                                    tsManager.clearSchoolZonePoints();
                                                }
                                            }
                                        }
                                    }
                                } else if (currentMap.getType().intValue() == 139
                                        && (TsManager.getBeaconType(tsManager) == 139 || TsManager.getBeaconType(tsManager) == 0)) {
                                    TsManager.setLastAlarmTime(tsManager, System.currentTimeMillis() / 1000L);
                                    int floodDeviceId = tsManager.floodDeviceId;
                                    if (floodDeviceId == 0 || beaconDeviceID == floodDeviceId) {
                                        ArrayList<LanePoint> lanePoints = new ArrayList<>();
                                        ArrayList<Integer> laneKeys = new ArrayList<>();
                                        for (int lane = 0; lane < currentMap.getMapNodePointStructList().size(); lane++) {
                                            LanePoint lanePoint = new LanePoint();
                                            lanePoint.laneIndex = lane;
                                            lanePoint.location = TravelSafely.getInstance()
                                                    .createLocation("lanePoint",
                                                            (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                    .get(lane)).getPointX().get(0),
                                                            (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                    .get(lane)).getPointY().get(0));
                                            TravelSafely.getInstance()
                                                    .createLocation("lanePoint",
                                                            (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                    .get(lane)).getPointX()
                                                                    .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                            .get(lane)).getPointX().size() - 1),
                                                            (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                    .get(lane)).getPointY()
                                                                    .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                            .get(lane)).getPointY().size() - 1));
                                            lanePoint.distance = (int) Objects.requireNonNull(lanePoint.location).distanceTo(myLocation);
                                            laneKeys.add(Integer.valueOf(lanePoint.getIndexKey()));
                                            lanePoints.add(lanePoint);
                                        }
                                        try {
                                            // The first time only, the lane with the smallest
                                            // index key is chosen, and its last point, distance
                                            // and first point are stored for the flood zone.
                                            // Failures are ignored.
                                            if (tsManager.floodStartPoint == null) {
                                                ArrayList<Integer> sortedKeys = new ArrayList<>(laneKeys);
                                                Collections.sort(sortedKeys);
                                                for (int lane = 0; lane < lanePoints.size(); lane++) {
                                                    if (lanePoints.get(lane).getIndexKey() == sortedKeys.get(0).intValue()) {
                                                        TsManager.setFloodLaneIndex(tsManager, lanePoints.get(lane).laneIndex);
                                                    }
                                                }
                                                TsManager.setFloodLastPoint(tsManager,
                                                        TravelSafely.getInstance()
                                                                .createLocation("laneLastPoint",
                                                                        ((Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                .get(TsManager.getFloodLaneIndex(tsManager))).getPointX()
                                                                                .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                        .get(TsManager.getFloodLaneIndex(tsManager))).getPointX().size() - 1)).doubleValue(),
                                                                        ((Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                .get(TsManager.getFloodLaneIndex(tsManager))).getPointY()
                                                                                .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                        .get(TsManager.getFloodLaneIndex(tsManager))).getPointY().size() - 1)).doubleValue()));
                                                TsManager.setFloodZoneDistance(tsManager,
                                                        (int) TsManager.getFloodLastPoint(tsManager).distanceTo(myLocation));
                                                TsManager.setFloodStartPoint(tsManager,
                                                        TravelSafely.getInstance()
                                                                .createLocation("laneZerothPoint",
                                                                        ((Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                .get(TsManager.getFloodLaneIndex(tsManager))).getPointX().get(0)).doubleValue(),
                                                                        ((Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                .get(TsManager.getFloodLaneIndex(tsManager))).getPointY().get(0)).doubleValue()));
                                            }
                                        } catch (Exception e) {
                                        }
                                        // Measured against the flood start point and written back
                                        // at the same index.
                                        BeaconSpatData spat = TsManager.getBeaconCalculator(tsManager)
                                                .updateBeaconData(beacon, tsManager.floodStartPoint, myLocation);
                                        TsManager.getBeaconSpatList(tsManager).set(i, spat);
                                        int laneCount;
                                        try {
                                            laneCount = ((MapNodePointStruct) mapNodePointStructList.get(TsManager.getFloodLaneIndex(tsManager)))
                                                    .getLaneNumber().size();
                                        } catch (Exception e) {
                                            tsManager.clearFloodWarningZonePoints();
                                            laneCount = 0;
                                        }
                                        if (laneCount < 2) {
                                            continue;
                                        }
                                        // With no claimed device, the points are cleared and the
                                        // check result is not stored. Once claimed, the device
                                        // must stay within the flood distance and outside movement
                                        // state 1; the check runs only in state 2.
                                        if (tsManager.floodDeviceId == 0) {
                                            tsManager.clearFloodWarningZonePoints();
                                            TsManager.checkBeaconSpat(tsManager, beaconDeviceID, laneCount, spat, currentMap, myLocation,
                                                    TsManager.getFloodLaneIndex(tsManager));
                                        } else if (tsManager.floodZoneDistance != 0) {
                                            Location startPoint = tsManager.floodStartPoint;
                                            if (startPoint != null) {
                                                if ((int) Objects.requireNonNull(startPoint).distanceTo(myLocation) <= tsManager.floodZoneDistance
                                                        && spat.getMovementState() != 1) {
                                                    if (spat.getMovementState() == 2) {
                                                        TsManager.setWrongWayDetected(tsManager,
                                                                TsManager.checkBeaconSpat(tsManager, tsManager.floodDeviceId, laneCount, spat,
                                                                        currentMap, myLocation, TsManager.getFloodLaneIndex(tsManager)));
                                                    }
                                                } else {
                                                    tsManager.clearFloodWarningZonePoints();
                                                }
                                            }
                                        }
                                    }
                                } else if (currentMap.getType().intValue() == 140
                                        && (TsManager.getBeaconType(tsManager) == 140 || TsManager.getBeaconType(tsManager) == 0)) {
                                    int overHeightDeviceId = tsManager.overHeightDeviceId;
                                    if (overHeightDeviceId == 0 || beaconDeviceID == overHeightDeviceId) {
                                        TsManager.setOverHeightTime(tsManager, System.currentTimeMillis() / 1000L);
                                        ArrayList<LanePoint> lanePoints = new ArrayList<>();
                                        ArrayList<Integer> laneKeys = new ArrayList<>();
                                        for (int lane = 0; lane < currentMap.getMapNodePointStructList().size(); lane++) {
                                            LanePoint lanePoint = new LanePoint();
                                            lanePoint.laneIndex = lane;
                                            lanePoint.location = TravelSafely.getInstance()
                                                    .createLocation("lanePoint",
                                                            (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                    .get(lane)).getPointX().get(0),
                                                            (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                    .get(lane)).getPointY().get(0));
                                            TravelSafely.getInstance()
                                                    .createLocation("lanePoint",
                                                            (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                    .get(lane)).getPointX()
                                                                    .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                            .get(lane)).getPointX().size() - 1),
                                                            (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                    .get(lane)).getPointY()
                                                                    .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                            .get(lane)).getPointY().size() - 1));
                                            lanePoint.distance = (int) Objects.requireNonNull(lanePoint.location).distanceTo(myLocation);
                                            laneKeys.add(Integer.valueOf(lanePoint.getIndexKey()));
                                            lanePoints.add(lanePoint);
                                        }
                                        try {
                                            // On first sight, stores the over-height lane, its
                                            // last point, the distance to it and the lane start
                                            // point. Failures are ignored.
                                            if (tsManager.overHeightStartPoint == null) {
                                                ArrayList<Integer> sortedKeys = new ArrayList<>(laneKeys);
                                                Collections.sort(sortedKeys);
                                                for (int lane = 0; lane < lanePoints.size(); lane++) {
                                                    if (lanePoints.get(lane).getIndexKey() == sortedKeys.get(0).intValue()) {
                                                        TsManager.setOverHeightLaneIndex(tsManager, lanePoints.get(lane).laneIndex);
                                                    }
                                                }
                                                TsManager.setOverHeightLastPoint(tsManager,
                                                        TravelSafely.getInstance()
                                                                .createLocation("laneLastPoint",
                                                                        ((Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                .get(TsManager.getOverHeightLaneIndex(tsManager))).getPointX()
                                                                                .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                        .get(TsManager.getOverHeightLaneIndex(tsManager))).getPointX().size() - 1)).doubleValue(),
                                                                        ((Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                .get(TsManager.getOverHeightLaneIndex(tsManager))).getPointY()
                                                                                .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                        .get(TsManager.getOverHeightLaneIndex(tsManager))).getPointY().size() - 1)).doubleValue()));
                                                TsManager.setOverHeightZoneDistance(tsManager,
                                                        (int) TsManager.getOverHeightLastPoint(tsManager).distanceTo(myLocation));
                                                TsManager.setOverHeightStartPoint(tsManager,
                                                        TravelSafely.getInstance()
                                                                .createLocation("laneZerothPoint",
                                                                        ((Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                .get(TsManager.getOverHeightLaneIndex(tsManager))).getPointX().get(0)).doubleValue(),
                                                                        ((Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                .get(TsManager.getOverHeightLaneIndex(tsManager))).getPointY().get(0)).doubleValue()));
                                            }
                                        } catch (Exception e) {
                                        }
                                        // Measured against the over-height start point and written
                                        // back at the same index.
                                        BeaconSpatData spat = TsManager.getBeaconCalculator(tsManager)
                                                .updateBeaconData(beacon, tsManager.overHeightStartPoint, myLocation);
                                        TsManager.getBeaconSpatList(tsManager).set(i, spat);
                                        int laneCount;
                                        try {
                                            laneCount = ((MapNodePointStruct) mapNodePointStructList.get(TsManager.getOverHeightLaneIndex(tsManager)))
                                                    .getLaneNumber().size();
                                        } catch (Exception e) {
                                            tsManager.clearOverHeightWarningZonePoints();
                                            laneCount = 0;
                                        }
                                        if (laneCount < 2) {
                                            continue;
                                        }
                                        // With no claimed device, the points are cleared and the
                                        // check runs without storing its result. Otherwise the
                                        // device is followed inside the stored distance, and the
                                        // check runs in movement state 2.
                                        if (tsManager.overHeightDeviceId == 0) {
                                            tsManager.clearOverHeightWarningZonePoints();
                                            TsManager.checkBeaconSpat(tsManager, beaconDeviceID, laneCount, spat, currentMap, myLocation,
                                                    TsManager.getOverHeightLaneIndex(tsManager));
                                        } else if (tsManager.overHeightZoneDistance != 0) {
                                            Location startPoint = tsManager.overHeightStartPoint;
                                            if (startPoint != null) {
                                                if ((int) Objects.requireNonNull(startPoint).distanceTo(myLocation) <= tsManager.overHeightZoneDistance
                                                        && spat.getMovementState() != 1) {
                                                    if (spat.getMovementState() == 2) {
                                                        TsManager.setWrongWayDetected(tsManager,
                                                                TsManager.checkBeaconSpat(tsManager, tsManager.overHeightDeviceId, laneCount, spat,
                                                                        currentMap, myLocation, TsManager.getOverHeightLaneIndex(tsManager)));
                                                    }
                                                } else {
                                                    tsManager.clearOverHeightWarningZonePoints();
                                                }
                                            }
                                        }
                                    }
                                } else if (currentMap.getType().intValue() == 137
                                        && (TsManager.getBeaconType(tsManager) == 137 || TsManager.getBeaconType(tsManager) == 0)) {
                                    TsManager.getPreferences().putInt(137, "BEACON_TYPE");
                                    BeaconSpatData spat = TsManager.getBeaconCalculator(tsManager)
                                            .updateBeaconData(beacon, intersection, myLocation);
                                    boolean testMode;
                                    if (TsManager.getPreferences().getBoolean("TestOnDesk")
                                            || TsManager.getPreferences().getBoolean("DeviceFinder")) {
                                        spat.setMovementState(1);
                                        testMode = true;
                                    } else {
                                        testMode = false;
                                    }
                                    TsManager.getBeaconSpatList(tsManager).set(i, spat);
                                    int size = mapNodePointStructList.size();
                                    if (size < 1) {
                                        continue;
                                    }
                                    for (int lane = 0; lane < size; lane++) {
                                        int pointCount = ((MapNodePointStruct) mapNodePointStructList.get(lane))
                                                .getLanePointNumber().size();
                                        if (pointCount >= 2) {
                                            // With no tracked device, the approach state is reset
                                            // and the alert check runs. Tracking then sets the
                                            // detection flag.
                                            if (tsManager.pedDeviceId == 0) {
                                                tsManager.pedState = 0;
                                                tsManager.pedApproaching = false;
                                                TsManager.processBeaconAlert(tsManager, beaconDeviceID, pointCount, spat, currentMap, myLocation, lane);
                                                if (TsManager.isTracking(tsManager)) {
                                                    TsManager.setWrongWayDetected(tsManager, true);
                                                }
                                            } else {
                                                // These distances are always measured on lane 0,
                                                // whatever lane the loop is on.
                                                int lastPointDistance = (int) TravelSafely.getInstance()
                                                        .createLocation("laneLastPoint",
                                                                (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                        .get(0)).getPointX()
                                                                        .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                .get(0)).getPointX().size() - 1),
                                                                (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                        .get(0)).getPointY()
                                                                        .get(((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                                .get(0)).getPointY().size() - 1)).distanceTo(myLocation);
                                                int zerothPointDistance = (int) TravelSafely.getInstance()
                                                        .createLocation("laneZerothPoint",
                                                                (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                        .get(0)).getPointX().get(0),
                                                                (Double) ((MapNodePointStruct) currentMap.getMapNodePointStructList()
                                                                        .get(0)).getPointY().get(0)).distanceTo(myLocation);
                                                int intersectionDistance = (int) TravelSafely.getInstance()
                                                        .createLocation("coordinate",
                                                                currentMap.getMapIntersectionLatitude(),
                                                                currentMap.getMapIntersectionLongitude()).distanceTo(myLocation);
                                                if (tsManager.pedDeviceId == spat.getBeaconDeviceID()) {
                                                    // Outside test mode, coming within 5 m of lane 0's
                                                    // first point or 15 m of its last point clears the
                                                    // tracking state.
                                                    if ((zerothPointDistance < 5 || lastPointDistance < 15) && !testMode) {
                                                        TsManager.setSpeedWarnings(tsManager, 0);
                                                        tsManager.pedAlertCount = 0;
                                                        tsManager.pedState = 0;
                                                        tsManager.pedDeviceId = 0;
                                                        tsManager.pedApproaching = false;
                                                    }
                                                    int lastDistance = tsManager.pedLastDistance;
                                                    // A stored distance of 0 means no reading yet, so
                                                    // the current distance is passed on as the first
                                                    // one.
                                                    if (lastDistance == 0) {
                                                        TsManager.setSpeedWarnings(tsManager, intersectionDistance);
                                                    } else {
                                                        if (testMode) {
                                                            lastDistance++;
                                                            TsManager.setSpeedWarnings(tsManager, lastDistance);
                                                        }
                                                        boolean approaching;
                                                        // A shrinking distance counts as approaching. The
                                                        // state becomes 1 and the alert check result is
                                                        // stored in the detection flag.
                                                        if (intersectionDistance < tsManager.pedLastDistance) {
                                                            tsManager.pedApproaching = true;
                                                            tsManager.pedState = 1;
                                                            TsManager.setWrongWayDetected(tsManager,
                                                                    TsManager.processBeaconAlert(tsManager, beaconDeviceID, pointCount, spat,
                                                                            currentMap, myLocation, lane));
                                                            approaching = true;
                                                        } else {
                                                            approaching = false;
                                                        }
                                                        // A jump of more than 30 m passes the current
                                                        // distance plus or minus 1, depending on direction.
                                                        if (Math.abs(tsManager.pedLastDistance - intersectionDistance) > 30) {
                                                            if (approaching) {
                                                                TsManager.setSpeedWarnings(tsManager, intersectionDistance + 1);
                                                            } else {
                                                                TsManager.setSpeedWarnings(tsManager, intersectionDistance - 1);
                                                            }
                                                        }
                                                        // While the distance grows, the counter is
                                                        // incremented. Once it exceeds 1.5 times the lane's
                                                        // point count, the tracking is reset. Example: 4
                                                        // points give a limit of 6, so a count of 7 resets.
                                                        if (intersectionDistance > tsManager.pedLastDistance) {
                                                            if (TsManager.getSpeedWarningCount(tsManager) > pointCount * 1.5) {
                                                                TsManager.setSpeedWarnings(tsManager, 0);
                                                                tsManager.pedAlertCount = 0;
                                                                tsManager.pedState = 0;
                                                                tsManager.pedDeviceId = 0;
                                                                tsManager.pedApproaching = false;
                                                            }
                                                            TsManager.incrementSpeedWarnings(tsManager);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (currentMap.getType().intValue() == 133
                                        && (TsManager.getBeaconType(tsManager) == 133 || TsManager.getBeaconType(tsManager) == 0)) {
                                    TsManager.getPreferences().putInt(133, "BEACON_TYPE");
                                    BeaconSpatData spat = TsManager.getBeaconCalculator(tsManager)
                                            .updateBeaconData(beacon, intersection, myLocation);
                                    TsManager.getBeaconSpatList(tsManager).set(i, spat);
                                    if (TsManager.getPreferences().getBoolean("TestOnDesk")
                                            || TsManager.getPreferences().getBoolean("DemoEnabled")
                                            || TsManager.getPreferences().getBoolean("DeviceFinder")) {
                                        spat.setMovementState(1);
                                    }
                                    // When neither PcssEnabled nor Stopsign is 1, break zoneCheck
                                    // skips the lane checks. The logging and alarm steps still
                                    // run.
                                    if (TsManager.getPreferences().getInt("PcssEnabled") != 1
                                            && TsManager.getPreferences().getInt("Stopsign") != 1) {
                                        break zoneCheck;
                                    }
                                    // In movement state 1 or 4, each lane with at least two points
                                    // is checked. Each result overwrites the detection flag, so
                                    // the last qualifying lane decides it.
                                    if (spat.getMovementState() == 1 || spat.getMovementState() == 4) {
                                        int size = mapNodePointStructList.size();
                                        if (size < 1) {
                                            continue;
                                        }
                                        for (int lane = 0; lane < size; lane++) {
                                            int pointCount = ((MapNodePointStruct) mapNodePointStructList.get(lane))
                                                    .getLanePointNumber().size();
                                            if (pointCount >= 2) {
                                                TsManager.setWrongWayDetected(tsManager,
                                                        TsManager.checkBeaconSpat(tsManager, beaconDeviceID, pointCount, spat, currentMap,
                                                                myLocation, lane));
                                            }
                                        }
                                    }
                                } else {
                                    // Any other map type is stored as BEACON_TYPE and handled by
                                    // lane count.
                                    TsManager.getPreferences().putInt(currentMap.getType(), "BEACON_TYPE");
                                    int size = mapNodePointStructList.size();
                                    if (size < 1) {
                                        continue;
                                    }
                                    // A map with a single lane is measured against the
                                    // intersection. It is checked in movement state 2 or 3 when
                                    // the lane has at least two lane numbers.
                                    if (size == 1) {
                                        BeaconSpatData spat = TsManager.getBeaconCalculator(tsManager)
                                                .updateBeaconData(beacon, intersection, myLocation);
                                        TsManager.getBeaconSpatList(tsManager).set(i, spat);
                                        if (spat.getMovementState() == 2 || spat.getMovementState() == 3) {
                                            int laneCount = ((MapNodePointStruct) mapNodePointStructList.get(0))
                                                    .getLaneNumber().size();
                                            if (laneCount < 2) {
                                                continue;
                                            }
                                            TsManager.setWrongWayDetected(tsManager,
                                                    TsManager.checkBeaconSpat(tsManager, beaconDeviceID, laneCount, spat, currentMap, myLocation, 0));
                                        }
                                    } else {
                                        for (int lane = 0; lane < size; lane++) {
                                            int pointCount = ((MapNodePointStruct) mapNodePointStructList.get(lane))
                                                    .getLanePointNumber().size();
                                            if (pointCount >= 2) {
                                                // first point numbered 1 and last point numbered with the point count
                                                int endIndex = pointCount - 1;
                                                int startIndex = 0;
                                                while (true) {
                                                    if (startIndex >= endIndex) {
                                                        startIndex = -1;
                                                        break;
                                                    }
                                                    if (((Integer) ((MapNodePointStruct) mapNodePointStructList.get(lane))
                                                            .getLanePointNumber().get(startIndex)).intValue() == 1) {
                                                        break;
                                                    }
                                                    startIndex++;
                                                }
                                                for (int p = endIndex; p >= 0; p--) {
                                                    if (((Integer) ((MapNodePointStruct) mapNodePointStructList.get(lane))
                                                            .getLanePointNumber().get(p)).intValue() == pointCount) {
                                                        endIndex = p;
                                                        break;
                                                    }
                                                }
                                                if (startIndex != -1) {
                                                    Location laneStart = TravelSafely.getInstance()
                                                            .createLocation("coordinate",
                                                                    (Double) ((MapNodePointStruct) mapNodePointStructList.get(lane))
                                                                            .getPointX().get(startIndex),
                                                                    (Double) ((MapNodePointStruct) mapNodePointStructList.get(lane))
                                                                            .getPointY().get(startIndex));
                                                    Location laneEnd = TravelSafely.getInstance()
                                                            .createLocation("coordinateEnd",
                                                                    (Double) ((MapNodePointStruct) mapNodePointStructList.get(lane))
                                                                            .getPointX().get(endIndex),
                                                                    (Double) ((MapNodePointStruct) mapNodePointStructList.get(lane))
                                                                            .getPointY().get(endIndex));
                                                    // Updated against the start, then against the end.
                                                    // The end-point result remains in the list and in
                                                    // beacon.
                                                    BeaconSpatData spat = TsManager.getBeaconCalculator(tsManager)
                                                            .updateBeaconData(beacon, laneStart, myLocation);
                                                    TsManager.getBeaconSpatList(tsManager).set(i, spat);
                                                    beacon = TsManager.getBeaconCalculator(tsManager).updateBeaconEndPoint(spat, laneEnd, myLocation);
                                                    TsManager.getBeaconSpatList(tsManager).set(i, beacon);
                                                    // Checks the lane when the beacon is in movement
                                                    // state 2 or 3 and its last-point state is 1 or 4.
                                                    if ((beacon.getMovementState() == 2 || beacon.getMovementState() == 3)
                                                            && (beacon.getmovementStateLastLanePoint() == 1
                                                            || beacon.getmovementStateLastLanePoint() == 4)) {
                                                        TsManager.setWrongWayDetected(tsManager,
                                                                TsManager.checkBeaconSpat(tsManager, beaconDeviceID, pointCount, beacon, currentMap,
                                                                        myLocation, lane));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // While jsonLogged is set, the tracked points and the log are updated
                            // with this beacon's position.
                            if (tsManager.jsonLogged) {
                                TsManager.updateWwdPoints(tsManager, myLocation);
                            }
                            if (tsManager.jsonLogged) {
                                TsManager.updateJsonLog(tsManager, System.currentTimeMillis() / 1000L, myLocation);
                            }
                            // The stored alarm message, set here or by earlier passes, is sent
                            // when the manager reports alarms enabled. Otherwise the pending flag
                            // is cleared.
                            if (TsManager.isAlarmEnabled(tsManager)) {
                                if (!TsManager.isAlertSuppressed(tsManager)) {
                                    tsManager.alarmPending = true;
                                }
                                long nowSeconds = System.currentTimeMillis() / 1000L;
                                String lastAlertText = TsManager.getLastAlertText(tsManager);
                                // the same message is repeated at most every 3 seconds
                                if (lastAlertText.equalsIgnoreCase(TsManager.getPreferences().getString("alarm_message"))) {
                                    if (nowSeconds - TsManager.getLastAlertTime(tsManager) > 3L) {
                                        boolean isAlarm = TsManager.getPreferences().getBoolean("isAlarm");
                                        TsManager.getPreferences().putString("alarm_from", "BEACON");
                                        TsAlerts alerts = TsManager.getAlerts(tsManager);
                                        // isAlarm selects level 2, otherwise level 1, and the same
                                        // number is stored as alarm_type.
                                        int level = isAlarm ? 2 : 1;
                                        String message = TsManager.getPreferences().getString("alarm_message");
                                        alerts.set(level, message, TsManager.getPreferences().getString("alarm_message"));
                                        TsManager.sendAlert(tsManager, TsManager.getAlerts(tsManager));
                                        TsManager.getPreferences().putBoolean("isAlarmSent", true);
                                        TsManager.getPreferences().putInt(isAlarm ? 2 : 1, "alarm_type");
                                    }
                                } else {
                                    // A changed message is sent at once, with no waiting time.
                                    boolean isAlarm = TsManager.getPreferences().getBoolean("isAlarm");
                                    TsManager.getPreferences().putString("alarm_from", "BEACON");
                                    TsAlerts alerts = TsManager.getAlerts(tsManager);
                                    int level = isAlarm ? 2 : 1;
                                    String message = TsManager.getPreferences().getString("alarm_message");
                                    alerts.set(level, message, TsManager.getPreferences().getString("alarm_message"));
                                    TsManager.sendAlert(tsManager, TsManager.getAlerts(tsManager));
                                    TsManager.getPreferences().putBoolean("isAlarmSent", true);
                                    TsManager.getPreferences().putInt(isAlarm ? 2 : 1, "alarm_type");
                                }
                                // The send time and vehicle mode are recorded after every enabled
                                // pass, including passes where the repeat was held back.
                                TsManager.setLastUpdateTime(tsManager, nowSeconds);
                                TsManager.setVehicleMode(tsManager, TsManager.getPreferences().getString("alarm_message"));
                            } else {
                                tsManager.alarmPending = false;
                            }
                        }
                    }
                }
                // Runs after all beacons are processed, removing every entry whose isValid reports
                // false. This drops entries that no branch kept alive.
                Iterator iterator = TsManager.getAlertEntries(tsManager).iterator();
                while (iterator.hasNext()) {
                    if (!((AlertEntry) iterator.next()).isValid()) {
                        iterator.remove();
                    }
                }
                // the entry with the highest priority is reported
                long highestPriority = 0L;
                // Only a priority above 0 can be chosen, and on ties the strict comparison keeps
                // the first entry.
                int selected = -1;
                for (int i = 0; i < TsManager.getAlertEntries(tsManager).size(); i++) {
                    if (((AlertEntry) TsManager.getAlertEntries(tsManager).get(i)).priority > highestPriority) {
                        highestPriority = ((AlertEntry) TsManager.getAlertEntries(tsManager).get(i)).priority;
                        selected = i;
                    }
                }
                if (selected > -1) {
                    // An entry still marked -1 resolves its type before the switch reads it.
                    if (((AlertEntry) TsManager.getAlertEntries(tsManager).get(selected)).type == -1) {
                        ((AlertEntry) TsManager.getAlertEntries(tsManager).get(selected)).resolveType();
                    }
                    int speed;
                    String unit;
                    // Metric entries report the stored speed in kph. Otherwise it is divided by
                    // 1.6 and truncated. Example: 50 becomes 31 mph.
                    if (((AlertEntry) TsManager.getAlertEntries(tsManager).get(selected)).isMetric()) {
                        speed = ((AlertEntry) TsManager.getAlertEntries(tsManager).get(selected)).speed;
                        unit = "kph";
                    } else {
                        speed = (int) ((float) ((AlertEntry) TsManager.getAlertEntries(tsManager).get(selected)).speed / 1.6);
                        unit = "mph";
                    }
                    tsManager.beaconTitle = ((AlertEntry) TsManager.getAlertEntries(tsManager).get(selected)).getIntersectionName();
                    // The alert text is picked by entry type. Types 134 and 135 use the beacon's
                    // own text. Type 137 has text only when the pedestrian state is 0. Unknown
                    // types blank the title and message, and the text stays empty.
                    switch (((AlertEntry) TsManager.getAlertEntries(tsManager).get(selected)).type) {
                        case 1:
                            alertText = TsManager.getContext(tsManager).getString(R.string.school_zone_speed_limit);
                            break;
                        case 128:
                            alertText = TsManager.getContext(tsManager).getString(R.string.curve_ahead_speed_limit);
                            break;
                        case 129:
                            alertText = TsManager.getContext(tsManager).getString(R.string.slow_speed_zone_speed_limit);
                            break;
                        case 130:
                        case 136:
                            alertText = TsManager.getContext(tsManager).getString(R.string.work_zone_speed_limit);
                            break;
                        case 131:
                            alertText = TsManager.getContext(tsManager).getString(R.string.wrong_way_zone);
                            break;
                        case 132:
                            alertText = TsManager.getContext(tsManager).getString(R.string.railroad_zone);
                            break;
                        case 133:
                            alertText = TsManager.getContext(tsManager).getString(R.string.stop_sign_zone);
                            break;
                        case 134:
                        case 135:
                            alertText = ((AlertEntry) TsManager.getAlertEntries(tsManager).get(selected)).getDmsText();
                            break;
                        case 137:
                            if (((AlertEntry) TsManager.getAlertEntries(tsManager).get(selected)).getPedState() == 0) {
                                alertText = TsManager.getContext(tsManager).getString(R.string.pedestrian_crossing);
                            }
                            break;
                        default:
                            tsManager.beaconTitle = "";
                            tsManager.beaconMessage = "";
                            break;
                    }
                    long nowSeconds = System.currentTimeMillis() / 1000L;
                    // Announced only while a beacon is active, and only after more than 1 second
                    // since the last announcement, which means at least 2 whole seconds.
                    if (TsManager.isBeaconActive(tsManager) && nowSeconds - TsManager.getLastBeaconAnnounce(tsManager) > 1L) {
                        // A type filter of 0 reports any entry. Any other filter reports only when
                        // it matches the BEACON_TYPE stored by the branches.
                        if (TsManager.getBeaconType(tsManager) == 0) {
                            TsManagerListener listener = TsManager.getVoiceHandler(tsManager);
                            listener.onBeaconDetected(tsManager.beaconTitle, tsManager.beaconMessage, alertText, speed, unit,
                                    tsManager.detectedLatitude, tsManager.detectedLongitude, tsManager.detectedState);
                        } else {
                            int beaconType = TsManager.getBeaconType(tsManager);
                            if (beaconType == TsManager.getPreferences().getInt("BEACON_TYPE")) {
                                TsManagerListener listener = TsManager.getVoiceHandler(tsManager);
                                listener.onBeaconDetected(tsManager.beaconTitle, tsManager.beaconMessage, alertText, speed, unit,
                                        tsManager.detectedLatitude, tsManager.detectedLongitude, tsManager.detectedState);
                            }
                        }
                        // The times are stored whenever the time gate passes, even if the type
                        // filter suppressed the callback.
                        TsManager.setLastDataTime(tsManager, nowSeconds);
                        TsManager.setLastUpdateTime2(tsManager, nowSeconds);
                    }
                }
            }
        } catch (Exception e) {
            // A failure anywhere ends the pass after printing. Flags and entries stay as far as
            // they were updated.
            e.printStackTrace();
        }
    }
}
