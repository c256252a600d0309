/*
 * Robolectric tests of the ApiBrain screens against ApiBrainDevice and the app's BLE service. The
 * setup creates one service and hands its binder to every bindService. Activities the app starts
 * are brought up by next() and kept in screens, so that teardown can destroy them before the
 * service. The tests walk from the apiary's hive list through the device list to the ApiBrain and
 * manual mode activities. They check what Storage keeps, what the device received, and what the
 * export server at hivemanager.exportUrl holds.
 */
package ch.zalvorio.hivemanager.Apibrain;

import static ch.zalvorio.hivemanager.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnetia.telnetia_ble_command.CommandMode;
import com.telnetia.telnetia_ble_command.GPIOFunction;
import com.telnetia.telnetia_ble_command.TelnetiaOSBLEManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ch.zalvorio.hivemanager.MainActivity;
import ch.zalvorio.hivemanager.Models.Apibrain.ApibrainLogs;
import ch.zalvorio.hivemanager.Models.Commands.ApiBrain;
import ch.zalvorio.hivemanager.Models.Warnings.SystemWarning;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;

/**
 * The ApiBrain screens with the device stand-in (ApiBrainDevice) in range: from the apiary's hive
 * list a user maps the ApiBrain by scanning and picking it, the app reads its info, state,
 * configuration and logs, and manual mode sends it commands. The phone's Bluetooth is on and the
 * location permission granted.
 */
@RunWith(RobolectricTestRunner.class)
public class ApibrainTest {

    /**
     * Yard id used both in Storage and as the navigation argument.
     */
    private static final String YARD = "yard-brain";

