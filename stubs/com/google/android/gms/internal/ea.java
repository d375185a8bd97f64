// Stands in for Google Play services (not rebuilt here): the source of an ad URL: the handlers of the page that builds it.
package com.google.android.gms.internal;

import java.util.Map;

public final class ea {
    /** The page found the request invalid. */
    public final bd qA = new bd() {
        @Override
        public void b(ey webView, Map map) {
            ev.D("Invalid ad request: " + map.get("errors"));
        }
    };
    /** The page built the ad URL. */
    public final bd qB = new bd() {
        @Override
        public void b(ey webView, Map map) {
            adUrl = (String) map.get("url");
        }
    };
    private ey webView;
    private volatile String adUrl;

    public void b(ey webView) {
        this.webView = webView;
    }
}
