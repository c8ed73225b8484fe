package com.zenneren.mobile.ta.android.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.adobe.adms.measurement.ADMS_Measurement;
import com.google.firebase.FirebaseApp;
import com.zenneren.mobile.ta.android.MyApplication;
import com.zenneren.mobile.ta.android.TAConfigurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsStartTest {

    @Test
    public void appStartsWithAnalyticsOnAndClickStreamReachesEveryTracker() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertFalse(FirebaseApp.getApps(app).isEmpty());
        for (String flag : new String[] {"enable_feature_google_analytics", "enable_feature_google_analytics2",
                "enable_feature_google_analyticsScreenView", "enable_omniture_analytics", "enable_omniture_analytics_v2"}) {
            TAConfigurations.setBoolean(flag, true);
        }
        TAConfigurations.setString("google_analytics_tracking_id2", "UA-2");
        TAConfigurations.setString("omniture_id", "suite9");
        app.onCreate();

        ClickStreamV2.logEvent(ClickStreamV2.Menu_Settings);
        List<Map<String, String>> adms = ADMS_Measurement.sharedInstance().hits;
        assertEquals("settings", adms.get(adms.size() - 1).get("v6"));
        assertEquals("suite9", adms.get(adms.size() - 1).get("rsid"));
        assertEquals("settings", MyApplication.mSiteCatalystV2.contextData.get("c6"));

        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ClickStreamV2.onEnterScreen(activity, "App: Map View");
        List<Map<String, String>> ga2 = GATracker2.getInstance(app).getTracker().hits;
        assertEquals("/app/traffic/map-view", ga2.get(0).get("&cd"));
        assertEquals("UA-2", ga2.get(0).get("&tid"));
        List<Map<String, String>> ga = GATracker.getInstance(app).getTracker().hits;
        assertEquals("screenview", ga.get(ga.size() - 1).get("&t"));
    }
}