    private ServiceController<TelnetiaOSBLEService> service;
    private MainActivity main;
    /**
     * Activities brought up by next() and not yet destroyed.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void phoneWithBluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // As on a device, every screen that binds gets the one running service
        service = Robolectric.buildService(TelnetiaOSBLEService.class).create();
        // Any bind to this component gets this one binder, so all screens talk to the same service
        // instance whose manager the machine mode test uses directly.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TelnetiaOSBLEService.class), service.get().onBind(null));
    }

    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> screen : screens) {
            // Each screen goes through the rest of its lifecycle before the service is destroyed.
            screen.pause().stop().destroy();
        }
        service.destroy();
    }

    /**
     * The activity the last screen started, brought up as Android would, after the screens that
     * finished have been closed.
     */
    private <T extends Activity> T next(Class<T> type) {
        // Iterates over a copy because finished screens are removed from the list while looping.
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
                screens.remove(screen);
            }
        }
        Intent intent;
        // Consumes started intents until one targets the requested class. If none is left, it
        // fails naming that class.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no " + type.getSimpleName() + " started", intent);
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        // setup() runs the activity through create, start and resume with the intent the app
        // built.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Signed in, on the hive list of an apiary, opens its ApiBrain screen. */
    private ApibrainActivity apiaryApiBrain() {
        main = signedIn("brain@example.org", "honey2024");
        // The yard is added directly, with the id the hive list is opened for.
        Storage.getInstance().addYard(new Yard(YARD, "4", "Linden", 0, 1, 8.5, 47.3));
        Bundle args = new Bundle();
        args.putString("yardId", YARD);
        nav(main).navigate(R.id.yardHivesFragment, args);
        waitForDestination(main, R.id.yardHivesFragment);
        // The ApiBrain screen is a separate activity, so the main activity stays on the hive list
        // while next() brings it up.
        click(main, R.id.yardHives_btn_apibrain);
        waitForDestination(main, R.id.yardHivesFragment);
        return next(ApibrainActivity.class);
    }

    /** Maps the device: the map button, a scan, the device picked from the list, connected. */
    private ApibrainActivity mapAndConnect(ApibrainActivity apibrain, String deviceName) {
        click(apibrain, R.id.apibrain_map_connect_update_button);
        // The map button opens the device list, which scans; the device in range is its only
        // entry.
        DeviceListActivity deviceList = next(DeviceListActivity.class);
        ListView devices = deviceList.findViewById(R.id.device_listView);
        idleUntil(() -> devices.getCount() == 1);
        assertEquals(deviceName, devices.getItemAtPosition(0));
        shadowOf(devices).performItemClick(0);
        // Picking the device connects, and the list finishes once connected. Then the ApiBrain
        // screen is started again.
        idleUntil(deviceList::isFinishing);
        return next(ApibrainActivity.class);
    }

    @Test
    public void aScannedApiBrainIsMappedToTheApiaryWithItsInfoStateConfigurationAndLogs() throws Exception {
        ApiBrainDevice device = ApiBrainDevice.inRange("ApiBrain", "00:11:22:33:44:55");
        device.line2 = "lock";
        device.distributionModules.add(new ApiBrainDevice.Module(11, 1));
        device.distributionModules.add(new ApiBrainDevice.Module(12, 2));
        // Two blocks holding three sectors in all; the upload must carry all of them in block
        // order.
        device.logBlocks.add(Arrays.asList("AAEC", "AwQF"));
        device.logBlocks.add(Arrays.asList("BgcI"));

        ApibrainActivity apibrain = mapAndConnect(apiaryApiBrain(), "ApiBrain");
        // The log read out reaches the server once; its stored copy is deleted on the server's success answer.
        idleUntil(() -> uploads("\"AAEC\",\"AwQF\",\"BgcI\"") == 1 && Storage.getInstance().getLogDocs().isEmpty());

        ApiBrain doc = Storage.getInstance().getApiBrainForYard(YARD);
        assertEquals("ApiBrain", doc.getDeviceName());
        // Storage keeps the raw JSON texts of get_info, get_state and get_konfig.
        assertTrue(doc.getGetInfo().contains("\"serial\":\"0x2A3F01\""));
        assertTrue(doc.getGetState().contains("\"line_2\":\"lock\""));
        assertTrue(doc.getGetKonfig().contains("\"id\":12"));
        // The label shows the serial as a decimal number, not the hex text of get_info.
        assertEquals(apibrain.getString(R.string.serialNumber) + " " + 0x2A3F01L, text(apibrain, R.id.apibrain_id_label));
        // The connected hive count is the number of distribution modules, two here.
        assertEquals(apibrain.getString(R.string.hiveConnect) + " 2", text(apibrain, R.id.apibrain_connectedHives_label));
        ListView warnings = apibrain.findViewById(R.id.apibrain_warnings_list);
        assertEquals(1, warnings.getCount());
        assertEquals("Line 2 locked", ((SystemWarning) warnings.getItemAtPosition(0)).getWarningName());
        // The app's log read-out command went out with unquoted keys and mode next, exactly as
        // written here.
        assertTrue(device.received.contains("{cmd:get_log,cmd_nr:24,data:{mode:next}}"));

        // A log whose upload failed stays stored: the next visit sends it and, on success, deletes it.
        ApibrainLogs failed = new ApibrainLogs();
        failed.setActionId("Apibrain_logs-failed");
        failed.setApiBrainId(doc.getId());
        failed.setDateAdded(doc.getDateAdded());
        failed.setLogBlocks("\"CQoL\"");
        Storage.getInstance().addApibrainLogDoc(failed);
        // Finishing leaves main on the hive list, and next() destroys the finished screen before
        // opening the new one.
        apibrain.finish();
        click(main, R.id.yardHives_btn_apibrain);
        next(ApibrainActivity.class);
        idleUntil(() -> uploads("\"CQoL\"") == 1 && Storage.getInstance().getLogDocs().isEmpty());
        // The log uploaded on the first visit was not sent a second time.
        assertEquals(1, uploads("\"AAEC\",\"AwQF\",\"BgcI\""));
    }

    /** How many log uploads of the given blocks the server holds from the apiary's ApiBrain. */
    private static int uploads(String blocks) {
        ApiBrain doc = Storage.getInstance().getApiBrainForYard(YARD);
        try {
            JSONArray uploads = new JSONArray(new String(new URL(System.getProperty("hivemanager.exportUrl") + "/admin/logs")
                    .openStream().readAllBytes(), StandardCharsets.UTF_8));
            int held = 0;
            for (int i = 0; i < uploads.length(); i++) {
                JSONObject upload = uploads.getJSONObject(i);
                if (doc != null && upload.getString("id").equals(doc.getId()) && upload.getString("data").equals(blocks)) {
                    held++;
                }
            }
            return held;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aRefusedConnectionShowsTheConnectionErrorAndALostOneOffersToReconnect() {
        ApiBrainDevice device = ApiBrainDevice.inRange("ApiBrain", "00:11:22:33:44:66");
        // The first connection attempt is refused.
        device.acceptsConnections = false;
        ApibrainActivity apibrain = apiaryApiBrain();
        click(apibrain, R.id.apibrain_map_connect_update_button);
        DeviceListActivity deviceList = next(DeviceListActivity.class);
        ListView devices = deviceList.findViewById(R.id.device_listView);
        idleUntil(() -> devices.getCount() == 1);
        shadowOf(devices).performItemClick(0);
        // The connection error dialog is shown over the device list.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(deviceList.getString(R.string.con_err_message), shadowOf(error).getMessage().toString());

        // The second pick connects, and the flow continues to the ApiBrain screen as in
        // mapAndConnect.
        device.acceptsConnections = true;
        shadowOf(devices).performItemClick(0);
        idleUntil(deviceList::isFinishing);
        ApibrainActivity connected = next(ApibrainActivity.class);
        idleUntil(() -> Storage.getInstance().getApiBrainForYard(YARD) != null);

        // Losing the link shows a toast and turns the map button into a reconnect button. Pressing
        // it connects again, and the button then offers a data update.
        device.goOutOfRange();
        idleUntil(() -> "Connection Lost".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(connected.getString(R.string.reconnect), text(connected, R.id.apibrain_map_connect_update_button));
        click(connected, R.id.apibrain_map_connect_update_button);
        idleUntil(device::isConnected);
        idleUntil(() -> connected.getString(R.string.updateApiBrainData).equals(text(connected, R.id.apibrain_map_connect_update_button)));

        // Back after another loss without its mode characteristic: the device error is shown.
        device.goOutOfRange();
        idleUntil(() -> connected.getString(R.string.reconnect).equals(text(connected, R.id.apibrain_map_connect_update_button)));
        // The next connection's service lacks MODE, so the app shows its device error dialog.
        device.hasModeCharacteristic = false;
        click(connected, R.id.apibrain_map_connect_update_button);
        idleUntil(() -> connected.getString(R.string.device_error_message)
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals(connected.getString(R.string.error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void manualModeCommandsAreAnsweredByTheDevice() {
        ApiBrainDevice device = ApiBrainDevice.inRange("ApiBrain", "00:11:22:33:44:77");
        ApibrainActivity apibrain = mapAndConnect(apiaryApiBrain(), "ApiBrain");
        idleUntil(() -> Storage.getInstance().getApiBrainForYard(YARD) != null);

        click(apibrain, R.id.apibrain_manualMode_button);
        ManualModeActivity manual = next(ManualModeActivity.class);
        click(manual, R.id.device_info_btn_getState);
        idleUntil(() -> text(manual, R.id.receivedDataBox).contains("SYS_OK"));
        type(manual, R.id.textToSend, "test_IoT");
        click(manual, R.id.sendTextButton);
        idleUntil(() -> text(manual, R.id.receivedDataBox).contains("test_IoT"));
        // Manual mode wrote 3 to the MODE characteristic.
        assertEquals(3, device.mode);

        // With a log block waiting on the device, need_log_readout leads to the read-out.
        device.logBlocks.add(Arrays.asList("DA0O"));
        type(manual, R.id.textToSend, "need_log_readout");
        click(manual, R.id.sendTextButton);
        idleUntil(() -> text(manual, R.id.receivedDataBox).contains("Total log count: 1"));
    }

    @Test
    public void machineModeCommandsAreSentOneAtATimeAndTheirResultsParsed() {
        ApiBrainDevice device = ApiBrainDevice.inRange("ApiBrain", "00:11:22:33:44:88");
        List<String> results = new ArrayList<>();
        // Each command result broadcast is recorded as command id, response code and data,
        // separated by spaces.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(TelnetiaOSBLEService.getCommandID(intent) + " " + TelnetiaOSBLEService.getResponseCode(intent)
                        + " " + TelnetiaOSBLEService.getData(intent));
            }
        };
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        broadcasts.registerReceiver(receiver, new IntentFilter(TelnetiaOSBLEService.ACTION_COMMAND_RESULT));
        TelnetiaOSBLEManager manager = service.get().getManager();
        // Scans first so the manager learns the device by name; idling the looper delivers the
        // scan result.
        manager.startScan();
        ShadowLooper.idleMainLooper();
        assertTrue(manager.connect("ApiBrain"));
        idleUntil(() -> manager.isConnected("ApiBrain"));

        // Four commands are queued without waiting. Their ids are matched against the broadcast
        // results below.
        int mode = manager.setSystemCommandMode("ApiBrain", CommandMode.MACHINE);
        int function = manager.GPIOFunctionSet("ApiBrain", 9, GPIOFunction.STDIO);
        int level = manager.GPIOGet("ApiBrain", 9);
        int unknown = manager.getUserVariable("ApiBrain");
        idleUntil(() -> results.size() == 4);
        broadcasts.unregisterReceiver(receiver);

        // The first OK is already in machine format, because the device switches mode before
        // replying. The unknown variable comes back with result 1.
        assertEquals(Arrays.asList(mode + " 0 OK", function + " 0 OK", level + " 0 0", unknown + " 1 Unknown variable"), results);
        // The device received exactly these texts, each as one complete command in the order
        // queued.
        assertEquals(Arrays.asList("set system.command.mode machine", "gfu 9 stdio", "gge 9", "get user.variable"), device.received);
    }
}
