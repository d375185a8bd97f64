/*
 * On each visibility change reported through aa.a, sends an "onAdVisibilityChanged" event to the
 * bridge with isVisible set to "1" or "0"; the ad argument is unused.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class VisibilityListener implements com.google.android.gms.internal.aa {
    private com.google.android.gms.internal.ey bridge;

    public VisibilityListener(com.google.android.gms.internal.ey bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void a(com.google.android.gms.internal.ad adSkin, boolean isVisible) {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("isVisible", isVisible ? "1" : "0");
        this.bridge.a("onAdVisibilityChanged", properties);
    }
}
