/*
 * Shows a colony's list of actions, which arrive as navigation arguments. A tap opens the matching
 * edit screen, and a swipe deletes an entry after confirmation. onCreateView reads the arguments,
 * builds the RecyclerView and adapter, sets the heading from the first action's type, attaches the
 * swipe handler and creates the confirmation dialog; onResume then registers the fragment as the
 * dialog's listener. A swipe removes the row from the adapter at once and records it as pending.
 * The dialog's answer then either deletes the record through Storage or puts the row back at its
 * old index. Both navigation and deletion choose their target from the action's type string.
 */
package ch.zalvorio.hivemanager.YardHives;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.zalvorio.hivemanager.CustomDesigns.CustomVerifyDialog;
import ch.zalvorio.hivemanager.CustomDesigns.VerifyDialogListener;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;

public class RemindersListFragment extends Fragment implements VerifyDialogListener {

    /**
     * Clicks and swipes read the adapter's data list, which swipes change, rather than this array.
     */
    private DisplayActionInfo[] actions;

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private remindersListAdapter mAdapter;

    private TextView title;
    String colonyId="";
    private CustomVerifyDialog dialog;
    /**
     * Row removed by the latest swipe and its former index, kept until the dialog answers; while
     * both are null, no swipe has happened yet.
     */
    private DisplayActionInfo itemToRemove;
    private Integer positionToRemove;


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View v=inflater.inflate(R.layout.fragment_reminders_list, container, false);
        // fromBundle throws IllegalArgumentException when colonyId or actionList is missing from
        // the arguments.
        colonyId = RemindersListFragmentArgs.fromBundle(getArguments()).getColonyId();
        actions = RemindersListFragmentArgs.fromBundle(getArguments()).getActionList();

        title = v.findViewById(R.id.edit_action_title);
        mRecyclerView = v.findViewById(R.id.reminders_listView);
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // The click position indexes the adapter's current rows, which swipes remove from.
        mAdapter = new remindersListAdapter(getContext(), actions, new ActionListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                DisplayActionInfo action = mAdapter.getData().get(position);
                System.out.println(action.getDocId());
                toEditAction(action.getType(), action.getDocId());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Needs both title and actions to be assigned already.
        setTitle();
        // enable Swipe to delete
        enableSwipeToDeleteAndUndo();

        // Confirm deletion dialog
        dialog = new CustomVerifyDialog(getActivity(),
                getResources().getString(R.string.warningTitle),
                getResources().getString(R.string.warningDeleteAction),
                getResources().getString(R.string.yes));



        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here re-attaches the listener each time the fragment returns to the
        // foreground. It relies on onCreateView having built the dialog first.
        dialog.registerListener(this);
    }

    /**
     * Each toEdit method opens its edit screen through the generated direction. It passes the
     * document id as the last argument and empty strings for the leading ones. getView() supplies
     * the view from which the NavController is looked up.
     */
    private void toEditHarvest(String itemId){
        RemindersListFragmentDirections.ActionRemindersListFragmentToActionHoneyHarvestFragment action =
                RemindersListFragmentDirections.actionRemindersListFragmentToActionHoneyHarvestFragment("",itemId);
        Navigation.findNavController(getView()).navigate(action);
    }

    private void toEditFeeding(String itemId){
        RemindersListFragmentDirections.ActionRemindersListFragmentToActionFeedingFragment action =
                RemindersListFragmentDirections.actionRemindersListFragmentToActionFeedingFragment("",itemId);
        Navigation.findNavController(getView()).navigate(action);
    }

    private void toEditDisease(String itemId){
        RemindersListFragmentDirections.ActionRemindersListFragmentToActionDiseaseFragment action =
                RemindersListFragmentDirections.actionRemindersListFragmentToActionDiseaseFragment("",itemId);
        Navigation.findNavController(getView()).navigate(action);
    }

    /**
     * The count, reminder and inspection directions take two leading arguments, both given as
     * empty strings.
     */
    private void toEditCount(String itemId){
        RemindersListFragmentDirections.ActionRemindersListFragmentToActionVarroaCountFragment action =
                RemindersListFragmentDirections.actionRemindersListFragmentToActionVarroaCountFragment("","", itemId);
        Navigation.findNavController(getView()).navigate(action);
    }

    private void toEditTreatment(String itemId){
        RemindersListFragmentDirections.ActionRemindersListFragmentToActionVarroaTreatmentFragment action =
                RemindersListFragmentDirections.actionRemindersListFragmentToActionVarroaTreatmentFragment("",itemId);
        Navigation.findNavController(getView()).navigate(action);
    }

    private void toEditpowd(String itemId){
        RemindersListFragmentDirections.ActionRemindersListFragmentToActionVarroaPwdSugarFragment action =
                RemindersListFragmentDirections.actionRemindersListFragmentToActionVarroaPwdSugarFragment("",itemId);
        Navigation.findNavController(getView()).navigate(action);
    }

    private void toEditReminder(String itemId){
        RemindersListFragmentDirections.ActionRemindersListFragmentToActionReminderFragment action =
                RemindersListFragmentDirections.actionRemindersListFragmentToActionReminderFragment("", "", itemId);
        Navigation.findNavController(getView()).navigate(action);
    }

