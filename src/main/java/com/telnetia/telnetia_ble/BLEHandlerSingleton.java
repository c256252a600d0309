package com.telnetia.telnetia_ble;

/**
 * Holds the one BLE handler of the process. Every TelnetiaOSBLEManager gets the same handler, so
 * its connections outlive the manager and the service that owns it.
 */
public final class BLEHandlerSingleton {

    private static BLEHandlerAPI instance;

    private BLEHandlerSingleton() {
    }

    /**
     * Creates the handler on the first call.
     */
    public static synchronized BLEHandlerAPI getInstance() {
        if (instance == null) {
            instance = new BLEHandler();
        }
        return instance;
    }
}
