/*
 * Works out how the device moves relative to signal sources (SPaT entries, beacons, pings and lane
 * end points) by comparing each new distance with the one stored on the same object at the
 * previous update. Speed, position, bearing and the TestOnDesk, DemoEnabled and DeviceFinder
 * switches are read from PrefsStore's shared preferences. Above speed 2 a distance change of at
 * least 1 sets towards (shrinking) or away (growing). Slow updates raise a counter capped at 5,
 * and once it passes 3 a moving state becomes its stopped form. The update methods must be called
 * repeatedly on the same objects, since the previous distance and counter live in them; the rest
 * are geometry helpers.
 */
package app.alert;

import android.content.Context;
import android.location.Location;

import com.calvebex.travelsafely.lib.R;
import com.calvebex.travelsafely.lib.models.BeaconSpatData;
import com.calvebex.travelsafely.lib.models.MapData;
import com.calvebex.travelsafely.lib.models.MapNodePointStruct;
import com.calvebex.travelsafely.lib.models.PSM_BSMSpatData;
import com.calvebex.travelsafely.lib.models.SpatData;
import com.calvebex.travelsafely.lib.utils.TravelSafely;

import java.util.List;
import java.util.Locale;

public final class MovementTracker {
    public final Context context;
    public final PrefsStore prefs;

    public MovementTracker(Context context) {
        // init only assigns on its first call, so whichever context arrives first supplies the
        // preferences every other call reads.
        this.context = context; PrefsStore.init(context);
        // INSTANCE holds no state of its own; all reads here go through PrefsStore's static
        // fields.
        this.prefs = PrefsStore.INSTANCE;

    }


