/*
 * Callback with a direction-string hook and a pedestrian stop area update hook.
 */
package app.servicearea;

public interface AuthCallback {
    void onMapDirectionAndPhase(String direction);

    void onPedStopAreaUpdate();
}
