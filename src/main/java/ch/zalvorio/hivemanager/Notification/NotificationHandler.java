/*
 * Posts reminder notifications after a delay through WorkManager. scheduleReminder enqueues a
 * one-time request that carries the notification data and is tagged with the reminder id. Once the
 * delay passes, WorkManager runs doWork, which reads that data back and posts a notification with
 * two broadcast actions aimed at NotificationReceiver. cancelReminder drops every pending request
 * with that tag, so callers must pass the same reminder id to both methods.
 */
package ch.zalvorio.hivemanager.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ch.zalvorio.hivemanager.NotificationReceiver;
import ch.zalvorio.hivemanager.R;

import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

//This class sends Notification Alerts
public class NotificationHandler extends Worker {

    public static final String workTag = "notificationWork";    //unique name for all work which has to deal with notifications
    private Context context;

    /**
     * WorkManager's default factory builds the worker through this two-argument constructor, so
     * the signature has to stay as is.
     */
    public NotificationHandler(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }


    //---------------------
    //This method is fired automatically by the worker, once the scheduled delay has passed
    //---------------------
    @NonNull
    @Override
    public Result doWork() {
        // These keys ("title", "text", "reminderId", "id") must match the keys the caller put into
        // the Data given to scheduleReminder; a missing string key yields null.
        String title = getInputData().getString("title");
        String text = getInputData().getString("text");
        String reminderID = getInputData().getString("reminderId");

        // The id is stored as a long and narrowed to int here. A missing id becomes 0, and posting
        // with an id already in use replaces that notification.
        sendNotification(title, text, (int)getInputData().getLong("id",0),reminderID);
        // Success is reported once the notification is posted, so WorkManager does not retry or
        // repeat this request.
        return Result.success();
    }



    //---------------------
    //This method passes a WorkRequest to the WorkManager, which executes the work after the given delay
    //---------------------
    public static void scheduleReminder(long duration, Data inputData, String reminderId) {

        WorkRequest notificationWork;

                // The reminder id doubles as the work tag, which is what cancelReminder matches
                // on. Calling this twice with the same id enqueues two requests, and both carry
                // that tag.
                notificationWork = new OneTimeWorkRequest.Builder(NotificationHandler.class)
                    .setInitialDelay(duration, TimeUnit.MILLISECONDS)
                    .addTag(reminderId)
                    .setInputData(inputData)
                    .build();
            WorkManager.getInstance().enqueue(notificationWork);
    }


    public static void cancelReminder(String reminderID){
        // Cancels all pending work carrying this tag, including several requests scheduled with
        // the same reminder id.
        WorkManager.getInstance().cancelAllWorkByTag(reminderID);
    }


    //---------------------
    //This method send the notification to the NotificationManager
    //---------------------
    private void sendNotification(String title, String message, int id, String reminderID) {

        //Create action to delete the reminder, carrying the reminder and notification ids
        Intent deleteReminder = new Intent(getApplicationContext(), NotificationReceiver.class);
        // These extras tell NotificationReceiver which reminder to delete and which notification
        // to remove.
        deleteReminder.putExtra("reminderId", reminderID);
        deleteReminder.putExtra("notificationId", id);
        //Create Unique pendingIntent
        long time = System.currentTimeMillis() & 0xfffffff;
        // Masking the clock with 0xfffffff keeps only its low 28 bits, so the int cast is never
        // negative. PendingIntent matching ignores extras, so a distinct request code keeps
        // FLAG_UPDATE_CURRENT from overwriting the extras of another reminder's pending delete
        // intent.
        int requestCode = (int)time;
        PendingIntent deleteReminderPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),requestCode,deleteReminder,PendingIntent.FLAG_UPDATE_CURRENT);


        Intent markAsRead = new Intent(getApplicationContext(), NotificationReceiver.class);
        // A random request code keeps this PendingIntent separate from the delete intent, which
        // targets the same receiver class.
        PendingIntent markAsReadPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),new Random().nextInt(),markAsRead,PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager NM = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every notification. Android keeps one channel per id, so repeating the
            // call does not add channels. The id "default" must match the one passed to the
            // builder below.
            NotificationChannel channel = new NotificationChannel("default", "Default", NotificationManager.IMPORTANCE_HIGH);
            Objects.requireNonNull(NM).createNotificationChannel(channel);
        }


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "default")
                .setContentTitle(title)
                .setContentText(message)
                .setColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimary))
                .setSmallIcon(R.drawable.vatorex_icon_mini)
                .addAction(R.drawable.vatorex_icon_mini,getApplicationContext().getResources().getString(R.string.deleteReminder),deleteReminderPendingIntent)
                .addAction(R.drawable.vatorex_icon_mini,getApplicationContext().getResources().getString(R.string.markAsRead),markAsReadPendingIntent)
                .setAutoCancel(true);

        Objects.requireNonNull(NM).notify(id, mBuilder.build());
    }
}
