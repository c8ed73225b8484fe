/*
 * Onboarding screen that asks for the Android 13+ notification permission, styles itself from the
 * app's config theme, and then sends the user to the next onboarding activity. onCreateView binds
 * the views, applies the theme, creates notification channels and picks the button and description
 * text. A tap on the button calls requestPushPermission. That either shows the system dialog or
 * calls finishPushPermissionAction. finishPushPermissionAction saves flags in TAConfigurations and
 * either moves the host PermissionsActivity to its location page or starts the next activity and
 * finishes the host.
 */
package com.zenneren.mobile.ta.android.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenneren.mobile.ta.android.AdsActivity;
import com.zenneren.mobile.ta.android.AutoAlertFilterActivity;
import com.zenneren.mobile.ta.android.ChoosePushChannelsActivity;
import com.zenneren.mobile.ta.android.ChoosePushChannelsActivityLegacy;
import com.zenneren.mobile.ta.android.LoginActivity;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.MyApplication;
import com.zenneren.mobile.ta.android.PermissionsActivity;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;
import com.zenneren.mobile.ta.android.utilities.Convert;
import com.zenneren.mobile.ta.android.utilities.NotificationHelper;
import com.zenneren.mobile.ta.android.utilities.Utilities;

public class PushPermissionFragment extends Fragment {

    private LinearLayout llPermissions;
    private Button tvPushPermissionAllow;

    private TextView tvPushPermissionDescription;
    private LinearLayout llPushPermissionContent;

    public static PushPermissionFragment newInstance(String param1, String param2) {
        PushPermissionFragment fragment = new PushPermissionFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_push_permission,
                container, false);

        llPermissions = view.findViewById(R.id.ll_push_permission);
        tvPushPermissionAllow = view.findViewById(R.id.tv_push_permission_allow);

        tvPushPermissionDescription = view.findViewById(R.id.tv_push_permission_description);
        llPushPermissionContent = view.findViewById(R.id.ll_push_permission_content);

        // setupWidgets reads the four view fields assigned just above, so it must run after the
        // findViewById calls.
        setupWidgets();

        NotificationHelper.generateChannels();

        // The popup check is evaluated once here to choose the labels. For example, on API 32 it
        // is false, so the button says Next and a tap goes straight to finishPushPermissionAction.
        if(requestPushPermissionPopupRequired()) {
            tvPushPermissionAllow.setText(R.string.set_permissions);
            tvPushPermissionDescription.setText(R.string.push_permission_required_description);
        } else {
            tvPushPermissionDescription.setText(R.string.push_permission_description);
            tvPushPermissionAllow.setText(R.string.next);
        }

