/*
 * Robolectric tests that drive the hive overview's action forms through the UI and then check both
 * the overview's text and what Storage holds. Each test signs in its own user, creates the apiary
 * North, seeds hives directly through the Storage singleton, and opens a hive's overview. Each
 * form is then opened from the overview, filled in, and saved, and the test waits for navigation
 * back to the overview. The static helpers wrap the imported UI helpers and must be called in
 * order: hive() reads the first yard, so inNorth must run before it, and openOverview expects the
 * activity to be on the dashboard.
 */
package ch.zalvorio.hivemanager;

import static ch.zalvorio.hivemanager.ApiaryTest.*;
import static ch.zalvorio.hivemanager.HiveTest.*;
import static ch.zalvorio.hivemanager.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

import ch.zalvorio.hivemanager.Models.Actions.ActionColonyLoss;
import ch.zalvorio.hivemanager.Models.Actions.ActionInspection;
import ch.zalvorio.hivemanager.Models.Actions.ActionMoveColonies;
import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Colony;
import ch.zalvorio.hivemanager.Models.CombConfig;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;

/** The hive overview's action forms: each records its entry, returns to the overview, which shows it. */
@RunWith(RobolectricTestRunner.class)
public class ActionFormsTest {

    /** Signs in and creates the apiary "North" on the dashboard. */
    static MainActivity inNorth(String user) {
        // Every test passes its own user with the same fixed password.
        MainActivity activity = signedIn(user, "honey2024");
        createApiary(activity, "North", "1");
        return activity;
    }

    /** From the dashboard: North's hive list, then the hive's overview. */
    static void openOverview(Activity activity, String hive) {
        openApiary(activity, "North");
        openHive(activity, hive);
    }

    /** Through Storage: a hive of the first apiary whose colony has the given brood combs. */
    static Box hive(String name, int broodCombs) {
        // The three records are linked only by ids: the comb configuration and the box both point
        // at the colony, and the box also points at the yard. The ids come from the name, so "Hive
        // 1" gives "colony-Hive 1" and "box-Hive 1", and two hives in one test need different
        // names.
        Colony colony = new Colony();
        colony.setId("colony-" + name);
        CombConfig combs = new CombConfig();
        combs.setDefaultId();
        combs.setColonyId(colony.getId());
        combs.setBroodCombs(broodCombs);
        Box hive = new Box();
        hive.setId("box-" + name);
        hive.setBoxName(name);
        // Takes the first yard, so at least one yard must already exist; with none, get(0) throws
        // IndexOutOfBoundsException.
        hive.setYardId(Storage.getInstance().getYards().get(0).getId());
        hive.setColonyId(colony.getId());
        // The && short-circuits, so the first create that fails skips the later ones and the
        // assertion fails.
        assertTrue(Storage.getInstance().createColony(colony) && Storage.getInstance().createCombConfig(combs)
                && Storage.getInstance().createHive(hive));
        return hive;
    }

    /** A view inside the child fragment that the form shows under containerId. */
    static View in(Activity activity, int containerId, int id) {
        // Searching only inside the container picks the inner view of that one child fragment.
        // Several pickers share inner ids such as spinner_pickerFragment, and an activity-wide
        // lookup would return whichever match it finds first.
        return activity.findViewById(containerId).findViewById(id);
    }

