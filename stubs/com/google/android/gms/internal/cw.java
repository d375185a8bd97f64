// Stands in for Google Play services (not rebuilt here): a purchase waiting to be verified.
package com.google.android.gms.internal;

public final class cw {
    public final String pk;
    public final String pl;

    public cw(String productId, String developerPayload) {
        this.pk = productId;
        this.pl = developerPayload;
    }
}
