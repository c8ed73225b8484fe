/*
 * Ad screen shown before the main activity: it themes itself from the configured colors and font
 * size, loads the configured ad URL in a web view, and moves to MainActivity when the close text
 * is tapped. A countdown timer also makes that move, but only when Google ads are enabled and an
 * interstitial id is set. Theme changes rerun the widget setup, which reloads the page.
 */
package com.zenneren.mobile.ta.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneren.mobile.ta.android.analytics.ClickStreamV2;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.Utilities;

/**
 * Shows the configured launch-flow ad page in a web view and then continues to the main activity.
 *<p>
 * When Google ads are enabled in the configuration, a timer moves on to the main activity
 * after the configured display time.
 * @see BaseActivity
 */
public class AdsActivity extends BaseActivity {

    private RelativeLayout rlAds;
    private WebView wvAds;
    private boolean adsFinished = true;

    /**
     * Created only when both ad settings in onCreate pass; otherwise it stays null.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Wraps the context with the app locale before super, so resources for this activity resolve
     * in that locale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Utilities.setLocaleOnAttach(newBase));
    }

    /**
     * Brand-info and feature changes need no reaction on this screen; these overrides only fill
     * BaseActivity's abstract hooks.
     */
    @Override
    protected void onBrandInfoChanged() {

    }

    @Override
    protected void onFeatureChanged() {

    }

    @Override
    protected void onResume() {
        super.onResume();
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

    /**
     * Called from onCreate and again on each theme change; if no theme is loaded and
     * reinitialising fails, it returns before any widget or the web view is set up.
     */
    @Override
    protected void setupWidgets() {
        if (MyApplication.getInstance().configTheme == null) {
            if (!Utilities.reinitCurrentTheme()) return;
        }

        ConfigTheme theme = MyApplication.getInstance().configTheme;
        String primaryBGColor = theme.getColor().getPrimaryBackgroundColor();
        int bodyFontSize = theme.getFont().getBodyFontSize();

        // Color.parseColor throws IllegalArgumentException if the configured color string cannot
        // be parsed.
        rlAds.setBackgroundColor(Color.parseColor(primaryBGColor));

        TextView tvClose = findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMainActivity();
            }
        });
        // Size is taken in dip units, so the configured body font size scales with screen density.
        tvClose.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

        setupWebView();

    }

    @Override
    protected void onThemeChanged() {
        setupWidgets();
    }

    /**
     * JavaScript is on, zoom and wide-viewport layout are off, and the background is transparent
     * so the themed rlAds color shows behind the page.
     */
    private void setupWebView() {
        wvAds = findViewById(R.id.wv_ads);
        wvAds.getSettings().setJavaScriptEnabled(true);
        wvAds.getSettings().setBuiltInZoomControls(false);
        wvAds.getSettings().setSupportZoom(false);
        wvAds.getSettings().setLoadWithOverviewMode(false);
        wvAds.getSettings().setUseWideViewPort(false);
        wvAds.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvAds.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wvAds.setBackgroundColor(Color.TRANSPARENT);
        wvAds.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // An empty or missing launch_flow_ads_url hides the web view instead of loading anything.
        if (!TAConfigurations.getString("launch_flow_ads_url", "").isEmpty()) {
            wvAds.loadUrl(TAConfigurations.getString("launch_flow_ads_url", ""));
            wvAds.setVisibility(View.VISIBLE);
        } else {
            wvAds.setVisibility(View.GONE);
        }

    }

    /**
     * setContentView must come before findViewById, and rlAds must be found before setupWidgets,
     * which sets its background.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utilities.keepScreenOn(this);
        setContentView(R.layout.activity_ads);
        ClickStreamV2.logEvent("Page_Ads");

        // Hardware volume keys on this screen adjust the media stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        rlAds = findViewById(R.id.rl_ads);

        setupWidgets();

        // The timer is created only when use_google_ads is true and google_interstitial_id is
        // non-empty; otherwise only the close text leaves this screen.
        if (!TAConfigurations.getBoolean("use_google_ads", false)) return;
        if (TAConfigurations.getString("google_interstitial_id", "").isEmpty()) return;

        initAds();
        // Runs for google_interstitial_display_time ms, 5000 by default, ticking every 500 ms with
        // no tick action; with the default, onFinish fires after about five seconds.
        mCountDownTimer = new CountDownTimer(TAConfigurations.getInt("google_interstitial_display_time", 5000), 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Logger.i("ads", "time expired, going to main activity");
                goToMainActivity();
            }
        };

        mCountDownTimer.start();
    }

    /**
     * finish removes this activity so Back from MainActivity does not return to the ad.
     */
    private void goToMainActivity() {
        adsFinished = true;
        Intent mainActivity = new Intent(this, MainActivity.class);
        startActivity(mainActivity);
        finish();
    }

    private void initAds() {
    }
}
