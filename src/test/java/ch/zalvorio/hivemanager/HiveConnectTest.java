/*
 * Tests the Hive Connect panel against a live export server. putReadings stores readings there
 * under a random id from newHiveConnect, storeApiBrain stores the apiary's ApiBrain document, and
 * openHive stores the hive and navigates to its overview. A java.util.logging handler on the
 * okhttp3 client's logger collects log messages in http. With it, tests can find the signed req=51
 * request body and tell when the answer arrived. The tests check the panel's texts and icon, the
 * warnings list, and the chart values of each period.
 */
package ch.zalvorio.hivemanager;

import static ch.zalvorio.hivemanager.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.ChartContent;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Colony;
import ch.zalvorio.hivemanager.Models.Commands.ApiBrain;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;
import ch.zalvorio.hivemanager.YardHives.HiveOverviewArgs;
import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * The Hive Connect panel of a hive's overview: hidden without an ApiBrain, else the hive's warnings
 * from the stored ApiBrain configuration and its newest weight and temperature from the server
 * (hivemanager.exportUrl, req=51), and the weight chart of each period.
 */
@RunWith(RobolectricTestRunner.class)
public class HiveConnectTest {

    /**
     * One day in seconds, 86400, used both for Unix times and for device times.
     */
    private static final long DAY = 24 * 60 * 60;
    /**
     * The offset that turns Unix seconds into the device's seconds since 2001; for example, ts is
     * checked as to - SINCE_2001.
     */
    private static final long SINCE_2001 = 978307200L;

