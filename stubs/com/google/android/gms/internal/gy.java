// Stands in for Google Play services (not rebuilt here): checks of the thread a piece runs on.
package com.google.android.gms.internal;

import android.os.Looper;

public final class gy {
    private gy() {
    }

    /** Throws the message unless this is the main thread. */
    public static void ay(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
