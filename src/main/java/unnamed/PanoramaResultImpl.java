package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.hn;
import com.google.android.gms.panorama.PanoramaApi;

/**
 * Internal implementation of {@link PanoramaApi.PanoramaResult}.
 */
public class PanoramaResultImpl implements PanoramaApi.PanoramaResult {

    /**
     * Holds the raw {@link Status} associated with the result.
     */
    private final Status status;

    /**
     * Holds the raw {@link Intent} associated with the result if any.
     */
    private final Intent viewerIntent;

    /**
     * Constructs a new instance of {@link PanoramaResultImpl}.
     * @param statusValue The raw {@link Status} object associated with this
     * result.
     * @param intent The raw {@link Intent} object associated with this result
     * if any.
     */
    public PanoramaResultImpl(final Status statusValue, final Intent intent) {
        // statusValue goes through hn.f before it is stored. The intent may be null, as
        // StatusResultCall shows.
        this.status = (Status) hn.f(statusValue);
        this.viewerIntent = intent;
    }

    /**
     * Returns the {@link Status} object for this result.
     */
    @Override
    public Status getStatus() {
        return status;
    }

    /**
     * Returns the viewer intent created as a result of this operation.
     */
    public Intent getViewerIntent() {
        // May be null, so callers should check it before launching it.
        return viewerIntent;
    }
}
