package com.telnetia.telnetia_ble_command;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The parser that the BLE handler feeds with each piece of data the device sends.
 */
public class ResponseParserTest {

    @Test
    public void aHeaderBufferedBehindADataLineIsKeptForTheRestOfItsResponse() {
        ResponseParser parser = new ResponseParser();
        parser.buffer = "R000004\r\nOK\r\nR100009\r\n";
        assertEquals("OK", parser.parse().getData());

        parser.buffer += "Unknown\r\n";
        Result next = parser.parse();
        assertEquals(1, next.getResponseCode());
        assertEquals("Unknown", next.getData());
    }
}
