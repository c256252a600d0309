/*
 * Shows one hive's detail screen, built from what the Storage singleton holds for the hive, its
 * colony, queen and latest inspection, and lets the user move on to edit, inspection, action and
 * chart screens. onCreateView wires the views and listeners, then runs fetchData, which fills the
 * fields from Storage, and loadHiveData, which pushes those fields into the views. The same
 * fetch-then-load pair runs again whenever a segment of the date filter is accepted. The
 * navigation methods read the ids that fetchData leaves in the fields. NFC tags reach onTagRead
 * through MainActivity: the tag is either mapped to this hive as its Hive Connect id or used to
 * offer a jump to the hive that owns it.
 */
package ch.zalvorio.hivemanager.YardHives;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.HiveConnect.HiveConnectFragment;
import ch.zalvorio.hivemanager.MainActivity;
import ch.zalvorio.hivemanager.Models.Actions.ActionDisease;
import ch.zalvorio.hivemanager.Models.Actions.ActionFeeding;
import ch.zalvorio.hivemanager.Models.Actions.ActionHoneyHarvest;
import ch.zalvorio.hivemanager.Models.Actions.ActionInspection;
import ch.zalvorio.hivemanager.Models.Actions.ActionPowdSugar;
import ch.zalvorio.hivemanager.Models.Actions.ActionReminder;
import ch.zalvorio.hivemanager.Models.Actions.ActionVarroaCount;
import ch.zalvorio.hivemanager.Models.Actions.ActionVarroaTreatment;
import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Colony;
import ch.zalvorio.hivemanager.Models.CombConfig;
import ch.zalvorio.hivemanager.Models.Commands.ApiBrain;
import ch.zalvorio.hivemanager.Models.DateText;
import ch.zalvorio.hivemanager.Models.Queen;
import ch.zalvorio.hivemanager.Models.Remark;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.NFCDataListener;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;
import ch.zalvorio.hivemanager.Utility.ImageGroup;
import ch.zalvorio.hivemanager.Utility.SegmentHelper;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectRequestListener;

/**
 * Receives scanned tag text through NFCDataListener.onTagRead and chart-button clicks from the
 * embedded Hive Connect fragment through HiveConnectListener.onChartButttonClick.
 */
public class HiveOverview extends Fragment implements NFCDataListener, HiveConnectListener {

    private Button btnInspection, btnActions, btnEditHoneyHarvests, btnEditFeedings, btnEditDiseases, btnEditReminders, btnEditInspections;
    private ImageView strengthPercentage, feedingPercentage;
    private TextView totalHarvest;
    private TextView hiveName;
    private TextView queenName, harvestBody, feedingsBody, diseasesBody, remarksTitle, remarksBody, remindersBody;
    /**
     * These date labels are changed only by setLastSeen, and only for the flags that the latest
     * inspection has set.
     */
    private TextView seenQueen,seenEggs,seenLarvae,seenCappedbrood,seenSwarmcells;

    private FloatingActionButton btnToNFC;

    /**
     * Taken from the hive in loadHiveConnectFragment or from a scanned tag in onTagRead; a null or
     * empty value means no tag is mapped to this hive yet.
     */
    String hiveConnectId;


    private Box hive;
    private String hiveId;
    private Colony colony;
    private Queen queen;
    /**
     * These start as empty strings and stay empty when fetchData finds no colony, queen or comb
     * config; toEditHive passes them on as they are.
     */
    private String colonyId="", queenId ="", configId = "";

    /**
     * Stays empty until fetchData finds an inspection; toInspection passes it to the inspection
     * screen.
     */
    private String latestInspectionId = "";
    private ActionInspection latestInspection;
    /**
     * Multi-line text blocks built by fetchData; loadHiveData collapses the matching edit button
     * or title when a block is blank.
     */
    private String harvest = "", feeding = "", diseases= "", remarks= "", reminder= "";
    /**
     * Replaced in fetchData before buildReminders runs, because buildReminders reads this field
     * instead of querying Storage itself.
     */
    private ArrayList<ActionReminder> reminders = new ArrayList<>();
    private ImageView gentleness;
    private ImageView layingPattern;
    private ImageView imageQueenSeen, imageEggsSeen, imageLarvaeSeen, imageCappedbroodSeen, imageSwarmcellsSeen;
    /**
     * Full heights of the two gradient bars, read once from the inflated layout; setGradients
     * scales from these, not from the current heights, so repeated loads do not shrink the bars
     * further.
     */
    private int strengthHeight = 0, feedingHeight = 0;

    private HiveConnectFragment hiveConnectFragment;

    /**
     * Set by fetchData from Storage; while it is null the Hive Connect fragment is left
     * unconfigured.
     */
    String yardId;
    /**
     * Non-null only when Storage has an ApiBrain for the yard; this enables the Hive Connect
     * fragment and lets onTagRead map a tag to this hive.
     */
    private ApiBrain yardApiBrain;

