/*
 * Hooks for re-authentication, service area updates and mode resets.
 */
package app.servicearea;

public interface ServiceAreaListener {
    void onReAuthenticate();

    void onServiceAreaUpdate(String serviceArea);

    void resetMode();
}
