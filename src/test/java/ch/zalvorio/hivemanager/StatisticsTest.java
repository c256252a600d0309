/*
 * Signs a user up, stores one complete apiary through Storage and navigates to the statistics
 * screen with that yard's id. The tests then read chart data back through ChartContent rather than
 * from pixels. The first test stores a premium document that ends a year ahead and checks the
 * apiary's own numbers on each tab. The second stores none and gets sample data plus subscription
 * prompts. Every record date comes from daysAgo, relative to today, so the averages and the
 * year-to-date filter give the same results on any run.
 */
package ch.zalvorio.hivemanager;

import static ch.zalvorio.hivemanager.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.ChartContent;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ch.zalvorio.hivemanager.Models.Actions.ActionHoneyHarvest;
import ch.zalvorio.hivemanager.Models.Actions.ActionInspection;
import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Colony;
import ch.zalvorio.hivemanager.Models.PremiumDoc;
import ch.zalvorio.hivemanager.Models.Queen;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.Statistics.StatisticsFragmentArgs;
import ch.zalvorio.hivemanager.Storage.Storage;
import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Test
    public void aPremiumUserSeesTheApiarysOwnDataOnEachTab() {
        // signedIn goes through sign-up, code confirmation and sign-in, and returns once the
        // dashboard is the current destination.
        MainActivity activity = signedIn("stats@example.org", "honey2024");
        PremiumDoc premium = new PremiumDoc();
        premium.setId("premium-1");
        premium.setType("premium");
        // A negative count moves the date forward, so the premium period ends 365 days from now
        // and is still running.
        premium.setDateEnd(daysAgo(-365));
        Storage.getInstance().addPremiumDoc(premium);
        // The premium document is stored before navigation so that the screen already sees it when
        // it first loads.
        openStatistics(activity, storeApiary());

        // Trends: one bar per harvest, newest first; the averages run from the first to the
        // latest inspection's strength and food values.
        List<BarEntry> bars = ChartContent.of((BarChart) activity.findViewById(R.id.honey_harvest_chart)).getDataSets().get(0).getValues();
        // The harvest from 3 days ago (weight 8) comes before the one from 20 days ago (weight
        // 12), hence 8 then 12.
        assertEquals(2, bars.size());
        assertEquals(8f, bars.get(0).getY(), 0f);
        assertEquals(12f, bars.get(1).getY(), 0f);
        List<Entry> strength = average(activity, R.id.avg_strenght_chart);
        assertEquals(40f, strength.get(0).getY(), 0f);
        // The average starts on the first inspection's own day, as the hive's line does.
        assertEquals(ChartContent.of((LineChart) activity.findViewById(R.id.avg_strenght_chart)).getDataSets().get(0)
                .getValues().get(0).getX(), strength.get(0).getX(), 0f);
        // A day later the line has moved a sixth of the way to the next inspection.
        assertEquals(45f, strength.get(1).getY(), 0f);
        // The inspections lie 10 and 4 days back, six days apart, and strength rises from 40 to
        // 70. That is 5 per day, which gives the 45 one day in and ends exactly at 70.
        assertEquals(70f, strength.get(strength.size() - 1).getY(), 0f);
        List<Entry> food = average(activity, R.id.avg_feed_chart);
        // The food line follows the inspections' honey values, 20 then 50, and ends at the latest
        // one.
        assertEquals(50f, food.get(food.size() - 1).getY(), 0f);

        // Location tab: the apiary's coordinates.
        SegmentedControl<?> tabs = activity.findViewById(R.id.statistics_segmented_control);
        // Segment index 1 is the location tab. Idling runs the work that the click posts, before
        // the visibility checks.
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        TextView location = activity.findViewById(R.id.statisticsLocation_latLon_textView);
        assertTrue(location.isShown());
        assertFalse(activity.findViewById(R.id.honey_harvest_chart).isShown());
        // The format receives 47.3769 then 8.5417, the reverse of the order in which storeApiary
        // passes them to the Yard constructor.
        assertEquals(activity.getString(R.string.statisticsLocation_latLon, 47.3769, 8.5417), location.getText().toString());

        // Charts tab: honey types by weight, the queen's race, year and colour.
        tabs.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.honey_type_pieChart).isShown());
        List<PieEntry> honey = slices(activity, R.id.honey_type_pieChart);
        assertEquals(2, honey.size());
        assertEquals(activity.getString(R.string.honeyTypeBlossom), honey.get(0).getLabel());
        // Honey type 0 has only the 12 kg harvest. The second slice comes from the type 1 harvest
        // of 8 kg.
        assertEquals(12f, honey.get(0).getValue(), 0f);
        assertEquals(activity.getString(R.string.honeyTypeForest), honey.get(1).getLabel());
        List<PieEntry> races = slices(activity, R.id.queen_race_pieChart);
        assertEquals(1, races.size());
        // The one stored queen, race 2, yields a single slice.
        assertEquals(activity.getString(R.string.queenAMCarnica), races.get(0).getLabel());
        assertEquals("2023", slices(activity, R.id.queen_year_pieChart).get(0).getLabel());
        // Index 3 of the colour chart counts the one queen stored with colour 3.
        assertEquals(1f, slices(activity, R.id.queen_color_pieChart).get(3).getValue(), 0f);

        // YTD leaves out a harvest of last year; "All" is picked again after.
        Storage.getInstance().addHoneyharvest(harvest("honey-3", (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-12-31T12:00:00", 0, 30));
        // Index 0 goes back to the trends tab, where the period control lives.
        tabs.getChildAt(0).performClick();
        SegmentedControl<?> period = activity.findViewById(R.id.trends_segmented_control);
        period.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        List<BarEntry> ytd = ChartContent.of((BarChart) activity.findViewById(R.id.honey_harvest_chart)).getDataSets().get(0).getValues();
        // The YTD entries were captured before this click, so the assertion below still checks the
        // YTD chart while "All" is restored.
        period.getChildAt(0).performClick();
        assertTrue(ytd.stream().noneMatch(bar -> bar.getY() == 30f));
    }

    @Test
    public void aNonPremiumUserSeesSampleDataAndIsAskedToSubscribeForAPeriod() {
        // This user has no premium document, so the screen treats them as non-premium.
        MainActivity activity = signedIn("free@example.org", "honey2024");
        openStatistics(activity, storeApiary());

        // Opening the screen already shows a yes/no dialog carrying the statistics premium prompt.
        assertEquals(activity.getString(R.string.premiumPopupStatistics), dialogBody());
        // The five sample queens instead of the stored one, the four sample harvests.
        assertEquals(5, slices(activity, R.id.queen_race_pieChart).size());
        // The stored apiary has one queen and two harvests, so five slices and four bars can only
        // come from the sample data.
        assertEquals(4, ChartContent.of((BarChart) activity.findViewById(R.id.honey_harvest_chart)).getEntryCount());

        SegmentedControl<?> period = activity.findViewById(R.id.trends_segmented_control);
        // Segment 3 is a period that the non-premium user may not pick. The click opens the
        // subscribe dialog and the selection falls back to segment 0.
        period.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.premiumPopupText), dialogBody());
        assertEquals(0, period.getSelectedSegment());
    }

    /** A yard with one hive, its colony and queen, two inspections and two harvests. */
    private static String storeApiary() {
        // The queen and colony name each other by id, and the hive ties the colony to the yard.
        // Inspections and harvests attach to the colony id only.
        Storage storage = Storage.getInstance();
        storage.addYard(new Yard("yard-stats", "3", "Waldrand", 0, 1, 8.5417, 47.3769));

        Queen queen = new Queen();
        queen.setId("queen-stats");
        queen.setColonyId("colony-stats");
        queen.setQueenRace(2);
        queen.setQueenYear(2023);
        queen.setQueenColor(3);
        storage.createQueen(queen);

        Colony colony = new Colony();
        colony.setId("colony-stats");
        colony.setQueenId("queen-stats");
        // The colony dates from 30 days back, earlier than every inspection and harvest stored
        // below.
        colony.setDateAdded(daysAgo(30));
        storage.createColony(colony);

        Box hive = new Box();
        hive.setId("box-stats");
        hive.setBoxName("Hive 1");
        hive.setYardId("yard-stats");
        hive.setColonyId("colony-stats");
        storage.createHive(hive);

        storage.addInspection(inspection("inspection-1", daysAgo(10), 40, 20));
        storage.addInspection(inspection("inspection-2", daysAgo(4), 70, 50));
        storage.addHoneyharvest(harvest("honey-1", daysAgo(20), 0, 12));
        storage.addHoneyharvest(harvest("honey-2", daysAgo(3), 1, 8));
        return "yard-stats";
    }

    /**
     * The same date is set as both added and inspection date. The honey value feeds the food
     * average chart.
     */
    private static ActionInspection inspection(String id, String date, int strength, int honey) {
        ActionInspection inspection = new ActionInspection();
        inspection.setId(id);
        inspection.setTypeAction("inspection");
        inspection.setColonyId("colony-stats");
        inspection.setDateAdded(date);
        inspection.setDateInspection(date);
        inspection.setStrength(strength);
        inspection.setHoney(honey);
        return inspection;
    }

    /**
     * honeyType selects the pie slice and weight sets its size and the bar height.
     */
    private static ActionHoneyHarvest harvest(String id, String date, int honeyType, int weight) {
        ActionHoneyHarvest harvest = new ActionHoneyHarvest();
        harvest.setId(id);
        harvest.setTypeAction("honey");
        harvest.setColonyId("colony-stats");
        harvest.setDateAdded(date);
        harvest.setDateAction(date);
        harvest.setHoneyType(honeyType);
        harvest.setWeight(weight);
        return harvest;
    }

    /** Noon, the given number of days ago, in the stored format. */
    private static String daysAgo(int days) {
        // Fixing the time at noon makes any two dates an exact whole number of days apart. The
        // format has no zone, so it is local time.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        day.set(Calendar.HOUR_OF_DAY, 12);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(day.getTime());
    }

    private static void openStatistics(MainActivity activity, String yardId) {
        // The yard id travels as the fragment's navigation argument, built through the generated
        // args builder.
        nav(activity).navigate(R.id.statisticsFragment, new StatisticsFragmentArgs.Builder(yardId).build().toBundle());
        waitForDestination(activity, R.id.statisticsFragment);
        // One more idle runs work the fragment posted after becoming the current destination,
        // before any chart is read.
        ShadowLooper.idleMainLooper();
    }

    /** The entries of the average line, the chart's last data set. */
    private static List<Entry> average(MainActivity activity, int chartId) {
        // The hive's own line comes first and the average line is the last data set.
        List<LineDataSet> sets = ChartContent.of((LineChart) activity.findViewById(chartId)).getDataSets();
        return sets.get(sets.size() - 1).getValues();
    }

    private static List<PieEntry> slices(MainActivity activity, int chartId) {
        return ChartContent.of((PieChart) activity.findViewById(chartId)).getDataSets().get(0).getValues();
    }

    private static String dialogBody() {
        // Reads the most recent dialog that Robolectric recorded, so each check sees whichever
        // prompt appeared last.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) dialog.findViewById(R.id.custom_yesnodialog_body)).getText().toString();
    }
}
