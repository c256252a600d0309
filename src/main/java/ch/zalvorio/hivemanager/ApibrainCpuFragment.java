package ch.zalvorio.hivemanager;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import ch.zalvorio.hivemanager.Apibrain.ApibrainActivity;

/**
 * The ApiBrain screen as a navigation destination. The screen itself is ApibrainActivity: this
 * destination opens it with its arguments as the activity's extras, then leaves the back stack so
 * that going back from the activity returns to where the user came from.
 */
public class ApibrainCpuFragment extends Fragment {

    private static final String INTENT_EXTRA_DEVICE_NAME = "INTENT_EXTRA_DEVICE_NAME";
    private static final String INTENT_EXTRA_YARD_ID = "INTENT_EXTRA_YARD_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            ApibrainCpuFragmentArgs args = ApibrainCpuFragmentArgs.fromBundle(getArguments());
            Intent intent = new Intent(requireContext(), ApibrainActivity.class)
                    .putExtra(INTENT_EXTRA_DEVICE_NAME, args.getMDeviceName())
                    .putExtra(INTENT_EXTRA_YARD_ID, args.getYardID());
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NavHostFragment.findNavController(this).popBackStack();
    }
}
