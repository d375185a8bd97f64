// Stands in for Google Play services (not rebuilt here): the loader of an ad: whether a load is under way.
package com.google.android.gms.internal;

public final class z {
    private boolean loading;

    public static void a(z loader, boolean loading) {
        loader.loading = loading;
    }

    public static boolean a(z loader) {
        return loader.loading;
    }
}
