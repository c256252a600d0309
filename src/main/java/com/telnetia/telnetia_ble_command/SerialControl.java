package com.telnetia.telnetia_ble_command;

/**
 * toString returns the keyword that setBusSerialControl sends: whether the bus mode follows the BLE link on its own or only commands.
 */
public enum SerialControl {
    AUTO("auto"),
    MANUAL("manual")
    ;

    private String code;

    SerialControl( String codeIn )
    {
        code = codeIn;
    }

    @Override
    public final String toString()
    {
        return code;
    }
}
