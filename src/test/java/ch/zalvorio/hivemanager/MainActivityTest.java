/*
 * Starts MainActivity with no sign-in and checks that navigation opens on the start screen, with
 * its sign-in button and with the bottom navigation hidden.
 */
package ch.zalvorio.hivemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheStartScreenWithoutTheBottomBar() {
        // setup() takes the activity through create, start, resume and visible, so the nav host
        // shows its start destination before the asserts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);

        assertEquals(R.id.startupFragment, nav.getCurrentDestination().getId());
        assertNotNull(activity.findViewById(R.id.startup_signIn_btn));
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_navigation).getVisibility());
    }
}
