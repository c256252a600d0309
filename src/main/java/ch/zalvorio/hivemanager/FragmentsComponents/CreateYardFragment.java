/*
 * Lets the user create a new yard or edit and delete an existing one, using an embedded child form
 * for the yard's fields. onCreateView reads the editYardId navigation argument: the value "noId"
 * means create mode, and any other id loads that yard from Storage into the form and shows the
 * delete button. Save and delete run their Storage call on a new worker thread, then switch to the
 * UI thread for toasts. On success they dismiss the loading dialog and pop back to the apiary
 * dashboard. The worker threads use mActivity and mContext, which are set only between onAttach
 * and onDetach.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.CustomDesigns.CustomVerifyDialog;
import ch.zalvorio.hivemanager.CustomDesigns.LoadingDialog;
import ch.zalvorio.hivemanager.CustomDesigns.VerifyDialogListener;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.YardsDashboard.NewYardFragment;

public class CreateYardFragment extends Fragment implements VerifyDialogListener {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Context mContext;
    private Activity mActivity;
    NewYardFragment newYardFragment;
    /**
     * Chooses updateYard over addYard when saving, and lets deletion run at all.
     */
    Boolean editingYard = false;
    /**
     * The yard loaded in edit mode; onDeleteButtonPressed passes this object, not the form's
     * current contents, to deleteYard.
     */
    Yard editYard;

    String yardId;
    Button saveBtn;
    private LoadingDialog loadingDialog;
    Button deleteBtn;
    private CustomVerifyDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_yard, container, false);
        // mActivity is already set here because onAttach runs before onCreateView.
        loadingDialog = new LoadingDialog(mActivity);
        // The form is a child fragment declared in this layout; its getYard supplies the object
        // that is saved.
        newYardFragment = (NewYardFragment) this.getChildFragmentManager().findFragmentById(R.id.createYard_newYard);
        saveBtn = view.findViewById(R.id.createYard_btn_save);
        deleteBtn = view.findViewById(R.id.createYard_btn_delete);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started before the worker thread begins; each path through onSaveButtonPressed
                // ends by dismissing it, on success inside toHiveOverview.
                loadingDialog.startAnimation();
                onSaveButtonPressed();

            }
        });
        // The lambda reads dialog only when clicked, so it can be registered before dialog is
        // created further down.
        deleteBtn.setOnClickListener(view1 -> dialog.showDialog());

        // get params passed from navigation
        yardId = CreateYardFragmentArgs.fromBundle(getArguments()).getEditYardId();
        // "noId" is the create-mode sentinel: it leaves editingYard false and the delete button
        // untouched, while any other string is looked up as a yard id.
        if (!yardId.equals("noId")) {
            deleteBtn.setVisibility(View.VISIBLE);
            //load yard to edit
            editYard = Storage.getInstance().getYard(yardId);
            newYardFragment.loadEditYard(editYard);
            editingYard = true;
        }

        // Registering this fragment routes the dialog's "Yes" to onVerifiyButtonPressed.
        dialog = new CustomVerifyDialog(mActivity, "WARNING", "Delete Yard: Are you sure?", "Yes");
        dialog.registerListener(this);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        mActivity = (Activity) context;
        mContext = context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
        mContext = null;
    }

    /**
     * Runs after the user confirms deletion; the spinner is shown before the worker thread starts.
     */
    @Override
    public void onVerifiyButtonPressed() {
        loadingDialog.startAnimation();
        onDeleteButtonPressed();
    }

    /**
     * Callable from a worker thread: the navigation is posted to the view's queue, so it runs on
     * the UI thread. Popping to dashboardApiaryFragment with inclusive false leaves that dashboard
     * on top.
     */
    private void toHiveOverview() {
        loadingDialog.dismissDialog();
        getView().post(() -> Navigation.findNavController(getView()).popBackStack(R.id.dashboardApiaryFragment ,false));
    }

    public void onSaveButtonPressed() {
        new Thread(() -> {
            Yard yard = newYardFragment.getYard();

            // Both Storage calls report success as a boolean; on false only the spinner is
            // dismissed, so the user stays on the form and can retry.
            if (editingYard) {
                //save edit
                if (Storage.getInstance().updateYard(yard)) {
                    mActivity.runOnUiThread(() -> {
                        Toast.makeText(mContext, getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
                    });
                    toHiveOverview();
                } else {
                    mActivity.runOnUiThread(() -> loadingDialog.dismissDialog());
                }


            } else {

                if (Storage.getInstance().addYard(yard)) {
                    mActivity.runOnUiThread(() -> {
                        Toast.makeText(mContext, getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
                    });
                    toHiveOverview();
                } else {
                    mActivity.runOnUiThread(() -> loadingDialog.dismissDialog());
                }

            }
        }).start();
    }

    /**
     * Does nothing when not editing, because there is no loaded yard to delete.
     */
    public void onDeleteButtonPressed() {
        new Thread(() -> {
            if (editingYard) {
                if (Storage.getInstance().deleteYard(editYard)) {
                    mActivity.runOnUiThread(() -> {
                        Toast.makeText(mContext, getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
                    });
                    toHiveOverview();
                } else {
                    mActivity.runOnUiThread(() -> loadingDialog.dismissDialog());
                }
            }
        }).start();
    }
}
