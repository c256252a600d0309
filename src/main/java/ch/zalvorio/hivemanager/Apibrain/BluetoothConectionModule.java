/*
 * Wraps a bound BLE service and its manager behind a shared instance and forwards device events to
 * a single registered BluetoothDataListener. The expected order is registerListener and
 * setmDeviceName, then initModule, which builds the broadcast manager, receiver, service
 * connection, filter and handler, then start, which registers the receiver and binds the service.
 * Once onServiceConnected runs, the manager exists, mode 1 and machine command mode are set, and
 * the listener is told. writeData sends a request and records a type tag. String data arriving in
 * chunks is collected until its braces balance, then parsed by Gson into the class that tag
 * selects. disconnect shows a progress dialog and arms a timeout offering a retry, which the
 * disconnected broadcast cancels.
 */
package ch.zalvorio.hivemanager.Apibrain;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ch.zalvorio.hivemanager.Models.Commands.GetInfo;
import ch.zalvorio.hivemanager.Models.Commands.GetKonfig;
import ch.zalvorio.hivemanager.Models.Commands.GetState;
import ch.zalvorio.hivemanager.Models.Commands.ScanAllLight;
import ch.zalvorio.hivemanager.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnetia.telnetia_ble_command.CommandMode;
import com.telnetia.telnetia_ble_command.ErrorCode;
import com.telnetia.telnetia_ble_command.GPIODirection;
import com.telnetia.telnetia_ble_command.GPIOFunction;
import com.telnetia.telnetia_ble_command.TelnetiaOSBLEManager;

public class BluetoothConectionModule implements BluetoothDataListener {

    public static final String TAG = "DeviceInfo";
    /**
     * 10000 ms, so the disconnect timeout task runs ten seconds after disconnect posts it.
     */
    private final long DISCONNECT_TIMEOUT_MS = 10000;
    /**
     * getInstance returns this one eagerly created instance, so its fields are shared by every
     * caller that uses getInstance.
     */
    private static final BluetoothConectionModule ourInstance = new BluetoothConectionModule();
    /**
     * Kept so the pending timeout can be removed when the disconnected broadcast arrives or when a
     * new disconnect replaces it.
     */
    private Runnable mDisconnectTimeoutTask;
    private boolean mBound =false;
    /**
     * Holds the return value of bindService, while mBound follows the service callbacks; stop
     * unbinds only when both are true.
     */
    private boolean isBinded=false;
    private TelnetiaOSBLEManager mTelnetiaOSBLEManager;
    private TelnetiaOSBLEService mService;
    private LocalBroadcastManager mLocalBroadcastManager;
    private BroadcastReceiver mBroadcastReceiver;
    private ServiceConnection mConnection;
    private IntentFilter mReceiverIntentFilter;

    private Handler mHandler;
    private String mDeviceName;
    private int mADCUpdateID;
    private int mGPIOUpdateID;
    /**
     * Set to 1 when the service connects; incoming string data is processed only while it is 1.
     */
    private int mCurrentMode;

    private Dialog mDisconnectDialog;

    /**
     * Only one listener is held, and registering another replaces it; the receiver and service
     * callbacks call it directly, so it must be registered before start.
     */
    private BluetoothDataListener dataListener;

    private boolean mADCUpdateInProgress = false;
    private boolean mGPIOUpdateInProgress = false;
    /**
     * Set by disconnect and by CONNECTION_LOST; a DEVICE_ERROR shows its dialog only while this is
     * true.
     */
    private boolean mDisconnecting = false;

    /**
     * Pin numbers passed to the GPIO setup in initGPIOs.
     */
    private static final int ADC_GPIO = 12;
    private static final int TEST_GPIO = 9;
    private static final int LED_GPIO = 14;
    /**
     * Tag from the latest writeData; until writeData sets it, no case in broadcastData matches,
     * and a completed response reaches no listener method.
     */
    private String dataType="";
    /**
     * Brace depth of the buffered response text, recounted from the start of the buffer each time
     * a chunk arrives.
     */
    private int responseJsonCout =0;
    private String responseJson="";
    public static BluetoothConectionModule getInstance() {
        return ourInstance;
    }


    public BluetoothConectionModule() {
    }


    public void registerListener(BluetoothDataListener dataListener) {
        this.dataListener = dataListener;
    }

    public boolean ismBound() {
        return mBound;
    }

