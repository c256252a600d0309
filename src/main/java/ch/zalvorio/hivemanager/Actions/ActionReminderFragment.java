/*
 * Shows a form for creating or editing a colony reminder, made of a date from a child date picker
 * and free text. onCreateView reads the colony, yard and edit ids from the navigation arguments,
 * and preloads the form when the edit id matches a stored reminder. The save button starts the
 * loading dialog, then save writes the reminder on a worker thread. On a successful write it
 * starts MyService with the reminder id and pops back to the hive overview. On a failed write it
 * only closes the dialog and shows an error toast.
 */
package ch.zalvorio.hivemanager.Actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.work.Data;

import ch.zalvorio.hivemanager.CustomDesigns.LoadingDialog;
import ch.zalvorio.hivemanager.FragmentsComponents.DatePickerFragment;
import ch.zalvorio.hivemanager.Models.Actions.ActionReminder;
import ch.zalvorio.hivemanager.MyService;
import ch.zalvorio.hivemanager.NotificationPublisher;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;

import java.util.UUID;

public class ActionReminderFragment extends Fragment {

    /**
     * Nested fragment, so it is found through the child fragment manager rather than findViewById;
     * its date feeds both the edit preload and the saved reminder.
     */
    DatePickerFragment datePicker;
    EditText reminderText;
    String colonyid;
    String yardId;
    Activity mActivity;
    LoadingDialog loadingDialog;

    /**
     * Replaced in onCreateView by the editReminderId navigation argument.
     */
    String editReminderId = "";
    /**
     * Stored reminder matching editReminderId; null makes save take the create path instead of the
     * update path.
     */
    ActionReminder editReminder;

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Kept so the worker thread in save can post toasts and start the service; the cast throws
        // ClassCastException if the host is not an Activity.
        this.mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_action_reminder, container, false);
        datePicker = (DatePickerFragment) getChildFragmentManager().findFragmentById(R.id.reminder_datePicker);
        reminderText = (EditText) view.findViewById(R.id.reminder_text);
        // fromBundle throws IllegalArgumentException if colonyId, yardId or editReminderId is
        // absent, so every navigation here must pass all three.
        colonyid = ActionReminderFragmentArgs.fromBundle(getArguments()).getColonyId();
        yardId = ActionReminderFragmentArgs.fromBundle(getArguments()).getYardId();


        Button saveBtn = (Button) view.findViewById(R.id.reminder_btn_save);
        // The dialog starts on the UI thread before save hands off to a worker thread;
        // loadingDialog is assigned below, which is enough because the listener only runs after
        // onCreateView returns.
        saveBtn.setOnClickListener((v) -> {
            loadingDialog.startAnimation();
            save();
        });

        loadingDialog = new LoadingDialog(mActivity);

        editReminderId = ActionReminderFragmentArgs.fromBundle(getArguments()).getEditReminderId();
        // A lookup that yields null leaves the form blank, and a later save then creates a new
        // reminder.
        editReminder = Storage.getInstance().getReminder(editReminderId);
        // Must run after datePicker and reminderText are assigned above, since it writes into
        // both.
        loadEditReminder();
        return view;
    }

    /**
     * Copies the stored reminder date and remarks text into the form; does nothing when no
     * reminder is being edited.
     */
    private void loadEditReminder(){
        if(editReminder != null) {
            System.out.println(editReminder.getId());
            //load date
            datePicker.loadEditDate(editReminder.getDateToBeReminded());
            //load text

            reminderText.setText(editReminder.getRemarksText());
        }
    }

    /**
     * Closes the dialog and returns to the hive overview; the pop is posted to the view so it runs
     * on the main thread even when called from the save thread, and is skipped once the view is
     * gone.
     */
    private void toHiveOverview(){
        loadingDialog.dismissDialog();
        if (getView() != null) {
            NavController navController = Navigation.findNavController(getView());
            // Inclusive false keeps hiveOverview itself on the stack as the visible destination.
            getView().post(() -> navController.popBackStack(R.id.hiveOverview, false));
        }
    }

    /**
     * Builds a complete reminder from the form on every call, then either adds it or updates the
     * edited one, depending on editReminder.
     */
    private void save() {
            new Thread(()->{
                ActionReminder reminder = new ActionReminder();
                // Ids take the form action-reminder- followed by a random UUID; in edit mode this
                // id is overwritten below.
                reminder.setId("action-reminder-"+ UUID.randomUUID().toString());
                reminder.setTypeAction("reminder");
                reminder.setColonyId(colonyid);
                reminder.setDateAdded(Fx.getDate()); //current date
                reminder.setDateToBeReminded(datePicker.getDate());
                reminder.setYardId(yardId);
                reminder.setRemarksText(reminderText.getText().toString());
                // The form records no voice, so the voice id is stored empty.
                reminder.setRemarksVoiceId("");

                if(editReminder == null) {
                    if (Storage.getInstance().addReminder(reminder)) {
                        if (this.mActivity != null) {
                            // Toasts go through runOnUiThread because this code runs on the worker
                            // thread.
                            this.mActivity.runOnUiThread(() -> {
                                Toast.makeText(mActivity, mActivity.getString(R.string.saved), Toast.LENGTH_SHORT).show();
                            });
                        }
                        // The service is started only after a successful write, so a failed save
                        // starts nothing.
                        setNotificationReminder(reminder);
                        toHiveOverview();
                    } else {
                        if (this.mActivity != null) {
                            this.mActivity.runOnUiThread(() -> {
                                loadingDialog.dismissDialog();
                                Toast.makeText(mActivity, mActivity.getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show();
                            });
                        }
                    }
                }else{
                    // Keeps the stored reminder's id, colony and creation date so the update
                    // targets that record, while the reminder date, text and yard come from the
                    // form and the arguments.
                    reminder.setId(editReminder.getId());
                    reminder.setColonyId(editReminder.getColonyId());
                    reminder.setDateAdded(editReminder.getDateAdded());

                    if (Storage.getInstance().updateReminder(reminder)) {
                        if (this.mActivity != null) {
                            this.mActivity.runOnUiThread(() -> {
                                Toast.makeText(mActivity, mActivity.getString(R.string.saved), Toast.LENGTH_SHORT).show();
                            });
                        }
                        setNotificationReminder(reminder);
                        toHiveOverview();
                    } else {
                        if (this.mActivity != null) {
                            this.mActivity.runOnUiThread(() -> {
                                loadingDialog.dismissDialog();
                                Toast.makeText(mActivity, mActivity.getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show();
                            });
                        }
                    }

            }

        }).start();
    }


    /**
     * Picks a random notification id and passes it with the reminder to scheludeNotification.
     */
    private void setNotificationReminder(ActionReminder reminder) {
        reminder.getId();

        // notification id between 1 and 50
        int uniqueInt = (int) (Math.random() * 50.0 + 1.0);

        scheludeNotification(reminder, uniqueInt);
    }

    /**
     * Helper method to create the Data object using parameters.
     */
    private Data createWorkInputData(String title, String text, int uniqueInt, String reminderId) {

        return new Data.Builder()
                .putString("title", title)
                .putString("text", text)
                .putInt("id", uniqueInt)
                .putString("reminderId", reminderId)
                .build();
    }
    
    /**
     * Sends the reminder id and notification id to MyService as extras under the
     * NotificationPublisher keys.
     */
    private void scheludeNotification(ActionReminder reminder, int uniqueInt){
        Intent notificationIntent = new Intent(mActivity, MyService.class);
        notificationIntent.putExtra(NotificationPublisher.REMINDER_ID, reminder.getId());
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, uniqueInt);
        mActivity.startService(notificationIntent);
    }

}
