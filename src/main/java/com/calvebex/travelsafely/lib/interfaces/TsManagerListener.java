package com.calvebex.travelsafely.lib.interfaces;

import android.location.Location;

import com.calvebex.travelsafely.lib.enums.ModeType;
import com.calvebex.travelsafely.lib.enums.RoutingAgent;
import com.calvebex.travelsafely.lib.models.BeaconSpatData;
import com.calvebex.travelsafely.lib.models.PSM_BSMSpatData;
import com.calvebex.travelsafely.lib.models.SpatData;
import com.calvebex.travelsafely.lib.models.TsAlerts;

import java.util.List;

/**
 * Defines callback methods to handle various events and updates from the TsManager.
 * Clients should implement this interface to respond to changes in state or data.
 */
public interface TsManagerListener {

    /**
     * Called when the map is hidden.
     */
    default void hideMap() {}

    /**
     * Called when an alert or alarm should be shown.
     *
     * @param tsAlerts The alert data.
     */
    void showAlertOrAlarm(TsAlerts tsAlerts);

    /**
     * Called when a counter should be displayed.
     *
     * @param counterData An array containing counter data.
     */
    void showCounter(String[] counterData);

    /**
     * Called to hide a visual spat grid.
     */
    void hideSpatGrid();

    /**
     * Called to display arrows associated with a specific signal group.
     *
     * @param arrowIds An array of signal group arrow identifiers.
     */
    void showArrows(byte[] arrowIds);

    /**
     * Called to hide arrows based on the specified state.
     *
     * @param state Corresponds to the arrows that need to be hidden.
     */
    void hideArrows(int state);

    /**
     * Called when a new message count is detected.
     *
     * @param count The new message count.
     */
    void onMessageCountUpdate(int count);

    /**
     * Called when an array of spat data is received.
     *
     * @param spatDataList The list of spat data received.
     */
    void onSpatArrayReceived(List<SpatData> spatDataList);

    /**
     * Called when an intersection is detected.
     *
     * @param code The intersection code associated with the detection.
     */
    void onIntersectionDetected(String code, String intersectionName, String kmlfilename, Double intersectionLatitude, Double intersectionLongitude, int laneWidth);

    /**
     * Called when the routing agent's state changes.
     *
     * @param state The current state of the routing agent.
     */
    void onRAStateChanged(RoutingAgent state);

    /**
     * Called when there's a change in the vehicle's location.
     *
     * @param distance The distance from the location change.
     */
    void onLocationChange(Float distance);

    /**
     * Called when a lane of interest is active.
     *
     * @param laneInfo The lane information.
     */
    void activeLane(String laneInfo);

    /**
     * Called when an intersection is active.
     *
     * @param intersectionCode The active intersection code.
     */
    void activeIntersection(String intersectionCode);

    /**
     * Called when the direction and phases have been updated.
     *
     * @param directionAndPhase Information about the direction and phases.
     */
    void onMapDirectionAndPhase(String directionAndPhase);

    /**
     * Called when a new record drive is initiated.
     *
     * @param data The record drive data.
     */
    void onRecordDrive(String data);

    /**
     * Unlike onRecordDrive above, this has an empty default body, so implementers that do not
     * handle route recording compile without overriding it.
     */
    default void onRecordRoute(String data) {}

    /**
     * Called to hide the pedestrian stop display.
     */
    void hidePedStop();

    /**
     * Called to clear debugging data for lanes.
     */
    void clearLanesDebugData();

    /**
     * Called to clear all displayed arrows.
     */
    void clearArrows();

    /**
     * Called when a text-to-speech message needs to be spoken.
     *
     * @param message The message to be converted to speech.
     */
    void textToSpeech(String message);

    /**
     * Called to update the status of a pedestrian signal.
     *
     * @param pedId  The pedestrian identifier.
     * @param status The status to be updated.
     */
    void updatePedStatus(String pedId, boolean status);

    /**
     * Called to retrieve the pedestrian status.
     *
     * @param pedId  The pedestrian identifier.
     * @param status The status of the pedestrian.
     */
    void getPedStatus(String pedId, boolean status);

