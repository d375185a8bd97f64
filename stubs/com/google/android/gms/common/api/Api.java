// Stands in for Google Play services (not rebuilt here): an API, its client and the key that names
// the client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

public final class Api {

    private Api() {
    }

    /**
     * The client of one API, connected by the API client.
     */
    public interface a {
        void connect();
    }

    /**
     * An API: builds its client and ranks its failures (the lower the number, the more it
     * counts).
     */
    public interface b {
        int getPriority();

        a a(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks callbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener);
    }

    /**
     * The key under which an API's client is found.
     */
    public static final class c {
    }
}
