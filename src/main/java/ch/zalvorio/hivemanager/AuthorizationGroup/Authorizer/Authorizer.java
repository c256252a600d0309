/*
 * Wraps the AWS mobile client singleton to run sign-in, sign-up, confirmation, password recovery
 * and sign-out, and reports each outcome to one registered AuthorizerListener. Call
 * registerAuthorizerListener before prepare, because prepare's initialize callback uses the
 * listener without a null check. Successful sign-ins and the isSignedIn check both go through
 * getUserCredentials, which rebuilds the shared credentials from ID-token claims before the
 * listener hears of success. Most result callbacks are moved to the UI thread with ThreadUtils,
 * while error callbacks run on whatever thread the client calls them on. signOut clears the
 * credentials and the storage layer's session.
 */
package ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer;

import android.content.Context;
import android.util.Log;

import ch.zalvorio.hivemanager.Models.User;
import ch.zalvorio.hivemanager.Storage.StorageProvider;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.amazonaws.mobile.client.UserStateListener;
import com.amazonaws.mobile.client.results.ForgotPasswordResult;
import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignUpResult;
import com.amazonaws.mobile.client.results.Tokens;
import com.amazonaws.mobile.client.results.UserCodeDeliveryDetails;
import com.cloudant.sync.documentstore.DocumentStoreNotDeletedException;

import java.util.HashMap;
import java.util.Map;

public class Authorizer implements AuthorizerListener {

    /**
     * Eagerly created singleton; every caller of getInstance shares the same listener and
     * credentials.
     */
    private static final Authorizer ourInstance = new Authorizer();

    public static Authorizer getInstance() {
        return ourInstance;
    }

    /**
     * Holds one listener only; registering again replaces the previous one rather than adding to
     * it.
     */
    AuthorizerListener authListener;

    UserStateListener userStateListener;

    /**
     * Readable both directly and through getCredentials; getUserCredentials replaces it on each
     * successful read, and signOut sets it to null, so readers must expect null after sign-out.
     */
    public DBCredentials credentials = new DBCredentials();

    public void registerAuthorizerListener(AuthorizerListener authListener) {
        this.authListener = authListener;
    }

    public DBCredentials getCredentials() {
        return credentials;
    }

    /**
     * Initialization is asynchronous: this returns before onResult runs, and onInitialize fires
     * only on success, so an initialization error leaves the listener waiting with nothing but a
     * log entry.
     */
    public void prepare(Context context) {
        AWSMobileClient.getInstance().initialize(context, new Callback<UserStateDetails>() {
            @Override
            public void onResult(UserStateDetails userStateDetails) {
                Log.i("INIT", "onResult: " + userStateDetails.getUserState());
                authListener.onInitialize();
            }

            @Override
            public void onError(Exception e) {
                Log.e("INIT", "Initialization error.", e);
            }
        });
        // Added right after initialize is requested, without waiting for its result; each call to
        // prepare adds another state listener.
        setUserStateListener();
    }

    /**
     * Returns nothing; the answer arrives as a listener callback.
     */
    public void isSignedIn() {
        final UserStateDetails currentState = AWSMobileClient.getInstance().currentUserState();


        switch (currentState.getUserState()) {
            case SIGNED_IN:
                // A signed-in state counts only if the token claims can be read: an exception
                // reports signed out, and null tokens produce no callback at all.
                getUserCredentials(new ResultHandler() {
                    public void onSuccess() {
                        authListener.onIsSignedInEvent();
                    }

                    public void onFailure(Exception e) {
                        authListener.onIsSignedOutEvent();
                    }
                });
                break;
            case SIGNED_OUT:
                authListener.onIsSignedOutEvent();
                break;
            case SIGNED_OUT_USER_POOLS_TOKENS_INVALID:
                authListener.onInvalidTokensEvent();
                break;
            // GUEST, SIGNED_OUT_FEDERATED_TOKENS_INVALID and UNKNOWN produce no callback, so a
            // caller waiting on this method hears nothing in those states.
            default:
                break;
        }
    }
    private void setUserStateListener() {
        AWSMobileClient.getInstance().addUserStateListener(details -> {
            switch (details.getUserState()) {
                case GUEST:
                    Log.i("AuthQuickStart", "user is in guest mode");
                    break;
                case SIGNED_OUT:
                    // This listener can fire before any listener is registered, hence the null
                    // check; SIGNED_OUT is the only state that reaches the listener, and all
                    // others are only logged.
                    if( authListener!=null) {
                        authListener.onIsSignedOutEvent();
                    }
                    Log.i("AuthQuickStart", "user is signed out");
                    break;
                case SIGNED_IN:
                    Log.i("AuthQuickStart", "user is signed in");
                    break;
                case SIGNED_OUT_USER_POOLS_TOKENS_INVALID:
                    Log.i("AuthQuickStart", "need to login again");
                    break;
                case SIGNED_OUT_FEDERATED_TOKENS_INVALID:
                    Log.i("AuthQuickStart", "user logged in via federation, but currently needs new tokens");
                    break;
                default:
                    Log.e("AuthQuickStart", "unsupported");
            }
        });
    }


