package ch.zalvorio.hivemanager;

import static ch.zalvorio.hivemanager.ApiaryTest.openApiary;
import static ch.zalvorio.hivemanager.HiveTest.*;
import static ch.zalvorio.hivemanager.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import ch.zalvorio.hivemanager.Models.Commands.ApiBrain;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;

/** NFC tags: mapped to a hive on its overview, and leading to that hive from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class NfcTagTest {

    /** The intent Android hands to MainActivity when a tag with one URI record is read. */
    static void readTag(MainActivity activity, String uri) {
        Intent intent = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new Parcelable[]{new NdefMessage(NdefRecord.createUri(uri))});
        ReflectionHelpers.callInstanceMethod(activity, "onNewIntent", ClassParameter.from(Intent.class, intent));
        idleUntil(() -> true);
    }

    @Test
    public void tagIsMappedOnTheHiveOverviewAndOpensThatHiveFromTheDashboard() {
        MainActivity activity = inApiary();
        createHive(activity, "Hive 1", 0);
        createHive(activity, "Hive 2", 0);
        // The apiary's ApiBrain, as its screen stores it: only with one can tags be mapped.
        ApiBrain brain = new ApiBrain();
        brain.setId("apibrain-1");
        brain.setYardId(Storage.getInstance().getYards().get(0).getId());
        brain.setDeviceName("ApiBrain-1");
        brain.setDateAdded(Fx.getDate());
        brain.setGetInfo("null");
        brain.setGetState("null");
        brain.setGetKonfig("{\"data\":{\"Verteilermodule\":[],\"Wabenmodule\":[]}}");
        Storage.getInstance().createApiBrainDoc(brain);

        openHive(activity, "Hive 2");
        String hiveId = shownHiveId(activity);
        readTag(activity, "17");
        assertEquals("17", Storage.getInstance().getHive(hiveId).getHiveConnectId());

        activity.getOnBackPressedDispatcher().onBackPressed();
        waitForDestination(activity, R.id.yardHivesFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitForDestination(activity, R.id.dashboardApiaryFragment);

        // The hive list takes no tags: the dashboard behind it is not asked.
        openApiary(activity, "North");
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        readTag(activity, "17");
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitForDestination(activity, R.id.dashboardApiaryFragment);

        readTag(activity, "17");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForDestination(activity, R.id.hiveOverview);
        assertEquals(hiveId, shownHiveId(activity));
        idleUntil(() -> text(activity, R.id.hiveOverview_hive_name).equals("Hive 2"));
    }

    /** The hive id the current hive overview was opened with. */
    static String shownHiveId(MainActivity activity) {
        return nav(activity).getCurrentBackStackEntry().getArguments().getString("hiveId");
    }
}
