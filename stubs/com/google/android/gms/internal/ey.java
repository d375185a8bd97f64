// Stands in for Google Play services (not rebuilt here): the web view of an ad page: its client, click URL updater and version; events go to the page's script.
package com.google.android.gms.internal;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.Map;

import unnamed.ActivityAwareContextWrapper;

public class ey extends WebView {
    public final ez ow;
    private final am adSize;
    private final l urlUpdater;
    private final ew versionInfo;
    private boolean inOverlay;

    protected ey(Context context, am adSize, l urlUpdater, ew versionInfo) {
        super(context);
        this.adSize = adSize;
        this.urlUpdater = urlUpdater;
        this.versionInfo = versionInfo;
        this.ow = new ez(this);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(ow);
    }

    /**
     * A web view for an ad of the given size; its context starts activities from the activity
     * given, or in a new task.
     */
    public static ey a(Context context, am adSize, boolean transparent, boolean hardwareAccelerated, l urlUpdater,
            ew versionInfo) {
        ey view = new ey(new ActivityAwareContextWrapper(context), adSize, urlUpdater, versionInfo);
        if (transparent) {
            view.setBackgroundColor(0);
        }
        return view;
    }

    /** Tells the page it is shown. */
    public void bU() {
        a("onshow", new java.util.HashMap<String, String>());
    }

    public ez bW() {
        return ow;
    }

    public l bX() {
        return urlUpdater;
    }

    public ew bY() {
        return versionInfo;
    }

    /** Marks the view as shown in an overlay rather than in its own place. */
    public void q(boolean inOverlay) {
        this.inOverlay = inOverlay;
    }

    /** Hands an event and its properties to the page's script. */
    public void a(String event, Map map) {
        loadUrl("javascript:AFMA_ReceiveMessage(" + JSONObject.quote(event) + ", " + new JSONObject(map) + ");");
    }
}
