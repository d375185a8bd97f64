// Stands in for Google Play services (not rebuilt here): argument checks.
package com.google.android.gms.internal;

public final class hn {
    private hn() {
    }

    /** The reference, or a NullPointerException if null. */
    public static <T> T f(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
