/*
 * Shows one group of traffic camera views: a large selected image (or an HTML preview in a
 * WebView), up to eight tappable thumbnails, an optional video stream, a description, key/value
 * sensor rows, a favourite toggle and previous/next navigation by sort id. onCreate resolves the
 * group from intent extras against cached server responses and fills parallel per-view lists of
 * image URLs, video URLs and descriptions. loadImages, the thumbnail handlers, showDescription and
 * playStream all read those lists through the shared selectedImageIndex. Each image or page load
 * reports to checkingComplete, which clears the spinner and pauseNavigationSwitch, so navigation
 * waits for loads. Favourite changes go to server endpoints through ServerDelegate.
 */
package com.zenneren.mobile.ta.android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenneren.mobile.ta.android.analytics.ClickStreamV2;
import com.zenneren.mobile.ta.android.cache.CurrentFavouriteLists;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.customviews.ScalableVideoView;
import com.zenneren.mobile.ta.android.json.Cameras;
import com.zenneren.mobile.ta.android.json.FavCamera;
import com.zenneren.mobile.ta.android.json.GroupedCameras;
import com.zenneren.mobile.ta.android.json.My511Camera;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.Convert;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;
import com.zenneren.mobile.ta.android.utilities.ToastHelper;
import com.zenneren.mobile.ta.android.utilities.Utilities;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class NewTrafficCameraActivity extends BaseActivity {
    /**
     * Request code passed to LoginActivity from the favourite button; onActivityResult reloads the
     * My511 cameras only when this code comes back with RESULT_OK.
     */
    private static int FAV_LOGIN_REQUEST_CODE = 9516;
    /**
     * Starts GONE in onCreate and is shown by the controller button, by auto-streaming, or by
     * navigation while video is showing; onPause and onResume pause and restart it based on its
     * visibility.
     */
    private ScalableVideoView videoView;
    private Button btnVideoController;

    /**
     * Shown whenever a stream is started and hidden again by the prepared listener, so it stays up
     * while the player buffers.
     */
    private TextView tvLoadingVideoInfo;

    // Camera Detail Info
    private LinearLayout llCameraDetail;
    private TextView tvCameraLocation;
    private TextView tvCameraProvider;
    private TextView tvDescription;
    private ImageView backButton;
    private Button btnPreviousCamera;
    private Button btnNextCamera;

    // Camera Sensor Data
    private TextView tvTemperature;
    private TextView tvDewpoint;
    private TextView tvRelativeHumidity;

    private TextView tvWindSpeed;
    private TextView tvDirection;
    private TextView tvCameraLastUpdated;
    private LinearLayout cameraSensorTable;
    private LinearLayout llDynamicData;

    private TextView tvTempDivider;
    private TextView tvDewPointDivider;
    private TextView tvHumidityDivider;
    private TextView tvWindDivider;
    private TextView tvMaxWindDivider;

    private RelativeLayout rlRwisLastUpdatedtime;
    private RelativeLayout rlRwisWind;
    private RelativeLayout rlRwisMaxWind;
    private RelativeLayout rlRwisTemperature;
    private RelativeLayout rlRwisHumidity;
    private RelativeLayout rlRwisDewPoint;

    // Camera Photo
    private ImageView cameraShown;
    private ImageView camera1;
    private ImageView camera2;
    private ImageView camera3;
    private ImageView camera4;
    private ImageView camera5;
    private ImageView camera6;
    private ImageView camera7;
    private ImageView camera8;

    /**
     * Used instead of cameraShown when useHtmlCameraPreviewer is true; its page-finished events
     * count toward checkingComplete like image loads.
     */
    private WebView wvCameraShown;
    /**
     * Read once in onCreate from use_html_camera_previewer; it picks the WebView or the ImageView
     * as the main preview in every place that shows the selected image.
     */
    private boolean useHtmlCameraPreviewer;

    private String cameraImageUrl;
    /**
     * Number of load callbacks since the last loadImages call; checkingComplete compares it with
     * amaCameraNamesArray.length to decide when loading is done.
     */
    private int imageLoadedCount = 0;
    /**
     * Set by the first failed image load so the network-error toast appears at most once while
     * this activity lives; nothing in this class sets it back to false.
     */
    private boolean errorShowed = false;
    /**
     * Set when any collected view has a non-empty video URL; clearAndRetrieveCameraData resets it
     * before navigation refills the lists.
     */
    private boolean hasVideo = false;
    /**
     * True while the video view replaces the still image; the controller button and auto-streaming
     * flip it, and thumbnail handlers read it to decide whether streaming continues on the new
     * view.
     */
    private boolean videoViewIsShowing = false;
    /**
     * Filled once in onCreate; the main image width and every thumbnail width are derived from its
     * widthPixels.
     */
    private DisplayMetrics gDm = new DisplayMetrics();
    /**
     * Position of the selected view in the per-view lists; thumbnail cameraN sets it to N-1, and
     * it is saved and restored across recreation.
     */
    private int selectedImageIndex = 0;

    private RelativeLayout rlVideoErrorBg;
    private ImageView ivVideoController;

    /**
     * Still-image URL per view, in view order; each view also adds one entry to amaVideoNames and
     * cameraDescriptions, so the same index addresses all three lists.
     */
    private ArrayList<String> amaCameraNames;
    /**
     * Video URL per view, aligned with amaCameraNames; an empty string marks a view without video
     * in the branches that check for null.
     */
    private ArrayList<String> amaVideoNames;
    /**
     * Image slots for loadImages: slot 0 is the main image and slots 1..n are the thumbnails, so
     * the first URL appears twice. Example: views a, b, c give [a, a, b, c], length 4.
     */
    private String[] amaCameraNamesArray;

    private ArrayList<String> cameraDescriptions = new ArrayList<>();
    /**
     * One entry per matched camera group, null when it has no sensor data; each entry is a list of
     * key/value maps that showDynamicSensorData turns into rows, indexed by selectedImageIndex.
     */
    private ArrayList<ArrayList<HashMap<String, String>>> cameraSensorData = new ArrayList<>();
    /**
     * Camera groups matched from the intent or the current navigation step; favourite status,
     * favourite request parameters and local favourite removal are all derived from it.
     */
    private ArrayList<Cameras> camerasArray = new ArrayList<>();
    /**
     * JSON array of FavCamera built from camerasArray at the end of onCreate; sent as the body of
     * both add and delete favourite requests and rebuilt on click if it is still null.
     */
    private String favParams = null;
    private ImageView ivFav;

    /**
     * Cleared when the intent carries a camera id with empty camera data; the 'not available' text
     * then stays in tvDescription because showDescription is not called in onCreate.
     */
    private boolean cameraDataAvailable = true;
    /**
     * From the from_fav_camera_list extra; together with enable_feature_map_pan_refresh it makes
     * lookups and navigation use the favourite cameras data instead of the general camera list.
     */
    private boolean isFromFavCameraList = false;

    /**
     * Camera group currently shown; its sort id drives previous/next navigation and its
     * coordinates are returned to MainActivity from finish.
     */
    private Cameras selectedCameras = null;

    /**
     * True from loadImages until checkingComplete has seen every load, or immediately false when
     * there is nothing to load; the previous and next handlers ignore taps while it is true.
     */
    private boolean pauseNavigationSwitch = false;

    // Overriding this method allows us to set the desired locale before the screen is created
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Utilities.setLocaleOnAttach(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts a stream that onPause paused while the video view was visible; the loading text
        // is shown as on any other start and the prepared listener hides it.
        if(videoView.getVisibility() == View.VISIBLE && !videoView.isPlaying())
        {
            tvLoadingVideoInfo.setVisibility(View.VISIBLE);
            videoView.start();
        }
        // TAContext and the click-stream session are updated on every resume; onPause, onStart and
        // onStop call the matching session methods so sessions open and close with the screen.
        TAContext.setCurrentActivity(this);
        ClickStreamV2.onResumeSession(this);
    }


    @Override
    protected void onPause() {

        // Pausing before super.onPause stops playback while the screen is in the background;
        // onResume resumes only when the view is still VISIBLE.
        if(videoView.getVisibility() == View.VISIBLE && videoView.isPlaying()) {
            videoView.pause();
        }

        super.onPause();
        ClickStreamV2.onPauseSession(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ClickStreamV2.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ClickStreamV2.onEndSession(this);
    }

    /**
     * The brand, theme and feature hooks do nothing here; the theme is applied once by
     * setupWidgets at the end of onCreate.
     */
    @Override
    protected void onBrandInfoChanged() {

    }

    @Override
    protected void onThemeChanged() {

    }

    @Override
    protected void onFeatureChanged() {

    }

    /**
     * Styles views that onCreate has already looked up, so it must run after those findViewById
     * calls; onCreate calls it as its last step.
     */
    @Override
    protected void setupWidgets() {
        // Without a loaded theme nothing is styled: if reinitialising fails the method returns and
        // the layout keeps its XML colours and fonts.
        if (MyApplication.getInstance().configTheme == null) {
            if (!Utilities.reinitCurrentTheme()) return;
        }

        ConfigTheme configTheme = MyApplication.getInstance().configTheme;

        String primaryColor = configTheme.getColor().getPrimaryColor();
        String secondaryColor = configTheme.getColor().getSecondaryColor();
        String foregroundColor = configTheme.getColor().getForegroundColor();

        String cameraDetailTitleBrandInfoColor = configTheme.getColor().getCameraDetailTitleBrandInfoColor();
        String secondaryBackgroundColor = configTheme.getColor().getSecondaryBackgroundColor();
        String primaryBackgroundColor = configTheme.getColor().getPrimaryBackgroundColor();

        String primaryFontFamily = configTheme.getFont().getPrimaryFontFamily();

        int bodyFontSize = configTheme.getFont().getBodyFontSize();
        int titleFontSize = configTheme.getFont().getTitleFontSize();
        int footnoteFontSize = configTheme.getFont().getFootnoteFontSize();

        // Set bg for activity
        RelativeLayout rlBg = (RelativeLayout) findViewById(R.id.rl_camera);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // theme colour read above must be a valid colour string or this screen fails to start.
        rlBg.setBackgroundColor(Color.parseColor(primaryBackgroundColor));

        // Adding 0x4D000000 to an opaque colour overflows the alpha byte: 0xFF plus 0x4D wraps to
        // 0x4C, so the panel tint ends up about 30% opaque (76 of 255).
        llCameraDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(secondaryBackgroundColor) + 0x4D000000));

        backButton.setColorFilter(Color.parseColor(foregroundColor));
        backButton.setColorFilter(Color.parseColor(foregroundColor));
        btnPreviousCamera.setTextColor(Color.parseColor(foregroundColor));
        btnNextCamera.setTextColor(Color.parseColor(foregroundColor));

        // The arrows are tinted with SRC_IN so only their shape is kept and filled with the
        // foreground colour, matching the button text.
        Drawable leftDrawable = ResourcesCompat.getDrawable( getResources(), R.drawable.btn_leftarrow, null);
        Drawable rightDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rightarrow, null);

        leftDrawable.setColorFilter(Color.parseColor(foregroundColor), PorterDuff.Mode.SRC_IN);
        rightDrawable.setColorFilter(Color.parseColor(foregroundColor), PorterDuff.Mode.SRC_IN);

        btnPreviousCamera.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        btnNextCamera.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);

        tvCameraLocation.setTextColor(Color.parseColor(foregroundColor));
        // The font comes from assets/fonts/<primaryFontFamily>.ttf; createFromAsset throws when
        // the asset is missing, so each theme font family needs a matching file.
        tvCameraLocation.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
        // Sizes are set in dip, so a titleFontSize of 20 means 20 dp scaled by screen density but
        // not by the user's font-size setting.
        tvCameraLocation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleFontSize);

        tvDescription.setTextColor(Color.parseColor(foregroundColor));
        tvDescription.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

        tvCameraProvider.setTextColor(Color.parseColor(cameraDetailTitleBrandInfoColor));
        tvCameraProvider.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvCameraProvider.setTextSize(TypedValue.COMPLEX_UNIT_DIP, footnoteFontSize);

        //  Loading video text
        tvLoadingVideoInfo.setTextColor(Color.parseColor(primaryColor));
        tvLoadingVideoInfo.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvLoadingVideoInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

        // One border drawable is shared by the fixed sensor table and the dynamic rows container:
        // a 3 dp stroke in the secondary colour with 6 dp corners.
        GradientDrawable border = new GradientDrawable();
        border.setStroke(Convert.dpToPx(3), Color.parseColor(secondaryColor));

        border.setCornerRadius(Convert.dpToPx(6));

        cameraSensorTable.setBackground(border);
        llDynamicData.setBackground(border);

        TextView tvTemperatureCaption = findViewById(R.id.tv_temperature_caption);
        TextView tvDewPointCaption = findViewById(R.id.tv_dewpoint_caption);
        TextView tvRelativeHumidityCaption = findViewById(R.id.tv_relatively_humidity_caption);
        TextView tvWindSpeedCaption = findViewById(R.id.tv_wind_speed_caption);
        TextView tvWindDirectionCaption = findViewById(R.id.tv_max_wind_direction_caption);

        tvTemperatureCaption.setTextColor(Color.parseColor(foregroundColor));
        tvTemperatureCaption.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
        tvTemperatureCaption.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

        tvDewPointCaption.setTextColor(Color.parseColor(foregroundColor));
        tvDewPointCaption.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
        tvDewPointCaption.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

        tvRelativeHumidityCaption.setTextColor(Color.parseColor(foregroundColor));
        tvRelativeHumidityCaption.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
        tvRelativeHumidityCaption.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

        tvWindSpeedCaption.setTextColor(Color.parseColor(foregroundColor));
        tvWindSpeedCaption.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
        tvWindSpeedCaption.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

        tvWindDirectionCaption.setTextColor(Color.parseColor(foregroundColor));
        tvWindDirectionCaption.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
        tvWindDirectionCaption.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

        tvTemperature.setTextColor(Color.parseColor(foregroundColor));
        tvTemperature.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

        tvDewpoint.setTextColor(Color.parseColor(foregroundColor));
        tvDewpoint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvDewpoint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

        tvRelativeHumidity.setTextColor(Color.parseColor(foregroundColor));
        tvRelativeHumidity.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvRelativeHumidity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

        tvWindSpeed.setTextColor(Color.parseColor(foregroundColor));
        tvWindSpeed.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvWindSpeed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

        tvDirection.setTextColor(Color.parseColor(foregroundColor));
        tvDirection.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvDirection.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

        TextView tvTemperatureDivider = findViewById(R.id.tv_temperature_divider);
        TextView tvDewPointDivider = findViewById(R.id.tv_dewpoint_divider);
        TextView tvRelativeHumidityDivider = findViewById(R.id.tv_relatively_humidity_divider);
        TextView tvWindSpeedDivider = findViewById(R.id.tv_wind_speed_divider);
        TextView tvMaxWindDivider = findViewById(R.id.tv_max_wind_direction_divider);

        tvTemperatureDivider.setBackgroundColor(Color.parseColor(secondaryColor));
        tvDewPointDivider.setBackgroundColor(Color.parseColor(secondaryColor));
        tvRelativeHumidityDivider.setBackgroundColor(Color.parseColor(secondaryColor));
        tvWindSpeedDivider.setBackgroundColor(Color.parseColor(secondaryColor));
        tvMaxWindDivider.setBackgroundColor(Color.parseColor(secondaryColor));

        RelativeLayout relativeLayout = findViewById(R.id.rl_rwis_last_updated_time);
        GradientDrawable drawable = new GradientDrawable();
        // Same overflow trick as the panel tint: 0xFF plus 0x7F wraps to alpha 0x7E, giving a
        // footer about 49% opaque (126 of 255).
        drawable.setColor(Color.parseColor(secondaryColor) + 0x7F000000);

        float cornerRadius = Convert.dpToPx(6);
        // Radii come in x/y pairs clockwise from top-left; the four zeros keep the top corners
        // square and the last four round only the bottom, so the footer fits into the bordered
        // table.
        drawable.setCornerRadii(new float[] {0,0,0,0, cornerRadius, cornerRadius, cornerRadius, cornerRadius});

        relativeLayout.setBackground(drawable);

        TextView tvRwisLastUpdatedTimeCaption = findViewById(R.id.tv_rwis_last_updated_time_caption);
        tvRwisLastUpdatedTimeCaption.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvRwisLastUpdatedTimeCaption.setTextSize(TypedValue.COMPLEX_UNIT_DIP, footnoteFontSize);

        tvCameraLastUpdated.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvCameraLastUpdated.setTextSize(TypedValue.COMPLEX_UNIT_DIP, footnoteFontSize);

    }

    /**
     * Prepares the HTML previewer: JavaScript for the template page, built-in zoom controls with
     * zoom support off, and a client whose onPageFinished calls checkingComplete so a finished
     * page counts as one image load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupCameraShownWebView() {
        wvCameraShown.getSettings().setJavaScriptEnabled(true);
        wvCameraShown.getSettings().setBuiltInZoomControls(true);
        wvCameraShown.getSettings().setSupportZoom(false);
        wvCameraShown.getSettings().setLoadWithOverviewMode(true);
        wvCameraShown.getSettings().setUseWideViewPort(false);
        wvCameraShown.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                checkingComplete();
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is kept on for as long as the camera view is open.
        Utilities.keepScreenOn(this);

        setContentView(R.layout.activity_traffic_camera);

        // Metrics must be filled before any sizing; resizeImageView and setSelectedCameraImage
        // both read gDm.widthPixels.
        getWindowManager().getDefaultDisplay().getMetrics(gDm);

        // Volume keys then adjust media volume, the stream the video playback is heard on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        useHtmlCameraPreviewer = TAConfigurations.getBoolean("use_html_camera_previewer", false);

        tvLoadingVideoInfo = findViewById(R.id.tv_loading_video_info);

        llCameraDetail = findViewById(R.id.ll_camera_detail);
        tvCameraLocation = findViewById(R.id.tv_camera_location);

        tvCameraProvider = findViewById(R.id.tv_camera_provider);
        // Config text camera_brandinfo_text overrides the provider caption; the string resource is
        // the fallback.
        tvCameraProvider.setText(TAConfigurations.getString("camera_brandinfo_text",
                getString(R.string.camera_feed_provider)));

        tvDescription = findViewById(R.id.tv_description);

        tvTemperature = findViewById(R.id.tv_temperature);
        tvDewpoint    = findViewById(R.id.tv_dewpoint);
        tvRelativeHumidity    = findViewById(R.id.tv_relatively_humidity);
        tvWindSpeed   = findViewById(R.id.tv_wind_speed);
        tvDirection   = findViewById(R.id.tv_max_wind_direction);
        tvCameraLastUpdated = findViewById(R.id.tv_rwis_last_updated_time);
        cameraSensorTable = findViewById(R.id.ll_rwis_data);
        llDynamicData = findViewById(R.id.ll_dynamic_data);

        rlRwisLastUpdatedtime = findViewById(R.id.rl_rwis_last_updated_time);
        rlRwisHumidity = findViewById(R.id.rl_rwis_relative_humidity);
        rlRwisMaxWind = findViewById(R.id.rl_rwis_max_wind);
        rlRwisTemperature = findViewById(R.id.rl_rwis_temperature);
        rlRwisWind = findViewById(R.id.rl_rwis_wind_speed);
        rlRwisDewPoint = findViewById(R.id.rl_dew_point);

        tvTempDivider = findViewById(R.id.tv_temperature_divider);
        tvDewPointDivider = findViewById(R.id.tv_dewpoint_divider);
        tvHumidityDivider = findViewById(R.id.tv_relatively_humidity_divider);
        tvWindDivider = findViewById(R.id.tv_wind_speed_divider);
        tvMaxWindDivider = findViewById(R.id.tv_max_wind_direction_divider);

        backButton = findViewById(R.id.btn_back);
        btnPreviousCamera = findViewById(R.id.btn_previous_camera);
        btnNextCamera = findViewById(R.id.btn_next_camera);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        wvCameraShown = findViewById(R.id.wv_camera_shown);
        setupCameraShownWebView();

        cameraShown = (ImageView) findViewById(R.id.iv_camera_shown);

        camera1 = (ImageView) findViewById(R.id.iv_camera_1);
        camera2 = (ImageView) findViewById(R.id.iv_camera_2);
        camera3 = (ImageView) findViewById(R.id.iv_camera_3);
        camera4 = (ImageView) findViewById(R.id.iv_camera_4);
        camera5 = (ImageView) findViewById(R.id.iv_camera_5);
        camera6 = (ImageView) findViewById(R.id.iv_camera_6);
        camera7 = (ImageView) findViewById(R.id.iv_camera_7);
        camera8 = (ImageView) findViewById(R.id.iv_camera_8);

        amaCameraNames  = new ArrayList<>();
        amaVideoNames   = new ArrayList<>();

        // Descriptions and sensor data are cleared here, while the image and video URL lists were
        // just created empty, so all per-view lists start in step.
        cameraDescriptions.clear();
        cameraSensorData.clear();

        // Intent extras are tried in a fixed order: camera_id with camera_data (a serialized
        // Cameras), then TrafficCameraInfo, then TrafficCameraGeoLocation; with none of them the
        // lists stay empty and only the empty-state UI is set up below.
        Intent intent = getIntent();
        if (intent != null) {

            isFromFavCameraList = intent.getBooleanExtra("from_fav_camera_list", false);

            String strCameraId = intent.getStringExtra("camera_id");
            String strCamera = intent.getStringExtra("camera_data");
            String strTrafficCameraInfo = intent.getStringExtra("TrafficCameraInfo");

            if (strCameraId != null && strCamera != null) {
                // An empty payload means the caller had no data for this id: a generic title and a
                // 'not available' message naming the id are shown, and cameraDataAvailable blocks
                // showDescription from replacing it.
                if (strCamera.isEmpty()) {
                    tvCameraLocation.setText(getString(R.string.camera_detail));
                    cameraDataAvailable = false;
                    tvDescription.setVisibility(View.VISIBLE);
                    tvDescription.setText(getString(R.string.camera_data_not_available, strCameraId));
                } else {
                    // Gson reads the JSON into Cameras; serializeNulls affects only writing JSON,
                    // so it has no effect on this parse.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    Cameras cameras = gson.fromJson(strCamera, Cameras.class);

                    updateGroupCameraImageAndDescription(cameras);
                }
            } else if (strTrafficCameraInfo != null){

                // The extra is '$'-separated in the order id, name, url; split takes a regex, so
                // the dollar sign is escaped. A value with fewer than three parts throws
                // ArrayIndexOutOfBoundsException.
                String[] cameraInfos = strTrafficCameraInfo.split("\\$");
                String id = cameraInfos[0];
                String name = cameraInfos[1];
                String url = cameraInfos[2];

                if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false))
                {
                    TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                    tvVideoNotAvailable.setText(R.string.Video_not_available);
                }

                camerasArray.clear();


                ArrayList<Cameras> dataList;

                // The favourite cameras data replaces the general camera list only when map pan
                // refresh is enabled and the screen was opened from the favourites list.
                if (TAConfigurations.getBoolean("enable_feature_map_pan_refresh", false)
                        && isFromFavCameraList) {
                    dataList = CurrentServerResponses.getInstance().getFavCamerasData();
                } else {
                    dataList = CurrentServerResponses.getInstance().getAmaCameras();
                }

                // Every group whose id matches the extra, ignoring case, is collected, so
                // duplicate ids append their views one after another and selectedCameras ends as
                // the last match.
                for (int i=0; i < dataList.size(); i++) {
                    Cameras c = dataList.get(i);

                    String strID = String.valueOf(c.getId());

                    if (strID.equalsIgnoreCase(id)) {

                        ArrayList<GroupedCameras> curCameras = c.getViews();
                        for(int cID = 0; cID < curCameras.size(); cID ++)
                        {
                            // Each view appends exactly one entry to the URL, description and
                            // video lists, which keeps the three lists index-aligned.
                            amaCameraNames.add(curCameras.get(cID).getUrl());

                            if(curCameras.get(cID).getDescription() != null)
                                cameraDescriptions.add(curCameras.get(cID).getDescription());
                            else
                                cameraDescriptions.add("");

                            // A view without a video URL gets an empty-string placeholder so
                            // indexes still line up with amaCameraNames.
                            if(curCameras.get(cID).getVideoUrl() != null) {
                                amaVideoNames.add(curCameras.get(cID).getVideoUrl());
                                if (curCameras.get(cID).getVideoUrl() != null && !curCameras.get(cID).getVideoUrl().isEmpty())
                                    hasVideo = true;
                            }
                            else
                            {
                                amaVideoNames.add("");
                            }


                            // The title becomes the name of the last view that has one, replacing
                            // the name taken from the extra.
                            if(curCameras.get(cID).getName() != null)
                                name = curCameras.get(cID).getName();
                        }


                        // Sensor data is added once per matched group, not once per view.
                        if(c.getSensorData() != null )
                            cameraSensorData.add(c.getSensorData());
                        else
                            cameraSensorData.add(null);

                        selectedCameras = c;
                        camerasArray.add(c);
                    }
                }


                if (name != null && !name.isEmpty()) {
                    tvCameraLocation.setText(name);
                }

                // A matched group with no views falls back to every camera at the same
                // coordinates, using each camera's own image, video and description; camerasArray
                // is rebuilt from those matches.
                if (amaCameraNames.size() == 0) {
                    if (selectedCameras != null) {
                        double lat = selectedCameras.getLatitude();
                        double lng = selectedCameras.getLongitude();
                        camerasArray.clear();
                        for (int i=0; i < dataList.size(); i++) {
                            Cameras c = dataList.get(i);


                            double diffLat = Math.abs(c.getLatitude() - lat);
                            double diffLng = Math.abs(c.getLongitude() - lng);

                            // Both differences must be below 0.00001 degrees, about 1.1 m of
                            // latitude. Example: latitudes 43.651230 and 43.651235 differ by
                            // 0.000005 and match.
                            if (diffLat < 0.00001 && diffLng < 0.00001) {
                                String videoUrl = c.getVideoUrl();
                                amaCameraNames.add(c.getUrl());
                                amaVideoNames.add(videoUrl);

                                if (videoUrl != null && !videoUrl.isEmpty())
                                    hasVideo = true;

                                if (c.getDescription() != null)
                                    cameraDescriptions.add(c.getDescription());
                                else
                                    cameraDescriptions.add("");

                                if (c.getSensorData() != null)
                                    cameraSensorData.add(c.getSensorData());
                                else
                                    cameraSensorData.add(null);

                                camerasArray.add(c);
                            }
                        }
                    }
                }

            } else if (intent.getStringExtra("TrafficCameraGeoLocation") != null) {

                String strCameraLocation = intent.getStringExtra("TrafficCameraGeoLocation");
                // '|' is a regex metacharacter, so it is escaped. Example: '43.65|-79.38' gives
                // lat 43.65 and lng -79.38; a non-numeric part makes Double.valueOf throw
                // NumberFormatException.
                String[] parts = strCameraLocation.split("\\|");
                double lat = Double.valueOf(parts[0]);
                double lng = Double.valueOf(parts[1]);

                String camera_name = intent.getStringExtra("camera_name");
                String camera_id = intent.getStringExtra("camera_id");
                String id = intent.getStringExtra("id");
                boolean isPACamera = intent.getBooleanExtra("isPACamera", false);

                String name = "";

                camerasArray.clear();

                ArrayList<Cameras> dataList;

                if (TAConfigurations.getBoolean("enable_feature_map_pan_refresh", false)
                        && isFromFavCameraList) {
                    dataList = CurrentServerResponses.getInstance().getFavCamerasData();
                } else {
                    // isPACamera picks the PA camera list instead of the general list when the
                    // favourites source is not in use.
                    if(isPACamera)
                        dataList = CurrentServerResponses.getInstance().getPaCameras();
                    else
                        dataList = CurrentServerResponses.getInstance().getAmaCameras();
                }

                for (int i=0; i < dataList.size(); i++) {
                    Cameras c = dataList.get(i);


                    double diffLat = Math.abs(c.getLatitude() - lat);
                    double diffLng = Math.abs(c.getLongitude() - lng);

                    // Cameras are matched by coordinates first; the name checks below can still
                    // reject a camera at the same spot.
                    if (diffLat < 0.00001 && diffLng < 0.00001) {


                        // We do intersection comparison here
                        boolean compareOK = true;

                        // A name mismatch rejects the camera only when both names are present; a
                        // null name on either side leaves compareOK true.
                        if (c.getName() != null && camera_name != null &&
                                !c.getName().equals(camera_name)) {
                            compareOK = false;
                        }

                        // Cameras opened from the favourites list get a looser match: either name
                        // containing the other, or camera_id or id equal to the camera id,
                        // restores compareOK.
                        if (!compareOK && isFromFavCameraList) {
                            if (c.getName().contains(camera_name)
                                    || camera_name.contains(c.getName())
                                    || (camera_id != null && camera_id.equals(c.getId()))
                                    || (id != null && id.equals(c.getId()))) {
                                compareOK = true;
                            }
                        }

                        if (compareOK) {
                            String videoUrl = c.getVideoUrl();

                            // A matched camera without views adds no per-view entries but still
                            // adds its sensor entry and becomes selectedCameras.
                            ArrayList<GroupedCameras> curCameras = c.getViews();
                            if (curCameras != null) {
                                for(int cID = 0; cID < curCameras.size(); cID ++)
                                {
                                    amaCameraNames.add(curCameras.get(cID).getUrl());

                                    if(curCameras.get(cID).getDescription() != null)
                                        cameraDescriptions.add(curCameras.get(cID).getDescription());
                                    else
                                        cameraDescriptions.add("");

                                    if(curCameras.get(cID).getVideoUrl() != null) {
                                        amaVideoNames.add(curCameras.get(cID).getVideoUrl());
                                        if (curCameras.get(cID).getVideoUrl() != null && !curCameras.get(cID).getVideoUrl().isEmpty())
                                            hasVideo = true;
                                    }
                                    else
                                    {
                                        amaVideoNames.add("");
                                    }


                                    if(curCameras.get(cID).getName() != null)
                                        name = curCameras.get(cID).getName();
                                }
                            }

                            if (c.getSensorData() != null)
                                cameraSensorData.add(c.getSensorData());
                            else
                                cameraSensorData.add(null);

                            selectedCameras = c;
                            camerasArray.add(c);
                        }
                    }
                }

                if (name != null && !name.isEmpty()) {
                    tvCameraLocation.setText(name);
                }

                // The first view's non-empty name overrides the last-view name set just above, so
                // the title follows view 0.
                if (selectedCameras != null
                        && selectedCameras.getViews() != null
                        && selectedCameras.getViews().size() > 0
                        && selectedCameras.getViews().get(0) != null) {
                    String tmpName = ((GroupedCameras)(selectedCameras.getViews().get(0))).getName();
                    if (!tmpName.isEmpty()) {
                        tvCameraLocation.setText(tmpName);
                    }
                }
            }
        }

        // Called after the branches above so it sees the resolved selectedCameras.
        refreshPreviousAndNextButton();

        videoView = (ScalableVideoView) findViewById(R.id.vv_rtsp);
        btnVideoController = (Button) findViewById(R.id.btn_video_controller);
        rlVideoErrorBg = (RelativeLayout) findViewById(R.id.rl_video_error_bg);
        ivVideoController = (ImageView) findViewById(R.id.iv_video_controller);
        // Video starts hidden with its error overlay off; it is shown only by auto-streaming
        // below, the controller button or navigation.
        videoView.setVisibility(View.GONE);
        rlVideoErrorBg.setVisibility(View.GONE);
        videoViewIsShowing = false;

        if (amaCameraNames.size() > 0) {
            // The array is one longer than the list: slot 0 repeats the first URL for the main
            // image and the loop copies URL i into slot i + 1. Example: two views a, b give [a, a,
            // b].
            amaCameraNamesArray = new String[amaCameraNames.size() + 1];
            amaCameraNamesArray[0] = amaCameraNames.get(0);
            for(int i = 0; i < amaCameraNamesArray.length - 1; i++)
            {
                amaCameraNamesArray[i + 1] = amaCameraNames.get(i);
            }

            loadImages();
        }
        else
        {
            // With nothing to load the spinner is hidden and navigation is unblocked here, because
            // checkingComplete would never be called.
            findViewById(R.id.progressBar2).setVisibility(View.GONE);
            pauseNavigationSwitch = false;
        }


        // Video controls follow view 0 because selectedImageIndex is still 0 here; when only a
        // later view has video, hasVideo is true but the controller stays hidden until that
        // thumbnail is tapped.
        if (amaVideoNames.size() > 0 && hasVideo ) {

            if(amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames.get(selectedImageIndex).isEmpty()) {
                ivVideoController.setVisibility(View.VISIBLE);
                setupVideoViewLayout();
                setupVideoController();
                if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                    TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                    tvVideoNotAvailable.setVisibility(View.GONE);
                }
                // With enable_camera_auto_streaming the stream starts at once and
                // videoViewIsShowing flips to true, the same state the controller button reaches
                // on its first tap.
                if (TAConfigurations.getBoolean("enable_camera_auto_streaming", false)) {
                    videoView.setVisibility(View.VISIBLE);
                    tvLoadingVideoInfo.setVisibility(View.GONE);
                    cameraShown.setVisibility(View.GONE);
                    wvCameraShown.setVisibility(View.GONE);
                    playStream();
                    ivVideoController.setImageResource(R.drawable.btn_pause);
                    videoViewIsShowing = !videoViewIsShowing;
                }
            }
            else
            {
                ivVideoController.setVisibility(View.GONE);
                if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                    TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                    tvVideoNotAvailable.setText(R.string.Video_not_available);
                }
            }
        } else {
            ivVideoController.setVisibility(View.GONE);
            if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                tvVideoNotAvailable.setText(R.string.Video_not_available);
            }
        }

        // Skipped when the intent carried no camera data, so the 'not available' message set
        // earlier stays visible.
        if (cameraDataAvailable) {
            showDescription();
        }
        showSensorData();

        // Works only when enable_camera_switch_navigation_bar is set and no load is pending. From
        // sort id 1 it wraps to the group with the highest sort id; otherwise it moves to the
        // nearest lower non-zero sort id. Example: ids 1, 2, 3 with current 1 go to 3; current 3
        // goes to 2.
        btnPreviousCamera.setOnClickListener((view) -> {

            if (TAConfigurations.getBoolean("enable_camera_switch_navigation_bar", false)) {
                if (!pauseNavigationSwitch) {

                    // Empties camerasArray, the image, video and description lists and hasVideo,
                    // so the next group's views are appended to empty lists.
                    ArrayList<Cameras> dataList = clearAndRetrieveCameraData(isFromFavCameraList);
                    if (selectedCameras != null) {
                        if (selectedCameras.getSortId() == 1) {
                            selectedCameras = findCameraWithHighestSortId(dataList);
                        } else {
                            selectedCameras = findCameraWithNextLowestSortId(dataList, selectedCameras.getSortId());
                        }

                        // When no lower sort id exists selectedCameras becomes null, this call
                        // adds nothing, and the empty branch below hides the spinner.
                        updateGroupCameraImageAndDescription(selectedCameras);

                        showDescription();

                        if (!amaCameraNames.isEmpty()) {
                            // Same slot layout as in onCreate: slot 0 repeats the first URL for
                            // the main image; loadImages then blocks navigation until every slot
                            // has reported.
                            amaCameraNamesArray = new String[amaCameraNames.size() + 1];
                            amaCameraNamesArray[0] = amaCameraNames.get(0);
                            for(int i = 0; i < amaCameraNamesArray.length - 1; i++)
                            {
                                amaCameraNamesArray[i + 1] = amaCameraNames.get(i);
                            }
                            loadImages();
                        }
                        else
                        {
                            findViewById(R.id.progressBar2).setVisibility(View.GONE);
                            pauseNavigationSwitch = false;
                        }

                        // When video was showing, the new group's stream starts at the current
                        // selectedImageIndex in place of the old one.
                        if (videoViewIsShowing) {
                            videoView.setVisibility(View.GONE);
                            rlVideoErrorBg.setVisibility(View.GONE);
                            tvLoadingVideoInfo.setVisibility(View.GONE);
                            videoView.setVisibility(View.VISIBLE);
                            cameraShown.setVisibility(View.GONE);
                            wvCameraShown.setVisibility(View.GONE);
                            playStream();
                        }
                    }
                }
            }
        });

        // Mirror of the previous button: from the highest sort id it wraps to the group with sort
        // id 1, otherwise to the smallest sort id above the current one. Example: ids 1, 2, 3 with
        // current 3 go to 1; current 1 goes to 2.
        btnNextCamera.setOnClickListener((view) -> {
            if (TAConfigurations.getBoolean("enable_camera_switch_navigation_bar", false)) {
                if (!pauseNavigationSwitch) {

                    ArrayList<Cameras> dataList = clearAndRetrieveCameraData(isFromFavCameraList);

                    int currentSortId = selectedCameras.getSortId();
                    // The highest sort id in the fresh data list decides whether this tap wraps
                    // around.
                    int highestId = findCameraWithHighestSortId(dataList).getSortId();

                    if (currentSortId == highestId) {
                        selectedCameras = findCameraWithSortId(dataList, 1);
                    } else {
                        selectedCameras = findCameraWithNextHighestSortId(dataList, currentSortId);
                    }

                    updateGroupCameraImageAndDescription(selectedCameras);
                    showDescription();

                    if (!amaCameraNames.isEmpty()) {
                        amaCameraNamesArray = new String[amaCameraNames.size() + 1];
                        amaCameraNamesArray[0] = amaCameraNames.get(0);
                        for(int i = 0; i < amaCameraNamesArray.length - 1; i++)
                        {
                            amaCameraNamesArray[i + 1] = amaCameraNames.get(i);
                        }
                        loadImages();
                    }
                    else
                    {
                        findViewById(R.id.progressBar2).setVisibility(View.GONE);
                        pauseNavigationSwitch = false;
                    }

                    if (videoViewIsShowing) {
                        videoView.setVisibility(View.GONE);
                        rlVideoErrorBg.setVisibility(View.GONE);
                        tvLoadingVideoInfo.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        cameraShown.setVisibility(View.GONE);
                        wvCameraShown.setVisibility(View.GONE);
                        playStream();
                    }
                }
            }
        });

        // Every thumbnail handler follows the same steps for its own index (camera8 means index
        // 7). On a change of selection it first settles video, then the controller; description,
        // sensor rows, main image and highlight are refreshed even when the already selected
        // thumbnail is tapped again.
        camera8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImageIndex != 7) {
                    selectedImageIndex = 7;

                    // While video is showing and this view has a video URL, the stream switches
                    // straight to it and the pause icon stays.
                    if(videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames.get(selectedImageIndex).isEmpty()) {
                        playStream();
                        videoView.setVisibility(View.VISIBLE);
                        ivVideoController.setVisibility(View.VISIBLE);
                        ivVideoController.setImageResource(R.drawable.btn_pause);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.GONE);
                        }
                    }
                    else if(videoViewIsShowing)
                    {
                        if(videoView.isPlaying()) videoView.pause();
                        videoView.setVisibility(View.GONE);
                        rlVideoErrorBg.setVisibility(View.GONE);
                        showImageViewOrWebView();
                        ivVideoController.setVisibility(View.GONE);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.VISIBLE);
                            tvVideoNotAvailable.setText(R.string.Video_not_available);
                        }
                    }

                    // When video is not showing, the controller appears only for a view with
                    // video; setupVideoController binds the player listeners and the controller
                    // click again.
                    if (!videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames.get(selectedImageIndex).isEmpty()) {
                        ivVideoController.setVisibility(View.VISIBLE);
                        setupVideoViewLayout();
                        setupVideoController();
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.GONE);
                        }
                    }
                    else if(!videoViewIsShowing)
                    {
                        ivVideoController.setVisibility(View.GONE);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.VISIBLE);
                            tvVideoNotAvailable.setText(R.string.Video_not_available);
                        }
                    }
                }
                showDescription();
                showSensorData();
                // HTML mode loads slot 8, which holds view index 7 because slot 0 repeats the main
                // image; a length of at least 9 means eight or more views.
                if (useHtmlCameraPreviewer) {
                    if (amaCameraNamesArray != null && amaCameraNamesArray.length >= 9) {
                        loadImageUrlOnWebView(amaCameraNamesArray[8]);
                    }
                } else {
                    // Otherwise the thumbnail's current drawable becomes the main image with no
                    // new download; a thumbnail still loading gives null, and only the outlines
                    // are set.
                    setSelectedCameraImage(camera8.getDrawable());
                }
                // Full alpha marks the selected thumbnail and the other seven are dimmed to half.
                camera1.setAlpha(0.5f);
                camera2.setAlpha(0.5f);
                camera3.setAlpha(0.5f);
                camera4.setAlpha(0.5f);
                camera5.setAlpha(0.5f);
                camera6.setAlpha(0.5f);
                camera7.setAlpha(0.5f);
                camera8.setAlpha(1.0f);
            }
        });

        // Same flow as the camera8 handler for view index 7 minus one, i.e. index 6; HTML mode
        // reads slot 7 and needs a length of at least 8.
        camera7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImageIndex != 6) {
                    selectedImageIndex = 6;

                    if(videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames.get(selectedImageIndex).isEmpty()) {
                        playStream();
                        videoView.setVisibility(View.VISIBLE);
                        ivVideoController.setVisibility(View.VISIBLE);
                        ivVideoController.setImageResource(R.drawable.btn_pause);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.GONE);
                        }
                    }
                    else if(videoViewIsShowing)
                    {
                        if(videoView.isPlaying()) videoView.pause();
                        videoView.setVisibility(View.GONE);
                        rlVideoErrorBg.setVisibility(View.GONE);
                        showImageViewOrWebView();
                        ivVideoController.setVisibility(View.GONE);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.VISIBLE);
                            tvVideoNotAvailable.setText(R.string.Video_not_available);
                        }
                    }

                    if (!videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames.get(selectedImageIndex).isEmpty()) {
                        ivVideoController.setVisibility(View.VISIBLE);
                        setupVideoViewLayout();
                        setupVideoController();
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.GONE);
                        }
                    }
                    else if(!videoViewIsShowing)
                    {
                        ivVideoController.setVisibility(View.GONE);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.VISIBLE);
                            tvVideoNotAvailable.setText(R.string.Video_not_available);
                        }
                    }
                }
                showDescription();
                showSensorData();
                if (useHtmlCameraPreviewer) {
                    // Slot 7 holds view index 6 because of the duplicated main-image slot at the
                    // front.
                    if (amaCameraNamesArray != null && amaCameraNamesArray.length >= 8) {
                        loadImageUrlOnWebView(amaCameraNamesArray[7]);
                    }
                } else {
                    setSelectedCameraImage(camera7.getDrawable());
                }
                camera1.setAlpha(0.5f);
                camera2.setAlpha(0.5f);
                camera3.setAlpha(0.5f);
                camera4.setAlpha(0.5f);
                camera5.setAlpha(0.5f);
                camera6.setAlpha(0.5f);
                camera7.setAlpha(1.0f);
                camera8.setAlpha(0.5f);
            }
        });

        // Same flow as the camera8 handler for view index 5; HTML mode reads slot 6 and needs a
        // length of at least 7.
        camera6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImageIndex != 5) {
                    selectedImageIndex = 5;
                    if(videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames.get(selectedImageIndex).isEmpty()) {
                        playStream();
                        videoView.setVisibility(View.VISIBLE);
                        ivVideoController.setVisibility(View.VISIBLE);
                        ivVideoController.setImageResource(R.drawable.btn_pause);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.GONE);
                        }
                    }
                    else if(videoViewIsShowing)
                    {
                        if(videoView.isPlaying()) videoView.pause();
                        videoView.setVisibility(View.GONE);
                        rlVideoErrorBg.setVisibility(View.GONE);
                        showImageViewOrWebView();
                        ivVideoController.setVisibility(View.GONE);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.VISIBLE);
                            tvVideoNotAvailable.setText(R.string.Video_not_available);
                        }
                    }

                    if (!videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames.get(selectedImageIndex).isEmpty()) {
                        ivVideoController.setVisibility(View.VISIBLE);
                        setupVideoViewLayout();
                        setupVideoController();
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.GONE);
                        }
                    }
                    else if(!videoViewIsShowing)
                    {
                        ivVideoController.setVisibility(View.GONE);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.VISIBLE);
                            tvVideoNotAvailable.setText(R.string.Video_not_available);
                        }
                    }
                }
                showDescription();
                showSensorData();
                if (useHtmlCameraPreviewer) {
                    // Slot 6 holds view index 5; the length check keeps the read inside the array
                    // when fewer views exist.
                    if (amaCameraNamesArray != null && amaCameraNamesArray.length >= 7) {
                        loadImageUrlOnWebView(amaCameraNamesArray[6]);
                    }
                } else {
                    setSelectedCameraImage(camera6.getDrawable());
                }
                camera1.setAlpha(0.5f);
                camera2.setAlpha(0.5f);
                camera3.setAlpha(0.5f);
                camera4.setAlpha(0.5f);
                camera5.setAlpha(0.5f);
                camera6.setAlpha(1.0f);
                camera7.setAlpha(0.5f);
                camera8.setAlpha(0.5f);
            }
        });

        // Same flow as the camera8 handler for view index 4; HTML mode reads slot 5 and needs a
        // length of at least 6.
        camera5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImageIndex != 4) {
                    selectedImageIndex = 4;

                    if(videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames.get(selectedImageIndex).isEmpty()) {
                        playStream();
                        videoView.setVisibility(View.VISIBLE);
                        ivVideoController.setVisibility(View.VISIBLE);
                        ivVideoController.setImageResource(R.drawable.btn_pause);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.GONE);
                        }
                    }
                    else if(videoViewIsShowing)
                    {
                        if(videoView.isPlaying()) videoView.pause();
                        videoView.setVisibility(View.GONE);
                        rlVideoErrorBg.setVisibility(View.GONE);
                        showImageViewOrWebView();
                        ivVideoController.setVisibility(View.GONE);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.VISIBLE);
                            tvVideoNotAvailable.setText(R.string.Video_not_available);
                        }
                    }

                    if (!videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames.get(selectedImageIndex).isEmpty()) {
                        ivVideoController.setVisibility(View.VISIBLE);
                        setupVideoViewLayout();
                        setupVideoController();
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.GONE);
                        }
                    }
                    else if(!videoViewIsShowing)
                    {
                        ivVideoController.setVisibility(View.GONE);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.VISIBLE);
                            tvVideoNotAvailable.setText(R.string.Video_not_available);
                        }
                    }
                }
                showDescription();
                showSensorData();
                if (useHtmlCameraPreviewer) {
                    // Slot 5 holds view index 4, the first thumbnail of the second row.
                    if (amaCameraNamesArray != null && amaCameraNamesArray.length >= 6) {
                        loadImageUrlOnWebView(amaCameraNamesArray[5]);
                    }
                } else {
                    setSelectedCameraImage(camera5.getDrawable());
                }
                camera1.setAlpha(0.5f);
                camera2.setAlpha(0.5f);
                camera3.setAlpha(0.5f);
                camera4.setAlpha(0.5f);
                camera5.setAlpha(1.0f);
                camera6.setAlpha(0.5f);
                camera7.setAlpha(0.5f);
                camera8.setAlpha(0.5f);
            }
        });

        // Same flow as the camera8 handler for view index 3; HTML mode reads slot 4 and needs a
        // length of at least 5.
        camera4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImageIndex != 3) {
                    selectedImageIndex = 3;

                    if(videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames.get(selectedImageIndex).isEmpty()) {
                        playStream();
                        videoView.setVisibility(View.VISIBLE);
                        ivVideoController.setVisibility(View.VISIBLE);
                        ivVideoController.setImageResource(R.drawable.btn_pause);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.GONE);
                        }
                    }
                    else if(videoViewIsShowing)
                    {
                        if(videoView.isPlaying()) videoView.pause();
                        videoView.setVisibility(View.GONE);
                        rlVideoErrorBg.setVisibility(View.GONE);
                        showImageViewOrWebView();
                        ivVideoController.setVisibility(View.GONE);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.VISIBLE);
                            tvVideoNotAvailable.setText(R.string.Video_not_available);
                        }
                    }

                    if (!videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames.get(selectedImageIndex).isEmpty()) {
                        ivVideoController.setVisibility(View.VISIBLE);
                        setupVideoViewLayout();
                        setupVideoController();
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.GONE);
                        }
                    }
                    else if(!videoViewIsShowing)
                    {
                        ivVideoController.setVisibility(View.GONE);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.VISIBLE);
                            tvVideoNotAvailable.setText(R.string.Video_not_available);
                        }
                    }
                }
                showDescription();
                showSensorData();
                if (useHtmlCameraPreviewer) {
                    // Slot 4 holds view index 3, the last thumbnail of the first row of four.
                    if (amaCameraNamesArray != null && amaCameraNamesArray.length >= 5) {
                        loadImageUrlOnWebView(amaCameraNamesArray[4]);
                    }
                } else {
                    setSelectedCameraImage(camera4.getDrawable());
                }
                camera1.setAlpha(0.5f);
                camera2.setAlpha(0.5f);
                camera3.setAlpha(0.5f);
                camera4.setAlpha(1.0f);
                camera5.setAlpha(0.5f);
                camera6.setAlpha(0.5f);
                camera7.setAlpha(0.5f);
                camera8.setAlpha(0.5f);
            }
        });

        // Same flow as the camera8 handler for view index 2; HTML mode reads slot 3 and needs a
        // length of at least 4.
        camera3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImageIndex != 2) {
                    selectedImageIndex = 2;

                    if(videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames.get(selectedImageIndex).isEmpty()) {
                        playStream();
                        videoView.setVisibility(View.VISIBLE);
                        ivVideoController.setVisibility(View.VISIBLE);
                        ivVideoController.setImageResource(R.drawable.btn_pause);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.GONE);
                        }
                    }
                    else if(videoViewIsShowing)
                    {
                        if(videoView.isPlaying()) videoView.pause();
                        videoView.setVisibility(View.GONE);
                        rlVideoErrorBg.setVisibility(View.GONE);
                        showImageViewOrWebView();
                        ivVideoController.setVisibility(View.GONE);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.VISIBLE);
                            tvVideoNotAvailable.setText(R.string.Video_not_available);
                        }
                    }

                    if (!videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames.get(selectedImageIndex).isEmpty()) {
                        ivVideoController.setVisibility(View.VISIBLE);
                        setupVideoViewLayout();
                        setupVideoController();
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.GONE);
                        }
                    }
                    else if(!videoViewIsShowing)
                    {
                        ivVideoController.setVisibility(View.GONE);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.VISIBLE);
                            tvVideoNotAvailable.setText(R.string.Video_not_available);
                        }
                    }
                }
                showDescription();
                showSensorData();
                if (useHtmlCameraPreviewer) {
                    // Slot 3 holds view index 2; a group of three views gives exactly length 4.
                    if (amaCameraNamesArray != null && amaCameraNamesArray.length >= 4) {
                        loadImageUrlOnWebView(amaCameraNamesArray[3]);
                    }
                } else {
                    setSelectedCameraImage(camera3.getDrawable());
                }
                camera1.setAlpha(0.5f);
                camera2.setAlpha(0.5f);
                camera3.setAlpha(1.0f);
                camera4.setAlpha(0.5f);
                camera5.setAlpha(0.5f);
                camera6.setAlpha(0.5f);
                camera7.setAlpha(0.5f);
                camera8.setAlpha(0.5f);
            }
        });

        // Same flow as the camera8 handler for view index 1; HTML mode reads slot 2 and needs a
        // length of at least 3.
        camera2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImageIndex != 1) {
                    selectedImageIndex = 1;

                    if(videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames.get(selectedImageIndex).isEmpty()) {
                        playStream();
                        videoView.setVisibility(View.VISIBLE);
                        ivVideoController.setVisibility(View.VISIBLE);
                        ivVideoController.setImageResource(R.drawable.btn_pause);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.GONE);
                        }
                    }
                    else if(videoViewIsShowing)
                    {
                        if(videoView.isPlaying()) videoView.pause();
                        videoView.setVisibility(View.GONE);
                        rlVideoErrorBg.setVisibility(View.GONE);
                        showImageViewOrWebView();
                        ivVideoController.setVisibility(View.GONE);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.VISIBLE);
                            tvVideoNotAvailable.setText(R.string.Video_not_available);
                        }
                    }

                    if (!videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames.get(selectedImageIndex).isEmpty()) {
                        ivVideoController.setVisibility(View.VISIBLE);
                        setupVideoViewLayout();
                        setupVideoController();
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.GONE);
                        }
                    }
                    else if(!videoViewIsShowing)
                    {
                        ivVideoController.setVisibility(View.GONE);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.VISIBLE);
                            tvVideoNotAvailable.setText(R.string.Video_not_available);
                        }
                    }
                }
                showDescription();
                showSensorData();
                if (useHtmlCameraPreviewer) {
                    // Slot 2 holds view index 1, the second view of the group.
                    if (amaCameraNamesArray != null && amaCameraNamesArray.length >= 3) {
                        loadImageUrlOnWebView(amaCameraNamesArray[2]);
                    }
                } else {
                    setSelectedCameraImage(camera2.getDrawable());
                }
                camera1.setAlpha(0.5f);
                camera2.setAlpha(1.0f);
                camera3.setAlpha(0.5f);
                camera4.setAlpha(0.5f);
                camera5.setAlpha(0.5f);
                camera6.setAlpha(0.5f);
                camera7.setAlpha(0.5f);
                camera8.setAlpha(0.5f);
            }
        });

        // Same flow as the camera8 handler for view index 0; HTML mode reads slot 1 and needs a
        // length of at least 2.
        camera1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImageIndex != 0) {
                    selectedImageIndex = 0;

                    if(videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames.get(selectedImageIndex).isEmpty()) {
                        playStream();
                        videoView.setVisibility(View.VISIBLE);
                        ivVideoController.setVisibility(View.VISIBLE);
                        ivVideoController.setImageResource(R.drawable.btn_pause);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.GONE);
                        }
                    }
                    else if(videoViewIsShowing)
                    {
                        if(videoView.isPlaying()) videoView.pause();
                        videoView.setVisibility(View.GONE);
                        rlVideoErrorBg.setVisibility(View.GONE);
                        showImageViewOrWebView();
                        ivVideoController.setVisibility(View.GONE);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.VISIBLE);
                            tvVideoNotAvailable.setText(R.string.Video_not_available);
                        }
                    }

                    if (!videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames.get(selectedImageIndex).isEmpty()) {
                        ivVideoController.setVisibility(View.VISIBLE);
                        setupVideoViewLayout();
                        setupVideoController();
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.GONE);
                        }
                    }
                    else if(!videoViewIsShowing)
                    {
                        ivVideoController.setVisibility(View.GONE);
                        if(!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            TextView tvVideoNotAvailable = (TextView) findViewById(R.id.tv_video_not_available);
                            tvVideoNotAvailable.setVisibility(View.VISIBLE);
                            tvVideoNotAvailable.setText(R.string.Video_not_available);
                        }
                    }
                }
                showDescription();
                showSensorData();
                if (useHtmlCameraPreviewer) {
                    // Slot 1 holds view index 0, the same URL that slot 0 loaded for the main
                    // image.
                    if (amaCameraNamesArray != null && amaCameraNamesArray.length >= 2) {
                        loadImageUrlOnWebView(amaCameraNamesArray[1]);
                    }
                } else {
                    setSelectedCameraImage(camera1.getDrawable());
                }
                camera1.setAlpha(1.0f);
                camera2.setAlpha(0.5f);
                camera3.setAlpha(0.5f);
                camera4.setAlpha(0.5f);
                camera5.setAlpha(0.5f);
                camera6.setAlpha(0.5f);
                camera7.setAlpha(0.5f);
                camera8.setAlpha(0.5f);
            }
        });

        // setUpFav reads camerasArray, which the intent branches filled, to work out the initial
        // favourite state; favParams is built from the same data.
        setUpFav();
        favParams = populateFavParams();
        setupWidgets();
    }

    /**
     * With navigation enabled, sort ids 0 and 1 hide the previous button but keep its space
     * (INVISIBLE), and larger ids show both buttons; a null selectedCameras or a negative sort id
     * leaves the layout's visibility. Without navigation both buttons are GONE.
     */
    private void refreshPreviousAndNextButton() {
        if (TAConfigurations.getBoolean("enable_camera_switch_navigation_bar", false)) {
            if (selectedCameras != null && (selectedCameras.getSortId() == 0 || selectedCameras.getSortId() == 1)) {
                btnPreviousCamera.setVisibility(View.INVISIBLE);
                btnNextCamera.setVisibility(View.VISIBLE);
            } else if (selectedCameras != null && selectedCameras.getSortId() > 1) {
                btnPreviousCamera.setVisibility(View.VISIBLE);
                btnNextCamera.setVisibility(View.VISIBLE);
            }
        } else {
            btnPreviousCamera.setVisibility(View.GONE);
            btnNextCamera.setVisibility(View.GONE);
        }
    }

    private void setupVideoViewLayout() {
    }

    /**
     * A group counts as favourite when the id of any of its first group's views, lower-cased, is
     * contained in a saved My511 camera id, also lower-cased. Example: view id 'Cam7' matches
     * saved id 'cam7--2'. Empty lists, a null group or null views give false.
     */
    private boolean getFavStatus() {

        if (camerasArray.size() <= 0){
            return false;
        }

        Cameras cameras = camerasArray.get(0);


        if (cameras == null){
            return false;
        }

        ArrayList<GroupedCameras> curCameras = cameras.getViews();

        if (curCameras == null){
            return false;
        }

        for(GroupedCameras camera : curCameras)
        {
            String cameraID = camera.getId();
            if(cameraID != null) {
                cameraID = cameraID.toLowerCase();
                for (My511Camera myFav : CurrentFavouriteLists.getInstance().getMy511Cameras()) {
                    if (myFav.getId() != null && myFav.getId().toLowerCase().contains(cameraID)) return true;
                }
            }
        }
        return false;
    }

    /**
     * The agency id is the text after the last '--' in the camera id, e.g. 'abc--12' gives '12';
     * with no '--' or a null id, config default_agency_id is used, whose own default is '1'.
     */
    private String  parsingAgentID(String cameraID) {
        String defaultAgencyId = TAConfigurations.getString("default_agency_id", "1");
        if (cameraID != null) {
            int pos = cameraID.lastIndexOf("--");
            if (pos != -1) {
                return cameraID.substring(pos + 2);
            }
        }

        return defaultAgencyId;
    }

    /**
     * Builds one FavCamera per view across all matched groups, with the view name as nickname and
     * the agency id parsed from the view id. Gson turns the list into a JSON array string, '[]'
     * when there are no views.
     */
    private String populateFavParams(){

        ArrayList<FavCamera> favCameras = new ArrayList<>();
        Gson gsonAMACameras = new Gson();
        ArrayList<GroupedCameras>  curViews = null;

        for (Cameras cameras : camerasArray) {
            if(cameras.getViews() != null)
                curViews = cameras.getViews();
            if (curViews != null) {
                for (GroupedCameras view : curViews) {
                    FavCamera favCamera = new FavCamera();

                    favCamera.setId(view.getId());
                    favCamera.setNickname(view.getName());

                    String agency_id = parsingAgentID(view.getId());
                    try {
                        // A non-numeric agency id such as 'x' makes Integer.valueOf throw, and
                        // agency 1 is used instead.
                        favCamera.setAgencyId(Integer.valueOf(agency_id));
                    } catch (Exception e) {
                        e.printStackTrace();
                        favCamera.setAgencyId(1);
                    }

                    favCameras.add(favCamera);
                }
            }
        }

        return gsonAMACameras.toJson(favCameras);
    }

    /**
     * A successful login from the favourite button reloads the server list so the icon reflects
     * the user's saved cameras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == FAV_LOGIN_REQUEST_CODE && resultCode == RESULT_OK) {
            loadMy511Cameras();
        }
    }

    /**
     * Favourite shows the primary colour and the 'unfavourite' description, otherwise the
     * secondary background colour and 'favourite'; nothing changes when the theme or ivFav is
     * missing.
     */
    private void setFilterToFavButton(){
        ConfigTheme configTheme = MyApplication.getInstance().configTheme;

        if (configTheme != null && null != ivFav) {

            String secondaryBackgroundColor = configTheme.getColor().getSecondaryBackgroundColor();
            String primaryColor = configTheme.getColor().getPrimaryColor();

            if(isFav)
            {
                ivFav.setColorFilter(Color.parseColor(primaryColor));
                ivFav.setContentDescription(getString(R.string.unfavourite));
            }
            else
            {
                ivFav.setColorFilter(Color.parseColor(secondaryBackgroundColor));
                ivFav.setContentDescription(getString(R.string.favourite));
            }
        }
    }

    /**
     * Favourite state of the shown group; set from getFavStatus or from successful add and delete
     * responses, and read by the click handler to choose between delete and add.
     */
    private boolean isFav = false;
    private  void setUpFav(){
        ivFav = (ImageView)findViewById(R.id.iv_fav);

        // The title margin depends on the icon: 0 when the favourite icon is visible, the margin_3
        // dimension when it is INVISIBLE.
        ConstraintLayout.LayoutParams cParams = (ConstraintLayout.LayoutParams) tvCameraLocation.getLayoutParams();
        // My511FavCameras
        if (TAConfigurations.getBoolean("enable_feature_my_511", false)
                && TAConfigurations.getBoolean("enable_feature_my_511_cameras", true)) {
            ivFav.setVisibility(View.VISIBLE);

            cParams.leftMargin = 0;
            tvCameraLocation.setLayoutParams(cParams);

            // Without a login token the camera is shown as not favourite without checking the
            // saved list.
            if (MyApplication.getInstance().getToken().isEmpty()) {
                isFav = false;
                setFilterToFavButton();
            }
            else
            {
                isFav = getFavStatus();
                setFilterToFavButton();
            }

            // Without a token the user is sent to LoginActivity and the result comes back through
            // onActivityResult. Otherwise a favourite asks for confirmation and then calls the
            // delete endpoint, while a non-favourite calls the add endpoint at once; both send
            // favParams and show the progress overlay until Volley replies.
            ivFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MyApplication.getInstance().getToken().isEmpty()) {
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivityForResult(intent, FAV_LOGIN_REQUEST_CODE);
                        return;
                    }

                    if (favParams == null) {
                        favParams = populateFavParams();
                    }


                    String tempStr = "";
                    // metric_system_enabled picks which of the two favourite/favorite string
                    // resources is put into the confirmation text.
                    if(TAConfigurations.getBoolean("metric_system_enabled",true)) {
                        tempStr = getString(R.string.remove_fav_camera_confirmation, getString(R.string.favourite), tvCameraLocation.getText().toString());
                    } else {
                        tempStr = getString(R.string.remove_fav_camera_confirmation, getString(R.string.favorite), tvCameraLocation.getText().toString());
                    }
                    String msg = tempStr;

                    if (isFav) {
                        showDialog("", msg, Html.fromHtml(getString(R.string.yes)), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showProgressDialog();
                                String jsonParams = favParams;
                                // A missing trailing slash is appended and written back to config,
                                // so the relative endpoint path from config joins cleanly, e.g.
                                // base 'b' and path 'api/x' give 'b/api/x'.
                                String serverWebUrl =TAConfigurations.getString("web_url", "");
                                if(serverWebUrl != null && !serverWebUrl.endsWith("/"))
                                {
                                    serverWebUrl += "/";
                                    TAConfigurations.setString("web_url", serverWebUrl);
                                }
                                ServerDelegate.favMy511CamerasRequest(serverWebUrl + TAConfigurations.getString("delete_user_camera_url", "api/my511/DeleteUserCamera"), jsonParams, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        closeProgressDialog();
                                        showDialog(getString(R.string.attention), getString(R.string.remove_fav_camera_successfully, tvCameraLocation.getText().toString()), getString(R.string.OK), null, false);

                                        // The icon turns to not-favourite only after the server
                                        // confirms the delete.
                                        isFav = false;
                                        setFilterToFavButton();

                                        // The local list is pruned first so getFavStatus gives
                                        // false straight away, then the server list is requested
                                        // again.
                                        removeCurrentCamerasFromLocal();
                                        refreshMy511Cameras();
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        closeProgressDialog();
                                        errorHandler(error);
                                    }
                                });
                            }
                        }, Html.fromHtml(getString(R.string.no)), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, false);
                    } else {
                        showProgressDialog();
                        String jsonParams = favParams;

                        String serverWebUrl =TAConfigurations.getString("web_url", "");
                        if(serverWebUrl != null && !serverWebUrl.endsWith("/"))
                        {
                            serverWebUrl += "/";
                            TAConfigurations.setString("web_url", serverWebUrl);
                        }

                        ServerDelegate.favMy511CamerasRequest(serverWebUrl + TAConfigurations.getString("add_user_camera_url", "api/my511/AddUserCamera"), jsonParams, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                closeProgressDialog();
                                // isFav is set only on success; on error the icon keeps its old
                                // state and errorHandler reports the failure.
                                isFav = true;
                                setFilterToFavButton();
                                refreshMy511Cameras();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                closeProgressDialog();
                                errorHandler(error);
                            }
                        });

                    }
                }
            });
        }
        else
        {
            ivFav.setVisibility(View.INVISIBLE);
            float buttonWidth = getResources().getDimension(R.dimen.margin_3);
            cParams.leftMargin = (int)buttonWidth;
            tvCameraLocation.setLayoutParams(cParams);
        }
    }

    /**
     * Stores the current time in MyApplication as the moment the saved cameras were last fetched.
     */
    private void refreshLastUpdatedCamera() {
        long lastTime = System.currentTimeMillis();
        MyApplication.getInstance().setLastUpdateCameraTime(lastTime);
    }

    /**
     * Requests the user's saved cameras again after a change; on success only the last-update time
     * is recorded here, and errors are ignored.
     */
    private void refreshMy511Cameras() {
        String serverWebUrl =TAConfigurations.getString("web_url", "");
        if(serverWebUrl != null && !serverWebUrl.endsWith("/"))
        {
            serverWebUrl += "/";
            TAConfigurations.setString("web_url", serverWebUrl);
        }

        ServerDelegate.getMy511CamerasRequest(serverWebUrl + TAConfigurations.getString("get_user_cameras_url", "api/my511/GetUserCameras"), "", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                refreshLastUpdatedCamera();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * For each matched group, removes at most one saved camera whose id equals the group id
     * ignoring case, scanning from the end and stopping at the first match; groups or ids that are
     * null are skipped.
     */
    private void removeCurrentCamerasFromLocal() {

        for (Cameras cameras : camerasArray) {

            if (cameras == null){
               continue;
            }

            String camerasID = cameras.getId();

            if (camerasID == null){
                continue;
            }

            ArrayList<My511Camera> myCameras = CurrentFavouriteLists.getInstance().getMy511Cameras();

            for (int i = myCameras.size()-1 ; i >= 0; i--) {


                if (myCameras.get(i).getId().equalsIgnoreCase(camerasID)){
                    myCameras.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * The toast shows the raw response body decoded as UTF-8 when the server replied, else the
     * Volley message, else a generic retry string; a null error does nothing. UTF-8 is always
     * supported, so the catch is not expected to run.
     */
    private void errorHandler(VolleyError error) {
        if (error == null) {
            return;
        }

        Log.d("511Cameras", "Error: " + error.getMessage());

        if (error.networkResponse != null) {
            try {
                String json = new String(error.networkResponse.data, "utf-8");
                showToastMessage(json);
            } catch (UnsupportedEncodingException e) {
                //nothing
            }
        } else if (error.getMessage() != null) {
            showToastMessage(error.getMessage());
        } else {
            showToastMessage(getString(R.string.network_error_retry));
        }
    }

    public void showToastMessage(String msg) {
        ToastHelper.showLongDurationToast(this, msg);
    }

    /**
     * Looked up lazily on first show or close and reused afterwards.
     */
    private RelativeLayout rlProgressBar;
    private void showProgressDialog() {
        if (null == rlProgressBar) {
            rlProgressBar = (RelativeLayout) findViewById(R.id.rl_progress_bar);
        }
        rlProgressBar.setVisibility(View.VISIBLE);
    }

    private void closeProgressDialog() {
        if (null == rlProgressBar) {
            rlProgressBar = (RelativeLayout) findViewById(R.id.rl_progress_bar);
        }
        rlProgressBar.setVisibility(View.GONE);
    }

    /**
     * Convenience form with an empty title and no cancel-outside.
     */
    public void showDialog(int msg, int okLabel, DialogInterface.OnClickListener onClickOk) {
        this.showDialog("", getString(msg), getString(okLabel), onClickOk, false);
    }

    /**
     * isCancelOutside goes to setCancelable, so false also stops the back button from dismissing
     * the dialog.
     */
    public void showDialog(String title, String msg, String okLabel, DialogInterface.OnClickListener onClickOk, boolean isCancelOutside) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setCancelable(isCancelOutside);
        builder.setMessage(msg);
        builder.setPositiveButton(okLabel, onClickOk);

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Two-button form used for the delete confirmation; labels are CharSequence so HTML-formatted
     * strings can be passed.
     */
    public void showDialog(String title, String msg, CharSequence okLabel, DialogInterface.OnClickListener onClickOk, CharSequence cancelLabel, DialogInterface.OnClickListener onClickCancel, boolean isCancelOutside) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setCancelable(isCancelOutside);
        builder.setMessage(msg);
        builder.setPositiveButton(okLabel, onClickOk);
        builder.setNegativeButton(cancelLabel, onClickCancel);

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * After login, fetches the saved cameras and then recomputes isFav and the icon colour; errors
     * leave the current state.
     */
    private void loadMy511Cameras() {

        String serverWebUrl =TAConfigurations.getString("web_url", "");
        if(serverWebUrl != null && !serverWebUrl.endsWith("/"))
        {
            serverWebUrl += "/";
            TAConfigurations.setString("web_url", serverWebUrl);
        }
        ServerDelegate.getMy511CamerasRequest(serverWebUrl + TAConfigurations.getString("get_user_cameras_url", "api/my511/GetUserCameras"), "", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                isFav = getFavStatus();
                setFilterToFavButton();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Shows the selected view's description; an index past the list or an empty text hides the
     * view. With enable_camera_description false nothing is touched, so tvDescription keeps what
     * it had.
     */
    private void showDescription()
    {
        if (!TAConfigurations.getBoolean("enable_camera_description", true)) {
            return;
        }

        String des = null;

        if(selectedImageIndex < cameraDescriptions.size())
            des = cameraDescriptions.get(selectedImageIndex);

        if(des != null && !des.isEmpty())
        {
            tvDescription.setText(des);
            tvDescription.setVisibility(View.VISIBLE);
        }
        else
        {
            tvDescription.setVisibility(View.GONE);
        }
    }



    /**
     * Replaces the fixed sensor table with rows built from the selected entry of cameraSensorData:
     * one row per map entry, maps in list order. An index past the list leaves the previous rows
     * as they were.
     */
    private void showDynamicSensorData()
    {
        cameraSensorTable.setVisibility(View.GONE);

        if(selectedImageIndex < cameraSensorData.size())
        {
            if (null != llDynamicData) {
                llDynamicData.removeAllViews();
            }

            ArrayList<HashMap<String,String>> list = cameraSensorData.get(selectedImageIndex);
            // A null or empty entry hides the dynamic table, so a group without sensor data shows
            // no sensor area.
            if(list != null && list.size() != 0 )
            {
                if (null != llDynamicData) {
                    llDynamicData.setVisibility(View.VISIBLE);
                }

                if (MyApplication.getInstance().configTheme == null) {
                    // Rows are styled from the theme; without one the method returns after
                    // clearing the old rows.
                    if (!Utilities.reinitCurrentTheme()) return;
                }

                ConfigTheme configTheme = MyApplication.getInstance().configTheme;

                String secondaryColor = configTheme.getColor().getSecondaryColor();
                String foregroundColor = configTheme.getColor().getForegroundColor();
                String primaryFontFamily = configTheme.getFont().getPrimaryFontFamily();

                int bodyFontSize = configTheme.getFont().getBodyFontSize();
                int footnoteFontSize = configTheme.getFont().getFootnoteFontSize();

                for (int idx = 0; idx < list.size(); idx++)
                {
                    HashMap<String,String> dic = list.get(idx);

                    // Keys come out in HashMap iteration order, not the order they were added, so
                    // row order within one map is not fixed.
                    Iterator iterator = dic.keySet().iterator();

                    while(iterator.hasNext())
                    {
                        String key = (String)iterator.next();
                        Object value = dic.get(key);

                        View itemView = LayoutInflater.from(this).inflate(R.layout.item_camera_sensor_data, null);

                        TextView tvKey = itemView.findViewById(R.id.tv_caption);
                        TextView tvValue = itemView.findViewById(R.id.tv_value);
                        TextView tvDivider = itemView.findViewById(R.id.tv_divider);

                        tvKey.setText(key);
                        // Values may carry HTML markup; Html.fromHtml renders it, and
                        // String.valueOf turns a null value into the text 'null'.
                        tvValue.setText(Html.fromHtml(String.valueOf(value)));

                        // The last row gets the footnote style and rounded bottom corners
                        if(idx == list.size() - 1 && !iterator.hasNext())
                        {
                            tvKey.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
                            tvKey.setTextSize(TypedValue.COMPLEX_UNIT_DIP, footnoteFontSize);

                            tvValue.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
                            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, footnoteFontSize);

                            tvDivider.setVisibility(View.GONE);

                            GradientDrawable drawable = new GradientDrawable();
                            // The footer row gets the same translucent, bottom-rounded background
                            // as the fixed last-updated row in setupWidgets; its text colour is
                            // left at the layout default.
                            drawable.setColor(Color.parseColor(secondaryColor) + 0x7F000000);

                            float cornerRadius = Convert.dpToPx(6);
                            drawable.setCornerRadii(new float[] {0,0,0,0, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
                            itemView.setBackground(drawable);

                        }
                        else
                        {
                            tvKey.setTextColor(Color.parseColor(foregroundColor));
                            tvKey.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
                            tvKey.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

                            tvValue.setTextColor(Color.parseColor(foregroundColor));
                            tvValue.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
                            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

                            tvDivider.setBackgroundColor(Color.parseColor(secondaryColor));
                            tvDivider.setVisibility(View.VISIBLE);
                        }

                        llDynamicData.addView(itemView);

                    }

                }
            }
            else
            {
                if (null != llDynamicData) {
                    llDynamicData.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sensor rows always come from the dynamic data; the fixed table is hidden by
     * showDynamicSensorData.
     */
    private void showSensorData() {
       showDynamicSensorData();
    }


    /**
     * Binds player callbacks and the controller button; it is called whenever the controller
     * becomes available for a view, so listeners are set again each time.
     */
    private void setupVideoController() {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                tvLoadingVideoInfo.setVisibility(View.GONE);
            }
        });

        // On completion playback starts again, so a finished clip loops and the loading text shows
        // again.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(!videoView.isPlaying())
                {
                    tvLoadingVideoInfo.setVisibility(View.VISIBLE);
                    videoView.start();
                }
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                tvLoadingVideoInfo.setVisibility(View.GONE);
            }
        });

        // Any player error shows the error overlay and logs the what and extra codes; returning
        // false leaves the error unhandled by this listener.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                rlVideoErrorBg.setVisibility(View.VISIBLE);
                Log.i("camera", "onError,what:" + what + ",extra:" + extra);
                return false;
            }
        });

        // Toggles between stream and still image: hiding pauses playback and restores the image or
        // WebView with a play icon, showing starts playStream with a pause icon.
        ivVideoController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoViewIsShowing) {
                    if (videoView.isPlaying()) videoView.pause();
                    videoView.setVisibility(View.GONE);
                    rlVideoErrorBg.setVisibility(View.GONE);
                    tvLoadingVideoInfo.setVisibility(View.GONE);
                    showImageViewOrWebView();
                    ivVideoController.setImageResource(R.drawable.btn_play);
                } else {
                    videoView.setVisibility(View.VISIBLE);
                    cameraShown.setVisibility(View.GONE);
                    wvCameraShown.setVisibility(View.GONE);
                    playStream();
                    ivVideoController.setImageResource(R.drawable.btn_pause);
                }
                videoViewIsShowing = !videoViewIsShowing;
            }
        });
    }

    /**
     * Exactly one of the two previews is visible, picked by useHtmlCameraPreviewer.
     */
    private void showImageViewOrWebView() {
        if (useHtmlCameraPreviewer) {
            wvCameraShown.setVisibility(View.VISIBLE);
            cameraShown.setVisibility(View.GONE);
        } else {
            wvCameraShown.setVisibility(View.GONE);
            cameraShown.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the camera_view.html asset template by replacing ${camera_picture_url} with the URL
     * and loads it with a null base URL; any error while reading or loading is only printed. A
     * null URL does nothing.
     */
    private void loadImageUrlOnWebView(String url) {
        if (url != null) {
            try {
                String msgTemplate = Utilities.loadDataFromAsset(this, "template/camera_view.html");
                if (msgTemplate != null) {
                    String s = msgTemplate.replace("${camera_picture_url}", url);
                    if (wvCameraShown != null) {
                        wvCameraShown.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * First step of the token flow: the URL is the default endpoint plus the selected view's id,
     * unless the view supplies its own getCameraById URL, and the view's authorization value is
     * passed as contentHeader. On success the response feeds getSecureTokenUriBySourceId; on
     * failure the plain video URL is played.
     */
    private void getCameraById() {
        String url = "https://traffic-cameras.example/Camera/GetVideoUrl?cameraId=";
        String contentHeader = null;
        if (selectedCameras != null && selectedCameras.getViews() != null && !selectedCameras.getViews().isEmpty()) {

            if (selectedImageIndex < selectedCameras.getViews().size()) {
                contentHeader = selectedCameras.getViews().get(selectedImageIndex).getAuthorization();
            }

            if (selectedCameras.getViews().get(selectedImageIndex).getGetCameraById() != null && !selectedCameras.getViews().get(selectedImageIndex).getGetCameraById().isEmpty()) {
                url = selectedCameras.getViews().get(selectedImageIndex).getGetCameraById();
            } else if (selectedCameras.getViews().get(selectedImageIndex).getId() != null){
                url += selectedCameras.getViews().get(selectedImageIndex).getId();
            }
        }

        ServerDelegate.getCameraByIdRequest(0, url, "", contentHeader, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                getCameraByIdResponse = response;
                getSecureTokenUriBySourceId();
                Logger.e("video", "getCameraById:" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("video", "getCameraById has an issue.");
                if (selectedImageIndex < amaVideoNames.size()) {
                    playStreamAction(amaVideoNames.get(selectedImageIndex));
                }
            }
        });
    }

    /**
     * Cached token; once set, playStream appends it to later video URLs without repeating the two
     * requests.
     */
    private String getSecureTokenUriBySourceIdResponse = null;
    /**
     * Body of the getCameraById reply, passed on as the second argument of the token request.
     */
    private String getCameraByIdResponse = null;

    /**
     * Second step of the token flow: the group's own token endpoint is used when present, else the
     * default. On success the token is cached and appended to the selected view's video URL; on
     * failure the plain URL is played.
     */
    private void getSecureTokenUriBySourceId() {
        String baseURL = "https://video-tokens.example/api/SecureTokenUri/GetSecureTokenUriBySourceId";
        if (selectedCameras != null && selectedCameras.getGetSecureTokenUriBySourceId() != null) {
            baseURL = selectedCameras.getGetSecureTokenUriBySourceId();
        }

        ServerDelegate.getStringRequest(baseURL, getCameraByIdResponse, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                getSecureTokenUriBySourceIdResponse = response;
                Logger.e("video", "getSecureTokenUriBySourceId: response received");
                // Strip the surrounding quotes of the JSON string
                if (getSecureTokenUriBySourceIdResponse != null && getSecureTokenUriBySourceIdResponse.length() > 1) {
                    if ('"' == getSecureTokenUriBySourceIdResponse.charAt(0)) {
                        getSecureTokenUriBySourceIdResponse = getSecureTokenUriBySourceIdResponse.substring(1);
                    }

                    if ('"' == getSecureTokenUriBySourceIdResponse.charAt(getSecureTokenUriBySourceIdResponse.length() - 1)) {
                        getSecureTokenUriBySourceIdResponse = getSecureTokenUriBySourceIdResponse.substring(0, getSecureTokenUriBySourceIdResponse.length() - 1);
                    }
                }
                Logger.e("video", "getSecureTokenUriBySourceIdResponse: token parsed");
                if (selectedImageIndex < amaVideoNames.size()) {
                    // The token text is appended unchanged to the video URL of the view selected
                    // when the reply arrives.
                    String newVideoURL = amaVideoNames.get(selectedImageIndex) + getSecureTokenUriBySourceIdResponse;
                    Logger.e("video", "newVideoURL: built");
                    playStreamAction(newVideoURL);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("video", "getSecureTokenUriBySourceId has an issue.");
                if (selectedImageIndex < amaVideoNames.size()) {
                    playStreamAction(amaVideoNames.get(selectedImageIndex));
                }
            }
        });
    }

    /**
     * Pauses any current playback and clears the error overlay before switching; a null or empty
     * URL stops there, leaving the player paused.
     */
    private void playStreamAction(String videoUrl) {
        if (videoView.isPlaying()) videoView.pause();
        rlVideoErrorBg.setVisibility(View.GONE);
        if (videoUrl != null && !videoUrl.isEmpty()) {
            videoView.setVideoURI(Uri.parse(videoUrl));
            tvLoadingVideoInfo.setVisibility(View.VISIBLE);
            videoView.start();
        }
    }

    /**
     * Runs the token requests only when tokens are required and none is cached; otherwise plays
     * the selected view's URL, with the cached token appended when required. Example: first call
     * with tokens required goes to getCameraById, the next call plays url + token directly.
     */
    private void playStream() {
        if (TAConfigurations.getBoolean("need_camera_token_for_accessing", false) && getSecureTokenUriBySourceIdResponse == null) {
            getCameraById();
        } else {
            if (selectedImageIndex < amaVideoNames.size()) {
                String videoUrl = amaVideoNames.get(selectedImageIndex);
                if (TAConfigurations.getBoolean("need_camera_token_for_accessing", false)) {
                    videoUrl = videoUrl + getSecureTokenUriBySourceIdResponse;
                    playStreamAction(videoUrl);
                } else {
                    playStreamAction(videoUrl);
                }
            }
        }
    }

    /**
     * Called for every image load result, success or failure, and for every finished WebView page.
     * Example: three views give an array of length 4, so the fourth callback hides the spinner and
     * re-enables navigation; extra page loads after that only push the count higher.
     */
    private void checkingComplete()
    {

        imageLoadedCount += 1;

        if(imageLoadedCount >= amaCameraNamesArray.length)
        {
            Log.i("camera", "Loaded!");
            findViewById(R.id.progressBar2).setVisibility(View.GONE);
            pauseNavigationSwitch = false;
        }
    }



    /**
     * Downloads a batch of image URLs on a background thread and fills the main image and up to
     * eight thumbnails with the results, in the same slot layout as amaCameraNamesArray.
     */
    private class DownloadImagesTask extends AsyncTask<String, Void, Bitmap[]> {
        ImageView cameraShown;
        ImageView camera1;
        ImageView camera2;
        ImageView camera3;
        ImageView camera4;
        ImageView camera5;
        ImageView camera6;
        ImageView camera7;
        ImageView camera8;


        public DownloadImagesTask(ImageView cameraShown, ImageView camera1,ImageView camera2,ImageView camera3,ImageView camera4,
                                  ImageView camera5,ImageView camera6,ImageView camera7,ImageView camera8) {
            this.cameraShown = cameraShown;
            this.camera1 = camera1;
            this.camera2 = camera2;
            this.camera3 = camera3;
            this.camera4 = camera4;
            this.camera5 = camera5;
            this.camera6 = camera6;
            this.camera7 = camera7;
            this.camera8 = camera8;
        }

        @Override
        protected Bitmap[] doInBackground(String... strings) {
            // A URL that fails to download or decode leaves null in its slot, so the array always
            // has one entry per URL.
            Bitmap[] bmp = new Bitmap[strings.length];

            for(int i= 0; i < strings.length; i++)
            {
                String currentItem = strings[i];
                try {
                    URL aURL = new URL(currentItem);
                    bmp[i] = BitmapFactory.decodeStream(aURL.openStream());
                } catch (Exception e) {
                    Logger.e("Error", e.getMessage());
                    e.printStackTrace();
                }
            }

            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap[] result) {

            if(result != null) {

                findViewById(R.id.progressBar2).setVisibility(View.GONE);

                pauseNavigationSwitch = false;
                // Slot 0 goes to the main image; slots 1 to 8 go to the thumbnails in order.
                cameraShown.setImageBitmap(result[0]);
                for(int i = 1; i < result.length; i ++)
                {
                    if(i == 1) {
                        camera1.setImageBitmap(result[i]);
                        // A result of two or fewer slots means one view, so both thumbnail rows
                        // are hidden instead of showing a single thumbnail.
                        if(result.length > 2) {
                            camera1.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            findViewById(R.id.cameraThumbnailLayout).setVisibility(View.GONE);
                            findViewById(R.id.cameraThumbnailLayoutTwo).setVisibility(View.GONE);
                        }
                    }
                    else if(i == 2) {
                        camera2.setImageBitmap(result[i]);
                        camera2.setVisibility(View.VISIBLE);
                    }
                    else if(i == 3) {
                        camera3.setImageBitmap(result[i]);
                        camera3.setVisibility(View.VISIBLE);
                    }
                    else if(i == 4) {
                        camera4.setImageBitmap(result[i]);
                        camera4.setVisibility(View.VISIBLE);
                    }
                    else if(i == 5) {
                        camera5.setImageBitmap(result[i]);
                        camera5.setVisibility(View.VISIBLE);
                    }
                    else if(i == 6) {
                        camera6.setImageBitmap(result[i]);
                        camera6.setVisibility(View.VISIBLE);
                    }
                    else if(i == 7) {
                        camera7.setImageBitmap(result[i]);
                        camera7.setVisibility(View.VISIBLE);
                    }
                    else if(i == 8) {
                        camera8.setImageBitmap(result[i]);
                        camera8.setVisibility(View.VISIBLE);
                    }
                }
                // The first thumbnail is highlighted as selected after a batch.
                camera1.setAlpha(1.0f);
                camera2.setAlpha(0.5f);
                camera3.setAlpha(0.5f);
                camera4.setAlpha(0.5f);
                camera5.setAlpha(0.5f);
                camera6.setAlpha(0.5f);
                camera7.setAlpha(0.5f);
                camera8.setAlpha(0.5f);
            }
        }
    }

    /**
     * Configures Universal Image Loader with 25 s connect and 30 s read timeouts, resets the load
     * counter, shows the spinner and blocks navigation, then starts one load per slot of
     * amaCameraNamesArray, which must be set. Each result reaches checkingComplete through the
     * shared listener.
     */
    private void loadImages()
    {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new BaseImageDownloader(this, 25 * 1000, 30 * 1000)) // connect timeout (ms), read timeout (ms)
                .build();
        ImageLoader.getInstance().init(config);

        imageLoadedCount = 0;
        findViewById(R.id.progressBar2).setVisibility(View.VISIBLE);
        pauseNavigationSwitch = true;
        ImageLoadingListener listener = new ImageLoadingListener()
        {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failure still counts as a finished load, so the spinner clears even when
                // images fail; the failing view shows the no-live-camera placeholder.
                checkingComplete();
                if(errorShowed == false) {
                    errorShowed = true;
                    showToastMessage(getString(R.string.network_error_retry));
                }
                try {
                    ImageView curView = (ImageView)view;
                    curView.setImageResource(R.drawable.img_no_live_camera);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                checkingComplete();
                // When the main image finishes, setSelectedCameraImage sizes it from the loaded
                // drawable.
                if(view == cameraShown)
                    setSelectedCameraImage(cameraShown.getDrawable());
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        };



        // In HTML mode slot 0 goes to the WebView, whose onPageFinished counts it instead of the
        // listener.
        if(useHtmlCameraPreviewer) {
            if (amaCameraNamesArray != null && amaCameraNamesArray.length > 0) {
                loadImageUrlOnWebView(amaCameraNamesArray[0]);
            }
        } else {
            if (amaCameraNamesArray != null && amaCameraNamesArray.length > 0) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[0], cameraShown, listener);
            }
        }



        for(int i= 1; i < amaCameraNamesArray.length; i++)
        {
            if(i == 1) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[i], camera1, listener);
                // With only one view (length 2) both thumbnail rows are hidden; otherwise
                // thumbnails are sized for the number of views.
                if(amaCameraNamesArray.length > 2) {
                    resizeImageView(camera1);
                    camera1.setVisibility(View.VISIBLE);
                }
                else
                {
                    findViewById(R.id.cameraThumbnailLayout).setVisibility(View.GONE);
                    findViewById(R.id.cameraThumbnailLayoutTwo).setVisibility(View.GONE);
                }
            }
            else if(i == 2) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[i], camera2, listener);
                resizeImageView(camera2);
                camera2.setVisibility(View.VISIBLE);
            }
            else if(i == 3) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[i], camera3, listener);
                resizeImageView(camera3);
                camera3.setVisibility(View.VISIBLE);
            }
            else if(i == 4) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[i], camera4, listener);
                resizeImageView(camera4);
                camera4.setVisibility(View.VISIBLE);
            }
            else if(i == 5) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[i], camera5, listener);
                resizeImageView(camera5);
                camera5.setVisibility(View.VISIBLE);
            }
            else if(i == 6) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[i], camera6, listener);
                resizeImageView(camera6);
                camera6.setVisibility(View.VISIBLE);
            }
            else if(i == 7) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[i], camera7, listener);
                resizeImageView(camera7);
                camera7.setVisibility(View.VISIBLE);
            }
            else if(i == 8) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[i], camera8, listener);
                resizeImageView(camera8);
                camera8.setVisibility(View.VISIBLE);
            }
        }

        // A length above 5 means five or more views, which need the second row of four. Example:
        // six views give length 7 and the second row is shown.
        if(amaCameraNamesArray.length > 5)
        {
            findViewById(R.id.cameraThumbnailLayoutTwo).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.cameraThumbnailLayoutTwo).setVisibility(View.GONE);
        }

        // The first thumbnail is highlighted after every load.
        camera1.setAlpha(1.0f);
        camera2.setAlpha(0.5f);
        camera3.setAlpha(0.5f);
        camera4.setAlpha(0.5f);
        camera5.setAlpha(0.5f);
        camera6.setAlpha(0.5f);
        camera7.setAlpha(0.5f);
        camera8.setAlpha(0.5f);
    }

    /**
     * Width is the screen width minus 60 dp, shared among thumbnails with 20 dp gaps: four columns
     * when there are five or more views, otherwise one column per view. Example: 900 px available,
     * 3 views and 20 dp = 60 px give (900 - 2 × 60) / 3 = 260 px wide, 195 px high.
     */
    private void resizeImageView(View view)
    {
        if(view != null) {
            int maxAvailableWidth = gDm.widthPixels - Convert.dpToPx(60);
            int videoMargin = 20;
            int w = maxAvailableWidth / 4;
            if (amaCameraNamesArray.length > 1) {
                int numberOfMargin = amaCameraNamesArray.length - 1;
                if (amaCameraNamesArray.length > 5) {
                    numberOfMargin = 3;
                    w = (maxAvailableWidth - numberOfMargin * Convert.dpToPx(videoMargin)) / 4; // /4 for max columns of 4
                } else {
                    numberOfMargin -= 1;
                    w = (maxAvailableWidth - numberOfMargin * Convert.dpToPx(videoMargin)) / (amaCameraNamesArray.length - 1);
                }
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = w;
            // Thumbnails keep a 4:3 shape, height three quarters of the width, and are clipped to
            // 6 dp rounded corners.
            params.height = params.width * 3 / 4;
            view.setLayoutParams(params);
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Convert.dpToPx(6));
                }
            });
            view.setClipToOutline(true);
        }
    }

    /**
     * Returns the group with the largest sort id, the first one on ties; an empty list gives null.
     */
    private Cameras findCameraWithHighestSortId(ArrayList<Cameras> camerasArray) {
        Cameras highestCamera = null;
        int highestID = Integer.MIN_VALUE;
        for (Cameras c : camerasArray) {
            int currentID = c.getSortId();
            if (currentID > highestID) {
                highestID = currentID;
                highestCamera = c;
            }
        }

        return highestCamera;
    }

    /**
     * Returns the first group with exactly this sort id, or null when none has it.
     */
    private Cameras findCameraWithSortId(ArrayList<Cameras> camerasArray, int id) {
        for (Cameras c : camerasArray) {
            int currentID = c.getSortId();
            if (currentID == id) {
                return c;
            }
        }

        return null;
    }

    /**
     * Returns the group with the smallest sort id above currentId. Example: ids 1, 3, 5 with
     * currentId 3 give 5; with currentId 5 the result is null.
     */
    private Cameras findCameraWithNextHighestSortId(ArrayList<Cameras> camerasArray, int currentId) {
        Cameras nextHighestCamera = null;
        int nextHighestID = Integer.MAX_VALUE;

        for (Cameras c : camerasArray) {
            int currentID = c.getSortId();
            if (currentID > currentId && currentID < nextHighestID) {
                nextHighestID = currentID;
                nextHighestCamera = c;
            }
        }

        return nextHighestCamera;
    }

    /**
     * Returns the group with the largest sort id below currentId, skipping sort id 0. Example: ids
     * 0, 2, 4 with currentId 4 give 2; with currentId 2 the result is null.
     */
    private Cameras findCameraWithNextLowestSortId(ArrayList<Cameras> camerasArray, int currentId) {
        Cameras nextLowestCamera = null;
        int nextLowestID = Integer.MIN_VALUE;

        for (Cameras c : camerasArray) {
            int currentID = c.getSortId();
            if (currentID == 0) {
                continue;
            }
            if (currentID < currentId && currentID > nextLowestID) {
                nextLowestID = currentID;
                nextLowestCamera = c;
            }
        }

        return nextLowestCamera;
    }

    /**
     * Sizes the main image to the screen width minus 60 dp and puts the drawable in it. Example:
     * 900 px wide gives 675 px high at 4:3; with DisableRoundedCorners a 640×480 drawable gives
     * 900 × 480 / 640 = 675 px. A null drawable only updates the outlines.
     */
    private void setSelectedCameraImage(Drawable drawable) {
        if (drawable != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cameraShown.getLayoutParams();
            params.width = gDm.widthPixels - Convert.dpToPx(60);
            if (TAConfigurations.getBoolean("DisableRoundedCorners", false)) {
                params.height = params.width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            } else {
                params.height = params.width * 3 / 4;
            }
            cameraShown.setLayoutParams(params);
            cameraShown.setImageDrawable(drawable);
            // The video view takes the same layout params so the stream covers exactly the area of
            // the still image.
            videoView.setLayoutParams(params);
        }
        // With rounded corners allowed the image is clipped to a 16 dp rounded rectangle; the
        // video view is always clipped that way.
        if (!TAConfigurations.getBoolean("DisableRoundedCorners", false)) {
            cameraShown.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Convert.dpToPx(16));
                }
            });
        }
        cameraShown.setClipToOutline(true);
        videoView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Convert.dpToPx(16));
            }
        });
        videoView.setClipToOutline(true);
    }

    /**
     * Appends the group's views to the per-view lists and its sensor data to cameraSensorData,
     * then makes it the selected group; callers clear the lists first when replacing a group. A
     * null group changes nothing.
     */
    private void updateGroupCameraImageAndDescription(Cameras cameras) {
        if (cameras != null) {
            String name = "";
            ArrayList<GroupedCameras> groupedCamerasList = cameras.getViews();
            for(int cID = 0; cID < groupedCamerasList.size(); cID ++) {
                amaCameraNames.add(groupedCamerasList.get(cID).getUrl());

                if (groupedCamerasList.get(cID).getDescription() != null)
                    cameraDescriptions.add(groupedCamerasList.get(cID).getDescription());
                else
                    cameraDescriptions.add("");

                if (groupedCamerasList.get(cID).getVideoUrl() != null) {
                    amaVideoNames.add(groupedCamerasList.get(cID).getVideoUrl());
                    if (groupedCamerasList.get(cID).getVideoUrl() != null && !groupedCamerasList.get(cID).getVideoUrl().isEmpty())
                        hasVideo = true;
                } else {
                    amaVideoNames.add("");
                }

                if (groupedCamerasList.get(cID).getName() != null)
                    name = groupedCamerasList.get(cID).getName();
            }

            if (cameras.getSensorData() != null)
                cameraSensorData.add(cameras.getSensorData());
            else
                cameraSensorData.add(null);

            selectedCameras = cameras;
            camerasArray.add(cameras);

            if (name != null && !name.isEmpty()) {
                tvCameraLocation.setText(name);
            }
            // As in onCreate, the first view's non-empty name overrides the last-view name set
            // above.
            if (selectedCameras != null
                    && selectedCameras.getViews() != null
                    && !selectedCameras.getViews().isEmpty()
                    && selectedCameras.getViews().get(0) != null) {
                String tmpName = ((GroupedCameras) (selectedCameras.getViews().get(0))).getName();
                if (!tmpName.isEmpty()) {
                    tvCameraLocation.setText(tmpName);
                }
            }
        }
    }

    // Save selected camera index
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in onRestoreInstanceState, where 0 is the default.
        outState.putInt("key_select_camera", selectedImageIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored index is set before any click runs, so a handler for that same index skips
        // its selection-change block and only refreshes description, sensor rows, main image and
        // highlight.
        selectedImageIndex = savedInstanceState.getInt("key_select_camera", 0);
        Handler handler = new Handler();
        // Retry up to 10 times while the thumbnail has not been loaded yet
        handler.post((selectedImageIndex == 0) ? new Runnable() {
            int count = 10;
            @Override
            public void run() {
                // Each run clicks the thumbnail; while its drawable is still null and count
                // remains, the runnable is also posted again 100 ms later, so clicks continue for
                // at most about a second after restore.
                if (camera1.getDrawable() == null && count>0) {
                    count--;
                    handler.postDelayed(this, 100);
                }
                camera1.callOnClick();
            }
        } : (selectedImageIndex == 1) ? new Runnable() {
            int count = 10;
            @Override
            public void run() {
                if (camera2.getDrawable() == null && count>0) {
                    count--;
                    handler.postDelayed(this, 100);
                }
                camera2.callOnClick();
            }
        } : (selectedImageIndex == 2) ? new Runnable() {
            int count = 10;
            @Override
            public void run() {
                if (camera3.getDrawable() == null && count>0) {
                    count--;
                    handler.postDelayed(this, 100);
                }
                camera3.callOnClick();
            }
        } : (selectedImageIndex == 3) ? new Runnable() {
            int count = 10;
            @Override
            public void run() {
                if (camera4.getDrawable() == null && count>0) {
                    count--;
                    handler.postDelayed(this, 100);
                }
                camera4.callOnClick();
            }
        } : new Runnable() {
            // Indexes 4 and above fall back to the first thumbnail. Example: a saved index of 6
            // clicks camera1, whose handler then resets selectedImageIndex to 0.
            int count = 10;
            @Override
            public void run() {
                if (camera1.getDrawable() == null && count>0) {
                    count--;
                    handler.postDelayed(this, 100);
                }
                camera1.callOnClick();
            }
        });
    }

    /**
     * Clears matched groups, the image, video and description lists and hasVideo, then returns the
     * same data source onCreate used: favourite cameras with map pan refresh from the favourites
     * list, otherwise the general list.
     */
    private ArrayList<Cameras> clearAndRetrieveCameraData(boolean isFavCamera) {
        camerasArray.clear();
        amaCameraNames.clear();
        amaVideoNames.clear();
        cameraDescriptions.clear();
        hasVideo = false;

        ArrayList<Cameras> dataList;

        if (TAConfigurations.getBoolean("enable_feature_map_pan_refresh", false)
                && isFavCamera) {
            dataList = CurrentServerResponses.getInstance().getFavCamerasData();
        } else {
            dataList = CurrentServerResponses.getInstance().getAmaCameras();
        }

        return dataList;
    }

    /**
     * With navigation enabled, the caller receives RESULT_OK and the latitude and longitude of the
     * camera group shown last, so it knows where the user navigated to.
     */
    @Override
    public void finish() {
        if (TAConfigurations.getBoolean("enable_camera_switch_navigation_bar", false)) {
            Intent data = new Intent(this, MainActivity.class);
            if (selectedCameras != null) {
                data.putExtra("selectedCameraLatitude", selectedCameras.getLatitude());
                data.putExtra("selectedCameraLongitude", selectedCameras.getLongitude());
            }
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}