    public void updateMovementStates(List<SpatData> spatData){
        float f = 0.0f;
        // Speed is read once and shared by every entry in this pass.
        float deviceSpeed =  PrefsStore.prefs.getFloat("Speed", 0.0f);
        int i;
        float gpsSpeed;
        int movementState;
        if(spatData.size() > 0)
	    {
            try
            {
                for(i=0;i<spatData.size();i++)
                {
                    SpatData spat = spatData.get(i);
                    spat.setDistance(computeDistanceFromCurrent(spat));
                    // A previous distance of exactly 0 means no earlier reading, so this pass only
                    // stores the baseline and leaves the state alone.
                    if(spat.getPrevDistance() == f)
                    {
                        spat.setPrevDistance(spat.getDistance());
                    }
                    else
                    {
                        gpsSpeed = deviceSpeed;
                        movementState = spat.getMovementState();
                        // TestOnDesk fakes speed 6 and a towards start state; DeviceFinder does
                        // the same only when TestOnDesk is off. The distance check below can still
                        // turn the start state into away.
                        if(!PrefsStore.getBoolean("TestOnDesk"))
                        {
                            if(PrefsStore.getBoolean("DeviceFinder"))
                            {
                                gpsSpeed = 6.0f;
                                movementState = 1;
                            }
                        }
                        else
                        {
                            gpsSpeed = 6.0f;
                            movementState = 1;
                        }
                        // A zero distance, which computeDistanceFromCurrent returns on failure,
                        // skips the state logic but still becomes the stored previous distance.
                        if(spat.getDistance()>f)
                        {
                            // A speed of exactly 2 matches neither branch, so the counter and
                            // state stay as they were.
                            if(gpsSpeed > 2)
                            {
                                // Example: previous 50.00 and now 50.60 differ by 0.6, so the
                                // state is kept; a later 51.20 against 50.60 gives away (2).
                                if(Math.abs(spat.getDistance() - spat.getPrevDistance()) >= 1)
                                {
                                    if(spat.getDistance() > spat.getPrevDistance())
                                    {
                                        movementState = 2;
                                    }
                                    else
                                    {
                                        movementState = 1;
                                    }


                                }
                                // Any fast update restarts the slow count.
                                spat.setSpeedCount(0);
                            }
                            else if (gpsSpeed < 2)
                            {
                                int value = spat.getSpeedCount();
                                if(value < 5)
                                {
                                    // The counter rises by one per slow update and stops at 5.
                                    spat.setSpeedCount(value + 1);

                                }
                                // Four slow updates in a row are needed: counts 1, 2 and 3 change
                                // nothing, and at 4 towards (1) becomes stopped towards (4).
                                if(spat.getSpeedCount() > 3)
                                {
                                    // Unknown stays unknown, the stopped states stay stopped, and
                                    // any value outside 0 to 4 resets to 0.
                                    switch (movementState)
                                    {
                                        case 0:
                                            break;
                                        case 1:
                                            movementState = 4;
                                            break;
                                        case 2:
                                            movementState = 3;
                                            break;
                                        case 3:
                                            movementState = 3;
                                            break;
                                        case 4:
                                            movementState = 4;
                                            break;
                                        default:
                                            movementState = 0;
                                            break;
                                    }
                                }
                            }
                        }
                        spat.setMovementState(movementState);
                        spat.setPrevDistance(spat.getDistance());
                        // spat is the list's own element, so this writes the same object back to
                        // its index.
                        spatData.set(i,spat);
                    }
                }
            }
            catch (Exception ex)
            {
                // An exception ends the loop; entries already handled keep their updates and later
                // ones are untouched.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Measures the rounded distance between the two locations, updates the slow counter, then
     * picks the beacon's state. The object is returned with whatever was set before any exception.
     */
    public BeaconSpatData updateBeaconData(BeaconSpatData beaconData, Location curr_location, Location obuLocation) {
        try {
            float gpsSpeed =  PrefsStore.prefs.getFloat("Speed", 0.0f);
            // Only TestOnDesk fakes the speed here; DemoEnabled and DeviceFinder leave the real
            // speed but still force the state below.
            if (PrefsStore.getBoolean("TestOnDesk")) {
                gpsSpeed = 6.0f;
            }

            double currentDistance = roundedDistance(curr_location, obuLocation);

            beaconData.setDistance(currentDistance);
            if (gpsSpeed > 2) {
                beaconData.setSpeedCounter(0);
            } else if (gpsSpeed < 2) {
                int speedCounter = beaconData.getSpeedCounter();
                if (speedCounter < 5) {
                    beaconData.setSpeedCounter(++speedCounter);
                }
            }
            if (PrefsStore.getBoolean("TestOnDesk")) {
                // Each override forces away (2) here, while updateBeaconEndPoint forces towards
                // (1).
                beaconData.setMovementState(2);
            } else if (PrefsStore.getBoolean("DemoEnabled")) {
                beaconData.setMovementState(2);
            } else if (PrefsStore.getBoolean("DeviceFinder")) {
                beaconData.setMovementState(2);
            } else {
                // The counter passed in already includes this update's increment.
                beaconData.setMovementState(nextMovementState(beaconData.getMovementState(),
                        beaconData.getDistance(), beaconData.getPrevDistance(), gpsSpeed, beaconData.getSpeedCounter()));
            }
            // Stored only after the state is worked out, so the next call compares against this
            // reading.
            beaconData.setPrevDistance(beaconData.getDistance());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return beaconData;
    }

    /**
     * The ping's stored distance is the previous reading and distance is the new one; the state is
     * kept both as display text and as the numeric id used elsewhere in this class.
     */
    public PSM_BSMSpatData updateMovementText(final float distance, PSM_BSMSpatData ping) {
        float measuredDistance = distance;
        if(PrefsStore.getBoolean("TestOnDesk"))
        {
            // TestOnDesk always reports towards, whatever the distances.
            ping.setMovementState(context.getString(R.string.TOWARDS_));
            ping.setMovementStateID(1);
        }
        else
        {
            float pingDistance = ping.getDistance();
            // No earlier distance on the ping, so the state is unknown until the next call.
            if(pingDistance == 0)
            {
                ping.setMovementState(context.getString(R.string.NOT_KNOWN));
                ping.setMovementStateID(0);
            }
            else
            {
                    // Relative speed decides moving versus still: device 10 and ping 9 differ by
                    // 1, which counts as stopped.
                    float speedDifference = Math.abs(PrefsStore.prefs.getFloat("Speed", 0.0f) - ping.getSpeed());
                    // A distance of 0 or less leaves the state and counter unchanged.
                    if(measuredDistance>0)
                    {
                        if(speedDifference >= 2)
                        {
                            ping.setSpeedCount(0);
                            // Under a change of 1 the previous direction is kept.
                            if(Math.abs(measuredDistance - pingDistance) >= 1)
                            {
                                ping.setMovementState(measuredDistance > pingDistance ? context.getString(R.string.AWAY) : context.getString(R.string.TOWARDS_));
                                ping.setMovementStateID(measuredDistance > pingDistance ? 2 : 1);
                            }
                        }
                        else
                        {
                            int value = ping.getSpeedCount();
                            if(value < 5)
                            {
                                value++;
                                ping.setSpeedCount(value);
                            }
                            // Uses the local value, so a counter already at 5 still passes this
                            // test.
                            if(value > 3)
                            {
                                String mSate = ping.getMovementState();
                                // Both the moving and the stopped text count, so a stopped state
                                // stays stopped on later slow updates.
                                boolean isAway = mSate.equalsIgnoreCase(context.getString(R.string.AWAY)) || mSate.equalsIgnoreCase(context.getString(R.string.STOPPED_AWAY));
                                boolean isTowards = mSate.equalsIgnoreCase(context.getString(R.string.TOWARDS_)) || mSate.equalsIgnoreCase(context.getString(R.string.STOPPED_TOWARDS));
                                String state;
                                if(isAway)
                                    state=context.getString(R.string.STOPPED_AWAY);
                                else if(isTowards)
                                    state=context.getString(R.string.STOPPED_TOWARDS);
                                else
                                    state=context.getString(R.string.NOT_KNOWN);

                                ping.setMovementState(state);
                                // Ids follow the same scheme as nextMovementState: 3 stopped away,
                                // 4 stopped towards, 0 unknown.
                                ping.setMovementStateID(isAway ? 3 : (isTowards ? 4 : 0));
                            }
                        }
                    }
            }
        }
        // Runs on every path, including TestOnDesk, so the next call always has this reading as
        // its baseline.
        ping.setDistance(measuredDistance);
        return ping;
    }

    /**
     * Projects both speeds onto the line from the device toward the ping. Example: bearing 90,
     * device bearing 90 and speed 10 give 10; ping heading 270 and speed 5 give cos(-180°)·5 = -5,
     * so the result is |10 - (-5)| = 15.
     */
    public float computeSpeedDifference(PSM_BSMSpatData ping) {
        Location rsu = TravelSafely.getInstance().createLocation("A", ping.getDblat(), ping.getDbLng());
        Location current = TravelSafely.getInstance().createLocation("Current",
                Float.parseFloat(PrefsStore.getString("lat")), Float.parseFloat(PrefsStore.getString("lng")));
        float bearing = current.bearingTo(rsu);
        float radAngle = (float)Math.toRadians(bearing - PrefsStore.prefs.getFloat("Bearing", 0.0f));
        float rsuAngle = (float)Math.toRadians(bearing - ping.getHeading());

        return Math.abs((float)(PrefsStore.prefs.getFloat("Speed", 0.0f)*Math.cos(radAngle) - ping.getSpeed()*Math.cos(rsuAngle)));
    }

    /**
     * Gives the sideways distance of the ping from the line of travel. Example: heading 0, bearing
     * 30 and distance 100 give sin(30°)·100 = 50.
     */
    public float computeLateralOffset(PSM_BSMSpatData ping, float distance, float heading) {
        float offset = 0;
        try {
            Location rsu = TravelSafely.getInstance().createLocation("A", ping.getDblat(), ping.getDbLng());
            Location current = TravelSafely.getInstance().createLocation("Current",
                    Float.parseFloat(PrefsStore.getString("lat")), Float.parseFloat(PrefsStore.getString("lng")));
            float bearing = current.bearingTo(rsu);
            float radAngle = (float) Math.toRadians(bearing);
            // The sign of the angle does not matter, since the result is made non-negative on
            // return; any failure leaves 0.
            offset = (float) Math.sin(Math.abs((float) Math.toRadians(heading) - radAngle)) * distance;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return Math.abs(offset);
    }

    /**
     * Returns the distance from the stored current position to the SPaT location, rounded to two
     * decimals, or 0 if anything fails.
     */
    public double computeDistanceFromCurrent(SpatData spat) {
        double distance = 0;
        try
        {
            distance = TravelSafely.getInstance().createLocation("Current",
                            Float.parseFloat(PrefsStore.getString("lat")),
                            Float.parseFloat(PrefsStore.getString("lng"))).distanceTo(
                    TravelSafely.getInstance().createLocation("location_received",
                    spat.getSpatLatitude(), spat.getSpatLongitude()));

            try {
                // Locale.US keeps a dot as the decimal separator so parseFloat can read it back:
                // 123.4567 becomes "123.46" and then 123.46f.
                distance = Float.parseFloat(String.format(Locale.US, "%.2f",distance));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return distance;
    }

    /**
     * Rounds like computeDistanceFromCurrent, but errors from distanceTo are not caught here and
     * pass to the caller.
     */
    public static double roundedDistance(Location curr_location, Location obuLocation) {
        double currentDistance = obuLocation.distanceTo(curr_location);
        try
        {
            currentDistance = Float.parseFloat(String.format(Locale.US, "%.2f",currentDistance));
        }
        catch (NumberFormatException ex)
        {
            ex.printStackTrace();
        }
        return  currentDistance;
    }

    /**
     * Works like updateBeaconData but on the end-point distance, previous distance and state
     * fields, sharing the same speed counter.
     */
    public BeaconSpatData updateBeaconEndPoint(BeaconSpatData beaconSpatData, Location currentLocation, Location endPoint) {
	    // update speed if test on Desk
        try{

            float GPS_SPEED =  PrefsStore.prefs.getFloat("Speed", 0.0f);
            if(PrefsStore.getBoolean("TestOnDesk"))
            {
                GPS_SPEED = 6.0f;
            }
            // Rounded to two decimals, so a change under 1 across calls keeps the earlier
            // direction.
            double currentDistance =roundedDistance(currentLocation,endPoint);

            beaconSpatData.setDistanceEndPt(currentDistance);
            if(GPS_SPEED > 2)
            {
                beaconSpatData.setSpeedCounter(0);
            }
            else if(GPS_SPEED < 2)
            {
                int value = beaconSpatData.getSpeedCounter();
                if(value < 5)
                {
                    beaconSpatData.setSpeedCounter(++value);
                }
            }
            if(PrefsStore.getBoolean("TestOnDesk"))
            {
                // Each override forces towards (1) for the end point.
                beaconSpatData.setmovementStateLastLanePoint(1);
            }
            else if(PrefsStore.getBoolean("DemoEnabled"))
            {
                beaconSpatData.setmovementStateLastLanePoint(1);
            }
            else if(PrefsStore.getBoolean("DeviceFinder"))
            {
                beaconSpatData.setmovementStateLastLanePoint(1);
            }
            else
            {
                beaconSpatData.setmovementStateLastLanePoint(nextMovementState(beaconSpatData.getmovementStateLastLanePoint(),
                        beaconSpatData.getDistanceEndPt(),beaconSpatData.getPrevDistanceEndPt(),GPS_SPEED,beaconSpatData.getSpeedCounter()));

            }
            // Becomes the baseline for the next call's comparison.
            beaconSpatData.setPrevDistanceEndPt(beaconSpatData.getDistanceEndPt());


        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return beaconSpatData;
    }

    /**
     * Fills each lane's bearing and distance lists in place for lane set 1, set 2, or any other
     * value's set, and returns the same MapData.
     */
    public static MapData computeMapBearings(int lane, MapData mapData) {
        try {
            List<MapNodePointStruct> lanes;
            Location mapIntersectionLocation = TravelSafely.getInstance().createLocation("mapIntersection_loc",
                    mapData.getMapIntersectionLatitude(), mapData.getMapIntersectionLongitude());

            // Any lane value other than 1 or 2 selects the third list.
            if (lane == 1)
                lanes = mapData.getMapNodePointStructList();
            else if (lane == 2)
                lanes = mapData.getMapREVNodePointStructList();
            else
                lanes = mapData.getMapRRNodePointStructList();

            // Only the first ten points of each lane are handled; points past index 9 are left
            // unchanged.
            for (int index = 9; index >= 0; index--) {
                for (int laneIndex = 0; laneIndex < lanes.size(); laneIndex++){
                    if (index < lanes.get(laneIndex).getPointX().size()) {
                        Location loc1 = TravelSafely.getInstance().createLocation("0",
                                lanes.get(laneIndex).getPointX().get(index), lanes.get(laneIndex).getPointY().get(index));

                        Location loc2;
                        // Each point's bearing faces the previous point, for example point 3
                        // toward point 2, and point 0 faces the intersection.
                        if (index > 0)
                            loc2 = TravelSafely.getInstance().createLocation("1",
                                    lanes.get(laneIndex).getPointX().get(index - 1), lanes.get(laneIndex).getPointY().get(index - 1));
                        else
                            loc2 = TravelSafely.getInstance().createLocation("mapIntersection_loc",
                                    mapData.getMapIntersectionLatitude(), mapData.getMapIntersectionLongitude());

                        float mapBearing = loc1.bearingTo(loc2);
                        // The bearing is cut to an int, so 45.9 is stored as 45. The bearing list
                        // must already hold an entry at this index, since set does not add one.
                        lanes.get(laneIndex).getBearing().set(index, (int) mapBearing);

                        Location locIntersection = TravelSafely.getInstance().createLocation("2",
                                lanes.get(laneIndex).getPointX().get(index), lanes.get(laneIndex).getPointY().get(index));

                        float distance = mapIntersectionLocation.distanceTo(locIntersection);
                        // The distance to the intersection is truncated the same way; an exception
                        // ends the whole pass, keeping the entries already written.
                        lanes.get(laneIndex).getDistance().set(index, (int) distance);

                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mapData;
    }

    // States: 0 unknown, 1 towards, 2 away, 3 stopped away, 4 stopped towards
    public static int nextMovementState(int movementState, double distance, double prevDistance, float speed, int speedCounter){
        double calculatedDistance = 0;
        // With no previous distance, or with a distance of 0 or less, the state comes back
        // unchanged.
        if(prevDistance != 0)
        {
            if(distance > 0)
            {
                // Here a speed of exactly 2 counts as moving, unlike the callers' own counter
                // branches.
                if(speed >= 2)
                {
                    try
                    {
                        calculatedDistance = distance - prevDistance;
                        calculatedDistance = Math.abs(calculatedDistance);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        return movementState;
                    }
                    // Example: previous 40 and now 38.5 differ by 1.5 and the distance shrinks,
                    // giving towards (1).
                    if(calculatedDistance >= 1)
                    {
                        movementState = distance > prevDistance ? 2 : 1;
                    }
                }
                else if(speed < 2)
                {
                    // The caller keeps the counter; it must exceed 3 before a moving state becomes
                    // stopped.
                    if(speedCounter > 3)
                    {
                        // Towards becomes stopped towards and away becomes stopped away, the
                        // stopped and unknown states stay put, and any other value resets to 0.
                        switch (movementState)
                        {
                            case 0:
                                break;
                            case 1:
                                movementState = 4;
                                break;
                            case 2:
                                movementState = 3;
                                break;
                            case 3:
                                movementState = 3;
                                break;
                            case 4:
                                movementState = 4;
                                break;
                            default:
                                movementState = 0;
                                break;
                        }
                    }
                }
            }
        }
        return movementState;
    }

}
