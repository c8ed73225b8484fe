package com.calvebex.travelsafely.lib.enums;

/**
 * `RoutingAgent` defines constants representing the connection state of a routing agent.
 */
public class RoutingAgent {
    // Constants representing different states of the routing agent.
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;

    public final int id;

    /**
     * onRAStateChanged receives an instance of this class, so listeners read the state from id and
     * compare it with the constants above.
     */
    public RoutingAgent(int id) {
        this.id = id;
    }
}
