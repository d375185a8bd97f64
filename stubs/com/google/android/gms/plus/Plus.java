// Stands in for Google Play services (not rebuilt here): the Plus API's calls.
package com.google.android.gms.plus;

public final class Plus {
    private Plus() {
    }

    /** A call of the Plus API. */
    public static abstract class a {
    }
}
