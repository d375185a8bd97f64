// Stands in for Google Play services (not rebuilt here): the skin around an ad.
package com.google.android.gms.internal;

public class ad {
}
