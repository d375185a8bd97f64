// Stands in for Google Play services (not rebuilt here): a Wallet fragment across a binder.
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;

public interface ll extends IInterface {

    abstract class a {
        private static final String DESCRIPTOR = "com.google.android.gms.wallet.internal.IWalletFragment";

        /** The fragment behind the binder: itself when local, else a proxy; null for null. */
        public static ll bo(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ll) {
                return (ll) local;
            }
            return new ll() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
