package com.telnetia.telnetia_ble;

import java.util.UUID;

/**
 * Callback interface for BLE functionality
 */
public interface BLECallbacks {
	/**
	 * BLE connection related issues that arise in the BLEHandler class
	 */
	enum Error {
		/**
		 * Reported when the link changes state on its own, unlike CONNECT_FAILED, which covers a
		 * connect request that could not be made.
		 */
		CONNECT_WITHOUT_REQUEST,	///< Connection occurred with no prior connect request
		DISCONNECT_WITHOUT_REQUEST,	///< Disconnection occurred with no prior disconnect request
		/**
		 * The valid SPP modes are the MODE_ constants in BLEHandlerAPI, 0x01 to 0x03.
		 */
		INVALID_MODE,				///< Attempted to set BLE SPP mode to an invalid mode
		NO_TX_CHARACTERISTIC,		///< No TX Characteristic found on the device
		NO_RX_CHARACTERISTIC,		///< No RX characteristic found on the device
		NO_MODE_CHARACTERISTIC,		///< No Mode characteristic found on the device
		NO_CONNECTION_FOUND,		///< Found no ongoing connection
		/**
		 * These two cover a GATT callback that arrives without the object it refers to. The
		 * callback is then reported through onError instead of being handled.
		 */
		NULL_GATT_ON_CALLBACK,		///< The BluetoothGatt object is null in the callback
		NULL_CHAR_ON_CALLBACK,		///< The GattCharacteristic is null in the callback
		/**
		 * DATA_ errors concern the SPP data stream, MODE_ errors concern the mode characteristic,
		 * and CHAR_ errors concern characteristics addressed by service and characteristic UUID.
		 */
		DATA_READ_FAILED,			///< Data read was unsuccessful
		DATA_WRITE_FAILED,			///< Data write was unsuccessful
		MODE_READ_FAILED,			///< BLE Mode characteristic read was unsuccessful
		MODE_WRITE_FAILED,			///< BLE Mode characteristic write was unsuccessful
        CHAR_WRITE_FAILED,			///< Characteristic write was unsuccessful
		CHAR_READ_FAILED,			///< Characteristic read was unsuccessful
        /**
         * SET_NOTIFY_FAILED covers notifications on a characteristic chosen by UUID. The next two
         * cover the fixed TX and OTA control characteristics.
         */
        SET_NOTIFY_FAILED,			///< Setting characteristic notification was unsuccessful
        SET_TX_NOTIFY_FAILED,       ///< Set Tx characteristic to notify was unsuccessful
        SET_OTA_CONTROL_NOTIFY_FAILED,  ///< Set OTA control characteristic to notify was unsuccessful
		SERVICE_DISCOVERY_FAILED,	///< Service discovery failed on the device
		/**
		 * Matches readFirmwareRev, whose success is delivered through onFirmwareVersionRead.
		 */
		VERSION_READ_FAILED,		///< Failed to read the firmware revision string
		CONNECT_FAILED,				///< Failed to make a connection request
		/**
		 * Only this value and SCAN_FAILED are not tied to a specific read, write or notify step.
		 */
		INSUFFICIENT_ENCRYPTION,    ///< Insufficient BLE pairing/encryption
		SCAN_FAILED,				///< Scan operation failed
	};

	/**
	 * The data receive mode of BLE communication.
	 */
	enum ReceiveMode {
		/**
		 * String and binary reads are delivered through separate callbacks, onStringDataRead and
		 * onBinaryDataRead, so each read uses only one of them.
		 */
		STRING,			///< Data will be received as a String
		BINARY			///< Data will be received as binary data
	}

	/**
	 * BLE operation results
	 */
	enum Result {
		/**
		 * onConnectFailed carries one of these values as its reason. SERVICE_DISC_ERROR means the
		 * link came up but service discovery could not be started.
		 */
		SUCCESS,					///< The BLE operation was successful
		CONNECT_FAILURE,			///< Failure to connect to a device
		SERVICE_DISC_ERROR,			///< Service discovery could not be initialized
	}

