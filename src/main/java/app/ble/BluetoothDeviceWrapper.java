/*
 * Adapts an Android BluetoothDevice to BluetoothDeviceRepresentation by forwarding every query,
 * equality, hashing and parceling call to the wrapped device. connectGatt opens the GATT link and
 * returns a GattWrapper, so callers see only the GattConnection interface.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Parcel;

import com.calvebex.travelsafely.lib.ublox.interfaces.BluetoothDeviceRepresentation;

import l.GattConnection;

public final class BluetoothDeviceWrapper implements BluetoothDeviceRepresentation {

    public final BluetoothDevice bluetoothDevice;

    public BluetoothDeviceWrapper(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public int describeContents() {
        return this.bluetoothDevice.describeContents();
    }

    /**
     * Equality and hashCode both defer to the wrapped device, so two wrappers of one device match
     * as map keys or set members.
     */
    public boolean equals(Object obj) {
        return (obj instanceof BluetoothDeviceWrapper) && this.bluetoothDevice.equals(((BluetoothDeviceWrapper) obj).bluetoothDevice);
    }

    public String getAddress() {
        return this.bluetoothDevice.getAddress();
    }

    public int getBondState() {
        return this.bluetoothDevice.getBondState();
    }

    public String getName() {
        return this.bluetoothDevice.getName();
    }

    public int hashCode() {
        return this.bluetoothDevice.hashCode();
    }

    public void writeToParcel(Parcel parcel, int i) {
        this.bluetoothDevice.writeToParcel(parcel, i);
    }

    public GattConnection connectGatt(Context context, BluetoothGattCallback bluetoothGattCallback, boolean enable2mPhy) {
        BluetoothGatt bluetoothGatt;
        // PHY mask: 1M | 2M | coded (7) when enabled, otherwise 1M | coded (5)
        if (enable2mPhy) {
            // false turns off auto-connect, so the call makes one direct attempt, and 2 selects
            // the LE transport.
            bluetoothGatt = this.bluetoothDevice.connectGatt(context, false, bluetoothGattCallback, 2, 7);
        } else {
            bluetoothGatt = this.bluetoothDevice.connectGatt(context, false, bluetoothGattCallback, 2, 5);
        }
        // A null from the platform is passed on as null, so callers must check the result.
        if (bluetoothGatt != null) {
            return new GattWrapper(bluetoothGatt);
        } else {
            return null;
        }
    }
}
