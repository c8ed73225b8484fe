package l;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

public interface GattConnection {
    void closeGatt();
    boolean connect();
    void disconnect();
    boolean discoverServices();
    List getServices();
    void readPhy();
    boolean readRemoteRssi();
    boolean readCharacteristic(BluetoothGattCharacteristic characteristic);
    boolean requestMtu(int mtu);
    boolean requestConnectionPriority(int connectionPriority);
    void setPreferredPhy(int txPhy, int rxPhy);
}
