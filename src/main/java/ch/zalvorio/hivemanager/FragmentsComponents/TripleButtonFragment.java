/*
 * Shows a titled row of three image buttons that act as one choice: a press dims all three to
 * alpha 0.1 and clears the three flags, then brightens the pressed button and sets its flag.
 * setValues and setTitle fill the images and title, getSelectedValue reads the choice as 0, 1 or
 * 2, and setSelected applies one. These all use the views bound in onCreateView, so they must run
 * after it.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.R;

public class TripleButtonFragment extends Fragment {

    private TextView titleLabel;
    private ImageButton button1;
    private ImageButton button2;
    private ImageButton button3;

    /**
     * At most one flag is true at a time, because every setter calls reset first.
     */
    private boolean one = false;
    private boolean two = false;
    private boolean three = false;


    public TripleButtonFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_triple_button, container, false);

        titleLabel = view.findViewById(R.id.textView_triple_button_title);
        button1 =  view.findViewById(R.id.btn_triple_button1);
        button2 =  view.findViewById(R.id.btn_triple_button2);
        button3 =  view.findViewById(R.id.btn_triple_button3);


        // Starts with all three buttons dimmed and nothing selected.
        reset();

        button1.setOnClickListener(V -> {
            setOne();
        });
        button2.setOnClickListener(V -> {
            setTwo();
        });
        button3.setOnClickListener(V -> {
            setThree();
        });

        return view;
    }


    public void test() {
        System.out.println("priting test");
    }


    public void setTitle(String title){
        titleLabel.setText(title);
    }

    /**
     * imgIds must hold at least three ids, used in order for buttons one to three.
     */
    public void setValues(int[] imgIds, String title) {
        button1.setImageResource(imgIds[0]);
        button2.setImageResource(imgIds[1]);
        button3.setImageResource(imgIds[2]);
        titleLabel.setText(title);
    }



    private void reset() {
            button1.setAlpha(0.1f);
            button2.setAlpha(0.1f);
            button3.setAlpha(0.1f);
            one = false;
            two = false;
            three = false;
    }

    private void setOne() {
        reset();
        button1.setAlpha(1f);
        one = true;
    }

    private void setTwo() {
        reset();
        button2.setAlpha(1f);
        two = true;
    }

    private void setThree() {
        reset();
        button3.setAlpha(1f);
        three = true;
    }

    public int getSelectedValue() {
        if(one)return 0;
        if(two)return 1;
        if(three)return 2;
        // With nothing selected, as right after creation, the result is 1, the same as a pressed
        // middle button.
        return 1;
    }

    /**
     * Values other than 0, 1 and 2 change nothing, so the previous choice stays.
     */
    public void setSelected(int v) {
        if(v==0){
            setOne();
        }
        if(v==1){
            setTwo();
        }
        if(v==2){
            setThree();
        }
    }



}
