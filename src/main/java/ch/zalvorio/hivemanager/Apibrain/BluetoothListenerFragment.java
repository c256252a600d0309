/*
 * Lets the user pick a nearby BLE device by name and connect to it through a bound service and the
 * manager that service returns. onCreateView builds the views, the receiver and the service
 * connection and starts the service; onStart binds and registers the receiver, and onStop undoes
 * both and cancels pending tasks. Binding delivers the manager, and a scan starts only once
 * requirementsMet passes its Bluetooth, permission and location checks. Scan results, connection,
 * disconnection and errors arrive as local broadcasts. The receiver, the click handler and the
 * timeout task share the mConnecting and mConnected flags, which keep a single connect attempt
 * running.
 */
package ch.zalvorio.hivemanager.Apibrain;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.internal.runner.junit4.statement.UiThreadStatement;

import ch.zalvorio.hivemanager.DeviceList;
import ch.zalvorio.hivemanager.R;

import com.telnetia.telnetia_ble_command.ErrorCode;
import com.telnetia.telnetia_ble_command.TelnetiaOSBLEManager;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.regex.Pattern;

/**
 * Scans for BLE devices through TelnetiaOSBLEService, lists them by name, and connects to the one
 * the user picks. A connection attempt gives up after 30 seconds.
 */
public class BluetoothListenerFragment extends Fragment
{
    /**
     * Set from the required yardID navigation argument in onCreateView; fromBundle throws if that
     * argument is absent.
     */
    String yardId = "";
    private static final String TAG = BluetoothListenerFragment.class.getSimpleName();

    private IntentFilter mReceiverIntentFilter;
    private LocalBroadcastManager mLocalBroadcastManager;
    private BroadcastReceiver mBroadcastReceiver;
    private ServiceConnection mConnection;

    /**
     * Pattern.matches needs the whole string to fit, so six colon-separated pairs of hex digits
     * such as "0A:1B:2C:3D:4E:5F" match, while a longer name that merely contains such an address
     * does not.
     */
    private static final String PATTERN_MAC_ADDRESS = "(\\p{XDigit}{2}:){5}\\p{XDigit}{2}";

    private static final int BLE_ENABLE_REQ_CODE = 1;
    /**
     * Also used as the permission request code; the two uses do not clash because activity results
     * and permission results arrive in separate callbacks.
     */
    private static final int LOC_ENABLE_REQ_CODE = 2;

    /**
     * Both periods are in milliseconds: a connect attempt is abandoned, and a scan is stopped, 30
     * seconds after it begins.
     */
    private static final long CONNECT_TIMEOUT_MS = 30000;
    private static final long SCAN_PERIOD = 30000;

    static final String INTENT_EXTRA_DEVICE_NAME = "INTENT_EXTRA_DEVICE_NAME";

    /**
     * The permission check uses this constant, while the request calls spell out the same coarse
     * location permission.
     */
    private static final String LOC_PERM = Manifest.permission.ACCESS_COARSE_LOCATION;

    /**
     * mService and mTelnetiaOSBLEManager both come from the bound service; mCurrentDeviceName is
     * the device last chosen, which the timeout task disconnects.
     */
    private TelnetiaOSBLEService mService;
    private TelnetiaOSBLEManager mTelnetiaOSBLEManager;
    private String mCurrentDeviceName;
    /**
     * mConnecting blocks overlapping connect attempts. mBound tracks the service binding.
     */
    private boolean mConnecting = false, mConnected = false, mBound = false;;
    /**
     * Created in onCreateView without a Looper argument, so it posts to the thread that ran
     * onCreateView, the main thread; onStop removes both posted tasks.
     */
    private Handler mHandler;
    /**
     * Wraps the list adapter; entries come only from scan results, and the click handler reads a
     * name back by its list position.
     */
    private DeviceList mDeviceList;

    // UI components
    private SmoothProgressBar mScanProgressBar;
    /**
     * Disabled while a scan runs and enabled again when stopScan succeeds.
     */
    private Button mScanButton;

    // Dialogs
    private Dialog mConnectProgressDialog, mLocationEnableDialog, mPermissionRationaleDialog;

    // Runnables to stop the scan and to abort a connection attempt
    private Runnable mStopScanTask, mConnectTimeoutTask;