	/**
	 *  Callback when a scan is complete and a device is found
	 *
	 * @param deviceName	The name of the device that was found to connect to
     * @param deviceAddress	The address of the device that was found to connect to
	 */
	void onScanResult(String deviceName, String deviceAddress);
	
	/**
	 * Callback when a connection cannot be established
	 *
	 * @param deviceAddress	    The address of the device that the connection attempt failed
	 * @param result			The reason for the failed connection attempt
	 */
	void onConnectFailed(String deviceAddress, Result result);
	
	/**
	 * Callback for when a connection has been established to a GATT server (provided a successful connection result)
	 *
	 * @param deviceAddress	The address of the device that the device connected to
	 * @param status		The status code indicating whether or not the connection attempt was successful
	 */
	void onConnect(String deviceAddress, int status);

    /**
     * Callback for when a device has been disconnected
     *
     * @param deviceAddress	The address of the device that the was disconnected
     */
    void onDisconnect(String deviceAddress);
	
	/**
	 * Callback for when an error has occurred attempting to disconnect from a device
	 *
	 * @param deviceAddress	The address of the device that the device was communicating with
	 */
	void onDisconnectFailed(String deviceAddress);
	
	/**
	 * Callback for when String data has been read from a BLE connection
	 *
	 * @param deviceAddress	The address of the device that the device was communicating with
	 * @param value		   	The String that was received from the device
	 */
	void onStringDataRead(String deviceAddress, String value);
	
	/**
	 * Callback for when binary data has been read from a BLE connection
	 *
	 * @param deviceAddress	The address of the device that the device was communicating with
	 * @param value			The byte array that was received from the device
	 */
	void onBinaryDataRead(String deviceAddress, byte[] value);
	
	/**
	 * Callback for when String data has been written over a BLE connection
	 *
	 * @param deviceAddress	The address of the device that the device was communicating with
	 * @param value			The String that was written to the device
	 */
	void onStringDataWrite(String deviceAddress, String value);
	
	/**
	 * Callback for when binary data has been written over a BLE connection
	 *
	 * @param deviceAddress	The address of the device that the device was communicating with
	 * @param value			The byte array that was written to the device
	 */
	void onBinaryDataWrite(String deviceAddress, byte[] value);

	/**
	 * Callback for when data has been read from a characteristic
	 *
	 * @param deviceAddress			The address of the device that the device was communicating with
	 * @param serviceUuid			The UUID of the service to which the characteristic belongs
	 * @param characteristicUuid	The UUID of the characteristic which was read from
     * @param value					The byte array that was received from the device
	 */
	void onCharacteristicRead(String deviceAddress, UUID serviceUuid, UUID characteristicUuid, byte[] value);

	/**
	 * Callback for when data has been written to a characteristic
	 *
	 * @param deviceAddress			The address of the device that was being communicated with
	 * @param serviceUuid			The UUID of the service to which the characteristic belongs
	 * @param characteristicUuid	The UUID of the characteristic which was written to
	 * @param value					The byte array that was written to the device
	 */
	void onCharacteristicWritten(String deviceAddress, UUID serviceUuid, UUID characteristicUuid, byte[] value);
	
	/**
	 * Callback to retrieve the firmware revision of the connected device
	 *
	 * @param deviceAddress	The address of the device that was being communicated with
	 * @param version		The String containing the string firmware revision
	 */
	void onFirmwareVersionRead(String deviceAddress, String version);

	/**
	 * Callback to retrieve the mode of the connected device
	 *
	 * @param deviceAddress		The address of the device that was being communicated with
	 * @param mode				The mode that the device is operating in
	 */
	void onModeRead(String deviceAddress, int mode);

	/**
	 * Callback when mode has been changed
	 *
	 * @param deviceAddress		The address of the device that was being communicated with
	 * @param mode				The mode that the connected device has switched to
	 */
	void onModeChanged(String deviceAddress, int mode);

	/**
	 * Callback for informing the application of a Bluetooth error
	 *
	 * @param deviceAddress		The address of the device that was being communicated with (if applicable, if null assume N/A)
	 * @param errorType			The type of error that has occurred
	 * @param optionalMessage	An optional message with more detail (can be null)
	 */
	void onError(String deviceAddress, Error errorType, String optionalMessage);

}
