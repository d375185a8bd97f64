// Stands in for Google Play services (not rebuilt here): handles one message (gmsg) of an ad page.
package com.google.android.gms.internal;

import java.util.Map;

public interface bd {
    void b(ey webView, Map map);
}
