package com.zenneren.mobile.ta.android.analytics;

import android.app.Application;
import android.content.ContentResolver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.adobe.mobile.Analytics;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.setup.TAContext;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Sends section and content views to Adobe Analytics together with
 * device, application and time-of-day context data.
 */
public final class SiteCatalystV2
{

    /**
     * Sent as c43 and v22 to mark the day as weekday or weekend.
     */
    private static final String DAY_TYPE_WEEKDAY = "weekday";

    private static final String DAY_TYPE_WEEKEND = "weekend";

    /**
     * Day names are sent as c42 and v21, already in lowercase.
     */
    private static final String DAY_SUNDAY = "sunday";

    private static final String DAY_MONDAY = "monday";

    private static final String DAY_TUESDAY = "tuesday";

    private static final String DAY_WEDNESDAY = "wednesday";

    private static final String DAY_THURSDAY = "thursday";

    private static final String DAY_FRIDAY = "friday";

    private static final String DAY_SATURDAY = "saturday";

    public static final String NAME = "SiteCatalystV2";

    /**
     * Comma-separated suite list that the Builder uses by default and whenever an empty value is
     * given.
     */
    public static final String DEVELOPMENT_REPORT_SUITE_IDS = "dev1, dev2";
    /**
     * Nothing here applies this automatically; it takes effect only when passed to
     * Builder.reportSuiteIds.
     */
    public static final String PRODUCTION_REPORT_SUITE_IDS = "rprod1, prod2";
    public static final String TRACKING_SERVER = "metrics.broadcaster.example";

    /**
     * Tracks user navigating to new section "home" in the appplication.
     */
    public static final String SECTION_HOME = "home";
    /**
     * Tracks user navigating to new section "settings" in the appplication.
     */
    public static final String SECTION_SETTINGS = "settings";
    /**
     * Tracks user navigating to new section "drive mode" in the appplication.
     */
    public static final String SECTION_DRIVE_MODE = "drive mode";
    /**
     * Tracks user navigating to new section "map mode" in the appplication.
     */
    public static final String SECTION_MAP_MODE = "map mode";
    /**
     * Tracks user navigating to new section "map view" in the appplication.
     */
    public static final String SECTION_MAP_VIEW = "map view";
    /**
     * Tracks user navigating to new section "city news" in the appplication.
     */
    public static final String SECTION_CITYNEWS = "city news";
    /**
     * Tracks user navigating to new section "660 news" in the appplication.
     */
    public static final String SECTION_660_NEWS = "660 news";
    /**
     * Tracks user navigating to new section "1310news" in the appplication.
     */
    public static final String SECTION_NEWS_1310 = "1310news";
    /**
     * Tracks user navigating to new section "680 news" in the appplication.
     */
    public static final String SECTION_680_NEWS = "680 news";
    /**
     * Tracks user navigating to new section "news 1130" in the appplication.
     */
    public static final String SECTION_NEWS_1130 = "news 1130";
    /**
     * Tracks user navigating to new section "notifications" in the appplication.
     */
    public static final String SECTION_NOTIFICATIONS = "notifications";
    /**
     * Tracks user navigating to new section "feedback" in the appplication.
     */
    public static final String SECTION_FEEDBACK = "feedback";
    /**
     * Tracks user navigating to new section "share with friends" in the appplication.
     */
    public static final String SECTION_SHARE_WITH_FRIENDS = "share with friends";
    /**
     * Tracks user navigating to new section "privacy policy" in the appplication.
     */
    public static final String SECTION_PRIVACY_POLICY = "privacy policy";
    /**
     * Tracks user navigating to new section "terms of use" in the appplication.
     */
    public static final String SECTION_TERMS_OF_USE = "terms of use";
    /**
     * Tracks user navigating to new section "exit" in the appplication.
     */
    public static final String SECTION_EXIT = "exit";
    /**
     * Tracks user navigating to new section "saved routes" in the appplication.
     */
    public static final String SECTION_SAVED_ROUTES = "saved routes";
    /**
     * Tracks user navigating to new section "saved destinations" in the appplication.
     */
    public static final String SECTION_SAVED_DESTINATIONS = "saved destinations";
    /**
     * Tracks user navigating to new section "community favourites" in the appplication.
     */
    public static final String SECTION_COMMUNITY_FAVOURITES = "community favourites";


    /**
     * Context data sent to Adobe.
     */
    public final HashMap<String, Object> contextData;
    public final String reportSuiteIds;
    private String applicationVersion;
    public String applicationType;
    private final String deviceVersion;
    private final String osVersion;
    private final String deviceHardwareID;
    private final String mRooted;
    private final String mobileApplicationOS;

