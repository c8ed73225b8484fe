package com.calvebex.travelsafely.lib.interfaces;

import com.calvebex.travelsafely.lib.enums.Api;
import com.calvebex.travelsafely.lib.models.MapData;
import com.calvebex.travelsafely.lib.models.MapFileStatusData;

import java.util.List;

import org.json.JSONObject;

/**
 * Defines callback methods for handling various API responses and events.
 * Clients should implement this interface to handle success and error responses from API calls.
 */
public interface TsAPICallback {

    /**
     * Called when an API call is successful.
     *
     * @param jsonObject The JSON object containing the response data.
     * @param api        The specific API that was called.
     * @param message    The message returned from the successful API call.
     */
    void getApiSuccessResponse(JSONObject jsonObject, Api api, String message);

    /**
     * Called when an API call fails.
     *
     * @param error The error message describing the failure.
     */
    void getApiFailedError(String error);

    /**
     * Called when map data has been fetched for a specific device finder.
     *
     * @param mapData        The map data containing information about the map.
     * @param fileStatusList The list of map file statuses associated with the map data.
     */
    void getApiMapDataForDeviceFinder(MapData mapData, List<MapFileStatusData> fileStatusList);
}
