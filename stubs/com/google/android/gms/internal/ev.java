// Stands in for Google Play services (not rebuilt here): the log of the ad pieces.
package com.google.android.gms.internal;

import android.util.Log;

public final class ev {
    private static final String TAG = "Ads";

    private ev() {
    }

    public static void C(String message) {
        Log.v(TAG, message);
    }

    public static void D(String message) {
        Log.w(TAG, message);
    }

    public static void z(String message) {
        Log.i(TAG, message);
    }

    public static void c(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
