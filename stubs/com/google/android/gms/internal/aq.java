// Stands in for Google Play services (not rebuilt here): an ad request.
package com.google.android.gms.internal;

public interface aq {
}
