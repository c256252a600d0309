package ch.zalvorio.hivemanager.Settings.Profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.test.internal.runner.junit4.statement.UiThreadStatement;

import ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer.Authorizer;
import ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer.DBCredentials;
import ch.zalvorio.hivemanager.CustomDesigns.CustomDialog;
import ch.zalvorio.hivemanager.CustomDesigns.LoadingDialog;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;

import com.cloudant.sync.documentstore.DocumentStoreNotDeletedException;

//This class is the profile screen of the app.
public class ProfileScreenFragment extends Fragment {

    TextView username;
    Button changePw;
    Button feedback;
    Button signOut;

    Button bluetoothTstBtn;
    Button premiumBtn;

    TextView appVerTxtView;

    private LoadingDialog loadingDialog;


    //---------------
    // These Methods create the layout of the screen
    //---------------
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back sends the whole task to the background instead of leaving this screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                getActivity().moveTaskToBack(true);
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this,callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_screen, container, false);

        username = view.findViewById(R.id.profileScreen_editTxt_userName);
        changePw = view.findViewById(R.id.profileScreen_btn_changePw);
        feedback = view.findViewById(R.id.profileScreen_btn_feedback);
        signOut = view.findViewById(R.id.profileScreen_btn_signOut);
        appVerTxtView = view.findViewById(R.id.AppversionTextView);
        premiumBtn = view.findViewById(R.id.profileScreen_btn_premiumSubscription);

        loadData();
        changePw.setOnClickListener(v->toChangePw());
        feedback.setOnClickListener(v->toFeedback());

        loadingDialog = new LoadingDialog(getActivity());
        signOut.setOnClickListener(v->{
            // Sign-out first pushes local data to the remote database, so it is only attempted
            // with internet.
            if(Fx.isInternetAvailable()){
                signOut();
            }else {
                showDialog(getResources().getString(R.string.invalidLogoutTitle),getResources().getString(R.string.invalidLogoutMessage));
            }
        });

        premiumBtn.setOnClickListener(v->toSubscription());

        return view;
    }




    //---------------------
    //These methods handle the press on a button. After a button has been pressed, the app navigates to the screen according to the direction.
    //---------------------
    private void toChangePw(){
        // This only navigates while the profile screen is still the current destination. After a
        // quick double tap the destination has already changed, and navigating this action from
        // there would throw.
        if(Navigation.findNavController(getView()).getCurrentDestination().getId() == R.id.profileScreenFragment){
            NavDirections changePw = ProfileScreenFragmentDirections.actionProfileScreenFragmentToChangePasswordFragment();
            Navigation.findNavController(getView()).navigate(changePw);
        }
    }

    private void toFeedback(){
        if(Navigation.findNavController(getView()).getCurrentDestination().getId() == R.id.profileScreenFragment){
            NavDirections directionToFeedback = ProfileScreenFragmentDirections.actionProfileScreenFragmentToFeedbackFragment();
            Navigation.findNavController(getView()).navigate(directionToFeedback);
        }
    }


    private void toSubscription(){
        if(Navigation.findNavController(getView()).getCurrentDestination().getId() == R.id.profileScreenFragment){
            NavDirections subscription = ProfileScreenFragmentDirections.actionProfileScreenFragmentToSubscriptionFragment();
            Navigation.findNavController(getView()).navigate(subscription);
        }
    }



    //---------------------
    //These methods show the name of the user and the app version
    //---------------------
    private void loadData(){
        DBCredentials credentials = Authorizer.getInstance().getCredentials();

        if(credentials != null){
            String lastName = credentials.getName();
            String name = credentials.getPreName();

                // The name is shown as last name, then first name.
                this.username.setText(lastName + " " + name);
        }
        String appVersion = Fx.getAppVersion(getContext(), getActivity());
        appVerTxtView.setText("Version " + appVersion);
    }




    //---------------------
    //These methods handle the push replication to Remote Database. After the pushReplication is done the user will be signed out.
    //---------------------
    private void signOut(){

        // The loading dialog is shown before the background work starts.
        loadingDialog.startAnimation();

        // Order matters here. Local changes are pushed before signing out, and navigation to the
        // startup screen happens only after both finish. The work runs off the main thread because
        // replication and sign-out block; the navigation itself runs on the main thread.
        new Thread(() -> {
            try {
                Storage.getInstance().startPushReplication();
                Authorizer.getInstance().signOut();
                loadingDialog.dismissDialog();

                NavDirections signOut = ProfileScreenFragmentDirections.actionProfileScreenFragmentToStartupFragment();
                Activity activity = getActivity();
                if (activity != null) activity.runOnUiThread(() -> {
                    View currentView = getView();
                    if (currentView != null) Navigation.findNavController(currentView).navigate(signOut);
                });

            } catch (DocumentStoreNotDeletedException e) {
                loadingDialog.dismissDialog();
                e.printStackTrace();
            }

        }).start();
    }


    //------------------
    //This method shows a dialog when logging out is not possible
    //------------------
    private void showDialog(String title, String message) {
        CustomDialog dialog = new CustomDialog(getActivity(), title, message);

        try {
            // The dialog is shown on the main thread. Any failure is only printed.
            UiThreadStatement.runOnUiThread(dialog::showDialog);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
