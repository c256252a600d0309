/*
 * Lets the user record or edit a powdered-sugar varroa count for one colony. The form holds an
 * action date and three samples, each a counted mite number and a bee number. Every text change in
 * any of the six fields recomputes the infestation percentage shown below them. The colony id and
 * the id of an entry to edit come from the navigation arguments. If storage returns an entry for
 * that id, the form is prefilled and saving updates that entry; otherwise saving adds a new one.
 * Saving runs on a background thread and returns to the hive overview on success.
 */
package ch.zalvorio.hivemanager.Actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.CustomDesigns.LoadingDialog;
import ch.zalvorio.hivemanager.FragmentsComponents.DatePickerFragment;
import ch.zalvorio.hivemanager.Models.Actions.ActionPowdSugar;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;

import java.util.UUID;

public class ActionVarroaPwdSugarFragment extends Fragment {
    EditText varroa1EditTxt, varroa2EditTxt, varroa3EditTxt, bees1EditTxt, bees2EditTxt, bees3EditTxt;
    TextView varroaInfestation;
    Button calculateBtn;
    LoadingDialog loadingDialog;
    DatePickerFragment datePicker;
    /**
     * Colony that a new entry is attached to; onCreateView replaces this value with the one from
     * the navigation arguments.
     */
    String colonyId = "";
    String editPowdId = "";
    /**
     * Entry being edited, or null when the id from the arguments matches nothing in storage; save
     * checks this for null to choose between adding and updating.
     */
    ActionPowdSugar editPowd;
    /**
     * Host activity captured in onAttach; it is used for the loading dialog and for posting toasts
     * from the save thread, and each toast is skipped while it is null.
     */
    Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_varroa_pwd_sugar, container, false);
        // The date picker is a child fragment declared in the layout, so it is looked up through
        // the child fragment manager rather than through the inflated view.
        datePicker = (DatePickerFragment) getChildFragmentManager().findFragmentById(R.id.powdSugar_date);
        varroa1EditTxt = view.findViewById(R.id.powdSugar_varroa1);
        varroa2EditTxt = view.findViewById(R.id.powdSugar_varroa2);
        varroa3EditTxt = view.findViewById(R.id.powdSugar_varroa3);
        bees1EditTxt = view.findViewById(R.id.powdSugar_bees1);
        bees2EditTxt = view.findViewById(R.id.powdSugar_bees2);
        bees3EditTxt = view.findViewById(R.id.powdSugar_bees3);
        varroaInfestation = view.findViewById(R.id.powdSugar_varroaInfestation_textView);

        // fromBundle throws IllegalArgumentException if either argument key is absent from the
        // bundle.
        colonyId = ActionVarroaPwdSugarFragmentArgs.fromBundle(getArguments()).getColonyId();
        // Listeners are attached before the form is prefilled, so each setText in
        // loadEditPowdSugar also triggers a recalculation.
        setListeners();
        Button saveBtn = view.findViewById(R.id.powdSugar_save_btn);
        saveBtn.setOnClickListener(view1 -> {
            // The dialog is created a few lines below; it exists before any click can arrive,
            // because clicks only come after onCreateView has returned.
            loadingDialog.startAnimation();
            save();
        });
        loadingDialog = new LoadingDialog(mActivity);

        editPowdId = ActionVarroaPwdSugarFragmentArgs.fromBundle(getArguments()).getEditPowdSugarId();
        // A null result leaves the form empty and makes save add a new entry.
        editPowd = Storage.getInstance().getPowdSugar(editPowdId);
        loadEditPowdSugar();

        return view;
    }

    private void loadEditPowdSugar() {
        if (editPowd != null) {
            datePicker.loadEditDate(editPowd.getDateAction());
            varroa1EditTxt.setText(editPowd.getVarroasCounted1());
            varroa2EditTxt.setText(editPowd.getVarroasCounted2());
            varroa3EditTxt.setText(editPowd.getVarroasCounted3());
            bees1EditTxt.setText(editPowd.getBeesNumber1());
            bees2EditTxt.setText(editPowd.getBeesCounted2());
            bees3EditTxt.setText(editPowd.getBeesCounted3());
            // Recomputes once more after all six fields hold the stored values.
            calculateMeasurement();
        }
    }

    private void toHiveOverview() {
        // Dismissed first, so the dialog closes even when the view is already gone and navigation
        // is skipped.
        loadingDialog.dismissDialog();
        if (getView() == null) return;
        // Posted to the view's message queue so navigation runs on the UI thread when this is
        // called from the save thread. Popping to the hive overview with inclusive false keeps
        // that screen on the stack and removes everything above it.
        getView().post(() -> Navigation.findNavController(getView()).popBackStack(R.id.hiveOverview, false));
    }

    // Average mite share over the samples that have both bees and mites entered, in percent.
    private void calculateMeasurement() {
        // Stays 0 when no sample qualifies, so the label then reads 0.00%.
        double result = 0;
        int varroas1 = 0, varroas2 = 0, varroas3 = 0;
        // Bee counts default to 1 and mite counts to 0, so a skipped sample adds 0/1 = 0 to the
        // sum below without dividing by zero.
        int bees1 = 1, bees2 = 1, bees3 = 1;
        int measurementCount = 0;
        try {
        // A sample counts only when its bee field is neither empty nor "0" and its mite field is
        // not empty. A bee number with an empty mite field is parsed, but it adds 0 to the sum and
        // is not counted.
        if (!bees1EditTxt.getText().toString().equals("") && !bees1EditTxt.getText().toString().equals("0")) {
            bees1 = Integer.parseInt(bees1EditTxt.getText().toString());
            if (!varroa1EditTxt.getText().toString().equals("")) {
                varroas1 = Integer.parseInt(varroa1EditTxt.getText().toString());
                measurementCount++;
            }
        }
        if (!bees2EditTxt.getText().toString().equals("") && !bees2EditTxt.getText().toString().equals("0")) {
            bees2 = Integer.parseInt(bees2EditTxt.getText().toString());
            if (!varroa2EditTxt.getText().toString().equals("")) {
                varroas2 = Integer.parseInt(varroa2EditTxt.getText().toString());
                measurementCount++;
            }
        }
        if (!bees3EditTxt.getText().toString().equals("") && !bees3EditTxt.getText().toString().equals("0")) {
            bees3 = Integer.parseInt(bees3EditTxt.getText().toString());
            if (!varroa3EditTxt.getText().toString().equals("")) {
                varroas3 = Integer.parseInt(varroa3EditTxt.getText().toString());
                measurementCount++;
            }
        }
        } catch (NumberFormatException e) {
            measurementCount = 0;
        }
        if (measurementCount != 0)
            result = (((double)varroas1 / (double)bees1) + ((double)varroas2 / (double)bees2) + ((double)varroas3 / (double)bees3)) / measurementCount * 100;
        // Formatted with the default locale, so the decimal separator follows the device settings.
        String string = String.format("%.2f", result);
        varroaInfestation.setText(getResources().getString(R.string.varroaStress) + ": " + string + "%");
    }

    private void save() {
        // Storage work runs off the UI thread; toasts are posted back with runOnUiThread, and
        // navigation goes through toHiveOverview.
        new Thread(() -> {
            ActionPowdSugar powd = new ActionPowdSugar();
            // A fresh random id is built every time; in edit mode it is replaced by the stored
            // entry's id before the update.
            powd.setId("action-varroa_ps-" + UUID.randomUUID().toString());
            powd.setTypeAction("varroa_ps");
            powd.setColonyId(colonyId);
            powd.setUserId("");
            powd.setDateAdded(Fx.getDate());
            powd.setDateAction(datePicker.getDate());
            // Each field is stored as the raw text typed, including empty strings, not as a parsed
            // number.
            powd.setVarroasCounted1(varroa1EditTxt.getText().toString());
            powd.setVarroasCounted2(varroa2EditTxt.getText().toString());
            powd.setVarroasCounted3(varroa3EditTxt.getText().toString());
            powd.setBeesNumber1(bees1EditTxt.getText().toString());
            powd.setBeesCounted2(bees2EditTxt.getText().toString());
            powd.setBeesCounted3(bees3EditTxt.getText().toString());
            if (editPowd == null) {
                if (Storage.getInstance().addVarroaPwdSugar(powd)) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> Toast.makeText(mActivity, mActivity.getString(R.string.saved), Toast.LENGTH_SHORT).show());
                    }
                    toHiveOverview();
                } else {
                    // On failure the dialog closes and the user stays on the form, so the entries
                    // can be saved again.
                    loadingDialog.dismissDialog();
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> Toast.makeText(mActivity, mActivity.getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show());
                    }
                }
            } else {
                // Keeping the stored id, colony and creation date makes the update replace the
                // same entry. The action date and counts come from the form, and the user id is
                // set to an empty string here.
                powd.setId(editPowd.getId());
                powd.setColonyId(editPowd.getColonyId());
                powd.setDateAdded(editPowd.getDateAdded());
                if (Storage.getInstance().updatePwdSugar(powd)) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> Toast.makeText(mActivity, mActivity.getString(R.string.saved), Toast.LENGTH_SHORT).show());
                    }
                    toHiveOverview();
                } else {
                    loadingDialog.dismissDialog();
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> Toast.makeText(mActivity, mActivity.getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show());
                    }
                }
            }
        }).start();
    }

    private void setListeners() {
        // All six watchers do the same thing: they recompute on every text change, so the
        // percentage follows the current field contents.
        varroa1EditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculateMeasurement();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        varroa2EditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculateMeasurement();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        varroa3EditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculateMeasurement();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        bees1EditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculateMeasurement();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        bees2EditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculateMeasurement();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        bees3EditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculateMeasurement();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
