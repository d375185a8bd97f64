// Stands in for a piece of Google Play services (not rebuilt here): loads the image of one URI off
// the main thread and hands it to the manager for the requests that joined it.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.common.images.a;

public final class ImageLoadTask {
    private final ImageManager manager;
    private final Uri uri;
    private final List<a> requests = new ArrayList<a>();

    public ImageLoadTask(ImageManager manager, Uri uri) {
        this.manager = manager;
        this.uri = uri;
    }

    /**
     * Joins a request to this load.
     */
    public void a(a request) {
        requests.add(request);
    }

    /**
     * Unbinds a request, which then gets no answer from this load.
     */
    public void b(a request) {
        requests.remove(request);
    }

    public List<a> requests() {
        return new ArrayList<a>(requests);
    }

    /**
     * Starts the load; the manager is told on the main thread.
     */
    public void a() {
        new AsyncTask<Object, Object, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Object... params) {
                try {
                    InputStream in = ImageManager.b(manager).getContentResolver().openInputStream(uri);
                    try {
                        return BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    Log.w("ImageLoadTask", "Unable to load " + uri, e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                manager.onLoaded(uri, bitmap, ImageLoadTask.this);
            }
        }.execute();
    }
}
