/*
 * Opens a TCP connection to the routing agent, using the host and port stored in preferences, and
 * publishes it as the manager's shared data sender. It then reads the socket one byte at a time
 * until the connection ends, so call blocks for the connection's whole lifetime. The listener
 * receives state 1 while connecting, 2 once connected and 0 on any failure or close.
 */
package com.calvebex.travelsafely.lib;

import android.util.Log;

import app.alert.ConnectionTimeoutTask;
import app.alert.ServerConnection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.Timer;
import java.util.concurrent.Callable;

public final class RoutingAgentClient implements Callable {
    public final TsManager manager;

    public RoutingAgentClient(TsManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object call() {
        System.out.println("kjrebvjuk   connectRAClient  "+TsManager.prefs.prefs.getString("RoutingAgentUrl","")
                + "   "+TsManager.prefs.prefs.getString("RoutingAgentPort",""));
        String routingAgentURl = TsManager.prefs.prefs.getString("RoutingAgentUrl","");
        // An empty or non-numeric port throws NumberFormatException outside the try, so it reaches
        // the caller before any state is reported.
        int routingAgentPort =Integer.parseInt (TsManager.prefs.prefs.getString("RoutingAgentPort",""));
        RaMessageListener listener = new RaMessageListener(manager);
        ServerConnection connection = new ServerConnection(routingAgentURl, routingAgentPort, listener);
        // The connection is shared before its socket exists, so other code can see dataSender
        // while it is still connecting.
        TsManager.dataSender = connection;
        try {
            connection.connected = true;
            listener.onRaStateChanged(1);
            // the timer runs only while the socket is connecting
            connection.timeoutTimer = new Timer();
            // The timeout task fires every second after a one-second delay, until the blocking
            // Socket constructor returns and the timer is cancelled.
            connection.timeoutTimer.schedule(new ConnectionTimeoutTask(connection), 1000L, 1000L);
            connection.socket = new Socket(routingAgentURl, routingAgentPort);
            connection.socket.setTcpNoDelay(true);
            connection.timeoutTimer.cancel();
            connection.timeoutTimer.purge();
            listener.onRaStateChanged(2);
            connection.rawOutput = connection.socket.getOutputStream();
            connection.output = new DataOutputStream(connection.rawOutput);
            connection.rawInput = connection.socket.getInputStream();
            connection.input = new DataInputStream(connection.rawInput);
            try {
                // incoming bytes are handed to the listener one at a time
                while (connection.connected) {
                    int read = connection.input.read();
                    // read returns -1 at end of stream, and the thrown EOFException routes that to
                    // the disconnecting catch below.
                    if (read <= -1) {
                        throw new java.io.EOFException();
                    }
                    try {
                        connection.listener.parseByte((byte) read);
                    } catch (Exception e1) {
                        Log.e(connection.tag, "PacketMayBeLost Error: " + e1);
                        connection.listener.onRaStateChanged(0);
                    }
                }
            } catch (Exception e1) {
                Log.e(connection.tag, "Connection closed by server. FIN flag detected.");
                connection.disconnect();
                connection.listener.onRaStateChanged(0);
            }
        } catch (Exception e) {
            Log.e(connection.tag, "PacketMayBeLost Error Not Close the socket: " + e);
            connection.listener.onRaStateChanged(0);
        }
        return null;
    }
}
