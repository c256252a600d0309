/*
 * Edits one hive inspection record. onCreateView binds the child form fragments and reads the
 * navigation arguments. It fills the form from the colony's latest inspection and stored comb
 * configuration, then overwrites those values with the inspection being edited, if Storage finds
 * one. Pressing save shows a loading dialog and runs save on a worker thread, which builds an
 * ActionInspection from the form, creates or updates the colony's comb configuration, and then
 * either adds a new inspection or updates the edited one through the Storage singleton. On success
 * it shows a toast and pops back to the hive overview; on failure it shows a toast and dismisses
 * the dialog.
 */
package ch.zalvorio.hivemanager.Actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.CustomDesigns.LoadingDialog;
import ch.zalvorio.hivemanager.FragmentsComponents.CombConfigFragment;
import ch.zalvorio.hivemanager.FragmentsComponents.DatePickerFragment;
import ch.zalvorio.hivemanager.FragmentsComponents.FiveButtonFragment;
import ch.zalvorio.hivemanager.FragmentsComponents.SliderFragment;
import ch.zalvorio.hivemanager.FragmentsComponents.TripleButtonFragment;
import ch.zalvorio.hivemanager.Models.Actions.ActionInspection;
import ch.zalvorio.hivemanager.Models.CombConfig;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.ImageGroup;

import java.util.UUID;

public class ActionInspectionFragment extends Fragment {
    Activity mActivity;

    /**
     * Id of the colony's most recent inspection, used only to prefill the form; onCreateView
     * replaces it with the navigation argument.
     */
    String latestInspection = "";

    /**
     * Id of the inspection to edit. When Storage yields no inspection for it, editInspection stays
     * null and save adds a new record instead of updating one.
     */
    String editInspectionId = "";

    Button btnSave;

    DatePickerFragment datePicker;
    SliderFragment colonyStrenghtFragment;
    SliderFragment feedingStockFragment;
    TripleButtonFragment gentlenessButtonsFragment;
    TripleButtonFragment layingPatternButtonsFragment;
    FiveButtonFragment lastSeenGroupFragment;
    CombConfigFragment combConfigFragment;
    TripleButtonFragment flyingActivityButtonsFragment;

    EditText remarksEditText;

    private String colonyId = "";

    LoadingDialog loadingDialog;
    ActionInspection editInspection;

    public ActionInspectionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context is cast, so attaching to a context that is not an Activity throws
        // ClassCastException. It is kept so save's worker thread can reach runOnUiThread.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_inspection, container, false);

        // The child fragments declared in the layout are looked up by id through the child
        // fragment manager, so each cast assumes the layout holds that fragment class.
        datePicker = (DatePickerFragment) getChildFragmentManager().findFragmentById(R.id.inspection_date_picker);
        colonyStrenghtFragment = (SliderFragment) getChildFragmentManager().findFragmentById(R.id.inspection_colonyStrength_slider);
        feedingStockFragment = (SliderFragment) getChildFragmentManager().findFragmentById(R.id.inspection_feedingStock_slider);
        gentlenessButtonsFragment = (TripleButtonFragment) getChildFragmentManager().findFragmentById(R.id.inspection_gentleness_buttons);
        layingPatternButtonsFragment = (TripleButtonFragment) getChildFragmentManager().findFragmentById(R.id.inspection_layingPattern_buttons);
        lastSeenGroupFragment = (FiveButtonFragment) getChildFragmentManager().findFragmentById(R.id.inspection_lastSeen_buttons);
        combConfigFragment = (CombConfigFragment) getChildFragmentManager().findFragmentById(R.id.inspection_combConfig);
        flyingActivityButtonsFragment = (TripleButtonFragment) getChildFragmentManager().findFragmentById(R.id.inspection_flyingActivity);

        remarksEditText = view.findViewById(R.id.inspection_remark);

        btnSave = view.findViewById(R.id.btn_inspection_save);

        // Each fromBundle call parses the arguments anew and throws IllegalArgumentException if
        // any of the three required keys is absent.
        latestInspection = ActionInspectionFragmentArgs.fromBundle(getArguments()).getLatestinspectionId();
        colonyId = ActionInspectionFragmentArgs.fromBundle(getArguments()).getColonyId();

