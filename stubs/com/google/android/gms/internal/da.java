// Stands in for Google Play services (not rebuilt here): told of ad clicks.
package com.google.android.gms.internal;

public interface da {
}
