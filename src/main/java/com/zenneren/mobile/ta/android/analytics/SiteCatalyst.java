/*
 * Sends analytics hits through Adobe's ADMS_Measurement library. Builder gathers device and
 * package details plus a tracking server and report suite ids, and build() passes them to a
 * constructor that configures the shared measurement instance. section() and content() each clear
 * the variables, refill them through addValues and then call track(), so every hit carries a fresh
 * set of values. The only difference between the two is where the lower-cased name goes: section
 * hits use prop and eVar 6, content hits use prop and eVar 10. Every other value comes from the
 * fields fixed at construction, from configuration and from the current time.
 */
package com.zenneren.mobile.ta.android.analytics;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.adobe.adms.measurement.ADMS_Measurement;
import com.zenneren.mobile.ta.android.TAConfigurations;

import java.util.Calendar;

@SuppressWarnings({"WeakerAccess", "WeakerAccess"})
public final class SiteCatalyst {

    public static final String TRACKING_SERVER = "om.analytics.example";

    public static final String DEVELOPMENT_REPORT_SUITE_IDS = "dev1, dev2";

    public static final String PRODUCTION_REPORT_SUITE_IDS = "rprod1, prod2";

    public static final String NAME = "SiteCatalyst";

    public static final String SECTION_HOME = "home";

    public static final String SECTION_680_NEWS = "680 news";

    public static final String SECTION_660_NEWS = "660 news";

    public static final String SECTION_NEWS_1310 = "1310 news";

    public static final String SECTION_CITYNEWS = "city news";

    public static final String SECTION_NEWS_1130 = "news 1130";

    public static final String SECTION_MAP_VIEW = "map view";

    public static final String SECTION_SAVED_ROUTES = "saved routes";

    public static final String SECTION_SAVED_DESTINATIONS = "saved destinations";

    public static final String SECTION_COMMUNITY_FAVOURITES = "community favourites";

    public static final String SECTION_NOTIFICATIONS = "notifications";

    public static final String SECTION_SETTINGS = "settings";

    public static final String SECTION_DRIVE_MODE = "drive mode";

    public static final String SECTION_MAP_MODE = "map mode";

    public static final String SECTION_SHARE_WITH_FRIENDS = "share with friends";

    public static final String SECTION_FEEDBACK = "feedback";

    public static final String SECTION_TERMS_OF_USE = "terms of use";

    public static final String SECTION_PRIVACY_POLICY = "privacy policy";

    public static final String SECTION_EXIT = "exit";

    private static final String DAY_MONDAY = "monday";

    private static final String DAY_TUESDAY = "tuesday";

    private static final String DAY_WEDNESDAY = "wednesday";

    private static final String DAY_THURSDAY = "thursday";

    private static final String DAY_FRIDAY = "friday";

    private static final String DAY_SATURDAY = "saturday";

    private static final String DAY_SUNDAY = "sunday";

    private static final String DAY_TYPE_WEEKDAY = "weekday";

    private static final String DAY_TYPE_WEEKEND = "weekend";

    // Holds the same comma-separated id string that was passed to configureMeasurement.
    public final String reportSuiteIds;

    private final String deviceVersion;

    private final String osVersion;

    private final String mobileApplicationOS;

    public final ADMS_Measurement measurement;

    private String applicationVersion;

    private final String deviceHardwareID;

    private final String mRooted;

    // Set only when the builder's value is non-empty; otherwise it stays null and is sent that way
    // as prop 31.
    public String applicationType;

