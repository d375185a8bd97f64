/*
 * Memory-bounded bitmap cache whose capacity, in bytes, comes from the device memory class.
 * Entries are weighed by their pixel bytes, so eviction tracks memory use rather than entry count.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

import com.google.android.gms.internal.hr;
import com.google.android.gms.internal.iq;

public final class BitmapMemoryCache extends hr {

    // Cache size is a third of the app's memory class, in bytes
    public BitmapMemoryCache(Context context) {
        // The large memory class is used only when the app sets FLAG_LARGE_HEAP and iq.fX()
        // returns true. For example, a memory class of 64 MB gives 64 × 1048576 × 0.33 ≈ 22.1
        // million bytes.
        super((int) (((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0
                        && iq.fX() ? ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getLargeMemoryClass()
                        : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass()) * 1048576 * 0.33f));
    }

    @Override
    protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        // The casts narrow the generic arguments to the key and bitmap types that the superclass
        // handles.
        super.entryRemoved(evicted, (ImageCacheKey) key, (Bitmap) oldValue, (Bitmap) newValue);
    }

    @Override
    protected final int sizeOf(Object key, Object value) {
        Bitmap bitmap = (Bitmap) value;
        // Row bytes include any row padding. For example, 100 rows of 400 bytes weigh 40,000.
        return bitmap.getHeight() * bitmap.getRowBytes();
    }
}
