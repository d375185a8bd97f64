// Stands in for Google Play services (not rebuilt here): the ad loader.
package com.google.android.gms.internal;

public interface dh {
}
