package ch.zalvorio.hivemanager;

import static ch.zalvorio.hivemanager.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.Storage.Storage;

/** The apiary dashboard and the apiary form. */
@RunWith(RobolectricTestRunner.class)
public class ApiaryTest {

    /** Creates an apiary through the dashboard's + button and the form; back on the dashboard. */
    static void createApiary(Activity activity, String name, String number) {
        click(activity, R.id.dashboard_btnFloat_add);
        waitForDestination(activity, R.id.createYardFragment);
        type(activity, R.id.editTxt_apiary_name, name);
        type(activity, R.id.editTxt_apiary_number, number);
        click(activity, R.id.createYard_btn_save);
        waitForDestination(activity, R.id.dashboardApiaryFragment);
    }

    /** Opens the hive list of the apiary shown in the given dashboard row. */
    static void openApiary(Activity activity, String name) {
        ListView list = activity.findViewById(R.id.listview_apiaries);
        idleUntil(() -> row(list, name) >= 0);
        int position = row(list, name);
        list.setSelection(position);
        list.performItemClick(null, position, position);
        waitForDestination(activity, R.id.yardHivesFragment);
    }

    static int row(ListView list, String name) {
        return rows(list, R.id.apiarylist_item1).indexOf(name);
    }

    /** The text of the given view in every row the dashboard's list shows (scrolled or not). */
    static List<String> rows(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    static List<String> rows(Activity activity, int id) {
        return rows((ListView) activity.findViewById(R.id.listview_apiaries), id);
    }

    @Test
    public void createsTwoApiariesEditsOneAndDeletesTheOther() {
        MainActivity activity = signedIn("anna@example.org", "honey2024");
        createApiary(activity, "North", "1");
        createApiary(activity, "South", "2");
        assertEquals(List.of("North", "South"), rows(activity, R.id.apiarylist_item1));

        // A location as one set on the map elsewhere (here the map has no Play services).
        Yard north = Storage.getInstance().getYards().get(0);
        Storage.getInstance().updateYard(new Yard(north.getId(), "1", "North", 2, 0, 7.44, 46.95));

        openApiary(activity, "North");
        click(activity, R.id.yardHives_btn_editApiary);
        waitForDestination(activity, R.id.createYardFragment);
        assertEquals("North", text(activity, R.id.editTxt_apiary_name));
        type(activity, R.id.editTxt_apiary_name, "Alpine");
        click(activity, R.id.createYard_btn_save);
        waitForDestination(activity, R.id.dashboardApiaryFragment);

        openApiary(activity, "South");
        click(activity, R.id.yardHives_btn_editApiary);
        waitForDestination(activity, R.id.createYardFragment);
        click(activity, R.id.createYard_btn_delete);
        waitForDestination(activity, R.id.dashboardApiaryFragment);

        idleUntil(() -> rows(activity, R.id.apiarylist_item1).equals(List.of("Alpine")));
        assertEquals(List.of(activity.getString(R.string.hives) + ": 0"), rows(activity, R.id.apiarylist_item2));
        List<Yard> yards = Storage.getInstance().getYards();
        assertEquals(1, yards.size());
        assertEquals("Alpine", yards.get(0).getName());
        assertEquals("1", yards.get(0).getYard_number());
        assertEquals(2, yards.get(0).getLandscape());
        assertEquals(46.95, yards.get(0).getLatitude(), 0);
        assertEquals(7.44, yards.get(0).getLongitude(), 0);
    }

    @Test
    public void apiarySavedWithoutANameIsStoredAndListed() {
        MainActivity activity = signedIn("anna@example.org", "honey2024");
        createApiary(activity, "", "7");

        idleUntil(() -> rows(activity, R.id.apiarylist_item1).equals(List.of("")));
        Yard yard = Storage.getInstance().getYards().get(0);
        assertEquals("", yard.getName());
        assertTrue(yard.getId().startsWith("yard--"));
    }

    @Test
    public void networkErrorShowsTheNoWeatherLabel() {
        String before = System.getProperty("hivemanager.weatherUrl");
        // Nothing listens on port 9 here, so Volley's request fails with a network error.
        System.setProperty("hivemanager.weatherUrl", "http://127.0.0.1:9");
        try {
            MainActivity activity = signedIn("anna@example.org", "honey2024");
            createApiary(activity, "North", "1");

            ListView list = activity.findViewById(R.id.listview_apiaries);
            idleUntil(() -> list.getChildCount() == 1
                    && list.getChildAt(0).findViewById(R.id.apiarylist_noWeatherData_textView).getVisibility() == View.VISIBLE);
        } finally {
            if (before == null) {
                System.clearProperty("hivemanager.weatherUrl");
            } else {
                System.setProperty("hivemanager.weatherUrl", before);
            }
        }
    }
}
