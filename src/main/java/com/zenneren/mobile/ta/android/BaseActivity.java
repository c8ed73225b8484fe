/*
 * Abstract base for the app's activities. onCreate sets the window background, stores the screen
 * density, and registers brand-info, feature and theme listeners with ConfigManager that forward
 * to the subclass hooks; onDestroy removes the same listener instances. Lifecycle methods keep
 * TAContext's current activity and the ClickStreamV2 session in step, and restart ConfigManager
 * when this activity resumes while it is still the current activity.
 */
package com.zenneren.mobile.ta.android;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zenneren.mobile.ta.android.analytics.ClickStreamV2;
import com.zenneren.mobile.ta.android.managers.ConfigManager;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.Convert;
import com.zenneren.mobile.ta.android.utilities.Utilities;

public abstract class BaseActivity extends FragmentActivity {

    private ConfigManager.BrandInfoListener brandInfoListener;
    private ConfigManager.FeatureListener featureListener;
    private ConfigManager.ThemeListener themeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both background calls run before super.onCreate; the window then shows the white_bg
        // drawable.
        getWindow().setBackgroundDrawable(null);
        getWindow().setBackgroundDrawableResource(R.drawable.white_bg);

        super.onCreate(savedInstanceState);

        // Stored in a static field of Convert, so each created activity overwrites it with its own
        // display density.
        Convert.mDensity = getResources().getDisplayMetrics().density;
        Utilities.keepScreenOn(this);

        // Listeners are kept in fields so the same instances can be passed to the remove calls in
        // onDestroy.
        brandInfoListener = new ConfigManager.BrandInfoListener() {

            @Override
            public void brandInfoChanged() {
                onBrandInfoChanged();
            }
        };

        featureListener = new ConfigManager.FeatureListener() {

            @Override
            public void featureChanged() {

                onFeatureChanged();
            }
        };

        themeListener = new ConfigManager.ThemeListener() {

            @Override
            public void themeChanged() {

                onThemeChanged();
            }
        };

        ConfigManager.getInstance().addBrandInfoListener(brandInfoListener);
        ConfigManager.getInstance().addFeatureListener(featureListener);
        ConfigManager.getInstance().addThemeListener(themeListener);
        // Runs after the listeners are registered.
        ConfigManager.initGlobalVariablesWithConfig();
    }

    protected abstract void onBrandInfoChanged();

    protected abstract void onFeatureChanged();

    protected abstract void onThemeChanged();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The listeners are anonymous inner classes holding this activity; removing them stops
        // ConfigManager callbacks from reaching a destroyed activity.
        ConfigManager.getInstance().removeBrandInfoListener(brandInfoListener);
        ConfigManager.getInstance().removeFeatureListener(featureListener);
        ConfigManager.getInstance().removeThemeListener(themeListener);
    }

    /**
     * Not called from this class; each subclass decides when to build its widgets.
     */
    protected abstract void setupWidgets();

    @Override
    protected void onResume() {
        super.onResume();
        // True only when this activity was already current, such as resuming without another
        // activity having taken over; on the first resume ConfigManager is not started here.
        if(TAContext.getCurrentActivity() != null && TAContext.getCurrentActivity().equals(this)) {
            ConfigManager.getInstance().start();
        }
        TAContext.setCurrentActivity(this);
        ClickStreamV2.onResumeSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and stop end the ClickStreamV2 pause and session that onResume and onStart opened.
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

}
