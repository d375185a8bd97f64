// Stands in for Google Play services (not rebuilt here): a masked wallet.
package com.google.android.gms.wallet;

public final class MaskedWallet {
}
