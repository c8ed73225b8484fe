package com.calvebex.travelsafely.lib.ublox.services;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import app.ble.BleTask;
import app.ble.TaskQueue;
import com.calvebex.travelsafely.lib.ublox.interfaces.BluetoothDeviceRepresentation;
import gatt.ServiceDiscoveryListener;
import l.GattConnection;
import listener.UbloxEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** GATT client of one peripheral. Android runs one GATT operation at a time, so reads, MTU requests and
 * descriptor writes go through a {@link TaskQueue} and the next starts when the previous one's callback arrives.
 * Notifications go to the u-blox's {@link UbloxEventListener}. */
@SuppressLint("MissingPermission")
public class BluetoothLeService extends BluetoothGattCallback {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final TaskQueue queue = new TaskQueue();
    private final UbloxEventListener events;
    private Context context;
    private ServiceDiscoveryListener listener;
    private GattConnection connection;
    private BluetoothGatt gatt;
    private boolean busy;

    public BluetoothLeService(UbloxEventListener events) {
        this.events = events;
    }

    public void initialize(Activity activity) {
        context = activity.getApplicationContext();
    }

    public void register(ServiceDiscoveryListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        listener = null;
    }

    public boolean connect(BluetoothDeviceRepresentation device) {
        close();
        connection = device.connectGatt(context, this, false);
        return connection != null;
    }

    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public synchronized void close() {
        if (connection != null) {
            connection.closeGatt();
        }
        connection = null;
        gatt = null;
        queue.tasks.clear();
        busy = false;
    }

    public void mtuRequest(int size) {
        enqueue(() -> connection != null && connection.requestMtu(size));
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        enqueue(() -> connection != null && connection.readCharacteristic(characteristic));
    }

    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        BluetoothGatt gatt = this.gatt;
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (gatt == null || !gatt.setCharacteristicNotification(characteristic, enabled) || descriptor == null) {
            return;
        }
        enqueue(() -> {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            return gatt.writeDescriptor(descriptor);
        });
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        return connection == null ? new ArrayList<>() : connection.getServices();
    }

    private synchronized void enqueue(BleTask task) {
        queue.tasks.add(task);
        if (!busy) {
            next();
        }
    }

    private synchronized void next() {
        BleTask task;
        while ((task = queue.nextTask()) != null) {
            busy = true;
            if (task.execute()) {
                return;
            }
        }
        busy = false;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            this.gatt = gatt;
            if (connection != null) {
                connection.discoverServices();
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            synchronized (this) {
                queue.tasks.clear();
                busy = false;
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        ServiceDiscoveryListener listener = this.listener;
        if (status == BluetoothGatt.GATT_SUCCESS && listener != null) {
            listener.onServicesDiscovered();
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        next();
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        next();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        events.onDataReceived(characteristic);
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        next();
    }
}
