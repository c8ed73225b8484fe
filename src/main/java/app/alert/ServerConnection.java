/*
 * Holds a socket, its raw and data streams and a retry timer that ConnectionTimeoutTask counts
 * down, and reports failure to a listener as state 0. send writes a list of Byte values as one
 * flushed block; any failure closes the socket, tears the connection down through disconnect and
 * notifies the listener. disconnect acts only while connected is true, so a second call does
 * nothing.
 */
package app.alert;

import android.util.Log;

import com.calvebex.travelsafely.lib.RaMessageListener;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Timer;

public final class ServerConnection {

    public final String tag = "z";

    public DataInputStream input;
    public DataOutputStream output;
    public InputStream rawInput;
    public OutputStream rawOutput;

    /**
     * Decremented once per ConnectionTimeoutTask run; at 0 that task disconnects.
     */
    public int retriesLeft = 10;
    public final RaMessageListener listener;

    public Socket socket;
    public Timer timeoutTimer;
    public boolean connected = false;

    public ServerConnection(String ip, int port, RaMessageListener raMessageListener) {
        this.listener = raMessageListener;
    }

    /**
     * Each element must be a Byte; the list is copied in order into a byte array, e.g. three Bytes
     * become one three-byte write. An empty list throws before anything is written, and nothing is
     * sent while output is null.
     */
    public final void send(ArrayList arrayList) {
        if (arrayList.isEmpty())
            throw new IndexOutOfBoundsException("Out of bounds: " + arrayList.size());
        try {
            Log.e("OnMessageReceive-> ","sendMessageToServer  ");
            if(output!=null)
            {
                byte[] data = new byte[arrayList.size()];
                for (int i = 0; i < arrayList.size(); i++) {
                    data[i] = (Byte) arrayList.get(i);
                }
                output.write(data);
                output.flush();
            }
        } catch (Exception e) {
            try {
                this.socket.close();
            } catch (Exception ioException) {
                throw new RuntimeException(ioException);
            }
            disconnect();
            this.listener.onRaStateChanged(0);
            e.printStackTrace();
        }
    }

    public final void disconnect() {
        try {
            // Clearing the flag before closing anything means a failure partway through still
            // marks the connection as down.
            if (connected) {
                connected = false;
                if (output != null) {
                    output.flush();
                    output.close();
                    rawOutput.close();
                    rawInput.close();
                }
                output = null;
                input = null;
                rawOutput = null;
                rawInput = null;
                if (socket != null) {
                    socket.close();
                    socket = null;
                }
                timeoutTimer.cancel();
                timeoutTimer.purge();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
