/*
 * Holds the GATT state of one device. That state is a lifecycle state, the Android device and gatt
 * handles, cached characteristics, and a map of added services keyed by UUID. addService fills the
 * map, and findCharacteristic looks characteristics up through it. The read and notification
 * helpers go through the gatt handle and return false when it or the characteristic is null. After
 * close() clears the handle, they fail in that way instead of touching a closed object.
 */
package com.telnetia.telnetia_ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.UUID;

class GattConnection {
    private static final String TAG = "d";

    /**
     * The standard Client Characteristic Configuration descriptor. Writing the enable or disable
     * value to it tells the peripheral to start or stop sending notifications.
     */
    final static UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final int flags;

    ConnectionState state;
    BluetoothDevice device;     // Android BluetoothDevice object
    BluetoothGatt gatt;         // Android BluetoothGatt object
    BluetoothGattCharacteristic txCharacteristic;
    BluetoothGattCharacteristic rxCharacteristic;
    BluetoothGattCharacteristic modeCharacteristic;

    BluetoothGattCharacteristic dataCharacteristic;
    BluetoothGattCharacteristic otaControlCharacteristic;
    BluetoothGattCharacteristic otaDataCharacteristic;

    /**
     * Keyed by service UUID. Adding a second service with the same UUID replaces the first.
     */
    HashMap<UUID, BluetoothGattService> services;

    GattConnection() {
        flags = 0;
        state = ConnectionState.IDLE;
        services = new HashMap<>();
    }

    @Override
    public String toString() {
        return device.getName();
    }

    /**
     * Clearing gatt after close makes a second call do nothing. It also makes later read and
     * notification calls return false.
     */
    final void close() {
        if (gatt != null) {
            Log.d(TAG, "Gatt closed: " + gatt);
            gatt.close();
            gatt = null;
        }
    }

    final void addService(BluetoothGattService service) {
        services.put(service.getUuid(), service);
    }

    /**
     * Returns null if the service was never added or does not contain the characteristic. Before
     * any addService call, every lookup gives null.
     */
    final BluetoothGattCharacteristic findCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattService service = services.get(serviceUuid);
        return service != null ? service.getCharacteristic(characteristicUuid) : null;
    }

    final boolean readRxCharacteristic() {
        return readCharacteristic(rxCharacteristic);
    }

    final boolean setRxNotify(boolean value) {
        return setNotification(rxCharacteristic, value);
    }

    final boolean setTxNotify(boolean value) {
        return setNotification(txCharacteristic, value);
    }

    /**
     * Needs two steps. setCharacteristicNotification only switches delivery on the Android side,
     * and the descriptor write tells the peripheral. The result is false if gatt or the
     * characteristic is null, the local switch fails, or the characteristic has no configuration
     * descriptor.
     */
    final boolean setNotification(BluetoothGattCharacteristic characteristic, boolean value) {
        if (gatt != null && characteristic != null && gatt.setCharacteristicNotification(characteristic, value)) {
            // Set char notify on the descriptor (Configure for Notification/indication)
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
            if (descriptor != null) {
                if (value)
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                else
                    descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                // True only means the descriptor write was started. Its outcome arrives later
                // through the GATT callback.
                return gatt.writeDescriptor(descriptor);
            }
        }
        return false;
    }

    final boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Short-circuit evaluation makes a null gatt or characteristic return false before any
        // read is started.
        return gatt != null && characteristic != null && gatt.readCharacteristic(characteristic);
    }

    // Invokes the hidden BluetoothGatt.refresh() method to clear the GATT cache
    static boolean refreshGatt(BluetoothGatt gatt) {
        try {
            // The call is made by reflection, and any exception it throws is caught, so every
            // failure path returns false rather than propagating.
            Method refreshMethod = gatt.getClass().getMethod("refresh");
            if (refreshMethod != null) {
                return (Boolean) refreshMethod.invoke(gatt);
            }
        } catch (Exception e) {
            // Do nothing
        }
        return false;
    }

    /**
     * The constructor sets IDLE. Other states are assigned by code outside this class.
     */
    enum ConnectionState {
        IDLE,
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
    }
}
