/*
 * Walks account flows through the start and profile screens. These cover sign-up and confirmation
 * through signedIn, the messages for a repeated sign-up, an unconfirmed account and a wrong
 * password, a password change, a reset by code, and the feedback mail intent. One test empties
 * Storage's instance fields by reflection to act like a restart, then checks that stored models
 * and the premium document come back. Every test uses a different email address.
 */
package ch.zalvorio.hivemanager;

import static ch.zalvorio.hivemanager.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer.Authorizer;
import ch.zalvorio.hivemanager.Models.Actions.ActionInspection;
import ch.zalvorio.hivemanager.Models.Queen;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.Storage.Storage;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void newUserSignsUpConfirmsAndReachesTheDashboard() {
        MainActivity activity = signedIn("anna@example.org", "honey2024");

        assertNotNull(activity.findViewById(R.id.listview_apiaries));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_navigation).getVisibility());
        assertEquals("Muster", Authorizer.getInstance().getCredentials().getName());
    }

    @Test
    public void storedDataIsReadBackAfterARestart() throws Exception {
        signedIn("ben@example.org", "honey2024");
        Storage.getInstance().addYard(new Yard("yard-1", "7", "Linden", 0, 1, 8.5, 47.3));
        Queen queen = new Queen();
        queen.setId("queen-1");
        queen.setColonyId("colony-1");
        Storage.getInstance().createQueen(queen);
        ActionInspection inspection = new ActionInspection();
        inspection.setId("inspection-1");
        inspection.setTypeAction("inspection");
        // A true flag shows that a field beyond the id survives the reload.
        inspection.setSwarmCellsSeen(true);
        Storage.getInstance().addInspection(inspection);
        // Captured now so the reloaded premium document can be compared by id.
        String premiumId = Storage.getInstance().premiumDoc.getId();

        // A process restart: the new process's Storage starts with an empty cache.
        for (Field field : Storage.class.getDeclaredFields()) {
            // Only instance fields are reset, so the object getInstance returns keeps its static
            // state. List fields get new empty lists and every other field gets null, premiumDoc
            // included. Field.set throws for null on a primitive field, so this needs each
            // instance field to be an object type.
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(Storage.getInstance(), List.class.isAssignableFrom(field.getType()) ? new ArrayList<>() : null);
            }
        }
        // The new activity reaches the dashboard with no credentials typed.
        MainActivity restarted = start();
        waitForDestination(restarted, R.id.dashboardApiaryFragment);

        assertEquals("Linden", Storage.getInstance().getYard("yard-1").getName());
        assertEquals("colony-1", Storage.getInstance().getQueen("queen-1").getColonyId());
        assertTrue(Storage.getInstance().getInspection("inspection-1").isSwarmCellsSeen());
        // The new user's premium document was stored at the first sign-in, and only then.
        assertEquals(premiumId, Storage.getInstance().premiumDoc.getId());
        // The one stored yard shows up as the only apiary row.
        idleUntil(() -> ((ListView) restarted.findViewById(R.id.listview_apiaries)).getCount() == 1);
    }

    @Test
    public void aSecondSignUpAnUnconfirmedAccountAndAWrongPasswordAreReported() {
        // The email stays in its field across the steps; only the password is retyped before the
        // last sign-in.
        MainActivity activity = start();
        type(activity, R.id.startup_email, "carl@example.org");
        type(activity, R.id.startup_password, "honey2024");
        click(activity, R.id.startup_signUp_btn);
        waitForMessage(activity, R.string.startup_signedUp);
        // The first sign-up succeeded; the same address a second time is refused.
        click(activity, R.id.startup_signUp_btn);
        waitForMessage(activity, R.string.startup_signUpError);

        click(activity, R.id.startup_signIn_btn);
        waitForMessage(activity, R.string.startup_notConfirmed);

        type(activity, R.id.startup_password, "wrong1234");
        click(activity, R.id.startup_signIn_btn);
        waitForMessage(activity, R.string.startup_loginError);
    }

    @Test
    public void aChangedPasswordSignsInAfterSignOut() {
        MainActivity activity = signedIn("dora@example.org", "honey2024");
        // A view with the profile destination's id is clicked, which opens the profile screen for
        // the next step.
        click(activity, R.id.profileScreenFragment);
        click(activity, R.id.profileScreen_btn_changePw);
        type(activity, R.id.changePw_oldPw_TextView, "honey2024");
        type(activity, R.id.changePw_newPw_TextView, "wax2025go");
        click(activity, R.id.changePw_btn);
        // A successful change returns to the profile screen, where sign-out is next.
        waitForDestination(activity, R.id.profileScreenFragment);

        click(activity, R.id.profileScreen_btn_signOut);
        waitForDestination(activity, R.id.startupFragment);
        waitForMessage(activity, R.string.startup_signedOut);

        type(activity, R.id.startup_email, "dora@example.org");
        type(activity, R.id.startup_password, "wax2025go");
        click(activity, R.id.startup_signIn_btn);
        waitForDestination(activity, R.id.dashboardApiaryFragment);
    }

    @Test
    public void aForgottenPasswordIsReset() {
        MainActivity activity = signedIn("emil@example.org", "honey2024");
        click(activity, R.id.profileScreenFragment);
        click(activity, R.id.profileScreen_btn_signOut);
        waitForMessage(activity, R.string.startup_signedOut);

        type(activity, R.id.startup_email, "emil@example.org");
        click(activity, R.id.startup_forgot_btn);
        waitForMessage(activity, R.string.startup_forgotSent);
        // The code sent for the reset is read back for this address. The email typed before stays
        // in its field, and the new password typed here is then used by the sign-in below.
        type(activity, R.id.startup_code, lastCode("emil@example.org"));
        type(activity, R.id.startup_password, "newHoney99");
        click(activity, R.id.startup_newPassword_btn);
        waitForMessage(activity, R.string.startup_passwordReset);

        click(activity, R.id.startup_signIn_btn);
        waitForDestination(activity, R.id.dashboardApiaryFragment);
    }

    @Test
    public void feedbackOpensTheMailChooser() {
        MainActivity activity = signedIn("fritz@example.org", "honey2024");
        click(activity, R.id.profileScreenFragment);
        click(activity, R.id.profileScreen_btn_feedback);
        type(activity, R.id.feedback_subject_editTExt, "Hello");
        click(activity, R.id.feedback_submit_btn);

        // The mail goes out as a chooser wrapping the mail intent, so the subject and body are
        // read from its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body names the signed-in user's address.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Username: fritz@example.org"));
    }
}
