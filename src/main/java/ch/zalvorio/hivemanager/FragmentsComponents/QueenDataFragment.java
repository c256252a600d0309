/*
 * Collects a queen's year, race, origin, colour and two numbers, builds a new Queen from them, and
 * can fill the form from a stored queen. Year and race are spinners, while origin and colour come
 * from two child fragments declared in this fragment's layout, which receive their images and
 * titles here. Race and colour are stored as positions or indexes. The year spinner offers the
 * current year and the four before it, and grows by one entry when a stored queen's year is not
 * among them.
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

import ch.zalvorio.hivemanager.Models.Queen;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;
import ch.zalvorio.hivemanager.Utility.ImageGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * A simple {@link Fragment} subclass.
 */
public class QueenDataFragment extends Fragment {

    /**
     * Backs the year adapter directly, which is why getYearSelected can append to it and then
     * notify the adapter.
     */
    List<String> last5Years;
    Spinner queenYear;
    TripleButtonFragment queenOriginGroup;
    Spinner queenRace;
    FiveButtonFragment queenColorGroup;
    EditText queenNumber;
    EditText queenStudbookNumber;

    public QueenDataFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_queen_data, container, false);
        this.queenRace = rootView.findViewById(R.id.spinner_queen_origin);
        this.queenYear = rootView.findViewById(R.id.spinner_queen_year);
        this.queenNumber = rootView.findViewById(R.id.textInput_queen_number);
        this.queenStudbookNumber = rootView.findViewById(R.id.textInput_queen_studbook_number);

        ///////////////////////////
        ///YEAR SPINNER
        last5Years = getLast5Years();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                R.layout.spinner_item,
                last5Years);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        queenYear.setAdapter(adapter);

        //QUEEN RACE SPINNER
        ArrayAdapter<CharSequence> adapterRace = ArrayAdapter.createFromResource(getContext(),
                R.array.queenRaces_array,
                R.layout.spinner_item);
        adapterRace.setDropDownViewResource(R.layout.spinner_item);
        this.queenRace.setAdapter(adapterRace);

        ///////////////////////////
        ///QUEEN ORIGIN PICKER
        this.queenOriginGroup = (TripleButtonFragment) getChildFragmentManager().findFragmentById(R.id.queen_origin_fragment);
        this.queenOriginGroup.setValues(ImageGroup.queenOrigin, getResources().getString(R.string.queenOrigin));

        ///////////////////////////
        ///QUEEN COLOR PICKER
        this.queenColorGroup = (FiveButtonFragment) getChildFragmentManager().findFragmentById(R.id.queen_color_fragment);
        this.queenColorGroup.setValues(ImageGroup.queenColor, getResources().getString(R.string.queenColor));

        System.out.println(getLast5Years());

        return rootView;
    }

    private List<String> getLast5Years() {
        List<String> last5YearsList = new ArrayList<>();
        // i runs 0, -1, ..., -4, giving five year strings from the current year back four years; a
        // fresh Calendar on each pass keeps the offsets from adding up.
        for(int i = 0; i >= -4; i--){
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.YEAR, i);
            last5YearsList.add(cal.get(Calendar.YEAR) + "");
        }
        System.out.println(last5YearsList);
        return last5YearsList;
    }

    public Queen getQueen(){
        // Each call creates a new random id, so the result is always a new record; the elevation
        // is fixed to the string 0.
        String id = "queen-" + UUID.randomUUID().toString();
        Queen queen = new Queen();
        queen.setId(id);
        // Every year item is a decimal string made by getLast5Years or getYearSelected, so parsing
        // it succeeds.
        queen.setQueenYear(Integer.valueOf(queenYear.getSelectedItem().toString()));
        queen.setQueenOrigin(queenOriginGroup.getSelectedValue());
        queen.setQueenElevation("0");
        queen.setQueenRace(queenRace.getSelectedItemPosition());
        // getSelected gives the first lit colour button, or 0 when none is lit.
        queen.setQueenColor(queenColorGroup.getSelected());
        queen.setQueenNumber1(queenNumber.getText().toString());
        queen.setQueenNumber2(queenStudbookNumber.getText().toString());
        queen.setDateAdded(Fx.getDate());
        queen.setDateAction(Fx.getDate());

        return queen;
    }

    public void setData(String id){
        Queen queen = Storage.getInstance().getQueen(id);
        // Origin and colour are set through the child groups; the colour group toggles, so it
        // matches the stored colour only when no colour button is lit beforehand.
        this.queenOriginGroup.setSelected(queen.getQueenOrigin());
        this.queenRace.setSelection(queen.getQueenRace(), true);
        // Selects the stored year, adding it to the spinner list if it is not already there.
        this.getYearSelected(queen.getQueenYear());
        this.queenColorGroup.setSelected(queen.getQueenColor());
        this.queenNumber.setText(queen.getQueenNumber1());
        this.queenStudbookNumber.setText(queen.getQueenNumber2());
    }

    /**
     * Linear search over the year strings. For example, a year five years back is not found, so it
     * is appended as the sixth entry and selected at index 5; a later call for the same year then
     * finds it.
     */
    private void getYearSelected(int year){
        boolean yearMissing = true;
        for(int i = 0; i < this.last5Years.size(); i++){
            if(this.last5Years.get(i).equals(year + "")){
                this.queenYear.setSelection(i);
                yearMissing = false;
                break;
            }
        }
        if(yearMissing){
            this.last5Years.add(year + "");
            ((ArrayAdapter<?>) this.queenYear.getAdapter()).notifyDataSetChanged();
            this.queenYear.setSelection(this.last5Years.size()-1);
        }

    }
}
