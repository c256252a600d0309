/*
 * Adapts the Telnetia BLE library's callbacks to this package's BLECallbacks, passing most events
 * straight through under the package's own method names. Library error and connect-failure values
 * are turned into ErrorCode values, handed to TelnetiaOsBleHandler.reportError, and then sent to
 * the app through onError. Incoming string data is filtered and appended to the handler's parser
 * buffer. When a response is parsed, the in-flight command's result is reported, the handler's
 * busy, commandId and pending fields are cleared, and sendNext is called to write the next queued
 * command. These handler fields are shared with TelnetiaOsBleHandler.
 */
package com.telnetia.telnetia_ble_command;

import android.util.Log;

import java.util.UUID;

/**
 * Class to wrap the underlying callback handler
 */
final class BleCallbackHandler implements com.telnetia.telnetia_ble.BLECallbacks {

    private BLECallbacks callbacks;

    private TelnetiaOsBleHandler handler;

    /**
     * Constructor
     * @param handler
     */
    BleCallbackHandler(TelnetiaOsBleHandler handler) {

        this.handler = handler;
        // The reference is copied once here, so handler.callbacks must already be set before this
        // constructor runs. onStringDataRead reports command results through handler.callbacks
        // read at call time, while the other methods use this copy.
        callbacks = handler.callbacks;
    }

    //
    // local callbacks, process from underlying Telnetia BLE
    //

    @Override
    public final void onScanResult(final String deviceName, final String deviceAddress) {

        callbacks.onScanResult(deviceName, deviceAddress);
    }

    /**
     * The library's failCount is passed through unchanged to onConnected.
     */
    @Override
    public final void onConnect(String deviceName, int failCount) {

        callbacks.onConnected(deviceName, failCount);
    }

    @Override
    public final void onConnectFailed(String deviceName, com.telnetia.telnetia_ble.BLECallbacks.Result error) {

        // report error by onError callback

        ErrorCode result;

        // Only a service discovery failure gets its own code; every other Result value becomes
        // CONNECT_FAILED.
        if (error == com.telnetia.telnetia_ble.BLECallbacks.Result.SERVICE_DISC_ERROR) {
            result = ErrorCode.SERVICE_DISCOVERY_ERROR;
        } else {
            result = ErrorCode.CONNECT_FAILED;
        }

        // reportError runs before the app's onError, so any hook added there sees the error first.
        TelnetiaOsBleHandler.reportError(result);

        callbacks.onError(deviceName, result);
    }

    @Override
    public final void onDisconnect(String deviceName) {

        callbacks.onDisconnected(deviceName);
    }

    @Override
    public final void onDisconnectFailed(String deviceName) {

        // Report error by onError callback

        ErrorCode result = ErrorCode.DISCONNECT_FAILED;

        TelnetiaOsBleHandler.reportError(result);

        callbacks.onError(deviceName, result);
    }

    // ********************************************************************************* Data Handling

    /**
     * Process incoming string
     * @param bleString device
     * @param data string from device
     */
    @Override
    public final void onStringDataRead(String bleString, String data) {

        Log.d("BLECallbackHandler", "onStringDataRead: " + bleString + " , " + data);

        // strip non-printable characters and add to the parser's buffer

        String printable = data.replaceAll("[^\\r\\n\\x20-\\x7f]", "");
        handler.parser.buffer = handler.parser.buffer.concat(printable);

        // process through response parser

        com.telnetia.telnetia_ble_command.Result response = handler.parser.parse();

        // A null result means no data line was completed yet, and any partial text stays in the
        // buffer for the next notification.
        if (response != null) {

            // parsed a complete response, response code is int value
            //  100 == incomplete

            int code = response.getResponseCode();

            // The parser sets code 100 when the data line's length differs from the header length
            // minus the two CRLF characters.
            if (code == 100) {

                // incomplete result

                handler.callbacks.onError(bleString, ErrorCode.INCOMPLETE_RESPONSE);

                Log.d("TelnetiaOSBLEHandler", "Error, incomplete response");

            } else {    // complete response

                // A result that arrives with no command in flight, for example after
                // recoverFromError has cleared pending, is only logged.
                if (handler.pending == null || handler.busy == false) {

                    Log.d("TelnetiaOSBLEHandler", "Command result discarded");

                } else {

                    // broadcast the success or error result
                    handler.callbacks.onCommandResult(bleString, handler.commandId, handler.pending.command, response);

                    Log.d("TelnetiaOSBLEHandler", "Command complete");
                }
            }

            // Both incomplete and complete results end the current command. busy must be cleared
            // before sendNext, because sendNext does nothing while busy is true.
            handler.busy = false;

            // clear the current pending command
            handler.commandId = -1;
            handler.pending = null;

            // and send another command if outstanding

            handler.sendNext();
        }

        // let application handle the incoming data

        callbacks.onStringDataRead(bleString, data);
    }

