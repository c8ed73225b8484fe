package com.calvebex.travelsafely.lib.ublox;

import com.calvebex.travelsafely.lib.ublox.interfaces.BluetoothDeviceRepresentation;

public class BluetoothPeripheral {
    public final BluetoothDeviceRepresentation device;

    public BluetoothPeripheral(BluetoothDeviceRepresentation device) {
        this.device = device;
    }

    public String name() {
        return device.getName();
    }
}