    private SiteCatalystV2(final Builder builder)
    {
        this.contextData = new HashMap<String, Object>();

        this.applicationVersion = builder.mApplicationVersion;
        this.mRooted = builder.mRooted;
        this.reportSuiteIds = builder.mReportSuiteIds;

        // The builder value is copied only when it is non-empty; otherwise applicationType stays
        // null and c31 and v31 are sent as null.
        if (!TextUtils.isEmpty(builder.mApplicationType))
        {
            this.applicationType = builder.mApplicationType;
        }

        this.deviceVersion = builder.mDeviceVersion;
        this.osVersion = builder.mOSVersion;
        this.applicationVersion = builder.mApplicationVersion;
        this.deviceHardwareID = builder.mDeviceHardwareID;
        this.mobileApplicationOS = builder.mMobileApplicationOS;
    }

    /**
     * Call method to clear reference to the instance (contextData).
     */
    public void destroy()
    {
        this.contextData.clear();
    }

    /**
     * Tracks a section view. Clearing first drops any c10 or v10 left by a previous content call,
     * so each hit carries only one of c6 or c10.
     */
    public SiteCatalystV2 section(final String section)
    {
        this.contextData.clear();
        createContextData(section, true);
        // The state name is the app name and the actual app version joined by "/".
        Analytics.trackState(TAContext.getAppName() + "/" + TAContext.getActualAppVersion(), contextData);
        return this;
    }

    /**
     * Tracks a content view the same way as section, but the value goes into c10 and v10 instead
     * of c6 and v6.
     */
    public SiteCatalystV2 content(final String content)
    {
        this.contextData.clear();
        createContextData(content, false);
        Analytics.trackState(TAContext.getAppName() + "/" + TAContext.getActualAppVersion(), contextData);
        return this;
    }

    /**
     * Fills contextData for one hit. The v keys copy values from c keys put earlier in this
     * method, so the c entries must come first.
     */
    private void createContextData(final String section, final boolean isSection)
    {
        String currentSection = section;
        // A null or empty value is passed through unchanged; a null is stored as a null map value.
        if (!TextUtils.isEmpty(section))
        {
            currentSection = section.toLowerCase();
        }

        String dayName = "unknown";
        String dayType = "unknown";

        // All time fields are read from this one Calendar so hour, minute and day describe the
        // same instant.
        final Calendar timeStamp = Calendar.getInstance();

        // Get the hour of the day e.g. 6, 7, 8 
        final int hourOfDay = timeStamp.get(Calendar.HOUR);
        // Get the minute e.g. 00-59
        final int minute = timeStamp.get(Calendar.MINUTE);
        // Get the day of the week e.g. 1, 2, 3
        final int dayOfWeek = timeStamp.get(Calendar.DAY_OF_WEEK);
        // Get the half day e.g. 0 - AM or 1 - PM
        final int amPm = timeStamp.get(Calendar.AM_PM);

        // Calendar.HOUR runs 0 to 11, so 12:40 PM gives "0:30PM" and 3:10 PM gives "3:00PM".
        final String halfDay = amPm == 0 ? "AM" :
                               "PM";
        final String minuteInterval = minute < 30 ? "00" :
                                      "30";

        final String timeInterval = new StringBuilder()
                .append(hourOfDay)
                .append(":")
                .append(minuteInterval)
                .append(halfDay)
                .toString();

        // Calendar.DAY_OF_WEEK counts SUNDAY as 1 through SATURDAY as 7; any other value keeps
        // "unknown" for both fields.
        switch (dayOfWeek)
        {
            case 1:
                dayName = DAY_SUNDAY;
                dayType = SiteCatalystV2.DAY_TYPE_WEEKEND;
                break;
            case 2:
                dayName = DAY_MONDAY;
                dayType = SiteCatalystV2.DAY_TYPE_WEEKDAY;
                break;
            case 3:
                dayName = DAY_TUESDAY;
                dayType = SiteCatalystV2.DAY_TYPE_WEEKDAY;
                break;
            case 4:
                dayName = DAY_WEDNESDAY;
                dayType = SiteCatalystV2.DAY_TYPE_WEEKDAY;
                break;
            case 5:
                dayName = DAY_THURSDAY;
                dayType = SiteCatalystV2.DAY_TYPE_WEEKDAY;
                break;
            case 6:
                dayName = DAY_FRIDAY;
                dayType = SiteCatalystV2.DAY_TYPE_WEEKDAY;
                break;
            case 7:
                dayName = DAY_SATURDAY;
                dayType = SiteCatalystV2.DAY_TYPE_WEEKEND;
                break;
            default:
                break;
        }

        dayName = dayName.toLowerCase();
        this.contextData.put("ch", "english");
        this.contextData.put("c1", "radio");
        // The same app_identifier goes into c2 and v67; it is an empty string when the setting is
        // absent.
        this.contextData.put("c2", TAConfigurations.getString("app_identifier", ""));
        this.contextData.put("v67", TAConfigurations.getString("app_identifier", ""));
        this.contextData.put("c4", "app");

        if (isSection)
        {
            this.contextData.put("c6", currentSection);
        }
        else
        {
            this.contextData.put("c10", currentSection);
        }

        this.contextData.put("c31", this.applicationType);
        this.contextData.put("c32", this.deviceVersion);
        this.contextData.put("c33", this.osVersion);
        this.contextData.put("c34", this.applicationVersion);
        this.contextData.put("c35", this.deviceHardwareID);
        this.contextData.put("c36", this.mobileApplicationOS);
        this.contextData.put("c39", "smartphone");
        // Uses the 24-hour field, so 3 PM is sent as "15", unlike the 12-hour form above.
        this.contextData.put("c41", String.valueOf(timeStamp.get(Calendar.HOUR_OF_DAY)));
        this.contextData.put("c42", dayName);
        this.contextData.put("c43", dayType);

        this.contextData.put("events", "event1");
        // These copies read the c values already in the map; moving them above the c puts would
        // copy nulls.
        this.contextData.put("v1", this.contextData.get("c1"));
        this.contextData.put("v2", this.contextData.get("c2"));
        this.contextData.put("v4", this.contextData.get("c4"));

        if (isSection)
        {
            this.contextData.put("v6", this.contextData.get("c6"));
        }
        else
        {
            this.contextData.put("v10", this.contextData.get("c10"));
        }

        this.contextData.put("v20", this.contextData.get("c41"));
        this.contextData.put("v21", this.contextData.get("c42"));
        this.contextData.put("v22", this.contextData.get("c43"));
        this.contextData.put("v31", this.contextData.get("c31"));
        this.contextData.put("v32", this.contextData.get("c32"));
        this.contextData.put("v33", this.contextData.get("c33"));
        this.contextData.put("v34", this.contextData.get("c34"));
        this.contextData.put("v35", this.contextData.get("c35"));
        this.contextData.put("v36", this.contextData.get("c36"));
        this.contextData.put("v39", this.contextData.get("c39"));
    }

