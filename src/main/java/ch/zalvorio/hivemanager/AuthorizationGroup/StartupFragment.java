package ch.zalvorio.hivemanager.AuthorizationGroup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.cloudant.sync.documentstore.DocumentStoreException;

import ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer.Authorizer;
import ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer.AuthorizerListener;
import ch.zalvorio.hivemanager.Models.User;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Storage.StorageProvider;

/**
 * Start screen: a signed-in user goes on to the apiary dashboard once the local store is loaded;
 * anyone else signs in, signs up, confirms the code or resets the password here.
 */
public class StartupFragment extends Fragment implements AuthorizerListener {

    TextView message;
    EditText email;
    EditText password;
    EditText name;
    EditText preName;
    EditText code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_startup, container, false);

        message = view.findViewById(R.id.startup_message);
        email = view.findViewById(R.id.startup_email);
        password = view.findViewById(R.id.startup_password);
        name = view.findViewById(R.id.startup_name);
        preName = view.findViewById(R.id.startup_preName);
        code = view.findViewById(R.id.startup_code);

        view.findViewById(R.id.startup_signIn_btn).setOnClickListener((btn) ->
                Authorizer.getInstance().signIn(text(email), text(password)));
        view.findViewById(R.id.startup_signUp_btn).setOnClickListener((btn) ->
                Authorizer.getInstance().signUp(new User(text(email), text(password), text(name), text(preName))));
        view.findViewById(R.id.startup_confirm_btn).setOnClickListener((btn) ->
                Authorizer.getInstance().confirmSignUp(text(email), text(code)));
        view.findViewById(R.id.startup_resend_btn).setOnClickListener((btn) ->
                Authorizer.getInstance().resendConfirmationCode(text(email)));
        view.findViewById(R.id.startup_forgot_btn).setOnClickListener((btn) ->
                Authorizer.getInstance().forgotPassword(text(email)));
        view.findViewById(R.id.startup_newPassword_btn).setOnClickListener((btn) ->
                Authorizer.getInstance().confirmForgotPassword(text(password), text(code)));

        // The listener must be registered before prepare, which reports to it.
        Authorizer.getInstance().registerAuthorizerListener(this);
        Authorizer.getInstance().prepare(getContext());

        return view;
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    /**
     * Events may arrive on the client's callback thread; the message is shown on the UI thread.
     */
    private void show(int messageId) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> message.setText(messageId));
        }
    }

    /**
     * Opens the user's store and replicates it off the UI thread, then shows the dashboard.
     */
    private void openStorage() {
        show(R.string.startup_loading);
        Context context = getContext().getApplicationContext();
        new Thread(() -> {
            Storage storage = Storage.getInstance();
            storage.initStorage(context);
            // A new user's store holds no premium document yet: the one getEntities made is stored, once.
            try {
                if (!StorageProvider.getInstance().contains(storage.premiumDoc.getId())) {
                    storage.addPremiumDoc(storage.premiumDoc);
                }
            } catch (DocumentStoreException e) {
                e.printStackTrace();
            }
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> Navigation.findNavController(getView()).navigate(R.id.dashboardApiaryFragment, null,
                        new NavOptions.Builder().setPopUpTo(R.id.startupFragment, true).build()));
            }
        }).start();
    }

    @Override
    public void onInitialize() {
        Authorizer.getInstance().isSignedIn();
    }

    @Override
    public void onIsSignedInEvent() {
        openStorage();
    }

    @Override
    public void onLoginEvent() {
        openStorage();
    }

    @Override
    public void onIsSignedOutEvent() {
        show(R.string.startup_signedOut);
    }

    @Override
    public void onInvalidTokensEvent() {
        show(R.string.startup_signedOut);
    }

    @Override
    public void onLoginError() {
        show(R.string.startup_loginError);
    }

    @Override
    public void onUserNotConfirmed() {
        show(R.string.startup_notConfirmed);
    }

    @Override
    public void unknowUsername() {
        show(R.string.startup_unknownUser);
    }

    @Override
    public void onSignUpEvent() {
        show(R.string.startup_signedUp);
    }

    @Override
    public void onSignUpError() {
        show(R.string.startup_signUpError);
    }

    @Override
    public void onSignUpConfirmedEvent() {
        show(R.string.startup_confirmed);
    }

    @Override
    public void onVerificationCodeSent() {
        show(R.string.startup_codeSent);
    }

    @Override
    public void onForgotPwordEvent() {
        show(R.string.startup_forgotSent);
    }

    @Override
    public void onConfirmForgotPwordEvent() {
        show(R.string.startup_passwordReset);
    }
}
