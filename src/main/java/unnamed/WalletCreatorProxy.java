/*
 * Binder proxy implementing lo. Method a writes its arguments into a pooled Parcel, sends
 * transaction 1 through the wrapped IBinder, and hands the reply's binder to ll.a.bo. Both Parcels
 * are recycled in finally, whatever the outcome.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ll;
import com.google.android.gms.internal.lm;
import com.google.android.gms.internal.lo;
import com.google.android.gms.wallet.fragment.WalletFragmentOptions;

public final class WalletCreatorProxy implements  lo {

    private IBinder binder;

    public WalletCreatorProxy(final IBinder wrapped) {
        binder = wrapped;
    }

    @Override
    public ll a(final com.google.android.gms.dynamic.d fragment,
                    final com.google.android.gms.dynamic.c selectedToken,
                    final WalletFragmentOptions walletFragmentOptions,
                    final lm listener) {

        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();

        try {
            // The token goes first, and each field after it must stay in the order the receiving
            // side reads them.
            data.writeInterfaceToken("com.google.android.gms.wallet.internal.IWalletDynamiteCreator");

            data.writeStrongBinder((fragment != null)
                    ? fragment.asBinder()
                    : null);

            data.writeStrongBinder((selectedToken != null)
                    ? selectedToken.asBinder()
                    : null);

            // A 1 or 0 flag tells the reader whether a WalletFragmentOptions follows.
            if (walletFragmentOptions != null) {
                data.writeInt(1);

                walletFragmentOptions.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }

            data.writeStrongBinder((listener != null)
                    ? listener.asBinder()
                    : null);

            binder.transact(1, data, reply, 0);

            // Rethrows any exception the remote side wrote into reply before its binder is read.
            reply.readException();

            return ll.a.bo(reply.readStrongBinder());
        } catch (final RemoteException e) {
            // The remote failure is passed on without being declared.
            throw sneakyThrow(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /**
     * T is erased, so this cast checks nothing and the checked exception escapes undeclared; the
     * RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
