/*
 * Drives a screen that creates or edits a hive from four child fragments (hive data, queen data,
 * colony-type picker, comb config) and an empty-hive switch. The navigation arguments set the
 * mode: an editHiveId of "noId" means create, and any other value loads the stored hive, colony,
 * queen and comb config into the children. The save button starts a loading dialog, and save()
 * picks one of four write paths on a background thread from isEditingHive and the switch. Each
 * path writes through the Storage singleton, shows a toast on the UI thread and pops back to the
 * hive overview (after edits) or to the yard hive list (after creates). Delete goes through a
 * verify dialog whose callback removes the hive.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;

import ch.zalvorio.hivemanager.CustomDesigns.CustomVerifyDialog;
import ch.zalvorio.hivemanager.CustomDesigns.LoadingDialog;
import ch.zalvorio.hivemanager.CustomDesigns.VerifyDialogListener;
import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Colony;
import ch.zalvorio.hivemanager.Models.CombConfig;
import ch.zalvorio.hivemanager.Models.Queen;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;

import java.util.UUID;

public class CreateHiveFragment extends Fragment implements VerifyDialogListener {

    private HiveDataFragment hiveDataFragment;
    private QueenDataFragment queenDataFragment;
    private PickerFragment colonyTypePickerFragment;
    private CombConfigFragment combConfigFragment;
    private LoadingDialog loadingDialog;
    private CustomVerifyDialog dialog;

    /**
     * These ids start empty but are replaced from the navigation arguments in onCreateView.
     */
    private String yardId = "";
    private String editHiveId = "";
    private String editQueenId = "";
    private String editColonyId = "";
    private String editConfigId = "";

    /**
     * Records loaded by loadEditHive. They stay null in create mode or when a lookup finds
     * nothing.
     */
    Colony editColony;
    Queen editQueen;
    Box editHive;
    CombConfig editConfig;

    /**
     * Set to true only once loadEditHive has found a stored hive. Both save() and the delete
     * callback branch on it.
     */
    Boolean isEditingHive = false;

    /**
     * Checked means the hive is saved as empty, without colony, queen or comb config.
     */
    private Switch emptyHiveSwitch;
    Button deleteBtn;

    public CreateHiveFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_hive, container, false);

        // The child fragments come from the layout, so they are looked up by id in the child
        // fragment manager. The casts assume the layout hosts these exact types.
        hiveDataFragment = (HiveDataFragment) getChildFragmentManager().findFragmentById(R.id.createHive_hiveData_fragment);
        emptyHiveSwitch = (Switch) view.findViewById(R.id.createHive_switch_emtpyHive_fragment);
        queenDataFragment = (QueenDataFragment) getChildFragmentManager().findFragmentById(R.id.createHive_queenData_fragment);
        colonyTypePickerFragment = (PickerFragment) getChildFragmentManager().findFragmentById(R.id.createHive_colony_fragment);
        combConfigFragment = (CombConfigFragment) getChildFragmentManager().findFragmentById(R.id.createHive_combConfig_fragment);

        Button saveBtn = (Button) view.findViewById(R.id.button_create_hive);
        deleteBtn =(Button) view.findViewById(R.id.button_delete_hive);

        // The picker must get its values before loadEditHive calls setSelected and before
        // getColony reads getSpinnerIntValue.
        colonyTypePickerFragment.setValues(getResources().getString(R.string.colonyType), R.array.colonyType_array);

        // Each fromBundle call parses the bundle again. It throws IllegalArgumentException if any
        // of its five keys is missing.
        yardId = CreateHiveFragmentArgs.fromBundle(getArguments()).getYardId();
        editQueenId = CreateHiveFragmentArgs.fromBundle(getArguments()).getQueenId();
        editColonyId = CreateHiveFragmentArgs.fromBundle(getArguments()).getColonyId();
        editConfigId = CreateHiveFragmentArgs.fromBundle(getArguments()).getConfigId();

        // The listener flips each pane's current visibility rather than reading isChecked. It is
        // registered before loadEditHive, so setChecked(true) on a stored empty hive fires it and
        // hides the three panes.
        emptyHiveSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showHideFragment(queenDataFragment);
            showHideFragment(colonyTypePickerFragment);
            showHideFragment(combConfigFragment);
        });

        // Must be read before loadEditHive, which branches on it.
        editHiveId = CreateHiveFragmentArgs.fromBundle(getArguments()).getEditHiveId();

        loadEditHive();

        loadingDialog = new LoadingDialog(getActivity());
        dialog = new CustomVerifyDialog(getActivity(),
                getResources().getString(R.string.warningTitle),
                getResources().getString(R.string.warningDeleteHive),
                getResources().getString(R.string.yes));

        // The dialog starts on the UI thread before save() hands the work to a background thread.
        // Every write path dismisses it again.
        saveBtn.setOnClickListener(v -> {
            loadingDialog.startAnimation();

            save();
        });

        deleteBtn.setOnClickListener(v -> onDeleteButtonPressed());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered on each resume so that a confirmed delete calls
        // onVerifiyButtonPressed here. The dialog already exists, because onCreateView builds it.
        dialog.registerListener(this);
    }

    private void toHiveOverview() {
        // The dialog is dismissed before the view check, so it closes even when the view is gone.
        loadingDialog.dismissDialog();

        if(getView() == null) {
            return;
        }
        // Posting to the view queues the navigation on the UI thread, even when a background save
        // called this method. With inclusive set to false, the back stack is popped down to the
        // hive overview and that destination stays.
        getView().post(() -> NavHostFragment.findNavController(this).popBackStack(R.id.hiveOverview,false));
    }

    private void toHiveList() {
        loadingDialog.dismissDialog();

        if(getView() == null) {
            return;
        }
        // Same as toHiveOverview, but it returns to the yard's hive list.
        getView().post(() -> NavHostFragment.findNavController(this).popBackStack(R.id.yardHivesFragment,false));
    }

    private void loadEditHive() {
        // In create mode this returns at once: isEditingHive stays false and the delete button is
        // not made visible.
        if(editHiveId.equals("noId")) {
            return;
        }

        // The button is shown before the hive lookup. If no hive is found, it stays visible while
        // isEditingHive stays false, so a confirmed delete ends in the error toast.
        deleteBtn.setVisibility(View.VISIBLE);

        editHive = Storage.getInstance().getHive(editHiveId);
        editColony = Storage.getInstance().getColony(editColonyId);
        editQueen = Storage.getInstance().getQueen(editQueenId);
        // The comb config is found through the colony id, not through editConfigId.
        editConfig = Storage.getInstance().getCombConfigForColony(editColonyId);


        /* Stop the editing if no Hive is found for the ID. */
        if(editHive == null) {
            return;
        }

        Colony colony = Storage.getInstance().getColony(editColonyId);

        hiveDataFragment.setData(editHiveId);

        if(editHive.isEmpty()) {
            // This fires the switch listener, which hides the queen, colony-type and comb-config
            // panes.
            emptyHiveSwitch.setChecked(true);
        }

        if(editQueen != null) {
            queenDataFragment.setData(editQueenId);
        }

        if(colony != null) {
            colonyTypePickerFragment.setSelected(colony.getColonyType());
        }

        if(editConfig != null) {
            combConfigFragment.setConfig(editConfig);
        }

        // Reached only when the hive exists, even if the colony, queen or config lookups came back
        // null.
        isEditingHive = true;
    }

    private void save() {
        // Writes run off the UI thread, so the child fragments' getters are read from this thread
        // as well.
        new Thread(() -> {

            // Mode and switch choose the path: edit plus checked updates the hive as empty, edit
            // alone updates all four records, create plus checked writes only the hive, and create
            // alone writes all four.
            if(isEditingHive) {
                if(emptyHiveSwitch.isChecked()) {
                    saveEditEmptyhive();
                } else {
                    saveEditHive();
                }

            } else if(emptyHiveSwitch.isChecked()) {
                createEmptyHive();
            } else {
                createFullHive();
            }

        }).start();
    }

    private void onDeleteButtonPressed() {
        dialog.showDialog();
    }

    private void showHideFragment(final Fragment fragment) {
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        /* Fade the fragment in or out */
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

        /* Show or Hide it again, depending on the state of the fragment given as parameter */
        if(fragment.isHidden()) {
            ft.show(fragment);
        } else {
            ft.hide(fragment);
        }

        // commit() schedules the transaction, so the change appears asynchronously rather than at
        // once.
        ft.commit();
    }

    /*
     * Used to save an edit from the user
     */
    private void saveEditEmptyhive() {
        new Thread(() -> {
            // The stored hive's id is kept so the update replaces it. Clearing the colony id
            // unlinks the colony, and this path leaves the colony, queen and config records
            // unchanged.
            Box newHive = hiveDataFragment.getNewHive();
            newHive.setColonyId("");
            newHive.setId(editHive.getId());
            newHive.setYardId(yardId);

            // On success the "saved" toast runs on the UI thread, and the navigation dismisses the
            // loading dialog. On failure the error branch dismisses it itself.
            if (Storage.getInstance().updateHive(newHive)) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(),
                            getResources().getString(R.string.saved),
                            Toast.LENGTH_SHORT).show());
                }

                toHiveOverview();
            } else if(getActivity() != null) {
                getActivity().runOnUiThread(() ->  {
                    loadingDialog.dismissDialog();
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.savingErrorMsg),
                            Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    private void saveEditHive() {
        // getColony keeps the edited colony's id whenever editColonyId is not "noId".
        Colony colony = getColony(editColonyId);
        Queen queen = queenDataFragment.getQueen();

        Box newHive = hiveDataFragment.getNewHive();
        CombConfig newConfig = combConfigFragment.getConfig();

        newHive.setId(editHive.getId());
        newHive.setYardId(yardId);

        colony.setId(colony.getId());
        newHive.setColonyId(colony.getId());

        queen.setId(queen.getId());
        colony.setQueenId(queen.getId());

        // A non-empty queen id from the arguments overrides the id produced by queenDataFragment,
        // so the stored queen is updated in place.
        if(!editQueenId.isEmpty()) {
            queen.setId(editQueenId);
            colony.setQueenId(editQueenId);
        }

        queen.setColonyId(colony.getId());
        newConfig.setColonyId(colony.getId());

        // With no configId argument, the config keeps the new random id from getConfig.
        if(!editConfigId.isEmpty()) {
            newConfig.setId(editConfigId);
        }

        // && stops at the first update that returns false, in the order queen, colony, hive,
        // config. Updates that already ran are not rolled back.
        if (Storage.getInstance().updateQueen(queen) &&
            Storage.getInstance().updateColony(colony) &&
            Storage.getInstance().updateHive(newHive) &&
            Storage.getInstance().updateCombConfig(newConfig)) {

            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> Toast.makeText(getContext(),
                        getResources().getString(R.string.saved),
                        Toast.LENGTH_SHORT).show());
            }

            toHiveOverview();
        } else if(getActivity() != null) {
            getActivity().runOnUiThread(() ->  {
                loadingDialog.dismissDialog();
                Toast.makeText(getContext(),
                        getResources().getString(R.string.savingErrorMsg),
                        Toast.LENGTH_SHORT).show();
            });
        }
    }

    /*
     * Used to write a new full hive from the user's input to disk.
     */
    private void createFullHive() {
        // In create mode editColonyId is "noId", so getColony gives the colony a new "colony-" id.
        Colony colony = getColony(editColonyId);
        Queen queen = queenDataFragment.getQueen();

        Box newHive = hiveDataFragment.getNewHive();
        CombConfig newConfig = combConfigFragment.getConfig();

        // The links are set before writing: queen to colony, colony to queen, hive to colony and
        // yard, config to colony.
        queen.setColonyId(colony.getId());
        colony.setQueenId(queen.getId());
        newHive.setColonyId(colony.getId());
        newHive.setYardId(yardId);
        newConfig.setColonyId(colony.getId());

        // Creates run in the order hive, colony, queen, config and stop at the first false.
        // Records already written stay.
        if (Storage.getInstance().createHive(newHive) &&
            Storage.getInstance().createColony(colony) &&
            Storage.getInstance().createQueen(queen) &&
            Storage.getInstance().createCombConfig(newConfig)) {

            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> Toast.makeText(getContext(),
                        getResources().getString(R.string.saved),
                        Toast.LENGTH_SHORT).show());
            }

            toHiveList();
        } else if(getActivity() != null) {
            getActivity().runOnUiThread(() ->  {
                loadingDialog.dismissDialog();
                Toast.makeText(getContext(),
                        getResources().getString(R.string.savingErrorMsg),
                        Toast.LENGTH_SHORT).show();
            });
        }
    }

    /*
     * Used to write a new empty hive from the user's input to disk.
     */
    private void createEmptyHive() {
        // Only the hive record is written here, with the colony id that getNewHive supplies.
        Box newHive = hiveDataFragment.getNewHive();
        newHive.setYardId(yardId);

        if (Storage.getInstance().createHive(newHive)) {

            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    // The fragment may be detached by the time the runnable runs, so the context
                    // is checked before the toast.
                    if(getContext() != null) {
                        Toast.makeText(getContext(),
                                getResources().getString(R.string.saved),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }

            toHiveList();
        } else if(getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                loadingDialog.dismissDialog();
                if(getContext() != null) {
                    Toast.makeText(getContext(),
                            getResources().getString(R.string.savingErrorMsg),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * The field editColonyId, not the parameter, decides whether a new "colony-<uuid>" id replaces
     * colonyId. When editing a loaded colony its state and dateAdded are kept; otherwise state is 1
     * and dateAdded is the current date.
     */
    private Colony getColony(String colonyId) {
        // When editColonyId is "noId", the argument is ignored and an id such as "colony-" plus a
        // random UUID is used instead.
        if(editColonyId.equals("noId")) {
            colonyId = "colony-";
            colonyId += UUID.randomUUID().toString();
        }

        // Reusing editColony means the changes below are made to the loaded object itself.
        Colony colony = editColony != null ? editColony : new Colony();
        colony.setId(colonyId);
        if(editColony == null) {
            colony.setDateAdded(Fx.getDate());
            colony.setState(1);
        }
        // The colony type always comes from the picker, in both create and edit mode.
        colony.setColonyType(colonyTypePickerFragment.getSpinnerIntValue());

        return colony;
    }

    @Override
    public void onVerifiyButtonPressed() {
        /* When the user wants to delete a hive. */
        loadingDialog.startAnimation();

        new Thread(() -> {

            // Stays false in create mode, so confirming a delete there only shows the error toast.
            boolean hiveState = false;

            if (isEditingHive) {
                hiveState = Storage.getInstance().deleteHive(editHive);
            }

            if (hiveState) {
                if (getActivity() != null) {
                    // The success toast reuses the "saved" string.
                    getActivity().runOnUiThread(() -> Toast.makeText(getContext(),
                            getResources().getString(R.string.saved),
                            Toast.LENGTH_SHORT).show());
                }

                loadingDialog.dismissDialog();
                toHiveList();
            } else if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    loadingDialog.dismissDialog();
                    if(getContext() != null) {
                        Toast.makeText(getContext(),
                                getResources().getString(R.string.savingErrorMsg),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
