/*
 * Gives a manual console for one BLE device. onStart registers a local broadcast receiver and
 * binds to TelnetiaOSBLEService, and once bound the device is put into machine command mode and
 * its GPIOs are set up. Button presses and the text box send command strings, and each send
 * records in dataType which reply to expect. Incoming fragments are shown and joined until their
 * braces balance, then parsed according to dataType. A need_log_readout reply can start a chain of
 * log count and get_log first/next requests, whose sectors are gathered and finally signed and
 * posted to the export service.
 */
package ch.zalvorio.hivemanager.Apibrain;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ch.zalvorio.hivemanager.DataExport.DataExportRepository;
import ch.zalvorio.hivemanager.Models.Commands.GetLog;
import ch.zalvorio.hivemanager.Models.Commands.GetLogCount;
import ch.zalvorio.hivemanager.Models.Commands.NeedLogReadout;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Utility.Fx;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.telnetia.telnetia_ble_command.CommandMode;
import com.telnetia.telnetia_ble_command.ErrorCode;
import com.telnetia.telnetia_ble_command.GPIODirection;
import com.telnetia.telnetia_ble_command.GPIOFunction;
import com.telnetia.telnetia_ble_command.TelnetiaOSBLEManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManualModeActivity extends AppCompatActivity {

    /**
     * Extra keys used to read this activity's launch intent and to pass the same values back to
     * ApibrainActivity on back press.
     */
    final static String INTENT_EXTRA_DEVICE_NAME = "INTENT_EXTRA_DEVICE_NAME";
    final static String INTENT_EXTRA_YARD_ID = "INTENT_EXTRA_YARD_ID";

    public final static String TAG = "DeviceInfo";

    /**
     * Tag of the last command sent; broadcastData parses a reply only when this is
     * "needLogReadOut", "getLogCount" or "getLog", so the other tags lead to display only.
     */
    private String dataType = "";

    private final long DISCONNECT_TIMEOUT_MS = 10000;

    /**
     * Pin numbers passed to the manager: the TEST pin becomes an input read by GPIOGet, the ADC
     * pin is sampled by adc, and the LED pin is driven as a low output.
     */
    private final static int TEST_GPIO = 9;
    private final static int ADC_GPIO = 12;
    private final static int LED_GPIO = 14;

    private boolean mBound = false;
    private TelnetiaOSBLEService mService;
    private TelnetiaOSBLEManager mTelnetiaOSBLEManager;
    private ServiceConnection mConnection;

    private LocalBroadcastManager mLocalBroadcastManager;
    private IntentFilter mReceiverIntentFilter;
    private BroadcastReceiver mBroadcastReceiver;

    /**
     * Ids returned by the adc and GPIOGet requests; the two in-progress flags gate updateValues so
     * no new request pair starts while either is set.
     */
    private int mADCUpdateID;
    private boolean mADCUpdateInProgress = false;
    private int mGPIOUpdateID;
    private boolean mGPIOUpdateInProgress = false;

    private boolean mDisconnecting = false;

    private Button mSendTextButton;
    Button getInfoButton, getStateButton, getKonfigButton, scanLightButton, testIotButton;
    private EditText mTextToSendBox;
    private TextView mReceivedDataTextBox;
    private Runnable mDisconnectTimeoutTask;

    private String mDeviceName = "";
    private String yardId = "";

    /**
     * Brace balance of responseJson, recomputed from the whole buffer on each fragment by
     * prepareResponse.
     */
    private int responseJsonCout= 0;
    private String responseJson = "";
    /**
     * count holds the block total from get_log_count and is used only in the progress text;
     * logBlocks gathers base64 sectors across get_log replies, and currentLog counts the non-empty
     * replies.
     */
    private int count = 0;
    private ArrayList<String> logBlocks = new ArrayList<>();
    private int currentLog = 0;

    TextView dataToShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_mode);
        dataToShow = (TextView) this.findViewById(R.id.receivedDataBox);

        // Get info passed to this activity
        Intent intent = getIntent();
        // getStringExtra returns null for an absent extra, so these fields can be null despite
        // their "" initializers.
        mDeviceName = intent.getStringExtra(INTENT_EXTRA_DEVICE_NAME);
        yardId = intent.getStringExtra(INTENT_EXTRA_YARD_ID);

        getInfoButton = (Button) this.findViewById(R.id.device_info_btn_getInfo);
        getStateButton = (Button) this.findViewById(R.id.device_info_btn_getState);
        getKonfigButton = (Button) this.findViewById(R.id.device_info_btn_getKonfig);
        scanLightButton = (Button) this.findViewById(R.id.device_info_btn_scanLight);
        testIotButton = (Button) this.findViewById(R.id.device_info_btn_testIoT);
        mTextToSendBox = (EditText) this.findViewById(R.id.textToSend);
        mSendTextButton = (Button) this.findViewById(R.id.sendTextButton);

        // Init
        initBroadcastManager();
        initBroadcastReceiver();
        initServiceConnection();
        initReceiverIntentFilter();

        // Set button handlers
        mSendTextButton.setOnClickListener((v) -> {
            String cmd = mTextToSendBox.getText().toString();

            // The manager stays null until onServiceConnected, so a send before binding completes
            // does nothing except clearing the box.
            if (cmd != null && !cmd.isEmpty() && mTelnetiaOSBLEManager != null) {
                dataType = "manual";
                // Typing need_log_readout tags the send so its reply is parsed and can start the
                // log readout chain; any other text is tagged "manual" and its reply is only
                // displayed.
                if (cmd.equals("need_log_readout")) dataType = "needLogReadOut";
                // The typed text is wrapped without quotes, e.g. typing get_info sends
                // {cmd:get_info,cmd_nr:1}.
                mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:"  + cmd + ",cmd_nr:1}");
            }
            mTextToSendBox.setText("");
        });

        getInfoButton.setOnClickListener(v -> {
            if (mTelnetiaOSBLEManager == null) return;
            mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:get_info,cmd_nr:1}");
            // Tags set by these buttons are not among those broadcastData parses, so the replies
            // only appear in the text box.
            dataType = "getInfo";
        });

        getStateButton.setOnClickListener(v -> {
            if (mTelnetiaOSBLEManager == null) return;
            mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:get_state,cmd_nr:1}");
            dataType = "getState";
        });

        getKonfigButton.setOnClickListener(v -> {
            if (mTelnetiaOSBLEManager == null) return;
            mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:get_konfig,cmd_nr:1}");
            dataType = "getKonfig";
        });

        scanLightButton.setOnClickListener(v -> {
            if (mTelnetiaOSBLEManager == null) return;
            mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:scan_all_light,cmd_nr:1}");
            dataType = "scanLight";
        });

        testIotButton.setOnClickListener(v -> {
            if (mTelnetiaOSBLEManager == null) return;
            mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:test_IoT,cmd_nr:1}");
            dataType = "testIoT";
        });

        mReceivedDataTextBox = (TextView) this.findViewById(R.id.receivedDataBox);

        GUISetStreamMode();

        mDisconnectTimeoutTask = () -> dismissProgressDialog();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Bind to the BLE service
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mReceiverIntentFilter);
        Intent intent = new Intent(getApplicationContext(), TelnetiaOSBLEService.class);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onBackPressed() {
        // Back goes to ApibrainActivity with the device name and yard id, then finishes this
        // activity.
        Intent intent = new Intent(getApplicationContext(), ApibrainActivity.class)
                .putExtra(INTENT_EXTRA_DEVICE_NAME, mDeviceName)
                .putExtra(INTENT_EXTRA_YARD_ID, yardId);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStop() {
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        unbindService(mConnection);
        mBound = false;
        super.onStop();
    }

    private void GUISetStreamMode(){
        mSendTextButton.setEnabled(true);
        mTextToSendBox.setVisibility(View.VISIBLE);
    }

    public void initBroadcastManager() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    private void initBroadcastReceiver() {

        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // ACTION_CONNECTED and ACTION_COMMAND_RESULT pass the filter but match no case
                // here, so they are ignored.
                switch (action) {
                    case "ACTION_DISCONNECTED":
                        dismissProgressDialog();
                        finish();
                        break;

                    case "ACTION_STRING_DATA_READ":
                        String data = TelnetiaOSBLEService.getData(intent);
                        // Parsing runs before display, so text appended by the log handlers
                        // appears ahead of the raw fragment that completed the response.
                        prepareResponse(data);
                        updateReceivedTextBox(data);
                        break;

                    case "ACTION_ERROR":
                        ErrorCode errorCode = TelnetiaOSBLEService.getErrorCode(intent);
                        switch (errorCode) {
                            case DISCONNECT_FAILED:
                                mDisconnecting = false;
                                dismissProgressDialog();
                                break;
                            case DEVICE_ERROR:
                                // DEVICE_ERROR ends a disconnect only when one is marked as in
                                // progress; CONNECTION_LOST sets that mark so a following error
                                // clears it.
                                if (mDisconnecting) {
                                    mDisconnecting = false;
                                    dismissProgressDialog();
                                }
                                break;
                            case CONNECTION_LOST:
                                mDisconnecting = true;
                                Toast.makeText(ManualModeActivity.this.getApplicationContext(), "Connection Lost", Toast.LENGTH_SHORT).show();
                                break;
                        }
                        break;

                    case "ACTION_MODE_WRITE":
                        TelnetiaOSBLEService.getMode(intent);
                        break;

                    case "ACTION_COMMAND_SENT":
                        Log.d(TAG, "Command " + TelnetiaOSBLEService.getCommand(intent).toString() + " sent");
                        break;
                }
            }
        };
    }

    private void initServiceConnection() {
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                TelnetiaOSBLEService.LocalBinder binder = (TelnetiaOSBLEService.LocalBinder)
                        iBinder;
                // All later manager calls need this reference, so the mode setup, GPIO setup and
                // first value read happen here rather than in onCreate.
                mService = binder.getService();
                mBound = true;
                mTelnetiaOSBLEManager = mService.getManager();
                mTelnetiaOSBLEManager.setMode(mDeviceName, 3);
                mTelnetiaOSBLEManager.setSystemCommandMode(mDeviceName, CommandMode.MACHINE);
                initGPIOs();
                updateValues();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                mBound = false;
            }
        };
    }

    public void initReceiverIntentFilter() {
        mReceiverIntentFilter = new IntentFilter();
        mReceiverIntentFilter.addAction("ACTION_CONNECTED");
        mReceiverIntentFilter.addAction("ACTION_DISCONNECTED");
        mReceiverIntentFilter.addAction("ACTION_COMMAND_RESULT");
        mReceiverIntentFilter.addAction("ACTION_ERROR");
        mReceiverIntentFilter.addAction("ACTION_STRING_DATA_READ");
        mReceiverIntentFilter.addAction("ACTION_MODE_WRITE");
    }

    private void initGPIOs() {
        // All three pins are first reset to NONE, then TEST and LED are switched to STDIO before
        // their directions are set; the ADC pin stays at NONE.
        mTelnetiaOSBLEManager.GPIOFunctionSet(mDeviceName, ADC_GPIO, GPIOFunction.NONE);
        mTelnetiaOSBLEManager.GPIOFunctionSet(mDeviceName, TEST_GPIO, GPIOFunction.NONE);
        mTelnetiaOSBLEManager.GPIOFunctionSet(mDeviceName, LED_GPIO, GPIOFunction.NONE);
        mTelnetiaOSBLEManager.GPIOFunctionSet(mDeviceName, TEST_GPIO, GPIOFunction.STDIO);
        mTelnetiaOSBLEManager.GPIOFunctionSet(mDeviceName, LED_GPIO, GPIOFunction.STDIO);
        mTelnetiaOSBLEManager.GPIODirectionSet(mDeviceName, TEST_GPIO, GPIODirection.INPUT);
        mTelnetiaOSBLEManager.GPIODirectionSet(mDeviceName, LED_GPIO, GPIODirection.OUTPUT_LOW);
    }

    private void dismissProgressDialog() {

    }

    private void updateValues() {
        // Both flags must be clear, and both are set together before the two requests go out.
        if (!mADCUpdateInProgress && !mGPIOUpdateInProgress) {
            mADCUpdateInProgress = true;
            mGPIOUpdateInProgress = true;
            Log.d(TAG, "Updating values");
            mADCUpdateID = mTelnetiaOSBLEManager.adc(mDeviceName, ADC_GPIO);
            mGPIOUpdateID = mTelnetiaOSBLEManager.GPIOGet(mDeviceName, TEST_GPIO);
        } else {
            showToast("Update in progress...", Toast.LENGTH_SHORT);
        }
    }

    private void showToast(final String msg, final int duration) {
        // Posting through runOnUiThread lets this be called from any thread.
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(ManualModeActivity.this.getApplicationContext(), msg, duration).show();
            }
        });
    }

    private void updateReceivedTextBox(final String text) {
        // append keeps all earlier output, and fragments are joined with no separator.
        dataToShow.append(text);
    }

    private void prepareResponse(String data) {
        int i = 0;
        System.out.println("NEW DATA  " + data);
        // A response split over several BLE reads is rebuilt here across calls.
        responseJson = responseJson + data;

        // Example: fragments "{a:{b:1" then "}}" give a balance of 2, so the first is kept, and
        // then 0, so the joined text is passed on; a fragment with no braces also gives 0 and is
        // passed on at once.
        responseJsonCout = 0;
        for(i = 0; i < responseJson.length(); i++) {

            char c = responseJson.charAt(i);
            // an opening brace increases the nesting counter
            if(c == '{') {
                responseJsonCout = responseJsonCout + 1;
            }
            // a closing brace decreases the nesting counter
            else if(c == '}') {
                responseJsonCout = responseJsonCout - 1;
            }
        }

        if(responseJsonCout == 0) {
            // Newlines are dropped and doubled quotes collapsed, e.g. ""x"" becomes "x", before
            // parsing.
            responseJson = responseJson.replace("\n", "");
            String dataToBroadcast = responseJson.replace("\"\"", "\"");
            Log.d("RESPONSE COMPLETE", dataToBroadcast);
            // Parse the complete response and handle it by the current data type
            broadcastData(dataToBroadcast);
            // The buffer is reset only after a balanced response, so the next fragment starts a
            // new one.
            responseJson = "";
        }

    }

    private void broadcastData(String data) {
        try {
            Gson gson = new GsonBuilder().create();

            // No tag means no parsing; a JsonSyntaxException from a malformed reply is caught
            // below and the chain stops there.
            if (dataType == null || dataType.isEmpty()) return;

            switch (dataType) {
                case "needLogReadOut":
                    NeedLogReadout needLogReadout = gson.fromJson(data.trim(), NeedLogReadout.class);
                    onNeedLogReadoutCaptured(needLogReadout);
                    break;

                case "getLogCount":
                    GetLogCount getLogCount = gson.fromJson(data.trim(), GetLogCount.class);
                    onLogCountCaptured(getLogCount);
                    break;

                case "getLog":
                    GetLog getLog = gson.fromJson(data.trim(), GetLog.class);
                    onGetLogCaptured(getLog);
                    break;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void onNeedLogReadoutCaptured(NeedLogReadout needLogReadout) {
        updateReceivedTextBox("Need Log readout");
        if (needLogReadout != null) {
            // A readout of 1 moves on to the log count request; any other value ends the chain.
            if (needLogReadout.data.readout == 1) {
                dataType = "getLogCount";
                mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:get_log_count,cmd_nr:1}");
            }
        }
    }

    private void onLogCountCaptured(GetLogCount getLogCount) {
        count = 0;
        if (getLogCount != null) {
            updateReceivedTextBox("Total log count: " + getLogCount.data.blocks);
            count = getLogCount.data.blocks;
            // The chain starts with mode first; each later request uses mode next from
            // onGetLogCaptured.
            dataType = "getLog";
            mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:get_log,cmd_nr:24,data:{mode:first}}");
        }
    }

    private void onGetLogCaptured(GetLog getLog) {
        if (getLog != null) {
            // A non-empty batch is stored and the next batch requested; an empty batch ends the
            // loop. Example: with count 5, the third non-empty reply shows "Getting logs: 3/5".
            if (!getLog.data.b64Sectors.isEmpty()) {
                logBlocks.addAll(getLog.data.b64Sectors);
                currentLog++;
                updateReceivedTextBox("\nGetting logs: " + currentLog + "/" + count);
                mTelnetiaOSBLEManager.writeData(mDeviceName, "{cmd:get_log,cmd_nr:24,data:{mode:next}}");
            } else {
                // send logs to server
                sendLogs(logBlocks);
                // sendLogs builds its payload string before returning, so clearing the list here
                // does not change the request.
                logBlocks.clear();
                currentLog = 0;
            }
        }
    }

    private void sendLogs(ArrayList<String> logBlocks) {
        String UUID = java.util.UUID.randomUUID().toString();
        String captureTimeStamp = Fx.getDate();
        String version = "6";
        String hwDevice = "000000111111";

        String logSet = getBlockString(logBlocks);
        long epoch = Fx.getCurrentTimeSeconds();
        // Seconds since Fx.REFERENCE_DATE_2001; the same value goes into the signature and the
        // request.
        epoch = epoch - Fx.REFERENCE_DATE_2001;

        // Sign = MD5(app_secret + timestamp + v + hwDevice + logSet)
        String APP_SECRET = "APP_SECRET_PLACEHOLDER";
        // The signed strings are exactly the epoch, version, hwDevice and logSet passed to
        // sendLogData, in this order.
        String signatureToHash = APP_SECRET + epoch + version + hwDevice + logSet;
        String sign = Fx.md5(signatureToHash);

        Call<ResponseBody> responseBodyCall = DataExportRepository.getInstance().getExportService().sendLogData(
                epoch + "", version, hwDevice, logSet, sign
        );

        // enqueue runs the request asynchronously, and the callbacks report the outcome later.
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        // string() reads the response body, which can be read only once.
                        System.out.println(response.body().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    public String getBlockString(ArrayList<String> logBlocks)
    {
        // Each block is quoted and joined with commas, e.g. ["A","B"] becomes ,"A","B" and then
        // "A","B" once the leading comma is cut off; an empty list gives "".
        String resBlocks = "";
        for (Iterator<String> it = logBlocks.iterator(); it.hasNext();)
        {
            String nextString = "\"" + it.next() + "\"";
            resBlocks = resBlocks + "," + nextString;
        }

        if (!resBlocks.isEmpty())
        {
            resBlocks = resBlocks.substring(1);
        }
        return resBlocks;
    }
}
