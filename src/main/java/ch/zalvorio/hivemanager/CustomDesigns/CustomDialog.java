/*
 * Shows a non-cancelable dialog with a title, a body text and a close button. The texts are kept
 * by the constructor and applied each time showDialog builds the dialog.
 */
package ch.zalvorio.hivemanager.CustomDesigns;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ch.zalvorio.hivemanager.R;

public class CustomDialog {

    private Activity activity;
    /**
     * Null until showDialog runs, so dismissDialog only works after showDialog.
     */
    private AlertDialog dialog;
    private String titleText;
    private String bodyText;

    //Constructor for dialog with title and body text
    public CustomDialog(Activity activity, String titleText, String bodyText) {
        this.activity = activity;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    TextView title;
    TextView body;
    Button closeBtn;

    public void showDialog (){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();

        // Inflated without a parent because AlertDialog.Builder.setView supplies its container.
        View view = inflater.inflate(R.layout.custom_dialog_layout, null);

        title = view.findViewById(R.id.custom_dialog_title);
        body = view.findViewById(R.id.custom_dialog_body);
        closeBtn = view.findViewById(R.id.custom_dialog_close_btn);


        // The close button is the only way out, since touching outside the dialog does not cancel
        // it.
        closeBtn.setOnClickListener((v) -> {
            dismissDialog();
        });

        //set title and body
        title.setText(titleText);
        body.setText(bodyText);

        //Set Layout
        builder.setView(view);

        //Make dialog not dismissable by touching outside of it
        builder.setCancelable(false);

        // Each call creates and shows a new dialog and overwrites this field, so dismissDialog
        // closes only the latest one.
        dialog = builder.create();
        dialog.show();
    }

    public void dismissDialog (){
        // Closes the dialog created by the last showDialog call.
        dialog.dismiss();
    }
}
