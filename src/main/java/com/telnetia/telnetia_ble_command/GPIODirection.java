package com.telnetia.telnetia_ble_command;

/**
 * toString returns the direction keyword that GPIODirectionSet sends with gdi.
 */
public enum GPIODirection {
    INPUT("input"),
    OUTPUT_LOW("output_low")
    ;

    private String code;

    GPIODirection( String codeIn )
    {
        code = codeIn;
    }

    @Override
    public final String toString()
    {
        return code;
    }
}
