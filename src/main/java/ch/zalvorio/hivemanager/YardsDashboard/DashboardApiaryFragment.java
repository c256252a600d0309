/*
 * Shows the sorted list of apiaries with an add button, a premium-gated segmented filter and NFC
 * tag handling. onCreateView loads yards from Storage, wires the segment listener and then calls
 * loadData. loadData binds a new ApiaryAdapter over the yards and the current yard-to-hives map,
 * and its row clicks open that yard's hive dashboard. While resumed, the fragment receives tag
 * reads from MainActivity and offers to jump to the matching hive. Back sends the whole task to
 * the background.
 */
package ch.zalvorio.hivemanager.YardsDashboard;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer.Authorizer;
import ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer.AuthorizerListener;
import ch.zalvorio.hivemanager.MainActivity;
import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.NFCDataListener;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;
import ch.zalvorio.hivemanager.Utility.SegmentHelper;

import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * Displays the Overview of the available apiaries
 */
public class DashboardApiaryFragment extends Fragment implements AuthorizerListener, NFCDataListener {

    private ListView listview;

    /**
     * Sorted once in onCreateView; both the adapter and the click handler use this same list, so a
     * clicked position always maps to the yard shown there.
     */
    private ArrayList<Yard> apiaries = new ArrayList<>();
    Map<String, ArrayList<Box>> yardHivesMap = new HashMap<>();

    TextView emptyYard;

    SegmentedControl segmentedControl;
    View controlView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Moving the task to the back keeps the app running instead of popping this
                // screen.
                getActivity().moveTaskToBack(true);
            }
        };
        // Binding the callback to this fragment's lifecycle removes it when the fragment is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dashboard_apiary, container, false);


        FloatingActionButton addButton = view.findViewById(R.id.dashboard_btnFloat_add);
        addButton.setOnClickListener(v -> addButtonPressed());

        Authorizer.getInstance().registerAuthorizerListener(this);


        listview = view.findViewById(R.id.listview_apiaries);
        emptyYard = view.findViewById(R.id.emptyYards_textView);
        apiaries = Storage.getInstance().getYards();
        // Sorted in place using Yard's natural ordering.
        Collections.sort(apiaries);


        //Segemented
        segmentedControl = view.findViewById(R.id.segmented_control);
        controlView = view.findViewById(R.id.dashboard_cntrol_segment);
        SegmentHelper.setDefaultDateHelper(segmentedControl, getContext());


        segmentedControl.setOnSegmentSelectRequestListener(viewHolder -> {

            // A missing premium document counts as non-premium.
            if (Storage.getInstance().premiumDoc == null || !Storage.getInstance().premiumDoc.isPremium()) {
                NavDirections action = DashboardApiaryFragmentDirections.actionDashboardApiaryFragmentToSubscriptionFragment();
                SegmentHelper.showSubscribeDialog(action, getView(), getActivity());
                // Returning false refuses the segment change, so the control keeps its previous
                // selection.
                return false;

            } else {
                // The chosen column is stored in Fx.selectedFilter before loadData rebuilds the
                // adapter.
                Fx.selectedFilter = viewHolder.getColumn();
                SegmentHelper.setSegmentedSwitchCase(viewHolder.getColumn(), segmentedControl);
                loadData();
                return true;
            }

        });

        // The empty-state label is set only here, from the yards loaded at view creation.
        if (apiaries.isEmpty()) {
            emptyYard.setVisibility(View.VISIBLE);
        } else {
            emptyYard.setVisibility(View.GONE);
        }

        loadData();

        requestPerminison();

        return view;
    }

    private void loadData() {
        // The map is re-read from Storage on every load, so hive counts reflect its current state.
        yardHivesMap = Storage.getInstance().getYardHivesMap();
        ApiaryAdapter apiaryAdapter = new ApiaryAdapter(getContext(), R.layout.apiary_list_item, apiaries, yardHivesMap);
        listview.setAdapter(apiaryAdapter);
        apiaryAdapter.notifyDataSetChanged();

        listview.setOnItemClickListener((parent, view, position, id) -> toYardHiveDashboard(apiaries.get(position).getId()));
    }

    /**
     * Registers for NFC reads on every resume; the cast requires the host activity to be
     * MainActivity.
     */
    @Override
    public void onResume() {
        ((MainActivity) getActivity()).registerListener(this);
        super.onResume();
    }

    public void addButtonPressed() {
        // "noId" is passed as the yard argument when opening the create-yard screen.
        DashboardApiaryFragmentDirections.ActionDashboardApiaryFragmentToCreateYardFragment action = DashboardApiaryFragmentDirections.actionDashboardApiaryFragmentToCreateYardFragment("noId");
        Navigation.findNavController(getView()).navigate(action);
    }


    private void toYardHiveDashboard(String yardId) {
        DashboardApiaryFragmentDirections.ActionDashboardApiaryFragmentToYardHivesFragment action = DashboardApiaryFragmentDirections.actionDashboardApiaryFragmentToYardHivesFragment(yardId);
        Navigation.findNavController(getView()).navigate(action);
    }

    private void toHiveOverview(String hiveId) {
        DashboardApiaryFragmentDirections.ActionDashboardApiaryFragmentToHiveOverview action = DashboardApiaryFragmentDirections.actionDashboardApiaryFragmentToHiveOverview(hiveId);
        Navigation.findNavController(getView()).navigate(action);
    }

    ////////////////////////////Permissions/////////////////////////////

    private void requestPerminison() {
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Fine location is requested only when neither fine nor coarse location is already
            // granted, using request code 1.
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //Request location permission:
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
    }

    @Override
    public void onTagRead(String s) {
        // The tag text is trimmed before lookup; the dialog appears only when both the hive and
        // its yard are found, and otherwise the read is ignored.
        Box box = Storage.getInstance().getHiveForTag(s.trim());
        if (box != null) {
            Yard y = Storage.getInstance().getYard(box.getYardId());
            if (y != null) {

                AlertDialog alert = new AlertDialog.Builder(getContext()).create();
                alert.setTitle("Hive Connect tag detected");
                alert.setMessage("We'll take you to this hive:" + "\n" + "Apiary: " + y.getName() + "\n" + "Hive: " + box.getBoxName());
                alert.setIcon(R.drawable.warning);
                // OK navigates to the hive's overview; cancelling dismisses the dialog without
                // navigating.
                alert.setButton("OK", (dialog, which) -> toHiveOverview(box.getId()));
                alert.setCancelable(true);
                alert.show();
            }
        }
    }
}
