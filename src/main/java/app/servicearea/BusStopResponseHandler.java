/*
 * Receives the ApiCaller reply for the bus stop file that BusStopAreaManager.fetchFile requested,
 * caches it in preferences and returns control to the manager. Errors are only logged.
 */
package app.servicearea;

import android.util.Log;

import app.alert.PrefsStore;

import com.calvebex.travelsafely.lib.api.ApiResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BusStopResponseHandler implements ApiResponseCallback {
    public final BusStopAreaManager manager;

    public BusStopResponseHandler(BusStopAreaManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onError(String message) {
        Log.e("Error  -> ", message);
    }

    // Caches the bus stop file (a single object or an array) and re-checks the current area.
    @Override
    public final void onSuccess(JSONObject response) {
        try {
            JSONObject busStopService = response.getJSONObject("BusStopLocService");
            long timeStamp = busStopService.getLong("TimeStamp");
            PrefsStore.putLong("bus_stop_area_timestamp", timeStamp);
            // BusStop may arrive as a single object or as an array. Each is stored in its string
            // form, so the cached text starts with '{' or '[' as checkBusStopArea expects.
            if (busStopService.get("BusStop") instanceof JSONObject) {
                JSONObject busStop = busStopService.getJSONObject("BusStop");
                String busStopJson = busStop.toString();
                PrefsStore.putString("bus_stop_json", busStopJson);
            }
            else {
                JSONArray busStops = busStopService.getJSONArray("BusStop");
                String busStopJson = busStops.toString();
                PrefsStore.putString("bus_stop_json", busStopJson);
            }

            // The re-check runs after the cache write, so checkBusStopArea finds non-empty JSON
            // and parses it instead of fetching again.
            manager.checkBusStopArea();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
