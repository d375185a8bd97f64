// Stands in for Google Play services (not rebuilt here): the memory cache of images.
package com.google.android.gms.internal;

import android.graphics.Bitmap;
import android.util.LruCache;

import unnamed.ImageCacheKey;

public class hr extends LruCache<Object, Object> {
    public hr(int maxSize) {
        super(maxSize);
    }

    /** An image left the cache. */
    protected void entryRemoved(boolean evicted, ImageCacheKey key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
    }
}