    private SiteCatalyst(final Builder builder) {
        // The constructor configures the shared measurement instance, so a SiteCatalyst must be
        // built before any section or content call sends a hit.
        measurement = ADMS_Measurement.sharedInstance(builder.mApplication);
        measurement.configureMeasurement(builder.mReportSuiteIds, builder.mTrackingServer);
        applicationVersion = builder.mApplicationVersion;
        mRooted = builder.mRooted;
        reportSuiteIds = builder.mReportSuiteIds;

        if (!TextUtils.isEmpty(builder.mApplicationType)) {
            applicationType = builder.mApplicationType;
        }

        deviceVersion = builder.mDeviceVersion;
        osVersion = builder.mOSVersion;
        applicationVersion = builder.mApplicationVersion;
        deviceHardwareID = builder.mDeviceHardwareID;
        mobileApplicationOS = builder.mMobileApplicationOS;

    }

    public void destroy() {
        // Clears the pending variables only; it does not undo the configuration made in the
        // constructor.
        measurement.clearVars();
    }

    // Returns this so calls can be chained; for example, section("Map View") sends a hit with prop
    // 6 and eVar 6 set to "map view".
    public SiteCatalyst section(final String sectionName) {
        measurement.clearVars();
        addValues(sectionName, true);
        measurement.track();
        return this;
    }

    public SiteCatalyst content(final String contentName) {
        measurement.clearVars();
        addValues(contentName, false);
        measurement.track();
        return this;
    }

    private void addValues(final String value, final boolean isSection) {
        String finalValue = value;
        // Null or empty names are passed through unchanged, so the section or content prop is sent
        // as null or empty.
        if (!TextUtils.isEmpty(value)) {
            finalValue = value.toLowerCase();
        }
        final Calendar calendar = Calendar.getInstance();

        // Weekday: {day type}
        // Weekend: {day type}
        // Hour: {time per 30 minutes}
        // 12:00AM, 12:30AM, [...], 11:30PM
        // Value examples: Monday, Tuesday

        final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        final int hour = calendar.get(Calendar.HOUR);
        final int minute = calendar.get(Calendar.MINUTE);
        final int amPm = calendar.get(Calendar.AM_PM);
        final String time = hour + ":" + (minute < 30 ? "00" : "30") + (amPm == 0 ? "AM" : "PM");

        String day;
        String dayType = DAY_TYPE_WEEKEND;
        // Monday to Friday switch dayType to weekday, while Saturday and Sunday keep the weekend
        // default set just above.
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                day = DAY_SUNDAY;
                break;
            case Calendar.MONDAY:
                day = DAY_MONDAY;
                dayType = DAY_TYPE_WEEKDAY;
                break;
            case Calendar.TUESDAY:
                day = DAY_TUESDAY;
                dayType = DAY_TYPE_WEEKDAY;
                break;
            case Calendar.WEDNESDAY:
                day = DAY_WEDNESDAY;
                dayType = DAY_TYPE_WEEKDAY;
                break;
            case Calendar.THURSDAY:
                day = DAY_THURSDAY;
                dayType = DAY_TYPE_WEEKDAY;
                break;
            case Calendar.FRIDAY:
                day = DAY_FRIDAY;
                dayType = DAY_TYPE_WEEKDAY;
                break;
            case Calendar.SATURDAY:
                day = DAY_SATURDAY;
                break;
            default:
                dayType = "unknown";
                day = "unknown";
                break;
        }

        day = day.toLowerCase();

        final ADMS_Measurement measurement = ADMS_Measurement.sharedInstance();
        measurement.setChannel("english");
        measurement.setProp(1, "radio");
        // The app identifier is read from configuration and falls back to an empty string, and it
        // is sent both as prop 2 and eVar 67.
        measurement.setProp(2, TAConfigurations.getString("app_identifier", ""));
        measurement.setEvar(67, TAConfigurations.getString("app_identifier", ""));

        //sprop4
        measurement.setProp(4, "app");

        //sprop6
        if (isSection) {
            measurement.setProp(6, finalValue);
        }
        else {
            measurement.setProp(10, finalValue);
        }

        measurement.setProp(31, applicationType);
        measurement.setProp(32, deviceVersion);
        measurement.setProp(33, osVersion);
        measurement.setProp(34, applicationVersion);
        measurement.setProp(35, deviceHardwareID);
        measurement.setProp(36, mobileApplicationOS);
        measurement.setProp(39, "smartphone");

