/*
 * Builds and caches parsed map data for entries in the shared map-file status list. refreshMapData
 * can first compare a stored file's timestamp with the server's and request the map again when
 * they differ. Otherwise it finds the device in the list, fills in missing map data through
 * buildMapData and sets the entry's status fields. When device-finder mode is on, it also hands
 * freshly parsed data to the listener. buildMapData reads and parses the stored file, then adds
 * bearings through the PSM filter or computes them point to point.
 */
package com.calvebex.travelsafely.lib;

import android.location.Location;

import com.calvebex.travelsafely.lib.models.MapData;
import com.calvebex.travelsafely.lib.models.MapFileStatusData;
import com.calvebex.travelsafely.lib.utils.Constants;
import com.calvebex.travelsafely.lib.utils.TravelSafely;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapDataLoader {
    public final TsManager manager;

    public MapDataLoader(TsManager manager) {
        this.manager = manager;
    }

    /**
     * deviceID is also the stored file name. The flags select the timestamp check, first-load
     * versus retry status, and whether device-finder output is skipped. Every exception ends the
     * call silently.
     */
    public final void refreshMapData(long deviceID, long fileTimeStamp, boolean isThisAboutCallOfMapTimeAPI, boolean isThisAppCall, boolean isToUpdateIntoDeviceFinder) {
        try {
            if (isThisAboutCallOfMapTimeAPI) {
                File file2 = TravelSafely.getInstance().getDeviceFile(String.valueOf(deviceID), manager.context);
                StringBuilder fileContent = new StringBuilder(TravelSafely.getInstance().readDataFromFile(file2));
                try {
                    // a newer file on the server is downloaded again
                    if (new JSONObject(fileContent.toString()).getJSONObject("ConnectedVehicles").getLong("TimeStamp") != fileTimeStamp) {
                        manager.MAP(String.valueOf(deviceID), true);
                        return;
                    }
                } catch (JSONException e1) {

                }
            }
            List<MapFileStatusData> list = Constants.mapFileArray;
            int itemIndex = TravelSafely.getInstance().findIndex(0, list, deviceID);
            // Only entries that exist and have no map data yet are built. When findIndex returns
            // -1 or the data is already set, the block is skipped.
            if (!(itemIndex == -1 || list.get(itemIndex).getMapData() != null)) {
                MapData mapData;
                // Entries flagged by isSpat get filter code 1, and all others get code 2.
                if (list.get(itemIndex).isSpat()) {
                    mapData = manager.mapDataLoader.buildMapData(1, String.valueOf(deviceID));
                } else {
                    mapData = manager.mapDataLoader.buildMapData(2, String.valueOf(deviceID));
                }
                list.get(itemIndex).setMapData(mapData);
                list.get(itemIndex).setStatus(1);
                // A non-app call marks file-time status 3, while an app call counts a retry and
                // marks status 4.
                if (!isThisAppCall) {
                    list.get(itemIndex).setFileTimeStatus(3);
                } else {
                    list.get(itemIndex).updateRetryCount();
                    list.get(itemIndex).setFileTimeStatus(4);
                }
            }
            // MapTimeCallback always passes true for the last flag, and MapCallback passes its
            // forceUpdate value. Their calls therefore produce device-finder output only when
            // forceUpdate is false.
            if (TsManager.prefs.prefs.getBoolean("DeviceFinder", false) && !isToUpdateIntoDeviceFinder) {
                File file3 = TravelSafely.getInstance().getDeviceFile(String.valueOf(deviceID), manager.context);
                StringBuilder strb = new StringBuilder(TravelSafely.getInstance().readDataFromFile(file3));
                if (!strb.toString().isEmpty()) {
                    MapData mapData = manager.deviceScanner2.parseMapData(strb.toString(), TsManager.prefs);
                    manager.apiListener.getApiMapDataForDeviceFinder(mapData, list);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Returns an empty MapData when no file exists for fileName. For filter codes other than 1 or
     * 2, it returns the parsed data unfiltered.
     */
    public final MapData buildMapData(int filterCode, String fileName) {
        MapData mapData = new MapData();
        if (TravelSafely.getInstance().checkIfMapFileExist(fileName, manager.context)) {
            File file = TravelSafely.getInstance().getDeviceFile(fileName, manager.context);
            StringBuilder mapDataString = new StringBuilder(TravelSafely.getInstance().readDataFromFile(file));
            if (!mapDataString.toString().isEmpty()) {
                mapData = manager.deviceScanner2.parseMapData(mapDataString.toString(), TsManager.prefs);
            }
            if (filterCode == 1) {
                // Each pass's result replaces mapData, so passes 1, 2 and 3 build on one another
                // in that order.
                mapData = manager.psmFilter.computeMapBearings(1, mapData);
                mapData = manager.psmFilter.computeMapBearings(2, mapData);
                mapData = manager.psmFilter.computeMapBearings(3, mapData);
            } else if (filterCode == 2) {
                if (mapData.getType() == 134) {
                    manager.psmFilter.computeMapBearings(1, mapData);
                } else {
                    // bearing and distance from each lane point to the next one
                    try {
                        for (int g = 0; g < mapData.getMapNodePointStructList().size(); g++) {
                            int sizeOfLanes = 0;
                            try {
                                // If reading the lane list fails, the size stays 0 and the struct
                                // is skipped.
                                sizeOfLanes = mapData.getMapNodePointStructList().get(g).getLaneNumber().size();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (sizeOfLanes > 1) {
                                // With n lane entries, slots 0 to n-2 are each filled from point h
                                // to point h+1. For example, with 3 entries, slots 0 and 1 are
                                // set. The int casts truncate Location's degrees and metres.
                                for (int h = 0; h <= sizeOfLanes - 2; h++) {
                                    try {
                                        Location oldLocation = TravelSafely.getInstance().createLocation("0", mapData.getMapNodePointStructList().get(g).getPointX().get(h), mapData.getMapNodePointStructList().get(g).getPointY().get(h));
                                        Location newLocation = TravelSafely.getInstance().createLocation("1", mapData.getMapNodePointStructList().get(g).getPointX().get(h + 1), mapData.getMapNodePointStructList().get(g).getPointY().get(h + 1));
                                        float angle = oldLocation.bearingTo(newLocation);
                                        float distance = oldLocation.distanceTo(newLocation);
                                        mapData.getMapNodePointStructList().get(g).getBearing().set(h, (int) angle);
                                        mapData.getMapNodePointStructList().get(g).getDistance().set(h, (int) distance);
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }
        return mapData;
    }
}
