package com.telnetia.telnetia_ble_command;

/**
 * toString returns the function keyword that GPIOFunctionSet sends with gfu.
 */
public enum GPIOFunction {
    NONE("none"),
    STDIO("stdio")
    ;

    private String code;

    GPIOFunction( String codeIn )
    {
        code = codeIn;
    }

    @Override
    public final String toString()
    {
        return code;
    }
}
