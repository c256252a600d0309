/*
 * Maps each beacon format to the short code that toString returns for beacon-format set commands.
 */
package com.telnetia.telnetia_ble_command;

public enum BLEBeaconFormat {
    GENERIC("b"),
    IBEACON("i"),
    SERVICE("s"),
    SERVICEGPIO("s,g")
    ;

    private String code;

    BLEBeaconFormat( String codeIn )
    {
        code = codeIn;
    }

    @Override
    public final String toString()
    {
        return code;
    }
}
