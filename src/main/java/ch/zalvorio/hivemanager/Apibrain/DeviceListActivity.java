package ch.zalvorio.hivemanager.Apibrain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ch.zalvorio.hivemanager.R;

/**
 * The device scan and pick screen. It hosts BluetoothListenerFragment, which scans through
 * TelnetiaOSBLEService and connects to the device the user picks. Once the device is connected, the
 * ApiBrain screen of the apiary opens for it with the same extras this screen was started with.
 */
public class DeviceListActivity extends AppCompatActivity {

    static final String INTENT_EXTRA_DEVICE_NAME = "INTENT_EXTRA_DEVICE_NAME";
    static final String INTENT_EXTRA_YARD_ID = "INTENT_EXTRA_YARD_ID";

    private String yardId = "";
    private LocalBroadcastManager mLocalBroadcastManager;
    private BroadcastReceiver mBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);

        yardId = getIntent().getStringExtra(INTENT_EXTRA_YARD_ID);

        if (savedInstanceState == null) {
            BluetoothListenerFragment fragment = new BluetoothListenerFragment();
            fragment.setArguments(new BluetoothListenerFragmentArgs.Builder(yardId).build().toBundle());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.deviceList_fragment_container, fragment)
                    .commit();
        }

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The picked device is connected: show it on the apiary's ApiBrain screen
                String deviceName = TelnetiaOSBLEService.getData(intent);
                Intent apibrain = new Intent(getApplicationContext(), ApibrainActivity.class)
                        .putExtra(INTENT_EXTRA_DEVICE_NAME, deviceName)
                        .putExtra(INTENT_EXTRA_YARD_ID, yardId);
                startActivity(apibrain);
                finish();
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter(TelnetiaOSBLEService.ACTION_CONNECTED));
    }

    @Override
    protected void onStop() {
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        super.onStop();
    }

    /**
     * The fragment asks for the location permission through this activity, so the answer arrives
     * here and is handed on to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
