/*
 * Builds a hidden web view for an ad request, attaches it to the ad source, registers the message
 * handlers and the load callback on its client, and then loads the given script URL. All of these
 * steps run inside a single run call.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.am;
import com.google.android.gms.internal.bc;
import com.google.android.gms.internal.dt;
import com.google.android.gms.internal.ea;
import com.google.android.gms.internal.ev;
import com.google.android.gms.internal.ey;
import com.google.android.gms.internal.ez;

public final class WebViewInitRunnable implements Runnable {
    private Context context;
    private dt request;
    private ea adSource;
    private ez.a callback;
    private String url;

    public WebViewInitRunnable(Context context, dt request, ea adSource, ez.a callback, String url) {
        this.context = context;
        this.request = request;
        this.adSource = adSource;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void run() {
        ey newWebView = ey.a(context, new am(), false, false, null, request.kO);
        // The view is used only to run scripts, so drawing is turned off.
        newWebView.setWillNotDraw(true);
        adSource.b(newWebView);
        ez viewClient = newWebView.bW();
        // Handlers must be registered before loadUrl; otherwise a message sent during the load
        // would find no handler.
        viewClient.a("/invalidRequest", adSource.qA);
        viewClient.a("/loadAdURL", adSource.qB);
        viewClient.a("/log", bc.mX);
        // The callback is registered before the load starts, so it is in place for that load.
        viewClient.a(callback);
        ev.z("Loading the JS library.");
        newWebView.loadUrl(url);
    }
}
