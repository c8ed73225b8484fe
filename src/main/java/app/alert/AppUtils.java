package app.alert;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date and coordinate helpers of the alert pipeline. */
public final class AppUtils {
    private static final AppUtils INSTANCE = new AppUtils();

    public static AppUtils getInstance2() { return INSTANCE; }

    /** Coordinates are kept to 7 decimals, the resolution of the routing-agent frames. */
    public static double roundCoordinate(double v) { return Math.round(v * 1e7) / 1e7; }

    /** Day of a time in seconds, as stored in the analytics tables. */
    public String timeToDateDb(long seconds) { return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(seconds * 1000L)); }
}
