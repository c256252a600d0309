/*
 * Records that a colony swarmed away on a date chosen in a child date picker. onCreateView reads
 * the colony id from the navigation arguments and wires the save button, which starts the loading
 * dialog and calls save. On a worker thread, save builds the swarmed-away action and a remark with
 * fixed text, and detaches the colony's comb configuration. It then writes all three in order.
 * Success shows a toast and pops back to the hive overview, while failure closes the dialog and
 * shows an error toast.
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
import ch.zalvorio.hivemanager.Models.Actions.ActionSwarmedAway;
import ch.zalvorio.hivemanager.Models.CombConfig;
import ch.zalvorio.hivemanager.Models.Remark;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;

import java.util.UUID;

public class ActionSwarmendAwayFragment extends Fragment {

    DatePickerFragment datePicker;

    Activity mActivity;
    /**
     * Replaced in onCreateView by the colonyId argument.
     */
    String colonyId = "";

    LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an Activity.
        this.mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_action_swarmend_away, container, false);
        datePicker = (DatePickerFragment) getChildFragmentManager().findFragmentById(R.id.swarmedAway_datePicker);

        // Throws IllegalArgumentException if the arguments lack colonyId.
        colonyId = ActionSwarmendAwayFragmentArgs.fromBundle(getArguments()).getColonyId();

        Button saveBtn = (Button) view.findViewById(R.id.swarmedAway_btn_save);
        // loadingDialog is assigned below; the listener only reads it on a click, after
        // onCreateView has returned.
        saveBtn.setOnClickListener((vi) -> {
            loadingDialog.startAnimation();
            save();
        });

        loadingDialog = new LoadingDialog(mActivity);

        return view;
    }

    private void toHiveOverview() {
        loadingDialog.dismissDialog();
        if (getView() != null) {
            NavController navController = Navigation.findNavController(getView());
            // Posted to the view so the pop runs on the main thread, keeping hiveOverview as the
            // visible destination.
            getView().post(() -> navController.popBackStack(R.id.hiveOverview, false));
        }
    }

    private void save(){
        new Thread((() -> {
            ActionSwarmedAway actionSwarmedAway = new ActionSwarmedAway();

            ch.zalvorio.hivemanager.Models.Remark remark = new Remark();

            // Read before the action is built; may be null when the colony has no comb
            // configuration, in which case the unlink step below is skipped.
            CombConfig combConfig = Storage.getInstance().getCombConfigForColony(colonyId);

            // Ids take the form action-swarmed_away- followed by a random UUID.
            actionSwarmedAway.setId("action-swarmed_away-"+ UUID.randomUUID().toString());
            actionSwarmedAway.setTypeAction("swarmed_away");
            actionSwarmedAway.setColonyId(colonyId);
            actionSwarmedAway.setUserId("");
            // dateAdded is today, while dateAction and the remark date below are the picked date.
            actionSwarmedAway.setDateAdded(Fx.getDate());
            actionSwarmedAway.setDateAction(datePicker.getDate());
            // Captures the colony's current queen id on the action.
            actionSwarmedAway.setQueenId(Storage.getInstance().getColony(colonyId).getQueenId());

            remark.setId("remark-"+ UUID.randomUUID().toString());
            remark.setColonyId(colonyId);
            // The remark text comes from a string resource, so it follows the device language at
            // save time.
            remark.setText(getResources().getString(R.string.colonySwarmedAway));
            remark.setDateAdded(datePicker.getDate());

            if(combConfig != null) {
                // The configuration is kept but unlinked; the change reaches storage only through
                // updateCombConfig below.
                combConfig.setColonyId(""); //dont link the comb configuration to the colony anymore
            }

            // The && chain writes in order and stops at the first false: a failed addSwarmedAway
            // skips the remark and comb writes, and a failed addRemark skips the comb update.
            if (Storage.getInstance().addSwarmedAway(actionSwarmedAway) && Storage.getInstance().addRemark(remark) && Storage.getInstance().updateCombConfig(combConfig)) {
                if (this.mActivity != null) {
                    this.mActivity.runOnUiThread(() -> {
                        Toast.makeText(getContext(), getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
                    });
                }
                toHiveOverview();
            } else {
                if (this.mActivity != null) {
                    this.mActivity.runOnUiThread(() -> {
                        loadingDialog.dismissDialog();
                        Toast.makeText(getContext(), getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        })).start();


    }
}