    /**
     * Binary data bypasses the response parser and is only forwarded.
     */
    @Override
    public final void onBinaryDataRead(String bleString, byte[] data) {

        Log.d("BLECallbackHandler", "onBinaryDataRead: " + bleString);

        callbacks.onBinaryDataRead(bleString, data);
    }

    @Override
    public final void onStringDataWrite(String bleString, String data) {

        Log.d("BLECallbackHandler", "onStringDataWrite: " + bleString + " , " + data);

        callbacks.onStringDataWritten(bleString, data);
    }

    @Override
    public final void onBinaryDataWrite(String bleString, byte[] data) {

        Log.d("BLECallbackHandler", "onBinaryDataWrite: " + bleString);

        callbacks.onBinaryDataWritten(bleString, data);
    }

    // ********************************************************************************** Remaining

    @Override
    public final void onModeChanged(String bleString, int mode) {
        // The library's mode-changed event is reported to the app as onModeWritten.
        callbacks.onModeWritten(bleString, mode);
    }

    @Override
    public final void onModeRead(String bleString, int mode) {
        callbacks.onModeRead(bleString, mode);
    }

    @Override
    public final void onFirmwareVersionRead(String bleString, String version) {
        callbacks.onFirmwareVersionRead(bleString, version);
    }

    @Override
    public final void onError(String bleString, com.telnetia.telnetia_ble.BLECallbacks.Error error, String info) {

        Log.e("BLECallbackHandler", "onError - " + error);

        // wrap API errors in new enum

        ErrorCode result = ErrorCode.INTERNAL_ERROR;

        // Any library error not listed below keeps the INTERNAL_ERROR default.
        switch (error) {

            case CONNECT_FAILED: {
                result = ErrorCode.CONNECT_FAILED;
            } break;

            case DISCONNECT_WITHOUT_REQUEST: {
                result = ErrorCode.CONNECTION_LOST;
            } break;

            case CONNECT_WITHOUT_REQUEST: {
                result = ErrorCode.CONNECTION_RECONNECT;
            } break;

            case DATA_READ_FAILED: {

                // Only the text buffer is emptied; the parser's header state is left as it is.
                result = ErrorCode.READ_FAILED;

                // clear mangled contents of response buffer
                handler.parser.buffer = "";

            } break;

            case DATA_WRITE_FAILED: {

                // info is checked as the text that failed to write. If it ended with CRLF,
                // recovery only drops pending. Otherwise a bare CRLF is written to the pending
                // command's address, ending any partial line on the device.
                result = ErrorCode.WRITE_FAILED;

                // cancel pending command

                // fix up device's command buffer to avoid corrupted data slamming against
                // a previous command's partial contents

                if (info.endsWith("\r\n")) {

                    // written data ended with a line ending
                    handler.recoverFromError(TelnetiaOsBleHandler.RecoveryAction.DISCARD_RESPONSE);

                } else {

                    // a partial line may be left in the device's buffer
                    handler.recoverFromError(TelnetiaOsBleHandler.RecoveryAction.SEND_NEWLINE);
                }
            } break;

            case INVALID_MODE:
                result = ErrorCode.INTERNAL_ERROR;
                break;

            case NO_CONNECTION_FOUND:
                result = ErrorCode.NO_CONNECTION_FOUND;
                break;

            case NO_MODE_CHARACTERISTIC:
            // A missing mode, RX or TX characteristic is reported as DEVICE_ERROR.
            case NO_RX_CHARACTERISTIC:
            case NO_TX_CHARACTERISTIC:
                result = ErrorCode.DEVICE_ERROR;
                break;

            case NULL_CHAR_ON_CALLBACK:
            case NULL_GATT_ON_CALLBACK:
                result = ErrorCode.SYSTEM_ERROR;
                break;

            case SET_TX_NOTIFY_FAILED:
                result = ErrorCode.DEVICE_ERROR;
                break;

            case SET_OTA_CONTROL_NOTIFY_FAILED:
                result = ErrorCode.SET_NOTIFY_FAILED;
                break;

            default:
                break;
        }

        // The mapped code is reported here for every library error, including those with no
        // explicit case.
        TelnetiaOsBleHandler.reportError(result);

        callbacks.onError(bleString, result);
    }

    /**
     * Raw characteristic reads are ignored and never reach the app's callbacks.
     */
    @Override
    public final void onCharacteristicRead(String bleString, UUID serviceUUID, UUID characteristic, byte[] bytes) {
        // not used
    }

    @Override
    public final void onCharacteristicWritten(String bleString, UUID serviceUUID, UUID chara, byte[] value) {
        // not used
    }
}
