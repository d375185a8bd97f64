/*
 * Robolectric tests for the API client's connect and reconnect logic, the panorama result
 * callback, the simple data holder, the image manager's cache, the provider install task and the
 * context an ad page uses to start activities. The fake APIs built by api() record each connect in
 * the shared told list. Each one then either reports a hint carrying its priority or fails with a
 * given code. Tests count entries in told to see how many calls and callbacks happened. Tests idle
 * the main looper by hand wherever the code under test hands work to it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.a;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.internal.am;
import com.google.android.gms.internal.ew;
import com.google.android.gms.internal.ey;
import com.google.android.gms.security.ProviderInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The API client, Panorama, Wallet/Plus, images, security provider and context pieces (jobs 16-21). */
@RunWith(RobolectricTestRunner.class)
public class GmsClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds what the fakes and listeners were told, in order. A test clears it between phases so
     * it can count afresh.
     */
    private final List<Object> told = new ArrayList<Object>();

    /** An API of the given priority whose client connects (errorCode 0, with a hint) or fails. */
    private Api.b api(final int priority, final int errorCode) {
        return new Api.b() {
            public int getPriority() {
                return priority;
            }

            public Api.a a(Context c, Looper l, final GoogleApiClient.ConnectionCallbacks callbacks,
                    final GoogleApiClient.OnConnectionFailedListener failed) {
                return new Api.a() {
                    public void connect() {
                        told.add("connect");
                        // A nonzero errorCode fails at once inside connect. Zero connects with a
                        // hint whose "from" holds the priority, so a test can see which API's hint
                        // won the merge.
                        if (errorCode != 0) {
                            failed.onConnectionFailed(new ConnectionResult(errorCode));
                        } else {
                            Bundle hint = new Bundle();
                            hint.putInt("from", priority);
                            callbacks.onConnected(hint);
                        }
                    }
                };
            }
        };
    }

    private ApiClientImpl client(Api.b... apis) {
        // LinkedHashMap keeps the APIs in the order given, and each API gets its own new key.
        Map<Api.c, Api.b> byKey = new LinkedHashMap<Api.c, Api.b>();
        for (Api.b api : apis) {
            byKey.put(new Api.c(), api);
        }
        return new ApiClientImpl(context, Looper.getMainLooper(), byKey);
    }

    /** Of failing APIs the lowest priority's failure is kept, the first one on a tie. */
    @Test
    public void connectionKeepsTheFailureOfTheLowestPriority() {
        // The failures here are 7 at priority 2 and 8 and 9 at priority 1. The lowest priority is
        // 1, and of 8 and 9 the first one given wins, so 8 is kept. The one API that succeeds does
        // not leave the client connected.
        ApiClientImpl client = client(api(2, 7), api(1, 8), api(1, 9), api(0, 0));
        client.connect();
        assertEquals(8, client.failureResult.getErrorCode());
        assertFalse(client.isConnected());
        assertFalse(client.isConnecting());
    }

    /** Hints are merged; a suspended connection (cause 1) reconnects after the delay. */
    @Test
    public void suspendedConnectionReconnectsAfterTheDelay() {
        ApiClientImpl client = client(api(1, 0), api(2, 0));
        client.connect();
        assertTrue(client.isConnected());
        // Both hints set "from". The value 2 shows that the hint of the priority-2 API, which
        // connected second, overwrote the first one.
        assertEquals(2, client.connectionHint.getInt("from"));
        told.clear();
        new ApiClientConnectionCallbacks(client).onConnectionSuspended(1);
        assertFalse(client.isConnected());
        // Idling one millisecond short of reconnectDelay must run no connect. The last millisecond
        // runs both APIs' connects again, which adds two entries to told.
        shadowOf(Looper.getMainLooper()).idleFor(client.reconnectDelay - 1, TimeUnit.MILLISECONDS);
        assertEquals(0, told.size());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        assertEquals(2, told.size());
        assertTrue(client.isConnected());
    }

    /** The panorama answer becomes a result with its status, pending intent and viewer intent. */
    @Test
    public void panoramaAnswerBecomesAResult() {
        PendingIntent resolution = PendingIntent.getActivity(context, 0, new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
        Bundle data = new Bundle();
        data.putParcelable("pendingIntent", resolution);
        Intent viewer = new Intent("view");
        PendingIntentCallback callback = new PendingIntentCallback(new a.d<Result>() {
            public void a(Result result) {
                told.add(result);
            }
        });
        // The first answer is status 6 with a pendingIntent in the bundle and a viewer intent; the
        // second is status 0 with neither. The null bundle must give a status without a pending
        // intent rather than fail.
        callback.a(6, data, 0, viewer);
        callback.a(0, null, 0, null);
        PanoramaResultImpl first = (PanoramaResultImpl) told.get(0);
        assertEquals(6, first.getStatus().getStatusCode());
        assertSame(resolution, first.getStatus().getPendingIntent());
        assertSame(viewer, first.getViewerIntent());
        assertNull(((PanoramaResultImpl) told.get(1)).getStatus().getPendingIntent());
    }

    /** The simple data holder keeps rows of its columns only, with no unique column. */
    @Test
    public void simpleDataHolderKeepsEveryRow() {
        ContentValues row = new ContentValues();
        row.put("id", 1);
        SimpleDataHolder holder = new SimpleDataHolder(new String[] {"id"}, "id");
        // Adding the same row twice gives a count of 2, even though "id" is passed as the second
        // argument.
        assertEquals(2, holder.withRow(row).withRow(row).getCount());
    }

    /** An image is loaded once, then served from the cache; a failed URI is not retried within the hour. */
    @Test
    public void imagesAreServedFromTheCache() {
        // Async tasks run on the calling thread, so the load is finished before the looper is
        // idled.
        ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            public void execute(Runnable task) {
                task.run();
            }
        });
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 3 PNG is served for the content URI so that there is a real image to decode.
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri image = Uri.parse("content://images/1");
        shadowOf(context.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        ImageManager manager = new ImageManager(context);
        ImageManager.OnImageLoadedListener listener = new ImageManager.OnImageLoadedListener() {
            public void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable) {
                told.add(drawable);
            }
        };
        manager.loadImage(new com.google.android.gms.common.images.a.c(image, 0, listener));
        shadowOf(Looper.getMainLooper()).idle();
        // The first load tells the listener twice, and the drawable at index 1 is taken as the
        // loaded bitmap.
        assertEquals(2, told.size());
        Bitmap loaded = ((BitmapDrawable) told.get(1)).getBitmap();
        manager.loadImage(new com.google.android.gms.common.images.a.c(image, 0, listener));
        shadowOf(Looper.getMainLooper()).idle();
        // A second load adds only one call and hands out the same Bitmap instance, which shows
        // that no new decode happened.
        assertEquals(3, told.size());
        assertSame(loaded, ((BitmapDrawable) told.get(2)).getBitmap());

        told.clear();
        Uri missing = Uri.parse("file:///missing.png");
        manager.loadImage(new com.google.android.gms.common.images.a.c(missing, 0, listener));
        shadowOf(Looper.getMainLooper()).idle();
        // The missing file is also reported twice on the first try, while the second try adds a
        // single call, as the cached image did.
        assertEquals(2, told.size());
        manager.loadImage(new com.google.android.gms.common.images.a.c(missing, 0, listener));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, told.size());
    }

    /** Without Play services the install fails with the intent to get it; with it, it succeeds. */
    @Test
    public void providerInstallNeedsPlayServices() {
        ProviderInstaller.ProviderInstallListener listener = new ProviderInstaller.ProviderInstallListener() {
            public void onProviderInstalled() {
                told.add("installed");
            }

            public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
                told.add(errorCode);
                told.add(recoveryIntent.getData());
            }
        };
        // Runnable::run runs the task on this thread, and the idle then delivers the listener
        // call.
        new ProviderInstallTask(context, listener).executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        // While the Play services package is not installed, the listener gets error 1 and a market
        // link for that package. Installing a PackageInfo with that package name is enough for the
        // second run to succeed.
        assertEquals(1, told.get(0));
        assertEquals(Uri.parse("market://details?id=com.google.android.gms"), told.get(1));
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(context.getPackageManager()).installPackage(gms);
        new ProviderInstallTask(context, listener).executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("installed", told.get(2));
    }

    /** An ad page starts activities from its activity, or in a new task without one. */
    @Test
    public void adPageStartsActivitiesInANewTaskWithoutAnActivity() {
        ey.a(context, new am(), false, false, null, new ew("v7")).getContext().startActivity(new Intent("a"));
        // The application is not an activity, so the start must carry FLAG_ACTIVITY_NEW_TASK and
        // no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getFlags());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ey.a(activity, new am(), false, false, null, new ew("v7")).getContext().startActivity(new Intent("b"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("b", started.getAction());
        // When started from an activity, no flag is added at all.
        assertEquals(0, started.getFlags());
    }
}
