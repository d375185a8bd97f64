/*
 * Runs a callback on the target every 250 ms on the eu.ss handler until it is cancelled or the
 * target is garbage-collected; WeakPoller does the rescheduling.
 */
package unnamed;

import com.google.android.gms.internal.ck;
import com.google.android.gms.internal.eu;

public final class DelayedPoller {
    public final Runnable task;
    /**
     * Volatile, so a cancel written from another thread is seen by the next posted run.
     */
    public volatile boolean cancelled = false;

    public DelayedPoller(ck target) {
        this.task = new WeakPoller(this, target);
    }

    public final void schedule() {
        eu.ss.postDelayed(this.task, 250);
    }
}
