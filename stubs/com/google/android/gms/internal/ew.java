// Stands in for Google Play services (not rebuilt here): the version of the ad pieces, sent with their requests.
package com.google.android.gms.internal;

public final class ew {
    public final String st;

    public ew(String version) {
        this.st = version;
    }
}
