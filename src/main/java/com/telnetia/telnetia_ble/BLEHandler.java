/*
 * Public API calls run on the caller's thread, check the link with link, and append a BleRequest
 * to requests. processRequests then runs on the main looper and starts the head request through
 * start. gattCallback posts each Android callback to the main thread, where the matching on*
 * method ties it to current through currentFor, calls finishCurrent so the next request can run,
 * and reports through callbacks or otaCallbacks. connections, requests, current and the scan
 * fields are shared by API calls and posted runnables. init must succeed first: until then handler
 * is null, so no processing is scheduled and no error is posted.
 */
package com.telnetia.telnetia_ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The BLE handler behind BLEHandlerAPI, over Android's BluetoothLeScanner and BluetoothGatt.
 * BLEHandlerSingleton hands out its one instance.
 *
 * Devices are addressed by the string the application uses: the name a scan reported, or a
 * Bluetooth address. A connection is reported with onConnect only once its services are discovered
 * and TX notifications are enabled, so that data can flow both ways from then on.
 *
 * Android runs one GATT operation at a time. Every read, write and notification setting therefore
 * becomes a BleRequest in one queue, and the next request starts only when the GATT callback of the
 * previous one has arrived. Strings and byte arrays for the data stream are written in packets of
 * at most 20 bytes, the attribute payload of the default MTU. GATT callbacks arrive on a binder
 * thread; they are handed to the main thread, where requests run and BLECallbacks are called.
 */
final class BLEHandler implements BLEHandlerAPI {
    private static final String TAG = "BLEHandler";

    /**
     * Largest write or notification payload with the default ATT MTU of 23.
     */
    private static final int PACKET_SIZE = 20;

    /**
     * Device Information service and its Firmware Revision String characteristic, read by
     * readFirmwareRev.
     */
    private static final UUID DEVICE_INFO_SERVICE_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    private static final UUID FIRMWARE_REVISION_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");

    /**
     * Application context taken in init and passed to connectGatt; it stays null until init
     * succeeds.
     */
    private Context context;
    private BLECallbacks callbacks;
    private OTACallbacks otaCallbacks;
    /**
     * Main-looper handler. Scan results, GATT callbacks, queue runs and posted errors all go
     * through it, and post drops the work while it is null.
     */
    private Handler handler;
    private BluetoothAdapter adapter;
    private BluetoothLeScanner scanner;
    /**
     * Set between a started scan and stopBLEScan or a scan failure. onDeviceFound reports to the
     * application only while it is set.
     */
    private boolean scanning = false;
    /**
     * Decides whether TX notifications reach the application as UTF-8 strings or as raw bytes.
     * Explicit reads through readStringData or readBinaryData ignore it.
     */
    private BLECallbacks.ReceiveMode receiveMode = BLECallbacks.ReceiveMode.STRING;

    /**
     * Devices found by scans, under the name that was reported for them (their address when they
     * advertise no name).
     */
    private final HashMap<String, BluetoothDevice> scannedDevices = new HashMap<>();

    /**
     * Connections under the address string the application connected with.
     */
    private final HashMap<String, GattConnection> connections = new HashMap<>();

    /**
     * Connections whose connect asked for the SPP service to be present.
     */
    private final HashSet<GattConnection> requirePrimaryService = new HashSet<>();

    /**
     * FIFO of requests not yet started, shared by all connections. processRequests polls from its
     * head.
     */
    private final LinkedList<BleRequest> requests = new LinkedList<>();
    /**
     * Request whose GATT callback is awaited. While it is non-null no other request starts, on any
     * link; finishCurrent clears it.
     */
    private BleRequest current;
    /**
     * Keeps at most one processRequests runnable pending, so several submits in a row post only
     * one run.
     */
    private boolean processScheduled = false;
    /**
     * Set by abortBinaryWrite for the running WRITE_DATA_BIN. It suppresses that write's
     * completion report and is reset by finishCurrent.
     */
    private boolean binaryWriteAborted = false;

    BLEHandler() {
    }

    // ************************************************************************** Setup and scanning

    @Override
    public boolean init(Context context, BLECallbacks callback) {
        // Returns false without touching any state, so the context and callbacks of an earlier
        // successful init stay in place.
        if (context == null || callback == null) {
            return false;
        }

        this.context = context.getApplicationContext();
        this.callbacks = callback;
        handler = new Handler(Looper.getMainLooper());

        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Falls back to the default adapter when BluetoothManager is unavailable. A device without
        // Bluetooth leaves adapter null, and init then returns false.
        adapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();

        return adapter != null;
    }

    @Override
    public void setOTACallbacks(OTACallbacks callback) {
        otaCallbacks = callback;
    }

    @Override
    public boolean isBLEEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public boolean startBLEScan() {
        if (!isBLEEnabled()) {
            return false;
        }
        // A scan that is already running counts as success, and startScan is not called a second
        // time.
        if (scanning) {
            return true;
        }

        // The scanner is fetched on each start because getBluetoothLeScanner returns null while
        // Bluetooth is off.
        scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return false;
        }

