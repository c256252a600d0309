package ch.zalvorio.hivemanager;

import static ch.zalvorio.hivemanager.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Colony;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.YardHives.HiveOverviewArgs;

@RunWith(RobolectricTestRunner.class)
public class HiveConnectTest {

    @Test
    public void theHiveConnectPanelIsHiddenWhenTheApiaryHasNoApiBrain() {
        MainActivity activity = signedIn("connect@example.org", "honey2024");
        Storage storage = Storage.getInstance();
        storage.addYard(new Yard("yard-connect", "1", "Hang", 0, 1, 8.5, 47.3));
        Colony colony = new Colony();
        colony.setId("colony-connect");
        storage.createColony(colony);
        Box hive = new Box();
        hive.setId("box-connect");
        hive.setBoxName("Hive 7");
        hive.setYardId("yard-connect");
        hive.setColonyId("colony-connect");
        storage.createHive(hive);

        nav(activity).navigate(R.id.hiveOverview, new HiveOverviewArgs.Builder("box-connect").build().toBundle());
        waitForDestination(activity, R.id.hiveOverview);
        ShadowLooper.idleMainLooper();

        assertEquals("Hive 7", text(activity, R.id.hiveOverview_hive_name));
        Fragment overview = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(overview.getChildFragmentManager().findFragmentById(R.id.hiveOverview_hiveConnect_fragment).isHidden());
        assertFalse(activity.findViewById(R.id.hiveConnect_Title).isShown());
    }
}
