/*
 * Relative layout that shows every touch it may intercept to an eq helper made from the context
 * and the ad unit ID.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.eq;

public final class TouchInterceptLayout extends RelativeLayout {
    private final eq inner;

    public TouchInterceptLayout(Context context, String adUnitId) {
        super(context);
        inner = new eq(context, adUnitId);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        inner.c(event);
        // Returning false means nothing is intercepted, so children still receive every touch.
        return false;
    }
}
