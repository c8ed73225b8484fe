/*
 * Shows a themed screen with a header (back button and title) above a WebView that loads a page
 * named by the launching intent. onCreate inflates the layout, styles the header and content area
 * from the app's theme configuration in setupWidgets, configures the WebView in setupWebView, then
 * fills the title and loads the page from the "title" and "url" extras. Links stay inside the same
 * WebView, except mailto links, which go to an email helper. The back key walks the page history
 * before leaving the screen. Lifecycle callbacks report session start, resume, pause and stop to
 * ClickStreamV2.
 */
package com.zenneren.mobile.ta.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneren.mobile.ta.android.analytics.ClickStreamV2;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;
import com.zenneren.mobile.ta.android.managers.AdManager;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.net.URLDecoder;

public class WebViewActivity extends BaseActivity {

    private WebView mWebView;

    private ImageView backButton;

    private TextView titleTextView;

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
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the app's locale before the activity uses it, so resources
        // resolve in that language.
        super.attachBaseContext(Utilities.setLocaleOnAttach(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registers this screen as the current activity before the ad setup and session tracking
        // below run.
        TAContext.setCurrentActivity(this);

        AdManager.setupAd(this);


        // Resume and pause pair up here, as start and stop do below, so each visible period is
        // reported as one session span.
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
    protected void setupWidgets() {
        // When no theme is loaded and reloading it fails, the method returns before any styling,
        // and backButton and titleTextView are never assigned.
        if (MyApplication.getInstance().configTheme == null && !Utilities.reinitCurrentTheme()) {
            return;
        }

        ConfigTheme configTheme =
                MyApplication.getInstance().configTheme;

        String colorSecondaryStr = configTheme.getColor().getSecondaryColor();
        configTheme.getColor().getTertiaryColor();
        final String colorForegroundStr = configTheme.getColor().getForegroundColor();
        String colorPrimaryBgStr =
                configTheme.getColor().getPrimaryBackgroundColor();
        String fontPrimary = configTheme.getFont().getPrimaryFontFamily();
        int fontTitleSize = configTheme.getFont().getTitleFontSize();


        // The back button only closes this screen; history navigation inside the page is handled
        // in onKeyDown.
        backButton = (ImageView)findViewById(R.id.btn_back);
        backButton.setColorFilter(Color.parseColor(colorForegroundStr));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTextView = (TextView) findViewById(R.id.tv_title);

        titleTextView.setTextColor(Color.parseColor(colorForegroundStr));
        // The font file is read from assets by family name, for example "Sans" becomes
        // "fonts/Sans.ttf".
        titleTextView.setTypeface(Typeface.createFromAsset(
                getAssets(), "fonts/" + fontPrimary + ".ttf"), Typeface.BOLD);
        // The configured title size is applied in density-independent pixels.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontTitleSize);

        RelativeLayout rl = (RelativeLayout) findViewById(R.id.header);
        // Shifts the alpha channel so the header is semi-transparent
        rl.setBackgroundColor(Color.parseColor(colorSecondaryStr) + 2130706432);


        RelativeLayout rlContent = (RelativeLayout) findViewById(R.id.content);
        rlContent.setBackgroundColor(Color.parseColor(colorPrimaryBgStr));
    }

    /**
     * Assigns mWebView, so it must run before onCreate loads the URL and before onKeyDown can use
     * the view.
     */
    private void setupWebView() {
        mWebView = (WebView) findViewById(R.id.wv_content);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Fires on every finished page, so the progress bar is hidden after the first load
                // and not shown again.
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in every branch means the WebView never navigates by itself:
                // mailto links are handed off and all other URLs are reloaded into this same view.
                if(url != null && url.startsWith("mailto:"))
                {
                    // The address part is URL-decoded and trimmed, so "mailto:%20name" gives
                    // "name".
                    String emailId = url.substring("mailto:".length());
                    Utilities.sendEmail(WebViewActivity.this, URLDecoder.decode(emailId).trim());
                }
                else {
                    view.loadUrl(url);
                }

                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utilities.keepScreenOn(this);
        setContentView(R.layout.activity_web_view);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // setupWidgets assigns titleTextView and setupWebView assigns mWebView, so both must run
        // before the intent extras are read below.
        setupWidgets();
        setupWebView();

        // Without a "title" extra the header is set to empty text; without a "url" extra no page
        // is loaded.
        if(getIntent().hasExtra("title"))
            titleTextView.setText(getIntent().getStringExtra("title"));
        else
            titleTextView.setText("");

        if(getIntent().hasExtra("url"))
            mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The back key first steps back through the page history and falls through to the default
        // handling only when no earlier page exists.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