    /**
     * Idling the main looper runs the posted selection callbacks before the next step, so lists
     * that depend on this choice, such as the treatment's methods, are filled in before they are
     * read.
     */
    static void choose(Activity activity, int pickerId, int position) {
        ((Spinner) in(activity, pickerId, R.id.spinner_pickerFragment)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the stepper's text value directly and does not idle the looper.
     */
    static void number(Activity activity, int stepperId, String value) {
        ((ElegantNumberButton) activity.findViewById(stepperId)).setNumber(value);
    }

    /** The overview's action button, then the sheet's entry that leads to the given form. */
    static void openAction(Activity activity, int sheetEntry, int form) {
        click(activity, R.id.hive_ovw_btn_action);
        waitForDestination(activity, R.id.actionsSheetFragment);
        click(activity, sheetEntry);
        waitForDestination(activity, form);
    }

    /** The overview's edit button for a kind of entry, then the list's only row, which opens its form. */
    static void editOnlyEntry(Activity activity, int editButton, int form) {
        // Both the disease and the inspection edit buttons lead to remindersListFragment, and the
        // helper waits until the list holds exactly one row before clicking it.
        click(activity, editButton);
        waitForDestination(activity, R.id.remindersListFragment);
        RecyclerView rows = activity.findViewById(R.id.reminders_listView);
        idleUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        waitForDestination(activity, form);
    }

    static void save(Activity activity, int button) {
        // Waits for the overview, so a form that does not navigate back after saving leaves this
        // helper waiting.
        click(activity, button);
        waitForDestination(activity, R.id.hiveOverview);
    }

    static void shows(Activity activity, int id, String text) {
        // Polls until the view exists and contains the text, because the overview fills itself in
        // after navigation; only contains is checked, not equality.
        idleUntil(() -> activity.findViewById(id) != null && text(activity, id).contains(text));
    }

    static String item(Activity activity, int arrayId, int position) {
        // Expected text is read from the app's own string arrays instead of being written into the
        // test.
        return activity.getResources().getStringArray(arrayId)[position];
    }

    /** Sets a form's date through its picker dialog. */
    static void date(Activity activity, int datePickerId, Calendar day) {
        // Calendar.MONTH is zero-based, as is the month argument of DatePickerDialog.updateDate,
        // so the value is passed unchanged; Calendar.DATE is the day of the month.
        in(activity, datePickerId, R.id.button_get_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        // Confirming and then idling lets the form's date listener run before the next field is
        // set.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recordsHarvestFeedingTreatmentDiseaseReminderAndSwarmOnTheOverview() {
        MainActivity activity = inNorth("lena@example.org");
        Box hive = hive("Hive 1", 5);
        openOverview(activity, "Hive 1");

        // The sheet entries have generic ids such as textView; waiting for each form's destination
        // confirms which entry leads to which form.
        openAction(activity, R.id.textView, R.id.actionHoneyHarvestFragment);
        Calendar lastWeek = Calendar.getInstance();
        lastWeek.add(Calendar.DATE, -7);
        date(activity, R.id.honeyHarvest_datePicker, lastWeek);
        choose(activity, R.id.honeyHarvest_honeyType, 1);
        number(activity, R.id.honeyHarvest_weightStepper, "12");
        save(activity, R.id.honeyharvest_btn_save);
        // hive() sets only the brood combs, and after the harvest the honey combs still read 0.
        shows(activity, R.id.textView_hive_honey_harvest, "12 kg " + item(activity, R.array.honeyType_array, 1));
        assertEquals("12", text(activity, R.id.hiveOverview_totalHarvest));
        assertEquals(0, Storage.getInstance().getCombConfigForColony(hive.getColonyId()).getHoneyCombs());

        openAction(activity, R.id.textView2, R.id.actionFeedingFragment);
        choose(activity, R.id.feeding_type, 2);
        number(activity, R.id.feeding_stepperWeight, "3");
        save(activity, R.id.feeding_save_btn);
        // The weight appears as a double with a decimal point, followed by two spaces before the
        // feeding type, and the string must match exactly.
        shows(activity, R.id.textView_hive_feeding, "3.0  " + item(activity, R.array.feedingType_array, 2));

        // The treatment's methods follow the chosen treatment: Formic acid 60% allows methods 5, 6 and 7.
        openAction(activity, R.id.hiveSummary_pot, R.id.actionVarroaTreatmentFragment);
        choose(activity, R.id.varroaTreatment_treatment, 1);
        // Position 2 of the three allowed methods (5, 6, 7) is method 7, which is why method_array
        // index 7 is expected on the overview.
        choose(activity, R.id.varroaTreatment_method, 2);
        type(activity, R.id.varroaTreatment_chargeNumber, "L-42");
        number(activity, R.id.varroaTreatment_amout_stepper, "2");
        save(activity, R.id.varroaTreatment_save_btn);
        shows(activity, R.id.textView_hive_diseases, item(activity, R.array.treatmentType_array, 1)
                + " (" + item(activity, R.array.method_array, 7) + ") 2");
        // Editing it from the disease list shows and keeps its method.
        editOnlyEntry(activity, R.id.hive_ow_edit_diseases, R.id.actionVarroaTreatmentFragment);
        // An extra idle lets the method spinner, refilled after the treatment is restored, receive
        // its saved selection before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(item(activity, R.array.method_array, 7),
                ((Spinner) in(activity, R.id.varroaTreatment_method, R.id.spinner_pickerFragment)).getSelectedItem());
        save(activity, R.id.varroaTreatment_save_btn);
        // Storage keeps the method's index in method_array, 7, not the spinner position 2.
        assertEquals(7, Storage.getInstance().getTreatmentsForColony(hive.getColonyId()).get(0).getMethod());

        openAction(activity, R.id.hiveSummary_queenName, R.id.actionDiseaseFragment);
        choose(activity, R.id.disease_reasonPicker, 4);
        // The third button stores severity index 2, which is why severity_array index 2 is
        // expected on the overview.
        in(activity, R.id.disease_severityButtons, R.id.btn_triple_button3).performClick();
        save(activity, R.id.disease_savet_btn);
        shows(activity, R.id.textView_hive_diseases, item(activity, R.array.diseaseType_array, 4)
                + " (" + item(activity, R.array.severity_array, 2) + ")");

        openAction(activity, R.id.confirmSignUp_text, R.id.actionReminderFragment);
        type(activity, R.id.reminder_text, "Add a super");
        save(activity, R.id.reminder_btn_save);
        shows(activity, R.id.textView_hive_reminders, "Add a super");

        openAction(activity, R.id.textView5, R.id.actionSwarmendAwayFragment);
        // The swarm form is saved without any input.
        save(activity, R.id.swarmedAway_btn_save);
        shows(activity, R.id.textView_hive_remarks, activity.getString(R.string.colonySwarmedAway));
        // The colony stays in its hive; its comb configuration is detached.
        assertEquals(hive.getColonyId(), Storage.getInstance().getHive(hive.getId()).getColonyId());
        // After the swarm, the hive still holds the colony id, but no comb configuration is found
        // for that colony.
        assertEquals(null, Storage.getInstance().getCombConfigForColony(hive.getColonyId()));
        assertEquals(1, Storage.getInstance().getSwarmedAwayList().size());
    }

    @Test
    public void recordsAnInspectionAndEditsItFromTheInspectionList() {
        MainActivity activity = inNorth("olga@example.org");
        Box hive = hive("Hive 1", 5);
        // The id is kept so the test can later prove that the inspection updated this
        // configuration instead of creating a new one.
        String combsId = Storage.getInstance().getCombConfigForColony(hive.getColonyId()).getId();
        openOverview(activity, "Hive 1");

        // Inspections have their own button on the overview and are not opened through the action
        // sheet.
        click(activity, R.id.hive_ovw_btn_inspection);
        waitForDestination(activity, R.id.actionInspectionFragment);
        ((SeekBar) in(activity, R.id.inspection_colonyStrength_slider, R.id.seekBar_slider)).setProgress(80);
        ((SeekBar) in(activity, R.id.inspection_feedingStock_slider, R.id.seekBar_slider)).setProgress(40);
        // The button groups store zero-based indexes: button1 gives temper 0 and button3 gives
        // brood pattern 2, as asserted below.
        in(activity, R.id.inspection_gentleness_buttons, R.id.btn_triple_button1).performClick();
        in(activity, R.id.inspection_layingPattern_buttons, R.id.btn_triple_button3).performClick();
        // Two clicks in the five-button group set two separate flags, queen seen and open brood
        // seen, while closed brood stays unset.
        in(activity, R.id.inspection_lastSeen_buttons, R.id.btn_five_button1).performClick();
        in(activity, R.id.inspection_lastSeen_buttons, R.id.btn_five_button3).performClick();
        // Two steps up from the seeded 5 brood combs gives the 7 asserted below.
        plus(activity, R.id.combConfig_brood_combs, 2);
        type(activity, R.id.inspection_remark, "Calm colony");
        save(activity, R.id.btn_inspection_save);

        // The overview marks what was seen (queen, open brood) with the inspection's date.
        String today = Fx.getDate(Fx.getDate());
        // shows waits for the queen line; the larvae line is then read directly, and the eggs line
        // must stay hidden.
        shows(activity, R.id.textView_hiveOw_queen_seen, today);
        assertEquals(today, text(activity, R.id.textView_hiveOw_larvae_seen));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView_hiveOw_larvae_seen).getVisibility());
        assertTrue(activity.findViewById(R.id.textView_hiveOw_eggs_seen).getVisibility() != View.VISIBLE);
        ActionInspection saved = Storage.getInstance().getInspectionsforColony(hive.getColonyId()).get(0);
        assertEquals(80, saved.getStrength());
        assertEquals(40, saved.getHoney());
        assertEquals(0, saved.getTemper());
        assertEquals(2, saved.getBroodPattern());
        // The colony's comb configuration is updated in place.
        CombConfig combs = Storage.getInstance().getCombConfigForColony(hive.getColonyId());
        assertEquals(combsId, combs.getId());
        assertEquals(7, combs.getBroodCombs());

        // Edit: the inspection list, its row, a new remark; the other values stay as they were.
        editOnlyEntry(activity, R.id.hive_ow_edit_inspections, R.id.actionInspectionFragment);
        assertEquals("Calm colony", text(activity, R.id.inspection_remark));
        type(activity, R.id.inspection_remark, "Calm colony, two queen cells");
        save(activity, R.id.btn_inspection_save);
        // Waiting for the overview to show the date again confirms that the edited form has saved
        // and navigated back.
        shows(activity, R.id.textView_hiveOw_larvae_seen, today);

        List<ActionInspection> inspections = Storage.getInstance().getInspectionsforColony(hive.getColonyId());
        assertEquals(1, inspections.size());
        ActionInspection edited = inspections.get(0);
        // The list still holds one inspection with the same id, so the edit replaced the entry
        // instead of adding one.
        assertEquals(saved.getId(), edited.getId());
        assertEquals("Calm colony, two queen cells", edited.getRemarksText());
        assertEquals(80, edited.getStrength());
        // The flags set by the first save survive an edit that changed only the remark.
        assertTrue(edited.isQueenSeen() && edited.isBroodOSeen() && !edited.isBroodCSeen());
    }

