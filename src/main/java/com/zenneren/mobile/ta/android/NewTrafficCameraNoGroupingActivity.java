/*
 * Shows one traffic camera, or a group of cameras at one place, as a large still image with up to
 * eight thumbnails, a description, an optional live video and a favourite toggle. onCreate turns
 * the intent extras (a JSON camera payload, a pipe-separated id/name/url string, or a
 * latitude/longitude pair) and the cached camera lists into three parallel lists of image URLs,
 * video URLs and descriptions, all indexed by selectedImageIndex. loadImages then fetches the
 * pictures with Universal Image Loader, or through an HTML template in a WebView, and
 * checkingComplete counts finished loads to hide the spinner and unlock the previous/next buttons.
 * Those buttons step through cached cameras by sortId and rebuild the lists for the one camera
 * chosen. Video may need a token, fetched by two chained requests before playback, while the
 * favourite button adds or removes the listed cameras on the server.
 */
package com.zenneren.mobile.ta.android;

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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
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

/**
 * onResume and onPause read videoView without a null check, so they depend on onCreate having
 * reached the point where the video views are looked up; any early return added to onCreate must
 * come after those lookups.
 */
public class NewTrafficCameraNoGroupingActivity extends BaseActivity {
    // request code of the login screen
    private static int FAV_LOGIN_REQUEST_CODE = 9516;
    /**
     * Assigned in onCreate only after all intent parsing, so the parsing branches must not touch
     * it; every later callback relies on it being non-null.
     */
    private ScalableVideoView videoView;
    private Button btnVideoController;
    private RelativeLayout rlVideoErrorBg;
    private RelativeLayout rlProgressBar;
    private ImageView ivVideoController;
    private TextView tvCameraLocation;
    private TextView tvCameraProvider;
    private TextView tvDescription;
    private TextView tvLoadingVideoInfo;

    /**
     * Cleared only when the camera_data extra is present but empty; onCreate then skips
     * showDescription, so the "data not available" message written into tvDescription is not
     * hidden again by the empty description list.
     */
    private boolean cameraDataAvailable = true;
    private LinearLayout llCameraDetail;
    private ImageView backButton;
    private Button btnPreviousCamera;
    private Button btnNextCamera;
    private ImageView camera1;
    private ImageView camera2;
    private ImageView camera3;
    private ImageView camera4;
    private ImageView camera5;
    private ImageView camera6;
    private ImageView camera7;
    private ImageView camera8;
    /**
     * Used in place of cameraShown when useHtmlCameraPreviewer is set; showImageViewOrWebView
     * keeps exactly one of the two visible while the video is hidden.
     */
    private WebView wvCameraShown;
    private ImageView cameraShown;

    private String cameraImageUrl;
    /**
     * Loads finished since the last loadImages call, counting successes, failures and WebView page
     * finishes alike; checkingComplete compares it with amaCameraNamesArray.length.
     */
    private int imageLoadedCount = 0;
    /**
     * Set on the first image failure and not reset anywhere here, so the network error toast
     * appears at most once per activity instance, even after switching cameras.
     */
    private boolean errorShowed = false;
    /**
     * True when any collected video URL is non-empty; it gates the video controls together with
     * the entry at selectedImageIndex, and clearAndRetrieveCameraData resets it before a camera
     * switch.
     */
    private boolean hasVideo = false;
    /**
     * One slot longer than amaCameraNames: slot 0 feeds the main view and slots 1..n feed
     * thumbnails camera1..camera8. For image URLs [A, B, C] it holds [A, A, B, C], so the main
     * view and the first thumbnail start with the same picture.
     */
    private String[] amaCameraNamesArray;
    /**
     * Image URL per entry, kept index-aligned with amaVideoNames and cameraDescriptions, since
     * every branch adds to all three together. camerasArray is not aligned with them: id or URL
     * matches in the TrafficCameraInfo path and grouped views in the JSON path change its length
     * independently.
     */
    private ArrayList<String> amaCameraNames;
    /**
     * Video URL per entry; entries may be null or empty, and both mean no video for that index.
     */
    private ArrayList<String> amaVideoNames;
    /**
     * Whether the video view, not the still image, currently fills the main area; the controller
     * click flips it, and thumbnail clicks use it to decide whether to start the new entry's
     * stream.
     */
    private boolean videoViewIsShowing = false;
    /**
     * Filled from the default display in onCreate before any view is sized; widthPixels drives the
     * main image and thumbnail widths.
     */
    private DisplayMetrics gDm = new DisplayMetrics();
    /**
     * Index into the three parallel lists for the entry currently shown; saved in
     * onSaveInstanceState and restored in onRestoreInstanceState.
     */
    private int selectedImageIndex = 0;
    private ArrayList<String> cameraDescriptions = new ArrayList<String>();
    /**
     * Camera objects behind the current screen; its first element decides the favourite state, and
     * every element goes into favParams.
     */
    private ArrayList<Cameras> camerasArray = new ArrayList<Cameras>();
    /**
     * JSON body for the add and delete favourite requests, built from camerasArray at the end of
     * onCreate and rebuilt in the click handler only while still null.
     */
    private String favParams = null;
    /**
     * Read once in onCreate from configuration; chooses between the WebView template and the
     * ImageView for the main picture.
     */
    private boolean useHtmlCameraPreviewer;
    private boolean isFromFavCameraList = false;
    /**
     * Camera whose name titles the screen; its sortId drives previous/next navigation, its fields
     * feed the token requests, and its coordinates are returned from finish.
     */
    private Cameras selectedCameras = null;
    // blocks camera switching while images are loading
    private boolean pauseNavigationSwitch = false;

    /**
     * Whether the cameras on screen are in the user's saved list; set from getFavStatus or from
     * the add and delete request results, then shown by setFilterToFavButton.
     */
    private boolean isFav = false;
    private ImageView ivFav;


