package com.zenneren.mobile.ta.android.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.MyApplication;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.json.Location;
import com.zenneren.mobile.ta.android.json.Point;
import com.zenneren.mobile.ta.android.json.config.LayerFeatureDetail;
import com.zenneren.mobile.ta.android.managers.ConfigManager;
import com.zenneren.mobile.ta.android.setup.TAContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

// Static helpers of the app: language, files, splash assets, geometry and small intents.
public class Utilities {
    // Config mappings name their strings and icons by resource name (e.g. "incident_layer_name", "ic_marker_incident").
    public static final Map<String, Integer> titleStringMapping = resourceIds(R.string.class);
    public static final Map<String, Integer> titleIconMapping = resourceIds(R.drawable.class);
    public static final Map<String, Integer> ferryStatusIconMapping = new HashMap<>();
    private static final String REPORT_LOG = "report_log.txt";

    static {
        ferryStatusIconMapping.put("In service", R.drawable.ic_marker_ferry_full_service);
        ferryStatusIconMapping.put("Delayed", R.drawable.ic_marker_ferry_part_service);
        ferryStatusIconMapping.put("Reduced service", R.drawable.ic_marker_ferry_part_service);
        ferryStatusIconMapping.put("Out of service", R.drawable.ic_marker_ferry_no_service);
        ferryStatusIconMapping.put("Cancelled", R.drawable.ic_marker_ferry_no_service);
    }

    private static Map<String, Integer> resourceIds(Class<?> type) {
        Map<String, Integer> ids = new HashMap<>();
        for (Field field : type.getFields()) {
            try {
                ids.put(field.getName(), field.getInt(null));
            } catch (IllegalAccessException | IllegalArgumentException ignored) {
            }
        }
        return ids;
    }

    public static String getCurrentLanguageCode() {
        String language = TAConfigurations.getString("language_setting", "");
        if (language.isEmpty()) {
            language = Locale.getDefault().getLanguage();
            if (!TAConfigurations.getString("support_language", "en").contains(language)) {
                language = TAConfigurations.getString("default_language", "en");
            }
        }
        return language;
    }

    public static boolean isCurrentLanguageDefault() {
        return getCurrentLanguageCode().equalsIgnoreCase(TAConfigurations.getString("default_language", "en"));
    }

