/*
 * Self-rescheduling poll step that holds its target weakly, so polling does not keep the target
 * alive.
 */
package unnamed;

import java.lang.ref.WeakReference;

import com.google.android.gms.internal.ck;

final class WeakPoller implements Runnable {
    private DelayedPoller owner;
    private final WeakReference ref;

    WeakPoller(DelayedPoller poller, ck target) {
        this.owner = poller;
        this.ref = new WeakReference(target);
    }

    @Override
    public final void run() {
        ck current = (ck) this.ref.get();
        // Polling stops for good once the poller is cancelled or the target is collected, because
        // no further run is posted.
        if (!owner.cancelled && current != null) {
            current.aW();
            // Rescheduling after aW gives a 250 ms gap between the end of one call and the start
            // of the next.
            owner.schedule();
        }
    }
}
