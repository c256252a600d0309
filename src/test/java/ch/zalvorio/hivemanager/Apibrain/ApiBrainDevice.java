/*
 * Simulates the ApiBrain controller as a Bluetooth LE peripheral, so the app's scanning,
 * connecting and command code runs unchanged under Robolectric. inRange registers the device with
 * the shadow scanner and makes it the interceptor of its GATT connections. onNewGattConnection
 * then builds the service and wraps the app's callback in Link, which sees every write. RX writes
 * accumulate in input; readInput cuts them into complete commands for answerText or answerJson,
 * and send delivers the replies as posted TX notifications. The public fields are read each time a
 * reply is built, so a test may change them between commands and inspect received and mode
 * afterwards.
 */
package ch.zalvorio.hivemanager.Apibrain;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the ApiBrain hive controller, the Bluetooth LE device of the ApiBrain screens. It is
 * not the device's firmware but a plain peripheral on Robolectric's Bluetooth shadows: it advertises
 * its name to the phone's LE scanner, accepts (or refuses) GATT connections, exposes the SPP service
 * (TX notifications to the app, RX written by the app, MODE) and the OTA characteristics, and answers
 * what the app writes from the state it holds:
 * - machine-mode text commands "cmd args\r\n" (set, get, gfu, gdi, gge, gse, adc, ver), answered in
 *   machine mode as "R(result digit)(5-digit length incl. CRLF)\r\n(data)\r\n", 0 meaning success;
 * - the JSON commands of the ApiBrain application, written with unquoted keys (set_time, get_info,
 *   get_state, get_konfig, need_log_readout, get_log_count, get_log, scan_all_light, scan_volk,
 *   prio_volk, test_IoT), answered with JSON in which every quote is doubled: the app turns each
 *   doubled quote back into one before parsing, so an empty string goes out as four quotes.
 * Replies go out as TX notifications of at most 20 bytes each, one reply after the other.
 */
