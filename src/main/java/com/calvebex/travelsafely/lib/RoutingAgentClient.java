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
        System.out.println("kjrebvjuk   connectRAClient  "+TsManager.prefs.getString("RoutingAgentUrl","")
                + "   "+TsManager.prefs.getString("RoutingAgentPort",""));
        String routingAgentURl = TsManager.prefs.getString("RoutingAgentUrl","");
        int routingAgentPort =Integer.parseInt (TsManager.prefs.getString("RoutingAgentPort",""));
        RaMessageListener listener = new RaMessageListener(manager);
        ServerConnection connection = new ServerConnection(routingAgentURl, routingAgentPort, listener);
        TsManager.dataSender = connection;
        try {
            connection.isRunning = true;
            listener.onStatusChanged(1);
            // the timer runs only while the socket is connecting
            connection.timeoutTimer = new Timer();
            connection.timeoutTimer.schedule(new ConnectionTimeoutTask(connection), 1000L, 1000L);
            connection.socket = new Socket(routingAgentURl, routingAgentPort);
            connection.socket.setTcpNoDelay(true);
            connection.timeoutTimer.cancel();
            connection.timeoutTimer.purge();
            listener.onStatusChanged(2);
            connection.outputStream = connection.socket.getOutputStream();
            connection.dataOutputStream = new DataOutputStream(connection.outputStream);
            connection.inputStream = connection.socket.getInputStream();
            connection.dataInputStream = new DataInputStream(connection.inputStream);
            try {
                // incoming bytes are handed to the listener one at a time
                while (connection.isRunning) {
                    int read = connection.dataInputStream.read();
                    if (read <= -1) {
                        return null;
                    }
                    try {
                        connection.listener.onByteReceived((byte) read);
                    } catch (Exception e1) {
                        Log.e(connection.tag, "PacketMayBeLost Error: " + e1);
                        connection.listener.onStatusChanged(0);
                    }
                }
            } catch (Exception e1) {
                Log.e(connection.tag, "Connection closed by server. FIN flag detected.");
                connection.disconnect();
                connection.listener.onStatusChanged(0);
            }
        } catch (Exception e) {
            Log.e(connection.tag, "PacketMayBeLost Error Not Close the socket: " + e);
            connection.listener.onStatusChanged(0);
        }
        return null;
    }
}
