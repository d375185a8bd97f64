/*
 * ViewSwitcher that hands every touch event seen during interception to an eq helper built from
 * its context. It returns false, so the events still reach the child views; getHelper exposes that
 * helper.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ViewSwitcher;

public final class SwitcherView extends ViewSwitcher {
	
    private final com.google.android.gms.internal.eq helper;

    public SwitcherView(Context context) {
        super(context);
        this.helper = new com.google.android.gms.internal.eq(context);
    }

	public static com.google.android.gms.internal.eq getHelper(SwitcherView adView) {
		return adView.helper;
	}

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        this.helper.c(ev);
        return false;
    }
    
}
