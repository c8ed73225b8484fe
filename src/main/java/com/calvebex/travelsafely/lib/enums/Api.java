package com.calvebex.travelsafely.lib.enums;

/**
 * Callbacks receive one of these to tell which request a response belongs to; inserting or
 * reordering constants changes ordinal() and anything derived from it.
 */
public enum Api {
    /**
     * Enum representing various API operations.
     * Each constant represents a specific API call used in the system.
     */

    LOGIN,  // API for logging in.
    LOGIN_UPDATE,  // API for updating user login details.
    Debug,  // API for debugging or testing purposes.
    AlarmThresholds_Time,  // API for retrieving alarm thresholds with time information.
    AlarmThresholds,  // API for retrieving alarm thresholds.
    MAP,  // API for fetching map data.
    MAP_TIME,  // API for fetching map data with time parameters.
    ServiceArea,  // API for retrieving the service area information.
    ServiceArea_Time,  // API for retrieving the service area with time parameters.
    BusStopLocService,  // API for retrieving bus stop location services.
    BusStopLocService_Time,  // API for retrieving bus stop location services with time parameters.
    POST_DAILY_SUMMARY,  // API for posting daily summary data.
    POST_ALERT,  // API for posting alert notifications.
    POST_DELETE_ACCOUNT  // API for deleting a user account.
}
