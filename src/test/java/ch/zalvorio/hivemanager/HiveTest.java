/*
 * Drives the hive screens of one apiary through the UI under Robolectric, then checks both the
 * screens and what the Storage singleton holds. The static helpers build on each other. inApiary
 * signs in and opens a new apiary's hive list. createHive starts and ends on that list. openHive
 * finds a row by name and opens its overview, and hiveRows reads one text view of every row
 * straight from the adapter. Each helper waits for its destination, so calls can follow one
 * another, and other test classes import them.
 */
package ch.zalvorio.hivemanager;

import static ch.zalvorio.hivemanager.ApiaryTest.*;
import static ch.zalvorio.hivemanager.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Colony;
import ch.zalvorio.hivemanager.Models.CombConfig;
import ch.zalvorio.hivemanager.Models.Queen;
import ch.zalvorio.hivemanager.Storage.Storage;

/** An apiary's hive list, the hive form and the hive overview. */
@RunWith(RobolectricTestRunner.class)
public class HiveTest {

    /** Signs in, creates the apiary "North" and opens its hive list. */
    static MainActivity inApiary() {
        MainActivity activity = signedIn("anna@example.org", "honey2024");
        createApiary(activity, "North", "1");
        openApiary(activity, "North");
        return activity;
    }

    /**
     * Selects by zero-based adapter position, so the numbers the tests pass follow the order of
     * the spinner's entries, not their labels.
     */
    static void pick(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
    }

    /** Taps the plus of a comb counter the given number of times. */
    static void plus(Activity activity, int counterId, int times) {
        // Child 2 of the counter is taken as its plus button; from a count of zero, three taps
        // give the three brood combs the first test asserts.
        for (int i = 0; i < times; i++) {
            ((ViewGroup) activity.findViewById(counterId)).getChildAt(2).performClick();
        }
    }

    /** From the hive list: the + button, a hive with the given name and queen race, saved. */
    static void createHive(Activity activity, String name, int queenRace) {
        // Only name and queen race are set, and every other field keeps its default; waiting for
        // the list again lets two calls run back to back.
        click(activity, R.id.yardHives_btnFloat_add);
        waitForDestination(activity, R.id.createHiveFragment);
        type(activity, R.id.textEdit_hive_name, name);
        pick(activity, R.id.spinner_queen_origin, queenRace);
        click(activity, R.id.button_create_hive);
        waitForDestination(activity, R.id.yardHivesFragment);
    }

    static void openHive(Activity activity, String name) {
        ListView list = activity.findViewById(R.id.yardHives_listview_hives);
        // The list fills after the screen opens, so the wait polls until a row has the name; the
        // index is looked up again because the lambda's result is not kept.
        idleUntil(() -> hiveRow(list, name) >= 0);
        // No row view and id 0 are passed, so this relies on the list's click handling needing
        // just the position.
        list.performItemClick(null, hiveRow(list, name), 0);
        waitForDestination(activity, R.id.hiveOverview);
    }

    static int hiveRow(ListView list, String name) {
        // Gives -1 when no row shows the name, which keeps openHive waiting; with duplicate names
        // the first row wins.
        return hiveRows(list, R.id.textView_hiveName).indexOf(name);
    }

    static List<String> hiveRows(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        // Each row is built by the adapter with no recycled view, so rows off screen are read too
        // and the result follows adapter order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void createsAHiveWithQueenColonyAndCombsAndAnEmptyHive() {
        MainActivity activity = inApiary();
        String yardId = Storage.getInstance().getYards().get(0).getId();

        assertEquals(R.drawable.icon_add, fabIcon(activity, R.id.yardHives_btnFloat_add));
        click(activity, R.id.yardHives_btnFloat_add);
        waitForDestination(activity, R.id.createHiveFragment);
        type(activity, R.id.textEdit_hive_name, "Hive 1");
        // These positions and taps are checked against the stored values below: hive type 2, race
        // 5 from the spinner_queen_origin spinner, year position 1 as last year, origin 2, colour
        // 1 and colony type 1.
        pick(activity, R.id.spinner_hive_type, 2);
        pick(activity, R.id.spinner_queen_origin, 5);
        pick(activity, R.id.spinner_queen_year, 1);
        click(activity, R.id.btn_triple_button3);
        click(activity, R.id.btn_five_button2);
        type(activity, R.id.textInput_queen_number, "Q-17");
        type(activity, R.id.textInput_queen_studbook_number, "SB-4");
        pick(activity, R.id.spinner_pickerFragment, 1);
        plus(activity, R.id.combConfig_brood_combs, 3);
        plus(activity, R.id.combConfig_honey_combs, 2);
        click(activity, R.id.button_create_hive);
        waitForDestination(activity, R.id.yardHivesFragment);

        click(activity, R.id.yardHives_btnFloat_add);
        waitForDestination(activity, R.id.createHiveFragment);
        type(activity, R.id.textEdit_hive_name, "Hive 2");
        // This switch saves the hive as empty, so it gets no colony, and the dashboard later
        // counts one colony for two hives.
        click(activity, R.id.createHive_switch_emtpyHive_fragment);
        click(activity, R.id.button_create_hive);
        waitForDestination(activity, R.id.yardHivesFragment);

        ListView list = activity.findViewById(R.id.yardHives_listview_hives);
        // Rows must appear in creation order; the wait covers the list refreshing after the save.
        idleUntil(() -> hiveRows(list, R.id.textView_hiveName).equals(List.of("Hive 1", "Hive 2")));
        assertEquals("Buckfast", hiveRows(list, R.id.hiveSummary_queenName).get(0));

        List<Box> hives = Storage.getInstance().getHivesFromYard(yardId);
        // The stored order of the yard's hives is not assumed, so the one named Hive 1 is picked
        // by name.
        Box full = Storage.getInstance().getHive(hives.get(0).getBoxName().equals("Hive 1") ? hives.get(0).getId() : hives.get(1).getId());
        assertEquals(2, full.getHiveType());
        Colony colony = Storage.getInstance().getColony(full.getColonyId());
        assertEquals(1, colony.getColonyType());
        Queen queen = Storage.getInstance().getQueenForColony(colony.getId());
        assertEquals(5, queen.getQueenRace());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1, queen.getQueenYear());
        assertEquals(2, queen.getQueenOrigin());
        assertEquals(1, queen.getQueenColor());
        assertEquals("Q-17", queen.getQueenNumber1());
        assertEquals("SB-4", queen.getQueenNumber2());
        CombConfig combs = Storage.getInstance().getCombConfigForColony(colony.getId());
        assertEquals(3, combs.getBroodCombs());
        assertEquals(2, combs.getHoneyCombs());
        assertTrue(hives.stream().anyMatch(b -> b.getBoxName().equals("Hive 2") && b.isEmpty()));

