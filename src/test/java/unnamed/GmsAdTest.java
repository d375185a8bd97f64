/*
 * Robolectric tests that drive the app's ad code. They send a canOpenURLs message through the
 * page's URL handling, replay signal events that were sent while the executor was held, load
 * content for ad responses and call the overlay creator proxy against a fake remote binder. Each
 * test builds its own page with page(). The assertions read what Robolectric's shadows recorded,
 * such as the last loaded URL or data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.view.MotionEvent;

import com.google.android.gms.internal.am;
import com.google.android.gms.internal.do_;
import com.google.android.gms.internal.dp;
import com.google.android.gms.internal.dv;
import com.google.android.gms.internal.eg;
import com.google.android.gms.internal.eo;
import com.google.android.gms.internal.ew;
import com.google.android.gms.internal.ey;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The ad pieces (jobs 12-15) on an ad page's web view. */
@RunWith(RobolectricTestRunner.class)
public class GmsAdTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every call builds a fresh page, so the URLs and data recorded in one step are not seen in
     * the next.
     */
    private ey page() {
        return ey.a(context, new am(), false, false, null, new ew("v7"));
    }

    /** The page's canOpenURLs message is answered with the URLs an app can open. */
    @Test
    public void canOpenUrlsAnswersWhichUrlsOpen() throws Exception {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        // Only the plain VIEW intent for this market URI resolves. The second URL in the query
        // carries ;android.intent.action.SEND, and no activity is registered for that, so the test
        // expects false for it.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=a")), store);
        ey page = page();
        page.bW().a("/canOpenURLs", new CanOpenUrlsHandler());

        // An empty urls parameter gets no answer at all, so nothing is loaded and the last loaded
        // URL stays null.
        page.bW().shouldOverrideUrlLoading(page, "gmsg://ads/canOpenURLs?urls=");
        assertNull(shadowOf(page).getLastLoadedUrl());
        page.bW().shouldOverrideUrlLoading(page, "gmsg://ads/canOpenURLs?urls="
                + Uri.encode("market://details?id=a, market://details?id=a;android.intent.action.SEND"));
        String js = shadowOf(page).getLastLoadedUrl();
        String prefix = "javascript:AFMA_ReceiveMessage(\"openableURLs\", ";
        assertTrue(js, js.startsWith(prefix));
        // The JSON object is cut out of the call by removing the prefix and the last two
        // characters, which close the call.
        JSONObject answer = new JSONObject(js.substring(prefix.length(), js.length() - 2));
        assertEquals(2, answer.length());
        assertEquals(true, answer.get("market://details?id=a"));
        // The URLs are split at the comma but not trimmed, so the second key keeps its leading
        // space.
        assertEquals(false, answer.get(" market://details?id=a;android.intent.action.SEND"));
    }

    /** Events sent before the signals exist reach them once, in order; fields are encoded as protobuf. */
    @Test
    public void signalsReplayQueuedEventsAndFieldsAreEncoded() throws Exception {
        // The first task given to eo.execute waits on this latch until the events below have been
        // sent. The finally releases it even if construction or a send throws.
        final CountDownLatch hold = new CountDownLatch(1);
        eo.execute(new Runnable() {
            public void run() {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        AsyncSignals signals;
        try {
            signals = new AsyncSignals(new AdLoadConfig(context, new am(true, 0, 0), "unit", new ew("v7")));
            signals.a(1, 2, 3);
            signals.a(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 4, 5, 0));
        } finally {
            hold.countDown();
        }
        // After the "v7" given at construction come e: with the three numbers and t: with the
        // touch's x and y, 4 and 5. Passing a string as well appends c: and that string.
        assertEquals("v7;e:1,2,3;t:4,5", signals.a(context));
        assertEquals("v7;e:1,2,3;t:4,5;c:x", signals.a(context, "x"));

        // A protobuf key is the field number shifted left three bits plus the wire type, so field
        // 1 as varint is 8 and field 2 as length-delimited is 18. 150 as a varint is 0x96 0x01:
        // the low seven bits 0x16 with the continue bit set, then 1. "hi" is written as its length
        // 2 followed by its two bytes.
        ProtoBufferWriter writer = new ProtoBufferWriter(239);
        writer.writeLong(1, 150);
        writer.writeString(2, "hi");
        byte[] expected = {8, (byte) 0x96, 1, 18, 2, 'h', 'i'};
        assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(writer.toByteArray()));
    }

    /** An ad whose response is pending loads its HTML with the base of its URL, and hears when it loaded. */
    @Test
    public void loadContentLoadsThePendingAdsHtml() {
        final List<dv> loaded = new ArrayList<dv>();
        dp listener = new dp() {
            public void a(eg signal) {
            }

            public void b(dv response) {
                loaded.add(response);
            }
        };
        ey done = page();
        // With 0 instead of -2 as the response's first value, the runnable loads nothing; only the
        // -2 response below is loaded.
        new LoadContentRunnable(new do_(done, listener, new dv(0, "https://ads.example/a/1", "<p>old</p>"))).run();
        assertNull(shadowOf(done).getLastLoadDataWithBaseURL());

        ey page = page();
        dv response = new dv(-2, "https://ads.example/a/1", "<p>ad</p>");
        new LoadContentRunnable(new do_(page, listener, response)).run();
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(page).getLastLoadDataWithBaseURL();
        assertEquals("https://ads.example/", data.baseUrl);
        assertEquals("<p>ad</p>", data.data);
        // The listener hears about the load only once the page reports it finished, and it gets
        // the very same response object.
        page.bW().onPageFinished(page, data.baseUrl);
        assertEquals(1, loaded.size());
        assertSame(response, loaded.get(0));
    }

    /** The overlay creator proxy hands the wrapper's binder over and returns the remote's answer or error. */
    @Test
    public void overlayCreatorProxyCallsTheRemote() throws Exception {
        // The fake remote checks the interface token and answers with an error when no wrapper
        // binder was written. Only transaction code 1 returns created, so the assertSame also
        // proves that the proxy sends code 1.
        final IBinder created = new Binder();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
                if (data.readStrongBinder() == null) {
                    reply.writeException(new IllegalArgumentException("no wrapper"));
                } else {
                    reply.writeNoException();
                    reply.writeStrongBinder(code == 1 ? created : null);
                }
                return true;
            }
        };
        final Binder wrapper = new Binder();
        OverlayCreatorProxy proxy = new OverlayCreatorProxy(remote);
        assertSame(created, proxy.a(new com.google.android.gms.dynamic.d() {
            public IBinder asBinder() {
                return wrapper;
            }
        }));
        // A null wrapper leaves the remote with no binder to read, so the exception the remote
        // wrote is read back and thrown by the proxy with its message.
        try {
            proxy.a(null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("no wrapper", e.getMessage());
        }
    }
}
