package com.telnetia.telnetia_ble_command;

import android.content.Context;

import com.telnetia.telnetia_ble.BLEHandlerAPI;
import com.telnetia.telnetia_ble.BLEHandlerSingleton;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Wraps the Telnetia OS command set for BLE devices. Command methods return a command id from
 * sendCommand, or ID_INVALID when a local check rejects the arguments. Connection, scan and data
 * methods return booleans from the BLE API.
 */
public class TelnetiaOSBLEManager {

    /**
     * These are the mode values for setMode, passed to api.writeMode unchanged.
     */
    public static final int MODE_STREAM = 1;
    public static final int MODE_COMMAND_LOCAL = 2;
    public static final int MODE_COMMAND_REMOTE = 3;

    /**
     * Inclusive bounds used by isValidGpio and isValidGPIOValue. Pins 0 through 14 and levels 0 or
     * 1 pass.
     */
    public static final int GPIO_MIN = 0;
    public static final int GPIO_MAX = 14;
    public static final int GPIO_VAL_MIN = 0;
    public static final int GPIO_VAL_MAX = 1;

    /**
     * Returned when a local range check fails, in which case sendCommand is not called. Otherwise
     * the return value is whatever sendCommand produced.
     */
    public static final int ID_INVALID = -1;

    /**
     * The handler is created with the manager so that init can fill it in place. deinit sets this
     * field to null.
     */
    private TelnetiaOsBleHandler state = new TelnetiaOsBleHandler();

    /**
     * This method is used to read the ADC value of a GPIO.
     *
     * @param deviceAddress Device Address
     * @param gpio          Integer between 0-14, inclusive.
     * @return <0 on failure, >= 0 for command id
     */
    public int adc(String deviceAddress, int gpio) {
        int retVal = ID_INVALID;

        // An out-of-range pin returns ID_INVALID and sendCommand is never called.
        if (isValidGpio(gpio)) {
            DeviceCommand command = new DeviceCommand(deviceAddress, "adc");
            String args = String.valueOf(gpio);
            retVal = state.sendCommand(command, args);
        }

        return retVal;
    }

    /**
     * This method sends the beep command.
     *
     * @param deviceAddress Device Address
     * @param onOff         0 - off, 1 - on
     * @return <0 on failure, >= 0 for command id
     */
    public int beep(String deviceAddress, int onOff) {
        int retVal = ID_INVALID;

        // onOff is not range checked here, unlike the GPIO methods. Any int is sent in decimal.
        DeviceCommand command = new DeviceCommand(deviceAddress, "beep");
        String args = String.valueOf(onOff);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to perform a factory reset operation.
     *
     * @param deviceAddress The Bluetooth device address.
     * @param param         The argument passed to the factory reset command.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int factoryReset(String deviceAddress, String param) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "fac");
        // param is used unchanged as the whole argument string, with no formatting or check.
        String args = param;
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method sets the function of a particular GPIO.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress Device Address
     * @param gpio          Integer between 0-14, inclusive.
     * @param function      #GPIOFunction value
     * @return <0 on failure, >= 0 for command id
     */
    public int GPIOFunctionSet(String deviceAddress, int gpio, GPIOFunction function) {
        int retVal = ID_INVALID;

        if (isValidGpio(gpio)) {
            DeviceCommand command = new DeviceCommand(deviceAddress, "gfu");
            // For gpio 4 the argument is 4, a space, then the function's toString(). Because
            // toString() is called directly, a null function throws NullPointerException.
            String args = formatGpioArg(gpio, function.toString());
            retVal = state.sendCommand(command, args);
        }

        return retVal;
    }

    /**
     * This method sets the direction of a particular GPIO.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress Device Address
     * @param gpio          Integer between 0-14, inclusive.
     * @param direction     GPIO Direction
     * @return <0 on failure, >= 0 for command id
     */
    public int GPIODirectionSet(String deviceAddress, int gpio, GPIODirection direction) {
        int retVal = ID_INVALID;

        if (isValidGpio(gpio)) {
            DeviceCommand command = new DeviceCommand(deviceAddress, "gdi");
            // The same pin-then-value layout as GPIOFunctionSet. A null direction throws
            // NullPointerException at toString().
            String args = formatGpioArg(gpio, direction.toString());
            retVal = state.sendCommand(command, args);
        }

        return retVal;
    }

    /**
     * This method returns the value associated with the GPIO.
     * <p>
     * Response:
     * port# value
     *
     * @param deviceAddress Device Address
     * @param gpio          Integer between 0-14, inclusive.
     * @return <0 on failure, >= 0 for command id
     */
    public int GPIOGet(String deviceAddress, int gpio) {
        int retVal = ID_INVALID;

        if (isValidGpio(gpio)) {
            DeviceCommand command = new DeviceCommand(deviceAddress, "gge");
            String args = String.valueOf(gpio);
            retVal = state.sendCommand(command, args);
        }

        return retVal;
    }

