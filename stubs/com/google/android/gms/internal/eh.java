// Stands in for Google Play services (not rebuilt here): told of app events sent by an ad.
package com.google.android.gms.internal;

public interface eh {
}
