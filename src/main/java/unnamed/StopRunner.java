/*
 * Runnable that calls onStop on its target, so the stop can be posted to another thread or a
 * handler.
 */
package unnamed;

import com.google.android.gms.internal.do_;

public final class StopRunner implements Runnable {
    private do_ target;

    public StopRunner(do_ target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.onStop();
    }
}
