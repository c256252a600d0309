package ch.zalvorio.hivemanager.YardHives;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.Models.Actions.ActionReminder;
import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;
import ch.zalvorio.hivemanager.Utility.SegmentHelper;

import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * Displays the hives and the open reminders of one apiary (navigation argument yardId), and leads
 * on to a hive's overview, a new hive, the apiary's form, its statistics and its ApiBrain.
 */
public class YardHivesFragment extends Fragment {

    private String yardId;

    private ArrayList<Box> hives = new ArrayList<>();
    private ArrayList<ActionReminder> reminders = new ArrayList<>();

    private ListView hivesListView;
    private ExpandableListView remindersListView;

    SegmentedControl segmentedControl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back on this screen leads to the apiary dashboard.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                navigate(YardHivesFragmentDirections.actionYardHivesFragmentToDashboardApiaryFragment());
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yard_hives, container, false);

        // The dashboard always passes the yard id (non-null in the navigation graph).
        yardId = getArguments().getString("yardId");

        Yard yard = Storage.getInstance().getYard(yardId);
        TextView yardName = view.findViewById(R.id.yardHives_yardName);
        if (yard != null) {
            yardName.setText(yard.getName());
        }

        hivesListView = view.findViewById(R.id.yardHives_listview_hives);
        remindersListView = view.findViewById(R.id.yardHives_reminders_listview);

        FloatingActionButton addButton = view.findViewById(R.id.yardHives_btnFloat_add);
        addButton.setOnClickListener(v -> toCreateHive());
        view.findViewById(R.id.yardHives_btn_editApiary).setOnClickListener(v -> toEditYard());
        view.findViewById(R.id.yardHives_btn_statistics).setOnClickListener(v -> toStatistics());
        view.findViewById(R.id.yardHives_btn_apibrain).setOnClickListener(v -> toApibrain());

        //Segmented
        segmentedControl = view.findViewById(R.id.yardHives_segmented_control);
        SegmentHelper.setDefaultDateHelper(segmentedControl, getContext());
        segmentedControl.setOnSegmentSelectRequestListener(viewHolder -> {
            // Without premium the subscribe dialog is shown and the segment change is rejected.
            if (Storage.getInstance().premiumDoc == null || !Storage.getInstance().premiumDoc.isPremium()) {
                SegmentHelper.showSubscribeDialog(YardHivesFragmentDirections.actionYardHivesFragmentToSubscriptionFragment(), getView(), getActivity());
                return false;
            }
            // The filter is stored before the lists are rebuilt, so the reminder counts and
            // harvests follow it.
            Fx.selectedFilter = viewHolder.getColumn();
            SegmentHelper.setSegmentedSwitchCase(viewHolder.getColumn(), segmentedControl);
            loadData();
            return true;
        });

        loadData();

        return view;
    }

    private void loadData() {
        hives = Storage.getInstance().getHivesFromYard(yardId);
        // Box is ordered by name, ignoring case.
        Collections.sort(hives);
        hivesListView.setAdapter(new hiveListAdapter(getContext(), R.layout.fragment_hive_summary, hives));
        // Positions index the list the adapter shows.
        hivesListView.setOnItemClickListener((parent, view, position, id) -> toHiveOverview(hives.get(position).getId()));

        reminders = Storage.getInstance().getRemindersForYard(yardId);
        remindersListView.setAdapter(new YardRemindersAdapter(getContext(), reminders));
    }

    private void navigate(NavDirections action) {
        Navigation.findNavController(getView()).navigate(action);
    }

    private void toHiveOverview(String hiveId) {
        navigate(YardHivesFragmentDirections.actionYardHivesFragmentToHiveOverview(hiveId));
    }

    private void toCreateHive() {
        // "noId" for the hive, queen, colony and config puts the hive form in create mode.
        navigate(YardHivesFragmentDirections.actionYardHivesFragmentToCreateHiveFragment(yardId, "noId", "noId", "noId", "noId"));
    }

    private void toEditYard() {
        navigate(YardHivesFragmentDirections.actionYardHivesFragmentToCreateYardFragment(yardId));
    }

    private void toStatistics() {
        navigate(YardHivesFragmentDirections.actionYardHivesFragmentToStatisticsFragment(yardId));
    }

    private void toApibrain() {
        // No device is chosen here; the ApiBrain screen takes the device linked to the apiary.
        navigate(YardHivesFragmentDirections.actionYardHivesFragmentToApibrainActivity("", yardId));
    }
}
