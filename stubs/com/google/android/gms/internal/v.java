// Stands in for Google Play services (not rebuilt here): the manager of an ad: the ad on show and whether it is loading.
package com.google.android.gms.internal;

public final class v {
    private el current;
    private boolean loading;

    public static el a(v manager) {
        return manager.current;
    }

    /** Shows the given ad. */
    public void a(el ad) {
        current = ad;
    }

    public void b(boolean loading) {
        this.loading = loading;
    }
}