    /**
     * The receiver captures this activity for finish and dialogs, and the Handler is tied to the
     * calling thread's Looper, so this runs on that thread before start.
     */
    public void initModule(Activity activity,Context context) {
        initBroadcastManager(activity);
        initBroadcastReceiver(activity,context);
        initServiceConnection();
        initReceiverIntentFilter();
        mHandler = new Handler();
    }
    /**
     * Only drops references; call stop first, and call initModule again before any later start.
     */
    public void finishModule() {
        mLocalBroadcastManager = null;
        mBroadcastReceiver = null;
        mConnection=null;
        mReceiverIntentFilter = null;
        mHandler = null;
    }

    public void initBroadcastManager(Activity activity) {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(activity);
    }

    public TelnetiaOSBLEManager getmTelnetiaOSBLEManager() {
        return mTelnetiaOSBLEManager;
    }

    public Boolean isConnectedToDevice(String device) {
        // Reports false until the service has connected and supplied a manager.
        return (this.mTelnetiaOSBLEManager!=null)?this.mTelnetiaOSBLEManager.isConnected(device) : false;
    }

    public void start(Activity context){
        // The receiver is registered before binding, so the service's broadcasts after the
        // connection comes up reach it.
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mReceiverIntentFilter);
        Intent i = new Intent(context.getApplicationContext(), TelnetiaOSBLEService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the return value is kept for
        // stop.
        isBinded = context.bindService(i, mConnection, Context.BIND_AUTO_CREATE);
    }
    public void stop(Activity activity){
        // stop dereferences the manager, so it requires that the service connected earlier.
        mTelnetiaOSBLEManager.disconnect(mDeviceName, false);
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        if (mBound && isBinded)
            activity.unbindService(mConnection);
    }

    public void setmDeviceName(String mDeviceName) {
        this.mDeviceName = mDeviceName;
    }

    public void writeData(String mDeviceName,String convertedData,String type){
        System.out.println("WRITING");
        mTelnetiaOSBLEManager.writeData(mDeviceName, convertedData);
        // Only the latest tag is kept, so a second write before the first response completes
        // changes how that first response is parsed.
        this.dataType=type;

    }

