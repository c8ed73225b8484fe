/*
 * Reacts to GATT service discovery on the connected device by reporting the connection to the
 * listener and subscribing to the device's characteristics. Each characteristic's UUID is compared
 * with GattAttributes constants. The range is only read. The three axes, battery and temperature
 * are read and set to notify. The FIFO is set to notify only, and finding it also schedules an
 * MtuTimerTask one second later and repeats the connection report.
 */
package com.calvebex.travelsafely.lib;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.calvebex.travelsafely.lib.ublox.utils.GattAttributes;

import gatt.ServiceDiscoveryListener;

import java.util.List;
import java.util.Timer;

public final class GattDiscoveryHandler implements ServiceDiscoveryListener {
    public final TsUblox ublox;
    public GattDiscoveryHandler(TsUblox ublox) {
        this.ublox = ublox;
    }

    @Override
    public final void onServicesDiscovered() {
        // With no connected device the name is empty, and an empty name sends an empty message
        // instead of "Connected with ...".
        String deviceName = (ublox.connectedDevice != null)
                ? ublox.connectedDevice.getName() : "";
        ublox.ubloxListener.bleConnectionState(ublox.connectionState, (deviceName.equals("")) ? "" : "Connected with " + deviceName, deviceName);
        // Every service and every characteristic is visited. A UUID that matches none of the
        // constants is left untouched.
        List<BluetoothGattService> gattServices = ublox.bluetoothLeService.getSupportedGattServices();
        for (BluetoothGattService gattService : gattServices) {
            for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                String uuid = gattCharacteristic.getUuid().toString();
                if (uuid.equals(GattAttributes.UUID_CHARACTERISTIC_ACC_RANGE)) {
                    ublox.bluetoothLeService.readCharacteristic(gattCharacteristic);
                } else if (uuid.equals(GattAttributes.UUID_CHARACTERISTIC_ACC_X)) {
                    ublox.bluetoothLeService.readCharacteristic(gattCharacteristic);
                    ublox.bluetoothLeService.setCharacteristicNotification(gattCharacteristic, true);
                } else if (uuid.equals(GattAttributes.UUID_CHARACTERISTIC_ACC_Y)) {
                    ublox.bluetoothLeService.readCharacteristic(gattCharacteristic);
                    ublox.bluetoothLeService.setCharacteristicNotification(gattCharacteristic, true);
                } else if (uuid.equals(GattAttributes.UUID_CHARACTERISTIC_ACC_Z)) {
                    ublox.bluetoothLeService.readCharacteristic(gattCharacteristic);
                    ublox.bluetoothLeService.setCharacteristicNotification(gattCharacteristic, true);
                } else if (uuid.equals(GattAttributes.UUID_CHARACTERISTIC_BATTERY_LEVEL)) {
                    ublox.bluetoothLeService.readCharacteristic(gattCharacteristic);
                    ublox.bluetoothLeService.setCharacteristicNotification(gattCharacteristic, true);
                } else if (uuid.equals(GattAttributes.UUID_CHARACTERISTIC_TEMP_VALUE)) {
                    ublox.bluetoothLeService.readCharacteristic(gattCharacteristic);
                    ublox.bluetoothLeService.setCharacteristicNotification(gattCharacteristic, true);
                } else if (uuid.equals(GattAttributes.UUID_CHARACTERISTIC_FIFO)) {
                    ublox.bluetoothLeService.setCharacteristicNotification(gattCharacteristic, true);
                    // A new Timer is created for each FIFO match. Its task runs on that timer's
                    // thread after 1000 ms and calls the MTU and packet-size hooks on the TsUblox.
                    new Timer().schedule(new MtuTimerTask(this), 1000L);
                    ublox.ubloxListener.bleConnectionState(ublox.connectionState, (deviceName.equals("")) ? "" : "Connected with " + deviceName, deviceName);
                }
            }
        }
    }
}
