package com.telnetia.telnetia_ble_command;

/**
 * toString returns the rate in bits per second that setUARTBaudRate sends.
 */
public enum BaudRate {
    B9600("9600"),
    B19200("19200"),
    B38400("38400"),
    B57600("57600"),
    B115200("115200")
    ;

    private String code;

    BaudRate( String codeIn )
    {
        code = codeIn;
    }

    @Override
    public final String toString()
    {
        return code;
    }
}
