/*
 * Builds the settings screen: onCreate binds the layout's views, shows or hides rows by
 * TAConfigurations feature flags, and loads each switch from a stored boolean that its listener
 * writes back on every toggle. setupWidgets then styles those same views from the app's
 * ConfigTheme, so it can only run after onCreate has filled the view fields; onThemeChanged
 * re-runs it to restyle them. The language row shares currentSelectedLanguageIndex between
 * fillCurrentLanguage, the choice dialog and its OK handler. It saves the choice under
 * language_setting and then asks the user to restart from WelcomeActivity so the new locale takes
 * effect.
 */
package com.zenneren.mobile.ta.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.zenneren.mobile.ta.android.analytics.ClickStreamV2;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;
import com.zenneren.mobile.ta.android.managers.AdManager;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.Convert;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.util.Locale;

public class SettingActivity extends BaseActivity {
    private LinearLayout llSetting;
    private TextView tvSettingTitle;
    private ImageView backButton;

    private LinearLayout llSettings;
    private ScrollView svSettings;
    private LinearLayout llAutoDrive;
    private LinearLayout llAutoDim;
    private LinearLayout llAutoAlert;
    private RelativeLayout rlAlertsFilter;
    private RelativeLayout rlChoosePushChannels;

    private ImageView ivAutoDrive;
    private ImageView ivAutoDim;
    private ImageView ivAutoAlert;
    private ImageView ivAlertsFilter;
    private ImageView ivChoosePushChannels;

    private TextView tvAutoDriveTitle;
    private TextView tvAutoDimTitle;
    private TextView tvAutoAlertTitle;
    private TextView tvAlertsFilterTitle;
    private TextView tvChoosePushChannelsTitle;

    private TextView tvAutoDriveHint;
    private TextView tvAutoDimHint;
    private TextView tvAutoAlertHint;

    private SwitchCompat tbAutoDrive;
    private SwitchCompat tbAutoAlert;
    private SwitchCompat tbAutoDim;
    private SwitchCompat tbMajorRoadAlert;
    private LinearLayout llMajorRoadAlert;
    private ImageView ivMajorRoadAlert;
    private TextView tvMajorRoadAlert;
    private TextView tvMajorRoadAletHint;
    private LinearLayout llLanguageSetting;
    private ImageView ivLanguageSetting;
    private TextView tvLanguageSetting;
    private TextView tvCurrentLanguage;

    /**
     * Position in language_setting_arrays and language_setting_value_arrays; the two arrays are
     * read as parallel, so one index selects both the display name and the stored value.
     * getLanguageIndex resets it, the dialog's item clicks overwrite it, and the OK handler reads
     * it.
     */
    private int currentSelectedLanguageIndex = 0;

