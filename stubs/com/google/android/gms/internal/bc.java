// Stands in for Google Play services (not rebuilt here): the message handlers shared by all ad pages.
package com.google.android.gms.internal;

import java.util.Map;

public final class bc {
    /** Writes the page's "string" to the log. */
    public static final bd mX = new bd() {
        @Override
        public void b(ey webView, Map map) {
            ev.z("Ad page: " + map.get("string"));
        }
    };

    private bc() {
    }
}
