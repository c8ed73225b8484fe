/*
 * One unit of Bluetooth work, run through its boolean-returning execute.
 */
package app.ble;

public interface BleTask {
    boolean execute();
}
