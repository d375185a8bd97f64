// Stands in for Google Play services (not rebuilt here): told of ad events.
package com.google.android.gms.internal;

public interface eg {
}
