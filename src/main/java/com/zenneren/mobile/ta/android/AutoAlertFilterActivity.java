/*
 * Builds a settings screen that lets the user choose which kinds of automatic alert are on, then
 * saves those choices and, on the first pass, moves on to the next onboarding screen. onCreate
 * binds every row, label, icon and switch, then checks each category in turn against
 * TAConfigurations flags: an enabled row gets a title, an icon and a switch state read from its
 * stored toggle key, and is counted, while a disabled row is hidden. The count picks the singular
 * or plural hint text. setupWidgets applies theme colors and fonts and must run after the views
 * are bound. The save button's listener writes switch states back to the same keys and then
 * finishes the activity.
 */
package com.zenneren.mobile.ta.android;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenneren.mobile.ta.android.analytics.ClickStreamV2;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;
import com.zenneren.mobile.ta.android.json.config.LayerFeatureDetail;
import com.zenneren.mobile.ta.android.managers.AdManager;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.Convert;
import com.zenneren.mobile.ta.android.utilities.Utilities;

/**
 * Extends BaseActivity, which calls the onFeatureChanged, onBrandInfoChanged and onThemeChanged
 * hooks overridden below; only the theme hook does anything here, by restyling the already built
 * rows.
 */
public class AutoAlertFilterActivity extends BaseActivity {
    //UI
    private ScrollView svAudioAlertFilter;

    /**
     * Outer container of the whole form; setupWidgets paints it with the theme's primary
     * background color.
     */
    private LinearLayout llAutoAlertFilter;
    /**
     * Header strip above the list; it gets a tint built from the secondary color with extra alpha,
     * not a solid fill.
     */
    private LinearLayout llAutoAlertHeader;
    /**
     * Box around the alert rows; it gets a transparent fill with a 2dp rounded border in the
     * tinted secondary color.
     */
    private LinearLayout llAutoAlertContent;

    /**
     * Row containers, one per alert category. onCreate sets each one VISIBLE or GONE, and a GONE
     * row takes no space, so the list closes up around hidden categories.
     */
    private LinearLayout llIncident;
    private LinearLayout llSnowplow;
    private LinearLayout llWeatherAlert;
    private LinearLayout llPublicRest;
    private LinearLayout llTruckRest;
    private LinearLayout llCurveSpeed;
    private LinearLayout llTrafficSpeed;
    private LinearLayout llConstructionzone;
    private LinearLayout llClosures;
    private LinearLayout llSchoolzone;
    private LinearLayout llEmergencyVehicle;
    private LinearLayout llPedestrainAhead;
    private LinearLayout llRedLight;
    private LinearLayout llTruckParking;
    private LinearLayout llRadioEvent;
    private LinearLayout llRoadCondition;
    private LinearLayout llActiveRoadwork;
    private LinearLayout llPendotLowBridges;
    private LinearLayout llPendotPostedBridges;
    private LinearLayout llSpeedRestriction;
    private LinearLayout llVehicleRestriction;
    private LinearLayout llCongestion;
    private LinearLayout llEvent;
    private LinearLayout llHazard;
    private LinearLayout llRoadWork;
    private LinearLayout llMessageSigns;
    private LinearLayout llSafetyMessage;
    private LinearLayout llTravelAdvice;
    private LinearLayout llWeatherIncident;
    private LinearLayout llWeatherClosure;
    private LinearLayout llSchoolBus;
    private LinearLayout llParkwayAlert;
    private LinearLayout llBridgeAlert;
    private LinearLayout llBridge;
    private LinearLayout llWeatherWarning;
    private LinearLayout llWildlifeAlert;
    /**
     * Row icons. Most are set from a layer icon lookup with a fixed drawable as fallback; some
     * rows always use a fixed drawable or a mapped override.
     */
    private ImageView ivIncident;
    private ImageView ivSnowplow;
    private ImageView ivWeatherAlert;
    private ImageView ivPublicRest;
    private ImageView ivTruckRest;
    private ImageView ivCurveSpeed;
    private ImageView ivTrafficSpeed;
    private ImageView ivConstructionzone;
    private ImageView ivClosures;
    private ImageView ivSchoolzone;
    private ImageView ivEmergencyVehicle;
    private ImageView ivPedestrainAhead;
    private ImageView ivRedLight;
    private ImageView ivTruckParking;
    private ImageView ivRadioEvent;
    private ImageView ivRoadCondition;
    private ImageView ivActiveRoadwork;
    private ImageView ivPendotLowBridges;
    private ImageView ivPendotPostedBridges;
    private ImageView ivSpeedRestriction;
    private ImageView ivVehicleRestriction;
    private ImageView ivCongestion;
    private ImageView ivEvent;
    private ImageView ivHazard;
    private ImageView ivRoadwork;
    private ImageView ivMessageSigns;
    private ImageView ivSafetyMessage;
    private ImageView ivTraveladvice;
    private ImageView ivWeatherIncident;
    private ImageView ivWeatherClosure;
    private ImageView ivSchoolBus;
    private ImageView ivParkwayAlert;
    private ImageView ivBridgeAlert;
    private ImageView ivBridge;
    private ImageView ivWeatherWarning;
    private ImageView ivWildlifeAlert;
    /**
     * Screen title, styled bold at the theme's title font size; its text comes from the layout and
     * is not set in code.
     */
    private TextView tvAutoAlertFilterTitle;
    /**
     * Hint line under the title, filled near the end of onCreate from the number of rows left
     * visible.
     */
    private TextView tvAutoAlertFilterHint;
    private TextView tvIncident;
    private TextView tvSnowplow;
    private TextView tvWeatherAlert;
    private TextView tvPublicRest;
    private TextView tvTruckRest;
    private TextView tvCurveSpeed;
    private TextView tvTrafficSpeed;
    private TextView tvConstructionzone;
    private TextView tvClosures;
    private TextView tvSchoolzone;
    private TextView tvEmergencyVehicle;
    private TextView tvpedestrainAhead;
    private TextView tvRedLight;
    private TextView tvTruckParking;
    private TextView tvRadioEvent;
    private TextView tvRoadCondition;
    private TextView tvActiveRoadwork;
    private TextView tvPendotLowBridges;
    private TextView tvPendotPostedBridges;
    private TextView tvSpeedRestriction;
    private TextView tvVehicleRestriction;
    private TextView tvCongestion;
    private TextView tvEvent;
    private TextView tvHazard;
    private TextView tvRoadWork;
    private TextView tvMessageSigns;
    private TextView tvSafetyMessage;
    private TextView tvTravelAdvice;
    private TextView tvWeatherIncident;
    private TextView tvWeatherClosure;
    private TextView tvSchoolBus;
    private TextView tvParkwayAlert;
    private TextView tvBridgeAlert;
    private TextView tvBridge;
    private TextView tvWeatherWarning;
    private TextView tvWildlifeAlert;
    /**
     * Save control: a Button despite the tv prefix, so it has both text styling and a click
     * listener. Its label changes on the first run.
     */
    private Button tvSave;
    /**
     * One switch per category. Each switch's checked state is read from a stored toggle key when
     * its row is shown and written back to a key when Save is pressed.
     */
    private SwitchCompat swIncidentToggle;
    private SwitchCompat swSnowplowToggle;
    private SwitchCompat swWeatherAlertToggle;
    private SwitchCompat swPublicRestToggle;
    private SwitchCompat swTruckRestToogle;
    private SwitchCompat swCurveSpeed;
    private SwitchCompat swTrafficSpeed;
    private SwitchCompat swConstructionzone;
    private SwitchCompat swClosures;
    private SwitchCompat swSchoolzone;
    private SwitchCompat swEmergencyVehicle;
    private SwitchCompat swPedestarinAhead;
    private SwitchCompat swRedLight;
    private SwitchCompat swTruckParking;
    private SwitchCompat swRadioEvent;
    private SwitchCompat swRoadCondition;
    private SwitchCompat swActiveRoadwork;
    private SwitchCompat swPendotLowBridges;
    private SwitchCompat swPendotPostedBridges;
    private SwitchCompat swSpeedRestriction;
    private SwitchCompat swVehicleRestriction;
    private SwitchCompat swCongestion;
    private SwitchCompat swEvent;
    private SwitchCompat swHazard;
    private SwitchCompat swRoadWork;
    private SwitchCompat swMessageSigns;
    private SwitchCompat swSafetymessage;
    private SwitchCompat swTravelAdvice;
    private SwitchCompat swWeatherIncident;
    private SwitchCompat swWeatherClosure;
    private SwitchCompat swSchoolBus;
    private SwitchCompat swParkwayAlert;
    private SwitchCompat swBridgeAlert;
    private SwitchCompat swBridge;
    private SwitchCompat swWeatherWarning;
    private SwitchCompat swWildlifeAlert;
    //regionradio
    private LinearLayout llRegionRadio;
    /**
     * Region radio views are bound by findViewById further down onCreate than the other rows, just
     * before their own block, yet still before setupWidgets runs.
     */
    private TextView tvRegionRadio;
    private SwitchCompat swRegionRadio;
    private ImageView ivRegionRadio;

    /**
     * Set to this activity instance at the start of onCreate.
     */
    FragmentActivity activity;

    /**
     * Replaces the base context with one that Utilities gives a locale, before the activity uses
     * any resources. Every getString and setText(R.string...) on this screen, including the hint
     * and fallback titles, therefore resolves in that locale.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(Utilities.setLocaleOnAttach(base));
    }

    /**
     * Feature changes are not reacted to while the screen is open; row visibility is decided once
     * in onCreate and stays that way until the activity is recreated.
     */
    @Override
    protected void onFeatureChanged() {
        // do nothing
    }

    /**
     * Brand info changes likewise leave the screen untouched.
     */
    @Override
    protected void onBrandInfoChanged() {
        // do nothing
    }

