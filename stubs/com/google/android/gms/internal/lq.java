// Stands in for Google Play services (not rebuilt here): the callback of the Wallet service.
package com.google.android.gms.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;

public interface lq {
    /** Told of the answers of the Wallet service. */
    public abstract class a {
        public abstract void i(int statusCode, Bundle extras);

        public abstract void a(int statusCode, MaskedWallet maskedWallet, Bundle extras);

        public abstract void a(int statusCode, FullWallet fullWallet, Bundle extras);

        public abstract void a(int statusCode, boolean preAuthorized, Bundle extras);

        public abstract void a(Status status, lj responseData, Bundle extras);
    }
}
