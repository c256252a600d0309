package com.telnetia.telnetia_ble_command;

/**
 * Class to describe an unsent command
 */
final class PendingCommand {

    /**
     * A queued command. text is the full line with its CRLF; id is the value sendCommand returned.
     */
    int id;
    DeviceCommand target;
    String text;

    /**
     * Constructor
     * @param id reference id
     * @param target device and command
     * @param text command string to send
     */
    PendingCommand(int id, DeviceCommand target, String text) {

        this.id = id;
        this.target = target;
        this.text = text;
    }
}
