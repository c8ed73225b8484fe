/*
 * Splash screen that shows the logo while it prepares the app. It stops at a blocking dialog on
 * rooted devices, loads stored configuration, starts the remote configuration fetch, registers for
 * push messages and prefetches routes, cameras, notifications and a TTS mapping file. Navigation
 * waits on two conditions: the minimum display time and a non-empty "theme" setting. The timer
 * runnable navigates if the theme is already present; otherwise it sets isTimeout, and the
 * ConfigManager listener navigates when the configuration arrives. Push registration also waits
 * for a theme, deferred through needRegisterGCMAndLoadDataFromServer until goToMainActivity runs.
 */
package com.zenneren.mobile.ta.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.analytics.ClickStreamV2;
import com.zenneren.mobile.ta.android.cache.CurrentFavouriteLists;
import com.zenneren.mobile.ta.android.json.NotificationData;
import com.zenneren.mobile.ta.android.json.NotificationDataV7;
import com.zenneren.mobile.ta.android.json.Remote511Route;
import com.zenneren.mobile.ta.android.json.RouteProfile;
import com.zenneren.mobile.ta.android.managers.ConfigManager;
import com.zenneren.mobile.ta.android.managers.OnClearFromRecentService;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Convert;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;
import com.zenneren.mobile.ta.android.utilities.ToastHelper;
import com.zenneren.mobile.ta.android.utilities.Utilities;
import com.scottyab.rootbeer.RootBeer;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {
    // Duration of wait
    private int nWelcomeScreenDisplay = 3000;

    // Display variable
    private DisplayMetrics gDm = new DisplayMetrics();

    // Runnables and looper handler
    private Runnable gRunnable = null;
    /**
     * Re-runs checkMigrationStatus; checkMigrationStatus reposts it every second while the
     * transfer status is not "async" or "ready".
     */
    private Runnable gStatusRunnable = null;
    /**
     * Created during field initialisation on the thread that builds the activity, so the timer,
     * polling and delayed finish runnables all run on that thread's looper.
     */
    private Handler gHandler = new Handler();

    /**
     * Set by gRunnable once the minimum display time has passed, so that a configuration response
     * arriving later knows it may navigate at once.
     */
    private boolean isTimeout = false;
    /**
     * Set when push registration and the server data load had to wait because no theme was
     * configured yet; goToMainActivity consumes it and clears it so the work runs once.
     */
    private boolean needRegisterGCMAndLoadDataFromServer = false;

    /**
     * Request code given to the Play services error dialog and matched in onActivityResult to
     * resume registration after the user resolves the problem.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Returns true only when Google Play services reports SUCCESS. Otherwise it shows the
     * resolution dialog for user-resolvable errors, whose outcome comes back through
     * onActivityResult, or a long toast with the error text, and returns false so onCreate skips
     * push registration.
     */
    public boolean checkGoogleServiceAvailable() {
        boolean result = true;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int resultCode = googleAPI.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            result = false;
            if (googleAPI.isUserResolvableError(resultCode)) {
                googleAPI.getErrorDialog(this, resultCode,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                ToastHelper.showLongDurationToast(this, googleAPI.getErrorString(resultCode));
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful resolution, follows the same theme gate as onCreate: register now if
        // a theme is loaded, otherwise defer until goToMainActivity.
        if (requestCode == PLAY_SERVICES_RESOLUTION_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (!TAConfigurations.getString("theme","").isEmpty()) {
                    registerGCMAndLoadDataFromServer();
                } else {
                    needRegisterGCMAndLoadDataFromServer = true;
                }
            }
        }
    }

    /**
     * Left empty because the splash screen does not react to the BaseActivity widget, feature,
     * theme or brand change hooks.
     */
    @Override
    protected void setupWidgets() {

    }

    @Override
    protected void onFeatureChanged() {

    }

    @Override
    protected void onThemeChanged() {

    }

    @Override
    protected void onBrandInfoChanged() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logs the splash page view on every start, including when the activity becomes visible
        // again.
        ClickStreamV2.logEvent("Page_Splash");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Initialises global variables from the configuration already stored on the device, before any
     * server response arrives.
     */
    private void loadDataFromLocal() {
        ConfigManager.initGlobalVariablesWithConfig();
    }

    /**
     * Downloads the TTS mapping file only when a mapping URL is configured and no file with the
     * configured name exists in app storage, so the download happens at most once per stored file.
     */
    private void getTTSMappingFile(final Context context) {
        String tts_mapping_url = Utilities.getTTSMappingUrl();
        if (tts_mapping_url == null || tts_mapping_url.isEmpty()) {
            return;
        }

        String file_name = Utilities.getTTSMappingFileName();
        if (file_name != null) {
            try {
                // A failure while checking for the file is printed and ignored, and the download
                // goes ahead as if the file were absent.
                if (context.getFileStreamPath(file_name).exists()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ServerDelegate.volleyStringRequest(Request.Method.GET, tts_mapping_url, "", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response == null) {
                    return;
                }
                String file_name = Utilities.getTTSMappingFileName();
                if (file_name == null) {
                    // Falls back to a fixed file name when no name is configured at the time the
                    // response arrives.
                    file_name = "server_tts_table.json";
                }
                // The response is converted from ISO to UTF-8 before writing. The application
                // context keeps the write independent of this activity, which may already be
                // finished by then.
                Utilities.writeToFile(MyApplication.getInstance().getApplicationContext(), Utilities.convertISOToUTF8(response), file_name, true);
            }
        }, null);
    }

    /**
     * Registered with ConfigManager in onCreate and removed in onDestroy, so configuration
     * responses stop reaching this activity once it is destroyed.
     */
    private ConfigManager.APICallListener apiCallListener;
    private Context context;
    /**
     * Prefetches favourites, the TTS file and advance monitoring notifications, choosing the V7 or
     * legacy API by configuration flag. User cameras and routes are requested only when the
     * application holds a non-empty token.
     */
    private void loadDataFromServer() {
        CurrentFavouriteLists.getInstance().updateFavouriteRoutes(this);
        getTTSMappingFile(this);
        if (TAConfigurations.getBoolean("enable_new_advance_monitoring_get_list_api", false)) {
            loadNotificationV7FromServer();
        } else {
            loadNotificationFromServer();
        }
        if (!MyApplication.getInstance().getToken().isEmpty()) {
            String web_url = TAConfigurations.getString("web_url", "");
            // Ensures the base web URL ends with a slash and saves the normalised value, so
            // relative paths like "api/my511/GetMyRoutes" join as
            // "host/app/api/my511/GetMyRoutes". An empty value becomes "/".
            if (web_url != null && !web_url.endsWith("/")) {
                web_url += "/";
                TAConfigurations.setString("web_url", web_url);
            }

            String url = web_url + TAConfigurations.getString("get_user_cameras_url", "api/my511/GetUserCameras");
            // No listeners are passed, so this screen does not act on the camera response itself.
            ServerDelegate.getMy511CamerasRequest(url, "", null, null);

            url = web_url + TAConfigurations.getString("get_511_routes_url", "api/my511/GetMyRoutes");
            ServerDelegate.get511RoutesRequest(url, "", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Gson gson = new Gson();
                    // A TypeToken carries the generic list type, which Gson needs to build
                    // Remote511Route elements instead of untyped maps.
                    Type listType = new TypeToken<ArrayList<Remote511Route>>(){}.getType();
                    ArrayList<Remote511Route> remote511Routes = gson.fromJson(response, listType);
                    // Gson returns null for an empty body, in which case the cached remote routes
                    // are left unchanged.
                    if (remote511Routes != null) {
                        CurrentFavouriteLists.getInstance().setRemote511Routes(remote511Routes);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Decodes the server's error body as UTF-8 for logging only; no retry or user
                    // message follows.
                    if (error != null) {
                        if (error.networkResponse != null) {
                            if (error.networkResponse.data != null) {
                                try {
                                    String errorInfo = new String(error.networkResponse.data,"utf-8");
                                    Logger.d("getrouteserror", errorInfo);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * When brand assets are enabled, replaces the splash background with the stored image chosen
     * for the current orientation. With no stored path, the layout's default image stays.
     */
    private void checkBrandSettingAndShow() {
        if (TAConfigurations.getBoolean("enable_feature_brand_assets", false)) {
            ImageView iv = (ImageView) findViewById(R.id.iv_ta_background);
            final String localFile = Utilities.getSplashImagePath(getResources().getConfiguration().orientation);
            if (localFile != null) {
                iv.setImageBitmap(BitmapFactory.decodeFile(localFile));
            }
        }
    }

    /**
     * The dialog cannot be cancelled, and its only button finishes the activity, so a rooted
     * device never leaves the splash screen.
     */
    private void showRootedDeviceWarningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.warning));
        builder.setMessage(getString(R.string.rooted_device_warning))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Utilities.keepScreenOn(this);
        setContentView(R.layout.activity_welcome);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Stores the screen density in a static field for Convert, before any later code converts
        // units.
        Convert.mDensity = getResources().getDisplayMetrics().density;

        // The success path navigates only when a theme is present and the timer has already fired.
        // If the timer has not fired, gRunnable navigates later. The error path shows the retry
        // dialog only when no theme exists at all, so a failed refresh over stored configuration
        // is silent.
        apiCallListener = new ConfigManager.APICallListener() {
            @Override
            public void onResponse(String response) {
                if (!TAConfigurations.getString("theme","").isEmpty()) {
                    if (isTimeout) {
                        goToMainActivity();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (TAConfigurations.getString("theme","").isEmpty()) {
                    showErrorMessage();
                }
            }
        };
        // Registered before any ConfigManager.start call below, so no configuration response can
        // be missed.
        ConfigManager.getInstance().addAPICallListener(apiCallListener);

        Intent intent = new Intent(getBaseContext(), OnClearFromRecentService.class);
        startService(intent);

        checkBrandSettingAndShow();

        // Rooted check
        final RootBeer rootBeer = new RootBeer(context);
        boolean isRooted = false;
        // Firebase test
        if (CommonUtils.isRooted()) {
            isRooted = true;
        }
        // RootBeer test
        if (!isRooted && rootBeer.isRooted()) {
            isRooted = true;
        }
        // Show Warning Dialog if it is rooted
        if (isRooted) {
            showRootedDeviceWarningDialog();
            return;
        }

        // Sets isTimeout whether or not it navigated, so a theme that arrives later still triggers
        // goToMainActivity through the listener.
        gRunnable = new Runnable() {
            public void run() {
                if (!TAConfigurations.getString("theme","").isEmpty()) {
                    goToMainActivity();
                }
                isTimeout = true;
            }
        };
        gStatusRunnable = new Runnable() {
            @Override
            public void run() {
                checkMigrationStatus();
            }
        };

        // Local configuration must be loaded first, because the theme check and push channel
        // lookup below read it.
        loadDataFromLocal();

        // Uses the region selection data already stored; it does nothing when none is present.
        checkPushChannelsInfoAndDownload();

        // With Play services available, registration and the server data load run now if a theme
        // exists, or are deferred to goToMainActivity otherwise.
        if (checkGoogleServiceAvailable()) {
            if (!TAConfigurations.getString("theme","").isEmpty()) {
                registerGCMAndLoadDataFromServer();
            } else {
                needRegisterGCMAndLoadDataFromServer = true;
            }
        }

        // The timer starts only after the startup work above has been issued; all of that work is
        // asynchronous, so the wait is not extended by it.
        gHandler.postDelayed(gRunnable, nWelcomeScreenDisplay);
        setLogoBackgroundLayoutWidth();
        // Both branches end in ConfigManager.start(). With the animation, the configuration fetch
        // starts only when the circle animation ends; without it, it starts immediately.
        if (TAConfigurations.getBoolean("ShowSplashAnimation", true)) {
            setupLogoAnimation();
        } else {
            ImageView rl_logo = (ImageView) findViewById(R.id.iv_logo);

            boolean enable511LogoOnSplash = TAConfigurations.getBoolean("Enable511LogoOnSplash", true);
            if (enable511LogoOnSplash) {
                rl_logo.setVisibility(View.VISIBLE);
            } else {
                rl_logo.setVisibility(View.GONE);
            }
            final RelativeLayout rl_logo_bg_left = (RelativeLayout) findViewById(R.id.rl_logo_bg_left);
            final RelativeLayout rl_logo_bg_right = (RelativeLayout) findViewById(R.id.rl_logo_bg_right);
            // The background panels are hidden because their opening slide belongs to the
            // animation path.
            rl_logo_bg_left.setVisibility(View.GONE);
            rl_logo_bg_right.setVisibility(View.GONE);
            ConfigManager.getInstance().start();
        }
    }

    /**
     * Cancel closes the splash screen. Retry restarts ConfigManager, whose result comes back
     * through apiCallListener and may show this dialog again.
     */
    private void showErrorMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.attention))
                .setMessage(getString(R.string.load_config_failed_message))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        WelcomeActivity.this.finish();
                    }
                })
                .setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ConfigManager.getInstance().start();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds the push channel info URL from the stored region selection JSON and saves the raw
     * response under "push_channels_info". Malformed JSON or any other exception is printed and
     * skipped.
     */
    private void checkPushChannelsInfoAndDownload() {
        String region_selection_feature_data = TAConfigurations.getString("region_selection_feature_data", "");
        if (region_selection_feature_data == null || region_selection_feature_data.isEmpty()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(region_selection_feature_data);
            String push_channel_url = jsonObject.optString("push_channels_info_url", "");
            if (!push_channel_url.isEmpty()) {
                // Adds a leading slash so the path joins cleanly after the app identifier, for
                // example "channels" becomes "/channels" and the URL becomes base_url +
                // app_identifier + "/channels?" plus the API key parameter.
                if (!push_channel_url.startsWith("/")) {
                    push_channel_url = "/" + push_channel_url;
                }
                String url;
                url = TAConfigurations.getString("base_url", "https://api.transit.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + push_channel_url + "?" + APIResource.KEY_API_KEY + "=" + TAConfigurations.getString(APIResource.KEY_API_KEY, "");
                ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Stored as received; nothing here parses or validates it.
                        TAConfigurations.setString("push_channels_info", response);
                    }
                }, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives each background panel half the screen width using integer division. For example, 1080
     * pixels gives 540 each, and 1081 also gives 540 each.
     */
    private void setLogoBackgroundLayoutWidth() {
        // Setup display
        this.getWindowManager().getDefaultDisplay().getMetrics(gDm);
        RelativeLayout rl_logo_bg_left = (RelativeLayout) findViewById(R.id.rl_logo_bg_left);
        RelativeLayout rl_logo_bg_right = (RelativeLayout) findViewById(R.id.rl_logo_bg_right);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_logo_bg_left.getLayoutParams();
        params.width = gDm.widthPixels / 2;
        rl_logo_bg_left.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) rl_logo_bg_right.getLayoutParams();
        params.width = gDm.widthPixels / 2;
        rl_logo_bg_right.setLayoutParams(params);
    }

    /**
     * Plays the scale animation on the logo. Its end handler slides the two background panels out
     * and only then starts the configuration fetch.
     */
    private void setupLogoAnimation() {
        ImageView rl_logo = (ImageView) findViewById(R.id.iv_logo);

        boolean enable511LogoOnSplash = TAConfigurations.getBoolean("Enable511LogoOnSplash", true);
        if (enable511LogoOnSplash) {
            rl_logo.setVisibility(View.VISIBLE);
        } else {
            rl_logo.setVisibility(View.GONE);
        }
        // Load the animation sequentially
        // Circle animation
        Animation circleAnim = AnimationUtils.loadAnimation(this, R.anim.scale_anim);
        // Keeps the logo at the animation's final state instead of snapping back when it ends.
        circleAnim.setFillAfter(true);

        circleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                RelativeLayout rl_logo_bg_left = (RelativeLayout) findViewById(R.id.rl_logo_bg_left);
                RelativeLayout rl_logo_bg_right = (RelativeLayout) findViewById(R.id.rl_logo_bg_right);
                Animation openLeft = AnimationUtils.loadAnimation(WelcomeActivity.this, R.anim.exit_to_left);
                Animation openRight = AnimationUtils.loadAnimation(WelcomeActivity.this, R.anim.exit_to_right);
                // Fill-after keeps each panel at its slid-out position once its exit animation
                // finishes.
                openLeft.setFillAfter(true);
                openRight.setFillAfter(true);

                rl_logo_bg_left.setAnimation(openLeft);
                rl_logo_bg_right.setAnimation(openRight);
                ConfigManager.getInstance().start();
            }
        });
        rl_logo.startAnimation(circleAnim);
    }

    // Register GCM
    private void registerGCMAndLoadDataFromServer() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // On failure only a warning is logged; the server is not told about the device,
                // but the data load below still runs.
                if (!task.isSuccessful()) {
                    Log.w("FCM", "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();
                try {
                    // After the token is posted, and only when transfer checking is enabled, a
                    // stored status of "async" or "ready" goes straight to V7 notifications; any
                    // other stored status starts migration polling.
                    ServerDelegate.postRegistration(token, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (TAConfigurations.getBoolean("enable_feature_checking_transfer", false)) {
                                String status = TAConfigurations.getString("transfer_status", "");
                                if (status.equals("async") || status.equals("ready")) {
                                    if (TAConfigurations.getBoolean("enable_new_advance_monitoring_get_list_api", false)) {
                                        loadNotificationV7FromServer();
                                    }
                                } else {
                                    checkMigrationStatus();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Log the result
                Log.d("FCM", "token received");
            }
        });

        // Runs outside the token callback, so it executes exactly once per call to this method
        // regardless of the token outcome.
        loadDataFromServer();
    }

    /**
     * Fetches the transfer status for this hashed device ID and stores it. "async" or "ready"
     * loads V7 notifications when that API is enabled. Any other value, including a missing field
     * stored as "", reposts gStatusRunnable to ask again in 1000 ms.
     */
    private void checkMigrationStatus() {
        String url = TAConfigurations.getString("base_url", "https://api.transit.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + "/check_trans_status/get";
        url += ("?" + APIResource.KEY_DEVICE_ID + "=" + TAContext.getHashedDeviceID() + "&" + APIResource.KEY_API_KEY + "=" + TAConfigurations.getString(APIResource.KEY_API_KEY, ""));
        ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("transfer_status", "");
                    TAConfigurations.setString("transfer_status", status);
                    if (status.equals("async") || status.equals("ready")) {
                        if (TAConfigurations.getBoolean("enable_new_advance_monitoring_get_list_api", false)) {
                            loadNotificationV7FromServer();
                        }
                    } else {
                        gHandler.postDelayed(gStatusRunnable, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error also ends the polling; it is only logged.
                Logger.d("checkMigration", "error=" + error.toString());
            }
        });
    }

    /**
     * Opens MainActivity with the route ID and finishes this activity 3000 ms later on gHandler,
     * rather than immediately.
     */
    protected void activateRoute(int routeID) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("route_id", routeID);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        long delayMillis = 3000L;
        gHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, delayMillis);
    }

    protected void openMarker(String marker) {
        // A null or empty marker falls back to the normal onboarding and main screen flow.
        if (marker == null || marker.isEmpty()) {
            normalFlowToMainActivity();
            return;
        }
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("open_marker", marker);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Called only after a theme check passes, so deferred push registration is safe to run here.
     * It then handles a route_id extra first, then an open_marker extra, and otherwise takes the
     * normal flow.
     */
    private void goToMainActivity() {
        if (needRegisterGCMAndLoadDataFromServer) {
            needRegisterGCMAndLoadDataFromServer = false;
            registerGCMAndLoadDataFromServer();
        }
        if (getIntent() != null) {
            if (getIntent().hasExtra("route_id")) {
                // Defaults to 0 if the extra exists but holds no int.
                final int routeID = getIntent().getIntExtra("route_id", 0);
                Log.i("apptag", "welcome routeID:" + routeID);
                // Uses the cached favourite list when it already has entries, avoiding a network
                // round trip.
                if (!CurrentFavouriteLists.getInstance().getFavouriteRoutes().isEmpty()) {
                    activateRoute(routeID);
                    return;
                }
                // Otherwise refetches the routes, rebuilds the cached list and activates the route
                // from the callback. The return below keeps the normal flow from also starting
                // while the request is in flight.
                CurrentFavouriteLists.getInstance().updateFavouriteRoutes(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseObject) {
                        Logger.d("getRouteList", "Main page, response=" + responseObject);
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<RouteProfile>>(){}.getType();
                        ArrayList<RouteProfile> routeProfiles = gson.fromJson(responseObject, listType);
                        CurrentFavouriteLists.getInstance().getFavouriteRoutes().clear();
                        if (routeProfiles != null) {
                            for (RouteProfile r: routeProfiles) {
                                // Converts the server's last-updated time from seconds to
                                // milliseconds; for example, 5 becomes 5000.
                                r.setRecentTime(r.getLastUpdatedTime() * 1000L);
                                // Only entries whose isIs_favorite() is false are added. Cached
                                // data is merged after each addition.
                                if (!r.isIs_favorite()) {
                                    CurrentFavouriteLists.getInstance().getFavouriteRoutes().add(r);
                                    CurrentFavouriteLists.getInstance().addCachedDataToFavouriteRoutes(WelcomeActivity.this);
                                }
                            }
                            // Runs only when parsing yields a list; with a null result, this
                            // callback navigates nowhere.
                            activateRoute(routeID);
                        }
                    }
                });
                return;
            } else if (getIntent().hasExtra("open_marker")) {
                final String open_marker = getIntent().getStringExtra("open_marker");
                openMarker(open_marker);
                return;
            } else {
                normalFlowToMainActivity();
            }
        } else {
            normalFlowToMainActivity();
        }
    }

    /**
     * Chooses the first screen still pending, in this order: disclaimer, permissions, automatic
     * alert filter, push channel choice, login, ads, and finally MainActivity.
     */
    private void normalFlowToMainActivity() {
        Intent intent;
        int localLastRegionIndicator = TAConfigurations.getInt("local_last_push_region_selection_indicator", 0);
        int lastRegionIndicator = TAConfigurations.getInt("last_push_region_selection_indicator", 0);
        // A server region indicator newer than the local one clears the channel choice, so the
        // channel screen appears again. For example, local 2 and server 3 resets it, while 3 and 3
        // does not.
        if (lastRegionIndicator > localLastRegionIndicator) {
            TAConfigurations.setBoolean("push_channel_chose", false);
        }
        // The disclaimer shows when the feature is on and either it was never agreed to or it is
        // set to appear on every launch.
        if (TAConfigurations.getBoolean("enable_feature_disclaimer", true) && (!TAConfigurations.getBoolean("disclaimer_agreed", false) || TAConfigurations.getBoolean("enable_disclaimer_for_each_applaunch", false))) {
            intent = new Intent(this, DisclaimerActivity.class);
        }
        else if (!TAConfigurations.getBoolean("permission_requested", false)) {
            intent = new Intent(this, PermissionsActivity.class);
        } else if (TAConfigurations.getBoolean("enable_feature_alert_management", false) && !TAConfigurations.getBoolean("auto_alert_shown", false)) {
            intent = new Intent(this, AutoAlertFilterActivity.class);
        } else if (TAConfigurations.getBoolean("onboarding_region_selection", false) && !TAConfigurations.getBoolean("push_channel_chose", false)) {
            if (TAConfigurations.getBoolean("enable_legacy_push_channel", false)) {
                intent = new Intent(this, ChoosePushChannelsActivityLegacy.class);
            } else {
                intent = new Intent(this, ChoosePushChannelsActivity.class);
            }
        } else if (TAConfigurations.getBoolean("onboarding_login", false) && !TAConfigurations.getBoolean("login_page_shown", false) && TAConfigurations.getBoolean("enable_feature_my_511", false)) {
            intent = new Intent(this, LoginActivity.class);
        } else if (Utilities.needShowAdsActivity()) {
            intent = new Intent(this, AdsActivity.class);
        } else {
            // Map view welcome screen to main menu activity
            intent = new Intent(getApplicationContext(), MainActivity.class);
        }

        // Clears activities above any existing instance of the target, and finishing here keeps
        // the splash screen out of the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // No back page
        finish();
    }

    /**
     * Removes the pending timer and the configuration listener, so neither can navigate from this
     * activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        gHandler.removeCallbacks(gRunnable);
        if (apiCallListener != null) {
            ConfigManager.getInstance().removeAPICallListener(apiCallListener);
        }
        super.onDestroy();
    }

    /**
     * Sends any stored report log to the server, URL-encoded in the query string of a POST. The
     * file is deleted only after a non-null response; on error it stays on disk. This default base
     * URL has no trailing slash, which is why "/" is inserted before the app identifier.
     */
    private void checkReportLogAndSubmit() {
        String report_log = Utilities.readReportLogFromFile(this);
        if (report_log == null || report_log.isEmpty()) {
            return;
        }

        //include the api in ext_api, not in origin api
        final String url = TAConfigurations.getString("base_url", "https://api.transit.example/ext_api") + "/" + TAConfigurations.getString("app_identifier", "") + APIResource.URL_REPORT_LOG + "?" + APIResource.KEY_API_KEY + "=" + TAConfigurations.getString(APIResource.KEY_API_KEY, "") + "&report_log=" + URLEncoder.encode(report_log);
        ServerDelegate.volleyStringRequest(Request.Method.POST, url, "", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Utilities.deleteReportLogFile(WelcomeActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.i("log", "Submit report log has an issue.");
            }
        });
    }

    /**
     * Legacy notification fetch: the response is a JSON array, re-serialised with toString so Gson
     * can map it to NotificationData. A null result keeps the cached notifications. URL building
     * errors are printed and skipped.
     */
    private void loadNotificationFromServer() {
        String url;

        try {
            url = TAConfigurations.getString("base_url", "https://api.transit.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + APIResource.URL_GET_ADVANCE_MONITOR_LIST + "?" + APIResource.KEY_DEVICE_ID + "=" + TAContext.getHashedDeviceID() + "&" + APIResource.KEY_API_KEY + "=" + TAConfigurations.getString(APIResource.KEY_API_KEY, "");
            ServerDelegate.volleyJsonArrayRequest(Request.Method.GET, url, "", new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    Logger.d("notifications", "response=" + response);
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<NotificationData>>() {
                    }.getType();
                    ArrayList<NotificationData> notificationData = gson.fromJson(response.toString(), listType);
                    if (notificationData != null) {
                        CurrentFavouriteLists.getInstance().setNotificationData(notificationData);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.d("notifications", "error=" + error.toString());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * V7 notification fetch: the response is an object whose message is saved to configuration and
     * whose advs list replaces the cached notifications when present.
     */
    private void loadNotificationV7FromServer() {
        String url;

        try {
            url = TAConfigurations.getString("base_url", "https://api.transit.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + APIResource.URL_GET_ADVANCE_MONITOR_LIST_V7 + "?" + APIResource.KEY_DEVICE_ID + "=" + TAContext.getHashedDeviceID() + "&" + APIResource.KEY_API_KEY + "=" + TAConfigurations.getString(APIResource.KEY_API_KEY, "");
            ServerDelegate.volleyStringRequest(Request.Method.GET, url, "", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Logger.d("notifications", "response=" + response);
                    Gson gson = new Gson();
                    NotificationDataV7 notificationDataV7 = gson.fromJson(response, NotificationDataV7.class);
                    TAConfigurations.setString("Advance_monitoring_trans_status_message", notificationDataV7.getMessage());
                    ArrayList<NotificationData> notificationData = notificationDataV7.getAdvs();
                    if (notificationData != null) {
                        CurrentFavouriteLists.getInstance().setNotificationData(notificationData);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.d("notifications", "error=" + error.toString());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
