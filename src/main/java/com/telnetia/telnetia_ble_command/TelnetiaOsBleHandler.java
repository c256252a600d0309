package com.telnetia.telnetia_ble_command;

import android.content.Context;
import android.util.Log;

import com.telnetia.telnetia_ble.BLEHandlerAPI;

/**
 * Class to send commands to, and data from, devices
 */
final class TelnetiaOsBleHandler {

    static final class RecoveryAction {

        public static final int DISCARD_RESPONSE = 1;
        public static final int SEND_NEWLINE = 2;

        private static final int codes[] = new int [] { DISCARD_RESPONSE, SEND_NEWLINE };

        /**
         * Constructor
         */
        protected RecoveryAction() {

            // no action

        }
    }

    //
    // data
    //

    Context context;

    // Telnetia BLE API
    BLEHandlerAPI api;
    BLECallbacks callbacks;
    BleCallbackHandler callbackHandler;

    /**
     * Commands are written one at a time; the next is sent only after the previous response is
     * parsed. commandId and pending describe the command in flight.
     */
    int commandId;
    DeviceCommand pending;

    CommandQueue queue;

    private String currentCommand = "";
    boolean busy = false;
    boolean paused = false;

    ResponseParser parser;

    //
    // methods
    //

    /**
     * Constructor
     */
    TelnetiaOsBleHandler() {

        parser = new ResponseParser();
    }

    /**
     * Connect to a service, if bound
     * @param service service to find
     * @param autoConnect wait for service to reappear once disconnected
     * @return true if service info matched, false if here was no bound service
     */
    final boolean connectDevice(String service, boolean autoConnect) {

        // false when no API is bound; otherwise whatever connect reports.
        return api != null && api.connect(service, autoConnect);
    }

    /**
     * Send a command
     * @param command to send
     * @return reference @see{PendingCommand.id} to sent command. If -1, command was discarded
     */
    final int sendCommand(DeviceCommand command, String params) {

        int result = -1;
        String commandStr = null;

        // fully formatted command

        if (params != null) {

            // The length limit counts the trailing CRLF. Longer commands are not queued and return
            // -1.
            commandStr = String.format("%s %s\r\n", command.command, params);

            // ensure command length is at most 127 characters

            if (commandStr.length() <= 127) {

                // increment reference id

                if (queue.sequence < Integer.MAX_VALUE) {

                    queue.sequence++;

                } else {

                    // Wraps from Integer.MAX_VALUE to 0, so ids stay non-negative and never equal
                    // -1.
                    queue.sequence = 0;
                }

                // The id is returned even when the write waits behind earlier commands.
                result = queue.sequence;

                // then add new entry

                PendingCommand pending = new PendingCommand(result, command, commandStr);

                // return -1 if add fails

                if (!queue.queue.add(pending)) {

                    result = -1;
                }

                // and send it

                sendNext();
            }
        } else {

            // null params queue nothing, and the call returns -1.
            Log.d("TelnetiaOSBLEHandler", "Command ignored");
        }

        return result;
    }

    /**
     * Hook for underlying errors, takes no action
     * @param result internal error code
     */
    protected static void reportError(ErrorCode result) {

        // No code triggers any action here.
        switch (result) {

            case CONNECT_FAILED:
                break;

            case CONNECTION_LOST:
                break;

            case CONNECTION_RECONNECT:
                break;
        }
    }

    /**
     * Take action on reported errors
     * @param action to take
     */
    protected final void recoverFromError(int action) {

        String address = pending != null ? pending.address : "";

        // clear the pending command
        pending = null;

        // With pending null, the next parsed response is discarded instead of reported.
        if (action == RecoveryAction.DISCARD_RESPONSE) {

            Log.d("TelnetiaOSBLEHandler", "onError, discarding response after read");

        } else if (action == RecoveryAction.SEND_NEWLINE) {

            Log.d("TelnetiaOSBLEHandler", "onError, sending newline to clear device command buffer");

            api.writeData(address, "\r\n");
        }
    }

    /**
     * Write the next pending command
     */
    synchronized final void sendNext() {

        // if busy then a command is awaiting result

        if (!busy) {

            PendingCommand next = queue.next();

            if (next != null) {

                // Set here and cleared only when a response is parsed, keeping at most one command
                // outstanding.
                busy = true;

                commandId = next.id;
                pending = next.target;

                currentCommand = next.text;

                Log.d("TelnetiaOSBLEHandler", "Running next command " + next.text);

                api.writeData(pending.address, next.text);
            }
        }
    }
}
