package state;

import com.calvebex.travelsafely.lib.ublox.services.BluetoothLeService;

public class StateStore {
    public BluetoothLeService bluetoothLeService;
}