    /**
     * Called when data from a spat grid is received.
     *
     * @param spatData The spat data.
     * @param type     The type of grid.
     * @param phaseId  The phase identifier.
     * @param gridData The grid data.
     */
    void onSpatGridDataReceived(SpatData spatData, int type, int phaseId, String gridData);

    /**
     * Called to update the pedestrian counter.
     *
     * @param counterValue The value of the pedestrian counter.
     * @param pedId        The pedestrian identifier.
     */
    void updatePedCounter(int counterValue, String pedId);

    /**
     * Called when a vehicle's mode has changed.
     *
     * @param basicSafetyId The basic safety identifier.
     * @param mode          The new vehicle mode.
     */
    void onVehicleModeChanged(String basicSafetyId, ModeType mode);

    /**
     * Called when a vehicle is detected at a train crossing.
     */
    void onRailRoadDetected(int laneId);

    /**
     * Called when the service area needs to be updated.
     *
     * @param data The service area data.
     */
    void onServiceAreaUpdate(String data);

    /**
     * Called to set up a message logger for spat data.
     *
     * @param spatData The spat data.
     */
    void onSetSpatMessageLogger(SpatData spatData);

    /**
     * Called with an array of PSM BSM spat data.
     *
     * @param psmBsmSpatDataList The list of PSM BSM spat data.
     */
    void onPSM_BSMSpatArrayReceived(List<PSM_BSMSpatData> psmBsmSpatDataList);

    /**
     * Called with an array of beacon spat data.
     *
     * @param beaconSpatDataList The list of beacon spat data.
     */
    void onBeaconSpatArrayReceived(List<BeaconSpatData> beaconSpatDataList);

    /**
     * Called when a new missed packet count occurs.
     *
     * @param count The missed packet count.
     */
    void onMissedPacketCountUpdate(int count);

    /**
     * Called when a new CVM counter update occurs.
     *
     * @param counter The new CVM counter value.
     */
    void onCvmCounterUpdate(int counter);

    /**
     * Called when a beacon is detected.
     */
    void onBeaconDetected(String beaconName, String intersectionName, String beaconDescription, int messageCounter, String mapName, Double beaconLatitude, Double beaconLongitude, int distance);

    /**
     * Called to hide all alarms and alerts.
     */
    void hideAllAlarmAndAlerts(long day);

    /**
     * Called when a vehicle is detected at a bus stop.
     * @param busStopArea The bus stop the vehicle is currently serving.
     */
    void onBusStopAreaDetected(String busStopArea);

    /**
     * Called when a vehicle is detected at a pedestrian stop.
     * @param pedStopArea The pedestrian stop the vehicle is currently serving.
     * @param pedStopInfo The pedestrian stop information.
     * @param pedStopName The pedestrian stop name.
     */
    void onPedStopAreaDetected(String pedStopArea, String pedStopInfo, String pedStopName);

    /**
     * Called when a vehicle is detected at a reversible lane.
     */
    void onReversibleLaneDetected(int laneId);

    /**
     * This and removeReldevices have no default body, so every implementer must provide them even
     * if it has nothing to do.
     */
    void invalidateReldevice();

    void removeReldevices();

    /**
     * The distance arrives as text, not a number; implementers display or parse it as given.
     */
    void showLaneMissdistance(String laneMissDistance);

    /**
     * This and hideRecordRouteIndicator are both empty by default; overriding only one leaves the
     * indicator with no matching show or hide.
     */
    default void showRecordRouteIndicator() {}

    default void hideRecordRouteIndicator() {}

    /**
     * The int day here differs from the long day taken by hideAllAlarmAndAlerts, so a long value
     * passed on to this method must be narrowed and can overflow.
     */
    void setIntersectionInDarkFlash(int day, String intersectionName);

    /**
     * Takes the same int day parameter as setIntersectionInDarkFlash.
     */
    void setIntersectionInPreemptOrPriority(int day, String intersectionInfo);

    /**
     * Empty by default. It receives both the current and the previous coordinates, so an
     * implementer can draw the step between them without keeping its own history.
     */
    default void showLocationOnMap(
            double currentLatitude,
            double currentLongitude,
            double previousLatitude,
            double previousLongitude,
            int locationCounter
    ) {}

    /**
     * Empty by default. Despite the get prefix it returns nothing; the location is handed in, not
     * fetched.
     */
    default void getUsersLocation(Location location){

    }
}
