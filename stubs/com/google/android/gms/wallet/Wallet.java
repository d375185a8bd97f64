// Stands in for Google Play services (not rebuilt here): the Wallet API's calls.
package com.google.android.gms.wallet;

public final class Wallet {
    private Wallet() {
    }

    /** A call of the Wallet API. */
    public static abstract class b {
    }
}
