/*
 * Fetches the app's remote configuration, flattens it into key/value settings in TAConfigurations,
 * and notifies registered listeners when it changes. Each run posted by start() first gets session
 * data, then POSTs an encrypted ConfigBody and hands the decrypted reply to digestConfig. Session
 * data comes from a Play Integrity token when app attestation is enabled, or from a plain session
 * request otherwise. digestConfig parses the brandInfo, feature and theme sections on a
 * short-lived background thread using the static parsing methods, which unpack nested JSON strings
 * and write flags, URLs and numbers under fixed or prefix-built keys. The same run resumes pending
 * downloads: a splash zip for brand assets, and a persisted queue of popover templates fetched one
 * request at a time. Brand, feature and theme listeners are notified on the main looper after
 * parsing, while API-call listeners receive the raw config text or an error.
 */
package com.zenneren.mobile.ta.android.managers;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.StandardIntegrityManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.MyApplication;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.json.ConfigBody;
import com.zenneren.mobile.ta.android.json.DownloadingTemplate;
import com.zenneren.mobile.ta.android.json.SessionBody;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;
import com.zenneren.mobile.ta.android.json.config.DetailLayer;
import com.zenneren.mobile.ta.android.json.config.DetailLayerParameters;
import com.zenneren.mobile.ta.android.json.config.LayerFeature;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;
import com.zenneren.mobile.ta.android.utilities.Utilities;
import com.zenneren.mobile.ta.android.volley.InputStreamVolleyRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton. Its instance state is the four listener lists, the startup Handler and
 * the splash download flag. The parsers are static and share only TAConfigurations and the static
 * template-queue field, so they can run without an instance; parsingBrandAssets reaches instance
 * state by calling getInstance.
 */
public class ConfigManager {
    /**
     * Notified once per successful config digest, after brand info has been written to
     * TAConfigurations; the callback runs on the main looper.
     */
    public interface BrandInfoListener {
        void brandInfoChanged();
    }

    /**
     * Notified on the main looper right after the brand-info listeners, once parsingFeature has
     * finished writing feature keys for that digest.
     */
    public interface FeatureListener {
        void featureChanged();
    }

    /**
     * Notified on the main looper after the feature listeners; by then parsingTheme has replaced
     * MyApplication's configTheme if the theme held a skin for the current light or dark mode.
     */
    public interface ThemeListener {
        void themeChanged();
    }

    /**
     * Receives the outcome of each config round trip: the decrypted config text after parsing, or
     * an error for network failures, an empty config reply, or a failed integrity-token step.
     */
    public interface APICallListener {

        /**
         * Called from the background HandlerThread that digestConfig creates, not from the main
         * looper, so UI work here has to be posted to the main thread by the listener.
         */
        void onResponse(String response);

        /**
         * For integrity failures this receives a bare VolleyError built in handleError, whose
         * networkResponse is null, so listeners must not assume a status code is available.
         */
        void onErrorResponse(VolleyError error);
    }

    /**
     * Created lazily by getInstance and kept for the process lifetime.
     */
    private static ConfigManager instance;
    /**
     * Set when a splash zip request is started and cleared by either the success or the error
     * callback, so checkBrandAssetAndDownload does not queue a second splash request while one is
     * in flight.
     */
    private boolean isDownloadingSplash = false;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first calls
     * getInstance, so that thread must have a Looper; the startup runnable below runs on it.
     */
    private Handler handler = new Handler();

