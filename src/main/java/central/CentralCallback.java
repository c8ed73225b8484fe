package central;

import android.app.Activity;

import com.calvebex.travelsafely.lib.ublox.BluetoothPeripheral;

public interface CentralCallback {
    void centralChangedState(Central central);
    void centralFoundPeripheral(Central central, BluetoothPeripheral peripheral, Activity activity);
}
