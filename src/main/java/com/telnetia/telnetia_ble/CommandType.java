/*
 * Lists each kind of GATT operation a BleRequest can name: SPP mode and data access, notification
 * toggles, OTA writes, generic characteristic access, and connection lifecycle steps.
 */
package com.telnetia.telnetia_ble;

/**
 * Bluetooth operation code
 */
enum CommandType {
    READ_MODE,
    WRITE_MODE,
    READ_DATA_STR,
    READ_DATA_BIN,
    WRITE_DATA_STR,
    WRITE_DATA_BIN,
    SET_TX_NOTIFY_ENABLE,
    SET_TX_NOTIFY_DISABLE,
    SET_OTA_CONTROL_NOTIFY_ENABLE,
    SET_OTA_CONTROL_NOTIFY_DISABLE,
    READ_VERSION,
    WRITE_OTA_CONTROL,
    WRITE_OTA_DATA,
    WRITE_CHARACTERISTIC,
    READ_CHARACTERISTIC,
    SET_CHARACTERISTIC_NOTIFY,
    DISCOVER_SERVICES,
    DISCONNECT,
    CONNECT,
}
