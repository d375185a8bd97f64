/*
 * Runnable that, under the target's lock and only while the target's error code is -2, passes the
 * target to its view client and then gives the listener do_.c(target).
 */
package unnamed;

import com.google.android.gms.internal.do_;
import com.google.android.gms.internal.dp;

public final class ErrorHandlerRunnable implements Runnable {
    private do_ target;
    private dp listener;

    public ErrorHandlerRunnable(do_ target, dp listener) {
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The lock keeps the check and the callbacks atomic with respect to SignalRunnable and
        // LoadContentRunnable, which use the same lock.
        synchronized (do_.a(this.target)) {
            if (do_.c(this.target).errorCode == -2) {
                do_.d(this.target).bW().a(this.target);
                this.listener.b(do_.c(this.target));
            }
        }
    }
}
