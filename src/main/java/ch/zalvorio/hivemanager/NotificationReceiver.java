package ch.zalvorio.hivemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import ch.zalvorio.hivemanager.Storage.Storage;

/**
 * Receives the two actions of a reminder notification (built in NotificationHandler). "Delete
 * reminder" carries the reminder's id and the notification's id: the reminder is deleted and its
 * notification removed. "Mark as read" carries no extras, so it names no notification: it
 * dismisses the app's notifications, which are all reminder notifications.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        String reminderId = intent.getStringExtra(NotificationPublisher.REMINDER_ID);

        if (reminderId != null) {
            Storage.getInstance().deleteReminder(reminderId);
            notificationManager.cancel(intent.getIntExtra(NotificationPublisher.NOTIFICATION_ID, 0));
        } else {
            notificationManager.cancelAll();
        }
    }
}
