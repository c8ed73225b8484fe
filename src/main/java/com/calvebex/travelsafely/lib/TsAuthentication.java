/*
 * Logs a user into the TS service and keeps the session's server data in PrefsStore.
 * authenticateTS stores the credentials, checks the network and location permission, and asks for
 * the last known location. checkLocation then appends latitude and longitude to pendingRequests
 * and calls sendAuthRequest, which sends them through RequestSender with an AuthApiCallback.
 * storeAuthHeaders copies response headers into preferences; on the first pass it reports success
 * and schedules a SessionRunnable ten minutes later.
 */
package com.calvebex.travelsafely.lib;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import app.alert.PrefsStore;
import com.calvebex.travelsafely.lib.api.RequestSender;
import com.calvebex.travelsafely.lib.utils.TravelSafely;
import com.calvebex.travelsafely.lib.utils.TsSettings;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import params.ApiParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

public class TsAuthentication {
    public static final int DEFAULT_STATE;
    /**
     * Parameters in send order, read by position: 0 email, 1 password, 2 latitude, 3 longitude.
     */
    public final ArrayList<ApiParam> pendingRequests = new ArrayList<>();
    public int retryCount = 0;
    public SessionRunnable sessionRunnable;
    public Handler timeoutHandler;
    public TsAuthenticationApiResponse responseCallback;
    public FusedLocationProviderClient locationClient;

    static {
        DEFAULT_STATE = 0;
        // Runs when the class is first initialized. If ts_data cannot be loaded, initialization
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("ts_data");
    }