    private void toEditInspection(String itemId){
        RemindersListFragmentDirections.ActionRemindersListFragmentToActionInspectionFragment action =
                RemindersListFragmentDirections.actionRemindersListFragmentToActionInspectionFragment("", "", itemId);
        Navigation.findNavController(getView()).navigate(action);
    }


    /**
     * Picks the heading from the first action only; the other actions are not checked. An empty
     * list, an empty type or an unlisted type leaves the layout's text. For example, a first type
     * of varroa-count falls into the last group and shows varroaDiseases, the same text as
     * disease.
     */
    private void setTitle(){
        if(actions.length>0){
            String type=actions[0].getType();
            if(!type.isEmpty()) {
                switch (type) {
                    case "disease":
                    case "diseasea":
                        title.setText(getResources().getString(R.string.varroaDiseases));
                        break;
                    case "feeding":
                        title.setText(getResources().getString(R.string.feeding));
                        break;
                    case "inspection":
                        title.setText(getResources().getString(R.string.inspection));
                        break;
                    case "reminder":
                        title.setText(getResources().getString(R.string.reminders));
                        break;
                    case "honey":
                        title.setText(getResources().getString(R.string.honeyHarvests));
                        break;
                    case "varroa_ps":
                    case "varroa-count":
                    case "varroa_count":
                    case "varroa_treatment":
                    case "varroa-ps":
                    case "varroa-treatment":
                        title.setText(getResources().getString(R.string.varroaDiseases));
                        break;
                }
            }
        }
    }

    /**
     * Maps a type to its edit screen. It accepts both hyphen and underscore spellings of the
     * varroa types and both disease spellings. An unlisted type does nothing, and a null type
     * throws NullPointerException at the switch.
     */
    private void toEditAction(String type, String docId){
        switch (type) {
            case "varroa-ps":
            case "varroa_ps":
                toEditpowd(docId);
                break;
            case "varroa-treatment":
            case "varroa_treatment":
                toEditTreatment(docId);
                break;
            case "varroa_count":
            case "varroa-count":
                toEditCount(docId);
                break;
            case "reminder":
                toEditReminder(docId);
                break;
            case "feeding":
                toEditFeeding(docId);
                break;
            case "disease":
            case "diseasea":
                toEditDisease(docId);
                break;
            case "honey":
                toEditHarvest(docId);
                break;
            case "inspection":
                toEditInspection(docId);
                break;
        }
    }

    /**
     * Uses the same type mapping as toEditAction to choose the Storage delete call. An unlisted
     * type deletes nothing, even though its row has already left the list.
     */
    private void deleteAction(String type, String docId){
        switch (type) {
            case "varroa-ps":
            case "varroa_ps":
                Storage.getInstance().deletePowdSugar(docId);
                break;
            case "varroa-treatment":
            case "varroa_treatment":
                Storage.getInstance().deleteTreatment(docId);
                break;
            case "varroa_count":
            case "varroa-count":
                Storage.getInstance().deleteCount(docId);
                break;
            case "reminder":
                Storage.getInstance().deleteReminder(docId);
                break;
            case "feeding":
                Storage.getInstance().deleteFeeding(docId);
                break;
            case "disease":
            case "diseasea":
                Storage.getInstance().deleteDisease(docId);
                break;
            case "honey":
                Storage.getInstance().deleteHarvest(docId);
                break;
            case "inspection":
                Storage.getInstance().deleteInspection(docId);
                break;
        }
    }


    /**
     * Installs the swipe handler on the RecyclerView. The pending pair is reset first, so a dialog
     * answer given before any swipe has nothing to act on.
     */
    private void enableSwipeToDeleteAndUndo() {
        itemToRemove = null;
        positionToRemove = null;
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(getContext()) {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The position is read and the item fetched before removeItem, because removal
                // shifts later rows up. For example, swiping row 2 of 5 stores row 2's item and
                // index 2, and the old row 3 then becomes row 2.
                final int position = viewHolder.getAdapterPosition();
                DisplayActionInfo item = mAdapter.getData().get(position);

                itemToRemove = item;
                positionToRemove = position;
                // The row is only removed from the list here; Storage deletion waits for the
                // dialog's verify button.
                mAdapter.removeItem(positionToRemove);

                mRecyclerView.scrollToPosition(positionToRemove);
                dialog.showDialog();
            }
        };

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    public void onVerifiyButtonPressed() {
        // Deletes the stored record of the pending item. Its row is already gone from the adapter,
        // so nothing else changes on screen.
        if(itemToRemove != null && positionToRemove != null) {
            deleteAction(itemToRemove.getType(),itemToRemove.getDocId());
        }
    }

    @Override
    public void onCancelButtonPressed() {
        // Reinserts the item at its saved index, which restores the list as it was before the
        // swipe if nothing else changed in between.
        if(itemToRemove != null && positionToRemove != null) {
            System.out.println("Deleteing");
            mAdapter.restoreItem(itemToRemove, positionToRemove);
            mRecyclerView.scrollToPosition(positionToRemove);
        }
    }
}
