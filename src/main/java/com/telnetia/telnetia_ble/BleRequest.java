/*
 * Holds the details of one GATT operation: the connection it targets, a CommandType, and at most
 * one payload (an int, a boolean, a String or a ByteBuffer), plus service and characteristic UUIDs
 * for operations on an arbitrary characteristic. Each constructor fills only the fields its kind
 * of request uses. Every other field keeps its Java default, so code reading a request has to
 * check the command first and then read the matching field.
 */
package com.telnetia.telnetia_ble;

import java.nio.ByteBuffer;
import java.util.UUID;

final class BleRequest {
    // UUIDs of the BLE SPP service and its characteristics
    static final UUID SERVICE_UUID = UUID.fromString("175f8f23-a570-49bd-9627-815a6a27de2a");
    static final UUID TX_CHAR_UUID = UUID.fromString("cacc07ff-ffff-4c48-8fae-a9ef71b75e26");
    static final UUID RX_CHAR_UUID = UUID.fromString("1cce1ea8-bd34-4813-a00a-c76e028fadcb");
    static final UUID MODE_CHAR_UUID = UUID.fromString("20b9794f-da1a-4d14-8014-a0fb9cefb2f7");

    /**
     * The OTA control and data characteristic UUIDs sit apart from the SPP set but live in the
     * same class, so each user reads one shared definition.
     */
    static final UUID OTA_CONTROL_UUID = UUID.fromString("b2e7d564-c077-404e-9d29-b547f4512dce");
    static final UUID OTA_DATA_UUID = UUID.fromString("db96492d-cf53-4a43-b896-14cbbf3bf4f3");

    /**
     * Fields a constructor leaves unset stay at null, false or 0. For example, a request built
     * with only a command has value 0, enable false, and null text, data and UUIDs.
     */
    GattConnection connection;
    CommandType command;
    boolean enable;
    int value;
    String text;
    ByteBuffer data;
    UUID serviceUuid;
    UUID characteristicUuid;

    // Request without String or ByteArray
    BleRequest(GattConnection connection, CommandType command) {
        this.connection = connection;
        this.command = command;
    }

    // Request with value Int
    BleRequest(GattConnection connection, CommandType command, int value) {
        this.connection = connection;
        this.command = command;
        this.value = value;
    }

    // Request with value Boolean
    BleRequest(GattConnection connection, CommandType command, boolean enable) {
        this.connection = connection;
        this.command = command;
        this.enable = enable;
    }

    // Request with value String
    BleRequest(GattConnection connection, CommandType command, String text) {
        this.connection = connection;
        this.command = command;
        this.text = text;
        // Setting data to null keeps text as the only payload of a String request.
        this.data = null;
    }

    // Request with value ByteArray
    BleRequest(GattConnection connection, CommandType command, ByteBuffer data) {
        this.connection = connection;
        this.command = command;
        this.data = data;
        // Mirrors the String constructor: text is null, so data is the only payload.
        this.text = null;
    }

    // Request with value ByteArray
    BleRequest(GattConnection connection, CommandType command, UUID serviceUuid, UUID characteristicUuid, ByteBuffer data) {
        this.connection = connection;
        this.command = command;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.data = data;
        this.text = null;
    }

    // Request with value Boolean
    BleRequest(GattConnection connection, CommandType command, UUID serviceUuid, UUID characteristicUuid, boolean enable) {
        this.connection = connection;
        this.command = command;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.enable = enable;
        this.data = null;
        this.text = null;
    }
}
