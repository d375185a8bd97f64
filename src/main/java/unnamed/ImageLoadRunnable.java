/*
 * Main-thread step that binds one image request to a result. Null URIs and cache hits are answered
 * at once, and a URI that failed recently is answered without retrying. Other URIs are given a
 * loading task that is shared per URI, and the task starts only if no load for that URI is already
 * running. The manager's maps a, d and e and the eZ set are shared state. The map from requests to
 * tasks lets a later run for the same request detach it from its old task first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.common.images.a;
import com.google.android.gms.internal.gy;

public final class ImageLoadRunnable implements Runnable {
    private final a request;
    private ImageManager manager;

    public ImageLoadRunnable(ImageManager manager, a request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void run() {
        gy.ay("LoadImageRunnable must be executed on the main thread");
        ImageLoadTask task = (ImageLoadTask) ImageManager.a(manager).get(request);
        // Detaching first stops an earlier load from also delivering to this request.
        if (task != null) {
            ImageManager.a(manager).remove(request);
            task.b(request);
        }

        ImageCacheKey key = request.Fj;
        if (key.uri == null) {
            request.a(ImageManager.b(manager), ImageManager.c(manager), true);
        } else {
            Bitmap bitmap = ImageManager.a(manager, key);
            if (bitmap != null) {
                request.a(ImageManager.b(manager), bitmap, true);
            } else {
                Long time = (Long) ImageManager.d(manager).get(key.uri);
                if (time != null) {
                    // A URI that failed within the last hour is not retried yet
                    if (SystemClock.elapsedRealtime() - time < 3600000L) {
                        request.a(ImageManager.b(manager), ImageManager.c(manager), true);

                        return;
                    } else {
                        ImageManager.d(manager).remove(key.uri);
                    }
                }

                request.a(ImageManager.b(manager), ImageManager.c(manager));
                ImageLoadTask toStart = (ImageLoadTask) ImageManager.e(manager).get(key.uri);
                // One task per URI, so concurrent requests for the same URI share a single load.
                if (toStart == null) {
                    toStart = new ImageLoadTask(manager, key.uri);
                    ImageManager.e(manager).put(key.uri, toStart);
                }

                toStart.a(request);
                // a.c requests are never recorded in map a, so a later run cannot detach them.
                if (!(request instanceof a.c)) {
                    ImageManager.a(manager).put(request, toStart);
                }

                // The set is checked and updated under the eY lock, so only one caller starts the
                // load for a given URI.
                synchronized (ImageManager.eY()) {
                    if (!ImageManager.eZ().contains(key.uri)) {
                        ImageManager.eZ().add(key.uri);
                        toStart.a();
                    }
                }
            }
        }
    }
}
