// Stands in for Google Play services' Google Analytics (not rebuilt here): hands out the tracker
// that keeps its hits on this machine.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;
    private Tracker tracker;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    /**
     * The one instance of the process.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The tracker configured by the given XML resource; one tracker per app.
     */
    public synchronized Tracker newTracker(int configResId) {
        // Any later call reuses the first tracker; Play services builds a new one each call.
        if (tracker == null) {
            tracker = new Tracker(context.getResources().getResourceEntryName(configResId));
        }
        return tracker;
    }
}
