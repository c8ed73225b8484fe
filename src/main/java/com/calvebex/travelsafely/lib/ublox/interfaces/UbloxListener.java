package com.calvebex.travelsafely.lib.ublox.interfaces;

public interface UbloxListener {
    void UbloxIndicator(Boolean connected);
}
