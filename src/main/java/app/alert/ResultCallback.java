/*
 * Gets a task's result; AsyncRunner calls it on the main thread.
 */
package app.alert;

public interface ResultCallback {
    void onResult(Object result);
}
