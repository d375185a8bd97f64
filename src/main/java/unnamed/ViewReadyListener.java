/*
 * Callback that calls bU on the web view when it fires; the constructor argument is not kept.
 */
package unnamed;

import com.google.android.gms.internal.cg;
import com.google.android.gms.internal.ey;
import com.google.android.gms.internal.ez;

public final class ViewReadyListener implements ez.a {

    public ViewReadyListener(cg source) {
    }

    @Override
    public final void a(ey webView) {
        webView.bU();
    }
}
