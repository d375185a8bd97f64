// Stands in for Google Play services (not rebuilt here): the signals of an ad: touches and events that go with its requests and clicks.
package com.google.android.gms.internal;

import android.content.Context;
import android.view.MotionEvent;

public interface h {
    String a(Context context);

    String a(Context context, String value);

    void a(int firstValue, int secondValue, int thirdValue);

    void a(MotionEvent event);
}
