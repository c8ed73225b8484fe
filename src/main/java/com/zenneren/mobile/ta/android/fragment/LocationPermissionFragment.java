/*
 * Shows a themed location-permission page with an Allow button and a swipe hint, and drives
 * runtime requests for fine and background location through dialogs, system prompts or the app's
 * settings page. onCreateView finds the views, styles them through setupWidgets and shows either
 * the button or the hint; tapping Allow runs requestLocationPermission and switches to the hint.
 * Every permission check, dialog and request uses an activity held in a static field shared by all
 * instances. Flags on MyApplication record which explanations were already shown and steer later
 * calls toward the settings dialog.
 */
package com.zenneren.mobile.ta.android.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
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

import com.zenneren.mobile.ta.android.MyApplication;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;
import com.zenneren.mobile.ta.android.utilities.Convert;
import com.zenneren.mobile.ta.android.utilities.Utilities;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LocationPermissionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LocationPermissionFragment extends Fragment {

    /**
     * Static, so newInstance and every instance reuse whichever activity was last passed to the
     * one-argument constructor. Until one is set it is null; isPermissionGranted then reports
     * false and requestLocationPermission returns at once.
     */
    private static Activity m_activity;

    private LinearLayout llPermissions;
    private TextView tvLocationPermissionDescription;
    private Button tvLocationPermissionAllow;
    private LinearLayout llLocationPermissionContent;
    private TextView tvSwipeLeft;

    /**
     * Stores the activity in the shared static field, not on this instance, and replaces any
     * activity set by an earlier instance.
     */
    public LocationPermissionFragment(Activity activity) {
        m_activity = activity;
    }
    /**
     * Leaves m_activity unchanged, so an instance created this way uses the last activity stored
     * by the other constructor.
     */
    public LocationPermissionFragment() {
    }

    /**
     * Creates a new instance of this fragment bound to the last given activity.
     * The parameters are not used.
     *
     * @return A new instance of fragment LocationPermissionFragment.
     */
    public static LocationPermissionFragment newInstance(String param1, String param2) {
        // Both parameters are ignored; the new fragment is tied to whatever activity the static
        // field currently holds.
        LocationPermissionFragment fragment = new LocationPermissionFragment(m_activity);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_location_permission, container, false);
        llPermissions = (LinearLayout) v.findViewById(R.id.ll_location_permission);
        tvLocationPermissionAllow = (Button) v.findViewById(R.id.tv_location_permission_allow);
        tvLocationPermissionDescription = (TextView) v.findViewById(R.id.tv_location_permission_description);
        llLocationPermissionContent = (LinearLayout) v.findViewById(R.id.ll_location_permission_content);
        tvSwipeLeft = (TextView) v.findViewById(R.id.tv_swipe_left);

        // Runs after the view fields are assigned, because setupWidgets styles them directly.
        setupWidgets();

        // The Allow button is offered only while fine location is not granted and the stored flag
        // written by permissionConfirmed is still false. In every other case the swipe hint is
        // shown instead.
        if(!isPermissionGranted() && !TAConfigurations.getBoolean("location_permission_requested", false)) {
            tvSwipeLeft.setVisibility(View.GONE);
            tvLocationPermissionAllow.setVisibility(View.VISIBLE);
        } else {
            tvSwipeLeft.setVisibility(View.VISIBLE);
            tvLocationPermissionAllow.setVisibility(View.GONE);
        }
        tvLocationPermissionAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controls switch to the swipe hint right after the request starts. They do
                // not wait for the user's answer, because the dialogs and system prompt return
                // before the user responds.
                requestLocationPermission();
                tvSwipeLeft.setVisibility(View.VISIBLE);
                tvLocationPermissionAllow.setVisibility(View.GONE);
            }
        });
        return v;
    }

    private boolean isPermissionGranted() {
        if(m_activity == null) {
            return false;
        }
        // Checks fine location only; whether background location is granted does not change this
        // result.
        return ContextCompat.checkSelfPermission(m_activity,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void permissionConfirmed() {
        // Persists that the request has been made. onCreateView reads this flag on later views and
        // hides the Allow button.
        TAConfigurations.setBoolean("location_permission_requested", true);
    }

    private void requestLocationPermission() {
        if(m_activity == null) {
            return;
        }
        // Path for when fine location is already granted: only background location remains to
        // handle. The method returns after this block, so the fine-location code below is skipped.
        if (ContextCompat.checkSelfPermission(m_activity,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            // Acts only on Android 11 (R) and later, and only while background location is not
            // granted. On older versions, a granted fine permission ends the method with no
            // dialog.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && ContextCompat.checkSelfPermission(m_activity,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.d("background explanation", "" + ActivityCompat.shouldShowRequestPermissionRationale(m_activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION));
                // If the system asks for a rationale, an explanation dialog is shown whose OK
                // button requests background location under code 9001; fine-location requests in
                // this class use 9000. Otherwise the user gets a dialog that leads to the app
                // settings page.
                if (ActivityCompat.shouldShowRequestPermissionRationale(m_activity,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
                    builder.setMessage(m_activity.getString(R.string.request_background_location_explanation))
                            .setCancelable(false)
                            .setPositiveButton(m_activity.getString(R.string.OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Android 11 and later - Request ACCESS_BACKGROUND_LOCATION directly
                                    ActivityCompat.requestPermissions(m_activity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 9001);
                                }
                            });
                    builder.create().show();
                    // Marks the background explanation as shown. checkBackgroundPermission reads
                    // this flag to offer the settings dialog on later calls.
                    MyApplication.getInstance().setShowedBackgroundPermissionExplanation(true);
                } else {
                    // The background permission can only be granted in the app settings.
                    AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
                    builder.setMessage(m_activity.getString(R.string.request_background_location_confirmation))
                            .setCancelable(false)
                            .setPositiveButton(m_activity.getString(R.string.OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    gotoAppPermissionSetting();
                                }
                            })
                            .setNegativeButton(m_activity.getString(R.string.cancel), null);
                    builder.create().show();
                }
            }
            return;
        }
        // Fine location is not granted. If the system asks for a rationale, an explanation comes
        // first, and the request is made only when the user presses OK.
        if (ActivityCompat.shouldShowRequestPermissionRationale(m_activity,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Show an explanation to the user *asynchronously* -- don't block
            // this thread waiting for the user's response! After the user
            // sees the explanation, try again to request the permission.
            AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
            builder.setMessage(m_activity.getString(R.string.request_fine_location_explanation))
            .setCancelable(false)
            .setPositiveButton(m_activity.getString(R.string.OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (m_activity != null) {
                        // The requested set depends on the platform level. Android 10 (Q) asks for
                        // fine and background location together, while 11 and later and 9 and
                        // earlier ask for fine location alone, all under code 9000.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // Android 11 and later - Request ACCESS_FINE_LOCATION directly
                                ActivityCompat.requestPermissions(m_activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 9000);
                        } else if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                            // Android 10 - Request ACCESS_BACKGROUND_LOCATION with ACCESS_FINE_LOCATION
                                ActivityCompat.requestPermissions(m_activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 9000);
                        } else {
                            // Android 9 and earlier - Request ACCESS_FINE_LOCATION only
                            ActivityCompat.requestPermissions(m_activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 9000);
                        }
                    }
                }
            });
            builder.create().show();
            // Records that the fine-location rationale was shown, which the branch below reads.
            MyApplication.getInstance().setShowedPermissionExplanation(true);
        } else {
            // No explanation needed; request the permission.
            if (!MyApplication.getInstance().isShowedPermissionExplanation()) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Android 11 and later - Request ACCESS_FINE_LOCATION directly
                        ActivityCompat.requestPermissions(m_activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 9000);
                } else if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    // Android 10 - Request ACCESS_BACKGROUND_LOCATION with ACCESS_FINE_LOCATION
                        ActivityCompat.requestPermissions(m_activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 9000);
                } else {
                    // Android 9 and earlier - Request ACCESS_FINE_LOCATION only
                    ActivityCompat.requestPermissions(m_activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 9000);
                }
            }
            else {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
                builder.setMessage(m_activity.getString(R.string.request_fine_location_confirmation))
                        .setCancelable(false)
                        .setPositiveButton(m_activity.getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                gotoAppPermissionSetting();
                            }
                        })
                        .setNegativeButton(m_activity.getString(R.string.cancel), null);
                builder.create().show();
            }

        }
    }

    /**
     * Prompts about background location separately from the fine-location flow and does nothing
     * once background location is granted. Before any background explanation has been recorded, it
     * shows the explanation dialog only on Android 11 and later, and that dialog's OK button
     * requests code 9001. After an explanation has been recorded, it offers the settings dialog on
     * any version.
     */
    public void checkBackgroundPermission() {
        if (ContextCompat.checkSelfPermission(m_activity,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
                if (!MyApplication.getInstance().isShowedBackgroundPermissionExplanation()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
                        builder.setMessage(m_activity.getString(R.string.request_background_location_explanation))
                                .setCancelable(false)
                                .setPositiveButton(m_activity.getString(R.string.OK), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Android 11 and later - Request ACCESS_BACKGROUND_LOCATION directly
                                        ActivityCompat.requestPermissions(m_activity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 9001);
                                    }
                                });
                        builder.create().show();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
                    builder.setMessage(m_activity.getString(R.string.request_background_location_confirmation))
                            .setCancelable(false)
                            .setPositiveButton(m_activity.getString(R.string.OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    gotoAppPermissionSetting();
                                }
                            })
                            .setNegativeButton(m_activity.getString(R.string.cancel), null);
                    builder.create().show();
                }
        }
    }

    /**
     * Opens the system details page for this app through a package: URI built from the app's
     * package name, where the user can change permissions. This uses the fragment's startActivity,
     * so the fragment must still be attached when the dialog button is pressed.
     */
    private void gotoAppPermissionSetting() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", MyApplication.getInstance().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Applies the current theme's colors, font and text size to the views. Returns without styling
     * when no theme is loaded and reinitCurrentTheme fails, or when the fragment has no context
     * for loading font assets.
     */
    public void setupWidgets() {
        if(MyApplication.getInstance().configTheme == null) {
            if(!Utilities.reinitCurrentTheme()) {
                return;
            }
        }

        if(getContext() == null) {
            return;
        }
        ConfigTheme theme = MyApplication.getInstance().configTheme;
        // The local named primaryColor holds the theme's secondary color and is used only for the
        // content panel's fill.
        String primaryColor = theme.getColor().getSecondaryColor();
        String primaryTextColor = theme.getColor().getForegroundColor();
        String primaryBackgroundColor = theme.getColor().getPrimaryBackgroundColor();
        theme.getColor().getSecondaryBackgroundColor();
        String primaryFontFamily = theme.getFont().getPrimaryFontFamily();
        int primaryFontSize = theme.getFont().getBodyFontSize();

        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else, so each theme color string must use one of
        // those forms.
        llPermissions.setBackgroundColor(Color.parseColor(primaryBackgroundColor));

        GradientDrawable shape = new GradientDrawable();
        // The fill is the parsed color's int plus a black whose alpha is 127, from 255 * 0.5
        // truncated by the int cast.
        shape.setColor(Color.parseColor(primaryColor) + Color.argb((int) (255 * 0.5), 0, 0, 0));
        shape.setCornerRadius(Convert.dpToPx(6));
        llLocationPermissionContent.setBackground(shape);

        tvLocationPermissionDescription.setTextColor(Color.parseColor(primaryTextColor));
        // The family name must match a .ttf file under fonts/ in the assets. Only the description
        // is requested in bold.
        tvLocationPermissionDescription.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
        // Sizes are given in dip units, so the theme's body size scales with screen density but
        // not with the user's font-scale setting.
        tvLocationPermissionDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, primaryFontSize);
        // Lets a long description scroll inside its TextView.
        tvLocationPermissionDescription.setMovementMethod(ScrollingMovementMethod.getInstance());

        tvSwipeLeft.setTextColor(Color.parseColor(primaryTextColor));
        tvSwipeLeft.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvSwipeLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, primaryFontSize);

        GradientDrawable allowShape = new GradientDrawable();
        allowShape.setColor(Color.TRANSPARENT);
        // The Allow button is drawn as an outline: a transparent fill with a stroke in the same
        // color as its label, and corners matching the content panel.
        allowShape.setStroke(Convert.dpToPx(2), Color.parseColor(primaryTextColor));
        allowShape.setCornerRadius(Convert.dpToPx(6));
        tvLocationPermissionAllow.setBackground(allowShape);

        tvLocationPermissionAllow.setTextColor(Color.parseColor(primaryTextColor));
        tvLocationPermissionAllow.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvLocationPermissionAllow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, primaryFontSize);
    }
}
