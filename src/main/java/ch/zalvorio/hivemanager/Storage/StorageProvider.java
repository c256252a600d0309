package ch.zalvorio.hivemanager.Storage;

import android.content.Context;
import android.util.Log;

import ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer.Authorizer;
import ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer.ResultHandler;

import com.cloudant.sync.documentstore.AttachmentException;
import com.cloudant.sync.documentstore.ConflictException;
import com.cloudant.sync.documentstore.DocumentBodyFactory;
import com.cloudant.sync.documentstore.DocumentNotFoundException;
import com.cloudant.sync.documentstore.DocumentRevision;
import com.cloudant.sync.documentstore.DocumentStore;
import com.cloudant.sync.documentstore.DocumentStoreException;
import com.cloudant.sync.documentstore.DocumentStoreNotDeletedException;
import com.cloudant.sync.documentstore.DocumentStoreNotOpenedException;
import com.cloudant.sync.replication.Replicator;
import com.cloudant.sync.replication.ReplicatorBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Wraps one local Cloudant Sync DocumentStore and the URI of its remote database behind an eagerly
 * created singleton. initStorageProvider has to run first: it builds the remote URI from the
 * Authorizer's credentials and opens the local store named after the database, and the other
 * methods use the ds and uri it sets. Reads and writes touch only the local store. pullReplication
 * and startPushReplication copy documents between the local store and the remote, each blocking on
 * a CountDownLatch that a ReplicationListener releases when the run completes or fails. The write
 * methods report failure as false instead of throwing.
 */
public class StorageProvider {

    /**
     * Set by initStorageProvider; getAllDocuments, contains, signOut and pullReplication need it
     * opened first, while the write methods return false when it is null.
     */
    private DocumentStore ds;

    /**
     * Source for pull replication and target for push replication.
     */
    private URI uri;

    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same ds and uri.
     */
    private static final StorageProvider ourInstance = new StorageProvider();

    public static StorageProvider getInstance() {
        return ourInstance;
    }

