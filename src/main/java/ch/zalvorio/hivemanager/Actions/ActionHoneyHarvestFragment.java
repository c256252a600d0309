/*
 * Form screen that records a honey harvest for a colony, either as a new entry or as an edit of a
 * stored one. onCreateView binds the child picker fragments and views, reads colonyId and
 * editHoneyHarvestId from the navigation arguments, loads the colony's comb configuration and the
 * harvest to edit from Storage, and fills the form. Saving runs on a background thread. A new
 * harvest first updates the comb configuration and then adds the harvest, while an edit only
 * updates the harvest and keeps its original id, colony and date added. On success a toast is
 * shown and the back stack is popped to hiveOverview; on failure a toast is shown and the loading
 * dialog is dismissed.
 */
package ch.zalvorio.hivemanager.Actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.CustomDesigns.LoadingDialog;
import ch.zalvorio.hivemanager.FragmentsComponents.DatePickerFragment;
import ch.zalvorio.hivemanager.FragmentsComponents.PickerFragment;
import ch.zalvorio.hivemanager.Models.Actions.ActionHoneyHarvest;
import ch.zalvorio.hivemanager.Models.CombConfig;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;

import java.util.UUID;

public class ActionHoneyHarvestFragment extends Fragment {

    DatePickerFragment dateSpinner;
    PickerFragment honeyTypeSpineer;
    Switch honeyCombsBack;
    TextView stepperTile;
    ElegantNumberButton weightStepper;
    TextView kgText;
    ElegantNumberButton numberHoneyCombs;
    String colonyId;
    /**
     * Null when Storage holds no configuration for the colony; save then creates one before
     * writing the comb count.
     */
    CombConfig config;
    /**
     * When not null, save takes the update path instead of the create path.
     */
    ActionHoneyHarvest editHarvest;
    String editHarvestId = "";
    LoadingDialog loadingDialog;
    /**
     * Stored in onAttach and used to post toasts to the UI thread and to build the loading dialog.
     */
    Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the hosting context is an Activity; any other context fails with a
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_action_honey_harvest, container, false);

        dateSpinner = (DatePickerFragment) getChildFragmentManager().findFragmentById(R.id.honeyHarvest_datePicker);
        honeyTypeSpineer = (PickerFragment) getChildFragmentManager().findFragmentById(R.id.honeyHarvest_honeyType);
        honeyCombsBack = view.findViewById(R.id.honeyHarvest_putHoneyCombs_switch);
        stepperTile = view.findViewById(R.id.honeyHarvest_PutCombsAgain_title);
        weightStepper = view.findViewById(R.id.honeyHarvest_weightStepper);
        numberHoneyCombs = view.findViewById(R.id.honeyHarvest_numberHoneyCombs_stepper);
        kgText = view.findViewById(R.id.honeyHarvest_kg);

        honeyTypeSpineer.setValues(getResources().getString(R.string.honeyType), R.array.honeyType_array);

        // The switch is unchecked and the visibility applied before the listener is attached, so
        // the comb count row starts hidden.
        honeyCombsBack.setChecked(false);
        setHoneyCombsBack();
        honeyCombsBack.setOnCheckedChangeListener((buttonView, isChecked) -> setHoneyCombsBack());

        ActionHoneyHarvestFragmentArgs args = ActionHoneyHarvestFragmentArgs.fromBundle(getArguments());
        colonyId = args.getColonyId();

        // Load the comb configuration of the colony
        config = Storage.getInstance().getCombConfigForColony(colonyId);

        // Runs after config is loaded; with no configuration the stepper keeps its layout default.
        setHoneyCombs();

        Button saveBtn = view.findViewById(R.id.honeyharvest_btn_save);
        // loadingDialog is assigned a few lines below, which is in time because this listener runs
        // only on a click after onCreateView returns.
        saveBtn.setOnClickListener(v -> {
            loadingDialog.startAnimation();
            save();
        });

        loadingDialog = new LoadingDialog(mActivity);

        // check if it is a edit harvest
        editHarvestId = ActionHoneyHarvestFragmentArgs.fromBundle(getArguments()).getEditHoneyHarvestId();
        // When Storage returns null for this id, the form stays in create mode and
        // loadEditHoneyHarvest changes nothing.
        editHarvest = Storage.getInstance().getHoneyHarvest(editHarvestId);

        loadEditHoneyHarvest();

        return view;
    }

    /**
     * Set all values from an edited harvest to the form.
     */
    public void loadEditHoneyHarvest() {
        if (editHarvest != null) {

            dateSpinner.loadEditDate(editHarvest.getDateAction());

            honeyTypeSpineer.setSelected(editHarvest.getHoneyType());
            // The weight is filled in before its stepper is hidden, so save still reads the stored
            // weight in edit mode.
            weightStepper.setNumber("" + editHarvest.getWeight());


            // no editing on these values
            honeyCombsBack.setVisibility(View.GONE);
            stepperTile.setVisibility(View.GONE);
            weightStepper.setVisibility(View.GONE);
            kgText.setVisibility(View.GONE);
        }
    }

    private void toHiveOverview() {
        loadingDialog.dismissDialog();  // in case its currently shown when navigating back.

        // The view is null once the fragment's view has been destroyed, for example when the user
        // leaves while the save thread is still running.
        if (getView() == null) {
            return;
        }
        View view = getView();

        NavController controller = Navigation.findNavController(view);
        // Posted to the view so the pop runs on the main thread, because this method is called
        // from save's background thread; false keeps hiveOverview itself on the stack.
        view.post(() -> controller.popBackStack(R.id.hiveOverview, false));
    }

    private void setHoneyCombs() {
        if (config == null) {
            return;
        }
        numberHoneyCombs.setNumber(config.getHoneyCombs() + "");
    }

    private void setHoneyCombsBack() {
        // Unchecked means the combs are not put back, so the title and the comb count stepper are
        // hidden.
        if (!honeyCombsBack.isChecked()) {
            stepperTile.setVisibility(View.GONE);
            numberHoneyCombs.setVisibility(View.GONE);
        } else {
            stepperTile.setVisibility(View.VISIBLE);
            numberHoneyCombs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the harvest off the main thread with a fresh id of "action-honey-" plus a random
     * UUID; the edit path replaces that id and the date added with the stored ones.
     */
    private void save() {
        new Thread(() -> {
            ActionHoneyHarvest honeyHarvest = new ActionHoneyHarvest();
            honeyHarvest.setId("action-honey-" + UUID.randomUUID().toString());
            honeyHarvest.setTypeAction("honey");
            honeyHarvest.setColonyId(colonyId);
            honeyHarvest.setUserId("");
            honeyHarvest.setDateAdded(Fx.getDate());
            honeyHarvest.setDateAction(dateSpinner.getDate());
            honeyHarvest.setHoneyType(honeyTypeSpineer.getSpinnerIntValue());
            honeyHarvest.setWeight(Integer.parseInt(weightStepper.getNumber()));
            // Marked new when the switch is off; in edit mode the switch is hidden and unchecked,
            // so this is always true there.
            honeyHarvest.setNew(!honeyCombsBack.isChecked());

            if (config == null) {
                config = new CombConfig();
                config.setDefaultId();
                config.setColonyId(colonyId);
            }

            // The comb count is written to config on both paths, but only the create path persists
            // it.
            config.setHoneyCombs(Integer.parseInt(numberHoneyCombs.getNumber()));

            if (editHarvest == null) {
                boolean successConfig;
                boolean successCondition;

                successConfig = Storage.getInstance().updateCombConfig(config);
                // the harvest is only added when the config was saved
                successCondition = successConfig && Storage.getInstance().addHoneyharvest(honeyHarvest);


                if (successConfig && successCondition) {
                    // The toast is posted to the UI thread, because this code runs on the
                    // background thread; the null check skips it when no activity is attached.
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> Toast.makeText(getContext(), getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show());
                    }
                    toHiveOverview();

                } else {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> Toast.makeText(getContext(), getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show());
                    }
                    loadingDialog.dismissDialog();
                }
            } else {
                // Keeps the stored identity, colony and date added, overwriting the fresh UUID,
                // the argument colony and the current date set above.
                honeyHarvest.setId(editHarvest.getId());
                honeyHarvest.setColonyId(editHarvest.getColonyId());
                honeyHarvest.setDateAdded(editHarvest.getDateAdded());

                // The edit path leaves the comb configuration in Storage untouched.
                if (Storage.getInstance().updateHoneyHarvest(honeyHarvest)) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> Toast.makeText(getContext(), getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show());
                    }
                    toHiveOverview();
                } else {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> Toast.makeText(getContext(), getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show());
                    }
                    loadingDialog.dismissDialog();
                }
            }
        }).start();
    }
}
