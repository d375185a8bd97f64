// Stands in for Google Play services (not rebuilt here): the data of a Wallet answer.
package com.google.android.gms.internal;

public class lj {
}
