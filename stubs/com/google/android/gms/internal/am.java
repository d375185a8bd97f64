// Stands in for Google Play services (not rebuilt here): the size of an ad.
package com.google.android.gms.internal;

public final class am {
    /** Whether the ad fills the screen (an interstitial), with no view of its own. */
    public final boolean md;
    public final int widthPixels;
    public final int heightPixels;

    public am() {
        this(false, 0, 0);
    }

    public am(boolean md, int widthPixels, int heightPixels) {
        this.md = md;
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
    }
}
