// Stands in for Google Play services (not rebuilt here): a full wallet.
package com.google.android.gms.wallet;

public final class FullWallet {
}
