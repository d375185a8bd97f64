/*
 * ActivityHelper that changes nothing: it provides no drawable and returns every value it is given
 * unchanged.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

public class DefaultActivityHelper implements ActivityHelper {
    private DefaultActivityHelper() {
    }

    /**
     * Package-private entry point to the private constructor; the byte argument is not read.
     */
    DefaultActivityHelper(byte unused) {
        this();
    }

    @Override
    public final Drawable getDrawable(Activity activity) {
        return null;
    }

    @Override
    public final Object getOverride(Object value, Activity activity, int i) {
        return value;
    }

    @Override
    public final Object getOverrideWithDrawable(Object value, Activity activity, Drawable drawable, int i) {
        return value;
    }
}
