/*
 * Shows a read-only text field and a button, each of which opens a DatePickerDialog. A chosen date
 * is kept in two forms: display text in etDate built by formatDate, and a full timestamp string in
 * date built by format. loadEditDate preloads an existing value, and setDateLimit replaces the
 * dialog with one capped at a maximum date. getDate returns the timestamp string.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Utility.Fx;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends Fragment {

    public EditText etDate;
    public DatePickerDialog getDate;
    private ImageButton btnGetDate;
    /**
     * Captured when the fragment object is built; month, day and year below copy it as the
     * dialog's initial selection, with month zero-based.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * The pattern has no time-zone part, so the text uses the device's default zone.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DATE);
    int year = calendar.get(Calendar.YEAR);
    private String date = "";
    TextView title;

    private static final String BACKSLASH = "/";
    private static final String CERO = "0";
    Date dateLimit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_picker, container, false);
        etDate = (EditText) view.findViewById(R.id.editText_date);
        // With focus off, a tap triggers the click listener and opens the dialog instead of
        // editing the text.
        etDate.setFocusable(false);
        btnGetDate = (ImageButton) view.findViewById(R.id.button_get_date);
        btnGetDate.setOnClickListener(view1 -> showDate());
        etDate.setOnClickListener(view12 -> showDate());
        title = view.findViewById(R.id.datePicker_title);
        // Starts date at the current time, so getDate is non-empty even if nothing is picked.
        date = format.format(calendar.getTime());
        etDate.setText(formatDate(calendar));
        if (Build.VERSION.SDK_INT >= 21) {
            etDate.setShowSoftInputOnFocus(false);
        }
        getDate = new DatePickerDialog(getContext(), (datePicker, i, i1, i2) -> {
            Calendar newDate = Calendar.getInstance();
            // set changes only year, month and day, so the stored timestamp keeps the current time
            // of day.
            newDate.set(i, i1, i2);
            etDate.setText(formatDate(newDate));
            date = format.format(newDate.getTime());
        }, year, month, day);
        return view;
    }
    /**
     * Must run after onCreateView, which creates etDate and getDate. A null or empty value leaves
     * the field untouched but still sets date, so getDate can then return null or "". Otherwise
     * the value needs at least ten characters, the yyyy-MM-dd part of the pattern, or substring
     * throws.
     */
    public void loadEditDate(String editDate) {
        date = editDate;
        if (date != null && !date.isEmpty()) {
            etDate.setText(date.substring(0, 10));
            Date d = Fx.getSimpleDateFromString(editDate);
            // This local shadows the calendar field, which stays unchanged.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            getDate.getDatePicker().updateDate(year, month, day);
        }

    }

    public void showDate() {
        getDate.show();
    }

    private void pickDate(){
        getDate.show();
        System.out.println((getDate()));
    }

    private void pickDate(Date dateLimit) {
        getDate = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(i,i1,i2);
                etDate.setText(formatDate(newDate));
                date = format.format(newDate.getTime());
            }
        }, year, month, day);
        getDate.show();
        System.out.println((getDate()));
    }

    /**
     * Returns "" before onCreateView has run.
     */
    public String getDate() {
        return date;
    }

    /**
     * Needs the view to exist, since title is found in onCreateView.
     */
    public void setTitle(String title){
        this.title.setText(title);
    }

    /**
     * Does not zero-pad, and adds one to the zero-based Calendar.MONTH, so month index 0 is shown
     * as "1".
     */
    private String formatDate(Calendar date){
        String day, month, year;
        day = "" + date.get(Calendar.DAY_OF_MONTH);
        month = "" + (date.get(Calendar.MONTH) + 1);
        year = date.get(Calendar.YEAR) + "";

        return (year + "-" + month + "-" + day);
    }

    /**
     * Replaces the dialog, so it reopens at the initial year, month and day fields rather than a
     * selection made earlier by loadEditDate. The limit is passed to setMaxDate in epoch
     * milliseconds.
     */
    public void setDateLimit(Date dateLimit) {
        getDate = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(i,i1,i2);
                etDate.setText(formatDate(newDate));
                date = format.format(newDate.getTime());
                // Builds a fresh dialog after each pick, still capped at the same dateLimit.
                setDateLimit(dateLimit);
            }

            public void onDateChanged(DatePicker view, int year, int month, int day) {
            }
        }, year, month, day);
        getDate.getDatePicker().setMaxDate(dateLimit.getTime());

    }
}
