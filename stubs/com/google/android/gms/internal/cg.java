// Stands in for Google Play services (not rebuilt here): an ad that is told when its page is ready.
package com.google.android.gms.internal;

public interface cg {
    void aN();
}
