package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.a;
import com.google.android.gms.internal.kf;
import com.google.android.gms.internal.kh;
import com.google.android.gms.panorama.Panorama;

/**
 * Base call that runs against the connected Panorama client.
 */
public abstract class PanoramaApiCall extends a.b {
    /**
     * Constructs a new {@link PanoramaApiCall} bound to {@code Panorama.yE}.
     */
    protected PanoramaApiCall() {
        super(Panorama.yE);
    }

    /**
     * Calls the panorama service with the calling package's {@link Context} and
     * connected {@link kf} implementation to execute the call into the
     * service.
     * @param context The calling package's {@link Context}.
     * @param service The connected {@link kf} implementation to use
     * to execute the call.
     */
    protected abstract void runCall(Context context, kf service);

    /**
     * Retrieves the {@link kh} implementation from the supplied
     * {@link Api.a} and invokes
     * {@link #runCall(Context, kf)} to invoke the call into the service.
     */
    @Override
    protected void a(final Api.a api) {
        // The cast assumes the client for this API is a kh; any other type throws
        // ClassCastException.
        final kh connectedClient = (kh)api;
        // Subclasses receive the client's context and its fo() result cast to kf.
        runCall(connectedClient.getContext(), (kf) connectedClient.fo());
    }
}
