// Stands in for Google Play services (not rebuilt here): the Wallet fragment creator service.
package com.google.android.gms.internal;

import android.os.RemoteException;
import android.os.IInterface;

import com.google.android.gms.dynamic.c;
import com.google.android.gms.dynamic.d;
import com.google.android.gms.wallet.fragment.WalletFragmentOptions;

public interface lo extends IInterface {
    ll a(d fragment, c selectedToken, WalletFragmentOptions options, lm listener) throws RemoteException;
}
