// Stands in for a piece of Google Play services (not rebuilt here): lets an activity override
// values and drawables of the pieces it shows.
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

public interface ActivityHelper {
    Drawable getDrawable(Activity activity);

    Object getOverride(Object value, Activity activity, int i);

    Object getOverrideWithDrawable(Object value, Activity activity, Drawable drawable, int i);
}
