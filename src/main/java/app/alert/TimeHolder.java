/*
 * Immutable holder for one long timestamp, fixed at construction.
 */
package app.alert;

public final class TimeHolder {

    public final long timestamp;

    public TimeHolder(long timestamp) {
        this.timestamp = timestamp;
    }
}
