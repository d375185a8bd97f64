// Stands in for Google Play services (not rebuilt here): watches the touches of an ad view.
package com.google.android.gms.internal;

import android.content.Context;
import android.view.MotionEvent;

public final class eq {
    private final Context context;
    private final String adUnitId;
    private int touches;

    public eq(Context context) {
        this(context, null);
    }

    public eq(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Counts each finger that touches down. */
    public void c(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            touches++;
        }
    }
}
