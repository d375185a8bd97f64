/*
 * Wallet.b subclass whose constructor accepts a client, MaskedWalletRequest and theme value; the
 * body is empty.
 */
package unnamed;

import com.google.android.gms.internal.lr;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.Wallet;

public final class MaskedWalletCall extends Wallet.b {

    public MaskedWalletCall(final lr client, final MaskedWalletRequest request, final int walletTheme) {

    }
}
