package com.calvebex.travelsafely.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvebex.travelsafely.lib.ublox.interfaces.BluetoothDeviceRepresentation;

import java.util.ArrayList;

/** Rows of the dialog_select_device list: the found u-blox devices by name. */
public class BleDeviceListAdapter extends BaseAdapter {
    public final ArrayList<BluetoothDeviceRepresentation> devices = new ArrayList<>();

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int i) {
        return devices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        TextView row = (TextView) (view != null ? view
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(devices.get(i).getName());
        return row;
    }
}
