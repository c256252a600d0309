/*
 * Follows one reminder from its form to its notification, with the test doing the system's part at
 * each hand-off. After sign-in, WorkManager is replaced by an instance that runs all its work on
 * the calling thread, and a colony is stored for the form. The test then starts the service the
 * save requested, reads the job WorkManager scheduled, starts that work itself, and checks the
 * posted notification and its delete action. The delegate is set before the save, so the work it
 * schedules lands in this instance.
 */
package ch.zalvorio.hivemanager;

import static ch.zalvorio.hivemanager.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import ch.zalvorio.hivemanager.Actions.ActionReminderFragmentArgs;
import ch.zalvorio.hivemanager.Models.Actions.ActionReminder;
import ch.zalvorio.hivemanager.Models.Colony;
import ch.zalvorio.hivemanager.Storage.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReminderNotificationTest {

    @Test
    public void savedReminderNotifiesAtItsDateAndItsDeleteActionRemovesIt() throws Exception {
        MainActivity activity = signedIn("rita@example.org", "honey2024");
        // WorkManager as work-testing's WorkManagerTestInitHelper (not served) sets it up: its test
        // database, and its work run on the calling thread.
        Executor direct = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(activity, config, new WorkManagerTaskExecutor(direct), true));
        Colony colony = new Colony();
        colony.setId("colony-reminder-test");
        // The form's arguments carry this colony id, and the saved reminder is looked up by it
        // below.
        assertTrue(Storage.getInstance().createColony(colony));

        nav(activity).navigate(R.id.actionReminderFragment,
                new ActionReminderFragmentArgs.Builder(colony.getId(), "yard-1", "").build().toBundle());
        waitForDestination(activity, R.id.actionReminderFragment);
        Calendar inThreeDays = Calendar.getInstance();
        // Three days from now at the current time of day; the picker below takes only its year,
        // month and day.
        inThreeDays.add(Calendar.DATE, 3);
        click(activity, R.id.button_get_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(inThreeDays.get(Calendar.YEAR), inThreeDays.get(Calendar.MONTH), inThreeDays.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the picker's date callback reach the form before the text is typed.
        ShadowLooper.idleMainLooper();
        type(activity, R.id.reminder_text, "Check the queen cells");
        click(activity, R.id.reminder_btn_save);

        // The form starts MyService; Robolectric records it, and the test starts it as the system would.
        idleUntil(() -> shadowOf(activity.getApplication()).peekNextStartedService() != null);
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1, as for a service's first start; the reminder is read from
        // Storage only after this command has run.
        Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
        List<ActionReminder> saved = Storage.getInstance().getRemindersForColony(colony.getId());
        assertEquals(1, saved.size());
        String reminderId = saved.get(0).getId();

        // WorkManager hands the request to JobScheduler to run once the reminder's date has come.
        JobInfo job = activity.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        // For example, three days ahead is about 259,200,000 ms; the job's minimum latency may
        // differ from this expected delay by up to one minute.
        long untilDate = inThreeDays.getTimeInMillis() - System.currentTimeMillis();
        assertEquals(untilDate, job.getMinLatencyMillis(), TimeUnit.MINUTES.toMillis(1));
        ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));
        // Nothing is posted while the job is still waiting.
        assertEquals(0, notifications.size());

        // Then the system runs the job: WorkManager's job service starts the work it names.
        WorkInfo work = WorkManager.getInstance(activity).getWorkInfosByTag(reminderId).get().get(0);
        WorkManagerImpl.getInstance(activity).startWork(work.getId().toString());
        ShadowLooper.idleMainLooper();
        assertEquals(1, notifications.size());
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("Check the queen cells", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        assertEquals(activity.getString(R.string.deleteReminder), posted.actions[0].title.toString());
        // Sending the first action's pending intent does what a tap on that action does; the idle
        // that follows lets its handler run before the checks.
        posted.actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertNull(Storage.getInstance().getReminder(reminderId));
        // The delete removes both the stored reminder and the posted notification.
        assertEquals(0, notifications.size());
    }
}
