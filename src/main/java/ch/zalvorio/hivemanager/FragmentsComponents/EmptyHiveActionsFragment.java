/*
 * Offers two actions for an empty hive: moving colonies or starting a new colony. onCreateView
 * reads three ids from the navigation arguments. onViewCreated wires both buttons to one click
 * handler, which picks the action by view id and navigates with the needed ids.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.R;

public class EmptyHiveActionsFragment extends Fragment implements View.OnClickListener {

    String colonyId;
    String hiveId;
    String yardId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emptyhive_actions, container, false);
        // Each call parses the bundle again, and each throws IllegalArgumentException if colonyId,
        // hiveId or yarId is missing.
        colonyId = EmptyHiveActionsFragmentArgs.fromBundle(getArguments()).getColonyId();
        hiveId = EmptyHiveActionsFragmentArgs.fromBundle(getArguments()).getHiveId();
        yardId = EmptyHiveActionsFragmentArgs.fromBundle(getArguments()).getYarId();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.emptyhiveActions_moveColonies).setOnClickListener(this);
        view.findViewById(R.id.emptyhiveActions_neeColony).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks from views other than the two buttons are ignored.
        switch ((view.getId())) {
            case R.id.emptyhiveActions_moveColonies:
                toMoveColonies();
                break;
            case R.id.emptyhiveActions_neeColony:
                toNewColonies();
                break;
        }
    }

    private void toMoveColonies() {
        // The move action receives colonyId and hiveId.
        EmptyHiveActionsFragmentDirections.ActionEmptyhiveActionsFragmentToActionMoveColoniesFragment action = EmptyHiveActionsFragmentDirections.actionEmptyhiveActionsFragmentToActionMoveColoniesFragment(colonyId,hiveId);
        Navigation.findNavController(getView()).navigate(action);
    }

    private void toNewColonies() {
        // The new-colony action receives only hiveId.
        EmptyHiveActionsFragmentDirections.ActionEmptyhiveActionsFragmentToActionNewColonyFragment action = EmptyHiveActionsFragmentDirections.actionEmptyhiveActionsFragmentToActionNewColonyFragment(hiveId);
        Navigation.findNavController(getView()).navigate(action);
    }
}
