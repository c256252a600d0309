/*
 * Checks that yards stored through Storage reach the user's server database, that documents
 * another client puts there appear after signing out and in, and that with the server unreachable,
 * sign-in and storing still work. The http helper talks to the server directly as a second client,
 * outside the app. The database host comes from a system property that the test overwrites. It is
 * captured when the instance is created and restored after each test so that later tests see the
 * original value.
 */
package ch.zalvorio.hivemanager;

import static ch.zalvorio.hivemanager.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer.Authorizer;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.Storage.Storage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Replication with the CouchDB stand-in of stubs/server (start it with stubs/server/start.sh; the
 * surefire argLine points hivemanager.dbHost at it and trusts its certificate).
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private static final String DB_HOST = "hivemanager.dbHost";
    /**
     * With no property set, the host defaults to localhost:6984.
     */
    private final String dbHost = System.getProperty(DB_HOST, "localhost:6984");

    @After
    public void restoreDbHost() {
        System.setProperty(DB_HOST, dbHost);
    }

    @Test
    public void yardsReachTheServerComeBackAfterSignOutAndStayLocalWithoutIt() throws Exception {
        MainActivity activity = signedIn("sync@example.org", "honey2024");
        // The database name comes from the credentials of the freshly signed-up user, so each run
        // uses that user's own database.
        String db = "https://" + dbHost + "/" + Authorizer.getInstance().getCredentials().getDbName();

        assertTrue(Storage.getInstance().addYard(new Yard("yard-Linde-1", "1", "Linde", 1, 2, 8.54, 47.37)));
        // include_docs returns full documents, so field values can be matched in the raw JSON. The
        // premium check shows that a premium document was also stored for this user.
        String stored = http("GET", db + "/_all_docs?include_docs=true", null);
        assertTrue(stored.contains("\"name\":\"Linde\""));
        assertTrue(stored.contains("\"type\":\"premium\""));

        // Another client's yard arrives when the user signs out and in again.
        http("PUT", db + "/yard-Eiche-2", "{\"type\":\"yard\",\"yard_number\":\"2\",\"name\":\"Eiche\","
                + "\"landscape\":0,\"sun_exposure\":1,\"latitude\":46.95,\"longitude\":7.44}");
        click(activity, R.id.profileScreenFragment);
        click(activity, R.id.profileScreen_btn_signOut);
        waitForDestination(activity, R.id.startupFragment);
        signIn("sync@example.org", "honey2024");
        // Both yards are present after the new sign-in: the one stored locally and the one put
        // directly on the server.
        assertEquals(List.of("Eiche", "Linde"), yardNames());

        // The server is out of reach: sign-in and the store still work, from the local store.
        Authorizer.getInstance().signOut();
        // Sign-in reads this property, so the next session points at localhost:1, where the test
        // relies on no server answering.
        System.setProperty(DB_HOST, "localhost:1");
        signIn("sync@example.org", "honey2024");
        assertTrue(Storage.getInstance().addYard(new Yard("yard-Buche-3", "3", "Buche", 0, 0, 8.0, 47.0)));
        Storage.getInstance().getEntities();
        // Only the yard added while offline is listed. Eiche and Linde, from the earlier session,
        // are not.
        assertEquals(List.of("Buche"), yardNames());
    }

    /**
     * Unlike TestApp.signedIn, this signs in to an existing account without signing up, on a newly
     * started activity.
     */
    private static void signIn(String email, String password) {
        MainActivity activity = start();
        type(activity, R.id.startup_email, email);
        type(activity, R.id.startup_password, password);
        click(activity, R.id.startup_signIn_btn);
        waitForDestination(activity, R.id.dashboardApiaryFragment);
    }

    private static List<String> yardNames() {
        List<String> names = new ArrayList<>();
        for (Yard yard : Storage.getInstance().getYards()) {
            names.add(yard.getName());
        }
        // A null comparator sorts in natural string order, so the result does not depend on the
        // order in which Storage returns yards.
        names.sort(null);
        return names;
    }

    /** A request from another client of the server; returns the body of a 2xx answer. */
    private static String http(String method, String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        // A null body sends a bare request, as the GET does. A JSON body is written with its
        // content type set.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Integer division accepts any 2xx status: 201 / 100 is 2. Any other status fails the test
        // before the body is read.
        assertEquals(2, connection.getResponseCode() / 100);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
