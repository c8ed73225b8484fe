/*
 * Repeatedly checks whether the current location falls inside any service area stored as JSON in
 * preferences, and publishes the result through shared preference keys and TsManager callbacks.
 * startPeriodicCheck reposts checkServiceArea on a Handler bound to the constructing thread's
 * Looper. Each pass picks a location, tests it against each area's bounding box, updates the area
 * id and name on a match and may log a drive record. With no match it clears the area and resets
 * the mode. fetchApi and fetchApiTimed request area data through ApiCaller, with handlers that
 * receive this checker.
 */
package app.servicearea;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.calvebex.travelsafely.lib.R;
import com.calvebex.travelsafely.lib.TsManager;
import com.calvebex.travelsafely.lib.api.ApiCaller;
import com.calvebex.travelsafely.lib.enums.Api;
import com.calvebex.travelsafely.lib.utils.Constants;
import com.calvebex.travelsafely.lib.utils.TravelSafely;

import java.util.ArrayList;
import java.util.Date;

import app.alert.LogWriter;
import app.alert.PrefsStore;

import params.ApiParam;
import model.CaptureData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceAreaChecker {
    public final Context context;
    public final Handler handler;
    public final PrefsStore prefs;
    public final TsManager tsManager;
    /**
     * Only passed on to BusStopAreaManager. Area updates, mode reset and re-authentication all go
     * to tsManager.
     */
    public final TsManager modeManager;

    /**
     * Reposts itself at the end of each run, so it must be stored in this field before its first
     * run.
     */
    public Runnable periodicTask;
    /**
     * Set when a pass finds no area while ServiceAreaEnabled is still true, meaning the device has
     * just left an enabled area. It is cleared again before onReAuthenticate is called.
     */
    public boolean needsReAuth = false;

    /**
     * Overwritten for every array element. After a match it holds the matching area's value, and
     * after a miss it holds the last element's value. recordDrive reads it.
     */
    public String serviceAreaBroughtBy = "";

    public ServiceAreaChecker(Context ctx, TsManager tsMgr, TsManager modeMgr) {
        this.context      = ctx;
        // Binds to the calling thread's Looper, so the constructor must run on a thread that has
        // one.
        this.handler      = new Handler(Looper.myLooper());
        // Runs before INSTANCE is read here and before checkServiceArea uses the static
        // preferences and editor.
        PrefsStore.init(ctx);
        this.prefs        = PrefsStore.INSTANCE;
        this.tsManager    = tsMgr;
        this.modeManager  = modeMgr;
    }

    public final void startPeriodicCheck() {
        periodicTask = () -> {
            checkServiceArea();
            // Re-run about every 10 seconds, aligned to the elapsed-time second boundary
            long now = SystemClock.elapsedRealtime();
            // Worked example: if now is 123456789, then now % 1000 is 789 and the next run comes
            // 9211 ms later, so runs fall between 9 and 10 seconds apart.
            handler.postDelayed(periodicTask,
                    10000L - (now % 1000));
        };
        // A zero delay queues the first check at once. Each later check is scheduled by the
        // runnable itself.
        handler.postDelayed(periodicTask, 0);
    }

    public final void checkServiceArea() {

        try {
            // A missing or empty service_area_json skips the whole pass, leaving the stored area
            // state unchanged.
            if (!PrefsStore.preferences.getString("service_area_json", "").isEmpty()) {
                String serviceAreaJson = PrefsStore.preferences.getString("service_area_json", "");
                // Malformed JSON, or a missing key in any element, throws a JSONException that is
                // caught at the end. The pass then stops part-way, and any preference writes
                // already applied stay in place.
                JSONArray jsonArr = new JSONArray(serviceAreaJson);
                boolean inside = false;
                String brBy = "";

                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject o = jsonArr.getJSONObject(i);
                    int saId = o.getInt("ServiceAreaID");
                    int enabled = o.getInt("ServiceAreaEnabled");
                    // ServiceAreaBroughtBy may be a JSON number or a string. Any other type keeps
                    // brBy from the previous element, or empty for the first element.
                    Object brObj = o.get("ServiceAreaBroughtBy");
                    if (brObj instanceof Integer) {
                        brBy = String.valueOf(o.getInt("ServiceAreaBroughtBy"));
                    } else if (brObj instanceof String) {
                        brBy = o.getString("ServiceAreaBroughtBy");
                    }
                    serviceAreaBroughtBy = brBy;

                    double lat, lon;
                    // The location is re-chosen for every element. The desk test needs both
                    // DemoEnabled and TestOnDesk, DemoEnabled alone gives the fixed point, and
                    // otherwise the last-known strings are used.
                    if (PrefsStore.preferences.getBoolean("DemoEnabled", false)
                        && PrefsStore.preferences.getBoolean("TestOnDesk", false)) {

                        // Stored as floats, and 0 when unset.
                        lat = PrefsStore.preferences.getFloat("ts_test_on_desk_lat", 0f);
                        lon = PrefsStore.preferences.getFloat("ts_test_on_desk_lon", 0f);

                    } else if (PrefsStore.preferences.getBoolean("DemoEnabled", false)) {

                        // Fixed demo location
                        lat = 29.7383724;
                        lon = -95.4248837;

                    } else {// Use last known location

                        String latStr = PrefsStore.preferences.getString("LastKnownLat", "");
                        String lonStr = PrefsStore.preferences.getString("LastKnownLng", "");
                        // Zero remains when a string is empty or unparsable. For example, "abc"
                        // prints the exception and keeps 0. Values are parsed as float, so about
                        // seven significant digits survive.
                        lat = 0;
                        lon = 0;

                        if (latStr != null && !latStr.isEmpty()) {
                            try {
                                lat = Float.parseFloat(latStr);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        if (lonStr != null && !lonStr.isEmpty()) {
                            try {
                                lon = Float.parseFloat(lonStr);

                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // An inclusive bounding-box test. Example: lat 10, lon 20 matches SouthLat 5,
                    // NorthLat 15, WestLong 15, EastLong 25. A box whose WestLong is greater than
                    // its EastLong can never match.
                    if (enabled == 1
                            && lon >= o.getDouble("WestLong")
                            && lon <= o.getDouble("EastLong")
                            && lat >= o.getDouble("SouthLat")
                            && lat <= o.getDouble("NorthLat")) {
                        inside = true;
                        PrefsStore.editor.putBoolean("ServiceAreaEnabled", true);
                        PrefsStore.editor.apply();
                        // Compares brBy with the stored name, ignoring case. Only when they differ
                        // are the id and name replaced, the previous name kept in
                        // Constants.oldServiceAreaName, and the drive logged as "Yes".
                        if (!brBy.equalsIgnoreCase(PrefsStore.preferences.getString("ServiceAreaName", ""))) {
                            PrefsStore.editor.putInt("ServiceAreaId", saId);
                            PrefsStore.editor.apply();

                            Log.e("TAG", "TsConstants.P_K_AUTH_SA_BY  TSCheckServiceArea  " + brBy);

                            Constants.oldServiceAreaName = PrefsStore.preferences.getString("ServiceAreaName", "");
                            PrefsStore.editor.putString("ServiceAreaName", brBy);
                            PrefsStore.editor.apply();
                            recordDrive("Yes");
                        } else {
                            recordDrive("No");
                        }

                        // Bus-stop checking runs only when selected_mode_type is 1 or 8.
                        if (PrefsStore.preferences.getInt("selected_mode_type", 0) == 1
                                || PrefsStore.preferences.getInt("selected_mode_type", 0) == 8) {
                            new BusStopAreaManager(context, modeManager).checkBusStopArea();
                        }
                        tsManager.onServiceAreaUpdate(PrefsStore.preferences.getString("ServiceAreaName", ""));


                        // The first matching element wins, and later elements are not examined.
                        break;
                    } else {

                        // Runs for each non-matching element before a match. So when the first
                        // element misses, the bus and pedestrian stop keys are cleared even if a
                        // later element matches.
                        PrefsStore.editor.putString("BusStopName", "");
                        PrefsStore.editor.apply();
                        PrefsStore.editor.putBoolean("BusActive", false);
                        PrefsStore.editor.apply();
                        PrefsStore.editor.putString("PedStopName", "");
                        PrefsStore.editor.apply();
                        PrefsStore.editor.putBoolean("PedStopActive", false);
                        PrefsStore.editor.apply();
                        PrefsStore.editor.putInt("PedPhase", 0);
                        PrefsStore.editor.apply();
                    }
                }

                // After a full miss, the id becomes -1 and the name becomes the localized
                // not-available text.
                if (!inside) {
                    Constants.oldServiceAreaName = PrefsStore.preferences.getString("ServiceAreaName", "");
                    PrefsStore.editor.putInt("ServiceAreaId", -1);
                    PrefsStore.editor.apply();
                    PrefsStore.editor.putString(
                            "ServiceAreaName",
                            context.getString(R.string.not_available_in_your_area)
                    );
                    PrefsStore.editor.apply();

                    // Read before ServiceAreaEnabled is set to false below, so only an
                    // enabled-to-disabled change sets needsReAuth. Swapping these steps would lose
                    // that transition.
                    if (PrefsStore.preferences.getBoolean("ServiceAreaEnabled", false)) {
                        needsReAuth = true;
                    }
                    PrefsStore.editor.putBoolean("ServiceAreaEnabled", false);
                    PrefsStore.editor.apply();

                    tsManager.onServiceAreaUpdate(PrefsStore.preferences.getString("ServiceAreaName", ""));
                    tsManager.resetMode();
                }
                if (needsReAuth) {
                    System.out.println("wlkerlvkjbwrt   onReAuthenticate ");
                    // Cleared before the callback, so the next pass does not fire it again.
                    needsReAuth = false;
                    tsManager.onReAuthenticate();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs only when RecordDrive is true. "Yes", in any case, uses the six-argument CaptureData
     * with serviceAreaBroughtBy. Any other value uses the five-argument form, which also stores
     * inOut. Both stamp the current wall-clock time formatted by Constants.sdf.
     */
    public final void recordDrive(String inOut) {
        if (PrefsStore.preferences.getBoolean("RecordDrive", false)) {
            long ts = System.currentTimeMillis();
            CaptureData capData;

            if (inOut.equalsIgnoreCase("Yes")) {
                String strtime = Constants.sdf.format(new Date(ts));
                capData = new CaptureData(
                        ts,
                        strtime,
                        "No",
                        PrefsStore.preferences.getString("ServiceAreaName", ""),
                        serviceAreaBroughtBy,
                        0
                );
            } else {
                String strtime = Constants.sdf.format(new Date(ts));
                capData = new CaptureData(
                        ts,
                        inOut,
                        strtime,
                        "No",
                        PrefsStore.preferences.getString("ServiceAreaName", "")
                );
            }
            new LogWriter(context).saveLog(capData);
        }
    }

    /**
     * Requests the api's file as xml, using the stored apis value and the URL chosen by
     * SwitchtoDev. The reply goes to ServiceAreaResponseHandler. Any exception while building or
     * sending is printed and swallowed.
     */
    public final void fetchApi(Api api) {
        try {
            ArrayList<ApiParam> params = new ArrayList<>();
            params.add(new ApiParam("FileName", api.toString()));
            params.add(new ApiParam("FileExtension", "xml"));

            new ApiCaller().send(
                    PrefsStore.preferences.getString("apis", ""),
                    params,
                    TravelSafely.getInstance().getURL(PrefsStore.preferences.getInt("SwitchtoDev", 0)),
                    api,
                    new ServiceAreaResponseHandler(this, api)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When forceFetch is set, or service_area_timestamp is 0, this fetches Api.ServiceArea in full
     * whatever api was passed. Otherwise it sends api with its first "_Time" removed, so a name
     * "Area_Time" becomes "Area", and the reply goes to ServiceAreaTimeHandler.
     */
    public final void fetchApiTimed(Api api, boolean forceFetch) {
        try {
            if (forceFetch) {
                fetchApi(Api.ServiceArea);
            } else {
                long ts = PrefsStore.preferences.getLong("service_area_timestamp", 0);
                if (ts == 0) {
                    fetchApi(Api.ServiceArea);
                } else {
                    ArrayList<ApiParam> params = new ArrayList<>();
                    params.add(new ApiParam("FileName", api.toString().replaceFirst("_Time", "")));
                    params.add(new ApiParam("FileExtension", "xml"));

                    new ApiCaller().send(
                            PrefsStore.preferences.getString("apis", ""),
                            params,
                            TravelSafely.getInstance().getURL(PrefsStore.preferences.getInt("SwitchtoDev", 0)),
                            api,
                            new ServiceAreaTimeHandler(this, api)
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
