// Stands in for Google Play services (not rebuilt here): checks of the platform version.
package com.google.android.gms.internal;

import android.os.Build;

public final class iq {
    private iq() {
    }

    /** Whether the platform has large heaps (Android 3.0 and later). */
    public static boolean fX() {
        return Build.VERSION.SDK_INT >= 11;
    }
}
