/*
 * Ordered BLE tasks; nextTask pops the head under lock, or returns null when empty.
 */
package app.ble;

import java.util.LinkedList;

public final class TaskQueue {

    public final LinkedList tasks = new LinkedList();

    public final synchronized BleTask nextTask() {

        return (BleTask) this.tasks.pollFirst();
    }
}
