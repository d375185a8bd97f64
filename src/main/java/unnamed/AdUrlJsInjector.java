/*
 * Injects a JavaScript call into a web view so that the page builds the ad URL from the stored
 * argument.
 */
package unnamed;

import com.google.android.gms.internal.ev;
import com.google.android.gms.internal.ey;
import com.google.android.gms.internal.ez;

public final class AdUrlJsInjector implements ez.a {
    private String url;

    public AdUrlJsInjector(String url) {
        this.url = url;
    }

    @Override
    public final void a(ey webView) {
        // The argument is inserted unquoted, so it must already be valid script text; for example,
        // "{}" yields "javascript:AFMA_buildAdURL({});".
        String script = String.format("javascript:%s(%s);", "AFMA_buildAdURL", this.url);
        ev.C("About to execute: " + script);
        webView.loadUrl(script);
    }
}
