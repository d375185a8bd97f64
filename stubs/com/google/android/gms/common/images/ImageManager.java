// Stands in for Google Play services' image manager (not rebuilt here): loads images by URI into
// a memory cache and hands them to the requests waiting for them.
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.LruCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import unnamed.BitmapMemoryCache;
import unnamed.ImageCacheKey;
import unnamed.ImageLoadRunnable;
import unnamed.ImageLoadTask;

public final class ImageManager {
    private static final Object LOADING_LOCK = new Object();
    private static final HashSet<Uri> LOADING = new HashSet<Uri>();

    private final Context context;
    private final BitmapMemoryCache cache;
    private final LruCache<Integer, Drawable> placeholders = new LruCache<Integer, Drawable>(20);
    private final Map<a, ImageLoadTask> tasksByRequest = new HashMap<a, ImageLoadTask>();
    private final Map<Uri, Long> failedAt = new HashMap<Uri, Long>();
    private final Map<Uri, ImageLoadTask> tasksByUri = new HashMap<Uri, ImageLoadTask>();

    public ImageManager(Context context) {
        this.context = context.getApplicationContext();
        this.cache = new BitmapMemoryCache(this.context);
    }

    /**
     * Loads the request's image on the main thread's turn.
     */
    public void loadImage(a request) {
        new android.os.Handler(context.getMainLooper()).post(new ImageLoadRunnable(this, request));
    }

    /**
     * Called by a task on the main thread once its URI is loaded (bitmap) or failed (null).
     */
    public void onLoaded(Uri uri, Bitmap bitmap, ImageLoadTask task) {
        synchronized (LOADING_LOCK) {
            LOADING.remove(uri);
        }
        tasksByUri.remove(uri);
        if (bitmap != null) {
            cache.put(new ImageCacheKey(uri), bitmap);
        } else {
            failedAt.put(uri, android.os.SystemClock.elapsedRealtime());
        }
        for (a request : task.requests()) {
            tasksByRequest.remove(request);
            if (bitmap != null) {
                request.a(context, bitmap, false);
            } else {
                request.a(context, placeholders, false);
            }
        }
    }

    public static Map<a, ImageLoadTask> a(ImageManager manager) {
        return manager.tasksByRequest;
    }

    public static Bitmap a(ImageManager manager, ImageCacheKey key) {
        return (Bitmap) manager.cache.get(key);
    }

    public static Context b(ImageManager manager) {
        return manager.context;
    }

    public static LruCache<Integer, Drawable> c(ImageManager manager) {
        return manager.placeholders;
    }

    public static Map<Uri, Long> d(ImageManager manager) {
        return manager.failedAt;
    }

    public static Map<Uri, ImageLoadTask> e(ImageManager manager) {
        return manager.tasksByUri;
    }

    public static Object eY() {
        return LOADING_LOCK;
    }

    public static HashSet<Uri> eZ() {
        return LOADING;
    }

    /**
     * Told when an image (or its placeholder) is ready.
     */
    public interface OnImageLoadedListener {
        void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable);
    }
}
