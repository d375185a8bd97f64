// Stands in for Google Play services (not rebuilt here): an ad request as it crosses a binder.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class dt implements Parcelable {
    public final String adUnitId;
    public final ew kO;

    public dt(String adUnitId, ew versionInfo) {
        this.adUnitId = adUnitId;
        this.kO = versionInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(adUnitId);
        out.writeString(kO.st);
    }
}
