/*
 * Robolectric tests that drive the apiary dashboard and the apiary form through the app's
 * navigation, using the click, type, wait and sign-in helpers imported from TestApp. The static
 * helpers are shared with other tests. createApiary leaves the activity back on the dashboard, so
 * calls can follow one another. openApiary waits for the named row before clicking it. rows reads
 * every adapter row, whether it is on screen or not. The tests check what the list shows, what
 * Storage keeps, and, for weather, what the row shows against the forecast read from the server at
 * the hivemanager.weatherUrl property.
 */
package ch.zalvorio.hivemanager;

import static ch.zalvorio.hivemanager.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.Storage.Storage;

/** The apiary dashboard and the apiary form. */
@RunWith(RobolectricTestRunner.class)
public class ApiaryTest {

    /** Creates an apiary through the dashboard's + button and the form; back on the dashboard. */
    static void createApiary(Activity activity, String name, String number) {
        click(activity, R.id.dashboard_btnFloat_add);
        // Waits until navigation has reached the form, so the fields that are typed into next
        // exist in the activity.
        waitForDestination(activity, R.id.createYardFragment);
        type(activity, R.id.editTxt_apiary_name, name);
        type(activity, R.id.editTxt_apiary_number, number);
        click(activity, R.id.createYard_btn_save);
        // Saving navigates back to the dashboard. Because of this, the helper can be called again
        // at once, as the first test does for North and then South.
        waitForDestination(activity, R.id.dashboardApiaryFragment);
    }

    /** Opens the hive list of the apiary shown in the given dashboard row. */
    static void openApiary(Activity activity, String name) {
        ListView list = activity.findViewById(R.id.listview_apiaries);
        // The dashboard fills its list asynchronously, so this polls until the named row exists.
        // row gives -1 until then.
        idleUntil(() -> row(list, name) >= 0);
        // The lambda's result is not kept, so the position is looked up again once the row exists.
        int position = row(list, name);
        list.setSelection(position);
        // With a null view, performItemClick still calls the list's item click listener for that
        // position, with the id set to the position as well.
        list.performItemClick(null, position, position);
        waitForDestination(activity, R.id.yardHivesFragment);
    }

    /**
     * Position of the first row whose title equals name, or -1 when none does. If two apiaries
     * share a name, the earlier row wins.
     */
    static int row(ListView list, String name) {
        return rows(list, R.id.apiarylist_item1).indexOf(name);
    }

