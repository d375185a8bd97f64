/*
 * Runnable that, under the target's lock and only while its error code is -2, attaches the target
 * to its web view's client and then loads content into that web view.
 */
package unnamed;

import com.google.android.gms.internal.do_;
import com.google.android.gms.internal.ep;
import com.google.android.gms.internal.ev;

public final class LoadContentRunnable implements Runnable {
    private do_ target;

    public LoadContentRunnable(do_ target) {
        this.target = target;
    }

    @Override
    public final void run() {
        synchronized (do_.a(this.target)) {
            if (do_.c(this.target).errorCode == -2) {
                // The view client receives the target before any load starts, so callbacks from
                // the page can reach it.
                do_.d(this.target).bW().a(this.target);
                if (do_.c(this.target).errorCode == -3) {
                    ev.C("Loading URL in WebView: " + do_.c(this.target).oy);
                    do_.d(this.target).loadUrl(do_.c(this.target).oy);
                } else {
                    ev.C("Loading HTML in WebView.");
                    // The HTML from qb is loaded with a base URL derived by ep.v from oy, so
                    // relative references in the HTML resolve against it.
                    do_.d(this.target).loadDataWithBaseURL(ep.v(do_.c(this.target).oy), do_.c(this.target).qb, "text/html", "UTF-8", null);
                }
            }
        }
    }
}
