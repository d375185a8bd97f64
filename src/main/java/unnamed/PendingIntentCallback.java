package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a;
import com.google.android.gms.internal.ke;

/**
 * {@link ke.a} implementation that turns the received reply into a
 * {@link PanoramaResultImpl} and passes it to a {@link a.d}.
 */
public final class PendingIntentCallback extends ke.a {

    /**
     * Holds the {@link a.d} implementation to invoke when the result is triggered.
     */
    private final a.d callback;

    /**
     * Constructs a new instance of {@link PendingIntentCallback}.
     * @param intentCallback The {@link a.d} to pass the result to.
     */
    public PendingIntentCallback(final a.d intentCallback) {
        this.callback = intentCallback;
    }

    /**
     * Invoke the queued callback with a new {@link PanoramaResultImpl}.
     */
    @Override
    public void a(final int statusCode, final Bundle data, final int resultCode,
                          final Intent intent) {
        // A null bundle is allowed and yields a Status without a PendingIntent. Otherwise the
        // "pendingIntent" entry is used, which may itself be absent.
        final PendingIntent pendingIntent = (data != null) ? (PendingIntent)data
                .getParcelable("pendingIntent") : null;
        // The status message is left null. The received intent becomes the result's viewer intent.
        final Status status = new Status(statusCode, null, pendingIntent);

        this.callback.a(new PanoramaResultImpl(status, intent));
    }
}
