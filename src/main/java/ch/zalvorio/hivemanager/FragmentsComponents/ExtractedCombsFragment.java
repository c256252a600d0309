/*
 * Lets the user pick a yard, then an occupied hive in that yard, and a number of brood combs to
 * take from that hive's colony. Choosing a yard reloads the hive spinner from Storage. Choosing a
 * hive looks up its colony id through hivesMap, limits the comb stepper to that colony's brood
 * comb count, and remembers the colony for getColonyToExtract. An empty colonyToExtract means no
 * colony is chosen, and getStepperValue reads the stepper's current number.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.CombConfig;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExtractedCombsFragment extends Fragment {
    Spinner yardsSpinner;
    Spinner hivesSpinner;
    ElegantNumberButton broodCombs;
    ArrayList<Yard> yards = new ArrayList<>();
    ArrayList<Box> hives =  new ArrayList<>();
    int selecetedYard;
    int selectedHive;
    /**
     * Maps each listed hive name to its colony id. It is filled by getHives and never cleared, so
     * a later hive with the same name replaces the earlier colony id.
     */
    Map<String, String> hivesMap = new HashMap<>();
    /**
     * Stays empty until a hive with a colony is selected, and is reset to empty when either
     * spinner reports nothing selected.
     */
    String colonyToExtract = "";

    public ExtractedCombsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_extracted_combs, container, false);
        yardsSpinner = rootView.findViewById(R.id.extCombs_yards_spinner);
        hivesSpinner = rootView.findViewById(R.id.extCombs_hives_spinner);
        broodCombs = rootView.findViewById(R.id.extCombs_combsExt_stepper);
        yards = Storage.getInstance().getYards();
        // The hive list starts with the first yard. With no yards at all, the hive list is empty.
        hives = yards.isEmpty() ? new ArrayList<Box>()
                : Storage.getInstance().getHivesFromYard(yards.get(0).getId());

        ArrayAdapter<String> adapterYards = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item,
                getYards(yards));
        adapterYards.setDropDownViewResource(R.layout.spinner_item);
        yardsSpinner.setAdapter(adapterYards);
        ArrayAdapter<String> adapterHives = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item,
                getHives(hives));
        adapterHives.setDropDownViewResource(R.layout.spinner_item);
        hivesSpinner.setAdapter(adapterHives);

        // The first stored hive sets the initial stepper range only when it holds a colony; an
        // empty first hive leaves the range and colonyToExtract unchanged.
        Box hive = !hives.isEmpty() ? hives.get(0) : null;
        if(hive != null && !hive.isEmpty()){
            setBroodCombs(hive.getColonyId());
            this.colonyToExtract = hive.getColonyId();
        }

        yardsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Position arg2 indexes yards directly because the yard spinner lists every yard
                // in the order getYards produced them.
                setHives(yards.get(arg2).getId());
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                colonyToExtract = "";
            }

        });

        hivesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The spinner item is a hive name, so the colony id comes from hivesMap; a name
                // missing from the map gives null.
                setBroodCombs(hivesMap.get(arg0.getItemAtPosition(arg2)));
                colonyToExtract = hivesMap.get(arg0.getItemAtPosition(arg2));
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                colonyToExtract = "";
            }
        });
        return rootView;
    }

    public String getColonyToExtract(){
        return this.colonyToExtract;
    }

    public int getStepperValue(){
        // The stepper reports its number as text, so it is parsed here to an int.
        return Integer.parseInt(broodCombs.getNumber());
    }

    /**
     * Replaces the hive adapter with a new one built from the chosen yard's hives instead of
     * changing the existing one.
     */
    private void setHives(String id){
        hives = Storage.getInstance().getHivesFromYard(id);
        ArrayAdapter<String> adapterHives = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item,
                getHives(hives));
        adapterHives.setDropDownViewResource(R.layout.spinner_item);
        hivesSpinner.setAdapter(adapterHives);
    }

    private void setBroodCombs(String colonyId){
        // With no comb configuration the range collapses to 0..0, so no combs can be chosen;
        // otherwise the upper bound is the colony's brood comb count, for example a config with 8
        // brood combs allows 0 to 8.
        CombConfig combConfig = Storage.getInstance().getCombConfigForColony(colonyId);
        if(combConfig != null){
            broodCombs.setRange(0, combConfig.getBroodCombs());
        }else{
            broodCombs.setRange(0,0);
        }
    }

    /**
     * Only hives that are not empty are listed and mapped, so the spinner never offers a hive
     * without a colony.
     */
    private ArrayList<String> getHives(ArrayList<Box> hives){
        ArrayList<String> values = new ArrayList<>();
        for(Box hive: hives){
            if(!hive.isEmpty() ){
                values.add(hive.getBoxName());
                hivesMap.put(hive.getBoxName(), hive.getColonyId());
            }
        }
        return values;
    }

    /**
     * Yard names in list order, so spinner positions line up with indexes in yards.
     */
    private ArrayList<String> getYards(ArrayList<Yard> yards){
        ArrayList<String> values = new ArrayList<>();
        for(Yard yard: yards){
            values.add(yard.getName());
        }
        return values;
    }

}
