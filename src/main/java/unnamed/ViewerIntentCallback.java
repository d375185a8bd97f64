package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ke;
import com.google.android.gms.internal.kg;

/**
 * {@link ke.a} implementation that calls {@code kg.b} with a {@link Context}
 * and {@link Uri} before forwarding the result to a wrapped {@link ke}.
 */
public final class ViewerIntentCallback extends ke.a {

    /**
     * The {@link Context} passed to {@code kg.b}.
     */
    private Context context;

    /**
     * The {@link Uri} passed to {@code kg.b}.
     */
    private Uri uri;

    /**
     * The {@link ke} to invoke on completion.
     */
    private ke callback;

    /**
     * Constructs a new {@link ViewerIntentCallback}.
     * @param ctx The application's {@link Context}.
     * @param requestUri The {@link Uri} passed to {@code kg.b}.
     * @param intentCallback The {@link ke} to forward the result to.
     */
    public ViewerIntentCallback(final Context ctx, final Uri requestUri,
                                final ke intentCallback) {
        super();

        this.context = ctx;
        this.uri = requestUri;
        this.callback = intentCallback;
    }

    /**
     * Calls {@code kg.b} and forwards the result to the wrapped callback.
     */
    @Override
    public void a(final int statusCode, final Bundle data, final int resultCode,
                      final Intent intent) throws RemoteException {
        // kg.b always runs with the stored context and uri before the reply is forwarded, whatever
        // statusCode holds.
        kg.b(context, uri);
        // All four reply values reach the wrapped callback unchanged. A RemoteException it throws
        // propagates to the caller.
        callback.a(statusCode, data, resultCode, intent);
    }
}
