package ch.zalvorio.hivemanager.CustomDesigns;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ch.zalvorio.hivemanager.R;

/**
 * Custom dialog that is used for yes/no dialog to verify actions
 */
public class CustomVerifyDialog {

    private Activity activity;
    private AlertDialog dialog;
    private String titleText;
    private String bodyText;
    private String btnYesText;
    /**
     * Applies only with the first constructor. The other two overwrite it.
     */
    private String btnCancelText = "Cancel";
    /**
     * Null with the first two constructors. registerListener must be called before either button
     * is pressed, because dismissDialog and cancelBtnPressed call it without a check.
     */
    VerifyDialogListener listener;

    //Constructor for dialog without additional cancel buttontext
    public CustomVerifyDialog(Activity activity, String titleText, String bodyText, String btnYesText) {
        this.activity = activity;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.btnYesText = btnYesText;
    }

    //Constructor for dialog with additional cancel buttontext
    public CustomVerifyDialog(Activity activity, String titleText, String bodyText, String btnYesText, String btnCancelText) {
        this.activity = activity;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.btnYesText = btnYesText;
        this.btnCancelText = btnCancelText;
    }

    //Constructor for dialog with additional cancel buttontext and listener
    public CustomVerifyDialog(Activity activity, String titleText, String bodyText, String btnYesText, String btnCancelText, VerifyDialogListener listener) {
        this.activity = activity;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.btnYesText = btnYesText;
        this.btnCancelText = btnCancelText;
        this.listener = listener;
    }

    TextView title;
    TextView body;
    Button yesBtn;
    Button cancelBtn;


    //Register the listener after the dialog is created
    public void registerListener(VerifyDialogListener listener){
        this.listener = listener;
    }


    /**
     * Must be called before dismissDialog or cancelBtnPressed, since both use dialog.
     */
    public void showDialog (){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();

        View view = inflater.inflate(R.layout.custom_yes_no_dialog, null);

        title = view.findViewById(R.id.custom_yesnodialog_title);
        body = view.findViewById(R.id.custom_yesnodialog_body);
        yesBtn = view.findViewById(R.id.custom_dialog_yes_btn);
        cancelBtn = view.findViewById(R.id.custom_dialog_cancel_btn);


        //set titles of the Buttons
        yesBtn.setText(btnYesText);
        cancelBtn.setText(btnCancelText);

        // The yes button goes through dismissDialog, so calling dismissDialog from code also fires
        // the verify action.
        yesBtn.setOnClickListener((v) -> {
            dismissDialog();
        });

        cancelBtn.setOnClickListener((v) -> {
            cancelBtnPressed();
        });

        //set title and body
        title.setText(titleText);
        body.setText(bodyText);

        //Set Layout
        builder.setView(view);

        //Make dialog not dismissable by touching outside of it
        builder.setCancelable(false);

        dialog = builder.create();
        dialog.show();
    }


    //Dismisses dialog and performs action in the listener
    public void dismissDialog (){
        // The listener runs before the dialog closes. If it throws, the dialog stays open.
        listener.onVerifiyButtonPressed();
        dialog.dismiss();
    }


    //Dismisses dialog an performs the cancel-action
    public void cancelBtnPressed(){
        // onCancelButtonPressed has an empty default, so cancel only closes the dialog unless the
        // listener overrides it.
        listener.onCancelButtonPressed();
        dialog.dismiss();
    }
}
