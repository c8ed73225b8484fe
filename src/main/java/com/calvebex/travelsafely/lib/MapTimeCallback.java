package com.calvebex.travelsafely.lib;

import android.util.Log;

import com.calvebex.travelsafely.lib.api.ApiResponseCallback;
import com.calvebex.travelsafely.lib.enums.Api;

import org.json.JSONObject;

    /**
     * Handles the MAP_TIME reply. It checks the server's timestamp for a device file against the
     * stored copy and downloads again when they differ.
     */
    public final class MapTimeCallback implements ApiResponseCallback {
        public final TsManager manager;
        public final String fileName;

        public MapTimeCallback(TsManager manager, String fileName) {
            this.manager = manager;
            this.fileName = fileName;
        }


        @Override  // ← Tells Java this method belongs to an interface; catches typos at compile time
        public final void onSuccess(JSONObject response) {
            Log.d("onTsFileApiSuccess", "Calling MAPTime " + Api.MAP_TIME + " for " + fileName);
            try {
                response = response.getJSONObject("getDeviceFileTime");
                // true, false, true: timestamp check on, non-app call, device finder step skipped.
                manager.mapDataLoader.refreshMapData(response.getLong("DeviceID"), response.getLong("TimeStamp"), true, false, true);
            } catch (Exception e) {
                // essentially doing nothing
            }
        }

        @Override  // ← Tells Java this method belongs to an interface; catches typos at compile time
        public final void onError(String error) {
            // On failure this falls back to handleMapFile, the same as MapCallback.
            TsManager.handleMapFile(manager, fileName);
            Log.e("Map Time Error-> ", error);
        }
    }
