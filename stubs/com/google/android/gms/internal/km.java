// Stands in for Google Play services (not rebuilt here): the Plus client for moments.
package com.google.android.gms.internal;

public class km {
}
