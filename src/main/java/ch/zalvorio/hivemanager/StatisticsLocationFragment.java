package ch.zalvorio.hivemanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.Storage.Storage;

/**
 * Location tab of the statistics screen: where the apiary lies. The map library's host (Google
 * Play services) is not available, so the apiary's latitude and longitude are shown as text.
 */
public class StatisticsLocationFragment extends Fragment {

    private TextView latLonTextView;

    /**
     * Kept so that a call before the view exists is shown once it is created.
     */
    private String latLonText = "";

    public StatisticsLocationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics_location, container, false);

        latLonTextView = view.findViewById(R.id.statisticsLocation_latLon_textView);
        latLonTextView.setText(latLonText);

        return view;
    }

    /**
     * Shows the location of the yard with this id. An unknown yard shows nothing.
     */
    public void setLatLon(String yardId) {
        Yard yard = Storage.getInstance().getYard(yardId);

        latLonText = yard == null ? ""
                : getString(R.string.statisticsLocation_latLon, yard.getLatitude(), yard.getLongitude());

        if (latLonTextView != null) {
            latLonTextView.setText(latLonText);
        }
    }
}
