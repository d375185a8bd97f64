// Stands in for Google Play services (not rebuilt here): adds the ad's signals to the click URLs of ads.
package com.google.android.gms.internal;

import android.content.Context;
import android.net.Uri;

public final class l {
    private static final String PARAMETER = "ms";
    private final h signals;

    public l(h signals) {
        this.signals = signals;
    }

    /** Whether the URL is an ad click URL (path /aclk or /pagead/adclick). */
    public boolean a(Uri uri) {
        String path = uri.getPath();
        return path != null && (path.endsWith("/aclk") || path.endsWith("/pagead/adclick"));
    }

    /** The URL with the click's signals added; throws m if it carries them already. */
    public Uri a(Uri uri, Context context) throws m {
        if (uri.getQueryParameter(PARAMETER) != null) {
            throw new m("Query parameter already exists: " + PARAMETER);
        }
        return uri.buildUpon().appendQueryParameter(PARAMETER, signals.a(context, uri.toString())).build();
    }
}
