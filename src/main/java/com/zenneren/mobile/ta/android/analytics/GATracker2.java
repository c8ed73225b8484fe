package com.zenneren.mobile.ta.android.analytics;

import android.app.Application;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.zenneren.mobile.ta.android.TAConfigurations;

/**
 * Same as GATracker, but uses the "google_analytics_tracking_id2" tracking id.
 */
public class GATracker2 {
    /** Tracking names */
    private enum TrackerName {
        APP_TRACKER
    };

    /** Singleton instance */
    private static GATracker2 instance;

    /** Our Analytics tracker */
    private final Tracker tracker;
    private final GoogleAnalytics analytics;

    /**
     * Installs its own ExceptionReporter on top of whatever handler is current. If GATracker was
     * created too, a crash is reported through both trackers.
     */
    public GATracker2(final Application application) {
        analytics = GoogleAnalytics.getInstance(application);

        tracker = analytics.newTracker(TAConfigurations.getString("google_analytics_tracking_id2", ""));

        // Setup the exception handler
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(
                tracker, // Currently used Tracker.
                Thread.getDefaultUncaughtExceptionHandler(), // Current
                // default
                // uncaught
                // exception
                // handler.
                application)); // Context of the application.
    }

    /** Get the singleton instance */
    public static GATracker2 getInstance(final Application application) {

        // The application argument is used only on the first call. Later calls return the existing
        // instance and ignore it.
        if (instance == null) {
            synchronized (GATracker2.class) {
                if (instance == null) {
                    instance = new GATracker2(application);
                }
            }
        }
        return instance;
    }

    /** Get the Google Analytics tracker instance */
    public synchronized Tracker getTracker() {
        return tracker;
    }
}
