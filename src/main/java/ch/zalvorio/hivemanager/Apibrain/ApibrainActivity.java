/*
 * Shows the state of the controller device mapped to a yard, talks to it over a bound BLE service,
 * and stores its data and logs. onStart registers a local broadcast receiver and binds the
 * service. Once bound, the BLE manager from the service is used to set the command mode and GPIOs
 * and, if the device is already connected, to start a chain of JSON commands. Replies arrive as
 * string fragments: prepareResponse joins them until the braces balance, and broadcastData routes
 * the result by the shared dataType field, which each step sets before it writes the next command.
 * The chain runs set_time, get_info, get_state and get_konfig, then saves the device document and
 * runs the log readout, whose blocks are stored locally and posted to the export service.
 */
package ch.zalvorio.hivemanager.Apibrain;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.ApibrainCpuFragmentDirections;
import ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer.Authorizer;
import ch.zalvorio.hivemanager.CustomDesigns.CustomDialog;
import ch.zalvorio.hivemanager.CustomDesigns.CustomVerifyDialog;
import ch.zalvorio.hivemanager.CustomDesigns.LoadingDialog;
import ch.zalvorio.hivemanager.CustomDesigns.VerifyDialogListener;
import ch.zalvorio.hivemanager.DataExport.DataExportRepository;
import ch.zalvorio.hivemanager.Models.Apibrain.ApibrainLogs;
import ch.zalvorio.hivemanager.Models.Commands.ApiBrain;
import ch.zalvorio.hivemanager.Models.Commands.DownloadData;
import ch.zalvorio.hivemanager.Models.Commands.GetInfo;
import ch.zalvorio.hivemanager.Models.Commands.GetKonfig;
import ch.zalvorio.hivemanager.Models.Commands.GetLog;
import ch.zalvorio.hivemanager.Models.Commands.GetLogCount;
import ch.zalvorio.hivemanager.Models.Commands.GetState;
import ch.zalvorio.hivemanager.Models.Commands.NeedLogReadout;
import ch.zalvorio.hivemanager.Models.Commands.ScanAllLight;
import ch.zalvorio.hivemanager.Models.Warnings.SystemWarning;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.SystemWarningsListAdapter;
import ch.zalvorio.hivemanager.Utility.Fx;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.telnetia.telnetia_ble_command.CommandMode;
import com.telnetia.telnetia_ble_command.ErrorCode;
import com.telnetia.telnetia_ble_command.GPIODirection;
import com.telnetia.telnetia_ble_command.GPIOFunction;
import com.telnetia.telnetia_ble_command.TelnetiaOSBLEManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements VerifyDialogListener so that confirming the prio dialog built in onCreate calls back
 * into onVerifiyButtonPressed.
 */
public class ApibrainActivity extends AppCompatActivity implements VerifyDialogListener {
    private Button unmapBtn, connectMapUpdateBtn, manualModeBtn, scanVolkBtn, prioBtn;
    private TelnetiaOSBLEService mService;
    private ImageView connectionStateImage, systemWarningsImage, connectedHivesImage;
    private TextView connectionStateLabel, connectedHiveLabel, systemWarningsLabel,
            bootloaderVerLabel, softwareVerLabel, idLabel, notMapped, willisTitle;
    private ProgressBar sytemWarningProgressSpinner, hiveConnectProgressSpinner;
    private BroadcastReceiver mBroadcastReceiver;
    private ServiceConnection mConnection;
    private IntentFilter mReceiverIntentFilter;
    private LocalBroadcastManager mLocalBroadcastManager;
    private Dialog mDisconnectDialog;
    // This timer will be used as a fallback in case the BLE stack fails to notify us when a device has been disconnected.
    private Runnable mDisconnectTimeoutTask;
    /**
     * Ten seconds: the delay after which mDisconnectTimeoutTask reports a failed disconnect,
     * unless ACTION_DISCONNECTED cancels it first.
     */
    private static final long DISCONNECT_TIMEOUT_MS = 10000;
    private Handler mHandler;
    public static final String TAG = "DeviceInfo";
    /**
     * Pin numbers passed to the BLE manager: initGPIOs configures them, and updateValues reads
     * ADC_GPIO and TEST_GPIO.
     */
    private static final int ADC_GPIO = 12;
    private static final int TEST_GPIO = 9;
    private static final int LED_GPIO = 14;
    /**
     * Command IDs returned by adc() and GPIOGet(). handleCommandResponse compares each result's ID
     * with these to tell the two replies apart.
     */
    private int mADCUpdateID;
    private int mGPIOUpdateID;
    private ListView warningsListView;
    private SystemWarningsListAdapter myAdapter;
    /**
     * dataType selects how broadcastData parses the next complete reply, so it must be set before
     * each writeData. An empty value or an unknown one drops the reply through the default branch.
     */
    private String dataType = "", getStateJson, getKonfigJson, getInfoJson;
    /**
     * The two update flags stop updateValues from sending a second request while one is pending.
     * mDisconnecting controls whether a DEVICE_ERROR is shown to the user.
     */
    private boolean mBound = false, mADCUpdateInProgress = false, mGPIOUpdateInProgress = false,
            mDisconnecting = false;
    private Button willisScreenBtn;
    private EditText volkIdEditText;
    //Vars
    private Gson mGson;
    private GetInfo info;
    private GetState state;
    private GetKonfig konfig;
    private ScanAllLight scanAllLight;
    private TelnetiaOSBLEManager mTelnetiaOSBLEManager;
    private ApiBrain apiBrain;
    private GsonBuilder builder;
    private String mDeviceName = "", yardId = "";
    private LoadingDialog loadingDialog;
    private CustomVerifyDialog dialog;

    private ScrollView parentReceivedDataBox;
    private TextView mReceivedDataTextBox;
    /**
     * Net brace depth of responseJson. prepareResponse recomputes it from scratch after every
     * fragment.
     */
    private int responseJsonCout = 0;
    /**
     * Fragments received since the last complete reply. It is cleared after each dispatch.
     */
    private String responseJson = "";
    /**
     * Base64 parts of the update file, filled by prepareFile. Package number n is sent from
     * element n-1.
     */
    List<String> splitBase64 = new ArrayList<>();
    File file = null;
    String base64String = "";
    String log = "";
    int logCount = 1, totalLogCount = 0;
    /**
     * ID of the stored log document that a successful sendLogs call deletes.
     */
    String logDocId = "";
    /**
     * Block count reported by get_log_count. It is used only for the progress text.
     */
    private int count = 0;
    /**
     * Base64 sectors gathered across all get_log replies of one readout.
     */
    private ArrayList<String> logBlocks = new ArrayList<>();
    /**
     * Number of non-empty get_log replies received so far in the current readout.
     */
    private int currentLog = 0;

