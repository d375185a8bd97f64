// Stands in for Google Play services (not rebuilt here): the Plus client for people lists.
package com.google.android.gms.internal;

public class kn {
}
