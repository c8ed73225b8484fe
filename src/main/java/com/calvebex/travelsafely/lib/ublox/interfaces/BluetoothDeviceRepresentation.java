package com.calvebex.travelsafely.lib.ublox.interfaces;

import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import l.GattConnection;

public interface BluetoothDeviceRepresentation {
    String getName();
    GattConnection connectGatt(Context context, BluetoothGattCallback callback, boolean enable2mPhy);
}
