package ch.zalvorio.hivemanager;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.LayerDrawable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Drives the program as a user would: start MainActivity, fill the start screen's form, wait for
 * the screens that background work leads to.
 */
public final class TestApp {

    private static final Pattern CODE = Pattern.compile("code for (\\S+): (\\d{6})");

    private TestApp() {
    }

    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The form answers with a message, or a signed-in user goes on to the dashboard.
        idleUntil(() -> activity.findViewById(R.id.startup_message) == null
                || !text(activity, R.id.startup_message).equals(activity.getString(R.string.startup_welcome)));
        return activity;
    }

    /** Runs the main looper, and lets background threads work, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    public static NavController nav(Activity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    public static void waitForDestination(Activity activity, int destinationId) {
        idleUntil(() -> nav(activity).getCurrentDestination().getId() == destinationId);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The drawable resource that a floating button shows as its icon, its background's top layer. */
    public static int fabIcon(Activity activity, int id) {
        LayerDrawable layers = (LayerDrawable) activity.findViewById(id).getBackground();
        return shadowOf(layers.getDrawable(layers.getNumberOfLayers() - 1)).getCreatedFromResId();
    }

    /** Waits until the start screen shows the given message. */
    public static void waitForMessage(Activity activity, int stringId) {
        idleUntil(() -> activity.findViewById(R.id.startup_message) != null
                && text(activity, R.id.startup_message).equals(activity.getString(stringId)));
    }

    /** The last code that the sign-in service's stand-in logged for the user. */
    public static String lastCode(String user) {
        String code = null;
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs) {
            Matcher m = CODE.matcher(item.msg);
            if (m.find() && m.group(1).equals(user)) {
                code = m.group(2);
            }
        }
        return code;
    }

    /** Signs a new user up through the start screen, confirms the code and signs in. */
    public static MainActivity signedIn(String email, String password) {
        MainActivity activity = start();
        type(activity, R.id.startup_email, email);
        type(activity, R.id.startup_password, password);
        type(activity, R.id.startup_name, "Muster");
        type(activity, R.id.startup_preName, "Anna");
        click(activity, R.id.startup_signUp_btn);
        waitForMessage(activity, R.string.startup_signedUp);
        type(activity, R.id.startup_code, lastCode(email));
        click(activity, R.id.startup_confirm_btn);
        waitForMessage(activity, R.string.startup_confirmed);
        click(activity, R.id.startup_signIn_btn);
        waitForDestination(activity, R.id.dashboardApiaryFragment);
        return activity;
    }
}
