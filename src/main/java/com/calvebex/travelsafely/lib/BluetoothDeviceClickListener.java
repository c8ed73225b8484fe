/*
 * Turns a tap in a list of BLE devices into a connection. The click is moved onto the activity's
 * UI thread, and there the device at the tapped position is taken from the manager's
 * bleAdapterHelper list. The picker dialog is then closed and ublox.connectBleService is asked to
 * connect.
 */
package com.calvebex.travelsafely.lib;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.calvebex.travelsafely.lib.ublox.interfaces.BluetoothDeviceRepresentation;

/**
 * Item click listener for ble devices
 */
public final class BluetoothDeviceClickListener implements AdapterView.OnItemClickListener {
    public final TsManager manager;
    public final Activity activity;

    public BluetoothDeviceClickListener(TsManager tsManager, Activity activity) {
        this.manager = tsManager;
        this.activity = activity;
    }

    public final void connectDeviceAt(int i) {
        // A position at or past the end of the list is ignored, and the dialog stays open.
        if (this.manager.bleAdapterHelper.devices.size() > i) {
            BluetoothDeviceRepresentation device = (BluetoothDeviceRepresentation) this.manager.bleAdapterHelper.devices.get(i);
            this.manager.bleDialog.dismiss();
            this.manager.ublox.connectBleService(device);
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        this.activity.runOnUiThread(() -> connectDeviceAt(i));
    }
}
