// Stands in for Google Play services (not rebuilt here): told of the ad lifecycle.
package com.google.android.gms.internal;

public interface en {
}
