/*
 * Wires the navigation host to the action bar and bottom bar, and passes NFC tag contents on to
 * one registered listener. onCreate builds the NavController, the set of top-level destinations
 * and a destination listener that clears the NFC listener and hides the bottom bar on the start
 * screen. onNewIntent hands each delivered intent to handleNfcIntent, which sends the text of
 * every URI record to the listener. The nfcListener field is shared state: registerListener sets
 * it and every destination change clears it, so a screen must register after its destination
 * change.
 */
package ch.zalvorio.hivemanager;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ch.zalvorio.hivemanager.NFC.ParsedNdefRecord;
import ch.zalvorio.hivemanager.NFC.UriRecord;

/**
 * Hosts the navigation graph. The bottom bar leads to the four top-level screens once the user
 * is past the start screen, and every NFC tag read is handed to the NFCDataListener that the
 * screen on show registered.
 */
public class MainActivity extends AppCompatActivity {

    private NFCDataListener nfcListener;
    private NavController navController;
    private AppBarConfiguration appBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The cast only holds if nav_host_fragment in activity_main is a NavHostFragment, and it
        // must come after setContentView so the fragment exists.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = host.getNavController();
        BottomNavigationView bottomNav = findViewById(R.id.bottom_navigation);
        // On these destinations the action bar shows no Up arrow, the start screen included.
        appBarConfiguration = new AppBarConfiguration.Builder(R.id.startupFragment, R.id.dashboardApiaryFragment,
                R.id.exportFragment, R.id.solutionsFragment, R.id.profileScreenFragment).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(bottomNav, navController);
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            // Tags go only to the screen on show, which registers again in its onResume.
            nfcListener = null;
            bottomNav.setVisibility(destination.getId() == R.id.startupFragment ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Goes up through the graph where possible and otherwise falls back to the activity's
        // default handling.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // NFC dispatch to the running activity arrives here, not through onCreate.
        handleNfcIntent(intent);
    }

    public void registerListener(NFCDataListener listener) {
        this.nfcListener = listener;
    }

    private void handleNfcIntent(Intent intent) {
        // With no registered screen the tag is dropped, not kept for later.
        if (nfcListener == null) {
            return;
        }
        // Null when the intent carries no NDEF messages, so any other intent ends here.
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null) {
            return;
        }
        for (Parcelable message : messages) {
            for (NdefRecord record : ((NdefMessage) message).getRecords()) {
                // Records of other kinds are skipped, and a message with several URI records calls
                // onTagRead once for each, in order.
                if (UriRecord.isUri(record)) {
                    ParsedNdefRecord parsed = UriRecord.parse(record);
                    nfcListener.onTagRead(parsed.str());
                }
            }
        }
    }
}
