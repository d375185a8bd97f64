// Stands in for Google Play services (not rebuilt here): the client of an ad page's web view: runs the handlers of the page's gmsg:// messages and tells the callback when the page has loaded.
package com.google.android.gms.internal;

import android.net.Uri;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class ez extends WebViewClient {
    private final ey webView;
    private final Map<String, bd> handlers = new HashMap<String, bd>();
    private a callback;

    public ez(ey webView) {
        this.webView = webView;
    }

    /** Handles the messages of the given path, such as "/log". */
    public final void a(String path, bd handler) {
        handlers.put(path, handler);
    }

    public final void a(a callback) {
        this.callback = callback;
    }

    /** Tells the page the screen's new size. */
    public final void bS() {
        DisplayMetrics metrics = webView.getResources().getDisplayMetrics();
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("width", Integer.toString(metrics.widthPixels));
        properties.put("height", Integer.toString(metrics.heightPixels));
        webView.a("onScreenInfoChanged", properties);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (!"gmsg".equals(uri.getScheme())) {
            return false;
        }
        bd handler = handlers.get(uri.getPath());
        if (handler == null) {
            ev.D("No handler for GMSG: " + url);
            return true;
        }
        Map<String, String> map = new HashMap<String, String>();
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        handler.b(webView, map);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (callback != null) {
            callback.a(webView);
        }
    }

    /** Told when the page has loaded. */
    public interface a {
        void a(ey webView);
    }
}