    /** What the app's HTTP client logs (its logging interceptor): request lines and bodies. */
    private final List<String> http = new ArrayList<>();
    private final Logger okHttp = Logger.getLogger("okhttp3.OkHttpClient");
    /**
     * Every log message is appended under a lock on http, because OkHttp may log on its own
     * threads while the test thread reads the list.
     */
    private final Handler httpLog = new Handler() {
        @Override
        public void publish(LogRecord record) {
            synchronized (http) {
                http.add(record.getMessage());
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    /**
     * The logger is global and each test that listens adds the handler again, so it must be
     * removed after every test or messages would be collected more than once.
     */
    @After
    public void stopListening() {
        okHttp.removeHandler(httpLog);
    }

    /** Stores an apiary with hive "Hive 7" (Hive Connect id as given, may be null) and opens its overview. */
    private static void openHive(MainActivity activity, String hiveConnectId) {
        Storage storage = Storage.getInstance();
        storage.addYard(new Yard("yard-connect", "1", "Hang", 0, 1, 8.5, 47.3));
        Colony colony = new Colony();
        colony.setId("colony-connect");
        storage.createColony(colony);
        Box hive = new Box();
        hive.setId("box-connect");
        hive.setBoxName("Hive 7");
        hive.setYardId("yard-connect");
        hive.setColonyId("colony-connect");
        // A null id leaves the hive unlinked from any Hive Connect.
        hive.setHiveConnectId(hiveConnectId);
        storage.createHive(hive);

        // The overview is reached by navigating straight to it, with the hive id passed in the
        // generated argument bundle.
        nav(activity).navigate(R.id.hiveOverview, new HiveOverviewArgs.Builder("box-connect").build().toBundle());
        waitForDestination(activity, R.id.hiveOverview);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The apibrain document ApibrainActivity saves for the apiary from the device's get_info,
     * get_state and get_konfig answers (as ApiBrainDevice gives them): a distributor for the hive
     * with no switch and an overloaded colony line, two of the hive's combs out of resistance range
     * (heated 20 and 10 days ago, device seconds since 2001) and a lost comb of another hive.
     */
    private static void storeApiBrain(int hiveConnect) {
        // The current time in device seconds, from which the combs' heat_last values are counted
        // back.
        long now2001 = System.currentTimeMillis() / 1000 - SINCE_2001;
        // The template is deliberately left open after err_noSW. Its three %d fill id, volk and
        // err_noSW, and the callers append their own closing fields.
        String module = "{\"id\":%d,\"volk\":%d,\"SW\":2.1,\"BL\":1.0,\"sens\":1,\"line\":1,\"err_load\":0,\"err_noSW\":%d,";
        // A comb adds heat_err and heat_last to the module fields; heat_last is in device seconds.
        String comb = module + "\"heat_err\":\"%s\",\"heat_last\":%d,\"heat_state\":\"idle\"}";
        ApiBrain doc = new ApiBrain();
        doc.setId("apiBrain-connect");
        doc.setYardId("yard-connect");
        doc.setDeviceName("ApiBrain");
        doc.setDateAdded(Fx.getDate());
        doc.setGetInfo("{\"cmd\":\"get_info\",\"cmd_nr\":1,\"data\":{\"serial\":\"0x2A3F01\",\"modul_typ\":3,\"BL\":1.4,"
                + "\"SW\":15.17,\"updatefile\":15,\"updateline\":1}}");
        doc.setGetState("{\"cmd\":\"get_state\",\"cmd_nr\":1,\"data\":{\"sm\":\"SYS_OK\",\"eeprom_err\":0,"
                + "\"line_1\":\"HLT_OK\",\"line_2\":\"HLT_OK\",\"dcdc\":13100,\"config_full\":0}}");
        // The distributor has id equal to the Hive Connect id, colony 1, err_noSW 1 and a colony
        // error "overload". Combs 21 and 22 belong to that Hive Connect with "R_range", and comb
        // 23 belongs to the next id with "Wabe_lost".
        doc.setGetKonfig("{\"cmd\":\"get_konfig\",\"cmd_nr\":1,\"data\":{\"Verteilermodule\":["
                + String.format(module, hiveConnect, 1, 1) + "\"volk_err\":\"overload\"}],\"Wabenmodule\":["
                + String.format(comb, 21, hiveConnect, 0, "R_range", now2001 - 20 * DAY) + ","
                + String.format(comb, 22, hiveConnect, 0, "R_range", now2001 - 10 * DAY) + ","
                + String.format(comb, 23, hiveConnect + 1, 0, "Wabe_lost", 0) + "]}}");
        Storage.getInstance().createApiBrainDoc(doc);
    }

    /** Puts readings [unix seconds, temperature, weight] for the Hive Connect on the server (admin call). */
    private static void putReadings(int hiveConnect, String rows) throws Exception {
        URL url = new URL(System.getProperty("hivemanager.exportUrl") + "/admin/readings");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The body names the Hive Connect as a string under "vm"; for example, id 1234 with
            // one row gives {"vm":"1234","rows":[[t,34.5,43.5]]}.
            out.write(("{\"vm\":\"" + hiveConnect + "\",\"rows\":" + rows + "}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    /** A Hive Connect id of its own, so readings held by a long-running server from earlier runs do not count. */
    private static int newHiveConnect() {
        // The result lies between 1000 and 1,000,000,999, so both the id and the id + 1 used for
        // the foreign comb fit in an int.
        return 1000 + new Random().nextInt(1_000_000_000);
    }

    private static List<Float> plotted(MainActivity activity) {
        List<Float> values = new ArrayList<>();
        // Only the first data set of the chart is read, and each entry's Y value is the plotted
        // weight.
        for (Entry entry : ChartContent.of((LineChart) activity.findViewById(R.id.weight_temp_chart)).getDataSets().get(0).getValues()) {
            values.add(entry.getY());
        }
        return values;
    }

    @Test
    public void theHiveConnectPanelIsHiddenWhenTheApiaryHasNoApiBrain() {
        MainActivity activity = signedIn("connect@example.org", "honey2024");
        openHive(activity, null);

        assertEquals("Hive 7", text(activity, R.id.hiveOverview_hive_name));
        // The nav host's primary navigation fragment is the current destination, the hive
        // overview, and the panel is a child fragment of it.
        Fragment overview = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(overview.getChildFragmentManager().findFragmentById(R.id.hiveOverview_hiveConnect_fragment).isHidden());
        assertFalse(activity.findViewById(R.id.hiveConnect_Title).isShown());
    }

    @Test
    public void aHiveWithAnApiBrainShowsItsWarningsAndTheNewestWeightAndTemperatureFromTheServer() throws Exception {
        okHttp.addHandler(httpLog);
        int hiveConnect = newHiveConnect();
        long now = System.currentTimeMillis() / 1000;
        // There are two readings, 3 days and 2 hours old; only the newer one, 34.5 °C and 43.5 kg,
        // must be shown as the latest.
        putReadings(hiveConnect, "[[" + (now - 3 * DAY) + ",32.0,42.0],[" + (now - 7200) + ",34.5,43.5]]");
        MainActivity activity = signedIn("connect@example.org", "honey2024");
        storeApiBrain(hiveConnect);
        openHive(activity, "" + hiveConnect);

        // The readings arrive asynchronously, so the main looper is idled until the weight text
        // shows the newest value.
        idleUntil(() -> text(activity, R.id.hiveConnect_weight_textView).equals("43.5kg"));
        // The expected date is the newest reading's day, in the default time zone, in the pattern
        // dd.MM.yyyy.
        String day = DateTimeFormatter.ofPattern("dd.MM.yyyy").format(Instant.ofEpochSecond(now - 7200).atZone(ZoneId.systemDefault()));
        assertEquals(day, text(activity, R.id.hiveConnect_weight_date_textView));
        assertEquals("34.5°C", text(activity, R.id.hiveConnect_temp_textView));
        assertEquals(day, text(activity, R.id.hiveConnect_temp_date_textView));
        assertEquals("ID: " + hiveConnect, text(activity, R.id.hiveConnect_id_textView));
        // Only the comb heated 20 days ago (over 15) counts as heatable
        assertEquals("Heatable combs: 1", text(activity, R.id.hiveConnect_heatableCombs_textView));
        ListView warnings = activity.findViewById(R.id.hiveConnect_warnings_listView);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < warnings.getAdapter().getCount(); i++) {
            shown.add(((TextView) warnings.getAdapter().getView(i, null, warnings).findViewById(R.id.apiarylist_item1)).getText().toString());
        }
        // Expected in this order: the distributor's warnings first, then the count of the two
        // R_range combs of this hive; the lost comb belongs to another hive and is not listed.
        assertEquals(Arrays.asList("No distributor found", "Colony line: overload", "Heating: resistance out of range: 2"), shown);
        assertEquals(activity.getString(R.string.systemWarnings), text(activity, R.id.hiveConnect_warningState_textView));
        assertEquals(R.drawable.warning, shadowOf(((ImageView) activity.findViewById(R.id.hiveConnect_warningState_imageView))
                .getDrawable()).getCreatedFromResId());

        // The request: seconds since 2001, the ApiBrain's serial, the Hive Connect, the last 30 days, signed
        String body;
        synchronized (http) {
            // The request body is the logged line containing "&req=51&"; get() fails the test if
            // no such request was logged.
            body = http.stream().filter(line -> line.contains("&req=51&")).findFirst().get();
        }
        Map<String, String> field = new HashMap<>();
        for (String pair : body.split("&")) {
            // Splitting each pair on "=" works because every value here is digits, hex or a serial
            // without "=".
            field.put(pair.split("=")[0], pair.split("=")[1]);
        }
        long to = Long.parseLong(field.get("to"));
        // The request must have been built within two minutes of the readings' reference time.
        assertTrue(Math.abs(to - now) < 120);
        assertEquals(to - SINCE_2001 + "", field.get("ts"));
        // The requested window is the 30 days before "to", that is, to - 2,592,000 seconds.
        assertEquals(to - 30 * DAY + "", field.get("from"));
        // The id is the serial from get_info without its "0x" prefix.
        assertEquals("2A3F01", field.get("id"));
        assertEquals("" + hiveConnect, field.get("vm"));
        // The hash is the hex MD5 of the salt, ts, the request number 51, id, vm, from and to,
        // concatenated in that order.
        assertEquals(okio.ByteString.encodeUtf8("API_SALT_PLACEHOLDER" + field.get("ts") + "51" + "2A3F01" + hiveConnect
                + field.get("from") + to).md5().hex(), field.get("hash"));
    }

    @Test
    public void eachChartPeriodPlotsTheReadingsInItsWindow() throws Exception {
        int hiveConnect = newHiveConnect();
        long now = System.currentTimeMillis() / 1000;
        // Readings are 40, 20 and 3 days old and 2 hours old. The first period shows 41, 42 and
        // 43.5, so its window reaches past 20 days but not 40. The second shows 42 and 43.5 and
        // the third only 43.5, so their windows end before 20 days and before 3 days.
        putReadings(hiveConnect, "[[" + (now - 40 * DAY) + ",30.0,40.0],[" + (now - 20 * DAY) + ",31.0,41.0],["
                + (now - 3 * DAY) + ",32.0,42.0],[" + (now - 7200) + ",34.5,43.5]]");
        MainActivity activity = signedIn("connect@example.org", "honey2024");
        storeApiBrain(hiveConnect);
        openHive(activity, "" + hiveConnect);
        idleUntil(() -> text(activity, R.id.hiveConnect_weight_textView).equals("43.5kg"));

        // The weight button opens the chart screen, which starts on the first period.
        click(activity, R.id.weight_btn);
        waitForDestination(activity, R.id.weightTempChartFragment);
        assertEquals(Arrays.asList(41f, 42f, 43.5f), plotted(activity));
        SegmentedControl<?> periods = activity.findViewById(R.id.weight_temp_segmented_control);
        periods.getChildAt(1).performClick();
        assertEquals(Arrays.asList(42f, 43.5f), plotted(activity));
        periods.getChildAt(2).performClick();
        assertEquals(Arrays.asList(43.5f), plotted(activity));
    }

    @Test
    public void withNoReadingsThePanelShowsNoWeightOrTemperature() {
        okHttp.addHandler(httpLog);
        int hiveConnect = newHiveConnect();
        MainActivity activity = signedIn("connect@example.org", "honey2024");
        storeApiBrain(hiveConnect);
        openHive(activity, "" + hiveConnect);

        // The server's answer has come (the client logs it), then its callback has run
        idleUntil(() -> {
            synchronized (http) {
                // The client logs the server's response body, exactly "&req=51&st=F", when no
                // readings exist for this id.
                return http.contains("&req=51&st=F");
            }
        });
        // After the answer is logged, the looper keeps idling for about 300 ms so the app's
        // callback has run before the fields are checked.
        long answered = System.currentTimeMillis();
        idleUntil(() -> System.currentTimeMillis() - answered > 300);
        // With no readings the panel keeps its placeholder texts, and both date fields stay empty.
        assertEquals("Weight", text(activity, R.id.hiveConnect_weight_textView));
        assertEquals("", text(activity, R.id.hiveConnect_weight_date_textView));
        assertEquals("Temperature", text(activity, R.id.hiveConnect_temp_textView));
        assertEquals("", text(activity, R.id.hiveConnect_temp_date_textView));
    }
}
