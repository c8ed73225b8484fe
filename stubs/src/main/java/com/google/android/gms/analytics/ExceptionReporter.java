package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in Google Analytics v4 crash reporter (see GoogleAnalytics): sends a fatal exception hit, then hands on. */
public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler original;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler original, Context context) {
        this.tracker = tracker;
        this.original = original;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        tracker.send(new HitBuilders.ExceptionBuilder(error.getClass().getSimpleName() + " (@" + thread.getName() + ")").build());
        if (original != null) {
            original.uncaughtException(thread, error);
        }
    }
}
