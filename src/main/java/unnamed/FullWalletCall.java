/*
 * Wallet.b subclass whose constructor accepts a client, FullWalletRequest and request code; the
 * body is empty.
 */
package unnamed;

import com.google.android.gms.internal.lr;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.Wallet;

public final class FullWalletCall extends Wallet.b {

    public FullWalletCall(final lr client, final FullWalletRequest request, final int requestCode) {

    }
}
