/*
 * Declares the events a caller implements to hear back from the BLE layer. These cover text or
 * byte data reads and writes, scan results, connection changes, mode and firmware reads, command
 * progress, characteristic access and errors.
 */
package com.telnetia.telnetia_ble_command;

import java.util.UUID;

/**
 * Events reported back to the caller, each tagged with the device address string.
 * TelnetiaOSBLEManager.init returns false and changes nothing when no implementation is given.
 */
public interface BLECallbacks {
    void onStringDataRead(String aDeviceAddress, String aData);
    void onBinaryDataRead(String aDeviceAddress, byte[] aData);

    void onStringDataWritten(String aDeviceAddress, String aData);
    void onBinaryDataWritten(String aDeviceAddress, byte[] aData);

    void onScanResult(String aDeviceAddress, String aEir);

    void onConnected(String aDeviceAddress, int aConnectionHandle);
    void onDisconnected(String aDeviceAddress);

    void onModeRead(String aDeviceAddress, int aMode);
    void onModeWritten(String aDeviceAddress, int aMode);

    void onFirmwareVersionRead(String aDeviceAddress, String aVersion);

    void onCommandSent(String aDeviceAddress, int aCommandId, String aCommand);
    /**
     * Reports the outcome under the same command id that onCommandSent gave, so a caller can pair
     * each sent command with its result.
     */
    void onCommandResult(String aDeviceAddress, int aCommandId, String aCommand, Result aResult);

    void onCharacteristicWritten(String aDeviceAddress, UUID aServiceUUID, UUID aCharUUID, byte [] aData);
    void onCharacteristicRead(String aDeviceAddress, UUID aServiceUUID, UUID aCharUUID, byte [] aData);

    void onError(String aDeviceAddress, ErrorCode aErrorCode);
}
