// Stands in for Google Play services (not rebuilt here): an ad being shown in its web view: its lock, listener, response and view.
package com.google.android.gms.internal;

public class do_ implements ez.a {
    private final Object lock = new Object();
    private final dp listener;
    private final dv response;
    private final ey webView;

    public do_(ey webView, dp listener, dv response) {
        this.webView = webView;
        this.listener = listener;
        this.response = response;
    }

    public static Object a(do_ ad) {
        return ad.lock;
    }

    public static dp b(do_ ad) {
        return ad.listener;
    }

    public static dv c(do_ ad) {
        return ad.response;
    }

    public static ey d(do_ ad) {
        return ad.webView;
    }

    /** The page has loaded: the listener gets the response. */
    @Override
    public void a(ey view) {
        synchronized (lock) {
            listener.b(response);
        }
    }

    public void onStop() {
        webView.stopLoading();
    }
}