    /**
     * This method sets the value of a particular GPIO.
     * <p>
     * Response:
     * OK if valid value. Otherwise, error message.
     *
     * @param deviceAddress Device Address
     * @param gpio          Integer between 0-14, inclusive.
     * @param value         Integer between 0-1, inclusive.
     * @return <0 on failure, >= 0 for command id
     */
    public int GPIOSet(String deviceAddress, int gpio, int value) {
        int retVal = ID_INVALID;

        // Both the pin and the level must pass. GPIOSet with pin 3 and value 1 sends gse with
        // argument 3 1, while a value of 2 returns ID_INVALID without sending.
        if (isValidGpio(gpio) && isValidGPIOValue(value)) {
            DeviceCommand command = new DeviceCommand(deviceAddress, "gse");
            String args = formatGpioArg(gpio, String.valueOf(value));
            retVal = state.sendCommand(command, args);
        }

        return retVal;
    }

    /**
     *  Method is used to set the PWM output on the given pin to off.
     *
     * @param deviceAddress Device Address
     * @param gpio          Integer between 0-14, inclusive.
     * @return              <0 on failure, >= 0 for command id
     */
    public int pwmStop(String deviceAddress, int gpio) {
        int retVal = ID_INVALID;

        if (isValidGpio(gpio)) {
            DeviceCommand command = new DeviceCommand(deviceAddress, "pwm");
            // The stop form carries only the pin and the word stop, for example 5 stop.
            String args = String.format("%d stop", gpio);
            retVal = state.sendCommand(command, args);
        }

        return retVal;
    }

    /**
     * Method is used to set the PWM output on the given pin to on.
     *
     * @param deviceAddress     Device Address
     * @param gpio The GPIO pin on which the pulse should be generated [0..14]
     * @param duty  Duty cycle as a fraction of the period during which the pulse is high.
     * @param prescaler     Prescaler that determines the width of the time period.
     * @return  <0 on failure, >= 0 for command id
     */
    public int pwmStart(String deviceAddress, int gpio, float duty, int prescaler) {
        int retVal = ID_INVALID;

        //generate command string
        int period = computePeriodTicks(duty, prescaler);
        // The off ticks use the complement of duty with the same prescaler, so both counts add up
        // to about 131072 / prescaler. Duty 0.25 with prescaler 32 gives 1024 on ticks and 3072
        // off ticks. The local named period holds the on ticks. Duty is not limited to 0..1, and a
        // duty above 1 makes turnOff negative.
        int turnOff = computePeriodTicks(1.0f - duty, prescaler);

        // Both tick counts are computed before the pin check. An out-of-range pin still returns
        // ID_INVALID without calling sendCommand.
        if (isValidGpio(gpio)) {
            DeviceCommand command = new DeviceCommand(deviceAddress, "pwm");
            // For gpio 3 and the values above, the argument is 3 1024 3072.
            String args = String.format("%d %d %d", gpio, period, turnOff);
            retVal = state.sendCommand(command, args);
        }

        return retVal;
    }

