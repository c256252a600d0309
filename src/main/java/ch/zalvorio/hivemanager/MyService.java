package ch.zalvorio.hivemanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.work.Data;

import ch.zalvorio.hivemanager.Models.Actions.ActionReminder;
import ch.zalvorio.hivemanager.Notification.NotificationHandler;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;

import java.util.Date;

/**
 * Schedules the notification of a saved reminder. ActionReminderFragment starts it with the
 * reminder's id and a notification id (extras named in NotificationPublisher); the
 * NotificationHandler worker then posts the notification at the reminder's date.
 */
public class MyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            scheduleNotification(intent.getStringExtra(NotificationPublisher.REMINDER_ID),
                    intent.getIntExtra(NotificationPublisher.NOTIFICATION_ID, 0));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * The reminder is looked up in Storage, where the form has just saved it. One that is not there,
     * or whose date cannot be read, gets no notification. A date already past notifies at once.
     */
    private void scheduleNotification(String reminderId, int notificationId) {
        ActionReminder reminder = Storage.getInstance().getReminder(reminderId);
        if (reminder == null)
            return;

        Date date = Fx.getDateFromString(reminder.getDateToBeReminded());
        if (date == null)
            return;

        long delay = Math.max(0, date.getTime() - System.currentTimeMillis());

        // The keys and types NotificationHandler.doWork reads; the id is read as a long.
        Data inputData = new Data.Builder()
                .putString("title", getResources().getString(R.string.reminder))
                .putString("text", reminder.getRemarksText())
                .putLong("id", notificationId)
                .putString("reminderId", reminderId)
                .build();

        // An edited reminder is saved again under its id: its earlier request still pending is
        // replaced, so it notifies once, at its new date.
        NotificationHandler.cancelReminder(reminderId);
        NotificationHandler.scheduleReminder(delay, inputData, reminderId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
