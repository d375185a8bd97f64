// Stands in for Google Play services (not rebuilt here): a request for the image of a URI, shown
// as its placeholder until the image is loaded.
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.LruCache;

import unnamed.ImageCacheKey;

public abstract class a {
    public final ImageCacheKey Fj;
    private final int placeholderResId;

    protected a(Uri uri, int placeholderResId) {
        this.Fj = new ImageCacheKey(uri);
        this.placeholderResId = placeholderResId;
    }

    /**
     * Shows the loaded image.
     */
    public final void a(Context context, Bitmap bitmap, boolean fromCache) {
        a(new BitmapDrawable(context.getResources(), bitmap), true);
    }

    /**
     * Shows the placeholder while loading.
     */
    public final void a(Context context, LruCache<Integer, Drawable> placeholders) {
        a(placeholder(context, placeholders), false);
    }

    /**
     * Shows the placeholder as the final answer: no image is coming.
     */
    public final void a(Context context, LruCache<Integer, Drawable> placeholders, boolean done) {
        a(placeholder(context, placeholders), false);
    }

    private Drawable placeholder(Context context, LruCache<Integer, Drawable> placeholders) {
        if (placeholderResId == 0) {
            return null;
        }
        Drawable drawable = placeholders.get(placeholderResId);
        if (drawable == null) {
            drawable = context.getResources().getDrawable(placeholderResId);
            placeholders.put(placeholderResId, drawable);
        }
        return drawable;
    }

    protected abstract void a(Drawable drawable, boolean isRequestedDrawable);

    /**
     * A request answered through a listener.
     */
    public static final class c extends a {
        private final ImageManager.OnImageLoadedListener listener;

        public c(Uri uri, int placeholderResId, ImageManager.OnImageLoadedListener listener) {
            super(uri, placeholderResId);
            this.listener = listener;
        }

        @Override
        protected void a(Drawable drawable, boolean isRequestedDrawable) {
            listener.onImageLoaded(Fj.uri, drawable, isRequestedDrawable);
        }
    }
}
