/*
 * Shows a feedback screen where the user can rate the app in the store or report a problem, with
 * an optional centred HTML line underneath. onCreate inflates the layout, binds the views, wires
 * the click listeners, and then calls setupWidgets and setupWebView. setupWidgets styles the bound
 * views from MyApplication's ConfigTheme, so it must run after the findViewById calls; theme
 * changes run it again. The lifecycle callbacks forward start, resume, pause and stop to
 * ClickStreamV2 session tracking, and onResume also registers the activity in TAContext and sets
 * up an ad.
 */
package com.zenneren.mobile.ta.android;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenneren.mobile.ta.android.analytics.ClickStreamV2;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;
import com.zenneren.mobile.ta.android.managers.AdManager;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.Convert;
import com.zenneren.mobile.ta.android.utilities.Utilities;

public class FeedbackActivity extends BaseActivity {

    private Button thereIsAProblemButton;
    private Button iLikeTheAppButton;
    private ImageView backButton;

    FragmentActivity activity;
    private WebView wvFeedback;
    private LinearLayout llFeedback;
    private TextView tvFeedbackTitle;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the app's chosen locale, so getString, including
        // R.string.feedback_web_link, resolves in that language.
        super.attachBaseContext(Utilities.setLocaleOnAttach(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this screen as the current activity before AdManager.setupAd runs on each
        // resume.
        TAContext.setCurrentActivity(this);
        AdManager.setupAd(this);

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

    /**
     * Feature and brand changes need no reaction on this screen, so this override is empty.
     */
    @Override
    protected void onFeatureChanged() {
    }

    @Override
    protected void onBrandInfoChanged() {
    }

    @Override
    protected void setupWidgets() {
        // stop if no theme is available and it cannot be reloaded
        if (MyApplication.getInstance().configTheme == null && !Utilities.reinitCurrentTheme()) {
            // Bails out before touching any view, so every view keeps the colours and fonts from
            // its layout XML.
            return;
        }

        // Read the field again, because reinitCurrentTheme may have just filled it.
        ConfigTheme configTheme = MyApplication.getInstance().configTheme;
        String primaryColor = configTheme.getColor().getPrimaryColor();
        String secondaryColor = configTheme.getColor().getSecondaryColor();
        String tertiaryColor = configTheme.getColor().getTertiaryColor();
        String foregroundColor = configTheme.getColor().getForegroundColor();
        String secondaryBackgroundColor = configTheme.getColor().getSecondaryBackgroundColor();
        String primaryBackgroundColor = configTheme.getColor().getPrimaryBackgroundColor();

        String primaryFontFamily = configTheme.getFont().getPrimaryFontFamily();
        int bodyFontSize = configTheme.getFont().getBodyFontSize();
        int titleFontSize = configTheme.getFont().getTitleFontSize();
        int footnoteFontSize = configTheme.getFont().getFootnoteFontSize();

        //Layout
        RelativeLayout layout = findViewById(R.id.rl_feedback);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // theme colour must be a valid colour string such as "#RRGGBB".
        layout.setBackgroundColor(Color.parseColor(primaryBackgroundColor));
        // Adds 0x4D to the alpha byte with int arithmetic. An opaque 0xFF336699 wraps to
        // 0x4C336699, which is roughly 30% alpha with the same RGB, and a colour with alpha 0x00
        // gets alpha 0x4D.
        llFeedback.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(secondaryBackgroundColor) + 0x4D000000));

        // Back button
        backButton.setColorFilter(Color.parseColor(foregroundColor));

        // Title
        tvFeedbackTitle.setTextColor(Color.parseColor(primaryColor));
        // The font file is looked up as assets/fonts/<primaryFontFamily>.ttf, so the theme's
        // family name must match a bundled file name exactly.
        tvFeedbackTitle.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/" + primaryFontFamily + ".ttf"),Typeface.BOLD);
        tvFeedbackTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleFontSize);

        // "I like the app" button
        GradientDrawable iLikeTheAppBackground = new GradientDrawable();
        iLikeTheAppBackground.setColor(Color.TRANSPARENT);
        // Outlined button: a transparent fill with a 2dp primary-colour border and 6dp corners,
        // both converted to pixels by Convert.dpToPx.
        iLikeTheAppBackground.setStroke(Convert.dpToPx(2), Color.parseColor(primaryColor));
        iLikeTheAppBackground.setCornerRadius(Convert.dpToPx(6));
        iLikeTheAppButton.setBackground(iLikeTheAppBackground);
        iLikeTheAppButton.setTextColor(Color.parseColor(primaryColor));
        iLikeTheAppButton.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/" + primaryFontFamily + ".ttf"),Typeface.BOLD);
        iLikeTheAppButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

