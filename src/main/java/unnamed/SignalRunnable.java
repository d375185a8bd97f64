/*
 * Runnable that, under the target's lock, hands one signal to do_.b(target).
 */
package unnamed;

import com.google.android.gms.internal.do_;
import com.google.android.gms.internal.eg;

public final class SignalRunnable implements Runnable {
    private do_ target;
    private eg signal;

    public SignalRunnable(do_ target, eg signal) {
        this.target = target;
        this.signal = signal;
    }

    @Override
    public final void run() {
        // It shares the lock with LoadContentRunnable and ErrorHandlerRunnable, so a signal cannot
        // interleave with their checks.
        synchronized (do_.a(this.target)) {
            do_.b(this.target).a(this.signal);
        }
    }
}
