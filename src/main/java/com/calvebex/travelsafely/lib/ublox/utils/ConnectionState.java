package com.calvebex.travelsafely.lib.ublox.utils;

public enum ConnectionState {
    DEFAULT, CONNECTING, DISCONNECTED, INTERRUPTED, NOT_AVAILABLE
}
