/*
 * Wallet.b subclass whose constructor ignores all of its arguments.
 */
package unnamed;

import com.google.android.gms.wallet.Wallet;

public final class WalletRequest extends Wallet.b {
    public WalletRequest(com.google.android.gms.internal.lr client, String accountName, String transactionId, int bitmask) {
    }
}
