/*
 * Wallet.b subclass whose constructor takes a client and a status request, but neither stores nor
 * uses them.
 */
package unnamed;

import com.google.android.gms.wallet.NotifyTransactionStatusRequest;
import com.google.android.gms.wallet.Wallet;

public final class NotifyStatusRequest extends Wallet.b {
    public NotifyStatusRequest(com.google.android.gms.internal.lr client, NotifyTransactionStatusRequest statusRequest) {
    }
}
