package listener;

import android.app.Activity;

import com.calvebex.travelsafely.lib.ublox.BluetoothPeripheral;
import com.calvebex.travelsafely.lib.ublox.utils.ConnectionState;

public interface UbloxConnectionListener {
    void bleConnectionState(ConnectionState state, String message, String deviceName);
    void bleUbloxDevice(Activity activity, BluetoothPeripheral peripheral);
}