    /** The text of the given view in every row the dashboard's list shows (scrolled or not). */
    static List<String> rows(ListView list, int id) {
        // Each row's view is asked from the adapter with no view to reuse, not read from the
        // list's children. So rows that are scrolled away or not laid out yet are included, in
        // adapter order.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Same texts for the dashboard list of the given activity.
     */
    static List<String> rows(Activity activity, int id) {
        return rows((ListView) activity.findViewById(R.id.listview_apiaries), id);
    }

    @Test
    public void createsTwoApiariesEditsOneAndDeletesTheOther() {
        MainActivity activity = signedIn("anna@example.org", "honey2024");
        // Before any apiary exists, the floating button carries the add icon.
        assertEquals(R.drawable.icon_add, fabIcon(activity, R.id.dashboard_btnFloat_add));
        createApiary(activity, "North", "1");
        createApiary(activity, "South", "2");
        // Rows are listed in the order the apiaries were created.
        assertEquals(List.of("North", "South"), rows(activity, R.id.apiarylist_item1));

        // A location as one set on the map elsewhere (here the map has no Play services).
        Yard north = Storage.getInstance().getYards().get(0);
        // Rewrites the stored yard under the same id, number and name, but with landscape 2 and a
        // location. The constructor takes longitude before latitude: 7.44 comes back from
        // getLongitude and 46.95 from getLatitude in the asserts below. These are fields the form
        // does not show, so the rename must keep them.
        Storage.getInstance().updateYard(new Yard(north.getId(), "1", "North", 2, 0, 7.44, 46.95));

        openApiary(activity, "North");
        click(activity, R.id.yardHives_btn_editApiary);
        waitForDestination(activity, R.id.createYardFragment);
        // The edit form opens prefilled with the stored name.
        assertEquals("North", text(activity, R.id.editTxt_apiary_name));
        type(activity, R.id.editTxt_apiary_name, "Alpine");
        click(activity, R.id.createYard_btn_save);
        waitForDestination(activity, R.id.dashboardApiaryFragment);

        openApiary(activity, "South");
        click(activity, R.id.yardHives_btn_editApiary);
        waitForDestination(activity, R.id.createYardFragment);
        // Delete asks for confirmation in a custom dialog. Only its yes button removes the apiary
        // and returns to the dashboard.
        click(activity, R.id.createYard_btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_yes_btn).performClick();
        waitForDestination(activity, R.id.dashboardApiaryFragment);

        // The list refreshes after navigation, so the test polls until only the renamed apiary is
        // left.
        idleUntil(() -> rows(activity, R.id.apiarylist_item1).equals(List.of("Alpine")));
        // The second text of a row is the hives label, a colon and the hive count. Here it is ":
        // 0" because no hive was added.
        assertEquals(List.of(activity.getString(R.string.hives) + ": 0"), rows(activity, R.id.apiarylist_item2));
        List<Yard> yards = Storage.getInstance().getYards();
        assertEquals(1, yards.size());
        assertEquals("Alpine", yards.get(0).getName());
        // Renaming through the form kept the number, landscape and coordinates written straight
        // into Storage. The zero deltas demand the exact doubles.
        assertEquals("1", yards.get(0).getYard_number());
        assertEquals(2, yards.get(0).getLandscape());
        assertEquals(46.95, yards.get(0).getLatitude(), 0);
        assertEquals(7.44, yards.get(0).getLongitude(), 0);
    }

    @Test
    public void apiarySavedWithoutANameIsStoredAndListed() {
        MainActivity activity = signedIn("anna@example.org", "honey2024");
        // The form is saved with an empty name and only a number.
        createApiary(activity, "", "7");

        // The dashboard still gets a row for it, whose title is the empty string.
        idleUntil(() -> rows(activity, R.id.apiarylist_item1).equals(List.of("")));
        Yard yard = Storage.getInstance().getYards().get(0);
        assertEquals("", yard.getName());
        assertTrue(yard.getId().startsWith("yard--"));
    }

    @Test
    public void networkErrorShowsTheNoWeatherLabel() {
        // The earlier value is kept so the finally block can put it back for later tests in the
        // same JVM.
        String before = System.getProperty("hivemanager.weatherUrl");
        // Nothing listens on port 9 here, so Volley's request fails with a network error.
        System.setProperty("hivemanager.weatherUrl", "http://127.0.0.1:9");
        try {
            MainActivity activity = signedIn("anna@example.org", "honey2024");
            createApiary(activity, "North", "1");

            ListView list = activity.findViewById(R.id.listview_apiaries);
            // Waits until the list has laid out its single row as a child and that row shows its
            // no-weather label. Unlike rows(), this reads the view that is actually on screen.
            idleUntil(() -> list.getChildCount() == 1
                    && list.getChildAt(0).findViewById(R.id.apiarylist_noWeatherData_textView).getVisibility() == View.VISIBLE);
        } finally {
            // clearProperty is used when the property was unset before, because System.setProperty
            // rejects a null value.
            if (before == null) {
                System.clearProperty("hivemanager.weatherUrl");
            } else {
                System.setProperty("hivemanager.weatherUrl", before);
            }
        }
    }

    @Test
    public void theApiaryRowShowsThreeDaysOfWeatherFromTheForecast() throws Exception {
        MainActivity activity = signedIn("anna@example.org", "honey2024");
        createApiary(activity, "North", "1");

        ListView list = activity.findViewById(R.id.listview_apiaries);
        // The two arrays run in parallel: index i holds the icon and the day label of the i-th day
        // shown.
        int[] icons = {R.id.apiary_wather_icon_1, R.id.apiary_wather_icon_2, R.id.apiary_wather_icon_3};
        int[] days = {R.id.textView_weather_1, R.id.textView_weather_2, R.id.textView_weather_3};
        // Picasso hands the decoded icons over in batches, a few frames later.
        idleUntil(() -> {
            // Each poll advances the main looper's clock by 20 ms, so that batches posted with a
            // delay get delivered. Polling ends once all three icons hold bitmaps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() == 1 && Arrays.stream(icons).allMatch(
                    id -> ((ImageView) list.getChildAt(0).findViewById(id)).getDrawable() instanceof BitmapDrawable);
        });

        // The forecast the server gives for the apiary's place: today, in 24 and in 48 hours
        Yard yard = Storage.getInstance().getYards().get(0);
        // Fetches the forecast for the stored coordinates, in metric units, from the same base
        // URL.
        URL url = new URL(System.getProperty("hivemanager.weatherUrl") + "/data/2.5/forecast?lat=" + yard.getLatitude()
                + "&lon=" + yard.getLongitude() + "&units=metric");
        JSONArray forecast = new JSONObject(new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("list");
        View row = list.getChildAt(0);
        for (int i = 0; i < 3; i++) {
            // Entries are taken 8 apart, at indexes 0, 8 and 16. Per the comment above, these are
            // today and 24 and 48 hours later, which puts consecutive entries 3 hours apart.
            JSONObject entry = forecast.getJSONObject(8 * i);
            // The drawable name is the icon code with every 'n' turned into 'd' and a 'w' in
            // front. For example, "10n" becomes "w10d", so night and day codes map to the same
            // drawable.
            String icon = "w" + entry.getJSONArray("weather").getJSONObject(0).getString("icon").replace('n', 'd');
            Bitmap shown = ((BitmapDrawable) ((ImageView) row.findViewById(icons[i])).getDrawable()).getBitmap();
            // The shown bitmap must have been decoded from exactly the drawable resource with that
            // name.
            assertEquals(activity.getResources().getIdentifier(icon, "drawable", activity.getPackageName()),
                    shadowOf(shown).getCreatedFromResId());
            // The first ten characters of dt_txt are an ISO date. The row must show that date's
            // weekday in full, in the default locale.
            assertEquals(LocalDate.parse(entry.getString("dt_txt").substring(0, 10)).getDayOfWeek()
                    .getDisplayName(TextStyle.FULL, Locale.getDefault()), ((TextView) row.findViewById(days[i])).getText().toString());
        }
    }
}
