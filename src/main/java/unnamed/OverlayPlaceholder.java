/*
 * Detaches a web view from its parent while recording its layout parameters, its parent and its
 * position. Construction fails if the parent is not a ViewGroup.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.internal.ey;

public final class OverlayPlaceholder {
    public final ViewGroup.LayoutParams layoutParams;
    public final ViewGroup parent;
    public final int index;

    public OverlayPlaceholder(ey webView) throws AdException {
        this.layoutParams = webView.getLayoutParams();
        ViewParent viewParent = webView.getParent();
        if (viewParent instanceof ViewGroup) {
            this.parent = (ViewGroup) viewParent;
            // The index must be read before removeView, because afterwards indexOfChild would
            // return -1.
            this.index = this.parent.indexOfChild(webView);
            this.parent.removeView(webView);
            // Called only after a successful detach; the throw path leaves the view attached.
            webView.q(true);
            return;
        }
        throw new AdException("Could not get the parent of the WebView for an overlay.");
    }
}
