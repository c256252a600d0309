/*
 * Drives the app's export screen under Robolectric for a user who has export credits but no
 * subscription. Each test signs in and sets the stored premium document through
 * storeBasicPremiumDoc, then opens the screen with openExport. The first test checks the labels,
 * and checks that a premium-only range brings up the subscription prompt. The second stores a
 * small linked apiary and exports it twice through exportAndOpen, which reads back the file handed
 * to the viewer. After each export it checks that exactly one credit was spent.
 */
package ch.zalvorio.hivemanager;

import static ch.zalvorio.hivemanager.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import ch.zalvorio.hivemanager.Models.Actions.ActionVarroaTreatment;
import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Colony;
import ch.zalvorio.hivemanager.Models.PremiumDoc;
import ch.zalvorio.hivemanager.Models.Queen;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.Storage.Storage;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * The export screen (bottom bar "Export") for a user without a subscription: the export credits,
 * the premium-only time ranges, and PDF and XLSX reports from the export server at
 * hivemanager.exportUrl, saved by the app and opened through its FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class DataExportTest {

    /**
     * The three credits stored below are what the credit label must show, and the premium-only
     * ranges must not be selectable.
     */
    @Test
    public void aBasicUserSeesTheCreditsAndIsOfferedTheSubscriptionForOtherRanges() {
        MainActivity activity = signedIn("gina@example.org", "honey2024");
        storeBasicPremiumDoc(3);
        openExport(activity);

        assertEquals("Export credits: 3", text(activity, R.id.export_token_label));
        assertEquals("Valid until: 30.06.2030", text(activity, R.id.expiration_date_token_label));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.export_basic_user_label).getVisibility());

        SegmentedControl<?> ranges = activity.findViewById(R.id.export_data_segmented_control);
        // The selection is remembered so the test can prove that tapping a premium-only range
        // leaves it unchanged.
        int selected = ranges.getSelectedSegment();
        // Segment 1 is a range a basic user may not export, so instead of selecting it the screen
        // opens the yes/no premium dialog.
        ranges.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.premiumPopupTitle),
                ((TextView) dialog.findViewById(R.id.custom_yesnodialog_title)).getText().toString());
        assertEquals(selected, ranges.getSelectedSegment());

        // Accepting the prompt must navigate to the subscription screen.
        dialog.findViewById(R.id.custom_dialog_yes_btn).performClick();
        waitForDestination(activity, R.id.subscriptionFragment);
    }

    @Test
    public void aPdfAndAnXlsxReportAreBuiltFromTheDataSavedAndOpened() throws Exception {
        MainActivity activity = signedIn("hans@example.org", "honey2024");
        storeBasicPremiumDoc(3);
        Storage store = Storage.getInstance();
        // Yard, colony, queen, hive and treatment are linked by their ids: the colony and queen
        // name each other, the hive names yard and colony, and the treatment names the colony. The
        // report can therefore reach every record from the yard.
        store.addYard(new Yard("yard-x1", "12", "Linden", 0, 1, 8.5, 47.3));
        Colony colony = new Colony();
        colony.setId("colony-x1");
        colony.setColonyType(1);
        colony.setState(1);
        colony.setQueenId("queen-x1");
        store.createColony(colony);
        Queen queen = new Queen();
        queen.setId("queen-x1");
        queen.setColonyId("colony-x1");
        queen.setQueenOrigin(2);
        store.createQueen(queen);
        Box box = new Box();
        box.setId("box-x1");
        box.setBoxName("Hive Seven");
        box.setYardId("yard-x1");
        box.setColonyId("colony-x1");
        store.createHive(box);
        ActionVarroaTreatment treatment = new ActionVarroaTreatment();
        treatment.setId("action-x1");
        treatment.setColonyId("colony-x1");
        treatment.setDateAction("2024-08-01T10:00:00");
        treatment.setTreatment(1);
        treatment.setAmountM1(20);
        treatment.setChargeNr("CH-4711");
        // The treatment's charge number, the yard name and the hive name are the strings later
        // searched for in the spreadsheet.
        store.addVarroaTreatment(treatment);
        openExport(activity);

        // A PDF starts with the ASCII bytes "%PDF-", and the export uses one credit, so 3 becomes
        // 2.
        byte[] pdf = exportAndOpen(activity, R.id.statistics_export_pdf, "application/pdf");
        assertTrue(new String(pdf, 0, 5, StandardCharsets.US_ASCII).equals("%PDF-"));
        assertEquals(2, Storage.getInstance().premiumDoc.getExportTokens());

        // The second export takes the remaining count from 2 to 1, which shows that each report is
        // charged separately.
        byte[] xlsx = exportAndOpen(activity, R.id.statistics_export_xlsx,
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        String sheets = xlsxXml(xlsx);
        assertTrue(sheets.contains("Linden"));
        assertTrue(sheets.contains("Hive Seven"));
        assertTrue(sheets.contains("CH-4711"));
        assertTrue(sheets.contains("Natural"));
        assertEquals(1, Storage.getInstance().premiumDoc.getExportTokens());
    }

    /** The user's premium document given export credits, with no subscription. */
    private static void storeBasicPremiumDoc(int tokens) {
        // The storage's own premium document is changed in place and then written back with
        // updatePremiumDoc.
        PremiumDoc doc = Storage.getInstance().premiumDoc;
        doc.setTokenExpireDate("2030-06-30T00:00:00");
        doc.setExportTokens(tokens);
        Storage.getInstance().updatePremiumDoc(doc);
    }

    private static void openExport(MainActivity activity) {
        click(activity, R.id.exportFragment);
        waitForDestination(activity, R.id.exportFragment);
        // Reaching the destination does not mean its layout is inflated, so the wait lasts until
        // the PDF button exists.
        idleUntil(() -> activity.findViewById(R.id.statistics_export_pdf) != null);
    }

    /**
     * Taps the export button, waits for the download dialog, taps "Open report" and returns the
     * saved report that the viewer is handed.
     */
    private static byte[] exportAndOpen(MainActivity activity, int button, String type) throws Exception {
        // The previous dialog is kept so the wait below can tell a newly shown download dialog
        // from an older one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The loop has an empty body and pops started intents until the queue is empty, so the
        // next intent read after the click is the viewer's.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what earlier screens started (the dashboard's permission request)
        }
        click(activity, button);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is the dialog's "Open report" action; idling the main looper
        // afterwards lets its handler start the viewer.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(type, view.getType());
        // The viewer can read the content URI only if the read-permission flag is set on the
        // intent.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = view.getData();
        // The authority must be the app's FileProvider, named after the package with
        // ".fileprovider" appended.
        assertEquals(activity.getPackageName() + ".fileprovider", uri.getAuthority());
        // The report is read straight from the HiveManager folder under the app's files directory,
        // with the URI's last segment as the file name.
        byte[] report = Files.readAllBytes(
                new File(activity.getFilesDir(), "HiveManager/" + uri.getLastPathSegment()).toPath());
        assertTrue(report.length > 0);
        return report;
    }

    /** The XML parts of an XLSX workbook, joined; fails unless it is one. */
    private static String xlsxXml(byte[] xlsx) throws Exception {
        StringBuilder xml = new StringBuilder();
        boolean workbook = false;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(xlsx))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // The flag is ORed in, so once "xl/workbook.xml" has been seen it stays true
                // whatever order the entries come in.
                workbook |= e.getName().equals("xl/workbook.xml");
                // Only XML parts under "xl/" are kept, since the workbook, its sheets and its
                // shared strings live there.
                if (e.getName().startsWith("xl/") && e.getName().endsWith(".xml")) {
                    // For a ZipInputStream, readAllBytes reads only up to the end of the current
                    // entry.
                    xml.append(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        }
        // An archive without xl/workbook.xml fails here, even if it is a valid zip.
        assertTrue(workbook);
        return xml.toString();
    }
}
