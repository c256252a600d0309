/*
 * Adds a new colony to a given hive in one of three modes picked by radio buttons: nuc, bought
 * swarm or artificial swarm. onCreateView reads the required hive id, loads that hive from
 * Storage, wires the child fragments and buttons, and starts in nuc mode; each mode handler shows
 * or hides child fragments in a single transaction. Saving starts a background thread that runs
 * the checked mode's save method, which builds a Colony, its CombConfig and usually a Queen,
 * writes them and the updated hive through Storage, toasts the outcome on the UI thread and, on
 * success, pops back to the hive overview.
 */
package ch.zalvorio.hivemanager.Actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.CustomDesigns.LoadingDialog;
import ch.zalvorio.hivemanager.FragmentsComponents.CombConfigFragment;
import ch.zalvorio.hivemanager.FragmentsComponents.DatePickerFragment;
import ch.zalvorio.hivemanager.FragmentsComponents.ExtractedCombsFragment;
import ch.zalvorio.hivemanager.FragmentsComponents.PickerFragment;
import ch.zalvorio.hivemanager.FragmentsComponents.QueenDataFragment;
import ch.zalvorio.hivemanager.Models.Actions.ActionSwarmedAway;
import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Colony;
import ch.zalvorio.hivemanager.Models.CombConfig;
import ch.zalvorio.hivemanager.Models.Queen;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ActionNewColonyFragment extends Fragment {

    DatePickerFragment datePicker;
    QueenDataFragment queenConfig;
    PickerFragment swarmOrigin;
    CombConfigFragment combConfig;
    ExtractedCombsFragment extractedCombs1;
    ExtractedCombsFragment extractedCombs2;
    ExtractedCombsFragment extractedCombs3;
    RadioButton btnNuc;
    RadioButton btnSwarmBuy;
    RadioButton btnArtSwarm;
    Button btnAddExtractedCom;
    Button btnRemoveExtractedCom;
    /**
     * Holds all three extraction slots. saveNuc skips slots that are hidden.
     */
    ArrayList<ExtractedCombsFragment> combs = new ArrayList<>();
    /**
     * Maps each spinner label built by loadStrayColonies to its swarmed-away record; saveSwarm
     * looks the selected label up here, and the trailing "other" entry has no key, so it yields
     * null.
     */
    Map<String, ActionSwarmedAway> coloniesDic = new HashMap<>();

    Activity mActivity;
    Box hive;

    LoadingDialog loadingDialog;

    /**
     * Replaced in onCreateView by the required hiveid argument; the hive it names is loaded once
     * there and modified by every save method.
     */
    String editHiveId = "";


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is cast to Activity for the loading dialog and for runOnUiThread toasts from
        // the background save thread, which check this field for null first.
        mActivity=(Activity) context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_action_new_colony, container, false);

        // Child fragments are found by id in the child fragment manager, so each must be declared
        // in the inflated layout; a missing one comes back null and fails on first use.
        datePicker = (DatePickerFragment)getChildFragmentManager().findFragmentById(R.id.newColony_datePicker);
        queenConfig = (QueenDataFragment)getChildFragmentManager().findFragmentById(R.id.newColony_queenConfig);
        combConfig = (CombConfigFragment)getChildFragmentManager().findFragmentById(R.id.newColony_combConfig);

        swarmOrigin = (PickerFragment)getChildFragmentManager().findFragmentById(R.id.newColony_swarmOrigin);

        extractedCombs1 = (ExtractedCombsFragment)getChildFragmentManager().findFragmentById(R.id.newColony_extractedCombs1);
        extractedCombs2 = (ExtractedCombsFragment)getChildFragmentManager().findFragmentById(R.id.newColony_extractedCombs2);
        extractedCombs3 = (ExtractedCombsFragment)getChildFragmentManager().findFragmentById(R.id.newColony_extractedCombs3);

        // List order gives slot order 1, 2, 3, which addExtracted and removeExtracted rely on and
        // saveNuc iterates.
        combs.add(extractedCombs1);
        combs.add(extractedCombs2);
        combs.add(extractedCombs3);

        btnAddExtractedCom = view.findViewById(R.id.newColony_btn_add_extractedCombs);
        btnRemoveExtractedCom = view.findViewById(R.id.newColony_btn_remove_extractedCombs);
        btnNuc = view.findViewById(R.id.newColony_rBtn_nuc);
        btnSwarmBuy = view.findViewById(R.id.newColony_rBtn_swarmBuy);
        btnArtSwarm = view.findViewById(R.id.newColony_rBtn_artSwarm);

        // fromBundle throws IllegalArgumentException when the hiveid argument is absent or null,
        // so this screen can only be opened with a hive id.
        editHiveId = ActionNewColonyFragmentArgs.fromBundle(getArguments()).getHiveid();

        hive = Storage.getInstance().getHive(editHiveId);

        btnAddExtractedCom.setOnClickListener(v -> addExtracted());
        btnRemoveExtractedCom.setOnClickListener(v -> removeExtracted());
        btnNuc.setOnClickListener(v -> setNuc());
        btnSwarmBuy.setOnClickListener(v -> setSwarmBuy());
        btnArtSwarm.setOnClickListener(v -> setArtSwarm());

        // setNuc unchecks the other two buttons and lays out the nuc form; checking the nuc button
        // afterwards makes nuc the visible default mode.
        setNuc();
        btnNuc.setChecked(true);

        ArrayList<String> strayColonies = loadStrayColonies();
        swarmOrigin.setValues(getResources().getString(R.string.queenOrigin), strayColonies);

        Button saveBtn = view.findViewById(R.id.newColony_save_btn);
        saveBtn.setOnClickListener(view1 -> {
            // loadingDialog is assigned at the end of onCreateView; the listener only runs on a
            // later click, by which time the field is set.
            loadingDialog.startAnimation();
            save();
        });

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                android.R.anim.fade_in,  // enter
                android.R.anim.fade_out  // exit
        );
        // Only slot 1 starts visible; addExtracted reveals slots 2 and 3 one click at a time.
        transaction.hide(extractedCombs2);
        transaction.hide(extractedCombs3);

        transaction.commit();

        loadingDialog = new LoadingDialog(mActivity);

        return view;
    }

    /**
     * The checks are independent, but each mode handler unchecks the other two buttons, so one
     * save method runs per click when the buttons were set through those handlers. All Storage
     * work runs off the main thread.
     */
    private void save(){
        new Thread(() ->
        {
            if(btnNuc.isChecked()){
                saveNuc();
            }

            if(btnArtSwarm.isChecked()){
                saveArtSwarm();
            }

            if(btnSwarmBuy.isChecked()){
                saveSwarm();
            }
        }).start();
    }

    private void toHiveOverview()
    {
            // Returns early when the fragment no longer has a view; otherwise navigation is posted
            // to the view so it runs on the UI thread, and popBackStack with inclusive false
            // leaves hiveOverview as the current destination.
            loadingDialog.dismissDialog();
            if(getView() == null){
                return;
            }

            getView().post(() -> Navigation.findNavController(getView()).popBackStack(R.id.hiveOverview, false));
    }

    private void addExtracted(){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                android.R.anim.fade_in,  // enter
                android.R.anim.fade_out  // exit
        );
        // isHidden reflects committed state, and this transaction is not yet committed: with only
        // slot 1 visible, slot 2 still reads as hidden, so one click shows slot 2 only and a
        // second click shows slot 3.
        if(!extractedCombs1.isHidden()){
            transaction.show(extractedCombs2);
        }
        if(!extractedCombs2.isHidden()){
            transaction.show(extractedCombs3);
        }
        transaction.commit();
    }
    private void removeExtracted(){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                android.R.anim.fade_in,  // enter
                android.R.anim.fade_out  // exit
        );
        // Hides the highest visible slot among 2 and 3; slot 1 is never hidden here, so nuc mode
        // always keeps at least one extraction slot.
        if(!extractedCombs3.isHidden()){
            transaction.hide(extractedCombs3);
        }
        else if(!extractedCombs2.isHidden()){
            transaction.hide(extractedCombs2);
        }
        transaction.commit();
    }
    private void setNuc(){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                android.R.anim.fade_in,  // enter
                android.R.anim.fade_out  // exit
        );
        btnSwarmBuy.setChecked(false);
        btnArtSwarm.setChecked(false);

        // Slots 2 and 3 are not touched, so after a swarm mode, which hides them, only slot 1
        // reappears.
        transaction.show(queenConfig);
        transaction.show(extractedCombs1);
        btnAddExtractedCom.setVisibility(View.VISIBLE);
        btnRemoveExtractedCom.setVisibility(View.VISIBLE);
        transaction.show(combConfig);

        transaction.hide(swarmOrigin);
        transaction.commit();
    }
    private void setSwarmBuy(){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                android.R.anim.fade_in,  // enter
                android.R.anim.fade_out  // exit
        );
        btnNuc.setChecked(false);
        btnArtSwarm.setChecked(false);

        // A bought swarm takes no queen form and no extracted combs; the origin picker is shown
        // instead.
        btnAddExtractedCom.setVisibility(View.GONE);
        btnRemoveExtractedCom.setVisibility(View.GONE);
        transaction.hide(queenConfig);
        transaction.hide(extractedCombs1);
        transaction.hide(extractedCombs2);
        transaction.hide(extractedCombs3);
        transaction.show(combConfig);

        transaction.show(swarmOrigin);
        transaction.commit();
    }
    private void setArtSwarm(){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                android.R.anim.fade_in,  // enter
                android.R.anim.fade_out  // exit
        );
        btnNuc.setChecked(false);
        btnSwarmBuy.setChecked(false);

        btnAddExtractedCom.setVisibility(View.GONE);
        btnRemoveExtractedCom.setVisibility(View.GONE);

        // An artificial swarm takes a queen and a comb config but neither extracted combs nor an
        // origin.
        transaction.show(queenConfig);
        transaction.hide(extractedCombs1);
        transaction.hide(extractedCombs2);
        transaction.hide(extractedCombs3);
        transaction.show(combConfig);

        transaction.hide(swarmOrigin);
        transaction.commit();
    }

    /**
     * Builds the origin spinner entries and fills coloniesDic with the same labels, ending with
     * the localized "other" entry, which maps to no record.
     */
    private ArrayList<String> loadStrayColonies(){
        ArrayList<String> diclist = new ArrayList<>();

        Map<String,ActionSwarmedAway> fk = Storage.getInstance().getColoniesWithoutHive();
        String hiveorigin;

        if(!fk.isEmpty()) {
            for (Map.Entry<String, ActionSwarmedAway> entry : fk.entrySet()) {

                // Each label is the first ten characters of the action date, then ": " and the
                // record's key; substring(0, 10) throws for a date string shorter than ten
                // characters.
                hiveorigin = entry.getValue().getDateAction().substring(0,10) + ": "+  entry.getKey();
                diclist.add(hiveorigin);
                coloniesDic.put(hiveorigin, entry.getValue());
            }
        }

        diclist.add(getResources().getString(R.string.other));

        return diclist;
    }

    /**
     * The id is "colony-" plus a random UUID; the date and the empty queen id are overwritten by
     * every save method, and state starts at 1.
     */
    private Colony createColony(){
        Colony col = new Colony();
        col.setId("colony-"+ UUID.randomUUID().toString());

        col.setDateAdded(Fx.getDate());
        col.setQueenId("");
        col.setState(1);

        return col;
    }

    private void saveNuc(){
        //Init
        String colDateString = datePicker.getDate();
        Queen queen = queenConfig.getQueen();
        Colony colony = createColony();
        CombConfig combConfig = this.combConfig.getConfig();
        int broodAdded = 0;

        // A hidden slot or an empty source colony marks a slot as unused. Each used slot moves its stepper count of
        // brood combs from the source to the new colony: slots of 2 and 3 take 2 and 3 from their
        // sources and add 5 here.
        for(ExtractedCombsFragment extCombFrag: combs) {
            // An empty source is compared with equals, so getColonyToExtract must not return null
            // here.
            if(!extCombFrag.isHidden() && !extCombFrag.getColonyToExtract().equals("")){
                broodAdded += extCombFrag.getStepperValue();
            }
        }

        //Create Colony
        colony.setDateAdded(colDateString);
        // Colony type 1 marks a nuc; saveSwarm uses 2 and saveArtSwarm 3.
        colony.setColonyType(1);

        colony.setQueenId(queen.getId());
        queen.setColonyId(colony.getId());

        combConfig.setColonyId(colony.getId());

        // The new config's own brood count is raised by the combs taken from the sources: a config
        // with 4 brood combs and used slots of 2 and 3 is stored with 9.
        combConfig.setBroodCombs(combConfig.getBroodCombs() + broodAdded);

        hive.setColonyId(colony.getId());

        // The writes short-circuit in this order, so the first failure skips the rest; earlier
        // writes stay stored, and the donor configs below stay unchanged.
        if(!Storage.getInstance().createColony(colony) || !Storage.getInstance().createQueen(queen) || !Storage.getInstance().createCombConfig(combConfig) || !Storage.getInstance().updateHive(hive)){
            loadingDialog.dismissDialog();
            if(mActivity != null){
                mActivity.runOnUiThread(() ->{Toast.makeText(mActivity, mActivity.getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show();});
            }
            return;
        }

        // Donor comb configs are written only after the new colony has been stored.
        for(ExtractedCombsFragment extCombFrag: combs) {
            if(!extCombFrag.isHidden() && !extCombFrag.getColonyToExtract().equals("")){
                // Each donor's stored config is read again and reduced by the same stepper value
                // that was added to the new colony, so the total brood count across colonies stays
                // the same.
                CombConfig tempComb = Storage.getInstance().getCombConfigForColony(extCombFrag.getColonyToExtract());
                tempComb.setBroodCombs(tempComb.getBroodCombs() - extCombFrag.getStepperValue());
                Storage.getInstance().updateCombConfig(tempComb);
            }
        }

        if(mActivity != null){
            mActivity.runOnUiThread(() ->{Toast.makeText(mActivity, mActivity.getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();});
        }
        toHiveOverview();
    }

    private void saveSwarm(){
        //Init
        String colDateString = datePicker.getDate();
        Colony colony = createColony();
        CombConfig combConfig = this.combConfig.getConfig();


        // Selecting "other" or any label not in coloniesDic gives null, which takes the new-queen
        // branch below.
        ActionSwarmedAway oldColony = coloniesDic.get(swarmOrigin.getSpinnerValue());

        colony.setColonyType(2);

        colony.setDateAdded(colDateString);

        combConfig.setColonyId(colony.getId());

        hive.setColonyId(colony.getId());

        if(oldColony != null){
            // A stray colony brings its existing queen id, so no new queen is created in this
            // case.
            colony.setQueenId(oldColony.getQueenId());
        }

        else{
            Queen queen = queenConfig.getQueen();

            colony.setQueenId(queen.getId());
            queen.setColonyId(colony.getId());
            // The new queen is written before the colony, so a later failed write leaves this
            // queen stored.
            if(!Storage.getInstance().createQueen(queen)){
                loadingDialog.dismissDialog();
                if(mActivity != null){
                    mActivity.runOnUiThread(() ->{Toast.makeText(mActivity, mActivity.getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show();});
                }
                return;
            }
        }


        if(!Storage.getInstance().createColony(colony) || !Storage.getInstance().createCombConfig(combConfig) || !Storage.getInstance().updateHive(hive)){
            loadingDialog.dismissDialog();
            if(mActivity != null){
                mActivity.runOnUiThread(() ->{Toast.makeText(mActivity, mActivity.getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show();});
            }
            return;
        }

        // The swarmed-away record is deleted only after the colony has been stored.
        if(oldColony != null){
            // Only runs after every write above has succeeded, so a failed save keeps the stray
            // colony selectable next time.
            Storage.getInstance().deleteSwarmAway(oldColony);
        }

        if(mActivity != null){
            mActivity.runOnUiThread(() ->{Toast.makeText(mActivity, mActivity.getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();});
        }
        toHiveOverview();
    }

    private void saveArtSwarm(){
        //Init
        String colDateString = datePicker.getDate();
        Queen queen = queenConfig.getQueen();
        Colony colony = createColony();
        CombConfig combConfig = this.combConfig.getConfig();

        colony.setDateAdded(colDateString);
        // Same sequence as saveNuc without donor slots: no brood is added to the config and no
        // other colony's config is changed.
        colony.setColonyType(3);


        colony.setQueenId(queen.getId());

        queen.setColonyId(colony.getId());

        combConfig.setColonyId(colony.getId());
        hive.setColonyId(colony.getId());

        System.out.println(colony.asMap());
        System.out.println(queen.asMap());
        System.out.println(combConfig.asMap());
        System.out.println(hive.asMap());


        //Create Colony
        if(!Storage.getInstance().createColony(colony) || !Storage.getInstance().createQueen(queen) || !Storage.getInstance().createCombConfig(combConfig) || !Storage.getInstance().updateHive(hive)){
            // Any failed write in the chain stops the rest and keeps the user on this screen after
            // the error toast.
            loadingDialog.dismissDialog();
            if(mActivity != null){
                mActivity.runOnUiThread(() ->{Toast.makeText(mActivity, mActivity.getResources().getString(R.string.savingErrorMsg), Toast.LENGTH_SHORT).show();});
            }
            return;
        }

        if(mActivity != null){
            mActivity.runOnUiThread(() ->{Toast.makeText(mActivity, mActivity.getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();});
        }
        toHiveOverview();
    }
}
