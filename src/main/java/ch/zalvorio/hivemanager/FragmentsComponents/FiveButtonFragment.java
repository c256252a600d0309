/*
 * Shows five image buttons under a title as on/off toggles and exposes their state as five
 * booleans. Each toggle method flips one flag and sets the matching button's alpha, 1.0 for on and
 * 0.3 for off, so the flags and the dimming stay in step, and reset turns all five off. Selection
 * can be set from an index or from an ActionInspection's seen flags, and getSelected reports the
 * lowest lit index. The button fields are assigned in onCreateView, so setValues, reset and the
 * toggles need the view to exist first.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.Models.Actions.ActionInspection;
import ch.zalvorio.hivemanager.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class FiveButtonFragment extends Fragment {

    private ImageButton button1;
    private ImageButton button2;
    private ImageButton button3;
    private ImageButton button4;
    private ImageButton button5;
    private TextView titleLabel;
    /**
     * Each flag mirrors whether its button is shown at full opacity.
     */
    private boolean one = false;
    private boolean two = false;
    private boolean three = false;
    private boolean four = false;
    private boolean five = false;

    public boolean isOne(){ return this.one; }
    public boolean isTwo(){ return this.two; }
    public boolean isThree(){ return this.three; }
    public boolean isFour(){ return this.four; }
    public boolean isFive(){ return this.five; }

    public FiveButtonFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_five_button, container, false);
        this.button1 = fragmentView.findViewById(R.id.btn_five_button1);
        this.button2 = fragmentView.findViewById(R.id.btn_five_button2);
        this.button3 = fragmentView.findViewById(R.id.btn_five_button3);
        this.button4 = fragmentView.findViewById(R.id.btn_five_button4);
        this.button5 = fragmentView.findViewById(R.id.btn_five_button5);
        this.titleLabel = fragmentView.findViewById(R.id.textView_fiveBtn_title);

        // Starts each new view with every button dimmed and every flag off, whatever alpha the
        // layout gives the buttons.
        reset();

        // Clicks toggle, so a second tap on the same button turns it off again, and several
        // buttons can be on at once.
        button1.setOnClickListener(view -> setOne());
        button2.setOnClickListener(view -> settwo());
        button3.setOnClickListener(view -> setThree());
        button4.setOnClickListener(view -> setFour());
        button5.setOnClickListener(view -> setFive());

        return fragmentView;
    }

    /**
     * Expects at least five drawable ids, applied to the buttons in order; fewer entries throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setValues(int[] images, String title){
        this.button1.setImageResource(images[0]);
        this.button2.setImageResource(images[1]);
        this.button3.setImageResource(images[2]);
        this.button4.setImageResource(images[3]);
        this.button5.setImageResource(images[4]);
        this.titleLabel.setText(title);
    }

    /**
     * Toggles rather than forcing on: calling it for an index that is already lit dims that
     * button. Numbers outside 0 to 4 change nothing.
     */
    public void setSelected(int number){
        switch (number) {
            case 0: setOne();
                break;
            case 1: settwo();
                break;
            case 2: setThree();
                break;
            case 3: setFour();
                break;
            case 4: setFive();
                break;
        }
    }

    /**
     * isQueenSeen, isEggsSeen, isBroodOSeen, isBroodCSeen and isSwarmCellsSeen toggle buttons one
     * to five in that order, and a null action changes nothing. Because these calls toggle, the
     * result matches the action only when every button starts off.
     */
    public void setSelected(ActionInspection action){
        if(action != null){
            if(action.isQueenSeen()){
                setOne();
            }
            if(action.isEggsSeen()){
                settwo();
            }
            if(action.isBroodOSeen()){
                setThree();
            }
            if(action.isBroodCSeen()){
                setFour();
            }
            if(action.isSwarmCellsSeen()){
                setFive();
            }
        }

    }

    /**
     * Same pattern as the other four toggles: on becomes off at alpha 0.3, and off becomes on at
     * alpha 1.0.
     */
    public void setOne(){
        if(this.one){
            this.button1.setAlpha(0.3f);
            this.one = false;
        }else{
            this.button1.setAlpha(1.0f);
            this.one = true;
        }
    }

    public void settwo(){
        if(this.two){
            this.button2.setAlpha(0.3f);
            this.two = false;
        }else{
            this.button2.setAlpha(1.0f);
            this.two = true;
        }
    }

    public void setThree(){
        if(this.three){
            this.button3.setAlpha(0.3f);
            this.three = false;
        }else{
            this.button3.setAlpha(1.0f);
            this.three = true;
        }
    }

    public void setFour(){
        if(this.four){
            this.button4.setAlpha(0.3f);
            this.four = false;
        }else{
            this.button4.setAlpha(1.0f);
            this.four = true;
        }
    }

    public void setFive(){
        if(this.five){
            this.button5.setAlpha(0.3f);
            this.five = false;
        }else{
            this.button5.setAlpha(1.0f);
            this.five = true;
        }
    }

    public void reset(){
        this.button1.setAlpha(0.3f);
        this.button2.setAlpha(0.3f);
        this.button3.setAlpha(0.3f);
        this.button4.setAlpha(0.3f);
        this.button5.setAlpha(0.3f);
        this.one = false;
        this.two = false;
        this.three = false;
        this.four = false;
        this.five = false;
    }

    /**
     * Returns the index of the first lit button, checked from one to five; with two and four lit
     * it returns 1. With none lit it also returns 0, the same value as when only button one is
     * lit.
     */
    public int getSelected(){
        if(this.one){
            return 0;
        }
        if(this.two){
            return 1;
        }
        if(this.three){
            return 2;
        }
        if(this.four){
            return 3;
        }
        if(this.five){
            return 4;
        }
        return 0;
    }
}
