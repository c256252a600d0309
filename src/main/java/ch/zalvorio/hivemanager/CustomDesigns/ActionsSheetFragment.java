/*
 * Shows a panel of action entries for one colony and opens the matching action screen when one is
 * tapped. onCreateView reads three ids (colony, hive, yard) from the navigation arguments into
 * fields. onViewCreated then makes this fragment the click listener for ten text views. onClick
 * maps the tapped view's id to one private method. Each of those methods builds a navigation
 * action from the stored ids and navigates with the NavController found from this fragment's view.
 */
package ch.zalvorio.hivemanager.CustomDesigns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.R;

/**
 * The bottom sheet fragment that contains all actions
 */
public class ActionsSheetFragment extends Fragment implements View.OnClickListener {

    /**
     * Set once in onCreateView from the arguments and read later by every navigation method, so
     * all of them use the ids this sheet was opened with. Any of them can be null if the caller
     * passed null.
     */
    String colonyId, hiveId, yardId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_actions_sheet, container, false);
        // fromBundle throws IllegalArgumentException if any of colonyId, hiveId or yardId is
        // missing from the arguments. The sheet therefore cannot open without all three keys,
        // though their values may be null. Each line parses the bundle again into a new args
        // object.
        colonyId = ActionsSheetFragmentArgs.fromBundle(getArguments()).getColonyId();
        hiveId = ActionsSheetFragmentArgs.fromBundle(getArguments()).getHiveId();
        yardId = ActionsSheetFragmentArgs.fromBundle(getArguments()).getYardId();

        return view;
    }


    /*
    Adding clicklisteners to all the textviews
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The ids here must match the case labels in onClick; a view registered here without a
        // case is clickable but does nothing.
        view.findViewById(R.id.textView).setOnClickListener(this);
        view.findViewById(R.id.textView2).setOnClickListener(this);
        view.findViewById(R.id.textView3).setOnClickListener(this);
        view.findViewById(R.id.confirmSignUp_text).setOnClickListener(this);

        view.findViewById(R.id.textView5).setOnClickListener(this);
        view.findViewById(R.id.hiveSummary_pot).setOnClickListener(this);
        view.findViewById(R.id.datePicker_title).setOnClickListener(this);
        view.findViewById(R.id.textView_totalHarvest).setOnClickListener(this);
        view.findViewById(R.id.hiveSummary_queenName).setOnClickListener(this);
        view.findViewById(R.id.hiveSummary_reminders).setOnClickListener(this);
    }


    /*
    Depending on which textviews was pressed, proceed to one step further
     */
    @Override
    public void onClick(View v) {
        System.out.println(colonyId);
        // Ids not listed fall out of the switch with no action.
        switch (v.getId()) {
            case R.id.confirmSignUp_text:

                toReminder();
                break;
            case R.id.textView:

                toHoneyHarvest();
                break;
            case R.id.textView2:

                toFeeding();
                break;

            case R.id.textView3:

                toMoveColonies();
                break;
            case R.id.textView5:

                toSwarmendAway();
                break;

            case R.id.hiveSummary_pot:
                toVarroaTreatment();
                break;

            case R.id.datePicker_title:
                toVarroaCount();
                break;

            case R.id.textView_totalHarvest:
                toVarroaPwdSugar();
                break;

            case R.id.hiveSummary_queenName:
                toDisease();
                break;

                case R.id.hiveSummary_reminders:
                    toColonyLoss();
                break;

        }

    }

    /**
     * Passes colonyId and an empty string as the second argument of the honey harvest action.
     */
    private void toHoneyHarvest() {
            ActionsSheetFragmentDirections.ActionActionsSheetFragmentToActionHoneyHarvestFragment honeyDestination = ActionsSheetFragmentDirections.actionActionsSheetFragmentToActionHoneyHarvestFragment(colonyId, "");
            Navigation.findNavController(getView()).navigate(honeyDestination);
    }

    private void toFeeding() {
            ActionsSheetFragmentDirections.ActionActionsSheetFragmentToActionFeedingFragment feedingDestination = ActionsSheetFragmentDirections.actionActionsSheetFragmentToActionFeedingFragment(colonyId, "");
            Navigation.findNavController(getView()).navigate(feedingDestination);
    }

    private void toMoveColonies() {
        // Unlike most actions, this one forwards hiveId with the colony id.
        ActionsSheetFragmentDirections.ActionActionsSheetFragmentToActionMoveColoniesFragment moveDestination = ActionsSheetFragmentDirections.actionActionsSheetFragmentToActionMoveColoniesFragment(colonyId, hiveId);
        Navigation.findNavController(getView()).navigate(moveDestination);
    }

    private void toReminder() {
        // The reminder action takes colonyId, yardId and an empty string, in that order.
        ActionsSheetFragmentDirections.ActionActionsSheetFragmentToActionReminderFragment reminderDestination = ActionsSheetFragmentDirections.actionActionsSheetFragmentToActionReminderFragment(colonyId,yardId, "");
        Navigation.findNavController(getView()).navigate(reminderDestination);

    }

    private void toSwarmendAway() {
        // The only action built from colonyId alone.
        ActionsSheetFragmentDirections.ActionActionsSheetFragmentToActionSwarmendAwayFragment swarmDestination = ActionsSheetFragmentDirections.actionActionsSheetFragmentToActionSwarmendAwayFragment(colonyId);
        Navigation.findNavController(getView()).navigate(swarmDestination);
    }

    private void toVarroaTreatment() {
        ActionsSheetFragmentDirections.ActionActionsSheetFragmentToActionVarroaTreatmentFragment treatmentDestination = ActionsSheetFragmentDirections.actionActionsSheetFragmentToActionVarroaTreatmentFragment(colonyId, "");
        Navigation.findNavController(getView()).navigate(treatmentDestination);
    }


    private void toVarroaCount() {
        // Like the reminder action, the varroa count action takes colonyId, yardId and an empty
        // string.
        ActionsSheetFragmentDirections.ActionActionsSheetFragmentToActionVarroaCountFragment countDestination = ActionsSheetFragmentDirections.actionActionsSheetFragmentToActionVarroaCountFragment(colonyId, yardId, "");
        Navigation.findNavController(getView()).navigate(countDestination);
    }

    private void toVarroaPwdSugar() {
        ActionsSheetFragmentDirections.ActionActionsSheetFragmentToActionVarroaPwdSugarFragment sugarDestination = ActionsSheetFragmentDirections.actionActionsSheetFragmentToActionVarroaPwdSugarFragment(colonyId, "");
        Navigation.findNavController(getView()).navigate(sugarDestination);
    }

    private void toDisease() {
        ActionsSheetFragmentDirections.ActionActionsSheetFragmentToActionDiseaseFragment diseaseDestination = ActionsSheetFragmentDirections.actionActionsSheetFragmentToActionDiseaseFragment(colonyId, "");
        Navigation.findNavController(getView()).navigate(diseaseDestination);
    }

    private void toColonyLoss() {
        // Forwards hiveId together with colonyId, like the move action.
        ActionsSheetFragmentDirections.ActionActionsSheetFragmentToActionColonyLossFragment colonyLossDestination = ActionsSheetFragmentDirections.actionActionsSheetFragmentToActionColonyLossFragment(colonyId, hiveId);
        Navigation.findNavController(getView()).navigate(colonyLossDestination);
    }
}