    public void authenticateTS(String email, String password, String type, final Context context, TsAuthenticationApiResponse responseCallback) {

        // Added before any check, so the credentials stay in pendingRequests even when the method
        // returns early below.
        pendingRequests.add(new ApiParam(email));
        pendingRequests.add(new ApiParam(password));
        locationClient = LocationServices.getFusedLocationProviderClient(context);
        PrefsStore.init(context);
        PrefsStore.putString("LoginUser", email);
        PrefsStore.init(context);
        PrefsStore.putString("LoginPass", password);
        this.responseCallback = responseCallback;
        boolean connected;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any exception while reading connectivity counts as offline. Offline only logs and
            // returns, and responseCallback is not called.
            connected = cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
        } catch (Exception ignored) {
            connected = false;
        }
        if (!connected) {
            Log.e("ERROR: ", "No internet connection.");
            return;
        }
        // Returns silently only when neither fine nor coarse location is granted. Coarse alone
        // lets the request proceed, but checkLocation then requires fine location.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The location arrives asynchronously, so authentication continues in checkLocation after
        // this method has returned.
        locationClient.getLastLocation().addOnCompleteListener(task -> checkLocation(context, task));
    }

    public final void checkLocation(Context context, Task<Location> task) {
        // A failed task or a null location only logs. No failure path in this class calls
        // responseCallback.onFailure.
        if (task.isSuccessful() && task.getResult() != null) {
            Location location = task.getResult();
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            PrefsStore.init(context);
            PrefsStore.putString("lat", String.valueOf(latitude));
            PrefsStore.init(context);
            PrefsStore.putString("lng", String.valueOf(longitude));

            if (TravelSafely.isValidLatLong(latitude, longitude)) {
                if (TravelSafely.getInstance().checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Log.e("TsAuthentication->", "checkLocation");
                    PrefsStore.init(context);
                    // The coordinates are read back from the strings just stored, so they travel
                    // as text at indexes 2 and 3.
                    pendingRequests.add(new ApiParam(String.valueOf(PrefsStore.preferences.getString("lat", ""))));
                    PrefsStore.init(context);
                    pendingRequests.add(new ApiParam(String.valueOf(PrefsStore.preferences.getString("lng", ""))));
                    sendAuthRequest(pendingRequests, context);
                } else {
                    Log.e("TsAuthentication->", "checkLocation permission denied");
                    Log.e("ERROR: ", "No Location Permission. Please enable location permission to access TS library.");
                }
            } else {
                Log.e("ERROR: ", "Login fails due to bad location. Please try in sometimes");
            }
        } else {
            Log.e("ERROR: ", "Login fails due to get the location. Please try in sometimes");
        }
    }

    public final void sendAuthRequest(List<ApiParam> requestParams, Context mContext) {
        int URLCODE;
        PrefsStore.init(mContext);
        // The log uses the raw SwitchtoDev value, while the request uses URLCODE. Example:
        // DebugEnabled false with SwitchtoDev 1 logs getURL(1) but sends to getURL(0).
        Log.e("TsAuthentication->", "start authentication  " + requestParams.get(0).value + " , " + TravelSafely.getInstance().getURL(PrefsStore.preferences.getInt("SwitchtoDev", 0)) + " , " + requestParams.get(2).value);
        if (PrefsStore.preferences.getBoolean("DebugEnabled", false) && PrefsStore.preferences.getInt("SwitchtoDev", 0) == 1) {
            URLCODE = 1;
        } else {
            URLCODE = 0;
        }
        new RequestSender().send(requestParams, TravelSafely.getInstance().getURL(URLCODE), new AuthApiCallback(this, mContext, requestParams));
    }

    /**
     * isSecondTime 0 marks the first login. Each header is written under its preference key and
     * applied straight away.
     */
    public static void storeAuthHeaders(TsAuthentication authentication, Response response, Context mContext, int isSecondTime, List<ApiParam> requestParam) {
        String userName = requestParam.get(0).value;
        PrefsStore.editor.putString("Email", userName);
        PrefsStore.editor.apply();

        String anonymousId = response.headers().get("AnonymousId");
        PrefsStore.editor.putString("ActualAnonymousId", anonymousId);
        PrefsStore.editor.apply();

        anonymousId = response.headers().get("AnonymousId");
        PrefsStore.editor.putString("ActiveAnonymousId", anonymousId);
        PrefsStore.editor.apply();

        String routingAgentUrl = response.headers().get("RoutingAgentUrl");
        PrefsStore.editor.putString("RoutingAgentUrl", routingAgentUrl);
        PrefsStore.editor.apply();

        String routingAgentPort = response.headers().get("RoutingAgentPort");
        PrefsStore.editor.putString("RoutingAgentPort", routingAgentPort);
        PrefsStore.editor.apply();

        String tokenApi = response.headers().get("Token");
        PrefsStore.editor.putString("apis", tokenApi);
        PrefsStore.editor.apply();

        anonymousId = response.headers().get("AnonymousId");
        PrefsStore.editor.putString("ActiveAnonymousId", anonymousId);
        PrefsStore.editor.apply();

        anonymousId = response.headers().get("AnonymousId");
        PrefsStore.editor.putString("ActualAnonymousId", anonymousId);
        PrefsStore.editor.apply();

        String validUntil = response.headers().get("ValidUntil");
        PrefsStore.editor.putString("ValidUntil", validUntil);
        PrefsStore.editor.apply();

        PrefsStore.editor.putBoolean("NewUser", true);
        PrefsStore.editor.apply();

        long loginTime = System.currentTimeMillis();

        PrefsStore.editor.putLong("LoginTime", loginTime);
        PrefsStore.editor.apply();

        Log.e("TAG", "TsConstants.P_K_AUTH_SA_BY  TSAuthentication  " + isSecondTime);

        String saBroughtBy = response.headers().get("ServiceAreaBroughtBy");
        PrefsStore.editor.putString("ServiceAreaName", saBroughtBy);
        PrefsStore.editor.apply();

        try {
            // A missing header makes requireNonNull throw, and a non-numeric value makes parseInt
            // throw. Either way the stored ServiceAreaId is left as it was.
            int saId = Integer.parseInt(Objects.requireNonNull(response.headers().get("ServiceAreaID")));
            PrefsStore.editor.putInt("ServiceAreaId", saId);
            PrefsStore.editor.apply();
        } catch (Exception e) {
            // a missing or malformed ServiceAreaID is ignored
        }
        Log.e("TAG", " iurgbovb ---------------- storeTheValues: " + response.headers().get("ServiceAreaBroughtBy"));
        // Unlike the ID above, a missing ServiceAreaBroughtBy header throws NullPointerException
        // out of this method, before the callback. The match ignores case: "Service Not Available"
        // gives false, and text without that phrase gives true.
        boolean isEnabled = !Objects.requireNonNull(response.headers().get("ServiceAreaBroughtBy")).toLowerCase().contains("not available");
        PrefsStore.editor.putBoolean("ServiceAreaEnabled", isEnabled);
        PrefsStore.editor.apply();

        // Only 0 notifies the caller and starts the session timer; 600000 ms is 10 minutes. Any
        // other value stores the headers only.
        if (isSecondTime == 0) {
            authentication.responseCallback.onSuccess();
            authentication.scheduleSessionRetry(authentication.pendingRequests, mContext, 600000L);
        }
    }

    public final void scheduleSessionRetry(List<ApiParam> params, Context context, long time) {
        try {
            // The no-argument Handler binds to the calling thread's Looper and throws on a thread
            // that has none. That failure and any other are swallowed, so no retry is scheduled.
            // Each call replaces both fields, so onDestroy can cancel only the latest runnable.
            timeoutHandler = new Handler();
            sessionRunnable = new SessionRunnable(this, params, context, time);
            timeoutHandler.postDelayed(sessionRunnable, time);
        } catch (Exception e) {
            // scheduling failures are ignored
        }
    }

    public void enableSandbox(Context context) {
        PrefsStore.init(context);
        PrefsStore.putBoolean("TestOnDesk", true);
    }

    public void init(Context context) {
        TsSettings.getInstance().setInitialSettings(context);
    }

    public void onDestroy() {
        try {
            // The handler is set to null once cleared, so later calls do nothing.
            if (timeoutHandler != null) {
                Log.e("Handler->", "sessionHandler removeCallbacks");
                timeoutHandler.removeCallbacks(sessionRunnable);
                timeoutHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplied to authenticateTS. onSuccess is called from storeAuthHeaders on the first pass.
     */
    public interface TsAuthenticationApiResponse {
        void onSuccess();

        void onFailure(String responseMessage);
    }
}
