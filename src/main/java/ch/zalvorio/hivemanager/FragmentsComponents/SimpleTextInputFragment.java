/*
 * Inflates the fragment_simple_text_input layout and returns it, keeping no references to its
 * views and adding no behavior of its own.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.R;

/**
 * Simple text input
 */
public class SimpleTextInputFragment extends Fragment {


    public SimpleTextInputFragment() {
        // Required empty public constructor
    }



    /**
     * The layout is inflated with attachToRoot false, so container only supplies layout parameters
     * and the fragment manager attaches the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_simple_text_input, container, false);



        return view;
    }
}