    SegmentedControl segmentedControl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.fragment_hive_overview,container,false);

        strengthPercentage = view.findViewById(R.id.gradient_hiveOverview_strength_percentage);
        feedingPercentage = view.findViewById(R.id.gradient_hiveOverview_feeding_percentage);
        gentleness = view.findViewById(R.id.imageView_hiveOverview_gentleness);
        layingPattern = view.findViewById(R.id.imageView_hiveOverview_layingPattern);


        // Reads the hive id from the navigation arguments; every later Storage lookup starts from
        // this id.
        HiveOverviewArgs args = HiveOverviewArgs.fromBundle(getArguments());
        hiveId = args.getHiveId();

        FloatingActionButton btnFloatEdit = view.findViewById(R.id.hiveOverview_btnFloat_edit);
        // The lambda reads the hiveId field, which is assigned just above, before any click can
        // happen.
        btnFloatEdit.setOnClickListener(v -> toEditHive(hiveId));

        hiveName = view.findViewById(R.id.hiveOverview_hive_name);
        queenName = view.findViewById(R.id.hiveOverview_hive_queen);
        totalHarvest = view.findViewById(R.id.hiveOverview_totalHarvest);

        harvestBody = view.findViewById(R.id.textView_hive_honey_harvest);
        feedingsBody = view.findViewById(R.id.textView_hive_feeding);
        diseasesBody = view.findViewById(R.id.textView_hive_diseases);
        remarksTitle = view.findViewById(R.id.textView_hive_remarks_title);
        remarksBody = view.findViewById(R.id.textView_hive_remarks);
        remindersBody = view.findViewById(R.id.textView_hive_reminders);

        seenQueen = view.findViewById(R.id.textView_hiveOw_queen_seen);
        seenEggs = view.findViewById(R.id.textView_hiveOw_eggs_seen);
        seenLarvae = view.findViewById(R.id.textView_hiveOw_larvae_seen);
        seenCappedbrood = view.findViewById(R.id.textView_hiveOw_cappedbrood_seen);
        seenSwarmcells = view.findViewById(R.id.textView_hiveOw_swarmcells_seen);

        imageQueenSeen = view.findViewById(R.id.imageView_seenQueen);
        imageEggsSeen = view.findViewById(R.id.imageView_seenEggs);
        imageLarvaeSeen = view.findViewById(R.id.imageView_seenLarvae);
        imageCappedbroodSeen = view.findViewById(R.id.imageView_seenCappedbrood);
        imageSwarmcellsSeen = view.findViewById(R.id.imageView_seenSwarmcells);

        btnInspection = view.findViewById(R.id.hive_ovw_btn_inspection);
        btnActions = view.findViewById(R.id.hive_ovw_btn_action);

        btnEditHoneyHarvests = view.findViewById(R.id.hive_ow_edit_honey_harvests);
        btnEditFeedings = view.findViewById(R.id.hive_ow_edit_feedings);
        btnEditDiseases = view.findViewById(R.id.hive_ow_edit_diseases);
        btnEditReminders = view.findViewById((R.id.hive_ow_edit_reminders));
        btnEditInspections = view.findViewById(R.id.hive_ow_edit_inspections);

        btnEditHoneyHarvests.setOnClickListener(v -> editHoneyHarvestPressed());
        btnEditFeedings.setOnClickListener(v -> editFeedingPressed());
        btnEditDiseases.setOnClickListener(v -> editDiseasesPressed());
        btnEditReminders.setOnClickListener(v -> editRemindersPressed());
        btnEditInspections.setOnClickListener(v -> editInspectionPressed());


        // Captured before setGradients first rewrites the layout params, so these values hold the
        // layout's original full heights.
        strengthHeight = strengthPercentage.getLayoutParams().height;
        feedingHeight = feedingPercentage.getLayoutParams().height;

        // The Hive Connect fragment is declared in the layout and found through the child fragment
        // manager; registering this class as its listener routes chart clicks to
        // onChartButttonClick.
        hiveConnectFragment = (HiveConnectFragment)getChildFragmentManager().findFragmentById(R.id.hiveOverview_hiveConnect_fragment);
        hiveConnectFragment.setBtnListener(this);

        btnInspection.setOnClickListener(v -> toInspection());
        // Whether the hive is empty is checked at click time, so the empty-hive and normal action
        // screens follow the hive loaded by the latest fetchData.
        btnActions.setOnClickListener(v -> { if(hive.isEmpty()){ toEmptyHiveActions(); } else { toActions(); } });
        // The view is filled only after a successful fetch that found the hive. If fetchData
        // throws ParseException, the trace is printed and loadHiveData is skipped, so some fields
        // may keep their defaults.
        try {
            fetchData();
            if(hive!= null) loadHiveData();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Registration makes MainActivity deliver scanned tags to onTagRead; onResume registers
        // again each time the fragment comes back.
        MainActivity main = (MainActivity)getActivity();
        main.registerListener(this);

        System.out.println("HIVE ID: " + hiveId);



        segmentedControl = view.findViewById(R.id.hive_ow_segmented_control);
        SegmentHelper.setDefaultDateHelper(segmentedControl, getContext());
        segmentedControl.setOnSegmentSelectRequestListener(new OnSegmentSelectRequestListener() {
            @Override
            public boolean onSegmentSelectRequest(SegmentViewHolder holder) {
                // Only a non-null premium document that reports premium lets a filter column be
                // chosen. In that case the column is stored in Fx.selectedFilter, the segment
                // switch is updated and the data is fetched and shown again; returning true
                // accepts the selection.
                if(Storage.getInstance().premiumDoc != null && Storage.getInstance().premiumDoc.isPremium()) {
                    Fx.selectedFilter = holder.getColumn();
                    SegmentHelper.setSegmentedSwitchCase(holder.getColumn(), segmentedControl);
                    try {
                        fetchData();
                        if(hive!= null) loadHiveData();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // Without premium a subscribe dialog is shown instead, and returning false
                    // keeps the previous segment selected.
                    SegmentHelper.showSubscribeDialog(HiveOverviewDirections.actionHiveOverviewToSubscriptionFragment(), HiveOverview.this.getView(), getActivity());
                    return false;
                }
            }
        });


        return view;
    }


    /**
     * Requires hive and yardId to be set, which fetchData ensures before calling it. Three cases:
     * with an ApiBrain and a mapped id the fragment shows the mapped state and loads data for the
     * yard and tag; with an ApiBrain but no id it shows the unmapped state; without an ApiBrain
     * the fragment is hidden.
     */
    private void loadHiveConnectFragment() {
        hiveConnectId = hive.getHiveConnectId();
        yardApiBrain = Storage.getInstance().getApiBrainForYard(yardId);
        if(yardApiBrain != null) {
            // We can access Hive Connect
            if(hiveConnectId != null && !hiveConnectId.equals("")) {
                hiveConnectFragment.setHiveConnectMapped();
                hiveConnectFragment.loadData(yardId, hiveConnectId);
            } else {
                hiveConnectFragment.setHiveConnectNotMapped();
            }
        } else {
            // A child fragment transaction hides the embedded fragment while leaving it attached,
            // so it can still be found by id later.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.hide(hiveConnectFragment);
            ft.commit();
        }
    }

    @Override
    public void onTagRead(String data) {

        // A detached fragment has no context for the toast or dialog, so the tag is ignored.
        if(getContext() == null) {
            return;
        }

        // When Hive Connect is available and this hive has no tag yet, the scanned tag becomes
        // this hive's id. The trimmed text is stored on the hive and persisted. Reloading the
        // fragment then reads the id back from the hive, so the field ends up holding the trimmed
        // value.
        if(yardApiBrain != null &&
                (hiveConnectId == null || hiveConnectId.equals(""))) {
            // This hive has no Hive Connect id yet: map the scanned tag to it
            this.hiveConnectId = data;
            hive.setHiveConnectId(data.trim());
            Storage.getInstance().updateHive(hive);
            loadHiveConnectFragment();
            Toast.makeText(getContext(), data.trim(), Toast.LENGTH_SHORT).show();
            return;
        }

        // Trying to find hive with corresponding tag id.

        Box hive = Storage.getInstance().getHiveForTag(data.trim());
        if(hive != null) {
            Yard yard = Storage.getInstance().getYard(hive.getYardId());
            // The dialog is offered only when both the tagged hive and its yard are found;
            // choosing OK opens that hive's overview through toHiveOverview.
            if(yard != null) {
                AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                dialog.setTitle("Hive Connect tag detected");
                dialog.setMessage("We'll take you to this hive:\nApiary: " + yard.getName() + "\nHive: " + hive.getBoxName());
                dialog.setIcon(R.drawable.warning);
                dialog.setButton("OK", (dialog1, which) -> toHiveOverview(hive.getId()));
                dialog.setCancelable(true);
                dialog.show();
            }
        }

        // Shows the trimmed tag text whether or not a hive was found for it.
        Toast.makeText(getContext(), data.trim(), Toast.LENGTH_SHORT).show();
        Toast.makeText(getContext(), data.trim(), Toast.LENGTH_SHORT).show();
    }

    private void toChartView(String hiveConnectId,String yardId) {
        // Navigating only while this fragment is the current destination keeps a second quick tap
        // from firing the action from another destination, where the navigation library would
        // reject it.
        if(Navigation.findNavController(getView()).getCurrentDestination().getId() == R.id.hiveOverview) {
            HiveOverviewDirections.ActionHiveOverviewToWeightTempChartFragment action =
                    HiveOverviewDirections.actionHiveOverviewToWeightTempChartFragment(hiveConnectId,yardId);
            Navigation.findNavController(getView()).navigate(action);

        }
    }

    @Override
    public void onChartButttonClick(String hiveConnectId, String yardId) {
        toChartView(hiveConnectId,yardId);
    }


    private void toReminders() {
        Navigation.findNavController(getView()).getCurrentDestination().getId();
        HiveOverviewDirections.ActionHiveOverviewToRemindersListFragment action = HiveOverviewDirections.actionHiveOverviewToRemindersListFragment(hive.getColonyId(),null);
        Navigation.findNavController(getView()).navigate(action);
    }
    /**
     * Passes the colony id and the latest inspection id, which is empty when none exists, so the
     * inspection screen can use the previous inspection.
     */
    private void toInspection() {
        if(Navigation.findNavController(getView()).getCurrentDestination().getId() == R.id.hiveOverview) {
            HiveOverviewDirections.ActionHiveOverviewToActionInspectionFragment actionHiveOverviewToActionInspectionFragment =
                    HiveOverviewDirections.actionHiveOverviewToActionInspectionFragment(hive.getColonyId(),latestInspectionId,"");
            Navigation.findNavController(getView()).navigate(actionHiveOverviewToActionInspectionFragment);
        }
    }

    /**
     * Passes colony, hive and yard ids from the hive loaded by fetchData; the empty-hive variant
     * below passes the same three ids.
     */
    private void toActions() {
        if(Navigation.findNavController(getView()).getCurrentDestination().getId() == R.id.hiveOverview) {
            HiveOverviewDirections.ActionHiveOverviewToActionsSheetFragment action=
                    HiveOverviewDirections.actionHiveOverviewToActionsSheetFragment(hive.getColonyId(),hive.getId(),hive.getYardId());

            Navigation.findNavController(getView()).navigate(action);
        }

    }
    private void toEmptyHiveActions() {
        if(Navigation.findNavController(getView()).getCurrentDestination().getId() == R.id.hiveOverview) {
            HiveOverviewDirections.ActionHiveOverviewToEmptyhiveActionsFragment action=
                    HiveOverviewDirections.actionHiveOverviewToEmptyhiveActionsFragment(hive.getColonyId(),hive.getId(),hive.getYardId());

            Navigation.findNavController(getView()).navigate(action);
        }

    }

    /**
     * The ids not found by fetchData are passed as empty strings, so the edit screen receives only
     * what fetchData could resolve.
     */
    private void toEditHive(String hiveId) {
        if(Navigation.findNavController(getView()).getCurrentDestination().getId() == R.id.hiveOverview) {
            HiveOverviewDirections.ActionHiveOverviewToCreateHiveFragment actionHiveOverviewToCreateHiveFragment =
                    HiveOverviewDirections.actionHiveOverviewToCreateHiveFragment(hive.getYardId(), hiveId, queenId, colonyId, configId);
            Navigation.findNavController(getView()).navigate(actionHiveOverviewToCreateHiveFragment);
        }
    }

    private  void toNfc() {
        if(Navigation.findNavController(getView()).getCurrentDestination().getId() == R.id.hiveOverview) {
            NavDirections action =
                    HiveOverviewDirections.actionHiveOverviewToNfcReaderActivity();
            Navigation.findNavController(getView()).navigate(action);
        }
    }

    /**
     * Requires a non-null latestInspection; loadHiveData calls it only under that condition. Each
     * bar's height comes from Fx.getPercentage applied to the full height and the inspection's
     * strength or honey value. The width is read and written back unchanged, and FIT_XY stretches
     * the gradient image to the new bounds.
     */
    private void setGradients() {

        int width = strengthPercentage.getLayoutParams().width;
        strengthPercentage.getLayoutParams().height = Fx.getPercentage(strengthHeight, latestInspection.getStrength());
        strengthPercentage.getLayoutParams().width = width;
        strengthPercentage.setScaleType(ImageView.ScaleType.FIT_XY);
        System.out.println("PERCENTAGE: " + strengthPercentage.getLayoutParams().height);

        feedingPercentage.requestLayout();

        int widthFeeding = feedingPercentage.getLayoutParams().width;
        feedingPercentage.getLayoutParams().height = Fx.getPercentage(feedingHeight, latestInspection.getHoney());
        feedingPercentage.getLayoutParams().width = widthFeeding;
        feedingPercentage.setScaleType(ImageView.ScaleType.FIT_XY);
        System.out.println("PERCENTAGE: " + feedingPercentage.getLayoutParams().height);
    }


    /**
     * Requires a non-null hive; onCreateView and the segment listener both check for this before
     * calling.
     */
    private void loadHiveData() {

        if(hive.getBoxName() != null) {
            hiveName.setText(hive.getBoxName());
        }
        // A race of -1 means none is set; any other value is an index into the queen race array.
        if(queen != null && queen.getQueenRace() != -1) {
            queenName.setText(getResources().getTextArray(R.array.queenRaces_array)[queen.getQueenRace()]);

        }

        // Temper and brood pattern are used as indexes into the ImageGroup arrays, so the bars,
        // images and last-seen dates are updated only when both values are set (not -1).
        if(latestInspection != null && latestInspection.getTemper() != -1 && latestInspection.getBroodPattern() != -1) {

            setGradients();
            Picasso.with(getContext()).load(ImageGroup.temper[latestInspection.getTemper()]).into(gentleness);
            Picasso.with(getContext()).load(ImageGroup.layingPattern[latestInspection.getBroodPattern()]).into(layingPattern);

            setLastSeen();
        }

        // The yearly harvest total for the colony comes from Storage as an integer and is shown as
        // bare text.
        int total = Storage.getInstance().getYearHarvest(hive.getColonyId());
        totalHarvest.setText("" + total);

        // For an empty hive fetchData does not rebuild these strings, so on a first load they are
        // empty and every section below collapses.
        harvestBody.setText(harvest);
        if(harvest.trim().isEmpty()) {
            btnEditHoneyHarvests.setVisibility(View.GONE);
        } else {
            btnEditHoneyHarvests.setVisibility(View.VISIBLE);
        }

        feedingsBody.setText(feeding);
        if(feeding.trim().isEmpty()) {
            btnEditFeedings.setVisibility(View.GONE);
        } else {
            btnEditFeedings.setVisibility(View.VISIBLE);
        }

        diseasesBody.setText(diseases);
        if(diseases.trim().isEmpty()) {
            btnEditDiseases.setVisibility(View.GONE);
        } else {
            btnEditDiseases.setVisibility(View.VISIBLE);
        }

        remarksBody.setText(remarks);
        // There is no remarks edit button, so a blank remarks block hides its title instead.
        if(remarks.trim().isEmpty()) {
            remarksTitle.setVisibility(View.GONE);
        } else {
            remarksTitle.setVisibility(View.VISIBLE);
        }

        remindersBody.setText(reminder);
        if(reminder.trim().isEmpty()) {
            btnEditReminders.setVisibility(View.GONE);
        } else {
            btnEditReminders.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Loads everything the screen shows. The text blocks, reminders, latest inspection, colony and
     * Hive Connect state are read only for a hive that exists and is not empty.
     */
    private void fetchData() throws ParseException {

        hive = Storage.getInstance().getHive(hiveId);
        if(hive != null && !hive.isEmpty()) {
            reminders = Storage.getInstance().getRemindersForColony(hive.getColonyId());
            // The diseases block joins four separately built texts, so it is grouped by kind
            // (diseases, mite counts, treatments, powdered sugar), each sorted on its own, not
            // merged by date.
            harvest = buildHarvest(); feeding = buildFeeding(); diseases = buildDisease() + buildVarroaCount() + buildVarroaTreatment() + buildVarroaPowdSugar(); remarks = buildRemarks(); reminder = buildReminders();
            latestInspection = Storage.getInstance().getLatestInspection(hive.getColonyId());

            if(latestInspection != null) {
                latestInspectionId = latestInspection.getId();
            }
            colony = Storage.getInstance().getColony(hive.getColonyId());

            // The yard id is looked up from the box id and not read from the hive, and the Hive
            // Connect fragment is configured only when one is found.
            yardId = Storage.getInstance().getYardIdForBox(hive.getId());
            if(yardId != null) {
                loadHiveConnectFragment();
            }
        }

        // An empty hive has no colony to inspect, so the inspection button is hidden.
        if(hive != null && hive.isEmpty()) {
            btnInspection.setVisibility(View.GONE);
        }

        // The colony is assigned only in the non-empty branch above, so for an empty hive this
        // block runs only if a colony was loaded earlier.
        if(colony != null) {
            queen = Storage.getInstance().getQueen(colony.getQueenId());
            colonyId = colony.getId();

            // get the comb config id
            CombConfig config = Storage.getInstance().getCombConfigForColony(colony.getId());
            if(config != null) {
                configId = config.getId();
            }
        }

        if(queen != null) {
            queenId = queen.getId();
        }
    }

    /**
     * Each set flag puts the inspection date in its label, shows the label and makes the icon
     * fully opaque. A flag that is not set changes nothing, so the label and icon keep whatever
     * state the layout or an earlier load gave them.
     */
    private void setLastSeen() {
        if(latestInspection == null) {
            return;
        }

        if(latestInspection.isQueenSeen()) {
            seenQueen.setText(Fx.getDate(latestInspection.getDateInspection()));
            seenQueen.setVisibility(View.VISIBLE);
            imageQueenSeen.setAlpha((float) 1.0);
        }
        if(latestInspection.isEggsSeen()) {
            seenEggs.setText(Fx.getDate(latestInspection.getDateInspection()));
            seenEggs.setVisibility(View.VISIBLE);
            imageEggsSeen.setAlpha((float) 1.0);
        }
        if(latestInspection.isBroodOSeen()) {
            seenLarvae.setText(Fx.getDate(latestInspection.getDateInspection()));
            seenLarvae.setVisibility(View.VISIBLE);
            imageLarvaeSeen.setAlpha((float) 1.0);
        }
        if(latestInspection.isBroodCSeen()) {
            seenCappedbrood.setText(Fx.getDate(latestInspection.getDateInspection()));
            seenCappedbrood.setVisibility(View.VISIBLE);
            imageCappedbroodSeen.setAlpha((float) 1.0);
        }
        if(latestInspection.isSwarmCellsSeen()) {
            seenSwarmcells.setText(Fx.getDate(latestInspection.getDateInspection()));
            seenSwarmcells.setVisibility(View.VISIBLE);
            imageSwarmcellsSeen.setAlpha((float) 1.0);
        }
    }

    /**
     * Sorts the list in place by DateText's natural order and then reverses it, so the caller's
     * list is reordered as well. Each line holds the first 10 characters of Date.toString()
     * (weekday, month and day, as in "Tue Mar 05"), then the optional text, the unit and the main
     * text. For example, a harvest gives "Tue Mar 05: <honey type> kg 12.5".
     */
    private String buildDateText(ArrayList<DateText> dateTexts, String unity) {
        Collections.sort(dateTexts);
        Collections.reverse(dateTexts);

        String temp = "";
        for (DateText dateText : dateTexts) {
            temp+= dateText.getDate().toString().substring(0,10) + ": " + dateText.getOptText() + " " + unity + " " + dateText.getText() + "\n";
        }

        return temp;
    }

    /**
     * Maps the honey type index to its display name and the weight to text; this is the only block
     * that passes a unit, "kg".
     */
    private String buildHarvest() {
        ArrayList<ActionHoneyHarvest> honeyHarvests = Storage.getInstance().getHoneyHarvestsForColony(hive.getColonyId());
        ArrayList<DateText> texts = new ArrayList<>();
        for (ActionHoneyHarvest harvest : honeyHarvests) {
            texts.add(new DateText(Fx.getDateFromString(harvest.getDateAction()), getResources().getTextArray(R.array.honeyType_array)[harvest.getHoneyType()].toString(), "" + harvest.getWeight()));
        }
        return buildDateText(texts, "kg");

    }

    /**
     * Same layout as the harvest block, with the feeding type name and weight and no unit.
     */
    private String buildFeeding() {
        ArrayList<ActionFeeding> feedings = Storage.getInstance().getFeedingsForColony(hive.getColonyId());
        ArrayList<DateText> texts = new ArrayList<>();
        for (ActionFeeding feeding : feedings) {
            texts.add(new DateText(Fx.getDateFromString(feeding.getDateAction()), getResources().getTextArray(R.array.feedingType_array)[feeding.getFeedingType()].toString(), "" + feeding.getWeight()));
        }
        return buildDateText(texts, "");
    }


    /**
     * Combines the disease type name and the severity name in parentheses into one text, using the
     * shorter DateText constructor.
     */
    private String buildDisease() {
        ArrayList<ActionDisease> diseases = Storage.getInstance().getDiseasesForColony(hive.getColonyId());
        ArrayList<DateText> texts = new ArrayList<>();
        for (ActionDisease disease : diseases) {
            texts.add(new DateText(Fx.getDateFromString(disease.getDateAction()), getResources().getTextArray(R.array.diseaseType_array)[disease.getDiseaseType()].toString() + " (" + getResources().getTextArray(R.array.severity_array)[disease.getSeverity()].toString() + ")"));
        }
        return buildDateText(texts, "");
    }

    /**
     * Each mite count becomes a line with the daily mite fall label followed by the counted
     * number.
     */
    private String buildVarroaCount() {

        ArrayList<ActionVarroaCount> counts = Storage.getInstance().getVarroaCountsForColony(hive.getColonyId());
        ArrayList<DateText> texts = new ArrayList<>();
        for (ActionVarroaCount count: counts) {
            texts.add(new DateText(Fx.getDateFromString(count.getDateAction()), getResources().getString(R.string.dailyMiteFall) + ": " + count.getVarroasCounted()));
        }
        return buildDateText(texts, "");
    }
    /**
     * Builds the treatment type, the method in parentheses and then the amount value.
     */
    private String buildVarroaTreatment() {

        ArrayList<ActionVarroaTreatment> treatments = Storage.getInstance().getTreatmentsForColony(hive.getColonyId());
        ArrayList<DateText> texts = new ArrayList<>();
        for (ActionVarroaTreatment treatment : treatments) {
            texts.add(new DateText(Fx.getDateFromString(treatment.getDateAction()), getResources().getTextArray(R.array.treatmentType_array)[treatment.getTreatment()].toString() + " (" + getResources().getTextArray(R.array.method_array)[treatment.getMethod()].toString() + ") " + treatment.getAmountM1()));
        }
        return buildDateText(texts, "");
    }
    /**
     * Shows the total counted value as a percentage after the varroa stress label.
     */
    private String buildVarroaPowdSugar() {

        ArrayList<ActionPowdSugar> sugars = Storage.getInstance().getPowdSugarForColony(hive.getColonyId());
        ArrayList<DateText> texts = new ArrayList<>();
        for (ActionPowdSugar sugar : sugars) {
            texts.add(new DateText(Fx.getDateFromString(sugar.getDateAction()), getResources().getString(R.string.varroaStress) + ": " + sugar.getTotalCounted() + "%"));
        }
        return buildDateText(texts, "");
    }
    /**
     * Remarks are dated by when they were added, not by an action date.
     */
    private String buildRemarks() {
        ArrayList<Remark> remarks = Storage.getInstance().getRemarksForColony(hive.getColonyId());
        ArrayList<DateText> texts = new ArrayList<>();
        for (Remark remark : remarks) {
            texts.add(new DateText(Fx.getDateFromString(remark.getDateAdded()), remark.getText()));
        }
        return buildDateText(texts, "");
    }
    /**
     * Lines are dated by the day the reminder is due, which is the date the sorting uses.
     */
    private String buildReminders() {
        ArrayList<DateText> texts = new ArrayList<>();
        for (ActionReminder reminder : reminders) {
            texts.add(new DateText(Fx.getDateFromString(reminder.getDateToBeReminded()), reminder.getRemarksText()));

        }
        return buildDateText(texts, "");
    }

    // Have to stay here to react to NFC scans from this fragment
    private void toHiveOverview(String hiveId) {
        HiveOverviewDirections.ActionHiveOverviewSelf action =
                HiveOverviewDirections.actionHiveOverviewSelf(hiveId);
        if(getView() != null) {
            Navigation.findNavController(getView()).navigate(action);
        }
    }

    /**
     * Registering again on each resume keeps tag delivery pointed at this fragment after another
     * screen has taken it.
     */
    @Override
    public void onResume() {
        MainActivity main = (MainActivity)getActivity();
        main.registerListener(this);
        super.onResume();
    }


    /**
     * Every edit handler below follows the same pattern: read the actions from Storage, wrap each
     * in a DisplayActionInfo with its display text, date, id, type and colony, sort by natural
     * order, reverse, and pass the array to the reminders-list destination. None of them checks
     * the current destination before navigating.
     */
    public void editHoneyHarvestPressed() {
        /** Open editor to edit honey harvests **/

        ArrayList<ActionHoneyHarvest> honeyHarvests = Storage.getInstance().getHoneyHarvestsForColony(hive.getColonyId());
        ArrayList<DisplayActionInfo> infos = new ArrayList<DisplayActionInfo>();

        CharSequence[] types = getResources().getTextArray(R.array.honeyType_array);

        for (ActionHoneyHarvest action :
                honeyHarvests) {
            infos.add(new DisplayActionInfo(types[action.getHoneyType()].toString() + " " + action.getWeight(), action.getDateAction(), action.getId(),  action.getTypeAction(), action.getColonyId()));
        }
        Collections.sort(infos);
        Collections.reverse(infos);
        DisplayActionInfo[] displayActionInfos = new DisplayActionInfo[infos.size()];
        infos.toArray(displayActionInfos);

        HiveOverviewDirections.ActionHiveOverviewToRemindersListFragment action = HiveOverviewDirections.actionHiveOverviewToRemindersListFragment(hive.getColonyId(),displayActionInfos);
        Navigation.findNavController(getView()).navigate(action);

    }

    /**
     * Builds the same list for feedings, labelled with the feeding type name and weight.
     */
    public void editFeedingPressed() {
        /** Open editor to edit feedings **/


        ArrayList<ActionFeeding> feedings = Storage.getInstance().getFeedingsForColony(hive.getColonyId());
        ArrayList<DisplayActionInfo> infos = new ArrayList<DisplayActionInfo>();

        CharSequence[] types = getResources().getTextArray(R.array.feedingType_array);

        for (ActionFeeding action :
                feedings) {
            infos.add(new DisplayActionInfo(types[action.getFeedingType()].toString() + " " + action.getWeight(), action.getDateAction(), action.getId(),  action.getTypeAction(), action.getColonyId()));
        }
        Collections.sort(infos);
        Collections.reverse(infos);
        DisplayActionInfo[] displayActionInfos = new DisplayActionInfo[infos.size()];
        infos.toArray(displayActionInfos);


        HiveOverviewDirections.ActionHiveOverviewToRemindersListFragment action = HiveOverviewDirections.actionHiveOverviewToRemindersListFragment(hive.getColonyId(),displayActionInfos);
        Navigation.findNavController(getView()).navigate(action);
    }

    /**
     * Queries Storage again instead of using the reminders field, so the list reflects the current
     * stored state. Each entry is dated by the day it is due.
     */
    public void editRemindersPressed() {
        /** Edit Reminders **/

      ArrayList<ActionReminder> remindersArray = Storage.getInstance().getRemindersForColony(hive.getColonyId());
        ArrayList<DisplayActionInfo> infos = new ArrayList<DisplayActionInfo>();

        for (ActionReminder action :
                remindersArray) {
            infos.add(new DisplayActionInfo(action.getRemarksText(), action.getDateToBeReminded(), action.getId(),  action.getTypeAction(), action.getColonyId()));
        }
        Collections.sort(infos);
        Collections.reverse(infos);
        DisplayActionInfo[] displayActionInfos = new DisplayActionInfo[infos.size()];
        infos.toArray(displayActionInfos);

        HiveOverviewDirections.ActionHiveOverviewToRemindersListFragment action = HiveOverviewDirections.actionHiveOverviewToRemindersListFragment(hive.getColonyId(),displayActionInfos);
        Navigation.findNavController(getView()).navigate(action);
    }


    /**
     * Inspections are labelled by their remarks text and dated by the inspection date.
     */
    public void editInspectionPressed() {
        /** Edit inspections **/


        ArrayList<ActionInspection> inspectionsArray = Storage.getInstance().getInspectionsforColony(hive.getColonyId());
        ArrayList<DisplayActionInfo> infos = new ArrayList<DisplayActionInfo>();

        for (ActionInspection action :
                inspectionsArray) {
            infos.add(new DisplayActionInfo(action.getRemarksText(), action.getDateInspection(), action.getId(),  action.getTypeAction(), action.getColonyId()));
        }
        Collections.sort(infos);
        Collections.reverse(infos);
        DisplayActionInfo[] displayActionInfos = new DisplayActionInfo[infos.size()];
        infos.toArray(displayActionInfos);


        HiveOverviewDirections.ActionHiveOverviewToRemindersListFragment action = HiveOverviewDirections.actionHiveOverviewToRemindersListFragment(hive.getColonyId(),displayActionInfos);
        Navigation.findNavController(getView()).navigate(action);
    }


    /**
     * Unlike the diseases text block, all four kinds go into one list and are sorted together, so
     * the editor shows them merged by the DisplayActionInfo order.
     */
    public void editDiseasesPressed() {
        /** Edit diseases **/
        ArrayList<ActionDisease> diseases = Storage.getInstance().getDiseasesForColony(hive.getColonyId());
        ArrayList<ActionVarroaCount> counts = Storage.getInstance().getVarroaCountsForColony(hive.getColonyId());
        ArrayList<ActionVarroaTreatment> treatments = Storage.getInstance().getTreatmentsForColony(hive.getColonyId());
        ArrayList<ActionPowdSugar> sugars = Storage.getInstance().getPowdSugarForColony(hive.getColonyId());
        ArrayList<DisplayActionInfo> infos = new ArrayList<>();

        CharSequence[] diseaseTypeArray = getResources().getTextArray(R.array.diseaseType_array);
        CharSequence[] severityArray = getResources().getTextArray(R.array.severity_array);

        for (ActionDisease action :
                diseases) {
            infos.add(new DisplayActionInfo(diseaseTypeArray[action.getDiseaseType()].toString() + "(" + severityArray[action.getSeverity()].toString() + ")", action.getDateAction(), action.getId(),  action.getTypeAction(), action.getColonyId()));
        }

        for (ActionVarroaCount action :
                counts) {
            infos.add(new DisplayActionInfo(getResources().getString(R.string.dailyMiteFall) + ": " + action.getVarroasCounted(), action.getDateAction(), action.getId(),  action.getTypeAction(), action.getColonyId()));
        }
        for (ActionVarroaTreatment action :
                treatments) {
            infos.add(new DisplayActionInfo(getResources().getTextArray(R.array.treatmentType_array)[action.getTreatment()].toString() + " (" + getResources().getTextArray(R.array.method_array)[action.getMethod()].toString() + ") " + action.getAmountM1(), action.getDateAction(), action.getId(),  action.getTypeAction(), action.getColonyId()));
        }
        for (ActionPowdSugar action :
                sugars) {
            infos.add(new DisplayActionInfo(getResources().getString(R.string.varroaStress) + ": " + action.getTotalCounted() + "%", action.getDateAction(), action.getId(),  action.getTypeAction(), action.getColonyId()));
        }

        Collections.sort(infos);
        Collections.reverse(infos);
        DisplayActionInfo[] displayActionInfos = new DisplayActionInfo[infos.size()];
        infos.toArray(displayActionInfos);

        HiveOverviewDirections.ActionHiveOverviewToRemindersListFragment action = HiveOverviewDirections.actionHiveOverviewToRemindersListFragment(hive.getColonyId(),displayActionInfos);
        Navigation.findNavController(getView()).navigate(action);
    }


}