    /**
     * The init helpers only build objects; nothing is registered or bound until onStart, so the
     * receiver, filter and connection must exist before that. The two Runnables are kept in fields
     * so the handler can later remove exactly these instances.
     */
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bluetooth_listener, container, false);
        yardId = BluetoothListenerFragmentArgs.fromBundle(getArguments()).getYardID();

        initProgressBar(view);
        initScanButton(view);
        initDeviceList(view);

        initBroadcastManager();
        initServiceConnection();
        initBroadcastReceiver();
        initReceiverIntentFilter();

        // A started service keeps running across the unbind in onStop; onDestroy stops it.
        getContext().startService(new Intent(getContext(), TelnetiaOSBLEService.class));

        mHandler = new Handler();

        mStopScanTask = new Runnable() {
            @Override
            public void run() {
            stopScan();
        }};

        // Fires CONNECT_TIMEOUT_MS after a connect begins unless ACTION_CONNECTED, a
        // CONNECT_FAILED error or onStop removes it first.
        mConnectTimeoutTask = new Runnable() {
            @Override
            public void run() {
                try {
                    // runOnUiThread declares Throwable, which is why every call to it in this
                    // class sits in a try/catch that only prints the trace.
                    UiThreadStatement.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog(mConnectProgressDialog);
                            showErrorDialog(R.string.con_timeout_message, false);

                            // Clearing both flags lets the next tap start a new attempt; the
                            // disconnect below covers a link that came up after the deadline.
                            mConnecting = false;
                            mConnected = false;

                            if(mTelnetiaOSBLEManager != null && mTelnetiaOSBLEManager.isConnected(mCurrentDeviceName))
                                mTelnetiaOSBLEManager.disconnect(mCurrentDeviceName, true);
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };

        return view;
    }

    /**
     * A fresh start drops old entries and resets both flags. Binding leads to onServiceConnected,
     * where the scan starts; the receiver is registered here too, and both are undone in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();

        mDeviceList.clear();
        mConnected = false;
        mConnecting = false;

        // Bind to the TelnetiaOSBLEService
        Intent intent = new Intent(getContext(), TelnetiaOSBLEService.class);
        getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

        // Register local broadcast listener
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mReceiverIntentFilter);
    }

    /**
     * The pending stop-scan and timeout tasks are removed first so neither fires on a stopped
     * fragment; stopScan then ends any scan still running.
     */
    @Override
    public void onStop()
    {
        mHandler.removeCallbacks(mStopScanTask);
        mHandler.removeCallbacks(mConnectTimeoutTask);
        stopScan();

        // Cleanup any existing dialogs
        dismissDialog(mConnectProgressDialog);
        dismissDialog(mLocationEnableDialog);
        dismissDialog(mPermissionRationaleDialog);

        // Unregister the receiver and unbind from TelnetiaOSBLEService
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        getContext().unbindService(mConnection);
        // Set by hand because onServiceDisconnected is not called for an ordinary unbind.
        mBound = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the startService call in onCreateView.
        getContext().stopService(new Intent(getContext(), TelnetiaOSBLEService.class));
    }

    /**
     * The result code is not read; success is judged by re-initialising the manager and then
     * checking isInitialised().
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch(requestCode) {
            case BLE_ENABLE_REQ_CODE: // BLE enable request
                // mService is set here because the enable request is launched only by
                // requirementsMet, which first runs after binding.
                mService.initTruconnectManager();
                if (mTelnetiaOSBLEManager.isInitialised()) {
                    // requirementsMet runs again from its first check, so it may now raise the
                    // permission or location prompt.
                    if (requirementsMet()) {
                        try {
                            startScan();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else
                    showErrorDialog(R.string.init_fail_msg, true);
                break;

            case LOC_ENABLE_REQ_CODE: // Location enable request
                // Returning from location settings does not restart the scan; the scan button does
                // that.
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case LOC_ENABLE_REQ_CODE: { // Permissions rationale
                // grantResults is empty when the request is interrupted, which counts as a denial
                // here.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (requirementsMet()) {
                        try {
                            startScan();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    showErrorDialog(R.string.error_permission_denied, true);
                }
                // Only LOC_ENABLE_REQ_CODE is handled; other codes leave this method without
                // effect.
                return;
            }
        }
    }


    private void initProgressBar(View view)
    {
        mScanProgressBar = view.findViewById(R.id.progressBar);
        // Kept visible; scanning is shown through progressiveStart and progressiveStop rather than
        // through visibility.
        mScanProgressBar.setVisibility(View.VISIBLE);
    }

    private void initScanButton(View view)
    {
        mScanButton = view.findViewById(R.id.scanButton);
        mScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Old entries are cleared, then startScan runs without requirementsMet, so it does
            // nothing while the manager is still null.
            mDeviceList.clear();

            try {
                startScan();
            } catch (Throwable e) {
                e.printStackTrace();
            }}
        });
    }

    private void initDeviceList(View view)
    {
        ListView listView = view.findViewById(R.id.device_listView);
        // Each row inflates listitem and shows the device name in textView_item_device.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.listitem, R.id.textView_item_device);

        initialiseListviewListener(listView);
        mDeviceList = new DeviceList(arrayAdapter, listView);
    }

    private void initServiceConnection() {
        mConnection = new ServiceConnection()
        {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // Bound to the service: cast the IBinder and get the service instance
                TelnetiaOSBLEService.LocalBinder binder = (TelnetiaOSBLEService.LocalBinder) service;
                // This cast holds only for an in-process binding whose binder is
                // TelnetiaOSBLEService.LocalBinder.
                mService = binder.getService();
                mBound = true;

                // The manager is first assigned here, so any use of mTelnetiaOSBLEManager before
                // binding sees null.
                mTelnetiaOSBLEManager = mService.getManager();

                // When a check fails, requirementsMet has already started a prompt; the Bluetooth
                // and permission prompts retry the checks from onActivityResult or
                // onRequestPermissionsResult.
                if(requirementsMet()) {
                    try {
                        startScan();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                // Called when the connection to the service is lost, not on unbind; mService and
                // the manager keep their last values.
                mBound = false;
            }
        };
    }

    private void initBroadcastReceiver() {
        mBroadcastReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                String data;
                String action = intent.getAction();

                // The filter admits only these four actions, so action is never null here; a
                // switch on a null String would throw.
                switch(action)
                {
                    case "ACTION_SCAN_RESULT":
                        // A null payload is ignored as well.
                        data = TelnetiaOSBLEService.getData(intent);
                        // Skip devices that only advertise their MAC address
                        if(data != null && !Pattern.matches(PATTERN_MAC_ADDRESS, data))
                        {
                            addDeviceToList(data);
                            System.out.println(data);
                        }
                        break;
                    case "ACTION_CONNECTED":
                        data = TelnetiaOSBLEService.getData(intent);

                        // mConnecting stays true, so further taps are ignored until
                        // ACTION_DISCONNECTED or the next onStart clears it; the timeout is
                        // cancelled so it cannot tear down this connection.
                        mConnected = true;
                        mHandler.removeCallbacks(mConnectTimeoutTask);
                        dismissDialog(mConnectProgressDialog);

                        showToast("Connected to " + data, Toast.LENGTH_SHORT);
                        Log.d(TAG, "Connected to " + data);

                        startMapApiBrainFragnmenmt();
                        break;

                    case "ACTION_DISCONNECTED":
                        // Both flags are cleared so a later tap can connect again.
                        mConnected = false;
                        mConnecting = false;
                        break;

                    case "ACTION_ERROR":
                        ErrorCode error = TelnetiaOSBLEService.getErrorCode(intent);
                        // Only CONNECT_FAILED is acted on; other error codes are ignored.
                        if(error == ErrorCode.CONNECT_FAILED) {
                            // A failure during a pending attempt ends that attempt and its
                            // timeout; otherwise it is treated as the loss of an established link.
                            if (!mConnected && mConnecting) {
                                mConnecting = false;
                                mHandler.removeCallbacks(mConnectTimeoutTask);
                                dismissDialog(mConnectProgressDialog);
                            } else {
                                mConnected = false;
                            }

                            // The error dialog is shown in both cases, with finishOnClose false.
                            showErrorDialog(R.string.con_err_message, false);
                        }
                        break;
                }
            }
        };
    }

    public void initBroadcastManager() {
        // The receiver only sees intents sent through this same LocalBroadcastManager instance.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
    }


    public void initReceiverIntentFilter() {
        // These action strings must equal the ones the service broadcasts; a mismatch drops those
        // events without any error.
        mReceiverIntentFilter = new IntentFilter();
        mReceiverIntentFilter.addAction("ACTION_SCAN_RESULT");
        mReceiverIntentFilter.addAction("ACTION_CONNECTED");
        mReceiverIntentFilter.addAction("ACTION_DISCONNECTED");
        mReceiverIntentFilter.addAction("ACTION_ERROR");
    }

    private void startBLEEnableIntent() {
        // The outcome returns to onActivityResult under BLE_ENABLE_REQ_CODE.
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), BLE_ENABLE_REQ_CODE);
    }

    private void initialiseListviewListener(ListView listView)
    {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id)
            {
                // 2. Connect to the selected device
                if (!mConnecting) {
                    // 1. Get the name of the selected item
                    mCurrentDeviceName = mDeviceList.get(position);
                    mConnecting = true;
                    stopScan();
                    Log.d(TAG, "Connecting to BLE device " + mCurrentDeviceName);
                    // The manager is not null-checked; list entries only exist after a scan, which
                    // needs the manager, so it is set by the time an item can be tapped.
                    mTelnetiaOSBLEManager.connect(mCurrentDeviceName);
                    showConnectingDialog();
                    // The timeout is armed after connect() returns; ACTION_CONNECTED,
                    // CONNECT_FAILED or onStop removes it.
                    mHandler.postDelayed(mConnectTimeoutTask, CONNECT_TIMEOUT_MS);
                }
            }
        });
    }

    /**
     * Same steps as the list click, but the name is stored before the guard, so it replaces
     * mCurrentDeviceName even when an attempt is already running and the call otherwise does
     * nothing. The manager is used without a null check, so callers must wait until the service is
     * bound.
     */
    public void connectToDevice(String currentDevice) {

        // 1. Get the name of the selected item
        mCurrentDeviceName = currentDevice;

        // 2. Connect to the selected device
        if (!mConnecting) {
            mConnecting = true;
            stopScan();
            Log.d(TAG, "Connecting to BLE device " + mCurrentDeviceName);
            mTelnetiaOSBLEManager.connect(mCurrentDeviceName);
            showConnectingDialog();
            mHandler.postDelayed(mConnectTimeoutTask, CONNECT_TIMEOUT_MS);
        }
    }

    /**
     * Does nothing until the manager exists. Each call posts a new stop task, so the scan ends
     * SCAN_PERIOD after the call.
     */
    private void startScan() throws Throwable {

        if (mTelnetiaOSBLEManager != null) {
            UiThreadStatement.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                mTelnetiaOSBLEManager.startScan();
            }});

            startProgressBar();
            disableScanButton();
            mHandler.postDelayed(mStopScanTask, SCAN_PERIOD);
        }
    }

    private void stopScan() {

        // The progress bar and button are reset only when the manager's stopScan() returns true;
        // otherwise they stay as they are.
        if(mTelnetiaOSBLEManager != null && mTelnetiaOSBLEManager.stopScan()) {
            stopProgressBar();
            enableScanButton();
        }
    }

    private void showConnectingDialog() {
        try {
            // The field is assigned inside the UI-thread block, and dismissDialog later reads
            // whatever dialog the field holds at its own call.
            UiThreadStatement.runOnUiThread(() -> mConnectProgressDialog = Util.showProgressDialog(getActivity(), R.string.progress_title, R.string.progress_message));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The result comes back under LOC_ENABLE_REQ_CODE, which onActivityResult ignores.
     */
    final void startLocationEnableIntent() {
        Log.d(TAG, "Directing user to enable location services");
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), LOC_ENABLE_REQ_CODE);
    }

    /**
     * Offers the location settings screen; cancelling shows an error dialog with finishOnClose
     * true.
     */
    private void showLocationEnableDialog() {
        try {
            UiThreadStatement.runOnUiThread(() -> {
                mLocationEnableDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.loc_enable_title)
                        .setMessage(R.string.loc_enable_msg)
                        .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startLocationEnableIntent();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showErrorDialog(R.string.error_loc_disabled, true);
                            }
                        })
                        .create();
                mLocationEnableDialog.show();
                Resources resources = getResources();
                Util.setTitleColour(resources, mLocationEnableDialog, R.color.colorAccent);
                Util.setDividerColour(resources, mLocationEnableDialog, R.color.transparent);
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the permission is already held. Otherwise it starts either the
     * rationale dialog or a system request and returns false at once; the answer arrives later
     * through onRequestPermissionsResult or the dialog buttons.
     */
    private boolean requestPermissions() {
        boolean granted = true;

        if (ContextCompat.checkSelfPermission(getActivity(), LOC_PERM)
                != PackageManager.PERMISSION_GRANTED) {
            granted = false;

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    LOC_PERM)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                showPermissionsRationaleDialog();
            } else {
                // This is the Fragment's requestPermissions(String[], int), an overload of this
                // method, so the result is delivered to this fragment's
                // onRequestPermissionsResult.
                requestPermissions(
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        LOC_ENABLE_REQ_CODE);
            }
        }

        return granted;
    }

    /**
     * Checks run in order and stop at the first failure, which starts its own prompt and returns
     * false. For example, with Bluetooth initialised and the permission held but location off on
     * Marshmallow or later, it opens the location dialog and returns false. The manager is
     * dereferenced directly, so callers run only after binding.
     */
    private boolean requirementsMet() {
        // 1. Confirm BLE is enabled
        if (!mTelnetiaOSBLEManager.isInitialised()) {
            startBLEEnableIntent();
            return false;
        }

        // 2. Request permissions
        if(!requestPermissions())
            return false;

        // 3. Check if location services are enabled (Marshmallow and later)
        if (Util.isPreMarshmallow() || Util.isLocationEnabled(getContext())) {
            return true;
        }

        showLocationEnableDialog();
        return false;
    }

    private void showPermissionsRationaleDialog() {
        mPermissionRationaleDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.permission_rationale_title)
                .setMessage(R.string.permission_rationale_msg)
                .setPositiveButton(R.string.enable, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                LOC_ENABLE_REQ_CODE);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A refusal ends with an error dialog whose finishOnClose is true.
                        showErrorDialog(R.string.error_permission_denied, true);
                    }
                })
                .create();
        mPermissionRationaleDialog.show();
        Resources resources = getResources();
        Util.setTitleColour(resources, mPermissionRationaleDialog, R.color.colorAccent);
        Util.setDividerColour(resources, mPermissionRationaleDialog, R.color.transparent);
    }

    /**
     * Both wrappers go through updateProgressBar, which switches to the UI thread.
     */
    private void startProgressBar() {
        updateProgressBar(true);
    }

    private void stopProgressBar() {
        updateProgressBar(false);
    }

    /**
     * Re-enabled by stopScan and disabled by startScan.
     */
    private void enableScanButton() {
        try {
            UiThreadStatement.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mScanButton.setEnabled(true);
                }});
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void disableScanButton() {
        try {
            UiThreadStatement.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mScanButton.setEnabled(false);
                }});
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void showToast(final String msg, final int duration) {
        try {
            UiThreadStatement.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), msg, duration).show();
                }});
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * finishOnClose is passed through to Util.showErrorDialog; this class passes true after
     * permission, location or initialisation failures and false after connection errors.
     */
    final void showErrorDialog(final int msgID, final boolean finishOnClose) {
        try {
            UiThreadStatement.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Util.showErrorDialog(getActivity(), R.string.error, msgID, finishOnClose);
                }});
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is captured when the method is called, so a dialog assigned to the field
     * afterwards is not dismissed; null is ignored.
     */
    private void dismissDialog(final Dialog dialog) {
        try {
            UiThreadStatement.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null)
                        dialog.dismiss();
                }});
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds each accepted scan name on the UI thread.
     */
    private void addDeviceToList(final String name) {
        try {
            UiThreadStatement.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDeviceList.add(name);
                }});
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * progressiveStart and progressiveStop animate the bar in and out while the view stays
     * visible.
     */
    private void updateProgressBar(final boolean start) {
        try {
            UiThreadStatement.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(start)
                        mScanProgressBar.progressiveStart();
                    else
                        mScanProgressBar.progressiveStop();
                }});
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void startMapApiBrainFragnmenmt() {


    }
}