        // The listener only runs after onCreateView has returned, and by then loadingDialog below
        // has been assigned.
        btnSave.setOnClickListener(v -> {
            loadingDialog.startAnimation();
            save();
        });

        // Order matters. initData sets titles and image sets, and loadInspection prefills from the
        // latest inspection and comb config. loadEditInspection runs last, so an edited
        // inspection's values overwrite the prefill.
        initData();
        loadInspection();

        loadingDialog = new LoadingDialog(mActivity);

        editInspectionId = ActionInspectionFragmentArgs.fromBundle(getArguments()).getEditInspectionId();
        editInspection = Storage.getInstance().getInspection(editInspectionId);

        loadEditInspection();


        return view;
    }

    /**
     * Copies the edited inspection into the form, including the date, seen flags and remarks that
     * loadInspection leaves untouched. It also hides the comb configuration view while editing.
     */
    private void loadEditInspection() {
        if (editInspection != null) {
            datePicker.loadEditDate(editInspection.getDateInspection());
            colonyStrenghtFragment.setValue(editInspection.getStrength());
            feedingStockFragment.setValue(editInspection.getHoney());
            gentlenessButtonsFragment.setSelected(editInspection.getTemper());
            layingPatternButtonsFragment.setSelected(editInspection.getBroodPattern());
            // This group receives the whole inspection rather than a single value; save reads it
            // back as five separate flags.
            lastSeenGroupFragment.setSelected(editInspection);
            combConfigFragment.hideView();
            flyingActivityButtonsFragment.setSelected(editInspection.getFliyingActivity());
            remarksEditText.setText(editInspection.getRemarksText());
        }
    }

    /**
     * Dismisses the dialog, then posts the navigation onto the view's queue so it runs on the UI
     * thread even when called from save's worker. popBackStack with inclusive false pops down to
     * the hive overview and leaves it on top; nothing happens if the view is already gone.
     */
    private void toHiveOverview() {
        loadingDialog.dismissDialog();
        if (getView() == null) return;
        getView().post(() -> Navigation.findNavController(getView()).popBackStack(R.id.hiveOverview, false));
    }

    /**
     * Gives each slider its title and each button group its image set and title. It must run after
     * the child fragments have been looked up in onCreateView.
     */
    private void initData() {
        colonyStrenghtFragment.setSliderTitle(getResources().getString(R.string.colonyStrength));
        feedingStockFragment.setSliderTitle(getResources().getString(R.string.feedingStock));
        gentlenessButtonsFragment.setValues(ImageGroup.temper, getResources().getString(R.string.gentleness));
        layingPatternButtonsFragment.setValues(ImageGroup.layingPattern, getResources().getString(R.string.layingPattern));
        lastSeenGroupFragment.setValues(ImageGroup.lastSeen, getResources().getString(R.string.inspectionSeen));

        flyingActivityButtonsFragment.setValues(ImageGroup.flyingPattern, getResources().getString(R.string.flyingPattern));
    }

    /**
     * Prefills the form from the inspection with id latestInspection. It copies only five values
     * (strength, honey, temper, brood pattern and flying activity), not the date, seen flags or
     * remarks. It then loads the colony's stored comb configuration, if there is one.
     */
    public void loadInspection() {
        ActionInspection prevInspction = Storage.getInstance().getInspection(latestInspection);

        if (prevInspction != null) {
            colonyStrenghtFragment.setValue(prevInspction.getStrength());
            feedingStockFragment.setValue(prevInspction.getHoney());
            gentlenessButtonsFragment.setSelected(prevInspction.getTemper());
            layingPatternButtonsFragment.setSelected(prevInspction.getBroodPattern());
            flyingActivityButtonsFragment.setSelected(prevInspction.getFliyingActivity());
        }

        CombConfig combConfig = Storage.getInstance().getCombConfigForColony(colonyId);
        if (combConfig != null) {
            combConfigFragment.setConfig(combConfig);
        }
    }

    /**
     * Storage calls run on a new thread, and all toasts go back to the UI thread through
     * mActivity.runOnUiThread.
     */
    private void save() {

        Thread t = new Thread(() -> {
            ActionInspection actionInspection = new ActionInspection();
            CombConfig combConfig = combConfigFragment.getConfig();
            CombConfig combConfigFromStorage = Storage.getInstance().getCombConfigForColony(colonyId);

            // A fresh id with a prefix and a random UUID; when editing, this id is replaced below
            // by the edited inspection's id.
            actionInspection.setId("action-inspection-" + UUID.randomUUID().toString());
            actionInspection.setTypeAction("inspection");
            // For a new inspection, both the added date and the inspection date come from the
            // picker.
            actionInspection.setDateAdded(datePicker.getDate());
            actionInspection.setDateInspection(datePicker.getDate());
            actionInspection.setStrength(colonyStrenghtFragment.getValue());
            actionInspection.setHoney(feedingStockFragment.getValue());
            actionInspection.setTemper(gentlenessButtonsFragment.getSelectedValue());
            actionInspection.setBroodPattern(layingPatternButtonsFragment.getSelectedValue());
            // The five seen flags map in order: isOne to queen, isTwo to eggs, isThree to
            // setBroodOSeen, isFour to setBroodCSeen and isFive to swarm cells.
            actionInspection.setQueenSeen(lastSeenGroupFragment.isOne());
            actionInspection.setEggsSeen(lastSeenGroupFragment.isTwo());
            actionInspection.setBroodOSeen(lastSeenGroupFragment.isThree());
            actionInspection.setBroodCSeen(lastSeenGroupFragment.isFour());
            actionInspection.setSwarmCellsSeen(lastSeenGroupFragment.isFive());
            actionInspection.setRemarksText(remarksEditText.getText().toString());
            actionInspection.setFliyingActivity(flyingActivityButtonsFragment.getSelectedValue());
            actionInspection.setRemarksVoiceId("");
            actionInspection.setColonyId(colonyId);


            // With no stored config, the form's config is tagged with the colony id and created.
            // Otherwise the four comb counts are copied onto the stored object, which keeps its
            // other fields and becomes combConfig for the later update.
            if (combConfigFromStorage == null) {
                combConfig.setColonyId(colonyId);
                Storage.getInstance().createCombConfig(combConfig);
            } else {
                combConfigFromStorage.setHoneyCombs(combConfig.getHoneyCombs());
                combConfigFromStorage.setBroodCombs(combConfig.getBroodCombs());
                combConfigFromStorage.setDroneCombs(combConfig.getDroneCombs());
                combConfigFromStorage.setFeedingCombs(combConfig.getFeedingCombs());
                combConfig = combConfigFromStorage;
            }


            // For a new inspection, both the add and the comb config update must return true, and
            // && skips the update if the add fails. Only this path calls updateCombConfig.
            if (editInspection == null) {
                if (Storage.getInstance().addInspection(actionInspection)
                        && Storage.getInstance().updateCombConfig(combConfig)) {

                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> {
                            // The fragment may be detached by the time the task runs on the UI
                            // thread, so getContext is checked inside it.
                            if (getContext() != null)
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
                        });
                    }
                    toHiveOverview();

                } else {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> {
                            if (getContext() != null)
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show();
                        });
                    }
                    loadingDialog.dismissDialog();
                }
            } else {
                // Editing keeps the original id, added date and colony id, so updateInspection
                // replaces the stored record while the picked date becomes its inspection date.
                actionInspection.setId(editInspection.getId());
                actionInspection.setDateAdded(editInspection.getDateAdded());
                actionInspection.setColonyId(editInspection.getColonyId());
                if (Storage.getInstance().updateInspection(actionInspection)) {

                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> {
                            if (getContext() != null)
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
                        });
                    }
                    toHiveOverview();

                } else {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> {
                            if (getContext() != null)
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show();
                        });
                    }
                    loadingDialog.dismissDialog();
                }
            }
        });

        t.start();
    }
}
