/*
 * Holds the state for loading one ad: the context, unit id, size, version info, listeners and
 * request objects, a container view and a signals holder. The constructor builds a SwitcherView
 * sized to the ad unless adSize.md is set. It also wraps a new AsyncSignals, which reads this
 * object, in the holder. The listener and request fields are public and mutable, so other code
 * fills them in after construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashSet;

public final class AdLoadConfig {
     public final Context context;
     public final SwitcherView adView;
     public final com.google.android.gms.internal.l signalsHolder;
     public final com.google.android.gms.internal.ew versionInfo;
     public com.google.android.gms.internal.am adSize;
     public final String adUnitId;
     public com.google.android.gms.internal.en adListener;
     public com.google.android.gms.internal.eg adEventListener;
     public com.google.android.gms.internal.dd adOpenListener;
     public com.google.android.gms.internal.da adClickListener;
     public com.google.android.gms.internal.eh appEventListener;
     public com.google.android.gms.internal.aq adRequest;
     public com.google.android.gms.internal.at adManager;
     public com.google.android.gms.internal.el contentInfo = null;

     public com.google.android.gms.internal.dh adLoader;
     public boolean initialized = false;
     public HashSet pendingTokens = null;

    public AdLoadConfig(Context context, com.google.android.gms.internal.am adSize, String adUnitId, com.google.android.gms.internal.ew versionInfo) {
        // When adSize.md is true, no container view is made and adView stays null, so code reading
        // adView must handle null.
        if (adSize.md) {
            this.adView = null;
        } else {
            this.adView = new SwitcherView(context);
            this.adView.setMinimumWidth(adSize.widthPixels);
            this.adView.setMinimumHeight(adSize.heightPixels);
            // INVISIBLE keeps the view's minimum size in layout while hidden.
            this.adView.setVisibility(View.INVISIBLE);
        }
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.context = context;
        this.versionInfo = versionInfo;
        // AsyncSignals may read context and versionInfo from this object on another thread, so
        // both are assigned before it is created.
        this.signalsHolder = new com.google.android.gms.internal.l(new AsyncSignals(this));
    }
}
