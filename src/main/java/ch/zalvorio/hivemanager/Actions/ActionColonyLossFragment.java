/*
 * Records the loss of a colony. The screen gets a date and a loss reason from two child picker
 * fragments, and the save button starts a worker thread that builds an ActionColonyLoss entry.
 * That thread clears the hive's colony id and sets the colony state to 0, then writes the entry,
 * the hive and the colony through the Storage singleton, in that order. On success it shows a
 * dialog and a toast and pops back to the hive overview. On failure it dismisses the loading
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

import ch.zalvorio.hivemanager.CustomDesigns.CustomDialog;
import ch.zalvorio.hivemanager.CustomDesigns.LoadingDialog;
import ch.zalvorio.hivemanager.FragmentsComponents.DatePickerFragment;
import ch.zalvorio.hivemanager.FragmentsComponents.PickerFragment;
import ch.zalvorio.hivemanager.Models.Actions.ActionColonyLoss;
import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Colony;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;

import java.util.UUID;

public class ActionColonyLossFragment extends Fragment {
    /**
     * Host activity, stored in onAttach. onCreateView uses it to build both dialogs, and the save
     * thread uses it to post UI work, so onAttach must run first.
     */
    Activity mActivity;

    DatePickerFragment datePickerFragment;
    PickerFragment lossReasonFragment;
    private CustomDialog sorryDialog;
    /**
     * Filled from the navigation arguments in onCreateView. save() later reads these ids on its
     * worker thread to look up the colony and hive it changes.
     */
    String colonyId = "";
    String hiveId = "";
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context myContext) {
        super.onAttach(myContext);
        this.mActivity = (Activity) myContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_colony_loss, container, false);

        //date picker
        datePickerFragment = (DatePickerFragment)
                getChildFragmentManager().findFragmentById(R.id.colonyLoss_datePicker);

        //Reason picker
        lossReasonFragment = (PickerFragment)
                getChildFragmentManager().findFragmentById(R.id.colonyLoss_reasonPicker);

        // fromBundle throws IllegalArgumentException if either id is missing from the arguments,
        // so this screen cannot open without both.
        colonyId = ActionColonyLossFragmentArgs.fromBundle(getArguments()).getColonyId();
        hiveId = ActionColonyLossFragmentArgs.fromBundle(getArguments()).getHiveId();

        sorryDialog = new CustomDialog(mActivity,
                getResources().getString(R.string.lossSorryTitle),
                getResources().getString(R.string.lossSorry));

        loadingDialog = new LoadingDialog(mActivity);

        // Fills the reason picker from a string array resource. save() later stores both the
        // selected index and its text.
        lossReasonFragment.setValues(getResources().getString(R.string.reasonColonyLoss),
                R.array.colonyLoss_reason_array);

        //save
        Button buttonSave = view.findViewById(R.id.colonyLoss_save_btn);

        // The loading dialog starts before the thread launches, so it covers the whole save. Each
        // result branch in save() dismisses it.
        buttonSave.setOnClickListener(txtView -> {
            loadingDialog.startAnimation();
            save();
        });


        return view;
    }

    /**
     * Returns early when the fragment's view is already gone, for example after the user left
     * during a save. The pop is posted to the view because save() calls this from a background
     * thread. Passing false keeps the hive overview itself on the back stack.
     */
    private void toHiveOverview() {
        if(getView() == null){ return;}
        NavController navController = Navigation.findNavController(getView());
        //Back to the hive overview
        getView().post(() -> navController.popBackStack(R.id.hiveOverview, false));
    }

    /**
     * Runs on a new thread so the Storage reads and writes stay off the main thread.
     */
    private void save() {
        new Thread(() ->  {
            ActionColonyLoss entry = new ActionColonyLoss();
            // The id is "action-died-" followed by a random UUID, so each loss gets a new id.
            entry.setId("action-died-" + UUID.randomUUID().toString());
            entry.setTypeAction("died");
            entry.setColonyId(colonyId);
            entry.setUserId("");
            entry.setDateAdded(Fx.getDate());
            entry.setDateAction(datePickerFragment.getDate());
            entry.setReason(lossReasonFragment.getSpinnerIntValue());
            entry.setReasonText(lossReasonFragment.getSpinnerValue());

            // Both objects are changed in memory before any write: the hive is unlinked by
            // clearing its colony id, and the colony is set to state 0.
            Box hive = Storage.getInstance().getHive(hiveId);
            Colony colony = Storage.getInstance().getColony(colonyId);
            hive.setColonyId("");
            colony.setState(0);

            // && short-circuits. If adding the entry fails, neither the hive nor the colony is
            // written. If the hive update fails, the colony is not written. Writes that already
            // succeeded stay in place.
            if (Storage.getInstance().addColonyLoss(entry) &&
                    Storage.getInstance().updateHive(hive) &&
                    Storage.getInstance().updateColony(colony)) {
                loadingDialog.dismissDialog();
                if (mActivity != null) {
                    mActivity.runOnUiThread(() ->
                            sorryDialog.showDialog());
                    mActivity.runOnUiThread(() ->
                            Toast.makeText(getContext(),
                                    getResources().getString(R.string.saved),
                                    Toast.LENGTH_SHORT).show());
                }

                // Safe to call from this thread, because toHiveOverview posts the navigation to
                // the view.
                toHiveOverview();

            } else if (mActivity != null) {
                mActivity.runOnUiThread(() -> loadingDialog.dismissDialog());
                mActivity.runOnUiThread(() ->
                        Toast.makeText(getContext(),
                                getResources().getString(R.string.savingErrorMsg),
                                Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

}
