// Stand-in for the AWS Mobile client's AWSMobileClient, for this project's offline runs.
package com.amazonaws.mobile.client;

import android.content.Context;
import android.util.Log;

import com.amazonaws.mobile.client.results.ForgotPasswordResult;
import com.amazonaws.mobile.client.results.ForgotPasswordState;
import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignInState;
import com.amazonaws.mobile.client.results.SignUpResult;
import com.amazonaws.mobile.client.results.Token;
import com.amazonaws.mobile.client.results.Tokens;
import com.amazonaws.mobile.client.results.UserCodeDeliveryDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Offline user pool kept on the device. Accounts, the signed-in user and the pending password
 * reset live in one JSON file under context.getFilesDir(), read by initialize and rewritten after
 * every change, so they survive an app restart. Passwords are stored as salted SHA-256 hashes.
 * Confirmation and reset codes are not mailed: they are written to the log with
 * android.util.Log.i (tag "AWSStandIn").
 *
 * Threading: every call does its work synchronously on the calling thread, so the new state is
 * visible as soon as the call returns. Callbacks and user-state listeners are then invoked on one
 * background thread, in call order (listeners before the callback of the same call), like the
 * real client's callback thread; Authorizer moves its UI work to the main thread with
 * ThreadUtils.runOnUiThread. Under Robolectric, idle the main looper to run that UI work.
 */
public class AWSMobileClient {

    private static final String TAG = "AWSStandIn";
    private static final String FILE_NAME = "aws-mobile-client-stand-in.json";
    private static final String WRONG_CREDENTIALS = "Incorrect username or password.";
    private static final String WRONG_CODE = "Invalid verification code provided, please try again.";
    private static final String UNKNOWN_USER = "Username/client id combination not found.";

