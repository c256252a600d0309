package ch.zalvorio.hivemanager.Apibrain;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnetia.telnetia_ble_command.BLECallbacks;
import com.telnetia.telnetia_ble_command.ErrorCode;
import com.telnetia.telnetia_ble_command.Result;
import com.telnetia.telnetia_ble_command.TelnetiaOSBLEManager;

import java.util.UUID;

/**
 * Owns the TelnetiaOSBLEManager that the ApiBrain screens share. The screens start and bind it,
 * take the manager through LocalBinder.getService().getManager(), and learn what the BLE layer
 * reports from the local broadcasts below, whose contents they read with the static getters.
 */
public class TelnetiaOSBLEService extends Service implements BLECallbacks {

    private static final String TAG = TelnetiaOSBLEService.class.getSimpleName();

    public static final String ACTION_SCAN_RESULT = "ACTION_SCAN_RESULT";
    public static final String ACTION_CONNECTED = "ACTION_CONNECTED";
    public static final String ACTION_DISCONNECTED = "ACTION_DISCONNECTED";
    public static final String ACTION_ERROR = "ACTION_ERROR";
    public static final String ACTION_COMMAND_SENT = "ACTION_COMMAND_SENT";
    public static final String ACTION_COMMAND_RESULT = "ACTION_COMMAND_RESULT";
    public static final String ACTION_STRING_DATA_READ = "ACTION_STRING_DATA_READ";
    public static final String ACTION_MODE_WRITE = "ACTION_MODE_WRITE";

    private static final String EXTRA_DATA = "EXTRA_DATA";
    private static final String EXTRA_COMMAND = "EXTRA_COMMAND";
    private static final String EXTRA_COMMAND_ID = "EXTRA_COMMAND_ID";
    private static final String EXTRA_RESPONSE_CODE = "EXTRA_RESPONSE_CODE";
    private static final String EXTRA_MODE = "EXTRA_MODE";
    private static final String EXTRA_ERROR = "EXTRA_ERROR";

    private final IBinder mBinder = new LocalBinder();
    private TelnetiaOSBLEManager mManager;
    private LocalBroadcastManager mLocalBroadcastManager;

    public class LocalBinder extends Binder {
        public TelnetiaOSBLEService getService() {
            return TelnetiaOSBLEService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mManager = new TelnetiaOSBLEManager();
        initTruconnectManager();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mManager.deinit();
        super.onDestroy();
    }

    public TelnetiaOSBLEManager getManager() {
        return mManager;
    }

    /**
     * (Re)initialises the manager with this service as its callbacks. Fails while Bluetooth is off;
     * the screens then ask the user to switch it on and call this again.
     */
    public boolean initTruconnectManager() {
        boolean initialised = mManager.init(this, this);
        Log.d(TAG, "Manager initialised: " + initialised);
        return initialised;
    }

    //
    // Extras of the broadcasts
    //

    public static String getData(Intent intent) {
        return intent.getStringExtra(EXTRA_DATA);
    }

    public static String getCommand(Intent intent) {
        return intent.getStringExtra(EXTRA_COMMAND);
    }

    public static int getCommandID(Intent intent) {
        return intent.getIntExtra(EXTRA_COMMAND_ID, TelnetiaOSBLEManager.ID_INVALID);
    }

    public static int getResponseCode(Intent intent) {
        return intent.getIntExtra(EXTRA_RESPONSE_CODE, -1);
    }

    public static int getMode(Intent intent) {
        return intent.getIntExtra(EXTRA_MODE, 0);
    }

    public static ErrorCode getErrorCode(Intent intent) {
        return (ErrorCode) intent.getSerializableExtra(EXTRA_ERROR);
    }

    private void send(Intent intent) {
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    //
    // BLECallbacks
    //

    @Override
    public void onScanResult(String aDeviceAddress, String aEir) {
        send(new Intent(ACTION_SCAN_RESULT).putExtra(EXTRA_DATA, aDeviceAddress));
    }

    @Override
    public void onConnected(String aDeviceAddress, int aConnectionHandle) {
        send(new Intent(ACTION_CONNECTED).putExtra(EXTRA_DATA, aDeviceAddress));
    }

    @Override
    public void onDisconnected(String aDeviceAddress) {
        send(new Intent(ACTION_DISCONNECTED).putExtra(EXTRA_DATA, aDeviceAddress));
    }

    @Override
    public void onError(String aDeviceAddress, ErrorCode aErrorCode) {
        Log.d(TAG, "Error " + aErrorCode + " on " + aDeviceAddress);
        send(new Intent(ACTION_ERROR).putExtra(EXTRA_DATA, aDeviceAddress).putExtra(EXTRA_ERROR, aErrorCode));
    }

    @Override
    public void onCommandSent(String aDeviceAddress, int aCommandId, String aCommand) {
        send(new Intent(ACTION_COMMAND_SENT)
                .putExtra(EXTRA_COMMAND, aCommand)
                .putExtra(EXTRA_COMMAND_ID, aCommandId));
    }

    @Override
    public void onCommandResult(String aDeviceAddress, int aCommandId, String aCommand, Result aResult) {
        send(new Intent(ACTION_COMMAND_RESULT)
                .putExtra(EXTRA_COMMAND, aCommand)
                .putExtra(EXTRA_COMMAND_ID, aCommandId)
                .putExtra(EXTRA_RESPONSE_CODE, aResult.getResponseCode())
                .putExtra(EXTRA_DATA, aResult.getData()));
    }

    @Override
    public void onStringDataRead(String aDeviceAddress, String aData) {
        send(new Intent(ACTION_STRING_DATA_READ).putExtra(EXTRA_DATA, aData));
    }

    @Override
    public void onModeWritten(String aDeviceAddress, int aMode) {
        send(new Intent(ACTION_MODE_WRITE).putExtra(EXTRA_MODE, aMode));
    }

    // No screen listens for the events below

    @Override
    public void onBinaryDataRead(String aDeviceAddress, byte[] aData) {
    }

    @Override
    public void onStringDataWritten(String aDeviceAddress, String aData) {
    }

    @Override
    public void onBinaryDataWritten(String aDeviceAddress, byte[] aData) {
    }

    @Override
    public void onModeRead(String aDeviceAddress, int aMode) {
    }

    @Override
    public void onFirmwareVersionRead(String aDeviceAddress, String aVersion) {
    }

    @Override
    public void onCharacteristicWritten(String aDeviceAddress, UUID aServiceUUID, UUID aCharUUID, byte[] aData) {
    }

    @Override
    public void onCharacteristicRead(String aDeviceAddress, UUID aServiceUUID, UUID aCharUUID, byte[] aData) {
    }
}
