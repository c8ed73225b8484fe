/*
 * Receives the matched bus stop area name, or an empty string when none matches.
 */
package app.servicearea;

public interface BusStopAreaListener {
    void onBusStopAreaUpdate(String busStopName);
}
