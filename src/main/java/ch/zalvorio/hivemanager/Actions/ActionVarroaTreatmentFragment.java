/*
 * Lets the user record or edit a varroa treatment for one colony: a date, a treatment type, a
 * method, a charge number and an amount. Choosing a treatment refills the method picker with only
 * the methods listed for it. The same choice shows or hides the charge number and amount widgets.
 * An entry to edit is looked up by the id from the navigation arguments; if found, the form is
 * prefilled and saving updates it, otherwise saving adds a new entry. Saving runs on a background
 * thread and returns to the hive overview on success.
 */
package ch.zalvorio.hivemanager.Actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.CustomDesigns.LoadingDialog;
import ch.zalvorio.hivemanager.FragmentsComponents.DatePickerFragment;
import ch.zalvorio.hivemanager.FragmentsComponents.PickerFragment;
import ch.zalvorio.hivemanager.Models.Actions.ActionVarroaTreatment;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.ArrayGroup;
import ch.zalvorio.hivemanager.Utility.Fx;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public class ActionVarroaTreatmentFragment extends Fragment {
    DatePickerFragment datePicker;
    /**
     * Full list of treatment names in resource order; the stored treatment value is an index into
     * this list.
     */
    ArrayList<String> treatments = new ArrayList<>();
    /**
     * Full list of method names; stored methods and the keys from ArrayGroup.TreatmentMethods
     * index this list, not the filtered picker entries.
     */
    ArrayList<String> methods = new ArrayList<>();
    String colonyId = "";
    String editTreatmentId = "";
    LoadingDialog loadingDialog;
    ActionVarroaTreatment editTreatment;
    Activity mActivity;
    PickerFragment treatmentPicker, methodPicker;
    EditText chargeNumber;
    TextInputLayout chargeNumberInputLayout;
    ElegantNumberButton amountStepper;
    TextView amountText;
    private Context mContext;

    public ActionVarroaTreatmentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the save thread skips its toasts once the fragment has left its
        // activity.
        mActivity = null;
        mContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_varroa_treatment, container, false);
        // The three pickers are child fragments declared in the layout, so they are found through
        // the child fragment manager.
        datePicker = (DatePickerFragment) getChildFragmentManager().findFragmentById(R.id.varroaTreatment_date);
        treatmentPicker = (PickerFragment) getChildFragmentManager().findFragmentById(R.id.varroaTreatment_treatment);
        methodPicker = (PickerFragment) getChildFragmentManager().findFragmentById(R.id.varroaTreatment_method);
        chargeNumber = view.findViewById(R.id.varroaTreatment_chargeNumber);
        chargeNumberInputLayout = view.findViewById(R.id.varroaTreatment_chargeNumber_inputLayout);
        amountStepper = view.findViewById(R.id.varroaTreatment_amout_stepper);
        amountText = view.findViewById(R.id.varroaTreatment_amout_text);

        colonyId = ActionVarroaTreatmentFragmentArgs.fromBundle(getArguments()).getColonyId();

        treatments = Fx.getArrayFromMap(ArrayGroup.getTreatments(getResources().getStringArray(R.array.treatmentType_array)));
        methods = Fx.getArrayFromMap(ArrayGroup.getMethods(getResources().getStringArray(R.array.method_array)));
        // Only the treatment picker is filled here; the method picker gets its values when a
        // treatment is selected.
        treatmentPicker.setValues(getResources().getString(R.string.treatment), treatments);
        // The selection listener is attached before loadEditTreatment restores a stored treatment.
        setSpinner();

        Button saveBtn = view.findViewById(R.id.varroaTreatment_save_btn);
        saveBtn.setOnClickListener(view1 -> {
            loadingDialog.startAnimation();
            save();
        });
        loadingDialog = new LoadingDialog(mActivity);

        editTreatmentId = ActionVarroaTreatmentFragmentArgs.fromBundle(getArguments()).getEditTreatmentId();
        // A null result leaves the form empty and makes save add a new entry.
        editTreatment = Storage.getInstance().getTreatment(editTreatmentId);
        loadEditTreatment();

        return view;
    }

    private void loadEditTreatment() {
        if (editTreatment != null) {
            datePicker.loadEditDate(editTreatment.getDateAction());
            treatmentPicker.setSelected(editTreatment.getTreatment());
            chargeNumber.setText(editTreatment.getChargeNr());
            // The stepper takes its number as text, so the stored amount is converted to a string.
            amountStepper.setNumber(editTreatment.getAmountM1() + "");
        }
    }

    private void setSpinner() {
        treatmentPicker.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is used directly as the key into
                // ArrayGroup.TreatmentMethods, so the picker order must match those keys.
                setMethods(position);
                setHeatTreatment();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void toHiveOverview() {
        loadingDialog.dismissDialog();
        if (getView() == null) return;
        // Posted to the view's queue so navigation runs on the UI thread; it pops back to the hive
        // overview and keeps that screen on the stack.
        getView().post(() -> Navigation.findNavController(getView()).popBackStack(R.id.hiveOverview, false));
    }

    // Fills the method picker with the methods allowed for the given treatment.
    public void setMethods(Integer key) {
        // Each key is an index into the full methods list. Example: keys {2, 5} put methods 2 and
        // 5 into the picker at positions 0 and 1.
        Integer[] methodKeys = ArrayGroup.TreatmentMethods.get(key);
        ArrayList<String> values = new ArrayList<>();
        for (Integer methodKey : methodKeys) {
            System.out.println(methodKey);
            String element = methods.get(methodKey);
            values.add(element);
        }
        methodPicker.setValues(getResources().getString(R.string.method), values);
        // New values reset the selection, so an edited treatment's method is selected again here.
        int stored = editTreatment == null ? -1 : Arrays.asList(methodKeys).indexOf(editTreatment.getMethod());
        if (stored >= 0) methodPicker.setSelected(stored);
    }

    // The first treatment type needs no charge number or amount.
    private void setHeatTreatment() {
        // Hidden widgets are still read by save, so their current contents are stored even for
        // this type.
        if (treatmentPicker.getSpinnerIntValue() == 0) {
            chargeNumberInputLayout.setVisibility(View.GONE);
            chargeNumber.setVisibility(View.GONE);
            amountStepper.setVisibility(View.GONE);
            amountText.setVisibility(View.GONE);
        } else {
            chargeNumberInputLayout.setVisibility(View.VISIBLE);
            chargeNumber.setVisibility(View.VISIBLE);
            amountStepper.setVisibility(View.VISIBLE);
            amountText.setVisibility(View.VISIBLE);
        }
    }

    private void save() {
        new Thread(() -> {
            ActionVarroaTreatment treatment;
            treatment = new ActionVarroaTreatment();
            // A new random id is built every time; in edit mode it is replaced by the stored id.
            treatment.setId("action-varroa_treatment-" + UUID.randomUUID().toString());
            treatment.setTypeAction("varroa_treatment");
            treatment.setColonyId(colonyId);
            treatment.setUserId("");
            treatment.setDateAdded(Fx.getDate());
            treatment.setDateAction(datePicker.getDate());
            // indexOf maps the displayed name back to its index in the full list and gives -1 if
            // the name is not found. The method is likewise stored as a full-list index, not as
            // its position in the picker.
            treatment.setTreatment(treatments.indexOf(treatmentPicker.getSpinnerValue()));
            treatment.setMethod(methods.indexOf(methodPicker.getSpinnerValue()));
            treatment.setChargeNr(chargeNumber.getText().toString());
            treatment.setAmountM1(Integer.parseInt(amountStepper.getNumber()));
            if (editTreatment == null) {
                if (Storage.getInstance().addVarroaTreatment(treatment)) {
                    // Copied into a local so the null check and the toast use the same reference,
                    // even if onDetach clears the field in the meantime.
                    Activity activity = mActivity;
                    if (activity != null) {
                        activity.runOnUiThread(() -> Toast.makeText(activity, activity.getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show());
                    }
                    toHiveOverview();
                } else {
                    // On failure the dialog closes and the form stays open, so the user can try
                    // again.
                    loadingDialog.dismissDialog();
                    Activity activity = mActivity;
                    if (activity != null) {
                        activity.runOnUiThread(() -> Toast.makeText(activity, activity.getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show());
                    }
                }
            } else {
                // The stored id, creation date and colony replace the fresh values, so the update
                // targets the existing entry.
                treatment.setId(editTreatment.getId());
                treatment.setDateAdded(editTreatment.getDateAdded());
                treatment.setColonyId(editTreatment.getColonyId());
                if (Storage.getInstance().updateTreatment(treatment)) {
                    Activity activity = mActivity;
                    if (activity != null) {
                        activity.runOnUiThread(() -> Toast.makeText(activity, activity.getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show());
                    }
                    toHiveOverview();
                } else {
                    loadingDialog.dismissDialog();
                    Activity activity = mActivity;
                    if (activity != null) {
                        activity.runOnUiThread(() -> Toast.makeText(activity, activity.getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show());
                    }
                }
            }
        }).start();
    }
}
