/*
 * Lets the user talk to one connected device through the shared BluetoothConectionModule
 * singleton. It reads the device name from its navigation arguments, passes it to the module, and
 * wires four buttons that send fixed request strings, plus a text box for free-form input. As the
 * module's listener, it receives the replies, each of which replaces the text in a single view.
 * The module is started in onStart and stopped in onStop, where the listener is also cleared, and
 * pressing back asks the module to disconnect.
 */
package ch.zalvorio.hivemanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.Apibrain.BluetoothConectionModule;
import ch.zalvorio.hivemanager.Apibrain.BluetoothDataListener;
import ch.zalvorio.hivemanager.Models.Commands.GetInfo;
import ch.zalvorio.hivemanager.Models.Commands.GetKonfig;
import ch.zalvorio.hivemanager.Models.Commands.GetState;
import ch.zalvorio.hivemanager.Models.Commands.ScanAllLight;

public class DeviceInfoFragment extends Fragment implements BluetoothDataListener {

    private TextView mReceivedDataTextBox;
    private EditText mTextToSendBox;

    private Button mSendTextButton;
    private String mDeviceName;

    private Runnable mDisconnectTimeoutTask;

    TextView dataToShow;

    Button getInfoButton;
    Button getStateButton;
    Button getKonfigButton;
    Button scanLightButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While the callback is enabled it consumes the back press, so the usual back navigation
        // does not run and only the disconnect request is made. Passing this as owner ties the
        // callback to the fragment's lifecycle.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                //disconnect
                BluetoothConectionModule.getInstance().disconnect(getActivity());
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_device_info, container, false);

        dataToShow = view.findViewById(R.id.receivedDataBox);

        getActivity().getIntent();

        // fromBundle throws IllegalArgumentException when the mDeviceName argument is absent, so
        // this screen needs an action that supplies it.
        DeviceInfoFragmentArgs args = DeviceInfoFragmentArgs.fromBundle(getArguments());
        mDeviceName = args.getMDeviceName();
        // Passes the name into the singleton module as well as keeping it in mDeviceName, which
        // the click handlers below reuse.
        BluetoothConectionModule.getInstance().setmDeviceName(mDeviceName);

        //Bottom menu
        getInfoButton = (Button) view.findViewById(R.id.device_info_btn_getInfo);
        getStateButton = (Button) view.findViewById(R.id.device_info_btn_getState);
        getKonfigButton = (Button) view.findViewById(R.id.device_info_btn_getKonfig);
        scanLightButton = (Button) view.findViewById(R.id.device_info_btn_scanLight);

        //LOW LEVEL UART
        mTextToSendBox = (EditText) view.findViewById(R.id.textToSend);
        mSendTextButton = (Button) view.findViewById(R.id.sendTextButton);

        // Sends the typed text only when it is non-empty, tagged MANUALMODE; the box is cleared
        // either way.
        mSendTextButton.setOnClickListener(view12 -> {
            String textToSend = mTextToSendBox.getText().toString();
            if(textToSend != null && !textToSend.isEmpty()) {
                BluetoothConectionModule.getInstance().writeData(mDeviceName, textToSend, CommandsConstants.MANUALMODE);
            }

            mTextToSendBox.setText("");

        });

        //BOttom menu
        getInfoButton.setOnClickListener(view1 -> {
            // Each button sends a fixed request string with cmd_nr 1 and the matching
            // CommandsConstants tag, and also clears the manual input box.
            BluetoothConectionModule.getInstance().writeData(mDeviceName, "{cmd:get_info,cmd_nr:1}", CommandsConstants.GETINFO);
            mTextToSendBox.setText("");
        });

        getStateButton.setOnClickListener(view1 -> {
            BluetoothConectionModule.getInstance().writeData(mDeviceName, "{cmd:get_state,cmd_nr:1}", CommandsConstants.GETSATE);
            mTextToSendBox.setText("");
        });

        getKonfigButton.setOnClickListener(view1 -> {
            BluetoothConectionModule.getInstance().writeData(mDeviceName, "{cmd:get_konfig,cmd_nr:1}", CommandsConstants.GETKONFIG);
            mTextToSendBox.setText("");
        });

        scanLightButton.setOnClickListener(view1 -> {
            BluetoothConectionModule.getInstance().writeData(mDeviceName, "{cmd:scan_all_light,cmd_nr:1}", CommandsConstants.SCANLIGT);
            mTextToSendBox.setText("");
        });

        // Runs on every view creation, so returning to this screen initialises the shared module
        // again with the current activity and context.
        BluetoothConectionModule.getInstance().initModule(getActivity(), this.getContext());

        mReceivedDataTextBox = (TextView) view.findViewById(R.id.receivedDataBox);
        GUISetStreamMode();

        // When run, it closes the module's progress dialog first and then shows the
        // disconnect-timeout error.
        mDisconnectTimeoutTask = () -> {
            BluetoothConectionModule.getInstance().dismissProgressDialog();
            BluetoothConectionModule.getInstance().showErrorDialog(R.string.error, R.string.discon_timeout_message, this.getContext(), getActivity());
        };


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        BluetoothConectionModule.getInstance().start(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the module first, then clears the listener so replies arriving after the screen is
        // hidden do not reach this fragment's views.
        BluetoothConectionModule.getInstance().stop(getActivity());
        //prevent error result
        BluetoothConectionModule.getInstance().registerListener(null);
    }

    //GUI modes

    private void GUISetStreamMode(){
        // Enables the manual send button and shows its input box; it is called once during view
        // creation.
        mSendTextButton.setEnabled(true);
        mTextToSendBox.setVisibility(View.VISIBLE);
    }

    //Print human readable data to box
    @Override
    public void onManualResponse(@NonNull String message) {
        // Every reply handler logs the message with a type prefix and replaces, rather than
        // appends to, the shown text, so only the latest reply stays visible.
        System.out.println("INFO  " + message);
        dataToShow.setText(message);
    }

    @Override
    public void onInfoCaptured(GetInfo model, String raw) {
        System.out.println("INFO  " + raw);
        dataToShow.setText(raw);
    }

    @Override
    public void onStateCaptured(GetState model, String raw) {
        System.out.println("STATE  " + raw);
        dataToShow.setText(raw);
    }

    @Override
    public void onKonfigCaptured(GetKonfig model, String raw) {
        System.out.println("KONFIG  " + raw);
        dataToShow.setText(raw);
    }

    @Override
    public void onScanLighCaptured(ScanAllLight model, String raw) {
        System.out.println("SCAN   " + raw);
        dataToShow.setText(raw);
    }
}