    /**
     * Collects package, device and OS details when constructed; only the report suites and
     * tracking server can be overridden afterwards.
     */
    public static final class Builder
    {

        private final Application mApplication;
        private String mApplicationType;
        private String mApplicationVersion;
        private String mMobileApplicationOS;
        private String mDeviceVersion;
        private String mOSVersion;
        private String mDeviceHardwareID;
        private String mRooted;
        private String mReportSuiteIds;
        private String mTrackingServer;

        public Builder(final Application application)
        {
            this.mApplication = application;

            // Starts on the development suites; production suites need an explicit reportSuiteIds
            // call.
            this.mReportSuiteIds = DEVELOPMENT_REPORT_SUITE_IDS;
            this.mTrackingServer = TRACKING_SERVER;

            final PackageManager packageManager = application.getPackageManager();
            final String packageName = application.getPackageName();
            String appVersion = "unknown";

            if (packageManager != null &&
                !TextUtils.isEmpty(packageName))
            {
                try
                {
                    // If the lookup throws, appVersion stays "unknown"; a null versionName makes
                    // it null.
                    final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

                    if (packageInfo != null)
                    {
                        appVersion = packageInfo.versionName;
                    }
                }
                catch (final PackageManager.NameNotFoundException |
                        NumberFormatException exceptNot)
                { /* EMPTY */ }
            }

            this.mApplicationVersion = appVersion;
            this.mApplicationType = "android";
            // Manufacturer and model joined by one space.
            this.mDeviceVersion = Build.MANUFACTURER + " " + Build.MODEL;
            this.mOSVersion = Build.VERSION.RELEASE;

            final ContentResolver contentResolver = application.getApplicationContext().getContentResolver();
            // The ANDROID_ID value is sent as c35 and v35.
            this.mDeviceHardwareID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);

            this.mMobileApplicationOS = "android";
            this.mRooted = "";
        }

        public Builder reportSuiteIds(final String reportSuiteIds)
        {
            // Null or empty input falls back to the development suites.
            this.mReportSuiteIds = TextUtils.isEmpty(reportSuiteIds) ?
                                   DEVELOPMENT_REPORT_SUITE_IDS :
                                   reportSuiteIds;
            return this;
        }

        public Builder trackingServer(final String trackingServer)
        {
            // Null or empty input falls back to TRACKING_SERVER.
            this.mTrackingServer = TextUtils.isEmpty(trackingServer) ?
                                   TRACKING_SERVER :
                                   trackingServer;
            return this;
        }

        /**
         * Each call creates a new instance with its own contextData.
         */
        public SiteCatalystV2 build()
        {
            return new SiteCatalystV2(this);
        }
    }
}
