// Stands in for Google Play services (not rebuilt here): the main thread of the ad pieces.
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

public final class eu {
    public static final Handler ss = new Handler(Looper.getMainLooper());

    private eu() {
    }

    /** Whether this is the main thread. */
    public static boolean bR() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
