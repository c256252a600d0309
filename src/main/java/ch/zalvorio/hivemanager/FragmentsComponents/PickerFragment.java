/*
 * Shows a title over a spinner whose entries come either from a string-array resource or from a
 * list of strings, and reads back the chosen entry as text or as its position. The views are bound
 * in onCreateView, so setValues, the getters and setSelected need the view to exist.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.R;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class PickerFragment extends Fragment {

    public Spinner spinner;
    private TextView titleTextView;

    public PickerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_picker, container, false);
        this.titleTextView = fragmentView.findViewById(R.id.textView_title_pickerFragment);
        this.spinner = fragmentView.findViewById(R.id.spinner_pickerFragment);

        return fragmentView;
    }

    /**
     * Builds a new adapter on each call, replacing the previous entries and selection.
     */
    public void setValues(String title, int arrayResId){
        this.titleTextView.setText(title);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), arrayResId, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        this.spinner.setAdapter(adapter);
    }

    public void setValues(String title, ArrayList<String> values){
        this.titleTextView.setText(title);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item,
                values);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        this.spinner.setAdapter(adapter);
    }

    public String getSpinnerValue(){
        // Spinner.getSelectedItem returns null when the spinner has no entries, so calling
        // toString here then throws NullPointerException.
        return this.spinner.getSelectedItem().toString();
    }

    public int getSpinnerIntValue(){
        // Position in adapter order, so with a resource array it is the index into that array.
        return this.spinner.getSelectedItemPosition();
    }

    public void setSelected(int value){
        // The second argument asks the spinner to animate the change to the new position.
        this.spinner.setSelection(value, true);
    }
}
