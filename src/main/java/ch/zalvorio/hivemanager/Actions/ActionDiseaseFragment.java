/*
 * Creates or edits a disease record for a colony. The date, disease type and severity come from
 * three child fragments, and save() builds an ActionDisease on a worker thread. onCreateView looks
 * up the editDiseaseId argument in Storage: a record it finds pre-fills the controls and makes
 * save() update it, while null makes save() add a new one. After a successful write the screen
 * shows a toast and returns to the hive overview. After a failed write it dismisses the loading
 * dialog and shows an error toast.
 */
package ch.zalvorio.hivemanager.Actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.CustomDesigns.LoadingDialog;
import ch.zalvorio.hivemanager.FragmentsComponents.DatePickerFragment;
import ch.zalvorio.hivemanager.FragmentsComponents.PickerFragment;
import ch.zalvorio.hivemanager.FragmentsComponents.TripleButtonFragment;
import ch.zalvorio.hivemanager.Models.Actions.ActionDisease;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;
import ch.zalvorio.hivemanager.Utility.ImageGroup;

import java.util.UUID;

public class ActionDiseaseFragment extends Fragment {
    Activity mActivity;

    DatePickerFragment datePicker;
    PickerFragment diseasePicker;
    /**
     * Three-option severity selector, set up with the ImageGroup.severity icons. save() reads its
     * selected value.
     */
    TripleButtonFragment diseaseSeverityButton;
    String colonyId = "";
    String editDiseaseId = "";

    private LoadingDialog loadingDialog;
    /**
     * The record being edited, or null when creating. It is set once in onCreateView, and save()
     * reads it to choose between add and update.
     */
    ActionDisease editDisease;

    @Override
    public void onAttach(Context myContext) {
        super.onAttach(myContext);
        this.mActivity = (Activity) myContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_disease, container, false);

        datePicker = (DatePickerFragment)
                getChildFragmentManager().findFragmentById(R.id.disease_datePicker);

        diseasePicker = (PickerFragment)
                getChildFragmentManager().findFragmentById(R.id.disease_reasonPicker);

        diseaseSeverityButton = (TripleButtonFragment)
                getChildFragmentManager().findFragmentById(R.id.disease_severityButtons);

        diseaseSeverityButton.setValues(ImageGroup.severity, getResources().getString(R.string.severity));

        diseasePicker.setValues(getResources().getString(R.string.disease), R.array.diseaseType_array);

        // fromBundle throws IllegalArgumentException if colonyId or editDiseaseId is missing from
        // the arguments.
        colonyId = ActionDiseaseFragmentArgs.fromBundle(getArguments()).getColonyId();

        //save
        Button buttonSave = view.findViewById(R.id.disease_savet_btn);
        // The listener uses loadingDialog, which is assigned just below. This works because a
        // click can only happen after onCreateView returns.
        buttonSave.setOnClickListener(txtView -> {
            loadingDialog.startAnimation();
            save();
        });

        loadingDialog = new LoadingDialog(mActivity);

        //check if edit
        editDiseaseId = ActionDiseaseFragmentArgs.fromBundle(getArguments()).getEditDiseaseId();
        // A null result means create mode. Any record found puts the screen into edit mode.
        editDisease = Storage.getInstance().getDisease(editDiseaseId);
        // Runs after the pickers received their values, so the selections it sets match options
        // that are already loaded.
        loadEditDisease();

        return view;
    }

    private void loadEditDisease() {
        if(editDisease != null){
            datePicker.loadEditDate(editDisease.getDateAction());
            diseasePicker.setSelected(editDisease.getDiseaseType());
            diseaseSeverityButton.setSelected(editDisease.getSeverity());
        }
    }


    /**
     * Dismisses the loading dialog first. If the view still exists, it posts the back-stack pop to
     * it, because save() calls this from its worker thread.
     */
    private void toHiveOverview() {
        loadingDialog.dismissDialog();
        if (getView() == null) {
            return;
        }
        NavController navController = Navigation.findNavController(getView());
        //Back to the hive overview
        getView().post(() -> navController.popBackStack(R.id.hiveOverview, false));
    }


    private void save() {
        new Thread(() -> {

            ActionDisease entry = new ActionDisease();
            // A new random id is built every time. In edit mode it is replaced below by the stored
            // record's id.
            entry.setId("action-disease-" + UUID.randomUUID().toString());
            entry.setTypeAction("disease");
            entry.setColonyId(colonyId);
            entry.setUserId("");
            entry.setDateAdded(Fx.getDate());
            entry.setDateAction(datePicker.getDate());
            entry.setDiseaseType(diseasePicker.getSpinnerIntValue());
            entry.setSeverity((diseaseSeverityButton.getSelectedValue()));
            // This screen always saves both alert flags as false, in edit mode too.
            entry.setAlertRadius(false);
            entry.setAlertInspector(false);

            // The choice rests only on whether a record was found in onCreateView.
            if(editDisease == null) {
                if (Storage.getInstance().addDisease(entry)) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() ->
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show());
                    }
                    toHiveOverview();
                } else if (mActivity != null) {
                    // Dismissing the dialog and showing the error toast run together on the UI
                    // thread.
                    mActivity.runOnUiThread(() -> {
                            loadingDialog.dismissDialog();
                            Toast.makeText(getContext(),
                                    getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show();
                    });
                }
            } else {
                // Edit mode keeps the stored record's id, colony and dateAdded. The date, type and
                // severity come from the controls.
                entry.setId(editDisease.getId());
                entry.setColonyId(editDisease.getColonyId());
                entry.setDateAdded(editDisease.getDateAdded());
                if (Storage.getInstance().updateDisease(entry)) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() ->
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show());
                    }
                    toHiveOverview();
                } else if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                            loadingDialog.dismissDialog();
                            Toast.makeText(getContext(),
                                    getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        }).start();


    }

}
