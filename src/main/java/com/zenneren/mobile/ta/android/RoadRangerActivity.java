/*
 * Shows a roadside-assistance request form, collects the reporter's name, phone and optional
 * details, and posts them as JSON to a configured endpoint. onCreate inflates the layout, binds
 * the views into fields, fills the two spinners, stamps the request time, wires the buttons and
 * then applies theme colors. Each later step reads fields set by bindViews, so that order must
 * hold. Submit runs validate, then submitRequest, which disables the submit button until the
 * Volley success or error callback, or the local catch, turns it back on.
 */
package com.zenneren.mobile.ta.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.analytics.ClickStreamV2;
import com.zenneren.mobile.ta.android.cache.CurrentLocation;
import com.zenneren.mobile.ta.android.json.RoadRangerRequest;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;
import com.zenneren.mobile.ta.android.managers.AdManager;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class RoadRangerActivity extends BaseActivity {
    private final String LOG_TAG = getClass().getSimpleName();

    FragmentActivity activity;
    private static final int REQ_LOC = 101;

    private double lastLat = 0;
    private double lastLng = 0;

    private RelativeLayout rlProgressBar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Super receives the context returned by Utilities.setLocaleOnAttach rather than newBase
        // itself, so resources this activity resolves go through that wrapped context.
        super.attachBaseContext(Utilities.setLocaleOnAttach(newBase));
    }

    private EditText etUserName;

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on every resume, not only on create, so the current-activity
        // reference follows this screen each time it returns to the foreground.
        TAContext.setCurrentActivity(this);
        AdManager.setupAd(this);
        // Session calls are paired with the lifecycle: resume here with pause in onPause, and
        // start in onStart with end in onStop.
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

    private EditText etPhone;
    private EditText etAdditionalInfo;

    private Spinner spIncidentType;
    private Spinner spUrgency;

    private TextView tvRequestTime;

    private Button btnCancel;
    private Button btnSubmit;

    private ImageView ivClose;

    @Override
    protected void onBrandInfoChanged() {
        // Not Needed here
    }

    @Override
    protected void onFeatureChanged() {
        // Not Needed here
    }

    @Override
    protected void onThemeChanged() {
        // Not Needed here
    }

    @Override
    protected void setupWidgets() {
        // Returns without styling when no theme is cached and Utilities.reinitCurrentTheme reports
        // failure; because of the &&, the reinit is only attempted when the cached theme is null.
        if (MyApplication.getInstance().configTheme == null && !Utilities.reinitCurrentTheme())
            return;

        ConfigTheme configuredTheme = MyApplication.getInstance().configTheme;
        String primaryColor = configuredTheme.getColor().getPrimaryColor();
        String secondaryColor = configuredTheme.getColor().getSecondaryColor();
        String foregroundColor = configuredTheme.getColor().getForegroundColor();
        String primaryBackgroundColor = configuredTheme.getColor().getPrimaryBackgroundColor();
        String secondaryBackgroundColor = configuredTheme.getColor().getSecondaryBackgroundColor();
        String maskBackgroundColor = configuredTheme.getColor().getMaskBackgroundColor();

        String primaryFontFamily = configuredTheme.getFont().getPrimaryFontFamily();


        int bodyTextSize = configuredTheme.getFont().getBodyFontSize();
        int mTransparency = 127;
        // Shifting 127 into the top byte adds to the alpha channel of the parsed ARGB int. For an
        // opaque "#RRGGBB" color (alpha 0xFF) the sum 0x17E wraps in 32-bit arithmetic to alpha
        // 0x7E, about half transparent, while a color parsed with alpha 0 ends up at 0x7F.
        rlProgressBar.setBackgroundColor(Color.parseColor(maskBackgroundColor) + (mTransparency << 24));
        new GradientDrawable();
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utilities.keepScreenOn(this);
        // The layout must be inflated before bindViews runs, since findViewById returns null until
        // then.
        setContentView(R.layout.activity_road_ranger);
        ClickStreamV2.logEvent("Page_Login_Onboarding");

        // Hardware volume keys adjust the media stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        activity = this;

        bindViews();
        setupSpinners();
        setupRequestTime();
        setupClicks();
        // Runs last because it dereferences rlProgressBar, which bindViews assigns.
        setupWidgets();
    }

    private void bindViews() {

        etUserName = findViewById(R.id.etUserName);
        etPhone = findViewById(R.id.etPhone);
        etAdditionalInfo = findViewById(R.id.etAdditionalInfo);

        spIncidentType = findViewById(R.id.spIncidentType);
        spUrgency = findViewById(R.id.spUrgency);

        tvRequestTime = findViewById(R.id.tvRequestTime);

        btnCancel = findViewById(R.id.btnCancel);
        btnSubmit = findViewById(R.id.btnSubmit);
        ivClose = findViewById(R.id.ivClose);

        rlProgressBar = findViewById(R.id.rl_progress_bar);
    }

    private void setupSpinners() {

        // Position 0 of each array holds a prompt label, which the spinner shows as its initial
        // selection.
        String[] incidentTypes = {
                "Select incident type",
                "Flat Tire",
                "Out of Gas",
                "Engine Stall",
                "Accident",
                "Vehicle Breakdown"
        };

        String[] urgencyLevels = {
                "Select urgency level",
                "Low",
                "Medium",
                "High",
                "Emergency"
        };

        // This one resource is used both for the closed spinner and for its dropdown rows, since
        // no separate setDropDownViewResource call is made.
        ArrayAdapter<String> incidentAdapter =
                new ArrayAdapter<>(this,
                        android.R.layout.simple_spinner_dropdown_item,
                        incidentTypes);

        spIncidentType.setAdapter(incidentAdapter);

        ArrayAdapter<String> urgencyAdapter =
                new ArrayAdapter<>(this,
                        android.R.layout.simple_spinner_dropdown_item,
                        urgencyLevels);

        spUrgency.setAdapter(urgencyAdapter);
    }

    private void setupRequestTime() {

        // Locale.US keeps the month abbreviation and AM/PM marker in English whatever the device
        // locale. The pattern gives a short month, two-digit day and four-digit year, then a
        // 12-hour time after a pipe.
        SimpleDateFormat sdf =
                new SimpleDateFormat(
                        "MMM dd, yyyy | hh:mm a",
                        Locale.US);

        // The time is taken once when the screen is created and is not refreshed while the form
        // stays open.
        String time = sdf.format(new Date());

        tvRequestTime.setText("Request Time: " + time);
    }

    private void setupClicks() {

        // Cancel and the header close icon share one listener, so both just end the activity
        // without sending anything.
        View.OnClickListener closeAction = v -> finish();

        btnCancel.setOnClickListener(closeAction);
        ivClose.setOnClickListener(closeAction);

        btnSubmit.setOnClickListener(v -> {

            if (!validate())
                return;

            submitRequest();
        });
    }

    private boolean validate() {

        // Inputs are trimmed, so a field holding only spaces counts as empty. Name is checked
        // before phone, and only the first empty field gets the error marker and focus; with both
        // empty, only the name field is flagged.
        String username = etUserName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            etUserName.setError("Required");
            etUserName.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(phone)) {
            etPhone.setError("Required");
            etPhone.requestFocus();
            return false;
        }

        return true;
    }


    private void submitRequest() {
        // The button is disabled before any work so repeated taps cannot queue duplicate posts. It
        // is re-enabled on each of the three exits below: success, error, or an exception while
        // building.
        btnSubmit.setEnabled(false);

        String username = etUserName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();

        // Optional, may be empty
        String additionalInfo = etAdditionalInfo.getText().toString().trim();

        try {
            Gson gson = new Gson();
            RoadRangerRequest request = new RoadRangerRequest();

            // deviceId: use hashed device id (string)
            request.setDeviceId(TAContext.getHashedDeviceID());

            request.setPhoneNumber(phone);

            // latitude & longitude (from CurrentLocation cache or placeholder)
            if (CurrentLocation.getInstance().getCurrentLocation() != null) {
                request.setLatitude(CurrentLocation.getInstance().getCurrentLocation().getLatitude());
                request.setLongitude(CurrentLocation.getInstance().getCurrentLocation().getLongitude());
            } else {
                // Location unavailable: send 0.0
                request.setLatitude(0.0);
                request.setLongitude(0.0);
            }

            request.setAdditionalInfo(additionalInfo);
            request.setReporterName(username);

            String json = gson.toJson(request);

            // build endpoint from config + APIResource
            String effectiveUrl = TAConfigurations.getString(
                    "base_url",
                    "https://roadinfo.example/ext_api/"
            ) + TAConfigurations.getString(
                    "app_identifier",
                    ""
            ) + APIResource.URL_ROAD_RANGER + "?" + APIResource.KEY_API_KEY + "=" + TAConfigurations.getString(APIResource.KEY_API_KEY, "");

            // The URL above joins base_url, app_identifier and the road-ranger path with no
            // separator added. It then appends the API key as a query parameter, using
            // APIResource.KEY_API_KEY both as the parameter name and as the config key. Missing
            // settings contribute empty strings, except base_url, which falls back to a built-in
            // default.
            ServerDelegate.volleyJsonObjectRequest(
                    Request.Method.POST,
                    effectiveUrl,
                    json,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            btnSubmit.setEnabled(true);
                            Toast.makeText(RoadRangerActivity.this, "Request submitted successfully", Toast.LENGTH_SHORT).show();
                            // The form closes only on success; on failure it stays open with the
                            // user's entries, so the re-enabled button allows a retry.
                            finish();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            btnSubmit.setEnabled(true);
                            Toast.makeText(RoadRangerActivity.this, "Submit failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
            );
        } catch (Exception e) {
            btnSubmit.setEnabled(true);
            Toast.makeText(this, "Error building payload", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
