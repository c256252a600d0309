package com.telnetia.telnetia_ble_command;

/**
 * toString returns the mode keyword that setBusInitMode sends: the mode the serial bus starts in.
 */
public enum BusInitMode {
    STREAM("stream"),
    COMMAND("command")
    ;

    private String code;

    BusInitMode( String codeIn )
    {
        code = codeIn;
    }

    @Override
    public final String toString()
    {
        return code;
    }
}