    @Test
    public void colonyLossEmptiesTheHiveAndANucWithCombsFromAnotherHiveRefillsIt() {
        MainActivity activity = inNorth("mara@example.org");
        Box hive = hive("Hive 1", 4);
        // The donor starts with 6 brood combs and gives 2 of them to the nuc.
        Box donor = hive("Hive 2", 6);
        String lostColony = hive.getColonyId();
        openOverview(activity, "Hive 1");

        openAction(activity, R.id.hiveSummary_reminders, R.id.actionColonyLossFragment);
        choose(activity, R.id.colonyLoss_reasonPicker, 1);
        save(activity, R.id.colonyLoss_save_btn);
        // After the loss the overview hides the inspection button; the wait covers the overview's
        // refresh.
        idleUntil(() -> activity.findViewById(R.id.hive_ovw_btn_inspection) != null
                && activity.findViewById(R.id.hive_ovw_btn_inspection).getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.lossSorry),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_body)).getText().toString());
        ActionColonyLoss loss = Storage.getInstance().getColonyLostList().get(0);
        assertEquals(lostColony, loss.getColonyId());
        assertEquals(item(activity, R.array.colonyLoss_reason_array, 1), loss.getReasonText());
        // The lost colony is kept in Storage with state 0, and its hive is reported as empty.
        assertEquals(0, Storage.getInstance().getColony(lostColony).getState());
        assertTrue(Storage.getInstance().getHive(hive.getId()).isEmpty());

        // The empty hive's actions: a nuc with a Buckfast queen, 2 combs of its own and 2 brood
        // combs taken from Hive 2, which the extraction picker lists as the apiary's only colony.
        click(activity, R.id.hive_ovw_btn_action);
        // The action button of an empty hive opens a different fragment from the usual actions
        // sheet.
        waitForDestination(activity, R.id.emptyhiveActionsFragment);
        click(activity, R.id.emptyhiveActions_neeColony);
        waitForDestination(activity, R.id.actionNewColonyFragment);
        pick(activity, R.id.spinner_queen_origin, 5);
        plus(activity, R.id.combConfig_brood_combs, 2);
        Spinner donors = (Spinner) in(activity, R.id.newColony_extractedCombs1, R.id.extCombs_hives_spinner);
        assertEquals("Hive 2", donors.getSelectedItem());
        plus(activity, R.id.extCombs_combsExt_stepper, 2);
        save(activity, R.id.newColony_save_btn);

        shows(activity, R.id.hiveOverview_hive_queen, activity.getString(R.string.queenBuckfast));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hive_ovw_btn_inspection).getVisibility());
        Colony nuc = Storage.getInstance().getColony(Storage.getInstance().getHive(hive.getId()).getColonyId());
        assertEquals(1, nuc.getColonyType());
        // The nuc ends with 2 brood combs of its own plus 2 extracted, 4 in all, and the donor
        // drops from 6 to 4.
        assertEquals(4, Storage.getInstance().getCombConfigForColony(nuc.getId()).getBroodCombs());
        assertEquals(4, Storage.getInstance().getCombConfigForColony(donor.getColonyId()).getBroodCombs());
    }

    @Test
    public void movesAColonyToANewApiary() {
        MainActivity activity = inNorth("nina@example.org");
        Box hive = hive("Hive 1", 5);
        // North's id is kept before the move, because the hive's yard id changes.
        String north = hive.getYardId();
        openOverview(activity, "Hive 1");

        openAction(activity, R.id.textView3, R.id.actionMoveColoniesFragment);
        click(activity, R.id.moveColonies_switch_newApiary);
        type(activity, R.id.editTxt_apiary_name, "South");
        type(activity, R.id.editTxt_apiary_number, "2");
        save(activity, R.id.moveColonies_btn_save);

        // Finds South by name; get() throws if saving the move did not create it.
        Yard south = Storage.getInstance().getYards().stream().filter(y -> y.getName().equals("South")).findFirst().get();
        assertEquals(south.getId(), Storage.getInstance().getHive(hive.getId()).getYardId());
        // The move record keeps both yards and the colony.
        ActionMoveColonies move = Storage.getInstance().getMoveColonies().get(0);
        assertEquals(north, move.getOriginalYardId());
        assertEquals(south.getId(), move.getNewYardId());
        assertEquals(hive.getColonyId(), move.getColonyId());

        // Back on the dashboard the hive counts under the new apiary.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitForDestination(activity, R.id.yardHivesFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitForDestination(activity, R.id.dashboardApiaryFragment);
        String hives = activity.getString(R.string.hives);
        // Waits until both apiaries are listed, then matches rows by index: the position of a name
        // in item1 picks its hive count in item2.
        idleUntil(() -> rows(activity, R.id.apiarylist_item1).size() == 2);
        List<String> names = rows(activity, R.id.apiarylist_item1);
        assertEquals(hives + ": 1", rows(activity, R.id.apiarylist_item2).get(names.indexOf("South")));
        // North's count falls to 0 because the only hive now belongs to South.
        assertEquals(hives + ": 0", rows(activity, R.id.apiarylist_item2).get(names.indexOf("North")));
    }

    @Test
    public void varroaCountAndPowderedSugarComputeTheirRates() {
        MainActivity activity = inNorth("pia@example.org");
        hive("Hive 1", 5);
        openOverview(activity, "Hive 1");

        // 21 mites on a board inserted 7 days ago: 3 a day; a reminder to count again in 7 days.
        openAction(activity, R.id.datePicker_title, R.id.actionVarroaCountFragment);
        Calendar lastWeek = Calendar.getInstance();
        lastWeek.add(Calendar.DATE, -7);
        date(activity, R.id.varroaCount_dateInserted, lastWeek);
        type(activity, R.id.varroaCount_countedVarroa, "21");
        // The rate is computed as the count is typed, before saving: 21 mites over 7 days gives
        // 3.00, shown with two decimals.
        assertEquals(activity.getString(R.string.dailyMiteFall) + "  3.00", text(activity, R.id.varroaCount_miteFall_textView));
        save(activity, R.id.varroaCount_save_btn);
        shows(activity, R.id.textView_hive_diseases, activity.getString(R.string.dailyMiteFall) + ": 3.00");
        // Saving a count also adds the default reminder to the overview.
        shows(activity, R.id.textView_hive_reminders, activity.getString(R.string.defaultReminder));

        // An empty count computes nothing: it is stored empty, which reads as a fall of 0.0.
        openAction(activity, R.id.datePicker_title, R.id.actionVarroaCountFragment);
        save(activity, R.id.varroaCount_save_btn);
        // The empty count appears as 0.0 with one decimal, unlike the two decimals of a computed
        // rate.
        shows(activity, R.id.textView_hive_diseases, activity.getString(R.string.dailyMiteFall) + ": 0.0");

        // Powdered sugar: 6 of 300 and 2 of 200 bees; the third sample has mites but no bee count
        // and is left out: (2% + 1%) / 2.
        openAction(activity, R.id.textView_totalHarvest, R.id.actionVarroaPwdSugarFragment);
        type(activity, R.id.powdSugar_varroa1, "6");
        type(activity, R.id.powdSugar_bees1, "300");
        type(activity, R.id.powdSugar_varroa2, "2");
        type(activity, R.id.powdSugar_bees2, "200");
        type(activity, R.id.powdSugar_varroa3, "5");
        String rate = activity.getString(R.string.varroaStress) + ": 1.50%";
        // The rate is shown before saving, with two decimals: 1.5% appears as 1.50%.
        assertEquals(rate, text(activity, R.id.powdSugar_varroaInfestation_textView));
        save(activity, R.id.powdSugar_save_btn);
        // The overview shows the same text as the form.
        shows(activity, R.id.textView_hive_diseases, rate);
    }
}
