/*
 * Creates or edits a feeding record for a colony. The date and feeding type come from child picker
 * fragments, and the weight comes from an ElegantNumberButton stepper. onCreateView reads colonyId
 * and editFeedingId and looks the feeding up in Storage: a record it finds pre-fills the controls
 * and makes save() update it instead of adding one. save() builds the ActionFeeding on a worker
 * thread. It then either shows a saved toast and returns to the hive overview, or dismisses the
 * loading dialog and shows an error toast.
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
import ch.zalvorio.hivemanager.Models.Actions.ActionFeeding;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;

import java.util.UUID;

public class ActionFeedingFragment extends Fragment {
    Activity mActivity;

    DatePickerFragment datePicker;
    PickerFragment feedingTypePicker;
    /**
     * Weight stepper that holds its value as text. save() parses that text to a double.
     */
    ElegantNumberButton weigthStepper;
    /**
     * The feeding being edited, or null in create mode. save() uses it to choose between
     * addFeeding and updateFeeding.
     */
    ActionFeeding editFeeding;

    String colonyId = "";
    String editFeedingId = "";
    LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context myContext) {
        super.onAttach(myContext);
        this.mActivity = (Activity) myContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_feeding, container, false);

        datePicker = (DatePickerFragment)
                getChildFragmentManager().findFragmentById(R.id.feeding_datePicker);

        feedingTypePicker = (PickerFragment)
                getChildFragmentManager().findFragmentById(R.id.feeding_type);

        weigthStepper = (ElegantNumberButton)
                view.findViewById(R.id.feeding_stepperWeight);

        // fromBundle throws IllegalArgumentException if colonyId or editFeedingId is missing from
        // the arguments.
        colonyId = ActionFeedingFragmentArgs.fromBundle(getArguments()).getColonyId();

        //Feeding Type picker
        feedingTypePicker.setValues(getResources().getString(R.string.feeding), R.array.feedingType_array);

        //save
        Button buttonSave = view.findViewById(R.id.feeding_save_btn);
        // loadingDialog is assigned a few lines below, before any click can reach this listener.
        buttonSave.setOnClickListener(txtView -> {
            loadingDialog.startAnimation();
            save();
        });

        loadingDialog = new LoadingDialog(mActivity);

        editFeedingId = ActionFeedingFragmentArgs.fromBundle(getArguments()).getEditFeedingId();
        editFeeding = Storage.getInstance().getFeeding(editFeedingId);
        // Runs after the type picker received its values, so the selection it sets applies to the
        // loaded list.
        loadEditFeeding();

        return view;
    }

    /**
     * Does nothing in create mode. The stored weight is cut to an int before display, so 2.7
     * appears as 2, and save() later parses the displayed value back.
     */
    public void loadEditFeeding(){
        if(editFeeding != null){
            datePicker.loadEditDate(editFeeding.getDateAction());
            feedingTypePicker.setSelected(editFeeding.getFeedingType());
            weigthStepper.setNumber(editFeeding.getWeight().intValue()+"");
                        
        }
    }


    /**
     * Dismisses the loading dialog, then returns if the view is gone. Otherwise it posts the pop
     * to the view, because save() calls this off the main thread.
     */
    private void toHiveOverview() {
        loadingDialog.dismissDialog();
        if(getView() == null){ return;}
        NavController navController = Navigation.findNavController(getView());
        //Back to the hive overview
        getView().post(() -> navController.popBackStack(R.id.hiveOverview, false));
    }


    private void save() {
        new Thread(() -> {

            ActionFeeding entry = new ActionFeeding();
            // A new random id is built every time. In edit mode it is replaced below by the stored
            // record's id.
            entry.setId("action-feeding-" + UUID.randomUUID().toString());
            entry.setTypeAction("feeding");
            entry.setColonyId(colonyId);
            entry.setUserId("");
            entry.setDateAdded(Fx.getDate());
            entry.setDateAction(datePicker.getDate());
            entry.setFeedingType(feedingTypePicker.getSpinnerIntValue());
            // The stepper returns its number as text, so "3" becomes 3.0.
            entry.setWeight(Double.parseDouble( weigthStepper.getNumber()));

            // Create or update is decided only by whether onCreateView found a record for
            // editFeedingId.
            if(editFeeding == null) {
                if (Storage.getInstance().addFeeding(entry)) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() ->
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show());
                    }
                    toHiveOverview();
                } else if (mActivity != null) {
                    loadingDialog.dismissDialog();
                    mActivity.runOnUiThread(() ->
                            Toast.makeText(getContext(),
                                    getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show());
                }
            } else {
                // Edit mode keeps the stored record's id, colony and creation date. The date, type
                // and weight come from the controls.
                entry.setId(editFeeding.getId());
                entry.setColonyId(editFeeding.getColonyId());
                entry.setDateAdded(editFeeding.getDateAdded());
                if (Storage.getInstance().updateFeeding(entry)) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() ->
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show());
                    }
                    toHiveOverview();
                } else if (mActivity != null) {
                    // On failure only the dialog is dismissed and an error toast shown. The screen
                    // stays open so the user can try again.
                    loadingDialog.dismissDialog();
                    mActivity.runOnUiThread(() ->
                            Toast.makeText(getContext(),
                                    getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show());
                }
            }
        }).start();


    }

}