    private static final AWSMobileClient INSTANCE = new AWSMobileClient();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final ExecutorService callbackThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "AWSMobileClient stand-in callbacks");
        thread.setDaemon(true);
        return thread;
    });
    private final List<UserStateListener> listeners = new CopyOnWriteArrayList<>();

    /** Null until initialize has read the store. */
    private File storeFile;
    /** username -> account object; see signUp for its fields. */
    private JSONObject accounts = new JSONObject();
    /** Null when nobody is signed in. */
    private String signedInUser;
    /** The user of the last forgotPassword call, whose reset confirmForgotPassword completes. */
    private String resetUser;

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    /** Reads the store (first call only) and answers the current user state. */
    public void initialize(Context context, Callback<UserStateDetails> callback) {
        call(callback, () -> {
            File file = new File(context.getFilesDir(), FILE_NAME);
            // Read again when the app's files folder is another one (a new install or test run).
            if (!file.equals(storeFile)) {
                JSONObject store = file.exists() ? new JSONObject(read(file)) : new JSONObject();
                accounts = store.optJSONObject("accounts") != null ? store.getJSONObject("accounts") : new JSONObject();
                signedInUser = store.optString("signedInUser", null);
                resetUser = store.optString("resetUser", null);
                storeFile = file;
            }
            return currentUserState();
        });
    }

    public synchronized UserStateDetails currentUserState() {
        return new UserStateDetails(signedInUser != null ? UserState.SIGNED_IN : UserState.SIGNED_OUT);
    }

    public void addUserStateListener(UserStateListener listener) {
        listeners.add(listener);
    }

    /** Checks the password first, then confirmation. validationData is ignored. */
    public void signIn(String username, String password, Map<String, String> validationData,
                       Callback<SignInResult> callback) {
        call(callback, () -> {
            JSONObject account = accountWithPassword(username, password);
            if (!account.getBoolean("confirmed")) {
                throw new Exception("User is not confirmed.");
            }
            signedInUser = username;
            save();
            notifyListeners(UserState.SIGNED_IN);
            return new SignInResult(SignInState.DONE);
        });
    }

    /**
     * Stores an unconfirmed account with its attributes and its generated database name and API
     * key pair, and logs a confirmation code. validationData is ignored.
     */
    public void signUp(String username, String password, Map<String, String> attributes,
                       Map<String, String> validationData, Callback<SignUpResult> callback) {
        call(callback, () -> {
            requireStore();
            if (isEmpty(username) || isEmpty(password)) {
                throw new Exception("Username and password must not be empty.");
            }
            if (accounts.has(username)) {
                throw new Exception("User already exists");
            }
            JSONObject account = new JSONObject();
            setPassword(account, password);
            account.put("confirmed", false);
            account.put("attributes", new JSONObject(attributes != null ? attributes : new HashMap<>()));
            account.put("dbName", "hdb-" + randomHex(16));
            account.put("apiKey", randomHex(16));
            account.put("apiPassword", randomHex(32));
            account.put("signUpCode", newCode("confirmation", username));
            accounts.put(username, account);
            save();
            return new SignUpResult(false, delivery(username, account));
        });
    }

    public void confirmSignUp(String username, String code, Callback<SignUpResult> callback) {
        call(callback, () -> {
            JSONObject account = account(username);
            if (account.getBoolean("confirmed")) {
                throw new Exception("User cannot be confirmed. Current status is CONFIRMED");
            }
            if (!account.getString("signUpCode").equals(code)) {
                throw new Exception(WRONG_CODE);
            }
            account.put("confirmed", true);
            account.remove("signUpCode");
            save();
            return new SignUpResult(true, delivery(username, account));
        });
    }

    /** Replaces the confirmation code of an unconfirmed account with a new, logged one. */
    public void resendSignUp(String username, Callback<SignUpResult> callback) {
        call(callback, () -> {
            JSONObject account = account(username);
            if (account.getBoolean("confirmed")) {
                throw new Exception("User is already confirmed.");
            }
            account.put("signUpCode", newCode("confirmation", username));
            save();
            return new SignUpResult(false, delivery(username, account));
        });
    }

    /** Forgets the signed-in user and tells the listeners SIGNED_OUT. */
    public void signOut() {
        synchronized (this) {
            signedInUser = null;
            try {
                if (storeFile != null) {
                    save();
                }
            } catch (Exception e) {
                Log.e(TAG, "could not save the sign-out", e);
            }
            notifyListeners(UserState.SIGNED_OUT);
        }
    }

    /** Logs a reset code for the user; confirmForgotPassword then completes this user's reset. */
    public void forgotPassword(String username, Callback<ForgotPasswordResult> callback) {
        call(callback, () -> {
            JSONObject account = account(username);
            account.put("resetCode", newCode("password reset", username));
            resetUser = username;
            save();
            return new ForgotPasswordResult(ForgotPasswordState.CONFIRMATION_CODE);
        });
    }

    public void confirmForgotPassword(String newPassword, String code,
                                      Callback<ForgotPasswordResult> callback) {
        call(callback, () -> {
            requireStore();
            if (resetUser == null || !accounts.has(resetUser)) {
                throw new Exception("No password reset pending; call forgotPassword first.");
            }
            JSONObject account = accounts.getJSONObject(resetUser);
            if (!account.optString("resetCode").equals(code)) {
                throw new Exception(WRONG_CODE);
            }
            if (isEmpty(newPassword)) {
                throw new Exception("Password must not be empty.");
            }
            setPassword(account, newPassword);
            account.remove("resetCode");
            resetUser = null;
            save();
            return new ForgotPasswordResult(ForgotPasswordState.DONE);
        });
    }

    /** Changes the signed-in user's password after checking the old one. */
    public void changePassword(String oldPassword, String newPassword, Callback<Void> callback) {
        call(callback, () -> {
            if (signedInUser == null) {
                throw new Exception("User is not signed in.");
            }
            JSONObject account = accountWithPassword(signedInUser, oldPassword);
            if (isEmpty(newPassword)) {
                throw new Exception("Password must not be empty.");
            }
            setPassword(account, newPassword);
            save();
            return null;
        });
    }

    /** The signed-in user's ID token; throws when nobody is signed in. */
    public synchronized Tokens getTokens() throws Exception {
        if (signedInUser == null || !accounts.has(signedInUser)) {
            throw new Exception("No cached session.");
        }
        JSONObject account = accounts.getJSONObject(signedInUser);
        JSONObject attributes = account.getJSONObject("attributes");
        Map<String, String> claims = new HashMap<>();
        claims.put("email", attributes.optString("email", signedInUser));
        claims.put("custom:name", attributes.optString("custom:name", null));
        claims.put("custom:pre_name", attributes.optString("custom:pre_name", null));
        claims.put("custom:dbName", account.getString("dbName"));
        claims.put("custom:api_key", account.getString("apiKey"));
        claims.put("custom:api_password", account.getString("apiPassword"));
        return new Tokens(new Token(claims));
    }

    // ---- helpers ----

    private interface Operation<R> {
        R run() throws Exception;
    }

    /** Runs the operation now, then hands its result or error to the callback thread. */
    private <R> void call(Callback<R> callback, Operation<R> operation) {
        R result;
        synchronized (this) {
            try {
                result = operation.run();
            } catch (Exception e) {
                callbackThread.execute(() -> callback.onError(e));
                return;
            }
        }
        callbackThread.execute(() -> callback.onResult(result));
    }

    private void notifyListeners(UserState state) {
        UserStateDetails details = new UserStateDetails(state);
        for (UserStateListener listener : listeners) {
            callbackThread.execute(() -> listener.onUserStateChanged(details));
        }
    }

    private void requireStore() {
        if (storeFile == null) {
            throw new IllegalStateException(
                    "AWSMobileClient stand-in: call initialize(Context, Callback) first.");
        }
    }

    private JSONObject account(String username) throws Exception {
        requireStore();
        if (username == null || !accounts.has(username)) {
            throw new Exception(UNKNOWN_USER);
        }
        return accounts.getJSONObject(username);
    }

    /** The account, if it exists and the password matches; the same error otherwise. */
    private JSONObject accountWithPassword(String username, String password) throws Exception {
        requireStore();
        if (username == null || password == null || !accounts.has(username)) {
            throw new Exception(WRONG_CREDENTIALS);
        }
        JSONObject account = accounts.getJSONObject(username);
        if (!hash(account.getString("salt"), password).equals(account.getString("passwordHash"))) {
            throw new Exception(WRONG_CREDENTIALS);
        }
        return account;
    }

    private static void setPassword(JSONObject account, String password) throws Exception {
        String salt = randomHex(16);
        account.put("salt", salt);
        account.put("passwordHash", hash(salt, password));
    }

    private static UserCodeDeliveryDetails delivery(String username, JSONObject account)
            throws JSONException {
        String email = account.getJSONObject("attributes").optString("email", username);
        return new UserCodeDeliveryDetails(email, "LOG");
    }

    private static String newCode(String kind, String username) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        Log.i(TAG, "AWSMobileClient stand-in: " + kind + " code for " + username + ": " + code);
        return code;
    }

    /** Writes the whole store to a temporary file, then renames it over the old one. */
    private void save() throws IOException, JSONException {
        JSONObject store = new JSONObject();
        store.put("accounts", accounts);
        store.put("signedInUser", signedInUser);
        store.put("resetUser", resetUser);
        File tmp = new File(storeFile.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(store.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (!tmp.renameTo(storeFile)) {
            throw new IOException("could not write " + storeFile);
        }
    }

    private static String read(File file) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String hash(String salt, String password) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return hex(digest.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
    }

    private static String randomHex(int bytes) {
        byte[] buffer = new byte[bytes];
        RANDOM.nextBytes(buffer);
        return hex(buffer);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
