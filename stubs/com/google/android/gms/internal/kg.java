// Stands in for Google Play services (not rebuilt here): the panorama service helpers.
package com.google.android.gms.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class kg {
    private kg() {
    }

    /** Takes back the read access to the image that was granted to the viewer. */
    public static void b(Context context, Uri uri) {
        context.revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
