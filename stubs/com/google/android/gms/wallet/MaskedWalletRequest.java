// Stands in for Google Play services (not rebuilt here): a request of a masked wallet.
package com.google.android.gms.wallet;

public final class MaskedWalletRequest {
}
