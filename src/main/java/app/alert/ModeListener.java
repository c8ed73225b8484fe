/*
 * Callback contract for reporting a mode change and for starting location updates.
 */
package app.alert;

public interface ModeListener {
    void onModeUpdate(String modeName, int modeType, boolean persist);

    void startLocationUpdate();
}
