/*
 * Handles a click message from a web view. It optionally rewrites the URL through the view's URL
 * updater and then starts an et task with the view's context, its bY().st value and the final URL.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

import com.google.android.gms.internal.bd;
import com.google.android.gms.internal.et;
import com.google.android.gms.internal.ev;
import com.google.android.gms.internal.ey;
import com.google.android.gms.internal.l;
import com.google.android.gms.internal.m;

public final class ClickUrlHandler implements bd {
    @Override
    public final void b(ey webView, Map map) {
        String url = (String) map.get("u");
        // Without "u" nothing is sent.
        if (url == null) {
            ev.D("URL missing from click GMSG.");
            return;
        }
        Uri uri = Uri.parse(url);
        try {
            l urlUpdater = webView.bX();
            // The updater is applied only when it exists and accepts the URI.
            if (urlUpdater != null && urlUpdater.a(uri)) {
                uri = urlUpdater.a(uri, webView.getContext());
            }
        } catch (m e) {
            // On failure the original, unrewritten URI is still sent below.
            ev.D("Unable to append parameter to URL: " + url);
        }
        new et(webView.getContext(), webView.bY().st, uri.toString()).start();
    }
}
