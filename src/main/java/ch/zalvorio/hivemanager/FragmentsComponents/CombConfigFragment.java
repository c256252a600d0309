/*
 * Reads and writes four comb counts (brood, honey, drone, feeding) through number-button widgets
 * and turns them into a CombConfig record. The widgets are bound in onCreateView, so getConfig and
 * setConfig work only after the view has been created. getConfig gives the record a fresh id and
 * date on every call.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.Models.CombConfig;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Utility.Fx;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;

import java.util.UUID;

public class CombConfigFragment extends Fragment {

    /**
     * Bound in onCreateView and null until then, like the other three counters.
     */
    ElegantNumberButton broodCombs;
    ElegantNumberButton droneCombs;
    ElegantNumberButton feedingCombs;
    ElegantNumberButton honeyCombs;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_comb_config, container, false);

        broodCombs = (ElegantNumberButton) view.findViewById(R.id.combConfig_brood_combs);
        honeyCombs = (ElegantNumberButton) view.findViewById(R.id.combConfig_honey_combs);
        droneCombs = (ElegantNumberButton) view.findViewById(R.id.combConfig_drone_combs);
        feedingCombs = (ElegantNumberButton) view.findViewById(R.id.combConfig_feeding_combs);

        return view;
    }

    public void hideView() {
        // getView() is null before onCreateView has run and after the view is destroyed, so call
        // this only while the view exists.
        getView().setVisibility(View.GONE);
    }

    public CombConfig getConfig() {
        // Each call yields a new id: the prefix followed by a random 36-character UUID. Two calls
        // with the same counts therefore give two different ids.
        String id = "comb_config-colony-";
        id += UUID.randomUUID().toString();

        CombConfig combConfig = new CombConfig();

        combConfig.setId(id);
        combConfig.setDateAdded(Fx.getDate());
        combConfig.setDateAction(Fx.getDate());
        // Integer.parseInt throws NumberFormatException if a widget's text is not a plain integer.
        combConfig.setBroodCombs(Integer.parseInt(broodCombs.getNumber()));
        combConfig.setHoneyCombs(Integer.parseInt(honeyCombs.getNumber()));
        combConfig.setDroneCombs(Integer.parseInt(droneCombs.getNumber()));
        combConfig.setFeedingCombs(Integer.parseInt(feedingCombs.getNumber()));

        return combConfig;
    }

    public void setConfig(CombConfig config) {
        // Each count becomes text through string concatenation, so 3 becomes "3", the form
        // getConfig parses back.
        broodCombs.setNumber(""+config.getBroodCombs());
        honeyCombs.setNumber(""+config.getHoneyCombs());
        droneCombs.setNumber(""+config.getDroneCombs());
        feedingCombs.setNumber(""+config.getFeedingCombs());
    }
}
