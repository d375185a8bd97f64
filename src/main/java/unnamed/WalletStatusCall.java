/*
 * Wallet.b subclass whose constructor accepts a client and an environment value; the body is
 * empty.
 */
package unnamed;

import com.google.android.gms.internal.lr;
import com.google.android.gms.wallet.Wallet;

public final class WalletStatusCall extends Wallet.b {

    public WalletStatusCall(final lr client, final int environment) {

    }
}
