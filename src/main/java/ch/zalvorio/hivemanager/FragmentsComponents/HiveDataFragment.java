/*
 * Collects a hive's name and type and turns them into a new Box, or fills the form from a stored
 * hive for editing. The type spinner is loaded from the hiveType_array resource and the type is
 * stored as the spinner position, so the array order and the stored numbers must agree.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;

import java.util.UUID;

/**
 * A simple {@link Fragment} subclass.
 */
public class HiveDataFragment extends Fragment {

    private Spinner hiveTypeSpinner;
    private EditText hiveName;
    private Box editHive;

    public HiveDataFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_hive_data, container, false);
        hiveName = rootView.findViewById(R.id.textEdit_hive_name);
        hiveTypeSpinner = rootView.findViewById(R.id.spinner_hive_type);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.hiveType_array,
                R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        hiveTypeSpinner.setAdapter(adapter);

        return rootView;
    }

    public String getSelectedType(){
        return hiveTypeSpinner.getSelectedItem().toString();
    }

    public Box getNewHive(){
        // Each call makes a fresh random id with the box- prefix, so two calls give two distinct
        // hives.
        String id = "box-" + UUID.randomUUID().toString();
        Box newHive = new Box();
        newHive.setId(id);
        newHive.setBoxName(hiveName.getText().toString());
        // Stores the position of the selected type, not its text.
        newHive.setHiveType(hiveTypeSpinner.getSelectedItemPosition());
        newHive.setType("box");

        return newHive;
    }

    public void setData(String id){
        this.editHive = Storage.getInstance().getHive(id);
        // An id that Storage does not know leaves the form unchanged.
        if(this.editHive != null) {
            String[] hives = getResources().getStringArray(R.array.hiveType_array);
            int type = this.editHive.getHiveType();
            String typeString = "";
            // Only types below 7 are looked up in the array; the name found is then turned back
            // into a spinner position by Fx.getArrayPosition.
            if(type < 7){
                typeString = hives[type];
            }
            System.out.println(this.editHive.getBoxName());
            System.out.println(typeString);
            // Writes into views bound in onCreateView, so setData can only run after the view
            // exists.
            this.hiveName.setText(this.editHive.getBoxName());
            hiveTypeSpinner.setSelection(Fx.getArrayPosition(hives, typeString));
        }
    }

}