    /**
     * Each resume registers this activity as the current one, sets up ads for it and resumes the
     * click-stream session, in that order after the framework's own resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // TAContext holds the foreground activity for other code; it is refreshed on every resume,
        // so returning from another screen points it back here.
        TAContext.setCurrentActivity(this);
        AdManager.setupAd(this);
        // The session calls pair with the lifecycle: start/end in onStart/onStop and resume/pause
        // in onResume/onPause, so every visible stretch is bracketed.
        ClickStreamV2.onResumeSession(this);
    }

    /**
     * Pauses the analytics session after the framework pause so that each resume above has a
     * matching pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ClickStreamV2.onPauseSession(this);
    }

    /**
     * Opens an analytics session each time the activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ClickStreamV2.onStartSession(this);
    }

    /**
     * Closes the analytics session when the activity is no longer visible; it pairs with onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ClickStreamV2.onEndSession(this);
    }

    /**
     * Applies theme colors, fonts and sizes to every switch, label, border and the save button. It
     * reads all the view fields, so it must run only after onCreate has bound them, including the
     * region radio views. It sets only styling, never visibility, text or checked state, so it can
     * run again without side effects.
     */
    @Override
    protected void setupWidgets() {
        // With no theme loaded, it tries once to reload one; if that fails it returns early and
        // every view keeps its layout styling rather than being painted with null colors.
        if (MyApplication.getInstance().configTheme == null) {
            if (!Utilities.reinitCurrentTheme())
                return;
        }

        // All theme values are read once into locals. Color.parseColor is then called on them many
        // times and throws IllegalArgumentException on a string it cannot parse.
        ConfigTheme ct = MyApplication.getInstance().configTheme;
        String tertiaryColor = ct.getColor().getTertiaryColor();
        String primaryColor = ct.getColor().getPrimaryColor();
        String colorSecondary = ct.getColor().getSecondaryColor();
        String foregroundColor = ct.getColor().getForegroundColor();
        String backgroundColor = ct.getColor().getPrimaryBackgroundColor();

        // The font family name becomes an asset path below, "fonts/" + name + ".ttf"; for a family
        // named Roboto that is fonts/Roboto.ttf.
        String fontPrimary = ct.getFont().getPrimaryFontFamily();
        int fontBodySize = ct.getFont().getBodyFontSize();
        int fontTitleSize = ct.getFont().getTitleFontSize();

        // Toggle colors are optional in the theme: a null or empty string falls back to the app's
        // default on/off color resources, while a non-empty string is parsed as a color.
        int toggleOnColor = (ct.getColor().getToggleOnColor() != null && !ct.getColor().getToggleOnColor().isEmpty()) ? Color.parseColor(ct.getColor().getToggleOnColor()) : getResources().getColor(R.color.default_toggle_on_color);
        int toggleOffColor = (ct.getColor().getToggleOffColor() != null && !ct.getColor().getToggleOffColor().isEmpty()) ? Color.parseColor(ct.getColor().getToggleOffColor()) : getResources().getColor(R.color.default_toggle_off_color);

        // Thumb colors by state. ColorStateList picks the first row that matches, so the order
        // matters: a disabled switch is listed first and shows the on color even when unchecked, a
        // checked one shows the on color, and the empty row matches everything else with the off
        // color.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        toggleOnColor,
                        toggleOnColor,
                        toggleOffColor
                }
        );

        // Track colors use the same state order as the thumb, with 0x4F000000 added to each color
        // as an int. For an opaque color such as 0xFF2196F3 the sum wraps in 32-bit arithmetic to
        // 0x4E2196F3, so the track is the same hue with alpha 0x4E.
        ColorStateList trackTint = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        0x4F000000 + toggleOnColor,
                        0x4F000000 + toggleOnColor,
                        0x4F000000 + toggleOffColor
                }
        );

        // Every category switch gets the same two lists, whether or not its row ended up visible,
        // so a row that is shown later looks like the rest.
        swIncidentToggle.setThumbTintList(colorStateList);
        swSnowplowToggle.setThumbTintList(colorStateList);
        swIncidentToggle.setTrackTintList(trackTint);
        swSnowplowToggle.setTrackTintList(trackTint);

        swWeatherAlertToggle.setTrackTintList(trackTint);
        swWeatherAlertToggle.setThumbTintList(colorStateList);

        swPublicRestToggle.setTrackTintList(trackTint);
        swPublicRestToggle.setThumbTintList(colorStateList);

        swTruckRestToogle.setThumbTintList(colorStateList);
        swTruckRestToogle.setTrackTintList(trackTint);

        swCurveSpeed.setThumbTintList(colorStateList);
        swCurveSpeed.setTrackTintList(trackTint);

        swTrafficSpeed.setThumbTintList(colorStateList);
        swTrafficSpeed.setTrackTintList(trackTint);

        swCongestion.setThumbTintList(colorStateList);
        swCongestion.setTrackTintList(trackTint);

        swConstructionzone.setThumbTintList(colorStateList);
        swConstructionzone.setTrackTintList(trackTint);

        swClosures.setThumbTintList(colorStateList);
        swClosures.setTrackTintList(trackTint);

        swSchoolzone.setThumbTintList(colorStateList);
        swSchoolzone.setTrackTintList(trackTint);

        swEmergencyVehicle.setThumbTintList(colorStateList);
        swEmergencyVehicle.setTrackTintList(trackTint);

        swPedestarinAhead.setThumbTintList(colorStateList);
        swPedestarinAhead.setTrackTintList(trackTint);

        swRedLight.setThumbTintList(colorStateList);
        swRedLight.setTrackTintList(trackTint);

        swTruckParking.setThumbTintList(colorStateList);
        swTruckParking.setTrackTintList(trackTint);

        swRadioEvent.setThumbTintList(colorStateList);
        swRadioEvent.setTrackTintList(trackTint);

        swRoadCondition.setThumbTintList(colorStateList);
        swRoadCondition.setTrackTintList(trackTint);

        swActiveRoadwork.setThumbTintList(colorStateList);
        swActiveRoadwork.setTrackTintList(trackTint);

        swPendotLowBridges.setThumbTintList(colorStateList);
        swPendotLowBridges.setTrackTintList(trackTint);

        swPendotPostedBridges.setThumbTintList(colorStateList);
        swPendotPostedBridges.setTrackTintList(trackTint);

        swVehicleRestriction.setThumbTintList(colorStateList);
        swVehicleRestriction.setTrackTintList(trackTint);

        swSpeedRestriction.setThumbTintList(colorStateList);
        swSpeedRestriction.setTrackTintList(trackTint);

        // swRegionRadio is bound late in onCreate, but setupWidgets is called after that binding,
        // so this call finds a non-null switch. If setupWidgets were moved above that binding,
        // this line would fail.
        swRegionRadio.setThumbTintList(colorStateList);
        swRegionRadio.setTrackTintList(trackTint);

        swEvent.setThumbTintList(colorStateList);
        swEvent.setTrackTintList(trackTint);

        swHazard.setThumbTintList(colorStateList);
        swHazard.setTrackTintList(trackTint);

        swRoadWork.setThumbTintList(colorStateList);
        swRoadWork.setTrackTintList(trackTint);

        swMessageSigns.setThumbTintList(colorStateList);
        swMessageSigns.setTrackTintList(trackTint);

        swSafetymessage.setThumbTintList(colorStateList);
        swSafetymessage.setTrackTintList(trackTint);

        swTravelAdvice.setThumbTintList(colorStateList);
        swTravelAdvice.setTrackTintList(trackTint);

        swWeatherIncident.setThumbTintList(colorStateList);
        swWeatherIncident.setTrackTintList(trackTint);

        swWeatherClosure.setThumbTintList(colorStateList);
        swWeatherClosure.setTrackTintList(trackTint);

        swSchoolBus.setThumbTintList(colorStateList);
        swSchoolBus.setTrackTintList(trackTint);

        swParkwayAlert.setThumbTintList(colorStateList);
        swParkwayAlert.setTrackTintList(trackTint);

        swBridgeAlert.setThumbTintList(colorStateList);
        swBridgeAlert.setTrackTintList(trackTint);

        swBridge.setThumbTintList(colorStateList);
        swBridge.setTrackTintList(trackTint);

        swWeatherWarning.setThumbTintList(colorStateList);
        swWeatherWarning.setTrackTintList(trackTint);

        swWildlifeAlert.setThumbTintList(colorStateList);
        swWildlifeAlert.setTrackTintList(trackTint);

        // The form background is the theme's primary background color, parsed from its string.
        llAutoAlertFilter.setBackgroundColor(Color.parseColor(backgroundColor));
        // The header gets a tint of the secondary color with 0x7F000000 added. For an opaque color
        // such as 0xFF336699 the int sum wraps to 0x7E336699, so the tint is about half
        // transparent.
        llAutoAlertHeader.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorSecondary)+0x7F000000));
        // The content border is a new drawable with a transparent fill, so the background behind
        // the rows shows through and only the stroke is drawn.
        GradientDrawable borderDrawable2 = new GradientDrawable();
        borderDrawable2.setColor(Color.TRANSPARENT);
        // The stroke width and corner radius are given in dp and converted to pixels, so the
        // border keeps its look across screen densities; the stroke color is the same half-alpha
        // secondary color as the header tint.
        borderDrawable2.setStroke(Convert.dpToPx(2), Color.parseColor(colorSecondary)+0x7F000000);
        borderDrawable2.setCornerRadius(Convert.dpToPx(6));
        llAutoAlertContent.setBackground(borderDrawable2);

        // Title text uses the foreground color, the primary font in bold and the title size; the
        // size is applied in dip units, so it follows screen density but not the user's font
        // scale.
        tvAutoAlertFilterTitle.setTextColor(Color.parseColor(foregroundColor));
        // The typeface is loaded from assets again on each call here and below; the title and
        // every row label pass Typeface.BOLD, while the hint and save button use the loaded face
        // without a style.
        tvAutoAlertFilterTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary+ ".ttf"), Typeface.BOLD);
        tvAutoAlertFilterTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontTitleSize);

        // The hint uses the same font at body size without bold, which sets it apart from the bold
        // category labels.
        tvAutoAlertFilterHint.setTextColor(Color.parseColor(foregroundColor));
        tvAutoAlertFilterHint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"));
        tvAutoAlertFilterHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        // Each category label gets the foreground color, the bold primary font and the body size
        // in dip. All of them are styled even if the row is hidden.
        tvIncident.setTextColor(Color.parseColor(foregroundColor));
        tvIncident.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvIncident.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvSnowplow.setTextColor(Color.parseColor(foregroundColor));
        tvSnowplow.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvSnowplow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvWeatherAlert.setTextColor(Color.parseColor(foregroundColor));
        tvWeatherAlert.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvWeatherAlert.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvPublicRest.setTextColor(Color.parseColor(foregroundColor));
        tvPublicRest.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvPublicRest.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvTruckRest.setTextColor(Color.parseColor(foregroundColor));
        tvTruckRest.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvTruckRest.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvCurveSpeed.setTextColor(Color.parseColor(foregroundColor));
        tvCurveSpeed.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvCurveSpeed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvTrafficSpeed.setTextColor(Color.parseColor(foregroundColor));
        tvTrafficSpeed.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvTrafficSpeed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvCongestion.setTextColor(Color.parseColor(foregroundColor));
        tvCongestion.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvCongestion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvConstructionzone.setTextColor(Color.parseColor(foregroundColor));
        tvConstructionzone.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvConstructionzone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvClosures.setTextColor(Color.parseColor(foregroundColor));
        tvClosures.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvClosures.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvSchoolzone.setTextColor(Color.parseColor(foregroundColor));
        tvSchoolzone.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvSchoolzone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvEmergencyVehicle.setTextColor(Color.parseColor(foregroundColor));
        tvEmergencyVehicle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvEmergencyVehicle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvpedestrainAhead.setTextColor(Color.parseColor(foregroundColor));
        tvpedestrainAhead.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvpedestrainAhead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvRedLight.setTextColor(Color.parseColor(foregroundColor));
        tvRedLight.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvRedLight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvTruckParking.setTextColor(Color.parseColor(foregroundColor));
        tvTruckParking.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvTruckParking.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvRadioEvent.setTextColor(Color.parseColor(foregroundColor));
        tvRadioEvent.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvRadioEvent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvRoadCondition.setTextColor(Color.parseColor(foregroundColor));
        tvRoadCondition.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvRoadCondition.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvActiveRoadwork.setTextColor(Color.parseColor(foregroundColor));
        tvActiveRoadwork.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvActiveRoadwork.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvPendotLowBridges.setTextColor(Color.parseColor(foregroundColor));
        tvPendotLowBridges.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvPendotLowBridges.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvPendotPostedBridges.setTextColor(Color.parseColor(foregroundColor));
        tvPendotPostedBridges.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvPendotPostedBridges.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvSpeedRestriction.setTextColor(Color.parseColor(foregroundColor));
        tvSpeedRestriction.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvSpeedRestriction.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvVehicleRestriction.setTextColor(Color.parseColor(foregroundColor));
        tvVehicleRestriction.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvVehicleRestriction.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        // The region radio label is styled in line with the other labels; like its switch, it is
        // bound in onCreate before this method runs.
        tvRegionRadio.setTextColor(Color.parseColor(foregroundColor));
        tvRegionRadio.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvRegionRadio.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvEvent.setTextColor(Color.parseColor(foregroundColor));
        tvEvent.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvEvent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvHazard.setTextColor(Color.parseColor(foregroundColor));
        tvHazard.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvHazard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvRoadWork.setTextColor(Color.parseColor(foregroundColor));
        tvRoadWork.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvRoadWork.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvMessageSigns.setTextColor(Color.parseColor(foregroundColor));
        tvMessageSigns.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvMessageSigns.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvSafetyMessage.setTextColor(Color.parseColor(foregroundColor));
        tvSafetyMessage.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvSafetyMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvTravelAdvice.setTextColor(Color.parseColor(foregroundColor));
        tvTravelAdvice.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvTravelAdvice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvWeatherIncident.setTextColor(Color.parseColor(foregroundColor));
        tvWeatherIncident.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvWeatherIncident.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvWeatherClosure.setTextColor(Color.parseColor(foregroundColor));
        tvWeatherClosure.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvWeatherClosure.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvSchoolBus.setTextColor(Color.parseColor(foregroundColor));
        tvSchoolBus.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvSchoolBus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvBridgeAlert.setTextColor(Color.parseColor(foregroundColor));
        tvBridgeAlert.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvBridgeAlert.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvParkwayAlert.setTextColor(Color.parseColor(foregroundColor));
        tvParkwayAlert.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvParkwayAlert.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvBridge.setTextColor(Color.parseColor(foregroundColor));
        tvBridge.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvBridge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvWeatherWarning.setTextColor(Color.parseColor(foregroundColor));
        tvWeatherWarning.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvWeatherWarning.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        tvWildlifeAlert.setTextColor(Color.parseColor(foregroundColor));
        tvWildlifeAlert.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        tvWildlifeAlert.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        // The save button text uses the foreground color and the regular primary font at body
        // size.
        tvSave.setTextColor(Color.parseColor(foregroundColor));
        tvSave.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontPrimary + ".ttf"));
        tvSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBodySize);

        // The save button gets its own outline drawable in the foreground color, not the secondary
        // color, so the button border matches its text.
        GradientDrawable borderDrawable3 = new GradientDrawable();
        borderDrawable3.setColor(Color.TRANSPARENT);
        // The 2dp stroke and 6dp radius match the content box border, so both outlines have the
        // same weight and rounding.
        borderDrawable3.setStroke(Convert.dpToPx(2), Color.parseColor(foregroundColor));
        borderDrawable3.setCornerRadius(Convert.dpToPx(6));
        tvSave.setBackground(borderDrawable3);


    }

    /**
     * A theme change reruns the full styling pass. Labels, visibility and checked states set in
     * onCreate are not touched, so choices the user has not yet saved stay on screen.
     */
    @Override
    protected void onThemeChanged() {
        setupWidgets();
    }

    /**
     * Back only defers to the framework: nothing is written to TAConfigurations, so switch changes
     * made on this visit are dropped unless Save was pressed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds the screen in one pass: bind views, decide each category row, count the visible ones,
     * set the hint, attach the save listener, choose the save label, apply the theme and scroll to
     * the top. The theme step comes after binding because setupWidgets dereferences every view
     * field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while this activity is shown; the call runs before the layout is
        // set.
        Utilities.keepScreenOn(this);
        // The layout must be set before any findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_auto_alert_filter);
        // The hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        activity = this;
        // Binds views from the layout. Several field names differ from their ids, for example
        // ivActiveRoadwork is bound to iv_roadwork and tvClosures to tv_closure, so search by id
        // when tracing a row.
        svAudioAlertFilter = findViewById(R.id.sv_audio_alert_filter);
        llAutoAlertFilter = findViewById(R.id.ll_auto_alert_filter);
        llAutoAlertHeader = findViewById(R.id.ll_auto_alert_header);
        llAutoAlertContent = findViewById(R.id.ll_auto_alert_content);
        llIncident = findViewById(R.id.ll_incident);
        llSnowplow = findViewById(R.id.ll_snowplow);
        llWeatherAlert = findViewById(R.id.ll_weather_alert);
        llPublicRest = findViewById(R.id.ll_public_rest_area);
        llTruckRest = findViewById(R.id.ll_truck_rest_area);
        llCurveSpeed = findViewById(R.id.ll_curve_speed);
        llTrafficSpeed = findViewById(R.id.ll_traffic_speed);
        llConstructionzone = findViewById(R.id.ll_constructionzone);
        llClosures = findViewById(R.id.ll_closure);
        llSchoolzone = findViewById(R.id.ll_schoolzone);
        llEmergencyVehicle = findViewById(R.id.ll_emergency_vehicle);
        llPedestrainAhead = findViewById(R.id.ll_pedestrian_ahead);
        llRedLight = findViewById(R.id.ll_red_light);
        llTruckParking = findViewById(R.id.ll_truck_parking);
        llRadioEvent = findViewById(R.id.ll_radio_event);
        llRoadCondition = findViewById(R.id.ll_road_condition);
        llActiveRoadwork = findViewById(R.id.ll_active_roadwork);
        llPendotLowBridges = findViewById(R.id.ll_pendot_low_bridges);
        llPendotPostedBridges = findViewById(R.id.ll_pendot_posted_bridges);
        llSpeedRestriction = findViewById(R.id.ll_speed_restriction);
        llVehicleRestriction = findViewById(R.id.ll_vehicle_restriction);
        llCongestion = findViewById(R.id.ll_congestion);
        llEvent = findViewById(R.id.ll_events);
        llHazard = findViewById(R.id.ll_hazard);
        llRoadWork = findViewById(R.id.ll_road_work);
        llMessageSigns = findViewById(R.id.ll_message_signs);
        llSafetyMessage = findViewById(R.id.ll_safety_message);
        llTravelAdvice = findViewById(R.id.ll_travel_advice);
        llWeatherIncident = findViewById(R.id.ll_weather_incident);
        llWeatherClosure = findViewById(R.id.ll_weather_closure);
        llSchoolBus = findViewById(R.id.ll_schoolbus);
        llParkwayAlert = findViewById(R.id.ll_parkway_alert);
        llBridgeAlert = findViewById(R.id.ll_bridge_alert);
        llBridge = findViewById(R.id.ll_bridge);
        llWeatherWarning = findViewById(R.id.ll_weather_warning);
        llWildlifeAlert = findViewById(R.id.ll_wildlife_alert);
        // Icons are bound in a different order from the fields; only the id-to-field pairing
        // matters, since nothing uses them until the category blocks below.
        ivIncident = findViewById(R.id.iv_incident);
        ivWeatherAlert = findViewById(R.id.iv_weather_alert);
        ivPublicRest = findViewById(R.id.iv_public_rest_area);
        ivTruckRest = findViewById(R.id.iv_truck_rest_area);
        ivCurveSpeed = findViewById(R.id.iv_curve_speed);
        ivSnowplow = findViewById(R.id.iv_snowplow);
        ivTrafficSpeed = findViewById(R.id.iv_traffic_speed);
        ivConstructionzone = findViewById(R.id.iv_constructionzone);
        ivClosures = findViewById(R.id.iv_closure);
        ivSchoolzone = findViewById(R.id.iv_schoolzone);
        ivEmergencyVehicle = findViewById(R.id.iv_emergency_vehicle);
        ivPedestrainAhead = findViewById(R.id.iv_pedestrian_ahead);
        ivRedLight = findViewById(R.id.iv_red_light);
        ivTruckParking = findViewById(R.id.iv_truck_parking);
        ivRadioEvent = findViewById(R.id.iv_radio_event);
        ivRoadCondition = findViewById(R.id.iv_road_condition);
        ivActiveRoadwork = findViewById(R.id.iv_roadwork);
        ivPendotLowBridges = findViewById(R.id.iv_pendot_low_bridges);
        ivPendotPostedBridges = findViewById(R.id.iv_pendot_posted_bridges);
        ivSpeedRestriction = findViewById(R.id.iv_speed_restriction);
        ivVehicleRestriction = findViewById(R.id.iv_vehicle_restriction);
        ivCongestion = findViewById(R.id.iv_congestion);
        ivEvent = findViewById(R.id.iv_event);
        ivHazard = findViewById(R.id.iv_hazard);
        ivRoadwork = findViewById(R.id.iv_road_work);
        ivMessageSigns = findViewById(R.id.iv_message_signs);
        ivSafetyMessage = findViewById(R.id.iv_safety_message);
        ivTraveladvice = findViewById(R.id.iv_travel_advice);
        ivWeatherIncident = findViewById(R.id.iv_weather_incident);
        ivWeatherClosure = findViewById(R.id.iv_weather_closure);
        ivSchoolBus = findViewById(R.id.iv_schoolbus);
        ivParkwayAlert = findViewById(R.id.iv_parkway_alert);
        ivBridgeAlert = findViewById(R.id.iv_bridge_alert);
        ivBridge = findViewById(R.id.iv_bridge);
        ivWeatherWarning = findViewById(R.id.iv_weather_warning);
        ivWildlifeAlert = findViewById(R.id.iv_wildlife_alert);
        // The save button, title and hint are bound here with the row labels, and all of them are
        // styled later by setupWidgets.
        tvSave = findViewById(R.id.tv_save);
        tvAutoAlertFilterTitle = findViewById(R.id.tv_auto_alert_filter_title);
        tvAutoAlertFilterHint = findViewById(R.id.tv_auto_alert_filter_hint);
        tvIncident = findViewById(R.id.tv_incident);
        tvWeatherAlert = findViewById(R.id.tv_weather_alert);
        tvPublicRest = findViewById(R.id.tv_public_rest_area);
        tvTruckRest = findViewById(R.id.tv_truck_rest_area);
        tvCurveSpeed = findViewById(R.id.tv_curve_speed);
        tvSnowplow = findViewById(R.id.tv_snowplow);
        tvTrafficSpeed = findViewById(R.id.tv_traffic_speed);
        tvConstructionzone = findViewById(R.id.tv_constructionzone);
        tvClosures = findViewById(R.id.tv_closure);
        tvSchoolzone = findViewById(R.id.tv_schoolzone);
        tvEmergencyVehicle = findViewById(R.id.tv_emergency_vehicle);
        tvpedestrainAhead = findViewById(R.id.tv_pedestrian_ahead);
        tvRedLight = findViewById(R.id.tv_red_light);
        tvTruckParking = findViewById(R.id.tv_truck_parking);
        tvRadioEvent = findViewById(R.id.tv_radio_event);
        tvRoadCondition = findViewById(R.id.tv_road_condition);
        tvActiveRoadwork = findViewById(R.id.tv_roadwork);
        tvPendotLowBridges = findViewById(R.id.tv_penddot_low_bridges);
        tvPendotPostedBridges = findViewById(R.id.tv_penddot_posted_bridges);
        tvSpeedRestriction = findViewById(R.id.tv_speed_restriction);
        tvVehicleRestriction = findViewById(R.id.tv_vehicle_restriction);
        tvCongestion = findViewById(R.id.tv_congestion);
        tvEvent = findViewById(R.id.tv_event);
        tvHazard = findViewById(R.id.tv_hazard);
        tvRoadWork = findViewById(R.id.tv_road_work);
        tvMessageSigns = findViewById(R.id.tv_message_signs);
        tvSafetyMessage = findViewById(R.id.tv_safety_message);
        tvTravelAdvice = findViewById(R.id.tv_travel_advice);
        tvWeatherIncident = findViewById(R.id.tv_weather_incident);
        tvWeatherClosure = findViewById(R.id.tv_weather_closure);
        tvSchoolBus = findViewById(R.id.tv_schoolbus);
        tvParkwayAlert = findViewById(R.id.tv_parkway_alert);
        tvBridgeAlert = findViewById(R.id.tv_bridge_alert);
        tvBridge = findViewById(R.id.tv_bridge);
        tvWeatherWarning = findViewById(R.id.tv_weather_warning);
        tvWildlifeAlert = findViewById(R.id.tv_wildlife_alert);
        // Switch bindings: each switch is later paired with one stored toggle key when read and
        // with a key when saved, so a row's id, switch field and keys must stay aligned.
        swIncidentToggle = findViewById(R.id.sw_incident_toggle);
        swSnowplowToggle = findViewById(R.id.sw_snowplow_toggle);
        swWeatherAlertToggle = findViewById(R.id.sw_weather_alert_toggle);
        swPublicRestToggle = findViewById(R.id.sw_public_rest_toggle);
        swTruckRestToogle = findViewById(R.id.sw_truck_rest_toggle);
        swCurveSpeed = findViewById(R.id.sw_curve_speed);
        swTrafficSpeed = findViewById(R.id.sw_traffic_speed);
        swConstructionzone = findViewById(R.id.sw_constructionzone);
        swClosures = findViewById(R.id.sw_closure);
        swSchoolzone = findViewById(R.id.sw_schoolzone);
        swEmergencyVehicle = findViewById(R.id.sw_emergency_vehicle);
        swPedestarinAhead = findViewById(R.id.sw_pedestrain_ahead);
        swRedLight = findViewById(R.id.sw_red_ligth);
        swTruckParking = findViewById(R.id.sw_truck_parking);
        swRadioEvent = findViewById(R.id.sw_radio_event);
        swRoadCondition = findViewById(R.id.sw_road_condition);
        swActiveRoadwork = findViewById(R.id.sw_roadwork);
        swPendotLowBridges = findViewById(R.id.sw_penddot_low_bridges);
        swPendotPostedBridges = findViewById(R.id.sw_penddot_posted_bridges);
        swSpeedRestriction = findViewById(R.id.sw_speed_restriction);
        swVehicleRestriction = findViewById(R.id.sw_vehicle_restriction);
        swCongestion = findViewById(R.id.sw_congestion);
        swEvent = findViewById(R.id.sw_event);
        swHazard = findViewById(R.id.sw_hazard);
        swRoadWork = findViewById(R.id.sw_road_work);
        swMessageSigns = findViewById(R.id.sw_message_signs);
        swSafetymessage = findViewById(R.id.sw_safety_message);
        swTravelAdvice = findViewById(R.id.sw_travel_advice);
        swWeatherIncident = findViewById(R.id.sw_weather_incident);
        swWeatherClosure = findViewById(R.id.sw_weather_closure);
        swSchoolBus = findViewById(R.id.sw_schoolbus);
        swParkwayAlert = findViewById(R.id.sw_parkway_alert);
        swBridgeAlert = findViewById(R.id.sw_bridge_alert);
        swBridge = findViewById(R.id.sw_bridge);
        swWeatherWarning = findViewById(R.id.sw_weather_warning);
        swWildlifeAlert = findViewById(R.id.sw_wildlife_alert);

        // Counts the rows left visible; each shown category adds one, and the total chooses
        // singular or plural hint text after the last block.
        int optionCount = 0;

        //incident
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_incident", false) && TAConfigurations.getBoolean("enable_feature_incident", false)) {
            // The incident row is reached only when both the auto-alert flag and the incident
            // layer flag are true; either one false hides the row. A new Gson that keeps nulls
            // parses the layer's stored feature JSON.
            Gson gson = new GsonBuilder().serializeNulls().create();
            // A missing feature-data string becomes "{}", which parses to an object with no layer,
            // so the checks below send it to the fallback title.
            String tempString = TAConfigurations.getString("incident_feature_data", "{}");
            // Parsing the stored JSON gives the layer title that can replace the built-in label.
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            // The configured layer title is used only when the app is in its default language; in
            // any other language, or when the object, layer or title is null, the translated
            // string resource is used. For example, a stored title in the default language shows
            // as is, but under another language the built-in label appears.
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvIncident.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                // This fallback is the localized label from resources, so it follows the locale
                // set in attachBaseContext.
                tvIncident.setText(R.string.incident_layer_name);
            }

            // The icon lookup by layer id returns 0 when no icon is registered for that id, and 0
            // selects the built-in drawable instead.
            int iconResId = Utilities.getLayerIconByLayerID("incident");
            if (iconResId != 0) {
                ivIncident.setImageResource(iconResId);
            }
            else {
                ivIncident.setImageResource(R.drawable.ic_layer_incident);
            }
            // The row is made visible only inside this branch, so a row's visibility, label, icon
            // and checked state are set together or not at all.
            llIncident.setVisibility(View.VISIBLE);
            // The saved choice is read from auto_alert_incident_toggle; when that was never
            // written, the per-layer default key is used, and when that is also absent, true. A
            // new install therefore shows the switch on unless configuration says otherwise.
            boolean enabled = TAConfigurations.getBoolean("auto_alert_incident_toggle", TAConfigurations.getBoolean("auto_alert_incident_toggle_default", true));
            swIncidentToggle.setChecked(enabled);
            // Counted only when shown, so the hint reflects the visible rows, not the number of
            // categories in the layout.
            optionCount ++;
        }
        else {
            // Hidden rows keep whatever checked state the layout gave their switch, since
            // setChecked is not called for them.
            llIncident.setVisibility(View.GONE);
        }

        //Weather warning
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_weather_warning", false) && TAConfigurations.getBoolean("enable_feature_weather_warning", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("weather_warning_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvWeatherWarning.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvWeatherWarning.setText(R.string.weather_warning_layer_name);
            }
            // The weather warning row follows the same pattern: a configured title in the default
            // language, then the icon registered for layer id weather_warning, falling back to the
            // road weather alerts drawable.
            int iconResId = Utilities.getLayerIconByLayerID("weather_warning");
            if (iconResId != 0) {
                ivWeatherWarning.setImageResource(iconResId);
            }
            else {
                ivWeatherWarning.setImageResource(R.drawable.ic_layer_road_weather_alerts);
            }
            llWeatherWarning.setVisibility(View.VISIBLE);
            // The weather warning choice and its default come from separate keys,
            // auto_alert_weather_warning_toggle and auto_alert_weather_warning_toggle_default;
            // Save writes only the first.
            boolean enabled = TAConfigurations.getBoolean("auto_alert_weather_warning_toggle", TAConfigurations.getBoolean("auto_alert_weather_warning_toggle_default", true));
            swWeatherWarning.setChecked(enabled);
            optionCount++;
        }
        else {
            llWeatherWarning.setVisibility(View.GONE);
        }

        //Wildlife Alert
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_wildlife_alert", false) && TAConfigurations.getBoolean("enable_feature_wildlife_alert", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("wildlife_alert_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvWildlifeAlert.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvWildlifeAlert.setText(R.string.wildlife_layer_name);
            }
            int iconResId = Utilities.getLayerIconByLayerID("wildlife_alert");
            if (iconResId != 0) {
                ivWildlifeAlert.setImageResource(iconResId);
            }
            else {
                ivWildlifeAlert.setImageResource(R.drawable.ic_layer_wildlife);
            }
            llWildlifeAlert.setVisibility(View.VISIBLE);
            // The wildlife row reads auto_alert_wildlife_alert_toggle, which is the key the Save
            // handler writes back, so a saved choice is read back on the next visit.
            boolean enabled = TAConfigurations.getBoolean("auto_alert_wildlife_alert_toggle", TAConfigurations.getBoolean("auto_alert_wildlife_alert_toggle_default", true));
            swWildlifeAlert.setChecked(enabled);
            optionCount++;
        }
        else {
            llWildlifeAlert.setVisibility(View.GONE);
        }

        //Schoolbus
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_schoolbus", false) && TAConfigurations.getBoolean("enable_feature_schoolbus", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("schoolbus_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvSchoolBus.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvSchoolBus.setText(R.string.school_bus);
            }
            int iconResId = Utilities.getLayerIconByLayerID("schoolbus");
            if (iconResId != 0) {
                ivSchoolBus.setImageResource(iconResId);
            }
            else {
                // With no registered icon for schoolbus, the row uses the generic incident
                // drawable, the same fallback as the incident and radio event rows.
                ivSchoolBus.setImageResource(R.drawable.ic_layer_incident);
            }
            llSchoolBus.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_schoolbus_toggle", TAConfigurations.getBoolean("auto_alert_schoolbus_toggle_default", true));
            swSchoolBus.setChecked(enabled);
            optionCount ++;
        }
        else {
            llSchoolBus.setVisibility(View.GONE);
        }

        //Hazards
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_hazard", false) && TAConfigurations.getBoolean("enable_feature_harzards", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            // The hazard row reads its layer flag and feature data under keys spelled harzards,
            // while its auto-alert flag and saved toggle use hazard; all of these keys must keep
            // their exact spelling to match stored values.
            String tempString = TAConfigurations.getString("harzards_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvHazard.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvHazard.setText(R.string.hazards);
            }
            int iconResId = Utilities.getLayerIconByLayerID("harzards");
            if (iconResId != 0) {
                ivHazard.setImageResource(iconResId);
            }
            else {
                ivHazard.setImageResource(R.drawable.ic_layer_hazards);
            }
            llHazard.setVisibility(View.VISIBLE);
            // The choice is read from auto_alert_hazard_toggle, with
            // auto_alert_harzards_toggle_default as the fallback and true after that; Save writes
            // the first key.
            boolean enabled = TAConfigurations.getBoolean("auto_alert_hazard_toggle", TAConfigurations.getBoolean("auto_alert_harzards_toggle_default", true));
            swHazard.setChecked(enabled);
            optionCount++;
        }
        else {
            llHazard.setVisibility(View.GONE);
        }

        //Roadworks
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_roadwork", false) && TAConfigurations.getBoolean("enable_feature_roadwork", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("roadwork_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvRoadWork.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvRoadWork.setText(R.string.roadworks);
            }
            int iconResId = Utilities.getLayerIconByLayerID("roadwork");
            if (iconResId != 0) {
                ivRoadwork.setImageResource(iconResId);
            }
            else {
                ivRoadwork.setImageResource(R.drawable.ic_layer_roadwork);
            }
            llRoadWork.setVisibility(View.VISIBLE);
            // This roadwork row and the active roadwork row further down both read
            // auto_alert_roadwork_toggle, so when both are shown they start in the same state.
            boolean enabled = TAConfigurations.getBoolean("auto_alert_roadwork_toggle", TAConfigurations.getBoolean("auto_alert_roadwork_toggle_default", true));
            swRoadWork.setChecked(enabled);
            optionCount ++;
        }
        else {
            llRoadWork.setVisibility(View.GONE);
        }

        //Message Signs
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_messagesigns", false) && TAConfigurations.getBoolean("enable_feature_message_sign", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("message_sign_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvMessageSigns.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvMessageSigns.setText(R.string.message_sign);
            }
            int iconResId = Utilities.getLayerIconByLayerID("message_sign");
            if (iconResId != 0) {
                ivMessageSigns.setImageResource(iconResId);
            }
            else {
                ivMessageSigns.setImageResource(R.drawable.ic_layer_messagesignavailable);
            }
            llMessageSigns.setVisibility(View.VISIBLE);
            // The message sign choice is read from auto_alert_messagesigns_toggle, with
            // auto_alert_message_sign_toggle_default as the fallback, so the saved key and the
            // default key are spelled differently.
            boolean enabled = TAConfigurations.getBoolean("auto_alert_messagesigns_toggle", TAConfigurations.getBoolean("auto_alert_message_sign_toggle_default", true));
            swMessageSigns.setChecked(enabled);
            optionCount ++;
        }
        else {
            llMessageSigns.setVisibility(View.GONE);
        }

        //Safety message
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_safetymessage", false) && TAConfigurations.getBoolean("enable_feature_safetymessage", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("safetymessage_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvSafetyMessage.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvSafetyMessage.setText(R.string.safety_message);
            }
            int iconResId = Utilities.getLayerIconByLayerID("safetymessage");
            if (iconResId != 0) {
                ivSafetyMessage.setImageResource(iconResId);
            }
            else {
                ivSafetyMessage.setImageResource(R.drawable.ic_layer_safetymessage);
            }
            llSafetyMessage.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_safetymessage_toggle", TAConfigurations.getBoolean("auto_alert_safetymessage_toggle_default", true));
            swSafetymessage.setChecked(enabled);
            optionCount ++;
        }
        else {
            llSafetyMessage.setVisibility(View.GONE);
        }

        //Events
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_specialevent", false) && TAConfigurations.getBoolean("enable_feature_specialevent", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("specialevent_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvEvent.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvEvent.setText(R.string.event_layer_name);
            }
            int iconResId = Utilities.getLayerIconByLayerID("specialevent");
            if (iconResId != 0) {
                ivEvent.setImageResource(iconResId);
            }
            else {
                ivEvent.setImageResource(R.drawable.ic_layer_event);
            }
            llEvent.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_specialevent_toggle", TAConfigurations.getBoolean("auto_alert_specialevent_toggle_default", true));
            swEvent.setChecked(enabled);
            optionCount ++;
        }
        else {
            llEvent.setVisibility(View.GONE);
        }

        //Travel advice
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_traveladvice", false) && TAConfigurations.getBoolean("enable_feature_traveladvice", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("traveladvice_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvTravelAdvice.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvTravelAdvice.setText(R.string.travel_advice);
            }
            int iconResId = Utilities.getLayerIconByLayerID("traveladvice");
            if (iconResId != 0) {
                ivTraveladvice.setImageResource(iconResId);
            }
            else {
                ivTraveladvice.setImageResource(R.drawable.ic_layer_advice);
            }
            llTravelAdvice.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_traveladvice_toggle", TAConfigurations.getBoolean("auto_alert_traveladvice_toggle_default", true));
            swTravelAdvice.setChecked(enabled);
            optionCount ++;
        }
        else {
            llTravelAdvice.setVisibility(View.GONE);
        }

        //Weather incident
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_weatherincident", false) && TAConfigurations.getBoolean("enable_feature_weatherIncident", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("weatherIncident_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvWeatherIncident.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                // When no configured title applies, the weather incident row reuses the generic
                // incident label, so it can read the same as the incident row in non-default
                // languages.
                tvWeatherIncident.setText(R.string.incident_layer_name);
            }
            int iconResId = Utilities.getLayerIconByLayerID("weatherIncident");
            if (iconResId != 0) {
                ivWeatherIncident.setImageResource(iconResId);
            }
            else {
                ivWeatherIncident.setImageResource(R.drawable.ic_layer_flooding);
            }
            llWeatherIncident.setVisibility(View.VISIBLE);
            // The saved key is all lower case, auto_alert_weatherincident_toggle, while the
            // default key keeps the camel-case layer id weatherIncident; both spellings must stay
            // as they are.
            boolean enabled = TAConfigurations.getBoolean("auto_alert_weatherincident_toggle", TAConfigurations.getBoolean("auto_alert_weatherIncident_toggle_default", true));
            swWeatherIncident.setChecked(enabled);
            optionCount ++;
        }
        else {
            llWeatherIncident.setVisibility(View.GONE);
        }

        //Weather closure
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_weatherclosure", false) && TAConfigurations.getBoolean("enable_feature_weatherClosure", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("weatherClosure_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvWeatherClosure.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvWeatherClosure.setText(R.string.weather_closure_layer_name);
            }
            int iconResId = Utilities.getLayerIconByLayerID("weatherClosure");
            if (iconResId != 0) {
                ivWeatherClosure.setImageResource(iconResId);
            }
            else {
                ivWeatherClosure.setImageResource(R.drawable.ic_layer_weatherclosures);
            }
            llWeatherClosure.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_weatherclosure_toggle", TAConfigurations.getBoolean("auto_alert_weatherClosure_toggle_default", true));
            swWeatherClosure.setChecked(enabled);
            optionCount ++;
        }
        else {
            llWeatherClosure.setVisibility(View.GONE);
        }

        //congestion
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_congestion", false) && TAConfigurations.getBoolean("enable_feature_congestion", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("congestion_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvCongestion.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvCongestion.setText(R.string.congestion_layer_name);
            }
            int iconResId = Utilities.getLayerIconByLayerID("congestion");
            if (iconResId != 0) {
                ivCongestion.setImageResource(iconResId);
            }
            else {
                ivCongestion.setImageResource(R.drawable.ic_layer_congestion);
            }
            llCongestion.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_congestion_toggle", TAConfigurations.getBoolean("auto_alert_congestion_toggle_default", true));
            swCongestion.setChecked(enabled);
            optionCount ++;
        }
        else {
            llCongestion.setVisibility(View.GONE);
        }
        //radio event
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_radioevent", false) && TAConfigurations.getBoolean("enable_feature_radioevent", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("radioevent_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvRadioEvent.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                // Without a configured title, the radio event row also falls back to the incident
                // label, and further down to the incident drawable.
                tvRadioEvent.setText(R.string.incident_layer_name);
            }
            int iconResId = Utilities.getLayerIconByLayerID("radioevent");
            if (iconResId != 0) {
                ivRadioEvent.setImageResource(iconResId);
            }
            else {
                ivRadioEvent.setImageResource(R.drawable.ic_layer_incident);
            }
            llRadioEvent.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_radioevent_toggle", TAConfigurations.getBoolean("auto_alert_radioevent_toggle_default", true));
            swRadioEvent.setChecked(enabled);
            optionCount ++;
        }
        else {
            llRadioEvent.setVisibility(View.GONE);
        }
        //snow plow
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_snowplow", false) && TAConfigurations.getBoolean("enable_feature_snowplow", false) && Utilities.isInsideCurrentGroupLayer("snowplow")) {
            // The snowplow row has a third condition besides the two flags: snowplow must belong
            // to the current group layer, so the row can be hidden even when both flags are on.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("snowplow_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvSnowplow.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvSnowplow.setText(R.string.snowplow_layer_name);
            }
            int iconResId = Utilities.getLayerIconByLayerID("snowplow");
            if (iconResId != 0) {
                ivSnowplow.setImageResource(iconResId);
            }
            else {
                ivSnowplow.setImageResource(R.drawable.ic_layer_snowplow);
            }
            llSnowplow.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_snowplow_toggle", TAConfigurations.getBoolean("auto_alert_snowplow_toggle_default", true));
            swSnowplowToggle.setChecked(enabled);
            optionCount ++;
        }
        else {
            llSnowplow.setVisibility(View.GONE);
        }
        //Truck parking
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_truck_parking", false) && TAConfigurations.getBoolean("enable_feature_truck_parking", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("truck_parking_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvTruckParking.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvTruckParking.setText(R.string.truck_parking_layer_name);
            }
            int iconResId = Utilities.getLayerIconByLayerID("truck_parking");
            if (iconResId != 0) {
                ivTruckParking.setImageResource(iconResId);
            }
            else {
                ivTruckParking.setImageResource(R.drawable.ic_layer_truck_parking);
            }
            llTruckParking.setVisibility(View.VISIBLE);
            // Truck parking follows the common pattern, with matching keys for the saved choice
            // and its default.
            boolean enabled = TAConfigurations.getBoolean("auto_alert_truck_parking_toggle", TAConfigurations.getBoolean("auto_alert_truck_parking_toggle_default", true));
            swTruckParking.setChecked(enabled);
            optionCount ++;
        }
        else {
            llTruckParking.setVisibility(View.GONE);
        }
        //curve speed
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_curvespeed", false) && TAConfigurations.getBoolean("enable_feature_curvespeed", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("curvespeed_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvCurveSpeed.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvCurveSpeed.setText(R.string.curvespeed_layer_name);
            }
            int iconResId = Utilities.getLayerIconByLayerID("curvespeed");
            if (iconResId != 0) {
                ivCurveSpeed.setImageResource(iconResId);
            }
            else {
                ivCurveSpeed.setImageResource(R.drawable.ic_layer_curvespeed);
            }
            llCurveSpeed.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_curvespeed_toggle", TAConfigurations.getBoolean("auto_alert_curvespeed_toggle_default", true));
            swCurveSpeed.setChecked(enabled);
            optionCount ++;
        }
        else {
            llCurveSpeed.setVisibility(View.GONE);
        }
        //traffic_speed
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_traffic_speed", false) && TAConfigurations.getBoolean("enable_feature_traffic_speed", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("traffic_speed_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvTrafficSpeed.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvTrafficSpeed.setText(R.string.traffic_speed_layer_name);
            }
            int iconResId = Utilities.getLayerIconByLayerID("traffic_speed");
            if (iconResId != 0) {
                ivTrafficSpeed.setImageResource(iconResId);
            }
            else {
                // Without a registered traffic_speed icon, this row falls back to the curve speed
                // drawable, so the two rows can look alike.
                ivTrafficSpeed.setImageResource(R.drawable.ic_layer_curvespeed);
            }
            llTrafficSpeed.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_traffic_speed_toggle", TAConfigurations.getBoolean("auto_alert_traffic_speed_toggle_default", true));
            swTrafficSpeed.setChecked(enabled);
            optionCount ++;
        }
        else {
            llTrafficSpeed.setVisibility(View.GONE);
        }
        //workzone
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_workzone", false) && TAConfigurations.getBoolean("enable_feature_workzone", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("workzone_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                // The construction-zone views show the workzone category: the title, icon, flags
                // and toggle key all use workzone ids.
                tvConstructionzone.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvConstructionzone.setText(R.string.workzone_layer_name);
            }
            int iconResId = Utilities.getLayerIconByLayerID("workzone");
            if (iconResId != 0) {
                ivConstructionzone.setImageResource(iconResId);
            }
            else {
                ivConstructionzone.setImageResource(R.drawable.ic_layer_roadwork);
            }
            llConstructionzone.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_workzone_toggle", TAConfigurations.getBoolean("auto_alert_workzone_toggle_default", true));
            swConstructionzone.setChecked(enabled);
            optionCount ++;
        }
        else {
            llConstructionzone.setVisibility(View.GONE);
        }

        //Closures
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_closures", false) && TAConfigurations.getBoolean("enable_feature_closures", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("closures_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            // Closures follow the common pattern; the title, icon and toggle all use the closures
            // id.
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null &&  Utilities.isCurrentLanguageDefault()) {
                tvClosures.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvClosures.setText(R.string.closures_layer_name);
            }
            int iconResId = Utilities.getLayerIconByLayerID("closures");
            if (iconResId != 0) {
                ivClosures.setImageResource(iconResId);
            }
            else {
                ivClosures.setImageResource(R.drawable.ic_layer_closure);
            }
            llClosures.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_closures_toggle", TAConfigurations.getBoolean("auto_alert_closures_toggle_default", true));
            swClosures.setChecked(enabled);
            optionCount ++;
        }
        else {
            llClosures.setVisibility(View.GONE);
        }
        //school zone - travel safely
        if (TAConfigurations.getBoolean("enable_feature_travel_safely", false)) {
            // The four travel-safely rows (school zone, emergency vehicle, pedestrian, red light)
            // all depend on one flag and have no layer data, so their labels and icons are fixed
            // resources.
            tvSchoolzone.setText(R.string.school_zone_layer_name);
            ivSchoolzone.setImageResource(R.drawable.ic_schoolzone);
            llSchoolzone.setVisibility(View.VISIBLE);
            // These toggles have no per-layer default key; a choice that was never saved reads as
            // true.
            boolean enabled = TAConfigurations.getBoolean("auto_alert_schoolzone_toggle", true);
            swSchoolzone.setChecked(enabled);
            // Each travel-safely row counts separately, so turning on that one flag adds four to
            // the total.
            optionCount ++;
        }
        else {
            llSchoolzone.setVisibility(View.GONE);
        }
        //emergency vehicle - travel safely
        if (TAConfigurations.getBoolean("enable_feature_travel_safely", false)) {
            tvEmergencyVehicle.setText(R.string.emergency_vehicle_layer_name);
            ivEmergencyVehicle.setImageResource(R.drawable.ic_emergencyvehicle);
            llEmergencyVehicle.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_emergency_vehicle_toggle", true);
            swEmergencyVehicle.setChecked(enabled);
            optionCount ++;
        }
        else {
            llEmergencyVehicle.setVisibility(View.GONE);
        }
        //pedestrian ahead - travel safely
        if (TAConfigurations.getBoolean("enable_feature_travel_safely", false)) {
            tvpedestrainAhead.setText(R.string.pedestrain_ahead_layer_name);
            ivPedestrainAhead.setImageResource(R.drawable.ic_pedestrainahead);
            llPedestrainAhead.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_pedestrian_ahead_toggle", true);
            swPedestarinAhead.setChecked(enabled);
            optionCount ++;
        }
        else {
            llPedestrainAhead.setVisibility(View.GONE);
        }
        //Red Light - travel safely
        if (TAConfigurations.getBoolean("enable_feature_travel_safely", false)) {
            tvRedLight.setText(R.string.red_light_layer_name);
            ivRedLight.setImageResource(R.drawable.ic_redlight);
            llRedLight.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_red_light_toggle", true);
            swRedLight.setChecked(enabled);
            optionCount ++;
        }
        else {
            llRedLight.setVisibility(View.GONE);
        }
        //weather alert
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_weather_alert", false) && TAConfigurations.getBoolean("enable_feature_weatheralert", false) && (Utilities.isInsideCurrentGroupLayer("weatheralert")||Utilities.isInsideCurrentGroupLayer("weather_alert"))) {
            // Weather alert is shown when both flags are set and either of the group-layer ids
            // weatheralert or weather_alert is in the current group, so both spellings are
            // accepted here.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("weatheralert_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvWeatherAlert.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvWeatherAlert.setText(R.string.weather_alerts_layer_name);
            }
            int iconResId = Utilities.getLayerIconByLayerID("weatheralert");
            if (iconResId != 0) {
                ivWeatherAlert.setImageResource(iconResId);
            }
            else {
                ivWeatherAlert.setImageResource(R.drawable.ic_layer_weatheralert);
            }
            llWeatherAlert.setVisibility(View.VISIBLE);
            // The saved key spells weather_alert with an underscore while the default key uses
            // weatheralert; Save writes the underscored one.
            boolean enabled = TAConfigurations.getBoolean("auto_alert_weather_alert_toggle",TAConfigurations.getBoolean("auto_alert_weatheralert_toggle_default", true));
            swWeatherAlertToggle.setChecked(enabled);
            optionCount ++;
        }
        else {
            llWeatherAlert.setVisibility(View.GONE);
        }
        //public rest area
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_public_rest_area", false) && TAConfigurations.getBoolean("enable_feature_public_rest_area", false) && (Utilities.isInsideCurrentGroupLayer("public_rest_area"))) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("public_rest_area_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvPublicRest.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvPublicRest.setText(R.string.public_rest_layer_name);
            }
            int iconResId = Utilities.getLayerIconByLayerID("public_rest_area");
            if (iconResId != 0) {
                ivPublicRest.setImageResource(iconResId);
            }
            else {
                ivPublicRest.setImageResource(R.drawable.ic_layer_public_rest_area);
            }
            llPublicRest.setVisibility(View.VISIBLE);
            // The public rest choice uses auto_alert_public_rest_toggle, with
            // auto_alert_public_rest_area_toggle_default as the fallback, and the row also needs
            // public_rest_area in the current group layer.
            boolean enabled = TAConfigurations.getBoolean("auto_alert_public_rest_toggle", TAConfigurations.getBoolean("auto_alert_public_rest_area_toggle_default", true));
            swPublicRestToggle.setChecked(enabled);
            optionCount ++;
        }
        else {
            llPublicRest.setVisibility(View.GONE);
        }
        //truck rest area
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_truck_rest_area", false) && TAConfigurations.getBoolean("enable_feature_truck_rest_area", false) && (Utilities.isInsideCurrentGroupLayer("truck_rest_area"))) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("truck_rest_area_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvTruckRest.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvTruckRest.setText(R.string.truck_rest_layer_name);
            }
            int iconResId = Utilities.getLayerIconByLayerID("truck_rest_area");
            if (iconResId != 0) {
                ivTruckRest.setImageResource(iconResId);
            }
            else {
                ivTruckRest.setImageResource(R.drawable.ic_layer_truck_rest);
            }
            llTruckRest.setVisibility(View.VISIBLE);
            // Truck rest likewise needs its group-layer membership; its saved key drops "_area"
            // while its default key keeps it.
            boolean enabled = TAConfigurations.getBoolean("auto_alert_truck_rest_toggle", TAConfigurations.getBoolean("auto_alert_truck_rest_area_toggle_default", true));
            swTruckRestToogle.setChecked(enabled);
            optionCount ++;
        }
        else {
            llTruckRest.setVisibility(View.GONE);
        }
        //road condition
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_road_condition", false) && TAConfigurations.getBoolean("enable_feature_road_conditions", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            // The road condition row's layer flag is plural, enable_feature_road_conditions, while
            // its data, icon id and toggle keys use road_condition.
            String tempString = TAConfigurations.getString("road_condition_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvRoadCondition.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvRoadCondition.setText(R.string.road_condition_layer_name);
            }
            int iconResId = Utilities.getLayerIconByLayerID("road_condition");
            if (iconResId != 0) {
                ivRoadCondition.setImageResource(iconResId);
            }
            else {
                ivRoadCondition.setImageResource(R.drawable.ic_layer_road_condition);
            }
            llRoadCondition.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_road_condition_toggle", TAConfigurations.getBoolean("auto_alert_road_condition_toggle_default", true));
            swRoadCondition.setChecked(enabled);
            optionCount ++;
        }
        else {
            llRoadCondition.setVisibility(View.GONE);
        }
        //active roadwork
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_active_roadwork", false) && TAConfigurations.getBoolean("enable_feature_roadwork", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            // Active roadwork reads the same roadwork feature data and icon as the roadwork row,
            // so with a configured title in the default language both rows show the same text.
            String tempString = TAConfigurations.getString("roadwork_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            if (layerFeatureDetail != null && layerFeatureDetail.getLayer() != null && layerFeatureDetail.getLayer().getLayerTitle() != null && Utilities.isCurrentLanguageDefault()) {
                tvActiveRoadwork.setText(layerFeatureDetail.getLayer().getLayerTitle());
            }
            else {
                tvActiveRoadwork.setText(R.string.active_roadwork);
            }
            int iconResId = Utilities.getLayerIconByLayerID("roadwork");
            if (iconResId != 0) {
                ivActiveRoadwork.setImageResource(iconResId);
            }
            else {
                ivActiveRoadwork.setImageResource(R.drawable.ic_layer_roadwork);
            }
            llActiveRoadwork.setVisibility(View.VISIBLE);
            // It shares auto_alert_roadwork_toggle with the roadwork row. In the Save handler its
            // write comes after the roadwork write, so when both are enabled the active roadwork
            // switch decides the stored value.
            boolean enabled = TAConfigurations.getBoolean("auto_alert_roadwork_toggle", TAConfigurations.getBoolean("auto_alert_roadwork_toggle_default", true));
            swActiveRoadwork.setChecked(enabled);
            optionCount ++;
        }
        else {
            llActiveRoadwork.setVisibility(View.GONE);
        }

        //vehicle restrictions
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_vehicle_restrictions", false) && TAConfigurations.getBoolean("enable_feature_weather_restrictions", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("weather_restrictions_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            // Vehicle restriction and speed restriction both depend on
            // enable_feature_weather_restrictions, but their titles and icons are fixed resources
            // rather than configured layer data.
            tvVehicleRestriction.setText(R.string.vehicle_restriction);
            ivVehicleRestriction.setImageResource(R.drawable.ic_layer_vehiclerestrictions);
            llVehicleRestriction.setVisibility(View.VISIBLE);
            // The stored choice and default keys follow the usual pairing, and Save writes
            // auto_alert_vehicle_restrictions_toggle.
            boolean enabled = TAConfigurations.getBoolean("auto_alert_vehicle_restrictions_toggle", TAConfigurations.getBoolean("auto_alert_vehicle_restrictions_toggle_default", true));
            swVehicleRestriction.setChecked(enabled);
            optionCount ++;
        }
        else {
            llVehicleRestriction.setVisibility(View.GONE);
        }
        //speed restrictions
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_speed_restrictions", false) && TAConfigurations.getBoolean("enable_feature_weather_restrictions", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("weather_restrictions_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            // The speed restriction row is decided on its own auto-alert flag, so either
            // restriction row can appear without the other.
            tvSpeedRestriction.setText(R.string.speed_restriction);
            ivSpeedRestriction.setImageResource(R.drawable.ic_layer_speedrestrictions);
            llSpeedRestriction.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_speed_restrictions_toggle", TAConfigurations.getBoolean("auto_alert_speed_restrictions_toggle_default", true));
            swSpeedRestriction.setChecked(enabled);
            optionCount ++;
        }
        else {
            llSpeedRestriction.setVisibility(View.GONE);
        }
        //pendot low bridges
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_pdot_low_bridges", false) && TAConfigurations.getBoolean("enable_feature_penndotbridges", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("penndotbridges_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            // Low bridges and posted bridges share the penndotbridges layer flag but have separate
            // auto-alert flags; each gets a fixed label and drawable.
            tvPendotLowBridges.setText(R.string.low_bridge);
            ivPendotLowBridges.setImageResource(R.drawable.ic_layer_bridgelow);
            llPendotLowBridges.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_penndotlowbridges_toggle", TAConfigurations.getBoolean("auto_alert_penndotlowbridges_toggle_default", true));
            swPendotLowBridges.setChecked(enabled);
            optionCount ++;
        }
        else {
            llPendotLowBridges.setVisibility(View.GONE);
        }
        //pendot posted bridges
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_pdot_posted_bridges", false) && TAConfigurations.getBoolean("enable_feature_penndotbridges", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("penndotbridges_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            // Posted bridges keep their own toggle key, so the two bridge rows are saved
            // separately.
            tvPendotPostedBridges.setText(R.string.posted_bridge);
            ivPendotPostedBridges.setImageResource(R.drawable.layer_bridgegeneral);
            llPendotPostedBridges.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_penndotpostedbridges_toggle", TAConfigurations.getBoolean("auto_alert_penndotpostedbridges_toggle_default", true));
            swPendotPostedBridges.setChecked(enabled);
            optionCount ++;
        }
        else {
            llPendotPostedBridges.setVisibility(View.GONE);
        }

        // The region radio views are bound here rather than with the other views; they must be
        // bound before the block below and before setupWidgets.
        llRegionRadio = findViewById(R.id.ll_region_radio);
        tvRegionRadio = findViewById(R.id.tv_region_radio);
        swRegionRadio = findViewById(R.id.sw_region_radio);
        ivRegionRadio = findViewById(R.id.iv_region_radio);
        //region radio
        if (TAConfigurations.getBoolean("enable_feature_region_radio", false) && TAConfigurations.getBoolean("enable_feature_auto_alert_region_radio", true)) {
            // The region radio row needs enable_feature_region_radio, while its auto-alert flag
            // defaults to true, unlike every other row; when that flag has never been set, the
            // layer flag alone decides.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String tempString = TAConfigurations.getString("region_radio_feature_data", "{}");
            LayerFeatureDetail layerFeatureDetail = gson.fromJson(tempString, LayerFeatureDetail.class);
            tvRegionRadio.setText(R.string.region_radio_layer_name);
            ivRegionRadio.setImageResource(R.drawable.ic_layer_radioevent);
            llRegionRadio.setVisibility(View.VISIBLE);
            // The region radio choice falls back to auto_alert_region_radio_toggle_default and
            // then to true, like the layer-based rows.
            boolean enabled = TAConfigurations.getBoolean("auto_alert_region_radio_toggle", TAConfigurations.getBoolean("auto_alert_region_radio_toggle_default", true));
            swRegionRadio.setChecked(enabled);
            optionCount ++;
        }
        else {
            llRegionRadio.setVisibility(View.GONE);
        }

        //parkways alert
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_parkwaysalert", false) && TAConfigurations.getBoolean("enable_feature_parkwaysalert", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            // The parkway row takes its title and icon from override names in configuration
            // instead of layer data; an empty string means no override.
            String titleString = TAConfigurations.getString("parkwaysalert_alert_filter_override_title", "");
            String iconString = TAConfigurations.getString("parkwaysalert_alert_filter_override_icon_name", "");
            // An override title is used only when it is non-empty and is a key in
            // Utilities.titleStringMapping; an unknown name falls back to the built-in label
            // instead of failing.
            if (titleString != null && !titleString.isEmpty() && Utilities.titleStringMapping.containsKey(titleString)) {
                // The mapped value is cast to int and used as a string resource id, so it follows
                // the current locale.
                tvParkwayAlert.setText(getString((int) Utilities.titleStringMapping.get(titleString)));
            }
            else {
                tvParkwayAlert.setText(R.string.parkways_alert);
            }
            // Icon overrides work the same way through titleIconMapping: a known name gives a
            // drawable id, and anything else gives the trunk drawable.
            if (iconString != null && !iconString.isEmpty() && Utilities.titleIconMapping.containsKey(iconString)) {
                ivParkwayAlert.setImageResource((int) Utilities.titleIconMapping.get(iconString));
            }
            else {
                ivParkwayAlert.setImageResource(R.drawable.ic_layer_trunk);
            }
            llParkwayAlert.setVisibility(View.VISIBLE);
            // The parkway choice reads auto_alert_parkwaysalert_toggle, falling back to its
            // default key and then to true.
            boolean enabled = TAConfigurations.getBoolean("auto_alert_parkwaysalert_toggle", TAConfigurations.getBoolean("auto_alert_parkwaysalert_toggle_default", true));
            swParkwayAlert.setChecked(enabled);
            optionCount ++;
        }
        else {
            llParkwayAlert.setVisibility(View.GONE);
        }
        //bridge alert
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_bridgealert", false) && TAConfigurations.getBoolean("enable_feature_bridgealert", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String titleString = TAConfigurations.getString("bridgealert_alert_filter_override_title", "");
            String iconString = TAConfigurations.getString("bridgealert_alert_filter_override_icon_name", "");
            // Bridge alert uses the same override mapping as the parkway row, with the bridge
            // restriction drawable as its icon fallback.
            if (titleString != null && !titleString.isEmpty() && Utilities.titleStringMapping.containsKey(titleString)) {
                tvBridgeAlert.setText(getString((int) Utilities.titleStringMapping.get(titleString)));
            }
            else {
                tvBridgeAlert.setText(R.string.bridge_alert);
            }
            if (iconString != null && !iconString.isEmpty() && Utilities.titleIconMapping.containsKey(iconString)) {
                ivBridgeAlert.setImageResource((int) Utilities.titleIconMapping.get(iconString));
            }
            else {
                ivBridgeAlert.setImageResource(R.drawable.ic_layer_bridgerestriction);
            }
            llBridgeAlert.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_bridgealert_toggle", TAConfigurations.getBoolean("auto_alert_bridgealert_toggle_default", true));
            swBridgeAlert.setChecked(enabled);
            optionCount ++;
        }
        else {
            llBridgeAlert.setVisibility(View.GONE);
        }

        //bridges
        if (TAConfigurations.getBoolean("enable_feature_auto_alert_bridges", false) && TAConfigurations.getBoolean("enable_feature_bridges", false)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            // The bridges row also reads overrides, under bridges_alert_filter_override_title and
            // _icon_name, and falls back to the same bridge restriction drawable as bridge alert.
            String titleString = TAConfigurations.getString("bridges_alert_filter_override_title", "");
            String iconString = TAConfigurations.getString("bridges_alert_filter_override_icon_name", "");
            if (titleString != null && !titleString.isEmpty() && Utilities.titleStringMapping.containsKey(titleString)) {
                tvBridge.setText(getString((int) Utilities.titleStringMapping.get(titleString)));
            }
            else {
                tvBridge.setText(R.string.bridge_layer_name);
            }
            if (iconString != null && !iconString.isEmpty() && Utilities.titleIconMapping.containsKey(iconString)) {
                ivBridge.setImageResource((int) Utilities.titleIconMapping.get(iconString));
            }
            else {
                ivBridge.setImageResource(R.drawable.ic_layer_bridgerestriction);
            }
            llBridge.setVisibility(View.VISIBLE);
            boolean enabled = TAConfigurations.getBoolean("auto_alert_bridges_toggle", TAConfigurations.getBoolean("auto_alert_bridges_toggle_default", true));
            swBridge.setChecked(enabled);
            optionCount ++;
        }
        else {
            llBridge.setVisibility(View.GONE);
        }

        // The hint is the general filter text plus a sentence giving how many rows can be
        // controlled.
        String hintMsg;

        // Plural wording is used only for more than one row. For example, 3 visible rows give the
        // multi-alert text with 3, and 1 row gives the single-alert text with 1.
        if (optionCount > 1)
        {
            hintMsg = getString(R.string.auto_alerts_filter_hint) + " " + getString(R.string.multi_alerts_control, optionCount);
        }
        else
        {
            // The singular text also covers zero, so a screen with every row hidden still gets a
            // hint, with 0 filled in.
            hintMsg = getString(R.string.auto_alerts_filter_hint) + " " + getString(R.string.single_alert_control, optionCount);
        }

        // The hint is set before setupWidgets styles it, so the text and the styling are applied
        // separately.
        tvAutoAlertFilterHint.setText(hintMsg);

        // The Save listener copies each switch into its toggle key, marks the filter screen as
        // shown, on the first pass picks the next onboarding screen, and always finishes this
        // activity.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each write here checks only the category's auto-alert flag, not the layer flag
                // or group-layer check that onCreate also applied. A row hidden for those reasons
                // still has its switch state written.
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_incident", false)) {
                    TAConfigurations.setBoolean("auto_alert_incident_toggle", swIncidentToggle.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_weather_warning", false)) {
                    TAConfigurations.setBoolean("auto_alert_weather_warning_toggle", swWeatherWarning.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_wildlife_alert", false)) {
                    TAConfigurations.setBoolean("auto_alert_wildlife_alert_toggle", swWildlifeAlert.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_schoolbus", false)) {
                    TAConfigurations.setBoolean("auto_alert_schoolbus_toggle", swSchoolBus.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_hazard", false)) {
                    TAConfigurations.setBoolean("auto_alert_hazard_toggle", swHazard.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_roadwork", false)) {
                    TAConfigurations.setBoolean("auto_alert_roadwork_toggle", swRoadWork.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_messagesigns", false)) {
                    TAConfigurations.setBoolean("auto_alert_messagesigns_toggle", swMessageSigns.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_safetymessage", false)) {
                    TAConfigurations.setBoolean("auto_alert_safetymessage_toggle", swSafetymessage.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_specialevent", false)) {
                    TAConfigurations.setBoolean("auto_alert_specialevent_toggle", swEvent.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_traveladvice", false)) {
                    TAConfigurations.setBoolean("auto_alert_traveladvice_toggle", swTravelAdvice.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_weatherincident", false)) {
                    TAConfigurations.setBoolean("auto_alert_weatherincident_toggle", swWeatherIncident.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_congestion", false)) {
                    TAConfigurations.setBoolean("auto_alert_congestion_toggle", swCongestion.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_radioevent", false)) {
                    TAConfigurations.setBoolean("auto_alert_radioevent_toggle", swRadioEvent.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_snowplow", false)) {
                    // The snowplow save does not repeat the group-layer test, so its key is
                    // written whenever the auto-alert flag is on.
                    TAConfigurations.setBoolean("auto_alert_snowplow_toggle", swSnowplowToggle.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_weather_alert", false)) {
                    TAConfigurations.setBoolean("auto_alert_weather_alert_toggle", swWeatherAlertToggle.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_public_rest_area", false)) {
                    TAConfigurations.setBoolean("auto_alert_public_rest_toggle", swPublicRestToggle.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_truck_rest_area", false)) {
                    TAConfigurations.setBoolean("auto_alert_truck_rest_toggle", swTruckRestToogle.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_curvespeed", false)) {
                    TAConfigurations.setBoolean("auto_alert_curvespeed_toggle", swCurveSpeed.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_traffic_speed", false)) {
                    TAConfigurations.setBoolean("auto_alert_traffic_speed_toggle", swTrafficSpeed.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_workzone", false)) {
                    TAConfigurations.setBoolean("auto_alert_workzone_toggle", swConstructionzone.isChecked());
                }
                // This write to auto_alert_roadwork_toggle comes after the roadwork write above;
                // when both flags are on, the active roadwork switch is the value that remains.
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_active_roadwork", false)) {
                    TAConfigurations.setBoolean("auto_alert_roadwork_toggle", swActiveRoadwork.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_pdot_posted_bridges", false)) {
                    TAConfigurations.setBoolean("auto_alert_penndotpostedbridges_toggle", swPendotPostedBridges.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_pdot_low_bridges", false)) {
                    TAConfigurations.setBoolean("auto_alert_penndotlowbridges_toggle", swPendotLowBridges.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_vehicle_restrictions", false)) {
                    TAConfigurations.setBoolean("auto_alert_vehicle_restrictions_toggle", swVehicleRestriction.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_speed_restrictions", false)) {
                    TAConfigurations.setBoolean("auto_alert_speed_restrictions_toggle", swSpeedRestriction.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_closures", false)) {
                    TAConfigurations.setBoolean("auto_alert_closures_toggle", swClosures.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_truck_parking", false)) {
                    TAConfigurations.setBoolean("auto_alert_truck_parking_toggle", swTruckParking.isChecked());
                }
                // All four travel-safely keys are written together under the single travel-safely
                // flag, matching how their rows were shown.
                if (TAConfigurations.getBoolean("enable_feature_travel_safely", false)) {
                    TAConfigurations.setBoolean("auto_alert_schoolzone_toggle", swSchoolzone.isChecked());
                    TAConfigurations.setBoolean("auto_alert_emergency_vehicle_toggle", swEmergencyVehicle.isChecked());
                    TAConfigurations.setBoolean("auto_alert_pedestrian_ahead_toggle", swPedestarinAhead.isChecked());
                    TAConfigurations.setBoolean("auto_alert_red_light_toggle", swRedLight.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_auto_alert_road_condition", false)) {
                    TAConfigurations.setBoolean("auto_alert_road_condition_toggle", swRoadCondition.isChecked());
                }
                // Region radio is saved whenever its layer flag is on, without the auto-alert flag
                // that onCreate also checked.
                if (TAConfigurations.getBoolean("enable_feature_region_radio", false)) {
                    TAConfigurations.setBoolean("auto_alert_region_radio_toggle", swRegionRadio.isChecked());
                }
                // The parkway, bridge alert and bridges saves are gated by their layer flags
                // rather than their auto-alert flags.
                if (TAConfigurations.getBoolean("enable_feature_parkwaysalert", false)) {
                    TAConfigurations.setBoolean("auto_alert_parkwaysalert_toggle", swParkwayAlert.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_bridgealert", false)) {
                    TAConfigurations.setBoolean("auto_alert_bridgealert_toggle", swBridgeAlert.isChecked());
                }
                if (TAConfigurations.getBoolean("enable_feature_bridges", false)) {
                    TAConfigurations.setBoolean("auto_alert_bridges_toggle", swBridge.isChecked());
                }

                // This runs only on the first completed visit. The flag is set before choosing the
                // next screen, so later visits just save and close.
                if (!TAConfigurations.getBoolean("auto_alert_shown", false)) {
                    // Setting auto_alert_shown here also switches the button label to plain save
                    // the next time this screen opens.
                    TAConfigurations.setBoolean("auto_alert_shown", true);
                    Intent nextIntent;
                    // The next screen is chosen in order: push channel selection if onboarding
                    // includes region selection and no channel was chosen (the legacy screen when
                    // the legacy flag is on), then login, then ads, then the main screen. For
                    // example, region selection on, no channel chosen and legacy on leads to
                    // ChoosePushChannelsActivityLegacy.
                    if (TAConfigurations.getBoolean("onboarding_region_selection", false) && !TAConfigurations.getBoolean("push_channel_chose", false)) {
                        if (TAConfigurations.getBoolean("enable_legacy_push_channel", false)) {
                            nextIntent = new Intent(AutoAlertFilterActivity.this, ChoosePushChannelsActivityLegacy.class);
                        } else {
                            nextIntent = new Intent(AutoAlertFilterActivity.this, ChoosePushChannelsActivity.class);
                        }
                    }
                    else if (TAConfigurations.getBoolean("onboarding_login", false) && !TAConfigurations.getBoolean("login_page_shown", false) && TAConfigurations.getBoolean("enable_feature_my_511", false)) {
                        // Login is chosen only when onboarding login is on, the login page has not
                        // been shown and the feature that needs it is enabled.
                        nextIntent = new Intent(AutoAlertFilterActivity.this, LoginActivity.class);
                    }
                    else if (Utilities.needShowAdsActivity()) {
                        // The ads screen comes next in order when Utilities says it is needed.
                        nextIntent = new Intent(AutoAlertFilterActivity.this, AdsActivity.class);
                    }
                    else {
                        // With no pending onboarding step, the flow ends on MainActivity.
                        nextIntent = new Intent(AutoAlertFilterActivity.this, MainActivity.class);
                    }
                    // The next activity is started before finish below, so it opens on top of the
                    // task as this one closes.
                    startActivity(nextIntent);
                }

                // The activity closes after every save, on the first run or later; later visits
                // just return to the screen that opened this one.
                finish();
            }
        });

        // The label reflects whether onboarding has passed this screen: save and continue until
        // auto_alert_shown is set, plain save after that.
        if (!TAConfigurations.getBoolean("auto_alert_shown", false)) {
            tvSave.setText(getString(R.string.save_and_continue));
        }
        else {
            tvSave.setText(getString(R.string.save));
        }


        // Styling runs last, once every view including the region radio views is bound; moving it
        // earlier would dereference null fields.
        setupWidgets();

        // The scroll is posted so it runs after the layout pass; an immediate call could act
        // before the rows are measured.
        svAudioAlertFilter.post(new Runnable() {
            @Override
            public void run() {
                // The scroll goes to the top-left, so the title and hint are in view when the
                // screen opens.
                svAudioAlertFilter.smoothScrollTo(0, 0);
            }
        });
    }
}
