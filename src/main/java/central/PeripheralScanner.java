package central;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

import app.ble.BluetoothDeviceWrapper;
import com.calvebex.travelsafely.lib.ublox.BluetoothPeripheral;

import java.util.ArrayList;
import java.util.HashSet;

/** BLE scanner: reports each newly seen peripheral once per scan to {@link #central} on the UI thread. */
@SuppressLint("MissingPermission")
public class PeripheralScanner extends ScanCallback implements Central {
    public CentralCallback central;
    private final Activity activity;
    private final BluetoothAdapter adapter;
    private final HashSet<BluetoothDeviceWrapper> found = new HashSet<>();
    private boolean scanning;

    public PeripheralScanner(Activity activity, BluetoothAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter != null ? adapter
                : ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    private BluetoothLeScanner scanner() {
        return adapter == null ? null : adapter.getBluetoothLeScanner();
    }

    @Override
    public void start(ArrayList<String> serviceUuids) {
        BluetoothLeScanner scanner = scanner();
        if (scanner == null || scanning) {
            return;
        }
        ArrayList<ScanFilter> filters = new ArrayList<>();
        for (String uuid : serviceUuids) {
            filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(uuid)).build());
        }
        found.clear();
        scanner.startScan(filters, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), this);
        changeState(true);
    }

    @Override
    public void stop() {
        BluetoothLeScanner scanner = scanner();
        if (scanning && scanner != null) {
            scanner.stopScan(this);
        }
        changeState(false);
    }

    private void changeState(boolean scanning) {
        boolean changed = this.scanning != scanning;
        this.scanning = scanning;
        if (changed && central != null) {
            central.centralChangedState(this);
        }
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        BluetoothDeviceWrapper device = new BluetoothDeviceWrapper(result.getDevice());
        if (found.add(device) && central != null) {
            activity.runOnUiThread(() -> central.centralFoundPeripheral(this, new BluetoothPeripheral(device), activity));
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        changeState(false);
    }
}
