/*
 * Decides whether the stored position lies inside a cached bus stop area and records the answer in
 * shared preferences (BusActive, BusStopName) while telling the listener. Cached data lives under
 * bus_stop_json as either one JSON object or an array. When nothing is cached, checkBusStopArea
 * calls fetchFile, which sends an ApiCaller request whose BusStopResponseHandler stores the file
 * and calls checkBusStopArea again. Preferences are read through PrefsStore's static prefs and
 * editor, so the constructor must run PrefsStore.init before either method is called.
 */
package app.servicearea;

import android.content.Context;

import com.calvebex.travelsafely.lib.TsManager;
import com.calvebex.travelsafely.lib.api.ApiCaller;
import com.calvebex.travelsafely.lib.enums.Api;
import com.calvebex.travelsafely.lib.utils.TravelSafely;

import app.alert.PrefsStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import params.ApiParam;

public final class BusStopAreaManager {
    public final BusStopAreaListener bInterface;
    public final PrefsStore prefsStore;

    /**
     * The TsManager is kept as the BusStopAreaListener that receives every area result from this
     * manager.
     */
    public BusStopAreaManager(Context context, TsManager tsManager) {
        this.bInterface = tsManager;
        // init must run before INSTANCE and the static prefs and editor are used.
        PrefsStore.init(context);
        this.prefsStore = PrefsStore.INSTANCE;
    }

    // Checks the stored location against the cached bus stop area(s); fetches the file if none is cached.
    public final void checkBusStopArea() {
        try {
            String busStopJson = PrefsStore.prefs.getString("bus_stop_json", "");
            // With no cached file, the check waits for the fetch; BusStopResponseHandler calls
            // this method again after caching.
            if (busStopJson.isEmpty()) {
                this.fetchFile(Api.BusStopLocService);
                return;
            }

            // The handler caches either a single object or an array, so the first character ('{'
            // or '[') picks the parser.
            if (busStopJson.charAt(0) == '{') {
                busStopJson = PrefsStore.prefs.getString("bus_stop_json", "");
                JSONObject busStop = new JSONObject(busStopJson);
                double westLong = busStop.getDouble("WestLong");
                double eastLong = busStop.getDouble("EastLong");
                double northLat = busStop.getDouble("NorthLat");
                double southLat = busStop.getDouble("SouthLat");
                boolean enabled = busStop.getInt("BusStopAreaEnabled") == 1;
                String busStopName = busStop.getString("BusStopName");
                // The box test is inclusive on all four edges, e.g. WestLong -80.0, EastLong -79.9
                // and lng -79.95 pass the longitude half. lat and lng are stored as strings; an
                // empty value makes Float.parseFloat throw NumberFormatException, which leaves
                // this method because only JSONException is caught.
                if (Float.parseFloat(PrefsStore.prefs.getString("lng", "")) >= westLong
                        && Float.parseFloat(PrefsStore.prefs.getString("lng", "")) <= eastLong
                        && Float.parseFloat(PrefsStore.prefs.getString("lat", "")) >= southLat
                        && Float.parseFloat(PrefsStore.prefs.getString("lat", "")) <= northLat) {
                    if (enabled) {
                        PrefsStore.editor.putBoolean("BusActive", true);
                        PrefsStore.editor.apply();
                        PrefsStore.editor.putString("BusStopName", busStopName);
                        PrefsStore.editor.apply();
                        this.bInterface.onBusStopAreaUpdate(busStopName);
                    }
                }
                else {
                    // Outside the box the area counts as disabled, so the reset block below runs.
                    enabled = false;
                }

                // Reached both for a disabled area that contains the point and for a point outside
                // the box; the listener gets "" and both preference keys are cleared.
                if (!enabled) {
                    this.bInterface.onBusStopAreaUpdate("");
                    PrefsStore.editor.putString("BusStopName", "");
                    PrefsStore.editor.apply();
                    PrefsStore.editor.putBoolean("BusActive", false);
                    PrefsStore.editor.apply();
                }
                return;
            }

            busStopJson = PrefsStore.prefs.getString("bus_stop_json", "");
            JSONArray busStops = new JSONArray(busStopJson);
            boolean enabled = false;
            // The first enabled area containing the point wins and the break leaves enabled true.
            // A containing but disabled area continues with enabled false, and a non-containing
            // one sets it false, so after the loop enabled is true only when a match was found. An
            // empty array also leaves it false.
            for (int index = 0; index < busStops.length(); index++) {
                JSONObject busStop = busStops.getJSONObject(index);
                double westLong = busStop.getDouble("WestLong");
                double eastLong = busStop.getDouble("EastLong");
                double northLat = busStop.getDouble("NorthLat");
                double southLat = busStop.getDouble("SouthLat");
                enabled = busStop.getInt("BusStopAreaEnabled") == 1;
                String busStopName = busStop.getString("BusStopName");
                if (Float.parseFloat(PrefsStore.prefs.getString("lng", "")) >= westLong
                        && Float.parseFloat(PrefsStore.prefs.getString("lng", "")) <= eastLong
                        && Float.parseFloat(PrefsStore.prefs.getString("lat", "")) >= southLat
                        && Float.parseFloat(PrefsStore.prefs.getString("lat", "")) <= northLat) {
                    if (enabled) {
                        PrefsStore.editor.putBoolean("BusActive", true);
                        PrefsStore.editor.apply();
                        PrefsStore.editor.putString("BusStopName", busStopName);
                        PrefsStore.editor.apply();
                        this.bInterface.onBusStopAreaUpdate(busStopName);
                        break;
                    }
                    continue;
                }
                enabled = false;
            }

            if (!enabled) {
                this.bInterface.onBusStopAreaUpdate("");
                PrefsStore.editor.putString("BusStopName", "");
                PrefsStore.editor.apply();
                PrefsStore.editor.putBoolean("BusActive", false);
                PrefsStore.editor.apply();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the named file as xml, with FileName set to the Api's string form. The endpoint
     * list comes from the apis preference, and getURL receives the SwitchtoDev flag, 0 when unset.
     * The reply goes to a BusStopResponseHandler bound to this manager.
     */
    public final void fetchFile(Api api) {
        ArrayList<ApiParam> params = new ArrayList<>();
        params.add(new ApiParam("FileName", api.toString()));
        params.add(new ApiParam("FileExtension", "xml"));
        ApiCaller request = new ApiCaller();
        String apis = PrefsStore.prefs.getString("apis", "");
        TravelSafely travelSafely = TravelSafely.getInstance();
        request.send(apis, params, travelSafely.getURL(PrefsStore.prefs.getInt("SwitchtoDev", 0)), api, new BusStopResponseHandler(this));
    }
}
