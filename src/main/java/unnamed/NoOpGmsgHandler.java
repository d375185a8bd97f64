/*
 * Message handler that accepts a web-view message and deliberately takes no action.
 */
package unnamed;

import java.util.Map;

import com.google.android.gms.internal.bd;
import com.google.android.gms.internal.ey;

public final class NoOpGmsgHandler implements bd {
    @Override
    public final void b(ey webView, Map map) {
    }
}
