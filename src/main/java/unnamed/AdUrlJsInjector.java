package unnamed;

import com.google.android.gms.internal.ev;
import com.google.android.gms.internal.ey;
import com.google.android.gms.internal.ez;

public final class AdUrlJsInjector implements ez.a {
    private String url;

    public AdUrlJsInjector(String str) {
        this.url = str;
    }

    @Override
    public final void a(ey webView) {
        // url is inserted unquoted, so it must already be valid JavaScript, such as a quoted
        // string.
        String format = String.format("javascript:%s(%s);", new Object[]{"AFMA_buildAdURL", this.url});
        ev.C("About to execute: " + format);
        webView.loadUrl(format);
    }
}
