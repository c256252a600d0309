package com.telnetia.telnetia_ble_command;

/**
 * Errors reported to the application through BLECallbacks.onError. BleCallbackHandler maps the
 * BLE layer's Error and Result values onto these; anything it does not map becomes INTERNAL_ERROR.
 */
public enum ErrorCode {
    CONNECT_FAILED,             ///< A connection could not be made
    SERVICE_DISCOVERY_ERROR,    ///< The link came up but service discovery could not be started
    DISCONNECT_FAILED,          ///< A requested disconnect could not be carried out
    CONNECTION_LOST,            ///< The link dropped without a disconnect request
    CONNECTION_RECONNECT,       ///< The link came back without a connect request
    INCOMPLETE_RESPONSE,        ///< A response's data line did not match the length in its header
    INTERNAL_ERROR,             ///< Any other error of the BLE layer
    READ_FAILED,                ///< Reading from the data stream failed
    WRITE_FAILED,               ///< Writing to the data stream failed
    NO_CONNECTION_FOUND,        ///< No connection exists for the device
    DEVICE_ERROR,               ///< The device lacks a characteristic, or TX notifications could not be set
    SYSTEM_ERROR,               ///< A GATT callback arrived without its gatt or characteristic
    SET_NOTIFY_FAILED,          ///< OTA control notifications could not be set
}
