/*
 * Adapts BluetoothGatt to the GattConnection interface, with each method forwarding directly to
 * the platform object. Lint's permission check is suppressed on calls that need Bluetooth
 * permission, so callers must hold that permission before calling.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

import l.GattConnection;

public final class GattWrapper implements GattConnection {

    public final BluetoothGatt bluetoothGatt;

    public GattWrapper(BluetoothGatt bluetoothGatt) {
        this.bluetoothGatt = bluetoothGatt;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void closeGatt() {
        // close releases the client, and the wrapped object cannot be reused afterwards. A
        // disconnect, by contrast, can be undone with connect.
        this.bluetoothGatt.close();
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean connect() {
        return this.bluetoothGatt.connect();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void disconnect() {
        this.bluetoothGatt.disconnect();
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean discoverServices() {
        // Returns only whether the request started. Discovered services arrive through the
        // callback passed to connectGatt, and only after that does getServices return them.
        return this.bluetoothGatt.discoverServices();
    }

    @Override
    public List getServices() {
        return this.bluetoothGatt.getServices();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void readPhy() {
        this.bluetoothGatt.readPhy();
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean readRemoteRssi() {
        return this.bluetoothGatt.readRemoteRssi();
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean readCharacteristic(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        return this.bluetoothGatt.readCharacteristic(bluetoothGattCharacteristic);
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean requestMtu(int i) {
        // The negotiated MTU is reported later through the callback, not by this return value.
        return this.bluetoothGatt.requestMtu(i);
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean requestConnectionPriority(int connectionPriority) {
        return this.bluetoothGatt.requestConnectionPriority(connectionPriority);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void setPreferredPhy(int txPhy, int rxPhy) {
        // The PHY option is fixed at no preference; callers choose only the transmit and receive
        // PHY masks.
        this.bluetoothGatt.setPreferredPhy(txPhy, rxPhy, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
    }
}