public final class ApiBrainDevice implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

    /**
     * UUIDs of the SPP service and its characteristics. The app finds them by these values, and
     * the service UUID is also put in the advertisement.
     */
    static final UUID SERVICE_UUID = UUID.fromString("175f8f23-a570-49bd-9627-815a6a27de2a");
    static final UUID TX_UUID = UUID.fromString("cacc07ff-ffff-4c48-8fae-a9ef71b75e26");
    static final UUID RX_UUID = UUID.fromString("1cce1ea8-bd34-4813-a00a-c76e028fadcb");
    static final UUID MODE_UUID = UUID.fromString("20b9794f-da1a-4d14-8014-a0fb9cefb2f7");
    static final UUID OTA_CONTROL_UUID = UUID.fromString("b2e7d564-c077-404e-9d29-b547f4512dce");
    static final UUID OTA_DATA_UUID = UUID.fromString("db96492d-cf53-4a43-b896-14cbbf3bf4f3");
    /**
     * The standard client characteristic configuration descriptor. It is attached to TX and OTA
     * control so the app can switch their notifications on.
     */
    static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * A 45-byte reply, for example, goes out as three notifications of 20, 20 and 5 bytes.
     */
    private static final int PACKET_SIZE = 20;

    /** One module on the device's bus, as get_konfig lists it. */
    public static final class Module {
        public int id;
        public int volk;
        /**
         * Defaults reported for every module unless a test changes them. The module's id and volk
         * come from the constructor.
         */
        public double sw = 2.1;
        public double bl = 1.0;
        public int sens = 1;
        public int line = 1;
        public int errLoad;
        public int errNoSw;
        /**
         * volkErr is only sent for distribution modules, and the three heat fields only for comb
         * modules (see modules()).
         */
        public String volkErr = "";
        public String heatErr = "";
        public int heatLast;
        public String heatState = "idle";

        public Module(int id, int volk) {
            this.id = id;
            this.volk = volk;
        }
    }

    public final String name;
    public final String address;
    /**
     * The remote device of the default adapter at this address. The app reaches it through the
     * scan result.
     */
    public final BluetoothDevice device;

    // get_info
    public long serial = 0x2A3F01L;
    public int moduleType = 3;
    public double bootloader = 1.4;
    public double software = 15.17;
    public int updateFile = 15;
    public int updateLine = 1;

    // get_state
    public String systemState = "SYS_OK";
    public int eepromError = 0;
    public String line1 = "HLT_OK";
    public String line2 = "HLT_OK";
    public int dcdc = 13100;
    public int configFull = 0;

    // get_konfig: distribution modules (one per hive) and comb modules
    public final List<Module> distributionModules = new ArrayList<>();
    public final List<Module> combModules = new ArrayList<>();

    // Log blocks not read out yet, each a list of base64 sectors
    public final List<List<String>> logBlocks = new ArrayList<>();

    /**
     * Read at each connection attempt, so a test can refuse one attempt and accept the next.
     */
    public boolean acceptsConnections = true;
    // false: a faulty device whose service lacks the mode characteristic
    public boolean hasModeCharacteristic = true;
    /**
     * Set by set_time from the raw JSON values as year-month-day hour:min. Numbers are not padded,
     * so month 3 appears as "3".
     */
    public String time = "";
    /**
     * The first byte the app last wrote to the MODE characteristic.
     */
    public int mode;

    /** Every complete command the device received, in order. */
    public final List<String> received = new ArrayList<>();

    /**
     * Connection events and reply packets are posted to the main looper. They reach the app only
     * when the test idles that looper, never inside the app's own GATT call.
     */
    private final Handler air = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /**
     * Variables for the text get and set commands. They are seeded with the command mode "human",
     * which selects the reply format in reply(), and the device name.
     */
    private final Map<String, String> variables = new HashMap<>();
    /**
     * GPIO settings by pin number. gge reports 0 for a pin that gse never set.
     */
    private final Map<Integer, String> gpioFunctions = new HashMap<>();
    private final Map<Integer, String> gpioDirections = new HashMap<>();
    private final Map<Integer, Integer> gpioLevels = new HashMap<>();
    /**
     * Text received on RX but not yet consumed. A command may arrive split over several writes, or
     * several commands may arrive in one.
     */
    private final StringBuilder input = new StringBuilder();
    /**
     * Starts at -1, so a "next" before any "first" still reads block 0.
     */
    private int logPosition = -1;

    /**
     * The link, app callback and TX characteristic of the last accepted connection. send and the
     * Link callbacks compare against gatt to ignore older links.
     */
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic tx;
    /**
     * True only while the app has written the enable value to TX's descriptor on the current link.
     * Until then, replies are dropped.
     */
    private boolean notifying = false;

    /**
     * Setting the shadow's name makes scan results and getName report it. Registering as
     * interceptor makes any connectGatt to this device call onNewGattConnection.
     */
    private ApiBrainDevice(String name, String address) {
        this.name = name;
        this.address = address;
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(this);
        variables.put("system.command.mode", "human");
        variables.put("system.device.name", name);
    }

    /**
     * A device in range that advertises its name and the SPP service. The phone's Bluetooth must be
     * on, as only then does it have an LE scanner.
     */
    public static ApiBrainDevice inRange(String name, String address) {
        ApiBrainDevice apiBrain = new ApiBrainDevice(name, address);
        // An advertisement at -60 dBm built from the raw bytes below. The shadow scanner reports
        // it to any scan the app starts.
        ScanResult advertisement = new ScanResult(apiBrain.device, ScanRecord.parseFromBytes(apiBrain.advertisingData()), -60, 0);
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        scanner.addScanResult(advertisement);
        return apiBrain;
    }

    /** The link drops as if the device went out of range. */
    public void goOutOfRange() {
        // Only acts once a connection exists. The disconnection reaches the app through Link,
        // which also clears notifying.
        if (gatt != null) {
            ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
            shadowGatt.notifyDisconnection(address);
        }
    }

    public boolean isConnected() {
        return gatt != null && ((ShadowBluetoothGatt) Shadow.extract(gatt)).isConnected();
    }

    /**
     * Three advertising structures, each a length byte counting its type byte plus payload: the
     * flags, the complete local name, and the complete list of 128-bit service UUIDs.
     */
    private byte[] advertisingData() {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(2);
        data.write(ScanRecord.DATA_TYPE_FLAGS);
        data.write(0x06);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        // For a 8-byte name like "ApiBrain", the length byte is 9.
        data.write(nameBytes.length + 1);
        data.write(ScanRecord.DATA_TYPE_LOCAL_NAME_COMPLETE);
        data.write(nameBytes, 0, nameBytes.length);
        // 17 is the type byte plus the 16 UUID bytes.
        data.write(17);
        data.write(ScanRecord.DATA_TYPE_SERVICE_UUIDS_128_BIT_COMPLETE);
        // 128-bit UUIDs are advertised little-endian: the low half's least significant byte comes
        // first, and the high half follows.
        long lsb = SERVICE_UUID.getLeastSignificantBits();
        long msb = SERVICE_UUID.getMostSignificantBits();
        for (int i = 0; i < 8; i++) {
            data.write((int) (lsb >>> (8 * i)));
        }
        for (int i = 0; i < 8; i++) {
            data.write((int) (msb >>> (8 * i)));
        }
        return data.toByteArray();
    }

    // ******************************************************************************* GATT server

    @Override
    public void onNewGattConnection(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(newGatt);
        BluetoothGattCallback appCallback = shadowGatt.getGattCallback();

        BluetoothGattService service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic txCharacteristic = new BluetoothGattCharacteristic(TX_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        txCharacteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic otaControl = new BluetoothGattCharacteristic(OTA_CONTROL_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        otaControl.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(txCharacteristic);
        service.addCharacteristic(new BluetoothGattCharacteristic(RX_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        if (hasModeCharacteristic) {
            service.addCharacteristic(new BluetoothGattCharacteristic(MODE_UUID,
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        service.addCharacteristic(otaControl);
        service.addCharacteristic(new BluetoothGattCharacteristic(OTA_DATA_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));

        // The service is found by the app's discovery. Notification may be enabled on TX and on
        // OTA control only.
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(txCharacteristic);
        shadowGatt.allowCharacteristicNotification(otaControl);
        // From here on, the shadow delivers the app's GATT events to Link, which forwards them
        // after looking at the writes.
        shadowGatt.setGattCallback(new Link(appCallback));

        // Resetting notifying and input keeps a half-received command or an old subscription from
        // a dropped link from leaking into the new one.
        if (acceptsConnections) {
            gatt = newGatt;
            app = appCallback;
            tx = txCharacteristic;
            notifying = false;
            input.setLength(0);
            // Posted, so the connection state change arrives after connectGatt has returned.
            air.post(() -> shadowGatt.notifyConnection(address));
        } else {
            // The connection attempt fails as it does out of range: GATT_ERROR, no link
            air.post(() -> appCallback.onConnectionStateChange(newGatt, 133, BluetoothProfile.STATE_DISCONNECTED));
        }
    }

    /**
     * What the phone's stack hands to the app; the device sees the writes on the way.
     */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback appCallback;

        Link(BluetoothGattCallback appCallback) {
            this.appCallback = appCallback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Only a drop of the current link clears notifying. A late event from an earlier link
            // leaves the current one alone.
            if (newState == BluetoothProfile.STATE_DISCONNECTED && g == gatt) {
                notifying = false;
            }
            appCallback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            appCallback.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getCharacteristic().getUuid().equals(TX_UUID)) {
                // The TX descriptor's value decides: the enable value turns delivery on, and any
                // other value turns it off.
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            appCallback.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // Cloned before the app's callback runs, so the device parses the bytes as written
            // even if the callback changes the characteristic's value.
            byte[] value = characteristic.getValue().clone();
            appCallback.onCharacteristicWrite(g, characteristic, status);
            if (characteristic.getUuid().equals(RX_UUID)) {
                // Appended, then parsed; an incomplete command stays in input for the next write.
                input.append(new String(value, StandardCharsets.UTF_8));
                readInput();
            } else if (characteristic.getUuid().equals(MODE_UUID)) {
                // Only the first byte of a MODE write is kept.
                mode = value[0];
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            appCallback.onCharacteristicRead(g, characteristic, value, status);
        }
    }

    /**
     * Cuts the UTF-8 bytes into packets and posts each one separately, so they arrive in order.
     * Each packet is delivered only if, by then, the same link is still current, connected and
     * notifying. Otherwise it is dropped, and the rest of a reply cut by a disconnection is lost.
     */
    private void send(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        for (int start = 0; start < bytes.length; start += PACKET_SIZE) {
            byte[] packet = Arrays.copyOfRange(bytes, start, Math.min(bytes.length, start + PACKET_SIZE));
            BluetoothGatt link = gatt;
            air.post(() -> {
                if (link == gatt && notifying && isConnected()) {
                    tx.setValue(packet);
                    app.onCharacteristicChanged(link, tx, packet);
                }
            });
        }
    }

    // ******************************************************************************** Commands

    /**
     * Takes complete commands off the input: a JSON command once its braces balance, a text command
     * at its CRLF.
     */
    private void readInput() {
        // Loops so that several commands arriving in one write are each answered, in order.
        while (true) {
            int start = 0;
            // Skips leading whitespace, such as a line break written after a JSON command.
            while (start < input.length() && Character.isWhitespace(input.charAt(start))) {
                start++;
            }
            input.delete(0, start);
            if (input.length() == 0) {
                return;
            }

            if (input.charAt(0) == '{') {
                int depth = 0;
                int end = -1;
                // Counts brace depth until the brace that brings it back to 0. For
                // "{cmd:a,data:{x:1}}" the depth goes 1, 2, 1, 0, and end falls just past the last
                // character.
                for (int i = 0; i < input.length() && end < 0; i++) {
                    if (input.charAt(i) == '{') {
                        depth++;
                    } else if (input.charAt(i) == '}' && --depth == 0) {
                        end = i + 1;
                    }
                }
                // The braces do not balance yet; later writes complete the command.
                if (end < 0) {
                    return;
                }
                String command = input.substring(0, end);
                input.delete(0, end);
                received.add(command);
                answerJson(command);
            } else {
                // A text command ends only at CR followed by LF; a lone CR or LF does not end it.
                int end = input.indexOf("\r\n");
                if (end < 0) {
                    return;
                }
                String command = input.substring(0, end);
                input.delete(0, end + 2);
                received.add(command);
                // Words are split on single spaces, and the first word picks the command.
                answerText(command.split(" "));
            }
        }
    }

    private void answerText(String[] words) {
        switch (words[0]) {
            case "set":
                if (words.length < 3) {
                    reply(1, "Missing value");
                } else {
                    // The value is everything after the name, rejoined with single spaces: "set a
                    // b c" stores "b c" under a. The reply follows the put. So "set
                    // system.command.mode machine" already gets its OK in machine format.
                    variables.put(words[1], join(words, 2));
                    reply(0, "OK");
                }
                break;
            case "get":
                // A get without a name, or for a name never set, is answered with result 1.
                String value = words.length > 1 ? variables.get(words[1]) : null;
                if (value == null) {
                    reply(1, "Unknown variable");
                } else {
                    reply(0, value);
                }
                break;
            case "gfu":
                gpioFunctions.put(Integer.parseInt(words[1]), words[2]);
                reply(0, "OK");
                break;
            case "gdi":
                gpioDirections.put(Integer.parseInt(words[1]), words[2]);
                reply(0, "OK");
                break;
            case "gse":
                gpioLevels.put(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                reply(0, "OK");
                break;
            case "gge":
                Integer level = gpioLevels.get(Integer.parseInt(words[1]));
                reply(0, String.valueOf(level != null ? level : 0));
                break;
            case "adc":
                // A fixed reading, whatever the arguments.
                reply(0, "1650");
                break;
            case "ver":
                reply(0, "ApiBrain " + software);
                break;
            default:
                reply(1, "Unknown command");
                break;
        }
    }

    private static String join(String[] words, int from) {
        StringBuilder text = new StringBuilder(words[from]);
        for (int i = from + 1; i < words.length; i++) {
            text.append(' ').append(words[i]);
        }
        return text.toString();
    }

    private void reply(int result, String data) {
        if ("machine".equals(variables.get("system.command.mode"))) {
            // The length counts the data's characters plus the CRLF. For example, "OK" with result
            // 0 becomes "R000004", CRLF, "OK", CRLF.
            send(String.format("R%d%05d\r\n%s\r\n", result, data.length() + 2, data));
        } else {
            send(data + "\r\n");
        }
    }

    private void answerJson(String text) {
        JsonObject command;
        try {
            // Gson's JsonParser.parseString reads leniently, which accepts the unquoted keys the
            // app writes. Text that still fails to parse gets no reply at all.
            command = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String cmd = command.get("cmd").getAsString();
        JsonObject reply = new JsonObject();
        // Every reply echoes the command's cmd and cmd_nr, so the app can match it to its request.
        reply.addProperty("cmd", cmd);
        reply.add("cmd_nr", command.get("cmd_nr"));
        JsonObject data = new JsonObject();

        switch (cmd) {
            case "set_time":
                JsonObject t = command.getAsJsonObject("data");
                // set_time is answered without a data object.
                time = t.get("year") + "-" + t.get("month") + "-" + t.get("day") + " " + t.get("hour") + ":" + t.get("min");
                sendJson(reply);
                return;
            case "get_info":
                data.addProperty("serial", "0x" + Long.toHexString(serial).toUpperCase());
                data.addProperty("modul_typ", moduleType);
                data.addProperty("BL", bootloader);
                data.addProperty("SW", software);
                data.addProperty("updatefile", updateFile);
                data.addProperty("updateline", updateLine);
                break;
            case "get_state":
                data.addProperty("sm", systemState);
                data.addProperty("eeprom_err", eepromError);
                data.addProperty("line_1", line1);
                data.addProperty("line_2", line2);
                data.addProperty("dcdc", dcdc);
                data.addProperty("config_full", configFull);
                break;
            case "get_konfig":
                data.add("Verteilermodule", modules(distributionModules, false));
                data.add("Wabenmodule", modules(combModules, true));
                break;
            case "need_log_readout":
                // 1 while any block is waiting, 0 otherwise.
                data.addProperty("readout", logBlocks.isEmpty() ? 0 : 1);
                break;
            case "get_log_count":
                data.addProperty("blocks", logBlocks.size());
                break;
            case "get_log":
                JsonElement logMode = command.getAsJsonObject("data").get("mode");
                // "first" restarts at block 0, and any other mode moves on by one. With two
                // blocks, the modes first, next, next give blocks 0 and 1 and then an empty array.
                // That empty answer clears the blocks, so need_log_readout then reports 0.
                logPosition = "first".equals(logMode.getAsString()) ? 0 : logPosition + 1;
                JsonArray sectors = new JsonArray();
                if (logPosition < logBlocks.size()) {
                    for (String sector : logBlocks.get(logPosition)) {
                        sectors.add(sector);
                    }
                } else {
                    // Read out to the end
                    logBlocks.clear();
                }
                data.add("b64_sectors", sectors);
                break;
            case "scan_all_light":
            case "scan_volk":
            case "prio_volk":
            case "test_IoT":
                data.addProperty("status", "ok");
                break;
            default:
                // An unknown cmd gets an error field and no data.
                reply.addProperty("error", "unknown command");
                sendJson(reply);
                return;
        }
        reply.add("data", data);
        sendJson(reply);
    }

    private void sendJson(JsonObject reply) {
        // Every quote is doubled, so {"a":""} goes out as {""a"":""""}.
        send(gson.toJson(reply).replace("\"", "\"\""));
    }

    /**
     * Builds one JSON object per module, in list order, with the fields shared by both kinds, plus
     * either the comb or the distribution fields.
     */
    private static JsonArray modules(List<Module> modules, boolean comb) {
        JsonArray list = new JsonArray();
        for (Module module : modules) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", module.id);
            entry.addProperty("volk", module.volk);
            entry.addProperty("SW", module.sw);
            entry.addProperty("BL", module.bl);
            entry.addProperty("sens", module.sens);
            entry.addProperty("line", module.line);
            entry.addProperty("err_load", module.errLoad);
            entry.addProperty("err_noSW", module.errNoSw);
            if (comb) {
                entry.addProperty("heat_err", module.heatErr);
                entry.addProperty("heat_last", module.heatLast);
                entry.addProperty("heat_state", module.heatState);
            } else {
                entry.addProperty("volk_err", module.volkErr);
            }
            list.add(entry);
        }
        return list;
    }
}
