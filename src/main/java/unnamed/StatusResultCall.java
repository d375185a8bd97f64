package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * {@link PanoramaApiCall} whose failure result carries no viewer intent.
 */
public abstract class StatusResultCall extends PanoramaApiCall {

    private StatusResultCall() {
    }

    /**
     * Package-private, so only classes in this package can extend this call type.
     */
    StatusResultCall(final byte ignored) {
        this();
    }

    /**
     * Builds a {@link PanoramaResultImpl} with the supplied {@link Status} instance.
     */
    @Override
    protected Result c(final Status status) {
        // Failure results from this call always carry a null viewer intent.
        return new PanoramaResultImpl(status, null);
    }
}
