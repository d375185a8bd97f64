// Stands in for Google Play services (not rebuilt here): told when an ad skin is shown or hidden.
package com.google.android.gms.internal;

public interface aa {
    void a(ad adSkin, boolean isVisible);
}
