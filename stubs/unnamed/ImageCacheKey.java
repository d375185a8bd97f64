// Stands in for a piece of Google Play services (not rebuilt here): the key of an image in the
// memory cache.
package unnamed;

import android.net.Uri;

public final class ImageCacheKey {
    public final Uri uri;

    public ImageCacheKey(Uri uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImageCacheKey && (uri == null ? ((ImageCacheKey) other).uri == null
                : uri.equals(((ImageCacheKey) other).uri));
    }

    @Override
    public int hashCode() {
        return uri == null ? 0 : uri.hashCode();
    }
}