        // An empty hive has no colony to inspect.
        openHive(activity, "Hive 2");
        assertEquals(View.GONE, activity.findViewById(R.id.hive_ovw_btn_inspection).getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitForDestination(activity, R.id.yardHivesFragment);

        // Back on the dashboard the apiary counts both hives and the one colony.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitForDestination(activity, R.id.dashboardApiaryFragment);
        // With one apiary, each column holds one row of the form label, colon, count.
        idleUntil(() -> rows(activity, R.id.apiarylist_item2).equals(List.of(activity.getString(R.string.hives) + ": 2")));
        assertEquals(List.of(activity.getString(R.string.colonies) + ": 1"), rows(activity, R.id.apiarylist_item3));
    }

    @Test
    public void editsAHiveFromItsOverviewAndDeletesIt() {
        MainActivity activity = inApiary();
        createHive(activity, "Hive 1", 2);
        openHive(activity, "Hive 1");
        assertEquals("Hive 1", text(activity, R.id.hiveOverview_hive_name));
        assertEquals(activity.getString(R.string.queenAMCarnica), text(activity, R.id.hiveOverview_hive_queen));
        Box hive = Storage.getInstance().getHives().get(0);
        // A colony added last spring keeps its date through the edit.
        Colony colony = Storage.getInstance().getColony(hive.getColonyId());
        // Set in Storage behind the form, so the assert after saving shows the edit kept the
        // stored colony's date instead of writing a new one.
        colony.setDateAdded("2024-04-02T09:30:00");
        Storage.getInstance().updateColony(colony);

        assertEquals(R.drawable.icon_edit, fabIcon(activity, R.id.hiveOverview_btnFloat_edit));
        click(activity, R.id.hiveOverview_btnFloat_edit);
        waitForDestination(activity, R.id.createHiveFragment);
        assertEquals("Hive 1", text(activity, R.id.textEdit_hive_name));
        type(activity, R.id.textEdit_hive_name, "Hive 9");
        // Position 5 again, which the first test stores as race 5, so the overview must switch to
        // the Buckfast string.
        pick(activity, R.id.spinner_queen_origin, 5);
        click(activity, R.id.button_create_hive);
        // Saving an edit goes back to the overview it started from, not to the list; the name
        // refreshes later, hence the wait.
        waitForDestination(activity, R.id.hiveOverview);
        idleUntil(() -> text(activity, R.id.hiveOverview_hive_name).equals("Hive 9"));
        assertEquals(activity.getString(R.string.queenBuckfast), text(activity, R.id.hiveOverview_hive_queen));
        // The edit updates the hive, its colony, queen and combs in place.
        assertEquals(hive.getId(), Storage.getInstance().getHives().get(0).getId());
        assertEquals(1, Storage.getInstance().getColonies().size());
        assertEquals("2024-04-02T09:30:00", Storage.getInstance().getColony(hive.getColonyId()).getDateAdded());
        assertEquals(1, Storage.getInstance().getQueens().size());
        assertEquals(1, Storage.getInstance().getCombConfigs().size());

        click(activity, R.id.hiveOverview_btnFloat_edit);
        waitForDestination(activity, R.id.createHiveFragment);
        click(activity, R.id.button_delete_hive);
        // The delete button asks first; the latest shown dialog is that confirmation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.custom_dialog_yes_btn).performClick();
        waitForDestination(activity, R.id.yardHivesFragment);
        // Storage is empty right after the yes tap, while the list adapter catches up later.
        assertTrue(Storage.getInstance().getHives().isEmpty());
        ListView list = activity.findViewById(R.id.yardHives_listview_hives);
        idleUntil(() -> list.getAdapter().getCount() == 0);
    }
}