        scanning = true;
        scanner.startScan(scanCallback);
        return true;
    }

    @Override
    public boolean stopBLEScan() {
        // With Bluetooth off or no scanner yet, the flag is still cleared so isScanning reads
        // false, but false is returned.
        if (scanner == null || !isBLEEnabled()) {
            scanning = false;
            return false;
        }

        // stopScan needs the same ScanCallback instance that was passed to startScan.
        if (scanning) {
            scanner.stopScan(scanCallback);
        }
        scanning = false;
        return true;
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }

    @Override
    public String getAddress(String deviceName) {
        // Only keys recorded by a scan resolve, that is a reported name or the address of an
        // unnamed device; any other string gives null.
        BluetoothDevice device = deviceName != null ? scannedDevices.get(deviceName) : null;
        return device != null ? device.getAddress() : null;
    }

    @Override
    public boolean setReceiveMode(BLECallbacks.ReceiveMode mode) {
        if (mode == null) {
            return false;
        }
        receiveMode = mode;
        return true;
    }

    @Override
    public BLECallbacks.ReceiveMode getReceiveMode() {
        return receiveMode;
    }

    @Override
    public void deinit() {
        // Scanning stops first so no new results arrive while the connection maps are being
        // emptied.
        stopBLEScan();

        // Links are closed directly rather than through drop, and callbacks is nulled below, so no
        // onDisconnect is reported for them.
        for (GattConnection connection : connections.values()) {
            if (connection.gatt != null) {
                connection.gatt.disconnect();
            }
            connection.close();
        }
        connections.clear();
        requirePrimaryService.clear();
        requests.clear();
        current = null;
        scannedDevices.clear();
        // With callbacks null, connect refuses every call until init runs again.
        callbacks = null;
        otaCallbacks = null;
    }

    /**
     * Runs on a scanner thread. It only extracts the name there and posts the rest to the main
     * thread.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            String name = device.getName();
            // Falls back to the name in the advertisement's scan record when the device object has
            // no name.
            if (name == null && result.getScanRecord() != null) {
                name = result.getScanRecord().getDeviceName();
            }
            final String deviceName = name;
            post(() -> onDeviceFound(deviceName, device));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batched results go through the same path as single ones.
            for (ScanResult result : results) {
                onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            post(() -> {
                // The scan is treated as stopped, so the next startBLEScan calls startScan again
                // instead of returning early.
                scanning = false;
                reportError(null, BLECallbacks.Error.SCAN_FAILED, "Scan failed with code " + errorCode);
            });
        }
    };

    private void onDeviceFound(String name, BluetoothDevice device) {
        // A device is keyed by its name, or by its address if it has no name. A later device
        // reporting the same name replaces the earlier entry in scannedDevices.
        String key = name != null ? name : device.getAddress();
        scannedDevices.put(key, device);

        // Results that were posted before a stop arrive after it; they are stored but not
        // reported.
        if (scanning && callbacks != null) {
            callbacks.onScanResult(key, device.getAddress());
        }
    }

    // ******************************************************************************** Connections

    @Override
    public boolean connect(String deviceAddress, boolean requirePrimaryService) {
        if (callbacks == null || adapter == null || deviceAddress == null) {
            return false;
        }

        // A second connect for an address that is connecting or connected succeeds without doing
        // anything. An entry in any other state is torn down and the connection starts again.
        GattConnection existing = connections.get(deviceAddress);
        if (existing != null) {
            if (existing.state == GattConnection.ConnectionState.CONNECTING
                    || existing.state == GattConnection.ConnectionState.CONNECTED) {
                return true;
            }
            drop(deviceAddress, existing);
        }

        // scannedDevices is checked first, so a scanned name also works as deviceAddress;
        // otherwise the string must be a valid Bluetooth address.
        BluetoothDevice device = findDevice(deviceAddress);
        if (device == null) {
            postError(deviceAddress, BLECallbacks.Error.CONNECT_FAILED, "Unknown device");
            return false;
        }

        GattConnection connection = new GattConnection();
        connection.device = device;
        connection.state = GattConnection.ConnectionState.CONNECTING;
        // Registered under the caller's string before connectGatt, so that addressOf can match
        // callbacks to this entry by gatt.
        connections.put(deviceAddress, connection);
        if (requirePrimaryService) {
            this.requirePrimaryService.add(connection);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // autoConnect is false, so this is a direct connection. From Android M on, the LE
            // transport is requested explicitly so a dual-mode device is not reached over classic
            // Bluetooth.
            connection.gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            connection.gatt = device.connectGatt(context, false, gattCallback);
        }

        // A null gatt means no link was started. The entry is removed, false is returned, and the
        // error arrives after connect has returned.
        if (connection.gatt == null) {
            drop(deviceAddress, connection);
            postError(deviceAddress, BLECallbacks.Error.CONNECT_FAILED, "connectGatt failed");
            return false;
        }

        Log.d(TAG, "Connecting to " + deviceAddress);
        return true;
    }

    @Override
    public boolean disconnect(String deviceAddress, boolean gattRefresh) {
        GattConnection connection = deviceAddress != null ? connections.get(deviceAddress) : null;
        if (connection == null) {
            return false;
        }

        // A connection without a gatt cannot be disconnected. It is forgotten and
        // onDisconnectFailed is posted.
        if (connection.gatt == null) {
            drop(deviceAddress, connection);
            post(() -> {
                if (callbacks != null) {
                    callbacks.onDisconnectFailed(deviceAddress);
                }
            });
            return false;
        }

        // The earlier state decides which path follows. DISCONNECTING also makes start refuse this
        // link's requests and makes onConnectionStateChange report onDisconnect.
        GattConnection.ConnectionState previous = connection.state;
        connection.state = GattConnection.ConnectionState.DISCONNECTING;
        // Queued requests for this link are dropped now. A request that is already current stays
        // until its callback arrives or the link is dropped.
        removeRequests(connection);

        // When gattRefresh is set, GattConnection.refreshGatt runs before the link goes down.
        if (gattRefresh) {
            GattConnection.refreshGatt(connection.gatt);
        }

        // For example, disconnecting while CONNECTING drops the entry and posts onDisconnect here.
        // A later state change for that gatt finds no entry and only closes it.
        if (previous == GattConnection.ConnectionState.CONNECTING) {
            // Cancels the attempt; no state change is reported for a link that never came up
            connection.gatt.disconnect();
            drop(deviceAddress, connection);
            post(() -> {
                if (callbacks != null) {
                    callbacks.onDisconnect(deviceAddress);
                }
            });
            return true;
        }

        // The link's state change completes the disconnect
        connection.gatt.disconnect();
        // The state stays DISCONNECTING until STATE_DISCONNECTED arrives, and
        // onConnectionStateChange then reports onDisconnect.
        return true;
    }

    @Override
    public boolean isConnected(String deviceAddress) {
        GattConnection connection = deviceAddress != null ? connections.get(deviceAddress) : null;
        // True only once setup has finished, with services discovered and the TX notify step done;
        // a CONNECTING link reads false.
        return connection != null && connection.state == GattConnection.ConnectionState.CONNECTED;
    }

    private BluetoothDevice findDevice(String deviceAddress) {
        BluetoothDevice device = scannedDevices.get(deviceAddress);
        // checkBluetoothAddress guards getRemoteDevice, which throws on a malformed address.
        if (device == null && BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            device = adapter.getRemoteDevice(deviceAddress);
        }
        return device;
    }

    /**
     * Closes the link and forgets the connection with its requests.
     */
    private void drop(String deviceAddress, GattConnection connection) {
        connection.close();
        connections.remove(deviceAddress);
        requirePrimaryService.remove(connection);
        removeRequests(connection);
        // If the current request belongs to this link it is released; otherwise requests on other
        // links would wait for a callback that never comes.
        if (current != null && current.connection == connection) {
            finishCurrent();
        }
    }

    private void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        String address = addressOf(gatt);
        GattConnection connection = address != null ? connections.get(address) : null;
        if (connection == null) {
            // A link that was dropped already
            gatt.close();
            return;
        }

        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // A STATE_CONNECTED for a link that is no longer CONNECTING, for example one being
            // disconnected, is ignored.
            if (connection.state != GattConnection.ConnectionState.CONNECTING) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                drop(address, connection);
                callbacks.onConnectFailed(address, BLECallbacks.Result.CONNECT_FAILURE);
                return;
            }
            // Discovery is queued rather than started directly so that it cannot overlap another
            // link's running GATT operation.
            submit(new BleRequest(connection, CommandType.DISCOVER_SERVICES));

        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // The state before the drop decides the report: CONNECTING gives onConnectFailed,
            // DISCONNECTING gives onDisconnect, and CONNECTED gives a DISCONNECT_WITHOUT_REQUEST
            // error. IDLE reports nothing.
            GattConnection.ConnectionState previous = connection.state;
            drop(address, connection);

            if (callbacks == null) {
                return;
            }
            switch (previous) {
                case CONNECTING:
                    callbacks.onConnectFailed(address, BLECallbacks.Result.CONNECT_FAILURE);
                    break;
                case DISCONNECTING:
                    callbacks.onDisconnect(address);
                    break;
                case CONNECTED:
                    callbacks.onError(address, BLECallbacks.Error.DISCONNECT_WITHOUT_REQUEST, null);
                    break;
                default:
                    break;
            }
        }
    }

    private void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // The discovery request finishes first whatever the outcome, so the queue moves on even if
        // this link is dropped below.
        if (current != null && current.command == CommandType.DISCOVER_SERVICES && current.connection.gatt == gatt) {
            finishCurrent();
        }

        String address = addressOf(gatt);
        GattConnection connection = address != null ? connections.get(address) : null;
        // Only links still in setup continue. A late result for a dropped or disconnecting link is
        // ignored.
        if (connection == null || connection.state != GattConnection.ConnectionState.CONNECTING) {
            return;
        }

        if (status != BluetoothGatt.GATT_SUCCESS) {
            gatt.disconnect();
            drop(address, connection);
            callbacks.onError(address, BLECallbacks.Error.SERVICE_DISCOVERY_FAILED, "Status " + status);
            callbacks.onConnectFailed(address, BLECallbacks.Result.SERVICE_DISC_ERROR);
            return;
        }

        // Services are indexed by UUID. TX, RX and mode must lie in the SPP service, while the OTA
        // characteristics may sit in any service.
        for (BluetoothGattService service : gatt.getServices()) {
            connection.addService(service);
        }
        connection.txCharacteristic = connection.findCharacteristic(BleRequest.SERVICE_UUID, BleRequest.TX_CHAR_UUID);
        connection.rxCharacteristic = connection.findCharacteristic(BleRequest.SERVICE_UUID, BleRequest.RX_CHAR_UUID);
        connection.modeCharacteristic = connection.findCharacteristic(BleRequest.SERVICE_UUID, BleRequest.MODE_CHAR_UUID);
        connection.otaControlCharacteristic = findInAnyService(connection, BleRequest.OTA_CONTROL_UUID);
        connection.otaDataCharacteristic = findInAnyService(connection, BleRequest.OTA_DATA_UUID);

        // With requirePrimaryService set, a device without the SPP service fails to connect before
        // any missing-characteristic error is reported.
        if (requirePrimaryService.contains(connection) && !connection.services.containsKey(BleRequest.SERVICE_UUID)) {
            gatt.disconnect();
            drop(address, connection);
            callbacks.onConnectFailed(address, BLECallbacks.Result.CONNECT_FAILURE);
            return;
        }

        // Missing characteristics are reported but do not fail the connection. Operations that
        // need them fail later, when start returns false.
        if (connection.txCharacteristic == null) {
            callbacks.onError(address, BLECallbacks.Error.NO_TX_CHARACTERISTIC, null);
        }
        if (connection.rxCharacteristic == null) {
            callbacks.onError(address, BLECallbacks.Error.NO_RX_CHARACTERISTIC, null);
        }
        if (connection.modeCharacteristic == null) {
            callbacks.onError(address, BLECallbacks.Error.NO_MODE_CHARACTERISTIC, null);
        }

        if (connection.txCharacteristic != null) {
            // onConnect follows once notifications are set
            submit(new BleRequest(connection, CommandType.SET_TX_NOTIFY_ENABLE, true));
        } else {
            // Without TX there is nothing to subscribe to, so setup ends here.
            connected(address, connection);
        }
    }

    /**
     * Final step of setup. From here link accepts this connection for data operations.
     */
    private void connected(String address, GattConnection connection) {
        connection.state = GattConnection.ConnectionState.CONNECTED;
        Log.d(TAG, "Connected to " + address);
        if (callbacks != null) {
            callbacks.onConnect(address, BluetoothGatt.GATT_SUCCESS);
        }
    }

    /**
     * When several services hold the UUID, the first one met in connection.services iteration
     * order wins.
     */
    private static BluetoothGattCharacteristic findInAnyService(GattConnection connection, UUID characteristicUuid) {
        for (BluetoothGattService service : connection.services.values()) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
            if (characteristic != null) {
                return characteristic;
            }
        }
        return null;
    }

    private String addressOf(BluetoothGatt gatt) {
        // A linear identity search. A null result means the link was dropped already, and callers
        // use that to ignore stale callbacks.
        for (Map.Entry<String, GattConnection> entry : connections.entrySet()) {
            if (entry.getValue().gatt == gatt) {
                return entry.getKey();
            }
        }
        return null;
    }

    private String addressOf(GattConnection connection) {
        for (Map.Entry<String, GattConnection> entry : connections.entrySet()) {
            if (entry.getValue() == connection) {
                return entry.getKey();
            }
        }
        return null;
    }

    // ****************************************************************************** Data and modes

    @Override
    public boolean setTxNotify(String deviceAddress, boolean isEnable) {
        // Like every data call below, this returns true once the request is queued. The outcome
        // arrives later through callbacks, or through onError via failed.
        GattConnection connection = link(deviceAddress);
        if (connection == null) {
            return false;
        }
        submit(new BleRequest(connection, isEnable ? CommandType.SET_TX_NOTIFY_ENABLE : CommandType.SET_TX_NOTIFY_DISABLE, isEnable));
        return true;
    }

    @Override
    public boolean setOTAControlNotify(String deviceAddress, boolean isEnable) {
        GattConnection connection = link(deviceAddress);
        if (connection == null) {
            return false;
        }
        submit(new BleRequest(connection, isEnable ? CommandType.SET_OTA_CONTROL_NOTIFY_ENABLE : CommandType.SET_OTA_CONTROL_NOTIFY_DISABLE, isEnable));
        return true;
    }

    @Override
    public boolean writeData(String deviceAddress, String data) {
        GattConnection connection = link(deviceAddress);
        if (connection == null || data == null) {
            return false;
        }
        BleRequest request = new BleRequest(connection, CommandType.WRITE_DATA_STR, data);
        // Packets are cut from these UTF-8 bytes. The string itself travels with the request and
        // is used for onStringDataWrite and the failure message.
        request.data = ByteBuffer.wrap(data.getBytes(StandardCharsets.UTF_8));
        submit(request);
        return true;
    }

    @Override
    public boolean writeData(String deviceAddress, ByteBuffer data) {
        GattConnection connection = link(deviceAddress);
        if (connection == null || data == null) {
            return false;
        }
        // remainingBytes copies from position to limit without moving the caller's buffer, so
        // later changes by the caller do not alter the queued data.
        submit(new BleRequest(connection, CommandType.WRITE_DATA_BIN, ByteBuffer.wrap(remainingBytes(data))));
        return true;
    }

    @Override
    public boolean writeCharacteristic(String deviceAddress, UUID serviceUuid, UUID characteristicUuid, ByteBuffer data) {
        GattConnection connection = link(deviceAddress);
        if (connection == null || data == null) {
            return false;
        }
        submit(new BleRequest(connection, CommandType.WRITE_CHARACTERISTIC, serviceUuid, characteristicUuid, ByteBuffer.wrap(remainingBytes(data))));
        return true;
    }

    @Override
    public boolean readCharacteristic(String deviceAddress, UUID serviceUuid, UUID characteristicUuid) {
        GattConnection connection = link(deviceAddress);
        if (connection == null) {
            return false;
        }
        // The cast picks the ByteBuffer constructor overload; a read carries no payload.
        submit(new BleRequest(connection, CommandType.READ_CHARACTERISTIC, serviceUuid, characteristicUuid, (ByteBuffer) null));
        return true;
    }

    @Override
    public boolean setNotification(String deviceAddress, UUID serviceUuid, UUID characteristicUuid, boolean isEnabled) {
        GattConnection connection = link(deviceAddress);
        if (connection == null) {
            return false;
        }
        submit(new BleRequest(connection, CommandType.SET_CHARACTERISTIC_NOTIFY, serviceUuid, characteristicUuid, isEnabled));
        return true;
    }

    @Override
    public boolean writeOTAData(String deviceAddress, ByteBuffer data) {
        GattConnection connection = link(deviceAddress);
        if (connection == null || data == null) {
            return false;
        }
        submit(new BleRequest(connection, CommandType.WRITE_OTA_DATA, ByteBuffer.wrap(remainingBytes(data))));
        return true;
    }

    @Override
    public boolean writeMode(String deviceAddress, int newMode) {
        // The range is checked before the connection, so an invalid mode is reported even for a
        // device that is not connected.
        if (newMode < MODE_STREAM || newMode > MODE_REMOTE_COMMAND) {
            postError(deviceAddress, BLECallbacks.Error.INVALID_MODE, "Mode " + newMode);
            return false;
        }
        GattConnection connection = link(deviceAddress);
        if (connection == null) {
            return false;
        }
        submit(new BleRequest(connection, CommandType.WRITE_MODE, newMode));
        return true;
    }

    @Override
    public boolean writeOTAControl(String deviceAddress, ByteBuffer data) {
        GattConnection connection = link(deviceAddress);
        if (connection == null || data == null) {
            return false;
        }
        submit(new BleRequest(connection, CommandType.WRITE_OTA_CONTROL, ByteBuffer.wrap(remainingBytes(data))));
        return true;
    }

    @Override
    public boolean readStringData(String deviceAddress) {
        GattConnection connection = link(deviceAddress);
        if (connection == null) {
            return false;
        }
        submit(new BleRequest(connection, CommandType.READ_DATA_STR));
        return true;
    }

    @Override
    public boolean readBinaryData(String deviceAddress) {
        GattConnection connection = link(deviceAddress);
        if (connection == null) {
            return false;
        }
        submit(new BleRequest(connection, CommandType.READ_DATA_BIN));
        return true;
    }

    @Override
    public void abortBinaryWrite() {
        // Takes effect only while a binary write is the running request; binary writes that are
        // still queued are not touched.
        if (current != null && current.command == CommandType.WRITE_DATA_BIN) {
            // The packet in flight completes; no further packets are written and nothing is reported
            binaryWriteAborted = true;
            // With position at limit, hasRemaining is false, so the next write callback is treated
            // as the end of the transfer.
            current.data.position(current.data.limit());
        }
    }

    @Override
    public boolean readFirmwareRev(String deviceAddress) {
        GattConnection connection = link(deviceAddress);
        if (connection == null) {
            return false;
        }
        submit(new BleRequest(connection, CommandType.READ_VERSION));
        return true;
    }

    @Override
    public boolean readMode(String deviceAddress) {
        GattConnection connection = link(deviceAddress);
        if (connection == null) {
            return false;
        }
        submit(new BleRequest(connection, CommandType.READ_MODE));
        return true;
    }

    /**
     * The connection for a data operation, or null (reported as NO_CONNECTION_FOUND) when the device
     * is not connected.
     */
    private GattConnection link(String deviceAddress) {
        GattConnection connection = deviceAddress != null ? connections.get(deviceAddress) : null;
        // Full setup is required, so calls made during CONNECTING or DISCONNECTING are refused.
        if (connection == null || connection.gatt == null || connection.state != GattConnection.ConnectionState.CONNECTED) {
            postError(deviceAddress, BLECallbacks.Error.NO_CONNECTION_FOUND, null);
            return null;
        }
        return connection;
    }

    private static byte[] remainingBytes(ByteBuffer data) {
        // duplicate shares the content but has its own position and limit. Example: position 2 and
        // limit 10 give an 8-byte array, and the caller's position stays at 2.
        ByteBuffer copy = data.duplicate();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return bytes;
    }

    // ******************************************************************************** Request queue

    private void submit(BleRequest request) {
        // A request never starts inside the API call; it always starts later on the handler, so
        // callbacks never run inside the caller's call.
        requests.add(request);
        scheduleProcessing();
    }

    private void scheduleProcessing() {
        // Before init handler is null, and the request then stays queued without a scheduled run.
        if (!processScheduled && handler != null) {
            processScheduled = true;
            handler.post(this::processRequests);
        }
    }

    private void finishCurrent() {
        // The abort flag is reset together with the request so it cannot carry over into the next
        // binary write.
        current = null;
        binaryWriteAborted = false;
        scheduleProcessing();
    }

    private void removeRequests(GattConnection connection) {
        Iterator<BleRequest> iterator = requests.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().connection == connection) {
                iterator.remove();
            }
        }
    }

    /**
     * Starts queued requests until one is waiting for its GATT callback.
     */
    private void processRequests() {
        // Cleared at the start, so a submit made during this run, for example from a failure
        // callback, schedules another pass.
        processScheduled = false;

        // A request that cannot start is reported, and the loop goes on to the next one, so one
        // bad request does not stall the queue.
        while (current == null && !requests.isEmpty()) {
            BleRequest request = requests.poll();
            current = request;
            if (!start(request)) {
                // current is cleared before failed reports, so nothing waits for a callback that
                // will never come.
                current = null;
                failed(request, BluetoothGatt.GATT_FAILURE);
            }
        }
    }

    private boolean start(BleRequest request) {
        GattConnection connection = request.connection;
        // A link without gatt, being torn down, or idle refuses every request; processRequests
        // reports these through failed.
        if (connection.gatt == null || connection.state == GattConnection.ConnectionState.DISCONNECTING
                || connection.state == GattConnection.ConnectionState.IDLE) {
            return false;
        }

        switch (request.command) {
            case DISCOVER_SERVICES:
                return connection.gatt.discoverServices();

            case WRITE_DATA_STR:
            case WRITE_DATA_BIN:
                return writeNextPacket(request);

            case WRITE_MODE:
                // The mode is written as one unsigned byte at offset 0.
                return connection.modeCharacteristic != null
                        && connection.modeCharacteristic.setValue(request.value, BluetoothGattCharacteristic.FORMAT_UINT8, 0)
                        && connection.gatt.writeCharacteristic(connection.modeCharacteristic);

            case READ_MODE:
                return connection.readCharacteristic(connection.modeCharacteristic);

            case READ_DATA_STR:
            case READ_DATA_BIN:
                return connection.readCharacteristic(connection.txCharacteristic);

            case SET_TX_NOTIFY_ENABLE:
            case SET_TX_NOTIFY_DISABLE:
                return connection.setTxNotify(request.enable);

            case SET_OTA_CONTROL_NOTIFY_ENABLE:
            case SET_OTA_CONTROL_NOTIFY_DISABLE:
                return connection.setNotification(connection.otaControlCharacteristic, request.enable);

            case READ_VERSION:
                return connection.readCharacteristic(connection.findCharacteristic(DEVICE_INFO_SERVICE_UUID, FIRMWARE_REVISION_UUID));

            case WRITE_OTA_CONTROL:
                // The backing array holds exactly the payload, because remainingBytes built it at
                // that size.
                return write(connection, connection.otaControlCharacteristic, request.data.array());

            case WRITE_OTA_DATA:
                return write(connection, connection.otaDataCharacteristic, request.data.array());

            case WRITE_CHARACTERISTIC:
                // dataCharacteristic is stored so that target can match the callback of these
                // generic requests to the characteristic used here.
                connection.dataCharacteristic = connection.findCharacteristic(request.serviceUuid, request.characteristicUuid);
                return write(connection, connection.dataCharacteristic, request.data.array());

            case READ_CHARACTERISTIC:
                connection.dataCharacteristic = connection.findCharacteristic(request.serviceUuid, request.characteristicUuid);
                return connection.readCharacteristic(connection.dataCharacteristic);

            case SET_CHARACTERISTIC_NOTIFY:
                connection.dataCharacteristic = connection.findCharacteristic(request.serviceUuid, request.characteristicUuid);
                return connection.setNotification(connection.dataCharacteristic, request.enable);

            default:
                return false;
        }
    }

    private static boolean write(GattConnection connection, BluetoothGattCharacteristic characteristic, byte[] value) {
        // Returns false if the characteristic is missing or if either setValue or
        // writeCharacteristic refuses; the value must be set before the write is issued.
        return characteristic != null && characteristic.setValue(value) && connection.gatt.writeCharacteristic(characteristic);
    }

    private boolean writeNextPacket(BleRequest request) {
        // Example: 45 bytes go out as 20, 20 and 5, each later packet sent from the write callback
        // of the one before. An empty payload sends one zero-length packet.
        int length = Math.min(PACKET_SIZE, request.data.remaining());
        byte[] packet = new byte[length];
        request.data.get(packet);
        return write(request.connection, request.connection.rxCharacteristic, packet);
    }

    /**
     * The characteristic whose callback completes the request.
     */
    private static BluetoothGattCharacteristic target(BleRequest request) {
        // Must name the same characteristic that each start case writes, reads or subscribes;
        // otherwise currentFor never matches and the queue stalls.
        GattConnection connection = request.connection;
        switch (request.command) {
            case WRITE_DATA_STR:
            case WRITE_DATA_BIN:
                return connection.rxCharacteristic;
            case WRITE_MODE:
            case READ_MODE:
                return connection.modeCharacteristic;
            case READ_DATA_STR:
            case READ_DATA_BIN:
            case SET_TX_NOTIFY_ENABLE:
            case SET_TX_NOTIFY_DISABLE:
                return connection.txCharacteristic;
            case WRITE_OTA_CONTROL:
            case SET_OTA_CONTROL_NOTIFY_ENABLE:
            case SET_OTA_CONTROL_NOTIFY_DISABLE:
                return connection.otaControlCharacteristic;
            case WRITE_OTA_DATA:
                return connection.otaDataCharacteristic;
            case READ_VERSION:
                return connection.findCharacteristic(DEVICE_INFO_SERVICE_UUID, FIRMWARE_REVISION_UUID);
            default:
                // The generic read, write and notify requests use the characteristic that start
                // stored.
                return connection.dataCharacteristic;
        }
    }

    /**
     * The current request, if the callback for this gatt and characteristic completes it.
     */
    private BleRequest currentFor(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Matching uses gatt identity and characteristic UUID, so a callback for another link or
        // characteristic leaves the current request alone.
        if (current == null || current.connection.gatt != gatt) {
            return null;
        }
        BluetoothGattCharacteristic target = target(current);
        if (target == null || characteristic == null || !target.getUuid().equals(characteristic.getUuid())) {
            return null;
        }
        return current;
    }

    private void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
        BleRequest request = currentFor(gatt, characteristic);
        if (request == null) {
            return;
        }
        String address = addressOf(gatt);

        // Any failed write ends the request, even part way through a multi-packet transfer; the
        // remaining packets are not sent.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            finishCurrent();
            failed(request, status);
            return;
        }

        switch (request.command) {
            case WRITE_DATA_STR:
            case WRITE_DATA_BIN:
                // While data remains, the request stays current and the next packet goes out, so
                // the whole queue waits until the last packet is acknowledged.
                if (request.data.hasRemaining()) {
                    if (!writeNextPacket(request)) {
                        finishCurrent();
                        failed(request, BluetoothGatt.GATT_FAILURE);
                    }
                    return;
                }
                // The flag is read before finishCurrent, which resets it.
                boolean aborted = binaryWriteAborted;
                finishCurrent();
                if (request.command == CommandType.WRITE_DATA_STR) {
                    callbacks.onStringDataWrite(address, request.text);
                } else if (!aborted) {
                    // Reports the whole payload from the backing array, not just the last packet.
                    callbacks.onBinaryDataWrite(address, request.data.array());
                }
                break;

            case WRITE_MODE:
                finishCurrent();
                callbacks.onModeChanged(address, request.value);
                break;

            case WRITE_OTA_CONTROL:
                finishCurrent();
                if (otaCallbacks != null) {
                    // value is the copy taken on the binder thread of what the characteristic held
                    // at the time of the callback.
                    otaCallbacks.onOTAControlWritten(address, value);
                }
                break;

            case WRITE_OTA_DATA:
                finishCurrent();
                if (otaCallbacks != null) {
                    otaCallbacks.onOTADataWritten(address, value);
                }
                break;

            case WRITE_CHARACTERISTIC:
                finishCurrent();
                callbacks.onCharacteristicWritten(address, request.serviceUuid, request.characteristicUuid, value);
                break;

            default:
                break;
        }
    }

    private void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
        BleRequest request = currentFor(gatt, characteristic);
        if (request == null) {
            return;
        }
        String address = addressOf(gatt);
        // Finished before anything is reported, so requests the application submits from its
        // callback can start next.
        finishCurrent();

        // A null value counts as a failure even when the status is success.
        if (status != BluetoothGatt.GATT_SUCCESS || value == null) {
            failed(request, status);
            return;
        }

        switch (request.command) {
            case READ_MODE:
                // The mode is the first byte read as unsigned, or 0 for an empty value. Example:
                // byte 0xFF gives 255, not -1.
                callbacks.onModeRead(address, value.length > 0 ? value[0] & 0xff : 0);
                break;
            case READ_DATA_STR:
                callbacks.onStringDataRead(address, new String(value, StandardCharsets.UTF_8));
                break;
            case READ_DATA_BIN:
                callbacks.onBinaryDataRead(address, value);
                break;
            case READ_VERSION:
                callbacks.onFirmwareVersionRead(address, new String(value, StandardCharsets.UTF_8));
                break;
            case READ_CHARACTERISTIC:
                callbacks.onCharacteristicRead(address, request.serviceUuid, request.characteristicUuid, value);
                break;
            default:
                break;
        }
    }

    private void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // A descriptor write completes the notify request of its owning characteristic.
        BleRequest request = currentFor(gatt, descriptor.getCharacteristic());
        if (request == null) {
            return;
        }
        finishCurrent();

        if (status != BluetoothGatt.GATT_SUCCESS) {
            failed(request, status);
        } else {
            setupContinues(request);
        }
    }

    private void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        // Notifications belong to no request and never move the queue.
        String address = addressOf(gatt);
        if (address == null || callbacks == null) {
            return;
        }

        UUID uuid = characteristic.getUuid();
        // TX notifications follow receiveMode and OTA control notifications go to otaCallbacks;
        // any other characteristic is reported as a read, together with its service UUID.
        if (uuid.equals(BleRequest.TX_CHAR_UUID)) {
            if (receiveMode == BLECallbacks.ReceiveMode.STRING) {
                callbacks.onStringDataRead(address, new String(value, StandardCharsets.UTF_8));
            } else {
                callbacks.onBinaryDataRead(address, value);
            }
        } else if (uuid.equals(BleRequest.OTA_CONTROL_UUID)) {
            if (otaCallbacks != null) {
                otaCallbacks.onOTAControlNotified(address, value);
            }
        } else {
            BluetoothGattService service = characteristic.getService();
            callbacks.onCharacteristicRead(address, service != null ? service.getUuid() : null, uuid, value);
        }
    }

    /**
     * A connection in setup becomes connected once its TX notification setting is done, whether or
     * not it succeeded.
     */
    private void setupContinues(BleRequest request) {
        GattConnection connection = request.connection;
        // Only the TX enable issued during setup counts; setTxNotify calls on a link that is
        // already connected change nothing here.
        if (request.command == CommandType.SET_TX_NOTIFY_ENABLE && connection.state == GattConnection.ConnectionState.CONNECTING) {
            String address = addressOf(connection);
            if (address != null) {
                connected(address, connection);
            }
        }
    }

    /**
     * Reports a request that could not be started or whose GATT callback reported a failure.
     */
    private void failed(BleRequest request, int status) {
        // Nothing is reported for a link that has already been dropped, or after deinit.
        String address = addressOf(request.connection);
        if (address == null || callbacks == null) {
            return;
        }

        BLECallbacks.Error error;
        String message = null;
        switch (request.command) {
            case DISCOVER_SERVICES:
                // A failed discovery aborts the whole connect: the link is disconnected, dropped
                // and reported as SERVICE_DISC_ERROR, with no onError.
                if (request.connection.gatt != null) {
                    request.connection.gatt.disconnect();
                }
                drop(address, request.connection);
                callbacks.onConnectFailed(address, BLECallbacks.Result.SERVICE_DISC_ERROR);
                return;
            case WRITE_DATA_STR:
                error = BLECallbacks.Error.DATA_WRITE_FAILED;
                message = request.text;
                break;
            case WRITE_DATA_BIN:
                error = BLECallbacks.Error.DATA_WRITE_FAILED;
                message = "";
                break;
            case READ_DATA_STR:
            case READ_DATA_BIN:
                error = BLECallbacks.Error.DATA_READ_FAILED;
                break;
            case WRITE_MODE:
                error = BLECallbacks.Error.MODE_WRITE_FAILED;
                break;
            case READ_MODE:
                error = BLECallbacks.Error.MODE_READ_FAILED;
                break;
            case SET_TX_NOTIFY_ENABLE:
            case SET_TX_NOTIFY_DISABLE:
                error = BLECallbacks.Error.SET_TX_NOTIFY_FAILED;
                break;
            case SET_OTA_CONTROL_NOTIFY_ENABLE:
            case SET_OTA_CONTROL_NOTIFY_DISABLE:
                error = BLECallbacks.Error.SET_OTA_CONTROL_NOTIFY_FAILED;
                break;
            case READ_VERSION:
                error = BLECallbacks.Error.VERSION_READ_FAILED;
                break;
            case READ_CHARACTERISTIC:
                error = BLECallbacks.Error.CHAR_READ_FAILED;
                break;
            case SET_CHARACTERISTIC_NOTIFY:
                error = BLECallbacks.Error.SET_NOTIFY_FAILED;
                break;
            default:
                // Of the commands used in this class, this covers WRITE_CHARACTERISTIC,
                // WRITE_OTA_CONTROL and WRITE_OTA_DATA.
                error = BLECallbacks.Error.CHAR_WRITE_FAILED;
                break;
        }

        // Encryption and authentication failures replace the command's own error.
        if (status == BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION || status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION) {
            error = BLECallbacks.Error.INSUFFICIENT_ENCRYPTION;
        }

        callbacks.onError(address, error, message);
        // Lets a TX enable that fails during setup still complete the connection after its error.
        setupContinues(request);
    }

    // ****************************************************************************** Reporting

    private void post(Runnable runnable) {
        // Before init, handler is null and the runnable is dropped without running.
        if (handler != null) {
            handler.post(runnable);
        }
    }

    private void reportError(String deviceAddress, BLECallbacks.Error error, String message) {
        if (callbacks != null) {
            callbacks.onError(deviceAddress, error, message);
        }
    }

    /**
     * Errors found while an API call runs are reported after it has returned.
     */
    private void postError(String deviceAddress, BLECallbacks.Error error, String message) {
        post(() -> reportError(deviceAddress, error, message));
    }

    /**
     * The copy keeps the reported bytes fixed even if the characteristic's value is replaced
     * before the posted runnable runs.
     */
    private static byte[] copy(byte[] value) {
        return value != null ? value.clone() : null;
    }

    /**
     * Hands every GATT callback to the main thread, with a copy of the value it carries.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // A null gatt or attribute is reported as an error and the callback is dropped.
        private boolean valid(BluetoothGatt gatt, Object attribute) {
            if (gatt == null) {
                post(() -> reportError(null, BLECallbacks.Error.NULL_GATT_ON_CALLBACK, null));
                return false;
            }
            if (attribute == null) {
                post(() -> reportError(addressOf(gatt), BLECallbacks.Error.NULL_CHAR_ON_CALLBACK, null));
                return false;
            }
            return true;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Callbacks without an attribute pass gatt twice, so only the null-gatt check applies.
            if (valid(gatt, gatt)) {
                post(() -> BLEHandler.this.onConnectionStateChange(gatt, status, newState));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (valid(gatt, gatt)) {
                post(() -> BLEHandler.this.onServicesDiscovered(gatt, status));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (valid(gatt, characteristic)) {
                // The value is read here, on the binder thread, because the characteristic may
                // change before the posted handler runs.
                byte[] value = copy(characteristic.getValue());
                post(() -> BLEHandler.this.onCharacteristicWrite(gatt, characteristic, value, status));
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (valid(gatt, characteristic)) {
                byte[] value = copy(characteristic.getValue());
                post(() -> BLEHandler.this.onCharacteristicRead(gatt, characteristic, value, status));
            }
        }

        // Android 13 and later calls this overload with the value passed in; both overloads lead
        // to the same handler.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            if (valid(gatt, characteristic)) {
                byte[] copy = copy(value);
                post(() -> BLEHandler.this.onCharacteristicRead(gatt, characteristic, copy, status));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (valid(gatt, characteristic)) {
                byte[] value = copy(characteristic.getValue());
                post(() -> BLEHandler.this.onCharacteristicChanged(gatt, characteristic, value));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            if (valid(gatt, characteristic)) {
                byte[] copy = copy(value);
                post(() -> BLEHandler.this.onCharacteristicChanged(gatt, characteristic, copy));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (valid(gatt, descriptor)) {
                post(() -> BLEHandler.this.onDescriptorWrite(gatt, descriptor, status));
            }
        }
    };
}