    public void signIn(final String username, final String password) {
        // An empty attribute map is passed, so no extra sign-in attributes are sent.
        final Map<String, String> userAttributes = new HashMap<String, String>();

        AWSMobileClient.getInstance().signIn(username, password, userAttributes, new Callback<SignInResult>() {
            @Override
            public void onResult(final SignInResult signInResult) {
                ThreadUtils.runOnUiThread(() -> {
                    Log.d("TAG", "Sign-in callback state: " + signInResult.getSignInState());
                    switch (signInResult.getSignInState()) {
                        case DONE:
                            // Only onSuccess is overridden, so if the claims cannot be read, the
                            // default empty onFailure runs and no login event fires.
                            getUserCredentials(new ResultHandler() {
                                @Override
                                public void onSuccess() {
                                    authListener.onLoginEvent();
                                }
                            });
                            break;
                        // Any state other than DONE, such as a pending challenge, is reported as
                        // an unknown username.
                        default:
                            authListener.unknowUsername();
                            break;
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                // Failures are classified by matching the message text: an unconfirmed account,
                // then wrong credentials, and everything else as an unknown username. A change in
                // the service's wording would move errors into the last branch.
                if(e.getMessage().contains("User is not confirmed")) {
                    authListener.onUserNotConfirmed();
                    System.out.println("user not confirmed");
                    Log.e("LoginError", e.getMessage());
                } else if(e.getMessage().contains("Incorrect username or password.")) {
                    authListener.onLoginError();
                } else {
                    authListener.unknowUsername();
                }
            }
            });

    }


    /**
     * The email serves as the username. onSignUpEvent fires only while confirmation is still
     * pending; an already confirmed sign-up is only logged, an error goes to onSignUpError.
     */
    public void signUp(User user) {
        final Map<String, String> userAttributes = new HashMap<String, String>();
        // The password is also put into the map passed as the second map argument, after the
        // user's own attributes.
        userAttributes.put("password", user.getPassword());

        AWSMobileClient.getInstance().signUp(user.getEmail(), user.getPassword(),
                user.getAttributes(), userAttributes,
                new Callback<SignUpResult>() {

                    @Override
                    public void onResult(final SignUpResult result) {
                        ThreadUtils.runOnUiThread(() -> {
                            Log.d("TAG", "Sign-up callback state: " + result.getConfirmationState());
                            if (!result.getConfirmationState()) {
                                final UserCodeDeliveryDetails details = result.getUserCodeDeliveryDetails();
                                // The code destination is only logged; the UI learns nothing
                                // beyond the onSignUpEvent call.
                                Log.d("Confirmation Required: ", "Confirm sign-up with: "  + details.getDestination() );;
                                authListener.onSignUpEvent();
                            } else {
                                Log.d("SUCCESS ", "Sign-up done.");
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e("Error", "Sign-up error", e);
                        authListener.onSignUpError();
                    }
                });
    }

    public void confirmSignUp(final String username, final String confirmCode) {
        AWSMobileClient.getInstance().confirmSignUp(username, confirmCode, new Callback<SignUpResult>() {
            @Override
            public void onResult(final SignUpResult result) {
                ThreadUtils.runOnUiThread(() -> {
                    Log.d("TAG", "Sign-up callback state: " + result.getConfirmationState());
                    // An unconfirmed result is only logged; only a confirmed one notifies the
                    // listener, and errors are only logged.
                    if (!result.getConfirmationState()) {
                        final UserCodeDeliveryDetails details = result.getUserCodeDeliveryDetails();;
                        Log.d("Cofirm", "Confirm sign-up with: " +  details.getDestination() );
                    } else {
                        Log.d("SUCCESS", "Sign-up done.");
                        authListener.onSignUpConfirmedEvent();
                    }
                });
            }

            @Override
            public void onError(final Exception e) {
                Log.e("ERROR", "Confirm sign-up error", e);
            }
        });
    }

    public void signOut() throws DocumentStoreNotDeletedException {
        // Order matters: the client signs out first, then the credentials are dropped, then
        // storage signs out. If storage throws DocumentStoreNotDeletedException, the first two
        // steps have already happened.
        if(AWSMobileClient.getInstance() != null) {
            AWSMobileClient.getInstance().signOut();
            credentials = null;
            StorageProvider.getInstance().signOut();
        }
    }

    public void forgotPassword( final String username) {
        AWSMobileClient.getInstance().forgotPassword(username, new Callback<ForgotPasswordResult>() {
            @Override
            public void onResult(final ForgotPasswordResult result) {
                ThreadUtils.runOnUiThread(() -> {
                    Log.d("STATE", "forgot password state: " + result.getState());
                    // Only CONFIRMATION_CODE reaches the listener; other states and errors are
                    // only logged.
                    switch (result.getState()) {
                        case CONFIRMATION_CODE:
                            Log.d("SUCCESS", "Confirmation code is sent to reset password");
                            authListener.onForgotPwordEvent();
                            break;
                        default:
                            // un-supported
                            Log.e("MESSAGE", "un-supported forgot password state");
                            break;
                    }
                });
            }

            @Override
            public void onError(final Exception e) {
                Log.e("ERROR", "forgot password error", e);
            }
        });
    }

    public void resendConfirmationCode(String username) {
        AWSMobileClient.getInstance().resendSignUp(username, new Callback<SignUpResult>() {
            @Override
            public void onResult(final SignUpResult result) {
                // The listener is called before the delivery details are read, and not on the UI
                // thread, unlike the other result callbacks.
                authListener.onVerificationCodeSent();
                final UserCodeDeliveryDetails details = result.getUserCodeDeliveryDetails();
                Log.d("Success",
                        "A verification code has been sent via" + details.getDeliveryMedium()
                                + " at " + details.getDestination());
            }

            @Override
            public void onError(final Exception e) {
                Log.e("ERROR", e.getMessage());
            }
        });
    }

    /**
     * Only the DONE state notifies the listener; other states and all errors are only logged.
     */
    public void confirmForgotPassword(final String newPassword, final String code) {
        AWSMobileClient.getInstance().confirmForgotPassword(newPassword, code, new Callback<ForgotPasswordResult>() {
            @Override
            public void onResult(final ForgotPasswordResult result) {
                ThreadUtils.runOnUiThread(() -> {
                    Log.d("STATE", "forgot password state: " + result.getState());
                    switch (result.getState()) {
                        case DONE:
                            Log.d("DONE", "Password changed successfully");
                            authListener.onConfirmForgotPwordEvent();
                            break;
                        default:
                            // un-supported
                            Log.e("DEFAULT", "un-supported forgot password state");
                            break;
                    }
                });
            }

            @Override
            public void onError(final Exception e) {
                Log.e("ERROR", "forgot password error", e);
            }
        });
    }

    /**
     * Reports to the listener passed in here, not the registered one; success is posted to the UI
     * thread, while the error call runs on the callback thread.
     */
    public void changePassword(String oldPassword, String newPassword, AuthorizerListener authorizerListener) {
        AWSMobileClient.getInstance().changePassword(oldPassword, newPassword, new Callback<Void>() {
            @Override
            public void onResult(Void result) {
                ThreadUtils.runOnUiThread(() -> {
                    authorizerListener.onPasswordChanged();
                });
            }

            @Override
            public void onError(Exception e) {
                Log.d("ERROR", "change password error", e);
                authorizerListener.onPasswordChangeError();
            }
        });
    }

    /**
     * Copies custom claims from the ID token into a new DBCredentials, then calls onSuccess. If
     * the tokens are null, rh gets neither callback; if any step throws, rh gets onFailure.
     */
    public void getUserCredentials(ResultHandler rh) {
        try {
            final Tokens loginTokens = AWSMobileClient.getInstance().getTokens();
            if (loginTokens != null) {

                // Each field comes from an ID-token claim; the constructor below takes apiKey
                // before apiPassword, which is the reverse of the order they are read here.
                String dbName = loginTokens.getIdToken().getClaim("custom:dbName");
                String apiPassword =  loginTokens.getIdToken().getClaim("custom:api_password");
                String apiKey = loginTokens.getIdToken().getClaim("custom:api_key");
                String name = loginTokens.getIdToken().getClaim("custom:name");
                String preName = loginTokens.getIdToken().getClaim("custom:pre_name");
                String email = loginTokens.getIdToken().getClaim("email");

                // Replaces the shared credentials object only after every claim has been read, so
                // a throw part-way through leaves the previous credentials in place.
                credentials = new DBCredentials(dbName, apiKey, apiPassword, name, preName, email);
                rh.onSuccess();
            }

        }
        catch(Exception e) {
            e.printStackTrace();
            // Calls the overload that takes the exception; handlers that override only the
            // no-argument onFailure are not called.
            rh.onFailure(e);
        }
    }
}
