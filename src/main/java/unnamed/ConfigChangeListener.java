/*
 * Passes configuration changes to the object reached through v.a(owner).i.ow by calling its bS().
 * The call happens only when every link of that chain is non-null; low-memory callbacks do
 * nothing.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public final class ConfigChangeListener implements ComponentCallbacks {
    private com.google.android.gms.internal.v owner;

    public ConfigChangeListener(com.google.android.gms.internal.v owner) {
        this.owner = owner;
    }

    public final void onConfigurationChanged(Configuration newConfig) {
        // v.a(owner) is re-evaluated at each step, so each link is null-checked before the next
        // one is read.
        if ((com.google.android.gms.internal.v.a(this.owner) != null) && (com.google.android.gms.internal.v.a(this.owner).i != null)
                && (com.google.android.gms.internal.v.a(this.owner).i.ow != null)) {
            com.google.android.gms.internal.v.a(this.owner).i.ow.bS();
        }
    }

    public final void onLowMemory() {
    }
}
