// Stands in for Google Play services (not rebuilt here): the signals of an ad: records its events and writes them, in order, after the ad's version.
package com.google.android.gms.internal;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public final class k implements h {
    private final String version;
    private final List<String> events = new ArrayList<String>();

    private k(String version) {
        this.version = version;
    }

    public static h a(String version, Context context) {
        return new k(version);
    }

    /** The version, then each event as "t:x,y" (a touch) or "e:a,b,c", joined by ";". */
    @Override
    public synchronized String a(Context context) {
        StringBuilder signals = new StringBuilder(version);
        for (String event : events) {
            signals.append(';').append(event);
        }
        return signals.toString();
    }

    /** The signals of a click on the given value. */
    @Override
    public synchronized String a(Context context, String value) {
        return a(context) + ";c:" + value;
    }

    @Override
    public synchronized void a(int firstValue, int secondValue, int thirdValue) {
        events.add("e:" + firstValue + "," + secondValue + "," + thirdValue);
    }

    @Override
    public synchronized void a(MotionEvent event) {
        events.add("t:" + (int) event.getX() + "," + (int) event.getY());
    }
}