    FragmentActivity activity;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every new instance of this screen runs through here, which is why
        // restartAppToApplyNewLocale recreates activities rather than just refreshing text.
        newBase = Utilities.setLocaleOnAttach(newBase);
        super.attachBaseContext(newBase);
    }

    /**
     * Registers this screen as the current activity and sets up ads on every resume, not only on
     * first creation, so returning from a child screen re-registers it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TAContext.setCurrentActivity(this);
        AdManager.setupAd(this);
        ClickStreamV2.onResumeSession(this);
    }

    /**
     * Pause, start and stop each mirror a resume or end call to ClickStreamV2, so analytics
     * sessions open and close with the visible lifecycle.
     */
    @Override
    protected void onPause() {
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
     * Left empty, so feature or brand-info changes do not refresh this screen; only theme changes
     * restyle it.
     */
    @Override
    protected void onFeatureChanged() {

    }

    @Override
    protected void onBrandInfoChanged() {

    }

    /**
     * Applies theme colours, fonts and outlined backgrounds to the views bound in onCreate;
     * calling it before those fields are assigned would dereference nulls. If no theme is loaded
     * and reinitCurrentTheme reports failure, it returns early and the views keep their layout
     * defaults.
     */
    @Override
    protected void setupWidgets() {
        if (MyApplication.getInstance().configTheme == null) {
            if(!Utilities.reinitCurrentTheme()) {
                return;
            }
        }
        ConfigTheme theme = MyApplication.getInstance().configTheme;
        String tertiaryColor = theme.getColor().getTertiaryColor();
        String primaryColor = theme.getColor().getPrimaryColor();
        String secondaryColor = theme.getColor().getSecondaryColor();
        String foregroundColor = theme.getColor().getForegroundColor();
        String primaryBackgroundColor = theme.getColor().getPrimaryBackgroundColor();
        String secondaryBackgroundColor = theme.getColor().getSecondaryBackgroundColor();
        String primaryFontFamily = theme.getFont().getPrimaryFontFamily();
        int primaryFontSize = theme.getFont().getBodyFontSize();
        int titlePrimaryFontSize = theme.getFont().getTitleFontSize();
        int hint_fontSize = theme.getFont().getFootnoteFontSize();
        // An absent or empty configured colour falls back to the app resource default; any other
        // string goes straight to Color.parseColor, so it must be a form that method accepts.
        int toggleOnColor = (theme.getColor().getToggleOnColor() == null || theme.getColor().getToggleOnColor().isEmpty()) ?
                getResources().getColor(R.color.default_toggle_on_color) : Color.parseColor(theme.getColor().getToggleOnColor());
        int toggleOffColor = (theme.getColor().getToggleOffColor() == null || theme.getColor().getToggleOffColor().isEmpty()) ?
                getResources().getColor(R.color.default_toggle_off_color) : Color.parseColor(theme.getColor().getToggleOffColor());
        // ColorStateList uses the first row that matches the view's state, so order matters: a
        // disabled switch takes the first colour whether checked or not, a checked enabled switch
        // the second, and every other case falls through to the empty default row.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, //disabled
                new int[]{android.R.attr.state_checked}, //checked
                new int[]{} //default
        };
        // Disabled and checked both get the on colour, leaving only enabled-and-unchecked in the
        // off colour.
        int[] thumbTintColors = new int[]{
                toggleOnColor,
                toggleOnColor,
                toggleOffColor
        };
        ColorStateList thumbColors = new ColorStateList(states, thumbTintColors);
        // Adding 0x4F000000 changes only the alpha byte. For an opaque colour such as 0xFF336699
        // the int sum wraps to 0x4E336699, so the track is the thumb colour at roughly 31%
        // opacity.
        int[] trackTintColors = new int[]{
                (toggleOnColor + 0x4F000000),
                (toggleOnColor + 0x4F000000),
                (toggleOffColor + 0x4F000000)
        };
        ColorStateList trackColors = new ColorStateList(states, trackTintColors);
        tbAutoDrive.setThumbTintList(thumbColors);
        tbAutoAlert.setThumbTintList(thumbColors);
        tbMajorRoadAlert.setThumbTintList(thumbColors);
        tbAutoDim.setThumbTintList(thumbColors);
        tbAutoDrive.setTrackTintList(trackColors);
        tbAutoAlert.setTrackTintList(trackColors);
        tbMajorRoadAlert.setTrackTintList(trackColors);
        tbAutoDim.setTrackTintList(trackColors);

        // Both the outer container and the inner list take the primary background; the scroll view
        // between them is painted black only in dark mode.
        llSetting.setBackgroundColor(Color.parseColor(primaryBackgroundColor));
        llSettings.setBackgroundColor(Color.parseColor(primaryBackgroundColor));
        if (Utilities.isDarkMode()) {
            svSettings.setBackgroundColor(getResources().getColor(android.R.color.black));
        }

        backButton.setColorFilter(Color.parseColor(foregroundColor));
        ivAutoDim.setColorFilter(Color.parseColor(primaryColor));
        ivAutoDrive.setColorFilter(Color.parseColor(primaryColor));
        ivAutoAlert.setColorFilter(Color.parseColor(primaryColor));
        ivMajorRoadAlert.setColorFilter(Color.parseColor(primaryColor));
        ivAlertsFilter.setColorFilter(Color.parseColor(primaryColor));
        ivChoosePushChannels.setColorFilter(Color.parseColor(primaryColor));
        ivLanguageSetting.setColorFilter(Color.parseColor(primaryColor));

        tvAutoDriveTitle.setTextColor(Color.parseColor(foregroundColor));
        // The typeface is loaded from assets/fonts/ using the theme's family name plus .ttf, so
        // that file must exist in the APK for every family the theme may name. Titles add
        // Typeface.BOLD, hints below use the plain face.
        tvAutoDriveTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
        // Sizes are applied in dip units, so the theme values scale with screen density.
        tvAutoDriveTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, primaryFontSize);
        tvAutoDimTitle.setTextColor(Color.parseColor(foregroundColor));
        tvAutoDimTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
        tvAutoDimTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, primaryFontSize);
        tvAutoAlertTitle.setTextColor(Color.parseColor(foregroundColor));
        tvAutoAlertTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
        tvAutoAlertTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, primaryFontSize);

        tvMajorRoadAlert.setTextColor(Color.parseColor(foregroundColor));
        tvMajorRoadAlert.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
        tvMajorRoadAlert.setTextSize(TypedValue.COMPLEX_UNIT_DIP, primaryFontSize);

        tvAlertsFilterTitle.setTextColor(Color.parseColor(foregroundColor));
        tvAlertsFilterTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
        tvAlertsFilterTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, primaryFontSize);
        tvChoosePushChannelsTitle.setTextColor(Color.parseColor(foregroundColor));
        tvChoosePushChannelsTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
        tvChoosePushChannelsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, primaryFontSize);


        // Hints use the theme's footnote size instead of the body size used by titles.
        tvAutoDriveHint.setTextColor(Color.parseColor(foregroundColor));
        tvAutoDriveHint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvAutoDriveHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, hint_fontSize);
        tvAutoDimHint.setTextColor(Color.parseColor(foregroundColor));
        tvAutoDimHint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvAutoDimHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, hint_fontSize);
        tvAutoAlertHint.setTextColor(Color.parseColor(foregroundColor));
        // The major-road hint only gets the foreground colour here; its font and size stay as
        // defined in the layout.
        tvMajorRoadAletHint.setTextColor(Color.parseColor(foregroundColor));
        tvAutoAlertHint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvAutoAlertHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, hint_fontSize);
        // The screen title uses the tertiary colour and title font size, setting it apart from the
        // row titles.
        tvSettingTitle.setTextColor(Color.parseColor(tertiaryColor));
        tvSettingTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
        tvSettingTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titlePrimaryFontSize);

        tvLanguageSetting.setTextColor(Color.parseColor(foregroundColor));
        tvLanguageSetting.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
        tvLanguageSetting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, primaryFontSize);

        // The current-language label also uses the tertiary colour so the selected value stands
        // apart from its row title.
        tvCurrentLanguage.setTextColor(Color.parseColor(tertiaryColor));
        tvCurrentLanguage.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
        tvCurrentLanguage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, primaryFontSize);

        // Each row gets an outlined, transparent rounded rectangle: a 2dp stroke and 6dp corners,
        // both converted to pixels with Convert.dpToPx.
        GradientDrawable drawableBackground_llAutoDrive = new GradientDrawable();
        drawableBackground_llAutoDrive.setColor(Color.TRANSPARENT);
        // Subtracting 0x67000000 lowers only the alpha byte: an opaque foreground 0xFF000000
        // becomes 0x98000000, a stroke at about 60% opacity.
        drawableBackground_llAutoDrive.setStroke(Convert.dpToPx(2), Color.parseColor(foregroundColor) - 0x67000000);
        drawableBackground_llAutoDrive.setCornerRadius(Convert.dpToPx(6));

        GradientDrawable drawableBackground_llAutoDim = new GradientDrawable();
        drawableBackground_llAutoDim.setColor(Color.TRANSPARENT);
        drawableBackground_llAutoDim.setStroke(Convert.dpToPx(2), Color.parseColor(foregroundColor) - 0x67000000);
        drawableBackground_llAutoDim.setCornerRadius(Convert.dpToPx(6));

        GradientDrawable drawableBackground_llAutoAlert = new GradientDrawable();
        drawableBackground_llAutoAlert.setColor(Color.TRANSPARENT);
        drawableBackground_llAutoAlert.setStroke(Convert.dpToPx(2), Color.parseColor(foregroundColor) - 0x67000000);
        drawableBackground_llAutoAlert.setCornerRadius(Convert.dpToPx(6));

        GradientDrawable drawableBackground_rlAlertsFilter = new GradientDrawable();
        drawableBackground_rlAlertsFilter.setColor(Color.TRANSPARENT);
        drawableBackground_rlAlertsFilter.setStroke(Convert.dpToPx(2), Color.parseColor(foregroundColor) - 0x67000000);
        drawableBackground_rlAlertsFilter.setCornerRadius(Convert.dpToPx(6));

        GradientDrawable drawableBackground_rlChoosePushChannels = new GradientDrawable();
        drawableBackground_rlChoosePushChannels.setColor(Color.TRANSPARENT);
        drawableBackground_rlChoosePushChannels.setStroke(Convert.dpToPx(2), Color.parseColor(foregroundColor) - 0x67000000);
        drawableBackground_rlChoosePushChannels.setCornerRadius(Convert.dpToPx(6));

        GradientDrawable drawableBackground_rlLanguageSetting = new GradientDrawable();
        drawableBackground_rlLanguageSetting.setColor(Color.TRANSPARENT);
        drawableBackground_rlLanguageSetting.setStroke(Convert.dpToPx(2), Color.parseColor(foregroundColor) - 0x67000000);
        drawableBackground_rlLanguageSetting.setCornerRadius(Convert.dpToPx(6));

        llAutoDrive.setBackground(drawableBackground_llAutoDrive);
        llAutoDim.setBackground(drawableBackground_llAutoDim);
        llAutoAlert.setBackground(drawableBackground_llAutoAlert);
        // The major-road row reuses the auto-alert drawable object rather than a separate
        // instance, so the two rows share one GradientDrawable.
        llMajorRoadAlert.setBackground(drawableBackground_llAutoAlert);
        rlAlertsFilter.setBackground(drawableBackground_rlAlertsFilter);
        rlChoosePushChannels.setBackground(drawableBackground_rlChoosePushChannels);
        llLanguageSetting.setBackground(drawableBackground_rlLanguageSetting);
    }

    /**
     * A theme change restyles the already bound views in place; visibility and switch states set
     * in onCreate are not recomputed.
     */
    @Override
    protected void onThemeChanged() {
        setupWidgets();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window and content setup come before any findViewById call, since the lookups below need
        // the inflated activity_setting layout.
        Utilities.keepScreenOn(this);
        setContentView(R.layout.activity_setting);
        ClickStreamV2.logEvent("Page_Settings");

        // The hardware volume keys adjust the media stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        activity = this;
        llSetting = findViewById(R.id.ll_setting);
        tvSettingTitle = (TextView) findViewById(R.id.tv_setting_title);
        backButton = (ImageView) findViewById(R.id.btn_back);

        llSettings = (LinearLayout) findViewById(R.id.ll_settings);
        svSettings = (ScrollView) findViewById(R.id.sv_settings);
        llAutoDrive = (LinearLayout) findViewById(R.id.ll_auto_drive);
        llAutoDim = (LinearLayout) findViewById(R.id.ll_auto_dim);
        llAutoAlert = (LinearLayout) findViewById(R.id.ll_auto_alert);
        llMajorRoadAlert = (LinearLayout) findViewById(R.id.ll_major_road_alerts);
        rlAlertsFilter = (RelativeLayout) findViewById(R.id.ll_alerts_filter);
        rlChoosePushChannels = (RelativeLayout) findViewById(R.id.ll_choose_push_channels);

        ivAutoDrive = (ImageView) findViewById(R.id.iv_auto_drive);
        ivAutoDim = (ImageView) findViewById(R.id.iv_auto_dim);
        ivAutoAlert = (ImageView) findViewById(R.id.iv_auto_alert);
        ivMajorRoadAlert = (ImageView) findViewById(R.id.iv_major_road_alert);
        ivAlertsFilter = (ImageView) findViewById(R.id.iv_alerts_filter);
        ivChoosePushChannels = (ImageView) findViewById(R.id.iv_choose_push_channels);

        tvAutoDriveTitle = (TextView) findViewById(R.id.tv_auto_drive_title);
        tvAutoDimTitle = (TextView) findViewById(R.id.tv_auto_dim_title);
        tvAutoAlertTitle = (TextView) findViewById(R.id.tv_auto_alert_title);
        tvMajorRoadAlert = (TextView) findViewById(R.id.tv_major_road_alert);
        tvAlertsFilterTitle = (TextView) findViewById(R.id.tv_alerts_filter_title);
        tvChoosePushChannelsTitle = (TextView) findViewById(R.id.tv_choose_push_channels_title);

        tvAutoDriveHint = (TextView) findViewById(R.id.tv_auto_drive_hint);
        tvAutoDimHint = (TextView) findViewById(R.id.tv_auto_dim_hint);
        tvAutoAlertHint = (TextView) findViewById(R.id.tv_auto_alert_hint);
        tvMajorRoadAletHint = (TextView) findViewById(R.id.tv_major_road_alert_hint);

        tbAutoDrive = (SwitchCompat) findViewById(R.id.tb_auto_drive);
        tbAutoAlert = (SwitchCompat) findViewById(R.id.tb_auto_alert);
        tbMajorRoadAlert = (SwitchCompat) findViewById(R.id.tb_major_road_alert);
        tbAutoDim = (SwitchCompat) findViewById(R.id.tb_auto_dim);
        llLanguageSetting = (LinearLayout) findViewById(R.id.ll_language_setting);
        ivLanguageSetting = (ImageView) findViewById(R.id.iv_language_setting);
        tvLanguageSetting = (TextView) findViewById(R.id.tv_language_setting);
        tvCurrentLanguage = (TextView) findViewById(R.id.tv_current_language);

        // Each optional row is shown only when its feature flag is set; these flags default to
        // false, so the rows stay hidden unless configuration enables them.
        if (TAConfigurations.getBoolean("enable_major_road_alert_setting", false)) {
            llMajorRoadAlert.setVisibility(View.VISIBLE);
        } else {
            llMajorRoadAlert.setVisibility(View.GONE);
        }

        // The current language label is filled only when the row is enabled, so the index lookup
        // runs only for configurations that show it.
        if(TAConfigurations.getBoolean("enable_feature_language_setting", false)) {
            fillCurrentLanguage();
            llLanguageSetting.setVisibility(View.VISIBLE);
            llLanguageSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLanguageSettingDialog();
                }
            });
        } else {
            llLanguageSetting.setVisibility(View.GONE);
        }

        // Each switch is set from its stored value before its listener is attached, so this
        // initial setChecked does not trigger a write back to TAConfigurations. Auto drive, auto
        // alert and major-road alert default to on; auto dim defaults to off.
        if (TAConfigurations.getBoolean("enable_auto_drive_mode", true)) {
            tbAutoDrive.setChecked(true);
        } else {
            tbAutoDrive.setChecked(false);
        }
        // Every toggle persists the new state straight away; there is no separate save step on
        // leaving the screen.
        tbAutoDrive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TAConfigurations.setBoolean("enable_auto_drive_mode", isChecked);
            }
        });

        if (TAConfigurations.getBoolean("enable_auto_alert_mode", true)) {
            tbAutoAlert.setChecked(true);
        } else {
            tbAutoAlert.setChecked(false);
        }
        tbAutoAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TAConfigurations.setBoolean("enable_auto_alert_mode", isChecked);
            }
        });
        if (TAConfigurations.getBoolean("enable_major_road_alert", true)) {
            tbMajorRoadAlert.setChecked(true);
        } else {
            tbMajorRoadAlert.setChecked(false);
        }
        tbMajorRoadAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TAConfigurations.setBoolean("enable_major_road_alert", isChecked);
            }
        });

        if (TAConfigurations.getBoolean("enable_auto_dim_mode", false)) {
            tbAutoDim.setChecked(true);
        } else {
            tbAutoDim.setChecked(false);
        }
        tbAutoDim.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TAConfigurations.setBoolean("enable_auto_dim_mode", isChecked);
                // Enabling auto dim clears the window's keep-screen-on flag so the system may dim
                // and sleep the screen; disabling it restores the flag. The change applies to this
                // window at once as well as being stored.
                if (isChecked) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Styling runs after all fields are bound and switch states are set, and before the
        // optional rows below are wired.
        setupWidgets();
        // The auto-alert hint text depends on whether the filter row exists, so it is chosen here
        // together with that row's visibility.
        if (TAConfigurations.getBoolean("enable_feature_alert_management", false)) {
            rlAlertsFilter.setVisibility(View.VISIBLE);
            rlAlertsFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent autoAlertFilterIntent = new Intent(getApplicationContext(), AutoAlertFilterActivity.class);
                    startActivity(autoAlertFilterIntent);
                }
            });
            tvAutoAlertHint.setText(R.string.auto_alert_hint);
        } else {
            rlAlertsFilter.setVisibility(View.GONE);
            tvAutoAlertHint.setText(R.string.auto_alert_hint_without_alert_filter);
        }

        if (TAConfigurations.getBoolean("enable_feature_region_selection", false)) {
            rlChoosePushChannels.setVisibility(View.VISIBLE);
            rlChoosePushChannels.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The legacy flag is read at click time, so changing it takes effect on the
                    // next tap without recreating this screen.
                    Intent intent =
                            TAConfigurations.getBoolean("enable_legacy_push_channel", false) ?
                                    new Intent(getApplicationContext(), ChoosePushChannelsActivityLegacy.class) :
                                    new Intent(getApplicationContext(), ChoosePushChannelsActivity.class)
                            ;
                    startActivity(intent);
                }
            });
        } else {
            rlChoosePushChannels.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the stored or device-derived language in brackets. An index past the end of the
     * display array leaves the label untouched instead of throwing.
     */
    private void fillCurrentLanguage() {
        String[] languageDisplayList = getResources().getStringArray(R.array.language_setting_arrays);
        currentSelectedLanguageIndex = getLanguageIndex();
        if(currentSelectedLanguageIndex < languageDisplayList.length) {
            tvCurrentLanguage.setText("[" + languageDisplayList[currentSelectedLanguageIndex] + "]");
        }
    }

    /**
     * Opens a single-choice list preselected at the current language. Tapping an item only updates
     * currentSelectedLanguageIndex; nothing is saved until OK.
     */
    private void showLanguageSettingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        // The index is recomputed from stored settings each time the dialog opens, so a choice
        // abandoned with Cancel does not carry over.
        currentSelectedLanguageIndex = getLanguageIndex();

        builder.setSingleChoiceItems(R.array.language_setting_arrays,currentSelectedLanguageIndex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        currentSelectedLanguageIndex = which;
                    }
                });

        builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String[] languageDisplayList = getResources()
                        .getStringArray(R.array.language_setting_arrays);
                String[] languageValueList = getResources()
                        .getStringArray(R.array.language_setting_value_arrays);
                // Both parallel arrays are bounds-checked before the value is stored and the label
                // updated; if the index is out of range in either, nothing is saved, but the
                // restart prompt still appears.
                if(currentSelectedLanguageIndex < languageDisplayList.length && currentSelectedLanguageIndex < languageValueList.length) {
                    TAConfigurations.setString("language_setting", languageValueList[currentSelectedLanguageIndex]);
                    tvCurrentLanguage.setText("[" + languageDisplayList[currentSelectedLanguageIndex] + "]");
                }
                restartPopup();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        // Outside taps do not dismiss the dialog, so it closes through its buttons or the back
        // key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * A non-cancelable prompt whose only button restarts the app; back and outside taps cannot
     * dismiss it, so a language change always ends in a restart.
     */
    private void restartPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        builder.setMessage(getString(R.string.app_language_restart_msg));
        builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                restartAppToApplyNewLocale();
            }
        });
        builder.show();
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity in the current task and starts
     * WelcomeActivity as the new root. Each screen is then created again and passes through
     * attachBaseContext with the newly stored language.
     */
    public void restartAppToApplyNewLocale() {
        Intent mStartActivity = new Intent(this, WelcomeActivity.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mStartActivity);
    }

    /**
     * Returns the position of the stored language_setting in the value array, compared
     * case-insensitively. With no stored value, the device language is used when the
     * support_language string contains it; that is a substring check, so with support_language
     * "en,zh" and device language "zh" it matches "zh". No match in either case yields 0, the
     * first entry.
     */
    private int getLanguageIndex() {
        String[] languageValueArrays = getResources().getStringArray(R.array.language_setting_value_arrays);
        String language_setting = TAConfigurations.getString("language_setting", "");

        if (language_setting == null || language_setting.isEmpty()) {
            String support_language = TAConfigurations.getString("support_language", "en");
            Locale locale = Locale.getDefault();
            if (support_language != null && support_language.contains(locale.getLanguage())) {
                language_setting = locale.getLanguage();
            } else {
                language_setting = null;
            }
        }

        if (language_setting != null) {
            for (int i = 0; i < languageValueArrays.length; i++) {
                String item = languageValueArrays[i];
                if (item != null && item.equalsIgnoreCase(language_setting)) {
                    return i;
                }
            }

        }
        // Index 0 is the fallback when no setting exists, the device language is not supported, or
        // the value is not in the array.
        return 0;
    }
}
