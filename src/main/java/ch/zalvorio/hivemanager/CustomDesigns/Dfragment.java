/*
 * Abstract dialog fragment that builds an OK/CANCEL AlertDialog with fixed title and message
 * texts. Each button forwards to an abstract method that a subclass implements.
 */
package ch.zalvorio.hivemanager.CustomDesigns;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public abstract class Dfragment extends DialogFragment {


    /**
     * Called from the OK button; the dialog closes after the click.
     */
    public abstract void onPositiveButtonClick();
    public abstract void onNegativeButtonClick();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        // The title, message and button labels are literal strings here, not resources.
        builder.setMessage("Delete Everything")
                .setTitle("DELETE DB")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        onPositiveButtonClick();
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        onNegativeButtonClick();
                    }
                });

        return builder.create();
    }


}
