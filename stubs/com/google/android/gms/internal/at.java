// Stands in for Google Play services (not rebuilt here): the ad manager.
package com.google.android.gms.internal;

public interface at {
}