        // Uses the 24-hour field, so a hit at 14:45 sends "14".
        measurement.setProp(41, String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
        measurement.setProp(42, day);
        measurement.setProp(43, dayType);

        measurement.setEvents("event1");

        // The eVars copy their values back from the props with getProp, so they must be set after
        // the matching setProp calls or they would copy stale or missing values.
        measurement.setEvar(1, measurement.getProp(1));
        measurement.setEvar(2, measurement.getProp(2));
        measurement.setEvar(4, measurement.getProp(4));


        //evar6 && evar10
        if (isSection) {
            measurement.setEvar(6, measurement.getProp(6));
        }
        else {
            measurement.setEvar(10, measurement.getProp(10));

        }

        measurement.setEvar(20, measurement.getProp(41));
        measurement.setEvar(21, measurement.getProp(42));
        measurement.setEvar(22, measurement.getProp(43));
        measurement.setEvar(31, measurement.getProp(31));
        measurement.setEvar(32, measurement.getProp(32));
        measurement.setEvar(33, measurement.getProp(33));
        measurement.setEvar(34, measurement.getProp(34));
        measurement.setEvar(35, measurement.getProp(35));
        measurement.setEvar(36, measurement.getProp(36));
        measurement.setEvar(39, measurement.getProp(39));
    }

    // The constructor fills every field with defaults, and only the tracking server and report
    // suite ids can be changed before build().
    public static final class Builder {

        private final Application mApplication;

        private String mApplicationVersion;

        private String mRooted;

        private String mTrackingServer;

        private String mReportSuiteIds;

        private String mApplicationType;

        private String mDeviceVersion;

        private String mOSVersion;

        private String mDeviceHardwareID;

        private String mMobileApplicationOS;

        public Builder(final Application context) {
            mApplication = context;
            // Starts with the development report suite ids and the default tracking server until
            // the setters replace them.
            mReportSuiteIds = DEVELOPMENT_REPORT_SUITE_IDS;
            mTrackingServer = TRACKING_SERVER;
            String applicationVersion = "unknown";
            final PackageManager pkgManager = context.getPackageManager();
            final String packageName = context.getPackageName();
            // When the package lookup fails, the version stays "unknown"; when PackageInfo has no
            // versionName, the version becomes null.
            if (pkgManager != null && !TextUtils.isEmpty(packageName)) {
                try {
                    final PackageInfo pkgInfo = pkgManager.getPackageInfo(packageName, 0);
                    if (pkgInfo != null) {
                        applicationVersion = pkgInfo.versionName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // Ignore
                } catch (NumberFormatException e) {
                    // Ignore
                }
            }

            mApplicationVersion = applicationVersion;

            mApplicationType = "android";

            // Joins the manufacturer and model with a space, for example "Maker X1".
            mDeviceVersion = Build.MANUFACTURER + " " + Build.MODEL;

            mOSVersion = Build.VERSION.RELEASE;



            // Uses the ANDROID_ID secure setting as the hardware id sent in prop 35 and eVar 35.
            mDeviceHardwareID = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            mMobileApplicationOS = "android";

            mRooted = "";
        }

        public Builder trackingServer(final String trackingServer) {
            // A null or empty argument falls back to the default tracking server.
            mTrackingServer = TextUtils.isEmpty(trackingServer) ? TRACKING_SERVER : trackingServer;
            return this;
        }

        public Builder reportSuiteIds(final String reportSuiteIds) {
            // A null or empty argument falls back to the development report suite ids.
            mReportSuiteIds = TextUtils.isEmpty(reportSuiteIds) ? DEVELOPMENT_REPORT_SUITE_IDS : reportSuiteIds;
            return this;
        }

        public SiteCatalyst build() {
            return new SiteCatalyst(this);
        }
    }

}
