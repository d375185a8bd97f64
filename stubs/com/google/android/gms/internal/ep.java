// Stands in for Google Play services (not rebuilt here): the ad pieces' shared user agent and URL helpers.
package com.google.android.gms.internal;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class ep {
    private static final Object LOCK = new Object();
    private static String userAgent;

    private ep() {
    }

    public static Object bP() {
        return LOCK;
    }

    /** The user agent of the app's web pages. */
    public static String n(Context context) {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") "
                + context.getPackageName();
    }

    public static void w(String agent) {
        userAgent = agent;
    }

    /** The user agent stored by w, null before. */
    public static String bQ() {
        synchronized (LOCK) {
            return userAgent;
        }
    }

    /** The base URL of a page: the scheme and host of its URL, null without one. */
    public static String v(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        return uri == null || uri.getScheme() == null ? null : uri.getScheme() + "://" + uri.getAuthority() + "/";
    }
}
