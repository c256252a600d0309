package ch.zalvorio.hivemanager;

/**
 * Names of the extras with which a reminder's notification is asked for: ActionReminderFragment
 * starts MyService with the reminder's id and the id the notification is to be posted under. They
 * are the same names NotificationHandler puts on the notification's delete action for
 * NotificationReceiver.
 */
public final class NotificationPublisher {

    public static final String REMINDER_ID = "reminderId";
    public static final String NOTIFICATION_ID = "notificationId";

    private NotificationPublisher() {
    }
}
