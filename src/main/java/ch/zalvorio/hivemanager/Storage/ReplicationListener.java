/*
 * Collects the outcome of one replication run from the replicator's event bus and counts down a
 * CountDownLatch so that a waiting thread can continue.
 */
package ch.zalvorio.hivemanager.Storage;

import com.cloudant.sync.event.Subscribe;
import com.cloudant.sync.event.notifications.ReplicationCompleted;
import com.cloudant.sync.event.notifications.ReplicationErrored;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

// Replication listener that lets the main thread know when replication
// has completed.
public class ReplicationListener {

    /**
     * Filled by the handlers below and read after the latch is released; with a latch of one, the
     * first completion or error event wakes the waiter.
     */
    public List<Throwable> errors = new ArrayList<Throwable>();
    public int documentsReplicated = 0;
    public int batchesReplicated = 0;

    private final CountDownLatch latch;

    ReplicationListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Subscribe
    public void complete(ReplicationCompleted event) {
        // Totals are added, not assigned, so several completion events sum up.
        this.documentsReplicated += event.documentsReplicated;
        this.batchesReplicated += event.batchesReplicated;
        latch.countDown();
    }

    @Subscribe
    public void error(ReplicationErrored event) {
        this.errors.add(event.errorInfo);
        latch.countDown();
    }

}
