package com.telnetia.telnetia_ble;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Interface for BLE functionality
 */
public interface BLEHandlerAPI {
    // Modes of SPP over BLE
    static final int MODE_STREAM = 0x01;
    /**
     * These modes travel as plain ints through writeMode, readMode, onModeRead and onModeChanged.
     * Any other value counts as an invalid mode, reported as INVALID_MODE.
     */
    static final int MODE_LOCAL_COMMAND = 0x02;
    static final int MODE_REMOTE_COMMAND = 0x03;

    /**
     * Initialize the BLE handler with a callback interface
     *
     * @param context  A valid context
     * @param callback A handle to an object implementing BLECallbacks which this object will execute
     */
    boolean init(Context context, BLECallbacks callback);

    /**
     * Initialize the OTA handling for this BLE connection.
     *
     * @param callback A handle to an object implementing OTACallbacks which this object will execute
     */
    void setOTACallbacks(OTACallbacks callback);

    /**
     * Whether Bluetooth is enabled on the device or not
     */
    boolean isBLEEnabled();

    /**
     * Start a BLE scan
     */
    boolean startBLEScan();

    /**
     * Stop a BLE scan
     */
    boolean stopBLEScan();

    /**
     * Attempt a BLE connection at the given device address.
     *
     * @param deviceAddress The address of the device to connect to
     */
    boolean connect(String deviceAddress, boolean requirePrimaryService);

    /**
     * Disconnect from the active BLE connection, if the address is being used
     *
     * @param deviceAddress The address of the device to disconnect from
     * @return true if an attempt at device disconnection was made (doesn't imply success)
     */
    boolean disconnect(String deviceAddress, boolean gattRefresh);

    /**
     * @param deviceAddress The device address to check for a connection on
     * @return true if deviceAddress has a GATT connection
     */
    boolean isConnected(String deviceAddress);

    /**
     * @return true if the handle is scanning for peripheral devices, false otherwise.
     */
    boolean isScanning();

    /**
     * Clear caches and finish off operations by closing open BLE connections
     */
    void deinit();

    /**
     * Get BLE device address from the name
     * @param deviceName BLE device name
     * @return BLE device BD_ADDRESS
     */
    String getAddress(String deviceName);

    /**
     * @param mode to set the device to
     * @return true if the mode is valid
     */
    boolean setReceiveMode(BLECallbacks.ReceiveMode mode);

    /**
     * @return the receive mode currently in use
     */
    BLECallbacks.ReceiveMode getReceiveMode();

    /**
     * Enable/Disable transmission notification
     *
     * @param deviceAddress The address of the device to enable TX notifications on
     */
    boolean setTxNotify(String deviceAddress, boolean isEnable);

    /**
     * Enable/Disable OTA Control characteristic indications
     *
     * @param deviceAddress The address of the device to enable/disable OTA Control indications on
     */
    boolean setOTAControlNotify(String deviceAddress, boolean isEnable);

    /**
     * Write data to the transmission endpoint with the given String
     *
     * @param deviceAddress The address of the device to write the given data
     * @param data        The data to write as a String
     */
    boolean writeData(String deviceAddress, String data);

    /**
     * Write data to the transmission endpoint with the given byte array
     *
     * @param deviceAddress The address of the device to write the given data
     * @param data        The data to write as a byte array
     */
    boolean writeData(String deviceAddress, ByteBuffer data);

    /**
     * Writes to any characteristic found by service and characteristic UUID rather than the fixed
     * TX characteristic. The written bytes come back through onCharacteristicWritten, and a
     * failure is reported as CHAR_WRITE_FAILED.
     */
    boolean writeCharacteristic(String deviceAddress, UUID serviceUuid, UUID characteristicUuid, ByteBuffer data);

    /**
     * The bytes read arrive in onCharacteristicRead together with both UUIDs. A failure is
     * reported as CHAR_READ_FAILED.
     */
    boolean readCharacteristic(String deviceAddress, UUID serviceUuid, UUID characteristicUuid);

    /**
     * Turns notifications on or off for a characteristic chosen by UUID. The TX and OTA control
     * characteristics have their own methods, setTxNotify and setOTAControlNotify.
     */
    boolean setNotification(String deviceAddress, UUID serviceUuid, UUID characteristicUuid, boolean isEnabled);    /**
     * Write OTA data to the designated endpoint with the given byte array
     *
     * @param deviceAddress The address of the device to write the given data
     * @param data        The data to write as a byte array
     */
    boolean writeOTAData(String deviceAddress, ByteBuffer data);

    /**
     * Write BLE mode
     *
     * @param deviceAddress The address of the device to write the given data
     * @param newMode The BLE mode to write
     */
    boolean writeMode(String deviceAddress, int newMode);

    /**
     * Write OTA control
     *
     * @param deviceAddress The address of the device to write the given data
     * @param data        The data to write as a byte array
     */
    boolean writeOTAControl(String deviceAddress, ByteBuffer data);

    /**
     * Read String data from the peripheral device
     *
     * @param deviceAddress The address of the device to read data from
     * @return false if not successfully started
     */
    boolean readStringData(String deviceAddress);

    /**
     * Binary counterpart of readStringData. The value is delivered as a byte array through
     * onBinaryDataRead.
     */
    boolean readBinaryData(String deviceAddress);

    /**
     * Abort binary write in progress
     */
    void abortBinaryWrite();

    /**
     * @param deviceAddress The address of the device to read from
     * @return false if not successfully started
     */
    boolean readFirmwareRev(String deviceAddress);

    /**
     * @param deviceAddress The address of the device to read from
     * @return false if not successfully started
     */
    boolean readMode(String deviceAddress);
}
