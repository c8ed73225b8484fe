/*
 * Shows the disclaimer screen that a user must accept before going on with the app's onboarding.
 * onCreate binds the views and wires the click handlers. It then calls initData to decide which
 * link rows and description text appear, setupWebView to prepare the embedded browser, and
 * setupWidgets to apply the theme. Tapping a link swaps the description panel for the web
 * container and loads a configured URL; the back icon or the hardware back key restores the panel
 * through goBackToInitState. Agreeing stores a flag and opens the next onboarding screen, while
 * disagreeing only shows a dialog.
 */
package com.zenneren.mobile.ta.android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.analytics.ClickStreamV2;
import com.zenneren.mobile.ta.android.json.DisclaimerDetail;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.Convert;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class DisclaimerActivity extends BaseActivity {
    private Button tvAgree, tvDisagree;
    private LinearLayout llDisclaimer;
    private TextView tvPrivacy;
    private TextView tvPrivacyDivider;
    private TextView tvTerms;
    private TextView tvTermsDivider;
    private TextView tvDisclaimer;
    private TextView tvTitle;
    private TextView tvDisclaimerDescription;
    private TextView tvDisclaimerDivider;
    private LinearLayout llDisclaimerDescription;
    FragmentActivity activity;
    private RelativeLayout rlWebContainer;
    private ProgressBar pbWeb;
    private ImageView ivBack;
    private WebView wvInternal;
    /**
     * Maps the exact English description text that may arrive in the configured disclaimer data to
     * a localized string resource. initData uses it only when the device language is not the
     * default, and text differing by even one character has no entry.
     */
    static final Map<String, Integer> disclaimerStringMapping = new HashMap<String, Integer>() {
        {
            put("This travel app is designed to deliver traffic, road conditions and other information by audio so that you do not have to interact with your phone while driving. Please obey all traffic laws, drive safely and only set up and configure your app when you are safely parked or out of your vehicles. By using this app you consent to our use of your location information which may be displayed in anonymous or aggregate form to others.", R.string.attention_page_description);
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
            // Wraps the base context with the locale chosen by Utilities before any resource is
            // read, so every getString call in this activity resolves in that language.
            super.attachBaseContext(Utilities.setLocaleOnAttach(base));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the current one in TAContext; EmptyActivity reads that value to
        // decide whether the app must be relaunched.
        TAContext.setCurrentActivity(this);
        ClickStreamV2.onResumeSession(this);
    }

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

    @Override
    protected void onBrandInfoChanged() {

    }

    @Override
    protected void onFeatureChanged() {

    }

    @Override
    protected void setupWidgets() {
        // If no theme is loaded and reloading it fails, the method returns before touching any
        // view, leaving the layout's own colors and fonts in place.
        if (MyApplication.getInstance().configTheme == null && !Utilities.reinitCurrentTheme()) {
            return;
        }
        ConfigTheme configTheme = MyApplication.getInstance().configTheme;
        // secondaryColor holds the theme's tertiary color and tertiaryColor holds its secondary
        // color; below, the title uses secondaryColor, while the panel, web container and Agree
        // fills use tertiaryColor.
        final String secondaryColor = configTheme.getColor().getTertiaryColor();
        final String tertiaryColor = configTheme.getColor().getSecondaryColor();
        final String fontColor = configTheme.getColor().getForegroundColor();
        final String backgroundColor = configTheme.getColor().getPrimaryBackgroundColor();
        final String fontFamily = configTheme.getFont().getPrimaryFontFamily();
        final int bodyFont = configTheme.getFont().getBodyFontSize();
        final int titleFont = configTheme.getFont().getTitleFontSize();
        llDisclaimer.setBackgroundColor(Color.parseColor(backgroundColor));
        GradientDrawable description = new GradientDrawable();
        // Adding 0x7F000000 to the parsed ARGB int changes its alpha byte with 32-bit wraparound.
        // An opaque 0xFF336699 becomes 0x7E336699, about half transparent, while a color given
        // with zero alpha becomes 0x7F. The same blend is used for the web container and the Agree
        // button.
        description.setColor(Color.parseColor(tertiaryColor) + 0x7F000000);
        description.setCornerRadius(Convert.dpToPx(6));
        llDisclaimerDescription.setBackground(description);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(tertiaryColor) + 0x7F000000);
        background.setCornerRadius(Convert.dpToPx(6));
        rlWebContainer.setBackground(background);

        tvTitle.setTextColor(Color.parseColor(secondaryColor));
        // Each typeface is loaded from assets as fonts/<primaryFontFamily>.ttf, so a family name
        // with no matching asset file makes createFromAsset fail here.
        tvTitle.setTypeface(Typeface.createFromAsset(getAssets(), ("fonts/" + fontFamily + ".ttf")), Typeface.BOLD);
        // Sizes use dip units, so the theme's numbers are applied as density-independent pixels
        // rather than as user-scaled text sizes.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleFont);

        ivBack.setColorFilter(Color.parseColor(fontColor));

        tvDisclaimerDescription.setTextColor(Color.parseColor(fontColor));
        tvDisclaimerDescription.setTypeface(Typeface.createFromAsset(getAssets(), ("fonts/" + fontFamily + ".ttf")));
        tvDisclaimerDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFont);

        tvDisclaimer.setTextColor(Color.parseColor(fontColor));
        tvDisclaimer.setTypeface(Typeface.createFromAsset(getAssets(), ("fonts/" + fontFamily + ".ttf")));
        tvDisclaimer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFont);

        tvPrivacy.setTextColor(Color.parseColor(fontColor));
        tvPrivacy.setTypeface(Typeface.createFromAsset(getAssets(), ("fonts/" + fontFamily + ".ttf")));
        tvPrivacy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFont);

        tvTerms.setTextColor(Color.parseColor(fontColor));
        tvTerms.setTypeface(Typeface.createFromAsset(getAssets(), ("fonts/" + fontFamily + ".ttf")));
        tvTerms.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFont);

        // The link labels are rebuilt as HTML so they render underlined, in the theme foreground
        // color, padded with spaces; this replaces whatever text the layout gave these views.
        tvDisclaimer.setText(Html.fromHtml("<font color=" + fontColor + ">  <u>" + getString(R.string.disclaimer) + "</u>  </font>"));
        tvPrivacy.setText(Html.fromHtml("<font color=" + fontColor + ">  <u>" + getString(R.string.privacy) + "</u>  </font>"));
        tvTerms.setText(Html.fromHtml("<font color=" + fontColor + ">  <u>" + getString(R.string.terms_of_use) + "</u>  </font>"));

        // Disagree is drawn as an outline only, with a transparent fill and a 2 dp stroke in the
        // foreground color. Agree below also gets the translucent fill, which makes it the
        // emphasized choice.
        GradientDrawable disagree = new GradientDrawable();
        disagree.setColor(Color.TRANSPARENT);
        disagree.setStroke(Convert.dpToPx(2), Color.parseColor(fontColor));
        disagree.setCornerRadius(Convert.dpToPx(6));
        tvDisagree.setBackground(disagree);
        tvDisagree.setTextColor(Color.parseColor(fontColor));
        tvDisagree.setTypeface(Typeface.createFromAsset(getAssets(), ("fonts/" + fontFamily + ".ttf")));
        tvDisagree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFont);

        GradientDrawable agree = new GradientDrawable();
        agree.setColor(Color.parseColor(tertiaryColor) + 0x7F000000);
        agree.setStroke(Convert.dpToPx(2), Color.parseColor(fontColor));
        agree.setCornerRadius(Convert.dpToPx(6));
        tvAgree.setBackground(agree);
        tvAgree.setTextColor(Color.parseColor(fontColor));
        tvAgree.setTypeface(Typeface.createFromAsset(getAssets(), ("fonts/" + fontFamily + ".ttf")));
        tvAgree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFont);
    }

    @Override
    protected void onThemeChanged() {
        // Reapplies every color, font and background, so a theme change shows without recreating
        // the activity.
        setupWidgets();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utilities.keepScreenOn(this);
        // setContentView must run before the findViewById calls. All views must be bound before
        // initData, setupWebView and setupWidgets at the end, since those read the fields
        // directly.
        setContentView(R.layout.activity_disclaimer);
        // The volume keys on this screen adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        activity = this;
        llDisclaimer = findViewById(R.id.ll_disclaimer);
        llDisclaimerDescription = findViewById(R.id.ll_disclaimer_description);
        tvTitle = findViewById(R.id.tv_title);
        tvDisclaimerDescription = findViewById(R.id.tv_disclaimer_description);
        tvDisclaimer = findViewById(R.id.tv_disclaimer);
        tvDisclaimerDivider = findViewById(R.id.tv_disclaimer_divider);
        tvPrivacy = findViewById(R.id.tv_privacy);
        tvPrivacyDivider = findViewById(R.id.tv_privacy_divider);
        tvTerms = findViewById(R.id.tv_terms);
        tvTermsDivider = findViewById(R.id.tv_terms_divider);
        tvDisagree = findViewById(R.id.tv_disagree);
        tvAgree = findViewById(R.id.tv_agree);
        rlWebContainer = findViewById(R.id.rl_web_container);
        ivBack = findViewById(R.id.iv_back);
        wvInternal = findViewById(R.id.wv_internal);
        pbWeb = findViewById(R.id.pb_web);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackToInitState();
            }
        });
        tvDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each link handler follows the same steps. It shows the back icon, hides the
                // description, shows the web container and sets the title. It then loads the URL
                // stored under its configuration key after Utilities.reconstructWebUrl rewrites
                // it, and shows the progress bar, which onPageFinished hides again.
                ivBack.setVisibility(View.VISIBLE);
                llDisclaimerDescription.setVisibility(View.GONE);
                rlWebContainer.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(R.string.all_cap_disclaimer));
                wvInternal.loadUrl(Utilities.reconstructWebUrl(TAConfigurations.getString("disclaimer_url", "")));
                pbWeb.setVisibility(View.VISIBLE);
            }
        });
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivBack.setVisibility(View.VISIBLE);
                llDisclaimerDescription.setVisibility(View.GONE);
                rlWebContainer.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(R.string.all_cap_privacy));
                wvInternal.loadUrl(Utilities.reconstructWebUrl(TAConfigurations.getString("privacy_url", "")));
                pbWeb.setVisibility(View.VISIBLE);
            }
        });
        tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivBack.setVisibility(View.VISIBLE);
                llDisclaimerDescription.setVisibility(View.GONE);
                rlWebContainer.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(R.string.all_cap_terms_of_use));
                wvInternal.loadUrl(Utilities.reconstructWebUrl(TAConfigurations.getString("terms_of_use_url", "")));
                pbWeb.setVisibility(View.VISIBLE);
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is saved before navigating, so the flag persists even though this
                // activity finishes right after.
                TAConfigurations.setBoolean("disclaimer_agreed", true);
                Intent intent;
                // Picks the next screen by testing conditions in order and taking the first that
                // holds: permissions not yet requested; then auto-alert filter not shown while
                // alert management is enabled; then push channels not chosen while region
                // selection is on; then login, when its three flags allow; then ads if needed;
                // else the main screen. For example, with permissions already requested and alert
                // management enabled but auto_alert_shown false, AutoAlertFilterActivity opens
                // even if region selection is also pending.
                if (!TAConfigurations.getBoolean("permission_requested", false)) {
                    intent = new Intent(getApplicationContext(), PermissionsActivity.class);
                } else if (TAConfigurations.getBoolean("enable_feature_alert_management", false) && !TAConfigurations.getBoolean("auto_alert_shown", false)) {
                    intent = new Intent(getApplicationContext(), AutoAlertFilterActivity.class);
                } else if (TAConfigurations.getBoolean("onboarding_region_selection", false) && !TAConfigurations.getBoolean("push_channel_chose", false)) {
                    // enable_legacy_push_channel selects which of the two channel picker
                    // activities opens.
                    if (TAConfigurations.getBoolean("enable_legacy_push_channel", false)) {
                        intent = new Intent(getApplicationContext(), ChoosePushChannelsActivityLegacy.class);
                    } else {
                        intent = new Intent(getApplicationContext(), ChoosePushChannelsActivity.class);
                    }
                } else if (TAConfigurations.getBoolean("onboarding_login", false) && !TAConfigurations.getBoolean("login_page_shown", false)
                        && TAConfigurations.getBoolean("enable_feature_my_511", false)) {
                    intent = new Intent(getApplicationContext(), LoginActivity.class);
                } else if(Utilities.needShowAdsActivity()) {
                    intent = new Intent(getApplicationContext(), AdsActivity.class);
                } else {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                }
                startActivity(intent);
                // Finishing removes the disclaimer from the back stack, so pressing back on the
                // next screen does not return here.
                finish();
            }
        });
        tvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disagreeing stores nothing and does not leave the screen; the dialog's OK button
                // only dismisses it.
                showDisagreePopup();
            }
        });

        initData();
        setupWebView();
        setupWidgets();
    }

    private void showDisagreePopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.disagree_disclaimer_popup_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.OK), null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void goBackToInitState() {
        // Restores the initial layout by hiding the back icon, resetting the title and swapping
        // the web container for the description. The page already loaded stays in the web view
        // until the next link tap replaces it.
        ivBack.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.all_cap_attention));
        llDisclaimerDescription.setVisibility(View.VISIBLE);
        rlWebContainer.setVisibility(View.GONE);
    }

    private void initData() {
        // The stored disclaimer settings are JSON; for an empty string Gson returns null and the
        // whole block is skipped, so link visibility and description keep their layout defaults.
        String disclaimerFeatureData = TAConfigurations.getString("disclaimer_feature_data", "");
        Gson gson = new Gson();
        DisclaimerDetail disclaimerFeatureDetail = gson.fromJson(disclaimerFeatureData, DisclaimerDetail.class);
        if (disclaimerFeatureDetail != null) {
            String disclaimerUrl = TAConfigurations.getString("disclaimer_url", "");
            String privacyUrl = TAConfigurations.getString("privacy_url", "");
            String termsUrl = TAConfigurations.getString("terms_of_use_url", "");
            // A link and its divider are shown only when its URL is non-null and non-empty and its
            // display flag in the JSON is true; if any one of these fails, both are hidden.
            if (disclaimerUrl == null || !disclaimerFeatureDetail.isDisplayDisclaimerLink() || disclaimerUrl.isEmpty()) {
                tvDisclaimer.setVisibility(View.GONE);
                tvDisclaimerDivider.setVisibility(View.GONE);
            } else {
                tvDisclaimer.setVisibility(View.VISIBLE);
                tvDisclaimerDivider.setVisibility(View.VISIBLE);
            }
            if (privacyUrl == null || !disclaimerFeatureDetail.isDisplayPrivacyLink() || privacyUrl.isEmpty()) {
                tvPrivacy.setVisibility(View.GONE);
                tvPrivacyDivider.setVisibility(View.GONE);
            } else {
                tvPrivacy.setVisibility(View.VISIBLE);
                tvPrivacyDivider.setVisibility(View.VISIBLE);
            }
            if (termsUrl == null || !disclaimerFeatureDetail.isDisplayTermsLink() || termsUrl.isEmpty()) {
                tvTerms.setVisibility(View.GONE);
                tvTermsDivider.setVisibility(View.GONE);
            } else {
                tvTerms.setVisibility(View.VISIBLE);
                tvTermsDivider.setVisibility(View.VISIBLE);
            }
            if (disclaimerFeatureDetail.getDisclaimerDescription() != null) {
                // In the default language the configured description is shown as given. In other
                // languages only text found in disclaimerStringMapping is replaced by its
                // translated resource, and anything else leaves the layout's description
                // untouched.
                if (Utilities.isCurrentLanguageDefault()) {
                    tvDisclaimerDescription.setText(disclaimerFeatureDetail.getDisclaimerDescription());
                } else {
                    if (disclaimerStringMapping.containsKey(disclaimerFeatureDetail.getDisclaimerDescription())) {
                        tvDisclaimerDescription.setText(disclaimerStringMapping.get(disclaimerFeatureDetail.getDisclaimerDescription()));
                    }
                }
            }
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // wvInternal was already bound in onCreate; this lookup returns the same view.
        wvInternal = findViewById(R.id.wv_internal);
        wvInternal.getSettings().setJavaScriptEnabled(true);
        wvInternal.getSettings().setBuiltInZoomControls(true);
        wvInternal.getSettings().setSupportZoom(false);
        wvInternal.getSettings().setLoadWithOverviewMode(true);
        // With wide viewport off, pages are laid out at the view's own width.
        wvInternal.getSettings().setUseWideViewPort(false);
        wvInternal.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the spinner that each link tap shows. This runs for every finished page,
                // including pages reached by following links inside the view.
                pbWeb.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mailto: links are handed to the email client, everything else stays in the web view
                if (url != null && url.startsWith("mailto:")) {
                    // The text after the scheme is percent-decoded and trimmed before being passed
                    // on, so an escape such as %40 becomes @ and surrounding spaces are dropped.
                    String emailEncoded = url.substring("mailto:".length());
                    String email = URLDecoder.decode(emailEncoded);
                    Utilities.sendEmail(DisclaimerActivity.this, email.trim());
                } else {
                    view.loadUrl(url);
                }
                // Returning true tells the WebView that the app handled the URL itself. Non-mailto
                // URLs therefore load only because of the explicit loadUrl call above.
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent e) {
        // While a web page is shown, which is when the back icon is visible, the back key returns
        // to the description instead of closing the activity; otherwise normal back handling
        // applies.
        if(keyCode == KeyEvent.KEYCODE_BACK && ivBack.getVisibility() == View.VISIBLE) {
            goBackToInitState();
            return true;
        }
        return super.onKeyDown(keyCode, e);
    }

}
