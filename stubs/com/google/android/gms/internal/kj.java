// Stands in for Google Play services (not rebuilt here): the Plus client for people.
package com.google.android.gms.internal;

public class kj {
}