    /**
     * This method is used to retrieve the Bluetooth address of the device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBluetoothAddress(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        // Every get method sends get with only a ConfigParameter name as its argument. The return
        // is the command id, never the value being read.
        String param = ConfigParameter.BLUETOOTH_ADDRESS.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the number of connected clients for the device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBluetoothConnectionCount(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.BLUETOOTH_CON_COUNT.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the encryption enable state of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBluetoothEncryptionEnable(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.BLUETOOTH_ENCRYPTION_ENABLE.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the encryption key of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBluetoothEncryptionKey(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.BLUETOOTH_ENCRYPTION_KEY.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the Telnetia OS Service UUID.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBluetoothServiceUUID(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.BLUETOOTH_SERVICE_UUID.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the advertisement power of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBluetoothTxPowerAdv(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.BLUETOOTH_TX_POWER_ADV.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the connection power of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBluetoothTxPowerCon(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.BLUETOOTH_TX_POWER_CON.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the advertisement mode of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBluetoothAdvMode(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.BLUETOOTH_ADV_MODE.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the advertisement beacon data of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBluetoothAdvBeaconData(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.BLUETOOTH_ADV_BEACON_DATA.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the advertisement beacon format of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBluetoothAdvBeaconFormat(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.BLUETOOTH_ADV_BEACON_FORMAT.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the advertisement beacon GPIO mask of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBluetoothAdvBeaconGpioMask(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.BLUETOOTH_ADV_BEACON_GPIO_MASK.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the advertisement iBeacon content of the connected device.
     * <p>
     * Format:
     * UUID,MAJOR (4-HEX),MINOR (4-HEX)
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBluetoothAdvIbeaconContent(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.BLUETOOTH_ADV_IBEACON_CONTENT.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the advertisement high duration of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBluetoothAdvHighDur(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.BLUETOOTH_ADV_HIGH_DUR.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the advertisement high interval of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBluetoothAdvHighInt(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.BLUETOOTH_ADV_HIGH_INT.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the advertisement low duration of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBluetoothAdvLowDur(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.BLUETOOTH_ADV_LOW_DUR.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the advertisement low interval of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBluetoothAdvLowInt(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.BLUETOOTH_ADV_LOW_INT.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the bus initialization mode of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBusInitMode(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.BUS_INIT_MODE.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the bus serial control of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getBusSerialControl(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.BUS_SERIAL_CONTROL.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the central auto connect device of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getCentralAutoConnectDevice(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.CENTRAL_AUTO_CONNECT_DEVICE.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the central connection count of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getCentralConCount(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.CENTRAL_CON_COUNT.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the central connect mode of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getCentralConMode(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.CENTRAL_CON_MODE.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the central scan high duration of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getCentralScanHighDur(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.CENTRAL_SCAN_HIGH_DUR.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to fetch the central scan high interval of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getCentralScanHighInt(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.CENTRAL_SCAN_HIGH_INT.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     *This method is used to fetch the central scan low duration of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getCentralScanLowDur(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.CENTRAL_SCAN_LOW_DUR.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method fetches the central scan low interval of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getCentralScanLowInt(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.CENTRAL_SCAN_LOW_INT.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method fetches the central scan mode of the connected device.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getCentralScanMode(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.CENTRAL_SCAN_MODE.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method fetches the system activity timeout.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getSystemActivityTimeout(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.SYSTEM_ACTIVITY_TIMEOUT.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method fetches the system board name.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getSystemBoardName(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.SYSTEM_BOARD_NAME.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method fetches the system command echo.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getSystemCommandEcho(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.SYSTEM_COMMAND_ECHO.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method fetches the system command header.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getSystemCommandHeader(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.SYSTEM_COMMAND_HEADER.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method fetches the system command prompt.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getSystemCommandPrompt(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.SYSTEM_COMMAND_PROMPT.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method fetches the system device name.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getSystemDeviceName(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.SYSTEM_DEVICE_NAME.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method fetches the system indicator status.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getSystemIndicatorStatus(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.SYSTEM_INDICATOR_STATUS.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method fetches the system ota enable.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getSystemOTAEnable(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.SYSTEM_OTA_ENABLE.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method fetches the system print level.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getSystemPrintLevel(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.SYSTEM_PRINT_LEVEL.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method fetches the system remote enable.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getSystemRemoteEnable(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.SYSTEM_REMOTE_COMMAND_ENABLE.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method fetches the system go to sleep timeout.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getSystemGoToSleepTimeout(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.SYSTEM_GO_TO_SLEEP_TIMEOUT.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method fetches the system UUID.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getSystemUUID(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.SYSTEM_UUID.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to retrieve the Telnetia OS, hardware, and library versions.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getVersion(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "ver");
        // ver, reboot, save, sleep and str take no arguments, so an empty argument string is
        // passed.
        String args = "";
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method fetches the system wake up timeout.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getSystemWakeUpTimeout(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.SYSTEM_WAKE_UP_TIMEOUT.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method fetches the UART baud rate.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getUARTBaudRate(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.UART_BAUD_RATE.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method fetches the UART flow control setting.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getUARTFlowControl(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.UART_FLOW_CONTROL.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method fetches the value of the user variable.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int getUserVariable(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "get");
        String param = ConfigParameter.USER_VARIABLE.toString();
        retVal = state.sendCommand(command, param);

        return retVal;
    }

    /**
     * This method is used to restart the board.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int reboot(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "reboot");
        String args = "";
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to save pending changes made to the configuration parameters. Settings will
     * persists the reboot cycle of the board.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int save(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "save");
        String args = "";
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used enable or disable encryption of data sent over the air.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param onOff         enabled
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setBluetoothEncryptionEnable(String deviceAddress, boolean onOff) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // boolToFlag maps true to 1 and false to 0. The argument is the parameter name, one space
        // and that digit.
        String args = String.format("%s %s", ConfigParameter.BLUETOOTH_ENCRYPTION_ENABLE.toString(), boolToFlag(onOff));
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set the encryption key for over the air data communication. Encryption
     * is not applied unless turned on using encryption_enable.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param key           encryption key
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setBluetoothEncryptionKey(String deviceAddress, String key) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // key is inserted verbatim after one space. No length, character or hex check is done
        // here.
        String args = String.format("%s %s", ConfigParameter.BLUETOOTH_ENCRYPTION_KEY.toString(), key);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to specify the Telnetia OS Service UUID.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param uuid          service UUID
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setBluetoothServiceUUID(String deviceAddress, UUID uuid) {
        // UUID.toString gives the 36-character lowercase hyphenated form. A null uuid throws
        // NullPointerException here before anything is sent.
        return setBluetoothServiceUUID(deviceAddress, uuid.toString());
    }

    /**
     * This method is used to specify the Telnetia OS Service UUID.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param uuid          service UUID
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setBluetoothServiceUUID(String deviceAddress, String uuid) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        String args = String.format("%s %s", ConfigParameter.BLUETOOTH_SERVICE_UUID.toString(), uuid);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to configure the advertisement power of the device.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param power         transmit power
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setBluetoothTxPowerAdv(String deviceAddress, int power) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        String args = String.format("%s %d", ConfigParameter.BLUETOOTH_TX_POWER_ADV.toString(), power);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to configure the connection power of the device.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param power         transmit power
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setBluetoothTxPowerCon(String deviceAddress, int power) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        String args = String.format("%s %d", ConfigParameter.BLUETOOTH_TX_POWER_CON.toString(), power);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to configure beacon data to be advertised.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress     The Bluetooth device address.
     * @param hexStringUnsigned Hex string of beacon data to be advertised.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setBluetoothAdvBeaconData(String deviceAddress, String hexStringUnsigned) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // The hex string is inserted as given, with no validation or case change.
        String args = String.format("%s %s", ConfigParameter.BLUETOOTH_ADV_BEACON_DATA.toString(), hexStringUnsigned);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to configure the beacon data format to be advertised.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param format        beacon format
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setBluetoothAdvBeaconFormat(String deviceAddress, BLEBeaconFormat format) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // %s calls BLEBeaconFormat.toString, so the short device code is what goes out.
        // SERVICEGPIO sends s,g and IBEACON sends i. A null format is printed as the text null.
        String args = String.format("%s %s", ConfigParameter.BLUETOOTH_ADV_BEACON_FORMAT.toString(), format);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to configure the beacon data GPIO mask.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress     The Bluetooth device address.
     * @param hexStringUnsigned hex string of the GPIO mask
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setBluetoothAdvBeaconGpioMask(String deviceAddress, String hexStringUnsigned) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // The mask string is inserted as given, with no validation or case change.
        String args = String.format("%s %s", ConfigParameter.BLUETOOTH_ADV_BEACON_GPIO_MASK.toString(), hexStringUnsigned);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to configure the iBeacon content.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param uuid          iBeacon UUID
     * @param major         major value
     * @param minor         minor value
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setBluetoothAdvIbeaconContent(String deviceAddress, UUID uuid, short major, short minor) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // major and minor print as four uppercase hex digits. %X on a short adds 65536 to
        // negatives, so (short) -1 sends FFFF and 0x12 sends 0012. The UUID prints in its
        // lowercase hyphenated form, giving the parameter name followed by uuid,0012,FFFF.
        String args = String.format("%s %s,%04X,%04X", ConfigParameter.BLUETOOTH_ADV_IBEACON_CONTENT.toString(), uuid, major, minor);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set the duration in milliseconds of the high preset in advertising state.
     * <p>
     * Response:
     * OK if valid duration of 0 ≤ duration ≤ 49151.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setBluetoothAdvHighDur(String deviceAddress, int duration) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // The 0..49151 range in the comment above is not enforced here. Any int is sent in
        // decimal, and the device reply decides.
        String args = String.format("%s %d", ConfigParameter.BLUETOOTH_ADV_HIGH_DUR.toString(), duration);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set the interval between each advertisement packet in milliseconds for
     * the high preset in advertising state.
     * <p>
     * Response:
     * OK if valid duration of 40 ≤ interval ≤ 10240.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setBluetoothAdvHighInt(String deviceAddress, int interval) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // The 40..10240 range is likewise left to the device; any int is sent.
        String args = String.format("%s %d", ConfigParameter.BLUETOOTH_ADV_HIGH_INT.toString(), interval);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set the duration in milliseconds of the low preset in advertising state.
     * <p>
     * Response:
     * OK if valid duration of 0 ≤ duration ≤ 49151.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setBluetoothAdvLowDur(String deviceAddress, int duration) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        String args = String.format("%s %d", ConfigParameter.BLUETOOTH_ADV_LOW_DUR.toString(), duration);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set the interval between each advertisement packet in milliseconds for
     * the low preset in advertising state.
     * <p>
     * Response:
     * OK if valid duration of 40 ≤ interval ≤ 10240.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setBluetoothAdvLowInt(String deviceAddress, int interval) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        String args = String.format("%s %d", ConfigParameter.BLUETOOTH_ADV_LOW_INT.toString(), interval);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set the bus initialization mode
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress     The Bluetooth device address.
     * @param param             mode
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setBusInitMode(String deviceAddress, BusInitMode param) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // The enum goes out through its toString via %s. A null mode is sent as the text null
        // rather than rejected.
        String args = String.format("%s %s", ConfigParameter.BUS_INIT_MODE.toString(), param);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set the serial control
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress     The Bluetooth device address.
     * @param param             serial control setting
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setBusSerialControl(String deviceAddress, SerialControl param) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // As above, the setting goes out as its toString text, and null becomes the text null.
        String args = String.format("%s %s", ConfigParameter.BUS_SERIAL_CONTROL.toString(), param);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to configure or reset the auto connect device name of the central feature.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress     The Bluetooth device address.
     * @param param             auto connect device name
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setCentralAutoConnectDevice(String deviceAddress, String param) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // param is inserted verbatim. A null name is sent as the text null.
        String args = String.format("%s %s", ConfigParameter.CENTRAL_AUTO_CONNECT_DEVICE.toString(), param);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set the duration in milliseconds of the high preset during scan state.
     * <p>
     * Response:
     * OK if valid duration of 0 ≤ duration ≤ 49151.
     *
     * @param deviceAddress     The Bluetooth device address.
     * @param duration          duration in milliseconds
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setCentralScanHighDur(String deviceAddress, int duration) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // Any int duration is sent. The stated range is checked only by the device.
        String args = String.format("%s %d", ConfigParameter.CENTRAL_SCAN_HIGH_DUR.toString(), duration);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set the scan interval of the high preset during scan state.
     * <p>
     * Response:
     * OK if valid interval of 40 ≤ interval ≤ 10240.
     *
     * @param deviceAddress     The Bluetooth device address.
     * @param interval          scan interval
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setCentralScanHighInt(String deviceAddress, int interval) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // Any int interval is sent. The stated range is checked only by the device.
        String args = String.format("%s %d", ConfigParameter.CENTRAL_SCAN_HIGH_INT.toString(), interval);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set the duration in milliseconds of the low preset in scanning state.
     * <p>
     * Response:
     * OK if valid duration of 0 ≤ duration ≤ 49151.
     *
     * @param deviceAddress     The Bluetooth device address.
     * @param duration          duration in milliseconds
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setCentralScanLowDur(String deviceAddress, int duration) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        String args = String.format("%s %d", ConfigParameter.CENTRAL_SCAN_LOW_DUR.toString(), duration);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set the scan interval of the low preset during scan state.
     * <p>
     * Response:
     * OK if valid interval of 40 ≤ interval ≤ 10240.
     *
     * @param deviceAddress     The Bluetooth device address.
     * @param interval          scan interval
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setCentralScanLowInt(String deviceAddress, int interval) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        String args = String.format("%s %d", ConfigParameter.CENTRAL_SCAN_LOW_INT.toString(), interval);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set Telnetia OS activity timeout.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param duration ms values.  0 = No activity timeout.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setActivityTimeout(String deviceAddress, int duration) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // A duration of 0 means no timeout. Negative values are sent as they are.
        String args = String.format("%s %d", ConfigParameter.SYSTEM_ACTIVITY_TIMEOUT.toString(), duration);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set board name for advertisement
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress     The Bluetooth device address.
     * @param param             board name
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setSystemBoardName(String deviceAddress, String param) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // The board name is inserted verbatim. A null name is sent as the text null.
        String args = String.format("%s %s", ConfigParameter.SYSTEM_BOARD_NAME.toString(), param);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to configure the command echo status
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param enable        enable
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setSystemCommandEcho(String deviceAddress, boolean enable) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        String args = String.format("%s %s", ConfigParameter.SYSTEM_COMMAND_ECHO.toString(), boolToFlag(enable));
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to configure the command header status.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param enable        enable
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setSystemCommandHeader(String deviceAddress, boolean enable) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        String args = String.format("%s %s", ConfigParameter.SYSTEM_COMMAND_HEADER.toString(), boolToFlag(enable));
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to configure the mode in which Telnetia OS should respond
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param mode          command mode
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setSystemCommandMode(String deviceAddress, CommandMode mode) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // The mode goes out as its toString text through %s.
        String args = String.format("%s %s", ConfigParameter.SYSTEM_COMMAND_MODE.toString(), mode);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to configure the command prompt status
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param enable        command prompt is enabled when true
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setSystemCommandPrompt(String deviceAddress, boolean enable) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        String args = String.format("%s %s", ConfigParameter.SYSTEM_COMMAND_PROMPT.toString(), boolToFlag(enable));
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set the Telnetia OS device name.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param name          the device name
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setSystemDeviceName(String deviceAddress, String name) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // The device name is inserted verbatim. A null name is sent as the text null.
        String args = String.format("%s %s", ConfigParameter.SYSTEM_DEVICE_NAME.toString(), name);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to configure blink rate of the Telnetia OS status indicator, along with the
     * high and low preset times of the indicator. Each preset is sent as two hex bytes.
     *
     * @param deviceAddress The Bluetooth device address.
     * @param highTime s
     * @param highMul  multiplier
     * @param lowTime  s
     * @param lowMul   multiplier
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setSystemIndicatorBlinkRate(String deviceAddress, float highTime, float highMul, float lowTime, float lowMul) {
        // Nothing here is range checked. Each float pair becomes two integer tick values, and the
        // int casts drop fractions instead of rounding them.
        int retVal = ID_INVALID;

        // The duty fields use the complement of each time through computeDutyTicks. lowTime 0.25
        // with lowMul 2 gives (1 - 0.25) * 8 * 2 = 12, sent as 0C. A time above 1 makes its duty
        // field negative.
        int lowPart = computeDutyTicks(lowTime, lowMul);
        int highPart = computeDutyTicks(highTime, highMul);

        // The time fields are 8 * time * multiplier, truncated toward zero by the cast. highTime
        // 0.5 with highMul 2 gives 8, and highTime 0.3 with highMul 1 gives 2.4, which becomes 2.
        int highMil = (int) (8 * highTime * highMul);
        int lowMil = (int) (lowTime * 8 * lowMul);


        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // Four fields go out as %02X in the order high duty, high time, low duty, low time.
        // highTime 0.5 and highMul 2 give 8 and 8; lowTime 0.25 and lowMul 2 give 12 and 4. The
        // argument is then the parameter name followed by 08080C04. %02X pads but never truncates,
        // so a field above 255 prints three digits and shifts every later field. A negative field
        // prints as eight hex digits, because %X on a negative int adds 2^32.
        String args = String.format("%s %02X%02X%02X%02X", ConfigParameter.SYSTEM_INDICATOR_STATUS.toString(), highPart, highMil, lowPart, lowMil);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to enable/disable over-air firmware download.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param enable        enable
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setSystemOTAEnable(String deviceAddress, boolean enable) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        String args = String.format("%s %s", ConfigParameter.SYSTEM_OTA_ENABLE.toString(), boolToFlag(enable));
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to override the current printing level of Telnetia OS.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param level         the level
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setSystemPrintLevel(String deviceAddress, PrintLevel level) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // The level goes out as its toString text through %s.
        String args = String.format("%s %s", ConfigParameter.SYSTEM_PRINT_LEVEL.toString(), level);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set the Telnetia OS remote command enable flag. The flag determines
     * whether remote commands can be received by Telnetia OS from a BLE central device.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param enable        enabled
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setSystemRemoteCommandEnable(String deviceAddress, boolean enable) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        String args = String.format("%s %s", ConfigParameter.SYSTEM_REMOTE_COMMAND_ENABLE.toString(), boolToFlag(enable));
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set the system enter go-to-sleep timeout.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param duration      sleep timeout
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setSystemGoToSleepTimeout(String deviceAddress, int duration) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        String args = String.format("%s %d", ConfigParameter.SYSTEM_GO_TO_SLEEP_TIMEOUT.toString(), duration);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set the system wakeup timeout
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param duration      wake up timeout
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setSystemGoWakeUpTimeout(String deviceAddress, int duration) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        String args = String.format("%s %d", ConfigParameter.SYSTEM_WAKE_UP_TIMEOUT.toString(), duration);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set the baud rate of the UART.
     * <p>
     * Response:
     * OK if Baudrate is valid
     *
     * @param deviceAddress The Bluetooth device address.
     * @param baudrate      The baudrate value.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setUARTBaudRate(String deviceAddress, BaudRate baudrate) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // The baud rate goes out as its toString text. Validity is left to the device reply
        // described above.
        String args = String.format("%s %s", ConfigParameter.UART_BAUD_RATE.toString(), baudrate);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to set the UART flow control status.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param enable        is flow control on
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setUARTFlowControl(String deviceAddress, boolean enable) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        String args = String.format("%s %s", ConfigParameter.UART_FLOW_CONTROL.toString(), boolToFlag(enable));
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to store a custom value in the user variable. This variable
     * can be later retrieved using the get user variable command.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @param value         the value to store
     * @return                  <0 on failure, >= 0 for command id
     */
    public int setUserVariable(String deviceAddress, String value) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "set");
        // The value is inserted verbatim after one space. A null value is sent as the text null.
        String args = String.format("%s %s", ConfigParameter.USER_VARIABLE.toString(), value);
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to make the Telnetia OS board enter sleep mode.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int sleep(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "sleep");
        String args = "";
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * This method is used to put the connected device into stream mode.
     * <p>
     * Response:
     * OK
     *
     * @param deviceAddress The Bluetooth device address.
     * @return                  <0 on failure, >= 0 for command id
     */
    public int streamMode(String deviceAddress) {
        int retVal = ID_INVALID;

        DeviceCommand command = new DeviceCommand(deviceAddress, "str");
        String args = "";
        retVal = state.sendCommand(command, args);

        return retVal;
    }

    /**
     * Returns true only when context, callbacks and BLEHandlerSingleton.getInstance() are all
     * non-null, api.init succeeds and BLE is enabled. If any of the three is null, no field is
     * touched and false is returned. The existing state object, or a new one after deinit, is
     * filled in place.
     */
    public boolean init(Context context, BLECallbacks callbacks) {
        boolean result = false;
        TelnetiaOsBleHandler newState = (null != state) ? state : new TelnetiaOsBleHandler();
        BLEHandlerAPI bleAPI = BLEHandlerSingleton.getInstance();

        if ((null != context) && (null != bleAPI) && (null != callbacks)) {
            state = newState;
            newState.context = context;
            newState.api = bleAPI;
            newState.callbacks = callbacks;
            // Each successful precondition check installs a fresh queue. A repeated init therefore
            // drops any commands still held in the previous queue.
            newState.queue = new CommandQueue();
            // The handler is built from the filled-in state, so it must come after context, api,
            // callbacks and queue are assigned. It must also come before api.init, which receives
            // it.
            newState.callbackHandler = new BleCallbackHandler(newState);
            result = newState.api.init(context, newState.callbackHandler);

            if (result && newState.api.isBLEEnabled()) {
                // paused is the flag isInitialised reports, so it is set only on full success.
                newState.paused = true;
            } else {
                // BLE being off turns a successful api.init into false. The fields assigned above
                // stay set, and api.deinit is not called here.
                result = false;
            }
        }

        return result;
    }

    /**
     * Calls api.deinit and clears paused only when init assigned an api. state ends up null in
     * every case.
     */
    public void deinit() {
        TelnetiaOsBleHandler newState = state;

        if (null != newState) {
            if (null != newState.api) {
                newState.api.deinit();
                newState.paused = false;
            }

            // Nulling the local is what clears the field at the assignment below.
            newState = null;
        }

        state = newState;
    }

    /**
     * Returns false without scanning when init never assigned an api.
     */
    public boolean startScan() {
        boolean retVal = false;
        TelnetiaOsBleHandler newState = state;

        if ((null != newState) && (null != newState.api)) {
            retVal = newState.api.startBLEScan();
        }

        return retVal;
    }

    /**
     * Returns false without stopping when init never assigned an api.
     */
    public boolean stopScan() {
        boolean retVal = false;
        TelnetiaOsBleHandler newState = state;

        if ((null != newState) && (null != newState.api)) {
            retVal = newState.api.stopBLEScan();
        }

        return retVal;
    }

    public boolean connect(String deviceAddress) {
        // Defaults to no automatic reconnection.
        return (null != state) && state.connectDevice(deviceAddress, false);

    }

    public boolean connect(String deviceAddress, boolean autoReconnect) {
        return (null != state) && state.connectDevice(deviceAddress, autoReconnect);
    }

    /**
     * The queue, pending and busy belong to the single shared state, not to one device.
     * Disconnecting any address therefore discards queued and in-flight commands for every device.
     * Nothing happens and false is returned when init never assigned an api.
     */
    public boolean disconnect(String deviceAddress, boolean hard) {
        boolean retVal = false;
        TelnetiaOsBleHandler newState = state;

        if ((null != newState) && (null != newState.api)) {
            // The queue, pending and busy are reset before the api call. They stay cleared even
            // when disconnect returns false.
            newState.queue.queue.clear();
            newState.pending = null;
            newState.busy = false;
            retVal = newState.api.disconnect(deviceAddress, hard);
        }

        return retVal;
    }

    /**
     * Method for reading the current connection state of a device.
     *
     * @param deviceAddress The Bluetooth device address.
     */
    public boolean isConnected(String deviceAddress) {
        boolean retVal = false;

        if ((null != state) && (null != state.api)) {
            // Once deinit has set state to null, this returns false without asking the api.
            retVal = state.api.isConnected(deviceAddress);
        }

        return retVal;
    }

    public boolean isInitialised() {
        // True after a successful init and false after deinit. A later failed init leaves whatever
        // value was already there.
        return state.paused;
    }

    /**
     * Sets the Telnetia OS module mode
     *
     * @param deviceAddress The Bluetooth device address.
     * @param mode          MODE_STREAM, MODE_COMMAND_LOCAL, and MODE_COMMAND_REMOTE
     * @return {@literal boolean} the result of the write request
     */
    public boolean setMode(String deviceAddress, int mode) {
        // The mode, data, receive-mode and firmware methods call the api directly instead of going
        // through DeviceCommand and sendCommand. They return the api's boolean rather than a
        // command id and bypass the command queue. mode is passed to writeMode unchanged.
        boolean retVal = state.api.writeMode(deviceAddress, mode);

        return retVal;
    }

    /**
     * Gets the Telnetia OS module mode.
     *
     * @param deviceAddress The Bluetooth device address.
     * @return {@literal boolean} the result of the read request
     */
    public boolean getMode(String deviceAddress) {
        boolean retVal = state.api.readMode(deviceAddress);

        return retVal;
    }

    /**
     * The fully qualified name picks the BLE library's BLECallbacks. This avoids the interface of
     * the same name in this package.
     */
    public com.telnetia.telnetia_ble.BLECallbacks.ReceiveMode getReceiveMode() {
        com.telnetia.telnetia_ble.BLECallbacks.ReceiveMode receiveMode = state.api.getReceiveMode();
        return receiveMode;
    }

    public boolean setReceiveMode(com.telnetia.telnetia_ble.BLECallbacks.ReceiveMode aReceiveMode) {
        boolean retVal = state.api.setReceiveMode(aReceiveMode);
        return retVal;
    }

    public boolean writeData(String deviceAddress, String aData) {
        boolean retVal = state.api.writeData(deviceAddress, aData);
        return retVal;
    }

    public boolean writeData(String deviceAddress, byte[] data) {
        // ByteBuffer.wrap does not copy. The buffer shares the caller's array, with position 0 and
        // limit data.length, and a null array throws NullPointerException here.
        boolean retVal = state.api.writeData(deviceAddress, ByteBuffer.wrap(data));
        return retVal;
    }

    public boolean readFirmwareVersion(String deviceAddress) {
        boolean retVal = state.api.readFirmwareRev(deviceAddress);
        return retVal;
    }

    /**
     * This method generates a GPIO argument string.
     *
     * @param gpio GPIO pin
     * @param args command parameters
     * @return {@literal String} the argument string.
     */
    private static String formatGpioArg(int gpio, String args) {
        // formatGpioArg(7, "1") returns 7 1, with the pin first and one space before the rest.
        return String.format("%d %s", gpio, args);
    }

    /**
     * Computes (1 - timeUnits) * 8 * multiple as integer ticks.
     *
     * @param timeUnits time value
     * @param multiple multiplier
     * @return {@literal int} ticks
     */
    private static int computeDutyTicks(float timeUnits, float multiple) {
        // The cast truncates toward zero. timeUnits 0.25 with multiple 2 gives 12. timeUnits 0.9
        // with multiple 1 gives about 0.8, which becomes 0.
        int dutyTicks = (int) ((1.0f - timeUnits) * 8.0f * multiple);
        return dutyTicks;
    }

    /**
     * Computes durationMs * 131072 / hertz as integer ticks.
     *
     * @param durationMs fraction of the PWM period
     * @param hertz prescaler
     * @return {@literal int} period ticks
     */
    private static int computePeriodTicks(float durationMs, int hertz) {
        // pwmStart passes a duty fraction and the prescaler here, whatever the parameter names
        // say. The product is divided in float and then truncated toward zero. A hertz of 0 gives
        // Infinity, which the int cast turns into Integer.MAX_VALUE, or NaN and so 0 when
        // durationMs is also 0. A negative durationMs gives negative ticks.
        return (int) (durationMs * 131072.0f / hertz);
    }

    /**
     * Returns true if gpio is between GPIO_MIN and GPIO_MAX inclusive.
     *
     * @param gpio GPIO pin
     * @return whether the pin is in range
     */
    private static boolean isValidGpio(int gpio) {
        return (gpio >= GPIO_MIN) && (gpio <= GPIO_MAX);
    }

    /**
     * Returns true if the value is between GPIO_VAL_MIN and GPIO_VAL_MAX inclusive.
     *
     * @param gpioValue GPIO value
     * @return whether the value is in range
     */
    private static boolean isValidGPIOValue(int gpioValue) {
        return (gpioValue >= GPIO_VAL_MIN) && (gpioValue <= GPIO_VAL_MAX);
    }

    /**
     * This method converts a boolean to an enable flag string.
     *
     * @param enable enable flag
     * @return {@literal String}
     */
    private static String boolToFlag(boolean enable) {
        return enable ? "1" : "0";
    }
}
