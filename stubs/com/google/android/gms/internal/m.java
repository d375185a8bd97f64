// Stands in for Google Play services (not rebuilt here): a click URL could not be updated.
package com.google.android.gms.internal;

public final class m extends Exception {
    public m(String message) {
        super(message);
    }
}