    public void initStorageProvider(Context ctx) {

        // The URL carries the credentials in its user-info part. On a syntax error, or when there
        // is no database name, uri is left null, and the local store is still opened below.
        uri = null;
        try {
            /* create the connection the a remote cloudant instance */
            if(Authorizer.getInstance().credentials.getDbName() != null) {
                uri = new URI(buildUrl(Authorizer.getInstance().credentials.getApiKey(), Authorizer.getInstance().credentials.getApiPassword(), Authorizer.getInstance().credentials.getDbUsername(), Authorizer.getInstance().credentials.getDbName()));
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        /* create the connection the the local data store */
        if(Authorizer.getInstance().credentials.getDbName() != null) {
            // The local name gets a prefix, so a database named db is stored as local-db.
            String datastoreName = "local-" + Authorizer.getInstance().credentials.getDbName();

            File path = ctx.getDatabasePath(datastoreName);

            try {
                // The store directory is nested: the app's database path for that name, then a
                // child directory of the same name.
                ds = DocumentStore.getInstance(new File(path, datastoreName));
            } catch (DocumentStoreNotOpenedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the local store and its documents; nothing here resets ds or uri.
     */
    public void signOut() throws DocumentStoreNotDeletedException {
        ds.delete();
    }

    public void pullReplication() {
        // Pull copies documents from the remote uri into the local store.
        Replicator replicator = ReplicatorBuilder.pull().from(uri).to(ds).build();

        // A count of one means the first completion or error event releases the wait below.
        CountDownLatch latch = new CountDownLatch(1);
        ReplicationListener listener = new ReplicationListener(latch);
        replicator.getEventBus().register(listener);

        replicator.start();

        try {
            // Blocks the calling thread for the whole replication run.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Unregistered after the wait so that this finished run's listener gets no further events.
        replicator.getEventBus().unregister(listener);

        // Any state other than COMPLETE is treated as failure, and the errors the listener
        // gathered are printed.
        if (replicator.getState() != Replicator.State.COMPLETE) {
            System.err.println("Error replicating FROM remote");
            System.err.println(listener.errors);
        } else {
            System.out.println(String.format("Replicated %d documents in %d batches",
                    listener.documentsReplicated, listener.batchesReplicated));
        }
    }

    public void startPushReplication() {
        // Credentials are requested first, and the push only starts from onSuccess; both failure
        // callbacks just print, and no replication runs.
        Authorizer.getInstance().getUserCredentials(new ResultHandler() {
            @Override
            public void onSuccess() {
                // Nothing happens when initStorageProvider left uri or ds null.
                if(uri != null && ds != null) {
                    // log the remote without the credentials it carries
                    Log.d("URI", uri.getScheme() + "://" + uri.getHost() + uri.getRawPath());
                    Log.d("URI", ds.toString());
                    // Replicate local changes up to the remote database
                    Replicator replicator = ReplicatorBuilder.push().to(uri).from(ds).build();

                    // Same wait-for-one-event pattern as pullReplication, now with the local store
                    // as source and the remote as target.
                    CountDownLatch latch = new CountDownLatch(1);
                    ReplicationListener listener = new ReplicationListener(latch);
                    replicator.getEventBus().register(listener);

                    replicator.start();

                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    replicator.getEventBus().unregister(listener);

                    if (replicator.getState() != Replicator.State.COMPLETE) {
                        System.err.println("Error replicating TO remote");
                        System.err.println(listener.errors);
                    } else {
                        System.out.println(String.format("Replicated %d documents in %d batches",
                                listener.documentsReplicated, listener.batchesReplicated));
                    }
                }
            }
            @Override
            public void onFailure(final Exception ex) {
                System.out.println(ex);
            }
            @Override
            public void onFailure() {
                System.out.println("Error fetching credentials");
            }
        });
    }

    public List<DocumentRevision> getAllDocuments() throws DocumentStoreException {
        int count;
        // Uses the current document count as the page size, starting at offset 0, so a single read
        // returns every document.
        count = ds.database().getDocumentCount();
        return ds.database().read(0, count, true);
    }

    public boolean contains(String id) throws DocumentStoreException {
        return ds.database().contains(id);
    }

    // Add a new Entry to the Database
    public Boolean addEntity(String id, Map<String, Object> body) {

        // Every store exception is printed and becomes false, as does a null ds, so callers only
        // ever see a Boolean.
        DocumentRevision rev = new DocumentRevision(id);
        try {
            rev.setBody(DocumentBodyFactory.create(body));
            if(ds != null) {
                ds.database().create(rev);
                return true;
            }
        } catch (AttachmentException e) {
            e.printStackTrace();
            return false;
        } catch (ConflictException e) {
            e.printStackTrace();
            return false;
        } catch  (DocumentStoreException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    // Update an existing Entry
    public Boolean updateEntity(String id, Map<String, Object> body) {

        DocumentRevision rev = null;
        try {
            if(ds != null) {
                // Reads the current revision first so that the update builds on the latest
                // revision of that id; a missing id ends in the DocumentNotFoundException branch.
                rev = ds.database().read(id);
                // The new body replaces the whole old body, so fields missing from body are not
                // kept.
                rev.setBody(DocumentBodyFactory.create(body));
                ds.database().update(rev);
                return true;
            }
        } catch (AttachmentException e) {
            e.printStackTrace();
            return false;
        } catch (ConflictException e) {
            e.printStackTrace();
            return false;
        } catch (DocumentStoreException e) {
            e.printStackTrace();
            return false;
        } catch (DocumentNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    // Delete a given Entry from the Database
    public Boolean deleteEntity(String id) {

        try {
            if(ds != null) {
                // A missing id raises DocumentStoreException (its cause is a DocumentNotFoundException), which gives false.
                ds.database().delete(id);
                return true;
            }
        } catch (DocumentStoreException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    private String buildUrl(String username, String password, String hostname, String databaseName) {
        // Only '+' in the last value is escaped, e.g. "a+b" becomes "a%2Bb". The user name and
        // password are percent-encoded; the host goes in unescaped, so ':', '@' or '/' in it would
        // change how the URI parses.
        return "https://"+encodeUserInfo(username)+":"+encodeUserInfo(password)+"@"+hostname+"/"+databaseName.replace("+", "%2B");
    }

    private static String encodeUserInfo(String value) {
        try {
            // URLEncoder writes a space as '+' and a literal '+' as %2B, so swapping '+' for %20
            // afterwards only touches spaces: "p+q r" becomes "p%2Bq+r" and then "p%2Bq%20r".
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
