/*
 * Drives the Bluetooth LE side: scanning, connecting to a chosen peripheral, and turning its FIFO
 * notifications into messages for TsManager. The expected order is initUbloxManager,
 * getBlueToothAdapter, scanLeDevice(true), then connectBleService with a device reported through
 * centralFoundPeripheral. GattDiscoveryHandler and MtuTimerTask complete the setup after service
 * discovery. connectionState and BLE_DEVICE_STATUS track progress, stateStore shares the current
 * BluetoothLeService, and manager must be set before any data arrives.
 */
package com.calvebex.travelsafely.lib;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import app.ble.PhyMode;
import com.calvebex.travelsafely.lib.ublox.BluetoothPeripheral;
import com.calvebex.travelsafely.lib.ublox.interfaces.BluetoothDeviceRepresentation;
import com.calvebex.travelsafely.lib.ublox.services.BluetoothLeService;
import com.calvebex.travelsafely.lib.ublox.utils.ConnectionState;
import com.calvebex.travelsafely.lib.ublox.utils.GattAttributes;
import central.Central;
import central.CentralCallback;
import central.PeripheralScanner;
import state.StateStore;
import listener.UbloxEventListener;
import listener.UbloxConnectionListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class TsUblox implements CentralCallback, UbloxEventListener {

    public Activity activity;
    /**
     * Set to this by initUbloxManager and used by MtuTimerTask. It is null until that call.
     */
    public TsUblox self;
    public BluetoothAdapter bluetoothAdapter;
    public PeripheralScanner peripheralScanner;
    public BluetoothLeService bluetoothLeService;
    public BluetoothDeviceRepresentation connectedDevice;
    public final StateStore stateStore = new StateStore();
    public String BLE_DEVICE_STATUS = "";
    public final GattDiscoveryHandler gattDiscoveryHandler = new GattDiscoveryHandler(this);
    public ConnectionState connectionState = ConnectionState.DISCONNECTED;
    public UbloxConnectionListener ubloxListener;
    public TsManager manager;
    public final ByteArrayOutputStream packetBuffer = new ByteArrayOutputStream();


    public void initUbloxManager(Activity activity, UbloxConnectionListener ubloxListener) {
        this.activity = activity;
        self = this;
        this.ubloxListener = ubloxListener;
    }

    public BluetoothAdapter getBlueToothAdapter(final Context mContext) {
        final BluetoothManager bluetoothManager =
                (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // Kept in the field because scanLeDevice hands bluetoothAdapter to the PeripheralScanner
        // it builds, so this must run before the first scan.
        bluetoothAdapter = bluetoothManager.getAdapter();
        return bluetoothAdapter;
    }

    /**
     * Differs from scanLeDevice(false) by reporting INTERRUPTED and null-checking every member, so
     * it can run before any scan has started.
     */
    public void stopBluetoothScanner() {
        if (peripheralScanner != null) {
            peripheralScanner.stop();
        }
        if (bluetoothLeService != null) {
            bluetoothLeService.disconnect();
            bluetoothLeService.close();
            bluetoothLeService.unregister();
            connectionState = ConnectionState.DISCONNECTED;
        }
        BLE_DEVICE_STATUS = "INTERRUPTED";
        if (ubloxListener != null) {
            ubloxListener.bleConnectionState(ConnectionState.INTERRUPTED,"", "");
        }
    }

    public void scanLeDevice(final boolean enable) {

        if (enable) {
            // A new service is created on each enable and stored both here and in stateStore,
            // because onMtuSizeChanged reads it from stateStore.
            stateStore.bluetoothLeService = bluetoothLeService = new BluetoothLeService(this);
            bluetoothLeService.initialize(activity);
        }
        // The scanner is built once and reused, so it keeps the adapter it was first given.
        if (peripheralScanner == null) peripheralScanner = new PeripheralScanner(activity, bluetoothAdapter);
        peripheralScanner.central = this;
        if (enable) {

            ArrayList<String> uuids = new ArrayList<>();

            peripheralScanner.start(uuids);
            BLE_DEVICE_STATUS = "Searching Device";
            // Unlike the stop branch, this path does not null-check ubloxListener.
            ubloxListener.bleConnectionState(ConnectionState.DEFAULT,"Searching Device", "");

        } else {
            peripheralScanner.stop();
            if (bluetoothLeService != null) {
                bluetoothLeService.disconnect();
                bluetoothLeService.close();
                bluetoothLeService.unregister();
                connectionState = ConnectionState.DISCONNECTED;
            }
            BLE_DEVICE_STATUS = "Searching Stopped";
            if (ubloxListener != null)  ubloxListener.bleConnectionState(ConnectionState.DEFAULT,"Searching Stopped", "");
        }
    }

    @Override
    public void centralChangedState(Central central) {

    }

    @Override
    public void centralFoundPeripheral(Central central, BluetoothPeripheral bluetoothPeripheral, Activity activity) {
        // Peripherals without a name are never passed to the listener.
        if (bluetoothPeripheral.name() != null) {
            ubloxListener.bleUbloxDevice(activity, bluetoothPeripheral);
        }
    }

    public void connectBleService(BluetoothDeviceRepresentation deviceItem) {
        // Scanning stops before connecting. bluetoothLeService comes from scanLeDevice(true),
        // which must have run. gattDiscoveryHandler is registered before connect so that it
        // receives the service discovery that follows.
        peripheralScanner.stop();
        if (deviceItem.getName() != null) {
            this.connectedDevice = deviceItem;
            bluetoothLeService.register(gattDiscoveryHandler);
            bluetoothLeService.connect(connectedDevice);
            connectionState = ConnectionState.CONNECTING;
            ubloxListener.bleConnectionState(ConnectionState.CONNECTING,"Connecting", deviceItem.getName());
        } else {
            connectionState = ConnectionState.NOT_AVAILABLE;
            ubloxListener.bleConnectionState(ConnectionState.NOT_AVAILABLE,"Device is not available.","");
        }
    }

    public void onReset() {

    }

    @Override
    public void onMtuSizeChanged(int size) {
        // Before any scan this is null, and the MTU request is dropped.
        BluetoothLeService bluetoothLeService = stateStore.bluetoothLeService;
        if (bluetoothLeService != null) {
            bluetoothLeService.mtuRequest(size);
        }
    }

    @Override
    public void onPacketSizeChanged(int size) {

    }

    /** A notification of the device: its FIFO characteristic carries the routing agent's frames; each one that the
     * manager's ServerFrameCodec.parseByte completes (CRC checked) is handled as the u-blox's message. */
    @Override
    public void onDataReceived(BluetoothGattCharacteristic characteristic) {
        if (!characteristic.getUuid().toString().equals(GattAttributes.UUID_CHARACTERISTIC_FIFO)) return;
        for (byte b : characteristic.getValue()) {
            // Bytes go to the parser one at a time, in arrival order. Only a non-null result is
            // passed to processMessage.
            byte[] payload = manager.pedStopHelper.parseByte(b);
            if (payload != null) manager.processMessage(payload, true);
        }
    }

    public void updateConnectionPrio(int prio) {

    }

    public void onSwitchCredits(boolean checked) {

    }

    public void onSwitchTest(boolean checked) {

    }

    public void onModeSet(boolean checked) {

    }

    public void onBitErrorChanged(boolean checked) {

    }

    public void onPhyModeChange(PhyMode mode) {

    }
}
