package com.telnetia.telnetia_ble_command;

/**
 * toString returns the level keyword that setSystemPrintLevel sends.
 */
public enum PrintLevel {
    NONE("none"),
    ERROR("error"),
    WARNING("warning"),
    INFO("info"),
    DEBUG("debug")
    ;

    private String code;

    PrintLevel( String codeIn )
    {
        code = codeIn;
    }

    @Override
    public final String toString()
    {
        return code;
    }
}
