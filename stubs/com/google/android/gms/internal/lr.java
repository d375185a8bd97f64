// Stands in for Google Play services (not rebuilt here): the Wallet client.
package com.google.android.gms.internal;

public class lr {
}