    public static Context setLocaleOnAttach(Context context) {
        String language = TAConfigurations.getString("language_setting", "");
        if (language.isEmpty()) {
            return context;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static String getUrlWithLanguageFor511Web(String url) {
        if (url == null || isCurrentLanguageDefault()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "lang=" + getCurrentLanguageCode();
    }

    public static String reconstructWebUrl(String url) {
        if (url == null) {
            return null;
        }
        String webUrl = TAConfigurations.getString("web_url", "").replaceAll("/+$", "");
        String language = getCurrentLanguageCode();
        url = url.replace("$<lang_code>", language).replace("[langCode]", language).replace("$<web_url>", webUrl);
        return url.contains("://") ? url : webUrl + (url.startsWith("/") ? "" : "/") + url;
    }

    public static boolean isDarkMode() {
        int mode = TAContext.getAppContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean reinitCurrentTheme() {
        String theme = TAConfigurations.getString("theme", "");
        if (theme.isEmpty()) {
            return false;
        }
        try {
            ConfigManager.parsingTheme(theme);
        } catch (Exception e) {
            Logger.e("theme", "stored theme unreadable: " + e);
            return false;
        }
        return MyApplication.getInstance().configTheme != null;
    }

    public static boolean needShowAdsActivity() {
        if (!TAConfigurations.getBoolean("enable_feature_ads", false) || !TAConfigurations.getBoolean("enable_launch_flow_ads", true)) {
            return false;
        }
        String key = TAConfigurations.getBoolean("use_google_ads", false) ? "google_interstitial_id" : "launch_flow_ads_url";
        return !TAConfigurations.getString(key, "").isEmpty();
    }

    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private static String feedType(String layerID) {
        return TAConfigurations.getString(layerID + Constants.MARKER_FEEDS_TYPE, "").replaceAll("[^A-Za-z]", "");
    }

    public static boolean isDataLakeFeed(String layerID) {
        return feedType(layerID).equalsIgnoreCase("datalake");
    }

    public static boolean isSpecialFeed(String layerID) {
        return feedType(layerID).equalsIgnoreCase("special");
    }

    public static int getRequestMethod(String method) {
        switch (method == null ? "" : method.trim().toUpperCase(Locale.US)) {
            case "POST": return Request.Method.POST;
            case "PUT": return Request.Method.PUT;
            case "DELETE": return Request.Method.DELETE;
            case "PATCH": return Request.Method.PATCH;
            default: return Request.Method.GET;
        }
    }

    public static int getLayerIconByLayerID(String layerID) {
        LayerFeatureDetail detail = new Gson().fromJson(TAConfigurations.getString(layerID + Constants.FEATURE_DATA, ""), LayerFeatureDetail.class);
        String icon = detail == null || detail.getLayer() == null ? null : detail.getLayer().getLayerIcon();
        Integer id = icon == null ? null : titleIconMapping.get(icon);
        return id == null ? 0 : id;
    }

    public static boolean isInsideCurrentGroupLayer(String layerID) {
        if (!TAConfigurations.getBoolean("enable_feature_group_layers", false)) {
            return true;
        }
        String ids = TAConfigurations.getString("group_layers_feature_data" + Constants.ASSOCIATED_LAYER_IDS, "");
        return Arrays.asList(ids.split("\\s*,\\s*")).contains(layerID);
    }

    public static void writeToFile(Context context, String data, String fileName) {
        writeToFile(context, data, fileName, true);
    }

    public static void writeToFile(Context context, String data, String fileName, boolean overwrite) {
        writeToFile(context, data.getBytes(StandardCharsets.UTF_8), fileName, overwrite);
    }

    public static void writeToFile(Context context, byte[] data, String fileName, boolean overwrite) {
        try (OutputStream out = context.openFileOutput(fileName, overwrite ? Context.MODE_PRIVATE : Context.MODE_APPEND)) {
            out.write(data);
        } catch (IOException e) {
            Logger.e("file", "writing " + fileName + " failed: " + e);
        }
    }

    public static String readFromFile(Context context, String fileName) {
        File file = context.getFileStreamPath(fileName);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return readStream(in);
        } catch (IOException e) {
            Logger.e("file", "reading " + fileName + " failed: " + e);
            return null;
        }
    }

    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    // Appends one time-stamped line; a file grown past 1 MB starts over.
    private static void appendLine(Context context, String fileName, String text) {
        boolean restart = context.getFileStreamPath(fileName).length() > (1 << 20);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        writeToFile(context, time + " " + text + "\n", fileName, restart);
    }

    public static void writeLogToFile(Context context, String log) {
        appendLine(context, "log.txt", log);
    }

    public static void appendLog(String event) {
        appendLine(TAContext.getAppContext(), "clickstream_log.txt", event);
    }

    public static void writeReportLogToFile(Context context, String log) {
        appendLine(context, REPORT_LOG, log);
    }

    public static String readReportLogFromFile(Context context) {
        return readFromFile(context, REPORT_LOG);
    }

    public static void deleteReportLogFile(Context context) {
        context.deleteFile(REPORT_LOG);
    }

    public static String loadDataFromAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return readStream(in);
        } catch (IOException e) {
            Logger.e("asset", path + " not readable: " + e);
            return null;
        }
    }

    public static boolean isAssetFileExist(Context context, String path) {
        try (InputStream ignored = context.getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // Volley reads bodies without a charset as ISO-8859-1; the TTS table is UTF-8.
    public static String convertISOToUTF8(String text) {
        return new String(text.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    public static String getTTSMappingUrl() {
        return TAConfigurations.getString("tts_table_url", "");
    }

    public static String getTTSMappingFileName() {
        String name = getTTSMappingUrl().replaceAll("[?#].*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        return name.isEmpty() ? null : name;
    }

    public static String loadTTSTable(Context context) {
        String fileName = getTTSMappingFileName();
        return readFromFile(context, fileName == null ? "server_tts_table.json" : fileName);
    }

    // Same naming as ConfigManager.getSplashZipFile: the zip's name without extension, else "splash".
    public static String getSplashImageFolder() {
        String url = TAConfigurations.getString("splash_zip_url", "");
        int slash = url.lastIndexOf('/');
        String fileName = slash != -1 && slash < url.length() - 1 ? url.substring(slash + 1) : null;
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot != -1 ? fileName.substring(0, dot) : "splash";
    }

    // The unzipped image whose name says the orientation ("land"/"port"), else the first image.
    public static String getSplashImagePath(int orientation) {
        List<File> images = new ArrayList<>();
        collectImages(TAContext.getAppContext().getFileStreamPath(getSplashImageFolder()), images);
        String hint = orientation == Configuration.ORIENTATION_LANDSCAPE ? "land" : "port";
        for (File image : images) {
            if (image.getName().toLowerCase(Locale.US).contains(hint)) {
                return image.getAbsolutePath();
            }
        }
        return images.isEmpty() ? null : images.get(0).getAbsolutePath();
    }

    private static void collectImages(File folder, List<File> images) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                collectImages(file, images);
            } else if (file.getName().toLowerCase(Locale.US).matches("[^.].*\\.(png|jpe?g|webp)")) {
                images.add(file);
            }
        }
    }

    public static void unzip(File zipFile, File targetFolder) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(targetFolder, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
            }
        }
    }

    public static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    public static List<Point> decodeGPSPointsForRoute(String encoded) {
        List<Point> points = new ArrayList<>();
        if (encoded != null) {
            for (LatLng latLng : PolylineEncoding.decode(encoded)) {
                points.add(new Point(latLng.longitude, latLng.latitude));
            }
        }
        return points;
    }

    public static List<Point> decodeArraylistPolylinestoPoints(List<String> polylines) {
        List<Point> points = new ArrayList<>();
        for (String polyline : polylines) {
            points.addAll(decodeGPSPointsForRoute(polyline));
        }
        return points;
    }

    private static float[] distanceAndBearing(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[2];
        android.location.Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results;
    }

    public static double getDistance(LatLng from, LatLng to) {
        return distanceAndBearing(from.latitude, from.longitude, to.latitude, to.longitude)[0];
    }

    public static double getDistance(Location from, double lat, double lng) {
        return distanceAndBearing(from.getLat(), from.getLng(), lat, lng)[0];
    }

    public static double bearingTo(Location from, Location to) {
        return bearingTo(from.getLat(), from.getLng(), to.getLat(), to.getLng());
    }

    public static double bearingTo(double lat1, double lng1, double lat2, double lng2) {
        return (distanceAndBearing(lat1, lng1, lat2, lng2)[1] + 360) % 360;
    }

    public static float convertPxToDp(Resources resources, int px) {
        return px / resources.getDisplayMetrics().density;
    }

    public static String getRemainingTime(int minutes) {
        return minutes < 60 ? minutes + " min" : (minutes / 60) + " h " + (minutes % 60) + " min";
    }

    public static String getArrivalTime(int minutes) {
        return new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    public static void setTotalHeightToListViewExt(int width, ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int height = listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
    }

    public static void GotoTheUrl(Context context, String url) {
        startIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openMarket(Activity activity) {
        String id = activity.getPackageName();
        if (!startIntent(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)))) {
            GotoTheUrl(activity, "https://play.google.com/store/apps/details?id=" + id);
        }
    }

    public static void sendEmail(Context context, String address) {
        startIntent(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }

    public static void sendFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + TAConfigurations.getString("feedback_email", "")));
        intent.putExtra(Intent.EXTRA_SUBJECT, TAContext.getAppName() + " " + TAContext.getAppVersion() + " feedback");
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + TAContext.getDeviceName() + ", Android " + TAContext.getPlatformVersion());
        startIntent(activity, intent);
    }

    private static boolean startIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.e("intent", "no app for " + intent.getData());
            return false;
        }
    }
}
