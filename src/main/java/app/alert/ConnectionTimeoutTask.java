/*
 * Each run uses up one of the connection's retries; the run that finds none left stops the
 * connection's timer, disconnects, prints a failure line and reports state 0 to the listener.
 */
package app.alert;

import java.util.TimerTask;

/* Counts down the connection retries and disconnects once none are left */
public final class ConnectionTimeoutTask extends TimerTask {
    public final ServerConnection connection;

    public ConnectionTimeoutTask(ServerConnection connectionObject) {
        this.connection = connectionObject;
    }

    @Override
    public final void run() {
        // Starting from 10 retries, the eleventh run is the one that disconnects.
        if (this.connection.retriesLeft == 0) {
            this.connection.timeoutTimer.cancel();
            this.connection.timeoutTimer.purge();
            this.connection.disconnect();
            System.out.println("Connection failed");
            this.connection.listener.onRaStateChanged(0);
            return;
        }
        this.connection.retriesLeft--;
    }
}