        // Each tap re-evaluates requestPushPermission. A second tap after the user grants or
        // denies the dialog finds the popup no longer required and continues the onboarding flow.
        tvPushPermissionAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPushPermission();
                // check Build.VERSION_CODES.TIRAMISU for API level 33 (Android 13)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33+ the label becomes Next right after the first tap, whether or not
                    // a dialog was actually shown.
                    tvPushPermissionAllow.setText(R.string.next);
                }
            }
        });

        return view;
    }

    private void finishPushPermissionAction() {
        // The push flag is saved first, so it stays set even when the method returns early to show
        // the location page.
        permissionConfirmed();
        // isPermissionGranted checks fine location, not notifications. If location is not granted
        // and has not been requested yet, the user is sent to the location page and
        // permission_requested is left unset.
        if (!isPermissionGranted() && !TAConfigurations.getBoolean("location_permission_requested", false)) {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof PermissionsActivity) {
                ((PermissionsActivity) activity).scrollToLocationPage();
            }
            return;
        }
        TAConfigurations.setBoolean("permission_requested", true);

        Intent mainIntent;
        // Branches are tried in order and the first match wins. For example, with alert management
        // enabled and auto_alert_shown false, AutoAlertFilterActivity opens even if region
        // selection is also pending.
        if (TAConfigurations.getBoolean("enable_feature_alert_management", false) &&
                !TAConfigurations.getBoolean("auto_alert_shown", false)) {
            mainIntent = new Intent(getActivity(), AutoAlertFilterActivity.class);
        } else if (TAConfigurations.getBoolean("onboarding_region_selection", false) &&
                !TAConfigurations.getBoolean("push_channel_chose", false)) {
            // The legacy flag only chooses which channel-selection screen is shown once region
            // selection applies.
            if (TAConfigurations.getBoolean("enable_legacy_push_channel", false)) {
                mainIntent = new Intent(getActivity(), ChoosePushChannelsActivityLegacy.class);
            } else {
                mainIntent = new Intent(getActivity(), ChoosePushChannelsActivity.class);
            }
        } else if (TAConfigurations.getBoolean("onboarding_login", false)
                && !TAConfigurations.getBoolean("login_page_shown", false)
                && TAConfigurations.getBoolean("enable_feature_my_511", false)) {
            mainIntent = new Intent(getActivity(), LoginActivity.class);
        } else {
            // This is the fallback when no onboarding step is pending: the ads screen if Utilities
            // reports it is needed, otherwise MainActivity.
            if (Utilities.needShowAdsActivity()) {
                mainIntent = new Intent(getActivity(), AdsActivity.class);
            } else {
                mainIntent = new Intent(getActivity(), MainActivity.class);
            }
        }
        startActivity(mainIntent);
        // The host is finished, so Back cannot return to this permission screen. getActivity is
        // assumed non-null here.
        getActivity().finish();
    }

    /**
     * All three conditions must hold: API 33 or newer, POST_NOTIFICATIONS not granted, and no
     * rationale to show. When the system reports a rationale, this returns false and the flow
     * continues without asking.
     */
    private boolean requestPushPermissionPopupRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.POST_NOTIFICATIONS);
    }

    public void requestPushPermission() {
        if (requestPushPermissionPopupRequired()) {
            // The request is made through the host activity with request code 9006, so the result
            // is delivered to that activity.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[] {Manifest.permission.POST_NOTIFICATIONS},
                    9006);
        } else {
            // No notification popup needed, continue with the onboarding flow
            finishPushPermissionAction();
        }
    }

    /**
     * Marks the notification step as asked in TAConfigurations; finishPushPermissionAction calls
     * it on every path.
     */
    public void permissionConfirmed() {
        TAConfigurations.setBoolean("push_permission_requested", true);
    }

    /**
     * Opens the system app-details settings screen for this app's package, where permissions can
     * be changed by hand.
     */
    private void gotoAppPermissionSetting() {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", MyApplication.getInstance().getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Returns false while the fragment is detached, since there is no activity to check against.
     */
    private boolean isPermissionGranted() {
        if(getActivity() != null) {
            if (PackageManager.PERMISSION_GRANTED ==
                    ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION)
            ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Returns early and leaves the layout's default look if the theme cannot be reinitialized or
     * the fragment has no context. The color strings are passed to Color.parseColor, which throws
     * on a malformed value.
     */
    public void setupWidgets() {
        if(MyApplication.getInstance().configTheme == null) {
            if (!Utilities.reinitCurrentTheme()) {
                return;
            }
        }
        if(getContext() == null) {
            return;
        }
        ConfigTheme configTheme = MyApplication.getInstance().configTheme;
        String primaryColorFromConfigTheme = configTheme.getColor().getPrimaryColor();
        String secondaryColorFromConfigTheme = configTheme.getColor().getSecondaryColor();
        String defaultFGColorFromConfigTheme = configTheme.getColor().getForegroundColor();
        String primaryBgColorFromConfigTheme = configTheme.getColor().getPrimaryBackgroundColor();
        String secondaryBgColorFromConfigTheme = configTheme.getColor().getSecondaryBackgroundColor();
        String primaryFontFamilyFromConfigTheme = configTheme.getFont().getPrimaryFontFamily();
        int bodyFontSizeFromConfigTheme = configTheme.getFont().getBodyFontSize();
        int titleFontSizeFromConfigTheme = configTheme.getFont().getTitleFontSize();

        llPermissions.setBackgroundColor(Color.parseColor(primaryBgColorFromConfigTheme));
        GradientDrawable condition_shape = new GradientDrawable();
        condition_shape.setColor(Color.parseColor(secondaryColorFromConfigTheme) + 2130706432);
        condition_shape.setCornerRadius(Convert.dpToPx(6));
        llPushPermissionContent.setBackground(condition_shape);

        tvPushPermissionDescription.setTextColor(Color.parseColor(defaultFGColorFromConfigTheme));
        // The font is loaded from assets at fonts/<primary font family>.ttf; only the description
        // is set in bold.
        tvPushPermissionDescription.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + primaryFontFamilyFromConfigTheme + ".ttf"), Typeface.BOLD);
        tvPushPermissionDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSizeFromConfigTheme);

        // The button is drawn as an outline: transparent fill with a 2dp stroke in the foreground
        // color and 6dp corners.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setStroke(Convert.dpToPx(2), Color.parseColor(defaultFGColorFromConfigTheme));
        gradientDrawable.setCornerRadius(Convert.dpToPx(6));
        tvPushPermissionAllow.setBackground(gradientDrawable);
        tvPushPermissionAllow.setTextColor(Color.parseColor(defaultFGColorFromConfigTheme));
        tvPushPermissionAllow.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + primaryFontFamilyFromConfigTheme + ".ttf"));
        tvPushPermissionAllow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSizeFromConfigTheme);
    }
}
