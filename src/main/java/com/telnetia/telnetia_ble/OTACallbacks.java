package com.telnetia.telnetia_ble;

/**
 * Callback interface for the OTA (firmware update) characteristics. Failures are reported through
 * BLECallbacks.onError: CHAR_WRITE_FAILED for the writes, SET_OTA_CONTROL_NOTIFY_FAILED for the
 * notification setting.
 */
public interface OTACallbacks {

    /**
     * Callback for when a writeOTAControl write has completed
     *
     * @param deviceAddress The address of the device that was written to
     * @param value         The bytes written to the OTA control characteristic
     */
    void onOTAControlWritten(String deviceAddress, byte[] value);

    /**
     * Callback for when a writeOTAData write has completed
     *
     * @param deviceAddress The address of the device that was written to
     * @param value         The bytes written to the OTA data characteristic
     */
    void onOTADataWritten(String deviceAddress, byte[] value);

    /**
     * Callback for a notification from the OTA control characteristic, once enabled with
     * setOTAControlNotify
     *
     * @param deviceAddress The address of the device that sent it
     * @param value         The bytes the device sent
     */
    void onOTAControlNotified(String deviceAddress, byte[] value);
}
