/*
 * Handles the server's reply to a map file request. A successful response goes to the app listener
 * and is saved to local storage under the requested file name. Its intersection id and timestamp
 * then go to the map loader, which rebuilds the cached entry. On error the listener is told first,
 * and then the manager's map-file handling runs for that file name.
 */
package com.calvebex.travelsafely.lib;

import android.util.Log;

import com.calvebex.travelsafely.lib.api.ApiResponseCallback;
import com.calvebex.travelsafely.lib.enums.Api;
import com.calvebex.travelsafely.lib.utils.TravelSafely;

import org.json.JSONObject;

    public final class MapCallback implements ApiResponseCallback {
        public final TsManager manager;
        public final String fileName;
        public final boolean forceUpdate;

        public MapCallback(TsManager manager, String fileName, boolean forceUpdate) {
            this.manager = manager;
            this.fileName = fileName;
            this.forceUpdate = forceUpdate;
        }

        @Override
        public final void onSuccess(JSONObject response) {
            try {
                Log.d("onTsFileApiSuccess ", "Calling MAP " + Api.MAP+ " for " + this.fileName);

                // Listener failures are swallowed, so the file is still saved and loaded.
                try {
                    manager.apiListener.getApiSuccessResponse(response, Api.MAP, this.fileName);
                } catch (Exception e) {

                }
                TravelSafely.getInstance().saveFileInLocalMemory(this.fileName, response, manager.context);
                // A missing key here throws JSONException, which the outer catch discards, so the
                // file stays saved but no map refresh happens.
                JSONObject mapIntersectionEntry = response.getJSONObject("ConnectedVehicles").getJSONObject("mapData").getJSONObject("mapIntersectionEntry");
                manager.mapDataLoader.refreshMapData(mapIntersectionEntry.getInt("mapIntersectionId"), response.getJSONObject("ConnectedVehicles").getLong("TimeStamp"), false, false, this.forceUpdate);
            } catch (Exception e2) {
            }
        }

        @Override
        public final void onError(String error) {
            try {
                manager.apiListener.getApiFailedError(error);
            } catch (Exception e3) {

            }
            TsManager.handleMapFile(manager, this.fileName);
            Log.e("Map Error-> ", error);
        }
    }
