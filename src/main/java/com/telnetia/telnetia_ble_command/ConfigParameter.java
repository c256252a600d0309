/*
 * Maps each device configuration variable to the dotted name written on the wire after get or set.
 * Each constant passes its name string to the constructor, which stores it in code, and toString
 * returns that string. The enum has no public modifier, so only classes in this package can refer
 * to it.
 */
package com.telnetia.telnetia_ble_command;

/**
 * The device variables that get and set address. toString returns the variable name sent after
 * get or set: the constant's name in lower case with a dot for each underscore.
 */
enum ConfigParameter {
    /**
     * Each string is written out by hand and not built from name(), so a new constant needs its
     * own string, and nothing checks that it follows the underscore-to-dot pattern.
     */
    BLUETOOTH_ADDRESS("bluetooth.address"),
    BLUETOOTH_ADV_BEACON_DATA("bluetooth.adv.beacon.data"),
    BLUETOOTH_ADV_BEACON_FORMAT("bluetooth.adv.beacon.format"),
    BLUETOOTH_ADV_BEACON_GPIO_MASK("bluetooth.adv.beacon.gpio.mask"),
    BLUETOOTH_ADV_HIGH_DUR("bluetooth.adv.high.dur"),
    BLUETOOTH_ADV_HIGH_INT("bluetooth.adv.high.int"),
    BLUETOOTH_ADV_IBEACON_CONTENT("bluetooth.adv.ibeacon.content"),
    BLUETOOTH_ADV_LOW_DUR("bluetooth.adv.low.dur"),
    BLUETOOTH_ADV_LOW_INT("bluetooth.adv.low.int"),
    BLUETOOTH_ADV_MODE("bluetooth.adv.mode"),
    BLUETOOTH_CON_COUNT("bluetooth.con.count"),
    BLUETOOTH_ENCRYPTION_ENABLE("bluetooth.encryption.enable"),
    BLUETOOTH_ENCRYPTION_KEY("bluetooth.encryption.key"),
    BLUETOOTH_SERVICE_UUID("bluetooth.service.uuid"),
    BLUETOOTH_TX_POWER_ADV("bluetooth.tx.power.adv"),
    BLUETOOTH_TX_POWER_CON("bluetooth.tx.power.con"),
    BUS_INIT_MODE("bus.init.mode"),
    BUS_SERIAL_CONTROL("bus.serial.control"),
    CENTRAL_AUTO_CONNECT_DEVICE("central.auto.connect.device"),
    CENTRAL_CON_COUNT("central.con.count"),
    CENTRAL_CON_MODE("central.con.mode"),
    CENTRAL_SCAN_HIGH_DUR("central.scan.high.dur"),
    CENTRAL_SCAN_HIGH_INT("central.scan.high.int"),
    CENTRAL_SCAN_LOW_DUR("central.scan.low.dur"),
    CENTRAL_SCAN_LOW_INT("central.scan.low.int"),
    CENTRAL_SCAN_MODE("central.scan.mode"),
    SYSTEM_ACTIVITY_TIMEOUT("system.activity.timeout"),
    SYSTEM_BOARD_NAME("system.board.name"),
    SYSTEM_COMMAND_ECHO("system.command.echo"),
    SYSTEM_COMMAND_HEADER("system.command.header"),
    SYSTEM_COMMAND_MODE("system.command.mode"),
    SYSTEM_COMMAND_PROMPT("system.command.prompt"),
    SYSTEM_DEVICE_NAME("system.device.name"),
    SYSTEM_GO_TO_SLEEP_TIMEOUT("system.go.to.sleep.timeout"),
    SYSTEM_INDICATOR_STATUS("system.indicator.status"),
    SYSTEM_OTA_ENABLE("system.ota.enable"),
    SYSTEM_PRINT_LEVEL("system.print.level"),
    SYSTEM_REMOTE_COMMAND_ENABLE("system.remote.command.enable"),
    SYSTEM_UUID("system.uuid"),
    SYSTEM_WAKE_UP_TIMEOUT("system.wake.up.timeout"),
    UART_BAUD_RATE("uart.baud.rate"),
    UART_FLOW_CONTROL("uart.flow.control"),
    USER_VARIABLE("user.variable")
    ;

    /**
     * Assigned once, by the constructor, and never changed afterwards.
     */
    private String code;

    ConfigParameter( String codeIn )
    {
        code = codeIn;
    }

    /**
     * Only toString gives the dotted form: BLUETOOTH_ADDRESS.name() is still "BLUETOOTH_ADDRESS".
     * valueOf accepts only constant names, so "bluetooth.address" cannot be turned back into a
     * constant that way.
     */
    @Override
    public final String toString()
    {
        return code;
    }
}
