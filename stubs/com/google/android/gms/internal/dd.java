// Stands in for Google Play services (not rebuilt here): told when an ad opens.
package com.google.android.gms.internal;

public interface dd {
}
