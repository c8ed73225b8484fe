/*
 * Holds a table indexed by ConnectionState ordinal for use as case labels: DISCONNECTED maps to 1,
 * INTERRUPTED to 2 and every other state to 0. If a constant is absent at run time, the
 * NoSuchFieldError is caught and its slot stays 0.
 */
package com.calvebex.travelsafely.lib;

import com.calvebex.travelsafely.lib.ublox.utils.ConnectionState;

/**
 * mapping to connection state
 */
public abstract class ConnectionStateSwitchMap {
    public static final int[] $SwitchMap$com$calvebex$travelsafely$lib$ublox$utils$ConnectionState = new int[ConnectionState.values().length];

    static {
        try {
            $SwitchMap$com$calvebex$travelsafely$lib$ublox$utils$ConnectionState[ConnectionState.DISCONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$calvebex$travelsafely$lib$ublox$utils$ConnectionState[ConnectionState.INTERRUPTED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
