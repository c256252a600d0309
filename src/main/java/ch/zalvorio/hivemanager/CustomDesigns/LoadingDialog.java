/*
 * Shows a non-cancelable loading dialog with a label. The label is left as the layout defines it
 * unless the constructor was given text. startAnimation must run before dismissDialog.
 */
package ch.zalvorio.hivemanager.CustomDesigns;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ch.zalvorio.hivemanager.R;

/**
 * Custom dialog that shows the loading animation with a custom label.
 */
public class LoadingDialog {

    private Activity activity;
    private AlertDialog dialog;
    /**
     * Stays null with the one-argument constructor.
     */
    private String text;

    //Constructor
    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public LoadingDialog(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    TextView label;

    public void startAnimation (){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();

        View view = inflater.inflate(R.layout.custom_loading_layout, null);

        label = view.findViewById(R.id.loadingDialog_label);

        // With null text the layout's own label text is kept.
        if (this.text != null){
            label.setText(text);
        }

        //Set Layout
        builder.setView(view);

        //Make dialog not dismissable by touching outside of it
        builder.setCancelable(false);

        // Each call overwrites the stored dialog, so dismissDialog closes only the latest one.
        dialog = builder.create();
        dialog.show();
    }

    public void dismissDialog (){
        // Closes the dialog from the last startAnimation call.
        dialog.dismiss();
    }
}
