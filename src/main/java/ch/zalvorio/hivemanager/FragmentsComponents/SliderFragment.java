/*
 * Shows a titled seek bar and keeps its latest position in sliderValue, which the change listener
 * updates on every move. setSliderTitle and setValue use the views bound in onCreateView, so they
 * must be called after it.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.R;

public class SliderFragment extends Fragment {

    TextView seekBarTitle;
    SeekBar seekBar;
    private int sliderValue = 0;



    public SliderFragment() {
        // Required empty public constructor
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_slider, container, false);



        seekBar = view.findViewById(R.id.seekBar_slider);
        seekBarTitle = view.findViewById(R.id.txtView_slider_title);

        // The range becomes 0 to 99, and setProgress clamps any value outside it.
        seekBar.setMax(99);

        // perform seek bar change listener event used for getting the progress value
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                // Runs for user drags and for setProgress calls alike, so setValue also updates
                // sliderValue.
                sliderValue = progressValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                System.out.println(sliderValue);
            }
        });

        return view;
    }


    public void setSliderTitle(String title) {
        seekBarTitle.setText(title);
    }

    public int getValue() {
        // Returns 0 until the bar has changed at least once.
        return sliderValue;
    }

    /**
     * Goes through the seek bar rather than the field, so the listener stores the clamped value; a
     * call of 150 stores 99.
     */
    public void setValue(int v) {
            seekBar.setProgress(v);
    }


}
