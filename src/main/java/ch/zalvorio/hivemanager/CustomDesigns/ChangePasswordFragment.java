/*
 * Lets the user change their password by entering the old and new one. The button's click runs
 * changePassword. It rejects empty fields, then checks both passwords with Fx.isValidPassword, and
 * only then calls Authorizer.changePassword. The listener callbacks show a toast on the UI thread.
 * After success the back stack is popped to the profile screen.
 */
package ch.zalvorio.hivemanager.CustomDesigns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer.Authorizer;
import ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer.AuthorizerListener;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Utility.Fx;

/**
 * Screen for the user to change their password
 */
public class ChangePasswordFragment extends Fragment {

    /**
     * Bound in onCreateView and read when the button is tapped.
     */
    Button changePwBtn;

    EditText oldPasswordTextEdit;
    EditText newPasswordTextEdit;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);

        oldPasswordTextEdit = view.findViewById(R.id.changePw_oldPw_TextView);
        newPasswordTextEdit = view.findViewById(R.id.changePw_newPw_TextView);
        changePwBtn = view.findViewById(R.id.changePw_btn);

        // Each tap starts a new change request; the button stays enabled while one is pending.
        changePwBtn.setOnClickListener((btn) -> {
            changePassword();
        });


        return view;
    }

    /**
     * Checks are ordered: empty fields first, then validity of both passwords. The Authorizer is
     * called only when both checks pass.
     */
    private void changePassword(){
        String oldPassword = oldPasswordTextEdit.getText().toString();
        String newPassword = newPasswordTextEdit.getText().toString();

        // If either field is empty, only a warning toast is shown and no request is made.
        if (oldPassword.isEmpty()|| newPassword.isEmpty()){

            // Toasts are posted through runOnUiThread, which needs the fragment to still be
            // attached to an activity.
            getActivity().runOnUiThread(() -> {
                Toast.makeText(getContext(), getResources().getString(R.string.emptyFieldsWarn), Toast.LENGTH_SHORT).show();
            });
        } else {

            //Check if password is valid
            if (Fx.isValidPassword(oldPassword) && Fx.isValidPassword(newPassword)){

                //User is trying to change the password
                Authorizer.getInstance().changePassword(oldPassword, newPassword, new AuthorizerListener() {
                    // Shows a confirmation toast, then pops back to profileScreenFragment while
                    // keeping it on the stack.
                    @Override
                    public void onPasswordChanged() {
                        getActivity().runOnUiThread(() -> {
                            Toast.makeText(getContext(), getResources().getString(R.string.changePW), Toast.LENGTH_SHORT).show();
                        });

                        // getView() must be non-null here, so the fragment's view must still exist
                        // when the callback arrives.
                        Navigation.findNavController(getView()).popBackStack(R.id.profileScreenFragment, false);
                    }

                    @Override
                    public void onPasswordChangeError() {
                        // The error toast uses LENGTH_LONG, unlike the short toasts for input
                        // problems.
                        getActivity().runOnUiThread(() -> {
                            Toast.makeText(getContext(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                        });
                    }
                });
            } else {
                // Reached when either password fails Fx.isValidPassword; nothing is sent.
                getActivity().runOnUiThread(() -> {
                    Toast.makeText(getContext(), getResources().getString(R.string.invalidPW), Toast.LENGTH_SHORT).show();
                });
            }
        }
    }
}
