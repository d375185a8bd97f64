/*
 * Runs z.a(loader, false), then, if the owner is still reachable, passes z.a(loader) to the
 * owner's b method.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class OwnerRefreshTask implements Runnable {
    /**
     * A weak reference, so a pending task does not keep the owner reachable.
     */
    private final WeakReference ownerRef;
    private com.google.android.gms.internal.z loader;

    public OwnerRefreshTask(com.google.android.gms.internal.z loader, com.google.android.gms.internal.v owner) {
        this.loader = loader;
        this.ownerRef = new WeakReference(owner);
    }

    public final void run() {
        com.google.android.gms.internal.z.a(this.loader, false);
        com.google.android.gms.internal.v current = (com.google.android.gms.internal.v) this.ownerRef.get();
        if (current != null)
            current.b(com.google.android.gms.internal.z.a(this.loader));
    }
}
