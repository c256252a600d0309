/*
 * Shows a form for recording a varroa mite count for one colony, either as a new entry or as an
 * edit of a count loaded from storage, and saves it. Two child date pickers and the counted-mites
 * field feed setMiteFall, which divides the total by the days between insertion and counting and
 * keeps the daily figure in varroaCounted for save. The navigation arguments supply the colony,
 * yard and edit ids. When storage returns a count for the edit id, loadEditCount turns its daily
 * figure back into a total for display. save runs on a worker thread, writes through the Storage
 * singleton, then shows a toast and pops back to the hive overview.
 */
package ch.zalvorio.hivemanager.Actions;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.CustomDesigns.LoadingDialog;
import ch.zalvorio.hivemanager.FragmentsComponents.DatePickerFragment;
import ch.zalvorio.hivemanager.Models.Actions.ActionReminder;
import ch.zalvorio.hivemanager.Models.Actions.ActionVarroaCount;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ActionVarroaCountFragment extends Fragment {

    private Context mContext;
    /**
     * Set in onAttach and cleared in onDetach. The save thread copies it into a local and checks
     * for null, so a detached fragment skips the toast.
     */
    Activity mActivity;

    /**
     * varroaCounted holds the formatted daily mite fall, not the raw total. It stays empty until
     * the count field has text, and save stores whatever it holds.
     */
    String colonyId="", yardId="", varroaCounted="";
    /**
     * Both dates start at the current time and change only through the picker listeners in
     * loadDatePickers.
     */
    Date dateCounted = Calendar.getInstance().getTime();
    Date dateEntered = Calendar.getInstance().getTime();
    String editCountId="";

    EditText countedVarroaEditText;
    TextView dailyMiteFallTextView;
    LoadingDialog loadingDialog;
    DatePickerFragment countingDateFragment, insertionDateFragment;
    Switch insertedAgainSwitch;
    Button save;

    /**
     * Non-null only when storage found a count for editCountId. Its presence switches save from
     * adding a record to updating one.
     */
    ActionVarroaCount editVarroaCount;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
        mContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_varroa_count, container, false);

        // The pickers are child fragments, so they are looked up through the child fragment
        // manager rather than the inflated view.
        countingDateFragment = (DatePickerFragment)getChildFragmentManager().findFragmentById(R.id.varroaCount_dateCounted);
        insertionDateFragment = (DatePickerFragment)getChildFragmentManager().findFragmentById(R.id.varroaCount_dateInserted);

        countedVarroaEditText = view.findViewById(R.id.varroaCount_countedVarroa);
        dailyMiteFallTextView = view.findViewById(R.id.varroaCount_miteFall_textView);
        insertedAgainSwitch = view.findViewById(R.id.varroaCount_insertedAgain);
        save = view.findViewById(R.id.varroaCount_save_btn);

        countingDateFragment.setTitle(getResources().getString(R.string.dateCounting));
        insertionDateFragment.setTitle(getResources().getString(R.string.dateInserted));

        colonyId = ActionVarroaCountFragmentArgs.fromBundle(getArguments()).getColonyId();
        yardId = ActionVarroaCountFragmentArgs.fromBundle(getArguments()).getYardId();

        Button save = view.findViewById(R.id.varroaCount_save_btn);
        // A counting date before the insertion date is rejected. Equal dates pass, and setMiteFall
        // then treats the gap as one day.
        save.setOnClickListener(v -> {
            if (dateCounted.before(dateEntered)) {
                Toast.makeText(getContext(), "Counting date must be greater than Insertion date", Toast.LENGTH_SHORT).show();
            } else {
                loadingDialog.startAnimation();
                save();
            }
        });

        loadDatePickers();

        // Created after the click listener is set. This works because a click can only be handled
        // after onCreateView has returned.
        loadingDialog = new LoadingDialog(mActivity);

        this.editCountId = ActionVarroaCountFragmentArgs.fromBundle(getArguments()).getEditCountId();
        this.editVarroaCount = Storage.getInstance().getCount(editCountId);
        // Runs after loadDatePickers has attached the text watcher, so setting the count text here
        // also recomputes the daily figure and varroaCounted.
        loadEditCount();

        return view;
    }

    /**
     * Fills the form from the stored count. Storage holds the daily mite fall, so the field is
     * given the total, rebuilt by multiplying the daily figure by the day gap.
     */
    private void loadEditCount() {
        if (editVarroaCount != null) {
            countingDateFragment.loadEditDate(editVarroaCount.getDateAction());
            if (editVarroaCount.getDateInserted() != null && !editVarroaCount.getDateInserted().isEmpty()) {
                insertionDateFragment.loadEditDate(editVarroaCount.getDateInserted());
                countedVarroaEditText.setText(getVarroasCounted(editVarroaCount.getDateAction(), editVarroaCount.getDateInserted(), editVarroaCount.getVarroasCounted()));
            } else {
                // Without an insertion date, the picker shows the add date instead. The total is
                // derived with both dates equal, so the one-day minimum makes the field equal the
                // stored daily value (for example, 6.00 shows as 6).
                insertionDateFragment.loadEditDate(editVarroaCount.getDateAdded());
                countedVarroaEditText.setText(getVarroasCounted(editVarroaCount.getDateAction(), editVarroaCount.getDateAction(), editVarroaCount.getVarroasCounted()));
            }
            dailyMiteFallTextView.setText(getResources().getString(R.string.dailyMiteFall)+"  "+editVarroaCount.getVarroasCounted());
            insertedAgainSwitch.setChecked(editVarroaCount.getInsertedAgain());
            // The reinsertion choice is kept from the stored count and cannot be changed while
            // editing.
            insertedAgainSwitch.setVisibility(View.GONE);
        }
    }

    private void loadDatePickers() {
        countedVarroaEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setMiteFall();
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void afterTextChanged(Editable s) { }
        });

        // Date changes are tracked only on API 26 and up. Each change builds the picked day at the
        // current time of day and recomputes the daily figure.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            countingDateFragment.getDate.getDatePicker().setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(year, month, dayOfMonth);
                    dateCounted = cal.getTime();

                    setMiteFall();
                }
            });
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            insertionDateFragment.getDate.getDatePicker().setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(year, month, dayOfMonth);
                    dateEntered = cal.getTime();

                    setMiteFall();
                }
            });
        }

    }

    /**
     * Called from the save thread. The pop is posted to the view so it runs on the main thread,
     * and the null check skips it once the view is gone. Passing false keeps the hive overview
     * itself on the back stack.
     */
    private void toHiveOverview() {
        loadingDialog.dismissDialog();
        if (getView() == null) return;
        getView().post(() -> Navigation.findNavController(getView()).popBackStack(R.id.hiveOverview, false));
    }

    /**
     * Divides the entered total by the whole days from insertion to counting. Both dates are cut
     * to midnight, and rounding absorbs daylight-saving hours. For example, inserted 1 March,
     * counted 8 March with 42 mites gives 7 days and 6.00. A zero gap counts as one day. The
     * default locale does the formatting, so the decimal separator may be a comma.
     */
    private void setMiteFall() {
        SimpleDateFormat df = new SimpleDateFormat("dd MM yyyy");

        // Round-trip through the day-only format to drop the time of day
        Calendar startCal = Fx.toCalendar(dateEntered);
        Calendar endCal = Fx.toCalendar(dateCounted);
        String startDate = df.format(startCal.getTime());
        String endDate = df.format(endCal.getTime());
        Date date1 = startCal.getTime();
        Date date2 = endCal.getTime();
        try {
            date1 = df.parse(startDate);
            date2 = df.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diffInMillisec = date2.getTime() - date1.getTime();
        int diffPas = (int) Math.round(diffInMillisec / (double) TimeUnit.DAYS.toMillis(1));
        if (diffPas == 0) diffPas = 1;

        // An empty field leaves both the label and varroaCounted unchanged.
        if (!countedVarroaEditText.getText().toString().isEmpty()) {
            String strMiteFall = String.format("%.2f", Double.valueOf(countedVarroaEditText.getText().toString()) / diffPas );
            dailyMiteFallTextView.setText(getResources().getString(R.string.dailyMiteFall) + "  " + strMiteFall);
            varroaCounted = strMiteFall + "";
        }
    }

    /**
     * Reverses setMiteFall by multiplying the stored daily figure by the day gap from d2 to d1 and
     * rounding to a whole number. For example, 6.00 over 7 days gives 42. An empty figure returns
     * an empty string.
     */
    private String getVarroasCounted(String d1, String d2, String miteFall) {
        Date countDate = Fx.getSimpleDateFromString(d1);
        Date insertDate = Fx.getSimpleDateFromString(d2);
        if (miteFall.isEmpty()) return "";
        // The comma replacement accepts daily figures that were formatted under locales using a
        // comma as the decimal separator.
        Double midFalls = Double.parseDouble(miteFall.replace(",", "."));

        long diffInMillisec = countDate.getTime() - insertDate.getTime();
        long diffPas = TimeUnit.DAYS.convert(diffInMillisec, TimeUnit.MILLISECONDS);
        int diff = (int) Math.round(diffInMillisec / (double) TimeUnit.DAYS.toMillis(1));
        if (diff == 0) diff = 1;
        return String.format("%.0f", midFalls * diff);
    }

    //Save this action to local data storage
    private void save() {

        // Runs off the main thread. UI work is sent back through runOnUiThread and View.post.
        Thread thread = new Thread(() -> {

            Calendar calendar = Calendar.getInstance();
            // The follow-up reminder is due seven days from now and carries the default reminder
            // text.
            calendar.add(Calendar.DAY_OF_MONTH, 7);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            ActionReminder reminder = new ActionReminder();
            reminder.setId("action-reminder-"+ UUID.randomUUID().toString());
            reminder.setTypeAction("reminder");
            reminder.setColonyId(colonyId);
            reminder.setDateAdded(Fx.getDate());
            reminder.setDateToBeReminded(sdf.format(calendar.getTime()));
            reminder.setYardId(yardId);
            reminder.setRemarksVoiceId("");
            reminder.setRemarksText(getResources().getString(R.string.defaultReminder));

            ActionVarroaCount count = new ActionVarroaCount();
            count.setId("action-varroa_count-"+ UUID.randomUUID().toString());
            count.setTypeAction("varroa_count");
            count.setColonyId(colonyId);
            count.setUserId("");
            count.setDateAdded(Fx.getDate());
            count.setDateAction(countingDateFragment.getDate());
            count.setDateInserted(insertionDateFragment.getDate());
            count.setVarroasCounted(varroaCounted);
            count.setInsertedAgain(insertedAgainSwitch.isChecked());

            //adding action to local data storage if new action
            if (editVarroaCount == null) {
                boolean successful =  Storage.getInstance().addVarroaCount(count);
                // The reminder is added only when the count was stored, so a failed count write
                // leaves no reminder behind.
                boolean successful1 = successful && Storage.getInstance().addReminder(reminder);
                if (successful && successful1) {
                    Activity activity = mActivity;
                    if (activity != null)
                    activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.saved), Toast.LENGTH_SHORT).show());
                    toHiveOverview();
                } else {
                    loadingDialog.dismissDialog();
                    Activity activity = mActivity;
                    if (activity != null)
                    activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show());
                }
            } else {
                // An edit keeps the original id, colony and add date, so the stored record keeps
                // its identity. No reminder is created.
                count.setId(editVarroaCount.getId());
                count.setColonyId(editVarroaCount.getColonyId());
                count.setDateAdded(editVarroaCount.getDateAdded());
                boolean successful =  Storage.getInstance().updateCount(count);
                if (successful) {
                    Activity activity = mActivity;
                    if (activity != null)
                    activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.saved), Toast.LENGTH_SHORT).show());
                    toHiveOverview();
                } else {
                    loadingDialog.dismissDialog();
                    Activity activity = mActivity;
                    if (activity != null)
                    activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show());
                }
            }

        });
        thread.start();
    }


}
