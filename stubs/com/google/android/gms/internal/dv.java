// Stands in for Google Play services (not rebuilt here): an ad response as it crosses a binder: its error code, URL and HTML.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class dv implements Parcelable {
    public static final Reader CREATOR = new Reader();

    public final int errorCode;
    public final String oy;
    public final String qb;

    public dv(int errorCode, String url, String html) {
        this.errorCode = errorCode;
        this.oy = url;
        this.qb = html;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(errorCode);
        out.writeString(oy);
        out.writeString(qb);
    }

    public static final class Reader implements Parcelable.Creator<dv> {
        public dv i(Parcel in) {
            return new dv(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public dv createFromParcel(Parcel in) {
            return i(in);
        }

        @Override
        public dv[] newArray(int size) {
            return new dv[size];
        }
    }
}
