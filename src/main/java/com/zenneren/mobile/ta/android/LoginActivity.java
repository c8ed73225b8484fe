/*
 * Shows a themed sign-in screen, checks that both fields are filled, posts the credentials as JSON
 * through ServerDelegate, and stores the returned token and a display name on the application
 * object. onCreate binds the views in initWidgets, styles them in setupWidgets, then wires clicks
 * in setupListeners, which also builds the shared errorListener that sendLoginRequest later passes
 * with each request. That order matters because the later steps use the view fields without null
 * checks. Lifecycle callbacks report session start, resume, pause and end to ClickStreamV2. finish
 * either forwards to a next screen the first time onboarding login closes, or returns RESULT_OK to
 * the caller.
 */
package com.zenneren.mobile.ta.android;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenneren.mobile.ta.android.analytics.ClickStreamV2;
import com.zenneren.mobile.ta.android.json.LoginRequest;
import com.zenneren.mobile.ta.android.json.LoginResponse;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;
import com.zenneren.mobile.ta.android.managers.AdManager;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.Convert;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;
import com.zenneren.mobile.ta.android.utilities.ToastHelper;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Tag for the Log.d calls, taken from the runtime class, so a subclass would log under its own
     * name.
     */
    private final String LOG_TAG = getClass().getSimpleName();
    private RelativeLayout rlProgressBar;
    private TextView tvError, tvForgotPassword, tvNewRegistration;
    private Button tvLogin, tvGuest;
    FragmentActivity activity;
    private AppCompatEditText etUserName, etPassword;
    private ImageView backButton;

    /**
     * Created once in setupListeners and reused by every login request; it is null until
     * setupListeners has run.
     */
    private Response.ErrorListener errorListener;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with whatever locale Utilities.setLocaleOnAttach applies, so
        // resources for this screen resolve in that language.
        super.attachBaseContext(Utilities.setLocaleOnAttach(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground: this screen becomes the current activity before
        // the ad is set up for it.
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
     * Must run before setupWidgets and setupListeners. The error label starts INVISIBLE rather
     * than GONE, so it keeps its space and showing it later does not shift the form.
     */
    private void initWidgets() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        tvLogin = (Button) findViewById(R.id.tv_log_in);
        tvError = (TextView) findViewById(R.id.tv_error);
        tvError.setVisibility(View.INVISIBLE);
        etUserName = (AppCompatEditText) findViewById(R.id.et_user_name);
        etPassword = (AppCompatEditText) findViewById(R.id.et_password);
        tvForgotPassword = (TextView) findViewById(R.id.tv_forgot_password);
        tvNewRegistration = (TextView) findViewById(R.id.tv_new_registration);
        tvGuest = (Button) findViewById(R.id.tv_guest);
        rlProgressBar = (RelativeLayout) findViewById(R.id.rl_progress_bar);
    }

    @Override
    protected void setupWidgets() {
        // If the theme is missing and cannot be rebuilt, styling is skipped and every widget keeps
        // its layout defaults.
        if (MyApplication.getInstance().configTheme == null) {
            boolean res = Utilities.reinitCurrentTheme();
            if (!res) {
                return;
            }
        }

        ConfigTheme configTheme = MyApplication.getInstance().configTheme;
        String primaryColor = configTheme.getColor().getPrimaryColor();
        String secondaryColor = configTheme.getColor().getSecondaryColor();
        String foregroundColor = configTheme.getColor().getForegroundColor();
        String primaryBackgroundColor = configTheme.getColor().getPrimaryBackgroundColor();
        configTheme.getColor().getSecondaryBackgroundColor();
        String maskBackgroundColor = configTheme.getColor().getMaskBackgroundColor();
        String primaryFontFamily = configTheme.getFont().getPrimaryFontFamily();
        int bodyFontSize = configTheme.getFont().getBodyFontSize();

        LinearLayout llActivity = (LinearLayout) findViewById(R.id.ll_activity);

        llActivity.setBackgroundColor(Color.parseColor(primaryBackgroundColor));
        // Adding 0x7F000000 changes only the alpha byte of the mask colour. For example, "#336699"
        // parses to 0xFF336699, and the int addition wraps to 0x7E336699, a roughly
        // half-transparent overlay.
        rlProgressBar.setBackgroundColor(Color.parseColor(maskBackgroundColor) + 0x7F000000);

        AppCompatImageView ivHeaderBg = (AppCompatImageView) findViewById(R.id.iv_header_bg);
        GradientDrawable gd = new GradientDrawable();

        // don't set background color by color code
        if (!TAConfigurations.getString("app_identifier", "").equalsIgnoreCase("id511")) {
            ivHeaderBg.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(secondaryColor)));
        }

        tvLogin.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(primaryColor)));
        tvGuest.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(secondaryColor)));
        etUserName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(foregroundColor)));
        etPassword.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(foregroundColor)));

        tvLogin.setTextColor(Color.parseColor(primaryBackgroundColor));
        tvGuest.setTextColor(Color.parseColor(primaryBackgroundColor));
        // For app identifier "id511" the back button gets a separate filter. Every other
        // identifier tints it with the primary background colour. adjustOrientationLayout repeats
        // this same rule in portrait.
        if (!TAConfigurations.getString("app_identifier", "").equalsIgnoreCase("id511")) {
            backButton.setColorFilter(Color.parseColor(primaryBackgroundColor));
        } else {
            backButton.setColorFilter(R.color.black);
        }

        etUserName.setTextColor(Color.parseColor(foregroundColor));
        // The font is loaded from assets/fonts/<primaryFontFamily>.ttf, and each view creates its
        // own Typeface from that file. If the file is missing, createFromAsset throws.
        etUserName.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        // Size is in dip, so a bodyFontSize of 14 gives 14dp text that is not scaled by the user's
        // font-size setting.
        etUserName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);
        etUserName.setHintTextColor(Color.parseColor(foregroundColor));

        etPassword.setTextColor(Color.parseColor(foregroundColor));
        etPassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        etPassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);
        etPassword.setHintTextColor(Color.parseColor(foregroundColor));

        tvNewRegistration.setTextColor(Color.parseColor(foregroundColor));
        tvNewRegistration.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvNewRegistration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

        tvForgotPassword.setTextColor(Color.parseColor(foregroundColor));
        tvForgotPassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvForgotPassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);
    }

    /**
     * Plays scale_up_anim once on the logo. setFillAfter keeps the final scaled state instead of
     * snapping back when the animation ends.
     */
    private void setupLogoAnimation() {
        ImageView ivLogo = findViewById(R.id.iv_logo);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_up_anim);
        animation.setFillAfter(true);

        ivLogo.startAnimation(animation);
    }

    @Override
    public void finish() {
        // Forwards only when onboarding login is on and the page has not been shown. The flag is
        // set before the next screen starts, so every later close falls through to RESULT_OK.
        // Utilities.needShowAdsActivity picks between the ads screen and the main screen.
        if (TAConfigurations.getBoolean("onboarding_login", false) &&
                !TAConfigurations.getBoolean("login_page_shown", false)) {
            TAConfigurations.setBoolean("login_page_shown", true);
            Intent intent;
            if (Utilities.needShowAdsActivity()){
                intent = new Intent(this, AdsActivity.class);
            } else {
                intent = new Intent(this, MainActivity.class);
            }
            startActivity(intent);
        } else {
            setResult(RESULT_OK);
        }

        // Both branches reach this call, so the activity always closes.
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utilities.keepScreenOn(this);
        setContentView(R.layout.activity_login);
        ClickStreamV2.logEvent("Page_Login_Onboarding");
        // While this screen is in front, the hardware volume keys adjust media volume.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        activity = this;
        // initWidgets must run before setupWidgets, which styles the fields it binds.
        initWidgets();
        setupWidgets();
        // One watcher is shared by both fields, so any edit after a validation or server error
        // hides the message.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (tvError.getVisibility() == View.VISIBLE) {
                    tvError.setVisibility(View.INVISIBLE);
                }
            }
        };
        etUserName.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);

        setupListeners();
        setupLogoAnimation();

        // The header is sized once, from the orientation in effect at creation.
        adjustOrientationLayout(getResources().getConfiguration());
    }

    /**
     * Sizes the header and its background image from the screen height in pixels. In landscape the
     * header fills all but 65dp. In portrait it gets the height minus 500dp when the screen is
     * taller than 530dp. Otherwise it gets height 0 with weight 1 and fills the leftover space.
     * Example: if dpToPx scales by 2, a 1920px screen exceeds 1060px, so the header gets 1920 −
     * 1000 = 920px.
     */
    private void adjustOrientationLayout(Configuration configuration) {
        AppCompatImageView ivHeaderBg = (AppCompatImageView) findViewById(R.id.iv_header_bg);
        RelativeLayout headerLay = (RelativeLayout) findViewById(R.id.header);
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) headerLay.getLayoutParams();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            backButton.setColorFilter(R.color.black);
            llParams.height = displayMetrics.heightPixels - Convert.dpToPx(65);
            rlParams.height = llParams.height;
        } else {
            // If the theme cannot be rebuilt, the method returns before setLayoutParams, so the
            // header keeps its layout sizes.
            if (MyApplication.getInstance().configTheme == null) {
                boolean res = Utilities.reinitCurrentTheme();
                if (!res) {
                    return;
                }
            }
            ConfigTheme configTheme = MyApplication.getInstance().configTheme;
            String primaryBackgroundColor = configTheme.getColor().getPrimaryBackgroundColor();

            if (!TAConfigurations.getString("app_identifier", "").equalsIgnoreCase("id511")) {
                backButton.setColorFilter(Color.parseColor(primaryBackgroundColor));
            } else {
                backButton.setColorFilter(R.color.black);
            }

            if (displayMetrics.heightPixels > Convert.dpToPx(530)) {
                llParams.height = displayMetrics.heightPixels - Convert.dpToPx(500);
            } else {
                llParams.height = 0;
            }

            if (llParams.height > 0) {
                llParams.weight = 0;
                rlParams.height = llParams.height;
            } else {
                llParams.weight = 1;
                rlParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

        // Reassigning the params is what makes the new sizes take effect, because it requests a
        // fresh layout pass.
        headerLay.setLayoutParams(llParams);
        ivHeaderBg.setLayoutParams(rlParams);
    }

    /**
     * Also creates errorListener, so this must run before any login attempt.
     */
    private void setupListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs "App" as the source, to tell this button apart from the device back key
                // logged in onBackPressed.
                ClickStreamV2.logEvent("Login - [Back]", "Pressed From:", "App");
                finish();
            }
        });

        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A base URL with no trailing slash gains one and is written back, so later reads,
                // including doLoginAction, see the same value. For example, "base" plus the page
                // path "reset" becomes "base/reset".
                String webURL = TAConfigurations.getString("web_url", "");
                if (webURL != null && !webURL.endsWith("/")) {
                    webURL += "/";
                    TAConfigurations.setString("web_url", webURL);
                }
                // When enabled, the page opens inside WebViewActivity with a title. Otherwise the
                // same URL goes to Utilities.GotoTheUrl.
                if (TAConfigurations.getBoolean("enable_web_view_load_sign_up", false)) {
                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("title", getString(R.string.forgot_password));
                    intent.putExtra("url", Utilities.getUrlWithLanguageFor511Web(webURL + TAConfigurations.getString("forgot_password_url", "")));
                    startActivity(intent);
                } else {
                    Utilities.GotoTheUrl(view.getContext(), Utilities.getUrlWithLanguageFor511Web(webURL + TAConfigurations.getString("forgot_password_url", "")));
                }
            }
        });

        tvNewRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same URL handling as the forgot-password link, but new_registration_url is
                // appended instead.
                String webURL = TAConfigurations.getString("web_url", "");
                if (webURL != null && !webURL.endsWith("/")) {
                    webURL += "/";
                    TAConfigurations.setString("web_url", webURL);
                }
                if (TAConfigurations.getBoolean("enable_web_view_load_sign_up", false)) {
                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("title", getString(R.string.sign_up));
                    intent.putExtra("url", Utilities.getUrlWithLanguageFor511Web(webURL + TAConfigurations.getString("new_registration_url", "")));
                    startActivity(intent);
                } else {
                    Utilities.GotoTheUrl(view.getContext(), Utilities.getUrlWithLanguageFor511Web(webURL + TAConfigurations.getString("new_registration_url", "")));
                }
            }
        });

        tvGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guest access only closes the screen. The overridden finish still applies the
                // onboarding forwarding.
                finish();
            }
        });

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No request is sent unless both fields have text.
                if (checkValidation()) {
                    doLoginAction();
                }
            }
        });


        // Picks the message to show. When there is an HTTP response body, a non-empty JSON
        // "message" field wins; otherwise the raw body is shown, including when it is not JSON.
        // When there is no response, an AuthFailureError shows the incorrect-credentials text and
        // any other error shows a retry toast. A null error only hides the spinner.
        this.errorListener = new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                // The spinner is hidden first, so it never stays up after a failure, whatever
                // branch follows.
                closeProgressDialog();

                if (volleyError != null) {
                    Log.d(LOG_TAG, "Error: " + volleyError.getMessage());
                    if (volleyError.networkResponse != null) {
                        try {
                            // UTF-8 is always supported, so the encoding catch below is not
                            // expected to run. If it did, the label would keep its earlier text.
                            String responseBody = new String(volleyError.networkResponse.data, "utf-8");
                            JSONObject data;
                            try {
                                data = new JSONObject(responseBody);
                                if (!data.optString("message", "").isEmpty()) {
                                    tvError.setText(data.optString("message", ""));
                                } else {
                                    tvError.setText(responseBody);
                                }
                            } catch (JSONException e) {
                                tvError.setText(responseBody);
                                e.printStackTrace();
                            }
                            tvError.setVisibility(View.VISIBLE);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Whatever text the label now holds is written to the app log file.
                        String log = "Login error:" + tvError.getText().toString();
                        Utilities.writeLogToFile(MyApplication.getInstance().getApplicationContext(), log);
                    } else {
                        if (volleyError instanceof AuthFailureError) {
                            tvError.setText(getString(R.string.incorrect_email_password));
                            tvError.setVisibility(View.VISIBLE);
                        } else {
                            showToastMessage(getString(R.string.network_error_retry));
                        }
                    }
                }
            }
        };
    }

    /**
     * Only a zero-length field fails. A field holding only spaces passes here and is trimmed later
     * in doLoginAction.
     */
    private boolean checkUserNameValidation() {
        if (etUserName.getText().length() == 0) {
            tvError.setText(getString(R.string.user_name_empty_warning));
            tvError.setVisibility(View.VISIBLE);
            etUserName.requestFocus();
            return false;
        }
        return true;
    }

    private boolean checkPasswordValidation() {
        if (etPassword.getText().length() == 0) {
            tvError.setText(getString(R.string.password_empty_warning));
            tvError.setVisibility(View.VISIBLE);
            etPassword.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The username is checked first, so when both fields are empty only the username warning
     * appears and focus goes there.
     */
    private boolean checkValidation() {
        if (!checkUserNameValidation()) {
            return false;
        }
        if (!checkPasswordValidation()) {
            return false;
        }
        return true;
    }

    private void hideAllSoftKeyboard() {
        hideKeyboard(etPassword);
        hideKeyboard(etUserName);
    }

    /**
     * Set when the request is built, so the success callback derives the display name from the
     * same trimmed value.
     */
    private String username;

    /**
     * Trims both fields and serialises them into a LoginRequest with Gson. The spinner shown here
     * is closed by whichever listener fires.
     */
    private void doLoginAction() {
        hideAllSoftKeyboard();
        showProgressDialog();
        Gson gson = new Gson();
        username = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setPassword(password);
        loginRequest.setUsername(username);

        String json = gson.toJson(loginRequest);
        String webURL = TAConfigurations.getString("web_url", "");
        if (webURL != null && !webURL.endsWith("/")) {
            webURL += "/";
            TAConfigurations.setString("web_url", webURL);
        }
        // login_url defaults to api/AuthenticateUser, so a web_url of "base/" with no login_url
        // set gives "base/api/AuthenticateUser".
        String URL = webURL + TAConfigurations.getString("login_url", "api/AuthenticateUser");
        sendLoginRequest(URL, json);
    }

    /**
     * On a non-null body, parses a LoginResponse and stores a non-empty token with the display
     * name, then closes with RESULT_OK. A body without a token still reports success and closes. A
     * null body or any exception during parsing shows a retry toast and keeps the screen open.
     */
    private void sendLoginRequest(String URL, final String params) {
        Response.Listener<String> successListener = new Response.Listener<String>() {
            public void onResponse(String response) {
                closeProgressDialog();
                try {
                    if (response != null) {
                        // the response carries the session token, so its body is not logged
                        Log.d(LOG_TAG, "response received");
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        LoginResponse loginResponse = gson.fromJson(response, LoginResponse.class);
                        String token = loginResponse.getToken();
                        if (token != null && !token.isEmpty()) {
                            MyApplication.getInstance().setToken(token);
                            if (username.contains("@")) {
                                MyApplication.getInstance().setUserName(username.substring(0, username.indexOf("@")));
                            } else {
                                MyApplication.getInstance().setUserName(username);
                            }
                        }
                        showToastMessage(getString(R.string.successfully_login));
                        // Set here because finish sets RESULT_OK only when it is not forwarding to
                        // the onboarding screen.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToastMessage(getString(R.string.network_error_retry));
                    }
                } catch (Exception e) {
                    showToastMessage(getString(R.string.network_error_retry));
                }
            }
        };
        ServerDelegate.loginRequest(URL, params, successListener, errorListener);
    }

    /**
     * The progress overlay also masks the form. Closing it uses GONE, which removes it from layout
     * entirely.
     */
    public void showProgressDialog() {
        rlProgressBar.setVisibility(View.VISIBLE);
    }

    public void closeProgressDialog() {
        rlProgressBar.setVisibility(View.GONE);
    }

    /**
     * A null view is ignored. Hiding goes through the view's window token, so it works only once
     * the view is attached.
     */
    public void hideKeyboard(EditText editView) {
        if (editView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
        }
    }

    /**
     * Every message on this screen uses the long toast duration.
     */
    public void showToastMessage(String text) {
        ToastHelper.showLongDurationToast(this, text);
    }

    /**
     * Left empty, so brand, theme and feature changes do not restyle this screen after it is
     * created.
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
     * The default back handling closes the activity through the overridden finish, and the event
     * is logged after that, with "Device" as the source.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ClickStreamV2.logEvent("Login - [Back]", "Pressed From:", "Device");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