    /**
     * Wraps the incoming context with Utilities.setLocaleOnAttach before the activity stores it,
     * so resources resolve against the returned context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Utilities.setLocaleOnAttach(newBase));
    }

    /**
     * Brand, theme and feature change callbacks are left empty; theme colours and fonts are
     * applied once, from setupWidgets at the end of onCreate.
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
     * Restarts the stream when returning with the video view on screen, showing the loading text
     * that the onPrepared listener hides again, then registers the activity with TAContext and
     * resumes the click-stream session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoView.getVisibility() == View.VISIBLE) {
            if (!videoView.isPlaying()) {
                tvLoadingVideoInfo.setVisibility(View.VISIBLE);
                videoView.start();
            }
        }
        TAContext.setCurrentActivity(this);
        ClickStreamV2.onResumeSession(this);
    }

    /**
     * Pauses a playing stream before super.onPause so playback stops while the screen is in the
     * background; onResume restarts it behind the same visibility check.
     */
    @Override
    protected void onPause() {
        if (videoView.getVisibility() == View.VISIBLE) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }
        super.onPause();
        ClickStreamV2.onPauseSession(this);
    }

    /**
     * Starts the click-stream session; onStop ends it, so the two callbacks stay paired.
     */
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
     * Applies theme colours and fonts from the current ConfigTheme to the views found in onCreate,
     * so it must run after those lookups. When no theme is loaded and Utilities.reinitCurrentTheme
     * fails, it returns at once and the layout keeps its default styling.
     */
    @Override
    protected void setupWidgets() {
        // reinitCurrentTheme is tried only when configTheme is null, because && stops at the first
        // false operand.
        if (MyApplication.getInstance().configTheme == null && !Utilities.reinitCurrentTheme()) {
            return;
        }

        ConfigTheme configTheme = MyApplication.getInstance().configTheme;
        String detailTextColor = configTheme.getColor().getForegroundColor();
        String detailDetailTextColor = configTheme.getColor().getCameraDetailTitleBrandInfoColor();
        String detailBackgroundColor = configTheme.getColor().getSecondaryBackgroundColor();
        String backGroundColor = configTheme.getColor().getPrimaryBackgroundColor();

        String navigationBarColor = configTheme.getColor().getToggleOnColor();
        String fontFamily = configTheme.getFont().getPrimaryFontFamily();
        int fontBodySize = configTheme.getFont().getBodyFontSize();
        int fontTitleSize = configTheme.getFont().getTitleFontSize();
        int fontFootnoteSize = configTheme.getFont().getFootnoteFontSize();

        ((RelativeLayout) findViewById(R.id.rl_camera)).setBackgroundColor(Color.parseColor(backGroundColor));

        // Adding 0x4d000000 to the parsed colour raises its alpha byte; for an opaque colour the
        // sum exceeds the int range and only the low 32 bits remain, so 0xFF203040 becomes
        // 0x4C203040, about 30 percent opaque.
        llCameraDetail.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor(detailBackgroundColor) + 0x4d000000));

        backButton.setColorFilter(Color.parseColor(detailTextColor));

        btnPreviousCamera.setTextColor(Color.parseColor(navigationBarColor));
        btnNextCamera.setTextColor(Color.parseColor(navigationBarColor));

        Drawable textDrawablePrevious = ResourcesCompat.getDrawable(getResources(), R.drawable.btn_leftarrow, null);
        Drawable textDrawableNext = ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rightarrow, null);

        // SRC_IN keeps the arrow shapes and paints them in the navigation colour, matching the
        // button text set just above.
        textDrawablePrevious.setColorFilter(Color.parseColor(navigationBarColor), PorterDuff.Mode.SRC_IN);
        textDrawableNext.setColorFilter(Color.parseColor(navigationBarColor), PorterDuff.Mode.SRC_IN);

        btnPreviousCamera.setCompoundDrawablesWithIntrinsicBounds(textDrawablePrevious, null, null, null);
        btnNextCamera.setCompoundDrawablesWithIntrinsicBounds(null, null, textDrawableNext, null);

        tvCameraLocation.setTextColor(Color.parseColor(detailTextColor));
        // The font comes from the asset fonts/<family>.ttf, so the configured family name must
        // match an asset file name; the title uses the bold style, while description and provider
        // use the default style.
        tvCameraLocation.setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/" + fontFamily + ".ttf"), Typeface.BOLD);
        tvCameraLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontTitleSize);

        tvDescription.setTextColor(Color.parseColor(detailTextColor));
        tvDescription.setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/" + fontFamily + ".ttf"));
        tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontBodySize);

        tvCameraProvider.setTextColor(Color.parseColor(detailDetailTextColor));
        tvCameraProvider.setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/" + fontFamily + ".ttf"));
        tvCameraProvider.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontFootnoteSize);

    }

    /**
     * Prepares the WebView for the HTML previewer: JavaScript is on for the template page, and
     * each finished page load is reported to checkingComplete, so a WebView main image counts
     * toward imageLoadedCount like a thumbnail download.
     */
    private void setupCameraShownWebView() {
        wvCameraShown.getSettings().setJavaScriptEnabled(true);
        wvCameraShown.getSettings().setBuiltInZoomControls(true);
        wvCameraShown.getSettings().setSupportZoom(false);
        wvCameraShown.getSettings().setLoadWithOverviewMode(true);
        wvCameraShown.getSettings().setUseWideViewPort(false);

        wvCameraShown.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                checkingComplete();
            }
        });
    }

    /**
     * Builds the screen in a fixed order: views are found, the intent is parsed into the parallel
     * lists, the video views are found, images start loading, the video controls are decided for
     * index 0, click listeners are set, and last come favourite state, favParams and theme.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while cameras are shown.
        Utilities.keepScreenOn(this);
        setContentView(R.layout.activity_traffic_camera);
        this.getWindowManager().getDefaultDisplay().getMetrics(gDm);
        // Makes the volume keys adjust the music stream while this activity is in front, even when
        // nothing is playing.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        useHtmlCameraPreviewer = TAConfigurations.getBoolean("use_html_camera_previewer", false);

        tvLoadingVideoInfo = (TextView) findViewById(R.id.tv_loading_video_info);

        llCameraDetail = (LinearLayout) findViewById(R.id.ll_camera_detail);
        tvCameraLocation = (TextView) findViewById(R.id.tv_camera_location);
        tvCameraProvider = (TextView) findViewById(R.id.tv_camera_provider);
        // Provider label text comes from configuration, falling back to the camera_feed_provider
        // string resource.
        tvCameraProvider.setText(TAConfigurations.getString("camera_brandinfo_text",
                getString(R.string.camera_feed_provider)));
        tvDescription = (TextView) findViewById(R.id.tv_description);
        backButton = (ImageView) findViewById(R.id.btn_back);
        btnPreviousCamera = (Button) findViewById(R.id.btn_previous_camera);
        btnNextCamera = (Button) findViewById(R.id.btn_next_camera);
        // The back icon calls finish, which goes through the overridden finish below and may set a
        // result first.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The WebView is configured before anything can load into it, so its first page finish
        // already reaches checkingComplete.
        wvCameraShown = (WebView) findViewById(R.id.wv_camera_shown);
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

        // New lists per onCreate; cameraDescriptions is created by its field initialiser, so it is
        // cleared instead.
        amaCameraNames = new ArrayList<String>();
        amaVideoNames = new ArrayList<String>();

        cameraDescriptions.clear();

        // Three intent formats are handled: camera_id plus camera_data (JSON), else
        // TrafficCameraInfo, else TrafficCameraGeoLocation. With none of them, or a null intent,
        // the lists stay empty and the image and video areas get no content.
        Intent intent = getIntent();
        if (intent != null) {

            isFromFavCameraList = intent.getBooleanExtra("from_fav_camera_list", false);

            String cameraId = intent.getStringExtra("camera_id");
            String cameraData = intent.getStringExtra("camera_data");
            // The JSON path needs both camera_id and camera_data; if either is missing, the
            // pipe-separated extras are tried instead.
            if ((cameraId == null) || (cameraData == null)) {
                // check if there is a camera_info intent
                if (getIntent().getStringExtra("TrafficCameraInfo") != null) {
                    String cameraInfo = getIntent().getStringExtra("TrafficCameraInfo");
                    // The split expects at least three parts in the order id|name|url; fewer parts
                    // throw ArrayIndexOutOfBoundsException, and extra parts are ignored.
                    String trafficCameraInfo[] = cameraInfo.split("\\|");
                    String amaCameraId = trafficCameraInfo[0];
                    String amaCameraName = trafficCameraInfo[1];
                    String amaCameraURL = trafficCameraInfo[2];

                    ((TextView) findViewById(R.id.tv_camera_location)).setText(amaCameraName);

                    if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                        ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                    }

                    // Cleared before matching, so only cameras matched from the cache are kept.
                    camerasArray.clear();

                    ArrayList<Cameras> amaCameras;
                    // With map pan refresh enabled and the screen opened from the favourites list,
                    // cameras come from the favourites cache; otherwise they come from the general
                    // camera cache.
                    if (TAConfigurations.getBoolean("enable_feature_map_pan_refresh", false) && isFromFavCameraList) {
                        amaCameras = CurrentServerResponses.getInstance().getFavCamerasData();
                    } else {
                        amaCameras = CurrentServerResponses.getInstance().getAmaCameras();
                    }

                    // A name match (ignoring case, with a null name compared as the text "null")
                    // adds the camera to all three lists and to camerasArray; an id or URL match
                    // only records it in camerasArray and selectedCameras. selectedCameras ends as
                    // the last camera matched in any of the three ways.
                    for (int i = 0; i < amaCameras.size(); i++) {
                        Cameras ama = amaCameras.get(i);
                        if (String.valueOf(ama.getName()).equalsIgnoreCase(amaCameraName)) {
                            String newVideoUrl = ama.getVideoUrl();

                            // The http to https rewrite is applied to the cached Cameras object
                            // itself, so later readers of the cache see the rewritten URL.
                            if ((ama.getUrl() != null) && (ama.getUrl().startsWith("http://"))) {
                                ama.setUrl(ama.getUrl().replace("http://", "https://"));
                            }
                            // When the cached camera has no URL, the URL from the intent string is
                            // shown instead.
                            amaCameraNames.add(ama.getUrl() != null ? ama.getUrl() : amaCameraURL);
                            amaVideoNames.add(newVideoUrl);
                            if ((newVideoUrl != null) && (!newVideoUrl.isEmpty())) {
                                hasVideo = true;
                            }

                            // A null description is stored as "" so the three lists keep the same
                            // length.
                            if (ama.getDescription() != null) {
                                cameraDescriptions.add(ama.getDescription());
                            } else {
                                cameraDescriptions.add("");
                            }

                            selectedCameras = ama;

                            camerasArray.add(ama);
                        } else {
                            // getId is dereferenced here, so every cached camera reaching this
                            // branch needs a non-null id.
                            if (ama.getId().equalsIgnoreCase(amaCameraId)) {
                                selectedCameras = ama;

                                camerasArray.add(ama);
                            } else {
                                if (amaCameraURL.equalsIgnoreCase(ama.getUrl())) {
                                    selectedCameras = ama;

                                    camerasArray.add(ama);
                                }
                            }
                        }

                    }

                    // nothing matched by name: fall back to all cameras at the same location
                    if ((amaCameraNames.size() == 0) && (selectedCameras != null)) {
                        // Fallback when no name matched but an id or URL did: every cached camera
                        // within 1e-5 degrees of that camera's latitude and longitude replaces
                        // camerasArray. For example 43.651234 and 43.651240 differ by 0.000006 and
                        // count as the same spot.
                        double latitude = selectedCameras.getLatitude();
                        double longitude = selectedCameras.getLongitude();

                        camerasArray.clear();
                        for (int i = 0; i < amaCameras.size(); i++) {
                            Cameras ama = amaCameras.get(i);
                            // same geo location
                            if (Math.abs(ama.getLatitude() - latitude) < 1e-5 &&
                                    Math.abs(ama.getLongitude() - longitude) < 1e-5) {

                                String newVideoUrl = ama.getVideoUrl();
                                if ((ama.getUrl() != null) && (ama.getUrl().startsWith("http://"))) {
                                    ama.setUrl(ama.getUrl().replace("http://", "https://"));
                                }
                                // Unlike the name-match loop, a null URL is added as it is, with
                                // no fallback to the intent's URL.
                                amaCameraNames.add(ama.getUrl());
                                amaVideoNames.add(newVideoUrl);
                                if ((newVideoUrl != null) && (!newVideoUrl.isEmpty())) {
                                    hasVideo = true;
                                }

                                if (ama.getDescription() != null) {
                                    cameraDescriptions.add(ama.getDescription());
                                } else {
                                    cameraDescriptions.add("");
                                }
                                camerasArray.add(ama);
                            }
                        }
                    }
                } else if (getIntent().getStringExtra("TrafficCameraGeoLocation") != null) {
                    // The geo format is latitude|longitude; Double.valueOf throws
                    // NumberFormatException on a non-numeric part, and fewer than two parts throw
                    // ArrayIndexOutOfBoundsException.
                    String cameraInfo = getIntent().getStringExtra("TrafficCameraGeoLocation");
                    String trafficCameraInfo[] = cameraInfo.split("\\|");
                    double latitude = Double.valueOf(trafficCameraInfo[0]);
                    double longitude = Double.valueOf(trafficCameraInfo[1]);

                    // camera_name narrows the cameras found at the location; camera_id and id are
                    // used only by the favourites fallback below.
                    String clientCameraName = intent.getStringExtra("camera_name");
                    String clientCameraId = intent.getStringExtra("camera_id");
                    String clientId = intent.getStringExtra("id"); // for fav cameras

                    camerasArray.clear();

                    // default
                    ArrayList<Cameras> amaCameras;

                    // use fav cameras data from My511
                    if (TAConfigurations.getBoolean("enable_feature_map_pan_refresh", false) && isFromFavCameraList) {
                        amaCameras = CurrentServerResponses.getInstance().getFavCamerasData();
                    } else { // default cameras data
                        amaCameras = CurrentServerResponses.getInstance().getAmaCameras();
                    }

                    // get camera filter preferences
                    String cmarkerFilterFieldMappingStr =
                            TAConfigurations.getString("cameramarker_filter_field_mapping", "");

                    // The mapping is a ^-separated list of name|value pairs such as a|X^b|Y; only
                    // the values X and Y are used, and a camera stays when its organization equals
                    // any of them ignoring case. An empty mapping skips filtering.
                    if (!cmarkerFilterFieldMappingStr.isEmpty()) {
                        ArrayList<String> cmarkerFilterFieldNames = new ArrayList<String>();
                        ArrayList<String> cmarkerFilterFieldValues = new ArrayList<String>();
                        // filter all cameras
                        String[] splitFields = cmarkerFilterFieldMappingStr.split("\\^");
                        for (int i = 0; i < splitFields.length; ++i) {
                            // Each pair must contain a '|', or reading index 1 throws
                            // ArrayIndexOutOfBoundsException.
                            String[] splitFieldValue = splitFields[i].split("\\|");
                            cmarkerFilterFieldNames.add(splitFieldValue[0]);
                            cmarkerFilterFieldValues.add(splitFieldValue[1]);
                        }

                        // Filtering works on a copy, so the cached list is not shortened.
                        ArrayList<Cameras> amaList = new ArrayList<Cameras>(amaCameras);
                        // do filtering default cameras data
                        if (!cmarkerFilterFieldValues.isEmpty() && !amaList.isEmpty()) {
                            // cameras matching one of the preference values
                            ArrayList<Cameras> amaListTmp = new ArrayList<Cameras>();
                            // getOrganization is dereferenced, so cameras reaching the filter need
                            // a non-null organization.
                            for (Cameras ama : amaList) {
                                // for each fields
                                for (int i = 0; i < cmarkerFilterFieldValues.size(); ++i) {
                                    String value = cmarkerFilterFieldValues.get(i);
                                    // check if matches preference value
                                    if (ama.getOrganization().equalsIgnoreCase(value)) {
                                        amaListTmp.add(ama);
                                        break;
                                    }
                                }
                            }
                            amaList.clear();
                            amaList.addAll(amaListTmp);

                            // amaCameras now refers to the filtered copy, so the location loop
                            // below sees only cameras of the configured organizations.
                            amaCameras = amaList;
                        }
                    }

                    // Keeps cameras within 1e-5 degrees of the requested point, then narrows them
                    // by name as below.
                    for (int i = 0; i < amaCameras.size(); i++) {
                        Cameras ama = amaCameras.get(i);
                        // same geo location
                        if (Math.abs(ama.getLatitude() - latitude) < 1e-5 &&
                                Math.abs(ama.getLongitude() - longitude) < 1e-5) {

                            // A camera is accepted when its name equals camera_name, or when
                            // either name is null. When opened from favourites, a name mismatch is
                            // still accepted if one name contains the other, or if camera_id or id
                            // equals the camera id; both names are non-null on that path, since a
                            // null name has already set the flag.
                            boolean isCameraExisting = false;
                            if (ama.getName() != null && clientCameraName != null) {
                                if (ama.getName().equals(clientCameraName)) {
                                    isCameraExisting = true;
                                }
                            } else {
                                isCameraExisting = true;
                            }

                            // for favourite camera feature
                            if (!isCameraExisting && isFromFavCameraList) {
                                // clientCameraName is substring of ama.getName()
                                // or ama.getName() is substring of clientCameraName
                                if (ama.getName().contains(clientCameraName) ||
                                        clientCameraName.contains(ama.getName())) {
                                    isCameraExisting = true;
                                }
                                // clientCameraId == ama.getId()
                                else if (clientCameraId != null && clientCameraId.equals(ama.getId())) {
                                    isCameraExisting = true;
                                }
                                // clientId == ama.getId()
                                else if (clientId != null && clientId.equals(ama.getId())) {
                                    isCameraExisting = true;
                                }
                            }
                            // Rejected cameras add nothing, keeping the three lists aligned.
                            if (!isCameraExisting) {
                                continue;
                            }

                            String newVideoUrl = ama.getVideoUrl();

                            // A camera without an image URL gets one built from web_url,
                            // camera_url_prefix (default map/Cctv/) and its id: web_url W becomes
                            // W/, is stored back into configuration, and the URL becomes
                            // W/map/Cctv/<id>.
                            if (ama.getUrl() == null) {
                                String webUrl = TAConfigurations.getString("web_url", "");
                                if ((webUrl != null) && (!webUrl.endsWith("/"))) {
                                    webUrl = webUrl + "/";
                                    TAConfigurations.setString("web_url", webUrl);
                                }
                                String cameraUrlPrefix =
                                        TAConfigurations.getString("camera_url_prefix", "map/Cctv/");
                                String cameraUrl = webUrl + cameraUrlPrefix;
                                amaCameraNames.add(cameraUrl + ama.getId());
                            } else {
                                if ((ama.getUrl() != null) && (ama.getUrl().startsWith("http://"))) {
                                    ama.setUrl(ama.getUrl().replace("http://", "https://"));
                                }
                                amaCameraNames.add(ama.getUrl());
                            }

                            // The video URL is added even when null, keeping the entry aligned
                            // with its image URL.
                            amaVideoNames.add(newVideoUrl);
                            if ((newVideoUrl != null) && (!newVideoUrl.isEmpty())) {
                                hasVideo = true;
                            }

                            if (ama.getDescription() != null) {
                                cameraDescriptions.add(ama.getDescription());
                            } else {
                                cameraDescriptions.add("");
                            }
                            // The last accepted camera becomes selected and titles the screen.
                            selectedCameras = ama;

                            camerasArray.add(ama);
                        }
                    }

                    if (selectedCameras != null) {
                        ((TextView) findViewById(R.id.tv_camera_location)).setText(selectedCameras.getName());
                    }
                }
            } else {
                // camera_data present but empty: the screen shows a placeholder title and a
                // message naming camera_id, and cameraDataAvailable stops showDescription from
                // hiding it.
                if (cameraData.isEmpty()) {
                    tvCameraLocation.setText(getString(R.string.camera_detail));
                    cameraDataAvailable = false;

                    tvDescription.setVisibility(View.VISIBLE);
                    tvDescription.setText(getString(R.string.camera_data_not_available, cameraId));
                } else {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    // A payload starting with '[' is parsed as a list of cameras and anything else
                    // as one camera; whitespace before '[' sends an array to the single-object
                    // path.
                    if (cameraData.startsWith("[")) {
                        ArrayList<Cameras> cameraArray = gson.fromJson(cameraData,
                                new TypeToken<ArrayList<Cameras>>() {
                                }.getType());

                        // Null entries in the array are skipped; each other entry is appended to
                        // every list, so the last one ends up selected and its name becomes the
                        // title.
                        for (Cameras camera : cameraArray) {
                            if (camera != null) {
                                if ((camera.getUrl() != null) && (camera.getUrl().startsWith("http://"))) {
                                    camera.setUrl(camera.getUrl().replace("http://", "https://"));
                                }
                                String newVideoUrl = camera.getVideoUrl();
                                amaCameraNames.add(camera.getUrl());
                                amaVideoNames.add(newVideoUrl);
                                if ((newVideoUrl != null) && (!newVideoUrl.isEmpty())) {
                                    hasVideo = true;
                                }

                                if (camera.getDescription() != null) {
                                    cameraDescriptions.add(camera.getDescription());
                                } else {
                                    cameraDescriptions.add("");
                                }

                                camerasArray.add(camera);
                                selectedCameras = camera;

                                final TextView texView = (TextView) findViewById(R.id.tv_camera_location);
                                texView.setText(selectedCameras.getName());
                            }
                        }
                    } else {
                        // A single camera either carries grouped views or is itself one view.
                        Cameras serializedCameras = gson.fromJson(cameraData, Cameras.class);
                        if (serializedCameras != null) {
                            String newVideoUrl;

                            String cameraLocation = "";
                            if (serializedCameras.getViews() != null) {
                                // Each grouped view adds its own URL, description and video (a
                                // null video becomes "") while camerasArray gets the parent only
                                // once. Three views give lists of size three and a camerasArray of
                                // size one; the title candidate is the last view with a non-null
                                // name.
                                ArrayList<GroupedCameras> groupedCameraList = serializedCameras.getViews();
                                for (int i = 0; i < groupedCameraList.size(); i++) {
                                    if ((groupedCameraList.get(i).getUrl() != null) &&
                                            (groupedCameraList.get(i).getUrl().startsWith("http://"))) {
                                        groupedCameraList.get(i).setUrl(groupedCameraList.get(i).getUrl()
                                                .replace("http://", "https://"));
                                    }
                                    amaCameraNames.add(groupedCameraList.get(i).getUrl());
                                    if (groupedCameraList.get(i).getDescription() != null) {
                                        cameraDescriptions.add(groupedCameraList.get(i).getDescription());
                                    } else {
                                        cameraDescriptions.add("");
                                    }
                                    if (groupedCameraList.get(i).getVideoUrl() == null) {
                                        amaVideoNames.add("");
                                    } else {
                                        newVideoUrl = groupedCameraList.get(i).getVideoUrl();
                                        amaVideoNames.add(groupedCameraList.get(i).getVideoUrl());
                                        if ((newVideoUrl != null) && (!newVideoUrl.isEmpty())) {
                                            hasVideo = true;
                                        }
                                    }

                                    if (groupedCameraList.get(i).getName() != null) {
                                        cameraLocation = groupedCameraList.get(i).getName();
                                    }
                                }
                            } else {
                                newVideoUrl = serializedCameras.getVideoUrl();

                                if ((serializedCameras.getUrl() != null) &&
                                        (serializedCameras.getUrl().startsWith("http://"))) {
                                    serializedCameras.setUrl(serializedCameras.getUrl().replace("http://", "https://"));
                                }
                                amaCameraNames.add(serializedCameras.getUrl());
                                amaVideoNames.add(newVideoUrl);
                                if ((newVideoUrl != null) && (!newVideoUrl.isEmpty())) {
                                    hasVideo = true;
                                }

                                if (serializedCameras.getDescription() != null) {
                                    cameraDescriptions.add(serializedCameras.getDescription());
                                } else {
                                    cameraDescriptions.add("");
                                }
                            }

                            if ((cameraLocation != null) && (!cameraLocation.isEmpty())) {
                                tvCameraLocation.setText(cameraLocation);
                            }

                            // The parent's own name, when non-null, overrides the view name set
                            // just above.
                            selectedCameras = serializedCameras;
                            camerasArray.add(serializedCameras);
                            if (selectedCameras.getName() != null) {
                                ((TextView) findViewById(R.id.tv_camera_location)).setText(selectedCameras.getName());
                            }
                        }
                    }
                }
            }
        }
        // Uses only the previous/next buttons and selectedCameras, both ready at this point.
        refreshPreviousAndNextButton();

        // The video views are found only now, after all intent parsing.
        videoView = (ScalableVideoView) findViewById(R.id.vv_rtsp);
        btnVideoController = (Button) findViewById(R.id.btn_video_controller);
        rlVideoErrorBg = (RelativeLayout) findViewById(R.id.rl_video_error_bg);
        ivVideoController = (ImageView) findViewById(R.id.iv_video_controller);

        videoView.setVisibility(View.GONE);
        rlVideoErrorBg.setVisibility(View.GONE);
        videoViewIsShowing = false;

        // Builds the one-longer array described at amaCameraNamesArray, e.g. two URLs [A, B] give
        // [A, A, B], then starts the loads.
        if (amaCameraNames.size() > 0) {
            amaCameraNamesArray = new String[amaCameraNames.size() + 1];
            amaCameraNamesArray[0] = amaCameraNames.get(0);
            for (int i = 0; i < amaCameraNamesArray.length - 1; i++) {
                amaCameraNamesArray[i + 1] = amaCameraNames.get(i);
            }
            loadImages();
        } else {
            // With nothing to load, checkingComplete would never run, so the spinner is hidden and
            // navigation unlocked here.
            findViewById(R.id.progressBar2).setVisibility(View.GONE);
            pauseNavigationSwitch = false;
        }

        // Decides the video controls for the first entry: the controller shows only when that
        // entry has a video, and auto streaming swaps the still image for the stream at once.
        if ((amaVideoNames.size() > 0) && hasVideo) {
            // selectedImageIndex is still 0 here, so only the first entry's video is checked.
            if ((amaVideoNames.get(selectedImageIndex) != null) && (!amaVideoNames.get(selectedImageIndex).isEmpty())) {
                ivVideoController.setVisibility(View.VISIBLE);
                setupVideoViewLayout();
                setupVideoController();

                if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                    ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.GONE);
                }

                if (TAConfigurations.getBoolean("enable_camera_auto_streaming", false)) {
                    videoView.setVisibility(View.VISIBLE);
                    tvLoadingVideoInfo.setVisibility(View.GONE);
                    cameraShown.setVisibility(View.GONE);
                    wvCameraShown.setVisibility(View.GONE);

                    playStream();
                    ivVideoController.setImageResource(R.drawable.btn_pause);
                    // Flips false to true, so the next controller click stops the stream.
                    videoViewIsShowing = !videoViewIsShowing;
                }
            } else {
                ivVideoController.setVisibility(View.GONE);
                if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                    ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                }
            }
        } else {
            ivVideoController.setVisibility(View.GONE);
            if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
            }
        }

        // Shows the first entry's description, unless the empty-payload message must stay.
        if (cameraDataAvailable) {
            showDescription();
        }

        // Previous button, ignored while images load. From sortId 1 it wraps to the highest
        // sortId; otherwise it takes the largest non-zero sortId below the current one. With
        // sortIds 1..5, sortId 3 goes to 2 and sortId 1 goes to 5. The lists are emptied first and
        // updateImageAndVideoCamera refills them with the new camera alone.
        btnPreviousCamera.setOnClickListener(v -> {
            if (TAConfigurations.getBoolean("enable_camera_switch_navigation_bar", false) && !pauseNavigationSwitch) {
                ArrayList<Cameras> defaultCameras = clearAndRetrieveCameraData(isFromFavCameraList);

                // The chosen neighbour may be null, in which case updateImageAndVideoCamera leaves
                // the lists empty and only hides the spinner.
                if (selectedCameras != null) {
                    int selectedCameraSortId = selectedCameras.getSortId();

                    if (selectedCameraSortId == 1) {
                        selectedCameras = findCameraWithHighestSortId(defaultCameras);
                    } else {
                        selectedCameras = findCameraWithNextLowestSortId(defaultCameras, selectedCameraSortId);
                    }
                    // get the camera image and video with the new sortId.
                    updateImageAndVideoCamera(selectedCameras);
                }
            }
        });

        // Next button: at the highest sortId it wraps to the camera with sortId 1, otherwise it
        // takes the smallest sortId above the current one; with sortIds {1, 2, 4, 5}, sortId 2
        // moves to 4 and sortId 5 wraps to 1.
        btnNextCamera.setOnClickListener(v -> {
            if (TAConfigurations.getBoolean("enable_camera_switch_navigation_bar", false) && !pauseNavigationSwitch) {
                ArrayList<Cameras> defaultCameras = clearAndRetrieveCameraData(isFromFavCameraList);

                int selectedCameraSortId = selectedCameras.getSortId();
                int maxSortId = findCameraWithHighestSortId(defaultCameras).getSortId();

                // The highest sortId is recomputed from the cache on every click, so cameras added
                // to the cache are reached.
                if (selectedCameraSortId == maxSortId) {
                    //reset to 1 and retrieve first camera.
                    selectedCameras = findCameraWithSortId(defaultCameras, 1);
                } else {
                    selectedCameras = findCameraWithNextHighestSortId(defaultCameras, selectedCameraSortId);
                }
                // get the camera image and video with the new sortId.
                updateImageAndVideoCamera(selectedCameras);
            }
        });

        // The thumbnail handlers share one shape: when the index changes, the video area follows
        // the new entry (stream it if video is showing and the entry has one, otherwise fall back
        // to the still image), then the controller is shown or hidden for that entry; afterwards
        // the description, main picture and highlight are refreshed even when the index did not
        // change.
        camera8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectedImageIndex != 0) {
                    selectedImageIndex = 0;
                    // With the stream showing and the new entry having a video, playStream
                    // switches the stream to that entry.
                    if (videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames
                            .get(selectedImageIndex).isEmpty()) {
                        playStream();
                        videoView.setVisibility(View.VISIBLE);

                        ivVideoController.setVisibility(View.VISIBLE);
                        ivVideoController.setImageResource(R.drawable.btn_pause);

                        if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.GONE);
                        }

                    } else {
                        // Stream showing but the new entry has no video: pause it, return to the
                        // still image and hide the controller.
                        if (videoViewIsShowing) {
                            if (videoView.isPlaying()) {
                                videoView.pause();
                            }
                            videoView.setVisibility(View.GONE);
                            rlVideoErrorBg.setVisibility(View.GONE);
                            showImageViewOrWebView();

                            ivVideoController.setVisibility(View.GONE);
                            if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                                ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                            }
                        }
                    }
                    // The block above leaves videoViewIsShowing unchanged; with the stream hidden,
                    // the controller is offered only if the new entry has a video.
                    if (!videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames
                            .get(selectedImageIndex).isEmpty()) {
                        ivVideoController.setVisibility(View.VISIBLE);
                        setupVideoViewLayout();
                        setupVideoController();

                        if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.GONE);
                        }

                    } else {
                        if (!videoViewIsShowing) {
                            ivVideoController.setVisibility(View.GONE);
                            if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                                ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                            }
                        }
                    }
                }

                showDescription();

                // In HTML mode thumbnail n loads slot n of amaCameraNamesArray, so camera8 needs
                // at least nine slots; otherwise the thumbnail's current drawable is copied into
                // the main view.
                if (useHtmlCameraPreviewer) {
                    if (amaCameraNamesArray != null && amaCameraNamesArray.length >= 9) {
                        loadImageUrlOnWebView(amaCameraNamesArray[8]);
                    }
                } else {
                    setSelectedCameraImage(camera8.getDrawable());
                }

                // Only the clicked thumbnail is fully opaque; the rest are dimmed to half alpha.
                camera1.setAlpha(0.5f);
                camera2.setAlpha(0.5f);
                camera3.setAlpha(0.5f);
                camera4.setAlpha(0.5f);
                camera5.setAlpha(0.5f);
                camera6.setAlpha(0.5f);
                camera7.setAlpha(0.5f);
                camera8.setAlpha(1f);
            }
        });

        // Mirrors the handler above, using slot 7 of amaCameraNamesArray for the HTML previewer.
        camera7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectedImageIndex != 0) {
                    selectedImageIndex = 0;
                    if (videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames
                            .get(selectedImageIndex).isEmpty()) {
                        playStream();
                        videoView.setVisibility(View.VISIBLE);

                        ivVideoController.setVisibility(View.VISIBLE);
                        ivVideoController.setImageResource(R.drawable.btn_pause);

                        if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.GONE);
                        }
                    } else {
                        if (videoViewIsShowing) {
                            if (videoView.isPlaying()) {
                                videoView.pause();
                            }
                            videoView.setVisibility(View.GONE);
                            rlVideoErrorBg.setVisibility(View.GONE);
                            showImageViewOrWebView();

                            ivVideoController.setVisibility(View.GONE);
                            if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                                ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                            }
                        }
                    }
                    if (!videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames
                            .get(selectedImageIndex).isEmpty()) {
                        ivVideoController.setVisibility(View.VISIBLE);
                        setupVideoViewLayout();
                        setupVideoController();

                        if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.GONE);
                        }
                    } else {
                        if (!videoViewIsShowing) {
                            ivVideoController.setVisibility(View.GONE);
                            if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                                ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                            }
                        }
                    }
                }

                showDescription();

                if (useHtmlCameraPreviewer) {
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
                camera7.setAlpha(1f);
                camera8.setAlpha(0.5f);
            }
        });

        // Mirrors the handler above, using slot 6 of amaCameraNamesArray for the HTML previewer.
        camera6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectedImageIndex != 0) {
                    selectedImageIndex = 0;
                    if (videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames
                            .get(selectedImageIndex).isEmpty()) {
                        playStream();
                        videoView.setVisibility(View.VISIBLE);

                        ivVideoController.setVisibility(View.VISIBLE);
                        ivVideoController.setImageResource(R.drawable.btn_pause);

                        if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.GONE);
                        }
                    } else {
                        if (videoViewIsShowing) {
                            if (videoView.isPlaying()) {
                                videoView.pause();
                            }
                            videoView.setVisibility(View.GONE);
                            rlVideoErrorBg.setVisibility(View.GONE);
                            showImageViewOrWebView();

                            ivVideoController.setVisibility(View.GONE);
                            if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                                ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                            }
                        }
                    }
                    if (!videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames
                            .get(selectedImageIndex).isEmpty()) {
                        ivVideoController.setVisibility(View.VISIBLE);
                        setupVideoViewLayout();
                        setupVideoController();

                        if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.GONE);
                        }
                    } else {
                        if (!videoViewIsShowing) {
                            ivVideoController.setVisibility(View.GONE);
                            if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                                ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                            }
                        }
                    }
                }

                showDescription();

                if (useHtmlCameraPreviewer) {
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
                camera6.setAlpha(1f);
                camera7.setAlpha(0.5f);
                camera8.setAlpha(0.5f);
            }
        });

        // Mirrors the handler above, using slot 5 of amaCameraNamesArray for the HTML previewer.
        camera5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectedImageIndex != 0) {
                    selectedImageIndex = 0;
                    if (videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames
                            .get(selectedImageIndex).isEmpty()) {
                        playStream();
                        videoView.setVisibility(View.VISIBLE);

                        ivVideoController.setVisibility(View.VISIBLE);
                        ivVideoController.setImageResource(R.drawable.btn_pause);

                        if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.GONE);
                        }
                    } else {
                        if (videoViewIsShowing) {
                            if (videoView.isPlaying()) {
                                videoView.pause();
                            }
                            videoView.setVisibility(View.GONE);
                            rlVideoErrorBg.setVisibility(View.GONE);
                            showImageViewOrWebView();

                            ivVideoController.setVisibility(View.GONE);
                            if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                                ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                            }
                        }
                    }
                    if (!videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames
                            .get(selectedImageIndex).isEmpty()) {
                        ivVideoController.setVisibility(View.VISIBLE);
                        setupVideoViewLayout();
                        setupVideoController();

                        if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.GONE);
                        }
                    } else {
                        if (!videoViewIsShowing) {
                            ivVideoController.setVisibility(View.GONE);
                            if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                                ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                            }
                        }
                    }
                }

                showDescription();

                if (useHtmlCameraPreviewer) {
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
                camera5.setAlpha(1f);
                camera6.setAlpha(0.5f);
                camera7.setAlpha(0.5f);
                camera8.setAlpha(0.5f);
            }
        });

        // The first thumbnail maps to index 0 of the parallel lists and slot 1 of
        // amaCameraNamesArray, which holds the same URL as slot 0, so clicking it after loading
        // shows the picture the main view started with.
        camera1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Index 0 is the entry onCreate set up the video controls for, so clicking while
                // already on it only refreshes description, picture and highlight.
                if (selectedImageIndex != 0) {
                    selectedImageIndex = 0;
                    if (videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames
                            .get(selectedImageIndex).isEmpty()) {
                        playStream();
                        videoView.setVisibility(View.VISIBLE);

                        ivVideoController.setVisibility(View.VISIBLE);
                        ivVideoController.setImageResource(R.drawable.btn_pause);

                        if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.GONE);
                        }
                    } else {
                        if (videoViewIsShowing) {
                            if (videoView.isPlaying()) {
                                videoView.pause();
                            }
                            videoView.setVisibility(View.GONE);
                            rlVideoErrorBg.setVisibility(View.GONE);
                            showImageViewOrWebView();

                            ivVideoController.setVisibility(View.GONE);
                            if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                                ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                            }
                        }
                    }
                    if (!videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames
                            .get(selectedImageIndex).isEmpty()) {
                        ivVideoController.setVisibility(View.VISIBLE);
                        setupVideoViewLayout();
                        setupVideoController();

                        if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.GONE);
                        }
                    } else {
                        if (!videoViewIsShowing) {
                            ivVideoController.setVisibility(View.GONE);
                            if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                                ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                            }
                        }
                    }
                }

                showDescription();

                if (useHtmlCameraPreviewer) {
                    if (amaCameraNamesArray != null && amaCameraNamesArray.length >= 2) {
                        loadImageUrlOnWebView(amaCameraNamesArray[1]);
                    }
                } else {
                    setSelectedCameraImage(camera1.getDrawable());
                }

                camera1.setAlpha(1f);
                camera2.setAlpha(0.5f);
                camera3.setAlpha(0.5f);
                camera4.setAlpha(0.5f);
                camera5.setAlpha(0.5f);
                camera6.setAlpha(0.5f);
                camera7.setAlpha(0.5f);
                camera8.setAlpha(0.5f);
            }
        });

        // The second thumbnail maps to index 1 of the lists and slot 2 of amaCameraNamesArray;
        // amaVideoNames must hold at least two entries, or get throws IndexOutOfBoundsException.
        camera2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectedImageIndex != 1) {
                    selectedImageIndex = 1;
                    if (videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames
                            .get(selectedImageIndex).isEmpty()) {
                        playStream();
                        videoView.setVisibility(View.VISIBLE);

                        ivVideoController.setVisibility(View.VISIBLE);
                        ivVideoController.setImageResource(R.drawable.btn_pause);

                        if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.GONE);
                        }
                    } else {
                        if (videoViewIsShowing) {
                            if (videoView.isPlaying()) {
                                videoView.pause();
                            }
                            videoView.setVisibility(View.GONE);
                            rlVideoErrorBg.setVisibility(View.GONE);
                            showImageViewOrWebView();

                            ivVideoController.setVisibility(View.GONE);
                            if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                                ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                            }
                        }
                    }

                    if (!videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames
                            .get(selectedImageIndex).isEmpty()) {
                        ivVideoController.setVisibility(View.VISIBLE);
                        setupVideoViewLayout();
                        setupVideoController();

                        if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.GONE);
                        }
                    } else {
                        if (!videoViewIsShowing) {
                            ivVideoController.setVisibility(View.GONE);
                            if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                                ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                            }
                        }
                    }
                }

                showDescription();

                if (useHtmlCameraPreviewer) {
                    if (amaCameraNamesArray != null && amaCameraNamesArray.length >= 3) {
                        loadImageUrlOnWebView(amaCameraNamesArray[2]);
                    }
                } else {
                    setSelectedCameraImage(camera2.getDrawable());
                }

                camera1.setAlpha(0.5f);
                camera2.setAlpha(1f);
                camera3.setAlpha(0.5f);
                camera4.setAlpha(0.5f);
                camera5.setAlpha(0.5f);
                camera6.setAlpha(0.5f);
                camera7.setAlpha(0.5f);
                camera8.setAlpha(0.5f);
            }
        });

        // The third thumbnail maps to index 2 of the lists and slot 3 of amaCameraNamesArray.
        camera3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectedImageIndex != 2) {
                    selectedImageIndex = 2;
                    if (videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames
                            .get(selectedImageIndex).isEmpty()) {
                        playStream();
                        videoView.setVisibility(View.VISIBLE);

                        ivVideoController.setVisibility(View.VISIBLE);
                        ivVideoController.setImageResource(R.drawable.btn_pause);

                        if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.GONE);
                        }
                    } else {
                        if (videoViewIsShowing) {
                            if (videoView.isPlaying()) {
                                videoView.pause();
                            }
                            videoView.setVisibility(View.GONE);
                            rlVideoErrorBg.setVisibility(View.GONE);
                            showImageViewOrWebView();

                            ivVideoController.setVisibility(View.GONE);
                            if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                                ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                            }
                        }
                    }

                    if (!videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames
                            .get(selectedImageIndex).isEmpty()) {
                        ivVideoController.setVisibility(View.VISIBLE);
                        setupVideoViewLayout();
                        setupVideoController();

                        if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.GONE);
                        }
                    } else {
                        if (!videoViewIsShowing) {
                            ivVideoController.setVisibility(View.GONE);
                            if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                                ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                            }
                        }
                    }
                }

                showDescription();

                if (useHtmlCameraPreviewer) {
                    if (amaCameraNamesArray != null && amaCameraNamesArray.length >= 4) {
                        loadImageUrlOnWebView(amaCameraNamesArray[3]);
                    }
                } else {
                    setSelectedCameraImage(camera3.getDrawable());
                }

                camera1.setAlpha(0.5f);
                camera2.setAlpha(0.5f);
                camera3.setAlpha(1f);
                camera4.setAlpha(0.5f);
                camera5.setAlpha(0.5f);
                camera6.setAlpha(0.5f);
                camera7.setAlpha(0.5f);
                camera8.setAlpha(0.5f);
            }
        });

        // The fourth thumbnail maps to index 3 of the lists and slot 4 of amaCameraNamesArray.
        camera4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImageIndex != 3) {
                    selectedImageIndex = 3;
                    if (videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames
                            .get(selectedImageIndex).isEmpty()) {
                        playStream();
                        videoView.setVisibility(View.VISIBLE);

                        ivVideoController.setVisibility(View.VISIBLE);
                        ivVideoController.setImageResource(R.drawable.btn_pause);

                        if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.GONE);
                        }
                    } else {
                        if (videoViewIsShowing) {
                            if (videoView.isPlaying()) {
                                videoView.pause();
                            }
                            videoView.setVisibility(View.GONE);
                            rlVideoErrorBg.setVisibility(View.GONE);
                            showImageViewOrWebView();

                            ivVideoController.setVisibility(View.GONE);
                            if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                                ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                            }
                        }
                    }
                    if (!videoViewIsShowing && amaVideoNames.get(selectedImageIndex) != null && !amaVideoNames
                            .get(selectedImageIndex).isEmpty()) {
                        ivVideoController.setVisibility(View.VISIBLE);
                        setupVideoViewLayout();
                        setupVideoController();

                        if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                            ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.GONE);
                        }
                    } else {
                        if (!videoViewIsShowing) {
                            ivVideoController.setVisibility(View.GONE);
                            if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                                ((TextView) findViewById(R.id.tv_video_not_available)).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_video_not_available)).setText(R.string.Video_not_available);
                            }
                        }
                    }
                }

                showDescription();

                if (useHtmlCameraPreviewer) {
                    if (amaCameraNamesArray != null && amaCameraNamesArray.length >= 5) {
                        loadImageUrlOnWebView(amaCameraNamesArray[4]);
                    }
                } else {
                    setSelectedCameraImage(camera4.getDrawable());
                }

                camera1.setAlpha(0.5f);
                camera2.setAlpha(0.5f);
                camera3.setAlpha(0.5f);
                camera4.setAlpha(1f);
                camera5.setAlpha(0.5f);
                camera6.setAlpha(0.5f);
                camera7.setAlpha(0.5f);
                camera8.setAlpha(0.5f);
            }
        });

        // setUpFav needs tvCameraLocation's layout params and camerasArray, populateFavParams
        // needs the final camerasArray, and setupWidgets styles views found above, so these three
        // run last.
        setUpFav();
        favParams = populateFavParams();
        setupWidgets();
    }

    /**
     * Works only with the navigation bar flag. A selected camera with sortId 0 or 1 hides the
     * previous button but keeps its space (INVISIBLE); a sortId above 1 shows both; with no
     * selected camera or a negative sortId, visibility is left as it was. With the flag off both
     * buttons leave the layout.
     */
    private void refreshPreviousAndNextButton() {
        if (TAConfigurations.getBoolean("enable_camera_switch_navigation_bar", false)) {
            //Case where sortId == 0 or leftmost item.
            if (selectedCameras != null && (selectedCameras.getSortId() == 0 ||
                    selectedCameras.getSortId() == 1)) {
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

    /**
     * Uses only the first camera in camerasArray: its id, lower-cased, is searched as a substring
     * of each saved My511 camera id, also lower-cased, so "cam1" also matches a saved "cam12". An
     * empty list, a null camera or a null id give false.
     */
    private boolean getFavStatus() {
        if (camerasArray.size() > 0) {
            Cameras camera = camerasArray.get(0);
            if (camera != null) {
                String camerasArrayId = camera.getId();
                if (camerasArrayId != null) {
                    camerasArrayId = camerasArrayId.toLowerCase();
                    for (My511Camera mCamera : CurrentFavouriteLists.getInstance().getMy511Cameras()) {
                        // Saved entries with a null id are skipped rather than compared.
                        if ((mCamera.getId() != null) && (mCamera.getId().toLowerCase().contains(camerasArrayId))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the text after the last "--" in the camera id, e.g. "x--y--7" gives "7"; without
     * "--", or for a null id, it returns default_agency_id, whose own default is "1".
     */
    private String parsingAgentID(String cameraID) {
        String defaultAgencyId = TAConfigurations.getString("default_agency_id", "1");
        if (cameraID != null) {
            int index = cameraID.lastIndexOf("--");
            if (index != -1) {
                return cameraID.substring(index + 2);
            } else {
                return defaultAgencyId;
            }
        } else {
            return defaultAgencyId;
        }
    }

    /**
     * Builds the favourite request body: one FavCamera per camera, with its id, its name as
     * nickname and its agency id. A non-numeric agency part makes Integer.valueOf throw and the
     * agency falls back to 1; an empty camerasArray yields "[]".
     */
    private String populateFavParams() {
        ArrayList<FavCamera> params = new ArrayList<FavCamera>();
        Gson gson = new Gson();
        for (Cameras camera : camerasArray) {
            FavCamera favCamera = new FavCamera();
            favCamera.setId(camera.getId());
            favCamera.setNickname(camera.getName());
            String agenctyIdValue = parsingAgentID(camera.getId());
            try {
                favCamera.setAgencyId(Integer.valueOf(agenctyIdValue));
            } catch (Exception e) {
                e.printStackTrace();
                favCamera.setAgencyId(1);
            }
            params.add(favCamera);
        }
        return gson.toJson(params);
    }

    /* onActivityResult(int, int, Intent)
     * when user login successfully, check the result
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A successful login launched from the favourite button reloads the user's cameras, whose
        // callback recomputes isFav; other results leave the icon as it was.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FAV_LOGIN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                loadMy511Cameras();
            }
        }
    }

    /**
     * Sizes the main image to the screen width less 60dp and sets the drawable. On a 1080 px
     * screen at density 3 the width is 900 px; the height is 675 px either from the 4:3 rule or,
     * with rounded corners disabled, from a 640x480 drawable's aspect (900 * 480 / 640). The video
     * view gets the same layout params so both fill the same box; a null drawable leaves the size
     * alone but the outlines are still set.
     */
    private void setSelectedCameraImage(Drawable drawable) {
        if (drawable != null) {
            RelativeLayout.LayoutParams cameraShownLayoutParameter =
                    (RelativeLayout.LayoutParams) cameraShown.getLayoutParams();
            cameraShownLayoutParameter.width = gDm.widthPixels - Convert.dpToPx(60);
            if (TAConfigurations.getBoolean("DisableRoundedCorners", false)) {
                cameraShownLayoutParameter.height =
                        cameraShownLayoutParameter.width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            } else {
                cameraShownLayoutParameter.height = cameraShownLayoutParameter.width * 3 / 4;
            }
            cameraShown.setLayoutParams(cameraShownLayoutParameter);
            cameraShown.setImageDrawable(drawable);
            videoView.setLayoutParams(cameraShownLayoutParameter);
        }

        // The 16dp rounded outline on the still image is skipped when rounded corners are
        // disabled, while the video view gets it in every case.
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

    // tints the fav button according to the current fav state
    private void setFilterToFavButton() {
        // Does nothing until both a theme and the favourite icon exist; the favourite state uses
        // the theme's primary colour and the plain state its secondary background colour, and the
        // content description names the action a tap would take.
        ConfigTheme configTheme = MyApplication.getInstance().configTheme;
        if (configTheme != null) {
            if (ivFav != null) {
                String secondaryBGColor = configTheme.getColor().getSecondaryBackgroundColor();
                String toggleOnColor = configTheme.getColor().getPrimaryColor();
                if (isFav) {
                    ivFav.setColorFilter(Color.parseColor(toggleOnColor));
                    ivFav.setContentDescription(getString(R.string.unfavourite));
                } else {
                    ivFav.setColorFilter(Color.parseColor(secondaryBGColor));
                    ivFav.setContentDescription(getString(R.string.favourite));
                }
            }
        }
    }

    /**
     * Shows the favourite icon only when both My511 flags allow it, removing the title's left
     * margin to make room; otherwise the icon is made invisible and the margin restored from
     * margin_3. With an empty token the icon starts as not favourite without consulting the saved
     * list; getToken must return a non-null string here.
     */
    private void setUpFav() {
        ivFav = (ImageView) findViewById(R.id.iv_fav);
        ConstraintLayout.LayoutParams cameraLocationLP = (ConstraintLayout.LayoutParams) tvCameraLocation.getLayoutParams();

        if (TAConfigurations.getBoolean("enable_feature_my_511", false) &&
                TAConfigurations.getBoolean("enable_feature_my_511_cameras", true)) {

            ivFav.setVisibility(View.VISIBLE);

            // drop the left margin of the location text to make room for the fav camera button
            cameraLocationLP.leftMargin = 0;
            tvCameraLocation.setLayoutParams(cameraLocationLP);

            if (MyApplication.getInstance().getToken().isEmpty()) {
                isFav = false;
                setFilterToFavButton();
            } else {
                isFav = getFavStatus();
                setFilterToFavButton();
            }

            // Tapping without a token opens LoginActivity for a result and does nothing else;
            // onActivityResult handles the return. With a token, a favourite is removed after a
            // confirmation dialog, while adding happens at once without one.
            ivFav.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (MyApplication.getInstance().getToken().isEmpty()) {
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivityForResult(intent, FAV_LOGIN_REQUEST_CODE);
                        return;
                    }
                    if (favParams == null) {
                        favParams = populateFavParams();
                    }
                    // The same confirmation string is filled with either the favourite or the
                    // favorite spelling, chosen by the metric_system_enabled flag, plus the
                    // current title.
                    final String verifyRemoveDialogMessage = TAConfigurations.getBoolean("metric_system_enabled", true) ?
                            getString(R.string.remove_fav_camera_confirmation, getString(R.string.favourite), tvCameraLocation.getText().toString()) :
                            getString(R.string.remove_fav_camera_confirmation, getString(R.string.favorite), tvCameraLocation.getText().toString());
                    if (isFav) {
                        showDialog("", verifyRemoveDialogMessage, Html.fromHtml(getString(R.string.yes)),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        arg0.dismiss();
                                        showProgressDialog();
                                        // The body is read when Yes is pressed, not when the
                                        // dialog opened.
                                        final String favParm = favParams;
                                        String webUrl = TAConfigurations.getString("web_url", "");
                                        if ((webUrl != null) && (!webUrl.endsWith("/"))) {
                                            webUrl = webUrl + "/";
                                            TAConfigurations.setString("web_url", webUrl);
                                        }
                                        // The delete path is appended to web_url after the same
                                        // trailing-slash step used for camera URLs.
                                        ServerDelegate.favMy511CamerasRequest(webUrl +
                                                        TAConfigurations.getString("delete_user_camera_url",
                                                                "api/my511/DeleteUserCamera"),
                                                favParm, new Response.Listener<String>() {
                                                    @Override
                                                    public void onResponse(String response) {
                                                        closeProgressDialog();
                                                        showDialog(getString(R.string.attention),
                                                                getString(R.string.remove_fav_camera_successfully,
                                                                        tvCameraLocation.getText().toString()), getString(R.string.OK),
                                                                null, false);
                                                        // On success the icon is cleared, matching entries
                                                        // are dropped from the local favourites list, and
                                                        // the server list is fetched again.
                                                        isFav = false;
                                                        setFilterToFavButton();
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
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        arg0.dismiss();
                                    }
                                }, false);
                    } else {
                        // Adding skips confirmation; on success the icon is set and the saved list
                        // refreshed. Errors from either request go to errorHandler after the
                        // progress overlay is hidden.
                        showProgressDialog();
                        String webUrl = TAConfigurations.getString("web_url", "");
                        if ((webUrl != null) && (!webUrl.endsWith("/"))) {
                            webUrl = webUrl + "/";
                            TAConfigurations.setString("web_url", webUrl);
                        }
                        ServerDelegate.favMy511CamerasRequest(webUrl +
                                        TAConfigurations.getString("add_user_camera_url", "api/my511/AddUserCamera"),
                                favParams, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        closeProgressDialog();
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
        } else {
            ivFav.setVisibility(View.INVISIBLE);
            cameraLocationLP.leftMargin = (int) getResources().getDimension(R.dimen.margin_3);
            tvCameraLocation.setLayoutParams(cameraLocationLP);
        }
    }

    /**
     * Records the current time in milliseconds on the application object as the last camera-list
     * update.
     */
    private void refreshLastUpdatedCamera() {
        long lastUpdateTime = System.currentTimeMillis();
        MyApplication.getInstance().setLastUpdateCameraTime(lastUpdateTime);
    }

    /**
     * Fetches the user's saved cameras; success only stamps the update time through
     * refreshLastUpdatedCamera, and a failure is ignored.
     */
    private void refreshMy511Cameras() {
        String webUrl = TAConfigurations.getString("web_url", "");
        if ((webUrl != null) && (!webUrl.endsWith("/"))) {
            webUrl = webUrl + "/";
            TAConfigurations.setString("web_url", webUrl);
        }
        ServerDelegate.getMy511CamerasRequest(webUrl
                        + TAConfigurations.getString("get_user_cameras_url", "api/my511/GetUserCameras"),
                "", new Response.Listener<String>() {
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
     * For each camera on screen, walks the saved list from the end and removes the first entry
     * whose id equals the camera id ignoring case, so at most one entry per camera is removed.
     * Saved entries with a null id would throw at equalsIgnoreCase.
     */
    private void removeCurrentCamerasFromLocal() {
        for (Cameras camera : camerasArray) {
            if (camera != null) {
                String camerasArrayId = camera.getId();
                if (camerasArrayId != null) {
                    ArrayList<My511Camera> my511Cameras = CurrentFavouriteLists.getInstance().getMy511Cameras();
                    for (int i = my511Cameras.size() - 1; i >= 0; i--) {
                        if (my511Cameras.get(i).getId().equalsIgnoreCase(camerasArrayId)) {
                            my511Cameras.remove(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Toasts the best error text available: the raw response body decoded as UTF-8, else the
     * exception message, else the generic retry string; a null error shows nothing. UTF-8 is a
     * charset every Java platform must support, so the empty catch is not reached in practice.
     */
    private void errorHandler(VolleyError error) {
        if (error != null) {
            Log.d("511Cameras", "Error: " + error.getMessage());
            if (error.networkResponse != null) {
                try {
                    showToastMessage(new String(error.networkResponse.data, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                }
            } else {
                if (error.getMessage() != null) {
                    showToastMessage(error.getMessage());
                } else {
                    showToastMessage(getString(R.string.network_error_retry));
                }

            }
        }
    }

    /**
     * Shows msg as a long-duration toast through ToastHelper.
     */
    public void showToastMessage(String msg) {
        ToastHelper.showLongDurationToast(NewTrafficCameraNoGroupingActivity.this, msg);
    }

    /**
     * The overlay is looked up on first use and cached in rlProgressBar; closeProgressDialog does
     * the same, so either may run first.
     */
    private void showProgressDialog() {
        if (rlProgressBar == null) {
            rlProgressBar = (RelativeLayout) findViewById(R.id.rl_progress_bar);
        }
        rlProgressBar.setVisibility(View.VISIBLE);
    }

    private void closeProgressDialog() {
        if (rlProgressBar == null) {
            rlProgressBar = (RelativeLayout) findViewById(R.id.rl_progress_bar);
        }
        rlProgressBar.setVisibility(View.GONE);
    }

    /**
     * Resource-id variant with an empty title that cannot be cancelled.
     */
    public void showDialog(int msgCode, int btnTextPostive, DialogInterface.OnClickListener onClickListener) {
        showDialog("", getString(msgCode), getString(btnTextPostive), onClickListener, false);
    }

    /**
     * The last flag goes to setCancelable, so false keeps the dialog from being dismissed by the
     * back key or an outside touch; with a null listener the positive button just closes the
     * dialog.
     */
    public void showDialog(String title, String msg, String btnTextPostive,
                           DialogInterface.OnClickListener onClickListener, boolean isCanceledOnTouchOutside) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(title);
        dialog.setCancelable(isCanceledOnTouchOutside);
        dialog.setMessage(msg);
        dialog.setPositiveButton(btnTextPostive, onClickListener);
        dialog.create().show();
    }

    /**
     * Two-button variant used for the removal confirmation; the listeners passed to it dismiss the
     * dialog themselves.
     */
    public void showDialog(String title, String msg, CharSequence btnTextPostive,
                           DialogInterface.OnClickListener onClickListener, CharSequence btnNegative,
                           DialogInterface.OnClickListener negativeClickListener, boolean isCanceledOnTouchOutside) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(title);
        dialog.setCancelable(isCanceledOnTouchOutside);
        dialog.setMessage(msg);
        dialog.setPositiveButton(btnTextPostive, onClickListener);
        dialog.setNegativeButton(btnNegative, negativeClickListener);
        dialog.create().show();
    }

    /**
     * Reloads the saved cameras after login and, in the success callback, recomputes isFav from
     * CurrentFavouriteLists; failures leave the icon unchanged.
     */
    private void loadMy511Cameras() {
        String webUrl = TAConfigurations.getString("web_url", "");
        if ((webUrl != null) && (!webUrl.endsWith("/"))) {
            webUrl = webUrl + "/";
            TAConfigurations.setString("web_url", webUrl);
        }
        ServerDelegate.getMy511CamerasRequest(webUrl +
                        TAConfigurations.getString("get_user_cameras_url", "api/my511/GetUserCameras"),
                "", new Response.Listener<String>() {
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
     * Shows the description at selectedImageIndex when the enable_camera_description flag (default
     * true) allows it; an index past the end of the list, or a null or empty description, hides
     * the text view.
     */
    private void showDescription() {
        if (!TAConfigurations.getBoolean("enable_camera_description", true)) {
            return;
        }

        String cameraDescription = null;
        // The index guard returns no description instead of throwing when the list is shorter, as
        // happens for an empty camera_data payload.
        if (selectedImageIndex < cameraDescriptions.size()) {
            cameraDescription = cameraDescriptions.get(selectedImageIndex);
        }

        if ((cameraDescription != null) && (!cameraDescription.isEmpty())) {
            tvDescription.setText(cameraDescription);
            tvDescription.setVisibility(View.VISIBLE);
        } else {
            tvDescription.setVisibility(View.GONE);
        }
    }

    private void setupVideoViewLayout() {
    }

    /**
     * Wires the stream listeners and the play/pause control. Completion restarts playback when
     * nothing is playing, onPrepared hides the loading text each start shows, and onError shows
     * the error background and returns false, leaving the error unhandled for the player. It runs
     * again on each thumbnail or camera switch, replacing the earlier listeners.
     */
    private void setupVideoController() {
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarted only when not already playing, and the loading text reappears until
                // onPrepared hides it.
                if (!videoView.isPlaying()) {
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

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                rlVideoErrorBg.setVisibility(View.VISIBLE);
                Log.i("camera", "onError,what:" + what + ",extra:" + extra);
                return false;
            }
        });

        // Toggles between stream and still picture: stopping pauses, hides the stream, error
        // background and loading text and shows the ImageView or WebView; starting hides both
        // still views and calls playStream.
        ivVideoController.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (videoViewIsShowing) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    }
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
                // Flipped after either branch, so two clicks return to the starting state.
                videoViewIsShowing = !videoViewIsShowing;
            }
        });
    }

    // according to the setting to find out show the imageview or WebView
    private void showImageViewOrWebView() {
        if (useHtmlCameraPreviewer) {
            wvCameraShown.setVisibility(View.VISIBLE);
            cameraShown.setVisibility(View.GONE);
        } else {
            wvCameraShown.setVisibility(View.GONE);
            cameraShown.setVisibility(View.VISIBLE);
        }
    }

    // load image url on webview
    private void loadImageUrlOnWebView(String imageUrl) {
        // Fills the asset template template/camera_view.html by replacing its
        // ${camera_picture_url} placeholder with imageUrl and loads it with no base URL. A null
        // URL or a missing template loads nothing, so no page finish is counted; exceptions are
        // printed and swallowed.
        Logger.e("video", "loadImageUrlOnWebView:" + imageUrl);
        try {
            if (imageUrl != null) {
                String cameraImageTemplate = Utilities.loadDataFromAsset(this, "template/camera_view.html");
                if (cameraImageTemplate != null) {
                    String cameraImageHtmlTemplate = cameraImageTemplate.replace("${camera_picture_url}", imageUrl);
                    // wvCameraShown is null only before onCreate has found it.
                    if (wvCameraShown != null) {
                        wvCameraShown.loadDataWithBaseURL(null, cameraImageHtmlTemplate, "text/html", "utf-8", null);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Response body of the camera lookup, passed unchanged as the body of the token request.
     */
    private String getCameraByIdResponse = null;

    /**
     * First of two chained requests for a tokenised stream. The lookup URL is the camera's own
     * getCameraById value when non-empty, else a built-in base address plus the camera id, else
     * that base address alone, and the camera's authorization value is sent with it. Success
     * stores the body and starts the token request; failure plays the stream without a token.
     */
    private void getCameraById() {
        String authorization = null;
        String getCameraById = "https://cameras.example/Camera/GetVideoUrl?cameraId=";
        if (selectedCameras != null) {
            authorization = selectedCameras.getAuthorization();
            if (selectedCameras.getGetCameraById() != null && !selectedCameras.getGetCameraById().isEmpty()) {
                getCameraById = selectedCameras.getGetCameraById();
            } else if (selectedCameras.getId() != null) {
                getCameraById = "https://cameras.example/Camera/GetVideoUrl?cameraId=" + selectedCameras.getId();
            }
        }
        ServerDelegate.getCameraByIdRequest(Request.Method.GET, getCameraById, "", authorization, new Response.Listener<String>() {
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
                // On failure the untokened URL for the current index is played, so playback is
                // still attempted.
                if (selectedImageIndex < amaVideoNames.size()) {
                    String videoURL = amaVideoNames.get(selectedImageIndex);
                    playStreamAction(videoURL);
                }
            }
        });
    }

    /**
     * Token text, cached once received; playStream checks only for null, so the same token is
     * appended to every later stream in this activity, including after switching cameras.
     */
    private String getSecureTokenUriBySourceIdResponse = null;

    /**
     * Sends getCameraByIdResponse to the camera's token endpoint, or a built-in one. One leading
     * and one trailing double quote are stripped from the reply, then the token is appended
     * directly to the video URL, so V and T give VT, and that URL is played. On failure the URL is
     * played without a token.
     */
    private void getSecureTokenUriBySourceId() {

        String getSecureTokenUriBySourceId = "https://stream-tokens.example/api/SecureTokenUri/GetSecureTokenUriBySourceId";
        if (selectedCameras != null && selectedCameras.getGetSecureTokenUriBySourceId() != null) {
            getSecureTokenUriBySourceId = selectedCameras.getGetSecureTokenUriBySourceId();
        }
        ServerDelegate.getStringRequest(getSecureTokenUriBySourceId, getCameraByIdResponse, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                getSecureTokenUriBySourceIdResponse = response;
                Logger.e("video", "getSecureTokenUriBySourceId: response received");

                // strip surrounding quotes from the token
                if (getSecureTokenUriBySourceIdResponse != null && getSecureTokenUriBySourceIdResponse.length() > 1) {
                    // The length check keeps both charAt calls in range after the first substring;
                    // a reply of exactly two quotes becomes "", and a one-character reply is left
                    // as it is.
                    if (getSecureTokenUriBySourceIdResponse.charAt(0) == '"') {
                        getSecureTokenUriBySourceIdResponse = getSecureTokenUriBySourceIdResponse.substring(1);
                    }
                    if (getSecureTokenUriBySourceIdResponse.charAt(getSecureTokenUriBySourceIdResponse.length() - 1) == '"') {
                        getSecureTokenUriBySourceIdResponse = getSecureTokenUriBySourceIdResponse.substring(0, getSecureTokenUriBySourceIdResponse.length() - 1);
                    }
                }

                Logger.e("video", "getSecureTokenUriBySourceIdResponse: token parsed");

                // selectedImageIndex is read when the reply arrives, so a thumbnail clicked in the
                // meantime decides which stream gets the token.
                if (selectedImageIndex < amaVideoNames.size()) {
                    String videoURL = amaVideoNames.get(selectedImageIndex);

                    videoURL = videoURL + getSecureTokenUriBySourceIdResponse;
                    Logger.e("video", "newVideoURL: token appended");

                    playStreamAction(videoURL);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("video", "getSecureTokenUriBySourceId has an issue.");
                if (selectedImageIndex < amaVideoNames.size()) {
                    String videoURL = amaVideoNames.get(selectedImageIndex);
                    playStreamAction(videoURL);
                }
            }
        });
    }

    /**
     * Pauses any current playback and hides the error background; for a non-empty URL it then
     * loads the URL, shows the loading text and starts, while a null or empty URL gives the video
     * view no new source.
     */
    private void playStreamAction(String videoURL) {
        if (videoView.isPlaying()) {
            videoView.pause();
        }

        rlVideoErrorBg.setVisibility(View.GONE);
        if ((videoURL != null) && (!videoURL.isEmpty())) {
            videoView.setVideoURI(Uri.parse(videoURL));
            tvLoadingVideoInfo.setVisibility(View.VISIBLE);
            videoView.start();
        }
    }

    /**
     * With need_camera_token_for_accessing on and no token yet, starts the two-request chain,
     * which plays when it ends; otherwise plays the entry at selectedImageIndex directly,
     * appending the cached token when the flag is on. An index past the end of amaVideoNames plays
     * nothing.
     */
    private void playStream() {
        if (TAConfigurations.getBoolean("need_camera_token_for_accessing", false) && (getSecureTokenUriBySourceIdResponse == null)) {
            getCameraById();
        } else {
            if (selectedImageIndex < amaVideoNames.size()) {
                String videoURL = amaVideoNames.get(selectedImageIndex);
                // With the flag on, reaching this branch means a token is already cached.
                if (TAConfigurations.getBoolean("need_camera_token_for_accessing", false)) {
                    videoURL = videoURL + getSecureTokenUriBySourceIdResponse;
                }
                playStreamAction(videoURL);
            }
        }
    }

    /**
     * Called once per finished main or thumbnail load. The target is amaCameraNamesArray.length,
     * e.g. three cameras give four slots: the main view plus camera1..camera3. Reaching it hides
     * the spinner and unlocks previous/next.
     */
    private void checkingComplete() {
        imageLoadedCount++;

        // The >= comparison stays true once reached, so later completions repeat the hide and
        // unlock.
        if (imageLoadedCount >= amaCameraNamesArray.length) {
            Logger.i("camera", "Loaded!");

            findViewById(R.id.progressBar2).setVisibility(View.GONE);
            pauseNavigationSwitch = false;
        }
    }

    /**
     * Starts loading the main picture from slot 0 and one thumbnail per further slot, sizing and
     * showing each thumbnail and resetting the highlight to camera1. The downloader uses a 25 s
     * connect timeout and a 30 s read timeout.
     */
    private void loadImages() {
        ImageLoaderConfiguration cfg = new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new BaseImageDownloader(this, 25 * 1000, 30 * 1000))
                .build();
        ImageLoader.getInstance().init(cfg);

        // The counter is reset and navigation locked before any load can finish and call
        // checkingComplete.
        imageLoadedCount = 0;
        findViewById(R.id.progressBar2).setVisibility(View.VISIBLE);
        pauseNavigationSwitch = true;
        ImageLoadingListener animateFirstDisplayListener = new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            // A failed load still counts toward completion, shows the retry toast once per
            // activity, and puts the no-live-camera placeholder into the view.
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                checkingComplete();
                // errorShowed guards only the toast; the placeholder is set on every failure.
                if (!errorShowed) {
                    errorShowed = true;
                    showToastMessage(getString(R.string.network_error_retry));
                }
                // The cast and resource lookup are wrapped so a target that is not an ImageView
                // only prints the exception.
                try {
                    ((ImageView) view).setImageResource(R.drawable.img_no_live_camera);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // When the main view finishes, setSelectedCameraImage resizes it to its bitmap's
            // aspect and sets it again; thumbnail completions only count.
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                checkingComplete();
                if (view == cameraShown) {
                    setSelectedCameraImage(cameraShown.getDrawable());
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        };

        // In HTML mode slot 0 goes to the WebView and its page finish is counted by the
        // WebViewClient; otherwise it goes to cameraShown through the image loader.
        if (useHtmlCameraPreviewer) {
            if (amaCameraNamesArray != null && amaCameraNamesArray.length > 0) {
                loadImageUrlOnWebView(amaCameraNamesArray[0]);
            }
        } else {
            if (amaCameraNamesArray != null && amaCameraNamesArray.length > 0) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[0], cameraShown,
                        animateFirstDisplayListener);
            }
        }

        // Slot i loads into camera i. With exactly one camera the array has two slots and its one
        // thumbnail would repeat the main picture, so both thumbnail rows are hidden and camera1
        // is not resized.
        for (int i = 1; i < amaCameraNamesArray.length; i++) {
            if (i == 1) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[i], camera1, animateFirstDisplayListener);
                // More than two slots means at least two cameras, so real thumbnails are sized and
                // shown, starting with camera1.
                if (amaCameraNamesArray.length > 2) {
                    resizeImageView(camera1);
                    camera1.setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.cameraThumbnailLayout).setVisibility(View.GONE);
                    findViewById(R.id.cameraThumbnailLayoutTwo).setVisibility(View.GONE);
                }
            } else if (i == 2) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[i], camera2, animateFirstDisplayListener);
                resizeImageView(camera2);
                camera2.setVisibility(View.VISIBLE);
            } else if (i == 3) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[i], camera3, animateFirstDisplayListener);
                resizeImageView(camera3);
                camera3.setVisibility(View.VISIBLE);
            } else if (i == 4) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[i], camera4, animateFirstDisplayListener);
                resizeImageView(camera4);
                camera4.setVisibility(View.VISIBLE);
            } else if (i == 5) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[i], camera5, animateFirstDisplayListener);
                resizeImageView(camera5);
                camera5.setVisibility(View.VISIBLE);
            } else if (i == 6) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[i], camera6, animateFirstDisplayListener);
                resizeImageView(camera6);
                camera6.setVisibility(View.VISIBLE);
            } else if (i == 7) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[i], camera7, animateFirstDisplayListener);
                resizeImageView(camera7);
                camera7.setVisibility(View.VISIBLE);
            } else if (i == 8) {
                ImageLoader.getInstance().displayImage(amaCameraNamesArray[i], camera8, animateFirstDisplayListener);
                resizeImageView(camera8);
                camera8.setVisibility(View.VISIBLE);
            }
        }

        // The second row holds camera5..camera8, so it shows only with more than five slots, that
        // is more than four cameras.
        if (amaCameraNamesArray.length > 5) {
            findViewById(R.id.cameraThumbnailLayoutTwo).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.cameraThumbnailLayoutTwo).setVisibility(View.GONE);
        }

        camera1.setAlpha(1f);
        camera2.setAlpha(0.5f);
        camera3.setAlpha(0.5f);
        camera4.setAlpha(0.5f);
        camera5.setAlpha(0.5f);
        camera6.setAlpha(0.5f);
        camera7.setAlpha(0.5f);
        camera8.setAlpha(0.5f);
    }

    /**
     * Downloads and decodes a set of image URLs on a background thread, then sets them into the
     * main view and thumbnails with the same slot mapping as loadImages and unlocks navigation.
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

        public DownloadImagesTask(ImageView cameraShown, ImageView camera1, ImageView camera2, ImageView camera3,
                                  ImageView camera4, ImageView camera5, ImageView camera6, ImageView camera7, ImageView camera8) {
            super();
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
        protected Bitmap[] doInBackground(String... urls) {
            // A URL that fails to open or decode leaves null in its slot, and the loop moves on to
            // the next one.
            Bitmap[] bitmaps = new Bitmap[urls.length];
            for (int i = 0; i < urls.length; i++) {
                try {
                    URL url = new URL(urls[i]);
                    bitmaps[i] = BitmapFactory.decodeStream(url.openStream());

                } catch (Exception e) {
                    Logger.e("Error", e.getMessage());
                    e.printStackTrace();
                }
            }
            return bitmaps;
        }

        @Override
        protected void onPostExecute(Bitmap[] result) {
            if(result != null) {
                findViewById(R.id.progressBar2).setVisibility(View.GONE);
                pauseNavigationSwitch = false;
                // through all the result
                cameraShown.setImageBitmap(result[0]);
                // Slot 0 went to the main view; the remaining slots map to camera1..camera8, and a
                // two-slot result hides both thumbnail rows.
                for(int i = 1; i < result.length; i++) {
                    if(i == 1) {
                        camera1.setImageBitmap(result[i]);
                        if (result.length > 2) {
                            camera1.setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.cameraThumbnailLayout).setVisibility(View.GONE);
                            findViewById(R.id.cameraThumbnailLayoutTwo).setVisibility(View.GONE);
                        }
                    } else if (i == 2) {
                        camera2.setImageBitmap(result[i]);
                        camera2.setVisibility(View.VISIBLE);
                    } else if (i == 3) {
                        camera3.setImageBitmap(result[i]);
                        camera3.setVisibility(View.VISIBLE);
                    } else if (i == 4) {
                        camera4.setImageBitmap(result[i]);
                        camera4.setVisibility(View.VISIBLE);
                    } else if (i == 5) {
                        camera5.setImageBitmap(result[i]);
                        camera5.setVisibility(View.VISIBLE);
                    } else if (i == 6) {
                        camera6.setImageBitmap(result[i]);
                        camera6.setVisibility(View.VISIBLE);
                    } else if (i == 7) {
                        camera7.setImageBitmap(result[i]);
                        camera7.setVisibility(View.VISIBLE);
                    } else if (i == 8) {
                        camera8.setImageBitmap(result[i]);
                        camera8.setVisibility(View.VISIBLE);
                    }
                }
                camera1.setAlpha(1f);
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
     * Sizes a thumbnail to share the width left after 60dp of padding. On a 1080 px screen at
     * density 3 (60dp = 180 px, 20dp = 60 px): with more than five slots each of four columns gets
     * (1080 - 180 - 180) / 4 = 180 px; with three slots the two thumbnails get (1080 - 180 - 60) /
     * 2 = 420 px. Height is three quarters of the width and corners are rounded by 6dp.
     */
    private void resizeImageView(View view) {
        if (view == null) {
            return;
        }

        int spacing = Convert.dpToPx(20);
        int itemWidth = (gDm.widthPixels - Convert.dpToPx(60)) / 4;
        // The length > 1 guard keeps the divisor length - 1 above zero; otherwise the initial
        // four-column width is kept.
        if (amaCameraNamesArray.length > 1) {
            if (amaCameraNamesArray.length > 5) {
                itemWidth = (gDm.widthPixels - Convert.dpToPx(60) - spacing * 3) / 4;
            } else {
                // For n slots there are n - 1 thumbnails separated by n - 2 gaps of 20dp.
                itemWidth = (gDm.widthPixels - Convert.dpToPx(60) - spacing * (amaCameraNamesArray.length - 2)) / (amaCameraNamesArray.length - 1);
            }
        }
        LinearLayout.LayoutParams layoutParameter = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParameter.width = itemWidth;
        layoutParameter.height = layoutParameter.width * 3 / 4;
        view.setLayoutParams(layoutParameter);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Convert.dpToPx(6));
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * Saves only the selected index; the camera lists are rebuilt from the same intent in
     * onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key_select_camera", selectedImageIndex);
    }

    /**
     * Runs after onCreate and onStart, so the lists and thumbnails already exist. The saved index
     * picks a thumbnail (1 picks camera2, 2 picks camera3, any other value camera1), and a
     * Runnable posted to the main thread calls its click handler on every run, reposting itself
     * after 100 ms while that thumbnail has no drawable and its counter, starting at ten, is above
     * zero.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Defaults to 0 when the key is absent.
        selectedImageIndex = savedInstanceState.getInt("key_select_camera", 0);
        Handler handler = new Handler();
        Runnable runnable = null;
        // For saved indexes 1 and 2, selectedImageIndex already equals the thumbnail's index when
        // the click runs, so the handler's index-change branch is skipped and only description,
        // main picture and highlight are refreshed.
        switch(selectedImageIndex) {
            case 1:
                runnable = new Runnable(){
                    int count = 10;
                    @Override
                    public void run() {
                        if (camera2.getDrawable() == null && count > 0) {
                            --count;
                            handler.postDelayed(this, 100);
                        }
                        camera2.callOnClick();
                    }
                };
                break;
            case 2:
                runnable = new Runnable(){
                    int count = 10;
                    @Override
                    public void run() {
                        if (camera3.getDrawable() == null && count > 0) {
                            --count;
                            handler.postDelayed(this, 100);
                        }
                        camera3.callOnClick();
                    }
                };
                break;
            case 3:
                new Runnable(){
                    int count = 10;
                    @Override
                    public void run() {
                        if (camera4.getDrawable() == null && count > 0) {
                            --count;
                            handler.postDelayed(this, 100);
                        }
                        camera4.callOnClick();
                    }
                };
            default:
                runnable = new Runnable(){
                    int count = 10;
                    @Override
                    public void run() {
                        if (camera1.getDrawable() == null && count > 0) {
                            --count;
                            handler.postDelayed(this, 100);
                        }
                        camera1.callOnClick();
                    }
                };
        }
        // The first run is posted, not called directly, so it happens after this callback returns.
        handler.post(runnable);
    }

    /**
     * Empties camerasArray, the three parallel lists and hasVideo before a previous/next switch,
     * and returns the same cache that onCreate used for this launch mode, so the next camera is
     * picked from it. selectedImageIndex is left as it is.
     */
    private ArrayList<Cameras> clearAndRetrieveCameraData(boolean isFromFavCameraList) {
        camerasArray.clear();
        amaCameraNames.clear();
        amaVideoNames.clear();
        cameraDescriptions.clear();
        hasVideo = false;

        ArrayList<Cameras> amaDefaultCameras;
        // when opened from the fav list with partial refresh on, only use fav cameras
        if (TAConfigurations.getBoolean("enable_feature_map_pan_refresh", false) && isFromFavCameraList) {
            // Opened from the favourites list with map pan refresh on, navigation stays within the
            // favourites cache.
            amaDefaultCameras = CurrentServerResponses.getInstance().getFavCamerasData();
        } else {
            amaDefaultCameras = CurrentServerResponses.getInstance().getAmaCameras();
        }
        return amaDefaultCameras;
    }

    /**
     * Rebuilds the screen for one camera: buttons, title, description, one entry in each list,
     * then a two-slot image array and the video controls. A null camera leaves the lists empty, so
     * only the spinner is hidden and the video controls are left alone.
     */
    private void updateImageAndVideoCamera(Cameras selectedCameras) {
        refreshPreviousAndNextButton();
        if (selectedCameras != null) {
            ((TextView) findViewById(R.id.tv_camera_location)).setText(selectedCameras.getName());
            ((TextView) findViewById(R.id.tv_description)).setText(selectedCameras.getDescription());
            String newVideoUrl = selectedCameras.getVideoUrl();

            // Same URL rule as the geo path in onCreate: a missing URL becomes web_url plus
            // camera_url_prefix plus the id, and http is upgraded to https otherwise.
            if (selectedCameras.getUrl() == null) {
                String webUrl = TAConfigurations.getString("web_url", "");
                if ((webUrl != null) && (!webUrl.endsWith("/"))) {
                    webUrl = webUrl + "/";
                    TAConfigurations.setString("web_url", webUrl);
                }
                String cameraUrlPrefix =
                        TAConfigurations.getString("camera_url_prefix", "map/Cctv/");
                String cameraUrl = webUrl + cameraUrlPrefix;
                amaCameraNames.add(cameraUrl + selectedCameras.getId());
            } else {
                if (selectedCameras.getUrl().startsWith("http://")) {
                    selectedCameras.setUrl(
                            selectedCameras.getUrl().replace("http://", "https://"));
                }
                amaCameraNames.add(selectedCameras.getUrl());
            }

            amaVideoNames.add(newVideoUrl);
            if ((newVideoUrl != null) && (!newVideoUrl.isEmpty())) {
                hasVideo = true;
            }

            if (selectedCameras.getDescription() != null) {
                cameraDescriptions.add(selectedCameras.getDescription());
            } else {
                cameraDescriptions.add("");
            }

            camerasArray.add(selectedCameras);
        }
        // This method adds at most one URL, so when one is present the array is [U, U] and
        // loadImages hides the thumbnail rows.
        if (!amaCameraNames.isEmpty()) {
            amaCameraNamesArray = new String[amaCameraNames.size() + 1];
            amaCameraNamesArray[0] = amaCameraNames.get(0);
            for (int i = 0; i < amaCameraNamesArray.length - 1; i++) {
                amaCameraNamesArray[i + 1] = amaCameraNames.get(i);
            }
            loadImages();
        } else {
            findViewById(R.id.progressBar2).setVisibility(View.GONE);
            pauseNavigationSwitch = false;
        }

        // Uses the video at selectedImageIndex, which this method does not reset.
        if (!amaVideoNames.isEmpty() && hasVideo) {
            String videoName = amaVideoNames.get(selectedImageIndex);
            if (videoName != null && !videoName.isEmpty()) {
                ivVideoController.setVisibility(View.VISIBLE);
                setupVideoViewLayout();
                setupVideoController();

                if (!TAConfigurations.getBoolean("DisableVideoNotAvailableText", false)) {
                    findViewById(R.id.tv_video_not_available).setVisibility(View.GONE);
                }

                if (TAConfigurations.getBoolean("enable_camera_auto_streaming", false)) {
                    videoView.setVisibility(View.VISIBLE);
                    tvLoadingVideoInfo.setVisibility(View.GONE);
                    cameraShown.setVisibility(View.GONE);
                    wvCameraShown.setVisibility(View.GONE);

                    playStream();
                    ivVideoController.setImageResource(R.drawable.btn_pause);
                    // Set directly rather than flipped, so auto streaming marks the stream as
                    // showing even if it already was.
                    videoViewIsShowing = true;
                }
            }
        }
    }

    /**
     * With the navigation bar enabled, returns RESULT_OK and the selected camera's latitude and
     * longitude to the caller; setResult has to happen before super.finish for the caller to
     * receive them.
     */
    @Override
    public void finish() {
        if (TAConfigurations.getBoolean("enable_camera_switch_navigation_bar", false)) {
            Intent intent = new Intent(this, com.zenneren.mobile.ta.android.MainActivity.class);
            if (selectedCameras != null) {
                intent.putExtra("selectedCameraLatitude", selectedCameras.getLatitude());
                intent.putExtra("selectedCameraLongitude", selectedCameras.getLongitude());
            }
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Returns the camera with the largest sortId, the first one on ties, or null for an empty
     * list.
     */
    private Cameras findCameraWithHighestSortId(ArrayList<Cameras> camerasArray) {
        Cameras highestSortIdCamera = null;
        int highestSortId = Integer.MIN_VALUE;
        for (Cameras cameras : camerasArray) {
            if (cameras.getSortId() > highestSortId) {
                highestSortId = cameras.getSortId();
                highestSortIdCamera = cameras;
            }
        }
        return highestSortIdCamera;
    }

    /**
     * Returns the camera with the smallest sortId strictly above sortId, or null when none is
     * higher; sortIds {1, 3, 7} and 3 give the camera with 7.
     */
    private Cameras findCameraWithNextHighestSortId(ArrayList<Cameras> camerasArray, int sortId) {
        Cameras nextHighestSortIdCamera = null;
        int nextHighestSortId = Integer.MAX_VALUE;
        for (Cameras cameras : camerasArray) {
            if (cameras.getSortId() > sortId && cameras.getSortId() < nextHighestSortId) {
                nextHighestSortId = cameras.getSortId();
                nextHighestSortIdCamera = cameras;
            }
        }
        return nextHighestSortIdCamera;
    }

    /**
     * Returns the camera with the largest non-zero sortId strictly below sortId, or null when
     * there is none; sortIds {0, 1, 4} and 4 give the camera with 1, while 1 gives null because 0
     * is skipped.
     */
    private Cameras findCameraWithNextLowestSortId(ArrayList<Cameras> camerasArray, int sortId) {
        Cameras nextLowestSortIdCamera = null;
        int nextLowestSortId = Integer.MIN_VALUE;
        for (Cameras cameras : camerasArray) {
            int currentSortId = cameras.getSortId();
            if (currentSortId != 0 && currentSortId < sortId && currentSortId > nextLowestSortId) {
                nextLowestSortId = currentSortId;
                nextLowestSortIdCamera = cameras;
            }
        }
        return nextLowestSortIdCamera;
    }

    /**
     * Returns the first camera whose sortId equals sortId, or null when none does.
     */
    private Cameras findCameraWithSortId(ArrayList<Cameras> camerasArray, int sortId) {
        for (Cameras cameras : camerasArray) {
            if (cameras.getSortId() == sortId) {
                return cameras;
            }
        }
        return null;
    }
}
