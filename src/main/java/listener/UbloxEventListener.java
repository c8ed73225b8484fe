package listener;

import android.bluetooth.BluetoothGattCharacteristic;

public interface UbloxEventListener {
    void onMtuSizeChanged(int size);
    void onPacketSizeChanged(int size);
    void onDataReceived(BluetoothGattCharacteristic characteristic);
}