    /**
     * Work done for each start(): request the config, then resume a splash download, then resume
     * queued template downloads. getConfigInfo only issues asynchronous requests, so the two
     * download checks read settings stored by earlier config parses, not the reply still in
     * flight.
     */
    private Runnable runnable = new Runnable() {

        public void run() {
            getConfigInfo();
            checkBrandAssetAndDownload();
            checkAndDownloadTemplates();

        }
    };

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the second
     * null check inside it stops two threads that both saw null from each building a separate
     * instance.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null)
                    instance = new ConfigManager();
            }
        }
        return instance;
    }

    /**
     * Removing pending callbacks before posting keeps at most one startup run queued from this
     * method however often start() is called, and the 1 ms delay moves the work off the caller's
     * stack onto a later turn of the handler's loop.
     */
    public void start() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }


    public void stop() {

    }

    /**
     * Walked by fireBrandInfoChanged with a for-each iterator, so a listener must not add or
     * remove brand-info listeners from inside its own callback.
     */
    private ArrayList<BrandInfoListener> brandInfoListeners = new ArrayList<BrandInfoListener>();

    /**
     * Registration is deduplicated with contains, which uses equals, so each listener is called
     * once per event even if added repeatedly.
     */
    public void addAPICallListener(APICallListener listener) {
        if (!apiCallListeners.contains(listener)) {
            apiCallListeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeAPICallListener(APICallListener listener) {
        apiCallListeners.remove(listener);
    }

    /**
     * Walked by fireFeatureChanged with a for-each iterator on the main looper; the same
     * no-modification-during-callback rule applies as for the brand-info list.
     */
    private ArrayList<FeatureListener> featureListeners = new ArrayList<FeatureListener>();

    /**
     * Same deduplication as addAPICallListener: a listener already present is not added again.
     */
    public void addBrandInfoListener(BrandInfoListener listener) {
        if (!brandInfoListeners.contains(listener)) {
            brandInfoListeners.add(listener);
        }
    }

    public void removeBrandInfoListener(BrandInfoListener listener) {
        brandInfoListeners.remove(listener);
    }

    /**
     * Runs only from the main-looper post in digestConfig, after brand info, features and theme
     * have all been attempted, so listeners can read any of those keys.
     */
    private void fireBrandInfoChanged() {
        for (BrandInfoListener listener : brandInfoListeners) {
            listener.brandInfoChanged();
        }

    }

    public void addFeatureListener(FeatureListener listener) {
        if (!featureListeners.contains(listener)) {
            featureListeners.add(listener);
        }
    }

    public void removeFeatureListener(FeatureListener listener) {
        featureListeners.remove(listener);
    }


    /**
     * Fired in the same main-thread post just after fireBrandInfoChanged, so feature listeners run
     * after brand listeners for the same digest.
     */
    private void fireFeatureChanged() {
        for (FeatureListener listener : featureListeners) {
            listener.featureChanged();
        }
    }


    /**
     * Walked by fireThemeChanged with a for-each iterator on the main looper.
     */
    private ArrayList<ThemeListener> themeListeners = new ArrayList<ThemeListener>();

    public void addThemeListener(ThemeListener listener) {
        if (!themeListeners.contains(listener)) {
            themeListeners.add(listener);
        }
    }

    public void removeThemeListener(ThemeListener listener) {
        themeListeners.remove(listener);
    }

    /**
     * Last of the three notifications in digestConfig's main-thread post.
     */
    private void fireThemeChanged() {
        for (ThemeListener listener : themeListeners) {
            listener.themeChanged();
        }
    }

    /**
     * Copies brandInfo fields into TAConfigurations, using the literal fallback given for each
     * absent field, so most plain keys are rewritten on every call. A null argument does nothing.
     * Malformed JSON throws to the caller; in digestConfig that skips the feature and theme
     * parsing that would follow, while listeners are still notified.
     */
    public static void parsingBrandInfo(String brandInfoData) throws Exception {
        if (brandInfoData != null) {

            // The JSONObject constructor throws JSONException on text that is not a JSON object,
            // and the exception propagates out of this method.
            JSONObject brandInfoObject = new JSONObject(brandInfoData);
            // org.json optBoolean also accepts the strings true and false in any case; any other
            // value, or an absent field, yields the fallback true.
            boolean enable_follow_me_by_default = (boolean) brandInfoObject.optBoolean("enable_follow_me_by_default", true);
            TAConfigurations.setBoolean("enable_follow_me_by_default", enable_follow_me_by_default);

            String app_identifier = brandInfoObject.optString("app_identifier", "ab511");
            TAConfigurations.setString("app_identifier", app_identifier);

            String api_key = brandInfoObject.optString("api_key", "");
            TAConfigurations.setString("api_key", api_key);

            String feedback_email = brandInfoObject.optString("feedback_email", "feedback@mail.example");
            TAConfigurations.setString("feedback_email", feedback_email);

            String dial_number = brandInfoObject.optString("control_panel_code", "8668");
            TAConfigurations.setString("control_panel_code", dial_number);

            String resource_base_url = brandInfoObject.optString("resource_base_url", "https://resources.example/resources/shared/common");
            TAConfigurations.setString("resource_base_url", resource_base_url);

            boolean onboarding_region_selection = brandInfoObject.optBoolean("onboarding_region_selection", false);
            TAConfigurations.setBoolean("onboarding_region_selection", onboarding_region_selection);

            boolean onboarding_login = brandInfoObject.optBoolean("onboarding_login", false);
            TAConfigurations.setBoolean("onboarding_login", onboarding_login);

            boolean enable_disclaimer_for_each_applaunch = brandInfoObject.optBoolean("enable_disclaimer_for_each_applaunch", false);
            TAConfigurations.setBoolean("enable_disclaimer_for_each_applaunch", enable_disclaimer_for_each_applaunch);

            boolean enable_multilanguage_support = brandInfoObject.optBoolean("enable_multilanguage_support", false);
            // One server flag drives two local keys, so the language-setting screen flag and the
            // multilanguage-support flag always carry the same value after this parse.
            TAConfigurations.setBoolean("enable_feature_language_setting", enable_multilanguage_support);
            TAConfigurations.setBoolean("enable_feature_support_multilanguage", enable_multilanguage_support);

            // Narrowed to float and stored under default_lat, a key name different from the JSON
            // field, so readers look up default_lat and default_lon rather than the server names.
            float latitude_of_map_center = (float) brandInfoObject.optDouble("latitude_of_map_center", 53.54611);
            TAConfigurations.setFloat("default_lat", latitude_of_map_center);

            float longitude_of_map_center = (float) brandInfoObject.optDouble("longitude_of_map_center", -113.49380);
            TAConfigurations.setFloat("default_lon", longitude_of_map_center);

            float default_span_of_map = (float) brandInfoObject.optDouble("default_span_of_map", 0.5);
            TAConfigurations.setFloat("default_span_of_map", default_span_of_map);

            int zoom_level_range_uncluster_marker = brandInfoObject.optInt("zoom_level_range_uncluster_marker", 1);
            TAConfigurations.setInt("zoom_level_range_uncluster_marker", zoom_level_range_uncluster_marker);

            long close_map_popup_when_app_inactive_in_secs = (int) brandInfoObject.optLong("close_map_popup_when_app_inactive_in_secs", 0);
            TAConfigurations.setLong("close_map_popup_when_app_inactive_in_secs", close_map_popup_when_app_inactive_in_secs);

            // force_update_version is itself a JSON object encoded as a string and keyed by
            // platform. Only the Android entry is read, falling back to 1.0 when that key is
            // absent; when the whole field is missing or empty, the stored minimum version is left
            // as it was.
            String force_update_version = brandInfoObject.optString("force_update_version", "");

            if (!force_update_version.isEmpty()) {

                // Throws JSONException if the per-platform value is not a JSON object, which
                // aborts the rest of brand-info parsing.
                JSONObject osObject = new JSONObject(force_update_version);
                float force_update_min_version = (float) osObject.optDouble("Android", 1.0);
                TAConfigurations.setFloat("force_update_min_version", force_update_min_version);

            }

            boolean enable_recent_alert = brandInfoObject.optBoolean("enable_recent_alert", true);
            TAConfigurations.setBoolean("enable_recent_alert", enable_recent_alert);

            int incremental_value_for_tap_and_zoom = brandInfoObject.optInt("incremental_value_for_tap_and_zoom", 1);
            TAConfigurations.setInt("incremental_value_for_tap_and_zoom", incremental_value_for_tap_and_zoom);

            int last_push_region_selection_indicator = brandInfoObject.optInt("last_push_region_selection_indicator", 0);
            TAConfigurations.setInt("last_push_region_selection_indicator", last_push_region_selection_indicator);

            float maximum_uncluster_zoom_level = (float) brandInfoObject.optDouble("maximum_uncluster_zoom_level", 14);
            TAConfigurations.setFloat("maximum_uncluster_zoom_level", maximum_uncluster_zoom_level);

            // Same per-platform JSON-string layout as force_update_version; the key is written
            // only when a non-empty Android value exists, so an absent entry keeps whatever value
            // was stored before.
            String flurry_key = brandInfoObject.optString("flurry_key", "");
            if (!flurry_key.isEmpty()) {
                JSONObject osObject = new JSONObject(flurry_key);
                String flurry_key_value = osObject.optString("Android", "");
                if (!flurry_key_value.isEmpty()) {
                    TAConfigurations.setString("flurry_key", flurry_key_value);
                }
            }

            // Same pattern as flurry_key: read the Android entry of a per-platform JSON string and
            // store it only when present and non-empty.
            String google_api_key = brandInfoObject.optString("google_api_key", "");
            if (!google_api_key.isEmpty()) {
                JSONObject osObject = new JSONObject(google_api_key);
                String google_api_key_value = osObject.optString("Android", "");
                if (!google_api_key_value.isEmpty()) {
                    TAConfigurations.setString("google_api_key", google_api_key_value);
                }
            }

            long overlap_marker_distance_meters = brandInfoObject.optLong("overlap_marker_distance_meters", 0);
            TAConfigurations.setLong("overlap_marker_distance_meters", overlap_marker_distance_meters);

            // Selects which entry of each per-environment URL object below is used; the fallback
            // is staging when brand info names no environment.
            String env = brandInfoObject.optString("environment", "staging");

            String web_api_key = brandInfoObject.optString("web_api_key", "");
            String base_url = brandInfoObject.optString("base_url", "");
            String web_url = brandInfoObject.optString("web_url", "");
            String disclaimer_url = brandInfoObject.optString("disclaimer_url", "");
            String privacy_url = brandInfoObject.optString("privacy_url", "");
            String terms_of_use_url = brandInfoObject.optString("terms_of_use_url", "");

            String logging_url = brandInfoObject.optString("logging_url", "");

            // Each of these fields is a JSON object string keyed by environment;
            // setConfigValueToLocal picks the entry for env and falls back to the staging entry.
            setConfigValueToLocal(web_api_key, "web_api_key", env);

            setConfigValueToLocal(base_url, "base_url", env);

            setConfigValueToLocal(logging_url, "logging_url", env);

            // base_url is read back after it is stored and given a trailing slash if it lacks one,
            // so later code can append paths directly. Example: a stored value host/api becomes
            // host/api/, while host/api/ is left unchanged.
            String baseurl = TAConfigurations.getString("base_url", "");
            if (baseurl != null && !baseurl.endsWith("/")) {
                TAConfigurations.setString("base_url", baseurl + "/");
            }

            // The remaining URLs are stored as chosen, without the trailing-slash normalization
            // applied to base_url.
            setConfigValueToLocal(web_url, "web_url", env);

            setConfigValueToLocal(disclaimer_url, "disclaimer_url", env);

            setConfigValueToLocal(privacy_url, "privacy_url", env);

            setConfigValueToLocal(terms_of_use_url, "terms_of_use_url", env);
        }
    }

    /**
     * Stores one environment's entry from a JSON object string keyed by environment name. An empty
     * or missing entry falls back to the staging entry, which is stored even when it too is empty,
     * clearing the key. Null or empty data leaves the key untouched. Example: data
     * {"staging":"a","prod":"b"} with environment prod stores b; with environment qa it stores a.
     */
    private static void setConfigValueToLocal(String data, String objectName, String environment) throws JSONException {
        if (data != null) {
            if (!data.isEmpty()) {
                JSONObject dataObject = new JSONObject(data);
                // optString with an empty fallback also yields an empty string for a missing key,
                // so the else branch covers both an absent and a blank entry.
                String value = dataObject.optString(environment, "");
                if (!value.isEmpty()) {
                    TAConfigurations.setString(objectName, value);
                } else {
                    // The staging entry is written unconditionally here, so when neither entry
                    // exists the stored value becomes an empty string.
                    String defaultValue = dataObject.optString("staging", "");
                    TAConfigurations.setString(objectName, defaultValue);
                }
            }
        }
    }

    /**
     * Picks the skin name for the current light or dark mode, looks it up in the Template object,
     * stores the result as current_theme and deserializes it into MyApplication's configTheme.
     * Template and both skin fields are JSON strings. If Template or the skin name is missing,
     * nothing is stored. A skin name absent from Template stores an empty current_theme and leaves
     * configTheme unchanged.
     */
    public static void parsingTheme(String themeData) throws Exception {
        if (themeData != null) {
            JSONObject themeObject = new JSONObject(themeData);
            // Template is a JSON object encoded as a string, mapping skin names to theme JSON
            // strings.
            String template = themeObject.optString("Template", "");
            JSONObject templateObject = null;
            if (!template.isEmpty()) {
                templateObject = new JSONObject(template);
            }

            String skin_name;
            // The mode is read when this runs, so initGlobalVariablesWithConfig can re-run this
            // method on the stored theme and get the skin for the mode active at that moment.
            if (Utilities.isDarkMode()) {
                skin_name = themeObject.optString("Dark_Mode_Skin", "");
            } else {
                skin_name = themeObject.optString("Light_Mode_Skin", "");
            }
            // Both a parsed Template and a non-empty skin name are required; otherwise
            // current_theme and configTheme keep their previous values.
            if (templateObject != null && !skin_name.isEmpty()) {
                String current_theme = templateObject.optString(skin_name, "");
                TAConfigurations.setString("current_theme", current_theme);
                if (!current_theme.isEmpty()) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    // Assigned on whichever thread calls this method; from digestConfig that is
                    // the background parsing thread, and the theme listeners are told afterwards
                    // on the main looper.
                    MyApplication.getInstance().configTheme = gson.fromJson(current_theme, ConfigTheme.class);
                }
            }
        }

    }

    /**
     * Reads the TTS Settings entry, a JSON string whose detail field is another JSON string. When
     * enabled, it stores the table URL; when disabled, it stores an empty URL so a previous one is
     * not reused. A missing entry or detail leaves all four keys as they were.
     */
    private static void parsingTTS(JSONObject featureObject) throws JSONException {
        if (featureObject != null) {
            String ttsData = featureObject.optString("TTS Settings");
            if (!ttsData.isEmpty()) {
                JSONObject objectData = new JSONObject(ttsData);
                String detail = objectData.optString("detail", "");
                if (!detail.isEmpty()) {
                    JSONObject ttsDetail = new JSONObject(detail);
                    boolean is_enabled = ttsDetail.optBoolean("is_enabled", false);
                    boolean enable_reg_exp_processing = ttsDetail.optBoolean("enable_reg_exp_processing", false);
                    TAConfigurations.setBoolean("enable_feature_tts", is_enabled);
                    TAConfigurations.setBoolean("enable_reg_exp_processing", enable_reg_exp_processing);
                    // Enabling and disabling both rewrite tts_table_url, so the stored URL matches
                    // the current enabled state after each parse.
                    if (is_enabled) {
                        TAConfigurations.setString("tts_table_url", ttsDetail.optString("tts_table_url"));
                    } else {
                        TAConfigurations.setString("tts_table_url", "");
                    }
                }
            }
        }
    }

    /**
     * Stores the IVR enable flag and the IVR URL with its [ivr_field] placeholder turned into %s,
     * so callers can fill it with String.format. Example: a URL ending in id=[ivr_field] is stored
     * ending in id=%s. The URL is written whether or not the feature is enabled.
     */
    private static void parsingIVR(JSONObject featureObject) throws JSONException {
        if (featureObject != null) {
            String ivrData = featureObject.optString("IVR Alert");
            if (!ivrData.isEmpty()) {
                JSONObject objectData = new JSONObject(ivrData);
                String detail = objectData.optString("detail", "");
                if (!detail.isEmpty()) {
                    JSONObject ttsDetail = new JSONObject(detail);
                    boolean is_enabled = ttsDetail.optBoolean("is_enabled", false);
                    TAConfigurations.setBoolean("enable_feature_ivr", is_enabled);
                    // optString without a fallback returns an empty string for a missing field, so
                    // replace never sees null here.
                    TAConfigurations.setString("ivr_url", ttsDetail.optString("ivr_url").replace("[ivr_field]", "%s"));
                }
            }
        }
    }

    /**
     * Generic handler for on/off features: stores is_enabled under featureName and, when enabled,
     * the whole detail JSON string under namePrefix for later lookups. An empty featureData or
     * empty detail turns the feature off and clears the stored detail. Layer-id keys are derived
     * from namePrefix, e.g. traffic_feature_data_associated_layer_ids, and are written only when
     * detail has a layer object.
     */
    private static void enableFeatureByConfig(String featureData, String featureName, String namePrefix) throws JSONException {
        if (featureData != null && featureName != null) {
            String associatedLayerIds = namePrefix + "_associated_layer_ids";
            String conflictLayerIds = namePrefix + "_conflict_layer_ids";
            // parsingFeature passes optString results, which are empty for absent entries, so a
            // feature missing from the config lands here and is switched off.
            if (featureData.isEmpty()) {
                TAConfigurations.setBoolean(featureName, false);
                TAConfigurations.setString(namePrefix, "");
            } else {
                JSONObject objectData = new JSONObject(featureData);
                String detail = objectData.optString("detail", "");
                if (!detail.isEmpty()) {
                    JSONObject detailObject = new JSONObject(detail);
                    boolean isEnabled = detailObject.optBoolean("is_enabled", false);
                    TAConfigurations.setBoolean(featureName, isEnabled);
                    if (isEnabled) {
                        // parsingFeature reads this stored detail straight back, for example
                        // my_511_feature_data or traffic_feature_data, to extract extra settings;
                        // storing an empty string when disabled makes those follow-up steps write
                        // nothing.
                        TAConfigurations.setString(namePrefix, detail);
                    } else {
                        TAConfigurations.setString(namePrefix, "");
                    }
                    // The layer ids are copied as raw strings and are written even when the
                    // feature is disabled; without a layer object, ids stored by an earlier config
                    // remain.
                    String layerData = detailObject.optString("layer", "");
                    if (!layerData.isEmpty()) {
                        JSONObject layerObject = new JSONObject(layerData);
                        String associated_layer_ids = layerObject.optString("associated_layer_ids", "");
                        TAConfigurations.setString(associatedLayerIds, associated_layer_ids);

                        String conflict_layer_id = layerObject.optString("conflict_layer_id", "");
                        TAConfigurations.setString(conflictLayerIds, conflict_layer_id);
                    }
                } else {
                    TAConfigurations.setBoolean(featureName, false);
                    TAConfigurations.setString(namePrefix, "");
                }

            }
        }
    }

    /**
     * Handles map-layer features: derives a set of TAConfigurations keys from namePrefix and fills
     * them from the detail, layer and layer_parameters objects, each nested as a JSON string
     * inside its parent. Each level writes only its own keys, so a feature without
     * layer_parameters keeps the marker settings from earlier configs. It may also queue a popover
     * template for download. Empty featureData or detail disables the feature and clears its
     * stored detail.
     */
    private static void enableLayerFeatureByConfig(String featureData, String namePrefix) throws JSONException {
        if (featureData != null && namePrefix != null) {

            // Example: namePrefix camera gives the keys enable_feature_camera,
            // camera_feature_data, layer_camera_toggle_default, camera_feed_url and
            // camera_feed_refresh_rate.
            String featureName = "enable_feature_" + namePrefix;
            String feature_data = namePrefix + "_feature_data";

            String layer_on = "layer_" + namePrefix + "_toggle_default";
            String feed_url = namePrefix + "_feed_url";
            String refresh_rate = namePrefix + "_feed_refresh_rate";
            String visibility = namePrefix + "_visibility";
            String conflict_layer_ids = namePrefix + "_conflict_layer_ids";
            String associated_layer_ids = namePrefix + "_associated_layer_ids";
            String z_index = namePrefix + "_z_index";
            String marker_content_url = namePrefix + "_marker_content_url";
            String marker_feeds_type = namePrefix + "_marker_feeds_type";
            String marker_feeds_request_format = namePrefix + "_marker_feeds_request_format";
            String marker_feeds_request_header = namePrefix + "_marker_feeds_request_header";
            String marker_feeds_req_method = namePrefix + "_marker_feeds_req_method";
            String marker_trigger_type = namePrefix + "_marker_trigger_type";
            String marker_popover_title = namePrefix + "_marker_popover_title";
            String marker_popover_mapping_title = namePrefix + "_marker_popover_mapping_title";
            String marker_popover_mapping_title_key = namePrefix + "_marker_popover_mapping_title_key";
            String marker_popover_html_template = namePrefix + "_marker_popover_html_template_key";
            String marker_icon = namePrefix + "_marker_icon";
            String marker_mapping_icons = namePrefix + "_marker_mapping_icons";
            String marker_mapping_icons_key = namePrefix + "_marker_mapping_icons_key";
            // Unlike most keys here, these join namePrefix with no underscore (camera gives
            // camerasecond_marker_mapping_icons_key and cameramarker_filter_field), so any reader
            // must build the key string exactly the same way.
            String second_marker_mapping_icons_key = namePrefix + "second_marker_mapping_icons_key";
            String multiple_marker_mapping_key_enabled = namePrefix + "multiple_marker_mapping_key_enabled";
            String marker_mapping_icons_glow = namePrefix + "_marker_mapping_icons_glow_key";
            String marker_mapping_background_hex = namePrefix + "_marker_mapping_background_hex";
            String marker_mapping_background_hex_key = namePrefix + "_marker_mapping_background_hex_key";
            String marker_long_press_url = namePrefix + "_marker_long_press_url_key";
            String marker_legend_html_detail = namePrefix + "_marker_legend_html_detail_key";
            String marker_mapping_zindex = namePrefix + "marker_mapping_zindex";
            String marker_mapping_zindex_key = namePrefix + "marker_mapping_zindex_key";
            String marker_filter_field_mapping = namePrefix + "marker_filter_field_mapping";
            String marker_filter_field = namePrefix + "marker_filter_field";
            String marker_filter_multiselection = namePrefix + "marker_filter_multiselection";
            String str_longpress_detail_url = namePrefix + "_longpress_detail_url";
            String str_tile_server = namePrefix + "_tile_polyline_url";
            String str_one_more_layer_key = namePrefix + "_intermediate_points_distance_in_percentage_key";

            // Reached for any layer absent from the feature object, since parsingFeature passes
            // optString results that are empty for missing entries.
            if (featureData.isEmpty()) {

                TAConfigurations.setBoolean(featureName, false);
                TAConfigurations.setString(feature_data, "");

            } else {
                JSONObject objectData = new JSONObject(featureData);

                String detail = objectData.optString("detail", "");
                if (!detail.isEmpty()) {
                    JSONObject detailObject = new JSONObject(detail);
                    // Only the camera layer stores this brand text, under a fixed key not derived
                    // from the prefix, so the pa_camera layer leaves it alone.
                    if (namePrefix.equals("camera")) {
                        String camera_brandinfo_text = detailObject.optString("camera_brandinfo_text", "");
                        TAConfigurations.setString("camera_brandinfo_text", camera_brandinfo_text);
                    }
                    boolean isEnabled = detailObject.optBoolean("is_enabled", false);
                    TAConfigurations.setBoolean(featureName, isEnabled);
                    if (isEnabled) {
                        // The whole detail string is kept so parsingFeature can read camera-only
                        // flags such as is_group_feed from camera_feature_data right after this
                        // call.
                        TAConfigurations.setString(feature_data, detail);
                    } else {
                        TAConfigurations.setString(feature_data, "");
                    }

                    // The prefix appears both in the JSON field name and in the stored key, e.g.
                    // enable_camera_auto_streaming; an absent field stores false.
                    boolean enable_auto_streaming = detailObject.optBoolean("enable_" + namePrefix + "_auto_streaming", false);
                    if (enable_auto_streaming) {
                        TAConfigurations.setBoolean("enable_" + namePrefix + "_auto_streaming", true);
                    } else {
                        TAConfigurations.setBoolean("enable_" + namePrefix + "_auto_streaming", false);
                    }
                    boolean enable_switch_navigation_bar = detailObject.optBoolean("enable_" + namePrefix + "_switch_navigation_bar", false);
                    if (enable_switch_navigation_bar) {
                        TAConfigurations.setBoolean("enable_" + namePrefix + "_switch_navigation_bar", true);
                    } else {
                        TAConfigurations.setBoolean("enable_" + namePrefix + "_switch_navigation_bar", false);
                    }
                    // Written only when present, so a long-press URL stored by an earlier config
                    // survives a config that omits it.
                    if (!detailObject.optString("longpress_detail_url", "").isEmpty()) {
                        TAConfigurations.setString(str_longpress_detail_url, detailObject.optString("longpress_detail_url", ""));
                    }


                    // The layer object carries the map toggle, visibility, layer links and
                    // z-index, with marker settings one level deeper in layer_parameters.
                    String layerData = detailObject.optString("layer", "");
                    if (!layerData.isEmpty()) {

                        JSONObject layerObject = new JSONObject(layerData);
                        // Missing layer_on or visibility fields default to true, so a layer that
                        // omits them starts toggled on and visible.
                        boolean default_toggle_on = layerObject.optBoolean("layer_on", true);
                        TAConfigurations.setBoolean(layer_on, default_toggle_on);

                        boolean default_visibility = layerObject.optBoolean("visibility", true);
                        TAConfigurations.setBoolean(visibility, default_visibility);

                        String associated_layer_ids_str = layerObject.optString("associated_layer_ids", "");
                        TAConfigurations.setString(associated_layer_ids, associated_layer_ids_str);

                        String conflict_layer_id = layerObject.optString("conflict_layer_id", "");
                        TAConfigurations.setString(conflict_layer_ids, conflict_layer_id);

                        // The z-index defaults to 1 when the layer does not give one.
                        int layer_z_index = layerObject.optInt("layer_z_index", 1);
                        TAConfigurations.setInt(z_index, layer_z_index);

                        // layer_parameters is another JSON-string level; every marker key below is
                        // written only when it is present and non-empty.
                        String layer_parameters = layerObject.optString("layer_parameters", "");
                        if (!layer_parameters.isEmpty()) {

                            JSONObject layerParametersObject = new JSONObject(layer_parameters);
                            String marker_feeds_url_key = layerParametersObject.optString("marker_feeds_url", "");
                            String marker_lazy_content_url_key = layerParametersObject.optString("marker_lazy_content_url", "");
                            String legend_html_detail_key = layerParametersObject.optString("legend_html_detail", "");
                            String marker_mapping_zindex_value = layerParametersObject.optString("marker_mapping_zindex", "");
                            String tile_server_key = layerParametersObject.optString("tile_polyline_url", "");
                            String marker_mapping_zindex_key_value = layerParametersObject.optString("marker_mapping_zindex_key", "");
                            String marker_feeds_type_value = layerParametersObject.optString("marker_feeds_type", "");
                            String marker_feeds_request_format_value = layerParametersObject.optString("marker_feeds_request_format", "");
                            String marker_feeds_request_header_value = layerParametersObject.optString("marker_feeds_request_header", "");
                            String marker_feeds_req_method_key = layerParametersObject.optString("marker_feeds_req_method", "");
                            String marker_trigger_type_key = layerParametersObject.optString("marker_trigger_type", "");
                            String marker_popover_title_key = layerParametersObject.optString("marker_popover_title", "");
                            String marker_popover_mapping_title_value = layerParametersObject.optString("marker_popover_mapping_title", "");
                            String marker_popover_mapping_title_key_key = layerParametersObject.optString("marker_popover_mapping_title_key", "");

                            String marker_popover_html_template_key = layerParametersObject.optString("marker_popover_html_template", "");
                            String marker_popover_html_template_url_key = layerParametersObject.optString("marker_popover_html_template_url", "");
                            // A popover template is queued only when it exists neither as a
                            // bundled asset under template/ nor as a downloaded file in app
                            // storage. The queued entry keeps the template URL, which may be
                            // empty; downloadTemplate then builds a URL from the template name.
                            if (!marker_popover_html_template_key.isEmpty()) {
                                Context context = MyApplication.getInstance().getApplicationContext();
                                // newTemplateHasBeenDownloaded looks in the same app-private files
                                // directory where downloadTemplate writes, so a template fetched
                                // once is not queued again on later parses.
                                if (!Utilities.isAssetFileExist(context, "template/" + marker_popover_html_template_key) && !newTemplateHasBeenDownloaded(context, marker_popover_html_template_key)) {
                                    DownloadingTemplate dt = new DownloadingTemplate();
                                    dt.setName(marker_popover_html_template_key);
                                    dt.setUrl(marker_popover_html_template_url_key);
                                    addToTemplateList(dt);
                                }
                            }

                            String marker_icon_key = layerParametersObject.optString("marker_icon", "");
                            String marker_mapping_icons_value = layerParametersObject.optString("marker_mapping_icons", "");
                            String marker_mapping_icons_glow_key = layerParametersObject.optString("marker_mapping_icons_glow", "");
                            String marker_mapping_icons_key_key = layerParametersObject.optString("marker_mapping_icons_key", "");
                            String second_marker_mapping_icons_key_key = layerParametersObject.optString("second_marker_mapping_icons_key", "");
                            boolean multiple_marker_mapping_key_enabled_key = layerParametersObject.optBoolean("multiple_marker_mapping_key_enabled", false);
                            String marker_mapping_icons_key_bg_hex = layerParametersObject.optString("marker_mapping_bg_hex", "");
                            String marker_mapping_bg_hex_key = layerParametersObject.optString("marker_mapping_bg_hex_key", "");
                            String marker_filter_field_mapping_key = layerParametersObject.optString("marker_filter_field_mapping", "");
                            String marker_filter_field_key = layerParametersObject.optString("marker_filter_field", "");
                            boolean marker_filter_multiselection_key = layerParametersObject.optBoolean("marker_filter_multiselection", false);

                            // Relative feed paths get a leading slash unless they are http(s)
                            // URLs, start with a slash already, or use the $<web_url> or
                            // $<base_url> placeholders. Example: poi/cameras becomes /poi/cameras,
                            // while $<base_url>poi/cameras stays as is. An empty value becomes a
                            // single slash.
                            if (!marker_feeds_url_key.startsWith("http") && !marker_feeds_url_key.contains("$<web_url>") && !marker_feeds_url_key.contains("$<base_url>") && !marker_feeds_url_key.startsWith("/")) {
                                marker_feeds_url_key = "/" + marker_feeds_url_key;
                            }

                            // Unlike the feed URL, an empty lazy-content path stays empty instead
                            // of becoming a slash.
                            if (!marker_lazy_content_url_key.isEmpty() && !marker_lazy_content_url_key.startsWith("/")) {
                                marker_lazy_content_url_key = "/" + marker_lazy_content_url_key;
                            }

                            TAConfigurations.setString(feed_url, marker_feeds_url_key);
                            TAConfigurations.setString(marker_content_url, marker_lazy_content_url_key);
                            // The refresh interval defaults to 60 seconds when
                            // marker_refresh_interval_secs is absent.
                            TAConfigurations.setInt(refresh_rate, layerParametersObject.optInt("marker_refresh_interval_secs", 60));
                            TAConfigurations.setString(marker_legend_html_detail, legend_html_detail_key);
                            TAConfigurations.setString(marker_mapping_zindex, marker_mapping_zindex_value);
                            TAConfigurations.setString(str_tile_server, tile_server_key);
                            TAConfigurations.setString(marker_mapping_zindex_key, marker_mapping_zindex_key_value);
                            TAConfigurations.setString(marker_feeds_type, marker_feeds_type_value);
                            TAConfigurations.setString(marker_feeds_request_format, marker_feeds_request_format_value);
                            TAConfigurations.setString(marker_feeds_request_header, marker_feeds_request_header_value);
                            TAConfigurations.setString(marker_feeds_req_method, marker_feeds_req_method_key);
                            TAConfigurations.setString(marker_trigger_type, marker_trigger_type_key);
                            TAConfigurations.setString(marker_popover_title, marker_popover_title_key);
                            TAConfigurations.setString(marker_popover_mapping_title, marker_popover_mapping_title_value);
                            TAConfigurations.setString(marker_popover_mapping_title_key, marker_popover_mapping_title_key_key);
                            TAConfigurations.setString(marker_popover_html_template, marker_popover_html_template_key);
                            TAConfigurations.setString(marker_icon, marker_icon_key);
                            TAConfigurations.setString(marker_mapping_icons, marker_mapping_icons_value);
                            TAConfigurations.setString(marker_mapping_icons_glow, marker_mapping_icons_glow_key);
                            TAConfigurations.setString(marker_mapping_icons_key, marker_mapping_icons_key_key);
                            TAConfigurations.setString(second_marker_mapping_icons_key, second_marker_mapping_icons_key_key);
                            TAConfigurations.setBoolean(multiple_marker_mapping_key_enabled, multiple_marker_mapping_key_enabled_key);
                            TAConfigurations.setString(marker_mapping_background_hex, marker_mapping_icons_key_bg_hex);
                            TAConfigurations.setString(marker_mapping_background_hex_key, marker_mapping_bg_hex_key);
                            TAConfigurations.setString(marker_filter_field_mapping, marker_filter_field_mapping_key);
                            TAConfigurations.setString(marker_filter_field, marker_filter_field_key);
                            TAConfigurations.setBoolean(marker_filter_multiselection, marker_filter_multiselection_key);
                            // has plus getInt writes the key only when the field is present; a
                            // value that cannot be read as a number throws JSONException, which
                            // stops parsingFeature at this layer.
                            if (layerParametersObject.has("intermediate_points_distance_in_percentage")) {
                                TAConfigurations.setInt(str_one_more_layer_key, layerParametersObject.getInt("intermediate_points_distance_in_percentage"));
                            }

                            // Only polyline layers record a marker type and long-press URL; any
                            // other type leaves namePrefix_marker_type unchanged from earlier
                            // configs.
                            String marker_type_key = layerParametersObject.optString("marker_type", "");
                            if (!marker_type_key.isEmpty() && marker_type_key != null) {
                                if (marker_type_key.equalsIgnoreCase("polyline")) {
                                    TAConfigurations.setString(namePrefix + "_marker_type", marker_type_key);
                                    String marker_polyline_longpress_url_key = layerParametersObject.optString("marker_polyline_longpress_url", "");
                                    if (!marker_polyline_longpress_url_key.isEmpty()) {
                                        if (marker_polyline_longpress_url_key != null) {
                                            // Both coordinate placeholders become %f, filled by
                                            // position in String.format, so arguments must follow
                                            // the placeholders' order in the template. Example:
                                            // lat=$<latitude>&lon=$<longitude> becomes
                                            // lat=%f&lon=%f.
                                            marker_polyline_longpress_url_key = marker_polyline_longpress_url_key.replace("$<latitude>", "%f");
                                            marker_polyline_longpress_url_key = marker_polyline_longpress_url_key.replace("$<longitude>", "%f");
                                            TAConfigurations.setString(marker_long_press_url, marker_polyline_longpress_url_key);
                                        }
                                    }
                                }
                            }
                        }

                    }
                } else {
                    TAConfigurations.setBoolean(featureName, false);
                    TAConfigurations.setString(feature_data, "");
                }

            }
        }
    }

    /**
     * Reports whether a file with the template's name exists in the app-private files directory,
     * the location downloadTemplate writes to; null or empty names count as not downloaded.
     */
    private static boolean newTemplateHasBeenDownloaded(Context context, String fileName) {
        if (fileName != null) {
            if (!fileName.isEmpty()) {
                // getFileStreamPath resolves the name inside the app's files directory without
                // creating anything.
                File file = context.getFileStreamPath(fileName);
                return file.exists();
            }
        }
        return false;
    }

    /**
     * Stores generic alert settings for one alert type. Most keys are type followed by a suffix,
     * except enable_feature_auto_alert_ plus type and auto_alert_ plus type plus _toggle_default.
     * Defaults: angle difference 360, repeat after 300 s, toggle on true, duplicates off. Empty
     * configData writes nothing, so earlier values for that type remain.
     */
    private static void parsingAlertManagementConfig(String configData, String type) throws JSONException {
        if (configData != null && type != null) {
            if (!configData.isEmpty()) {
                JSONObject objectData = new JSONObject(configData);

                // The JSON flag is camel-cased enableAlert, unlike the snake_case fields around
                // it.
                boolean enable_alert_key = objectData.optBoolean("enableAlert", false);
                TAConfigurations.setBoolean("enable_feature_auto_alert_" + type, enable_alert_key);

                int alert_angle_compare_diff_key = objectData.optInt("alert_angle_compare_diff", 360);
                TAConfigurations.setInt(type + "_alert_angle_compare_diff", alert_angle_compare_diff_key);

                String alert_backup_text_key = objectData.optString("alert_backup_text", "");
                TAConfigurations.setString(type + "_alert_backup_text", alert_backup_text_key);

                int repeat_after_secs_key = objectData.optInt("repeat_after_secs", 300);
                TAConfigurations.setInt(type + "_repeat_after_secs", repeat_after_secs_key);

                String speeding_checking_field_key = objectData.optString("speeding_checking_field", "");
                TAConfigurations.setString(type + "_speeding_checking_field", speeding_checking_field_key);

                String speeding_checking_announcement_format_key = objectData.optString("speeding_checking_announcement_format", "");
                TAConfigurations.setString(type + "_speeding_checking_announcement_format", speeding_checking_announcement_format_key);

                // A missing alert_default_toggle_on defaults to true, so the alert starts switched
                // on for the user.
                boolean alert_default_toggle_on_key = objectData.optBoolean("alert_default_toggle_on", true);
                TAConfigurations.setBoolean("auto_alert_" + type + "_toggle_default", alert_default_toggle_on_key);

                String alert_filter_override_title_key = objectData.optString("alert_filter_override_title", "");
                TAConfigurations.setString(type + "_alert_filter_override_title", alert_filter_override_title_key);

                String alert_filter_override_icon_name_key = objectData.optString("alert_filter_override_icon_name", "");
                TAConfigurations.setString(type + "_alert_filter_override_icon_name", alert_filter_override_icon_name_key);

                String alert_tts_field_key = objectData.optString("alert_tts_field", "");
                TAConfigurations.setString(type + "_alert_tts_field", alert_tts_field_key);

                boolean enable_duplicate_alert_key = objectData.optBoolean("enable_duplicate_alert", false);
                TAConfigurations.setBoolean(type + "_enable_duplicate_alert", enable_duplicate_alert_key);

                String conditions_key = objectData.optString("conditions", "");
                TAConfigurations.setString(type + "_conditions", conditions_key);
            }
        }
    }

    /**
     * Reads the Alert Management feature; when enabled, it reads alert_configurations, a JSON
     * string with one JSON-string entry per alert type. Eight types go through
     * parsingAlertManagementConfig and the rest are handled inline with per-type keys. When the
     * feature is disabled, only the enable flag is written, so per-type keys from an earlier
     * config remain.
     */
    private static void parsingAlertManagement(JSONObject featureObject) throws JSONException {
        if (featureObject != null) {
            String alertManagementData = featureObject.optString("Alert Management", "");
            if (!alertManagementData.isEmpty()) {
                JSONObject featureObjectData = new JSONObject(alertManagementData);
                String detail = featureObjectData.optString("detail", "");
                if (!detail.isEmpty()) {
                    JSONObject detailObject = new JSONObject(detail);
                    boolean is_enabled = detailObject.optBoolean("is_enabled", false);
                    TAConfigurations.setBoolean("enable_feature_alert_management", is_enabled);
                    // Everything below depends on the feature being enabled, including the
                    // duplicate-announcement interval, which defaults to 120 seconds.
                    if (is_enabled) {
                        int duplicatedAnnouncementContentInterval = detailObject.optInt("allow_duplicated_announcement_content_interval_secs", 120);
                        TAConfigurations.setInt("allow_duplicated_announcement_content_interval_secs", duplicatedAnnouncementContentInterval);

                        String alert_configurations = detailObject.optString("alert_configurations", "");
                        // Read and stored whether or not alert_configurations is present.
                        boolean onMainRoadSetting = detailObject.optBoolean("enable_on_main_road_alert_setting", false);
                        TAConfigurations.setBoolean("enable_major_road_alert_setting", onMainRoadSetting);
                        // Without alert_configurations, none of the per-type keys are touched on
                        // this parse.
                        if (!alert_configurations.isEmpty()) {
                            JSONObject objectData = new JSONObject(alert_configurations);

                            String incidentData = objectData.optString("incident", "");
                            String snowplowData = objectData.optString("snowplow", "");
                            String truckRestAreasData = objectData.optString("truck_rest_area", "");
                            String publicRestAreasData = objectData.optString("public_rest_area", "");
                            String weatheralertData = objectData.optString("weatheralert", "");
                            String weatherAlertData = objectData.optString("weather_alert", "");
                            String curvespeedData = objectData.optString("curvespeed", "");
                            String trafficSpeedData = objectData.optString("traffic_speed", "");
                            String workzoneData = objectData.optString("workzone", "");
                            String closuresData = objectData.optString("closures", "");
                            String truckParkingData = objectData.optString("truck_parking", "");
                            String radioeventData = objectData.optString("radioevent", "");
                            String roadEventData = objectData.optString("road_condition_polyline", "");
                            String activeRoadworkData = objectData.optString("construction", "");
                            String penndotbridgesData = objectData.optString("pdot_bridge", "");
                            String penndotpostedbridgesData = objectData.optString("pdot_posted_bridge", "");
                            String pennDotLowBridgesData = objectData.optString("pdot_low_bridge", "");
                            String vehicleRestrictionsData = objectData.optString("vehicle_restriction", "");
                            String speedRestrictionsData = objectData.optString("speed_restriction", "");
                            String congestionData = objectData.optString("congestion", "");
                            String hazardData = objectData.optString("hazards", "");
                            String roadworkData = objectData.optString("roadwork", "");
                            String safetymessageData = objectData.optString("safetymessage", "");
                            String specialeventData = objectData.optString("specialevents", "");
                            String traveladviceData = objectData.optString("traveladvice", "");
                            String weatherincidentData = objectData.optString("weatherincident", "");
                            String weatherclosureData = objectData.optString("weatherclosure", "");
                            String weatherReportData = objectData.optString("weatherreport", "");
                            String radioRegionData = objectData.optString("trafficradio", "");
                            String messagesignsData = objectData.optString("messagesigns", "");
                            String schoolbusData = objectData.optString("schoolbus", "");

                            // These eight entries use the generic key scheme. messagesigns and
                            // traffic_speed are also handled inline below, so both key sets get
                            // written for those two types.
                            String parkwaysAlertData = objectData.optString("parkways_alert", "");
                            parsingAlertManagementConfig(parkwaysAlertData, "parkwaysalert");

                            String bridgeAlertData = objectData.optString("bridge_alert", "");
                            parsingAlertManagementConfig(bridgeAlertData, "bridgealert");

                            String schoolbusAlertData = objectData.optString("schoolbus", "");
                            parsingAlertManagementConfig(schoolbusAlertData, "schoolbus");

                            String lowBridgesAlertData = objectData.optString("low_bridges", "");
                            parsingAlertManagementConfig(lowBridgesAlertData, "bridges");

                            String messageSignsDataAlert = objectData.optString("messagesigns", "");
                            parsingAlertManagementConfig(messageSignsDataAlert, "message_sign");

                            String weatherWarningDataAlert = objectData.optString("weather_warning", "");
                            parsingAlertManagementConfig(weatherWarningDataAlert, "weather_warning");

                            String wildLifeDataAlert = objectData.optString("wildlife_alert", "");
                            parsingAlertManagementConfig(wildLifeDataAlert, "wildlife_alert");

                            String trafficSpeedDataAlert = objectData.optString("traffic_speed", "");
                            parsingAlertManagementConfig(trafficSpeedDataAlert, "traffic_speed");


                            // Inline blocks share one pattern: enableAlert (default false) into an
                            // enable key, alert_backup_text into a playback-text key, and
                            // alert_default_toggle_on (default true) into a toggle key. Stored key
                            // spellings differ from the JSON names and vary by type, so they must
                            // be kept exactly as written for their readers.
                            if (!incidentData.isEmpty()) {
                                JSONObject incidentObject = new JSONObject(incidentData);

                                boolean enable_alert_key = incidentObject.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_incident", enable_alert_key);

                                String alert_backup_text_key = incidentObject.optString("alert_backup_text", "");
                                TAConfigurations.setString("incident_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = incidentObject.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_incident_toggle_default", alert_default_toggle_on_key);
                            }

                            // The hazards entry follows the same three-key pattern, with its own
                            // stored key spellings.
                            if (!hazardData.isEmpty()) {
                                JSONObject incidentObject = new JSONObject(hazardData);

                                boolean enable_alert_key = incidentObject.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_hazard", enable_alert_key);

                                String alert_backup_text_key = incidentObject.optString("alert_backup_text", "");
                                TAConfigurations.setString("harzards_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = incidentObject.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_harzards_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!roadworkData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(roadworkData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_roadwork", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("roadwork_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_roadwork_toggle_default", alert_default_toggle_on_key);
                            }
                            if (!messagesignsData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(messagesignsData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_messagesigns", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("message_sign_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_message_sign_toggle_default", alert_default_toggle_on_key);
                            }
                            if (!safetymessageData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(safetymessageData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_safetymessage", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("safetymessage_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_safetymessage_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!specialeventData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(specialeventData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_specialevent", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("specialevent_playback_text", alert_backup_text_key);


                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_specialevent_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!traveladviceData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(traveladviceData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_traveladvice", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("traveladvice_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_traveladvice_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!weatherincidentData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(weatherincidentData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_weatherincident", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("weatherIncident_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_weatherIncident_toggle_default", alert_default_toggle_on_key);

                            }

                            if (!weatherclosureData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(weatherclosureData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_weatherclosure", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("weatherClosure_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_weatherClosure_toggle_default", alert_default_toggle_on_key);

                            }

                            if (!weatherReportData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(weatherReportData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_weatherreport", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("weatherreport_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_weatherreport_toggle_default", alert_default_toggle_on_key);

                            }

                            if (!activeRoadworkData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(activeRoadworkData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_active_roadwork", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("roadwork_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_roadwork_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!congestionData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(congestionData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_congestion", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("congestion_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_congestion_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!penndotbridgesData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(penndotbridgesData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_pdot_bridges", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("penndotbridges_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_penndotbridges_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!pennDotLowBridgesData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(pennDotLowBridgesData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_pdot_low_bridges", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("penndotlowbridges_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_penndotlowbridges_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!penndotpostedbridgesData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(penndotpostedbridgesData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_pdot_posted_bridges", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("penndotpostedbridges_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_penndotpostedbridges_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!vehicleRestrictionsData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(vehicleRestrictionsData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_vehicle_restrictions", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("vehicle_restrictions_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_vehicle_restrictions_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!speedRestrictionsData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(speedRestrictionsData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_speed_restrictions", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("speed_restrictions_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_speed_restrictions_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!snowplowData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(snowplowData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_snowplow", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("snowplow_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_snowplow_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!truckRestAreasData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(truckRestAreasData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_truck_rest_area", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("truck_rest_area_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_truck_rest_area_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!publicRestAreasData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(publicRestAreasData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_public_rest_area", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("public_rest_area_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_public_rest_area_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!weatheralertData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(weatheralertData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_weather_alert", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("weatheralert_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_weatheralert_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!weatherAlertData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(weatherAlertData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_weather_alert", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("weather_alert_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_weather_alert_toggle_default", alert_default_toggle_on_key);
                            }

                            // Speed-check types also store a repeat interval (default 300 s), the
                            // field compared against speed, and an announcement format, all under
                            // fixed keys of their own rather than the generic scheme.
                            if (!curvespeedData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(curvespeedData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_curvespeed", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("curvepseed_playback_text", alert_backup_text_key);

                                int repeat_after_secs_key = objectData1.optInt("repeat_after_secs", 300);
                                TAConfigurations.setInt("curvespeed_repeat_after_sec", repeat_after_secs_key);

                                String speeding_checking_field_key = objectData1.optString("speeding_checking_field", "");
                                TAConfigurations.setString("curvepseed_speed_field", speeding_checking_field_key);

                                String speeding_checking_announcement_format_key = objectData1.optString("speeding_checking_announcement_format", "");
                                TAConfigurations.setString("curvepseed_announcement_format", speeding_checking_announcement_format_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_curvespeed_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!trafficSpeedData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(trafficSpeedData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_traffic_speed", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("traffic_speed_playback_text", alert_backup_text_key);

                                int repeat_after_secs_key = objectData1.optInt("repeat_after_secs", 300);
                                TAConfigurations.setInt("traffic_speed_repeat_after_sec", repeat_after_secs_key);

                                String speeding_checking_field_key = objectData1.optString("speeding_checking_field", "");
                                TAConfigurations.setString("traffic_speed_speed_field", speeding_checking_field_key);

                                String speeding_checking_announcement_format_key = objectData1.optString("speeding_checking_announcement_format", "");
                                TAConfigurations.setString("traffic_speed_announcement_format", speeding_checking_announcement_format_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_traffic_speed_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!workzoneData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(workzoneData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_workzone", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("workzone_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_workzone_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!radioeventData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(radioeventData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_radioevent", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("radioevent_playback_text", alert_backup_text_key);

                                int repeat_after_secs_key = objectData1.optInt("repeat after secs", 300);
                                TAConfigurations.setInt("radioevent_repeat_after_sec", repeat_after_secs_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_radioevent_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!closuresData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(closuresData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_closures", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("closures_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_closures_toggle_default", alert_default_toggle_on_key);
                            }

                            if (!truckParkingData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(truckParkingData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_truck_parking", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("truck_parking_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_truck_parking_toggle_default", alert_default_toggle_on_key);
                            }

                            // Road condition alerts add filter settings: alert_filter_field_key
                            // and alert_playable_filter_value are stored verbatim, along with the
                            // TTS field name, for the alert code to match against.
                            if (!roadEventData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(roadEventData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_road_condition", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("road_condition_playback_text", alert_backup_text_key);

                                int repeat_after_secs_key = objectData1.optInt("repeat_after_secs", 300);
                                TAConfigurations.setInt("road_condition_repeat_after_sec", repeat_after_secs_key);

                                String road_condition_alert_filter_field_key_str = objectData1.optString("alert_filter_field_key", "");
                                TAConfigurations.setString("road_condition_alert_filter_field_key", road_condition_alert_filter_field_key_str);

                                String road_condition_alert_playable_filter_value_str = objectData1.optString("alert_playable_filter_value", "");
                                TAConfigurations.setString("road_condition_alert_playable_filter_value", road_condition_alert_playable_filter_value_str);

                                String road_condition_alert_tts_field_str = objectData1.optString("alert_tts_field", "");
                                TAConfigurations.setString("road_condition_alert_tts_field", road_condition_alert_tts_field_str);
                            }

                            // The trafficradio entry fills the region_radio keys, including a
                            // repeat interval defaulting to 300 s.
                            if (!radioRegionData.isEmpty()) {
                                JSONObject objectData1 = new JSONObject(radioRegionData);

                                boolean enable_alert_key = objectData1.optBoolean("enableAlert", false);
                                TAConfigurations.setBoolean("enable_feature_auto_alert_region_radio", enable_alert_key);

                                String alert_backup_text_key = objectData1.optString("alert_backup_text", "");
                                TAConfigurations.setString("region_radio_playback_text", alert_backup_text_key);

                                boolean alert_default_toggle_on_key = objectData1.optBoolean("alert_default_toggle_on", true);
                                TAConfigurations.setBoolean("auto_alert_region_radio_toggle_default", alert_default_toggle_on_key);

                                int repeat_after_secs_key = objectData1.optInt("repeat_after_secs", 300);
                                TAConfigurations.setInt("region_radio_repeat_after_sec", repeat_after_secs_key);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores map pan-and-refresh settings; absent fields default to zoom level 8, 10000 m distance
     * and 2 s waiting time. A missing entry or detail writes nothing, so earlier values remain.
     */
    private static void parsingMapPanAndRefresh(JSONObject featureObject) throws JSONException {
        if (featureObject != null) {
            String mapPanAndRefreshData = featureObject.optString("Map Pan and Refresh", "");
            if (!mapPanAndRefreshData.isEmpty()) {
                JSONObject featureObjectData = new JSONObject(mapPanAndRefreshData);
                String detail = featureObjectData.optString("detail", "");
                if (!detail.isEmpty()) {
                    JSONObject detailObject = new JSONObject(detail);
                    boolean is_enabled = detailObject.optBoolean("is_enabled", false);
                    TAConfigurations.setBoolean("enable_feature_map_pan_refresh", is_enabled);

                    // Read and stored even when is_enabled is false, so the thresholds are ready
                    // if a later config turns the feature on.
                    int pan_zoom_level = detailObject.optInt("pan_zoom_level", 8);
                    TAConfigurations.setInt("pan_zoom_level", pan_zoom_level);

                    long pan_distance_meters = detailObject.optLong("pan_distance_meters", 10000);
                    TAConfigurations.setLong("pan_distance_meters", pan_distance_meters);

                    int pan_request_waiting_secs = detailObject.optInt("pan_request_waiting_secs", 2);
                    TAConfigurations.setInt("pan_request_waiting_secs", pan_request_waiting_secs);
                }
            }
        }
    }

    /**
     * Stores route search settings from the Route Search detail, each with a literal fallback; a
     * missing entry or detail writes nothing.
     */
    private static void parsingRouteSearch(String routesearchData) throws JSONException {
        if (routesearchData != null) {
            if (!routesearchData.isEmpty()) {
                JSONObject featureObjectData = new JSONObject(routesearchData);
                String detail = featureObjectData.optString("detail", "");
                if (!detail.isEmpty()) {
                    JSONObject detailObject = new JSONObject(detail);
                    boolean is_enabled = detailObject.optBoolean("is_enabled", false);
                    TAConfigurations.setBoolean("enable_feature_route_search", is_enabled);

                    // Any unit other than metric, compared case-insensitively, turns metric off;
                    // an absent unit counts as metric.
                    String unit = detailObject.optString("unit", "metric");
                    if (unit.equalsIgnoreCase("metric")) {
                        TAConfigurations.setBoolean("metric_system_enabled", true);
                    } else {
                        TAConfigurations.setBoolean("metric_system_enabled", false);
                    }
                    String country_code = detailObject.optString("country_code", "ca");
                    TAConfigurations.setString("country_code", country_code);

                    String provider = detailObject.optString("provider", "here");
                    TAConfigurations.setString("search_provider", provider);

                    String default_mode = detailObject.optString("default_mode", "car");
                    TAConfigurations.setString("search_default_mode", default_mode);

                    // Delay thresholds are in minutes and default to 1 and 10 when absent.
                    int no_delay_less_than_mins_green = detailObject.optInt("no_delay_less_than_mins_green", 1);
                    TAConfigurations.setInt("no_delay_less_than_mins_green", no_delay_less_than_mins_green);

                    int heavy_traffic_larger_than_mins_red = detailObject.optInt("heavy_traffic_larger_than_mins_red", 10);
                    TAConfigurations.setInt("heavy_traffic_larger_than_mins_red", heavy_traffic_larger_than_mins_red);

                    boolean default_avoid_toll_road = detailObject.optBoolean("default_avoid_toll_road", false);
                    TAConfigurations.setBoolean("default_avoid_toll_road", default_avoid_toll_road);

                    boolean default_avoid_highway = detailObject.optBoolean("default_avoid_highway", false);
                    TAConfigurations.setBoolean("default_avoid_highway", default_avoid_highway);

                    boolean enable_highway_option = detailObject.optBoolean("enable_highway_option", true);
                    TAConfigurations.setBoolean("enable_highway_option", enable_highway_option);

                    boolean enable_toll_option = detailObject.optBoolean("enable_toll_option", true);
                    TAConfigurations.setBoolean("enable_toll_option", enable_toll_option);

                    String endpoint = detailObject.optString("endpoint", "");
                    TAConfigurations.setString("route_search_endpoint", endpoint);

                    // The JSON flag is stored under a different local key,
                    // enable_closure_detection_on_route, and defaults to true.
                    boolean enable_route_sepcial_event_detection = detailObject.optBoolean("enable_route_sepcial_event_detection", true);
                    TAConfigurations.setBoolean("enable_closure_detection_on_route", enable_route_sepcial_event_detection);

                    boolean enable_public_transit_search = detailObject.optBoolean("enable_public_transit_search", false);
                    TAConfigurations.setBoolean("enable_public_transit_search", enable_public_transit_search);

                    String public_transit_search_url = detailObject.optString("public_transit_search_url", "https://transit.example/#/");
                    TAConfigurations.setString("public_transit_search_url", public_transit_search_url);

                    // The fallback is a literal string of two latitude,longitude points separated
                    // by a semicolon.
                    String public_transit_available_area = detailObject.optString("public_transit_available_area", "28.96999788163494,-81.88465427954836;28.104408609208438,-80.85533951469438");
                    TAConfigurations.setString("public_transit_available_area", public_transit_available_area);
                }
            }
        }
    }

    /**
     * Stores recent-search settings; recent_alert_url is written only when non-empty, and the
     * limits default to 10 saved routes and 20 list entries.
     */
    private static void parsingRecentSearch(String recentsearchData) throws JSONException {
        if (recentsearchData != null) {
            if (!recentsearchData.isEmpty()) {
                JSONObject featureObjectData = new JSONObject(recentsearchData);
                String detail = featureObjectData.optString("detail", "");
                if (!detail.isEmpty()) {
                    JSONObject detailObject = new JSONObject(detail);
                    boolean is_enabled = detailObject.optBoolean("is_enabled", false);
                    TAConfigurations.setBoolean("enable_feature_recent_search", is_enabled);

                    String recent_alert_url = detailObject.optString("recent_alert_url", "");
                    // An empty URL keeps the previously stored one instead of clearing it.
                    if (!recent_alert_url.isEmpty()) {
                        TAConfigurations.setString("recent_alert_url", recent_alert_url);
                    }

                    int max_saved_route_record = detailObject.optInt("max_saved_route_record", 10);
                    TAConfigurations.setInt("max_saved_route_record", max_saved_route_record);

                    int max_saved_recent_list = detailObject.optInt("max_saved_recent_list", 20);
                    TAConfigurations.setInt("max_saved_recent_list", max_saved_recent_list);
                }
            }
        }
    }

    /**
     * Stores the feedback flag and both links; absent links are stored as empty strings, clearing
     * earlier values.
     */
    private static void parsingFeedback(String feedbackData) throws JSONException {
        if (feedbackData != null) {
            if (!feedbackData.isEmpty()) {
                JSONObject featureObjectData = new JSONObject(feedbackData);
                String detail = featureObjectData.optString("detail", "");
                if (!detail.isEmpty()) {
                    JSONObject detailObject = new JSONObject(detail);
                    boolean is_enabled = detailObject.optBoolean("is_enabled", false);
                    TAConfigurations.setBoolean("enable_feature_feedback", is_enabled);

                    String web_link = detailObject.optString("web_link", "");
                    TAConfigurations.setString("feedback_web_link", web_link);
                    String reportProblem = detailObject.optString("report_problem_link", "");
                    TAConfigurations.setString("report_problem_link", reportProblem);
                }
            }
        }
    }

    /**
     * Unlike most parsers here, a missing entry or detail explicitly disables drive mode instead
     * of leaving the old flag. The early return after a full parse is what skips that reset.
     */
    private static void parsingDriveMode(JSONObject featureObject) throws JSONException {
        if (featureObject != null) {
            String driveModeData = featureObject.optString("Drive Mode", "");
            if (!driveModeData.isEmpty()) {
                JSONObject featureObjectData = new JSONObject(driveModeData);
                String detail = featureObjectData.optString("detail", "");
                if (!detail.isEmpty()) {
                    JSONObject detailObject = new JSONObject(detail);
                    boolean is_enabled = detailObject.optBoolean("is_enabled", false);
                    TAConfigurations.setBoolean("enable_feature_drive_mode", is_enabled);

                    boolean enable_voice_report = detailObject.optBoolean("enable_voice_report", false);
                    TAConfigurations.setBoolean("enable_voice_report", enable_voice_report);

                    String call_to_report_text = detailObject.optString("call_to_report_text", "Leave Voicemail");
                    TAConfigurations.setString("call_to_report_text", call_to_report_text);

                    boolean enable_call_phonenumber = detailObject.optBoolean("enable_call_phonenumber", false);
                    TAConfigurations.setBoolean("enable_call_phonenumber", enable_call_phonenumber);

                    String dial_phonenumber_text = detailObject.optString("dial_phonenumber_text", "Call 511");
                    TAConfigurations.setString("dial_phonenumber_text", dial_phonenumber_text);

                    int minimum_speed_to_open_drivemode_kmh = detailObject.optInt("minimum_speed_to_open_drivemode_kmh", 15);
                    TAConfigurations.setInt("minimum_speed_to_open_drivemode_kmh", minimum_speed_to_open_drivemode_kmh);

                    String phonenumber_to_dial = detailObject.optString("phonenumber_to_dial", "511");
                    TAConfigurations.setString("phonenumber_to_dial", phonenumber_to_dial);

                    boolean enable_audio_player = detailObject.optBoolean("enable_audio_player", false);
                    TAConfigurations.setBoolean("enable_audio_player", enable_audio_player);

                    String audio_player_url = detailObject.optString("audio_player_url", "");
                    TAConfigurations.setString("audio_player_url", audio_player_url);

                    // Returning here skips the disable below, which is reached only when the entry
                    // or its detail is empty.
                    return;
                }
            }
            // Reached when the Drive Mode entry or its detail is empty; the other drive-mode keys
            // keep their earlier values.
            TAConfigurations.setBoolean("enable_feature_drive_mode", false);
        }
    }

    /**
     * Handles the Android part of Brand Assets: a splash zip and five logos, each versioned by a
     * last-updated string. Newer versions are detected with String.compareTo against the stored
     * value, so timestamps need one fixed-width format for the order to hold. Example: 0200
     * compares greater than 0100, but 9 also compares greater than 10.
     */
    private static void parsingBrandAssets(String brandAssetsData) throws JSONException {
        if (brandAssetsData != null) {
            if (!brandAssetsData.isEmpty()) {
                JSONObject featureObjectData = new JSONObject(brandAssetsData);
                String detail = featureObjectData.optString("detail", "");

                if (!detail.isEmpty()) {
                    JSONObject detailObject = new JSONObject(detail);
                    boolean is_enabled = detailObject.optBoolean("is_enabled", false);
                    TAConfigurations.setBoolean("enable_feature_brand_assets", is_enabled);

                    String osData = detailObject.optString("Android", "");
                    if (!osData.isEmpty()) {

                        JSONObject osObject = new JSONObject(osData);

                        String splashData = osObject.optString("splash", "");
                        if (!splashData.isEmpty()) {
                            JSONObject splashObject = new JSONObject(splashData);

                            // A missing timestamp defaults to 0, the same default as the stored
                            // value, so an entry without a timestamp does not trigger a new
                            // download on a first parse.
                            String splash_last_updated = splashObject.optString("splash_last_updated", "0");
                            String splash_zip_url = splashObject.optString("splash_zip_url", "");

                            if (!splash_zip_url.isEmpty()) {
                                String last_splash_last_updated = TAConfigurations.getString("splash_last_updated", "0");
                                if (last_splash_last_updated != null) {
                                    // Only a strictly newer timestamp triggers a reset; an equal
                                    // one leaves the downloaded splash alone.
                                    if (splash_last_updated.compareTo(last_splash_last_updated) > 0) {
                                        // need to redownload
                                        String splash_image_folder = Utilities.getSplashImageFolder();
                                        File splashFolder = MyApplication.getInstance().getApplicationContext().getFileStreamPath(splash_image_folder);
                                        // The splash image folder is deleted before the new URL is
                                        // stored, so old images do not remain while the new zip
                                        // downloads.
                                        if (splashFolder.exists()) {
                                            Utilities.deleteRecursive(splashFolder);
                                        }
                                        // The timestamp is saved before the download finishes, so
                                        // a failed download is not retried through this path;
                                        // checkBrandAssetAndDownload covers that on later starts.
                                        TAConfigurations.setString("splash_last_updated", splash_last_updated);
                                        TAConfigurations.setString("splash_zip_url", splash_zip_url);
                                        // Static code reaches the singleton here to start the
                                        // request, which is queued from whatever thread runs this
                                        // parse, the background thread in digestConfig.
                                        getInstance().getSplashZipFile();
                                    }
                                }
                            }
                        }

                        // Each logo only records a newer URL and timestamp through parseAssets; no
                        // logo download is started here.
                        String map_logo_data = osObject.optString("map_logo", "");
                        parseAssets(map_logo_data, "map_logo");
                        String login_logo_data = osObject.optString("login_logo", "");
                        parseAssets(login_logo_data, "login_logo");
                        String menu_logo_data = osObject.optString("menu_logo", "");
                        parseAssets(menu_logo_data, "menu_logo");
                        String splash_logo_data = osObject.optString("splash_logo", "");
                        parseAssets(splash_logo_data, "splash_logo");
                        String drive_mode_logo_data = osObject.optString("drive_mode_logo", "");
                        parseAssets(drive_mode_logo_data, "drive_mode_logo");
                    }
                }
            }
        }
    }

    /**
     * Head of the template queue while its request is in flight. When non-null,
     * checkAndDownloadTemplates starts nothing, so templates download one at a time. It is cleared
     * and advanced only in removeFromTemplateList.
     */
    private static DownloadingTemplate currentDownloadingTemplate = null;

    /**
     * Resolves the template URL and GETs it as text. http(s) URLs are used as given, relative ones
     * are joined to the shared templates base with one slash, and an empty URL falls back to
     * base/name. Example: /popup.html and popup.html both resolve to base/popup.html.
     */
    private static void downloadTemplate(final DownloadingTemplate downloadingTemplate) {
        String templateUrl = downloadingTemplate.getUrl();
        if (templateUrl != null && !templateUrl.isEmpty()) {
            // startsWith http also matches https, so both schemes are passed through unchanged.
            if (!templateUrl.startsWith("http")) {
                if (templateUrl.startsWith("/")) {
                    templateUrl = String.format("%s%s", "https://templates.example/resources/shared/templates", templateUrl);
                } else {
                    templateUrl = String.format("%s/%s", "https://templates.example/resources/shared/templates", templateUrl);
                }
            }
        } else {
            templateUrl = String.format("%s/%s", "https://templates.example/resources/shared/templates", downloadingTemplate.getName());
        }
        // The request carries an empty body; the listeners below are the only place the queue
        // advances.
        ServerDelegate.volleyStringRequest(Request.Method.GET, templateUrl, "", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // On success the text is written under the template's name in app storage, where
                // newTemplateHasBeenDownloaded looks for it, and removeFromTemplateList starts the
                // next download.
                if (response != null) {
                    Context context = MyApplication.getInstance().getApplicationContext();
                    Utilities.writeToFile(context, response, downloadingTemplate.getName(), true);
                    removeFromTemplateList(downloadingTemplate);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a 404 drops the template from the queue and moves on; other errors keep it
                // in the persisted queue.
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    removeFromTemplateList(downloadingTemplate);
                }
            }
        });
    }

    /**
     * Appends to the persisted JSON queue in templates_needed_download unless a template with the
     * same name is already there. Names are the identity, so a different URL for a queued name is
     * ignored. No download starts here; parsingFeature calls checkAndDownloadTemplates at its end
     * for that.
     */
    private static void addToTemplateList(DownloadingTemplate downloadingTemplate) {
        final String templates_needed_download = TAConfigurations.getString("templates_needed_download", "[]");
        if (!templates_needed_download.isEmpty()) {
            Gson gson = new Gson();
            // TypeToken carries the generic ArrayList element type to Gson, which a plain class
            // literal cannot express.
            ArrayList<DownloadingTemplate> downloadingTemplates = gson.fromJson(templates_needed_download, new TypeToken<ArrayList<DownloadingTemplate>>() {
            }.getType());
            boolean downloadingTemplateExist = false;
            for (DownloadingTemplate dt : downloadingTemplates) {
                // The loop does not break on a match, but the single flag gives the same result.
                if (dt.getName().equals(downloadingTemplate.getName())) {
                    downloadingTemplateExist = true;
                }
            }
            if (!downloadingTemplateExist) {
                downloadingTemplates.add(downloadingTemplate);
            }
            TAConfigurations.setString("templates_needed_download", gson.toJson(downloadingTemplates));
        }
    }

    /**
     * Removes the last entry with the template's name, scanning from the end, saves the queue, and
     * then starts the next head. Because the download callbacks call this method, the whole queue
     * is worked through one request at a time.
     */
    private static void removeFromTemplateList(DownloadingTemplate downloadingTemplate) {
        final String templates_needed_download = TAConfigurations.getString("templates_needed_download", "[]");
        if (!templates_needed_download.isEmpty()) {
            Gson gson = new Gson();
            ArrayList<DownloadingTemplate> downloadingTemplates = gson.fromJson(templates_needed_download, new TypeToken<ArrayList<DownloadingTemplate>>() {
            }.getType());
            int size = downloadingTemplates.size();
            // Since addToTemplateList deduplicates by name, there is normally at most one match to
            // remove.
            for (int i = size - 1; i >= 0; i--) {
                if (downloadingTemplates.get(i).getName().equals(downloadingTemplate.getName())) {
                    downloadingTemplates.remove(i);
                    break;
                }
            }
            // Cleared before the save so that, when the queue is now empty, nothing is left
            // blocking a later checkAndDownloadTemplates.
            currentDownloadingTemplate = null;
            TAConfigurations.setString("templates_needed_download", gson.toJson(downloadingTemplates));
            int sizeNew = downloadingTemplates.size();
            // The next template is taken from the front of the queue, which keeps downloads in the
            // order they were added.
            if (sizeNew > 0) {
                currentDownloadingTemplate = downloadingTemplates.get(0);
                downloadTemplate(currentDownloadingTemplate);
            }
        }
    }

    /**
     * Starts the queue head when no template download is in flight; called from the startup
     * runnable and at the end of parsingFeature.
     */
    private static void checkAndDownloadTemplates() {
        if (currentDownloadingTemplate == null) {
            final String templates_needed_download = TAConfigurations.getString("templates_needed_download", "[]");
            if (!templates_needed_download.isEmpty()) {
                Gson gson = new Gson();
                ArrayList<DownloadingTemplate> downloadingTemplates = gson.fromJson(templates_needed_download, new TypeToken<ArrayList<DownloadingTemplate>>() {
                }.getType());
                int size = downloadingTemplates.size();
                if (size > 0) {
                    currentDownloadingTemplate = downloadingTemplates.get(0);
                    downloadTemplate(currentDownloadingTemplate);
                }
            }
        }
    }

    /**
     * Requests the splash zip again only when brand assets are enabled, a splash URL is stored, no
     * splash image exists for the current orientation, and no splash request is running. A splash
     * that was recorded but never unpacked is therefore fetched again on the next start.
     */
    private void checkBrandAssetAndDownload() {
        boolean enabled_feature_brand_asset = TAConfigurations.getBoolean("enable_feature_brand_assets", false);
        if (enabled_feature_brand_asset) {
            String splash_zip_url = TAConfigurations.getString("splash_zip_url", "");
            // A null path is treated as no unpacked splash image for the device's current
            // orientation.
            String splashImagePath = Utilities.getSplashImagePath(MyApplication.getInstance().getApplicationContext().getResources().getConfiguration().orientation);
            if (!splash_zip_url.isEmpty()) {
                if (splashImagePath == null) {
                    if (!isDownloadingSplash) {
                        getSplashZipFile();
                    }
                }
            }
        }
    }

    /**
     * Downloads the zip as bytes, saves it under the last path segment of the URL, and unzips it
     * into a folder named after that segment without its extension. Example: a URL ending in
     * /splash_v2.zip saves splash_v2.zip and extracts to splash_v2. A URL ending in a slash uses
     * splash.zip and splash, and a segment without a dot keeps its name with folder splash.
     */
    private void getSplashZipFile() {
        String splash_zip_url = TAConfigurations.getString("splash_zip_url", "");
        // Set before the request is built so a concurrent checkBrandAssetAndDownload sees a
        // download in progress.
        isDownloadingSplash = true;
        if (!splash_zip_url.isEmpty()) {
            InputStreamVolleyRequest request = new InputStreamVolleyRequest(Request.Method.GET, splash_zip_url,
                    new Response.Listener<byte[]>() {
                        @Override
                        public void onResponse(byte[] response) {
                            isDownloadingSplash = false;
                            if (response != null) {
                                try {
                                    Context context = MyApplication.getInstance().getApplicationContext();
                                    String fileName = null;
                                    String folder_name = null;
                                    // Re-read when the response arrives, so the URL stored at that
                                    // moment decides the file and folder names.
                                    String splash_zip_url = TAConfigurations.getString("splash_zip_url", "");
                                    if (!splash_zip_url.isEmpty()) {
                                        // Both checks keep substring within range: a final slash
                                        // or a missing slash leaves fileName null for the fallback
                                        // below.
                                        int position = splash_zip_url.lastIndexOf("/");
                                        if (position != -1) {
                                            if (position < splash_zip_url.length() - 1) {
                                                fileName = splash_zip_url.substring(position + 1);
                                                if (fileName != null) {
                                                    position = fileName.lastIndexOf(".");
                                                    if (position != -1) {
                                                        folder_name = fileName.substring(0, position);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Fallback names used when the URL yields no usable segment or
                                    // extension.
                                    if (fileName == null) {
                                        fileName = "splash.zip";
                                    }
                                    if (folder_name == null) {
                                        folder_name = "splash";
                                    }

                                    // The zip is written to app storage first and then unpacked
                                    // from there into the named folder; an IOException from either
                                    // step is only printed.
                                    Utilities.writeToFile(context, response, fileName, true);
                                    // unzip the file
                                    Utilities.unzip(context.getFileStreamPath(fileName), context.getFileStreamPath(folder_name));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Clears the flag on failure so a later start can try again.
                            isDownloadingSplash = false;
                            Logger.e("splash", "error:" + error.toString());
                        }
                    }, null);
            // Volley's DefaultRetryPolicy adds timeout times multiplier on each retry, so a
            // multiplier of 1 doubles it: 500 s for the first attempt, then 1000 s, 2000 s and
            // 4000 s for the three retries.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(500000, 3, 1);
            request.setRetryPolicy(retryPolicy);
            MyApplication.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Stores an asset's resource URL and timestamp under keys prefixed with assetName, e.g.
     * map_logo_last_updated and map_logo_resource_url. It writes only when the timestamp compares
     * greater than the stored one (default 0) by the same string comparison as the splash. Empty
     * data or an empty URL writes nothing.
     */
    private static void parseAssets(String assetData, String assetName) throws JSONException {
        if (assetData != null && assetName != null) {
            if (!assetData.isEmpty()) {
                JSONObject osObject = new JSONObject(assetData);

                String last_updated = osObject.optString("last_updated", "0");
                String resource_url = osObject.optString("resource_url", "");

                if (!resource_url.isEmpty()) {
                    String last_asset_last_updated = TAConfigurations.getString(assetName + "_last_updated", "0");
                    if (last_asset_last_updated != null) {
                        // Timestamp and URL are written together, so both keys always describe the
                        // same asset version.
                        if (last_updated.compareTo(last_asset_last_updated) > 0) {
                            TAConfigurations.setString(assetName + "_last_updated", last_updated);
                            TAConfigurations.setString(assetName + "_resource_url", resource_url);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores ad settings from the Advertisement detail. Absent flags default to false except
     * enable_launch_flow_ads, which defaults to true. parsingFeature also passes the same entry to
     * enableFeatureByConfig, which writes a different enable key.
     */
    private static void parsingAdvertisement(String advertisementData) throws JSONException {
        if (advertisementData != null) {
            if (!advertisementData.isEmpty()) {
                JSONObject featureObjectData = new JSONObject(advertisementData);
                String detail = featureObjectData.optString("detail", "");
                if (!detail.isEmpty()) {
                    JSONObject detailObject = new JSONObject(detail);
                    boolean isEnabled = detailObject.optBoolean("is_enabled", false);
                    TAConfigurations.setBoolean("enable_feature_ads", isEnabled);
                    String googleInterstitialAdsId = detailObject.optString("google_interstitial_id", "");
                    TAConfigurations.setString("google_interstitial_id", googleInterstitialAdsId);
                    String googleTopBannerId = detailObject.optString("google_top_banner_id", "");
                    TAConfigurations.setString("google_top_banner_id", googleTopBannerId);
                    String googleBottomBannerId = detailObject.optString("google_bottom_banner_id", "");
                    TAConfigurations.setString("google_bottom_banner_id", googleBottomBannerId);
                    String interstitialAdsUrl = detailObject.optString("launch_flow_ads_url", "");
                    TAConfigurations.setString("launch_flow_ads_url", interstitialAdsUrl);
                    String topBannerAdsUrl = detailObject.optString("top_banner_ads_url", "");
                    TAConfigurations.setString("top_banner_ads_url", topBannerAdsUrl);
                    String bottomBannerAdsUrl = detailObject.optString("bottom_banner_ads_url", "");
                    TAConfigurations.setString("bottom_banner_ads_url", bottomBannerAdsUrl);
                    boolean useGoogle = detailObject.optBoolean("use_google_ads", false);
                    TAConfigurations.setBoolean("use_google_ads", useGoogle);
                    // The only ad flag defaulting to true when the server omits it.
                    boolean enableLaunchFlowAds = detailObject.optBoolean("enable_launch_flow_ads", true);
                    TAConfigurations.setBoolean("enable_launch_flow_ads", enableLaunchFlowAds);
                    boolean enableTopBannerAds = detailObject.optBoolean("enable_top_banner_ads", false);
                    TAConfigurations.setBoolean("enable_top_banner_ads", enableTopBannerAds);
                    boolean enableBottomBannerAds = detailObject.optBoolean("enable_bottom_banner_ads", false);
                    TAConfigurations.setBoolean("enable_bottom_banner_ads", enableBottomBannerAds);
                }
            }
        }
    }

    /**
     * Stores Travel Safely settings. Fields read without a fallback store an empty string, false
     * or 0 when absent, clearing earlier values.
     */
    private static void parsingTravelSafely(JSONObject featureObject) throws JSONException {
        if (featureObject != null) {
            String driveModeData = featureObject.optString("Travel Safely");
            if (!driveModeData.isEmpty()) {
                JSONObject featureObjectData = new JSONObject(driveModeData);
                String detail = featureObjectData.optString("detail", "");
                if (!detail.isEmpty()) {
                    JSONObject detailObject = new JSONObject(detail);
                    boolean is_enabled = detailObject.optBoolean("is_enabled", false);
                    TAConfigurations.setBoolean("enable_feature_travel_safely", is_enabled);

                    String travel_safely_auth_sign_in = detailObject.optString("auth_sign_in");
                    TAConfigurations.setString("travel_safely_auth_sign_in", travel_safely_auth_sign_in);

                    String travel_safely_password = detailObject.optString("password");
                    TAConfigurations.setString("travel_safely_password", travel_safely_password);

                    String travel_safely_app_name = detailObject.optString("app_name");
                    TAConfigurations.setString("travel_safely_app_name", travel_safely_app_name);

                    String simulate_trigger_locations = detailObject.optString("simulate_trigger_locations");
                    TAConfigurations.setString("travel_safely_simulate_trigger_locations", simulate_trigger_locations);

                    // The local variable names are swapped relative to their JSON fields, but each
                    // stored key matches its JSON field: alert_types goes to
                    // travel_safely_alert_types and alert_types_mapping goes to
                    // travel_safely_alert_types_mapping.
                    String alert_types_mapping = detailObject.optString("alert_types");
                    TAConfigurations.setString("travel_safely_alert_types", alert_types_mapping);

                    String alert_types = detailObject.optString("alert_types_mapping");
                    TAConfigurations.setString("travel_safely_alert_types_mapping", alert_types);

                    // optBoolean without a fallback returns false for a missing field.
                    boolean display_alert_page = detailObject.optBoolean("display_alert_page");
                    TAConfigurations.setBoolean("travel_safely_display_alert_page", display_alert_page);

                    int alert_simulation_reset_interval_secs = detailObject.optInt("alert_simulation_reset_interval_secs");
                    TAConfigurations.setInt("alert_simulation_reset_interval_secs", alert_simulation_reset_interval_secs);
                }

            }
        }
    }

    /**
     * Stores telemetric tracking settings; the intervals and trigger delay are read with optInt
     * without a fallback, so absent fields store 0.
     */
    private static void parsingTelemetricTracking(JSONObject featureObject) throws JSONException {
        if (featureObject != null) {
            String driveModeData = featureObject.optString("Telemetric Tracking");
            if (!driveModeData.isEmpty()) {
                JSONObject featureObjectData = new JSONObject(driveModeData);
                String detail = featureObjectData.optString("detail", "");
                if (!detail.isEmpty()) {
                    JSONObject detailObject = new JSONObject(detail);
                    boolean is_enabled = detailObject.optBoolean("is_enabled", false);
                    TAConfigurations.setBoolean("enable_feature_telemetric_tracking", is_enabled);

                    int interval_to_upload_data_in_secs = detailObject.optInt("interval_to_upload_data_in_secs");
                    TAConfigurations.setInt("telemetric_tracking_data_upload_interval", interval_to_upload_data_in_secs);

                    int interval_to_capture_data_in_secs = detailObject.optInt("interval_to_capture_data_in_secs");
                    TAConfigurations.setInt("telemetric_tracking_data_capture_interval", interval_to_capture_data_in_secs);

                    String server_url_to_receive_data = detailObject.optString("server_url_to_receive_data");
                    TAConfigurations.setString("telemetric_tracking_data_submit_api", server_url_to_receive_data);

                    int trigger_tracking_after_secs = detailObject.optInt("trigger_tracking_after_secs");
                    TAConfigurations.setInt("telemetric_tracking_after_secs", trigger_tracking_after_secs);
                }

            }
        }
    }

    /**
     * Stores the region radio flag and feed URL from the Region Radio detail; a missing entry or
     * detail writes nothing.
     */
    private static void parsingRegionRadio(JSONObject featureObject) throws JSONException {
        if (featureObject != null) {
            String regionRadioData = featureObject.optString("Region Radio");

            if (!regionRadioData.isEmpty()) {
                JSONObject objectData = new JSONObject(regionRadioData);
                String detail = objectData.optString("detail", "");
                if (!detail.isEmpty()) {
                    JSONObject ttsDetail = new JSONObject(detail);
                    boolean is_enabled = ttsDetail.optBoolean("is_enabled", false);
                    TAConfigurations.setBoolean("enable_feature_region_radio", is_enabled);
                    // When radio_url is absent, the stored feed URL falls back to a relative path.
                    TAConfigurations.setString("region_radio_feed_url", ttsDetail.optString("radio_url", "poi/regions/v2/get"));
                }
            }
        }
    }

    /**
     * Main feature parser: reads each named entry and passes it to enableFeatureByConfig for
     * on/off features, to a dedicated parser, or to enableLayerFeatureByConfig for map layers.
     * Some steps read back what an earlier step stored, so order matters: the My 511, legend/tile,
     * camera and road-condition follow-ups come after the call that stores their detail. A
     * JSONException from any step stops the rest. It ends by starting queued template downloads.
     */
    public static void parsingFeature(String featureData) throws Exception {
        if (featureData != null) {
            JSONObject featureObject = new JSONObject(featureData);
            String advertisementData = featureObject.optString("Advertisement", "");
            enableFeatureByConfig(advertisementData, "enable_feature_advertisement", "advertisement_feature_data");
            String menuData = featureObject.optString("Menu", "");
            enableFeatureByConfig(menuData, "enable_feature_menu", "menu_feature_data");
            String my511Data = featureObject.optString("My Favorite 511", "");
            enableFeatureByConfig(my511Data, "enable_feature_my_511", "my_511_feature_data");
            // Reads back the detail that enableFeatureByConfig just stored, which is non-empty
            // only while the feature is enabled.
            if (TAConfigurations.getBoolean("enable_feature_my_511", false)) {
                String my511_data = TAConfigurations.getString("my_511_feature_data", "");
                if (!my511_data.isEmpty()) {
                    JSONObject objectData1 = new JSONObject(my511_data);

                    // When available_favorite_function is absent, both sub-flags keep their
                    // previous values.
                    if (objectData1.has("available_favorite_function")) {
                        String available_favorite_function = objectData1.optString("available_favorite_function", "");
                        // Matching is by substring, so a value such as camera,route enables both
                        // camera and route favorites.
                        if (available_favorite_function.contains("camera")) {
                            TAConfigurations.setBoolean("enable_feature_my_511_cameras", true);
                        } else {
                            TAConfigurations.setBoolean("enable_feature_my_511_cameras", false);
                        }

                        if (available_favorite_function.contains("route")) {
                            TAConfigurations.setBoolean("enable_feature_my_511_routes", true);
                        } else {
                            TAConfigurations.setBoolean("enable_feature_my_511_routes", false);
                        }
                    }
                }
            }
            String destclaimerData = featureObject.optString("Disclaimer", "");
            enableFeatureByConfig(destclaimerData, "enable_feature_disclaimer", "disclaimer_feature_data");
            String routesearchData = featureObject.optString("Route Search", "");
            parsingRouteSearch(routesearchData);
            String recentsearchData = featureObject.optString("Recent Search", "");
            parsingRecentSearch(recentsearchData);
            String feedbackData = featureObject.optString("Feedback", "");
            parsingFeedback(feedbackData);
            String brandAssetsData = featureObject.optString("Brand Assets", "");
            parsingBrandAssets(brandAssetsData);
            // Advertisement is parsed twice: above for the generic enable flag and stored detail,
            // and here for the ad-specific keys.
            String adsData = featureObject.optString("Advertisement", "");
            parsingAdvertisement(adsData);
            String voiceData = featureObject.optString("Voice Recording", "");
            enableFeatureByConfig(voiceData, "enable_feature_voice_recording", "voice_recording_feature_data");
            String groupLayersData = featureObject.optString("Group Layers", "");
            enableFeatureByConfig(groupLayersData, "enable_feature_group_layers", "group_layers_feature_data");
            String regionSelectionData = featureObject.optString("Region Push Selection", "");
            enableFeatureByConfig(regionSelectionData, "enable_feature_region_selection", "region_selection_feature_data");

            // These parsers take the whole feature object and look up their own entry names inside
            // it.
            parsingDriveMode(featureObject);
            parsingMapPanAndRefresh(featureObject);
            parsingAlertManagement(featureObject);
            parsingRegionRadio(featureObject);

            String trafficData = featureObject.optString("Traffic", "");
            enableFeatureByConfig(trafficData, "enable_feature_traffic", "traffic_feature_data");

            // Gets an empty string while Traffic is disabled, in which case parsingLegendAndTile
            // writes nothing and earlier tile and legend keys stay.
            String traffic_feature_data = TAConfigurations.getString("traffic_feature_data", "");
            parsingLegendAndTile(traffic_feature_data, "android_traffic_tiles_url", "traffic_legend_detail", "layer_traffic_toggle_default", "android_traffic_tiles_z_index", null);

            String roadConditionData = featureObject.optString("Road Condition", "");
            enableFeatureByConfig(roadConditionData, "enable_feature_road_conditions", "road_condition_feature_data");
            // Road Condition Polyline is used as a fallback only when the Road Condition entry is
            // absent or disabled; both write the same enable and detail keys.
            if (!TAConfigurations.getBoolean("enable_feature_road_conditions", false)) {
                String roadConditionPolylineData = featureObject.optString("Road Condition Polyline", "");
                enableFeatureByConfig(roadConditionPolylineData, "enable_feature_road_conditions", "road_condition_feature_data");
            }
            // Holds whichever of the two entries was stored above, so the legend, tile and retry
            // keys come from that entry.
            String road_condition_feature_data = TAConfigurations.getString("road_condition_feature_data", "");
            parsingLegendAndTile(road_condition_feature_data, "android_road_condition_tiles_url", "road_condition_legend_detail", "layer_road_condition_toggle_default", "android_road_condition_tiles_z_index", null);
            // The retry count is read from the top level of the stored detail and defaults to 3.
            parsingFailureRetries(road_condition_feature_data, "road_condition_longpress_failure_retries");

            String weatherRadarData = featureObject.optString("Weather Radar", "");
            enableFeatureByConfig(weatherRadarData, "enable_feature_weatherradar", "weatherradar_feature_data");

            String weatherradar_feature_data = TAConfigurations.getString("weatherradar_feature_data", "");
            // Weather radar is the only layer here given a refresh-interval key, taken from its
            // layer parameters' marker_refresh_interval_secs.
            parsingLegendAndTile(weatherradar_feature_data, "android_weatherradar_tiles_url", "weatherradar_legend_detail", "layer_weatherradar_toggle_default", "android_weatherradar_tiles_z_index", "android_weatherradar_tiles_refresh_interval");

            String milepostData = featureObject.optString("Mileposts", "");
            enableFeatureByConfig(milepostData, "enable_feature_milepost", "milepost_feature_data");

            String milepost_feature_data = TAConfigurations.getString("milepost_feature_data", "");
            parsingLegendAndTile(milepost_feature_data, "android_milepost_tiles_url", "milepost_legend_detail", "layer_milepost_toggle_default", "android_milepost_tiles_z_index", null);


            String trackMyPlowHistoryData = featureObject.optString("Track My Plow History", "");
            enableFeatureByConfig(trackMyPlowHistoryData, "enable_feature_track_my_plow_history", "track_my_plow_history_feature_data");

            String track_my_plow_history_feature_data = TAConfigurations.getString("track_my_plow_history_feature_data", "");
            parsingLegendAndTile(track_my_plow_history_feature_data, "android_track_my_plow_history_tiles_url", "track_my_plow_history_legend_detail", "layer_track_my_plow_history_toggle_default", "android_track_my_plow_history_tiles_z_index", null);
            String pamilepostData = featureObject.optString("PA Mileposts", "");
            enableFeatureByConfig(pamilepostData, "enable_feature_pa_milepost", "pa_milepost_feature_data");

            String pa_milepost_feature_data = TAConfigurations.getString("pa_milepost_feature_data", "");
            parsingLegendAndTile(pa_milepost_feature_data, "android_pa_milepost_tiles_url", "pa_milepost_legend_detail", "layer_pa_milepost_toggle_default", "android_pa_milepost_tiles_z_index", null);

            // These parsers each reset or write only their own keys, so their position relative to
            // the layer calls does not affect the results.
            parsingTTS(featureObject);
            parsingIVR(featureObject);
            parsingTravelSafely(featureObject);
            parsingTelemetricTracking(featureObject);

            // Layer features from here on go through enableLayerFeatureByConfig, which derives all
            // keys from the prefix given.
            String cameraFeatureData = featureObject.optString("Camera", "");
            enableLayerFeatureByConfig(cameraFeatureData, "camera");
            String paCameraFeatureData = featureObject.optString("PA Camera", "");
            enableLayerFeatureByConfig(paCameraFeatureData, "pa_camera");

            // Holds the detail stored just above only while the camera layer is enabled; otherwise
            // it is empty and these camera flags keep their older values.
            String camera_feature_data = TAConfigurations.getString("camera_feature_data", "");
            if (camera_feature_data != null) {
                if (!camera_feature_data.isEmpty()) {
                    JSONObject cameraObject = new JSONObject(camera_feature_data);
                    boolean is_group_feed = cameraObject.optBoolean("is_group_feed", false);
                    TAConfigurations.setBoolean("enable_feature_group_camera", is_group_feed);

                    boolean use_html_camera_previewer = cameraObject.optBoolean("use_html_camera_previewer", false);
                    TAConfigurations.setBoolean("use_html_camera_previewer", use_html_camera_previewer);

                    boolean need_camera_token_for_accessing = cameraObject.optBoolean("need_camera_token_for_accessing", false);
                    TAConfigurations.setBoolean("need_camera_token_for_accessing", need_camera_token_for_accessing);
                }
            }

            // Only the group-feed flag is read for the pa_camera layer.
            String pa_camera_feature_data = TAConfigurations.getString("pa_camera_feature_data", "");
            if (pa_camera_feature_data != null) {
                if (!pa_camera_feature_data.isEmpty()) {
                    JSONObject cameraObject = new JSONObject(pa_camera_feature_data);
                    boolean is_group_feed = cameraObject.optBoolean("is_group_feed", false);
                    TAConfigurations.setBoolean("enable_feature_group_pa_camera", is_group_feed);
                }
            }

            // Each remaining entry maps a config name to a key prefix; readers must use the same
            // prefix, e.g. enable_feature_incident and incident_feed_url for Incidents.
            String incidentFeatureData = featureObject.optString("Incidents", "");
            enableLayerFeatureByConfig(incidentFeatureData, "incident");
            String paincidentFeatureData = featureObject.optString("PA Incidents", "");
            enableLayerFeatureByConfig(paincidentFeatureData, "pa_incident");
            String snowplowFeatureData = featureObject.optString("Snowplow", "");
            enableLayerFeatureByConfig(snowplowFeatureData, "snowplow");
            String constructionFeatureData = featureObject.optString("Construction", "");
            enableLayerFeatureByConfig(constructionFeatureData, "construction");
            String closuresFeatureData = featureObject.optString("Closures", "");
            enableLayerFeatureByConfig(closuresFeatureData, "closures");
            String specialEventFeatureData = featureObject.optString("Special Events", "");
            enableLayerFeatureByConfig(specialEventFeatureData, "specialevent");

            String weatherAlertsFeatureData = featureObject.optString("Weather Alerts", "");
            enableLayerFeatureByConfig(weatherAlertsFeatureData, "weatheralert");
            String roadworkFeatureData = featureObject.optString("Roadwork", "");
            enableLayerFeatureByConfig(roadworkFeatureData, "roadwork");

            String future_roadworkFeatureData = featureObject.optString("Future Roadwork", "");
            enableLayerFeatureByConfig(future_roadworkFeatureData, "future_roadwork");

            String pa_roadworkFeatureData = featureObject.optString("PA Active Roadwork", "");
            enableLayerFeatureByConfig(pa_roadworkFeatureData, "pa_active_roadwork");

            String pa_plannedroadworkFeatureData = featureObject.optString("PA Planned Roadwork", "");
            enableLayerFeatureByConfig(pa_plannedroadworkFeatureData, "pa_planned_roadwork");

            String truckRestAreaFeatureData = featureObject.optString("Truck Rest Area", "");
            enableLayerFeatureByConfig(truckRestAreaFeatureData, "truck_rest_area");

            String truckInspectionFeatureData = featureObject.optString("Inspection Stations", "");
            enableLayerFeatureByConfig(truckInspectionFeatureData, "truck_inspection");

            String roundaboutFeatureData = featureObject.optString("Roundabouts", "");
            enableLayerFeatureByConfig(roundaboutFeatureData, "roundabout");

            String seasonalLoadFeatureData = featureObject.optString("Seasonal Loads", "");
            enableLayerFeatureByConfig(seasonalLoadFeatureData, "seasonal_load");


            String ferriesFeatureData = featureObject.optString("Ferries", "");
            enableLayerFeatureByConfig(ferriesFeatureData, "ferries");

            String ferryTerminalFeatureData = featureObject.optString("Ferry Terminals", "");
            enableLayerFeatureByConfig(ferryTerminalFeatureData, "ferryterminal");

            String messageSignsFeatureData = featureObject.optString("Message Signs", "");
            enableLayerFeatureByConfig(messageSignsFeatureData, "message_sign");

            String truckParkingFeatureData = featureObject.optString("Truck Parking", "");
            enableLayerFeatureByConfig(truckParkingFeatureData, "truck_parking");
            String truckRestrictionsFeatureData = featureObject.optString("Truck Restrictions", "");
            enableLayerFeatureByConfig(truckRestrictionsFeatureData, "truck_restriction");
            String weatherRestrictionsFeatureData = featureObject.optString("Restrictions", "");
            enableLayerFeatureByConfig(weatherRestrictionsFeatureData, "weather_restrictions");
            String borderWaitTimeFeatureData = featureObject.optString("Border Wait Times", "");
            enableLayerFeatureByConfig(borderWaitTimeFeatureData, "border_wait_times");
            String borderCrossingFeatureData = featureObject.optString("Border Crossing", "");
            enableLayerFeatureByConfig(borderCrossingFeatureData, "bordercrossing");
            String restAreaFeatureData = featureObject.optString("Rest Area", "");
            enableLayerFeatureByConfig(restAreaFeatureData, "rest_area");
            String trackMyPlowFeatureData = featureObject.optString("Track My Plow", "");
            enableLayerFeatureByConfig(trackMyPlowFeatureData, "track_my_plow");
            String weatherIncidentFeatureData = featureObject.optString("Weather Incident", "");
            enableLayerFeatureByConfig(weatherIncidentFeatureData, "weatherIncident");
            String weatherClosureFeatureData = featureObject.optString("Weather Closure", "");
            enableLayerFeatureByConfig(weatherClosureFeatureData, "weatherClosure");

            String weatherReportFeatureData = featureObject.optString("Weather Report", "");
            enableLayerFeatureByConfig(weatherReportFeatureData, "weatherreport");
            String weatherStationFeatureData = featureObject.optString("Weather Stations", "");
            enableLayerFeatureByConfig(weatherStationFeatureData, "weather_stations");

            String paweatherStationFeatureData = featureObject.optString("PA Weather Stations", "");
            enableLayerFeatureByConfig(paweatherStationFeatureData, "pa_weather_stations");

            String expressLaneFeatureData = featureObject.optString("Express Lanes", "");
            enableLayerFeatureByConfig(expressLaneFeatureData, "express_lanes");
            String aeroDromeFeatureData = featureObject.optString("Aerodrome", "");
            enableLayerFeatureByConfig(aeroDromeFeatureData, "aerodrome");
            String towZoneFeatureData = featureObject.optString("Tow Zone", "");
            enableLayerFeatureByConfig(towZoneFeatureData, "towzone");
            String towYardFeatureData = featureObject.optString("Tow Yard", "");
            enableLayerFeatureByConfig(towYardFeatureData, "towyard");
            String welcomeCenterFeatureData = featureObject.optString("Welcome Centers", "");
            enableLayerFeatureByConfig(welcomeCenterFeatureData, "infocenter");
            String evacuationRoutesFeatureData = featureObject.optString("Evacuation Routes", "");
            enableLayerFeatureByConfig(evacuationRoutesFeatureData, "evacuationroutes");
            String weightRestrictionsFeatureData = featureObject.optString("Weight Restrictions", "");
            enableLayerFeatureByConfig(weightRestrictionsFeatureData, "weight_restriction");
            String weightStationFeatureData = featureObject.optString("Weight Station", "");
            enableLayerFeatureByConfig(weightStationFeatureData, "weight_station");
            String truckRampsFeatureData = featureObject.optString("Truck Ramps", "");
            enableLayerFeatureByConfig(truckRampsFeatureData, "truck_ramps");
            String marineWeatherFeatureData = featureObject.optString("Marine Weather", "");
            enableLayerFeatureByConfig(marineWeatherFeatureData, "marineweather");
            String wreckHouseWindFeatureData = featureObject.optString("Wreckhouse Wind", "");
            enableLayerFeatureByConfig(wreckHouseWindFeatureData, "wreckhousewind");
            String mountainPassesFeatureData = featureObject.optString("Mountain Passes", "");
            enableLayerFeatureByConfig(mountainPassesFeatureData, "mountainpasses");
            String weatherForecastFeatureData = featureObject.optString("Weather Forecast", "");
            enableLayerFeatureByConfig(weatherForecastFeatureData, "weatherforecast");
            String closurePolyLineFeatureData = featureObject.optString("Closures Polyline", "");
            enableLayerFeatureByConfig(closurePolyLineFeatureData, "closures_polyline");

            String futureClosuresFeatureData = featureObject.optString("Future Closures", "");
            enableLayerFeatureByConfig(futureClosuresFeatureData, "futureclosures");

            String futureConstructionFeatureData = featureObject.optString("Future Construction", "");
            enableLayerFeatureByConfig(futureConstructionFeatureData, "futureconstruction");
            String bridgeRestrictionFeatureData = featureObject.optString("Bridge Restrictions", "");
            enableLayerFeatureByConfig(bridgeRestrictionFeatureData, "bridge_restriction");
            String radioEventFeatureData = featureObject.optString("Radio Events", "");
            enableLayerFeatureByConfig(radioEventFeatureData, "radioevent");
            String winterRoadFeatureData = featureObject.optString("Winter Road Location", "");
            enableLayerFeatureByConfig(winterRoadFeatureData, "winterroad");
            String winterRoadZoneFeatureData = featureObject.optString("Winter Road Zone", "");
            enableLayerFeatureByConfig(winterRoadZoneFeatureData, "winterroadzone");
            String workzoneFeatureData = featureObject.optString("WorkZone", "");
            enableLayerFeatureByConfig(workzoneFeatureData, "workzone");
            String congestionFeatureData = featureObject.optString("Congestion", "");
            enableLayerFeatureByConfig(congestionFeatureData, "congestion");
            String detourFeatureData = featureObject.optString("Detour", "");
            enableLayerFeatureByConfig(detourFeatureData, "detour");
            String drawbridgeFeatureData = featureObject.optString("Drawbridge Crossing", "");
            enableLayerFeatureByConfig(drawbridgeFeatureData, "drawbridge");
            String roadWeatherAlertsFeatureData = featureObject.optString("Road Weather Alerts", "");
            enableLayerFeatureByConfig(roadWeatherAlertsFeatureData, "road_weather_alerts");
            String weatherWarningFeatureData = featureObject.optString("Weather Warning", "");
            enableLayerFeatureByConfig(weatherWarningFeatureData, "weather_warning");
            String overdimensionalLoadsFeatureData = featureObject.optString("Over Dimensional Loads", "");
            enableLayerFeatureByConfig(overdimensionalLoadsFeatureData, "overdimensionalloads");
            String forcastedDrivingFeatureData = featureObject.optString("Forecasted Driving", "");
            enableLayerFeatureByConfig(forcastedDrivingFeatureData, "forcasteddriving");
            String variableSpeedFeatureData = featureObject.optString("Variable Speed Sign", "");
            enableLayerFeatureByConfig(variableSpeedFeatureData, "variablespeed");
            String parkwaysFeatureData = featureObject.optString("Parkways", "");
            enableLayerFeatureByConfig(parkwaysFeatureData, "parkways");
            String heightFeatureData = featureObject.optString("Height Restrictions", "");
            enableLayerFeatureByConfig(heightFeatureData, "height");
            String curvespeedData = featureObject.optString("Curve Speed", "");
            enableLayerFeatureByConfig(curvespeedData, "curvespeed");
            String trafficSpeedData = featureObject.optString("Traffic Speed", "");
            enableLayerFeatureByConfig(trafficSpeedData, "traffic_speed");
            String penndotbridgesFeatureData = featureObject.optString("PennDot Bridges", "");
            enableLayerFeatureByConfig(penndotbridgesFeatureData, "penndotbridges");

            String tollPlazaFeatureData = featureObject.optString("Toll Plaza", "");
            enableLayerFeatureByConfig(tollPlazaFeatureData, "tollplaza");
            String servicePlazaFeatureData = featureObject.optString("Service Plazas", "");
            enableLayerFeatureByConfig(servicePlazaFeatureData, "serviceplaza");

            // EV Charging Stations wins when both entries exist; with neither, the feature is
            // turned off and its detail cleared, the same result an empty entry gives inside
            // enableLayerFeatureByConfig.
            String evChargingStationsFeatureData = featureObject.optString("EV Charging Stations", "");
            if (!evChargingStationsFeatureData.isEmpty()) {
                enableLayerFeatureByConfig(evChargingStationsFeatureData, "ev_charging");
            } else {
                String evChargingData = featureObject.optString("EV Charging", "");
                if (!evChargingData.isEmpty()) {
                    enableLayerFeatureByConfig(evChargingData, "ev_charging");
                } else {
                    TAConfigurations.setBoolean("enable_feature_ev_charging", false);
                    TAConfigurations.setString("ev_charging_feature_data", "");
                }
            }

            // This writes road_condition_feature_data again, replacing what the Road Condition
            // step stored above, with an empty string when this entry is absent; the legend, tile
            // and retry parsing above has already read the earlier value.
            String RoadConditionPolyLineFeatureData = featureObject.optString("Road Condition Polyline", "");
            enableLayerFeatureByConfig(RoadConditionPolyLineFeatureData, "road_condition");

            String IncidentPolyLineFeatureData = featureObject.optString("Incident Polyline", "");
            enableLayerFeatureByConfig(IncidentPolyLineFeatureData, "incident_polyline");
            // getting construction polyline layer
            String ConstructionPolyLineFeatureData = featureObject.optString("Construction Polyline", "");
            enableLayerFeatureByConfig(ConstructionPolyLineFeatureData, "construction_polyline");

            // getting roadwork polyline layer
            String RoadWorkPolyLineFeatureData = featureObject.optString("Roadwork Polyline", "");
            enableLayerFeatureByConfig(RoadWorkPolyLineFeatureData, "roadwork_polyline");

            String HazardsData = featureObject.optString("Hazards", "");
            enableLayerFeatureByConfig(HazardsData, "harzards");

            String TraveladviceData = featureObject.optString("Travel Advice", "");
            enableLayerFeatureByConfig(TraveladviceData, "traveladvice");

            String SafetyMessageData = featureObject.optString("Safety Message", "");
            enableLayerFeatureByConfig(SafetyMessageData, "safetymessage");

            String SchoolBusData = featureObject.optString("School Bus", "");
            enableLayerFeatureByConfig(SchoolBusData, "schoolbus");

            String ParkwaysAlertData = featureObject.optString("Parkways Alert", "");
            enableLayerFeatureByConfig(ParkwaysAlertData, "parkwaysalert");

            String BridgeAlertData = featureObject.optString("Bridge Alert", "");
            enableLayerFeatureByConfig(BridgeAlertData, "bridgealert");


            String AirportData = featureObject.optString("Airport", "");
            enableLayerFeatureByConfig(AirportData, "airport");
            String BridgesData = featureObject.optString("Bridges", "");
            enableLayerFeatureByConfig(BridgesData, "bridges");


            String wildLifeAlertsData = featureObject.optString("Wildlife Alert", "");
            enableLayerFeatureByConfig(wildLifeAlertsData, "wildlife_alert");

            String scenicBywaysData = featureObject.optString("Scenic Byways", "");
            enableLayerFeatureByConfig(scenicBywaysData, "scenicbyway");

            //Rest Areas - Welcome Centers
            String restAreasWelcomeCentersData = featureObject.optString("Rest Areas - Welcome Centers", "");
            // Rest Areas - Welcome Centers takes precedence over Public Rest Area; if neither
            // exists, the public_rest_area keys are left untouched, unlike ev_charging above.
            if (!restAreasWelcomeCentersData.isEmpty()) {
                enableLayerFeatureByConfig(restAreasWelcomeCentersData, "public_rest_area");
            } else {
                String publicRestAreaData = featureObject.optString("Public Rest Area", "");
                if (!publicRestAreaData.isEmpty()) {
                    enableLayerFeatureByConfig(publicRestAreaData, "public_rest_area");
                }
            }

            String ParkAndRideData = featureObject.optString("Park & Ride", "");
            enableLayerFeatureByConfig(ParkAndRideData, "parkride");
            String SEPTAStationData = featureObject.optString("SEPTA Stations", "");
            enableLayerFeatureByConfig(SEPTAStationData, "septa");
            String railCrossingData = featureObject.optString("Rail Crossings", "");
            enableLayerFeatureByConfig(railCrossingData, "railcross");
            String surroundingStateData = featureObject.optString("Surrounding States", "");
            enableLayerFeatureByConfig(surroundingStateData, "surroundingstates");
            String virtualHarData = featureObject.optString("Virtual HAR", "");
            enableLayerFeatureByConfig(virtualHarData, "virtualhar");

            // Starts the first template queued during this parse, unless a template download is
            // already in flight.
            checkAndDownloadTemplates();
        }
    }

    /**
     * Reads an integer field named engineName from the top level of the stored layer detail and
     * stores it under the same name, defaulting to 3; empty detail writes nothing.
     */
    private static void parsingFailureRetries(String mapLayerData, String engineName) throws JSONException {
        if (mapLayerData != null) {
            if (!mapLayerData.isEmpty()) {
                Gson gson = new Gson();
                JSONObject objectData = new JSONObject(mapLayerData);
                int count = objectData.optInt(engineName, 3);
                TAConfigurations.setInt(engineName, count);
            }
        }
    }

    /**
     * Deserializes the detail's layer into DetailLayer with Gson and copies the toggle state,
     * z-index, tile URL, legend HTML and optional refresh interval into the given keys; a null key
     * name or a null value skips that write. It also looks for a road condition detail URL and
     * template at the detail's top level for every layer it is given.
     */
    private static void parsingLegendAndTile(String mapLayerData, String tileName, String htmlName, String toggleOnName, String zIndex, String tileRefreshName) throws JSONException {
        if (mapLayerData != null) {
            if (!mapLayerData.isEmpty()) {
                Gson gson = new Gson();
                JSONObject objectData = new JSONObject(mapLayerData);

                String layerData = objectData.optString("layer", "");
                if (!layerData.isEmpty()) {
                    // Gson maps the layer's JSON text onto DetailLayer, so these reads depend on
                    // that class's field mapping rather than on the org.json lookups used
                    // elsewhere.
                    DetailLayer layer = gson.fromJson(layerData, DetailLayer.class);
                    if (layer != null) {
                        TAConfigurations.setBoolean(toggleOnName, layer.isLayerOn());
                        // Callers pass null for a key they do not want written, as the
                        // refresh-interval argument shows for every layer except weather radar.
                        if (zIndex != null && layer.getLayerZIndex() != null) {
                            TAConfigurations.setInt(zIndex, layer.getLayerZIndex());
                        }
                        if (layer.getLayerParameters() != null) {
                            DetailLayerParameters parameters = layer.getLayerParameters();
                            if (tileName != null && parameters.getTileServer() != null) {
                                TAConfigurations.setString(tileName, parameters.getTileServer());
                            }
                            if (htmlName != null && parameters.getLegendHtmlDetail() != null) {
                                TAConfigurations.setString(htmlName, parameters.getLegendHtmlDetail());
                            }
                            if (tileRefreshName != null && parameters.getMarkerRefreshIntervalSecs() != null) {
                                int interval_secs = parameters.getMarkerRefreshIntervalSecs();
                                TAConfigurations.setInt(tileRefreshName, interval_secs);
                            }
                        }
                    }
                }

                // These fixed road_condition_* keys are written whenever the field exists in the
                // detail, whichever layer is being parsed.
                String road_condition_detail_url = objectData.optString("road_condition_detail_url", "");
                if (!road_condition_detail_url.isEmpty()) {
                    if (road_condition_detail_url != null) {
                        // Turns [latitude], [longitude] and [zoomLevel] into %f, %f and %d for
                        // String.format; arguments must follow the order in which the placeholders
                        // appear in the template.
                        road_condition_detail_url = road_condition_detail_url.replace("[latitude]", "%f");
                        road_condition_detail_url = road_condition_detail_url.replace("[longitude]", "%f");
                        road_condition_detail_url = road_condition_detail_url.replace("[zoomLevel]", "%d");
                        TAConfigurations.setString("road_condition_detail_url", road_condition_detail_url);
                    }
                }

                // Stored only when non-empty, so an earlier template is kept when a config omits
                // it.
                String road_condition_detail_template = objectData.optString("road_condition_detail_template", "");
                if (!road_condition_detail_template.isEmpty()) {
                    TAConfigurations.setString("road_condition_detail_template", road_condition_detail_template);
                }
            }
        }
    }

    /**
     * A variant of parsingLegendAndTile that rewrites the {x}, {y} and {z} tile placeholders into
     * %d slots, and stores no z-index, refresh interval or detail template. Example:
     * .../{z}/{x}/{y}.png becomes .../%d/%d/%d.png, so format arguments go in z, x, y order for
     * that template.
     */
    private static void parsingLegendAndPolyline(String mapLayerData, String tileName, String htmlName, String toggleOnName) throws JSONException {
        if (mapLayerData != null) {
            if (!mapLayerData.isEmpty()) {
                Gson gson = new Gson();
                JSONObject objectData = new JSONObject(mapLayerData);

                String layerData = objectData.optString("layer", "");
                if (!layerData.isEmpty()) {
                    DetailLayer layer = gson.fromJson(layerData, DetailLayer.class);
                    if (layer != null) {
                        TAConfigurations.setBoolean(toggleOnName, layer.isLayerOn());
                        if (layer.getLayerParameters() != null) {
                            DetailLayerParameters parameters = layer.getLayerParameters();
                            if (tileName != null && parameters.getTileServer() != null) {
                                String tile_server_placeholder = parameters.getTileServer();
                                if (tile_server_placeholder != null) {
                                    // Each placeholder becomes %d, filled by position, so the
                                    // argument order follows the template rather than the x, y, z
                                    // order of these lines.
                                    tile_server_placeholder = tile_server_placeholder.replace("{x}", "%d");
                                    tile_server_placeholder = tile_server_placeholder.replace("{y}", "%d");
                                    tile_server_placeholder = tile_server_placeholder.replace("{z}", "%d");
                                }
                                TAConfigurations.setString(tileName, tile_server_placeholder);
                            }
                            if (htmlName != null && parameters.getLegendHtmlDetail() != null) {
                                TAConfigurations.setString(htmlName, parameters.getLegendHtmlDetail());
                            }
                        }
                    }
                }

                String road_condition_detail_url = objectData.optString("road_condition_detail_url", "");
                if (!road_condition_detail_url.isEmpty()) {
                    if (road_condition_detail_url != null) {
                        road_condition_detail_url = road_condition_detail_url.replace("[latitude]", "%f");
                        road_condition_detail_url = road_condition_detail_url.replace("[longitude]", "%f");
                        road_condition_detail_url = road_condition_detail_url.replace("[zoomLevel]", "%d");
                        TAConfigurations.setString("road_condition_detail_url", road_condition_detail_url);
                    }
                }
            }
        }
    }


    /**
     * Attestation path: prepares a Play Integrity standard token provider with the stored cloud
     * project number, requests a token bound to the stored v value as request hash, and passes it
     * to getCodeData. Any failure, or a null provider, goes to handleError, so API-call listeners
     * still get an outcome.
     */
    private void getTokenFromIntegrityAPI() {
        StandardIntegrityManager standardIntegrityManager = IntegrityManagerFactory.createStandard(MyApplication.getInstance().getApplicationContext());

        long cloudProjectNumber = TAConfigurations.getLong("cloud_project_number", 4129112437L);
        // Preparing the provider and requesting the token are two asynchronous steps, each with
        // its own failure listener routed to handleError.
        standardIntegrityManager.prepareIntegrityToken(StandardIntegrityManager.PrepareIntegrityTokenRequest.builder().setCloudProjectNumber(cloudProjectNumber).build())
                .addOnSuccessListener(tokenProvider -> {
                    if (tokenProvider != null) {
                        // getCodeData appends the same v value to the code URL, so the token's
                        // request hash and the URL refer to the same value.
                        String requestHash = TAConfigurations.getString("v", "");
                        tokenProvider.request(
                                StandardIntegrityManager.StandardIntegrityTokenRequest.builder().setRequestHash(requestHash).build())
                                .addOnSuccessListener(token -> {
                                    // The token string is the only input getCodeData needs; a null
                                    // one is also reported through handleError there.
                                    getCodeData(token.token());
                                })
                                .addOnFailureListener(e -> handleError(e));
                    } else {
                        handleError(null);
                    }
                })
                .addOnFailureListener(e -> handleError(e));
    }

    /**
     * Reports an integrity failure to every API-call listener as a new VolleyError without a
     * network response; the exception itself is only logged.
     */
    private void handleError(Exception exception) {
        if (exception != null) {
            Logger.e("integrity", "Exception:" + exception);
        }
        // A fresh VolleyError is built because the failure did not come from Volley and listeners
        // expect that type.
        VolleyError error = new VolleyError();
        for (APICallListener listener : apiCallListeners) {
            listener.onErrorResponse(error);
        }
    }

    /**
     * Posts the integrity token in a SessionBody to the code endpoint, stores the reply's data
     * field as session_data, and then fetches the config. A reply that is not JSON is printed, and
     * getConfig still runs with the session_data stored before.
     */
    private void getCodeData(String token) {
        if (token == null) {
            handleError(null);
            return;
        }
        Logger.e("integrity", "token received");
        // URL layout: config_url, then the code path, then a slash and the stored v value.
        String url = TAConfigurations.getString("config_url", "") + APIResource.URL_V3_CODE + "/" + TAConfigurations.getString("v", "");
        Gson gson = new Gson();
        SessionBody json = new SessionBody();
        json.setIntegrityToken(token);
        // Unlike getSessionData, this request goes through configStringRequestExt with a JSON
        // body.
        ServerDelegate.configStringRequestExt(Request.Method.POST, url, gson.toJson(json), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String data = object.optString("data", "");
                    TAConfigurations.setString("session_data", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called on success whether or not session_data parsed, so the config request is
                // made in both cases.
                getConfig();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                for (APICallListener listener : apiCallListeners) {
                    listener.onErrorResponse(error);
                }
            }
        });

    }

    /**
     * Non-attestation path: POSTs an empty body to the session endpoint, stores the reply's data
     * field as session_data, and then fetches the config. Network errors go to the API-call
     * listeners.
     */
    private void getSessionData() {
        String url = TAConfigurations.getString("config_url", "") + APIResource.URL_V3_SESSION + "/" + TAConfigurations.getString("v", "");
        ServerDelegate.configStringRequest(Request.Method.POST, url, "", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String data = object.optString("data", "");
                    TAConfigurations.setString("session_data", data);
                } catch (JSONException e) {
                    // A reply that is not JSON is rethrown as an unchecked exception on the
                    // callback thread, and getConfig is not reached.
                    throw new RuntimeException(e);
                }
                getConfig();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                for (APICallListener listener : apiCallListeners) {
                    listener.onErrorResponse(error);
                }
            }
        });
    }

    /**
     * Builds a ConfigBody from the app version, the last stored revision and the last known
     * location, encrypts its JSON with SecurityManager, and POSTs it. A non-empty reply is
     * decrypted and passed to digestConfig, and an empty one is reported as an error.
     */
    private void getConfig() {
        String url = TAConfigurations.getString("config_url", "") + APIResource.URL_V3_CONFIG;
        String appVersion = TAContext.getActualAppVersion();
        // The revision is saved by digestConfig only after the whole parse succeeds, so it is 0 on
        // a first run and otherwise the last fully parsed revision.
        int revision = TAConfigurations.getInt("revision", 0);
        NewLocationManager locationManager = NewLocationManager.getInstance();


        Double latitude = 0.0d;
        Double longitude = 0.0d;

        // Location is optional: without a last known fix the body carries 0.0 for both latitude
        // and longitude.
        if (locationManager != null && locationManager.getLastKnownLocation() != null) {
            latitude = locationManager.getLastKnownLocation().getLatitude();
            longitude = locationManager.getLastKnownLocation().getLongitude();
        }

        ConfigBody configBody = new ConfigBody();
        // The app version must be a plain decimal such as 3.2; a string like 3.2.1 makes
        // Double.parseDouble throw NumberFormatException before any request is sent.
        configBody.setAppVersion(Double.parseDouble(appVersion));
        configBody.setRevision(revision);
        configBody.setLatitude(latitude);
        configBody.setLongitude(longitude);
        Gson gson = new Gson();
        // The body is the encrypted JSON text, and the reply is decrypted with the same
        // SecurityManager before parsing.
        ServerDelegate.configStringRequest(Request.Method.POST, url, SecurityManager.encrypt(gson.toJson(configBody)), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An empty reply is reported to API-call listeners as a VolleyError carrying a
                // message.
                if (response != null && !response.isEmpty()) {
                    String data = SecurityManager.decrypt(response);
                    digestConfig(data);
                } else {
                    for (APICallListener listener : apiCallListeners) {
                        listener.onErrorResponse(new VolleyError("Response is empty"));
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                for (APICallListener listener : apiCallListeners) {
                    listener.onErrorResponse(error);
                }
            }
        });
    }

    /**
     * Accepts the decrypted config only when status equals SUCCESS, ignoring case, and data is
     * non-empty; other replies are dropped with no listener call. Parsing runs on a new
     * HandlerThread, keeping it off the calling thread, and that thread quits after its one job.
     */
    private void digestConfig(String response) {
        if (response != null && !response.isEmpty()) {
            Log.e("ConfigManager", "response not empty");
            try {
                JSONObject object = new JSONObject(response);
                String status = object.optString("status", "");

                // A non-success status ends here silently: neither the change listeners nor the
                // API-call listeners are called.
                if (status.equalsIgnoreCase("SUCCESS")) {
                    String data = object.optString("data", "");
                    if (!data.isEmpty()) {
                        JSONObject dataObject = new JSONObject(data);
                        String brandInfo = dataObject.optString("brandInfo", "");
                        String feature = dataObject.optString("feature", "");
                        String theme = dataObject.optString("theme", "");
                        // An absent revision stores 0, so the next request sends revision 0.
                        int revision = dataObject.optInt("revision", 0);
                        // A new thread is created for each digest; quitSafely at the end of the
                        // job releases it.
                        HandlerThread handlerThread = new HandlerThread("IOHandlerThread");
                        handlerThread.start();
                        Handler ioHandler = new Handler(handlerThread.getLooper());
                        ioHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The raw brand_info and theme texts are stored before
                                    // parsing; initGlobalVariablesWithConfig later re-applies the
                                    // stored theme without a network request.
                                    TAConfigurations.setString("brand_info", brandInfo);
                                    parsingBrandInfo(brandInfo);
                                    // Stores only the enabled features that have a layer under the
                                    // feature key; parsingFeature below still parses the full,
                                    // unfiltered feature text.
                                    filterOutUnusedFeatures(feature);

                                    parsingFeature(feature);

                                    TAConfigurations.setString("theme", theme);
                                    parsingTheme(theme);
                                    // The revision is saved last, so a parse that throws earlier
                                    // keeps the old revision and the next getConfig sends it
                                    // again.
                                    TAConfigurations.setInt("revision", revision);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Change listeners are notified on the main looper even when
                                // parsing threw, because this post is outside the try.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        fireBrandInfoChanged();
                                        fireFeatureChanged();
                                        fireThemeChanged();
                                    }
                                });

                                // API-call listeners run on this background thread, possibly
                                // before the main-thread notifications posted above have run.
                                for (APICallListener listener : apiCallListeners) {
                                    listener.onResponse(response);
                                }

                                // quitSafely lets this already-running job finish and then stops
                                // the looper, ending the thread created for this digest.
                                handlerThread.quitSafely();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                Log.e("ConfigManager", "Exception");
                e.printStackTrace();
            }
        } else {
            Logger.d("config", "data is not correct:" + response);
        }
    }

    /**
     * Walked from network error callbacks, from handleError and from the parsing thread in
     * digestConfig, so listeners are best registered before start() triggers a request.
     */
    private ArrayList<APICallListener> apiCallListeners = new ArrayList<APICallListener>();

    /**
     * Entry point of each config run: a stored session_data goes straight to getConfig. Otherwise
     * session data is fetched first, through the integrity path when enable_app_attestation is set
     * or through getSessionData when it is not. Both paths end in getConfig.
     */
    public void getConfigInfo() {
        String session_data = TAConfigurations.getString("session_data", "");
        // An empty session_data, including the first run, forces the session step; once stored,
        // later runs skip it.
        if (session_data.isEmpty()) {
            boolean enable_app_attestation = TAConfigurations.getBoolean("enable_app_attestation", false);
            if (enable_app_attestation) {
                Log.i("test2", "enable_app_attestation");
                getTokenFromIntegrityAPI();
            } else {
                Log.i("test2", "get session data");
                getSessionData();
            }
        } else {
            getConfig();
        }
    }

    /**
     * Re-applies the stored raw theme without a network request, rebuilding configTheme for the
     * current light or dark mode; parse errors are only printed.
     */
    public static void initGlobalVariablesWithConfig() {
        String themeData = TAConfigurations.getString("theme", "");
        if (!themeData.isEmpty()) {
            try {
                parsingTheme(themeData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a copy of the feature object holding only entries whose LayerFeature has a detail
     * with a layer and is enabled, and stores it under the feature key. Any JSON or Gson failure
     * stops the whole filter and leaves the stored feature unchanged.
     */
    public static void filterOutUnusedFeatures(String featureData) {
        Gson gson = new Gson();
        try {
            JSONObject origin = new JSONObject(featureData);
            JSONObject result = new JSONObject();
            Iterator<String> keys = origin.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // org.json getString returns each entry's value as text, which Gson then maps onto
                // LayerFeature.
                String value = origin.getString(key);
                LayerFeature layerFeature = gson.fromJson(value, LayerFeature.class);
                // Entries without a layer, such as on/off features, fail the layer check and are
                // left out of the stored result.
                if (layerFeature != null
                        && layerFeature.getDetail() != null
                        && layerFeature.getDetail().getLayer() != null
                        && layerFeature.getDetail().isEnabled()
                ) {
                    result.put(key, value);
                }
            }
            // Stored only after every entry has been checked, so a failure part-way through writes
            // nothing.
            TAConfigurations.setString("feature", result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
