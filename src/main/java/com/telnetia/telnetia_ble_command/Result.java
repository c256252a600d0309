package com.telnetia.telnetia_ble_command;

/**
 * A parsed command response: the result code from the response header (0 = success, 100 =
 * incomplete) and the data line that followed it.
 */
public class Result {

    private int responseCode;
    private String data;

    /**
     * Constructor
     * @param responseCode the digit after R in the response header
     * @param data the data line, without its CRLF
     */
    Result(int responseCode, String data) {

        this.responseCode = responseCode;
        this.data = data;
    }

    public int getResponseCode() {

        return responseCode;
    }

    void setResponseCode(int responseCode) {

        this.responseCode = responseCode;
    }

    public String getData() {

        return data;
    }
}
