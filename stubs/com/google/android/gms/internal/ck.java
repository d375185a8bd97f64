// Stands in for Google Play services (not rebuilt here): polled while an ad is shown.
package com.google.android.gms.internal;

public interface ck {
    void aW();
}
