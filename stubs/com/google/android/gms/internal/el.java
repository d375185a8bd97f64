// Stands in for Google Play services (not rebuilt here): the ad on show and its web view.
package com.google.android.gms.internal;

public final class el {
    public final ey i;

    public el(ey webView) {
        this.i = webView;
    }
}