    public void initBroadcastReceiver(Activity activity,Context context) {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the actions added in initReceiverIntentFilter are delivered here.
                switch (intent.getAction()) {
                    case "ACTION_CONNECTED":
                        dataListener.onDeviceConnected();
                        break;
                    case "ACTION_DISCONNECTED":
                        System.out.println("device disconected");
                        if (mHandler != null) {
                            // Removing the timeout prevents the retry dialog from appearing after
                            // a disconnect that did succeed; the activity is then finished.
                            mHandler.removeCallbacks(mDisconnectTimeoutTask);
                        }
                        dismissProgressDialog();
                        activity.finish();
                        break;
                    case "ACTION_COMMAND_RESULT":
                        handleCommandResponse(intent,activity);
                        break;
                    case "ACTION_COMMAND_SENT":
                        String cmd = TelnetiaOSBLEService.getCommand(intent);
                        Log.d(TAG, "Command " + cmd.toString() + " sent");
                        break;
                    case "ACTION_ERROR":
                        ErrorCode error = TelnetiaOSBLEService.getErrorCode(intent);

                        // Error codes other than these three fall through and are ignored.
                        switch (error) {
                            case DEVICE_ERROR:
                                if (mDisconnecting) {
                                    mDisconnecting = false;
                                    dismissProgressDialog();
                                    showErrorDialog(R.string.error, R.string.device_error_message, activity,activity);
                                }
                                break;
                            case DISCONNECT_FAILED:
                                mDisconnecting = false;
                                dismissProgressDialog();
                                showDisconnectErrorDialog(R.string.error, R.string.discon_err_message, activity,activity);
                                break;
                            case CONNECTION_LOST:
                                // Marks the module as disconnecting, so a later DEVICE_ERROR is
                                // reported with an error dialog.
                                mDisconnecting = true;
                                Toast.makeText(activity.getApplicationContext(), "Connection Lost", Toast.LENGTH_SHORT).show();
                                dataListener.onConnectionLost();
                                break;
                        }
                        break;
                    case "ACTION_STRING_DATA_READ":
                        // mode 1 is the string mode set when the service connects
                        if (mCurrentMode == 1) {
                            String result = TelnetiaOSBLEService.getData(intent);
                            updateReceivedTextBox(result);
                        }

                        break;
                    case "ACTION_MODE_WRITE":
                        // The returned mode is read and discarded.
                        TelnetiaOSBLEService.getMode(intent);
                        break;
                }
            }
        };
    }

    public void initServiceConnection() {
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // The cast holds only when the bound service is the local TelnetiaOSBLEService.
                TelnetiaOSBLEService.LocalBinder binder = (TelnetiaOSBLEService.LocalBinder) service;
                mService = binder.getService();
                mBound = true;
                mTelnetiaOSBLEManager = mService.getManager();
                mCurrentMode = 1;

                // Both settings use mDeviceName, so setmDeviceName must be called before the
                // service connects.
                mTelnetiaOSBLEManager.setMode(mDeviceName, mCurrentMode);
                mTelnetiaOSBLEManager.setSystemCommandMode(mDeviceName, CommandMode.MACHINE);
                dataListener.onManagerAvailable();

                // GPIO initialization
                initGPIOs();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                System.out.println("Disconected");
                // With mBound false, stop skips unbindService.
                mBound = false;
            }
        };
    }

    public void connectToDevice(String deviceName) {
        Log.d(TAG, "Connecting to BLE device " + deviceName);
        mTelnetiaOSBLEManager.connect(deviceName);
    }

    public void disconnectFromDevice(String deviceName) {
        mTelnetiaOSBLEManager.disconnect(deviceName, true);
    }

    public void initReceiverIntentFilter() {
        mReceiverIntentFilter = new IntentFilter();
        mReceiverIntentFilter.addAction("ACTION_CONNECTED");
        mReceiverIntentFilter.addAction("ACTION_DISCONNECTED");
        mReceiverIntentFilter.addAction("ACTION_COMMAND_RESULT");
        mReceiverIntentFilter.addAction("ACTION_COMMAND_SENT");
        mReceiverIntentFilter.addAction("ACTION_ERROR");
        mReceiverIntentFilter.addAction("ACTION_STRING_DATA_READ");
        mReceiverIntentFilter.addAction("ACTION_MODE_WRITE");
    }

    /**
     * All three pins are reset to NONE first, then two become STDIO and get a direction, one as
     * input and one driven low; ADC_GPIO stays at NONE. Each function is set before the matching
     * direction.
     */
    public void initGPIOs() {

        mTelnetiaOSBLEManager.GPIOFunctionSet(mDeviceName, ADC_GPIO, GPIOFunction.NONE);
        mTelnetiaOSBLEManager.GPIOFunctionSet(mDeviceName, TEST_GPIO, GPIOFunction.NONE);
        mTelnetiaOSBLEManager.GPIOFunctionSet(mDeviceName, LED_GPIO, GPIOFunction.NONE);

        mTelnetiaOSBLEManager.GPIOFunctionSet(mDeviceName, TEST_GPIO, GPIOFunction.STDIO);
        mTelnetiaOSBLEManager.GPIOFunctionSet(mDeviceName, LED_GPIO, GPIOFunction.STDIO);


        mTelnetiaOSBLEManager.GPIODirectionSet(mDeviceName, TEST_GPIO, GPIODirection.INPUT);
        mTelnetiaOSBLEManager.GPIODirectionSet(mDeviceName, LED_GPIO, GPIODirection.OUTPUT_LOW);
    }



    /**
     * Matches the result's command id against the stored ADC and GPIO update ids, clears that
     * update's in-progress flag and, on a non-zero response code, shows a toast on the UI thread.
     * While both ids hold 0, a result whose id is 0 takes the ADC branch.
     */
    public void handleCommandResponse(Intent intent, Activity context) {
        String cmd = TelnetiaOSBLEService.getCommand(intent);
        int result = TelnetiaOSBLEService.getResponseCode(intent);
        int id = TelnetiaOSBLEService.getCommandID(intent);
        String data = TelnetiaOSBLEService.getData(intent);
        Log.d(TAG, "Command " + cmd + " result");

        if (id == mADCUpdateID) {
            mADCUpdateInProgress = false;
            if (result == 0) {
                data = String.format("ADC: %s", data);
            } else {
                showToast("ERROR - failed to update ADC", Toast.LENGTH_SHORT,context);
            }
        } else if (id == mGPIOUpdateID) {
            mGPIOUpdateInProgress = false;
            if (result == 0) {

                data = String.format("GPIO: %s", data);
            } else {
                showToast("ERROR - failed to update GPIO", Toast.LENGTH_SHORT,context);
            }
        }
    }
    /**
     * Requires the Handler from initModule and a connected manager. Any earlier timeout is removed
     * before the new one is posted, so at most one is pending.
     */
    public void disconnect(Activity activity) {
        mDisconnecting = true;
        showDisconnectDialog(activity);
        mTelnetiaOSBLEManager.disconnect(mDeviceName, true);
        mHandler.removeCallbacks(mDisconnectTimeoutTask);
        mDisconnectTimeoutTask = new Runnable() {
            @Override
            public void run() {
                mDisconnecting = false;
                dismissProgressDialog();
                // When the timeout fires, the user can retry, which calls disconnect again and
                // rearms the timeout, or cancel, which finishes the activity.
                showDisconnectErrorDialog(R.string.error, R.string.discon_err_message, activity, activity);
            }
        };
        mHandler.postDelayed(mDisconnectTimeoutTask, DISCONNECT_TIMEOUT_MS);
    }

    private void showDisconnectDialog(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs through runOnUiThread, so the dialog reference may be set after disconnect
                // has already returned.
                mDisconnectDialog = Util.showProgressDialog(activity, R.string.disconnect_dialog_title, R.string.disconnect_dialog_message);
            }
        });
    }
    private void showDisconnectErrorDialog(int titleId, int messageId, Context context,Activity activity) {
        // Retry dismisses the dialog and re-enters disconnect; cancel finishes the activity.
        new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        disconnect(activity);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .create()
                .show();
    }

    /**
     * Offers only a negative button, which dismisses the dialog and finishes the activity.
     */
    public void showErrorDialog(int titleId, int messageId, Context context,Activity activity) {
        new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(messageId)
                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .create()
                .show();
    }
    private void showToast(final String message, final int duration,Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.getApplicationContext(), message, duration).show();
            }
        });
    }
    public void dismissProgressDialog() {
        // The null check covers the case where no disconnect dialog was ever shown; the reference
        // is not cleared, so later calls dismiss the same dialog again.
        if (mDisconnectDialog != null) {
            mDisconnectDialog.dismiss();
        }
    }
    private void updateReceivedTextBox(String fullChunk) {


        System.out.println("NEW DATA  "+fullChunk);
        // Chunks accumulate across broadcasts until the braces balance.
        responseJson+=fullChunk;

        this.responseJsonCout = 0;

        // the response is complete once every opening brace has been closed
        boolean inString = false;
        boolean escaped = false;
        for(int i=0; i<responseJson.length();i++){
            char ch=responseJson.charAt(i);
            // The character after a backslash inside a string is skipped, and braces inside string
            // literals are not counted. Example: the chunk {"k":"x}" leaves depth 1 because its
            // second brace lies inside quotes, and a following chunk } brings depth to 0 and
            // completes the response.
            if(escaped){escaped=false;continue;}
            if(inString){
                if(ch=='\\'){escaped=true;}
                else if(ch=='"'){inString=false;}
                continue;
            }
            if(ch=='"'){inString=true;}
            if(ch=='{'){this.responseJsonCout=this.responseJsonCout+1;}
            if(ch=='}'){this.responseJsonCout=this.responseJsonCout-1;}
            if(this.responseJsonCout<0){
                // a closing brace without a matching opening one can never balance, so the text is dropped
                responseJson = "";
                this.responseJsonCout = 0;
                return;
            }

        }
        // A buffer with no braces, including an empty chunk, also ends at depth 0 and is passed on
        // at once.
        if(this.responseJsonCout==0){
            // Newlines are removed and each pair of adjacent double quotes becomes a single quote
            // before the text is parsed.
            responseJson = responseJson.replace("\n","");
            responseJson = responseJson.replace("\"\"","\"");
            Log.d("RESPONSECOMPLETE",responseJson);
            broadcastData(responseJson);
            responseJson = "";
        }
    }

    private void broadcastData(String response) {
        // Gson parses the trimmed text into the class chosen by dataType, while "manual" passes
        // the raw text. Malformed JSON makes Gson throw, and the exception propagates out of the
        // broadcast receiver.
        Gson gson = new GsonBuilder().create();
        switch (this.dataType) {
            case "getInfo":{
                System.out.println(response);
                GetInfo apibrainInfo = gson.fromJson(response.trim(), GetInfo.class);
                this.dataListener.onInfoCaptured(apibrainInfo,response);
            }
            break;
            case "getState":{
                GetState apibrainState = gson.fromJson(response.trim(), GetState.class);
                this.dataListener.onStateCaptured(apibrainState,response);
            }
            break;
            case "getKonfig": {
                GetKonfig apibrainKonfig = gson.fromJson(response.trim(), GetKonfig.class);
                this.dataListener.onKonfigCaptured(apibrainKonfig,response);
                break;
            }
            case "scanLight":
                ScanAllLight apibrainScanLight = gson.fromJson(response.trim(), ScanAllLight.class);
                this.dataListener.onScanLighCaptured(apibrainScanLight,response);
                break;
            case "manual": {
                this.dataListener.onManualResponse(response);
                break;
            }
        }
    }

}
