// Stands in for Google Play services (not rebuilt here): the options of a Wallet fragment.
package com.google.android.gms.wallet.fragment;

import android.os.Parcel;
import android.os.Parcelable;

public final class WalletFragmentOptions implements Parcelable {
    private final int environment;
    private final int theme;

    public WalletFragmentOptions(int environment, int theme) {
        this.environment = environment;
        this.theme = theme;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(environment);
        out.writeInt(theme);
    }
}
