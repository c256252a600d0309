package com.telnetia.telnetia_ble_command;

/**
 * Class to describe a device-specific command string pair
 */
final class DeviceCommand {

    /**
     * Pairs a device address with a command name; toString gives "address:command".
     */
    String address;
    String command;

    /**
     * Constructor
     * @param deviceName device
     * @param commandString command name
     */
    DeviceCommand(String deviceName, String commandString) {

        address = deviceName;
        command = commandString;
    }

    /**
     * Provide a human readable representation
     * @return human readable string
     */
    @Override
    public final String toString() {

        return String.format("%s:%s", address, command);
    }
}