    /**
     * Intent extra keys, shared with the activities this screen starts and is started from.
     */
    static final String INTENT_EXTRA_DEVICE_NAME = "INTENT_EXTRA_DEVICE_NAME";
    static final String INTENT_EXTRA_YARD_ID = "INTENT_EXTRA_YARD_ID";
    private CustomDialog warningMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apibrain);
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.loading));

        connectionStateLabel = (TextView) findViewById(R.id.apibrain_connectionState_label);
        connectedHiveLabel = (TextView) findViewById(R.id.apibrain_connectedHives_label);
        systemWarningsLabel = (TextView) findViewById(R.id.apibrain_systemWarnings_label);
        bootloaderVerLabel = (TextView) findViewById(R.id.apibrain_bootloaderVer_label);
        softwareVerLabel = (TextView) findViewById(R.id.apibrain_softwareVer_label);
        idLabel = (TextView) findViewById(R.id.apibrain_id_label);
        notMapped = (TextView) findViewById(R.id.apibrain_notMappedMessage_label);
        connectionStateImage = (ImageView) findViewById(R.id.apibrain_connectionState_image);
        systemWarningsImage = (ImageView) findViewById(R.id.apibrain_systemWarnings_image);
        connectedHivesImage = (ImageView) findViewById(R.id.apibrain_connectedHives_image);
        manualModeBtn = (Button) findViewById(R.id.apibrain_manualMode_button);
        unmapBtn = (Button) findViewById(R.id.apibrain_unmap_button);
        connectMapUpdateBtn = (Button) findViewById(R.id.apibrain_map_connect_update_button);
        sytemWarningProgressSpinner = (ProgressBar) findViewById(R.id.apibrain_systemWarnings_progressSpinner);
        hiveConnectProgressSpinner = (ProgressBar) findViewById(R.id.apibrain_hiveConnect_progressSpinner);
        warningsListView = (ListView) findViewById(R.id.apibrain_warnings_list);
        willisTitle = (TextView) findViewById(R.id.apibrain_willisTitle);
        willisScreenBtn = (Button) findViewById(R.id.apibrain_willis_button);
        volkIdEditText = (EditText) findViewById(R.id.apibrain_volkId_textfield);
        scanVolkBtn = (Button) findViewById(R.id.apibrain_scanVolk_button);
        prioBtn = (Button) findViewById(R.id.apibrain_prio_button);
        mReceivedDataTextBox = (TextView) findViewById(R.id.receivedDataBoxApibrain);
        parentReceivedDataBox = (ScrollView) findViewById(R.id.receivedDataBoxParentApibrain);

        //Getting data from the Intent extras
        Intent intent = getIntent();
        mDeviceName = intent.getStringExtra(INTENT_EXTRA_DEVICE_NAME);
        yardId = intent.getStringExtra(INTENT_EXTRA_YARD_ID);
        // Null when the yard has no stored device. That null drives the mapped versus unmapped
        // layout and whether the first save creates or updates a document.
        apiBrain = Storage.getInstance().getApiBrainForYard(yardId);
        // Confirming this dialog leads to onVerifiyButtonPressed, which sends the prio command.
        dialog = new CustomVerifyDialog(this, "WARNING", "Prio Volk: Are you sure?", "Yes", "Cancel");
        dialog.registerListener(this);

        // The Gson instance must exist before loadApiBrainData, which uses it to parse the stored
        // JSON strings.
        builder = new GsonBuilder();
        mGson = builder.create();


        // loadApiBrainData may replace mDeviceName with the device name stored in the document. It
        // also needs every view found above.
        loadApiBrainData();
        prepareData();


        // The receiver and the filter are only built here. They are registered in onStart and
        // unregistered in onStop.
        initBroadcastManager();
        initBroadcastReceiver();
        initServiceConnection();
        initReceiverIntentFilter();

        // Created on the main thread, so the timeout task posted in disconnect also runs on the UI
        // thread and can show dialogs.
        mHandler = new Handler();
        // Task to be called when disconnect timeout expires
        mDisconnectTimeoutTask = new Runnable() {

            @Override
            public void run() {
                dismissProgressDialog();
                showErrorDialog(R.string.error, R.string.discon_timeout_message);
            }
        };




        // Unmap deletes the stored document, then leaves through onBackPressed.
        unmapBtn.setOnClickListener(v -> {
            deleteApibrainWarning();
        });

        manualModeBtn.setOnClickListener(v -> {
            // Passes the yard and the device on to the manual mode screen and closes this one.
            Intent intent1 = new Intent(getApplicationContext(), ManualModeActivity.class);
            intent1.putExtra(INTENT_EXTRA_YARD_ID, yardId);
            intent1.putExtra(INTENT_EXTRA_DEVICE_NAME, mDeviceName);
            startActivity(intent1);
            finish();
        });

        // Wires the staff buttons. The next call hides them for users who fail the email check.
        setWillisScreen();
        setVatorexUser();

        // Runs after loadApiBrainData, so both buttons start disabled even for a mapped device.
        // showForAlreadyMapped enables them again once the service reports a connection or
        // get_info arrives.
        disableManualUnmapBtns();

        // Loads and splits the update file now, so download packages are ready before any
        // download_start reply arrives.
        prepareFile();
    }

    /**
     * Starts a background thread that loops 11 times, for i from 0 to 10. Each pass sleeps 5
     * seconds and prints state, about 55 seconds in all, without touching the UI.
     */
    public void startProgress() {
        // Do something long
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i <= 10; i++) {
                    doFakeWork();
                    System.out.println(i);
                    System.out.println(dataType);
                    System.out.println(mConnection);
                }
            }
        };

        new Thread(runnable).start();
    }

    private void doFakeWork() {
        // SystemClock.sleep blocks the calling thread and ignores interrupts, so it must only run
        // off the UI thread, as in startProgress.
        SystemClock.sleep(5000);
    }

    private void updateReceivedTextBox(String text) {
        // Appends raw text to the debug box, with no separator between successive fragments.
        mReceivedDataTextBox.append(text);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Asks the BLE manager to drop the device when the user leaves with the back button. The
        // manager exists only after onServiceConnected has run.
        mTelnetiaOSBLEManager.disconnect(mDeviceName, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Register the broadcast receiver
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mReceiverIntentFilter);

        // Bind to the BLE service
        Intent bindIntent = new Intent(getApplicationContext(), TelnetiaOSBLEService.class);
        // BIND_AUTO_CREATE starts the service if needed. onServiceConnected runs later,
        // asynchronously, and everything that uses the manager waits for it.
        bindService(bindIntent, mConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        // Unregister the broadcast receiver and unbind from the BLE service
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        // Unbinding a connection that was never bound throws IllegalArgumentException, hence the
        // check on mBound.
        if (mBound) {
            unbindService(mConnection);
        }
        super.onStop();
    }

    //Init Service Connection
    private void initServiceConnection() {
        mConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The cast works because the service runs in the same process and hands back its
                // LocalBinder.
                TelnetiaOSBLEService.LocalBinder binder = (TelnetiaOSBLEService.LocalBinder) iBinder;
                mService = binder.getService();
                mBound = true;
                // Get the BLE manager from the service
                mTelnetiaOSBLEManager = mService.getManager();

                mTelnetiaOSBLEManager.setMode(mDeviceName, 3);

                // Switches the device to machine command mode before any GPIO or data commands are
                // sent.
                mTelnetiaOSBLEManager.setSystemCommandMode(mDeviceName, CommandMode.MACHINE);

                // Configure GPIOs.
                initGPIOs();

                // Request the ADC and GPIO values
                updateValues();

                // When the device is not yet connected, nothing is sent here. The chain starts
                // instead when ACTION_CONNECTED reaches onDeviceConnected.
                if (mTelnetiaOSBLEManager.isConnected(mDeviceName)) {
                    // Device is already connected, send commands to request data
                    sendFirstRequest();
                    setConnected();
                    showForAlreadyMapped();
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Called only when the service goes away unexpectedly. Clearing mBound keeps
                // onStop from unbinding a dead connection.
                mBound = false;
            }
        };

    }

    private void initBroadcastReceiver() {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // Only the actions added in initReceiverIntentFilter can reach this switch.
                switch (action) {
                    case "ACTION_ERROR":
                        // This action means that an error occurred in the BLE stack.
                        ErrorCode errorCode = TelnetiaOSBLEService.getErrorCode(intent);
                        switch (errorCode) {
                            case DEVICE_ERROR:
                                // Only reported to the user while a disconnect is in progress.
                                if (mDisconnecting) {
                                    mDisconnecting = false;
                                    dismissProgressDialog();
                                    showErrorDialog(R.string.error, R.string.device_error_message);
                                }
                                break;
                            case DISCONNECT_FAILED:
                                // The BLE stack is unable to disconnect from the device.
                                mDisconnecting = false;
                                dismissProgressDialog();
                                showDisconnectErrorDialog(R.string.error, R.string.discon_err_message);
                                break;
                            // Sets mDisconnecting, then reloads the stored data and turns the main
                            // button into a reconnect button.
                            case CONNECTION_LOST:
                                mDisconnecting = true;

                                Toast.makeText(getApplicationContext(), "Connection Lost", Toast.LENGTH_SHORT).show();

                                onConnectionLost();
                                break;
                            default:
                                break;
                        }
                        break;

                    case "ACTION_DISCONNECTED":
                        // This action is received when the device has finished disconnecting.
                        mHandler.removeCallbacks(mDisconnectTimeoutTask);
                        dismissProgressDialog();
                        // Go back to the previous activity
                        finish();

                        break;

                    case "ACTION_CONNECTED":
                        // This action is received when connected to a BLE device.
                        System.out.println("DEVICE RECONNECTED");
                        onDeviceConnected();
                        break;

                    case "ACTION_MODE_WRITE":
                        // This action is received in response to a system command mode set
                        // for this device.
                        TelnetiaOSBLEService.getMode(intent);
                        break;
                    case "ACTION_COMMAND_RESULT":
                        // This action is received whenever a command sent to the device
                        // is processed and returns a result.
                        handleCommandResponse(intent);
                        break;

                    case "ACTION_COMMAND_SENT":
                        // This action is received for each command that is sent.
                        String command = TelnetiaOSBLEService.getCommand(intent).toString();
                        Log.d(TAG, String.format("Command %s sent", command));
                        break;

                    case "ACTION_STRING_DATA_READ":

                        String data = TelnetiaOSBLEService.getData(intent);

                        // Each fragment goes both to the JSON assembler and to the visible debug
                        // box.
                        prepareResponse(data);
                        updateReceivedTextBox(data);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Example: the fragment "{cmd:x,data:{" leaves the depth at 2, so nothing happens; the next
     * fragment "a:1}}" brings it to 0 and the joined text is dispatched. A fragment with no braces
     * at all, on an empty buffer, is dispatched at once. Braces inside string values are counted
     * too.
     */
    private void prepareResponse(String response) {
        System.out.println("NEW DATA  " + response);
        responseJson += response;

        // Collect data until the braces of the JSON response are balanced
        responseJsonCout = 0;
        for (int i = 0; i < responseJson.length(); i++) {
            if (responseJson.charAt(i) == '{') {
                responseJsonCout++;
            } else if (responseJson.charAt(i) == '}') {
                responseJsonCout--;
            }
        }

        if (responseJsonCout == 0) {
            // Newlines are removed and doubled quotes are collapsed to single ones before parsing.
            // The buffer is then reset so the next reply starts clean.
            responseJson = responseJson.replace("\n", "");
            String completeResponse = responseJson.replace("\"\"", "\"");
            Log.d("RESPONSECOMPLETE", completeResponse);
            broadcastData(completeResponse);
            responseJson = "";
        }
    }

    /**
     * Parses the complete reply with the model class that matches dataType and hands it to the
     * matching step of the chain. "manual", "scanVolk" and "prioVolk" are not parsed; those
     * replies only show up in the debug box. Only JSON syntax errors are caught here.
     */
    private void broadcastData(String data) {
        // Handle the received data as needed
        try {
            Gson gson = new GsonBuilder().create();

            switch (dataType) {
                case "setTime":
                    System.out.println(data);
                    onSetTimeCaptured();
                    break;
                case "getInfo":
                    System.out.println(data);
                    onInfoCaptured(gson.fromJson(data.trim(), GetInfo.class), data);
                    break;
                case "getState":
                    onStateCaptured(gson.fromJson(data.trim(), GetState.class), data);
                    break;
                case "getKonfig":
                    onKonfigCaptured(gson.fromJson(data.trim(), GetKonfig.class), data);
                    break;
                case "scanLight":
                    onScanLighCaptured(gson.fromJson(data.trim(), ScanAllLight.class), data);
                    break;
                case "manual":

                    break;

                case "downloadStart":
                    onDownloadStarPressed(data.trim());
                    break;
                case "downloadData":
                    onDownloadData(gson.fromJson(data.trim(), DownloadData.class));
                    break;
                case "needLogReadOut":
                    onNeedLogReadoutCaptured(gson.fromJson(data.trim(), NeedLogReadout.class));
                    break;
                case "getLogCount":
                    onLogCountCaptured(gson.fromJson(data.trim(), GetLogCount.class));
                    break;
                case "getLog":
                    onGetLogCaptured(gson.fromJson(data.trim(), GetLog.class));
                    break;
                default:
                    break;
            }

        } catch (JsonSyntaxException jse) {
            // JSON parsing error occurred
            jse.printStackTrace();
            // On a malformed reply the spinners are hidden, so the screen does not stay in its
            // loading state. The chain stops at that step.
            runOnUiThread(() -> {
                sytemWarningProgressSpinner.setVisibility(View.INVISIBLE);
                hiveConnectProgressSpinner.setVisibility(View.INVISIBLE);
            });
            showToast("ERROR - invalid response from device", Toast.LENGTH_SHORT);
        }
    }

    public void initBroadcastManager() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(ApibrainActivity.this);
    }

    public void initReceiverIntentFilter() {
        // Lists the six actions the receiver handles. ACTION_COMMAND_SENT is not among them.
        mReceiverIntentFilter = new IntentFilter();
        mReceiverIntentFilter.addAction("ACTION_CONNECTED");
        mReceiverIntentFilter.addAction("ACTION_DISCONNECTED");
        mReceiverIntentFilter.addAction("ACTION_COMMAND_RESULT");
        mReceiverIntentFilter.addAction("ACTION_ERROR");
        mReceiverIntentFilter.addAction("ACTION_STRING_DATA_READ");
        mReceiverIntentFilter.addAction("ACTION_MODE_WRITE");
    }

    /*
     * Initialize the GPIOs.
     */
    private void initGPIOs() {
        // Reset the functions of all used GPIOs.
        mTelnetiaOSBLEManager.GPIOFunctionSet(mDeviceName, ADC_GPIO, GPIOFunction.NONE);
        // Every pin is first reset to no function. Then the test and LED pins get their new
        // function and direction, in that order.
        mTelnetiaOSBLEManager.GPIOFunctionSet(mDeviceName, TEST_GPIO, GPIOFunction.NONE);
        mTelnetiaOSBLEManager.GPIOFunctionSet(mDeviceName, LED_GPIO, GPIOFunction.NONE);

        // TEST_GPIO and LED_GPIO are set to STDIO, which makes them controllable by the CLI
        // commands. TEST_GPIO is an input, LED_GPIO a low output.
        mTelnetiaOSBLEManager.GPIOFunctionSet(mDeviceName, TEST_GPIO, GPIOFunction.STDIO);
        mTelnetiaOSBLEManager.GPIOFunctionSet(mDeviceName, LED_GPIO, GPIOFunction.STDIO);
        mTelnetiaOSBLEManager.GPIODirectionSet(mDeviceName, TEST_GPIO, GPIODirection.INPUT);
        mTelnetiaOSBLEManager.GPIODirectionSet(mDeviceName, LED_GPIO, GPIODirection.OUTPUT_LOW);
    }

    /**
     * Request the ADC and GPIO values from the device.
     */
    private void updateValues() {
        // Both flags are checked, so a new request is refused until both replies have come back.
        if (mADCUpdateInProgress || mGPIOUpdateInProgress) {
            showToast("Update in progress...", Toast.LENGTH_SHORT);
        } else {
            mADCUpdateInProgress = true;
            mGPIOUpdateInProgress = true;

            Log.d(TAG, "Updating values");

            // Get the ADC value
            mADCUpdateID = mTelnetiaOSBLEManager.adc(mDeviceName, ADC_GPIO);
            // Get the GPIO value
            mGPIOUpdateID = mTelnetiaOSBLEManager.GPIOGet(mDeviceName, TEST_GPIO);
        }
    }

    /**
     * Handle the result from a command that was sent to the BLE device
     */
    private void handleCommandResponse(Intent intent) {
        // Matches the result by command ID. Any other command's result is only logged. The flag is
        // cleared whether the command succeeded or not, and a non-zero result code shows an error
        // toast.
        String command = TelnetiaOSBLEService.getCommand(intent);
        int result = TelnetiaOSBLEService.getResponseCode(intent);
        int commandID = TelnetiaOSBLEService.getCommandID(intent);
        String data = TelnetiaOSBLEService.getData(intent);

        Log.d(TAG, String.format("Command %s result", command));

        if (commandID == mADCUpdateID) {
            // Got ADC response
            mADCUpdateInProgress = false;
            if (result == 0)
            {
                String.format("ADC: %s", data);
            } else
            {
                showToast("ERROR - failed to update ADC", Toast.LENGTH_SHORT);
            }
        } else if (commandID == mGPIOUpdateID) {
            // Got GPIO response
            mGPIOUpdateInProgress = false;
            if (result == 0) {
                String.format("GPIO: %s", data);
            } else {
                showToast("ERROR - failed to update GPIO", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Request that the connected BLE device disconnect.
     */
    private void disconnect() {
        // The flag is set before the request, so a DEVICE_ERROR raised during the disconnect is
        // shown. The timeout is posted last and is cancelled by ACTION_DISCONNECTED.
        mDisconnecting = true;
        // Show a progress dialog so the user knows you are busy
        showDisconnectDialog();
        // Request the BLE service to disconnect from the current BLE device
        mTelnetiaOSBLEManager.disconnect(mDeviceName, true);
        // This Timer is used as a fallback. It notifies the user the disconnect
        // did not work if the BLE service does not disconnect in a reasonable
        // amount of time.
        mHandler.postDelayed(mDisconnectTimeoutTask, DISCONNECT_TIMEOUT_MS);
    }

    private void sendFirstRequest() {
        // dataType is set before the write, so the set_time reply is routed to onSetTimeCaptured,
        // which continues with get_info.
        runOnUiThread(() -> {
            dataType = "setTime";
            sytemWarningProgressSpinner.setVisibility(View.VISIBLE);
            hiveConnectProgressSpinner.setVisibility(View.VISIBLE);
            mTelnetiaOSBLEManager.writeData(mDeviceName, setTimeCommand());
        });
    }

    private void sendUpdateRequest() {
        runOnUiThread(() -> {
            // The scan_all_light reply goes to onScanLighCaptured, which restarts the get_info,
            // get_state, get_konfig sequence.
            dataType = "scanLight";
            sytemWarningProgressSpinner.setVisibility(View.VISIBLE);
            hiveConnectProgressSpinner.setVisibility(View.VISIBLE);
            mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:scan_all_light,cmd_nr:1}");
        });
    }


    private void showDisconnectDialog() {
        // The dialog is kept in mDisconnectDialog so dismissProgressDialog can close it from the
        // receiver or the timeout task.
        runOnUiThread(() -> mDisconnectDialog = Util.showProgressDialog(ApibrainActivity.this,
                R.string.disconnect_dialog_title,
                R.string.disconnect_dialog_message));
    }

    private void showDisconnectErrorDialog(int titleId, int messageId) {
        new AlertDialog.Builder(ApibrainActivity.this)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.retry, (dialog, which) -> {
                    dialog.dismiss();
                    disconnect();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    // Go back to the previous activity
                    finish();
                })
                .create().show();
    }

    private void showErrorDialog(int titleId, int messageId) {
        new AlertDialog.Builder(ApibrainActivity.this)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    private void showToast(final String text, final int duration) {
        runOnUiThread(() -> Toast.makeText(getApplicationContext(), text, duration).show());
    }

    /**
     * Dismiss the disconnect dialog if it is being shown.
     */
    private void dismissProgressDialog() {
        // Null until a disconnect dialog has been shown once.
        if (mDisconnectDialog != null) {
            mDisconnectDialog.dismiss();
        }
    }

    private void prepareData() {
        setNotMapped();
    }

    private void setNotMapped() {
        // A mapped yard shows "connect" and an unmapped one shows "map". Both open the device list
        // and close this screen. setConnected or setDisconected later replace this listener.
        if (apiBrain != null) {
            connectMapUpdateBtn.setText(R.string.connect);
        } else {
            connectMapUpdateBtn.setText(R.string.mapApibrain);
        }

        connectMapUpdateBtn.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), DeviceListActivity.class);
            intent.putExtra(INTENT_EXTRA_DEVICE_NAME, mDeviceName);
            intent.putExtra(INTENT_EXTRA_YARD_ID, yardId);
            startActivity(intent);
            finish();
        });
    }

    private void setDisconected() {
        System.out.println(mDeviceName);
        connectMapUpdateBtn.setText(getResources().getString(R.string.reconnect));
        // Reconnect asks the manager to connect. On success ACTION_CONNECTED reloads the data and
        // switches to the connected layout.
        connectMapUpdateBtn.setOnClickListener(v -> {
            runOnUiThread(() -> {
                Log.d(TAG, "Connecting to BLE device " + mDeviceName);
                // Request the BLE service to connect to the selected BLE device
                mTelnetiaOSBLEManager.connect(mDeviceName);
            });
        });
    }

    private String setTimeCommand() {
        // Uses UTC fields. Calendar.MONTH starts at 0, so March (2) is sent as month:3. Values are
        // not zero-padded: 7 minutes is sent as min:7.
        Calendar rightNow = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int year = rightNow.get(Calendar.YEAR);
        int month = rightNow.get(Calendar.MONTH) + 1;
        int day = rightNow.get(Calendar.DATE);
        int hour = rightNow.get(Calendar.HOUR_OF_DAY);
        int min = rightNow.get(Calendar.MINUTE);
        return "{cmd:set_time,cmd_nr:1,data:{year:" + year + ",month:" + month + ",day:" + day + ",hour:" + hour + ",min:" + min + "}}";
    }

    private void setConnected() {
        // Shows the connected state. The button then becomes an update button.
        connectionStateLabel.setText(getResources().getString(R.string.connected));
        connectionStateImage.setImageDrawable(getResources().getDrawable(R.drawable.circle_green));

        connectMapUpdateBtn.setOnClickListener(v -> {
            runOnUiThread(() -> {
                if (!mDeviceName.equals("")) {
                    notMapped.setVisibility(View.GONE);
                    showForAlreadyMapped();
                    sytemWarningProgressSpinner.setVisibility(View.VISIBLE);
                    mTelnetiaOSBLEManager.writeData(mDeviceName, setTimeCommand());
                } else {
                    toApiBrainMapCPU();
                }
            });
        });
        connectMapUpdateBtn.setText(R.string.updateApiBrainData);
        connectMapUpdateBtn.setOnClickListener(v -> {
            // Clicking update sends scan_all_light, which refreshes info, state and config and
            // then saves again.
            runOnUiThread(() -> {
                sendUpdateRequest();
            });
        });
    }

    private void loadApiBrainData() {
        // Rebuilds the screen from the stored JSON strings without contacting the device. It shows
        // the not-connected icon together with the stored date.
        if (apiBrain != null) {
            String infoJson = apiBrain.getGetInfo();
            String stateJson = apiBrain.getGetState();
            String konfigJson = apiBrain.getGetKonfig();
            info = mGson.fromJson(infoJson.trim(), GetInfo.class);
            state = mGson.fromJson(stateJson.trim(), GetState.class);
            konfig = mGson.fromJson(konfigJson.trim(), GetKonfig.class);
            mDeviceName = apiBrain.getDeviceName();

            notMapped.setVisibility(View.GONE);
            showForAlreadyMapped();


            Long serialLong = null;

            if (info.data.serial != null) {
                // The first two characters are skipped and the rest is read as hexadecimal. For
                // example, "AB1F" becomes "1F", which is 31.
                String serialString = info.data.serial.substring(2, info.data.serial.length());
                serialLong = Long.parseLong(serialString, 16);
            }
            if (serialLong != null) {
                idLabel.setText("Serial No: " + serialLong);
            }

            softwareVerLabel.setText("Software version: " + info.data.software);
            bootloaderVerLabel.setText("Bootloader version: " + info.data.bootloader);
            // The number of connected hives is the size of the config's hiveConnectList.
            connectedHiveLabel.setText(getResources().getString(R.string.hiveConnect) + " " + konfig.data.hiveConnectList.size());
            connectionStateImage.setImageDrawable(getResources().getDrawable(R.drawable.connection_negative));
            connectionStateLabel.setText(getResources().getString(R.string.notConnected) + " " + getResources().getString(R.string.lastConnection) + " " + Fx.getDate(apiBrain.getDateAdded()));

            loadWaringList(getWarningList(state));

        } else {
            // With no stored document, the status views are hidden and the not-mapped message is
            // shown.
            hideForNotMapped();
        }
    }

    private ArrayList<SystemWarning> getWarningList(GetState getState) {
        // Builds at most four warnings, from the EEPROM flag, the config-full flag and the two
        // line states equal to "lock". It reads the state field, and every caller passes that same
        // field. Each warning gets a new random ID, so every rebuild produces fresh IDs.
        ArrayList<SystemWarning> list = new ArrayList<>();
        if (state.data.eepromError != 0) {
            String id = "warning-" + UUID.randomUUID().toString();
            SystemWarning eepromError = new SystemWarning(id, "EEPROM-Error", Fx.getDate(), yardId, "warning_system");
            list.add(eepromError);
        }
        if (state.data.configFull != 0) {
            String id = "warning-" + UUID.randomUUID().toString();
            SystemWarning configFull = new SystemWarning(id, "Configuration full", Fx.getDate(), yardId, "warning_system");
            list.add(configFull);
        }
        if (state.data.line1.equals("lock")) {
            String id = "warning-" + UUID.randomUUID().toString();
            SystemWarning line1 = new SystemWarning(id, "Line 1 locked", Fx.getDate(), yardId, "warning_system");
            list.add(line1);
        }

        if (state.data.line2.equals("lock")) {
            String id = "warning-" + UUID.randomUUID().toString();
            SystemWarning line2 = new SystemWarning(id, "Line 2 locked", Fx.getDate(), yardId, "warning_system");
            list.add(line2);
        }

        return list;

    }

    private void loadWaringList(ArrayList<SystemWarning> list) {
        // A new adapter is built on every call. An empty list shows the all-fine text and a
        // checkmark instead of the warning icon.
        myAdapter = new SystemWarningsListAdapter(getApplicationContext(), R.layout.apiary_list_item, list, this);
        warningsListView.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();

        if (list.isEmpty()) {
            systemWarningsLabel.setText(getResources().getString(R.string.everythingRunningFine));
            systemWarningsImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_checkmark));
        } else {
            systemWarningsLabel.setText(getResources().getString(R.string.systemWarnings));
            systemWarningsImage.setImageDrawable(getResources().getDrawable(R.drawable.warning));
        }
        setWarningListListener();

        sytemWarningProgressSpinner.setVisibility(View.INVISIBLE);
    }

    /*****************************************API BRAIN JSONS*********************************************/

    public void onInfoCaptured(GetInfo captureData, String data) {
        // Takes the get_info reply. If the serial is non-empty, it updates the labels with the
        // serial parsed as hex after its first two characters and requests get_state. An empty
        // serial stops the chain here.
        showForAlreadyMapped();
        getInfoJson = data;
        info = captureData;
        if (captureData != null) {
            runOnUiThread(() -> {
                if (captureData != null && captureData.data != null && !captureData.data.serial.isEmpty()) {
                    String serialStr = captureData.data.serial.substring(2);
                    Long serialLong = Long.parseLong(serialStr, 16);
                    idLabel.setText(getResources().getString(R.string.serialNumber) + " " + serialLong);
                    softwareVerLabel.setText(getResources().getString(R.string.softwareVersion) + " " + captureData.data.software);
                    bootloaderVerLabel.setText(getResources().getString(R.string.bootloaderVersion) + " " + captureData.data.bootloader);
                    connectionStateLabel.setText(getResources().getString(R.string.connected));
                    connectionStateImage.setImageDrawable(getResources().getDrawable(R.drawable.connection_positive));

                    dataType = "getState";
                    mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:get_state,cmd_nr:1}");

                }
            });


        }
    }

    public void onStateCaptured(GetState captureData, String data) {
        // Keeps the raw JSON for saving, rebuilds the warnings and requests get_konfig next.
        state = captureData;
        getStateJson = data;

        runOnUiThread(() -> {
            loadWaringList(getWarningList(state));

            dataType = "getKonfig";
            hiveConnectProgressSpinner.setVisibility(View.VISIBLE);
            mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:get_konfig,cmd_nr:1}");
            sytemWarningProgressSpinner.setVisibility(View.INVISIBLE);
        });

    }

    public void onSetTimeCaptured() {
        // The set_time reply content is ignored. Any complete reply moves the chain on to
        // get_info.
        dataType = "getInfo";
        mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:get_info,cmd_nr:1}");
    }

    public void onKonfigCaptured(GetKonfig captureData, String data) {
        // Last step of the data chain: shows the hive count, persists the three JSON replies and
        // then starts the log readout.
        konfig = captureData;
        getKonfigJson = data;

        runOnUiThread(() -> {
            connectedHiveLabel.setText(getResources().getString(R.string.hiveConnect) + " " + captureData.data.hiveConnectList.size());
            hiveConnectProgressSpinner.setVisibility(View.INVISIBLE);
            System.out.println("KONFIG  " + data);
            saveApiBrainDoc();
            startGetLogsProcess();
        });
    }

    public void onScanLighCaptured(ScanAllLight captureData, String data) {
        // The scan result is only stored. The chain then continues with get_info.
        scanAllLight = captureData;

        dataType = "getInfo";
        mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:get_info,cmd_nr:1}");
    }

    public void onConnectionLost() {
        // Both handlers reload the stored data first, then set the button for the disconnected or
        // connected state.
        loadApiBrainData();
        setDisconected();
    }

    public void onDeviceConnected() {
        loadApiBrainData();
        setConnected();
    }


    private ApiBrain newApiBraindDocument(String info, String status, String config) {
        ApiBrain apibrain = new ApiBrain();

        // Always gives a new random ID. saveApiBrainDoc overwrites it with the existing ID when it
        // updates a document.
        apibrain.setId("apiBrain-" + UUID.randomUUID().toString());
        apibrain.setYardId(yardId);
        apibrain.setGetInfo(info);
        apibrain.setGetState(status);
        apibrain.setGetKonfig(config);
        apibrain.setDeviceName(mDeviceName);
        apibrain.setDateAdded(Fx.getDate());
        return apibrain;
    }

    private void saveApiBrainDoc() {
        // Saves only when all three replies of this session are present. The first save creates
        // the document and keeps it in apiBrain, so later saves update it under the same ID.
        if (!getInfoJson.isEmpty() && !getStateJson.isEmpty() && !getKonfigJson.isEmpty()) {
            ApiBrain apibrain = newApiBraindDocument(getInfoJson, getStateJson, getKonfigJson);
            if (this.apiBrain == null) {
                this.apiBrain = apibrain;
                Storage.getInstance().createApiBrainDoc(apibrain);
            } else {
                apibrain.setId(this.apiBrain.getId());
                Storage.getInstance().updateApiBrainDoc(apibrain);
            }

        }
    }

    private void hideForNotMapped() {
        // Hides every status view, shows the not-mapped message and disables manual mode and
        // unmap.
        connectionStateLabel.setVisibility(View.INVISIBLE);
        connectedHiveLabel.setVisibility(View.INVISIBLE);
        systemWarningsLabel.setVisibility(View.INVISIBLE);
        bootloaderVerLabel.setVisibility(View.INVISIBLE);
        softwareVerLabel.setVisibility(View.INVISIBLE);
        idLabel.setVisibility(View.INVISIBLE);
        connectionStateImage.setVisibility(View.INVISIBLE);
        systemWarningsImage.setVisibility(View.INVISIBLE);
        connectedHivesImage.setVisibility(View.INVISIBLE);
        notMapped.setVisibility(View.VISIBLE);

        disableManualUnmapBtns();
    }

    private void showForAlreadyMapped() {
        // The reverse of hideForNotMapped: shows the status views and enables the two buttons.
        connectionStateLabel.setVisibility(View.VISIBLE);
        connectedHiveLabel.setVisibility(View.VISIBLE);
        systemWarningsLabel.setVisibility(View.VISIBLE);
        bootloaderVerLabel.setVisibility(View.VISIBLE);
        softwareVerLabel.setVisibility(View.VISIBLE);
        idLabel.setVisibility(View.VISIBLE);
        connectionStateImage.setVisibility(View.VISIBLE);
        systemWarningsImage.setVisibility(View.VISIBLE);
        connectedHivesImage.setVisibility(View.VISIBLE);
        notMapped.setVisibility(View.GONE);

        enableManualUnmapBtns();
    }

    private void enableManualUnmapBtns(){
        manualModeBtn.setEnabled (true);
        manualModeBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        unmapBtn.setEnabled(true);
        // Unmap keeps a red tint while enabled. Both buttons turn grey when disabled.
        ViewCompat.setBackgroundTintList(unmapBtn, ContextCompat.getColorStateList(this,R.color.vatorexRed));

    }

    private void disableManualUnmapBtns(){
        manualModeBtn.setEnabled (false);
        manualModeBtn.setBackgroundColor(getResources().getColor(R.color.vatorexMildGray));
        unmapBtn.setEnabled(false);
        unmapBtn.setBackgroundColor(getResources().getColor(R.color.vatorexMildGray));
    }

    public void toApiBrainMapCPU() {
        // Navigates through the nav controller found from the window's decor view, passing the
        // yard ID as the argument.
        ApibrainCpuFragmentDirections.ActionApibrainCpuFragmentToBluetoothListenerFragment2 action = ApibrainCpuFragmentDirections.actionApibrainCpuFragmentToBluetoothListenerFragment2(yardId);
        Navigation.findNavController(getWindow().getDecorView()).navigate(action);
    }

    public void deleteApibrainWarning() {
        // The stored document is deleted only if one exists. The toast and the back navigation,
        // which also disconnects, happen either way.
        if (apiBrain != null) {
            Storage.getInstance().deleteApiBrain(apiBrain);
        }
        showToast("Apibrain Unmaped", Toast.LENGTH_SHORT);
        onBackPressed();
    }

    private void setWarningListListener(){
        warningsListView.setOnItemClickListener((parent, view, position, id) -> {
            // Looks up the explanation text by the tapped warning's name and shows it in a dialog
            // titled with that name.
            SystemWarning selectedItem = (SystemWarning) myAdapter.getItem(position);
            String messageId = selectedItem.getWarningName();

            String message = getWarningMessage(messageId);
            showDialog(selectedItem.getWarningName(), message);
        });
    }

    private void showDialog(String title, String message){
        warningMessage = new CustomDialog(this,
                title,
                message);

        runOnUiThread(() -> {
            warningMessage.showDialog();
        });
    }

    private String getWarningMessage(String messageId) {
        // The cases must match the names set in getWarningList exactly. Any other name yields the
        // fallback text.
        switch (messageId) {
            case "EEPROM-Error":
                return getResources().getString(R.string.eeprom_err);
            case "Configuration full":
                return getResources().getString(R.string.config_full);
            case "Line 1 locked":
            case "Line 2 locked":
                return getResources().getString(R.string.line_lock);
            default:
                return "no Message";
        }
    }

     /*****************************************WILLISSCREEN*********************************************/

    private void setWillisScreen(){
        // Opens the staff screen for the same yard and closes this one.
        willisScreenBtn.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), WillisScreenActivity.class);
            intent.putExtra(INTENT_EXTRA_YARD_ID, yardId);
            startActivity(intent);
            finish();
        });

        scanVolkBtn.setOnClickListener(v -> {
            if(!volkIdEditText.getText().toString().equals("")){
                mReceivedDataTextBox.setText("");

                dataType = "scanVolk";
                // The typed ID is put into the command unquoted. dataType "scanVolk" has no
                // parser, so the reply only appears in the debug box.
                mTelnetiaOSBLEManager.writeData(mDeviceName," {cmd:scan_volk,data:{volk_id:"+volkIdEditText.getText()+"},cmd_nr:1}");

            }
        });

        prioBtn.setOnClickListener(v -> {
            if(!volkIdEditText.getText().toString().equals("")){
                mReceivedDataTextBox.setText("");

                // The prio command is sent only after the user confirms this dialog.
                dialog.showDialog();
            }
        });
    }

    private void setVatorexUser(){
        // The staff controls stay visible only when the login email contains the staff domain. A
        // null email hides them.
        String email = Authorizer.getInstance().credentials.getEmail();
        if(email!=null){
            if(!email.contains("@staff.example")){
                hideWillyScreen();
            }
        }else{
            hideWillyScreen();
        }
    }

    private void hideWillyScreen(){
        willisTitle.setVisibility(View.GONE);
        willisScreenBtn.setVisibility(View.GONE);
        volkIdEditText.setVisibility(View.GONE);
        scanVolkBtn.setVisibility(View.GONE);
        prioBtn.setVisibility(View.GONE);
        mReceivedDataTextBox.setVisibility(View.GONE);
        parentReceivedDataBox.setVisibility(View.GONE);
    }

    @Override
    public void onVerifiyButtonPressed() {
        // The reply to the prio command is not parsed. It only shows in the debug box.
        dataType = "prioVolk";
        mTelnetiaOSBLEManager.writeData(mDeviceName," {cmd:prio_volk,data:{volk:"+volkIdEditText.getText()+"},cmd_nr:1}");
    }

    /*****************************************UPDATE*********************************************/

    public void prepareFile() {
        // Reads the update image from a fixed file name in the app's files directory. Newlines are
        // removed before the text is split into parts of 1920 characters, sent later as packages 1
        // to n.
        String filePath = getFilesDir() + "/Vatorex_G3_L1_v15_17-Apr-2020.bin";
        file = new File(filePath);
        base64String = Fx.getStringFile(file);

        base64String = base64String.replaceAll("\n", "");
        splitBase64 = Fx.splitEqually(base64String, 1920);

        int i = 0;
        for (String s : splitBase64) {
            System.out.println("PART NUMBER :" + i + "PART SIZE :" + s.length());
            i++;
        }
    }

    public void onDownloadStarPressed(String response) {
        // A reply that contains both "status" and "ok" starts the transfer with package 1. Any
        // other reply leaves the transfer unstarted.
        if(response.contains("status") && response.contains("ok")) {
            if (file != null) {
                dataType = "downloadData";
                downloadData(1);
            }
        }
    }

    public void onDownloadData(DownloadData response) {
        if(response != null){
            // The device's nextPackage decides which part is sent next. Once it passes the number
            // of parts, downloadData sends nothing and the transfer ends.
            downloadData(response.data.nextPackage);
        }
    }


    public void downloadStart() {
        // Needs the get_info result for the update file and line. The length sent is the file size
        // in bytes, not the length of the base64 text.
        if (info != null) {
            String getUpdateFile = info.data.updateFile + "";
            String updateLine = info.data.updateLine + "";
            mReceivedDataTextBox.setText("");
            prepareFile();

            dataType = "downloadStart";
            String command = "{cmd:download_start,cmd_nr:1,data:{updatefile:" + getUpdateFile + ",updateline:" + updateLine + ",length:" + file.length() + "}}";
            System.out.println(command);
            mTelnetiaOSBLEManager.writeData(mDeviceName, command);
        }
    }

    public void downloadData(int fileNr) {
        mReceivedDataTextBox.setText("");
        // Package numbers start at 1, so fileNr 3 sends splitBase64.get(2). The command is written
        // in 20-character pieces with a 1 ms pause between them, on the calling thread.
        if (fileNr <= splitBase64.size()) {
            String command = "{\"cmd\":\"download_data\",\"cmd_nr\":1,\"data\":{\"package_nr\":" + fileNr + ",\"b64_data\":\"" + splitBase64.get(fileNr - 1) + "\"}}";
            // The command is written in chunks of 20 characters
            List<String> chunks = Fx.splitEqually(command, 20);
            for (String s : chunks) {
                try {
                    Thread.sleep(1);
                    System.out.println("CHUNK: "+s.length());
                    mTelnetiaOSBLEManager.writeData(mDeviceName, s);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*********************************** LOGS ************************************* */

    public void startGetLogsProcess() {
        // Resets the readout state. If a stored log document is still pending, it is sent again
        // first and logDocId is set so that a successful upload deletes it. need_log_readout is
        // requested in both cases.
        log = "";
        logCount = 1;
        dataType = "needLogReadOut";
        boolean isLogsEmpty = Storage.getInstance().getLogDocs().isEmpty();
        if (isLogsEmpty) {
            mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:need_log_readout,cmd_nr:1}");
        }
        else {
            String blocks = ((ApibrainLogs) Storage.getInstance().getLogDocs().get(0)).getLogBlocks();
            logDocId = ((ApibrainLogs) Storage.getInstance().getLogDocs().get(0)).getActionId();
            sendLogs(blocks);
            mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:need_log_readout,cmd_nr:1}");
        }
    }

    private void onNeedLogReadoutCaptured(NeedLogReadout captureData) {
        updateReceivedTextBox("Need Log readout");
        if (captureData != null && captureData.data != null) {
            // The readout continues only when the device reports readout equal to 1. Otherwise the
            // process ends here.
            if (captureData.data.readout == 1) {
                dataType = "getLogCount";
                mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:get_log_count,cmd_nr:1}");
            }
        }
    }

    private void onLogCountCaptured(GetLogCount captureData) {
        // Clears the previous readout and remembers the reported block count. It then asks for the
        // first log block, and each later request uses mode next.
        count = 0;
        logBlocks.clear();
        currentLog = 0;
        if (captureData != null) {
            updateReceivedTextBox("Total log count: " + captureData.data.blocks);
            count = captureData.data.blocks;
            dataType = "getLog";
            String command = "{cmd:get_log,cmd_nr:24,data:{mode:first}}";
            mTelnetiaOSBLEManager.writeData(mDeviceName, command);
        }
    }

    private void onGetLogCaptured(GetLog captureData) {
        if (captureData != null) {
            // Each non-empty reply adds its sectors and asks for the next block. An empty sector
            // list marks the end: the blocks are stored first, so logDocId names the new document
            // before the upload whose success deletes it.
            if (!captureData.data.b64Sectors.isEmpty()) {
                logBlocks.addAll(captureData.data.b64Sectors);
                currentLog++;
                updateReceivedTextBox("\nGetting logs: " + currentLog +"/"+count);
                mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:get_log,cmd_nr:24,data:{mode:next}}");
            } else {
                addLogBlockDoc(logBlocks);
                sendLogs(logBlocks);
            }
        }
    }

    private void sendLogs(ArrayList<String> blocks) {
        // Uses a fixed fallback ID when no device document exists. The time is seconds since the
        // Fx reference date, and the hash covers a fixed prefix, the time, the type value "6", the
        // device ID and the joined logs. On failure the stored document is kept, so
        // startGetLogsProcess sends it again later.
        String api3Id = "000000111111";
        if(apiBrain != null){
            api3Id = apiBrain.getId();
        }
        String logs = getBlockString(blocks);
        String time =  Fx.getCurrentTimeSeconds()-Fx.REFERENCE_DATE_2001+"";
        String Md5 = Fx.md5("YOUR_LOG_API_SECRET"+time+ "6" + api3Id + logs);

        Call<ResponseBody>call = DataExportRepository.getInstance()
                .getExportService()
                .sendLogData(time,"6", api3Id,logs,Md5);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) System.out.println(response.body().string());
                    if (response.isSuccessful()) {
                        Storage.getInstance().deletelogDoc(logDocId);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {}
        });
    }

    private void sendLogs(String logs) {
        // Same upload as the list version, for logs already joined as they are kept in a stored
        // document.
        String api3Id = "000000111111";
        if(apiBrain != null){
            api3Id = apiBrain.getId();
        }

        String time =  Fx.getCurrentTimeSeconds()-Fx.REFERENCE_DATE_2001+"";
        String Md5 = Fx.md5("YOUR_LOG_API_SECRET"+time+ "6" + api3Id + logs);

        Call<ResponseBody>call = DataExportRepository.getInstance()
                .getExportService()
                .sendLogData(time,"6", api3Id,logs,Md5);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) System.out.println(response.body().string());
                    if (response.isSuccessful()) {
                        Storage.getInstance().deletelogDoc(logDocId);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {}
        });
    }

    public String getBlockString(ArrayList<String> list) {
        // Quotes each item and joins the items with commas. For example, ["ab","cd"] gives
        // "ab","cd". The substring drops the leading comma, and an empty list gives an empty
        // string.
        String logs = "";
        for (String item : list) {
            item = "\"" + item + "\"";
            logs = logs + "," + item;
        }
        if (!logs.isEmpty()) {
            logs = logs.substring(1);
        }
        return logs;
    }

    private void addLogBlockDoc(ArrayList<String> sectors) {
        // Stores the joined sectors under a new random ID, tagged with the device ID or the
        // fallback ID. logDocId is updated only if storage accepts the document.
        String id = "Apibrain_logs-" + UUID.randomUUID().toString();
        String dateTime = Fx.getDate();
        String api3Id = "000000111111";
        if(apiBrain != null){
            api3Id = apiBrain.getId();
        }
        ApibrainLogs logDoc = new ApibrainLogs();

        logDoc.setActionId(id);
        logDoc.setApiBrainId(api3Id);
        logDoc.setLogBlocks(getBlockString(sectors));
        logDoc.setDateAdded(dateTime);

        boolean isDocAdded = Storage.getInstance().addApibrainLogDoc(logDoc);
        if(isDocAdded){
            logDocId = id;
        }

    }
}
