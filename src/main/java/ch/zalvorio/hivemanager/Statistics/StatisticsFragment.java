/*
 * Hosts three child fragments (trends, location and charts) declared in the statistics layout, and
 * switches between them with a three-column segmented control that shows one and hides the other
 * two. On view creation it reads the required yardId argument, hands it to each child, starts
 * their loads and opens on the trends segment. If the premium check fails, it opens a dialog whose
 * confirm button navigates to the subscription screen. Each show or hide runs as its own
 * child-fragment transaction with a fade animation.
 */
package ch.zalvorio.hivemanager.Statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.CustomDesigns.CustomVerifyDialog;
import ch.zalvorio.hivemanager.CustomDesigns.VerifyDialogListener;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.SegmentControl.AppSegmentAdapter;
import ch.zalvorio.hivemanager.Settings.Profile.GPayHelper;
import ch.zalvorio.hivemanager.StatisticsLocationFragment;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class StatisticsFragment extends Fragment {

    private TrendsFragment trendsFragment;
    private StatisticsLocationFragment locationFragment;
    private ChartsFragment chartsFragment;

    SegmentedControl segmentedControl;

    CustomVerifyDialog dummyDataDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_statistics, container, false);

        // The children come from the inflated layout through the child fragment manager. The casts
        // assume each id holds the matching fragment type.
        trendsFragment = (TrendsFragment) getChildFragmentManager().findFragmentById(R.id.trends_fragment);
        locationFragment = (StatisticsLocationFragment) getChildFragmentManager().findFragmentById(R.id.location_fragment);
        chartsFragment = (ChartsFragment) getChildFragmentManager().findFragmentById(R.id.charts_fragment);

        segmentedControl = view.findViewById(R.id.statistics_segmented_control);

        // fromBundle throws IllegalArgumentException when yardId is missing or null, so this
        // screen must be reached with that argument.
        StatisticsFragmentArgs args = StatisticsFragmentArgs.fromBundle(getArguments());
        String yardId = args.getYardId();

        // Setting the yard id first makes the load read hives of this yard rather than the empty
        // default.
        trendsFragment.setYardId(yardId);
        trendsFragment.loadCharts();
        showFragment(trendsFragment);
        hideFragment(locationFragment);
        hideFragment(chartsFragment);

        // The control is configured and filled before segment 0 is marked selected, which matches
        // the trends fragment already shown.
        setSegmentedControl();
        segmentedControl.setSelectedSegment(0);

        chartsFragment.setYardId(yardId);
        chartsFragment.loadHoneyTypeChart();
        chartsFragment.loadQueenRaceChart();
        chartsFragment.loadQueenYearChart();
        chartsFragment.loadQueenColorChart();

        // The location child gets the yard id only through setLatLon.
        locationFragment.setLatLon(yardId);

        //Dummy Data
        dummyDataDialog = new CustomVerifyDialog(getActivity(),
                getResources().getString(R.string.premiumPopupTitle),
                getResources().getString(R.string.premiumPopupStatistics),
                getResources().getString(R.string.premiumUpgrade),
                getResources().getString(R.string.notNow),
                new VerifyDialogListener() {
                    @Override
                    public void onVerifiyButtonPressed() {
                        toPremium();
                    }
                });


        // Without premium the dialog appears on each view creation, yet the children still load;
        // TrendsFragment itself switches to dummy data in that case.
        if (!GPayHelper.checkPremium()) {

            dummyDataDialog.showDialog();
        }

        return view;
    }

    private void setSegmentedControl() {

        // Labels are fixed strings, and their order defines the column indexes 0, 1 and 2 used by
        // the switch below.
        String[] segments = {"Trends", "Location", "Charts"};

        segmentedControl.setColumnCount(3);

        segmentedControl.setRadius(12);

        segmentedControl.setDistributeEvenly(true);

        segmentedControl.addSegments(segments);

        segmentedControl.setAdapter(new AppSegmentAdapter());

        // Only the column of the selected segment is read. A column outside 0 to 2 matches no case
        // and leaves visibility unchanged.
        segmentedControl.addOnSegmentSelectListener((segmentRowColumn, lastSelectedSegmentRC, segmentRowColumnIndexListHolder) -> {

            int segmentRC = segmentRowColumn.getColumn();

            switch (segmentRC) {
                case 0:
                    showFragment(trendsFragment);
                    hideFragment(locationFragment);
                    hideFragment(chartsFragment);
                    break;
                case 1:
                    showFragment(locationFragment);
                    hideFragment(trendsFragment);
                    hideFragment(chartsFragment);
                    break;
                case 2:
                    showFragment(chartsFragment);
                    hideFragment(trendsFragment);
                    hideFragment(locationFragment);
                    break;
            }
        });

    }

    /**
     * Each call commits a separate transaction, so one segment switch issues three commits. Commit
     * is asynchronous, so the change applies when the manager runs its pending transactions.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        ft.show(fragment);
        ft.commit();
    }

    private void hideFragment(Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        ft.hide(fragment);
        ft.commit();
    }

    /**
     * Navigation finds the NavController through the fragment's view, so this must only run while
     * that view exists.
     */
    private void toPremium() {
        NavDirections subscription = StatisticsFragmentDirections.actionStatisticsFragmentToSubscriptionFragment();
        Navigation.findNavController(getView()).navigate(subscription);
    }

}
