/*
 * Records moving a colony's hive to another apiary (yard). onCreateView reads colonyId and hiveId
 * from the navigation arguments and fills a picker with the names of the stored yards. A switch
 * toggles between choosing one of those yards and filling in a new-yard form, and newApiary tracks
 * which mode is active. Save shows a loading dialog and runs on a worker thread: it points the
 * hive at the target yard id, storing the new yard first in new-yard mode, then adds an
 * ActionMoveColonies record with the original and new yard ids. Success shows a toast and pops
 * back to the hive overview, while any failed storage call shows a toast and dismisses the dialog.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.CustomDesigns.LoadingDialog;
import ch.zalvorio.hivemanager.FragmentsComponents.DatePickerFragment;
import ch.zalvorio.hivemanager.FragmentsComponents.PickerFragment;
import ch.zalvorio.hivemanager.Models.Actions.ActionMoveColonies;
import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;
import ch.zalvorio.hivemanager.YardsDashboard.NewYardFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ActionMoveColoniesFragment extends Fragment {

    Activity mActivity;

    NewYardFragment newYardFragment;
    Switch selection;
    PickerFragment moveToPicker;
    String colonyId = "";
    String hiveId = "";
    /**
     * Maps yard name to yard id. The picker shows only the names, and save maps the chosen name
     * back to an id. Two yards with the same name share one entry, and the later one in getYards
     * order wins.
     */
    Map<String, String> apiaries = new HashMap<>();
    DatePickerFragment datePicker;

    /**
     * True while the new-yard form is shown. The switch writes it on the UI thread, and save's
     * worker reads it to choose a branch.
     */
    Boolean newApiary = false;
    LoadingDialog loadingDialog;

    public ActionMoveColoniesFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires an Activity host; the reference is kept so save's worker can call
        // runOnUiThread.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_move_colonies, container, false);

        datePicker = (DatePickerFragment) getChildFragmentManager().findFragmentById(R.id.moveColonies_datePicker);
        selection = view.findViewById(R.id.moveColonies_switch_newApiary);
        moveToPicker = (PickerFragment) getChildFragmentManager().findFragmentById(R.id.moveColonies_moveTo);
        newYardFragment = (NewYardFragment) getChildFragmentManager().findFragmentById(R.id.moveColonies_newyard);

        // Each fromBundle call parses the arguments again and throws if a required key is missing.
        colonyId = ActionMoveColoniesFragmentArgs.fromBundle(getArguments()).getColonyId();
        hiveId = ActionMoveColoniesFragmentArgs.fromBundle(getArguments()).getHiveId();

        // Starts in existing-yard mode, because the switch listener only fires on later changes.
        setSelection();
        // loadDictionary must run before setValues, because getApiaryArray reads the filled map.
        // The names arrive in HashMap iteration order, not in getYards order.
        loadDictionary();
        moveToPicker.setValues(getResources().getString(R.string.apiary), getApiaryArray(apiaries));

        selection.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //new apiary
                setNewApiary();
            } else {
                setSelection();
            }
        });

        Button saveButton = view.findViewById(R.id.moveColonies_btn_save);

        // The listener only runs after onCreateView has returned, and by then loadingDialog has
        // been assigned.
        saveButton.setOnClickListener(v -> {
            loadingDialog.startAnimation();
            save();
        });

        loadingDialog = new LoadingDialog(mActivity);
        return view;
    }

    /**
     * Dismisses the dialog, then posts the pop back to the hive overview onto the view's queue, so
     * it runs on the UI thread even when called from the worker. It returns if the view is already
     * gone.
     */
    private void toHiveOverview() {
        loadingDialog.dismissDialog();
        if (getView() == null) return;
        getView().post(() -> Navigation.findNavController(getView()).popBackStack(R.id.hiveOverview, false));
    }

    /**
     * Shows the yard picker and hides the new-yard form with a fade; setNewApiary is its mirror.
     * newApiary changes at once, while the transaction is committed asynchronously.
     */
    private void setSelection() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        newApiary = false;
        transaction.show(moveToPicker);
        transaction.hide(newYardFragment);
        transaction.commit();
    }

    private void setNewApiary() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        newApiary = true;
        transaction.show(newYardFragment);
        transaction.hide(moveToPicker);
        transaction.commit();
    }

    private void loadDictionary() {
        for (Yard yard : Storage.getInstance().getYards()) {
            // put overwrites, so yards that share a name keep only the last id.
            apiaries.put(yard.getName(), yard.getId());
        }
    }

    private void save() {
        // Both yard ids start empty and each branch below overwrites them, while userId stays
        // empty. dateAdded is the current date from Fx.getDate, and dateAction is the picked date.
        Thread t = new Thread(() -> {
            ActionMoveColonies actionMoveColonies = new ActionMoveColonies();

            // The hive is read here, mutated below to point at its target yard, and then written
            // back with updateHive.
            Box hive = Storage.getInstance().getHive(hiveId);

            actionMoveColonies.setId("action-move-" + UUID.randomUUID().toString());
            actionMoveColonies.setTypeAction("move");
            actionMoveColonies.setColonyId(colonyId);
            actionMoveColonies.setUserId("");
            actionMoveColonies.setDateAdded(Fx.getDate());
            actionMoveColonies.setDateAction(datePicker.getDate());
            actionMoveColonies.setNewYardId("");
            actionMoveColonies.setOriginalYardId("");

            if (newApiary) {
                Yard yard = newYardFragment.getYard();

                // The original yard id must be read before setYardId overwrites it on the hive.
                actionMoveColonies.setOriginalYardId(hive.getYardId());
                hive.setYardId(yard.getId());
                actionMoveColonies.setNewYardId(yard.getId());


                // The new yard and the updated hive are stored first, and && skips updateHive if
                // addYard fails. The move record is added only after both have returned true.
                if (Storage.getInstance().addYard(yard) && Storage.getInstance().updateHive(hive)) {
                    if (Storage.getInstance().addMoveColonies(actionMoveColonies)) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> {
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
                            });
                        }
                        toHiveOverview();
                    } else {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> {
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show();
                                loadingDialog.dismissDialog();
                            });
                        }
                    }


                } else {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> {
                            Toast.makeText(getContext(),
                                    getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show();
                            loadingDialog.dismissDialog();
                        });
                    }

                }


            } else {
                actionMoveColonies.setOriginalYardId(hive.getYardId());

                // The picker's selected name is mapped back to a yard id through apiaries; for
                // example, a yard named A with id y1 makes the hive's yard y1. A name missing from
                // the map would give null.
                hive.setYardId(apiaries.get(moveToPicker.getSpinnerValue()));
                actionMoveColonies.setNewYardId(hive.getYardId());

                // Unlike the new-yard branch, no yard is created here; only the hive update and
                // the move record are stored.
                if (Storage.getInstance().updateHive(hive)) {
                    if (Storage.getInstance().addMoveColonies(actionMoveColonies)) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> {
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
                            });
                        }
                        toHiveOverview();
                    } else {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> {
                                Toast.makeText(getContext(),
                                        getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show();
                                loadingDialog.dismissDialog();
                            });
                        }
                    }


                } else {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> {
                            Toast.makeText(getContext(),
                                    getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show();
                            loadingDialog.dismissDialog();
                        });
                    }
                }
            }
        });

        t.start();
    }

    /**
     * Collects the map's keys, which are the yard names, into a list for the picker; an empty map
     * gives an empty list.
     */
    private ArrayList<String> getApiaryArray(Map<String, String> apiaries) {

        ArrayList<String> arrayList = new ArrayList<>();
        for (Map.Entry<String, String> entry : apiaries.entrySet()) {
            arrayList.add(entry.getKey());
        }

        return arrayList;
    }
}