        // "There is a problem" button
        GradientDrawable thereIsAProblemBackground = new GradientDrawable();
        thereIsAProblemBackground.setColor(Color.TRANSPARENT);
        thereIsAProblemBackground.setStroke(Convert.dpToPx(2), Color.parseColor(tertiaryColor));
        thereIsAProblemBackground.setCornerRadius(Convert.dpToPx(6));
        thereIsAProblemButton.setBackground(thereIsAProblemBackground);
        thereIsAProblemButton.setTextColor(Color.parseColor(tertiaryColor));
        thereIsAProblemButton.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/" + primaryFontFamily + ".ttf"));
        thereIsAProblemButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);
    }

    @Override
    protected void onThemeChanged() {
        // Only the native widgets are restyled; the web view keeps the colours it was given by
        // loadWebContent in onCreate.
        setupWidgets();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utilities.keepScreenOn(this);

        setContentView(R.layout.activity_feedback);
        ClickStreamV2.logEvent("Page_Feedback");
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Keep the activity in variable
        activity = this;

        backButton = findViewById(R.id.btn_back);
        iLikeTheAppButton = findViewById(R.id.btn_i_like_the_app);
        thereIsAProblemButton = findViewById(R.id.btn_there_is_a_problem);
        llFeedback = findViewById(R.id.ll_feedback);
        tvFeedbackTitle = findViewById(R.id.tv_feedback_title);

        // Back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickStreamV2.logEvent("Feedback - [Back]", "Pressed From:", "App");
                // Closes this screen and returns to the previous activity in the back stack.
                finish();
            }
        });

        // "I like the app" button
        iLikeTheAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickStreamV2.logEvent("Feedback - [I like the app]");
                // The click is logged before the store is opened.
                Utilities.openMarket(activity);
            }
        });

        // "There is a problem" button
        thereIsAProblemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickStreamV2.logEvent("Feedback - [There is a problem]");

                // Open the report link if configured, otherwise send feedback
                String link = TAConfigurations.getString("report_problem_link", "");
                // The empty default means an absent key falls back to sendFeedback instead of
                // opening a URL.
                if (link.isEmpty()) {
                    Utilities.sendFeedback(activity);
                } else {
                    Utilities.GotoTheUrl(FeedbackActivity.this, link);
                }
            }
        });

        setupWidgets();
        setupWebView();
    }

    private void setupWebView() {
        wvFeedback = findViewById(R.id.wv_feedback);
        // JavaScript is enabled and zoom and wide-viewport scaling are turned off, so the injected
        // HTML renders at its fixed CSS sizes.
        wvFeedback.getSettings().setJavaScriptEnabled(true);
        wvFeedback.getSettings().setBuiltInZoomControls(false);
        wvFeedback.getSettings().setSupportZoom(false);
        wvFeedback.getSettings().setLoadWithOverviewMode(false);
        wvFeedback.getSettings().setUseWideViewPort(false);
        // A fully transparent background lets the layout's theme background show behind the HTML.
        wvFeedback.setBackgroundColor(0x00000000);

        // Forces software rendering for this view only.
        wvFeedback.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        String feedback_web_link = TAConfigurations.getString("feedback_web_link", "");
        // Only this key's presence decides visibility; loadWebContent reads the same key again
        // when the default language is active.
        if (!feedback_web_link.isEmpty()) {
            loadWebContent();
            wvFeedback.setVisibility(View.VISIBLE);
        } else {
            wvFeedback.setVisibility(View.GONE);
        }
    }

    private void loadWebContent() {
        ConfigTheme configTheme = MyApplication.getInstance().configTheme;
        String foregroundColor = configTheme.getColor().getForegroundColor();
        String secondaryColor = configTheme.getColor().getSecondaryColor();

        // Builds the page by string concatenation: link states use the secondary colour, the text
        // uses the foreground colour at the theme's body font size in px, and the span is centred
        // inside a flex div.
        String content = "<html style='margin:0px;'>"
                + "<meta name='viewport' content='width=device-width, initial-scale=1'>"
                + "<style>"
                + "a:link{color:" + secondaryColor + "}"
                + " a:hover{color:" + secondaryColor + "}"
                + " a:active{color:" + secondaryColor + "}"
                + " a:visited{color:" + secondaryColor + "}"
                + "</style>"
                + "<body>"
                + "<div style='width:100%%;"
                + "font-size:"
                + configTheme.getFont().getBodyFontSize()
                + "px;font-family:helvetica;"
                + "color: " + foregroundColor + ";"
                + "overflow:hidden;" + "line-height:20px;" + "padding-top:0px;" + "margin-top:0px;"
                + "height:auto;" + "display:flex;" + "font-weight:bold;"
                + "text-align:center;'><span style='margin:auto;'>"
                + (Utilities.isCurrentLanguageDefault() ? TAConfigurations.getString("feedback_web_link", "") : getString(R.string.feedback_web_link))
                + "</span></div>"
                + "</body></html>";

        // A null base URL and the utf-8 encoding load the string as an in-memory page.
        wvFeedback.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after super, with "Device" distinguishing the hardware back key from the
        // on-screen button, which logs "App".
        ClickStreamV2.logEvent("Feedback - [Back]", "Pressed From:", "Device");
    }
}
