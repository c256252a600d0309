/*
 * Stores two reminders for one colony, opens the reminders list with both passed as navigation
 * arguments, and drives it by touch. A right swipe on the first row must take it out of the
 * adapter and ask for confirmation. The yes button must then delete it from Storage, and a tap on
 * the remaining row must open the form with that reminder's text. Rows come from the
 * DisplayActionInfo array while deletion goes by id, so the array and the stored reminders share
 * ids.
 */
package ch.zalvorio.hivemanager;

import static ch.zalvorio.hivemanager.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.zalvorio.hivemanager.Models.Actions.ActionReminder;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.YardHives.DisplayActionInfo;
import ch.zalvorio.hivemanager.YardHives.RemindersListFragmentArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RemindersListTest {

    /**
     * Every reminder gets the same colony id, which the list's arguments also use; the assert
     * stops the test if Storage refuses one.
     */
    private static ActionReminder reminder(String id, String text) {
        ActionReminder reminder = new ActionReminder();
        reminder.setId(id);
        reminder.setTypeAction("reminder");
        reminder.setColonyId("colony-swipe-test");
        reminder.setRemarksText(text);
        assertTrue(Storage.getInstance().addReminder(reminder));
        return reminder;
    }

    @Test
    public void swipingAReminderAwayAndConfirmingDeletesItAndTheOtherRowOpensItsEntry() {
        MainActivity activity = signedIn("sam@example.org", "honey2024");
        ActionReminder reminder = reminder("action-reminder-swipe-test", "Add a super");
        ActionReminder other = reminder("action-reminder-other", "Check the queen");
        // Row order follows the array: row 0 is the reminder that gets swiped, and row 1 is the
        // one opened afterwards.
        DisplayActionInfo[] list = {new DisplayActionInfo("Add a super", "2026-05-04T10:00:00",
                reminder.getId(), "reminder", reminder.getColonyId()), new DisplayActionInfo("Check the queen",
                "2026-05-05T10:00:00", other.getId(), "reminder", other.getColonyId())};

        nav(activity).navigate(R.id.remindersListFragment,
                new RemindersListFragmentArgs.Builder(reminder.getColonyId(), list).build().toBundle());
        waitForDestination(activity, R.id.remindersListFragment);
        RecyclerView rows = activity.findViewById(R.id.reminders_listView);
        // The swipe needs laid-out rows for their positions, so the wait is on child views, not
        // adapter items.
        idleUntil(() -> rows.getChildCount() == 2);
        swipeRight(rows, rows.getChildAt(0));

        // The yes button's id tells the confirmation apart from any other dialog that may be the
        // latest.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_yes_btn) != null);
        // The swiped row leaves the adapter before the user confirms.
        assertEquals(1, rows.getAdapter().getItemCount());
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.custom_dialog_yes_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(Storage.getInstance().getReminder(reminder.getId()));

        idleUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        waitForDestination(activity, R.id.actionReminderFragment);
        assertEquals("Check the queen", text(activity, R.id.reminder_text));
    }

    /** A finger drawn across most of the row, left to right, then lifted. */
    private static void swipeRight(RecyclerView list, View row) {
        // The same down time on every event makes them one gesture. With a step of 8% of the
        // width, ten moves 16 ms apart carry x from 10 to 10 plus 80% of the width. A 1000 px list
        // ends at 810 px, lifted at 176 ms, and the one-second idle lets the swipe animation and
        // its callbacks finish.
        long down = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        float step = list.getWidth() * 0.08f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * i, MotionEvent.ACTION_MOVE, 10 + step * i, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP, 10 + step * 10, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
