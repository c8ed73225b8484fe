/*
 * Handles the server reply for one map file. A successful reply first notifies the finder
 * callback, then saves the JSON under fileName through TravelSafely. It then passes the
 * intersection id and time stamp to the manager's mapDataLoader. An error reply, or any exception
 * during that work, is reported through getApiFailedError.
 */
package com.calvebex.travelsafely.lib;

import android.util.Log;

import com.calvebex.travelsafely.lib.api.ApiResponseCallback;
import com.calvebex.travelsafely.lib.enums.Api;
import com.calvebex.travelsafely.lib.interfaces.TsDeviceFinderCallback;
import com.calvebex.travelsafely.lib.utils.TravelSafely;

import org.json.JSONObject;

/**
 * Handles the MAP file response
 */
public final class MapResponseCallback implements ApiResponseCallback {

    public final TsManager manager;
    public final String fileName;
    public final boolean forceRefresh;
    public final TsDeviceFinderCallback callback;

    public MapResponseCallback(TsManager tsManager, String str, TsDeviceFinderCallback deviceFinderCallback, boolean forceRefresh) {
        this.manager = tsManager;
        this.fileName = str;
        this.callback = deviceFinderCallback;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        try {
            Log.d("onTsFileApiSuccess ", "Calling MAP " + Api.MAP + " for " + this.fileName);
            // An exception from the callback is ignored here, so the file is still saved and
            // loaded.
            try { this.callback.getApiSuccessResponse(); } catch (Exception ignored) { }
            // The file is saved before its keys are read, so a reply lacking ConnectedVehicles,
            // mapData or mapIntersectionEntry is still stored but then reported as failed.
            TravelSafely.getInstance().saveFileInLocalMemory(this.fileName, object, this.manager.context);
            JSONObject mapTimeObject = object.getJSONObject("ConnectedVehicles").getJSONObject("mapData").getJSONObject("mapIntersectionEntry");
            this.manager.mapDataLoader.refreshMapData(mapTimeObject.getInt("mapIntersectionId"), object.getJSONObject("ConnectedVehicles").getLong("TimeStamp"), false, false, this.forceRefresh);
        } catch (Exception e) {
            this.callback.getApiFailedError(e.getMessage());
        }
    }

    @Override
    public final void onError(String str) {
        this.callback.getApiFailedError(str);
        TsManager.handleMapFile(this.manager, this.fileName);
        Log.e("Map Error-> ", str);
    }
}
