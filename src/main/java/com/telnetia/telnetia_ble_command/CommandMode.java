package com.telnetia.telnetia_ble_command;

/**
 * toString returns the value that setSystemCommandMode sends. In machine mode each response is
 * preceded by the R header line that ResponseParser reads.
 */
public enum CommandMode {
    MACHINE("machine")
    ;

    private String code;

    CommandMode( String codeIn )
    {
        code = codeIn;
    }

    @Override
    public final String toString()
    {
        return code;
    }
}
