// Stands in for Google Play services (not rebuilt here): the panorama service.
package com.google.android.gms.internal;

public interface kf {
}
